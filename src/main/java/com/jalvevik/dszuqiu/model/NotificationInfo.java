/*
 * Carries one notification: a type, ids, a time and several nested objects.
 */
package com.jalvevik.dszuqiu.model;

/**
 * Not Serializable, even though it holds Serializable types such as JingCaiInfo and ScoreInfo. It
 * cannot be written with ObjectOutputStream.
 */
public class NotificationInfo {
    public String add_time;
    public CommentInfo commentInfo;
    public FollowerInfo dingyueInfo;
    public DongTaiInfo dongtaiInfo;
    public FollowerInfo followerInfo;
    public String from_user;
    public GoalInfo goalInfo;
    public int id;
    public JingCaiInfo jingCaiInfo;
    public UserInfo rewardUser;
    public ScoreInfo scoreInfo;
    public String type;
    public int user_id;
    public FollowerInfo xitongxiaoxi;
    public FollowerInfo zhuanjiatuanInfo;
}

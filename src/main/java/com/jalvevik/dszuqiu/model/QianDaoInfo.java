package com.jalvevik.dszuqiu.model;

import java.util.List;

/**
 * Holds a list of QianDaoInfoSub entries with four numbered reward pairs and video task counters.
 */
public class QianDaoInfo {
    public int can_use_video;
    /**
     * Declared as a List, not a Vector, so any List implementation can be assigned. It starts
     * null.
     */
    public List<QianDaoInfoSub> list;
    public int reward_1;
    public int reward_2;
    public int reward_3;
    public int reward_4;
    public String reward_desc_1;
    public String reward_desc_2;
    public String reward_desc_3;
    public String reward_desc_4;
    public int total;
    public int video_task_done_count;
    public int video_task_finished;
}

package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class VideoInfo implements Serializable
{
    public String mobile_url;
    public String web_url;
    /**
     * open_in_app is 1 or 0. source is matched against the exact strings listed.
     */
    public int    open_in_app;//	表示是否在应用内播放，1为是，0为否
    public String source;//	视频来源，KILA_VIDEO KILA 视频，QIYUN_LIVE 7X24 直播视频
}

/*
 * Pairs a type string with event, video-list and picture payloads; any unset payload stays null.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class ZhiBoEventInfo implements Serializable
{
    public String type;
    public EventsInfo eventsInfo;
    public Vector<VideoInfo>  videoInfoVec;
    public PictureInfo pictureInfo;

}

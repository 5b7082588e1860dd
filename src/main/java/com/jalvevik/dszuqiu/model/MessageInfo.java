/*
 * A holder for one message and its metadata, with no logic.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class MessageInfo implements Serializable {
    public String addtime;
    public HongBaoInfo hongbaoInfo;
    public int is_be_blocked;
    public int is_blocked;
    public int is_hongbao_enabled;
    public int isnew;
    public String lastupdate;
    public String message;
    /**
     * Holds objects of this same type, so messages can nest. Java serialization follows the
     * nesting recursively and writes repeated references once.
     */
    public Vector<MessageInfo> messageVec;
    public String photo_url;
    public int plid;
    public int pm_unread;
    public boolean show_time;
    public int total;
    public int type_id;
    public int user_id;
    public String username;
}

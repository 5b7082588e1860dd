/*
 * Pairs a name with a Vector of EventsInfo, with no logic.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class LineupsInfo implements Serializable {
    public Vector<EventsInfo> eventVec;
    public String name;
}

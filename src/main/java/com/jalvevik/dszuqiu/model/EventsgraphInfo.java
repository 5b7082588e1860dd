/*
 * Serializable holder for a Vector of EventsInfo with an int status and one more int.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class EventsgraphInfo implements Serializable{

	public int ml;
	public int status;
	public Vector<EventsInfo> eventsInfoVec;
	
}

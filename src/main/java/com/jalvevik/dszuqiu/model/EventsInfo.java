/*
 * Serializable record with type, status, content and time fields.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class EventsInfo implements Serializable {

	public String type;
	public int status;
	public String content;
	public String time;
	public int cn;
}

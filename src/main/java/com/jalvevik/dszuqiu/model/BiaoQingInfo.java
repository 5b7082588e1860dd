/*
 * Serializable name, url and id entry that nests itself through groupdataVec, so entries can form
 * a tree of any depth.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class BiaoQingInfo implements Serializable{
	public String name;
	public String url;
	public int id;
	public Vector<BiaoQingInfo> groupdataVec;
}

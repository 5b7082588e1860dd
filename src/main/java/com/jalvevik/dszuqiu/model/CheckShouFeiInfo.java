/*
 * Serializable pair of the int can_shoufei and a Vector of ZhuanJiaTuanInfo.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class CheckShouFeiInfo implements Serializable {

	public int can_shoufei;
	public Vector<ZhuanJiaTuanInfo> zhuanjiatuanVec;
}

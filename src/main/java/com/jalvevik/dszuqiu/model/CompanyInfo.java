/*
 * Plain id and name pair with public fields and no behavior.
 */
package com.jalvevik.dszuqiu.model;

public class CompanyInfo {

	
	public int id;
	public String name;

}

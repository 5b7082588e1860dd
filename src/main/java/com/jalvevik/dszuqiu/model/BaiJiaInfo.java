/*
 * Serializable record identified by id, name and sort, holding three host/tie/guest double triples
 * (spf, max, min) plus daxiao and rangfen handicap strings, update times and paired doubles.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field makes older serialized copies fail to deserialize.
 */
public class BaiJiaInfo implements Serializable{

	public int id;
	public String name;
	public int sort;
	
	public double spf_host_sp;
	public double spf_tie_sp;
	public double spf_guest_sp;
	public String spf_update_time;
	
	public double max_host_sp;
	public double max_tie_sp;
	public double max_guest_sp;
	

	public double min_host_sp;
	public double min_tie_sp;
	public double min_guest_sp;
	
	public String daxiao_handicap;
	public String daxiao_update_time;
	public double daxiao_up_sp;
	public double daxiao_low_sp;
	
	public String rangfen_handicap;
	public String rangfen_update_time;
	public double rangfen_host_sp;
	public double rangfen_guest_sp;
	

}

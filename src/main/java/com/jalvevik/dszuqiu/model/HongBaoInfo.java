/*
 * Serializable red packet record: total and remaining amount and quantity, the amount grabbed,
 * status and expiry flags, sender display data and a nested list of grabbed packets.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class HongBaoInfo implements Serializable{

	public int id;          //红包 id
	public int user_id;          //用户 id
	public String type;        //红包类型
	/**
	 * Amounts are doubles, so results such as total_amount minus left_amount can carry binary
	 * rounding error; compare them with a tolerance.
	 */
	public double total_amount;         //红包总价值
	public double left_amount;   //剩余红包大小
	public double amount;         //抢到的红包大小
	public int total_qty;     //红包个数
	public int left_qty;    //剩余红包个数
	public String comment;        //红包说明
	public int state;
	public int is_expired;     // 该红包是否过期
	public String photo_url;
	public String created_at;
	
	public int is_qiang_done;
	public String st_qiang;
	/**
	 * Each element is itself a HongBaoInfo, so serializing one packet also writes every entry in
	 * this list.
	 */
	public Vector<HongBaoInfo> hongbaoGet;      //    (可选)抢到的红包
	public int race_id;
	public String username;       
	
	
	
	
}

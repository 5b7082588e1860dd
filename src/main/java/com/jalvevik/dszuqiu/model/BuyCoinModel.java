/*
 * Serializable record with money as a double, amount as a float, transaction id and status
 * strings, a nested PayInfo and an orderString.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class BuyCoinModel implements Serializable {
	
	public double money;
	public float amount;
	public String trx_id; //trx_id, 交易id
	public String buy_status; //状态
	public PayInfo payInfo;
	public String orderString;

}

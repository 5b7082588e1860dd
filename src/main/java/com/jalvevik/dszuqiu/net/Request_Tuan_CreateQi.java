/*
 * Sends a create request for a new entry under tuan_id with start and end times, a fee, a minimum
 * count and a refund flag. It reports only success or failure through a ResultPacket, and nothing
 * from the reply is kept.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_Tuan_CreateQi extends RequsetBase {

	private String _token ;
	private int _tuan_id ;
	private long _start_time ;
	private long _end_time ;
	private int _shoufei_qiubi ;
	private int _min_jc_num ;
	private int _no_refund_on_lose ;
	
	/**
	 * Values are sent exactly as given and are not checked here. For example, an end_time earlier
	 * than start_time goes out unchanged.
	 */
	public Request_Tuan_CreateQi(Context context , String token , int tuan_id , long start_time , long end_time , 
			int shoufei_qiubi , int min_jc_num , int no_refund_on_lose){
		super(context) ;
		_token = token ;
		_tuan_id = tuan_id ;
		_start_time = start_time ;
		_end_time = end_time ;
		_shoufei_qiubi = shoufei_qiubi ;
		_min_jc_num = min_jc_num ;
		_no_refund_on_lose = no_refund_on_lose ;	
		
		_url += "v8/tuan/create_qi" ;
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// All seven keys are written into a fresh object on each call.
		_requestJson = new JSONObject() ;
		try {
			_requestJson.put("token", _token) ;
			_requestJson.put("tuan_id", _tuan_id) ;
			_requestJson.put("start_time", _start_time) ;
			_requestJson.put("end_time", _end_time) ;
			_requestJson.put("shoufei_qiubi", _shoufei_qiubi) ;
			_requestJson.put("min_jc_num", _min_jc_num) ;
			_requestJson.put("no_refund_on_lose", _no_refund_on_lose) ;
		} catch (Exception e) {
				
		}
		return _requestJson ;
	}

	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket resultPacket = new ResultPacket();
		try {
			JSONObject obj = new JSONObject(result);
			int status = obj.getInt("status");
			// Status 200 leaves the packet in its default state. Any other status is marked as an
			// error with code "99" and the server's "error" text.
			if (status != 200) {
				String error = AndroidUtils.getJsonString(obj, "error", "");
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(error);
			}
		} catch (Exception e) {
			// An unparseable reply or a missing "status" ends here with the fixed description
			// "ConnectException".
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		return resultPacket;
	}
}

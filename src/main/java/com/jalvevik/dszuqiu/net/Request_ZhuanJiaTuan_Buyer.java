/*
 * Fetches the buyers of one tuan qi. DealProcess in the base class has DoBeforeSendData fill in
 * the token, tuan_qi_id and page size, sends that to the v6/tuan/qi_buyers path, and passes the
 * reply to DoResponseData. DoResponseData turns each entry of buyers.users into a UserInfo in
 * buyerVec.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_ZhuanJiaTuan_Buyer extends RequsetBase{
	private String _token;
	private int    _tuan_qi_id; 
	
	/**
	 * A new empty Vector is made at the start of every DoResponseData call, so read it only after
	 * DealProcess returns; a parse failure part-way leaves the entries added before it.
	 */
	public Vector<UserInfo> buyerVec;
	
	public Request_ZhuanJiaTuan_Buyer(Context contContext,String token,int tuan_qi_id){
		super(contContext);
		this._token = token;
		this._tuan_qi_id=tuan_qi_id;
		
		_url = _url+"v6/tuan/qi_buyers";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("tuan_qi_id", _tuan_qi_id);
			// Asks for up to 1000 buyers in one page; no later page is requested here.
			_requestJson.put("per_page", 1000);
			
		} catch (Exception e) {}
		return _requestJson;
	}
	
	@Override
	public ResultPacket DoResponseData(String responseString) {
		ResultPacket result = new ResultPacket();
		buyerVec = new Vector<UserInfo>();
		
		try{
			JSONObject obj = new JSONObject(responseString);
			int status=obj.getInt("status");
			// Any status other than 200 returns code 99 with the server's error text and leaves
			// buyerVec empty.
			if(status!=200){
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(obj,"error",""));
				return result;
			}
			
			
			JSONObject object_buyer = AndroidUtils.getJsonObject(obj,"buyers");
			JSONArray array_number=AndroidUtils.getJsonArray(object_buyer,"users");
			for(int i=0;i<array_number.length();i++){
				UserInfo userInfo=new UserInfo();
				JSONObject temp_obj=array_number.getJSONObject(i);
				userInfo.userid=AndroidUtils.getJsonInt(temp_obj,"user_id",0);
				userInfo.username=AndroidUtils.getJsonString(temp_obj,"username","");
				userInfo.photo=AndroidUtils.getJsonString(temp_obj,"photo_url","");
				userInfo.is_vip=AndroidUtils.getJsonInt(temp_obj,"is_vip",0);
				userInfo.amount=AndroidUtils.getJsonInt(temp_obj,"amount",0);
				buyerVec.add(userInfo);
			}	
		}
		catch(Exception e){
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}

/*
 * Shared flow for the JSON requests. The constructor picks a base URL from the saved is_vip
 * setting and subclasses append their path. DealProcess builds the request, sends it through
 * HttpUtility using _method, and passes the reply text to the subclass's DoResponseData.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;
import android.content.Intent;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.http.HttpUtility;

import org.json.JSONObject;

public abstract class RequsetBase {
	protected JSONObject _requestJson;
	protected JSONObject _responseList = new JSONObject();
	private String _responseData;
	public String _url;
	
	public String _method = "GET";
	
	protected Context _contContext;
	
	public RequsetBase(Context pContext) {
		_contContext = pContext;
		
		// An is_vip above 0 in the private setting preferences selects postUrl_vip; 0 or an absent
		// value selects postUrl.
		if(_contContext.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("is_vip", 0)>0){
			_url = pContext.getResources().getString(R.string.postUrl_vip);
		}
		else{
			_url = pContext.getResources().getString(R.string.postUrl);
		}
		
	}
	
	public JSONObject getRequestList(){
		return _requestJson;
	}
	
	public String getResponseData(){
		return _responseData;
	}
	
	public JSONObject DoBeforeSendData(){
		return _requestJson;
	}
	
	public ResultPacket DealProcess() {
		ResultPacket packet;
		try {
			packet = new ResultPacket();
			// The return value is ignored, because openUrl below reads the _requestJson field; an
			// override must assign that field, not just return a new object.
			DoBeforeSendData();
			
			HttpUtility conn = new HttpUtility();
			
			String responseString = "";
			
			responseString = conn.openUrl(_contContext,_url,_method,_requestJson);

			
			// Only a reply containing both 111 and VIP_REQUIRED triggers the broadcast and one
			// resend; every other reply is parsed as it is.
			if(responseString.indexOf("111")>=0){
				if(responseString.indexOf("VIP_REQUIRED")>=0){
					//目前是vip的地址，但是否是已经过期？发个广播过去刷新用户信息						
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.flashuserinfo");
					_contContext.sendBroadcast(intent);
					
					//马上换url
					_url = _url.replace(_contContext.getResources().getString(R.string.postUrl_vip), _contContext.getResources().getString(R.string.postUrl));
					//重新发送数据
					responseString = conn.openUrl(_contContext,_url,_method,_requestJson);
					packet = DoResponseData(responseString);
				}
				else{
					packet = DoResponseData(responseString);
				}
			}
			else{
				packet = DoResponseData(responseString);
			}
			
		} catch (Exception e) {
			// Exceptions from sending, or any that escape parsing, end here as code 99 with the
			// exception's message.
			packet = new ResultPacket(true, "99", e.getMessage());
		}
		return packet;
	}
	
	public abstract ResultPacket DoResponseData(String responseString);
}

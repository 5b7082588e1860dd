/*
 * Fetches the user list at v6/user/zhuanti for the given token and turns each entry of the reply's
 * users array into a FollowerInfo, with its follow flag, in zhuantiVec.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_ZhuanTiList extends RequsetBase{
	private String _token;
	
	/**
	 * A new Vector is made on each parse, so a reply with an empty users array leaves it empty
	 * instead of keeping older entries.
	 */
	public Vector<FollowerInfo> zhuantiVec;
	
	public Request_ZhuanTiList(Context contContext,String token){
		super(contContext);
		this._token =token;
		

		_url = _url+"v6/user/zhuanti";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
		} catch (Exception e) {}
		return _requestJson;
	}
	
	@Override
	public ResultPacket DoResponseData(String responseString) {
		ResultPacket result = new ResultPacket();
		zhuantiVec = new Vector<FollowerInfo>();
		
		try{
			JSONObject obj = new JSONObject(responseString);
			int status=obj.getInt("status");
			// A non-200 reply gives code 99 with the server's error text; any exception while
			// parsing gives code 99 with ConnectException instead.
			if(status!=200){
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(obj,"error",""));
				return result;
			}
			
			JSONArray array_zhuanti = AndroidUtils.getJsonArray(obj, "users");
			for(int i=0;i<array_zhuanti.length();i++){
				JSONObject temp_obj=array_zhuanti.getJSONObject(i);
				
				FollowerInfo model=new FollowerInfo();
				model.user_id = AndroidUtils.getJsonInt(temp_obj, "user_id", 0);
				model.photo_url = AndroidUtils.getJsonString(temp_obj,"photo_url","");
				model.username = AndroidUtils.getJsonString(temp_obj,"username","");
				// is_followed is kept as the raw int, with 0 passed as the default.
				model.is_followed = AndroidUtils.getJsonInt(temp_obj,"is_followed",0);
				zhuantiVec.add(model);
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

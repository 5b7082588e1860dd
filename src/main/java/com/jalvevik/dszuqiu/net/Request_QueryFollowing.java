/*
 * Fetches one page of the users a given user follows and converts the reply into FollowerInfo
 * models, each tagged with an uppercase initial taken from its username. Construction stores the
 * request values and appends the endpoint path to _url; DoBeforeSendData builds _requestJson from
 * them, and DoResponseData fills the public guanzhuVec and total for the caller to read.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.PinyinUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryFollowing extends RequsetBase {
	private String _token;
	private int _user_id;
	private int _page;
	private int _per_page;
	public Vector<FollowerInfo> guanzhuVec;
	public int total;
	public Request_QueryFollowing(Context context,String token,int user_id,int page,int per_page) {		
		super(context);					
		_token = token;
		_user_id = user_id;
		_page = page;
		_per_page = per_page;
		_url += "v3/user/following";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		// Built afresh on each call from the values fixed at construction; page and per_page are
		// sent as given, with no range check here.
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("user_id", _user_id);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception e) {
			
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		// Reset before parsing so only this reply's users appear; on a mid-list failure the users
		// already added remain.
		guanzhuVec = new Vector<FollowerInfo>();
		try{
			
			JSONObject jsonObject = new JSONObject(data);
			
			int status = jsonObject.getInt("status");
			// Non-200 replies become error code "99" carrying the server's "error" text; total is
			// not updated on this path.
			if (status!=200)
			{								
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));	
			}
			else
			{				
				total = AndroidUtils.getJsonInt(jsonObject,"total",0);
				// A zero or missing total skips the "users" array entirely, while a positive total
				// with no array throws into the catch below.
				if (total>0)
				{
					JSONArray usersArray = jsonObject.getJSONArray("users");
					for(int i=0;i<usersArray.length();i++){
						JSONObject subJsonObject = usersArray.getJSONObject(i);
						
						FollowerInfo model = new FollowerInfo();
						model.user_id = AndroidUtils.getJsonInt(subJsonObject,"user_id",0);	
						model.username = AndroidUtils.getJsonString(subJsonObject,"username","");
						model.photo_url = AndroidUtils.getJsonString(subJsonObject,"photo_url","");
						model.dongtai_cnt = AndroidUtils.getJsonInt(subJsonObject,"dongtai_cnt",0);
						model.jingcai_cnt = AndroidUtils.getJsonInt(subJsonObject,"jingcai_cnt",0);
						model.is_followed = AndroidUtils.getJsonInt(subJsonObject,"is_followed",0);
						model.is_vip = AndroidUtils.getJsonInt(subJsonObject,"is_vip",0);
						model.is_subscribed = AndroidUtils.getJsonInt(subJsonObject,"is_subscribed",0); 
						// A missing username defaults to "", and such a user keeps its default
						// initial. Only
						// the first UTF-16 char is passed, so a name that starts with a surrogate
						// pair passes half a character.
						if (model.username.length() > 0)
							model.initial = PinyinUtils.getFirstSpell(model.username.substring(0,1)).toUpperCase();// 用户名首字的拼音首字母
						
						guanzhuVec.add(model);						
					}
				}
			}
		}
		catch(Exception e){
			// Any exception becomes code "99" with
			// "ConnectException".
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}

}

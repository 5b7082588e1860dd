/*
 * Fetches a paged list of popular posts. DoBeforeSendData builds the request body from the token
 * and paging values given to the constructor. DoResponseData turns the reply into DongTaiInfo
 * objects and stores them in the public fields. It returns a ResultPacket that is flagged as an
 * error on failure. Callers should read dongtaiInfoVec and total only after DoResponseData has
 * run, since both are set there.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取热门动态
 * 
 */
public class Request_DongTai_hot extends RequsetBase {
	private String _token;
	private int _page;
	private int _per_page;
	
	public Vector<DongTaiInfo> dongtaiInfoVec;//热门动态信息
	public int total;//动态的总数
	
	public Request_DongTai_hot(Context mContext,String token,int page,int per_page)
	{
		super(mContext);
		_token=token;
		_page=page;
		_per_page=per_page;
		// Appends this endpoint's path to the _url inherited from RequsetBase.
		_url+="v3/dongtai/hot";
	}
	
	
	@Override
	public JSONObject DoBeforeSendData() 
	{
		// A fresh object is built on each call, so keys from an earlier call never carry over. Any
		// exception from put is swallowed, so a partly filled body can be returned.
		_requestJson = new JSONObject();
		
		try{
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		}
		catch(Exception ex){
	
		}
		
		return _requestJson;
	}
	
	
	@Override
	public ResultPacket DoResponseData(String responseData) 
	{
		ResultPacket getResultPacket = new ResultPacket();
		// Replaced on every call, so entries from an earlier response never mix with new ones. It
		// stays null until the first call.
		dongtaiInfoVec = new Vector<DongTaiInfo>();
		
		try 
		{
			JSONObject jsonObj = new JSONObject(responseData);
			
			//返回数据错误
			int status= jsonObj.getInt("status");
			// Success is decided by the status field inside the JSON body, not the HTTP response
			// code. Any value other than 200 gives result code "99" with the server's "error"
			// text.
			if(status!=HttpURLConnection.HTTP_OK)
			{
				getResultPacket.setIsError(true);
				getResultPacket.setResultCode("99");
				getResultPacket.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
				return getResultPacket;
			}
			else{
				total = AndroidUtils.getJsonInt(jsonObj, "total", 0);
				// When total is 0, negative or missing, the "dongtai" array is not read and the
				// list stays empty.
				if(total>0)
				{
					JSONArray providerList = jsonObj.getJSONArray("dongtai");
		    		for(int i=0; i< providerList.length(); i++) 
		    		{
		    			JSONObject subJsonObject = providerList.getJSONObject(i);
		    			DongTaiInfo model = new DongTaiInfo(); 
		    			model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
		    			model.title=AndroidUtils.getJsonString(subJsonObject, "title", "");	
		    			model.dongtai=AndroidUtils.getJsonString(subJsonObject, "dongtai", "");	
		    			long addtime=AndroidUtils.getJsonLong(subJsonObject, "add_time", 0);
		    			if(addtime==0){
		    				model.add_time="";
		    			}
		    			else{
		    				SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						    // Subtracts 28800 from the seconds value, then multiplies by 1000 for
						    // milliseconds; for example, add_time 1000000 gives Date(971200000).
						    Date dt=new Date((addtime-28800)*1000);
						    model.add_time=sdf.format(dt);  
		    			}
		    			
		    			model.comment_cnt = AndroidUtils.getJsonInt(subJsonObject, "comment_cnt", 0);
		    			
		    			// A missing "user" object throws to the outer catch. That flags the whole
		    			// reply as "ConnectException" but keeps the entries already added to
		    			// dongtaiInfoVec.
		    			JSONObject tempJsonObject = subJsonObject.getJSONObject("user");
		    			model.user_id = AndroidUtils.getJsonInt(tempJsonObject, "user_id", 0);
		    			model.username = AndroidUtils.getJsonString(tempJsonObject, "username", "");
		    			model.photo_url = AndroidUtils.getJsonString(tempJsonObject, "photo_url", "");
		    			model.is_followed = AndroidUtils.getJsonInt(tempJsonObject, "is_followed", 0);
		    			
		    			Vector<PictureInfo> pictureVec=	new	Vector<PictureInfo>();	
		    			// Photo errors stay inside this item. A missing "photos" array leaves an
		    			// empty list, and the item is still added.
		    			try{
		    				JSONArray pictures = subJsonObject.getJSONArray("photos");
		    				for(int j=0;j<pictures.length();j++)	
		    				{
		    					tempJsonObject=pictures.getJSONObject(j);
		    					PictureInfo	pictureInfo=new PictureInfo();
		    					pictureInfo.picture_f=AndroidUtils.getJsonString(tempJsonObject, "f", "");	
		    					pictureInfo.picture_t=AndroidUtils.getJsonString(tempJsonObject, "t", "");	
		    					
		    					pictureVec.add(pictureInfo);
		    				}
		    			}catch(Exception e){
		    				
		    			}
		    			model.pictureVec = pictureVec ;
		    			dongtaiInfoVec.add(model);
		    		}
				}
			}
		}
		catch(Exception e){
			getResultPacket.setIsError(true);
			getResultPacket.setResultCode("99");
			getResultPacket.setDescription("ConnectException");
		}
		
		return getResultPacket;
	}
}

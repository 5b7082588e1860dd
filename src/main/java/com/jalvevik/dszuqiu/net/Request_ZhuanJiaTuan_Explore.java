/*
 * Requests the v7/tuan/explore list with only the token and turns the reply into ZhuanJiaTuanInfo
 * records in zhuanjiatuanVec, plus the top-level mingrentang value. For each tuan, DoResponseData
 * reads the tuan's own fields, the yinglilv of its ended_qi, and its user as a UserInfo, then
 * scans its qi array. A qi with time_status 0 becomes zhuanjiatuan_next and one with 1 becomes
 * zhuanjiatuan_dangqian, through two identical field-by-field copies. Like the other requests, it
 * runs from DealProcess in the base class, which sends DoBeforeSendData's JSON and passes the
 * reply here.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuan_Qi;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_ZhuanJiaTuan_Explore extends RequsetBase{
	private String _token;
	
	/**
	 * Read from the top level of the reply with 0 as the default; if a later call fails before
	 * reaching it, it keeps its previous value.
	 */
	public int mingrentang;
	/**
	 * Replaced by a new empty Vector at the start of each parse; after an exception it holds the
	 * tuan entries added before it.
	 */
	public Vector<ZhuanJiaTuanInfo> zhuanjiatuanVec;
	
	public Request_ZhuanJiaTuan_Explore(Context contContext,String token){
		super(contContext);
		this._token =token;
		
		
		_url = _url+"v7/tuan/explore";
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
		zhuanjiatuanVec = new Vector<ZhuanJiaTuanInfo>();
		
		try{
			JSONObject obj = new JSONObject(responseString);
			int status=obj.getInt("status");
			// A non-200 status returns code 99 with the server's error text and parses nothing
			// else.
			if(status!=200){
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(obj,"error",""));
				return result;
			}
			
			mingrentang = AndroidUtils.getJsonInt(obj,"mingrentang",0);
			//专家团信息
			JSONArray array_zhuanjiatuan=AndroidUtils.getJsonArray(obj,"tuan");
			for(int i=0;i<array_zhuanjiatuan.length();i++){
				ZhuanJiaTuanInfo model=new ZhuanJiaTuanInfo();
				JSONObject obj_model = array_zhuanjiatuan.getJSONObject(i);
				model.id = AndroidUtils.getJsonInt(obj_model,"id",0);
				model.name = AndroidUtils.getJsonString(obj_model,"name","");
				model.cover_image = AndroidUtils.getJsonString(obj_model,"cover_image","");
				model.desc = AndroidUtils.getJsonString(obj_model,"desc","");
				model.rules = AndroidUtils.getJsonString(obj_model,"rules","");
				model.yinglilv = AndroidUtils.getJsonDouble(obj_model,"yinglilv",0.0);
				model.buy_count = AndroidUtils.getJsonInt(obj_model,"buy_count",0);
				model.view_times = AndroidUtils.getJsonInt(obj_model,"view_times",0);
				model.liansheng_num = AndroidUtils.getJsonInt(obj_model,"liansheng_num",0);
				model.sheng_num = AndroidUtils.getJsonString(obj_model,"sheng_num","");
				
				// Only the yinglilv of ended_qi is kept, stored as yinglilv_shangqi with 0.0
				// passed as the default.
				JSONObject obj_model_shangqi = AndroidUtils.getJsonObject(obj_model,"ended_qi");
				model.yinglilv_shangqi = AndroidUtils.getJsonDouble(obj_model_shangqi,"yinglilv",0.0);
				
				JSONObject obj_tuanzhang = AndroidUtils.getJsonObject(obj_model,"user");
				UserInfo userInfo = new UserInfo();
				userInfo.userid = AndroidUtils.getJsonInt(obj_tuanzhang, "user_id", 0);
				userInfo.photo = AndroidUtils.getJsonString(obj_tuanzhang,"photo_url","");
				userInfo.username = AndroidUtils.getJsonString(obj_tuanzhang, "username", "");
				userInfo.is_vip = AndroidUtils.getJsonInt(obj_tuanzhang, "is_vip", 0);
				model.user_tuanzhang = userInfo;
				
			    //专家团当前期及下期信息
				JSONArray array_zhuanjiatuan_qi=AndroidUtils.getJsonArray(obj_model,"qi");
				// Entries are matched by time_status: 0 fills the next qi, 1 the current qi, and
				// any other value is skipped; if two entries share a status, the later one
				// overwrites the earlier.
				for(int j=0;j<array_zhuanjiatuan_qi.length();j++){
					JSONObject obj_model_qi = array_zhuanjiatuan_qi.getJSONObject(j);
					int time_status=AndroidUtils.getJsonInt(obj_model_qi,"time_status",0);
					if(time_status==0){//下期信息
						ZhuanJiaTuan_Qi tempModel = new ZhuanJiaTuan_Qi();
						tempModel.id = AndroidUtils.getJsonInt(obj_model_qi,"id",0);
						tempModel.tuan_id = AndroidUtils.getJsonInt(obj_model_qi,"tuan_id",0);
						long start_time = AndroidUtils.getJsonLong(obj_model_qi,"start_time",0l);
						
						// A start_time of 0, which is also the default passed in, gives an empty
						// string instead of a formatted date.
						if(start_time == 0){
							tempModel.start_time = "";
						}
						else{
							SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			        		// The value is read as seconds, shifted back 28800 seconds and scaled
			        		// to milliseconds; for example 1000000 gives (1000000-28800)*1000 =
			        		// 971200000 ms, which SimpleDateFormat prints as yyyy/MM/dd HH:mm:ss
			        		// in the device's default time zone.
			        		Date date = new Date((start_time-28800)*1000);
			                tempModel.start_time = df.format(date);
						}
						
						long end_time = AndroidUtils.getJsonLong(obj_model_qi,"end_time",0l);
						// end_time follows the same rule: 0 gives an empty string, otherwise it
						// gets the same 28800-second shift and format.
						if(end_time == 0){
							tempModel.end_time = "";
						}
						else{
							SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			        		Date date = new Date((end_time-28800)*1000);
			                tempModel.end_time = df.format(date);
						}
						
						tempModel.qishu = AndroidUtils.getJsonString(obj_model_qi,"qishu","");
						tempModel.shoufei_qiubi = AndroidUtils.getJsonInt(obj_model_qi,"shoufei_qiubi",0);
						tempModel.yinglilv = AndroidUtils.getJsonDouble(obj_model_qi,"yinglilv",0.0);
						tempModel.shenglv = AndroidUtils.getJsonDouble(obj_model_qi,"shenglv",0.0);
						// time_status is read again from the entry, so in this branch it is always
						// 0.
						tempModel.time_status = AndroidUtils.getJsonInt(obj_model_qi,"time_status",0);
						tempModel.is_bought = AndroidUtils.getJsonInt(obj_model_qi,"is_bought",0);
						tempModel.buy_count = AndroidUtils.getJsonInt(obj_model_qi,"buy_count",0);
						tempModel.min_jc_num = AndroidUtils.getJsonInt(obj_model_qi,"min_jc_num",0);
						tempModel.no_refund_on_lose = AndroidUtils.getJsonInt(obj_model_qi,"no_refund_on_lose",0);
						
						
						// have_next is set only here, so it keeps its default for a tuan whose qi
						// array has no entry with time_status 0.
						model.zhuanjiatuan_next = tempModel;
						model.have_next=true;
					}
					else if(time_status==1){//当前期信息
						// This branch repeats the next-qi copy field for field; a change to either
						// copy needs the same change in the other.
						ZhuanJiaTuan_Qi tempModel = new ZhuanJiaTuan_Qi();
						tempModel.id = AndroidUtils.getJsonInt(obj_model_qi,"id",0);
						tempModel.tuan_id = AndroidUtils.getJsonInt(obj_model_qi,"tuan_id",0);
						long start_time = AndroidUtils.getJsonLong(obj_model_qi,"start_time",0l);
						
						if(start_time == 0){
							tempModel.start_time = "";
						}
						else{
							SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			        		Date date = new Date((start_time-28800)*1000);
			                tempModel.start_time = df.format(date);
						}
						
						long end_time = AndroidUtils.getJsonLong(obj_model_qi,"end_time",0l);
						if(end_time == 0){
							tempModel.end_time = "";
						}
						else{
							SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			        		Date date = new Date((end_time-28800)*1000);
			                tempModel.end_time = df.format(date);
						}
						
						tempModel.qishu = AndroidUtils.getJsonString(obj_model_qi,"qishu","");
						tempModel.shoufei_qiubi = AndroidUtils.getJsonInt(obj_model_qi,"shoufei_qiubi",0);
						tempModel.yinglilv = AndroidUtils.getJsonDouble(obj_model_qi,"yinglilv",0.0);
						tempModel.shenglv = AndroidUtils.getJsonDouble(obj_model_qi,"shenglv",0.0);
						tempModel.time_status = AndroidUtils.getJsonInt(obj_model_qi,"time_status",0);
						tempModel.is_bought = AndroidUtils.getJsonInt(obj_model_qi,"is_bought",0);
						tempModel.buy_count = AndroidUtils.getJsonInt(obj_model_qi,"buy_count",0);
						tempModel.min_jc_num = AndroidUtils.getJsonInt(obj_model_qi,"min_jc_num",0);
						tempModel.no_refund_on_lose = AndroidUtils.getJsonInt(obj_model_qi,"no_refund_on_lose",0);
						
						model.zhuanjiatuan_dangqian = tempModel;
						model.have_dangqian=true;
					}
				}
				
				// A tuan is added even when it has neither a current nor a next qi.
				zhuanjiatuanVec.add(model);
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

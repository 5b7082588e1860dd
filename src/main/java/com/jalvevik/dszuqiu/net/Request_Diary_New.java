/*
 * Builds a paged diary query for the v6/diary endpoint and turns the reply into a list of
 * DiaryInfo entries, a total, and five lists of filter choices. The constructor stores the query
 * values. DoBeforeSendData packs them into _requestJson with at most one filter key.
 * DoResponseData fills the public vectors and total, which callers read afterwards. Failures are
 * reported through the returned ResultPacket with code "99", not thrown.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryFilterInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Diary_New extends RequsetBase {
	
	/**
	 * Replaced with a new empty vector at the start of every DoResponseData call, so after a
	 * non-200 status or a parse failure it is empty rather than null.
	 */
	public Vector<DiaryInfo> diaryInfoVec;
	
	/**
	 * The five filter vectors are assigned only on a 200 status, in the order league, country,
	 * rangfen, daxiao, corner. A parse error part-way through leaves the later ones holding their
	 * previous value, which is null before the first successful response.
	 */
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_league;
	/**
	 * Country, rangfen, daxiao and corner entries fill only id, name, initial and count; zc, jc
	 * and bd are set for league entries alone.
	 */
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_country;
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_rangfen;
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_daxiao;
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_corner;
	
	/**
	 * Set from the response "total" key, with 0 when the key is absent. A non-200 status leaves
	 * the previous value untouched.
	 */
	public int total;
	
    private String _token;
    private String _last;
    private String _day;
    private int _page;
    private int _pagenum;
    /**
     * Selects which key _filterStr is sent under: 1 league_ids, 2 rangfens, 3 daxiaos, 4 corners,
     * 5 country_ids. Any other value sends no filter at all.
     */
    private int _type;
    private String _filterStr;
    /**
     * A value above zero is sent instead of any _type/_filterStr filter; zero or below lets the
     * filter through.
     */
    private int _tc;


    public Request_Diary_New(Context context,
    		String token,
    		String last,
    		String day,
    		int page,
    		int pagenum,
    		int type,
    		String filterStr,
    		int tc)
	{
    	super(context);

    	_token = token;
    	_last = last;
    	_day = day;
    	_page = page;
    	_pagenum = pagenum;
    	_type = type;
    	_filterStr = filterStr;
    	_tc = tc;

		// The only request class here that sets _method itself; the others keep whatever the base
		// class chose.
		_method = "POST";
        // Appends the endpoint path to the _url left by the superclass constructor, so it must
        // come after super(context).
        _url += "v6/diary"; 
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		// A new object on every call keeps keys from an earlier call, such as a previous filter,
		// out of the body.
		_requestJson = new JSONObject();
		
		try {
			_requestJson.put("token"   ,  _token);
			_requestJson.put("last"    ,  _last);
			_requestJson.put("day"     ,  _day);
			_requestJson.put("page"    ,  _page);
			_requestJson.put("per_page",  _pagenum);
			
			// "tc" takes precedence over the type-specific filter
			if (_tc > 0) {
				_requestJson.put("tc",   _tc);
			} else {
				// _filterStr must not be null, since equals is called on it; an empty string sends
				// no filter. For example, _tc = 0, _type = 2 and "a,b" add rangfens = "a,b", while
				// _tc = 3 with the same inputs sends only tc = 3.
				if (!_filterStr.equals("")) {
					if ( _type == 1) {
						_requestJson.put("league_ids",   _filterStr);
					} else if (_type == 2 ) {
						_requestJson.put("rangfens",   _filterStr);
					} else if (_type == 3 ) {
						_requestJson.put("daxiaos",   _filterStr);
					} else if (_type == 4 ) {
						_requestJson.put("corners",   _filterStr);
					} else if (_type == 5 ) {
						_requestJson.put("country_ids",   _filterStr);
					}
				}
			}
		} catch(Exception ex){
			
		}
		
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String strResult) {
		ResultPacket resultPacket = new ResultPacket();
		
		diaryInfoVec = new Vector<DiaryInfo>();
		
		try{
			JSONObject jsonObjectRes =  new JSONObject(strResult);

			// getInt throws when "status" is missing or not numeric, which lands in the catch and
			// reports "ConnectException".
			int status = jsonObjectRes.getInt("status");
			if (status == 200) {
				
				total = AndroidUtils.getJsonInt(jsonObjectRes, "total" , 0);
				
				// Unlike the AndroidUtils helpers used elsewhere, getJSONArray throws if "races"
				// is absent, failing the whole response before any filter list is built.
				JSONArray jsonAry = jsonObjectRes.getJSONArray("races");
				for (int i = 0; i < jsonAry.length(); i++) {
					JSONObject jsonObj = jsonAry.getJSONObject(i);

					// Per-race field mapping is delegated to JsonUtils, and each result is
					// appended in response order.
					DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(jsonObj);

					diaryInfoVec.add(diaryInfo);
				}
			
				// All five filter arrays are read from this "stats" object. Each is copied into a
				// freshly created vector, so lists from an earlier response never mix with the new
				// one.
				JSONObject JsonObjUser = AndroidUtils.getJsonObject(jsonObjectRes, "stats");
				
				JSONArray jsonLeague = AndroidUtils.getJsonArray(JsonObjUser, "league");
				diaryFilterInfoVec_league = new Vector<DiaryFilterInfo>();
				for (int i = 0; i < jsonLeague.length(); i++) {
					JSONObject jsonObj = jsonLeague.getJSONObject(i);
					
					DiaryFilterInfo diaryFilterInfo = new DiaryFilterInfo();
					
					diaryFilterInfo.id = AndroidUtils.getJsonString(jsonObj, "id", "");
					diaryFilterInfo.name = AndroidUtils.getJsonString(jsonObj, "name", "");
					diaryFilterInfo.initial = AndroidUtils.getJsonString(jsonObj, "initial", "");
					diaryFilterInfo.count = AndroidUtils.getJsonInt(jsonObj, "count", 0);
					// These three counters are read only for league entries and default to 0 when
					// a key is missing.
					diaryFilterInfo.zc = AndroidUtils.getJsonInt(jsonObj, "zc", 0);
					diaryFilterInfo.jc = AndroidUtils.getJsonInt(jsonObj, "jc", 0);
					diaryFilterInfo.bd = AndroidUtils.getJsonInt(jsonObj, "bd", 0);
					
					diaryFilterInfoVec_league.add(diaryFilterInfo);
				}
				
				
				JSONArray jsonCountry = AndroidUtils.getJsonArray(JsonObjUser, "country");
				diaryFilterInfoVec_country = new Vector<DiaryFilterInfo>();
				for (int i = 0; i < jsonCountry.length(); i++) {
					JSONObject jsonObj = jsonCountry.getJSONObject(i);
					
					DiaryFilterInfo diaryFilterInfo = new DiaryFilterInfo();
					
					diaryFilterInfo.id = AndroidUtils.getJsonString(jsonObj, "id", "");
					diaryFilterInfo.name = AndroidUtils.getJsonString(jsonObj, "name", "");
					diaryFilterInfo.initial = AndroidUtils.getJsonString(jsonObj, "initial", "");
					diaryFilterInfo.count = AndroidUtils.getJsonInt(jsonObj, "count", 0);
					
					diaryFilterInfoVec_country.add(diaryFilterInfo);
				}
				
				
				JSONArray jsonRangfen = AndroidUtils.getJsonArray(JsonObjUser, "rangfen");
				diaryFilterInfoVec_rangfen = new Vector<DiaryFilterInfo>();
				for (int i = 0; i < jsonRangfen.length(); i++) {
					JSONObject jsonObj = jsonRangfen.getJSONObject(i);
					
					DiaryFilterInfo diaryFilterInfo = new DiaryFilterInfo();
					
					diaryFilterInfo.id = AndroidUtils.getJsonString(jsonObj, "id", "");
					diaryFilterInfo.name = AndroidUtils.getJsonString(jsonObj, "name", "");
					diaryFilterInfo.initial = AndroidUtils.getJsonString(jsonObj, "initial", "");
					diaryFilterInfo.count = AndroidUtils.getJsonInt(jsonObj, "count", 0);
					
					diaryFilterInfoVec_rangfen.add(diaryFilterInfo);
				}
				
				
				JSONArray jsonDaxiao = AndroidUtils.getJsonArray(JsonObjUser, "daxiao");
				diaryFilterInfoVec_daxiao = new Vector<DiaryFilterInfo>();
				for (int i = 0; i < jsonDaxiao.length(); i++) {
					JSONObject jsonObj = jsonDaxiao.getJSONObject(i);
					
					DiaryFilterInfo diaryFilterInfo = new DiaryFilterInfo();
					
					diaryFilterInfo.id = AndroidUtils.getJsonString(jsonObj, "id", "");
					diaryFilterInfo.name = AndroidUtils.getJsonString(jsonObj, "name", "");
					diaryFilterInfo.initial = AndroidUtils.getJsonString(jsonObj, "initial", "");
					diaryFilterInfo.count = AndroidUtils.getJsonInt(jsonObj, "count", 0);
					
					diaryFilterInfoVec_daxiao.add(diaryFilterInfo);
				}
				
				
				JSONArray jsonCorner = AndroidUtils.getJsonArray(JsonObjUser, "corner");
				diaryFilterInfoVec_corner = new Vector<DiaryFilterInfo>();
				for (int i = 0; i < jsonCorner.length(); i++) {
					JSONObject jsonObj = jsonCorner.getJSONObject(i);
					
					DiaryFilterInfo diaryFilterInfo = new DiaryFilterInfo();
					
					diaryFilterInfo.id = AndroidUtils.getJsonString(jsonObj, "id", "");
					diaryFilterInfo.name = AndroidUtils.getJsonString(jsonObj, "name", "");
					diaryFilterInfo.initial = AndroidUtils.getJsonString(jsonObj, "initial", "");
					diaryFilterInfo.count = AndroidUtils.getJsonInt(jsonObj, "count", 0);
					
					diaryFilterInfoVec_corner.add(diaryFilterInfo);
				}
				
				
			} else {
				// Code "99" is shared by server-reported errors and local parse failures. The
				// description tells them apart: the server's "error" text here (empty if absent)
				// versus the literal "ConnectException" below.
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				
				String error = AndroidUtils.getJsonString(jsonObjectRes, "error", "");
				resultPacket.setDescription(error);
			}
		} catch(Exception ex){
			// Reached for malformed JSON, a missing "status" or "races", or any failure inside the
			// loops. Vectors filled before the failure keep their partial contents.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		
		return resultPacket;
	}
	
}

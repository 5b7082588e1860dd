/*
 * Publishes a dongtai post to v9/dongtai/post via POST, carrying text, optional photos, mentioned
 * ids, a race id and a toutiao flag. DoBeforeSendData flattens the photo list into numbered keys
 * and adds league_id only for toutiao posts. DoResponseData checks only the status and reads no
 * data on success.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONObject;

public class Request_FaBuDongTai extends RequsetBase {
	
	private String _token;
	private String _title;
	private String _text;
	private int _photo_cnt;
	/**
	 * Must hold at least photo_cnt entries. It is not read at all when photo_cnt is 0 or less, so
	 * it may then be empty.
	 */
	private Vector<String> _photoArr;
	private int _league_id;
	private String _at_ids;
	private int _race_id;
	private int _is_toutiao;
	
	public Request_FaBuDongTai(Context Context,String token,String title,String text,int photo_cnt,Vector<String> photoArr,int league_id,String at_ids,int race_id,int is_toutiao) {
        super(Context);
        
        
        _token = token;
        _title = title;
        _text = text;
        _photo_cnt = photo_cnt;
        _photoArr = photoArr;
        _league_id = league_id;
        _at_ids = at_ids;
        _race_id = race_id;
        _is_toutiao = is_toutiao;
        _method = "POST";
        _url = _url + "v9/dongtai/post";
    }


    @Override
    public JSONObject DoBeforeSendData() {
        _requestJson = new JSONObject();
        try {

            _requestJson.put("token", _token);
            _requestJson.put("title", _title);
            _requestJson.put("text", _text);

            _requestJson.put("photo_cnt", _photo_cnt);

            if (_photo_cnt > 0) {
                // Keys are 1-based while the Vector is 0-based: photo_cnt 2 gives photo_1 from
                // element 0 and photo_2 from element 1. If the Vector is shorter, get throws and
                // the catch below ends the build. The returned body then lacks at_ids, race_id,
                // toutiao and league_id.
                for (int i = 1; i <= _photo_cnt; i++) {
                    _requestJson.put("photo_" + i, _photoArr.get(i - 1));
                }
            }
            _requestJson.put("at_ids", _at_ids);
            _requestJson.put("race_id", _race_id);

            _requestJson.put("toutiao", _is_toutiao);

            // toutiao is always sent, but league_id only when the flag is positive. A non-toutiao
            // post never carries a league.
            if (_is_toutiao > 0) {
                _requestJson.put("league_id", _league_id);
            }
        } catch (Exception e) {

        }

        return _requestJson;
    }

    @Override
	public ResultPacket DoResponseData(String responseStr)  {
		ResultPacket packet = new ResultPacket();
		
		
		
		try {
			JSONObject dataJson = new JSONObject(responseStr);
			int code = dataJson.getInt("status");

			// Success returns the packet as constructed, since the server's reply to a post is not
			// read.
			if (code != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(dataJson,"error",""));
				
				return packet;
			}
		} catch (Exception e) {
	
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
			return packet;
		}
		
		return packet;
	}


}

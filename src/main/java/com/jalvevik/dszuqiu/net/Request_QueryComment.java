/*
 * Builds the request for one race's comment list and turns the reply into public fields. The
 * constructor stores the query values and appends the endpoint path to the inherited _url, and
 * DoBeforeSendData copies those values into _requestJson. DoResponseData parses the response text
 * into total, commentInfoVec, the hongbao fields and biaoqingInfoVec. It reports success or
 * failure only through the ResultPacket it returns.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BiaoQingInfo;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryComment extends RequsetBase {
	public int total ;
	public Vector<CommentInfo> commentInfoVec;
	public boolean have_hongbao;
	public CommentInfo hongbao_commentInfo;
	public Vector<BiaoQingInfo> biaoqingInfoVec;
	
	private String _token;
	private int _race_id;
	private int _page;
	private int _per_page;
	private int _min_comment_id;
	private int _is_inplay;
	private int _following;
	private int _view_user_id;
	
	/**
	 * 通过比赛浏览评论记录
	 * @param Context
	 * @param token
	 * @param race_id
	 * @param page  
	 * @param per_page
	 * @param min_comment_id
	 * @param is_inplay
	 * @param following
	 * @param view_user_id 查看比赛的用户ID
	 */
	public Request_QueryComment(Context Context,String token, int race_id, int page, int per_page,int min_comment_id,int is_inplay,int following,int view_user_id) {
		super(Context);
		_token = token;
		_race_id = race_id;
		_page = page;
		_per_page = per_page;
		_min_comment_id = min_comment_id;
		_is_inplay = is_inplay;
		_following = following;
		_view_user_id = view_user_id;
		// Appends to whatever base URL the parent constructor left in _url, so each instance holds
		// the full endpoint once.
		_url += "v11/race/comment";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// The body is rebuilt from the stored fields on every call, so no keys from an earlier
		// call remain.
		_requestJson = new JSONObject();
		// A failing put is swallowed, and the method still returns the object with whatever keys
		// were added before the failure.
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
			_requestJson.put("min_comment_id", _min_comment_id);
			_requestJson.put("is_inplay", _is_inplay);
			_requestJson.put("following", _following);
			_requestJson.put("view_user_id", _view_user_id);
			// biaoqing_ver is always sent as 1, whatever the constructor received.
			_requestJson.put("biaoqing_ver", 1);
		} catch (Exception e) {
		}
		return _requestJson;
	}
	
	@Override
	public ResultPacket DoResponseData(String data) {
		JSONObject jsonObject;
		ResultPacket result = new ResultPacket();
		// Both vectors are replaced before parsing starts, so they are non-null, and empty when
		// parsing fails early.
		commentInfoVec = new Vector<CommentInfo>();
		biaoqingInfoVec = new Vector<BiaoQingInfo>();
		try {
			jsonObject = new JSONObject(data);
			if(jsonObject.getInt("status") == 200){
				total = AndroidUtils.getJsonInt(jsonObject, "total",0);
				// Comments are read only when total is positive, and the loop runs over the
				// array's real length rather than total.
				if(total>0){
					int i_commen=0;
					JSONArray comments = AndroidUtils.getJsonArray(jsonObject, "comments");
					for (i_commen=0; i_commen<comments.length(); i_commen++) {
						JSONObject subObject = comments.getJSONObject(i_commen);
						CommentInfo model =  JsonUtils.GetCommentInfoByJson(subObject);
						
						commentInfoVec.add(model);
					}
					
				}
				// have_hongbao is only ever set to true here, and only when the reply has the
				// hongbao_comment key.
				if(jsonObject.has("hongbao_comment")){
					have_hongbao = true;
					JSONObject hongbao_comment = AndroidUtils.getJsonObject(jsonObject, "hongbao_comment");
					hongbao_commentInfo = JsonUtils.GetCommentInfoByJson(hongbao_comment);
				}
				
				
				//取出表情信息
				JSONArray biaoqing_list = AndroidUtils.getJsonArray(jsonObject, "biaoqing_list");
				// The biaoqing list is read on every status-200 reply, whether or not total is
				// positive.
				for (int i=0; i<biaoqing_list.length(); i++) {
					JSONObject subObject = biaoqing_list.getJSONObject(i);
					BiaoQingInfo model = JsonUtils.GetBiaoQingInfoByJson(subObject);
					biaoqingInfoVec.add(model);
				}
			}else{
				// A non-200 status gives code "99" with the server's error text, or "" when it has
				// none.
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject,"error",""));
			}
		} catch (Exception e) {
			// Any exception, including malformed JSON or a missing status key, gives code "99"
			// with the description "ConnectException".
			result.setIsError(true);
    		result.setResultCode("99");
    		result.setDescription("ConnectException");
		}	
		return result;
	}

}

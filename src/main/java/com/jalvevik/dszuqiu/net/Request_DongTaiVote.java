/*
 * Sends a token, a dongtai_id and an integer vote to v6/dongtai/vote/ and reduces the reply to a
 * ResultPacket. DoBeforeSendData copies the three stored values into _requestJson. DoResponseData
 * marks the packet with code "99" when the status is not 200 or the body cannot be parsed, and
 * leaves it untouched otherwise.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DongTaiVote extends RequsetBase{

    private String _token;
    private int _dongtai_id;
    /**
     * Passed through as given; no range is enforced here.
     */
    private int _vote;

    public Request_DongTaiVote(Context context,
                               String token,
                               int dongtai_id,
                               int vote) {
        super(context);

        _token = token;
        _dongtai_id = dongtai_id;
        _vote = vote;

        // Unlike the other dongtai paths, this one ends with a slash, and it is appended to the
        // _url prepared by super(context).
        _url += "v6/dongtai/vote/";
    }

    @Override
    public JSONObject DoBeforeSendData() {
        _requestJson = new JSONObject();

        try {
            _requestJson.put("token", _token);
            _requestJson.put("dongtai_id", _dongtai_id);
            _requestJson.put("vote", _vote);
        } catch (Exception e) {

        }

        return _requestJson;
    }

    @Override
    public ResultPacket DoResponseData(String strResult) {
        ResultPacket resultPacket = new ResultPacket();

        try {
            JSONObject jsonObjectRes = new JSONObject(strResult);

            int status = jsonObjectRes.getInt("status");

            // Tests for failure directly instead of using an empty success branch; the outcome
            // matches the sibling requests. For example, status 403 with error "x" yields isError
            // true, code "99" and description "x".
            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");

                String error = AndroidUtils.getJsonString(jsonObjectRes,
                        "error", "");
                resultPacket.setDescription(error);
            }
        } catch (Exception ex) {
            // Any exception from parsing or from getInt on a missing "status" ends up here.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
        }

        return resultPacket;
    }
}

/*
 * Fetches the banner list with a GET whose only query parameter is the token, and turns the
 * reply's "banners" JSON array into a Vector of BannerInfo objects. BaseRequest builds the URL,
 * decodes the body and handles statuses 401, 403 and 777; only then does it call the
 * three-argument parseNetworkResponse here. Any other status than 200 becomes a ResultError with
 * code "99" and the server's "error" text. A parsing exception also becomes code "99", with the
 * fixed description "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告
 */
public class BannersPushRequest extends BaseRequest<Vector<BannerInfo>> {

    /**
     * Also set as the Volley request tag in the constructor, so every banner request can be
     * cancelled together by this tag.
     */
    public static final String TAG = "BannersPushRequest";
    private Map<String, String> mQueryParams;

    public BannersPushRequest(String token,
                     Response.Listener<BaseResponse<Vector<BannerInfo>>> listener,
                     Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);
        // getQueryParams returns this map as it is, so the token is appended after the API path as
        // the single "token" query parameter.
        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v6/app/banners_push";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Vector<BannerInfo>>> parseNetworkResponse(NetworkResponse response, String parsed, JSONObject jsonObject) {
        ResultPacket rp = new ResultPacket();
        Vector<BannerInfo> mBanner = new Vector<>();
        Response<BaseResponse<Vector<BannerInfo>>> resp;
        try {

            // getInt throws if "status" is missing or not a number, and the catch below turns that
            // into a code "99" error.
            if(jsonObject.getInt("status") != 200){
                rp.setIsError(true);
                rp.setResultCode("99");
                rp.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                resp = Response.error(new ResultError(rp));
            }
            else {
                // Each element must be a JSON object, since getJSONObject throws otherwise. One
                // bad element turns the whole reply into an error rather than being skipped.
                JSONArray results = AndroidUtils.getJsonArray(jsonObject, "banners");
                for (int i = 0; i < results.length(); ++i) {
                    JSONObject subJsonObject = results.getJSONObject(i);
                    BannerInfo aList = new BannerInfo();
                    // Each field is read through an AndroidUtils helper given a fallback (0, "" or
                    // 0L) for that key.
                    aList.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                    aList.type = AndroidUtils.getJsonString(subJsonObject, "type", "");
                    // The image path comes from the "photo" key.
                    aList.bannerPath = AndroidUtils.getJsonString(subJsonObject, "photo", "");
                    aList.click_value = AndroidUtils.getJsonString(subJsonObject, "click_value", "");
                    aList.click_operation = AndroidUtils.getJsonString(subJsonObject, "click_operation", "");
                    aList.url = AndroidUtils.getJsonString(subJsonObject, "url", "");
                    aList.skip_vip = AndroidUtils.getJsonInt(subJsonObject, "skip_vip", 0);
                    aList.race_id = AndroidUtils.getJsonInt(subJsonObject, "race_id", 0);
                    aList.league_name = AndroidUtils.getJsonString(subJsonObject, "league_name", "");
                    aList.dongtai_id = AndroidUtils.getJsonInt(subJsonObject, "dongtai_id", 0);
                    aList.start_time = AndroidUtils.getJsonLong(subJsonObject, "start_time", 0L);
                    aList.end_time = AndroidUtils.getJsonLong(subJsonObject, "end_time", 0L);
                    // The title is taken from the "data" key, not from a "title" key.
                    aList.title = AndroidUtils.getJsonString(subJsonObject, "data", "");
                    mBanner.add(aList);
                }

                // An empty array still gives a success with an empty Vector, not an error.
                resp = Response.success(
                        new BaseResponse<>(rp, mBanner),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        }
        catch (Exception ex){
            // Any exception lands here, including JSON errors. The description is always
            // "ConnectException", whatever the real cause.
            rp.setIsError(true);
            rp.setResultCode("99");
            rp.setDescription("ConnectException");
            resp = Response.error(new ResultError(rp));
        }

        return resp;
    }
}

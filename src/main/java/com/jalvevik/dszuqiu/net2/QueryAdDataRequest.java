/*
 * Fetches ad data for a token with a GET request. The reply is parsed into a map from a position
 * string to a Vector of PictureInfo, paired with the integer "is_off" field. The constructor fills
 * the query map that getQueryParams returns, and parseNetworkResponse walks the "ad" array and,
 * for each entry, its "photo_array". A non-200 status or any parsing exception yields a
 * ResultError with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryAdDataRequest extends BaseRequest<Pair<HashMap<String, Vector<PictureInfo>>, Integer>> {

    public final static String TAG = "QueryAdDataRequest";

    private Map<String, String> mQueryParams;

    public QueryAdDataRequest(String token,
                              Response.Listener<BaseResponse<Pair<HashMap<String, Vector<PictureInfo>>, Integer>>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(1);

        mQueryParams.put("token", token);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v10/app/ad";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<HashMap<String, Vector<PictureInfo>>, Integer>>> parseNetworkResponse(NetworkResponse response,
                                                                                                              String jsonStr,
                                                                                                              JSONObject jsonObject) {
        Response<BaseResponse<Pair<HashMap<String, Vector<PictureInfo>>, Integer>>> finalResult;

        ResultPacket resultPacket = new ResultPacket();

        // Filled only on the success path, with one put per element of "ad".
        HashMap<String, Vector<PictureInfo>> advertHashMap = new HashMap<>();

        try {
            // A missing or non-numeric "status" throws into the catch block.
            int status = jsonObject.getInt("status");

            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                String error = AndroidUtils.getJsonString(jsonObject, "error", "");
                resultPacket.setDescription(error);
                finalResult = Response.error(new ResultError(resultPacket));
            } else {
                // Returned as the second value of the pair, alongside the map.
                int is_off = AndroidUtils.getJsonInt(jsonObject, "is_off", 0);

                JSONArray ad_array = AndroidUtils.getJsonArray(jsonObject, "ad");

                for (int i = 0; i < ad_array.length(); i++) {
                    JSONObject subJsonObject = ad_array.getJSONObject(i);

                    // The "str" field is the map key. If two entries share a key, HashMap.put
                    // keeps the later one, so its pictures replace the earlier list.
                    String position = AndroidUtils.getJsonString(subJsonObject, "str", "");

                    // Each element of this array becomes one PictureInfo, kept in server order in
                    // a new Vector for this position.
                    JSONArray pic_array = AndroidUtils.getJsonArray(subJsonObject, "photo_array");

                    Vector<PictureInfo> pictureInfoVec = new Vector<>();

                    for (int j = 0; j < pic_array.length(); j++) {
                        // getJSONObject throws for a non-object element, which fails the whole
                        // parse instead of skipping that element.
                        JSONObject subObject = pic_array.getJSONObject(j);
                        PictureInfo tempModel = new PictureInfo();
                        tempModel.order_id = AndroidUtils.getJsonInt(subObject, "order_id", 0);
                        tempModel.pic = AndroidUtils.getJsonString(subObject, "pic", "");
                        tempModel.url = AndroidUtils.getJsonString(subObject, "url", "");
                        // The pic_width and pic_length fields go into width and length.
                        tempModel.width = AndroidUtils.getJsonInt(subObject, "pic_width", 0);
                        tempModel.length = AndroidUtils.getJsonInt(subObject, "pic_length", 0);
                        // The other numeric fields use 0 as their default argument, but
                        // open_in_app uses 1.
                        tempModel.open_in_app = AndroidUtils.getJsonInt(subObject, "open_in_app", 1);
                        tempModel.title = AndroidUtils.getJsonString(subObject, "title", "");
                        pictureInfoVec.add(tempModel);
                    }

                    advertHashMap.put(position, pictureInfoVec);
                }

                // The ResultPacket is unchanged on success, and cache metadata is derived from the
                // response headers.
                finalResult = Response.success(
                        new BaseResponse<>(resultPacket, Pair.create(advertHashMap, is_off)),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception ex) {
            // Every exception yields code "99" with the description "ConnectException", and
            // whatever was already added to the map is discarded.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            finalResult = Response.error(new ResultError(resultPacket));
        }

        return finalResult;
    }
}

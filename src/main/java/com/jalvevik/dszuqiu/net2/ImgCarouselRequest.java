/*
 * Loads carousel banners with a GET carrying the token and turns each element of the "banner"
 * array into a BannerInfo. The "type" field decides which other fields are read. "normal" reads
 * image, click value, click operation and url; "zhuanti" reads image, user id and a follow flag;
 * "quiz" reads image plus a nested DongTaiInfo. Entries of any other type are still added, holding
 * only their type. A non-200 status or any exception gives a ResultError with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取轮播图Banner
 */
public class ImgCarouselRequest extends BaseRequest<Vector<BannerInfo>> {
    public static final String TAG = "ImgCarouselRequest";
    private Map<String, String> mQueryParams;

    public ImgCarouselRequest(String token, Response.Listener<BaseResponse<Vector<BannerInfo>>> listener, Response.ErrorListener errorListener){
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/race/imgcarousel";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Vector<BannerInfo>>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObj) {
        ResultPacket result = new ResultPacket();
        // Created before the try so the loop can append to it; it is returned only on success, so
        // callers never get a partly filled list.
        Vector<BannerInfo> bannerInfoVec = new Vector<>();

        try {
            int errorCode = jsonObj.getInt("status");

            if( errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
                return Response.error(new ResultError(result));
            }

            // Elements are read in array order, and a non-object element throws and fails the
            // whole request.
            JSONArray banner = AndroidUtils.getJsonArray(jsonObj, "banner");

            for(int i = 0; i< banner.length(); i++){
                JSONObject subJsonObject = banner.getJSONObject(i);

                BannerInfo model = new BannerInfo();

                model.type = AndroidUtils.getJsonString(subJsonObject, "type", "");
                // Only the exact strings "normal", "zhuanti" and "quiz" select a branch; any other
                // type leaves the model with only its type set, yet it is still added below.
                if( model.type.equals("normal")) {
                    model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
                    model.click_value = AndroidUtils.getJsonString(subJsonObject, "click_value", "");
                    model.click_operation = AndroidUtils.getJsonString(subJsonObject, "click_operation", "");
                    model.url = AndroidUtils.getJsonString(subJsonObject, "url", "");
                } else if( model.type.equals("zhuanti")) {
                    model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
                    model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
                    model.is_followed = AndroidUtils.getJsonInt(subJsonObject, "is_followed", 0);
                } else if( model.type.equals("quiz")) {

                    // 动态
                    DongTaiInfo dongtaiInfo = new DongTaiInfo();
                    // Fields of the nested "dongtai" object are read with an empty string or 0
                    // passed as defaults.
                    JSONObject dongtai = AndroidUtils.getJsonObject(subJsonObject, "dongtai");
                    dongtaiInfo.id = AndroidUtils.getJsonInt(dongtai, "id", 0);
                    dongtaiInfo.is_closed = AndroidUtils.getJsonInt(dongtai, "is_closed", 0);
                    dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(dongtai, "comment_cnt", 0);
                    dongtaiInfo.title= AndroidUtils.getJsonString(dongtai, "title", "");
                    dongtaiInfo.summary = AndroidUtils.getJsonString(dongtai, "summary", "");
                    // This flag is set to 1 here, not read from JSON, because this branch is only
                    // reached for "quiz" banners.
                    dongtaiInfo.is_quiz = 1;

                    model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
                    model.dongtaiInfo = dongtaiInfo;
                }
                // Every element is added whatever its branch, so the vector keeps the server's
                // order and count.
                bannerInfoVec.add(model);
            }


            return Response.success(new BaseResponse<>(result,
                    bannerInfoVec), HttpHeaderParser.parseCacheHeaders(response));


        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }


}

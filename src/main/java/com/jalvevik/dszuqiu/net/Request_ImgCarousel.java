/*
 * Fetches the banner carousel and turns each banner into a BannerInfo whose filled fields depend
 * on its "type". "normal" banners carry an image and click data. "zhuanti" banners carry an image,
 * a user id and a follow flag. "quiz" banners carry an image and a DongTaiInfo built from a nested
 * "dongtai" object. Banners land in bannerInfoVec in reply order.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_ImgCarousel extends RequsetBase {
    // 要得到的参数：
    public Vector<BannerInfo> bannerInfoVec;

    // 传递进来的参数：
    private String _token;

    public Request_ImgCarousel(Context _c, String token) {
        super(_c);

        _token = token;
        _url += ("v6/race/imgcarousel");
    }

    ;

    @Override
    public JSONObject DoBeforeSendData() {
        // 构造requestJson需要的所有参数
        _requestJson = new JSONObject();

        try {
            _requestJson.put("token", _token);

        } catch (Exception ex) {
        }
        return _requestJson;
    }

    ;

    @Override
    public ResultPacket DoResponseData(String data) {
        ResultPacket paket = new ResultPacket();
        // Reset before parsing, so an error reply leaves an empty list instead of earlier banners.
        bannerInfoVec = new Vector<BannerInfo>();

        try {
            JSONObject json = new JSONObject(data);
            int status = json.getInt("status");
            if (status != 200) {
                paket.setIsError(true);
                paket.setResultCode("99");
                String err = AndroidUtils.getJsonString(json, "error",
                        "");
                paket.setDescription(err);
            } else {

                // Each element must be an object; getJSONObject throws otherwise, and the catch
                // marks the whole reply as failed.
                JSONArray banner = AndroidUtils.getJsonArray(json, "banner");
                for (int i = 0; i < banner.length(); i++) {

                    JSONObject subJsonObject = banner.getJSONObject(i);

                    BannerInfo model = new BannerInfo();
                    // Type defaults to "", which matches none of the branches below.
                    model.type = AndroidUtils.getJsonString(subJsonObject, "type", "");
                    // A banner of any other type is still added, with only its type set.
                    if (model.type.equals("normal")) {
                        model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
                        model.click_value = AndroidUtils.getJsonString(subJsonObject, "click_value", "");
                        model.click_operation = AndroidUtils.getJsonString(subJsonObject, "click_operation", "");
                        model.url = AndroidUtils.getJsonString(subJsonObject, "url", "");
                    } else if (model.type.equals("zhuanti")) {
                        model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
                        // Missing ids and flags default to 0.
                        model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
                        model.is_followed = AndroidUtils.getJsonInt(subJsonObject, "is_followed", 0);
                    } else if (model.type.equals("quiz")) {
                        DongTaiInfo dongtaiInfo = new DongTaiInfo();

                        JSONObject dongtai = AndroidUtils.getJsonObject(subJsonObject, "dongtai");
                        dongtaiInfo.id = AndroidUtils.getJsonInt(dongtai, "id", 0);
                        dongtaiInfo.is_closed = AndroidUtils.getJsonInt(dongtai, "is_closed", 0);
                        dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(dongtai, "comment_cnt", 0);
                        dongtaiInfo.title = AndroidUtils.getJsonString(dongtai, "title", "");
                        dongtaiInfo.summary = AndroidUtils.getJsonString(dongtai, "summary", "");
                        // Quiz banners always mark their post as a quiz whatever the reply says.
                        // The other DongTaiInfo fields default to 0 or "" when missing.
                        dongtaiInfo.is_quiz = 1;

                        model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
                        model.dongtaiInfo = dongtaiInfo;
                    }

                    // Every element is appended, so list positions follow the server's order.
                    bannerInfoVec.add(model);
                }
            }
        } catch (Exception ex) {
            // A malformed element aborts the loop. Banners parsed before it stay in the list while
            // the packet reports an error.
            paket.setIsError(true);
            paket.setResultCode("99");
            paket.setDescription("ConnectException");
        }

        return paket;
    }

    ;
}

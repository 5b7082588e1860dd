/*
 * Volley GET request that fetches every company's odds for one race and builds a BaiJiaInfo_1
 * holding two lists, one from "ji_pankou" (baijiaVec_jishi) and one from "start_pankou"
 * (baijiaVec_chupan). The constructor fixes the token and race_id parameters, and the overrides
 * supply the endpoint path and those parameters. parseNetworkResponse must build baijiaVec_jishi
 * first, because a start_pankou company is kept only if its id survived into that list. Error
 * handling matches BaijiaDetailsRequest, with result code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BaiJiaInfo;
import com.jalvevik.dszuqiu.model.BaiJiaInfo_1;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaijiaSummaryRequest extends BaseRequest<BaiJiaInfo_1>
{
    /**
     * Also set as the Volley request tag, so these requests can be cancelled together by tag.
     */
    public static final String TAG = "BaijiaSummaryRequest";
    private Map<String, String> mQueryParams;

    /**
     * race_id is sent as its decimal string. Unlike the detail request, no company parameter is
     * sent, so the reply covers all companies.
     */
    public BaijiaSummaryRequest(String token, int race_id,Response.Listener<BaseResponse<BaiJiaInfo_1>> listener, Response.ErrorListener errorListener)
    {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("race_id", String.valueOf(race_id));
    }

    @Override
    @NonNull
    protected String getApiPath()
    {
        return "v3/race/baijia/summary";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams()
    {
        return mQueryParams;
    }

    /**
     * The result text is not read; only jsonObj and the response headers are used, and any
     * Exception becomes an error Response.
     */
    @Override
    protected Response<BaseResponse<BaiJiaInfo_1>> parseNetworkResponse(NetworkResponse response, String result, JSONObject jsonObj)
    {
        Response<BaseResponse<BaiJiaInfo_1>> rs;
        ResultPacket resultPacket = new ResultPacket();
        BaiJiaInfo_1 baiJiaInfo_1 = new BaiJiaInfo_1();
        try
        {
            // A missing or non-numeric status, or a null jsonObj, throws into the outer catch.
            int status = jsonObj.getInt("status");
            // Any status but 200 gives an error with code "99" and the server's "error" text.
            if (status != 200)
            {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));//结果说明
                rs = Response.error(new ResultError(resultPacket));
            }
            else
            {
                // These reads go through AndroidUtils helpers instead of the throwing JSONObject
                // getters. The getJSONObject(i) calls on array elements still throw on a
                // non-object entry and fail the whole reply.
                JSONObject baijiaObj = AndroidUtils.getJsonObject(jsonObj, "baijia");
                Vector<BaiJiaInfo> baijiaVec_jishi = new Vector<BaiJiaInfo>();
                JSONArray baijiaArr_jishi = AndroidUtils.getJsonArray(baijiaObj, "ji_pankou");
                for (int i = 0; i < baijiaArr_jishi.length(); i++)
                {
                    JSONObject itemJSONObject = baijiaArr_jishi.getJSONObject(i);
                    BaiJiaInfo baiJiaInfo = new BaiJiaInfo();
                    baiJiaInfo.id = AndroidUtils.getJsonInt(itemJSONObject, "id", 0);
                    baiJiaInfo.name = AndroidUtils.getJsonString(itemJSONObject, "name", "");
                    baiJiaInfo.sort = AndroidUtils.getJsonInt(itemJSONObject, "sort", 0);
                    // Set when the item carries at least one of the three odds keys. Each
                    // sub-object below is read whether or not its key exists, with fallbacks of 0
                    // for odds, "-" for handicaps and "" for times.
                    boolean has_some = false;

                    //让分
                    {
                        if (itemJSONObject.has("rangfen"))
                        {
                            has_some = true;
                        }
                        JSONObject rangfenObj = AndroidUtils.getJsonObject(itemJSONObject, "rangfen");
                        baiJiaInfo.rangfen_host_sp = AndroidUtils.getJsonDouble(rangfenObj, "host_sp", 0);
                        baiJiaInfo.rangfen_guest_sp = AndroidUtils.getJsonDouble(rangfenObj, "guest_sp", 0);
                        baiJiaInfo.rangfen_handicap = AndroidUtils.getJsonString(rangfenObj, "handicap", "-");
                        baiJiaInfo.rangfen_update_time = AndroidUtils.getJsonString(rangfenObj, "update_time", "");
                    }

                    //大小
                    {
                        if (itemJSONObject.has("daxiao"))
                        {
                            has_some = true;
                        }
                        JSONObject daxiaoObj = AndroidUtils.getJsonObject(itemJSONObject, "daxiao");
                        baiJiaInfo.daxiao_up_sp = AndroidUtils.getJsonDouble(daxiaoObj, "up_sp", 0);
                        baiJiaInfo.daxiao_low_sp = AndroidUtils.getJsonDouble(daxiaoObj, "low_sp", 0);
                        baiJiaInfo.daxiao_handicap = AndroidUtils.getJsonString(daxiaoObj, "handicap", "-");
                        baiJiaInfo.daxiao_update_time = AndroidUtils.getJsonString(daxiaoObj, "update_time", "");
                    }

                    //不让球
                    {
                        if (itemJSONObject.has("bet"))
                        {
                            has_some = true;
                        }
                        JSONObject betObj = AndroidUtils.getJsonObject(itemJSONObject, "bet");
                        baiJiaInfo.spf_host_sp = AndroidUtils.getJsonDouble(betObj, "host_sp", 0);
                        baiJiaInfo.spf_tie_sp = AndroidUtils.getJsonDouble(betObj, "tie_sp", 0);
                        baiJiaInfo.spf_guest_sp = AndroidUtils.getJsonDouble(betObj, "guest_sp", 0);
                        baiJiaInfo.spf_update_time = AndroidUtils.getJsonString(betObj, "update_time", "");
                    }

                    // Items with none of rangfen, daxiao or bet are dropped. An item with only
                    // "bet" is kept, with its rangfen and daxiao fields at the fallbacks; an item
                    // with only id, name and sort is skipped, which also shuts it out of the
                    // start_pankou list.
                    if(has_some)
                    {
                        baijiaVec_jishi.add(baiJiaInfo);
                    }
                }
                baiJiaInfo_1.baijiaVec_jishi = baijiaVec_jishi;


                // Built after baijiaVec_jishi, which filters it. Its order follows start_pankou,
                // not the other list.
                Vector<BaiJiaInfo> baijiaVec_chupan = new Vector<BaiJiaInfo>();
                JSONArray baijiaArr_chupan = AndroidUtils.getJsonArray(baijiaObj, "start_pankou");
                for (int i = 0; i < baijiaArr_chupan.length(); i++)
                {
                    JSONObject itemJSONObject = baijiaArr_chupan.getJSONObject(i);
                    BaiJiaInfo baiJiaInfo = new BaiJiaInfo();
                    baiJiaInfo.id = AndroidUtils.getJsonInt(itemJSONObject, "id", 0);
                    baiJiaInfo.name = AndroidUtils.getJsonString(itemJSONObject, "name", "");
                    baiJiaInfo.sort = AndroidUtils.getJsonInt(itemJSONObject, "sort", 0);

                    // Linear scan for each item: the item is added once per entry with the same
                    // id. An id repeated in baijiaVec_jishi adds the same object that many times,
                    // and an id absent there never adds it.
                    for(int j=0;j<baijiaVec_jishi.size();j++)
                    {
                        BaiJiaInfo baiJiaInfo_jishi = baijiaVec_jishi.get(j);
                        if(baiJiaInfo_jishi.id == baiJiaInfo.id)
                        {
                            // All odds come from the item's single "pankou" object: rangfen and
                            // daxiao use prefixed keys, while the spf odds use plain host_sp,
                            // guest_sp and tie_sp. Its one update_time is copied into all three
                            // time fields.
                            JSONObject pankouObj = AndroidUtils.getJsonObject(itemJSONObject, "pankou");
                            baiJiaInfo.rangfen_handicap = AndroidUtils.getJsonString(pankouObj, "rangfen_handicap", "-");
                            baiJiaInfo.rangfen_host_sp = AndroidUtils.getJsonDouble(pankouObj, "rangfen_host_sp", 0);
                            baiJiaInfo.rangfen_guest_sp = AndroidUtils.getJsonDouble(pankouObj, "rangfen_guest_sp", 0);
                            baiJiaInfo.rangfen_update_time = AndroidUtils.getJsonString(pankouObj, "update_time", "");

                            baiJiaInfo.daxiao_up_sp = AndroidUtils.getJsonDouble(pankouObj, "daxiao_up_sp", 0);
                            baiJiaInfo.daxiao_low_sp = AndroidUtils.getJsonDouble(pankouObj, "daxiao_low_sp", 0);
                            baiJiaInfo.daxiao_handicap = AndroidUtils.getJsonString(pankouObj, "daxiao_handicap", "-");
                            baiJiaInfo.daxiao_update_time = AndroidUtils.getJsonString(pankouObj, "update_time", "");

                            baiJiaInfo.spf_host_sp = AndroidUtils.getJsonDouble(pankouObj, "host_sp", 0);
                            baiJiaInfo.spf_guest_sp = AndroidUtils.getJsonDouble(pankouObj, "guest_sp", 0);
                            baiJiaInfo.spf_tie_sp = AndroidUtils.getJsonDouble(pankouObj, "tie_sp", 0);
                            baiJiaInfo.spf_update_time = AndroidUtils.getJsonString(pankouObj, "update_time", "");

                            baijiaVec_chupan.add(baiJiaInfo);
                        }
                    }
                }
                // Both lists are assigned even when empty, so a success result always has both
                // fields set by this method.
                baiJiaInfo_1.baijiaVec_chupan = baijiaVec_chupan;

                // Caching of this reply follows the HTTP headers, through
                // HttpHeaderParser.parseCacheHeaders.
                rs = Response.success(new BaseResponse<BaiJiaInfo_1>(resultPacket, baiJiaInfo_1), HttpHeaderParser.parseCacheHeaders(response));
            }
        }
        catch (Exception e)
        {
            // Any exception, such as a non-object array element, gives code "99" with the
            // description "ConnectException". Both partly built lists are discarded.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            rs = Response.error(new ResultError(resultPacket));
        }
        return rs;
    }
}

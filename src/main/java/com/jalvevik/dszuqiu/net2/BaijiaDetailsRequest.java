/*
 * Volley GET request that fetches one company's detailed odds for a race and turns the parsed JSON
 * reply into a BaiJiaDetailInfo. The constructor fixes three query parameters, and the two
 * overrides supply the endpoint path and those parameters through BaseRequest hooks.
 * parseNetworkResponse returns either a success holding the company list plus three odds lists, or
 * an error holding a ResultPacket. A missing company list fails the whole reply, while each odds
 * list fails on its own and keeps whatever it had parsed by then.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BaiJiaDetailInfo;
import com.jalvevik.dszuqiu.model.CompanyInfo;
import com.jalvevik.dszuqiu.model.DaXiaoSPInfo;
import com.jalvevik.dszuqiu.model.RangFenSPInfo;
import com.jalvevik.dszuqiu.model.SPFBetSPInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.VLog;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaijiaDetailsRequest extends BaseRequest<BaiJiaDetailInfo>
{
    /**
     * Also set as the Volley request tag, so all pending requests of this type can be cancelled
     * together with RequestQueue.cancelAll(TAG).
     */
    public static final String TAG = "BaijiaDetailsRequest";

    /**
     * race_id and company_id are sent as decimal strings, e.g. race_id 1024 becomes "1024"; the
     * token is stored exactly as given.
     */
    public BaijiaDetailsRequest(String token, int race_id, int company_id, Response.Listener<BaseResponse<BaiJiaDetailInfo>> listener, Response.ErrorListener errorListener)
    {
        super(Request.Method.GET, listener, errorListener);
        mQueryParams = new ArrayMap<>(3);
        setTag(TAG);
        mQueryParams.put("token", token);
        mQueryParams.put("race_id", String.valueOf(race_id));
        mQueryParams.put("company_id", String.valueOf(company_id));

    }

    @Override
    @NonNull protected String getApiPath()
    {
        return "v3/race/baijia/details";
    }

    private Map<String, String> mQueryParams;

    @Override
    @NonNull
    public Map<String, String> getQueryParams()
    {
        return mQueryParams;
    }


    /**
     * The result text is not read; only jsonObj and the response headers are used. Any Exception
     * is turned into an error Response instead of escaping.
     */
    @Override
    protected Response<BaseResponse<BaiJiaDetailInfo>> parseNetworkResponse(NetworkResponse response, String result, JSONObject jsonObj)
    {
        Response<BaseResponse<BaiJiaDetailInfo>> rs;
        ResultPacket resultPacket = new ResultPacket();
        BaiJiaDetailInfo baiJiaDetailInfo = new BaiJiaDetailInfo();
        try
        {
            // getInt throws when status is missing or not numeric, and a null jsonObj throws as
            // well. Both cases end in the outer catch.
            int status = jsonObj.getInt("status");
            // Any status other than 200, e.g. 401, becomes an error with code "99" and the
            // server's "error" text, with "" given as the fallback.
            if (status != 200)
            {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));//结果说明
                rs = Response.error(new ResultError(resultPacket));
            }
            else
            {
                // Unlike the odds lists, "baijia" and its "company" array are read with throwing
                // getters outside any inner try. If either is missing, the whole reply becomes an
                // error described as "ConnectException".
                JSONObject baiJiaObject = jsonObj.getJSONObject("baijia");
                JSONArray companyJSONArray = baiJiaObject.getJSONArray("company");
                Vector<CompanyInfo> companyInfoVec = new Vector<CompanyInfo>();
                for (int i = 0; i < companyJSONArray.length(); i++)
                {
                    JSONObject companyJSONObject = companyJSONArray.getJSONObject(i);
                    CompanyInfo companyInfo = new CompanyInfo();
                    // Id and name come from the nowscore_-prefixed keys, with 0 and "" as
                    // fallbacks.
                    companyInfo.id = AndroidUtils.getJsonInt(companyJSONObject, "nowscore_company_id", 0);
                    companyInfo.name = AndroidUtils.getJsonString(companyJSONObject, "nowscore_company_name", "");
                    companyInfoVec.add(companyInfo);
                }
                baiJiaDetailInfo.companyInfoVec = companyInfoVec;

                Vector<RangFenSPInfo> rangfenVec = new Vector<RangFenSPInfo>();
                // Each odds list has its own try. If "rangfen" is missing or an element is not an
                // object, the exception is logged and the list keeps the entries parsed before it,
                // e.g. two of five if the third fails; the request itself still succeeds.
                try
                {
                    JSONArray rangfenJSONArray = baiJiaObject.getJSONArray("rangfen");
                    for (int i = 0; i < rangfenJSONArray.length(); i++)
                    {
                        JSONObject rangfenJSONObject = rangfenJSONArray.getJSONObject(i);
                        RangFenSPInfo rangFenSPInfo = new RangFenSPInfo();
                        rangFenSPInfo.handicap = AndroidUtils.getJsonString(rangfenJSONObject, "handicap", "");
                        rangFenSPInfo.host_sp = AndroidUtils.getJsonDouble(rangfenJSONObject, "host_sp", 0);
                        rangFenSPInfo.guest_sp = AndroidUtils.getJsonDouble(rangfenJSONObject, "guest_sp", 0);
                        // The server's update_time goes into add_time, here and in both lists
                        // below.
                        rangFenSPInfo.add_time = AndroidUtils.getJsonString(rangfenJSONObject, "update_time", "");
                        rangfenVec.add(rangFenSPInfo);
                    }
                }
                catch (Exception e)
                {
                    VLog.w(e, "error parse rangfen");
                }
                // Assigned after the try, so on success the field is set even when the list is
                // empty or was cut short.
                baiJiaDetailInfo.rangfenVec = rangfenVec;

                Vector<DaXiaoSPInfo> daxiaoVec = new Vector<DaXiaoSPInfo>();
                try
                {
                    JSONArray daxiaoJSONArray = baiJiaObject.getJSONArray("daxiao");
                    for (int i = 0; i < daxiaoJSONArray.length(); i++)
                    {
                        JSONObject daxiaoJSONObject = daxiaoJSONArray.getJSONObject(i);
                        DaXiaoSPInfo daXiaoSPInfo = new DaXiaoSPInfo();
                        daXiaoSPInfo.handicap = AndroidUtils.getJsonString(daxiaoJSONObject, "handicap", "");
                        daXiaoSPInfo.up_sp = AndroidUtils.getJsonDouble(daxiaoJSONObject, "up_sp", 0);
                        daXiaoSPInfo.low_sp = AndroidUtils.getJsonDouble(daxiaoJSONObject, "low_sp", 0);
                        daXiaoSPInfo.add_time = AndroidUtils.getJsonString(daxiaoJSONObject, "update_time", "");
                        daxiaoVec.add(daXiaoSPInfo);
                    }
                }
                catch (Exception e)
                {
                    VLog.w(e, "error parse daxiao");
                }
                baiJiaDetailInfo.daxiaoVec = daxiaoVec;

                Vector<SPFBetSPInfo> spfVec = new Vector<SPFBetSPInfo>();
                try
                {
                    JSONArray spfJSONArray = baiJiaObject.getJSONArray("bet");
                    for (int i = 0; i < spfJSONArray.length(); i++)
                    {
                        JSONObject spfJSONObject = spfJSONArray.getJSONObject(i);
                        SPFBetSPInfo spfBetSPInfo = new SPFBetSPInfo();
                        // Keys are renamed here: host_sp goes to win_sp, tie_sp to level_sp and
                        // guest_sp to lose_sp.
                        spfBetSPInfo.win_sp = AndroidUtils.getJsonDouble(spfJSONObject, "host_sp", 0);
                        spfBetSPInfo.level_sp = AndroidUtils.getJsonDouble(spfJSONObject, "tie_sp", 0);
                        spfBetSPInfo.lose_sp = AndroidUtils.getJsonDouble(spfJSONObject, "guest_sp", 0);
                        spfBetSPInfo.add_time = AndroidUtils.getJsonString(spfJSONObject, "update_time", "");
                        spfVec.add(spfBetSPInfo);
                    }
                }
                catch (Exception e)
                {
                    VLog.w(e, "error parse bet");
                }
                baiJiaDetailInfo.spfVec = spfVec;
                // The cache entry comes from HttpHeaderParser.parseCacheHeaders, so Volley's
                // caching of this reply follows the server's HTTP headers.
                rs = Response.success(new BaseResponse<BaiJiaDetailInfo>(resultPacket, baiJiaDetailInfo), HttpHeaderParser.parseCacheHeaders(response));
            }
        }
        catch (Exception e)
        {
            // Any exception from the required parts, including a null or malformed body, gives
            // code "99" like a server error. The description is the fixed "ConnectException", not
            // server text.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            rs = Response.error(new ResultError(resultPacket));
        }
        return rs;
    }
}

/*
 * Fetches summary statistics for the mingren jingcai ranking and packs them into a new
 * ShouFeiJingCaiStatInfo. Only the token is sent. The reply carries four arrays, day, week, month
 * and quarter, and each is read by position into the matching three statInfo fields.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.ShouFeiJingCaiStatInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 获取收费竞猜高手排行版统计信息
 */
public class Request_ShouFeiJingCaiStat extends RequsetBase {
    private String _token;

    public ShouFeiJingCaiStatInfo statInfo;

    public Request_ShouFeiJingCaiStat(Context context, String token) {
        super(context);
        _token = token;
        _url += "v3/jingcai/mingren/stats";
    }

    @Override
    public JSONObject DoBeforeSendData() {
        _requestJson = new JSONObject();
        try {
            _requestJson.put("token", _token);
        } catch (Exception ex) {}
        return _requestJson;
    }

    @Override
    public ResultPacket DoResponseData(String data) {
        ResultPacket rs = new ResultPacket();
        // statInfo is replaced before parsing. On any error the caller therefore holds a fresh
        // object, which may have only some periods filled if an exception stopped parsing midway.
        statInfo = new ShouFeiJingCaiStatInfo();
        try {
            JSONObject jobject = new JSONObject(data);
            int status = jobject.getInt("status");
            if (status != 200) {
                rs.setIsError(true);
                rs.setResultCode("99");
                rs.setDescription(AndroidUtils.getJsonString(jobject, "error", ""));
            } else {
                //读取，day,week,month,quarter
                JSONArray tempArray_day = AndroidUtils.getJsonArray(jobject, "day");
                statInfo.day_all_count = tempArray_day.getInt(0);
                statInfo.day_yinglilv = tempArray_day.getDouble(1);
                statInfo.day_shenglv = tempArray_day.getDouble(2);

                JSONArray tempArray_week = AndroidUtils.getJsonArray(jobject, "week");
                statInfo.week_all_count = tempArray_week.getInt(0);
                statInfo.week_yinglilv = tempArray_week.getDouble(1);
                statInfo.week_shenglv = tempArray_week.getDouble(2);

                JSONArray tempArray_month = AndroidUtils.getJsonArray(jobject, "month");
                statInfo.month_all_count = tempArray_month.getInt(0);
                statInfo.month_yinglilv = tempArray_month.getDouble(1);
                statInfo.month_shenglv = tempArray_month.getDouble(2);

                JSONArray tempArray_quarter = AndroidUtils.getJsonArray(jobject, "quarter");
                statInfo.quarter_all_count = tempArray_quarter.getInt(0);
                statInfo.quarter_yinglilv = tempArray_quarter.getDouble(1);
                statInfo.quarter_shenglv = tempArray_quarter.getDouble(2);

            }
        } catch (Exception ex) {
            rs.setIsError(true);
            rs.setResultCode("99");
            rs.setDescription("ConnectException");
        }

        return rs;
    }
}

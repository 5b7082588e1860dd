/*
 * Saves the user's match-list and notification preferences on the server, then stores the same
 * values locally through MarketUtils.UserSettings once the server accepts them. The constructor
 * captures eleven integer settings plus the token, and DoBeforeSendData sends them as one JSON
 * object. DoResponseData checks the status before making the local save, so a rejected or
 * unparseable reply never reaches MarketUtils.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import org.json.JSONObject;

public class Request_Setting extends RequsetBase {
    private String _token;
    private int _race_sort_by;
    private int _goal_notice_shengyin;
    private int _goal_notice_zhendong;
    private int _goal_notice_tanchuang;
    private int _goal_notice_only_faved;
    private int _push_on_fav;
    private int _display_half_handicap;
    private int _display_corner_on_timeline;
    private int _display_name;
    private int _push_on_qiangdui_lose;
    private int _push_on_corner;
    /**
     * Kept so that DoResponseData can pass it to MarketUtils.UserSettings after a successful
     * reply.
     */
    private Context _context;

    /**
     * Every setting is an int, so swapping two arguments still compiles but sends and saves the
     * wrong setting.
     */
    public Request_Setting(Context context, String token, int race_sort_by, int gn_shengyin, int gn_zhendong, int gn_tanchuang,
                           int gn_only_faved, int push_on_fav, int display_half_handicap, int display_corner_on_timeline,
                           int display_name, int push_on_qiangdui_lose, int push_on_corner) {
        super(context);
        _context = context;
        _token = token;
        _race_sort_by = race_sort_by;
        _goal_notice_shengyin = gn_shengyin;
        _goal_notice_zhendong = gn_zhendong;
        _goal_notice_tanchuang = gn_tanchuang;
        _goal_notice_only_faved = gn_only_faved;
        _push_on_fav = push_on_fav;
        _display_half_handicap = display_half_handicap;
        _display_corner_on_timeline = display_corner_on_timeline;
        _display_name = display_name;
        _push_on_qiangdui_lose = push_on_qiangdui_lose;
        _push_on_corner = push_on_corner;

        _url += "v3/user/settings/";                //添加url
    }

    @Override
    public JSONObject DoBeforeSendData() {
        _requestJson = new JSONObject();
        try {
            _requestJson.put("token", _token);
            _requestJson.put("race_sort_by", _race_sort_by);
            _requestJson.put("goal_notice_shengyin", _goal_notice_shengyin);
            _requestJson.put("goal_notice_zhendong", _goal_notice_zhendong);
            _requestJson.put("goal_notice_tanchuang", _goal_notice_tanchuang);
            _requestJson.put("goal_notice_only_faved", _goal_notice_only_faved);
            _requestJson.put("push_on_fav", _push_on_fav);
            _requestJson.put("display_half_handicap", _display_half_handicap);
            _requestJson.put("display_corner_on_timeline", _display_corner_on_timeline);
            // display_name is sent one lower than the value held here, while the local save below
            // gets the unshifted value. For example, a held value of 2 is sent as 1 and stored
            // locally as 2.
            _requestJson.put("display_name", _display_name - 1);
            _requestJson.put("push_on_qiangdui_lose", _push_on_qiangdui_lose);
            _requestJson.put("push_on_corner", _push_on_corner);
        } catch (Exception ex) {
        }

        return _requestJson;
    }

    @Override
    public ResultPacket DoResponseData(String data) {
        ResultPacket rs = new ResultPacket();

        try {
            JSONObject jobject = new JSONObject(data);
            int status = jobject.getInt("status");
            // The local save runs only on status 200; an error status skips it and returns code
            // 99. An exception thrown by the save itself is also caught below and reported as
            // ConnectException.
            if (status != 200) {
                rs.setIsError(true);
                rs.setResultCode("99");
                rs.setDescription(AndroidUtils.getJsonString(jobject, "error", ""));
            } else {
                //获取结束
                MarketUtils.UserSettings(_context, _race_sort_by, _goal_notice_shengyin, _goal_notice_zhendong, _goal_notice_tanchuang,
                        _goal_notice_only_faved, _push_on_fav, _display_half_handicap,
                        _display_corner_on_timeline, _display_name, _push_on_qiangdui_lose, _push_on_corner);
            }
        } catch (Exception ex) {
            rs.setIsError(true);
            rs.setResultCode("99");
            rs.setDescription("ConnectException");
        }

        return rs;
    }
}

package com.jalvevik.dszuqiu.net2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * <p>Description  : SettingRequest.</p>
 * <p/>
 * <p>用户设置.</p>
 */

public class SettingRequest extends BaseRequest<Void> {

    public static final String TAG = "SettingRequest";
    /**
     * The context and the raw setting values are kept so they can be saved locally once the server
     * accepts them.
     */
    private Context _context;
    private int _race_sort_by, _goal_notice_shengyin, _goal_notice_zhendong, _goal_notice_tanchuang, _goal_notice_only_faved,
                _push_on_fav, _display_half_handicap, _display_corner_on_timeline, _display_name, _push_on_qiangdui_lose,
                _push_on_corner, _ignore_laba_comment;

    private Map<String, String> mQueryParams;

    /**
     * Creates a new request.
     *  @param context                    the context
     * @param token                      the current access token
     * @param race_sort_by               the sort type of football list
     * @param goal_notice_shengyin       the setting of goal notification sound
     * @param goal_notice_zhendong       the setting of goal notification vibration
     * @param goal_notice_tanchuang      the setting of goal notification dialog
     * @param goal_notice_only_faved     the setting of goal notification only for faved teams
     * @param push_on_fav                the setting of notification for faved matches
     * @param display_half_handicap      the setting of displaying half handicap
     * @param display_corner_on_timeline the setting of displaying corner on timeline
     * @param display_name               the setting of displaying name
     * @param push_on_qiangdui_lose      the setting of notification when a strong team loses
     * @param push_on_corner             the setting of notification for a corner
     * @param ignore_laba_comment        the setting of ignoring comment of laba
     * @param listener                       the listener for response
     * @param errorListener the error listener, or null to ignore errors
     */
    public SettingRequest(Context context, String token, int race_sort_by,
                          int goal_notice_shengyin, int goal_notice_zhendong, int goal_notice_tanchuang, int goal_notice_only_faved,
                          int push_on_fav, int display_half_handicap, int display_corner_on_timeline, int display_name,
                          int push_on_qiangdui_lose, int push_on_corner, int ignore_laba_comment,
                          Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);

        _context = context;
        _race_sort_by = race_sort_by;
        _goal_notice_shengyin = goal_notice_shengyin;
        _goal_notice_zhendong = goal_notice_zhendong;
        _goal_notice_tanchuang = goal_notice_tanchuang;
        _goal_notice_only_faved = goal_notice_only_faved;
        _push_on_fav = push_on_fav;
        _display_half_handicap = display_half_handicap;
        _display_corner_on_timeline = display_corner_on_timeline;
        _display_name = display_name;
        _push_on_qiangdui_lose = push_on_qiangdui_lose;
        _push_on_corner = push_on_corner;
        _ignore_laba_comment = ignore_laba_comment;

        // There are thirteen keys: the token plus the twelve settings.
        mQueryParams = new ArrayMap<>(13);
        mQueryParams.put("token", token);
        mQueryParams.put("race_sort_by", String.valueOf(race_sort_by));
        mQueryParams.put("goal_notice_shengyin", String.valueOf(goal_notice_shengyin));
        mQueryParams.put("goal_notice_zhendong", String.valueOf(goal_notice_zhendong));
        mQueryParams.put("goal_notice_tanchuang", String.valueOf(goal_notice_tanchuang));
        mQueryParams.put("goal_notice_only_faved", String.valueOf(goal_notice_only_faved));
        mQueryParams.put("push_on_fav", String.valueOf(push_on_fav));
        mQueryParams.put("display_half_handicap", String.valueOf(display_half_handicap));
        mQueryParams.put("display_corner_on_timeline", String.valueOf(display_corner_on_timeline));
        // Only display_name is shifted down by one for the server, e.g. 2 is sent as "1". The
        // unshifted value stays in _display_name and is what gets saved locally. Changing one side
        // alone makes the two disagree.
        mQueryParams.put("display_name", String.valueOf(display_name - 1));
        mQueryParams.put("push_on_qiangdui_lose", String.valueOf(push_on_qiangdui_lose));
        mQueryParams.put("push_on_corner", String.valueOf(push_on_corner));
        mQueryParams.put("ignore_laba_comment", String.valueOf(ignore_laba_comment));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/settings";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String json, JSONObject objJson) {
        ResultPacket resultPacket = new ResultPacket();
        try {
            // On a status other than 200, nothing is saved locally and the server's "error" text
            // is returned.
            if (objJson.getInt("status") != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(objJson, "error", ""));
                return Response.error(new ResultError(resultPacket));
            }
            // —— 保存设置信息
            MarketUtils.UserSettings(_context, _race_sort_by, _goal_notice_shengyin, _goal_notice_zhendong,
                    _goal_notice_tanchuang, _goal_notice_only_faved, _push_on_fav, _display_half_handicap,
                    _display_corner_on_timeline, _display_name, _push_on_qiangdui_lose, _push_on_corner,
                    _ignore_laba_comment);
            return Response.success(new BaseResponse<Void>(resultPacket, null), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}

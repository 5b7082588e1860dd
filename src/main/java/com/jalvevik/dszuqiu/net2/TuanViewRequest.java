/*
 * Builds a GET request for one tuan's detail view and turns the JSON reply into a TuanViewInfo.
 * The constructor fixes the token and tuan_id query parameters. getQueryParams returns them, and
 * getApiPath supplies the path. parseNetworkResponse checks status, then reads the tuan object
 * with its ended_qi and user, and walks the qi array, sorting each entry by time_status into a
 * next-period slot, a current-period slot or a history list. Match entries under jc are parsed
 * only in the first two cases, and each one is stamped with the user_tuanzhang photo, id and name.
 * Any exception while parsing becomes an error response with result code 99.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.RaceInfo;
import com.jalvevik.dszuqiu.model.TuanViewInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuan_Qi;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclass of BaseRequest typed to TuanViewInfo. It supplies the API path, the query map and the
 * conversion of the reply into that model. The listener passed to super expects
 * BaseResponse<TuanViewInfo>, which is the type parseNetworkResponse wraps on success.
 */
public class TuanViewRequest extends BaseRequest<TuanViewInfo> {
    /**
     * Set as the Volley request tag in the constructor, so RequestQueue.cancelAll(TAG) cancels
     * every pending request of this class at once.
     */
    public static final String TAG = "TuanViewRequest";
    /**
     * Built once in the constructor and never reassigned. getQueryParams returns this same map
     * object, not a copy.
     */
    private Map<String, String> mQueryParams;

    /**
     * Always issues a GET. tuan_id is turned into its decimal string, so 42 becomes "42". token is
     * stored exactly as given.
     */
    public TuanViewRequest(String token, int tuan_id, Response.Listener<BaseResponse<TuanViewInfo>> listener, Response.ErrorListener error) {
        super(Method.GET, listener, error);
        // Tagging here, before the request is queued, is what lets a cancel by TAG find it.
        this.setTag(TAG);
        // The initial capacity of 2 matches the two keys put just below.
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("tuan_id", String.valueOf(tuan_id));
    }

    /**
     * Fixed relative path with no leading slash. The token and tuan_id values are not part of it;
     * they travel separately through getQueryParams.
     */
    @NonNull
    @Override
    protected String getApiPath() {
        return "v7/tuan/view";
    }

    /**
     * Returns the map filled in the constructor, holding exactly the keys token and tuan_id.
     */
    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    /**
     * jsonObject is the reply's top-level object, and response is used only for its cache headers.
     * A status other than 200 yields an error that carries the server's error text. Otherwise the
     * whole tree is copied into a new TuanViewInfo and returned as a success. Every AndroidUtils
     * getter is given a default of 0 or an empty string. Anything thrown inside the try lands in
     * the catch, which turns it into an error with the description ConnectException.
     */
    @Override
    protected Response<BaseResponse<TuanViewInfo>> parseNetworkResponse(NetworkResponse response,
                                                                        String data,
                                                                        JSONObject jsonObject) {
        // Shared by both outcomes. On success it goes out inside BaseResponse without any setter
        // called on it. On failure it is marked as an error, given code 99 and a description, and
        // wrapped in ResultError.
        ResultPacket result = new ResultPacket();
        // Filled in step by step below, but it reaches a caller only on the success path. An
        // exception partway through discards it.
        TuanViewInfo tuanViewInfo = new TuanViewInfo();
        // Assigned on each of the three paths (bad status, success, exception), so the single
        // return at the end always has a value.
        Response parsedResponse;
        try {
            // org.json getInt throws when status is absent or not numeric. That throw goes to the
            // catch below, not to this status branch.
            int errorCode = jsonObject.getInt("status");
            // Only exactly 200 counts as success. For example, status 401 comes here, and the
            // server's error string, or an empty string if there is none, becomes the description.
            if (errorCode != 200) {
                result.setIsError(true);
                // Code 99 is also used by the catch block. Only the description tells a
                // server-reported error from a parse failure.
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                // Response.error takes a VolleyError, so ResultError is one, and it carries result
                // to the error side.
                parsedResponse = Response.error(new ResultError(result));
            } else {
                // tuan holds the summary fields read next, plus the ended_qi, user and qi parts
                // handled further down.
                JSONObject tuan = AndroidUtils.getJsonObject(jsonObject, "tuan");
                ZhuanJiaTuanInfo zhuanjiatuanInfo = new ZhuanJiaTuanInfo();
                zhuanjiatuanInfo.id = AndroidUtils.getJsonInt(tuan, "id", 0);
                zhuanjiatuanInfo.name = AndroidUtils.getJsonString(tuan, "name", "");
                zhuanjiatuanInfo.cover_image = AndroidUtils.getJsonString(tuan, "cover_image", "");
                zhuanjiatuanInfo.desc = AndroidUtils.getJsonString(tuan, "desc", "");
                zhuanjiatuanInfo.rules = AndroidUtils.getJsonString(tuan, "rules", "");
                // Numeric fields such as yinglilv and the counters below fall back to the default
                // argument of 0 passed to the getter.
                zhuanjiatuanInfo.yinglilv = AndroidUtils.getJsonDouble(tuan, "yinglilv", 0);
                zhuanjiatuanInfo.buy_count = AndroidUtils.getJsonInt(tuan, "buy_count", 0);
                zhuanjiatuanInfo.view_times = AndroidUtils.getJsonInt(tuan, "view_times", 0);
                zhuanjiatuanInfo.liansheng_num = AndroidUtils.getJsonInt(tuan, "liansheng_num", 0);
                // sheng_num is read as a string, unlike the numeric counters just above it.
                zhuanjiatuanInfo.sheng_num = AndroidUtils.getJsonString(tuan, "sheng_num", "");

                // Only yinglilv is taken from ended_qi. It is stored as yinglilv_shangqi, so it
                // sits beside the tuan's own yinglilv read earlier.
                JSONObject ended_qi = AndroidUtils.getJsonObject(tuan, "ended_qi");
                zhuanjiatuanInfo.yinglilv_shangqi = AndroidUtils.getJsonDouble(ended_qi, "yinglilv", 0);

                // This object becomes user_tuanzhang. Its user_id key maps to userid and its
                // photo_url key maps to photo.
                JSONObject user = AndroidUtils.getJsonObject(tuan, "user");
                UserInfo userInfo = new UserInfo();
                userInfo.userid = AndroidUtils.getJsonInt(user, "user_id", 0);
                userInfo.username = AndroidUtils.getJsonString(user, "username", "");
                userInfo.photo = AndroidUtils.getJsonString(user, "photo_url", "");
                userInfo.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);

                // Must be set before the qi loop. Each parsed jc entry copies photo, userid and
                // username from user_tuanzhang, and reading them through a null field would throw
                // and send the whole reply to the catch.
                zhuanjiatuanInfo.user_tuanzhang = userInfo;
                // Attached before the loop, but it is the same object the loop fills, so the next
                // and current periods written below still show up through tuanViewInfo.
                tuanViewInfo.zhuanjiatuanInfo = zhuanjiatuanInfo;
                // Each qi element is routed by its time_status. A value of 0 fills the next-period
                // slot and jingcaiVec_xiayiqi. A value of 1 fills the current-period slot and
                // jingcaiVec_dangqianqi. A value of 2 appends to tuan_qi_lishiVec. Any other value
                // is skipped entirely.
                JSONArray qi = AndroidUtils.getJsonArray(tuan, "qi");
                // All three lists start empty. If no qi entry matches a branch, tuanViewInfo still
                // gets empty, non-null vectors.
                Vector<JingCaiInfo> jingcaiVec_dangqianqi = new Vector<JingCaiInfo>();
                Vector<JingCaiInfo> jingcaiVec_xiayiqi = new Vector<JingCaiInfo>();
                Vector<ZhuanJiaTuan_Qi> tuan_qi_lishiVec = new Vector<ZhuanJiaTuan_Qi>();

                // Walks qi in array order. getJSONObject throws if an element is not an object,
                // and that aborts the whole parse into the error path.
                for (int i = 0; i < qi.length(); i++) {
                    JSONObject subJsonObject = qi.getJSONObject(i);
                    // The default of 0 given here means an entry without time_status takes the
                    // same branch as an explicit 0.
                    int time_status = AndroidUtils.getJsonInt(subJsonObject, "time_status", 0);
                    // If several entries have time_status 0, each one overwrites
                    // zhuanjiatuan_next, while the jc items of all of them accumulate in
                    // jingcaiVec_xiayiqi.
                    if (time_status == 0) {//下期
                        ZhuanJiaTuan_Qi zhuanjiatuan_next = new ZhuanJiaTuan_Qi();
                        zhuanjiatuan_next.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                        zhuanjiatuan_next.tuan_id = AndroidUtils.getJsonInt(subJsonObject, "tuan_id", 0);
                        // The value is treated as seconds: 28800 is subtracted, then the result is
                        // multiplied by 1000 for Date. For example, 1500028800 becomes 1500000000
                        // and then 1500000000000 ms, which is formatted in the device's default
                        // time zone and locale. Only exactly 0 gives an empty string.
                        long time = AndroidUtils.getJsonLong(subJsonObject, "start_time", 0);
                        if (time == 0){
                            zhuanjiatuan_next.start_time = "";
                        }else {
                            // The same pattern and 28800 offset are written out again for
                            // end_time, add_time and race_time in every branch of this method.
                            // They are separate copies, so editing one leaves the others as they
                            // were.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Date dt = new Date((time - 28800) * 1000);
                            zhuanjiatuan_next.start_time = sdf.format(dt);
                        }

                        // time is reused for end_time, and later for add_time and race_time inside
                        // the jc loop. Each read replaces the previous value before it is tested
                        // against 0.
                        time = AndroidUtils.getJsonLong(subJsonObject, "end_time", 0);
                        if (time == 0){
                            zhuanjiatuan_next.end_time = "";
                        }else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Date dt = new Date((time - 28800) * 1000);
                            zhuanjiatuan_next.end_time = sdf.format(dt);
                        }
                        zhuanjiatuan_next.qishu = AndroidUtils.getJsonString(subJsonObject, "qishu", "");
                        zhuanjiatuan_next.shoufei_qiubi = AndroidUtils.getJsonInt(subJsonObject, "shoufei_qiubi", 0);
                        zhuanjiatuan_next.yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "yinglilv", 0);
                        zhuanjiatuan_next.shenglv = AndroidUtils.getJsonDouble(subJsonObject, "shenglv", 0);
                        // time_status is read again from the same key, so it always matches the
                        // branch that was taken.
                        zhuanjiatuan_next.time_status = AndroidUtils.getJsonInt(subJsonObject, "time_status", 0);
                        zhuanjiatuan_next.is_bought = AndroidUtils.getJsonInt(subJsonObject, "is_bought", 0);
                        zhuanjiatuan_next.buy_count = AndroidUtils.getJsonInt(subJsonObject, "buy_count", 0);
                        zhuanjiatuan_next.min_jc_num = AndroidUtils.getJsonInt(subJsonObject, "min_jc_num", 0);
                        zhuanjiatuan_next.no_refund_on_lose = AndroidUtils.getJsonInt(subJsonObject, "no_refund_on_lose", 0);
                        // This method only ever sets have_next to true. It stays false when no qi
                        // entry has time_status 0.
                        zhuanjiatuanInfo.zhuanjiatuan_next = zhuanjiatuan_next;
                        zhuanjiatuanInfo.have_next = true;
                        // Each element of this period's jc array becomes one JingCaiInfo, appended
                        // to jingcaiVec_xiayiqi in array order.
                        JSONArray jc = AndroidUtils.getJsonArray(subJsonObject, "jc");
                        for (int j = 0; j < jc.length(); j++) {
                            JSONObject subObject = jc.getJSONObject(j);
                            JingCaiInfo model = new JingCaiInfo();
                            model.id = AndroidUtils.getJsonInt(subObject, "id", 0);
                            model.race_id = AndroidUtils.getJsonInt(subObject, "race_id", 0);
                            model.type = AndroidUtils.getJsonString(subObject, "type", "");
                            model.pankou = AndroidUtils.getJsonString(subObject, "pankou", "");
                            model.peilv = AndroidUtils.getJsonDouble(subObject, "peilv", 0);
                            // The JSON key all_peilv feeds the peilv_all field, while peilv above
                            // is read as a double.
                            model.peilv_all = AndroidUtils.getJsonString(subObject, "all_peilv", "");
                            model.yazhu = AndroidUtils.getJsonString(subObject, "yazhu", "");
                            model.yazhu_coin = AndroidUtils.getJsonInt(subObject, "yazhu_coin", 0);
                            model.shoufei_coin = AndroidUtils.getJsonInt(subObject, "shoufei_coin", 0);
                            model.jieguo = AndroidUtils.getJsonString(subObject, "jieguo", "");
                            model.reason = AndroidUtils.getJsonString(subObject, "reason", "");
                            model.is_hide_type = AndroidUtils.getJsonInt(subObject, "is_hide_type", 0);

                            // add_time uses the same zero-means-empty rule and the same
                            // minus-28800 conversion as the period times.
                            time = AndroidUtils.getJsonLong(subObject, "add_time", 0);
                            if (time == 0){
                                model.add_time = "";
                            }else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 28800) * 1000);
                                model.add_time = sdf.format(dt);
                            }

                            // Set to 1 for every jc entry in both the time_status 0 and
                            // time_status 1 branches. Nothing in the reply is consulted for it.
                            model.can_view_jingcai = 1;
                            JSONObject race = AndroidUtils.getJsonObject(subObject, "race");
                            // race.id replaces the race_id that was read from the jc entry itself
                            // a few lines above.
                            model.race_id = AndroidUtils.getJsonInt(race, "id", 0);
                            model.status = AndroidUtils.getJsonString(race, "status", "");
                            // host and guest each give three name variants: name, standard_name
                            // and sb_name. league adds short_name, an id and country_id.
                            JSONObject host = AndroidUtils.getJsonObject(race, "host");
                            model.hostName = AndroidUtils.getJsonString(host, "name", "");
                            model.hostName_st = AndroidUtils.getJsonString(host, "standard_name", "");
                            model.hostName_sb = AndroidUtils.getJsonString(host, "sb_name", "");
                            JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
                            model.guestName = AndroidUtils.getJsonString(guest, "name", "");
                            model.guestName_st = AndroidUtils.getJsonString(guest, "standard_name", "");
                            model.guestName_sb = AndroidUtils.getJsonString(guest, "sb_name", "");
                            JSONObject league = AndroidUtils.getJsonObject(race, "league");
                            model.leagueId = AndroidUtils.getJsonInt(league, "id", 0);
                            model.leagueName = AndroidUtils.getJsonString(league, "name", "");
                            model.leagueName_standard = AndroidUtils.getJsonString(league, "standard_name", "");
                            model.leagueName_sb = AndroidUtils.getJsonString(league, "sb_name", "");
                            model.leagueName_short = AndroidUtils.getJsonString(league, "short_name", "");
                            model.country_id = AndroidUtils.getJsonInt(league, "country_id", 0);
                            // Same conversion rule again. For example, a race_time of 28800 gives
                            // Date(0) before formatting, and 0 gives an empty string.
                            time = AndroidUtils.getJsonLong(race, "race_time", 0);
                            if (time == 0){
                                model.raceTime = "";
                            }else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 28800) * 1000);
                                model.raceTime = sdf.format(dt);
                            }

                            // race_half and race_end are each copied into their own RaceInfo with
                            // the same ten host_ and guest_ counters, all defaulting to 0.
                            JSONObject race_half = AndroidUtils.getJsonObject(race, "race_half");
                            RaceInfo raceInfo_half = new RaceInfo();
                            raceInfo_half.host_goal = AndroidUtils.getJsonInt(race_half, "host_goal", 0);
                            raceInfo_half.host_corner = AndroidUtils.getJsonInt(race_half, "host_corner", 0);
                            raceInfo_half.host_yellowcard = AndroidUtils.getJsonInt(race_half, "host_yellowcard", 0);
                            raceInfo_half.host_redcard = AndroidUtils.getJsonInt(race_half, "host_redcard", 0);
                            raceInfo_half.host_penalty = AndroidUtils.getJsonInt(race_half, "host_penalty", 0);
                            raceInfo_half.guest_goal = AndroidUtils.getJsonInt(race_half, "guest_goal", 0);
                            raceInfo_half.guest_corner = AndroidUtils.getJsonInt(race_half, "guest_corner", 0);
                            raceInfo_half.guest_yellowcard = AndroidUtils.getJsonInt(race_half, "guest_yellowcard", 0);
                            raceInfo_half.guest_redcard = AndroidUtils.getJsonInt(race_half, "guest_redcard", 0);
                            raceInfo_half.guest_penalty = AndroidUtils.getJsonInt(race_half, "guest_penalty", 0);
                            model.race_half = raceInfo_half;
                            JSONObject race_end = AndroidUtils.getJsonObject(race, "race_end");
                            RaceInfo raceInfo_end = new RaceInfo();
                            raceInfo_end.host_goal = AndroidUtils.getJsonInt(race_end, "host_goal", 0);
                            raceInfo_end.host_corner = AndroidUtils.getJsonInt(race_end, "host_corner", 0);
                            raceInfo_end.host_yellowcard = AndroidUtils.getJsonInt(race_end, "host_yellowcard", 0);
                            raceInfo_end.host_redcard = AndroidUtils.getJsonInt(race_end, "host_redcard", 0);
                            raceInfo_end.host_penalty = AndroidUtils.getJsonInt(race_end, "host_penalty", 0);
                            raceInfo_end.guest_goal = AndroidUtils.getJsonInt(race_end, "guest_goal", 0);
                            raceInfo_end.guest_corner = AndroidUtils.getJsonInt(race_end, "guest_corner", 0);
                            raceInfo_end.guest_yellowcard = AndroidUtils.getJsonInt(race_end, "guest_yellowcard", 0);
                            raceInfo_end.guest_redcard = AndroidUtils.getJsonInt(race_end, "guest_redcard", 0);
                            raceInfo_end.guest_penalty = AndroidUtils.getJsonInt(race_end, "guest_penalty", 0);
                            model.race_end = raceInfo_end;
                            // Copies the user_tuanzhang photo, userid and username onto each
                            // entry. This relies on the assignment made before the loop.
                            model.photo_url = zhuanjiatuanInfo.user_tuanzhang.photo;
                            model.user_id = zhuanjiatuanInfo.user_tuanzhang.userid;
                            model.username = zhuanjiatuanInfo.user_tuanzhang.username;
                            // Appended in jc array order, after every field of the entry has been
                            // filled.
                            jingcaiVec_xiayiqi.add(model);
                        }
                    } else if (time_status == 1) {//当前期
                        // Reached for time_status 1. Parsed like the 0 branch, but into
                        // zhuanjiatuan_dangqian and jingcaiVec_dangqianqi, and this branch also
                        // reads total_jc.
                        ZhuanJiaTuan_Qi zhuanjiatuan_dangqian = new ZhuanJiaTuan_Qi();

                        zhuanjiatuan_dangqian.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                        zhuanjiatuan_dangqian.tuan_id = AndroidUtils.getJsonInt(subJsonObject, "tuan_id", 0);
                        // A fresh local time, declared separately from the one in the time_status
                        // 0 branch because each branch has its own block scope.
                        long time = AndroidUtils.getJsonLong(subJsonObject, "start_time", 0);
                        if (time == 0){
                            zhuanjiatuan_dangqian.start_time = "";
                        }else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Date dt = new Date((time - 28800) * 1000);
                            zhuanjiatuan_dangqian.start_time = sdf.format(dt);
                        }

                        time = AndroidUtils.getJsonLong(subJsonObject, "end_time", 0);
                        if (time == 0){
                            zhuanjiatuan_dangqian.end_time = "";
                        }else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Date dt = new Date((time - 28800) * 1000);
                            zhuanjiatuan_dangqian.end_time = sdf.format(dt);
                        }
                        zhuanjiatuan_dangqian.qishu = AndroidUtils.getJsonString(subJsonObject, "qishu", "");
                        zhuanjiatuan_dangqian.shoufei_qiubi = AndroidUtils.getJsonInt(subJsonObject, "shoufei_qiubi", 0);
                        zhuanjiatuan_dangqian.yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "yinglilv", 0);
                        zhuanjiatuan_dangqian.shenglv = AndroidUtils.getJsonDouble(subJsonObject, "shenglv", 0);
                        zhuanjiatuan_dangqian.time_status = AndroidUtils.getJsonInt(subJsonObject, "time_status", 0);
                        zhuanjiatuan_dangqian.is_bought = AndroidUtils.getJsonInt(subJsonObject, "is_bought", 0);
                        zhuanjiatuan_dangqian.buy_count = AndroidUtils.getJsonInt(subJsonObject, "buy_count", 0);
                        zhuanjiatuan_dangqian.min_jc_num = AndroidUtils.getJsonInt(subJsonObject, "min_jc_num", 0);
                        zhuanjiatuan_dangqian.total_jc = AndroidUtils.getJsonInt(subJsonObject, "total_jc", 0);
                        zhuanjiatuan_dangqian.no_refund_on_lose = AndroidUtils.getJsonInt(subJsonObject, "no_refund_on_lose", 0);
                        // A later time_status 1 entry would replace this slot. have_dangqian, once
                        // set to true here, is never reset within this method.
                        zhuanjiatuanInfo.zhuanjiatuan_dangqian = zhuanjiatuan_dangqian;
                        zhuanjiatuanInfo.have_dangqian = true;
                        JSONArray jc = AndroidUtils.getJsonArray(subJsonObject, "jc");

                        // Mirrors the jc loop of the time_status 0 branch field for field. The two
                        // are separate copies, so an edit to one does not reach the other.
                        for (int j = 0; j < jc.length(); j++) {
                            JSONObject subObject = jc.getJSONObject(j);
                            JingCaiInfo model = new JingCaiInfo();
                            model.id = AndroidUtils.getJsonInt(subObject, "id", 0);
                            model.race_id = AndroidUtils.getJsonInt(subObject, "race_id", 0);
                            model.type = AndroidUtils.getJsonString(subObject, "type", "");
                            model.pankou = AndroidUtils.getJsonString(subObject, "pankou", "");
                            model.peilv = AndroidUtils.getJsonDouble(subObject, "peilv", 0);
                            model.peilv_all = AndroidUtils.getJsonString(subObject, "all_peilv", "");
                            model.yazhu = AndroidUtils.getJsonString(subObject, "yazhu", "");
                            model.yazhu_coin = AndroidUtils.getJsonInt(subObject, "yazhu_coin", 0);
                            model.shoufei_coin = AndroidUtils.getJsonInt(subObject, "shoufei_coin", 0);
                            model.jieguo = AndroidUtils.getJsonString(subObject, "jieguo", "");
                            model.reason = AndroidUtils.getJsonString(subObject, "reason", "");
                            model.is_hide_type = AndroidUtils.getJsonInt(subObject, "is_hide_type", 0);

                            time = AndroidUtils.getJsonLong(subObject, "add_time", 0);
                            if (time == 0){
                                model.add_time = "";
                            }else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 28800) * 1000);
                                model.add_time = sdf.format(dt);
                            }

                            model.can_view_jingcai = 1;
                            JSONObject race = AndroidUtils.getJsonObject(subObject, "race");
                            // As in the other branch, race.id overwrites the race_id read from the
                            // jc entry.
                            model.race_id = AndroidUtils.getJsonInt(race, "id", 0);
                            model.status = AndroidUtils.getJsonString(race, "status", "");
                            JSONObject host = AndroidUtils.getJsonObject(race, "host");
                            model.hostName = AndroidUtils.getJsonString(host, "name", "");
                            model.hostName_st = AndroidUtils.getJsonString(host, "standard_name", "");
                            model.hostName_sb = AndroidUtils.getJsonString(host, "sb_name", "");
                            JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
                            model.guestName = AndroidUtils.getJsonString(guest, "name", "");
                            model.guestName_st = AndroidUtils.getJsonString(guest, "standard_name", "");
                            model.guestName_sb = AndroidUtils.getJsonString(guest, "sb_name", "");
                            JSONObject league = AndroidUtils.getJsonObject(race, "league");
                            model.leagueId = AndroidUtils.getJsonInt(league, "id", 0);
                            model.leagueName = AndroidUtils.getJsonString(league, "name", "");
                            model.leagueName_standard = AndroidUtils.getJsonString(league, "standard_name", "");
                            model.leagueName_sb = AndroidUtils.getJsonString(league, "sb_name", "");
                            model.leagueName_short = AndroidUtils.getJsonString(league, "short_name", "");
                            model.country_id = AndroidUtils.getJsonInt(league, "country_id", 0);
                            time = AndroidUtils.getJsonLong(race, "race_time", 0);
                            if (time == 0){
                                model.raceTime = "";
                            }else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 28800) * 1000);
                                model.raceTime = sdf.format(dt);
                            }

                            JSONObject race_half = AndroidUtils.getJsonObject(race, "race_half");
                            RaceInfo raceInfo_half = new RaceInfo();
                            raceInfo_half.host_goal = AndroidUtils.getJsonInt(race_half, "host_goal", 0);
                            raceInfo_half.host_corner = AndroidUtils.getJsonInt(race_half, "host_corner", 0);
                            raceInfo_half.host_yellowcard = AndroidUtils.getJsonInt(race_half, "host_yellowcard", 0);
                            raceInfo_half.host_redcard = AndroidUtils.getJsonInt(race_half, "host_redcard", 0);
                            raceInfo_half.host_penalty = AndroidUtils.getJsonInt(race_half, "host_penalty", 0);
                            raceInfo_half.guest_goal = AndroidUtils.getJsonInt(race_half, "guest_goal", 0);
                            raceInfo_half.guest_corner = AndroidUtils.getJsonInt(race_half, "guest_corner", 0);
                            raceInfo_half.guest_yellowcard = AndroidUtils.getJsonInt(race_half, "guest_yellowcard", 0);
                            raceInfo_half.guest_redcard = AndroidUtils.getJsonInt(race_half, "guest_redcard", 0);
                            raceInfo_half.guest_penalty = AndroidUtils.getJsonInt(race_half, "guest_penalty", 0);
                            model.race_half = raceInfo_half;
                            JSONObject race_end = AndroidUtils.getJsonObject(race, "race_end");
                            RaceInfo raceInfo_end = new RaceInfo();
                            raceInfo_end.host_goal = AndroidUtils.getJsonInt(race_end, "host_goal", 0);
                            raceInfo_end.host_corner = AndroidUtils.getJsonInt(race_end, "host_corner", 0);
                            raceInfo_end.host_yellowcard = AndroidUtils.getJsonInt(race_end, "host_yellowcard", 0);
                            raceInfo_end.host_redcard = AndroidUtils.getJsonInt(race_end, "host_redcard", 0);
                            raceInfo_end.host_penalty = AndroidUtils.getJsonInt(race_end, "host_penalty", 0);
                            raceInfo_end.guest_goal = AndroidUtils.getJsonInt(race_end, "guest_goal", 0);
                            raceInfo_end.guest_corner = AndroidUtils.getJsonInt(race_end, "guest_corner", 0);
                            raceInfo_end.guest_yellowcard = AndroidUtils.getJsonInt(race_end, "guest_yellowcard", 0);
                            raceInfo_end.guest_redcard = AndroidUtils.getJsonInt(race_end, "guest_redcard", 0);
                            raceInfo_end.guest_penalty = AndroidUtils.getJsonInt(race_end, "guest_penalty", 0);
                            model.race_end = raceInfo_end;
                            // Same user_tuanzhang stamping as in the next-period list, so rows in
                            // both lists carry identical user fields.
                            model.photo_url = zhuanjiatuanInfo.user_tuanzhang.photo;
                            model.user_id = zhuanjiatuanInfo.user_tuanzhang.userid;
                            model.username = zhuanjiatuanInfo.user_tuanzhang.username;
                            // Appended in jc array order. jingcaiVec_dangqianqi collects the items
                            // of every time_status 1 entry.
                            jingcaiVec_dangqianqi.add(model);
                        }
                    } else if (time_status == 2) {//过期qi
                        // Reached for time_status 2. Only the period header is kept, and its jc
                        // array is not read, so history entries bring no JingCaiInfo items. This
                        // branch reads total_jc and min_jc_num but not no_refund_on_lose.
                        ZhuanJiaTuan_Qi tempModel = new ZhuanJiaTuan_Qi();

                        tempModel.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                        tempModel.tuan_id = AndroidUtils.getJsonInt(subJsonObject, "tuan_id", 0);
                        // Same zero-means-empty rule and minus-28800 seconds conversion as in the
                        // other two branches.
                        long time = AndroidUtils.getJsonLong(subJsonObject, "start_time", 0);
                        if (time == 0){
                            tempModel.start_time = "";
                        }else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Date dt = new Date((time - 28800) * 1000);
                            tempModel.start_time = sdf.format(dt);
                        }

                        time = AndroidUtils.getJsonLong(subJsonObject, "end_time", 0);
                        if (time == 0){
                            tempModel.end_time = "";
                        }else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Date dt = new Date((time - 28800) * 1000);
                            tempModel.end_time = sdf.format(dt);
                        }
                        tempModel.qishu = AndroidUtils.getJsonString(subJsonObject, "qishu", "");
                        tempModel.shoufei_qiubi = AndroidUtils.getJsonInt(subJsonObject, "shoufei_qiubi", 0);
                        tempModel.yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "yinglilv", 0);
                        tempModel.shenglv = AndroidUtils.getJsonDouble(subJsonObject, "shenglv", 0);
                        tempModel.time_status = AndroidUtils.getJsonInt(subJsonObject, "time_status", 0);
                        tempModel.is_bought = AndroidUtils.getJsonInt(subJsonObject, "is_bought", 0);
                        tempModel.buy_count = AndroidUtils.getJsonInt(subJsonObject, "buy_count", 0);
                        tempModel.total_jc = AndroidUtils.getJsonInt(subJsonObject, "total_jc", 0);
                        tempModel.min_jc_num = AndroidUtils.getJsonInt(subJsonObject, "min_jc_num", 0);
                        // History entries keep the order they have in qi. Nothing here sorts them
                        // by qishu or time.
                        tuan_qi_lishiVec.add(tempModel);
                    }
                }

                // The three lists are attached only after the loop has finished, so each one holds
                // every matching entry from the whole qi array.
                tuanViewInfo.jingcaiVec_dangqianqi = jingcaiVec_dangqianqi;
                tuanViewInfo.jingcaiVec_xiayiqi = jingcaiVec_xiayiqi;
                tuanViewInfo.tuan_qi_lishiVec = tuan_qi_lishiVec;
                // On success, result (untouched) and tuanViewInfo are wrapped in BaseResponse.
                // HttpHeaderParser.parseCacheHeaders builds Volley's cache entry from the reply's
                // HTTP headers.
                parsedResponse = Response.success(new BaseResponse<TuanViewInfo>(result, tuanViewInfo), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            // This fixed text marks the parse-failure path. Since code 99 is shared with the
            // bad-status branch, it is the only thing that separates the two kinds of error.
            result.setDescription("ConnectException");
            parsedResponse = Response.error(new ResultError(result));
        }

        // Single exit point: either a success carrying tuanViewInfo or an error wrapping a
        // ResultError.
        return parsedResponse;
    }
}

/*
 * Turns one race-detail reply from the server into a RaceViewInfo model for a Volley GET request.
 * The constructor fixes the two query parameters. getApiPath and getQueryParams expose the
 * endpoint path and those parameters. parseNetworkResponse receives the reply as a JSONObject and
 * fills the model section by section: race header, league, teams, two odds summaries, scores and
 * events, lineups, odds histories, analysis blocks, videos, trend series and comments. A non-200
 * status, or any exception not caught by a section's own try block, turns the whole reply into a
 * ResultError, so a model is delivered only when every mandatory section parsed.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BaiJiaInfo;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.CornerSPInfo;
import com.jalvevik.dszuqiu.model.DaXiaoSPInfo;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.EventsgraphInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.LineupsInfo;
import com.jalvevik.dszuqiu.model.PanKouInfo;
import com.jalvevik.dszuqiu.model.RaceBefore;
import com.jalvevik.dszuqiu.model.RaceCompare;
import com.jalvevik.dszuqiu.model.RaceInfo;
import com.jalvevik.dszuqiu.model.RacePlus;
import com.jalvevik.dszuqiu.model.RaceRealtime;
import com.jalvevik.dszuqiu.model.RaceTagRate;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.RangFenSPInfo;
import com.jalvevik.dszuqiu.model.SPFBetSPInfo;
import com.jalvevik.dszuqiu.model.ShiJianFenXiInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.model.VideoInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;
import com.jalvevik.dszuqiu.utils.VLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 球赛详细信息的请求接口
 *
 */
public class RaceViewRequest extends BaseRequest<RaceViewInfo> {
    /**
     * Volley request tag, set on every instance in the constructor. Passing this same string to
     * RequestQueue.cancelAll cancels every pending race-detail request at once, whichever screen
     * queued it.
     */
    public static final String TAG="RaceViewRequest";

    /**
     * Query parameters of this request. The constructor fills this map once, and getQueryParams
     * returns the same map instance, not a copy. Anything that mutates the returned map changes
     * this request's own parameters.
     */
    private Map<String, String> mQueryParams;

    /**
     * Always issues a GET. The race id is stored as its decimal text, so 4021 becomes "4021", next
     * to the token under the keys "token" and "race_id". The ArrayMap is sized for exactly these
     * two entries; adding more only makes it grow. The tag is set here so that even a request
     * cancelled right after creation can be found by tag.
     */
    public RaceViewRequest(String token, int race_id, Response.Listener<BaseResponse<RaceViewInfo>> listener, Response.ErrorListener errorListener){
        super(Method.GET, listener, errorListener);
        this.setTag(TAG);
        this.mQueryParams =new ArrayMap<>(2);
        this.mQueryParams.put("token",token);
        this.mQueryParams.put("race_id",String.valueOf(race_id));
    }


    /**
     * Relative path of the race-detail endpoint. No query string is built here; the token and race
     * id come only from getQueryParams.
     */
    @Override
    @NonNull
    protected String getApiPath(){
        return "v9/race/view";
    }

    /**
     * Never null once the constructor has run, because the map is created unconditionally there
     * and never replaced.
     */
    @NonNull
    @Override
    public  Map<String, String> getQueryParams() {
        return mQueryParams;
    }


    /**
     * Reads the reply in a fixed order, and the order matters. A small number of sections sit in
     * their own try block: the four odds summaries, race_plus, realtime, compare and
     * shuju_compare. Every other direct JSONObject getter (getJSONObject, getLong, getJSONArray)
     * throws a JSONException when its key is missing. That exception escapes to the outer catch
     * and discards everything parsed so far. Reads through AndroidUtils helpers pass an explicit
     * fallback value instead.
     */
    @Override
    protected Response<BaseResponse<RaceViewInfo>> parseNetworkResponse(NetworkResponse response,String data,JSONObject jsonObject) {
        // The packet travels with both outcomes. On success it is handed over untouched inside the
        // BaseResponse. On failure it carries the error flag, a result code and a description
        // inside the ResultError.
        ResultPacket result = new ResultPacket();
        RaceViewInfo model=new RaceViewInfo();
        // Collects raw timestamps in seconds. It takes the add_time of the first row of each
        // non-empty odds list, in the order rangfen, half_rangfen, daxiao, half_daxiao, corner,
        // half_corner, bet, half_bet. It then takes the add_time of the last trend row when
        // has_trend is 1. Empty lists add nothing, so positions are not fixed: if rangfen is
        // empty, half_rangfen's time sits at index 0. Values are stored before the eight-hour
        // display shift, and zeros are kept.
        Vector<Long> timeVec=new Vector<>();
        try {
            // getInt throws if "status" is missing or not numeric. The outer catch then reports
            // result code "99".
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                String error= AndroidUtils.getJsonString(jsonObject,"error","");
                result.setIsError(true);
                // Only the exact error text "RACE_DELETED" maps to result code "100". Every other
                // failure status, including one with an empty or missing error field, maps to
                // "99". In both cases the server's error text becomes the description, so a
                // listener can tell a deleted race from other failures by the code alone.
                if("RACE_DELETED".equals(error)){
                    result.setResultCode("100");
                }else{
                    result.setResultCode("99");
                }
                result.setDescription(error);
                // Returning here skips all parsing, and Volley hands the ResultError to the error
                // listener instead of the success listener.
                return Response.error(new ResultError(result));
            }else{
                // The race object is mandatory. getJSONObject throws when it is absent, and the
                // whole reply then fails with code "99".
                JSONObject race=jsonObject.getJSONObject("race");
                model.id=AndroidUtils.getJsonInt(race,"id",0);
                model.status=AndroidUtils.getJsonString(race,"status","");
                model.ss=AndroidUtils.getJsonString(race,"ss","");
                model.ss_ta=AndroidUtils.getJsonInt(race,"ss_ta",0);
                // race_time is read with getLong, so it is mandatory as well; a missing or
                // non-numeric value fails the whole reply. Zero is treated as "no time" and
                // becomes empty text rather than a formatted value.
                long time=race.getLong("race_time");
                if (time==0){
                    model.race_time="";
                }else {
                    // The formatter has no time zone set, so it prints in the device's default
                    // zone; Locale.US fixes the digit and pattern symbols. The seconds value is
                    // first shifted back by 28800 seconds (eight hours), then multiplied by 1000
                    // for milliseconds. For example, 100000 becomes (100000 - 28800) * 1000 =
                    // 71200000 ms. Each conversion in this method builds its own formatter, so no
                    // formatter is shared between calls.
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                    Date dt=new Date((time-8*60*60)*1000);
                    model.race_time=sdf.format(dt);
                }

                model.focus=AndroidUtils.getJsonInt(race,"focus",0);
                // is_faved and every flag down to can_view_animate are read from the top-level
                // reply, not from race, so moving one of them into race on the server would
                // silently yield its fallback. jingcai_open is the only flag here whose fallback
                // is 1 instead of 0.
                model.is_faved=AndroidUtils.getJsonInt(jsonObject,"is_faved",0);
                model.important=AndroidUtils.getJsonInt(race,"important",0);
                model.is_started=AndroidUtils.getJsonInt(race,"is_started",0);
                model.host_pm=AndroidUtils.getJsonInt(race,"host_pm",0);
                model.guest_pm=AndroidUtils.getJsonInt(race,"guest_pm",0);
                model.is_closed=AndroidUtils.getJsonInt(race,"is_closed",0);
                model.has_inplay=AndroidUtils.getJsonInt(jsonObject,"has_inplay",0);
                model.has_inplay_comments=AndroidUtils.getJsonInt(jsonObject,"has_inplay_comments",0);
                model.is_no_comments=AndroidUtils.getJsonInt(jsonObject,"is_no_comments",0);
                model.jingcai_open=AndroidUtils.getJsonInt(jsonObject,"jingcai_open",1);
                model.is_hongbao_enabled=AndroidUtils.getJsonInt(jsonObject,"is_hongbao_enabled",0);
                model.post_laba_qiubi =AndroidUtils.getJsonInt(jsonObject,"post_laba_qiubi",0);
                model.has_shoufei_jingcai =AndroidUtils.getJsonInt(jsonObject,"has_shoufei_jingcai",0);
                model.has_animate =AndroidUtils.getJsonInt(jsonObject,"has_animate",0);
                model.can_view_animate =AndroidUtils.getJsonInt(jsonObject,"can_view_animate",0);
                // has() is true whenever the key is present, so has_baijia becomes 1 even when
                // baijia_data lacks some of the six odds, which then take the fallback 0. When the
                // key is absent, baijia_data is not assigned by this method. Readers should check
                // has_baijia before touching baijia_data.
                if(jsonObject.has("baijia_data")) {
                    BaiJiaInfo baijiaInfo=new BaiJiaInfo();
                    JSONObject baijia_data=AndroidUtils.getJsonObject(jsonObject,"baijia_data");
                    baijiaInfo.max_host_sp=AndroidUtils.getJsonDouble(baijia_data,"max_host_sp",0);
                    baijiaInfo.min_host_sp=AndroidUtils.getJsonDouble(baijia_data,"min_host_sp",0);
                    baijiaInfo.max_tie_sp =AndroidUtils.getJsonDouble(baijia_data,"max_tie_sp",0);
                    baijiaInfo.min_tie_sp=AndroidUtils.getJsonDouble(baijia_data,"min_tie_sp",0);
                    baijiaInfo.max_guest_sp=AndroidUtils.getJsonDouble(baijia_data,"max_guest_sp",0);
                    baijiaInfo.min_guest_sp=AndroidUtils.getJsonDouble(baijia_data,"min_guest_sp",0);
                    model.baijia_data=baijiaInfo;
                    model.has_baijia=1;
                }else{
                    model.has_baijia=0;
                }

                // League data comes from inside race, not from the top level. Text fields fall
                // back to empty text and numbers fall back to 0 or 0.0. The league keeps the
                // server key standard_name under the same field name, unlike the teams below.
                JSONObject league=AndroidUtils.getJsonObject(race,"league");
                LeaguesInfo leaguesInfo=new LeaguesInfo();
                leaguesInfo.id=AndroidUtils.getJsonInt(league,"id",0);
                leaguesInfo.country_id=AndroidUtils.getJsonInt(league,"country_id",0);
                leaguesInfo.name=AndroidUtils.getJsonString(league,"name","");
                leaguesInfo.standard_name=AndroidUtils.getJsonString(league,"standard_name","");
                leaguesInfo.sb_name=AndroidUtils.getJsonString(league,"sb_name","");
                leaguesInfo.short_name=AndroidUtils.getJsonString(league,"short_name","");
                leaguesInfo.initial=AndroidUtils.getJsonString(league,"initial","");
                leaguesInfo.tw_name=AndroidUtils.getJsonString(league,"tw_name","");
                leaguesInfo.tw_initial=AndroidUtils.getJsonString(league,"tw_initial","");
                leaguesInfo.en_name=AndroidUtils.getJsonString(league,"en_name","");
                leaguesInfo.en_initial=AndroidUtils.getJsonString(league,"en_initial","");
                leaguesInfo.focus=AndroidUtils.getJsonInt(league,"focus",0);
                leaguesInfo.important=AndroidUtils.getJsonInt(league,"important",0);
                leaguesInfo.focus_rate=AndroidUtils.getJsonDouble(league,"focus_rate",0);
                leaguesInfo.da_rate=AndroidUtils.getJsonDouble(league,"da_rate",0);
                leaguesInfo.xiao_rate=AndroidUtils.getJsonDouble(league,"xiao_rate",0);
                leaguesInfo.has_jifen=    AndroidUtils.getJsonInt(league,"has_jifen",0);
                model.leaguesInfo=leaguesInfo;

                // 主队信息
                JSONObject host=AndroidUtils.getJsonObject(race,"host");
                // The host and guest blocks differ only in their source object. A field added to
                // TeamInfo must be read in both. The server key standard_name lands in the model
                // field st_name for both teams.
                TeamInfo hostTeam=new TeamInfo();
                hostTeam.id=AndroidUtils.getJsonInt(host,"id",0);
                hostTeam.country_id=AndroidUtils.getJsonInt(host,"country_id",0);
                hostTeam.name=AndroidUtils.getJsonString(host,"name","");
                hostTeam.st_name=AndroidUtils.getJsonString(host,"standard_name","");
                hostTeam.sb_name=AndroidUtils.getJsonString(host,"sb_name","");
                hostTeam.initial=AndroidUtils.getJsonString(host,"initial","");
                hostTeam.tw_name=AndroidUtils.getJsonString(host,"tw_name","");
                hostTeam.tw_initial=AndroidUtils.getJsonString(host,"tw_initial","");
                hostTeam.en_name=AndroidUtils.getJsonString(host,"en_name","");
                hostTeam.en_initial=AndroidUtils.getJsonString(host,"en_initial","");
                hostTeam.focus=AndroidUtils.getJsonInt(host,"focus",0);
                hostTeam.focus_rate=AndroidUtils.getJsonDouble(host,"focus_rate",0);
                hostTeam.da_rate=AndroidUtils.getJsonDouble(host,"da_rate",0);
                hostTeam.xiao_rate=AndroidUtils.getJsonDouble(host,"xiao_rate",0);
                hostTeam.alias_id=AndroidUtils.getJsonInt(host,"alias_id",0);
                model.hostTeamInfo=hostTeam;

                // 客队信息

                JSONObject guest=AndroidUtils.getJsonObject(race,"guest");
                TeamInfo guestTeam=new TeamInfo();
                guestTeam.id=AndroidUtils.getJsonInt(guest,"id",0);
                guestTeam.country_id=AndroidUtils.getJsonInt(guest,"country_id",0);
                guestTeam.name=AndroidUtils.getJsonString(guest,"name","");
                guestTeam.st_name=AndroidUtils.getJsonString(guest,"standard_name","");
                guestTeam.sb_name=AndroidUtils.getJsonString(guest,"sb_name","");
                guestTeam.initial=AndroidUtils.getJsonString(guest,"initial","");
                guestTeam.tw_name=AndroidUtils.getJsonString(guest,"tw_name","");
                guestTeam.tw_initial=AndroidUtils.getJsonString(guest,"tw_initial","");
                guestTeam.en_name=AndroidUtils.getJsonString(guest,"en_name","");
                guestTeam.en_initial=AndroidUtils.getJsonString(guest,"en_initial","");
                guestTeam.focus=AndroidUtils.getJsonInt(guest,"focus",0);
                guestTeam.focus_rate=AndroidUtils.getJsonDouble(guest,"focus_rate",0);
                guestTeam.da_rate=AndroidUtils.getJsonDouble(guest,"da_rate",0);
                guestTeam.xiao_rate=AndroidUtils.getJsonDouble(guest,"xiao_rate",0);
                guestTeam.alias_id=AndroidUtils.getJsonInt(guest,"alias_id",0);
                model.guestTeamInfo=guestTeam;

                // 比赛标签信息

                JSONObject race_tag_rate=AndroidUtils.getJsonObject(race,"race_tag_rate");
                // Nine rates come from inside race: league, host and guest, each with a juesha, da
                // and xiao value. Every rate falls back to 0.0 when missing.
                RaceTagRate racetagrate=new RaceTagRate();
                racetagrate.league_juesha_rate=AndroidUtils.getJsonDouble(race_tag_rate,"league_juesha_rate",0.0);
                racetagrate.league_da_rate=AndroidUtils.getJsonDouble(race_tag_rate,"league_da_rate",0.0);
                racetagrate.league_xiao_rate=AndroidUtils.getJsonDouble(race_tag_rate,"league_xiao_rate",0.0);
                racetagrate.host_juesha_rate=AndroidUtils.getJsonDouble(race_tag_rate,"host_juesha_rate",0.0);
                racetagrate.host_da_rate=AndroidUtils.getJsonDouble(race_tag_rate,"host_da_rate",0.0);
                racetagrate.host_xiao_rate=AndroidUtils.getJsonDouble(race_tag_rate,"host_xiao_rate",0.0);
                racetagrate.guest_juesha_rate=AndroidUtils.getJsonDouble(race_tag_rate,"guest_juesha_rate",0.0);
                racetagrate.guest_da_rate=AndroidUtils.getJsonDouble(race_tag_rate,"guest_da_rate",0.0);
                racetagrate.guest_xiao_rate=AndroidUtils.getJsonDouble(race_tag_rate,"guest_xiao_rate",0.0);
                model.racetagrate=racetagrate;

                // 盘口赔率

                JSONObject race_start=AndroidUtils.getJsonObject(race,"race_start");
                try {
                    PanKouInfo panKouInfo_full=new PanKouInfo();
                    // Handicap texts fall back to "-" and odds fall back to 0.0. The hrf/hdx/hcb
                    // triplets pair each handicap with its two odds: rangfen host/guest, daxiao
                    // up/low and corner up/low.
                    panKouInfo_full.hrf=AndroidUtils.getJsonString(race_start,"rangfen_handicap","-");
                    panKouInfo_full.hrfsp=AndroidUtils.getJsonDouble(race_start,"rangfen_host_sp",0.0);
                    panKouInfo_full.grfsp=AndroidUtils.getJsonDouble(race_start,"rangfen_guest_sp",0.0);
                    panKouInfo_full.hdx=AndroidUtils.getJsonString(race_start,"daxiao_handicap","-");
                    panKouInfo_full.hdxsp=AndroidUtils.getJsonDouble(race_start,"daxiao_up_sp",0.0);
                    panKouInfo_full.gdxsp=AndroidUtils.getJsonDouble(race_start,"daxiao_low_sp",0.0);
                    panKouInfo_full.hcb=AndroidUtils.getJsonString(race_start,"corner_handicap","-");
                    panKouInfo_full.hcbsp=AndroidUtils.getJsonDouble(race_start,"corner_up_sp",0.0);
                    panKouInfo_full.gcbsp=AndroidUtils.getJsonDouble(race_start,"corner_low_sp",0.0);
                    panKouInfo_full.spf_win=AndroidUtils.getJsonDouble(race_start,"host_sp",0.0);
                    panKouInfo_full.spf_level=AndroidUtils.getJsonDouble(race_start,"tie_sp",0.0);
                    panKouInfo_full.spf_lose=AndroidUtils.getJsonDouble(race_start,"guest_sp",0.0);
                    model.panKouInfo_full=panKouInfo_full;
                }catch (Exception e){
                    // The fallback object keeps the "-" placeholder in the three handicap texts.
                    // spf_win is set to 0.0 explicitly, and every other odds field keeps
                    // PanKouInfo's initial value.
                    PanKouInfo panKouInfo_full=new PanKouInfo();
                    panKouInfo_full.hrf="-";
                    panKouInfo_full.hdx="-";
                    panKouInfo_full.hcb="-";
                    panKouInfo_full.spf_win=0.0;
                    model.panKouInfo_full=panKouInfo_full;
                }
                try {
                    PanKouInfo panKouInfo_half=new PanKouInfo();
                    // The same keys as the full-match block with a half_ prefix, including the
                    // three half_ host/tie/guest odds.
                    panKouInfo_half.hrf=AndroidUtils.getJsonString(race_start,"half_rangfen_handicap","-");
                    panKouInfo_half.hrfsp=AndroidUtils.getJsonDouble(race_start,"half_rangfen_host_sp",0.0);
                    panKouInfo_half.grfsp=AndroidUtils.getJsonDouble(race_start,"half_rangfen_guest_sp",0.0);
                    panKouInfo_half.hdx=AndroidUtils.getJsonString(race_start,"half_daxiao_handicap","-");
                    panKouInfo_half.hdxsp=AndroidUtils.getJsonDouble(race_start,"half_daxiao_up_sp",0.0);
                    panKouInfo_half.gdxsp=AndroidUtils.getJsonDouble(race_start,"half_daxiao_low_sp",0.0);
                    panKouInfo_half.hcb=AndroidUtils.getJsonString(race_start,"half_corner_handicap","-");
                    panKouInfo_half.hcbsp=AndroidUtils.getJsonDouble(race_start,"half_corner_up_sp",0.0);
                    panKouInfo_half.gcbsp=AndroidUtils.getJsonDouble(race_start,"half_corner_low_sp",0.0);
                    panKouInfo_half.spf_win=AndroidUtils.getJsonDouble(race_start,"half_host_sp",0.0);
                    panKouInfo_half.spf_level=AndroidUtils.getJsonDouble(race_start,"half_tie_sp",0.0);
                    panKouInfo_half.spf_lose=AndroidUtils.getJsonDouble(race_start,"half_guest_sp",0.0);
                    model.panKouInfo_half=panKouInfo_half;
                }catch (Exception e){
                    // On failure the half summary gets only the "-" placeholders; no odds field is
                    // set explicitly here.
                    PanKouInfo panKouInfo_half=new PanKouInfo();
                    panKouInfo_half.hrf="-";
                    panKouInfo_half.hdx="-";
                    panKouInfo_half.hcb="-";
                    model.panKouInfo_half=panKouInfo_half;
                }

                // 初盘赔率

                JSONObject race_start_first=AndroidUtils.getJsonObject(race,"race_start_first");
                // race_start_first uses the same key names and the same per-block failure handling
                // as race_start, so panKouInfo_full_first is always assigned on success.
                try {
                    PanKouInfo panKouInfo_full_first=new PanKouInfo();
                    panKouInfo_full_first.hrf=AndroidUtils.getJsonString(race_start_first,"rangfen_handicap","-");
                    panKouInfo_full_first.hrfsp=AndroidUtils.getJsonDouble(race_start_first,"rangfen_host_sp",0.0);
                    panKouInfo_full_first.grfsp=AndroidUtils.getJsonDouble(race_start_first,"rangfen_guest_sp",0.0);
                    panKouInfo_full_first.hdx=AndroidUtils.getJsonString(race_start_first,"daxiao_handicap","-");
                    panKouInfo_full_first.hdxsp=AndroidUtils.getJsonDouble(race_start_first,"daxiao_up_sp",0.0);
                    panKouInfo_full_first.gdxsp=AndroidUtils.getJsonDouble(race_start_first,"daxiao_low_sp",0.0);
                    panKouInfo_full_first.hcb=AndroidUtils.getJsonString(race_start_first,"corner_handicap","-");
                    panKouInfo_full_first.hcbsp=AndroidUtils.getJsonDouble(race_start_first,"corner_up_sp",0.0);
                    panKouInfo_full_first.gcbsp=AndroidUtils.getJsonDouble(race_start_first,"corner_low_sp",0.0);
                    panKouInfo_full_first.spf_win=AndroidUtils.getJsonDouble(race_start_first,"host_sp",0.0);
                    panKouInfo_full_first.spf_level=AndroidUtils.getJsonDouble(race_start_first,"tie_sp",0.0);
                    panKouInfo_full_first.spf_lose=AndroidUtils.getJsonDouble(race_start_first,"guest_sp",0.0);
                    model.panKouInfo_full_first=panKouInfo_full_first;
                }catch (Exception e){
                    PanKouInfo panKouInfo_full_first=new PanKouInfo();
                    panKouInfo_full_first.hrf="-";
                    panKouInfo_full_first.hdx="-";
                    panKouInfo_full_first.hcb="-";
                    panKouInfo_full_first.spf_win=0.0;
                    model.panKouInfo_full_first=panKouInfo_full_first;
                }
                try {
                    PanKouInfo panKouInfo_half_first=new PanKouInfo();
                    // This half-match set reads no half_host_sp, half_tie_sp or half_guest_sp. Its
                    // spf_win, spf_level and spf_lose therefore stay at PanKouInfo's initial
                    // values, unlike panKouInfo_half.
                    panKouInfo_half_first.hrf=AndroidUtils.getJsonString(race_start_first,"half_rangfen_handicap","-");
                    panKouInfo_half_first.hrfsp=AndroidUtils.getJsonDouble(race_start_first,"half_rangfen_host_sp",0.0);
                    panKouInfo_half_first.grfsp=AndroidUtils.getJsonDouble(race_start_first,"half_rangfen_guest_sp",0.0);
                    panKouInfo_half_first.hdx=AndroidUtils.getJsonString(race_start_first,"half_daxiao_handicap","-");
                    panKouInfo_half_first.hdxsp=AndroidUtils.getJsonDouble(race_start_first,"half_daxiao_up_sp",0.0);
                    panKouInfo_half_first.gdxsp=AndroidUtils.getJsonDouble(race_start_first,"half_daxiao_low_sp",0.0);
                    panKouInfo_half_first.hcb=AndroidUtils.getJsonString(race_start_first,"half_corner_handicap","-");
                    panKouInfo_half_first.hcbsp=AndroidUtils.getJsonDouble(race_start_first,"half_corner_up_sp",0.0);
                    panKouInfo_half_first.gcbsp=AndroidUtils.getJsonDouble(race_start_first,"half_corner_low_sp",0.0);
                    model.panKouInfo_half_first=panKouInfo_half_first;
                }catch (Exception e){
                    PanKouInfo panKouInfo_half_first=new PanKouInfo();
                    panKouInfo_half_first.hrf="-";
                    panKouInfo_half_first.hdx="-";
                    panKouInfo_half_first.hcb="-";
                    model.panKouInfo_half_first=panKouInfo_half_first;
                }


                //  球赛比分

                if(!model.status.equals("未")){
                    // race_half and race_end come from inside race, while race_data comes from the
                    // top-level reply. All three fill the same ten RaceInfo counters: goal,
                    // corner, yellow card, red card and penalty for each side.
                    JSONObject race_half=AndroidUtils.getJsonObject(race,"race_half");
                    RaceInfo raceInfo_half=new RaceInfo();
                    raceInfo_half.host_goal=AndroidUtils.getJsonInt(race_half,"host_goal",0);
                    raceInfo_half.host_corner=AndroidUtils.getJsonInt(race_half,"host_corner",0);
                    raceInfo_half.host_yellowcard=AndroidUtils.getJsonInt(race_half,"host_yellowcard",0);
                    raceInfo_half.host_redcard=AndroidUtils.getJsonInt(race_half,"host_redcard",0);
                    raceInfo_half.host_penalty=AndroidUtils.getJsonInt(race_half,"host_penalty",0);
                    raceInfo_half.guest_goal=AndroidUtils.getJsonInt(race_half,"guest_goal",0);
                    raceInfo_half.guest_corner=AndroidUtils.getJsonInt(race_half,"guest_corner",0);
                    raceInfo_half.guest_yellowcard=AndroidUtils.getJsonInt(race_half,"guest_yellowcard",0);
                    raceInfo_half.guest_redcard=AndroidUtils.getJsonInt(race_half,"guest_redcard",0);
                    raceInfo_half.guest_penalty=AndroidUtils.getJsonInt(race_half,"guest_penalty",0);
                    model.raceInfo_half=raceInfo_half;

                    JSONObject race_end=AndroidUtils.getJsonObject(race,"race_end");
                    RaceInfo raceInfo_end=new RaceInfo();
                    raceInfo_end.host_goal=AndroidUtils.getJsonInt(race_end,"host_goal",0);
                    raceInfo_end.host_corner=AndroidUtils.getJsonInt(race_end,"host_corner",0);
                    raceInfo_end.host_yellowcard=AndroidUtils.getJsonInt(race_end,"host_yellowcard",0);
                    raceInfo_end.host_redcard=AndroidUtils.getJsonInt(race_end,"host_redcard",0);
                    raceInfo_end.host_penalty=AndroidUtils.getJsonInt(race_end,"host_penalty",0);
                    raceInfo_end.guest_goal=AndroidUtils.getJsonInt(race_end,"guest_goal",0);
                    raceInfo_end.guest_corner=AndroidUtils.getJsonInt(race_end,"guest_corner",0);
                    raceInfo_end.guest_yellowcard=AndroidUtils.getJsonInt(race_end,"guest_yellowcard",0);
                    raceInfo_end.guest_redcard=AndroidUtils.getJsonInt(race_end,"guest_redcard",0);
                    raceInfo_end.guest_penalty=AndroidUtils.getJsonInt(race_end,"guest_penalty",0);
                    model.raceInfo_end=raceInfo_end;

                    JSONObject race_data=AndroidUtils.getJsonObject(jsonObject,"race_data");
                    RaceInfo raceInfo_data=new RaceInfo();
                    raceInfo_data.host_goal=AndroidUtils.getJsonInt(race_data,"host_goal",0);
                    raceInfo_data.host_corner=AndroidUtils.getJsonInt(race_data,"host_corner",0);
                    raceInfo_data.host_yellowcard=AndroidUtils.getJsonInt(race_data,"host_yellowcard",0);
                    raceInfo_data.host_redcard=AndroidUtils.getJsonInt(race_data,"host_redcard",0);
                    raceInfo_data.host_penalty=AndroidUtils.getJsonInt(race_data,"host_penalty",0);
                    raceInfo_data.guest_goal=AndroidUtils.getJsonInt(race_data,"guest_goal",0);
                    raceInfo_data.guest_corner=AndroidUtils.getJsonInt(race_data,"guest_corner",0);
                    raceInfo_data.guest_yellowcard=AndroidUtils.getJsonInt(race_data,"guest_yellowcard",0);
                    raceInfo_data.guest_redcard=AndroidUtils.getJsonInt(race_data,"guest_redcard",0);
                    raceInfo_data.guest_penalty=AndroidUtils.getJsonInt(race_data,"guest_penalty",0);
                    model.raceInfo_data=raceInfo_data;

                    // 事件

                    JSONArray events=AndroidUtils.getJsonArray(race,"events");
                    Vector<EventsInfo> eventsInfoVec=new Vector<>();
                    for (int i=0;i<events.length();i++){
                        EventsInfo eventsInfo=new EventsInfo();
                        JSONObject sub_events=events.getJSONObject(i);
                        eventsInfo.content=AndroidUtils.getJsonString(sub_events,"content","");
                        eventsInfo.type=AndroidUtils.getJsonString(sub_events,"t","");
                        eventsInfoVec.add(eventsInfo);
                    }
                    model.eventsInfoVec=eventsInfoVec;

                    // 实况(事件图)

                    JSONObject events_graph=AndroidUtils.getJsonObject(jsonObject,"events_graph");
                    EventsgraphInfo eventsgraphInfo=new EventsgraphInfo();
                    eventsgraphInfo.ml=AndroidUtils.getJsonInt(events_graph,"ml",0);
                    eventsgraphInfo.status=AndroidUtils.getJsonInt(events_graph,"status",0);
                    JSONArray events_events_graph=AndroidUtils.getJsonArray(events_graph,"events");
                    Vector<EventsInfo> eventsInfoVec_events_graph=new Vector<>();
                    for (int i=0;i<events_events_graph.length();i++){
                        EventsInfo eventsInfo=new EventsInfo();
                        JSONObject sub_events_events_graph=events_events_graph.getJSONObject(i);
                        eventsInfo.content=AndroidUtils.getJsonString(sub_events_events_graph,"content","");
                        eventsInfo.type=AndroidUtils.getJsonString(sub_events_events_graph,"t","");
                        eventsInfo.status=AndroidUtils.getJsonInt(sub_events_events_graph,"status",0);
                        eventsInfoVec_events_graph.add(eventsInfo);
                    }
                    eventsgraphInfo.eventsInfoVec=eventsInfoVec_events_graph;
                    model.eventsgraphInfo=eventsgraphInfo;
                    // 实况(实时数据)

                    try{
                        JSONObject race_plus=AndroidUtils.getJsonObject(jsonObject,"race_plus");
                        RacePlus racePlus=new RacePlus();
                        racePlus.host_attack=AndroidUtils.getJsonInt(race_plus,"host_attack",0);
                        racePlus.guest_attack=AndroidUtils.getJsonInt(race_plus,"guest_attack",0);
                        racePlus.host_danger=AndroidUtils.getJsonInt(race_plus,"host_danger",0);
                        racePlus.guest_danger=AndroidUtils.getJsonInt(race_plus,"guest_danger",0);
                        racePlus.host_shotongoal=AndroidUtils.getJsonInt(race_plus,"host_shotongoal",0);
                        racePlus.guest_shotongoal=AndroidUtils.getJsonInt(race_plus,"guest_shotongoal",0);
                        racePlus.host_shotoffgoal=AndroidUtils.getJsonInt(race_plus,"host_shotoffgoal",0);
                        racePlus.guest_shotoffgoal=AndroidUtils.getJsonInt(race_plus,"guest_shotoffgoal",0);
                        racePlus.host_qiuquan=AndroidUtils.getJsonInt(race_plus,"host_qiuquan",0);
                        racePlus.guest_qiuquan=AndroidUtils.getJsonInt(race_plus,"guest_qiuquan",0);
                        model.racePlus=racePlus;
                    }catch (Exception e){
                        VLog.w(e,"error parse race_plus");
                    }
                }


                // 上场统计

                JSONObject lineups=AndroidUtils.getJsonObject(jsonObject,"lineups");
                JSONArray host_lineups=AndroidUtils.getJsonArray(lineups,"host");
                Vector<LineupsInfo> host_lineup=new Vector<>();
                for (int i=0;i<host_lineups.length();i++){
                    JSONObject subJsonObject=host_lineups.getJSONObject(i);
                    LineupsInfo lineupsInfo=new LineupsInfo();
                    lineupsInfo.name=AndroidUtils.getJsonString(subJsonObject,"name","");
                    JSONArray lineup_events=AndroidUtils.getJsonArray(subJsonObject,"events");
                    Vector<EventsInfo> eventVec=new Vector<>();
                    for (int j=0;j<lineup_events.length();j++){
                        JSONObject sub=lineup_events.getJSONObject(j);
                        EventsInfo eventsInfo=new EventsInfo();
                        eventsInfo.time=AndroidUtils.getJsonString(sub,"s","");
                        eventsInfo.type=AndroidUtils.getJsonString(sub,"t","");
                        eventsInfo.content=AndroidUtils.getJsonString(sub,"c","");
                        eventsInfo.cn=AndroidUtils.getJsonInt(sub,"cn",0);
                        eventVec.add(eventsInfo);
                    }
                    lineupsInfo.eventVec=eventVec;
                    host_lineup.add(lineupsInfo);
                }
                model.host_lineup=host_lineup;

                // The guest loop is identical to the host loop. A change to one must be copied to
                // the other.
                JSONArray guest_lineups=AndroidUtils.getJsonArray(lineups,"guest");
                Vector<LineupsInfo> guest_lineup=new Vector<>();
                for (int i=0;i<guest_lineups.length();i++){
                    JSONObject subJsonObject=guest_lineups.getJSONObject(i);
                    LineupsInfo lineupsInfo=new LineupsInfo();
                    lineupsInfo.name=AndroidUtils.getJsonString(subJsonObject,"name","");
                    JSONArray lineup_events=AndroidUtils.getJsonArray(subJsonObject,"events");
                    Vector<EventsInfo> eventVec=new Vector<>();
                    for (int j=0;j<lineup_events.length();j++){
                        JSONObject sub=lineup_events.getJSONObject(j);
                        EventsInfo eventsInfo=new EventsInfo();
                        eventsInfo.time=AndroidUtils.getJsonString(sub,"s","");
                        eventsInfo.type=AndroidUtils.getJsonString(sub,"t","");
                        eventsInfo.content=AndroidUtils.getJsonString(sub,"c","");
                        eventsInfo.cn=AndroidUtils.getJsonInt(sub,"cn",0);
                        eventVec.add(eventsInfo);
                    }
                    lineupsInfo.eventVec=eventVec;
                    guest_lineup.add(lineupsInfo);
                }
                model.guest_lineup=guest_lineup;

                //   赔率

                JSONObject sp=AndroidUtils.getJsonObject(jsonObject,"sp");
                JSONArray rangfen=AndroidUtils.getJsonArray(sp,"rangfen");
                Vector<RangFenSPInfo> rangfenSPVec=new Vector<>();
                for (int i=0;i<rangfen.length();i++){
                    RangFenSPInfo rangFenSPInfo=new RangFenSPInfo();
                    JSONObject subJsonObject=rangfen.getJSONObject(i);
                    rangFenSPInfo.handicap=AndroidUtils.getJsonString(subJsonObject,"handicap","-");
                    rangFenSPInfo.host_sp=AndroidUtils.getJsonDouble(subJsonObject,"host_sp",0.0);
                    rangFenSPInfo.guest_sp=AndroidUtils.getJsonDouble(subJsonObject,"guest_sp",0.0);
                    rangFenSPInfo.trend=AndroidUtils.getJsonInt(subJsonObject,"trend",0);
                    rangFenSPInfo.passed_sec=AndroidUtils.getJsonInt(subJsonObject,"passed_sec",0);
                    long time1=subJsonObject.getLong("add_time");
                    // Only the first row of each list feeds timeVec. The value is recorded before
                    // the zero check, so a raw 0 is stored even though add_time becomes empty text
                    // for that row.
                    if(i==0){
                        timeVec.add(time1);
                    }
                    if (time1==0){
                        rangFenSPInfo.add_time="";
                    }else {
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                        // The same eight-hour shift as race_time. For example, add_time 30000
                        // gives (30000 - 28800) * 1000 = 1200000 ms before formatting.
                        Date dt=new Date((time1-8*60*60)*1000);
                        rangFenSPInfo.add_time=sdf.format(dt);
                    }
                    rangFenSPInfo.host_goal=AndroidUtils.getJsonString(subJsonObject,"host_goal","");
                    rangFenSPInfo.guest_goal=AndroidUtils.getJsonString(subJsonObject,"guest_goal","");
                    rangFenSPInfo.time_slot=AndroidUtils.getJsonInt(subJsonObject,"time_slot",0);
                    rangfenSPVec.add(rangFenSPInfo);
                }
                model.rangfenSPVec=rangfenSPVec;

                // half_rangfen rows are read like rangfen rows except that time_slot is not read,
                // so it keeps RangFenSPInfo's initial value. The half daxiao and half corner lists
                // follow the same pattern, while half_bet does read time_slot.
                JSONArray half_rangfen=AndroidUtils.getJsonArray(sp,"half_rangfen");
                Vector<RangFenSPInfo> half_rangfenSPVec=new Vector<>();
                for (int i=0;i<half_rangfen.length();i++){
                    RangFenSPInfo rangFenSPInfo=new RangFenSPInfo();
                    JSONObject subJsonObject=half_rangfen.getJSONObject(i);
                    rangFenSPInfo.handicap=AndroidUtils.getJsonString(subJsonObject,"handicap","-");
                    rangFenSPInfo.host_sp=AndroidUtils.getJsonDouble(subJsonObject,"host_sp",0.0);
                    rangFenSPInfo.guest_sp=AndroidUtils.getJsonDouble(subJsonObject,"guest_sp",0.0);
                    rangFenSPInfo.trend=AndroidUtils.getJsonInt(subJsonObject,"trend",0);
                    rangFenSPInfo.passed_sec=AndroidUtils.getJsonInt(subJsonObject,"passed_sec",0);
                    long time1=subJsonObject.getLong("add_time");
                    if(i==0){
                        timeVec.add(time1);
                    }
                    if (time1==0){
                        rangFenSPInfo.add_time="";
                    }else {
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                        Date dt=new Date((time1-8*60*60)*1000);
                        rangFenSPInfo.add_time=sdf.format(dt);
                    }
                    rangFenSPInfo.host_goal=AndroidUtils.getJsonString(subJsonObject,"host_goal","");
                    rangFenSPInfo.guest_goal=AndroidUtils.getJsonString(subJsonObject,"guest_goal","");
                    half_rangfenSPVec.add(rangFenSPInfo);
                }
                model.half_rangfenSPVec=half_rangfenSPVec;

                // Over/under rows store their two odds as up_sp and low_sp instead of host and
                // guest odds. Otherwise they follow the rangfen handling, including the first-row
                // timestamp and the mandatory add_time.
                JSONArray daxiao=AndroidUtils.getJsonArray(sp,"daxiao");
                Vector<DaXiaoSPInfo> daxiaoSPVec=new Vector<>();
                for (int i=0;i<daxiao.length();i++){
                    DaXiaoSPInfo daxiaoSpInfo=new DaXiaoSPInfo();
                    JSONObject subJsonObject=daxiao.getJSONObject(i);
                    daxiaoSpInfo.handicap=AndroidUtils.getJsonString(subJsonObject,"handicap","-");
                    daxiaoSpInfo.up_sp=AndroidUtils.getJsonDouble(subJsonObject,"up_sp",0.0);
                    daxiaoSpInfo.low_sp=AndroidUtils.getJsonDouble(subJsonObject,"low_sp",0.0);
                    daxiaoSpInfo.trend=AndroidUtils.getJsonInt(subJsonObject,"trend",0);
                    daxiaoSpInfo.passed_sec=AndroidUtils.getJsonInt(subJsonObject,"passed_sec",0);
                    long time1=subJsonObject.getLong("add_time");
                    if(i==0){
                        timeVec.add(time1);
                    }
                    if (time1==0){
                        daxiaoSpInfo.add_time="";
                    }else {
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                        Date dt=new Date((time1-8*60*60)*1000);
                        daxiaoSpInfo.add_time=(sdf.format(dt));
                    }
                    daxiaoSpInfo.host_goal=AndroidUtils.getJsonString(subJsonObject,"host_goal","");
                    daxiaoSpInfo.guest_goal=AndroidUtils.getJsonString(subJsonObject,"guest_goal","");
                    daxiaoSpInfo.time_slot=AndroidUtils.getJsonInt(subJsonObject,"time_slot",0);
                    daxiaoSPVec.add(daxiaoSpInfo);
                }
                model.daxiaoSPVec=daxiaoSPVec;

                // The half over/under list contributes its first row's add_time to timeVec just
                // like the full list, and it does not read time_slot.
                JSONArray half_daxiao=AndroidUtils.getJsonArray(sp,"half_daxiao");
                Vector<DaXiaoSPInfo> half_daxiaoSPVec=new Vector<>();
                for (int i=0;i<half_daxiao.length();i++){
                    DaXiaoSPInfo daxiaoSpInfo=new DaXiaoSPInfo();
                    JSONObject subJsonObject=half_daxiao.getJSONObject(i);
                    daxiaoSpInfo.handicap=AndroidUtils.getJsonString(subJsonObject,"handicap","-");
                    daxiaoSpInfo.up_sp=AndroidUtils.getJsonDouble(subJsonObject,"up_sp",0.0);
                    daxiaoSpInfo.low_sp=AndroidUtils.getJsonDouble(subJsonObject,"low_sp",0.0);
                    daxiaoSpInfo.trend=AndroidUtils.getJsonInt(subJsonObject,"trend",0);
                    daxiaoSpInfo.passed_sec=AndroidUtils.getJsonInt(subJsonObject,"passed_sec",0);
                    long time1=subJsonObject.getLong("add_time");
                    if(i==0){
                        timeVec.add(time1);
                    }
                    if (time1==0){
                        daxiaoSpInfo.add_time="";
                    }else {
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                        Date dt=new Date((time1-8*60*60)*1000);
                        daxiaoSpInfo.add_time=(sdf.format(dt));
                    }
                    daxiaoSpInfo.host_goal=AndroidUtils.getJsonString(subJsonObject,"host_goal","");
                    daxiaoSpInfo.guest_goal=AndroidUtils.getJsonString(subJsonObject,"guest_goal","");
                    half_daxiaoSPVec.add(daxiaoSpInfo);
                }
                model.half_daxiaoSPVec=half_daxiaoSPVec;

                // Corner rows carry host_corner and guest_corner as text where the other lists
                // carry goals. The odds sit in up_sp and low_sp with a "-" handicap fallback.
                JSONArray corner=AndroidUtils.getJsonArray(sp,"corner");
                Vector<CornerSPInfo> cornerSPVec=new Vector<>();
                for (int i=0;i<corner.length();i++){
                    CornerSPInfo cornerSPInfo=new CornerSPInfo();
                    JSONObject subJsonObject=corner.getJSONObject(i);
                    cornerSPInfo.handicap=AndroidUtils.getJsonString(subJsonObject,"handicap","-");
                    cornerSPInfo.up_sp=AndroidUtils.getJsonDouble(subJsonObject,"up_sp",0.0);
                    cornerSPInfo.low_sp=AndroidUtils.getJsonDouble(subJsonObject,"low_sp",0.0);
                    cornerSPInfo.trend=AndroidUtils.getJsonInt(subJsonObject,"trend",0);
                    cornerSPInfo.passed_sec=AndroidUtils.getJsonInt(subJsonObject,"passed_sec",0);
                    long time1=subJsonObject.getLong("add_time");
                    if(i==0){
                        timeVec.add(time1);
                    }
                    if (time1==0){
                        cornerSPInfo.add_time="";
                    }else {
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                        Date dt=new Date((time1-8*60*60)*1000);
                        cornerSPInfo.add_time=(sdf.format(dt));
                    }
                    cornerSPInfo.host_corner=AndroidUtils.getJsonString(subJsonObject,"host_corner","");
                    cornerSPInfo.guest_corner=AndroidUtils.getJsonString(subJsonObject,"guest_corner","");
                    cornerSPInfo.time_slot=AndroidUtils.getJsonInt(subJsonObject,"time_slot",0);
                    cornerSPVec.add(cornerSPInfo);
                }
                model.cornerSPVec=cornerSPVec;

                // The half corner list is the sixth contributor to timeVec. It does not read
                // time_slot.
                JSONArray half_corner=AndroidUtils.getJsonArray(sp,"half_corner");
                Vector<CornerSPInfo> half_cornerSPVec=new Vector<>();
                for (int i=0;i<half_corner.length();i++){
                    CornerSPInfo cornerSPInfo=new CornerSPInfo();
                    JSONObject subJsonObject=half_corner.getJSONObject(i);
                    cornerSPInfo.handicap=AndroidUtils.getJsonString(subJsonObject,"handicap","-");
                    cornerSPInfo.up_sp=AndroidUtils.getJsonDouble(subJsonObject,"up_sp",0.0);
                    cornerSPInfo.low_sp=AndroidUtils.getJsonDouble(subJsonObject,"low_sp",0.0);
                    cornerSPInfo.trend=AndroidUtils.getJsonInt(subJsonObject,"trend",0);
                    cornerSPInfo.passed_sec=AndroidUtils.getJsonInt(subJsonObject,"passed_sec",0);
                    long time1=subJsonObject.getLong("add_time");
                    if(i==0){
                        timeVec.add(time1);
                    }
                    if (time1==0){
                        cornerSPInfo.add_time="";
                    }else {
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                        Date dt=new Date((time1-8*60*60)*1000);
                        cornerSPInfo.add_time=(sdf.format(dt));
                    }
                    cornerSPInfo.host_corner=AndroidUtils.getJsonString(subJsonObject,"host_corner","");
                    cornerSPInfo.guest_corner=AndroidUtils.getJsonString(subJsonObject,"guest_corner","");
                    half_cornerSPVec.add(cornerSPInfo);
                }
                model.half_cornerSPVec=half_cornerSPVec;

                // Rows of the server array "bet" map host_sp, tie_sp and guest_sp to win_sp,
                // level_sp and lose_sp. Goals stay as text, as in the rangfen rows.
                JSONArray spfbet=AndroidUtils.getJsonArray(sp,"bet");
                Vector<SPFBetSPInfo> spfBetSPVec=new Vector<>();
                for (int i=0;i<spfbet.length();i++){
                    SPFBetSPInfo spfBetSPInfo=new SPFBetSPInfo();
                    JSONObject subJsonObject=spfbet.getJSONObject(i);
                    spfBetSPInfo.win_sp=AndroidUtils.getJsonDouble(subJsonObject,"host_sp",0.0);
                    spfBetSPInfo.level_sp=AndroidUtils.getJsonDouble(subJsonObject,"tie_sp",0.0);
                    spfBetSPInfo.lose_sp=AndroidUtils.getJsonDouble(subJsonObject,"guest_sp",0.0);
                    spfBetSPInfo.trend=AndroidUtils.getJsonInt(subJsonObject,"trend",0);
                    spfBetSPInfo.passed_sec=AndroidUtils.getJsonInt(subJsonObject,"passed_sec",0);
                    long time1=subJsonObject.getLong("add_time");
                    if(i==0){
                        timeVec.add(time1);
                    }
                    if (time1==0){
                        spfBetSPInfo.add_time="";
                    }else {
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                        Date dt=new Date((time1-8*60*60)*1000);
                        spfBetSPInfo.add_time=(sdf.format(dt));
                    }
                    spfBetSPInfo.host_goal=AndroidUtils.getJsonString(subJsonObject,"host_goal","");
                    spfBetSPInfo.guest_goal=AndroidUtils.getJsonString(subJsonObject,"guest_goal","");
                    spfBetSPInfo.time_slot=AndroidUtils.getJsonInt(subJsonObject,"time_slot",0);
                    spfBetSPVec.add(spfBetSPInfo);
                }
                model.spfBetSPVec=spfBetSPVec;

                // half_bet is the only half-match history list that reads time_slot. It is the
                // last odds list that can add a first-row timestamp to timeVec.
                JSONArray half_spfbet=AndroidUtils.getJsonArray(sp,"half_bet");
                Vector<SPFBetSPInfo> half_spfBetSPVec=new Vector<>();
                for (int i=0;i<half_spfbet.length();i++){
                    SPFBetSPInfo spfBetSPInfo=new SPFBetSPInfo();
                    JSONObject subJsonObject=half_spfbet.getJSONObject(i);
                    spfBetSPInfo.win_sp=AndroidUtils.getJsonDouble(subJsonObject,"host_sp",0.0);
                    spfBetSPInfo.level_sp=AndroidUtils.getJsonDouble(subJsonObject,"tie_sp",0.0);
                    spfBetSPInfo.lose_sp=AndroidUtils.getJsonDouble(subJsonObject,"guest_sp",0.0);
                    spfBetSPInfo.trend=AndroidUtils.getJsonInt(subJsonObject,"trend",0);
                    spfBetSPInfo.passed_sec=AndroidUtils.getJsonInt(subJsonObject,"passed_sec",0);
                    long time1=subJsonObject.getLong("add_time");
                    if(i==0){
                        timeVec.add(time1);
                    }
                    if (time1==0){
                        spfBetSPInfo.add_time="";
                    }else {
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                        Date dt=new Date((time1-8*60*60)*1000);
                        spfBetSPInfo.add_time=(sdf.format(dt));
                    }
                    spfBetSPInfo.host_goal=AndroidUtils.getJsonString(subJsonObject,"host_goal","");
                    spfBetSPInfo.guest_goal=AndroidUtils.getJsonString(subJsonObject,"guest_goal","");
                    spfBetSPInfo.time_slot=AndroidUtils.getJsonInt(subJsonObject,"time_slot",0);
                    half_spfBetSPVec.add(spfBetSPInfo);
                }
                model.half_spfBetSPVec=half_spfBetSPVec;
                // have_enough_history gates the whole analysis block below. can_view_race is read
                // only when this flag is 1; otherwise it keeps RaceViewInfo's initial value.
                model.have_enough_history=AndroidUtils.getJsonInt(jsonObject,"have_enough_history",0);

                // 赛况大全

                if(model.have_enough_history==1){
                    model.can_view_race=AndroidUtils.getJsonInt(jsonObject,"can_view_race",0);


                    if(model.can_view_race==1){

                        //  RaceBefore

                        JSONObject before=jsonObject.getJSONObject("before");
                        RaceBefore raceBefore=new RaceBefore();
                        raceBefore.half_corner=AndroidUtils.getJsonDouble(before,"half_corner",0.0);
                        raceBefore.end_corner=AndroidUtils.getJsonDouble(before,"end_corner",0.0);
                        raceBefore.half_corner_bodong=AndroidUtils.getJsonDouble(before,"half_corner_bodong",0.0);
                        raceBefore.end_corner_bodong=AndroidUtils.getJsonDouble(before,"end_corner_bodong",0.0);
                        raceBefore.half_goal=AndroidUtils.getJsonDouble(before,"half_goal",0.0);
                        raceBefore.end_goal=AndroidUtils.getJsonDouble(before,"end_goal",0.0);
                        raceBefore.half_goal_bodong=AndroidUtils.getJsonDouble(before,"half_goal_bodong",0.0);
                        raceBefore.end_goal_bodong=AndroidUtils.getJsonDouble(before,"end_goal_bodong",0.0);
                        model.raceBefore=raceBefore;

                        // RaceRealtime

                        try {
                            // A missing or malformed realtime object is logged and leaves
                            // raceRealtime unassigned. Parsing then continues with compare.
                            JSONObject realtime=jsonObject.getJSONObject("realtime");
                            RaceRealtime raceRealtime=new RaceRealtime();
                            raceRealtime.host_corner=AndroidUtils.getJsonDouble(realtime,"host_corner",0.0);
                            raceRealtime.guest_corner=AndroidUtils.getJsonDouble(realtime,"guest_corner",0.0);
                            raceRealtime.league_corner=AndroidUtils.getJsonDouble(realtime,"league_corner",0.0);
                            raceRealtime.corner_bodong=AndroidUtils.getJsonDouble(realtime,"corner_bodong",0.0);
                            raceRealtime.host_goal=AndroidUtils.getJsonDouble(realtime,"host_goal",0.0);
                            raceRealtime.guest_goal=AndroidUtils.getJsonDouble(realtime,"guest_goal",0.0);
                            raceRealtime.league_goal=AndroidUtils.getJsonDouble(realtime,"league_goal",0.0);
                            raceRealtime.goal_bodong=AndroidUtils.getJsonDouble(realtime,"goal_bodong",0.0);
                            model.raceRealtime=raceRealtime;
                        }catch (Exception e){
                            VLog.w(e,"error parse realtime");

                        }

                        //  RaceCompare

                        try {
                            // Every compare value, the *_rate fields included, is read as an
                            // integer with fallback 0. A failure is logged and leaves raceCompare
                            // unassigned.
                            JSONObject compare=jsonObject.getJSONObject("compare");
                            RaceCompare raceCompare=new RaceCompare();
                            raceCompare.host_attack_count=AndroidUtils.getJsonInt(compare,"host_attack_count",0);
                            raceCompare.guest_attack_count=AndroidUtils.getJsonInt(compare,"guest_attack_count",0);
                            raceCompare.host_danger_count=AndroidUtils.getJsonInt(compare,"host_danger_count",0);
                            raceCompare.guest_danger_count=AndroidUtils.getJsonInt(compare,"guest_danger_count",0);
                            raceCompare.host_shoton_count=AndroidUtils.getJsonInt(compare,"host_shoton_count",0);
                            raceCompare.guest_shoton_count=AndroidUtils.getJsonInt(compare,"guest_shoton_count",0);
                            raceCompare.host_shotoff_count=AndroidUtils.getJsonInt(compare,"host_shotoff_count",0);
                            raceCompare.guest_shotoff_count=AndroidUtils.getJsonInt(compare,"guest_shotoff_count",0);
                            raceCompare.host_defend_rate=AndroidUtils.getJsonInt(compare,"host_defend_rate",0);
                            raceCompare.guest_defend_rate=AndroidUtils.getJsonInt(compare,"guest_defend_rate",0);
                            raceCompare.host_shoton_rate=AndroidUtils.getJsonInt(compare,"host_shoton_rate",0);
                            raceCompare.guest_shoton_rate=AndroidUtils.getJsonInt(compare,"guest_shoton_rate",0);
                            raceCompare.host_goal_rate=AndroidUtils.getJsonInt(compare,"host_goal_rate",0);
                            raceCompare.guest_goal_rate=AndroidUtils.getJsonInt(compare,"guest_goal_rate",0);
                            model.raceCompare=raceCompare;
                        }catch (Exception e){
                            VLog.w(e,"error parse compare");
                        }
                    }
                }

                // 事件分析

                try {
                    Vector<ShiJianFenXiInfo> shijianfenxiVec=new Vector<>();
                    JSONArray shuju_compare=jsonObject.getJSONArray("shuju_compare");
                    for (int i=0;i<shuju_compare.length();i++){
                        JSONObject shujuSub=shuju_compare.getJSONObject(i);
                        ShiJianFenXiInfo shijianfenxi=new ShiJianFenXiInfo();
                        shijianfenxi.host_rate=AndroidUtils.getJsonInt(shujuSub,"host_rate",0);
                        shijianfenxi.guest_rate=AndroidUtils.getJsonInt(shujuSub,"guest_rate",0);
                        shijianfenxi.host_text=AndroidUtils.getJsonString(shujuSub,"host_text","");
                        shijianfenxi.guest_text=AndroidUtils.getJsonString(shujuSub,"guest_text","");
                        shijianfenxi.mid_text=AndroidUtils.getJsonString(shujuSub,"mid_text","");

                        shijianfenxiVec.add(shijianfenxi);
                    }

                    model.shijianfenxiVec=shijianfenxiVec;
                }catch (Exception e){
                   VLog.w(e,"error parse shuju_compare");
                }

                // Videos have no local try. An element that is not a JSON object fails the whole
                // reply. Each entry keeps source, web_url, mobile_url and the integer open_in_app,
                // in server order.
                JSONArray videos=AndroidUtils.getJsonArray(jsonObject,"videos");
                Vector<VideoInfo> videoInfoVec=new Vector<>();
                for (int i=0;i<videos.length();i++){
                    JSONObject videosub=videos.getJSONObject(i);
                    VideoInfo videoInfo=new VideoInfo();
                    videoInfo.source=AndroidUtils.getJsonString(videosub,"source","");
                    videoInfo.web_url=AndroidUtils.getJsonString(videosub,"web_url","");
                    videoInfo.mobile_url=AndroidUtils.getJsonString(videosub,"mobile_url","");
                    videoInfo.open_in_app=AndroidUtils.getJsonInt(videosub,"open_in_app",0);
                    videoInfoVec.add(videoInfo);
                }
                model.videoInfoVec=videoInfoVec;

                // 比赛走势

                model.has_trend=AndroidUtils.getJsonInt(jsonObject,"has_trend",0);
                if(model.has_trend==1){
                    Vector<RacePlus> trendVec=new Vector<>();
                    Vector<RacePlus> trendVec_2nd=new Vector<>();
                    Vector<RacePlus> trendVec_1st=new Vector<>();
                    // When has_trend is 1, the trend array is mandatory. getJSONArray throws when
                    // it is missing, and that fails the whole reply.
                    JSONArray trend=jsonObject.getJSONArray("trend");
                    for (int i=0;i<trend.length();i++){
                        JSONObject subJsonObject=trend.getJSONObject(i);
                        RacePlus racePlus=new RacePlus();
                        racePlus.host_attack=AndroidUtils.getJsonInt(subJsonObject,"host_attack",0);
                        racePlus.guest_attack=AndroidUtils.getJsonInt(subJsonObject,"guest_attack",0);
                        racePlus.host_danger=AndroidUtils.getJsonInt(subJsonObject,"host_danger",0);
                        racePlus.guest_danger=AndroidUtils.getJsonInt(subJsonObject,"guest_danger",0);
                        racePlus.host_shotongoal=AndroidUtils.getJsonInt(subJsonObject,"host_shotongoal",0);
                        racePlus.guest_shotongoal=AndroidUtils.getJsonInt(subJsonObject,"guest_shotongoal",0);
                        racePlus.host_shotoffgoal=AndroidUtils.getJsonInt(subJsonObject,"host_shotoffgoal",0);
                        racePlus.guest_shotoffgoal=AndroidUtils.getJsonInt(subJsonObject,"guest_shotoffgoal",0);
                        racePlus.host_corner=AndroidUtils.getJsonInt(subJsonObject,"host_corner",0);
                        racePlus.guest_corner=AndroidUtils.getJsonInt(subJsonObject,"guest_corner",0);
                        racePlus.host_goal=AndroidUtils.getJsonInt(subJsonObject,"host_goal",0);
                        racePlus.guest_goal=AndroidUtils.getJsonInt(subJsonObject,"guest_goal",0);
                        racePlus.passed_sec=AndroidUtils.getJsonInt(subJsonObject,"passed_sec",0);
                        racePlus.time_slot=AndroidUtils.getJsonInt(subJsonObject,"time_slot",0);
                        // Only the last trend row feeds timeVec. It is read through the helper
                        // with fallback 0, so a missing add_time here adds 0 instead of failing as
                        // it would in the odds lists.
                        if(i==trend.length()-1){
                            timeVec.add(AndroidUtils.getJsonLong(subJsonObject,"add_time",0));
                        }

                        // Every row goes into trendVec, and also into at most one split list:
                        // time_slot 1 goes to trendVec_1st and time_slot 3 goes to trendVec_2nd.
                        // For example, slots [1, 1, 2, 3, 3] give 5 rows in the full list, 2 in
                        // the first and 2 in the second. The split lists hold the same RacePlus
                        // objects as trendVec, so changing an entry changes it in both.
                        trendVec.add(racePlus);
                        if(racePlus.time_slot==1){
                            trendVec_1st.add(racePlus);
                        }
                        if(racePlus.time_slot==3){
                            trendVec_2nd.add(racePlus);
                        }
                    }
                    model.trendVec=trendVec;
                    model.trendVec_2nd=trendVec_2nd;
                    model.trendVec_1st=trendVec_1st;
                }
                // Assigned only after the trend section so that the trend timestamp is included.
                // On success timeVec is always set, even when it is empty.
                model.timeVec=timeVec;

                // 喇叭评论

                Vector<CommentInfo> labaCommentVec=new Vector<>();
                // Each comment object is turned into a CommentInfo by
                // JsonUtils.GetCommentInfoByJson, keeping the server order. An element that is not
                // a JSON object fails the whole reply.
                JSONArray laba_comments=AndroidUtils.getJsonArray(jsonObject,"laba_comments");
                for (int i=0;i<laba_comments.length();i++){
                    CommentInfo commentInfo= JsonUtils.GetCommentInfoByJson(laba_comments.getJSONObject(i));
                    labaCommentVec.add(commentInfo);
                }
                model.labaCommentVec=labaCommentVec;

            }
            // The BaseResponse pairs the untouched result packet with the model.
            // HttpHeaderParser.parseCacheHeaders builds Volley's cache entry from the response
            // headers, so caching of this reply follows whatever the server's headers allow.
            return Response.success(new BaseResponse<RaceViewInfo>(result, model), HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            // Any exception that reaches this point is reported with code "99" and the description
            // "ConnectException", whatever its real cause. That includes a JSONException from a
            // mandatory key and a runtime exception from a malformed element. The exception itself
            // is not logged here, so a listener cannot tell these apart from a failed server
            // status except by the description.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}

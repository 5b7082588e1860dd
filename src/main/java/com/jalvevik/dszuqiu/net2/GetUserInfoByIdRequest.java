/*
 * Builds and decodes a Volley request for one user's profile, selected by user_id and the more
 * argument. The constructor stores every query value in a six-entry map that getQueryParams hands
 * back unchanged. It also keeps more and user_id in fields, because the response parser needs them
 * later. parseNetworkResponse first checks the JSON status, then fills a UserInfo with profile
 * fields and four ranking blocks. Only after that does it read a list section chosen by more:
 * "dongtai" items with their tuan details, or "jingcai" items stamped with the user's identity.
 * Any exception during parsing turns the whole response into a ResultError with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuan_Qi;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述:根据user_id获取用户资料
 */
public class GetUserInfoByIdRequest extends BaseRequest<UserInfo> {
    /**
     * Passed to setTag in the constructor, so a Volley RequestQueue can cancel every pending
     * request of this type with cancelAll(TAG).
     */
    public static final String TAG = "GetUserInfoByIdRequest";
    /**
     * Copy of the more query value. parseNetworkResponse compares it with "dongtai" and "jingcai"
     * to decide which list section to read.
     */
    private String _more;
    /**
     * The requested id as sent in the query. The "jingcai" branch stamps this value onto each
     * item, not the user_id parsed from the response.
     */
    private int _user_id;

    /**
     * Each int argument becomes its decimal text through String.valueOf, so page 2 and per_page 20
     * go out as "2" and "20". A null more is stored as is; when the response arrives, more.equals
     * throws inside the parser's try and the result becomes the "99" error.
     */
    public GetUserInfoByIdRequest(String API_TOKEN, int user_id,
                          String more, int page, int per_page, int is_inplay,
                          Response.Listener<BaseResponse<UserInfo>> listener,
                          Response.ErrorListener errorListener) {
        // The first argument 0 and both listeners go straight to BaseRequest; the listener later
        // receives the BaseResponse built by parseNetworkResponse.
        super(0, listener, errorListener);
        this.setTag(TAG);
        this._more = more;
        this._user_id = user_id;
        // Capacity 6 matches the six keys put below, and put overwrites, so each key appears once.
        mQueryParams = new ArrayMap<>(6);
        mQueryParams.put("token", API_TOKEN);
        mQueryParams.put("user_id", String.valueOf(user_id));
        mQueryParams.put("more", more);
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
        mQueryParams.put("is_inplay", String.valueOf(is_inplay));
    }


    /**
     * Assigned only in the constructor and never replaced afterwards.
     */
    private Map<String, String> mQueryParams;

    /**
     * Returns the same fixed path for every combination of arguments; everything that varies
     * between calls travels in the query map.
     */
    @Override
    @NonNull
    protected String getApiPath() {
        return "v10/user/info";
    }

    /**
     * Hands out the map itself rather than a copy, so any change a caller makes to it alters this
     * request's parameters.
     */
    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }






    /**
     * Turns the parsed JSON body into either a success carrying a BaseResponse or an error
     * wrapping the same ResultPacket. The order is: check status, read the profile and ranking
     * fields, then read the list section selected by more. Every read that can throw sits inside
     * one try, so a missing required key or an unexpected null anywhere rejects the whole response
     * instead of returning a partly filled UserInfo.
     */
    @Override
    protected Response<BaseResponse<UserInfo>> parseNetworkResponse(NetworkResponse response,
                                                                    String data, JSONObject jsonObject) {
        // One packet serves both outcomes. On success it stays in its default state and travels
        // inside BaseResponse; on failure it is marked as an error and wrapped in ResultError.
        ResultPacket result = new ResultPacket();
        UserInfo userInfo = new UserInfo();
        try {
            // getInt throws when status is missing or not numeric, which lands in the catch at the
            // end. A status of 404, for example, returns an error whose description is the body's
            // "error" text, with an empty string as fallback.
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject,"error",""));
                return Response.error(new ResultError(result));
            }
            // 用户信息
            userInfo.userid = AndroidUtils.getJsonInt(jsonObject, "user_id", 0);
            // Each profile getter is given a fallback of 0 or an empty string for its field.
            userInfo.username = AndroidUtils.getJsonString(jsonObject, "username", "");
            userInfo.photo = AndroidUtils.getJsonString(jsonObject,"photo", "");
            userInfo.is_vip = AndroidUtils.getJsonInt(jsonObject, "is_vip", 0);
            userInfo.is_followed = AndroidUtils.getJsonInt(jsonObject, "is_followed", 0);
            userInfo.following_count = AndroidUtils.getJsonInt(jsonObject, "following_count", 0);
            userInfo.followers_count = AndroidUtils.getJsonInt(jsonObject, "followers_count", 0);
            userInfo.is_subscribed = AndroidUtils.getJsonInt(jsonObject, "is_subscribed", 0);
            userInfo.signature = AndroidUtils.getJsonString(jsonObject, "signature", "");
            userInfo.level = AndroidUtils.getJsonInt(jsonObject, "level", 0);

            //单式排行(上排行)
            JSONObject paihang = AndroidUtils.getJsonObject(jsonObject,"paihang");
            // The text fields fall back to "0" for total_cnt and "-" for the rates, while the
            // three counts below fall back to 0, so rates are held as strings and counts as ints.
            userInfo.total_cnt = AndroidUtils.getJsonString(paihang,"total_cnt","0");
            userInfo.week_yinglilv = AndroidUtils.getJsonString(paihang,"week_yinglilv","-");
            userInfo.month_yinglilv = AndroidUtils.getJsonString(paihang,"month_yinglilv","-");
            userInfo.quarter_yinglilv = AndroidUtils.getJsonString(paihang,"quarter_yinglilv","-");
            userInfo.week_shenglv = AndroidUtils.getJsonString(paihang,"week_shenglv","-");
            userInfo.month_shenglv = AndroidUtils.getJsonString(paihang,"month_shenglv","-");
            userInfo.quarter_shenglv = AndroidUtils.getJsonString(paihang,"quarter_shenglv","-");
            userInfo.week_cnt = AndroidUtils.getJsonInt(paihang,"week_cnt",0);
            userInfo.month_cnt = AndroidUtils.getJsonInt(paihang,"month_cnt",0);
            userInfo.quarter_cnt = AndroidUtils.getJsonInt(paihang,"quarter_cnt",0);

            //全部赢利率排行()
            JSONObject all_paihang = AndroidUtils.getJsonObject(jsonObject,"all_paihang");
            // Unlike the paihang block, these six values are read as ints with 0 as fallback, and
            // each JSON key feeds a differently named UserInfo field.
            userInfo.zhuanjia_bangdan_zhou = AndroidUtils.getJsonInt(all_paihang,"zhuanjia_week_yinglilv",0);
            userInfo.zhuanjia_bangdan_yue = AndroidUtils.getJsonInt(all_paihang,"zhuanjia_month_yinglilv",0);
            userInfo.zhuanjia_bangdan_ji = AndroidUtils.getJsonInt(all_paihang,"zhuanjia_quarter_yinglilv",0);
            userInfo.mingdeng_bangdan_zhou = AndroidUtils.getJsonInt(all_paihang,"mingdeng_week_yinglilv",0);
            userInfo.mingdeng_bangdan_yue = AndroidUtils.getJsonInt(all_paihang,"mingdeng_month_yinglilv",0);
            userInfo.mingdeng_bangdan_ji = AndroidUtils.getJsonInt(all_paihang,"mingdeng_quarter_yinglilv",0);

            //滚球排行(上排行)
            JSONObject paihang_inplay = AndroidUtils.getJsonObject(jsonObject,"paihang_inplay");
            // Reads the same keys as the paihang block, but from paihang_inplay, and stores the
            // results in the _gunqiu fields.
            userInfo.total_cnt_gunqiu = AndroidUtils.getJsonString(paihang_inplay,"total_cnt","0");
            userInfo.week_yinglilv_gunqiu = AndroidUtils.getJsonString(paihang_inplay,"week_yinglilv","-");
            userInfo.month_yinglilv_gunqiu = AndroidUtils.getJsonString(paihang_inplay,"month_yinglilv","-");
            userInfo.quarter_yinglilv_gunqiu = AndroidUtils.getJsonString(paihang_inplay,"quarter_yinglilv","-");
            userInfo.week_shenglv_gunqiu = AndroidUtils.getJsonString(paihang_inplay,"week_shenglv","-");
            userInfo.month_shenglv_gunqiu = AndroidUtils.getJsonString(paihang_inplay,"month_shenglv","-");
            userInfo.quarter_shenglv_gunqiu = AndroidUtils.getJsonString(paihang_inplay,"quarter_shenglv","-");
            userInfo.week_cnt_gunqiu = AndroidUtils.getJsonInt(paihang_inplay,"week_cnt",0);
            userInfo.month_cnt_gunqiu = AndroidUtils.getJsonInt(paihang_inplay,"month_cnt",0);
            userInfo.quarter_cnt_gunqiu = AndroidUtils.getJsonInt(paihang_inplay,"quarter_cnt",0);

            //全部滚球赢利率排行()
            JSONObject all_paihang_inplay = AndroidUtils.getJsonObject(jsonObject,"all_paihang_inplay");
            // Mirrors the all_paihang reads, taking values from all_paihang_inplay into the
            // _gunqiu fields.
            userInfo.zhuanjia_bangdan_zhou_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay,"zhuanjia_week_yinglilv",0);
            userInfo.zhuanjia_bangdan_yue_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay,"zhuanjia_month_yinglilv",0);
            userInfo.zhuanjia_bangdan_ji_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay,"zhuanjia_quarter_yinglilv",0);
            userInfo.mingdeng_bangdan_zhou_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay,"mingdeng_week_yinglilv",0);
            userInfo.mingdeng_bangdan_yue_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay,"mingdeng_month_yinglilv",0);
            userInfo.mingdeng_bangdan_ji_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay,"mingdeng_quarter_yinglilv",0);

            // Only the values "dongtai" and "jingcai" read a list section. Any other string skips
            // both branches and returns just the profile and ranking data.
            if(_more.equals("dongtai")){//查询动态时
                JSONObject dongtai = AndroidUtils.getJsonObject(jsonObject,"dongtai");
                userInfo.total = AndroidUtils.getJsonInt(dongtai,"total",0);
                Vector<DongTaiInfo> dongtaiInfoVec = new Vector<DongTaiInfo>();
                // The array is read only when total is above 0, and getJSONArray throws if the key
                // is missing, which fails the whole response. With total 0 the vector stays empty
                // and no array access happens.
                if(userInfo.total>0){
                    JSONArray dongtai_array = dongtai.getJSONArray("dongtai");
                    for(int i=0;i<dongtai_array.length();i++){
                        JSONObject subJsonObject = dongtai_array.getJSONObject(i);
                        DongTaiInfo model = JsonUtils.GetDongTaiInfoByJson(subJsonObject);
                        // has checks only that the key is present, so the flag records whether a
                        // race object was sent; its contents are decoded into a separate
                        // DiaryInfo.
                        if(subJsonObject.has("race")){
                            model.is_have_tongbu_race = true;
                            DiaryInfo diaryInfo_tongbu_race = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(subJsonObject ,"race"));
                            model.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
                        }else{
                            model.is_have_tongbu_race = false;
                        }
                        // sync_type picks one of three decoders: "jingcai", "race_comment", or
                        // everything else, which reads photos and an optional league. A null
                        // sync_type throws here and fails the response.
                        if(model.sync_type.equals("jingcai")){
                            JSONObject jingcai = subJsonObject.getJSONObject("jingcai");
                            JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai,model.photo_url,model.user_id,model.username,model.is_vip);
                            //比赛信息用这种方式
                            DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(jingcai.getJSONObject("race"));
                            // The race is decoded once, and its time, league names, team names and
                            // half and end values are copied onto the JingCaiInfo. hostTeam,
                            // guestTeam and leaguesInfo are dereferenced, so if any of them is
                            // null the exception is caught at the end and the whole response
                            // fails.
                            jingcaiInfo.raceTime = diaryInfo.race_time;
                            jingcaiInfo.leagueName = diaryInfo.leaguesInfo.name;
                            jingcaiInfo.leagueName_standard = diaryInfo.leaguesInfo.standard_name;
                            jingcaiInfo.leagueName_sb = diaryInfo.leaguesInfo.sb_name;
                            jingcaiInfo.hostName = diaryInfo.hostTeam.name;
                            jingcaiInfo.hostName_st = diaryInfo.hostTeam.st_name;
                            jingcaiInfo.hostName_sb = diaryInfo.hostTeam.sb_name;
                            jingcaiInfo.guestName = diaryInfo.guestTeam.name;
                            jingcaiInfo.guestName_st = diaryInfo.guestTeam.st_name;
                            jingcaiInfo.guestName_sb = diaryInfo.guestTeam.sb_name;
                            jingcaiInfo.race_half = diaryInfo.race_half;
                            jingcaiInfo.race_end = diaryInfo.race_end;
                            model.jingcaiInfo = jingcaiInfo;
                            model.diaryInfo = diaryInfo;
                        }else if(model.sync_type.equals("race_comment")){
                            // getJSONObject throws if comment is missing, as does the race lookup
                            // below, and either rejects the whole response.
                            JSONObject comment = subJsonObject.getJSONObject("comment");
                            CommentInfo commentInfo = new CommentInfo();
                            commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
                            commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
                            commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
                            commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
                            commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
                            commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
                            commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");
                            // An add_time of 0 is kept as an empty string instead of a formatted
                            // date.
                            long time = AndroidUtils.getJsonLong(comment,"add_time",0);
                            if(time == 0) {
                                commentInfo.add_time = "";
                            }else{
                                SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                // The seconds value is shifted back by 28800 and then scaled to
                                // milliseconds. An add_time of 100000 gives (100000 - 28800) *
                                // 1000 = 71200000 ms, which SimpleDateFormat renders in the
                                // device's default time zone.
                                Date dt = new Date((time-28800)*1000);
                                commentInfo.add_time = sdf.format(dt);
                            }
                            model.commentInfo = commentInfo;
                            DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(comment.getJSONObject("race"));
                            model.diaryInfo = diaryInfo;
                        }else{
                            // For other sync types the photos are read inside their own try, so a
                            // missing or malformed photos array does not reject the item.
                            Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
                            try{
                                JSONArray photos = subJsonObject.getJSONArray("photos");
                                // If an element fails midway, the pictures added before it stay in
                                // the vector, the rest are dropped, and the empty catch swallows
                                // the exception.
                                for(int j=0;j<photos.length();j++){
                                    JSONObject tempJsonObject = photos.getJSONObject(j);
                                    PictureInfo pictureInfo = new PictureInfo();
                                    pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
                                    pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");
                                    pictureVec.add(pictureInfo);
                                }
                            }catch(Exception e){
                            }
                            model.pictureVec = pictureVec;
                            // is_liansaizixun is 1 only when a league object is present; otherwise
                            // it is 0 and leagueInfo is not assigned.
                            if(subJsonObject.has("league")){
                                JSONObject league = AndroidUtils.getJsonObject(subJsonObject,"league");
                                LeaguesInfo leaguesInfo = new LeaguesInfo();
                                leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
                                leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
                                leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
                                leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
                                model.leagueInfo = leaguesInfo;
                                model.is_liansaizixun = 1;
                            }else{
                                model.is_liansaizixun = 0;
                            }
                        }
                        // Items are appended in array order, whatever their sync_type.
                        dongtaiInfoVec.add(model);
                    }
                }
                // Assigned even when total is 0, so callers of this mode get an empty vector
                // rather than no assignment.
                userInfo.dongtaiInfoVec = dongtaiInfoVec;

                //若用户有专家团
                JSONArray tuan = AndroidUtils.getJsonArray(dongtai,"tuan");
                // The tuan block sits outside the total check, so it is read even when the user
                // has no dongtai items. Only the first element is decoded, and any further entries
                // are ignored.
                if(tuan.length()>0){
                    ZhuanJiaTuanInfo zhuanjiatuan = new ZhuanJiaTuanInfo();
                    JSONObject subJsonObject = tuan.getJSONObject(0);
                    zhuanjiatuan.id = AndroidUtils.getJsonInt(subJsonObject,"id",0);
                    zhuanjiatuan.name = AndroidUtils.getJsonString(subJsonObject,"name","");
                    zhuanjiatuan.cover_image = AndroidUtils.getJsonString(subJsonObject,"cover_image","");
                    zhuanjiatuan.desc = AndroidUtils.getJsonString(subJsonObject,"desc","");
                    zhuanjiatuan.rules = AndroidUtils.getJsonString(subJsonObject,"rules","");
                    zhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subJsonObject,"yinglilv",0);
                    zhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subJsonObject,"buy_count",0);
                    zhuanjiatuan.view_times = AndroidUtils.getJsonInt(subJsonObject,"view_times",0);
                    zhuanjiatuan.liansheng_num = AndroidUtils.getJsonInt(subJsonObject,"liansheng_num",0);
                    zhuanjiatuan.sheng_num = AndroidUtils.getJsonString(subJsonObject,"sheng_num","");
                    JSONObject ended_qi = AndroidUtils.getJsonObject(subJsonObject,"ended_qi");
                    // The yinglilv of ended_qi becomes yinglilv_shangqi, with 0 as fallback.
                    zhuanjiatuan.yinglilv_shangqi = AndroidUtils.getJsonDouble(ended_qi,"yinglilv",0);
                    //专家团团长部分信息
                    JSONObject user = AndroidUtils.getJsonObject(subJsonObject,"user");
                    // The leader record is a separate UserInfo holding only id, photo, name and
                    // vip flag. Its photo is read from photo_url, not from photo as in the profile
                    // above.
                    UserInfo tuanzhangInfo = new UserInfo();
                    tuanzhangInfo.userid = AndroidUtils.getJsonInt(user, "user_id", 0);
                    tuanzhangInfo.photo = AndroidUtils.getJsonString(user, "photo_url", "");
                    tuanzhangInfo.username = AndroidUtils.getJsonString(user, "username", "");
                    tuanzhangInfo.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
                    zhuanjiatuan.user_tuanzhang = tuanzhangInfo;
                    //专家团下一期和当前期
                    JSONArray qi = AndroidUtils.getJsonArray(subJsonObject,"qi");
                    for(int j=0;j<qi.length();j++){
                        JSONObject subObject = qi.getJSONObject(j);
                        // time_status is read here to route the period, and read again below to
                        // store it on the period.
                        int time_status = AndroidUtils.getJsonInt(subObject,"time_status",0);
                        // Status 0 fills zhuanjiatuan_next and status 1 fills
                        // zhuanjiatuan_dangqian; other statuses are skipped. When two entries
                        // share a status, the later one replaces the earlier, so for statuses [0,
                        // 1, 0] the next slot holds the third entry.
                        if(time_status == 0){
                            ZhuanJiaTuan_Qi tempzhuanjiatuan = new ZhuanJiaTuan_Qi();
                            tempzhuanjiatuan.id = AndroidUtils.getJsonInt(subObject,"id",0);
                            tempzhuanjiatuan.tuan_id = AndroidUtils.getJsonInt(subObject,"tuan_id",0);
                            long time = AndroidUtils.getJsonLong(subObject,"start_time",0);
                            // start_time and end_time follow the same rule as add_time. A value of
                            // 0 gives an empty string; any other value is shifted by 28800
                            // seconds, scaled to milliseconds and formatted as yyyy/MM/dd
                            // HH:mm:ss.
                            if(time == 0) {
                                tempzhuanjiatuan.start_time = "";
                            }else{
                                SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time-28800)*1000);
                                tempzhuanjiatuan.start_time = sdf.format(dt);
                            }
                            time = AndroidUtils.getJsonLong(subObject,"end_time",0);
                            if(time == 0) {
                                tempzhuanjiatuan.end_time = "";
                            }else{
                                SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time-28800)*1000);
                                tempzhuanjiatuan.end_time = sdf.format(dt);
                            }
                            tempzhuanjiatuan.qishu = AndroidUtils.getJsonString(subObject,"qishu","");
                            tempzhuanjiatuan.shoufei_qiubi = AndroidUtils.getJsonInt(subObject,"shoufei_qiubi",0);
                            tempzhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subObject,"yinglilv",0);
                            tempzhuanjiatuan.shenglv = AndroidUtils.getJsonDouble(subObject,"shenglv",0);
                            tempzhuanjiatuan.time_status = AndroidUtils.getJsonInt(subObject,"time_status",0);
                            tempzhuanjiatuan.is_bought = AndroidUtils.getJsonInt(subObject,"is_bought",0);
                            tempzhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subObject,"buy_count",0);
                            tempzhuanjiatuan.min_jc_num = AndroidUtils.getJsonInt(subObject,"min_jc_num",0);
                            // have_next is set to true only in this branch, so it is left
                            // unchanged when no status-0 period exists.
                            zhuanjiatuan.zhuanjiatuan_next = tempzhuanjiatuan;
                            zhuanjiatuan.have_next = true;
                        }else if(time_status == 1){
                            // Same field reads as the status-0 branch; only the destination slot
                            // and flag differ, so both branches must be kept in step when the
                            // fields read change.
                            ZhuanJiaTuan_Qi tempzhuanjiatuan = new ZhuanJiaTuan_Qi();
                            tempzhuanjiatuan.id = AndroidUtils.getJsonInt(subObject,"id",0);
                            tempzhuanjiatuan.tuan_id = AndroidUtils.getJsonInt(subObject,"tuan_id",0);
                            long time = AndroidUtils.getJsonLong(subObject,"start_time",0);
                            if(time == 0) {
                                tempzhuanjiatuan.start_time = "";
                            }else{
                                SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time-28800)*1000);
                                tempzhuanjiatuan.start_time = sdf.format(dt);
                            }
                            time = AndroidUtils.getJsonLong(subObject,"end_time",0);
                            if(time == 0) {
                                tempzhuanjiatuan.end_time = "";
                            }else{
                                SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time-28800)*1000);
                                tempzhuanjiatuan.end_time = sdf.format(dt);
                            }
                            tempzhuanjiatuan.qishu = AndroidUtils.getJsonString(subObject,"qishu","");
                            tempzhuanjiatuan.shoufei_qiubi = AndroidUtils.getJsonInt(subObject,"shoufei_qiubi",0);
                            tempzhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subObject,"yinglilv",0);
                            tempzhuanjiatuan.shenglv = AndroidUtils.getJsonDouble(subObject,"shenglv",0);
                            tempzhuanjiatuan.time_status = AndroidUtils.getJsonInt(subObject,"time_status",0);
                            tempzhuanjiatuan.is_bought = AndroidUtils.getJsonInt(subObject,"is_bought",0);
                            tempzhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subObject,"buy_count",0);
                            tempzhuanjiatuan.min_jc_num = AndroidUtils.getJsonInt(subObject,"min_jc_num",0);
                            zhuanjiatuan.zhuanjiatuan_dangqian = tempzhuanjiatuan;
                            zhuanjiatuan.have_dangqian = true;
                        }
                    }
                    // Attached only when tuan has at least one element; otherwise
                    // userInfo.zhuanjiatuan is not assigned here.
                    userInfo.zhuanjiatuan = zhuanjiatuan;
                }

            }else if(_more.equals("jingcai")){//查询竞猜时
                // As with dongtai, the array is read only when total is above 0, and a missing
                // array then fails the whole response.
                JSONObject jingcai = AndroidUtils.getJsonObject(jsonObject,"jingcai");
                userInfo.total = AndroidUtils.getJsonInt(jingcai,"total",0);
                Vector<JingCaiInfo> jingcaiVec = new Vector<JingCaiInfo>();
                if(userInfo.total>0){
                    JSONArray jingcai_array = jingcai.getJSONArray("jingcai");
                    for(int i=0;i<jingcai_array.length();i++){
                        JingCaiInfo model = JsonUtils.GetJingCaiInfoByJson(jingcai_array.getJSONObject(i));
                        // Each item is stamped with the photo, username and vip flag parsed above.
                        // It also gets the user_id taken from the request, not the one from the
                        // response.
                        model.photo_url = userInfo.photo;
                        model.user_id = _user_id;
                        model.username = userInfo.username;
                        model.is_vip = userInfo.is_vip;
                        jingcaiVec.add(model);
                    }
                }
                // Set even when empty, so this mode always assigns jingcaiVec.
                userInfo.jingcaiVec = jingcaiVec;
            }
            // Cache headers come from Volley's HttpHeaderParser, so the cache entry follows the
            // server's response headers.
            return Response.success(new BaseResponse<>(result,userInfo),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Every exception gets the same code "99" and the fixed description
            // "ConnectException", whether it comes from a missing key, a null sync_type or a
            // failed sub-decoder. The original cause is therefore not passed to the error
            // listener.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}

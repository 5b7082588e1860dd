/*
 * Sends a GET request with the user's token to "v14/jingcai/can_shoufei" and turns the JSON reply
 * into a CheckShouFeiInfo. The constructor fills the query map, and getApiPath and getQueryParams
 * hand the path and that map to BaseRequest. parseNetworkResponse reads "status" first. On 200 it
 * copies the "can_shoufei" flag and builds one ZhuanJiaTuanInfo per entry of the "tuan" array,
 * each with its owner's UserInfo and at most one next and one current period taken from its "qi"
 * array. Any other status, and any exception while parsing, becomes Response.error carrying a
 * ResultError with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CheckShouFeiInfo;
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

public class CheckShouFeiRequest extends BaseRequest<CheckShouFeiInfo> {
    public static final String TAG = "CheckShouFeiRequest";
    /**
     * Query parameters for this request, created in the constructor; they hold only the token, so
     * the map is sized for one entry.
     */
    private Map<String, String> mQueryParams;

    public CheckShouFeiRequest(String token,
                              Response.Listener<BaseResponse<CheckShouFeiInfo>> listener,
                              Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v14/jingcai/can_shoufei";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<CheckShouFeiInfo>> parseNetworkResponse(NetworkResponse response, String responseString, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        CheckShouFeiInfo checkshoufeiInfo=new CheckShouFeiInfo();
        try {
            // getInt throws if "status" is missing or not numeric, which sends control to the
            // catch block rather than the status check.
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                // Every non-200 status maps to the same code "99"; only the description, copied
                // from the reply's "error" field or "" when absent, tells the failures apart.
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject,"error",""));
                return Response.error(new ResultError(result));
            } else {
                checkshoufeiInfo.can_shoufei = AndroidUtils.getJsonInt(jsonObject, "can_shoufei", 0);
                JSONArray tuan=AndroidUtils.getJsonArray(jsonObject,"tuan");
                Vector<ZhuanJiaTuanInfo> zhuanjiatuanVec=new Vector<>();
                // Entries keep the order of the "tuan" array, and each one becomes exactly one
                // ZhuanJiaTuanInfo in the Vector.
                for(int i=0;i<tuan.length();i++){
                    ZhuanJiaTuanInfo model=new ZhuanJiaTuanInfo();
                    JSONObject subJsonObject=tuan.getJSONObject(i);
                    model.id=AndroidUtils.getJsonInt(subJsonObject,"id",0);
                    model.name=AndroidUtils.getJsonString(subJsonObject,"name","");
                    model.cover_image=AndroidUtils.getJsonString(subJsonObject,"cover_image","");
                    model.desc=AndroidUtils.getJsonString(subJsonObject,"desc","");
                    model.rules=AndroidUtils.getJsonString(subJsonObject,"rules","");
                    model.yinglilv=AndroidUtils.getJsonDouble(subJsonObject,"yinglilv",0);
                    model.buy_count=AndroidUtils.getJsonInt(subJsonObject,"buy_count",0);

                    // The nested "user" object is copied field by field into a new UserInfo, which
                    // is stored as model.user_tuanzhang.
                    JSONObject user=AndroidUtils.getJsonObject(subJsonObject,"user");
                    UserInfo userInfo=new UserInfo();
                    userInfo.userid = AndroidUtils.getJsonInt(user, "user_id", 0);
                    userInfo.photo = AndroidUtils.getJsonString(user, "photo_url", "");
                    userInfo.username = AndroidUtils.getJsonString(user, "username", "");
                    userInfo.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
                    model.user_tuanzhang=userInfo;

                    JSONArray qi=AndroidUtils.getJsonArray(subJsonObject,"qi");
                    // Each period is sorted by its "time_status": 0 fills zhuanjiatuan_next and 1
                    // fills zhuanjiatuan_dangqian, and every other value is skipped. If two
                    // periods share a status, the later one replaces the earlier, because each
                    // match overwrites the slot.
                    for(int j=0;j<qi.length();j++) {
                        JSONObject subObject = qi.getJSONObject(j);

                        int time_status=AndroidUtils.getJsonInt(subObject,"time_status",0);
                        if(time_status==0) {
                            ZhuanJiaTuan_Qi tempModel = new ZhuanJiaTuan_Qi();
                            tempModel.id = AndroidUtils.getJsonInt(subObject, "id", 0);
                            tempModel.tuan_id = AndroidUtils.getJsonInt(subObject, "tuan_id", 0);

                            // Times arrive as whole seconds, and 0 (also the default when the key
                            // is missing) becomes an empty string. Any other value has 28800
                            // subtracted and is scaled to milliseconds before formatting in the
                            // device's default time zone. For example, 28860 gives Date(60000),
                            // which prints as "1970/01/01 00:01:00" on a UTC device.
                            long time = AndroidUtils.getJsonLong(subObject, "start_time", 0);
                            if (time == 0) {
                                tempModel.start_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time-28800)*1000);
                                tempModel.start_time = sdf.format(dt);
                            }

                            // end_time goes through the same zero check and conversion as
                            // start_time, reusing the same local variable.
                            time = AndroidUtils.getJsonLong(subObject, "end_time", 0);
                            if (time == 0) {
                                tempModel.end_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time-28800)*1000);
                                tempModel.end_time = sdf.format(dt);
                            }

                            tempModel.qishu = AndroidUtils.getJsonString(subObject, "qishu", "");
                            tempModel.shoufei_qiubi = AndroidUtils.getJsonInt(subObject, "shoufei_qiubi", 0);
                            tempModel.yinglilv = AndroidUtils.getJsonDouble(subObject, "yinglilv", 0);
                            tempModel.shenglv = AndroidUtils.getJsonDouble(subObject, "shenglv", 0);
                            // time_status is read a second time so the stored period keeps the
                            // value that chose its slot.
                            tempModel.time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
                            tempModel.is_bought = AndroidUtils.getJsonInt(subObject, "is_bought", 0);
                            tempModel.buy_count = AndroidUtils.getJsonInt(subObject, "buy_count", 0);
                            // have_next marks that zhuanjiatuan_next was filled; readers should
                            // check the flag rather than rely on the field being set.
                            model.zhuanjiatuan_next = tempModel;
                            model.have_next=true;
                        }
                        else if(time_status==1){
                            ZhuanJiaTuan_Qi tempModel = new ZhuanJiaTuan_Qi();
                            tempModel.id = AndroidUtils.getJsonInt(subObject, "id", 0);
                            tempModel.tuan_id = AndroidUtils.getJsonInt(subObject, "tuan_id", 0);

                            long time = AndroidUtils.getJsonLong(subObject, "start_time", 0);
                            if (time == 0) {
                                tempModel.start_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time-28800)*1000);
                                tempModel.start_time = sdf.format(dt);
                            }

                            time = AndroidUtils.getJsonLong(subObject, "end_time", 0);
                            if (time == 0) {
                                tempModel.end_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time-28800)*1000);
                                tempModel.end_time = sdf.format(dt);
                            }

                            tempModel.qishu = AndroidUtils.getJsonString(subObject, "qishu", "");
                            tempModel.shoufei_qiubi = AndroidUtils.getJsonInt(subObject, "shoufei_qiubi", 0);
                            tempModel.yinglilv = AndroidUtils.getJsonDouble(subObject, "yinglilv", 0);
                            tempModel.shenglv = AndroidUtils.getJsonDouble(subObject, "shenglv", 0);
                            tempModel.time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
                            tempModel.is_bought = AndroidUtils.getJsonInt(subObject, "is_bought", 0);
                            tempModel.buy_count = AndroidUtils.getJsonInt(subObject, "buy_count", 0);
                            model.zhuanjiatuan_dangqian = tempModel;
                            model.have_dangqian=true;
                        }
                    }
                    // The model is added even when no period matched, and in that case both have_
                    // flags keep their defaults.
                    zhuanjiatuanVec.add(model);
                }
                checkshoufeiInfo.zhuanjiatuanVec=zhuanjiatuanVec;

                // Success wraps the untouched result packet with the parsed info, and the cache
                // entry comes from the response headers through HttpHeaderParser.
                return Response.success(new BaseResponse<>(result, checkshoufeiInfo),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception, such as a malformed nested array, throws away all partial data and
            // reports code "99" with the fixed description "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}

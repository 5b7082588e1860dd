/*
 * Builds a POST request for the diary listing and turns its JSON reply into a DiaryInfo_1 holding
 * a total, a list of race entries and five groups of filter statistics. The constructor fills a
 * form-parameter map once, and Volley reads it back through getParams when it builds the body.
 * parseNetworkResponse then returns either a success carrying the fully parsed data or an error
 * wrapping a ResultPacket with result code "99". Listeners therefore receive one of the two
 * outcomes and never a partly filled object.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryFilterInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo_1;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiaryNewRequest extends BaseRequest<DiaryInfo_1> {
    /**
     * Also passed to setTag, so every pending request of this type can be cancelled through the
     * Volley queue with this one tag.
     */
    public static final String TAG = "DiaryNewRequest";

    /**
     * Holds the form fields for the POST body. It is filled only in the constructor and getParams
     * returns it by reference.
     */
    private Map<String, String> mPostParams;

    /**
     * day must be non-null, since equals is called on it, and filterStr must be non-null whenever
     * tc is zero or below. All int arguments go out as decimal strings.
     */
    public DiaryNewRequest(String token, String last, String day, int page, int pagenum, int type, String filterStr, int tc,
                           int only_need, Response.Listener<BaseResponse<DiaryInfo_1>> listener,
                           Response.ErrorListener errorListener) {
        super(Method.POST, listener, errorListener);
        setTag(TAG);

        // 9 is only the starting capacity. At most seven keys are ever put: token, last, day,
        // page, per_page, only_need and one tc or filter key.
        mPostParams = new ArrayMap<>(9);
        mPostParams.put("token", token);
        // "last" is sent only when day is empty. For example, day "" with last "x" sends last=x,
        // while any non-empty day drops last entirely.
        if (day.equals("")) {
            mPostParams.put("last", last);
        }
        mPostParams.put("day", day);
        mPostParams.put("page", String.valueOf(page));
        // The caller's pagenum goes out under the key "per_page".
        mPostParams.put("per_page", String.valueOf(pagenum));
        mPostParams.put("only_need", String.valueOf(only_need));

        // tc takes priority over every filter, so tc 3 sends only tc=3 and ignores filterStr even
        // when type is 1. When tc is zero or below and filterStr is non-empty, type picks the key:
        // type 2 with "7,9" sends rangfens=7,9. A type outside 1 to 5 sends no filter at all.
        if (tc > 0) {
            mPostParams.put("tc", String.valueOf(tc));
        } else if (!filterStr.equals("")) {
            if (type == 1) {
                mPostParams.put("league_ids", filterStr);
            } else if (type == 2) {
                mPostParams.put("rangfens", filterStr);
            } else if (type == 3) {
                mPostParams.put("daxiaos", filterStr);
            } else if (type == 4) {
                mPostParams.put("corners", filterStr);
            } else if (type == 5) {
                mPostParams.put("country_ids", filterStr);
            }
        }
    }

    /**
     * Volley calls this to form-encode the POST body. It returns the map built in the constructor,
     * not a copy.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mPostParams;
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/diary";
    }

    @Override
    protected Response<BaseResponse<DiaryInfo_1>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObject) {
        // This packet is left untouched on success and is returned alongside data. On failure it
        // carries isError, code "99" and a description.
        ResultPacket resultPacket = new ResultPacket();
        DiaryInfo_1 data = new DiaryInfo_1();
        try {
            JSONObject _jdobj = jsonObject;
            // getInt throws if "status" is missing or not numeric, so such a reply lands in the
            // catch block and is reported as "ConnectException", not as a server error.
            int status = _jdobj.getInt("status");
            // Any status other than 200 becomes an error described by the server's "error" text,
            // or "" if that field is absent.
            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(_jdobj, "error", ""));
                return Response.error(new ResultError(resultPacket));
            } else {

                // total falls back to 0 when the field is absent.
                data.total = AndroidUtils.getJsonInt(_jdobj, "total", 0);
                // "races" is read with getJSONArray, which throws when the key is missing, so a
                // reply without it fails the whole parse.
                JSONArray jsonarray = _jdobj.getJSONArray("races");
                Vector<DiaryInfo> diaryInfoVector;
                diaryInfoVector = new Vector<DiaryInfo>();
                DiaryInfo diaryinfo;
                // Races keep their server order. An element that is not a JSON object makes
                // getJSONObject throw, and the whole response becomes an error.
                for (int i = 0; i < jsonarray.length(); i++) {
                    diaryinfo = JsonUtils.GetDiaryInfoByJson(jsonarray.getJSONObject(i));
                    diaryInfoVector.add(diaryinfo);
                }
                data.diaryInfoVec = diaryInfoVector;

                // All five stats groups read id, name, initial and count. Only league entries also
                // read zc, jc and bd, which are never assigned in the other four groups.
                JSONObject statsobj = AndroidUtils.getJsonObject(_jdobj, "stats");
                JSONArray subobj_1 = AndroidUtils.getJsonArray(statsobj, "league");
                Vector<DiaryFilterInfo> filterInfoVector = new Vector<>();
                JSONObject subobj_2;
                for (int i = 0; i < subobj_1.length(); i++) {
                    subobj_2 = subobj_1.getJSONObject(i);
                    DiaryFilterInfo filterInfo = new DiaryFilterInfo();
                    filterInfo.id = AndroidUtils.getJsonString(subobj_2, "id", "");
                    filterInfo.name = AndroidUtils.getJsonString(subobj_2, "name", "");
                    filterInfo.initial = AndroidUtils.getJsonString(subobj_2, "initial", "");
                    filterInfo.count = AndroidUtils.getJsonInt(subobj_2, "count", 0);
                    filterInfo.zc = AndroidUtils.getJsonInt(subobj_2, "zc", 0);
                    filterInfo.jc = AndroidUtils.getJsonInt(subobj_2, "jc", 0);
                    filterInfo.bd = AndroidUtils.getJsonInt(subobj_2, "bd", 0);
                    filterInfoVector.add(filterInfo);
                }
                data.diaryFilterInfoVec_league = filterInfoVector;

                // subobj_1 and filterInfoVector are reused, but each group gets a new Vector, so
                // the lists stored in data never share contents.
                subobj_1 = AndroidUtils.getJsonArray(statsobj, "country");
                filterInfoVector = new Vector<>();
                for (int i = 0; i < subobj_1.length(); i++) {
                    subobj_2 = subobj_1.getJSONObject(i);
                    DiaryFilterInfo filterInfo = new DiaryFilterInfo();
                    filterInfo.id = AndroidUtils.getJsonString(subobj_2, "id", "");
                    filterInfo.name = AndroidUtils.getJsonString(subobj_2, "name", "");
                    filterInfo.initial = AndroidUtils.getJsonString(subobj_2, "initial", "");
                    filterInfo.count = AndroidUtils.getJsonInt(subobj_2, "count", 0);
                    filterInfoVector.add(filterInfo);
                }
                data.diaryFilterInfoVec_country = filterInfoVector;

                subobj_1 = AndroidUtils.getJsonArray(statsobj, "rangfen");
                filterInfoVector = new Vector<>();
                for (int i = 0; i < subobj_1.length(); i++) {
                    subobj_2 = subobj_1.getJSONObject(i);
                    DiaryFilterInfo filterInfo = new DiaryFilterInfo();
                    filterInfo.id = AndroidUtils.getJsonString(subobj_2, "id", "");
                    filterInfo.name = AndroidUtils.getJsonString(subobj_2, "name", "");
                    filterInfo.initial = AndroidUtils.getJsonString(subobj_2, "initial", "");
                    filterInfo.count = AndroidUtils.getJsonInt(subobj_2, "count", 0);
                    filterInfoVector.add(filterInfo);
                }
                data.diaryFilterInfoVec_rangfen = filterInfoVector;

                subobj_1 = AndroidUtils.getJsonArray(statsobj, "daxiao");
                filterInfoVector = new Vector<DiaryFilterInfo>();
                for (int i = 0; i < subobj_1.length(); i++) {
                    subobj_2 = subobj_1.getJSONObject(i);
                    DiaryFilterInfo filterInfo = new DiaryFilterInfo();
                    filterInfo.id = AndroidUtils.getJsonString(subobj_2, "id", "");
                    filterInfo.name = AndroidUtils.getJsonString(subobj_2, "name", "");
                    filterInfo.initial = AndroidUtils.getJsonString(subobj_2, "initial", "");
                    filterInfo.count = AndroidUtils.getJsonInt(subobj_2, "count", 0);
                    filterInfoVector.add(filterInfo);
                }
                data.diaryFilterInfoVec_daxiao = filterInfoVector;

                subobj_1 = AndroidUtils.getJsonArray(statsobj, "corner");
                filterInfoVector = new Vector<>();
                for (int i = 0; i < subobj_1.length(); i++) {
                    subobj_2 = subobj_1.getJSONObject(i);
                    DiaryFilterInfo filterInfo = new DiaryFilterInfo();
                    filterInfo.id = AndroidUtils.getJsonString(subobj_2, "id", "");
                    filterInfo.name = AndroidUtils.getJsonString(subobj_2, "name", "");
                    filterInfo.initial = AndroidUtils.getJsonString(subobj_2, "initial", "");
                    filterInfo.count = AndroidUtils.getJsonInt(subobj_2, "count", 0);
                    filterInfoVector.add(filterInfo);
                }
                data.diaryFilterInfoVec_corner = filterInfoVector;

                // parseCacheHeaders builds Volley's cache entry from the HTTP headers, which
                // decides whether this reply may be cached and reused.
                return Response.success(new BaseResponse<>(resultPacket, data), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception thrown while parsing ends up here with the fixed description
            // "ConnectException" and code "99", whatever its actual cause.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}

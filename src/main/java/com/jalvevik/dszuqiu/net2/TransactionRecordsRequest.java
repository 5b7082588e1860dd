/*
 * Fetches one page of a user's transaction history from v3/user/transaction and converts each JSON
 * entry into a TransactionRecordsInfo. The constructor stores token, page and per_page as query
 * text. parseNetworkResponse checks status, reads the server's total and walks the transactions
 * array. For each entry it fills plain fields and formats three epoch-second timestamps. Depending
 * on the transaction type, it also adds race team and league names or a product name. The listener
 * receives a Pair of the built Vector and the server's total, and any exception discards the
 * partial list and yields a ResultError.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.TransactionRecordsInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Integer half of the Pair is the total reported by the server, not the number of rows in this
 * page.
 */
public class TransactionRecordsRequest extends BaseRequest<Pair<Vector<TransactionRecordsInfo>, Integer>> {

    public static final String TAG = "TransactionRecordsRequest";

    private Map<String, String> mQueryParams;

    public TransactionRecordsRequest(
            String token, int page, int per_page,
            Response.Listener<BaseResponse<Pair<Vector<TransactionRecordsInfo>, Integer>>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        // page and per_page go out as decimal text; no range check is done on them here.
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<TransactionRecordsInfo>, Integer>>> parseNetworkResponse(
            NetworkResponse response, String json, JSONObject jsonObject) {
        Response<BaseResponse<Pair<Vector<TransactionRecordsInfo>, Integer>>> result = null;
        ResultPacket rp = new ResultPacket();
        // Created before the try so the loop can append to it. If an exception occurs, the list is
        // dropped and never reaches the listener.
        Vector<TransactionRecordsInfo> items = new Vector<>();
        try {
            int status = jsonObject.getInt("status");
            if (status != 200) {
                rp.setIsError(true);
                rp.setResultCode("99");
                rp.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                result = Response.error(new ResultError(rp));
            } else {
                // A total of 0, whether sent or defaulted, skips the transactions array entirely.
                // The result is then an empty Vector paired with 0.
                int total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
                if (total > 0) {
                    // getJSONArray throws if total is positive but transactions is absent. That
                    // sends the whole page to the catch as a ConnectException error.
                    JSONArray tran_array = jsonObject.getJSONArray("transactions");
                    // One formatter serves every row and every timestamp field. It formats in the
                    // device's default time zone and locale.
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    for (int i = 0; i < tran_array.length(); i++) {
                        TransactionRecordsInfo model = new TransactionRecordsInfo();
                        JSONObject obj2 = tran_array.getJSONObject(i);
                        model.id = AndroidUtils.getJsonString(obj2, "id", "");
                        model.status = AndroidUtils.getJsonString(obj2, "status", "");
                        model.user_id = AndroidUtils.getJsonInt(obj2, "user_id", 0);
                        // tran_type falls back to an empty string, so the equals checks below
                        // never see null; an empty type simply matches no branch.
                        model.tran_type = AndroidUtils.getJsonString(obj2, "tran_type", "");
                        // The four balance fields stay as strings and fall back to "-" rather than
                        // "", so a missing balance reads as a dash.
                        model.balance = AndroidUtils.getJsonString(obj2, "balance", "-");
                        model.jifen_balance = AndroidUtils.getJsonString(obj2, "jifen_balance", "-");
                        model.chongzhi_qiubi_balance = AndroidUtils.getJsonString(obj2, "chongzhi_qiubi_balance", "-");
                        model.shouru_qiubi_balance = AndroidUtils.getJsonString(obj2, "shouru_qiubi_balance", "-");
                        // rmb, amount and jifen are read as ints, while the two qiubi amounts
                        // below are read as doubles.
                        model.rmb = AndroidUtils.getJsonInt(obj2, "rmb", 0);
                        model.amount = AndroidUtils.getJsonInt(obj2, "amount", 0);
                        model.jifen = AndroidUtils.getJsonInt(obj2, "jifen", 0);
                        model.chongzhi_qiubi = AndroidUtils.getJsonDouble(obj2, "chongzhi_qiubi", 0d);
                        model.shouru_qiubi = AndroidUtils.getJsonDouble(obj2, "shouru_qiubi", 0d);
                        long add_time = AndroidUtils.getJsonLong(obj2, "add_time", 0l);
                        // A zero timestamp, including one absent from the JSON, becomes an empty
                        // string instead of a formatted date.
                        if (add_time == 0) {
                            model.add_time = "";
                        } else {
                            // The value is handled as seconds: 28800 is subtracted and the result
                            // is scaled to milliseconds. For example, 28900 becomes (28900 -
                            // 28800) * 1000 = 100000 ms before formatting. The same shift and zero
                            // rule apply to vip_from_time and vip_to_time below.
                            Date dt = new Date((add_time - 28800l) * 1000l);
                            model.add_time = fmt.format(dt);
                        }
                        long vip_from_time = AndroidUtils.getJsonLong(obj2, "vip_from_time", 0l);
                        if (vip_from_time == 0) {
                            model.vip_from_time = "";
                        } else {
                            Date dt = new Date((vip_from_time - 28800l) * 1000l);
                            model.vip_from_time = fmt.format(dt);
                        }
                        long vip_to_time = AndroidUtils.getJsonLong(obj2, "vip_to_time", 0l);
                        if (vip_to_time == 0) {
                            model.vip_to_time = "";
                        } else {
                            Date dt = new Date((vip_to_time - 28800l) * 1000l);
                            model.vip_to_time = fmt.format(dt);
                        }
                        // Only these eight transaction types read the nested race object; all
                        // other types leave the team and league name fields unset.
                        if (model.tran_type.equals("buy_race")
                                || model.tran_type.equals("post_jingcai")
                                || model.tran_type.equals("buy_jingcai")
                                || model.tran_type.equals("sell_jingcai")
                                || model.tran_type.equals("jingcai_return")
                                || model.tran_type.equals("jingcai_yazhu_return")
                                || model.tran_type.equals("sell_jingcai_return")
                                || model.tran_type.equals("jingcai_recalc")) {
                            // host, guest and league are each read from race. Each of them
                            // supplies three name variants, name, standard_name and sb_name, all
                            // defaulting to an empty string.
                            JSONObject race_obj = AndroidUtils.getJsonObject(obj2, "race");
                            JSONObject host_obj = AndroidUtils.getJsonObject(race_obj, "host");
                            model.hostName = AndroidUtils.getJsonString(host_obj, "name", "");
                            model.hostName_st = AndroidUtils.getJsonString(host_obj, "standard_name", "");
                            model.hostName_sb = AndroidUtils.getJsonString(host_obj, "sb_name", "");
                            JSONObject guest_obj = AndroidUtils.getJsonObject(race_obj, "guest");
                            model.guestName = AndroidUtils.getJsonString(guest_obj, "name", "");
                            model.guestName_st = AndroidUtils.getJsonString(guest_obj, "standard_name", "");
                            model.guestName_sb = AndroidUtils.getJsonString(guest_obj, "sb_name", "");
                            JSONObject league_obj = AndroidUtils.getJsonObject(race_obj, "league");
                            model.leagueName = AndroidUtils.getJsonString(league_obj, "name", "");
                            model.leagueName_st = AndroidUtils.getJsonString(league_obj, "standard_name", "");
                            model.leagueName_sb = AndroidUtils.getJsonString(league_obj, "sb_name", "");
                        } else if (model.tran_type.equals("exchange_product")
                                || model.tran_type.equals("exchange_product_by_zl")) {
                            // For the two product exchange types, product_name is read directly
                            // from the entry rather than from a nested object.
                            model.productName = AndroidUtils.getJsonString(obj2, "product_name", "");
                        }
                        items.add(model);
                    }
                }
                // Success is built only after the loop completes, so the listener gets either
                // every row of the page or none.
                result = Response.success(new BaseResponse<>(rp, Pair.create(items, total)), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any failure inside the try, including a malformed array element, is reported as code
            // 99 with ConnectException. The exception itself is not passed on.
            rp.setIsError(true);
            rp.setResultCode("99");
            rp.setDescription("ConnectException");
            result = Response.error(new ResultError(rp));
        }
        return result;
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/transaction";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }
}

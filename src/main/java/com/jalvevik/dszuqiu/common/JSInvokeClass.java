/*
 * Connects JavaScript in a web page to native screens. Once this object is added to a WebView, the
 * page calls its @JavascriptInterface methods. Most methods first reload the login token from the
 * "setting" preferences. An empty token sends the user to Activity_Login with a per-caller "from"
 * tag. Otherwise the method starts a target activity or sends an app broadcast carrying the ids,
 * so a registered receiver can act on them. A product exchange runs ExchangeProduct, then
 * ExchangeVIP, then GetUserInfo(1). GetUserInfo(1) saves the fresh profile, shows a toast and
 * broadcasts refreshwebview. RefreshUserSession runs GetUserInfo(2), which only saves the profile.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.ActivityTask;
import com.jalvevik.dszuqiu.Activity_BindAccount_1;
import com.jalvevik.dszuqiu.Activity_BindPhone;
import com.jalvevik.dszuqiu.Activity_DaShang;
import com.jalvevik.dszuqiu.Activity_JingCaiRule;
import com.jalvevik.dszuqiu.Activity_Login;
import com.jalvevik.dszuqiu.Activity_OpenAD;
import com.jalvevik.dszuqiu.Activity_PayVIP;
import com.jalvevik.dszuqiu.Activity_RaceInfo_New_1;
import com.jalvevik.dszuqiu.Activity_ShowPicture;
import com.jalvevik.dszuqiu.Activity_YongHuZhuYe;
import com.jalvevik.dszuqiu.Activity_ZhuanJiaTuan_Tuan;
import com.jalvevik.dszuqiu.Activity_ZhuanTi_GuanFang;
import com.jalvevik.dszuqiu.Activity_ZhuanTi_PingLun;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ExchangeProductRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UserInfoRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSInvokeClass {

    private Context _context;
    private Activity _activity;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    /**
     * Login token shared by the request methods. An empty string means not logged in. ExchangeVIP
     * and GetUserInfo read this field directly, so their callers reload it from sp first.
     */
    private String token;

    public JSInvokeClass(Context context, Activity activity) {
        _context = context;
        _activity = activity;
        // The same "setting" file holds the token, mobile and email keys read below. The
        // constructor's copy of the token can go stale, which is why the entry points reread it.
        sp = _context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
    }

    @JavascriptInterface
    public void ExchangeProduct(String pid) {
        // Reread so that a login that finished after this object was built is seen.
        token = sp.getString("token", "");
        //判断有没有登录
        if (token == null || token.equals("")) {
            //并且跳转到login
            Intent intent = new Intent();
            intent.setClass(_context, Activity_Login.class);
            intent.putExtra("from", "Activity_Mall");
            _activity.startActivity(intent);
        } else {
            ExchangeVIP(pid);
        }
    }

    /**
     * Does nothing when a token is already stored.
     */
    @JavascriptInterface
    public void GotoLogin() {
        token = sp.getString("token", "");
        if (token == null || token.equals("")) {
            //并且跳转到login
            Intent intent = new Intent();
            intent.setClass(_context, Activity_Login.class);
            intent.putExtra("from", "jingcai");
            _activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void JumpToRules() {
        Intent intent = new Intent();
        intent.setClass(_context, Activity_JingCaiRule.class);
        intent.putExtra("type", "jiangjin_rule");
        _activity.startActivity(intent);
    }

    @JavascriptInterface
    public void BindPhone() {

        if (sp.getString("mobile", "").equals("")) {
            if (sp.getString("email", "").indexOf("@mail.example") >= 0) {
                Intent intent = new Intent();
                intent.setClass(_context, Activity_BindAccount_1.class);
                intent.putExtra("type", 1);
                _activity.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(_context, Activity_BindPhone.class);
                intent.putExtra("type", 1);
                _activity.startActivity(intent);
            }
        }
    }

    /**
     * user_id 19740 opens Activity_ZhuanTi_GuanFang under the key "user_id". Every other id opens
     * Activity_YongHuZhuYe under "userid", so the extra keys differ between the two targets.
     */
    @JavascriptInterface
    public void JumpToUser(int user_id) {
        if (user_id == 19740) {
            Intent intent = new Intent();
            intent.setClass(_context, Activity_ZhuanTi_GuanFang.class);
            intent.putExtra("user_id", user_id);
            _activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(_context, Activity_YongHuZhuYe.class);
            intent.putExtra("userid", user_id);
            _activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void JumpToRace(int race_id, String league_name) {
        Intent intent = new Intent();
        intent.setClass(_context, Activity_RaceInfo_New_1.class);
        intent.putExtra("raceid", race_id);
        intent.putExtra("leagueName", league_name);
        _activity.startActivity(intent);
    }

    /**
     * No network call happens here. A logged-in tap only broadcasts webview_fav with race_id and
     * is_faved, so whichever receiver is registered does the work.
     */
    @JavascriptInterface
    public void JumpToFav(int race_id, int is_faved) {
        token = sp.getString("token", "");
        if (token == null || token.equals("")) {
            Intent intent = new Intent();
            intent.setClass(_context, Activity_Login.class);
            intent.putExtra("from", "Activity_ZhuanTi_Detail");
            _activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("com.jalvevik.dszuqiu.webview_fav");
            intent.putExtra("race_id", race_id);
            intent.putExtra("is_faved", is_faved);
            _activity.sendBroadcast(intent);
        }
    }

    /**
     * Same login gate as JumpToFav, but it broadcasts webview_favuser with the user id.
     */
    @JavascriptInterface
    public void JumpToFavUser(int user_id, int is_faved) {
        token = sp.getString("token", "");

        if (token == null || token.equals("")) {
            Intent intent = new Intent();
            intent.setClass(_context, Activity_Login.class);
            intent.putExtra("from", "Activity_ZhuanTi_Detail");
            _activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("com.jalvevik.dszuqiu.webview_favuser");
            intent.putExtra("user_id", user_id);
            intent.putExtra("is_faved", is_faved);
            _activity.sendBroadcast(intent);
        }
    }

    /**
     * Same login gate, broadcasting webview_subscription with the current subscription flag.
     */
    @JavascriptInterface
    public void JumpToSubscriptionUser(int user_id, int is_user_subscription) {
        token = sp.getString("token", "");

        if (token == null || token.equals("")) {
            Intent intent = new Intent();
            intent.setClass(_context, Activity_Login.class);
            intent.putExtra("from", "Activity_ZhuanTi_Detail");
            _activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("com.jalvevik.dszuqiu.webview_subscription");
            intent.putExtra("user_id", user_id);
            intent.putExtra("is_user_subscription", is_user_subscription);
            _activity.sendBroadcast(intent);
        }
    }

    /**
     * Needs no login. All arguments are passed straight on to MarketUtils' share helper.
     */
    @JavascriptInterface
    public void JumpToShare(String url, String title, String description, String photo_url, int need_refresh) {
            MarketUtils.openShare_NewUrl(_context, _activity, title, description, url, photo_url,need_refresh);

    }

    /**
     * Same login gate, broadcasting webview_buyarticle with the article id and its shoufei value.
     */
    @JavascriptInterface
    public void BuyArticle(int dongtai_id, int shoufei) {
        token = sp.getString("token", "");
        if (token == null || token.equals("")) {
            Intent intent = new Intent();
            intent.setClass(_context, Activity_Login.class);
            intent.putExtra("from", "Activity_ZhuanTi_Detail");
            _activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("com.jalvevik.dszuqiu.webview_buyarticle");
            intent.putExtra("dongtai_id", dongtai_id);
            intent.putExtra("shoufei", shoufei);
            _activity.sendBroadcast(intent);
        }
    }

    /**
     * open_in_app 0 hands the url to an external browsable VIEW intent. Any other value opens it
     * inside Activity_OpenAD.
     */
    @JavascriptInterface
    public void ADClick(int open_in_app, String url){
        if(open_in_app==0){
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            _context.startActivity(intent);
        }else{
            Intent intent = new Intent();
            intent.setClass(_context, Activity_OpenAD.class);
            intent.putExtra("url", url);
            _activity.startActivity(intent);
        }
    }

    /**
     * imgs must be a JSON object whose "pics" array holds objects with a "src" string. A missing
     * src becomes "". index chooses which picture is shown first. Any exception, such as bad JSON
     * or an absent "pics", is caught and nothing opens.
     */
    @JavascriptInterface
    public void PictureClick(int index, String imgs) {

        try {
            JSONObject json = new JSONObject(imgs);

            JSONArray pics = AndroidUtils.getJsonArray(json, "pics");


            String[] pictureArr = new String[pics.length()];

            for (int i = 0; i < pics.length(); i++) {
                JSONObject json_temp = pics.getJSONObject(i);
                String pictureUrl = AndroidUtils.getJsonString(json_temp, "src", "");
                pictureArr[i] = pictureUrl;
            }

            Intent intent = new Intent();
            intent.setClass(_context, Activity_ShowPicture.class);
            intent.putExtra("index", index);
            Bundle bundle = new Bundle();
            // The String array is Serializable, so it travels in the Bundle under "data".
            bundle.putSerializable("data", pictureArr);
            intent.putExtras(bundle);
            _context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void GoToTask() {
            Intent intent = new Intent();
            intent.setClass(_context, ActivityTask.class);
            _activity.startActivity(intent);

    }

    @JavascriptInterface
    public void GoBackApp(){
        // Closes the host activity, leaving the page.
        _activity.finish();
    }

    @JavascriptInterface
    public void GoToVIP(){
        Intent intent = new Intent();
        intent.setClass(_context, Activity_PayVIP.class);
        _activity.startActivity(intent);
    }

    /**
     * Same login gate, but with an empty "from" tag. Logged-in users open Activity_DaShang with
     * type 0 and the dongtai_id sent as type_id.
     */
    @JavascriptInterface
    public void RewardGo(int user_id, String username, String photo_url, int dongtai_id){
        token = sp.getString("token", "");
        if (token == null || token.equals("")) {
            Intent intent = new Intent();
            intent.setClass(_context, Activity_Login.class);
            intent.putExtra("from", "");
            _activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(_context, Activity_DaShang.class);

            intent.putExtra("user_id", user_id);
            intent.putExtra("user_name",username);
            intent.putExtra("photo",photo_url);
            intent.putExtra("type", 0);
            intent.putExtra("type_id",dongtai_id);
            _activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void CommentView(int dongtai_id){
        Intent intent = new Intent();
        intent.setClass(_context, Activity_ZhuanTi_PingLun.class);

        intent.putExtra("dongtai_id", dongtai_id);
        _activity.startActivity(intent);
    }

    @JavascriptInterface
    public void TuanView(int tuan_id, String name){
        Intent intent = new Intent();
        intent.setClass(_context, Activity_ZhuanJiaTuan_Tuan.class);
        intent.putExtra("tuan_id", tuan_id);
        intent.putExtra("tuan_name", name);
        _activity.startActivity(intent);
    }

    /**
     * Reloads the token, then fetches the profile in mode 2, which stores it without any toast or
     * broadcast.
     */
    @JavascriptInterface
    public void RefreshUserSession(){
        token = sp.getString("token", "");
        GetUserInfo(2);
    }


    /**
     * The response body is ignored. Success only triggers GetUserInfo(1). A failure shows a short
     * toast of the message that MarketUtils maps from the error's description.
     */
    private void ExchangeVIP(String pid) {
        ExchangeProductRequest request = new ExchangeProductRequest(token, pid,
                new Response.Listener<BaseResponse<Integer>>() {
                    @Override
                    public void onResponse(BaseResponse<Integer> response) {
                        //兑换成功
                        GetUserInfo(1);


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError error2 = (ResultError) error;
                ResultPacket result = error2.result;
                Toast.makeText(_context, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), Toast.LENGTH_SHORT).show();

            }
        });
        VolleyClient.request(request);
    }

    /**
     * type selects what happens after a successful fetch. Mode 1 (after an exchange) saves the
     * profile, toasts success and broadcasts refreshwebview. Mode 2 only saves. Any other value
     * saves nothing.
     */
    private void GetUserInfo(final int type) {
        UserInfoRequest request = new UserInfoRequest(_context, token, new Response.Listener<BaseResponse<UserInfo>>() {
            @Override
            public void onResponse(BaseResponse<UserInfo> response) {
                if (type == 1) {
                    MarketUtils.SaveUserInfo(sp, response.model);
                    Toast.makeText(_context, "兑换成功", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    // Lets a registered receiver refresh the web page now that the stored profile
                    // has changed.
                    intent.setAction("com.jalvevik.dszuqiu.refreshwebview");
                    _activity.sendBroadcast(intent);
                } else if (type == 2) {
                    MarketUtils.SaveUserInfo(sp, response.model);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError error2 = (ResultError) error;
                ResultPacket result = error2.result;
                Toast.makeText(_context, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), Toast.LENGTH_SHORT).show();
            }
        });
        VolleyClient.request(request);
    }
}

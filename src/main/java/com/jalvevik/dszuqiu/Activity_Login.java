/*
 * Runs the sign-in screen, where a user logs in either with a name and password or through
 * third-party authorization, and then hands control back to whichever screen opened it. The
 * password path hashes the typed password with a seconds-based nonce before UserLogin sends it.
 * The third-party path fills openid, access_token, screen_name and profile_image_url from the
 * share SDK and then calls CheckUserConnect. For an account the server does not know, that path
 * either opens Activity_BindAccount or chains CreateNewAccount into UploadHead. Each network step
 * runs through VolleyClient, shows the shared loading dialog before the request and stops it in
 * both listeners. Because the steps are asynchronous, state passes between them only through the
 * Activity's fields and the "setting" preferences, and TurnActvity picks the next screen from the
 * "from" extra.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Dialog_OtherLogin;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.CheckUserConnectRequest;
import com.jalvevik.dszuqiu.net2.NewAccountRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UploadHeadRequest;
import com.jalvevik.dszuqiu.net2.UserLoginRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MD5;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class Activity_Login extends Activity implements View.OnClickListener {

	private TextView tv_login;
	private TextView tv_reg;
	private TextView tv_forgetpwd;
	private EditText et_loginname;
	private EditText et_loginpwd;
	/**
	 * Preferences file "setting", which holds the saved credentials, the session keys written by
	 * MarketUtils.SaveUserInfo_Login, "shared_id" and the "xianshi_yejian" flag.
	 */
	private SharedPreferences sp;
	/**
	 * Reassigned from sp.edit() before each batch of writes, so no editor is kept open across
	 * callbacks.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * Set from the login field in onClick, or from preferences in onCreate, and read again in the
	 * UserLogin success listener.
	 */
	private String loginname;
	/**
	 * Holds the trimmed typed text first; onClick then overwrites it with the nonce-salted hash
	 * that UserLogin sends.
	 */
	private String loginpwd;
	/**
	 * One loading dialog shared by every request; onDestroy nulls it, so callbacks that arrive
	 * afterwards skip it through their null checks.
	 */
	private Dialog_Loading_2.Builder dialog_load;
	/**
	 * Unix time in whole seconds, taken when login is tapped and sent next to the hash that was
	 * built from it.
	 */
	private long nonce;
	private ImageView img_login_weixin;
	private ImageView img_login_weibo;
	private ImageView img_login_qq;

	/**
	 * "weixin", "weibo" or "qq", set before authorization starts so the later requests and
	 * Activity_BindAccount receive the matching platform.
	 */
	private String provider;
	/**
	 * Taken from the "openid" key for WEIXIN and from "uid" for SINA and QQ; it becomes "" when
	 * the key is absent.
	 */
	private String openid;
	private String screen_name;
	private String profile_image_url;
	private String access_token;
	/**
	 * Unhashed copy of the typed password; this is the value UserLogin persists as "loginpwd".
	 */
	private String loginpwd_1;
	/**
	 * Filled only by the CreateNewAccount success listener; UploadHead reads its token and then
	 * sets its photo.
	 */
	private UserInfo userInfo_new;
	/**
	 * Name of the calling screen from the "from" extra; TurnActvity matches it and it is also
	 * forwarded to Activity_BindAccount.
	 */
	private String from;
	/**
	 * Read once from "shared_id" in onCreate and sent with NewAccountRequest; the preference is
	 * cleared after an account is created.
	 */
	private String shared="";
	private ImageView img_yejian;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The requestWindowFeature call must precede setContentView, otherwise the platform
		// throws, so both window changes come before the layout is set.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		shared=sp.getString("shared_id","");
		// Runs before initView so that "from" is already set before any click can lead to
		// TurnActvity.
		initParam();
		initView();
		// Must follow initView, because img_yejian is looked up there.
		boolean is_yejian=sp.getBoolean("xianshi_yejian",false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);
		// The stored password is the unhashed copy, so pressing login again hashes it afresh with
		// a new nonce.
		loginname = sp.getString("loginname", "");
		loginpwd = sp.getString("loginpwd", "");
		// Fills the fields only when both values are stored; otherwise they stay as the layout
		// defines them.
		if (!loginname.equals("") && !loginpwd.equals("")) {
			et_loginname.setText(loginname);
			et_loginpwd.setText(loginpwd);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dialog and drops the reference so that a response arriving after destruction
		// does not touch a finished window.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		// Releases the share SDK instance that the third-party login buttons use.
		UMShareAPI.get(this).release();
	}

	private void initParam() {
		from = getIntent().getStringExtra("from");
	}

	private void initView() {
		et_loginname = (EditText) findViewById(R.id.et_loginname);
		et_loginpwd = (EditText) findViewById(R.id.et_loginpwd);
		tv_login = (TextView) findViewById(R.id.tv_login);
		tv_reg = (TextView) findViewById(R.id.tv_reg);
		tv_forgetpwd = (TextView) findViewById(R.id.tv_forgetpwd);
		img_yejian= (ImageView) findViewById(R.id.img_yejian);
		tv_login.setOnClickListener(this);
		tv_reg.setOnClickListener(this);
		tv_forgetpwd.setOnClickListener(this);

		img_login_weixin = (ImageView) findViewById(R.id.img_login_weixin);
		img_login_weibo = (ImageView) findViewById(R.id.img_login_weibo);
		img_login_qq = (ImageView) findViewById(R.id.img_login_qq);
		img_login_weixin.setOnClickListener(this);
		img_login_weibo.setOnClickListener(this);
		img_login_qq.setOnClickListener(this);
	}

	/**
	 * Requires onClick to have set loginname, the hashed loginpwd, loginpwd_1 and nonce first. On
	 * success it saves the user, records the user id for crash reports, persists the credentials
	 * and then either navigates or asks for a new username.
	 */
	private void UserLogin() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new UserLoginRequest(this, loginname, loginpwd, nonce,
				new Response.Listener<BaseResponse<UserInfo>>() {

					@Override
					public void onResponse(BaseResponse<UserInfo> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						UserInfo userInfo = response.model;
						// Called before the null check below, so the preference update runs with
						// whatever model the server returned.
						MarketUtils.SaveUserInfo_Login(sp, userInfo);
						if (userInfo != null) {
							CrashReport.setUserId(String
									.valueOf(userInfo.userid));
						}
						// onClick rejects empty input, so this holds for every request it sends.
						// The plain copy loginpwd_1 is stored because the hash is tied to this
						// request's nonce.
						if(!loginname.equals("")&&!loginpwd.equals("")){
							editor=sp.edit();
							editor.putString("loginname", loginname);
							editor.putString("loginpwd", loginpwd_1);
							editor.commit();
						}
						// With no model the credentials are saved but the screen stays open.
						if (userInfo == null) {
							return;
						}
						// Zero lets the login through: other screens get the userlogin broadcast,
						// then TurnActvity navigates. Any other value shows a non-cancelable
						// dialog asking for a new username.
						if(userInfo.name_is_right==0){
							Intent intent=new Intent();
							intent.setAction("com.jalvevik.dszuqiu.userlogin");
							sendBroadcast(intent);
							TurnActvity();
						}else{
							Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_Login.this);
							builder.setCannel(false);
							builder.setMessage("尊敬的用户，由于您现在使用的用户名"+userInfo.username+"不符合网站规定，请更换一个新的用户名");
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Declining clears the session keys written at login and
									// returns to Activity_Main_1. The saved loginname and loginpwd
									// are left in place.
									editor = sp.edit();
									editor.putString("token", "");
									editor.putString("secret", "");
									editor.putString("username", "");
									editor.putString("email", "");
									editor.putString("photo", "");
									editor.putInt("coin", 0);
									editor.putInt("is_vip", 0);
									editor.putInt("is_qiandao", 0);
									editor.commit();
									Intent intent = new Intent();
									intent.setClass(Activity_Login.this,Activity_Main_1.class);
									// setFlags replaces any flags and addFlags then adds to them,
									// so an existing Activity_Main_1 is reused and the activities
									// above it are removed.
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Opens the rename screen without finishing this activity.
									Intent intent=new Intent();
									intent.setClass(Activity_Login.this, Activity_UpdateUserName.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						}
					}
				},new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The cast requires VolleyClient to deliver every failure as a ResultError
						// that carries a ResultPacket.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						// The packet's description is turned into the user-facing text by
						// MarketUtils.GetErrorMessageByErrorCode.
						Toast.makeText(
								Activity_Login.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket
										.getDescription()), Toast.LENGTH_SHORT).show();
					}
				}
				));
	}


	/**
	 * Requires provider, access_token and openid to be set by an authorization callback in
	 * onClick. Success saves the user and, unlike UserLogin, neither sends the userlogin broadcast
	 * nor stores credentials.
	 */
	private void CheckUserConnect() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new CheckUserConnectRequest(this,
				"" ,
				provider,
				access_token,
				openid,
				new Response.Listener<BaseResponse<UserInfo>>() {

					@Override
					public void onResponse(BaseResponse<UserInfo> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						UserInfo userInfo_1 = response.model;
						MarketUtils.SaveUserInfo_Login(sp, userInfo_1);
						// Same branch on name_is_right as in UserLogin, with the same decline and
						// rename buttons.
						if(userInfo_1.name_is_right==0){
							TurnActvity();
						}else{
							Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_Login.this);
							builder.setCannel(false);
							builder.setMessage("尊敬的用户，由于您现在使用的用户名"+userInfo_1.username+"不符合网站规定，请更换一个新的用户名");
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									editor = sp.edit();
									editor.putString("token", "");
									editor.putString("secret", "");
									editor.putString("username", "");
									editor.putString("email", "");
									editor.putString("photo", "");
									editor.putInt("coin", 0);
									editor.putInt("is_vip", 0);
									editor.putInt("is_qiandao", 0);
									editor.commit();
									Intent intent = new Intent();
									intent.setClass(Activity_Login.this,Activity_Main_1.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent=new Intent();
									intent.setClass(Activity_Login.this, Activity_UpdateUserName.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						}

					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						// "98": this third-party account is not yet linked to a user
						if(resultPacket.getResultCode().equals("98")){
							Dialog_OtherLogin.Builder builder_other=new Dialog_OtherLogin.Builder(Activity_Login.this);
							builder_other.setCannel(true);
							// Binding is delegated to Activity_BindAccount, which gets everything
							// it needs to finish the flow itself, including the caller name; this
							// activity stays open.
							builder_other.setBindButton(new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent=new Intent();
									intent.setClass(Activity_Login.this, Activity_BindAccount.class);
									intent.putExtra("from",from);
									intent.putExtra("provider",provider);
									intent.putExtra("access_token",access_token);
									intent.putExtra("openid",openid);
									startActivity(intent);
									dialog.dismiss();
								}
							});
							// Creating a new account reuses the platform data already held in the
							// fields.
							builder_other.setNewButton(new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									CreateNewAccount();
									dialog.dismiss();
								}
							});
							builder_other.create().show();
						}else{
							// Any code other than "98" only shows the mapped message.
							Toast.makeText(
									Activity_Login.this,
									MarketUtils
											.GetErrorMessageByErrorCode(resultPacket
													.getDescription()),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
		));
	}
	/**
	 * Called only from the unbound-account dialog, so provider, access_token, openid and
	 * screen_name come from the latest authorization. On success it keeps the model, clears
	 * "shared_id" and chains UploadHead.
	 */
	private void CreateNewAccount() {
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		VolleyClient.request(new NewAccountRequest(
				screen_name,
				provider,
				access_token,
				openid,
				shared,
				new Response.Listener<BaseResponse<UserInfo>>() {

					@Override
					public void onResponse(BaseResponse<UserInfo> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The model is not written to preferences here; that happens only after
						// UploadHead succeeds, so a failed upload leaves preferences as they were.
						userInfo_new = response.model;
						editor = sp.edit();
						// Clearing the preference means later runs read "" in onCreate; the field
						// keeps its value until this activity is recreated.
						editor.putString("shared_id", "");
						editor.commit();
						// The upload is issued from inside this callback, so it always sees
						// userInfo_new set.
						UploadHead();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_Login.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));

	}

	/**
	 * Needs userInfo_new from CreateNewAccount for its token. It sends the avatar URL
	 * Base64-encoded, and on success stores the returned photo and navigates.
	 */
	private void UploadHead() {
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		VolleyClient.request(new UploadHeadRequest(userInfo_new.token,
				"",
				Base64.encodeToString(profile_image_url.getBytes(), Base64.DEFAULT),
				new Response.Listener<BaseResponse<Pair<String, Integer>>>() {

			@Override
			public void onResponse(BaseResponse<Pair<String, Integer>> response) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Only the String half of the returned pair is used, as the new photo value,
				// before the user is saved.
				userInfo_new.photo = response.model.first;
				MarketUtils.SaveUserInfo_Login(sp, userInfo_new);
				TurnActvity();
			}
		},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(com.android.volley.VolleyError error) {
						if (dialog_load!=null){
							dialog_load.DialogStop();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_Login.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login:
			// Both inputs are trimmed, so a value made only of spaces counts as empty.
			loginname = et_loginname.getEditableText().toString().trim();
			if (loginname.equals("")) {
				Toast.makeText(this, "登录名不能为空", Toast.LENGTH_SHORT).show();
				// Breaking out of the switch skips the password read and the request.
				break;
			}
			loginpwd = et_loginpwd.getEditableText().toString().trim();
			// Copied before hashing so the typed text can still be saved after a successful login.
			loginpwd_1 = loginpwd;
			if (loginpwd.equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			Calendar currentCal = Calendar.getInstance();
			currentCal.setTime(new Date());
			// Integer division truncates milliseconds to seconds, for example 1,234,567 ms gives
			// nonce 1,234.
			nonce = currentCal.getTimeInMillis() / 1000;
			try {
				// Builds MD5(MD5(SHA(password)) + nonce), so the sent value changes every second
				// while the inner part stays fixed.
				loginpwd = MD5.getMD5(MD5.getMD5(MD5.encryptToSHA(loginpwd))
						+ String.valueOf(nonce));
			} catch (Exception e) {
			}
			UserLogin();
			break;
			case R.id.img_login_weixin:
				// Set before the asynchronous authorization, because CheckUserConnect and its
				// dialogs read it later.
				provider="weixin";
				UMShareAPI mShareAPI_weixin= UMShareAPI.get(this);
				mShareAPI_weixin.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {
					}
					@Override
					public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> stringStringMap) {
						Toast.makeText(Activity_Login.this, "授权完成", Toast.LENGTH_SHORT).show();
						// Every missing key becomes "" so the later requests and intent extras
						// never receive a null from this map.
						if (stringStringMap.get("openid")!=null){
							openid=stringStringMap.get("openid").toString();
						}else{
							openid="";
						}
						if (stringStringMap.get("name")!=null){
							screen_name=stringStringMap.get("name").toString();
						}else{
							screen_name="";
						}
						if (stringStringMap.get("iconurl")!=null){
							profile_image_url=stringStringMap.get("iconurl").toString();
						}else{
							profile_image_url="";
						}
						if (stringStringMap.get("accessToken")!=null){
							access_token=stringStringMap.get("accessToken").toString();
						}else{
							access_token="";
						}
						// Only a completed authorization reaches the server check; errors and
						// cancels just show a toast.
						CheckUserConnect();
					}
					@Override
					public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
						Toast.makeText(Activity_Login.this, "授权错误", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onCancel(SHARE_MEDIA share_media, int i) {
						Toast.makeText(Activity_Login.this, "授权取消", Toast.LENGTH_SHORT).show();
					}
				});
				break;
			case R.id.img_login_weibo:
				// Maps to SHARE_MEDIA.SINA, and its id is read from "uid" instead of "openid".
				provider="weibo";
				UMShareAPI mShareAPI_weibo= UMShareAPI.get(this);
				mShareAPI_weibo.getPlatformInfo(this, SHARE_MEDIA.SINA, new UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {
					}
					@Override
					public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> stringStringMap) {
						Toast.makeText(Activity_Login.this, "授权完成", Toast.LENGTH_SHORT).show();
						if (stringStringMap.get("uid")!=null){
							openid=stringStringMap.get("uid").toString();
						}else{
							openid="";
						}
						if (stringStringMap.get("name")!=null){
							screen_name=stringStringMap.get("name").toString();
						}else{
							screen_name="";
						}
						if (stringStringMap.get("iconurl")!=null){
							profile_image_url=stringStringMap.get("iconurl").toString();
						}else{
							profile_image_url="";
						}
						if (stringStringMap.get("accessToken")!=null){
							access_token=stringStringMap.get("accessToken").toString();
						}else{
							access_token="";
						}
						CheckUserConnect();
					}
					@Override
					public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
						Toast.makeText(Activity_Login.this, "授权错误", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onCancel(SHARE_MEDIA share_media, int i) {
						Toast.makeText(Activity_Login.this, "授权取消", Toast.LENGTH_SHORT).show();
					}
				});
				break;
			case R.id.img_login_qq:
				// Same as the SINA branch, with the id also read from "uid".
				provider="qq";
				UMShareAPI mShareAPI_qq= UMShareAPI.get(this);
				mShareAPI_qq.getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {
					}
					@Override
					public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> stringStringMap) {
						Toast.makeText(Activity_Login.this, "授权完成", Toast.LENGTH_SHORT).show();
						if (stringStringMap.get("uid")!=null){
							openid=stringStringMap.get("uid").toString();
						}else{
							openid="";
						}
						if (stringStringMap.get("name")!=null){
							screen_name=stringStringMap.get("name").toString();
						}else{
							screen_name="";
						}
						if (stringStringMap.get("iconurl")!=null){
							profile_image_url=stringStringMap.get("iconurl").toString();
						}else{
							profile_image_url="";
						}
						if (stringStringMap.get("accessToken")!=null){
							access_token=stringStringMap.get("accessToken").toString();
						}else{
							access_token="";
						}
						CheckUserConnect();
					}
					@Override
					public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
						Toast.makeText(Activity_Login.this, "授权错误", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onCancel(SHARE_MEDIA share_media, int i) {
						Toast.makeText(Activity_Login.this, "授权取消", Toast.LENGTH_SHORT).show();
					}
				});
				break;
			case R.id.tv_reg:
				Intent intent=new Intent();
				intent.setClass(this, Activity_UserReg.class);
				// Registration and the forgotten-password flow share Activity_UserReg and are told
				// apart by "type": 1 here and 2 below.
				intent.putExtra("type",1);
				startActivity(intent);
				break;
			case R.id.tv_forgetpwd:
				Intent intent_2=new Intent();
				intent_2.setClass(this, Activity_UserReg.class);
				intent_2.putExtra("type",2);
				startActivity(intent_2);
				break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call so the analytics library can track the time spent on this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back closes the screen directly and returns true to consume the event; other keys keep
		// their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK gets its authorization result through this Activity, so this forwarding is
		// what lets the onClick listeners fire.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Matches "from" in order: the first equal branch wins and every branch finishes this
	 * activity. Most start the named activity with CLEAR_TOP and SINGLE_TOP so an existing
	 * instance is reused. "Activity_HuoYueYongHu", "jingcai" and "pengyouquan" send a broadcast
	 * instead.
	 */
	private void TurnActvity() {
		if (from.equals("Activity_Main")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Main_1.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_DongTaiDetail")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_DongTaiDetail.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_JingCaiDetail")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_JingCaiDetail.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_ZhuanTi_Detail")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_ZhuanTi_Detail.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_ZhuanTi_PingLun")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_ZhuanTi_PingLun.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_YongHuDongTai")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_YongHuDongTai.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_RaceList_Team")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_RaceList_Team.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_Setting")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Setting.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_HuoYueYongHu")) {
			Intent intent = new Intent();
			intent.setAction("com.jalvevik.dszuqiu.refresh");
			sendBroadcast(intent);
			finish();
		} else if (from.equals("Activity_RaceInfo_New_1")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_RaceInfo_New_1.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_ReleaseComment")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_ReleaseComment.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_Setting")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Setting.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_PayVIP")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_PayVIP.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_Mall")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Mall.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_RaceList_Team_Fight")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_RaceList_Team_Fight.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}else if (from.equals("Activity_LeagueZhuYe")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_LeagueZhuYe.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}else if (from.equals("Activity_Search")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Search.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}else if (from.equals("jingcai")) {
			Intent intent=new Intent();
			intent.setAction("com.jalvevik.dszuqiu.jingcai_login");
			sendBroadcast(intent);
			finish();
		}else if(from.equals("pengyouquan")) {
			Intent intent=new Intent();
			intent.setAction("com.jalvevik.dszuqiu.userlogin");
			sendBroadcast(intent);
			finish();
		}else if(from.equals("Activity_MingRenTang_1")) {
			Intent intent=new Intent();
			intent.setClass(this, Activity_MingRenTang_1.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}else if(from.equals("Activity_ZhuanJiaTuan_Tuan")){
			Intent intent=new Intent();
			intent.setClass(this, Activity_ZhuanJiaTuan_Tuan.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}else if(from.equals("Activity_YongHuZhuYe")){
			Intent intent=new Intent();
			intent.setClass(this, Activity_YongHuZhuYe.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}else if(from.equals("Activity_Other")){
			Intent intent=new Intent();
			intent.setClass(this, Activity_Other.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}else if(from.equals("Activity_Notification")){
			Intent intent=new Intent();
			intent.setClass(this, Activity_Notification.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}else{
			finish();
		}
	}
}

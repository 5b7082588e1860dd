/*
 * Shows the signed-in user's profile from values cached in the "setting" SharedPreferences and
 * lets the user change those values through server calls. initView binds the widgets, setView
 * paints them from the preferences, and every click is routed through onClick. onClick either
 * opens another screen or starts one of the VolleyClient requests: logout, bind check, unbind,
 * rename, coin purchase, bet reset, or third-party bind. These requests share the token, the
 * loading dialog and the provider and isbind_* fields, so onClick must set provider before
 * Disconnect or BindOtherAccount runs. A broadcast receiver registered in onCreate turns a
 * reset-betting action into a confirmation dialog and then a ReSetJingCai request.
 */
package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Dialog_OperateReSetJingCai;
import com.jalvevik.dszuqiu.common.Dialog_UpdateName;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.UserBindInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.CheckUserBindRequest;
import com.jalvevik.dszuqiu.net2.CheckUserConnectRequest;
import com.jalvevik.dszuqiu.net2.DisconnectRequest;
import com.jalvevik.dszuqiu.net2.LoginOutRequest;
import com.jalvevik.dszuqiu.net2.ReSetJingCaiRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UpdateUserName1Request;
import com.jalvevik.dszuqiu.net2.UserInfoRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * The activity is its own click listener: initView registers the fixed rows and buttons with this,
 * and onClick tells them apart by view id. Rows whose behaviour depends on the bind state get
 * their own anonymous listeners in setView.
 */
public class Activity_UserInfo extends ActivityBase implements OnClickListener {
	/**
	 * Opened once in onCreate with the name "setting". It is the only store this screen reads
	 * profile values from. setView, the onClick guards and the request callbacks all read from or
	 * write to it.
	 */
	private SharedPreferences sp;
	private Editor editor;
	/**
	 * Session token, read once in onCreate and passed as the first argument of every request this
	 * screen sends. A missing key yields "", which is still sent as is.
	 */
	private String token;
	/**
	 * One shared loading dialog. Each request method shows it through create().show() before
	 * sending, and the response or error callback stops it. It is set to null in onDestroy, which
	 * is why every use checks for null first.
	 */
	private Dialog_Loading.Builder dialog_load;//加载对话框
	private TextView tv_username;
	private TextView tv_email;
	private TextView tv_mobile;
	private ImageView img_email;
	private ImageView img_mobile;
	private RelativeLayout layout_email;
	private RelativeLayout layout_mobile;
	private RelativeLayout layout_updatePwd;
	private RelativeLayout layout_records;
	private LinearLayout layout_exit;
	private RelativeLayout layout_resetjingcai;
	private LinearLayout layout_userbind;
	private ImageView img_bind_weibo;
	private ImageView img_bind_qq;
	private ImageView img_bind_weixin;
	/**
	 * Third-party bind flags where 1 means bound and any other value means not bound.
	 * CheckUserBind fills them from the server, Disconnect clears them to 0 and BindOtherAccount
	 * sets them to 1. setView_userbind and the img_bind_* clicks both branch on them.
	 */
	private int isbind_qq = 0;//是否绑定qq
	private int isbind_weibo = 0;//是否绑定微博
	private int isbind_weixin = 0;//是否绑定微信
	private RelativeLayout layout_updateName;//修改用户名
	private TextView tv_updateName;//修改用户名

	private String screen_name;
	private String profile_image_url;
	/**
	 * Copies of the stored email and mobile, refreshed on each setView. The anonymous click
	 * listeners read these fields when tapped rather than capturing values, so they always see the
	 * last painted state.
	 */
	private String email;
	private String mobile;

	private Dialog_UpdateName.Builder builder_updatename;
	/**
	 * Text taken from the rename dialog's input just before ChangeUserName is called. The success
	 * callback writes this value into preferences, so it must not change while the request is in
	 * flight.
	 */
	private String update_username;//修改后的用户名

	private LinearLayout layout_bind_alipay_no;//绑定支付宝布局（未绑定）
	private LinearLayout layout_bind_alipay_yes;//绑定支付宝布局（已绑定）
	private TextView tv_zhifubao_name;//支付宝姓名
	private TextView tv_zhifubao_account;//支付宝帐号

	private String username;
	private MyBroadcastReciver myReceiver;//广播
	private RelativeLayout layout_userlevel;
	private LinearLayout layout_user_level;
	private ImageView img_level_max;
	private TextView tv_user_level;
	private TextView tv_updateMobile;
	private TextView tv_updateEmail;
	private TextView tv_unbind_mobile;
	private TextView tv_unbind_email;
	private TextView tv_updateAliPay;

	/**
	 * Two coin balances returned by the rename and reset requests. They are stored as floats under
	 * "chongzhi_qiubi" and "shouru_qiubi", so a value such as 12.5 survives, but precision beyond
	 * a float's is lost.
	 */
	private double chongzhi_qiubi;
	private double shouru_qiubi;
	//支付宝订单信息
	private String orderString = "";
	//微信订单信息
	private PayInfo payInfo;

	/**
	 * Set to "alipay" or "wechatpay" by the payment-type buttons immediately before BuyCoin.
	 * BuyCoin's success callback reads it to decide which payment client to launch.
	 */
	private String solution_pay = "";//充值的支付方式

	/**
	 * These three fields carry a third-party bind or unbind. provider is set at the top of each
	 * img_bind_* click case. openid and access_token are filled from the UMeng authorization
	 * result. Disconnect and BindOtherAccount read them when they build their requests and when
	 * their callbacks run.
	 */
	private String provider;//三方账号提供商
	private String openid; //三方登录的唯一标识
	private String access_token; //三方登录的access_token

	/**
	 * Sets up the window and the base-class navigation bar, loads the token, registers the reset
	 * receiver, creates the loading dialog, then paints the profile and starts the bind-status
	 * request. initView must run before setView, because setView dereferences the widgets that
	 * initView looks up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
				// 不显示标题栏
				requestWindowFeature(Window.FEATURE_NO_TITLE); 
				setContentView(R.layout.activity_userinfo);
			 LinearLayout contentLayout = (LinearLayout) findViewById(R.id.layout);
			 SetContentLayout(contentLayout);  
			 super.SetNavTitle("个人资料");
			 super.SetIsShowLeftButton(true);
			 super.SetIsShowRightButton(false);
	   	 super.SetLeftButtonBG(R.drawable.btn_back);
	   
	        super.onCreate(savedInstanceState);
	      	super.set_currentActivity(this); 

			// commit() writes isInMain=false synchronously, so any reader that runs right after
			// creation already sees that the user is on this screen.
			sp = getSharedPreferences("setting", MODE_PRIVATE);
			token = sp.getString("token", "");
			editor = sp.edit();
			editor.putBoolean("isInMain", false);
			editor.commit();
			
			// The receiver listens only for the reset-betting action. It is unregistered in
			// onDestroy, which pairs each registration with one removal for the life of the
			// activity.
			myReceiver = new MyBroadcastReciver();
			// 重置竞猜
			IntentFilter intentFilter_resetjingcai = new IntentFilter();
			intentFilter_resetjingcai.addAction("com.jalvevik.dszuqiu.resetjingcai");
			registerReceiver(myReceiver, intentFilter_resetjingcai);//注册广播
			
			// The night-mode overlay follows the stored "xianshi_yejian" flag. A missing flag
			// defaults to false and hides the overlay.
			boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
			if (is_yejian) {
				img_yejian.setVisibility(View.VISIBLE);
			}else {
				img_yejian.setVisibility(View.GONE);
			}
		
			// A single builder is reused for every request on this screen. Each request calls
			// create().show() on it again and later calls DialogStop.
			dialog_load = new Dialog_Loading.Builder(this);
			dialog_load.setCannel(true);

	        // Widgets are looked up first, the cached profile is then painted without waiting for
	        // the network, and last the bind row is fetched. That row stays in its layout state
	        // until CheckUserBind answers.
	        initView();
	        setView();
	        CheckUserBind();//检测用户绑定情况
	}
	
	/**
	 * Runs when the activity comes back from being stopped, for example after returning from a
	 * bind or update screen. It repaints from preferences and asks the server for bind status
	 * again, so those values are not left stale.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		setView();
		CheckUserBind();//检测用户绑定情况
	}
	
	/**
	 * The receiver is removed before the base class tears down. The loading dialog is then stopped
	 * and the field nulled, so callbacks that arrive late skip their dialog calls.
	 */
	@Override
	protected void onDestroy() {

		unregisterReceiver(myReceiver);//取消注册广播
		super.onDestroy();
		
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load =null;
		}
	}
	
	/**
	 * Repaints every preference-backed field: username, email, mobile, rename price, Alipay block
	 * and level badge. Each branch sets visibility in both directions, so calling it repeatedly
	 * after preferences change leaves no widget in a stale state.
	 */
	private void setView(){
		username = sp.getString("username", "");
		email = sp.getString("email", "");
		mobile = sp.getString("mobile", "");
		
		tv_username.setText(username);
		// An address containing "@mail.example" counts as no email bound. The address and its
		// edit and unbind actions are hidden, and the bind icon is shown instead.
		if (email.indexOf("@mail.example")>=0) { 
			tv_updateEmail.setVisibility(View.GONE);
			tv_unbind_email.setVisibility(View.GONE);
			tv_email.setVisibility(View.GONE);
			img_email.setVisibility(View.VISIBLE);
			// The email bind screen depends on whether a mobile exists. An empty mobile opens
			// Activity_BindAccount_1 and a bound mobile opens Activity_BindPhone, both with type
			// 2. The listener stays attached even after an email is bound, but by then img_email
			// is hidden.
			img_email.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mobile.equals("")) {
						Intent intent = new Intent();
						intent.setClass(Activity_UserInfo.this, Activity_BindAccount_1.class);
						intent.putExtra("type", 2);
						startActivity(intent);
					}else {
						Intent intent = new Intent();
						intent.setClass(Activity_UserInfo.this, Activity_BindPhone.class);
						intent.putExtra("type", 2);
						startActivity(intent);
					}
				}
			});
		}else {
			// An empty stored email takes this branch, because indexOf returns -1 on "". The
			// address row is then shown with empty text.
			tv_email.setVisibility(View.VISIBLE);
			tv_email.setText(email);
			tv_updateEmail.setVisibility(View.VISIBLE);
			tv_unbind_email.setVisibility(View.VISIBLE);
			img_email.setVisibility(View.GONE);
		}
		
		if (mobile.equals("")) {
			img_mobile.setVisibility(View.VISIBLE);
			tv_mobile.setVisibility(View.GONE);
			tv_updateMobile.setVisibility(View.GONE);
			tv_unbind_mobile.setVisibility(View.GONE);
			layout_mobile.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// This mirrors the email branch with the roles swapped. A real email sends the
					// mobile bind to Activity_BindPhone, and a missing or "@mail.example" email
					// sends it to Activity_BindAccount_1.
					if (email.indexOf("@mail.example")>=0) {
						Intent intent = new Intent();
						intent.setClass(Activity_UserInfo.this, Activity_BindAccount_1.class);
						intent.putExtra("type", 1);
						startActivity(intent);
					}else {
						Intent intent = new Intent();
						intent.setClass(Activity_UserInfo.this, Activity_BindPhone.class);
						intent.putExtra("type", 1);
						startActivity(intent);
					}
				}
			});
		}else {
			img_mobile.setVisibility(View.GONE);
			tv_mobile.setVisibility(View.VISIBLE);
			tv_updateMobile.setVisibility(View.VISIBLE);
			tv_unbind_mobile.setVisibility(View.VISIBLE);
			tv_mobile.setText(mobile);
			layout_mobile.setOnClickListener(null);
		}
		
		// 0, which is also the default when the key is absent, means the free first rename has not
		// been used. Any other value shows the per-rename price.
		int is_username_changed = sp.getInt("is_username_changed", 0);
		if (is_username_changed == 0) {
			tv_updateName.setText("首次免费");
		}else {
			tv_updateName.setText("6球币/次");
		}
		
		// Both the Alipay account and the real name must be non-empty for the bound block to show.
		// If either one is missing, the bind prompt is shown instead, even when the other is
		// stored.
		if (sp.getString("alipay_account", "").equals("") || sp.getString("alipay_username", "").equals("")) {
			layout_bind_alipay_no.setVisibility(View.VISIBLE);
			layout_bind_alipay_yes.setVisibility(View.GONE);
		} else {
			layout_bind_alipay_no.setVisibility(View.GONE);
			layout_bind_alipay_yes.setVisibility(View.VISIBLE);
			tv_zhifubao_account.setText(sp.getString("alipay_account", ""));//支付宝账户账户
			tv_zhifubao_name.setText(sp.getString("alipay_username", ""));//用户真实姓名
		}
		
		//等级
		int level = sp.getInt("level", 1);
		// A missing level defaults to 1. MarketUtils maps the level to a background drawable, and
		// exactly 30 adds the max badge. For example, level 29 shows "Lv.29" with no badge.
		layout_user_level.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(level));
		if (level == 30) {
			img_level_max.setVisibility(View.VISIBLE);
		}else {
			img_level_max.setVisibility(View.GONE);
		}
		tv_user_level.setText("Lv."+level);
		// The italic font is loaded from assets on every setView call, that is, on each create and
		// each restart.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
		tv_user_level.setTypeface(tf); 
	}
	
	/**
	 * Maps each isbind_* flag to a bound or unbound icon. Only the value 1 counts as bound, so 0,
	 * an unset field or an unexpected server value all show the unbound icon.
	 */
	private void setView_userbind() {
		if (isbind_qq == 1) {
			img_bind_qq.setImageResource(R.drawable.userinfo_bind_yes);
		}else {
			img_bind_qq.setImageResource(R.drawable.userinfo_bind_no);
		}		
		if (isbind_weibo == 1) {
			img_bind_weibo.setImageResource(R.drawable.userinfo_bind_yes);
		}else {
			img_bind_weibo.setImageResource(R.drawable.userinfo_bind_no);
		}
		if (isbind_weixin == 1) {
			img_bind_weixin.setImageResource(R.drawable.userinfo_bind_yes);
		}else {
			img_bind_weixin.setImageResource(R.drawable.userinfo_bind_no);
		}
	}
	
	/**
	 * Looks up every widget and registers this activity as click listener for the static actions.
	 * The email row and the bound Alipay block get no listener here; they react through the icons
	 * and texts wired below and in setView.
	 */
	private void initView(){
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_email = (TextView) findViewById(R.id.tv_email);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		img_mobile = (ImageView) findViewById(R.id.img_mobile);

		img_email = (ImageView) findViewById(R.id.img_email);
		layout_mobile = (RelativeLayout) findViewById(R.id.layout_mobile);
		layout_email = (RelativeLayout) findViewById(R.id.layout_email);
		layout_updatePwd = (RelativeLayout) findViewById(R.id.layout_updatePwd);
		layout_records = (RelativeLayout) findViewById(R.id.layout_records);
		layout_exit = (LinearLayout) findViewById(R.id.layout_exit);
		layout_resetjingcai = (RelativeLayout) findViewById(R.id.layout_resetjingcai);
		layout_updatePwd.setOnClickListener(this);
		layout_exit.setOnClickListener(this);
		layout_records.setOnClickListener(this);
		layout_resetjingcai.setOnClickListener(this);
		
		layout_userbind = (LinearLayout) findViewById(R.id.layout_userbind);
        img_bind_weibo = (ImageView) findViewById(R.id.img_bind_weibo);
        img_bind_qq = (ImageView) findViewById(R.id.img_bind_qq);
        img_bind_weixin = (ImageView) findViewById(R.id.img_bind_weixin);    
        // The three bind icons act as toggles. onClick unbinds when the matching flag is 1 and
        // starts UMeng authorization otherwise.
        img_bind_weibo.setOnClickListener(this);
        img_bind_qq.setOnClickListener(this);
        img_bind_weixin.setOnClickListener(this);   
        
        layout_updateName = (RelativeLayout) findViewById(R.id.layout_updateName);
        tv_updateName = (TextView) findViewById(R.id.tv_updateName);
        layout_updateName.setOnClickListener(this);      

        layout_bind_alipay_no = (LinearLayout) findViewById(R.id.layout_bind_alipay_no);
        layout_bind_alipay_yes = (LinearLayout) findViewById(R.id.layout_bind_alipay_yes);
        tv_zhifubao_name = (TextView) findViewById(R.id.tv_zhifubao_name);
        tv_zhifubao_account = (TextView) findViewById(R.id.tv_zhifubao_account);
        // Only the unbound Alipay block is clickable. Once bound, changes go through
        // tv_updateAliPay, which first requires a mobile.
        layout_bind_alipay_no.setOnClickListener(this);

        layout_userlevel = (RelativeLayout) findViewById(R.id.layout_userlevel);
        layout_user_level = (LinearLayout) findViewById(R.id.layout_user_level);
        img_level_max = (ImageView) findViewById(R.id.img_level_max);
        tv_user_level = (TextView) findViewById(R.id.tv_user_level);   
        layout_userlevel.setOnClickListener(this);
        
        tv_updateMobile = (TextView) findViewById(R.id.tv_updateMobile);
        tv_updateEmail = (TextView) findViewById(R.id.tv_updateEmail);
        tv_updateAliPay = (TextView) findViewById(R.id.tv_updateAliPay);
        tv_updateMobile.setOnClickListener(this);
        tv_updateEmail.setOnClickListener(this);
        tv_updateAliPay.setOnClickListener(this);
        tv_unbind_mobile = (TextView) findViewById(R.id.tv_unbind_mobile);
        tv_unbind_email = (TextView) findViewById(R.id.tv_unbind_email);
        tv_unbind_mobile.setOnClickListener(this);
        tv_unbind_email.setOnClickListener(this);
	}

	
	/**
	 * Logout. On success the stored user info is cleared before returning to Activity_Main_1. The
	 * loading dialog is stopped here only on error; on success finish() leads to onDestroy, which stops it.
	 */
	private void UserLoginOut()
    {
        if (dialog_load != null) {
       		 dialog_load.create().show();
		}
       
        // The response body carries no model, so success is the only signal used. Its handler
        // clears the stored user data before opening the main screen.
        LoginOutRequest loginoutRequest = new LoginOutRequest(token, new Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
		

                //跳转到首页
                MarketUtils.ClearUserInfo(sp);
                Intent intent = new Intent();
                intent.setClass(Activity_UserInfo.this, Activity_Main_1.class);
                // setFlags replaces all flags with CLEAR_TOP, and addFlags then ORs in SINGLE_TOP.
                // Together they return to an existing main screen instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清除目标Activity之上的Activity
					  intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // 已在栈顶时复用实例，不创建新的
					  Activity_UserInfo.this.startActivity(intent);
                finish();
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
	            if (dialog_load != null) {
					dialog_load.DialogStop(); 
				}
				// The error is cast straight to ResultError, so this handler expects every error
				// delivered for this request to be of that type. Its description code is turned
				// into display text by MarketUtils.
				ResultError resultError=(ResultError)error;
				Toast.makeText(Activity_UserInfo.this,MarketUtils.GetErrorMessageByErrorCode(resultError.result.getDescription()), Toast.LENGTH_SHORT).show();
				

			}
		});
        
        VolleyClient.request(loginoutRequest);
    }
	
	
    /**
     * Fetches the three third-party bind flags. On success it shows the bind row and repaints the
     * icons. On failure it hides the whole row, so icons based on old flags cannot be tapped.
     */
    private void CheckUserBind()
    {
        if (dialog_load != null) {
       		 dialog_load.create().show();
		} 
        
        CheckUserBindRequest checkUserBindRequest = new CheckUserBindRequest(token, new Listener<BaseResponse<UserBindInfo>>() {
			@Override
			public void onResponse(BaseResponse<UserBindInfo> response) {
				
				// The flags are copied before the dialog stops and the row is shown, so
				// setView_userbind paints fresh values.
				isbind_qq = response.model.isbind_qq;
				isbind_weibo = response.model.isbind_weibo;
				isbind_weixin = response.model.isbind_weixin;
				
	            if (dialog_load != null) {
	     			dialog_load.DialogStop(); 
				}

	            layout_userbind.setVisibility(View.VISIBLE);
	            setView_userbind();
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				
	            if (dialog_load != null) {
	     			dialog_load.DialogStop(); 
				}
				layout_userbind.setVisibility(View.GONE);

			}
		});
        VolleyClient.request(checkUserBindRequest);
        
    }
	
    /**
     * Unbinds the account named by the provider field, which the img_bind_* click set before
     * showing the confirmation. Success clears only the matching flag and repaints; errors show
     * the mapped server message.
     */
    private void Disconnect()
    {
        if (dialog_load != null) {
			dialog_load.create().show(); 
		}
      
        DisconnectRequest disconnectRequest = new DisconnectRequest(token, provider , new Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				
	            if (dialog_load != null) {
					dialog_load.DialogStop(); 
				}

                // provider is read again when the response arrives, not when the request was
                // built. Only "qq", "weibo" and "weixin" change a flag, and any other value leaves
                // all flags as they were before the repaint.
                if (provider.equals("qq")) {
                	isbind_qq = 0;
					Toast.makeText(Activity_UserInfo.this,"解绑QQ成功", Toast.LENGTH_SHORT).show();
				}else if (provider.equals("weibo")) {
					isbind_weibo = 0;
					Toast.makeText(Activity_UserInfo.this,"解绑微博成功", Toast.LENGTH_SHORT).show();
				}else if (provider.equals("weixin")) {
					isbind_weixin = 0;
					Toast.makeText(Activity_UserInfo.this,"解绑微信成功", Toast.LENGTH_SHORT).show();
				}
                
                setView_userbind();
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
	            if (dialog_load != null) {
					dialog_load.DialogStop(); 
				}
				 ResultError resultError=(ResultError)error; 
				 ResultPacket resultPacket =resultError.result;
				 Toast.makeText(Activity_UserInfo.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();

			}
		});

        VolleyClient.request(disconnectRequest);
    }
    
    /**
     * Sends update_username to the server. Success stores the new name, marks the free rename as
     * used and saves the returned coin balances. Result code "100" starts the recharge flow, and
     * any other error shows the mapped message.
     */
    private void ChangeUserName() {
        if (dialog_load != null) {
			dialog_load.create().show(); 
		}
    
        UpdateUserName1Request updateUserName1Request = new UpdateUserName1Request(token,update_username, new Listener<BaseResponse<QiuBiModel>>() {
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
				
               // The server returns balances after the rename price has been charged. They are
               // taken from the response instead of being computed here, so the first-free and
               // 6-coin rules are applied by the server.
               chongzhi_qiubi = response.model.chongzhi_qiubi;
               shouru_qiubi = response.model.shouru_qiubi;
               
  	            if (dialog_load != null) {
  					dialog_load.DialogStop(); 
  				}
  		       // A fresh editor is taken and all four values are committed together. setView then
  		       // shows the new name and the paid-rename label, because is_username_changed is now
  		       // 1.
  		       editor = sp.edit();
		       editor.putString("username", update_username);
		       editor.putInt("is_username_changed", 1);
		       editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
		       editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
		       editor.commit();
		        
		       setView();
		       Toast.makeText(Activity_UserInfo.this, "修改成功", Toast.LENGTH_SHORT).show();
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				
	            if (dialog_load != null) {
					dialog_load.DialogStop(); 
				}
				
				 ResultError resultError=(ResultError)error; 
				 ResultPacket resultPacket =resultError.result;
				 
				// "100" is handled as insufficient coins. This opens a chain of dialogs: confirm
				// recharge, enter an amount, choose Alipay or WeChat, then BuyCoin. The rename
				// itself is not retried after payment.
				if (resultPacket.getResultCode().equals("100")) {
		           	
		        	   //球币不足  弹出充值框
		        	   Dialog_Model.Builder  builder_CoinNot = new Dialog_Model.Builder(Activity_UserInfo.this);
		        	   builder_CoinNot.setCannel(true);
		        	   builder_CoinNot.setMessage("球币不足，立即充值");
		        	   builder_CoinNot.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
		                       {
		                           @Override
		                           public void onClick(DialogInterface dialog, int which)
		                           {
		                               dialog.dismiss();
		                           }
		                       });
		                       builder_CoinNot.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
		                       {
		                           @Override
		                           public void onClick(DialogInterface dialog, int which)
		                           {
		                        	   // The purchase dialog is created with 0.0 as its second
		                        	   // argument. It must be final so the positive listener below
		                        	   // can read its et_coin field.
		                        	   final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_UserInfo.this, 0.0);
		                        	   builder_buycoin.setCannel(true);
		                        	   builder_buycoin.setNegativeButton(new android.content.DialogInterface.OnClickListener()
		                               {
		                                   @Override
		                                   public void onClick(DialogInterface dialog_buy, int which)
		                                   {
		                                       dialog_buy.dismiss();
		                                   }
		                               });

		                        	   builder_buycoin.setPositiveButton( new android.content.DialogInterface.OnClickListener()
		                               {
		                                   @Override
		                                   public void onClick(DialogInterface dialog_buy, int which)
		                                   {
		                                  	 
		                                	   // The amount is trimmed before checking. Empty input
		                                	   // shows a toast and leaves the dialog open, because
		                                	   // dialog_buy is dismissed only on the accepted path.
		                                	   String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
		                                	   if (temp.equals("")) {
		   									Toast.makeText(Activity_UserInfo.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
		       								   }else {
		       									   // The minimum is 20 coins: "15" is refused with a
		       									   // toast and "20" goes on to payment-method
		       									   // selection. tempNum is final so both payment
		       									   // buttons can capture it.
		       									   final int tempNum = Integer.parseInt(temp);
		       									if (tempNum < 20) {
		       										Toast.makeText(Activity_UserInfo.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
		       									}else {
		       					             	   //选择支付方式
		       					             	   final Dialog_ChoisePayType.Builder  builder_pay = new Dialog_ChoisePayType.Builder(Activity_UserInfo.this);
		       					             	   builder_pay.setCannel(true);
		       					             	   builder_pay.setAlipayButton(new android.content.DialogInterface.OnClickListener()
		       					                       {
		       					                           @Override
		       					                           public void onClick(DialogInterface dialog, int which)
		       					                           {
		       					                        	   // solution_pay is set before BuyCoin so that its
		       					                        	   // success callback picks the Alipay launcher. The
		       					                        	   // same value is passed as the request's solution
		       					                        	   // argument.
		       					                        	   solution_pay = "alipay";
		       					                               BuyCoin(tempNum,solution_pay); //购买球币
		       					                        	   dialog.dismiss();
		       					                           }
		       					                       });
		       					                       builder_pay.setWechatpayButton(new android.content.DialogInterface.OnClickListener()
		       					                       {
		       					                           @Override
		       					                           public void onClick(DialogInterface dialog, int which)
		       					                           {
		       		     						      	     solution_pay = "wechatpay";
		       		     						      	     BuyCoin(tempNum,solution_pay); //购买球币
		       					                        	   dialog.dismiss();
		       					                           }
		       					                       });

		       					                       builder_pay.create().show();
		       					                       // The amount dialog closes only after the
		       					                       // payment-type dialog is shown. A refused amount
		       					                       // therefore keeps it open for correction.
		       					                       dialog_buy.dismiss();
		       									}
		   									
		   								}
		                           
		                               }
		                           });
		                           builder_buycoin.create().show();
		                           // The "insufficient coins" prompt is dismissed after the
		                           // purchase dialog replaces it.
		                           dialog.dismiss();
		                           }
		                       });
		                       builder_CoinNot.create().show();
		        	   
				}else {
					 Toast.makeText(Activity_UserInfo.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
				}
				
			}
		});

        VolleyClient.request(updateUserName1Request);
    }
	
    /**
     * Asks the server to create a coin order for coinCount coins, then hands the returned order to
     * the matching payment client. Callers set solution_pay to the same value as solution before
     * calling.
     */
    private void BuyCoin(final int coinCount,final String solution)
    {
        if (dialog_load != null) {
			dialog_load.create().show();
		} 
      
        BuyCoinRequest buyCoinRequest = new BuyCoinRequest(token,coinCount,solution, new Listener<BaseResponse<BuyCoinModel>>() {
			@Override
			public void onResponse(BaseResponse<BuyCoinModel> response) {
				// The solution argument decides which response field is read: "alipay" reads
				// orderString, and any other value reads payInfo.
				if (solution.equals("alipay")) {
                	orderString = response.model.orderString;
				}else {
					payInfo = response.model.payInfo;
				}

                
		                if (dialog_load != null) {
						 dialog_load.DialogStop(); 
					}
		                
		                // Launching depends on the solution_pay field rather than on the argument.
		                // An unrecognised value launches nothing, after the dialog has already
		                // been stopped.
		                if (solution_pay.equals("alipay")) {
		                	   //支付宝充值
			                	MyPay mypay = new MyPay(Activity_UserInfo.this,Activity_UserInfo.this);
			                	mypay.Pay(orderString);
						}else if (solution_pay.equals("wechatpay")) {
			                	   //微信充值
							WeChatPay wechatPay = new WeChatPay(Activity_UserInfo.this);
			                	wechatPay.Pay(payInfo);
						}

		                
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				
  	            if (dialog_load != null) {
  					dialog_load.DialogStop(); 
  				}
  				
  				 ResultError resultError=(ResultError)error; 
  				 ResultPacket resultPacket =resultError.result;
  				 Toast.makeText(Activity_UserInfo.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();

			}
		});

        VolleyClient.request(buyCoinRequest);
    }
    /**
     * is_play comes from the broadcast: 0 resets the 初盘 betting and 1 resets the 滚球 betting, each
     * after a confirmation that names a 10-coin price. Success stores the new balances and
     * refreshes the profile. Code "100" starts the same recharge chain as a rename.
     */
    private void ReSetJingCai(int is_play)
    {
    	
        ReSetJingCaiRequest reSetJingCaiRequest = new ReSetJingCaiRequest(token, is_play, new Listener<BaseResponse<QiuBiModel>>() {
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {		     
              	 
                // Balances are written to preferences before GetUserInfo runs. The stored values
                // are therefore current even if that follow-up request fails.
                chongzhi_qiubi = response.model.chongzhi_qiubi;
                shouru_qiubi = response.model.shouru_qiubi;
				
	            if (dialog_load != null) {
					dialog_load.DialogStop(); 
				}
	            
	            editor = sp.edit();
	            editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
	            editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
	            editor.commit();
	            
				// Runs in the background with no loading dialog. Its result reaches the screen
				// only through preferences on a later setView.
				GetUserInfo();
				     
				Toast.makeText(Activity_UserInfo.this, "重置成功", Toast.LENGTH_SHORT).show();
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				
	            if (dialog_load != null) {
					dialog_load.DialogStop(); 
				}
	            
				 ResultError resultError=(ResultError)error; 
				 ResultPacket resultPacket =resultError.result;
				
				// The insufficient-coins chain below repeats the one in ChangeUserName: the same
				// 20-coin minimum, the same empty-input check and the same two payment buttons
				// that set solution_pay before BuyCoin.
				if (resultPacket.getResultCode().equals("100")) {
		           	
		        	   //球币不足  弹出充值框
		        	   Dialog_Model.Builder  builder_CoinNot = new Dialog_Model.Builder(Activity_UserInfo.this);
		        	   builder_CoinNot.setCannel(true);
		        	   builder_CoinNot.setMessage("球币不足，立即充值");
		        	   builder_CoinNot.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
		                       {
		                           @Override
		                           public void onClick(DialogInterface dialog, int which)
		                           {
		                               dialog.dismiss();
		                           }
		                       });
		                       builder_CoinNot.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
		                       {
		                           @Override
		                           public void onClick(DialogInterface dialog, int which)
		                           {
		                        	   final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_UserInfo.this, 0.0);
		                        	   builder_buycoin.setCannel(true);
		                        	   builder_buycoin.setNegativeButton(new android.content.DialogInterface.OnClickListener()
		                               {
		                                   @Override
		                                   public void onClick(DialogInterface dialog_buy, int which)
		                                   {
		                                       dialog_buy.dismiss();
		                                   }
		                               });

		                        	   builder_buycoin.setPositiveButton( new android.content.DialogInterface.OnClickListener()
		                               {
		                                   @Override
		                                   public void onClick(DialogInterface dialog_buy, int which)
		                                   {
		                                  	 
		                                	   String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
		                                	   if (temp.equals("")) {
		   									Toast.makeText(Activity_UserInfo.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
		       								   }else {
		       									   final int tempNum = Integer.parseInt(temp);
		       									if (tempNum < 20) {
		       										Toast.makeText(Activity_UserInfo.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
		       									}else {
		       					             	   //选择支付方式
		       					             	   final Dialog_ChoisePayType.Builder  builder_pay = new Dialog_ChoisePayType.Builder(Activity_UserInfo.this);
		       					             	   builder_pay.setCannel(true);
		       					             	   builder_pay.setAlipayButton(new android.content.DialogInterface.OnClickListener()
		       									                       {
		       									                           @Override
		       									                           public void onClick(DialogInterface dialog, int which)
		       									                           {
		       									                        	   solution_pay = "alipay";
		       									                               BuyCoin(tempNum,solution_pay); //购买球币
		       									                        	   dialog.dismiss();
		       									                           }
		       									                       });
		       					                       builder_pay.setWechatpayButton(new android.content.DialogInterface.OnClickListener()
		       					                       {
		       					                           @Override
		       					                           public void onClick(DialogInterface dialog, int which)
		       					                           {
		       		     						      	     solution_pay = "wechatpay";
		       		     						      	     BuyCoin(tempNum,solution_pay); //购买球币
		       					                        	   dialog.dismiss();
		       					                           }
		       					                       });
		       					                       builder_pay.create().show();
		       					                       

		       					                       dialog_buy.dismiss();
		       									}
		   									
		   								}
		                           
		                               }
		                           });
		                           builder_buycoin.create().show();
		                           dialog.dismiss();
		                           }
		                       });
		                       builder_CoinNot.create().show();
		        	   
				}else {
					 Toast.makeText(Activity_UserInfo.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
				}

			}
		});

        VolleyClient.request(reSetJingCaiRequest);
    }
    
    
	 /**
	  * Fetches the full user record and saves it to preferences through MarketUtils.SaveUserInfo.
	  * Errors are ignored, and nothing is repainted here.
	  */
	 private void  GetUserInfo(){
        UserInfoRequest getUserInfoRequest = new UserInfoRequest(this,token, new Listener<BaseResponse<UserInfo>>() {
			@Override
			public void onResponse(BaseResponse<UserInfo> response) {
				
				
				MarketUtils.SaveUserInfo(sp, response.model);
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				

			}
		});

        VolleyClient.request(getUserInfoRequest);
	 
	 }
	 
    /**
     * Links the third-party account described by provider, access_token and openid to the current
     * token. An authorization onComplete calls it after those fields are filled. On success the
     * matching flag becomes 1 and the icons are repainted.
     */
    private void BindOtherAccount()
    {
        if (dialog_load != null) {
			dialog_load.create().show(); 
		}
      
        // The request also receives this activity as a Context, unlike DisconnectRequest. The
        // response model is a UserInfo, but only the success itself is used.
        CheckUserConnectRequest checkUserConnectRequest =  new CheckUserConnectRequest(this, token, provider, access_token, openid, 
        		new Listener<BaseResponse<UserInfo>>() {
			@Override
			public void onResponse(BaseResponse<UserInfo> response) {
				
	            if (dialog_load != null) {
					dialog_load.DialogStop(); 
				}
	    
			
	            // As in Disconnect, provider is read when the response arrives. A value other than
	            // the three known names changes no flag.
	            if (provider.equals("qq")) {
                	isbind_qq = 1;
					Toast.makeText(Activity_UserInfo.this, "绑定QQ成功", Toast.LENGTH_SHORT).show();
				}else if (provider.equals("weibo")) {
					isbind_weibo = 1;
					Toast.makeText(Activity_UserInfo.this, "绑定微博成功", Toast.LENGTH_SHORT).show();
				}else if (provider.equals("weixin")) {
					isbind_weixin = 1;
					Toast.makeText(Activity_UserInfo.this, "绑定微信成功", Toast.LENGTH_SHORT).show();
				}
	            
	            
			

	            setView_userbind();
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
	            if (dialog_load != null) {
					dialog_load.DialogStop(); 
				}
				
				 ResultError resultError=(ResultError)error; 
				 ResultPacket resultPacket =resultError.result;
				 Toast.makeText(Activity_UserInfo.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		});

        VolleyClient.request(checkUserConnectRequest);
    }
    
	/**
	 * The top-left button closes this screen without any confirmation.
	 */
	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	/**
	 * Shows a one-button notice telling the user to change bound phone, email or Alipay through
	 * user feedback on the profile page.
	 */
	@Override
	public void TopRightButtonClick() {

        final  Dialog_Model.Builder  builder = new Dialog_Model.Builder(Activity_UserInfo.this);
        builder.setCannel(true);
        builder.setMessage("如果您需要修改已绑定的手机号码、电子邮箱以及支付宝账号，请点击个人主页-用户反馈，填写您的需求并发送给我们。");
        builder.setPositiveButton("知道了", new android.content.DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.create().show();
	}

	//捕获返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
        // Back is consumed after finish(), so the base class never sees it. Every other key falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	finish();
        	return true;    
        }
        return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Each resume is paired with the pause below, so UMeng analytics can time how long this page
	 * is visible.
	 */
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}

	/**
	 * Dispatches by view id. Exit and unbind actions ask for confirmation first. Update and unbind
	 * actions for one contact first check that the other contact exists. Bind icons toggle between
	 * unbind and UMeng authorization, depending on the isbind_* flags.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_exit:{//退出

                // Logout starts only from the positive button. Cancel just closes the dialog and
                // changes nothing.
                Dialog_Model.Builder   builder = new Dialog_Model.Builder(Activity_UserInfo.this);
                builder.setCannel(true);
                builder.setMessage("确定退出?");
                builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) 
                    {
                    	UserLoginOut();
                        dialog.dismiss();
                    }
                });
                builder.create().show();

			break;
		}
		case R.id.layout_userlevel:{
			Intent intent = new Intent();
   		 	intent.setClass(Activity_UserInfo.this, Activity_MyLevel.class);
   		 	startActivity(intent);
			break;
		}

		case R.id.tv_unbind_mobile:{
			// Unbinding the mobile requires a real email: not empty and not containing
			// "@mail.example". Otherwise the user is offered the email bind (type 2) first.
			if (sp.getString("email", "").equals("") || sp.getString("email", "").indexOf("@mail.example")>=0) {
				Dialog_Model.Builder  builder_updateMobile = new Dialog_Model.Builder(Activity_UserInfo.this);
				builder_updateMobile.setCannel(true);
				builder_updateMobile.setMessage("为了您的帐号安全，解绑手机号码需要先绑定邮箱。");
				builder_updateMobile.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
               {
                   @Override
                   public void onClick(DialogInterface dialog, int which)
                   {
                       dialog.dismiss();
                   }
               });
				builder_updateMobile.setPositiveButton("绑定", new android.content.DialogInterface.OnClickListener()
               {
                   @Override
                   public void onClick(DialogInterface dialog, int which)
                   {
                	   Intent intent = new Intent();
            		 	intent.setClass(Activity_UserInfo.this, Activity_BindPhone.class);
            		 	intent.putExtra("type", 2);
            		 	startActivity(intent);
                       dialog.dismiss();
                   }
               });
				builder_updateMobile.create().show();
			}else {
       		 	Intent intent = new Intent();
       		 	intent.setClass(Activity_UserInfo.this, Activity_UnBindMobile.class);
       		 	intent.putExtra("type", 1);
       		 	startActivity(intent);
			}

		    break;
		}
		// Uses the same real-email rule as unbinding the mobile: an empty email or one containing
		// "@mail.example" gets the bind-email prompt (type 2). Otherwise the update-mobile screen
		// opens.
		case R.id.tv_updateMobile:{
			if (sp.getString("email", "").equals("") || sp.getString("email", "").indexOf("@mail.example")>=0) {
				Dialog_Model.Builder  builder_updateMobile = new Dialog_Model.Builder(Activity_UserInfo.this);
				builder_updateMobile.setCannel(true);
				builder_updateMobile.setMessage("为了您的帐号安全，修改手机号码需要先绑定邮箱。");
				builder_updateMobile.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
               {
                   @Override
                   public void onClick(DialogInterface dialog, int which)
                   {
                       dialog.dismiss();
                   }
               });
				builder_updateMobile.setPositiveButton("绑定", new android.content.DialogInterface.OnClickListener()
               {
                   @Override
                   public void onClick(DialogInterface dialog, int which)
                   {
                	   Intent intent = new Intent();
            		 	intent.setClass(Activity_UserInfo.this, Activity_BindPhone.class);
            		 	intent.putExtra("type", 2);
            		 	startActivity(intent);
                       dialog.dismiss();
                   }
               });
				builder_updateMobile.create().show();
			}else {
       		 	Intent intent = new Intent();
       		 	intent.setClass(Activity_UserInfo.this, Activity_UpdateMobile.class);
       		 	startActivity(intent);
			}

		    break;
		}
		// Changing the email requires a stored mobile. Without one, the prompt offers the phone
		// bind screen with type 1.
		case R.id.tv_updateEmail:{
			if (sp.getString("mobile", "").equals("")) {

				Dialog_Model.Builder  builder_updateMobile = new Dialog_Model.Builder(Activity_UserInfo.this);			
				builder_updateMobile.setCannel(true);
				builder_updateMobile.setMessage("为了您的帐号安全，修改邮箱需要先绑定手机号码。");
				builder_updateMobile.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
               {
                   @Override
                   public void onClick(DialogInterface dialog, int which)
                   {
                       dialog.dismiss();
                   }
               });
				builder_updateMobile.setPositiveButton("绑定", new android.content.DialogInterface.OnClickListener()
               {
                   @Override
                   public void onClick(DialogInterface dialog, int which)
                   {
                	   Intent intent = new Intent();
            		 	intent.setClass(Activity_UserInfo.this, Activity_BindPhone.class);
            		 	intent.putExtra("type", 1);
            		 	startActivity(intent);
                       dialog.dismiss();
                   }
               });
				builder_updateMobile.create().show();
			}else {
      		 	Intent intent = new Intent();
       		 	intent.setClass(Activity_UserInfo.this, Activity_UpdateEmail.class);
       		 	startActivity(intent);
			}

			break;
		}
		// The unbind screen used for the mobile also handles the email, with type 2 instead of
		// type 1. A stored mobile is required first.
		case R.id.tv_unbind_email:{
			if (sp.getString("mobile", "").equals("")) {
				Dialog_Model.Builder  builder_updateMobile = new Dialog_Model.Builder(Activity_UserInfo.this);
				builder_updateMobile.setCannel(true);
				builder_updateMobile.setMessage("为了您的帐号安全，解绑邮箱需要先绑定手机号码。");
				builder_updateMobile.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
               {
                   @Override
                   public void onClick(DialogInterface dialog, int which)
                   {
                       dialog.dismiss();
                   }
               });
				builder_updateMobile.setPositiveButton("绑定", new android.content.DialogInterface.OnClickListener()
               {
                   @Override
                   public void onClick(DialogInterface dialog, int which)
                   {
                	   Intent intent = new Intent();
            		 	intent.setClass(Activity_UserInfo.this, Activity_BindPhone.class);
            		 	intent.putExtra("type", 1);
            		 	startActivity(intent);
                       dialog.dismiss();
                   }
               });
				builder_updateMobile.create().show();
			}else {
	   		 	Intent intent = new Intent();
	   		 	intent.setClass(Activity_UserInfo.this, Activity_UnBindMobile.class);
	   		 	intent.putExtra("type", 2);
	   		 	startActivity(intent);
			}

			break;
		}


		case R.id.layout_bind_alipay_no:{
				Intent intent = new Intent();
				intent.setClass(Activity_UserInfo.this, Activity_Bind_AliPay.class);
				startActivity(intent);	
			break;
		}
		// Changing Alipay requires a stored mobile. Without one, the user is sent to bind a phone
		// with type 1.
		case R.id.tv_updateAliPay:{
			if (sp.getString("mobile", "").equals("")) {
				Dialog_Model.Builder  builder_updateMobile = new Dialog_Model.Builder(Activity_UserInfo.this);
				builder_updateMobile.setCannel(true);
				builder_updateMobile.setMessage("为了您的帐号安全，修改支付宝需要先绑定手机号码。");
				builder_updateMobile.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
               {
                   @Override
                   public void onClick(DialogInterface dialog, int which)
                   {
                       dialog.dismiss();
                   }
               });
				builder_updateMobile.setPositiveButton("绑定", new android.content.DialogInterface.OnClickListener()
               {
                   @Override
                   public void onClick(DialogInterface dialog, int which)
                   {
                	   Intent intent = new Intent();
            		 	intent.setClass(Activity_UserInfo.this, Activity_BindPhone.class);
            		 	intent.putExtra("type", 1);
            		 	startActivity(intent);
                       dialog.dismiss();
                   }
               });
				builder_updateMobile.create().show();
			}else {
      		 	Intent intent = new Intent();
       		 	intent.setClass(Activity_UserInfo.this, Activity_UpdateAliPay.class);
       		 	startActivity(intent);
			}

			break;
		}
		case R.id.layout_records:
			Intent intent_records = new Intent();
			intent_records.setClass(this, Activity_TransactionRecords.class);
			startActivity(intent_records);
			break;
		case R.id.layout_updatePwd:{
                Intent intent = new Intent();
                intent.setClass(Activity_UserInfo.this, Activity_UpdatePwd.class);
                startActivity(intent);
			break;
		}
		// The dialog text embeds an HTML font tag and depends on is_username_changed in the same
		// way as the label in setView. The builder is kept in a field so the positive button can
		// read its et_name input.
		case R.id.layout_updateName:{
			String temp_msg = "";
			int is_username_changed = sp.getInt("is_username_changed", 0);
			if (is_username_changed == 0) {
				temp_msg = "请输入您要修改的用户名，<font color='#E45050'>您仅有一次免费修改用户名的机会</font>";
			}else {
				temp_msg = "请输入您要修改的用户名，<font color='#E45050'>6球币/次</font>";
			}
			builder_updatename = new Dialog_UpdateName.Builder(Activity_UserInfo.this);
			builder_updatename.setMessage(temp_msg);
			builder_updatename.setMessageColor(0);
			builder_updatename.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
           {
               @Override
               public void onClick(DialogInterface dialog, int which)
               {
                   dialog.dismiss();
               }
           });
			builder_updatename.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
           {
               @Override
               public void onClick(DialogInterface dialog, int which)
               {

            	   // The name is not trimmed, so only a completely empty string is refused; " " is
            	   // sent as a name. On refusal the dialog stays open for another try.
            	   update_username = builder_updatename.et_name.getEditableText().toString();
            	   if (!update_username.equals("")){ 
            		   ChangeUserName();
            		   dialog.dismiss();
            	   }else {
					Toast.makeText(Activity_UserInfo.this, "修改的用户名不能为空", Toast.LENGTH_SHORT).show();
				}
               
               }
           });

			builder_updatename.create().show();
			break;
		}
		// Opens the reset-type chooser. The receiver registered in onCreate handles the reset
		// action it delivers, with type 0 or 1.
		case R.id.layout_resetjingcai:{
            //重置竞猜选择框
            Dialog_OperateReSetJingCai.Builder builder = new Dialog_OperateReSetJingCai.Builder(Activity_UserInfo.this);
            builder.setCannel(true);
            builder.create().show();
			break;
		}
		// provider is set before either branch so that Disconnect or BindOtherAccount, which run
		// later in callbacks, know which account is meant.
		case R.id.img_bind_weibo:{
			provider = "weibo";
			if (isbind_weibo == 1) {
				Dialog_Model.Builder   builder = new Dialog_Model.Builder(Activity_UserInfo.this);
				builder.setCannel(true);
				builder.setMessage("确定解绑微博？");
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) 
                    {
                    	Disconnect();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
			}else {
					// An unbound Weibo starts UMeng platform authorization. The result comes back
					// through onActivityResult, which forwards it to UMShareAPI so this listener
					// runs.
					UMShareAPI mShareAPI_weibo = UMShareAPI.get( this );
					mShareAPI_weibo.getPlatformInfo(Activity_UserInfo.this, SHARE_MEDIA.SINA, new UMAuthListener() {
					    @Override
					    public void onStart(SHARE_MEDIA platform) {

					    }

					    @Override
					    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
					        Toast.makeText(Activity_UserInfo.this, "授权完成", Toast.LENGTH_SHORT).show();
					        // Weibo and QQ return the account id under "uid". It becomes openid,
					        // and together with accessToken it is what BindOtherAccount sends.
					        openid = data.get("uid").toString();
					        screen_name = data.get("name").toString();
					        profile_image_url = data.get("iconurl").toString();
					        access_token = data.get("accessToken").toString();
					        
					        BindOtherAccount();
					    }

					    @Override
					    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
					        Toast.makeText(Activity_UserInfo.this, "授权错误", Toast.LENGTH_SHORT).show();
					    }

					    @Override
					    public void onCancel(SHARE_MEDIA platform, int action) {
					        Toast.makeText(Activity_UserInfo.this, "授权取消", Toast.LENGTH_SHORT).show();
					    }
					});
					
			}
			break;
		}
		// Follows the same flow as Weibo with SHARE_MEDIA.QQ. The confirmation text and the
		// provider "qq" select the QQ flag in the callbacks.
		case R.id.img_bind_qq:{
			provider = "qq";
			if (isbind_qq == 1) {
				Dialog_Model.Builder   builder = new Dialog_Model.Builder(Activity_UserInfo.this);
				builder.setCannel(true);
				builder.setMessage("确定解绑QQ？");
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) 
                    {
                    	Disconnect();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
			}else {
					UMShareAPI mShareAPI_qq = UMShareAPI.get( this );
					mShareAPI_qq.getPlatformInfo(Activity_UserInfo.this, SHARE_MEDIA.QQ, new UMAuthListener() {
					    @Override
					    public void onStart(SHARE_MEDIA platform) {

					    }

					    @Override
					    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
					        Toast.makeText(Activity_UserInfo.this, "授权完成", Toast.LENGTH_SHORT).show();
					        openid = data.get("uid").toString();
					        screen_name = data.get("name").toString();
					        profile_image_url = data.get("iconurl").toString();
					        access_token = data.get("accessToken").toString();
					        
					        BindOtherAccount();
					    }

					    @Override
					    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
					        Toast.makeText(Activity_UserInfo.this, "授权错误", Toast.LENGTH_SHORT).show();
					    }

					    @Override
					    public void onCancel(SHARE_MEDIA platform, int action) {
					        Toast.makeText(Activity_UserInfo.this, "授权取消", Toast.LENGTH_SHORT).show();
					    }
					});
			}
			break;
		}
		// Follows the same flow with SHARE_MEDIA.WEIXIN, except that the account id is read from
		// the "openid" key instead of "uid".
		case R.id.img_bind_weixin:{
			provider = "weixin";
			if (isbind_weixin == 1) {
				Dialog_Model.Builder   builder = new Dialog_Model.Builder(Activity_UserInfo.this);
				builder.setCannel(true);
				builder.setMessage("确定解绑微信？");
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) 
                    {
                    	Disconnect();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
			}else {
					UMShareAPI mShareAPI_weixin = UMShareAPI.get( this );
					mShareAPI_weixin.getPlatformInfo(Activity_UserInfo.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
					    @Override
					    public void onStart(SHARE_MEDIA platform) {

					    }

					    @Override
					    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
					        Toast.makeText(Activity_UserInfo.this, "授权完成", Toast.LENGTH_SHORT).show();
					        openid = data.get("openid").toString();
					        screen_name = data.get("name").toString();
					        profile_image_url = data.get("iconurl").toString();
					        access_token = data.get("accessToken").toString();
					        
					        BindOtherAccount();
					    }

					    @Override
					    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
					        Toast.makeText(Activity_UserInfo.this, "授权错误", Toast.LENGTH_SHORT).show();
					    }

					    @Override
					    public void onCancel(SHARE_MEDIA platform, int action) {
					        Toast.makeText(Activity_UserInfo.this, "授权取消", Toast.LENGTH_SHORT).show();
					    }
					});
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Results are forwarded to UMShareAPI after the base class so the platform authorizations
	 * started in onClick can complete and call their listeners.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(Activity_UserInfo.this).onActivityResult(requestCode, resultCode, data);
    }
	
	/**
	 * Non-static inner class, so it can build dialogs on Activity_UserInfo.this and call
	 * ReSetJingCai. It lives from registration in onCreate until onDestroy.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {

		public MyBroadcastReciver() {

		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			// The filter registers only this action, so other actions are not expected here. The
			// equals check still ignores them.
			if (action.equals("com.jalvevik.dszuqiu.resetjingcai"))//重置竞猜 
			{
				// A missing "type" extra defaults to 0 and is treated as the 初盘 reset. Values
				// other than 0 and 1 show no dialog.
				int type = intent.getIntExtra("type", 0);

				// Each type gets its own confirmation, and ReSetJingCai receives the same number,
				// 0 or 1, as is_play. Cancelling sends nothing.
				if (type == 0) { //初盘赛
		            	   Dialog_Model.Builder   builder = new Dialog_Model.Builder(Activity_UserInfo.this);
		            	   builder.setCannel(true);
		            	   builder.setMessage("确定花费10球币重置初盘竞猜?");
		            	   builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
		                       {
		                           @Override
		                           public void onClick(DialogInterface dialog, int which)
		                           {
		                               dialog.dismiss();
		                           }
		                       });
		                       builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
		                       {
		                           @Override
		                           public void onClick(DialogInterface dialog, int which) 
		                           {
		                        	   ReSetJingCai(0);
		                               dialog.dismiss();
		                           }
		                       });
		                       builder.create().show();
				}else if (type == 1) {  //滚球赛
            	   Dialog_Model.Builder   builder = new Dialog_Model.Builder(Activity_UserInfo.this);
            	   builder.setCannel(true);
            	   builder.setMessage("确定花费10球币重置滚球竞猜?");
            	   builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
                       {
                           @Override
                           public void onClick(DialogInterface dialog, int which)
                           {
                               dialog.dismiss();
                           }
                       });
                       builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
                       {
                           @Override
                           public void onClick(DialogInterface dialog, int which) 
                           {
                        	   ReSetJingCai(1);
                               dialog.dismiss();
                           }
                       });
                       builder.create().show();
					
				}
				

			}
		}
	}

}

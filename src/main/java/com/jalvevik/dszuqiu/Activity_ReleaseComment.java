/*
 * Lets a user write and post a comment, either on a race (commentType 1, optionally as a reply) or
 * on a dongtai entry (commentType 2), and sends it with Volley. Intent extras read in onCreate fix
 * the mode, which decides the title, hint, visible toggles and which request the post button
 * sends. Picked @-mentions reach the activity through a broadcast and are kept in atUserVec, which
 * the text field's key handler and the post handler both read to build the id list. A success
 * response stores the returned jifen in the "setting" preferences, broadcasts a refresh action and
 * closes the screen. A race post that fails with result code "100" leads through dialogs that buy
 * coins and start an Alipay or WeChat payment.
 */
package com.jalvevik.dszuqiu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.FaBiaoPingLunDongTaiRequest;
import com.jalvevik.dszuqiu.net2.FaBiaoPingLunRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class Activity_ReleaseComment extends Activity implements View.OnClickListener {

	/**
	 * Race-mode values, filled from intent extras only when commentType is 1.
	 */
	private int race_id;
	private int type;
	private int reply_to;
	private String reply_name;
	private String reply_content;
	private int is_zhuanti;

    /**
     * Dongtai-mode values, filled only when commentType is 2. reply_content is shared by both
     * modes.
     */
    private int dongtai_id;
    private int type_dongtai;
    private int reply_to_dongtai;
    private String reply_name_dongtai;

	/**
	 * Trimmed text read when posting. It stays null until the post button is pressed with a token
	 * present.
	 */
	private String comment;
	private String token;
	private int jifen;

	private int commentType = 1;//1 代表回复或评论比赛 ， 2代表评论动态

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private LinearLayout layout_top_left;
	private ImageView img_top_right;
	private TextView tv_post;
	private TextView tv_title;
	private EditText et_comment;
	private LinearLayout layout_tongbu;
	private ImageView img_tongbu;
	/**
	 * Toggled between 0 and 1 by layout_tongbu and sent with race comments. Its switch only shows
	 * for type 1.
	 */
	private int sync_to_dongtai = 0;
	private int show_hongbao = 0;
	private LinearLayout layout_laba;
	private ImageView img_laba;
	private ImageView img_yejian;
	/**
	 * Toggled between 0 and 1 by layout_laba. When 1, posting first asks the user to confirm
	 * spending post_laba_qiubi coins.
	 */
	private int is_laba = 0;
	private int post_laba_qiubi = 0;
	private int pingbi_laba = 0;

	private Dialog_Loading_2.Builder dialog_load;

	private MyBroadcastReciver myReceiver;

	/**
	 * Users picked for @-mention. The broadcast receiver keeps it at three entries at most and
	 * with no repeated user_id.
	 */
	private Vector<FollowerInfo> atUserVec;
	/**
	 * Comma-joined user_ids, rebuilt on each post from atUserVec and the comment text.
	 */
	private String at_ids = "";

	private double chongzhi_qiubi;
	private String orderString = "";
	private String solution_pay = "";
	private double shouru_qiubi;
	private PayInfo payInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature must be requested before super.onCreate and setContentView, or the
		// window has already been set up.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_releasecomment);

		// On API 19 and up the status bar turns translucent and is tinted with the top bar colour,
		// so the layout appears to reach under it.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color);
	    }

		// The token decides on post whether to send the request or open the login screen. An empty
		// string means not logged in.
		sp = getSharedPreferences("setting", Activity_ReleaseComment.MODE_PRIVATE);
		token = sp.getString("token", "");

		dialog_load = new Dialog_Loading_2.Builder(this);
		// The loading dialog cannot be cancelled by the user. Each network path closes it in both
		// its success and error callbacks.
		dialog_load.setCannel(false);

		// Listens for a picked mention user and for the red packet screen finishing. It is
		// registered here and unregistered in onDestroy, so the two calls stay paired.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jalvevik.dszuqiu.atuser");
		intentFilter.addAction("com.jalvevik.dszuqiu.fahongbao");
		// API 33 and up need an export flag, and RECEIVER_NOT_EXPORTED limits delivery to
		// broadcasts from this app.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myReceiver, intentFilter);
		}

		atUserVec = new Vector<FollowerInfo>();

		// initParam must run before setView, because setView branches on commentType, type and
		// pingbi_laba.
		initParam();
		initView();

		setView();

		// The view is shown only when the stored "xianshi_yejian" flag is true, and it defaults to
		// hidden.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

	}

	/**
	 * Reloads the token on return, so logging in from the login screen opened by the post button
	 * counts without recreating this activity.
	 */
	protected void onRestart() {
		super.onRestart();
		
		token = sp.getString("token", "");
	}

	/**
	 * The receiver is unregistered first, so no broadcast can arrive while the activity is torn
	 * down.
	 */
	protected void onDestroy() {
		unregisterReceiver(myReceiver);
		super.onDestroy();

		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	/**
	 * Reads the launch extras. A commentType other than 1 or 2 leaves every mode field at its
	 * default.
	 */
	private void initParam() {
		commentType = getIntent().getIntExtra("commentType", 1);
		if(commentType == 1){
			race_id = getIntent().getIntExtra("race_id", 0);
			type = getIntent().getIntExtra("type", 1);
			reply_to = getIntent().getIntExtra("reply_to", 0);
			reply_name = getIntent().getStringExtra("reply_name");
			reply_content = getIntent().getStringExtra("reply_content");
			show_hongbao = getIntent().getIntExtra("show_hongbao", 0);
			post_laba_qiubi = getIntent().getIntExtra("post_laba_qiubi", 0);
			pingbi_laba = getIntent().getIntExtra("pingbi_laba", 0);
		}else if(commentType == 2){
			dongtai_id = getIntent().getIntExtra("dongtai_id", 0);
			type_dongtai = getIntent().getIntExtra("type", 1);//1代表发表一级评论  2代表回复
			reply_to_dongtai = getIntent().getIntExtra("reply_to", 0);
			reply_name_dongtai = getIntent().getStringExtra("reply_name");
			reply_content = getIntent().getStringExtra("reply_content");
			is_zhuanti = getIntent().getIntExtra("is_zhuanti", 0);
		}

		// Replaces a missing extra with an empty string, so setView's race reply hint never shows
		// "null".
		if (reply_content == null) {
			reply_content = "";
		}
	}

	/**
	 * Binds the views, sends their clicks to onClick, and adds the two handlers that drive
	 * @-mention picking.
	 */
	private void initView() {
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		img_top_right = (ImageView) findViewById(R.id.img_top_right);
		tv_post = (TextView) findViewById(R.id.tv_post);
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_comment = (EditText) findViewById(R.id.et_comment);
		layout_tongbu = (LinearLayout) findViewById(R.id.layout_tongbu);
		img_tongbu = (ImageView) findViewById(R.id.img_tongbu);
		layout_laba = (LinearLayout) findViewById(R.id.layout_laba);
		img_laba = (ImageView) findViewById(R.id.img_laba);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);

		layout_top_left.setOnClickListener(this);
		img_top_right.setOnClickListener(this);
		tv_post.setOnClickListener(this);
		layout_tongbu.setOnClickListener(this);
		layout_laba.setOnClickListener(this);

		et_comment.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Opens the follower search screen whenever the trimmed text ends in "@". Its chosen
			// user comes back through the "atuser" broadcast.
			@Override
			public void afterTextChanged(Editable s) {
				if(s.toString().trim().length() > 0){
					// The check runs on every edit, including setText calls from the receiver. The
					// receiver adds a trailing space, which trim drops here.
					if(s.toString().trim().substring(s.toString().trim().length() - 1).equals("@")){
						Intent intent = new Intent();
						intent.setClass(Activity_ReleaseComment.this, Activity_SearchFollowUser.class);
						startActivity(intent);
					}
				}
			}
		});
		
		et_comment.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// On a delete key press, if the text from the last "@" to the end exactly equals
				// "@" plus a picked username, the whole mention is cut and that user leaves
				// atUserVec. For example, "hi @bob" becomes "hi ". Because the receiver appends a
				// space after the name, "@bob " only matches once that space is gone. A cut
				// consumes the key; otherwise returning false passes it on to the EditText.
				if(keyCode == KeyEvent.KEYCODE_DEL){
					if(event.getAction() == KeyEvent.ACTION_DOWN){
						String temp = et_comment.getEditableText().toString();
						int num = temp.lastIndexOf("@");
						if(num >= 0){
							String tempStr = temp.substring(num);
							for(int i = 0; i < atUserVec.size(); i ++){
								FollowerInfo model = atUserVec.get(i);
								if(tempStr.equals("@" + model.username)){
									atUserVec.remove(model);
									temp = temp.replace(tempStr, "");
									et_comment.setText(temp);
									et_comment.setSelection(temp.length());
									return true;
								}
							}
						}
					}
				}
				return false;
			}
		});
	}

	/**
	 * Sets up the screen for the mode. Race type 1 shows the sync toggle and a caution hint, and
	 * type 2 shows the person and text being replied to.
	 */
	private void setView() {
		if(commentType == 1){
			if (type == 1) {
				tv_title.setText("发表评论");
				layout_tongbu.setVisibility(View.VISIBLE);
				et_comment
						.setHint("友情提示：请勿轻易相信他人发布的链接、微信和群号等信息，以免上当受骗。请勿发布任何违反中国法律的信息包括但不限于链接截图等，请勿恶意诋毁攻击他人，否则封停账号。");
				img_top_right.setVisibility(View.GONE);
			} else if (type == 2) {
				tv_title.setText("回复评论");
				layout_tongbu.setVisibility(View.GONE);
				et_comment.setHint("回复 @" + reply_name + "：" + reply_content);
				img_top_right.setVisibility(View.GONE);
			}
			
			// The laba toggle is hidden in race mode only when the caller passes pingbi_laba = 1.
			if(pingbi_laba == 1){
				layout_laba.setVisibility(View.GONE);
			}
		}else if(commentType == 2){
			layout_tongbu.setVisibility(View.GONE);
			layout_laba.setVisibility(View.GONE);
			if(type_dongtai == 1){
				tv_title.setText("发表评论");
			}else if(type_dongtai == 2){
				tv_title.setText("回复评论");
				et_comment
				.setHint("回复 @" + reply_name_dongtai + "：");
			}
			img_top_right.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Posts the race comment using the fields onClick has just set: comment, at_ids and the two
	 * toggles.
	 */
	private void FaBiaoPingLun() {
		if(dialog_load != null){
			dialog_load.create().show();
		}
		// is_laba is sent as text, so a value of 1 becomes "1".
		VolleyClient.request(new FaBiaoPingLunRequest(token, race_id,
				comment, reply_to, sync_to_dongtai, at_ids,String.valueOf(is_laba),
				new Response.Listener<BaseResponse<Pair<Integer, Integer>>>() {

					@Override
					public void onResponse(
							BaseResponse<Pair<Integer, Integer>> response) {
						if(dialog_load != null){
							dialog_load.DialogStop();
						}
						
						// The first value of the returned pair is the user's new jifen. The second
						// is not read.
						jifen = response.model.first;
						Toast.makeText(Activity_ReleaseComment.this,"发送成功",
								Toast.LENGTH_SHORT).show();

						// Tells other screens that a race comment was posted, so they can reload.
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.fabiaopinglun");
						sendBroadcast(intent);

						// Saves the new jifen to the shared "setting" preferences before the
						// activity finishes.
						editor = sp.edit();
						editor.putInt("jifen", jifen);
						editor.commit();

						finish();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if(dialog_load != null){
							dialog_load.DialogStop();
						}
						
						// The cast expects every error from this request to be a ResultError
						// carrying a ResultPacket.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						// Code "100" means there are not enough coins. It opens the recharge
						// dialog chain, while any other code shows the text
						// GetErrorMessageByErrorCode maps from the description.
						if (resultPacket.getResultCode().equals("100")) {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_ReleaseComment.this);
							builder.setCannel(true);
							builder.setMessage("球币不足，立即充值");

							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											
											// The buy-coin dialog is built with 0.0 as its second
											// argument. Its et_coin field holds the amount the
											// user types.
											final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_ReleaseComment.this, 0.0);
											builder_buycoin.setCannel(true);
											builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
												
												@Override
												public void onClick(DialogInterface dialog_buy,
														int which) {
													dialog_buy.dismiss();
												}
											});
											builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
												
												@SuppressWarnings("static-access")
												@Override
												public void onClick(DialogInterface dialog_buy,
														int which) {
													// An empty amount shows a toast and leaves the buy
													// dialog open for another try.
													String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
													if(temp.equals("")){
														Toast.makeText(Activity_ReleaseComment.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
													}else{
														// parseInt throws NumberFormatException for text
														// that is not a base-10 int. Valid input, such as
														// "15", is then checked against the minimum.
														final int tempNum = Integer.parseInt(temp);
														// Twenty coins is the least that can be bought, so
														// "15" is refused while "20" goes on to the
														// payment-type choice.
														if(tempNum < 20){
															Toast.makeText(Activity_ReleaseComment.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
														}else{
															// Each payment button records its method in
															// solution_pay before calling BuyCoin, which later
															// uses that field to pick the payment client.
															Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_ReleaseComment.this);
															builder_pay.setCannel(true);
															builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
																
																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	solution_pay = "alipay";
																	BuyCoin(tempNum, solution_pay);
																	dialog.dismiss();
																}
															});
															builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
																
																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	solution_pay = "wechatpay";
																	BuyCoin(tempNum, solution_pay);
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
							builder.create().show();
						} else {
							Toast.makeText(
									Activity_ReleaseComment.this,
									MarketUtils
											.GetErrorMessageByErrorCode(resultPacket
													.getDescription()),
									Toast.LENGTH_SHORT).show();
						}
					}
				}));
	}

	/**
	 * Posts a dongtai comment. Unlike the race path, every error shows only the mapped message and
	 * never offers a recharge.
	 */
	private void FaBiaoPingLun_DongTai() {
		if(dialog_load != null){
			dialog_load.create().show();
		}
		
		VolleyClient.request(new FaBiaoPingLunDongTaiRequest(Activity_ReleaseComment.this, token, dongtai_id,
				comment, reply_to_dongtai, at_ids,
				new Response.Listener<BaseResponse<Integer>>() {

					@Override
					public void onResponse(
							BaseResponse<Integer> response) {
						if(dialog_load != null){
							dialog_load.DialogStop();
						}
						
						// For dongtai posts the response model is the new jifen itself.
						jifen = response.model;
						Toast.makeText(Activity_ReleaseComment.this,"发送成功",
								Toast.LENGTH_SHORT).show();

						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.fabiaopinglun_dongtai");
						sendBroadcast(intent);

						editor = sp.edit();
						editor.putInt("jifen", jifen);
						editor.commit();
						
						// When the comment came from a topic entry, the activity brings back its
						// topic comment screen and gives it the same dongtai_id.
						if(is_zhuanti == 1){
							Intent intent1 = new Intent();
							intent1.setClass(Activity_ReleaseComment.this, Activity_ZhuanTi_PingLun.class);
							intent1.putExtra("dongtai_id", dongtai_id);
							// CLEAR_TOP plus SINGLE_TOP reuses an existing topic comment screen in
							// the task and closes the activities above it, instead of adding a new
							// one.
							intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
							startActivity(intent1);
						}

						finish();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error){
						if(dialog_load != null){
							dialog_load.DialogStop();
						}
						
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_ReleaseComment.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Asks the server for a coin order. The success callback reads the order for the method chosen
	 * and hands it to the matching payment client.
	 */
	private void BuyCoin(final int coinCount,final String solution) {
		if(dialog_load != null){
			dialog_load.create().show();
		}
		
		VolleyClient.request(new BuyCoinRequest(token, coinCount, solution, new Response.Listener<BaseResponse<BuyCoinModel>>() {

			@Override
			public void onResponse(BaseResponse<BuyCoinModel> response) {
				if(dialog_load != null){
					dialog_load.DialogStop();
				}
				
				// Alipay responses carry an order string, while WeChat responses carry a PayInfo
				// object.
				if(solution.equals("alipay")){//支付宝支付
					orderString = response.model.orderString;
				}else{//微信支付
					payInfo = response.model.payInfo;
				}
				// This dispatch reads the solution_pay field, which the payment choice buttons set
				// to the same value they pass as solution.
				if(solution_pay.equals("alipay")){
					MyPay mypay = new MyPay(Activity_ReleaseComment.this, Activity_ReleaseComment.this);
					mypay.Pay(orderString);
				}else if(solution_pay.equals("wechatpay")){
					WeChatPay wechatPay = new WeChatPay(Activity_ReleaseComment.this);
					wechatPay.Pay(payInfo);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load != null){
					dialog_load.DialogStop();
				}
				
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_ReleaseComment.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	/**
	 * Routes clicks from the back area, the red packet icon, the two toggles and the post button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();

			break;
		case R.id.img_top_right:
			Intent intent = new Intent();
			intent.setClass(this, Activity_FaHongBao.class);
			intent.putExtra("race_id", race_id);
			startActivity(intent);

			break;
		// Each tap flips the flag between 0 and 1 and swaps the icon to match. laba below works
		// the same way.
		case R.id.layout_tongbu:
			if (sync_to_dongtai == 1) {
				sync_to_dongtai = 0;
				img_tongbu.setImageResource(R.drawable.tongbu_normal);
			} else if (sync_to_dongtai == 0) {
				sync_to_dongtai = 1;
				img_tongbu.setImageResource(R.drawable.tongbu_click);
			}

			break;
		case R.id.tv_post:
			// With no stored token, the post button opens the login screen and passes "from" so
			// that screen knows who sent it.
			if (token != null && !token.equals("")) {
				comment = et_comment.getEditableText().toString().trim();
				if (comment.equals("")) {
					Toast.makeText(Activity_ReleaseComment.this,"评论内容不能为空",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// Checks the picked count again before sending. The receiver already refuses a
				// fourth user.
				if (atUserVec.size() > 3) {
					Toast.makeText(Activity_ReleaseComment.this,"最多@3个人",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// Only users whose "@name" still appears in the comment count. With bob (7) and
				// amy (9) picked and the comment "hi @bob", at_ids becomes "7," and the trailing
				// comma is then cut, giving "7".
				at_ids = "";
				for (int i = 0; i < atUserVec.size(); i++) {
					FollowerInfo model = atUserVec.get(i);
					if (comment.indexOf("@" + model.username) >= 0) {
						at_ids += atUserVec.get(i).user_id + ",";
					}
				}

				if (at_ids.length() > 0) {
					at_ids = at_ids.substring(0, at_ids.length() - 1);
				}

				// In race mode with laba on, nothing is sent until the user confirms the coin cost
				// in the dialog.
				if(commentType == 1){
					if (is_laba == 1) {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
						builder.setCannel(true);
						builder.setMessage("花费" + post_laba_qiubi + "球币发布此条喇叭消息?");
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
		
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
		
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										FaBiaoPingLun();
										dialog.dismiss();
									}
								});
						builder.create().show();
					} else {
						FaBiaoPingLun();
					}
				}else if(commentType == 2){
					FaBiaoPingLun_DongTai();
				}
			} else {
				// Not logged in: onRestart reloads the token when the user comes back from login.
				Intent intent2 = new Intent();
				intent2.setClass(this, Activity_Login.class);
				intent2.putExtra("from", "Activity_ReleaseComment");
				startActivity(intent2);
			}

			break;
		// The laba flag reuses the same two toggle drawables as the sync switch.
		case R.id.layout_laba:
			if (is_laba == 1) {
				is_laba = 0;
				img_laba.setImageResource(R.drawable.tongbu_normal);
			} else if (is_laba == 0) {
				is_laba = 1;
				img_laba.setImageResource(R.drawable.tongbu_click);
			}


			break;
		}
	}

	/**
	 * The back key only finishes the activity and consumes the event, so the default back handling
	 * never runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Handles the broadcasts registered in onCreate. It is an inner class because it edits the
	 * comment field and atUserVec directly.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The search screen sends the picked user's id and name. at_id defaults to 0 if it is
			// missing.
			if (action.equals("com.jalvevik.dszuqiu.atuser")) {
				int at_id = intent.getIntExtra("at_id", 0);
				String at_name = intent.getStringExtra("at_name");

				// With three users already picked, the branch drops the last character of the
				// trimmed text, which is the "@" that opened the search.
				if (atUserVec.size() < 3) {
					boolean is_have = false;
					for (int i = 0; i < atUserVec.size(); i++) {
						FollowerInfo model = atUserVec.get(i);
						if (model.user_id == at_id) {
							is_have = true;
							break;
						}
					}
					// A new user's name goes right after the trimmed text, so "hi @" becomes "hi
					// @bob " and the cursor moves to the end.
					if (!is_have) {
						String temp = et_comment.getEditableText().toString()
								.trim();
						temp += at_name + " ";
						et_comment.setText(temp);
						et_comment.setSelection(temp.length());

						FollowerInfo model = new FollowerInfo();
						model.user_id = at_id;
						model.username = at_name;
						atUserVec.add(model);

					} else {
						// A user who is already picked is not added again, and the trailing "@" is
						// removed instead.
						String temp = et_comment.getEditableText().toString()
								.trim();
						temp = temp.substring(0, temp.length() - 1);
						et_comment.setText(temp);
						et_comment.setSelection(temp.length());
					}
				} else {
					String temp = et_comment.getEditableText().toString().trim();
					temp = temp.substring(0, temp.length() - 1);
					et_comment.setText(temp);
					et_comment.setSelection(temp.length());
				}

			} else if (action.equals("com.jalvevik.dszuqiu.fahongbao")) {
				// After a red packet is sent, this screen sends the same refresh action as a race
				// comment and then closes.
				Intent intent1 = new Intent();
				intent1.setAction("com.jalvevik.dszuqiu.fabiaopinglun");
				sendBroadcast(intent1);

				finish();
			}
		}
	}

	/**
	 * Session tracking needs a resume and pause call pair for each activity, so these two
	 * overrides stay together.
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
	 * Sets or clears only the translucent status flag. OR adds the bit and AND with its complement
	 * removes it, leaving the other window flags as they were.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
	    Window win = getWindow();
	    WindowManager.LayoutParams winParams = win.getAttributes();
	    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	    if (on) {
	        winParams.flags |= bits;
	    } else {
	        winParams.flags &= ~bits;
	    }
	    win.setAttributes(winParams);
	}

}

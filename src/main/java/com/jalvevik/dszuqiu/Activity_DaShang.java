/*
 * Lets the user tip another user with coins. The target user and context come from the launching
 * intent, a server request fetches the allowed tip amounts, and these fill a grid. Tapping an
 * amount asks for confirmation and sends the tip. On success the new balances are saved to the
 * "setting" preferences, a broadcast is sent and the screen closes. Result code "100" instead
 * leads through a buy-coins dialog and a pay-type dialog to BuyCoin, which starts an Alipay or
 * WeChat payment. All three requests share dialog_load, showing it before the call and stopping it
 * in both callbacks.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.MyGridView;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.DaShangLevelRequest;
import com.jalvevik.dszuqiu.net2.DaShangUserRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.squareup.picasso.Picasso;

import java.util.Vector;

/**
 * Only layout_top_left is registered with this listener, so onClick only ever has to handle the
 * back area.
 */
public class Activity_DaShang extends Activity implements View.OnClickListener{

	private LinearLayout layout_top_left;
	private TextView tv_title;
	private MyGridView gridview_dashang;
	private ImageView img_yejian;
	/**
	 * The "setting" preferences supply the token and the xianshi_yejian flag, and receive the
	 * balances returned after a tip.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private MyGridViewAdapter myGridViewAdapter;
	private ImageView img_head;
	private TextView tv_name;
	private String token;
	private String user_name;
	/**
	 * user_id, type and type_id are read from the intent (0 when missing) and sent as-is with
	 * every tip request.
	 */
	private int user_id;
	private String photo;
	private int type;
	private int type_id;
	/**
	 * When this is 1, initParam replaces user_id and user_name with fixed values, and setView
	 * shows the bundled logo instead of photo.
	 */
	private int is_guanfang;
	private double chongzhi_qiubi;
	private double shouru_qiubi;
	/**
	 * Holds the tip amounts from the server. It stays null until GetDaShangLevel succeeds, which
	 * is why the adapter that reads it is only created in that success callback.
	 */
	private Vector<Integer> dashangVec;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashang);
		// The translucent status flag is only used from API 19 on. The tint manager then colours
		// the status bar with the dashang_status drawable.
		if (Build.VERSION.SDK_INT >= 19) {
			this.setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);		
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.drawable.dashang_status);
		}
		sp=getSharedPreferences("setting", MODE_PRIVATE);
		token=sp.getString("token", "");
	    editor=sp.edit();
		// Writes isInMain as false, using commit so the write is finished before the rest of
		// onCreate runs.
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		// The loading dialog must exist before GetDaShangLevel, which shows it at the end of
		// onCreate.
		dialog_load=new Dialog_Loading_1.Builder(this);
	    dialog_load.setCannel(false);
		// Order matters: setView reads the fields set by initParam and the views found by
		// initView.
		initParam();
		initView();
		setView();
		// img_yejian is shown only when xianshi_yejian is true; when the preference is absent it
		// defaults to false and the view is hidden.
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		}
		else {
			img_yejian.setVisibility(View.GONE);
		}
		GetDaShangLevel();
	}
	@Override
    protected void onDestroy() {
		super.onDestroy();
		// Setting the field to null means that request callbacks arriving after destruction skip
		// DialogStop through their own null checks.
		if(dialog_load!=null){
			dialog_load.DialogStop();
			dialog_load=null;
		}
	}
	private void initParam() {
		user_id=getIntent().getIntExtra("user_id", 0);
		// user_name and photo are null when the extras are absent.
		user_name=getIntent().getStringExtra("user_name");
		photo=getIntent().getStringExtra("photo");
		type=getIntent().getIntExtra("type", 0);
		type_id=getIntent().getIntExtra("type_id", 0);
		is_guanfang=getIntent().getIntExtra("is_guanfang", 0);
		if (is_guanfang==1) {
			user_id=19740;
			user_name="DS足球";
		}
	}
	private void initView() {
		img_yejian=(ImageView) findViewById(R.id.img_yejian);
		layout_top_left=(LinearLayout) findViewById(R.id.layout_top_left);
		tv_title=(TextView) findViewById(R.id.tv_title);
		img_head=(ImageView) findViewById(R.id.img_head);
		tv_name=(TextView) findViewById(R.id.tv_name);
		gridview_dashang=(MyGridView) findViewById(R.id.gridview_dashang);
		layout_top_left.setOnClickListener(this);
	}
	private void setView() {
		tv_title.setText("打赏 "+user_name);
		tv_name.setText(user_name);
		if (is_guanfang==1) {
			Picasso.with(this).load(R.drawable.logo_about)
			.placeholder(R.drawable.defaulthead)
			.transform(new CircleTransform()).into(img_head);
		}
		else {
			// If photo is null or empty, no load is started and img_head keeps the image from its
			// layout.
			if (photo!=null&&!photo.equals("")) {
				Picasso.with(this).load(photo)
				.placeholder(R.drawable.defaulthead)
				.transform(new CircleTransform()).into(img_head);
			}
		}
	}
/**
 * Fetches the allowed tip amounts for the token and, on success, builds a new grid adapter over
 * them. On failure the server description is turned into a message by MarketUtils and shown as a
 * toast.
 */
private void GetDaShangLevel(){
	if (dialog_load!=null) {
		dialog_load.create().show();
	}
			VolleyClient.request(new DaShangLevelRequest(token,
					new Response.Listener<BaseResponse<Vector<Integer>>>() {
						@Override
						public void onResponse(
								BaseResponse<Vector<Integer>> response) {
							// 停止加载进度
							if(dialog_load!=null){
								dialog_load.DialogStop();
							}
							// Each successful response replaces the vector and sets a fresh
							// adapter, so the grid always matches the latest list.
							dashangVec=response.model;
							myGridViewAdapter=new MyGridViewAdapter();
							gridview_dashang.setAdapter(myGridViewAdapter);
						}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// 停止加载进度
							if(dialog_load!=null){
								dialog_load.DialogStop();
							}
							// The error is cast to ResultError, so the description read here comes
							// from the server result packet it carries.
							ResultError resultError = (ResultError) error;
							ResultPacket result = resultError.result;
							Toast.makeText(
									Activity_DaShang.this,
									MarketUtils
											.GetErrorMessageByErrorCode(result
													.getDescription()),
									Toast.LENGTH_SHORT).show();
						}
					}));
		}

/**
 * Sends a tip of qiubi_count coins to user_id, with type and type_id, for the current token.
 */
private void DaShangUser(final int qiubi_count) {
	if (dialog_load!=null) {
		dialog_load.create().show();
	}
	
			VolleyClient.request(new DaShangUserRequest(token,user_id,qiubi_count,type,type_id,
					new Response.Listener<BaseResponse<QiuBiModel>>() {
						@Override
						public void onResponse(
								BaseResponse<QiuBiModel> response) {
							// 停止加载进度
							if(dialog_load!=null){
								dialog_load.DialogStop();
							}
							// Saves the balances returned by the server, narrowing the doubles to
							// float, before broadcasting and closing.
							editor = sp.edit();
							editor.putFloat(
									"chongzhi_qiubi",
									(float)response.model.chongzhi_qiubi);
							editor.putFloat(
									"shouru_qiubi",
									(float) response.model.shouru_qiubi);
							editor.commit();
							Toast.makeText(
									Activity_DaShang.this,
									"打赏成功",
									Toast.LENGTH_SHORT).show();
							Intent intent = new Intent();
							// The rewarduser broadcast is sent only after the balances are
							// committed, so any receiver that reads the preferences sees the new
							// values.
							intent.setAction("com.jalvevik.dszuqiu.rewarduser");
							sendBroadcast(intent);
							finish();
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// 停止加载进度
							if(dialog_load!=null){
								dialog_load.DialogStop();
							}
							ResultError resultError = (ResultError) error;
							final ResultPacket result = resultError.result;
							// Only code "100" opens the recharge chain: confirm, then
							// Dialog_BuyCoin, then Dialog_ChoisePayType, then BuyCoin. Any other
							// code just shows a toast.
							if (result.getResultCode().equals(
									"100")) {
								Dialog_Model.Builder builder = new Dialog_Model.Builder(
										Activity_DaShang.this);
								builder.setCannel(true);
								builder.setMessage("球币不足，立即充值");
								builder.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										});
								builder.setPositiveButton(
										"确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(
														Activity_DaShang.this,
														0.0);
												builder_buycoin
														.setCannel(true);
												builder_buycoin
														.setNegativeButton(new DialogInterface.OnClickListener() {

															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																dialog.dismiss();
															}
														});
												builder_buycoin
														.setPositiveButton(new DialogInterface.OnClickListener() {

															@Override
															public void onClick(
																	DialogInterface dialog_buy,
																	int which) {
																// Validates the typed amount before offering
																// payment. For "15" a toast asks for at least 20 and
																// the buy dialog stays open. For "50" the pay-type
																// dialog opens and the buy dialog is dismissed.
																String temp = builder_buycoin.et_coin
																		.getEditableText()
																		.toString()
																		.trim();
																if (temp.equals("")) {
																	Toast.makeText(
																			Activity_DaShang.this,
																			"球币数量不能为空",
																			Toast.LENGTH_SHORT)
																			.show();
																} else {
																	final int tempNum;
																	tempNum = Integer
																			.parseInt(temp);
																	if (tempNum < 20) {
																		Toast.makeText(
																				Activity_DaShang.this,
																				"最少购买20球币",
																				Toast.LENGTH_SHORT)
																				.show();
																	} else {
																		Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(
																				Activity_DaShang.this);
																		builder_pay
																				.setCannel(true);
																		builder_pay
																				.setAlipayButton(new DialogInterface.OnClickListener() {

																					@Override
																					public void onClick(
																							DialogInterface dialog,
																							int which) {

																						// The field is set before BuyCoin because BuyCoin's
																						// success callback branches on solution_pay to
																						// choose the payment client.
																						solution_pay = "alipay";
																						BuyCoin(
																								tempNum,
																								solution_pay);
																						dialog.dismiss();
																					}
																				});
																		builder_pay
																				.setWechatpayButton(new DialogInterface.OnClickListener() {

																					@Override
																					public void onClick(
																							DialogInterface dialog,
																							int which) {
																						solution_pay = "wechatpay";
																						BuyCoin(
																								tempNum,
																								solution_pay);
																						dialog.dismiss();
																					}
																				});
																		builder_pay
																				.create()
																				.show();
																		dialog_buy
																				.dismiss();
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
										Activity_DaShang.this,
										MarketUtils.GetErrorMessageByErrorCode(result
												.getDescription()),
										Toast.LENGTH_SHORT).show();
							}
						}
					}));

		}
	
/**
 * orderString is filled for Alipay and payInfo for WeChat. Each keeps the last value received.
 */
private String orderString="";
private PayInfo payInfo;
private String solution_pay="";
/**
 * Requests a coin purchase of coinCount through the given payment method. Its success handler
 * passes the returned order data to the matching payment client.
 */
private void BuyCoin(int coinCount,
		final String solution) {
	if (dialog_load!=null) {
		dialog_load.create().show();
	}
			// 请求充值
	VolleyClient.request(new BuyCoinRequest(token,
					coinCount, solution,
					new Response.Listener<BaseResponse<BuyCoinModel>>() {
						@Override
						public void onResponse(
								final BaseResponse<BuyCoinModel> response) {
							// 停止加载进度
							if(dialog_load!=null){
								dialog_load.DialogStop();
							}
							
							// solution picks which model field to read, and solution_pay picks
							// which client to launch. Both callers pass solution_pay as solution,
							// so the two checks agree.
							if (solution.equals("alipay")) {
								orderString = response.model.orderString;
							} else {
								payInfo = response.model.payInfo;
							}
							if (solution_pay.equals("alipay")) {
								MyPay mypay = new MyPay(
										Activity_DaShang.this,
										Activity_DaShang.this);
								// MyPay is handed the activity in both constructor arguments, and
								// it pays with the order string from this response.
								mypay.Pay(orderString);
							} else if (solution_pay.equals("wechatpay")) {
								WeChatPay wechatPay = new WeChatPay(
										Activity_DaShang.this);
								wechatPay.Pay(payInfo);
							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// 停止加载进度
							if(dialog_load!=null){
								dialog_load.DialogStop();
							}
							ResultError resultError = (ResultError) error;
							final ResultPacket result = resultError.result;
							Toast.makeText(
									Activity_DaShang.this,
									MarketUtils
											.GetErrorMessageByErrorCode(result
													.getDescription()),
									Toast.LENGTH_SHORT).show();
						}
					}));

		}

@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.layout_top_left:
		finish();
		break;
	default:
		break;
	}
}

/**
 * OR sets the translucent-status bit and AND with its complement clears it, leaving all other
 * window flags unchanged.
 */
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

/**
 * Shared by all three request methods and by onDestroy, which stops it and sets it to null.
 */
private Dialog_Loading_1.Builder dialog_load;
/**
 * Shows one grid cell per entry in dashangVec. Each cell displays its amount, and tapping it asks
 * for confirmation before tipping that amount.
 */
public class MyGridViewAdapter extends BaseAdapter {
	private LayoutInflater _mInflater;
	private Context context;

	public MyGridViewAdapter() {
		_mInflater = LayoutInflater.from(Activity_DaShang.this);
		this.context = Activity_DaShang.this;
	}

	@Override
	public int getCount() {
		return dashangVec.size();
	}

	@Override
	public Object getItem(int position) {
		// The item is the position itself; cells read the amount directly from dashangVec.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = _mInflater.inflate(R.layout.item_dashang, null);
		LinearLayout layout_item = (LinearLayout) view
				.findViewById(R.id.layout_item);
		final TextView tv_count = (TextView) view
				.findViewById(R.id.tv_count);
		// The amount is captured as final so the click listener and the confirm dialog send
		// exactly the value this cell shows.
		final int qiubi_count=dashangVec.get(position);
		tv_count.setText(qiubi_count+"");
		layout_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_DaShang.this);
				builder.setCannel(true);
				// Only the positive button calls DaShangUser; cancelling just dismisses the
				// dialog, so no request is made.
				builder.setMessage("确定打赏 "+user_name+" "+qiubi_count+"球币?");
				 builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DaShangUser(qiubi_count);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});
		
		
		return view;
	}

}

}

/*
 * Lets the user send a red packet of points (type 1) or coins (type 2), either split among many
 * people for a race (type_to 1) or to one user (type_to 2). onCreate reads the intent extras and
 * builds the views. Tapping tv_type_des switches the currency. Tapping tv_ok checks the inputs
 * against ranges that depend on both type_to and type, then sends a Volley request. On success the
 * new balances are saved to the "setting" preferences, a broadcast goes out and the screen closes.
 * Error code "100" opens a chain of dialogs: confirm, buy coins, choose a payment type, then
 * BuyCoin launches a payment SDK.
 */
package com.jalvevik.dszuqiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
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
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.HongBaoInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.FaHongBaoRequest;
import com.jalvevik.dszuqiu.net2.FaHongBaoToUserRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.umeng.analytics.MobclickAgent;

public class Activity_FaHongBao extends ActivityBase implements View.OnClickListener {
	private LinearLayout layout_geshu;
	private EditText et_jine;
	private TextView tv_type;// 显示类型
	private TextView tv_type_des;// 类型可切换
	private EditText et_count;// 领取个数
	private EditText et_des;// 留言
	private TextView tv_ok;// 发起
	private TextView tv_jine;// 金额
	private TextView tv_type_1;// 显示类型

	/**
	 * One loading dialog serves all three requests: it is shown before each request and stopped in
	 * both listeners. onDestroy sets it to null so that callbacks arriving later skip it.
	 */
	private Dialog_Loading_2.Builder dialog_load;

	/**
	 * Read once in onCreate and sent with every request; it is an empty string when no token is
	 * stored.
	 */
	private String token = "";
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	/**
	 * These three balance fields are filled only from a successful send response, and then written
	 * back to the preferences.
	 */
	private int jifen;// 积分
	private double chongzhi_qiubi;// 充值球币
	private double shouru_qiubi;// 收入球币

	private int race_id;// 赛事ID

	/**
	 * Flipped between 1 and 2 by tapping tv_type_des; it chooses the hint text in setView and the
	 * range check in onClick.
	 */
	private int type = 1;// 类型（1 积分 2 球币）
	/**
	 * Set only from the intent extra in initParam, defaulting to 1; nothing changes it afterwards.
	 */
	private int type_to = 1;// 类型（1 多人红包 2 个人红包）
	/**
	 * Read only by FaHongBaoToUser; it defaults to 0 when the extra is missing.
	 */
	private int msg_to;// 发给谁(ID)

	// 红包参数（qty 仅多人红包使用）
	private int amount;// 金额
	private int qty;// 个数
	/**
	 * Filled in onClick just before sending; a blank input is replaced by a default greeting.
	 */
	private String comment = "";// 留言

	// 发给个人
	private HongBaoInfo hongbaoInfo;

	/**
	 * Set by the payment-type dialog before BuyCoin runs, because BuyCoin's success handler reads
	 * this field, not its own parameter, to pick the SDK.
	 */
	private String solution_pay = "";// 支付方式

	/**
	 * Filled from the BuyCoin response only for "alipay"; any other solution fills payInfo
	 * instead.
	 */
	private String orderString = "";// 支付宝订单
	private PayInfo payInfo;// 支付信息

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fahongbao);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		super.SetContentLayout(container);
		super.SetNavTitle("随机红包");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");
		super.set_currentActivity(this);

		editor = sp.edit();
		// commit writes to disk synchronously, so the flag is stored before the rest of setup
		// runs.
		editor.putBoolean("isInMain", false);
		editor.commit();
		// img_yejian comes from ActivityBase; it is shown only when the xianshi_yejian preference
		// is true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);

		// initParam must run before setView_to and setView, since both branch on type_to.
		initParam();

		initView();

		setView_to();
		setView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check and reset stop a second DialogStop, and let any pending request callback
		// skip the dialog.
		if (this.dialog_load != null) {
			this.dialog_load.DialogStop();
			this.dialog_load = null;
		}
	}

	private void initParam() {
		type_to = getIntent().getIntExtra("type_to", 1);
		race_id = getIntent().getIntExtra("race_id", 0);
		msg_to = getIntent().getIntExtra("msg_to", 0);
	}

	private void initView() {
		et_jine = (EditText) findViewById(R.id.et_jine);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_type_des = (TextView) findViewById(R.id.tv_type_des);
		et_count = (EditText) findViewById(R.id.et_count);
		et_des = (EditText) findViewById(R.id.et_des);
		tv_jine = (TextView) findViewById(R.id.tv_jine);
		tv_type_1 = (TextView) findViewById(R.id.tv_type_1);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		layout_geshu = (LinearLayout) findViewById(R.id.layout_geshu);
		tv_ok.setOnClickListener(this);
		tv_type_des.setOnClickListener(this);
		// Copies the typed amount into tv_jine so the summary line follows the input.
		et_jine.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty input shows "0". A parseable value is shown in normal form, so "007"
				// becomes "7". Input that parseInt rejects, such as "99999999999", leaves tv_jine
				// unchanged because the exception is swallowed.
				String temp = s.toString();
				if (temp.equals("")) {
					tv_jine.setText("0");
				} else {
					try {
						int tempNum = Integer.parseInt(temp);
						tv_jine.setText("" + tempNum);
					} catch (Exception e) {

					}
				}
			}
		});
	}

	/**
	 * Each of the four type_to/type pairs sets its own labels and hint. The hints match the
	 * onClick ranges: many-people points 1000–100000, many-people coins 5–200, one-user points
	 * 100000–1000000, one-user coins 50–200. Any other pair leaves the views as they were.
	 */
	private void setView() {
		if (type_to == 1) {
			if (type == 1) {
				tv_type.setText("积分");
				tv_type_1.setText("积分");
				tv_type_des
						.setText(Html
								.fromHtml("当前为积分红包，<font color='#10AF80'>改为球币红包</font>"));
				et_jine.setHint("1000 - 10万");
			} else if (type == 2) {
				tv_type.setText("球币");
				tv_type_1.setText("球币");
				tv_type_des
						.setText(Html
								.fromHtml("当前为球币红包，<font color='#10AF80'>改为积分红包</font>"));
				et_jine.setHint("5 - 200");
			}
		} else if (type_to == 2) {
			if (type == 1) {
				tv_type.setText("积分");
				tv_type_1.setText("积分");
				tv_type_des
						.setText(Html
								.fromHtml("当前为积分红包，<font color='#10AF80'>改为球币红包</font>"));
				et_jine.setHint("10万 - 100万");
			} else if (type == 2) {
				tv_type.setText("球币");
				tv_type_1.setText("球币");
				tv_type_des
						.setText(Html
								.fromHtml("当前为球币红包，<font color='#10AF80'>改为积分红包</font>"));
				et_jine.setHint("50 - 200");
			}
		}
	}

	/**
	 * The count row is hidden for a one-user packet, because FaHongBaoToUser sends no qty.
	 */
	private void setView_to() {
		if (type_to == 1) {
			layout_geshu.setVisibility(View.VISIBLE);
		} else if (type_to == 2) {
			layout_geshu.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends a many-people packet with race_id, type, qty, amount and comment, all of which onClick
	 * has already checked.
	 */
	private void FaHongBao() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		FaHongBaoRequest request = new FaHongBaoRequest(token, race_id, type,
				qty, amount, comment,
				new Response.Listener<BaseResponse<QiuBiModel>>() {

					@Override
					public void onResponse(BaseResponse<QiuBiModel> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The server's balances replace the local fields. The doubles are narrowed
						// to float because SharedPreferences has no double type.
						jifen = response.model.jifen;
						chongzhi_qiubi = response.model.chongzhi_qiubi;
						shouru_qiubi = response.model.shouru_qiubi;
						editor = sp.edit();
						editor.putInt("jifen", jifen);
						editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
						editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
						editor.commit();
						Intent intent1 = new Intent();
						// This broadcast carries no extras; the screen finishes right after
						// sending it.
						intent1.setAction("com.jalvevik.dszuqiu.fahongbao");
						sendBroadcast(intent1);
						finish();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The error is cast to ResultError so that the server's result packet and
						// its code can be read.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;

						// Code "100" offers to top up coins through three nested dialogs.
						if (resultPacket.getResultCode().equals("100")) {
							// 提示充值球币
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_FaHongBao.this);
							builder.setCannel(true);
							builder.setMessage("球币不足，立即充值");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// The buy dialog's positive button rejects an empty
											// field and any count below 20; for example, 15 shows
											// a toast and 20 goes on to the payment choice.
											Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(
													Activity_FaHongBao.this, 0.0);
											builder_buycoin.setCannel(true);
											builder_buycoin
													.setNegativeButton(new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog_buy,
																int which) {
															dialog_buy
																	.dismiss();
														}
													});
											builder_buycoin
													.setPositiveButton(new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog_buy,
																int which) {
															String temp = builder_buycoin.et_coin
																	.getEditableText()
																	.toString()
																	.trim();
															if (temp.equals("")) {
																Toast.makeText(
																		Activity_FaHongBao.this,
																		"球币数量不能为空",
																		Toast.LENGTH_SHORT)
																		.show();
															} else {
																// tempNum is final because both payment-button
																// listeners below capture it.
																final int tempNum = Integer
																		.parseInt(temp);
																if (tempNum < 20) {
																	Toast.makeText(
																			Activity_FaHongBao.this,
																			"最少购买20球币",
																			Toast.LENGTH_SHORT)
																			.show();
																} else {
																	// 进入支付选择界面
																	Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(
																			Activity_FaHongBao.this);
																	builder_pay.setCannel(true);
																	builder_pay
																			.setAlipayButton(new DialogInterface.OnClickListener() {

																				@Override
																				public void onClick(
																						DialogInterface dialog,
																						int which) {
																					// solution_pay is assigned before BuyCoin is called,
																					// since BuyCoin's success handler dispatches on this
																					// field.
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
																	// dismiss is called only on the accepted path; the
																	// empty and too-small branches show just a toast.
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
						} else if (resultPacket.getResultCode().equals("101")) {
							// 提示免费领取积分
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_FaHongBao.this);
							builder.setCannel(true);
							builder.setMessage("积分不足，免费领取积分");
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent();
											intent.setClass(
													Activity_FaHongBao.this,
													ActivityTask.class);
											startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						} else {
							// Any other code is shown as a toast, with its description mapped by
							// MarketUtils.GetErrorMessageByErrorCode.
							Toast.makeText(
									Activity_FaHongBao.this,
									MarketUtils
											.GetErrorMessageByErrorCode(resultPacket
													.getDescription()),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		VolleyClient.request(request);
	}

	/**
	 * Sends a one-user packet to msg_to. Unlike FaHongBao, it sends no race_id or qty.
	 */
	private void FaHongBaoToUser() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		FaHongBaoToUserRequest request = new FaHongBaoToUserRequest(token,
				msg_to, type, amount, comment,
				new Response.Listener<BaseResponse<QiuBiModel>>() {

					@Override
					public void onResponse(BaseResponse<QiuBiModel> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						jifen = response.model.jifen;
						chongzhi_qiubi = response.model.chongzhi_qiubi;
						shouru_qiubi = response.model.shouru_qiubi;
						// The packet details from the response go out in the broadcast bundle,
						// serialized under the key "model".
						hongbaoInfo = response.model.hongbaoInfo;
						editor = sp.edit();
						editor.putInt("jifen", jifen);
						editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
						editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
						editor.commit();
						Intent intent2 = new Intent();
						intent2.setAction("com.jalvevik.dszuqiu.fahongbaotouser");
						Bundle bundle = new Bundle();
						bundle.putSerializable("model", hongbaoInfo);
						intent2.putExtras(bundle);
						sendBroadcast(intent2);
						finish();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;

						// Here only code "100" gets its own dialog; "101" and every other code
						// fall through to the generic toast.
						if (resultPacket.getResultCode().equals("100")) {
							// 提示充值球币
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_FaHongBao.this);
							builder.setCannel(true);
							builder.setMessage("球币不足，立即充值");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(
													Activity_FaHongBao.this, 0.0);
											builder_buycoin.setCannel(true);
											builder_buycoin
													.setNegativeButton(new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog_buy,
																int which) {
															dialog_buy
																	.dismiss();
														}
													});
											builder_buycoin
													.setPositiveButton(new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog_buy,
																int which) {
															String temp = builder_buycoin.et_coin
																	.getEditableText()
																	.toString()
																	.trim();
															if (temp.equals("")) {
																Toast.makeText(
																		Activity_FaHongBao.this,
																		"球币数量不能为空",
																		Toast.LENGTH_SHORT)
																		.show();
															} else {
																final int tempNum = Integer
																		.parseInt(temp);
																if (tempNum < 20) {
																	Toast.makeText(
																			Activity_FaHongBao.this,
																			"最少购买20球币",
																			Toast.LENGTH_SHORT)
																			.show();
																} else {
																	// 进入支付选择界面
																	Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(
																			Activity_FaHongBao.this);
																	builder_pay.setCannel(true);
																	builder_pay
																			.setAlipayButton(new DialogInterface.OnClickListener() {

																				@Override
																				public void onClick(
																						DialogInterface dialog,
																						int which) {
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
									Activity_FaHongBao.this,
									MarketUtils
											.GetErrorMessageByErrorCode(resultPacket
													.getDescription()),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		VolleyClient.request(request);
	}

	/**
	 * Asks the server for a coin order. On success it hands the result to the Alipay or WeChat pay
	 * wrapper; failures are only shown as a toast.
	 */
	private void BuyCoin(final int coinCount, final String solution) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		BuyCoinRequest request = new BuyCoinRequest(token, coinCount, solution,
				new Response.Listener<BaseResponse<BuyCoinModel>>() {

					@Override
					public void onResponse(BaseResponse<BuyCoinModel> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The result is stored according to the solution parameter, while the SDK
						// launch below reads solution_pay. The callers in this class set both to
						// the same value before calling.
						if (solution.equals("alipay")) {
							orderString = response.model.orderString;
						} else {
							payInfo = response.model.payInfo;
						}
						// A solution_pay other than "alipay" or "wechatpay" launches nothing.
						if (solution_pay.equals("alipay")) {
							MyPay mypay = new MyPay(Activity_FaHongBao.this,
									Activity_FaHongBao.this);
							mypay.Pay(orderString);
						} else if (solution_pay.equals("wechatpay")) {
							WeChatPay wechatPay = new WeChatPay(
									Activity_FaHongBao.this);
							wechatPay.Pay(payInfo);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_FaHongBao.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				});
		VolleyClient.request(request);
	}

	/**
	 * The top-left button closes the screen without sending anything.
	 */
	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen directly and returns true, so the base handler is not
		// run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume here and onPause below are paired for each visible session of the
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Switching the currency clears the amount, because the valid ranges differ: 1500 is a
		// valid point amount but far above the 200-coin maximum.
		case R.id.tv_type_des:
			if (type == 1) {
				type = 2;
				et_jine.setText("");
				setView();
			} else if (type == 2) {
				type = 1;
				et_jine.setText("");
				setView();
			}
			break;
		case R.id.tv_ok:
			if (type_to == 1) {
				// Checks run in this order: amount entered and parseable, count entered and
				// parseable, amount range for the type, count 5–50, the coin ratio, then the
				// comment. The first failure shows a toast and returns, leaving the inputs as
				// typed.
				String temp_amount = et_jine.getEditableText().toString().trim();
				if (temp_amount.equals("")) {
					Toast.makeText(this, "请输入红包金额", Toast.LENGTH_SHORT).show();
					return;
				} else {
					try {
						// parseInt fails both on non-digits and on values beyond the int range, so
						// both cases give the "out of range" toast.
						amount = Integer.parseInt(temp_amount);
					} catch (Exception ex) {
						Toast.makeText(this, "红包金额超出范围", Toast.LENGTH_SHORT)
								.show();
						return;
					}
				}
				String temp_qty = et_count.getEditableText().toString().trim();
				if (temp_qty.equals("")) {
					Toast.makeText(this, "请输入红包个数", Toast.LENGTH_SHORT).show();
					return;
				} else {
					try {
						qty = Integer.parseInt(temp_qty);
					} catch (Exception ex) {
						Toast.makeText(this, "红包个数超出范围", Toast.LENGTH_SHORT)
								.show();
						return;
					}
				}
				if (type == 1) {
					if (amount < 1000 || amount > 100000) {
						Toast.makeText(this, "积分数量最低1000、最高10万",
								Toast.LENGTH_SHORT).show();
						return;
					}
				} else if (type == 2) {
					if (amount < 5 || amount > 200) {
						Toast.makeText(this, "球币数量最低5个、最高200个",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
				if (qty < 5 || qty > 50) {
					Toast.makeText(this, "领取人数最低5个、最高50个",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// For coins, the count may be at most twice the amount. For example, 5 coins allow
				// up to 10 recipients, and 11 is rejected.
				if (type == 2) {
					if (qty > amount * 2) {
						Toast.makeText(this, "领取人数不得高于球币数量的2倍",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// A blank message becomes the default greeting. Otherwise String.length, which
				// counts UTF-16 units, must be 30 or less.
				comment = et_des.getEditableText().toString().trim();
				if (comment.equals("")) {
					comment = "恭喜发财，大吉大利";
				} else {
					if (comment.length() > 30) {
						Toast.makeText(this, "留言最多30个字符",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}

				FaHongBao();
			} else if (type_to == 2) {
				// The one-user branch skips the count and applies higher minimums: 100000 points
				// or 50 coins.
				String temp_amount = et_jine.getEditableText().toString().trim();
				if (temp_amount.equals("")) {
					Toast.makeText(this, "请输入红包金额", Toast.LENGTH_SHORT).show();
					return;
				} else {
					try {
						amount = Integer.parseInt(temp_amount);
					} catch (Exception ex) {
						Toast.makeText(this, "红包金额超出范围", Toast.LENGTH_SHORT)
								.show();
						return;
					}
				}
				if (type == 1) {
					if (amount < 100000 || amount > 1000000) {
						Toast.makeText(this, "积分数量最低10万、最高100万",
								Toast.LENGTH_SHORT).show();
						return;
					}
				} else if (type == 2) {
					if (amount < 50 || amount > 200) {
						Toast.makeText(this, "球币数量最低50个、最高200个",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}

				comment = et_des.getEditableText().toString().trim();
				if (comment.equals("")) {
					comment = "恭喜发财，大吉大利";
				} else {
					if (comment.length() > 30) {
						Toast.makeText(this, "留言最多30个字符",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}

				FaHongBaoToUser();
			}
			break;
		default:
			break;
		}
	}
}

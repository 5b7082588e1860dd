/*
 * Joins a product list, a pay flow and a VIP status line. onCreate registers the refresh receiver,
 * shows the stored status and loads the products. Tapping a row opens ChoisePayType, and each pay
 * button there calls Pay. Pay places the order and passes the result to the chosen client. The
 * status line reads only is_vip and vip_expire_time from preferences, and it is redrawn only in
 * onCreate, in onRestart and on the refresh broadcast.
 */
package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.PurchaseInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.PayRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VIPProductsRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * 购买VIP, opened from about twenty places. It lists the VIP products; choosing one asks for the
 * pay channel, orders it with PayRequest and pays through Alipay (MyPay) or WeChat (WeChatPay). A
 * paid order makes MyPay send com.jalvevik.dszuqiu.refresh_payvip, on which the VIP state shown
 * here is read again.
 */
public class Activity_PayVIP extends ActivityBase {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Read in onCreate and again in onRestart. An empty token means signed out, and ChoisePayType
	 * checks for that before any order is placed.
	 */
	private String token;
	private TextView tv_vip_status;
	private ListView listview_vip;
	private Dialog_Loading_2.Builder dialog_load;
	/**
	 * Replaced whole by the product response. List row positions index straight into it.
	 */
	private Vector<PurchaseInfo> purchaseVec = new Vector<PurchaseInfo>();
	private VipAdapter adapter;
	/**
	 * Registered in onCreate and unregistered in onDestroy. Unregistering a receiver that was
	 * never registered throws IllegalArgumentException, so the two calls must stay paired.
	 */
	private MyBroadcastReciver myReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_payvip);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle("购买VIP");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", 0);
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);

		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jalvevik.dszuqiu.refresh_payvip");
		// From API 33 the receiver is registered as not exported, so other apps cannot deliver to
		// it. Older versions use the two-argument call.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myReceiver, intentFilter);
		}

		tv_vip_status = (TextView) findViewById(R.id.tv_vip_status);
		listview_vip = (ListView) findViewById(R.id.listview_vip);
		adapter = new VipAdapter();
		listview_vip.setAdapter(adapter);
		listview_vip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes purchaseVec, the same list the adapter draws from.
				ChoisePayType(purchaseVec.get(position));
			}
		});

		// The status shows from preferences right away, before the product request answers.
		setView();
		GetVIPProducts();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from Activity_Login, which reopens this screen once signed in.
		token = sp.getString("token", "");
		// Redraws the status, because a sign-in may have changed the stored VIP values.
		setView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	/**
	 * An is_vip value above 0 counts as VIP. For example, is_vip 1 shows "VIP 到期时间：" followed by
	 * the stored vip_expire_time. A value of 0 or a missing key shows "您还不是VIP".
	 */
	private void setView() {
		if (sp.getInt("is_vip", 0) > 0) {
			tv_vip_status.setText("VIP 到期时间：" + sp.getString("vip_expire_time", ""));
		} else {
			tv_vip_status.setText("您还不是VIP");
		}
	}

	private void GetVIPProducts() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		// The token may be empty for a signed-out user. The banner list in the response Pair is
		// not used here.
		VolleyClient.request(new VIPProductsRequest(token,
				new Response.Listener<BaseResponse<Pair<Vector<PurchaseInfo>, Vector<BannerInfo>>>>() {
					@Override
					public void onResponse(BaseResponse<Pair<Vector<PurchaseInfo>, Vector<BannerInfo>>> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						purchaseVec = response.model.first;
						adapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(Activity_PayVIP.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Asks for the pay channel of the chosen product; without a token the login screen opens first.
	 */
	private void ChoisePayType(final PurchaseInfo purchaseInfo) {
		// A null or empty token opens Activity_Login with from set to Activity_PayVIP and offers
		// no pay choice. After signing in and coming back, onRestart reloads the token, so the
		// next tap opens the dialog.
		if (token == null || token.equals("")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Login.class);
			intent.putExtra("from", "Activity_PayVIP");
			startActivity(intent);
			return;
		}
		Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(this);
		builder_pay.setCannel(true);
		builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Pay(purchaseInfo, "alipay");
				// The order is started and the dialog then dismissed; the request keeps running
				// after the dialog closes.
				dialog.dismiss();
			}
		});
		builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Pay(purchaseInfo, "wechatpay");
				dialog.dismiss();
			}
		});
		builder_pay.create().show();
	}

	// 下单购买VIP并调起支付
	private void Pay(PurchaseInfo purchaseInfo, final String solution) {
		// solution picks both the channel sent with PayRequest and the client started on success.
		// "alipay" runs MyPay with orderString, "wechatpay" runs WeChatPay with payInfo, and any
		// other value places the order but starts no client.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new PayRequest(token, purchaseInfo.id, purchaseInfo.days, solution,
				new Response.Listener<BaseResponse<BuyCoinModel>>() {
					@Override
					public void onResponse(BaseResponse<BuyCoinModel> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						if (solution.equals("alipay")) {
							MyPay mypay = new MyPay(Activity_PayVIP.this, Activity_PayVIP.this);
							mypay.Pay(response.model.orderString);
						} else if (solution.equals("wechatpay")) {
							WeChatPay wechatPay = new WeChatPay(Activity_PayVIP.this);
							wechatPay.Pay(response.model.payInfo);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// Expects every error to be a ResultError carrying a ResultPacket, whose
						// description MarketUtils turns into the toast text.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(Activity_PayVIP.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	public class VipAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return purchaseVec.size();
		}

		@Override
		public Object getItem(int position) {
			return purchaseVec.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
			}
			// For example, title T with amount 30 shows "T  ￥30" on the first line, with desc
			// below it.
			PurchaseInfo info = purchaseVec.get(position);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(info.title + "  ￥" + info.amount);
			((TextView) convertView.findViewById(android.R.id.text2)).setText(info.desc);
			return convertView;
		}
	}

	public class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The filter only lets this action through. On it the status line is redrawn from
			// preferences; the product list is not reloaded.
			if (action.equals("com.jalvevik.dszuqiu.refresh_payvip")) {
				setView();
			}
		}
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	/**
	 * The back key finishes the screen and returns true to consume the event; other keys go to the
	 * base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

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
}

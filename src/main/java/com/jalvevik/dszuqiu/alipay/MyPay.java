/*
 * Starts Alipay payments and reacts to their outcome. The four-argument Pay builds a quoted
 * key=value order string and signs it with SignUtils. It appends the URL-encoded signature and the
 * sign type, then hands the string to the one-argument Pay. That Pay runs the blocking
 * PayTask.payV2 on a new thread and posts the result map to mHandler. The handler shows a toast
 * for each status; on success it sends a broadcast and refetches the user profile through Volley,
 * whose listener stores the profile and sends a second broadcast. The token and the "setting"
 * preferences are read once in the constructor and shared by that refetch.
 */
package com.jalvevik.dszuqiu.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UserInfoRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.net.URLEncoder;
import java.util.Map;

public class MyPay {

	// 商户PID
	public static final String PARTNER = "";
	// 商户收款账号
	public static final String SELLER = "";
	// 商户私钥，pkcs8格式
	public static final String RSA_PRIVATE = "";
	// 支付宝公钥
	public static final String RSA_PUBLIC = "";

	/**
	 * Message codes for mHandler: code 1 carries a payV2 result map, and code 2 carries an object
	 * that is shown as text in a toast.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	private Context context;
	private Activity activity;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Read once at construction, so GetUserInfo does not see any later change to the stored token.
	 */
	private String token;

	public MyPay(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		sp = context.getSharedPreferences("setting", 0);
		token = sp.getString("token", "");
	}

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs MyPay, so building
	 * MyPay on the main thread lets handleMessage show toasts there even though payV2 runs on a
	 * worker thread.
	 */
	@SuppressWarnings("unused")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// The cast assumes that only SDK_PAY_FLAG messages carry the payV2 result map.
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				/**
				 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
				 */
				payResult.getResult();// 同步返回需要验证的信息
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
					// The profile is fetched again so the stored user info reflects the payment;
					// the broadcast below goes out at once, before that fetch returns.
					GetUserInfo();
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.refresh_payvip");
					context.sendBroadcast(intent);
				} else {
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else {
						// 其他值就可以判断为支付失败
						Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * 支付宝支付业务
	 * 
	 * @param payInfo
	 */
	public void Pay(String payInfo) {
		// 完整的符合支付宝参数规范的订单信息
		final String payInfo2 = payInfo;

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(activity);
				// 调用支付接口，获取支付结果
				Map<String, String> result_info = alipay.payV2(payInfo2, true);

				// payV2 blocks until the user leaves the Alipay screen, so its result is passed
				// back through the handler instead of being used on this worker thread.
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result_info;
				mHandler.sendMessage(msg);
			}

		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 支付宝支付业务: the order is made and signed here, then paid as above
	 */
	public void Pay(String subject, String body, String price, String trx_id) {
		// The signature is computed over this exact string, so the order fields must not change
		// between signing and sending.
		String orderInfo = getOrderInfo(subject, body, price, trx_id);
		String sign = sign(orderInfo);
		try {
			// Encoding turns characters such as + / = in the signature into %-escapes so the value
			// fits in the &-separated string; if encoding throws, the raw signature is sent
			// unchanged.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Resulting shape: orderInfo&sign="<encoded signature>"&sign_type="RSA", which is then
		// paid on a background thread.
		Pay(orderInfo + "&sign=\"" + sign + "\"&" + getSignType());
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String subject, String body, String price, String trx_id) {
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + trx_id + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + "http://api.sportsapp.example/v3/app/alipay_notify/" + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间：30分钟
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		// Each field is written as key="value" with the value inserted as given, and the fields
		// appear in the order in which they get signed.
		return orderInfo;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// Signs with the merchant private key through SignUtils; the four-argument Pay URL-encodes
		// the result.
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/** 获取个人信息 **/
	private void GetUserInfo() {
		// Uses the token captured in the constructor; the outcome arrives on listener_UserInfo or
		// on errorListener_UserInfo.
		VolleyClient.request(new UserInfoRequest(context, token, listener_UserInfo, errorListener_UserInfo));
	}

	private Response.Listener<BaseResponse<UserInfo>> listener_UserInfo = new Response.Listener<BaseResponse<UserInfo>>() {

		@Override
		public void onResponse(BaseResponse<UserInfo> response) {
			// The new profile is written into the same "setting" preferences before the broadcast,
			// so receivers that read them see the update.
			MarketUtils.SaveUserInfo(sp, response.model);
			Intent intent = new Intent();
			intent.setAction("com.jalvevik.dszuqiu.jinbichongzhi");
			activity.sendBroadcast(intent);
		}
	};

	private Response.ErrorListener errorListener_UserInfo = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			ResultError resultError = (ResultError) error;
			// The description in the error's ResultPacket is turned into user-facing text by
			// MarketUtils.
			ResultPacket resultPacket = resultError.result;
			Toast.makeText(context, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
		}
	};
}

package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.DongTaiBlockRequest;
import com.jalvevik.dszuqiu.net2.DongTaiReportRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.TuanBuyQiRequest;
import com.jalvevik.dszuqiu.net2.UserSubscribeRequest;
import com.jalvevik.dszuqiu.net2.UserUnSubscribeRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.HashMap;
import java.util.Vector;

/**
 * Profile page of another user with three tabs; each tab keeps its own page number, flash_type and
 * refreshing flag so switching tabs does not reset the others.
 */
public class Activity_YongHuZhuYe extends Activity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener {
	private Dialog_Loading_1.Builder dialog_load;
	private Dialog_Loading_2.Builder dialog_load_2;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Selected tab: 1 is dongtai, 2 is jingcai, 3 is jingcai_gunqiu. onRefresh and onUpLoad act
	 * only on the tab named here.
	 */
	private int index = 1;
	private ZhuanJiaTuanInfo zhuanjiatuan;
	
	private int user_id;
	
	private String token;
	private int page_dongtai = 1;
	private int flash_type_dongtai = 1;
	private boolean mIsRefreshing_dongtai = false;
	private DongTaiAdapter myAdapter_dongtai;
	private Vector<DongTaiInfo> dongtaiInfoVec;
	private int total_dongtai;
	
	private int page_jingcai = 1;
	private int flash_type_jingcai = 1;
	private boolean mIsRefreshing_jingcai = false;
	
	private int page_jingcai_gunqiu = 1;
	private int flash_type_jingcai_gunqiu = 1;
	private boolean mIsRefreshing_jingcai_gunqiu = false;
	
	private double shouru_qiubi;
	private double chongzhi_qiubi;
	private UserInfo userInfo;
	
	private LinearLayout layout_top_left;
	private LinearLayout layout_top_right;
	private ImageView img_user_head;
	private TextView tv_sign;
	private ImageView img_sign_arrow;
	private TextView tv_user_followcount;
	private ImageView img_guanzhu;
	private ImageView img_dingyue;
	private LinearLayout layout_tadedongtai;
	private LinearLayout layout_tadejingcai;
	private LinearLayout layout_tadejingcai_gunqiu;
	
	private boolean sign_is_show_all = true;
	
	private HashMap<Integer, View> dongtaiHashMap = new HashMap<Integer, View>();
	
	/**
	 * Subscribing is reached only after the confirm dialog in onClick; unsubscribing is called
	 * directly.
	 */
	private void UserSubscribe() {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();
		VolleyClient.request(new UserSubscribeRequest(token,user_id,new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load_2 != null)
					dialog_load_2.DialogStop();
				Toast.makeText(Activity_YongHuZhuYe.this, "订阅成功",
						Toast.LENGTH_SHORT).show();
				// Updates the cached flag locally and redraws, so the subscribe icon changes
				// without refetching the user.
				userInfo.is_subscribed = 1;
				setView();
			}
		}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	if (dialog_load_2 != null)
					dialog_load_2.DialogStop();
            	// Assumes every error delivered by VolleyClient here is a ResultError; any other
            	// VolleyError subclass would throw ClassCastException in this cast.
            	ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
						Toast.LENGTH_SHORT).show();
			}
		}));
	}
	private void UserUnSubscribe() {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();
		VolleyClient.request(new UserUnSubscribeRequest(token,user_id,new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load_2 != null)
					dialog_load_2.DialogStop();
				Toast.makeText(Activity_YongHuZhuYe.this, "取消订阅",
						Toast.LENGTH_SHORT).show();
				userInfo.is_subscribed = 0;
				setView();
			}
		}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	if (dialog_load_2 != null)
					dialog_load_2.DialogStop();
            	ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
    			Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
						Toast.LENGTH_SHORT).show();
            }
		}));
	}

	/**
	 * Requires zhuanjiatuan and its zhuanjiatuan_next to be non-null, since the next period's id
	 * is read before the request is built.
	 */
	private void BuyZhuanJiaTuan_Qi() {
		if(dialog_load != null)dialog_load.create().show();
		VolleyClient.request(new TuanBuyQiRequest(token,zhuanjiatuan.zhuanjiatuan_next.id,new Response.Listener<BaseResponse<QiuBiModel>>() {
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
				// Marks the period bought locally before refreshing the list, so the adapter shows
				// it as bought without a reload.
				zhuanjiatuan.zhuanjiatuan_next.is_bought=1;
				shouru_qiubi = response.model.shouru_qiubi;
				chongzhi_qiubi = response.model.chongzhi_qiubi;
				
				if(dialog_load != null)dialog_load.DialogStop();
				editor = sp.edit();
				// SharedPreferences has no double type, so both balances are narrowed to float
				// when stored.
				editor.putFloat("chongzhi_qiubi", (float)chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float)shouru_qiubi);
	            editor.commit();
	            
				Toast.makeText(Activity_YongHuZhuYe.this, "预定成功",
						Toast.LENGTH_SHORT).show();
				myAdapter_dongtai.notifyDataSetChanged();
			}
		}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	if(dialog_load != null)dialog_load.DialogStop();
            	ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                // Result code "100" opens the top-up flow: confirm, then amount, then pay type.
                // Every other code only shows a toast.
                if (resultPacket.getResultCode().equals("100")) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_YongHuZhuYe.this);
					builder.setCannel(true);
					builder.setMessage("球币不足，立即充值");
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(
											Activity_YongHuZhuYe.this,0);
									builder_buycoin.setCannel(true);
									builder_buycoin
											.setNegativeButton(new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog_buy,
														int which) {
													dialog_buy.dismiss();
												}
											});
									builder_buycoin
											.setPositiveButton(new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog_buy,
														int which) {
													String temp = builder_buycoin.et_coin
															.getEditableText()
															.toString().trim();
													// The empty check must come before parseInt, which
													// throws NumberFormatException on an empty string.
													if (temp.equals("")) {
														Toast.makeText(
																Activity_YongHuZhuYe.this,
																"球币数量不能为空",
																Toast.LENGTH_SHORT).show();
													} else {
														// Final so the pay-type callbacks below can capture
														// the amount.
														final int tempNum = Integer
																.parseInt(temp);
														// Amounts under 20 are refused and the amount dialog
														// stays open so the user can correct it.
														if (tempNum < 20) {
															Toast.makeText(
																	Activity_YongHuZhuYe.this,
																	"最少购买20球币",
																	Toast.LENGTH_SHORT).show();
														}else {
															final Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_YongHuZhuYe.this);
															builder_pay.setCannel(true);
															builder_pay
																.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		// solution_pay keeps the last chosen channel,
																		// "alipay" or "wechatpay", and is also passed
																		// straight to BuyCoin.
																		solution_pay = "alipay";
																		BuyCoin(tempNum,solution_pay);
																		dialog.dismiss();
																	}
																});
															builder_pay
																.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		solution_pay = "wechatpay";
																		BuyCoin(tempNum,solution_pay);
																		dialog.dismiss();
																	}
																});
															builder_pay.create().show();
															// The amount dialog is closed only once the pay-type
															// dialog is showing; on invalid input it stays open.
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
				}else {
					Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
							Toast.LENGTH_SHORT).show();
				}
            }
		}));
	}
	
	/**
	 * Empty until a pay channel is picked in the top-up flow.
	 */
	private String solution_pay = "";
	
	/**
	 * Reporting changes nothing in the local list, unlike DongTai_Block.
	 */
	private void DongTai_Report(int dongtai_id) {
		if(dialog_load != null)dialog_load.create().show();
		VolleyClient.request(new DongTaiReportRequest(token,dongtai_id,new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load != null)dialog_load.DialogStop();
				Toast.makeText(Activity_YongHuZhuYe.this, "举报成功",
						Toast.LENGTH_SHORT).show();
			}
		}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	if(dialog_load != null)dialog_load.DialogStop();
            	ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
						Toast.LENGTH_SHORT).show();
			}
		}));
	}
	private void DongTai_Block(final int dongtai_id) {
		if(dialog_load != null)dialog_load.create().show();
		VolleyClient.request(new DongTaiBlockRequest(token,dongtai_id,new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load != null)dialog_load.DialogStop();
				Toast.makeText(Activity_YongHuZhuYe.this, "屏蔽成功",
						Toast.LENGTH_SHORT).show();
				
				/*动态*/
				if (dongtaiInfoVec == null || dongtaiInfoVec.size() <=0 ) {
					return;
				}
				
				// Removes only the first item with a matching id. The break stops the index loop
				// right after removal, and total_dongtai is decremented to stay in step with the
				// list.
				for(int i=0;i<dongtaiInfoVec.size();i++){
					DongTaiInfo model = dongtaiInfoVec.get(i);
					
					if (model.id == dongtai_id) {
						dongtaiInfoVec.remove(model);
						total_dongtai--;
						break;
					}
				}
				// The list is rebuilt after removal so the adapter sees the shortened data.
				initDongTaiVec();
				myAdapter_dongtai.notifyDataSetChanged();
			}
		}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	if(dialog_load != null)dialog_load.DialogStop();
            	ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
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
		case R.id.layout_top_right:
			if (userInfo != null) {
				if (token == null || token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(Activity_YongHuZhuYe.this, Activity_Login.class);
					intent.putExtra("from", "Activity_YongHuZhuYe");
					startActivity(intent);
					return;
				}
				// Compares with the stored login id; if none is stored the default 0 is used.
				if (userInfo.userid == sp.getInt("user_id", 0)) {
					Toast.makeText(Activity_YongHuZhuYe.this, "不能给自己发私信", Toast.LENGTH_SHORT).show();
					return;
				}
				
				Intent intent = new Intent();
				intent.setClass(Activity_YongHuZhuYe.this, Activity_Message.class);
				intent.putExtra("user_id", userInfo.userid);
				intent.putExtra("user_name", userInfo.username);
				startActivity(intent);
			}
			break;
			
		case R.id.img_user_head:
			if (userInfo != null) {
				DongTaiInfo dongtaiInfo = new DongTaiInfo();
				Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
				PictureInfo pictureInfo = new PictureInfo();
				// Swaps the "/200/" path segment for "/o/", e.g. ".../200/a.jpg" becomes
				// ".../o/a.jpg". The single photo is wrapped in a DongTaiInfo because
				// Activity_ShowPicture takes a model with pictureVec plus a start index.
				pictureInfo.picture_f = userInfo.photo.replace("/200/", "/o/");
				pictureVec.add(pictureInfo);
				
				dongtaiInfo.pictureVec = pictureVec;
				Intent intent = new Intent();
				intent.setClass(Activity_YongHuZhuYe.this, Activity_ShowPicture.class);
				intent.putExtra("index", 0);
				Bundle bundle = new Bundle();
				bundle.putSerializable("model", dongtaiInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.img_sign_arrow:
			// Each tap flips between single-line and full signature text, then setView_sign
			// redraws the arrow state.
			if (sign_is_show_all == true) {
				sign_is_show_all = false;
				tv_sign.setSingleLine(true);
			}else {
				sign_is_show_all = true;
				tv_sign.setSingleLine(false);
			}
			setView_sign();
			break;
		case R.id.tv_user_followcount:
			if (userInfo != null) {
				Intent intent = new Intent();
				intent.setClass(Activity_YongHuZhuYe.this, Activity_YongHuQuanZi.class);
				intent.putExtra("userid", userInfo.userid);
				intent.putExtra("type", 2);
				startActivity(intent);
			}
			break;
		case R.id.img_dingyue:
			if (userInfo != null) {
				if (token == null || token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(Activity_YongHuZhuYe.this, Activity_Login.class);
					intent.putExtra("from", "Activity_YongHuZhuYe");
					startActivity(intent);
					return;
				}
				if (userInfo.userid == sp.getInt("user_id", 0)) {
					Toast.makeText(Activity_YongHuZhuYe.this, "不能订阅自己", Toast.LENGTH_SHORT).show();
					return;
				}
				// Unsubscribe runs at once. Subscribe first asks for confirmation.
				if (userInfo.is_subscribed == 1) {
					UserUnSubscribe();
				}else {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_YongHuZhuYe.this);
					builder.setCannel(true);
					builder.setMessage("接收该用户的新竞猜/新动态提醒");
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									UserSubscribe();
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			}
			break;
		case R.id.img_guanzhu:
			if (userInfo != null) {
				if (token == null || token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(Activity_YongHuZhuYe.this, Activity_Login.class);
					intent.putExtra("from", "Activity_YongHuZhuYe");
					startActivity(intent);
					return;
				}
				if (userInfo.userid == sp.getInt("user_id", 0)) {
					Toast.makeText(Activity_YongHuZhuYe.this, "不能关注自己", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only is_followed values 0 and 1 trigger an action; any other value does nothing.
				if (userInfo.is_followed == 1) {
					UnFollowUser(userInfo.userid);
				}else if (userInfo.is_followed == 0) {
					FollowUser(userInfo.userid);
				}
			}
			break;
		
		case R.id.layout_tadedongtai:
			// Switching tabs sets index first so setView_type shows the right tab; flash_type 2
			// marks a tab-switch load.
			index = 1;
			setView_type();
			flash_type_dongtai = 2;
			QueryYongHuDongTai();
			break;
	
		case R.id.layout_tadejingcai:
			index = 2;
			setView_type();
			flash_type_jingcai = 2;
			QueryJingCai();
			break;
		case R.id.layout_tadejingcai_gunqiu:
			index = 3;
			setView_type();
			flash_type_jingcai_gunqiu = 2;
			QueryJingCai_gunqiu();
			break;
			

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		if (index == 1) {
			mIsRefreshing_dongtai = true;
			// A refresh discards the views cached by position so stale rows are not reused;
			// flash_type 4 marks a pull-to-refresh load starting again from page 1.
			dongtaiHashMap = new HashMap<Integer, View>();
			flash_type_dongtai = 4;
			page_dongtai = 1;
			QueryYongHuDongTai();
		} else if (index == 2) {
			mIsRefreshing_jingcai = true;
			flash_type_jingcai = 4;
			page_jingcai = 1;
			QueryJingCai();
		} else if (index == 3) {
			mIsRefreshing_jingcai_gunqiu = true;
			flash_type_jingcai_gunqiu = 4;
			page_jingcai_gunqiu = 1;
			QueryJingCai_gunqiu();
		}
	}

	@Override
	public void onUpLoad() {
		if (index == 1) {
			flash_type_dongtai = 3;
			// The page number is advanced before the query, so the request asks for the next page;
			// flash_type 3 marks a load-more.
			page_dongtai++;
			QueryYongHuDongTai();
		} else if (index == 2) {
			flash_type_jingcai = 3;
			page_jingcai++;
			QueryJingCai();
		} else if (index == 3) {
			flash_type_jingcai_gunqiu = 3;
			page_jingcai_gunqiu++;
			QueryJingCai_gunqiu();
		}
	}

	// Toggles the translucent status bar flag on this activity's window
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			// Clearing with the inverted mask leaves every other window flag as it was.
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
}

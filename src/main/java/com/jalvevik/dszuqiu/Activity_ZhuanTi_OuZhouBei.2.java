package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalvevik.dszuqiu.XListView.XExpandableListView;
import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import java.util.HashMap;
import java.util.Vector;

public class Activity_ZhuanTi_OuZhouBei extends Activity implements XListView.IXListViewListener, View.OnClickListener ,XExpandableListView.IXExpandableListViewListener{
	private int index = 1;
	private int is_follow = 0;// 0未关注 1已关注
	
	private boolean is_login = false;

	private UserInfo userInfo;

	private double chongzhi_qiubi = 0;// 充值的球币个数
	private double shouru_qiubi = 0;// 收入的球币个数

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	private int page_dongtai = 1;
	private int per_page_dongtai = 30;
	private int total_dongtai = 0;
	private int flash_type_dongtai = 1;// 标识刷新的类型（1：第一次加载；2：下拉刷新；3：加载更多）

	private int page_jingcai = 1;
	private int per_page_jingcai = 30;
	private int total_jingcai = 0;
	private int flash_type_jingcai = 1;// 标识刷新的类型（1：第一次加载；2：下拉刷新；3：加载更多）

	private int page_saicheng = 1;
	private int per_page_saicheng = 30;
	private int total_saicheng = 0;
	private int flash_type_saicheng = 1;// 标识刷新的类型（1：第一次加载；2：下拉刷新；3：加载更多）
	
	private XListView listview_dongtai;

	private LinearLayout layout_zixun_msg;

	private Vector<DongTaiInfo> dongtaiInfoVec;

	private DongTaiAdapter dongtaiAdapter;

	private Dialog_Loading.Builder dialog_load;

	private LinearLayout layout_jingcai_msg;

	private XListView listview_jingcai;

	private Vector<JingCaiInfo> jingcaiVec;

	private JingCaiAdapter jingcaiAdapter;

	private LinearLayout layout_saicheng_msg;

	private XExpandableListView list_race;

	private Vector<DiaryInfo> raceVec;

	private ExpandableAdapter saichengAdapter;

	private HashMap<Integer, View> scheduleHashMap = new HashMap<Integer, View>();

	private double buyMoney;// 购买球币的金额

	private String trx_id;// 支付订单号
	
	/**
	 * All cases run on the thread that created this handler, so they may touch the views directly.
	 * Each case first closes the loading dialog if one is showing.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				if (dialog_load != null)
					dialog_load.DialogStop();
				listview_dongtai.stopLoadMore();
				listview_dongtai.stopRefresh();
				
				Vector<DongTaiInfo> dongtaiList = (Vector<DongTaiInfo>) msg.obj;
				// Types 1 and 2 replace the whole list with the new page. Type 3 appends the page
				// to the rows already shown.
				if (flash_type_dongtai == 1 || flash_type_dongtai == 2) {
					dongtaiInfoVec = dongtaiList;
					if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
						listview_dongtai.setVisibility(View.VISIBLE);
						layout_zixun_msg.setVisibility(View.GONE);
						
						// Load-more stays on only while the server total exceeds the rows fetched
						// so far. For example, total 75 at page 2 with 30 per page gives 75 > 60,
						// so it stays on; at page 3, 75 > 90 fails, so it turns off.
						if (total_dongtai > page_dongtai * per_page_dongtai) {
							listview_dongtai.setPullLoadEnable(true);
						} else {
							listview_dongtai.setPullLoadEnable(false);
						}
						
						dongtaiAdapter = new DongTaiAdapter();
						listview_dongtai.setAdapter(dongtaiAdapter);
					} else {
						listview_dongtai.setVisibility(View.GONE);
						layout_zixun_msg.setVisibility(View.VISIBLE);
					}
				} else {
					for (int i = 0; i < dongtaiList.size(); i++) {
						dongtaiInfoVec.add(dongtaiList.get(i));
						if (total_dongtai > page_dongtai * per_page_dongtai) {
							listview_dongtai.setPullLoadEnable(true);
						} else {
							listview_dongtai.setPullLoadEnable(false);
						}
						dongtaiAdapter.notifyDataSetChanged();
						// This jumps to the first row of the newly added page. For page 2 with 30
						// per page, that is (2-1)*30+1 = 31.
						listview_dongtai.setSelection((page_dongtai - 1)
								* per_page_dongtai + 1);
					}
				}
				super.handleMessage(msg);
				break;
			case 200:
				if (dialog_load != null)
					dialog_load.DialogStop();
				listview_jingcai.stopLoadMore();
				listview_jingcai.stopRefresh();
				
				Vector<JingCaiInfo> jingcaiList = (Vector<JingCaiInfo>) msg.obj;
				if (flash_type_jingcai == 1 || flash_type_jingcai == 2) {
					jingcaiVec = jingcaiList;
					if (jingcaiVec != null && jingcaiVec.size() > 0) {
						listview_jingcai.setVisibility(View.VISIBLE);
						layout_jingcai_msg.setVisibility(View.GONE);
						
						if (total_jingcai > page_jingcai * per_page_jingcai) {
							listview_jingcai.setPullLoadEnable(true);
						} else {
							listview_jingcai.setPullLoadEnable(false);
						}
						
						// The adapter gets the output of initData_jingcai rather than jingcaiVec
						// itself. So the append path below also rebuilds the adapter instead of
						// calling notifyDataSetChanged.
						jingcaiAdapter = new JingCaiAdapter(
								initData_jingcai(jingcaiVec));
						listview_jingcai.setAdapter(jingcaiAdapter);
					} else {
						listview_jingcai.setVisibility(View.GONE);
						layout_jingcai_msg.setVisibility(View.VISIBLE);
					}
				} else {
					for (int i = 0; i < jingcaiList.size(); i++) {
						jingcaiVec.add(jingcaiList.get(i));
						if (total_jingcai > page_jingcai * per_page_jingcai) {
							listview_jingcai.setPullLoadEnable(true);
						} else {
							listview_jingcai.setPullLoadEnable(false);
						}
						jingcaiAdapter = new JingCaiAdapter(
								initData_jingcai(jingcaiVec));
						listview_jingcai.setAdapter(jingcaiAdapter);
						listview_jingcai.setSelection((page_jingcai - 1)
								* per_page_jingcai + 1);
					}
				}
				super.handleMessage(msg);
				break;
			case 300:
				if (dialog_load != null)
					dialog_load.DialogStop();
				list_race.stopLoadMore();
				list_race.stopRefresh();
				
				Vector<DiaryInfo> raceList = (Vector<DiaryInfo>) msg.obj;
				// Replace or append is decided by whether raceVec is empty, not by
				// flash_type_saicheng. Case 900 sets raceVec to a new empty vector so that its
				// reload takes this branch.
				if (raceVec == null || raceVec.size() <= 0) {
					raceVec = raceList;
					if (raceVec.size() <= 0) {
						list_race.setVisibility(View.GONE);
						layout_saicheng_msg.setVisibility(View.VISIBLE);
					} else {
						list_race.setVisibility(View.VISIBLE);
						layout_saicheng_msg.setVisibility(View.GONE);
						
						if (total_saicheng > page_saicheng * per_page_saicheng) {
							list_race.setPullLoadEnable(true);
						} else {
							list_race.setPullLoadEnable(false);
						}
						
						initData_saicheng();
						saichengAdapter = new ExpandableAdapter();
						list_race.setAdapter(saichengAdapter);
						// Every group of the rebuilt adapter is expanded here. Keep this after
						// setAdapter.
						for (int i = 0; i < saichengAdapter.getGroupCount(); i++) {
							list_race.expandGroup(i);
						}
					}
				} else {
					for (int i = 0; i < raceList.size(); i++) {
						raceVec.add(raceList.get(i));
					}

					if (total_saicheng > page_saicheng * per_page_saicheng) {
						list_race.setPullLoadEnable(true);
					} else {
						list_race.setPullLoadEnable(false);
					}

					initData_saicheng();
					saichengAdapter = new ExpandableAdapter();
					list_race.setAdapter(saichengAdapter);
					for (int i = 0; i < saichengAdapter.getGroupCount(); i++) {
						list_race.expandGroup(i);
					}
					list_race.setSelection((page_saicheng - 1)
							* per_page_saicheng + 1);
				}
				super.handleMessage(msg);
				break;
			case 500:
				// msg.obj holds a race id as a number or a numeric string. Anything else throws
				// NumberFormatException. Only the first row with that id is changed.
				int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
				for (int i = 0; i < raceVec.size(); i++) {
					DiaryInfo model = raceVec.get(i);
					if (model.id == raceid_fav) {
						model.is_faved = 1;
						break;
					}
				}
				saichengAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			case 501:
				int raceid_unfav = Integer.parseInt(String.valueOf(msg.obj));
				for (int i = 0; i < raceVec.size(); i++) {
					DiaryInfo model = raceVec.get(i);
					if (model.id == raceid_unfav) {
						model.is_faved = 0;
						break;
					}
				}
				saichengAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			case 600:
				if (dialog_load != null)
					dialog_load.DialogStop();
				// The cached coin balances are saved before the detail screen opens. They are
				// stored as floats, so the doubles lose precision.
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
				editor.commit();

				JingCaiInfo tempModel = (JingCaiInfo) msg.obj;
				// jingcaiVec may still be null if this tab never loaded. In that case only the
				// detail screen opens.
				if (jingcaiVec != null && jingcaiVec.size() > 0) {
					for (int i = 0; i < jingcaiVec.size(); i++) {
						JingCaiInfo model = jingcaiVec.get(i);
						if (model.id == tempModel.id) {
							model.can_view_jingcai = 1;
							break;
						}
					}
					jingcaiAdapter.notifyDataSetChanged();
				}

				Intent intent = new Intent();
				intent.setClass(Activity_ZhuanTi_OuZhouBei.this,
						Activity_JingCaiDetail.class);

				// choise_name selects which set of names to pass, and 1 is the default. Any value
				// other than 1, 2 or 3 passes no name extras.
				if (sp.getInt("choise_name", 1) == 1) {
					intent.putExtra("leagueName", tempModel.leagueName_standard);
					intent.putExtra("hostName", tempModel.hostName_st);
					intent.putExtra("guestName", tempModel.guestName_st);
				} else if (sp.getInt("choise_name", 1) == 2) {
					intent.putExtra("leagueName", tempModel.leagueName);
					intent.putExtra("hostName", tempModel.hostName);
					intent.putExtra("guestName", tempModel.guestName);
				} else if (sp.getInt("choise_name", 1) == 3) {
					intent.putExtra("leagueName", tempModel.leagueName_sb);
					intent.putExtra("hostName", tempModel.hostName_sb);
					intent.putExtra("guestName", tempModel.guestName_sb);
				}

				// Only the first 16 characters are kept. A raceTime shorter than 16 throws
				// StringIndexOutOfBoundsException.
				intent.putExtra("racetime", tempModel.raceTime.substring(0, 16));
				intent.putExtra("from", "canturn");

				Bundle bundle = new Bundle();
				bundle.putSerializable("jingcaiInfo", tempModel);
				intent.putExtras(bundle);
				startActivity(intent);

				super.handleMessage(msg);
				break;
			case 601:
				if (dialog_load != null)
					dialog_load.DialogStop();

				final Dialog_Model.Builder builder = new Dialog_Model.Builder(
						Activity_ZhuanTi_OuZhouBei.this);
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
										Activity_ZhuanTi_OuZhouBei.this, 0.0);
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

											@Override
											public void onClick(
													DialogInterface dialog_buy,
													int which) {
												String temp = builder_buycoin.et_coin
														.getEditableText()
														.toString().trim();
												// The input is trimmed before this check, so blank
												// input is rejected too. Non-numeric or too-large
												// input reaches parseInt and throws.
												if (temp.equals("")) {
													Toast.makeText(
															Activity_ZhuanTi_OuZhouBei.this,
															"球币数量不能为空",
															Toast.LENGTH_SHORT)
															.show();
												} else {
													int tempNum = Integer
															.parseInt(temp);
													// Fewer than 10 coins is refused, and the dialog
													// stays open.
													if (tempNum < 10) {
														Toast.makeText(
																Activity_ZhuanTi_OuZhouBei.this,
																"最少购买10球币",
																Toast.LENGTH_SHORT)
																.show();
													} else {
														BuyCoin(tempNum);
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

				super.handleMessage(msg);
				break;
			case 700:
				if (dialog_load != null)
					dialog_load.DialogStop();

				Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(
						Activity_ZhuanTi_OuZhouBei.this);
				builder_pay.setCannel(true);

				builder_pay
						.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 支付宝支付
								MyPay mypay = new MyPay(
										Activity_ZhuanTi_OuZhouBei.this,
										Activity_ZhuanTi_OuZhouBei.this);
								// Both payment buttons read buyMoney and trx_id at the moment of
								// the tap. These fields must already hold the current order.
								mypay.Pay("购买球币", "购买球币",
										String.valueOf(buyMoney), trx_id);
								dialog.dismiss();
							}
						});

				builder_pay
						.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 微信支付
								WeChatPay wechatPay = new WeChatPay(
										Activity_ZhuanTi_OuZhouBei.this);
								// WeChatPay takes the amount as a float, while Alipay gets it as a
								// string.
								wechatPay.Pay(trx_id, (float) buyMoney, "购买球币");
								dialog.dismiss();
							}
						});

				builder_pay.create().show();
				super.handleMessage(msg);
				break;
			case 800:
				if (dialog_load != null)
					dialog_load.DialogStop();
				is_follow = 1;
				setView_top();
				super.handleMessage(msg);
				break;
			case 801:
				if (dialog_load != null)
					dialog_load.DialogStop();
				is_follow = 0;
				setView_top();
				super.handleMessage(msg);
				break;
			case 900:
				if (dialog_load != null){
					dialog_load.DialogStop();
				}

				// User info comes back with the follow state, and only the tab at index 2 or 3
				// reloads from page 1 as a pull-down refresh. Index 1 is not reloaded here.
				is_login = false;
				userInfo = (UserInfo) msg.obj;
				is_follow = userInfo.is_followed;
				setView_top();

				if (index == 2) {
					page_jingcai = 1;
					flash_type_jingcai = 2;
					jingcaiVec = new Vector<JingCaiInfo>();
					QueryJingCaiByLeague();
				} else if (index == 3) {
					// Cached schedule row views are dropped so that the reload does not reuse
					// views built for the old rows.
					scheduleHashMap = new HashMap<Integer, View>();

					page_saicheng = 1;
					flash_type_saicheng = 2;
					raceVec = new Vector<DiaryInfo>();
					QueryRaceByLeagueID();
				}

				super.handleMessage(msg);
				break;
			case 999:
				if (dialog_load != null){
					dialog_load.DialogStop();
				}
				// msg.obj is an error code that MarketUtils turns into text. A null code closes
				// the dialog without a toast.
				if (msg.obj != null) {
					Toast.makeText(Activity_ZhuanTi_OuZhouBei.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			case 1000:
				if (dialog_load != null){
					dialog_load.DialogStop();
				}
				
				// Both standings tables are rebuilt before setView_jifen draws them.
				initData_jifen();
				initData_jifen_taotaisai();
				setView_jifen();
				
				super.handleMessage(msg);
				break;
			}
		};
	};
}

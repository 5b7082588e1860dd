package com.jalvevik.dszuqiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.RaceInfo_1;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.FavRequest;
import com.jalvevik.dszuqiu.net2.LeagueSubscribeRequest;
import com.jalvevik.dszuqiu.net2.RaceRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UnFavRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import java.util.Vector;

/**
 * League home screen. It shows the league's races with pull-to-refresh and paging, and also
 * handles jingcai purchases, coin top-ups, race favourites and league subscription.
 */
public class Activity_LeagueZhuYe extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener,View.OnClickListener{
	private String token;

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private Vector<JingCaiInfo> jingcaiVec;
	private JingCaiAdapter jingcaiAdapter;
	
	private ExpandableAdapter saichengAdapter;

	private Dialog_Loading_1.Builder dialog_load;
	private Dialog_Loading_2.Builder dialog_load_2;
	
	private SwipeRefreshLayout mSwipeRefreshWidget_race;
	private SwipeRecyclerView list_race;
	private LinearLayout layout_saicheng_msg;
	private Vector<DiaryInfo> raceVec;
	private int total_saicheng;
	private int page_saicheng = 1;
	private int per_page_saicheng = 20;
	//刷新标识：1、2、4 重新加载列表，3 加载更多
	private int flash_type_saicheng = 1;
	private boolean mIsRefreshing_race = false;
	
	private double chongzhi_qiubi;
	private double shouru_qiubi;
	
	//支付相关
	private String solution_pay = "";
	private String orderString = "";
	private PayInfo payInfo;
	
	private int league_id;
	
	public int is_league_subscribed;
	
	
	/**
	 * With refresh type 1 or 2 this only fetches while raceVec is null or empty, so a list that is
	 * already loaded stays as it is. Types 3 and 4 always fetch through the else branch. The page
	 * number is sent as it stands; the caller has to advance page_saicheng before a type 3 load.
	 */
	private void QueryRaceByLeagueID(){
		if(flash_type_saicheng == 1||flash_type_saicheng == 2){			
			if(raceVec==null || raceVec.size() <= 0){
				if(dialog_load!=null){
					dialog_load.create().show();
				}
				VolleyClient.request(new RaceRequest(token, league_id, 0, page_saicheng, per_page_saicheng, 0, 
						new Response.Listener<BaseResponse<RaceInfo_1>>() {

							@Override
							public void onResponse(BaseResponse<RaceInfo_1> response) {
								if(dialog_load!=null){
									dialog_load.DialogStop();
								}

								mIsRefreshing_race = false;
								mSwipeRefreshWidget_race.setRefreshing(false);
								
								total_saicheng = response.model.total;
								Vector<DiaryInfo> thisVec = response.model.raceVec;
								
								if(flash_type_saicheng == 1||flash_type_saicheng == 2||flash_type_saicheng == 4){
									raceVec = thisVec;
									
									// An empty first page hides the list and shows the message
									// layout. The adapter is not rebuilt in that case.
									if(raceVec.size()<=0){
										mSwipeRefreshWidget_race.setVisibility(View.GONE);
										layout_saicheng_msg.setVisibility(View.VISIBLE);
									}else{
										mSwipeRefreshWidget_race.setVisibility(View.VISIBLE);
										layout_saicheng_msg.setVisibility(View.GONE);
										
										initData_saicheng();
										
										saichengAdapter = new ExpandableAdapter();
										list_race.setAdapter(saichengAdapter);
									}
								}else if(flash_type_saicheng == 3){
									for(int i=0;i<thisVec.size();i++){
										raceVec.add(thisVec.get(i));
									}
									list_race.completeLoad();
									if(raceVec.size()>=total_saicheng){
										list_race.completeAllLoad("");
									}
									
									initData_saicheng();
									saichengAdapter.notifyDataSetChanged();
								}
							}
						}, 
						new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								if(dialog_load!=null){
									dialog_load.DialogStop();
								}
								mIsRefreshing_race = false;
								mSwipeRefreshWidget_race.setRefreshing(false);

								// The error is cast to ResultError without a check, so every
								// failure these requests deliver is expected to be that type and
								// to carry a result packet.
								ResultError resultError = (ResultError)error;
								ResultPacket resultPacket = resultError.result;

								Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
							}
						}));
			}
		}else{
			// No loading dialog is opened on this path, yet the handlers still call DialogStop, so
			// they must tolerate a dialog that was never shown.
			VolleyClient.request(new RaceRequest(token, league_id, 0, page_saicheng, per_page_saicheng, 0, 
					new Response.Listener<BaseResponse<RaceInfo_1>>() {

						@Override
						public void onResponse(BaseResponse<RaceInfo_1> response) {
							if(dialog_load!=null){
								dialog_load.DialogStop();
							}

							mIsRefreshing_race = false;
							mSwipeRefreshWidget_race.setRefreshing(false);
							
							total_saicheng = response.model.total;
							Vector<DiaryInfo> thisVec = response.model.raceVec;
							
							if(flash_type_saicheng == 1||flash_type_saicheng == 2||flash_type_saicheng == 4){
								raceVec = thisVec;
								
								if(raceVec.size()<=0){
									mSwipeRefreshWidget_race.setVisibility(View.GONE);
									layout_saicheng_msg.setVisibility(View.VISIBLE);
								}else{
									mSwipeRefreshWidget_race.setVisibility(View.VISIBLE);
									layout_saicheng_msg.setVisibility(View.GONE);
									
									initData_saicheng();
									
									saichengAdapter = new ExpandableAdapter();
									list_race.setAdapter(saichengAdapter);
								}
							}else if(flash_type_saicheng == 3){
								for(int i=0;i<thisVec.size();i++){
									raceVec.add(thisVec.get(i));
								}
								list_race.completeLoad();
								if(raceVec.size()>=total_saicheng){
									list_race.completeAllLoad("");
								}
								
								initData_saicheng();
								saichengAdapter.notifyDataSetChanged();
							}
						}
					}, 
					new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							if(dialog_load!=null){
								dialog_load.DialogStop();
							}
							mIsRefreshing_race = false;
							mSwipeRefreshWidget_race.setRefreshing(false);

							ResultError resultError = (ResultError)error;
							ResultPacket resultPacket = resultError.result;

							Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
						}
					}));
		}
	}
	
	/**
	 * Buys the given jingcai entry with coins. On success it stores the new balances, marks the
	 * entry as viewable and opens its detail screen.
	 */
	private void BuyJingCai(final JingCaiInfo jingcaiModel){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		VolleyClient.request(new BuyJingCaiRequest(token, jingcaiModel.id, new Response.Listener<BaseResponse<QiuBiModel>>() {
			
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}

				chongzhi_qiubi = response.model.chongzhi_qiubi;
				shouru_qiubi = response.model.shouru_qiubi;
				
				// The balances are narrowed from double to float for SharedPreferences, so other
				// screens read the float values.
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi", (float)chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float)shouru_qiubi);
				editor.commit();
				
				// Only the first entry whose id matches is unlocked. Nothing changes if the list
				// is empty or the entry is absent.
				if(jingcaiVec!=null && jingcaiVec.size()>0){
					for(int i=0;i<jingcaiVec.size();i++){
						JingCaiInfo model = jingcaiVec.get(i);
						if(model.id == jingcaiModel.id){
							model.can_view_jingcai = 1;
							break;
						}
					}
					jingcaiAdapter.notifyDataSetChanged();
				}
				
				Intent intent = new Intent();
				intent.setClass(Activity_LeagueZhuYe.this, Activity_JingCaiDetail.class);
				
				// choise_name picks which name set goes to the detail screen: 1 selects the
				// standard names (also the default), 2 the plain names, and 3 the _sb names. Any
				// other value passes no names at all.
				if(sp.getInt("choise_name", 1) == 1){
					intent.putExtra("leagueName", jingcaiModel.leagueName_standard);
					intent.putExtra("hostName", jingcaiModel.hostName_st);
					intent.putExtra("guestName", jingcaiModel.guestName_st);
				}else if(sp.getInt("choise_name", 1) == 2){
					intent.putExtra("leagueName", jingcaiModel.leagueName);
					intent.putExtra("hostName", jingcaiModel.hostName);
					intent.putExtra("guestName", jingcaiModel.guestName);
				}else if(sp.getInt("choise_name", 1) == 3){
					intent.putExtra("leagueName", jingcaiModel.leagueName_sb);
					intent.putExtra("hostName", jingcaiModel.hostName_sb);
					intent.putExtra("guestName", jingcaiModel.guestName_sb);
				}
						
				// Keeps the first 16 characters, so a "yyyy-MM-dd HH:mm:ss" value loses its ":ss".
				// A raceTime shorter than 16 characters throws StringIndexOutOfBoundsException.
				intent.putExtra("racetime", jingcaiModel.raceTime.substring(0,  16));
				intent.putExtra("from", "canturn");
				Bundle bundle = new Bundle();  
			    bundle.putSerializable("jingcaiInfo", jingcaiModel);  
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}

				ResultError resultError = (ResultError)error;
				ResultPacket resultPacket = resultError.result;

				final String resultCode = resultPacket.getResultCode();
				// Result code "100" leads to the recharge chain: a confirm dialog, then the coin
				// amount dialog, then the payment type dialog. Every other code only shows a
				// toast.
				if(resultCode.equals("100")){
					Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_LeagueZhuYe.this); 
					builder.setCannel(true);
			        // message是Dialog的消息
			        builder.setMessage("球币不足，立即充值");
			        // negativeButton 为取消按钮
			        builder.setNegativeButton("取消",
			                new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog,
			                            int which) {
			                        dialog.dismiss();
			                    }
			                });
			        // positiveButton为触发按钮
			        builder.setPositiveButton("确定",
			                new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog,
			                            int which) {
			                        final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_LeagueZhuYe.this, 0.0);
			                        builder_buycoin.setCannel(true);
			                        builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
			        					
			        					@Override
			        					public void onClick(DialogInterface dialog_buy, int which) {
			        						dialog_buy.dismiss();
			        					}
			        				});
			        				builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
			        					
			        					@Override
			        					public void onClick(DialogInterface dialog_buy, int which) {
			        						String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
			        						if(temp.equals("")){
			        							Toast.makeText(Activity_LeagueZhuYe.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
			        						}else{
			        							// Only the empty case is checked first, so text that
			        							// is not a number, or a number outside the int
			        							// range, makes parseInt throw NumberFormatException.
			        							// Anything below 20 is refused before a payment type
			        							// is offered.
			        							final int tempNum = Integer.parseInt(temp);
			        							if(tempNum<20){
			        								Toast.makeText(Activity_LeagueZhuYe.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
			        							}else{
			        								Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_LeagueZhuYe.this);
			        								builder_pay.setCannel(true);
			        								builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {

			        									@Override
			        									public void onClick(DialogInterface dialog, int which) {
			        										// The field is set before BuyCoin because BuyCoin's
			        										// response reads it to decide which payment flow to
			        										// launch.
			        										solution_pay = "alipay";
			        										BuyCoin(tempNum, solution_pay);
			        										dialog.dismiss();
			        									}
			        								});
			        								builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
			        									
			        									@Override
			        									public void onClick(DialogInterface dialog, int which) {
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
				}else{
					Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
				}
			}
		}));
	}
	
	/**
	 * Requests a coin order for coinCount coins and hands the returned order to the Alipay or
	 * WeChat payment flow.
	 */
	private void BuyCoin(int coinCount,final String solution){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		VolleyClient.request(new BuyCoinRequest(token, coinCount, solution, new Response.Listener<BaseResponse<BuyCoinModel>>() {

			@Override
			public void onResponse(BaseResponse<BuyCoinModel> response) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				
				// The reply is stored according to the solution parameter, but the payment that
				// starts is chosen by the solution_pay field. Callers must set solution_pay to the
				// same value first; if the field holds neither "alipay" nor "wechatpay", no
				// payment starts.
				if(solution.equals("alipay")){
					orderString = response.model.orderString;
				}else{
					payInfo = response.model.payInfo;
				}
				
				if(solution_pay.equals("alipay")){
					MyPay mypay = new MyPay(Activity_LeagueZhuYe.this, Activity_LeagueZhuYe.this);
					mypay.Pay(orderString);
				}else if(solution_pay.equals("wechatpay")){
					WeChatPay wechatPay = new WeChatPay(Activity_LeagueZhuYe.this);
					wechatPay.Pay(payInfo);
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}

				ResultError resultError = (ResultError)error;
				ResultPacket resultPacket = resultError.result;

				Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	
	/**
	 * Marks the first race with this id as faved once the server accepts the request. raceVec and
	 * saichengAdapter must already exist, so this depends on a loaded list.
	 */
	private void Fav(final int raceid) {
		VolleyClient
				.request(new FavRequest(
						token,
						raceid,
						new Response.Listener<BaseResponse<Void>>() {

							@Override
							public void onResponse(BaseResponse<Void> response) {
								for (int i = 0; i < raceVec.size(); i++) {
									DiaryInfo model = raceVec.get(i);
									if (model.id == raceid) {
										model.is_faved = 1;
										break;
									}
								}
								saichengAdapter.notifyDataSetChanged();
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								ResultError resultError = (ResultError) error;
								ResultPacket resultPacket = resultError.result;

								Toast.makeText(
										Activity_LeagueZhuYe.this,
										MarketUtils.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
										Toast.LENGTH_SHORT).show();
							}
						}));
	}

	/**
	 * The reverse of Fav, with the same need for a loaded list and adapter.
	 */
	private void UnFav(final int raceid) {
		VolleyClient
				.request(new UnFavRequest(
						token,
						raceid,
						new Response.Listener<BaseResponse<Void>>() {

							@Override
							public void onResponse(BaseResponse<Void> response) {
								for (int i = 0; i < raceVec.size(); i++) {
									DiaryInfo model = raceVec.get(i);
									if (model.id == raceid) {
										model.is_faved = 0;
										break;
									}
								}
								saichengAdapter.notifyDataSetChanged();
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								ResultError resultError = (ResultError) error;
								ResultPacket resultPacket = resultError.result;

								Toast.makeText(
										Activity_LeagueZhuYe.this,
										MarketUtils.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
										Toast.LENGTH_SHORT).show();
							}
						}));
	}
	
	/**
	 * Uses the second loading dialog. On success it updates the subscribe view and sends a
	 * broadcast so other receivers of this action can refresh their subscription state.
	 */
	private void LeagueSubscribe(){
		if(dialog_load_2!=null){
			dialog_load_2.create().show();
		}
		VolleyClient.request(new LeagueSubscribeRequest(token, league_id, new Response.Listener<BaseResponse<Void>>() {
			
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();
				}
				
				// The flag is set before setView_dingyue, which reads it to redraw.
				is_league_subscribed = 1;
				setView_dingyue();
				Toast.makeText(Activity_LeagueZhuYe.this, "订阅成功", Toast.LENGTH_SHORT).show();
				
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dszuqiu.dingyue_league");
				sendBroadcast(intent);
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();
				}

				ResultError resultError = (ResultError)error;
				ResultPacket resultPacket = resultError.result;

				Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}

}

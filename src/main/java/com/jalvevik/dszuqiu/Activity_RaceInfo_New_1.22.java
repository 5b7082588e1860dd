package com.jalvevik.dszuqiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BiaoQingInfo;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.CommentInfo_1;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.QueryCommentRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import java.util.HashMap;
import java.util.Vector;

public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{


	//http相关
	private String token;
	private int race_id;
	private int index=1;
	private HashMap<String, Vector<PictureInfo>> advertHashMap;
	private RaceViewInfo raceViewInfo;
	private SharedPreferences sp;
	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_1.Builder dialog_load_1;

	//竞彩相关
	private JingcaiAdapter myjingcaiAdapter_shoufei;
	private JingcaiGuanZhuAdapter myjingcaiAdapter_guanzhu;
	private Vector<JingCaiInfo> jingcaiVec_shoufei=new Vector<JingCaiInfo>();
	private Vector<JingCaiInfo> jingcaiVec_guanzhu=new Vector<JingCaiInfo>();
	private double chongzhi_qiubi;
	private double shouru_qiubi;
	private SharedPreferences.Editor editor;

	//评论相关
	private CommentAdapter commentAdapter;
	private SwipeRecyclerView listview_comment;
	private SwipeRefreshLayout mSwipeRefreshWidget_comment;
	private Vector<CommentInfo> commentInfoVec;
	private Vector<BiaoQingInfo> biaoqingInfoVec;
	private int page_comment=1;//评论页数，首次为1
	private int per_page_comment=20;//评论每页个数
	private int total_comment=0;//总的评论数量
	private int flash_type_comment=1;//本次列表刷新方式；1普通加载，2直接刷新，3查看更多,4也重新加载列表
	private int min_comment_id=0;// 当前评论列表中最后一条评论的Id （查看更多时使用）
	private int is_comment_type=0;//0查看所有评价 1查看滚球竞猜
	private int is_comment_following=0;//0 查看所有评价 1查看关注的人
	private int comment_view_user_id=0;
	private LinearLayout layout_comment_noinfo;
	private TextView tv_comment_msg;

	private boolean is_load_comment=false;
	private boolean mIsRefreshing_comment=false;
	private ImageView img_refresh_comment;
	private String solution_pay="";
	private PayInfo payInfo;
	private String orderString="";
	private CommentInfo hongbao_commentInfo;
	private boolean have_hongbao;

	private boolean is_load_biaoqing=false;




	//竞彩详情
	private void BuyJingCai(final JingCaiInfo model){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		VolleyClient.request(new BuyJingCaiRequest(token, model.id,  new Response.Listener<BaseResponse<QiuBiModel>>() {
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				editor = sp.edit();
				// SharedPreferences has no double type, so both balances are narrowed to float
				// before storing.
				editor.putFloat("chongzhi_qiubi", (float)response.model.chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float)response.model.shouru_qiubi);
				editor.commit();
				// index 5 refreshes the two jingcai lists. index 6 refreshes the jingcai attached
				// to comments. Any other index updates no list but still opens the detail screen.
				if(index==5){
					//对“jingcaiVec_shoufei”与“jingcaiVec_guanzhu”中的数据进行遍历，将“id”等于该id的“can_view_jingcai”进行修改,并刷新
					if(jingcaiVec_shoufei!=null&&jingcaiVec_shoufei.size()>0){
						JingCaiInfo model1 = null;
						for(int i=0;i<jingcaiVec_shoufei.size();i++){
							model1=jingcaiVec_shoufei.get(i);
							// The loop stops at the first matching id, so only one entry per list
							// is marked as viewable.
							if(model.id==model1.id){
								model1.can_view_jingcai=1;
								break;
							}
						}
						myjingcaiAdapter_shoufei.notifyDataSetChanged();
					}
					if(jingcaiVec_guanzhu!=null&&jingcaiVec_guanzhu.size()>0){
						JingCaiInfo model1 = null;
						for(int i=0;i<jingcaiVec_guanzhu.size();i++){
							model1=jingcaiVec_guanzhu.get(i);
							if(model.id==model1.id){
								model1.can_view_jingcai=1;
								break;
							}
						}
						myjingcaiAdapter_guanzhu.notifyDataSetChanged();
					}
				}else if(index==6){
					//对“commentInfoVec”中评论所带的竞彩进行遍历，将“id”等于该id的“can_view_jingcai”进行修改,并刷新
					if(commentInfoVec!=null&&commentInfoVec.size()>0){
						JingCaiInfo model1 = null;
						for(int i=0;i<commentInfoVec.size();i++){
							model1=commentInfoVec.get(i).jingcaiInfo;
							// Comments without an attached jingcai are skipped.
							if(model1==null){
								continue;
							}
							if(model.id==model1.id){
								model1.can_view_jingcai=1;
								break;
							}
						}
						commentAdapter.notifyDataSetChanged();
					}
				}
				Intent intent = new Intent();
				intent.setClass(Activity_RaceInfo_New_1.this, Activity_JingCaiDetail.class);
				// choise_name selects which name set is passed: 1 standard_name, 2 (also the
				// default) name, 3 sb_name. Any other value passes no names.
				if (sp.getInt("choise_name", 2) == 1) {
					intent.putExtra("leagueName", raceViewInfo.leaguesInfo.standard_name);
					intent.putExtra("hostName", raceViewInfo.hostTeamInfo.st_name);
					intent.putExtra("guestName", raceViewInfo.guestTeamInfo.st_name);
				} else if (sp.getInt("choise_name", 2) == 2) {
					intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
					intent.putExtra("hostName", raceViewInfo.hostTeamInfo.name);
					intent.putExtra("guestName", raceViewInfo.guestTeamInfo.name);
				} else if (sp.getInt("choise_name", 2) == 3) {
					intent.putExtra("leagueName", raceViewInfo.leaguesInfo.sb_name);
					intent.putExtra("hostName", raceViewInfo.hostTeamInfo.sb_name);
					intent.putExtra("guestName", raceViewInfo.guestTeamInfo.sb_name);
				}
				// Passes only the first 16 characters of race_time, so race_time must be at least
				// that long.
				intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
				intent.putExtra("from", "");
				Bundle bundle = new Bundle();
				bundle.putSerializable("jingcaiInfo", model);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				// Only code "100" offers the recharge flow. Every other code is shown as a toast.
				if(resultPacket.getResultCode().equals("100")){//用户没有足够的球币。
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setMessage("球币不足，立即充值");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							final Dialog_BuyCoin.Builder builder_buycoin=new Dialog_BuyCoin.Builder(Activity_RaceInfo_New_1.this,0);
							builder_buycoin.setCannel(true);
							builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog_buy, int which) {
									String temp=builder_buycoin.et_coin.getEditableText().toString().trim();
									if(temp.equals("")){
										Toast.makeText(Activity_RaceInfo_New_1.this,"球币数量不能为空",Toast.LENGTH_SHORT).show();
									}else {
										final int tempNum=Integer.parseInt(temp);
										// Purchases below 20 coins are rejected here, before a
										// payment type is chosen.
										if(tempNum<20){
											Toast.makeText(Activity_RaceInfo_New_1.this,"最少购买20球币",Toast.LENGTH_SHORT).show();
										}else {
											Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_RaceInfo_New_1.this);
											builder_pay.setCannel(true);
											builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// solution_pay is set before BuyCoin runs, because
													// BuyCoin's response handler reads this field to
													// pick the payment SDK.
													solution_pay="alipay";
													BuyCoin(tempNum,solution_pay);
													dialog.dismiss();
												}
											});
											builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													solution_pay="wechatpay";
													BuyCoin(tempNum,solution_pay);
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
				}else {
					Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
				}
			}
		}));
	}







	private void BuyCoin(final int coinCount, final String solution){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		// Shows the shared loading dialog, requests an order for coinCount coins, and hands the
		// returned order to Alipay or WeChat Pay.
		VolleyClient.request(new BuyCoinRequest(token,coinCount, solution, new Response.Listener<BaseResponse<BuyCoinModel>>() {
			@Override
			public void onResponse(BaseResponse<BuyCoinModel> response) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				// The solution parameter decides which order field is read. The solution_pay field
				// decides which SDK is launched. The callers shown pass the same value for both.
				if(solution.equals("alipay")){
					orderString=response.model.orderString;
				}else {
					payInfo=response.model.payInfo;
				}
				if(solution_pay.equals("alipay")){
					MyPay mypay=new MyPay(Activity_RaceInfo_New_1.this,Activity_RaceInfo_New_1.this);
					mypay.Pay(orderString);
				}else if(solution_pay.equals("wechatpay")){
					WeChatPay wechatPay =new WeChatPay(Activity_RaceInfo_New_1.this);
					wechatPay.Pay(payInfo);
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}


	//评论详情
	private void QueryComment(){
		boolean isQuery=false;
		// Types 1 and 2 only query while no comments are loaded. Only type 1 shows the loading
		// dialog. Types 3 and 4 always query.
		if (flash_type_comment == 1||flash_type_comment == 2) {
			if(commentInfoVec==null||commentInfoVec.size()<=0){
				if(flash_type_comment == 1){
					if(dialog_load_1!=null){
						dialog_load_1.create().show();
					}
				}
				isQuery=true;
			}
		}else if (flash_type_comment == 3||flash_type_comment == 4) {
			isQuery=true;
		}

		if (isQuery) {
			VolleyClient.request(new QueryCommentRequest(token, race_id, page_comment, per_page_comment,  min_comment_id, is_comment_type, is_comment_following, comment_view_user_id, new Response.Listener<BaseResponse<CommentInfo_1>>() {
						@Override
						public void onResponse(BaseResponse<CommentInfo_1> response) {
							if(dialog_load_1!=null){
								dialog_load_1.DialogStop();
							}
							// The refresh button is made clickable again on both success and
							// failure.
							img_refresh_comment.setClickable(true);
							if (response.resultPacket.getIsError()) {
								handleErrorResp(response.resultPacket.getDescription());
							} else {
								CommentInfo_1 commentInfo_1=response.model;
								have_hongbao=commentInfo_1.have_hongbao;
								hongbao_commentInfo=commentInfo_1.hongbao_commentInfo;
								total_comment = commentInfo_1.total;
								biaoqingInfoVec=commentInfo_1.biaoqingInfoVec;
								RefreshBtnClose();
								mIsRefreshing_comment = false;
								mSwipeRefreshWidget_comment.setRefreshing(false);
								// is_load_biaoqing limits this to the first response that carries
								// emoticons. The item with id 9999 is inserted at the front of the
								// vector taken from the response.
								if (biaoqingInfoVec != null && biaoqingInfoVec.size() > 0&&!is_load_biaoqing) {
									is_load_biaoqing = true;//表情只加载一次
									BiaoQingInfo model = new BiaoQingInfo();
									model.id=9999;
									biaoqingInfoVec.add(0, model);
									setView_biaoqing_content();
								}
								// Types 1, 2 and 4 replace the whole list and build a new adapter,
								// discarding earlier pages.
								if (flash_type_comment == 1||flash_type_comment == 2||flash_type_comment == 4) {
									commentInfoVec = commentInfo_1.commentInfoVec;
									commentInfoVec=initCommentData(commentInfoVec);
									if (commentInfoVec != null && commentInfoVec.size() > 0) {
										is_load_comment = true;
										// The id of the last comment becomes the cursor for the
										// next "view more" request.
										min_comment_id =commentInfoVec.get(commentInfoVec.size() - 1).id;
										mSwipeRefreshWidget_comment.setVisibility(View.VISIBLE);
										layout_comment_noinfo.setVisibility(View.GONE);
										Vector<PictureInfo> advert_vec = advertHashMap.get("comments");
										// A missing "comments" advert entry is replaced with an
										// empty vector, so GetRealityShowAd never receives null.
										advert_vec = advert_vec != null ? advert_vec : new Vector<PictureInfo>();
										commentAdapter = new CommentAdapter(MarketUtils.GetRealityShowAd(advert_vec,commentInfoVec.size()));
										listview_comment.setAdapter(commentAdapter);
									} else {
										mSwipeRefreshWidget_comment.setVisibility(View.GONE);
										layout_comment_noinfo.setVisibility(View.VISIBLE);
										// The empty-state text depends on both filters. Each value
										// is 0 or 1, so four combinations are possible.
										if(is_comment_type==0&&is_comment_following==0){
											tv_comment_msg.setText("暂无评论");
										}else if(is_comment_type==1&&is_comment_following==0){
											tv_comment_msg.setText("暂无滚球竞猜");
										}else if(is_comment_type==0&&is_comment_following==1){
											tv_comment_msg.setText("您关注的人暂无评论");
										}else if(is_comment_type==1&&is_comment_following==1){
											tv_comment_msg.setText("您关注的人暂无滚球竞猜");
										}
									}
								} else if (flash_type_comment == 3) {
									// Type 3 appends the next page to the existing list, so
									// commentInfoVec must already be non-null from an earlier
									// load.
									commentInfoVec.addAll(commentInfo_1.commentInfoVec);
									listview_comment.completeLoad();
									// Once the loaded count reaches the server's total, further
									// "view more" loading is stopped.
									if (commentInfoVec.size() >= total_comment) {//已达到最大条数
										listview_comment.completeAllLoad("");
									}
									try {
										// If the server sent nothing and the list is empty,
										// get(-1) throws and is swallowed, so min_comment_id keeps
										// its previous value.
										min_comment_id = commentInfoVec.get(commentInfoVec.size() - 1).id;
									}catch (Exception e){
										
									}
									Vector<PictureInfo> advert_vec = advertHashMap.get("comments");
									advert_vec = advert_vec != null ? advert_vec : new Vector<PictureInfo>();
									// The start position is the old size plus one, so 20 existing
									// rows and 20 new ones give 21. The second argument is the
									// full new size, not the number of rows added.
									commentAdapter.notifyItemRangeInserted(commentInfoVec.size()-commentInfo_1.commentInfoVec.size()+1, commentInfoVec.size());
								}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							img_refresh_comment.setClickable(true);
							handleErrorResp(error.getMessage());
						}
					}));
		}
	}

}

package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{
	private SharedPreferences sp;
	private RaceViewInfo raceViewInfo;
	private int index_jingcai=1;
	private Vector<JingCaiInfo> jingcaiVec_guanzhu=new Vector<JingCaiInfo>();
	private int total_jingcai_guanzhu;
	private String token;
	
	/**
	 * 竞猜关注
	 */
	public class JingcaiGuanZhuAdapter extends SwipeRecyclerViewAdapter{
		/**
		 * The adapter uses the enclosing activity as its context for image loading.
		 */
		private Context context=Activity_RaceInfo_New_1.this;
		
		/**
		 * Binds either the load-more footer or one bet row. A row gets avatar, user click, item
		 * click, time, type, result or ranking, fee and content, each driven by the bet's own
		 * fields and the race status.
		 */
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
				final FooterViewHolder footerHolder = (FooterViewHolder)holder;
				// The footer spinner is hidden once the loaded list holds at least
				// total_jingcai_guanzhu entries. Otherwise it only starts rotating when it is
				// already visible and isComplete is false.
				if (jingcaiVec_guanzhu.size()>=total_jingcai_guanzhu) {
					footerHolder.footerRiv.setVisibility(View.GONE);
				}else{
					if (footerHolder.footerRiv.getVisibility()==View.VISIBLE &&!isComplete) {
						footerHolder.footerRiv.startRotate();
					}
				}
			}else if (holder instanceof ItemViewHolder) {
				// position indexes jingcaiVec_guanzhu directly, so item rows must come before the
				// footer with no header offset.
				final JingCaiInfo model=jingcaiVec_guanzhu.get(position);
				Picasso.with(context)
			    .load(model.photo_url)
			    .placeholder(R.drawable.defaulthead)
			    .transform(new CircleTransform())
			    .into(((ItemViewHolder) holder).img_userhead);
				
				((ItemViewHolder) holder).layout_user.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A null or empty token counts as logged out, so tapping the user area
						// leads to login instead of the profile.
						if (token==null||token.equals("")) {
							Intent intent=new Intent();
							intent.setClass(Activity_RaceInfo_New_1.this, Activity_Login.class);
							// "from" tells the login screen which activity sent the user there.
							intent.putExtra("from", "Activity_RaceInfo_New_1");
							startActivity(intent);
						}else {
							Intent intent=new Intent();
							intent.setClass(Activity_RaceInfo_New_1.this, Activity_YongHuZhuYe.class);
							intent.putExtra("userid", model.user_id);
							startActivity(intent);
						}
					}
				});
				
				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
				((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The race half and end values are copied into the model before it is
						// serialized into the intent, so the detail screen receives them with the
						// bet.
						model.race_half=raceViewInfo.raceInfo_half;
						model.race_end=raceViewInfo.raceInfo_end;
						if (model.shoufei_coin==0) {//免费
							Intent intent=new Intent();
							intent.setClass(Activity_RaceInfo_New_1.this, Activity_JingCaiDetail.class);
							// choise_name picks the naming set: 1 (the default) standard names, 2
							// plain names, 3 sb names. Any other value sends no league or team
							// names.
							if (sp.getInt("choise_name", 1)==1) {
								intent.putExtra("leagueName", raceViewInfo.leaguesInfo.standard_name);
								intent.putExtra("hostName", raceViewInfo.hostTeamInfo.st_name);
								intent.putExtra("guestName", raceViewInfo.guestTeamInfo.st_name);
							}else if (sp.getInt("choise_name", 1)==2) {
								intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
								intent.putExtra("hostName", raceViewInfo.hostTeamInfo.name);
								intent.putExtra("guestName", raceViewInfo.guestTeamInfo.name);
							}else if (sp.getInt("choise_name", 1)==3) {
								intent.putExtra("leagueName", raceViewInfo.leaguesInfo.sb_name);
								intent.putExtra("hostName", raceViewInfo.hostTeamInfo.sb_name);
								intent.putExtra("guestName", raceViewInfo.guestTeamInfo.sb_name);
							}
							// race_time must have at least 16 characters, or substring throws
							// before the screen opens.
							intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
							intent.putExtra("from", "");
							Bundle bundle = new Bundle();
							bundle.putSerializable("jingcaiInfo", model);
							intent.putExtras(bundle);
							startActivity(intent);
						}else{//付费
							// Paid bets the user may already view open the detail screen exactly
							// like free ones. Only the remaining paid bets go through phone
							// binding or payment.
							if (model.can_view_jingcai==1) {
								Intent intent=new Intent();
								intent.setClass(Activity_RaceInfo_New_1.this, Activity_JingCaiDetail.class);
								if (sp.getInt("choise_name", 1)==1) {
									intent.putExtra("leagueName", raceViewInfo.leaguesInfo.standard_name);
									intent.putExtra("hostName", raceViewInfo.hostTeamInfo.st_name);
									intent.putExtra("guestName", raceViewInfo.guestTeamInfo.st_name);
								}else if (sp.getInt("choise_name", 1)==2) {
									intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
									intent.putExtra("hostName", raceViewInfo.hostTeamInfo.name);
									intent.putExtra("guestName", raceViewInfo.guestTeamInfo.name);
								}else if (sp.getInt("choise_name", 1)==3) {
									intent.putExtra("leagueName", raceViewInfo.leaguesInfo.sb_name);
									intent.putExtra("hostName", raceViewInfo.hostTeamInfo.sb_name);
									intent.putExtra("guestName", raceViewInfo.guestTeamInfo.sb_name);
								}
								intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
								intent.putExtra("from", "");
								Bundle bundle = new Bundle();
								bundle.putSerializable("jingcaiInfo", model);
								intent.putExtras(bundle);
								startActivity(intent);
							}else {
								// A phone number must be bound before buying. Accounts whose email
								// contains the "@betting-tips.example" domain are sent to
								// Activity_BindAccount_1, all others to Activity_BindPhone, both
								// with type 1.
								if (sp.getString("mobile", "").equals("")) {
									//绑定手机
									if (sp.getString("email", "").indexOf("@betting-tips.example")>=0) {
										Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
										builder.setCannel(true);
										builder.setMessage("购买竞猜需先绑定手机");
										builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								             public void onClick(DialogInterface dialog, int which) {
								            	 dialog.dismiss();
								             }
								         });
										builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								             public void onClick(DialogInterface dialog, int which) {
								            	 Intent intent = new Intent();
										         intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
										         intent.putExtra("type", 1);
										         startActivity(intent);
								            	 dialog.dismiss();
								             }
								         });
										builder.create().show();
									}else {
										Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
										builder.setCannel(true);
										builder.setMessage("购买竞猜需先绑定手机");
										builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								             public void onClick(DialogInterface dialog, int which) {
								            	 dialog.dismiss();
								             }
								         });
										builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								             public void onClick(DialogInterface dialog, int which) {
								            	 Intent intent = new Intent();
										         intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
										         intent.putExtra("type", 1);
										         startActivity(intent);
								            	 dialog.dismiss();
								             }
								         });
										builder.create().show();
									}
								}else {
									//支付确认弹框
									Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
									builder.setCannel(true);
									// shoufei_coin is greater than zero here, because zero took
									// the free branch above.
									builder.setMessage("需要支付"+model.shoufei_coin+"球币查看？");
									builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							             public void onClick(DialogInterface dialog, int which) {
							            	 dialog.dismiss();
							             }
							         });
									builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							             public void onClick(DialogInterface dialog, int which) {
							            	 // The purchase starts before the dialog is dismissed,
							            	 // and the model passed is the one bound to this row.
							            	 BuyJingCai(model);
							            	 dialog.dismiss();
							             }
							         });
									builder.create().show();
								}
							}
						}
					}
				});
				((ItemViewHolder) holder).tv_username.setText(model.username);
				// The pattern's first 10 characters are "yyyy/MM/dd", compared against add_time's
				// first 10. add_time must use the same layout and separators for the same-day test
				// to match. With that layout, substring(11, 16) is "HH:mm" and substring(5, 10) is
				// "MM/dd".
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				if (sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10))) {//同一天
					((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(11, 16));
				}else {//不是同一天
					((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(5, 10));
				}
				
				// A type string not listed here leaves tv_type and img_type as the holder had
				// them.
				if (model.type.equals("rangfen")) {//全场让分
					((ItemViewHolder) holder).tv_type.setText("类型：全场 - 让球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
				}else if (model.type.equals("daxiao")) {//全场大小
					((ItemViewHolder) holder).tv_type.setText("类型：全场 - 大小球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
				}else if (model.type.equals("corner")) {//全场角球
					((ItemViewHolder) holder).tv_type.setText("类型：全场 - 角球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
				}else if (model.type.equals("win_lose")) {//全场胜平负
					((ItemViewHolder) holder).tv_type.setText("类型：全场 - 胜平负 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
				}else if (model.type.equals("half_rangfen")) {//半场让分
					((ItemViewHolder) holder).tv_type.setText("类型：半场 - 让球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
				}else if (model.type.equals("half_daxiao")) {//半场大小
					((ItemViewHolder) holder).tv_type.setText("类型：半场 - 大小球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
				}else if (model.type.equals("half_corner")) {//半场角球
					((ItemViewHolder) holder).tv_type.setText("类型：半场 - 角球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
				}else if (model.type.equals("half_win_lose")) {//半场胜平负
					((ItemViewHolder) holder).tv_type.setText("类型：半场 - 胜平负 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
				}
				
				// jieguo codes: -100 no result yet, -50 cancelled, -10 lose, -5 lose half, 0 push,
				// 5 win half, 10 win. Codes not listed here leave tv_jieguo as the bound holder
				// already had it.
				if (raceViewInfo.status.equals("全")) {
					if (model.jieguo.equals("-100")) {//未出结果
						if (model.shoufei_coin>0) {//付费
							// Ranking text needs both a non-empty bangdan_type and a non-zero
							// bangdan_order.
							if (model.bangdan_type.equals("")||model.bangdan_order==0) {//无榜单
								((ItemViewHolder) holder).tv_jieguo.setText("");
							}else {//榜单排名
								((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
								((ItemViewHolder) holder).tv_jieguo.setText(GetUserBangDan(model.bangdan_type, model.bangdan_order));
							}
						}else {//免费
							((ItemViewHolder) holder).tv_jieguo.setText("");
						}
					}else if (model.jieguo.equals("-50")) {//取消
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						((ItemViewHolder) holder).tv_jieguo.setText("取消");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
					}else if (model.jieguo.equals("-10")) {//输
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						((ItemViewHolder) holder).tv_jieguo.setText("输");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
					}else if (model.jieguo.equals("-5")) {//输半
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						((ItemViewHolder) holder).tv_jieguo.setText("输半");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
					}else if (model.jieguo.equals("0")) {//走
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						((ItemViewHolder) holder).tv_jieguo.setText("走");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
					}else if (model.jieguo.equals("5")) {//赢半
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						((ItemViewHolder) holder).tv_jieguo.setText("赢半");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
					}else if (model.jieguo.equals("10")) {//赢
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						((ItemViewHolder) holder).tv_jieguo.setText("赢");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
					}
				}else {
					if (model.shoufei_coin>0) {//付费
						if (model.bangdan_type.equals("")||model.bangdan_order==0) {//无榜单
							((ItemViewHolder) holder).tv_jieguo.setText("");
						}else {//榜单排名
							((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
							
							// Only before the race ends, and only when index_jingcai is 2, the
							// ranking text comes from MarketUtils and also takes bangdan_is_inplay
							// into account.
							if (index_jingcai==2) {
								((ItemViewHolder) holder).tv_jieguo.setText(MarketUtils.GetUserBangDan(model.bangdan_type, model.bangdan_order, model.bangdan_is_inplay));
							}else {
								((ItemViewHolder) holder).tv_jieguo.setText(GetUserBangDan(model.bangdan_type, model.bangdan_order));
							}
						}
					}else {//免费
						((ItemViewHolder) holder).tv_jieguo.setText("");
					}
					
				}
				// The fee label appears only for paid bets and shows the coin price.
				if (model.shoufei_coin==0) {//免费
					((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
				}else {//付费
					((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>"+model.shoufei_coin+"球币</font>"));
				}
				
				// A finished race ("全") shows the bet content to everyone. Before that, content
				// shows only for free bets or paid bets with can_view_jingcai == 1.
				boolean showlayout=false;
				if (raceViewInfo.status.equals("全")) {//已结束，都能看
					showlayout=true;
				}else{
					if (model.shoufei_coin==0) {//免费
						showlayout=true;
					}else {//付费
						if (model.can_view_jingcai==1) {
							showlayout=true;
						}else {
							showlayout=false;
						}
					}
				}
				
				if (showlayout) {
					
					// split takes a regex, so the pipe is escaped to split on a literal "|". For
					// "1.85|2.05", gt shows 1.85 and lt shows 2.05. Two-way markets need 2 fields
					// and win/lose needs 3 (gt, eq, lt), or the index access throws.
					String[] peilvArr=model.peilv_all.split("\\|");
					String content="";
					if (model.type.equals("rangfen")||model.type.equals("half_rangfen")) {
						if (model.yazhu.equals("gt")) {
							content="主队 "+model.pankou+" ("+peilvArr[0]+")";
						}else if (model.yazhu.equals("lt")) {
							// The host side shows pankou as stored, while the away side passes it
							// through MarketUtils.CheckPankou first.
							content="客队 "+MarketUtils.CheckPankou(model.pankou)+" ("+peilvArr[1]+")";
						}
					}else if (model.type.equals("daxiao")||model.type.equals("half_daxiao")) {
						if (model.yazhu.equals("gt")) {
							content="大于 "+model.pankou+" ("+peilvArr[0]+")";
						}else if (model.yazhu.equals("lt")) {
							content="小于 "+model.pankou+" ("+peilvArr[1]+")";
						}
					}else if (model.type.equals("corner")||model.type.equals("half_corner")) {
						if (model.yazhu.equals("gt")) {
							content="高于 "+model.pankou+" ("+peilvArr[0]+")";
						}else if (model.yazhu.equals("lt")) {
							content="低于 "+model.pankou+" ("+peilvArr[1]+")";
						}
					}else if (model.type.equals("win_lose")) {
						if (model.yazhu.equals("gt")) {
							content="全场主胜 ("+peilvArr[0]+")";
						}else if (model.yazhu.equals("eq")) {
							content="全场平局 ("+peilvArr[1]+")";
						}else if (model.yazhu.equals("lt")) {
							content="全场客胜 ("+peilvArr[2]+")";
						}
					}else if (model.type.equals("half_win_lose")) {
						if (model.yazhu.equals("gt")) {
							content="半场主胜 ("+peilvArr[0]+")";
						}else if (model.yazhu.equals("eq")) {
							content="半场平局 ("+peilvArr[1]+")";
						}else if (model.yazhu.equals("lt")) {
							content="半场客胜 ("+peilvArr[2]+")";
						}
					}
					((ItemViewHolder) holder).tv_neirong.setText("内容："+content);
				}else {
					// This runs after the type block above, so it overwrites the type text and
					// icon already set for the bet when is_hide_type is 1.
					if (model.is_hide_type==1) {//隐藏投注类型（需付费查看）
						((ItemViewHolder) holder).tv_type.setText("类型：需付费查看");
						((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_shoufei);
					}
					((ItemViewHolder) holder).tv_neirong.setText("内容：需付费查看");
				}
				
				// The analysis icon shows only when the bet has a non-empty reason.
				if (model.reason.equals("")) {
					((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
				}else {
					((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
}

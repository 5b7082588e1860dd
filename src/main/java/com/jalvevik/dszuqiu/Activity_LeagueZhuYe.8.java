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
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class Activity_LeagueZhuYe extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {
	private SharedPreferences sp;
	private Vector<JingCaiInfo> jingcaiVec_show = new Vector<JingCaiInfo>();

	// Binds each betting item to its row and handles clicks on those rows.
	public class JingCaiAdapter extends SwipeRecyclerViewAdapter {

        private Context context = Activity_LeagueZhuYe.this;

        @Override
		public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof FooterViewHolder){
                FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
                // The footer spinner rotates only while it is visible and isComplete is false.
                if(footerViewHolder.footerRiv.getVisibility() == View.VISIBLE && !isComplete){
                    footerViewHolder.footerRiv.startRotate();
                }
            }else if(holder instanceof ItemViewHolder){
				// Item positions index jingcaiVec_show directly, so the list and adapter positions
				// must stay aligned.
				final JingCaiInfo model = jingcaiVec_show.get(position);
				final boolean showlayout;
				if (model.isTag) {
					((ItemViewHolder) holder).layout_tag.setVisibility(View.VISIBLE);
					// Only choise_name values 1, 2 and 3 set the header text, and 1 is the
					// default. Any other value leaves whatever text the recycled row held before.
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_st+ " v " + model.guestName_st+ " - " + model.raceTime.subSequence(0, 16));
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName+ " v " + model.guestName+ " - " + model.raceTime.subSequence(0, 16));
					} else if(sp.getInt("choise_name", 1) == 3){
						((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_sb+ " v " + model.guestName_sb+ " - " + model.raceTime.subSequence(0, 16));
					}

					String country_path = "http://img.app-host.example/country/m/" + model.country_id + ".png";
					Picasso.with(Activity_LeagueZhuYe.this)
							.load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder) holder).img_country);

					((ItemViewHolder) holder).layout_tag.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(Activity_LeagueZhuYe.this, Activity_RaceInfo_New_1.class);
							intent.putExtra("raceid", model.race_id);
							intent.putExtra("leagueName", model.leagueName);
							startActivity(intent);
						}
					});

				} else {
					((ItemViewHolder) holder).layout_tag.setVisibility(View.GONE);
				}

				Picasso.with(context)
						.load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder) holder).img_userhead);
				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
				((ItemViewHolder) holder).tv_username.setText(model.username);

				// Same day: show the time only; otherwise show month and day
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				// add_time must follow the "yyyy/MM/dd HH:mm:ss" layout used for today, or the
				// same-day check never matches. Offsets: 0-9 is the date, 11-16 is "HH:mm", and
				// 5-10 is "MM/dd". So "2019/03/07 14:05:00" shows "14:05" on that day and "03/07"
				// on any other day. Strings shorter than 16 characters throw.
				if (sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10))) {
					((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(11, 16));
				} else {
					((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(5, 10));
				}

				// An unrecognised type sets neither label nor icon, so the row keeps the recycled
				// row's values.
				if (model.type.equals("rangfen")) {
					((ItemViewHolder) holder).tv_type.setText("类型：全场 - 让球 (" + model.yazhu_coin + "积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
				} else if (model.type.equals("daxiao")) {
					((ItemViewHolder) holder).tv_type.setText("类型：全场 - 大小球 (" + model.yazhu_coin + "积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
				} else if (model.type.equals("corner")) {
					((ItemViewHolder) holder).tv_type.setText("类型：全场 - 角球 (" + model.yazhu_coin + "积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
				} else if (model.type.equals("win_lose")) {
					((ItemViewHolder) holder).tv_type.setText("类型：全场 - 胜平负 (" + model.yazhu_coin + "积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
				} else if (model.type.equals("half_rangfen")) {
					((ItemViewHolder) holder).tv_type.setText("类型：半场 - 让球 (" + model.yazhu_coin + "积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
				} else if (model.type.equals("half_daxiao")) {
					((ItemViewHolder) holder).tv_type.setText("类型：半场 - 大小球 (" + model.yazhu_coin + "积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
				} else if (model.type.equals("half_corner")) {
					((ItemViewHolder) holder).tv_type.setText("类型：半场 - 角球 (" + model.yazhu_coin + "积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
				} else if (model.type.equals("half_win_lose")) {
					((ItemViewHolder) holder).tv_type.setText("类型：半场 - 胜平负 (" + model.yazhu_coin + "积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
				}

				// Result labels and colours are driven by jieguo only when status is "全". Code
				// "-100" shows the ranking badge in place of a result. Any code not listed leaves
				// tv_jieguo unchanged.
				if (model.status.equals("全")) {
					if (model.jieguo.equals("-100")) {
						if (model.shoufei_coin > 0) {
							// The badge needs both a non-empty bangdan_type and a non-zero
							// bangdan_order. bangdan_type must not be null.
							if (!model.bangdan_type.equals("") && model.bangdan_order != 0) {
								((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
								((ItemViewHolder) holder).tv_jieguo.setText(MarketUtils.GetUserBangDan(model.bangdan_type, model.bangdan_order));
							} else {
								((ItemViewHolder) holder).tv_jieguo.setText("");
							}
						} else {
							((ItemViewHolder) holder).tv_jieguo.setText("");
						}
					} else if (model.jieguo.equals("-50")) {
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
						((ItemViewHolder) holder).tv_jieguo.setText("取消");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
					} else if (model.jieguo.equals("-10")) {
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
						((ItemViewHolder) holder).tv_jieguo.setText("输");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
					} else if (model.jieguo.equals("-5")) {
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
						((ItemViewHolder) holder).tv_jieguo.setText("输半");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
					} else if (model.jieguo.equals("0")) {
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
						((ItemViewHolder) holder).tv_jieguo.setText("走");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
					} else if (model.jieguo.equals("5")) {
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
						((ItemViewHolder) holder).tv_jieguo.setText("赢半");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
					} else if (model.jieguo.equals("10")) {
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
						((ItemViewHolder) holder).tv_jieguo.setText("赢");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
					}
				} else {
					if (model.shoufei_coin > 0) {
						if (!model.bangdan_type.equals("") && model.bangdan_order != 0) {
							((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
							((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
							((ItemViewHolder) holder).tv_jieguo.setText(MarketUtils.GetUserBangDan(model.bangdan_type, model.bangdan_order));
						} else {
							((ItemViewHolder) holder).tv_jieguo.setText("");
						}
					} else {
						((ItemViewHolder) holder).tv_jieguo.setText("");
					}
				}

				// Any non-zero fee, including a negative one, shows the fee label.
				if (model.shoufei_coin == 0) {
					((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_shoufei.setText(Html.fromHtml("收费：" + "<font color='#E45050'>" + model.shoufei_coin + "球币" + "</font>"));
				}

				// Content is visible once settled, when free, or when already paid for
				if (model.status.equals("全")) {
					showlayout = true;
				} else if (model.shoufei_coin == 0) {
					showlayout = true;
				} else {
					if (model.can_view_jingcai == 1) {
						showlayout = true;
					} else {
						showlayout = false;
					}
				}

				if (showlayout) {
					// split takes a regex, so the pipe is escaped to split on a literal '|'. For
					// two-way types "gt" reads index 0 and "lt" reads index 1. For win/lose types
					// "gt", "eq" and "lt" read 0, 1 and 2. With peilv_all "0.95|0.90", "lt" shows
					// 0.90. A string with too few parts throws ArrayIndexOutOfBoundsException.
					String[] peilvArr = model.peilv_all.split("\\|");
					String content = "";
					if (model.type.equals("rangfen") || model.type.equals("half_rangfen")) {
						if (model.yazhu.equals("gt")) {
							content = "主队 " + model.pankou + " (" + peilvArr[0] + ")";
						} else if (model.yazhu.equals("lt")) {
							// Only the away-side handicap goes through CheckPankou. The home side
							// shows pankou as stored.
							content = "客队 " + MarketUtils.CheckPankou(model.pankou) + " (" + peilvArr[1] + ")";
						}
					} else if (model.type.equals("daxiao") || model.type.equals("half_daxiao")) {
						if (model.yazhu.equals("gt")) {
							content = "大于 " + model.pankou + " (" + peilvArr[0] + ")";
						} else if (model.yazhu.equals("lt")) {
							content = "小于 " + model.pankou + " (" + peilvArr[1] + ")";
						}
					}else if (model.type.equals("corner") || model.type.equals("half_corner")) {
						if (model.yazhu.equals("gt")) {
							content = "高于 " + model.pankou + " (" + peilvArr[0] + ")";
						} else if (model.yazhu.equals("lt")) {
							content = "低于 " + model.pankou + " (" + peilvArr[1] + ")";
						}
					} else if (model.type.equals("win_lose")) {
						if (model.yazhu.equals("gt")) {
							content = "全场主胜 (" + peilvArr[0] + ")";
						} else if (model.yazhu.equals("eq")) {
							content = "全场平局 (" + peilvArr[1] + ")";
						} else if (model.yazhu.equals("lt")) {
							content = "全场客胜 (" + peilvArr[2] + ")";
						}
					} else if (model.type.equals("half_win_lose")) {
						if (model.yazhu.equals("gt")) {
							content = "半场主胜 (" + peilvArr[0] + ")";
						} else if (model.yazhu.equals("eq")) {
							content = "半场平局 (" + peilvArr[1] + ")";
						} else if (model.yazhu.equals("lt")) {
							content = "半场客胜 (" + peilvArr[2] + ")";
						}
					}
					((ItemViewHolder) holder).tv_neirong.setText("内容：" + content);
				} else {
					// This runs after the type block above, so it overrides the type label and
					// icon already set for this row.
					if (model.is_hide_type == 1) {
						((ItemViewHolder) holder).tv_type.setText("类型：需付费查看");
						((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_shoufei);
					}
					((ItemViewHolder) holder).tv_neirong.setText("内容：需付费查看");
				}

				// The analysis icon appears only when reason is non-empty. reason must not be
				// null.
				if (model.reason.equals("")) {
					((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
				}

				((ItemViewHolder) holder).layout_sub.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This repeats the showlayout rule without the settled-status case. Free
						// items and items with can_view_jingcai == 1 open the detail screen. Every
						// other item goes to the purchase flow, even when its settled content is
						// already displayed.
						if (model.shoufei_coin == 0) {
							Intent intent = new Intent();
							intent.setClass(Activity_LeagueZhuYe.this, Activity_JingCaiDetail.class);
							// For setting 1 the detail screen gets leagueName_standard, while the
							// header above uses leagueName_short.
							if (sp.getInt("choise_name", 1) == 1) {
								intent.putExtra("leagueName", model.leagueName_standard);
								intent.putExtra("hostName", model.hostName_st);
								intent.putExtra("guestName", model.guestName_st);
							} else if (sp.getInt("choise_name", 1) == 2) {
								intent.putExtra("leagueName", model.leagueName);
								intent.putExtra("hostName", model.hostName);
								intent.putExtra("guestName", model.guestName);
							} else if (sp.getInt("choise_name", 1) == 3) {
								intent.putExtra("leagueName", model.leagueName_sb);
								intent.putExtra("hostName", model.hostName_sb);
								intent.putExtra("guestName", model.guestName_sb);
							}
							intent.putExtra("racetime", model.raceTime.substring(0, 16));
							// Both routes to the detail screen pass the same extras, so changes
							// must be made in both places.
							intent.putExtra("from", "canturn");

							Bundle bundle = new Bundle();
							// The whole model is sent to the detail screen, so JingCaiInfo has to
							// stay Serializable.
							bundle.putSerializable("jingcaiInfo", model);
							intent.putExtras(bundle);

							startActivity(intent);
						} else {

							if (model.can_view_jingcai == 1) {
								Intent intent = new Intent();
								intent.setClass(Activity_LeagueZhuYe.this, Activity_JingCaiDetail.class);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("leagueName", model.leagueName_standard);
									intent.putExtra("hostName", model.hostName_st);
									intent.putExtra("guestName", model.guestName_st);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("leagueName", model.leagueName);
									intent.putExtra("hostName", model.hostName);
									intent.putExtra("guestName", model.guestName);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("leagueName", model.leagueName_sb);
									intent.putExtra("hostName", model.hostName_sb);
									intent.putExtra("guestName", model.guestName_sb);
								}
								intent.putExtra("racetime", model.raceTime.substring(0, 16));
								intent.putExtra("from", "canturn");

								Bundle bundle = new Bundle();
								bundle.putSerializable("jingcaiInfo", model);
								intent.putExtras(bundle);

								startActivity(intent);
							} else {
								// Buying requires a bound phone number
								if (sp.getString("mobile", "").equals("")) {
									// Both branches show the same prompt. An email containing
									// "@app-mail.example" leads to Activity_BindAccount_1, and any
									// other email leads to Activity_BindPhone. Both pass type 1.
									if (sp.getString("email", "").indexOf("@app-mail.example") >= 0) {

										Dialog_Model.Builder builder = new Dialog_Model.Builder(
												Activity_LeagueZhuYe.this);
										builder.setCannel(true);
										builder.setMessage("购买竞猜需先绑定手机");
										builder.setNegativeButton(
												"取消",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();


													}
												});
										builder.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {

														Intent intent = new Intent();
														intent.setClass(Activity_LeagueZhuYe.this, Activity_BindAccount_1.class);
														intent.putExtra("type", 1);
														startActivity(intent);


														dialog.dismiss();
													}
												});

										builder.create().show();
									} else {

										Dialog_Model.Builder builder = new Dialog_Model.Builder(
												Activity_LeagueZhuYe.this);
										builder.setCannel(true);
										builder.setMessage("购买竞猜需先绑定手机");
										builder.setNegativeButton(
												"取消",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();


													}
												});
										builder.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {

														Intent intent = new Intent();
														intent.setClass(Activity_LeagueZhuYe.this, Activity_BindPhone.class);
														intent.putExtra("type", 1);
														startActivity(intent);


														dialog.dismiss();
													}
												});

										builder.create().show();
									}

								} else {

									// This branch is reached only when a mobile number is stored.
									// Only here can the user confirm a purchase.
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_LeagueZhuYe.this);
									builder.setCannel(true);
									builder.setMessage("需要支付" + model.shoufei_coin + "球币查看？");
									builder.setNegativeButton(
											"取消",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();

												}
											});
									builder.setPositiveButton("确定",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {

													// The purchase starts from the confirm button.
													// Cancelling only dismisses the dialog.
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
			}
		}
	}
}

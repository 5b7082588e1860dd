package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	private int ScreenWidth;
	

	private SharedPreferences sp;
	private String token;
	private Vector<DiaryInfo> diaryInfoVec_schedule;
	private int total_schedule;


	private int tc_saicheng = 0;
	private TextView tv_leagueName, tv_status;
	// race id -> cached timeline view
	private HashMap<Integer, View> scheduleHashMap = new HashMap<Integer, View>();


	public class ScheduleAdapter extends SwipeRecyclerViewAdapter {

		private Context context = Activity_Main_1.this;
		private Vector<PictureInfo> ad_vector;

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad, img_ad_close;

			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
				img_ad_close = (ImageView) itemView
						.findViewById(R.id.img_ad_close);
			}
		}

		/**
		 * Binds one row by holder type: the load-more footer, three kinds of match rows
		 * (ItemViewHolder_yjjs, ItemViewHolder_jjks, ItemViewHolder_zzjx) and ad rows placed among
		 * them. Every branch resets each visibility and listener it touches, because recycled
		 * holders keep whatever the previous row set.
		 */
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The footer spinner is hidden once every item up to total_schedule has been loaded.
			// Otherwise it is only started when it is already visible and isComplete is false, so
			// this method never makes a hidden footer visible.
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				if (diaryInfoVec_schedule.size() >= total_schedule) {
					h.footerRiv.setVisibility(View.GONE);
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE) {
						if (!isComplete) {
							h.footerRiv.startRotate();
						} 
					}
				}
			} else if (holder instanceof ItemViewHolder_yjjs) {
				DiaryInfo model_yjjs;
				// list positions are shifted by the ads placed before them
				if (this.ad_vector != null && this.ad_vector.size() > 0) {
					// A match's adapter position counts the ads before it, so the ad count is
					// subtracted to get its index in diaryInfoVec_schedule. For example, if 2 ads
					// come before position 6, element 4 is bound. Without ads, position and index
					// are the same.
					int tempNum = MarketUtils
							.GetbeforeAdCount(position, this.ad_vector);
					model_yjjs = diaryInfoVec_schedule.get(position - tempNum);
				} else {
					model_yjjs = diaryInfoVec_schedule.get(position);
				}
				// This final copy lets the click listeners below reach the row's own match.
				// Because the listeners are set again on every bind, a recycled holder never opens
				// the race it showed before.
				final DiaryInfo tempModel_yjjs = model_yjjs;

				// The league header appears only on rows with isTag set. Other rows hide it, so a
				// recycled holder does not keep a header from an earlier row.
				if (!tempModel_yjjs.isTag) {
					((ItemViewHolder_yjjs) holder).layout_leagueName
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_yjjs) holder).layout_leagueName
							.setVisibility(View.VISIBLE);
					// choise_name picks the naming set: 1 is standard_name, 2 is name, 3 is
					// sb_name, and 1 is used when nothing is stored. Any other value sets no text,
					// so the view keeps the text of the row it showed before.
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_yjjs) holder).tv_leagueName
								.setText(tempModel_yjjs.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_yjjs) holder).tv_leagueName
								.setText(tempModel_yjjs.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_yjjs) holder).tv_leagueName
								.setText(tempModel_yjjs.leaguesInfo.sb_name);
					}
					// The flag is fetched by country_id. The placeholder stays up until it loads,
					// and also when loading fails.
					String country_path = "http://s.cdn.example/country/m/"
							+ tempModel_yjjs.leaguesInfo.country_id + ".png";
					Picasso.with(this.context).load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_yjjs) holder).img_country);
				}

				((ItemViewHolder_yjjs) holder).layout_leagueName
						.setOnClickListener(new View.OnClickListener() {

							// Opens the league page. The name passed follows the same choise_name
							// rule as the header, and an unknown choice passes no name, only
							// league_id.
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_LeagueZhuYe.class);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("league_name",
											tempModel_yjjs.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("league_name",
											tempModel_yjjs.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("league_name",
											tempModel_yjjs.leaguesInfo.sb_name);
								}
								intent.putExtra("league_id",
										tempModel_yjjs.leaguesInfo.id);
								startActivity(intent);
							}
						});
				((ItemViewHolder_yjjs) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {

							// Opens the race page with raceid. leagueName is added only when
							// choise_name is 1, 2 or 3.
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", tempModel_yjjs.id);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("leagueName",
											tempModel_yjjs.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("leagueName",
											tempModel_yjjs.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("leagueName",
											tempModel_yjjs.leaguesInfo.sb_name);
								}
								startActivity(intent);
							}
						});
				// Counts above 9999 are capped to the text "9999+". A count of exactly 9999 still
				// shows the number.
				if (tempModel_yjjs.rcn > 9999) {
					((ItemViewHolder_yjjs) holder).tv_comment_count
							.setText("9999+");
				} else {
					((ItemViewHolder_yjjs) holder).tv_comment_count
							.setText(tempModel_yjjs.rcn + "");
				}

				// An empty result means the match has no such tag, and the label is hidden instead
				// of shown blank.
				String jingcai_type = MarketUtils.FormatJingCaiType(
						tempModel_yjjs.jc_c, tempModel_yjjs.bd_c, tempModel_yjjs.zc_c,
						tc_saicheng);
				if (jingcai_type.equals("")) {
					((ItemViewHolder_yjjs) holder).tv_jingcai_type
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_yjjs) holder).tv_jingcai_type
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_jingcai_type
							.setText(jingcai_type);
				}
				((ItemViewHolder_yjjs) holder).tv_status
						.setText(tempModel_yjjs.status);

				((ItemViewHolder_yjjs) holder).tv_hg
						.setText(tempModel_yjjs.race_end.host_goal + "");
				((ItemViewHolder_yjjs) holder).tv_gg
						.setText(tempModel_yjjs.race_end.guest_goal + "");
				((ItemViewHolder_yjjs) holder).tv_hc
						.setText(tempModel_yjjs.race_end.host_corner + "");
				((ItemViewHolder_yjjs) holder).tv_gc
						.setText(tempModel_yjjs.race_end.guest_corner + "");
				// This row type takes cards from race_end, while the ItemViewHolder_zzjx rows take
				// them from race_data. Team names go through the same choise_name rule as the
				// league name.
				if (sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils
							.InterceptString(tempModel_yjjs.hostTeam.st_name,
									tempModel_yjjs.host_pm,
									tempModel_yjjs.race_end.host_redcard,
									tempModel_yjjs.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn
							.setText(MarketUtils.InterceptString(tempModel_yjjs.guestTeam.st_name,
									tempModel_yjjs.guest_pm,
									tempModel_yjjs.race_end.guest_redcard,
									tempModel_yjjs.race_end.guest_yellowcard));
				} else if (sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(
							tempModel_yjjs.hostTeam.name, tempModel_yjjs.host_pm,
							tempModel_yjjs.race_end.host_redcard,
							tempModel_yjjs.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils
							.InterceptString(tempModel_yjjs.guestTeam.name,
									tempModel_yjjs.guest_pm,
									tempModel_yjjs.race_end.guest_redcard,
									tempModel_yjjs.race_end.guest_yellowcard));
				} else if (sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils
							.InterceptString(tempModel_yjjs.hostTeam.sb_name,
									tempModel_yjjs.host_pm,
									tempModel_yjjs.race_end.host_redcard,
									tempModel_yjjs.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn
							.setText(MarketUtils.InterceptString(tempModel_yjjs.guestTeam.sb_name,
									tempModel_yjjs.guest_pm,
									tempModel_yjjs.race_end.guest_redcard,
									tempModel_yjjs.race_end.guest_yellowcard));
				}

				// Ranks are shown only when both teams have one above 0. If either is 0 or less,
				// both are hidden so the two sides stay matched.
				if (tempModel_yjjs.host_pm > 0 && tempModel_yjjs.guest_pm > 0) {
					((ItemViewHolder_yjjs) holder).tv_hp
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gp
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hp.setText("["
							+ tempModel_yjjs.host_pm + "]");
					((ItemViewHolder_yjjs) holder).tv_gp.setText("["
							+ tempModel_yjjs.guest_pm + "]");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hp
							.setVisibility(View.GONE);
					((ItemViewHolder_yjjs) holder).tv_gp
							.setVisibility(View.GONE);
				}

				// Each card count is shown only when it is above 0, and each of the four is
				// checked on its own.
				if (tempModel_yjjs.race_end.host_yellowcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_hy
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hy
							.setText(tempModel_yjjs.race_end.host_yellowcard
									+ "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hy
							.setVisibility(View.GONE);
				}

				if (tempModel_yjjs.race_end.host_redcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_hr
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hr
							.setText(tempModel_yjjs.race_end.host_redcard + "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hr
							.setVisibility(View.GONE);
				}

				if (tempModel_yjjs.race_end.guest_yellowcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_gy
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gy
							.setText(tempModel_yjjs.race_end.guest_yellowcard
									+ "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_gy
							.setVisibility(View.GONE);
				}

				if (tempModel_yjjs.race_end.guest_redcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_gr
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gr
							.setText(tempModel_yjjs.race_end.guest_redcard + "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_gr
							.setVisibility(View.GONE);
				}

				((ItemViewHolder_yjjs) holder).tv_time
						.setText(tempModel_yjjs.race_time.substring(0, 16));
				((ItemViewHolder_yjjs) holder).tv_chupan
						.setText("初： "
								+ MarketUtils
										.JiSuanPankou_1(tempModel_yjjs.rangfen_handicap)
								+ "/"
								+ MarketUtils
										.JiSuanPankou(tempModel_yjjs.daxiao_handicap)
								+ "/"
								+ MarketUtils
										.JiSuanPankou(tempModel_yjjs.corner_handicap));
				// tv_time above takes the first 16 characters of race_time, so race_time must be
				// at least 16 long or substring throws StringIndexOutOfBoundsException. The star
				// shows starred only when is_faved is exactly 1.
				if (tempModel_yjjs.is_faved == 1) {
					((ItemViewHolder_yjjs) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_yjjs) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				((ItemViewHolder_yjjs) holder).layout_stat
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Following needs a non-empty token. With one, is_faved 0 calls
								// Fav and 1 calls UnFav, and any other value does nothing. Without
								// one, a login prompt is shown instead.
								if (token != null && !token.equals("")) {
									if (tempModel_yjjs.is_faved == 0) {
										Fav(tempModel_yjjs.id);
									} else if (tempModel_yjjs.is_faved == 1) {
										UnFav(tempModel_yjjs.id);
									}
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_Main_1.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");
									builder.setNegativeButton(
											"取消",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});

									builder.setPositiveButton(
											"登录",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_Main_1.this,
															Activity_Login.class);
													// The "from" extra lets the login screen know it was
													// opened from the main list.
													intent.putExtra("from",
															"Activity_Main");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});

				((ItemViewHolder_yjjs) holder).layout_shijianzhou
						.removeAllViewsInLayout();
				// Timeline views are cached by race id, so each race's timeline is drawn once and
				// then reused when its row scrolls back into view. Because the map key is only the
				// race id, the ItemViewHolder_yjjs and ItemViewHolder_zzjx rows of the same race
				// share one view.
				if (scheduleHashMap.containsKey(tempModel_yjjs.id)) {
					View view = (View) scheduleHashMap.get(tempModel_yjjs.id);
					// A View can have only one parent, and addView throws IllegalStateException if
					// it still has one. The cached view is therefore first detached from the
					// holder that last showed it. removeAllViews clears that old container
					// completely, which works here because each container holds only this
					// timeline.
					ViewGroup temp = (ViewGroup) view.getParent();
					if (temp != null) {
						temp.removeAllViews();
					}
					((ItemViewHolder_yjjs) holder).layout_shijianzhou
							.addView(view);
				} else {
					// A miss draws a new timeline sized to ScreenWidth, attaches it and stores it.
					// Later binds of the same race id reuse it and never draw it again.
					View view = MarketUtils.DrawTimeBase_2(this.context,
							tempModel_yjjs.eventsgraphInfo, ScreenWidth);
					((ItemViewHolder_yjjs) holder).layout_shijianzhou
							.addView(view);
					scheduleHashMap.put(tempModel_yjjs.id, view);
				}

			} else if (holder instanceof ItemViewHolder_jjks) {
				DiaryInfo model_jjks;
				// Same ad offset as the other row types: the adapter position minus the ads placed
				// before it.
				if (this.ad_vector != null && this.ad_vector.size() > 0) {
					int tempNum = MarketUtils
							.GetbeforeAdCount(position, this.ad_vector);
					model_jjks = diaryInfoVec_schedule.get(position - tempNum);
				} else {
					model_jjks = diaryInfoVec_schedule.get(position);
				}
				final DiaryInfo tempModel_jjks = model_jjks;

				if (!tempModel_jjks.isTag) {
					((ItemViewHolder_jjks) holder).layout_leagueName
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).layout_leagueName
							.setVisibility(View.VISIBLE);
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_jjks) holder).tv_leagueName
								.setText(tempModel_jjks.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_jjks) holder).tv_leagueName
								.setText(tempModel_jjks.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_jjks) holder).tv_leagueName
								.setText(tempModel_jjks.leaguesInfo.sb_name);
					}
					String country_path = "http://s.cdn.example/country/m/"
							+ tempModel_jjks.leaguesInfo.country_id + ".png";
					Picasso.with(this.context).load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_jjks) holder).img_country);
				}

				((ItemViewHolder_jjks) holder).layout_leagueName
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_LeagueZhuYe.class);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("league_name",
											tempModel_jjks.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("league_name",
											tempModel_jjks.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("league_name",
											tempModel_jjks.leaguesInfo.sb_name);
								}
								intent.putExtra("league_id",
										tempModel_jjks.leaguesInfo.id);
								startActivity(intent);
							}
						});
				((ItemViewHolder_jjks) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", tempModel_jjks.id);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("leagueName",
											tempModel_jjks.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("leagueName",
											tempModel_jjks.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("leagueName",
											tempModel_jjks.leaguesInfo.sb_name);
								}
								startActivity(intent);
							}
						});
				if (tempModel_jjks.rcn > 9999) {
					((ItemViewHolder_jjks) holder).tv_comment_count
							.setText("9999+");
				} else {
					((ItemViewHolder_jjks) holder).tv_comment_count
							.setText(tempModel_jjks.rcn + "");
				}

				// The analysis icon is hidden only when have_enough_history is exactly 0. Any
				// other value shows it.
				if (tempModel_jjks.have_enough_history == 0) {
					((ItemViewHolder_jjks) holder).img_fenxi
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).img_fenxi
							.setVisibility(View.VISIBLE);
				}

				((ItemViewHolder_jjks) holder).tv_stat
						.setText(tempModel_jjks.status);
				String jingcai_type = MarketUtils.FormatJingCaiType(
						tempModel_jjks.jc_c, tempModel_jjks.bd_c, tempModel_jjks.zc_c,
						tc_saicheng);
				if (jingcai_type.equals("")) {
					((ItemViewHolder_jjks) holder).tv_jingcai_type
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).tv_jingcai_type
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_jingcai_type
							.setText(jingcai_type);
				}
				// This row type shows bare team names with no cards passed in, unlike the other
				// two row types. tv_hn is then tagged with the race id.
				if (sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder_jjks) holder).tv_hn
							.setText(tempModel_jjks.hostTeam.st_name);
					((ItemViewHolder_jjks) holder).tv_gn
							.setText(tempModel_jjks.guestTeam.st_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder_jjks) holder).tv_hn
							.setText(tempModel_jjks.hostTeam.name);
					((ItemViewHolder_jjks) holder).tv_gn
							.setText(tempModel_jjks.guestTeam.name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder_jjks) holder).tv_hn
							.setText(tempModel_jjks.hostTeam.sb_name);
					((ItemViewHolder_jjks) holder).tv_gn
							.setText(tempModel_jjks.guestTeam.sb_name);
				}
				((ItemViewHolder_jjks) holder).tv_hn
						.setTag(tempModel_jjks.id);

				if (tempModel_jjks.host_pm > 0 && tempModel_jjks.guest_pm > 0) {
					((ItemViewHolder_jjks) holder).tv_hp
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_gp
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_hp.setText("["
							+ tempModel_jjks.host_pm + "]");
					((ItemViewHolder_jjks) holder).tv_gp.setText("["
							+ tempModel_jjks.guest_pm + "]");
				} else {
					((ItemViewHolder_jjks) holder).tv_hp
							.setVisibility(View.GONE);
					((ItemViewHolder_jjks) holder).tv_gp
							.setVisibility(View.GONE);
				}

				// The live-video icon is hidden only when live is exactly 0.
				if (tempModel_jjks.live == 0) {
					((ItemViewHolder_jjks) holder).img_live_video
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).img_live_video
							.setVisibility(View.VISIBLE);
				}

				((ItemViewHolder_jjks) holder).tv_chupan
						.setText("初： "
								+ MarketUtils
										.JiSuanPankou_1(tempModel_jjks.rangfen_handicap)
								+ "/"
								+ MarketUtils
										.JiSuanPankou(tempModel_jjks.daxiao_handicap)
								+ "/"
								+ MarketUtils
										.JiSuanPankou(tempModel_jjks.corner_handicap));
				((ItemViewHolder_jjks) holder).tv_time
						.setText(tempModel_jjks.race_time.substring(0, 16));
				if (tempModel_jjks.is_faved == 1) {
					((ItemViewHolder_jjks) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_jjks) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				((ItemViewHolder_jjks) holder).layout_stat
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Same follow rule as the other rows: a non-empty token is
								// required, otherwise the login prompt is shown.
								if (token != null && !token.equals("")) {
									if (tempModel_jjks.is_faved == 0) {
										Fav(tempModel_jjks.id);
									} else if (tempModel_jjks.is_faved == 1) {
										UnFav(tempModel_jjks.id);
									}
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_Main_1.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");
									builder.setNegativeButton(
											"取消",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});

									builder.setPositiveButton(
											"登录",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_Main_1.this,
															Activity_Login.class);
													intent.putExtra("from",
															"Activity_Main");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});

			} else if (holder instanceof ItemViewHolder_zzjx) {
				DiaryInfo model_zzjx;
				// Same ad offset: the adapter position minus the ads placed before it.
				if (this.ad_vector != null && this.ad_vector.size() > 0) {
					int tempNum = MarketUtils
							.GetbeforeAdCount(position, this.ad_vector);
					model_zzjx = diaryInfoVec_schedule.get(position - tempNum);
				} else {
					model_zzjx = diaryInfoVec_schedule.get(position);
				}
				final DiaryInfo tempModel_zzjx = model_zzjx;

				if (!tempModel_zzjx.isTag) {
					((ItemViewHolder_zzjx) holder).layout_leagueName
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).layout_leagueName
							.setVisibility(View.VISIBLE);
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_zzjx) holder).tv_leagueName
								.setText(tempModel_zzjx.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_zzjx) holder).tv_leagueName
								.setText(tempModel_zzjx.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_zzjx) holder).tv_leagueName
								.setText(tempModel_zzjx.leaguesInfo.sb_name);
					}
					String country_path = "http://s.cdn.example/country/m/"
							+ tempModel_zzjx.leaguesInfo.country_id + ".png";
					Picasso.with(this.context).load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_zzjx) holder).img_country);

				}

				((ItemViewHolder_zzjx) holder).layout_leagueName
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_LeagueZhuYe.class);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("league_name",
											tempModel_zzjx.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("league_name",
											tempModel_zzjx.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("league_name",
											tempModel_zzjx.leaguesInfo.sb_name);
								}
								intent.putExtra("league_id",
										tempModel_zzjx.leaguesInfo.id);
								startActivity(intent);
							}
						});
				((ItemViewHolder_zzjx) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", tempModel_zzjx.id);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("leagueName",
											tempModel_zzjx.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("leagueName",
											tempModel_zzjx.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("leagueName",
											tempModel_zzjx.leaguesInfo.sb_name);
								}
								startActivity(intent);
							}
						});
				if (tempModel_zzjx.rcn > 9999) {
					((ItemViewHolder_zzjx) holder).tv_comment_count
							.setText("9999+");
				} else {
					((ItemViewHolder_zzjx) holder).tv_comment_count
							.setText(tempModel_zzjx.rcn + "");
				}

				if (tempModel_zzjx.have_enough_history == 0) {
					((ItemViewHolder_zzjx) holder).img_fenxi
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).img_fenxi
							.setVisibility(View.VISIBLE);
				}

				// The status "半" is shown exactly as it is. Any other status gets an apostrophe
				// added, so "67" is shown as 67'.
				if (tempModel_zzjx.status.equals("半")) {
					((ItemViewHolder_zzjx) holder).tv_time
							.setText(tempModel_zzjx.status);
				} else {
					((ItemViewHolder_zzjx) holder).tv_time
							.setText(tempModel_zzjx.status + "'");
				}

				if (tempModel_zzjx.live == 0) {
					((ItemViewHolder_zzjx) holder).img_live_video
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).img_live_video
							.setVisibility(View.VISIBLE);
				}

				// An empty result hides the label.
				String jingcai_type = MarketUtils.FormatJingCaiType(
						tempModel_zzjx.jc_c, tempModel_zzjx.bd_c, tempModel_zzjx.zc_c,
						tc_saicheng);
				if (jingcai_type.equals("")) {
					((ItemViewHolder_zzjx) holder).tv_jingcai_type
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).tv_jingcai_type
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_jingcai_type
							.setText(jingcai_type);
				}
				// This row type reads cards from race_data, not race_end, both for the names here
				// and for the goal, corner and card counts below.
				if (sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder_zzjx) holder).tv_hn
							.setText(MarketUtils.InterceptString(tempModel_zzjx.hostTeam.st_name,
									tempModel_zzjx.host_pm,
									tempModel_zzjx.race_data.host_redcard,
									tempModel_zzjx.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn
							.setText(MarketUtils.InterceptString(tempModel_zzjx.guestTeam.st_name,
									tempModel_zzjx.guest_pm,
									tempModel_zzjx.race_data.guest_redcard,
									tempModel_zzjx.race_data.guest_yellowcard));
				} else if (sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils
							.InterceptString(tempModel_zzjx.hostTeam.name,
									tempModel_zzjx.host_pm,
									tempModel_zzjx.race_data.host_redcard,
									tempModel_zzjx.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils
							.InterceptString(tempModel_zzjx.guestTeam.name,
									tempModel_zzjx.guest_pm,
									tempModel_zzjx.race_data.guest_redcard,
									tempModel_zzjx.race_data.guest_yellowcard));
				} else if (sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils
							.InterceptString(tempModel_zzjx.hostTeam.sb_name,
									tempModel_zzjx.host_pm,
									tempModel_zzjx.race_data.host_redcard,
									tempModel_zzjx.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn
							.setText(MarketUtils.InterceptString(tempModel_zzjx.guestTeam.sb_name,
									tempModel_zzjx.guest_pm,
									tempModel_zzjx.race_data.guest_redcard,
									tempModel_zzjx.race_data.guest_yellowcard));
				}

				// Ranks are shown only when both are above 0. Otherwise both are hidden together.
				if (tempModel_zzjx.host_pm > 0 && tempModel_zzjx.guest_pm > 0) {
					((ItemViewHolder_zzjx) holder).tv_hp
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gp
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hp.setText("["
							+ tempModel_zzjx.host_pm + "]");
					((ItemViewHolder_zzjx) holder).tv_gp.setText("["
							+ tempModel_zzjx.guest_pm + "]");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hp
							.setVisibility(View.GONE);
					((ItemViewHolder_zzjx) holder).tv_gp
							.setVisibility(View.GONE);
				}
				((ItemViewHolder_zzjx) holder).tv_hg
						.setText(tempModel_zzjx.race_data.host_goal + "");
				((ItemViewHolder_zzjx) holder).tv_gg
						.setText(tempModel_zzjx.race_data.guest_goal + "");

				((ItemViewHolder_zzjx) holder).tv_hc
						.setText(tempModel_zzjx.race_data.host_corner + "");
				((ItemViewHolder_zzjx) holder).tv_gc
						.setText(tempModel_zzjx.race_data.guest_corner + "");

				// Each card count is shown only when it is above 0.
				if (tempModel_zzjx.race_data.host_redcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_hr
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hr
							.setText(tempModel_zzjx.race_data.host_redcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hr
							.setVisibility(View.GONE);
				}

				if (tempModel_zzjx.race_data.host_yellowcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_hy
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hy
							.setText(tempModel_zzjx.race_data.host_yellowcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hy
							.setVisibility(View.GONE);
				}

				if (tempModel_zzjx.race_data.guest_redcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_gr
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gr
							.setText(tempModel_zzjx.race_data.guest_redcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_gr
							.setVisibility(View.GONE);
				}
				if (tempModel_zzjx.race_data.guest_yellowcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_gy
							.setVisibility(View.VISIBLE);

					((ItemViewHolder_zzjx) holder).tv_gy
							.setText(tempModel_zzjx.race_data.guest_yellowcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_gy
							.setVisibility(View.GONE);
				}

				((ItemViewHolder_zzjx) holder).tv_chupan
						.setText("初： "
								+ MarketUtils
										.JiSuanPankou_1(tempModel_zzjx.rangfen_handicap)
								+ "/"
								+ MarketUtils
										.JiSuanPankou(tempModel_zzjx.daxiao_handicap)
								+ "/"
								+ MarketUtils
										.JiSuanPankou(tempModel_zzjx.corner_handicap));
				((ItemViewHolder_zzjx) holder).tv_live
						.setText(tempModel_zzjx.race_time.substring(0, 16));
				((ItemViewHolder_zzjx) holder).tv_live
						.setTextColor(getResources().getColor(R.color.gray_1));
				// Here the first 16 characters of race_time go to tv_live in gray, while tv_time
				// holds the status. race_time must still be at least 16 characters long.
				if (tempModel_zzjx.is_faved == 1) {
					((ItemViewHolder_zzjx) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_zzjx) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				((ItemViewHolder_zzjx) holder).layout_stat
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Same follow rule as the other rows: a non-empty token is
								// required, otherwise the login prompt is shown.
								if (token != null && !token.equals("")) {
									if (tempModel_zzjx.is_faved == 0) {
										Fav(tempModel_zzjx.id);
									} else if (tempModel_zzjx.is_faved == 1) {
										UnFav(tempModel_zzjx.id);
									}
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_Main_1.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");
									builder.setNegativeButton(
											"取消",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});

									builder.setPositiveButton(
											"登录",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_Main_1.this,
															Activity_Login.class);
													intent.putExtra("from",
															"Activity_Main");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});

				((ItemViewHolder_zzjx) holder).layout_shijianzhou
						.removeAllViewsInLayout();

				// Same cache as the ItemViewHolder_yjjs rows, keyed by race id: detach the view
				// from its old parent before adding it here, otherwise draw it once and store it.
				if (scheduleHashMap.containsKey(tempModel_zzjx.id)) {
					View view_zzjx = (View) scheduleHashMap
							.get(tempModel_zzjx.id);
					ViewGroup temp = (ViewGroup) view_zzjx.getParent();
					if (temp != null) {
						temp.removeAllViews();
					}
					((ItemViewHolder_zzjx) holder).layout_shijianzhou
							.addView(view_zzjx);
				} else {
					View view_zzjx = MarketUtils.DrawTimeBase_2(this.context,
							tempModel_zzjx.eventsgraphInfo, ScreenWidth);

					((ItemViewHolder_zzjx) holder).layout_shijianzhou
							.addView(view_zzjx);
					scheduleHashMap.put(tempModel_zzjx.id, view_zzjx);
				}

			} else if (holder instanceof ItemViewHolder_ad) {
				// These defaults stay empty or 0 when no ad matches this position. That leaves
				// saicheng_data empty, so the ad views get hidden below.
				String saicheng_data = "", saicheng_url = "", ad_title = "";
				int open_in_app = 0;
				if (this.ad_vector != null && this.ad_vector.size() > 0) {
					for (int i = 0; i < this.ad_vector.size(); i++) {
						PictureInfo pic_model = this.ad_vector.get(i);
						// An ad is matched by its order_id equal to the adapter position. If
						// several share one order_id, the first in ad_vector is used.
						if (pic_model.order_id == position) {
							saicheng_data = pic_model.pic;
							saicheng_url = pic_model.url;
							open_in_app = pic_model.open_in_app;
							ad_title = pic_model.title;
							break;
						}
					}
				}
				final String ad_url = saicheng_url, tempAd_title = ad_title;
				// Final copies are made for the click listeners below.
				final int tempOpen_type = open_in_app;
				// ads are hidden for VIP users
				if (saicheng_data.equals("") || sp.getInt("is_vip", 0) > 0) {
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
					((ItemViewHolder_ad) holder).img_ad_close
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_ad) holder).img_ad
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_ad) holder).img_ad_close
							.setVisibility(View.VISIBLE);
					// The placeholder shows while the image loads, and crossFade blends in the
					// loaded image.
					Glide.with(this.context).load(saicheng_data)
							.placeholder(R.drawable.ad_default).crossFade()
							.into(((ItemViewHolder_ad) holder).img_ad);
					((ItemViewHolder_ad) holder).img_ad
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// With an empty url, a tap on the image does nothing.
									if (!ad_url.equals("")) {
										MarketUtils.OpenAdByType(
												Activity_Main_1.this,
												tempOpen_type, ad_url,
												tempAd_title);
									}
								}
							});

					((ItemViewHolder_ad) holder).img_ad_close
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									// The close button does not remove the ad. It only offers the
									// VIP page, which matches VIP users never seeing ads.
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_Main_1.this);
									builder.setCannel(true);
									builder.setLeftColor(getResources().getColor(
											R.color.raceview_lishi_blue));
									builder.setRightColor(getResources().getColor(
											R.color.raceview_lishi_red));
									builder.setMessage("VIP会员可关闭");
									builder.setNegativeButton(
											"取消",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});

									builder.setPositiveButton(
											"成为VIP会员",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_Main_1.this,
															Activity_PayVIP.class);
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();

								}
							});
				}

			}

		}

	}

}

package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo_1;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import java.util.Vector;

/**
 * Main screen with bottom tabs and the live race list. It also acts as the click listener for the
 * bottom tab layouts and as the refresh and load listener for the list.
 */
public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private int ScreenWidth;
	private SharedPreferences.Editor editor;
	private RelativeLayout layout_bottom_item2;
	private RelativeLayout layout_bottom_item4;
	private RelativeLayout layout_bottom_item5;
	private SwipeRecyclerView list_race_zzjx;
	private Vector<ScoreInfo_1> scoreInfoVec_show;
	private SharedPreferences sp;
	private String token;
	private TextView tv_leagueName;
	private BannerInfo bannerInfo_live_top = null;

	/**
	 * Read by the row binder. Only 0 and 1 set the league header.
	 */
	private int sorttype = 0;

	private int tc_zzjx = 0;

	private int tc_jjks = 0;

	/**
	 * Set by banner clicks just before the fifth bottom tab's click is triggered.
	 */
	private int index_fifth = 0;

	/**
	 * Adapter for the live race list: running races, upcoming races, picture ads and the top banner.
	 */
	public class ZhengzaiJinxingAdapter extends SwipeRecyclerViewAdapter {

		/**
		 * All image loads, dialogs and intents in the adapter use the enclosing activity as their
		 * context.
		 */
		private Context context = Activity_Main_1.this;

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {

			public ImageView img_ad;
			public ImageView img_ad_close;

			public ItemViewHolder_ad(View view) {
				super(view);

				img_ad = (ImageView) view.findViewById(R.id.img_ad);
				img_ad_close = (ImageView) view.findViewById(R.id.img_ad_close);

			}
		}

		public class ItemViewHolder_ad_1 extends RecyclerView.ViewHolder {

			public RelativeLayout layout_item;
			public ImageView img_ad;
			public ImageView img_ad_close;

			public ItemViewHolder_ad_1(View view) {
				super(view);

				layout_item = (RelativeLayout) view.findViewById(R.id.layout_item);
				img_ad = (ImageView) view.findViewById(R.id.img_ad);
				img_ad_close = (ImageView) view.findViewById(R.id.img_ad_close);
			}
		}

		@Override
		public int getItemViewType(int position) {

			int type = 0;
			// Only the last position is the footer slot, and it never reads scoreInfoVec_show;
			// every earlier position indexes the vector directly. isFullScreen picks the real
			// footer (1) or an empty placeholder (-1).
			if (!isFullScreen && (position + 1) == getItemCount()) {
				type = -1;
			} else if (isFullScreen && (position + 1) == getItemCount()) {
				type = 1;
			} else {
				// Unknown model.type values keep type 10 and are bound as a running-race row,
				// which reads model.scoreInfo. Status "未" selects layout 12, banners 13 and
				// pictures 11.
				type = 10;
				ScoreInfo_1 model = scoreInfoVec_show.get(position);
				if (model.type.equals("score")) {
					if (model.scoreInfo.status.equals("未")) {
						type = 12;
					} else
						type = 10;


				} else if (model.type.equals("banner")) {
					type = 13;
				} else if (model.type.equals("picture")) {
					type = 11;
				}

			}
			return type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == 1) {
				// Inflating with a null parent drops the layout params from the XML, so
				// MATCH_PARENT width is set explicitly on every inflated row.
				View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new FooterViewHolder(header);
				// The footer holder is also kept in footerHolder, which the base adapter's field
				// holds.
				footerHolder = (FooterViewHolder) holder;
			} else if (viewType == -1) {
				// An empty TextView holds the last slot when the list is not in full-screen mode.
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} else if (viewType == 10) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_race_zzjx_new_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
			} else if (viewType == 12) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_jjks_new_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_jjks(view);
			} else if (viewType == 11) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_ad(view);
			} else if (viewType == 13) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_ad_1(view);
			}
			// Any view type not listed here returns a null holder.
			return holder;
		}

		@Override
		public void onBindItemViewHolder(final RecyclerView.ViewHolder holderX, int position) {
			if (holderX instanceof FooterViewHolder) {
				FooterViewHolder holder = (FooterViewHolder) holderX;
				// This runs each time the footer is bound, passing the site text to
				// completeAllLoad.
				list_race_zzjx.completeAllLoad("DS足球官方网站\nwww.live-scores.example");
			} else if (holderX instanceof ItemViewHolder) {
				final ScoreInfo_1 temp_1 = scoreInfoVec_show.get(position);
				final ScoreInfo tempModel = temp_1.scoreInfo;
				final ItemViewHolder holder = (ItemViewHolder) holderX;

				// sorttype 0 and 1 bind the league header in the same way. Any other value leaves
				// its visibility and text as they were on the recycled holder.
				if (sorttype == 0) {
					if (!tempModel.isTag) {
						holder.layout_leagueName.setVisibility(View.GONE);
					} else {
						holder.layout_leagueName.setVisibility(View.VISIBLE);
						// Only choise_name values 1, 2 and 3 set a name. The default when the key
						// is missing is 1.
						if (sp.getInt("choise_name", 1) == 1) {
							holder.tv_leagueName.setText(tempModel.leagueName_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							holder.tv_leagueName.setText(tempModel.leagueFullName);
						} else if (sp.getInt("choise_name", 1) == 3) {
							holder.tv_leagueName.setText(tempModel.leagueName_sb);
						}
						String tempHeader = "http://s.score-images.example/country/m/" + tempModel.country_id + ".png";
						Picasso.with(context).load(tempHeader).placeholder(R.drawable.guoqi_default).into(holder.img_country);
					}
				} else if (sorttype == 1) {
					if (!tempModel.isTag) {
						holder.layout_leagueName.setVisibility(View.GONE);
					} else {
						holder.layout_leagueName.setVisibility(View.VISIBLE);
						if (sp.getInt("choise_name", 1) == 1) {
							holder.tv_leagueName.setText(tempModel.leagueName_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							holder.tv_leagueName.setText(tempModel.leagueFullName);
						} else if (sp.getInt("choise_name", 1) == 3) {
							holder.tv_leagueName.setText(tempModel.leagueName_sb);
						}
						String tempHeader = "http://s.score-images.example/country/m/" + tempModel.country_id + ".png";
						Picasso.with(context).load(tempHeader).placeholder(R.drawable.guoqi_default).into(holder.img_country);
					}
				}

				holder.layout_leagueName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, Activity_LeagueZhuYe.class);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("league_name", tempModel.leagueName_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("league_name", tempModel.leagueName);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("league_name", tempModel.leagueName_sb);
						}
						intent.putExtra("league_id", tempModel.leagueId);
						startActivity(intent);
					}
				});


				holder.layout_sub.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", tempModel.id);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("leagueName", tempModel.leagueName_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("leagueName", tempModel.leagueFullName);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("leagueName", tempModel.leagueName_sb);
						}
						startActivity(intent);
					}
				});


				// Counts above 9999 are capped in the text, e.g. 12000 shows "9999+". Counts above
				// 200 get the highlighted background and colour. Both branches set the style, so
				// recycled rows are reset.
				if (tempModel.rcn > 9999)
					holder.tv_comment_count.setText("9999+");
				else
					holder.tv_comment_count.setText(tempModel.rcn + "");

				if (tempModel.rcn > 200) {
					holder.tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
					holder.tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				} else {
					holder.tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
					holder.tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
				}

				if (tempModel.heh == 0) {
					holder.img_fenxi.setVisibility(View.GONE);
				} else {
					holder.img_fenxi.setVisibility(View.VISIBLE);
				}

				// Statuses "半", "全" and "未" are shown as is. Any other status gets a minute mark,
				// e.g. "67" becomes "67'".
				if (tempModel.status.equals("半") || tempModel.status.equals("全") || tempModel.status.equals("未"))
					holder.tv_time.setText(tempModel.status);
				else
					holder.tv_time.setText(tempModel.status + "'");

				// An empty result hides the label. Running rows pass tc_zzjx and upcoming rows
				// pass tc_jjks.
				String jc_type = MarketUtils.FormatJingCaiType(tempModel.jc_c, tempModel.bd_c, tempModel.zc_c, tc_zzjx);
				if (jc_type.equals("")) {
					holder.tv_jingcai_type.setVisibility(View.GONE);
				} else {
					holder.tv_jingcai_type.setVisibility(View.VISIBLE);
					holder.tv_jingcai_type.setText(jc_type);
				}


				holder.tv_hg.setText(tempModel.realLiveInfo.hg + "");
				holder.tv_gg.setText(tempModel.realLiveInfo.gg + "");
				holder.tv_hc.setText(tempModel.realLiveInfo.hc + "");
				holder.tv_gc.setText(tempModel.realLiveInfo.gc + "");


				if (sp.getInt("choise_name", 1) == 1) {
					holder.tv_hn.setText(MarketUtils.InterceptString(tempModel.host_name_st, tempModel.host_paiming, tempModel.realLiveInfo.hr, tempModel.realLiveInfo.hy));
					holder.tv_gn.setText(MarketUtils.InterceptString(tempModel.guest_name_st, tempModel.guest_paiming, tempModel.realLiveInfo.gr, tempModel.realLiveInfo.gy));
				} else if (sp.getInt("choise_name", 1) == 2) {
					holder.tv_hn.setText(MarketUtils.InterceptString(tempModel.host_name, tempModel.host_paiming, tempModel.realLiveInfo.hr, tempModel.realLiveInfo.hy));
					holder.tv_gn.setText(MarketUtils.InterceptString(tempModel.guest_name, tempModel.guest_paiming, tempModel.realLiveInfo.gr, tempModel.realLiveInfo.gy));
				} else if (sp.getInt("choise_name", 1) == 3) {
					holder.tv_hn.setText(MarketUtils.InterceptString(tempModel.host_name_sb, tempModel.host_paiming, tempModel.realLiveInfo.hr, tempModel.realLiveInfo.hy));
					holder.tv_gn.setText(MarketUtils.InterceptString(tempModel.guest_name_sb, tempModel.guest_paiming, tempModel.realLiveInfo.gr, tempModel.realLiveInfo.gy));
				}

				// Rankings are shown only when both teams have one above zero. One missing rank
				// hides both.
				if (tempModel.host_paiming > 0 && tempModel.guest_paiming > 0) {
					holder.tv_hp.setVisibility(View.VISIBLE);
					holder.tv_gp.setVisibility(View.VISIBLE);
					holder.tv_hp.setText("[" + tempModel.host_paiming + "]");
					holder.tv_gp.setText("[" + tempModel.guest_paiming + "]");
				} else {
					holder.tv_hp.setVisibility(View.GONE);
					holder.tv_gp.setVisibility(View.GONE);
				}

				if (tempModel.live == 0) {
					holder.img_live_video.setVisibility(View.GONE);
				} else {
					holder.img_live_video.setVisibility(View.VISIBLE);
				}

				// Holders are recycled, so both names are first reset to white. Without this, a
				// row reused from a race with a goal would keep the goal colour.
				if (!tempModel.hostgoal)
					holder.tv_hn.setBackgroundColor(getResources().getColor(R.color.white));

				if (!tempModel.guestgoal)
					holder.tv_gn.setBackgroundColor(getResources().getColor(R.color.white));

				// AlphaAnimation(1, 1) keeps the alpha fixed, so the animation acts only as a
				// timer for the goal highlight. It runs 2000 ms and repeats 15 times, which is 16
				// passes or about 32 seconds. onAnimationEnd then clears hostgoal on the model, so
				// a later bind of this race no longer highlights it.
				if (tempModel.hostgoal) {
					holder.tv_hn.setBackgroundColor(getResources().getColor(R.color.goal_shan));
					AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 1);
					alphaAnimation1.setDuration(2000);
					alphaAnimation1.setRepeatCount(15);
					alphaAnimation1.setRepeatMode(Animation.REVERSE);
					holder.tv_hn.startAnimation(alphaAnimation1);

					alphaAnimation1.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							tempModel.hostgoal = false;
							holder.tv_hn.clearAnimation();
						}
					});
				}
				// Same timer as for the host side: 16 passes of 2000 ms. Clearing guestgoal on the
				// shared model means the highlight is not restarted when the row is bound again.
				if (tempModel.guestgoal) {
					holder.tv_gn.setBackgroundColor(getResources().getColor(R.color.goal_shan));

					AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 1);
					alphaAnimation1.setDuration(2000);
					alphaAnimation1.setRepeatCount(15);
					alphaAnimation1.setRepeatMode(Animation.REVERSE);
					holder.tv_gn.startAnimation(alphaAnimation1);
					alphaAnimation1.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							tempModel.guestgoal = false;
							holder.tv_gn.clearAnimation();
						}
					});
				}

				// Card counts are shown only when greater than zero.
				if (tempModel.realLiveInfo.hr > 0) {
					holder.tv_hr.setVisibility(View.VISIBLE);
					holder.tv_hr.setText(tempModel.realLiveInfo.hr + "");
				} else {
					holder.tv_hr.setVisibility(View.GONE);
				}
				if (tempModel.realLiveInfo.hy > 0) {
					holder.tv_hy.setVisibility(View.VISIBLE);
					holder.tv_hy.setText(tempModel.realLiveInfo.hy + "");
				} else {
					holder.tv_hy.setVisibility(View.GONE);
				}
				if (tempModel.realLiveInfo.gr > 0) {
					holder.tv_gr.setVisibility(View.VISIBLE);
					holder.tv_gr.setText(tempModel.realLiveInfo.gr + "");
				} else {
					holder.tv_gr.setVisibility(View.GONE);
				}
				if (tempModel.realLiveInfo.gy > 0) {
					holder.tv_gy.setVisibility(View.VISIBLE);
					holder.tv_gy.setText(tempModel.realLiveInfo.gy + "");
				} else {
					holder.tv_gy.setVisibility(View.GONE);
				}

				// When ss is "S", full-match odds are always shown. Otherwise, with xianshi_siheyi
				// on, half odds are shown unless all three live half values are "-", in which case
				// the row falls back to full odds. The text takes the form "初： hrf/hdx/hcb".
				if (tempModel.ss.equals("S")) {
					holder.tv_chupan.setText("初： " + tempModel.startPanKouInfo_full.hrf + "/" + tempModel.startPanKouInfo_full.hdx + "/" + tempModel.startPanKouInfo_full.hcb);
					holder.tv_live.setText("即： " + tempModel.livePanKouInfo_full.hrf + "/" + tempModel.livePanKouInfo_full.hdx + "/" + tempModel.livePanKouInfo_full.hcb);
				} else {
					if (sp.getBoolean("xianshi_siheyi", false)) {
						if (tempModel.livePanKouInfo_half.hrf.equals("-") && tempModel.livePanKouInfo_half.hdx.equals("-") && tempModel.livePanKouInfo_half.hcb.equals("-")) {
							holder.tv_chupan.setText("初： " + tempModel.startPanKouInfo_full.hrf + "/" + tempModel.startPanKouInfo_full.hdx + "/" + tempModel.startPanKouInfo_full.hcb);
							holder.tv_live.setText("即： " + tempModel.livePanKouInfo_full.hrf + "/" + tempModel.livePanKouInfo_full.hdx + "/" + tempModel.livePanKouInfo_full.hcb);
						} else {
							holder.tv_chupan.setText("初： " + tempModel.startPanKouInfo_half.hrf + "/" + tempModel.startPanKouInfo_half.hdx + "/" + tempModel.startPanKouInfo_half.hcb);
							holder.tv_live.setText("即： " + tempModel.livePanKouInfo_half.hrf + "/" + tempModel.livePanKouInfo_half.hdx + "/" + tempModel.livePanKouInfo_half.hcb);
						}
					} else {
						holder.tv_chupan.setText("初： " + tempModel.startPanKouInfo_full.hrf + "/" + tempModel.startPanKouInfo_full.hdx + "/" + tempModel.startPanKouInfo_full.hcb);
						holder.tv_live.setText("即： " + tempModel.livePanKouInfo_full.hrf + "/" + tempModel.livePanKouInfo_full.hdx + "/" + tempModel.livePanKouInfo_full.hcb);
					}
				}


				// With no login token, the plain star is shown no matter what focus or is_faved
				// hold. focus 1 to 5 picks a numbered icon. Values outside 0..5, or an is_faved
				// other than 0 or 1, set no image, so a recycled row keeps its old one.
				if (token != null && !token.equals("")) {
					if (tempModel.focus > 0 && tempModel.is_faved == 1) {
						if (tempModel.focus == 1)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_1);
						else if (tempModel.focus == 2)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_2);
						else if (tempModel.focus == 3)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_3);
						else if (tempModel.focus == 4)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_4);
						else if (tempModel.focus == 5)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_5);
					} else if (tempModel.focus > 0 && tempModel.is_faved == 0) {
						if (tempModel.focus == 1)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_1);
						else if (tempModel.focus == 2)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_2);
						else if (tempModel.focus == 3)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_3);
						else if (tempModel.focus == 4)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_4);
						else if (tempModel.focus == 5)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_5);
					} else if (tempModel.focus == 0 && tempModel.is_faved == 1) {
						holder.img_stat.setImageResource(R.drawable.star_activity);
					} else if (tempModel.focus == 0 && tempModel.is_faved == 0) {
						holder.img_stat.setImageResource(R.drawable.star_normal);
					}
				} else {
					holder.img_stat.setImageResource(R.drawable.star_normal);
				}

				holder.layout_stat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// is_faved decides between Fav and UnFav. When logged out, a dialog offers
						// the login screen, which is opened with from = "Activity_Main".
						if (token != null && !token.equals("")) {
							if (tempModel.is_faved == 0)
								Fav(tempModel.id);
							else if (tempModel.is_faved == 1)
								UnFav(tempModel.id);

						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(context);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												@SuppressWarnings("unused") int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("登录",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												@SuppressWarnings("unused") int which) {
											Intent intent = new Intent();
											intent.setClass(context, Activity_Login.class);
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

				// Returning false leaves the event unconsumed, so the click listener still fires.
				// The analytics event is sent only on ACTION_UP.
				holder.layout_stat.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							MobclickAgent.onEvent(context, "l3_live_ongoing_favor");
						}
						return false;
					}
				});


				MarketUtils.DrawTimeBase_QuanPing(context, holder.layout_shijianzhou, tempModel.eventsgraphInfo, ScreenWidth);
			} else if (holderX instanceof ItemViewHolder_jjks) {
				final ItemViewHolder_jjks holder = (ItemViewHolder_jjks) holderX;
				final ScoreInfo_1 temp_1 = scoreInfoVec_show.get(position);
				final ScoreInfo tempModel = temp_1.scoreInfo;

				if (!tempModel.isTag) {
					holder.layout_leagueName.setVisibility(View.GONE);
				} else {
					holder.layout_leagueName.setVisibility(View.VISIBLE);
					if (sp.getInt("choise_name", 1) == 1) {
						holder.tv_leagueName.setText(tempModel.leagueName_st);
					} else if (sp.getInt("choise_name", 1) == 2) {
						holder.tv_leagueName.setText(tempModel.leagueFullName);
					} else if (sp.getInt("choise_name", 1) == 3) {
						holder.tv_leagueName.setText(tempModel.leagueName_sb);
					}

					String tempHeader = "http://s.score-images.example/country/m/" + tempModel.country_id + ".png";
					Picasso.with(context).load(tempHeader).placeholder(R.drawable.guoqi_default).into(holder.img_country);
				}

				holder.layout_leagueName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, Activity_LeagueZhuYe.class);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("league_name", tempModel.leagueName_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("league_name", tempModel.leagueFullName);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("league_name", tempModel.leagueName_sb);
						}
						intent.putExtra("league_id", tempModel.leagueId);
						startActivity(intent);
					}
				});


				holder.layout_sub.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", tempModel.id);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("leagueName", tempModel.leagueName_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("leagueName", tempModel.leagueFullName);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("leagueName", tempModel.leagueName_sb);
						}
						startActivity(intent);
					}
				});

				if (tempModel.rcn != 0) {
					if (tempModel.rcn > 9999)
						holder.tv_comment_count.setText("9999+");
					else
						holder.tv_comment_count.setText(tempModel.rcn + "");
				} else
					holder.tv_comment_count.setText("0");
				if (tempModel.rcn > 200) {
					holder.tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
					holder.tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				} else {
					holder.tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
					holder.tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
				}
				if (tempModel.heh == 0) {
					holder.img_fenxi.setVisibility(View.GONE);
				} else {
					holder.img_fenxi.setVisibility(View.VISIBLE);
				}
				holder.tv_stat.setText(tempModel.status);


				String jc_type = MarketUtils.FormatJingCaiType(tempModel.jc_c, tempModel.bd_c, tempModel.zc_c, tc_jjks);
				if (jc_type.equals("")) {
					holder.tv_jingcai_type.setVisibility(View.GONE);
				} else {
					holder.tv_jingcai_type.setVisibility(View.VISIBLE);
					holder.tv_jingcai_type.setText(jc_type);
				}


				if (sp.getInt("choise_name", 1) == 1) {
					holder.tv_hn.setText(tempModel.host_name_st);
					holder.tv_gn.setText(tempModel.guest_name_st);
				} else if (sp.getInt("choise_name", 1) == 2) {
					holder.tv_hn.setText(tempModel.host_name);
					holder.tv_gn.setText(tempModel.guest_name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					holder.tv_hn.setText(tempModel.host_name_sb);
					holder.tv_gn.setText(tempModel.guest_name_sb);
				}

				if (tempModel.host_paiming > 0 && tempModel.guest_paiming > 0) {
					holder.tv_hp.setVisibility(View.VISIBLE);
					holder.tv_gp.setVisibility(View.VISIBLE);
					holder.tv_hp.setText("[" + tempModel.host_paiming + "]");
					holder.tv_gp.setText("[" + tempModel.guest_paiming + "]");
				} else {
					holder.tv_hp.setVisibility(View.GONE);
					holder.tv_gp.setVisibility(View.GONE);
				}

				if (tempModel.live == 0) {
					holder.img_live_video.setVisibility(View.GONE);
				} else {
					holder.img_live_video.setVisibility(View.VISIBLE);
				}

				// This row shows only opening odds, with the same half-or-full choice as the
				// running rows.
				if (sp.getBoolean("xianshi_siheyi", false)) {
					if (tempModel.livePanKouInfo_half.hrf.equals("-") && tempModel.livePanKouInfo_half.hdx.equals("-") && tempModel.livePanKouInfo_half.hcb.equals("-")) {
						holder.tv_chupan.setText("初： " + tempModel.startPanKouInfo_full.hrf + "/" + tempModel.startPanKouInfo_full.hdx + "/" + tempModel.startPanKouInfo_full.hcb);
					} else {
						holder.tv_chupan.setText("初： " + tempModel.startPanKouInfo_half.hrf + "/" + tempModel.startPanKouInfo_half.hdx + "/" + tempModel.startPanKouInfo_half.hcb);
					}
				} else {
					holder.tv_chupan.setText("初： " + tempModel.startPanKouInfo_full.hrf + "/" + tempModel.startPanKouInfo_full.hdx + "/" + tempModel.startPanKouInfo_full.hcb);
				}

				// race_time must be at least 16 characters long. A shorter value throws
				// StringIndexOutOfBoundsException while binding.
				holder.tv_time.setText(tempModel.race_time.substring(0, 16));


				if (token != null && !token.equals("")) {
					if (tempModel.focus > 0 && tempModel.is_faved == 1) {
						if (tempModel.focus == 1)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_1);
						else if (tempModel.focus == 2)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_2);
						else if (tempModel.focus == 3)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_3);
						else if (tempModel.focus == 4)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_4);
						else if (tempModel.focus == 5)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_5);
					} else if (tempModel.focus > 0 && tempModel.is_faved == 0) {
						if (tempModel.focus == 1)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_1);
						else if (tempModel.focus == 2)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_2);
						else if (tempModel.focus == 3)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_3);
						else if (tempModel.focus == 4)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_4);
						else if (tempModel.focus == 5)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_5);
					} else if (tempModel.focus == 0 && tempModel.is_faved == 1) {
						holder.img_stat.setImageResource(R.drawable.star_activity);
					} else if (tempModel.focus == 0 && tempModel.is_faved == 0) {
						holder.img_stat.setImageResource(R.drawable.star_normal);
					}
				} else {
					holder.img_stat.setImageResource(R.drawable.star_normal);
				}

				holder.layout_stat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (token != null && !token.equals("")) {
							if (tempModel.is_faved == 0)
								Fav(tempModel.id);
							else if (tempModel.is_faved == 1)
								UnFav(tempModel.id);

						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(context);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												@SuppressWarnings("unused") int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("登录",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												@SuppressWarnings("unused") int which) {
											Intent intent = new Intent();
											intent.setClass(context, Activity_Login.class);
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
			} else if (holderX instanceof ItemViewHolder_ad) {
				ItemViewHolder_ad holder = (ItemViewHolder_ad) holderX;
				ScoreInfo_1 temp_1 = scoreInfoVec_show.get(position);
				final PictureInfo pic_model = temp_1.pictureInfo;
				String zhibo_data = pic_model.pic;
				final String zhibo_url = pic_model.url;
				final int open_in_app = pic_model.open_in_app;
				final String ad_title = pic_model.title;
				// The picture ad is shown only when its image path is non-empty and is_vip is 0 or
				// less (the default is 0). Otherwise both views are hidden.
				if (!zhibo_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
					holder.img_ad.setVisibility(View.VISIBLE);
					holder.img_ad_close.setVisibility(View.VISIBLE);
					Glide.with(context).load(zhibo_data).placeholder(R.drawable.ad_default).crossFade().into(holder.img_ad);

					holder.img_ad.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// An empty url makes the ad image do nothing on click.
							if (!zhibo_url.equals("")) {
								MarketUtils.OpenAdByType(Activity_Main_1.this, open_in_app, zhibo_url, ad_title);
							}
						}
					});

					// The close button does not remove the ad. It only shows a dialog leading to
					// Activity_PayVIP.
					holder.img_ad_close.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(context);
							builder.setCannel(true);
							builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
							builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
							builder.setMessage("VIP会员可关闭");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												@SuppressWarnings("unused") int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("成为VIP会员",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												@SuppressWarnings("unused") int which) {
											Intent intent = new Intent();
											intent.setClass(context, Activity_PayVIP.class);
											startActivity(intent);
											dialog.dismiss();
										}

									});
							builder.create().show();

						}
					});
				} else {
					holder.img_ad.setVisibility(View.GONE);
					holder.img_ad_close.setVisibility(View.GONE);
				}
			} else if (holderX instanceof ItemViewHolder_ad_1) {
				final BannerInfo bannerInfo;
				ItemViewHolder_ad_1 holder = (ItemViewHolder_ad_1) holderX;
				// bannerInfo_live_top is read from the list entry at this position, not from the
				// activity field of the same name.
				bannerInfo = scoreInfoVec_show.get(position).bannerInfo_live_top;
				// An empty bannerPath hides the whole banner row, and no click listeners are
				// attached.
				if (!bannerInfo.bannerPath.equals("")) {
					holder.layout_item.setVisibility(View.VISIBLE);
					Picasso.with(context).load(bannerInfo.bannerPath).placeholder(R.drawable.ad_default).into(holder.img_ad);

					holder.layout_item.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(context, "l3_live_ongoing_topad");
							if (bannerInfo.click_operation.equals("inside")) {
								if (bannerInfo.click_value.equals("peng_you_quan")) {
									// Each of these first sets index_fifth and then goes through
									// the activity's own onClick with the fifth bottom tab, as if
									// that tab were tapped. index_fifth is assigned before the
									// call.
									index_fifth = 1;
									Activity_Main_1.this.onClick(layout_bottom_item5);
								} else if (bannerInfo.click_value.equals("pai_hang_bang")) {
									index_fifth = 3;
									Activity_Main_1.this.onClick(layout_bottom_item5);
								} else if (bannerInfo.click_value.equals("zhuanjiatuan")) {
									index_fifth = 2;
									Activity_Main_1.this.onClick(layout_bottom_item5);
								} else if (bannerInfo.click_value.equals("sai_cheng")) {
									Activity_Main_1.this.onClick(layout_bottom_item2);
								} else if (bannerInfo.click_value.equals("user")) {
									Activity_Main_1.this.onClick(layout_bottom_item4);
								} else if (bannerInfo.click_value.equals("vip")) {
									Intent intent = new Intent();
									intent.setClass(context, Activity_PayVIP.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
								} else if (bannerInfo.click_value.equals("jifen_shangcheng")) {
									Intent intent = new Intent();
									intent.setClass(context, Activity_Mall.class);
									startActivity(intent);
								} else if (bannerInfo.click_value.equals("renwu")) {
									if (token != null && !token.equals("")) {
										Intent intent = new Intent();
										intent.setClass(context, Activity_Task.class);
										startActivity(intent);
									} else {
										Intent intent = new Intent();
										intent.setClass(context, Activity_Login.class);
										intent.putExtra("from", "Activity_Main");
										startActivity(intent);
									}
								} else if (bannerInfo.click_value.equals("url")) {
									Intent intent = new Intent();
									intent.setClass(context, Activity_DefaultWeb.class);
									intent.putExtra("title", bannerInfo.title);
									intent.putExtra("url", bannerInfo.url);
									startActivity(intent);
								} else if (bannerInfo.click_value.equals("race")) {
									Intent intent = new Intent();
									intent.setClass(context, Activity_RaceInfo_New_1.class);
									intent.putExtra("raceid", bannerInfo.race_id);
									intent.putExtra("leagueName", bannerInfo.league_name);
									startActivity(intent);
								} else if (bannerInfo.click_value.equals("dongtai")) {
									Intent intent = new Intent();
									intent.setClass(context, Activity_DongTaiDetail.class);
									intent.putExtra("dongtai_id", bannerInfo.dongtai_id);
									startActivity(intent);
								} else if (bannerInfo.click_value.equals("jingcai")) {
									// "jingcai" and "new_dongtai" lead to the same screen with the
									// same dongtai_id extra.
									Intent intent = new Intent();
									intent.setClass(context, Activity_ZhuanTi_Detail.class);
									intent.putExtra("dongtai_id", bannerInfo.dongtai_id);
									startActivity(intent);
								} else if (bannerInfo.click_value.equals("new_dongtai")) {
									Intent intent = new Intent();
									intent.setClass(context, Activity_ZhuanTi_Detail.class);
									intent.putExtra("dongtai_id", bannerInfo.dongtai_id);
									startActivity(intent);
								}
							} else if (bannerInfo.click_operation.equals("outside")) {

								// "outside" hands bannerInfo.url to whatever app handles
								// ACTION_VIEW for that Uri.
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								Uri content_url = Uri.parse(bannerInfo.url);
								intent.setData(content_url);
								startActivity(intent);
							}

							// The banner id and path are stored with commit(), which writes
							// synchronously before the click handler returns. This runs after
							// every click, including click_value or click_operation values that
							// match no branch and open nothing.
							editor = sp.edit();
							editor.putInt("live_top_id", bannerInfo.id);
							editor.putString("live_top_bannerPath", bannerInfo.bannerPath);
							editor.commit();
							// Only the field is cleared here. The list is not rebuilt, so the
							// banner row stays until the list is next filtered.
							bannerInfo_live_top = null;
						}
					});
					holder.img_ad_close.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(context, "l3_live_ongoing_topadclose");
							editor = sp.edit();
							editor.putInt("live_top_id", bannerInfo.id);
							editor.putString("live_top_bannerPath", bannerInfo.bannerPath);
							editor.commit();
							// Unlike a banner click, closing also calls filtersort_zzjx() right
							// after clearing bannerInfo_live_top, so the list is rebuilt at once.
							bannerInfo_live_top = null;
							filtersort_zzjx();
						}
					});
				} else {
					holder.layout_item.setVisibility(View.GONE);
				}
			}
		}
	}


}

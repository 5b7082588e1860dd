package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Dialog_OperateDongTai;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Screen showing a feed of DongTaiInfo items in a swipe-to-refresh list; the adapter below reads
 * dongtaiInfoVec_wgzd, total_wgzd, token and sp directly from this activity.
 */
public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	/**
	 * Cache of the race or jingcai view built for each item, keyed by DongTaiInfo.id, so a rebind
	 * reuses the view instead of redrawing it. The race_comment and jingcai branches share this
	 * map, so one id must not appear under both sync types.
	 */
	private HashMap<Integer, View> dongtaiHashMap_me = new HashMap<Integer, View>();
	/**
	 * Items already opened. It must be non-null before editor-recommended rows are bound, because
	 * binding scans it.
	 */
	private Vector<DongTaiInfo> dongtaiReadVec;

	// 屏幕的宽
	private int ScreenWidth;

	private Context _context;

	private Vector<DongTaiInfo> dongtaiInfoVec_wgzd;

	private int total_wgzd;

	private String token;

	private SharedPreferences sp;

	public class DongTaiMeAdapter extends SwipeRecyclerViewAdapter {
		private Context context = Activity_Main_1.this;

		public class ItemViewHolder_NewEditor extends RecyclerView.ViewHolder {

			public LinearLayout layout_item;
			// 图片
			public ImageView img_pic;
			// 标题
			public TextView tv_content;
			// 竞猜标签
			public TextView tv_jingcai;
			// 发布人
			public TextView tv_name;
			// 评论数目
			public TextView tv_commont_cnt;
			// 官方标签
			public TextView tv_guangfang;

			public ItemViewHolder_NewEditor(View itemView) {
				super(itemView);
				this.layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				this.img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
				this.tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				this.tv_jingcai = (TextView) itemView.findViewById(R.id.tv_jingcai);
				this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
				this.tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				this.tv_guangfang = (TextView) itemView.findViewById(R.id.tv_guangfang);
			}
		}

		/**
		 * viewType mapping: 1 is the footer, -1 an empty TextView placeholder, 11 the topic card,
		 * 12 the editor-recommended card, and any other value the normal feed row.
		 */
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;

			// FootView
			if (viewType == 1) {
				// Each layout is inflated with a null root, so the root's XML layout params are
				// dropped; they are set explicitly to full width and wrap-content height.
				View foot_item = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				foot_item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(foot_item);
				holder = footerHolder;
			}
			// NullView
			else if (viewType == -1) {
				TextView itemView = new TextView(parent.getContext());
				holder = new NullViewHolder(itemView);
			}

			// 动态专题
			else if (viewType == 11) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_zhuanti, null);

				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				holder = new ItemViewHolder_zt(view);
			}

			// 编辑推荐
			else if (viewType == 12) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_discovery, null);

				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				holder = new ItemViewHolder_NewEditor(view);
			}

			// 我关注的动态
			else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai, null);

				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				holder = new ItemViewHolder(view);
			}

			return holder;
		}

		/**
		 * Positions index dongtaiInfoVec_wgzd directly, so adapter positions and vector indices
		 * must stay aligned with no header offset.
		 */
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

			if (holder instanceof FooterViewHolder) {
				final FooterViewHolder h = (FooterViewHolder) holder;
				// Once every item counted by total_wgzd is loaded, the footer spinner is hidden.
				// Otherwise it spins only while visible and not complete.
				if (dongtaiInfoVec_wgzd.size() >= total_wgzd) {
					h.footerRiv.setVisibility(View.GONE);
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
						h.footerRiv.startRotate();
					}
				}
			}
			// 编辑推荐
			else if (holder instanceof ItemViewHolder_NewEditor) {
				final DongTaiInfo model_zhuanti = dongtaiInfoVec_wgzd.get(position);
				final DongTaiInfo tempModel_zhuanti = model_zhuanti;

				((ItemViewHolder_NewEditor) holder).layout_item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(_context, Activity_ZhuanTi_Detail.class);
						intent.putExtra("dongtai_id", tempModel_zhuanti.id);
						startActivity(intent);
					}
				});
				if (model_zhuanti.pictureVec != null && model_zhuanti.pictureVec.size() > 0) {
					Picasso.with(_context).load(model_zhuanti.pictureVec.get(0).picture_t)
							.placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder_NewEditor) holder).img_pic);
				}

				((ItemViewHolder_NewEditor) holder).tv_content.setText(Html.fromHtml(model_zhuanti.title));

				// add_time must use the same "yyyy/MM/dd HH:mm:ss" pattern and be at least 16
				// characters long, or substring throws. Characters 0–10 hold the date, so a
				// same-day item shows HH:mm from 11–16. Here an older item shows "MM/dd HH:mm"
				// from 5–16.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String todayDate = sdf.format(new Date());
				String show_time = "";
				if (todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))) {
					show_time = model_zhuanti.add_time.substring(11, 16);
				} else {
					show_time = model_zhuanti.add_time.substring(5, 16);
				}

				((ItemViewHolder_NewEditor) holder).tv_name.setText(model_zhuanti.username + "  " + show_time);

				((ItemViewHolder_NewEditor) holder).tv_commont_cnt.setText(model_zhuanti.comment_cnt + "");

				// Only user_id 19740 shows the tv_guangfang tag. Setting both branches resets a
				// recycled holder.
				if (model_zhuanti.user_id == 19740) {
					((ItemViewHolder_NewEditor) holder).tv_guangfang.setVisibility(View.VISIBLE);
				} else {
					((ItemViewHolder_NewEditor) holder).tv_guangfang.setVisibility(View.GONE);
				}

				// Linear scan by id. Read items are drawn in gray_1, unread ones in
				// siheyi_textcolor.
				boolean is_read = false;
				for (int i = 0; i < dongtaiReadVec.size(); i++) {
					if (dongtaiReadVec.get(i).id == model_zhuanti.id) {
						is_read = true;
						break;
					}
				}

				if (is_read) {
					((ItemViewHolder_NewEditor) holder).tv_content.setTextColor(getResources().getColor(
							R.color.gray_1));
				} else {
					((ItemViewHolder_NewEditor) holder).tv_content.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
				}

				((ItemViewHolder_NewEditor) holder).tv_jingcai.setVisibility(View.GONE);
			}
			// 动态专题
			else if (holder instanceof ItemViewHolder_zt) {
				final DongTaiInfo model_zhuanti = dongtaiInfoVec_wgzd.get(position);
				final DongTaiInfo tempModel_zhuanti = model_zhuanti;

				((ItemViewHolder_zt) holder).layout_item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Main_1.this, Activity_ZhuanTi_Detail.class);
						Bundle bundle = new Bundle();
						// Topic cards pass the whole model as a Serializable "model" extra, while
						// editor cards pass only "dongtai_id".
						bundle.putSerializable("model", tempModel_zhuanti);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				if (model_zhuanti.pictureVec != null && model_zhuanti.pictureVec.size() > 0) {
					Picasso.with(context).load(model_zhuanti.pictureVec.get(0).picture_t).fit()
							.placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder_zt) holder).img_pic);
				}

				((ItemViewHolder_zt) holder).tv_title.setText(model_zhuanti.title);

				((ItemViewHolder_zt) holder).tv_summary.setText(model_zhuanti.summary);

				((ItemViewHolder_zt) holder).tv_username.setText(model_zhuanti.username);

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String todayDate = sdf.format(new Date());
				String show_time = "";
				if (todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))) {
					show_time = model_zhuanti.add_time.substring(11, 16);
				} else {
					// Topic cards from earlier days show only "MM/dd" (characters 5–10), with no
					// time.
					show_time = model_zhuanti.add_time.substring(5, 10);
				}
				((ItemViewHolder_zt) holder).tv_time.setText(show_time);

				((ItemViewHolder_zt) holder).tv_commont_cnt.setText(model_zhuanti.comment_cnt + "");

				((ItemViewHolder_zt) holder).tv_username.setTextColor(getResources().getColor(R.color.yinglilv_fu));

				// 如果是官方帐号，就不能关注了
				if (model_zhuanti.user_id == 19740) {
					((ItemViewHolder_zt) holder).img_operation.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zt) holder).img_operation.setVisibility(View.VISIBLE);
				}

				((ItemViewHolder_zt) holder).img_operation.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A null or empty token counts as logged out and leads to Activity_Login
						// with from=Activity_Main. The same rule guards every follow and user
						// action below.
						if (token != null && !token.equals("")) {

							// Mode 2 is passed when the author is already followed, and mode 1
							// otherwise.
							if (tempModel_zhuanti.is_followed == 1) {
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
										Activity_Main_1.this, Activity_Main_1.this, 2, tempModel_zhuanti.user_id,
										tempModel_zhuanti.id, 1, tempModel_zhuanti.is_closed);
								builder.setCannel(true);
								builder.create().show();
							} else {
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
										Activity_Main_1.this, Activity_Main_1.this, 1, tempModel_zhuanti.user_id,
										tempModel_zhuanti.id, 1, tempModel_zhuanti.is_closed);
								builder.setCannel(true);
								builder.create().show();
							}

						} else {
							// 没有登录跳到登录界面
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}

					}
				});

			} else if (holder instanceof ItemViewHolder) {
				// 正常动态
				final DongTaiInfo model = dongtaiInfoVec_wgzd.get(position);

				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);

				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);

				((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (token != null && !token.equals("")) {
							// The stored user_id defaults to 0. Tapping one's own avatar sends the
							// "gerenzhuye" broadcast instead of opening a page.
							if (model.user_id == sp.getInt("user_id", 0)) {
								Intent intent = new Intent();
								intent.setAction("com.jalvevik.dszuqiu.gerenzhuye");
								sendBroadcast(intent);
							} else if (model.user_id == 19740) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this, Activity_ZhuanTi_GuanFang.class);
								intent.putExtra("user_id", model.user_id);
								startActivity(intent);
							} else {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this, Activity_YongHuZhuYe.class);
								// This screen reads the key "userid", whereas
								// Activity_ZhuanTi_GuanFang above receives "user_id".
								intent.putExtra("userid", model.user_id);
								startActivity(intent);
							}
						} else {
							// 没有登录跳到登录界面
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}

					}

				});

				((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 编辑推荐
						if (model.new_editor == 1) {
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_ZhuanTi_Detail.class);
							intent.putExtra("dongtai_id", model.id);
							startActivity(intent);
						} else {
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_DongTaiDetail.class);
							intent.putExtra("dongtai_id", model.id);
							startActivity(intent);
						}

					}
				});

				((ItemViewHolder) holder).tv_username.setText(model.username);

				// 如果是联赛资讯的标签
				if (model.is_liansaizixun == 1) {
					((ItemViewHolder) holder).tv_bangdan.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources()
							.getColor(R.color.dongtai_league_bg));
					// choise_name selects the naming scheme (default 1): 1 uses standard_name, 2
					// uses name, 3 uses sb_name. Any other value leaves the text from the previous
					// bind on a recycled row.
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder) holder).tv_bangdan.setText("#" + model.leagueInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder) holder).tv_bangdan.setText("#" + model.leagueInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder) holder).tv_bangdan.setText("#" + model.leagueInfo.sb_name);
					}

					((ItemViewHolder) holder).tv_bangdan.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_LeagueZhuYe.class);
							if (sp.getInt("choise_name", 1) == 1) {
								intent.putExtra("league_name", model.leagueInfo.standard_name);
							} else if (sp.getInt("choise_name", 1) == 2) {
								intent.putExtra("league_name", model.leagueInfo.name);
							} else if (sp.getInt("choise_name", 1) == 3) {
								intent.putExtra("league_name", model.leagueInfo.sb_name);
							}
							intent.putExtra("league_id", model.leagueInfo.id);
							startActivity(intent);
						}
					});
				} else {
					((ItemViewHolder) holder).tv_bangdan.setText(MarketUtils.GetUserBangDan_All(model.bangdan_type,
							model.bangdan_order, model.bangdan_is_inplay));

					if (MarketUtils.GetUserBangDanType(model.bangdan_type)) {
						((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(
								R.color.yinglilv_zheng));
					} else {
						((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(
								R.color.raceview_lishi_blue));
					}
				}

				if (model.is_user_top == 1) {
					((ItemViewHolder) holder).img_is_top.setVisibility(View.VISIBLE);
				} else {
					((ItemViewHolder) holder).img_is_top.setVisibility(View.GONE);
				}

				// 比赛一栏
				if (model.sync_type.equals("race_comment")) {
					// Race-comment rows from earlier days show "MM/dd" only, because the match
					// state is appended after it.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new Date());
					String show_time = "";
					if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
						show_time = model.add_time.substring(11, 16);
					} else {
						show_time = model.add_time.substring(5, 10);
					}

					String race_status = "";
					String race_score = "";

					// race_status must have exactly two "-" parts, or no state is shown. The
					// second part "未", "半" or "全" maps to a fixed label. Otherwise the first part
					// picks the half: "F-35" gives "上半场35'" and "S-10" gives "下半场10'". Any other
					// first part leaves the state empty.
					String status[] = model.commentInfo.race_status.split("-");
					if (status.length == 2) {
						if (status[1].trim().equals("未")) {
							race_status = "赛前";
						} else if (status[1].trim().equals("半")) {
							race_status = "中场";
						} else if (status[1].trim().equals("全")) {
							race_status = "赛后";
						} else {
							if (status[0].trim().equals("F")) {
								race_status = "上半场" + status[1].trim() + "'";
							} else if (status[0].trim().equals("S")) {
								race_status = "下半场" + status[1].trim() + "'";
							}
						}
					}

					// race_score must split into exactly two parts on ",". For example, "2-1,5-3"
					// gives "比分2-1, 角球5-3".
					String score[] = model.commentInfo.race_score.split(",");
					if (score.length == 2) {
						race_score = "比分" + score[0] + ", 角球" + score[1];
					}

					// After the match ("赛后") only the state is shown and the score is dropped.
					// Otherwise, whichever of state and score is non-empty goes inside the
					// parentheses.
					if (race_status.equals("") && race_score.equals("")) {
						((ItemViewHolder) holder).tv_time.setText(show_time);
					} else if (race_status.equals("")) {
						((ItemViewHolder) holder).tv_time.setText(show_time + " (" + race_score + ")");
					} else if (race_status.equals("赛后")) {
						((ItemViewHolder) holder).tv_time.setText(show_time + " (" + race_status + ")");
					} else if (race_score.equals("")) {
						((ItemViewHolder) holder).tv_time.setText(show_time + " (" + race_status + ")");
					} else {
						((ItemViewHolder) holder).tv_time.setText(show_time + " (" + race_status + ", " + race_score
								+ ")");
					}

				}
				// 非比赛一栏
				else {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new Date());
					String show_time = "";
					if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
						show_time = model.add_time.substring(11, 16);
					} else {
						// Other rows from earlier days show "MM/dd HH:mm".
						show_time = model.add_time.substring(5, 16);
					}
					((ItemViewHolder) holder).tv_time.setText(show_time);
				}

				((ItemViewHolder) holder).tv_commont_cnt.setText(model.comment_cnt + "");

				((ItemViewHolder) holder).img_operation.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (token != null && !token.equals("")) {

							// The dialog mode is 3 for one's own post, 2 for a followed author,
							// and 1 otherwise. The own-post check comes first, so the followed
							// flag is ignored on one's own posts.
							if (model.user_id == sp.getInt("user_id", 0)) {
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
										Activity_Main_1.this, Activity_Main_1.this, 3, model.user_id, model.id, 1,
										model.is_closed);
								builder.setCannel(true);
								builder.create().show();
							} else if (model.is_followed == 1) {
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
										Activity_Main_1.this, Activity_Main_1.this, 2, model.user_id, model.id, 1,
										model.is_closed);
								builder.setCannel(true);
								builder.create().show();
							} else {
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
										Activity_Main_1.this, Activity_Main_1.this, 1, model.user_id, model.id, 1,
										model.is_closed);
								builder.setCannel(true);
								builder.create().show();
							}

						} else {
							// 没有登录跳到登录界面
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}

					}
				});

				// 同步比赛
				if (model.is_have_tongbu_race) {
					// status_num -1 hides the synced race. Unlike the cached views, this view is
					// rebuilt on every bind.
					if (model.diaryInfo_tongbu_race.status_num == -1) {
						((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
					} else {
						((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).layout_tongbu_race.removeAllViewsInLayout();
						View view = MarketUtils.DrawRaceView(Activity_Main_1.this, model.diaryInfo_tongbu_race,
								ScreenWidth);
						((ItemViewHolder) holder).layout_tongbu_race.addView(view);
					}
				} else {
					((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
				}

				// 如果是评论
				if (model.sync_type.equals("race_comment")) {
					((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_zhuanfapinglun.removeAllViewsInLayout();
					((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
					((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_content.setText(model.commentInfo.comment);

					// A view can have only one parent, so a cached view is detached before being
					// added here. removeAllViews also clears every other child of the row that
					// held it before.
					if (dongtaiHashMap_me.containsKey(model.id)) {
						View view = dongtaiHashMap_me.get(model.id);

						ViewGroup temp = (ViewGroup) view.getParent();
						if (temp != null) {
							temp.removeAllViews();
						}

						((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
					} else {
						View view = MarketUtils.DrawRaceView(Activity_Main_1.this, model.diaryInfo, ScreenWidth);
						((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);

						// Caching happens only after the first draw, so later binds of the same id
						// reuse this view and skip DrawRaceView.
						dongtaiHashMap_me.put(model.id, view);
					}

				}
				// 竞猜
				else if (model.sync_type.equals("jingcai")) {
					((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
					((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_zhuanfajingcai.removeAllViews();
					((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);

					// 竞猜理由
					if (model.jingcaiInfo.reason.equals("")) {
						((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
					} else {
						// The reason is shown only when non-empty and when can_view_jingcai is 1.
						if (model.jingcaiInfo.can_view_jingcai == 1) {
							((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(model.jingcaiInfo.reason));
						} else {
							((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
						}
					}

					if (dongtaiHashMap_me.containsKey(model.id)) {
						View view = dongtaiHashMap_me.get(model.id);

						ViewGroup temp = (ViewGroup) view.getParent();
						if (temp != null) {
							temp.removeAllViews();
						}

						((ItemViewHolder) holder).layout_zhuanfajingcai.addView(view);
					} else {
						// The wrapper holding the jingcai view and the race view is what gets
						// cached, so both are reused together.
						LinearLayout layout_jingcai = new LinearLayout(Activity_Main_1.this);
						layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_jingcai.setOrientation(LinearLayout.VERTICAL);

						View view_jingcaiInfo = MarketUtils.DrawJingCaiView(Activity_Main_1.this,
								model.jingcaiInfo);
						view_jingcaiInfo.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Free (shoufei_coin 0) or already viewable jingcai open the
								// detail screen directly. Otherwise a bound mobile number is
								// required before the payment prompt.
								if (model.jingcaiInfo.shoufei_coin == 0) {
									// 跳到竞猜详情
									Intent intent = new Intent();
									intent.setClass(Activity_Main_1.this, Activity_JingCaiDetail.class);
									if (sp.getInt("choise_name", 1) == 1) {
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.st_name);
									} else if (sp.getInt("choise_name", 1) == 2) {
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.name);
									} else if (sp.getInt("choise_name", 1) == 3) {
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.sb_name);
									}
									// race_time must be at least 16 characters, and only its first
									// 16 are passed.
									intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
									intent.putExtra("from", "canturn");

									Bundle bundle = new Bundle();
									bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
									intent.putExtras(bundle);

									startActivity(intent);
								} else if (model.jingcaiInfo.can_view_jingcai == 1) {
									// 跳到竞猜详情
									Intent intent = new Intent();
									intent.setClass(Activity_Main_1.this, Activity_JingCaiDetail.class);
									if (sp.getInt("choise_name", 1) == 1) {
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.st_name);
									} else if (sp.getInt("choise_name", 1) == 2) {
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.name);
									} else if (sp.getInt("choise_name", 1) == 3) {
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.sb_name);
									}
									intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
									intent.putExtra("from", "canturn");

									Bundle bundle = new Bundle();
									bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
									intent.putExtras(bundle);

									startActivity(intent);

								} else {
									if (sp.getString("mobile", "").equals("")) {
										// Accounts without a mobile number whose email contains
										// "@accounts.example" go to Activity_BindAccount_1. All
										// others go to Activity_BindPhone.
										if (sp.getString("email", "").indexOf("@accounts.example") >= 0) {
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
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
													intent.setClass(Activity_Main_1.this, Activity_BindAccount_1.class);
													intent.putExtra("type", 1);
													startActivity(intent);
													dialog.dismiss();
												}
											});
											builder.create().show();
										} else {
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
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
													intent.setClass(Activity_Main_1.this, Activity_BindPhone.class);
													intent.putExtra("type", 1);
													startActivity(intent);
													dialog.dismiss();
												}
											});
											builder.create().show();
										}

									} else {
										Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
										builder.setCannel(true);
										builder.setMessage("您需要支付" + model.jingcaiInfo.shoufei_coin + "球币");
										builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
										builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												// BuyJingCai runs only after the user confirms the
												// price shown in shoufei_coin.
												BuyJingCai(model);
												dialog.dismiss();
											}
										});
										builder.create().show();
									}

								}
							}
						});
						layout_jingcai.addView(view_jingcaiInfo);

						View view = MarketUtils.DrawRaceView(Activity_Main_1.this, model.diaryInfo, ScreenWidth);
						layout_jingcai.addView(view);

						((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);

						// The click listener above stays attached to the cached wrapper, so later
						// binds of this id keep the model from the first bind.
						dongtaiHashMap_me.put(model.id, layout_jingcai);
					}

				}
				// 其他
				else {
					if (model.title.equals("")) {
						((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
					} else {
						((ItemViewHolder) holder).tv_title.setVisibility(View.VISIBLE);

						((ItemViewHolder) holder).tv_title.setText(Html.fromHtml(model.title));
					}

					// Editor rows show the summary instead of the dongtai text.
					if (model.new_editor == 1) {
						((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
						String tempContent = model.summary;
						((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
					} else if (model.dongtai.equals("")) {
						((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
					} else {
						((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
						String tempContent = model.dongtai;
						// Every "@username" occurrence for each listed user is wrapped in a blue
						// font tag before FormatString and Html.fromHtml. Text without the mention
						// is left as is.
						if (model.at_userVec != null && model.at_userVec.size() > 0) {
							for (int i = 0; i < model.at_userVec.size(); i++) {
								FollowerInfo model_at = model.at_userVec.get(i);
								if (tempContent.indexOf("@" + model_at.username) >= 0) {
									tempContent = tempContent.replace("@" + model_at.username,
											"<font color='#1B91EA'>@" + model_at.username + "</font>");
								}
							}
						}

						((ItemViewHolder) holder).tv_content.setText(Html
								.fromHtml(MarketUtils.FormatString(tempContent)));
					}

					((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);

					if (model.pictureVec != null && model.pictureVec.size() > 0) {

						// A post with pictures but empty dongtai text is laid out by
						// SetPicture_DongTai into layout_tupian. A post with text shows only its
						// first picture's picture_f.
						if (model.dongtai.equals("")) { // 长图
							((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
							((ItemViewHolder) holder).layout_tupian.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).layout_tupian.removeAllViewsInLayout();
							MarketUtils.SetPicture_DongTai(ScreenWidth, model, Activity_Main_1.this,
									Activity_Main_1.this, model.pictureVec, ((ItemViewHolder) holder).layout_tupian);
						} else {
							((ItemViewHolder) holder).img_tupian.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
							String path = model.pictureVec.get(0).picture_f;
							Picasso.with(context).load(path).placeholder(R.drawable.zhuanti_default)
									.into(((ItemViewHolder) holder).img_tupian);
						}

					} else {
						((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
						((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
					}

				}

			}
		}
	}
}

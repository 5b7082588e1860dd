package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePanLuCount;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.Vector;

// Builds the list rows and the history pager for the race-record panel, and wires
// the filter buttons to reload data.
public class Activity_RaceInfo_New_1 extends ActivityBase implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	private RelativeLayout layout_shijianzhou;
	private TextView tv_chupan, tv_hc, tv_gc, tv_hr, tv_hy, tv_gr, tv_gy;
	private SharedPreferences sp;

	/**
	 * Rows of the history list. Adapter position p reads element p - 1.
	 */
	private Vector<DiaryInfo> panluHistoryVec_show;
	private PanLuDataAdapter panluAdapter;
	/**
	 * Filter state read by the header row. panlu_race_type is 1 or 2, panlu_type is 1 to 5, and
	 * panlu_race_count is 4, 6, 8 or 10. A click handler changes it, then the list is notified so
	 * the header redraws.
	 */
	private int index = 1;
	private int panlu_race_type = 1;
	private int panlu_type = 2;
	private int panlu_race_count = 6;

	private RaceViewInfo raceViewInfo;
	/**
	 * Page of the stats pager, from 0 to 2. It is kept here because the header gets a new
	 * PanLuAdapter on every bind, and this value restores the page.
	 */
	private int lishishuju_index = 0;
	/**
	 * Timeline views keyed by race id. They are drawn once and reattached when the row is rebound.
	 * The shown code never removes entries.
	 */
	private HashMap<Integer, View> panlu_hashmap = new HashMap<Integer, View>();
	/**
	 * Width passed to DrawTimeBase_2 when a timeline is first drawn.
	 */
	private int ScreenWidth;

	// panluAdapter代码

	public class PanLuDataAdapter extends BaseAdapter {
		private LayoutInflater _mInflater;
		private Context context;

		private myHolder_1 holder_1;
		private myHolder_2 holder_2;

		/**
		 * Binds two row kinds. Type 1 is a past-match row backed by panluHistoryVec_show. Type 2
		 * is the filter header with the three-page stats pager. The holder fields are shared and
		 * are reassigned on every call, so read them only inside the same call.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			int type = getItemViewType(position);
			if (convertView == null) {
				switch (type) {
				case 1:
					// Type 1 inflates item_panlu_2 and type 2 inflates item_panlu_1; the layout
					// names run opposite to the type numbers.
					convertView = _mInflater.inflate(R.layout.item_panlu_2,
							null);
					holder_1 = new myHolder_1();
					holder_1.layout_item = (LinearLayout) convertView
							.findViewById(R.id.layout_item);
					holder_1.tv_group = (TextView) convertView
							.findViewById(R.id.tv_group);
					holder_1.layout_leagueName = (RelativeLayout) convertView
							.findViewById(R.id.layout_leagueName);
					holder_1.tv_leagueName = (TextView) convertView
							.findViewById(R.id.tv_leagueName);
					holder_1.img_country = (ImageView) convertView
							.findViewById(R.id.img_country);
					holder_1.layout_stat = (LinearLayout) convertView
							.findViewById(R.id.layout_stat);
					holder_1.tv_status = (TextView) convertView
							.findViewById(R.id.tv_status);
					holder_1.tv_hg = (TextView) convertView
							.findViewById(R.id.tv_hg);
					holder_1.tv_gg = (TextView) convertView
							.findViewById(R.id.tv_gg);
					holder_1.tv_hc = (TextView) convertView
							.findViewById(R.id.tv_hc);
					holder_1.tv_gc = (TextView) convertView
							.findViewById(R.id.tv_gc);
					holder_1.img_stat = (ImageView) convertView
							.findViewById(R.id.img_stat);
					holder_1.tv_hn = (TextView) convertView
							.findViewById(R.id.tv_hn);
					holder_1.tv_hr = (TextView) convertView
							.findViewById(R.id.tv_hr);
					holder_1.tv_hy = (TextView) convertView
							.findViewById(R.id.tv_hy);
					holder_1.tv_gn = (TextView) convertView
							.findViewById(R.id.tv_gn);
					holder_1.tv_gr = (TextView) convertView
							.findViewById(R.id.tv_gr);
					holder_1.tv_gy = (TextView) convertView
							.findViewById(R.id.tv_gy);
					holder_1.tv_chupan = (TextView) convertView
							.findViewById(R.id.tv_chupan);
					holder_1.tv_time = (TextView) convertView
							.findViewById(R.id.tv_time);
					holder_1.layout_shijianzhou = (RelativeLayout) convertView
							.findViewById(R.id.layout_shijianzhou);
					holder_1.tv_hp = (TextView) convertView
							.findViewById(R.id.tv_hp);
					holder_1.tv_gp = (TextView) convertView
							.findViewById(R.id.tv_gp);
					holder_1.tv_comment_count = (TextView) convertView
							.findViewById(R.id.tv_comment_count);
					holder_1.tv_jingcai_type = (TextView) convertView
							.findViewById(R.id.tv_jingcai_type);
					convertView.setTag(holder_1);
					break;

				case 2:
					convertView = _mInflater.inflate(R.layout.item_panlu_1,
							null);
					holder_2 = new myHolder_2();
					holder_2.tv_panlu_race_type_quanbu = (TextView) convertView
							.findViewById(R.id.tv_panlu_race_type_quanbu);
					holder_2.tv_panlu_race_type_bensaishi = (TextView) convertView
							.findViewById(R.id.tv_panlu_race_type_bensaishi);
					holder_2.tv_panlu_race_count = (TextView) convertView
							.findViewById(R.id.tv_panlu_race_count);
					holder_2.tv_panlu_type_quanbu = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_quanbu);
					holder_2.tv_panlu_type_zhuke = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_zhuke);
					holder_2.tv_panlu_type_kezhu = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_kezhu);
					holder_2.tv_panlu_type_zhuzhu = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_zhuzhu);
					holder_2.tv_panlu_type_keke = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_keke);
					holder_2.viewpager_lishishuju = (ViewPager) convertView
							.findViewById(R.id.viewpager_lishishuju);
					convertView.setTag(holder_2);
					break;
				}
			} else {
				switch (type) {
				case 1:
					holder_1 = (myHolder_1) convertView.getTag();
					break;
				case 2:
					holder_2 = (myHolder_2) convertView.getTag();
					break;
				}
			}

			switch (type) {
			case 1:
				// The model index is offset by one, so position 1 reads element 0 and the first
				// position has no DiaryInfo. Removing the offset would shift every row and overrun
				// the last one.
				final DiaryInfo model = panluHistoryVec_show.get(position - 1);

				// When isGroupTag is set but neither is_host nor is_guest is set, tv_group keeps
				// the text and color from the row this view last showed.
				if (model.isGroupTag) {
					holder_1.tv_group.setVisibility(View.VISIBLE);
					if (model.is_host) {
						holder_1.tv_group.setText("主队");
						holder_1.tv_group.setBackgroundColor(getResources()
								.getColor(R.color.raceview_lishi_red));
					}
					if (model.is_guest) {
						holder_1.tv_group.setText("客队");
						holder_1.tv_group.setBackgroundColor(getResources()
								.getColor(R.color.raceview_lishi_blue));
					}
				} else {
					holder_1.tv_group.setVisibility(View.GONE);

				}

				if (!model.isTag) {
					holder_1.layout_leagueName.setVisibility(View.GONE);
				} else {
					holder_1.layout_leagueName.setVisibility(View.VISIBLE);
					// choise_name selects the name variant: 1 (the default) uses standard_name, 2
					// uses name, 3 uses sb_name. Any other value leaves the previous text of a
					// reused view. The same 1/2/3 mapping is repeated in both click handlers and
					// for the team names below.
					if (sp.getInt("choise_name", 1) == 1) {
						holder_1.tv_leagueName.setText(model.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						holder_1.tv_leagueName.setText(model.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						holder_1.tv_leagueName.setText(model.leaguesInfo.sb_name);
					}
					// The flag URL is built from country_id, e.g. id 12 gives
					// ".../country/m/12.png". The placeholder shows until Picasso has loaded the
					// image.
					String country_path = "http://img.example/country/m/"
							+ model.leaguesInfo.country_id + ".png";
					Picasso.with(context).load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(holder_1.img_country);
				}

				// Opens this same activity for the league and passes league_name and league_id.
				// The row click below uses the different keys raceid and leagueName, so the
				// receiving code must read both sets.
				holder_1.layout_leagueName
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								Intent intent = new Intent();
								intent.setClass(Activity_RaceInfo_New_1.this,
										Activity_RaceInfo_New_1.class);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("league_name", model.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("league_name", model.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("league_name", model.leaguesInfo.sb_name);
								}
								intent.putExtra("league_id", model.leaguesInfo.id);
								startActivity(intent);
							}
						});

				holder_1.layout_item.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", model.id);
						if (sp.getInt("choise_name",1) == 1){
							intent.putExtra("leagueName", model.leaguesInfo.standard_name);
						} else if (sp.getInt("choise_name",1) == 2){
							intent.putExtra("leagueName", model.leaguesInfo.name);
						} else if (sp.getInt("choise_name",1) == 3){
							intent.putExtra("leagueName", model.leaguesInfo.sb_name);
						}
						startActivity(intent);
					}
				});

				// The comment count is always hidden in this list.
				holder_1.tv_comment_count.setVisibility(View.GONE);
				String jingcai_type = MarketUtils.FormatJingCaiType(
						model.jc_c, model.bd_c, model.zc_c, 0);
				// An empty string from FormatJingCaiType means no badge, so the view is hidden
				// rather than shown blank.
				if (jingcai_type.equals("")) {
					holder_1.tv_jingcai_type.setVisibility(View.GONE);
				} else {
					holder_1.tv_jingcai_type.setVisibility(View.VISIBLE);
					holder_1.tv_jingcai_type.setText(jingcai_type);
				}

				holder_1.tv_status.setText(model.status);
				// The "" + int concatenation makes a String. Passing a bare int to setText would
				// be treated as a string resource id.
				holder_1.tv_hg.setText("" + model.race_end.host_goal);
				holder_1.tv_gg.setText("" + model.race_end.guest_goal);

				holder_1.tv_hc.setText("" + model.race_end.host_corner);
				holder_1.tv_gc.setText("" + model.race_end.guest_corner);

				if (sp.getInt("choise_name", 1) == 1) {
					holder_1.tv_hn
							.setText(MarketUtils.InterceptString(
									model.hostTeam.st_name, model.host_pm,
									model.race_end.host_redcard,
									model.race_end.host_yellowcard));
					holder_1.tv_gn
							.setText(MarketUtils.InterceptString(
									model.guestTeam.st_name, model.guest_pm,
									model.race_end.guest_redcard,
									model.race_end.guest_yellowcard));
					// tv_gn's tag carries the league name in the variant picked by choise_name.
					holder_1.tv_gn.setTag(model.leaguesInfo.standard_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					holder_1.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name, model.host_pm, model.race_end.host_redcard,
							model.race_end.host_yellowcard));
					holder_1.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name, model.guest_pm, model.race_end.guest_redcard,
							model.race_end.guest_yellowcard));
					holder_1.tv_gn.setTag(model.leaguesInfo.name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					holder_1.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name, model.host_pm, model.race_end.host_redcard,
							model.race_end.host_yellowcard));
					holder_1.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name, model.guest_pm, model.race_end.guest_redcard,
							model.race_end.guest_yellowcard));
					holder_1.tv_gn.setTag(model.leaguesInfo.sb_name);
				}

				// tv_hn:
				if (model.host_id == raceViewInfo.hostTeamInfo.id
						|| model.host_id == raceViewInfo.hostTeamInfo.alias_id) {
					holder_1.tv_hn.setTextColor(getResources().getColor(
							R.color.yinglilv_zheng));
				} else if (model.host_id == raceViewInfo.guestTeamInfo.id
						|| model.host_id == raceViewInfo.guestTeamInfo.alias_id) {
					holder_1.tv_hn.setTextColor(getResources().getColor(
							R.color.raceview_lishi_blue));
				} else {
					holder_1.tv_hn.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
				}
				// tv_gn:
				if (model.guest_id == raceViewInfo.hostTeamInfo.id) {
					holder_1.tv_gn.setTextColor(getResources().getColor(
							R.color.yinglilv_zheng));
				} else if (model.guest_id == raceViewInfo.guestTeamInfo.id) {
					holder_1.tv_gn.setTextColor(getResources().getColor(
							R.color.raceview_lishi_blue));
				} else {
					holder_1.tv_gn.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
				}

				// Ranks show only when both are positive, so a rank of 0 on either side hides both
				// brackets.
				if (model.host_pm > 0 && model.guest_pm > 0) {
					holder_1.tv_hp.setVisibility(View.VISIBLE);
					holder_1.tv_gp.setVisibility(View.VISIBLE);
					holder_1.tv_hp.setText("[" + model.host_pm + "]");
					holder_1.tv_gp.setText("[" + model.guest_pm + "]");
				} else {
					holder_1.tv_hp.setVisibility(View.GONE);
					holder_1.tv_gp.setVisibility(View.GONE);
				}

				if (model.race_end.host_yellowcard > 0) {
					holder_1.tv_hy.setVisibility(View.VISIBLE);
					holder_1.tv_hy.setText(""
							+ model.race_end.host_yellowcard);
				} else {
					holder_1.tv_hy.setVisibility(View.GONE);
				}
				if (model.race_end.host_redcard > 0) {
					holder_1.tv_hr.setVisibility(View.VISIBLE);
					holder_1.tv_hr.setText("" + model.race_end.host_redcard);
				} else {
					holder_1.tv_hr.setVisibility(View.GONE);
				}

				if (model.race_end.guest_yellowcard > 0) {
					holder_1.tv_gy.setVisibility(View.VISIBLE);
					holder_1.tv_gy.setText(""
							+ model.race_end.guest_yellowcard);
				} else {
					holder_1.tv_gy.setVisibility(View.GONE);
				}
				if (model.race_end.guest_redcard > 0) {
					holder_1.tv_gr.setVisibility(View.VISIBLE);
					holder_1.tv_gr.setText(""
							+ model.race_end.guest_redcard);
				} else {
					holder_1.tv_gr.setVisibility(View.GONE);
				}
				// race_time must be at least 16 characters, or substring throws. For example,
				// "2019-03-02 19:30:00" becomes "2019-03-02 19:30".
				holder_1.tv_time.setText(model.race_time.substring(0, 16));
				// The asian handicap uses JiSuanPankou_1, while the total and corner lines use
				// JiSuanPankou.
				holder_1.tv_chupan.setText("初： "
						+ MarketUtils.JiSuanPankou_1(model.rangfen_handicap)
						+ "/"
						+ MarketUtils.JiSuanPankou(model.daxiao_handicap) + "/"
						+ MarketUtils.JiSuanPankou(model.corner_handicap));

				// The result icon is looked up by the team's id first, then by alias_id when that
				// gives 0. When neither is_host nor is_guest is set, img_stat keeps the icon of
				// the reused view.
				if (model.is_host) {
					int imageresource = GetRaceResultByDiaryInfo_PanLu(
							raceViewInfo.hostTeamInfo.id, model);
					if (imageresource == 0) {
						imageresource = GetRaceResultByDiaryInfo_PanLu(
								raceViewInfo.hostTeamInfo.alias_id, model);
					}
					holder_1.img_stat.setImageResource(imageresource);
				} else if (model.is_guest) {
					int imageresource = GetRaceResultByDiaryInfo_PanLu(
							raceViewInfo.guestTeamInfo.id, model);
					if (imageresource == 0) {
						imageresource = GetRaceResultByDiaryInfo_PanLu(
								raceViewInfo.guestTeamInfo.alias_id, model);
					}
					holder_1.img_stat.setImageResource(imageresource);
				}

				// reuse the cached timeline view for this race, or draw and cache a new one
				holder_1.layout_shijianzhou.removeAllViewsInLayout();
				// A View can have only one parent, and adding one that still has a parent throws
				// IllegalStateException. The cached timeline is therefore detached from the row
				// that last showed it, whose timeline layout holds just that view.
				if (panlu_hashmap.containsKey(model.id)) {
					View view = panlu_hashmap.get(model.id);
					ViewGroup temp = (ViewGroup) view.getParent();
					if (temp != null) {
						temp.removeAllViews();
					}
					holder_1.layout_shijianzhou.addView(view);
				} else {
					View view = MarketUtils.DrawTimeBase_2(context,
							model.eventsgraphInfo, ScreenWidth);
					holder_1.layout_shijianzhou.addView(view);
					// Cached only after it is added, keyed by race id, so a later row with the
					// same id reuses this view.
					panlu_hashmap.put(model.id, view);
				}

				break;

			case 2:
				// These views are not in myHolder_2. They are looked up on every bind and captured
				// as finals by the page listener below.
				TextView tv_panlu_tishi = (TextView) convertView.findViewById(R.id.tv_panlu_tishi);
				final ImageView img_panlu_dian_1 = (ImageView) convertView.findViewById(R.id.img_panlu_dian_1);
				final ImageView img_panlu_dian_2 = (ImageView) convertView.findViewById(R.id.img_panlu_dian_2);
				final ImageView img_panlu_dian_3 = (ImageView) convertView.findViewById(R.id.img_panlu_dian_3);

				if (panlu_race_type == 1) {
					holder_2.tv_panlu_race_type_quanbu.setTextColor(getResources().getColor(R.color.bottom_color_on));
					holder_2.tv_panlu_race_type_bensaishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
				} else if (panlu_race_type == 2) {
					holder_2.tv_panlu_race_type_quanbu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_race_type_bensaishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
				}

				// Exactly one of the five location buttons is highlighted, with the click
				// background and white text. Values outside 1 to 5 leave the reused view's
				// styling.
				if (panlu_type == 1) {
					holder_2.tv_panlu_type_quanbu.setBackgroundResource(R.drawable.panlu_btn_click);
					holder_2.tv_panlu_type_zhuke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_kezhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuzhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_keke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_quanbu.setTextColor(getResources().getColor(R.color.white));
					holder_2.tv_panlu_type_zhuke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_kezhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuzhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_keke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
				} else if (panlu_type == 2) {
					holder_2.tv_panlu_type_quanbu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuke.setBackgroundResource(R.drawable.panlu_btn_click);
					holder_2.tv_panlu_type_kezhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuzhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_keke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_quanbu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuke.setTextColor(getResources().getColor(R.color.white));
					holder_2.tv_panlu_type_kezhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuzhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_keke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
				} else if (panlu_type == 3) {
					holder_2.tv_panlu_type_quanbu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_kezhu.setBackgroundResource(R.drawable.panlu_btn_click);
					holder_2.tv_panlu_type_zhuzhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_keke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_quanbu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_kezhu.setTextColor(getResources().getColor(R.color.white));
					holder_2.tv_panlu_type_zhuzhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_keke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
				} else if (panlu_type == 4) {
					holder_2.tv_panlu_type_quanbu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_kezhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuzhu.setBackgroundResource(R.drawable.panlu_btn_click);
					holder_2.tv_panlu_type_keke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_quanbu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_kezhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuzhu.setTextColor(getResources().getColor(R.color.white));
					holder_2.tv_panlu_type_keke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
				} else if (panlu_type == 5) {
					holder_2.tv_panlu_type_quanbu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_kezhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuzhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_keke.setBackgroundResource(R.drawable.panlu_btn_click);
					holder_2.tv_panlu_type_quanbu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_kezhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuzhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_keke.setTextColor(getResources().getColor(R.color.white));
				}

				// Counts other than 4, 6, 8 and 10 leave the previous label in place.
				if (panlu_race_count == 6) {
					holder_2.tv_panlu_race_count.setText("最近6场");
				} else if (panlu_race_count == 8) {
					holder_2.tv_panlu_race_count.setText("最近8场");
				} else if (panlu_race_count == 10) {
					holder_2.tv_panlu_race_count.setText("最近10场");
				} else if (panlu_race_count == 4) {
					holder_2.tv_panlu_race_count.setText("最近4场");
				}

				// size the pager to the measured height of one data page
				int w = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int h = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				View view = LayoutInflater.from(
						Activity_RaceInfo_New_1.this).inflate(
						R.layout.item_panlu_data, null);
				view.measure(w, h);
				int height = view.getMeasuredHeight();

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, height);
				holder_2.viewpager_lishishuju.setLayoutParams(params);
				// A new adapter is set on every bind, which resets the pager to page 0, so the
				// saved page is restored right after.
				holder_2.viewpager_lishishuju
						.setAdapter(new PanLuAdapter());
				holder_2.viewpager_lishishuju.setCurrentItem(lishishuju_index);
				holder_2.viewpager_lishishuju
						.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
							// Pages 0 to 2 match PanLuAdapter.getCount. Each page moves the active
							// dot, swaps the explanation text and saves the page so the next
							// rebind opens on it.
							public void onPageSelected(int index) {
								if (index == 0) {
									lishishuju_index = 0;
									img_panlu_dian_1
											.setImageResource(R.drawable.panlu_dian_1);
									img_panlu_dian_2
											.setImageResource(R.drawable.panlu_dian_2);
									img_panlu_dian_3
											.setImageResource(R.drawable.panlu_dian_2);
									tv_panlu_tishi
											.setText("均值：主队主场单队场均数据+客队客场单队场均数据");
								} else if (index == 1) {
									lishishuju_index = 1;
									img_panlu_dian_1
											.setImageResource(R.drawable.panlu_dian_2);
									img_panlu_dian_2
											.setImageResource(R.drawable.panlu_dian_1);
									img_panlu_dian_3
											.setImageResource(R.drawable.panlu_dian_2);
									tv_panlu_tishi
											.setText("净胜球：本队进球均值 – 失球均值");
								} else if (index == 2) {
									lishishuju_index = 2;
									img_panlu_dian_1
											.setImageResource(R.drawable.panlu_dian_2);
									img_panlu_dian_2
											.setImageResource(R.drawable.panlu_dian_2);
									img_panlu_dian_3
											.setImageResource(R.drawable.panlu_dian_1);
									tv_panlu_tishi
											.setText("净胜角：本队得角均值 – 失角均值");
								}
							}

							@Override
							public void onPageScrolled(int arg0, float arg1,
													   int arg2) {
							}

							@Override
							public void onPageScrollStateChanged(int arg0) {
							}
						});

				holder_2.tv_panlu_race_type_quanbu
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Tapping the filter that is already selected does nothing.
								// Otherwise the state is set first, both reloads run, and
								// notifyDataSetChanged comes last so the rebind reads the new data
								// and highlight. The same pattern is used by the six handlers
								// below.
								if (panlu_race_type != 1) {
									panlu_race_type = 1;
									GetPanLuRaceByChoiseType();
									GetDataByPanLuHistory();
									panluAdapter.notifyDataSetChanged();
								}
							}
						});

				holder_2.tv_panlu_race_type_bensaishi
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (panlu_race_type != 2) {
									panlu_race_type = 2;
									GetPanLuRaceByChoiseType();
									GetDataByPanLuHistory();
									panluAdapter.notifyDataSetChanged();
								}
							}
						});

				holder_2.tv_panlu_type_quanbu
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (panlu_type != 1) {
									panlu_type = 1;
									GetPanLuRaceByChoiseType();
									GetDataByPanLuHistory();
									panluAdapter.notifyDataSetChanged();
								}
							}
						});
				holder_2.tv_panlu_type_zhuke
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (panlu_type != 2) {
									panlu_type = 2;
									GetPanLuRaceByChoiseType();
									GetDataByPanLuHistory();
									panluAdapter.notifyDataSetChanged();
								}
							}
						});
				holder_2.tv_panlu_type_kezhu
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (panlu_type != 3) {
									panlu_type = 3;
									GetPanLuRaceByChoiseType();
									GetDataByPanLuHistory();
									panluAdapter.notifyDataSetChanged();
								}
							}
						});
				holder_2.tv_panlu_type_zhuzhu
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (panlu_type != 4) {
									panlu_type = 4;
									GetPanLuRaceByChoiseType();
									GetDataByPanLuHistory();
									panluAdapter.notifyDataSetChanged();
								}
							}
						});
				holder_2.tv_panlu_type_keke
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (panlu_type != 5) {
									panlu_type = 5;
									GetPanLuRaceByChoiseType();
									GetDataByPanLuHistory();
									panluAdapter.notifyDataSetChanged();
								}
							}
						});

				holder_2.tv_panlu_race_count
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								// The dialog starts from the current count. The activity is passed
								// twice, in both constructor roles.
								Dialog_ChoisePanLuCount.Builder builder_panlu = new Dialog_ChoisePanLuCount.Builder(
										Activity_RaceInfo_New_1.this,
										Activity_RaceInfo_New_1.this,
										panlu_race_count);
								// Lets the dialog be cancelled, leaving panlu_race_count
								// unchanged.
								builder_panlu.setCannel(true);
								builder_panlu.create().show();
							}
						});

				break;
			}
			return convertView;
		}

		public class myHolder_1 {
			public LinearLayout layout_item, layout_stat;
			public RelativeLayout layout_leagueName, layout_shijianzhou;
			public TextView tv_group, tv_leagueName, tv_status, tv_hg, tv_gg,
					tv_hc, tv_gc, tv_hn, tv_hr, tv_hy, tv_gn, tv_gr, tv_gy,
					tv_chupan, tv_time, tv_hp, tv_gp, tv_comment_count,
					tv_jingcai_type;
			public ImageView img_country, img_stat;
		}

		public class myHolder_2 {
			public TextView tv_panlu_race_type_quanbu,
					tv_panlu_race_type_bensaishi, tv_panlu_race_count,
					tv_panlu_type_quanbu, tv_panlu_type_zhuke,
					tv_panlu_type_kezhu, tv_panlu_type_zhuzhu,
					tv_panlu_type_keke;
			public ViewPager viewpager_lishishuju;
		}

	}

	/**
	 * The stats pager always has three pages. The page listener's indexes 0 to 2 rely on this
	 * count.
	 */
	public class PanLuAdapter extends PagerAdapter {
		private LayoutInflater _mInflater = LayoutInflater
				.from(Activity_RaceInfo_New_1.this);
		private myHolder holder = new myHolder();

		@Override
		public int getCount() {
			return 3;
		}

	}

}

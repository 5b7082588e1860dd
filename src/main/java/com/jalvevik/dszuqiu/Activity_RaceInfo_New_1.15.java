package com.jalvevik.dszuqiu;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.jalvevik.dszuqiu.model.CornerSPInfo;
import com.jalvevik.dszuqiu.model.DaXiaoSPInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.EventsgraphInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.RangFenSPInfo;
import com.jalvevik.dszuqiu.model.SPFBetSPInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

/**
 * Match detail screen. It draws the match timeline and works out trend and result markers for the
 * odds and match-history lists.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private SharedPreferences sp;
	
	private RaceViewInfo raceViewInfo;
	private RelativeLayout layout_all, layout_shijianzhou;

	/**
	 * Selects the list initData tags: 1 spfBetSPVec, 2 rangfenSPVec, 3 daxiaoSPVec, 4 cornerSPVec.
	 */
	private int index_siheyi = 1;//四合一类型
	/**
	 * With 2, initData reads the half_ lists, which have no case for index_siheyi 1, so nothing is
	 * tagged then.
	 */
	private int siheyi_banquan = 1;//1全场、2半场
	
	/**
	 * Compares the current market with the opening one: 1 rising, -1 falling, 0 line changed, 100
	 * flat. Types 1/3/5 read the half-time hrf/hdx/hcb, types 2/4/6 the full-time ones, and 7 the
	 * full-time spf_win. Any other type also returns 100.
	 */
	private int GetTrend(int type) {
		int result = 100;
		if (type == 1) {//盘口数据异动
			if (raceViewInfo.panKouInfo_half.hrf.equals("-")
					|| raceViewInfo.panKouInfo_half_first.hrf.equals("-")) {
				// A "-" on either side means no market. It yields 100, the same code as flat, so
				// callers cannot tell the two apart.
				result = 100;
			} else if (!MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half.hrf).equals(
					MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half_first.hrf))) {
				// 盘口与初盘不一致无法判断
				result = 0;
			} else if (raceViewInfo.panKouInfo_half.hrfsp > raceViewInfo.panKouInfo_half_first.hrfsp) {
				// 走升
				result = 1;
			} else if (raceViewInfo.panKouInfo_half.hrfsp == raceViewInfo.panKouInfo_half_first.hrfsp) {
				// 走平
				result = 100;
			} else {
				// 走降
				result = -1;
			}
		} else if (type == 2) {
			if (raceViewInfo.panKouInfo_full.hrf.equals("-")
					|| raceViewInfo.panKouInfo_full_first.hrf.equals("-")) {
				result = 100;
			} else if (!MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hrf).equals(
					MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full_first.hrf))) {
				// 盘口与初盘不一致无法判断
				result = 0;
			} else if (raceViewInfo.panKouInfo_full.hrfsp > raceViewInfo.panKouInfo_full_first.hrfsp) {
				// 走升
				result = 1;
			} else if (raceViewInfo.panKouInfo_full.hrfsp == raceViewInfo.panKouInfo_full_first.hrfsp) {
				// 走平
				result = 100;
			} else {
				// 走降
				result = -1;
			}
		} else if (type == 3) {
			if (raceViewInfo.panKouInfo_half.hdx.equals("-")
					|| raceViewInfo.panKouInfo_half_first.hdx.equals("-")) {
				result = 100;
			} else if (!MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half.hdx).equals(
					MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half_first.hdx))) {
				// 盘口与初盘不一致无法判断
				result = 0;
			} else if (raceViewInfo.panKouInfo_half.hdxsp > raceViewInfo.panKouInfo_half_first.hdxsp) {
				// 走升
				result = 1;
			} else if (raceViewInfo.panKouInfo_half.hdxsp == raceViewInfo.panKouInfo_half_first.hdxsp) {
				// 走平
				result = 100;
			} else {
				// 走降
				result = -1;
			}
		} else if (type == 4) {
			if (raceViewInfo.panKouInfo_full.hdx.equals("-")
					|| raceViewInfo.panKouInfo_full_first.hdx.equals("-")) {
				result = 100;
			} else if (!MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hdx).equals(
					MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full_first.hdx))) {
				// 盘口与初盘不一致无法判断
				result = 0;
			} else if (raceViewInfo.panKouInfo_full.hdxsp > raceViewInfo.panKouInfo_full_first.hdxsp) {
				// 走升
				result = 1;
			} else if (raceViewInfo.panKouInfo_full.hdxsp == raceViewInfo.panKouInfo_full_first.hdxsp) {
				// 走平
				result = 100;
			} else {
				// 走降
				result = -1;
			}
		} else if (type == 5) {
			if (raceViewInfo.panKouInfo_half.hcb.equals("-")
					|| raceViewInfo.panKouInfo_half_first.hcb.equals("-")) {
				result = 100;
			} else if (!MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half.hcb).equals(
					MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half_first.hcb))) {
				// 盘口与初盘不一致无法判断
				result = 0;
			} else if (raceViewInfo.panKouInfo_half.hcbsp > raceViewInfo.panKouInfo_half_first.hcbsp) {
				// 走升
				result = 1;
			} else if (raceViewInfo.panKouInfo_half.hcbsp == raceViewInfo.panKouInfo_half_first.hcbsp) {
				// 走平
				result = 100;
			} else {
				// 走降
				result = -1;
			}
		} else if (type == 6) {
			if (raceViewInfo.panKouInfo_full.hcb.equals("-")
					|| raceViewInfo.panKouInfo_full_first.hcb.equals("-")) {
				result = 100;
			} else if (!MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hcb).equals(
					MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full_first.hcb))) {
				// 盘口与初盘不一致无法判断
				result = 0;
			} else if (raceViewInfo.panKouInfo_full.hcbsp > raceViewInfo.panKouInfo_full_first.hcbsp) {
				// 走升
				result = 1;
			} else if (raceViewInfo.panKouInfo_full.hcbsp == raceViewInfo.panKouInfo_full_first.hcbsp) {
				// 走平
				result = 100;
			} else {
				// 走降
				result = -1;
			}
		} else if (type == 7) {
			// Type 7 has no "-" or line check and compares spf_win directly.
			if (raceViewInfo.panKouInfo_full.spf_win > raceViewInfo.panKouInfo_full_first.spf_win) {
				result = 1;
			} else if (raceViewInfo.panKouInfo_full.spf_win == raceViewInfo.panKouInfo_full_first.spf_win) {
				result = 100;
			} else {
				result = -1;
			}
		}

		return result;
	}

	/**
	 * Returns the win/draw/lose drawable for the match seen from teamId's side. It returns 0 when
	 * teamId is neither host_id nor guest_id.
	 */
	private int GetRaceResultByDiaryInfo(int teamId, DiaryInfo info) {
		int result = 0;
		if (teamId == info.host_id) {
			if (info.race_end.host_goal > info.race_end.guest_goal) {
				// 胜利
				result = R.drawable.win;
			} else if (info.race_end.host_goal == info.race_end.guest_goal) {
				// 平局
				result = R.drawable.fie;
			} else if (info.race_end.host_goal < info.race_end.guest_goal) {
				// 失败
				result = R.drawable.lose;
			}
		} else if (teamId == info.guest_id) {
			// The guest side reads the same score the other way round: a host lead is a loss here.
			if (info.race_end.host_goal > info.race_end.guest_goal) {
				// 失败
				result = R.drawable.lose;
			} else if (info.race_end.host_goal == info.race_end.guest_goal) {
				// 平局
				result = R.drawable.fie;
			} else if (info.race_end.host_goal < info.race_end.guest_goal) {
				// 胜利
				result = R.drawable.win;
			}
		}
		return result;
	}

	/**
	 * Same rule as GetRaceResultByDiaryInfo, but returns the panlu_ drawables.
	 */
	private int GetRaceResultByDiaryInfo_PanLu(int teamId, DiaryInfo info) {
		int result = 0;
		if (teamId == info.host_id) {
			if (info.race_end.host_goal > info.race_end.guest_goal) {
				// 胜利
				result = R.drawable.panlu_win;
			} else if (info.race_end.host_goal == info.race_end.guest_goal) {
				// 和局
				result = R.drawable.panlu_draw;
			} else if (info.race_end.host_goal < info.race_end.guest_goal) {
				// 失败
				result = R.drawable.panlu_lose;
			}
		} else if (teamId == info.guest_id) {
			if (info.race_end.host_goal > info.race_end.guest_goal) {
				// 失败
				result = R.drawable.panlu_lose;
			} else if (info.race_end.host_goal == info.race_end.guest_goal) {
				// 和局
				result = R.drawable.panlu_draw;
			} else if (info.race_end.host_goal < info.race_end.guest_goal) {
				// 胜利
				result = R.drawable.panlu_win;
			}
		}
		return result;
	}

	/**
	 * Builds the timeline. The played-time bar, ticks and half marker go into layout_all, and
	 * event icons go into layout_shijianzhou, shifted right by a 10dp margin.
	 */
	private void ShowRaceTimeBase(EventsgraphInfo eventsgraphInfo) {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int ScreenWidth = wm.getDefaultDisplay().getWidth();

		// 10dp of margin is taken off each side.
		int allWidth = ScreenWidth - MarketUtils.dip2px(this, 10) * 2;
		int halfWidth = allWidth / 2;
		RelativeLayout.LayoutParams Params1 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// 背景色
		ImageView img_bg = new ImageView(this);
		
		// The bar covers the played share of ml. With status 45, ml 90 and allWidth 1000, it is
		// 500px wide.
		double tempW = DoubleUtils.div(eventsgraphInfo.status, eventsgraphInfo.ml) * allWidth;
		mParams = new RelativeLayout.LayoutParams((int) tempW, ViewGroup.LayoutParams.MATCH_PARENT);
		img_bg.setLayoutParams(mParams);
		img_bg.setBackgroundResource(R.drawable.timebase_bg);
		layout_all.addView(img_bg);
		

		// 线
		int tempcount = raceViewInfo.eventsgraphInfo.ml / 5;
		for (int i = 1; i < tempcount; i++) {
			// Odd ticks start 8dp down and even ticks 5dp down, so even ticks are the longer
			// marks.
			if (i % 2 == 1) {
				View view_line = new View(this);
				RelativeLayout.LayoutParams mParams2 = new RelativeLayout.LayoutParams(
						1, ViewGroup.LayoutParams.MATCH_PARENT);
				double tempLeft = DoubleUtils.div(i, tempcount) * allWidth;
				mParams2.setMargins((int) tempLeft, MarketUtils.dip2px(this, 8), 0, 0);
				view_line.setBackgroundColor(Color.BLACK);
				view_line.setLayoutParams(mParams2);
				layout_all.addView(view_line);
			} else {
				View view_line = new View(this);
				RelativeLayout.LayoutParams mParams2 = new RelativeLayout.LayoutParams(
						1, ViewGroup.LayoutParams.MATCH_PARENT);
				double tempLeft = DoubleUtils.div(i, tempcount) * allWidth;
				mParams2.setMargins((int) tempLeft, MarketUtils.dip2px(this, 5), 0, 0);
				view_line.setBackgroundColor(Color.BLACK);
				view_line.setLayoutParams(mParams2);
				layout_all.addView(view_line);
			}
		}

		// 半场线
		ImageView img_half = new ImageView(this);
		RelativeLayout.LayoutParams Params_half = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, MarketUtils.dip2px(this, 20));
		img_half.setImageResource(R.drawable.half);
		img_half.setLayoutParams(Params_half);

		// The view must be measured before layout, because getMeasuredWidth is 0 until then. That
		// width is used to centre the marker on halfWidth.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		img_half.measure(w, h);

		Params_half.setMargins(halfWidth - img_half.getMeasuredWidth() / 2, 0,
				0, 0);
		img_half.setLayoutParams(Params_half);
		layout_all.addView(img_half);

		// Corner events get an icon only when this preference is on. Otherwise their ImageView is
		// still added, but with no image.
		boolean xianshi_jiaoqiu = sp.getBoolean("xianshi_jiaoqiu", false);

		int left = 0;
		for (int i = 0; i < eventsgraphInfo.eventsInfoVec.size(); i++) {
			EventsInfo model = eventsgraphInfo.eventsInfoVec.get(i);
			// 事件图标
			ImageView img_events = new ImageView(this);
			RelativeLayout.LayoutParams Params2 = new RelativeLayout.LayoutParams(
					MarketUtils.dip2px(this, 14.5f), MarketUtils.dip2px(this, 14.5f));

			// A type not listed here, or a corner type while the setting is off, leaves the
			// ImageView empty. It still takes a slot and updates left.
			if (model.type.equals("g")) {
				img_events.setImageResource(R.drawable.timebase_goal_d);// 独进
			} else if (model.type.equals("hg")) {
				img_events.setImageResource(R.drawable.timebase_goal_h);// 主进
			} else if (model.type.equals("gg")) {
				img_events.setImageResource(R.drawable.timebase_goal_g);// 客进
			} else if (model.type.equals("rc") || model.type.equals("hrc")
					|| model.type.equals("grc")) {
				img_events.setImageResource(R.drawable.timebase_red);// 单主客红卡
			} else if (model.type.equals("mp")) {
				img_events.setImageResource(R.drawable.timebase_penaltyfail_d);// 单独罚失一球
			} else if (model.type.equals("hmp")) {
				img_events.setImageResource(R.drawable.timebase_penaltyfail_h);// 主罚失一球
			} else if (model.type.equals("gmp")) {
				img_events.setImageResource(R.drawable.timebase_penaltyfail_g);// 客罚失一球
			} else if (model.type.equals("gcgc")) {
				img_events.setImageResource(R.drawable.timebase_golacancel_d);// 进球被取消数据
			} else if (model.type.equals("hgc")) {
				img_events.setImageResource(R.drawable.timebase_golacancel_h);// 进球被取消数据
			} else if (model.type.equals("ggc")) {
				img_events.setImageResource(R.drawable.timebase_golacancel_g);// 进球被取消数据
			} else if (model.type.equals("p")) {
				img_events.setImageResource(R.drawable.timebase_penalty_d);// 独立点球得一球
			} else if (model.type.equals("hp")) {
				img_events.setImageResource(R.drawable.timebase_penalty_h);// 主点球得一球
			} else if (model.type.equals("gp")) {
				img_events.setImageResource(R.drawable.timebase_penalty_g);// 客点球得一球
			} else if (model.type.equals("hw")) {
				img_events.setImageResource(R.drawable.timebase_wulong_h);// 主队乌龙
			} else if (model.type.equals("gw")) {
				img_events.setImageResource(R.drawable.timebase_wulong_g);// 客队乌龙
			}

			if (xianshi_jiaoqiu) {
				if (model.type.equals("c")) {
					// "c" uses the host corner icon, the same as "hc".
					img_events.setImageResource(R.drawable.timebase_corner_h);// 独立角球
				} else if (model.type.equals("hc")) {
					img_events.setImageResource(R.drawable.timebase_corner_h);// 主角球
				} else if (model.type.equals("gc")) {
					img_events.setImageResource(R.drawable.timebase_corner_g);// 客角球
				}
			}

			w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			// UNSPECIFIED measuring gives the icon's own width. That width is subtracted halfway
			// below so the icon centres on its minute.
			img_events.measure(w, h);

			int tempLeft;
			
			// Events at or past ml are pinned to the right end instead of running off the bar.
			if (model.status >= eventsgraphInfo.ml) {
				//超出比赛时长的事件放在末端
				tempLeft = MarketUtils.dip2px(this, 10) + allWidth - img_events.getMeasuredWidth() / 2;
			 } else {
				// With status 45, ml 90, allWidth 1000, 10dp = 30px and an icon 40px wide: 500 +
				// 30 - 20 = 510.
				tempLeft = (int) (DoubleUtils.div(model.status, eventsgraphInfo.ml) * allWidth + MarketUtils.dip2px(this, 10) - img_events.getMeasuredWidth() / 2);
			}

			// Only the event just before is checked. Three events on the same spot land at x, x+5,
			// x, so the third covers the first. Since left starts at 0, a first event computed at
			// 0 is also moved 5px.
			if (tempLeft == left) {
				// 与上一个事件位置相同时稍微错开
				tempLeft = tempLeft + 5;
			}

			// Corner icons sit on the top row and all other events 7dp lower, whether or not
			// corner icons are shown.
			if (model.type.equals("c") || model.type.equals("hc")
					|| model.type.equals("gc")) {
				Params2.setMargins(tempLeft, 0, 0, 0);
			} else {
				Params2.setMargins(tempLeft, MarketUtils.dip2px(this, 7), 0, 0);
			}

			img_events.setLayoutParams(Params2);
			layout_shijianzhou.addView(img_events);
			left = tempLeft;
		}
	}

	/**
	 * For the list chosen by siheyi_banquan and index_siheyi, marks entries whose score differs
	 * from the one before. Lists are walked from the last index to the first, so "before" means
	 * the higher index.
	 */
	private void initData() {
		if (this.siheyi_banquan == 1) {
			if (this.index_siheyi == 2) {
				String tempgoal = "";
				for (int i = this.raceViewInfo.rangfenSPVec.size() - 1; i >= 0; i--) {
					RangFenSPInfo model = this.raceViewInfo.rangfenSPVec.get(i);
					// An empty host_goal is left untagged and does not reset tempgoal. The next
					// filled entry is therefore compared across the gap.
					if (model.host_goal.equals("")) {
						model.goalTag = false;
					} else {
						String bifen = model.host_goal + ":" + model.guest_goal;
						// 0:0 is never tagged. Read last to first, the scores 0:0, 0:0, 1:0, 1:0,
						// 1:1 are tagged false, false, true, false, true.
						if (bifen.equals("0:0") || bifen.equals(tempgoal)) {
							model.goalTag = false;
						} else {
							model.goalTag = true;
						}
						tempgoal = bifen;
					}
				}
			} else if (this.index_siheyi == 3) {
				String tempgoal = "";
				for (int i = this.raceViewInfo.daxiaoSPVec.size() - 1; i >= 0; i--) {
					DaXiaoSPInfo model = this.raceViewInfo.daxiaoSPVec.get(i);
					if (model.host_goal.equals("")) {
						model.goalTag = false;
					} else {
						String bifen = model.host_goal + ":" + model.guest_goal;
						if (bifen.equals("0:0") || bifen.equals(tempgoal)) {
							model.goalTag = false;
						} else {
							model.goalTag = true;
						}
						tempgoal = bifen;
					}
				}
			} else if (this.index_siheyi == 4) {
				String tempcorner = "";
				for (int i = this.raceViewInfo.cornerSPVec.size() - 1; i >= 0; i--) {
					CornerSPInfo model = this.raceViewInfo.cornerSPVec.get(i);
					// Corners follow the same rule as goals, using host_corner/guest_corner and
					// cornerTag.
					if (model.host_corner.equals("")) {
						model.cornerTag = false;
					} else {
						String corner = model.host_corner + ":" + model.guest_corner;
						if (corner.equals("0:0") || corner.equals(tempcorner)) {
							model.cornerTag = false;
						} else {
							model.cornerTag = true;
						}
						tempcorner = corner;
					}
				}
			} else if (this.index_siheyi == 1) {
				String tempgoal = "";
				for (int i = this.raceViewInfo.spfBetSPVec.size() - 1; i >= 0; i--) {
					SPFBetSPInfo model = this.raceViewInfo.spfBetSPVec.get(i);
					if (model.host_goal.equals("")) {
						model.goalTag = false;
					} else {
						String bifen = model.host_goal + ":" + model.guest_goal;
						if (bifen.equals("0:0") || bifen.equals(tempgoal)) {
							model.goalTag = false;
						} else {
							model.goalTag = true;
						}
						tempgoal = bifen;
					}
				}
			}
		} else if (this.siheyi_banquan == 2) {
			if (this.index_siheyi == 2) {
				String tempgoal = "";
				for (int i = this.raceViewInfo.half_rangfenSPVec.size() - 1; i >= 0; i--) {
					RangFenSPInfo model = this.raceViewInfo.half_rangfenSPVec.get(i);
					if (model.host_goal.equals("")) {
						model.goalTag = false;
					} else {
						String bifen = model.host_goal + ":" + model.guest_goal;
						if (bifen.equals("0:0") || bifen.equals(tempgoal)) {
							model.goalTag = false;
						} else {
							model.goalTag = true;
						}
						tempgoal = bifen;
					}
				}
			} else if (this.index_siheyi == 3) {
				String tempgoal = "";
				for (int i = this.raceViewInfo.half_daxiaoSPVec.size() - 1; i >= 0; i--) {
					DaXiaoSPInfo model = this.raceViewInfo.half_daxiaoSPVec.get(i);
					if (model.host_goal.equals("")) {
						model.goalTag = false;
					} else {
						String bifen = model.host_goal + ":" + model.guest_goal;
						if (bifen.equals("0:0") || bifen.equals(tempgoal)) {
							model.goalTag = false;
						} else {
							model.goalTag = true;
						}
						tempgoal = bifen;
					}
				}
			} else if (this.index_siheyi == 4) {
				String tempcorner = "";
				for (int i = this.raceViewInfo.half_cornerSPVec.size() - 1; i >= 0; i--) {
					CornerSPInfo model = this.raceViewInfo.half_cornerSPVec.get(i);
					if (model.host_corner.equals("")) {
						model.cornerTag = false;
					} else {
						String corner = model.host_corner + ":" + model.guest_corner;
						if (corner.equals("0:0") || corner.equals(tempcorner)) {
							model.cornerTag = false;
						} else {
							model.cornerTag = true;
						}
						tempcorner = corner;
					}
				}
			}
		}
	}

}

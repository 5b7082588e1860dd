package com.jalvevik.dszuqiu;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.jalvevik.dszuqiu.chart.ChartView;
import com.jalvevik.dszuqiu.chart.ChartView_2nd;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.TrendInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	// 一次完整报文
	private RaceViewInfo raceViewInfo;
	// 上下文
	private Context _context;
	// 用来计算背景图的大小
	private int ScreenWidth;


	// 走势
	private ScrollView scrollview_zhibo_zoushi;
	// **************统计
	// 没有数据
	private LinearLayout layout_zhibo_zoushi_noinfo;
	// 射正球门
	private LinearLayout layout_zoushi_shoton;
	// 射正球门-布局
	private LinearLayout layout_zoushi_shoton_chart;
	// 射正球门-标题
	private TextView tv_title_shoton;
	// 射正球门-主队
	private TextView tv_zoushi_shoton_hn;
	// 射正球门-客队
	private TextView tv_zoushi_shoton_gn;
	// 射偏球门
	private LinearLayout layout_zoushi_shotoff;
	// 射偏球门-布局
	private LinearLayout layout_zoushi_shotoff_chart;
	// 射偏球门-标题
	private TextView tv_title_shotoff;
	// 射偏球门-主队
	private TextView tv_zoushi_shotoff_hn;
	// 射偏球门-客队
	private TextView tv_zoushi_shotoff_gn;
	// 危险进攻
	private LinearLayout layout_zoushi_danger;
	// 危险进攻-布局
	private LinearLayout layout_zoushi_danger_chart;
	// 危险进攻-标题
	private TextView tv_title_danger;
	// 危险进攻-主队
	private TextView tv_zoushi_danger_hn;
	// 危险进攻-客队
	private TextView tv_zoushi_danger_gn;
	// 进攻
	private LinearLayout layout_zoushi_attack;
	// 进攻-布局
	private LinearLayout layout_zoushi_attack_chart;
	// 进攻-标题
	private TextView tv_title_attack;
	// 进攻-主队
	private TextView tv_zoushi_attack_hn;
	// 进攻-客队
	private TextView tv_zoushi_attack_gn;

	// 射正球门
	private Vector<TrendInfo> trendVec_shotongoal_h = new Vector<TrendInfo>();
	// 射正球门
	private Vector<TrendInfo> trendVec_shotongoal_g = new Vector<TrendInfo>();
	// 射偏球门
	private Vector<TrendInfo> trendVec_shotoffgoal_h = new Vector<TrendInfo>();
	// 射偏球门
	private Vector<TrendInfo> trendVec_shotoffgoal_g = new Vector<TrendInfo>();
	// 危险进攻
	private Vector<TrendInfo> trendVec_danger_h = new Vector<TrendInfo>();
	// 危险进攻
	private Vector<TrendInfo> trendVec_danger_g = new Vector<TrendInfo>();
	// 进攻
	private Vector<TrendInfo> trendVec_attack_h = new Vector<TrendInfo>();
	// 进攻
	private Vector<TrendInfo> trendVec_attack_g = new Vector<TrendInfo>();

	/**
	 * Fills the four trend sections (shots on target, shots off target, dangerous attacks,
	 * attacks) for the whole match. A section is shown only when its host (_h) or guest (_g)
	 * vector has entries; otherwise it is hidden.
	 */
	private void setView_zhibo_zoushi() {

			// With no raceViewInfo, nothing is touched and the views keep their previous state.
			if (raceViewInfo != null) {
				// The check is on raceViewInfo.trendVec, but the charts read the eight per-stat
				// vectors. If trendVec has entries and all eight are empty, the scroll view is
				// shown with every section gone.
				if (raceViewInfo.trendVec != null && raceViewInfo.trendVec.size() > 0) {
					layout_zhibo_zoushi_noinfo.setVisibility(View.GONE);
					scrollview_zhibo_zoushi.setVisibility(View.VISIBLE);

					// 总时长
					int racetime = 0;
					if (raceViewInfo.eventsgraphInfo != null) {
						// Without eventsgraphInfo, the charts are given a total time of 0.
						racetime = raceViewInfo.eventsgraphInfo.ml;
					}

					WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
					// This local hides the ScreenWidth field, so the field is not updated here.
					// Only this local feeds Xlength.
					int ScreenWidth = wm.getDefaultDisplay().getWidth();

					// 图的x轴总长度 = 总背景宽度 - x轴文字宽度
					int Xlength = ScreenWidth - MarketUtils.dip2px(_context, 35);
					// 图的y轴总长度 = 总背景高度
					int Ylength = MarketUtils.dip2px(_context, 165);

					// 左边一排文字 + 总长度 + 图的x轴总长度 + 图的y轴总长度
					if (trendVec_shotongoal_h.size() > 0 || trendVec_shotongoal_g.size() > 0) {
						int temp_shoton_h = 0;
						int temp_shoton_g = 0;
						if (trendVec_shotongoal_h.size() > 0) {
							// The title shows the count of the last entry, so the vectors must be
							// in time order with the latest figure at the end. For example, host
							// counts 1, 2, 4 and an empty guest vector give "射正球门 4:0". A side
							// with no entries shows 0.
							temp_shoton_h = trendVec_shotongoal_h.get(trendVec_shotongoal_h.size() - 1).count;
						}
						if (trendVec_shotongoal_g.size() > 0) {
							temp_shoton_g = trendVec_shotongoal_g.get(trendVec_shotongoal_g.size() - 1).count;
						}
						tv_title_shoton.setText("射正球门 " + temp_shoton_h + ":" + temp_shoton_g);
						// The team info is read without a null check, so hostTeamInfo and
						// guestTeamInfo must be set whenever any per-stat vector has entries.
						tv_zoushi_shoton_hn.setText(raceViewInfo.hostTeamInfo.name);
						tv_zoushi_shoton_gn.setText(raceViewInfo.guestTeamInfo.name);
						layout_zoushi_shoton.setVisibility(View.VISIBLE);
						// Clearing first keeps repeated refreshes from stacking a new chart on top
						// of the old one in the same container.
						layout_zoushi_shoton_chart.removeAllViewsInLayout();
						ChartView myView = new ChartView(Activity_RaceInfo_New_1.this);
						myView.SetInfo(trendVec_shotongoal_h, trendVec_shotongoal_g, Xlength, Ylength,
								racetime, 1);
						layout_zoushi_shoton_chart.addView(myView);

					} else {
						layout_zoushi_shoton.setVisibility(View.GONE);
					}
					if (trendVec_shotoffgoal_h.size() > 0 || trendVec_shotoffgoal_g.size() > 0) {
						int temp_shotoff_h = 0;
						int temp_shotoff_g = 0;
						if (trendVec_shotoffgoal_h.size() > 0) {
							temp_shotoff_h = trendVec_shotoffgoal_h.get(trendVec_shotoffgoal_h.size() - 1).count;
						}
						if (trendVec_shotoffgoal_g.size() > 0) {
							temp_shotoff_g = trendVec_shotoffgoal_g.get(trendVec_shotoffgoal_g.size() - 1).count;
						}
						tv_title_shotoff.setText("射偏球门 " + temp_shotoff_h + ":" + temp_shotoff_g);
						tv_zoushi_shotoff_hn.setText(raceViewInfo.hostTeamInfo.name);
						tv_zoushi_shotoff_gn.setText(raceViewInfo.guestTeamInfo.name);
						layout_zoushi_shotoff.setVisibility(View.VISIBLE);
						layout_zoushi_shotoff_chart.removeAllViewsInLayout();
						ChartView myView = new ChartView(Activity_RaceInfo_New_1.this);
						myView.SetInfo(trendVec_shotoffgoal_h, trendVec_shotoffgoal_g, Xlength, Ylength,
								racetime, 2);
						layout_zoushi_shotoff_chart.addView(myView);
					} else {
						layout_zoushi_shotoff.setVisibility(View.GONE);
					}
					if (trendVec_danger_h.size() > 0 || trendVec_danger_g.size() > 0) {
						int temp_danger_h = 0;
						int temp_danger_g = 0;
						if (trendVec_danger_h.size() > 0) {
							temp_danger_h = trendVec_danger_h.get(trendVec_danger_h.size() - 1).count;
						}
						if (trendVec_danger_g.size() > 0) {
							temp_danger_g = trendVec_danger_g.get(trendVec_danger_g.size() - 1).count;
						}
						tv_title_danger.setText("危险进攻 " + temp_danger_h + ":" + temp_danger_g);
						tv_zoushi_danger_hn.setText(raceViewInfo.hostTeamInfo.name);
						tv_zoushi_danger_gn.setText(raceViewInfo.guestTeamInfo.name);
						layout_zoushi_danger.setVisibility(View.VISIBLE);
						layout_zoushi_danger_chart.removeAllViewsInLayout();
						ChartView myView = new ChartView(Activity_RaceInfo_New_1.this);
						myView.SetInfo(trendVec_danger_h, trendVec_danger_g, Xlength, Ylength, racetime,
								3);
						layout_zoushi_danger_chart.addView(myView);
					} else {
						layout_zoushi_danger.setVisibility(View.GONE);
					}
					if (trendVec_attack_h.size() > 0 || trendVec_attack_g.size() > 0) {
						int temp_attack_h = 0;
						int temp_attack_g = 0;
						if (trendVec_attack_h.size() > 0) {
							temp_attack_h = trendVec_attack_h.get(trendVec_attack_h.size() - 1).count;
						}
						if (trendVec_attack_g.size() > 0) {
							temp_attack_g = trendVec_attack_g.get(trendVec_attack_g.size() - 1).count;
						}
						tv_title_attack.setText("进攻 " + temp_attack_h + ":" + temp_attack_g);
						tv_zoushi_attack_hn.setText(raceViewInfo.hostTeamInfo.name);
						tv_zoushi_attack_gn.setText(raceViewInfo.guestTeamInfo.name);
						layout_zoushi_attack.setVisibility(View.VISIBLE);
						layout_zoushi_attack_chart.removeAllViewsInLayout();
						ChartView myView = new ChartView(Activity_RaceInfo_New_1.this);
						myView.SetInfo(trendVec_attack_h, trendVec_attack_g, Xlength, Ylength, racetime,
								4);
						layout_zoushi_attack_chart.addView(myView);
					} else {
						layout_zoushi_attack.setVisibility(View.GONE);
					}

				} else {
					// With no trend data, only the no-info layout is shown, and the section
					// layouts keep their last visibility.
					layout_zhibo_zoushi_noinfo.setVisibility(View.VISIBLE);
					scrollview_zhibo_zoushi.setVisibility(View.GONE);
				}

			}

	}

	//下半场走势数据
	private void setView_zhibo_zoushi_2nd() {

		// Same layout and gating as setView_zhibo_zoushi, over the same full-match vectors. Only
		// the chart class, the "(下半场)" title suffix and the extra start time differ.
		if (raceViewInfo != null) {
			if (raceViewInfo.trendVec != null && raceViewInfo.trendVec.size() > 0) {
				layout_zhibo_zoushi_noinfo.setVisibility(View.GONE);
				scrollview_zhibo_zoushi.setVisibility(View.VISIBLE);

				// 总时长
				int racetime = 0;
				int starttime=0;
				if (raceViewInfo.eventsgraphInfo != null) {
					racetime = raceViewInfo.eventsgraphInfo.ml;
					// The second half starts at half the total length, using integer division. For
					// example, ml 90 gives 45, and ml 91 also gives 45. With no eventsgraphInfo,
					// both racetime and starttime stay 0.
					starttime =raceViewInfo.eventsgraphInfo.ml/2;
				}

				WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				// This local also hides the ScreenWidth field. The field keeps whatever value it
				// had before.
				int ScreenWidth = wm.getDefaultDisplay().getWidth();

				// 图的x轴总长度 = 总背景宽度 - x轴文字宽度
				int Xlength = ScreenWidth - MarketUtils.dip2px(_context, 35);
				// 图的y轴总长度 = 总背景高度
				int Ylength = MarketUtils.dip2px(_context, 165);

				// 左边一排文字 + 总长度 + 图的x轴总长度 + 图的y轴总长度
				if (trendVec_shotongoal_h.size() > 0 || trendVec_shotongoal_g.size() > 0) {
					int temp_shoton_h = 0;
					int temp_shoton_g = 0;
					if (trendVec_shotongoal_h.size() > 0) {
						temp_shoton_h = trendVec_shotongoal_h.get(trendVec_shotongoal_h.size() - 1).count;
					}
					if (trendVec_shotongoal_g.size() > 0) {
						temp_shoton_g = trendVec_shotongoal_g.get(trendVec_shotongoal_g.size() - 1).count;
					}
					tv_title_shoton.setText("射正球门(下半场) " + temp_shoton_h + ":" + temp_shoton_g);
					tv_zoushi_shoton_hn.setText(raceViewInfo.hostTeamInfo.name);
					tv_zoushi_shoton_gn.setText(raceViewInfo.guestTeamInfo.name);
					layout_zoushi_shoton.setVisibility(View.VISIBLE);
					layout_zoushi_shoton_chart.removeAllViewsInLayout();
					// ChartView_2nd takes the same arguments as ChartView plus the start time as
					// the last argument.
					ChartView_2nd myView = new ChartView_2nd(Activity_RaceInfo_New_1.this);
					myView.SetInfo(trendVec_shotongoal_h, trendVec_shotongoal_g, Xlength, Ylength,
							racetime, 1,starttime);
					layout_zoushi_shoton_chart.addView(myView);

				} else {
					layout_zoushi_shoton.setVisibility(View.GONE);
				}
				if (trendVec_shotoffgoal_h.size() > 0 || trendVec_shotoffgoal_g.size() > 0) {
					int temp_shotoff_h = 0;
					int temp_shotoff_g = 0;
					if (trendVec_shotoffgoal_h.size() > 0) {
						temp_shotoff_h = trendVec_shotoffgoal_h.get(trendVec_shotoffgoal_h.size() - 1).count;
					}
					if (trendVec_shotoffgoal_g.size() > 0) {
						temp_shotoff_g = trendVec_shotoffgoal_g.get(trendVec_shotoffgoal_g.size() - 1).count;
					}
					tv_title_shotoff.setText("射偏球门(下半场) " + temp_shotoff_h + ":" + temp_shotoff_g);
					tv_zoushi_shotoff_hn.setText(raceViewInfo.hostTeamInfo.name);
					tv_zoushi_shotoff_gn.setText(raceViewInfo.guestTeamInfo.name);
					layout_zoushi_shotoff.setVisibility(View.VISIBLE);
					layout_zoushi_shotoff_chart.removeAllViewsInLayout();
					ChartView_2nd myView = new ChartView_2nd(Activity_RaceInfo_New_1.this);
					myView.SetInfo(trendVec_shotoffgoal_h, trendVec_shotoffgoal_g, Xlength, Ylength,
							racetime, 2,starttime);
					layout_zoushi_shotoff_chart.addView(myView);
				} else {
					layout_zoushi_shotoff.setVisibility(View.GONE);
				}
				if (trendVec_danger_h.size() > 0 || trendVec_danger_g.size() > 0) {
					int temp_danger_h = 0;
					int temp_danger_g = 0;
					if (trendVec_danger_h.size() > 0) {
						temp_danger_h = trendVec_danger_h.get(trendVec_danger_h.size() - 1).count;
					}
					if (trendVec_danger_g.size() > 0) {
						temp_danger_g = trendVec_danger_g.get(trendVec_danger_g.size() - 1).count;
					}
					tv_title_danger.setText("危险进攻(下半场) " + temp_danger_h + ":" + temp_danger_g);
					tv_zoushi_danger_hn.setText(raceViewInfo.hostTeamInfo.name);
					tv_zoushi_danger_gn.setText(raceViewInfo.guestTeamInfo.name);
					layout_zoushi_danger.setVisibility(View.VISIBLE);
					layout_zoushi_danger_chart.removeAllViewsInLayout();
					ChartView_2nd myView = new ChartView_2nd(Activity_RaceInfo_New_1.this);
					myView.SetInfo(trendVec_danger_h, trendVec_danger_g, Xlength, Ylength, racetime,
							3, starttime);
					layout_zoushi_danger_chart.addView(myView);
				} else {
					layout_zoushi_danger.setVisibility(View.GONE);
				}
				if (trendVec_attack_h.size() > 0 || trendVec_attack_g.size() > 0) {
					int temp_attack_h = 0;
					int temp_attack_g = 0;
					if (trendVec_attack_h.size() > 0) {
						temp_attack_h = trendVec_attack_h.get(trendVec_attack_h.size() - 1).count;
					}
					if (trendVec_attack_g.size() > 0) {
						temp_attack_g = trendVec_attack_g.get(trendVec_attack_g.size() - 1).count;
					}
					tv_title_attack.setText("进攻(下半场) " + temp_attack_h + ":" + temp_attack_g);
					tv_zoushi_attack_hn.setText(raceViewInfo.hostTeamInfo.name);
					tv_zoushi_attack_gn.setText(raceViewInfo.guestTeamInfo.name);
					layout_zoushi_attack.setVisibility(View.VISIBLE);
					layout_zoushi_attack_chart.removeAllViewsInLayout();
					ChartView_2nd myView = new ChartView_2nd(Activity_RaceInfo_New_1.this);
					myView.SetInfo(trendVec_attack_h, trendVec_attack_g, Xlength, Ylength, racetime,
							4, starttime);
					layout_zoushi_attack_chart.addView(myView);
				} else {
					layout_zoushi_attack.setVisibility(View.GONE);
				}

			} else {
				layout_zhibo_zoushi_noinfo.setVisibility(View.VISIBLE);
				scrollview_zhibo_zoushi.setVisibility(View.GONE);
			}

		}

	}

}

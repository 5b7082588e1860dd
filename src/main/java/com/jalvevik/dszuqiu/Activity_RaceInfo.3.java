package com.jalvevik.dszuqiu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.RefreshableView;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.text.DecimalFormat;

/**
 * 比赛详情页面
 */
public class Activity_RaceInfo extends Activity_Base implements RefreshableView.RefreshListener, View.OnClickListener, XListView.IXListViewListener
{
	

	private RaceViewInfo raceViewInfo; // 比赛详情
	/**
	 * Null or empty means the user is not logged in. It only decides which analysis panel is
	 * shown.
	 */
	private String token;

	/**
	 * Replaced with a new adapter on every setView call that has events.
	 */
	private ZhiBoAdapter zhiboAdapter;

	
	/*****************************
	 * 直播
	 ***********************************/
	private TextView tv_hostteam; // 主队
	private TextView tv_guestteam; // 客队
	private TextView tv_bifen; // 比分
	private TextView tv_shijian; // 比赛进行时间
	private TextView tv_chupan; // 初盘
	/**
	 * Dual use. Before kickoff and at full time it shows race_time. While the match runs it shows
	 * the live handicaps.
	 */
	private TextView tv_jishipan; // 即盘
	private TextView tv_hy; // 主黄牌
	private TextView tv_hr; // 主红牌
	private LinearLayout layout_hr; // 布局
	private TextView tv_hc; // 主角球
	private TextView tv_gy; // 客黄牌
	private LinearLayout layout_gy; // 布局
	private TextView tv_gr; // 客红牌
	private TextView tv_gc; // 客角球
	private LinearLayout layout_host_corner ;//主角球布局
	private LinearLayout layout_guest_corner ;//客角球布局
	/**
	 * Visible only before kickoff.
	 */
	private TextView tv_caibisai ;//踩比赛

	/**
	 * Hidden before kickoff.
	 */
	private RelativeLayout layout_shijianzhou ;//比赛时间轴布局

	/***************************** 对阵 **********************************************/
	private TextView tv_host_shotongoal;

	private TextView tv_guest_shotongoal;
	private TextView tv_host_shotoffgoal;
	private TextView tv_guest_shotoffgoal;
	private TextView tv_host_danger;
	private TextView tv_guest_danger;
	private TextView tv_host_attack;
	private TextView tv_guest_attack;

	private View view_host_shotongoal;
	private View view_guest_shotongoal;
	private View view_host_shotoffgoal;
	private View view_guest_shotoffgoal;
	private View view_host_danger;
	private View view_guest_danger;
	private View view_host_attack;
	private View view_guest_attack;
	/**
	 * Text depends on the reason: match not started, or no attack data.
	 */
	private TextView tv_duizheng_noinfo_msg ;//对阵无数据文案
	private LinearLayout layout_duizhen ;//数据详情布局
	private LinearLayout layout_duizhen_noinfo ;//无数据布局

	/*
	 * 直播
	 */
	private ListView listview_zhibo ;
	private LinearLayout layout_zhibo_noinfo ;

	// ====分析====//
	private LinearLayout layout_fenxi_info; // fenxi 有数据
	/**
	 * Shown when history exists but can_view_race is not 1.
	 */
	private LinearLayout layout_fenxi_vip; //只能vip查看分析
	private LinearLayout layout_fenxi_noinfo; // fenxi 没有数据
	/**
	 * Shown when token is null or empty.
	 */
	private LinearLayout layout_fenxi_userunlogin ; // 用户没有登录

	/**
	 * Holds five result icons, rebuilt on every render.
	 */
	private LinearLayout layout_host_jinqi; // 主队近期战绩
	
	private TextView tv_league_focus_rate ;//联赛绝杀率
	private TextView tv_host_focus_rate ;//主队绝杀率
	private TextView tv_guest_focus_rate ;//客队绝杀率

	private LinearLayout layout_guest_jinqi; // 客队近期战绩

	private TextView tv_fenxi_ban_corner ; //分析半场角
	private TextView tv_fenxi_ban_goal ; //分析半场进球
	private TextView tv_fenxi_quan_corner ; //分析全场角球
	private TextView tv_fenxi_quan_goal ;	//分析全场进球
	
	private TextView tv_shiji_ban_corner ;//实际半场角
	private TextView tv_shiji_ban_goal ; //实际半场进球
	private TextView tv_shiji_quan_corner ; //实际全场角球
	private TextView tv_shiji_quan_goal ; //实际全场进球
	
	
	

	/********** 分析：柱状排名 **************/
	private View view_guest_shotongoal_lishi; // 客队射正
	private View view_host_shotongoal_lishi; // 主队射正
	private View view_guest_shotoffgoal_lishi; // 客队射偏
	private View view_host_shotoffgoal_lishi; // 主队射偏
	private View view_guest_danger_lishi; // 客队危险
	private View view_host_danger_lishi; // 主队危险
	private View view_guest_attack_lishi; // 客队进攻
	private View view_host_attack_lishi; // 主队进攻
	private TextView tv_host_shotongoal_lishi; // 对阵比对射正
	private TextView tv_guest_shotongoal_lishi; // 客射正
	private TextView tv_guest_shotoffgoal_lishi; // 客射偏
	private TextView tv_host_shotoffgoal_lishi; // 主队射偏
	private TextView tv_host_danger_lishi; // 主队危险
	private TextView tv_guest_danger_lishi; // 客队危险
	private TextView tv_host_attack_lishi; // 主进攻
	private TextView tv_guest_attack_lishi; // 客攻击

	/**************** 分析：赛历史数据 ******************/
	private LinearLayout layout_lishishuju; // 历史数据布局

	private LinearLayout layout_shishifenxi; //实时分析布局
	private TextView tv_shi_fenxi_corner ;//实时角球
	private TextView tv_shi_fenxi_goal ;//实时进球
	private TextView tv_shi_shiji_corner ; //实时实际角
	private TextView tv_shi_shiji_goal ; //实时实际进球
	private TextView tv_shiji_time ; //实时文案

	/**
	 * Fills every panel from raceViewInfo. The status is "未" before kickoff, "半" at half time and
	 * "全" at full time. Any other status is printed as a match minute with a trailing '.
	 * raceViewInfo, its league, both teams and panKouInfo_full must be non-null. After kickoff,
	 * raceInfo_data and racePlus are read without null checks, and "全" also reads raceInfo_end
	 * unchecked.
	 */
	private void setView() {
		// 设置右侧关注按钮
		if (raceViewInfo.status.equals("全")) {
			super.ShowRightButtonSetBG(false, 0);
		} else if (raceViewInfo.focus > 0 && raceViewInfo.is_faved == 1) // 重点关注的，已经关注
		{
			if (raceViewInfo.focus == 1) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_activity_1);
			} else if (raceViewInfo.focus == 2) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_activity_2);
			} else if (raceViewInfo.focus == 3) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_activity_3);
			} else if (raceViewInfo.focus == 4) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_activity_4);
			} else if (raceViewInfo.focus == 5) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_activity_5);
			}

		} else if (raceViewInfo.focus > 0 && raceViewInfo.is_faved == 0) // 重点关注的，未关注
		{
			if (raceViewInfo.focus == 1) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_normal_1);
			} else if (raceViewInfo.focus == 2) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_normal_2);
			} else if (raceViewInfo.focus == 3) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_normal_3);
			} else if (raceViewInfo.focus == 4) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_normal_4);
			} else if (raceViewInfo.focus == 5) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_normal_5);
			}
		}
		// 普通关注
		else if (raceViewInfo.focus == 0 && raceViewInfo.is_faved == 1) {
			super.ShowRightButtonSetBG(true, R.drawable.star_activity);
		} else if (raceViewInfo.focus == 0 && raceViewInfo.is_faved == 0) {
			super.ShowRightButtonSetBG(true, R.drawable.star_normal);
		}

		super.SetTitle(raceViewInfo.leaguesInfo.name);

		tv_hostteam.setText(raceViewInfo.hostTeamInfo.name); // 主队
		tv_guestteam.setText(raceViewInfo.guestTeamInfo.name); // 客队

		// 显示比分
		if (raceViewInfo.status.equals("未")) {
			// A match that has not started shows a greyed 0 - 0. Full time reads raceInfo_end, any
			// other status reads the live raceInfo_data.
			tv_bifen.setText("0 - 0");
			tv_bifen.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
		} else if (raceViewInfo.status.equals("全")) {
			tv_bifen.setText(raceViewInfo.raceInfo_end.host_goal + " - "
					+ raceViewInfo.raceInfo_end.guest_goal);
		} else {
			tv_bifen.setText(raceViewInfo.raceInfo_data.host_goal + " - "
					+ raceViewInfo.raceInfo_data.guest_goal);
		}

		// 比赛进行时间
		if (raceViewInfo.status.equals("未") || raceViewInfo.status.equals("半")
				|| raceViewInfo.status.equals("全")) {
			tv_shijian.setText(raceViewInfo.status);
		} else {
			tv_shijian.setText(raceViewInfo.status + "'");
		}

		//显示黄牌、红牌、角球、盘口
		if (raceViewInfo.status.equals("未")) //没开赛
		{
			tv_hy.setVisibility(View.GONE);
			layout_hr.setVisibility(View.GONE);
			layout_host_corner.setVisibility(View.GONE);
			
			layout_gy.setVisibility(View.GONE);
			tv_gr.setVisibility(View.GONE);
			layout_guest_corner.setVisibility(View.GONE);
			
			tv_chupan.setText("初： "+JiSuanPankou(raceViewInfo.panKouInfo_full.hrf)+" / "+JiSuanPankou(raceViewInfo.panKouInfo_full.hdx)+" / "+JiSuanPankou(raceViewInfo.panKouInfo_full.hcb));
			// substring(0, 16) needs race_time to have at least 16 characters, otherwise it throws
			// StringIndexOutOfBoundsException. Before kickoff this label shows the scheduled time
			// instead of live handicaps.
			tv_jishipan.setText(raceViewInfo.race_time.substring(0, 16));
			tv_jishipan.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
		}else //已开赛
		{
			//主队黄牌
			if (raceViewInfo.raceInfo_data.host_yellowcard == 0) {
				tv_hy.setVisibility(View.GONE);
			} else {
				tv_hy.setVisibility(View.VISIBLE);
				tv_hy.setText(raceViewInfo.raceInfo_data.host_yellowcard + "");
			}
			
			//主队红牌
			if (raceViewInfo.raceInfo_data.host_redcard == 0) {
				layout_hr.setVisibility(View.GONE);
			} else {
				layout_hr.setVisibility(View.VISIBLE);
				tv_hr.setText(raceViewInfo.raceInfo_data.host_redcard + "");
			}
			
			//主队角球
			tv_hc.setText(raceViewInfo.raceInfo_data.host_corner + "");
			
			// The opening line is built the same way before and after kickoff, from
			// panKouInfo_full.
			tv_chupan.setText("初： "+JiSuanPankou(raceViewInfo.panKouInfo_full.hrf)+" / "+JiSuanPankou(raceViewInfo.panKouInfo_full.hdx)+" / "+JiSuanPankou(raceViewInfo.panKouInfo_full.hcb));
			
			
			//客队黄牌
			if (raceViewInfo.raceInfo_data.guest_yellowcard == 0) {
				layout_gy.setVisibility(View.GONE);
			} else {
				layout_gy.setVisibility(View.VISIBLE);
				tv_gy.setText(raceViewInfo.raceInfo_data.guest_yellowcard + "");
			}
			
			//客队红牌
			if (raceViewInfo.raceInfo_data.guest_redcard == 0) {
				tv_gr.setVisibility(View.GONE);
			} else {
				tv_gr.setVisibility(View.VISIBLE);
				tv_gr.setText(raceViewInfo.raceInfo_data.guest_redcard + "");
			}
			
			//客队角球
			tv_gc.setText(raceViewInfo.raceInfo_data.guest_corner + "");
			
			
			// A finished match shows the kickoff time here again instead of live handicaps.
			if (raceViewInfo.status.equals("未") || raceViewInfo.status.equals("全"))  //已结束
			{
				tv_jishipan.setText(raceViewInfo.race_time.substring(0, 16));
			}
			else  //进行中
			{
				// Each live line defaults to "-" and takes the handicap of the first list entry
				// when the list is present and non-empty. The "-" is still passed through
				// JiSuanPankou.
				String jishi_rangfen = "-" ;
				String jishi_daxiao = "-" ;
				String jishi_corner = "-" ;
				if(raceViewInfo.rangfenSPVec!=null && raceViewInfo.rangfenSPVec.size()>0)
				{
					jishi_rangfen = raceViewInfo.rangfenSPVec.get(0).handicap ;
				}
				if(raceViewInfo.daxiaoSPVec!=null && raceViewInfo.daxiaoSPVec.size()>0)
				{
					jishi_daxiao = raceViewInfo.daxiaoSPVec.get(0).handicap ;
				}
				if(raceViewInfo.cornerSPVec!=null && raceViewInfo.cornerSPVec.size()>0)
				{
					jishi_corner = raceViewInfo.cornerSPVec.get(0).handicap ;
				}
				tv_jishipan.setText("即： "+JiSuanPankou(jishi_rangfen)+" / "+JiSuanPankou(jishi_daxiao)+" / "+JiSuanPankou(jishi_corner));
				tv_jishipan.setTextColor(getResources().getColor(
						R.color.bottom_color_on));
			}
		}
		
		// 显示对阵
		int tempH = MarketUtils.dip2px(Activity_RaceInfo.this, 5);	
		if (raceViewInfo.status.equals("未")) //没开赛
		{
			// The timeline and comparison bars need match data. Before kickoff the message block
			// and tv_caibisai take their place.
			layout_shijianzhou.setVisibility(View.GONE);
			layout_duizhen.setVisibility(View.GONE);
			layout_duizhen_noinfo.setVisibility(View.VISIBLE);
			tv_duizheng_noinfo_msg.setText("比赛尚未开始");
			tv_caibisai.setVisibility(View.VISIBLE);
		}
		else
		{
			// After kickoff the timeline is shown and tv_caibisai is hidden again.
			layout_shijianzhou.setVisibility(View.VISIBLE);
			tv_caibisai.setVisibility(View.GONE);
			ShowRaceTimeBase(raceViewInfo.eventsgraphInfo);
			
			// Zero attacks on both sides is taken as "no stats for this match". The whole
			// comparison block is replaced by a message, even if shots or danger counts are
			// nonzero.
			if (raceViewInfo.racePlus.host_attack == 0
					&& raceViewInfo.racePlus.guest_attack == 0) {
				
				layout_duizhen.setVisibility(View.GONE);
				layout_duizhen_noinfo.setVisibility(View.VISIBLE);
				tv_duizheng_noinfo_msg.setText("无详细攻防数据");
			
			} else {
				layout_duizhen.setVisibility(View.VISIBLE);
				layout_duizhen_noinfo.setVisibility(View.GONE);
				tv_host_shotongoal.setText(""
						+ raceViewInfo.racePlus.host_shotongoal);
				tv_guest_shotongoal.setText(""
						+ raceViewInfo.racePlus.guest_shotongoal);
				tv_host_shotoffgoal.setText(""
						+ raceViewInfo.racePlus.host_shotoffgoal);
				tv_guest_shotoffgoal.setText(""
						+ raceViewInfo.racePlus.guest_shotoffgoal);
				tv_host_danger.setText(raceViewInfo.racePlus.host_danger + "");
				tv_guest_danger.setText(raceViewInfo.racePlus.guest_danger + "");
				tv_host_attack.setText(raceViewInfo.racePlus.host_attack + "");
				tv_guest_attack.setText(raceViewInfo.racePlus.guest_attack + "");

				// 射正
				if (raceViewInfo.racePlus.host_shotongoal != 0
						&& raceViewInfo.racePlus.guest_shotongoal != 0) {
					// The weights are crossed: the host bar takes the guest count and the guest
					// bar takes the host count. With FILL_PARENT along the weighted axis, each bar
					// asks for the whole row. The overflow is negative and is taken away in
					// proportion to weight, so a larger weight gives a shorter bar. Example: host
					// 6, guest 2. The host bar loses 2/8 of the row and keeps 75%, the guest bar
					// keeps 25%, matching 6:2.
					view_host_shotongoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.racePlus.guest_shotongoal));
					view_guest_shotongoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.racePlus.host_shotongoal));
				} else if (raceViewInfo.racePlus.host_shotongoal != 0
						&& raceViewInfo.racePlus.guest_shotongoal == 0) {
					// Only the host side is nonzero. The guest bar is hidden, and the host bar,
					// alone with weight 1, fills the row.
					view_host_shotongoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_shotongoal.setVisibility(View.GONE);
				} else if (raceViewInfo.racePlus.host_shotongoal == 0
						&& raceViewInfo.racePlus.guest_shotongoal != 0) {
					view_host_shotongoal.setVisibility(View.GONE);
					view_guest_shotongoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				} else {
					// Both counts are zero. Equal weights make the two bars split the row evenly
					// rather than collapse.
					view_host_shotongoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_shotongoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				}
				// 射偏
				if (raceViewInfo.racePlus.host_shotoffgoal != 0
						&& raceViewInfo.racePlus.guest_shotoffgoal != 0) {
					view_host_shotoffgoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH,
									raceViewInfo.racePlus.guest_shotoffgoal));
					view_guest_shotoffgoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH,
									raceViewInfo.racePlus.host_shotoffgoal));
				} else if (raceViewInfo.racePlus.host_shotoffgoal != 0
						&& raceViewInfo.racePlus.guest_shotoffgoal == 0) {
					view_host_shotoffgoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_shotoffgoal.setVisibility(View.GONE);
				} else if (raceViewInfo.racePlus.host_shotoffgoal == 0
						&& raceViewInfo.racePlus.guest_shotoffgoal != 0) {
					view_host_shotoffgoal.setVisibility(View.GONE);
					view_guest_shotoffgoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				} else {
					view_host_shotoffgoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_shotoffgoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				}
				// 危险
				if (raceViewInfo.racePlus.host_danger != 0
						&& raceViewInfo.racePlus.guest_danger != 0) {
					view_host_danger
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.racePlus.guest_danger));
					view_guest_danger
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.racePlus.host_danger));
				} else if (raceViewInfo.racePlus.host_danger != 0
						&& raceViewInfo.racePlus.guest_danger == 0) {
					view_host_danger
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_danger.setVisibility(View.GONE);
				} else if (raceViewInfo.racePlus.host_danger == 0
						&& raceViewInfo.racePlus.guest_danger != 0) {
					view_host_danger.setVisibility(View.GONE);
					view_guest_danger
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				} else {
					view_host_danger
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_danger
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				}
	
				// 进攻
				if (raceViewInfo.racePlus.host_attack != 0
						&& raceViewInfo.racePlus.guest_attack != 0) {
					view_host_attack
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.racePlus.guest_attack));
					view_guest_attack
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.racePlus.host_attack));
				} else if (raceViewInfo.racePlus.host_attack != 0
						&& raceViewInfo.racePlus.guest_attack == 0) {
					view_host_attack
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_attack.setVisibility(View.GONE);
				} else if (raceViewInfo.racePlus.host_attack == 0
						&& raceViewInfo.racePlus.guest_attack != 0) {
					view_host_attack.setVisibility(View.GONE);
					view_guest_attack
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				} else {
					view_host_attack
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_attack
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				}
			}
		}

		// 显示直播数据
		if (raceViewInfo.eventsInfoVec != null
				&& raceViewInfo.eventsInfoVec.size() > 0) {
			listview_zhibo.setVisibility(View.VISIBLE);
			layout_zhibo_noinfo.setVisibility(View.GONE);
			zhiboAdapter = new ZhiBoAdapter(raceViewInfo.eventsInfoVec);
			listview_zhibo.setAdapter(zhiboAdapter);
		} else {
			listview_zhibo.setVisibility(View.GONE);
			layout_zhibo_noinfo.setVisibility(View.VISIBLE);
		}

		// 显示分析信息
		if (token != null && !token.equals("")) // 不为空，说明登录了
		{
			// 有没有比赛数据
			if (raceViewInfo.have_enough_history == 1) // 存在历史数据
			{
				// can_view_race must be exactly 1. Any other value shows the VIP panel.
				if(raceViewInfo.can_view_race==1) //有权限查看分析
				{
					layout_fenxi_info.setVisibility(View.VISIBLE); // fenxi 有数据
					layout_fenxi_noinfo.setVisibility(View.GONE);
					layout_fenxi_vip.setVisibility(View.GONE);
					layout_fenxi_userunlogin.setVisibility(View.GONE); // 用户没有登录
					// Clearing first keeps each row at five icons when setView runs again after a
					// refresh. Without it, every render would append five more.
					layout_host_jinqi.removeAllViewsInLayout();
					layout_guest_jinqi.removeAllViewsInLayout();
					// Always reads indices 0 to 4. host_all and guest_all must each hold at least
					// five entries, or get throws IndexOutOfBoundsException.
					for (int i = 0; i < 5; i++) {
						DiaryInfo host = raceViewInfo.host_all.get(i);
						DiaryInfo guest = raceViewInfo.guest_all.get(i);
						LinearLayout.LayoutParams params_host = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						LinearLayout.LayoutParams params_guest = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						ImageView img_host = new ImageView(
								Activity_RaceInfo.this);
						ImageView img_guest = new ImageView(
								Activity_RaceInfo.this);
		
						// 布局
						params_host.setMargins(0, 0,
								MarketUtils.dip2px(Activity_RaceInfo.this, 5), 0);
						img_host.setImageResource(GetRaceResultByDiaryInfo(
								raceViewInfo.hostTeamInfo.id, host));
						img_host.setLayoutParams(params_host);
						layout_host_jinqi.addView(img_host);
		
						// 布局
						params_guest.setMargins(
								MarketUtils.dip2px(Activity_RaceInfo.this, 5), 0,
								0, 0);
						img_guest.setImageResource(GetRaceResultByDiaryInfo(
								raceViewInfo.guestTeamInfo.id, guest));
						img_guest.setLayoutParams(params_guest);
						layout_guest_jinqi.addView(img_guest);
					}
		
					// 联赛绝杀率等指标
					DecimalFormat df = new DecimalFormat("0.0");
					tv_league_focus_rate.setText("联赛绝杀率："
							+ df.format(raceViewInfo.leaguesInfo.focus_rate * 100.0)
							+ "%");
					tv_host_focus_rate.setText("主队绝杀率："
							+ df.format(raceViewInfo.hostTeamInfo.focus_rate * 100.0)
							+ "%");
					tv_guest_focus_rate.setText("客队绝杀率："
							+ df.format(raceViewInfo.guestTeamInfo.focus_rate * 100.0)
							+ "%");
		
					// 分析角球和进球
					tv_fenxi_ban_corner.setText(raceViewInfo.raceBefore.half_corner
							+ "(±" + raceViewInfo.raceBefore.half_corner_bodong
							+ ")");
					tv_fenxi_ban_goal.setText(raceViewInfo.raceBefore.half_goal + "(±"
							+ raceViewInfo.raceBefore.half_goal_bodong + ")");
					tv_fenxi_quan_corner.setText(raceViewInfo.raceBefore.end_corner
							+ "(±" + raceViewInfo.raceBefore.end_corner_bodong
							+ ")");
					tv_fenxi_quan_goal.setText(raceViewInfo.raceBefore.end_goal
							+ "(±" + raceViewInfo.raceBefore.end_goal_bodong + ")");
		
					// 实际角球和进球
					if (raceViewInfo.status.equals("未")) {
						tv_shiji_ban_corner.setText("-");
						tv_shiji_ban_goal.setText("-");
						tv_shiji_quan_corner.setText("-");
						tv_shiji_quan_goal.setText("-");
					} else if (raceViewInfo.status.equals("全")) {
						tv_shiji_ban_corner.setText(raceViewInfo.raceInfo_half.host_corner
								+ ":" + raceViewInfo.raceInfo_half.guest_corner);
						tv_shiji_ban_goal.setText(raceViewInfo.raceInfo_half.host_goal
								+ ":" + raceViewInfo.raceInfo_half.guest_goal);
						tv_shiji_quan_corner.setText(raceViewInfo.raceInfo_end.host_corner
								+ ":" + raceViewInfo.raceInfo_end.guest_corner);
						tv_shiji_quan_goal.setText(raceViewInfo.raceInfo_end.host_goal
								+ ":" + raceViewInfo.raceInfo_end.guest_goal);
					} else {
						// During play the half or full result may still be null. Each pair falls
						// back to "-" on its own.
						if (raceViewInfo.raceInfo_half != null) {
							tv_shiji_ban_corner
									.setText(raceViewInfo.raceInfo_half.host_corner
											+ ":"
											+ raceViewInfo.raceInfo_half.guest_corner);
							tv_shiji_ban_goal
									.setText(raceViewInfo.raceInfo_half.host_goal
											+ ":"
											+ raceViewInfo.raceInfo_half.guest_goal);
						} else {
							tv_shiji_ban_corner.setText("-");
							tv_shiji_ban_goal.setText("-");
						}
						if (raceViewInfo.raceInfo_end != null) {
							tv_shiji_quan_corner
									.setText(raceViewInfo.raceInfo_end.host_corner
											+ ":"
											+ raceViewInfo.raceInfo_end.guest_corner);
							tv_shiji_quan_goal
									.setText(raceViewInfo.raceInfo_end.host_goal
											+ ":"
											+ raceViewInfo.raceInfo_end.guest_goal);
						} else {
							tv_shiji_quan_corner.setText("-");
							tv_shiji_quan_goal.setText("-");
						}
					}
		
					//实时对战分析的数据
					if(raceViewInfo.raceRealtime==null)
					{
						layout_shishifenxi.setVisibility(View.GONE);
					}
					else
					{
						layout_shishifenxi.setVisibility(View.VISIBLE);
						// "全" and "半" get only the "(实)" suffix. Other statuses are treated as a
						// minute and get ' before it.
						if(raceViewInfo.status.equals("全")||raceViewInfo.status.equals("半"))
						{
							tv_shiji_time.setText(raceViewInfo.status+"(实)");
						}
						else
						{
							tv_shiji_time.setText(raceViewInfo.status+"'(实)");
						}
						// The predicted total is host plus guest through DoubleUtils.add, followed
						// by its ± spread.
						tv_shi_fenxi_corner.setText(DoubleUtils.add(raceViewInfo.raceRealtime.host_corner, raceViewInfo.raceRealtime.guest_corner)+"(±"+raceViewInfo.raceRealtime.corner_bodong+")");
						tv_shi_fenxi_goal.setText(DoubleUtils.add(raceViewInfo.raceRealtime.host_goal, raceViewInfo.raceRealtime.guest_goal)+"(±"+raceViewInfo.raceRealtime.goal_bodong+")");
						//赛实际角球，和赛实际进球
						if(raceViewInfo.status.equals("全"))
						{
							tv_shi_shiji_corner.setText(raceViewInfo.raceInfo_end.host_corner+":"+raceViewInfo.raceInfo_end.guest_corner);
							tv_shi_shiji_goal.setText(raceViewInfo.raceInfo_end.host_goal+":"+raceViewInfo.raceInfo_end.guest_goal);
						}
						else   //比赛进行中，取当前数据
						{
							tv_shi_shiji_corner.setText(raceViewInfo.raceInfo_data.host_corner+":"+raceViewInfo.raceInfo_data.guest_corner);
							tv_shi_shiji_goal.setText(raceViewInfo.raceInfo_data.host_goal+":"+raceViewInfo.raceInfo_data.guest_goal);
						}
					}
					
					
					//显示历史数据图形
					if(raceViewInfo.raceCompare==null)
					{
						layout_lishishuju.setVisibility(View.GONE);
					}
					else
					{
						layout_lishishuju.setVisibility(View.VISIBLE);
						// Each label is one side's share of the pair total, scaled to percent and
						// rounded to one decimal. Example: host 3, guest 5 gives 37.5% and 62.5%.
						tv_host_shotongoal_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.host_shoton_count, raceViewInfo.raceCompare.host_shoton_count + raceViewInfo.raceCompare.guest_shoton_count) * 100,1)+ "%");
						tv_guest_shotongoal_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.guest_shoton_count, raceViewInfo.raceCompare.host_shoton_count + raceViewInfo.raceCompare.guest_shoton_count) * 100,1)+ "%");
						tv_host_shotoffgoal_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.host_shotoff_count, raceViewInfo.raceCompare.host_shotoff_count + raceViewInfo.raceCompare.guest_shotoff_count) * 100,1)+ "%");
						tv_guest_shotoffgoal_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.guest_shotoff_count, raceViewInfo.raceCompare.host_shotoff_count + raceViewInfo.raceCompare.guest_shotoff_count) * 100,1)+ "%");
						tv_host_danger_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.host_danger_count, raceViewInfo.raceCompare.host_danger_count + raceViewInfo.raceCompare.guest_danger_count) * 100,1)+ "%");
						tv_guest_danger_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.guest_danger_count, raceViewInfo.raceCompare.host_danger_count + raceViewInfo.raceCompare.guest_danger_count) * 100,1)+ "%");
						tv_host_attack_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.host_attack_count, raceViewInfo.raceCompare.host_attack_count + raceViewInfo.raceCompare.guest_attack_count) * 100,1)+ "%");
						tv_guest_attack_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.guest_attack_count, raceViewInfo.raceCompare.host_attack_count + raceViewInfo.raceCompare.guest_attack_count) * 100,1)+ "%");
		
						// 射正
						if (raceViewInfo.raceCompare.host_shoton_count != 0
								&& raceViewInfo.raceCompare.guest_shoton_count != 0) {
							// These use the same crossed weights as the live bars, so bar lengths
							// follow the history counts in the same direction.
							view_host_shotongoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.raceCompare.guest_shoton_count));
							view_guest_shotongoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.raceCompare.host_shoton_count));
						} else if (raceViewInfo.raceCompare.host_shoton_count != 0
								&& raceViewInfo.raceCompare.guest_shoton_count == 0) {
							view_host_shotongoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
							view_guest_shotongoal_lishi.setVisibility(View.GONE);
						} else if (raceViewInfo.raceCompare.host_shoton_count == 0
								&& raceViewInfo.raceCompare.guest_shoton_count != 0) {
							view_host_shotongoal_lishi.setVisibility(View.GONE);
							view_guest_shotongoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
						} else {
							view_host_shotongoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
							view_guest_shotongoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
						}
						// 射偏
						if (raceViewInfo.raceCompare.host_shotoff_count != 0
								&& raceViewInfo.raceCompare.guest_shotoff_count != 0) {
							view_host_shotoffgoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.raceCompare.guest_shotoff_count));
							view_guest_shotoffgoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.raceCompare.host_shotoff_count));
						} else if (raceViewInfo.raceCompare.host_shotoff_count != 0
								&& raceViewInfo.raceCompare.guest_shotoff_count == 0) {
							view_host_shotoffgoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
							view_guest_shotoffgoal_lishi.setVisibility(View.GONE);
						} else if (raceViewInfo.raceCompare.host_shotoff_count == 0
								&& raceViewInfo.raceCompare.guest_shotoff_count != 0) {
							view_host_shotoffgoal_lishi.setVisibility(View.GONE);
							view_guest_shotoffgoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
						} else {
							view_host_shotoffgoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
							view_guest_shotoffgoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
						}
						// 危险
						if (raceViewInfo.raceCompare.host_danger_count != 0
								&& raceViewInfo.raceCompare.guest_danger_count != 0) {
							view_host_danger_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.raceCompare.guest_danger_count));
							view_guest_danger_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.raceCompare.host_danger_count));
						} else if (raceViewInfo.raceCompare.host_danger_count != 0
								&& raceViewInfo.raceCompare.guest_danger_count == 0) {
							view_host_danger_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
							view_guest_danger_lishi.setVisibility(View.GONE);
						} else if (raceViewInfo.raceCompare.host_danger_count == 0
								&& raceViewInfo.raceCompare.guest_danger_count != 0) {
							view_host_danger_lishi.setVisibility(View.GONE);
							view_guest_danger_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
						} else {
							view_host_danger_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
							view_guest_danger_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
						}
		
						// 进攻
						if (raceViewInfo.raceCompare.host_attack_count != 0
								&& raceViewInfo.raceCompare.guest_attack_count != 0) {
							view_host_attack_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, raceViewInfo.raceCompare.guest_attack_count));
							view_guest_attack_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, raceViewInfo.raceCompare.host_attack_count));
						} else if (raceViewInfo.raceCompare.host_attack_count != 0
								&& raceViewInfo.raceCompare.guest_attack_count == 0) {
							view_host_attack_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
							view_guest_attack_lishi.setVisibility(View.GONE);
						} else if (raceViewInfo.raceCompare.host_attack_count == 0
								&& raceViewInfo.raceCompare.guest_attack_count != 0) {
							view_host_attack_lishi.setVisibility(View.GONE);
							view_guest_attack_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
						} else {
							view_host_attack_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
							view_guest_attack_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
						}
					}
				}
				else //非权限查看
				{
					// The match has history but the user may not view the analysis, so only the
					// VIP panel is shown.
					layout_fenxi_info.setVisibility(View.GONE); // fenxi 有数据
					layout_fenxi_noinfo.setVisibility(View.GONE);
					layout_fenxi_vip.setVisibility(View.VISIBLE);
					layout_fenxi_userunlogin.setVisibility(View.GONE); // 用户没有登录
				}
			} else// 无历史数据
			{
				// This branch changes only these two panels.
				layout_fenxi_info.setVisibility(View.GONE); // fenxi 有数据
				layout_fenxi_noinfo.setVisibility(View.VISIBLE);
			}
		} else// 用户没有登录
		{
			// Logged out: only the login prompt is shown, whatever the match data.
			layout_fenxi_userunlogin.setVisibility(View.VISIBLE);
			layout_fenxi_info.setVisibility(View.GONE); // fenxi 有数据
			layout_fenxi_noinfo.setVisibility(View.GONE);
			layout_fenxi_vip.setVisibility(View.GONE);
		}
	}
}

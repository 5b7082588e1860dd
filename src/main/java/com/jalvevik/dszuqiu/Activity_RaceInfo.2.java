package com.jalvevik.dszuqiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.RefreshableView;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import java.util.Vector;

/**
 * Match detail screen. Each of the five sections (zhibo, fenxi, lishi, siheyi, jingcai) has a tab
 * layout, a tab icon and a data layout. Tab and button clicks all go to this activity's onClick.
 * It also serves as the refresh listener for layout_refresh and as the XListView listener for
 * listview_jingcai.
 */
public class Activity_RaceInfo extends Activity_Base  implements RefreshableView.RefreshListener, View.OnClickListener,
		XListView.IXListViewListener {
	private String leagueName;
	/**
	 * The jingcai item click reads leaguesInfo, hostTeamInfo, guestTeamInfo, race_time,
	 * raceInfo_half and raceInfo_end from this object. It must be loaded before that list can be
	 * tapped.
	 */
	private RaceViewInfo raceViewInfo;
	private RefreshableView layout_refresh;
	private TextView tv_hostteam, tv_guestteam, tv_bifen, tv_hy, tv_hr;
	private LinearLayout layout_host_corner, layout_gy;
	private TextView tv_hc, tv_chupan, tv_gy, tv_gr, tv_gc, tv_jishipan;
	private LinearLayout layout_guest_corner;
	private RelativeLayout layout_shijianzhou;
	private RelativeLayout layout_all;
	private LinearLayout layout_duizhen, layout_duizhen_noinfo;
	private TextView tv_duizheng_noinfo_msg;
	private LinearLayout layout_hr;
	private TextView tv_caibisai;

	private TextView tv_host_shotongoal, tv_guest_shotongoal,
			tv_host_shotoffgoal, tv_guest_shotoffgoal, tv_host_danger,
			tv_guest_danger, tv_host_attack, tv_guest_attack;

	/** 菜单栏 */
	private TextView tv_fenxi, tv_lishi, tv_jingcai;
	private LinearLayout layout_zhibo, layout_fenxi, layout_lishi,
			layout_siheyi, layout_jingcai;
	/** 图标 */
	private View img_zhibo, img_fenxi, img_lishi, img_siheyi, img_jingcai;
	/** 显示数据 */
	private LinearLayout layout_zhibo_data, layout_fenxi_data, layout_lishi_data,
			layout_siheyi_data, layout_jingcai_data;
	private ListView listview_zhibo;
	private ListView listview_lishi;
	/** 历史数据 */
	private LinearLayout layout_lishi_jiaozhan, layout_lishi_zhudui,
			layout_lishi_kedui, layout_lishi_saishi;
	private TextView tv_lishi_jiaozhan, tv_lishi_zhudui, tv_lishi_kedui,
			tv_lishi_saishi;
	/** 四合一 */
	private LinearLayout layout_siheyi_rangfen, layout_siheyi_daxiao,
			layout_siheyi_corner, layout_siheyi_spf;
	private RelativeLayout layout_siheyi_info;
	private LinearLayout layout_siheyi_noinfo;
	private TextView btn_siheyi_banquan;
	private LinearLayout layout_lishi_noinfo;
	private LinearLayout layout_zhibo_noinfo;
	private ListView listview_siheyi;
	private LinearLayout layout_fenxi_info;
	private LinearLayout layout_fenxi_noinfo;
	/** 四合一相关 */
	private ImageView img_race_siheyi;
	private TextView tv_race_siheyi_1;
	private TextView tv_race_siheyi_2;
	private TextView tv_race_siheyi_3;
	/** VIP相关 */
	private LinearLayout layout_fenxi_vip;
	private LinearLayout layout_fenxi_userunlogin;
	private TextView tv_pay_danchang;
	private TextView tv_pay_vip;
	private TextView tv_fenxi_login;
	/** SharedPreferences */
	private SharedPreferences sp;
	/** 近期 */
	private LinearLayout layout_host_jinqi, layout_guest_jinqi;
	/** 联赛关注度 */
	private TextView tv_league_focus_rate, tv_host_focus_rate,
			tv_guest_focus_rate;
	/** 近期半场 全场 分析 */
	private TextView tv_fenxi_ban_corner, tv_fenxi_ban_goal,
			tv_fenxi_quan_corner, tv_fenxi_quan_goal;
	/** 近期半场 全场 实际 */
	private TextView tv_shiji_ban_corner, tv_shiji_ban_goal;
	/** 实时分析 */
	private LinearLayout layout_shishifenxi;
	private TextView tv_shi_fenxi_corner,
			tv_shi_fenxi_goal, tv_shi_shiji_corner, tv_shi_shiji_goal;
	private LinearLayout layout_lishishuju;
	private TextView tv_host_shotongoal_lishi,
			tv_guest_shotongoal_lishi, tv_host_shotoffgoal_lishi,
			tv_guest_shotoffgoal_lishi, tv_host_danger_lishi,
			tv_guest_danger_lishi, tv_host_attack_lishi,
			tv_guest_attack_lishi;
	/** 竞猜相关 */
	private LinearLayout layout_jingcai_shijian, layout_jingcai_yingli;
	private TextView tv_jingcai_shijian, tv_jingcai_yingli;
	private XListView listview_jingcai;
	private LinearLayout layout_jingcai_noinfo;
	/**
	 * Backs listview_jingcai. List position p maps to element p - 1 here, so the two must stay in
	 * step whenever either is refilled.
	 */
	private Vector<JingCaiInfo> jingcaiVec;
	
	/**
	 * Looks up every view and wires the listeners. Call it only after the content view is set,
	 * because findViewById returns null before that and the first setRefreshListener call would
	 * throw. The item click handlers set here run later, so they use whatever raceViewInfo,
	 * jingcaiVec and sp hold at click time.
	 */
	private void initView() {
		layout_refresh = (RefreshableView) findViewById(R.id.layout_refresh);
		layout_refresh.setRefreshListener(this);
		tv_hostteam = (TextView) findViewById(R.id.tv_hostteam);
		tv_guestteam = (TextView) findViewById(R.id.tv_guestteam);
		tv_bifen = (TextView) findViewById(R.id.tv_bifen);
		tv_shijian = (TextView) findViewById(R.id.tv_shijian);
		tv_hy = (TextView) findViewById(R.id.tv_hy);
		tv_hr = (TextView) findViewById(R.id.tv_hr);
		layout_hr = (LinearLayout) findViewById(R.id.layout_hr);
		layout_host_corner = (LinearLayout) findViewById(R.id.layout_host_corner);
		tv_hc = (TextView) findViewById(R.id.tv_hc);
		tv_chupan = (TextView) findViewById(R.id.tv_chupan);
		layout_gy = (LinearLayout) findViewById(R.id.layout_gy);
		tv_gy = (TextView) findViewById(R.id.tv_gy);
		tv_gr = (TextView) findViewById(R.id.tv_gr);
		layout_guest_corner = (LinearLayout) findViewById(R.id.layout_guest_corner);
		tv_gc = (TextView) findViewById(R.id.tv_gc);
		tv_jishipan = (TextView) findViewById(R.id.tv_jishipan);
		layout_shijianzhou = (RelativeLayout) findViewById(R.id.layout_shijianzhou);
		layout_all = (RelativeLayout) findViewById(R.id.layout_all);
		layout_duizhen = (LinearLayout) findViewById(R.id.layout_duizhen);
		layout_duizhen_noinfo = (LinearLayout) findViewById(R.id.layout_duizhen_noinfo);
		tv_duizheng_noinfo_msg = (TextView) findViewById(R.id.tv_duizheng_noinfo_msg);
		tv_caibisai = (TextView) findViewById(R.id.tv_caibisai);

		tv_host_shotongoal = (TextView) findViewById(R.id.tv_host_shotongoal);
		tv_guest_shotongoal = (TextView) findViewById(R.id.tv_guest_shotongoal);
		tv_host_shotoffgoal = (TextView) findViewById(R.id.tv_host_shotoffgoal);
		tv_guest_shotoffgoal = (TextView) findViewById(R.id.tv_guest_shotoffgoal);
		tv_host_danger = (TextView) findViewById(R.id.tv_host_danger);
		tv_guest_danger = (TextView) findViewById(R.id.tv_guest_danger);
		tv_host_attack = (TextView) findViewById(R.id.tv_host_attack);
		tv_guest_attack = (TextView) findViewById(R.id.tv_guest_attack);
		tv_caibisai.setOnClickListener(this);

		view_host_shotongoal = findViewById(R.id.view_host_shotongoal);
		view_guest_shotongoal = findViewById(R.id.view_guest_shotongoal);
		view_host_shotoffgoal = findViewById(R.id.view_host_shotoffgoal);
		view_guest_shotoffgoal = findViewById(R.id.view_guest_shotoffgoal);
		view_host_danger = findViewById(R.id.view_host_danger);
		view_guest_danger = findViewById(R.id.view_guest_danger);
		view_host_attack = findViewById(R.id.view_host_attack);
		view_guest_attack = findViewById(R.id.view_guest_attack);

		layout_zhibo = (LinearLayout) findViewById(R.id.layout_zhibo);
		layout_fenxi = (LinearLayout) findViewById(R.id.layout_fenxi);
		layout_lishi = (LinearLayout) findViewById(R.id.layout_lishi);
		layout_siheyi = (LinearLayout) findViewById(R.id.layout_siheyi);
		layout_jingcai = (LinearLayout) findViewById(R.id.layout_jingcai);
		tv_zhibo = (TextView) findViewById(R.id.tv_zhibo);
		tv_fenxi = (TextView) findViewById(R.id.tv_fenxi);
		tv_lishi = (TextView) findViewById(R.id.tv_lishi);
		tv_siheyi = (TextView) findViewById(R.id.tv_siheyi);
		tv_jingcai = (TextView) findViewById(R.id.tv_jingcai);

		img_zhibo = findViewById(R.id.img_zhibo);
		img_fenxi = findViewById(R.id.img_fenxi);
		img_lishi = findViewById(R.id.img_lishi);
		img_siheyi = findViewById(R.id.img_siheyi);
		img_jingcai = findViewById(R.id.img_jingcai);

		// The five tab layouts share this activity's onClick, which tells them apart by the
		// clicked view.
		layout_zhibo.setOnClickListener(this);
		layout_fenxi.setOnClickListener(this);
		layout_lishi.setOnClickListener(this);
		layout_siheyi.setOnClickListener(this);
		layout_jingcai.setOnClickListener(this);

		layout_zhibo_data = (LinearLayout) findViewById(R.id.layout_zhibo_data);
		layout_fenxi_data = (LinearLayout) findViewById(R.id.layout_fenxi_data);
		layout_lishi_data = (LinearLayout) findViewById(R.id.layout_lishi_data);
		layout_siheyi_data = (LinearLayout) findViewById(R.id.layout_siheyi_data);
		layout_jingcai_data = (LinearLayout) findViewById(R.id.layout_jingcai_data);

		listview_zhibo = (ListView) findViewById(R.id.listview_zhibo);
		listview_lishi = (ListView) findViewById(R.id.listview_lishi);
		listview_siheyi = (ListView) findViewById(R.id.listview_siheyi);
		
		// Tapping a lishi row opens another instance of this same activity for the race in that
		// row, stacked on top of the current one.
		listview_lishi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				TextView tv = (TextView)view.findViewById(R.id.tv_hn);
				// The row's tv_hn tag holds the race id. A missing or non-numeric tag gives a
				// NumberFormatException here. String.valueOf turns a null tag into the text
				// "null".
				int tempId = Integer.parseInt(String.valueOf(tv.getTag()));
				TextView tv_gn = (TextView)view.findViewById(R.id.tv_gn);
				// This local shadows the leagueName field. The tv_gn tag is only forwarded to the
				// new screen, and a null tag becomes the string "null".
				String leagueName = String.valueOf(tv_gn.getTag());				
				Intent intent = new Intent();
				intent.setClass(Activity_RaceInfo.this, Activity_RaceInfo.class);
				intent.putExtra("raceid", tempId);
				intent.putExtra("leagueName", leagueName);
				startActivity(intent);
			}
		});

		layout_zhibo_noinfo = (LinearLayout) findViewById(R.id.layout_zhibo_noinfo);
		layout_lishi_noinfo = (LinearLayout) findViewById(R.id.layout_lishi_noinfo);
		layout_lishi_jiaozhan = (LinearLayout) findViewById(R.id.layout_lishi_jiaozhan);
		layout_lishi_zhudui = (LinearLayout) findViewById(R.id.layout_lishi_zhudui);
		layout_lishi_kedui = (LinearLayout) findViewById(R.id.layout_lishi_kedui);
		layout_lishi_saishi = (LinearLayout) findViewById(R.id.layout_lishi_saishi);

		tv_lishi_jiaozhan = (TextView) findViewById(R.id.tv_lishi_jiaozhan);
		tv_lishi_zhudui = (TextView) findViewById(R.id.tv_lishi_zhudui);
		tv_lishi_kedui = (TextView) findViewById(R.id.tv_lishi_kedui);
		tv_lishi_saishi = (TextView) findViewById(R.id.tv_lishi_saishi);

		layout_lishi_jiaozhan.setOnClickListener(this);
		layout_lishi_zhudui.setOnClickListener(this);
		layout_lishi_kedui.setOnClickListener(this);
		layout_lishi_saishi.setOnClickListener(this);

		layout_siheyi_rangfen = (LinearLayout) findViewById(R.id.layout_siheyi_rangfen);
		layout_siheyi_daxiao = (LinearLayout) findViewById(R.id.layout_siheyi_daxiao);
		layout_siheyi_corner = (LinearLayout) findViewById(R.id.layout_siheyi_corner);
		layout_siheyi_spf = (LinearLayout) findViewById(R.id.layout_siheyi_spf);

		tv_siheyi_rangfen = (TextView) findViewById(R.id.tv_siheyi_rangfen);
		tv_siheyi_daxiao = (TextView) findViewById(R.id.tv_siheyi_daxiao);
		tv_siheyi_corner = (TextView) findViewById(R.id.tv_siheyi_corner);
		tv_siheyi_spf = (TextView) findViewById(R.id.tv_siheyi_spf);

		layout_siheyi_info = (RelativeLayout) findViewById(R.id.layout_siheyi_info);
		layout_siheyi_noinfo = (LinearLayout) findViewById(R.id.layout_siheyi_noinfo);

		btn_siheyi_banquan = (TextView) findViewById(R.id.btn_siheyi_banquan);
		btn_siheyi_banquan.setOnClickListener(this);

		img_race_siheyi = (ImageView)findViewById(R.id.img_race_siheyi);
		tv_race_siheyi_1 = (TextView) findViewById(R.id.tv_race_siheyi_1);
		tv_race_siheyi_2 = (TextView) findViewById(R.id.tv_race_siheyi_2);
		tv_race_siheyi_3 = (TextView) findViewById(R.id.tv_race_siheyi_3);

		layout_siheyi_rangfen.setOnClickListener(this);
		layout_siheyi_daxiao.setOnClickListener(this);
		layout_siheyi_corner.setOnClickListener(this);
		layout_siheyi_spf.setOnClickListener(this);

		layout_fenxi_info = (LinearLayout) findViewById(R.id.layout_fenxi_info);
		layout_fenxi_noinfo = (LinearLayout) findViewById(R.id.layout_fenxi_noinfo);

		layout_fenxi_vip = (LinearLayout) findViewById(R.id.layout_fenxi_vip);
		layout_fenxi_userunlogin = (LinearLayout) findViewById(R.id.layout_fenxi_userunlogin);

		tv_pay_danchang = (TextView) findViewById(R.id.tv_pay_danchang);
		tv_pay_vip = (TextView) findViewById(R.id.tv_pay_vip);

		tv_pay_danchang.setOnClickListener(this);
		tv_pay_vip.setOnClickListener(this);

		tv_fenxi_login = (TextView) findViewById(R.id.tv_fenxi_login);
		tv_fenxi_login.setOnClickListener(this);

		layout_host_jinqi = (LinearLayout) findViewById(R.id.layout_host_jinqi);
		layout_guest_jinqi = (LinearLayout) findViewById(R.id.layout_guest_jinqi);
	
		tv_league_focus_rate = (TextView) findViewById(R.id.tv_league_focus_rate);
		tv_host_focus_rate = (TextView) findViewById(R.id.tv_host_focus_rate);
		tv_guest_focus_rate = (TextView) findViewById(R.id.tv_guest_focus_rate);
		
		tv_fenxi_ban_corner = (TextView) findViewById(R.id.tv_fenxi_ban_corner);
		tv_fenxi_ban_goal = (TextView) findViewById(R.id.tv_fenxi_ban_goal);
		tv_fenxi_quan_corner = (TextView) findViewById(R.id.tv_fenxi_quan_corner);
		tv_fenxi_quan_goal = (TextView) findViewById(R.id.tv_fenxi_quan_goal);
		
		tv_shiji_ban_corner = (TextView) findViewById(R.id.tv_shiji_ban_corner);
		tv_shiji_ban_goal = (TextView) findViewById(R.id.tv_shiji_ban_goal);
		tv_shiji_quan_corner = (TextView) findViewById(R.id.tv_shiji_quan_corner);
		tv_shiji_quan_goal = (TextView) findViewById(R.id.tv_shiji_quan_goal);
		
		layout_shishifenxi = (LinearLayout) findViewById(R.id.layout_shishifenxi);
		tv_shiji_time = (TextView) findViewById(R.id.tv_shiji_time);
		tv_shi_fenxi_corner = (TextView) findViewById(R.id.tv_shi_fenxi_corner);
		tv_shi_fenxi_goal = (TextView) findViewById(R.id.tv_shi_fenxi_goal);
		tv_shi_shiji_corner = (TextView) findViewById(R.id.tv_shi_shiji_corner);
		tv_shi_shiji_goal = (TextView) findViewById(R.id.tv_shi_shiji_goal);

		layout_lishishuju = (LinearLayout) findViewById(R.id.layout_lishishuju);
		tv_host_shotongoal_lishi = (TextView) findViewById(R.id.tv_host_shotongoal_lishi);
		tv_guest_shotongoal_lishi = (TextView) findViewById(R.id.tv_guest_shotongoal_lishi);
		tv_host_shotoffgoal_lishi = (TextView) findViewById(R.id.tv_host_shotoffgoal_lishi);
		tv_guest_shotoffgoal_lishi = (TextView) findViewById(R.id.tv_guest_shotoffgoal_lishi);
		tv_host_danger_lishi = (TextView) findViewById(R.id.tv_host_danger_lishi);
		tv_guest_danger_lishi = (TextView) findViewById(R.id.tv_guest_danger_lishi);
		tv_host_attack_lishi = (TextView) findViewById(R.id.tv_host_attack_lishi);	
		tv_guest_attack_lishi = (TextView) findViewById(R.id.tv_guest_attack_lishi);
		
		view_host_shotongoal_lishi = (View)findViewById(R.id.view_host_shotongoal_lishi);
		view_guest_shotongoal_lishi = (View)findViewById(R.id.view_guest_shotongoal_lishi);
		view_host_shotoffgoal_lishi = (View)findViewById(R.id.view_host_shotoffgoal_lishi);
		view_guest_shotoffgoal_lishi = (View)findViewById(R.id.view_guest_shotoffgoal_lishi);
		view_host_danger_lishi = (View)findViewById(R.id.view_host_danger_lishi);
		view_guest_danger_lishi = (View)findViewById(R.id.view_guest_danger_lishi);
		view_host_attack_lishi = (View)findViewById(R.id.view_host_attack_lishi);
		view_guest_attack_lishi = (View)findViewById(R.id.view_guest_attack_lishi);

		layout_jingcai_shijian = (LinearLayout) findViewById(R.id.layout_jingcai_shijian);
		layout_jingcai_yingli = (LinearLayout) findViewById(R.id.layout_jingcai_yingli);
		tv_jingcai_shijian = (TextView) findViewById(R.id.tv_jingcai_shijian);
		tv_jingcai_yingli = (TextView) findViewById(R.id.tv_jingcai_yingli);
		listview_jingcai = (XListView) findViewById(R.id.listview_jingcai);
		listview_jingcai.setXListViewListener(this);
		// Only pull-to-refresh is switched off on this list; the XListView listener stays
		// registered. The page-level refresh is wired to layout_refresh at the top of this method.
		listview_jingcai.setPullRefreshEnable(false);
		layout_jingcai_noinfo = (LinearLayout) findViewById(R.id.layout_jingcai_noinfo);

		layout_jingcai_shijian.setOnClickListener(this);
		layout_jingcai_yingli.setOnClickListener(this);


		listview_jingcai.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list's positions run one ahead of jingcaiVec indices, so the first entry
				// sits at position 1. A click reporting position 0 would ask for index -1 and
				// throw. The variable is final because the purchase dialog's anonymous listener
				// captures it.
				final JingCaiInfo model = jingcaiVec.get(position - 1);
				// The half-time and full-time race info are copied onto the model before it is
				// serialized into the intent. The detail screen then gets them with the item,
				// without its own lookup.
				model.race_half = raceViewInfo.raceInfo_half;
				model.race_end = raceViewInfo.raceInfo_end;
				// 不需要购买，即可进入查看
				if (model.shoufei_coin == 0) {
					Intent intent = new Intent();
					intent.setClass(Activity_RaceInfo.this,
							Activity_JingCaiDetail.class);
					intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
					intent.putExtra("teamName", raceViewInfo.hostTeamInfo.name
							+ " v " + raceViewInfo.guestTeamInfo.name);
					// Only the first 16 characters of race_time are sent. A race_time shorter than
					// 16 characters throws StringIndexOutOfBoundsException and the detail screen
					// does not open.
					intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
					intent.putExtra("from", "Activity_RaceInfo");
					Bundle bundle = new Bundle();
					bundle.putSerializable("jingcaiInfo", model);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				// 已买过，进入查看
				else if (model.can_view_jingcai == 1) {
					Intent intent = new Intent();
					intent.setClass(Activity_RaceInfo.this,
							Activity_JingCaiDetail.class);
					intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
					intent.putExtra("teamName", raceViewInfo.hostTeamInfo.name
							+ " v " + raceViewInfo.guestTeamInfo.name);
					intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
					intent.putExtra("from", "Activity_RaceInfo");
					Bundle bundle = new Bundle();
					bundle.putSerializable("jingcaiInfo", model);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				// 需要购买，则提示购买
				else {
					// An empty stored mobile blocks buying. The user is only offered the
					// bind-phone screen, and no price is shown.
					if (sp.getString("mobile", "").equals("")) {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_RaceInfo.this);
						builder.setCannel(true);
						builder.setMessage("购买竞需先绑定手机");
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent();
										intent.setClass(
												Activity_RaceInfo.this,
												Activity_BindPhone.class);
										// Activity_BindPhone receives a "type" extra of 1.
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					} else {
						// This price is only shown in the message; BuyJingCai receives the model,
						// not this number. is_vip 0 pays full price and is_vip 2 pays 85 percent,
						// truncated toward zero. For example 100 coins gives 85, and 15 gives 12
						// because 12.75 is cut to 12. Any other is_vip value leaves the shown
						// price at 0.
						int shoufei = 0;
						int is_vip = sp.getInt("is_vip", 0);
						if (is_vip == 0) {
							shoufei = model.shoufei_coin;
						} else if (is_vip == 2) {
							shoufei = (int) (model.shoufei_coin * 0.85);
						}
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_RaceInfo.this);
						builder.setCannel(true);
						builder.setMessage("你需要支付" + shoufei + "金币");
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// The purchase starts before the dialog is dismissed.
										// Whatever BuyJingCai does afterwards happens outside this
										// dialog.
										BuyJingCai(model);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}
				}
			}
		});
	}
}

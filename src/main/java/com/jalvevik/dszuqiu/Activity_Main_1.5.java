package com.jalvevik.dszuqiu;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.MyGridView;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView.OnRefreshAndLoadListener;
import com.umeng.analytics.MobclickAgent;

/**
 * Main screen with five bottom tabs. This activity is the single OnClickListener for every view
 * registered in initView, and the same OnRefreshAndLoadListener for every SwipeRecyclerView, so
 * both callbacks have to tell their source apart themselves.
 */
public class Activity_Main_1 extends FragmentActivity implements
		OnClickListener, OnRefreshAndLoadListener {

	/**
	 * The touch listeners below read this as 1 to 5. For any other value, the tab-dependent top
	 * buttons send no analytics event.
	 */
	private int index;// 当前点击的底部大标签
	private RelativeLayout layout_guanggao;
	private RelativeLayout layout;// 充满全屏
	private ImageView img_yejian;// 夜间
	private RelativeLayout layout_first;
	private LinearLayout layout_second;
	private LinearLayout layout_third;
	private LinearLayout layout_forth;
	private LinearLayout layout_fifth;
	private LinearLayout layout_bottom;
	private RelativeLayout layout_bottom_item1, layout_bottom_item2,
			layout_bottom_item3, layout_bottom_item4, layout_bottom_item5;// 底部导航按钮
	private ImageView img_bottom_1, img_bottom_2, img_bottom_3, img_bottom_4,
			img_bottom_5;// 底部导航按钮
	private TextView tv_bottom_1;// 底部导航按钮
	private ImageView img_notice_tishi, img_penyouquan_tishi, img_shop_tishi,
			img_renwu_tishi;
	private LinearLayout layout_top_left, layout_top_right;// 左上角，和右上角
	private RelativeLayout layout_top;// 首页顶部布局
	private ImageView img_top_left, img_top_right, img_top_right_1;// 图标
	private LinearLayout layout_top_mid, layout_top_mid_left,
			layout_top_mid_mid, layout_top_mid_right, layout_top_mid_right_1;// 中间开关
	private LinearLayout layout_top_saicheng;// 赛程
	private RelativeLayout layout_pushwindow;
	private LinearLayout layout_jjks, layout_yjjs;
	private LinearLayout layout_shoucangjia;// 收藏夹
	private LinearLayout layout_nofav;
	private ImageView img_zzjx_refresh;// zzjx:正在直播
	private ImageView img_guocaijingcai;
	private ImageView img_push, img_push_type, img_push_host, img_push_guest;// 推送比赛信息
	private LinearLayout layout_push, layout_push_content;// 推送比赛信息
	private MyGridView gridview_hot, gridview_xinshou;
	private LinearLayout layout_ss_search;// 搜索按钮
	private ImageView img_ad_shuju, img_ad_shuju_close;// 数据推广
	private LinearLayout layout_schedule_noinfo;// 列表没数据
	private ImageView img_schedule_noinfo;
	private ImageView img_ad_schedule, img_ad_schedule_close;// 赛程广告
	private ImageView img_user_head, img_vip;
	private ImageView img_qiaodao;
	private LinearLayout layout_user_level;
	private RelativeLayout layout_sign;
	private ImageView img_sign_arrow;
	private ImageView img_banner;
	private ImageView img_ad_me, img_ad_me_close;
	private LinearLayout layout_me_jifen;// 个人基本信息
	private LinearLayout layout_jifen, layout_qiubi, layout_guanzhu,
			layout_fensi;
	private RelativeLayout layout_userinfo, layout_myjingcai, layout_vip,
			layout_crown, layout_mall, layout_wodedongtai, layout_renwu,
			layout_yonghufankui, layout_guanyuwom;// 我的功能列表
	private LinearLayout layout_exit;
	private ImageView img_vip_give_jifen;// 续费赠送积分的图片
	private LinearLayout layout_paihang_zhuanjia, layout_paihang_caifu,
			layout_paihang_mingdeng;// 专家、财富、明灯的列表选择
	private LinearLayout layout_paihang_type;
	private LinearLayout layout_faxian_guangchang, layout_faxian_hotrace,
			layout_faxian_paihang;// 发现：广场，热门，排行
	private RelativeLayout layout_faxian_dongtai;// 发现：动态
	private ImageView img_ad_paihangbang, img_ad_paihangbang_close;// 排行榜广告
	private View img_zhuanjiabang, img_caifubang, img_mingdengbang;// 当前显示排行榜的颜色下划线
	private LinearLayout layout_caifubang, layout_mingdengbang;
	private ImageView img_dongtai_add;// 发现动态
	private LinearLayout layout_dongtai_woguanzhude;// 动态，我关注的
	private LinearLayout layout_dongtai_woguanzhude_unlogin;// 动态在没登陆情况下显示
	private ImageView img_dongtai_msg;// 动态消息
	private ImageView img_arrow_zhuanjiabang, img_arrow_mingdengbang;
	private LinearLayout layout_xinshoujiangli;// 新手奖励
	private ImageView img_xinshou_close, img_xinshou_des;
	private LinearLayout layout_redianjijiao, layout_jingcaizhuanlan,
			layout_qingbaosudi;// 广场入口
	private View img_redianjijiao, img_zhuanjiahao, img_jingcaizhuanlan,
			img_qingbaosudi;
	private ImageView img_zhuanjiahao_tishi, img_redian_tishi;

	/**
	 * Looks up every view and wires its listeners. It has to run after the content view is set.
	 * Otherwise findViewById returns null and the first setOnClickListener throws a
	 * NullPointerException. Each cast must match the view type in the layout, or a
	 * ClassCastException is thrown here.
	 */
	private void initView() {
		layout_guanggao = (RelativeLayout) findViewById(R.id.layout_guanggao);
		layout = (RelativeLayout) findViewById(R.id.layout);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);
		layout_first = (RelativeLayout) findViewById(R.id.layout_first);
		layout_second = (LinearLayout) findViewById(R.id.layout_second);
		layout_third = (LinearLayout) findViewById(R.id.layout_third);
		layout_forth = (LinearLayout) findViewById(R.id.layout_forth);
		layout_fifth = (LinearLayout) findViewById(R.id.layout_fifth);

		layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
		layout_bottom_item1 = (RelativeLayout) findViewById(R.id.layout_bottom_item1);
		layout_bottom_item2 = (RelativeLayout) findViewById(R.id.layout_bottom_item2);
		layout_bottom_item3 = (RelativeLayout) findViewById(R.id.layout_bottom_item3);
		layout_bottom_item4 = (RelativeLayout) findViewById(R.id.layout_bottom_item4);
		layout_bottom_item5 = (RelativeLayout) findViewById(R.id.layout_bottom_item5);
		img_bottom_1 = (ImageView) findViewById(R.id.img_bottom_1);
		img_bottom_2 = (ImageView) findViewById(R.id.img_bottom_2);
		img_bottom_3 = (ImageView) findViewById(R.id.img_bottom_3);
		img_bottom_4 = (ImageView) findViewById(R.id.img_bottom_4);
		img_bottom_5 = (ImageView) findViewById(R.id.img_bottom_5);
		tv_bottom_1 = (TextView) findViewById(R.id.tv_bottom_1);
		tv_bottom_2 = (TextView) findViewById(R.id.tv_bottom_2);
		tv_bottom_3 = (TextView) findViewById(R.id.tv_bottom_3);
		tv_bottom_4 = (TextView) findViewById(R.id.tv_bottom_4);
		tv_bottom_5 = (TextView) findViewById(R.id.tv_bottom_5);
		img_notice_tishi = (ImageView) findViewById(R.id.img_notice_tishi);
		img_penyouquan_tishi = (ImageView) findViewById(R.id.img_penyouquan_tishi);
		img_shop_tishi = (ImageView) findViewById(R.id.img_shop_tishi);
		img_renwu_tishi = (ImageView) findViewById(R.id.img_renwu_tishi);

		// All five bottom tabs go to the shared onClick. The touch listeners below only add
		// analytics and never take over the click.
		layout_bottom_item1.setOnClickListener(this);
		layout_bottom_item2.setOnClickListener(this);
		layout_bottom_item3.setOnClickListener(this);
		layout_bottom_item4.setOnClickListener(this);
		layout_bottom_item5.setOnClickListener(this);

		// Analytics for the first bottom tab. The same pattern repeats for the other four, each
		// with its own event ID. Events are grouped by this ID string, so renaming one starts a
		// separate series.
		layout_bottom_item1.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_UP is counted, so one tap logs once rather than once for each down
				// and move event. ACTION_UP still arrives when the finger slides off the view
				// before lifting, and then no click fires. So these counts can exceed real clicks.
				// ACTION_CANCEL logs nothing.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this, "l1_live");
				}
				// Returning false leaves the event unconsumed. The view then still gets its own
				// touch handling, and the onClick registered above still fires. Returning true
				// here would silently break the tab switch.
				return false;
			}
		});
		layout_bottom_item2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this, "l1_schedule");
				}
				return false;
			}
		});
		layout_bottom_item3.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this, "l1_data");
				}
				return false;
			}
		});
		layout_bottom_item4.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this, "l1_me");
				}
				return false;
			}
		});
		layout_bottom_item5.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this, "l1_discover");
				}
				return false;
			}
		});

		layout_top = (RelativeLayout) findViewById(R.id.layout_top);
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		img_top_left = (ImageView) findViewById(R.id.img_top_left);
		img_top_right = (ImageView) findViewById(R.id.img_top_right);
		img_top_right_1 = (ImageView) findViewById(R.id.img_top_right_1);

		tv_top_mid = (TextView) findViewById(R.id.tv_top_mid);

		layout_top_mid = (LinearLayout) findViewById(R.id.layout_top_mid);
		layout_top_mid_left = (LinearLayout) findViewById(R.id.layout_top_mid_left);
		tv_top_mid_left = (TextView) findViewById(R.id.tv_top_mid_left);
		layout_top_mid_mid = (LinearLayout) findViewById(R.id.layout_top_mid_mid);
		tv_top_mid_mid = (TextView) findViewById(R.id.tv_top_mid_mid);
		layout_top_mid_right = (LinearLayout) findViewById(R.id.layout_top_mid_right);
		tv_top_mid_right = (TextView) findViewById(R.id.tv_top_mid_right);
		layout_top_mid_right_1 = (LinearLayout) findViewById(R.id.layout_top_mid_right_1);
		tv_top_mid_right_1 = (TextView) findViewById(R.id.tv_top_mid_right_1);
		// Top bar buttons also go to the shared onClick. The touch listeners that follow only pick
		// an analytics event from the current tab.
		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		layout_top_mid_left.setOnClickListener(this);
		layout_top_mid_mid.setOnClickListener(this);
		layout_top_mid_right.setOnClickListener(this);
		layout_top_mid_right_1.setOnClickListener(this);
		// The event ID depends on index at the moment the finger lifts. On tab 1 one fixed event
		// is sent. On tab 5 the sub-page in index_fifth decides. On tabs 2 to 4 nothing is logged
		// for this button.
		layout_top_mid_left.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (index == 1) {
						MobclickAgent.onEvent(Activity_Main_1.this,
								"l2_live_ongoing");
					} else if (index == 5) {
						// Only sub-pages 0, 1 and 2 are mapped for this button. For index_fifth 3,
						// or any other value, nothing is sent.
						if (index_fifth == 0) {
							MobclickAgent.onEvent(Activity_Main_1.this, "l3_discover_headline_recommend");
						} else if (index_fifth == 1) {
							MobclickAgent.onEvent(Activity_Main_1.this, "l3_discover_moments_recommend");
						} else if (index_fifth == 2) {
							MobclickAgent.onEvent(Activity_Main_1.this, "l3_discover_experts_recommend");
						}
					}
				}
				return false;
			}
		});
		// Sends an event only on tabs 1 and 5. On other tabs the tap still reaches onClick but is
		// not counted.
		layout_top_mid_mid.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (index == 1) {
						MobclickAgent.onEvent(Activity_Main_1.this,
								"l2_live_upcoming");
					} else if (index == 5) {
						MobclickAgent.onEvent(Activity_Main_1.this, "l2_discover_moments");
					}
				}
				return false;
			}
		});
		layout_top_mid_right.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (index == 1) {
						MobclickAgent.onEvent(Activity_Main_1.this,
								"l2_live_finished");
					} else if (index == 5) {
						MobclickAgent.onEvent(Activity_Main_1.this, "l2_discover_experts");
					}
				}
				return false;
			}
		});
		// Same rule as the two buttons above: tabs 1 and 5 only, one fixed event each.
		layout_top_mid_right_1.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (index == 1) {
						MobclickAgent.onEvent(Activity_Main_1.this,
								"l2_live_favorite");
					} else if (index == 5) {
						MobclickAgent.onEvent(Activity_Main_1.this, "l2_discover_rank");
					}
				}
				return false;
			}
		});
		// The top-left button has the widest mapping. Tab 1 uses index_first from 1 to 4, and tabs
		// 2, 3 and 4 each have one fixed event. Tab 5 uses index_fifth, but only for 0 and 3.
		layout_top_left.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (index == 1) {
						// index_first 0, or any value outside 1 to 4, logs nothing here.
						if (index_first == 1) {
							MobclickAgent.onEvent(Activity_Main_1.this,
									"l3_live_ongoing_filter");
						} else if (index_first == 2) {
							MobclickAgent.onEvent(Activity_Main_1.this,
									"l3_live_upcoming_filter");
						} else if (index_first == 3) {
							MobclickAgent.onEvent(Activity_Main_1.this,
									"l3_live_finished_filter");
						} else if (index_first == 4) {
							MobclickAgent.onEvent(Activity_Main_1.this,
									"l3_live_favorite_filter");
						}
					} else if (index == 2) {
						MobclickAgent.onEvent(Activity_Main_1.this, "l2_schedule_filter");
					} else if (index == 3) {
						MobclickAgent.onEvent(Activity_Main_1.this, "l2_data_subscribe");
					} else if (index == 4) {
						MobclickAgent.onEvent(Activity_Main_1.this, "l2_me_subscribe");
					} else if (index == 5) {
						// For index_fifth 0 this sends the same event ID as the top-middle-left
						// button on that sub-page. The two buttons are then not told apart in the
						// counts.
						if (index_fifth == 0) {
							MobclickAgent.onEvent(Activity_Main_1.this, "l3_discover_headline_recommend");
						} else if (index_fifth == 3) {
							MobclickAgent.onEvent(Activity_Main_1.this, "l3_discover_rank_share");
						}
					}
				}
				return false;
			}
		});

		layout_top_saicheng = (LinearLayout) findViewById(R.id.layout_top_saicheng);
		// Filter buttons of the live list. They are clickable through onClick and counted by the
		// touch listeners that follow.
		layout_zzjx_xingji = (LinearLayout) findViewById(R.id.layout_zzjx_xingji);
		layout_zzjx_guanzhu = (LinearLayout) findViewById(R.id.layout_zzjx_guanzhu);
		layout_zzjx_corner = (LinearLayout) findViewById(R.id.layout_zzjx_corner);
		layout_zzjx_share = (LinearLayout) findViewById(R.id.layout_zzjx_share);
		layout_zzjx_zhanyi = (LinearLayout) findViewById(R.id.layout_zzjx_zhanyi);
		layout_zzjx_xingji.setOnClickListener(this);
		layout_zzjx_guanzhu.setOnClickListener(this);
		layout_zzjx_corner.setOnClickListener(this);
		layout_zzjx_share.setOnClickListener(this);
		layout_zzjx_zhanyi.setOnClickListener(this);
		layout_zzjx_xingji.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this,
							"l3_live_onging_stars");
				}
				return false;
			}
		});
		layout_zzjx_zhanyi.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this,
							"l3_live_ongoing_swords");
				}
				return false;
			}
		});
		layout_zzjx_corner.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this,
							"l3_live_ongoing_corners");
				}
				return false;
			}
		});
		layout_zzjx_guanzhu.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this,
							"l3_live_ongoing_favorites");
				}
				return false;
			}
		});
		layout_zzjx_share.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this,
							"l3_live_ongoing_share");
				}
				return false;
			}
		});

		// 显示正在直播的布局
		layout_zzjx = (RelativeLayout) findViewById(R.id.layout_zzjx);
		layout_jjks = (LinearLayout) findViewById(R.id.layout_jjks);
		layout_yjjs = (LinearLayout) findViewById(R.id.layout_yjjs);
		layout_shoucangjia = (LinearLayout) findViewById(R.id.layout_shoucangjia);

		layout_pushwindow = (RelativeLayout) findViewById(R.id.layout_pushwindow);
		layout_pushwindow.setOnClickListener(this);
		img_push = (ImageView) findViewById(R.id.img_push);
		img_push.setOnClickListener(this);
		tv_zzjx_msg = (TextView) findViewById(R.id.tv_zzjx_msg);
		layout_zzjx_noinfo = (RelativeLayout) findViewById(R.id.layout_zzjx_noinfo);
		img_zzjx_refresh = (ImageView) findViewById(R.id.img_zzjx_refresh);
		tv_zzjx_noinfo = (TextView) findViewById(R.id.tv_zzjx_noinfo);
		layout_zzjx_noinfo.setOnClickListener(this);
		layout_push = (LinearLayout) findViewById(R.id.layout_push);
		layout_push_content = (LinearLayout) findViewById(R.id.layout_push_content);
		tv_leagueName = (TextView) findViewById(R.id.tv_leagueName);
		tv_status = (TextView) findViewById(R.id.tv_status);
		img_push_type = (ImageView) findViewById(R.id.img_push_type);
		img_push_host = (ImageView) findViewById(R.id.img_push_host);
		tv_hostName = (TextView) findViewById(R.id.tv_hostName);
		tv_hostgoal = (TextView) findViewById(R.id.tv_hostgoal);
		img_push_guest = (ImageView) findViewById(R.id.img_push_guest);
		tv_guestName = (TextView) findViewById(R.id.tv_guestName);
		tv_guestgoal = (TextView) findViewById(R.id.tv_guestgoal);

		// set the color scheme of the SwipeRefreshLayout by providing 4 color
		// resource ids
		mSwipeRefreshWidget_zzjx = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_zzjx);
		list_race_zzjx = (SwipeRecyclerView) findViewById(R.id.list_race_zzjx);// 列表

		mSwipeRefreshWidget_zzjx.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		// Passing true lets the spinner scale as it comes in. The start offset of -50 is raw
		// pixels, but the end offset converts 50dp for the screen density. At density 2.0 the end
		// is 100 px; at 3.0 it is 150 px. At 1.33 it is 66.5, which the int cast cuts to 66. The
		// start does not scale, so its physical distance changes with density.
		mSwipeRefreshWidget_zzjx.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_zzjx.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		list_race_zzjx.setOnRefreshAndLoadListener(mSwipeRefreshWidget_zzjx,
				this);

		// Tells RecyclerView that adapter changes never change the list's own size, so it skips
		// relaying out itself on each change. This holds only while the list's size is set by the
		// layout and not by its content.
		list_race_zzjx.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_zzjx = new WrapContentLinearLayoutManager(Activity_Main_1.this, LinearLayoutManager.VERTICAL,
				false);
		// Each list gets its own layout manager instance. One LayoutManager cannot be attached to
		// two RecyclerViews at once, and the second attach throws.
		list_race_zzjx.setLayoutManager(mLayoutManager_zzjx);
		list_race_zzjx.setItemAnimator(new DefaultItemAnimator());
		// 正在刷新，不下拉
		list_race_zzjx.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// While the flag is true, the event is consumed before the list's own
				// onTouchEvent. The list then neither scrolls nor starts a new pull, so a refresh
				// cannot run twice. When it is false, normal touch handling goes on. The flag has
				// to be reset after each load ends, or the list stays frozen.
				return mIsRefreshing_zzjx;
			}
		});

		img_guocaijingcai = (ImageView) findViewById(R.id.img_guocaijingcai);
		img_guocaijingcai.setOnClickListener(this);
		// Upcoming list. The setup mirrors the live list, but this list is blocked by
		// mIsRefreshing_jjks.
		mSwipeRefreshWidget_jjks = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_jjks);
		list_diary_jjks = (SwipeRecyclerView) findViewById(R.id.list_diary_jjks);// 列表

		mSwipeRefreshWidget_jjks.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_jjks.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_jjks.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		list_diary_jjks.setOnRefreshAndLoadListener(mSwipeRefreshWidget_jjks,
				this);

		list_diary_jjks.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_jjks = new WrapContentLinearLayoutManager(Activity_Main_1.this, LinearLayoutManager.VERTICAL,
				false);
		list_diary_jjks.setLayoutManager(mLayoutManager_jjks);
		list_diary_jjks.setItemAnimator(new DefaultItemAnimator());
		// 正在刷新，不下拉
		list_diary_jjks.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_jjks;
			}
		});
		// Finished list. Same setup, blocked by mIsRefreshing_yjjs.
		mSwipeRefreshWidget_yjjs = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_yjjs);
		list_diary_yjjs = (SwipeRecyclerView) findViewById(R.id.list_diary_yjjs);// 列表

		mSwipeRefreshWidget_yjjs.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_yjjs.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_yjjs.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		list_diary_yjjs.setOnRefreshAndLoadListener(mSwipeRefreshWidget_yjjs,
				this);

		list_diary_yjjs.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_yjjs = new WrapContentLinearLayoutManager(Activity_Main_1.this, LinearLayoutManager.VERTICAL,
				false);
		list_diary_yjjs.setLayoutManager(mLayoutManager_yjjs);
		list_diary_yjjs.setItemAnimator(new DefaultItemAnimator());
		// 正在刷新，不下拉
		list_diary_yjjs.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_yjjs;
			}
		});
		// 收藏夹的操作
		layout_nofav = (LinearLayout) findViewById(R.id.layout_nofav);
		// Favourites list. Same setup, blocked by mIsRefreshing_shoucang. layout_nofav is the view
		// for when it has no entries.
		mSwipeRefreshWidget_shoucangjia = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_shoucangjia);
		list_shoucangjia = (SwipeRecyclerView) findViewById(R.id.list_shoucangjia);// 列表

		mSwipeRefreshWidget_shoucangjia.setColorSchemeResources(
				R.color.color1, R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_shoucangjia.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_shoucangjia.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		list_shoucangjia.setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_shoucangjia, this);

		list_shoucangjia.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_shoucangjia = new WrapContentLinearLayoutManager(Activity_Main_1.this,
				LinearLayoutManager.VERTICAL, false);
		list_shoucangjia.setLayoutManager(mLayoutManager_shoucangjia);
		list_shoucangjia.setItemAnimator(new DefaultItemAnimator());
		// 正在刷新，不下拉
		list_shoucangjia.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_shoucang;
			}
		});

		viewpager_banner = (ViewPager) findViewById(R.id.viewpager_banner);

		// 赛事数据控件
		layout_ss_search = (LinearLayout) findViewById(R.id.layout_ss_search);
		layout_ss_search.setOnClickListener(this);
		tv_shuju_ouzhou = (TextView) findViewById(R.id.tv_shuju_ouzhou);
		tv_shuju_meizhou = (TextView) findViewById(R.id.tv_shuju_meizhou);
		tv_shuju_yazhou = (TextView) findViewById(R.id.tv_shuju_yazhou);
		tv_shuju_dayangzhou = (TextView) findViewById(R.id.tv_shuju_dayangzhou);
		tv_shuju_feizhou = (TextView) findViewById(R.id.tv_shuju_feizhou);
		tv_shuju_guoji = (TextView) findViewById(R.id.tv_shuju_guoji);
		gridview_hot = (MyGridView) findViewById(R.id.gridview_hot);
		img_ad_shuju = (ImageView) findViewById(R.id.img_ad_shuju);
		img_ad_shuju_close = (ImageView) findViewById(R.id.img_ad_shuju_close);

		tv_shuju_ouzhou.setOnClickListener(this);
		tv_shuju_meizhou.setOnClickListener(this);
		tv_shuju_yazhou.setOnClickListener(this);
		tv_shuju_dayangzhou.setOnClickListener(this);
		tv_shuju_feizhou.setOnClickListener(this);
		tv_shuju_guoji.setOnClickListener(this);
		// The item position is used directly as an index into leaguesInfoVec_Hot. The vector must
		// hold the same items, in the same order, as the grid's adapter. Otherwise the wrong
		// league opens, or get throws for a position past the end. Each element must be a
		// LeaguesInfo, or the cast throws.
		gridview_hot.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// 打开联赛主页
				LeaguesInfo model = (LeaguesInfo) leaguesInfoVec_Hot.get(position);
				// Whoever reads these extras on the receiving side has to use the same keys,
				// "league_name" and "league_id".
				Intent intent = new Intent();
				intent.setClass(Activity_Main_1.this,
						Activity_LeagueZhuYe.class);
				intent.putExtra("league_name", model.name);
				intent.putExtra("league_id", model.id);

				startActivity(intent);
			}
		});
		// mSwipeRefreshWidget_schedule
		mSwipeRefreshWidget_schedule = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_schedule);
		// Schedule list. Same setup, blocked by mIsRefreshing_schedule.
		list_schedule = (SwipeRecyclerView) findViewById(R.id.list_schedule);// 列表

		mSwipeRefreshWidget_schedule.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_schedule.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_schedule.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		list_schedule.setOnRefreshAndLoadListener(mSwipeRefreshWidget_schedule,
				this);

		list_schedule.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_schedule = new WrapContentLinearLayoutManager(Activity_Main_1.this,
				LinearLayoutManager.VERTICAL, false);
		list_schedule.setLayoutManager(mLayoutManager_schedule);
		list_schedule.setItemAnimator(new DefaultItemAnimator());
		// 正在刷新，不下拉
		list_schedule.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_schedule;
			}
		});
		layout_schedule_noinfo = (LinearLayout) findViewById(R.id.layout_schedule_noinfo);
		img_schedule_noinfo = (ImageView) findViewById(R.id.img_schedule_noinfo);
		img_ad_schedule = (ImageView) findViewById(R.id.img_ad_schedule);
		img_ad_schedule_close = (ImageView) findViewById(R.id.img_ad_schedule_close);
		// 我的 我的整体
		img_user_head = (ImageView) findViewById(R.id.img_user_head);
		img_vip = (ImageView) findViewById(R.id.img_vip);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		tv_vip_time = (TextView) findViewById(R.id.tv_vip_time);
		img_qiaodao = (ImageView) findViewById(R.id.img_qiaodao);
		layout_user_level = (LinearLayout) findViewById(R.id.layout_user_level);
		tv_user_level = (TextView) findViewById(R.id.tv_user_level);

		// The level row, the sign area, its arrow and the user name all share onClick. onClick
		// must tell them apart by the clicked view.
		layout_user_level.setOnClickListener(this);
		layout_sign = (RelativeLayout) findViewById(R.id.layout_sign);
		img_sign_arrow = (ImageView) findViewById(R.id.img_sign_arrow);
		tv_sign = (TextView) findViewById(R.id.tv_sign);
		layout_sign.setOnClickListener(this);
		img_sign_arrow.setOnClickListener(this);
		tv_user_name.setOnClickListener(this);

		img_banner = (ImageView) findViewById(R.id.img_banner);
		view_fenge = findViewById(R.id.view_fenge);
		img_banner.setOnClickListener(this);
		img_ad_me = (ImageView) findViewById(R.id.img_ad_me);
		img_ad_me_close = (ImageView) findViewById(R.id.img_ad_me_close);
		layout_me_jifen = (LinearLayout) findViewById(R.id.layout_me_jifen);
		tv_jifen_count = (TextView) findViewById(R.id.tv_jifen_count);
		tv_qiubi_count = (TextView) findViewById(R.id.tv_qiubi_count);
		tv_guanzhu_count = (TextView) findViewById(R.id.tv_guanzhu_count);
		tv_fensi_count = (TextView) findViewById(R.id.tv_fensi_count);

		layout_jifen = (LinearLayout) findViewById(R.id.layout_jifen);
		layout_qiubi = (LinearLayout) findViewById(R.id.layout_qiubi);
		layout_guanzhu = (LinearLayout) findViewById(R.id.layout_guanzhu);
		layout_fensi = (LinearLayout) findViewById(R.id.layout_fensi);
		layout_jifen.setOnClickListener(this);
		layout_qiubi.setOnClickListener(this);
		layout_guanzhu.setOnClickListener(this);
		layout_fensi.setOnClickListener(this);
		tv_zhou_shenglv = (TextView) findViewById(R.id.tv_zhou_shenglv);
		tv_zhou_yinglilv = (TextView) findViewById(R.id.tv_zhou_yinglilv);
		tv_yue_shenglv = (TextView) findViewById(R.id.tv_yue_shenglv);
		tv_yue_yinglilv = (TextView) findViewById(R.id.tv_yue_yinglilv);
		tv_ji_shenglv = (TextView) findViewById(R.id.tv_ji_shenglv);
		tv_ji_yinglilv = (TextView) findViewById(R.id.tv_ji_yinglilv);
		layout_userinfo = (RelativeLayout) findViewById(R.id.layout_userinfo);
		layout_myjingcai = (RelativeLayout) findViewById(R.id.layout_myjingcai);
		layout_vip = (RelativeLayout) findViewById(R.id.layout_vip);
		layout_crown = (RelativeLayout) findViewById(R.id.layout_crown);
		layout_mall = (RelativeLayout) findViewById(R.id.layout_mall);
		layout_wodedongtai = (RelativeLayout) findViewById(R.id.layout_wodedongtai);
		layout_renwu = (RelativeLayout) findViewById(R.id.layout_renwu);
		layout_yonghufankui = (RelativeLayout) findViewById(R.id.layout_yonghufankui);
		layout_guanyuwom = (RelativeLayout) findViewById(R.id.layout_guanyuwom);
		layout_exit = (LinearLayout) findViewById(R.id.layout_exit);
		tv_exit = (TextView) findViewById(R.id.tv_exit);
		img_vip_give_jifen = (ImageView) findViewById(R.id.img_vip_give_jifen);
		img_user_head.setOnClickListener(this);
		img_qiaodao.setOnClickListener(this);
		layout_userinfo.setOnClickListener(this);
		layout_vip.setOnClickListener(this);
		layout_myjingcai.setOnClickListener(this);
		layout_crown.setOnClickListener(this);
		layout_mall.setOnClickListener(this);
		layout_wodedongtai.setOnClickListener(this);
		layout_yonghufankui.setOnClickListener(this);
		layout_guanyuwom.setOnClickListener(this);
		// Clicks here are taken on the text view. layout_exit itself gets no listener in this
		// method.
		tv_exit.setOnClickListener(this);
		layout_renwu.setOnClickListener(this);
		// 发现界面
		layout_paihang_type = (LinearLayout) findViewById(R.id.layout_paihang_type);
		// 高手广场
		layout_faxian_guangchang = (LinearLayout) findViewById(R.id.layout_faxian_guangchang);
		// 发现动态
		layout_faxian_dongtai = (RelativeLayout) findViewById(R.id.layout_faxian_dongtai);
		// 热门赛事
		layout_faxian_hotrace = (LinearLayout) findViewById(R.id.layout_faxian_hotrace);
		// 最新排行
		layout_faxian_paihang = (LinearLayout) findViewById(R.id.layout_faxian_paihang);
		// 最新排行的广告板
		img_ad_paihangbang = (ImageView) findViewById(R.id.img_ad_paihangbang);
		img_ad_paihangbang_close = (ImageView) findViewById(R.id.img_ad_paihangbang_close);
		// 专家标志
		layout_zhuanjiabang = (LinearLayout) findViewById(R.id.layout_zhuanjiabang);
		tv_zhuanjiabang = (TextView) findViewById(R.id.tv_zhuanjiabang);
		// These underline markers are kept as plain View, with no cast. The layout can therefore
		// use any view type for them.
		img_zhuanjiabang = findViewById(R.id.img_zhuanjiabang);
		// 财富标志
		layout_caifubang = (LinearLayout) findViewById(R.id.layout_caifubang);
		tv_caifubang = (TextView) findViewById(R.id.tv_caifubang);
		img_caifubang = findViewById(R.id.img_caifubang);
		// 明灯标志
		layout_mingdengbang = (LinearLayout) findViewById(R.id.layout_mingdengbang);
		tv_mingdengbang = (TextView) findViewById(R.id.tv_mingdengbang);
		img_mingdengbang = findViewById(R.id.img_mingdengbang);

		img_arrow_zhuanjiabang = (ImageView)findViewById(R.id.img_arrow_zhuanjiabang);
		img_arrow_mingdengbang = (ImageView)findViewById(R.id.img_arrow_mingdengbang);

		// 排行榜
		layout_paihang_zhuanjia = (LinearLayout) findViewById(R.id.layout_paihang_zhuanjia);
		layout_paihang_caifu = (LinearLayout) findViewById(R.id.layout_paihang_caifu);
		layout_paihang_mingdeng = (LinearLayout) findViewById(R.id.layout_paihang_mingdeng);
		// 专家排名
		mSwipeRefreshWidget_zhuanjia = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_zhuanjia);
		// Expert ranking list. Same setup, blocked by mIsRefreshing_zhuanjia.
		listview_zhuanjia = (SwipeRecyclerView) findViewById(R.id.listview_zhuanjia);// 列表

		mSwipeRefreshWidget_zhuanjia.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_zhuanjia.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_zhuanjia.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		listview_zhuanjia.setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_zhuanjia, this);

		listview_zhuanjia.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_zhuanjia = new WrapContentLinearLayoutManager(Activity_Main_1.this, LinearLayoutManager.VERTICAL,
				false);
		listview_zhuanjia.setLayoutManager(mLayoutManager_zhuanjia);
		listview_zhuanjia.setItemAnimator(new DefaultItemAnimator());
		// 正在刷新，不下拉
		listview_zhuanjia.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_zhuanjia;
			}
		});
		// 明灯排名
		mSwipeRefreshWidget_mingdeng = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_mingdeng);
		// Mingdeng ranking list. Same setup, blocked by mIsRefreshing_mingdeng.
		listview_mingdeng = (SwipeRecyclerView) findViewById(R.id.listview_mingdeng);// 列表

		mSwipeRefreshWidget_mingdeng.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_mingdeng.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_mingdeng.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		listview_mingdeng.setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_mingdeng, this);

		listview_mingdeng.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_mingdeng = new WrapContentLinearLayoutManager(Activity_Main_1.this, LinearLayoutManager.VERTICAL,
				false);
		listview_mingdeng.setLayoutManager(mLayoutManager_mingdeng);
		listview_mingdeng.setItemAnimator(new DefaultItemAnimator());

		// 正在刷新，不下拉
		listview_mingdeng.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_mingdeng;
			}
		});

		// 财富排名
		mSwipeRefreshWidget_caifu = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_caifu);
		// Wealth ranking list. Same setup, blocked by mIsRefreshing_caifu.
		listview_caifu = (SwipeRecyclerView) findViewById(R.id.listview_caifu);// 列表

		mSwipeRefreshWidget_caifu.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_caifu.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_caifu.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		listview_caifu.setOnRefreshAndLoadListener(mSwipeRefreshWidget_caifu,
				this);

		listview_caifu.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_caifu = new WrapContentLinearLayoutManager(Activity_Main_1.this, LinearLayoutManager.VERTICAL,
				false);
		listview_caifu.setLayoutManager(mLayoutManager_caifu);
		listview_caifu.setItemAnimator(new DefaultItemAnimator());

		// 正在刷新，不下拉
		listview_caifu.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_caifu;
			}
		});
		// 三个按钮的
		layout_zhuanjiabang.setOnClickListener(this);
		layout_caifubang.setOnClickListener(this);
		layout_mingdengbang.setOnClickListener(this);

		img_dongtai_add = (ImageView) findViewById(R.id.img_dongtai_add);
		layout_dongtai_woguanzhude_unlogin = (LinearLayout) findViewById(R.id.layout_dongtai_woguanzhude_unlogin);
		tv_dongtai_woguanzhude_login = (TextView) findViewById(R.id.tv_dongtai_woguanzhude_login);
		tv_dongtai_msg = (TextView) findViewById(R.id.tv_dongtai_msg);
		img_dongtai_msg = (ImageView) findViewById(R.id.img_dongtai_msg);

		img_dongtai_add.setOnClickListener(this);
		// Only the login prompt text is clickable in the logged-out view. The rest of
		// layout_dongtai_woguanzhude_unlogin gets no listener here.
		tv_dongtai_woguanzhude_login.setOnClickListener(this);
		layout_dongtai_woguanzhude = (LinearLayout) findViewById(R.id.layout_dongtai_woguanzhude);
		// Followed-moments list. Same setup, blocked by mIsRefreshing_wgzd.
		mSwipeRefreshWidget_woguanzhude = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_woguanzhude);
		listview_woguanzhude = (SwipeRecyclerView) findViewById(R.id.listview_woguanzhude);// 列表

		mSwipeRefreshWidget_woguanzhude.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_woguanzhude.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_woguanzhude.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		listview_woguanzhude.setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_woguanzhude, this);

		listview_woguanzhude.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_woguanzhude = new WrapContentLinearLayoutManager(Activity_Main_1.this,
				LinearLayoutManager.VERTICAL, false);
		listview_woguanzhude.setLayoutManager(mLayoutManager_woguanzhude);
		listview_woguanzhude.setItemAnimator(new DefaultItemAnimator());

		// 正在刷新，不下拉
		listview_woguanzhude.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_wgzd;
			}
		});

		// 专家团
		mSwipeRefreshWidget_zhuanjiatuan = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_zhuanjiatuan);
		// Expert-group list. Same setup, blocked by mIsRefreshing_zhuanjiatuan. Each list must
		// read its own flag. Reading another list's flag would freeze or unfreeze the wrong list.
		listview_zhuanjiatuan = (SwipeRecyclerView) findViewById(R.id.listview_zhuanjiatuan);// 列表

		mSwipeRefreshWidget_zhuanjiatuan.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_zhuanjiatuan.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_zhuanjiatuan.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		listview_zhuanjiatuan.setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_zhuanjiatuan, this);

		listview_zhuanjiatuan.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_zhuanjiatuan = new WrapContentLinearLayoutManager(Activity_Main_1.this,
				LinearLayoutManager.VERTICAL, false);
		listview_zhuanjiatuan.setLayoutManager(mLayoutManager_zhuanjiatuan);
		listview_zhuanjiatuan.setItemAnimator(new DefaultItemAnimator());

		// 正在刷新，不下拉
		listview_zhuanjiatuan.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_zhuanjiatuan;
			}
		});
		// 新手奖励
		layout_xinshoujiangli = (LinearLayout) findViewById(R.id.layout_xinshoujiangli);
		tv_xinshou_day = (TextView) findViewById(R.id.tv_xinshou_day);
		img_xinshou_close = (ImageView) findViewById(R.id.img_xinshou_close);
		gridview_xinshou = (MyGridView) findViewById(R.id.gridview_xinshou);
		img_xinshou_des = (ImageView) findViewById(R.id.img_xinshou_des);
		// Both the reward panel and its close button go to onClick. Which one gets a tap depends
		// on where it lands.
		layout_xinshoujiangli.setOnClickListener(this);
		img_xinshou_close.setOnClickListener(this);
		// 广场的轮播图
		viewpager_guangchang = (ViewPager) findViewById(R.id.viewpager_guangchang);
		layout_redianjijiao = (LinearLayout) findViewById(R.id.layout_redianjijiao);
		layout_zhuanjiahao = (LinearLayout) findViewById(R.id.layout_zhuanjiahao);
		layout_jingcaizhuanlan = (LinearLayout) findViewById(R.id.layout_jingcaizhuanlan);
		layout_qingbaosudi = (LinearLayout) findViewById(R.id.layout_qingbaosudi);
		tv_redianjijiao = (TextView) findViewById(R.id.tv_redianjijiao);
		tv_zhuanjiahao = (TextView) findViewById(R.id.tv_zhuanjiahao);
		tv_jingcaizhuanlan = (TextView) findViewById(R.id.tv_jingcaizhuanlan);
		tv_qingbaosudi = (TextView) findViewById(R.id.tv_qingbaosudi);
		img_redianjijiao = findViewById(R.id.img_redianjijiao);
		img_zhuanjiahao = findViewById(R.id.img_zhuanjiahao);
		img_jingcaizhuanlan = findViewById(R.id.img_jingcaizhuanlan);
		img_qingbaosudi = findViewById(R.id.img_qingbaosudi);
		img_zhuanjiahao_tishi = (ImageView) findViewById(R.id.img_zhuanjiahao_tishi);
		img_redian_tishi = (ImageView) findViewById(R.id.img_redian_tishi);
		// The four square entries share onClick. The text, underline and hint views looked up
		// above are not clickable here.
		layout_redianjijiao.setOnClickListener(this);
		layout_zhuanjiahao.setOnClickListener(this);
		layout_jingcaizhuanlan.setOnClickListener(this);
		layout_qingbaosudi.setOnClickListener(this);

	}

}

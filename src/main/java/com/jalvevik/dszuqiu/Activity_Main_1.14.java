package com.jalvevik.dszuqiu;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Important;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Dialog_VIP;
import com.jalvevik.dszuqiu.common.Dialog_YongHuYinDao;
import com.jalvevik.dszuqiu.common.PopWindow_Calendar;
import com.jalvevik.dszuqiu.common.PopWindow_PaiHangType;
import com.jalvevik.dszuqiu.imagepicker.MultiImageSelectorActivity;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo_1;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;
import java.util.Vector;

/**
 * Main screen with five bottom tabs. Every clickable view uses this activity as its listener, so
 * onClick is the one dispatch point. What a shared view, such as the top-left button, does depends
 * on the current tab and sub-tab.
 */
public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	private ImageView img_top_left, img_top_right, img_banner;
	private ImageView img_dongtai_add, img_push, img_qiaodao, img_sign_arrow,
			img_user_head;
	private TextView tv_user_name, tv_exit;
	private TextView tv_sign;
	private TextView tv_shuju_guoji, tv_shuju_ouzhou, tv_shuju_yazhou,
			tv_shuju_meizhou, tv_shuju_feizhou, tv_shuju_dayangzhou;

	/**
	 * Current bottom tab, 1 to 5, set only by the bottom bar clicks. The top-bar cases branch on
	 * it.
	 */
	private int index;
	private SharedPreferences sp;

	/**
	 * Sub-tab of tab 1. Value 1 loads with QueryScore_New, 2 with QueryDiary, 3 with
	 * QueryDiary_End and 4 with QueryMyFav. Value 4 is only entered while a login token is
	 * present.
	 */
	private int index_first = 1;

	/**
	 * The tab switches set this to true before QueryScore_New, and the empty-state retry sets it
	 * to false.
	 */
	private boolean isShowLoad = true;

	private Vector<ScoreInfo> scoreInfoVec;
	private Vector<ScoreInfo_1> scoreInfoVec_show;
	private Vector<DiaryInfo> diaryInfoVec_shoucang;

	private String token;

	/**
	 * Cleared to 0 before every reload of the first list that is started from this handler.
	 */
	private long mt_zzjx = 0;

	/**
	 * Refresh modes read by the queries. Tab switches set 1, except the first list, which uses 2
	 * when it already shows rows.
	 */
	private int flashtype_zzjx = 1, flashtype_jjks = 1, flashtype_yjjs = 1,
			flashtype_shoucang = 1;
	/**
	 * Quick filters of the first list. After any click at most one of them is 1, because switching
	 * one on clears the other three.
	 */
	private int is_hot = 0, is_fav = 0, is_corner = 0, is_zhanyi = 0;
	/**
	 * Page kept across tab switches. The queries are called with the stored page, and this handler
	 * never resets it.
	 */
	private int page_jjks = 1;
	private int page_yjjs = 1;

	private LinearLayout layout_top_mid_right_1;

	private ViewPager viewpager_guangchang;
	private RelativeLayout layout_top;

	private boolean isShow_AD = false;
	private String choiseDay;
	private ImageView img_dongtai_msg;
	private TextView tv_dongtai_msg, tv_dongtai_woguanzhude_login;

	/**
	 * Filter type of the first list, passed on to the filter screen. filter_index is sent with it
	 * only when the type is 1.
	 */
	private int filter_type = 1;
	private int filter_index = 0;

	/**
	 * Before a filter screen opens with filter type 7, these are converted to filter_index as 0→1,
	 * 1→2, 2→4, 3→3, 4→5. Any other value sends no filter_index.
	 */
	private int tc_zzjx = 0, tc_jjks = 0, tc_yjjs = 0, tc_shoucang = 0,
			tc_saicheng = 0;

	private String filter_content_saishi_zzjx = "",
			filter_content_rangfeng_zzjx = "",
			filter_content_daxiao_zzjx = "",
			filter_content_corner_zzjx = "",
			filter_content_guojia_zzjx = "";
	private String filter_content_shijian_zzjx = "";
	private int filter_type_jjks = 1;
	private String filter_content_jjks = "";
	private int filter_type_yjjs = 1;
	private String filter_content_yjjs = "";
	private int filter_type_shoucang = 1;
	private int filter_index_shoucang = 0;
	private String filter_content_saishi_shoucang = "",
			filter_content_rangfeng_shoucang = "",
			filter_content_daxiao_shoucang = "";

	private LinearLayout layout_top_right;

	/**
	 * Reset to 1 every time tab 2 is opened.
	 */
	private int page_schedule = 1;

	private LinearLayout layout_top_mid_mid, layout_top_mid_right;
	private LinearLayout layout_top_mid_left;

	private ImageView img_xinshou_close;
	private LinearLayout layout_xinshoujiangli;

	/**
	 * Promotion behind the push window. It is null-checked before its click is routed.
	 */
	private BannerInfo bannerInfo_window = null;

	private LinearLayout layout_dongtai_woguanzhude_unlogin;

	private SwipeRefreshLayout mSwipeRefreshWidget_woguanzhude;

	private RelativeLayout layout_bottom_item1, layout_bottom_item2,
			layout_bottom_item3, layout_bottom_item4, layout_bottom_item5;
	private LinearLayout layout_top_left;

	private RelativeLayout layout_zzjx_noinfo;

	private LinearLayout layout_zzjx_xingji, layout_zzjx_guanzhu,
			layout_zzjx_corner, layout_zzjx_zhanyi, layout_zzjx_share;
	/**
	 * Image of the push window. It is recycled whenever the window is closed, so it cannot be
	 * drawn again after that.
	 */
	private Bitmap bitmap_tanchuang;

	private RelativeLayout layout_pushwindow;
	private LinearLayout layout_ss_search;
	private LinearLayout layout_redianjijiao, layout_zhuanjiahao,
			layout_jingcaizhuanlan, layout_qingbaosudi;
	private LinearLayout layout_zhuanjiabang, layout_caifubang,
			layout_mingdengbang, layout_paihang_type;
	private RelativeLayout layout_crown, layout_guanyuwom, layout_mall,
			layout_myjingcai, layout_renwu, layout_sign, layout_userinfo,
			layout_vip, layout_wodedongtai, layout_yonghufankui;
	private LinearLayout layout_fensi, layout_guanzhu, layout_jifen,
			layout_qiubi, layout_user_level;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Top-left button. On tabs 1 and 2 it opens a filter screen for the current list. On tabs
		// 3 to 5 it opens a page specific to that tab.
		case R.id.layout_top_left:
			if (index == 1) {
				if (index_first == 1) {
					// The filter screen for this list opens only when there is data to filter. A
					// null or empty list ignores the tap.
					if (scoreInfoVec != null && scoreInfoVec.size() > 0) {
						Intent intent = new Intent();
						intent.setClass(this, Activity_RaceFilter.class);
						intent.putExtra("filter_type", filter_type);
						// Each filter type sends its own saved content string. Only type 1 sends
						// the saved filter_index, and an unknown type sends filter_type alone.
						if (filter_type == 1) {
							intent.putExtra("filter_index", filter_index);
							intent.putExtra("filter_content",
									filter_content_saishi_zzjx);
						} else if (filter_type == 2) {
							intent.putExtra("filter_content",
									filter_content_rangfeng_zzjx);
						} else if (filter_type == 3) {
							intent.putExtra("filter_content",
									filter_content_daxiao_zzjx);
						} else if (filter_type == 4) {
							intent.putExtra("filter_content",
									filter_content_corner_zzjx);
						} else if (filter_type == 5) {
							intent.putExtra("filter_content",
									filter_content_guojia_zzjx);
						} else if (filter_type == 6) {
							intent.putExtra("filter_content",
									filter_content_shijian_zzjx);
						} else if (filter_type == 7) {
							// Type 7 converts tc_zzjx and reuses the league content string. For
							// example, tc_zzjx 2 sends filter_index 4 and tc_zzjx 3 sends 3.
							if (tc_zzjx == 0) {
								intent.putExtra("filter_index", 1);
							} else if (tc_zzjx == 1) {
								intent.putExtra("filter_index", 2);
							} else if (tc_zzjx == 2) {
								intent.putExtra("filter_index", 4);
							} else if (tc_zzjx == 3) {
								intent.putExtra("filter_index", 3);
							} else if (tc_zzjx == 4) {
								intent.putExtra("filter_index", 5);
							}
							intent.putExtra("filter_content",
									filter_content_saishi_zzjx);
						}
						// The "type" extra names the source list. Here it is 1 or 4; the schedule
						// filter screen gets 2 or 3 from the other sub-tabs and 1 from tab 2.
						intent.putExtra("type", 1);
						startActivity(intent);
					}
				} else if (index_first == 2) {
					// Sub-tabs 2 and 3 open the schedule filter screen even when their lists are
					// empty.
					Intent intent = new Intent();
					intent.setClass(this, Activity_RaceFilter_SaiCheng.class);
					intent.putExtra("type", 2);
					intent.putExtra("filter_type", filter_type_jjks);
					if (filter_type_jjks == 7) {
						if (tc_jjks == 0) {
							intent.putExtra("filter_index", 1);
						} else if (tc_jjks == 1) {
							intent.putExtra("filter_index", 2);
						} else if (tc_jjks == 2) {
							intent.putExtra("filter_index", 4);
						} else if (tc_jjks == 3) {
							intent.putExtra("filter_index", 3);
						} else if (tc_jjks == 4) {
							intent.putExtra("filter_index", 5);
						}
					}
					intent.putExtra("filter_content", filter_content_jjks);
					startActivity(intent);
				} else if (index_first == 3) {
					Intent intent = new Intent();
					intent.setClass(this, Activity_RaceFilter_SaiCheng.class);
					intent.putExtra("type", 3);
					intent.putExtra("filter_type", filter_type_yjjs);
					intent.putExtra("filter_content", filter_content_yjjs);
					if (filter_type_yjjs == 7) {
						if (tc_yjjs == 0) {
							intent.putExtra("filter_index", 1);
						} else if (tc_yjjs == 1) {
							intent.putExtra("filter_index", 2);
						} else if (tc_yjjs == 2) {
							intent.putExtra("filter_index", 4);
						} else if (tc_yjjs == 3) {
							intent.putExtra("filter_index", 3);
						} else if (tc_yjjs == 4) {
							intent.putExtra("filter_index", 5);
						}
					}
					startActivity(intent);
				} else if (index_first == 4) {
					// Favourites follow the rules of sub-tab 1 but read the _shoucang fields and
					// send type 4. Filter type 6 has no branch here.
					if (diaryInfoVec_shoucang != null
							&& diaryInfoVec_shoucang.size() > 0) {
						Intent intent = new Intent();
						intent.setClass(this, Activity_RaceFilter.class);
						intent.putExtra("filter_type", filter_type_shoucang);
						if (filter_type_shoucang == 1) {
							intent.putExtra("filter_index",
									filter_index_shoucang);
							intent.putExtra("filter_content",
									filter_content_saishi_shoucang);
						} else if (filter_type_shoucang == 2) {
							intent.putExtra("filter_content",
									filter_content_rangfeng_shoucang);
						} else if (filter_type_shoucang == 3) {
							intent.putExtra("filter_content",
									filter_content_daxiao_shoucang);
						} else if (filter_type_shoucang == 4) {
							intent.putExtra("filter_content",
									filter_content_corner_shoucang);
						} else if (filter_type_shoucang == 5) {
							intent.putExtra("filter_content",
									filter_content_guojia_shoucang);
						} else if (filter_type_shoucang == 7) {
							if (tc_shoucang == 0) {
								intent.putExtra("filter_index", 1);
							} else if (tc_shoucang == 1) {
								intent.putExtra("filter_index", 2);
							} else if (tc_shoucang == 2) {
								intent.putExtra("filter_index", 4);
							} else if (tc_shoucang == 3) {
								intent.putExtra("filter_index", 3);
							} else if (tc_shoucang == 4) {
								intent.putExtra("filter_index", 5);
							}
							intent.putExtra("filter_content",
									filter_content_saishi_shoucang);
						}
						intent.putExtra("type", 4);
						startActivity(intent);
					}
				}
			}else if (index == 2) {
				// Tab 2 sends type 1 to the schedule filter screen. That value is also what
				// sub-tab 1 sends to the other filter screen.
				Intent intent = new Intent();
				intent.setClass(this, Activity_RaceFilter_SaiCheng.class);
				intent.putExtra("type", 1);
				intent.putExtra("filter_type", filter_type_saicheng);
				intent.putExtra("filter_content", filter_content_saicheng);
				if (filter_type_saicheng == 7) {
					if (tc_saicheng == 0) {
						intent.putExtra("filter_index", 1);
					} else if (tc_saicheng == 1) {
						intent.putExtra("filter_index", 2);
					} else if (tc_saicheng == 2) {
						intent.putExtra("filter_index", 4);
					} else if (tc_saicheng == 3) {
						intent.putExtra("filter_index", 3);
					} else if (tc_saicheng == 4) {
						intent.putExtra("filter_index", 5);
					}
				}
				startActivity(intent);
			}else if (index == 5) {
				// On tab 5, sub-tabs 0 to 2 open the active-users page and sub-tab 3 shares.
				if(index_fifth==1 || index_fifth==0|| index_fifth==2){
					Intent intent = new Intent();
					intent.setClass(this, Activity_HuoYueYongHu.class);
					startActivity(intent);
				}else if(index_fifth==3){
					MarketUtils.openShare(this,this);
				}
			}else if (index == 4) {
				// Tabs 3 and 4 both lead to subscription management, which needs a login token.
				// Without one the login screen opens.
				if (token != null && !token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(this, Activity_DingYueGuanLi.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(this, Activity_Login.class);
					intent.putExtra("from", "Activity_Main");
					startActivity(intent);
				}
			}else if (index == 3) {
				if (token != null && !token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(this, Activity_DingYueGuanLi.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(this, Activity_Login.class);
					intent.putExtra("from", "Activity_Main");
					startActivity(intent);
				}
			}
			break;
		case R.id.layout_top_right:
			if (index == 1) {
				MobclickAgent.onEvent(this, "l2_live_setting");
				Intent intent = new Intent();
				intent.setClass(this, Activity_Setting.class);
				startActivity(intent);
			} else if (index == 2) {
				MobclickAgent.onEvent(this, "l2_schedule_calendar");
				PopWindow_Calendar popWindow = new PopWindow_Calendar(this,
						this);
				popWindow.showPopupWindow(layout_top);
			} else if (index == 3) {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Search.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			} else if (index == 4) {
				MobclickAgent.onEvent(this, "l2_me_bell");
				if (token == null || token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(this, Activity_Login.class);
					intent.putExtra("from", "Activity_Main");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(this, Activity_Notification.class);
					// The count passed is the sum of the stored has_unread_comment and
					// has_unread_comment_at counters, each defaulting to 0.
					intent.putExtra("has_unread_comment",
							sp.getInt("has_unread_comment", 0)
									+ sp.getInt("has_unread_comment_at", 0));
					intent.putExtra("has_unread_notification",
							sp.getInt("has_unread_notification", 0));
					startActivity(intent);
				}
			} else if (index == 5) {
				if(index_fifth==1 || index_fifth==0){
					if(index_fifth==0){
						MobclickAgent.onEvent(this,"l3_discover_headline_search");
					}else if(index_fifth==1){
						MobclickAgent.onEvent(this,"l3_discover_moments_search");
					}
					Intent intent = new Intent();
					intent.setClass(this, Activity_Search.class);
					intent.putExtra("type", 4);
					startActivity(intent);
				}else if(index_fifth==2){
					MobclickAgent.onEvent(this,"l3_discover_experts_help");
					Intent intent = new Intent();
					intent.setClass(this, Activity_ZhuanJiaTuan_Rule.class);
					startActivity(intent);
				}else if(index_fifth==3){
					MobclickAgent.onEvent(this,"l3_discover_rank_inplayshift");
					// Flips paihang_is_inplay between 0 and 1. Any other value is left as it is.
					if(paihang_is_inplay==0){
						paihang_is_inplay = 1;
					}else if(paihang_is_inplay==1){
						paihang_is_inplay = 0;
					}
					setView_paihang();
					// Both boards restart at page 1 with refresh mode 4, but only the board on
					// screen reloads. Board 2 is not reloaded here.
					page_zhuanjia = 1;
					flash_type_zhuanjia = 4;
					page_mingdeng = 1;
					flash_type_mingdeng = 4;
					if(index_fifth_paihang==1) {
						QueryZhuanJiaBang();
					}else if(index_fifth_paihang==3) {
						QueryMingdengBang();
					}
				}
			}
			break;
		// The top middle buttons choose the sub-tab of tab 1 or tab 5. On other tabs they only
		// redraw the top bar.
		case R.id.layout_top_mid_left:
			if (index == 1) {
				index_first = 1;
				isShowLoad = true;
				setView_zhibo();
				// Refresh mode 2 is set only when rows are already shown. An empty or null list
				// keeps its previous mode.
				if (scoreInfoVec_show != null && scoreInfoVec_show.size() > 0) {
					flashtype_zzjx = 2;
				}
				mt_zzjx = 0;
				QueryScore_New();
				layout_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
			}else if (index == 5) {
				index_fifth = 0;
				img_top_left.setVisibility(View.VISIBLE);
				img_top_left.setImageResource(R.drawable.btn_main_guanzhu_top);
				img_top_right.setVisibility(View.VISIBLE);
				img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
				setView_faxian();
				setView_guangchang();
				setView_guangchang_content();
			}
			setView_top_mid();
			break;
		case R.id.layout_top_mid_mid:
			if (index == 1) {
				index_first = 2;
				flashtype_jjks = 1;
				setView_zhibo();
				QueryDiary(page_jjks);
				layout_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
			}else if (index == 5) {
				index_fifth = 1;
				img_top_left.setVisibility(View.VISIBLE);
				img_top_left.setImageResource(R.drawable.btn_main_guanzhu_top);
				img_top_right.setVisibility(View.VISIBLE);
				img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
				setView_faxian();
				// The followed-users feed needs a token. Without one, the login prompt replaces
				// the list.
				if (token != null && !token.equals("")) {
					layout_dongtai_woguanzhude_unlogin.setVisibility(View.GONE);
					mSwipeRefreshWidget_woguanzhude.setVisibility(View.VISIBLE);
					flash_type_wgzd = 1;
					QueryDongTai_Me();
				} else {
					layout_dongtai_woguanzhude_unlogin
							.setVisibility(View.VISIBLE);
					tv_dongtai_woguanzhude_login.setVisibility(View.VISIBLE);
					tv_dongtai_msg.setText("未登录，请先登录");
					mSwipeRefreshWidget_woguanzhude.setVisibility(View.GONE);
				}
			}
			setView_top_mid();
			break;
		case R.id.layout_top_mid_right:
			if (index == 1) {
				index_first = 3;
				flashtype_yjjs = 1;
				setView_zhibo();
				QueryDiary_End(page_yjjs);
				layout_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
			}else if (index == 5) {
				index_fifth = 2;
				img_top_left.setVisibility(View.VISIBLE);
				img_top_left.setImageResource(R.drawable.btn_main_guanzhu_top);
				img_top_right.setVisibility(View.VISIBLE);
				img_top_right.setImageResource(R.drawable.btn_rule);
				setView_faxian();
				flash_type_zhuanjiatuan = 1;
				QueryZhuanJiaTuan();
			}
			setView_top_mid();
			break;
		case R.id.layout_top_mid_right_1:
			if (index == 1) {
				// Favourites need a login. Without a token, index_first stays unchanged and the
				// login screen opens, though the top bar is still redrawn below.
				if(token != null && !token.equals("")){
					index_first = 4;
					flashtype_shoucang = 1;
					setView_zhibo();
					QueryMyFav();
					layout_top_left.setVisibility(View.VISIBLE);
					setView_top_filter();
				}else {
					Intent intent = new Intent();
					intent.setClass(this, Activity_Login.class);
					intent.putExtra("from", "Activity_Main");
					startActivity(intent);
				}

			}else if (index == 5) {
				index_fifth = 3;
				img_top_left.setVisibility(View.VISIBLE);
				img_top_left.setImageResource(R.drawable.btn_share);
				img_top_right.setVisibility(View.VISIBLE);
				setView_paihang();
				setView_faxian();
				setView_faxian_paihang();
				setView_AD_PaiHangBang();
				// Entering the rankings reloads only board 2. The other boards keep their data
				// until selected or until tab 5 is opened.
				if(index_fifth_paihang==2) {
					flash_type_caifu = 1;
					QueryCaifuBang();
				}
			}
			setView_top_mid();
			break;
		case R.id.layout_bottom_item1:
			index = 1;
			ShowLayout();
			setView_top();
			setView_top_mid();
			setView_zhibo();
			// Tab 1 restores whichever sub-tab was open and reloads it. Sub-tab 4 is redrawn
			// without a query.
			if (index_first == 1) {
				isShow_AD = false;
				layout_top_left.setVisibility(View.VISIBLE);
				img_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
				isShowLoad = true;
				if (scoreInfoVec_show != null && scoreInfoVec_show.size() > 0) {
					flashtype_zzjx = 2;
				}
				mt_zzjx = 0;
				QueryScore_New();
			} else if (index_first == 2) {
				layout_top_left.setVisibility(View.VISIBLE);
				img_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
				flashtype_jjks = 1;
				QueryDiary(page_jjks);
			} else if (index_first == 3) {
				layout_top_left.setVisibility(View.VISIBLE);
				img_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
				flashtype_yjjs = 1;
				QueryDiary_End(page_yjjs);
			} else if(index_first==4){
				layout_top_left.setVisibility(View.VISIBLE);
				img_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
			}
			break;
		case R.id.layout_bottom_item2:
			index = 2;
			ShowLayout();
			setView_top();
			setView_top_saicheng();
			setView_AD_Schedule();
			img_top_left.setVisibility(View.VISIBLE);
			setView_top_filter();
			page_schedule = 1;
			flashtype_schedule = 1;
			// Tab 2 always restarts at page 1 for the chosen day.
			QueryDiary_day_new(choiseDay, page_schedule);
			break;
		case R.id.layout_bottom_item3:
			index = 3;
			ShowLayout();
			setView_top();
			img_top_left.setVisibility(View.VISIBLE);
			img_top_left.setImageResource(R.drawable.btn_dingyueguanli);
			setView_AD_ShuJu();
			QueryHotLeague();
			break;
		case R.id.layout_bottom_item4:
			index = 4;
			img_top_left.setVisibility(View.VISIBLE);
			img_top_left.setImageResource(R.drawable.btn_dingyueguanli);
			ShowLayout();
			setView_top();
			setView_AD_Me();
			setView_me();
			setView_notice_tishi();
			// User info is fetched only with a token. Logged-out users get the tab drawn without
			// it.
			if (token != null && !token.equals("")) {
				GetUserInfo();
			}
			break;
		case R.id.layout_bottom_item5:
			// Re-tapping the current tab 5 does not rebuild it. It only sends the refresh
			// broadcast, and only for sub-tab 0.
			if(index!=5){
				index = 5;
				// The guide dialog appears on every entry to tab 5 while the stored flag is false.
				// It cannot be cancelled, and the flag is not written here.
				if (!sp.getBoolean("is_show_yindao_pyq", false)) {
					Dialog_YongHuYinDao.Builder builder = new Dialog_YongHuYinDao.Builder(
							Activity_Main_1.this, 2);
					builder.setCannel(false);
					builder.create().show();
				}
				ShowLayout();
				setView_top();
				setView_top_mid();
				setView_faxian();
				if(index_fifth==0) {
					img_top_left.setVisibility(View.VISIBLE);
					img_top_left
							.setImageResource(R.drawable.btn_main_guanzhu_top);
					img_top_right.setVisibility(View.VISIBLE);
					img_top_right
							.setImageResource(R.drawable.btn_main_shuju_top);
					setView_guangchang();
					setView_guangchang_content();
				}
				if(index_fifth==1){
					img_top_left.setVisibility(View.VISIBLE);
					img_top_left
							.setImageResource(R.drawable.btn_main_guanzhu_top);
					img_top_right.setVisibility(View.VISIBLE);
					img_top_right
							.setImageResource(R.drawable.btn_main_shuju_top);
					if (token != null && !token.equals("")) {
						layout_dongtai_woguanzhude_unlogin
								.setVisibility(View.GONE);
						mSwipeRefreshWidget_woguanzhude
								.setVisibility(View.VISIBLE);
						flash_type_wgzd = 1;
						QueryDongTai_Me();
					} else {
						layout_dongtai_woguanzhude_unlogin
								.setVisibility(View.VISIBLE);
						tv_dongtai_woguanzhude_login
								.setText("登录");
						tv_dongtai_msg.setText("未登录，请先登录");
						img_dongtai_msg.setImageDrawable(null);

						mSwipeRefreshWidget_woguanzhude
								.setVisibility(View.GONE);
					}
				}
				else if(index_fifth==2){
					img_top_left.setVisibility(View.VISIBLE);
					img_top_left
							.setImageResource(R.drawable.btn_main_guanzhu_top);
					img_top_right.setVisibility(View.VISIBLE);
					img_top_right
							.setImageResource(R.drawable.btn_rule);
					flash_type_zhuanjiatuan = 1;
					QueryZhuanJiaTuan();
				}
				else if(index_fifth==3){
					img_top_left.setVisibility(View.VISIBLE);
					img_top_left.setImageResource(R.drawable.btn_share);
					img_top_right.setVisibility(View.VISIBLE);
					setView_paihang();
					setView_AD_PaiHangBang();
					if(index_fifth_paihang==1) {
						flash_type_zhuanjia = 1;
						QueryZhuanJiaBang();
					}else if(index_fifth_paihang==2) {
						flash_type_caifu = 1;
						QueryCaifuBang();
					}else if(index_fifth_paihang==3) {
						flash_type_mingdeng = 1;
						QueryMingdengBang();
					}
				}
			}else {
				// tapping the active tab again asks the square page to refresh
				if(index_fifth==0){
					// The broadcast carries the current page of the square pager as "index".
					int num=viewpager_guangchang.getCurrentItem();
					Intent intent=new Intent();
					intent.setAction("com.jalvevik.dszuqiu.refresh_neweditor");
					intent.putExtra("index",num);
					sendBroadcast(intent);
				}
			}

			break;
		case R.id.img_dongtai_add:
			MobclickAgent.onEvent(this,"l3_discover_moments_postbutton");
			// Posting needs a login and a stored mobile number. Without a mobile, an email
			// containing the marker domain leads to the account-binding screen; any other email
			// leads to the phone-binding screen. Both screens are opened with type 1.
			if (token != null && !token.equals("")) {
				if (sp.getString("mobile", "").equals("")) {
					if(sp.getString("email", "").indexOf("@placeholder-mail.example")>=0){
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_Main_1.this);
						builder.setCannel(true);
						builder.setMessage("发表动态需先绑定手机");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_BindAccount_1.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}else {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_Main_1.this);
						builder.setCannel(true);
						builder.setMessage("发表动态需先绑定手机");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_BindPhone.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}
				} else {
					Intent intent = new Intent();
					intent.setClass(this, Activity_FaBuDongTai.class);
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			break;
		case R.id.img_dongtai_add_1:
			// Same checks and screens as img_dongtai_add. Only the analytics event differs.
			MobclickAgent.onEvent(this,"l3_discover_headline_postbutton");
			if (token != null && !token.equals("")) {
				if (sp.getString("mobile", "").equals("")) {
					if(sp.getString("email", "").indexOf("@placeholder-mail.example")>=0){
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_Main_1.this);
						builder.setCannel(true);
						builder.setMessage("发表动态需先绑定手机");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_BindAccount_1.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}else {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_Main_1.this);
						builder.setCannel(true);
						builder.setMessage("发表动态需先绑定手机");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_BindPhone.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}
				} else {
					Intent intent = new Intent();
					intent.setClass(this, Activity_FaBuDongTai.class);
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			break;
		case R.id.layout_zzjx_noinfo:
			// Retry from the empty state. It clears isShowLoad, while the tab switches set it.
			TurnStart();
			isShowLoad = false;
			QueryScore_New();
			break;
		case R.id.layout_ss_search:
			Intent intent_search = new Intent();
			intent_search.setClass(this, Activity_Search.class);
			startActivity(intent_search);
			break;
		case R.id.layout_zzjx_xingji:
			if (token != null && !token.equals("")) {
				// This filter also needs VIP (is_vip above 0). Non-VIP users get the upgrade
				// dialog and logged-out users get the login dialog.
				if (sp.getInt("is_vip", 0) > 0) {
					// Switching this filter on clears the other three and whitens their
					// backgrounds. Switching it off leaves all four off. Each click ends with
					// filtersort_zzjx.
					if (is_hot == 0) {
						is_hot = 1;
						layout_zzjx_xingji
								.setBackgroundColor(getResources()
										.getColor(
												R.color.main_zzjx_xingji_bg));
						if (is_fav == 1) {
							is_fav = 0;
							layout_zzjx_guanzhu.setBackgroundColor(Color.WHITE);
						}
						if (is_corner == 1) {
							is_corner = 0;
							layout_zzjx_corner.setBackgroundColor(Color.WHITE);
						}
						if (is_zhanyi == 1) {
							is_zhanyi = 0;
							layout_zzjx_zhanyi.setBackgroundColor(Color.WHITE);
						}
					} else if (is_hot == 1) {
						is_hot = 0;
						layout_zzjx_xingji.setBackgroundColor(Color.WHITE);
					}
					filtersort_zzjx();

				} else {
					Dialog_VIP.Builder builder = new Dialog_VIP.Builder(
							Activity_Main_1.this);
					builder.setCannel(true);
					builder.setPositiveButton(
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();
									intent.setClass(Activity_Main_1.this,
											Activity_PayVIP.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			} else {
				Dialog_Important.Builder builder = new Dialog_Important.Builder(
						this);
				builder.setCannel(true);
				builder.setPositiveButton(
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_Login.class);
								intent.putExtra("from", "Activity_Main");
								startActivity(intent);
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
			break;
		case R.id.layout_zzjx_guanzhu:
			if (token != null && !token.equals("")) {
				// Same exclusive toggle as the star filter, without the VIP check.
				if (is_fav == 0) {
					is_fav = 1;
					layout_zzjx_guanzhu.setBackgroundColor(getResources()
							.getColor(R.color.main_zzjx_guanzhu_bg));
					if (is_hot == 1) {
						is_hot = 0;
						layout_zzjx_xingji.setBackgroundColor(Color.WHITE);
					}
					if (is_corner == 1) {
						is_corner = 0;
						layout_zzjx_corner.setBackgroundColor(Color.WHITE);
					}
					if (is_zhanyi == 1) {
						is_zhanyi = 0;
						layout_zzjx_zhanyi.setBackgroundColor(Color.WHITE);
					}
				} else if (is_fav == 1) {
					is_fav = 0;
					layout_zzjx_guanzhu.setBackgroundColor(Color.WHITE);
				}
				filtersort_zzjx();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			break;
		case R.id.layout_zzjx_corner:
			if (token != null && !token.equals("")) {
				if (is_corner == 0) {
					is_corner = 1;
					layout_zzjx_corner.setBackgroundColor(getResources()
							.getColor(R.color.main_zzjx_corner_bg));
					if (is_hot == 1) {
						is_hot = 0;
						layout_zzjx_xingji.setBackgroundColor(Color.WHITE);
					}
					if (is_fav == 1) {
						is_fav = 0;
						layout_zzjx_guanzhu.setBackgroundColor(Color.WHITE);
					}
					if (is_zhanyi == 1) {
						is_zhanyi = 0;
						layout_zzjx_zhanyi.setBackgroundColor(Color.WHITE);
					}
				} else if (is_corner == 1) {
					is_corner = 0;
					layout_zzjx_corner.setBackgroundColor(Color.WHITE);
				}
				filtersort_zzjx();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			break;
		case R.id.layout_zzjx_zhanyi:
			if (token != null && !token.equals("")) {
				if (is_zhanyi == 0) {
					is_zhanyi = 1;
					layout_zzjx_zhanyi.setBackgroundColor(getResources()
							.getColor(R.color.main_zzjx_zhanyi_bg));
					if (is_hot == 1) {
						is_hot = 0;
						layout_zzjx_xingji.setBackgroundColor(Color.WHITE);
					}
					if (is_corner == 1) {
						is_corner = 0;
						layout_zzjx_corner.setBackgroundColor(Color.WHITE);
					}
					if (is_fav == 1) {
						is_fav = 0;
						layout_zzjx_guanzhu.setBackgroundColor(Color.WHITE);
					}
				} else if (is_zhanyi == 1) {
					is_zhanyi = 0;
					layout_zzjx_zhanyi.setBackgroundColor(Color.WHITE);
				}
				filtersort_zzjx();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			break;
		case R.id.layout_zzjx_share:
			// Opens the other app if it is installed, otherwise its web page.
			if (MarketUtils.isAppInstalled(this, "com.jalvevik.dslanqiu")) {
				MarketUtils.doStartApplicationWithPackageName(this,
						"com.jalvevik.dslanqiu");
			} else {
				Intent intent = new Intent();
				intent.setClass(this, Activity_DefaultWeb.class);
				intent.putExtra("title", "DS足球");
				intent.putExtra("url", "http://www.partner-app.example/share");
				startActivity(intent);
			}
			break;
		case R.id.layout_user_vip:
			// Only non-VIP users are sent to the purchase screen. For VIP users the tap does
			// nothing.
			if (sp.getInt("is_vip", 0) == 0) {
				Intent intent = new Intent();
				intent.setClass(this, Activity_PayVIP.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			break;
		case R.id.tv_main_login:
			Intent intent = new Intent();
			intent.setClass(this, Activity_Login.class);
			intent.putExtra("from", "Activity_Main");
			startActivity(intent);

			break;
		case R.id.layout_pushwindow:
			// Both cases that close the push window also recycle its bitmap.
			layout_pushwindow.setVisibility(View.GONE);
			bitmap_tanchuang.recycle();
			break;
		case R.id.img_push:
			layout_pushwindow.setVisibility(View.GONE);
			bitmap_tanchuang.recycle();
			// An "inside" operation routes by click_value to a screen in this app. An "out"
			// operation opens the banner url with ACTION_VIEW. Any other operation or click_value
			// only closes the window.
			if (bannerInfo_window != null) {
				if (bannerInfo_window.click_operation.equals("inside")) {
					if (bannerInfo_window.click_value.equals("peng_you_quan")) {
						// index_fifth is set before the recursive onClick so that tab 5 opens on
						// that sub-tab. If tab 5 is already current, the call takes the re-tap
						// path and the sub-tab is not redrawn.
						index_fifth = 1;
						onClick(layout_bottom_item5);
					} else if (bannerInfo_window.click_value
							.equals("pai_hang_bang")) {
						index_fifth = 3;
						onClick(layout_bottom_item5);
					} else if (bannerInfo_window.click_value
							.equals("sai_cheng")) {
						onClick(layout_bottom_item2);
					} else if (bannerInfo_window.click_value.equals("user")) {
						onClick(layout_bottom_item4);
					} else if (bannerInfo_window.click_value.equals("vip")) {
						Intent intent_push = new Intent();
						intent_push.setClass(this, Activity_PayVIP.class);
						intent_push.putExtra("from", "Activity_Main");
						startActivity(intent_push);
					} else if (bannerInfo_window.click_value
							.equals("jifen_shangcheng")) {
						Intent intent_push = new Intent();
						intent_push.setClass(this, Activity_Mall.class);
						startActivity(intent_push);
					} else if (bannerInfo_window.click_value.equals("renwu")) {
						if (token != null && !token.equals("")) {
							Intent intent_push = new Intent();
							intent_push.setClass(this, Activity_Task.class);
							startActivity(intent_push);
						} else {
							Intent intent_push = new Intent();
							intent_push.setClass(this, Activity_Login.class);
							intent_push.putExtra("from", "Activity_Main");
							startActivity(intent_push);
						}
					}
				} else if (bannerInfo_window.click_operation.equals("out")) {
					Intent intent_push = new Intent();
					intent_push.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(bannerInfo_window.url);
					intent_push.setData(content_url);
					startActivity(intent_push);
				}
			}
			break;
		case R.id.tv_shuju_guoji:
			// Region lists: the international entry sends country_id, while the continents send
			// continent_id.
			Intent intent2 = new Intent();
			intent2.setClass(this, Activity_ShuJuList.class);
			intent2.putExtra("country_id", 4);
			intent2.putExtra("name", "国际");
			startActivity(intent2);
			break;
		case R.id.tv_shuju_ouzhou:
			Intent intent3 = new Intent();
			intent3.setClass(this, Activity_ShuJuList.class);
			intent3.putExtra("continent_id", 3);
			intent3.putExtra("name", "欧洲");
			startActivity(intent3);
			break;
		case R.id.tv_shuju_yazhou:
			Intent intent4 = new Intent();
			intent4.setClass(this, Activity_ShuJuList.class);
			intent4.putExtra("continent_id", 2);
			intent4.putExtra("name", "亚洲");
			startActivity(intent4);
			break;
		case R.id.tv_shuju_meizhou:
			Intent intent5 = new Intent();
			intent5.setClass(this, Activity_ShuJuList.class);
			intent5.putExtra("continent_id", 6);
			intent5.putExtra("name", "美洲");
			startActivity(intent5);
			break;
		case R.id.tv_shuju_feizhou:
			Intent intent6 = new Intent();
			intent6.setClass(this, Activity_ShuJuList.class);
			intent6.putExtra("continent_id", 4);
			intent6.putExtra("name", "非洲");
			startActivity(intent6);
			break;
		case R.id.tv_shuju_dayangzhou:
			Intent intent7 = new Intent();
			intent7.setClass(this, Activity_ShuJuList.class);
			intent7.putExtra("continent_id", 10);
			intent7.putExtra("name", "大洋洲");
			startActivity(intent7);
			break;
		case R.id.tv_user_name:
			if (token == null || token.equals("")) {
				Intent intent_user = new Intent();
				intent_user.setClass(this, Activity_Login.class);
				intent_user.putExtra("from", "Activity_Main");
				startActivity(intent_user);
			}
			break;
		case R.id.img_qiaodao:
			MobclickAgent.onEvent(this,"l2_me_sign");
			if (token != null && !token.equals("")) {
				if (sp.getString("mobile", "").equals("")) {
					if(sp.getString("email", "").indexOf("@placeholder-mail.example")>=0){
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_Main_1.this);
						builder.setCannel(true);
						builder.setMessage("请先绑定手机号码");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_BindAccount_1.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}else {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_Main_1.this);
						builder.setCannel(true);
						builder.setMessage("请先绑定手机号码");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_BindPhone.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}
				} else {
					// The sign-in request is sent only while is_qiandao is 0. Once signed in, the
					// tap does nothing.
					if (sp.getInt("is_qiandao", 0) == 0) {
						UserQiaoDao();
					}
				}
			} else {
				Intent intent_user = new Intent();
				intent_user.setClass(this, Activity_Login.class);
				intent_user.putExtra("from", "Activity_Main");
				startActivity(intent_user);
			}
			break;
		case R.id.img_xinshou_close:
			layout_xinshoujiangli.setVisibility(View.GONE);
			break;
		case R.id.img_user_head:
			MobclickAgent.onEvent(this, "l2_me_portrait");
			if (token != null && !token.equals("")) {
				// Request code 5 with maxCount 1 picks a single image. The result comes back to
				// onActivityResult with that code. Logged-out taps do nothing.
				Intent myIntent = new Intent(this,
						MultiImageSelectorActivity.class);
				myIntent.putExtra("maxCount", 1);
				startActivityForResult(myIntent, 5);
			}
			break;
		case R.id.layout_user_level:
			MobclickAgent.onEvent(this, "l2_me_level");
			Intent intent2_me = new Intent();
			intent2_me.setClass(this, Activity_MyLevel.class);
			startActivity(intent2_me);
			break;
		case R.id.layout_sign:
			MobclickAgent.onEvent(this, "l2_me_summary");
			Intent intent2_sign = new Intent();
			intent2_sign.setClass(this, Activity_UserSign.class);
			startActivity(intent2_sign);
			break;
		case R.id.img_sign_arrow:
			// Toggles the signature between one line and full text, then redraws it.
			if (sign_is_show_all) {
				sign_is_show_all = false;
				tv_sign.setSingleLine(true);
			} else {
				sign_is_show_all = true;
				tv_sign.setSingleLine(false);
			}
			setView_me_sign();
			break;
		case R.id.layout_jifen:
			MobclickAgent.onEvent(this, "l2_me_points");
			Intent intent2_jifen = new Intent();
			intent2_jifen.setClass(this, Activity_MyWealth.class);
			startActivity(intent2_jifen);
			break;
		case R.id.layout_qiubi:
			MobclickAgent.onEvent(this, "l2_me_coins");
			Intent intent2_qiubi = new Intent();
			intent2_qiubi.setClass(this, Activity_MyWealth.class);
			startActivity(intent2_qiubi);
			break;
		case R.id.layout_guanzhu:
			MobclickAgent.onEvent(this, "l2_me_followings");
			Intent intent2_guanzhu = new Intent();
			intent2_guanzhu.setClass(this, Activity_YongHuQuanZi.class);
			// user_id defaults to 0 when none is stored. Index 1 opens followings and index 2
			// opens fans.
			intent2_guanzhu.putExtra("userid", sp.getInt("user_id", 0));
			intent2_guanzhu.putExtra("index", 1);
			startActivity(intent2_guanzhu);
			break;
		case R.id.layout_fensi:
			MobclickAgent.onEvent(this, "l2_me_fans");
			Intent intent2_fensi = new Intent();
			intent2_fensi.setClass(this, Activity_YongHuQuanZi.class);
			intent2_fensi.putExtra("userid", sp.getInt("user_id", 0));
			intent2_fensi.putExtra("index", 2);
			startActivity(intent2_fensi);
			break;
		case R.id.img_banner:
			Intent intent2_caipiao = new Intent();
			intent2_caipiao.setClass(this, Activity_CaiPiao.class);
			startActivity(intent2_caipiao);
			break;
		case R.id.layout_wodedongtai:
			MobclickAgent.onEvent(this, "l2_me_myposts");
			if (token != null && !token.equals("")) {
				Intent intent2_dt = new Intent();
				intent2_dt.setClass(this, Activity_YongHuDongTai.class);
				intent2_dt.putExtra("userid", sp.getInt("user_id", 0));
				startActivity(intent2_dt);
			}else {
				Intent intent2_dt = new Intent();
				intent2_dt.setClass(this, Activity_Login.class);
				intent2_dt.putExtra("from", "Activity_Main");
				startActivity(intent2_dt);
			}
			break;
		case R.id.layout_renwu:
			MobclickAgent.onEvent(this, "l2_me_task");
			if (token != null && !token.equals("")) {
				Intent intent2_dt = new Intent();
				intent2_dt.setClass(this, Activity_Task.class);
				startActivity(intent2_dt);
			}else {
				Intent intent2_dt = new Intent();
				intent2_dt.setClass(this, Activity_Login.class);
				intent2_dt.putExtra("from", "Activity_Main");
				startActivity(intent2_dt);
			}
			break;
		case R.id.layout_yonghufankui:
			MobclickAgent.onEvent(this, "l2_me_feedback");
			if (token != null && !token.equals("")) {
				// Feedback needs a non-empty email without the marker domain. Otherwise the
				// binding screen opens with type 2, unlike the type 1 sent by the posting checks.
				if(sp.getString("email", "").indexOf("@placeholder-mail.example")>=0 || sp.getString("email", "").equals("")){
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_Main_1.this);
					builder.setCannel(true);
					builder.setMessage("绑定邮箱，以便我们能回复您的反馈");
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
								}
							});
					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									Intent intent = new Intent();
									intent.setClass(Activity_Main_1.this,
											Activity_BindPhone.class);
									intent.putExtra("type", 2);
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}else {
					Intent intent2_fk = new Intent();
					intent2_fk.setClass(this, Activity_Feedback.class);
					startActivity(intent2_fk);
				}
			}else {
				Intent intent2_dt = new Intent();
				intent2_dt.setClass(this, Activity_Login.class);
				intent2_dt.putExtra("from", "Activity_Main");
				startActivity(intent2_dt);
			}
			break;
		case R.id.layout_guanyuwom:
			MobclickAgent.onEvent(this, "l2_me_aboutus");
			Intent intent2_gywm = new Intent();
			intent2_gywm.setClass(this, Activity_Other.class);
			startActivity(intent2_gywm);
			break;
		case R.id.tv_exit:
			Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
			builder.setCannel(true);
			builder.setMessage("确定退出?");
			builder.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton("确定",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Logout runs only after the confirmation button.
							UserLoginOut();
							dialog.dismiss();
						}
					});
			builder.create().show();
			break;
		case R.id.layout_redianjijiao:
			// index_guangchang is set before setView_guangchang and before the pager is moved to
			// that page.
			index_guangchang = 0;
			setView_guangchang();
			viewpager_guangchang.setCurrentItem(index_guangchang);
			break;
		case R.id.layout_zhuanjiahao:
			index_guangchang = 1;
			setView_guangchang();
			viewpager_guangchang.setCurrentItem(index_guangchang);
			break;
		case R.id.layout_jingcaizhuanlan:
			index_guangchang = 2;
			setView_guangchang();
			viewpager_guangchang.setCurrentItem(index_guangchang);
			break;
		case R.id.layout_qingbaosudi:
			index_guangchang = 3;
			setView_guangchang();
			viewpager_guangchang.setCurrentItem(index_guangchang);
			break;
		case R.id.tv_dongtai_woguanzhude_login:
			if (token != null && !token.equals("")) {
				Intent intent2_huoyuezhe = new Intent();
				intent2_huoyuezhe.setClass(this, Activity_HuoYueYongHu.class);
				startActivity(intent2_huoyuezhe);
			} else {
				// dongtai_goto_login is set only on this route to the login screen.
				dongtai_goto_login = true;
				Intent intent2_login = new Intent();
				intent2_login.setClass(this, Activity_Login.class);
				intent2_login.putExtra("from", "Activity_Main");
				startActivity(intent2_login);
			}
			break;

		case R.id.layout_zhuanjiabang:
			MobclickAgent.onEvent(this,"l3_discover_rank_weekexpert");
			// Tapping the board already shown opens its type picker. Tapping another board
			// switches to it and reloads with refresh mode 4.
			if(index_fifth_paihang==1){
				PopWindow_PaiHangType pop = new PopWindow_PaiHangType(Activity_Main_1.this, this, 1, type_zhuanjiabang);
				pop.showPopupWindow(layout_paihang_type);
			}else{
				index_fifth_paihang = 1;
				setView_faxian_paihang();
				flash_type_zhuanjia = 4;
				QueryZhuanJiaBang();
			}
			break;
		case R.id.layout_mingdengbang:
			MobclickAgent.onEvent(this,"l3_discover_rank_weeklight");
			if(index_fifth_paihang==3){
				PopWindow_PaiHangType pop = new PopWindow_PaiHangType(Activity_Main_1.this, this, 2, type_mingdengbang);
				pop.showPopupWindow(layout_paihang_type);
			}else{
				index_fifth_paihang = 3;
				setView_faxian_paihang();
				flash_type_mingdeng = 4;
				QueryMingdengBang();
			}
			break;
		case R.id.layout_caifubang:
			MobclickAgent.onEvent(this,"l3_discover_rank_wealth");
			// The wealth board has no type picker. Every tap switches to it and reloads with
			// refresh mode 1.
			index_fifth_paihang = 2;
			setView_faxian_paihang();
			flash_type_caifu = 1;
			QueryCaifuBang();
			break;
		case R.id.layout_vip:
			MobclickAgent.onEvent(this,"l2_me_upgrade");
			Intent intent_me = new Intent();
			intent_me.setClass(this, Activity_PayVIP.class);
			intent_me.putExtra("from", "Activity_Main");
			startActivity(intent_me);
			break;
		case R.id.layout_userinfo:
			MobclickAgent.onEvent(this,"l2_me_profile");
			if (!token.equals("") && !token.equals("")) {
				Intent intent_backup = new Intent();
				intent_backup.setClass(this, Activity_UserInfo.class);
				startActivity(intent_backup);
			}else {
				Intent intent_backup = new Intent();
				intent_backup.setClass(this, Activity_Login.class);
				intent_backup.putExtra("from", "Activity_Main");
				startActivity(intent_backup);
			}
			break;
		case R.id.layout_crown:
			MobclickAgent.onEvent(this,"l2_me_getcoins");
			if (token != null && !token.equals("")) {
				final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(
						Activity_Main_1.this, 0.0);
				builder_buycoin.setCannel(true);
				builder_buycoin.setNegativeButton(
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog_buy, int which) {
								dialog_buy.dismiss();
							}
						});

				builder_buycoin.setPositiveButton(
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog_buy, int which) {
								// The input is trimmed, so whitespace-only input counts as empty.
								// The minimum is 20 coins; for example, 19 only shows the toast.
								final String temp = builder_buycoin.et_coin
										.getEditableText().toString().trim();
								if (temp.equals("")) {
									Toast.makeText(Activity_Main_1.this, "球币数量不能为空",
											Toast.LENGTH_SHORT).show();
								} else {
									final int tempNum = Integer.parseInt(temp);
									if (tempNum < 20) {
										Toast.makeText(Activity_Main_1.this,
												"最少购买20球币", Toast.LENGTH_SHORT)
												.show();
									} else {
										Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(
												Activity_Main_1.this);
										builder_pay.setCannel(true);
										builder_pay
												.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														// solution_pay records the chosen method before
														// BuyCoin runs.
														solution_pay = "alipay";
														BuyCoin(tempNum,
																solution_pay);
														dialog.dismiss();
													}
												});
										builder_pay
												.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														solution_pay = "wechatpay";
														BuyCoin(tempNum,
																solution_pay);
														dialog.dismiss();
													}
												});

										builder_pay.create().show();

										// The amount dialog is dismissed here only after a valid
										// amount. Empty or too-small input leaves this handler
										// without calling dismiss.
										dialog_buy.dismiss();
									}
								}

							}
						});

				builder_buycoin.create().show();
			} else {
				Intent intent_backup = new Intent();
				intent_backup.setClass(this, Activity_Login.class);
				intent_backup.putExtra("from", "Activity_Main");
				startActivity(intent_backup);
			}
			break;
		case R.id.layout_mall:
			MobclickAgent.onEvent(this,"l2_me_mall");
			if (token != null && !token.equals("")) {
				Intent intent_mall = new Intent();
				intent_mall.setClass(this, Activity_Mall.class);
				startActivity(intent_mall);
			} else {
				Intent intent_backup = new Intent();
				intent_backup.setClass(this, Activity_Login.class);
				intent_backup.putExtra("from", "Activity_Main");
				startActivity(intent_backup);
			}
			break;
		case R.id.layout_myjingcai:
			MobclickAgent.onEvent(this,"l2_me_pw");
			if (token != null && !token.equals("")) {
				Intent intent_backup = new Intent();
				intent_backup.setClass(this, Activity_MyJingCai.class);
				startActivity(intent_backup);
			}else {
				Intent intent_backup = new Intent();
				intent_backup.setClass(this, Activity_Login.class);
				intent_backup.putExtra("from", "Activity_Main");
				startActivity(intent_backup);
			}
			break;
		default:
			break;
		}
	}

}

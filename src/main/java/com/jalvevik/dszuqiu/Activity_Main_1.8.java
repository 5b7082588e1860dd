package com.jalvevik.dszuqiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Fragment_GuangChang_Normal;
import com.jalvevik.dszuqiu.common.Fragment_ZhuanJiaHao;
import com.jalvevik.dszuqiu.common.MyGridView;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.XinShouJiangLiInfo;
import com.jalvevik.dszuqiu.model.XinShouJiangLiItem;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	// UI
	private ImageView img_top_left;

	// 顶部广告view
	private ImageView img_ad_schedule, img_ad_me;
	private ImageView img_ad_schedule_close, img_ad_me_close;

	private View img_redianjijiao, img_zhuanjiahao, img_jingcaizhuanlan, img_qingbaosudi;
	private TextView tv_redianjijiao, tv_zhuanjiahao, tv_jingcaizhuanlan, tv_qingbaosudi;

	/**
	 * 1 to 4 select the sub-list under index 1, and 4 is the favourites list, as used by
	 * setView_top_filter.
	 */
	private int index_first = 1;
	/**
	 * Type values of 7 or more are not in this list. setView_top_filter treats them through
	 * tc_zzjx instead of a content string.
	 */
	private int filter_type = 1; // [1:赛事筛选] [2:让球筛选] [3:大小球筛选] [4:角球筛选] [5:国籍筛选] [6:时间筛选]
	private int tc_zzjx = 0;
	private int tc_jjks = 0;
	private int tc_yjjs = 0;
	private int tc_shoucang = 0;
	private int tc_saicheng = 0;

	private String filter_content_saishi_zzjx = "";
	private String filter_content_rangfeng_zzjx = "";
	private String filter_content_daxiao_zzjx = "";
	private String filter_content_corner_zzjx = "";
	private String filter_content_guojia_zzjx = "";
	private String filter_content_shijian_zzjx = "";
	private int filter_type_jjks = 1;
	private String filter_content_jjks = "";
	private int filter_type_yjjs = 1;
	private String filter_content_yjjs = "";
	// 我的收藏筛选
	private int filter_type_shoucang = 1;
	private String filter_content_saishi_shoucang = "";
	private String filter_content_rangfeng_shoucang = "";
	private String filter_content_daxiao_shoucang = "";
	private String filter_content_corner_shoucang = "";
	private String filter_content_guojia_shoucang = "";
	private int filter_type_saicheng = 1;
	private String filter_content_saicheng = "";

	private boolean have_ad_me = false; // 是否有ad_me广告

	private String token;
	private int index;
	private SharedPreferences sp;

	// 新手奖励
	private TextView tv_xinshou_day;
	private LinearLayout layout_xinshoujiangli;
	private ImageView img_xinshou_des;
	private MyGridView gridview_xinshou;
	private XinShouJiangLiInfo xinshouInfo;

	// 广场
	private ViewPager viewpager_guangchang;
	private int index_guangchang = 0; // [0:热点] [1:专家号] [2:竞猜] [3:情报]
	private List<Fragment> fragmentList_guangchang;
	private Fragment_GuangChang_Normal fragment_redian; // 热点
	private Fragment_ZhuanJiaHao fragment_zhuanjiahao;
	private Fragment_GuangChang_Normal fragment_jingcai;
	private Fragment_GuangChang_Normal fragment_qingbao;

	// 我关注的
	private SwipeRefreshLayout mSwipeRefreshWidget_woguanzhude;
	private TextView tv_dongtai_msg, tv_dongtai_woguanzhude_login;
	private ImageView img_dongtai_msg;
	private LinearLayout layout_dongtai_woguanzhude_unlogin;
	/**
	 * Page number for the followed list. setView_pengyouquan resets it to 1 before each fresh
	 * query.
	 */
	private int page_wgzd = 1;
	private int flash_type_wgzd = 1;

	//广告栏
	public HashMap<String, Vector<PictureInfo>> advertHashMap = new HashMap<String, Vector<PictureInfo>>();

	/**
	 * 设置顶部赛程列表广告
	 */
	private void setView_AD_Schedule() {
		// advertHashMap is public and can be replaced from outside, so a null map is skipped
		// rather than dereferenced.
		if (advertHashMap == null) {
			return;
		}
		String shuju_data = "";
		String temp_url = "";
		int temp_open = 0;
		String temp_title = "";
	
		Vector<PictureInfo> ad_vector = advertHashMap.get("schedule_top");
		// Only the first entry under "schedule_top" is shown. A missing or empty vector leaves
		// shuju_data empty, which hides the banner below.
		if (ad_vector != null && ad_vector.size() > 0) {
			PictureInfo model = ad_vector.get(0);
			shuju_data = model.pic;
			temp_url = model.url;
			temp_open = model.open_in_app;
			temp_title = model.title;
		}
		// Anonymous listeners can only capture final locals, so the values picked above are copied
		// into finals here.
		final String shuju_url = temp_url;
		final int open_in_app = temp_open;
		final String ad_title = temp_title;
		
		// The banner shows only when there is a picture and is_vip is 0 or missing. Any positive
		// is_vip hides it, as does an empty picture.
		if (!shuju_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
			img_ad_schedule.setVisibility(View.VISIBLE);
			img_ad_schedule_close.setVisibility(View.VISIBLE);
			Glide.with(Activity_Main_1.this).load(shuju_data).placeholder(R.drawable.ad_default).crossFade().into(img_ad_schedule);
			img_ad_schedule.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MarketUtils.OpenAdByType(Activity_Main_1.this, open_in_app, shuju_url, ad_title);
				}
			});
			img_ad_schedule_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closing the banner is not allowed here. The close button only opens a dialog
					// that offers the VIP page.
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
					builder.setCannel(true);
					builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
					builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
					builder.setMessage("VIP会员可关闭");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("成为VIP会员", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_PayVIP.class);
							startActivity(intent);
							
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			});
		}
		else {
			img_ad_schedule.setVisibility(View.GONE);
			img_ad_schedule_close.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置“我”对应的head部分顶部广告
	 */
	private void setView_AD_Me() {
		if (advertHashMap == null) {
			return;
		}
		String shuju_data = "";
		String temp_url = "";
		int temp_open = 0;
		String temp_title = "";
		
		// Same rules as the schedule banner, but read from the "me" key. have_ad_me records
		// whether this banner ended up visible.
		Vector<PictureInfo> ad_vector = advertHashMap.get("me");
		if (ad_vector != null && ad_vector.size() > 0) {
			PictureInfo model = ad_vector.get(0);
			shuju_data = model.pic;
			temp_url = model.url;
			temp_open = model.open_in_app;
			temp_title = model.title;
		}
		final String shuju_url = temp_url;
		final int open_in_app = temp_open;
		final String ad_title = temp_title;
		
		if (!shuju_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
			img_ad_me.setVisibility(View.VISIBLE);
			img_ad_me_close.setVisibility(View.VISIBLE);
			have_ad_me = true;
			Glide.with(Activity_Main_1.this).load(shuju_data).placeholder(R.drawable.ad_default).into(img_ad_me);
			img_ad_me.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MarketUtils.OpenAdByType(Activity_Main_1.this, open_in_app, shuju_url, ad_title);
				}
			});
			img_ad_me_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
					builder.setCannel(true);
					builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
					builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
					builder.setMessage("VIP会员可关闭");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("成为VIP会员", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_PayVIP.class);
							startActivity(intent);
							
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			});
		}
		else {
			img_ad_me.setVisibility(View.GONE);
			img_ad_me_close.setVisibility(View.GONE);
			have_ad_me = false;
		}
	}

	/**
	 * 顶部筛选
	 */
	private void setView_top_filter() {
		// Picks the filter icon for the active list. btn_filter_1 marks an active filter. Type
		// values below 7 are judged by that type's own content string; 7 and above by the matching
		// tc_ counter being non-zero. Any other index or index_first leaves the icon as it was.
		if (index == 1) {
			if (index_first == 1) {
				if (filter_type < 7) {
					if (filter_type == 1) {
						if (filter_content_saishi_zzjx.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type == 2) {
						if (filter_content_rangfeng_zzjx.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type == 3) {
						if (filter_content_daxiao_zzjx.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type == 4) {
						if (filter_content_corner_zzjx.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type == 5) {
						if (filter_content_guojia_zzjx.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type == 6) {
						if (filter_content_shijian_zzjx.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					}
				} else {
					if (tc_zzjx == 0) {
						img_top_left.setImageResource(R.drawable.btn_filter);
					} else {
						img_top_left.setImageResource(R.drawable.btn_filter_1);
					}
				}
			} else if (index_first == 2) {
				if (filter_type_jjks < 7) {
					if (filter_content_jjks.equals("")) {
						img_top_left.setImageResource(R.drawable.btn_filter);
					} else {
						img_top_left.setImageResource(R.drawable.btn_filter_1);
					}
				} else {
					if (tc_jjks == 0) {
						img_top_left.setImageResource(R.drawable.btn_filter);
					} else {
						img_top_left.setImageResource(R.drawable.btn_filter_1);
					}
				}
			} else if (index_first == 3) {
				if (filter_type_yjjs < 7) {
					if (filter_content_yjjs.equals("")) {
						img_top_left.setImageResource(R.drawable.btn_filter);
					} else {
						img_top_left.setImageResource(R.drawable.btn_filter_1);
					}
				} else {
					if (tc_yjjs == 0) {
						img_top_left.setImageResource(R.drawable.btn_filter);
					} else {
						img_top_left.setImageResource(R.drawable.btn_filter_1);
					}
				}
			} else if (index_first == 4) { // 我的收藏
				// Favourites have content fields only for types 1 to 5. A type of 6 here changes
				// nothing and keeps the previous icon.
				if (filter_type_shoucang < 7) {
					if (filter_type_shoucang == 1) {
						if (filter_content_saishi_shoucang.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type_shoucang == 2) {
						if (filter_content_rangfeng_shoucang.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type_shoucang == 3) {
						if (filter_content_daxiao_shoucang.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type_shoucang == 4) {
						if (filter_content_corner_shoucang.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type_shoucang == 5) {
						if (filter_content_guojia_shoucang.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					}
				} else {
					if (tc_shoucang == 0) {
						img_top_left.setImageResource(R.drawable.btn_filter);
					} else {
						img_top_left.setImageResource(R.drawable.btn_filter_1);
					}
				}
			}
		} else if (index == 2) {
			if (filter_type_saicheng < 7) {
				if (filter_content_saicheng.equals("")) {
					img_top_left.setImageResource(R.drawable.btn_filter);
				} else {
					img_top_left.setImageResource(R.drawable.btn_filter_1);
				}
			} else {
				if (tc_saicheng == 0) {
					img_top_left.setImageResource(R.drawable.btn_filter);
				} else {
					img_top_left.setImageResource(R.drawable.btn_filter_1);
				}
			}
		}
	}

	/**
	 * 设置新手奖励（基本）
	 */
	private void setView_xinshou() {
		boolean is_show = false;
		// remind == 1 shows the panel even when logged out. Otherwise it needs a non-empty token,
		// nothing done today and at least one reward. xinshouInfo must already be set before this
		// runs.
		if (xinshouInfo.remind == 1) {
			is_show = true;
		} else {
			if (token == null || token.equals("")) {
				is_show = false;
			} else {
				if (xinshouInfo.is_done_today == 0 && xinshouInfo.rewards.size() > 0) {
					is_show = true;
				} else {
					is_show = false;
				}
			}
		}
		if (is_show) {
			layout_xinshoujiangli.setVisibility(View.VISIBLE);
			// A days value of 0 shows the plain text. Otherwise the day number is highlighted,
			// e.g. days = 3 gives "(第 3 日)" with 3 in colour.
			if (xinshouInfo.days == 0) {
				tv_xinshou_day.setText("注册起10日内领取");
			} else {
				tv_xinshou_day.setText(Html.fromHtml("注册起10日内领取(第 <font color='#F6E76E'>" + xinshouInfo.days + "</font> 日)"));
			}

			setView_xinshou_jiangli();
			setView_xinshou_miaoshu();
		} else {
			layout_xinshoujiangli.setVisibility(View.GONE);
		}

	}

	/**
	 * 新手奖励-奖品
	 */
	private void setView_xinshou_jiangli() {
		// This adds the "lingjiang" entry to xinshouInfo.rewards itself, not to a copy. Every call
		// adds one more such entry. With no rewards, no adapter is set and the grid keeps whatever
		// it showed before.
		if (xinshouInfo.rewards.size() > 0) {
			XinShouJiangLiItem model = new XinShouJiangLiItem();
			model.type = "lingjiang";
			model.content = "";
			xinshouInfo.rewards.add(model);
			XinShouJiangLiAdapter adapter = new XinShouJiangLiAdapter(xinshouInfo.rewards);
			gridview_xinshou.setAdapter(adapter);
		}
	}

	/**
	 * 领取奖励
	 */
	private void setView_xinshou_jiangli_done() {
		// Rebinds the same rewards list, so any "lingjiang" entry added earlier is still in it.
		XinShouJiangLiAdapter adapter = new XinShouJiangLiAdapter(xinshouInfo.rewards);
		gridview_xinshou.setAdapter(adapter);
	}

	/**
	 * 新手奖励-描述
	 */
	private void setView_xinshou_miaoshu() {
		// Steps 0 and 1 share the first image. A step outside 0 to 7 keeps the image already
		// shown.
		if (xinshouInfo.step == 0 || xinshouInfo.step == 1) {
			img_xinshou_des.setImageResource(R.drawable.xinshou_des_1);
		} else if (xinshouInfo.step == 2) {
			img_xinshou_des.setImageResource(R.drawable.xinshou_des_2);
		} else if (xinshouInfo.step == 3) {
			img_xinshou_des.setImageResource(R.drawable.xinshou_des_3);
		} else if (xinshouInfo.step == 4) {
			img_xinshou_des.setImageResource(R.drawable.xinshou_des_4);
		} else if (xinshouInfo.step == 5) {
			img_xinshou_des.setImageResource(R.drawable.xinshou_des_5);
		} else if (xinshouInfo.step == 6) {
			img_xinshou_des.setImageResource(R.drawable.xinshou_des_6);
		} else if (xinshouInfo.step == 7) {
			img_xinshou_des.setImageResource(R.drawable.xinshou_des_7);
		}
	}

	/**
	 * 设置广场页面
	 */
	private void setView_guangchang_content() {
		// Pages are built only once, while the list is empty. The token is passed at build time,
		// so a later login or logout does not reach existing pages unless the list is cleared
		// first.
		if (fragmentList_guangchang == null || fragmentList_guangchang.size() <= 0) {
			fragmentList_guangchang = new ArrayList<Fragment>();

			// The order added here is the page order, and it must match index_guangchang: 0 hot
			// topics, 1 experts, 2 contest, 3 news.
			fragment_redian = new Fragment_GuangChang_Normal(token, 10);
			fragmentList_guangchang.add(fragment_redian);

			fragment_zhuanjiahao = new Fragment_ZhuanJiaHao(token);
			fragmentList_guangchang.add(fragment_zhuanjiahao);

			fragment_jingcai = new Fragment_GuangChang_Normal(token, 12);
			fragmentList_guangchang.add(fragment_jingcai);

			fragment_qingbao = new Fragment_GuangChang_Normal(token, 13);
			fragmentList_guangchang.add(fragment_qingbao);

			viewpager_guangchang.setAdapter(new MyFrageStatePagerAdapter_GuangChang(getSupportFragmentManager()));
			// The limit equals the page count, 4 here, so every page stays alive and keeps its
			// state when the user swipes away.
			viewpager_guangchang.setOffscreenPageLimit(fragmentList_guangchang.size());
		}
	}

	/**
	 * 广场切换
	 */
	private void setView_guangchang() {
		// Highlights one tab title and shows its marker, and resets the other three. A value
		// outside 0 to 3 changes nothing.
		if (index_guangchang == 0) {
			tv_redianjijiao.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_zhuanjiahao.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_jingcaizhuanlan.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_qingbaosudi.setTextColor(getResources().getColor(R.color.siheyi_textcolor));

			img_redianjijiao.setVisibility(View.VISIBLE);
			img_zhuanjiahao.setVisibility(View.GONE);
			img_jingcaizhuanlan.setVisibility(View.GONE);
			img_qingbaosudi.setVisibility(View.GONE);
		} else if (index_guangchang == 1) {
			tv_redianjijiao.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_zhuanjiahao.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_jingcaizhuanlan.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_qingbaosudi.setTextColor(getResources().getColor(R.color.siheyi_textcolor));

			img_redianjijiao.setVisibility(View.GONE);
			img_zhuanjiahao.setVisibility(View.VISIBLE);
			img_jingcaizhuanlan.setVisibility(View.GONE);
			img_qingbaosudi.setVisibility(View.GONE);
		} else if (index_guangchang == 2) {
			tv_redianjijiao.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_zhuanjiahao.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_jingcaizhuanlan.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_qingbaosudi.setTextColor(getResources().getColor(R.color.siheyi_textcolor));

			img_redianjijiao.setVisibility(View.GONE);
			img_zhuanjiahao.setVisibility(View.GONE);
			img_jingcaizhuanlan.setVisibility(View.VISIBLE);
			img_qingbaosudi.setVisibility(View.GONE);
		} else if (index_guangchang == 3) {
			tv_redianjijiao.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_zhuanjiahao.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_jingcaizhuanlan.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_qingbaosudi.setTextColor(getResources().getColor(R.color.bottom_color_on));

			img_redianjijiao.setVisibility(View.GONE);
			img_zhuanjiahao.setVisibility(View.GONE);
			img_jingcaizhuanlan.setVisibility(View.GONE);
			img_qingbaosudi.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 切换到朋友圈
	 */
	private void setView_pengyouquan() {
		// A null or empty token counts as logged out. The list is hidden and the login prompt
		// shown, and no query is made.
		if (token == null || token.equals("")) { // 未登录
			layout_dongtai_woguanzhude_unlogin.setVisibility(View.VISIBLE);
			
			tv_dongtai_woguanzhude_login.setText("登录");
			tv_dongtai_msg.setText("未登录，请先登录");
			img_dongtai_msg.setImageDrawable(null);
			
			mSwipeRefreshWidget_woguanzhude.setVisibility(View.GONE);
		} else {
			layout_dongtai_woguanzhude_unlogin.setVisibility(View.GONE);
			mSwipeRefreshWidget_woguanzhude.setVisibility(View.VISIBLE);
			// Paging is reset to the first page before querying, so a refresh never continues from
			// an earlier page count.
			flash_type_wgzd = 4;
			page_wgzd = 1;
			QueryDongTai_Me();
		}
	}
}

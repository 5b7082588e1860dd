/*
 * Runs a filter screen for a match list. It has three tabs: competitions, three handicap
 * sub-lists, and countries, each shown as a grid of DiaryFilterInfo entries that can be checked or
 * unchecked. onCreate reads the launch extras in initParam, binds views in initView and loads five
 * lists from DSApplication according to type. It then fires the matching tab click, so an
 * initData_* method sets check states from the incoming filter string, a FilterAdapter is bound
 * and setView_bottom fills the hidden-match counter. Grid taps, the bottom toggle and select-all
 * change isCheck on the visible list and keep yincang_count, all_total and isAll in step.
 * Confirming encodes checked and unchecked ids into two strings, broadcasts them and closes; the
 * first tab's five row buttons broadcast a separate category choice instead.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.RaceSortComparator_1;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.model.DiaryFilterInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Vector;

public class Activity_RaceFilter_SaiCheng extends Activity implements View.OnClickListener {
	
	/**
	 * Filled from DSApplication getters in onCreate according to type; a null result is replaced
	 * by an empty Vector, so every later loop, sort and adapter can iterate these lists without
	 * null checks.
	 */
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_league;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_country;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_rangfen;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_daxiao;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_corner;
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private DSApplication application;
	
	/**
	 * Chooses which group of DSApplication getters fills the lists and which broadcast action the
	 * confirm handler uses: 1, 2 or 3, defaulting to 1. Any other value leaves all five lists
	 * empty.
	 */
	private int type;
	
	private LinearLayout layout_top_left;
	private LinearLayout layout_top_right;
	private LinearLayout layout_top_mid_saishi;
	private LinearLayout layout_top_mid_pankou;
	private LinearLayout layout_top_mid_guojia;
	private TextView tv_top_mid_saishi;
	private TextView tv_top_mid_pankou;
	private TextView tv_top_mid_guojia;
	
	private LinearLayout layout_tc;
	
	private LinearLayout layout_content_saishi;
	
	private RelativeLayout layout_quanbu;
	private TextView tv_quanbu;
	private ImageView img_quanbu;
	
	private RelativeLayout layout_jingjian;
	private TextView tv_jingjian;
	private ImageView img_jingjian;
	
	private RelativeLayout layout_zucai;
	private TextView tv_zucai;
	private ImageView img_zucai;
	
	private RelativeLayout layout_jingcai;
	private TextView tv_jingcai;
	private ImageView img_jingcai;
	
	private RelativeLayout layout_danchang;
	private TextView tv_danchang;
	private ImageView img_danchang;
	
	private LinearLayout layout_bottom;
	private ImageView img_quanxuan;
	private TextView tv_yincang;
	private TextView tv_total;
	private RelativeLayout layout_choise_all;
	
	private LinearLayout layout_content_pankou;
	
	private LinearLayout layout_rangqiu;
	private TextView tv_rangqiu;
	private View img_rangqiu;
	
	private LinearLayout layout_daxiao;
	private TextView tv_daxiao;
	private View img_daxiao;
	
	private LinearLayout layout_corner;
	private TextView tv_corner;
	private View img_corner;
	
	private GridView gridview_pankou_rangqiu;
	private GridView gridview_pankou_daxiao;
	private GridView gridview_pankou_corner;
	
	private LinearLayout layout_content_guojia;
	
	private GridView gridview_pankou_guojia;
	private GridView gridview_saishi;
	
	private ImageView img_yejian;
	
	/**
	 * Rebuilt on every tab or sub-tab switch and bound to the grid just shown. The grid, bottom
	 * and select handlers call notifyDataSetChanged on it, so it must exist before any of them
	 * run; the tab dispatch at the end of onCreate sees to that.
	 */
	private FilterAdapter filterAdapter;
	
	private int filtertype = 1;	//1:赛事 2:盘口_让球 3:盘口_大小 4:盘口_角球 5:国家 7:彩种
	private int index_top = 1;	// 1:赛事 2:盘口 3:国家
	private int index_saishi = 0; //1:全部 2:精简 3:足彩 4:竞彩 5:单场
	/**
	 * index_saishi keeps its default 0 unless an extra sets it; 0 highlights no row in
	 * setView_type, and the confirm path resets it to 0 before broadcasting.
	 */
	private int index_pankou = 1; //1:让球 2:大小 3:角球
	
	/**
	 * True when the visible list counts as fully selected; the bottom control reads it to decide
	 * whether to clear every entry or check every entry.
	 */
	private boolean isAll = true;
	/**
	 * Sum of count over every entry of the visible list. The initData_* loaders and the clear-all
	 * branch rebuild it, and setView_bottom subtracts the checked sum from it.
	 */
	private int all_total = 0;
	private int yincang_count = 0; //要隐藏的比赛场次
	
	private String filter_content = ""; //上一个界面传递进来的字符串
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before content is set, so this call comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_racefilter_saicheng);
		// On API 19 and later the status bar is made translucent and tinted with the top bar
		// colour, so the header colour appears to reach under it.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color);// 通知栏所需颜色
		}
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		application = DSApplication.getInstance();
		editor = sp.edit();
		// Records in the shared "setting" preferences that the main screen is not in front; commit
		// writes the change synchronously.
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		// initParam has to run before the tab dispatch below, because it sets index_top,
		// index_pankou, index_saishi and filter_content. initView has to run before it, because
		// the dispatch touches views and grids.
		initParam();
		initView();
		// The night-mode overlay image is shown only when the preference flag is set, and stays
		// hidden otherwise.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		
		// The same type value later decides the broadcast action in the confirm handler, so each
		// of the three groups is filtered and reported separately.
		if (type == 1) {
			//赛程
			diaryFilterInfoVec_league = application
					.get_diaryFilterInfoVec_league();
			diaryFilterInfoVec_country = application
					.get_diaryFilterInfoVec_country();
			diaryFilterInfoVec_rangfen = application
					.get_diaryFilterInfoVec_rangfen();
			diaryFilterInfoVec_daxiao = application
					.get_diaryFilterInfoVec_daxiao();
			diaryFilterInfoVec_corner = application
					.get_diaryFilterInfoVec_corner();
			
		} else if (type == 2) {
			diaryFilterInfoVec_league = application.get_diaryFilterInfoVec_jjks_league();
			diaryFilterInfoVec_country = application.get_diaryFilterInfoVec_jjks_country();
			diaryFilterInfoVec_rangfen = application.get_diaryFilterInfoVec_jjks_rangfen();
			diaryFilterInfoVec_daxiao = application.get_diaryFilterInfoVec_jjks_daxiao();
			diaryFilterInfoVec_corner = application.get_diaryFilterInfoVec_jjks_corner();
			
		} else if (type == 3) {
			diaryFilterInfoVec_league = application.get_diaryFilterInfoVec_yjjs_league();
			diaryFilterInfoVec_country = application.get_diaryFilterInfoVec_yjjs_country();
			diaryFilterInfoVec_rangfen = application.get_diaryFilterInfoVec_yjjs_rangfen();
			diaryFilterInfoVec_daxiao = application.get_diaryFilterInfoVec_yjjs_daxiao();
			diaryFilterInfoVec_corner = application.get_diaryFilterInfoVec_yjjs_corner();
		}
		
		if(diaryFilterInfoVec_league == null)
			diaryFilterInfoVec_league = new Vector<DiaryFilterInfo>();
		
		if(diaryFilterInfoVec_country == null)
			diaryFilterInfoVec_country = new Vector<DiaryFilterInfo>();
				
		if(diaryFilterInfoVec_rangfen == null)
			diaryFilterInfoVec_rangfen = new Vector<DiaryFilterInfo>();
		
		if(diaryFilterInfoVec_daxiao == null)
			diaryFilterInfoVec_daxiao = new Vector<DiaryFilterInfo>();
					
		if(diaryFilterInfoVec_corner == null)
			diaryFilterInfoVec_corner = new Vector<DiaryFilterInfo>();
		
		// Going through onClick reuses the tab-switch code, which loads check states, builds the
		// adapter and fills both counters. filtertype 7 leaves index_top at its default 1, so that
		// case opens on the first tab.
		if(index_top == 1) {
			onClick(layout_top_mid_saishi);
		} else if(index_top == 2) {
			onClick(layout_top_mid_pankou);
		} else if(index_top == 3) {
			onClick(layout_top_mid_guojia);
		}
		
	}
	
	/**
	 * Each time the window gains focus the incoming filter string is cleared. It therefore only
	 * affects the tab set up in onCreate: later tab switches start with every entry checked, and
	 * the row buttons send an empty string.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			filter_content = "";
		}
	}

	private void initParam() {
		// Maps the filter_type extra onto a tab and sub-tab; for example 3 gives index_top 2 and
		// index_pankou 2, and 5 gives index_top 3. Values other than 1 to 5 and 7 keep the
		// defaults: first tab, handicap sub-tab 1.
		type = getIntent().getIntExtra("type", 1);
		filtertype = getIntent().getIntExtra("filter_type", 1);
		if(filtertype == 1) {
			index_top = 1;
			index_saishi = getIntent().getIntExtra("filter_index", 0);
		} 
		else if(filtertype == 2) {
			index_top = 2;
			index_pankou = 1;
		}
		else if(filtertype == 3) {
			index_top = 2;
			index_pankou = 2;
		}
		else if(filtertype == 4) {
			index_top = 2;
			index_pankou = 3;
		}
		else if(filtertype == 5) {
			index_top = 3;
		}
		else if(filtertype == 7) {
			// filtertype 7 restores the highlighted row only and leaves index_top at its default
			// of 1.
			index_saishi = getIntent().getIntExtra("filter_index", 0);
			
		}
		
		filter_content = getIntent().getStringExtra("filter_content");
		
		// For filtertype 7 with row 1 the incoming filter is dropped, so every competition entry
		// starts checked.
		if(filtertype == 7) {
			if(index_saishi == 1) {
				filter_content = "";
			}
		}
		
	}

	private void initView() {
		// top
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		layout_top_mid_saishi = (LinearLayout) findViewById(R.id.layout_top_mid_saishi);
		layout_top_mid_pankou = (LinearLayout) findViewById(R.id.layout_top_mid_pankou);
		layout_top_mid_guojia = (LinearLayout) findViewById(R.id.layout_top_mid_guojia);
		tv_top_mid_saishi = (TextView) findViewById(R.id.tv_top_mid_saishi);
		tv_top_mid_pankou = (TextView) findViewById(R.id.tv_top_mid_pankou);
		tv_top_mid_guojia = (TextView) findViewById(R.id.tv_top_mid_guojia);
		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		layout_top_mid_saishi.setOnClickListener(this);
		layout_top_mid_pankou.setOnClickListener(this);
		layout_top_mid_guojia.setOnClickListener(this);
		
		layout_tc = (LinearLayout) findViewById(R.id.layout_tc);
		
		//content 赛程
		layout_content_saishi = (LinearLayout) findViewById(R.id.layout_content_saishi);
		layout_quanbu = (RelativeLayout) findViewById(R.id.layout_quanbu);
		tv_quanbu = (TextView) findViewById(R.id.tv_quanbu);
		img_quanbu = (ImageView) findViewById(R.id.img_quanbu);
		layout_jingjian = (RelativeLayout) findViewById(R.id.layout_jingjian);
		tv_jingjian = (TextView) findViewById(R.id.tv_jingjian);
		img_jingjian = (ImageView) findViewById(R.id.img_jingjian);
		layout_zucai = (RelativeLayout) findViewById(R.id.layout_zucai);
		tv_zucai = (TextView) findViewById(R.id.tv_zucai);
		img_zucai = (ImageView) findViewById(R.id.img_zucai);
		layout_jingcai = (RelativeLayout) findViewById(R.id.layout_jingcai);
		tv_jingcai = (TextView) findViewById(R.id.tv_jingcai);
		img_jingcai = (ImageView) findViewById(R.id.img_jingcai);
		layout_danchang = (RelativeLayout) findViewById(R.id.layout_danchang);
		tv_danchang = (TextView) findViewById(R.id.tv_danchang);
		img_danchang = (ImageView) findViewById(R.id.img_danchang);
		layout_quanbu.setOnClickListener(this);
		layout_jingjian.setOnClickListener(this);
		layout_zucai.setOnClickListener(this);
		layout_jingcai.setOnClickListener(this);
		layout_danchang.setOnClickListener(this);
		
		//底部
		layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
		img_quanxuan = (ImageView) findViewById(R.id.img_quanxuan);
		tv_yincang = (TextView) findViewById(R.id.tv_yincang);
		tv_total = (TextView) findViewById(R.id.tv_total);
		layout_choise_all = (RelativeLayout) findViewById(R.id.layout_choise_all);
		layout_bottom.setOnClickListener(this);
		layout_choise_all.setOnClickListener(this);
		
		//content 盘口
		layout_content_pankou = (LinearLayout) findViewById(R.id.layout_content_pankou);
		
		layout_rangqiu = (LinearLayout) findViewById(R.id.layout_rangqiu);
		tv_rangqiu = (TextView) findViewById(R.id.tv_rangqiu);
		img_rangqiu = findViewById(R.id.img_rangqiu);
		
		layout_daxiao = (LinearLayout) findViewById(R.id.layout_daxiao);
		tv_daxiao = (TextView) findViewById(R.id.tv_daxiao);
		img_daxiao = findViewById(R.id.img_daxiao);
		
		layout_corner = (LinearLayout) findViewById(R.id.layout_corner);
		tv_corner = (TextView) findViewById(R.id.tv_corner);
		img_corner = findViewById(R.id.img_corner);
		
		gridview_pankou_rangqiu = (GridView) findViewById(R.id.gridview_pankou_rangqiu);
		gridview_pankou_daxiao = (GridView) findViewById(R.id.gridview_pankou_daxiao);
		gridview_pankou_corner = (GridView) findViewById(R.id.gridview_pankou_corner);
		layout_rangqiu.setOnClickListener(this);
		layout_daxiao.setOnClickListener(this);
		layout_corner.setOnClickListener(this);
		
		//content 国家
		layout_content_guojia = (LinearLayout) findViewById(R.id.layout_content_guojia);
		gridview_pankou_guojia = (GridView) findViewById(R.id.gridview_pankou_guojia);
		
		img_yejian = (ImageView) findViewById(R.id.img_yejian);
		
		
		//gridview_saishi
		gridview_saishi = (GridView) findViewById(R.id.gridview_saishi);
		// The position indexes straight into diaryFilterInfoVec_league, the list this grid's
		// adapter was built from, so list order and grid order must stay the same.
		gridview_saishi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				DiaryFilterInfo model = diaryFilterInfoVec_league
						.get(position);
				// Unchecking hides that entry's matches and checking shows them again. With count
				// 8 and yincang_count 3, unchecking gives 11 and checking it again gives 3.
				if (model.isCheck) {
					model.isCheck = false;
					yincang_count += model.count;
				} else {
					model.isCheck = true;
					yincang_count -= model.count;
				}

				// Only the visible grid can receive taps, since the other content containers are
				// GONE, so the current filterAdapter is the one bound to this grid.
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ yincang_count + "</font> 场"));

				// isAll is rebuilt here by looking for any unchecked entry rather than by
				// comparing totals; an empty list leaves it true.
				isAll = true;
				for (int i = 0; i < diaryFilterInfoVec_league.size(); i++) {
					DiaryFilterInfo temp = diaryFilterInfoVec_league.get(i);
					if (!temp.isCheck) {
						isAll = false;
						break;
					}
				}
				
				if (isAll) {
					img_quanxuan.setImageResource(R.drawable.quanxuan_click);
				} else {
					img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				}
				

			}
		});

		
		//gridview_pankou_rangqiu
		gridview_pankou_rangqiu = (GridView) findViewById(R.id.gridview_pankou_rangqiu);
		// Same toggle pattern as the competition grid, applied to diaryFilterInfoVec_rangfen.
		gridview_pankou_rangqiu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				DiaryFilterInfo model = diaryFilterInfoVec_rangfen.get(position);
				if(model.isCheck) {
					model.isCheck = false;
					yincang_count += model.count;
				} else {
					model.isCheck = true;
					yincang_count -= model.count;
				}
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+yincang_count+"</font> 场"));
				
				isAll = true;
				for(int i=0;i<diaryFilterInfoVec_rangfen.size();i++) {
					DiaryFilterInfo temp = diaryFilterInfoVec_rangfen.get(i);
					if(!temp.isCheck) {
						isAll = false;
						break;
					}
				}
				if (isAll) {
					img_quanxuan.setImageResource(R.drawable.quanxuan_click);
				} else {
					img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				}
			}
		});
		
		//gridview_pankou_daxiao
		gridview_pankou_daxiao = (GridView) findViewById(R.id.gridview_pankou_daxiao);
		// Same toggle pattern, applied to diaryFilterInfoVec_daxiao.
		gridview_pankou_daxiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DiaryFilterInfo model = diaryFilterInfoVec_daxiao.get(position);
				if (model.isCheck) {
					model.isCheck = false;
					yincang_count += model.count;
				} else {
					model.isCheck = true;
					yincang_count -= model.count;
				}

				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ yincang_count + "</font> 场"));

				isAll = true;
				for (int i = 0; i < diaryFilterInfoVec_daxiao.size(); i++) {
					DiaryFilterInfo temp = diaryFilterInfoVec_daxiao.get(i);
					if (!temp.isCheck) {
						isAll = false;
						break;
					}
				}
				
				if (isAll) {
					img_quanxuan.setImageResource(R.drawable.quanxuan_click);
				} else {
					img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				}
				
			}
		});
		
		//gridview_pankou_corner
		gridview_pankou_corner = (GridView) findViewById(R.id.gridview_pankou_corner);
		// Same toggle pattern, applied to diaryFilterInfoVec_corner.
		gridview_pankou_corner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DiaryFilterInfo model = diaryFilterInfoVec_corner.get(position);
				if (model.isCheck) {
					model.isCheck = false;
					yincang_count += model.count;
				} else {
					model.isCheck = true;
					yincang_count -= model.count;
				}

				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ yincang_count + "</font> 场"));

				isAll = true;
				for (int i = 0; i < diaryFilterInfoVec_corner.size(); i++) {
					DiaryFilterInfo temp = diaryFilterInfoVec_corner.get(i);
					if (!temp.isCheck) {
						isAll = false;
						break;
					}
				}
				
				if (isAll) {
					img_quanxuan.setImageResource(R.drawable.quanxuan_click);
				} else {
					img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				}
				
			}
		});
				
		//gridview_pankou_guojia
		gridview_pankou_guojia = (GridView) findViewById(R.id.gridview_pankou_guojia);
		// Same toggle pattern, applied to diaryFilterInfoVec_country.
		gridview_pankou_guojia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DiaryFilterInfo model = diaryFilterInfoVec_country.get(position);
				if(model.isCheck) {
					model.isCheck = false;
					yincang_count += model.count;
				} else {
					model.isCheck = true;
					yincang_count -= model.count;
				}
				
				
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+yincang_count+"</font> 场"));
				
				isAll = true;
				for(int i=0;i<diaryFilterInfoVec_country.size();i++) {
					DiaryFilterInfo temp = diaryFilterInfoVec_country.get(i);
					if(!temp.isCheck) {
						isAll = false;
						break;
					}
				}
				if (isAll) {
					img_quanxuan.setImageResource(R.drawable.quanxuan_click);
				} else {
					img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				}
			}
		});
	}
	

	private void setView_top() {
		// Five dp converted to pixels. Padding is set again on all three titles after their
		// backgrounds change, because setting a background drawable can replace a view's padding
		// with the drawable's own.
		int temp = MarketUtils.dip2px(this, 5);
		// Highlights the chosen title and shows only the matching content container; an index_top
		// outside 1 to 3 changes nothing.
		if(index_top == 1) {
			tv_top_mid_saishi.setBackgroundResource(R.drawable.main_top_click);
			tv_top_mid_pankou.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_guojia.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_saishi.setTextColor(getResources().getColor(R.color.main_top_textcolor));
			tv_top_mid_pankou.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_guojia.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_saishi.setPadding(0, temp, 0, temp);
			tv_top_mid_pankou.setPadding(0, temp, 0, temp);
			tv_top_mid_guojia.setPadding(0, temp, 0, temp);
			
			layout_content_saishi.setVisibility(View.VISIBLE);
			layout_content_pankou.setVisibility(View.GONE);
			layout_content_guojia.setVisibility(View.GONE);
			
		} else if(index_top == 2) {
			tv_top_mid_saishi.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_pankou.setBackgroundResource(R.drawable.main_top_click);
			tv_top_mid_guojia.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_saishi.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_pankou.setTextColor(getResources().getColor(R.color.main_top_textcolor));
			tv_top_mid_guojia.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_saishi.setPadding(0, temp, 0, temp);
			tv_top_mid_pankou.setPadding(0, temp, 0, temp);
			tv_top_mid_guojia.setPadding(0, temp, 0, temp);
			
			layout_content_saishi.setVisibility(View.GONE);
			layout_content_pankou.setVisibility(View.VISIBLE);
			layout_content_guojia.setVisibility(View.GONE);
			
		} else if(index_top == 3) {
			tv_top_mid_saishi.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_pankou.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_guojia.setBackgroundResource(R.drawable.main_top_click);
			tv_top_mid_saishi.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_pankou.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_guojia.setTextColor(getResources().getColor(R.color.main_top_textcolor));
			tv_top_mid_saishi.setPadding(0, temp, 0, temp);
			tv_top_mid_pankou.setPadding(0, temp, 0, temp);
			tv_top_mid_guojia.setPadding(0, temp, 0, temp);
			
			layout_content_saishi.setVisibility(View.GONE);
			layout_content_pankou.setVisibility(View.GONE);
			layout_content_guojia.setVisibility(View.VISIBLE);
					
		}
	}
	
	/**
	 * Highlights the first-tab row that matches index_saishi and shows its check image. Any other
	 * value, including the default 0, draws all five rows unselected.
	 */
	private void setView_type() {
		if(index_saishi == 1) {
			layout_quanbu.setBackgroundResource(R.drawable.btn_jingcai_activity);
			layout_jingjian.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_zucai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingcai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_danchang.setBackgroundResource(R.drawable.btn_jingcai_normal);
			tv_quanbu.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
			tv_jingjian.setTextColor(getResources().getColor(R.color.gray_1));
			tv_zucai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingcai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_danchang.setTextColor(getResources().getColor(R.color.gray_1));
			img_quanbu.setVisibility(View.VISIBLE);
			img_jingjian.setVisibility(View.GONE);
			img_zucai.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			img_danchang.setVisibility(View.GONE);
			
		} else if(index_saishi == 2) {
			layout_quanbu.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingjian.setBackgroundResource(R.drawable.btn_jingcai_activity);
			layout_zucai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingcai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_danchang.setBackgroundResource(R.drawable.btn_jingcai_normal);
			tv_quanbu.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingjian.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
			tv_zucai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingcai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_danchang.setTextColor(getResources().getColor(R.color.gray_1));
			img_quanbu.setVisibility(View.GONE);
			img_jingjian.setVisibility(View.VISIBLE);
			img_zucai.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			img_danchang.setVisibility(View.GONE);
			
		} else if(index_saishi == 3) {
			layout_quanbu.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingjian.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_zucai.setBackgroundResource(R.drawable.btn_jingcai_activity);
			layout_jingcai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_danchang.setBackgroundResource(R.drawable.btn_jingcai_normal);
			tv_quanbu.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingjian.setTextColor(getResources().getColor(R.color.gray_1));
			tv_zucai.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
			tv_jingcai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_danchang.setTextColor(getResources().getColor(R.color.gray_1));
			img_quanbu.setVisibility(View.GONE);
			img_jingjian.setVisibility(View.GONE);
			img_zucai.setVisibility(View.VISIBLE);
			img_jingcai.setVisibility(View.GONE);
			img_danchang.setVisibility(View.GONE);
			
		} else if(index_saishi == 4) {
			layout_quanbu.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingjian.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_zucai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingcai.setBackgroundResource(R.drawable.btn_jingcai_activity);
			layout_danchang.setBackgroundResource(R.drawable.btn_jingcai_normal);
			tv_quanbu.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingjian.setTextColor(getResources().getColor(R.color.gray_1));
			tv_zucai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingcai.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
			tv_danchang.setTextColor(getResources().getColor(R.color.gray_1));
			img_quanbu.setVisibility(View.GONE);
			img_jingjian.setVisibility(View.GONE);
			img_zucai.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.VISIBLE);
			img_danchang.setVisibility(View.GONE);
			
		} else if(index_saishi == 5) {
			layout_quanbu.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingjian.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_zucai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingcai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_danchang.setBackgroundResource(R.drawable.btn_jingcai_activity);
			tv_quanbu.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingjian.setTextColor(getResources().getColor(R.color.gray_1));
			tv_zucai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingcai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_danchang.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
			img_quanbu.setVisibility(View.GONE);
			img_jingjian.setVisibility(View.GONE);
			img_zucai.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			img_danchang.setVisibility(View.VISIBLE);
			
		} else {
			layout_quanbu.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingjian.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_zucai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingcai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_danchang.setBackgroundResource(R.drawable.btn_jingcai_normal);
			tv_quanbu.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingjian.setTextColor(getResources().getColor(R.color.gray_1));
			tv_zucai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingcai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_danchang.setTextColor(getResources().getColor(R.color.gray_1));
			img_quanbu.setVisibility(View.GONE);
			img_jingjian.setVisibility(View.GONE);
			img_zucai.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			img_danchang.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Colours the chosen handicap sub-tab title, shows its indicator and shows only its grid;
	 * values other than 1 to 3 change nothing.
	 */
	private void setView_type_pankou() {
		if(index_pankou == 1) {
			tv_rangqiu.setTextColor(getResources().getColor(R.color.filter_type_textcolor));
			tv_daxiao.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_corner.setTextColor(getResources().getColor(R.color.text_color_race));
			img_rangqiu.setVisibility(View.VISIBLE);
			img_daxiao.setVisibility(View.GONE);
			img_corner.setVisibility(View.GONE);
			gridview_pankou_rangqiu.setVisibility(View.VISIBLE);
			gridview_pankou_daxiao.setVisibility(View.GONE);
			gridview_pankou_corner.setVisibility(View.GONE);
			
		} else if(index_pankou == 2) {
			tv_rangqiu.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_daxiao.setTextColor(getResources().getColor(R.color.filter_type_textcolor));
			tv_corner.setTextColor(getResources().getColor(R.color.text_color_race));
			img_rangqiu.setVisibility(View.GONE);
			img_daxiao.setVisibility(View.VISIBLE);
			img_corner.setVisibility(View.GONE);
			gridview_pankou_rangqiu.setVisibility(View.GONE);
			gridview_pankou_daxiao.setVisibility(View.VISIBLE);
			gridview_pankou_corner.setVisibility(View.GONE);
			
		} else if(index_pankou == 3) {
			tv_rangqiu.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_daxiao.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_corner.setTextColor(getResources().getColor(R.color.filter_type_textcolor));
			img_rangqiu.setVisibility(View.GONE);
			img_daxiao.setVisibility(View.GONE);
			img_corner.setVisibility(View.VISIBLE);
			gridview_pankou_rangqiu.setVisibility(View.GONE);
			gridview_pankou_daxiao.setVisibility(View.GONE);
			gridview_pankou_corner.setVisibility(View.VISIBLE);
			
		}
	}
		
	/**
	 * Rebuilds the hidden counter from the visible list by summing count over checked entries and
	 * subtracting that from all_total. all_total must already hold this list's full sum, which the
	 * initData_* call made just before provides. Example: counts 3, 5 and 2 with only the 5
	 * unchecked give count 5, all_total 10 and 5 hidden.
	 */
	private void setView_bottom() {
		int count = 0;
		
		if(index_top == 1) {
			for (int i = 0; i < diaryFilterInfoVec_league.size(); i++) {
				DiaryFilterInfo model = diaryFilterInfoVec_league.get(i);
				if(model.isCheck)
					count += model.count;
			}
			
		} else if(index_top == 2) {
			if(index_pankou == 1) {
				for (int i = 0; i < diaryFilterInfoVec_rangfen.size(); i++) {
					DiaryFilterInfo model = diaryFilterInfoVec_rangfen.get(i);
					if(model.isCheck)
						count += model.count;
				}
				
			} else if(index_pankou == 2) {
				for (int i = 0; i < diaryFilterInfoVec_daxiao.size(); i++) {
					DiaryFilterInfo model = diaryFilterInfoVec_daxiao.get(i);
					if(model.isCheck)
						count += model.count;
				}
				
			} else if(index_pankou == 3) {
				for (int i = 0; i < diaryFilterInfoVec_corner.size(); i++) {
					DiaryFilterInfo model = diaryFilterInfoVec_corner.get(i);
					if(model.isCheck)
						count += model.count;
				}
				
			}
			
		} else if(index_top == 3) {
			for (int i = 0; i < diaryFilterInfoVec_country.size(); i++) {
				DiaryFilterInfo model = diaryFilterInfoVec_country.get(i);
				if(model.isCheck)
					count += model.count;
			}
			
		}
		
		// Full selection is decided by comparing totals, not per entry. yincang_count is also set,
		// so later grid taps adjust it from the correct base.
		if(count == all_total) {
			isAll = true;
			img_quanxuan.setImageResource(R.drawable.quanxuan_click);
			tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>0</font> 场"));
			
		} else {
			isAll = false;
			img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
			tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+(all_total-count)+"</font> 场"));
		}
		
		yincang_count = all_total - count;
		
	}
	
	
	//赛程
	private void initData_saishi() {
		// An entry is unchecked only when its '@id#' token appears in filter_content, and
		// all_total becomes the sum of every count. The list is then sorted in place with
		// RaceSortComparator_1, so grid positions follow the sorted order.
		all_total = 0;
		for (int i = 0; i < diaryFilterInfoVec_league.size(); i++) {
			DiaryFilterInfo model = diaryFilterInfoVec_league.get(i);
			all_total += model.count;
			// The '@' and '#' delimiters keep id 1 from matching inside '@12#', because '@1#' is
			// not a substring of it.
			if(filter_content.indexOf("@"+model.id+"#")>=0) {
				model.isCheck = false;
			} else {
				model.isCheck = true;
			}
		}
		
		RaceSortComparator_1 comparator = new RaceSortComparator_1();
		Collections.sort(diaryFilterInfoVec_league, comparator);
	}

	//让球
	private void initData_pankou_rangqiu() {
		// Same check rule as the competition loader, with an explicit empty-string shortcut. This
		// list is not sorted, so the grid keeps the order the list arrived in.
		all_total = 0;
		for (int i = 0; i < diaryFilterInfoVec_rangfen.size(); i++) {
			DiaryFilterInfo model = diaryFilterInfoVec_rangfen.get(i);
			
			all_total += model.count;
			
			if(filter_content.equals("")) {
				model.isCheck = true;
				
			} else {
				if(filter_content.indexOf("@"+model.id+"#")<0) {
					model.isCheck = true;
				} else {
					model.isCheck = false;
				}
			}
			
		}
	}
	
	//大小
	private void initData_pankou_daxiao() {
		// Same loader as the one above, working on diaryFilterInfoVec_daxiao.
		all_total = 0;
		for (int i = 0; i < diaryFilterInfoVec_daxiao.size(); i++) {
			DiaryFilterInfo model = diaryFilterInfoVec_daxiao.get(i);
			all_total += model.count;
			
			if(filter_content.equals("")) {
				model.isCheck = true;
				
			} else {
				if(filter_content.indexOf("@"+model.id+"#")<0) {
					model.isCheck = true;
				} else {
					model.isCheck = false;
				}
			}
			
		}
	}

	//角球
	private void initData_pankou_corner() {
		// Same loader as the one above, working on diaryFilterInfoVec_corner.
		all_total = 0;
		for (int i = 0; i < diaryFilterInfoVec_corner.size(); i++) {
			DiaryFilterInfo model = diaryFilterInfoVec_corner.get(i);
			all_total += model.count;
			
			if(filter_content.equals("")) {
				model.isCheck = true;
				
			} else {
				if(filter_content.indexOf("@"+model.id+"#")<0) {
					model.isCheck = true;
				} else {
					model.isCheck = false;
				}
			}
			
		}
	}

	//国家
	private void initData_guojia() {
		// Same check rule as the handicap loaders; afterwards the list is sorted with the same
		// comparator as the competitions.
		all_total = 0;
		for (int i = 0; i < diaryFilterInfoVec_country.size(); i++) {
			DiaryFilterInfo model = diaryFilterInfoVec_country.get(i);
			all_total += model.count;
			
			if(filter_content.equals("")) {
				model.isCheck = true;
				
			} else {
				if(filter_content.indexOf("@"+model.id+"#")<0) {
					model.isCheck = true;
				} else {
					model.isCheck = false;
				}
			}

		}
		
		RaceSortComparator_1 comparator = new RaceSortComparator_1();
		Collections.sort(diaryFilterInfoVec_country, comparator);
	}

	/**
	 * Sums count over every entry whatever its check state. This feeds the total label and equals
	 * what the loaders leave in all_total for the same list.
	 */
	private int JiSuanTotal(Vector<DiaryFilterInfo> data) {
		int total = 0;
		for (int i = 0; i < data.size(); i++) {
			total += data.get(i).count;
		}
		return total;
	}
	
	/**
	 * Handles every registered view, and is also called directly from onCreate and from the
	 * select-all case, so each case must work without a real tap.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;
		
		case R.id.layout_top_right:
			// Confirm. Checked ids are joined with '|' into choise_content and unchecked ids
			// become '@id#' tokens in filter_content. Example: ids 4 checked, 9 unchecked and 15
			// checked give '4|15' after trimming, and '@9#'. These locals shadow the field of the
			// same name.
			if(index_top == 1) {
				String filter_content = "";
				String choise_content = "";
				for (int i = 0; i < diaryFilterInfoVec_league.size(); i++) {
					DiaryFilterInfo model = diaryFilterInfoVec_league.get(i);
					if(model.isCheck) {
						choise_content += model.id+"|";
					} else {
						filter_content += "@"+model.id+"#";
					}
				}
				// If nothing is checked, including when the list is empty, a toast is shown and
				// the screen stays open without broadcasting.
				if(choise_content.equals("")) {
					Toast.makeText(this, "至少要选择一个赛事", Toast.LENGTH_SHORT).show();
					
				} else {
					index_saishi = 0;
					
					// Drops the trailing '|' the loop leaves; the non-empty check above guarantees
					// there is one to remove.
					choise_content = choise_content.substring(0, choise_content.length()-1);
					Intent intent = new Intent();
					// The action follows type, matching the group of lists loaded in onCreate, so
					// the receiver for that group gets the result.
					if (type == 1) {
						intent.setAction("com.jalvevik.dszuqiu.filter_saicheng");
						
					} else if(type == 2) {
						intent.setAction("com.jalvevik.dszuqiu.filter_jjks");
						
					} else if(type == 3) {
						intent.setAction("com.jalvevik.dszuqiu.filter_yjjs");
						
					}
					// Only the competition branch also sends filter_index, which is always 0 by
					// now. The other branches send filter_type 2, 3, 4 or 5, the same codes
					// initParam maps back to tabs.
					intent.putExtra("filter_type", 1);
					intent.putExtra("filter_index", index_saishi);
					intent.putExtra("filter_content", filter_content);
					intent.putExtra("choise_content", choise_content);
					sendBroadcast(intent);
					finish();
				}
				
			} else if(index_top == 2) {
				// Each handicap sub-list is encoded the same way, with filter_type 2, 3 or 4
				// telling the receiver which one was filtered.
				if(index_pankou == 1) {
					String filter_content = "";
					String choise_content = "";
					for (int i = 0; i < diaryFilterInfoVec_rangfen.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_rangfen.get(i);
						if(model.isCheck) {
							choise_content += model.id+"|";
						} else {
							filter_content += "@"+model.id+"#";
						}
					}
					if(choise_content.equals("")) {
						Toast.makeText(this, "至少要选择一个盘口", Toast.LENGTH_SHORT).show();
						
					} else {
						index_saishi = 0;
						
						choise_content = choise_content.substring(0, choise_content.length()-1);
						Intent intent = new Intent();
						if (type == 1) {
							intent.setAction("com.jalvevik.dszuqiu.filter_saicheng");
							
						} else if(type == 2) {
							intent.setAction("com.jalvevik.dszuqiu.filter_jjks");
							
						} else if(type == 3) {
							intent.setAction("com.jalvevik.dszuqiu.filter_yjjs");
							
						}
						intent.putExtra("filter_type", 2);
						intent.putExtra("filter_content", filter_content);
						intent.putExtra("choise_content", choise_content);
						sendBroadcast(intent);
						finish();
					}
					
				} else if(index_pankou == 2) {
					String filter_content = "";
					String choise_content = "";
					for (int i = 0; i < diaryFilterInfoVec_daxiao.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_daxiao.get(i);
						if(model.isCheck) {
							choise_content += model.id+"|";
						} else {
							filter_content += "@"+model.id+"#";
						}
					}
					if(choise_content.equals("")) {
						Toast.makeText(this, "至少要选择一个盘口", Toast.LENGTH_SHORT).show();
						
					} else {
						index_saishi = 0;
						
						choise_content = choise_content.substring(0, choise_content.length()-1);
						Intent intent = new Intent();
						if (type == 1) {
							intent.setAction("com.jalvevik.dszuqiu.filter_saicheng");
							
						} else if(type == 2) {
							intent.setAction("com.jalvevik.dszuqiu.filter_jjks");
							
						} else if(type == 3) {
							intent.setAction("com.jalvevik.dszuqiu.filter_yjjs");
							
						}
						intent.putExtra("filter_type", 3);
						intent.putExtra("filter_content", filter_content);
						intent.putExtra("choise_content", choise_content);
						sendBroadcast(intent);
						finish();
					}
					
				} else if(index_pankou == 3) {
					String filter_content = "";
					String choise_content = "";
					for (int i = 0; i < diaryFilterInfoVec_corner.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_corner.get(i);
						if(model.isCheck) {
							choise_content += model.id+"|";
						} else {
							filter_content += "@"+model.id+"#";
						}
					}
					if(choise_content.equals("")) {
						Toast.makeText(this, "至少要选择一个盘口", Toast.LENGTH_SHORT).show();
						
					} else {
						index_saishi = 0;
						
						choise_content = choise_content.substring(0, choise_content.length()-1);
						Intent intent = new Intent();
						if (type == 1) {
							intent.setAction("com.jalvevik.dszuqiu.filter_saicheng");
							
						} else if(type == 2) {
							intent.setAction("com.jalvevik.dszuqiu.filter_jjks");
							
						} else if(type == 3) {
							intent.setAction("com.jalvevik.dszuqiu.filter_yjjs");
							
						}
						intent.putExtra("filter_type", 4);
						intent.putExtra("filter_content", filter_content);
						intent.putExtra("choise_content", choise_content);
						sendBroadcast(intent);
						finish();
					}
					
				}
				
			} else if(index_top == 3) {
				// The country tab uses the same encoding and reports filter_type 5.
				String filter_content = "";
				String choise_content = "";
				for (int i = 0; i < diaryFilterInfoVec_country.size(); i++) {
					DiaryFilterInfo model = diaryFilterInfoVec_country.get(i);
					if(model.isCheck) {
						choise_content += model.id+"|";
					} else {
						filter_content += "@"+model.id+"#";
					}
				}
				if(choise_content.equals("")) {
					Toast.makeText(this, "至少要选择一个国家", Toast.LENGTH_SHORT).show();
					
				} else {
					index_saishi = 0;
					
					choise_content = choise_content.substring(0, choise_content.length()-1);
					Intent intent = new Intent();
					if (type == 1) {
						intent.setAction("com.jalvevik.dszuqiu.filter_saicheng");
						
					} else if(type == 2) {
						intent.setAction("com.jalvevik.dszuqiu.filter_jjks");
						
					} else if(type == 3) {
						intent.setAction("com.jalvevik.dszuqiu.filter_yjjs");
						
					}
					intent.putExtra("filter_type", 5);
					intent.putExtra("filter_content", filter_content);
					intent.putExtra("choise_content", choise_content);
					sendBroadcast(intent);
					finish();
				}
				
			}
			
			break;
			
		case R.id.layout_bottom:
			// Bottom toggle: when the visible list counts as fully selected it unchecks every
			// entry, otherwise it checks every entry; only the active list is touched.
			if (isAll) {
				// 全不选
				isAll = false;
				img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				// all_total is rebuilt while clearing. With nothing checked every match is hidden,
				// so yincang_count equals it: counts 4 and 6 give 10 hidden.
				all_total = 0;
				if(index_top == 1) {
					for (int i = 0; i < diaryFilterInfoVec_league.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_league.get(i);
						model.isCheck = false;
						all_total += model.count;
					}
					yincang_count = all_total;
					
				} else if(index_top == 2) {
					if(index_pankou == 1) {
						for (int i = 0; i < diaryFilterInfoVec_rangfen.size(); i++) {
							DiaryFilterInfo model = diaryFilterInfoVec_rangfen.get(i);
							model.isCheck = false;
							all_total += model.count;
						}
						yincang_count = all_total;
					}
					if(index_pankou == 2) {
						for (int i = 0; i < diaryFilterInfoVec_daxiao.size(); i++) {
							DiaryFilterInfo model = diaryFilterInfoVec_daxiao.get(i);
							model.isCheck = false;
							all_total += model.count;
						}
						yincang_count = all_total;
					}
					if(index_pankou == 3) {
						for (int i = 0; i < diaryFilterInfoVec_corner.size(); i++) {
							DiaryFilterInfo model = diaryFilterInfoVec_corner.get(i);
							model.isCheck = false;
							all_total += model.count;
						}
						yincang_count = all_total;
					}
				} else if(index_top == 3) {
					for (int i = 0; i < diaryFilterInfoVec_country.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_country.get(i);
						model.isCheck = false;
						all_total += model.count;
					}
					yincang_count = all_total;
				}
				
				// Redraws the grid bound to the current adapter and updates the hidden label to
				// the new count.
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+yincang_count+"</font> 场"));
				
			} else {
				// 全选
				isAll = true;
				// Checking everything hides nothing, so the counter drops to 0; all_total stays as
				// the loader or clear branch last set it.
				img_quanxuan.setImageResource(R.drawable.quanxuan_click);
				
				if(index_top == 1) {
					for (int i = 0; i < diaryFilterInfoVec_league.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_league.get(i);
						model.isCheck = true;
					}

				} else if(index_top == 2) {
					if(index_pankou == 1) {
						for (int i = 0; i < diaryFilterInfoVec_rangfen.size(); i++) {
							DiaryFilterInfo model = diaryFilterInfoVec_rangfen.get(i);
							model.isCheck = true;
						}
					}
					if(index_pankou == 2) {
						for (int i = 0; i < diaryFilterInfoVec_daxiao.size(); i++) {
							DiaryFilterInfo model = diaryFilterInfoVec_daxiao.get(i);
							model.isCheck = true;
						}
					}
					if(index_pankou == 3) {
						for (int i = 0; i < diaryFilterInfoVec_corner.size(); i++) {
							DiaryFilterInfo model = diaryFilterInfoVec_corner.get(i);
							model.isCheck = true;
						}
					}
				} else if(index_top == 3) {
					for (int i = 0; i < diaryFilterInfoVec_country.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_country.get(i);
						model.isCheck = true;
					}
				}
				
				yincang_count = 0;
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+yincang_count+"</font> 场"));
			}
			break;
			
		case R.id.layout_top_mid_saishi:
			// Each tab switch sets isAll to true before the loader runs, and setView_bottom then
			// corrects it from the real totals.
			index_top = 1;
			// The row container for the first tab's category buttons is shown only on this tab;
			// the other two tabs hide it.
			layout_tc.setVisibility(View.VISIBLE);
			setView_top();
			isAll = true;
			setView_type();
			initData_saishi();
			setView_bottom();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"+JiSuanTotal(diaryFilterInfoVec_league)+"</font> 场"));
			// A fresh adapter per switch means filterAdapter always points at the list of the tab
			// just opened, which the grid and bottom handlers rely on.
			filterAdapter = new FilterAdapter(diaryFilterInfoVec_league);
			gridview_saishi.setAdapter(filterAdapter);
			break;
			
		case R.id.layout_top_mid_guojia:
			index_top = 3;
			// The country tab binds its adapter before setView_bottom. The order does not matter,
			// since setView_bottom reads only the lists and totals.
			layout_tc.setVisibility(View.GONE);
			setView_top();
			isAll = true;
			initData_guojia();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"+JiSuanTotal(diaryFilterInfoVec_country)+"</font> 场"));
			filterAdapter = new FilterAdapter(diaryFilterInfoVec_country);
			gridview_pankou_guojia.setAdapter(filterAdapter);		
			setView_bottom();
			break;
			
		case R.id.layout_top_mid_pankou:
			index_top = 2;
			layout_tc.setVisibility(View.GONE);
			setView_top();
			isAll = true;
			setView_type_pankou();
			// Only the active handicap sub-list is loaded and bound; the other two sub-lists keep
			// whatever check state they already had.
			if(index_pankou == 1) {
				initData_pankou_rangqiu();
				tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"+JiSuanTotal(diaryFilterInfoVec_rangfen)+"</font> 场"));
				filterAdapter = new FilterAdapter(diaryFilterInfoVec_rangfen);
				gridview_pankou_rangqiu.setAdapter(filterAdapter);
				
			} else if(index_pankou == 2) {
				initData_pankou_daxiao();
				tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"+JiSuanTotal(diaryFilterInfoVec_daxiao)+"</font> 场"));
				filterAdapter = new FilterAdapter(diaryFilterInfoVec_daxiao);
				gridview_pankou_daxiao.setAdapter(filterAdapter);
				
			} else if(index_pankou == 3) {
				initData_pankou_corner();
				tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"+JiSuanTotal(diaryFilterInfoVec_corner)+"</font> 场"));
				filterAdapter = new FilterAdapter(diaryFilterInfoVec_corner);
				gridview_pankou_corner.setAdapter(filterAdapter);
			}
			setView_bottom();
			break;
		
		case R.id.layout_choise_all: // 全选
				
			// Select-all checks every entry of the visible list and then reuses the confirm case,
			// which broadcasts and closes unless the list is empty.
			if(index_top == 1) {
				for (int i = 0; i < diaryFilterInfoVec_league.size(); i++) {
					DiaryFilterInfo model = diaryFilterInfoVec_league.get(i);
					model.isCheck = true;
				}

			} else if(index_top == 2) {
				if(index_pankou == 1) {
					for (int i = 0; i < diaryFilterInfoVec_rangfen.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_rangfen.get(i);
						model.isCheck = true;
					}
				}
				if(index_pankou == 2) {
					for (int i = 0; i < diaryFilterInfoVec_daxiao.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_daxiao.get(i);
						model.isCheck = true;
					}
				}
				if(index_pankou == 3) {
					for (int i = 0; i < diaryFilterInfoVec_corner.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_corner.get(i);
						model.isCheck = true;
						
					}
				}
			} else if(index_top == 3) {
				for (int i = 0; i < diaryFilterInfoVec_country.size(); i++) {
					DiaryFilterInfo model = diaryFilterInfoVec_country.get(i);
					model.isCheck = true;
				}
			}
			
			// Calling onClick directly goes through the same encoding, so this path and the
			// confirm control always send the same extras.
			onClick(layout_top_right);
			
			break;
			
		case R.id.layout_quanbu:
			// The first tab's row buttons skip the grid selection. Each sends its own action with
			// a tc code from 0 to 4 and filter_type 7, then closes. tc does not follow
			// index_saishi: the button that sets 4 sends tc 2 and the one that sets 3 sends tc 3.
			index_saishi = 1;
			Intent intent = new Intent();
			intent.setAction("com.jalvevik.dszuqiu.filter_bisai");
			intent.putExtra("tc", 0);
			intent.putExtra("filter_type", 7);
			// This sends the current field value, which the focus handler resets to empty each
			// time the window gains focus.
			intent.putExtra("filter_content", filter_content);
			sendBroadcast(intent);
			finish();
			break;
			
		case R.id.layout_jingjian:
			index_saishi = 2;
			Intent intent1 = new Intent();
			intent1.setAction("com.jalvevik.dszuqiu.filter_bisai");
			intent1.putExtra("tc", 1);
			intent1.putExtra("filter_type", 7);
			intent1.putExtra("filter_content", filter_content);
			sendBroadcast(intent1);
			finish();
			break;
			
		case R.id.layout_jingcai:
			index_saishi = 4;
			Intent intent2 = new Intent();
			intent2.setAction("com.jalvevik.dszuqiu.filter_bisai");
			intent2.putExtra("tc", 2);
			intent2.putExtra("filter_type", 7);
			intent2.putExtra("filter_content", filter_content);
			sendBroadcast(intent2);
			finish();
			break;
			
		case R.id.layout_zucai:
			index_saishi = 3;
			Intent intent3 = new Intent();
			intent3.setAction("com.jalvevik.dszuqiu.filter_bisai");
			intent3.putExtra("tc", 3);
			intent3.putExtra("filter_type", 7);
			intent3.putExtra("filter_content", filter_content);
			sendBroadcast(intent3);
			finish();
			break;
			
		case R.id.layout_danchang:
			index_saishi = 5;
			Intent intent4 = new Intent();
			intent4.setAction("com.jalvevik.dszuqiu.filter_bisai");
			intent4.putExtra("tc", 4);
			intent4.putExtra("filter_type", 7);
			intent4.putExtra("filter_content", filter_content);
			sendBroadcast(intent4);
			finish();
			break;
			
		case R.id.layout_rangqiu:
			// Switching handicap sub-tab reloads only that sub-list from filter_content, binds a
			// new adapter to its grid and recomputes the counters, just as a tab switch does.
			index_pankou = 1;
			setView_type_pankou();
			isAll = true;
			initData_pankou_rangqiu();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"+JiSuanTotal(diaryFilterInfoVec_rangfen)+"</font> 场"));
			filterAdapter = new FilterAdapter(diaryFilterInfoVec_rangfen);
			gridview_pankou_rangqiu.setAdapter(filterAdapter);
			setView_bottom();
			break;
			
		case R.id.layout_daxiao:
			index_pankou = 2;
			setView_type_pankou();
			isAll = true;
			initData_pankou_daxiao();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"+JiSuanTotal(diaryFilterInfoVec_daxiao)+"</font> 场"));
			filterAdapter = new FilterAdapter(diaryFilterInfoVec_daxiao);
			gridview_pankou_daxiao.setAdapter(filterAdapter);
			setView_bottom();
			break;
			
		case R.id.layout_corner:
			index_pankou = 3;
			setView_type_pankou();
			isAll = true;
			initData_pankou_corner();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"+JiSuanTotal(diaryFilterInfoVec_corner)+"</font> 场"));
			filterAdapter = new FilterAdapter(diaryFilterInfoVec_corner);
			gridview_pankou_corner.setAdapter(filterAdapter);
			setView_bottom();
			break;
			
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK. Like the top-left control, this closes the screen without
		// sending any broadcast.
		if (keyCode == 4) { // 后退键
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The analytics agent's session calls are paired, one in onResume and one in onPause, for
		// this screen.
		MobclickAgent.onResume(Activity_RaceFilter_SaiCheng.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(Activity_RaceFilter_SaiCheng.this);
	}
	
	/**
	 * Sets or clears only the translucent-status bit and leaves the other window flags as they
	 * were, then applies the updated attributes.
	 */
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	
	/**
	 * Grid adapter over one DiaryFilterInfo list. It keeps the vector reference, so changing
	 * isCheck on entries and calling notifyDataSetChanged is enough to redraw.
	 */
	public class FilterAdapter extends BaseAdapter {
		/**
		 * Reassigned on every getView call, so this first instance is only used until the first
		 * row is built.
		 */
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater;
		private Vector<DiaryFilterInfo> vector;

		public FilterAdapter(Vector<DiaryFilterInfo> vec) {
			_mInflater = LayoutInflater.from(Activity_RaceFilter_SaiCheng.this);
			vector = vec;
		}

		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position, not the entry; the handlers in this class read their
			// lists directly by position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			DiaryFilterInfo model = vector.get(position);

			// View-holder reuse: a new row is inflated once and keeps its child views in its tag,
			// so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_filter, null);
				holder = new myHolder();

				holder.layout_item = (RelativeLayout) convertView
						.findViewById(R.id.layout_item);
				holder.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.img_check = (ImageView) convertView
						.findViewById(R.id.img_check);
				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}
			
			// Ten dp converted to pixels. It is reapplied after each background change in both
			// branches, since the new drawable can override the padding.
			int temp = MarketUtils.dip2px(Activity_RaceFilter_SaiCheng.this, 10);
			
			// Checked entries are drawn highlighted and unchecked ones plain. Both states set
			// every property, because a recycled row still shows the previous row's look.
			if (model.isCheck) {
				holder.layout_item.setBackgroundResource(R.drawable.filter_item_bg_click);
				holder.tv_content.setTextColor(getResources().getColor(R.color.white));
				holder.img_check.setImageResource(R.drawable.filter_item_check_activity);
				holder.layout_item.setPadding(temp, temp, temp, temp);
				
			} else {
				holder.layout_item.setBackgroundResource(R.drawable.filter_item_bg_normal);
				holder.tv_content.setTextColor(getResources().getColor(R.color.filter_item_textcolor));
				holder.img_check.setImageResource(R.drawable.filter_item_check_normal);
				holder.layout_item.setPadding(temp, temp, temp, temp);
				
			}

			// The label joins initial, name and count, so initial 'E', name 'X' and count 12 give
			// 'E X(12场)'.
			holder.tv_content.setText(model.initial+" "+model.name+"(" + model.count + "场)");

			return convertView;
		}

		/**
		 * Child views of one inflated item row, cached in that row's tag.
		 */
		public class myHolder {
			public RelativeLayout layout_item;
			public TextView tv_content;
			public ImageView img_check;
		}
	}
}

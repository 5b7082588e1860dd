/*
 * Lets the user choose which groups of matches stay visible in a match list, and sends that choice
 * back by broadcast. The type extra picks one of four match vectors from DSApplication. Each tab
 * groups those matches by one key (leagueName or short_name, a handicap line, a country, or a time
 * bucket) into FilterInfo entries in filterInfoVec, sorts them, and shows them through
 * FilterAdapter in that tab's grid. Tapping a cell flips the group's isCheck and keeps
 * yincang_count and the select-all icon in step. Confirming joins the unchecked tags into a
 * '#'-terminated string and broadcasts it with a filter_type code. filterInfoVec, filterAdapter,
 * isAll and yincang_count are shared by every tab and rebuilt whenever a tab or sub-tab is chosen,
 * so only one grid's data is live at a time.
 */
package com.jalvevik.dszuqiu;

import android.annotation.TargetApi;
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
import com.jalvevik.dszuqiu.common.RaceSortComparator;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.FilterInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Vector;

/**
 * One onClick serves every clickable view in the screen. onCreate and the layout_choise_all case
 * also call it directly, passing a view, to reuse the tab-building and confirm paths.
 */
public class Activity_RaceFilter extends Activity implements View.OnClickListener {
	private int type = 1;// 1正在进行，2即将开赛，3已结束，4收藏
	private int filtertype = 1;// 1赛事，2盘口让球，3盘口大小，4盘口角球，5国家，6时间，7菜单筛选
	/**
	 * Only the vector that matches type is assigned in onCreate: scoreInfoVec for 1,
	 * diaryInfoVec_jjks for 2, diaryInfoVec_yjjs for 3 and diaryInfoVec_shoucang for 4. The other
	 * three stay null, so every loop that reads them is guarded by the same type test.
	 */
	private Vector<ScoreInfo> scoreInfoVec;
	private Vector<DiaryInfo> diaryInfoVec_jjks;
	private Vector<DiaryInfo> diaryInfoVec_yjjs;
	private Vector<DiaryInfo> diaryInfoVec_shoucang;

	private LinearLayout layout_top_left, layout_top_right;
	private LinearLayout layout_top_mid_saishi, layout_top_mid_pankou,
			layout_top_mid_guojia, layout_top_mid_shijian;
	private TextView tv_top_mid_saishi, tv_top_mid_pankou, tv_top_mid_guojia,
			tv_top_mid_shijian;
	/**
	 * Selects the live tab: 1 saishi, 2 pankou, 3 guojia, 4 shijian. initParam sets it from
	 * filter_type and the tab clicks change it. It drives setView_top, the confirm branch in
	 * onClick and the label format in FilterAdapter.getView.
	 */
	private int index_top = 1;// 1、2、3、4
	/**
	 * The value 0 highlights none of the five saishi buttons in setView_type, and values 1 to 5
	 * highlight one each. For type 3 it also decides which league groups start checked in
	 * initData_saishi_1. Every confirm resets it to 0.
	 */
	private int index_saishi = 0;
	private LinearLayout layout_content_saishi, layout_content_pankou,
			layout_content_guojia, layout_content_shijian, layout_tc;//赛事选项卡布局
	private RelativeLayout layout_quanbu, layout_jingjian, layout_zucai,
			layout_jingcai, layout_danchang;
	private TextView tv_quanbu, tv_jingjian, tv_zucai, tv_jingcai, tv_danchang;
	private ImageView img_quanbu, img_jingjian, img_zucai, img_jingcai,
			img_danchang;
	private GridView gridview_saishi;

	private LinearLayout layout_bottom;
	private ImageView img_quanxuan, img_yejian;
	private TextView tv_yincang, tv_total;
	private RelativeLayout layout_choise_all;
	
	private LinearLayout layout_rangqiu, layout_daxiao, layout_corner;
	private TextView tv_rangqiu, tv_daxiao, tv_corner;
	private View img_rangqiu, img_daxiao, img_corner;
	/**
	 * Selects the pankou sub-grid: 1 rangqiu (hrf / rangfen_handicap), 2 daxiao (hdx /
	 * daxiao_handicap), 3 corner (hcb / corner_handicap). initParam sets it from filter_type 2, 3
	 * or 4, and the three sub-tab clicks set it later.
	 */
	private int index_pankou = 1;// 1、2、3

	/**
	 * The groups of the live tab, each holding a tag, a weight, an isCheck flag and the matches
	 * for the current type. Every initData_* method replaces it with a new vector, and the Sort*
	 * methods may replace it again. FilterAdapter always reads the field itself, so a new adapter
	 * is created after each rebuild.
	 */
	private Vector<FilterInfo> filterInfoVec;

	private FilterAdapter filterAdapter;
	/**
	 * True when every group in filterInfoVec is checked. The layout_bottom case uses it to decide
	 * whether to check or uncheck all, and img_quanxuan shows its state.
	 */
	private boolean isAll = true;

	/**
	 * The "setting" preferences file. onCreate reads xianshi_yejian from it and writes isInMain as
	 * false.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private DSApplication application;

	/**
	 * The number of matches in unchecked groups, which tv_yincang shows. setView_bottom sets it
	 * from scratch after each rebuild. The grid listeners then add or subtract one group's match
	 * count on every tap.
	 */
	private int yincang_count = 0;

	private String filter_content = "";
	private GridView gridview_pankou_rangqiu, gridview_pankou_daxiao,
			gridview_pankou_corner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView; Android rejects a feature
		// request after the content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_racefilter);
		// On API 19 and above the status bar is made translucent, and SystemBarTintManager paints
		// a tinted view behind it with top_bg_color.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(
					Activity_RaceFilter.this);
			tintManager.setStatusBarTintEnabled(true);
			// 使用颜色资源
			tintManager.setStatusBarTintResource(R.color.top_bg_color);

		}
		// Writes isInMain as false to the shared "setting" file at once with commit, so other code
		// that reads it sees that this screen is now in front.
		sp = getSharedPreferences("setting", 0);
		application = DSApplication.getInstance();
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		// initParam must run first, because the type branch and the tab dispatch below both read
		// type and index_top from it. initView must finish before the onClick dispatch touches any
		// view.
		initParam();
		initView();

		// img_yejian is shown only when the stored xianshi_yejian flag is true; a missing key
		// counts as false.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);

		}

		// Loads the vector for the current type and shows its size in tv_total. For types 2 to 4
		// the shijian tab is hidden, because initData_ShiJian only builds groups for type 1.
		if (type == 1) {
			scoreInfoVec = application.get_scoreInfoVec();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"
					+ scoreInfoVec.size() + "</font> 场"));
		} else if (type == 2) {
			layout_top_mid_shijian.setVisibility(View.GONE);
			diaryInfoVec_jjks = application.get_diaryInfoVec();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"
					+ diaryInfoVec_jjks.size() + "</font> 场"));
		} else if (type == 3) {
			layout_top_mid_shijian.setVisibility(View.GONE);
			diaryInfoVec_yjjs = application.get_diaryInfoVec_end();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"
					+ diaryInfoVec_yjjs.size() + "</font> 场"));
		} else if (type == 4) {
			layout_top_mid_shijian.setVisibility(View.GONE);
			diaryInfoVec_shoucang = application.get_diaryInfoVec_shoucang();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"
					+ diaryInfoVec_shoucang.size() + "</font> 场"));
		}

		// Opens the starting tab by calling onClick as if its header were tapped. This builds
		// filterInfoVec, the adapter and the bottom counts, so it has to come after the match
		// vector above is loaded.
		if (index_top == 1) {
			onClick(layout_top_mid_saishi);
		} else if (index_top == 2) {
			onClick(layout_top_mid_pankou);
		} else if (index_top == 3) {
			onClick(layout_top_mid_guojia);
		} else if (index_top == 4) {
			onClick(layout_top_mid_shijian);
		}
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			filter_content = "";
		}
	}
	/**
	 * Maps the filter_type extra to a tab. For 1: index_top 1 and index_saishi from filter_index.
	 * For 2, 3 and 4: index_top 2 with index_pankou 1, 2 or 3. For 5: index_top 3. For 6:
	 * index_top 4. For 7: only index_saishi is read and index_top keeps its default of 1. Any
	 * other value keeps the field defaults.
	 */
	private void initParam() {
		type = getIntent().getIntExtra("type", 1);
		filtertype = getIntent().getIntExtra("filter_type", 1);
		if (filtertype == 1) {
			index_top = 1;
			index_saishi = getIntent().getIntExtra("filter_index", 0);
		} else if (filtertype == 2) {
			index_top = 2;
			index_pankou = 1;
		} else if (filtertype == 3) {
			index_top = 2;
			index_pankou = 2;
		} else if (filtertype == 4) {
			index_top = 2;
			index_pankou = 3;
		} else if (filtertype == 5) {
			index_top = 3;
		} else if (filtertype == 6) {
			index_top = 4;
		} else if (filtertype == 7) {
			index_saishi = getIntent().getIntExtra("filter_index", 0);
		}

		// Mode 7 with index_saishi 1 drops the incoming filter. Every saishi group then starts
		// checked, because indexOf of "tag#" in an empty string is -1.
		filter_content = getIntent().getStringExtra("filter_content");
		if (filtertype == 7 && index_saishi == 1) {
			filter_content = "";
		}
	}

	/**
	 * Binds every view field and registers this activity as click listener for the headers, saishi
	 * buttons, bottom bar and pankou sub-tabs. The six grids each get their own item listener.
	 * Those listeners share one toggle logic and work on whichever filterInfoVec and filterAdapter
	 * are current.
	 */
	private void initView() {
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		layout_top_mid_saishi = (LinearLayout) findViewById(R.id.layout_top_mid_saishi);
		layout_top_mid_pankou = (LinearLayout) findViewById(R.id.layout_top_mid_pankou);
		layout_top_mid_guojia = (LinearLayout) findViewById(R.id.layout_top_mid_guojia);
		layout_top_mid_shijian = (LinearLayout) findViewById(R.id.layout_top_mid_shijian);
		tv_top_mid_saishi = (TextView) findViewById(R.id.tv_top_mid_saishi);
		tv_top_mid_pankou = (TextView) findViewById(R.id.tv_top_mid_pankou);
		tv_top_mid_guojia = (TextView) findViewById(R.id.tv_top_mid_guojia);
		tv_top_mid_shijian = (TextView) findViewById(R.id.tv_top_mid_shijian);
		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		layout_top_mid_saishi.setOnClickListener(this);
		layout_top_mid_pankou.setOnClickListener(this);
		layout_top_mid_guojia.setOnClickListener(this);
		layout_top_mid_shijian.setOnClickListener(this);

		layout_tc = (LinearLayout) findViewById(R.id.layout_tc);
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

		gridview_saishi = (GridView) findViewById(R.id.gridview_saishi);
		// Tap handler for the saishi grid. The position indexes filterInfoVec directly, since
		// FilterAdapter shows that vector in order.
		gridview_saishi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FilterInfo model = filterInfoVec.get(position);
				// Unchecking a group adds its match count for the current type to yincang_count,
				// and checking subtracts it. Example: with yincang_count 6, tapping a checked
				// group of 3 matches makes it 9, and tapping it again brings it back to 6.
				if (model.isCheck) {
					model.isCheck = false;

					if (type == 1) {
						yincang_count = yincang_count
								+ model.dataVec_zzjx.size();
					} else if (type == 2) {
						yincang_count = yincang_count
								+ model.dataVec_jjks.size();
					} else if (type == 3) {
						yincang_count = yincang_count
								+ model.dataVec_yjjs.size();
					} else if (type == 4) {
						yincang_count = yincang_count
								+ model.dataVec_shoucang.size();
					}
				} else {
					model.isCheck = true;

					if (type == 1) {
						yincang_count = yincang_count
								- model.dataVec_zzjx.size();
					} else if (type == 2) {
						yincang_count = yincang_count
								- model.dataVec_jjks.size();
					} else if (type == 3) {
						yincang_count = yincang_count
								- model.dataVec_yjjs.size();
					} else if (type == 4) {
						yincang_count = yincang_count
								- model.dataVec_shoucang.size();
					}
				}

				// The adapter must be told about the change so the cell redraws with its new
				// background and check icon.
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ yincang_count + "</font> 场"));

				// isAll is recomputed by a full scan rather than by counts: one unchecked group is
				// enough to make it false, and an empty list leaves it true.
				isAll = true;
				for (int i = 0; i < filterInfoVec.size(); i++) {
					FilterInfo temp = filterInfoVec.get(i);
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
		layout_quanbu.setOnClickListener(this);
		layout_jingjian.setOnClickListener(this);
		layout_zucai.setOnClickListener(this);
		layout_jingcai.setOnClickListener(this);
		layout_danchang.setOnClickListener(this);

		layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
		img_quanxuan = (ImageView) findViewById(R.id.img_quanxuan);
		tv_yincang = (TextView) findViewById(R.id.tv_yincang);
		tv_total = (TextView) findViewById(R.id.tv_total);
		layout_choise_all = (RelativeLayout) findViewById(R.id.layout_choise_all);

		layout_bottom.setOnClickListener(this);
		layout_choise_all.setOnClickListener(this);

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

		img_yejian = (ImageView) findViewById(R.id.img_yejian);
		
		layout_content_guojia = (LinearLayout) findViewById(R.id.layout_content_guojia);
		gridview_pankou_guojia = (GridView) findViewById(R.id.gridview_pankou_guojia);
		layout_content_shijian = (LinearLayout) findViewById(R.id.layout_content_shijian);
		gridview_pankou_shijian = (GridView) findViewById(R.id.gridview_pankou_shijian);
		

		// Same toggle logic as the saishi grid, for the rangqiu sub-grid. It is attached to its
		// own GridView because each grid gets its own adapter when its tab is opened.
		gridview_pankou_rangqiu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FilterInfo model = filterInfoVec.get(position);
				if (model.isCheck) {
					model.isCheck = false;

					if (type == 1) {
						yincang_count = yincang_count
								+ model.dataVec_zzjx.size();
					} else if (type == 2) {
						yincang_count = yincang_count
								+ model.dataVec_jjks.size();
					} else if (type == 3) {
						yincang_count = yincang_count
								+ model.dataVec_yjjs.size();
					} else if (type == 4) {
						yincang_count = yincang_count
								+ model.dataVec_shoucang.size();
					}
				} else {
					model.isCheck = true;

					if (type == 1) {
						yincang_count = yincang_count
								- model.dataVec_zzjx.size();
					} else if (type == 2) {
						yincang_count = yincang_count
								- model.dataVec_jjks.size();
					} else if (type == 3) {
						yincang_count = yincang_count
								- model.dataVec_yjjs.size();
					} else if (type == 4) {
						yincang_count = yincang_count
								- model.dataVec_shoucang.size();
					}
				}

				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ yincang_count + "</font> 场"));

				isAll = true;
				for (int i = 0; i < filterInfoVec.size(); i++) {
					FilterInfo temp = filterInfoVec.get(i);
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
		// Same toggle logic, for the daxiao sub-grid.
		gridview_pankou_daxiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FilterInfo model = filterInfoVec.get(position);
				if (model.isCheck) {
					model.isCheck = false;

					if (type == 1) {
						yincang_count = yincang_count
								+ model.dataVec_zzjx.size();
					} else if (type == 2) {
						yincang_count = yincang_count
								+ model.dataVec_jjks.size();
					} else if (type == 3) {
						yincang_count = yincang_count
								+ model.dataVec_yjjs.size();
					} else if (type == 4) {
						yincang_count = yincang_count
								+ model.dataVec_shoucang.size();
					}
				} else {
					model.isCheck = true;

					if (type == 1) {
						yincang_count = yincang_count
								- model.dataVec_zzjx.size();
					} else if (type == 2) {
						yincang_count = yincang_count
								- model.dataVec_jjks.size();
					} else if (type == 3) {
						yincang_count = yincang_count
								- model.dataVec_yjjs.size();
					} else if (type == 4) {
						yincang_count = yincang_count
								- model.dataVec_shoucang.size();
					}
				}

				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ yincang_count + "</font> 场"));

				isAll = true;
				for (int i = 0; i < filterInfoVec.size(); i++) {
					FilterInfo temp = filterInfoVec.get(i);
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
		// Same toggle logic, for the corner sub-grid.
		gridview_pankou_corner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FilterInfo model = filterInfoVec.get(position);
				if (model.isCheck) {
					model.isCheck = false;

					if (type == 1) {
						yincang_count = yincang_count
								+ model.dataVec_zzjx.size();
					} else if (type == 2) {
						yincang_count = yincang_count
								+ model.dataVec_jjks.size();
					} else if (type == 3) {
						yincang_count = yincang_count
								+ model.dataVec_yjjs.size();
					} else if (type == 4) {
						yincang_count = yincang_count
								+ model.dataVec_shoucang.size();
					}
				} else {
					model.isCheck = true;

					if (type == 1) {
						yincang_count = yincang_count
								- model.dataVec_zzjx.size();
					} else if (type == 2) {
						yincang_count = yincang_count
								- model.dataVec_jjks.size();
					} else if (type == 3) {
						yincang_count = yincang_count
								- model.dataVec_yjjs.size();
					} else if (type == 4) {
						yincang_count = yincang_count
								- model.dataVec_shoucang.size();
					}
				}

				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ yincang_count + "</font> 场"));

				isAll = true;
				for (int i = 0; i < filterInfoVec.size(); i++) {
					FilterInfo temp = filterInfoVec.get(i);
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
		
		

		// Same toggle logic, for the guojia grid.
		gridview_pankou_guojia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FilterInfo model = filterInfoVec.get(position);
				if (model.isCheck) {
					model.isCheck = false;

					if (type == 1) {
						yincang_count = yincang_count
								+ model.dataVec_zzjx.size();
					} else if (type == 2) {
						yincang_count = yincang_count
								+ model.dataVec_jjks.size();
					} else if (type == 3) {
						yincang_count = yincang_count
								+ model.dataVec_yjjs.size();
					} else if (type == 4) {
						yincang_count = yincang_count
								+ model.dataVec_shoucang.size();
					}
				} else {
					model.isCheck = true;

					if (type == 1) {
						yincang_count = yincang_count
								- model.dataVec_zzjx.size();
					} else if (type == 2) {
						yincang_count = yincang_count
								- model.dataVec_jjks.size();
					} else if (type == 3) {
						yincang_count = yincang_count
								- model.dataVec_yjjs.size();
					} else if (type == 4) {
						yincang_count = yincang_count
								- model.dataVec_shoucang.size();
					}
				}

				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ yincang_count + "</font> 场"));

				isAll = true;
				for (int i = 0; i < filterInfoVec.size(); i++) {
					FilterInfo temp = filterInfoVec.get(i);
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
		
		// Same toggle logic, for the shijian grid.
		gridview_pankou_shijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FilterInfo model = filterInfoVec.get(position);
				if (model.isCheck) {
					model.isCheck = false;

					if (type == 1) {
						yincang_count = yincang_count
								+ model.dataVec_zzjx.size();
					} else if (type == 2) {
						yincang_count = yincang_count
								+ model.dataVec_jjks.size();
					} else if (type == 3) {
						yincang_count = yincang_count
								+ model.dataVec_yjjs.size();
					} else if (type == 4) {
						yincang_count = yincang_count
								+ model.dataVec_shoucang.size();
					}
				} else {
					model.isCheck = true;

					if (type == 1) {
						yincang_count = yincang_count
								- model.dataVec_zzjx.size();
					} else if (type == 2) {
						yincang_count = yincang_count
								- model.dataVec_jjks.size();
					} else if (type == 3) {
						yincang_count = yincang_count
								- model.dataVec_yjjs.size();
					} else if (type == 4) {
						yincang_count = yincang_count
								- model.dataVec_shoucang.size();
					}
				}

				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ yincang_count + "</font> 场"));

				isAll = true;
				for (int i = 0; i < filterInfoVec.size(); i++) {
					FilterInfo temp = filterInfoVec.get(i);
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
		

	}

	/**
	 * Restyles the four header tabs so that only the one at index_top uses the click background
	 * and main_top_textcolor, and shows only its content layout. Padding is set again after the
	 * background swap because setBackgroundResource can replace a view's padding with the
	 * drawable's. The value for all four sides is MarketUtils.dip2px of 5.
	 */
	private void setView_top() {
		int temp = MarketUtils.dip2px(Activity_RaceFilter.this, 5);
		if (index_top == 1) {
			tv_top_mid_saishi.setBackgroundResource(R.drawable.main_top_click);
			tv_top_mid_pankou.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_guojia.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_shijian.setBackgroundResource(R.drawable.main_top_normal);

			tv_top_mid_saishi.setTextColor(getResources().getColor(
					R.color.main_top_textcolor));
			tv_top_mid_pankou.setTextColor(getResources().getColor(
					R.color.white));
			tv_top_mid_guojia
					.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_shijian
					.setTextColor(getResources().getColor(R.color.white));

			tv_top_mid_saishi.setPadding(0, temp, 0, temp);
			tv_top_mid_pankou.setPadding(0, temp, 0, temp);
			tv_top_mid_guojia.setPadding(0, temp, 0, temp);
			tv_top_mid_shijian.setPadding(0, temp, 0, temp);

			layout_content_saishi.setVisibility(View.VISIBLE);
			layout_content_pankou.setVisibility(View.GONE);
			layout_content_guojia.setVisibility(View.GONE);
			layout_content_shijian.setVisibility(View.GONE);

		} else if (index_top == 2) {
			tv_top_mid_saishi.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_pankou.setBackgroundResource(R.drawable.main_top_click);
			tv_top_mid_guojia.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_shijian.setBackgroundResource(R.drawable.main_top_normal);

			tv_top_mid_saishi
					.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_pankou.setTextColor(getResources().getColor(
					R.color.main_top_textcolor));
			tv_top_mid_guojia
					.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_shijian
					.setTextColor(getResources().getColor(R.color.white));

			tv_top_mid_saishi.setPadding(0, temp, 0, temp);
			tv_top_mid_pankou.setPadding(0, temp, 0, temp);
			tv_top_mid_guojia.setPadding(0, temp, 0, temp);
			tv_top_mid_shijian.setPadding(0, temp, 0, temp);

			layout_content_saishi.setVisibility(View.GONE);
			layout_content_pankou.setVisibility(View.VISIBLE);
			layout_content_guojia.setVisibility(View.GONE);
			layout_content_shijian.setVisibility(View.GONE);

		} else if(index_top==3){
			tv_top_mid_saishi.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_pankou.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_guojia.setBackgroundResource(R.drawable.main_top_click);
			tv_top_mid_shijian.setBackgroundResource(R.drawable.main_top_normal);

			tv_top_mid_saishi.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_pankou.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_guojia.setTextColor(getResources().getColor(R.color.main_top_textcolor));
			tv_top_mid_shijian.setTextColor(getResources().getColor(R.color.white));

			tv_top_mid_saishi.setPadding(0, temp, 0, temp);
			tv_top_mid_pankou.setPadding(0, temp, 0, temp);
			tv_top_mid_guojia.setPadding(0, temp, 0, temp);
			tv_top_mid_shijian.setPadding(0, temp, 0, temp);

			layout_content_saishi.setVisibility(View.GONE);
			layout_content_pankou.setVisibility(View.GONE);
			layout_content_guojia.setVisibility(View.VISIBLE);
			layout_content_shijian.setVisibility(View.GONE);

		} else if(index_top==4){
			tv_top_mid_saishi.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_pankou.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_guojia.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_shijian.setBackgroundResource(R.drawable.main_top_click);

			tv_top_mid_saishi.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_pankou.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_guojia.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_shijian.setTextColor(getResources().getColor(R.color.main_top_textcolor));

			tv_top_mid_saishi.setPadding(0, temp, 0, temp);
			tv_top_mid_pankou.setPadding(0, temp, 0, temp);
			tv_top_mid_guojia.setPadding(0, temp, 0, temp);
			tv_top_mid_shijian.setPadding(0, temp, 0, temp);

			layout_content_saishi.setVisibility(View.GONE);
			layout_content_pankou.setVisibility(View.GONE);
			layout_content_guojia.setVisibility(View.GONE);
			layout_content_shijian.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Highlights the saishi button that matches index_saishi (1 quanbu, 2 jingjian, 3 zucai, 4
	 * jingcai, 5 danchang). It sets the active background, the jingcai_peilv_color text and a
	 * visible marker image. Any other value, including 0, leaves all five in the normal style.
	 */
	private void setView_type() {
		if (index_saishi == 1) {
			layout_quanbu.setBackgroundResource(R.drawable.btn_jingcai_activity);
			layout_jingjian
					.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_zucai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingcai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_danchang
					.setBackgroundResource(R.drawable.btn_jingcai_normal);

			tv_quanbu.setTextColor(getResources().getColor(
					R.color.jingcai_peilv_color));
			tv_jingjian.setTextColor(getResources().getColor(R.color.gray_1));
			tv_zucai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingcai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_danchang.setTextColor(getResources().getColor(R.color.gray_1));

			img_quanbu.setVisibility(View.VISIBLE);
			img_jingjian.setVisibility(View.GONE);
			img_zucai.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			img_danchang.setVisibility(View.GONE);

		} else if(index_saishi == 2){
			layout_quanbu
					.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingjian
					.setBackgroundResource(R.drawable.btn_jingcai_activity);
			layout_zucai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingcai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_danchang
					.setBackgroundResource(R.drawable.btn_jingcai_normal);

			tv_quanbu.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingjian.setTextColor(getResources().getColor(
					R.color.jingcai_peilv_color));
			tv_zucai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingcai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_danchang.setTextColor(getResources().getColor(R.color.gray_1));

			img_quanbu.setVisibility(View.GONE);
			img_jingjian.setVisibility(View.VISIBLE);
			img_zucai.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			img_danchang.setVisibility(View.GONE);

		} else if(index_saishi == 3){
			layout_quanbu
					.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingjian.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_zucai
					.setBackgroundResource(R.drawable.btn_jingcai_activity);
			layout_jingcai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_danchang
					.setBackgroundResource(R.drawable.btn_jingcai_normal);

			tv_quanbu.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingjian.setTextColor(getResources().getColor(R.color.gray_1));
			tv_zucai.setTextColor(getResources().getColor(
					R.color.jingcai_peilv_color));
			tv_jingcai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_danchang.setTextColor(getResources().getColor(R.color.gray_1));

			img_quanbu.setVisibility(View.GONE);
			img_jingjian.setVisibility(View.GONE);
			img_zucai.setVisibility(View.VISIBLE);
			img_jingcai.setVisibility(View.GONE);
			img_danchang.setVisibility(View.GONE);

		} else if(index_saishi == 4){
			layout_quanbu
					.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingjian
					.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_zucai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingcai
					.setBackgroundResource(R.drawable.btn_jingcai_activity);
			layout_danchang
					.setBackgroundResource(R.drawable.btn_jingcai_normal);

			tv_quanbu.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingjian.setTextColor(getResources().getColor(R.color.gray_1));
			tv_zucai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingcai.setTextColor(getResources().getColor(
					R.color.jingcai_peilv_color));
			tv_danchang.setTextColor(getResources().getColor(R.color.gray_1));

			img_quanbu.setVisibility(View.GONE);
			img_jingjian.setVisibility(View.GONE);
			img_zucai.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.VISIBLE);
			img_danchang.setVisibility(View.GONE);

		} else if(index_saishi == 5){
			layout_quanbu
					.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingjian
					.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_zucai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingcai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_danchang
					.setBackgroundResource(R.drawable.btn_jingcai_activity);

			tv_quanbu.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingjian.setTextColor(getResources().getColor(R.color.gray_1));
			tv_zucai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_jingcai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_danchang.setTextColor(getResources().getColor(
					R.color.jingcai_peilv_color));

			img_quanbu.setVisibility(View.GONE);
			img_jingjian.setVisibility(View.GONE);
			img_zucai.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			img_danchang.setVisibility(View.VISIBLE);
			
		}else{
			layout_quanbu
					.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingjian
					.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_zucai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_jingcai.setBackgroundResource(R.drawable.btn_jingcai_normal);
			layout_danchang
					.setBackgroundResource(R.drawable.btn_jingcai_normal);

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
	 * Shows only the sub-grid chosen by index_pankou, with its label coloured and its marker
	 * visible. Values outside 1 to 3 change nothing.
	 */
	private void setView_type_pankou() {
		if (index_pankou == 1) {
			tv_rangqiu
					.setTextColor(getResources().getColor(R.color.filter_type_textcolor));
			tv_daxiao
					.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_corner
					.setTextColor(getResources().getColor(R.color.text_color_race));
			
			img_rangqiu.setVisibility(View.VISIBLE);
			img_daxiao.setVisibility(View.GONE);
			img_corner.setVisibility(View.GONE);
			

			gridview_pankou_rangqiu.setVisibility(View.VISIBLE);
			gridview_pankou_daxiao.setVisibility(View.GONE);
			gridview_pankou_corner.setVisibility(View.GONE);
		} else if (index_pankou == 2) {
			tv_rangqiu
					.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_daxiao
					.setTextColor(getResources().getColor(R.color.filter_type_textcolor));
			tv_corner
					.setTextColor(getResources().getColor(R.color.text_color_race));
			
			img_rangqiu.setVisibility(View.GONE);
			img_daxiao.setVisibility(View.VISIBLE);
			img_corner.setVisibility(View.GONE);
			

			gridview_pankou_rangqiu.setVisibility(View.GONE);
			gridview_pankou_daxiao.setVisibility(View.VISIBLE);
			gridview_pankou_corner.setVisibility(View.GONE);
		} else if (index_pankou == 3) {
			tv_rangqiu
					.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_daxiao
					.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_corner
					.setTextColor(getResources().getColor(R.color.filter_type_textcolor));
			
			img_rangqiu.setVisibility(View.GONE);
			img_daxiao.setVisibility(View.GONE);
			img_corner.setVisibility(View.VISIBLE);
			

			gridview_pankou_rangqiu.setVisibility(View.GONE);
			gridview_pankou_daxiao.setVisibility(View.GONE);
			gridview_pankou_corner.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebuilds the bottom bar after a new filterInfoVec. It sums the matches of checked groups,
	 * marks isAll when that sum equals the whole vector, and sets yincang_count to total minus
	 * sum. Example: 10 matches in groups of 4 (checked) and 6 (unchecked) give a sum of 4, isAll
	 * false, and 6 hidden.
	 */
	private void setView_bottom() {
		int count = 0;
		if (type == 1) {
			for (int i = 0; i < filterInfoVec.size(); i++) {
				FilterInfo model = filterInfoVec.get(i);
				if (model.isCheck) {
					count = count + model.dataVec_zzjx.size();
				}
			}
			// Every match lands in exactly one group, so the checked sum equals the total only
			// when no group is unchecked.
			if (count == scoreInfoVec.size()) {
				isAll = true;
				img_quanxuan.setImageResource(R.drawable.quanxuan_click);
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>0</font> 场"));
			} else {
				isAll = false;
				img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ (scoreInfoVec.size() - count) + "</font> 场"));
			}

			yincang_count = scoreInfoVec.size() - count;
		} else if (type == 2) {
			for (int i = 0; i < filterInfoVec.size(); i++) {
				FilterInfo model = filterInfoVec.get(i);
				if (model.isCheck) {
					count = count + model.dataVec_jjks.size();
				}
			}

			if (count == diaryInfoVec_jjks.size()) {
				isAll = true;
				img_quanxuan.setImageResource(R.drawable.quanxuan_click);
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>0</font> 场"));
			} else {
				isAll = false;
				img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ (diaryInfoVec_jjks.size() - count) + "</font> 场"));
			}
			yincang_count = diaryInfoVec_jjks.size() - count;
		} else if (type == 3) {
			for (int i = 0; i < filterInfoVec.size(); i++) {
				FilterInfo model = filterInfoVec.get(i);
				if (model.isCheck) {
					count = count + model.dataVec_yjjs.size();
				}
			}
			if (count == diaryInfoVec_yjjs.size()) {
				isAll = true;
				img_quanxuan.setImageResource(R.drawable.quanxuan_click);
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>0</font> 场"));
			} else {
				isAll = false;
				img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ (diaryInfoVec_yjjs.size() - count) + "</font> 场"));
			}

			yincang_count = diaryInfoVec_yjjs.size() - count;
		} else if (type == 4) {
			for (int i = 0; i < filterInfoVec.size(); i++) {
				FilterInfo model = filterInfoVec.get(i);
				if (model.isCheck) {
					count = count + model.dataVec_shoucang.size();
				}
			}
			if (count == diaryInfoVec_shoucang.size()) {
				isAll = true;
				img_quanxuan.setImageResource(R.drawable.quanxuan_click);
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>0</font> 场"));
			} else {
				isAll = false;
				img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ (diaryInfoVec_shoucang.size() - count) + "</font> 场"));
			}

			yincang_count = diaryInfoVec_shoucang.size() - count;
		}
	}

	/**
	 * Groups the current type's matches by league: leagueName for type 1, leaguesInfo.short_name
	 * for the others. Each new group's starting isCheck comes from filter_content, then the list
	 * is sorted. Groups are found by a linear search, so the first match seen fixes a group's
	 * weight and tag. Every group holds at least one match, which the confirm path relies on when
	 * it reads get(0).
	 */
	private void initData_saishi_1() {

		if (type == 1) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < scoreInfoVec.size(); i++) {
				ScoreInfo model = scoreInfoVec.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				// temp is left pointing at the matching group when the loop breaks. When ishave is
				// false it is ignored, because a new group is created instead.
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.leagueName)) {
						ishave = true;
						break;
					}
				}
				
				

				if (ishave) {
					temp.dataVec_zzjx.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.leagueName;
					Vector<ScoreInfo> vec = new Vector<ScoreInfo>();
					vec.add(model);
					group.dataVec_zzjx = vec;
					// For type 1 the weight is taken from league_first. FilterAdapter prints it
					// before the tag on the saishi and guojia tabs.
					group.weight = model.league_first;
					
					// A tag is unchecked when "tag#" occurs in filter_content. Example: with
					// filter_content "A#B#", group "B" is found at index 2 and starts unchecked,
					// while group "C" starts checked.
					if(filter_content.indexOf(group.tag+"#")>=0){
						group.isCheck = false;
					}else{
						group.isCheck = true;	
					}
					
					filterInfoVec.add(group);
				}
			}
			SortSaiShi();
		} else if (type == 2) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_jjks.size(); i++) {
				DiaryInfo model = diaryInfoVec_jjks.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.leaguesInfo.short_name)) {
						ishave = true;
						break;
					}
				}
				
				

				if (ishave) {
					temp.dataVec_jjks.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.leaguesInfo.short_name;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_jjks = vec;
					// The weight is computed from the league flags: zucai adds 3, jingcai adds 2,
					// danchang adds 1. Example: a league with zucai and danchang set gets "4". A
					// league with none of them gets "0".
					int weight = 0;
					if (model.leaguesInfo.zucai == 1) {
						weight = weight + 3;
					}
					if (model.leaguesInfo.jingcai == 1) {
						weight = weight + 2;
					}
					if (model.leaguesInfo.danchang == 1) {
						weight = weight + 1;
					}
					group.weight = String.valueOf(weight);
					
					
					
					if(filter_content.indexOf(group.tag+"#")>=0){
						group.isCheck = false;
					}else{
						group.isCheck = true;	
					}
					
					filterInfoVec.add(group);
				}
			}
			SortSaiShi();
		} else if (type == 3) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_yjjs.size(); i++) {
				DiaryInfo model = diaryInfoVec_yjjs.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.leaguesInfo.short_name)) {
						ishave = true;
						break;
					}
				}

				if (ishave) {
					temp.dataVec_yjjs.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.leaguesInfo.short_name;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_yjjs = vec;
					int weight = 0;
					if (model.leaguesInfo.zucai == 1) {
						weight = weight + 3;
					}
					if (model.leaguesInfo.jingcai == 1) {
						weight = weight + 2;
					}
					if (model.leaguesInfo.danchang == 1) {
						weight = weight + 1;
					}
					group.weight = String.valueOf(weight);
					
					// For type 3 the starting state also depends on the saishi button in
					// index_saishi. Value 1 uses only filter_content. Value 2 also needs any of
					// zucai, jingcai or danchang to be set. Values 3, 4 and 5 need zucai, jingcai
					// or danchang respectively. With any other index_saishi, isCheck keeps
					// whatever a new FilterInfo starts with.
					if(index_saishi==1){
						if(filter_content.indexOf(group.tag+"#")>=0){
							group.isCheck = false;
						}else{
							group.isCheck = true;	
						}
					}else if(index_saishi==2){
						if(filter_content.indexOf(group.tag+"#")>=0){
							group.isCheck = false;
						}else{
							if(model.leaguesInfo.zucai==1||model.leaguesInfo.jingcai==1||model.leaguesInfo.danchang==1){
								group.isCheck = true;	
							}else{
								group.isCheck = false;
							}
						}
					}else if(index_saishi==3){
						if(filter_content.indexOf(group.tag+"#")>=0){
							group.isCheck = false;
						}else{
							if(model.leaguesInfo.zucai==1){
								group.isCheck = true;	
							}else{
								group.isCheck = false;
							}
						}
					}else if(index_saishi==4){
						if(filter_content.indexOf(group.tag+"#")>=0){
							group.isCheck = false;
						}else{
							if(model.leaguesInfo.jingcai==1){
								group.isCheck = true;	
							}else{
								group.isCheck = false;
							}
						}
					}else if(index_saishi==5){
						if(filter_content.indexOf(group.tag+"#")>=0){
							group.isCheck = false;
						}else{
							if(model.leaguesInfo.danchang==1){
								group.isCheck = true;	
							}else{
								group.isCheck = false;
							}
						}
					}
					
					filterInfoVec.add(group);
				}
			}
			SortSaiShi();
		} else if (type == 4) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_shoucang.size(); i++) {
				DiaryInfo model = diaryInfoVec_shoucang.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.leaguesInfo.short_name)) {
						ishave = true;
						break;
					}
				}
				
				

				if (ishave) {
					temp.dataVec_shoucang.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.leaguesInfo.short_name;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_shoucang = vec;
					// Favourite matches use leaguesInfo.initial as their weight instead of the
					// flag sum.
					group.weight = model.leaguesInfo.initial;
					
					if(filter_content.indexOf(group.tag+"#")>=0){
						group.isCheck = false;
					}else{
						group.isCheck = true;	
					}
					filterInfoVec.add(group);
				}
			}
			SortSaiShi();
		}
	}
	
	/**
	 * Groups matches by country name: country_name for type 1 and leaguesInfo.country_name
	 * otherwise. The weight is country_first or country_initial. The groups are then sorted with
	 * the same comparator mode as leagues.
	 */
	public void initData_guojia(){

		if (type == 1) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < scoreInfoVec.size(); i++) {
				ScoreInfo model = scoreInfoVec.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.country_name)) {
						ishave = true;
						break;
					}
				}

				if (ishave) {
					temp.dataVec_zzjx.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.country_name;
					Vector<ScoreInfo> vec = new Vector<ScoreInfo>();
					vec.add(model);
					group.dataVec_zzjx = vec;
					group.weight = model.country_first;
					// With no incoming filter every country starts checked.
					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						// Country and pankou filters wrap each tag as "@tag#". The leading "@"
						// anchors the match at a tag boundary, so "@5#" is not found inside
						// "@1.5#".
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					filterInfoVec.add(group);
				}
			}
			SortGuoJia();
		} else if (type == 2) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_jjks.size(); i++) {
				DiaryInfo model = diaryInfoVec_jjks.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.leaguesInfo.country_name)) {
						ishave = true;
						break;
					}
				}

				if (ishave) {
					temp.dataVec_jjks.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.leaguesInfo.country_name;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_jjks = vec;
					group.weight = model.leaguesInfo.country_initial;
					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					filterInfoVec.add(group);
				}
			}
			SortGuoJia();
		} else if (type == 3) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_yjjs.size(); i++) {
				DiaryInfo model = diaryInfoVec_yjjs.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.leaguesInfo.country_name)) {
						ishave = true;
						break;
					}
				}

				if (ishave) {
					temp.dataVec_yjjs.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.leaguesInfo.country_name;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_yjjs = vec;
					group.weight = model.leaguesInfo.country_initial;
					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					filterInfoVec.add(group);
				}
			}
			SortGuoJia();
		} else if (type == 4) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_shoucang.size(); i++) {
				DiaryInfo model = diaryInfoVec_shoucang.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.leaguesInfo.country_name)) {
						ishave = true;
						break;
					}
				}

				if (ishave) {
					temp.dataVec_shoucang.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.leaguesInfo.country_name;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_shoucang = vec;
					group.weight = model.leaguesInfo.country_initial;
					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					filterInfoVec.add(group);
				}
			}
			SortGuoJia();
		}
	}

	/**
	 * Groups matches by the rangqiu line: startPanKouInfo_full.hrf for type 1 and rangfen_handicap
	 * otherwise. Tags are compared as exact strings here, so two spellings of the same line form
	 * separate groups. SortPankou later orders them by numeric key.
	 */
	private void initData_pankou_rangqiu() {

		if (type == 1) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < scoreInfoVec.size(); i++) {
				ScoreInfo model = scoreInfoVec.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					// The pankou grids leave weight unset; FilterAdapter prints only the tag on
					// that tab.
					if (temp.tag.equals(model.startPanKouInfo_full.hrf)) {
						ishave = true;
						break;
					}
				}
				
				

				if (ishave) {
					temp.dataVec_zzjx.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.startPanKouInfo_full.hrf;
					Vector<ScoreInfo> vec = new Vector<ScoreInfo>();
					vec.add(model);
					group.dataVec_zzjx = vec;

					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					filterInfoVec.add(group);
				}
			}
			SortPankou();
		} else if (type == 2) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_jjks.size(); i++) {
				DiaryInfo model = diaryInfoVec_jjks.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.rangfen_handicap)) {
						ishave = true;
						break;
					}
				}
				
				

				if (ishave) {
					temp.dataVec_jjks.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.rangfen_handicap;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_jjks = vec;

					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					
					filterInfoVec.add(group);
				}
			}
			SortPankou();
		} else if (type == 3) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_yjjs.size(); i++) {
				DiaryInfo model = diaryInfoVec_yjjs.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.rangfen_handicap)) {
						ishave = true;
						break;
					}
				}

				if (ishave) {
					temp.dataVec_yjjs.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.rangfen_handicap;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_yjjs = vec;
					
					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					
					filterInfoVec.add(group);
				}
			}
			SortPankou();
		} else if (type == 4) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_shoucang.size(); i++) {
				DiaryInfo model = diaryInfoVec_shoucang.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.rangfen_handicap)) {
						ishave = true;
						break;
					}
				}
				
				

				if (ishave) {
					temp.dataVec_shoucang.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.rangfen_handicap;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_shoucang = vec;
					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					filterInfoVec.add(group);
				}
			}
			SortPankou();
		}
	}

	/**
	 * Groups matches by the daxiao line: hdx for type 1 and daxiao_handicap otherwise. Unlike
	 * rangqiu and corner, two tags are treated as the same group when MarketUtils.JiSuanPankou
	 * turns both into equal floats. The group keeps the tag of the first match seen.
	 */
	private void initData_pankou_daxiao() {

		if (type == 1) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < scoreInfoVec.size(); i++) {
				ScoreInfo model = scoreInfoVec.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					// The numeric path is used only when neither side is "-". A "-" tag therefore
					// only ever joins another "-" tag, through the string comparison in the else
					// branch.
					if (!temp.tag.equals("-")
							&& !model.startPanKouInfo_full.hdx.equals("-")) {
						float group = Float.parseFloat(MarketUtils
								.JiSuanPankou(temp.tag));
						float temp2 = Float.parseFloat(MarketUtils
								.JiSuanPankou(model.startPanKouInfo_full.hdx));

						if (group == temp2) {
							ishave = true;
							break;
						}
					} else {
						if (temp.tag.equals(model.startPanKouInfo_full.hdx)) {
							ishave = true;
							break;
						}
					}
				}
				
				

				if (ishave) {
					temp.dataVec_zzjx.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.startPanKouInfo_full.hdx;
					Vector<ScoreInfo> vec = new Vector<ScoreInfo>();
					vec.add(model);
					group.dataVec_zzjx = vec;

					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					
					filterInfoVec.add(group);
				}
			}
			SortPankou();
		} else if (type == 2) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_jjks.size(); i++) {
				DiaryInfo model = diaryInfoVec_jjks.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (!temp.tag.equals("-")
							&& !model.daxiao_handicap.equals("-")) {
						float group = Float.parseFloat(MarketUtils
								.JiSuanPankou(temp.tag));
						float temp2 = Float.parseFloat(MarketUtils
								.JiSuanPankou(model.daxiao_handicap));

						if (group == temp2) {
							ishave = true;
							break;
						}
					} else {
						if (temp.tag.equals(model.daxiao_handicap)) {
							ishave = true;
							break;
						}
					}
				}
				
				

				if (ishave) {
					temp.dataVec_jjks.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.daxiao_handicap;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_jjks = vec;

					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					
					filterInfoVec.add(group);
				}
			}
			SortPankou();
		} else if (type == 3) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_yjjs.size(); i++) {
				DiaryInfo model = diaryInfoVec_yjjs.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (!temp.tag.equals("-")
							&& !model.daxiao_handicap.equals("-")) {
						float group = Float.parseFloat(MarketUtils
								.JiSuanPankou(temp.tag));
						float temp2 = Float.parseFloat(MarketUtils
								.JiSuanPankou(model.daxiao_handicap));

						if (group == temp2) {
							ishave = true;
							break;
						}
					} else {
						if (temp.tag.equals(model.daxiao_handicap)) {
							ishave = true;
							break;
						}
					}
				}
				
				

				if (ishave) {
					temp.dataVec_yjjs.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.daxiao_handicap;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_yjjs = vec;

					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					
					filterInfoVec.add(group);
				}
			}
			SortPankou();
		} else if (type == 4) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_shoucang.size(); i++) {
				DiaryInfo model = diaryInfoVec_shoucang.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (!temp.tag.equals("-")
							&& !model.daxiao_handicap.equals("-")) {
						float group = Float.parseFloat(MarketUtils
								.JiSuanPankou(temp.tag));
						float temp2 = Float.parseFloat(MarketUtils
								.JiSuanPankou(model.daxiao_handicap));

						if (group == temp2) {
							ishave = true;
							break;
						}
					} else {
						if (temp.tag.equals(model.daxiao_handicap)) {
							ishave = true;
							break;
						}
					}
				}
				
				

				if (ishave) {
					temp.dataVec_shoucang.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.daxiao_handicap;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_shoucang = vec;
					
					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					filterInfoVec.add(group);
				}
			}
			SortPankou();
		}
	}

	private void initData_pankou_corner() {
		if (type == 1) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < scoreInfoVec.size(); i++) {
				ScoreInfo model = scoreInfoVec.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.startPanKouInfo_full.hcb)) {
						ishave = true;
						break;
					}
				}
				
				

				if (ishave) {
					temp.dataVec_zzjx.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.startPanKouInfo_full.hcb;
					Vector<ScoreInfo> vec = new Vector<ScoreInfo>();
					vec.add(model);
					group.dataVec_zzjx = vec;

					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					
					filterInfoVec.add(group);
				}
			}
			SortPankou();
		} else if (type == 2) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_jjks.size(); i++) {
				DiaryInfo model = diaryInfoVec_jjks.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.corner_handicap)) {
						ishave = true;
						break;
					}
				}
				
				

				if (ishave) {
					temp.dataVec_jjks.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.corner_handicap;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_jjks = vec;
					
					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					
					filterInfoVec.add(group);
				}
			}
			SortPankou();
		} else if (type == 3) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_yjjs.size(); i++) {
				DiaryInfo model = diaryInfoVec_yjjs.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.corner_handicap)) {
						ishave = true;
						break;
					}
				}
				
				

				if (ishave) {
					temp.dataVec_yjjs.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.corner_handicap;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_yjjs = vec;
					
					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					
					filterInfoVec.add(group);
				}
			}
			SortPankou();
		} else if (type == 4) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_shoucang.size(); i++) {
				DiaryInfo model = diaryInfoVec_shoucang.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					if (temp.tag.equals(model.corner_handicap)) {
						ishave = true;
						break;
					}
				}
				
				

				if (ishave) {
					temp.dataVec_shoucang.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = model.corner_handicap;
					Vector<DiaryInfo> vec = new Vector<DiaryInfo>();
					vec.add(model);
					group.dataVec_shoucang = vec;
					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						if(filter_content.indexOf("@"+group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					filterInfoVec.add(group);
				}
			}
			SortPankou();
		}
	}

	/**
	 * Buckets type 1 matches by the value MarketUtils.JiSuanShiJian returns for status and ss.
	 * FilterAdapter expects the bucket tags "1" to "7". For other types filterInfoVec is not
	 * rebuilt here and keeps its previous contents.
	 */
	private void initData_ShiJian() {

		if (type == 1) {
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < scoreInfoVec.size(); i++) {
				ScoreInfo model = scoreInfoVec.get(i);
				// 判断是否存在
				boolean ishave = false;
				FilterInfo temp = null;
				for (int j = 0; j < filterInfoVec.size(); j++) {
					temp = filterInfoVec.get(j);
					// JiSuanShiJian is called again for every existing group while searching, and
					// once more when a group is created. Its result is used only as a string tag.
					if (temp.tag.equals(MarketUtils.JiSuanShiJian(model.status,
							model.ss))) {
						ishave = true;
						break;
					}
				}
				
				

				if (ishave) {
					temp.dataVec_zzjx.add(model);
				} else {
					FilterInfo group = new FilterInfo();
					group.tag = MarketUtils.JiSuanShiJian(model.status,
							model.ss);
					Vector<ScoreInfo> vec = new Vector<ScoreInfo>();
					vec.add(model);
					group.dataVec_zzjx = vec;

					if(filter_content.equals("")){
						group.isCheck = true;
					}else{
						// The shijian filter uses bare "tag#" entries without the "@" prefix,
						// matching what the confirm path writes for index_top 4.
						if(filter_content.indexOf(group.tag+"#")<0){
							group.isCheck = true;
						}else{
							group.isCheck = false;
						}
					}
					
					filterInfoVec.add(group);
				}
			}
			SortShiJian();
		}
	}

	/**
	 * The saishi and guojia tabs both sort with RaceSortComparator in mode 2, applied to the
	 * FilterInfo entries in place.
	 */
	private void SortSaiShi() {
		RaceSortComparator comparator = new RaceSortComparator(2);
		Collections.sort(filterInfoVec, comparator);
	}
	
	private void SortGuoJia() {
		RaceSortComparator comparator = new RaceSortComparator(2);
		Collections.sort(filterInfoVec, comparator);
	}

	/**
	 * Orders pankou groups by the numeric key MarketUtils.JiSuanPankou gives for each tag. A "-"
	 * tag gets 10000 so it sorts after ordinary lines. The keys are bubble-sorted ascending, then
	 * filterInfoVec is rebuilt key by key. Example: keys 1.5, 10000 and 0.25 sort to 0.25, 1.5,
	 * 10000, so the "-" group comes last.
	 */
	private void SortPankou() {
		float[] sort_arr = new float[filterInfoVec.size()];
		for (int i = 0; i < filterInfoVec.size(); i++) {
			if (filterInfoVec.get(i).tag.equals("-")) {
				sort_arr[i] = 10000;
			} else {
				sort_arr[i] = Float.parseFloat(MarketUtils
						.JiSuanPankou(filterInfoVec.get(i).tag));
			}
		}

		// Classic bubble sort: after pass i the largest i+1 keys are fixed at the end, so each
		// pass compares one fewer pair.
		for (int i = 0; i < sort_arr.length; i++) {// 外循环是循环的次数
			for (int j = 0; j < sort_arr.length - 1 - i; j++) {// 内循环是 外循环一次比较的次数

				float temp = 0;
				if (sort_arr[j] > sort_arr[(j + 1)]) {
					temp = sort_arr[j];
					sort_arr[j] = sort_arr[j + 1];
					sort_arr[j + 1] = temp;
				}
			}
		}

		// For each distinct key in ascending order, every group whose key equals it is appended.
		// The result replaces filterInfoVec.
		Vector<FilterInfo> vector = new Vector<FilterInfo>();
		for (int i = 0; i < sort_arr.length; i++) {
			float temp = sort_arr[i];
			// Equal keys sit next to each other after sorting. Without this skip, the inner loop
			// would run once per copy and append every group with that key again. Example: keys
			// 0.5, 0.5 add each 0.5 group once, not twice.
			if (i > 0 && temp == sort_arr[i - 1]) {
				continue;
			}
			for (int j = 0; j < filterInfoVec.size(); j++) {
				FilterInfo model = filterInfoVec.get(j);
				// The "-" group is matched by the 10000 sentinel and never parsed. Other tags are
				// parsed again and compared with the float key. Groups with equal keys keep their
				// original relative order.
				if (model.tag.equals("-") && temp == 10000) {
					vector.add(model);
				} else {
					if(!model.tag.equals("-")){
						if (Float.parseFloat(MarketUtils.JiSuanPankou(model.tag)) == temp) {
							vector.add(model);
						}
					}
				}
			}
		}

		filterInfoVec = vector;
	}

	/**
	 * Orders shijian groups by their tag read as an int, using the same bubble sort and rebuild as
	 * SortPankou but without skipping equal keys.
	 */
	private void SortShiJian() {
		int[] sort_arr = new int[filterInfoVec.size()];
		for (int i = 0; i < filterInfoVec.size(); i++) {
			// A tag that does not parse leaves 0 in its slot. That group is then left out of the
			// rebuilt list, because its parse throws again in the second loop.
			try{
				sort_arr[i] = Integer.parseInt(filterInfoVec.get(i).tag);
			}catch(Exception ex){}
		}

		for (int i = 0; i < sort_arr.length; i++) {// 外循环是循环的次数
			for (int j = 0; j < sort_arr.length - 1 - i; j++) {// 内循环是 外循环一次比较的次数

				int temp = 0;
				if (sort_arr[j] > sort_arr[(j + 1)]) {
					temp = sort_arr[j];
					sort_arr[j] = sort_arr[j + 1];
					sort_arr[j + 1] = temp;
				}
			}
		}

		Vector<FilterInfo> vector = new Vector<FilterInfo>();
		for (int i = 0; i < sort_arr.length; i++) {
			int temp = sort_arr[i];
			for (int j = 0; j < filterInfoVec.size(); j++) {
				FilterInfo model = filterInfoVec.get(j);
				try{
					if (Integer.parseInt(model.tag) == temp) {
						vector.add(model);
					}
				}catch(Exception ex){}
			}
		}

		filterInfoVec = vector;
	}

	/**
	 * Dispatches clicks by view id. The header, sub-tab and select-all cases rebuild the live
	 * grid. The top-right and saishi-button cases send a broadcast and close the screen. The back
	 * view just closes it without sending anything.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;
		case R.id.layout_top_right:
			// Confirm: each group's tag goes into choise_content if checked, or into
			// filter_content if unchecked. At least one checked group is required. Only the
			// unchecked string is broadcast. The tag is read from the group's first match, which
			// always exists because groups are created with one.
			if (index_top == 1) {

				// This local shadows the filter_content field. The broadcast below sends the newly
				// built list, while the saishi buttons send the field.
				String filter_content = "";
				String choise_content = "";

				for (int i = 0; i < filterInfoVec.size(); i++) {
					FilterInfo model = filterInfoVec.get(i);
					if (model.isCheck) {
						if (type == 1) {
							choise_content = choise_content
									+ model.dataVec_zzjx.get(0).leagueName + "#";
						} else if (type == 2) {
							choise_content = choise_content
									+ model.dataVec_jjks.get(0).leaguesInfo.short_name
									+ "#";
						} else if (type == 3) {
							choise_content = choise_content
									+ model.dataVec_yjjs.get(0).leaguesInfo.short_name
									+ "#";
						} else if (type == 4) {
							choise_content = choise_content
									+ model.dataVec_shoucang.get(0).leaguesInfo.short_name
									+ "#";
						}
					} else {
						if (type == 1) {
							filter_content = filter_content
									+ model.dataVec_zzjx.get(0).leagueName + "#";
						} else if (type == 2) {
							filter_content = filter_content
									+ model.dataVec_jjks.get(0).leaguesInfo.short_name
									+ "#";
						} else if (type == 3) {
							filter_content = filter_content
									+ model.dataVec_yjjs.get(0).leaguesInfo.short_name
									+ "#";
						} else if (type == 4) {
							filter_content = filter_content
									+ model.dataVec_shoucang.get(0).leaguesInfo.short_name
									+ "#";
						}
					}
				}

				// An empty choise_content means no league is checked. A toast is shown and the
				// screen stays open with nothing sent.
				if (choise_content.equals("")) {
					Toast.makeText(Activity_RaceFilter.this, "至少要选择一个赛事",
							Toast.LENGTH_SHORT).show();
				} else {
					// The broadcast carries filter_type 1, filter_index 0 and
					// filter_content_saishi with the unchecked leagues. Example: unchecked "A" and
					// "B" give "A#B#".
					index_saishi = 0;
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.filter");
					intent.putExtra("filter_type", 1);
					intent.putExtra("filter_index", index_saishi);
					intent.putExtra("filter_content_saishi", filter_content);
					sendBroadcast(intent);
					finish();
				}
			} else if (index_top == 2) {
                // The pankou confirm reads the sub-grid's own field from each group's first match
                // and writes unchecked tags as "@tag#". This is the same format initData_pankou_*
                // tests on the way in.
                String filter_content="";
                String choise_content="";
                if(index_pankou==1){
                	 for (int i = 0; i < filterInfoVec.size(); i++) {
                         FilterInfo model=filterInfoVec.get(i);
                        if(model.isCheck){
                             if(type==1){
                            	 choise_content=choise_content+model.dataVec_zzjx.get(0).startPanKouInfo_full.hrf+"#";
                             }else if(type==2){
                                 choise_content=choise_content+model.dataVec_jjks.get(0).rangfen_handicap+"#";
                             }else if(type==3){
                                 choise_content=choise_content+model.dataVec_yjjs.get(0).rangfen_handicap+"#";
                             }else if(type==4){
                                 choise_content=choise_content+model.dataVec_shoucang.get(0).rangfen_handicap+"#";
                             }
                        }else{
                             if(type==1){
                            	 filter_content=filter_content+"@"+model.dataVec_zzjx.get(0).startPanKouInfo_full.hrf+"#";
                             }else if(type==2){
                                 filter_content=filter_content+"@"+model.dataVec_jjks.get(0).rangfen_handicap+"#";
                             }else if(type==3){
                                 filter_content=filter_content+"@"+model.dataVec_yjjs.get(0).rangfen_handicap+"#";
                             }else if(type==4){
                                 filter_content=filter_content+"@"+model.dataVec_shoucang.get(0).rangfen_handicap+"#";
                             }	 
                         }
                    }
                }else if(index_pankou==2){
                	 for (int i = 0; i < filterInfoVec.size(); i++) {
                         FilterInfo model=filterInfoVec.get(i);
                         if(model.isCheck){
                              if(type==1){
                             	 choise_content=choise_content+model.dataVec_zzjx.get(0).startPanKouInfo_full.hdx+"#";
                              }else if(type==2){
                                  choise_content=choise_content+model.dataVec_jjks.get(0).daxiao_handicap+"#";
                              }else if(type==3){
                                  choise_content=choise_content+model.dataVec_yjjs.get(0).daxiao_handicap+"#";
                              }else if(type==4){
                                  choise_content=choise_content+model.dataVec_shoucang.get(0).daxiao_handicap+"#";
                              }
                         }else{
                              if(type==1){
                             	 filter_content=filter_content+"@"+model.dataVec_zzjx.get(0).startPanKouInfo_full.hdx+"#";
                              }else if(type==2){
                                  filter_content=filter_content+"@"+model.dataVec_jjks.get(0).daxiao_handicap+"#";
                              }else if(type==3){
                                  filter_content=filter_content+"@"+model.dataVec_yjjs.get(0).daxiao_handicap+"#";
                              }else if(type==4){
                                  filter_content=filter_content+"@"+model.dataVec_shoucang.get(0).daxiao_handicap+"#";
                              }	 
                         }
                     }
                }else if(index_pankou==3){
                	for (int i = 0; i < filterInfoVec.size(); i++) {
                        FilterInfo model=filterInfoVec.get(i);
                        if(model.isCheck){
                             if(type==1){
                            	 choise_content=choise_content+model.dataVec_zzjx.get(0).startPanKouInfo_full.hcb+"#";
                             }else if(type==2){
                                 choise_content=choise_content+model.dataVec_jjks.get(0).corner_handicap+"#";
                             }else if(type==3){
                                 choise_content=choise_content+model.dataVec_yjjs.get(0).corner_handicap+"#";
                             }else if(type==4){
                                 choise_content=choise_content+model.dataVec_shoucang.get(0).corner_handicap+"#";
                             }
                        }else{
                             if(type==1){
                            	 filter_content=filter_content+"@"+model.dataVec_zzjx.get(0).startPanKouInfo_full.hcb+"#";
                             }else if(type==2){
                                 filter_content=filter_content+"@"+model.dataVec_jjks.get(0).corner_handicap+"#";
                             }else if(type==3){
                                 filter_content=filter_content+"@"+model.dataVec_yjjs.get(0).corner_handicap+"#";
                             }else if(type==4){
                                 filter_content=filter_content+"@"+model.dataVec_shoucang.get(0).corner_handicap+"#";
                             }	 
                        }
                   }
                }
                // The rangqiu, daxiao and corner choices each go out under their own filter_type
                // (2, 3, 4) and extra name. This mirrors the codes initParam maps back to
                // index_pankou.
                if(choise_content.equals("")){
                     Toast.makeText(Activity_RaceFilter.this, "至少要选择一个盘口", Toast.LENGTH_SHORT).show();
                }else{
                	index_saishi = 0;
                    if(index_pankou==1){
                            Intent intent=new Intent();
                            intent.setAction("com.jalvevik.dszuqiu.filter");
                            intent.putExtra("filter_type",2);
                            intent.putExtra("filter_content_pankou_rangfeng",  filter_content);
                            sendBroadcast(intent); 
                            finish();
                    }else if(index_pankou==2){
                            Intent intent=new Intent();
                            intent.setAction("com.jalvevik.dszuqiu.filter");
                            intent.putExtra("filter_type",3);
                            intent.putExtra("filter_content_pankou_daxiao",  filter_content);
                            sendBroadcast(intent); 
                            finish();
                    }else if(index_pankou==3){
                             Intent intent=new Intent();
                            intent.setAction("com.jalvevik.dszuqiu.filter");
                            intent.putExtra("filter_type",4);
                            intent.putExtra("filter_content_pankou_corner",  filter_content);
                            sendBroadcast(intent); 
                            finish();
                    }
                }
            }else if(index_top==3){
            	 // The country confirm works like the pankou one: unchecked countries become
            	 // "@name#". They are sent with filter_type 5 under filter_content_guojia.
            	 String filter_content="";
                 String choise_content="";
   
                 for (int i = 0; i < filterInfoVec.size(); i++) {
                     FilterInfo model=filterInfoVec.get(i);
                     if(model.isCheck){
                          if(type==1){
                              choise_content=choise_content+model.dataVec_zzjx.get(0).country_name+"#";
                          }else if(type==2){
                              choise_content=choise_content+model.dataVec_jjks.get(0).leaguesInfo.country_name+"#";
                          }else if(type==3){
                              choise_content=choise_content+model.dataVec_yjjs.get(0).leaguesInfo.country_name+"#";
                          }else if(type==4){
                              choise_content=choise_content+model.dataVec_shoucang.get(0).leaguesInfo.country_name+"#";
                          }
                     }else{
                          if(type==1){
                              filter_content=filter_content+"@"+model.dataVec_zzjx.get(0).country_name+"#";
                          }else if(type==2){
                              filter_content=filter_content+"@"+model.dataVec_jjks.get(0).leaguesInfo.country_name+"#";
                          }else if(type==3){
                              filter_content=filter_content+"@"+model.dataVec_yjjs.get(0).leaguesInfo.country_name+"#";
                          }else if(type==4){
                              filter_content=filter_content+"@"+model.dataVec_shoucang.get(0).leaguesInfo.country_name+"#";
                          }   
                     }
               }
              if(choise_content.equals("")){
                     Toast.makeText(Activity_RaceFilter.this, "至少要选择一个国家", Toast.LENGTH_SHORT).show();
              }else{
            	 index_saishi = 0;
                    
                   
                    Intent intent=new Intent();
                     intent.setAction("com.jalvevik.dszuqiu.filter");
                    intent.putExtra("filter_type",5);
                    intent.putExtra("filter_content_guojia",  filter_content);
                    sendBroadcast(intent); 
                    finish();
              }
            }else if(index_top==4){
            	  // The time confirm uses the group tags themselves rather than a match field.
            	  // Unchecked tags are appended for any type, but choise_content is filled only
            	  // for type 1.
            	  String filter_content="";
                  String choise_content="";
    
                  for (int i = 0; i < filterInfoVec.size(); i++) {
                      FilterInfo model=filterInfoVec.get(i);
                      if(model.isCheck){
                           if(type==1){
                               choise_content=choise_content+model.tag+"#";
                           } 
                      }else{
                           filter_content=filter_content+model.tag+"#";
                      }
                }
               if(choise_content.equals("")){
                      Toast.makeText(Activity_RaceFilter.this, "至少要选择一个时间", Toast.LENGTH_SHORT).show();
               }else{
            	   index_saishi = 0;
                      
                      Intent intent=new Intent();
                      intent.setAction("com.jalvevik.dszuqiu.filter");
                       intent.putExtra("filter_type",6);
                       intent.putExtra("filter_content_shijian",  filter_content);
                       sendBroadcast(intent); 
                       finish();
               }
            }
			break;

		// The bottom bar checks or unchecks every group at once, according to isAll. Unchecking
		// all sets yincang_count to the full size of the current vector. Checking all sets it to
		// 0. Example: 10 matches and all checked; one tap hides 10, and the next tap shows all.
		case R.id.layout_bottom:

			if (isAll) {
				isAll = false;
				img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				for (int i = 0; i < filterInfoVec.size(); i++) {
					FilterInfo model = filterInfoVec.get(i);
					model.isCheck = false;
				}

				if (type == 1) {
					yincang_count = scoreInfoVec.size();
				} else if (type == 2) {
					yincang_count = diaryInfoVec_jjks.size();
				} else if (type == 3) {
					yincang_count = diaryInfoVec_yjjs.size();
				} else if (type == 4) {
					yincang_count = diaryInfoVec_shoucang.size();
				}

				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ yincang_count + "</font> 场"));

			} else {
				isAll = true;
				img_quanxuan.setImageResource(R.drawable.quanxuan_click);
				for (int i = 0; i < filterInfoVec.size(); i++) {
					FilterInfo model = filterInfoVec.get(i);
					model.isCheck = true;
				}
				yincang_count = 0;

				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>0</font> 场"));
			}

			break;

		// Opening the saishi tab shows the five-button strip (layout_tc), restyles the headers and
		// buttons, and rebuilds and sorts the league groups. A new adapter is then attached and
		// setView_bottom recomputes isAll and the hidden count. isAll is set to true first, but
		// setView_bottom always overwrites it.
		case R.id.layout_top_mid_saishi:
			index_top = 1;
			layout_tc.setVisibility(View.VISIBLE);
			setView_top();

			isAll = true;
			setView_type();
			initData_saishi_1();
			filterAdapter = new FilterAdapter();
			gridview_saishi.setAdapter(filterAdapter);

			setView_bottom();
			break;

		// The guojia and shijian tabs hide the button strip, rebuild their groups and attach a
		// fresh adapter to their own grid.
		case R.id.layout_top_mid_guojia:
			index_top = 3;
			layout_tc.setVisibility(View.GONE);
			setView_top();

			isAll = true;
			initData_guojia();
			filterAdapter = new FilterAdapter();
			gridview_pankou_guojia.setAdapter(filterAdapter);

			setView_bottom();
			break;
		case R.id.layout_top_mid_shijian:
			index_top = 4;
			layout_tc.setVisibility(View.GONE);			
			setView_top();

			isAll = true;
			initData_ShiJian();
			filterAdapter = new FilterAdapter();
			gridview_pankou_shijian.setAdapter(filterAdapter);

			setView_bottom();
			break;
		// The pankou tab builds only the sub-grid chosen by index_pankou. The other two sub-grids
		// keep whatever adapter they had, but setView_type_pankou hides them.
		case R.id.layout_top_mid_pankou:
			index_top = 2;
			layout_tc.setVisibility(View.GONE);
			setView_top();
			isAll = true;
			setView_type_pankou();
			if (index_pankou == 1) {
				initData_pankou_rangqiu();
				filterAdapter = new FilterAdapter();
				gridview_pankou_rangqiu.setAdapter(filterAdapter);
			} else if (index_pankou == 2) {
				initData_pankou_daxiao();
				filterAdapter = new FilterAdapter();
				gridview_pankou_daxiao.setAdapter(filterAdapter);
			} else if (index_pankou == 3) {
				initData_pankou_corner();
				filterAdapter = new FilterAdapter();
				gridview_pankou_corner.setAdapter(filterAdapter);
			}
			setView_bottom();
			break;
		// Checks every group of the live tab and then runs the top-right confirm path. The
		// broadcast therefore carries an empty filter string for that tab. If the list is empty,
		// the confirm path shows its toast instead.
		case R.id.layout_choise_all:
			for (int i = 0; i < filterInfoVec.size(); i++) {
				FilterInfo model = filterInfoVec.get(i);
				model.isCheck = true;
			}

			// onClick is called with the header view so the confirm logic is shared rather than
			// copied.
			onClick(layout_top_right);

			break;

		// The five saishi buttons do not confirm the grid. Each sends filter_type 7 on the
		// separate filter_bisai action with a tc code and the filter_content field, then closes.
		// Their tc codes (quanbu 0, jingjian 1, jingcai 2, zucai 3, danchang 4) are not in the
		// same order as the index_saishi values.
		case R.id.layout_quanbu:
			index_saishi = 1;
			Intent intent = new Intent();
			intent.setAction("com.jalvevik.dszuqiu.filter_bisai");
			intent.putExtra("tc", 0);
			intent.putExtra("filter_type", 7);
			intent.putExtra("filter_content_saishi", this.filter_content);
			sendBroadcast(intent);
			finish();
			break;
		case R.id.layout_jingjian:
			index_saishi = 2;
			Intent intent2 = new Intent();
			intent2.setAction("com.jalvevik.dszuqiu.filter_bisai");
			intent2.putExtra("tc", 1);
			intent2.putExtra("filter_type", 7);
			intent2.putExtra("filter_content_saishi", this.filter_content);
			sendBroadcast(intent2);
			finish();
			break;
		case R.id.layout_jingcai:
			index_saishi = 4;
			Intent intent3 = new Intent();
			intent3.setAction("com.jalvevik.dszuqiu.filter_bisai");
			intent3.putExtra("tc", 2);
			intent3.putExtra("filter_type", 7);
			intent3.putExtra("filter_content_saishi", this.filter_content);
			sendBroadcast(intent3);
			finish();
			break;
		case R.id.layout_zucai:
			index_saishi = 3;
			Intent intent4 = new Intent();
			intent4.setAction("com.jalvevik.dszuqiu.filter_bisai");
			intent4.putExtra("tc", 3);
			intent4.putExtra("filter_type", 7);
			intent4.putExtra("filter_content_saishi", this.filter_content);
			sendBroadcast(intent4);
			finish();
			break;
		case R.id.layout_danchang:
			index_saishi = 5;
			Intent intent5 = new Intent();
			intent5.setAction("com.jalvevik.dszuqiu.filter_bisai");
			intent5.putExtra("tc", 4);
			intent5.putExtra("filter_type", 7);
			intent5.putExtra("filter_content_saishi", this.filter_content);
			sendBroadcast(intent5);
			finish();
			break;
		// The three sub-tab handlers repeat the pankou tab rebuild for one sub-grid each.
		// index_pankou is set first because setView_type_pankou and the later confirm both read
		// it.
		case R.id.layout_rangqiu:
			index_pankou = 1;
			setView_type_pankou();
			isAll = true;
			initData_pankou_rangqiu();
			filterAdapter = new FilterAdapter();
			gridview_pankou_rangqiu.setAdapter(filterAdapter);
			setView_bottom();
			break;
		case R.id.layout_daxiao:
			index_pankou = 2;
			setView_type_pankou();
			isAll = true;
			initData_pankou_daxiao();
			filterAdapter = new FilterAdapter();
			gridview_pankou_daxiao.setAdapter(filterAdapter);
			setView_bottom();
			break;
		case R.id.layout_corner:
			index_pankou = 3;
			setView_type_pankou();
			isAll = true;
			initData_pankou_corner();
			filterAdapter = new FilterAdapter();
			gridview_pankou_corner.setAdapter(filterAdapter);
			setView_bottom();
			break;
		}
	}

	/**
	 * Back closes the screen and consumes the key without sending any broadcast, so the caller's
	 * filter stays as it was.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Adapter for whichever grid is live. It reads filterInfoVec and index_top from the activity
	 * on every call, so a rebuild only needs notifyDataSetChanged or a new adapter instance. The
	 * label format depends on index_top and type.
	 */
	public class FilterAdapter extends BaseAdapter {
		private LayoutInflater _mInflater;
		/**
		 * The starting holder is replaced inside getView before it is used, so this field only
		 * carries the last holder handled.
		 */
		private myHolder holder = new myHolder();

		public FilterAdapter() {
			_mInflater = LayoutInflater.from(Activity_RaceFilter.this);
		}

		@Override
		public int getCount() {
			return filterInfoVec.size();
		}

		/**
		 * getItem returns the position itself rather than a FilterInfo. The click listeners index
		 * filterInfoVec directly.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FilterInfo model = filterInfoVec.get(position);
			// Standard view recycling: new cells get a myHolder stored as their tag, and reused
			// cells fetch it back instead of looking the views up again.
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

			// The same padding is applied in both branches because setBackgroundResource can
			// replace the padding with the new drawable's.
			int temp = MarketUtils.dip2px(Activity_RaceFilter.this, 10);

			if (model.isCheck) {
				holder.layout_item
						.setBackgroundResource(R.drawable.filter_item_bg_click);
				holder.tv_content.setTextColor(getResources().getColor(
						R.color.white));
				holder.img_check
						.setImageResource(R.drawable.filter_item_check_activity);

				holder.layout_item.setPadding(temp, temp, temp, temp);
			} else {
				holder.layout_item
						.setBackgroundResource(R.drawable.filter_item_bg_normal);
				holder.tv_content.setTextColor(getResources().getColor(
						R.color.filter_item_textcolor));
				holder.img_check
						.setImageResource(R.drawable.filter_item_check_normal);

				holder.layout_item.setPadding(temp, temp, temp, temp);
			}

			// saishi and guojia cells show "weight tag(count场)". Example: weight "4", tag "A" and
			// 3 matches give "4 A(3场)".
			if (index_top == 1) {
				if (type == 1) {
					holder.tv_content.setText(model.weight + " " + model.tag
							+ "(" + model.dataVec_zzjx.size() + "场)");
				} else if (type == 2) {
					holder.tv_content.setText(model.weight + " " + model.tag
							+ "(" + model.dataVec_jjks.size() + "场)");
				} else if (type == 3) {
					holder.tv_content.setText(model.weight + " " + model.tag
							+ "(" + model.dataVec_yjjs.size() + "场)");
				} else if (type == 4) {
					holder.tv_content.setText(model.weight + " " + model.tag
							+ "(" + model.dataVec_shoucang.size() + "场)");
				}
			} else if (index_top == 2) {
				// On the pankou tab a "-" tag is shown as a fixed text with its match count
				// instead of the bare dash.
				if (model.tag.equals("-")) {
					if (type == 1) {
						holder.tv_content.setText("没有盘口"
								+ "(" + model.dataVec_zzjx.size() + "场)");
					} else if (type == 2) {
						holder.tv_content.setText("没有盘口"
								+ "(" + model.dataVec_jjks.size() + "场)");
					} else if (type == 3) {
						holder.tv_content.setText("没有盘口"
								+ "(" + model.dataVec_yjjs.size() + "场)");
					} else if (type == 4) {
						holder.tv_content.setText("没有盘口"
								+ "(" + model.dataVec_shoucang.size() + "场)");
					}
				} else {
					if (type == 1) {
						holder.tv_content.setText(model.tag
								+ "(" + model.dataVec_zzjx.size() + "场)");
					} else if (type == 2) {
						holder.tv_content.setText(model.tag
								+ "(" + model.dataVec_jjks.size() + "场)");
					} else if (type == 3) {
						holder.tv_content.setText(model.tag
								+ "(" + model.dataVec_yjjs.size() + "场)");
					} else if (type == 4) {
						holder.tv_content.setText(model.tag
								+ "(" + model.dataVec_shoucang.size() + "场)");
					}
				}
			}else if(index_top==3){
				 if(type==1){
                     holder.tv_content.setText(model.weight+" "+model.tag+"("+model.dataVec_zzjx.size()+"场)");
                }else if(type==2){
                     holder.tv_content.setText(model.weight+" "+model.tag+"("+model.dataVec_jjks.size()+"场)");
                }else if(type==3){
                     holder.tv_content.setText(model.weight+" "+model.tag+"("+model.dataVec_yjjs.size()+"场)");
                }else if(type==4){
                     holder.tv_content.setText(model.weight+" "+model.tag+"("+model.dataVec_shoucang.size()+"场)");
                }
			}else if(index_top==4){
				// Time buckets "1" to "7" map to fixed minute-range labels. Any other tag shows
				// only the count, and for types other than 1 the text is left as it was.
				if(type==1){
					 String content="";
					 if(model.tag.equals("1")){
						 content="15分钟之前";
					 }else if(model.tag.equals("2")){
						 content="15-30分钟";
					 }else if(model.tag.equals("3")){
						 content="30-半场";
					 }else if(model.tag.equals("4")){
						 content="半场";
					 }else if(model.tag.equals("5")){
						 content="半场-60分钟";
					 }else if(model.tag.equals("6")){
						 content="60-75分钟";
					 }else if(model.tag.equals("7")){
						 content="75分钟之后";
					 }
					 
                        holder.tv_content.setText(content+"("+model.dataVec_zzjx.size()+"场)");
                   }
				
			}

			return convertView;
		}

		/**
		 * Holds the three child views of one item_filter cell so getView can update them without
		 * searching the layout again.
		 */
		public class myHolder {
			public RelativeLayout layout_item;
			public TextView tv_content;
			public ImageView img_check;
		}

	}

	/**
	 * Reports the start of this screen's session to Umeng analytics. It must be paired with the
	 * onPause call below.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Sets or clears FLAG_TRANSLUCENT_STATUS in the window attributes with a bit mask, leaving the
	 * other flags untouched. The attributes must be written back with setAttributes before the
	 * change takes effect.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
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
	 * The country and time grids declared here are assigned in initView before any use.
	 */
	private GridView gridview_pankou_guojia;
	private GridView gridview_pankou_shijian;

}

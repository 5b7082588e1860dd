/*
 * Shows a paged, pull-to-refresh feed of posts in a SwipeRecyclerView. The top row is a banner
 * slot, and a group card and ads are mixed in among the posts; the card also lets the user reserve
 * the group's next period with coins. QueryDongTai_Discovery fetches pages of ten.
 * flash_type_toutiao tells its response whether to replace dongtaiInfoVec_toutiao and rebuild the
 * display list through initDongTaiVec, or to append to both lists. DongTaiDiscoveryAdapter reads
 * the shared fields dongtaiVec_show, zhuanjiatuan, dongtaiReadVec and total_toutiao directly, so
 * they must be updated before the adapter is notified. A receiver registered in onCreateView and
 * removed in onDestroyView applies follow, read-state and refresh broadcasts to that same state.
 */
package com.jalvevik.dszuqiu.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.Activity_Message;
import com.jalvevik.dszuqiu.Activity_PayVIP;
import com.jalvevik.dszuqiu.Activity_ZhuanJiaTuan_Tuan;
import com.jalvevik.dszuqiu.Activity_ZhuanTi_Detail;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.dbutils.DbDongTaiRead;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.QueryDongTaiDiscoveryRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.TuanBuyQiRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.MySwipeRefreshLayout;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class Fragment_ZhuanJiaHao extends Fragment implements SwipeRecyclerView.OnRefreshAndLoadListener {
	private Context _context;
	/**
	 * Set once the fragment has been shown to the user. Together with is_refresh it makes
	 * setUserVisibleHint reset the new-item flag only on the first time the fragment is hidden
	 * again.
	 */
	public boolean is_first_show = false;
	public boolean is_refresh = false;
	private MySwipeRefreshLayout mSwipeRefreshWidget_toutiao;// 头条的下拉刷新
	private SwipeRecyclerView listview_toutiao;
	public WrapContentLinearLayoutManager mLayoutManager_toutiao;
	/**
	 * Raw posts from every page loaded so far. It is null until the first response arrives. Its
	 * size is compared with total_toutiao to decide when paging has ended.
	 */
	private Vector<DongTaiInfo> dongtaiInfoVec_toutiao;
	/**
	 * Banner entries from the latest response. MyViewPagerAdapter and ImageGalleryAdapter index
	 * into it by page position.
	 */
	private Vector<BannerInfo> zhuantiVec;
	private ImageView img_dongtai_add_1;
	/**
	 * Assigned by ItemViewHolder_zt when the banner row's holder is created, so it stays null
	 * until that row has been built once.
	 */
	public ViewPager viewpager;
	private Activity _activity;
	private MyBroadcastReciver myReceiver;
	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_1.Builder dialog_load_1;
	private Dialog_Loading_2.Builder dialog_load_2;
	private String token;
	/**
	 * Load mode read by QueryDongTai_Discovery and its handlers: 1 is the first load, 3 is a
	 * load-more and 4 is a full refresh. Mode 2 is handled the same way as 1.
	 */
	private int flash_type_toutiao;
	/**
	 * Page number starting at 1. It goes up on load-more, is reset to 1 on refresh, and is stepped
	 * back after a failed load-more.
	 */
	private int page_toutiao = 1;
	/**
	 * Total post count reported by the server. The footer and completeAllLoad use it to tell when
	 * every page has arrived.
	 */
	private int total_toutiao;
	private int per_page_toutiao = 10;
	/**
	 * True from the start of a pull refresh until its response or error arrives. While it is true,
	 * the list's touch listener swallows every touch.
	 */
	private boolean mIsRefreshing_toutiao = false;
	private int ScreenWidth;
	/**
	 * Replaced with an empty map on the xianshi_jiaoqiu broadcast.
	 */
	private HashMap<Integer, View> dongtaiHashMap_toutiao;
	private DongTaiDiscoveryAdapter dongtaiAdapter_toutiao;
	/**
	 * Group card data from the latest response. When it is null, initDongTaiVec adds no card row.
	 */
	private ZhuanJiaTuanInfo zhuanjiatuan;
	/**
	 * Display list. Entry i backs adapter position i + 1, because position 0 is the banner row.
	 * Each entry is typed "dongtai", "zhuanjiatuan" or "guanggao".
	 */
	private Vector<DongTaiInfo_1> dongtaiVec_show;
	private DbDongTaiRead dbDongTaiRead;
	/**
	 * Posts already read, matched by id. Every post and topic bind scans this list to grey out the
	 * title.
	 */
	private Vector<DongTaiInfo> dongtaiReadVec;
	/**
	 * Filled by BuyCoin: orderString for the "alipay" solution, payInfo for the other one.
	 * solution_pay is set by the payment-type dialog just before BuyCoin runs and selects which
	 * payment launcher runs.
	 */
	private PayInfo payInfo;
	private String orderString = "";
	private String solution_pay = "";
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Ad lists taken from the application object. Only the "moments" key is read in this code.
	 */
	private HashMap<String, Vector<PictureInfo>> advertHashMap;
	private double shouru_qiubi;
	private double chongzhi_qiubi;

	/**
	 * Both constructors set up the same initial state, so the first query runs in mode 1. This one
	 * leaves token unset.
	 */
	public Fragment_ZhuanJiaHao() {
		super();
		dongtaiHashMap_toutiao = new HashMap<Integer, View>();
		flash_type_toutiao = 1; //刷新加载
		zhuanjiatuan = null;
	}

	/**
	 * Lint flags fragments with non-default constructors because the system recreates fragments
	 * through the no-argument constructor. In that case the token passed here is not carried over.
	 */
	@SuppressLint("ValidFragment")
	public Fragment_ZhuanJiaHao(String token) {
		super();
		this.token = token;
		dongtaiHashMap_toutiao = new HashMap<Integer, View>();
		flash_type_toutiao = 1; //刷新加载
		zhuanjiatuan = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Everything up to the inflation must exist before the first bind: preferences, the ad
		// map, the loading dialogs and the read list.
		_context = getContext();
		_activity = getActivity();
		sp = _context.getSharedPreferences("setting", Activity.MODE_PRIVATE);
		advertHashMap = DSApplication.getInstance().get_advertHashMap();
		if (advertHashMap == null) {
			// The ad map falls back to an empty one, so initDongTaiVec can always call get on it.
			advertHashMap = new HashMap<String, Vector<PictureInfo>>();
		}
		dialog_load = new Dialog_Loading.Builder(_context);
		dialog_load.setCannel(true);
		dialog_load_1 = new Dialog_Loading_1.Builder(_context);
		dialog_load_1.setCannel(true);
		dialog_load_2 = new Dialog_Loading_2.Builder(_context);
		dialog_load_2.setCannel(true);
		WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		dbDongTaiRead = new DbDongTaiRead(_context);
		// The read list is loaded once here and reloaded only on the dongtairead broadcast.
		dongtaiReadVec = dbDongTaiRead.selectContacts();

		myReceiver = new MyBroadcastReciver();
		// A failure to register is reported through MobclickAgent and swallowed. The fragment then
		// works without broadcast updates.
		try {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.jalvevik.dszuqiu.followuser");
			intentFilter.addAction("com.jalvevik.dszuqiu.xianshi_jiaoqiu");
			intentFilter.addAction("com.jalvevik.dszuqiu.unfollowuser");
			intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_refresh");
			intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_sixin");
			intentFilter.addAction("com.jalvevik.dszuqiu.refresh_neweditor");
			intentFilter.addAction("com.jalvevik.dszuqiu.dongtairead");
			_context.registerReceiver(myReceiver, intentFilter);
		} catch (Exception e) {
			MobclickAgent.reportError(_context, "registerReceiver");
		}

		View view = inflater.inflate(R.layout.fragment_zhuanjiahao, container, false);

		mSwipeRefreshWidget_toutiao = (MySwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget_toutiao);
		listview_toutiao = (SwipeRecyclerView) view.findViewById(R.id.listview_toutiao);

		mSwipeRefreshWidget_toutiao.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		// The spinner starts 50 px above the top and settles 50dp below it, with the 50dp
		// converted to pixels for this screen's density.
		mSwipeRefreshWidget_toutiao.setProgressViewOffset(true, -50, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics())));
		mSwipeRefreshWidget_toutiao.setSize(SwipeRefreshLayout.DEFAULT);
		// Routes pull-down to onRefresh and the end-of-list trigger to onUpLoad on this fragment.
		listview_toutiao.setOnRefreshAndLoadListener(mSwipeRefreshWidget_toutiao, this);
		listview_toutiao.setHasFixedSize(true);
		mLayoutManager_toutiao = new WrapContentLinearLayoutManager(_context, RecyclerView.VERTICAL, false);
		listview_toutiao.setLayoutManager(mLayoutManager_toutiao);
		listview_toutiao.setItemAnimator(new DefaultItemAnimator());

		img_dongtai_add_1 = (ImageView) view.findViewById(R.id.img_dongtai_add_1);//添加动态图标
		img_dongtai_add_1.setVisibility(View.GONE);

		// Returning true consumes the event, so the list cannot be scrolled or tapped while a pull
		// refresh is in flight.
		listview_toutiao.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_toutiao;
			}
		});
		// flash_type_toutiao is still 1 from the constructor, so this shows the loading dialog and
		// requests page 1, but only if no posts are held yet.
		QueryDongTai_Discovery();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Each onCreateView creates and registers a new receiver. Unregistering here keeps at most
		// one alive per fragment view.
		super.onDestroyView();
		try {
			_context.unregisterReceiver(myReceiver);
		} catch (Exception e) {
			MobclickAgent.reportError(_context, "unregisterReceiver");
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			is_first_show = true;
		} else {
			if (is_first_show) {
				if (!is_refresh) {
					is_refresh = true;
					editor = sp.edit();
					editor.putInt("has_new_top_hao", 0);
					editor.commit();
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.refresh_tishi");
					_context.sendBroadcast(intent);
				}
			}
		}
	}

	/**
	 * Pager over the given image views. A click on page i broadcasts zhuantiVec entry i, so the
	 * view list must line up with zhuantiVec index for index.
	 */
	public class MyViewPagerAdapter extends PagerAdapter {
		private List<ImageView> mListViews;

		public MyViewPagerAdapter(List<ImageView> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mListViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// The page view is inserted at index 0 of the container, and that same view is
			// returned as the page key, which isViewFromObject relies on.
			container.addView(mListViews.get(position), 0);

			ImageView imageView = mListViews.get(position);
			imageView.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BannerInfo temoModel = zhuantiVec.get(position);
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.operatebanner");
					Bundle bundle = new Bundle();
					bundle.putSerializable("model", temoModel);
					intent.putExtras(bundle);
					_context.sendBroadcast(intent);
				}
			});
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Empty on purpose of the override: any saved pager state is ignored.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
	}

	@Override
	public void onUpLoad() {
		flash_type_toutiao = 3;
		page_toutiao++;
		QueryDongTai_Discovery();
	}

	@Override
	public void onRefresh() {
		mIsRefreshing_toutiao = true;
		flash_type_toutiao = 4;
		page_toutiao = 1;
		QueryDongTai_Discovery();
	}

	/**
	 * Sends a page request and applies the reply according to flash_type_toutiao. Modes 1 and 2
	 * request only when nothing is loaded yet; any other mode always requests. Both handlers read
	 * flash_type_toutiao when the reply arrives, not when the request was sent, so a mode change
	 * in between changes how the reply is applied.
	 */
	private void QueryDongTai_Discovery() {
		if (flash_type_toutiao == 1 || flash_type_toutiao == 2) {
			// 首次加载只在列表为空时请求
			if (dongtaiInfoVec_toutiao == null || dongtaiInfoVec_toutiao.size() <= 0) {
				// Only mode 1 opens the loading dialog. The handlers stop it in every case.
				if (flash_type_toutiao == 1) {
					if (dialog_load_1 != null) {
						dialog_load_1.create().show();
					}
				}
				VolleyClient.request(new QueryDongTaiDiscoveryRequest(token, 11, page_toutiao, per_page_toutiao, new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
					@Override
					public void onResponse(BaseResponse<DongTaiInfo_1> response) {
						if (dialog_load_1 != null) {
							dialog_load_1.DialogStop();
						}
						mIsRefreshing_toutiao = false;
						mSwipeRefreshWidget_toutiao.setRefreshing(false);
						zhuantiVec = response.model.zhuantiVec;
						zhuanjiatuan = response.model.zhuanjiatuan;
						total_toutiao = response.model.total;
						Vector<DongTaiInfo> dongtaiList = response.model.dongtaiInfoVec;
						// Modes 1, 2 and 4 replace the loaded posts outright. Any other mode
						// appends.
						if (flash_type_toutiao == 1 || flash_type_toutiao == 2 || flash_type_toutiao == 4) {
							dongtaiInfoVec_toutiao = dongtaiList;
							if (dongtaiInfoVec_toutiao != null && dongtaiInfoVec_toutiao.size() > 0) {
								mSwipeRefreshWidget_toutiao.setVisibility(View.VISIBLE);
								initDongTaiVec();
								// A full load installs a fresh adapter instead of notifying the
								// old one, so every row is rebuilt.
								dongtaiAdapter_toutiao = new DongTaiDiscoveryAdapter();
								listview_toutiao.setAdapter(dongtaiAdapter_toutiao);
							} else {
								// An empty first page hides the whole refresh layout, list
								// included.
								mSwipeRefreshWidget_toutiao.setVisibility(View.GONE);
							}
						} else {
							// On append, each new post is wrapped as a "dongtai" entry and added
							// to the end of both lists. No card or ads are inserted for later
							// pages.
							for (int i = 0; i < dongtaiList.size(); i++) {
								DongTaiInfo_1 model = new DongTaiInfo_1();
								model.type = "dongtai";
								model.dongtaiInfo = dongtaiList.get(i);
								dongtaiVec_show.add(model);
								dongtaiInfoVec_toutiao.add(dongtaiList.get(i));
							}
							listview_toutiao.completeLoad();
							// With total 23 and pages of ten, the third page brings the count to
							// 23 and switches off further loading.
							if (dongtaiInfoVec_toutiao.size() >= total_toutiao) {
								listview_toutiao.completeAllLoad("");
							}
							// Adapter positions are display indexes plus one. If the display list
							// grew from 12 to 22 with 10 new posts, the insert starts at 22 - 10 +
							// 1 = 13.
							dongtaiAdapter_toutiao.notifyItemRangeInserted(dongtaiVec_show.size() - dongtaiList.size() + 1, dongtaiList.size());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load_1 != null) {
							dialog_load_1.DialogStop();
						}
						mIsRefreshing_toutiao = false;
						mSwipeRefreshWidget_toutiao.setRefreshing(false);
						// The error is expected to be a ResultError. Its packet description is
						// turned into the toast text by MarketUtils.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(_context, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
					}
				}));
			}
		}
		else {
			// This path serves modes 3 and 4, which show no loading dialog of their own. The
			// response handling is the same as in the guarded branch above.
			VolleyClient.request(new QueryDongTaiDiscoveryRequest(token, 11, page_toutiao, per_page_toutiao, new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
				@Override
				public void onResponse(BaseResponse<DongTaiInfo_1> response) {
					if (dialog_load_1 != null) {
						dialog_load_1.DialogStop();
					}
					mIsRefreshing_toutiao = false;
					mSwipeRefreshWidget_toutiao.setRefreshing(false);
					zhuantiVec = response.model.zhuantiVec;
					zhuanjiatuan = response.model.zhuanjiatuan;
					total_toutiao = response.model.total;
					Vector<DongTaiInfo> dongtaiList = response.model.dongtaiInfoVec;
					if (flash_type_toutiao == 1 || flash_type_toutiao == 2 || flash_type_toutiao == 4) {
						dongtaiInfoVec_toutiao = dongtaiList;
						if (dongtaiInfoVec_toutiao != null && dongtaiInfoVec_toutiao.size() > 0) {
							mSwipeRefreshWidget_toutiao.setVisibility(View.VISIBLE);
							initDongTaiVec();
							dongtaiAdapter_toutiao = new DongTaiDiscoveryAdapter();
							listview_toutiao.setAdapter(dongtaiAdapter_toutiao);
						} else {
							mSwipeRefreshWidget_toutiao.setVisibility(View.GONE);
						}
					} else {
						for (int i = 0; i < dongtaiList.size(); i++) {
							DongTaiInfo_1 model = new DongTaiInfo_1();
							model.type = "dongtai";
							model.dongtaiInfo = dongtaiList.get(i);
							dongtaiVec_show.add(model);
							dongtaiInfoVec_toutiao.add(dongtaiList.get(i));
						}
						listview_toutiao.completeLoad();
						if (dongtaiInfoVec_toutiao.size() >= total_toutiao) {
							listview_toutiao.completeAllLoad("");
						}
						dongtaiAdapter_toutiao.notifyItemRangeInserted(dongtaiVec_show.size() - dongtaiList.size() + 1, dongtaiList.size());
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (dialog_load_1 != null) {
						dialog_load_1.DialogStop();
					}
					mIsRefreshing_toutiao = false;
					mSwipeRefreshWidget_toutiao.setRefreshing(false);
					// A failed load-more steps the page back, so the next onUpLoad asks for the
					// same page again. For example, a failed request for page 3 leaves
					// page_toutiao at 2, and the next try asks for 3.
					if (flash_type_toutiao == 3) {
						page_toutiao--;
						listview_toutiao.completeLoad();
					}
					ResultError resultError = (ResultError) error;
					ResultPacket resultPacket = resultError.result;
					Toast.makeText(_context, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
				}
			}));
		}
	}

	/**
	 * Applies app-wide broadcasts to this fragment's feed state: follow changes, read marks,
	 * direct-message requests and reload requests.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.jalvevik.dszuqiu.xianshi_jiaoqiu")) {
				// Clears the cached row views, then queries again with the current
				// flash_type_toutiao. After a load-more this becomes a full reload of page 1.
				dongtaiHashMap_toutiao = new HashMap<Integer, View>();
				if (flash_type_toutiao == 3) {
					flash_type_toutiao = 4;
					page_toutiao = 1;
				}
				QueryDongTai_Discovery();
			}
			else if (action.equals("com.jalvevik.dszuqiu.followuser")) {
				// A missing extra reads as 0.
				int tempuserid = intent.getIntExtra("user_id", 0);
				if (dongtaiInfoVec_toutiao != null && dongtaiInfoVec_toutiao.size() > 0) {
					// Every post by that user is updated, since one user can have several posts in
					// the list.
					for (int i = 0; i < dongtaiInfoVec_toutiao.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_toutiao.get(i);
						if (model.user_id == tempuserid) {
							model.is_followed = 1;
						}
					}
					// Rebuilding the display list also reinserts the card and ads before every row
					// is redrawn.
					initDongTaiVec();
					dongtaiAdapter_toutiao.notifyDataSetChanged();
				}
			}
			else if (action.equals("com.jalvevik.dszuqiu.unfollowuser")) {
				int tempuserid = intent.getIntExtra("user_id", 0);
				if (dongtaiInfoVec_toutiao != null && dongtaiInfoVec_toutiao.size() > 0) {
					for (int i = 0; i < dongtaiInfoVec_toutiao.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_toutiao.get(i);
						if (model.user_id == tempuserid) {
							model.is_followed = 0;
						}
					}
					initDongTaiVec();
					dongtaiAdapter_toutiao.notifyDataSetChanged();
				}
			}
			else if (action.equals("com.jalvevik.dszuqiu.dongtai_refresh")) {
				// Reloads page 1 the same way as onRefresh, but only once something has been
				// loaded. The swipe spinner is not touched here.
				if (dongtaiInfoVec_toutiao != null && dongtaiInfoVec_toutiao.size() > 0) {
					mIsRefreshing_toutiao = true;
					flash_type_toutiao = 4;
					page_toutiao = 1;
					QueryDongTai_Discovery();
				}
			}
			else if (action.equals("com.jalvevik.dszuqiu.dongtai_sixin")) {
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				if (dongtaiInfoVec_toutiao != null && dongtaiInfoVec_toutiao.size() > 0) {
					for (int i = 0; i < dongtaiInfoVec_toutiao.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_toutiao.get(i);
						// Opens a direct message to the author of the first post whose id matches,
						// then stops. With no match, nothing happens.
						if (model.id == dongtai_id) {
							Intent messageIntent = new Intent();
							messageIntent.setClass(_context, Activity_Message.class);
							messageIntent.putExtra("user_id", model.user_id);
							messageIntent.putExtra("user_name", model.username);
							startActivity(messageIntent);
							return;
						}
					}
				}
			}
			else if (action.equals("com.jalvevik.dszuqiu.dongtairead")) {
				// Re-reads the read ids so the next bind recolours titles. The adapter is notified
				// only once it exists.
				dongtaiReadVec = dbDongTaiRead.selectContacts();
				if (dongtaiAdapter_toutiao != null) {
					dongtaiAdapter_toutiao.notifyDataSetChanged();
				}
			}
			else if (action.equals("com.jalvevik.dszuqiu.refresh_neweditor")) {
				int num = intent.getIntExtra("index", 0);
				// Only index 1 triggers the reload. The spinner is shown first so the refresh
				// looks like a pull-down.
				if (num == 1) {
					mSwipeRefreshWidget_toutiao.setRefreshing(true);
					onRefresh();
				}
			}
		}
	}

	// 列表适配器：轮播位、动态、专题、广告、专家团
	public class DongTaiDiscoveryAdapter extends SwipeRecyclerViewAdapter {
		/**
		 * Row types: position 0 is the banner (ITEM_2), quiz posts are ITEM_3, other posts ITEM_1,
		 * ads ITEM_4 and the group card ITEM_5. The last position is the footer slot.
		 */
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		protected static final int TYPE_ITEM_3 = 12;
		protected static final int TYPE_ITEM_4 = 13;
		protected static final int TYPE_ITEM_5 = 14;
		private static final int TYPE_NULL = -1;

		@Override
		public int GetItemCount() {
			return dongtaiVec_show.size() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			// The last position becomes a real footer only when isFullScreen is set; otherwise it
			// gets an empty placeholder.
			if (!isFullScreen && (position + 1) == getItemCount()) {
				return TYPE_NULL;
			} else if (isFullScreen && (position + 1) == getItemCount()) {
				return TYPE_FOOTER;
			} else {
				if (position == 0) {
					return TYPE_ITEM_2;
				} else {
					// Display index is adapter position minus one, which accounts for the banner
					// row.
					DongTaiInfo_1 model = dongtaiVec_show.get(position - 1);
					if (model.type.equals("dongtai")) {
						if (model.dongtaiInfo.is_quiz == 1) {
							return TYPE_ITEM_3;
						} else {
							return TYPE_ITEM_1;
						}

					} else if (model.type.equals("guanggao")) {
						return TYPE_ITEM_4;
					} else if (model.type.equals("zhuanjiatuan")) {
						return TYPE_ITEM_5;
					}
					// Any other entry type falls back to the plain post layout.
					return TYPE_ITEM_1;
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder footerHolder;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				this.footerHolder = new FooterViewHolder(view);
				footerHolder = this.footerHolder;
			} else if (viewType == TYPE_NULL) {

				// A bare TextView fills the footer slot when no footer is shown.
				footerHolder = new NullViewHolder(new TextView(parent.getContext()));
			} else if (viewType == TYPE_ITEM_2) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lunbotu, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new ItemViewHolder_zt(view);
			} else if (viewType == TYPE_ITEM_3) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_zhuanti, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new ItemViewHolder_zt_content(view);
			} else if (viewType == TYPE_ITEM_4) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new ItemViewHolder_ad(view);
			} else if (viewType == TYPE_ITEM_5) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhuanjiatuan_2, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new ItemViewHolder_zhuanjia(view);
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_discovery, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new ItemViewHolder(view);
			}
			return footerHolder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// Once every post has been loaded the spinner is hidden. Otherwise a visible
				// spinner rotates unless the base class marks loading complete.
				if (dongtaiInfoVec_toutiao.size() >= total_toutiao) {
					h.footerRiv.setVisibility(View.GONE);
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE) {
						if (!isComplete) {
							h.footerRiv.startRotate();
						}
					}
				}
			} else {
				if (holder instanceof ItemViewHolder) {
					DongTaiInfo model_zhuanti = dongtaiVec_show.get(position - 1).dongtaiInfo;
					final DongTaiInfo tempModel_zhuanti = model_zhuanti;
					((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Quiz posts open the detail screen with the whole model; other posts
							// pass only their id.
							if (tempModel_zhuanti.is_quiz == 1) {
								Intent intent = new Intent();
								intent.setClass(_context, Activity_ZhuanTi_Detail.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("model", tempModel_zhuanti);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								Intent intent = new Intent();
								intent.setClass(_context, Activity_ZhuanTi_Detail.class);
								intent.putExtra("dongtai_id", tempModel_zhuanti.id);
								startActivity(intent);
							}
						}
					});
					// The first picture's thumbnail is used. With no pictures, the default image
					// is set directly.
					if (model_zhuanti.pictureVec != null && model_zhuanti.pictureVec.size() > 0) {
						Picasso.with(_context).load(model_zhuanti.pictureVec.get(0).picture_t).placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder) holder).img_pic);
					} else {
						((ItemViewHolder) holder).img_pic.setImageResource(R.drawable.zhuanti_default);
					}
					((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(model_zhuanti.title));
					// add_time must follow the same yyyy/MM/dd HH:mm:ss layout and be at least 16
					// characters long.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new Date());
					String show_time;
					// Same day shows chars 11 to 16, which is HH:mm; any other day shows chars 5
					// to 16, which is MM/dd HH:mm.
					if (todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))) {
						show_time = model_zhuanti.add_time.substring(11, 16);
					} else {
						show_time = model_zhuanti.add_time.substring(5, 16);
					}
					((ItemViewHolder) holder).tv_name.setText(model_zhuanti.username + "  " + show_time);
					((ItemViewHolder) holder).tv_commont_cnt.setText(model_zhuanti.comment_cnt + "");
					// Posts by this one fixed user id get the tag text, colour and background.
					if (model_zhuanti.user_id == 19740) {
						((ItemViewHolder) holder).tv_guangfang.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).tv_guangfang.setText("官方");
						((ItemViewHolder) holder).tv_guangfang.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
						((ItemViewHolder) holder).tv_guangfang.setBackgroundResource(R.drawable.score_comment_bg_2);
					} else {
						((ItemViewHolder) holder).tv_guangfang.setVisibility(View.GONE);
					}
					((ItemViewHolder) holder).tv_jingcai.setVisibility(View.GONE);
					if (model_zhuanti.is_hot == 1) {
						((ItemViewHolder) holder).img_hot.setVisibility(View.VISIBLE);
					} else {
						((ItemViewHolder) holder).img_hot.setVisibility(View.GONE);
					}
					// Linear scan of the read list on every bind. A match greys the title.
					boolean is_read = false;
					for (int i = 0; i < dongtaiReadVec.size(); i++) {
						DongTaiInfo model = dongtaiReadVec.get(i);
						if (model.id == model_zhuanti.id) {
							is_read = true;
							break;
						}
					}
					if (is_read) {
						((ItemViewHolder) holder).tv_content.setTextColor(getResources().getColor(R.color.gray_1));
					} else {
						((ItemViewHolder) holder).tv_content.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
					}
				} else if (holder instanceof ItemViewHolder_ad) {
					PictureInfo pic_model = dongtaiVec_show.get(position - 1).pictureInfo;
					final String pengyouquan_data = pic_model.pic;
					final String pengyouquan_url = pic_model.url;
					final int open_in_app = pic_model.open_in_app;
					final String ad_title = pic_model.title;
					// The ad shows only when its picture path is non-empty and the "is_vip"
					// preference is 0 or less. Otherwise both the image and the close icon are
					// hidden.
					if (!pengyouquan_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
						((ItemViewHolder_ad) holder).img_ad.setVisibility(View.VISIBLE);
						((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.VISIBLE);
						Glide.with(_context).load(pengyouquan_data).placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder_ad) holder).img_ad);
						((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// An empty url makes the click do nothing.
								if (!pengyouquan_url.equals("")) {
									MarketUtils.OpenAdByType(_context, open_in_app, pengyouquan_url, ad_title);
								}
							}
						});

						((ItemViewHolder_ad) holder).img_ad_close.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The close icon does not hide the ad. It offers a route to the
								// VIP payment screen instead.
								Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
								builder.setCannel(true);
								builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
								builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
								builder.setMessage("VIP会员可关闭");
								builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
								builder.setPositiveButton("成为VIP会员", new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										Intent intent = new Intent();
										intent.setClass(_context, Activity_PayVIP.class);
										startActivity(intent);
										dialog.dismiss();
									}
								});
								builder.create().show();
							}
						});
					} else {
						((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
						((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.GONE);
					}

				} else if (holder instanceof ItemViewHolder_zt) {
					// The banner row is always hidden. viewpager was set by this holder's
					// constructor.
					viewpager.setVisibility(View.GONE);
				} else if (holder instanceof ItemViewHolder_zt_content) {
					// Topic rows open the detail screen with the full model.
					final DongTaiInfo model_zhuanti = dongtaiVec_show.get(position - 1).dongtaiInfo;
					if (model_zhuanti.pictureVec != null && model_zhuanti.pictureVec.size() > 0) {
						Picasso.with(_context).load(model_zhuanti.pictureVec.get(0).picture_t).fit().placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder_zt_content) holder).img_pic);
					}
					((ItemViewHolder_zt_content) holder).tv_title.setText(model_zhuanti.title);
					boolean is_read = false;
					for (int i = 0; i < dongtaiReadVec.size(); i++) {
						DongTaiInfo temp = dongtaiReadVec.get(i);
						if (temp.id == model_zhuanti.id) {
							is_read = true;
							break;
						}
					}
					if (is_read) {
						((ItemViewHolder_zt_content) holder).tv_title.setTextColor(getResources().getColor(R.color.gray_1));
					} else {
						((ItemViewHolder_zt_content) holder).tv_title.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
					}
					((ItemViewHolder_zt_content) holder).tv_summary.setText(model_zhuanti.summary);

					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new Date());
					String show_time;
					if (todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))) {
						show_time = model_zhuanti.add_time.substring(11, 16);
					} else {
						show_time = model_zhuanti.add_time.substring(5, 16);
					}
					((ItemViewHolder_zt_content) holder).tv_time.setText(show_time);
					((ItemViewHolder_zt_content) holder).tv_commont_cnt.setText(model_zhuanti.comment_cnt + "");

					((ItemViewHolder_zt_content) holder).img_operation.setVisibility(View.GONE);
					((ItemViewHolder_zt_content) holder).layout_item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent();
							intent.setClass(_context, Activity_ZhuanTi_Detail.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("model", model_zhuanti);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
				} else if (holder instanceof ItemViewHolder_zhuanjia) {
					((ItemViewHolder_zhuanjia) holder).view_line_1.setVisibility(View.GONE);
					((ItemViewHolder_zhuanjia) holder).view_line_2.setVisibility(View.GONE);
					// The cover is loaded only when a non-empty image path exists. The other
					// fields below are read without that check.
					if (zhuanjiatuan != null && !zhuanjiatuan.cover_image.equals("")) {
						Picasso.with(_context).load(zhuanjiatuan.cover_image).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder_zhuanjia) holder).img_logo);
					}
					((ItemViewHolder_zhuanjia) holder).tv_name.setText(zhuanjiatuan.name);
					((ItemViewHolder_zhuanjia) holder).tv_username.setText("团长:" + zhuanjiatuan.user_tuanzhang.username);
					// The view count is drawn as HTML with the number highlighted, and sheng_num
					// is appended in parentheses when non-empty.
					String count = "人气:<font color='#E45050'><strong>" + zhuanjiatuan.view_times + "</strong>+</font>";
					if (!zhuanjiatuan.sheng_num.equals("")) {
						count += "<font color='#E45050'> (" + zhuanjiatuan.sheng_num + ")</font>";
					}
					((ItemViewHolder_zhuanjia) holder).tv_count.setText(Html.fromHtml(count));
					// A positive last-period rate uses the first colour; zero or negative uses the
					// second.
					if (zhuanjiatuan.yinglilv_shangqi > 0) {
						((ItemViewHolder_zhuanjia) holder).tv_yinglilv.setText(Html.fromHtml("<font color='#E45050'>" + zhuanjiatuan.yinglilv_shangqi + "%</font>"));
					} else {
						((ItemViewHolder_zhuanjia) holder).tv_yinglilv.setText(Html.fromHtml("<font color='#10AF80'>" + zhuanjiatuan.yinglilv_shangqi + "%</font>"));
					}

					if (zhuanjiatuan.have_dangqian) {
						((ItemViewHolder_zhuanjia) holder).tv_dangqianqi.setVisibility(View.VISIBLE);
						((ItemViewHolder_zhuanjia) holder).tv_dangqianqi.setText("第" + zhuanjiatuan.zhuanjiatuan_dangqian.qishu + "期");
						// The bought badge shows only when the current period is bought and the
						// stored user_id differs from the group leader's id.
						if (zhuanjiatuan.zhuanjiatuan_dangqian.is_bought == 1 && sp.getInt("user_id", 0) != zhuanjiatuan.user_tuanzhang.userid) {
							((ItemViewHolder_zhuanjia) holder).img_yigoumai.setVisibility(View.VISIBLE);
						} else {
							((ItemViewHolder_zhuanjia) holder).img_yigoumai.setVisibility(View.GONE);
						}
					} else {
						((ItemViewHolder_zhuanjia) holder).tv_dangqianqi.setVisibility(View.GONE);
						((ItemViewHolder_zhuanjia) holder).img_yigoumai.setVisibility(View.GONE);
					}
					((ItemViewHolder_zhuanjia) holder).img_jinxingzhong.setImageResource(R.drawable.flag_zhuangjiatuan);
					// The reservation block shows only when a next period exists and has not been
					// bought.
					if (zhuanjiatuan.have_next) {
						if (zhuanjiatuan.zhuanjiatuan_next.is_bought == 1) {
							((ItemViewHolder_zhuanjia) holder).layout_yuding.setVisibility(View.GONE);
						} else {
							((ItemViewHolder_zhuanjia) holder).layout_yuding.setVisibility(View.VISIBLE);
							((ItemViewHolder_zhuanjia) holder).tv_shoufeiqiubi.setText("" + zhuanjiatuan.zhuanjiatuan_next.shoufei_qiubi);
							((ItemViewHolder_zhuanjia) holder).tv_xiayiqi.setText("第" + zhuanjiatuan.zhuanjiatuan_next.qishu + "期");
						}
					} else {
						((ItemViewHolder_zhuanjia) holder).layout_yuding.setVisibility(View.GONE);
					}

					((ItemViewHolder_zhuanjia) holder).layout_item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent();
							intent.setClass(_context, Activity_ZhuanJiaTuan_Tuan.class);
							intent.putExtra("tuan_id", zhuanjiatuan.id);
							intent.putExtra("tuan_name", zhuanjiatuan.name);
							startActivity(intent);
						}
					});
					((ItemViewHolder_zhuanjia) holder).layout_yuding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Confirming the price dialog calls BuyZhuanJiaTuan_Qi; cancelling
							// only closes it.
							Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
							builder.setCannel(true);
							builder.setMessage("支付" + zhuanjiatuan.zhuanjiatuan_next.shoufei_qiubi + "球币购买 " + zhuanjiatuan.name + " 的" + "第" + zhuanjiatuan.zhuanjiatuan_next.qishu + "期？");
							builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									BuyZhuanJiaTuan_Qi();
									dialog.dismiss();
								}
							});
							builder.create().show();
						}
					});

				}
			}
		}

		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public LinearLayout layout_item;
			public ImageView img_pic;
			public TextView tv_content;
			public TextView tv_jingcai;
			public TextView tv_name;
			public TextView tv_commont_cnt;
			public TextView tv_guangfang;
			public ImageView img_hot;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				tv_jingcai = (TextView) itemView.findViewById(R.id.tv_jingcai);
				tv_name = (TextView) itemView.findViewById(R.id.tv_name);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				tv_guangfang = (TextView) itemView.findViewById(R.id.tv_guangfang);
				img_hot = (ImageView) itemView.findViewById(R.id.img_hot);
			}

		}

		public class ItemViewHolder_zt extends RecyclerView.ViewHolder {

			public ItemViewHolder_zt(View itemView) {
				super(itemView);
				// Side effect: the holder stores its pager in the fragment's viewpager field.
				viewpager = (ViewPager) itemView.findViewById(R.id.viewpager);
			}

		}

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;
			public ImageView img_ad_close;

			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
				img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);
			}

		}

		public class ItemViewHolder_zt_content extends RecyclerView.ViewHolder {
			public RelativeLayout layout_item;
			public ImageView img_pic;
			public TextView tv_title;
			public TextView tv_summary;
			public TextView tv_time;
			public TextView tv_commont_cnt;
			public ImageView img_operation;
			public TextView tv_guangfang;

			public ItemViewHolder_zt_content(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				tv_summary = (TextView) itemView.findViewById(R.id.tv_summary);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
				tv_guangfang = (TextView) itemView.findViewById(R.id.tv_guangfang);
			}

		}

		public class ItemViewHolder_zhuanjia extends RecyclerView.ViewHolder {
			public LinearLayout layout_item;
			public ImageView img_logo;
			public TextView tv_name;
			public TextView tv_dangqianqi;
			public TextView tv_username;
			public TextView tv_count;
			public TextView tv_yinglilv;
			public TextView tv_shoufeiqiubi;
			public TextView tv_xiayiqi;
			public ImageView img_jinxingzhong;
			public LinearLayout layout_yuding;
			public ImageView img_yigoumai;
			public View view_line_1;
			public View view_line_2;

			public ItemViewHolder_zhuanjia(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_logo = (ImageView) itemView.findViewById(R.id.img_logo);
				tv_name = (TextView) itemView.findViewById(R.id.tv_name);
				tv_dangqianqi = (TextView) itemView.findViewById(R.id.tv_dangqianqi);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				tv_count = (TextView) itemView.findViewById(R.id.tv_count);
				tv_yinglilv = (TextView) itemView.findViewById(R.id.tv_yinglilv);
				tv_shoufeiqiubi = (TextView) itemView.findViewById(R.id.tv_shoufeiqiubi);
				tv_xiayiqi = (TextView) itemView.findViewById(R.id.tv_xiayiqi);
				img_jinxingzhong = (ImageView) itemView.findViewById(R.id.img_jinxingzhong);
				layout_yuding = (LinearLayout) itemView.findViewById(R.id.layout_yuding);
				img_yigoumai = (ImageView) itemView.findViewById(R.id.img_yigoumai);
				view_line_1 = itemView.findViewById(R.id.view_line_1);
				view_line_2 = itemView.findViewById(R.id.view_line_2);
			}

		}
	}


	/**
	 * Gallery adapter over zhuantiVec. Each banner image is scaled into a strip the width of the
	 * screen.
	 */
	public class ImageGalleryAdapter extends BaseAdapter {
		private Context context;
		private int width;
		private int height;

		public ImageGalleryAdapter(Context context) {
			this.context = context;
			WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
			this.width = wm.getDefaultDisplay().getWidth();
			// The height is width * 3 / 11 computed through DoubleUtils. A 1080-pixel width gives
			// about 294.
			this.height = (int) (DoubleUtils.div(width, 11) * 3);
		}

		@Override
		public int getCount() {
			// zhuantiVec must already be set by a response when this is called.
			return zhuantiVec.size();
		}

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
			BannerInfo model = zhuantiVec.get(position);
			String path = model.image;
			ImageView imageView = new ImageView(context);
			// A new ImageView is built on every call. The image is resized to the strip and fitted
			// inside it.
			Picasso.with(_context).load(path).centerInside().resize(width, height).into(imageView);
			return imageView;
		}

	}

	/**
	 * Reserves the next period of the current group. It is reached only from the reservation
	 * block, which shows only when zhuanjiatuan has a next period.
	 */
	private void BuyZhuanJiaTuan_Qi() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new TuanBuyQiRequest(token, zhuanjiatuan.zhuanjiatuan_next.id, new Response.Listener<BaseResponse<QiuBiModel>>() {
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
				// Marking the next period as bought locally makes the rebind hide the reservation
				// block.
				zhuanjiatuan.zhuanjiatuan_next.is_bought = 1;
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Writes the current values of the two coin fields into preferences.
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
				editor.commit();
				Toast.makeText(_context, "预定成功", Toast.LENGTH_SHORT).show();
				dongtaiAdapter_toutiao.notifyDataSetChanged();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				// Result code "100" opens a prompt that leads into the coin-amount and
				// payment-type dialogs. Any other code shows the mapped error text.
				if (resultPacket.getResultCode().equals("100")) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
					builder.setCannel(true);
					builder.setMessage("球币不足，立即充值");
					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The coin dialog opens with 0.0 as its starting value.
							final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(_context, 0.0);
							builder_buycoin.setCannel(true);
							builder_buycoin.setNegativeButton(new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog_buy, int which) {
									dialog_buy.dismiss();
								}
							});
							builder_buycoin.setPositiveButton(new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog_buy, int which) {
									// The entry is trimmed, and an empty one is rejected with a
									// toast while the dialog stays open.
									String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
									if (temp.equals("")) {
										Toast.makeText(_context, "球币数量不能为空", Toast.LENGTH_SHORT).show();
										return;
									}
									final int tempNum = Integer.parseInt(temp);
									// Amounts below 20 are rejected. For example, 19 shows the
									// minimum-amount toast and 20 goes on to the payment choice.
									if (tempNum < 20) {
										Toast.makeText(_context, "最少购买20球币", Toast.LENGTH_SHORT).show();
										return;
									}
									Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(_context);
									builder_pay.setCannel(true);
									builder_pay.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											// solution_pay is set before BuyCoin, because
											// BuyCoin's response reads this field to pick the
											// payment launcher.
											solution_pay = "alipay";
											BuyCoin(tempNum, solution_pay);
											dialog.dismiss();
										}
									});
									builder_pay.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											solution_pay = "wechatpay";
											BuyCoin(tempNum, solution_pay);
											dialog.dismiss();
										}
									});
									builder_pay.create().show();
									// The amount dialog closes only after the payment-type dialog
									// is shown.
									dialog_buy.dismiss();
								}
							});
							builder_buycoin.create().show();
							dialog.dismiss();
						}
					});
					builder.create().show();
				} else {
					Toast.makeText(_context, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
				}
			}
		}));
	}

	/**
	 * Creates a coin order and starts payment. The solution argument decides which response field
	 * is stored; the solution_pay field decides which launcher runs, and both are set to the same
	 * value by the caller.
	 */
	private void BuyCoin(int coinCount, final String solution) {
		if (dialog_load_2 != null) {
			dialog_load_2.create().show();
		}
		VolleyClient.request(new BuyCoinRequest(token, coinCount, solution, new Response.Listener<BaseResponse<BuyCoinModel>>() {
			@Override
			public void onResponse(BaseResponse<BuyCoinModel> response) {
				if (solution.equals("alipay")) {
					orderString = response.model.orderString;
				} else {
					payInfo = response.model.payInfo;
				}
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				// "alipay" hands orderString to MyPay, "wechatpay" hands payInfo to WeChatPay. Any
				// other value starts nothing.
				if (solution_pay.equals("alipay")) {
					MyPay mypay = new MyPay(_context, _activity);
					mypay.Pay(orderString);
				} else if (solution_pay.equals("wechatpay")) {
					WeChatPay wechatPay = new WeChatPay(_context);
					wechatPay.Pay(payInfo);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(_context, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}

	/**
	 * Rebuilds the display list from the loaded posts. Each post becomes a "dongtai" entry, then
	 * the group card and the ads are inserted. With no posts the list is left empty.
	 */
	private void initDongTaiVec() {
		dongtaiVec_show = new Vector<DongTaiInfo_1>();
		if (dongtaiInfoVec_toutiao != null && dongtaiInfoVec_toutiao.size() > 0) {
			for (int i = 0; i < dongtaiInfoVec_toutiao.size(); i++) {
				DongTaiInfo_1 model = new DongTaiInfo_1();
				model.type = "dongtai";
				model.dongtaiInfo = dongtaiInfoVec_toutiao.get(i);
				dongtaiVec_show.add(model);
			}
			// The card goes to index 3 of the display list, which is adapter position 4.
			// With fewer than three entries it goes to the end of the list.
			if (zhuanjiatuan != null) {
				DongTaiInfo_1 model = new DongTaiInfo_1();
				model.type = "zhuanjiatuan";
				model.zhuanjiatuan = zhuanjiatuan;
				dongtaiVec_show.add(Math.min(3, dongtaiVec_show.size()), model);
			}
			// Ads come from the "moments" list. A missing list counts as empty.
			Vector<PictureInfo> advertVec = advertHashMap.get("moments");
			if (advertVec == null) {
				advertVec = new Vector<PictureInfo>();
			}
			// The helper receives the post count along with the ad list, and its result decides
			// which ads are inserted.
			Vector<PictureInfo> tempAdVec = MarketUtils.GetRealityShowAd(advertVec, dongtaiInfoVec_toutiao.size());
			if (tempAdVec != null && tempAdVec.size() > 0) {
				for (int i = 0; i < tempAdVec.size(); i++) {
					PictureInfo pictureInfo = tempAdVec.get(i);
					DongTaiInfo_1 model = new DongTaiInfo_1();
					model.type = "guanggao";
					model.pictureInfo = pictureInfo;
					// Each ad is inserted at its order_id in the list as it stands at that moment,
					// so earlier inserts shift later ones. order_id must lie between 0 and the
					// current size. For example, 10 posts plus the card make 11 entries, and an ad
					// with order_id 5 lands at adapter position 6.
					dongtaiVec_show.add(pictureInfo.order_id, model);
				}
			}
		}
	}

}

/*
 * Shows a paged, pull-to-refresh list of posts fetched with QueryDongTaiDiscoveryRequest, with a
 * header row at the top, ads spliced in among the posts and a loading footer at the end.
 * onCreateView builds the views, registers a broadcast receiver and starts the first load.
 * onRefresh and onUpLoad only set page and flash_type before calling QueryDongTai_Discovery, and
 * its response handler reads flash_type to decide what to do. For types 1, 2 and 4 it replaces the
 * whole list, rebuilds dongtaiVec_show through initDongTaiVec and installs a new adapter. For type
 * 3 it appends the page to dongtaiInfoVec and dongtaiVec_show and notifies only the inserted
 * range. The receiver registered in onCreateView is unregistered in onDestroyView, and while it
 * lives it reloads the read-state list or triggers a refresh.
 */
package com.jalvevik.dszuqiu.common;

import android.annotation.SuppressLint;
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
import com.jalvevik.dszuqiu.Activity_PayVIP;
import com.jalvevik.dszuqiu.Activity_ZhuanTi_Detail;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.dbutils.DbDongTaiRead;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.QueryDongTaiDiscoveryRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.MySwipeRefreshLayout;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Acts as the listener for its own SwipeRecyclerView, so pull-down calls onRefresh and reaching
 * the end calls onUpLoad.
 */
public class Fragment_GuangChang_JingCai extends Fragment implements SwipeRecyclerView.OnRefreshAndLoadListener {
    /**
     * Context captured in onCreateView and used by the adapters, request callbacks and receiver,
     * so none of them may run before the view is created.
     */
    private Context _context;
    private SwipeRecyclerView listview;
    /**
     * Loading dialog shown only on the first load (flash_type 1) and stopped by both the success
     * and the error callback.
     */
    private Dialog_Loading_1.Builder dialog_load_1;
    /***
     * 列表总数量
     */
    private int total;

    /***
     * 页码
     */
    private int page = 1;
    /**
     * 每页显示的大小
     */
    private int per_page = 10;
    /**
     * 列表
     */
    private Vector<DongTaiInfo> dongtaiInfoVec;
    /**
     * Display list the adapter binds from. It holds one "dongtai" entry per post plus "guanggao"
     * ad entries at their order_id positions, and adapter position p maps to index p - 1 because
     * position 0 is the header row.
     */
    private Vector<DongTaiInfo_1> dongtaiVec_show;
    /**
     * Recreated on every full reload; after a load-more page it is only notified of the inserted
     * range.
     */
    private DongTaiDiscoveryAdapter dongtaiAdapter;
    /**
     * 刷新类型   1、首次加载   3、底部加载更多   4、下拉刷新
     */
    private int flash_type = 1;
    /**
     * banner小图组
     */
    private Vector<BannerInfo> zhuantiVec;
    /**
     * viewpager
     **/
    public ViewPager viewpager;
    /**
     * 广告list
     */
    private HashMap<String, Vector<PictureInfo>> advertHashMap;
    /**
     * 布局管理器
     **/
    public WrapContentLinearLayoutManager mLayoutManager;
    //没有数据时显示
    private LinearLayout layout_noinfo;
    //登录标示码
    private String token;
    //广播监听器
    private MyBroadcastReciver myReceiver;
    // 共享变量
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    // 下拉刷新的Layout
    private MySwipeRefreshLayout mSwipeRefreshWidget;
    // 是否在刷新
    private boolean mIsRefreshing = false;
    /**
     * 已读Vec
     */
    private Vector<DongTaiInfo> dongtaiReadVec;
    /**
     * Source of the read-post records; selectContacts is called once in onCreateView and again
     * whenever the read broadcast arrives.
     */
    private DbDongTaiRead dbDongTaiRead;

    /**
     * The no-argument constructor leaves token null, so requests made from this instance send a
     * null token.
     */
    public Fragment_GuangChang_JingCai() {
    }

    /**
     * Stores the login token that QueryDongTai_Discovery passes with every list request.
     */
    @SuppressLint("ValidFragment")
    public Fragment_GuangChang_JingCai(String token) {
        this.token = token;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All later setup, including the receiver registration that onDestroyView undoes, runs
        // against this context.
        _context = getContext();

        sp = _context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Falls back to an empty map so that initDongTaiVec can call get("jingcai_column") without
        // a null check on the map itself.
        advertHashMap = DSApplication.getInstance().get_advertHashMap();
        if (advertHashMap == null) {
            advertHashMap = new HashMap<String, Vector<PictureInfo>>();
        }

        dialog_load_1 = new Dialog_Loading_1.Builder(_context);
        dialog_load_1.setCannel(true);

        //创建数据库对象
        dbDongTaiRead = new DbDongTaiRead(_context);
        // Taken as a snapshot; rows only change colour for newly read posts after the
        // "dongtairead" broadcast reloads this list.
        dongtaiReadVec = dbDongTaiRead.selectContacts();
        // Registered on every onCreateView and set to null in onDestroyView, so each view lifetime
        // has exactly one registration.
        myReceiver = new MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtairead");
        intentFilter.addAction("com.jalvevik.dszuqiu.refresh_neweditor");
        _context.registerReceiver(myReceiver, intentFilter);

        View view = inflater.inflate(R.layout.fragment_normal, container, false);
        mSwipeRefreshWidget = (MySwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        listview = (SwipeRecyclerView) view.findViewById(R.id.listview);
        ////下拉刷新////
        mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        // The spinner starts 50 raw pixels above the top and settles 50dp down; on a screen with
        // density 3 that end offset is 150 pixels.
        mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        mSwipeRefreshWidget.setSize(1);
        // Hands both the refresh layout and this fragment to the list, which then drives onRefresh
        // and onUpLoad.
        listview.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
        listview.setHasFixedSize(true); // 如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        mLayoutManager = new WrapContentLinearLayoutManager(_context, WrapContentLinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);
        listview.setItemAnimator(new DefaultItemAnimator());
        layout_noinfo = (LinearLayout) view.findViewById(R.id.layout_noinfo);
        // Returning mIsRefreshing consumes every touch while a pull-to-refresh is running, so the
        // list cannot be scrolled or tapped until a response or error clears the flag.
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //判断是否正处于下拉刷新状态
                return mIsRefreshing;
            }
        });

        // Uses the initial state flash_type 1 and page 1, so the first request shows the loading
        // dialog and fills the list from scratch.
        QueryDongTai_Discovery();
        return view;
    }

    /**
     * 查询动态列表
     */
    private void QueryDongTai_Discovery() {
        // For types 1 and 2 the request is skipped when posts are already loaded, so re-creating
        // the view reuses dongtaiInfoVec instead of fetching again. Types 3 and 4 always go to the
        // second branch and always send a request.
        if (flash_type == 1 || flash_type == 2) {//首次加载：已有数据时不再请求
            if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
            } else {
                // The dialog appears only for type 1, not type 2.
                if (flash_type == 1 && dialog_load_1 != null) {
                    dialog_load_1.create().show();
                }
                // The request is built from the current page and per_page; onRefresh and onUpLoad
                // change page before calling this method, which is what selects the page fetched.
                VolleyClient.request(new QueryDongTaiDiscoveryRequest(token, 12, page, per_page, new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
                    @Override
                    public void onResponse(BaseResponse<DongTaiInfo_1> response) {
                        if (dialog_load_1 != null) {
                            dialog_load_1.DialogStop();
                        }
                        // Both the flag and the spinner are cleared before any data handling, so
                        // touches are released even if the list ends up empty.
                        mIsRefreshing = false;
                        mSwipeRefreshWidget.setRefreshing(false);

                        // Banner data and the total count are overwritten by every response,
                        // including load-more pages.
                        zhuantiVec = response.model.zhuantiVec;
                        total = response.model.total;
                        Vector<DongTaiInfo> temp_vec = response.model.dongtaiInfoVec;
                        // In this branch flash_type can only be 1 or 2, so the first case always
                        // runs; the append case below is reached only through the second request.
                        if (flash_type == 1 || flash_type == 2 || flash_type == 4) {
                            dongtaiInfoVec = temp_vec;
                            // An empty or null post list hides the whole refresh layout and shows
                            // layout_noinfo instead of an empty adapter.
                            if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
                                mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                                layout_noinfo.setVisibility(View.GONE);
                                initDongTaiVec();
                                // A new adapter is built after initDongTaiVec so that it binds the
                                // freshly rebuilt dongtaiVec_show.
                                dongtaiAdapter = new DongTaiDiscoveryAdapter();
                                listview.setAdapter(dongtaiAdapter);
                            } else {
                                mSwipeRefreshWidget.setVisibility(View.GONE);
                                layout_noinfo.setVisibility(View.VISIBLE);
                            }
                        } else {//3、底部加载更多
                            for (int i = 0; i < temp_vec.size(); i++) {
                                DongTaiInfo_1 temp_show = new DongTaiInfo_1();
                                temp_show.type = "dongtai";
                                temp_show.dongtaiInfo = temp_vec.get(i);
                                dongtaiVec_show.add(temp_show);

                                dongtaiInfoVec.add(temp_vec.get(i));
                            }
                            listview.completeLoad();
                            if (dongtaiInfoVec.size() >= total) {
                                listview.completeAllLoad("");
                            }
                            dongtaiAdapter.notifyItemRangeInserted(dongtaiVec_show.size() - temp_vec.size() + 1, temp_vec.size());
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error_1) {
                        if (dialog_load_1 != null) {
                            dialog_load_1.DialogStop();
                        }
                        mIsRefreshing = false;
                        mSwipeRefreshWidget.setRefreshing(false);
                        ResultError error = (ResultError) error_1;
                        ResultPacket resultPacket = error.result;
                        Toast.makeText(_context, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                    }
                }));
            }
        } else {
            // Same response handling as above, used for load-more (type 3) and pull-to-refresh
            // (type 4); in this branch a type-3 response appends rather than replaces.
            VolleyClient.request(new QueryDongTaiDiscoveryRequest(token, 12, page, per_page, new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
                @Override
                public void onResponse(BaseResponse<DongTaiInfo_1> response) {
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);

                    zhuantiVec = response.model.zhuantiVec;
                    total = response.model.total;
                    Vector<DongTaiInfo> temp_vec = response.model.dongtaiInfoVec;
                    if (flash_type == 1 || flash_type == 2 || flash_type == 4) {
                        // A refresh replaces dongtaiInfoVec with the first page only; page was
                        // reset to 1 in onRefresh, so later load-more calls continue from page 2.
                        dongtaiInfoVec = temp_vec;
                        if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
                            mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                            layout_noinfo.setVisibility(View.GONE);
                            initDongTaiVec();
                            dongtaiAdapter = new DongTaiDiscoveryAdapter();
                            listview.setAdapter(dongtaiAdapter);
                        } else {
                            mSwipeRefreshWidget.setVisibility(View.GONE);
                            layout_noinfo.setVisibility(View.VISIBLE);
                        }
                    } else {//3、底部加载更多
                        // Each post goes into both vectors, keeping dongtaiInfoVec as the count of
                        // real posts (compared with total) and dongtaiVec_show as what is shown.
                        // Ads are not inserted for appended pages.
                        for (int i = 0; i < temp_vec.size(); i++) {
                            DongTaiInfo_1 temp_show = new DongTaiInfo_1();
                            temp_show.type = "dongtai";
                            temp_show.dongtaiInfo = temp_vec.get(i);
                            dongtaiVec_show.add(temp_show);

                            dongtaiInfoVec.add(temp_vec.get(i));
                        }
                        // Releases the footer's loading state for the next load-more.
                        listview.completeLoad();
                        // Marks the end once the loaded posts reach the server total; for example,
                        // with total 23 and per_page 10, page 3 returns 3 posts, 23 >= 23, and the
                        // list stops asking for more.
                        if (dongtaiInfoVec.size() >= total) {
                            listview.completeAllLoad("");
                        }
                        // The start is the adapter position of the first new row: with 10 display
                        // entries before and 10 new ones, size is 20, so 20 - 10 + 1 = 11, where
                        // the +1 accounts for the header at position 0.
                        dongtaiAdapter.notifyItemRangeInserted(dongtaiVec_show.size() - temp_vec.size() + 1, temp_vec.size());
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error_1) {
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    // A failed load-more rolls page back, so the next onUpLoad increments to the
                    // same page and retries it instead of skipping it.
                    if (flash_type == 3) {
                        page--;
                        listview.completeLoad();
                    }
                    // The error is cast to ResultError and its description is turned into a toast
                    // message through MarketUtils.
                    ResultError error = (ResultError) error_1;
                    ResultPacket resultPacket = error.result;
                    Toast.makeText(_context, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }));
        }
    }

    @Override
    public void onUpLoad() {
        // Compares only real posts with total, so ad rows in dongtaiVec_show never make the list
        // look complete early.
        if (dongtaiInfoVec.size() >= total) {
            listview.completeAllLoad("");
        } else {
            flash_type = 3;
            page++;
            QueryDongTai_Discovery();
        }
    }

    @Override
    public void onRefresh() {
        // Setting the flag first blocks list touches through the touch listener until the response
        // or error arrives.
        mIsRefreshing = true;
        flash_type = 4;
        // Resetting page is needed because the response for type 4 replaces the list with this
        // single page.
        page = 1;
        QueryDongTai_Discovery();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset let onDestroyView run again without unregistering twice.
        if (myReceiver != null) {
            _context.unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    //首页动态列表
    public class DongTaiDiscoveryAdapter extends SwipeRecyclerViewAdapter {

        /**
         * Adapter over dongtaiVec_show that adds a header row at position 0 and a footer-or-spacer
         * row at the end. It picks a layout per row from the entry type and is_quiz; the type
         * constants below are only compared with each other inside this adapter.
         */
        private static final int TYPE_NULL = -1;
        protected static final int TYPE_ITEM_1 = 10;
        protected static final int TYPE_ITEM_2 = 11;
        protected static final int TYPE_ITEM_3 = 12;
        protected static final int TYPE_ITEM_4 = 13;
        private static final int TYPE_FOOTER = 1;

        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the banner header, the last position is the footer (full
            // screen) or an empty spacer, and every other position p reads dongtaiVec_show.get(p -
            // 1). A "dongtai" entry with is_quiz == 1 becomes TYPE_ITEM_3, any other post
            // TYPE_ITEM_1, and a "guanggao" entry TYPE_ITEM_4; any other type string falls back to
            // TYPE_ITEM_1.
            int type = TYPE_ITEM_1;
            //底部Item，type=TYPE_FOOTER
            if (!isFullScreen && position + 1 == getItemCount()) {
                type = TYPE_NULL;//不是全屏，配上RecyclerView添加的一个null(高度分别是top、bottom)，防止断网的时候，由于显示了footer才看到的页面
            } else if (isFullScreen && position + 1 == getItemCount()) {
                type = TYPE_FOOTER;//全屏
            } else if (position == 0) {//第一个
                //轮播图
                type = TYPE_ITEM_2;
            } else {
                DongTaiInfo_1 temp_model = dongtaiVec_show.get(position - 1);
                if (temp_model.type.equals("dongtai")) {
                    if (temp_model.dongtaiInfo.is_quiz == 1) {//专题
                        type = TYPE_ITEM_3;
                    } else {
                        type = TYPE_ITEM_1;
                    }
                } else if (temp_model.type.equals("guanggao")) {
                    //广告
                    type = TYPE_ITEM_4;
                }
            }
            return type;
        }

        @Override
        public int GetItemCount() {
            // The +1 reserves position 0 for the header row.
            return dongtaiVec_show.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // The footer holder is also stored in the inherited footerHolder field; the other
            // types each inflate their own layout and force MATCH_PARENT width, because inflating
            // with a null parent supplies no layout params.
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                // The spacer row is a bare TextView with no content.
                TextView tv = new TextView(parent.getContext());
                holder = new NullViewHolder(tv);
            } else if (viewType == TYPE_ITEM_2) {
                //列表第一个Item显示轮播图
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lunbotu, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_zt(view);
            } else if (viewType == TYPE_ITEM_3) {
                //专题  [显示单条专题内容]
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_zhuanti, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_zt_content(view);
            } else if (viewType == TYPE_ITEM_4) {
                //广告
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_ad(view);
            } else {
                //列表正常显示[显示动态item]
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_discovery, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder1, final int position) {

            if (holder1 instanceof FooterViewHolder) {
                FooterViewHolder holder = (FooterViewHolder) holder1;
                // Once every post is loaded the spinner is hidden; otherwise it is started only if
                // it is visible and loading is not marked complete.
                if (dongtaiInfoVec.size() >= total) {
                    holder.footerRiv.setVisibility(View.GONE);
                } else {
                    if (holder.footerRiv.getVisibility() == View.VISIBLE) {
                        if (!isComplete) {
                            holder.footerRiv.startRotate();
                        }
                    }
                }
            } else if (holder1 instanceof ItemViewHolder) {
                ItemViewHolder holder = (ItemViewHolder) holder1;
                // Header offset again: this row's data is at position - 1.
                DongTaiInfo_1 temp_model_1 = dongtaiVec_show.get(position - 1);
                final DongTaiInfo model_zhuanti = temp_model_1.dongtaiInfo;
                final DongTaiInfo tempModel_zhuanti = temp_model_1.dongtaiInfo;

                holder.layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A post with is_quiz == 1 sends the whole serialized model to the detail
                        // screen; any other post sends only its id under "dongtai_id".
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
                // Without pictures the default image is set, so a recycled row does not keep the
                // image it last showed.
                if (model_zhuanti.pictureVec != null && model_zhuanti.pictureVec.size() > 0) {
                    Picasso.with(_context).load(model_zhuanti.pictureVec.get(0).picture_t).placeholder(R.drawable.zhuanti_default).into(holder.img_pic);
                } else {
                    holder.img_pic.setImageResource(R.drawable.zhuanti_default);
                }
                holder.tv_content.setText(Html.fromHtml(model_zhuanti.title));
                // add_time is read as text in this same layout, so characters 0 to 10 are the
                // date, 11 to 16 are the hour and minute, and 5 to 16 are month, day and time.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todayDate = sdf.format(new Date());
                String show_time;
                // A post from today shows only "HH:mm"; an older one shows "MM/dd HH:mm". add_time
                // must be at least 16 characters long or substring throws.
                if (todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))) {
                    show_time = model_zhuanti.add_time.substring(11, 16);
                } else {
                    show_time = model_zhuanti.add_time.substring(5, 16);
                }
                holder.tv_name.setText(model_zhuanti.username + "  " + show_time);
                holder.tv_commont_cnt.setText(model_zhuanti.comment_cnt + "");
                // Only posts whose user_id equals this fixed value get the label; every other row
                // hides it so recycled rows do not keep it.
                if (model_zhuanti.user_id == 19740) {
                    holder.tv_guangfang.setVisibility(View.VISIBLE);
                    holder.tv_guangfang.setText("官方");
                    holder.tv_guangfang.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    holder.tv_guangfang.setBackgroundResource(R.drawable.score_comment_bg_2);
                } else {
                    holder.tv_guangfang.setVisibility(View.GONE);
                }

                if (model_zhuanti.is_hot == 1) {
                    holder.img_hot.setVisibility(View.VISIBLE);
                } else {
                    holder.img_hot.setVisibility(View.GONE);
                }

                //判断是否已经阅读
                boolean is_read = false;
                // Linear scan of the read records by id; a match greys out the text, otherwise the
                // normal text colour is restored for recycled rows.
                for (int i = 0; i < dongtaiReadVec.size(); i++) {
                    DongTaiInfo model = dongtaiReadVec.get(i);
                    if (model.id == model_zhuanti.id) {
                        is_read = true;
                        break;
                    }
                }
                if (is_read) {
                    holder.tv_content.setTextColor(getResources().getColor(R.color.gray_1));
                } else {
                    holder.tv_content.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                }
                holder.tv_jingcai.setVisibility(View.GONE);
            } else if (holder1 instanceof ItemViewHolder_ad) {
                ItemViewHolder_ad holder = (ItemViewHolder_ad) holder1;
                // Ad rows carry a PictureInfo instead of a post; their fields are copied into
                // finals for the click listeners.
                PictureInfo pic_model = dongtaiVec_show.get(position - 1).pictureInfo;
                String pengyouquan_data = pic_model.pic;
                final String pengyouquan_url = pic_model.url;
                final int open_in_app = pic_model.open_in_app;
                final String ad_title = pic_model.title;
                // The ad shows only when it has an image and the saved "is_vip" value is 0 or less
                // (0 if unset); otherwise both the image and its close button are hidden.
                if (!pengyouquan_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
                    holder.img_ad.setVisibility(View.VISIBLE);
                    holder.img_ad_close.setVisibility(View.VISIBLE);
                    Glide.with(_context).load(pengyouquan_data).placeholder(R.drawable.ad_default).crossFade().into(holder.img_ad);
                    holder.img_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An ad with an empty url does nothing on tap; otherwise MarketUtils
                            // opens it according to open_in_app.
                            if (!pengyouquan_url.equals("")) {
                                MarketUtils.OpenAdByType(_context, open_in_app, pengyouquan_url, ad_title);
                            }
                        }
                    });
                    // The close button does not remove the ad; it opens a dialog whose positive
                    // button goes to Activity_PayVIP.
                    holder.img_ad_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
                            builder.setCannel(true);
                            builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
                            builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
                            builder.setMessage("VIP会员可关闭");
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("成为VIP会员",
                                    new DialogInterface.OnClickListener() {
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
                    holder.img_ad.setVisibility(View.GONE);
                    holder.img_ad_close.setVisibility(View.GONE);
                }
            } else if (holder1 instanceof ItemViewHolder_zt) {
                // The header row hides its ViewPager on every bind, so the banner area stays
                // collapsed.
                viewpager.setVisibility(View.GONE);
            } else if (holder1 instanceof ItemViewHolder_zt_content) {
                ItemViewHolder_zt_content holder = (ItemViewHolder_zt_content) holder1;
                // Uses the same position - 1 mapping as the other content rows.
                final DongTaiInfo model_zhuanti = dongtaiVec_show.get(position - 1).dongtaiInfo;

                // Without pictures the default image is set, so a recycled row does not keep the
                // image it last showed.
                if (model_zhuanti.pictureVec != null && model_zhuanti.pictureVec.size() > 0) {
                    Picasso.with(_context).load(model_zhuanti.pictureVec.get(0).picture_t).fit().placeholder(R.drawable.zhuanti_default).into(holder.img_pic);
                } else {
                    holder.img_pic.setImageResource(R.drawable.zhuanti_default);
                }
                holder.tv_title.setText(model_zhuanti.title);
                // Same read-state check as ordinary posts, applied to the title.
                boolean is_read = false;
                for (int i = 0; i < dongtaiReadVec.size(); i++) {
                    DongTaiInfo temp = dongtaiReadVec.get(i);
                    if (temp.id == model_zhuanti.id) {
                        is_read = true;
                        break;
                    }
                }
                if (is_read) {
                    holder.tv_title.setTextColor(getResources().getColor(R.color.gray_1));
                } else {
                    holder.tv_title.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                }
                holder.tv_summary.setText(model_zhuanti.summary);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todayDate = sdf.format(new Date());
                String show_time;
                // Same today-versus-older time format as ordinary posts.
                if (todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))) {
                    show_time = model_zhuanti.add_time.substring(11, 16);
                } else {
                    show_time = model_zhuanti.add_time.substring(5, 16);
                }
                holder.tv_time.setText(show_time);
                holder.tv_commont_cnt.setText(model_zhuanti.comment_cnt + "");
                // The operation icon is hidden on every bind of this row type.
                holder.img_operation.setVisibility(View.GONE);

                // This row type always opens the detail screen with the serialized model, never
                // with an id only.
                holder.layout_item.setOnClickListener(new View.OnClickListener() {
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
            }
        }

        //列表item
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Views looked up once per holder and rebound for each post; the ids must exist in
             * item_dongtai_discovery.
             */
            public ImageView img_pic;
            public TextView tv_content;
            public TextView tv_jingcai;
            public TextView tv_name;
            public TextView tv_guangfang;
            public TextView tv_commont_cnt;
            public ImageView img_hot;
            public LinearLayout layout_item;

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

        //轮播图
        public class ItemViewHolder_zt extends RecyclerView.ViewHolder {
            public ItemViewHolder_zt(View itemView) {
                super(itemView);
                // Stores the header's pager in the fragment field, so the binding step can reach
                // it; each new header holder replaces the previous reference.
                viewpager = (ViewPager) itemView.findViewById(R.id.viewpager);
            }
        }
        //专题单条
        public class ItemViewHolder_zt_content extends RecyclerView.ViewHolder {
            public ImageView img_pic;
            public TextView tv_title;
            public TextView tv_summary;
            public TextView tv_time;
            public TextView tv_commont_cnt;
            public ImageView img_operation;
            public TextView tv_guangfang;
            public RelativeLayout layout_item;

            public ItemViewHolder_zt_content(View itemView) {
                super(itemView);
                // The view ids must exist in item_dongtai_zhuanti; img_operation and tv_guangfang
                // are found here even though binding only hides img_operation.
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
        //广告
        public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
            public ImageView img_ad;
            public ImageView img_ad_close;

            public ItemViewHolder_ad(View itemView) {
                super(itemView);
                // Both views come from item_ad and are shown or hidden together.
                img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
                img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);
            }
        }
    }

    /***
     * 专题Viewpager
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        /**
         * Pages are the given ImageViews in list order; page index i also indexes zhuantiVec when
         * a page is tapped, so both lists must line up.
         */
        private List<ImageView> mListViews;

        public MyViewPagerAdapter(List<ImageView> mListViews) {
            this.mListViews = mListViews;// 构造方法，参数是
            // 要展示的图片
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page's view is added to the pager and returned as its key object, which is why
            // isViewFromObject compares by identity.
            container.addView(mListViews.get(position), 0);
            ImageView imageView = mListViews.get(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap broadcasts the matching BannerInfo under the "operatebanner" action
                    // instead of opening a screen here.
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
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

    }

    /***
     * 专题Gallery
     */
    public class ImageGalleryAdapter extends BaseAdapter {
        /**
         * Shows one entry per zhuantiVec item; zhuantiVec must be set by a response before
         * getCount is called.
         */
        private Context context;
        private int width;// 图片宽度
        private int height;

        public ImageGalleryAdapter(Context c) {
            context = c;
            //计算图片的宽度
            WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
            // Width is the full display width; height is DoubleUtils.div(width, 11.0) times 3,
            // truncated by the int cast.
            width = wm.getDefaultDisplay().getWidth();
            height = (int) (DoubleUtils.div(width, 11.0) * 3);
        }


        @Override
        public int getCount() {
            return zhuantiVec.size();//返回数组的长度
        }

        //获取图片在库中的位置
        @Override
        public Object getItem(int position) {
            // Item and id are both just the position.
            return position;
        }

        //获取图片ID
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BannerInfo model = zhuantiVec.get(position);
            String path = model.image;
            // A new ImageView is built for every call and the banner image is resized to width by
            // height with centerInside.
            ImageView imageView = new ImageView(context);
            Picasso.with(_context).load(path).centerInside().resize(width, height).into(imageView);
            return imageView;
        }
    }

    /**
     * 生成数据
     */
    private void initDongTaiVec() {
        // Rebuilds the display list from scratch: one "dongtai" entry per post in order, then ads
        // from the "jingcai_column" slot chosen by MarketUtils.GetRealityShowAd for the current
        // post count. Each ad is inserted at its order_id, so with 10 posts an ad with order_id 3
        // lands at index 3 (adapter position 4) and shifts later entries down. Later ads are
        // positioned against a list that already holds the earlier ones, and Vector.add throws if
        // an order_id exceeds the current size. With no posts the list stays empty and no ads are
        // added.
        dongtaiVec_show = new Vector<>();
        if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
            for (int i = 0; i < dongtaiInfoVec.size(); i++) {
                DongTaiInfo_1 temp_show = new DongTaiInfo_1();
                temp_show.type = "dongtai";
                temp_show.dongtaiInfo = dongtaiInfoVec.get(i);
                dongtaiVec_show.add(temp_show);
            }

            Vector<PictureInfo> temp_advertvec = advertHashMap.get("jingcai_column");
            // A missing slot becomes an empty vector, so GetRealityShowAd always gets a non-null
            // list.
            if (temp_advertvec == null) {
                temp_advertvec = new Vector<PictureInfo>();
            }
            Vector<PictureInfo> realityshow_advertvec = MarketUtils.GetRealityShowAd(temp_advertvec, dongtaiInfoVec.size());
            if (realityshow_advertvec != null && realityshow_advertvec.size() > 0) {
                for (int i = 0; i < realityshow_advertvec.size(); i++) {
                    PictureInfo advertInfo = realityshow_advertvec.get(i);
                    DongTaiInfo_1 temp_show = new DongTaiInfo_1();
                    temp_show.type = "guanggao";
                    temp_show.pictureInfo = advertInfo;
                    dongtaiVec_show.add(advertInfo.order_id, temp_show);
                }
            }
        }
    }

    /**
     * Handles two actions: "dongtairead" reloads the read records and rebinds every row so their
     * colours update, and "refresh_neweditor" with index extra 2 shows the spinner and runs the
     * same path as a user pull-to-refresh.
     */
    public class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.jalvevik.dszuqiu.dongtairead")) {
                dongtaiReadVec = dbDongTaiRead.selectContacts();
                if (dongtaiAdapter != null) {
                    dongtaiAdapter.notifyDataSetChanged();
                }
            } else if (action.equals("com.jalvevik.dszuqiu.refresh_neweditor")) {
                // A missing index extra defaults to 0, which triggers nothing.
                int index = intent.getIntExtra("index", 0);
                if (index == 2) {
                    mSwipeRefreshWidget.setRefreshing(true);
                    onRefresh();
                }
            }
        }
    }

}

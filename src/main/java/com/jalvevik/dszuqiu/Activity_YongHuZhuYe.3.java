package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.MyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

/**
 * Class  : Activity_YongHuZhuYe
 * Func  : 用户主页
 */
public class Activity_YongHuZhuYe extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener
{
    private UserInfo userInfo;

    private int user_id;

    private LinearLayout layout_tadedongtai;

    private LinearLayout layout_tadejingcai;
    private LinearLayout layout_tadejingcai_gunqiu;

    private Dialog_Loading_1.Builder dialog_load;


    private String token;

    /**
     * Page size sent with every request in both lists. The end-of-data check compares accumulated
     * rows against the server total, not against this value.
     */
    private int per_page = 30;



    /**
     * Page index and load type for the first list. Both are read when a request is built, and the
     * type is read again when the response arrives. Changing flash_type_jingcai while a request is
     * in flight changes whether the response replaces or appends.
     */
    private int page_jingcai = 1;
    private int flash_type_jingcai = 1;
    private Vector<JingCaiInfo> jingcaiInfoVec;
    private Vector<JingCaiInfo> jingcaiInfoVec_show;
    private boolean mIsRefreshing_jingcai = false;
    private int total_jingcai;
    private JingCaiAdapter myAdapter_jingcai;
    private SwipeRefreshLayout mSwipeRefreshWidget_jingcai;
    private SwipeRecyclerView listview_jingcai;
    private LinearLayout layout_noinfo_jingcai;


    private int page_jingcai_gunqiu = 1;
    private int flash_type_jingcai_gunqiu = 1;
    /**
     * Unlike jingcaiInfoVec, this starts as an empty vector, not null. The cache check in
     * QueryJingCai_gunqiu still passes on first use through its size test.
     */
    private Vector<JingCaiInfo> jingcaiInfoVec_gunqiu = new Vector<JingCaiInfo>();
    private Vector<JingCaiInfo> jingcaiInfoVec_gunqiu_show;
    private boolean mIsRefreshing_jingcai_gunqiu = false;
    private int total_jingcai_gunqiu;
    private JingCaiGunQiuAdapter myAdapter_jingcai_gunqiu;
    private SwipeRefreshLayout mSwipeRefreshWidget_jingcai_gunqiu;
    private SwipeRecyclerView listview_jingcai_gunqiu;
    private LinearLayout layout_noinfo_jingcai_gunqiu;





    /**
     * Loads one page of the records requested with the last MyJingCaiRequest argument 0 and shows
     * it in listview_jingcai. flash_type_jingcai chooses the behaviour. Values 1 and 2 only
     * request when nothing is cached. Any other value always requests. In the response, values 1,
     * 2 and 4 replace the list, and every other value appends to it.
     */
    private void QueryJingCai()
    {
        // Types other than 1 and 2 skip the cache check below. A type-4 request therefore reloads
        // even when jingcaiInfoVec already holds rows.
        if (flash_type_jingcai != 1 && flash_type_jingcai != 2)
        {
            VolleyClient.request(new MyJingCaiRequest(token, page_jingcai, per_page, user_id, userInfo.username, userInfo.photo, userInfo.is_vip, 0,
                    new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>()
                    {
                        @Override
                        public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response)
                        {
                            //关闭对话框
                            if (dialog_load != null)
                            {
                                dialog_load.DialogStop();
                            }
                            // The success and error paths both re-enable the three header layouts
                            // and clear the refreshing state. Any new exit path from a response
                            // must do the same, or the headers and spinner stay in whatever state
                            // the request started with.
                            layout_tadedongtai.setClickable(true);
                            layout_tadejingcai.setClickable(true);
                            layout_tadejingcai_gunqiu.setClickable(true);
                            mIsRefreshing_jingcai = false;
                            mSwipeRefreshWidget_jingcai.setRefreshing(false);
                            // The total comes from the second half of the response pair and is
                            // refreshed on every response. The stop check below always uses the
                            // latest value.
                            total_jingcai = response.model.second;
                            Vector<JingCaiInfo> jingcaiList = response.model.first;

                            // Types 1, 2 and 4 discard the old rows and take the server page as
                            // the whole list. Any other type appends. The append path needs
                            // jingcaiInfoVec and myAdapter_jingcai to have been set by an earlier
                            // replace-type response.
                            if (flash_type_jingcai == 1 || flash_type_jingcai == 2 || flash_type_jingcai == 4)
                            {
                                jingcaiInfoVec = jingcaiList;
                                // If the replacing page is empty or null, the list is hidden and
                                // the no-info layout is shown instead. No adapter is created in
                                // that case.
                                if (jingcaiInfoVec != null && jingcaiInfoVec.size() > 0)
                                {
                                    mSwipeRefreshWidget_jingcai.setVisibility(View.VISIBLE);
                                    layout_noinfo_jingcai.setVisibility(View.GONE);
                                    // The displayed vector is always rebuilt from a sorted pass
                                    // over the full list. After an append, the new rows are
                                    // therefore placed by the sort and do not simply go at the
                                    // bottom.
                                    jingcaiInfoVec_show = initData(MarketUtils.SortJingCaiVec(jingcaiInfoVec));
                                    myAdapter_jingcai = new JingCaiAdapter();
                                    listview_jingcai.setAdapter(myAdapter_jingcai);
                                } else
                                {
                                    mSwipeRefreshWidget_jingcai.setVisibility(View.GONE);
                                    layout_noinfo_jingcai.setVisibility(View.VISIBLE);
                                }
                            } else
                            {
                                // Rows are appended one by one to the existing vector. The server
                                // page object is not kept.
                                for (int i = 0; i < jingcaiList.size(); i++)
                                {
                                    jingcaiInfoVec.add(jingcaiList.get(i));
                                }
                                listview_jingcai.completeLoad();
                                // Paging stops once the accumulated size reaches the server total.
                                // For example, with per_page 30 and a total of 75, the sizes run
                                // 30, 60, 75, and only the third page calls completeAllLoad.
                                if (jingcaiInfoVec.size() >= total_jingcai)
                                {
                                    listview_jingcai.completeAllLoad("");
                                }
                                jingcaiInfoVec_show = initData(MarketUtils.SortJingCaiVec(jingcaiInfoVec));
                                myAdapter_jingcai.notifyDataSetChanged();
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            if (dialog_load != null)
                            {
                                dialog_load.DialogStop();
                            }
                            layout_tadedongtai.setClickable(true);
                            layout_tadejingcai.setClickable(true);
                            layout_tadejingcai_gunqiu.setClickable(true);
                            mIsRefreshing_jingcai = false;
                            mSwipeRefreshWidget_jingcai.setRefreshing(false);
                            // The error is cast straight to ResultError, and its packet
                            // description is mapped to a user-facing message. Only the error
                            // message is shown. The list and its state are left untouched.
                            ResultError resultError = (ResultError) error;
                            ResultPacket resultPacket = resultError.result;
                            Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                        }
                    }));
        } else
        {
            // Types 1 and 2 only hit the network while the list is null or empty, so reopening
            // this view with rows already loaded sends no request. jingcaiInfoVec starts out null,
            // so the first call always passes this check.
            if (jingcaiInfoVec == null || jingcaiInfoVec.size() <= 0)
            {
                // Only type 1 shows the loading dialog. Type 2 relies on the swipe widget's own
                // indicator. The dialog is optional, so every use of it is null-checked.
                if (flash_type_jingcai == 1)
                {
                    if (dialog_load != null)
                    {
                        dialog_load.create().show();
                    }
                }

                VolleyClient.request(new MyJingCaiRequest(token, page_jingcai, per_page, user_id, userInfo.username, userInfo.photo, userInfo.is_vip, 0,
                        new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>()
                        {
                            @Override
                            public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response)
                            {
                                //关闭对话框
                                if (dialog_load != null)
                                {
                                    dialog_load.DialogStop();
                                }
                                layout_tadedongtai.setClickable(true);
                                layout_tadejingcai.setClickable(true);
                                layout_tadejingcai_gunqiu.setClickable(true);

                                mIsRefreshing_jingcai = false;
                                mSwipeRefreshWidget_jingcai.setRefreshing(false);
                                total_jingcai = response.model.second;
                                Vector<JingCaiInfo> jingcaiList = response.model.first;
                                if (flash_type_jingcai == 1 || flash_type_jingcai == 2 || flash_type_jingcai == 4)
                                {
                                    jingcaiInfoVec = jingcaiList;
                                    if (jingcaiInfoVec != null && jingcaiInfoVec.size() > 0)
                                    {
                                        mSwipeRefreshWidget_jingcai.setVisibility(View.VISIBLE);
                                        layout_noinfo_jingcai.setVisibility(View.GONE);
                                        jingcaiInfoVec_show = initData(MarketUtils.SortJingCaiVec(jingcaiInfoVec));
                                        myAdapter_jingcai = new JingCaiAdapter();
                                        listview_jingcai.setAdapter(myAdapter_jingcai);
                                    } else
                                    {
                                        mSwipeRefreshWidget_jingcai.setVisibility(View.GONE);
                                        layout_noinfo_jingcai.setVisibility(View.VISIBLE);
                                    }
                                } else
                                {

                                    for (int i = 0; i < jingcaiList.size(); i++)
                                    {
                                        jingcaiInfoVec.add(jingcaiList.get(i));
                                    }
                                    listview_jingcai.completeLoad();
                                    if (jingcaiInfoVec.size() >= total_jingcai)
                                    {
                                        listview_jingcai.completeAllLoad("");
                                    }
                                    jingcaiInfoVec_show = initData(MarketUtils.SortJingCaiVec(jingcaiInfoVec));
                                    myAdapter_jingcai.notifyDataSetChanged();
                                }
                            }
                        },
                        new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error)
                            {
                                if (dialog_load != null)
                                {
                                    dialog_load.DialogStop();
                                }
                                layout_tadedongtai.setClickable(true);
                                layout_tadejingcai.setClickable(true);
                                layout_tadejingcai_gunqiu.setClickable(true);
                                mIsRefreshing_jingcai = false;
                                mSwipeRefreshWidget_jingcai.setRefreshing(false);
                                ResultError resultError = (ResultError) error;
                                ResultPacket resultPacket = resultError.result;
                                Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                            }
                        }));
            }
        }
    }


    /**
     * Same flow as QueryJingCai, but for the records requested with last argument 1. It uses the
     * gunqiu page, type, list, adapter and widgets, and initData_gunqiu instead of initData.
     * Changes to one method's replace/append or cache rules should be mirrored in the other.
     */
    private void QueryJingCai_gunqiu()
    {
        if (flash_type_jingcai_gunqiu != 1 && flash_type_jingcai_gunqiu != 2)
        {
            // The final argument 1 is the only request difference from QueryJingCai, which passes
            // 0 for the same user, token and page size.
            VolleyClient.request(new MyJingCaiRequest(token, page_jingcai_gunqiu, per_page, user_id, userInfo.username, userInfo.photo, userInfo.is_vip, 1,
                    new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>() {
                        @Override
                        public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response) {
                            //关闭对话框
                            if (dialog_load != null) {
                                dialog_load.DialogStop();
                            }
                            layout_tadedongtai.setClickable(true);
                            layout_tadejingcai.setClickable(true);
                            layout_tadejingcai_gunqiu.setClickable(true);
                            mIsRefreshing_jingcai_gunqiu = false;
                            mSwipeRefreshWidget_jingcai_gunqiu.setRefreshing(false);
                            total_jingcai_gunqiu = response.model.second;
                            Vector<JingCaiInfo> jingcaiListGunqiu = response.model.first;

                            // Types 1, 2 and 4 replace jingcaiInfoVec_gunqiu with the server page,
                            // which may be null. Other types append to it and need
                            // myAdapter_jingcai_gunqiu to exist already.
                            if (flash_type_jingcai_gunqiu == 1 || flash_type_jingcai_gunqiu == 2 || flash_type_jingcai_gunqiu == 4) {
                                jingcaiInfoVec_gunqiu = jingcaiListGunqiu;
                                if (jingcaiInfoVec_gunqiu != null && jingcaiInfoVec_gunqiu.size() > 0) {
                                    mSwipeRefreshWidget_jingcai_gunqiu.setVisibility(View.VISIBLE);
                                    layout_noinfo_jingcai_gunqiu.setVisibility(View.GONE);
                                    // A new adapter is set only on a replacing load with rows.
                                    // Appends reuse the current adapter and just notify it after
                                    // rebuilding the sorted display vector.
                                    jingcaiInfoVec_gunqiu_show = initData_gunqiu(MarketUtils.SortJingCaiVec(jingcaiInfoVec_gunqiu));
                                    myAdapter_jingcai_gunqiu = new JingCaiGunQiuAdapter();
                                    listview_jingcai_gunqiu.setAdapter(myAdapter_jingcai_gunqiu);
                                } else {
                                    mSwipeRefreshWidget_jingcai_gunqiu.setVisibility(View.GONE);
                                    layout_noinfo_jingcai_gunqiu.setVisibility(View.VISIBLE);
                                }
                            } else {
                                for (int i = 0; i < jingcaiListGunqiu.size(); i++) {
                                    jingcaiInfoVec_gunqiu.add(jingcaiListGunqiu.get(i));
                                }
                                listview_jingcai_gunqiu.completeLoad();
                                // Loading stops when the accumulated gunqiu rows reach
                                // total_jingcai_gunqiu. For example, a total of 40 at 30 per page
                                // ends after the second page reaches 40.
                                if (jingcaiInfoVec_gunqiu.size() >= total_jingcai_gunqiu) {
                                    listview_jingcai_gunqiu.completeAllLoad("");
                                }
                                jingcaiInfoVec_gunqiu_show = initData_gunqiu(MarketUtils.SortJingCaiVec(jingcaiInfoVec_gunqiu));
                                myAdapter_jingcai_gunqiu.notifyDataSetChanged();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (dialog_load != null) {
                                dialog_load.DialogStop();
                            }
                            layout_tadedongtai.setClickable(true);
                            layout_tadejingcai.setClickable(true);
                            layout_tadejingcai_gunqiu.setClickable(true);
                            mIsRefreshing_jingcai_gunqiu = false;
                            mSwipeRefreshWidget_jingcai_gunqiu.setRefreshing(false);
                            ResultError resultError = (ResultError) error;
                            ResultPacket resultPacket = resultError.result;
                            Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                        }
                    }));
        } else
        {
            // For types 1 and 2 this only requests while the gunqiu list is null or empty. Loaded
            // rows are reused without a network call.
            if (jingcaiInfoVec_gunqiu == null || jingcaiInfoVec_gunqiu.size() <= 0)
            {
                if (flash_type_jingcai_gunqiu == 1)
                {
                    if (dialog_load != null)
                    {
                        dialog_load.create().show();
                    }
                }

                VolleyClient.request(new MyJingCaiRequest(token, page_jingcai_gunqiu, per_page, user_id, userInfo.username, userInfo.photo, userInfo.is_vip, 1,
                        new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>()
                        {
                            @Override
                            public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response)
                            {
                                //关闭对话框
                                if (dialog_load != null)
                                {
                                    dialog_load.DialogStop();
                                }
                                layout_tadedongtai.setClickable(true);
                                layout_tadejingcai.setClickable(true);
                                layout_tadejingcai_gunqiu.setClickable(true);

                                mIsRefreshing_jingcai_gunqiu = false;
                                mSwipeRefreshWidget_jingcai_gunqiu.setRefreshing(false);
                                total_jingcai_gunqiu = response.model.second;
                                Vector<JingCaiInfo> jingcaiListGunqiu = response.model.first;
                                if (flash_type_jingcai_gunqiu == 1 || flash_type_jingcai_gunqiu == 2 || flash_type_jingcai_gunqiu == 4)
                                {
                                    jingcaiInfoVec_gunqiu = jingcaiListGunqiu;
                                    if (jingcaiInfoVec_gunqiu != null && jingcaiInfoVec_gunqiu.size() > 0)
                                    {
                                        mSwipeRefreshWidget_jingcai_gunqiu.setVisibility(View.VISIBLE);
                                        layout_noinfo_jingcai_gunqiu.setVisibility(View.GONE);
                                        jingcaiInfoVec_gunqiu_show = initData_gunqiu(MarketUtils.SortJingCaiVec(jingcaiInfoVec_gunqiu));
                                        myAdapter_jingcai_gunqiu = new JingCaiGunQiuAdapter();
                                        listview_jingcai_gunqiu.setAdapter(myAdapter_jingcai_gunqiu);
                                    } else
                                    {
                                        mSwipeRefreshWidget_jingcai_gunqiu.setVisibility(View.GONE);
                                        layout_noinfo_jingcai_gunqiu.setVisibility(View.VISIBLE);
                                    }
                                } else
                                {

                                    for (int i = 0; i < jingcaiListGunqiu.size(); i++)
                                    {
                                        jingcaiInfoVec_gunqiu.add(jingcaiListGunqiu.get(i));
                                    }
                                    listview_jingcai_gunqiu.completeLoad();
                                    if (jingcaiInfoVec_gunqiu.size() >= total_jingcai_gunqiu)
                                    {
                                        listview_jingcai_gunqiu.completeAllLoad("");
                                    }
                                    jingcaiInfoVec_gunqiu_show = initData_gunqiu(MarketUtils.SortJingCaiVec(jingcaiInfoVec_gunqiu));
                                    myAdapter_jingcai_gunqiu.notifyDataSetChanged();
                                }
                            }
                        },
                        new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error)
                            {
                                if (dialog_load != null)
                                {
                                    dialog_load.DialogStop();
                                }
                                layout_tadedongtai.setClickable(true);
                                layout_tadejingcai.setClickable(true);
                                layout_tadejingcai_gunqiu.setClickable(true);
                                mIsRefreshing_jingcai_gunqiu = false;
                                mSwipeRefreshWidget_jingcai_gunqiu.setRefreshing(false);
                                ResultError resultError = (ResultError) error;
                                ResultPacket resultPacket = resultError.result;
                                Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                            }
                        }));
            }
        }
    }
}

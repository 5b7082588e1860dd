package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.FollowRequest;
import com.jalvevik.dszuqiu.net2.GetUserInfoByIdRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UnFollowRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.net2.YongHuDongTaiRequest;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

/**
 * User page with three tabs whose lists load separately. index picks the tab handled by
 * GetUserInfoById: 1 is dongtai, 2 is jingcai and 3 is jingcai_gunqiu.
 */
public class Activity_YongHuZhuYe extends Activity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{
	private Vector<JingCaiInfo> jingcaiInfoVec;
	private Vector<JingCaiInfo> jingcaiInfoVec_gunqiu = new Vector<>();
	private UserInfo userInfo;
	/**
	 * Page size shared by the user-info request and every dongtai page request.
	 */
	private int per_page = 30;
	private int page_dongtai = 1;
	private String more = "";
	private int is_inplay = 0;
	private String token;
	private int user_id;
	private int index = 1;
	private int total_dongtai;
	private int total_jingcai;
	private int total_jingcai_gunqiu;
	private Vector<DongTaiInfo> dongtaiInfoVec;
	private Dialog_Loading_1.Builder dialog_load;
	private LinearLayout layout_tadedongtai, layout_tadejingcai, layout_tadejingcai_gunqiu;
	private LinearLayout layout_noinfo_dongtai, layout_noinfo_jingcai, layout_noinfo_jingcai_gunqiu;
	private SwipeRecyclerView listview_dongtai, listview_jingcai, listview_jingcai_gunqiu;
	private Vector<DongTaiInfo_1> dongtaiVec_show;
	private Vector<JingCaiInfo> jingcaiInfoVec_show;
	private Vector<JingCaiInfo> jingcaiInfoVec_gunqiu_show;
	private DongTaiAdapter myAdapter_dongtai;
	private JingCaiAdapter myAdapter_jingcai;
	private JingCaiGunQiuAdapter myAdapter_jingcai_gunqiu;
	private Dialog_Loading_2.Builder dialog_load_2;
	private SwipeRefreshLayout mSwipeRefreshWidget_dongtai, mSwipeRefreshWidget_jingcai, mSwipeRefreshWidget_jingcai_gunqiu;
	private ZhuanJiaTuanInfo zhuanjiatuan;
	/**
	 * Starts at 1, so the first QueryYongHuDongTai call shows the loading dialog and loads only
	 * when no entries are present.
	 */
	private int flash_type_dongtai = 1;
	private boolean mIsRefreshing_dongtai = false;

	
	/**
	 * Rebuilds dongtaiVec_show from scratch, wrapping each DongTaiInfo with type "dongtai". For
	 * example, 3 entries plus a non-null zhuanjiatuan give 4 rows, with zhuanjiatuan first.
	 */
	private void initDongTaiVec(){
		dongtaiVec_show = new Vector<DongTaiInfo_1>();
		if(dongtaiInfoVec!=null&&dongtaiInfoVec.size()>0){
			for(int i=0;i<dongtaiInfoVec.size();i++){
				DongTaiInfo_1 model = new DongTaiInfo_1();
				model.type = "dongtai";
				model.dongtaiInfo = dongtaiInfoVec.get(i);
				dongtaiVec_show.add(model);
			}
			if(zhuanjiatuan!=null){
				DongTaiInfo_1 model = new DongTaiInfo_1();
				model.type = "zhuanjiatuan";
				model.zhuanjiatuan = zhuanjiatuan;
				// The zhuanjiatuan row is inserted at position 0 so it always heads the list, and
				// it is added only when there is at least one dongtai entry. With an empty list no
				// zhuanjiatuan row appears even if zhuanjiatuan is set.
				dongtaiVec_show.add(0,model);
			}
		}
	}
	
	private void GetUserInfoById(){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		// This request always asks for page 1 with per_page entries, so it is a first-page load
		// for the selected tab.
		VolleyClient.request(new GetUserInfoByIdRequest(token,user_id,more, 1, per_page,is_inplay,
				new Response.Listener<BaseResponse<UserInfo>>() {
			@Override
			public void onResponse(BaseResponse<UserInfo> response) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				// userInfo is replaced before setView_type and setView run, so both read the new
				// model.
				userInfo = response.model;
				setView_type();
				setView();
				layout_tadedongtai.setClickable(true);
				layout_tadejingcai.setClickable(true);
				layout_tadejingcai_gunqiu.setClickable(true);
				// index chooses which tab's fields this response fills. The other tabs' data and
				// views are left untouched, while setView_type and setView run for every tab.
				if (index == 1) {
					total_dongtai = response.model.total;
					zhuanjiatuan = response.model.zhuanjiatuan;
					dongtaiInfoVec = response.model.dongtaiInfoVec;
					if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
						mSwipeRefreshWidget_dongtai.setVisibility(View.VISIBLE);
						layout_noinfo_dongtai.setVisibility(View.GONE);
						initDongTaiVec();
						myAdapter_dongtai = new DongTaiAdapter();
						listview_dongtai.setAdapter(myAdapter_dongtai);
					}else{
						mSwipeRefreshWidget_dongtai.setVisibility(View.GONE);
						layout_noinfo_dongtai.setVisibility(View.VISIBLE);
					}
				}else if (index == 2) {
					total_jingcai = response.model.total;
					jingcaiInfoVec = response.model.jingcaiVec;
					if (jingcaiInfoVec != null && jingcaiInfoVec.size() > 0) {
						mSwipeRefreshWidget_jingcai.setVisibility(View.VISIBLE);
						layout_noinfo_jingcai.setVisibility(View.GONE);
						// The raw list is sorted with SortJingCaiVec before initData builds the
						// display list; the unsorted jingcaiInfoVec is kept as received.
						jingcaiInfoVec_show = initData(MarketUtils.SortJingCaiVec(jingcaiInfoVec));
						myAdapter_jingcai = new JingCaiAdapter();
						listview_jingcai.setAdapter(myAdapter_jingcai);
					}else{
						mSwipeRefreshWidget_jingcai.setVisibility(View.GONE);
						layout_noinfo_jingcai.setVisibility(View.VISIBLE);
					}
				}else if (index == 3) {
					total_jingcai_gunqiu = response.model.total;
					jingcaiInfoVec_gunqiu = response.model.jingcaiVec;
					if (jingcaiInfoVec_gunqiu != null && jingcaiInfoVec_gunqiu.size() > 0) {
						mSwipeRefreshWidget_jingcai_gunqiu.setVisibility(View.VISIBLE);
						layout_noinfo_jingcai_gunqiu.setVisibility(View.GONE);
						jingcaiInfoVec_gunqiu_show = initData_gunqiu(MarketUtils.SortJingCaiVec(jingcaiInfoVec_gunqiu));
						myAdapter_jingcai_gunqiu = new JingCaiGunQiuAdapter();
						listview_jingcai_gunqiu.setAdapter(myAdapter_jingcai_gunqiu);
					}else{
						mSwipeRefreshWidget_jingcai_gunqiu.setVisibility(View.GONE);
						layout_noinfo_jingcai_gunqiu.setVisibility(View.VISIBLE);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	/**
	 * userid is final because the response listener reads it. FollowRequest takes it as a String,
	 * while UnFollowRequest takes the int.
	 */
	private void FollowUser(final int userid){
		if(dialog_load_2!=null){
			dialog_load_2.create().show();
		}
		VolleyClient.request(new FollowRequest(this,token,String.valueOf(userid),
				new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();
				}
				Toast.makeText(Activity_YongHuZhuYe.this, "关注成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dszuqiu.followuser");
				intent.putExtra("user_id", userid);
				sendBroadcast(intent);
				// The local follow flag changes only after the server confirms. The broadcast
				// carries user_id so receivers can tell which user changed.
				userInfo.is_followed = 1;
				setView();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	private void UnFollowUser(final int userid){
		if(dialog_load_2!=null){
			dialog_load_2.create().show();
		}
		VolleyClient.request(new UnFollowRequest(token,userid,
				new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();
				}
				Toast.makeText(Activity_YongHuZhuYe.this, "取消关注", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dszuqiu.unfollowuser");
				intent.putExtra("user_id", userid);
				sendBroadcast(intent);
				// Mirrors FollowUser: the flag is cleared and the unfollow broadcast sent only on
				// success.
				userInfo.is_followed = 0;
				setView();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	
	private void QueryYongHuDongTai(){
		// Flash types 1 and 2 only load when nothing has been loaded yet
		if(flash_type_dongtai==1||flash_type_dongtai==2){
			// Only type 1 shows the loading dialog here; type 2 loads without it.
			if(dongtaiInfoVec==null||(dongtaiInfoVec!=null&&dongtaiInfoVec.size()<=0)){
				if(flash_type_dongtai==1&&dialog_load!=null){
					dialog_load.create().show();
				}
				VolleyClient.request(new YongHuDongTaiRequest(token,user_id,page_dongtai,per_page,
						new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
					@Override
					public void onResponse(BaseResponse<DongTaiInfo_1> response) {
						if(dialog_load!=null){
							dialog_load.DialogStop();
						}
						// Tab headers become clickable again on both outcomes of the request.
						layout_tadedongtai.setClickable(true);
						layout_tadejingcai.setClickable(true);
						layout_tadejingcai_gunqiu.setClickable(true);
						// The refreshing flag and the swipe spinner are reset on both success and
						// failure, so a failed request does not leave the spinner running.
						mIsRefreshing_dongtai = false;
						mSwipeRefreshWidget_dongtai.setRefreshing(false);
						zhuanjiatuan = response.model.zhuanjiatuan;
						total_dongtai = response.model.total;
						Vector<DongTaiInfo> dongtaiInfoVec_load = response.model.dongtaiInfoVec;
						// Types 1, 2 and 4 replace the whole list and attach a new adapter. Any
						// other type appends the page to the existing lists, which needs
						// dongtaiInfoVec, dongtaiVec_show and myAdapter_dongtai from an earlier
						// replacing load.
						if(flash_type_dongtai==1||flash_type_dongtai==2||flash_type_dongtai==4){
							dongtaiInfoVec = dongtaiInfoVec_load;
							if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
								mSwipeRefreshWidget_dongtai.setVisibility(View.VISIBLE);
								layout_noinfo_dongtai.setVisibility(View.GONE);
								initDongTaiVec();
								myAdapter_dongtai = new DongTaiAdapter();
								listview_dongtai.setAdapter(myAdapter_dongtai);
							}else{
								mSwipeRefreshWidget_dongtai.setVisibility(View.GONE);
								layout_noinfo_dongtai.setVisibility(View.VISIBLE);
							}
						}else{
							// Appended pages only add "dongtai" rows. The zhuanjiatuan row stays
							// where the first build put it, even though zhuanjiatuan was just
							// reassigned.
							for(int k=0;k<dongtaiInfoVec_load.size();k++){
								dongtaiInfoVec.add(dongtaiInfoVec_load.get(k));
								DongTaiInfo_1 model = new DongTaiInfo_1();
								model.type = "dongtai";
								model.dongtaiInfo = dongtaiInfoVec_load.get(k);
								dongtaiVec_show.add(model);
							}
							listview_dongtai.completeLoad();
		                 	// Once the loaded count reaches the server total, loading more is
		                 	// switched off. For example, with total 65 and per_page 30, pages of
		                 	// 30, 30 and 5 reach 65 on the third page.
		                 	if(dongtaiInfoVec.size()>=total_dongtai){
		                 		listview_dongtai.completeAllLoad("");
		                 	}
		                 	myAdapter_dongtai.notifyDataSetChanged();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if(dialog_load!=null){
							dialog_load.DialogStop();
						}
						layout_tadedongtai.setClickable(true);
						layout_tadejingcai.setClickable(true);
						layout_tadejingcai_gunqiu.setClickable(true);
						mIsRefreshing_dongtai = false;
						mSwipeRefreshWidget_dongtai.setRefreshing(false);
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
					}
				}));
			}
		}else{
			// Types other than 1 and 2 always send the request, whether or not entries are already
			// loaded.
			VolleyClient.request(new YongHuDongTaiRequest(token,user_id,page_dongtai,per_page,
					new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
				@Override
				public void onResponse(BaseResponse<DongTaiInfo_1> response) {
					if(dialog_load!=null){
						dialog_load.DialogStop();
					}
					layout_tadedongtai.setClickable(true);
					layout_tadejingcai.setClickable(true);
					layout_tadejingcai_gunqiu.setClickable(true);
					mIsRefreshing_dongtai = false;
					mSwipeRefreshWidget_dongtai.setRefreshing(false);
					zhuanjiatuan = response.model.zhuanjiatuan;
					total_dongtai = response.model.total;
					Vector<DongTaiInfo> dongtaiInfoVec_load = response.model.dongtaiInfoVec;
					if(flash_type_dongtai==1||flash_type_dongtai==2||flash_type_dongtai==4){
						dongtaiInfoVec = dongtaiInfoVec_load;
						if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
							mSwipeRefreshWidget_dongtai.setVisibility(View.VISIBLE);
							layout_noinfo_dongtai.setVisibility(View.GONE);
							initDongTaiVec();
							myAdapter_dongtai = new DongTaiAdapter();
							listview_dongtai.setAdapter(myAdapter_dongtai);
						}else{
							mSwipeRefreshWidget_dongtai.setVisibility(View.GONE);
							layout_noinfo_dongtai.setVisibility(View.VISIBLE);
						}
					}else{
						for(int k=0;k<dongtaiInfoVec_load.size();k++){
							dongtaiInfoVec.add(dongtaiInfoVec_load.get(k));
							DongTaiInfo_1 model = new DongTaiInfo_1();
							model.type = "dongtai";
							model.dongtaiInfo = dongtaiInfoVec_load.get(k);
							dongtaiVec_show.add(model);
						}
						listview_dongtai.completeLoad();
	                 	if(dongtaiInfoVec.size()>=total_dongtai){
	                 		listview_dongtai.completeAllLoad("");
	                 	}
	                 	myAdapter_dongtai.notifyDataSetChanged();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if(dialog_load!=null){
						dialog_load.DialogStop();
					}
					layout_tadedongtai.setClickable(true);
					layout_tadejingcai.setClickable(true);
					layout_tadejingcai_gunqiu.setClickable(true);
					mIsRefreshing_dongtai = false;
					mSwipeRefreshWidget_dongtai.setRefreshing(false);
					ResultError resultError = (ResultError) error;
					ResultPacket resultPacket = resultError.result;
					Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
				}
			}));
		}
	}


}

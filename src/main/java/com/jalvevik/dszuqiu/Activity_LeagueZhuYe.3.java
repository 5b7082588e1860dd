package com.jalvevik.dszuqiu;

import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.JingCaiByLeagueRequest;
import com.jalvevik.dszuqiu.net2.LeagueDongTaiRequest;
import com.jalvevik.dszuqiu.net2.LeagueInfoRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

public class Activity_LeagueZhuYe extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener{

	private LinearLayout                layout_top;
	private LinearLayout				layout_ouzhoubei_zixun;
	private LinearLayout				layout_zixun_msg;
	private LinearLayout				layout_saicheng_msg;
	private LinearLayout				layout_jingcai_msg;
	
	
	private SwipeRefreshLayout mSwipeRefreshWidget_dongtai;
	private SwipeRecyclerView listview_dongtai;
	private SwipeRefreshLayout mSwipeRefreshWidget_jingcai;
	private SwipeRecyclerView listview_jingcai;
	private SwipeRefreshLayout mSwipeRefreshWidget_race;
	private SwipeRecyclerView list_race;
	private JingCaiAdapter jingcaiAdapter;
	private DongTaiAdapter dongtaiAdapter;
	private ExpandableAdapter saichengAdapter;
	
	private Vector<DongTaiInfo> dongtaiInfoVec;
	private Vector<DiaryInfo> raceVec;
	
	private Dialog_Loading_1.Builder dialog_load;
	
	private String token;
	private int league_id;
	private int total_dongtai;
	private int total_saicheng;
	private int total_jingcai;
	private int is_zhuanti;			//是否是专题
	private int has_jifen;
	public int is_league_subscribed;	//是否订阅
	private int index = 1;
	
	/**
	 * Pages count from 1.
	 */
	private int page_dongtai = 1;
	private int per_page_dongtai = 20;
	private int flash_type_dongtai = 1;
	private boolean mIsRefreshing_dongtai = false;
	
	private int page_jingcai = 1;
	private int per_page_jingcai = 20;
	private int flash_type_jingcai = 1;
	/**
	 * Starts empty and is replaced by initData_jingcai after each load.
	 */
	private Vector<JingCaiInfo> jingcaiVec_show = new Vector<JingCaiInfo>();
	private Vector<JingCaiInfo> jingcaiVec; 
	private boolean mIsRefreshing_jingcai = false;

	/**
	 * Loads league flags and the first page of content, then picks which tab to show.
	 */
	private void QueryLeagueInfo(){
		if (dialog_load != null){
			dialog_load.create().show();
		}
		// Asks for page 1 using the dongtai page size, so a first page of dongtai arrives with the
		// league info.
		VolleyClient.request(new LeagueInfoRequest(token, league_id,1,per_page_dongtai,
				new Response.Listener<BaseResponse<LeaguesInfo>>(){

					@Override
					public void onResponse(
							BaseResponse<LeaguesInfo> response) {
						
						if (dialog_load != null){
							dialog_load.DialogStop();
						}
						
						is_zhuanti = response.model.is_zhuanti;
						has_jifen = response.model.has_jifen;
						is_league_subscribed = response.model.is_league_subscribed;
						
						setView_dingyue();
						layout_top.setVisibility(View.VISIBLE);
						// A value of 1 means the response carries the dongtai list and its total
						// (tab index 1). Otherwise it carries the race list (tab index 3), and
						// total is the race count.
						if (is_zhuanti == 1){
							//获取欧洲杯相关动态列表
							total_dongtai = response.model.total;
							index = 1;
							setView();
							layout_ouzhoubei_zixun.setVisibility(View.VISIBLE);
							dongtaiInfoVec = response.model.dongtaiInfoVec;
							if (dongtaiInfoVec == null || dongtaiInfoVec.size() <= 0){
								mSwipeRefreshWidget_dongtai.setVisibility(View.GONE);
								layout_zixun_msg.setVisibility(View.VISIBLE);
							}else{
								mSwipeRefreshWidget_dongtai.setVisibility(View.VISIBLE);
								layout_zixun_msg.setVisibility(View.GONE);
								
								//资讯动态
								dongtaiAdapter = new DongTaiAdapter();
								listview_dongtai.setAdapter(dongtaiAdapter);
							}
						}else{
							//获取欧洲杯相关赛程列表
							total_saicheng = response.model.total;
							index = 3;
							//通知界面更换
							setView();
							layout_ouzhoubei_zixun.setVisibility(View.GONE);
							raceVec = response.model.raceVec;
							if(raceVec.size()<=0){
								mSwipeRefreshWidget_race.setVisibility(View.GONE);
								layout_saicheng_msg.setVisibility(View.VISIBLE);
							}else{
								mSwipeRefreshWidget_race.setVisibility(View.VISIBLE);
								layout_saicheng_msg.setVisibility(View.GONE);
								
								//赛程列表
								initData_saicheng();
								saichengAdapter = new ExpandableAdapter();
								list_race.setAdapter(saichengAdapter);
							}
						}
					}
			
		},new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				
				if (dialog_load != null){
					dialog_load.DialogStop();
				}
				// Every error reaching this listener is handled as a ResultError, and its
				// description is mapped to a user message.
				ResultError error = (ResultError) volleyError;
				ResultPacket result = error.result;
				Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), Toast.LENGTH_SHORT).show();
			}
			
		}));
	}
	
	/**
	 * Fetches one page of league dongtai according to flash_type_dongtai and page_dongtai.
	 */
	private void QueryLeagueDongTai(){
		// A first load or refresh (type 1 or 2) is skipped when the list already holds items, for
		// example the first page delivered by QueryLeagueInfo. Type 4 always goes to the server
		// and replaces the list, and any other type appends a page.
		if ((flash_type_dongtai == 1 || flash_type_dongtai == 2)&&dongtaiInfoVec!=null&&dongtaiInfoVec.size()>0){
			return;
		}else{
			//首次加载或刷新时显示加载框
			if ((flash_type_dongtai == 1 || flash_type_dongtai == 2) && dialog_load != null){
				dialog_load.create().show();
			}
			VolleyClient.request(new LeagueDongTaiRequest(token,league_id,page_dongtai,per_page_dongtai, new Response.Listener<BaseResponse<Pair<Vector<DongTaiInfo>,Integer>>>() {

				@Override
				public void onResponse(
						BaseResponse<Pair<Vector<DongTaiInfo>, Integer>> response) {
					// The dialog and refresh state are cleared on both success and error, so the
					// spinner is not left running.
					if (dialog_load != null){
						dialog_load.DialogStop();
					}
					mIsRefreshing_dongtai = false;
					mSwipeRefreshWidget_dongtai.setRefreshing(false);
					
					total_dongtai = response.model.second;
					Vector<DongTaiInfo> dongtaiList = response.model.first;
					// Types 1, 2 and 4 replace the whole list and build a new adapter. Any other
					// type appends to the existing list and keeps the current adapter.
					if (flash_type_dongtai == 1 || flash_type_dongtai == 2 || flash_type_dongtai == 4){
						dongtaiInfoVec = dongtaiList;
						
						if (dongtaiInfoVec == null || dongtaiInfoVec.size() <= 0){
							mSwipeRefreshWidget_dongtai.setVisibility(View.GONE);
							layout_zixun_msg.setVisibility(View.VISIBLE);
						}else{
							mSwipeRefreshWidget_dongtai.setVisibility(View.VISIBLE);
							layout_zixun_msg.setVisibility(View.GONE);
							
							//资讯动态
							dongtaiAdapter = new DongTaiAdapter();
							listview_dongtai.setAdapter(dongtaiAdapter);
						}
					}else{
						// The append path needs dongtaiInfoVec and dongtaiAdapter to have been set
						// by an earlier replacing load.
						for (int i = 0;i < dongtaiList.size();i ++){
							dongtaiInfoVec.add(dongtaiList.get(i));
						}
						listview_dongtai.completeLoad();
						
						// Loading stops once the accumulated count reaches the server total. With
						// a total of 45 and 20 per page, pages of 20, 20 and 5 give 45, so the
						// third page ends it.
						if (dongtaiInfoVec.size() >= total_dongtai){
							listview_dongtai.completeAllLoad("");
						}
						
						dongtaiAdapter.notifyDataSetChanged();
					}
					
					
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError volleyError) {
					if (dialog_load != null){
						dialog_load.DialogStop();
					}
					mIsRefreshing_dongtai = false;
					mSwipeRefreshWidget_dongtai.setRefreshing(false);
					ResultError error = (ResultError) volleyError;
					ResultPacket result = error.result;
					Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), Toast.LENGTH_SHORT).show();
					
				}
			}));
		}
	}
	
	/**
	 * Fetches one page of league jingcai according to flash_type_jingcai and page_jingcai.
	 */
	private void QueryJingCaiByLeague(){
		if ((flash_type_jingcai == 1 || flash_type_jingcai == 2)&&jingcaiVec!=null&&jingcaiVec.size()>0){
			return;
		}else{
			//首次加载或刷新时显示加载框
			if ((flash_type_jingcai == 1 || flash_type_jingcai == 2) && dialog_load != null){
				dialog_load.create().show();
			}
			VolleyClient.request(new JingCaiByLeagueRequest(token,league_id,page_jingcai,per_page_jingcai, new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>,Integer>>>() {

				@Override
				public void onResponse(
						BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response) {
					if (dialog_load != null){
						dialog_load.DialogStop();
					}
					mIsRefreshing_jingcai = false;
					mSwipeRefreshWidget_jingcai.setRefreshing(false);
					
					total_jingcai = response.model.second;
					Vector<JingCaiInfo> jingcaiList = response.model.first;
					// Same rule as the dongtai list: types 1, 2 and 4 replace the list, and other
					// types append to it.
					if (flash_type_jingcai == 1 || flash_type_jingcai == 2 || flash_type_jingcai == 4){
						jingcaiVec = jingcaiList;
						
						if (jingcaiVec == null || jingcaiVec.size() <= 0){
							mSwipeRefreshWidget_jingcai.setVisibility(View.GONE);
							layout_jingcai_msg.setVisibility(View.VISIBLE);
						}else{
							mSwipeRefreshWidget_jingcai.setVisibility(View.VISIBLE);
							layout_jingcai_msg.setVisibility(View.GONE);
							jingcaiVec_show = initData_jingcai(jingcaiVec);
							//竞猜列表
							jingcaiAdapter = new JingCaiAdapter();
							listview_jingcai.setAdapter(jingcaiAdapter);
						}
					}else{
						for (int i = 0;i < jingcaiList.size();i ++){
							jingcaiVec.add(jingcaiList.get(i));
						}
						listview_jingcai.completeLoad();
						
						if (jingcaiVec.size() >= total_jingcai){
							listview_jingcai.completeAllLoad("");
						}
						// The display list is rebuilt from the whole accumulated list, not only
						// from the new page.
						jingcaiVec_show = initData_jingcai(jingcaiVec);
						jingcaiAdapter.notifyDataSetChanged();
					}
					
					
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError volleyError) {
					if (dialog_load != null){
						dialog_load.DialogStop();
					}
					mIsRefreshing_jingcai = false;
					mSwipeRefreshWidget_jingcai.setRefreshing(false);
					ResultError error = (ResultError) volleyError;
					ResultPacket result = error.result;
					Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), Toast.LENGTH_SHORT).show();
					
				}
			}));
		}
	}
}

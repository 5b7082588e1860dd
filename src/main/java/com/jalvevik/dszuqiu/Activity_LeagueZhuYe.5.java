package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.dbutils.DbDongTaiRead;
import com.jalvevik.dszuqiu.model.CuptreeInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JiFenBangInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.DeleteDongTaiRequest;
import com.jalvevik.dszuqiu.net2.DongTaiClosedRequest;
import com.jalvevik.dszuqiu.net2.DongTaiUnClosedRequest;
import com.jalvevik.dszuqiu.net2.LeagueJifenRequest;
import com.jalvevik.dszuqiu.net2.LeagueUnSubscribeRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;
import java.util.Vector;

public class Activity_LeagueZhuYe extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {
	private String token;
	private int index = 1;  //1:资讯  2: 竞猜  3:赛事  4: 积分
	private int league_id;
	
	private Vector<TeamInfo> jifenVec;
	private Dialog_Loading_1.Builder dialog_load;
	private Dialog_Loading_2.Builder dialog_load_2;
	private int has_jifen;
	private LinearLayout layout_jifen_noinfo;
	private ScrollView scrollview_jifen;
	private int is_multiview;
	private int round_num;
	private Vector<CuptreeInfo> cuptreeVec;
	private int has_jinqiu_data;
	private int has_jingshengqiu_data;
	
	//资讯
	private SwipeRecyclerView listview_dongtai;
	private DongTaiAdapter dongtaiAdapter;
	private Vector<DongTaiInfo> dongtaiInfoVec;
	private int page_dongtai = 1;
	private int total_dongtai;
	private int flash_type_dongtai = 1;  //刷新方式 1:自动下载 2：按钮刷新  3：滑动到最后自动加载  4：下拉刷新 
	private boolean mIsRefreshing_dongtai = false;
	private DbDongTaiRead dbDongTaiRead;
	private Vector<DongTaiInfo> dongtaiReadVec;
	
	//竞猜
	private SwipeRecyclerView listview_jingcai;
	private Vector<JingCaiInfo> jingcaiVec;
	private int page_jingcai = 1;
	private int total_jingcai;
	private int flash_type_jingcai = 1;  //刷新方式 1:自动下载 2：按钮刷新  3：滑动到最后自动加载  4：下拉刷新 
	private boolean mIsRefreshing_jingcai = false;
	
	//赛事
	private SwipeRecyclerView list_race;
	private Vector<DiaryInfo> raceVec;
	private Vector<DiaryInfo> raceVec_show;
	private int total_saicheng;
	private int page_saicheng = 1;
	private int flash_type_saicheng = 1;  //刷新方式 1:自动下载 2：按钮刷新  3：滑动到最后自动加载  4：下拉刷新 
	private boolean mIsRefreshing_race = false;
	
	//此联赛是否订阅
	public int is_league_subscribed;
	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public void TopRightButtonClick() {
		if(is_league_subscribed == 1) {
			LeagueUnSubscribe();
		} else {
			Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
			builder.setCannel(true);
			builder.setMessage("联赛订阅后将在热门赛事中显示");   
			builder.setNegativeButton("取消",   
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			builder.setPositiveButton("确定",   
					new android.content.DialogInterface.OnClickListener() {   
						@Override   
						public void onClick(DialogInterface dialog, int which) { 
							LeagueSubscribe();
							dialog.dismiss();
						}   
					});   
			builder.create().show();  
		}
	}
	
	private void DeleteDongTai(final int dongtai_id) {
		if(dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new DeleteDongTaiRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load != null) {
					dialog_load.DialogStop();
				}
				for(int i=0;i<dongtaiInfoVec.size();i++) {
					DongTaiInfo dongtai = dongtaiInfoVec.get(i);
					if(dongtai.id == dongtai_id) {
						dongtaiInfoVec.remove(dongtai);
						break;
					}
				}
				dongtaiAdapter.notifyDataSetChanged();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load != null) {
					dialog_load.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();	
			}
		}));
	}
	
	private void DongTai_Close_PingLun(final int dongtai_id) {
		if(dialog_load_2 != null) {
			dialog_load_2.create().show();
		}
		VolleyClient.request(new DongTaiClosedRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				Toast.makeText(Activity_LeagueZhuYe.this, "评论已关闭", Toast.LENGTH_SHORT).show();
				if(dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
					for(int i=0;i<dongtaiInfoVec.size();i++) {
						DongTaiInfo info = dongtaiInfoVec.get(i);
						if(info.id == dongtai_id) {
							info.is_closed = 1;
							break;
						}
					}
					dongtaiAdapter.notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	private void DongTai_UnClose_PingLun(final int dongtai_id) {
		if(dialog_load_2 != null) {
			dialog_load_2.create().show();
		}
		VolleyClient.request(new DongTaiUnClosedRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				Toast.makeText(Activity_LeagueZhuYe.this, "评论已打开", Toast.LENGTH_SHORT).show();
				if(dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
					for(int i=0;i<dongtaiInfoVec.size();i++) {
						DongTaiInfo info = dongtaiInfoVec.get(i);
						if(info.id == dongtai_id) {
							info.is_closed = 0;
							break;
						}
					}
					dongtaiAdapter.notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_ouzhoubei_zixun:
			index = 1;
			flash_type_dongtai = 2;
			setView();
			QueryLeagueDongTai();
			break;
		case R.id.layout_ouzhoubei_jingcai:
			index = 2;
			flash_type_jingcai = 2;
			setView();
			QueryJingCaiByLeague();
			break;
		case R.id.layout_ouzhoubei_saicheng:
			index = 3;
			flash_type_saicheng = 2;
			setView();
			QueryRaceByLeagueID();
			break;
		case R.id.layout_ouzhoubei_jifen:
			index = 4;
			setView();
			if(has_jifen == 0) {
				scrollview_jifen.setVisibility(View.GONE);
				layout_jifen_noinfo.setVisibility(View.VISIBLE);
			} else {
				scrollview_jifen.setVisibility(View.VISIBLE);
				layout_jifen_noinfo.setVisibility(View.GONE);
			    QueryLeagueJifen();
			}
			break;
		default:
			break;
		}
	}
	
	public class ExpandableAdapter extends SwipeRecyclerViewAdapter {
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		protected static final int TYPE_ITEM_3 = 12;
	
		private static final int TYPE_FOOTER  = 1;  //说明是带有Footer的  
		private static final int TYPE_NULL = -1;
		private Context context = Activity_LeagueZhuYe.this;
		@Override
		public int getItemViewType(int position) {
			int type = TYPE_ITEM_1; 
			if (!isFullScreen && position + 1 == getItemCount()) { //最后一个item设置为footerView   
				type = TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {  // 最后一个item设置为footerView
				type = TYPE_FOOTER;  
			} else { 
				DiaryInfo info = raceVec_show.get(position);
				if (info.status.equals("全")) {  //已经结束
					type = TYPE_ITEM_1; 
				} else if (info.status.equals("未")) { //还未开始
					type = TYPE_ITEM_2; 
				} else {
					type = TYPE_ITEM_3;
				}
			}
			return type;
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder;
			if(viewType == TYPE_FOOTER) {
				View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(params); 
				this.footerHolder = new FooterViewHolder(convertView);
				holder = this.footerHolder;
			} else if(viewType == TYPE_NULL) {
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} else if(viewType == TYPE_ITEM_1) {
				View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_yjjs_new_1, null);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(params); 
				holder =  new ItemViewHolder_yjjs(convertView);
			} else if(viewType == TYPE_ITEM_2) {
				View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_jjks_new_1, null);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(params); 
				holder =  new ItemViewHolder_jjks(convertView);
			} else {
				View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_race_zzjx_new_1, null);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(params); 
				holder =  new ItemViewHolder_zzjx(convertView);
			}
			return holder;
		}

		@Override
		public int GetItemCount() {
			return raceVec_show.size();
		}
	}
	
	private void LeagueUnSubscribe() {
		if(dialog_load_2 != null) {
			dialog_load_2.create().show();
		}
		VolleyClient.request(new LeagueUnSubscribeRequest(token, league_id, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				is_league_subscribed = 0;
				setView_dingyue();
				Toast.makeText(Activity_LeagueZhuYe.this, "取消订阅", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dszuqiu.dingyue_league");
				sendBroadcast(intent);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();	
			}
		}));
	}
	
	private void QueryLeagueJifen() {
		if(jifenVec == null || jifenVec.size() <= 0) {
			if(dialog_load != null) {
				dialog_load.create().show();
			}
			VolleyClient.request(new LeagueJifenRequest(token, league_id, new Response.Listener<BaseResponse<JiFenBangInfo>>() {
				@Override
				public void onResponse(BaseResponse<JiFenBangInfo> response) {
					if(dialog_load != null) {
						dialog_load.DialogStop();
					}
					is_multiview = response.model.is_multiview;
					jifenVec = response.model.teamInfoVec;
					round_num = response.model.round_num;
					cuptreeVec = response.model.cuptreeVec;
					has_jinqiu_data = response.model.has_jinqiu_data;
					has_jingshengqiu_data = response.model.has_jingshengqiu_data;
					initData_jifen();
					initData_jifen_taotaisai();
					setView_jifen();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if(dialog_load != null) {
						dialog_load.DialogStop();
					}
					ResultError resultError = (ResultError) error;
					ResultPacket resultPacket = resultError.result;
					Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();	
				}
			}));
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOk = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			isOk = true;
		} else {
			isOk = super.onKeyDown(keyCode, event);
		}
		return isOk;
	}
	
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
	
	@Override
	public void onRefresh() {
		if(index == 1) {
			mIsRefreshing_dongtai = true;
			page_dongtai = 1;
			flash_type_dongtai = 4;
			QueryLeagueDongTai();
		} else if(index == 2) {
			mIsRefreshing_jingcai = true;
			page_jingcai = 1;
			flash_type_jingcai = 4;
			QueryJingCaiByLeague();
		} else if(index == 3) {
			mIsRefreshing_race = true;
			page_saicheng = 1;
			flash_type_saicheng = 4;
			QueryRaceByLeagueID();
		}
	}

	@Override
	public void onUpLoad() {
		if(index == 1) {
			if(dongtaiInfoVec.size() >= total_dongtai) {
				listview_dongtai.completeAllLoad("");
			} else {
				page_dongtai = page_dongtai + 1;
				flash_type_dongtai = 3;
				QueryLeagueDongTai();
			}
		} else if(index == 2) {
			if(jingcaiVec.size() >= total_jingcai) {
				listview_jingcai.completeAllLoad("");
			} else {
				page_jingcai = page_jingcai + 1;
				flash_type_jingcai = 3;
				QueryJingCaiByLeague();
			}
		} else if(index == 3) {
			if(raceVec.size() >= total_saicheng) {
				list_race.completeAllLoad("");
			} else {
				page_saicheng = page_saicheng + 1;
				flash_type_saicheng = 3;
				QueryRaceByLeagueID();
			}
		}
	}
	
	public class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, final Intent intent) {
			String action = intent.getAction();
			if(action.equals("com.jalvevik.dszuqiu.dongtai_shanchu_2")) {
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
				builder.setCannel(true);
				builder.setMessage("确定删除此动态？");   
				builder.setPositiveButton("确定",   
						new android.content.DialogInterface.OnClickListener() {   
							@Override   
							public void onClick(DialogInterface dialog, int which) { 
								int dongtai_id = intent.getIntExtra("dongtai_id", 0);
								DeleteDongTai(dongtai_id);
								dialog.dismiss();
							}   
						});   
				builder.setNegativeButton("取消",   
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();  
			} else if(action.equals("com.jalvevik.dszuqiu.dongtai_close_pinglun")) {
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				DongTai_Close_PingLun(dongtai_id);
			} else if(action.equals("com.jalvevik.dszuqiu.dongtai_unclose_pinglun")) {
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				DongTai_UnClose_PingLun(dongtai_id);
			} else if(action.equals("com.jalvevik.dszuqiu.dongtairead")) {
				dongtaiReadVec = dbDongTaiRead.selectContacts();
				if(dongtaiAdapter != null) {
					dongtaiAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}

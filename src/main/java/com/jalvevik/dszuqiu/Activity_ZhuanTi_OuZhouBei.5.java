package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XExpandableListView;
import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CuptreeInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net.Request_BuyCoin;
import com.jalvevik.dszuqiu.net.Request_BuyJingCai;
import com.jalvevik.dszuqiu.net.Request_Fav;
import com.jalvevik.dszuqiu.net.Request_Follow;
import com.jalvevik.dszuqiu.net.Request_GetUserInfoById;
import com.jalvevik.dszuqiu.net.Request_LeagueJifen;
import com.jalvevik.dszuqiu.net.Request_Race;
import com.jalvevik.dszuqiu.net.Request_UnFav;
import com.jalvevik.dszuqiu.net.Request_UnFollow;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.socialize.controller.UMSocialService;
import java.util.HashMap;
import java.util.Vector;

/**
 * 欧洲杯专题
 */
public class Activity_ZhuanTi_OuZhouBei extends Activity implements
		XListView.IXListViewListener, View.OnClickListener,
		XExpandableListView.IXExpandableListViewListener {
	// 定义Dialog
	private Dialog_Loading.Builder dialog_load;

	private Vector<DongTaiInfo> dongtaiInfoVec; // 用户动态列表vec
	
	private int index = 1;
	private String token;
	private int user_id;
	private int is_follow = 0;
	private boolean is_login = false;
	/**
	 * This value is sent as the league id in both the race request and the standings request.
	 */
	private int league_id = 1681;

	private Vector<DiaryInfo> raceVec; // 赛程和赛果列表vec
	private Vector<JingCaiInfo> jingcaiVec; // 竟猜列表vec
	private Vector<TeamInfo> jifenVec; // 积分列表vec
	private UserInfo userInfo;

	private HashMap<Integer, View> scheduleHashMap = new HashMap<Integer, View>();
	
	private Vector<CuptreeInfo> cuptreeVec;
	private int round_num;
	private int has_jinqiu_data; // 是否有进球数据
	private int has_jingshengqiu_data; // 是否有净胜球数据

	private double chongzhi_qiubi;
	private double shouru_qiubi;
	private double buyMoney;
	private String trx_id;

	/**
	 * 友盟分享
	 */
	private UMSocialService mController;

	// 用户动态请求参数
	private int page_dongtai = 1;
	private int flash_type_dongtai = 1;

	// 竞猜请求参数
	private int page_jingcai = 1;
	private int flash_type_jingcai = 1;

	// 赛程赛果请求参数
	private int page_saicheng = 1;
	/**
	 * Thirty schedule rows are requested per page.
	 */
	private int per_page_saicheng = 30;
	private int flash_type_saicheng = 1;
	private int total_saicheng;

	/**
	 * 获取某联赛的赛程赛果
	 */
	private void QueryRaceByLeagueID() {
		// flash_type_saicheng is 1 on first load, 2 after pull-to-refresh and 3 after load-more.
		// Only the first load shows the loading dialog, and it is skipped when raceVec already
		// holds rows, so reopening the tab reuses the schedule already fetched.
		if (flash_type_saicheng == 1) {
			if (raceVec == null || raceVec.size() <= 0) {
				// The loading dialog is shown only when dialog_load has been built.
				if (dialog_load != null)
					dialog_load.create().show();
				// 打开一个线程，进行耗时任务
				new Thread(new Runnable() {
					@Override
					public void run() {
						ResultPacket bizPacket = new ResultPacket();
						Request_Race bizWorker = new Request_Race(
								Activity_ZhuanTi_OuZhouBei.this, token,
								league_id, 0, page_saicheng,
								per_page_saicheng);
						bizPacket = bizWorker.DealProcess();
						if (!bizPacket.getIsError()) {
							// interrupt() only sets this worker thread's interrupt flag; the
							// message below is still built and sent.
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 300;
							message.obj = bizWorker.raceVec;
							// total_saicheng is written on the worker thread before sendMessage,
							// so the handler for message 300 reads the new total along with the
							// page of races in message.obj.
							total_saicheng = bizWorker.total;
							handler.sendMessage(message);
						} else {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							message.obj = bizPacket.getDescription(); // 反馈数据
							handler.sendMessage(message);
						}
					}
				}).start();
			}
		} else {
			// 打开一个线程，进行耗时任务
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket bizPacket = new ResultPacket();
					Request_Race bizWorker = new Request_Race(
							Activity_ZhuanTi_OuZhouBei.this, token, league_id,
							0, page_saicheng, per_page_saicheng);
					bizPacket = bizWorker.DealProcess();
					if (!bizPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 300;
						message.obj = bizWorker.raceVec;
						total_saicheng = bizWorker.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = bizPacket.getDescription(); // 反馈数据
						handler.sendMessage(message);
					}
				}
			}).start();
		}

	}

	/**
	 * 收藏赛程赛果
	 * 
	 * @param raceid
	 */
	private void Fav(final int raceid) {
		// 打开一个线程，进行耗时任务
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket bizPacket = new ResultPacket();
				Request_Fav bizWorker = new Request_Fav(
						Activity_ZhuanTi_OuZhouBei.this, token, raceid);
				bizPacket = bizWorker.DealProcess();
				if (!bizPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 500;
					// raceid travels in obj so the handler can find the matching race; 500 means
					// added and 501 means removed.
					message.obj = raceid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					// A failed favourite or unfavourite sends 502 with no obj and no server
					// description, unlike the 999 path.
					message.what = 502;
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * 取消收藏赛程赛果
	 * 
	 * @param raceid
	 */
	private void UnFav(final int raceid) {
		// 打开一个线程，进行耗时任务
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket bizPacket = new ResultPacket();
				Request_UnFav bizWorker = new Request_UnFav(
						Activity_ZhuanTi_OuZhouBei.this, token, raceid);
				bizPacket = bizWorker.DealProcess();
				if (!bizPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 501;
					message.obj = raceid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 502;
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * 购买竞猜
	 * 
	 * @param model
	 */
	private void BuyJingCai(final JingCaiInfo model) {
		if (dialog_load != null)
			dialog_load.create().show();
		// 打开一个线程，进行耗时任务
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket bizPacket = new ResultPacket();
				Request_BuyJingCai bizWorker = new Request_BuyJingCai(
						Activity_ZhuanTi_OuZhouBei.this, token, model.id);
				bizPacket = bizWorker.DealProcess();
				if (!bizPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 600;
					message.obj = model;
					// The two balances are stored in fields before message 600 is sent, and its
					// obj is the purchased JingCaiInfo.
					chongzhi_qiubi = bizWorker.chongzhi_qiubi;
					shouru_qiubi = bizWorker.shouru_qiubi;
					handler.sendMessage(message);
				} else if (bizPacket.getResultCode().equals("100")) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 601;
					message.obj = bizPacket.getDescription(); // 反馈数据
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = bizPacket.getDescription(); // 反馈数据
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * 购买球币
	 * 
	 * @param coinCount
	 */
	private void BuyCoin(final int coinCount) {
		if (dialog_load != null)
			dialog_load.create().show();
		// 打开一个线程，进行耗时任务
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket bizPacket = new ResultPacket();
				Request_BuyCoin bizWorker = new Request_BuyCoin(
						Activity_ZhuanTi_OuZhouBei.this, token, coinCount);
				bizPacket = bizWorker.DealProcess();
				if (!bizPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 700;
					// Message 700 carries no obj; the handler has to read buyMoney and trx_id, so
					// both are set before sendMessage.
					buyMoney = bizWorker.money;
					trx_id = bizWorker.trx_id;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = bizPacket.getDescription(); // 反馈数据
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * 关注用户
	 * 
	 * @param userid
	 */
	private void FollowUser(final int userid) {
		if (dialog_load != null)
			dialog_load.create().show();
		// 打开一个线程，进行耗时任务
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket bizPacket = new ResultPacket();
				Request_Follow bizWorker = new Request_Follow(
						Activity_ZhuanTi_OuZhouBei.this, token,
						String.valueOf(userid));
				bizPacket = bizWorker.DealProcess();
				if (!bizPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 800;
					// userid travels in obj for 800 (followed) and for 801 (unfollowed).
					message.obj = userid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = bizPacket.getDescription(); // 反馈数据
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * 取消关注用户
	 * 
	 * @param userid
	 */
	private void UnFollowUser(final int userid) {
		if (dialog_load != null)
			dialog_load.create().show();
		// 打开一个线程，进行耗时任务
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket bizPacket = new ResultPacket();
				Request_UnFollow bizWorker = new Request_UnFollow(
						Activity_ZhuanTi_OuZhouBei.this, token, userid);
				bizPacket = bizWorker.DealProcess();
				if (!bizPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 801;
					message.obj = userid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = bizPacket.getDescription(); // 反馈数据
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * 获取用户信息
	 */
	private void GetUserInfoById() {
		// 打开一个线程，进行耗时任务
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket bizPacket = new ResultPacket();
				Request_GetUserInfoById bizWorker = new Request_GetUserInfoById(
						Activity_ZhuanTi_OuZhouBei.this, token, user_id);
				bizPacket = bizWorker.DealProcess();
				if (!bizPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 900;
					message.obj = bizWorker.userInfo;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = bizPacket.getDescription(); // 反馈数据
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * 获取积分
	 */
	private void QueryLeagueJifen() {
		// Standings are fetched only while jifenVec is empty, and nothing here clears it, so later
		// taps on the tab keep the first result.
		if (jifenVec == null || jifenVec.size() <= 0) {
			if (dialog_load != null)
				dialog_load.create().show();
			// 打开一个线程，进行耗时任务
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket bizPacket = new ResultPacket();
					Request_LeagueJifen bizWorker = new Request_LeagueJifen(
							Activity_ZhuanTi_OuZhouBei.this, token, league_id);
					bizPacket = bizWorker.DealProcess();
					if (!bizPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						// Message 1000 has no obj; the standings, cup tree, round count and
						// goal-data flags are all stored in fields before the send.
						message.what = 1000;
						jifenVec = bizWorker.teamInfoVec;
						round_num = bizWorker.round_num;
						cuptreeVec = bizWorker.cuptreeVec;
						has_jinqiu_data = bizWorker.has_jinqiu_data;
						has_jingshengqiu_data = bizWorker.has_jingshengqiu_data;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = bizPacket.getDescription(); // 反馈数据
						handler.sendMessage(message);
					}
				}
			}).start();
		}

	}

	// 重写接口中的onRefresh方法
	@Override
	public void onRefresh() {
		// Index 1 is the dynamics tab and 2 the quiz tab. Tabs 3 and 4 are not handled here: the
		// schedule uses the expandable-list callbacks, and the standings have no refresh path.
		if (index == 1) {
			page_dongtai = 1;
			flash_type_dongtai = 2;
			// The vector is replaced with an empty one and the page reset to 1, so refresh reloads
			// from the first page. Load-more keeps the vector and only advances the page.
			dongtaiInfoVec = new Vector<DongTaiInfo>();
			QueryYongHuDongTai();
		} else if (index == 2) {
			page_jingcai = 1;
			flash_type_jingcai = 2;
			jingcaiVec = new Vector<JingCaiInfo>();
			QueryJingCaiByLeague();
		}
	}

	// 重写接口中的onLoadMore方法
	@Override
	public void onLoadMore() {
		if (index == 1) {
			page_dongtai++;
			flash_type_dongtai = 3;
			QueryYongHuDongTai();
		} else if (index == 2) {
			page_jingcai++;
			flash_type_jingcai = 3;
			QueryJingCaiByLeague();
		}
	}

	@Override
	public void onExpandableRefresh() {
		// The view cache is dropped along with raceVec, so a refresh rebuilds the schedule from an
		// empty state.
		scheduleHashMap = new HashMap<Integer, View>();
		page_saicheng = 1;
		flash_type_saicheng = 2;
		raceVec = new Vector<DiaryInfo>();
		QueryRaceByLeagueID();
	}

	@Override
	public void onExpandableLoadMore() {
		page_saicheng++;
		flash_type_saicheng = 3;
		QueryRaceByLeagueID();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;
		case R.id.layout_top_right: {
			// 进行分享
			String share_url = "http://www.sports-site.example/zhuanti/euro2016";
			String title = "2016法国欧洲杯";
			String content = "2016法国欧洲杯比分直播、比赛日程、积分榜、预测分析、专家社区";
			MarketUtils.openShare_ouzhoubei(this, Activity_ZhuanTi_OuZhouBei.this,
					mController, title, content, share_url);
		}
			break;
		case R.id.layout_ouzhoubei_zixun: {
			index = 1;
			setView();
			QueryYongHuDongTai();
		}
			break;
		case R.id.layout_ouzhoubei_saicheng: {
			index = 3;
			setView();
			QueryRaceByLeagueID();
		}
			break;
		case R.id.layout_ouzhoubei_jingcai: {
			index = 2;
			setView();
			QueryJingCaiByLeague();
		}
			break;
		case R.id.layout_ouzhoubei_jifen: {
			index = 4;
			setView();
			QueryLeagueJifen();
		}
			break;
		case R.id.img_guanzhu:
			// A null or empty token means no login. is_login records that the login screen was
			// opened from here.
			if (token == null || token.equals("")) {
				is_login = true;
				Intent intent = new Intent();
				intent.setClass(Activity_ZhuanTi_OuZhouBei.this,
						Activity_Login.class);
				intent.putExtra("from", "Activity_ZhuanTi_OuZhouBei");
				startActivity(intent);
			} else {
				// is_follow == 1 means the user is already followed, so the button toggles to
				// unfollow.
				if (is_follow == 1) {
					UnFollowUser(user_id);
				} else {
					FollowUser(user_id);
				}
			}
			break;
		default:
			break;
		}
	}

	// 动态沉浸
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// Only the translucent-status bit is set or cleared; the other window flags are left
			// as they are.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * 动态列表Adapter
	 */
	public class DongTaiAdapter extends BaseAdapter {

		/**
		 * TYPE_2 marks quiz posts (is_quiz == 1), and TYPE_1 is used for every other post.
		 */
		private final int TYPE_1 = 1;
		private final int TYPE_2 = 2;
		@Override
		public int getItemViewType(int position) {
			DongTaiInfo model = dongtaiInfoVec.get(position);
			if (model.is_quiz == 1) {
				return TYPE_2;
			}
			return TYPE_1;
		}

		@Override
		public int getViewTypeCount() {
			// Android requires getItemViewType to return a value from 0 to count - 1. Returning 3
			// covers types 1 and 2, and type 0 is never produced.
			return 3;
		}
		public class myHolder {
			public ImageView img_is_top; // 是否置顶
			public ImageView img_operation; // 操作button
			public ImageView img_uservip; // 用户V图标
			public ImageView img_toutiao; // 是否头条
			public TextView tv_bangdan; // 榜单
			public TextView tv_title; // 动态标题
			public TextView tv_username; // 用户昵称
			public TextView tv_time; // 时间
			public TextView tv_content; // 文本内容
			public LinearLayout layout_tupian; // 图片LinearLayout
			public TextView tv_commont_cnt; // 回复数
			public View view_line; // 分割线

		}

		public class myHolder_zt {
			public TextView tv_title; // 动态标题
			public TextView tv_content; // 文本内容
			public ImageView img_pic; // 图片
			public TextView tv_commont_cnt; // 回复数
			public ImageView img_operation; // 操作button

		}

		private myHolder holder = new myHolder();
		private myHolder_zt holder_zt = new myHolder_zt();
		private LayoutInflater _mInflater;

		public DongTaiAdapter() {
			_mInflater = LayoutInflater
					.from(Activity_ZhuanTi_OuZhouBei.this);
			context = Activity_ZhuanTi_OuZhouBei.this;
		}

		private Context context;

		@Override
		public int getCount() {
			return dongtaiInfoVec.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position itself, not the DongTaiInfo at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}


}

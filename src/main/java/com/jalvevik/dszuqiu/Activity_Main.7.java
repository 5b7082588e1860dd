package com.jalvevik.dszuqiu;
import android.os.Message;
import android.util.Base64;
import android.view.View;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.net.Request_BuyCoin;
import com.jalvevik.dszuqiu.net.Request_Country;
import com.jalvevik.dszuqiu.net.Request_Diary;
import com.jalvevik.dszuqiu.net.Request_League;
import com.jalvevik.dszuqiu.net.Request_LoginOut;
import com.jalvevik.dszuqiu.net.Request_QiaoDao;
import com.jalvevik.dszuqiu.net.Request_Score;
import com.jalvevik.dszuqiu.net.Request_UploadHead;
import com.jalvevik.dszuqiu.net.Request_UserInfo;
import java.util.Vector;

/**
 * Main screen. Each query runs on its own worker thread and reports back only through handler
 * messages: 999 always carries the error description in obj, and every other what code identifies
 * which request succeeded.
 */
public class Activity_Main extends Activity_Base implements View.OnClickListener,
		XListView.IXListViewListener {
	/** 当前用户的user_token **/
	private String token;

	private Dialog_Loading.Builder dialog_load;

	private long mt_zzjx = 0;

	private XListView list_diary_jjks, list_diary_yjjs;
	private String trx_id;
	private JiJiangKaiShiAdapter adapter_jjks;
	private YiJingJieShuAdapter adapter_yjjs;
	/** 保存 即将开始的推荐列表信息* */
	private Vector<DiaryInfo> diaryInfoVec;
	private Vector<DiaryInfo> diaryInfoVec_end;

	private int total_jjks; //即将开始的推荐总数量
	private int total_yjjs; //已经结束的推荐总数量
	private int total_schedule; //按日期查询的推荐总数量

	/** 保存 比分数据* */
	private Vector<ScoreInfo> scoreInfoVec;
	/** 购买金币需支付的金额 **/
	private double buyMoney;
	/** 待上传的头像数据 **/
	private byte[] headphoto;
	/** 排序方式 1 原始顺序 2 经 initDiaryInfos 整理后的顺序 **/
	private int sorttype = 1;
	/** 每页显示几条数据 **/
	private int per_page = 20;

	/**
	 * Values 1 and 2 behave the same here. Set another value to force a reload on the next
	 * QueryDiary.
	 */
	private int flashtype_jjks = 1;// 即将开始列表的刷新方式 为 1 或 2 时有缓存数据则直接显示 其他值重新请求
	private int flashtype_yjjs = 1;// 已经结束列表的刷新方式 为 1 或 2 时有缓存数据则直接显示 其他值重新请求

	/**
	 * With flashtype_jjks 1 or 2 and a non-empty cache, no request is made and page is ignored.
	 * Any other value always re-queries, without showing the loading dialog.
	 */
	private void QueryDiary(final int page) {
		if (flashtype_jjks == 1 || flashtype_jjks == 2) {
			if (diaryInfoVec == null || diaryInfoVec.size() <= 0) {
				if (dialog_load != null) {
					dialog_load.create().show();
				}
				new Thread(new Runnable() {

					@Override
					public void run() {
						ResultPacket result = new ResultPacket();
						Request_Diary diary = new Request_Diary(
								Activity_Main.this, token, "", "", page,
								per_page);
						result = diary.DealProcess();
						if (!result.getIsError()) {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 301;
							msg.obj = diary.diaryInfoVec;
							// The total is written before sendMessage, so the handler already sees
							// the new count when it handles 301. The same order matters for 302,
							// 500 and 1100.
							total_jjks = diary.total;
							handler.sendMessage(msg);
						} else {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 999;
							msg.obj = result.getDescription();
							handler.sendMessage(msg);
						}
					}
				}).start();
			} else {
				// Cache path: the list is rebuilt from diaryInfoVec. If sorttype is neither 1 nor
				// 2, the adapter already on the list is kept.
				GroupSort(list_diary_jjks);
				if (sorttype == 1) {
					adapter_jjks = new JiJiangKaiShiAdapter(diaryInfoVec);
					list_diary_jjks.setAdapter(adapter_jjks);
				} else if (sorttype == 2) {
					adapter_jjks = new JiJiangKaiShiAdapter(initDiaryInfos(diaryInfoVec));
					list_diary_jjks.setAdapter(adapter_jjks);
				}
			}
		} else {
			new Thread(new Runnable() {

				@Override
				public void run() {
					ResultPacket result = new ResultPacket();
					Request_Diary diary = new Request_Diary(
							Activity_Main.this, token, "", "", page, per_page);
					result = diary.DealProcess();
					if (!result.getIsError()) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 301;
						msg.obj = diary.diaryInfoVec;
						total_jjks = diary.total;
						handler.sendMessage(msg);
					} else {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 999;
						msg.obj = result.getDescription();
						handler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	/**
	 * Same rules as QueryDiary, but for the finished list. The "1" argument selects it, and
	 * results arrive as 302 with the total in total_yjjs.
	 */
	private void QueryDiary_End(final int page) {
		if (flashtype_yjjs == 1 || flashtype_yjjs == 2) {
			if (diaryInfoVec_end == null || diaryInfoVec_end.size() <= 0) {
				if (dialog_load != null) {
					dialog_load.create().show();
				}
				new Thread(new Runnable() {

					@Override
					public void run() {
						ResultPacket result = new ResultPacket();
						Request_Diary diary = new Request_Diary(
								Activity_Main.this, token, "1", "", page,
								per_page);
						result = diary.DealProcess();
						if (!result.getIsError()) {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 302;
							msg.obj = diary.diaryInfoVec;
							total_yjjs = diary.total;
							handler.sendMessage(msg);
						} else {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 999;
							msg.obj = result.getDescription();
							handler.sendMessage(msg);
						}
					}
				}).start();
			} else {
				GroupSort(list_diary_yjjs);
				if (sorttype == 1) {
					adapter_yjjs = new YiJingJieShuAdapter(diaryInfoVec_end);
					list_diary_yjjs.setAdapter(adapter_yjjs);
				} else if (sorttype == 2) {
					adapter_yjjs = new YiJingJieShuAdapter(initDiaryInfos(diaryInfoVec_end));
					list_diary_yjjs.setAdapter(adapter_yjjs);
				}
			}
		} else {
			new Thread(new Runnable() {

				@Override
				public void run() {
					ResultPacket result = new ResultPacket();
					Request_Diary diary = new Request_Diary(
							Activity_Main.this, token, "1", "", page, per_page);
					result = diary.DealProcess();
					if (!result.getIsError()) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 302;
						msg.obj = diary.diaryInfoVec;
						total_yjjs = diary.total;
						handler.sendMessage(msg);
					} else {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 999;
						msg.obj = result.getDescription();
						handler.sendMessage(msg);
					}
				}
			}).start();
		}

	}

	/**
	 * Query by date. It always hits the network, with no cache check, and replies with 500.
	 */
	private void QueryDiary_day(final String day, final int page) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_Diary diary = new Request_Diary(Activity_Main.this,
						token, "", day, page, per_page);
				result = diary.DealProcess();
				if (!result.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 500;
					msg.obj = diary.diaryInfoVec;
					total_schedule = diary.total;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = result.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	private void QueryLeague(final int important, final int continent_id, final int country_id, final String ctag) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_League league = new Request_League(Activity_Main.this, token,
						important, continent_id, country_id, ctag);
				result = league.DealProcess();
				if (!result.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 400;
					msg.obj = league.leaguesVec;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = result.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void QueryCountry(final int continentId) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_Country country = new Request_Country(Activity_Main.this,
						token, continentId);
				result = country.DealProcess();
				if (!result.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 800;
					msg.obj = country.countryVec;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = result.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Silent background poll: it shows no dialog, and a failure sends no message at all.
	 */
	private void AutoRefresh() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_Score score = new Request_Score(Activity_Main.this,
						mt_zzjx, token);
				result = score.DealProcess();
				if (!result.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 101;
					msg.obj = score.scoreInfoVec;
					// mt_zzjx only advances when scores came back, so an empty poll repeats the
					// same mark next time. It starts at 0.
					if (score.scoreInfoVec.size() > 0) {
						mt_zzjx = score.newmt;
					}
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Message 600 is sent whether or not the logout request succeeded.
	 */
	private void UserLoginOut() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_LoginOut out = new Request_LoginOut(Activity_Main.this,
						token);
				result = out.DealProcess();
				Thread.currentThread().interrupt();
				Message msg = new Message();
				msg.what = 600;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * headphoto must be set before this is called. Base64.DEFAULT wraps lines, so the encoded
	 * string contains newlines.
	 */
	private void UpLoadHead() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_UploadHead up = new Request_UploadHead(Activity_Main.this,
						token, Base64.encodeToString(headphoto, Base64.DEFAULT));
				result = up.DealProcess();
				if (!result.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 700;
					msg.obj = up.newPhoto;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = result.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void UserQiaoDao() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_QiaoDao qiao = new Request_QiaoDao(Activity_Main.this, token);
				result = qiao.DealProcess();
				if (!result.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 900;
					msg.obj = qiao.coin;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = result.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * 申请购买金币 取得需支付的金额和交易号
	 */
	private void BuyCoin(final int coin) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_BuyCoin pay = new Request_BuyCoin(Activity_Main.this, token,
						coin);
				result = pay.DealProcess();
				if (!result.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1100;
					buyMoney = pay.money;
					trx_id = pay.trx_id;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = result.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	// 获取用户信息
	private void GetUserInfo() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_UserInfo userinfo = new Request_UserInfo(Activity_Main.this,
						token);
				result = userinfo.DealProcess();
				if (!result.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1200;
					msg.obj = userinfo.userInfo;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}
}

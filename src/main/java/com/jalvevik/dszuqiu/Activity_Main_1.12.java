package com.jalvevik.dszuqiu;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.model.UserInfo_PaiHang;
import com.jalvevik.dszuqiu.net.Request_BuyCoin;
import com.jalvevik.dszuqiu.net.Request_Country;
import com.jalvevik.dszuqiu.net.Request_Diary_New;
import com.jalvevik.dszuqiu.net.Request_League;
import com.jalvevik.dszuqiu.net.Request_MyFav;
import com.jalvevik.dszuqiu.net.Request_Paihang_caifu;
import com.jalvevik.dszuqiu.net.Request_Paihang_mingdeng;
import com.jalvevik.dszuqiu.net.Request_Paihang_zhuanjia;
import com.jalvevik.dszuqiu.net.Request_QiaoDao;
import com.jalvevik.dszuqiu.net.Request_RevokeToken;
import com.jalvevik.dszuqiu.net.Request_Score_New;
import com.jalvevik.dszuqiu.net.Request_UploadHead;
import com.jalvevik.dszuqiu.net.Request_UserInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import java.util.Vector;

// Background network calls that load favourites, schedule, league and country lists,
// user data, head upload, check-in and the ranking lists, then post results to the handler.
public class Activity_Main_1 extends FragmentActivity implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	private DSApplication application;
	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_1.Builder dialog_load_1;
	private Dialog_Loading_2.Builder dialog_load_2;
	private String token, secret;
	private int jifen, jifen_added = 0, per_page = 20;
	private byte[] headphoto;
	private Vector<ScoreInfo> scoreInfoVec;
	private long mt_zzjx = 0;
	private Vector<DiaryInfo> diaryInfoVec_shoucang, diaryInfoVec_schedule;
	private int flashtype_shoucang = 1, tc_saicheng = 0,
			flashtype_schedule = 1;
	private int filter_type_saicheng = 1;
	private String choise_content_saicheng = "";
	private PayInfo payInfo;
	private String orderString = "";
	private int paihangsort = 1, paihang_is_inplay = 0;
	private int type_zhuanjiabang = 1, page_zhuanjia = 1, per_page_zhuanjia = 50,
			flash_type_zhuanjia = 1, total_zhuanjia;
	private Vector<UserInfo_PaiHang> userinfoVec_zhuanjia;
	private int type_mingdengbang = 1, page_mingdeng = 1,
			per_page_mingdeng = 50, flash_type_mingdeng = 1,
			total_mingdeng;
	private Vector<UserInfo_PaiHang> userinfoVec_mingdeng;
	private int page_caifu = 1, per_page_caifu = 50, flash_type_caifu = 1,
			total_caifu, total_schedule;
	private Vector<UserInfo_PaiHang> userinfoVec_caifu;

	private Vector<DiaryInfo> diaryInfoVec;

	private void QueryMyFav() {
		// In first-load mode nothing is fetched while favourites are already loaded; any other
		// flashtype always refetches without a dialog.
		if (flashtype_shoucang == 1) {// 第一次获取
			if (diaryInfoVec_shoucang == null
					|| diaryInfoVec_shoucang.size() <= 0) {// 当前自选比分为空的时候
				if (dialog_load != null)
					dialog_load.create().show();
				new Thread(new Runnable() {
					@Override
					public void run() {
						int page = 1;
						// A single request of page 1 with 200 per page, so at most the first 200
						// favourites are returned.
						int perPage = 200;
						ResultPacket resultPacket = new ResultPacket();
						Request_MyFav request_MyFav = new Request_MyFav(
								Activity_Main_1.this, token, page, perPage);
						resultPacket = request_MyFav.DealProcess();
						if (resultPacket.getIsError() == false) {
							// This only sets the interrupt flag of this worker thread; the message
							// below is still sent.
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 303;
							msg.obj = request_MyFav.diaryInfoVec;
							handler.sendMessage(msg);
						} else {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							// 999 is the shared failure code in every query here; obj holds the
							// server description text for display.
							msg.what = 999;
							msg.obj = resultPacket.getDescription();
							handler.sendMessage(msg);
						}

					}
				}).start();
			}

		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					int page = 1;
					int perPage = 200;
					ResultPacket resultPacket = new ResultPacket();
					Request_MyFav request_MyFav = new Request_MyFav(
							Activity_Main_1.this, token, page, perPage);
					resultPacket = request_MyFav.DealProcess();
					if (resultPacket.getIsError() == false) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 303;
						msg.obj = request_MyFav.diaryInfoVec;
						handler.sendMessage(msg);
					} else {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 999;
						msg.obj = resultPacket.getDescription();
						handler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	private void QueryDiary_day_new(final String diarydate, final int page) {
		// Dialog choice: an empty list shows dialog_load; a loaded list shows dialog_load_2 only
		// when flashtype_schedule is 2, and no dialog otherwise.
		if (diaryInfoVec_schedule != null && diaryInfoVec_schedule.size() > 0) {
			if (flashtype_schedule == 2) {
				if (dialog_load_2 != null)
					dialog_load_2.create().show();
			}
		} else {
			if (dialog_load != null)
				dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// Filter type, choice content and tc are read here on the worker thread, so a
				// change made after the call but before this runs is sent instead.
				Request_Diary_New request_Diary = new Request_Diary_New(
						Activity_Main_1.this, token, "", diarydate, page,
						per_page, filter_type_saicheng, choise_content_saicheng,
						tc_saicheng);
				resultPacket = request_Diary.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 501;
					msg.obj = request_Diary.diaryInfoVec;
					// Total and the five filter lists are stored before message 501 is posted, so
					// the handler can read them when it handles the message.
					total_schedule = request_Diary.total;
					application.set_diaryFilterInfoVec_league(request_Diary.diaryFilterInfoVec_league);
					application.set_diaryFilterInfoVec_country(request_Diary.diaryFilterInfoVec_country);
					application.set_diaryFilterInfoVec_rangfen(request_Diary.diaryFilterInfoVec_rangfen);
					application.set_diaryFilterInfoVec_daxiao(request_Diary.diaryFilterInfoVec_daxiao);
					application.set_diaryFilterInfoVec_corner(request_Diary.diaryFilterInfoVec_corner);
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}

			}
		}).start();
	}

	/**
	 * Always shows dialog_load, then posts the league list as 400 or the error as 999.
	 */
	private void QueryLeague(final int important, final int continent_id,
			final int country_id, final String leaguecode) {
		if (dialog_load != null)
			dialog_load.create().show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();// 反馈信息
				Request_League request_League = new Request_League(
						Activity_Main_1.this, token, important, continent_id,
						country_id, leaguecode);
				resultPacket = request_League.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 400;
					msg.obj = request_League.leaguesVec;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Always shows dialog_load, then posts the country list as 800 or the error as 999.
	 */
	private void QueryCountry(final int continent_id) {
		if (dialog_load != null)
			dialog_load.create().show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();// 反馈信息
				Request_Country request_Country = new Request_Country(
						Activity_Main_1.this, token, continent_id);
				resultPacket = request_Country.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 800;
					msg.obj = request_Country.countryVec;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Shows dialog_load_2 and fetches the pay data for coinCount coins on a worker thread.
	 */
	private void BuyCoin(final int coinCount, final String paySolution) {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();// 反馈信息
				Request_BuyCoin request_BuyCoin = new Request_BuyCoin(
						Activity_Main_1.this, token, coinCount, paySolution);
				resultPacket = request_BuyCoin.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1100;
					// Only the exact string "alipay" stores an order string; every other pay
					// solution stores payInfo instead. Message 1100 carries no obj, so the handler
					// must read whichever field matches.
					if (paySolution.equals("alipay"))
						orderString = request_BuyCoin.orderString;
					else
						payInfo = request_BuyCoin.payInfo;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Runs with no dialog; success posts the user info as 1200.
	 */
	private void GetUserInfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();// 反馈信息
				Request_UserInfo request_UserInfo = new Request_UserInfo(Activity_Main_1.this, token);
				resultPacket = request_UserInfo.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1200;
					msg.obj = request_UserInfo.userInfo;
					handler.sendMessage(msg);
				} else {
					// Only result codes "98", "99", "97" and "96" post a message (1201 to 1204);
					// any other failure code posts nothing, so the handler is never told about it.
					if (resultPacket.getResultCode().equals("98")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1201;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("99")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1202;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("97")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1203;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("96")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1204;
						msg.obj = resultPacket.getDescription();
						handler.sendMessage(msg);
					}
				}
			}
		}).start();
	}

	/**
	 * Runs with no dialog; token and secret are both sent to obtain a new pair.
	 */
	private void Revoke_token() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();// 反馈信息
				Request_RevokeToken request_RevokeToken = new Request_RevokeToken(
						Activity_Main_1.this, token, secret);
				resultPacket = request_RevokeToken.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1300;
					// Token and secret are replaced on this worker thread before 1300 is posted,
					// so the handler already sees the new pair; on failure (1301) the old pair
					// stays in use.
					token = request_RevokeToken.newToken;
					secret = request_RevokeToken.newSecret;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1301;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void UpLoadHead() {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();// 反馈信息
				// headphoto must be set before this call. Base64.DEFAULT inserts line breaks into
				// the encoded text.
				String photo = Base64.encodeToString(headphoto, Base64.DEFAULT);// 转换后的字符串
				Request_UploadHead request_UploadHead = new Request_UploadHead(
						Activity_Main_1.this, token, photo, "");
				resultPacket = request_UploadHead.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 700;
					msg.obj = request_UploadHead.newPhoto;
					// jifen_added is set before 700 is posted so the handler can report the points
					// with the new photo.
					jifen_added = request_UploadHead.jifen_added;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Check-in shows dialog_load_2 and posts 900 on success or 999 with the description on
	 * failure.
	 */
	private void UserQiaoDao() {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();// 反馈信息
				Request_QiaoDao request_QiaoDao = new Request_QiaoDao(Activity_Main_1.this, token);
				resultPacket = request_QiaoDao.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 900;
					msg.obj = request_QiaoDao.jifen;
					// The new jifen goes in msg.obj while the points added go to the field, both
					// ready before 900 is handled.
					jifen_added = request_QiaoDao.jifen_added;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void AutoRefresh_New() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();// 反馈信息
				Request_Score_New request_Score_New = new Request_Score_New(
						Activity_Main_1.this, mt_zzjx, token,
						scoreInfoVec);
				resultPacket = request_Score_New.DealProcess();
				// On failure no message is posted at all, unlike the other queries, so a failed
				// refresh is silent.
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 101;
					msg.obj = request_Score_New.scoreInfoVec;
					// The timestamp advances only when the reply holds scores, so an empty reply
					// keeps the old mt_zzjx and the next call repeats the same query point.
					if (request_Score_New.scoreInfoVec.size() > 0)
						mt_zzjx = request_Score_New.newmt;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void QueryZhuanJiaBang() {
		// Modes 1 and 2 fetch only while the list is null or empty and return early once it is
		// loaded; any other mode always fetches, e.g. to get another page.
		if (flash_type_zhuanjia == 1 || flash_type_zhuanjia == 2) {
			if (userinfoVec_zhuanjia == null
					|| userinfoVec_zhuanjia.size() <= 0) {// 专家榜当前不存在也重新获取
				if (flash_type_zhuanjia == 1) {// 为1时弹出加载提示
					if (dialog_load_1 != null)
						dialog_load_1.create().show();
				}
			} else
				return;// 避免多次重复执行获取
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// Type, page, size, sort and inplay are read from fields here on the worker
				// thread, so they must be set before the call and not changed until message 2000
				// arrives.
				Request_Paihang_zhuanjia request_Paihang_zhuanjia = new Request_Paihang_zhuanjia(
						Activity_Main_1.this, token, type_zhuanjiabang,
						page_zhuanjia, per_page_zhuanjia, paihangsort,
						paihang_is_inplay);
				resultPacket = request_Paihang_zhuanjia.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 2000;
					msg.obj = request_Paihang_zhuanjia.userInfoVec;
					// Total is stored before 2000 is posted so paging logic in the handler sees
					// the count for this reply.
					total_zhuanjia = request_Paihang_zhuanjia.total;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	private void QueryMingdengBang() {
		// Same rules as the expert list: modes 1 and 2 skip the fetch once loaded, only mode 1
		// shows a dialog.
		if (flash_type_mingdeng == 1 || flash_type_mingdeng == 2) {
			if (userinfoVec_mingdeng == null
					|| userinfoVec_mingdeng.size() <= 0) {// 名灯榜当前不存在也重新获取
				if (flash_type_mingdeng == 1) {// 为1时弹出加载提示
					if (dialog_load_1 != null)
						dialog_load_1.create().show();
				}
			} else
				return;// 避免多次重复执行获取
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Paihang_mingdeng request_Paihang_mingdeng = new Request_Paihang_mingdeng(
						Activity_Main_1.this, token, type_mingdengbang,
						page_mingdeng, per_page_mingdeng, paihangsort,
						paihang_is_inplay);
				resultPacket = request_Paihang_mingdeng.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 2100;
					msg.obj = request_Paihang_mingdeng.userInfoVec;
					total_mingdeng = request_Paihang_mingdeng.total;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	private void QueryCaifuBang() {
		// Same rules as the other ranking lists; this request sends no sort or inplay values, only
		// page and size.
		if (flash_type_caifu == 1 || flash_type_caifu == 2) {
			if (userinfoVec_caifu == null || userinfoVec_caifu.size() <= 0) {// 财富榜当前不存在也重新获取
				if (flash_type_caifu == 1) {// 为1时弹出加载提示
					if (dialog_load_1 != null)
						dialog_load_1.create().show();
				}

			} else
				return;// 避免多次重复执行获取
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Paihang_caifu request_Paihang_caifu = new Request_Paihang_caifu(
						Activity_Main_1.this, token, page_caifu,
						per_page_caifu);
				resultPacket = request_Paihang_caifu.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 2200;
					msg.obj = request_Paihang_caifu.userInfoVec;
					total_caifu = request_Paihang_caifu.total;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

}

package com.jalvevik.dszuqiu;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.ImageService;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.net.Request_Diary_New;
import com.jalvevik.dszuqiu.net.Request_Fav;
import com.jalvevik.dszuqiu.net.Request_Score_New;
import com.jalvevik.dszuqiu.net.Request_UnFav;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.io.IOException;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {
	private DSApplication application;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private RelativeLayout layout_pushwindow;
	private ImageView img_push;

	private BannerInfo bannerInfo_first_screen = null;
	private BannerInfo bannerInfo_window = null;
	private BannerInfo bannerInfo_live_top = null;

	private int ScreenWidth;
	private int ScreenHeight;

	private Vector<ScoreInfo> scoreInfoVec;
	private String token;
	/**
	 * Page size shared by the jjks and yjjs diary requests.
	 */
	private int per_page = 20;

	private Vector<DiaryInfo> diaryInfoVec;

	private Dialog_Loading.Builder dialog_load;
	private boolean isShowLoad = true;

	/*** zzjx 相关变量 ****/
	private long mt_zzjx = 0;
	/**
	 * 1 and 2 select cached or forced loading in QueryScore_New, where 2 always fetches again.
	 */
	private int flashtype_zzjx = 1;

	private Vector<BannerInfo> bannerInfoVec;

	/*** jjks 相关变量 ****/
	private int page_jjks = 1;
	/**
	 * 1 and 2 let a non-empty list skip the request, and only 1 shows the loading dialog. Any
	 * other value always fetches.
	 */
	private int flashtype_jjks = 1;

	/*** yjjs 相关变量 ****/
	private int page_yjjs = 1;
	private int flashtype_yjjs = 1;
	private Vector<DiaryInfo> diaryInfoVec_end;

	/*** jjks 相关变量 **/
	private int tc_jjks = 0;

	/*** yjjs 相关变量 **/
	private int tc_yjjs = 0;
	private int total_yjjs;
	private int filter_type_yjjs = 1;
	private String choise_content_yjjs = "";

	/***** banner ****/
	private void OperateBannerPush(Vector<BannerInfo> bannerInfoVec) {
		// If several banners share a type, the last one in the list wins. The three fields keep
		// their older value when a type is absent from this list, so only the is_ flags decide
		// what happens below.
		boolean is_first_screen = false;
		boolean is_window = false;
		boolean is_live_top = false;
		for (int i = 0; i < bannerInfoVec.size(); i++) {
			BannerInfo model = bannerInfoVec.get(i);
			if (model.type.equals("first_screen")) {
				is_first_screen = true;
				bannerInfo_first_screen = model;
			}

			if (model.type.equals("window")) {
				is_window = true;
				bannerInfo_window = model;
			}

			if (model.type.equals("live_top")) {
				is_live_top = true;
				bannerInfo_live_top = model;
			}

		}

		// 如果有开屏广告的内容的情况下
		if (is_first_screen) {
			String first_screen_path = sp.getString("first_screen_path", "");
			// A different stored path means a new image. The path is written only after the
			// download succeeds, so a failed or empty download leaves the old path in place and
			// the next call tries again.
			if (!first_screen_path.equals(bannerInfo_first_screen.bannerPath)) {
				// 则认为有新图片
				new Thread(new Runnable() {

					@Override
					public void run() {
						byte[] data = null;
						try {
							data = ImageService.getImage(bannerInfo_first_screen.bannerPath);
						} catch (IOException e) {
							e.printStackTrace();
						}
						if (data != null && data.length != 0) {
							String data_base64 = Base64.encodeToString(data, android.util.Base64.DEFAULT);
							editor = sp.edit();
							editor.putInt("first_screen_id", bannerInfo_first_screen.id);
							editor.putInt("first_screen_skip_vip", bannerInfo_first_screen.skip_vip);
							// The image itself is kept as a Base64 string in the preferences, so
							// the opening screen can show it without fetching it again.
							editor.putString("first_screen", data_base64);
							editor.putString("first_screen_url", bannerInfo_first_screen.url);
							editor.putString("first_screen_title", bannerInfo_first_screen.title);
							editor.putString("first_screen_path", bannerInfo_first_screen.bannerPath);
							editor.putString("first_screen_click_operation", bannerInfo_first_screen.click_operation);
							editor.putString("first_screen_click_value", bannerInfo_first_screen.click_value);
							editor.putInt("first_screen_race_id", bannerInfo_first_screen.race_id);
							editor.putString("first_screen_league_name", bannerInfo_first_screen.league_name);
							editor.putInt("first_screen_dongtai_id", bannerInfo_first_screen.dongtai_id);
							editor.putLong("first_screen_start_time", bannerInfo_first_screen.start_time);
							editor.putLong("first_screen_end_time", bannerInfo_first_screen.end_time);
							editor.commit();

						}
					}
				}).start();

			} else {
				// 则认为是原来上次的旧图片
				editor = sp.edit();
				// The path is unchanged, so the cached "first_screen" image is kept. Only the
				// other details are rewritten, since they can change while the picture stays the
				// same.
				editor.putInt("first_screen_id", bannerInfo_first_screen.id);
				editor.putInt("first_screen_skip_vip", bannerInfo_first_screen.skip_vip);
				editor.putString("first_screen_url", bannerInfo_first_screen.url);
				editor.putString("first_screen_title", bannerInfo_first_screen.title);
				editor.putString("first_screen_path", bannerInfo_first_screen.bannerPath);
				editor.putString("first_screen_click_operation", bannerInfo_first_screen.click_operation);
				editor.putString("first_screen_click_value", bannerInfo_first_screen.click_value);
				editor.putInt("first_screen_race_id", bannerInfo_first_screen.race_id);
				editor.putString("first_screen_league_name", bannerInfo_first_screen.league_name);
				editor.putInt("first_screen_dongtai_id", bannerInfo_first_screen.dongtai_id);
				editor.putLong("first_screen_start_time", bannerInfo_first_screen.start_time);
				editor.putLong("first_screen_end_time", bannerInfo_first_screen.end_time);
				editor.commit();
			}

		} else {
			// 没有广告置默认值
			editor = sp.edit();
			// With no first_screen banner every key is cleared, the path included. Any later
			// banner then compares as new and is downloaded.
			editor.putInt("first_screen_id", 0);
			editor.putString("first_screen", "");
			editor.putString("first_screen_url", "");
			editor.putString("first_screen_title", "");
			editor.putString("first_screen_path", "");
			editor.putInt("first_screen_skip_vip", 0);
			editor.putString("first_screen_click_operation", "");
			editor.putString("first_screen_click_value", "");
			editor.putInt("first_screen_race_id", 0);
			editor.putString("first_screen_league_name", "");
			editor.putInt("first_screen_dongtai_id", 0);
			editor.putLong("first_screen_start_time", 0);
			editor.putLong("first_screen_end_time", 0);
			editor.commit();
		}

		// 开始做直播banner数据的处理，如果是一样的就不用更新了
		if (is_live_top) {
			int live_top_id = sp.getInt("live_top_id", 0);
			String live_top_bannerPath = sp.getString("live_top_bannerPath", "");
			// The same id and the same path mean nothing changed, so the field is set to null to
			// mark that there is nothing to update. This method never writes the live_top keys.
			if (live_top_id == bannerInfo_live_top.id && live_top_bannerPath.equals(bannerInfo_live_top.bannerPath)) {
				bannerInfo_live_top = null;
			}
		}

		// 如果有弹窗广告内容的情况下
		if (is_window) {
			int window_id = sp.getInt("window_id", 0);
			// A window banner whose id is already stored has been offered before and stays hidden.
			if (window_id == bannerInfo_window.id) {
				layout_pushwindow.setVisibility(View.GONE);
			} else {
				// 判断一下是否在时间内
				long current = System.currentTimeMillis() / 1000;
				// Times are compared in seconds, because the millisecond clock is divided by 1000,
				// and both ends are inclusive. Outside the range the layout's visibility is left
				// as it is.
				if (current >= bannerInfo_window.start_time && current <= bannerInfo_window.end_time) {
					// The id is stored before the download starts. Each window banner is therefore
					// tried only once per id, even if the download then fails or returns nothing.
					editor = sp.edit();
					editor.putInt("window_id", bannerInfo_window.id);
					editor.commit();
					new Thread(new Runnable() {

						@Override
						public void run() {
							byte[] data = null;
							try {
								data = ImageService.getImage(bannerInfo_window.bannerPath);
							} catch (IOException e) {
								e.printStackTrace();
							}
							if (data != null && data.length != 0) {
								Thread.currentThread().interrupt();
								Message message = new Message();
								// Carries the raw image bytes, not a Bitmap.
								message.what = 3400;
								message.obj = data;
								handler.sendMessage(message);
							}
						}
					}).start();

				}
			}

		} else {
			layout_pushwindow.setVisibility(View.GONE);

		}
	}

	/**** 设置弹窗广告 *****/
	private void SetPushWindow(Bitmap bitmap) {
		layout_pushwindow.setVisibility(View.VISIBLE);

		// The image box is the screen less 40dp of width and 200dp of height. For example, on a
		// 1080x1920 screen where 40dp is 120px and 200dp is 600px, the box is 960x1320 and
		// ScreenScale is about 0.727.
		int tempW = ScreenWidth - MarketUtils.dip2px(this, 40.0F);
		int tempH = ScreenHeight - MarketUtils.dip2px(this, 200.0F);
		double ScreenScale = DoubleUtils.div(tempW, tempH);
		int bitmap_w = bitmap.getWidth();
		int bitmap_h = bitmap.getHeight();
		double bitmapScale = DoubleUtils.div(bitmap_w, bitmap_h);
		// A bitmap at least as wide, in proportion, as the box fills the width. An 800x600 bitmap
		// (scale 1.33) becomes 960x720. A 600x1200 bitmap (scale 0.5) fills the height and becomes
		// 660x1320. Either way the aspect ratio is kept and the image is centred.
		if (bitmapScale >= ScreenScale) {
			// 先宽充满，然后高保证和宽的比例
			int temp = (int) (DoubleUtils.div(tempW, bitmap_w) * bitmap_h);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tempW, temp);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			img_push.setLayoutParams(params);
			img_push.setImageBitmap(bitmap);
		} else {
			// 先让高充满，计算后来的宽
			int temp = (int) (bitmap_w * DoubleUtils.div(tempH, bitmap_h));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(temp, tempH);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			img_push.setLayoutParams(params);
			img_push.setImageBitmap(bitmap);
		}

	}

	/** 赛程相关 **/
	private void QueryScore_New() {
		// Type 2 always fetches from the server. Every other type first reuses a non-empty cached
		// list.
		if (flashtype_zzjx == 2) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// 设置一次获得网络数据
					ResultPacket resultPacket = new ResultPacket();
					Request_Score_New request = new Request_Score_New(Activity_Main_1.this, mt_zzjx, token, scoreInfoVec);
					resultPacket = request.DealProcess();
					if (resultPacket.getIsError() == false) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 101;
						message.obj = request.scoreInfoVec;
						if (request.scoreInfoVec.size() > 0) {
							// mt_zzjx moves forward only when the reply has rows, and it is sent
							// with the next request. An empty reply keeps the old value.
							mt_zzjx = request.newmt;
						}
						// Under type 2 the cached list is replaced with an empty one once the
						// reply is in. The message still carries the request's own list.
						scoreInfoVec = new Vector<ScoreInfo>();
						handler.sendMessage(message);
					} else {// 失败
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 109;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		} else {
			// A non-empty cache is only filtered and sorted again, with no network call. An empty
			// cache triggers a fetch, and the loading dialog appears only when isShowLoad is set
			// and the builder exists.
			if (scoreInfoVec.size() > 0) {
				filtersort_zzjx();
			} else {
				if (isShowLoad) {
					if (flashtype_zzjx != 2) {
						if (dialog_load != null) {
							dialog_load.create().show();
						}
					}
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						// 设置一次获得网络数据
						ResultPacket resultPacket = new ResultPacket();
						Request_Score_New request = new Request_Score_New(Activity_Main_1.this, mt_zzjx, token, scoreInfoVec);
						resultPacket = request.DealProcess();
						if (resultPacket.getIsError() == false) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 101;
							message.obj = request.scoreInfoVec;
							if (request.scoreInfoVec.size() > 0) {
								mt_zzjx = request.newmt;
							}
							handler.sendMessage(message);
						} else {// 失败
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 109;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}).start();
			}

		}
	}

	/**** 关注比赛 ****/
	private void Fav(final int raceid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 设置一次获得网络数据
				ResultPacket resultPacket = new ResultPacket();
				Request_Fav request = new Request_Fav(Activity_Main_1.this, token, raceid);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					// Codes 200 and 201 carry the race id, so the handler knows which race
					// changed. Failures use 999 with the server's description, the same code the
					// diary requests use.
					message.obj = raceid;
					handler.sendMessage(message);
				} else {// 失败
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**** 取消关注比赛 ****/
	private void UnFav(final int raceid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 设置一次获得网络数据
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFav request = new Request_UnFav(Activity_Main_1.this, token, raceid);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 201;
					message.obj = raceid;
					handler.sendMessage(message);
				} else {// 失败
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/***** 获取 jjks 日记列表 ****/
	private int total_jjks;
	private int filter_type_jjks = 1;
	private String choise_content_jjks = "";

	private void QueryDiary(int page) {
		// Types 1 and 2 fetch only when the list is null or empty, and only type 1 shows the
		// loading dialog. Any other type always fetches. All three branches send the same request.
		if (flashtype_jjks == 1 || flashtype_jjks == 2) {
			if (diaryInfoVec != null) {
				if (diaryInfoVec.size() > 0) {
					// 已有数据，不再请求
				} else {
					if (flashtype_jjks == 1) {
						if (dialog_load != null) {
							dialog_load.create().show();
						}
					}
					new Thread(new Runnable() {
						@Override
						public void run() {
							// 设置一次获得网络数据
							ResultPacket resultPacket = new ResultPacket();
							// The page number comes from page_jjks, and each page holds per_page
							// rows.
							Request_Diary_New request = new Request_Diary_New(Activity_Main_1.this, token, "", "", page_jjks,
									per_page, filter_type_jjks, choise_content_jjks, tc_jjks);
							resultPacket = request.DealProcess();
							if (resultPacket.getIsError() == false) {
								Thread.currentThread().interrupt();
								Message message = new Message();
								message.what = 301;
								message.obj = request.diaryInfoVec;
								// The total and the filter lists are stored before sendMessage, so
								// whatever handles 301 can already read them.
								total_jjks = request.total;
								application.set_diaryFilterInfoVec_jjks_league(request.diaryFilterInfoVec_league);
								application.set_diaryFilterInfoVec_jjks_country(request.diaryFilterInfoVec_country);
								application.set_diaryFilterInfoVec_jjks_rangfen(request.diaryFilterInfoVec_rangfen);
								application.set_diaryFilterInfoVec_jjks_daxiao(request.diaryFilterInfoVec_daxiao);
								application.set_diaryFilterInfoVec_jjks_corner(request.diaryFilterInfoVec_corner);
								handler.sendMessage(message);
							} else {// 失败
								Thread.currentThread().interrupt();
								Message message = new Message();
								message.what = 999;
								message.obj = resultPacket.getDescription();
								handler.sendMessage(message);

							}
						}
					}).start();
				}
			} else {
				if (flashtype_jjks == 1) {
					if (dialog_load != null) {
						dialog_load.create().show();
					}
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						// 设置一次获得网络数据
						ResultPacket resultPacket = new ResultPacket();
						Request_Diary_New request = new Request_Diary_New(Activity_Main_1.this, token, "", "", page_jjks,
								per_page, filter_type_jjks, choise_content_jjks, tc_jjks);
						resultPacket = request.DealProcess();
						if (resultPacket.getIsError() == false) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 301;
							message.obj = request.diaryInfoVec;
							total_jjks = request.total;
							application.set_diaryFilterInfoVec_jjks_league(request.diaryFilterInfoVec_league);
							application.set_diaryFilterInfoVec_jjks_country(request.diaryFilterInfoVec_country);
							application.set_diaryFilterInfoVec_jjks_rangfen(request.diaryFilterInfoVec_rangfen);
							application.set_diaryFilterInfoVec_jjks_daxiao(request.diaryFilterInfoVec_daxiao);
							application.set_diaryFilterInfoVec_jjks_corner(request.diaryFilterInfoVec_corner);
							handler.sendMessage(message);
						} else {// 失败
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);

						}
					}
				}).start();
			}
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 设置一次获得网络数据
					ResultPacket resultPacket = new ResultPacket();
					Request_Diary_New request = new Request_Diary_New(Activity_Main_1.this, token, "", "", page_jjks,
							per_page, filter_type_jjks, choise_content_jjks, tc_jjks);
					resultPacket = request.DealProcess();
					if (resultPacket.getIsError() == false) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 301;
						message.obj = request.diaryInfoVec;
						total_jjks = request.total;
						application.set_diaryFilterInfoVec_jjks_league(request.diaryFilterInfoVec_league);
						application.set_diaryFilterInfoVec_jjks_country(request.diaryFilterInfoVec_country);
						application.set_diaryFilterInfoVec_jjks_rangfen(request.diaryFilterInfoVec_rangfen);
						application.set_diaryFilterInfoVec_jjks_daxiao(request.diaryFilterInfoVec_daxiao);
						application.set_diaryFilterInfoVec_jjks_corner(request.diaryFilterInfoVec_corner);
						handler.sendMessage(message);
					} else {// 失败
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);

					}
				}
			}).start();
		}
	}

	/***** 获取 yjjs 日记列表 ****/
	private void QueryDiary_End(int page) {
		if (flashtype_yjjs == 1 || flashtype_yjjs == 2) {
			if (diaryInfoVec_end != null) {
				if (diaryInfoVec_end.size() > 0) {
					// 已有数据，不再请求
				} else {
					if (flashtype_yjjs == 1) {
						if (dialog_load != null) {
							dialog_load.create().show();
						}
					}
					new Thread(new Runnable() {
						@Override
						public void run() {
							// 设置一次获得网络数据
							ResultPacket resultPacket = new ResultPacket();
							// Apart from the "1" third argument, this request differs from the
							// jjks one only in its page and filter fields, message code 302 and
							// the yjjs setters.
							Request_Diary_New request = new Request_Diary_New(Activity_Main_1.this, token, "1", "",
									page_yjjs, per_page, filter_type_yjjs, choise_content_yjjs, tc_yjjs);
							resultPacket = request.DealProcess();

							if (resultPacket.getIsError() == false) {
								Thread.currentThread().interrupt();
								Message message = new Message();
								message.what = 302;
								message.obj = request.diaryInfoVec;
								total_yjjs = request.total;
								application.set_diaryFilterInfoVec_yjjs_league(request.diaryFilterInfoVec_league);
								application.set_diaryFilterInfoVec_yjjs_country(request.diaryFilterInfoVec_country);
								application.set_diaryFilterInfoVec_yjjs_rangfen(request.diaryFilterInfoVec_rangfen);
								application.set_diaryFilterInfoVec_yjjs_daxiao(request.diaryFilterInfoVec_daxiao);
								application.set_diaryFilterInfoVec_yjjs_corner(request.diaryFilterInfoVec_corner);
								handler.sendMessage(message);
							} else {// 失败
								Thread.currentThread().interrupt();
								Message message = new Message();
								message.what = 999;
								message.obj = resultPacket.getDescription();
								handler.sendMessage(message);

							}
						}
					}).start();
				}
			} else {
				if (flashtype_yjjs == 1) {
					if (dialog_load != null) {
						dialog_load.create().show();
					}
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						// 设置一次获得网络数据
						ResultPacket resultPacket = new ResultPacket();
						Request_Diary_New request = new Request_Diary_New(Activity_Main_1.this, token, "1", "", page_yjjs,
								per_page, filter_type_yjjs, choise_content_yjjs, tc_yjjs);
						resultPacket = request.DealProcess();
						if (resultPacket.getIsError() == false) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 302;
							message.obj = request.diaryInfoVec;
							total_yjjs = request.total;
							application.set_diaryFilterInfoVec_yjjs_league(request.diaryFilterInfoVec_league);
							application.set_diaryFilterInfoVec_yjjs_country(request.diaryFilterInfoVec_country);
							application.set_diaryFilterInfoVec_yjjs_rangfen(request.diaryFilterInfoVec_rangfen);
							application.set_diaryFilterInfoVec_yjjs_daxiao(request.diaryFilterInfoVec_daxiao);
							application.set_diaryFilterInfoVec_yjjs_corner(request.diaryFilterInfoVec_corner);
							handler.sendMessage(message);
						} else {// 失败
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);

						}
					}
				}).start();
			}
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 设置一次获得网络数据
					ResultPacket resultPacket = new ResultPacket();
					Request_Diary_New request = new Request_Diary_New(Activity_Main_1.this, token, "1", "", page_yjjs,
							per_page, filter_type_yjjs, choise_content_yjjs, tc_yjjs);
					resultPacket = request.DealProcess();

					if (resultPacket.getIsError() == false) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 302;
						message.obj = request.diaryInfoVec;
						total_yjjs = request.total;
						application.set_diaryFilterInfoVec_yjjs_league(request.diaryFilterInfoVec_league);
						application.set_diaryFilterInfoVec_yjjs_country(request.diaryFilterInfoVec_country);
						application.set_diaryFilterInfoVec_yjjs_rangfen(request.diaryFilterInfoVec_rangfen);
						application.set_diaryFilterInfoVec_yjjs_daxiao(request.diaryFilterInfoVec_daxiao);
						application.set_diaryFilterInfoVec_yjjs_corner(request.diaryFilterInfoVec_corner);
						handler.sendMessage(message);
					} else {// 失败
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);

					}
				}
			}).start();
		}
	}

}

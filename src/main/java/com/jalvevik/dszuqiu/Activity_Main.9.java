package com.jalvevik.dszuqiu;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.PopWindow_Calendar;
import com.jalvevik.dszuqiu.common.PopWindow_PushMsg;
import com.jalvevik.dszuqiu.model.AppVersion;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Activity_Main extends Activity_Base implements View.OnClickListener, XListView.IXListViewListener {
	private String choiseDay;
	private int first_index = 1;// 默认为实况
	private SharedPreferences sp;
	private long mt_zzjx = 0; // 实况最后更新刷新时间
	private boolean isShowLoad = true;
	private Vector<ScoreInfo> scoreInfoVec;// 实况
	private Vector<DiaryInfo> diaryInfoVec;
	private Vector<DiaryInfo> diaryInfoVec_end;// 赛程完成
	private Vector<DiaryInfo> diaryInfoVec_schedule;
	private int page_jjks = 1;// 即将开赛当前页数
	private int flashtype_jjks = 1;// 即将开赛刷新类型
	private int page_yjjs = 1;// 今日完赛当前页数
	private int flashtype_yjjs = 1;// 今日完赛刷新类型
	private int third_index = 1;
	private int index;
	private String searchKey;
	private byte[] headphoto;
	private int page_schedule = 1;// 赛程当前页数
	private int flashtype_schedule = 1;// 赛程刷新类型

	/**
	 * 刷新时调用
	 */
	@Override
	public void onRefresh() {

		if (index == 1) {
			if (first_index == 1) {
				mt_zzjx = 0;
				scoreInfoVec = new Vector<ScoreInfo>();
				isShowLoad = true;
				QueryScore();
			} else if (first_index == 2) {
				page_jjks = 1;
				flashtype_jjks = 2;
				diaryInfoVec = new Vector<DiaryInfo>();
				QueryDiary(page_jjks);
			} else if (first_index == 3) {
				page_yjjs = 1;
				flashtype_yjjs = 2;
				diaryInfoVec_end = new Vector<DiaryInfo>();
				QueryDiary_End(page_yjjs);
			}
		} else if (index == 2) {
			page_schedule = 1;
			flashtype_schedule = 2;
			diaryInfoVec_schedule = new Vector<DiaryInfo>();
			QueryDiary_day(choiseDay, page_schedule);
		} else if (index == 3) {
			if (searchKey != null && !searchKey.equals("")) {
				QueryLeague(0, 0, 0, searchKey);
			} else {
				// 默认显示主要联赛
				if (third_index == 1) {
					QueryLeague(1, 0, 0, "");
				} else if (third_index == 2) {
					QueryLeague(0, 0, 4, "");
				} else if (third_index == 3) {
					QueryCountry(3);
				} else if (third_index == 4) {
					QueryCountry(2);
				} else if (third_index == 5) {
					QueryCountry(4);
				} else if (third_index == 6) {
					QueryCountry(6);
				} else if (third_index == 7) {
					QueryCountry(10);
				}
			}

		}
	}

	/**
	 * 每次加载更多的时候调用
	 */
	@Override
	public void onLoadMore() {
		if (index == 1) {
			if (first_index == 2) {
				flashtype_jjks = 3;// 刷新类型 加载更多
				page_jjks++;
				QueryDiary(page_jjks);
			} else if (first_index == 3) {
				flashtype_yjjs = 3;// 刷新类型 加载更多
				page_yjjs++;
				QueryDiary_End(page_yjjs);
			}

		} else if (index == 2) {
			flashtype_schedule = 3;
			page_schedule++;
			QueryDiary_day(choiseDay, page_schedule);
		}

	}

	/**
	 * 计算盘口
	 */
	private String JiSuanPankou(String pankou) {

		String[] tempArr = pankou.split(",");
		if (tempArr.length == 2) {
			return String.valueOf((Float.parseFloat(tempArr[0]) + Float
					.parseFloat(tempArr[1])) / 2);
		} else {
			return pankou;
		}

	}

	private boolean isExit;
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	// 按两次后退退出应用程序
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	public void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送更改状态信息
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			DSApplication.getInstance().exit();
		}
	}

	/*
	 * 更新APP
	 */
	private boolean mdowncancel = false;
	private ProgressDialog pBar;
	private String VersionName = "";

	// 最新版本对话框
	private void showDialog(final AppVersion version) {
		pBar = new ProgressDialog(this);
		pBar.setTitle("正在下载");
		pBar.setMessage("请稍候...");
		pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pBar.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				mdowncancel = true;
			}
		});
		Dialog_Model.Builder builder = new Dialog_Model.Builder(
				this);
		builder.setCannel(false);
		builder.setMessage(version.verMessage);
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						pBar.hide();
						dialog.dismiss();
						System.exit(0);
					}
				});
		builder.setPositiveButton("下载",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						try {
							String downloadString = version.downloadURL;
							pBar.show();

							downFile(downloadString);
						} catch (Exception e) {
							pBar.hide();
							dialog.dismiss();
							finish();
						}

					}
				});
		builder.create().show();
	}

	void down() {
		Message msg = new Message();
		msg.what = 102;

		myHandler.sendMessage(msg);
	}

	void updatePbar(int value) {
		Message msg = new Message();
		msg.what = 101;
		msg.obj = Integer.valueOf(value);

		myHandler.sendMessage(msg);
	}

	void setPbarSize(int value) {
		Message msg = new Message();
		msg.what = 100;
		msg.obj = Integer.valueOf(value);

		myHandler.sendMessage(msg);
	}

	void setDownCancel() {
		Message msg = new Message();
		msg.what = 103;

		myHandler.sendMessage(msg);
	}

	/*
	 * 开启更新
	 */
	void update() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Environment
				.getExternalStorageDirectory() + "/besget/" + VersionName)),

		"application/vnd.android.package-archive");
		startActivity(intent);

		if ((Build.VERSION.SDK.equals("1"))
				|| (Build.VERSION.SDK.equals("2"))
				|| (Build.VERSION.SDK.equals("3"))
				|| (Build.VERSION.SDK.equals("4"))
				|| (Build.VERSION.SDK.equals("5"))
				|| (Build.VERSION.SDK.equals("6"))
				|| (Build.VERSION.SDK.equals("7"))) {
			ActivityManager am = (ActivityManager) getSystemService("activity");
			am.restartPackage(getPackageName());
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}

	}

	public void downFile(final String url) {
		pBar = new ProgressDialog(this);
		pBar.setTitle("正在下载");
		pBar.setMessage("请稍候...");
		pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pBar.setCancelable(false);
		pBar.show();
		new Thread() {
			public void run() {
				final String fileEx = url.substring(url.lastIndexOf(".") + 1,
						url.length()).toLowerCase();
				final String fileNa = url.substring(
						url.lastIndexOf("/") + 1, url.lastIndexOf("."));
				HttpClient client = new DefaultHttpClient();

				HttpGet get = new HttpGet(url);
				try {
					HttpResponse response = client.execute(get);
					HttpEntity entity = response.getEntity();

					long length = entity.getContentLength();
					setPbarSize((int) length);
					InputStream is = entity.getContent();

					FileOutputStream fileOutputStream = null;
					if (is != null) {
						VersionName = new StringBuilder(String.valueOf(fileNa))
								.append(".").append(fileEx).toString();

						File dir = new File(Environment
								.getExternalStorageDirectory() + "/besget");
						if (!dir.exists())
							dir.mkdirs();

						final File file = new File(Environment
								.getExternalStorageDirectory() + "/besget/"
								+ VersionName);
						if ((file.exists()) && (file.isFile())) {
							file.delete();
						}

						fileOutputStream = new FileOutputStream(file);

						byte[] buf = new byte[1024];
						int count = 0;
						int ch = -1;
						while ((ch = is.read(buf)) != -1) {
							if (mdowncancel) {
								setDownCancel();
								return;
							}

							fileOutputStream.write(buf, 0, ch);
							count += ch;
							if (length > 0L) {
								updatePbar(count);
							}
						}
					}
					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					down();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}


	private void ShowPushMsg(Vector<ScoreInfo> vec) {
		boolean isInMain = sp.getBoolean("isInMain", true);
		if (!isInMain)
			return;
		for (int i = 0; i < vec.size(); i++) {
			ScoreInfo model = vec.get(i);
			if (sp.getBoolean("tishi_zhendong", true)) {
				MarketUtils.LocalVibrate(this);
			}
			if (sp.getBoolean("tishi_shengyin", true)) {
				playSound(1, 0);
			}
			if (sp.getBoolean("tishi_hengfu", true)) {
				String text = "";
				if (model.hostgoal) {
					text = model.leagueFullName + " " + model.host_name
							+ "(进球) " + model.realLiveInfo.hg + ":"
							+ model.realLiveInfo.gg + " " + model.guest_name;
				} else if (model.guestgoal) {
					text = model.leagueFullName + " " + model.host_name + " "
							+ model.realLiveInfo.hg + ":"
							+ model.realLiveInfo.gg + " " + model.guest_name
							+ "(进球)";
				}
				final PopWindow_PushMsg popwindow = new PopWindow_PushMsg(this,
						this, text, "goal");
				popwindow.showPopupWindow(layout_top);
			}
		}

	}

	@Override
	public void TopLeftButtonClick() {

	}

	@Override
	public void TopRightButtonClick() {
		if (index == 1) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Setting.class);
			startActivity(intent);
		} else if (index == 2) {
			@SuppressWarnings("static-access")
			PopWindow_Calendar popWindow = new PopWindow_Calendar(this, this);
			popWindow.showPopupWindow(layout_top);
		}
	}

	/**
	 * 友盟数据统计
	 */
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

	// ======================照相====================================
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				String picPath = Environment.getExternalStorageDirectory()
						+ "/besget/photo/userhead.jpg";
				File pic = new File(picPath);
				if (pic.exists()) {
					startPicCut(Uri.fromFile(pic));
				}
				break;
			case 1:
				startPicCut(data.getData());
				break;
			case 3:
				if (data != null) {
					setPicToView(data);
				}
				break;
			}
		}
	}

	/**
	 * 开始裁切照片
	 */
	public void startPicCut(Uri uri) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHigh = dm.heightPixels;

		Intent intentCarema = new Intent("com.android.camera.action.CROP");
		intentCarema.setDataAndType(uri, "image/*");
		intentCarema.putExtra("crop", true);
		intentCarema.putExtra("aspectX", 1);// 截取比例尺
		intentCarema.putExtra("aspectY", 1);
		intentCarema.putExtra("outputX", 300);
		intentCarema.putExtra("outputY", 300);
		intentCarema.putExtra("return-data", true);
		startActivityForResult(intentCarema, 3);
	}

	/**
	 * 保存裁剪之后的图片数据
	 */
	private void setPicToView(Intent picData) {
		Bundle bundle = picData.getExtras();
		if (bundle != null) {
			Bitmap bitmap = bundle.getParcelable("data");
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				int options = 100;
				while (baos.toByteArray().length / 1024 > 100) {
					// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
					baos.reset();
					options -= 10;
					bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				}
				headphoto = baos.toByteArray();
				UpLoadHead();
			} catch (Exception e) {
			}
		}
	}

}

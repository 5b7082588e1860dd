package com.jalvevik.dszuqiu;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import java.util.HashMap;
import java.util.Vector;

/**
 * Shows up to five ad banners, one per tab: live, analysis, odds, four-in-one and pick-and-win.
 * Each setView_AD_* method reads one entry from advertHashMap and hides the banner for VIP users.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	// 5个广告
	private ImageView img_ad_zhibo, img_ad_zhibo_close;
	private ImageView img_ad_fenxi, img_ad_fenxi_close;
	private ImageView img_ad_zhishu, img_ad_zhishu_close;
	private ImageView img_ad_siheyi, img_ad_siheyi_close;
	private ImageView img_ad_jingcai, img_ad_jingcai_close;

	/**
	 * Keyed by ad slot name. Each setView_AD_* method reads only the first entry of its slot, so
	 * extra entries are ignored. This map and sp must be set before any setView_AD_* method runs.
	 */
	private HashMap<String, Vector<PictureInfo>> advertHashMap;

	/**
	 * Holds "is_vip". A missing key reads as 0, which counts as non-VIP, so ads are shown.
	 */
	private SharedPreferences sp;

	// 直播
	private void setView_AD_ZhiBo() {
		// 获取广告
		String raceinfo_zhibo_data = "";
		String temp_url = "";
		int temp_open = 0;
		String temp_title = "";
		// Slot key "events". A null or empty vector leaves every field at its default, and the
		// banner is then hidden below.
		Vector<PictureInfo> ad_vector = advertHashMap.get("events");
		if (ad_vector != null && ad_vector.size() > 0) {
			PictureInfo model = ad_vector.get(0);
			raceinfo_zhibo_data = model.pic;
			temp_url = model.url;
			temp_open = model.open_in_app;
			temp_title = model.title;
		}
		// The click listeners are anonymous classes and can only capture final locals. These
		// copies freeze the values chosen above for those listeners.
		final String raceinfo_zhibo_url = temp_url;
		final int open_in_app = temp_open;
		final String ad_title = temp_title;
		// Show the banner only when there is an image address and the user is not a VIP (is_vip is
		// 0 or less).
		if (!(raceinfo_zhibo_data.equals("")) && sp.getInt("is_vip", 0) <= 0) {
			img_ad_zhibo.setVisibility(View.VISIBLE);
			img_ad_zhibo_close.setVisibility(View.VISIBLE);
			Glide.with(this).load(raceinfo_zhibo_data)
					.placeholder(R.drawable.ad_default).crossFade()
					.into(img_ad_zhibo);
			img_ad_zhibo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An ad without a target address still shows its image, but clicking it does
					// nothing.
					if (!raceinfo_zhibo_url.equals("")) {
						MarketUtils.OpenAdByType(
								Activity_RaceInfo_New_1.this, open_in_app,
								raceinfo_zhibo_url, ad_title);
					}
				}
			});
			// The close button does not hide the banner. It opens a dialog saying only VIP members
			// can close ads, and offers the VIP purchase screen.
			img_ad_zhibo_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setLeftColor(getResources().getColor(
							R.color.raceview_lishi_blue));
					builder.setRightColor(getResources().getColor(
							R.color.raceview_lishi_red));
					builder.setMessage("VIP会员可关闭");
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.setPositiveButton("成为VIP会员",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Opens the VIP purchase screen, then dismisses the dialog.
									// The banner stays visible until this method runs again.
									Intent intent = new Intent();
									intent.setClass(
											Activity_RaceInfo_New_1.this,
											Activity_PayVIP.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});
		} else {
			// Hide the close button along with the image, so it never shows without its banner.
			// This also covers the case where a VIP user had the banner shown by an earlier call.
			img_ad_zhibo.setVisibility(View.GONE);
			img_ad_zhibo_close.setVisibility(View.GONE);
		}
	}

	/*************************************** 分析 ***************************************************/

	// 分析
	private void setView_AD_FenXi() {
		// 获取广告
		String raceinfo_fenxi_data = "";
		String temp_url = "";
		int temp_open = 0;
		String temp_title = "";
		// Slot key "history". The steps match setView_AD_ZhiBo, including the defaults when the
		// slot is missing or empty.
		Vector<PictureInfo> ad_vector = advertHashMap.get("history");
		if (ad_vector != null && ad_vector.size() > 0) {
			PictureInfo model = ad_vector.get(0);
			raceinfo_fenxi_data = model.pic;
			temp_url = model.url;
			temp_open = model.open_in_app;
			temp_title = model.title;
		}
		// Final copies for the anonymous listeners below.
		final String raceinfo_fenxi_url = temp_url;
		final int open_in_app = temp_open;
		final String ad_title = temp_title;
		// Shown only with an image address and a non-VIP user.
		if (!(raceinfo_fenxi_data.equals("")) && sp.getInt("is_vip", 0) <= 0) {
			img_ad_fenxi.setVisibility(View.VISIBLE);
			img_ad_fenxi_close.setVisibility(View.VISIBLE);
			Glide.with(this).load(raceinfo_fenxi_data)
					.placeholder(R.drawable.ad_default).crossFade()
					.into(img_ad_fenxi);
			img_ad_fenxi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With an empty target address, the click does nothing.
					if (!raceinfo_fenxi_url.equals("")) {
						MarketUtils.OpenAdByType(
								Activity_RaceInfo_New_1.this, open_in_app,
								raceinfo_fenxi_url, ad_title);
					}
				}
			});
			img_ad_fenxi_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setLeftColor(getResources().getColor(
							R.color.raceview_lishi_blue));
					builder.setRightColor(getResources().getColor(
							R.color.raceview_lishi_red));
					builder.setMessage("VIP会员可关闭");
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.setPositiveButton("成为VIP会员",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();
									intent.setClass(
											Activity_RaceInfo_New_1.this,
											Activity_PayVIP.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});
		} else {
			// Hides the image and close button together.
			img_ad_fenxi.setVisibility(View.GONE);
			img_ad_fenxi_close.setVisibility(View.GONE);
		}
	}

	/*************************************** 指数 ***************************************************/

	// 指数
	private void setView_AD_ZhiShu() {
		// 获取广告
		String raceinfo_zhishu_data = "";
		String temp_url = "";
		int temp_open = 0;
		String temp_title = "";
		// Slot key "odds". The steps match setView_AD_ZhiBo.
		Vector<PictureInfo> ad_vector = advertHashMap.get("odds");
		if (ad_vector != null && ad_vector.size() > 0) {
			PictureInfo model = ad_vector.get(0);
			raceinfo_zhishu_data = model.pic;
			temp_url = model.url;
			temp_open = model.open_in_app;
			temp_title = model.title;
		}
		// Final copies for the anonymous listeners below.
		final String raceinfo_zhishu_url = temp_url;
		final int open_in_app = temp_open;
		final String ad_title = temp_title;
		// Shown only with an image address and a non-VIP user.
		if (!(raceinfo_zhishu_data.equals("")) && sp.getInt("is_vip", 0) <= 0) {
			img_ad_zhishu.setVisibility(View.VISIBLE);
			img_ad_zhishu_close.setVisibility(View.VISIBLE);
			Glide.with(this).load(raceinfo_zhishu_data)
					.placeholder(R.drawable.ad_default).crossFade()
					.into(img_ad_zhishu);
			img_ad_zhishu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!raceinfo_zhishu_url.equals("")) {
						MarketUtils.OpenAdByType(
								Activity_RaceInfo_New_1.this, open_in_app,
								raceinfo_zhishu_url, ad_title);
					}
				}
			});
			img_ad_zhishu_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setLeftColor(getResources().getColor(
							R.color.raceview_lishi_blue));
					builder.setRightColor(getResources().getColor(
							R.color.raceview_lishi_red));
					builder.setMessage("VIP会员可关闭");
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.setPositiveButton("成为VIP会员",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();
									intent.setClass(
											Activity_RaceInfo_New_1.this,
											Activity_PayVIP.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});

		} else {
			// Hides the image and close button together.
			img_ad_zhishu.setVisibility(View.GONE);
			img_ad_zhishu_close.setVisibility(View.GONE);
		}
	}

	/*************************************** 四合一 ***************************************************/

	// 四合一
	private void setView_AD_SiheYi() {
		// 获取广告
		String raceinfo_siheyi_data = "";
		String temp_url = "";
		int temp_open = 0;
		String temp_title = "";
		// Slot key "fourinone". The steps match setView_AD_ZhiBo.
		Vector<PictureInfo> ad_vector = advertHashMap.get("fourinone");
		if (ad_vector != null && ad_vector.size() > 0) {
			PictureInfo model = ad_vector.get(0);
			raceinfo_siheyi_data = model.pic;
			temp_url = model.url;
			temp_open = model.open_in_app;
			temp_title = model.title;
		}
		// Final copies for the anonymous listeners below.
		final String raceinfo_siheyi_url = temp_url;
		final int open_in_app = temp_open;
		final String ad_title = temp_title;
		// Shown only with an image address and a non-VIP user.
		if (!(raceinfo_siheyi_data.equals("")) && sp.getInt("is_vip", 0) <= 0) {
			img_ad_siheyi.setVisibility(View.VISIBLE);
			img_ad_siheyi_close.setVisibility(View.VISIBLE);
			Glide.with(this).load(raceinfo_siheyi_data)
					.placeholder(R.drawable.ad_default).crossFade()
					.into(img_ad_siheyi);
			img_ad_siheyi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!raceinfo_siheyi_url.equals("")) {
						MarketUtils.OpenAdByType(
								Activity_RaceInfo_New_1.this, open_in_app,
								raceinfo_siheyi_url, ad_title);
					}
				}
			});
			img_ad_siheyi_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setLeftColor(getResources().getColor(
							R.color.raceview_lishi_blue));
					builder.setRightColor(getResources().getColor(
							R.color.raceview_lishi_red));
					builder.setMessage("VIP会员可关闭");
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.setPositiveButton("成为VIP会员",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();
									intent.setClass(
											Activity_RaceInfo_New_1.this,
											Activity_PayVIP.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});
		} else {
			// Hides the image and close button together.
			img_ad_siheyi.setVisibility(View.GONE);
			img_ad_siheyi_close.setVisibility(View.GONE);
		}
	}

	/*************************************** 竞彩 ***************************************************/

	// 竞彩
	private void setView_AD_JingCai() {
		// 获取广告
		String raceinfo_jingcai_data = "";
		String temp_url = "";
		int temp_open = 0;
		String temp_title = "";
		// Slot key "pickandwin". The steps match setView_AD_ZhiBo.
		Vector<PictureInfo> ad_vector = advertHashMap.get("pickandwin");
		if (ad_vector != null && ad_vector.size() > 0) {
			PictureInfo model = ad_vector.get(0);
			raceinfo_jingcai_data = model.pic;
			temp_url = model.url;
			temp_open = model.open_in_app;
			temp_title = model.title;
		}
		// Final copies for the anonymous listeners below.
		final String raceinfo_jingcai_url = temp_url;
		final int open_in_app = temp_open;
		final String ad_title = temp_title;
		// Shown only with an image address and a non-VIP user.
		if (!(raceinfo_jingcai_data.equals("")) && sp.getInt("is_vip", 0) <= 0) {
			img_ad_jingcai.setVisibility(View.VISIBLE);
			img_ad_jingcai_close.setVisibility(View.VISIBLE);
			Glide.with(this).load(raceinfo_jingcai_data)
					.placeholder(R.drawable.ad_default).crossFade()
					.into(img_ad_jingcai);
			img_ad_jingcai.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!raceinfo_jingcai_url.equals("")) {
						MarketUtils.OpenAdByType(
								Activity_RaceInfo_New_1.this, open_in_app,
								raceinfo_jingcai_url, ad_title);
					}
				}
			});
			img_ad_jingcai_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setLeftColor(getResources().getColor(
							R.color.raceview_lishi_blue));
					builder.setRightColor(getResources().getColor(
							R.color.raceview_lishi_red));
					builder.setMessage("VIP会员可关闭");
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.setPositiveButton("成为VIP会员",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();
									intent.setClass(
											Activity_RaceInfo_New_1.this,
											Activity_PayVIP.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});
		} else {
			// Hides the image and close button together.
			img_ad_jingcai.setVisibility(View.GONE);
			img_ad_jingcai_close.setVisibility(View.GONE);
		}
	}
}

package com.jalvevik.dszuqiu;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.imageload.ImageDownloader;
import com.jalvevik.dszuqiu.imageload.OnImageDownload;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.net.Request_Fav;
import com.jalvevik.dszuqiu.net.Request_Score;
import com.jalvevik.dszuqiu.net.Request_UnFav;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class Activity_Main extends Activity_Base implements View.OnClickListener, XListView.IXListViewListener {

	private SharedPreferences sp;
	private ImageDownloader mDownloader;
	private String token;
	private boolean isShowLoad = true;
	private Dialog_Loading.Builder dialog_load;

	private LinearLayout layout_exit;
	
	private LinearLayout layout_main_userunlogin;
	//-->用户信息
	private RelativeLayout layout_main_userlogin;
	private ImageView img_user_head;
	private TextView tv_user_name;
	private TextView tv_user_vip;
	private TextView tv_user_coin;
	private TextView tv_user_qiaodao;
	//-->头像标示和签到控件
	private ImageView img_vip;
	private LinearLayout layout_qiaodao;
	private LinearLayout layout_user_vip;
	private ImageView img_qiaodao;
	
	//时间选择
	private TextView tv_schedule_today;
	private TextView tv_schedule_next1;
	private TextView tv_schedule_next2;
	private TextView tv_schedule_next3;
	private TextView tv_schedule_next4;
	private TextView tv_schedule_next5;
	private TextView tv_schedule_next6;
	private ImageView img_schedule_today;
	private ImageView img_schedule_next1;
	private ImageView img_schedule_next2;
	private ImageView img_schedule_next3;
	private ImageView img_schedule_next4;
	private ImageView img_schedule_next5;
	private ImageView img_schedule_next6;
	
	private ImageView img_zzjx_refresh;
	
	private Vector<ScoreInfo> scoreInfoVec_show;
	private Vector<ScoreInfo> scoreInfoVec;
	
	private long mt_zzjx = 0;
	
	private int second_index=0;

	/**
	 * When true, setView_Schedule shows all seven day tabs unselected, whatever second_index
	 * holds.
	 */
	private boolean isChoiseDay=false;
	
	/**
	 * Colors the selected day tab white and shows only its indicator image. Any other value of
	 * second_index changes nothing, so the views keep their previous state.
	 */
	private void setView_Schedule() {
		if(isChoiseDay){
			tv_schedule_today.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_schedule_next1.setTextColor(getResources().getColor(R.color.text_color_race));
			// Index 0 maps to the today tab and 1 to 6 to the next1 to next6 tabs;
			// setView_Schedule highlights only these seven values.
			tv_schedule_next2.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_schedule_next3.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_schedule_next4.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_schedule_next5.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_schedule_next6.setTextColor(getResources().getColor(R.color.text_color_race));
			img_schedule_today.setVisibility(View.GONE);
			img_schedule_next1.setVisibility(View.GONE);
			img_schedule_next2.setVisibility(View.GONE);
			img_schedule_next3.setVisibility(View.GONE);
			img_schedule_next4.setVisibility(View.GONE);
			img_schedule_next5.setVisibility(View.GONE);
			img_schedule_next6.setVisibility(View.GONE);
		}else{
			if(second_index==0){
				tv_schedule_today.setTextColor(getResources().getColor(R.color.white));
				tv_schedule_next1.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next2.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next3.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next4.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next5.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next6.setTextColor(getResources().getColor(R.color.text_color_race));
				img_schedule_today.setVisibility(View.VISIBLE);
				img_schedule_next1.setVisibility(View.GONE);
				img_schedule_next2.setVisibility(View.GONE);
				img_schedule_next3.setVisibility(View.GONE);
				img_schedule_next4.setVisibility(View.GONE);
				img_schedule_next5.setVisibility(View.GONE);
				img_schedule_next6.setVisibility(View.GONE);
			}else if(second_index==1){
				tv_schedule_today.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next1.setTextColor(getResources().getColor(R.color.white));
				tv_schedule_next2.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next3.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next4.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next5.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next6.setTextColor(getResources().getColor(R.color.text_color_race));
				img_schedule_today.setVisibility(View.GONE);
				img_schedule_next1.setVisibility(View.VISIBLE);
				img_schedule_next2.setVisibility(View.GONE);
				img_schedule_next3.setVisibility(View.GONE);
				img_schedule_next4.setVisibility(View.GONE);
				img_schedule_next5.setVisibility(View.GONE);
				img_schedule_next6.setVisibility(View.GONE);
			}else if(second_index==2){
				tv_schedule_today.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next1.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next2.setTextColor(getResources().getColor(R.color.white));
				tv_schedule_next3.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next4.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next5.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next6.setTextColor(getResources().getColor(R.color.text_color_race));
				img_schedule_today.setVisibility(View.GONE);
				img_schedule_next1.setVisibility(View.GONE);
				img_schedule_next2.setVisibility(View.VISIBLE);
				img_schedule_next3.setVisibility(View.GONE);
				img_schedule_next4.setVisibility(View.GONE);
				img_schedule_next5.setVisibility(View.GONE);
				img_schedule_next6.setVisibility(View.GONE);
			}else if(second_index==3){
				tv_schedule_today.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next1.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next2.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next3.setTextColor(getResources().getColor(R.color.white));
				tv_schedule_next4.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next5.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next6.setTextColor(getResources().getColor(R.color.text_color_race));
				img_schedule_today.setVisibility(View.GONE);
				img_schedule_next1.setVisibility(View.GONE);
				img_schedule_next2.setVisibility(View.GONE);
				img_schedule_next3.setVisibility(View.VISIBLE);
				img_schedule_next4.setVisibility(View.GONE);
				img_schedule_next5.setVisibility(View.GONE);
				img_schedule_next6.setVisibility(View.GONE);
			}else if(second_index==4){
				tv_schedule_today.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next1.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next2.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next3.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next4.setTextColor(getResources().getColor(R.color.white));
				tv_schedule_next5.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next6.setTextColor(getResources().getColor(R.color.text_color_race));
				img_schedule_today.setVisibility(View.GONE);
				img_schedule_next1.setVisibility(View.GONE);
				img_schedule_next2.setVisibility(View.GONE);
				img_schedule_next3.setVisibility(View.GONE);
				img_schedule_next4.setVisibility(View.VISIBLE);
				img_schedule_next5.setVisibility(View.GONE);
				img_schedule_next6.setVisibility(View.GONE);
			}else if(second_index==5){
				tv_schedule_today.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next1.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next2.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next3.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next4.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next5.setTextColor(getResources().getColor(R.color.white));
				tv_schedule_next6.setTextColor(getResources().getColor(R.color.text_color_race));
				img_schedule_today.setVisibility(View.GONE);
				img_schedule_next1.setVisibility(View.GONE);
				img_schedule_next2.setVisibility(View.GONE);
				img_schedule_next3.setVisibility(View.GONE);
				img_schedule_next4.setVisibility(View.GONE);
				img_schedule_next5.setVisibility(View.VISIBLE);
				img_schedule_next6.setVisibility(View.GONE);
			}else if(second_index==6){
				tv_schedule_today.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next1.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next2.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next3.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next4.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next5.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next6.setTextColor(getResources().getColor(R.color.white));
				img_schedule_today.setVisibility(View.GONE);
				img_schedule_next1.setVisibility(View.GONE);
				img_schedule_next2.setVisibility(View.GONE);
				img_schedule_next3.setVisibility(View.GONE);
				img_schedule_next4.setVisibility(View.GONE);
				img_schedule_next5.setVisibility(View.GONE);
				img_schedule_next6.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void setView_me() {
		// A null or empty token counts as logged out: the user card, VIP row and exit button are
		// hidden.
		if (token == null || token.equals("")) {
			layout_main_userlogin.setVisibility(View.GONE);
			layout_user_vip.setVisibility(View.GONE);
			layout_main_userunlogin.setVisibility(View.VISIBLE);
			layout_exit.setVisibility(View.GONE);
		} else {
			
			
			layout_main_userlogin.setVisibility(View.VISIBLE);
			layout_main_userunlogin.setVisibility(View.GONE);
			layout_exit.setVisibility(View.VISIBLE);

			// >>----用户信息
			if (sp.getInt("is_vip", 0) == 2) {
				layout_user_vip.setVisibility(View.VISIBLE);
				img_vip.setVisibility(View.VISIBLE);
				Calendar begincal = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
				// vip_expire_time must match yyyy/MM/dd. If it is missing or in another format,
				// the parse fails and begincal keeps the current time.
				try {
					java.util.Date date = sdf.parse(sp.getString("vip_expire_time", ""));
					begincal.setTime(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				Calendar endcal = Calendar.getInstance();
				endcal.setTime(new java.util.Date());
				long diff = MarketUtils.dateDiff("dd", endcal, begincal);
				if (diff == 0) {
					tv_user_vip.setText(Html.fromHtml("您的VIP即将到期"));
				} else if (diff > 0) {
					tv_user_vip.setText(Html.fromHtml("您的VIP还有 "+diff+" 天到期"));
				} else if (diff < 0) {
					GetUserInfo();
				}
			} else {
				layout_user_vip.setVisibility(View.VISIBLE);
				tv_user_vip.setText("您不是VIP，成为VIP享受更多特权。");
				img_vip.setVisibility(View.GONE);
			}

			tv_user_name.setText(sp.getString("username", ""));

			String photo = sp.getString("photo", "");
			if (photo != null && !photo.equals("")) {
				// The tag holds the photo URL while the download runs. On success it is cleared to
				// an empty string.
				img_user_head.setTag(photo);
				if (mDownloader == null) {
					mDownloader = new ImageDownloader();
				}
				// The default head stays visible until the download callback replaces it.
				img_user_head.setImageResource(R.drawable.defaulthead);
				mDownloader.imageDownloadToRound(photo, img_user_head, "/besget/photo/", false, this,new OnImageDownload() {
					
					@Override
					public void onDownloadSucc(Bitmap bitmap, String c_url, ImageView mimageView) {
						if(img_user_head!=null){
							img_user_head.setImageBitmap(MarketUtils.toRoundBitmap(bitmap));
							img_user_head.setTag("");
						}
					}
				});
			}

			tv_user_coin.setText("金币余额：" + sp.getInt("coin", 0));

			// Once is_qiandao is 1, the sign-in row stops taking clicks and switches to the signed
			// colors and icon. The else branch sets only the label.
			if (sp.getInt("is_qiandao", 0) == 1) {
				tv_user_qiaodao.setText("已签到");
				layout_qiaodao.setClickable(false);
				layout_qiaodao.setBackgroundColor(getResources().getColor(R.color.yiqiaodao_bg));
				tv_user_qiaodao.setTextColor(getResources().getColor(R.color.yiqiaodao_textcolor));
				img_qiaodao.setImageResource(R.drawable.me_qiaodao_no);
			} else {
				tv_user_qiaodao.setText("签到");
			}
			// <<----用户信息
		}
	}
	
	/**
	 * Rebuilds scoreInfoVec_show by grouping rows by leagueFullName. Leagues keep the order in
	 * which they first appear, and rows keep input order within a league. isTag is set on the
	 * input objects themselves: true only for the first row of each league. For example, A1, B1,
	 * A2 becomes A1(tag), A2, B1(tag). An empty input gives an empty list.
	 */
	private void initScoreInfos(Vector<ScoreInfo> dataVec) {
		scoreInfoVec_show=new Vector<ScoreInfo>();

		HashMap<String, Vector<ScoreInfo>> hashMap = new HashMap<String, Vector<ScoreInfo>>();
		Vector<String> leagueNameVec = new Vector<String>();

		for (int i = 0; i < dataVec.size(); i++) {
			ScoreInfo model = dataVec.get(i);
			if (hashMap.containsKey(model.leagueFullName)) {
				Vector<ScoreInfo> tempVec = hashMap.get(model.leagueFullName);
				model.isTag=false;
				tempVec.add(model);
				hashMap.put(model.leagueFullName, tempVec);
			} else {
				Vector<ScoreInfo> tempVec = new Vector<ScoreInfo>();
				model.isTag=true;
				tempVec.add(model);
				hashMap.put(model.leagueFullName, tempVec);
				leagueNameVec.add(model.leagueFullName);
			}
		}
		// leagueNameVec fixes the output order, because iterating the HashMap would not keep
		// first-seen order.
		for (int i = 0; i < leagueNameVec.size(); i++) {
			String leagueName = leagueNameVec.get(i);
			Vector<ScoreInfo> tempVec = hashMap.get(leagueName);
			for (int j = 0; j < tempVec.size(); j++) {
				scoreInfoVec_show.add(tempVec.get(j));
			}
		}

	}
	
	/**
	 * Same grouping as initScoreInfos, keyed by leaguesInfo.name, and it returns a new vector
	 * instead of storing one. Every row needs a non-null leaguesInfo. isTag is also written on the
	 * input objects.
	 */
	private Vector<DiaryInfo> initDiaryInfos(Vector<DiaryInfo> dataVec) {
		Vector<DiaryInfo> temp_DataVec=new Vector<DiaryInfo>();

		HashMap<String, Vector<DiaryInfo>> hashMap = new HashMap<String, Vector<DiaryInfo>>();
		Vector<String> leagueNameVec = new Vector<String>();

		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo model = dataVec.get(i);
			if (hashMap.containsKey(model.leaguesInfo.name)) {
				Vector<DiaryInfo> tempVec = hashMap.get(model.leaguesInfo.name);
				model.isTag=false;
				tempVec.add(model);
				hashMap.put(model.leaguesInfo.name, tempVec);
			} else {
				Vector<DiaryInfo> tempVec = new Vector<DiaryInfo>();
				model.isTag=true;
				tempVec.add(model);
				hashMap.put(model.leaguesInfo.name, tempVec);
				leagueNameVec.add(model.leaguesInfo.name);
			}
		}
		for (int i = 0; i < leagueNameVec.size(); i++) {
			String leagueName = leagueNameVec.get(i);
			Vector<DiaryInfo> tempVec = hashMap.get(leagueName);
			for (int j = 0; j < tempVec.size(); j++) {
				temp_DataVec.add(tempVec.get(j));
			}
		}
		
		return temp_DataVec;

	}
	
	/**
	 * Starts the turnaround animation on the refresh icon.
	 */
	private void TurnStart() {
		Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.turnaround);
		// 下面的设置保证动画匀速进行
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		img_zzjx_refresh.startAnimation(operatingAnim);
	}
	
	/**
	 * If scoreInfoVec already has rows, it only filters and sorts them locally and makes no
	 * request. Otherwise it fetches on a worker thread and reports through handler: 101 carries
	 * the score list, 998 the description when the result code is "100", and 999 the description
	 * for any other error.
	 */
	private void QueryScore() {
		if (scoreInfoVec.size() > 0) {
			filtersort_zzjx();
		} else {
			// The loading dialog is shown only when isShowLoad is set and dialog_load exists.
			if (isShowLoad) {
				if (dialog_load != null) {
					dialog_load.create().show();
				}
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					new ResultPacket();
					// mt_zzjx is sent with the request; it is 0 on the first call.
					Request_Score request = new Request_Score(Activity_Main.this, mt_zzjx, token);
					ResultPacket resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						// This only sets the worker thread's interrupt flag. run continues and
						// still posts its message.
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 101;
						message.obj = request.scoreInfoVec;
						// mt_zzjx advances only when rows came back, so an empty reply leaves the
						// next request using the same value. It is set before the message is
						// posted, so the handler sees the new value.
						if (request.scoreInfoVec.size() > 0) {
							mt_zzjx = request.newmt;
						}
						handler.sendMessage(message);
					} else {
						if (resultPacket.getResultCode().equals("100")) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 998;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);
						} else {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}
			}).start();
		}
	}
	
	/**
	 * Runs the favorite request off the main thread. Success posts 200 with raceid; failure posts
	 * 202 without it.
	 */
	private void Fav(final int raceid){
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultPacket();
				Request_Fav request = new Request_Fav(Activity_Main.this, token, raceid);
				ResultPacket resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					message.obj=raceid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 202;
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	/**
	 * Success posts 201 with raceid. Failure posts the same 202 as Fav, with no raceid, so the
	 * handler cannot tell which request failed or which race it was for.
	 */
	private void UnFav(final int raceid){
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultPacket();
				Request_UnFav request = new Request_UnFav(Activity_Main.this, token, raceid);
				ResultPacket resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 201;
					message.obj=raceid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 202;
					handler.sendMessage(message);
				}
			}
		}).start();
	}
}

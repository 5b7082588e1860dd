package com.jalvevik.dszuqiu;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

/**
 * Main screen activity; it hosts the live match list and reloads it through XListView's refresh
 * and load-more callbacks.
 */
public class Activity_Main extends Activity_Base implements View.OnClickListener, XListView.IXListViewListener {
	private SharedPreferences sp;
	/**保存不同参数的比赛数据*/
	private Vector<ScoreInfo> scoreInfoVec_show=null;// 当前展示的数据
	private String token;//token
	private int sorttype=1;
	
	/** 投注主界面  正在进行 列表 适配器*/
	public class ZhengzaiJinxingAdapter extends BaseAdapter {

		private LayoutInflater _mInflater;
		private Context context;
		/**
		 * Reassigned on every getView call, so a callback that runs later must use a local copy of
		 * the row's holder, not this field.
		 */
		private myHolder holder = new myHolder();

		public class myHolder {
			public LinearLayout layout_leagueName;
			public TextView tv_leagueName,tv_hn,tv_gn,tv_hg,tv_gg,tv_chupan,tv_live,tv_hc,tv_gc,tv_hr,tv_hy,tv_gr,tv_gy,tv_time;
			public ImageView img_stat;
			public RelativeLayout layout_shijianzhou;
		}

		public ZhengzaiJinxingAdapter() {
			_mInflater = LayoutInflater.from(Activity_Main.this);
			context = Activity_Main.this;
		}

		@Override
		public int getCount() {
			// scoreInfoVec_show starts as null, so it must be set before this adapter is attached
			// or getCount throws.
			return scoreInfoVec_show.size();
		}

		@Override
		public Object getItem(int position) {
			return scoreInfoVec_show.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ScoreInfo model = scoreInfoVec_show.get(position);

			// 如果convertView为空就填充数据
			if (convertView == null) {

				// Inflated with no parent, so the root layout parameters in the item XML are not
				// applied.
				convertView = _mInflater.inflate(R.layout.item_race_zzjx, null);
				holder = new myHolder();
				holder.layout_leagueName = (LinearLayout) convertView.findViewById(R.id.layout_leagueName);
				holder.tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_hg = (TextView) convertView.findViewById(R.id.tv_hg);
				holder.tv_gg = (TextView) convertView.findViewById(R.id.tv_gg);
				holder.tv_hc = (TextView) convertView.findViewById(R.id.tv_hc);
				holder.tv_gc = (TextView) convertView.findViewById(R.id.tv_gc);
				holder.img_stat = (ImageView) convertView.findViewById(R.id.img_stat);
				holder.tv_hn = (TextView) convertView.findViewById(R.id.tv_hn);
				holder.tv_hr = (TextView) convertView.findViewById(R.id.tv_hr);
				holder.tv_hy = (TextView) convertView.findViewById(R.id.tv_hy);
				holder.tv_gn = (TextView) convertView.findViewById(R.id.tv_gn);
				holder.tv_gr = (TextView) convertView.findViewById(R.id.tv_gr);
				holder.tv_gy = (TextView) convertView.findViewById(R.id.tv_gy);
				holder.tv_chupan = (TextView) convertView.findViewById(R.id.tv_chupan);
				holder.tv_live = (TextView) convertView.findViewById(R.id.tv_live);
				
				holder.layout_shijianzhou = (RelativeLayout) convertView.findViewById(R.id.layout_shijianzhou);

				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}
			// the holder of this row, kept for the animation callbacks
			final myHolder rowHolder = holder;
			// A new params object for each bind, so rows never share one margin instance.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(  
			        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			// Type 1 shows the league header on every row; type 2 shows it only on rows flagged
			// isTag. Any other value leaves the header as the recycled row had it.
			if(sorttype==1){
				holder.layout_leagueName.setVisibility(View.VISIBLE);
				holder.tv_leagueName.setText(model.leagueFullName);
				params.setMargins(0, MarketUtils.dip2px(Activity_Main.this, 8), 0, 0);	
				holder.layout_leagueName.setLayoutParams(params);
			}else if(sorttype==2){
				if (!model.isTag) {
					holder.layout_leagueName.setVisibility(View.GONE);
				} else {
					holder.layout_leagueName.setVisibility(View.VISIBLE);
					holder.tv_leagueName.setText(model.leagueFullName);
					params.setMargins(0, MarketUtils.dip2px(Activity_Main.this, 8), 0, 0);	
					holder.layout_leagueName.setLayoutParams(params);
				}
			}
			// These three statuses are shown as they are; any other status is taken as a minute,
			// so "67" becomes "67'". A null status throws.
			if(model.status.equals("半") || model.status.equals("全") || model.status.equals("未")){
				holder.tv_time.setText(model.status);
			}else{
				holder.tv_time.setText(model.status+"'");
			}
			
			holder.tv_hg.setText(model.realLiveInfo.hg+"");
			holder.tv_gg.setText(model.realLiveInfo.gg+"");
			holder.tv_hc.setText(model.realLiveInfo.hc+"");
			holder.tv_gc.setText(model.realLiveInfo.gc+"");

			holder.tv_hn.setText(MarketUtils.InterceptString(model.host_name));
			holder.tv_gn.setText(MarketUtils.InterceptString(model.guest_name));
			// Reset to white first because rows are recycled; a row that flashed for another match
			// would otherwise keep the highlight.
			if(!model.hostgoal)
				holder.tv_hn.setBackgroundColor(Color.WHITE);
			if(!model.guestgoal)
				holder.tv_gn.setBackgroundColor(Color.WHITE);
			
			// Flash of 800 ms with 15 reversed repeats, 16 passes in all, about 12.8 s. At the end
			// the flag is cleared so the next bind of this match does not restart the flash.
			if(model.hostgoal){
				
				holder.tv_hn.setBackgroundColor(getResources().getColor(R.color.goal_shan));
				AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);
				alphaAnimation1.setDuration(800);//动画持续时长
				alphaAnimation1.setRepeatCount(15);
				alphaAnimation1.setRepeatMode(Animation.REVERSE);
				holder.tv_hn.startAnimation(alphaAnimation1);
				
				alphaAnimation1.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						
						model.hostgoal=false;
						rowHolder.tv_hn.setBackgroundColor(Color.WHITE);
						rowHolder.tv_hn.clearAnimation();
					}
				});
				
				
			}
			if(model.guestgoal){
				
				holder.tv_gn.setBackgroundColor(getResources().getColor(R.color.goal_shan));
				AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);
				alphaAnimation1.setDuration(800);//动画持续时长
				alphaAnimation1.setRepeatCount(15);
				alphaAnimation1.setRepeatMode(Animation.REVERSE);
				holder.tv_gn.startAnimation(alphaAnimation1);
				
				alphaAnimation1.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						
						model.guestgoal=false;
						rowHolder.tv_gn.setBackgroundColor(Color.WHITE);
						rowHolder.tv_gn.clearAnimation();
					}
				});
				
				
			}
			
			holder.tv_hn.setTag(model.id);
			holder.tv_gn.setTag(model.leagueFullName);

			if (model.realLiveInfo.hr > 0) {
				holder.tv_hr.setVisibility(View.VISIBLE);
				holder.tv_hr.setText(model.realLiveInfo.hr+"");
			} else {
				holder.tv_hr.setVisibility(View.GONE);
			}
			if (model.realLiveInfo.hy > 0) {
				holder.tv_hy.setVisibility(View.VISIBLE);
				holder.tv_hy.setText(model.realLiveInfo.hy+"");
			} else {
				holder.tv_hy.setVisibility(View.GONE);
			}

			if (model.realLiveInfo.gr > 0) {
				holder.tv_gr.setVisibility(View.VISIBLE);
				holder.tv_gr.setText(model.realLiveInfo.gr+"");
			} else {
				holder.tv_gr.setVisibility(View.GONE);
			}
			if (model.realLiveInfo.gy > 0) {
				holder.tv_gy.setVisibility(View.VISIBLE);
				holder.tv_gy.setText(model.realLiveInfo.gy+"");
			} else {
				holder.tv_gy.setVisibility(View.GONE);
			}
			// For "S" only full-match lines are shown. Otherwise the "xianshi_siheyi" setting
			// (default true) selects the half lines, falling back to full lines when all three
			// live half values are "-".
			if(model.ss.equals("S")){
				holder.tv_chupan.setText("初： "+JiSuanPankou(model.startPanKouInfo_full.hrf)+" / "+JiSuanPankou(model.startPanKouInfo_full.hdx)+" / "+JiSuanPankou(model.startPanKouInfo_full.hcb));
				holder.tv_live.setText("即： "+JiSuanPankou(model.livePanKouInfo_full.hrf)+" / "+JiSuanPankou(model.livePanKouInfo_full.hdx)+" / "+JiSuanPankou(model.livePanKouInfo_full.hcb));
			}else{
				if(sp.getBoolean("xianshi_siheyi", true)){
					if(model.livePanKouInfo_half.hrf.equals("-") && model.livePanKouInfo_half.hdx.equals("-") && model.livePanKouInfo_half.hcb.equals("-")){
						holder.tv_chupan.setText("初： "+JiSuanPankou(model.startPanKouInfo_full.hrf)+" / "+JiSuanPankou(model.startPanKouInfo_full.hdx)+" / "+JiSuanPankou(model.startPanKouInfo_full.hcb));
						holder.tv_live.setText("即： "+JiSuanPankou(model.livePanKouInfo_full.hrf)+" / "+JiSuanPankou(model.livePanKouInfo_full.hdx)+" / "+JiSuanPankou(model.livePanKouInfo_full.hcb));
					}else{
						holder.tv_chupan.setText("初： "+JiSuanPankou(model.startPanKouInfo_half.hrf)+" / "+JiSuanPankou(model.startPanKouInfo_half.hdx)+" / "+JiSuanPankou(model.startPanKouInfo_half.hcb));
						holder.tv_live.setText("即： "+JiSuanPankou(model.livePanKouInfo_half.hrf)+" / "+JiSuanPankou(model.livePanKouInfo_half.hdx)+" / "+JiSuanPankou(model.livePanKouInfo_half.hcb));
					}
				}else{
					holder.tv_chupan.setText("初： "+JiSuanPankou(model.startPanKouInfo_full.hrf)+" / "+JiSuanPankou(model.startPanKouInfo_full.hdx)+" / "+JiSuanPankou(model.startPanKouInfo_full.hcb));
					holder.tv_live.setText("即： "+JiSuanPankou(model.livePanKouInfo_full.hrf)+" / "+JiSuanPankou(model.livePanKouInfo_full.hdx)+" / "+JiSuanPankou(model.livePanKouInfo_full.hcb));
				}
				
			}
			
			// A null or empty token counts as logged out: plain star, whatever focus or is_faved
			// hold.
			if (token==null || token.equals("")) {
				holder.img_stat.setImageResource(R.drawable.star_normal);
			} else {
				// Only focus 0 to 5 with is_faved 0 or 1 set an image; other values keep the image
				// from the recycled row.
				if (model.focus > 0 && model.is_faved == 1) {
					if (model.focus == 1) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_1);
					} else if (model.focus == 2) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_2);
					} else if (model.focus == 3) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_3);
					} else if (model.focus == 4) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_4);
					} else if (model.focus == 5) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_4);
					}
				} else if (model.focus > 0 && model.is_faved == 0) {
					if (model.focus == 1) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_1);
					} else if (model.focus == 2) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_2);
					} else if (model.focus == 3) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_3);
					} else if (model.focus == 4) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_4);
					} else if (model.focus == 5) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_5);
					}
				} else if (model.focus == 0 && model.is_faved == 1) {
					holder.img_stat.setImageResource(R.drawable.star_activity);
				} else if (model.focus == 0 && model.is_faved == 0) {
					holder.img_stat.setImageResource(R.drawable.star_normal);
				}
			}
			// Set again on every bind so the click acts on this row's model, not the one the
			// recycled view showed before.
			holder.img_stat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The token is read when the click happens, not when the row was bound.
					if (token==null || token.equals("")) {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
						builder.setCannel(true);
						builder.setMessage("登录后才能添加关注的比赛");
						builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

						builder.setPositiveButton("登录", new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main.this, Activity_Login.class);
								intent.putExtra("from", "Activity_Main");
								startActivity(intent);
								dialog.dismiss();
							}
						});
						builder.create().show();
					} else {
						if(model.is_faved == 0){
							Fav(model.id);
						}else if(model.is_faved == 1){
							UnFav(model.id);
						}
					}

				}
			});
			
			/** 事件轴 **/
			holder.layout_shijianzhou.removeAllViewsInLayout();
			// The timeline is 225 dp wide; halfWidth is its middle, where the half-time marker
			// goes.
			int allWidth=MarketUtils.dip2px(context, 225);
			int halfWidth=allWidth / 2;
			
			int width = ViewGroup.LayoutParams.WRAP_CONTENT;
			new RelativeLayout.LayoutParams( width, width  );
			RelativeLayout layout_all=new RelativeLayout(context);
			RelativeLayout.LayoutParams timebase_params = new RelativeLayout.LayoutParams(allWidth,MarketUtils.dip2px(context, 10) );
			layout_all.setLayoutParams(timebase_params);
			layout_all.setBackgroundResource(R.drawable.raceview_timebase_bg_1);
			
			double tempW;
			// The elapsed bar is status/ml of the width, capped at full width once status passes
			// ml. Example: status 45, ml 90, width 450 px gives 225 px.
			if(model.eventsgraphInfo.status>model.eventsgraphInfo.ml){
				tempW=allWidth;
			}else{
				tempW=DoubleUtils.div(model.eventsgraphInfo.status, model.eventsgraphInfo.ml)*allWidth;
			}
			RelativeLayout.LayoutParams timebase_params1 = new RelativeLayout.LayoutParams((int) tempW,-1 );
			ImageView img_bg=new ImageView(context);
			img_bg.setLayoutParams(timebase_params1);
			img_bg.setBackgroundColor(getResources().getColor(R.color.raceview_timebase_bg));
			layout_all.addView(img_bg);
			
			// One tick for every 5 minutes of ml: ml 90 gives 18 segments and ticks j = 1 to 17. j
			// = 9 lands at 9/18, the middle of the bar.
			int tempcount=model.eventsgraphInfo.ml / 5;
			for(int j=1;j<tempcount;j++){
				// Odd ticks start 5 dp down and even ticks 2 dp down, so ticks alternate between
				// short and long.
				if( j % 2 == 1){
					View view_line1=new View(context);
					RelativeLayout.LayoutParams timebase_params2 = new RelativeLayout.LayoutParams( 1 ,-1 );
					double tempLeft=DoubleUtils.div(j, tempcount)*allWidth;
					timebase_params2.setMargins((int) tempLeft, MarketUtils.dip2px(context, 5), 0, 0);
					view_line1.setBackgroundColor(Color.BLACK);
					view_line1.setLayoutParams(timebase_params2);
					layout_all.addView(view_line1);
				}else{
					View view_line1=new View(context);
					RelativeLayout.LayoutParams timebase_params2 = new RelativeLayout.LayoutParams( 1 ,-1 );
					double tempLeft=DoubleUtils.div(j, tempcount)*allWidth;
					timebase_params2.setMargins((int) tempLeft, MarketUtils.dip2px(context, 2), 0, 0);
					view_line1.setBackgroundColor(Color.BLACK);
					view_line1.setLayoutParams(timebase_params2);
					layout_all.addView(view_line1);										
				}
			}
			ImageView img_half=new ImageView(context);
			RelativeLayout.LayoutParams timebase_params2 = new RelativeLayout.LayoutParams( MarketUtils.dip2px(context, 6) ,MarketUtils.dip2px(context, 10) );
			img_half.setImageResource(R.drawable.half);
			img_half.setLayoutParams(timebase_params2);
			int w = View.MeasureSpec.makeMeasureSpec(0,
			                 View.MeasureSpec.UNSPECIFIED);
			                 int h = View.MeasureSpec.makeMeasureSpec(0,
			                 View.MeasureSpec.UNSPECIFIED);
			img_half.measure(w, h);				
			// The marker is 6 dp wide, so moving it 3 dp left centres it on halfWidth.
			timebase_params2.setMargins(halfWidth - MarketUtils.dip2px(context, 3), 0, 0, 0);
			img_half.setLayoutParams(timebase_params2);
			layout_all.addView(img_half);
			
			
			// The bar goes in before the event icons, so the icons are drawn on top of it.
			holder.layout_shijianzhou.addView(layout_all);
			int left = 0;
			for(int i=0;i<model.eventsgraphInfo.eventsInfoVec.size();i++){
				EventsInfo eventsInfo=model.eventsgraphInfo.eventsInfoVec.get(i);
				
				ImageView img_events=new ImageView(context);
				RelativeLayout.LayoutParams timebase_params3 = new RelativeLayout.LayoutParams( MarketUtils.dip2px(context, 10),MarketUtils.dip2px(context, 10) );
				// An unknown type gets no image but still takes up a 10 dp slot and a position.
				if(eventsInfo.type.equals("host_goal")){
					img_events.setImageResource(R.drawable.host_goal);
				}else if(eventsInfo.type.equals("guest_goal")){
					img_events.setImageResource(R.drawable.guest_goal);
				}else if(eventsInfo.type.equals("goal")){
					img_events.setImageResource(R.drawable.raceview_soccer);
				}else if(eventsInfo.type.equals("missed_penalty")){
					img_events.setImageResource(R.drawable.raceview_soccerfail);
				}else if(eventsInfo.type.equals("red_card")){
					img_events.setImageResource(R.drawable.raceview_red_card);
				}
				img_events.setLayoutParams(timebase_params3);
				
				int w1 = View.MeasureSpec.makeMeasureSpec(0,
		                 View.MeasureSpec.UNSPECIFIED);
				int h1 = View.MeasureSpec.makeMeasureSpec(0,
				                 View.MeasureSpec.UNSPECIFIED);
				img_events.measure(w1, h1);
				// The icon is 10 dp wide, so taking off 5 dp centres it on the event time.
				// Example: status 30, ml 90, width 450 px gives a centre at 150 px.
				int tempLeft = (int) (DoubleUtils.div(eventsInfo.status, model.eventsgraphInfo.ml)*allWidth) - MarketUtils.dip2px(context, 5);
				// shift an icon that would sit exactly on the previous one
				if(tempLeft==left){
					// The shift is 5 px, not dp. Only the previous icon is compared: a third event
					// at the same spot no longer equals the shifted left, so it lands on the first
					// icon.
					left = tempLeft;
					left +=5;
				}else{
					left = tempLeft;
				}
				
				
				timebase_params3.setMargins(left , 0, 0, 0);
				img_events.setLayoutParams(timebase_params3);
				holder.layout_shijianzhou.addView(img_events);
			}
			
			
			return convertView;
		}
	}
}

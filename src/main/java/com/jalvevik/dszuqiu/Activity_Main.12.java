package com.jalvevik.dszuqiu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

public class Activity_Main extends Activity_Base implements View.OnClickListener, XListView.IXListViewListener {
	// 排序方式：为 1 时每行都显示联赛名，为 2 时只在带标记的行显示联赛名
	private int sorttype = 1;
	/**
	 * Data source for the live-match adapter, read on every count and row bind.
	 */
	private Vector<ScoreInfo> scoreInfoVec_show;

	/**
	 * 已经结束的赛事列表适配器
	 */
	public class YiJingJieShuAdapter extends BaseAdapter {
		
		
		/**
		 * Inflater and context are both the enclosing activity, so the adapter lives no longer
		 * than the screen.
		 */
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_Main.this);
		private Context context;
		private Vector<DiaryInfo> vector;
		/**
		 * Keeps the given vector itself, not a copy, so changes to it show after the list
		 * refreshes.
		 */
		public YiJingJieShuAdapter(Vector<DiaryInfo> vector) {
			
			this.vector = vector;
			context = Activity_Main.this;
		}
		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		private myHolder holder = new myHolder();
		
		public class myHolder {
			public LinearLayout layout_leagueName;
			public TextView tv_leagueName,tv_status,tv_hg,tv_gg,tv_hc,tv_gc,tv_hn,tv_hr,tv_hy,tv_gn,tv_gr,tv_gy,tv_chupan,tv_time;
			public ImageView img_stat;
			public RelativeLayout layout_shijianzhou;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
				final DiaryInfo model =  vector.get(position);
			if (convertView == null) {
				// Inflates only when there is no view to recycle. The holder saves the lookups and
				// is stored as the view's tag.
				convertView = _mInflater.inflate(R.layout.item_diary_yjjs, null);
				holder = new myHolder();
				holder.layout_leagueName = (LinearLayout) convertView.findViewById(R.id.layout_leagueName);
				holder.tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
				holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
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
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				
				holder.layout_shijianzhou = (RelativeLayout) convertView.findViewById(R.id.layout_shijianzhou);
				
				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}
			LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
			
			
			// Rows are recycled, so each branch sets visibility explicitly. In mode 2 only a
			// tagged row shows the league header, with an 8dp top margin.
			if(sorttype == 1){
				holder.layout_leagueName.setVisibility(View.VISIBLE);
				holder.tv_leagueName.setText(model.leaguesInfo.name);
				mLayoutParams.setMargins(0, MarketUtils.dip2px(Activity_Main.this,8), 0, 0);
				holder.layout_leagueName.setLayoutParams(mLayoutParams);
			}else if (sorttype == 2) {
				if(!model.isTag){
					holder.layout_leagueName.setVisibility(View.GONE);
				}else{
					holder.layout_leagueName.setVisibility(View.VISIBLE);
					holder.tv_leagueName.setText(model.leaguesInfo.name);
					mLayoutParams.setMargins(0, MarketUtils.dip2px(Activity_Main.this,8), 0, 0);
					holder.layout_leagueName.setLayoutParams(mLayoutParams);
				}
			}
			holder.tv_status.setText(model.status);
			holder.tv_hg.setText(model.race_end.host_goal + "");
			holder.tv_gg.setText(model.race_end.guest_goal + "");
			holder.tv_hc.setText(model.race_end.host_corner + "");
			holder.tv_gc.setText(model.race_end.guest_corner + "");
			
			holder.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
			holder.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
			
			// The row carries the match id and league name as tags on the two team-name views.
			holder.tv_hn.setTag(model.id);
			holder.tv_gn.setTag(model.leaguesInfo.name);
			
			// Card counts of zero hide their view, and each branch resets visibility for the
			// recycled row.
			if(model.race_end.host_yellowcard > 0 ){
				holder.tv_hy.setVisibility(View.VISIBLE);
				holder.tv_hy.setText(model.race_end.host_yellowcard+"");
			}else{
				holder.tv_hy.setVisibility(View.GONE);
			}
			if (model.race_end.host_redcard > 0) {
				holder.tv_hr.setVisibility(View.VISIBLE);
				holder.tv_hr.setText(model.race_end.host_redcard+"");
			}else{
				holder.tv_hr.setVisibility(View.GONE);
			}
			if(model.race_end.guest_yellowcard > 0 ){
				holder.tv_gy.setVisibility(View.VISIBLE);
				holder.tv_gy.setText(model.race_end.guest_yellowcard+"");
			}else{
				holder.tv_gy.setVisibility(View.GONE);
			}
			if (model.race_end.guest_redcard > 0) {
				holder.tv_gr.setVisibility(View.VISIBLE);
				holder.tv_gr.setText(model.race_end.guest_redcard+"");
			}else{
				holder.tv_gr.setVisibility(View.GONE);
			}
			// Keeps the first 16 characters of the time string, so it must have at least 16 or
			// substring throws.
			holder.tv_time.setText(model.race_time.substring(0,16));
			
			// Three handicaps in fixed order (rangfen, daxiao, corner), joined by " / ".
			holder.tv_chupan.setText("初： "
					+ JiSuanPankou(model.rangfen_handicap) + " / "
					+ JiSuanPankou(model.daxiao_handicap) + " / "
					+ JiSuanPankou(model.corner_handicap));
			
			
			
			// Recycled rows still hold the previous match's timeline. Clearing first stops bars
			// and icons from piling up, since the timeline is rebuilt on every call.
			holder.layout_shijianzhou.removeAllViewsInLayout();
			final int allWidth = MarketUtils.dip2px(context, 225);
			final int halfWidth = allWidth / 2 ;
			
			RelativeLayout.LayoutParams mRelativeLayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT ,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			// Base bar is 225dp by 10dp. The progress fill, ticks and half-time marker go inside
			// it, while event icons go directly into layout_shijianzhou.
			RelativeLayout layout_all = new RelativeLayout(context);
			RelativeLayout.LayoutParams timebase_params = new RelativeLayout.LayoutParams(allWidth,
					MarketUtils.dip2px(context, 10));
			layout_all.setLayoutParams(timebase_params);
			layout_all.setBackgroundResource(R.drawable.raceview_timebase_bg_1);
			
			double tempW ;
			// Past the last minute the bar is clamped to full width. Otherwise it is status/ml of
			// the width: status 30 of ml 90 fills a third of 225dp.
			if(model.eventsgraphInfo.status > model.eventsgraphInfo.ml){
				tempW = allWidth;
			}else{
				tempW = DoubleUtils.div(model.eventsgraphInfo.status, model.eventsgraphInfo.ml)
					* allWidth;
			}
			RelativeLayout.LayoutParams timebase_params1 = new RelativeLayout.LayoutParams((int) tempW,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			
			ImageView img_bg = new ImageView(context);
			img_bg.setLayoutParams(timebase_params1);
			img_bg.setBackgroundColor(getResources().getColor(R.color.raceview_timebase_bg));
			layout_all.addView(img_bg);
			//画刻度
			int tempcount = model.eventsgraphInfo.ml / 5;
			for (int i = 1 ; i < tempcount; i++) {
				// Ticks alternate in height inside the 10dp bar. Odd ticks start 7dp down and come
				// out short; even ticks start 4dp down and come out longer.
				if(i%2 == 1){
					View view_line1  = new View(context);
					RelativeLayout.LayoutParams timebase_params2 = new RelativeLayout.LayoutParams(1,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					double tempLeft = DoubleUtils.div(i, tempcount) * allWidth;
					timebase_params2.setMargins((int)tempLeft, MarketUtils.dip2px(context, 7), 0, 0);
					view_line1.setBackgroundColor(Color.BLACK);
					view_line1.setLayoutParams(timebase_params2);
					layout_all.addView(view_line1);
				}else {
					View view_line1  = new View(context);
					RelativeLayout.LayoutParams timebase_params2 = new RelativeLayout.LayoutParams(1,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					double tempLeft = DoubleUtils.div(i, tempcount) * allWidth;
					timebase_params2.setMargins((int)tempLeft, MarketUtils.dip2px(context, 4), 0, 0);
					view_line1.setBackgroundColor(Color.BLACK);
					view_line1.setLayoutParams(timebase_params2);
					layout_all.addView(view_line1);
				}
				}
			
			//画半场
			ImageView img_half = new ImageView(context);
			RelativeLayout.LayoutParams timebase_params2 = new RelativeLayout.LayoutParams(MarketUtils.dip2px(context, 6),
					MarketUtils.dip2px(context, 10));
			img_half.setImageResource(R.drawable.half);
			img_half.setLayoutParams(timebase_params2);
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			img_half.measure(w, h);
			// The half-time marker is 6dp wide, so shifting it 3dp left centers it on the middle
			// of the bar.
			timebase_params2.setMargins(halfWidth -MarketUtils.dip2px(context, 3) , 0, 0, 0);
			img_half.setLayoutParams(timebase_params2);
			layout_all.addView(img_half);
			
			
			
			
			holder.layout_shijianzhou.addView(layout_all);
			int left = 0;
			for (int i = 0; i < model.eventsgraphInfo.eventsInfoVec.size(); i++) {
				EventsInfo eventsInfo = model.eventsgraphInfo.eventsInfoVec.get(i);
				ImageView img_events = new ImageView(context);
				RelativeLayout.LayoutParams timebase_params3 = new RelativeLayout.LayoutParams(MarketUtils.dip2px(context, 10),
						MarketUtils.dip2px(context, 10));
				// Any other event type gets no image but still adds an empty 10dp view at its
				// minute.
				if(eventsInfo.type.equals("host_goal")){
					img_events.setImageResource(R.drawable.host_goal);
				}else if(eventsInfo.type.equals("guest_goal")){
					img_events.setImageResource(R.drawable.guest_goal);
				}else if(eventsInfo.type.equals("goal")){
					img_events.setImageResource(R.drawable.raceview_soccer);
				}else if (eventsInfo.type.equals("missed_penalty")) {
					img_events.setImageResource(R.drawable.raceview_soccerfail);
				}else if (eventsInfo.type.equals("red_card")) {
					img_events.setImageResource(R.drawable.raceview_red_card);
				}
				img_events.setLayoutParams(timebase_params3);
				int w1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				int h1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				img_events.measure(w1, h1);
				
				// 与上一个事件图标位置重合时稍微右移
				int tempLeft = (int) (DoubleUtils.div(eventsInfo.status, model.eventsgraphInfo.ml)* allWidth) - MarketUtils.dip2px(context, 5);
				if(tempLeft == left){
					tempLeft += 5;
				}
				timebase_params3.setMargins(tempLeft, 0, 0, 0);
				img_events.setLayoutParams(timebase_params3);
				holder.layout_shijianzhou.addView(img_events);
				left = tempLeft;
			}
			
			
			return convertView;
		}
		
	}

	/**
	 * 正在进行的赛事列表适配器
	 */
	public class ZhengzaiJinxingAdapter extends BaseAdapter {
		
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_Main.this);
		private Context context = Activity_Main.this;
		@Override
		public int getCount() {
			// Reads the outer field on every call, so assigning a new vector to scoreInfoVec_show
			// changes what this adapter lists.
			return scoreInfoVec_show.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		private myHolder holder = new myHolder();
		
		public class myHolder {
			public LinearLayout layout_leagueName;
			public TextView tv_leagueName,tv_live,tv_hg,tv_gg,tv_hc,tv_gc,tv_hn,tv_hr,tv_hy,tv_gn,tv_gr,tv_gy,tv_chupan,tv_time;
			public ImageView img_stat;
			public RelativeLayout layout_shijianzhou;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
				ScoreInfo model = scoreInfoVec_show.get(position);
			// Inflates only when there is no view to recycle. The holder saves the lookups and is
			// stored as the view's tag.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_diary_zzjx, null);
				holder = new myHolder();
				holder.layout_leagueName = (LinearLayout) convertView.findViewById(R.id.layout_leagueName);
				holder.tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
				holder.tv_live = (TextView) convertView.findViewById(R.id.tv_live);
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
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				
				holder.layout_shijianzhou = (RelativeLayout) convertView.findViewById(R.id.layout_shijianzhou);
				
				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}
			LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
			
			
			// Rows are recycled, so each branch sets visibility explicitly. In mode 2 only a
			// tagged row shows the league header, with an 8dp top margin.
			if(sorttype == 1){
				holder.layout_leagueName.setVisibility(View.VISIBLE);
				holder.tv_leagueName.setText(model.leagueName);
				mLayoutParams.setMargins(0, MarketUtils.dip2px(Activity_Main.this,8), 0, 0);
				holder.layout_leagueName.setLayoutParams(mLayoutParams);
				
			}else if (sorttype == 2) {
				if(!model.isTag){
					holder.layout_leagueName.setVisibility(View.GONE);
				}else{
					holder.layout_leagueName.setVisibility(View.VISIBLE);
					holder.tv_leagueName.setText(model.leagueName);
					mLayoutParams.setMargins(0, MarketUtils.dip2px(Activity_Main.this,8), 0, 0);
					holder.layout_leagueName.setLayoutParams(mLayoutParams);
				}
			}
			// Minute labels: 30 shows "45'+", 60 shows "90'+", and 0, negatives or 95 show the raw
			// minute, such as "95'". The range checks must stay in this order.
			if(model.status > 45 && model.status <= 90){
				holder.tv_live.setText("90'+");
			}else if (model.status > 0 && model.status <= 45) {
				holder.tv_live.setText("45'+");
			}else{
				holder.tv_live.setText(model.status + "'");
			}
			
			holder.tv_hg.setText(model.host_goal + "");
			holder.tv_gg.setText(model.guest_goal + "");
			holder.tv_hc.setText(model.host_corner + "");
			holder.tv_gc.setText(model.guest_corner + "");
			holder.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
			holder.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
			// The row carries the match id and league name as tags on the two team-name views.
			holder.tv_hn.setTag(model.id);
			holder.tv_gn.setTag(model.leagueName);
			// Card counts of zero hide their view, and each branch resets visibility for the
			// recycled row.
			if(model.host_yellowcard > 0 ){
				holder.tv_hy.setVisibility(View.VISIBLE);
				holder.tv_hy.setText(model.host_yellowcard+"");
			}else{
				holder.tv_hy.setVisibility(View.GONE);
			}
			if (model.host_redcard > 0) {
				holder.tv_hr.setVisibility(View.VISIBLE);
				holder.tv_hr.setText(model.host_redcard+"");
			}else{
				holder.tv_hr.setVisibility(View.GONE);
			}
			if(model.guest_yellowcard > 0 ){
				holder.tv_gy.setVisibility(View.VISIBLE);
				holder.tv_gy.setText(model.guest_yellowcard+"");
			}else{
				holder.tv_gy.setVisibility(View.GONE);
			}
			if (model.guest_redcard > 0) {
				holder.tv_gr.setVisibility(View.VISIBLE);
				holder.tv_gr.setText(model.guest_redcard+"");
			}else{
				holder.tv_gr.setVisibility(View.GONE);
			}
			// Keeps the first 16 characters of the start time, so it must have at least 16 or
			// substring throws.
			holder.tv_time.setText(model.starttime.substring(0,16));
			
			holder.tv_chupan.setText("初： "
					+ JiSuanPankou(model.rangfen_handicap) + " / "
					+ JiSuanPankou(model.daxiao_handicap) + " / "
					+ JiSuanPankou(model.corner_handicap));
			
			return convertView;
		}
		
	}

	
}

package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XExpandableListView;
import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.HashMap;
import java.util.Vector;

public class Activity_ZhuanTi_OuZhouBei extends Activity implements XListView.IXListViewListener, View.OnClickListener, XExpandableListView.IXExpandableListViewListener {

	/**
	 * Rows indexed first by group position, then by child position.
	 */
	private Vector<Vector<DiaryInfo>> childVec;

	private SharedPreferences sp;
	private String token;
	
	/**
	 * Cached timeline views, keyed by match id. Only type 1 rows read or fill this map.
	 */
	private HashMap<Integer, View> scheduleHashMap = new HashMap<Integer, View>();
	
	public class ExpandableAdapter extends BaseExpandableListAdapter {


		private LayoutInflater _mInflater;
		private Context context;
		/**
		 * The holders are shared adapter fields, overwritten on every bind. Listeners therefore
		 * capture the final model, not a holder.
		 */
		private myHolder_zzjx holder_zzjx;
		private myHolder_jjks holder_jjks;
		private myHolder_yjjs holder_yjjs;
		
		public class myHolder_zzjx {

			public RelativeLayout layout_leagueName;
			public ImageView img_country;
			public TextView tv_leagueName;

			public TextView tv_time;
			public ImageView img_stat;
			public LinearLayout layout_stat;
			
			public TextView tv_hg;
			public TextView tv_gg;
			public TextView tv_hc;
			public TextView tv_gc;
			public TextView tv_live;
			
			
			public TextView tv_hy;
			public TextView tv_hr;
			public TextView tv_gr;
			public TextView tv_gy;

			
			public TextView tv_chupan;
			public TextView tv_hn;
			public TextView tv_gn;
			
			public RelativeLayout layout_shijianzhou;
			
			public TextView tv_hp;
			public TextView tv_gp;
			
			public ImageView img_live_video;
			
			public TextView tv_comment_count;
			public ImageView	img_fenxi;
			public TextView tv_jingcai_type;
			

		}
		public class myHolder_jjks {

			public RelativeLayout layout_leagueName;
			public ImageView img_country;
			public TextView tv_leagueName;

			
			public TextView tv_time;
			public ImageView img_stat;
			public LinearLayout layout_stat;
			public TextView tv_stat;
			
			public TextView tv_chupan;
			public TextView tv_hn;
			public TextView tv_gn;
			public TextView tv_hp;
			public TextView tv_gp;
			
			public ImageView	img_live_video;
			public TextView tv_comment_count;
			public ImageView	img_fenxi;
			public TextView tv_jingcai_type;
		}
		
		public class myHolder_yjjs {

			public RelativeLayout layout_leagueName;
			public ImageView img_country;
			public TextView tv_leagueName;

			public TextView tv_time;
			public ImageView img_stat;
			public LinearLayout layout_stat;
			
			public TextView tv_gg;
			public TextView tv_hg;
			public TextView tv_hc;
			public TextView tv_gc;
			public TextView tv_status;
			

			public TextView tv_chupan;
			public TextView tv_hn;
			public TextView tv_gn;
			
			public RelativeLayout layout_shijianzhou;

			public TextView tv_hp;
			public TextView tv_gp;
			
			public TextView tv_hy;
			public TextView tv_hr;
			public TextView tv_gr;
			public TextView tv_gy;	
			
			public TextView tv_comment_count;		
			public TextView tv_jingcai_type;

		}
		
		
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			final DiaryInfo model = childVec.get(groupPosition).get(
					childPosition);
			// The type picks both the row layout and the holder: 1 uses item_diary_yjjs_new, 2
			// uses item_diary_jjks_new and 3 uses item_race_zzjx_new.
			int type = getChildType(groupPosition, childPosition);
			if (convertView == null) {
				switch (type) {
				case 1:
					// The view is inflated with a null parent, so the list attaches it itself.
					convertView = _mInflater.inflate(R.layout.item_diary_yjjs_new,
							null);
					holder_yjjs = new myHolder_yjjs();
					
					holder_yjjs.layout_leagueName = (RelativeLayout) convertView.findViewById(R.id.layout_leagueName);
					holder_yjjs.img_country = (ImageView) convertView.findViewById(R.id.img_country);
					holder_yjjs.tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
					
					holder_yjjs.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
					holder_yjjs.tv_hg = (TextView) convertView
							.findViewById(R.id.tv_hg);
					holder_yjjs.tv_gg = (TextView) convertView
							.findViewById(R.id.tv_gg);
					holder_yjjs.tv_hc = (TextView) convertView
							.findViewById(R.id.tv_hc);
					holder_yjjs.tv_gc = (TextView) convertView
							.findViewById(R.id.tv_gc);
					holder_yjjs.layout_stat = (LinearLayout) convertView
							.findViewById(R.id.layout_stat);
					holder_yjjs.img_stat = (ImageView) convertView
							.findViewById(R.id.img_stat);
					holder_yjjs.tv_hn = (TextView) convertView
							.findViewById(R.id.tv_hn);
					holder_yjjs.tv_hr = (TextView) convertView
							.findViewById(R.id.tv_hr);
					holder_yjjs.tv_hy = (TextView) convertView
							.findViewById(R.id.tv_hy);
					holder_yjjs.tv_gn = (TextView) convertView
							.findViewById(R.id.tv_gn);
					holder_yjjs.tv_gr = (TextView) convertView
							.findViewById(R.id.tv_gr);
					holder_yjjs.tv_gy = (TextView) convertView
							.findViewById(R.id.tv_gy);
					holder_yjjs.tv_chupan = (TextView) convertView
							.findViewById(R.id.tv_chupan);
					holder_yjjs.tv_time = (TextView) convertView
							.findViewById(R.id.tv_time);
					holder_yjjs.layout_shijianzhou = (RelativeLayout) convertView
							.findViewById(R.id.layout_shijianzhou);
					holder_yjjs.tv_hp = (TextView) convertView
							.findViewById(R.id.tv_hp);
					holder_yjjs.tv_gp = (TextView) convertView
							.findViewById(R.id.tv_gp);
					holder_yjjs.tv_comment_count  = (TextView) convertView
							.findViewById(R.id.tv_comment_count);
					holder_yjjs.tv_jingcai_type = (TextView) convertView
							.findViewById(R.id.tv_jingcai_type);
					convertView.setTag(holder_yjjs);
					break;
				case 2:
					convertView = _mInflater.inflate(R.layout.item_diary_jjks_new, null);
					holder_jjks = new myHolder_jjks();
					
					holder_jjks.layout_leagueName = (RelativeLayout) convertView.findViewById(R.id.layout_leagueName);
					holder_jjks.img_country = (ImageView) convertView.findViewById(R.id.img_country);
					holder_jjks.tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
					
					holder_jjks.tv_stat = (TextView) convertView
							.findViewById(R.id.tv_stat);
					holder_jjks.layout_stat = (LinearLayout) convertView
							.findViewById(R.id.layout_stat);
					holder_jjks.img_stat = (ImageView) convertView
							.findViewById(R.id.img_stat);
					holder_jjks.img_live_video = (ImageView) convertView
							.findViewById(R.id.img_live_video);
					holder_jjks.tv_hn = (TextView) convertView
							.findViewById(R.id.tv_hn);
					holder_jjks.tv_gn = (TextView) convertView
							.findViewById(R.id.tv_gn);
					holder_jjks.tv_hp = (TextView) convertView
							.findViewById(R.id.tv_hp);
					holder_jjks.tv_gp = (TextView) convertView
							.findViewById(R.id.tv_gp);
					holder_jjks.tv_chupan = (TextView) convertView
							.findViewById(R.id.tv_chupan);
					holder_jjks.tv_time = (TextView) convertView
							.findViewById(R.id.tv_time);
					holder_jjks.tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
					holder_jjks.img_fenxi = (ImageView) convertView.findViewById(R.id.img_fenxi);
					holder_jjks.tv_jingcai_type = (TextView) convertView.findViewById(R.id.tv_jingcai_type);
					convertView.setTag(holder_jjks);
					break;
				case 3:
					convertView = _mInflater
							.inflate(R.layout.item_race_zzjx_new, null);
					holder_zzjx = new myHolder_zzjx();
					
					holder_zzjx.layout_leagueName = (RelativeLayout) convertView.findViewById(R.id.layout_leagueName);
					holder_zzjx.img_country = (ImageView) convertView.findViewById(R.id.img_country);
					holder_zzjx.tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
					holder_zzjx.tv_time = (TextView) convertView
							.findViewById(R.id.tv_time);
					holder_zzjx.tv_hg = (TextView) convertView
							.findViewById(R.id.tv_hg);
					holder_zzjx.tv_gg = (TextView) convertView
							.findViewById(R.id.tv_gg);
					holder_zzjx.tv_hc = (TextView) convertView
							.findViewById(R.id.tv_hc);
					holder_zzjx.tv_gc = (TextView) convertView
							.findViewById(R.id.tv_gc);
					holder_zzjx.layout_stat = (LinearLayout) convertView
							.findViewById(R.id.layout_stat);
					holder_zzjx.img_stat = (ImageView) convertView
							.findViewById(R.id.img_stat);
					holder_zzjx.tv_hn = (TextView) convertView
							.findViewById(R.id.tv_hn);
					holder_zzjx.tv_hr = (TextView) convertView
							.findViewById(R.id.tv_hr);
					holder_zzjx.tv_hy = (TextView) convertView
							.findViewById(R.id.tv_hy);
					holder_zzjx.tv_gn = (TextView) convertView
							.findViewById(R.id.tv_gn);
					holder_zzjx.tv_gr = (TextView) convertView
							.findViewById(R.id.tv_gr);
					holder_zzjx.tv_gy = (TextView) convertView
							.findViewById(R.id.tv_gy);
					holder_zzjx.tv_chupan = (TextView) convertView
							.findViewById(R.id.tv_chupan);
					holder_zzjx.tv_live = (TextView) convertView
							.findViewById(R.id.tv_live);
					holder_zzjx.layout_shijianzhou = (RelativeLayout) convertView
							.findViewById(R.id.layout_shijianzhou);
					holder_zzjx.tv_hp = (TextView) convertView
							.findViewById(R.id.tv_hp);
					holder_zzjx.tv_gp = (TextView) convertView
							.findViewById(R.id.tv_gp);
					holder_zzjx.img_live_video = (ImageView) convertView
							.findViewById(R.id.img_live_video);
					holder_zzjx.tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
					holder_zzjx.img_fenxi = (ImageView) convertView.findViewById(R.id.img_fenxi);
					holder_zzjx.tv_jingcai_type = (TextView) convertView.findViewById(R.id.tv_jingcai_type);
					convertView.setTag(holder_zzjx);
					break;

				}
			} else {
				// The cast depends on the list handing back only a view inflated for the same
				// child type. A view of another type would fail here with ClassCastException.
				switch (type) {

				case 1:
					holder_yjjs = (myHolder_yjjs) convertView.getTag();
					break;
				case 2:
					holder_jjks = (myHolder_jjks) convertView.getTag();
					break;
				case 3:
					holder_zzjx = (myHolder_zzjx) convertView.getTag();
					break;
				}
			}


			switch(type){
			case 1:
				// The league header row is hidden for every child type on this screen.
				holder_yjjs.layout_leagueName.setVisibility(View.GONE);
				// Counts above 9999 are capped for display: 12000 shows "9999+", while 9999 shows
				// as "9999".
				if(model.rcn > 9999)
				{
					holder_yjjs.tv_comment_count.setText("9999+");
				}else
				{
					holder_yjjs.tv_comment_count.setText(String.valueOf(model.rcn));
				}
				// Finished rows take scores, corners and cards from race_end. Type 3 reads the
				// same fields from race_data.
				holder_yjjs.tv_status.setText(model.status);
				holder_yjjs.tv_hg.setText(String.valueOf(model.race_end.host_goal));
				holder_yjjs.tv_gg.setText(String.valueOf(model.race_end.guest_goal));
				holder_yjjs.tv_hc.setText(String.valueOf(model.race_end.host_corner));
				holder_yjjs.tv_gc.setText(String.valueOf(model.race_end.guest_corner));
				// The stored name choice defaults to 1. Value 1 uses st_name and standard_name, 2
				// uses name, and 3 uses sb_name. tv_gn is tagged with the league name in that
				// style.
				if (sp.getInt("choise_name", 1) == 1) {
					holder_yjjs.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name));
					holder_yjjs.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name));
					holder_yjjs.tv_gn.setTag(model.leaguesInfo.standard_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					holder_yjjs.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
					holder_yjjs.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
					holder_yjjs.tv_gn.setTag(model.leaguesInfo.name);
				}else if (sp.getInt("choise_name", 1) == 3) {
					holder_yjjs.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name));
					
					holder_yjjs.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name));
					holder_yjjs.tv_gn.setTag(model.leaguesInfo.sb_name);
				}
				// tv_hn carries the match id as its tag, in every name style.
				holder_yjjs.tv_hn.setTag(model.id);
				
				// An empty result hides the label, so a recycled row does not keep a label from a
				// different match.
				String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c,model.bd_c,model.zc_c,0);
				if(jingcai_type.equals(""))
				{
					holder_yjjs.tv_jingcai_type.setVisibility(View.GONE);
				}else
				{
					holder_yjjs.tv_jingcai_type.setVisibility(View.VISIBLE);
					holder_yjjs.tv_jingcai_type.setText(jingcai_type);
				}
				// Ranks show only when both sides have one. For example, 3 and 0 hides both, while
				// 3 and 5 shows "[3]" and "[5]".
				if(model.host_pm>0&&model.guest_pm>0)
				{
					holder_yjjs.tv_hp.setVisibility(View.VISIBLE);
					holder_yjjs.tv_gp.setVisibility(View.VISIBLE);
					holder_yjjs.tv_hp.setText("["+model.host_pm+"]");
					holder_yjjs.tv_gp.setText("["+model.guest_pm+"]");
				}else
				{
					holder_yjjs.tv_hp.setVisibility(View.GONE);
					holder_yjjs.tv_gp.setVisibility(View.GONE);
				}
				
				// Card counts show only when above zero. The GONE branch also clears counts left
				// over from a recycled row.
				if(model.race_end.host_yellowcard > 0)
				{
					holder_yjjs.tv_hy.setVisibility(View.VISIBLE);
					holder_yjjs.tv_hy.setText(String.valueOf(model.race_end.host_yellowcard));
				}else
				{
					holder_yjjs.tv_hy.setVisibility(View.GONE);
				}
				
				
				if(model.race_end.host_redcard > 0)
				{
					holder_yjjs.tv_hr.setVisibility(View.VISIBLE);
					holder_yjjs.tv_hr.setText(String.valueOf(model.race_end.host_redcard));
				}else
				{
					holder_yjjs.tv_hr.setVisibility(View.GONE);
				}
				
				
				if(model.race_end.guest_yellowcard > 0)
				{
					holder_yjjs.tv_gy.setVisibility(View.VISIBLE);
					holder_yjjs.tv_gy.setText(String.valueOf(model.race_end.guest_yellowcard));
				}else
				{
					holder_yjjs.tv_gy.setVisibility(View.GONE);
				}
				
				
				if(model.race_end.guest_redcard > 0)
				{
					holder_yjjs.tv_gr.setVisibility(View.VISIBLE);
					holder_yjjs.tv_gr.setText(String.valueOf(model.race_end.guest_redcard));
				}else
				{
					holder_yjjs.tv_gr.setVisibility(View.GONE);
				}
				
				
				// Keeps the first 16 characters of race_time. A shorter string throws
				// StringIndexOutOfBoundsException.
				holder_yjjs.tv_time.setText(model.race_time.substring(0, 16));
				// The opening line joins three handicaps with " / ". rangfen_handicap goes through
				// JiSuanPankou_1, and the other two go through JiSuanPankou.
				holder_yjjs.tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap) + " / "
						+ MarketUtils.JiSuanPankou(model.daxiao_handicap)+" / " + MarketUtils.JiSuanPankou(model.corner_handicap)
				);
				if (model.is_faved == 1) {
					holder_yjjs.img_stat.setImageResource(R.drawable.star_activity);
				} else {
					holder_yjjs.img_stat.setImageResource(R.drawable.star_normal);
				}

				// The listener is replaced on every bind, so a recycled row acts on the match it
				// shows now. Without a token the login dialog is shown. With a token, is_faved 0
				// adds the match, 1 removes it, and any other value does nothing.
				holder_yjjs.img_stat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (token != null && !token.equals("")) {
							if (model.is_faved == 0) {
								Fav(model.id);

								
							} else if (model.is_faved == 1) {
								UnFav(model.id);

							}
						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();

										}
									});
							builder.setPositiveButton("登录",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent();
											intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_Login.class);
											// The "from" extra tells the login screen which
											// activity sent the user.
											intent.putExtra("from",
													"Activity_ZhuanTi_OuZhouBei");
											startActivity(intent);
											dialog.dismiss();

										}
									});
							builder.create().show();

						}

					}
				});

				
				// The row may be recycled from another match, so its old timeline is cleared
				// before one is attached. A cached view can have only one parent, which is why the
				// cached branch below must detach it first.
				holder_yjjs.layout_shijianzhou.removeAllViewsInLayout();
				// reuse the cached timeline view, detaching it from its previous parent first
				if(scheduleHashMap.containsKey(model.id))
				{
					View view = scheduleHashMap.get(model.id);
					ViewGroup temp = (ViewGroup) view.getParent();
					if (null != temp) {
						// The old parent is the timeline container of whichever row showed this
						// match before. Clearing it frees the cached view so that addView below
						// does not throw IllegalStateException.
						temp.removeAllViews();
					}
					
					holder_yjjs.layout_shijianzhou.addView(view);
				}else
				{
					View view =  MarketUtils.DrawTimeBase_1(context, model.eventsgraphInfo);
					holder_yjjs.layout_shijianzhou.addView(view);
					// Each match id is drawn once and then reused from this map on later binds, so
					// scrolling back to a finished match does not redraw its timeline.
					scheduleHashMap.put(model.id, view);
				}
				break;
		case 2:
			holder_jjks.layout_leagueName.setVisibility(View.GONE);
			if(model.rcn > 9999)
			{
				holder_jjks.tv_comment_count.setText("9999+");
			}else
			{
				holder_jjks.tv_comment_count.setText(String.valueOf(model.rcn));
			}
			// The fenxi icon is hidden when have_enough_history is 0 and shown for any other
			// value.
			if(model.have_enough_history==0)
			{
				holder_jjks.img_fenxi.setVisibility(View.GONE);
			}else
			{
				holder_jjks.img_fenxi.setVisibility(View.VISIBLE);
			}
			holder_jjks.tv_stat.setText(model.status);
			jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c,model.bd_c,model.zc_c,0);
			if(jingcai_type.equals(""))
			{
				holder_jjks.tv_jingcai_type.setVisibility(View.GONE);
			}else
			{
				holder_jjks.tv_jingcai_type.setVisibility(View.VISIBLE);
				holder_jjks.tv_jingcai_type.setText(jingcai_type);
			}

		

			if (sp.getInt("choise_name", 1) == 1) {
				holder_jjks.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name));
				holder_jjks.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name));

				holder_jjks.tv_gn.setTag(model.leaguesInfo.standard_name);
			} else if (sp.getInt("choise_name", 1) == 2) {
				holder_jjks.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
				holder_jjks.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));

				holder_jjks.tv_gn.setTag(model.leaguesInfo.name);
			} else if (sp.getInt("choise_name", 1) == 3) {
				holder_jjks.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name));
				holder_jjks.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name));

				holder_jjks.tv_gn.setTag(model.leaguesInfo.sb_name);
			}
			holder_jjks.tv_hn.setTag(model.id);
			if(model.host_pm>0&&model.guest_pm>0)
			{
				holder_jjks.tv_hp.setVisibility(View.VISIBLE);
				holder_jjks.tv_gp.setVisibility(View.VISIBLE);
				holder_jjks.tv_hp.setText("["+model.host_pm+"]");
				holder_jjks.tv_gp.setText("["+model.guest_pm+"]");
			}else
			{
				holder_jjks.tv_hp.setVisibility(View.GONE);
				holder_jjks.tv_gp.setVisibility(View.GONE);
			}
			
			// The live-video icon shows for any non-zero live value.
			if (model.live == 0) {
				holder_jjks.img_live_video.setVisibility(View.GONE);

			} else {
				holder_jjks.img_live_video.setVisibility(View.VISIBLE);

			}
			
			holder_jjks.tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap) + " / "
					+ MarketUtils.JiSuanPankou(model.daxiao_handicap)+" / " + MarketUtils.JiSuanPankou(model.corner_handicap)
			);
			holder_jjks.tv_time.setText(model.race_time.substring(0, 16));
			if (model.is_faved == 1) {
				holder_jjks.img_stat.setImageResource(R.drawable.star_activity);
			} else {
				holder_jjks.img_stat.setImageResource(R.drawable.star_normal);
			}

			// Same favourite rule as type 1: a missing or empty token leads to the login prompt,
			// and is_faved picks Fav or UnFav.
			holder_jjks.img_stat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (token != null && !token.equals("")) {
						if (model.is_faved == 0) {
							Fav(model.id);
							
						} else if (model.is_faved == 1) {
							UnFav(model.id);
							
						}
					} else {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
						builder.setCannel(true);
						builder.setMessage("登录后才能添加关注的比赛");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();

									}
								});
						builder.setPositiveButton("登录",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										Intent intent = new Intent();
										intent.setClass(Activity_ZhuanTi_OuZhouBei.this,
												Activity_Login.class);
										intent.putExtra("from",
												"Activity_ZhuanTi_OuZhouBei");
										startActivity(intent);
										dialog.dismiss();

									}
								});
						builder.create().show();

					}

				}
			});
		

			
			
			
			break;
		case 3:
			holder_zzjx.layout_leagueName.setVisibility(View.GONE);
			if(model.rcn > 9999)
			{
				holder_zzjx.tv_comment_count.setText("9999+");
			}else
			{
				holder_zzjx.tv_comment_count.setText(String.valueOf(model.rcn));
			}
			if(model.have_enough_history==0)
			{
				holder_zzjx.img_fenxi.setVisibility(View.GONE);
			}else
			{
				holder_zzjx.img_fenxi.setVisibility(View.VISIBLE);
			}
			jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c,model.bd_c,model.zc_c,0);
			if(jingcai_type.equals(""))
			{
				holder_zzjx.tv_jingcai_type.setVisibility(View.GONE);
			}else
			{
				holder_zzjx.tv_jingcai_type.setVisibility(View.VISIBLE);
				holder_zzjx.tv_jingcai_type.setText(jingcai_type);
			}
			// The "半" status is shown as is. Any other status gets a minute mark, so "67" shows as
			// "67'".
			if (model.status.equals("半")) {
				holder_zzjx.tv_time.setText(model.status);

			} else {
				holder_zzjx.tv_time.setText(model.status + "'");

			}
			if (model.live == 0) {
				holder_zzjx.img_live_video.setVisibility(View.GONE);

			} else {
				holder_zzjx.img_live_video.setVisibility(View.VISIBLE);

			}

		
			if (sp.getInt("choise_name", 1) == 1) {
				holder_zzjx.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name));
				holder_zzjx.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name));

				holder_zzjx.tv_gn.setTag(model.leaguesInfo.standard_name);
			} else if (sp.getInt("choise_name", 1) == 2) {
				holder_zzjx.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
				holder_zzjx.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));

				holder_zzjx.tv_gn.setTag(model.leaguesInfo.name);
			}else if (sp.getInt("choise_name", 1) == 3) {
				holder_zzjx.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name));
				holder_zzjx.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name));

				holder_zzjx.tv_gn.setTag(model.leaguesInfo.sb_name);
			}
			holder_zzjx.tv_hn.setTag(model.id);
			if(model.host_pm>0&&model.guest_pm>0)
			{
				holder_zzjx.tv_hp.setVisibility(View.VISIBLE);
				holder_zzjx.tv_gp.setVisibility(View.VISIBLE);
				holder_zzjx.tv_hp.setText("["+model.host_pm+"]");
				holder_zzjx.tv_gp.setText("["+model.guest_pm+"]");
			}else
			{
				holder_zzjx.tv_hp.setVisibility(View.GONE);
				holder_zzjx.tv_gp.setVisibility(View.GONE);
			}
			holder_zzjx.tv_hg.setText(String.valueOf(model.race_data.host_goal));
			holder_zzjx.tv_gg.setText(String.valueOf(model.race_data.guest_goal));
			holder_zzjx.tv_hc.setText(String.valueOf(model.race_data.host_corner));
			holder_zzjx.tv_gc.setText(String.valueOf(model.race_data.guest_corner));

			// Each red and yellow count is hidden at zero, just as in the type 1 rows.
			if(model.race_data.host_redcard>0){
				holder_zzjx.tv_hr.setVisibility(View.VISIBLE);
				holder_zzjx.tv_hr.setText(String.valueOf(model.race_data.host_redcard));
			}else 
			{
				holder_zzjx.tv_hr.setVisibility(View.GONE);
			}
			if(model.race_data.host_yellowcard>0){
				holder_zzjx.tv_hy.setVisibility(View.VISIBLE);
				holder_zzjx.tv_hy.setText(String.valueOf(model.race_data.host_yellowcard));
			}else 
			{
				holder_zzjx.tv_hy.setVisibility(View.GONE);
			}
			
			if(model.race_data.guest_redcard>0){
				holder_zzjx.tv_gr.setVisibility(View.VISIBLE);
				holder_zzjx.tv_gr.setText(String.valueOf(model.race_data.guest_redcard));
			}else 
			{
				holder_zzjx.tv_gr.setVisibility(View.GONE);
			}
			
			if(model.race_data.guest_yellowcard>0){
				holder_zzjx.tv_gy.setVisibility(View.VISIBLE);
				holder_zzjx.tv_gy.setText(String.valueOf(model.race_data.guest_yellowcard));
			}else 
			{
				holder_zzjx.tv_gy.setVisibility(View.GONE);
			}
			holder_zzjx.tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap) + " / "
					+ MarketUtils.JiSuanPankou(model.daxiao_handicap)+" / " + MarketUtils.JiSuanPankou(model.corner_handicap)
			);
			// In this layout tv_live holds the start time. Its colour is set on every bind, so it
			// does not depend on the recycled view's state.
			holder_zzjx.tv_live.setText(model.race_time.substring(0,16));
			holder_zzjx.tv_live.setTextColor(getResources().getColor(R.color.gray_1));
			if (model.is_faved == 1) {
				holder_zzjx.img_stat.setImageResource(R.drawable.star_activity);
			} else {
				holder_zzjx.img_stat.setImageResource(R.drawable.star_normal);
			}

			// Same favourite rule as types 1 and 2, bound to the match currently in this row.
			holder_zzjx.img_stat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (token != null && !token.equals("")) {
						if (model.is_faved == 0) {
							Fav(model.id);

							
						} else if (model.is_faved == 1) {
							UnFav(model.id);

						}
					} else {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
						builder.setCannel(true);
						builder.setMessage("登录后才能添加关注的比赛");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();

									}
								});
						builder.setPositiveButton("登录",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										Intent intent = new Intent();
										intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_Login.class);
										intent.putExtra("from",
												"Activity_ZhuanTi_OuZhouBei");
										startActivity(intent);
										dialog.dismiss();

									}
								});
						builder.create().show();

					}

				}
			});


				// Unlike type 1, this timeline is redrawn into the container on every bind and
				// gets no entry in scheduleHashMap.
				MarketUtils.DrawTimeBase(context, holder_zzjx.layout_shijianzhou, model.eventsgraphInfo);

			
			break;

			}

			return convertView;
		}
	}
	
}

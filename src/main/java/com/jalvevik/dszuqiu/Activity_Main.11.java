package com.jalvevik.dszuqiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

/**
 * Main screen activity. The adapter below picks one of three row layouts for each entry, based on
 * its status.
 */
public class Activity_Main extends Activity_Base implements View.OnClickListener, XListView.IXListViewListener {
	
	/**
	 * Login token. A null or empty value means logged out, and the star buttons then ask the user
	 * to log in instead of changing follows.
	 */
	private String token;

	/**
	 * Adapter over a Vector of DiaryInfo. The vector is held by reference, not copied, so it must
	 * stay non-null for the adapter's lifetime.
	 */
	public class ScheduleAdapter extends BaseAdapter {

		private LayoutInflater _mInflater;
		private Vector<DiaryInfo> vector;

		public ScheduleAdapter(Vector<DiaryInfo> vector) {
			_mInflater = LayoutInflater.from(Activity_Main.this);
			this.vector = vector;
		}

		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself, not the DiaryInfo. Callers that need the entry must
			// index the vector.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {

			// The layout follows status. "全" rows use race_end, "未" rows show no score, and any
			// other value is treated as a live match. A null status throws here.
			final DiaryInfo model = vector.get(position);
			// A fresh row is inflated on every call and convertView is never reused, so the three
			// branches can use unrelated layouts.
			View view = null;
			if (model.status.equals("全")) {
				// This branch reads race_end without a null check, so a "全" entry must carry
				// race_end.
				view = _mInflater.inflate(R.layout.item_diary_yjjs, null);
				TextView tv_leagueName = (TextView) view
						.findViewById(R.id.tv_leagueName);
				TextView tv_status = (TextView) view
						.findViewById(R.id.tv_status);
				TextView tv_hg = (TextView) view.findViewById(R.id.tv_hg);
				TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
				TextView tv_hc = (TextView) view.findViewById(R.id.tv_hc);
				TextView tv_gc = (TextView) view.findViewById(R.id.tv_gc);
				ImageView view1 = (ImageView) view.findViewById(R.id.img_stat);
				TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
				TextView tv_hr = (TextView) view.findViewById(R.id.tv_hr);
				TextView tv_hy = (TextView) view.findViewById(R.id.tv_hy);
				TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
				TextView tv_gr = (TextView) view.findViewById(R.id.tv_gr);
				TextView tv_gy = (TextView) view.findViewById(R.id.tv_gy);
				TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);
				// The timeline section is hidden in this list.
				layout_shijianzhou.setVisibility(View.GONE);
				//联赛名和比赛状态
				tv_leagueName.setText(model.leaguesInfo.name);
				tv_status.setText(model.status);
				
				//比分和角球
				tv_hg.setText(model.race_end.host_goal+"");
				tv_gg.setText(model.race_end.guest_goal+"");
				tv_hc.setText(model.race_end.host_corner+"");
				tv_gc.setText(model.race_end.guest_corner+"");
				//对阵名称
				tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
				tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
				// The name views carry the match id and league name as tags.
				tv_hn.setTag(model.id);
				tv_gn.setTag(model.leaguesInfo.name);
				//黄牌红牌
				if(model.race_end.host_yellowcard>0){
					tv_hy.setVisibility(View.VISIBLE);
					tv_hy.setText(model.race_end.host_yellowcard+"");
				}else{
					tv_hy.setVisibility(View.GONE);
				}
				
				if(model.race_end.host_redcard>0){
					tv_hr.setVisibility(View.VISIBLE);
					tv_hr.setText(model.race_end.host_redcard+"");
				}else{
					tv_hr.setVisibility(View.GONE);
				}
				
				if(model.race_end.guest_yellowcard>0){
					tv_gy.setVisibility(View.VISIBLE);
					tv_gy.setText(model.race_end.guest_yellowcard+"");
				}else{
					tv_gy.setVisibility(View.GONE);
				}
				
				if(model.race_end.guest_redcard>0){
					tv_gr.setVisibility(View.VISIBLE);
					tv_gr.setText(model.race_end.guest_redcard+"");
				}else{
					tv_gr.setVisibility(View.GONE);
				}
				
				//比赛时间
				tv_time.setText(model.race_time.substring(0, 16));
				
				//盘口字符串 初盘
				tv_chupan.setText("初： "+JiSuanPankou(model.rangfen_handicap)+" / "+JiSuanPankou(model.daxiao_handicap)+" / "+JiSuanPankou(model.corner_handicap));
				
			}else if(model.status.equals("未")){
				// Not-started row: league, names, opening handicaps, kickoff time and the follow
				// star, with no score.
				view = _mInflater.inflate(R.layout.item_diary_jjks, null);
				TextView tv_leagueName = (TextView) view
						.findViewById(R.id.tv_leagueName);
				TextView tv_stat = (TextView) view
						.findViewById(R.id.tv_stat);
				ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
				TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
				TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
				TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				
				tv_leagueName.setText(model.leaguesInfo.name);
				tv_stat.setText(model.status);
				tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
				tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
				tv_hn.setTag(model.id);
				tv_gn.setTag(model.leaguesInfo.name);
				
				tv_chupan.setText("初： "+JiSuanPankou(model.rangfen_handicap)+" / "+JiSuanPankou(model.daxiao_handicap)+" / "+JiSuanPankou(model.corner_handicap));
				
				
				// race_time must hold at least 16 characters or substring throws. Only the first
				// 16 are shown.
				tv_time.setText(model.race_time.substring(0, 16));
				
				// The filled star appears only when is_faved is 1. Any other value draws the empty
				// star.
				if(model.is_faved == 1){
					img_stat.setImageResource(R.drawable.star_activity);
				}else{
					img_stat.setImageResource(R.drawable.star_normal);
				}
				
				img_stat.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Toggling a follow needs a non-empty token. is_faved 0 follows, 1
						// unfollows, and any other value does nothing.
						if(token != null && !token.equals("")){
							if(model.is_faved == 0){
								//加关注
								Fav(model.id);
							}else if(model.is_faved == 1){
								//取消关注
								UnFav(model.id);
							}
						}else{
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							
							builder.setPositiveButton("登录",new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this, Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						}
					}
				});
				
				
			}else{
				// Live row for any status other than "全" or "未". The status goes in tv_time, and
				// the kickoff time moves to tv_live.
				view = _mInflater.inflate(R.layout.item_race_zzjx,null);
				TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				TextView tv_hg = (TextView) view.findViewById(R.id.tv_hg);
				TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
				TextView tv_hc = (TextView) view.findViewById(R.id.tv_hc);
				TextView tv_gc = (TextView) view.findViewById(R.id.tv_gc);
				ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
				TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
				TextView tv_hr = (TextView) view.findViewById(R.id.tv_hr);
				TextView tv_hy = (TextView) view.findViewById(R.id.tv_hy);
				TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
				TextView tv_gr = (TextView) view.findViewById(R.id.tv_gr);
				TextView tv_gy = (TextView) view.findViewById(R.id.tv_gy);
				
				TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				
				TextView tv_live = (TextView) view.findViewById(R.id.tv_live);
				RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);
				layout_shijianzhou.setVisibility(View.GONE);
				//联赛名称
				tv_leagueName.setText(model.leaguesInfo.name);
				//比赛状态
				if(model.status.equals("半")){
					// "半" is shown as is. Other statuses get a minute mark, so "67" becomes "67'".
					tv_time.setText(model.status);
				}else{
					tv_time.setText(model.status + "'");
				}
				//对阵名称
				tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
				tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
				tv_hn.setTag(model.id);
				tv_gn.setTag(model.leaguesInfo.name);
				//比分和角球
				if(model.race_end == null){
					//没有全场数据时，看上半场有没有数据
					if(model.race_half == null){
						// With neither race_end nor race_half yet, score and corners show 0 and
						// every card badge is hidden.
						tv_hg.setText("0");
						tv_gg.setText("0");
						tv_hc.setText("0");
						tv_gc.setText("0");
						tv_hr.setVisibility(View.GONE);
						tv_hy.setVisibility(View.GONE);
						tv_gr.setVisibility(View.GONE);
						tv_gy.setVisibility(View.GONE);
					}else{
						// race_end takes precedence, and race_half is used only while race_end is
						// null.
						tv_hg.setText(model.race_half.host_goal+"");
						tv_gg.setText(model.race_half.guest_goal+"");
						tv_hc.setText(model.race_half.host_corner+"");
						tv_gc.setText(model.race_half.guest_corner+"");
						if(model.race_half.host_redcard>0){
							tv_hr.setVisibility(View.VISIBLE);
							tv_hr.setText(model.race_half.host_redcard+"");
						}else{
							tv_hr.setVisibility(View.GONE);
						}
						
						if(model.race_half.host_yellowcard>0){
							tv_hy.setVisibility(View.VISIBLE);
							tv_hy.setText(model.race_half.host_yellowcard+"");
						}else{
							tv_hy.setVisibility(View.GONE);
						}
						
						if(model.race_half.guest_redcard>0){
							tv_gr.setVisibility(View.VISIBLE);
							tv_gr.setText(model.race_half.guest_redcard+"");
						}else{
							tv_gr.setVisibility(View.GONE);
						}
						
						if(model.race_half.guest_yellowcard>0){
							tv_gy.setVisibility(View.VISIBLE);
							tv_gy.setText(model.race_half.guest_yellowcard+"");
						}else{
							tv_gy.setVisibility(View.GONE);
						}
					}
				}else{
					//有全场数据
					tv_hg.setText(model.race_end.host_goal+"");
					tv_gg.setText(model.race_end.guest_goal+"");
					tv_hc.setText(model.race_end.host_corner+"");
					tv_gc.setText(model.race_end.guest_corner+"");
					if(model.race_end.host_redcard>0){
						tv_hr.setVisibility(View.VISIBLE);
						tv_hr.setText(model.race_end.host_redcard+"");
					}else{
						tv_hr.setVisibility(View.GONE);
					}
					
					if(model.race_end.host_yellowcard>0){
						tv_hy.setVisibility(View.VISIBLE);
						tv_hy.setText(model.race_end.host_yellowcard+"");
					}else{
						tv_hy.setVisibility(View.GONE);
					}
					
					if(model.race_end.guest_redcard>0){
						tv_gr.setVisibility(View.VISIBLE);
						tv_gr.setText(model.race_end.guest_redcard+"");
					}else{
						tv_gr.setVisibility(View.GONE);
					}
					
					if(model.race_end.guest_yellowcard>0){
						tv_gy.setVisibility(View.VISIBLE);
						tv_gy.setText(model.race_end.guest_yellowcard+"");
					}else{
						tv_gy.setVisibility(View.GONE);
					}
				}
				//盘口字符串
				tv_chupan.setText("初： "+JiSuanPankou(model.rangfen_handicap)+" / "+JiSuanPankou(model.daxiao_handicap)+" / "+JiSuanPankou(model.corner_handicap));
				//比赛时间
				tv_live.setText(model.race_time.substring(0, 16));
				// The kickoff time in tv_live is grayed. It is cut to 16 characters like the other
				// rows, so the same length rule applies.
				tv_live.setTextColor(getResources().getColor(R.color.gray_1));
				//关注
				if(model.is_faved == 1){
					img_stat.setImageResource(R.drawable.star_activity);
				}else{
					img_stat.setImageResource(R.drawable.star_normal);
				}
				
				// Same follow and login handling as the not-started row. Keep both listeners in
				// step.
				img_stat.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(token != null && !token.equals("")){
							if(model.is_faved == 0){
								//加关注
								Fav(model.id);
							}else if(model.is_faved == 1){
								//取消关注
								UnFav(model.id);
							}
						}else{
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							
							builder.setPositiveButton("登录",new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,int which) {
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this, Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						}
					}
				});
			}
			
			return view;
		}
	}
}

package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

/**
 * Race information screen: history and statistics list, with a favourite toggle on each row.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener {
	private Vector<Vector<DiaryInfo>> childVec;// 子条目数据
	private Vector<String> groupVec;// 组元素数据列表
	private int ScreenWidth;
	
	private RaceViewInfo raceViewInfo;
	private String token;
	private int favState=1;
	private int groupIndex=0;

	private TextView tv_hc,tv_gc,tv_hy,tv_gy,tv_hr,tv_gr,tv_chupan;
	private RelativeLayout layout_shijianzhou;
	private SharedPreferences sp;
	private int host_count=0,guest_count=0;
	private double host_shenglv=0,host_daqiulv=0,host_rangqiushenglv=0,host_danlv=0;
	private double guest_shenglv=0,guest_daqiulv=0,guest_rangqiushenglv=0,guest_danlv=0;
	
	/**
	 * Pager adapter whose page objects are the page views themselves.
	 */
	public class PanLuAdapter extends PagerAdapter {
		public class myHolder {
			public TextView tv_host_bendui_data_1,tv_host_bendui_data_2,tv_host_bendui_data_3,tv_host_shuangfang_data_1,tv_host_shuangfang_data_2,tv_host_count;
			public TextView tv_guest_bendui_data_1,tv_guest_bendui_data_2,tv_guest_bendui_data_3,tv_guest_shuangfang_data_1,tv_guest_shuangfang_data_2,tv_guest_count;
			public TextView tv_guest_name,tv_host_name;
			public ImageView img_title_1,img_title_2;
			public TextView tv_title_1,tv_title_2,tv_title_3;
			public LinearLayout layout_host_data,layout_guest_data,layout_duibi_data;
			public TextView tv_duibi_chupan_data_1,tv_duibi_junzhi_data_1;
			public View line_host,line_guest,line_duibi;
		}

		/**
		 * Pages are removed from the pager as soon as it drops them, so they are not kept around.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// This works only because each page's key object is its own View.
			return arg0 == arg1;
		}

		/**
		 * Left empty, so no pager state is restored.
		 */
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

	}
	
	
	public class ExpandableAdapter extends BaseExpandableListAdapter {

		public class myHolder {
			public ImageView img_fenxi,img_stat;
			public TextView tv_status,tv_hn,tv_gn,tv_hg,tv_gg,tv_hc,tv_gc,tv_hy,tv_gy,tv_hr,tv_gr,tv_chupan;
			public TextView tv_time;
			public LinearLayout layout_tongji;
			public RelativeLayout layout_shijianzhou;
			public TextView tv_race_count,tv_shenglv,tv_daqiulv,tv_rangqiushenglv,tv_danlv,tv_comment_count;
		}

		/**
		 * This holder is shared by every row and is replaced on each getChildView call, so it is
		 * only valid inside a single call.
		 */
		private myHolder holder = new myHolder();
		private Context context = Activity_RaceInfo_New_1.this;
		private LayoutInflater _mInflater = LayoutInflater
				.from(Activity_RaceInfo_New_1.this);

		// 获取指定位置组中指定子元素数据。
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childVec.get(groupPosition).get(childPosition);
		}

		// 取得用于显示给定分组中给定子元素的ID。
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// The child id is its position, so ids are not stable when rows are inserted or
			// removed.
			return childPosition;
		}

		// 取得指定分组的子元素数。
		@Override
		public int getChildrenCount(int groupPosition) {
			return childVec.get(groupPosition).size();
		}

		// 取得显示给定分组给定子位置的数据用的视图。
		// 参数 groupPosition：分组位置（决定哪个父的） ；
		// 参数 childPosition：子元素位置（决定父里面的第几个child） ；
		// 参数 isLastChild ：子元素是否处于组中的最后一个 ；
		// 参数 convertView：重用已有的视图(View)对象 ；
		// 参数 parent：返回的视图(View)对象始终依附于的视图组
		@Override
		public View getChildView(final int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Each group title in groupVec indexes the child list at the same position in
			// childVec, so the two vectors must keep equal length and order.
			final DiaryInfo model = childVec.get(groupPosition).get(
					childPosition);
			if (convertView == null) {
				// 加载布局layout
				convertView = _mInflater.inflate(R.layout.item_raceview_lishi_1,
						null);
				holder = new myHolder();
				holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
				holder.tv_hg = (TextView) convertView.findViewById(R.id.tv_hg);
				holder.tv_gg = (TextView) convertView.findViewById(R.id.tv_gg);
				holder.tv_hc = (TextView) convertView.findViewById(R.id.tv_hc);
				holder.tv_gc = (TextView) convertView.findViewById(R.id.tv_gc);
				holder.img_stat =(ImageView)convertView.findViewById(R.id.img_stat);
				holder.tv_hn = (TextView) convertView.findViewById(R.id.tv_hn);
				holder.tv_hr = (TextView) convertView.findViewById(R.id.tv_hr);
				holder.tv_hy = (TextView) convertView.findViewById(R.id.tv_hy);
				holder.tv_gn = (TextView) convertView.findViewById(R.id.tv_gn);
				holder.tv_gr = (TextView) convertView.findViewById(R.id.tv_gr);
				holder.tv_gy = (TextView) convertView.findViewById(R.id.tv_gy);
				holder.tv_chupan = (TextView) convertView.findViewById(R.id.tv_chupan);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.layout_shijianzhou = (RelativeLayout) convertView.findViewById(R.id.layout_shijianzhou);
				holder.layout_tongji = (LinearLayout) convertView.findViewById(R.id.layout_tongji);
				holder.tv_race_count = (TextView) convertView.findViewById(R.id.tv_race_count);
				holder.tv_shenglv = (TextView) convertView.findViewById(R.id.tv_shenglv);
				holder.tv_daqiulv = (TextView) convertView.findViewById(R.id.tv_daqiulv);
				holder.tv_rangqiushenglv = (TextView) convertView.findViewById(R.id.tv_rangqiushenglv);
				holder.tv_danlv = (TextView) convertView.findViewById(R.id.tv_danlv);
				holder.img_fenxi = (ImageView) convertView.findViewById(R.id.img_fenxi);
				holder.tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
				convertView.setTag(holder);
			} else {

				holder = (myHolder) convertView.getTag();
			}

			holder.tv_status.setText("全");
			holder.tv_hg.setText(model.race_end.host_goal+"");
			holder.tv_gg.setText(model.race_end.guest_goal+"");
			holder.tv_hc.setText(model.race_end.host_corner+"");
			holder.tv_gc.setText(model.race_end.guest_corner+"");
        	// The key defaults to 1 when absent. Only the values 1, 2 and 3 choose which name
        	// field is shown.
        	if(sp.getInt("choise_name", 1)==1){
        		holder.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name,model.host_pm,model.race_end.host_redcard,model.race_end.host_yellowcard));
        		holder.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name,model.guest_pm,model.race_end.guest_redcard,model.race_end.guest_yellowcard));
        		// The guest name view's tag carries the league name in the chosen naming style.
        		// The host name view's tag carries the race id.
        		holder.tv_gn.setTag(model.leaguesInfo.standard_name);
    		}else if(sp.getInt("choise_name", 1)==2){
    			holder.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name,model.host_pm,model.race_end.host_redcard,model.race_end.host_yellowcard));
        		holder.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name,model.guest_pm,model.race_end.guest_redcard,model.race_end.guest_yellowcard));
        		holder.tv_gn.setTag(model.leaguesInfo.name);
    		}else if(sp.getInt("choise_name", 1)==3){
    			holder.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name,model.host_pm,model.race_end.host_redcard,model.race_end.host_yellowcard));
        		holder.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name,model.guest_pm,model.race_end.guest_redcard,model.race_end.guest_yellowcard));
        		holder.tv_gn.setTag(model.leaguesInfo.sb_name);
    		}
        	
        	holder.tv_hn.setTag(model.id);
        	
        	// Row colouring depends on the exact group title text, so renaming a group title
        	// changes this branch. In this group both checks run, so a team matching both host and
        	// guest names ends up blue.
        	if(groupVec.get(groupPosition).equals("交战历史")){
        		if(raceViewInfo.hostTeamInfo.name.equals(model.hostTeam.name))
        			holder.tv_hn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_red));
        		if(raceViewInfo.hostTeamInfo.name.equals(model.guestTeam.name))
        			holder.tv_gn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_red));
        		if(raceViewInfo.guestTeamInfo.name.equals(model.hostTeam.name))
        			holder.tv_hn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_blue));
        		if(raceViewInfo.guestTeamInfo.name.equals(model.guestTeam.name))
        			holder.tv_gn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_blue));
        		holder.layout_tongji.setVisibility(View.GONE);

        	}else if(groupVec.get(groupPosition).equals("联赛历史")){
        		
            	if(raceViewInfo.hostTeamInfo.name.equals(model.hostTeam.name))
            		 holder.tv_hn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_red));
            	else if(raceViewInfo.guestTeamInfo.name.equals(model.hostTeam.name))
            		holder.tv_hn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_blue));
            	else
            		holder.tv_hn.setTextColor(context.getResources().getColor(R.color.siheyi_textcolor));
            	if(raceViewInfo.hostTeamInfo.name.equals(model.guestTeam.name))
            		holder.tv_gn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_red));
            	else if(raceViewInfo.guestTeamInfo.name.equals(model.guestTeam.name))
            		holder.tv_gn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_blue));
            	else
            		holder.tv_gn.setTextColor(context.getResources().getColor(R.color.siheyi_textcolor));
            	holder.layout_tongji.setVisibility(View.GONE);
        	}else if(groupVec.get(groupPosition).equals("主队历史")){
        		if(raceViewInfo.hostTeamInfo.name.equals(model.hostTeam.name))
        			holder.tv_hn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_red));
        		else
        			holder.tv_hn.setTextColor(context.getResources().getColor(R.color.siheyi_textcolor));
        		if(raceViewInfo.hostTeamInfo.name.equals(model.guestTeam.name))
        			holder.tv_gn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_red));
                else
                	holder.tv_gn.setTextColor(context.getResources().getColor(R.color.siheyi_textcolor));
        		// Only the first row of the host history group carries the statistics block. Later
        		// rows hide it, so a recycled view does not keep stale numbers. The rates are
        		// printed as doubles, so 60 shows as "60.0%".
        		if(childPosition==0){
        			holder.layout_tongji.setVisibility(View.VISIBLE);
                	holder.tv_race_count.setText(Html.fromHtml("最近<font color='#E45050'>"+""+host_count+"</font>场"));
                	holder.tv_shenglv.setText(Html.fromHtml("胜率：<font color='#E45050'>"+host_shenglv+"%</font>"));
                	holder.tv_daqiulv.setText(Html.fromHtml("大球：<font color='#E45050'>"+host_daqiulv+"%</font>"));
                	holder.tv_rangqiushenglv.setText(Html.fromHtml("让球赢盘：<font color='#E45050'>"+host_rangqiushenglv+"%</font>"));
                	holder.tv_danlv.setText(Html.fromHtml("单：<font color='#E45050'>"+host_danlv+"%</font>"));
                }else{
                	holder.layout_tongji.setVisibility(View.GONE);
                }
            }else if(groupVec.get(groupPosition).equals("客队历史")){
            	if(raceViewInfo.guestTeamInfo.name.equals(model.hostTeam.name))
            		holder.tv_hn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_blue));
            	else
            		holder.tv_hn.setTextColor(context.getResources().getColor(R.color.siheyi_textcolor));
            	if(raceViewInfo.guestTeamInfo.name.equals(model.guestTeam.name))
            		holder.tv_gn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_blue));
                else
                	holder.tv_gn.setTextColor(context.getResources().getColor(R.color.siheyi_textcolor));
            	// Same as the host group, but using the guest totals.
            	if(childPosition==0){
                	holder.layout_tongji.setVisibility(View.VISIBLE);
                	holder.tv_race_count.setText(Html.fromHtml("最近<font color='#E45050'>"+""+guest_count+"</font>场"));
                	holder.tv_shenglv.setText(Html.fromHtml("胜率：<font color='#E45050'>"+guest_shenglv+"%</font>"));
                	holder.tv_daqiulv.setText(Html.fromHtml("大球：<font color='#E45050'>"+guest_daqiulv+"%</font>"));
                	holder.tv_rangqiushenglv.setText(Html.fromHtml("让球赢盘：<font color='#E45050'>"+guest_rangqiushenglv+"%</font>"));
                	holder.tv_danlv.setText(Html.fromHtml("单：<font color='#E45050'>"+guest_danlv+"%</font>"));
                 }else{
                	 holder.layout_tongji.setVisibility(View.GONE);
                }
            }

			// Card counts show only when above zero. Otherwise the view is hidden, so a recycled
			// row does not show an old number.
			if (model.race_end.host_yellowcard > 0) {
				holder.tv_hy.setVisibility(View.VISIBLE);
				holder.tv_hy.setText(model.race_end.host_yellowcard+"");
			} else {
				holder.tv_hy.setVisibility(View.GONE);
			}
			if (model.race_end.host_redcard > 0) {
				holder.tv_hr.setVisibility(View.VISIBLE);
				holder.tv_hr.setText(model.race_end.host_redcard+"");
			} else {
				holder.tv_hr.setVisibility(View.GONE);
			}

			if (model.race_end.guest_yellowcard > 0) {
				holder.tv_gy.setVisibility(View.VISIBLE);
				holder.tv_gy.setText(model.race_end.guest_yellowcard+"");
			} else {
				holder.tv_gy.setVisibility(View.GONE);
			}
			if (model.race_end.guest_redcard > 0) {
				holder.tv_gr.setVisibility(View.VISIBLE);
				holder.tv_gr.setText(model.race_end.guest_redcard+"");
			} else {
				holder.tv_gr.setVisibility(View.GONE);
			}
			
			// Keeps the first 16 characters of race_time. A shorter string throws
			// StringIndexOutOfBoundsException.
			holder.tv_time.setText(model.race_time.substring(0, 16));
			holder.tv_chupan.setText("初："+" "+MarketUtils.JiSuanPankou_1(model.rangfen_handicap)+" / "+MarketUtils.JiSuanPankou(model.daxiao_handicap)+" / "+MarketUtils.JiSuanPankou(model.corner_handicap));
			
			if(model.is_faved==1)
				holder.img_stat.setImageResource(R.drawable.star_activity);
			else
				holder.img_stat.setImageResource(R.drawable.star_normal);
			
			// The analysis icon appears only when have_enough_history is nonzero.
			if(model.have_enough_history==0)
				holder.img_fenxi.setVisibility(View.GONE);
			else
				holder.img_fenxi.setVisibility(View.VISIBLE);
			
			// Counts above 9999 are capped in the label, so 12000 shows "9999+" while 9999 shows
			// "9999".
			if(model.rcn>9999){
				holder.tv_comment_count.setText("9999+");
			}else{
				holder.tv_comment_count.setText(model.rcn+"");
			}
			
			// The listener is replaced on every bind, so it captures this row's model and group
			// rather than those of the view's previous row.
			holder.img_stat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A null or empty token means the user is not logged in, and a tap opens the
					// login prompt instead.
					if(token!=null&&!token.equals("")){
						// favState and groupIndex are set before Fav or UnFav is called, recording
						// that the toggle came from this list and which group it belongs to. An
						// is_faved value other than 0 or 1 sends no request.
						favState=2;
						groupIndex=groupPosition;
						if(model.is_faved==0){
							Fav(model.id);
						}else if(model.is_faved==1){
							UnFav(model.id);
						}
						
					}else{
						
						final Dialog_Model.Builder builder = new Dialog_Model.Builder(context);
						builder.setCannel(true);
						builder.setMessage("登录后才能添加关注的比赛");

						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("登录",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent();
										intent.setClass(context, Activity_Login.class);
										// The "from" extra tells the login screen which activity
										// started it.
										intent.putExtra("from", "Activity_RaceInfo_New_1");
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}

				}
			});
			
			// The recycled row may still hold the previous race's timeline. It is cleared first so
			// the timelines do not stack up.
			holder.layout_shijianzhou.removeAllViewsInLayout();
			holder.layout_shijianzhou.addView(MarketUtils.DrawTimeBase_2(context,
					model.eventsgraphInfo, ScreenWidth));
			return convertView;
		}

		// 获取分组数。
		@Override
		public int getGroupCount() {
			return groupVec.size();
		}

		// 获取指定组位置处的数据。
		@Override
		public Object getGroup(int groupPosition) {
			return groupVec.get(groupPosition);
		}

		// 获取指定分组的ID。
		@Override
		public long getGroupId(int groupPosition) {
			// Group ids are positions, and they match groupVec order.
			return groupPosition;
		}
		
	}

}

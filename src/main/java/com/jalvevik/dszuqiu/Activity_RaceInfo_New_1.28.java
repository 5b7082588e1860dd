package com.jalvevik.dszuqiu;

import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.PanLuInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

public class Activity_RaceInfo_New_1 extends ActivityBase implements
		View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{
	
	private Vector<DiaryInfo> panluHistoryVec_host;
	private Vector<DiaryInfo> panluHistoryVec_guest;
	private PanLuInfo panluInfo_host;
	private PanLuInfo panluInfo_guest;
	private PanLuInfo panluInfo_duibi;
	/**
	 * Starts at 2, the only type that shows the duibi block and uses the market lines.
	 */
	private int panlu_type = 2;
	private RaceViewInfo raceViewInfo;
	private SharedPreferences sp;
	
	/*
	 * Pages of historical statistics: goals (0), handicap and wins (1), corners (2)
	 */
	public class PanLuAdapter extends PagerAdapter {

		/**
		 * Replaced on every instantiateItem, so it only ever refers to the most recently built
		 * page. It must not be used to reach an older page's views.
		 */
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);

		 @Override
	        public boolean isViewFromObject(View view, Object arg1) {
	            // instantiateItem returns the page view itself as the key, so an identity
	            // comparison is enough to match a view to its key.
	            return  view == arg1;
	        }
		 
		 @Override
	         public void destroyItem(ViewGroup container, int position, Object object) {
	             // Removes the same view that instantiateItem added. The key object is always that
	             // view.
	             container.removeView((View)object);
		 }
		 
	        @Override
	        public Object instantiateItem(ViewGroup container, int position) {
				
	        	// Inflated with no parent so the pager can own the view. The view is added to the
	        	// container just before it is returned.
	        	View itemView = this._mInflater.inflate(R.layout.item_panlu_data, null);
	        	holder = new myHolder();
	        	
	        	holder.img_title_1 = (ImageView)itemView.findViewById(R.id.img_title_1);
				holder.tv_title_1 = (TextView)itemView.findViewById(R.id.tv_title_1);
				holder.tv_title_2 = (TextView)itemView.findViewById(R.id.tv_title_2);
				holder.tv_title_3 = (TextView)itemView.findViewById(R.id.tv_title_3);
				holder.img_title_2 = (ImageView)itemView.findViewById(R.id.img_title_2);
				
				holder.layout_host_data = (LinearLayout)itemView.findViewById(R.id.layout_host_data);
				holder.tv_host_name = (TextView)itemView.findViewById(R.id.tv_host_name);
				holder.tv_host_count = (TextView)itemView.findViewById(R.id.tv_host_count);
				holder.tv_host_bendui_data_1 = (TextView)itemView.findViewById(R.id.tv_host_bendui_data_1);
				holder.tv_host_shuangfang_data_1 = (TextView)itemView.findViewById(R.id.tv_host_shuangfang_data_1);
				holder.tv_host_bendui_data_2 = (TextView)itemView.findViewById(R.id.tv_host_bendui_data_2);
				holder.tv_host_shuangfang_data_2 = (TextView)itemView.findViewById(R.id.tv_host_shuangfang_data_2);
				holder.tv_host_bendui_data_3 = (TextView)itemView.findViewById(R.id.tv_host_bendui_data_3);
				
				holder.layout_guest_data = (LinearLayout)itemView.findViewById(R.id.layout_guest_data);
				holder.tv_guest_name = (TextView)itemView.findViewById(R.id.tv_guest_name);
				holder.tv_guest_count = (TextView)itemView.findViewById(R.id.tv_guest_count);
				holder.tv_guest_bendui_data_1 = (TextView)itemView.findViewById(R.id.tv_guest_bendui_data_1);
				holder.tv_guest_shuangfang_data_1 = (TextView)itemView.findViewById(R.id.tv_guest_shuangfang_data_1);
				holder.tv_guest_bendui_data_2 = (TextView)itemView.findViewById(R.id.tv_guest_bendui_data_2);
				holder.tv_guest_shuangfang_data_2 = (TextView)itemView.findViewById(R.id.tv_guest_shuangfang_data_2);
				holder.tv_guest_bendui_data_3 = (TextView)itemView.findViewById(R.id.tv_guest_bendui_data_3);
				
				holder.layout_duibi_data = (LinearLayout)itemView.findViewById(R.id.layout_duibi_data);
				holder.tv_duibi_junzhi_data_1 = (TextView)itemView.findViewById(R.id.tv_duibi_junzhi_data_1);
				holder.tv_duibi_chupan_data_1 = (TextView)itemView.findViewById(R.id.tv_duibi_chupan_data_1);
				
				holder.line_host = itemView.findViewById(R.id.line_host);
				holder.line_guest = itemView.findViewById(R.id.line_guest);
				holder.line_duibi = itemView.findViewById(R.id.line_duibi);
				
				// The duibi block belongs only to panlu_type 2. Every other type hides it and its
				// divider, whatever data is present.
				if(panlu_type != 2)
				{
					holder.layout_duibi_data.setVisibility(View.GONE);
					holder.line_duibi.setVisibility(View.GONE);
				}
				
				// The duibi block compares both teams, so an empty host history hides it along
				// with the host block. A null vector counts as empty here.
				if(panluHistoryVec_host == null || panluHistoryVec_host.size() <=0)
				{
					holder.layout_host_data.setVisibility(View.GONE);
					holder.line_host.setVisibility(View.GONE);
					holder.layout_duibi_data.setVisibility(View.GONE);
					holder.line_duibi.setVisibility(View.GONE);
				}
				
				// Mirrors the host check. Either side being empty removes the duibi block.
				if(panluHistoryVec_guest == null || panluHistoryVec_guest.size() <=0)
				{
					holder.layout_guest_data.setVisibility(View.GONE);
					holder.line_guest.setVisibility(View.GONE);
					holder.layout_duibi_data.setVisibility(View.GONE);
					holder.line_duibi.setVisibility(View.GONE);
				}
				
				// Values 1, 2 and 3 pick st_name, name and sb_name, with 1 as the default when
				// unset. Any other stored value leaves both team names at the layout's text.
				if(sp.getInt("choise_name", 1) == 1)
				{
					holder.tv_host_name.setText(raceViewInfo.hostTeamInfo.st_name);
					holder.tv_guest_name.setText(raceViewInfo.guestTeamInfo.st_name);
				}
				else if(sp.getInt("choise_name", 1) == 2)
				{
					holder.tv_host_name.setText(raceViewInfo.hostTeamInfo.name);
					holder.tv_guest_name.setText(raceViewInfo.guestTeamInfo.name);
				}
				else if(sp.getInt("choise_name", 1) == 3)
				{
					holder.tv_host_name.setText(raceViewInfo.hostTeamInfo.sb_name);
					holder.tv_guest_name.setText(raceViewInfo.guestTeamInfo.sb_name);
				}
				
				// The count label is set only for a non-empty history. Host and guest labels
				// differ per type: for type 2 the host counts home games and the guest away games,
				// for type 3 the reverse, and types 4 and 5 give both sides the same venue.
				if(panluHistoryVec_host.size() >0 )
				{
					if(panlu_type == 1)
					{
						holder.tv_host_count.setText("最近"+panluHistoryVec_host.size()+"场,全部");
					}
					else if(panlu_type == 2)
					{
						holder.tv_host_count.setText("最近"+panluHistoryVec_host.size()+"场,主场");
					}
					else if(panlu_type == 3)
					{
						holder.tv_host_count.setText("最近"+panluHistoryVec_host.size()+"场,客场");
					}else if(panlu_type == 4)
					{
						holder.tv_host_count.setText("最近"+panluHistoryVec_host.size()+"场,主场");
					}else if(panlu_type == 5)
					{
						holder.tv_host_count.setText("最近"+panluHistoryVec_host.size()+"场,客场");
					}
				}
				if(panluHistoryVec_guest.size() >0)
				{
					if(panlu_type == 1)
					{
						holder.tv_guest_count.setText("最近"+panluHistoryVec_guest.size()+"场,全部");
					}
					else if(panlu_type == 2)
					{
						holder.tv_guest_count.setText("最近"+panluHistoryVec_guest.size()+"场,客场");
					}
					else if(panlu_type == 3)
					{
						holder.tv_guest_count.setText("最近"+panluHistoryVec_guest.size()+"场,主场");
					}else if(panlu_type == 4)
					{
						holder.tv_guest_count.setText("最近"+panluHistoryVec_guest.size()+"场,主场");
					}else if(panlu_type == 5)
					{
						holder.tv_guest_count.setText("最近"+panluHistoryVec_guest.size()+"场,客场");
					}
				}
				
				// Page index matches getCount: 0 shows goals, 1 shows handicap and wins, 2 shows
				// corners. Any other index would inflate a page with layout defaults only, since
				// no branch fills it.
				if(position == 0)
				{
					holder.img_title_1.setVisibility(View.VISIBLE);
					holder.img_title_1.setImageResource(R.drawable.soccer);
					holder.tv_title_1.setText("进球");
					holder.tv_title_2.setText("失球");
					holder.tv_title_3.setText("大球");
					holder.img_title_2.setVisibility(View.GONE);
					
					holder.tv_host_bendui_data_1.setText(panluInfo_host.bendui_goal_half+"/"+panluInfo_host.bendui_goal_full);
					holder.tv_host_shuangfang_data_1.setText(panluInfo_host.shuangfang_goal_half+"/"+panluInfo_host.shuangfang_goal_full);
					holder.tv_host_shuangfang_data_2.setVisibility(View.VISIBLE);
					holder.tv_host_bendui_data_2.setText(panluInfo_host.bendui_shiqiu_half+"/"+panluInfo_host.bendui_shiqiu_full);
					String host_daqiu="";
					// Percentages of 70 or more are wrapped in a red font tag that Html.fromHtml
					// renders. The bound is inclusive: 70 turns red, 69 does not. Half and full
					// values are joined with "/", e.g. 72 and 55 give a red "72%" followed by
					// "/55%".
					if(panluInfo_host.daqiu_half >=70)
					{
						host_daqiu +="<font color='#E45050'>"+panluInfo_host.daqiu_half+"%</font>";
					}else
					{
						host_daqiu +=panluInfo_host.daqiu_half+"%";
					}
					if(panluInfo_host.daqiu_full >=70)
					{
						host_daqiu +="/<font color='#E45050'>"+panluInfo_host.daqiu_full+"%</font>";
					}else
					{
						host_daqiu += "/"+panluInfo_host.daqiu_full+"%";
					}
					holder.tv_host_bendui_data_3.setText(Html.fromHtml(host_daqiu));
					
					holder.tv_guest_bendui_data_1.setText(panluInfo_guest.bendui_goal_half+"/"+panluInfo_guest.bendui_goal_full);
					holder.tv_guest_shuangfang_data_1.setText(panluInfo_guest.shuangfang_goal_half+"/"+panluInfo_guest.shuangfang_goal_full);
					holder.tv_guest_shuangfang_data_2.setVisibility(View.VISIBLE);
					holder.tv_guest_bendui_data_2.setText(panluInfo_guest.bendui_shiqiu_half+"/"+panluInfo_guest.bendui_shiqiu_full);
					String guest_daqiu="";
					if(panluInfo_guest.daqiu_half >=70)
					{
						guest_daqiu +="<font color='#E45050'>"+panluInfo_guest.daqiu_half+"%</font>";
					}else
					{
						guest_daqiu +=panluInfo_guest.daqiu_half+"%";
					}
					if(panluInfo_guest.daqiu_full >=70)
					{
						guest_daqiu +="/<font color='#E45050'>"+panluInfo_guest.daqiu_full+"%</font>";
					}else
					{
						guest_daqiu += "/"+panluInfo_guest.daqiu_full+"%";
					}
					holder.tv_guest_bendui_data_3.setText(Html.fromHtml(guest_daqiu));
					
				
					
					// The duibi cells are filled only under the same conditions that keep the
					// block visible: type 2 and both histories non-empty. Otherwise they keep the
					// layout's text, unseen.
					if(panlu_type == 2)
					{
						if(panluHistoryVec_host.size() >0 && panluHistoryVec_guest.size() > 0)
						{
							String junzhi_goal="";
							String chu_half="";
							String chu_full="";
							// A line of "-" means no market. Otherwise the JiSuanPankou result
							// goes to Double.parseDouble, so it must be a numeric string or this
							// throws NumberFormatException. The average is highlighted only when
							// strictly above the line: 1.5 against "1.5" stays plain, 1.75 turns
							// red.
							if(!raceViewInfo.panKouInfo_half.hdx.equals("-"))
							{
								chu_half = MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half.hdx);
								if(panluInfo_duibi.bendui_goal_half >Double.parseDouble(chu_half) )
								{
									junzhi_goal += "<font color='#E45050'>"+panluInfo_duibi.bendui_goal_half+"</font>";
								}
								else
								{
									junzhi_goal += panluInfo_duibi.bendui_goal_half+"";
								}
							}
							else
							{
								chu_half = "-";
								junzhi_goal += panluInfo_duibi.bendui_goal_half+"";
							}
							// Same rule for the full-time line, independently of the half. One
							// side can show a number while the other shows "-", e.g. "1.0/-".
							if(!raceViewInfo.panKouInfo_full.hdx.equals("-"))
							{
								chu_full = MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hdx);
								if(panluInfo_duibi.bendui_goal_full  >Double.parseDouble(chu_full) )
								{
									junzhi_goal += "/<font color='#E45050'>"+panluInfo_duibi.bendui_goal_full+"</font>";
								}
								else
								{
									junzhi_goal += "/"+panluInfo_duibi.bendui_goal_full;
								}
							}
							else
							{
								chu_full = "-";
								junzhi_goal += "/"+panluInfo_duibi.bendui_goal_full;
							}
							
							holder.tv_duibi_junzhi_data_1.setText(Html.fromHtml(junzhi_goal));
							// Shows the half and full lines actually used for highlighting, or "-"
							// where a market is absent.
							holder.tv_duibi_chupan_data_1.setText(chu_half+"/"+chu_full);
						}
					}
				}
				else if(position == 1)
				{
					holder.img_title_1.setVisibility(View.GONE);
					holder.tv_title_1.setText("让球赢盘");
					holder.tv_title_2.setText("胜");
					holder.tv_title_3.setText("净胜球");
					holder.img_title_2.setVisibility(View.VISIBLE);
					
					String host_rangqiu="";
					if(panluInfo_host.rangqiu_half >=70)
					{
						host_rangqiu +="<font color='#E45050'>"+panluInfo_host.rangqiu_half+"%</font>";
					}
					else
					{
						host_rangqiu +=panluInfo_host.rangqiu_half+"%";
					}
					if(panluInfo_host.rangqiu_full >=70)
					{
						host_rangqiu += "/<font color='#E45050'>"+panluInfo_host.rangqiu_full+"%</font>";
					}
					else
					{
						host_rangqiu += "/"+panluInfo_host.rangqiu_full+"%";
					}
					holder.tv_host_bendui_data_1.setText(Html.fromHtml(host_rangqiu));
					
					String host_win="";
					if(panluInfo_host.win_half >=70)
					{
						host_win +="<font color='#E45050'>"+panluInfo_host.win_half+"%</font>";
					}
					else
					{
						host_win +=panluInfo_host.win_half+"%";
					}
					if(panluInfo_host.win_full >=70)
					{
						host_win += "/<font color='#E45050'>"+panluInfo_host.win_full+"%</font>";
					}
					else
					{
						host_win += "/"+panluInfo_host.win_full+"%";
					}
					holder.tv_host_bendui_data_2.setText(Html.fromHtml(host_win));
					
					String jingshengqiu = "";
					// Only a positive net value gets a "+" sign and red. Zero prints plain, and a
					// negative value prints with its own minus sign, e.g. 1 and -2 give a red "+1"
					// then "/-2".
					if(panluInfo_host.jingshengqiu_half >0)
					{
						jingshengqiu +="<font color='#E45050'>+"+panluInfo_host.jingshengqiu_half+"</font>";
					}
					else
					{
						jingshengqiu +=panluInfo_host.jingshengqiu_half+"";
					}
					if(panluInfo_host.jingshengqiu_full >0)
					{
						jingshengqiu+="/<font color='#E45050'>+"+panluInfo_host.jingshengqiu_full+"</font>";
					}
					else
					{
						jingshengqiu+="/"+panluInfo_host.jingshengqiu_full;
					}
					
					holder.tv_host_bendui_data_3.setText(Html.fromHtml(jingshengqiu));
					// Page 1 has no two-sided figure, so the shuangfang cell shows "-" for both
					// teams.
					holder.tv_host_shuangfang_data_1.setText("-");
					holder.tv_host_shuangfang_data_2.setVisibility(View.VISIBLE);
					
					
					String guest_rangqiu = "";
					if(panluInfo_guest.rangqiu_half >= 70)
					{
						guest_rangqiu+="<font color='#E45050'>"+panluInfo_guest.rangqiu_half+"%</font>";
					}
					else
					{
						guest_rangqiu+=panluInfo_guest.rangqiu_half+"%";
					}
					if(panluInfo_guest.rangqiu_full >=70)
					{
						guest_rangqiu+="/<font color='#E45050'>"+panluInfo_guest.rangqiu_full+"%</font>";
					}
					else
					{
						guest_rangqiu+="/"+panluInfo_guest.rangqiu_full+"%";
					}
					holder.tv_guest_bendui_data_1.setText(Html.fromHtml(guest_rangqiu));
					
					String guest_win="";
					if(panluInfo_guest.win_half >=70)
					{
						guest_win +="<font color='#E45050'>"+panluInfo_guest.win_half+"%</font>";
					}
					else
					{
						guest_win +=panluInfo_guest.win_half+"%";
					}
					if(panluInfo_guest.win_full >=70)
					{
						guest_win += "/<font color='#E45050'>"+panluInfo_guest.win_full+"%</font>";
					}
					else
					{
						guest_win += "/"+panluInfo_guest.win_full+"%";
					}
					holder.tv_guest_bendui_data_2.setText(Html.fromHtml(guest_win));
					
					
					String jingshengqiu_guest = "";
					if(panluInfo_guest.jingshengqiu_half>0)
					{
						jingshengqiu_guest +="<font color='#E45050'>+"+panluInfo_guest.jingshengqiu_half+"</font>";
					}
					else
					{
						jingshengqiu_guest +=panluInfo_guest.jingshengqiu_half+"";
					}
					if(panluInfo_guest.jingshengqiu_full>0)
					{
						jingshengqiu_guest +="/<font color='#E45050'>+"+panluInfo_guest.jingshengqiu_full+"</font>";
					}
					else
					{
						jingshengqiu_guest +="/"+panluInfo_guest.jingshengqiu_full;
					}
					holder.tv_guest_bendui_data_3.setText(Html.fromHtml(jingshengqiu_guest));
					holder.tv_guest_shuangfang_data_1.setText("-");
					holder.tv_guest_shuangfang_data_2.setVisibility(View.VISIBLE);
					
					
					// The duibi cells are set to "-" on page 1. The block stays visible there when
					// panlu_type is 2 and both histories are non-empty.
					holder.tv_duibi_chupan_data_1.setText("-");
					holder.tv_duibi_junzhi_data_1.setText("-");
				}
				else if(position == 2)
				{
					
					holder.img_title_1.setVisibility(View.VISIBLE);
					holder.img_title_1.setImageResource(R.drawable.corner_siheyi);
					holder.tv_title_1.setText("角球");
					holder.tv_title_2.setText("角球大");
					holder.tv_title_3.setText("净胜角");
					holder.img_title_2.setVisibility(View.VISIBLE);
					
					holder.tv_host_bendui_data_1.setText(panluInfo_host.bendui_corner_half+"/"+panluInfo_host.bendui_corner_full);
					holder.tv_host_shuangfang_data_1.setText(panluInfo_host.shuangfang_corner_half+"/"+panluInfo_host.shuangfang_corner_full);
					// The second shuangfang cell is visible on pages 0 and 1 and hidden here. Each
					// page sets this itself because every page is inflated fresh.
					holder.tv_host_shuangfang_data_2.setVisibility(View.GONE);
					
					String corner_over_host="";
					if(panluInfo_host.corner_over_half >=70)
					{
						corner_over_host += "<font color='#E45050'>"+panluInfo_host.corner_over_half+"%</font>"; 
					}
					else
					{
						corner_over_host += panluInfo_host.corner_over_half+"%";
					}
					if(panluInfo_host.corner_over_full >=70)
					{
						corner_over_host += "/<font color='#E45050'>"+panluInfo_host.corner_over_full+"%</font>";
					}
					else
					{
						corner_over_host += "/"+panluInfo_host.corner_over_full+"%";
					}
					holder.tv_host_bendui_data_2.setText(Html.fromHtml(corner_over_host));
					
					String jingsheng_corner_host="";
					// Net corners follow the net-goal rule: positive values get "+" and red, while
					// zero and negatives print plain.
					if(panluInfo_host.jingsheng_corner_half >0)
					{
						jingsheng_corner_host +="<font color='#E45050'>+"+panluInfo_host.jingsheng_corner_half+"</font>";
					}
					else
					{
						jingsheng_corner_host +=panluInfo_host.jingsheng_corner_half+"";
					}
					if(panluInfo_host.jingsheng_corner_full>0)
					{
						jingsheng_corner_host +="/<font color='#E45050'>+"+panluInfo_host.jingsheng_corner_full+"</font>";
					}
					else
					{
						jingsheng_corner_host +="/"+panluInfo_host.jingsheng_corner_full;
					}
					holder.tv_host_bendui_data_3.setText(Html.fromHtml(jingsheng_corner_host));
					
					holder.tv_guest_bendui_data_1.setText(panluInfo_guest.bendui_corner_half+"/"+panluInfo_guest.bendui_corner_full);
					holder.tv_guest_shuangfang_data_1.setText(panluInfo_guest.shuangfang_corner_half+"/"+panluInfo_guest.shuangfang_corner_full);
					holder.tv_guest_shuangfang_data_2.setVisibility(View.GONE);
					
					
					String corner_over_guest="";
					if(panluInfo_guest.corner_over_half >=70)
					{
						corner_over_guest += "<font color='#E45050'>"+panluInfo_guest.corner_over_half+"%</font>";
					}
					else
					{
						corner_over_guest += panluInfo_guest.corner_over_half+"%";
					}
					if(panluInfo_guest.corner_over_full >=70)
					{
						corner_over_guest += "/<font color='#E45050'>"+panluInfo_guest.corner_over_full+"%</font>";
					}
					else
					{
						corner_over_guest  += "/"+panluInfo_guest.corner_over_full+"%";
					}
					holder.tv_guest_bendui_data_2.setText(Html.fromHtml(corner_over_guest));
					
					
					String jingsheng_corner_guest="";
					if(panluInfo_guest.jingsheng_corner_half >0)
					{
						jingsheng_corner_guest +="<font color='#E45050'>+"+panluInfo_guest.jingsheng_corner_half+"</font>";
					}
					else
					{
						jingsheng_corner_guest +=panluInfo_guest.jingsheng_corner_half+"";
					}
					if(panluInfo_guest.jingsheng_corner_full >0)
					{
						jingsheng_corner_guest +="/<font color='#E45050'>+"+panluInfo_guest.jingsheng_corner_full+"</font>";
					}
					else
					{
						jingsheng_corner_guest +="/"+panluInfo_guest.jingsheng_corner_full;
					}
					holder.tv_guest_bendui_data_3.setText(Html.fromHtml(jingsheng_corner_guest));
					
					if(panlu_type == 2)
					{
						if(panluHistoryVec_host.size() >0 && panluHistoryVec_guest.size() > 0)
						{
							String junzhi_corner="";
							String chu_half="";
							String chu_full="";
							// Corner lines follow the goal-line rule: "-" skips parsing, and
							// anything else must parse as a double. Highlighting uses a strict
							// greater-than.
							if(!raceViewInfo.panKouInfo_half.hcb.equals("-"))
							{
								chu_half = MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half.hcb);
								if(panluInfo_duibi.bendui_corner_half >Double.parseDouble(chu_half))
								{
									junzhi_corner +="<font color='#E45050'>"+panluInfo_duibi.bendui_corner_half+"</font>";
								}
								else
								{
									junzhi_corner += panluInfo_duibi.bendui_corner_half+"";
								}
								
							}
							else
							{
								chu_half = "-";
								junzhi_corner += panluInfo_duibi.bendui_corner_half+"";
							}
							if(!raceViewInfo.panKouInfo_full.hcb.equals("-"))
							{
								chu_full = MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hcb);
								if(panluInfo_duibi.bendui_corner_full >Double.parseDouble(chu_full))
								{
									junzhi_corner += "/<font color='#E45050'>"+panluInfo_duibi.bendui_corner_full+"</font>";
								}
								else
								{
									junzhi_corner += "/"+panluInfo_duibi.bendui_corner_full;
								}
								
							}
							else
							{
								chu_full = "-";
								junzhi_corner += "/"+panluInfo_duibi.bendui_corner_full;
							}
							holder.tv_duibi_junzhi_data_1.setText(Html.fromHtml(junzhi_corner));
							holder.tv_duibi_chupan_data_1.setText(chu_half+"/"+chu_full);
						}
					}
				}
				((ViewPager) container).addView(itemView);        

					// The returned object doubles as the key given back to isViewFromObject and
					// destroyItem.
					return itemView;
		}

		@Override
		public int getCount() {
			// Fixed at three pages, matching the position branches in instantiateItem.
			return 3;
		}
	}
}

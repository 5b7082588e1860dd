package com.jalvevik.dszuqiu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.RefreshableView;
import com.jalvevik.dszuqiu.model.RaceViewInfo;

/**
 * Race detail screen with five top tabs and four history sub-tabs. It receives refresh, click and
 * XListView callbacks.
 */
public class Activity_RaceInfo extends Activity_Base implements RefreshableView.RefreshListener,  View.OnClickListener,XListView.IXListViewListener{
	private LinearLayout layout_zhibo_data,layout_fenxi_data,layout_lishi_data,layout_siheyi_data,layout_jingcai_data;
	private TextView tv_zhibo,tv_fenxi,tv_lishi,tv_siheyi,tv_jingcai;
	private View img_zhibo,img_fenxi,img_lishi,img_siheyi,img_jingcai;
	private LiShiAdapter lishiAdapter; 
	/**
	 * Both start at 1, so the first tab and the first history sub-tab are selected until changed.
	 */
	private int index = 1,index_lishi = 1;
	private RaceViewInfo raceViewInfo;
	private LinearLayout layout_lishi_jiaozhan,layout_lishi_zhudui,layout_lishi_kedui,layout_lishi_saishi,layout_lishi_noinfo;
	private TextView tv_lishi_jiaozhan,tv_lishi_zhudui,tv_lishi_kedui,tv_lishi_saishi;
	private ListView listview_lishi;
	
	/**
	 * Sets the star icon on the right title-bar button from the race's focus level and favourite
	 * flag.
	 */
	private void setTopRightView(){
		// The icon depends on both fields. Focus 1 to 5 picks a numbered star, is_faved 1 picks
		// the "activity" set and 0 picks the "normal" set. Any other combination, such as focus
		// above 5, a negative focus or is_faved other than 0 or 1, matches no branch and leaves
		// the right button as it was. raceViewInfo must be non-null here.
		if(raceViewInfo.focus > 0 && raceViewInfo.is_faved == 1){
			if(raceViewInfo.focus == 1){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_activity_1);
			}else if(raceViewInfo.focus == 2){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_activity_2);
			}else if(raceViewInfo.focus == 3){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_activity_3);
			}else if(raceViewInfo.focus == 4){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_activity_4);
			}else if(raceViewInfo.focus == 5){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_activity_5);
			}
		}else if(raceViewInfo.focus > 0 && raceViewInfo.is_faved == 0){
			if(raceViewInfo.focus == 1){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_normal_1);
			}else if(raceViewInfo.focus == 2){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_normal_2);
			}else if(raceViewInfo.focus == 3){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_normal_3);
			}else if(raceViewInfo.focus == 4){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_normal_4);
			}else if(raceViewInfo.focus == 5){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_normal_5);
			}
		}else if(raceViewInfo.focus == 0 && raceViewInfo.is_faved == 1){
			super.ShowRightButtonSetBG(true, R.drawable.star_activity);
		}else if(raceViewInfo.focus == 0 && raceViewInfo.is_faved == 0){
			super.ShowRightButtonSetBG(true, R.drawable.star_normal);
		}
		
	}
	
	/**
	 * Shows exactly one of the five top tabs for index 1 to 5. Its label gets bottom_color_on and
	 * its marker and data layout become visible. The other four are set to GONE, so they take no
	 * space. An index outside 1 to 5 leaves every tab as it was. A new tab needs its views handled
	 * in every branch.
	 */
	private void setLayoutView(){
		if(index == 1){
			tv_zhibo.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_fenxi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_siheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			img_zhibo.setVisibility(View.VISIBLE);
			img_fenxi.setVisibility(View.GONE);
			img_lishi.setVisibility(View.GONE);
			img_siheyi.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.VISIBLE);
			layout_fenxi_data.setVisibility(View.GONE);
			layout_lishi_data.setVisibility(View.GONE);
			layout_siheyi_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
		} else if (index == 2) {
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_fenxi.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_siheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			img_zhibo.setVisibility(View.GONE);
			img_fenxi.setVisibility(View.VISIBLE);
			img_lishi.setVisibility(View.GONE);
			img_siheyi.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.GONE);
			layout_fenxi_data.setVisibility(View.VISIBLE);
			layout_lishi_data.setVisibility(View.GONE);
			layout_siheyi_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
		} else if (index == 3) {
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_fenxi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_lishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_siheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			img_zhibo.setVisibility(View.GONE);
			img_fenxi.setVisibility(View.GONE);
			img_lishi.setVisibility(View.VISIBLE);
			img_siheyi.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.GONE);
			layout_fenxi_data.setVisibility(View.GONE);
			layout_lishi_data.setVisibility(View.VISIBLE);
			layout_siheyi_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
		} else if (index == 4) {
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_fenxi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_siheyi.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			img_zhibo.setVisibility(View.GONE);
			img_fenxi.setVisibility(View.GONE);
			img_lishi.setVisibility(View.GONE);
			img_siheyi.setVisibility(View.VISIBLE);
			img_jingcai.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.GONE);
			layout_fenxi_data.setVisibility(View.GONE);
			layout_lishi_data.setVisibility(View.GONE);
			layout_siheyi_data.setVisibility(View.VISIBLE);
			layout_jingcai_data.setVisibility(View.GONE);
		} else if (index == 5) {
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_fenxi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_siheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.bottom_color_on));
			img_zhibo.setVisibility(View.GONE);
			img_fenxi.setVisibility(View.GONE);
			img_lishi.setVisibility(View.GONE);
			img_siheyi.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.VISIBLE);
			layout_zhibo_data.setVisibility(View.GONE);
			layout_fenxi_data.setVisibility(View.GONE);
			layout_lishi_data.setVisibility(View.GONE);
			layout_siheyi_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Shows history sub-tab index_lishi 1 to 4. The chosen segment gets the "activity" background
	 * and white text, and the others get the "normal" background and bottom_color_on text. The
	 * first and last segments use the left and right drawables and the middle two use mid
	 * drawables, so the segment order is fixed. Any other value changes nothing. raceViewInfo must
	 * be loaded first because each branch reads one of its lists.
	 */
	private void setLayoutView_lishi(){
		if(index_lishi == 1){
			layout_lishi_jiaozhan.setBackgroundResource(R.drawable.race_left_activity);
			layout_lishi_zhudui.setBackgroundResource(R.drawable.race_mid_normal);
			layout_lishi_kedui.setBackgroundResource(R.drawable.race_mid_normal);
			layout_lishi_saishi.setBackgroundResource(R.drawable.race_right_normal);
			tv_lishi_jiaozhan.setTextColor(getResources().getColor(R.color.white));
			tv_lishi_zhudui.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_kedui.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_saishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
			// A null or empty list shows the no-info layout instead. The list view is only hidden,
			// so an adapter set for an earlier sub-tab stays attached but unseen.
			if(raceViewInfo.team_fight_all != null && raceViewInfo.team_fight_all.size()>0){
				listview_lishi.setVisibility(View.VISIBLE);
				layout_lishi_noinfo.setVisibility(View.GONE);
				// A new adapter is built on every switch, so returning to a sub-tab rebuilds it
				// rather than reusing the earlier one.
				lishiAdapter = new LiShiAdapter(raceViewInfo.team_fight_all);
				listview_lishi.setAdapter(lishiAdapter);
			}else{
				listview_lishi.setVisibility(View.GONE);
				layout_lishi_noinfo.setVisibility(View.VISIBLE);
			}
		}else if(index_lishi == 2){
			layout_lishi_jiaozhan.setBackgroundResource(R.drawable.race_left_normal);
			layout_lishi_zhudui.setBackgroundResource(R.drawable.race_mid_activity);
			layout_lishi_kedui.setBackgroundResource(R.drawable.race_mid_normal);
			layout_lishi_saishi.setBackgroundResource(R.drawable.race_right_normal);
			tv_lishi_jiaozhan.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_zhudui.setTextColor(getResources().getColor(R.color.white));
			tv_lishi_kedui.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_saishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
			if(raceViewInfo.host_all != null && raceViewInfo.host_all.size()>0){
				listview_lishi.setVisibility(View.VISIBLE);
				layout_lishi_noinfo.setVisibility(View.GONE);
				lishiAdapter = new LiShiAdapter(raceViewInfo.host_all);
				listview_lishi.setAdapter(lishiAdapter);
			}else{
				listview_lishi.setVisibility(View.GONE);
				layout_lishi_noinfo.setVisibility(View.VISIBLE);
			}
		}else if(index_lishi == 3){
			layout_lishi_jiaozhan.setBackgroundResource(R.drawable.race_left_normal);
			layout_lishi_zhudui.setBackgroundResource(R.drawable.race_mid_normal);
			layout_lishi_kedui.setBackgroundResource(R.drawable.race_mid_activity);
			layout_lishi_saishi.setBackgroundResource(R.drawable.race_right_normal);
			tv_lishi_jiaozhan.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_zhudui.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_kedui.setTextColor(getResources().getColor(R.color.white));
			tv_lishi_saishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
			if(raceViewInfo.guest_all != null && raceViewInfo.guest_all.size()>0){
				listview_lishi.setVisibility(View.VISIBLE);
				layout_lishi_noinfo.setVisibility(View.GONE);
				lishiAdapter = new LiShiAdapter(raceViewInfo.guest_all);
				listview_lishi.setAdapter(lishiAdapter);
			}else{
				listview_lishi.setVisibility(View.GONE);
				layout_lishi_noinfo.setVisibility(View.VISIBLE);
			}
		}else if(index_lishi == 4){
			layout_lishi_jiaozhan.setBackgroundResource(R.drawable.race_left_normal);
			layout_lishi_zhudui.setBackgroundResource(R.drawable.race_mid_normal);
			layout_lishi_kedui.setBackgroundResource(R.drawable.race_mid_normal);
			layout_lishi_saishi.setBackgroundResource(R.drawable.race_right_activity);
			tv_lishi_jiaozhan.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_zhudui.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_kedui.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_saishi.setTextColor(getResources().getColor(R.color.white));
			if(raceViewInfo.league_all != null && raceViewInfo.league_all.size()>0){
				listview_lishi.setVisibility(View.VISIBLE);
				layout_lishi_noinfo.setVisibility(View.GONE);
				lishiAdapter = new LiShiAdapter(raceViewInfo.league_all);
				listview_lishi.setAdapter(lishiAdapter);
			}else{
				listview_lishi.setVisibility(View.GONE);
				layout_lishi_noinfo.setVisibility(View.VISIBLE);
			}
		}
	}

}

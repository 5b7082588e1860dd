package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XExpandableListView;
import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class Activity_ZhuanTi_OuZhouBei extends Activity implements XListView.IXListViewListener, View.OnClickListener,XExpandableListView.IXExpandableListViewListener{
	private SharedPreferences sp;
	/**
	 * Group titles shown by ExpandableAdapter, matched by exact text in getGroupView.
	 */
	private Vector<String> groupVec;
	/**
	 * List adapter for betting-tip rows. Each row is bound from a JingCaiInfo in the given vector,
	 * which it holds without copying.
	 */
	public class JingCaiAdapter extends BaseAdapter{    

		private LayoutInflater _mInflater;
		private Context _context;
		private Vector<JingCaiInfo> vector;
		/**
		 * A single holder field is reassigned on every getView call. It always points at the row
		 * currently being bound.
		 */
		private myHolder holder = new myHolder();
		public JingCaiAdapter(Vector<JingCaiInfo> vec){
			super();
			_mInflater = LayoutInflater.from(Activity_ZhuanTi_OuZhouBei.this);
			_context = Activity_ZhuanTi_OuZhouBei.this;

			vector = vec;    
		}
		/**
		 * Maps a ranking-board type to a week, month or quarter label with the rank number. Any
		 * other type yields an empty string.
		 */
		public String GetUserBangDan(String type,int order){
			String ret = "";
			if(type.equals("zhuanjia_week_yinglilv")){
				ret = "周专家榜第"+order+"名";
			}else if(type.equals("zhuanjia_month_yinglilv")){
				ret = "月专家榜第"+order+"名";
			}else if(type.equals("zhuanjia_quarter_yinglilv")){
				ret = "季专家榜第"+order+"名";
			}
			return ret;
		}

		@Override
		public int getCount() {
			return vector.size();    
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the JingCaiInfo at it.
			return position;    
		}

		@Override
		public long getItemId(int position) {
			return position;   
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final JingCaiInfo model = vector.get(position); 

			if (convertView == null) {    
				convertView = _mInflater.inflate(R.layout.item_wogoumaide, null);   
				holder = new myHolder();
				holder.layout_tag = (RelativeLayout)convertView.findViewById(R.id.layout_tag);
				holder.img_country = (ImageView)convertView.findViewById(R.id.img_country);
				holder.tv_tag = (TextView)convertView.findViewById(R.id.tv_tag);
				holder.img_type = (ImageView)convertView.findViewById(R.id.img_type);
				holder.tv_username = (TextView)convertView.findViewById(R.id.tv_username);
				holder.tv_type = (TextView)convertView.findViewById(R.id.tv_type);
				holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
				holder.tv_jieguo = (TextView)convertView.findViewById(R.id.tv_jieguo);
				holder.tv_shoufei = (TextView)convertView.findViewById(R.id.tv_shoufei);
				holder.tv_neirong = (TextView)convertView.findViewById(R.id.tv_neirong);
				holder.img_uservip = (ImageView)convertView.findViewById(R.id.img_uservip);
				convertView.setTag(holder);
			} else {    
				holder = (myHolder) convertView.getTag();    
			}
			// Rows are recycled, so the header is hidden explicitly for untagged rows. Its click
			// listener is only reattached for tagged rows, and a hidden header cannot be clicked.
			if(model.isTag){
				holder.layout_tag.setVisibility(View.VISIBLE);
				String temp_time = "";
				if(!model.raceTime.equals("")){
					// A non-empty raceTime must hold at least 16 characters, or substring throws
					// StringIndexOutOfBoundsException. The header shows only the first 16
					// characters of it.
					temp_time = model.raceTime.substring(0, 16);
				}
				// choise_name defaults to 1 and selects which team-name set fills the header.
				// Values other than 1-3 leave tv_tag with whatever text the recycled row held.
				if(sp.getInt("choise_name", 1)==1){
					holder.tv_tag.setText(model.leagueName_short+" - "+model.hostName_st+" v "+model.guestName_st+" - "+temp_time);
				}else if(sp.getInt("choise_name", 1)==2){
					holder.tv_tag.setText(model.leagueName_short+" - "+model.hostName+" v "+model.guestName+" - "+temp_time);
				}else if(sp.getInt("choise_name", 1)==3){
					holder.tv_tag.setText(model.leagueName_short+" - "+model.hostName_sb+" v "+model.guestName_sb+" - "+temp_time);
				}
				// The flag image is keyed by country_id. The default flag shows while it loads.
				String country_path = "http://static.scores-app.example/country/m/"+model.country_id+".png";
				Picasso.with(Activity_ZhuanTi_OuZhouBei.this)
				.load(country_path)
				.placeholder(R.drawable.guoqi_default)
				.into(holder.img_country);
				holder.layout_tag.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", model.race_id);
						intent.putExtra("leagueName", model.leagueName);
						startActivity(intent);
					}
				});
			}else{
				holder.layout_tag.setVisibility(View.GONE);
				LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			}
			ImageView img_userhead = (ImageView)convertView.findViewById(R.id.img_userhead);

			// Avatars are cropped to a circle, with the default head shown while loading.
			Picasso.with(_context)
			.load(model.photo_url)
			.placeholder(R.drawable.defaulthead)
			.transform(new CircleTransform())
			.into(img_userhead);
			//隐藏用户等级图标
			{
				// The user level icon is always hidden, whatever the model holds.
				holder.img_uservip.setVisibility(View.GONE);
			}

			holder.tv_username.setText(model.username);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			String today = sdf.format(new Date());
			// The "yyyy/MM/dd HH:mm:ss" pattern puts the date in 0-10, HH:mm in 11-16 and MM/dd in
			// 5-10. The match only works when add_time uses the same slash layout, and add_time
			// needs at least 16 characters. Same-day posts show their time; older posts show
			// month/day.
			if(today.substring(0, 10).equals(model.add_time.substring(0, 10))){
				holder.tv_time.setText(model.add_time.substring(11, 16));
			}else{
				holder.tv_time.setText(model.add_time.substring(5, 10));
			}
			if(model.type.equals("rangfen")){
				holder.tv_type.setText("类型：全场 - 让球 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);

			}else if(model.type.equals("daxiao")){
				holder.tv_type.setText("类型：全场 - 大小球 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);

			}else if(model.type.equals("corner")){
				holder.tv_type.setText("类型：全场 - 角球 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);

			}else if(model.type.equals("win_lose")){
				holder.tv_type.setText("类型：全场 - 胜平负 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_spf);

			}else if(model.type.equals("half_rangfen")){
				holder.tv_type.setText("类型：半场 - 让球 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);

			}else if(model.type.equals("half_daxiao")){
				holder.tv_type.setText("类型：半场 - 大小球 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);

			}else if(model.type.equals("half_corner")){
				holder.tv_type.setText("类型：半场 - 角球 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);

			}else if(model.type.equals("half_win_lose")){
				holder.tv_type.setText("类型：半场 - 胜平负 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_spf);

			}

			// jieguo codes: -100 unsettled, -50 cancelled, -10 lose, -5 half lose, 0 push, 5 half
			// win, 10 win. Unsettled entries, and any code not listed, show the rank label or
			// nothing instead.
			if(model.status.equals("全")){
				if(model.jieguo.equals("-100")){//未结算
					if(model.shoufei_coin>0){
						// The rank label needs both a non-empty bangdan_type and a non-zero
						// bangdan_order.
						if(!model.bangdan_type.equals("")&&model.bangdan_order!=0){
							holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.siheyi_textcolor));
							holder.tv_jieguo.setText(GetUserBangDan(model.bangdan_type,model.bangdan_order));
						}else{
							holder.tv_jieguo.setText("");
						}

					}else{
						holder.tv_jieguo.setText("");
					}
				}else if(model.jieguo.equals("-50")){//取消
					holder.tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					holder.tv_jieguo.setText("取消");
					holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.jingcai_jieguo_2));
				}else if(model.jieguo.equals("-10")){//输
					holder.tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					holder.tv_jieguo.setText("输");
					holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(model.jieguo.equals("-5")){//输半
					holder.tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					holder.tv_jieguo.setText("输半");
					holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(model.jieguo.equals("0")){//走
					holder.tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					holder.tv_jieguo.setText("走");
					holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.jingcai_jieguo_2));
				}else if(model.jieguo.equals("5")){//赢半
					holder.tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					holder.tv_jieguo.setText("赢半");
					holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.jingcai_jieguo_1));
				}else if(model.jieguo.equals("10")){//赢
					holder.tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					holder.tv_jieguo.setText("赢");
					holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.jingcai_jieguo_1));
				}

			}else{
				if(model.shoufei_coin>0){
					if(!model.bangdan_type.equals("")&&model.bangdan_order!=0){
						holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.siheyi_textcolor));
						holder.tv_jieguo.setText(GetUserBangDan(model.bangdan_type,model.bangdan_order));
					}else{
						holder.tv_jieguo.setText("");
					}
				}else{
					holder.tv_jieguo.setText("");
				}
			}
			//收费
			if(model.shoufei_coin==0){
				holder.tv_shoufei.setVisibility(View.GONE);
			}else{
				holder.tv_shoufei.setVisibility(View.VISIBLE);
				// The fee amount is coloured through an HTML font tag, so Html.fromHtml must wrap
				// the text.
				String temp_shoufei = "<font color='#E45050'>"+model.shoufei_coin+"球币</font>";
				holder.tv_shoufei.setText(Html.fromHtml("收费："+temp_shoufei));
			}
			//是否显示已购买的竞猜信息
			boolean bl_show_layout = false;
			//先判断是否为全场
			if(model.status.equals("全")){
				bl_show_layout = true;
			}else{
				if(model.shoufei_coin==0){
					bl_show_layout = true;
				}else{
					if(model.can_view_jingcai==1){
						bl_show_layout = true;
					}
				}
			}
			if(bl_show_layout){
				// split takes a regex, so the pipe must be escaped. Index 0 holds "gt", index 1
				// holds "lt" (or "eq" for win/lose) and index 2 holds "lt" for win/lose. For
				// "1.85|2.05" a "gt" pick shows 1.85. Too few parts throws
				// ArrayIndexOutOfBoundsException.
				String temp_pl[] = model.peilv_all.split("\\|");
				String neirong = "";
				if(model.type.equals("rangfen")||model.type.equals("half_rangfen")){
					if(model.yazhu.equals("gt")){
						neirong = "主队 "+model.pankou+" ("+temp_pl[0]+")";
					}else if(model.yazhu.equals("lt")){
						// Only the away side's line goes through MarketUtils.CheckPankou. The home
						// side shows pankou as stored.
						neirong = "客队 "+MarketUtils.CheckPankou(model.pankou)+" ("+temp_pl[1]+")";
					}
				}
				else if(model.type.equals("daxiao")||model.type.equals("half_daxiao")){
					if(model.yazhu.equals("gt")){
						neirong = "大于 "+model.pankou+" ("+temp_pl[0]+")";
					}else if(model.yazhu.equals("lt")){
						neirong = "小于 "+model.pankou+" ("+temp_pl[1]+")";
					}
				}
				else if(model.type.equals("corner")||model.type.equals("half_corner")){
					if(model.yazhu.equals("gt")){
						neirong = "高于 "+model.pankou+" ("+temp_pl[0]+")";
					}else if(model.yazhu.equals("lt")){
						neirong = "低于 "+model.pankou+" ("+temp_pl[1]+")";
					}
				}
				else if(model.type.equals("win_lose")){
					if(model.yazhu.equals("gt")){
						neirong = "全场主胜 ("+temp_pl[0]+")";
					}else if(model.yazhu.equals("eq")){
						neirong = "全场平局 ("+temp_pl[1]+")";
					}else if(model.yazhu.equals("lt")){
						neirong = "全场客胜 ("+temp_pl[2]+")";
					}
				}
				else if(model.type.equals("half_win_lose")){
					if(model.yazhu.equals("gt")){
						neirong = "半场主胜 ("+temp_pl[0]+")";
					}else if(model.yazhu.equals("eq")){
						neirong = "半场平局 ("+temp_pl[1]+")";
					}else if(model.yazhu.equals("lt")){
						neirong = "半场客胜 ("+temp_pl[2]+")";
					}
				}
				holder.tv_neirong.setText("内容："+neirong);
			}else{
				holder.tv_neirong.setText("内容：需支付球币查看");
			}
			return convertView;    
		}
		public class myHolder{
			public RelativeLayout layout_tag;
			public ImageView img_country,img_type,img_uservip;
			public TextView tv_tag,tv_username,tv_type,tv_time,tv_jieguo,tv_shoufei,tv_neirong;
		}

	}

	/**
	 * Header-only expandable adapter: every group reports zero children, so only groupVec entries
	 * are drawn.
	 */
	public class ExpandableAdapter extends BaseExpandableListAdapter{
		private LayoutInflater _mInflater;

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			return null;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return 0;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupVec.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return groupVec.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			String group = groupVec.get(groupPosition);
			View view = convertView;
			// Each of the three known group names inflates its own layout and ignores convertView.
			// Any other name falls back to convertView as passed in.
			if(group.equals("进行中")){
				view = _mInflater.inflate(R.layout.item_group_zzjx, null);
			}else if(group.equals("未开始")){
				view = _mInflater.inflate(R.layout.item_group_jjks, null);
			}else if(group.equals("已结束")){
				view = _mInflater.inflate(R.layout.item_group_yjjs, null);
			}
			TextView tv_group = (TextView)view.findViewById(R.id.tv_group);
			tv_group.setText(group);
			ImageView img_arrow = (ImageView)view.findViewById(R.id.img_arrow);
			// The arrow is hidden because no group has children to expand.
			img_arrow.setVisibility(View.GONE);
			return view;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public class myHolder_zzjx{
			//进行中比赛
			public RelativeLayout layout_leagueName,layout_shijianzhou;
			public TextView tv_jingcai_type,tv_leagueName,tv_time,tv_hn,tv_gn,tv_live,tv_chupan,tv_hg,tv_gg,tv_hp,tv_gp,tv_comment_count,tv_hy,tv_gy,tv_hr,tv_gr,tv_hc,tv_gc;
			public ImageView img_country,img_stat,img_live_video,img_fenxi;
			public LinearLayout layout_stat;

		}
		public class myHolder_jjks{
			//未开始比赛
			public RelativeLayout layout_leagueName;
			public TextView tv_jingcai_type,tv_leagueName,tv_time,tv_hn,tv_gn,tv_stat,tv_chupan,tv_comment_count,tv_hp,tv_gp;
			public ImageView img_country,img_stat,img_live_video,img_fenxi;
			public LinearLayout layout_stat;
		}
		public class myHolder_yjjs{
			//已结束比赛
			public RelativeLayout layout_leagueName,layout_shijianzhou;
			public TextView tv_jingcai_type,tv_leagueName,tv_time,tv_hn,tv_gn,tv_status,tv_chupan,tv_comment_count,tv_hg,tv_gg,tv_hp,tv_gp,tv_hy,tv_gy,tv_hr,tv_gr,tv_hc,tv_gc;
			public ImageView img_country,img_stat;
			public LinearLayout layout_stat;
		}
	}
}

package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.RefreshableView;
import com.jalvevik.dszuqiu.imageload.ImageDownloader;
import com.jalvevik.dszuqiu.imageload.OnImageDownload;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class Activity_RaceInfo extends Activity_Base implements RefreshableView.RefreshListener,
		View.OnClickListener, XListView.IXListViewListener{

	private RaceViewInfo raceViewInfo;
	
	private int race_id;
	private String token;

	/**
	 * flash_type is 1 when reloading from page 1 and 3 when appending. page starts at 1.
	 */
	private int index=1,page=1,flash_type=1;
	

	private Vector<JingCaiInfo> jingcaiVec;

	private TextView tv_hc,tv_gc,tv_hy,tv_gy,tv_hr,tv_gr;


	private TextView tv_chupan;

	
	// Averages a split handicap such as "0.5,1" into a single value.
	private String JiSuanPankou(String pankou)
	{
		String[] tempArr=pankou.split(",");
		// Only a two-part value is averaged: "0.5,1" gives (0.5 + 1) / 2 = "0.75". A single value,
		// or one with three or more parts, is returned unchanged. A non-numeric part makes
		// parseFloat throw NumberFormatException.
		if(tempArr.length==2)
		{
			pankou=String.valueOf((Float.parseFloat(tempArr[0])+Float.parseFloat(tempArr[1]))/2);
		}
		return pankou;
	}

	@Override
	public void TopLeftButtonClick()
	{
		finish();
	}

	@Override
	public void TopRightButtonClick()
	{
		// With no token, a login prompt is shown instead of calling the server.
		if (token != null && !token.equals("")) {
			// Only is_faved values 0 and 1 act; any other value does nothing.
			if (raceViewInfo.is_faved == 0) {
				Fav(race_id);
			} else if (raceViewInfo.is_faved == 1) {
				UnFav(race_id);
			}
		} else {
			Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
			builder.setCannel(true);
			builder.setMessage("登录后才能添加关注的比赛");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});

			builder.setPositiveButton("登录", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							Intent intent = new Intent();
							intent.setClass(Activity_RaceInfo.this,Activity_Login.class);
							// Tells the login screen which screen opened it.
							intent.putExtra("from","Activity_RaceInfo");
							startActivity(intent);
							dialog.dismiss();
						}
					});

			builder.create().show();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so the parent handler never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh()
	{
		
	}

	@Override
	public void onLoadMore()
	{
		// flash_type 3 marks an append of the next page. page is incremented before the query so
		// the request asks for the following page.
		flash_type=3;
		page++;
		QueryJingCaiList();
	}
	
	
	
	public class LiShiAdapter extends BaseAdapter
	{

		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo.this);
		
		private Vector<DiaryInfo> vector;
		public LiShiAdapter(Vector<DiaryInfo> vector)
		{
			super();
			this.vector = vector;
		}

		@Override
		public int getCount()
		{
			return vector.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Returns the position, not the DiaryInfo.
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			DiaryInfo model = vector.get(position);
			// A new row is inflated on every call and convertView is ignored. Colours and
			// visibility therefore start from the layout defaults, which is why the colour checks
			// below never reset to a neutral colour.
			convertView = _mInflater.inflate(R.layout.item_raceview_lishi, null);
			holder = new myHolder();
            holder.tv_status= (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_hg= (TextView) convertView.findViewById(R.id.tv_hg);
            holder.tv_gg= (TextView) convertView.findViewById(R.id.tv_gg);
            holder.tv_hc= (TextView) convertView.findViewById(R.id.tv_hc);
            holder.tv_gc= (TextView) convertView.findViewById(R.id.tv_gc);
            holder.img_stat= (ImageView) convertView.findViewById(R.id.img_stat);
            holder.tv_hn= (TextView) convertView.findViewById(R.id.tv_hn);
            holder.tv_hr= (TextView) convertView.findViewById(R.id.tv_hr);
            holder.tv_hy= (TextView) convertView.findViewById(R.id.tv_hy);
            holder.tv_gn= (TextView) convertView.findViewById(R.id.tv_gn);
            holder.tv_gr= (TextView) convertView.findViewById(R.id.tv_gr);
            holder.tv_gy= (TextView) convertView.findViewById(R.id.tv_gy);
            holder.tv_chupan= (TextView) convertView.findViewById(R.id.tv_chupan);
            holder.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);

			holder.tv_status.setText("全");
			
			holder.tv_hg.setText(String.valueOf(model.race_end.host_goal));
			holder.tv_gg.setText(String.valueOf(model.race_end.guest_goal));
			holder.tv_hc.setText(String.valueOf(model.race_end.host_corner));
			holder.tv_gc.setText(String.valueOf(model.race_end.guest_corner));
			holder.tv_hn.setText(model.hostTeam.name);
			holder.tv_gn.setText(model.guestTeam.name);
			
			// The id and league name are stored as tags on the team name views for later lookup
			// from the row.
			holder.tv_hn.setTag(model.id);
			holder.tv_gn.setTag(model.leaguesInfo.name);
			
			
			if(raceViewInfo.hostTeamInfo.name.equals(model.hostTeam.name))
			{
				holder.tv_hn.setTextColor(getResources().getColor(R.color.raceview_lishi_red));
			}
			if(raceViewInfo.hostTeamInfo.name.equals(model.guestTeam.name))
			{
				holder.tv_gn.setTextColor(getResources().getColor(R.color.raceview_lishi_red));
			}
			if(raceViewInfo.guestTeamInfo.name.equals(model.hostTeam.name))
			{
				holder.tv_hn.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}
			// The guest-team checks run after the host-team checks. If both teams share a name,
			// blue wins over red. Reordering these blocks changes which colour is shown.
			if(raceViewInfo.guestTeamInfo.name.equals(model.guestTeam.name))
			{
				holder.tv_gn.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}
			
			if(model.race_end.host_yellowcard>0)
			{
				holder.tv_hy.setVisibility(View.VISIBLE);
				holder.tv_hy.setText(String.valueOf(model.race_end.host_yellowcard));
			}
			else {
				holder.tv_hy.setVisibility(View.GONE);
			}
			
			if(model.race_end.host_redcard>0)
			{
				holder.tv_hr.setVisibility(View.VISIBLE);
				holder.tv_hr.setText(String.valueOf(model.race_end.host_redcard));
			}
			else {
				holder.tv_hr.setVisibility(View.GONE);
			}
			
			if(model.race_end.guest_yellowcard>0)
			{
				holder.tv_gy.setVisibility(View.VISIBLE);
				holder.tv_gy.setText(String.valueOf(model.race_end.guest_yellowcard));
			}
			else {
				holder.tv_gy.setVisibility(View.GONE);
			}
			
			if(model.race_end.guest_redcard>0)
			{
				holder.tv_gr.setVisibility(View.VISIBLE);
				holder.tv_gr.setText(String.valueOf(model.race_end.guest_redcard));
			}
			else {
				holder.tv_gr.setVisibility(View.GONE);
			}
			
			// Keeps the first 16 characters of race_time. A shorter string throws
			// StringIndexOutOfBoundsException.
			holder.tv_time.setText(model.race_time.substring(0, 16));
			holder.tv_chupan.setText("初： "+JiSuanPankou(model.rangfen_handicap)+" / "+JiSuanPankou(model.daxiao_handicap)+" / "+JiSuanPankou(model.corner_handicap));
			return convertView;
		}
		
		
		public class myHolder
		{
			public TextView tv_hg,tv_gg,tv_hc,tv_gc,tv_hn,tv_gn,tv_hr,tv_gr,tv_hy,tv_gy,tv_chupan,tv_status,tv_time;
			public ImageView img_stat;
			
		}
	}
	
	
	public class JingcaiAdapter extends BaseAdapter
	{
		private ImageDownloader mDownloader;
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo.this);
		
		@Override
		public int getCount()
		{
			return jingcaiVec.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Returns the position, not the JingCaiInfo.
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			JingCaiInfo model = jingcaiVec.get(position);
			// Rows are recycled here, unlike LiShiAdapter: the holder is taken from the tag set
			// when the view was first inflated.
			if(convertView==null)
			{
				convertView = _mInflater.inflate(R.layout.item_jingcai_shijian_1, null);
				holder = new myHolder();
				holder.img_type= (ImageView) convertView.findViewById(R.id.img_type);
				holder.tv_username= (TextView) convertView.findViewById(R.id.tv_username);
				holder.tv_type= (TextView) convertView.findViewById(R.id.tv_type);
				holder.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_jieguo= (TextView) convertView.findViewById(R.id.tv_jieguo);
				holder.tv_shoufei= (TextView) convertView.findViewById(R.id.tv_shoufei);
				holder.tv_neirong= (TextView) convertView.findViewById(R.id.tv_neirong);
				convertView.setTag(holder);
			}
			else {
				holder = (myHolder) convertView.getTag();
			}
			
			// The avatar view is looked up on every call rather than kept in the holder.
			final ImageView img_userhead = (android.widget.ImageView) convertView.findViewById(R.id.img_userhead);
			if(model.photo_url!=null&&!model.photo_url.equals(""))
			{
				// The URL is stored as the tag, and the tag is cleared once the round bitmap is
				// set.
				img_userhead.setTag(model.photo_url);
				// The downloader is created on the first row with a photo and then shared by all
				// later rows.
				if(mDownloader==null)
					mDownloader = new ImageDownloader();
				
				// The default head is shown first so the row has an image while the download is
				// pending.
				img_userhead.setImageResource(R.drawable.defaulthead);
    			mDownloader.imageDownloadToRound(model.photo_url, img_userhead, "/besget/photo/", false, Activity_RaceInfo.this, new OnImageDownload()
				{
					@Override
					public void onDownloadSucc(Bitmap bitmap,String c_url,ImageView mimageView)
					{
						if(img_userhead!=null)
						{
							img_userhead.setImageBitmap(MarketUtils.toRoundBitmap(bitmap));
							img_userhead.setTag("");
						}
					}
				});
				
			}
			
			holder.tv_username.setText(model.username);
			
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			// Compares the first 10 characters of the current time, formatted as yyyy/MM/dd, with
			// add_time. They only match when add_time uses the same yyyy/MM/dd prefix. On another
			// day, characters 5–9 (MM/dd) are shown; on the same day, characters 11–15 (HH:mm).
			if(!sdf.format(new Date()).substring(0,10).equals(model.add_time.substring(0,10)))
				holder.tv_time.setText(model.add_time.substring(5,10));
			else {
				holder.tv_time.setText(model.add_time.substring(11,16));
			}
			if(model.type.equals("rangfen"))
			{
				holder.tv_type.setText("类型：全场 - 让球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);
			}else if (model.type.equals("daxiao")) {
				holder.tv_type.setText("类型：全场 - 大小球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);
			}else if (model.type.equals("corner")) {
				holder.tv_type.setText("类型：全场 - 角球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);
			}else if (model.type.equals("win_lose")) {
				holder.tv_type.setText("类型：全场 - 胜平负");
				holder.img_type.setImageResource(R.drawable.jingcai_type_spf);
			}
			else if (model.type.equals("half_rangfen")) {
				holder.tv_type.setText("类型：半场 - 让球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);
			}else if (model.type.equals("half_daxiao")) {
				holder.tv_type.setText("类型：半场 - 大小球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);
			}else if (model.type.equals("half_corner")) {
				holder.tv_type.setText("类型：半场 - 角球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);
			}
			
			if(model.jieguo.equals("-100"))
			{
				holder.tv_jieguo.setText("");
			}else if (model.jieguo.equals("-50")) {
				holder.tv_jieguo.setText("无效");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
			}else if (model.jieguo.equals("-10")) {
				holder.tv_jieguo.setText("输");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
			}else if (model.jieguo.equals("-5")) {
				holder.tv_jieguo.setText("输半");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
			}else if (model.jieguo.equals("0")) {
				holder.tv_jieguo.setText("走");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
			}else if (model.jieguo.equals("5")) {
				holder.tv_jieguo.setText("赢半");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
			}else if (model.jieguo.equals("10")) {
				holder.tv_jieguo.setText("赢");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
			}
			
			// A coin cost of 0 means the tip is free, and it is always shown in the free colour.
			if(model.shoufei_coin==0){
				holder.tv_shoufei.setText(Html.fromHtml("收费：<font color='#10AF80'>免费</font>"));
			}else{
				holder.tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>"+model.shoufei_coin+"金币(VIP会员8.5折)</font>"));
			}
			
			// The tip content is visible after the race ends, for free tips, or once paid for.
			boolean showlayout=false;
			if(raceViewInfo.status.equals("全"))
				showlayout=true;
			else {
				if(model.shoufei_coin==0)
					showlayout=true;
				else {
					if(model.can_view_jingcai==1)
						showlayout=true;
					else
						showlayout=false;
				}
			}
			if(showlayout)
			{
				// split takes a regex, so the pipe must be escaped. Index 0 is the "gt" odds and
				// index 1 the "lt" odds, except for win_lose, where 1 is "eq" and 2 is "lt". With
				// fewer parts the lookup throws ArrayIndexOutOfBoundsException.
				String[] peilvArr = model.peilv_all.split("\\|");
				String content="";
				// An unknown type or yazhu leaves content empty, so only the label is shown.
				if(model.type.equals("rangfen")||model.type.equals("half_rangfen"))
				{
					if(model.yazhu.equals("gt"))
						content="主队 "+model.pankou+" ("+peilvArr[0]+")";
					else if(model.yazhu.equals("lt"))
						content="客队 "+MarketUtils.CheckPankou(model.pankou)+" ("+peilvArr[1]+")";
				}else if (model.type.equals("daxiao")||model.type.equals("half_daxiao")) {
					if(model.yazhu.equals("gt"))
						content="大于 "+model.pankou+" ("+peilvArr[0]+")";
					else if(model.yazhu.equals("lt"))
						content="小于 "+model.pankou+" ("+peilvArr[1]+")";
				}else if (model.type.equals("corner")||model.type.equals("half_corner")) {
					if(model.yazhu.equals("gt"))
						content="高于 "+model.pankou+" ("+peilvArr[0]+")";
					else if(model.yazhu.equals("lt"))
						content="低于 "+model.pankou+" ("+peilvArr[1]+")";
				}else if (model.type.equals("win_lose")) {
					if(model.yazhu.equals("gt"))
						content="主胜 ("+peilvArr[0]+")";
					else if(model.yazhu.equals("eq"))
						content="平局 ("+peilvArr[1]+")";
					else if(model.yazhu.equals("lt"))
						content="客胜 ("+peilvArr[2]+")";
				}
				
				holder.tv_neirong.setText(Html.fromHtml("内容：<font color='#E45050'>"+content+"<font>"));
			}
			else {
				holder.tv_neirong.setText(Html.fromHtml("内容：<font color='#E45050'>需支付金币查看<font>"));
			}
			return convertView;
		}
		
		public class myHolder
		{
			public ImageView img_type;
			public TextView tv_username,tv_type,tv_time,tv_jieguo,tv_shoufei,tv_neirong;
		}
		
	}
	
	
	public class MyBroadcastReciver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Sent when a tip is published. The tip list is reloaded only while index is 5.
			if (intent.getAction().equals("com.jalvevik.dszuqiu.fabujingcai"))
			{
				if (Activity_RaceInfo.this.index==5)
				{
					// Resets to page 1 so the list is fetched again from the start rather than
					// appended.
					flash_type=1;
					page=1;
					QueryJingCaiList();
				}
			}
		}

	}
}

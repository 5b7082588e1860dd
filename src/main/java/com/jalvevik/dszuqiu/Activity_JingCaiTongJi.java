/*
 * Shows how users split their picks on one race's wager market, and lists the users behind each
 * side. onCreate reads settings and the intent extras and binds the views. setView then draws a
 * summary bar from the counts in the passed JingCaiStatInfo, and QueryJingCaiList fetches the
 * individual picks. When the request returns a non-empty list, initData sorts each entry by its
 * yazhu value into per-side vectors and gives each vector to a JingCaiAdapter on that side's
 * ListView. The stat type picks the layout throughout: "win_lose" and "half_win_lose" use three
 * sides (gt, eq, lt), and every other type uses two (gt, lt).
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiStatInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.JingCaiListRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Vector;

public class Activity_JingCaiTongJi extends ActivityBase {

	/**
	 * Private "setting" preferences. They supply the token, the flag that toggles img_yejian, and
	 * the current user id that JingCaiAdapter compares on click.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Sent with the list request; it is an empty string when no token is stored.
	 */
	private String token;
	/**
	 * Shown while the list request runs and stopped by both of its callbacks. onDestroy nulls it,
	 * and every use checks for null first.
	 */
	private Dialog_Loading_1.Builder dialog_load;
	/**
	 * Display width in pixels, read once in onCreate. The three-way bars in setView get fixed
	 * widths as fractions of it.
	 */
	private int ScreenWidth;
	
	private TextView tv_race_info;
	
	/**
	 * These fields are the activity's list sections, found in initView and toggled by initData.
	 * setView declares locals with the same layout_* names that point into its inflated summary
	 * view instead.
	 */
	private LinearLayout layout_jingcai_tongji,layout_type_1,layout_type_2,layout_host,layout_guest,layout_win,layout_level,layout_lose;
	private ListView listview_host,listview_guest,listview_win,listview_level,listview_lose;
	
	/**
	 * Per-side pick lists, replaced on each initData call. host/guest are filled for two-sided
	 * types, and win/level/lose for the two win_lose types.
	 */
	private Vector<JingCaiInfo> jingcaiVec_host;
	private Vector<JingCaiInfo> jingcaiVec_guest;
	private Vector<JingCaiInfo> jingcaiVec_win;
	private Vector<JingCaiInfo> jingcaiVec_level;
	private Vector<JingCaiInfo> jingcaiVec_lose;
	/**
	 * Supplied by the caller. Its type, counts, jieguo strings and pankou drive both setView and
	 * the request, and neither checks it for null, so the extra must be present.
	 */
	private JingCaiStatInfo jingcaiStatInfo;
	
	/**
	 * Defaults to 0 when the intent lacks the extra.
	 */
	private int race_id;
	private String raceinfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jingcaitongji);
		
		// The root layout goes to ActivityBase, and the nav title and back/share buttons are
		// configured, all before super.onCreate runs.
		LinearLayout layout = (LinearLayout)findViewById(R.id.layout);
		SetContentLayout(layout);
		
		super.SetNavTitle("竞猜统计");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.btn_share);
		
		super.onCreate(savedInstanceState);
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);  
		token = sp.getString("token", "");	
		super.set_currentActivity(this);
		
		// Clears the isInMain flag with commit, which writes synchronously before onCreate
		// continues.
		editor = sp.edit();
    	editor.putBoolean("isInMain", false);  
    	editor.commit();
    	
    	// img_yejian is inherited from ActivityBase; this preference flag alone decides whether it
    	// shows.
    	boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
    	if(is_yejian)
    	{
    		img_yejian.setVisibility(View.VISIBLE);
    	}else
    	{
    		img_yejian.setVisibility(View.GONE);    		
    	}
    	
		// Full display width, not the width of any parent view, so the bars scale against the
		// whole screen.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		
		// Built once here; QueryJingCaiList opens it with create().show().
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		
		// Order matters: initParam must fill jingcaiStatInfo and race_id before setView and the
		// request read them, and initView must bind views before setView writes to them.
		initParam();
		initView();
		setView();
		
		// The request is sent only here, once per creation; resuming the activity does not repeat
		// it.
		QueryJingCaiList();
	}
	
	@Override
    protected void onDestroy()
    {
    	// Stopping and nulling the dialog makes the request callbacks, which may arrive after
    	// destruction, skip it.
    	super.onDestroy();
    	if(dialog_load != null)
    	{
    		dialog_load.DialogStop();
    		dialog_load = null;
    	}
    }
	
	/**
	 * Copies the three extras the caller supplies. raceinfo may be null, in which case the header
	 * TextView shows nothing.
	 */
	private void initParam()
	{
		race_id = getIntent().getIntExtra("race_id", 0);
		raceinfo = getIntent().getStringExtra("raceinfo");
		jingcaiStatInfo = (JingCaiStatInfo)getIntent().getSerializableExtra("jingcaiStatInfo");
	}
	
	/**
	 * Finds the activity's own sections; the summary views for the chosen type are inflated later
	 * in setView.
	 */
	private void initView()
	{
		tv_race_info = (TextView)findViewById(R.id.tv_race_info);
		
		layout_jingcai_tongji = (LinearLayout)findViewById(R.id.layout_jingcai_tongji);
		layout_type_1 = (LinearLayout)findViewById(R.id.layout_type_1);
		
		layout_host = (LinearLayout)findViewById(R.id.layout_host);
		layout_guest = (LinearLayout)findViewById(R.id.layout_guest);
		listview_host = (ListView)findViewById(R.id.listview_host);
		listview_guest = (ListView)findViewById(R.id.listview_guest);
		
		layout_type_2 = (LinearLayout)findViewById(R.id.layout_type_2);
		layout_win = (LinearLayout)findViewById(R.id.layout_win);
		layout_level = (LinearLayout)findViewById(R.id.layout_level);
		layout_lose = (LinearLayout)findViewById(R.id.layout_lose);
		
		listview_win = (ListView)findViewById(R.id.listview_win);
		listview_level = (ListView)findViewById(R.id.listview_level);
		listview_lose = (ListView)findViewById(R.id.listview_lose);
	}
	
	/**
	 * Builds the summary block from jingcaiStatInfo alone, with no network data, and appends it to
	 * layout_jingcai_tongji. A second call would append a second block.
	 */
	private void setView()
	{
		tv_race_info.setText(raceinfo);
		LayoutInflater _mInflater = LayoutInflater.from(Activity_JingCaiTongJi.this);
		// Three-way types show layout_type_2 and inflate a summary with win, draw and lose
		// segments; every other type takes the two-way else branch.
		if(jingcaiStatInfo.type.equals("win_lose") || jingcaiStatInfo.type.equals("half_win_lose"))
		{
			layout_type_1.setVisibility(View.GONE);
			layout_type_2.setVisibility(View.VISIBLE);
			
			View view = _mInflater.inflate(R.layout.item_jingcai_mianfei_2,null);
			View view_win = view.findViewById(R.id.view_win);			
			View view_level = view.findViewById(R.id.view_level);			
			View view_lose = view.findViewById(R.id.view_lose);			
			
			// These locals shadow the activity's layout_win, layout_level and layout_lose fields,
			// so visibility changes below affect only the inflated summary.
			LinearLayout layout_win = (LinearLayout)view.findViewById(R.id.layout_win);			
			LinearLayout layout_level = (LinearLayout)view.findViewById(R.id.layout_level);			
			LinearLayout layout_lose = (LinearLayout)view.findViewById(R.id.layout_lose);						
			
			TextView tv_win_rate = (TextView)view.findViewById(R.id.tv_win_rate);
			TextView tv_level_rate = (TextView)view.findViewById(R.id.tv_level_rate);
			TextView tv_lose_rate = (TextView)view.findViewById(R.id.tv_lose_rate);
			
			TextView tv_win_jieguo = (TextView)view.findViewById(R.id.tv_win_jieguo);
			TextView tv_level_jieguo = (TextView)view.findViewById(R.id.tv_level_jieguo);
			TextView tv_lose_jieguo = (TextView)view.findViewById(R.id.tv_lose_jieguo);
			
			TextView tv_mid_text = (TextView)view.findViewById(R.id.tv_mid_text);
			TextView tv_win_text = (TextView)view.findViewById(R.id.tv_win_text);
			TextView tv_level_text = (TextView)view.findViewById(R.id.tv_level_text);
			TextView tv_lose_text = (TextView)view.findViewById(R.id.tv_lose_text);
			
			// The centre caption appears only when nobody picked the middle outcome; otherwise the
			// draw segment occupies the middle.
			if(jingcaiStatInfo.eq_count > 0)
			{
				tv_mid_text.setVisibility(View.GONE);
			}else
			{
				tv_mid_text.setVisibility(View.VISIBLE);
				if(jingcaiStatInfo.type.equals("win_lose"))
				{
					tv_mid_text.setText("全场胜平负");					
				}else if(jingcaiStatInfo.type.equals("half_win_lose"))
				{
					tv_mid_text.setText("半场胜平负");					
				}
			}
			
			// Each outcome's segment and label are hidden when its count is zero. The shares below
			// are therefore computed only when the total is at least one, so they never divide by
			// zero.
			if(jingcaiStatInfo.gt_count == 0)
			{			
				view_win.setVisibility(View.GONE);
				layout_win.setVisibility(View.GONE);
			}else
			{
				view_win.setVisibility(View.VISIBLE);
				layout_win.setVisibility(View.VISIBLE);
				
				if(jingcaiStatInfo.type.equals("win_lose"))
				{
					tv_win_text.setText("全场主胜");			
				}else if(jingcaiStatInfo.type.equals("half_win_lose"))
				{
					tv_win_text.setText("半场主胜");			
				}
				
				// The width is this outcome's share of all three counts, passed to
				// DoubleUtils.round with 1, times ScreenWidth, then truncated to int. For example,
				// gt 30, eq 10 and lt 10 give a share of 0.6, and 0.6 on a 1080-pixel screen gives
				// 648 pixels.
				double view_win_width = DoubleUtils.round(DoubleUtils.div(jingcaiStatInfo.gt_count,jingcaiStatInfo.gt_count + jingcaiStatInfo.lt_count +
									jingcaiStatInfo.eq_count),1)*ScreenWidth;
				LinearLayout.LayoutParams win_params = new LinearLayout.LayoutParams((int)view_win_width,
						LinearLayout.LayoutParams.MATCH_PARENT);
				view_win.setLayoutParams(win_params);
				
				// The label scales the same share by 100 before rounding and appends the count.
				// With the numbers above the share is 60 and the label ends in "(30人)".
				tv_win_rate.setText(DoubleUtils.round(DoubleUtils.div(jingcaiStatInfo.gt_count,jingcaiStatInfo.gt_count + jingcaiStatInfo.lt_count +
											jingcaiStatInfo.eq_count)*100,1)+"%("+jingcaiStatInfo.gt_count+"人)");
				// Maps a fixed set of seven jieguo strings to a label and one of three colors.
				// "-100" hides the label, and any other string leaves the text and color the
				// layout defines.
				if(jingcaiStatInfo.gt_jieguo.equals("-100"))
				{
					tv_win_jieguo.setVisibility(View.GONE);
				}else if(jingcaiStatInfo.gt_jieguo.equals("-50"))
				{
					tv_win_jieguo.setText("取消");
					tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				}else if(jingcaiStatInfo.gt_jieguo.equals("-10"))
				{
					tv_win_jieguo.setText("输");
					tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(jingcaiStatInfo.gt_jieguo.equals("-5"))
				{
					tv_win_jieguo.setText("输半");
					tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(jingcaiStatInfo.gt_jieguo.equals("0"))
				{
					tv_win_jieguo.setText("走");
					tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));					
				}else if(jingcaiStatInfo.gt_jieguo.equals("5"))
				{
					tv_win_jieguo.setText("赢半");
					tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));				
				}else if(jingcaiStatInfo.gt_jieguo.equals("10"))
				{
					tv_win_jieguo.setText("赢");
					tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				}
			}
			
			// The draw segment follows the same rules as the win segment, using eq_count and
			// eq_jieguo.
			if(jingcaiStatInfo.eq_count == 0)
			{
				view_level.setVisibility(View.GONE);
				layout_level.setVisibility(View.GONE);
			}else
			{
				view_level.setVisibility(View.VISIBLE);
				layout_level.setVisibility(View.VISIBLE);
				
				if(jingcaiStatInfo.type.equals("win_lose"))
				{
					tv_level_text.setText("全场平局");
				}else if(jingcaiStatInfo.type.equals("half_win_lose"))
				{
					tv_level_text.setText("半场平局");
				}
				
				// Same share formula as the win width; the extra factor of 1 leaves the value
				// unchanged.
				double view_level_width = DoubleUtils.round(DoubleUtils.div(jingcaiStatInfo.eq_count,jingcaiStatInfo.gt_count + jingcaiStatInfo.lt_count +
									jingcaiStatInfo.eq_count)*1,1)*ScreenWidth;
				LinearLayout.LayoutParams level_params = new LinearLayout.LayoutParams((int)view_level_width,
						LinearLayout.LayoutParams.MATCH_PARENT);
				view_level.setLayoutParams(level_params);
				
				tv_level_rate.setText(DoubleUtils.round(DoubleUtils.div(jingcaiStatInfo.eq_count,jingcaiStatInfo.gt_count + jingcaiStatInfo.lt_count +
											jingcaiStatInfo.eq_count)*100,1)+"%("+jingcaiStatInfo.eq_count+"人)");
				
				// Draw-label alignment depends on which other sides have picks. If only guest-side
				// picks exist besides the draw, it aligns left; if only host-side picks exist, it
				// aligns right. With both or neither, it keeps the layout's gravity.
				if(jingcaiStatInfo.gt_count == 0 && jingcaiStatInfo.lt_count != 0)
				{
					layout_level.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				}
				
				if(jingcaiStatInfo.gt_count != 0 && jingcaiStatInfo.lt_count == 0)
				{
					layout_level.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				}
				
				if(jingcaiStatInfo.eq_jieguo.equals("-100"))
				{
					tv_level_jieguo.setVisibility(View.GONE);
				}else if(jingcaiStatInfo.eq_jieguo.equals("-50"))
				{
					tv_level_jieguo.setText("取消");
					tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				}else if(jingcaiStatInfo.eq_jieguo.equals("-10"))
				{
					tv_level_jieguo.setText("输");
					tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(jingcaiStatInfo.eq_jieguo.equals("-5"))
				{
					tv_level_jieguo.setText("输半");
					tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(jingcaiStatInfo.eq_jieguo.equals("0"))
				{
					tv_level_jieguo.setText("走");
					tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));					
				}else if(jingcaiStatInfo.eq_jieguo.equals("5"))
				{
					tv_level_jieguo.setText("赢半");
					tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));				
				}else if(jingcaiStatInfo.eq_jieguo.equals("10"))
				{
					tv_level_jieguo.setText("赢");
					tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				}
			}
			
			// The lose segment mirrors the win segment, using lt_count and lt_jieguo.
			if(jingcaiStatInfo.lt_count == 0)
			{
				view_lose.setVisibility(View.GONE);
				layout_lose.setVisibility(View.GONE);
			}else
			{
				view_lose.setVisibility(View.VISIBLE);
				layout_lose.setVisibility(View.VISIBLE);
				
				if(jingcaiStatInfo.type.equals("win_lose"))
				{
					tv_lose_text.setText("全场客胜");		
				}else if(jingcaiStatInfo.type.equals("half_win_lose"))
				{
					tv_lose_text.setText("半场客胜");			
				}
				
				double view_lose_width = DoubleUtils.round(DoubleUtils.div(jingcaiStatInfo.lt_count,jingcaiStatInfo.gt_count + jingcaiStatInfo.lt_count +
									jingcaiStatInfo.eq_count),1)*ScreenWidth;
				LinearLayout.LayoutParams lose_params = new LinearLayout.LayoutParams((int)view_lose_width,
						LinearLayout.LayoutParams.MATCH_PARENT);
				view_lose.setLayoutParams(lose_params);
				
				tv_lose_rate.setText(DoubleUtils.round(DoubleUtils.div(jingcaiStatInfo.lt_count,jingcaiStatInfo.gt_count + jingcaiStatInfo.lt_count +
											jingcaiStatInfo.eq_count)*100,1)+"%("+jingcaiStatInfo.lt_count+"人)");
				if(jingcaiStatInfo.lt_jieguo.equals("-100"))
				{
					tv_lose_jieguo.setVisibility(View.GONE);
				}else if(jingcaiStatInfo.lt_jieguo.equals("-50"))
				{
					tv_lose_jieguo.setText("取消");
					tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				}else if(jingcaiStatInfo.lt_jieguo.equals("-10"))
				{
					tv_lose_jieguo.setText("输");
					tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(jingcaiStatInfo.lt_jieguo.equals("-5"))
				{
					tv_lose_jieguo.setText("输半");
					tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(jingcaiStatInfo.lt_jieguo.equals("0"))
				{
					tv_lose_jieguo.setText("走");
					tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));					
				}else if(jingcaiStatInfo.lt_jieguo.equals("5"))
				{
					tv_lose_jieguo.setText("赢半");
					tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));				
				}else if(jingcaiStatInfo.lt_jieguo.equals("10"))
				{
					tv_lose_jieguo.setText("赢");
					tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				}
			}
		
			// The summary is appended to existing children rather than replacing them.
			layout_jingcai_tongji.addView(view);
		}else
		{
			// Two-sided types: the captions come from the type, with host-side text standing for
			// gt picks and guest-side text for lt picks.
			layout_type_1.setVisibility(View.VISIBLE);
			layout_type_2.setVisibility(View.GONE);
			
			View view = _mInflater.inflate(R.layout.item_jingcai_mianfei_1,null);
			View view_host = view.findViewById(R.id.view_host);
			View view_guest = view.findViewById(R.id.view_guest);
			TextView tv_host_rate = (TextView)view.findViewById(R.id.tv_host_rate);
			TextView tv_host_text = (TextView)view.findViewById(R.id.tv_host_text);
			TextView tv_guest_rate = (TextView)view.findViewById(R.id.tv_guest_rate);
			TextView tv_guest_text = (TextView)view.findViewById(R.id.tv_guest_text);
			TextView tv_mid_text = (TextView)view.findViewById(R.id.tv_mid_text);
			// These locals also shadow the activity fields of the same names and point into the
			// inflated summary only.
			LinearLayout layout_host = (LinearLayout)view.findViewById(R.id.layout_host);
			LinearLayout layout_guest = (LinearLayout)view.findViewById(R.id.layout_guest);
			TextView tv_host_jiegou = (TextView)view.findViewById(R.id.tv_host_jiegou);
			TextView tv_guest_jiegou = (TextView)view.findViewById(R.id.tv_guest_jiegou);
			
			// Handicap types label the guest side with MarketUtils.CheckPankou of the same pankou.
			// Over/under and corner types reuse pankou unchanged on both sides. A type not listed
			// leaves all three captions as inflated.
			if(jingcaiStatInfo.type.equals("rangfen"))
			{
				tv_mid_text.setText("全场 - 让球");
				tv_host_text.setText("主队"+jingcaiStatInfo.pankou);
				tv_guest_text.setText("客队"+MarketUtils.CheckPankou(jingcaiStatInfo.pankou));
			}else if(jingcaiStatInfo.type.equals("daxiao"))
			{
				tv_mid_text.setText("全场 - 大小球");
				tv_host_text.setText("大于"+jingcaiStatInfo.pankou);
				tv_guest_text.setText("小于"+jingcaiStatInfo.pankou);
			}else if(jingcaiStatInfo.type.equals("corner"))
			{
				tv_mid_text.setText("全场 - 角球");
				tv_host_text.setText("高于"+jingcaiStatInfo.pankou);
				tv_guest_text.setText("低于"+jingcaiStatInfo.pankou);
			}else if(jingcaiStatInfo.type.equals("half_rangfen"))
			{
				tv_mid_text.setText("半场 - 让球");
				tv_host_text.setText("主队"+jingcaiStatInfo.pankou);
				tv_guest_text.setText("客队"+MarketUtils.CheckPankou(jingcaiStatInfo.pankou));
			}else if(jingcaiStatInfo.type.equals("half_daxiao"))
			{
				tv_mid_text.setText("半场 - 大小球");
				tv_host_text.setText("大于"+jingcaiStatInfo.pankou);
				tv_guest_text.setText("小于"+jingcaiStatInfo.pankou);
			}else if(jingcaiStatInfo.type.equals("half_corner"))
			{
				tv_mid_text.setText("半场 - 角球");
				tv_host_text.setText("高于"+jingcaiStatInfo.pankou);
				tv_guest_text.setText("低于"+jingcaiStatInfo.pankou);
			}
			
			// When both sides have picks, each label gets its share of gt plus lt. For example, gt
			// 30 and lt 10 give 75 and 25 before rounding.
			if(jingcaiStatInfo.gt_count > 0 && jingcaiStatInfo.lt_count > 0)
			{				
				tv_host_rate.setText(DoubleUtils.round(DoubleUtils.div(jingcaiStatInfo.gt_count,jingcaiStatInfo.gt_count + jingcaiStatInfo.lt_count)*100,1)+"%("+jingcaiStatInfo.gt_count+"人)");				
				tv_guest_rate.setText(DoubleUtils.round(DoubleUtils.div(jingcaiStatInfo.lt_count,jingcaiStatInfo.gt_count + jingcaiStatInfo.lt_count)*100,1)+"%("+jingcaiStatInfo.lt_count+"人)");
				
				// The weights are crossed: host takes lt_count and guest takes gt_count. With
				// MATCH_PARENT sizes, a LinearLayout shrinks each child by the overflow in
				// proportion to its weight, so the larger weight yields the smaller bar. With gt
				// 30 and lt 10, the host bar ends up at three quarters.
				LinearLayout.LayoutParams host_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT,jingcaiStatInfo.lt_count);
				view_host.setLayoutParams(host_params);				
				LinearLayout.LayoutParams guest_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT,jingcaiStatInfo.gt_count);
				view_guest.setLayoutParams(guest_params);
				
				layout_host.setVisibility(View.VISIBLE);
				layout_guest.setVisibility(View.VISIBLE);
				
				// Same jieguo-to-label mapping as the three-way summary, applied to both sides.
				if(jingcaiStatInfo.gt_jieguo.equals("-100"))
				{
					tv_host_jiegou.setVisibility(View.GONE);
				}else if(jingcaiStatInfo.gt_jieguo.equals("-50"))
				{
					tv_host_jiegou.setText("取消");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				}else if(jingcaiStatInfo.gt_jieguo.equals("-10"))
				{
					tv_host_jiegou.setText("输");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(jingcaiStatInfo.gt_jieguo.equals("-5"))
				{
					tv_host_jiegou.setText("输半");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(jingcaiStatInfo.gt_jieguo.equals("0"))
				{
					tv_host_jiegou.setText("走");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));					
				}else if(jingcaiStatInfo.gt_jieguo.equals("5"))
				{
					tv_host_jiegou.setText("赢半");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));				
				}else if(jingcaiStatInfo.gt_jieguo.equals("10"))
				{
					tv_host_jiegou.setText("赢");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				}
				
				if(jingcaiStatInfo.lt_jieguo.equals("-100"))
				{
					tv_guest_jiegou.setVisibility(View.GONE);
				}else if(jingcaiStatInfo.lt_jieguo.equals("-50"))
				{
					tv_guest_jiegou.setText("取消");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				}else if(jingcaiStatInfo.lt_jieguo.equals("-10"))
				{
					tv_guest_jiegou.setText("输");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(jingcaiStatInfo.lt_jieguo.equals("-5"))
				{
					tv_guest_jiegou.setText("输半");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(jingcaiStatInfo.lt_jieguo.equals("0"))
				{
					tv_guest_jiegou.setText("走");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));					
				}else if(jingcaiStatInfo.lt_jieguo.equals("5"))
				{
					tv_guest_jiegou.setText("赢半");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));				
				}else if(jingcaiStatInfo.lt_jieguo.equals("10"))
				{
					tv_guest_jiegou.setText("赢");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				}
			}else if(jingcaiStatInfo.gt_count == 0 && jingcaiStatInfo.lt_count > 0)
			{
				// Only guest picks: the rate is fixed at 100% with no division, the guest bar gets
				// weight 1, and the host section is hidden.
				tv_guest_rate.setText("100%("+jingcaiStatInfo.lt_count+"人)");
				
				LinearLayout.LayoutParams guest_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT,1);
				view_guest.setLayoutParams(guest_params);
				
				layout_host.setVisibility(View.GONE);
				layout_guest.setVisibility(View.VISIBLE);
				
				if(jingcaiStatInfo.lt_jieguo.equals("-100"))
				{
					tv_guest_jiegou.setVisibility(View.GONE);
				}else if(jingcaiStatInfo.lt_jieguo.equals("-50"))
				{
					tv_guest_jiegou.setText("取消");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				}else if(jingcaiStatInfo.lt_jieguo.equals("-10"))
				{
					tv_guest_jiegou.setText("输");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(jingcaiStatInfo.lt_jieguo.equals("-5"))
				{
					tv_guest_jiegou.setText("输半");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(jingcaiStatInfo.lt_jieguo.equals("0"))
				{
					tv_guest_jiegou.setText("走");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));					
				}else if(jingcaiStatInfo.lt_jieguo.equals("5"))
				{
					tv_guest_jiegou.setText("赢半");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));				
				}else if(jingcaiStatInfo.lt_jieguo.equals("10"))
				{
					tv_guest_jiegou.setText("赢");
					tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				}
			}else if(jingcaiStatInfo.gt_count > 0 && jingcaiStatInfo.lt_count == 0)
			{
				// Only host picks, mirroring the guest-only case. When both counts are zero, none
				// of the three branches runs, so rates, bars and section visibility stay as
				// inflated.
				tv_host_rate.setText("100%("+jingcaiStatInfo.gt_count+"人)");
				
				LinearLayout.LayoutParams host_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT,1);
				view_host.setLayoutParams(host_params);	
				
				layout_host.setVisibility(View.VISIBLE);
				layout_guest.setVisibility(View.GONE);
				
				
				if(jingcaiStatInfo.gt_jieguo.equals("-100"))
				{
					tv_host_jiegou.setVisibility(View.GONE);
				}else if(jingcaiStatInfo.gt_jieguo.equals("-50"))
				{
					tv_host_jiegou.setText("取消");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				}else if(jingcaiStatInfo.gt_jieguo.equals("-10"))
				{
					tv_host_jiegou.setText("输");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(jingcaiStatInfo.gt_jieguo.equals("-5"))
				{
					tv_host_jiegou.setText("输半");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(jingcaiStatInfo.gt_jieguo.equals("0"))
				{
					tv_host_jiegou.setText("走");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));					
				}else if(jingcaiStatInfo.gt_jieguo.equals("5"))
				{
					tv_host_jiegou.setText("赢半");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));				
				}else if(jingcaiStatInfo.gt_jieguo.equals("10"))
				{
					tv_host_jiegou.setText("赢");
					tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				}
			}
			
			layout_jingcai_tongji.addView(view);
		}
	}
	
	/**
	 * Splits the fetched picks by yazhu and shows only the sections that received at least one
	 * entry. Entries whose yazhu matches none of the expected values are dropped, and in the
	 * two-sided branch "eq" entries are dropped too. Each call replaces the vectors and gives each
	 * shown section a fresh adapter.
	 */
	private void initData(Vector<JingCaiInfo> vector)
	{
		if(jingcaiStatInfo.type.equals("win_lose") || jingcaiStatInfo.type.equals("half_win_lose"))
		{
			jingcaiVec_win = new Vector<JingCaiInfo>();
			jingcaiVec_level = new Vector<JingCaiInfo>();
			jingcaiVec_lose = new Vector<JingCaiInfo>();
			for(int i = 0;i < vector.size();i++)
			{
				JingCaiInfo model = vector.get(i);
				// yazhu must be non-null here, since equals is called on it.
				if(model.yazhu.equals("gt"))
				{
					jingcaiVec_win.add(model);
				}else if(model.yazhu.equals("eq"))
				{
					jingcaiVec_level.add(model);
				}else if(model.yazhu.equals("lt"))
				{
					jingcaiVec_lose.add(model);
				}
			}
			
			// Section visibility follows the fetched list, not the counts in jingcaiStatInfo that
			// drew the summary bar.
			if(jingcaiVec_win.size() <= 0)
			{
				layout_win.setVisibility(View.GONE);
			}else
			{
				layout_win.setVisibility(View.VISIBLE);					
			
				JingCaiAdapter myAdapter = new JingCaiAdapter(jingcaiVec_win);
				listview_win.setAdapter(myAdapter);
			}
			
			if(jingcaiVec_level.size() <= 0)
			{
				layout_level.setVisibility(View.GONE);
			}else
			{
				layout_level.setVisibility(View.VISIBLE);					
			
				JingCaiAdapter myAdapter = new JingCaiAdapter(jingcaiVec_level);
				listview_level.setAdapter(myAdapter);
			}
			
			if(jingcaiVec_lose.size() <= 0)
			{
				layout_lose.setVisibility(View.GONE);
			}else
			{
				layout_lose.setVisibility(View.VISIBLE);					
			
				JingCaiAdapter myAdapter = new JingCaiAdapter(jingcaiVec_lose);
				listview_lose.setAdapter(myAdapter);
			}
		}else
		{
			jingcaiVec_host = new Vector<JingCaiInfo>();
			jingcaiVec_guest = new Vector<JingCaiInfo>();
			for(int i = 0;i < vector.size();i++)
			{
				JingCaiInfo model = vector.get(i);
				if(model.yazhu.equals("gt"))
				{
					jingcaiVec_host.add(model);
				}else if(model.yazhu.equals("lt"))
				{
					jingcaiVec_guest.add(model);
				}
			}
			
			if(jingcaiVec_host.size() <= 0)
			{
				layout_host.setVisibility(View.GONE);
			}else
			{
				layout_host.setVisibility(View.VISIBLE);					
			
				JingCaiAdapter myAdapter = new JingCaiAdapter(jingcaiVec_host);
				listview_host.setAdapter(myAdapter);
			}
			
			if(jingcaiVec_guest.size() <= 0)
			{
				layout_guest.setVisibility(View.GONE);
			}else
			{
				layout_guest.setVisibility(View.VISIBLE);					
			
				JingCaiAdapter myAdapter = new JingCaiAdapter(jingcaiVec_guest);
				listview_guest.setAdapter(myAdapter);
			}
		}
	}
	
	/**
	 * Shows the loading dialog, then sends one JingCaiListRequest through VolleyClient. The
	 * request carries the token, race_id, the fixed values 1 and 1000, the stat type, pankou and
	 * 0. Both callbacks stop the dialog before doing anything else.
	 */
	private void QueryJingCaiList()
	{
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new JingCaiListRequest(token , race_id , 1 , 1000 ,
				jingcaiStatInfo.type , jingcaiStatInfo.pankou , 0, new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo> , Integer>>>() {
			@Override
			public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo> , Integer>> response) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Only the first element of the pair is read. A null or empty list skips initData,
				// leaving the list sections as the layout defines them.
				Vector<JingCaiInfo> vector = response.model.first;
				if(vector != null && vector.size() > 0)
				{
					initData(vector);
				}
			}
		} , new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The error is cast to ResultError so its ResultPacket description can go
						// through MarketUtils.GetErrorMessageByErrorCode and appear as a short
						// toast.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_JingCaiTongJi.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket
										.getDescription()), Toast.LENGTH_SHORT)
								.show();
					}
				}));
	}
	
	/**
	 * Renders one side's pick list. It keeps the vector it was given, so getCount follows that
	 * vector's current size.
	 */
	public class JingCaiAdapter extends BaseAdapter {
		private LayoutInflater _mInflater;
		private Context context = Activity_JingCaiTongJi.this;
		private Vector<JingCaiInfo> vector;

		public JingCaiAdapter(Vector<JingCaiInfo> vec) {
			_mInflater = LayoutInflater.from(Activity_JingCaiTongJi.this);
			vector = vec;
		}

		@Override
		public int getCount() {
			return vector.size();
		}

		/**
		 * Returns the position itself, not the JingCaiInfo; getItemId does the same.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			final JingCaiInfo model = vector.get(position);
			
			// A new row is inflated on every call and convertView is ignored, so scrolling builds
			// fresh views each time.
			View view = _mInflater.inflate(R.layout.item_jingcaitongji, null);
			LinearLayout layout_item = (LinearLayout)view.findViewById(R.id.layout_item);
			ImageView img_head = (ImageView)view.findViewById(R.id.img_head);
			TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
			ImageView img_uservip = (ImageView)view.findViewById(R.id.img_uservip);
			
			// Rows with an empty photo_url keep the image from the row layout. Otherwise Picasso
			// shows defaulthead while loading and crops the picture with CircleTransform.
			if(!model.photo_url.equals(""))
			{
				Picasso.with(context).load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(img_head);				
			}
				
			// The VIP badge is hidden on every row.
			img_uservip.setVisibility(View.GONE);
			tv_name.setText(model.username);
			
			// Odd positions get item_paihang_bg and even ones white, so with zero-based positions
			// the second, fourth and later alternate rows are shaded.
			if(position%2 == 1)
			{
				layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
			}else
			{
				layout_item.setBackgroundColor(getResources().getColor(R.color.white));
			}
			
			layout_item.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {					
					// Tapping a row opens Activity_YongHuZhuYe for that user, unless its user_id
					// matches the stored user_id. When none is stored, that id defaults to 0.
					if(model.user_id != sp.getInt("user_id", 0))
					{
						Intent intent = new Intent();
						intent.setClass(Activity_JingCaiTongJi.this, Activity_YongHuZhuYe.class);
						intent.putExtra("userid", model.user_id);
						Activity_JingCaiTongJi.this.startActivity(intent);
					}
				}
			});
			
			return view;
		}
	}
	
	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public void TopRightButtonClick() {
		// Opens the share panel; its results come back through onActivityResult.
		MarketUtils.openShare(this, this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to the UMeng share SDK after the base class sees it, so share
		// flows started by MarketUtils.openShare can complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity directly and consumes the event; other keys go to the
		// base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// UMeng analytics session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

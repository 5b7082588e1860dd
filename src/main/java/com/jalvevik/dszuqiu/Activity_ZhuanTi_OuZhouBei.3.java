package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XExpandableListView;
import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.socialize.controller.UMSocialService;
import java.util.Vector;

/**
 * Screen with four tabs (zixun, jingcai, saicheng, jifen). This one instance listens for pull and
 * load events from both XListViews and the XExpandableListView, and for clicks on the tabs, the
 * top bar and the follow button.
 */
public class Activity_ZhuanTi_OuZhouBei extends Activity implements XListView.IXListViewListener,View.OnClickListener,XExpandableListView.IXExpandableListViewListener
{
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private int ScreenWidth;
	private String token;
	private boolean is_login=false;
	private Dialog_Loading.Builder dialog_load;
	private ImageView img_yejian,img_guanzhu;
	private int user_id;
	private int is_follow=0;
	private LinearLayout layout_top_left,layout_top_right;
	    
	private LinearLayout layout_ouzhoubei_zixun,layout_ouzhoubei_jingcai,layout_ouzhoubei_saicheng,layout_ouzhoubei_jifen;
	private TextView tv_ouzhoubei_zixun,tv_ouzhoubei_jingcai,tv_ouzhoubei_saicheng,tv_ouzhoubei_jifen;
	private View img_ouzhoubei_zixun,img_ouzhoubei_jingcai,img_ouzhoubei_saicheng,img_ouzhoubei_jifen;
	
	private LinearLayout layout_zixun_data,layout_zixun_msg;	
	private XListView listview_dongtai;
	private Vector<DongTaiInfo> dongtaiInfoVec;
	
	private LinearLayout layout_jingcai_data,layout_jingcai_msg;	
	private XListView listview_jingcai;
	private Vector<JingCaiInfo> jingcaiVec_show;
	
	private LinearLayout layout_saicheng_data,layout_saicheng_msg;
	private XExpandableListView list_race;
	private Vector<Vector<DiaryInfo>> childVec;
	
	private LinearLayout layout_jifen_data;
	private LinearLayout layout_jifen_content;
	
	/**
	 * Selected tab, from 1 to 4, matching the order of the tab layouts. It starts at 1, and
	 * setView changes nothing for any other value.
	 */
	private int index=1;
	private UMSocialService mController;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanti_ouzhoubei);
		// A translucent, tinted status bar is applied only on KitKat (API 19) and later.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
		{
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.drawable.ouzhoubei_status);
		}		
		sp=getSharedPreferences("setting", MODE_PRIVATE);
		token=sp.getString("token", "");
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		editor=sp.edit();
		// Each time this screen is created, isInMain is written as false.
		editor.putBoolean("isInMain", false);
		editor.commit();
		dialog_load=new Dialog_Loading.Builder(this);
		dialog_load.setCannel(true);
		mController=MarketUtils.initShareInfo(this);
		initParam();
		initView();	
		// When the xianshi_yejian preference is absent it defaults to false, which hides
		// img_yejian.
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}
		else{
			img_yejian.setVisibility(View.GONE);
		}
		// With no stored token the user info is not fetched. The follow icon then shows the
		// not-followed state, because is_follow is still 0.
		if(token!=null&&!token.equals("")){
			GetUserInfoById();		
		}
		else{
			setView_top();
		}
		// The first tab is opened through the same handler a tap would use, so index and the
		// visible views are set in one place.
		onClick(layout_ouzhoubei_zixun);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// The token is re-read on restart, so a change to the stored token made while this screen
		// was stopped is picked up.
		token=sp.getString("token", "");
		// User info is fetched again only when is_login is set.
		if(is_login){
			GetUserInfoById();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The loading dialog is stopped here so it does not outlive the activity.
		if(dialog_load!=null){
			dialog_load.DialogStop();
		}
	}

	private void initParam()
	{
		// A missing user_id extra gives 0.
		user_id=getIntent().getIntExtra("user_id", 0);
	}

	private void initView()
	{
		img_yejian=(ImageView) findViewById(R.id.img_yejian);
		img_guanzhu=(ImageView) findViewById(R.id.img_guanzhu);
		img_guanzhu.setOnClickListener(this);

		layout_top_left=(LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right=(LinearLayout) findViewById(R.id.layout_top_right);
		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		
		layout_ouzhoubei_zixun=(LinearLayout) findViewById(R.id.layout_ouzhoubei_zixun);
		layout_ouzhoubei_jingcai=(LinearLayout) findViewById(R.id.layout_ouzhoubei_jingcai);
		layout_ouzhoubei_saicheng=(LinearLayout) findViewById(R.id.layout_ouzhoubei_saicheng);
		layout_ouzhoubei_jifen=(LinearLayout) findViewById(R.id.layout_ouzhoubei_jifen);
		tv_ouzhoubei_zixun=(TextView) findViewById(R.id.tv_ouzhoubei_zixun);
		tv_ouzhoubei_jingcai=(TextView) findViewById(R.id.tv_ouzhoubei_jingcai);
		tv_ouzhoubei_saicheng=(TextView) findViewById(R.id.tv_ouzhoubei_saicheng);
		tv_ouzhoubei_jifen=(TextView) findViewById(R.id.tv_ouzhoubei_jifen);
		img_ouzhoubei_zixun=(View) findViewById(R.id.img_ouzhoubei_zixun);
		img_ouzhoubei_jingcai=(View) findViewById(R.id.img_ouzhoubei_jingcai);
		img_ouzhoubei_saicheng=(View) findViewById(R.id.img_ouzhoubei_saicheng);
		img_ouzhoubei_jifen=(View) findViewById(R.id.img_ouzhoubei_jifen);
		layout_ouzhoubei_zixun.setOnClickListener(this);
		layout_ouzhoubei_jingcai.setOnClickListener(this);
		layout_ouzhoubei_saicheng.setOnClickListener(this);
		layout_ouzhoubei_jifen.setOnClickListener(this);
		
		layout_zixun_data=(LinearLayout) findViewById(R.id.layout_zixun_data);
		layout_jingcai_data=(LinearLayout) findViewById(R.id.layout_jingcai_data);
		layout_saicheng_data=(LinearLayout) findViewById(R.id.layout_saicheng_data);
		layout_jifen_data=(LinearLayout) findViewById(R.id.layout_jifen_data);
		
		layout_zixun_msg=(LinearLayout) findViewById(R.id.layout_zixun_msg);
		listview_dongtai=(XListView) findViewById(R.id.listview_dongtai);
		listview_dongtai.setXListViewListener(this);
		listview_dongtai.setPullRefreshEnable(true);
		listview_dongtai.setPullLoadEnable(true);
		listview_dongtai.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the list's header view
				DongTaiInfo model=dongtaiInfoVec.get(position-1);
				if(model.is_zhuanti==1){
					Intent intent=new Intent();
					intent.setClass(Activity_ZhuanTi_OuZhouBei.this,Activity_ZhuanTi_Detail.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("model", model);				
					intent.putExtras(bundle);
					startActivity(intent);
				}
				else{
					Intent intent=new Intent();
					intent.setClass(Activity_ZhuanTi_OuZhouBei.this,Activity_DongTaiDetail.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("model", model);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}});
		
		layout_jingcai_msg=(LinearLayout) findViewById(R.id.layout_jingcai_msg);
		listview_jingcai=(XListView) findViewById(R.id.listview_jingcai);
		listview_jingcai.setXListViewListener(this);
		listview_jingcai.setPullRefreshEnable(true);
		listview_jingcai.setPullLoadEnable(true);
		listview_jingcai.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This uses the same header offset as the news list: position 1 is the first
				// entry.
				final JingCaiInfo model=jingcaiVec_show.get(position-1);
				// A free entry (shoufei_coin 0) opens directly. A paid entry opens only if
				// can_view_jingcai is 1. Otherwise the user must bind a phone, or pay after
				// confirming.
				if(model.shoufei_coin==0){
					Intent intent=new Intent();
					intent.setClass(Activity_ZhuanTi_OuZhouBei.this,Activity_JingCaiDetail.class);
					// choise_name selects the naming set: 1 standard, 2 plain, 3 sb, with 1 as the
					// default. Any other stored value adds no name extras at all.
					if(sp.getInt("choise_name", 1)==1){
						intent.putExtra("leagueName",model.leagueName_standard);
						intent.putExtra("hostName", model.hostName_st);
						intent.putExtra("guestName", model.guestName_st);
					}
					else if(sp.getInt("choise_name", 1)==2){
						intent.putExtra("leagueName",model.leagueName);
						intent.putExtra("hostName", model.hostName);
						intent.putExtra("guestName", model.guestName);
					}
					else if(sp.getInt("choise_name", 1)==3){
						intent.putExtra("leagueName",model.leagueName_sb);
						intent.putExtra("hostName", model.hostName_sb);
						intent.putExtra("guestName", model.guestName_sb);
					}			
					// Only the first 16 characters of raceTime are passed on. A shorter string
					// throws StringIndexOutOfBoundsException.
					intent.putExtra("racetime", model.raceTime.substring(0, 16));
					intent.putExtra("from", "canturn");
					Bundle bundle=new Bundle();
					bundle.putSerializable("jingcaiInfo", model);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				else{
					if(model.can_view_jingcai==1){
						Intent intent=new Intent();
						intent.setClass(Activity_ZhuanTi_OuZhouBei.this,Activity_JingCaiDetail.class);
						if(sp.getInt("choise_name", 1)==1){
							intent.putExtra("leagueName",model.leagueName_standard);
							intent.putExtra("hostName", model.hostName_st);
							intent.putExtra("guestName", model.guestName_st);
						}
						else if(sp.getInt("choise_name", 1)==2){
							intent.putExtra("leagueName",model.leagueName);
							intent.putExtra("hostName", model.hostName);
							intent.putExtra("guestName", model.guestName);
						}
						else if(sp.getInt("choise_name", 1)==3){
							intent.putExtra("leagueName",model.leagueName_sb);
							intent.putExtra("hostName", model.hostName_sb);
							intent.putExtra("guestName", model.guestName_sb);
						}		
						intent.putExtra("racetime", model.raceTime.substring(0, 16));
						intent.putExtra("from", "canturn");
						Bundle bundle=new Bundle();
						bundle.putSerializable("jingcaiInfo", model);
						intent.putExtras(bundle);
						startActivity(intent);
					}
					else{
						// An empty mobile means no phone is bound, and buying is blocked until one
						// is.
						if(sp.getString("mobile", "").equals("")){
							// An email containing this marker is sent to Activity_BindAccount_1;
							// every other account goes to Activity_BindPhone. Both are started
							// with type 1.
							if(sp.getString("email", "").indexOf("@sportsapp.example")>=0){
					    		Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
					    		builder.setCannel(true);
					    		builder.setMessage("购买竞猜需先绑定手机");
					    		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
					    		{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										dialog.dismiss();
									}
					    		});
					    		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
					    		{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										Intent intent=new Intent();
										intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_BindAccount_1.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}										
					    		});
					    		builder.create().show();
							}
							else{
					    		Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
					    		builder.setCannel(true);
					    		builder.setMessage("购买竞猜需先绑定手机");
					    		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
					    		{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										dialog.dismiss();
									}
					    		});
					    		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
					    		{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										Intent intent=new Intent();
										intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_BindPhone.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}										
					    		});
					    		builder.create().show();
							}
						}
						else{
				    		Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
				    		builder.setCannel(true);
				    		// The price in coins is shown. The purchase runs only if the user
				    		// confirms.
				    		builder.setMessage("您需要支付"+model.shoufei_coin+"球币");
				    		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
				    		{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									dialog.dismiss();
								}
				    		});
				    		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
				    		{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									// model is final so this listener can capture it. The dialog
									// is dismissed after BuyJingCai has been started.
									BuyJingCai(model);											
									dialog.dismiss();
								}										
				    		});
				    		builder.create().show();	
						}
					}
				}
			}});
		
		list_race=(XExpandableListView) findViewById(R.id.list_race);	
		list_race.SetTextColor(getResources().getColor(R.color.siheyi_textcolor));
		// A null indicator hides the expand arrow; groups stay expanded because group clicks are
		// consumed below.
		list_race.setGroupIndicator(null);
		layout_saicheng_msg=(LinearLayout) findViewById(R.id.layout_saicheng_msg);
		list_race.setXListViewListener(this);
		list_race.setPullLoadEnable(true);
		list_race.setPullRefreshEnable(true);
		list_race.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
			{
				// childVec is indexed by group and then by child, so its order must match what the
				// expandable adapter shows.
				DiaryInfo model=childVec.get(groupPosition).get(childPosition);
				Intent intent=new Intent();
				intent.setClass(Activity_ZhuanTi_OuZhouBei.this,Activity_RaceInfo_New_1.class);
				intent.putExtra("raceid", model.id);
				if(sp.getInt("choise_name", 1)==1){
					intent.putExtra("leagueName",model.leaguesInfo.standard_name);
				}
				else if(sp.getInt("choise_name", 1)==2){
					intent.putExtra("leagueName",model.leaguesInfo.name);
				}
				else if(sp.getInt("choise_name", 1)==3){
					intent.putExtra("leagueName",model.leaguesInfo.sb_name);
				}
				startActivity(intent);
				// Returning false leaves the click unconsumed, so the list's default child-click
				// handling still runs.
				return false;}});
		list_race.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id){
				// consume the click so groups cannot be collapsed
				return true;
			}});
				
		layout_jifen_content=(LinearLayout) findViewById(R.id.layout_jifen_content);
	}

	/**
	 * Shows the data layout for the current index and hides the other three. It also highlights
	 * that tab's text and underline and resets the rest to the normal color.
	 */
	private void setView()
	{
		if(index==1){
			layout_zixun_data.setVisibility(View.VISIBLE);
			layout_jingcai_data.setVisibility(View.GONE);
			layout_saicheng_data.setVisibility(View.GONE);
			layout_jifen_data.setVisibility(View.GONE);
			
			tv_ouzhoubei_zixun.setTextColor(getResources().getColor(R.color.ouzhoubei_text_color));
			tv_ouzhoubei_jingcai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_saicheng.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_jifen.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			img_ouzhoubei_zixun.setVisibility(View.VISIBLE);
			img_ouzhoubei_jingcai.setVisibility(View.GONE);
			img_ouzhoubei_saicheng.setVisibility(View.GONE);
			img_ouzhoubei_jifen.setVisibility(View.GONE);
		}
		else if(index==2){
			layout_zixun_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.VISIBLE);
			layout_saicheng_data.setVisibility(View.GONE);
			layout_jifen_data.setVisibility(View.GONE);
			
			tv_ouzhoubei_zixun.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_jingcai.setTextColor(getResources().getColor(R.color.ouzhoubei_text_color));
			tv_ouzhoubei_saicheng.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_jifen.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			img_ouzhoubei_zixun.setVisibility(View.GONE);
			img_ouzhoubei_jingcai.setVisibility(View.VISIBLE);
			img_ouzhoubei_saicheng.setVisibility(View.GONE);
			img_ouzhoubei_jifen.setVisibility(View.GONE);
		}
		else if(index==3){
			layout_zixun_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
			layout_saicheng_data.setVisibility(View.VISIBLE);
			layout_jifen_data.setVisibility(View.GONE);
			
			tv_ouzhoubei_zixun.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_jingcai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_saicheng.setTextColor(getResources().getColor(R.color.ouzhoubei_text_color));
			tv_ouzhoubei_jifen.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			img_ouzhoubei_zixun.setVisibility(View.GONE);
			img_ouzhoubei_jingcai.setVisibility(View.GONE);
			img_ouzhoubei_saicheng.setVisibility(View.VISIBLE);
			img_ouzhoubei_jifen.setVisibility(View.GONE);
		}
		else if(index==4){
			layout_zixun_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
			layout_saicheng_data.setVisibility(View.GONE);
			layout_jifen_data.setVisibility(View.VISIBLE);
			
			tv_ouzhoubei_zixun.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_jingcai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_saicheng.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_jifen.setTextColor(getResources().getColor(R.color.ouzhoubei_text_color));
			img_ouzhoubei_zixun.setVisibility(View.GONE);
			img_ouzhoubei_jingcai.setVisibility(View.GONE);
			img_ouzhoubei_saicheng.setVisibility(View.GONE);
			img_ouzhoubei_jifen.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * is_follow 0 shows the not-followed icon; any other value shows the followed one.
	 */
	private void setView_top(){
		if(is_follow==0){
			img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no);
		}
		else{
			img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_2);
		}
	}
}

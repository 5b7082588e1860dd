package com.jalvevik.dszuqiu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import java.util.Vector;

/**
 * Main screen: four page containers and a bottom bar of four items, with one class handling every
 * click and pull gesture; each view given setOnClickListener(this) must have its id handled in
 * onClick.
 */
public class Activity_Main extends Activity_Base implements
        View.OnClickListener, XListView.IXListViewListener {
	
	private LinearLayout layout_first;
	
	private LinearLayout layout_second;
	
	private LinearLayout layout_third;
	
	private LinearLayout layout_forth;
	
	private RelativeLayout layout_bottom_item1;
	private RelativeLayout layout_bottom_item2;
	private RelativeLayout layout_bottom_item3;
	private RelativeLayout layout_bottom_item4;
	private ImageView img_bottom_1;
	private ImageView img_bottom_2;
	private ImageView img_bottom_3;
	private ImageView img_bottom_4;
	private TextView tv_bottom_1;
	private TextView tv_bottom_2;
	private TextView tv_bottom_3;
	private TextView tv_bottom_4;
	
	private LinearLayout layout_top_zzjx;
	private LinearLayout layout_top_jjks;
	private LinearLayout layout_top_yjjs;
	
	private ImageView btn_ss_zhongyao;
	private ImageView btn_ss_guoji;
	private ImageView btn_ss_ouzhou;
	private ImageView btn_ss_yazhou;
	private ImageView btn_ss_feizhou;
	private ImageView btn_ss_meizhou;
	private ImageView btn_ss_dayangzhou;
	
	private TextView tv_zhengzaijinxing;
	private TextView tv_jijiangkaishi;
	private TextView tv_yijingjieshu;
	
	private View img_zhengzaijinxing;
	private View img_jijiangkaishi;
	private View img_yijingjieshu;
	
	private LinearLayout layout_ss_search;
	
	private LinearLayout layout_zzjx;
	private LinearLayout layout_jjks;
	private LinearLayout layout_yjjs;
	
	private LinearLayout layout_zzjx_noinfo;
	private ImageView img_zzjx_refresh;
	
	private LinearLayout layout_now_1;
	private LinearLayout layout_now_2;
	private LinearLayout layout_now_corner;
	private ImageView img_zzjx_corner;
	
	private XListView list_race_zzjx;
	
	private XListView list_diary_jjks;
	private XListView list_diary_yjjs;
	
	private XListView list_saishi;
	private LinearLayout layout_sidebar;
	
	/**
	 * The region Vectors must be filled, in the same order as the rows list_saishi is showing,
	 * before its items are clicked; a click indexes straight into the Vector for the current
	 * third_index.
	 */
	private Vector<LeaguesInfo> leaguesVec_zhongyao;
	private Vector<LeaguesInfo> leaguesVec_guoji;
	private Vector<LeaguesInfo> leaguesVec_ouzhou;
	private Vector<LeaguesInfo> leaguesVec_yazhou;
	private Vector<LeaguesInfo> leaguesVec_feizhou;
	private Vector<LeaguesInfo> leaguesVec_meizhou;
	private Vector<LeaguesInfo> leaguesVec_dayangzhou;
	private Vector<LeaguesInfo> leaguesVec_search;
	/**
	 * When non-empty, this takes precedence over third_index, and list_saishi clicks are resolved
	 * against leaguesVec_search instead.
	 */
	private String searchKey;
	/**
	 * Selects which region Vector the list_saishi item click reads. 1 and 2 open a league race
	 * list; 3 to 7 open a country list. Any other value leaves the click handler's model null, so
	 * clicking then throws.
	 */
	private int third_index = 1;
	
    private RelativeLayout layout_schedule_today;
    private TextView tv_schedule_today;
    private ImageView img_schedule_today;
    
    private RelativeLayout layout_schedule_next1;
    private RelativeLayout layout_schedule_next2;
    private RelativeLayout layout_schedule_next3;
    private RelativeLayout layout_schedule_next4;
    private RelativeLayout layout_schedule_next5;
    private RelativeLayout layout_schedule_next6;
    private TextView tv_schedule_next1;
    private TextView tv_schedule_next2;
    private TextView tv_schedule_next3;
    private TextView tv_schedule_next4;
    private TextView tv_schedule_next5;
    private TextView tv_schedule_next6;
    private ImageView img_schedule_next1;
    private ImageView img_schedule_next2;
    private ImageView img_schedule_next3;
    private ImageView img_schedule_next4;
    private ImageView img_schedule_next5;
    private ImageView img_schedule_next6;
    
    private XListView list_schedule;
    
    private LinearLayout layout_schedule_noinfo;
    private ImageView img_schedule_noinfo;
    
    private RelativeLayout layout_main_userlogin;
    private ImageView img_user_head;
    private ImageView img_vip;
    private TextView tv_user_name;
    private TextView tv_user_coin;
    private LinearLayout layout_qiaodao;
    private TextView tv_user_qiaodao;
    private ImageView img_qiaodao;
    private LinearLayout layout_user_vip;
    private TextView tv_user_vip;
    
    private LinearLayout layout_main_userunlogin;
    private TextView tv_main_login;
    
    private LinearLayout layout_userinfo;
    private LinearLayout layout_updatepwd;
    private LinearLayout layout_myjingcai;
    private LinearLayout layout_fav;
    private LinearLayout layout_vip;
    private LinearLayout layout_exit;
    private LinearLayout layout_records;
    private LinearLayout layout_crown;

	

    /**
     * Must run after the content view that defines these ids is set; otherwise findViewById
     * returns null and the first setOnClickListener call throws. The deprecation warning is
     * suppressed for Resources.getColor(int).
     */
    @SuppressWarnings("deprecation")
	private void initView() {
        
        layout_first = (LinearLayout) findViewById(R.id.layout_first );
        layout_second = (LinearLayout) findViewById(R.id.layout_second );
        layout_third = (LinearLayout) findViewById(R.id.layout_third );
        layout_forth = (LinearLayout) findViewById(R.id.layout_forth );
        
        //首页功能按钮
        layout_bottom_item1 = (RelativeLayout) findViewById (R.id.layout_bottom_item1  );
        layout_bottom_item2 = (RelativeLayout) findViewById (R.id.layout_bottom_item2  );
        layout_bottom_item3 = (RelativeLayout) findViewById (R.id.layout_bottom_item3  );
        layout_bottom_item4 = (RelativeLayout) findViewById (R.id.layout_bottom_item4  );
        //首页底部的图标
        img_bottom_1 = (ImageView) findViewById(R.id.img_bottom_1  );
        img_bottom_2 = (ImageView) findViewById(R.id.img_bottom_2  );
        img_bottom_3 = (ImageView) findViewById(R.id.img_bottom_3  );
        img_bottom_4 = (ImageView) findViewById(R.id.img_bottom_4  );
        tv_bottom_1 = (TextView) findViewById(R.id.tv_bottom_1  );
        tv_bottom_2 = (TextView) findViewById(R.id.tv_bottom_2  );
        tv_bottom_3 = (TextView) findViewById(R.id.tv_bottom_3  );
        tv_bottom_4 = (TextView) findViewById(R.id.tv_bottom_4  );
        layout_bottom_item1.setOnClickListener (this); 
        layout_bottom_item2.setOnClickListener (this); 
        layout_bottom_item3.setOnClickListener (this); 
        layout_bottom_item4.setOnClickListener (this);

        
        //最新赛事
        layout_top_zzjx = (LinearLayout) findViewById(R.id.layout_top_zzjx  );
        layout_top_jjks = (LinearLayout) findViewById(R.id.layout_top_jjks  );
        layout_top_yjjs = (LinearLayout) findViewById(R.id.layout_top_yjjs  );
        
        tv_zhengzaijinxing = (TextView) findViewById (R.id.tv_zhengzaijinxing  );
        tv_jijiangkaishi = (TextView) findViewById (R.id.tv_jijiangkaishi  );
        tv_yijingjieshu = (TextView) findViewById (R.id.tv_yijingjieshu  );
        
        // These are looked up as plain View with no cast, so the layout may use any view type for
        // them.
        img_zhengzaijinxing = findViewById(R.id.img_zhengzaijinxing  );
        img_jijiangkaishi = findViewById(R.id.img_jijiangkaishi  );
        img_yijingjieshu = findViewById(R.id.img_yijingjieshu  );
        
        //正在进行
        layout_now_1 = (LinearLayout) findViewById(R.id.layout_now_1  );
        layout_now_2 = (LinearLayout) findViewById(R.id.layout_now_2  );
        layout_now_corner = (LinearLayout) findViewById(R.id.layout_now_corner  );
        img_zzjx_corner = (ImageView) findViewById(R.id.img_zzjx_corner  );
        
        // The tab containers and their labels below are both registered, so onClick has to treat
        // each container and its label as the same tab.
        layout_top_zzjx.setOnClickListener (this );
        layout_top_jjks.setOnClickListener (this );
        layout_top_yjjs.setOnClickListener (this );
        
        tv_zhengzaijinxing.setOnClickListener (this );
        tv_jijiangkaishi.setOnClickListener (this );
        tv_yijingjieshu.setOnClickListener (this );
        
        //正在进行
        layout_now_1.setOnClickListener (this );
        layout_now_2.setOnClickListener (this );
        layout_now_corner.setOnClickListener (this );   
        
        //赛事
        layout_zzjx = (LinearLayout) findViewById(R.id.layout_zzjx  );
        layout_jjks = (LinearLayout) findViewById(R.id.layout_jjks  );
        layout_yjjs = (LinearLayout) findViewById(R.id.layout_yjjs  );
        
        //正在进行-无信息
        layout_zzjx_noinfo = (LinearLayout) findViewById(R.id.layout_zzjx_noinfo  );
        img_zzjx_refresh = (ImageView) findViewById(R.id.img_zzjx_refresh  );  
        
        // The whole empty-state panel for the in-progress list is clickable, not just the image
        // inside it.
        layout_zzjx_noinfo.setOnClickListener (this  );
        
        list_race_zzjx = (XListView) findViewById(R.id.list_race_zzjx  );
        list_race_zzjx.SetTextColor (getResources().getColor (R.color.white   ) );
        list_race_zzjx.setXListViewListener (this );
        list_race_zzjx.setPullRefreshEnable (true );
        // The in-progress list has pull-to-refresh only; the upcoming and finished lists below
        // also allow loading more.
        list_race_zzjx.setPullLoadEnable (false );
        
        //即将开始
        list_diary_jjks = (XListView) findViewById(R.id.list_diary_jjks  );
        list_diary_jjks.SetTextColor (getResources().getColor (R.color.white   ) );
        list_diary_jjks.setXListViewListener (this );
        list_diary_jjks.setPullRefreshEnable (true );
        list_diary_jjks.setPullLoadEnable (true );
        //已经结束
        list_diary_yjjs  = (XListView) findViewById(R.id.list_diary_yjjs  );    
        list_diary_yjjs.SetTextColor (getResources().getColor (R.color.white   ) );
        list_diary_yjjs.setXListViewListener (this );
        list_diary_yjjs.setPullRefreshEnable (true );
        list_diary_yjjs.setPullLoadEnable (true );
        
        list_race_zzjx.setOnItemClickListener (new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.tv_hn  );
                TextView tv_gn = (TextView) view.findViewById (R.id.tv_gn  );
                
                // Rows without both tagged views, such as the list's header and footer, are
                // ignored rather than opened.
                if(tv == null || tv_gn == null)
                {
                	return;
                }
                
                // The race id lives in the tv_hn tag and must be a decimal integer string, for
                // example "1024"; a missing tag becomes "null" and parseInt throws
                // NumberFormatException.
                int tempId = Integer.parseInt (String.valueOf (tv.getTag () ) );
                // String.valueOf turns a missing tag into the literal text "null", which is then
                // passed on as the league name.
                String leagueName = String.valueOf (tv_gn.getTag () );
                   
                Intent intent = new Intent();
                intent.setClass (Activity_Main.this, Activity_RaceInfo.class  );
                intent.putExtra ("raceid", tempId );
                intent.putExtra ("leagueName", leagueName );
                startActivity (intent );
			}
        	
        }  );
        
        list_diary_jjks.setOnItemClickListener (new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.tv_hn  );
                TextView tv_gn = (TextView) view.findViewById (R.id.tv_gn  );
                
                if(tv == null || tv_gn == null)
                {
                	return;
                }
                
                int tempId = Integer.parseInt (String.valueOf (tv.getTag () ) );
                String leagueName = String.valueOf (tv_gn.getTag () );
                   
                Intent intent = new Intent();
                intent.setClass (Activity_Main.this, Activity_RaceInfo.class  );
                intent.putExtra ("raceid", tempId );
                intent.putExtra ("leagueName", leagueName );
                startActivity (intent );
			}
        	
        }  );
        
        
        list_diary_yjjs.setOnItemClickListener (new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.tv_hn  );
                TextView tv_gn = (TextView) view.findViewById (R.id.tv_gn  );
                
                if(tv == null || tv_gn == null)
                {
                	return;
                }
                
                int tempId = Integer.parseInt (String.valueOf (tv.getTag () ) );
                String leagueName = String.valueOf (tv_gn.getTag () );
                   
                Intent intent = new Intent();
                intent.setClass (Activity_Main.this, Activity_RaceInfo.class  );
                intent.putExtra ("raceid", tempId );
                intent.putExtra ("leagueName", leagueName );
                startActivity (intent );
			}
        	
        }  );       
        
        //赛事搜索
        layout_ss_search = (LinearLayout) findViewById(R.id.layout_ss_search  );
        layout_ss_search.setOnClickListener (this  );
        btn_ss_zhongyao = (ImageView ) findViewById(R.id.btn_ss_zhongyao  );
        btn_ss_guoji = (ImageView ) findViewById(R.id.btn_ss_guoji  );
        btn_ss_ouzhou = (ImageView ) findViewById(R.id.btn_ss_ouzhou  );
        btn_ss_yazhou = (ImageView ) findViewById(R.id.btn_ss_yazhou  );
        btn_ss_feizhou = (ImageView ) findViewById(R.id.btn_ss_feizhou  );
        btn_ss_meizhou = (ImageView ) findViewById(R.id.btn_ss_meizhou  );
        btn_ss_dayangzhou = (ImageView ) findViewById(R.id.btn_ss_dayangzhou  );
        list_saishi = (XListView) findViewById(R.id.list_saishi  );
        layout_sidebar = (LinearLayout) findViewById(R.id.layout_sidebar  );      
        list_saishi.setXListViewListener (this );
        list_saishi.setPullRefreshEnable (true );
        // The league list refreshes but never pages; the whole region list is shown at once.
        list_saishi.setPullLoadEnable (false );
        list_saishi.setOnItemClickListener (new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position is offset by one for the list header
				if(searchKey != null && !searchKey.equals (""  ) )
				{
					// Search results hold leagues, so they open the race list just like regions 1
					// and 2.
					LeaguesInfo model = leaguesVec_search.get (position -1   );
					
			        Intent intent = new Intent();
			        intent.setClass (Activity_Main.this, Activity_RaceList.class  );
			        intent.putExtra ("leagueName", model.name );
			        intent.putExtra ("leagueId", model.id );
			        startActivity (intent );
			        return;
				}
				
				
				// Regions 1 and 2 list leagues directly, so they open the race list for the chosen
				// league.
				if(third_index == 1)
				{
					LeaguesInfo model = leaguesVec_zhongyao.get (position -1   );
					
			        Intent intent = new Intent();
			        intent.setClass (Activity_Main.this, Activity_RaceList.class  );
			        intent.putExtra ("leagueName", model.name );
			        intent.putExtra ("leagueId", model.id );
			        startActivity (intent );
			        return;
				}
				else if(third_index == 2)
				{
					LeaguesInfo model = leaguesVec_guoji.get (position -1   );
					
			        Intent intent = new Intent();
			        intent.setClass (Activity_Main.this, Activity_RaceList.class  );
			        intent.putExtra ("leagueName", model.name );
			        intent.putExtra ("leagueId", model.id );
			        startActivity (intent );
			        return;
				}
				
				// Regions 3 to 7 share one launch path and differ only in the Vector they read;
				// model stays null if third_index matches none of them.
				LeaguesInfo model = null;
				if(third_index == 3)
				{
					model = leaguesVec_ouzhou.get (position -1   );			
				}
				else if(third_index == 4)
				{
					model = leaguesVec_yazhou.get (position -1   );		
				}
				else if(third_index == 5)
				{
					model = leaguesVec_feizhou.get (position -1   );		
				}
				else if(third_index == 6)
				{
					model = leaguesVec_meizhou.get (position -1   );		
				}
				else if(third_index == 7)
				{
					model = leaguesVec_dayangzhou.get (position -1   );		
				}				
				
		        // Country entries go to a different screen with different extra keys ("name",
		        // "country_id") than leagues ("leagueName", "leagueId"), so the two paths cannot
		        // be merged without changing both receivers.
		        Intent intent = new Intent();
		        intent.setClass (Activity_Main.this, Activity_CountryList.class  );
		        intent.putExtra ("name", model.name );
		        intent.putExtra ("country_id", model.id );
		        startActivity (intent );
			}
        	
        }  );
        
        btn_ss_zhongyao.setOnClickListener (this   );
        btn_ss_guoji.setOnClickListener (this   );
        btn_ss_ouzhou.setOnClickListener (this   );
        btn_ss_yazhou.setOnClickListener (this   );
        btn_ss_feizhou.setOnClickListener (this   );
        btn_ss_meizhou.setOnClickListener (this   );
        btn_ss_dayangzhou.setOnClickListener (this   );
        
        //赛事安排
        layout_schedule_today = (RelativeLayout) findViewById(R.id.layout_schedule_today  );       
        tv_schedule_today = (TextView) findViewById(R.id.tv_schedule_today  );
        layout_schedule_next1 = (RelativeLayout) findViewById(R.id.layout_schedule_next1  );
        layout_schedule_next2 = (RelativeLayout) findViewById(R.id.layout_schedule_next2  );
        layout_schedule_next3 = (RelativeLayout) findViewById(R.id.layout_schedule_next3  );
        layout_schedule_next4 = (RelativeLayout) findViewById(R.id.layout_schedule_next4  );
        layout_schedule_next5 = (RelativeLayout) findViewById(R.id.layout_schedule_next5  );
        layout_schedule_next6 = (RelativeLayout) findViewById(R.id.layout_schedule_next6  );
        tv_schedule_next1 = (TextView) findViewById(R.id.tv_schedule_next1  );
        tv_schedule_next2 = (TextView) findViewById(R.id.tv_schedule_next2  );
        tv_schedule_next3 = (TextView) findViewById(R.id.tv_schedule_next3  );
        tv_schedule_next4 = (TextView) findViewById(R.id.tv_schedule_next4  );
        tv_schedule_next5 = (TextView) findViewById(R.id.tv_schedule_next5  );
        tv_schedule_next6 = (TextView) findViewById(R.id.tv_schedule_next6  ); 
        img_schedule_today = (ImageView) findViewById(R.id.img_schedule_today  );
        img_schedule_next1 = (ImageView) findViewById(R.id.img_schedule_next1  );
        img_schedule_next2 = (ImageView) findViewById(R.id.img_schedule_next2  );
        img_schedule_next3 = (ImageView) findViewById(R.id.img_schedule_next3  );
        img_schedule_next4 = (ImageView) findViewById(R.id.img_schedule_next4  );
        img_schedule_next5 = (ImageView) findViewById(R.id.img_schedule_next5  );
        img_schedule_next6 = (ImageView) findViewById(R.id.img_schedule_next6  );
        list_schedule = (XListView) findViewById(R.id.list_schedule  );
        list_schedule.SetTextColor (getResources().getColor (R.color.white   ) );
        list_schedule.setOnItemClickListener (new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                // This listener has no null guard, so every row it receives must contain both
                // tv_hn and tv_gn.
                TextView tv = (TextView) view.findViewById(R.id.tv_hn  );
                int tempId = Integer.parseInt (String.valueOf (tv.getTag () ) );
                
                TextView tv_gn = (TextView) view.findViewById (R.id.tv_gn  );
                String leagueName = String.valueOf (tv_gn.getTag () );
                   
                Intent intent = new Intent();
                intent.setClass (Activity_Main.this, Activity_RaceInfo.class  );
                intent.putExtra ("raceid", tempId );
                intent.putExtra ("leagueName", leagueName );
                startActivity (intent );
			}
        	
        }  );
        
        layout_schedule_noinfo = (LinearLayout) findViewById(R.id.layout_schedule_noinfo  );
        img_schedule_noinfo = (ImageView) findViewById(R.id.img_schedule_noinfo  );
        
        list_schedule.setXListViewListener (this );
        list_schedule.setPullLoadEnable (true );
        // The schedule list allows both refresh and load-more, like the upcoming and finished
        // lists.
        list_schedule.setPullRefreshEnable (true );
        
        // Today and the six following day entries all route to onClick, which has to tell them
        // apart by id.
        layout_schedule_today.setOnClickListener (this  );
        layout_schedule_next1.setOnClickListener (this  );
        layout_schedule_next2.setOnClickListener (this  );
        layout_schedule_next3.setOnClickListener (this  );
        layout_schedule_next4.setOnClickListener (this  );
        layout_schedule_next5.setOnClickListener (this  );
        layout_schedule_next6.setOnClickListener (this  );
        
        //我
        layout_main_userlogin = (RelativeLayout) findViewById(R.id.layout_main_userlogin  );
        img_user_head = (ImageView) findViewById(R.id.img_user_head  );
        img_vip = (ImageView) findViewById(R.id.img_vip  );
        tv_user_name = (TextView) findViewById(R.id.tv_user_name  );
        tv_user_coin = (TextView) findViewById(R.id.tv_user_coin  );
        layout_qiaodao = (LinearLayout) findViewById(R.id.layout_qiaodao  );
        tv_user_qiaodao = (TextView) findViewById(R.id.tv_user_qiaodao  );
        img_qiaodao = (ImageView) findViewById(R.id.img_qiaodao  );
        layout_user_vip = (LinearLayout) findViewById(R.id.layout_user_vip  );
        tv_user_vip = (TextView) findViewById(R.id.tv_user_vip  );
        // Only the VIP row of the logged-in header is clickable; the name, coin and VIP texts are
        // display only.
        layout_user_vip.setOnClickListener (this );       
        
        layout_main_userunlogin = (LinearLayout) findViewById(R.id.layout_main_userunlogin  );
        tv_main_login = (TextView) findViewById(R.id.tv_main_login  );
        
        layout_userinfo = (LinearLayout) findViewById(R.id.layout_userinfo  );
        layout_updatepwd = (LinearLayout) findViewById(R.id.layout_updatepwd  );
        layout_fav = (LinearLayout) findViewById(R.id.layout_fav  );
        layout_myjingcai = (LinearLayout) findViewById(R.id.layout_myjingcai  );
        layout_vip = (LinearLayout) findViewById(R.id.layout_vip  );
        layout_exit = (LinearLayout) findViewById(R.id.layout_exit  );
        layout_records = (LinearLayout) findViewById(R.id.layout_records  );
        layout_crown = (LinearLayout) findViewById(R.id.layout_crown  );
        
        img_user_head.setOnClickListener (this  );
        layout_qiaodao.setOnClickListener (this  );
        // tv_main_login is the only clickable view inside the logged-out panel.
        tv_main_login.setOnClickListener (this  );
        layout_userinfo.setOnClickListener (this  );
        layout_updatepwd.setOnClickListener (this  );
        layout_fav.setOnClickListener (this  );
        layout_vip.setOnClickListener (this  );
        layout_exit.setOnClickListener (this  );
        layout_records.setOnClickListener (this  );
        layout_myjingcai.setOnClickListener (this  );
        layout_crown.setOnClickListener (this  );
    }   
    

}

/*
 * Shows one tuan, chosen by the tuan_id and tuan_name intent extras, and lets the user book or
 * join its periods. QueryTuanView fetches a TuanViewInfo through VolleyClient and stores the tuan
 * model, the dangqian and next pick lists and the history list in fields. setView then fills the
 * header, and setView_content rebuilds the dangqian, next and history sections from those same
 * fields. Purchases go through TuanBuyQiRequest and finish with another QueryTuanView; a coin
 * shortage leads through a chain of dialogs into BuyCoin. The page also reloads on two broadcast
 * actions and after a return from login, and the owner checks compare the user_id kept in the
 * "setting" preferences.
 */
package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ListViewForScrollView;
import com.jalvevik.dszuqiu.common.RaceSortComparator_jingcai;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.TuanViewInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuan_Qi;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.TuanBuyQiRequest;
import com.jalvevik.dszuqiu.net2.TuanViewRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Serves as its own click listener for the fixed views wired in initView. Views whose handlers
 * depend on loaded data get anonymous listeners inside the setView methods instead, so those
 * handlers only exist after the first successful load.
 */
public class Activity_ZhuanJiaTuan_Tuan extends ActivityBase implements OnClickListener {

    /**
     * Tuan to load; it is 0 when the launching intent carries no tuan_id extra, and it is sent
     * unchanged with every TuanViewRequest.
     */
    private int tuan_id;
    private String tuan_name;
    private PayInfo payInfo;
    /**
     * Set when a booking tap finds no token and opens Activity_Login. onRestart clears it and
     * reloads, so the page is rebuilt once for the newly logged-in user and not on every restart.
     */
    private boolean is_goto_login = false;
    
    /**
     * Payment method picked in the payment-type dialog, either "alipay" or "wechatpay". BuyCoin's
     * response handler reads this field, not its own argument, to decide which payment call to
     * start.
     */
    private String solution_pay = "";
    /**
     * Filled from the BuyCoin response when the solution is "alipay", then handed to MyPay in the
     * same handler.
     */
    private String orderString = "";
    
    private SharedPreferences sp;
    /**
     * Login token, read in onCreate and read again in onRestart. An empty string means no token is
     * stored, which the booking handler treats as logged out.
     */
    private String token;
    
    /**
     * Replaced on every successful QueryTuanView. The setView methods and most click handlers
     * dereference it and its periods, so they rely on a load having finished.
     */
    private ZhuanJiaTuanInfo zhuanjiatuanModel;
    
    private LinearLayout layout_yuding;
    private TextView tv_shoufeiqiubi;
    private TextView tv_xiayiqi;
    
    
    private ImageView img_logo;
    private TextView tv_name;
    private TextView tv_username;
    private TextView tv_count;
    private TextView tv_des;
    private TextView tv_yinglilv;
    
    
    private LinearLayout layout_benqi;
    private ImageView img_benqi_arrow;
    private LinearLayout layout_benqi_weigoumai;
    private TextView tv_benqi_renshu_top;
    private TextView tv_benqi_qishu;
    private TextView tv_benqi_zhouqi;
    
    /**
     * Raw pick lists for the dangqian and next periods from the last response; the _show vectors
     * are the regrouped copies actually bound to adapters.
     */
    private Vector<JingCaiInfo> jingcaiVec_dangqianqi;
    private Vector<JingCaiInfo> jingcaiVec_dangqianqi_show;
    private Vector<JingCaiInfo> jingcaiVec_xiayiqi;
    private Vector<JingCaiInfo> jingcaiVec_xiayiqi_show;
    /**
     * Past periods shown by TuanLiShiAdapter, which reads this field on every getCount and getView
     * call rather than keeping a copy.
     */
    private Vector<ZhuanJiaTuan_Qi> tuan_qi_lishiVec;
    
    private RelativeLayout layout_benqi_detail;
    private RelativeLayout layout_xiaqi_detail;
    
    /**
     * Both counts are recomputed by JiSuanShuJu_BenQi. benqi_jiesuan_count also gates the
     * mid-period join through BenQiCanBuy_Max, so it is read after the view has been built.
     */
    private int benqi_all_count=0;
    private int benqi_jiesuan_count=0;
    
    /**
     * Per-result tallies feeding the icon row in setView_benqi; each one counts a single jieguo
     * value, as mapped in JiSuanShuJu_BenQi.
     */
    private int benqi_win_count=0;
    private int benqi_winhalf_count=0;
    private int benqi_lose_count=0;
    private int benqi_losehalf_count=0;
    private int benqi_draw_count=0;
    
    private TextView tv_benqi_jiage;
    private LinearLayout layout_benqi_content;
    
    private LinearLayout layout_xiaqi;
    private LinearLayout layout_xiaqi_weigoumai;
    private TextView tv_qishu;
    private TextView tv_zhouqi;
    private TextView tv_jiezhi;
    private TextView tv_jiage;
    private LinearLayout layout_xiaqi_content;
    private TextView tv_xiaqi_renshu_top;
    private TextView tv_xiaqi_jiaru;
    
    private LinearLayout layout_lishi;
    private ListViewForScrollView listview_lishi;
    private ListViewForScrollView listview_jingcai_xiayiqi;
    
    private TextView tv_min_jc_num;
    
    private TextView tv_jiage_title;
    private TextView tv_benqi_jiage_title;
    
    private LinearLayout layout_benqi_jiezhi;
    private LinearLayout layout_benqi_renshu;
    private TextView tv_benqi_renshu;
    
    private LinearLayout layout_xiaqi_jiezhi;
    private LinearLayout layout_xiaqi_renshu;
    private TextView tv_xiaqi_renshu;
    
    private ImageView img_xiaqi_arrow;
    private TextView tv_benqi_min_jc_num;
    private TextView tv_benqi_jiaru;
    
    /**
     * One loading dialog reused for every request: each call shows it with create().show() before
     * sending, and both its success and error listeners call DialogStop.
     */
    private Dialog_Loading_1.Builder dialog_load;
    
    private MyBroadcastReciver myReceiver;
    
    private SharedPreferences.Editor editor;
    
    /**
     * Coin balances from the last successful purchase; they are written to preferences as floats
     * under chongzhi_qiubi and shouru_qiubi.
     */
    private double chongzhi_qiubi;
    private double shouru_qiubi;
    
    private TextView tv_xiaqi_edit;
    private TextView tv_benqi_edit;
	
	/**
	 * Hint shown to the owner under the conditions checked at the end of setView.
	 */
	private TextView tv_tishi;
	
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        // initParam runs first because SetNavTitle below needs tuan_name from the intent.
        initParam();
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zhuanjiatuan_tuan);
        // The base class receives the content container and its title-bar settings before
        // super.onCreate is called.
        RelativeLayout container = (RelativeLayout) findViewById(R.id.layout);
        SetContentLayout(container);
        super.SetNavTitle(tuan_name);
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(true);
        super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.btn_rule);
        super.onCreate(savedInstanceState);  
        // Mode 0 is Context.MODE_PRIVATE; the token and user_id used throughout come from this
        // "setting" file.
        sp = this.getSharedPreferences("setting", 0);
        token = sp.getString("token", "");
        super.set_currentActivity(this);
        editor = sp.edit();
        // isInMain is written as false and committed synchronously before the rest of setup.
        editor.putBoolean("isInMain", false);
		editor.commit();
		
		// img_yejian, a view that comes from ActivityBase, is shown only when the xianshi_yejian
		// preference is true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
    		img_yejian.setVisibility(View.VISIBLE);
    	}else{
    		img_yejian.setVisibility(View.GONE);
    	}
		
        dialog_load = new Dialog_Loading_1.Builder(this);
        dialog_load.setCannel(false);
        
        // The receiver is registered here and unregistered in onDestroy. Both filtered actions
        // lead to the same full reload, so creating or editing a period on another screen
        // refreshes this page.
        myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jalvevik.dszuqiu.tuan_creatqi");
		intentFilter.addAction("com.jalvevik.dszuqiu.tuan_editqi"); 
		registerReceiver(myReceiver, intentFilter);
        // Views must be bound before QueryTuanView, because its response handler writes straight
        // into them.
        initView();
        QueryTuanView();
    }
    
    /**
     * Reacts to exactly the two actions added to the filter in onCreate; each triggers
     * QueryTuanView, which replaces all loaded data.
     */
    public class MyBroadcastReciver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction(); 
			if(action.equals("com.jalvevik.dszuqiu.tuan_creatqi")){
				QueryTuanView();
			}else if(action.equals("com.jalvevik.dszuqiu.tuan_editqi")){
				QueryTuanView();
			}
		}
	}
    
    /**
     * The token is re-read on every restart, but the page is reloaded only when a booking tap
     * earlier sent the user to login.
     */
    @Override  
    protected void onRestart() {  
        super.onRestart();
        token = sp.getString("token", "");
        if(is_goto_login)
        {
        	is_goto_login = false;
        	QueryTuanView();
        }
    }
    
    /**
     * Unregisters the receiver paired with onCreate, then stops and drops the loading dialog so
     * that responses arriving later skip it through their null checks.
     */
    @Override  
    protected void onDestroy() {  
        unregisterReceiver(myReceiver);
        super.onDestroy(); 
        if(dialog_load!=null){
        	dialog_load.DialogStop();
        	dialog_load = null;
        }
    }
    
    private void initParam()
    {
    	// getIntExtra falls back to 0 and getStringExtra to null when the caller omits an extra.
    	tuan_id = getIntent().getIntExtra("tuan_id", 0);
    	tuan_name = getIntent().getStringExtra("tuan_name");
    }
    
    /**
     * Binds every view used later. Only the views registered at the end route to onClick; the edit
     * links and buyer-count layouts get their own listeners in the setView methods once data
     * exists.
     */
    private void initView()
    {
    	layout_yuding = (LinearLayout) findViewById(R.id.layout_yuding);
    	tv_shoufeiqiubi = (TextView) findViewById(R.id.tv_shoufeiqiubi);
    	tv_xiayiqi = (TextView) findViewById(R.id.tv_xiayiqi);
    	img_logo = (ImageView) findViewById(R.id.img_logo);
    	tv_name = (TextView) findViewById(R.id.tv_name);
    	tv_username = (TextView) findViewById(R.id.tv_username);
    	tv_count = (TextView) findViewById(R.id.tv_count);
    	tv_des = (TextView) findViewById(R.id.tv_des);
    	tv_yinglilv = (TextView) findViewById(R.id.tv_yinglilv);
    	
    	layout_benqi = (LinearLayout) findViewById(R.id.layout_benqi);
    	layout_benqi_weigoumai = (LinearLayout) findViewById(R.id.layout_benqi_weigoumai);
    	tv_benqi_renshu_top = (TextView) findViewById(R.id.tv_benqi_renshu_top);
    	tv_benqi_qishu = (TextView) findViewById(R.id.tv_benqi_qishu);
    	tv_benqi_zhouqi = (TextView) findViewById(R.id.tv_benqi_zhouqi);
    	tv_benqi_jiage_title = (TextView) findViewById(R.id.tv_benqi_jiage_title);
    	tv_benqi_jiage = (TextView) findViewById(R.id.tv_benqi_jiage);
    	layout_benqi_content = (LinearLayout) findViewById(R.id.layout_benqi_content);
    	
    	layout_xiaqi = (LinearLayout) findViewById(R.id.layout_xiaqi);
    	
    	layout_xiaqi_weigoumai = (LinearLayout) findViewById(R.id.layout_xiaqi_weigoumai);
    	tv_qishu = (TextView) findViewById(R.id.tv_qishu);
    	tv_zhouqi = (TextView) findViewById(R.id.tv_zhouqi);
    	tv_jiezhi = (TextView) findViewById(R.id.tv_jiezhi);
    	tv_jiage_title = (TextView) findViewById(R.id.tv_jiage_title);
    	tv_jiage = (TextView) findViewById(R.id.tv_jiage);
    	layout_xiaqi_content = (LinearLayout) findViewById(R.id.layout_xiaqi_content);
    	
    	layout_lishi = (LinearLayout) findViewById(R.id.layout_lishi);
    	listview_lishi = (ListViewForScrollView) findViewById(R.id.listview_lishi);
    	listview_jingcai_xiayiqi = (ListViewForScrollView) findViewById(R.id.listview_jingcai_xiayiqi);
    	
    	layout_benqi_detail = (RelativeLayout) findViewById(R.id.layout_benqi_detail);
    	layout_xiaqi_detail = (RelativeLayout) findViewById(R.id.layout_xiaqi_detail);
    	img_benqi_arrow = (ImageView) findViewById(R.id.img_benqi_arrow);
    	img_xiaqi_arrow = (ImageView) findViewById(R.id.img_xiaqi_arrow);
    	
    	layout_benqi_jiezhi = (LinearLayout) findViewById(R.id.layout_benqi_jiezhi);
    	layout_benqi_renshu = (LinearLayout) findViewById(R.id.layout_benqi_renshu);
    	tv_benqi_renshu = (TextView) findViewById(R.id.tv_benqi_renshu);
    	
    	layout_xiaqi_jiezhi = (LinearLayout) findViewById(R.id.layout_xiaqi_jiezhi);
    	layout_xiaqi_renshu = (LinearLayout) findViewById(R.id.layout_xiaqi_renshu);
    	tv_xiaqi_renshu = (TextView) findViewById(R.id.tv_xiaqi_renshu);
    	tv_xiaqi_renshu_top = (TextView) findViewById(R.id.tv_xiaqi_renshu_top);
    	
    	tv_benqi_min_jc_num = (TextView) findViewById(R.id.tv_benqi_min_jc_num);
    	tv_min_jc_num = (TextView) findViewById(R.id.tv_min_jc_num);
    	tv_benqi_jiaru = (TextView) findViewById(R.id.tv_benqi_jiaru);
    	tv_xiaqi_jiaru = (TextView) findViewById(R.id.tv_xiaqi_jiaru);
    	
    	tv_benqi_edit = (TextView) findViewById(R.id.tv_benqi_edit);
    	tv_xiaqi_edit = (TextView) findViewById(R.id.tv_xiaqi_edit);
    	
    	layout_yuding.setOnClickListener(this);
    	layout_benqi_detail.setOnClickListener(this);
    	layout_xiaqi_detail.setOnClickListener(this);
    	
    	layout_benqi_weigoumai.setOnClickListener(this);
    	tv_benqi_jiaru.setOnClickListener(this);
    	tv_benqi_renshu_top.setOnClickListener(this);
    	tv_xiaqi_renshu_top.setOnClickListener(this);
    	tv_xiaqi_jiaru.setOnClickListener(this);
		
		tv_tishi = (TextView) findViewById(R.id.tv_tishi);
    }
    
    private void setView()
    {
    	// Picasso loads cover_image into the logo with a circular transform, showing defaulthead
    	// until the image arrives.
    	Picasso.with(this).load(zhuanjiatuanModel.cover_image).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(img_logo);
    	tv_name.setText(zhuanjiatuanModel.name);
    	tv_username.setText("团长"+":"+zhuanjiatuanModel.user_tuanzhang.username);
    	// The popularity line appends sheng_num in parentheses only when it is not an empty
    	// string; view_times is always followed by a plus sign.
    	if(!zhuanjiatuanModel.sheng_num.equals("")){
    		tv_count.setText(Html.fromHtml("人气:"+"<font color='#E45050'>"+zhuanjiatuanModel.view_times+"+ ("+zhuanjiatuanModel.sheng_num+")"+"</font>"));
    	}else{
    		tv_count.setText(Html.fromHtml("人气:"+"<font color='#E45050'>"+zhuanjiatuanModel.view_times+"+"+"</font>"));
    	}
    	tv_des.setText("简介："+zhuanjiatuanModel.desc);
    	// Positive rates are red (#E45050) and zero or negative rates green (#10AF80); the period
    	// and history rates below use the same rule.
    	if(zhuanjiatuanModel.yinglilv_shangqi>0){
    		tv_yinglilv.setText(Html.fromHtml("<font color='#E45050'>"+zhuanjiatuanModel.yinglilv_shangqi+"%"+"</font>"));
    	}else{
    		tv_yinglilv.setText(Html.fromHtml("<font color='#10AF80'>"+zhuanjiatuanModel.yinglilv_shangqi+"%"+"</font>"));
    	}
    	// The add-period title button (btn_add_qi) is shown only when the stored user_id equals
    	// the owner's userid; a missing user_id defaults to 0.
    	if(zhuanjiatuanModel.user_tuanzhang.userid==sp.getInt("user_id", 0)){
    		super.ShowRightButtonSetBG_1(true, R.drawable.btn_add_qi);
    	}
		
		
		// For the owner with no history, tv_tishi is shown when exactly one of have_dangqian and
		// have_next is true and hidden when both or neither are. Example: have_dangqian true and
		// have_next false shows it. For other users, or when history exists, the view keeps its
		// previous visibility.
		if(sp.getInt("user_id", 0)==zhuanjiatuanModel.user_tuanzhang.userid){
    		if(tuan_qi_lishiVec==null||tuan_qi_lishiVec.size()<=0){
    			if(zhuanjiatuanModel.have_dangqian&&!zhuanjiatuanModel.have_next){
					tv_tishi.setVisibility(View.VISIBLE);
				}else if(zhuanjiatuanModel.have_dangqian==false&&zhuanjiatuanModel.have_next){
					tv_tishi.setVisibility(View.VISIBLE);
				}else{
					tv_tishi.setVisibility(View.GONE);
				}
    		}
    	}
		
    }
    
    /**
     * Rebuilds the three sections from the fields set by the last QueryTuanView; each section
     * hides itself when its data is absent.
     */
    private void setView_content()
    {
    	setView_benqi();
    	
    	setView_xiayiqi();
    	
    	setView_lishi();
    }
    
    private void setView_benqi()
    {
    	// The whole dangqian section depends on have_dangqian; when it is false only layout_benqi
    	// is hidden and nothing else here is touched.
    	if(zhuanjiatuanModel.have_dangqian){
    		layout_benqi.setVisibility(View.VISIBLE);
    		// is_bought 1 swaps the join button for the detail arrow; any other value shows the
    		// join button, which onClick acts on only when is_bought is 0.
    		if(zhuanjiatuanModel.zhuanjiatuan_dangqian.is_bought==1){
    			tv_benqi_jiaru.setVisibility(View.GONE);
    			img_benqi_arrow.setVisibility(View.VISIBLE);
    		}else{
    			tv_benqi_jiaru.setVisibility(View.VISIBLE);
    			img_benqi_arrow.setVisibility(View.GONE);
    		}
    		// For the owner with no buyers yet, the join button and the arrow are both hidden and
    		// an edit link opens Activity_CreateQi with type 2, type_qi 1 and the period as a
    		// Serializable. Once anyone has bought, the edit link is hidden.
    		if(sp.getInt("user_id", 0)==zhuanjiatuanModel.user_tuanzhang.userid){
    			if(zhuanjiatuanModel.zhuanjiatuan_dangqian.buy_count==0)
    			{
    				tv_benqi_jiaru.setVisibility(View.GONE);
        			img_benqi_arrow.setVisibility(View.GONE);
        			tv_benqi_edit.setVisibility(View.VISIBLE);
        			tv_benqi_edit.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(Activity_ZhuanJiaTuan_Tuan.this, Activity_CreateQi.class);
							intent.putExtra("type", 2);
							intent.putExtra("type_qi", 1);
							Bundle bundle = new Bundle();   
		  	  				bundle.putSerializable("tuan_qi", zhuanjiatuanModel.zhuanjiatuan_dangqian);  
		  	  				intent.putExtras(bundle);
							startActivity(intent);
						}
					});
    			}else{
    				tv_benqi_edit.setVisibility(View.GONE);
    			}
    		}else{
    			tv_benqi_edit.setVisibility(View.GONE);
    		}
    		
    		// Only the values 0 and 1 change the price title; any other no_refund_on_lose value
    		// leaves the text from the layout or the last load.
    		if(zhuanjiatuanModel.zhuanjiatuan_dangqian.no_refund_on_lose==0){
    			tv_benqi_jiage_title.setText(Html.fromHtml("价格（盈利率为负<font color='#E45050'>球币退还</font>）"));
    		}else if(zhuanjiatuanModel.zhuanjiatuan_dangqian.no_refund_on_lose==1){
    			tv_benqi_jiage_title.setText(Html.fromHtml("价格（盈利率为负<font color='#E45050'>球币不退</font>）"));
    		}
    		// end_time is parsed as yyyy/MM/dd HH:mm:ss and rewritten with Chinese date units.
    		// substring(5, 16) of that text keeps MM月dd日HH:mm, dropping the year and the seconds.
    		// A parse failure is only logged, and the label keeps its old text.
    		try {
    			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        		Date tempDate = sdf.parse(zhuanjiatuanModel.zhuanjiatuan_dangqian.end_time);
        		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
        		String temp_time = sdf1.format(tempDate);
        		
        		if(sp.getInt("user_id", 0)==zhuanjiatuanModel.user_tuanzhang.userid){
        			tv_benqi_renshu_top.setVisibility(View.VISIBLE);
        			String content = "(<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_dangqian.min_jc_num+"</font>场,<font color='#E45050'>"+temp_time.substring(5, 16)+"</font>到期)";
        			tv_benqi_renshu_top.setText(Html.fromHtml(content));
        		}else{
        			tv_benqi_renshu_top.setVisibility(View.VISIBLE);
        			String content = "(<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_dangqian.min_jc_num+"</font>场,<font color='#E45050'>"+temp_time.substring(5, 16)+"</font>到期)";
        			tv_benqi_renshu_top.setText(Html.fromHtml(content));
        		}
    		} catch (ParseException e) {
    			e.printStackTrace();
    		}
    		
    		// removeAllViewsInLayout clears the previous card first, so a reload replaces the
    		// inflated card instead of stacking a second one.
    		if(jingcaiVec_dangqianqi!=null&&jingcaiVec_dangqianqi.size()>0){
    			layout_benqi_content.removeAllViewsInLayout();
    			layout_benqi_content.setVisibility(View.VISIBLE);
    			
    			// The tallies must be computed before the card is filled, because tv_tongji and
    			// the icon row read them.
    			JiSuanShuJu_BenQi();
    			
    			LayoutInflater _mInflater = LayoutInflater.from(Activity_ZhuanJiaTuan_Tuan.this);
    	    	View view = _mInflater.inflate(R.layout.item_zhuanjiatuan_benqi, null);
    	    	
    	    	TextView tv_tongji = (TextView) view.findViewById(R.id.tv_tongji);
    	    	LinearLayout layout_jingcai_jieguo = (LinearLayout) view.findViewById(R.id.layout_jingcai_jieguo);
    	    	TextView tv_yinglilv = (TextView) view.findViewById(R.id.tv_yinglilv);
    	    	TextView tv_shenglv = (TextView) view.findViewById(R.id.tv_shenglv);
    	    	ListViewForScrollView listview_jingcai = (ListViewForScrollView) view.findViewById(R.id.listview_jingcai);
    	    	
    	    	// Picks are listed only for buyers. SortData splits and sorts the raw list, then
    	    	// initData regroups the result by race_id in first-seen order, which also resets
    	    	// which row of each race carries the header tag.
    	    	if(zhuanjiatuanModel.zhuanjiatuan_dangqian.is_bought==1){
    	    		listview_jingcai.setVisibility(View.VISIBLE);
    	    		jingcaiVec_dangqianqi_show = initData(SortData(jingcaiVec_dangqianqi));
        			BenQiJingCaiAdapter myAdapter = new BenQiJingCaiAdapter(jingcaiVec_dangqianqi_show);
        			listview_jingcai.setAdapter(myAdapter);
    	    	}else{
    	    		listview_jingcai.setVisibility(View.GONE);
    	    	}
    	    	
    	    	// benqi_all_count excludes only jieguo -50, while benqi_jiesuan_count also
    	    	// excludes -100, so the second number is never larger than the first.
    	    	tv_tongji.setText(Html.fromHtml("本期已推荐"+"<font color='#E45050'>"+benqi_all_count+"</font>"+"场，"+"已结束"+"<font color='#E45050'>"+benqi_jiesuan_count+"</font>"+"场"));
    	    	if(zhuanjiatuanModel.zhuanjiatuan_dangqian.yinglilv>0){
    	    		tv_yinglilv.setText(Html.fromHtml("<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_dangqian.yinglilv+"%"+"</font>"));
        		}else{
        			tv_yinglilv.setText(Html.fromHtml("<font color='#10AF80'>"+zhuanjiatuanModel.zhuanjiatuan_dangqian.yinglilv+"%"+"</font>"));
        		}
    	    	tv_shenglv.setText(Html.fromHtml("<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_dangqian.shenglv+"%"+"</font>"));
    	    	
    	    	// The icon row gets one inflated item per non-zero tally, in the fixed order win,
    	    	// winhalf, lose, losehalf, draw. Example: win 3, lose 1 and draw 2 give three
    	    	// items showing 3, 1 and 2. When all tallies are zero the row is hidden.
    	    	if((benqi_lose_count>0||benqi_losehalf_count>0||benqi_draw_count>0||benqi_win_count>0||benqi_winhalf_count>0)){
    	    		layout_jingcai_jieguo.setVisibility(View.VISIBLE);
        			layout_jingcai_jieguo.removeAllViewsInLayout();
        			
        			if(benqi_win_count>0){
        				View view_jieguo = _mInflater.inflate(R.layout.item_tuan_jingcai_jieguo, null);
                    	ImageView img_jieguo = (ImageView) view_jieguo.findViewById(R.id.img_jieguo);
                    	TextView tv_jieguo_count = (TextView) view_jieguo.findViewById(R.id.tv_jieguo_count);
                    	img_jieguo.setImageResource(R.drawable.tuan_win);
                    	tv_jieguo_count.setText(""+benqi_win_count);
                    	
                    	layout_jingcai_jieguo.addView(view_jieguo);
        			}
        			
        			if(benqi_winhalf_count>0){
        				View view_jieguo = _mInflater.inflate(R.layout.item_tuan_jingcai_jieguo, null);
                    	ImageView img_jieguo = (ImageView) view_jieguo.findViewById(R.id.img_jieguo);
                    	TextView tv_jieguo_count = (TextView) view_jieguo.findViewById(R.id.tv_jieguo_count);
                    	img_jieguo.setImageResource(R.drawable.tuan_winhalf);
                    	tv_jieguo_count.setText(""+benqi_winhalf_count);
                    	
                    	layout_jingcai_jieguo.addView(view_jieguo);
        			}
        			
        			if(benqi_lose_count>0){
        				View view_jieguo = _mInflater.inflate(R.layout.item_tuan_jingcai_jieguo, null);
                    	ImageView img_jieguo = (ImageView) view_jieguo.findViewById(R.id.img_jieguo);
                    	TextView tv_jieguo_count = (TextView) view_jieguo.findViewById(R.id.tv_jieguo_count);
                    	img_jieguo.setImageResource(R.drawable.tuan_lose);
                    	tv_jieguo_count.setText(""+benqi_lose_count);
                    	
                    	layout_jingcai_jieguo.addView(view_jieguo);
        			}
        			
        			if(benqi_losehalf_count>0){
        				View view_jieguo = _mInflater.inflate(R.layout.item_tuan_jingcai_jieguo, null);
                    	ImageView img_jieguo = (ImageView) view_jieguo.findViewById(R.id.img_jieguo);
                    	TextView tv_jieguo_count = (TextView) view_jieguo.findViewById(R.id.tv_jieguo_count);
                    	img_jieguo.setImageResource(R.drawable.tuan_losehalf);
                    	tv_jieguo_count.setText(""+benqi_losehalf_count);
                    	
                    	layout_jingcai_jieguo.addView(view_jieguo);
        			}
        			
        			if(benqi_draw_count>0){
        				View view_jieguo = _mInflater.inflate(R.layout.item_tuan_jingcai_jieguo, null);
                    	ImageView img_jieguo = (ImageView) view_jieguo.findViewById(R.id.img_jieguo);
                    	TextView tv_jieguo_count = (TextView) view_jieguo.findViewById(R.id.tv_jieguo_count);
                    	img_jieguo.setImageResource(R.drawable.tuan_zou);
                    	tv_jieguo_count.setText(""+benqi_draw_count);
                    	
                    	layout_jingcai_jieguo.addView(view_jieguo);
        			}
    	    	}else{
    	    		layout_jingcai_jieguo.setVisibility(View.GONE);
    	    	}
    	    	
    	    	layout_benqi_content.addView(view);
    		}else{
    			layout_benqi_content.setVisibility(View.GONE);
    		}
    		
    		// For buyers, the summary block appears only while no picks exist yet; non-buyers see
    		// it in every case through the else branch.
    		if(zhuanjiatuanModel.zhuanjiatuan_dangqian.is_bought==1){
    			if(jingcaiVec_dangqianqi!=null&&jingcaiVec_dangqianqi.size()>0){
        			layout_benqi_weigoumai.setVisibility(View.GONE);
        		}else{
        			layout_benqi_weigoumai.setVisibility(View.VISIBLE);
        			tv_benqi_qishu.setText("第"+zhuanjiatuanModel.zhuanjiatuan_dangqian.qishu+"期");
        			// start_time and end_time are cut to their first 16 characters, which in the
        			// yyyy/MM/dd HH:mm:ss layout keeps the date with hours and minutes.
        			tv_benqi_zhouqi.setText(zhuanjiatuanModel.zhuanjiatuan_dangqian.start_time.substring(0, 16)+"至"+zhuanjiatuanModel.zhuanjiatuan_dangqian.end_time.substring(0, 16));
        			tv_benqi_jiage.setText(Html.fromHtml("<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_dangqian.shoufei_qiubi+"</font>"+"球币"));
        			String changci = "<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_dangqian.min_jc_num+"</font>"+"场";
                	tv_benqi_min_jc_num.setText(Html.fromHtml(changci));
                	
                	// The owner sees the buyer count and, once it is above zero, a tap that opens
                	// Activity_ZhuanJiaTuan_Buyer for this period's id. Everyone else sees
                	// layout_benqi_jiezhi instead.
                	if(sp.getInt("user_id", 0)==zhuanjiatuanModel.user_tuanzhang.userid)
                	{
                		layout_benqi_renshu.setVisibility(View.VISIBLE);
                    	layout_benqi_jiezhi.setVisibility(View.GONE);
                    	tv_benqi_renshu.setText(Html.fromHtml("<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_dangqian.buy_count+"</font>"+"人购买"));
                    	if(zhuanjiatuanModel.zhuanjiatuan_dangqian.buy_count>0){
                    		layout_benqi_renshu.setOnClickListener(new OnClickListener() {
    							@Override
    							public void onClick(View v) {
    								Intent intent = new Intent();
    								intent.setClass(Activity_ZhuanJiaTuan_Tuan.this, Activity_ZhuanJiaTuan_Buyer.class);
    								intent.putExtra("tuan_qi_id", zhuanjiatuanModel.zhuanjiatuan_dangqian.id);
    								startActivity(intent);
    							}
    						});
                    	}
                	}else{
                		layout_benqi_renshu.setVisibility(View.GONE);
                    	layout_benqi_jiezhi.setVisibility(View.VISIBLE);
                	}
        		} 
    		}else{
    			// Non-buyer path: the same summary fields as the empty buyer case, whether or not
    			// picks exist.
    			layout_benqi_weigoumai.setVisibility(View.VISIBLE);
    			
    			tv_benqi_qishu.setText("第"+zhuanjiatuanModel.zhuanjiatuan_dangqian.qishu+"期");
    			tv_benqi_zhouqi.setText(zhuanjiatuanModel.zhuanjiatuan_dangqian.start_time.substring(0, 16)+"至"+zhuanjiatuanModel.zhuanjiatuan_dangqian.end_time.substring(0, 16));
    			tv_benqi_jiage.setText(Html.fromHtml("<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_dangqian.shoufei_qiubi+"</font>"+"球币"));
            	String changci = "<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_dangqian.min_jc_num+"</font>"+"场";
            	tv_benqi_min_jc_num.setText(Html.fromHtml(changci));
            	
            	if(sp.getInt("user_id", 0)==zhuanjiatuanModel.user_tuanzhang.userid)
            	{
            		layout_benqi_renshu.setVisibility(View.VISIBLE);
                	layout_benqi_jiezhi.setVisibility(View.GONE);
                	tv_benqi_renshu.setText(Html.fromHtml("<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_dangqian.buy_count+"</font>"+"人购买"));
                	if(zhuanjiatuanModel.zhuanjiatuan_dangqian.buy_count>0){
                		layout_benqi_renshu.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_ZhuanJiaTuan_Tuan.this, Activity_ZhuanJiaTuan_Buyer.class);
								intent.putExtra("tuan_qi_id", zhuanjiatuanModel.zhuanjiatuan_dangqian.id);
								startActivity(intent);
							}
						});
                	}
            	}else{
            		layout_benqi_renshu.setVisibility(View.GONE);
                	layout_benqi_jiezhi.setVisibility(View.VISIBLE);
            	}
    		}
    	}else{
    		layout_benqi.setVisibility(View.GONE);
    	}
    }
    
    private void setView_xiayiqi() {
    	// The next-period section depends on have_next; the else branch at the end hides both the
    	// section and the booking bar.
    	if(zhuanjiatuanModel.have_next){
    		layout_xiaqi.setVisibility(View.VISIBLE);
    		// For a next period that has not been bought, the bottom layout_yuding bar shows its
    		// price and number. Both that bar and tv_xiaqi_jiaru lead to the same booking
    		// confirmation in onClick.
    		if(zhuanjiatuanModel.zhuanjiatuan_next.is_bought==0){
    			layout_yuding.setVisibility(View.VISIBLE);
    			tv_xiaqi_jiaru.setVisibility(View.VISIBLE);
    			tv_shoufeiqiubi.setText(""+zhuanjiatuanModel.zhuanjiatuan_next.shoufei_qiubi);
        		tv_xiayiqi.setText("第"+zhuanjiatuanModel.zhuanjiatuan_next.qishu+"期");
    		}else{
    			layout_yuding.setVisibility(View.GONE);
    			tv_xiaqi_jiaru.setVisibility(View.GONE);
    		}
    		
    		// Same end_time reformatting as the dangqian section, but any Exception here is caught
    		// without logging and the label keeps its old text.
    		try {
    			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    			Date tempDate = sdf.parse(zhuanjiatuanModel.zhuanjiatuan_next.end_time);
    			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
    			String temp_time = sdf1.format(tempDate);
    			if(sp.getInt("user_id", 0)==zhuanjiatuanModel.user_tuanzhang.userid){
    				tv_xiaqi_renshu_top.setVisibility(View.VISIBLE);
    				String content = "(<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_next.min_jc_num+"</font>场,<font color='#E45050'>"+temp_time.substring(5, 16)+"</font>到期)";
    				tv_xiaqi_renshu_top.setText(Html.fromHtml(content));
    			}else{
    				tv_xiaqi_renshu_top.setVisibility(View.VISIBLE);
    				String content = "(<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_next.min_jc_num+"</font>场,<font color='#E45050'>"+temp_time.substring(5, 16)+"</font>到期)";
    				tv_xiaqi_renshu_top.setText(Html.fromHtml(content));
    			}
    		} catch (Exception e) {
    		}
    		
    		if(zhuanjiatuanModel.zhuanjiatuan_next.no_refund_on_lose==0){
    			tv_jiage_title.setText(Html.fromHtml("价格（盈利率为负<font color='#E45050'>球币退还</font>）"));
    		}else if(zhuanjiatuanModel.zhuanjiatuan_next.no_refund_on_lose==1){
    			tv_jiage_title.setText(Html.fromHtml("价格（盈利率为负<font color='#E45050'>球币不退</font>）"));
    		}
    		
    		// Picks are listed only when they exist and the user has bought. Unlike the dangqian
    		// list, they go through initData without SortData, so the server order is kept apart
    		// from grouping by race.
    		if(jingcaiVec_xiayiqi!=null&&jingcaiVec_xiayiqi.size()>0){
    			if(zhuanjiatuanModel.zhuanjiatuan_next.is_bought==1){
        			layout_xiaqi_weigoumai.setVisibility(View.GONE);
        			layout_xiaqi_content.setVisibility(View.VISIBLE);
        			img_xiaqi_arrow.setVisibility(View.VISIBLE);
        			
        			jingcaiVec_xiayiqi_show = initData(jingcaiVec_xiayiqi);
            		BenQiJingCaiAdapter myAdapter = new BenQiJingCaiAdapter(jingcaiVec_xiayiqi_show);
            		listview_jingcai_xiayiqi.setAdapter(myAdapter);
        		}else{
        			layout_xiaqi_weigoumai.setVisibility(View.VISIBLE);
        			layout_xiaqi_content.setVisibility(View.GONE);
        			img_xiaqi_arrow.setVisibility(View.GONE);
        			
        			tv_qishu.setText("第"+zhuanjiatuanModel.zhuanjiatuan_next.qishu+"期");
            		tv_zhouqi.setText(zhuanjiatuanModel.zhuanjiatuan_next.start_time.substring(0, 16)+"至"+zhuanjiatuanModel.zhuanjiatuan_next.end_time.substring(0, 16));
            		tv_jiage.setText(Html.fromHtml("<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_next.shoufei_qiubi+"</font>"+"球币"));
            		tv_min_jc_num.setText(Html.fromHtml("<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_next.min_jc_num+"</font>"+"场"));
            		// Owner versus other users as in the dangqian section, except that other users
            		// also get a countdown in tv_jiezhi.
            		if(sp.getInt("user_id", 0)==zhuanjiatuanModel.user_tuanzhang.userid)
            		{
            			layout_xiaqi_renshu.setVisibility(View.VISIBLE);
                		layout_xiaqi_jiezhi.setVisibility(View.GONE);
                		tv_xiaqi_renshu.setText(Html.fromHtml("<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_next.buy_count+"</font>"+"人购买"));
                		if(zhuanjiatuanModel.zhuanjiatuan_next.buy_count>0){
                			layout_xiaqi_renshu.setOnClickListener(new OnClickListener() {
    							@Override
    							public void onClick(View v) {
    								Intent intent = new Intent();
    								intent.setClass(Activity_ZhuanJiaTuan_Tuan.this, Activity_ZhuanJiaTuan_Buyer.class);
    								intent.putExtra("tuan_qi_id", zhuanjiatuanModel.zhuanjiatuan_next.id);
    								startActivity(intent);
    							}
    						});
                		}
            		}else{
            			layout_xiaqi_renshu.setVisibility(View.GONE);
                		layout_xiaqi_jiezhi.setVisibility(View.VISIBLE);
                		// The countdown runs to the next period's start_time. JiSuanJieZhiShiJian
                		// returns an empty string when no day, hour or minute part is positive or
                		// when parsing fails.
                		tv_jiezhi.setText(Html.fromHtml("距离开始还有<font color='#E45050'>"+JiSuanJieZhiShiJian()+"</font>"));
            		}
        		}
    		}else{
    			// No picks yet: the summary block is shown regardless of purchase state, with the
    			// same owner and countdown split as above.
    			layout_xiaqi_weigoumai.setVisibility(View.VISIBLE);
    			layout_xiaqi_content.setVisibility(View.GONE);
    			img_xiaqi_arrow.setVisibility(View.GONE);
    			
    			tv_qishu.setText("第"+zhuanjiatuanModel.zhuanjiatuan_next.qishu+"期");
        		tv_zhouqi.setText(zhuanjiatuanModel.zhuanjiatuan_next.start_time.substring(0, 16)+"至"+zhuanjiatuanModel.zhuanjiatuan_next.end_time.substring(0, 16));
        		tv_jiage.setText(Html.fromHtml("<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_next.shoufei_qiubi+"</font>"+"球币"));
            	String changci = "<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_next.min_jc_num+"</font>"+"场";
            	tv_min_jc_num.setText(Html.fromHtml(changci));
            	if(sp.getInt("user_id", 0)==zhuanjiatuanModel.user_tuanzhang.userid)
            	{
            		layout_xiaqi_renshu.setVisibility(View.VISIBLE);
            		layout_xiaqi_jiezhi.setVisibility(View.GONE);
            		tv_xiaqi_renshu.setText(Html.fromHtml("<font color='#E45050'>"+zhuanjiatuanModel.zhuanjiatuan_next.buy_count+"</font>"+"人购买"));
            		if(zhuanjiatuanModel.zhuanjiatuan_next.buy_count>0){
            			layout_xiaqi_renshu.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_ZhuanJiaTuan_Tuan.this, Activity_ZhuanJiaTuan_Buyer.class);
								intent.putExtra("tuan_qi_id", zhuanjiatuanModel.zhuanjiatuan_next.id);
								startActivity(intent);
							}
						});
                	}
            	}else{
            		layout_xiaqi_renshu.setVisibility(View.GONE);
            		layout_xiaqi_jiezhi.setVisibility(View.VISIBLE);
            		tv_jiezhi.setText(Html.fromHtml("距离开始还有<font color='#E45050'>"+JiSuanJieZhiShiJian()+"</font>"));
            	}
    		}
    		
    		// The owner's edit link for the next period is offered only while buy_count is 0. It
    		// passes type_qi 2, where the dangqian link passes 1, and it hides the arrow set
    		// earlier in this method.
    		if(sp.getInt("user_id", 0)==zhuanjiatuanModel.user_tuanzhang.userid){
    			if(zhuanjiatuanModel.zhuanjiatuan_next.buy_count==0){
    				img_xiaqi_arrow.setVisibility(View.GONE);
    				tv_xiaqi_edit.setVisibility(View.VISIBLE);
    				tv_xiaqi_edit.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(Activity_ZhuanJiaTuan_Tuan.this, Activity_CreateQi.class);
							intent.putExtra("type", 2);
							intent.putExtra("type_qi", 2);
							Bundle bundle = new Bundle();   
		  	  				bundle.putSerializable("tuan_qi", zhuanjiatuanModel.zhuanjiatuan_next);  
		  	  				intent.putExtras(bundle);
							startActivity(intent);
						}
					});
    			}else{
    				tv_xiaqi_edit.setVisibility(View.GONE);
    			}
    		}else{
    			tv_xiaqi_edit.setVisibility(View.GONE);
    		}
    	}else{
    		layout_yuding.setVisibility(View.GONE);
    		layout_xiaqi.setVisibility(View.GONE);
    	}
    }
    
    /**
     * A fresh adapter is set on every reload. TuanLiShiAdapter has no data of its own and reads
     * tuan_qi_lishiVec for each count and row.
     */
    private void setView_lishi()
    {
    	if(tuan_qi_lishiVec!=null&&tuan_qi_lishiVec.size()>0){
    		layout_lishi.setVisibility(View.VISIBLE);
    		
    		TuanLiShiAdapter myAdapter = new TuanLiShiAdapter();
    		listview_lishi.setAdapter(myAdapter);
    	}else{
    		layout_lishi.setVisibility(View.GONE);
    	}
    }
    
    /**
     * Resets and recounts every tally in one pass over jingcaiVec_dangqianqi, which must be
     * non-null. jieguo -50 is left out of every count, -100 counts only toward benqi_all_count,
     * and -10, -5, 0, 5 and 10 go to lose, losehalf, draw, winhalf and win. Example: -100, 10,
     * -50, -5 gives all 3, jiesuan 2, win 1, losehalf 1.
     */
    private void JiSuanShuJu_BenQi()
    {
    	benqi_all_count = 0;
    	benqi_jiesuan_count = 0;
    	
    	benqi_win_count = 0;
    	benqi_winhalf_count = 0;
    	benqi_lose_count = 0;
    	benqi_losehalf_count = 0;
    	benqi_draw_count = 0;
    	
    	for(int i=0;i<jingcaiVec_dangqianqi.size();i++){
    		JingCaiInfo model = jingcaiVec_dangqianqi.get(i);
    		if(!model.jieguo.equals("-50")){
    			benqi_all_count++;
    		}
    		
    		if(!model.jieguo.equals("-50")&&!model.jieguo.equals("-100")){
    			benqi_jiesuan_count++;
    		}
    		
    		if(model.jieguo.equals("-10")){
    			benqi_lose_count++;
    		}else if(model.jieguo.equals("-5")){
    			benqi_losehalf_count++;
    		}else if(model.jieguo.equals("0")){
    			benqi_draw_count++;
    		}else if(model.jieguo.equals("5")){
    			benqi_winhalf_count++;
    		}else if(model.jieguo.equals("10")){
    			benqi_win_count++;
    		}
    	}
    }
    
    /**
     * Formats the time from now until the next period's start_time. The current time is formatted
     * and parsed back, which drops milliseconds. hh and mi are reduced by the larger units already
     * counted: if dateDiff yields 1 day, 27 hours and 1650 minutes, the parts become 1, 3 and 30,
     * giving 1天3小时30分钟. Zero parts are left out.
     */
    private String JiSuanJieZhiShiJian()
    {
    	SimpleDateFormat sDateFormat = new   SimpleDateFormat("yyyy/MM/dd HH:mm:ss");    
    	String curdate = sDateFormat.format(new java.util.Date());
    	try {
			java.util.Date begin_date = sDateFormat.parse(curdate);
			Calendar begin_calendar = Calendar.getInstance();
			begin_calendar.setTime(begin_date);
			java.util.Date end_date = sDateFormat.parse(zhuanjiatuanModel.zhuanjiatuan_next.start_time);
			Calendar end_calendar = Calendar.getInstance();
			end_calendar.setTime(end_date);
		    
		    long dd = MarketUtils.dateDiff("dd", begin_calendar, end_calendar);
		    long hh = MarketUtils.dateDiff("hh", begin_calendar, end_calendar)-dd*24;
		    long mi = MarketUtils.dateDiff("mi", begin_calendar, end_calendar)-dd*24*60-hh*60;
		    String s = "";
		    if(dd>0){
		    	s+=dd+"天";
		    }
		    if(hh>0){
		    	s+=hh+"小时";
		    }
		    if(mi>0){
		    	s+=mi+"分钟";
		    }
		    return s;
	    } catch (ParseException e) {
		    e.printStackTrace();
	    }
    	return "";
    }
    
    // The current period can only be joined while at least one day remains before it ends
    private boolean BenQiCanBuy()
    {
    	// Minutes from now to the dangqian end_time are compared with 24*60. Example: 1440 minutes
    	// left returns true and 1439 returns false; a parse failure also returns false.
    	SimpleDateFormat sDateFormat = new   SimpleDateFormat("yyyy/MM/dd HH:mm:ss");    
    	String curdate = sDateFormat.format(new java.util.Date());
    	try {
			java.util.Date begin_date = sDateFormat.parse(curdate);
			Calendar begin_calendar = Calendar.getInstance();
			begin_calendar.setTime(begin_date);
			java.util.Date end_date = sDateFormat.parse(zhuanjiatuanModel.zhuanjiatuan_dangqian.end_time);
			Calendar end_calendar = Calendar.getInstance();
			end_calendar.setTime(end_date);
		    
		    long mi = MarketUtils.dateDiff("mi", begin_calendar, end_calendar);
		    if(mi>=24*60){
		    	return true;
		    }
	    } catch (ParseException e) {
		    e.printStackTrace();
	    }
    	return false;
    }
    
    /**
     * True while fewer picks have settled than min_jc_num. It reads benqi_jiesuan_count from the
     * last JiSuanShuJu_BenQi run, which happens only when the dangqian list is non-empty;
     * otherwise the count keeps its earlier value, 0 on the first load. Example: min_jc_num 10
     * with 10 settled returns false.
     */
    private boolean BenQiCanBuy_Max()
    {
    	if(benqi_jiesuan_count<zhuanjiatuanModel.zhuanjiatuan_dangqian.min_jc_num){
    		return true;
    	}else{
    		return false;
    	}
    }
    
    /**
     * Same day, hour and minute breakdown as JiSuanJieZhiShiJian, but measured to the dangqian
     * end_time; used in the mid-period join prompt.
     */
    private String JiSuanJieZhiShiJian_benqi()
    {
    	SimpleDateFormat sDateFormat = new   SimpleDateFormat("yyyy/MM/dd HH:mm:ss");    
    	String curdate = sDateFormat.format(new java.util.Date());
    	try {
			java.util.Date begin_date = sDateFormat.parse(curdate);
			Calendar begin_calendar = Calendar.getInstance();
			begin_calendar.setTime(begin_date);
			java.util.Date end_date = sDateFormat.parse(zhuanjiatuanModel.zhuanjiatuan_dangqian.end_time);
			Calendar end_calendar = Calendar.getInstance();
			end_calendar.setTime(end_date);
		    
		    long dd = MarketUtils.dateDiff("dd", begin_calendar, end_calendar);
		    long hh = MarketUtils.dateDiff("hh", begin_calendar, end_calendar)-dd*24;
		    long mi = MarketUtils.dateDiff("mi", begin_calendar, end_calendar)-dd*24*60-hh*60;
		    String s = "";
		    if(dd>0){
		    	s+=dd+"天";
		    }
		    if(hh>0){
		    	s+=hh+"小时";
		    }
		    if(mi>0){
		    	s+=mi+"分钟";
		    }
		    return s;
	    } catch (ParseException e) {
		    e.printStackTrace();
	    }
    	return "";
    }
    
    /**
     * Binds each past period to item_tuan_qi_lishi using a view holder stored in the row's tag.
     * getItem and getItemId both return the position, not the period.
     */
    public class TuanLiShiAdapter extends BaseAdapter {
		private LayoutInflater _mInflater;
    	private myHolder holder = new myHolder();
    	private Context context;
    	
    	public TuanLiShiAdapter()
    	{
    		context = Activity_ZhuanJiaTuan_Tuan.this;
    		_mInflater = LayoutInflater.from(Activity_ZhuanJiaTuan_Tuan.this);
    	}
    	
		@Override
		public int getCount() {
			return tuan_qi_lishiVec.size();
		}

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
			// A recycled row brings its holder back from the tag, so every field below is set on
			// each call to avoid showing another row's values.
			if(convertView==null)
			{
				convertView = _mInflater.inflate(R.layout.item_tuan_qi_lishi, null);
	        	holder = new myHolder();
	        	holder.layout_item = (RelativeLayout) convertView.findViewById(R.id.layout_item);
	        	holder.tv_qihao = (TextView) convertView.findViewById(R.id.tv_qihao);
	        	holder.tv_changci = (TextView) convertView.findViewById(R.id.tv_changci);
	        	holder.tv_shenglv = (TextView) convertView.findViewById(R.id.tv_shenglv);
	        	holder.tv_yinglilv = (TextView) convertView.findViewById(R.id.tv_yinglilv);
	        	convertView.setTag(holder);
	        }else{
				holder = (myHolder)convertView.getTag();
			}
			
			final ZhuanJiaTuan_Qi model = tuan_qi_lishiVec.get(position);
			holder.tv_qihao.setText("第"+model.qishu+"期");
			// When fewer picks were made than min_jc_num, the minimum is shown in green beside the
			// total; otherwise only the total is shown.
			if(model.total_jc<model.min_jc_num){
				// "&lt;" is escaped because of Html.fromHtml. Example: total_jc 7 with min_jc_num
				// 10 shows 7 followed by a green "(<10)".
				holder.tv_changci.setText(Html.fromHtml(""+model.total_jc+"<font color='#10AF80'>(&lt;"+model.min_jc_num+")</font>"));
			}else{
				holder.tv_changci.setText(""+model.total_jc);
			}
			holder.tv_shenglv.setText(model.shenglv+"%");
			if(model.yinglilv>0){
				holder.tv_yinglilv.setText(Html.fromHtml("<font color='#E45050'>"+model.yinglilv+"%"+"</font>"));
			}else{
				holder.tv_yinglilv.setText(Html.fromHtml("<font color='#10AF80'>"+model.yinglilv+"%"+"</font>"));
			}
			// Each row opens Activity_ZhuanJiaTuan_Qi with the period id and number plus the
			// owner's userid, username and photo from the loaded tuan.
			holder.layout_item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent();
					intent.setClass(Activity_ZhuanJiaTuan_Tuan.this, Activity_ZhuanJiaTuan_Qi.class);
					intent.putExtra("tuan_qi_id", model.id);
					intent.putExtra("qishu", model.qishu);
					intent.putExtra("user_id", zhuanjiatuanModel.user_tuanzhang.userid);
					intent.putExtra("username", zhuanjiatuanModel.user_tuanzhang.username);
					intent.putExtra("photo", zhuanjiatuanModel.user_tuanzhang.photo);
					startActivity(intent);
				}
			});
			
			return convertView;
		}
		
		public class myHolder {
			public RelativeLayout layout_item;
			public TextView tv_qihao;
			public TextView tv_changci;
			public TextView tv_yinglilv;
			public TextView tv_shenglv;
        }
	}
    
    /**
     * Shared by the dangqian and next lists; it renders the vector it is given in order, and each
     * row's isTag flag decides whether the race header is shown.
     */
    public class BenQiJingCaiAdapter extends BaseAdapter {
    	private LayoutInflater _mInflater;
    	private myHolder holder = new myHolder();
    	private Vector<JingCaiInfo> vector;
    	private Context context;
    	
    	public BenQiJingCaiAdapter(Vector<JingCaiInfo> vector)
    	{
    		context = Activity_ZhuanJiaTuan_Tuan.this;
    		_mInflater = LayoutInflater.from(Activity_ZhuanJiaTuan_Tuan.this);
    		this.vector = vector;
    	}
    	
		@Override
		public int getCount() {
			return vector.size();
		}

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
			if(convertView==null)
			{
				convertView = _mInflater.inflate(R.layout.item_wofabude, null);
	        	holder = new myHolder();
	        	holder.layout_item = (LinearLayout) convertView.findViewById(R.id.layout_item);
	        	holder.layout_tag = (RelativeLayout) convertView.findViewById(R.id.layout_tag);
	        	holder.img_country = (ImageView) convertView.findViewById(R.id.img_country);
	        	holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
	        	holder.img_type = (ImageView) convertView.findViewById(R.id.img_type);
	        	holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
	        	holder.tv_jieguo = (TextView) convertView.findViewById(R.id.tv_jieguo);
	        	holder.tv_shoufei = (TextView) convertView.findViewById(R.id.tv_shoufei);
	        	holder.tv_neirong = (TextView) convertView.findViewById(R.id.tv_neirong);
	        	holder.tv_gunqiu = (TextView) convertView.findViewById(R.id.tv_gunqiu);
	        	holder.img_fenxi = (ImageView) convertView.findViewById(R.id.img_fenxi);
	        	holder.tv_addtime = (TextView) convertView.findViewById(R.id.tv_addtime);
	        	convertView.setTag(holder);
	        }else{
				holder = (myHolder)convertView.getTag();
			}
			
			final JingCaiInfo model = vector.get(position);
			// The header text depends on choise_name (default 1): 1 uses the _st names, 2 the
			// plain names, 3 the _sb names. With any other value the recycled text is left as it
			// was. raceTime keeps its first 16 characters.
			if(model.isTag){
				holder.layout_tag.setVisibility(View.VISIBLE);
				if(sp.getInt("choise_name", 1)==1)
				{
					holder.tv_tag.setText(model.leagueName_short+" - "+model.hostName_st+" v "+model.guestName_st+" - "+model.raceTime.subSequence(0, 16));
				}else if(sp.getInt("choise_name", 1)==2)
				{
					holder.tv_tag.setText(model.leagueName_short+" - "+model.hostName+" v "+model.guestName+" - "+model.raceTime.subSequence(0, 16));
				}else if(sp.getInt("choise_name", 1)==3)
				{
					holder.tv_tag.setText(model.leagueName_short+" - "+model.hostName_sb+" v "+model.guestName_sb+" - "+model.raceTime.subSequence(0, 16));
				}
				
				String country_path = "http://s.cdn.example/country/m/"+model.country_id+".png";

				// The flag image is loaded by country_id through Picasso, with guoqi_default shown
				// until it arrives or if it fails.
				Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default).into(holder.img_country);
				// A header tap opens Activity_RaceInfo_New_1 for race_id, choosing the league name
				// by the same choise_name rule as the header text.
				holder.layout_tag.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_ZhuanJiaTuan_Tuan.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", model.race_id);
						  
						if(sp.getInt("choise_name", 1)==1)
						{
							intent.putExtra("leagueName", model.leagueName_standard);
						}else if(sp.getInt("choise_name", 1)==2)
						{
							intent.putExtra("leagueName", model.leagueName);
						}else if(sp.getInt("choise_name", 1)==3)
						{
							intent.putExtra("leagueName", model.leagueName_sb);
						}
						startActivity(intent);
					}
				});
			}else{
				holder.layout_tag.setVisibility(View.GONE);
			}
			
			// Full-time and half-time variants of a market share one icon and differ only in the
			// label; an unknown type leaves the recycled label and icon.
			if(model.type.equals("rangfen"))
			{
				holder.tv_type.setText("类型：全场 - 让球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);
			}else if(model.type.equals("daxiao"))
			{
				holder.tv_type.setText("类型：全场 - 大小球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);
			}else if(model.type.equals("corner"))
			{
				holder.tv_type.setText("类型：全场 - 角球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);
			}else if(model.type.equals("win_lose"))
			{
				holder.tv_type.setText("类型：全场 - 胜平负");
				holder.img_type.setImageResource(R.drawable.jingcai_type_spf);
			}else if(model.type.equals("half_rangfen"))
			{
				holder.tv_type.setText("类型：半场 - 让球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);
			}else if(model.type.equals("half_daxiao"))
			{
				holder.tv_type.setText("类型：半场 - 大小球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);
			}else if(model.type.equals("half_corner"))
			{
				holder.tv_type.setText("类型：半场 - 角球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);
			}else if(model.type.equals("half_win_lose"))
			{
				holder.tv_type.setText("类型：半场 - 胜平负");
				holder.img_type.setImageResource(R.drawable.jingcai_type_spf);
			}
			
			// jieguo -100 clears both text and background. The other values get a label and one of
			// three backgrounds: bg_1 for -50 and 0, bg_2 for -10 and -5, and the plain bg for 5
			// and 10.
			if(model.jieguo.equals("-100")){
				holder.tv_jieguo.setText("");
				holder.tv_jieguo.setBackgroundDrawable(null);
			}else if(model.jieguo.equals("-50")){
				holder.tv_jieguo.setText("取消");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
			}else if(model.jieguo.equals("-10"))
			{
				holder.tv_jieguo.setText("输");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
			}
			else if(model.jieguo.equals("-5"))
			{
				holder.tv_jieguo.setText("输半");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
			}else if(model.jieguo.equals("0")){
				holder.tv_jieguo.setText("走");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
			}else if(model.jieguo.equals("5")){
				holder.tv_jieguo.setText("赢半");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
			}else if(model.jieguo.equals("10")){
				holder.tv_jieguo.setText("赢");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
			}
			
			// A fee of 0 hides the fee line; any other value is shown in red with the coin unit.
			if(model.shoufei_coin==0){
				holder.tv_shoufei.setVisibility(View.GONE);
			}else{
				holder.tv_shoufei.setVisibility(View.VISIBLE);
				holder.tv_shoufei.setText(Html.fromHtml("收费："+"<font color='#E45050'>"+model.shoufei_coin+"球币"+"</font>"));
			}
			
			// peilv_all is split on a literal pipe, escaped because split takes a regex. gt reads
			// index 0 and lt index 1, except in win_lose markets, where eq reads 1 and lt reads 2.
			// Example: rangfen, yazhu lt and 0.95|0.90 give 客队, the pankou passed through
			// MarketUtils.CheckPankou, and (0.90).
			String[] peilvArr = model.peilv_all.split("\\|");
			
			// content stays empty when yazhu matches none of the cases for the row's type, so only
			// the 内容 prefix is shown.
			String content = "";
			if(model.type.equals("rangfen")||model.type.equals("half_rangfen")){
				if(model.yazhu.equals("gt"))
				{
					content = "主队"+" "+model.pankou+" "+"("+peilvArr[0]+")";
				}else if(model.yazhu.equals("lt"))
				{
					content = "客队"+" "+MarketUtils.CheckPankou(model.pankou)+" "+"("+peilvArr[1]+")";
				}
			}else if(model.type.equals("daxiao")||model.type.equals("half_daxiao")){
				if(model.yazhu.equals("gt"))
				{
					content = "大于"+" "+model.pankou+" "+"("+peilvArr[0]+")";
				}else if(model.yazhu.equals("lt"))
				{
					content = "小于"+" "+model.pankou+" "+"("+peilvArr[1]+")";
				}
			}else if(model.type.equals("corner")||model.type.equals("half_corner")){
				if(model.yazhu.equals("gt"))
				{
					content = "高于"+" "+model.pankou+" "+"("+peilvArr[0]+")";
				}else if(model.yazhu.equals("lt"))
				{
					content = "低于"+" "+model.pankou+" "+"("+peilvArr[1]+")";
				}
			}else if(model.type.equals("win_lose")){
				if(model.yazhu.equals("gt"))
				{
					content = "全场主胜"+" "+"("+peilvArr[0]+")";
				}else if(model.yazhu.equals("eq"))
				{
					content = "全场平局"+" "+"("+peilvArr[1]+")";
				}else if(model.yazhu.equals("lt"))
				{
					content = "全场客胜"+" "+"("+peilvArr[2]+")";
				}
			}else if(model.type.equals("half_win_lose")){
				if(model.yazhu.equals("gt"))
				{
					content = "半场主胜"+" "+"("+peilvArr[0]+")";
				}else if(model.yazhu.equals("eq"))
				{
					content = "半场平局"+" "+"("+peilvArr[1]+")";
				}else if(model.yazhu.equals("lt"))
				{
					content = "半场客胜"+" "+"("+peilvArr[2]+")";
				}
			}
			
			holder.tv_neirong.setText("内容："+content);
			// The gunqiu label is always hidden in this list, whatever the recycled row showed.
			holder.tv_gunqiu.setVisibility(View.GONE);
			
			
			// The analysis icon only marks that reason is non-empty; the reason text itself is not
			// shown in this row.
			if(model.reason.equals("")){
				holder.img_fenxi.setVisibility(View.GONE);
			}else{
				holder.img_fenxi.setVisibility(View.VISIBLE);
			}
			
			// Today's date is formatted as yyyy/MM/dd and compared with the first 10 characters of
			// add_time. A pick added today shows characters 11 to 16 (HH:mm), an older one
			// characters 5 to 10 (MM/dd).
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			String date = sdf.format(new Date());
			if(date.substring(0, 10).equals(model.add_time.substring(0, 10)))
			{
				holder.tv_addtime.setText(model.add_time.substring(11, 16));
			}else{
				holder.tv_addtime.setText(model.add_time.substring(5, 10));
			}
			
			// A row tap opens Activity_JingCaiDetail with the names chosen by choise_name, the
			// first 16 characters of raceTime, from set to "canturn" and the whole pick as a
			// Serializable.
			holder.layout_item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(Activity_ZhuanJiaTuan_Tuan.this, Activity_JingCaiDetail.class);
					if(sp.getInt("choise_name", 1)==1)
					{
						intent.putExtra("leagueName", model.leagueName_standard);
						intent.putExtra("hostName", model.hostName_st);
						intent.putExtra("guestName", model.guestName_st);
					}else if(sp.getInt("choise_name", 1)==2)
					{
						intent.putExtra("leagueName", model.leagueName);
						intent.putExtra("hostName", model.hostName);
						intent.putExtra("guestName", model.guestName);
					}else if(sp.getInt("choise_name", 1)==3)
					{
						intent.putExtra("leagueName", model.leagueName_sb);
						intent.putExtra("hostName", model.hostName_sb);
						intent.putExtra("guestName", model.guestName_sb);
					}
					
					intent.putExtra("racetime", model.raceTime.substring(0, 16));
					intent.putExtra("from", "canturn");
					
					Bundle bundle = new Bundle();   
	  				bundle.putSerializable("jingcaiInfo", model);  
	  				intent.putExtras(bundle);
	  				
					startActivity(intent);
				}
			});
			
			return convertView;
		}
		
		public class myHolder {
			public LinearLayout layout_item;
			public RelativeLayout layout_tag;
			public ImageView img_country;
			public TextView tv_tag;
			public ImageView img_type;
			public TextView tv_type;
			public TextView tv_jieguo;
			public TextView tv_shoufei;
			public TextView tv_neirong;
			public TextView tv_gunqiu;
			public ImageView img_fenxi;
			public TextView tv_addtime;
        }
	}
	
	// Groups entries by race, keeping first-seen race order; the first entry of each race is tagged as header
	private Vector<JingCaiInfo> initData(Vector<JingCaiInfo> dataVec){
		// isTag is written on the passed objects themselves, so regrouping a list also changes the
		// flags seen through any other vector holding the same instances. Example: race ids 7, 3,
		// 7 become 7, 7, 3 with tags true, false, true.
		Vector<JingCaiInfo> vector = new Vector<JingCaiInfo>();
		HashMap<Integer, Vector<JingCaiInfo>> hashMap = new HashMap<Integer, Vector<JingCaiInfo>>();
		Vector<Integer> raceIdVec = new Vector<Integer>();
		
		for(int i=0;i<dataVec.size();i++){
			JingCaiInfo model = dataVec.get(i);
			if(hashMap.containsKey(model.race_id)){
				Vector<JingCaiInfo> tempVec = hashMap.get(model.race_id);
				model.isTag = false;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
			}else{
				Vector<JingCaiInfo> tempVec = new Vector<JingCaiInfo>();
				model.isTag = true;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
				raceIdVec.add(model.race_id);
			}
		}
		
		// raceIdVec preserves first-seen order, which iterating the HashMap would not.
		for(int i=0;i<raceIdVec.size();i++){
			Vector<JingCaiInfo> tempVec = hashMap.get(raceIdVec.get(i));
			for(int j=0;j<tempVec.size();j++){
				vector.add(tempVec.get(j));
			}
		}
		
		return vector;
	}
		
	// Unsettled entries first, then settled ones, each group sorted separately
	private Vector<JingCaiInfo> SortData(Vector<JingCaiInfo> dataVec)
	{
		Vector<JingCaiInfo> vector = new Vector<JingCaiInfo>();
		Vector<JingCaiInfo> vector_yijiesuan = new Vector<JingCaiInfo>();
		Vector<JingCaiInfo> vector_weijiesuan = new Vector<JingCaiInfo>();
		for(int i=0;i<dataVec.size();i++)
		{
			JingCaiInfo model = dataVec.get(i);
			// Only jieguo -100 goes to the unsettled group; every other value, including -50, is
			// treated as settled.
			if(model.jieguo.equals("-100"))
			{
				vector_weijiesuan.add(model);
			}else{
				vector_yijiesuan.add(model);
			}
		}
			
		if(vector_weijiesuan.size()>0)
		{
			// Each group is regrouped by race, then sorted with RaceSortComparator_jingcai, mode 2
			// for unsettled and 1 for settled. Collections.sort is stable, so entries that compare
			// equal keep their grouped order.
			Vector<JingCaiInfo> temp = initData(vector_weijiesuan);
			RaceSortComparator_jingcai comparator = new RaceSortComparator_jingcai(2);
			Collections.sort(temp, comparator);
			for(int i=0;i<temp.size();i++)
			{
				vector.add(temp.get(i));
			}
		}
		
		if(vector_yijiesuan.size()>0)
		{
			Vector<JingCaiInfo> temp = initData(vector_yijiesuan);
			RaceSortComparator_jingcai comparator = new RaceSortComparator_jingcai(1);
			Collections.sort(temp, comparator);
			for(int i=0;i<temp.size();i++)
			{
				vector.add(temp.get(i));
			}
		}
			
		return vector;
	}
    
    private void QueryTuanView()
    {
    	// The loading dialog is shown before the request and stopped in whichever listener runs.
    	if(dialog_load!=null){
			dialog_load.create().show();
		}
    	VolleyClient.request(new TuanViewRequest(token, tuan_id, new Response.Listener<BaseResponse<TuanViewInfo>>() {
			 @Override   
			 public void onResponse(BaseResponse<TuanViewInfo> response) {
				 // All four fields are replaced before any view is rebuilt, because setView and
				 // setView_content read them and each other's results.
				 jingcaiVec_dangqianqi = response.model.jingcaiVec_dangqianqi;
				 jingcaiVec_xiayiqi = response.model.jingcaiVec_xiayiqi;
				 tuan_qi_lishiVec = response.model.tuan_qi_lishiVec;
				 zhuanjiatuanModel = response.model.zhuanjiatuanInfo;
				 if(dialog_load!=null){
					 dialog_load.DialogStop();
				 }
				 setView();
				 setView_content();
			 }    
		 }, new Response.ErrorListener() {
			 @Override   
			 public void onErrorResponse(VolleyError error) {
				 if(dialog_load!=null){
					 dialog_load.DialogStop();
				 }
				 // The error is cast to ResultError, and its description is turned into a message
				 // by MarketUtils.GetErrorMessageByErrorCode for the toast; the previously shown
				 // data stays on screen.
				 ResultError resultError = (ResultError)error;
			   	 ResultPacket resultPacket = resultError.result;
			   	 Toast.makeText(Activity_ZhuanJiaTuan_Tuan.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			 }    
		}));
    }
    
    private void BuyZhuanJiaTuan_Qi()
    {
    	if(dialog_load!=null){
			dialog_load.create().show();
		}
    	// Books the next period by its id with the current token.
    	VolleyClient.request(new TuanBuyQiRequest(token, zhuanjiatuanModel.zhuanjiatuan_next.id, new Response.Listener<BaseResponse<QiuBiModel>>() {
			 @Override   
			 public void onResponse(BaseResponse<QiuBiModel> response) {
				 // is_bought is set locally, but the QueryTuanView at the end of this handler
				 // replaces the whole model anyway.
				 zhuanjiatuanModel.zhuanjiatuan_next.is_bought = 1;
				 shouru_qiubi = response.model.shouru_qiubi;
				 chongzhi_qiubi = response.model.chongzhi_qiubi;
				 if(dialog_load!=null){
					 dialog_load.DialogStop();
				 }
				 
				 // The returned balances are narrowed from double to float, since
				 // SharedPreferences stores floats, and committed synchronously.
				 editor = sp.edit();
				 editor.putFloat("chongzhi_qiubi", (float)chongzhi_qiubi);
				 editor.putFloat("shouru_qiubi", (float)shouru_qiubi);
				 editor.commit();
				 
				 // The yuding_zhuanjiatuan broadcast is sent only for next-period bookings; the
				 // mid-period join does not send it.
				 Intent intent = new Intent();
         		 intent.setAction("com.jalvevik.dszuqiu.yuding_zhuanjiatuan");  
         		 sendBroadcast(intent);
         		 
				 Toast.makeText(Activity_ZhuanJiaTuan_Tuan.this, "预定成功", Toast.LENGTH_SHORT).show();
        		 QueryTuanView();
			 }    
		 }, new Response.ErrorListener() {
			 @Override   
			 public void onErrorResponse(VolleyError error) {
				 if(dialog_load!=null){
					 dialog_load.DialogStop();
				 }
				 ResultError resultError = (ResultError)error;
			   	 ResultPacket resultPacket = resultError.result;
			   	 // Result code "100" starts the top-up chain: a confirmation, then the amount
			   	 // dialog (Dialog_BuyCoin), then the payment-type dialog, which calls BuyCoin.
			   	 // Each step dismisses the dialog before it. Any other code only shows a toast.
			   	 if(resultPacket.getResultCode().equals("100")){
			   		Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanJiaTuan_Tuan.this);
			 		builder.setCannel(true);
			 		builder.setMessage("球币不足，立即充值");
			 		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			 			@Override
			 			public void onClick(DialogInterface dialog, int which) {
			 				dialog.dismiss();
			 			}
			 		});
			 		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			 			@Override   
			 			public void onClick(DialogInterface dialog, int which) {
			 				final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_ZhuanJiaTuan_Tuan.this, 0d);
			 				builder_buycoin.setCannel(true);
			 				builder_buycoin.setNegativeButton(new android.content.DialogInterface.OnClickListener() {
			 					@Override
			 					public void onClick(DialogInterface dialog, int which) {
			 						dialog.dismiss();
			 					}
			 				});
			 				builder_buycoin.setPositiveButton(new android.content.DialogInterface.OnClickListener() {
			 					public void onClick(DialogInterface dialog, int which) {
			 						String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
			 						// An empty amount or one below 20 shows a toast, and the
			 						// amount dialog is not dismissed here. Example: 15 is refused,
			 						// while 20 opens the payment-type dialog.
			 						if(temp.equals("")){
			 							Toast.makeText(Activity_ZhuanJiaTuan_Tuan.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
			 						}else{
			 							int tempNum = Integer.parseInt(temp);
			 							if(tempNum<20){
			 								Toast.makeText(Activity_ZhuanJiaTuan_Tuan.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
			 							}else{
			 								final Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_ZhuanJiaTuan_Tuan.this);
			 								builder_pay.setCannel(true);
			 								builder_pay.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
			 									@Override
			 									public void onClick(DialogInterface dialog, int which) {
			 										// solution_pay is set before BuyCoin because
			 										// BuyCoin's response picks the payment call from
			 										// this field.
			 										solution_pay = "alipay";
			 										BuyCoin(tempNum, solution_pay);
			 										dialog.dismiss();
			 									}
			 								});
			 								builder_pay.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
			 									@Override
			 									public void onClick(DialogInterface dialog, int which) {
			 										solution_pay = "wechatpay";
			 										BuyCoin(tempNum, solution_pay);
			 										dialog.dismiss();
			 									}
			 								});
			 								builder_pay.create().show();
			 								dialog.dismiss();
			 							}
			 						}
			 					}
			 				});
			 				builder_buycoin.create().show();
			 				dialog.dismiss();
			 			}
			 		});
			 		builder.create().show();
			   	 }else{
			   		 Toast.makeText(Activity_ZhuanJiaTuan_Tuan.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			   	 }
			 }    
		}));
    }
    
    /**
     * Same flow as BuyZhuanJiaTuan_Qi, but for the dangqian period's id, with a different success
     * toast and no broadcast.
     */
    private void BuyZhuanJiaTuan_Qi_BenQi()
    {
    	if(dialog_load!=null){
			dialog_load.create().show();
		}
    	VolleyClient.request(new TuanBuyQiRequest(token, zhuanjiatuanModel.zhuanjiatuan_dangqian.id, new Response.Listener<BaseResponse<QiuBiModel>>() {
			 // On success the local flag and the stored balances are updated first, then
			 // QueryTuanView rebuilds the page from the server.
			 @Override   
			 public void onResponse(BaseResponse<QiuBiModel> response) {
				 zhuanjiatuanModel.zhuanjiatuan_dangqian.is_bought = 1;
				 shouru_qiubi = response.model.shouru_qiubi;
				 chongzhi_qiubi = response.model.chongzhi_qiubi;
				 if(dialog_load!=null){
					 dialog_load.DialogStop();
				 }
				 
				 editor = sp.edit();
				 editor.putFloat("chongzhi_qiubi", (float)chongzhi_qiubi);
				 editor.putFloat("shouru_qiubi", (float)shouru_qiubi);
				 editor.commit();
				 
				 Toast.makeText(Activity_ZhuanJiaTuan_Tuan.this, "加入成功", Toast.LENGTH_SHORT).show();
        		 QueryTuanView();
			 }    
		 }, new Response.ErrorListener() {
			 @Override   
			 public void onErrorResponse(VolleyError error) {
				 if(dialog_load!=null){
					 dialog_load.DialogStop();
				 }
				 ResultError resultError = (ResultError)error;
			   	 ResultPacket resultPacket = resultError.result;
			   	 // The same code "100" top-up chain as in BuyZhuanJiaTuan_Qi; a successful payment
			   	 // does not retry the join.
			   	 if(resultPacket.getResultCode().equals("100")){
			   		Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanJiaTuan_Tuan.this);
			 		builder.setCannel(true);
			 		builder.setMessage("球币不足，立即充值");
			 		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			 			@Override
			 			public void onClick(DialogInterface dialog, int which) {
			 				dialog.dismiss();
			 			}
			 		});
			 		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			 			@Override   
			 			public void onClick(DialogInterface dialog, int which) {
			 				final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_ZhuanJiaTuan_Tuan.this, 0d);
			 				builder_buycoin.setCannel(true);
			 				builder_buycoin.setNegativeButton(new android.content.DialogInterface.OnClickListener() {
			 					@Override
			 					public void onClick(DialogInterface dialog, int which) {
			 						dialog.dismiss();
			 					}
			 				});
			 				builder_buycoin.setPositiveButton(new android.content.DialogInterface.OnClickListener() {
			 					public void onClick(DialogInterface dialog, int which) {
			 						String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
			 						if(temp.equals("")){
			 							Toast.makeText(Activity_ZhuanJiaTuan_Tuan.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
			 						}else{
			 							int tempNum = Integer.parseInt(temp);
			 							if(tempNum<20){
			 								Toast.makeText(Activity_ZhuanJiaTuan_Tuan.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
			 							}else{
			 								final Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_ZhuanJiaTuan_Tuan.this);
			 								builder_pay.setCannel(true);
			 								builder_pay.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
			 									@Override
			 									public void onClick(DialogInterface dialog, int which) {
			 										solution_pay = "alipay";
			 										BuyCoin(tempNum, solution_pay);
			 										dialog.dismiss();
			 									}
			 								});
			 								builder_pay.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
			 									@Override
			 									public void onClick(DialogInterface dialog, int which) {
			 										solution_pay = "wechatpay";
			 										BuyCoin(tempNum, solution_pay);
			 										dialog.dismiss();
			 									}
			 								});
			 								builder_pay.create().show();
			 								dialog.dismiss();
			 							}
			 						}
			 					}
			 				});
			 				builder_buycoin.create().show();
			 				dialog.dismiss();
			 			}
			 		});
			 		builder.create().show();
			   	 }else{
			   		 Toast.makeText(Activity_ZhuanJiaTuan_Tuan.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			   	 }
			 }    
		}));
    }
    
    /**
     * Requests an order for coinCount coins. The response stores orderString for "alipay" and
     * payInfo for anything else, then starts MyPay or WeChatPay according to solution_pay. This
     * page is not reloaded here, so balances shown elsewhere change only after a later load.
     */
    private void BuyCoin(int coinCount, final String solution)
    {	
    	if(dialog_load!=null){
			dialog_load.create().show();
		}
    	
		VolleyClient.request(new BuyCoinRequest(token, coinCount, solution, new Response.Listener<BaseResponse<BuyCoinModel>>() {
			 @Override   
			 public void onResponse(BaseResponse<BuyCoinModel> response) {
				 if(solution.equals("alipay")){
					 orderString = response.model.orderString;
	           	 }else{
	           		 payInfo = response.model.payInfo;
	           	 }
				 if(dialog_load!=null){
					 dialog_load.DialogStop();
				 }
				 
				 if(solution_pay.equals("alipay")){
					 MyPay mypay = new MyPay(Activity_ZhuanJiaTuan_Tuan.this, Activity_ZhuanJiaTuan_Tuan.this);
					 mypay.Pay(orderString);
				 }else if(solution_pay.equals("wechatpay")){
					 WeChatPay wechatPay = new WeChatPay(Activity_ZhuanJiaTuan_Tuan.this);
					 wechatPay.Pay(payInfo);
				 }
			 }    
		 }, new Response.ErrorListener() {
			 @Override   
			 public void onErrorResponse(VolleyError error) {
				 if(dialog_load!=null){
					 dialog_load.DialogStop();
				 }
				 ResultError resultError = (ResultError)error;
			   	 ResultPacket resultPacket = resultError.result;
			   	 Toast.makeText(Activity_ZhuanJiaTuan_Tuan.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			 }    
		}));
    }
    
	/**
	 * The back arrow in the title bar closes the page without any other cleanup beyond onDestroy.
	 */
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public void TopRightButtonClick() {
		// The rule button opens Activity_ZhuanJiaTuan_Rule and needs no loaded data.
		Intent intent = new Intent();
		intent.setClass(this, Activity_ZhuanJiaTuan_Rule.class);
		startActivity(intent);
	}
	
	@Override
	public void TopRightButtonClick_1() {
		// Creating a period is refused with a toast while have_next is true. Otherwise
		// Activity_CreateQi opens with type 1, the tuan's id and type_qi 2; the new period reaches
		// this page through the tuan_creatqi broadcast.
		if(zhuanjiatuanModel.have_next){
			Toast.makeText(this, "已存在未开始的期", Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = new Intent();
			intent.setClass(this, Activity_CreateQi.class);
			intent.putExtra("type", 1);
			intent.putExtra("tuan_id", zhuanjiatuanModel.id);
			intent.putExtra("type_qi", 2);
			startActivity(intent);
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		// The back key finishes the page and returns true to mark the event consumed; other keys
		// go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
    }
	
	@Override  
    public void onResume() {  
        super.onResume(); 
        // The analytics agent's onResume and onPause calls are paired across the two lifecycle
        // methods.
        MobclickAgent.onResume(this);
    }       

	@Override  
    public void onPause() {  
        super.onPause();
        MobclickAgent.onPause(this);
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
    		// Both booking entry points share this case. Without a token it opens Activity_Login
    		// and sets is_goto_login, so onRestart reloads after the user returns.
    		case R.id.layout_yuding:case R.id.tv_xiaqi_jiaru:
    		{
    			if(token==null||token.equals("")){
    				is_goto_login = true;
    				Intent intent = new Intent();
        			intent.setClass(this, Activity_Login.class);
        			intent.putExtra("from", "Activity_ZhuanJiaTuan_Tuan");
        			startActivity(intent);
        			break;
    			}
    			
    			String message = "";
    			// The confirmation names the price, tuan name and period number; for a
    			// no_refund_on_lose value other than 0 or 1 the message stays empty.
    			if(zhuanjiatuanModel.zhuanjiatuan_next.no_refund_on_lose==0){
    				message = "支付"+zhuanjiatuanModel.zhuanjiatuan_next.shoufei_qiubi+"球币购买 "+zhuanjiatuanModel.name+" 的第"+zhuanjiatuanModel.zhuanjiatuan_next.qishu+"期？（盈利率为负球币退还）";
    			}else if(zhuanjiatuanModel.zhuanjiatuan_next.no_refund_on_lose==1){
    				message = "支付"+zhuanjiatuanModel.zhuanjiatuan_next.shoufei_qiubi+"球币购买 "+zhuanjiatuanModel.name+" 的第"+zhuanjiatuanModel.zhuanjiatuan_next.qishu+"期？（盈利率为负<font color='#E45050'>球币不退</font>）";
    			}
    			Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
    			builder.setCannel(true);
    			builder.setMessage(message);
    			builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
    				@Override
    				public void onClick(DialogInterface dialog, int which) {
    					dialog.dismiss();
    				}
    			});
    			builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
    				@Override
    				public void onClick(DialogInterface dialog, int which) {
    					BuyZhuanJiaTuan_Qi();
    					dialog.dismiss();
    				}
    			});
    			builder.create().show();
    			break;
    		}
    		// The dangqian detail opens only for buyers of that period who already have at least
    		// one pick; for everyone else the tap does nothing.
    		case R.id.layout_benqi_detail:
    			if(jingcaiVec_dangqianqi!=null&&jingcaiVec_dangqianqi.size()>0){
    				if(zhuanjiatuanModel.zhuanjiatuan_dangqian.is_bought==1){
    					Intent intent = new Intent();
            			intent.setClass(this, Activity_ZhuanJiaTuan_Qi.class);
            			intent.putExtra("tuan_qi_id", zhuanjiatuanModel.zhuanjiatuan_dangqian.id);
            			intent.putExtra("qishu", zhuanjiatuanModel.zhuanjiatuan_dangqian.qishu);
            			intent.putExtra("user_id", zhuanjiatuanModel.user_tuanzhang.userid);
            			intent.putExtra("username", zhuanjiatuanModel.user_tuanzhang.username);
            			intent.putExtra("photo", zhuanjiatuanModel.user_tuanzhang.photo);
            			startActivity(intent);
    				}
    			}
    			break;
			// The buyer list is reachable from this label only by the owner and only when
			// buy_count is above zero.
			case R.id.tv_benqi_renshu_top:
				if(zhuanjiatuanModel.zhuanjiatuan_dangqian.buy_count>0){
					if(sp.getInt("user_id", 0)==zhuanjiatuanModel.user_tuanzhang.userid){
						Intent intent = new Intent();
						intent.setClass(this, Activity_ZhuanJiaTuan_Buyer.class);
						intent.putExtra("tuan_qi_id", zhuanjiatuanModel.zhuanjiatuan_dangqian.id);
						startActivity(intent);
					}
				}
				break;
			// Mid-period join: it needs both BenQiCanBuy (at least 1440 minutes left) and
			// BenQiCanBuy_Max (settled picks below min_jc_num). Failing either shows a one-button
			// notice instead of the price prompt.
			case R.id.tv_benqi_jiaru:
				if(zhuanjiatuanModel.zhuanjiatuan_dangqian.is_bought==0){
					boolean can_buy = BenQiCanBuy();
					boolean can_buy_max = BenQiCanBuy_Max();
					if(can_buy&&can_buy_max){
						String content = "本期已开始，距离结束还有"+"<font color='#E45050'>"+JiSuanJieZhiShiJian_benqi()+"</font>"+"，支付"+zhuanjiatuanModel.zhuanjiatuan_dangqian.shoufei_qiubi+"球币购买？";
						if(zhuanjiatuanModel.zhuanjiatuan_dangqian.no_refund_on_lose==0){
							content += "（盈利率为负<font color='#E45050'>球币退还</font>）";
						}else if(zhuanjiatuanModel.zhuanjiatuan_dangqian.no_refund_on_lose==1){
							content += "（盈利率为负<font color='#E45050'>球币不退</font>）";
						}
						Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
		    			builder.setCannel(true);
		    			builder.setMessage(content);
		    			builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
		    				@Override
		    				public void onClick(DialogInterface dialog, int which) {
		    					dialog.dismiss();
		    				}
		    			});
		    			builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
		    				@Override
		    				public void onClick(DialogInterface dialog, int which) {
		    					BuyZhuanJiaTuan_Qi_BenQi();
		    					dialog.dismiss();
		    				}
		    			});
		    			builder.create().show();
					}else{
						Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
		    			builder.setCannel(true);
		    			builder.setMessage("本期即将结束，不可加入");
		    			builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
		    				@Override
		    				public void onClick(DialogInterface dialog, int which) {
		    					dialog.dismiss();
		    				}
		    			});
		    			builder.create().show();
					}
				}
				break;
    		// The next-period detail opens whenever picks exist, passing the period id and number
    		// with the owner's userid, username and photo.
    		case R.id.layout_xiaqi_detail:
    			if(jingcaiVec_xiayiqi!=null&&jingcaiVec_xiayiqi.size()>0){
    				Intent intent = new Intent();
        			intent.setClass(this, Activity_ZhuanJiaTuan_Qi.class);
        			intent.putExtra("tuan_qi_id", zhuanjiatuanModel.zhuanjiatuan_next.id);
        			intent.putExtra("qishu", zhuanjiatuanModel.zhuanjiatuan_next.qishu);
        			intent.putExtra("user_id", zhuanjiatuanModel.user_tuanzhang.userid);
        			intent.putExtra("username", zhuanjiatuanModel.user_tuanzhang.username);
        			intent.putExtra("photo", zhuanjiatuanModel.user_tuanzhang.photo);
        			startActivity(intent);
    			}
    			break;    		
    		// As with the dangqian label, only the owner reaches the buyer list, and only when the
    		// next period has at least one buyer.
    		case R.id.tv_xiaqi_renshu_top:
    			if(zhuanjiatuanModel.zhuanjiatuan_next.buy_count>0){
    				if(sp.getInt("user_id", 0)==zhuanjiatuanModel.user_tuanzhang.userid){
    					Intent intent = new Intent();
            			intent.setClass(this, Activity_ZhuanJiaTuan_Buyer.class);
            			intent.putExtra("tuan_qi_id", zhuanjiatuanModel.zhuanjiatuan_next.id);
            			startActivity(intent);
    				}
    			}
    			break;
    		default:
    			break;
    	}
	}
}

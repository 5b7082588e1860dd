package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XExpandableListView;
import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.model.CuptreeInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.umeng.socialize.controller.UMSocialService;
import java.util.HashMap;
import java.util.Vector;

/*
 * European Cup topic screen: news, betting, standings and schedule tabs.
 */
public class Activity_ZhuanTi_OuZhouBei extends Activity implements
		XListView.IXListViewListener, View.OnClickListener, XExpandableListView.IXExpandableListViewListener {

	private Dialog_Loading.Builder dialog_load;

	private LinearLayout layout_top_left,layout_top_right;

	private LinearLayout layout_ouzhoubei_zixun, layout_ouzhoubei_jingcai, layout_ouzhoubei_jifen, layout_ouzhoubei_saicheng; // ouzhoubei_zixun : “资讯” ，ouzhoubei_jingcai：“竞猜”，ouzhoubei_jifen等
	private View img_ouzhoubei_zixun, img_ouzhoubei_jingcai,
			img_ouzhoubei_jifen, img_ouzhoubei_saicheng;
	private LinearLayout layout_zixun_msg, layout_jingcai_msg,
			layout_saicheng_msg;
	private LinearLayout layout_zixun_data, layout_jingcai_data,
			layout_jifen_data, layout_saicheng_data;
	
	private int user_id;
	private double shouru_qiubi,chongzhi_qiubi,buyMoney;
	private String trx_id;

	private TextView tv_ouzhoubei_zixun, tv_ouzhoubei_jingcai,
			tv_ouzhoubei_jifen, tv_ouzhoubei_saicheng;

	private Vector<DongTaiInfo> dongtaiInfoVec;
	private XListView listview_dongtai;
	private DongTaiAdapter dongtaiAdapter;
	private UserInfo userInfo;
	// 竞猜
	private Vector<JingCaiInfo> jingcaiVec,jingcaiVec_show;

	private XListView listview_jingcai;
	private JingCaiAdapter jingcaiAdapter;
	private int has_jinqiu_data, has_jingshengqiu_data;

	// 积分
	private LinearLayout layout_jifen_content;

	private ImageView img_guanzhu,img_yejian;
	/**
	 * Follow state starts at 0 and login state starts false.
	 */
	private int is_follow = 0;
	private boolean is_login = false;
	private UMSocialService mController;
	private Vector<TeamInfo> jifenVec;
	private HashMap<String, Vector<TeamInfo>> hashMap_jifen;
	
	//赛程相关
	private XExpandableListView list_race;
	private Vector<String> groupVec;
	private Vector<Vector<DiaryInfo>> childVec;
	private ExpandableAdapter saichengAdapter;
	private Vector<DiaryInfo> raceVec;
	
	private Vector<CuptreeInfo> cuptreeVec;
	private HashMap<Integer,Vector<CuptreeInfo>> hashMap_taotaisai;
	
	private SharedPreferences sp;

	private SharedPreferences.Editor editor;
	
	private int league_id=1681;//欧洲杯id
	
	private String token;
	private int round_num=0;//当前的赛程阶段是
	private int index=1;
	//动态相关
		private int page_dongtai = 1, per_page_dongtai = 30,
				flash_type_dongtai = 1;
	private int total_dongtai;
	/**
	 * This view map is created along with the activity, so it is empty, not null, before the first
	 * load. The schedule view map below is set up the same way.
	 */
	private HashMap<Integer, View> dongtaiHashMap_ouzhoubei = new HashMap<Integer, View>();
	//竞猜相关
	 private int page_jingcai = 1, per_page_jingcai = 30,
				flash_type_jingcai = 1; // 当前第几页，每页几个，刷新类型
	 private int total_jingcai;
	 //赛程相关
	private int page_saicheng = 1, per_page_saicheng = 30,
				flash_type_saicheng = 1; // 当前第几页，每页几个，刷新类型
	private int total_saicheng;
	private HashMap<Integer, View> scheduleHashMap = new HashMap<Integer, View>();

	private int ScreenWidth;
}

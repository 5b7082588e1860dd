package com.jalvevik.dszuqiu;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.imageload.ImageDownloader;
import com.jalvevik.dszuqiu.model.AppVersion;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import java.util.HashMap;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Implements both listener interfaces so the views and XListViews can pass their callbacks
 * straight to this activity.
 */
public class Activity_Main extends Activity_Base implements View.OnClickListener,
		XListView.IXListViewListener {
	
	private XListView list_saishi, list_race_zzjx, list_diary_jjks, list_diary_yjjs,
			list_schedule;
	private LinearLayout layout_ss_search, layout_exit, layout_vip,
			layout_userinfo, layout_qiaodao, layout_records, layout_zzjx,
			layout_jjks, layout_yjjs, layout_myjingcai, layout_now_1,
			layout_now_2, layout_fav, layout_now_corner, layout_user_vip,
			layout_top_zzjx, layout_top_jjks, layout_top_yjjs,
			layout_first, layout_second, layout_third,
			layout_forth, layout_zzjx_noinfo, layout_schedule_noinfo,
			layout_updatepwd, layout_sidebar;
	private RelativeLayout layout_schedule_next1, layout_schedule_next2,
			layout_schedule_next3, layout_schedule_next4,
			layout_schedule_next5, layout_schedule_next6,
			layout_main_userlogin, layout_schedule_today,
			layout_bottom_item1, layout_bottom_item2, layout_bottom_item3,
			layout_bottom_item4;
	
	private LinearLayout layout_crown;
	private LinearLayout layout_main_userunlogin;
	private ImageView img_qiaodao, img_zzjx_refresh, img_zzjx_corner,
			img_schedule_today, img_schedule_next1, img_schedule_next2,
			img_schedule_next3, img_schedule_next4, img_schedule_next5,
			img_schedule_next6;
	private TextView tv_user_coin, tv_user_vip, tv_zhengzaijinxing,
			tv_jijiangkaishi, tv_yijingjieshu, tv_bottom_1, tv_bottom_2,
			tv_bottom_3, tv_bottom_4, tv_user_qiaodao, tv_schedule_today,
			tv_schedule_next1, tv_schedule_next2, tv_schedule_next3,
			tv_schedule_next4, tv_schedule_next5, tv_schedule_next6,
			tv_user_name, tv_main_login;
	
	private ImageView btn_ss_zhongyao, btn_ss_guoji, btn_ss_ouzhou,
			btn_ss_yazhou, btn_ss_feizhou, btn_ss_meizhou, btn_ss_dayangzhou,
			img_vip, img_user_head, img_schedule_noinfo, img_bottom_1,
			img_bottom_2, img_bottom_3, img_bottom_4;
	private MyTimerTask myTask;
	private SaiShiShuJuAdapter adapter_saishi;
	private ZhengzaiJinxingAdapter adapter_zzjx;
	private JiJiangKaiShiAdapter adapter_jjks;
	private YiJingJieShuAdapter adapter_yjjs;
	private ScheduleAdapter adapter_schedule;
	
	private ImageDownloader mDownloader;
	
	private Dialog_Loading.Builder dialog_load;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> spMap;
	private ProgressDialog pBar;
	private boolean mdowncancel = false;
	private String VersionName = "";
	private byte[] headphoto;
	private int fileSize;
	
	private Vector<ScoreInfo> scoreInfoVec_show, scoreInfoVec;
	private Vector<ScoreInfo> showPushMsgVec;
	private Vector<DiaryInfo> diaryInfoVec;
	private Vector<DiaryInfo> diaryInfoVec_end;
	private Vector<DiaryInfo> diaryInfoVec_schedule;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	private AppVersion appVersion;
	private DSApplication application; // 全局类
	/**
	 * Created while the activity is constructed, so it is bound to the looper of the thread that
	 * builds the activity.
	 */
	private Handler refreshHandler = new Handler();
	private boolean isShowLoad = true;
	private int index;
	private int first_index = 1;
	private int second_index;
	private int sorttype = 1;
	private int per_page = 20;
	
	private long mt_zzjx = 0;
	private String trx_id;
	
	private int is_hot = 0;
	private int is_fav = 0;
	private int is_corner = 0;
	
	private int page_jjks = 1; // 即将开始比赛显示第一页数据
	private int flashtype_jjks = 1;
	private int total_jjks;
	private int page_yjjs = 1;
	private int flashtype_yjjs = 1;
	private int total_yjjs;
	
	private String searchKey; // 搜索条件
	private int third_index = 1;
	private View img_jijiangkaishi, img_yijingjieshu, img_zhengzaijinxing;
	/**
	 * Schedule pages are counted from 1, the same as page_jjks and page_yjjs.
	 */
	private int page_schedule = 1;
	private int flashtype_schedule = 1;
	private int total_schedule;
	private boolean isChoiseDay = false;
	private String choiseDay;
	private boolean isExit;
	private Vector<LeaguesInfo> leaguesVec_search; // 搜索联赛返回
	private double buyMoney;
	private Vector<LeaguesInfo> leaguesVec_ouzhou;
	private Vector<LeaguesInfo> leaguesVec_meizhou;
	private Vector<LeaguesInfo> leaguesVec_guoji;
	private Vector<LeaguesInfo> leaguesVec_feizhou;
	private Vector<LeaguesInfo> leaguesVec_yazhou;
	private Vector<LeaguesInfo> leaguesVec_dayangzhou;
	private Vector<LeaguesInfo> leaguesVec_zhongyao;
	
	// Posts a refresh message (what = 1000) while the main screen shows the first tab
	private class MyTimerTask extends TimerTask {
		/**
		 * Runs on the Timer's own thread, not the UI thread, so it must not touch views; it only
		 * hands a Message to handler.
		 */
		@Override
		public void run () {
			// The preference read defaults to true, so the refresh still fires when isInMain was
			// never stored. It is read only when both tab indices match, because && stops at the
			// first false test.
			if (index == 1
					&& first_index == 1
					&& sp
							.getBoolean("isInMain",
									true)) {
				Message message = new Message();
				message.what = 1000;
				handler.sendMessage(message);
			}
			
		}
	}
	
}

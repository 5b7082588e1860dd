package com.jalvevik.dszuqiu;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.VLog;
import java.util.HashMap;
import java.util.Vector;

public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    private RaceViewInfo raceViewInfo;
    private boolean isInActivity = false;
    private double host_daqiulv = 0;//主队胜赛的大球率
    private double host_rangqiushenglv = 0;//主队胜赛的让球胜率
    private double host_danlv = 0;//主队胜赛的单率

    private int guest_count;//胜赛的场数
    private double guest_shenglv;//客队胜赛的胜率
    private double guest_daqiulv = 0;//客队胜赛的大球率
    private double guest_rangqiushenglv = 0;//客队胜赛的让球胜率
    private double guest_danlv = 0;//客队胜赛的单率

    private int index_zhishu = 1;//初盘，终盘设置
    private boolean isZhiShuDetail = false;//指数图形模式
    private int choise_companyid = 0;//选择的比较公司ID

    private int index_siheyi = 1;//数据四合一 近期排名，近期状态，对方排名，对方状态
    private int siheyi_banquan = 1;//设置全半场，默认为全场

    private int index_jingcai = 1;//竞猜中的数据，默认为盘路

    private int page_shoufei = 1;
    private int per_page_shoufei = 30;
    private Vector<JingCaiInfo> jingcaiVec_shoufei = new Vector();
    private int flash_type_shoufei = 1;

    private int page_guanzhu = 1;
    private int per_page_guanzhu = 30;
    private Vector<JingCaiInfo> jingcaiVec_guanzhu = new Vector();
    private int flash_type_guanzhu = 1;

    private int flash_type_jingcaiStat = 1;//竞猜统计
    private String solution_pay = "";
    private String orderString = "";

    private int page_comment = 1;
    private int per_page_comment = 20;
    private int total_comment = 0;
    private int flash_type_comment = 1;
    private int min_comment_id = 0;
    private boolean is_comment_login = false;
    private int is_comment_type = 0;
    private int is_comment_following = 0;
    private int comment_view_user_id = 0;

    private boolean is_load_comment = false;

    private boolean mIsRefreshing_comment = false;
    private int panlu_race_type = 1;
    private int panlu_type = 2;
    private int panlu_race_count = 6;//盘路以及入球数所展示的赛事数量
    private int lishishuju_index = 0;

    private HashMap<Integer, View> panlu_hashmap = new HashMap<>();
    private HashMap<Integer, View> panlu_hashmap_host = new HashMap<>();
    private HashMap<Integer, View> panlu_hashmap_guest = new HashMap<>();

    private boolean show_biaoqing = false;
    private boolean is_load_biaoqing = false;

    private int laba_hangshu = 0;
    private int is_laba_zhankai = 0;
    private String temp_race_status = "";
    private String temp_race_score = "";
    private int laba_comment_index = 0;

    private int is_donghua = 0;
    private int is_load_donghua = 0;

    /**
     * Polling loop: each Integer.MAX_VALUE message posts itself again 8000 ms later, so one
     * initial send keeps it running until isDestroyed is true.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Integer.MAX_VALUE:
                    VLog.d("timerHandler handle WHAT_TIMER, isDestroyed: " + isDestroyed);
                    // Once destroyed, nothing is posted again and the loop stops for good.
                    if (!isDestroyed) {

                        // raceViewInfo and its status must be non-null by the first tick. No
                        // refresh is sent for statuses 未 and 全 or while isInActivity is false, but
                        // the timer keeps ticking, so refreshes resume when either changes.
                        if (!raceViewInfo.status.equals("未")&&!raceViewInfo.status.equals("全")&&isInActivity) { // 未开始或已完场的比赛不需要刷新
                            Message message = new Message();
                            message.what = 2000;
                            handler.sendMessage(message);
                        }

                        // This runs on every tick while not destroyed. Sending another
                        // Integer.MAX_VALUE message elsewhere would start a second loop running
                        // alongside this one.
                        sendEmptyMessageDelayed(Integer.MAX_VALUE, 8000);
                    }
                    break;
            }
        }
    };


}

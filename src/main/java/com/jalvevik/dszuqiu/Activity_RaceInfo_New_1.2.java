package com.jalvevik.dszuqiu;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.BaiJiaDetailInfo;
import com.jalvevik.dszuqiu.model.BaiJiaInfo;
import com.jalvevik.dszuqiu.model.BaiJiaInfo_1;
import com.jalvevik.dszuqiu.model.BiaoQingInfo;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.CommentInfo_1;
import com.jalvevik.dszuqiu.model.CuptreeInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.JiFenBangInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiStatInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.refreshview.XRefreshView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.utils.VLog;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import java.util.HashMap;
import java.util.Vector;

/**
 * Match detail screen with tabs for live, data, index, 四合一, 竞猜 and comments. Every server response
 * arrives through the handler's message codes.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	private String solution_pay = "";
	private String orderString = "";

	private double chongzhi_qiubi;
	private double shouru_qiubi;
	private PayInfo payInfo;

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_1.Builder dialog_load_1;
	private Dialog_Loading_2.Builder dialog_load_2;
	
	/**
	 * Cleared on the first full load, so the automatic switch to tab 2 happens only once.
	 */
	private boolean is_first = true;
	private int index = 1;// 1-直播  2-数据  3-指数  4-四合一  5-竞猜  6-评论
	/**
	 * Chooses how case 997 reports a failure: full-screen message before the race info has loaded,
	 * toast afterwards.
	 */
	private boolean is_load_raceinfo = false;
	private int index_zhibo = 1; //1-事件 2-阵容 3-走势 4-视频
	private int index_shuju = 1; //1-历史 2-基本面 4-数据面

	private SwipeRecyclerView listview_jingcai_guanzhu;
	private SwipeRecyclerView listview_jingcai_shoufei;
	private SwipeRecyclerView listview_jingcai_mianfei;
	private SwipeRecyclerView listview_comment;

	private JingcaiGuanZhuAdapter myjingcaiAdapter_guanzhu;
	private JingcaiAdapter myjingcaiAdapter_shoufei;

	private LinearLayout layout_jingcai_guanzhu_data;
	private LinearLayout layout_jingcai_shoufei_data;
	private LinearLayout layout_jingcai_mianfei_data;
	private LinearLayout layout_jingcai_noinfo;
	private LinearLayout layout_comment_noinfo;
	private TextView tv_jingcai_msg;
	private TextView tv_comment_msg;
	private TextView tv_message;
	private LinearLayout layout_panlu_noinfo;

    /* 直播中的数据 */
	private RaceViewInfo raceViewInfo;
    /**
     * Kept outside raceViewInfo because a full reload replaces that object.
     */
    private Vector<DiaryInfo> league_allVec;    //联赛近期战绩
    private Vector<DiaryInfo> host_allVec;      //主队近期战绩
    private Vector<DiaryInfo> guest_allVec;     //客队近期战绩
    private Vector<DiaryInfo> team_fight_allVec;//历史交锋

	private Vector<Vector<DiaryInfo>> childVec;

    private int is_multiview;

	private XRefreshView layout_refresh;
	private LinearLayout layout_refresh_1;
	private ExpandableAdapter lishiAdapter;
	private boolean isLoadShuJu_lishi = false;
	/**
	 * Index into childVec of the history group that follow and unfollow search.
	 */
	private int groupIndex = 0;
	
	private int siheyi_banquan = 1;
	private Vector<JingCaiInfo> jingcaiVec_shoufei = new Vector<JingCaiInfo>();
	private Vector<JingCaiInfo> jingcaiVec_guanzhu = new Vector<JingCaiInfo>();
	private Vector<JingCaiStatInfo> jingcaiStatVec;  //比赛竞猜统计

    private JingCaiStatAdapter jingcaistatAdapter;

    private int total_jingcai_shoufei;
	/**
	 * 1, 2 and 4 replace the list on the next response; any other value appends to it.
	 */
	private int flash_type_shoufei = 1;
	private int total_jingcai_guanzhu;
	private int flash_type_guanzhu = 1;
	private int flash_type_jingcaiStat = 1;

    private SwipeRefreshLayout mSwipeRefreshWidget_jingcai_shoufei;
    private SwipeRefreshLayout mSwipeRefreshWidget_jingcai_guanzhu;
    private SwipeRefreshLayout mSwipeRefreshWidget_comment;
    /**
     * Server-side comment count; load-more stops once the local list reaches it.
     */
    private int total_comment = 0;

    /* 百家指数 */
    private Vector<BaiJiaInfo> baijiaVec_jishi;
    private Vector<BaiJiaInfo> baijiaVec_chupan;

    /* 比赛积分榜 */
    private Vector<TeamInfo> jifenVec;  //比赛积分榜
    private int round_num;  //积分榜一共多少轮
    private Vector<CuptreeInfo> cuptreeVec;  //淘汰赛数据
    private int has_jinqiu_data = 0;
    private int has_jingshengqiu_data = 0;

    /* 评论 */
    private int page_comment = 1;
    private int flash_type_comment = 1;
    private Vector<CommentInfo> commentInfoVec;
    /**
     * Paging cursor for comments; reset to 0 whenever the list is reloaded from the start.
     */
    private int min_comment_id = 0;   //当前评论最小的ID
    // is_comment_type: 0-全部信息  1-滚球竞猜
    // is_comment_following: 0-不查关注者  1-查关注者
    private int is_comment_type = 0;
    private int is_comment_following = 0;
    private boolean is_load_comment = false;  //是否已加载过评论
    private CommentAdapter commentAdapter;  //评论适配器
    private boolean mIsRefreshing_comment = false;  //是否正在刷新评论数据
    private boolean show_biaoqing = false;  //是否显示表情
    private boolean have_hongbao = false;  //是否有可用红包
    private Vector<BiaoQingInfo> biaoqingInfoVec;
    private boolean is_load_biaoqing = false;
    private HashMap<String, Vector<PictureInfo>> advertHashMap;
    private CommentInfo hongbao_commentInfo;

    private int jifen;

    private LinearLayout layout_shuju_jibenmian;
    private LinearLayout layout_shuju_lishi;
    private LinearLayout layout_shuju_shujumian;
    private LinearLayout layout_zhibo_events;
    private LinearLayout layout_zhibo_zhenrong;
    private LinearLayout layout_zhibo_zoushi;
    private LinearLayout layout_zhibo_shipin;
    private LinearLayout layout_zhishu;
    private LinearLayout layout_siheyi;

    private long update_time;

    private ListView listview_panlu;
    private PanLuDataAdapter panluAdapter;
    private Vector<DiaryInfo> panluHistoryVec;

    /**
     * -------------------------------------------------------------------消息处理部分--------------------------------------------------------------
     **/

    private int favState = 1;// 1 关注主表  2 关注副表

    /**
     * Set to 0 for status "未" or "全" and to 1 otherwise, on every full load.
     */
    private int show_hongbao = 1;

    /**
     * Created as a field with no Looper argument, this handler runs on the activity's main thread.
     * Background loads report back through these message codes, so every view update below happens
     * on that thread.
     */
    private Handler handler = new Handler() {
        // One Intent field is reused by several cases; each case builds a new Intent before using
        // it.
        Intent intent = null;
        public void handleMessage(Message msg) {
            VLog.d("handler handle what: " + msg.what);
            switch (msg.what) {
                case 100:
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    raceViewInfo = (RaceViewInfo) msg.obj;

                    // The history lists are kept in fields because this case replaces raceViewInfo
                    // with a new object; copying them back means a full reload keeps history
                    // already fetched by case 1300 instead of dropping it.
                    raceViewInfo.league_all = league_allVec;
                    raceViewInfo.host_all = host_allVec;
                    raceViewInfo.guest_all = guest_allVec;
                    raceViewInfo.team_fight_all = team_fight_allVec;

                    update_time = GetUpdateTime(raceViewInfo.timeVec);

                    if(raceViewInfo.status.equals("未") || raceViewInfo.status.equals("全")){
                        show_hongbao = 0;
                    }else{
                        show_hongbao = 1;
                    }

                    layout_refresh.stopRefresh();
                    layout_refresh.setVisibility(View.VISIBLE);
                    CloseRound();
                    layout_refresh_1.setVisibility(View.GONE);
                    setView();

                    // A race with status "未" opens on tab 2 (数据) instead of 1 (直播), but only on
                    // the first load; is_first then stays false so later reloads keep the tab the
                    // user picked.
                    if (raceViewInfo.status.equals("未") && is_first) {
                        is_first = false;
                        index = 2;
                    }

                    setLayoutView();
                    if(raceViewInfo.ss.equals("S")) {
                        siheyi_banquan = 1;
                    }

                    // Re-running onClick for the current tab and sub-tab redraws that view with
                    // the new data. index_shuju is only 1, 2 or 4, and tab 5 is not redrawn here.
                    if (index == 1) {
                        if (index_zhibo == 1) {
                            onClick(layout_zhibo_events);
                        }else if(index_zhibo == 2){
                            onClick(layout_zhibo_zhenrong);
                        }else if(index_zhibo == 3){
                            onClick(layout_zhibo_zoushi);
                        }else if(index_zhibo == 4){
                            onClick(layout_zhibo_shipin);
                        }
                    }else if(index == 2){
                        if(index_shuju == 1){
                            onClick(layout_shuju_lishi);
                        } else if (index_shuju == 4){
                            onClick(layout_shuju_shujumian);
                        }else if(index_shuju == 2){
                            onClick(layout_shuju_jibenmian);
                        }
                    }else if(index == 3){
                        onClick(layout_zhishu);
                    } else if (index == 4) {
                        onClick(layout_siheyi);
                    } else if (index == 6){
                        operateLabaComment();
                    }

                    // Removing before sending keeps at most one pending Integer.MAX_VALUE tick on
                    // timerHandler, so repeated full loads restart the 8000 ms countdown instead
                    // of stacking timers.
                    timerHandler.removeMessages(Integer.MAX_VALUE);
                    timerHandler.sendEmptyMessageDelayed(Integer.MAX_VALUE, 8000);

                    // Handler.handleMessage does nothing by default, so these super calls have no
                    // effect.
                    super.handleMessage(msg);
                    break;
                case 101:
                    RaceViewInfo temp_raceViewInfo = (RaceViewInfo) msg.obj;

                    update_time = GetUpdateTime(temp_raceViewInfo.timeVec);

                    // Unlike case 100, this merges into the existing raceViewInfo through
                    // DisposeData, so fields set only by earlier loads survive. Only tabs 1 and 6
                    // are redrawn, while the 四合一 data is always reloaded.
                    DisposeData(temp_raceViewInfo);
                    setView();

                    setLayoutView();
                    if (index == 1) {
                        if (index_zhibo == 1) {
                            onClick(layout_zhibo_events);
                        }else if(index_zhibo == 2){
                            onClick(layout_zhibo_zhenrong);
                        }else if(index_zhibo == 3){
                            onClick(layout_zhibo_zoushi);
                        }else if(index_zhibo == 4){
                            onClick(layout_zhibo_shipin);
                        }
                    }else if (index == 6){
                        operateLabaComment();
                    }

                    LoadData_siheyi();

                    super.handleMessage(msg);
                    break;
                case 200:// 加关注
                    // favState 1 toggles the main race and broadcasts race_id and is_faved so
                    // other screens can update; favState 2 toggles a race inside the history list.
                    if (favState == 1) {
                        raceViewInfo.is_faved = 1;
                        setTopRightView();
                        intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.myfav");
                        intent.putExtra("race_id", raceViewInfo.id);
                        intent.putExtra("is_faved", 1); //1已关注  0未关注
                        sendBroadcast(intent);
                    } else if (favState == 2) {
                        // String.valueOf lets msg.obj be either a number or a string holding the
                        // race id.
                        int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
                        // Only the currently open history group, groupIndex, is searched. If no
                        // race matches, nothing changes but the adapter is still refreshed.
                        Vector<DiaryInfo> dataVec = childVec.get(groupIndex);
                        for(int i=0; i<dataVec.size(); i++){
                            DiaryInfo model = dataVec.get(i);
                            if(model.id == raceid_fav){
                                model.is_faved = 1;
                                break;
                            }
                        }
                        lishiAdapter.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 201:// 取消关注
                    if (favState == 1) {
                        raceViewInfo.is_faved = 0;
                        setTopRightView();
                        intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.myfav");
                        intent.putExtra("race_id", raceViewInfo.id);
                        intent.putExtra("is_faved", 0);  //1已关注  0未关注
                        sendBroadcast(intent);
                    } else if (favState == 2) {
                        int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
                        Vector<DiaryInfo> dataVec = childVec.get(groupIndex);
                        for(int i=0; i<dataVec.size(); i++){
                            DiaryInfo model = dataVec.get(i);
                            if(model.id == raceid_fav){
                                model.is_faved = 0;
                                break;
                            }
                        }
                        lishiAdapter.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 300:// 购买成功
                    if (dialog_load != null) {dialog_load.DialogStop();}
                    Toast.makeText(Activity_RaceInfo_New_1.this, "购买成功", Toast.LENGTH_SHORT).show();
                    // The balances are written as floats, so the doubles are narrowed before being
                    // stored; commit writes synchronously.
                    editor = sp.edit();
                    editor.putFloat("chongzhi_qiubi",(float) chongzhi_qiubi);
                    editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
                    editor.commit();

                    // The race info is reloaded after a purchase so the bought content shows.
                    QueryRaceViewInfo();
                    super.handleMessage(msg);
                    break;
                case 400:
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    mSwipeRefreshWidget_jingcai_shoufei.setRefreshing(false);
                    Vector<JingCaiInfo> vector = (Vector<JingCaiInfo>) msg.obj;
                    // Types 1, 2 and 4 replace the list and rebuild the adapter; any other type
                    // appends. The append path needs jingcaiVec_shoufei and its adapter from an
                    // earlier replacing load.
                    if(flash_type_shoufei == 1 || flash_type_shoufei == 2 || flash_type_shoufei == 4){
                        jingcaiVec_shoufei = vector;
                        if (jingcaiVec_shoufei != null && jingcaiVec_shoufei.size() > 0) {
                            layout_jingcai_shoufei_data.setVisibility(View.VISIBLE);
                            layout_jingcai_noinfo.setVisibility(View.GONE);
                            myjingcaiAdapter_shoufei = new JingcaiAdapter();
                            listview_jingcai_shoufei.setAdapter(myjingcaiAdapter_shoufei);
                        }else{
                            layout_jingcai_shoufei_data.setVisibility(View.GONE);
                            layout_jingcai_noinfo.setVisibility(View.VISIBLE);
                            tv_jingcai_msg.setText("无专家推荐");
                        }
                    }else{
                        for(int i=0; i<vector.size(); i++){
                            jingcaiVec_shoufei.add(vector.get(i));
                        }
                        listview_jingcai_shoufei.completeLoad();
                        // Paging stops once the local count reaches the server total. For example,
                        // 20 loaded with total 20 marks the list fully loaded.
                        if(jingcaiVec_shoufei.size() >= total_jingcai_shoufei){//判断加载是否完毕
                            listview_jingcai_shoufei.completeAllLoad("");
                        }
                        myjingcaiAdapter_shoufei.notifyItemRangeInserted(jingcaiVec_shoufei.size() - vector.size() + 1, jingcaiVec_shoufei.size());
                    }
                    super.handleMessage(msg);
                    break;
                case 401:
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    mSwipeRefreshWidget_jingcai_guanzhu.setRefreshing(false);
                    Vector<JingCaiInfo> vector_guanzhu = (Vector<JingCaiInfo>) msg.obj;
                    // Same replace-or-append rule as case 400, for the followed-users list. Cases
                    // 400 and 401 share layout_jingcai_noinfo and tv_jingcai_msg, so whichever
                    // response arrives last sets the empty message.
                    if(flash_type_guanzhu == 1 || flash_type_guanzhu == 2 || flash_type_guanzhu == 4){
                        jingcaiVec_guanzhu = vector_guanzhu;
                        if (jingcaiVec_guanzhu != null && jingcaiVec_guanzhu.size() > 0) {
                            layout_jingcai_guanzhu_data.setVisibility(View.VISIBLE);
                            layout_jingcai_noinfo.setVisibility(View.GONE);
                            myjingcaiAdapter_guanzhu = new JingcaiGuanZhuAdapter();
                            listview_jingcai_guanzhu.setAdapter(myjingcaiAdapter_guanzhu);
                        }else{
                            layout_jingcai_guanzhu_data.setVisibility(View.GONE);
                            layout_jingcai_noinfo.setVisibility(View.VISIBLE);
                            tv_jingcai_msg.setText("您和您关注的用户均未发布竞猜");
                        }
                    }else{
                        for(int i=0; i<vector_guanzhu.size(); i++){
                            jingcaiVec_guanzhu.add(vector_guanzhu.get(i));
                        }
                        listview_jingcai_guanzhu.completeLoad();
                        if(jingcaiVec_guanzhu.size() >= total_jingcai_guanzhu){//判断加载是否完毕
                            listview_jingcai_guanzhu.completeAllLoad("");
                        }
                        myjingcaiAdapter_guanzhu.notifyItemRangeInserted(jingcaiVec_guanzhu.size() - vector_guanzhu.size() + 1, jingcaiVec_guanzhu.size());
                    }
                    super.handleMessage(msg);
                    break;
                case 500:// 查看竞猜之后改变内部竞猜的状态
                    if (dialog_load != null) {dialog_load.DialogStop();}
                    editor = sp.edit();
                    editor.putFloat("chongzhi_qiubi",
                            (float) chongzhi_qiubi);
                    editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
                    editor.commit();

                    JingCaiInfo tempModel = (JingCaiInfo) msg.obj;

                    // Only the list behind the current tab is updated: tab 5 marks both 竞猜 lists
                    // and tab 6 marks the comment embedding that 竞猜. Only the first matching id in
                    // each list is changed.
                    if(index == 5){
                        if(jingcaiVec_shoufei != null && jingcaiVec_shoufei.size() > 0){
                            for(int i=0; i<jingcaiVec_shoufei.size(); i++)
                            {
                                JingCaiInfo model = jingcaiVec_shoufei.get(i);
                                if(model.id == tempModel.id){
                                    model.can_view_jingcai = 1;
                                    break;
                                }
                            }
                            myjingcaiAdapter_shoufei.notifyDataSetChanged();
                        }
                        if(jingcaiVec_guanzhu != null && jingcaiVec_guanzhu.size() > 0){
                            for(int i=0; i<jingcaiVec_guanzhu.size(); i++)
                            {
                                JingCaiInfo model = jingcaiVec_guanzhu.get(i);
                                if(model.id == tempModel.id){
                                    model.can_view_jingcai = 1;
                                    break;
                                }
                            }
                            myjingcaiAdapter_guanzhu.notifyDataSetChanged();
                        }
                    }else if(index == 6){
                        if(commentInfoVec != null && commentInfoVec.size() > 0){
                            for(int i=0; i<commentInfoVec.size(); i++){
                                CommentInfo model = commentInfoVec.get(i);
                                JingCaiInfo jingcaiInfo = model.jingcaiInfo;
                                if(jingcaiInfo != null && jingcaiInfo.id == tempModel.id){
                                    jingcaiInfo.can_view_jingcai = 1;
                                    break;
                                }
                            }
                            commentAdapter.notifyDataSetChanged();
                        }
                    }

                    intent = new Intent();
                    intent.setClass(Activity_RaceInfo_New_1.this,Activity_JingCaiDetail.class);
                    // choise_name picks the name set, defaulting to 2: 1 uses standard_name and
                    // st_name, 2 uses name, 3 uses sb_name. Any other value sends no names.
                    if(sp.getInt("choise_name",2) == 1){
                        intent.putExtra("leagueName", raceViewInfo.leaguesInfo.standard_name);
                        intent.putExtra("hostName", raceViewInfo.hostTeamInfo.st_name);
                        intent.putExtra("guestName", raceViewInfo.guestTeamInfo.st_name);
                    }else if(sp.getInt("choise_name",2) == 2){
                        intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
                        intent.putExtra("hostName", raceViewInfo.hostTeamInfo.name);
                        intent.putExtra("guestName", raceViewInfo.guestTeamInfo.name);
                    }else if(sp.getInt("choise_name",2) == 3){
                        intent.putExtra("leagueName", raceViewInfo.leaguesInfo.sb_name);
                        intent.putExtra("hostName", raceViewInfo.hostTeamInfo.sb_name);
                        intent.putExtra("guestName", raceViewInfo.guestTeamInfo.sb_name);
                    }
                    // Only the first 16 characters of race_time are passed on; a shorter string
                    // throws StringIndexOutOfBoundsException.
                    intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
                    intent.putExtra("from", "");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("jingcaiInfo",tempModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    super.handleMessage(msg);
                    break;

                case 501://球币不足 提示充值
                    if (dialog_load != null) {dialog_load.DialogStop();}
                    Dialog_Model.Builder builder =new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                    builder.setCannel(true);
                    builder.setMessage("球币不足，立即充值");
                    builder.setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();

                                }
                            });
                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_RaceInfo_New_1.this,0.0);
                                    builder_buycoin.setCannel(true);
                                    builder_buycoin.setNegativeButton(
                                            new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();

                                                }
                                            });
                                    builder_buycoin.setPositiveButton(new android.content.DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
                                            // Returning without dismissing keeps the amount dialog
                                            // open so the user can correct the entry. Amounts
                                            // below 20 are rejected the same way.
                                            if (temp.equals("")) {
                                                Toast.makeText(Activity_RaceInfo_New_1.this, "球币数量不能为空",Toast.LENGTH_SHORT).show();
                                                return;
                                            } else {
                                                // tempNum is final so the pay-type listeners below
                                                // can capture it.
                                                final int tempNum = Integer.parseInt(temp);
                                                if (tempNum < 20) {
                                                    Toast.makeText(Activity_RaceInfo_New_1.this, "最少购买20球币",Toast.LENGTH_SHORT).show();
                                                    return;
                                                }else{
                                                    final Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(
                                                            Activity_RaceInfo_New_1.this);
                                                    builder_pay.setCannel(true);
                                                    builder_pay.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            solution_pay = "alipay";
                                                            BuyCoin(tempNum,solution_pay);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    builder_pay.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            solution_pay = "wechatpay";
                                                            BuyCoin(tempNum,solution_pay);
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

                    super.handleMessage(msg);
                    break;

                case 600:// 调微信支付或支付宝支付

                    if (dialog_load != null) {dialog_load.DialogStop();}
                    // The SDK is chosen by solution_pay, set in the pay-type dialog of case 501.
                    // Alipay reads orderString and WeChat reads payInfo, so that field must be
                    // filled before this message arrives; any other value starts no payment.
                    if (solution_pay.equals("alipay")) {
                        MyPay mypay = new MyPay(Activity_RaceInfo_New_1.this,
                                Activity_RaceInfo_New_1.this);
                        mypay.Pay(orderString);
                    } else if (solution_pay.equals("wechatpay")) {
                        WeChatPay wechatPay = new WeChatPay(
                                Activity_RaceInfo_New_1.this);
                        wechatPay.Pay(payInfo);
                    }
                    super.handleMessage(msg);
                    break;

                case 700:// 评论相关信息
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    CommentInfo_1 commentInfo_1 = (CommentInfo_1) msg.obj;

                    have_hongbao = commentInfo_1.have_hongbao;
                    hongbao_commentInfo = commentInfo_1.hongbao_commentInfo;

                    total_comment = commentInfo_1.total;

                    biaoqingInfoVec = commentInfo_1.biaoqingInfoVec;

                    RefreshBtnClose();
                    mIsRefreshing_comment = false;
                    mSwipeRefreshWidget_comment.setRefreshing(false);

                    // The emoticon panel is built only once, from the first response that carries
                    // emoticons.
                    if (biaoqingInfoVec != null && biaoqingInfoVec.size() > 0 && !is_load_biaoqing) {
                        is_load_biaoqing = true;
                        setView_biaoqing_content();
                    }

                    /** 3-加载更多数据   1、2、4-重新加载数据 **/
                    if (flash_type_comment == 1 || flash_type_comment == 2 || flash_type_comment == 4) {
                        commentInfoVec = commentInfo_1.commentInfoVec;
                        commentInfoVec = initCommentData(commentInfoVec);
                        if (commentInfoVec != null && commentInfoVec.size() > 0) {
                            is_load_comment = true;
                            // The last comment's id becomes the paging cursor for the next
                            // load-more request.
                            min_comment_id = commentInfoVec.get(commentInfoVec.size() - 1).id;
                            mSwipeRefreshWidget_comment.setVisibility(View.VISIBLE);
                            layout_comment_noinfo.setVisibility(View.GONE);

                            // A missing "comments" entry becomes an empty vector, so
                            // GetRealityShowAd always gets a list.
                            Vector<PictureInfo> advertVec = advertHashMap.get("comments");
                            if (advertVec == null) {
                                advertVec = new Vector<PictureInfo>();
                            }

                            commentAdapter = new CommentAdapter(MarketUtils.GetRealityShowAd(advertVec, commentInfoVec.size()));
                            listview_comment.setAdapter(commentAdapter);
                        } else {
                            mSwipeRefreshWidget_comment.setVisibility(View.GONE);
                            layout_comment_noinfo.setVisibility(View.VISIBLE);
                            // The empty message depends on the type and following filters. A
                            // combination outside 0 or 1 leaves the previous text.
                            if (is_comment_type == 0 && is_comment_following == 0) {
                                //全部信息 不查关注
                                tv_comment_msg.setText("暂无评论");
                            } else if (is_comment_type == 1 && is_comment_following == 0) {
                                //滚球竞猜 不查关注
                                tv_comment_msg.setText("暂无滚球竞猜");
                            } else if (is_comment_type == 0 && is_comment_following == 1) {
                                //全部信息 查关注
                                tv_comment_msg.setText("您关注的人暂无评论");
                            } else if (is_comment_type == 1 && is_comment_following == 1) {
                                //滚球竞猜 查关注
                                tv_comment_msg.setText("您关注的人暂无滚球竞猜");
                            }
                        }
                    } else if (flash_type_comment == 3) {
                        for (int i = 0; i < commentInfo_1.commentInfoVec.size(); i++) {
                            commentInfoVec.add(commentInfo_1.commentInfoVec.get(i));
                        }
                        listview_comment.completeLoad();
                        if(commentInfoVec.size() >= total_comment){//判断加载是否完毕
                            listview_comment.completeAllLoad("");
                        }
                        // An empty list makes get(-1) throw; the exception is swallowed and
                        // min_comment_id keeps its previous value.
                        try {
                            min_comment_id = commentInfoVec.get(commentInfoVec.size() - 1).id;
                        } catch (Exception e) {
                        }

                        Vector<PictureInfo> advertVec = advertHashMap.get("comments");
                        if (advertVec == null) {
                            advertVec = new Vector<PictureInfo>();
                        }

                        commentAdapter.notifyItemRangeInserted(commentInfoVec.size() - commentInfo_1.commentInfoVec.size() + 1, commentInfoVec.size());
                    }
                    super.handleMessage(msg);
                    break;

                case 800:// 百家指数
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    BaiJiaInfo_1 baijiaInfo_1 = (BaiJiaInfo_1) msg.obj;
                    baijiaVec_jishi = baijiaInfo_1.baijiaVec_jishi;
                    baijiaVec_chupan = baijiaInfo_1.baijiaVec_chupan;
                    // The 百家指数 view is drawn only when both the 即时 and 初盘 lists arrived.
                    if (baijiaVec_chupan != null && baijiaVec_jishi != null) {
                        setView_baijiazhishu();
                    }
                    super.handleMessage(msg);
                    break;

                case 900:// 百家指数 详细数据
                    if (dialog_load != null) {dialog_load.DialogStop();}
                    BaiJiaDetailInfo baijiaDetailInfo = (BaiJiaDetailInfo) msg.obj;
                    if (baijiaDetailInfo != null) {
                        setView_baijiazhishu_detail(baijiaDetailInfo);
                    }
                    super.handleMessage(msg);
                    break;

                case 997:// 连接失败
                    // Any exception here, such as a null msg.obj, is swallowed so an error report
                    // never crashes the handler.
                    try{
                        // Before the race info has loaded, the error fills the full-screen
                        // message. Afterwards only the pull-to-refresh stops and a toast appears,
                        // so the loaded page stays visible.
                        if(!is_load_raceinfo){
                            String error_msg = msg.obj.toString();
                            String error_msg_turn = MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString());
                            // GetErrorMessageByErrorCode hands back its input for a code it does
                            // not map. When the text comes back unchanged, the generic network
                            // message is shown instead of the raw code.
                            if(error_msg.equals(error_msg_turn)){
                                tv_message.setText("连接失败，请检查网络是否正常");
                            }else{
                                tv_message.setText(error_msg_turn);
                            }

                            CloseRound();
                        }else{
                            layout_refresh.stopRefresh();

                            // A duration of 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), 0).show();
                        }

                    }catch(Exception e){
                    }

                    super.handleMessage(msg);
                    break;

                case 998:
                    if (dialog_load != null) {dialog_load.DialogStop();}
                    if(msg.obj != null && !String.valueOf(msg.obj).equals("")){
                        Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), 0).show();
                    }
                    // This code is fatal: the screen closes after the optional message.
                    finish();
                    super.handleMessage(msg);
                    break;

                case 999:
                    // A generic error stops all three loaders, the refresh header and the comment
                    // refresh flag, so no spinner is left running.
                    if (dialog_load != null) dialog_load.DialogStop();
                    if (dialog_load_1 != null) dialog_load_1.DialogStop();
                    if (dialog_load_2 != null) dialog_load_2.DialogStop();

                    layout_refresh.stopRefresh();

                    RefreshBtnClose();
                    mIsRefreshing_comment = false;
                    if(msg.obj != null && !String.valueOf(msg.obj).equals("")) {
                        Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), 0).show();
                    }
                    super.handleMessage(msg);
                    break;

                case 1000:// 比赛竞猜统计
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    Vector<JingCaiInfo> vector_stat = (Vector<JingCaiInfo>) msg.obj;
                    initData_jingcaiStat(vector_stat);
                    if(jingcaiStatVec != null && jingcaiStatVec.size() > 0){
                        layout_jingcai_mianfei_data.setVisibility(View.VISIBLE);
                        layout_jingcai_noinfo.setVisibility(View.GONE);
                        jingcaistatAdapter = new JingCaiStatAdapter();
                        listview_jingcai_mianfei.setAdapter(jingcaistatAdapter);
                    }else{
                        layout_jingcai_mianfei_data.setVisibility(View.GONE);
                        layout_jingcai_noinfo.setVisibility(View.VISIBLE);
                        tv_jingcai_msg.setText("无比赛竞猜");
                    }
                    // The stat refresh type is reset to 1 after every load.
                    flash_type_jingcaiStat = 1;
                    super.handleMessage(msg);
                    break;

                case 1100:// 加入黑名单成功
                    if (dialog_load != null) {dialog_load.DialogStop();}
                    Toast.makeText(Activity_RaceInfo_New_1.this, "加入黑名单成功", Toast.LENGTH_SHORT).show();

                    // Blacklisting resets the paging state and list so comments reload from the
                    // first page. Clearing isLoading and isComplete lets load-more run again
                    // afterwards.
                    listview_comment.isLoading = false;
                    if(commentAdapter != null){
                        commentAdapter.isComplete = false;
                    }
                    min_comment_id = 0;
                    flash_type_comment = 1;
                    page_comment = 1;
                    commentInfoVec = new Vector<CommentInfo>();
                    have_hongbao = false;

                    QueryComment();
                    super.handleMessage(msg);
                    break;

                case 1200:// 举报
                    if (dialog_load != null) {dialog_load.DialogStop();}
                    Toast.makeText(Activity_RaceInfo_New_1.this, "举报成功", Toast.LENGTH_SHORT).show();
                    super.handleMessage(msg);
                    break;

                case 1300:// 历史 历程中的数据
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    RaceViewInfo tempRaceViewInfo = (RaceViewInfo) msg.obj;
                    league_allVec = tempRaceViewInfo.league_all;
                    host_allVec = tempRaceViewInfo.host_all;
                    guest_allVec = tempRaceViewInfo.guest_all;
                    team_fight_allVec = tempRaceViewInfo.team_fight_all;

                    // The history is stored both in the fields and on raceViewInfo, so case 100
                    // can reattach it after a full reload.
                    raceViewInfo.league_all = league_allVec;
                    raceViewInfo.host_all = host_allVec;
                    raceViewInfo.guest_all = guest_allVec;
                    raceViewInfo.team_fight_all = team_fight_allVec;

                    setView_shuju_lishi();
                    isLoadShuJu_lishi = true;
                    super.handleMessage(msg);
                    break;

                case 1301:
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    if(msg.obj != null && !String.valueOf(msg.obj).equals("")){
                        Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), 0).show();
                    }
                    super.handleMessage(msg);
                    break;

                case 1400:
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    panluHistoryVec = (Vector<DiaryInfo>) msg.obj;

                    if(panluHistoryVec != null && panluHistoryVec.size() > 0){
                        listview_panlu.setVisibility(View.VISIBLE);
                        layout_panlu_noinfo.setVisibility(View.GONE);

                        // Both calls run before the adapter is created, so the adapter sees their
                        // results.
                        GetPanLuRaceByChoiseType();
                        GetDataByPanLuHistory();

                        panluAdapter = new PanLuDataAdapter();
                        listview_panlu.setAdapter(panluAdapter);
                    }else{
                        listview_panlu.setVisibility(View.GONE);
                        layout_panlu_noinfo.setVisibility(View.VISIBLE);
                    }
                    super.handleMessage(msg);
                    break;

                case 1500:// 红包信息
                    if (dialog_load_2 != null) {dialog_load_2.DialogStop();}
                    CommentInfo commentInfo = (CommentInfo) msg.obj;
                    setView_hongbao(commentInfo);
                    super.handleMessage(msg);
                    break;

                case 1600:// 领红包 操作 结果提示
                    if (dialog_load_2 != null) {dialog_load_2.DialogStop();}
                    CommentInfo commentInfo2 = (CommentInfo) msg.obj;
                    // "OK" marks the red packet as taken and reloads comments from page 1 with
                    // type 4. "ALREADY" only marks it as taken, and "EMPTY" sets state 0. Any
                    // other value leaves the view unchanged.
                    if (commentInfo2.hongbaoInfo.st_qiang.equals("OK")) {
                        //抢红包成功
                        commentInfo2.hongbaoInfo.state = 2;
                        setView_hongbao(commentInfo2);
                        flash_type_comment = 4;
                        page_comment = 1;
                        min_comment_id = 0;
                        have_hongbao = false;
                        QueryComment();
                    } else if (commentInfo2.hongbaoInfo.st_qiang.equals("ALREADY")) {
                        //已领取过
                        commentInfo2.hongbaoInfo.state = 2;
                        setView_hongbao(commentInfo2);
                    } else if (commentInfo2.hongbaoInfo.st_qiang.equals("EMPTY")) {
                        //手慢了
                        commentInfo2.hongbaoInfo.state = 0;
                        setView_hongbao(commentInfo2);
                    }
                    super.handleMessage(msg);
                    break;

                case 1700:// 发表评论操作 结果提示
                    if (dialog_load_2 != null) {dialog_load_2.DialogStop();}
                    // The broadcast lets other screens learn that a comment was posted.
                    intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.fabiaopinglun");
                    sendBroadcast(intent);

                    // jifen is written from the field as it stands when the post succeeds.
                    editor = sp.edit();
                    editor.putInt("jifen", jifen);
                    editor.commit();
                    show_biaoqing = false;
                    setView_biaoqing();

                    super.handleMessage(msg);
                    break;

                case 1800:
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    JiFenBangInfo model = (JiFenBangInfo) msg.obj;
                    is_multiview = model.is_multiview;
                    jifenVec = model.teamInfoVec;
                    round_num = model.round_num;
                    cuptreeVec = model.cuptreeVec;
                    has_jinqiu_data = model.has_jinqiu_data;
                    has_jingshengqiu_data = model.has_jingshengqiu_data;
                    // Both init steps run before setView_jifen so the league table and the
                    // knockout tree are ready when it draws.
                    initData_jifen();
                    initData_jifen_taotaisai();
                    setView_jifen();
                    super.handleMessage(msg);
                    break;

                case 2000:  //自动刷新
                    AutoRefresh_New();
                    super.handleMessage(msg);
                    break;

                default:
                    break;
            }
        }
    };
}

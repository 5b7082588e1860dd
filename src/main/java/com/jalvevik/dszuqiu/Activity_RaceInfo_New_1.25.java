package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.PopWindow_RaceView_ZhiBo_TiShi;
import com.jalvevik.dszuqiu.model.BaiJiaInfo;
import com.jalvevik.dszuqiu.model.BiaoQingInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.ZhiBoEventInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.refreshview.XRefreshView;
import java.util.Vector;

/**
 * Race detail screen whose tabs and sub-tabs are switched in onClick, each with its own login
 * gating and data loading.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    private Context _context;
    private int show_hongbao=1;
    private RaceViewInfo raceViewInfo;
    /**
     * Selected top tab, set in onClick: 1 layout_zhibo, 2 layout_shuju, 3 layout_zhishu, 4
     * layout_siheyi, 5 layout_jingcai, 6 layout_comment.
     */
    private int index=1;
    private ImageView img_zhibo_tishi,img_zoushi_banquan;
    private TextView tv_shijian,tv_bifen,tv_shuju_login,
                        tv_zhishu_login,tv_siheyi_login,tv_jingcai_login,tv_caibisai,tv_fadongtai,tv_fabiaopinglun,
                        tv_zhuanjiatuijian,tv_pay_danchang,tv_pay_vip;
    private LinearLayout layout_refresh_1,layout_host_1,layout_guest_1,
            layout_fabiaopinglun,layout_shuju,layout_zhibo,layout_zhishu,layout_siheyi,
            layout_jingcai,layout_jingcai_userlogin,layout_jingcai_userunlogin,
            layout_jingcai_mianfei,
            layout_jingcai_shoufei,layout_jingcai_guanzhu,layout_comment,
            layout_host,layout_guest,layout_shuju_lishi,layout_shuju_lishishuju,
            layout_shuju_jibenmian,layout_shuju_shujumian,
            layout_zhishu_data_userlogin,
            layout_zhishu_userunlogin,layout_siheyi_userlogin,layout_siheyi_userunlogin,
            layout_zhishu_spf,layout_zhishu_rangqiu,layout_zhishu_daxiaoqiu,
            layout_siheyi_spf,layout_siheyi_rangfen,layout_siheyi_daxiao,
            layout_siheyi_corner,
            layout_shuju_info,
            layout_comment_bottom,layout_comment_noinfo,
            layout_zhibo_events,layout_zhibo_zhenrong,
            layout_zhibo_zoushi,layout_zhibo_shipin,layout_zhibo_noinfo,
            layout_zhibo_jifenbang_noinfo,
            layout_zhishu_data_info,layout_zhishu_data_noinfo;
    private RelativeLayout layout_comment_laba;
    private XRefreshView layout_refresh;
    private ScrollView scrollview_jifen;

    private SwipeRecyclerView listview_comment,listview_siheyi;

    private SwipeRecyclerView listview_zhibo;

private TextView tv_laba_content, tv_laba_zhankai, tv_comment_msg;

private ImageView btn_siheyi_banquan,img_comment_jingcai,img_comment_report,
        img_comment_follow,img_comment_operate,img_gunqiu,img_comment_zhuanpan,img_refresh_comment,img_ad_zhibo;

private Vector<BaiJiaInfo> baijiaVec_chupan,baijiaVec_jishi;
private Vector<BiaoQingInfo> biaoqingInfoVec;

private CommentAdapter commentAdapter;

    /**
     * Remembered sub-tab of layout_zhibo: 1 events, 2 zhenrong, 3 zoushi, 4 shipin. It is
     * reapplied when that tab is selected again.
     */
    private int index_zhibo=1;
    private Vector<ZhiBoEventInfo> zhiboEventInfoVec;
    private ZhiBoAdapter zhiboAdapter=null;
/**
 * 1 shows the first trend set and 2 the trendVec_2nd set; img_zoushi_banquan switches between
 * them.
 */
private int index_zoushi_banquan=1;
private String token;
/**
 * index_shuju is 1 lishi, 2 jibenmian, 3 lishishuju, 4 shujumian. index_zhishu is 1 spf, 2
 * rangqiu, 3 daxiaoqiu. index_siheyi is 1 spf, 2 rangfen, 3 daxiao, 4 corner. siheyi_banquan
 * alternates between 1 and 2. index_jingcai is 1 mianfei, 2 shoufei, 3 guanzhu.
 */
private int index_shuju=1,index_zhishu=1,index_siheyi=1,siheyi_banquan=1,index_jingcai=1;
private SiHeYiAdapter siheyiAdapter_spf,siheyiAdapter_rangqiu,siheyiAdapter_daxiao,siheyiAdapter_corner;
private SharedPreferences sp;
    /**
     * This code sets flash_type_comment to 1 on a first comment load, 2 when is_load_comment is
     * already true, and 4 for a restart from page 1. Every restart here also sets page_comment to
     * 1 and min_comment_id to 0.
     */
    private int flash_type_shoufei=1,flash_type_guanzhu=1,page_comment=1,flash_type_comment=1,
            min_comment_id=0;
private SharedPreferences.Editor editor;
    /**
     * is_comment_login is set true before opening login from the comment, comment-operate and
     * gunqiu actions. is_show_duizhen mirrors whether layout_shuju_info is visible.
     */
    private boolean is_show_duizhen=true,is_comment_login=false;
    private boolean have_hongbao;


/**
 * Single click handler for every view on the page. It is also called directly with a view, as in
 * onClick(layout_jingcai) and onClick(layout_zhibo_events), to switch tabs from code. So a case
 * must work without the view having been tapped.
 */
@Override
public void onClick(View v) {
    // Declared at switch scope so several cases can reuse one builder variable.
    Dialog_Model.Builder builder_comment;
	switch (v.getId()) {
        case R.id.layout_fabiaopinglun: ///发表评论
            // Gate shared by several actions. With no token, login opens. With a token but no
            // saved mobile, a bind dialog appears. Only a saved mobile lets the action go ahead.
            if (token != null && !token.equals("")) {
                String mobile=sp.getString("mobile", "");
                if(!mobile.equals(""))
                {
                    Intent intent=new Intent();
                    intent.setClass(_context, Activity_ReleaseComment.class);
                    intent.putExtra("race_id", raceViewInfo.id);
                    intent.putExtra("type", 1);
                    intent.putExtra("post_laba_qiubi",raceViewInfo.post_laba_qiubi);

                    // The extra is 1 only when both the local show_hongbao and the race's
                    // is_hongbao_enabled are 1. Any other combination sends 0.
                    if(show_hongbao==1&&raceViewInfo.is_hongbao_enabled==1)
                    {
                        intent.putExtra("show_hongbao",1);
                    }
                    else
                    {
                        intent.putExtra("show_hongbao",0);
                    }
                    startActivity(intent);
                }
                else
                {
                    String email=sp.getString("email", "");
                    // The bind target depends on the saved email. One containing this domain goes
                    // to Activity_BindAccount_1; any other, including an empty one, goes to
                    // Activity_BindPhone. The message is the same either way.
                    if(email.indexOf("@sports-app.example")>=0)
                    {
                        Dialog_Model.Builder builder=new Dialog_Model.Builder(this);
                        builder.setCannel(true);
                        builder.setMessage("发表评论需先绑定手机");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                    else
                    {
                        Dialog_Model.Builder builder=new Dialog_Model.Builder(this);
                        builder.setCannel(true);
                        builder.setMessage("发表评论需先绑定手机");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }

                }
            }
            else
            {
                // Marks that login was started from the comment flow. tv_caibisai and tv_fadongtai
                // open login without setting it.
                is_comment_login=true;
                Intent intent=new Intent();
                intent.setClass(this, Activity_Login.class);
                intent.putExtra("from","Activity_RaceInfo_New_1");
                startActivity(intent);
            }


            break;

        // Both host views open the same team page; the guest pair below works the same way.
        case R.id.layout_host:
        case R.id.layout_host_1:
            // This Intent variable is declared inside this case, but its scope is the whole
            // switch. Later cases assign it without declaring it, so moving or removing this
            // declaration stops them compiling. Each later case must assign it before use, because
            // a value from an earlier case is not definitely assigned there.
            Intent intent = new Intent();
            intent.setClass(this, Activity_RaceList_Team.class);
            intent.putExtra("teamName",raceViewInfo.hostTeamInfo.name);
            intent.putExtra("teamId", raceViewInfo.hostTeamInfo.id);
            startActivity(intent);
            break;
        case R.id.layout_guest:
        case R.id.layout_guest_1:
            intent = new Intent();
            intent.setClass(this, Activity_RaceList_Team.class);
            intent.putExtra("teamName", raceViewInfo.guestTeamInfo.name);
            intent.putExtra("teamId", raceViewInfo.guestTeamInfo.id);
            startActivity(intent);
            break;
		case R.id.layout_shuju:
			index=2;
			setLayoutView();

            setView_AD_FenXi();
			setView_shuju();
			break;
		case R.id.layout_jingcai:
			index=5;
			setLayoutView();
            // Data is queried only when logged in, and the query follows index_jingcai 1 to 3; any
            // other value loads nothing. Without a token, only the login prompt layout is shown.
            if(token!=null&&!token.equals(""))
            {
                layout_jingcai_userlogin.setVisibility(View.VISIBLE);
                layout_jingcai_userunlogin.setVisibility(View.GONE);
                setView_AD_JingCai();
                setView_jingcai();
                if(index_jingcai==1)
                {
                    QueryJingCaiStats();
                }
                else if(index_jingcai==2)
                {
                    QueryJingCaiList_shoufei();
                }
                else if(index_jingcai==3)
                {
                    QueryJingCaiList_guanzhu();
                }
            }
            else
            {
                layout_jingcai_userlogin.setVisibility(View.GONE);
                layout_jingcai_userunlogin.setVisibility(View.VISIBLE);
            }

			break;
		case R.id.tv_bifen:
		case R.id.tv_shijian:
			if(is_show_duizhen)
            {
                is_show_duizhen=false;
                layout_shuju_info.setVisibility(View.GONE);
            }
            else
            {
                is_show_duizhen=true;
                layout_shuju_info.setVisibility(View.VISIBLE);
            }

			break;
		case R.id.tv_caibisai:
            if(token!=null&&!token.equals(""))
            {
                String mobile=sp.getString("mobile", "");
                if(!mobile.equals(""))
                {
                    intent=new Intent();
                    intent.setClass(_context, Activity_ReleaseQuiz.class);
                    Bundle bundle=new Bundle();
                    // RaceViewInfo must stay Serializable for this call to compile.
                    bundle.putSerializable("model", raceViewInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else
                {
                    String email=sp.getString("email", "");
                    if(email.indexOf("@sports-app.example")>=0)
                    {
                        Dialog_Model.Builder builder=new Dialog_Model.Builder(this);
                        builder.setCannel(true);
                        builder.setMessage("发布竞猜需先绑定手机");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                    else
                    {
                        Dialog_Model.Builder builder=new Dialog_Model.Builder(this);
                        builder.setCannel(true);
                        builder.setMessage("发布竞猜需先绑定手机");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }

                }
            }
            else
            {
                intent=new Intent();
                intent.setClass(_context, Activity_Login.class);
                intent.putExtra("from","Activity_RaceInfo_New_1");
                startActivity(intent);
            }
			
			break;
        case R.id.tv_fadongtai:
            if(token!=null&&!token.equals(""))
            {
                String mobile=sp.getString("mobile", "");
                if(!mobile.equals(""))
                {
                    intent = new Intent();
                    intent.setClass(_context, Activity_FaBuDongTai.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("model", raceViewInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else
                {
                    String email=sp.getString("email", "");
                    if(email.indexOf("@sports-app.example")>=0)
                    {
                        Dialog_Model.Builder builder=new Dialog_Model.Builder(_context);
                        builder.setCannel(true);
                        builder.setMessage("发表动态需先绑定手机");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(_context, Activity_BindAccount_1.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                    else
                    {
                        Dialog_Model.Builder builder=new Dialog_Model.Builder(_context);
                        builder.setCannel(true);
                        builder.setMessage("发表动态需先绑定手机");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(_context, Activity_BindPhone.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }

                }
            }
            else
            {
                intent=new Intent();
                intent.setClass(_context, Activity_Login.class);
                intent.putExtra("from","Activity_RaceInfo_New_1");
                startActivity(intent);
            }

            break;
        // Presets the paid sub-tab and reuses the layout_jingcai branch, so login gating and the
        // paid-list query run from one place. Unlike a direct tap on layout_jingcai_shoufei, this
        // path does not reset flash_type_shoufei.
        case R.id.tv_zhuanjiatuijian:
            index=5;
            index_jingcai=2;
            onClick(layout_jingcai);
            break;
		// Re-dispatches to the remembered sub-tab, so coming back to this tab restores it. An
		// index_zhibo outside 1 to 4 leaves the sub-content as it was.
		case R.id.layout_zhibo:
			index=1;
			setLayoutView();
            if(index_zhibo==1)
            {
                onClick(layout_zhibo_events);
            }
            else if(index_zhibo==2)
            {
                onClick(layout_zhibo_zhenrong);
            }
            else if(index_zhibo==3)
            {
                onClick(layout_zhibo_zoushi);
            }
            else if(index_zhibo==4){
                onClick(layout_zhibo_shipin);
            }
			break;
		case R.id.layout_zhishu:
			index=3;
			setLayoutView();

            // This tab always shows the logged-in layout whatever the token state, unlike
            // layout_siheyi and layout_jingcai.
            layout_zhishu_userunlogin.setVisibility(View.GONE);
            layout_zhishu_data_userlogin.setVisibility(View.VISIBLE);
            setView_AD_ZhiShu();
            if(raceViewInfo.has_baijia==1)
            {
                layout_zhishu_data_info.setVisibility(View.VISIBLE);
                layout_zhishu_data_noinfo.setVisibility(View.GONE);
                // The two baijia vectors act as a cache. The summary is queried only while either
                // one is null; otherwise the stored data is redrawn. None of this runs unless
                // has_baijia is 1.
                if (baijiaVec_chupan == null || baijiaVec_jishi == null) {
                    QueryBaiJiaSummary();
                } else {
                    setView_baijiazhishu();
                }
            }
            else
            {
                layout_zhishu_data_info.setVisibility(View.GONE);
                layout_zhishu_data_noinfo.setVisibility(View.VISIBLE);
            }

			break;
		case R.id.layout_siheyi:		//四合一模块
			index=4;
            // Logged-in users get setLayoutView_siheyi() instead of setLayoutView(). Logged-out
            // users get the generic layout plus the login prompt, and no data is loaded.
            if(token!=null&&!token.equals(""))
            {
                layout_siheyi_userlogin.setVisibility(View.VISIBLE);
                layout_siheyi_userunlogin.setVisibility(View.GONE);
                setLayoutView_siheyi();
                setView_AD_SiheYi();
                LoadData_siheyi();
            }
            else
            {
                setLayoutView();
                layout_siheyi_userlogin.setVisibility(View.GONE);
                layout_siheyi_userunlogin.setVisibility(View.VISIBLE);
            }

			break;
		case R.id.layout_comment:
			index=6;
			setLayoutView();
            operateLabaComment();
            // is_no_comments hides the list, the posting bar and the refresh button, and skips the
            // query. is_closed still loads comments and only disables posting.
            if(raceViewInfo.is_no_comments==1){
                layout_comment_bottom.setVisibility(View.GONE);
                img_refresh_comment.setVisibility(View.GONE);
                layout_comment_noinfo.setVisibility(View.VISIBLE);
                tv_comment_msg.setText("评论已关闭");
                listview_comment.setVisibility(View.GONE);
            }
            else{
                // 2 when comments were loaded before, 1 on the first load.
                if(is_load_comment)
                {
                    flash_type_comment=2;
                }
                else{
                    flash_type_comment=1;
                }
                QueryComment();
                if(raceViewInfo.is_closed==1){
                    layout_fabiaopinglun.setClickable(false);
                    tv_fabiaopinglun.setText("评论已关闭");
                }
            }


			break;
		case R.id.layout_zhibo_events:
			index_zhibo=1;
			setView_zhibo();
            initZhiBoEventData();
            // The adapter is created once, on the first non-empty data; after that the existing
            // one is notified. With no events the list is hidden and the ad is shown.
            if(zhiboEventInfoVec!=null&&zhiboEventInfoVec.size()>0){
                img_ad_zhibo.setVisibility(View.GONE);
                listview_zhibo.setVisibility(View.VISIBLE);
                layout_zhibo_noinfo.setVisibility(View.GONE);
                if (zhiboAdapter == null) {
                    zhiboAdapter = new ZhiBoAdapter();
                    listview_zhibo.setAdapter(zhiboAdapter);
                }
                else {
                    zhiboAdapter.notifyDataSetChanged();
                }
            }
            else{
                listview_zhibo.setVisibility(View.GONE);
                layout_zhibo_noinfo.setVisibility(View.VISIBLE);
                img_ad_zhibo.setVisibility(View.VISIBLE);
                setView_AD_ZhiBo();
            }


			break;
		case R.id.layout_zhibo_zhenrong:
			index_zhibo=2;
			setView_zhibo();
            setView_zhibo_zhenrong();
			break;

		case R.id.layout_zhibo_zoushi:
			index_zhibo=3;
			setView_zhibo();
            // The half/full toggle appears only when trendVec_2nd has entries.
            if(raceViewInfo.trendVec_2nd!=null&&raceViewInfo.trendVec_2nd.size()>0)
            {
                img_zoushi_banquan.setVisibility(View.VISIBLE);
            }
            else
            {
                img_zoushi_banquan.setVisibility(View.GONE);
            }
            // Any value other than 1 draws the second trend set.
            if(index_zoushi_banquan==1)
            {
                initTrendData();
                setView_zhibo_zoushi();
            }
            else
            {
                initTrendData_2nd();
                setView_zhibo_zoushi_2nd();
            }

			setView_zhibo_zoushi_banquan();
			break;
		case R.id.layout_zhibo_shipin:
			index_zhibo=4;
			setView_zhibo();
            // When has_jifen is not 0, the league table is queried every time this sub-tab opens.
            if(raceViewInfo.leaguesInfo.has_jifen==0){
                scrollview_jifen.setVisibility(View.GONE);
                layout_zhibo_jifenbang_noinfo.setVisibility(View.VISIBLE);
            }
            else{
                scrollview_jifen.setVisibility(View.VISIBLE);
                layout_zhibo_jifenbang_noinfo.setVisibility(View.GONE);
                QueryLeagueJifen();
            }

			break;
        case R.id.img_zhibo_tishi:
            PopWindow_RaceView_ZhiBo_TiShi popwindow=new PopWindow_RaceView_ZhiBo_TiShi(_context);
            popwindow.showPopupWindow(layout_refresh);
            break;
        case R.id.img_zoushi_banquan:
            // Alternates between 1 and 2. Any other value skips the redraw but still refreshes the
            // toggle image.
            if(index_zoushi_banquan==1)
            {
                index_zoushi_banquan=2;
                initTrendData_2nd();
                setView_zhibo_zoushi_2nd();
            }
            else if(index_zoushi_banquan==2)
            {
                index_zoushi_banquan=1;
                initTrendData();
                setView_zhibo_zoushi();
            }
            setView_zhibo_zoushi_banquan();
            break;
		// Only this data sub-tab refreshes the ad.
		case R.id.layout_shuju_lishi:		//历史
			index_shuju=1;

            setView_AD_FenXi();
			setView_shuju();
			break;
		case R.id.layout_shuju_lishishuju:
			index_shuju=3;

			setView_shuju();
			break;
		case R.id.layout_shuju_jibenmian:
			index_shuju=2;

			setView_shuju();
			break;
		case R.id.layout_shuju_shujumian:
			index_shuju=4;

			setView_shuju();
			break;
        case R.id.tv_pay_danchang:
            builder_comment=new Dialog_Model.Builder(this);
            builder_comment.setCannel(true);
            builder_comment.setMessage("确定购买比赛分析？");
            builder_comment.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder_comment.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    BuyRace();
                    dialog.dismiss();
                }
            });
            builder_comment.create().show();
            break;
        case R.id.tv_pay_vip:
            intent=new Intent();
            intent.setClass(this, Activity_PayVIP.class);
            intent.putExtra("from","Activity_RaceInfo_New_1");
            startActivity(intent);
            break;
        case R.id.tv_shuju_login:
            intent=new Intent();
            intent.setClass(this, Activity_Login.class);
            intent.putExtra("from","Activity_RaceInfo_New_1");
            startActivity(intent);
            break;
		case R.id.layout_zhishu_spf:
			index_zhishu=1;
			setView_baijiazhishu();
			break;
		case R.id.layout_zhishu_rangqiu:
			index_zhishu=2;
			setView_baijiazhishu();
			break;
		case R.id.layout_zhishu_daxiaoqiu:
			index_zhishu=3;
			setView_baijiazhishu();
			break;
        //战绩指数登录
        case R.id.tv_zhishu_login:
            intent=new Intent();
            intent.setClass(this, Activity_Login.class);
            intent.putExtra("from","Activity_RaceInfo_New_1");
            startActivity(intent);
            break;
        //四合一登录
        case R.id.tv_siheyi_login:
            intent=new Intent();
            intent.setClass(this, Activity_Login.class);
            intent.putExtra("from","Activity_RaceInfo_New_1");
            startActivity(intent);

            break;
		// Each siheyi sub-tab gets a new adapter instead of a notify on the old one.
		case R.id.layout_siheyi_spf:
			index_siheyi=1;
			setLayoutView_siheyi();
            siheyiAdapter_spf=new SiHeYiAdapter();
            listview_siheyi.setAdapter(siheyiAdapter_spf);
			break;
		case R.id.layout_siheyi_rangfen:
			index_siheyi=2;
			setLayoutView_siheyi();
            siheyiAdapter_rangqiu=new SiHeYiAdapter();
			listview_siheyi.setAdapter(siheyiAdapter_rangqiu);
			break;
		case R.id.layout_siheyi_daxiao:
			index_siheyi=3;
			setLayoutView_siheyi();
			LoadData_siheyi();
            siheyiAdapter_daxiao=new SiHeYiAdapter();
            listview_siheyi.setAdapter(siheyiAdapter_daxiao);
			break;
		case R.id.layout_siheyi_corner:
			index_siheyi=4;
			setLayoutView_siheyi();
            siheyiAdapter_corner=new SiHeYiAdapter();
            listview_siheyi.setAdapter(siheyiAdapter_corner);
			break;
		case R.id.btn_siheyi_banquan:
			// After flipping between 1 and 2, a fresh adapter is set for the current siheyi
			// sub-tab, so the list is rebuilt under the new setting.
			if(siheyi_banquan==1)
			{
				siheyi_banquan=2;
				btn_siheyi_banquan.setImageResource(R.drawable.btn_banquan_ban);
			}
			else if(siheyi_banquan==2)
			{
				siheyi_banquan=1;
				btn_siheyi_banquan.setImageResource(R.drawable.btn_banquan_quan);
			}
			
			if(index_siheyi==1)
			{
                siheyiAdapter_spf=new SiHeYiAdapter();
                listview_siheyi.setAdapter(siheyiAdapter_spf);
			}
			else if(index_siheyi==2)
			{
                siheyiAdapter_rangqiu=new SiHeYiAdapter();
                listview_siheyi.setAdapter(siheyiAdapter_rangqiu);
			}
			else if(index_siheyi==3)
			{
                siheyiAdapter_daxiao=new SiHeYiAdapter();
                listview_siheyi.setAdapter(siheyiAdapter_daxiao);
			}
			else if(index_siheyi==4)
			{
                siheyiAdapter_corner=new SiHeYiAdapter();
                listview_siheyi.setAdapter(siheyiAdapter_corner);
			}
			
			break;
		case R.id.layout_jingcai_mianfei:
			index_jingcai=1;
			setView_jingcai();
			QueryJingCaiStats();
			break;
		case R.id.layout_jingcai_shoufei:
			index_jingcai=2;
			// Selecting the paid or followed list directly resets its flash type to 1 before
			// querying.
			flash_type_shoufei=1;
			setView_jingcai();
			QueryJingCaiList_shoufei();
			break;
		case R.id.layout_jingcai_guanzhu:
			index_jingcai=3;
			flash_type_guanzhu=1;
			setView_jingcai();
			QueryJingCaiList_guanzhu();
			break;
        case R.id.tv_jingcai_login:
            intent = new Intent();
            intent.setClass(_context, Activity_Login.class);
            intent.putExtra("from","Activity_RaceInfo_New_1");
            startActivity(intent);
            break;

        case R.id.img_gunqiu:
            if(token!=null&&!token.equals(""))
            {
                String mobile=sp.getString("mobile","");
                if(mobile.equals(""))
                {
                    String email=sp.getString("email", "");
                    if(email.indexOf("@sports-app.example")>=0)
                    {
                        builder_comment=new Dialog_Model.Builder(this);
                        builder_comment.setCannel(true);
                        builder_comment.setMessage("需先绑定手机");
                        builder_comment.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder_comment.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder_comment.create().show();
                    }
                    else
                    {
                        builder_comment=new Dialog_Model.Builder(this);
                        builder_comment.setCannel(true);
                        builder_comment.setMessage("需先绑定手机");
                        builder_comment.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder_comment.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder_comment.create().show();
                    }

                }
                else
                {
                    intent=new Intent();
                    intent.setClass(this, Activity_ReleaseQuiz_GunQiu.class);
                    intent.putExtra("raceid",raceViewInfo.id);
                    // choise_name defaults to 2. The team names sent are st_name for 1, name for 2
                    // and sb_name for 3. Any other stored value sends no league or team names,
                    // only raceid and raceTime.
                    if (sp.getInt("choise_name", 2) == 1) {
                        intent.putExtra("leagueName", raceViewInfo.leaguesInfo.short_name);
                        intent.putExtra("hostName", raceViewInfo.hostTeamInfo.st_name);
                        intent.putExtra("guestName", raceViewInfo.guestTeamInfo.st_name);
                    } else if(sp.getInt("choise_name",2)==2){
                        intent.putExtra("leagueName", raceViewInfo.leaguesInfo.short_name);
                        intent.putExtra("hostName", raceViewInfo.hostTeamInfo.name);
                        intent.putExtra("guestName", raceViewInfo.guestTeamInfo.name);
                    } else if (sp.getInt("choise_name", 2) == 3) {
                        intent.putExtra("leagueName", raceViewInfo.leaguesInfo.short_name);
                        intent.putExtra("hostName", raceViewInfo.hostTeamInfo.sb_name);
                        intent.putExtra("guestName", raceViewInfo.guestTeamInfo.sb_name);
                    }
                    intent.putExtra("raceTime", raceViewInfo.race_time);
                    startActivity(intent);
                }
            }
            else
            {
                is_comment_login=true;
                intent=new Intent();
                intent.setClass(this, Activity_Login.class);
                intent.putExtra("from","Activity_RaceInfo_New_1");
                startActivity(intent);
            }
            break;
        case R.id.img_comment_jingcai:
            // is_comment_type alternates between 0 and 1. Every filter change restarts the comment
            // list: min_comment_id 0, flash_type_comment 4, page_comment 1 and have_hongbao false.
            if (is_comment_type == 0) {
                is_comment_type = 1;
                img_comment_jingcai.setImageResource(R.drawable.has_comment_activity);
            } else if (is_comment_type == 1) {
                is_comment_type = 0;
                img_comment_jingcai.setImageResource(R.drawable.has_comment_normal);
            }
            min_comment_id=0;
            flash_type_comment=4;
            page_comment=1;
            have_hongbao=false;
            QueryComment();
            break;
        case R.id.img_comment_follow:
            // Clearing a per-user filter takes priority and needs no login. It also turns
            // following off.
            if(comment_view_user_id>0){
                comment_view_user_id=0;
                is_comment_following=0;
                img_comment_follow.setImageResource(R.drawable.has_comment_follow_normal);
                min_comment_id=0;
                flash_type_comment=4;
                page_comment=1;
                have_hongbao=false;
                QueryComment();
            }
            else{
                if (token != null && !token.equals(""))
                {
                    if (is_comment_following == 0) {
                        is_comment_following = 1;
                        img_comment_follow.setImageResource(R.drawable.has_comment_follow_activity);
                    } else if (is_comment_following == 1) {
                        is_comment_following = 0;
                        img_comment_follow.setImageResource(R.drawable.has_comment_follow_normal);
                    }
                    min_comment_id=0;
                    flash_type_comment=4;
                    page_comment=1;
                    have_hongbao=false;
                    QueryComment();
                }
                else
                {
                    intent=new Intent();
                    intent.setClass(this, Activity_Login.class);
                    intent.putExtra("from","Activity_RaceInfo_New_1");
                    startActivity(intent);
                }
            }
            break;
        case R.id.img_comment_operate:
            if(token!=null&&!token.equals(""))
            {
                String mobile=sp.getString("mobile", "");
                if(!mobile.equals(""))
                {
                    // The emoji panel toggles only when the emoji list has entries; otherwise the
                    // tap does nothing.
                    if (biaoqingInfoVec!=null&&biaoqingInfoVec.size()>0) {
                        if(show_biaoqing)
                        {
                            show_biaoqing=false;
                        }
                        else
                        {
                            show_biaoqing=true;
                        }

                        // The tip is shown once. The flag is stored with apply() before showing
                        // it, so later taps skip it.
                        if(sp.getInt("biaoqing_tishi",0)==0)
                        {
                            editor=sp.edit();
                            editor.putInt("biaoqing_tishi",1);
                            editor.apply();
                            setView_biaoqing_tishi();
                        }
                        setView_biaoqing();
                    }
                }
                else
                {
                    String email=sp.getString("email", "");
                    if(email.indexOf("@sports-app.example")>=0)
                    {
                        builder_comment=new Dialog_Model.Builder(this);
                        builder_comment.setCannel(true);
                        builder_comment.setMessage("发表评论需先绑定手机");
                        builder_comment.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder_comment.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder_comment.create().show();
                    }
                    else
                    {
                        builder_comment=new Dialog_Model.Builder(this);
                        builder_comment.setCannel(true);
                        builder_comment.setMessage("发表评论需先绑定手机");
                        builder_comment.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder_comment.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder_comment.create().show();
                    }

                }
            }
            else
            {
                is_comment_login=true;
                intent=new Intent();
                intent.setClass(this, Activity_Login.class);
                intent.putExtra("from","Activity_RaceInfo_New_1");
                startActivity(intent);
            }

            break;
        case R.id.img_comment_zhuanpan:
            if (token != null && !token.equals("")) {
                intent = new Intent();
                intent.setClass(this, Activity_DefaultWeb.class);
                intent.putExtra("title", "幸运转盘");
                intent.putExtra("url", "https://m.sports-app.example/zl");
                startActivity(intent);
            } else {
                intent = new Intent();
                intent.setClass(this, Activity_Login.class);
                intent.putExtra("from","Activity_RaceInfo_New_1");
                startActivity(intent);
            }
            break;
        case R.id.img_comment_report:
            intent = new Intent();
            intent.setClass(this, Activity_Race_Report.class);
            intent.putExtra("race_id",raceViewInfo.id);
            startActivity(intent);
            break;
        case R.id.layout_comment_laba:
            // The expand/collapse label changes only when the announcement has more than two
            // lines; with two or fewer, the tap does nothing. In both states the label gets
            // laba_hangshu-1 line breaks in front of it. For example, laba_hangshu 4 puts three
            // "\n" before the text.
            if(laba_hangshu>2)
            {
                String temp="";
                for(int i=0;i<laba_hangshu-1;i++)
                {
                    temp=temp+"\n";
                }
                if(is_laba_zhankai==0)
                {
                    is_laba_zhankai=1;
                    tv_laba_content.setMaxLines(Integer.MAX_VALUE);
                    tv_laba_content.setEllipsize(null);
                    tv_laba_zhankai.setText(temp+"收起");
                }
                else if(is_laba_zhankai==1)
                {

                    is_laba_zhankai=0;
                    tv_laba_content.setMaxLines(2);
                    tv_laba_content.setEllipsize(TextUtils.TruncateAt.END);
                    tv_laba_zhankai.setText(temp+"展开");
                }
            }
            break;
        case R.id.img_refresh_comment:
            // Refreshes only when getScrollState() returns 0. The button is made unclickable here,
            // and nothing in this handler makes it clickable again.
            if (listview_comment.getScrollState() == 0) {
                img_refresh_comment.setClickable(false);
                mIsRefreshing_comment = true;
                RefreshBtnStart();
                // Clears the load-more state so paging can run again from page 1 after the reset
                // below.
                listview_comment.isLoading=false;
                if(commentAdapter!=null){
                    commentAdapter.isComplete=false;
                }
                min_comment_id=0;
                flash_type_comment=4;
                page_comment=1;
                have_hongbao=false;
                QueryComment();
            }
            break;
        //顶部刷新
        case R.id.layout_refresh_1:
            StartRound();
            QueryRaceViewInfo();
            break;
	}
}
}

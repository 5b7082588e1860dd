package com.jalvevik.dszuqiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.RefreshableView;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CornerSPInfo;
import com.jalvevik.dszuqiu.model.DaXiaoSPInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.RangFenSPInfo;
import com.jalvevik.dszuqiu.model.SPFBetSPInfo;
import com.jalvevik.dszuqiu.net.Request_BuyCoin;
import com.jalvevik.dszuqiu.net.Request_BuyJingCai;
import com.jalvevik.dszuqiu.net.Request_BuyRace;
import com.jalvevik.dszuqiu.net.Request_Fav;
import com.jalvevik.dszuqiu.net.Request_JingCaiList;
import com.jalvevik.dszuqiu.net.Request_RaceView;
import com.jalvevik.dszuqiu.net.Request_UnFav;
import java.util.Vector;

public class Activity_RaceInfo extends Activity_Base implements RefreshableView.RefreshListener,View.OnClickListener,XListView.IXListViewListener {

	private boolean isShowLoad=true;
	private LinearLayout layout_zhibo,layout_fenxi,layout_jingcai,layout_lishi,layout_siheyi;
	private TextView tv_fenxi_login,tv_caibisai,tv_pay_danchang,tv_pay_vip;
	private LinearLayout layout_siheyi_rangfen,layout_siheyi_daxiao,layout_siheyi_corner,layout_siheyi_spf,layout_jingcai_shijian,layout_jingcai_yingli;
	private LinearLayout layout_lishi_jiaozhan,layout_lishi_zhudui,layout_lishi_kedui,layout_lishi_saishi;
	private TextView btn_siheyi_banquan;
	private ListView listview_siheyi;
	private SiHeYiAdapter siheyiAdapter;

	private Dialog_Loading.Builder dialog_load;
	private SharedPreferences sp;
	private String token;
	private RaceViewInfo raceViewInfo;

	private int race_id,coin,total_jingcai;
	private double buyMoney;
	private String trx_id;

	/**
	 * index picks the main tab, from 1 to 5, as set in onClick.
	 */
	private int index=1;
	private int index_lishi=1;
	private int index_siheyi=1;
	/**
	 * 1 selects the full-match lists and 2 the half-time lists in raceViewInfo.
	 */
	private int siheyi_banquan=1;
	private int index_jingcai=1;

	/**
	 * page and per_page are sent with each jingcai list request; page starts at 1.
	 */
	private int flash_type=1;
	private int page=1;
	private int per_page=20;

	private Vector<JingCaiInfo> jingcaiVec;



	private void QueryRaceViewInfo(){

		// The loading dialog shows only while isShowLoad is true; onRefresh sets it back to true
		// before each reload.
		if(dialog_load!=null&&isShowLoad){
			dialog_load.create().show();
		}

		new Thread(new Runnable(){
			@Override
			public void run() {

				ResultPacket resultPacket=new ResultPacket();
				Request_RaceView request=new Request_RaceView(Activity_RaceInfo.this,token,race_id);
				resultPacket=request.DealProcess();

				if(!resultPacket.getIsError()){
					// This only sets the interrupt flag of this worker thread, which returns right
					// after; it does not cancel the request or the message.
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=100;
					// raceViewInfo is assigned on the worker thread before the message is sent, so
					// it is in place when message 100 is handled.
					raceViewInfo=request.model;
					handler.sendMessage(msg);
				}else{
					//提示错误信息
					if(resultPacket.getResultCode().equals("100")){
						Thread.currentThread().interrupt();
						Message msg=new Message();
						msg.what=998;
						msg.obj=resultPacket.getDescription();
						handler.sendMessage(msg);
					}else{
						Thread.currentThread().interrupt();
						Message msg=new Message();
						msg.what=999;
						msg.obj=resultPacket.getDescription();
						handler.sendMessage(msg);
					}
				}

			}		
		}).start();

	}




	private void Fav(final int raceid){


		new Thread(new Runnable(){
			@Override
			public void run() {

				ResultPacket resultPacket=new ResultPacket();
				Request_Fav request=new Request_Fav(Activity_RaceInfo.this,token,raceid);
				resultPacket=request.DealProcess();

				if(!resultPacket.getIsError()){
					//成功
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=200;
					// The race id goes in msg.obj as an Integer so the handler knows which race
					// message 200 refers to; Fav and UnFav show no loading dialog.
					msg.obj=raceid;
					handler.sendMessage(msg);
				}else{
					//提示错误信息
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=999;
					msg.obj=resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}



	private void UnFav(final int raceid){


		new Thread(new Runnable(){
			@Override
			public void run() {

				ResultPacket resultPacket=new ResultPacket();
				Request_UnFav request=new Request_UnFav(Activity_RaceInfo.this,token,raceid);
				resultPacket=request.DealProcess();

				if(!resultPacket.getIsError()){
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=201;
					msg.obj=raceid;
					handler.sendMessage(msg);
				}else{
					//提示错误信息
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=999;
					msg.obj=resultPacket.getDescription();
					handler.sendMessage(msg);
				}

			}		
		}).start();

	}



	private void BuyRace(){

		if(dialog_load!=null){
			dialog_load.create().show();
		}

		new Thread(new Runnable(){
			@Override
			public void run() {

				ResultPacket resultPacket=new ResultPacket();
				Request_BuyRace request=new Request_BuyRace(Activity_RaceInfo.this,token,race_id);
				resultPacket=request.DealProcess();

				if(!resultPacket.getIsError()){
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=300;
					// The coin value returned by the request travels in msg.obj with message 300.
					msg.obj=request.coin;
					handler.sendMessage(msg);
				}else{
					//提示错误信息
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=999;
					msg.obj=resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}		
		}).start();

	}


	private void QueryJingCaiList(){

		if(dialog_load!=null){
			dialog_load.create().show();
		}

		new Thread(new Runnable(){
			@Override
			public void run() {

				ResultPacket resultPacket=new ResultPacket();
				// Needs raceViewInfo to be loaded already, since its id is read on the worker
				// thread.
				Request_JingCaiList request=new Request_JingCaiList(Activity_RaceInfo.this,token,raceViewInfo.id,page,per_page);
				resultPacket=request.DealProcess();

				if(!resultPacket.getIsError()){
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=400;
					msg.obj=request.jingcaiVec;
					// total_jingcai is set before sendMessage so it is in place when message 400
					// is handled.
					total_jingcai=request.total;
					handler.sendMessage(msg);
				}else{
					//提示错误信息
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=999;
					msg.obj=resultPacket.getDescription();
					handler.sendMessage(msg);
				}

			}		
		}).start();

	}



	private void BuyJingCai(final JingCaiInfo model){

		if(dialog_load!=null){
			dialog_load.create().show();
		}

		new Thread(new Runnable(){
			@Override
			public void run() {

				ResultPacket resultPacket=new ResultPacket();
				Request_BuyJingCai request=new Request_BuyJingCai(Activity_RaceInfo.this,token,model.id);
				resultPacket=request.DealProcess();

				if(!resultPacket.getIsError()){
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=500;
					msg.obj=model;
					// coin is set before sendMessage so it is in place when message 500 is
					// handled.
					coin=request.coin;
					handler.sendMessage(msg);
				}else{
					//提示错误信息
					if(resultPacket.getResultCode().equals("100")){
						Thread.currentThread().interrupt();
						Message msg=new Message();
						msg.what=501;
						msg.obj=resultPacket.getDescription();
						handler.sendMessage(msg);
					}else{
						Thread.currentThread().interrupt();
						Message msg=new Message();
						msg.what=999;
						msg.obj=resultPacket.getDescription();
						handler.sendMessage(msg);
					}
				}
			}		
		}).start();

	}


	private void BuyCoin(final int coinCount){

		if(dialog_load!=null){
			dialog_load.create().show();
		}

		new Thread(new Runnable(){
			@Override
			public void run() {

				ResultPacket resultPacket=new ResultPacket();
				Request_BuyCoin request=new Request_BuyCoin(Activity_RaceInfo.this,token,coinCount);
				resultPacket=request.DealProcess();

				if(!resultPacket.getIsError()){
					//成功
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=600;
					// buyMoney and trx_id are set before sendMessage, and message 600 carries no
					// obj, so they are read from these fields.
					buyMoney=request.money;
					trx_id=request.trx_id;
					handler.sendMessage(msg);

				}else{
					//提示错误信息
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=999;
					msg.obj=resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}		
		}).start();

	}




    /**
     * 初期化数据
     */
    private void initData() {
        // Only the list shown for the current siheyi_banquan and index_siheyi is tagged; the other
        // lists keep whatever goalTag or cornerTag they had.
        if (siheyi_banquan == 1) {

            if (index_siheyi == 1) {
                String tempgoal = "";
                // Walks the list from last to first and tags a row only when its score is not
                // "0:0" and differs from the last non-empty score seen, so only rows where the
                // score changes are tagged. Scores 0:0, 1:0, 1:0, 1:1 in walk order tag false,
                // true, false, true.
                for (int i = raceViewInfo.rangfenSPVec.size() - 1; i >= 0; i--) {

                    RangFenSPInfo model = raceViewInfo.rangfenSPVec.get(i);

                    // An empty host_goal tags the row false and leaves tempgoal as it was, so a
                    // blank row does not count as a score change for the next row.
                    if (model.host_goal.equals("")) {
                        model.goalTag = false;
                    } else {
                        String bifen = model.host_goal + ":" + model.guest_goal;

                        if ((!bifen.equals("0:0")) && (!bifen.equals(tempgoal))) {
                            model.goalTag = true;
                        } else {
                            model.goalTag = false;
                        }
                        tempgoal = bifen;

                    }
                }
            } else if (index_siheyi == 2) {
                String tempgoal = "";
                for (int i = raceViewInfo.daxiaoSPVec.size() - 1; i >= 0; i--) {

                    DaXiaoSPInfo model = raceViewInfo.daxiaoSPVec.get(i);

                    if (model.host_goal.equals("")) {
                        model.goalTag = false;
                    } else {
                        String bifen = model.host_goal + ":" + model.guest_goal;

                        if ((!bifen.equals("0:0")) && (!bifen.equals(tempgoal))) {
                            model.goalTag = true;
                        } else {
                            model.goalTag = false;
                        }
                        tempgoal = bifen;

                    }
                }
            } else if (index_siheyi == 3) {
                // Same rule as the goal lists, applied to corner counts.
                String tempcorner = "";
                for (int i = raceViewInfo.cornerSPVec.size() - 1; i >= 0; i--) {

                    CornerSPInfo model = raceViewInfo.cornerSPVec.get(i);

                    if (model.host_corner.equals("")) {
                        model.cornerTag = false;
                    } else {
                        String corner = model.host_corner + ":" + model.guest_corner;

                        if ((!corner.equals("0:0")) && (!corner.equals(tempcorner))) {
                            model.cornerTag = true;
                        } else {
                            model.cornerTag = false;
                        }
                        tempcorner = corner;

                    }
                }
            } else if (index_siheyi == 4) {
                String tempgoal = "";
                for (int i = raceViewInfo.spfBetSPVec.size() - 1; i >= 0; i--) {

                    SPFBetSPInfo model = raceViewInfo.spfBetSPVec.get(i);

                    if (model.host_goal.equals("")) {
                        model.goalTag = false;
                    } else {
                        String bifen = model.host_goal + ":" + model.guest_goal;

                        if ((!bifen.equals("0:0")) && (!bifen.equals(tempgoal))) {
                            model.goalTag = true;
                        } else {
                            model.goalTag = false;
                        }
                        tempgoal = bifen;

                    }
                }
            }

        } else if (siheyi_banquan == 2) {

            // Half-time has branches only for index_siheyi 1 to 3, so with index_siheyi 4 nothing
            // is tagged here.
            if (index_siheyi == 1) {
                String tempgoal = "";
                for (int i = raceViewInfo.half_rangfenSPVec.size() - 1; i >= 0; i--) {

                    RangFenSPInfo model = raceViewInfo.half_rangfenSPVec.get(i);

                    if (model.host_goal.equals("")) {
                        model.goalTag = false;
                    } else {
                        String bifen = model.host_goal + ":" + model.guest_goal;

                        if ((!bifen.equals("0:0")) && (!bifen.equals(tempgoal))) {
                            model.goalTag = true;
                        } else {
                            model.goalTag = false;
                        }
                        tempgoal = bifen;

                    }
                }
            } else if (index_siheyi == 2) {
                String tempgoal = "";
                for (int i = raceViewInfo.half_daxiaoSPVec.size() - 1; i >= 0; i--) {

                    DaXiaoSPInfo model = raceViewInfo.half_daxiaoSPVec.get(i);

                    if (model.host_goal.equals("")) {
                        model.goalTag = false;
                    } else {
                        String bifen = model.host_goal + ":" + model.guest_goal;

                        if ((!bifen.equals("0:0")) && (!bifen.equals(tempgoal))) {
                            model.goalTag = true;
                        } else {
                            model.goalTag = false;
                        }
                        tempgoal = bifen;

                    }
                }
            } else if (index_siheyi == 3) {
                String tempcorner = "";
                for (int i = raceViewInfo.half_cornerSPVec.size() - 1; i >= 0; i--) {

                    CornerSPInfo model = raceViewInfo.half_cornerSPVec.get(i);

                    if (model.host_corner.equals("")) {
                        model.cornerTag = false;
                    } else {
                        String corner = model.host_corner + ":" + model.guest_corner;

                        if ((!corner.equals("0:0")) && (!corner.equals(tempcorner))) {
                            model.cornerTag = true;
                        } else {
                            model.cornerTag = false;
                        }
                        tempcorner = corner;

                    }
                }
            }

        }
    }



	@Override
	public void onRefresh(RefreshableView view) {
		// Sets isShowLoad again so a pull-to-refresh always shows the loading dialog.
		isShowLoad=true;
		QueryRaceViewInfo();
	}



	@Override
	public void onClick(View v) {

		Intent intent;

		switch (v.getId()) {
		
		case R.id.tv_caibisai:			
			// A null or empty token counts as logged out and opens the login screen.
			if(token==null||token.equals("")){
				intent=new Intent();
				intent.setClass(Activity_RaceInfo.this, Activity_Login.class);
				intent.putExtra("from", "Activity_RaceInfo");
				startActivity(intent);
			}else{
				
				// A logged-in user with no stored mobile is asked to bind a phone before opening
				// Activity_ReleaseQuiz.
				if(sp.getString("mobile", "").equals("")){
					Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_RaceInfo.this);
					builder.setCannel(true);
					builder.setMessage("发布竞猜需先绑定手机");
					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {					
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {					
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent=new Intent();
							intent.setClass(Activity_RaceInfo.this,Activity_BindPhone.class);
							intent.putExtra("type", 1);
							startActivity(intent);
							dialog.dismiss();
						}
					});
					builder.create().show();	
				}else{
					intent=new Intent();
					intent.setClass(Activity_RaceInfo.this,Activity_ReleaseQuiz.class);
					Bundle bundle=new Bundle();
					// Passes the loaded raceViewInfo as a Serializable, so this must run after the
					// race view has been loaded.
					bundle.putSerializable("model", raceViewInfo);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
			break;
		case R.id.layout_zhibo:
			index=1;
			setLayoutView();
			break;
		case R.id.layout_fenxi:
			index=2;
			setLayoutView();
			break;
		case R.id.layout_jingcai:
			// Tab numbers used by setLayoutView: 1 zhibo, 2 fenxi, 3 lishi, 4 siheyi, 5 jingcai.
			index=5;
			setLayoutView();

			// Resets to the first page before each list request, so reopening the tab always
			// reloads from page 1.
			flash_type=1;page=1;
			QueryJingCaiList();

			break;
		case R.id.layout_lishi:
			index=3;
			setLayoutView();
			setLayoutView_lishi();
			break;
		case R.id.layout_siheyi:
			index=4;
			setLayoutView();
			setLayoutView_siheyi();
			break;
		case R.id.tv_pay_danchang:

			BuyRace();

			break;
		case R.id.tv_pay_vip:
			intent=new Intent();
			intent.setClass(this,Activity_Pay.class);
			intent.putExtra("from", "Activity_RaceInfo");
			startActivity(intent);
			break;
		case R.id.tv_fenxi_login:
			intent=new Intent();
			intent.setClass(Activity_RaceInfo.this, Activity_Login.class);
			intent.putExtra("from", "Activity_RaceInfo");
			startActivity(intent);
			break;
		case R.id.layout_jingcai_shijian:
			index_jingcai=1;
			setLayoutView_jingcai();
			break;
		case R.id.layout_jingcai_yingli:
			index_jingcai=2;
			setLayoutView_jingcai();
			break;
		case R.id.layout_lishi_jiaozhan:
			index_lishi=1;
			setLayoutView_lishi();
			break;
		case R.id.layout_lishi_zhudui:
			index_lishi=2;
			setLayoutView_lishi();
			break;
		case R.id.layout_lishi_kedui:
			index_lishi=3;
			setLayoutView_lishi();
			break;
		case R.id.layout_lishi_saishi:
			index_lishi=4;
			setLayoutView_lishi();
			break;
		case R.id.layout_siheyi_rangfen:
			index_siheyi=1;
			setLayoutView_siheyi();
			break;
		case R.id.layout_siheyi_daxiao:
			index_siheyi=2;
			setLayoutView_siheyi();
			break;
		case R.id.layout_siheyi_corner:
			index_siheyi=3;
			setLayoutView_siheyi();
			break;
		case R.id.layout_siheyi_spf:
			index_siheyi=4;
			setLayoutView_siheyi();
			break;
		case R.id.btn_siheyi_banquan:

			// siheyi_banquan switches between 1 and 2, and the button text is set to match the new
			// value.
			if(siheyi_banquan==1){
				siheyi_banquan=2;
				btn_siheyi_banquan.setText("半");
			}else if(siheyi_banquan==2){
				siheyi_banquan=1;
				btn_siheyi_banquan.setText("全");
			}

			// A new adapter is built from the list for the new siheyi_banquan; with index_siheyi 4
			// the current adapter is kept.
			if(index_siheyi==1){
				if(siheyi_banquan==1){
					siheyiAdapter=new SiHeYiAdapter(raceViewInfo.rangfenSPVec);
					listview_siheyi.setAdapter(siheyiAdapter);
				}else if(siheyi_banquan==2){
					siheyiAdapter=new SiHeYiAdapter(raceViewInfo.half_rangfenSPVec);
					listview_siheyi.setAdapter(siheyiAdapter);
				}
			}else if(index_siheyi==2){
				if(siheyi_banquan==1){
					siheyiAdapter=new SiHeYiAdapter(raceViewInfo.daxiaoSPVec);
					listview_siheyi.setAdapter(siheyiAdapter);
				}else if(siheyi_banquan==2){
					siheyiAdapter=new SiHeYiAdapter(raceViewInfo.half_daxiaoSPVec);
					listview_siheyi.setAdapter(siheyiAdapter);
				}
			}else if(index_siheyi==3){
				if(siheyi_banquan==1){
					siheyiAdapter=new SiHeYiAdapter(raceViewInfo.cornerSPVec);
					listview_siheyi.setAdapter(siheyiAdapter);
				}else if(siheyi_banquan==2){
					siheyiAdapter=new SiHeYiAdapter(raceViewInfo.half_cornerSPVec);
					listview_siheyi.setAdapter(siheyiAdapter);
				}
			}
			break;
		default:
			break;
		}


	}

}

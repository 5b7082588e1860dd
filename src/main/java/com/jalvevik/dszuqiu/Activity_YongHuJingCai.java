/*
 * Shows one user's football predictions, taken from the Intent extras, as a paged pull-to-refresh
 * list, and lets the viewer unlock paid entries with coins. QueryJingCai fetches a page on a
 * worker thread, BuyJingCai and BuyCoin send Volley requests, and all three report back through
 * the shared handler by message code: 100 list data, 500 purchase done, 501 not enough coins, 600
 * coin order created, 999 error. flash_type and page record whether the last fetch was a first
 * load, a refresh or a load-more, and the handler reads them to replace or append rows. Raw rows
 * sit in jingcaiInfoVec, and initData regroups them by race into jingcaiInfoVec_show, which the
 * adapter and the click handler index.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.net.Request_MyJingCai;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Vector;

/**
 * 他的竞猜
 */
public class Activity_YongHuJingCai extends Activity_Base implements XListView.IXListViewListener{

	/**
	 * page is 1-based and goes up by one per load-more; per_page is both the request size and the
	 * stride used to scroll to a newly appended page.
	 */
	private int page = 1;
	private int per_page = 20;
	/**
	 * 1 means first load, 2 means pull-to-refresh and 3 means load-more; QueryJingCai and the 100
	 * handler branch on it.
	 */
	private int flash_type = 1;

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	private int user_id;
	private String username;
	private String photo_url;
	private int is_vip;
	
	private XListView listview_jingcai;

	/**
	 * Accumulated rows in server order; a load-more appends to it, and a refresh replaces it with
	 * an empty vector before refetching.
	 */
	private Vector<JingCaiInfo> jingcaiInfoVec;
	/**
	 * The same row objects as jingcaiInfoVec, reordered so rows of one race sit together; list
	 * positions map into this vector, not the raw one.
	 */
	private Vector<JingCaiInfo> jingcaiInfoVec_show;
	private JingCaiAdapter myAdapter;
	/**
	 * Server-reported total row count; while fewer rows are held, pull-to-load stays enabled.
	 */
	private int total;
	
	/**
	 * Filled by a successful BuyCoin response and read later by the 600 pay buttons, so a payment
	 * always uses the most recent order.
	 */
	private String trx_id;
	private double buyMoney;
	/**
	 * Coin balances returned by a successful purchase, copied into preferences by the 500 branch.
	 */
	private double chongzhi_qiubi;
	private double shouru_qiubi;
	
	private LinearLayout layout_msg;
	

	private Dialog_Loading.Builder dialog_load;

	/**
	 * Navigation settings are applied before super.onCreate, then the stored token and viewer
	 * preferences are read, and finally the first page is requested.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yonghujingcai);
		
		LinearLayout container = (LinearLayout)findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle("Ta的竞猜");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		
		// The login token comes from the "setting" preferences; an empty string is sent as is when
		// nobody is logged in.
		sp=getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		
		// Writes isInMain=false synchronously with commit as soon as this screen opens.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		// The xianshi_yejian preference decides whether the base class's img_yejian view is shown.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}

		// One loading dialog builder is shared by every request; each request shows it, and each
		// handler branch stops it.
		dialog_load = new Dialog_Loading.Builder(Activity_YongHuJingCai.this);
		dialog_load.setCannel(true);
		
		// initParam has to run before QueryJingCai, because the request takes user_id, username,
		// photo_url and is_vip from the extras.
		initParam();
		initView();
		QueryJingCai();
		
	}

	/**
	 * A missing "userid" or "is_vip" extra becomes 0; missing strings stay null and are passed to
	 * the request unchanged.
	 */
	private void initParam() {
		user_id = getIntent().getIntExtra("userid", 0);
		username = getIntent().getStringExtra("username");
		photo_url = getIntent().getStringExtra("photo_url");
		is_vip = getIntent().getIntExtra("is_vip", 0);
	}
	
	private void initView() {
		
		listview_jingcai = (XListView)findViewById(R.id.listview_jingcai);
		listview_jingcai.setXListViewListener(this);
		listview_jingcai.setPullLoadEnable(true);
		listview_jingcai.setPullRefreshEnable(true);
		listview_jingcai.SetTextColor(getResources().getColor(R.color.white));
		
		layout_msg = (LinearLayout)findViewById(R.id.layout_msg);
		
		// A free row or an already bought row opens the detail screen directly. A paid row asks
		// for a bound phone first, then shows the price and a confirm button that triggers the
		// purchase.
		listview_jingcai.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
				// Click positions are one ahead of the adapter data, so row position 1 is index 0;
				// the handler's setSelection uses the same +1 offset.
				final JingCaiInfo model = jingcaiInfoVec_show.get(position-1);
				
				// Detail extras include the first 16 characters of raceTime, so raceTime must be
				// at least 16 characters long or substring throws.
				if(model.shoufei_coin == 0){
	    			Intent intent = new Intent();
	    			intent.setClass(Activity_YongHuJingCai.this,Activity_JingCaiDetail.class);
	    			intent.putExtra("leagueName", model.leagueName);
	    			intent.putExtra("hostName", model.hostName);
	    			intent.putExtra("guestName", model.guestName);
	    			intent.putExtra("racetime", model.raceTime.substring(0, 16));
	    			intent.putExtra("from", "canturn");
	    			Bundle bundle = new Bundle();
	    			bundle.putSerializable("jingcaiInfo", model);
	    			intent.putExtras(bundle);
	    			startActivity(intent);
	    		}else{
	    			// can_view_jingcai is 1 when the row was bought, either as reported by the
	    			// server or as set by the 500 branch after a purchase here.
	    			if(model.can_view_jingcai == 1){
	        			Intent intent = new Intent();
	        			intent.setClass(Activity_YongHuJingCai.this,Activity_JingCaiDetail.class);
	        			intent.putExtra("leagueName", model.leagueName);
	        			intent.putExtra("hostName", model.hostName);
	        			intent.putExtra("guestName", model.guestName);
	        			intent.putExtra("racetime", model.raceTime.substring(0, 16));
	        			intent.putExtra("from", "canturn");
	        			Bundle bundle = new Bundle();
	        			bundle.putSerializable("jingcaiInfo", model);
	        			intent.putExtras(bundle);
	        			startActivity(intent);
	        		}else{
	        			// An empty stored mobile number blocks the purchase; the viewer is sent to
	        			// bind a phone first.
	        			String mobile = sp.getString("mobile", "");
		    			if(mobile.equals("")){
		    				
		    				String ids = sp.getString("email", "");
		    				// Whether the stored email contains this marker decides which binding
		    				// screen the confirm button opens: Activity_BindAccount_1 if it does,
		    				// Activity_BindPhone if not.
		    				if(ids.indexOf("@mail.example") >= 0){
		    					
		    					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuJingCai.this);
		    					builder.setCannel(true);
		    					builder.setMessage("购买竞猜需先绑定手机");
		    					builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {
		    						@Override
		    						public void onClick(DialogInterface dialog,int which) {
		    							dialog.dismiss();
		    						}
		    					});
		    					
		    					builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {
		    						@Override
		    						public void onClick(DialogInterface dialog,int which) {
		    							Intent intent = new Intent();
		        						intent.setClass(Activity_YongHuJingCai.this,Activity_BindAccount_1.class);
		        						intent.putExtra("type", 1);
		        						startActivity(intent);
		    							dialog.dismiss();
		    						}
		    					});
		    					
		    					builder.create().show();
		    					
		    				}else{
		    					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuJingCai.this);
		    					builder.setCannel(true);
		    					builder.setMessage("购买竞猜需先绑定手机");
		    					builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {
		    						@Override
		    						public void onClick(DialogInterface dialog,int which) {
		    							dialog.dismiss();
		    						}
		    					});
		    					
		    					builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {
		    						@Override
		    						public void onClick(DialogInterface dialog,int which) {
		    							Intent intent = new Intent();
		        						intent.setClass(Activity_YongHuJingCai.this,Activity_BindPhone.class);
		        						intent.putExtra("type", 1);
		        						startActivity(intent);
		    							dialog.dismiss();
		    						}
		    					});
		    					builder.create().show();
		    				}
		    				
		    			}else{
		    				
		    				// This reads the viewer's own is_vip from preferences, not the field
		    				// from the extras. 0 shows the full price and 2 shows 85% cut to an
		    				// int, so a price of 30 is shown as 25.
		    				int is_vip = sp.getInt("is_vip", 0);
		    				int shoufei = 0;
		    				if(is_vip == 0){
		    					shoufei = model.shoufei_coin;
		    				}else if(is_vip == 2){
		    					shoufei = (int)(model.shoufei_coin * 0.85);
		    				}
		    				
		    				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuJingCai.this);
		    				builder.setCannel(true);
		    				// The price shown here is computed on the device. The amount actually
		    				// charged comes from BuyJingCaiRequest.
		    				builder.setMessage("你需要支付" + shoufei + "金币");
		    				builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {
		    					@Override
		    					public void onClick(DialogInterface dialog,int which) {
		    						dialog.dismiss();
		    					}
		    				});
		    				builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {
		    					@Override
		    					public void onClick(DialogInterface dialog,int which) {
		    						// The purchase takes the whole model so the 500 branch can
		    						// find the row and open its detail screen without another
		    						// lookup.
		    						BuyJingCai(model);
									dialog.dismiss();
		    					}
		    				});
		    				
		    				builder.create().show();
		    			}
	        		}
				}
			}
		});
		
	}
	
	/**
	 * Groups rows by race_id while keeping the order in which each race first appears, and flags
	 * the first row of each group with isTag so the adapter draws a race header there. For
	 * example, race ids [7, 3, 7] become [7 (tag), 7, 3 (tag)].
	 */
	private Vector<JingCaiInfo> initData(Vector<JingCaiInfo> dataVec){
		jingcaiInfoVec_show = new Vector<JingCaiInfo>();
		
		HashMap<Integer, Vector<JingCaiInfo>> hashMap = new HashMap<Integer, Vector<JingCaiInfo>>();
		Vector<Integer> raceIdVec = new Vector<Integer>();
		for(int i=0;i<dataVec.size();i++){
			JingCaiInfo model = dataVec.get(i);
			// isTag is set on the shared objects themselves, so regrouping after an append
			// recomputes every flag from scratch.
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
		// raceIdVec holds the first-seen order, because iterating the HashMap keys would not keep
		// that order.
		for(int i=0;i<raceIdVec.size();i++){
			Vector<JingCaiInfo> tempVec = hashMap.get(raceIdVec.get(i));
			for(int j=0;j<tempVec.size();j++){
				jingcaiInfoVec_show.add(tempVec.get(j));
			}
		}
		
		// The result is also stored in jingcaiInfoVec_show, which the click handler and the 500
		// branch read.
		return jingcaiInfoVec_show;
	}
	
	/**
	 * 查询该用户的竞猜
	 */
	private void QueryJingCai(){
		// First load and refresh only fetch when no rows are held; onRefresh clears jingcaiInfoVec
		// first so that this guard lets the fetch through.
		if(flash_type == 1 || flash_type == 2){
			if(jingcaiInfoVec == null || jingcaiInfoVec.size() <= 0){
				if(dialog_load != null){
					dialog_load.create().show();
				}
				new Thread(new Runnable() {
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
						// The request runs synchronously on a new thread through DealProcess, and
						// its parsed vector and total are read from the request object afterwards.
						Request_MyJingCai request = new Request_MyJingCai(Activity_YongHuJingCai.this, token, page, per_page, user_id, username, photo_url, is_vip, 0);
						resultPacket = request.DealProcess();
						if (!resultPacket.getIsError()) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 100;
							// The page's rows travel in message.obj, while total is written
							// straight to the field before the message is sent.
							message.obj = request.jingcaiVec;
							total = request.total;
							handler.sendMessage(message);
						} else {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							// No arg1 is set here, so a failed first load or refresh leaves page
							// unchanged.
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}).start();
			}
		}else{
			if (dialog_load != null) {
				dialog_load.create().show();
			}
			// The load-more path has no empty-list guard, so every onLoadMore issues a request.
			new Thread(new Runnable() {
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_MyJingCai request = new Request_MyJingCai(Activity_YongHuJingCai.this, token, page, per_page, user_id, username, photo_url, is_vip, 0);
					resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 100;
						message.obj = request.jingcaiVec;
						total = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = resultPacket.getDescription();
						// arg1=1 tells the 999 branch to undo the page increment from onLoadMore,
						// so the next pull asks for the same page again.
						message.arg1 = 1;
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}
	
	/**
	 * 购买竞猜
	 */
	private void BuyJingCai(final JingCaiInfo model){
		// Buys the right to see one paid entry by its id. The server decides the charge, and its
		// reply carries the new balances.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new BuyJingCaiRequest(token, model.id, new Response.Listener<BaseResponse<QiuBiModel>>() {
			public void onResponse(BaseResponse<QiuBiModel> response) {
					Message message = new Message();
					message.what = 500;
					message.obj = model;
					// The balances are kept in fields because the message carries the model, and
					// the 500 branch reads them from there.
					chongzhi_qiubi = response.model.chongzhi_qiubi;
					shouru_qiubi = response.model.shouru_qiubi;
					handler.sendMessage(message);
			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
					// Errors are expected to arrive as ResultError carrying a ResultPacket, whose
					// result code picks the branch.
					ResultPacket resultPacket = ((ResultError) error).result;
					
					// Result code "100" is treated as not enough coins and leads to the recharge
					// prompt; any other code goes to the generic error toast.
					if(resultPacket.getResultCode().equals("100")){
						Message message = new Message();
						message.what = 501;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}else{
						Message message = new Message();
						message.what = 999;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);	
					}
			}
		}));
	}
	
	/**
	 * 购买球币
	 * @param coinCount
	 */
	private void BuyCoin(final int coinCount){
		// Creates a coin purchase order for coinCount coins; the reply gives the money amount and
		// transaction id that the payment step needs.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		// The order is always created with "alipay", even though the 600 chooser also offers
		// WeChat payment for the same trx_id.
		VolleyClient.request(new BuyCoinRequest(token, coinCount, "alipay", new Response.Listener<BaseResponse<BuyCoinModel>>() {
			public void onResponse(BaseResponse<BuyCoinModel> response) {
					Message message = new Message();
					message.what = 600;
					buyMoney = response.model.money;
					trx_id = response.model.trx_id;
					handler.sendMessage(message);
			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
					Message message = new Message();
					message.what = 999;
					// Volley's error message is used as the toast key here, unlike BuyJingCai,
					// which passes the server description.
					message.obj = error.getMessage();
					handler.sendMessage(message);
			}
		}));
	}
	
	
	/**
	 * Runs on the main thread, so every view update and dialog for the three requests happens
	 * here, dispatched on msg.what.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Stops the loading dialog and both XListView spinners whichever flash_type
				// produced the data.
				case 100:
					if(dialog_load != null){dialog_load.DialogStop();}
					listview_jingcai.stopLoadMore();
					listview_jingcai.stopRefresh();
					
					Vector<JingCaiInfo> vector = (Vector<JingCaiInfo>)msg.obj;
					// For first load or refresh the page replaces the data; an empty result shows
					// layout_msg in place of the list.
					if(flash_type == 1 || flash_type == 2){
						jingcaiInfoVec = vector;
						if(jingcaiInfoVec == null || jingcaiInfoVec.size() <= 0){
							layout_msg.setVisibility(View.VISIBLE);
							listview_jingcai.setVisibility(View.GONE);
						}else{
							layout_msg.setVisibility(View.GONE);
							listview_jingcai.setVisibility(View.VISIBLE);
							// With total 45 and per_page 20, pull-to-load stays on after 20 and 40
							// rows and turns off at 60, or at 45 if the last page is short.
							if(jingcaiInfoVec.size() < total){
								listview_jingcai.setPullLoadEnable(true);
							}else{
								listview_jingcai.setPullLoadEnable(false);
							}
							// A new adapter is built on every load, so regrouping always runs over
							// the full accumulated list.
							myAdapter = new JingCaiAdapter(initData(jingcaiInfoVec));
							listview_jingcai.setAdapter(myAdapter);
						}
						
					}else{
						// Load-more appends the new rows to the existing ones before regrouping.
						if(jingcaiInfoVec == null){
							jingcaiInfoVec = new Vector<JingCaiInfo>();
						}
						for(int i=0;i<vector.size();i++){
							jingcaiInfoVec.add(vector.get(i));
						}
						if(jingcaiInfoVec.size() < total){
							listview_jingcai.setPullLoadEnable(true);
						}else{
							listview_jingcai.setPullLoadEnable(false);
						}
						myAdapter = new JingCaiAdapter(initData(jingcaiInfoVec));
						listview_jingcai.setAdapter(myAdapter);
						// Scrolls to the first row of the page just loaded: page 2 with per_page
						// 20 gives position 21, the first new row after the one-row offset.
						listview_jingcai.setSelection((page-1) * per_page + 1);
					}
					super.handleMessage(msg);
					break;
				// Purchase succeeded: balances are saved, the row is unlocked in place, and its
				// detail screen opens.
				case 500://购买竞猜成功
					if(dialog_load != null){dialog_load.DialogStop();}
					
					// The balances are stored as floats under chongzhi_qiubi and shouru_qiubi.
					editor = sp.edit();
					editor.putFloat("chongzhi_qiubi", (float)chongzhi_qiubi);
					editor.putFloat("shouru_qiubi", (float)shouru_qiubi);
					editor.commit();
					
					JingCaiInfo tempModel = (JingCaiInfo)msg.obj;
					// Rows in the shown vector are the same objects as in jingcaiInfoVec, so
					// unlocking here also survives a later regroup on load-more.
					for(int i=0;i<jingcaiInfoVec_show.size();i++){
						JingCaiInfo model = jingcaiInfoVec_show.get(i);
						if(model.id == tempModel.id){
							model.can_view_jingcai = 1;
							break;
						}
					}
					
					myAdapter.notifyDataSetChanged();
					
					// The bought entry opens with the same extras as a free one, including the
					// 16-character raceTime cut.
					Intent intent = new Intent();
	    			intent.setClass(Activity_YongHuJingCai.this,Activity_JingCaiDetail.class);
	    			intent.putExtra("leagueName", tempModel.leagueName);
	    			intent.putExtra("hostName", tempModel.hostName);
	    			intent.putExtra("guestName", tempModel.guestName);
	    			intent.putExtra("racetime", tempModel.raceTime.substring(0, 16));
	    			intent.putExtra("from", "canturn");
	    			Bundle bundle = new Bundle();
	    			bundle.putSerializable("jingcaiInfo", tempModel);
	    			intent.putExtras(bundle);
	    			startActivity(intent);
					super.handleMessage(msg);
					break;
				// Not enough coins: asks to recharge, then opens the coin amount dialog, whose
				// confirm starts BuyCoin.
				case 501://球币不足
					if(dialog_load != null){dialog_load.DialogStop();}
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuJingCai.this);
					builder.setCannel(true);
					builder.setMessage("球币不足，立即充值");
					builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, int which) {
							final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_YongHuJingCai.this,0);
							builder_buycoin.setCannel(true);
							builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
						 		public void onClick(DialogInterface dialog_buy, int which) {
						 			dialog_buy.dismiss();
								}
						 	});
							builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
						 		public void onClick(DialogInterface dialog_buy, int which) {
						 			// An empty amount shows a toast and no request is sent; in
						 			// both cases the dialog is dismissed.
						 			String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
						 			if(temp.equals("")){
						 				Toast.makeText(Activity_YongHuJingCai.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();	
						 			}else{
						 				int tempNum = Integer.parseInt(temp);
						 				BuyCoin(tempNum);
						 			}
						 			dialog_buy.dismiss();
								}
						 	});
							builder_buycoin.create().show();
							dialog.dismiss();
						}
					});
					builder.create().show();
					super.handleMessage(msg);
					break;
				// The coin order exists: the viewer chooses Alipay or WeChat, and both pay the
				// same trx_id and buyMoney saved by BuyCoin.
				case 600://购买金币
					if(dialog_load != null){dialog_load.DialogStop();}
					
					Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_YongHuJingCai.this);
					builder_pay.setCannel(true);
					builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							MyPay mypay = new MyPay(Activity_YongHuJingCai.this,Activity_YongHuJingCai.this);
							// MyPay takes the amount as a string built from the double, so 12.0 is
							// passed as "12.0".
							mypay.Pay("购买金币", "购买金币", String.valueOf(buyMoney), trx_id);
							dialog.dismiss();
						}
					});
					
					builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							WeChatPay wechatPay = new WeChatPay(Activity_YongHuJingCai.this);
							// WeChatPay takes the amount as a float cast from buyMoney.
							wechatPay.Pay(trx_id, (float)buyMoney, "购买金币");
							dialog.dismiss();
						}
					});
					
					builder_pay.create().show();
					super.handleMessage(msg);
					break;
				// Generic failure: stops the dialog, undoes a load-more page step if flagged, and
				// toasts the mapped message.
				case 999:
					if(dialog_load != null){dialog_load.DialogStop();}
					// Only the load-more request sets arg1=1; for example, page goes from 3 back
					// to 2, so the next pull asks for page 3 again.
					if(msg.arg1 == 1){
						page = page - 1;
					}
					// A null or empty description shows no toast; any other one is first mapped
					// through MarketUtils.GetErrorMessageByErrorCode.
					if(msg.obj != null && !msg.obj.toString().equals("")){
						Toast.makeText(Activity_YongHuJingCai.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
					}
					super.handleMessage(msg);
					break;
			}		
		}
	};
	

	@Override
	public void onRefresh() {
		// A refresh goes back to page 1 and empties the held rows, so QueryJingCai's empty-list
		// guard lets the request go out.
		page = 1;
		flash_type = 2;
		
		// The old adapter keeps its vector until the 100 branch installs a new adapter.
		jingcaiInfoVec = new Vector<JingCaiInfo>();
		QueryJingCai();
	}

	@Override
	public void onLoadMore() {
		// page is raised before the request, and the 999 branch lowers it again if the request
		// fails.
		flash_type = 3;
		page = page + 1;
		
		QueryJingCai();
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	/**
	 * Back simply finishes the screen and reports the key as handled; other keys go to the base
	 * class.
	 */
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		boolean bReturn;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			bReturn= true;
		}else{
			bReturn=super.onKeyDown(keyCode, event);
		}
		return bReturn;
	}
	

	/**
	 * Binds the grouped rows to item_wofabude views, showing a race header row, bet type, result,
	 * price and either the pick itself or a pay-to-view note.
	 */
	public class JingCaiAdapter extends BaseAdapter {
		/**
		 * One holder field is reused; getView reassigns it to the current row's holder before any
		 * use.
		 */
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater;
		private Context _context;
		private Vector<JingCaiInfo> vector;

		public JingCaiAdapter(Vector<JingCaiInfo> vector) {
			_mInflater = LayoutInflater.from(Activity_YongHuJingCai.this);
			_context = Activity_YongHuJingCai.this;
			this.vector = vector;
		}

		public int getCount() {
			return vector.size();
		}

		/**
		 * Returns the position, not the model; the click handler reads jingcaiInfoVec_show
		 * directly.
		 */
		public Object getItem(int position) {
			return (position);
		}

		public long getItemId(int position) {
			return (position);
		}

		/**
		 * Every field is set on each call, so a recycled view shows the current row's data.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			final JingCaiInfo model = vector.get(position);

			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_wofabude, null);

				holder = new myHolder();
				holder.layout_tag = (RelativeLayout) convertView.findViewById(R.id.layout_tag);
				holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
				holder.img_type = (ImageView)convertView.findViewById(R.id.img_type);
				holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
				holder.tv_jieguo = (TextView) convertView.findViewById(R.id.tv_jieguo);
				holder.tv_shoufei = (TextView) convertView.findViewById(R.id.tv_shoufei);
				holder.tv_neirong = (TextView) convertView.findViewById(R.id.tv_neirong);
				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}
			
			// Only the first row of each race group shows the header, built from league, teams and
			// the first 16 characters of raceTime, with an 8dp top margin.
			if(model.isTag){
				holder.layout_tag.setVisibility(View.VISIBLE);
				holder.tv_tag.setText(model.leagueName + " - " + model.hostName + " v " + model.guestName + " - " + model.raceTime.subSequence(0, 16));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
				params.setMargins(0, MarketUtils.dip2px(_context, 8), 0, 0);
				holder.layout_tag.setLayoutParams(params);
			}else{
				holder.layout_tag.setVisibility(View.GONE);
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
			}
			
			// The seven type codes map to full-time or half-time labels; half-time codes reuse the
			// full-time icons.
			if(model.type.equals("rangfen")){
				holder.tv_type.setText("类型：全场 - 让球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);
			}else if(model.type.equals("daxiao")){
				holder.tv_type.setText("类型：全场 - 大小球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);
			}else if(model.type.equals("corner")){
				holder.tv_type.setText("类型：全场 - 角球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);
			}else if(model.type.equals("win_lose")){
				holder.tv_type.setText("类型：全场 - 胜平负");
				holder.img_type.setImageResource(R.drawable.jingcai_type_spf);
			}else if(model.type.equals("half_rangfen")){
				holder.tv_type.setText("类型：半场 - 让球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);
			}else if(model.type.equals("half_daxiao")){
				holder.tv_type.setText("类型：半场 - 大小球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);
			}else if(model.type.equals("half_corner")){
				holder.tv_type.setText("类型：半场 - 角球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);
			}
			
			// Result codes are compared as strings: "-100" shows nothing, "-50", "-10", "-5" and
			// "0" use colour jingcai_jieguo_2, and "5" and "10" use jingcai_jieguo_1.
			if(model.jieguo.equals("-100")){
				holder.tv_jieguo.setText("");
			}else if(model.jieguo.equals("-50")){
				holder.tv_jieguo.setText("无效");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
			}else if(model.jieguo.equals("-10")){
				holder.tv_jieguo.setText("输");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
			}else if(model.jieguo.equals("-5")){
				holder.tv_jieguo.setText("输半");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
			}else if(model.jieguo.equals("0")){
				holder.tv_jieguo.setText("走");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
			}else if(model.jieguo.equals("5")){
				holder.tv_jieguo.setText("赢半");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
			}else if(model.jieguo.equals("10")){
				holder.tv_jieguo.setText("赢");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
			}
			
			// A paid price is shown in full together with the VIP 8.5 discount note; the actual
			// discount is applied in the click handler.
			if(model.shoufei_coin == 0){
				holder.tv_shoufei.setText(Html.fromHtml("收费：<font color='#10AF80'>免费</font>"));
			}else{
				holder.tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>"+model.shoufei_coin+"金币(VIP会员8.5折)</font>"));
			}
			
			// The pick is shown when status is "全", when the entry is free, or when it has been
			// bought; otherwise the pay-to-view note is shown.
			boolean showlayout = false;
			if(model.status.equals("全")){
				showlayout = true;
			}else{
				
				if(model.shoufei_coin == 0){
					showlayout = true;
				}else{
					
					if(model.can_view_jingcai == 1){
						showlayout = true;
					}else{
						showlayout = false;
					}
				}
			}
			
			if(showlayout){
				// peilv_all holds odds separated by "|". Two-way types read index 0 for "gt" and
				// index 1 for "lt", so "0.95|0.85" with "lt" shows (0.85).
				String[] peilvArr = model.peilv_all.split("\\|");
				String content = "";
				if(model.type.equals("rangfen") || model.type.equals("half_rangfen")){
					if(model.yazhu.equals("gt")){
						content = "主队 " + model.pankou + " (" + peilvArr[0] + ")";	
					}else if(model.yazhu.equals("lt")){
						// The away-side line shows pankou through MarketUtils.CheckPankou, while
						// the home side shows it as stored.
						content = "客队 " + MarketUtils.CheckPankou(model.pankou) + " (" + peilvArr[1] + ")";
					}
				}else if(model.type.equals("daxiao") || model.type.equals("half_daxiao")){
					if(model.yazhu.equals("gt")){
						content = "大于 " + model.pankou + " (" + peilvArr[0] + ")";	
					}else if(model.yazhu.equals("lt")){
						content = "小于 " + model.pankou + " (" + peilvArr[1] + ")";
					}
				}else if(model.type.equals("corner") || model.type.equals("half_corner")){
					if(model.yazhu.equals("gt")){
						content = "高于 " + model.pankou + " (" + peilvArr[0] + ")";	
					}else if(model.yazhu.equals("lt")){
						content = "低于 " + model.pankou + " (" + peilvArr[1] + ")";
					}
				}else if(model.type.equals("win_lose")){
					if(model.yazhu.equals("gt")){
						content = "主胜 (" + peilvArr[0] + ")";	
					}else if(model.yazhu.equals("eq")){
						content = "平局 (" + peilvArr[1] + ")";
					}else if(model.yazhu.equals("lt")){
						content = "客胜 (" + peilvArr[2] + ")";
					}
				}
				
				holder.tv_neirong.setText("内容：" + content);
			}else{
				// Locked entries show a red note asking for coins.
				holder.tv_neirong.setText(Html.fromHtml("内容：<font color='#E45050'>需支付金币查看<font>"));
			}
			
			return convertView;
		}

		/**
		 * Caches the seven child views of one row, stored as the view's tag.
		 */
		public class myHolder {
			public RelativeLayout layout_tag;
			public TextView tv_tag;
			public ImageView img_type;
			public TextView tv_type;
			public TextView tv_jieguo;
			public TextView tv_shoufei;
			public TextView tv_neirong;
		}
	}


	/**
	 * onResume and onPause make the matching MobclickAgent calls so the analytics library records
	 * this screen's sessions.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
}

/*
 * Lists the user's transaction records in an XListView that supports pull-to-refresh and
 * load-more. Each request is sent through VolleyClient with the saved token, page and per_page.
 * Its callbacks only post message 100 (the records and the total count) or message 999 (the error
 * text) to the handler. The handler hides the loading dialog, appends or replaces the record
 * vector, turns load-more on or off by comparing total with page*per_page, and rebuilds
 * RecordsAdapter. onRefresh goes back to page 1 with an empty vector, onLoadMore moves on a page,
 * and a failed request moves the page back.
 */
package com.jalvevik.dszuqiu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.TransactionRecordsInfo;
import android.support.v4.util.Pair;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.TransactionRecordsRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class Activity_TransactionRecords extends Activity_Base implements
		XListView.IXListViewListener {
	private Dialog_Loading.Builder dialog_load;
	private XListView list_records;
	private LinearLayout layout_noinfo;
	private SharedPreferences sp;
	private String token;
	private SharedPreferences.Editor editor;
	private Vector<TransactionRecordsInfo> recordsVec;
	private RecordsAdapter myAdapter;
	private int page = 1;
	private int total;
	private int per_page = 20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView on the next line.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_transactionrecords);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		// 将布局文件设置给父类
		super.SetContentLayout(container);
		// 设置导航title
		super.SetNavTitle("交易记录");
		super.SetIsShowLeftButton(true);// 显示返回键
		super.SetIsShowRightButton(false);// 不显示右侧按钮
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");

		super.set_currentActivity(this);

		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		// img_yejian comes from Activity_Base and is shown only when the "xianshi_yejian"
		// preference is true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);

		}

		// 载入动画初始化
		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(true);

		initView();
		QueryTransactionRecords();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
		}
	}

	private void initView() {
		list_records = (XListView) findViewById(R.id.list_records);
		layout_noinfo = (LinearLayout) findViewById(R.id.layout_noinfo);

		list_records.setXListViewListener(this);
		list_records.SetTextColor(getResources().getColor(R.color.white));
		// Both gestures start out enabled; the handler turns load-more off once the total count
		// shows that no pages are left.
		list_records.setPullLoadEnable(true);
		list_records.setPullRefreshEnable(true);
	}

	/**
	 * Shows the loading dialog and requests the page in the current page field, so onRefresh and
	 * onLoadMore must set page before they call this.
	 */
	private void QueryTransactionRecords() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}

		VolleyClient.request(new TransactionRecordsRequest(token, page,
						per_page, new Response.Listener<BaseResponse<Pair<Vector<TransactionRecordsInfo>, Integer>>>() {
			@Override
			public void onResponse(BaseResponse<Pair<Vector<TransactionRecordsInfo>, Integer>> response) {
					Message msg = new Message();
					msg.what = 100;
					// total is written to the field before the message is posted, and the handler
					// reads it for the load-more check.
					total = response.model.second;
					msg.obj = response.model.first;
					handler.sendMessage(msg);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
					Message msg = new Message();
					msg.what = 999;
					msg.obj = error.getMessage();
					handler.sendMessage(msg);
			}
		}));

	}

	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				list_records.stopLoadMore();
				list_records.stopRefresh();
				Vector<TransactionRecordsInfo> Vec = (Vector<TransactionRecordsInfo>) msg.obj;
				// A non-empty vector means this is a load-more response, so the new rows are
				// appended. onRefresh sets an empty vector, which sends its response to the
				// replace branch instead.
				if (recordsVec != null && recordsVec.size() > 0) {
					for(int i=0;i<Vec.size();i++){
						recordsVec.add(Vec.get(i));
					}
					
					// With total 45 and per_page 20, page 1 (45 > 20) and page 2 (45 > 40) keep
					// load-more on, and page 3 (45 > 60 is false) turns it off.
					if(total>page*per_page){
						list_records.setPullLoadEnable(true);
					}else{
						list_records.setPullLoadEnable(false);
					}

					myAdapter = new RecordsAdapter(recordsVec);
					list_records.setAdapter(myAdapter);
					// Scrolls to where the new page begins; for page 2 that is position (2-1)*20+1
					// = 21.
					list_records.setSelection((page - 1) * per_page + 1);
					
				} else {
					// The first page, or a refresh, takes the response vector as it is. An empty
					// result hides the list and shows the no-records layout instead.
					recordsVec = Vec;

					if (recordsVec.size() <= 0) {
						list_records.setVisibility(View.GONE);
						layout_noinfo.setVisibility(View.VISIBLE);
					} else {
						list_records.setVisibility(View.VISIBLE);
						layout_noinfo.setVisibility(View.GONE);

						if(total>page*per_page){
							list_records.setPullLoadEnable(true);
						}else{
							list_records.setPullLoadEnable(false);
						}
						
						myAdapter = new RecordsAdapter(recordsVec);
						list_records.setAdapter(myAdapter);
					}

				}

				super.handleMessage(msg);
				break;
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				list_records.stopLoadMore();
				list_records.stopRefresh();
				// Moving the page back means the next load-more asks for the failed page again;
				// for example, a failed page 3 leaves page at 2. Page 1 is never lowered.
				if (page > 1) {
					page--;
				}
				// An empty or missing description shows no toast. Any other value is treated as an
				// error code and mapped to a message.
				if (msg.obj != null && !msg.obj.toString().equals("")) {
					Toast.makeText(
							Activity_TransactionRecords.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), Toast.LENGTH_SHORT).show();

				}
				super.handleMessage(msg);
				break;
			}
		}
	};

	@Override
	public void TopLeftButtonClick() {
		// 在左上角返回事件处理方法中，将当前activity销毁
		Activity_TransactionRecords.this.finish();

	}

	/**
	 * The back key only finishes this activity and stops the event there.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 当按下系统键->返回时，结束当前activity
			Activity_TransactionRecords.this.finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	// 友盟
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {	
		// The new empty vector makes the handler replace the list rather than append to it.
		page = 1;
		recordsVec = new Vector<TransactionRecordsInfo>();
		QueryTransactionRecords();
	}

	@Override
	public void onLoadMore() {		
		page++;
		QueryTransactionRecords();
				
	}
	
	
	
	public class RecordsAdapter extends BaseAdapter {

		private LayoutInflater _mInflater = LayoutInflater.from(Activity_TransactionRecords.this);
		private Vector<TransactionRecordsInfo> vector;

		/**
		 * This one holder field is reassigned on every getView call, so it only ever refers to the
		 * row currently being filled in.
		 */
		private myHolder holder = new myHolder();

		public RecordsAdapter(Vector<TransactionRecordsInfo> vector) {
			this.vector = vector;
		}

		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position, not the record; getView reads records from vector
			// itself.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		
		
		
		//tran_type为qiandao为签到 TOPUP为购买金币  buy_vip购买VIP
		// 1为金币 2为积分 3为球币
		public int GetTypeByModel(TransactionRecordsInfo model) {
			int type = 0;		

			if (model.amount > 0) {
				type = 1;
			} else if (model.jifen > 0) {
				type = 2;
			} else if (model.chongzhi_qiubi > 0 || model.shouru_qiubi > 0) {
				type = 3;
			} 
			
			return type;
		}
		
		/**
		 * Uses the same checks in the same order as GetTypeByModel, so the unit name always
		 * matches the number that getView picks.
		 */
		public String GetTypeNameByModel(TransactionRecordsInfo model) {

			String typename = "";

			if (model.amount > 0) {
				typename = "金币";
			} else if (model.jifen > 0) {
				typename = "积分";
			} else if (model.chongzhi_qiubi > 0 || model.shouru_qiubi > 0) {
				typename = "球币";
			} else {
				typename = "";
			}


			return typename;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			TransactionRecordsInfo model = vector.get(position);
			
			// Views are reused: a new row inflates the layout and stores its holder as the tag,
			// and a recycled row gets its holder back from that tag.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_records, null);
				holder = new myHolder();
				holder.tv_type = (TextView) convertView
						.findViewById(R.id.tv_type);
				holder.tv_status = (TextView) convertView
						.findViewById(R.id.tv_status);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.tv_balance = (TextView) convertView
						.findViewById(R.id.tv_balance);
				holder.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.tv_amount = (TextView) convertView
						.findViewById(R.id.tv_amount);
				
				
				convertView.setTag(holder);
				
				
			}else{
				holder = (myHolder) convertView.getTag();
			}
			
			// 赋值
			holder.tv_time.setText(model.add_time);
			// Only COMPLETED and IN_PROGRESS show a balance; every other status shows "-".
			if (model.status.equals("COMPLETED")) {
				holder.tv_status.setText("状态：完成");
				holder.tv_balance.setText("余额："+model.balance);
			} else if (model.status.equals("IN_PROGRESS")) {
				holder.tv_status.setText("状态：正在处理");
				holder.tv_balance.setText("余额："+model.balance);
			}else{
				holder.tv_status.setText("状态：未完成");
				holder.tv_balance.setText("-");
			}
	
			int type = GetTypeByModel(model);
			// Type 2 shows jifen, type 3 shows chongzhi_qiubi when it is positive and shouru_qiubi
			// otherwise, and types 1 and 0 show amount. For example, chongzhi_qiubi 0 and
			// shouru_qiubi 8 give "8".
			String amount = type == 2 ? "" + model.jifen : type == 3 ? "" + (model.chongzhi_qiubi > 0 ? model.chongzhi_qiubi : model.shouru_qiubi) : "" + model.amount;
			// Each known tran_type gets a fixed label and a "+" or "-" sign; the final else shows
			// the raw tran_type with no sign.
			if(model.tran_type.equals("qiandao")){
				holder.tv_type.setText("签到");
				// For sign-ins the content line shows the first ten characters of add_time.
				holder.tv_content.setText(model.add_time.substring(0, 10));
				holder.tv_amount.setText("数量：+"+amount+GetTypeNameByModel(model));
			}else if(model.tran_type.equals("TOPUP") || model.tran_type.equals("buy_coin") || model.tran_type.equals("buy_coin_ios")){
				holder.tv_type.setText("购买金币");
				holder.tv_content.setText("-");
				holder.tv_amount.setText("数量：+"+amount+GetTypeNameByModel(model));
			}else if(model.tran_type.equals("buy_vip_2") || model.tran_type.equals("buy_vip_ios") || model.tran_type.equals("buy_vip") || model.tran_type.equals("buy_vip_android")){
				holder.tv_type.setText("购买VIP会员服务");
				holder.tv_content.setText(model.vip_from_time + " - " + model.vip_to_time);
				holder.tv_amount.setText("数量：-"+amount+GetTypeNameByModel(model));
			}else if(model.tran_type.equals("get_free_vip")){
				holder.tv_type.setText("获赠VIP");
				holder.tv_content.setText(model.vip_from_time + " - " + model.vip_to_time);
				// Free VIP grants show "-" instead of a quantity.
				holder.tv_amount.setText("-");
			}else if(model.tran_type.equals("get_free_coin")){
				holder.tv_type.setText("获赠金币");
				holder.tv_content.setText("-");
				holder.tv_amount.setText("数量：+"+amount+GetTypeNameByModel(model));
			}else if(model.tran_type.equals("buy_race")){
				holder.tv_type.setText("购买比赛");
				holder.tv_content.setText(model.leagueName+"："+model.hostName+" v "+model.guestName);
				holder.tv_amount.setText("数量：-"+amount+GetTypeNameByModel(model));
			}else if(model.tran_type.equals("post_jingcai")){
				holder.tv_type.setText("发布竞猜");
				holder.tv_content.setText(model.leagueName+"："+model.hostName+" v "+model.guestName);
				holder.tv_amount.setText("数量：-"+amount+GetTypeNameByModel(model));
			}else if(model.tran_type.equals("buy_jingcai")){
				holder.tv_type.setText("购买竞猜");
				holder.tv_content.setText(model.leagueName+"："+model.hostName+" v "+model.guestName);
				holder.tv_amount.setText("数量：-"+amount+GetTypeNameByModel(model));
			}else if(model.tran_type.equals("sell_jingcai")){
				holder.tv_type.setText("出售竞猜");
				holder.tv_content.setText(model.leagueName+"："+model.hostName+" v "+model.guestName);
				holder.tv_amount.setText("数量：+"+amount+GetTypeNameByModel(model));
			}else if(model.tran_type.equals("jingcai_return")){
				holder.tv_type.setText("竞猜返还");
				holder.tv_content.setText(model.leagueName+"："+model.hostName+" v "+model.guestName);
				holder.tv_amount.setText("数量：+"+amount+GetTypeNameByModel(model));
			}else if(model.tran_type.equals("exchange_product")){
				holder.tv_type.setText("金币兑换商品");
				holder.tv_content.setText(model.productName);
				holder.tv_amount.setText("数量：-"+amount+GetTypeNameByModel(model));
			}else{
				holder.tv_type.setText(model.tran_type);
				holder.tv_content.setText("-");
				holder.tv_amount.setText("数量："+amount+GetTypeNameByModel(model));
			}	
	
			return convertView;
		}

		public class myHolder {
			public TextView tv_type;
			public TextView tv_status;
			public TextView tv_time;
			public TextView tv_balance;
			public TextView tv_content;
			public TextView tv_amount;

		}
	}
	
}

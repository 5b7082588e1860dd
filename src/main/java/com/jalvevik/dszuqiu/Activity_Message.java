/*
 * Shows a one-to-one message thread with the user named in the launching Intent: it loads the
 * thread page by page from the server, sends new messages, and handles the hongbao items posted in
 * the thread. onCreate reads the Intent extras and shared preferences, registers a broadcast
 * receiver, builds the views and starts QueryMessageByUser, whose responses fill messageVec.
 * Pull-to-refresh advances page_sixin and puts older pages in front, while SendMessage and
 * QueryMessageInfoById append single messages. Whenever messages are added, initData decides which
 * rows show a timestamp before MyMessageAdapter is notified. Sending, opening the hongbao entry
 * and focusing the input are gated on VIP status or level, and hongbao taps go through
 * HongBaoCheck and HongBaoQiang to the overlay built by setView_hongbao.
 */
package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Dialog_OperateMessage;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.HongBaoInfo;
import com.jalvevik.dszuqiu.model.MessageInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.HongBaoCheckRequest;
import com.jalvevik.dszuqiu.net2.HongBaoQiangRequest;
import com.jalvevik.dszuqiu.net2.MessageRefreshRequest;
import com.jalvevik.dszuqiu.net2.QueryMessageByIdRequest;
import com.jalvevik.dszuqiu.net2.QueryMessageByUserRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.SendMessageRequest;
import com.jalvevik.dszuqiu.net2.UserBlockRequest;
import com.jalvevik.dszuqiu.net2.UserUnBlockRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.json.JSONObject;

public class Activity_Message extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener,View.OnClickListener {
	/**
	 * Blocking loading dialog for the send, first-load, block and unblock requests, stopped in
	 * their callbacks; every use null-checks it because onDestroy sets it to null.
	 */
	private Dialog_Loading_1.Builder dialog_load;
	/**
	 * Second loading dialog, used only around the hongbao check and grab requests.
	 */
	private Dialog_Loading_2.Builder dialog_load_2;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only receives broadcasts while
	 * this screen exists.
	 */
	private MyBroadcastReciver myReceiver;
	/**
	 * The "setting" preferences, read for token, user_id, photo, is_vip, level and the stored
	 * unread count; editor is taken again from it before each write.
	 */
	private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Read in onCreate and again in onRestart, so a token saved by another screen is used once the
     * user comes back here.
     */
    private String token;
    private EditText et_content;
    private TextView tv_send;
    private WrapContentLinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshWidget;
	private SwipeRecyclerView listview_message;
	private MyMessageAdapter messageAdapter;
	/**
	 * Messages in display order: older pages are put in front and newly sent or received messages
	 * at the end. The adapter reads this vector directly, so it is replaced or appended to before
	 * each notify.
	 */
	private Vector<MessageInfo> messageVec;

	private ImageView img_hongbao;
	private LinearLayout layout_hongbao;
	private ImageView img_hongbao_close;
	private ImageView img_hongbao_head;
	private TextView tv_hongbao_name;
	private TextView tv_hongbao_type;
	private TextView tv_hongbao_comment;
	private LinearLayout layout_hongbao_more;
	private ImageView img_hongbao_kai;

	
	/**
	 * user_name, user_id and plid come from the Intent extras in initParam; user_id is the other
	 * party and is sent with every thread request.
	 */
	private String user_name;
	private int user_id;
	/**
	 * Head photo of the other party, taken from each query response and drawn on left-side rows
	 * only when non-null and non-empty.
	 */
	private String photo_url = "";
	/**
	 * Trimmed input captured in onClick; SendMessage's success callback reads it again to build
	 * the local copy of the sent message.
	 */
	private String content;
	private int plid;
	/**
	 * Unread count the server reports for this thread; it is subtracted from the stored global
	 * unread count once per screen instance.
	 */
	private int pm_unread;
	/**
	 * Guards the unread subtraction so that later pages or reloads do not subtract the same count
	 * again.
	 */
	private boolean is_clear_unread = false;
	/**
	 * Server total for the thread, compared with messageVec.size() to decide when pull-to-refresh
	 * has nothing older to load; sends and received messages add one locally so the comparison
	 * stays in step.
	 */
	private int total_sixin;
	/**
	 * 0 or 1; set from the query response and by block or unblock success, and chooses which of
	 * the two requests the receiver sends.
	 */
	private int is_blocked;
	/**
	 * 1-based page requested next; onRefresh increments it, the reload broadcast resets it to 1,
	 * and a failed refresh decrements it.
	 */
	private int page_sixin = 1;
	/**
	 * Page size sent to the server and also used to compute where to scroll after older messages
	 * are put in front.
	 */
	private int per_page_sixin = 30;
	/**
	 * Load mode read by QueryMessageByUser: 1 is the first load with the loading dialog, 2 the
	 * reload after the fahongbaotouser broadcast, 3 a pull-to-refresh; only mode 3 undoes the page
	 * increment on failure.
	 */
	private int flash_type_sixin = 1;
	/**
	 * Returned by the list's touch listener, so touches are consumed while it is true; only the
	 * reload broadcast sets it, and both query callbacks clear it.
	 */
	private boolean mIsRefreshing = false;
	/**
	 * Copied from each query response; only the value 1 makes the hongbao entry button visible.
	 */
	private int is_hongbao_enabled;
	
	/**
	 * Builds the screen in a fixed order: window settings, Intent extras, layout, base-class
	 * navigation setup, preferences, dialogs, receiver, views, and finally the first page request.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Keeps the keyboard closed when the screen opens, so the input box does not start out
        // active.
        getWindow().setSoftInputMode(
        	      WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);  
		
		// Must run before SetNavTitle, because the title is the user_name extra read here.
		this.initParam();
		// Android requires window features to be requested before setContentView, otherwise it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message);
		
		// The base-class setters run before super.onCreate, and tv_title and img_yejian used later
		// are base-class views.
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		super.SetContentLayout(container);
		super.SetNavTitle(user_name);
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.btn_message_more);
		super.onCreate(savedInstanceState);	
		sp = getSharedPreferences("setting", 0);
		token = sp.getString("token","");
		super.set_currentActivity(this);
		
		// Records in preferences that the main screen is not the one showing; commit writes
		// synchronously.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		// img_yejian is hidden unless the xianshi_yejian preference is true; the default is false.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		
		// setCannel(false) is applied to both loading dialogs, so they stay up until a callback
		// stops them.
		dialog_load = new  Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		
		dialog_load_2 = new  Dialog_Loading_2.Builder(this);
		dialog_load_2.setCannel(false);
		
		// The receiver handles four actions, and it is registered before the first request so that
		// a broadcast arriving during loading is not missed.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jalvevik.dszuqiu.message_heimingdan");
		intentFilter.addAction("com.jalvevik.dszuqiu.message_jubao");
		intentFilter.addAction("com.jalvevik.dszuqiu.sixin_refresh");
		intentFilter.addAction("com.jalvevik.dszuqiu.fahongbaotouser");		
		Activity_Message.this.registerReceiver(myReceiver, intentFilter);

		// Views must exist before QueryMessageByUser, because its callbacks touch the list and
		// refresh widget.
		this.initView();
		QueryMessageByUser();
	}
	
	/**
	 * Re-reads the token when the activity comes back from the stopped state.
	 */
	@Override
	protected void onRestart(){
		super.onRestart();
		token = sp.getString("token","");
	}
	
	/**
	 * Unregistering here pairs with registerReceiver in onCreate. The loading dialog is stopped
	 * and cleared so that callbacks arriving later skip it through their null checks.
	 */
	@Override
	protected void onDestroy() {
		this.unregisterReceiver(myReceiver);
		super.onDestroy();
		if(dialog_load != null)
		{
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}
	
	/**
	 * Missing int extras default to 0, and a missing user_name leaves the title null.
	 */
	private void initParam(){
		plid = this.getIntent().getIntExtra("plid", 0);
		user_name = this.getIntent().getStringExtra("user_name");
		user_id = this.getIntent().getIntExtra("user_id", 0);
	}
	
	/**
	 * Finds the views, wires clicks, configures the swipe list, and installs the gate that checks
	 * rights when the input gains focus.
	 */
	private void initView(){
		et_content = (EditText)findViewById(R.id.et_content);
		tv_send = (TextView)findViewById(R.id.tv_send);
		img_hongbao = (ImageView)findViewById(R.id.img_hongbao);

		tv_send.setOnClickListener(this);
		img_hongbao.setOnClickListener(this);
	
		// Focus is moved to the title so the input does not hold focus at start; otherwise its
		// focus listener could show the rights dialog at once.
		tv_title.setFocusable(true);
		tv_title.setFocusableInTouchMode(true);
		tv_title.requestFocus();
		
		mSwipeRefreshWidget = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_widget);
		listview_message=(SwipeRecyclerView)findViewById(R.id.listview_message);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		// The spinner starts 50 pixels above the top and settles 50 dp below it; applyDimension
		// converts the 50 dp into pixels for this screen's density.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
		// Pulling down calls this activity's onRefresh, which loads the next older page.
		listview_message.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		listview_message.setHasFixedSize(true);
		mLayoutManager = new WrapContentLinearLayoutManager(this,OrientationHelper.VERTICAL,false);
		listview_message.setLayoutManager(mLayoutManager);
		listview_message.setItemAnimator((new DefaultItemAnimator()));
		
		// Returning mIsRefreshing consumes touches during the full reload, so the list cannot be
		// scrolled while messageVec is being replaced.
		listview_message.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing;
			}
		});
		
		// When the input gains focus, a user who is neither VIP nor at least level 30 gets a
		// dialog instead of typing; either button returns focus to the title.
		et_content.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// Missing preferences default to is_vip 0 and level 1, which blocks. Example:
					// is_vip 0 and level 29 shows the dialog, while level 30 or any positive
					// is_vip passes.
					if(sp.getInt("is_vip",0)<=0 && sp.getInt("level",1)<30 ){
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Message.this);
				    	builder.setCannel(false);
				    	builder.setMessage("仅对VIP或Lv.30级用户开放");
				        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
				                    @Override
				                    public void onClick(DialogInterface dialog, int which) {
				                        // Moving focus back to the title takes it away from the
				                        // input, so the next tap on the input regains focus and
				                        // runs this check again.
				                        tv_title.setFocusable(true);
				                		tv_title.setFocusableInTouchMode(true);
				                		tv_title.requestFocus();
				                		dialog.dismiss();
				                    }
				                });
				        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				                    @Override
				                    public void onClick(DialogInterface dialog, int which) {
				                    	tv_title.setFocusable(true);
				                		tv_title.setFocusableInTouchMode(true);
				                		tv_title.requestFocus();
				                    	// Opens Activity_PayVIP, tagged as coming from this
				                    	// screen.
				                    	Intent intent = new Intent();
				                    	intent.setClass(Activity_Message.this, Activity_PayVIP.class);
				                    	intent.putExtra("from", "Activity_Message");
				                    	startActivity(intent);
				                        dialog.dismiss();
				                    }
	                    });
	                    builder.create().show();
					}
				}
			}
		});
		
		// Views of the full-screen hongbao overlay that setView_hongbao(MessageInfo) fills.
		layout_hongbao = (LinearLayout)findViewById(R.id.layout_hongbao);
		img_hongbao_close = (ImageView)findViewById(R.id.img_hongbao_close);
		img_hongbao_head = (ImageView)findViewById(R.id.img_hongbao_head);
		tv_hongbao_name = (TextView)findViewById(R.id.tv_hongbao_name);
		tv_hongbao_type = (TextView)findViewById(R.id.tv_hongbao_type);
		tv_hongbao_comment = (TextView)findViewById(R.id.tv_hongbao_comment);
		layout_hongbao_more = (LinearLayout)findViewById(R.id.layout_hongbao_more);
		img_hongbao_kai = (ImageView)findViewById(R.id.img_hongbao_kai);
	}
	
	
	/**
	 * Sets show_time on each message so that a timestamp shows on the first message and then only
	 * after a gap. The anchor is the last message that showed its time, not the previous message.
	 * Example with MarketUtils.dateDiff("mi") results: A shows; B is 5 after A and is hidden; C is
	 * 12 after A, so 12 > 10 shows it and C becomes the anchor.
	 */
	private void initData(){
		String tempDate = "";
		
		for(int i=0;i<messageVec.size();i++){
			MessageInfo model = messageVec.get(i); 
			// An empty tempDate marks "no anchor yet", so the first message always shows its time;
			// if that message's addtime is itself empty, the next message is treated as first too.
			if(tempDate.equals("")){
				tempDate = model.addtime;
				model.show_time = true;
			}else{
				// The pattern must match the addtime strings; SendMessage formats local messages
				// with the same pattern.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				try {
					Date begin_date = sdf.parse(tempDate);
					Calendar begin_calendar = Calendar.getInstance();
					begin_calendar.setTime(begin_date);
					
					Date end_date = sdf.parse(model.addtime);
					Calendar end_calendar = Calendar.getInstance();
					end_calendar.setTime(end_date);
					
					long datediff = MarketUtils.dateDiff("mi", begin_calendar, end_calendar);
					// A difference of exactly 10 still hides the time; only values above 10 start
					// a new anchor.
					if(datediff > 10){
						tempDate = model.addtime;
						model.show_time = true;
					}else{
						model.show_time = false;
					}
				} catch (Exception e) {}
			}
		}
	}
	
	/**
	 * Shows the entry button for sending a hongbao only when the last query response reported
	 * is_hongbao_enabled equal to 1.
	 */
	private void setView_hongbao(){
		if(this.is_hongbao_enabled==1){
			img_hongbao.setVisibility(View.VISIBLE);
		}else{
			img_hongbao.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the overlay for one hongbao according to hongbaoInfo.state, which HongBaoCheck or
	 * HongBaoQiang set just before the call. State 1 offers the open button, state 0 shows the
	 * empty notice, and state 2 hides the overlay and opens the detail screen. The close and
	 * more-views settings apply after any state.
	 */
	private void setView_hongbao(final MessageInfo messageInfo){
		final HongBaoInfo hongbaoInfo = messageInfo.hongbaoInfo;
		layout_hongbao.setVisibility(View.VISIBLE);
		// An empty listener makes the overlay clickable, so taps on it are consumed instead of
		// reaching the list underneath.
		layout_hongbao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		// Only state 1 shows img_hongbao_kai, which calls HongBaoQiang for the same message; types
		// other than jifen and qiubi leave tv_hongbao_type unchanged.
		if(hongbaoInfo.state == 1){
			if(!hongbaoInfo.photo_url.equals("")){
				Picasso.with(this).load(hongbaoInfo.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(img_hongbao_head);
			}
			tv_hongbao_name.setText(hongbaoInfo.username);
			
			if(hongbaoInfo.type.equals("jifen")){
				tv_hongbao_type.setText("发了一个积分红包");
			}else if(hongbaoInfo.type.equals("qiubi")){
				tv_hongbao_type.setText("发了一个球币红包");
			}
			// The comment text is rendered as HTML.
			tv_hongbao_comment.setText(Html.fromHtml(hongbaoInfo.comment));
			img_hongbao_kai.setVisibility(View.VISIBLE);
			img_hongbao_kai.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					HongBaoQiang(messageInfo);
				}
			});		
		}else if(hongbaoInfo.state == 0){
			if(!hongbaoInfo.photo_url.equals("")){
				Picasso.with(this).load(hongbaoInfo.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(img_hongbao_head);
			}
			tv_hongbao_name.setText(hongbaoInfo.username);
			
			if(hongbaoInfo.type.equals("jifen")){
				tv_hongbao_type.setText("发了一个积分红包");
			}else if(hongbaoInfo.type.equals("qiubi")){
				tv_hongbao_type.setText("发了一个球币红包");
			}
			tv_hongbao_comment.setText("手慢了，红包派完了");
			img_hongbao_kai.setVisibility(View.GONE);
		}else if(hongbaoInfo.state == 2){
			layout_hongbao.setVisibility(View.GONE);
			Intent intent = new Intent();
			intent.setClass(this, Activity_HongBaoDetail.class);
			intent.putExtra("hongbao_id", hongbaoInfo.id);
			intent.putExtra("type", 1);
			startActivity(intent);
		}
		
		// Bound after every state, so the close icon always hides the overlay.
		img_hongbao_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				layout_hongbao.setVisibility(View.GONE);
			}
		});	
		
		layout_hongbao_more.setVisibility(View.GONE);
	}
	

	/**
	 * Posts content to user_id. On success it appends a local copy of the message instead of
	 * reloading the thread, and it announces the change with a sendmessage broadcast. The caller
	 * has already made tv_send unclickable, and both callbacks make it clickable again.
	 */
	private void SendMessage(){
		if(dialog_load != null)
			dialog_load.create().show();
	    SendMessageRequest request = new SendMessageRequest(token, user_id, content,
	    new Response.Listener<BaseResponse<Void>>() {
	        @Override
	        public void onResponse(BaseResponse<Void> response) {
	    		if(dialog_load != null)
	    			dialog_load.DialogStop();
	    		// Re-enables the send button that onClick disabled, so a second send cannot start
	    		// while this one is pending.
	    		tv_send.setClickable(true);
	    		
	    		MessageInfo model = new MessageInfo();
	    		// Setting this to the logged-in user's id makes getItemViewType put the row on the
	    		// right side.
	    		model.user_id = sp.getInt("user_id", 0);
	    		model.message = content;
	    		// The time is written in the same pattern initData parses, so the new row can be
	    		// compared with the previous anchor.
	    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String todayDate = sdf.format(new Date());
				model.addtime = todayDate;
				
				// Keeps total_sixin in step with messageVec, so the "everything loaded" size check
				// is not reached one message early.
				total_sixin++;
				
				// An empty list is replaced by a fresh vector, which the adapter then reads
				// through messageVec.
				if(messageVec == null || messageVec.size()<=0){
					messageVec = new Vector<MessageInfo>();
				}
				
				messageVec.add(model);
				
				initData();
				
				// If no page has been shown yet, the adapter is created here; otherwise a notify
				// is enough because it reads messageVec directly.
				if(messageAdapter != null){
					messageAdapter.notifyDataSetChanged();
				}else{
					messageAdapter = new MyMessageAdapter();
					listview_message.setAdapter(messageAdapter);
				}
				
				// Scrolls to the bottom, where the new message is.
				listview_message.scrollToPosition(messageVec.size());
				
				et_content.setText("");
				
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dszuqiu.sendmessage");
				sendBroadcast(intent);
	        }
	    }, new Response.ErrorListener() {
	        @Override
	        public void onErrorResponse(VolleyError error) {
	            if(dialog_load != null)
	    			dialog_load.DialogStop();
	            tv_send.setClickable(true);
	            // The error is cast to ResultError, and the description of its ResultPacket is
	            // turned into user text by MarketUtils.GetErrorMessageByErrorCode; the other error
	            // callbacks in this class do the same.
	            ResultError resultError = (ResultError)error;
		    	ResultPacket resultPacket = resultError.result;
		    	Toast.makeText(Activity_Message.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),Toast.LENGTH_SHORT).show();
	        }
	    });
	    VolleyClient.request(request);
	}
	
	
	/**
	 * Requests page page_sixin of the thread. The response updates the block, unread, total, photo
	 * and hongbao fields, then either puts the page in front of the messages already held or, when
	 * none are held, makes it the whole list. Modes 1 and 2 share the first branch, while mode 3
	 * uses the second, which differs only in undoing the page increment when the request fails.
	 */
	private void QueryMessageByUser(){
		// Only mode 1 shows the loading dialog; mode 2 relies on mIsRefreshing blocking touches
		// instead.
		if(flash_type_sixin == 1 || flash_type_sixin == 2){
			if(flash_type_sixin == 1){
				if(dialog_load != null)
					dialog_load.create().show();
			}
		QueryMessageByUserRequest request = new QueryMessageByUserRequest(token, plid, user_id,page_sixin,per_page_sixin,
		new Response.Listener<BaseResponse<MessageInfo>>() {
		    @Override
		    public void onResponse(BaseResponse<MessageInfo> response) {
		    	if(dialog_load != null)
	    			dialog_load.DialogStop();
	    		// The response's model carries the thread metadata as well as the messages of the
	    		// page in messageVec.
	    		is_blocked = response.model.is_blocked;
	    		pm_unread = response.model.pm_unread;
	    		total_sixin = response.model.total;
	    		photo_url = response.model.photo_url;
	    		
	    		is_hongbao_enabled = response.model.is_hongbao_enabled;
	    		
	    		// Subtracts this thread's unread count from the stored global count once, then
	    		// broadcasts sendmessage. Example: stored 7 and pm_unread 3 leave 4.
	    		if(!is_clear_unread){
	    			int has_unread_pm_message = sp.getInt("has_unread_pm_message", 0)-pm_unread;
	    	    	
	                editor = sp.edit();
	                editor.putInt("has_unread_pm_message", has_unread_pm_message);
	                editor.commit();
	                
	                is_clear_unread = true;
	                
	    			Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.sendmessage");
					sendBroadcast(intent);
	    		}
	    		
	    		// Applies the is_hongbao_enabled value just received to the entry button.
	    		setView_hongbao();
	    		
	    		// Both flags are cleared before the list changes, so touches work again and the
	    		// spinner stops.
	    		mIsRefreshing = false;
	    		mSwipeRefreshWidget.setRefreshing(false);
	    		
	    		Vector<MessageInfo> vector = response.model.messageVec;
	    		
	    	// The page goes in front: the new items first, then the existing ones in order. A
	    	// fresh vector is built instead of inserting into messageVec.
	    	if(messageVec != null && messageVec.size()>0){
					Vector<MessageInfo> tempVec = new Vector<MessageInfo>();
					
					for(int i=0;i<vector.size();i++){
						tempVec.add(vector.get(i));
					}
					
					for(int j=0;j<messageVec.size();j++){
						tempVec.add(messageVec.get(j));
					}
					
					messageVec = tempVec;
					
					// Once held messages reach the server total, pull-to-refresh is disabled,
					// because there is no older page left.
					if(messageVec.size() >= total_sixin){
						mSwipeRefreshWidget.setEnabled(false);
					}
					
					initData();
					messageAdapter.notifyDataSetChanged();
					// Keeps the view near the messages that were on screen. Example: page 2 with
					// 30 per page and 60 messages held scrolls to 60 - 30 = 30, the first of the
					// previously loaded messages.
					listview_message.scrollToPosition(messageVec.size() - (page_sixin-1)*per_page_sixin);
				}else{
					// With nothing held yet, a non-empty page becomes the list and a new adapter
					// is set; an empty page leaves the list without an adapter.
					if(vector.size() > 0){
						messageVec = vector;
						messageAdapter = new MyMessageAdapter();
						initData();
						listview_message.setAdapter(messageAdapter);
						listview_message.scrollToPosition(messageVec.size());
						if(messageVec.size() >= total_sixin){
							mSwipeRefreshWidget.setEnabled(false);
						}
					}
				}
		    }
		}, new Response.ErrorListener() {
		    @Override
		    public void onErrorResponse(VolleyError error) {
		    	if(dialog_load != null)
	    			dialog_load.DialogStop();
		    	mIsRefreshing = false;
	    		mSwipeRefreshWidget.setRefreshing(false);
		        ResultError resultError = (ResultError)error;
		    	ResultPacket resultPacket = resultError.result;
		    	Toast.makeText(Activity_Message.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),Toast.LENGTH_SHORT).show();
		    }
		});
		VolleyClient.request(request);
		}else{
			QueryMessageByUserRequest request = new QueryMessageByUserRequest(token, plid, user_id,page_sixin,per_page_sixin,
			new Response.Listener<BaseResponse<MessageInfo>>() {
			    @Override
			    public void onResponse(BaseResponse<MessageInfo> response) {
			    	if(dialog_load != null)
		    			dialog_load.DialogStop();
		    		is_blocked = response.model.is_blocked;
		    		pm_unread = response.model.pm_unread;
		    		total_sixin = response.model.total;
		    		photo_url = response.model.photo_url;
		    		
		    		is_hongbao_enabled = response.model.is_hongbao_enabled;
		    		
		    		if(!is_clear_unread){
		    			int has_unread_pm_message = sp.getInt("has_unread_pm_message", 0)-pm_unread;
		    	    	
		                editor = sp.edit();
		                editor.putInt("has_unread_pm_message", has_unread_pm_message);
		                editor.commit();
		                
		                is_clear_unread = true;
		                
		    			Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.sendmessage");
						sendBroadcast(intent);
		    		}
		    		
		    		setView_hongbao();
		    		
		    		mIsRefreshing = false;
		    		mSwipeRefreshWidget.setRefreshing(false);
		    		
		    		Vector<MessageInfo> vector = response.model.messageVec;
		    		
		    	if(messageVec != null && messageVec.size()>0){
						Vector<MessageInfo> tempVec = new Vector<MessageInfo>();
						
						for(int i=0;i<vector.size();i++){
							tempVec.add(vector.get(i));
						}
						
						for(int j=0;j<messageVec.size();j++){
							tempVec.add(messageVec.get(j));
						}
						
						messageVec = tempVec;
						
						if(messageVec.size() >= total_sixin){
							mSwipeRefreshWidget.setEnabled(false);
						}
						
						initData();
						messageAdapter.notifyDataSetChanged();
						listview_message.scrollToPosition(messageVec.size() - (page_sixin-1)*per_page_sixin);
					}else{
						if(vector.size() > 0){
							messageVec = vector;
							messageAdapter = new MyMessageAdapter();
							initData();
							listview_message.setAdapter(messageAdapter);
							listview_message.scrollToPosition(messageVec.size());
							if(messageVec.size() >= total_sixin){
								mSwipeRefreshWidget.setEnabled(false);
							}
						}
					}
			    }
			}, new Response.ErrorListener() {
			    @Override
			    public void onErrorResponse(VolleyError error) {
			    	if(dialog_load != null)
		    			dialog_load.DialogStop();
			    	mIsRefreshing = false;
			    	// Undoes onRefresh's increment, so the next pull asks for the same page again.
			    	page_sixin--;
		    		mSwipeRefreshWidget.setRefreshing(false);
			        ResultError resultError = (ResultError)error;
			    	ResultPacket resultPacket = resultError.result;
			    	Toast.makeText(Activity_Message.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),Toast.LENGTH_SHORT).show();
			    }
			});
			VolleyClient.request(request);
		}
	}

	/**
	 * Puts block_id on the block list. On success it sets is_blocked to 1, so the next matching
	 * broadcast takes the unblock path.
	 */
	private void UserBlock(int block_id){
		if(dialog_load != null)
			dialog_load.create().show();
		
		UserBlockRequest request = new UserBlockRequest(token, block_id,
		new Response.Listener<BaseResponse<Void>>() {
		    @Override
		    public void onResponse(BaseResponse<Void> response) {
		    	if(dialog_load != null)
	    			dialog_load.DialogStop();
		    	Toast.makeText(Activity_Message.this, "已加入黑名单", Toast.LENGTH_SHORT).show();
		    	is_blocked = 1;
		    }
		}, new Response.ErrorListener() {
		    @Override
		    public void onErrorResponse(VolleyError error) {
		    	if(dialog_load != null)
	    			dialog_load.DialogStop();
		        ResultError resultError = (ResultError)error;
		    	ResultPacket resultPacket = resultError.result;
		    	Toast.makeText(Activity_Message.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),Toast.LENGTH_SHORT).show();
		    }
		});
		VolleyClient.request(request);
	}
	
	/**
	 * The reverse of UserBlock; on success it sets is_blocked back to 0.
	 */
	private void UserUnBlock(int block_id){
		if(dialog_load != null)
			dialog_load.create().show();
		
		UserUnBlockRequest request = new UserUnBlockRequest(token, block_id,
		new Response.Listener<BaseResponse<Void>>() {
		    @Override
		    public void onResponse(BaseResponse<Void> response) {
		    	if(dialog_load != null)
	    			dialog_load.DialogStop();
		    	Toast.makeText(Activity_Message.this, "已取消黑名单", Toast.LENGTH_SHORT).show();
		    	is_blocked = 0;
		    }
		}, new Response.ErrorListener() {
		    @Override
		    public void onErrorResponse(VolleyError error) {
		    	if(dialog_load != null)
	    			dialog_load.DialogStop();
		        ResultError resultError = (ResultError)error;
		    	ResultPacket resultPacket = resultError.result;
		    	Toast.makeText(Activity_Message.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),Toast.LENGTH_SHORT).show();
		    }
		});
		VolleyClient.request(request);
	}
	
	/**
	 * Sends a MessageRefreshRequest for the given user and ignores both the result and any error.
	 */
	private void MessageRefresh(int this_user_id){
		MessageRefreshRequest request = new MessageRefreshRequest(token, this_user_id,
		new Response.Listener<BaseResponse<Void>>() {
		    @Override
		    public void onResponse(BaseResponse<Void> response) {
		    }
		}, new Response.ErrorListener() {
		    @Override
		    public void onErrorResponse(VolleyError error) {
		    }
		});
		VolleyClient.request(request);
	}
	
	/**
	 * Asks the server for the current state of the message's hongbao and stores it in
	 * hongbaoInfo.state, then shows the overlay for that state. It runs only from a left-side row
	 * tap when the hongbao is not expired.
	 */
	private void HongBaoCheck(final MessageInfo messageInfo){
		if(dialog_load_2 != null)
			dialog_load_2.create().show();
		
		HongBaoCheckRequest request = new HongBaoCheckRequest(token, messageInfo.hongbaoInfo.id,
				new Response.Listener<BaseResponse<Integer>>() {
			    @Override
			    public void onResponse(BaseResponse<Integer> response) {
			    	messageInfo.hongbaoInfo.state = response.model;
			    	if(dialog_load_2 != null)
		    			dialog_load_2.DialogStop();
			    	setView_hongbao(messageInfo);
			    }
			}, new Response.ErrorListener() {
			    @Override
			    public void onErrorResponse(VolleyError error) {
			    	if(dialog_load_2 != null)
		    			dialog_load_2.DialogStop();
			        ResultError resultError = (ResultError)error;
			    	ResultPacket resultPacket = resultError.result;
			    	Toast.makeText(Activity_Message.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),Toast.LENGTH_SHORT).show();
			    }
			});
			VolleyClient.request(request);
	}
	
	/**
	 * Tries to claim the hongbao. The response string decides what happens next: OK and ALREADY
	 * both set state 2, which opens the detail screen, and EMPTY sets state 0, which shows the
	 * empty notice; any other value only stops the dialog.
	 */
	private void HongBaoQiang(final MessageInfo messageInfo){
		if(dialog_load_2 != null)
			dialog_load_2.create().show();
		// Any exception thrown while building or queuing the request is dropped, leaving the
		// loading dialog up.
		try {
			HongBaoQiangRequest request = new HongBaoQiangRequest(token, messageInfo.hongbaoInfo.id,
					new Response.Listener<BaseResponse<String>>() {
				    @Override
				    public void onResponse(BaseResponse<String> response) {
				    	if(dialog_load_2 != null)
			    			dialog_load_2.DialogStop();
				    	messageInfo.hongbaoInfo.st_qiang = response.model;
				    	
				    	// Only OK also marks is_qiang_done and notifies the adapter, so the row in
				    	// the list redraws as claimed.
				    	if(messageInfo.hongbaoInfo.st_qiang.equals("OK")){
				    		messageInfo.hongbaoInfo.state = 2;
				    		setView_hongbao(messageInfo);
				    		messageInfo.hongbaoInfo.is_qiang_done = 1;
				    		messageAdapter.notifyDataSetChanged();
				    	}else if(messageInfo.hongbaoInfo.st_qiang.equals("ALREADY")){
				    		messageInfo.hongbaoInfo.state = 2;
				    		setView_hongbao(messageInfo);
				    	}else if(messageInfo.hongbaoInfo.st_qiang.equals("EMPTY")){
				    		messageInfo.hongbaoInfo.state = 0;
				    		setView_hongbao(messageInfo);
				    	}
				    }
				}, new Response.ErrorListener() {
				    @Override
				    public void onErrorResponse(VolleyError error) {
				    	if(dialog_load_2 != null)
			    			dialog_load_2.DialogStop();
				        ResultError resultError = (ResultError)error;
				    	ResultPacket resultPacket = resultError.result;
				    	Toast.makeText(Activity_Message.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),Toast.LENGTH_SHORT).show();
				    }
				});
				VolleyClient.request(request);
		} catch (Exception e) {
		}
	}

	/**
	 * Fetches one incoming message by id and appends it, then tells the server through
	 * MessageRefresh and lowers the stored unread count by one. The receiver calls it only for
	 * messages whose sender is this thread's user.
	 */
	private void QueryMessageInfoById(int msg_id){
		QueryMessageByIdRequest request = new QueryMessageByIdRequest(token, msg_id, user_id,
		new Response.Listener<BaseResponse<MessageInfo>>() {
		    @Override
		    public void onResponse(BaseResponse<MessageInfo> response) {
		    	MessageInfo messageInfo = response.model;
		    	
		    	if(messageVec == null || messageVec.size()<=0){
					messageVec = new Vector<MessageInfo>();
				}
		
				// Incremented together with the append, as in SendMessage, so the size comparison
				// with the total stays aligned.
				total_sixin++;
				messageVec.add(messageInfo);

				initData();
				
				if(messageAdapter != null){
					messageAdapter.notifyDataSetChanged();
				}else{
					messageAdapter = new MyMessageAdapter();
					listview_message.setAdapter(messageAdapter);
				}
				
				listview_message.scrollToPosition(messageVec.size());
				
				// Passes the sender id of the fetched message.
				MessageRefresh(messageInfo.user_id);
				// One message was read here, so exactly 1 is subtracted, and the sendmessage
				// broadcast announces the new count.
				int has_unread_pm_message = sp.getInt("has_unread_pm_message", 0)-1;
		    	
                editor = sp.edit();
                editor.putInt("has_unread_pm_message", has_unread_pm_message);
                editor.commit();
                
    			Intent intent_1 = new Intent();
				intent_1.setAction("com.jalvevik.dszuqiu.sendmessage");
				sendBroadcast(intent_1);
		    }
		}, new Response.ErrorListener() {
		    @Override
		    public void onErrorResponse(VolleyError error) {
		        ResultError resultError = (ResultError)error;
		    	ResultPacket resultPacket = resultError.result;
		    	Toast.makeText(Activity_Message.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),Toast.LENGTH_SHORT).show();
		    }
		});
		VolleyClient.request(request);
	}
		
    /**
     * The left navigation button closes the screen.
     */
    @Override
	public void TopLeftButtonClick() {
		finish();
	}

	/**
	 * Opens Dialog_OperateMessage cancelable and passes it the current is_blocked value.
	 */
	@Override
	public void TopRightButtonClick() {
		Dialog_OperateMessage.Builder builder = new Dialog_OperateMessage.Builder(this,is_blocked);
		builder.setCannel(true);
		builder.create().show();
	}

	/**
	 * Back closes this activity directly; all other keys go to the base implementation.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

    /**
     * onResume and onPause report to MobclickAgent, keeping each resume paired with a pause.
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
    
	/**
	 * Adapter over messageVec, read directly from the outer class. Messages from the logged-in
	 * user use the right-side layout, others the left-side one, and the last adapter position
	 * becomes a footer or an empty row depending on the base class's isFullScreen.
	 */
	public class MyMessageAdapter  extends SwipeRecyclerViewAdapter {
		
		/**
		 * View type codes: 10 for the other party's rows, 11 for the user's own rows, 1 for the
		 * footer, and -1 for the empty last row.
		 */
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;

		/**
		 * Returns the number of messages held; the base class's getItemCount, used below, is what
		 * decides where the last position is.
		 */
		@Override
		public int GetItemCount() {
			return messageVec.size();
		}

		@Override
		public int getItemViewType(int position) {
			// The last position is never a message: it is the empty TextView row when isFullScreen
			// is false and the refresh footer when it is true.
			if (isFullScreen == false && position + 1 == getItemCount()) {
				return TYPE_NULL;
			} else if (isFullScreen == true && position + 1 == getItemCount()) {
				return TYPE_FOOTER;
			} else {
				MessageInfo model = messageVec.get(position);
				
				// Compared against the user_id stored in preferences, which defaults to 0.
				if(model.user_id == sp.getInt("user_id", 0)){
					return TYPE_ITEM_2;
				}else{
					return TYPE_ITEM_1;
				}
			}
		}

		/**
		 * Inflates item_message_left or item_message_right for message rows, and refresh_footer
		 * for the footer, whose holder is also saved in the base class's footerHolder; an unknown
		 * type returns null.
		 */
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
				RecyclerView.ViewHolder holder = null;
				if (viewType == TYPE_FOOTER) {
					View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
					view.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
					footerHolder = new FooterViewHolder(view);
					holder = footerHolder;
				} else if (viewType == TYPE_NULL) {
					holder = new NullViewHolder(new TextView(parent.getContext()));
				} else if (viewType == TYPE_ITEM_1) {
					View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_left, null);
					view.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
					holder = new ItemViewHolder_1(view);
				}else if (viewType == TYPE_ITEM_2){
					View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_right, null);
					view.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
					holder = new ItemViewHolder_2(view);
				}
			return holder;
		}

		/**
		 * Binds a message row. type_id 0 is plain text with an optional [url] link, and type_id 3
		 * is a hongbao card. Both sides then set the timestamp and head image; the footer only
		 * hides footerRiv.
		 */
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				h.footerRiv.setVisibility(View.GONE);
			} else if (holder instanceof ItemViewHolder_1) {
				final MessageInfo model = messageVec.get(position);
				
				// Each branch shows one of layout_normal and layout_hongbao and hides the other;
				// any other type_id leaves both as the recycled row last had them.
				if(model.type_id == 0){
					((ItemViewHolder_1) holder).layout_normal.setVisibility(View.VISIBLE);
					((ItemViewHolder_1) holder).layout_hongbao.setVisibility(View.GONE);
					
					String tempContent = model.message;
					// The text between the first [url] and the first [/url] becomes the href, then
					// every tag is swapped for anchor markup. Example: "a[url]xyz[/url]" gives
					// start 1 and end 9, so href "xyz" and "a<a href='xyz'>xyz</a>".
					int start = tempContent.indexOf("[url]");
					int end = tempContent.indexOf("[/url]");
					
					if(start >=0 && end > 0){
						String temp_url = tempContent.substring(start+5, end);
						tempContent = tempContent.replace("[url]", "<a href='"+temp_url+"'>").replace("[/url]", "</a>");
					}
					
					((ItemViewHolder_1) holder).tv_content.setText(Html.fromHtml(tempContent));
					((ItemViewHolder_1) holder).tv_content.setMovementMethod(LinkMovementMethod.getInstance());
				}else if(model.type_id == 3){
					((ItemViewHolder_1) holder).layout_normal.setVisibility(View.GONE);
					((ItemViewHolder_1) holder).layout_hongbao.setVisibility(View.VISIBLE);
					
	    			final HongBaoInfo hongbaoInfo = model.hongbaoInfo;
	    			// Left-side cards: an unclaimed but expired hongbao already uses the
	    			// claimed-style background while keeping the unclaimed icon; a claimed one
	    			// uses both claimed drawables.
	    			if(hongbaoInfo.type.equals("jifen")){
	    				if(hongbaoInfo.is_qiang_done == 0){
	    					if(hongbaoInfo.is_expired==1){
	    						((ItemViewHolder_1) holder).layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
	    					}else{
	    						((ItemViewHolder_1) holder).layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen);
	    					}
	    					
	    					((ItemViewHolder_1) holder).img_type.setImageResource(R.drawable.hongbao_type_jifen);
	    				}else if(hongbaoInfo.is_qiang_done == 1){
	    					((ItemViewHolder_1) holder).layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
	    					((ItemViewHolder_1) holder).img_type.setImageResource(R.drawable.hongbao_type_jifen_lingqu);
	    				}
	    				((ItemViewHolder_1) holder).tv_type.setText("积分红包");
	    			}else if(hongbaoInfo.type.equals("qiubi")){
	    				if(hongbaoInfo.is_qiang_done == 0){
	    					if(hongbaoInfo.is_expired==1){
	    						((ItemViewHolder_1) holder).layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
	    					}else{
	    						((ItemViewHolder_1) holder).layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi);
	    					}
	    					
	    					((ItemViewHolder_1) holder).img_type.setImageResource(R.drawable.hongbao_type_qiubi);
	    				}else if(hongbaoInfo.is_qiang_done == 1){
	    					((ItemViewHolder_1) holder).layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
	    					((ItemViewHolder_1) holder).img_type.setImageResource(R.drawable.hongbao_type_qiubi_lingqu);
	    				}
	    				((ItemViewHolder_1) holder).tv_type.setText("球币红包");
	    			}
	    			
	    			((ItemViewHolder_1) holder).tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));
	    			
	    			// The footer label is chosen by is_qiang_done first and then by is_expired;
	    			// any value other than 0 counts as claimed here.
	    			if(hongbaoInfo.is_qiang_done == 0){
	    				if(hongbaoInfo.is_expired==1){
	    					((ItemViewHolder_1) holder).tv_lingqu.setText("红包已过期");
	    				}else{
	    					((ItemViewHolder_1) holder).tv_lingqu.setText("领取红包");
	    				}
					}else{
						((ItemViewHolder_1) holder).tv_lingqu.setText("已领取");
					}
	    			
	    			((ItemViewHolder_1) holder).layout_hongbao.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// A tap on the card passes three checks in order. Without a token the
							// user goes to login; without a stored mobile a bind dialog opens;
							// otherwise an expired hongbao opens its detail screen, and a live one
							// is checked with the server.
							if(token != null && !token.equals("")){
								if(sp.getString("mobile", "").equals("")){	
									// The email value decides which bind screen the dialog opens:
									// Activity_BindAccount_1 if it contains "@mail.example",
									// otherwise Activity_BindPhone; both are given type 1.
									if(sp.getString("email", "").indexOf("@mail.example")>=0){
										Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Message.this);
									    builder.setCannel(true);
		    	    				    builder.setMessage("抢红包需先绑定手机");
							        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
							                    @Override
							                    public void onClick(DialogInterface dialog, int which) {
							                        dialog.dismiss();
							                    }
							                });
							        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
							                    @Override
							                    public void onClick(DialogInterface dialog, int which) {
							                    	Intent intent = new Intent();
							                    	intent.setClass(Activity_Message.this, Activity_BindAccount_1.class);
							                    	intent.putExtra("type", 1);
							                    	startActivity(intent);
							                        dialog.dismiss();
							                    }
				                    });
				                    builder.create().show();
									}else{
										Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Message.this);
									    builder.setCannel(true);
		    	    				    builder.setMessage("抢红包需先绑定手机");
							        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
							                    @Override
							                    public void onClick(DialogInterface dialog, int which) {
							                        dialog.dismiss();
							                    }
							                });
							        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
							                    @Override
							                    public void onClick(DialogInterface dialog, int which) {
							                    	Intent intent = new Intent();
							                    	intent.setClass(Activity_Message.this, Activity_BindPhone.class);
							                    	intent.putExtra("type", 1);
							                    	startActivity(intent);
							                        dialog.dismiss();
							                    }
				                    });
				                    builder.create().show();
									}
								}else{
									// An expired hongbao skips the state check and goes straight
									// to the detail screen.
									if(hongbaoInfo.is_expired==1){
										Intent intent = new Intent();
										intent.setClass(Activity_Message.this, Activity_HongBaoDetail.class);
										intent.putExtra("hongbao_id", hongbaoInfo.id);
										intent.putExtra("type", 1);
										startActivity(intent);
									}else{
										// The row's model is passed in, so the states written by
										// HongBaoCheck and HongBaoQiang land on the object that
										// messageVec holds.
										HongBaoCheck(model);
									}
								}
							}else{
								Intent intent = new Intent();
								intent.setClass(Activity_Message.this, Activity_Login.class);
		    		            intent.putExtra("from", "Activity_Message");
		    		            startActivity(intent);
							}
						}
					});
				}
				
				// show_time comes from initData; MarketUtils.CompareDate formats addtime for
				// display.
				if(model.show_time){
					((ItemViewHolder_1) holder).tv_time.setVisibility(View.VISIBLE);
					((ItemViewHolder_1) holder).tv_time.setText(MarketUtils.CompareDate(model.addtime));
				}else{
					((ItemViewHolder_1) holder).tv_time.setVisibility(View.GONE);
				}
				
				// Without a photo URL, the recycled image is left as it was.
				if(photo_url != null && !photo_url.equals(""))
					Picasso.with(Activity_Message.this).load(photo_url).placeholder(R.drawable.message_head).transform(new CircleTransform()).into(((ItemViewHolder_1) holder).img_head);
				
				((ItemViewHolder_1) holder).img_head.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Message.this, Activity_YongHuZhuYe.class);
						// Passes this thread's user_id under the key "userid" to
						// Activity_YongHuZhuYe.
						intent.putExtra("userid", user_id);
						startActivity(intent);
					}
				});
			} else if (holder instanceof ItemViewHolder_2) {
				// Right-side rows mirror the left side, with three differences: links are drawn
				// white, the card ignores is_expired for its background, and a tap always opens
				// the detail screen.
				MessageInfo model = messageVec.get(position);
				
				if(model.type_id == 0){
					((ItemViewHolder_2) holder).layout_normal.setVisibility(View.VISIBLE);
					((ItemViewHolder_2) holder).layout_hongbao.setVisibility(View.GONE);
					
					String tempContent = model.message;
					int start = tempContent.indexOf("[url]");
					int end = tempContent.indexOf("[/url]");
					
					// The white link color is set only when a link is found, and it is never
					// reset; a recycled row keeps it.
					if(start >=0 && end > 0){
						String temp_url = tempContent.substring(start+5, end);
						tempContent = tempContent.replace("[url]", "<a href='"+temp_url+"'>").replace("[/url]", "</a>");
						((ItemViewHolder_2) holder).tv_content.setLinkTextColor(getResources().getColor(R.color.white));
					}
					
					((ItemViewHolder_2) holder).tv_content.setText(Html.fromHtml(tempContent));
					((ItemViewHolder_2) holder).tv_content.setMovementMethod(LinkMovementMethod.getInstance());
				}else if(model.type_id == 3){
					((ItemViewHolder_2) holder).layout_normal.setVisibility(View.GONE);
					((ItemViewHolder_2) holder).layout_hongbao.setVisibility(View.VISIBLE);
					
	    			final HongBaoInfo hongbaoInfo = model.hongbaoInfo;
	    			// Own cards pick drawables only from is_qiang_done, so an expired unclaimed
	    			// hongbao still shows the unclaimed look.
	    			if(hongbaoInfo.type.equals("jifen")){
	    				if(hongbaoInfo.is_qiang_done == 0){
	    					((ItemViewHolder_2) holder).layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen);
	    					((ItemViewHolder_2) holder).img_type.setImageResource(R.drawable.hongbao_type_jifen);
	    				}else if(hongbaoInfo.is_qiang_done == 1){
	    					((ItemViewHolder_2) holder).layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
	    					((ItemViewHolder_2) holder).img_type.setImageResource(R.drawable.hongbao_type_jifen_lingqu);
	    				}
	    				((ItemViewHolder_2) holder).tv_type.setText("积分红包");
	    			}else if(hongbaoInfo.type.equals("qiubi")){
	    				if(hongbaoInfo.is_qiang_done == 0){
	    					((ItemViewHolder_2) holder).layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi);
	    					((ItemViewHolder_2) holder).img_type.setImageResource(R.drawable.hongbao_type_qiubi);
	    				}else if(hongbaoInfo.is_qiang_done == 1){
	    					((ItemViewHolder_2) holder).layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
	    					((ItemViewHolder_2) holder).img_type.setImageResource(R.drawable.hongbao_type_qiubi_lingqu);
	    				}
	    				((ItemViewHolder_2) holder).tv_type.setText("球币红包");
	    			}
	    			
	    			((ItemViewHolder_2) holder).tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));
	    			
	    			// The unclaimed label differs from the left-side one, because the logged-in
	    			// user sent this hongbao.
	    			if(hongbaoInfo.is_qiang_done == 0){
	    				if(hongbaoInfo.is_expired==1){
	    					((ItemViewHolder_2) holder).tv_lingqu.setText("红包已过期");
	    				}else{
	    					((ItemViewHolder_2) holder).tv_lingqu.setText("未领取");
	    				}
					}else{
						((ItemViewHolder_2) holder).tv_lingqu.setText("已领取");
					}
	    			
	    			((ItemViewHolder_2) holder).layout_hongbao.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Goes to Activity_HongBaoDetail with type 1, the same target state 2
							// uses in the overlay.
							Intent intent = new Intent();
							intent.setClass(Activity_Message.this, Activity_HongBaoDetail.class);
							intent.putExtra("hongbao_id", hongbaoInfo.id);
							intent.putExtra("type", 1);
							startActivity(intent);
						}
					});
				}
				
				if(model.show_time){
					((ItemViewHolder_2) holder).tv_time.setVisibility(View.VISIBLE);
					((ItemViewHolder_2) holder).tv_time.setText(MarketUtils.CompareDate(model.addtime));
				}else{
					((ItemViewHolder_2) holder).tv_time.setVisibility(View.GONE);
				}
				
				// The user's own head comes from the "photo" preference rather than from the
				// response; an empty value leaves the image unchanged.
				String photo = sp.getString("photo", "");
				
				if (!photo.equals(""))
				Picasso.with(Activity_Message.this).load(photo).placeholder(R.drawable.message_head).transform(new CircleTransform()).into(((ItemViewHolder_2) holder).img_head);
			}
		}

		/**
		 * Holds the views of item_message_left; the same ids cover both the text layout and the
		 * hongbao card.
		 */
		public class ItemViewHolder_1 extends RecyclerView.ViewHolder {

			public LinearLayout layout_normal;
			public TextView tv_time;
			public TextView tv_content;
			public ImageView img_head;
			
			public LinearLayout layout_hongbao;
			public RelativeLayout layout_top;
			public ImageView img_type;
			public TextView tv_comment;
			public TextView tv_lingqu;
			public TextView tv_type;
		
			public ItemViewHolder_1(View itemView) {
				super(itemView);
				layout_normal = (LinearLayout)itemView.findViewById(R.id.layout_normal);
				tv_time = (TextView)itemView.findViewById(R.id.tv_time);
				tv_content = (TextView)itemView.findViewById(R.id.tv_content);
				img_head = (ImageView)itemView.findViewById(R.id.img_head);
				
				layout_hongbao = (LinearLayout)itemView.findViewById(R.id.layout_hongbao);
				layout_top = (RelativeLayout)itemView.findViewById(R.id.layout_top);
				img_type = (ImageView)itemView.findViewById(R.id.img_type);
				tv_comment = (TextView)itemView.findViewById(R.id.tv_comment);
				tv_lingqu = (TextView)itemView.findViewById(R.id.tv_lingqu);
				tv_type = (TextView)itemView.findViewById(R.id.tv_type);
			}
		}
		
		/**
		 * Same fields and ids as ItemViewHolder_1, looked up in item_message_right.
		 */
		public class ItemViewHolder_2 extends RecyclerView.ViewHolder {

			public LinearLayout layout_normal;
			public TextView tv_time;
			public TextView tv_content;
			public ImageView img_head;
			
			public LinearLayout layout_hongbao;
			public RelativeLayout layout_top;
			public ImageView img_type;
			public TextView tv_comment;
			public TextView tv_lingqu;
			public TextView tv_type;
	
			
			public ItemViewHolder_2(View itemView) {
				super(itemView);
				layout_normal = (LinearLayout)itemView.findViewById(R.id.layout_normal);
				tv_time = (TextView)itemView.findViewById(R.id.tv_time);
				tv_content = (TextView)itemView.findViewById(R.id.tv_content);
				img_head = (ImageView)itemView.findViewById(R.id.img_head);
				
				layout_hongbao = (LinearLayout)itemView.findViewById(R.id.layout_hongbao);
				layout_top = (RelativeLayout)itemView.findViewById(R.id.layout_top);
				img_type = (ImageView)itemView.findViewById(R.id.img_type);
				tv_comment = (TextView)itemView.findViewById(R.id.tv_comment);
				tv_lingqu = (TextView)itemView.findViewById(R.id.tv_lingqu);
				tv_type = (TextView)itemView.findViewById(R.id.tv_type);
			}
		}
	}
	
	/**
	 * Does nothing; this screen loads further messages only through onRefresh.
	 */
	@Override
	public void onUpLoad() {
	}

	/**
	 * A pull-down asks for the next older page as mode 3. The page is advanced before the request,
	 * and the error callback undoes it.
	 */
	@Override
	public void onRefresh() {
		flash_type_sixin = 3;
		page_sixin++;
		QueryMessageByUser();
	}
	
	  
    /**
     * Reacts to four actions registered in onCreate: toggling the block, opening the report
     * screen, fetching a pushed message, and reloading after a hongbao was sent to this user.
     */
    public  class MyBroadcastReciver extends BroadcastReceiver{
		@Override
		public  void onReceive(Context context, Intent intent) 
		{
			String action = intent.getAction();
			if(action.equals("com.jalvevik.dszuqiu.message_heimingdan")){
				// is_blocked chooses the direction, so the same action toggles the block.
				if(is_blocked == 0){
					UserBlock(user_id);
				}else{
					UserUnBlock(user_id);
				}
			}else if(action.equals("com.jalvevik.dszuqiu.message_jubao")){
				Intent intent_1 = new Intent();
				intent_1.setClass(Activity_Message.this, Activity_Message_Report.class);
				intent_1.putExtra("user_id", user_id);
				intent_1.putExtra("plid", plid);
				startActivity(intent_1);
			}else if(action.equals("com.jalvevik.dszuqiu.sixin_refresh")){
				// The data extra is parsed as JSON. Parse errors, and messages whose from_user_id
				// is not this thread's user, are ignored.
				String data = intent.getStringExtra("data");
				try {
					JSONObject jsonObject = new JSONObject(data);
					int msg_id = AndroidUtils.getJsonInt(jsonObject, "msg_id", 0);
					int from_user_id = AndroidUtils.getJsonInt(jsonObject, "from_user_id", 0);
					if(from_user_id == user_id){
						QueryMessageInfoById(msg_id);
					}
				} catch (Exception e) {}
			}else if(action.equals("com.jalvevik.dszuqiu.fahongbaotouser")){
				// Reload from page 1 as mode 2. messageVec is emptied first, so the response takes
				// the "none held" branch and replaces the adapter, and mIsRefreshing blocks
				// touches until it arrives.
				flash_type_sixin = 2;
				page_sixin = 1;
				mIsRefreshing = true;
				messageVec = new Vector<MessageInfo>();
				QueryMessageByUser();
			}
		}
    }

	/**
	 * Handles the send and hongbao-entry clicks. Both apply the same VIP-or-level-30 gate as the
	 * input's focus listener, so the gate holds even if focus was gained another way.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send:
			content = et_content.getEditableText().toString().trim();
			// Trimming first means input made only of whitespace counts as empty and is never
			// sent.
			if(content.equals("")){
				Toast.makeText(this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
			}else{
				if(sp.getInt("is_vip",0)<=0 && sp.getInt("level",1)<30 ){
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Message.this);
			    	builder.setCannel(true);
			    	builder.setMessage("仅对VIP或Lv.30级用户开放");
			        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			                    @Override
			                    public void onClick(DialogInterface dialog, int which) {
			                        dialog.dismiss();
			                    }
			                });
			        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			                    @Override
			                    public void onClick(DialogInterface dialog, int which) {
			                    	Intent intent = new Intent();
			                    	intent.setClass(Activity_Message.this, Activity_PayVIP.class);
			                    	intent.putExtra("from", "Activity_Message");
			                    	startActivity(intent);
			                        dialog.dismiss();
			                    }
		                });
		                builder.create().show();
				}else{
					// The button is disabled before the request; SendMessage's callbacks re-enable
					// it on success and on error.
					tv_send.setClickable(false);
					SendMessage();
				}
			}
			break;
		case R.id.img_hongbao:
			if(sp.getInt("is_vip",0)<=0 && sp.getInt("level",1)<30 ){
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Message.this);
		    	builder.setCannel(true);
		    	builder.setMessage("仅对VIP或Lv.30级用户开放");
		        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
		                    @Override
		                    public void onClick(DialogInterface dialog, int which) {
		                        dialog.dismiss();
		                    }
		                });
		        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
		                    @Override
		                    public void onClick(DialogInterface dialog, int which) {
		                    	Intent intent = new Intent();
		                    	intent.setClass(Activity_Message.this, Activity_PayVIP.class);
		                    	intent.putExtra("from", "Activity_Message");
		                    	startActivity(intent);
		                        dialog.dismiss();
		                    }
	                });
	                builder.create().show();
			}else{
				Intent intent = new Intent();
				intent.setClass(this, Activity_FaHongBao.class);
				// Opens Activity_FaHongBao with type_to 2 and this thread's user as msg_to.
				intent.putExtra("type_to", 2);
				intent.putExtra("msg_to", user_id);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}

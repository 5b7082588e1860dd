/*
 * Lists the live stream sources of a match by name in a ListView and opens the one the user taps.
 * The RaceViewInfo passed as the serializable "model" extra supplies videoInfoVec, which backs
 * both the adapter and the click handler, so a row's position is also its index in the vector. A
 * tapped entry uses mobile_url when it is not empty and web_url otherwise, then opens in
 * Activity_LiveWebView when open_in_app is 1 or goes to any app that can view the URI.
 */
package com.jalvevik.dszuqiu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.VideoInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * 直播源界面
 */
public class Activity_LiveZhiBo extends Activity_Base {

	private SharedPreferences sp;
	private Editor editor;

	private ListView listview_livezhibo;
	
	private RaceViewInfo raceViewInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_livezhibo);

		LinearLayout container = (LinearLayout) findViewById(R.id.layout);

		this.SetContentLayout(container);
		super.SetNavTitle("视频直播间");

		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);

		super.SetLeftButtonBG(R.drawable.btn_back);

		super.onCreate(savedInstanceState);

		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		super.set_currentActivity(this);

		this.editor = sp.edit();
		editor.putBoolean("isInMain", false); // 不是在主界面
		editor.commit();

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false); // 是否夜间模式

		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		this.initParam();
		this.initView();

		// initParam has to run before this line, because the adapter is built from the vector
		// inside raceViewInfo.
		LiveZhiBoAdapter myAdapter = new LiveZhiBoAdapter(raceViewInfo.videoInfoVec);

		listview_livezhibo.setAdapter(myAdapter);
	}


	private void initParam() {
		this.raceViewInfo = (RaceViewInfo) this.getIntent().getSerializableExtra("model");
	}

	private void initView() {

		listview_livezhibo = (ListView) this.findViewById(R.id.listview_livezhibo);

		listview_livezhibo.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// position indexes the same vector the adapter draws from, so the tapped row and
				// the chosen VideoInfo match.
				String web_url = raceViewInfo.videoInfoVec.get(position).web_url;
				String mobile_url = raceViewInfo.videoInfoVec.get(position).mobile_url;
				
				String url = "";
				// Example: mobile_url "" and web_url set means web_url is opened; any non-empty
				// mobile_url takes priority.
				if(!mobile_url.equals("")){
					url = mobile_url;
				}else{
					url = web_url;
				}
				
				// Only the value 1 opens the stream in the in-app WebView; every other value hands
				// it to an external viewer.
				if(raceViewInfo.videoInfoVec.get(position).open_in_app==1){
					Intent intent = new Intent();
					intent.setClass(Activity_LiveZhiBo.this, Activity_LiveWebView.class);
					intent.putExtra("url", url);
					startActivity(intent);
				}else{
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// When no installed app can view the URI, the exception is caught and logged,
					// and nothing opens.
					try {
		            	startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
		
			}
		});

	}

	

	/* 按钮处理 */
	@Override
	public void TopLeftButtonClick() {
		this.finish();
	}

	/* 按键处理 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		switch (keyCode) {

		// Back always closes this list.
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			res = true;
			break;
		default:
			res = super.onKeyDown(keyCode, event);
		}

		return res;
	}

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
	 * 自定义适配器
	 */
	public class LiveZhiBoAdapter extends BaseAdapter {

		private Vector<VideoInfo> videoInfoVec;
		/**
		 * The inflater is bound to the outer activity, so rows use its context and theme.
		 */
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_LiveZhiBo.this);

		public LiveZhiBoAdapter(Vector<VideoInfo> vec) {
			videoInfoVec = vec;
		}

		@Override
		public int getCount() {
			return videoInfoVec.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the VideoInfo; the click handler reads the vector
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			VideoInfo model = videoInfoVec.get(position);

			// A new row is inflated on every call; convertView is not reused.
			convertView = _mInflater.inflate(R.layout.item_livezhibo, null);

			TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			// Each row shows only the source field of its VideoInfo.
			tv_name.setText(model.source);

			return convertView;
		}
	};
}

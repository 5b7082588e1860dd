/*
 * Shows the avatars of users who bought a given expert-group issue in a grid. onCreate reads the
 * issue id from the launching intent and the token from preferences, then sends one request built
 * from both. When the reply holds at least one user, setView sizes the grid and attaches the
 * adapter, which reads the same buyerVec for its count and items. The loading dialog is shown
 * before the request and stopped in both reply paths. onDestroy nulls the dialog, and each
 * callback checks for null before touching it.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.MyGridView;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.net2.ZhuanJiaTuanBuyerRequest;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * 专家团-购买用户
 */
public class Activity_ZhuanJiaTuan_Buyer extends ActivityBase {

	/**
	 * Set only by the success callback and read by setView and the adapter; stays null until a
	 * reply arrives.
	 */
	private Vector<UserInfo> buyerVec;
	private MyGridView gridview_buyer;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Pixel width of the display, used by setView and the adapter to derive the same avatar cell
	 * size.
	 */
	private int ScreenWidth;
	private Dialog_Loading_1.Builder dialog_load;
	private String token;

	private int tuan_qi_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before layout setup so tuan_qi_id is set before the request at the end of onCreate;
		// requestWindowFeature must also come before setContentView.
		initParam();
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
		setContentView(R.layout.activity_zhuanjiatuan_buyer);
		LinearLayout mContainer = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(mContainer);
		super.SetNavTitle("购买用户");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		// An empty string is sent as the token when none has been stored.
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		// 获取屏幕宽度
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);

		// The grid must be looked up before the request, because the success callback reaches it
		// through setView.
		initView();

		QueryZhuanJiaTuanBuyer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialog_load!=null){
			dialog_load.DialogStop();
			// Nulling the dialog makes any callback that arrives after destroy skip it, since
			// every callback checks for null first.
			dialog_load = null;
		}
	}

	private void initParam() {
		Intent intent = getIntent();
		// Falls back to 0 when the extra is absent.
		tuan_qi_id = intent.getIntExtra("tuan_qi_id", 0);
	}

	private void initView() {
		gridview_buyer = (MyGridView) findViewById(R.id.gridview_buyer);
	}

	private void setView() {
		// Called only with a non-empty buyerVec, so the column count is never 0. With fewer than 6
		// buyers the grid shrinks to fit them exactly. If dip2px gives 210 for 70 and 30 for 10 on
		// a 1080-pixel screen, then tempW = (1080 - 210) / 6 = 145, and 3 buyers give width 3 *
		// (30 + 145) - 30 = 495 and height 145. Six or more keep the layout width and wrap into
		// rows of 6.
		if (buyerVec.size() < 6) {
			int tempW = (ScreenWidth - MarketUtils.dip2px(this, 70)) / 6;
			gridview_buyer.setNumColumns(buyerVec.size());
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridview_buyer
					.getLayoutParams();
			params.width = buyerVec.size()
					* (MarketUtils.dip2px(this, 10) + tempW)
					- MarketUtils.dip2px(this, 10);
			params.height = tempW;
			gridview_buyer.setLayoutParams(params);
		} else {
			gridview_buyer.setNumColumns(6);
		}

		ZhuanJiaTuanBuyerAdapter buyerAdapter = new ZhuanJiaTuanBuyerAdapter();
		gridview_buyer.setAdapter(buyerAdapter);
	}

	/**
	 * 【专家团-购买用户】
	 */
	private void QueryZhuanJiaTuanBuyer() {
		if (dialog_load != null)
			dialog_load.create().show();

		VolleyClient.request(new ZhuanJiaTuanBuyerRequest(token, tuan_qi_id,
				new Response.Listener<BaseResponse<Vector<UserInfo>>>() {
					@Override
					public void onResponse(
							BaseResponse<Vector<UserInfo>> response) {
						buyerVec = response.model;
						if (dialog_load != null)
							dialog_load.DialogStop();

						// An empty or null list leaves the grid without an adapter, so nothing is
						// drawn.
						if (buyerVec != null && buyerVec.size() > 0) {
							setView();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null)
							dialog_load.DialogStop();

						// The toast text comes from mapping the packet's description through
						// GetErrorMessageByErrorCode.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(Activity_ZhuanJiaTuan_Buyer.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	public class ZhuanJiaTuanBuyerAdapter extends BaseAdapter {
		private LayoutInflater _mInflater;
		private Context context;

		/**
		 * Uses the same formula as setView, so each avatar matches the cell width computed there.
		 */
		private int tempW = 0;

		public ZhuanJiaTuanBuyerAdapter() {
			super();
			this._mInflater = LayoutInflater
					.from(Activity_ZhuanJiaTuan_Buyer.this);
			this.context = Activity_ZhuanJiaTuan_Buyer.this;

			tempW = (ScreenWidth - MarketUtils.dip2px(context, 70)) / 6;
		}

		@Override
		public int getCount() {
			// Reads the activity's buyerVec on every call instead of keeping its own copy.
			return buyerVec.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the UserInfo; callers must index buyerVec themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = _mInflater.inflate(R.layout.item_rewarduser, null);
			UserInfo model = buyerVec.get(position);

			ImageView img_user = (ImageView) view.findViewById(R.id.img_user);
			// Shows the default head until the photo loads, then resizes it to a tempW square and
			// crops it to a circle.
			Picasso.with(context).load(model.photo)
					.placeholder(R.drawable.defaulthead).resize(tempW, tempW)
					.transform(new CircleTransform()).into(img_user);

			return view;
		}
	}



    @Override
    public void TopLeftButtonClick() {
    	finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page, just like the top-left button.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			this.finish();
	        return true;
		}
		return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onResume() {
		super.onResume();	// 累计时长统计
		// The analytics resume and pause calls come in pairs so that session time is counted.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();	// 累计时长统计
		MobclickAgent.onPause(this);
	}
}

/*
 * Shows one red packet's details: the username, message, currency, and either the viewer's single
 * amount or the list of everyone who claimed a share. onCreate reads the token and the intent's
 * hongbao_id and type, binds the views, then HongBaoDetail fires one Volley request. Only its
 * success callback fills hongbaoInfo and hongbaoGet and calls setView, so setView and the adapter
 * depend on those fields being set first. The class extends Activity directly, so it binds its own
 * back button and night overlay and tints the status bar itself. setView works out the largest
 * share, the total and the viewer's amount, and the adapter reads these for each row.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.ListViewForScrollView;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.model.HongBaoInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.HongBaoDetailRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;

import java.util.Vector;

public class Activity_HongBaoDetail extends Activity implements
		OnClickListener {

	private LinearLayout layout_top_left;

	private TextView tv_title, tv_name, tv_comment, tv_amount, tv_type, tv_count;
	private ImageView img_head;

	private LinearLayout layout_amount;
	
	private Dialog_Loading_1.Builder dialog_load;
	
	private ScrollView scrollView_hongbao;

	private ListViewForScrollView listview_hongbaodetail;

	/**
	 * Both default to 0 when the intent lacks the extra; type 1 selects the single-amount view in
	 * setView, and any other value selects the claim list.
	 */
	private int hongbao_id = 0;
	private int type = 0;

	private String token;

	private HongBaoInfo hongbaoInfo;

	/**
	 * Claim entries from the response; read by setView's loop and by the adapter, so both need a
	 * successful response first.
	 */
	private Vector<HongBaoInfo> hongbaoGet;

	private SharedPreferences sp;

	private Editor editor;

	// 夜间模式图层
	private ImageView img_yejian;
	/**
	 * Largest claimed amount, raised only in setView's loop; the adapter marks rows whose amount
	 * equals it when show_max is true.
	 */
	private double hongbao_max = 0;

	private boolean show_max = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hongbaodetail);
		// The translucent status flag and the tint are applied only on KitKat (API 19) and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintColor(getResources().getColor(
					R.color.hongbao_status));
		}

		sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
		token = sp.getString("token", "");
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		dialog_load = new com.jalvevik.dszuqiu.common.Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);

		initParam();
		initView();

		// 获取是否显示夜间模式图层
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {// 如果当前是夜间模式
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		// Called last, after initView has bound every view that setView writes to once the
		// response arrives.
		HongBaoDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void initParam() {
		hongbao_id = getIntent().getIntExtra("hongbao_id", 0);
		type = getIntent().getIntExtra("type", 0);
	}

	private void initView() {
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_head = (ImageView) findViewById(R.id.img_head);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		layout_amount = (LinearLayout) findViewById(R.id.layout_amount);
		tv_amount = (TextView) findViewById(R.id.tv_amount);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_count = (TextView) findViewById(R.id.tv_count);
		listview_hongbaodetail = (ListViewForScrollView) findViewById(R.id.listview_hongbaodetail);
		
		scrollView_hongbao = (ScrollView) findViewById(R.id.scrollView_hongbao);
		scrollView_hongbao.smoothScrollTo(0, 0);
		scrollView_hongbao.setFocusable(true);

		img_yejian = (ImageView) findViewById(R.id.img_yejian);

		layout_top_left.setOnClickListener(this);
	}

	private void setView() {
		// An empty photo_url skips Picasso, leaving the layout's image in place.
		if (!hongbaoInfo.photo_url.equals("")) {
			Picasso.with(this).load(hongbaoInfo.photo_url)
					.placeholder(R.drawable.defaulthead)
					.transform(new CircleTransform()).into(img_head);
		}
		tv_name.setText(hongbaoInfo.username + "的红包");
		// The comment is rendered as HTML, so markup in it becomes styled text.
		tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));

		// Types other than jifen and qiubi leave the title and unit text unchanged.
		if (hongbaoInfo.type.equals("jifen")) {
			tv_title.setText("积分红包");
			tv_type.setText("积分");
		} else if (hongbaoInfo.type.equals("qiubi")) {
			tv_title.setText("球币红包");
			tv_type.setText("球币");
		}
		if (type == 1) {
			listview_hongbaodetail.setVisibility(View.GONE);
			tv_amount.setText(hongbaoInfo.total_amount + "");
			// Claimed is checked first, so a packet that is both claimed and expired shows 已领取.
			if (hongbaoInfo.is_qiang_done == 1) {
				tv_count.setText("已领取");
			} else if (hongbaoInfo.is_expired == 1) {
				tv_count.setText("红包已过期");
			} else {
				tv_count.setText("未领取");
			}
		} else {
			listview_hongbaodetail.setVisibility(View.VISIBLE);
			boolean is_get = false;
			double temp_amount = 0;
			double temp_total = 0;
			HongBaoInfo model;
			// One pass finds the largest share, the running total and the viewer's share, matched
			// by the user_id stored in preferences (0 if absent). Example: shares 3.5, 2 and 4.5
			// give a max of 4.5 and a total of 10.0.
			for (int i = 0; i < hongbaoGet.size(); i++) {
				model = hongbaoGet.get(i);
				if (model.amount > hongbao_max) {
					hongbao_max = model.amount;
				}
				temp_total = DoubleUtils.add(temp_total, model.amount);
				if (model.user_id == sp.getInt("user_id", 0)) {
					is_get = true;
					temp_amount = model.amount;
				}
			}
			// All shares are taken when the list size equals total_qty, and only then is the
			// best-share marker shown; with 3 of 3 claimed the text reads 已领取3/3，共10.0/ followed
			// by total_amount and the unit.
			if (hongbaoGet.size() == hongbaoInfo.total_qty) {
				show_max = true;
			} else {
				show_max = false;
			}
			if (hongbaoInfo.type.equals("jifen")) {
				tv_count.setText("已领取" + hongbaoGet.size() + "/"
						+ hongbaoInfo.total_qty + "，共" + temp_total + "/"
						+ hongbaoInfo.total_amount + "积分");
			} else if (hongbaoInfo.type.equals("qiubi")) {
				tv_count.setText("已领取" + hongbaoGet.size() + "/"
						+ hongbaoInfo.total_qty + "，共" + temp_total + "/"
						+ hongbaoInfo.total_amount + "球币");
			}

			// The viewer's amount row appears only if a list entry matched their user_id.
			if (is_get) {
				layout_amount.setVisibility(View.VISIBLE);
				tv_amount.setText(temp_amount + "");
			} else {
				layout_amount.setVisibility(View.GONE);
			}
			// A new adapter is built on each setView call; it reads hongbaoGet, hongbaoInfo,
			// show_max and hongbao_max from the activity.
			HongBaoDetailAdapter adapter = new HongBaoDetailAdapter();
			listview_hongbaodetail.setAdapter(adapter);
		}
	}

	/**
	 * 获取某一个红包详情
	 * */
	private void HongBaoDetail() {
		
		// The dialog stays up until one of the two callbacks stops it.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		
		VolleyClient.request(new HongBaoDetailRequest(token, hongbao_id,
				new Response.Listener<BaseResponse<HongBaoInfo>>() {
					@Override
					public void onResponse(BaseResponse<HongBaoInfo> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						hongbaoInfo = response.model;
						hongbaoGet = response.model.hongbaoGet;
						setView();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The error is cast to ResultError to reach the server's ResultPacket,
						// whose description is mapped to the toast text.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_HongBaoDetail.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket
										.getDescription()), Toast.LENGTH_SHORT)
								.show();
					}
				}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;
		default:
			break;
		}
	}

	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Sets or clears only the translucent-status bit, keeping the other window flags.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	// **************************************适配器*****************************************
	public class HongBaoDetailAdapter extends BaseAdapter {
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater = LayoutInflater
				.from(Activity_HongBaoDetail.this);

		@Override
		public int getCount() {
			return hongbaoGet.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the list entry.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a row and caches its views in a holder only for new rows; recycled rows
			// reuse the holder stored as their tag.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_hongbaodetail,
						null);
				holder = new myHolder();
				holder.img_head = (ImageView) convertView
						.findViewById(R.id.img_head);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.tv_amount = (TextView) convertView
						.findViewById(R.id.tv_amount);
				holder.layout_shouqi = (LinearLayout) convertView
						.findViewById(R.id.layout_shouqi);

				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}

			HongBaoInfo model = hongbaoGet.get(position);
			if (!model.photo_url.equals("")) {
				Picasso.with(Activity_HongBaoDetail.this)
						.load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(holder.img_head);
			}
			holder.tv_name.setText(model.username);
			if (!model.created_at.equals("")) {
				holder.tv_time.setText(MarketUtils.CompareDate(model.created_at));
			}
			// The unit follows the packet's type, not the row's.
			if (hongbaoInfo.type.equals("jifen")) {
				holder.tv_amount.setText(model.amount + "积分");
			} else if (hongbaoInfo.type.equals("qiubi")) {
				holder.tv_amount.setText(model.amount + "球币");
			}
			// With shares 3.5, 2 and 4.5 fully claimed, only the 4.5 row shows layout_shouqi;
			// equal top shares would all show it.
			if (show_max) {
				if (model.amount == hongbao_max) {
					holder.layout_shouqi.setVisibility(View.VISIBLE);
				} else {
					holder.layout_shouqi.setVisibility(View.GONE);
				}
			} else {
				holder.layout_shouqi.setVisibility(View.GONE);
			}
			return convertView;
		}

		public class myHolder {
			public ImageView img_head;
			public TextView tv_name;
			public TextView tv_time;
			public TextView tv_amount;
			public LinearLayout layout_shouqi;
		}
	}
}

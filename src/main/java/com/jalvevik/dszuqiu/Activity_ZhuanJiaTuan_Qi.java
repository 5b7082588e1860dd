/*
 * Shows one period of an expert group's picks, fetched from the server, with its price, its
 * schedule and a list of picks grouped by match. onCreate reads the intent extras, sets up the
 * base-class chrome and the settings, and then sends one request through VolleyClient. When the
 * response arrives, its model is stored in tuan_qi_info and setView fills the header.
 * JiSuanShuJu_BenQi tallies the results into the benqi_* counters, and initData regroups the picks
 * for BenQiJingCaiAdapter. Everything that reads tuan_qi_info must run only after the response, so
 * it is all reached from the success callback.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.ListViewForScrollView;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuan_Qi;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.TuanViewQiRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Activity for one period, identified by the tuan_qi_id extra; it also receives the owner's
 * user_id, username and photo and forwards them to the request.
 */
public class Activity_ZhuanJiaTuan_Qi extends ActivityBase {
	private LinearLayout layout_jiezhi;
	private RelativeLayout layout_renshu;
	private View line;
	private TextView tv_changci, tv_jiezhi, tv_qishu, tv_zhouqi, tv_renshu,
			tv_jiage, tv_jiage_title;
	private LinearLayout layout_qi_content;
	/**
	 * Tally fields filled by JiSuanShuJu_BenQi; they start at zero and are only ever incremented,
	 * so they are correct only if that method runs once per instance.
	 */
	private int benqi_all_count = 0;
	private int benqi_jiesuan_count = 0;
	private int benqi_win_count = 0, benqi_winhalf_count = 0,
			benqi_lose_count = 0, benqi_losehalf_count = 0,
			benqi_draw_count = 0;
	private int tuan_qi_id;
	private String qishu;
	private int user_id;
	private String username;
	private String photo;
	private Dialog_Loading_1.Builder dialog_load;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor = null;
	private String token;
	private ZhuanJiaTuan_Qi tuan_qi_info;
	/**
	 * Regrouped copy of tuan_qi_info.jingcaiVec that backs the list adapter; the adapter reads it
	 * by position.
	 */
	private Vector<JingCaiInfo> jingcaiVec_show;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before SetNavTitle, because the title is built from the qishu extra; if the
		// extra is missing, the title contains the text null.
		initParam();
		// Android only accepts window features before setContentView, so this call has to come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐去标题栏
		setContentView(R.layout.activity_zhuanjiatuan_qi_info);
		LinearLayout container = (LinearLayout) this.findViewById(R.id.layout);
		super.SetContentLayout(container);
		super.SetNavTitle("第" + qishu + "期");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		// isInMain is written as false so other screens reading the setting know this one is in
		// front; commit writes it synchronously.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		// The overlay view from the base class follows the boolean xianshi_yejian setting, which
		// defaults to hidden.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		dialog_load = new Dialog_Loading_1.Builder(Activity_ZhuanJiaTuan_Qi.this);
		// The loading dialog is made non-cancelable, so the user cannot dismiss it while the
		// request is in flight.
		dialog_load.setCannel(false);

		initView();
		// Views must be looked up before the request starts, because the success callback calls
		// setView, which writes into them.
		QueryTuanView_Qi();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Setting the builder to null lets the request callbacks, which check for null, skip
		// stopping a dialog that no longer exists.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void initParam() {
		// Missing int extras fall back to 0, and missing strings come back as null.
		tuan_qi_id = getIntent().getIntExtra("tuan_qi_id", 0);
		qishu = getIntent().getStringExtra("qishu");
		user_id = getIntent().getIntExtra("user_id", 0);
		username = getIntent().getStringExtra("username");
		photo = getIntent().getStringExtra("photo");
	}

	private void initView() {
		tv_qishu = (TextView) findViewById(R.id.tv_qishu);
		tv_zhouqi = (TextView) findViewById(R.id.tv_zhouqi);
		tv_renshu = (TextView) findViewById(R.id.tv_renshu);
		tv_jiage = (TextView) findViewById(R.id.tv_jiage);
		layout_qi_content = (LinearLayout) findViewById(R.id.layout_qi_content);

		layout_renshu = (RelativeLayout) findViewById(R.id.layout_renshu);
		line = findViewById(R.id.line);
		layout_jiezhi = (LinearLayout) findViewById(R.id.layout_jiezhi);
		tv_jiezhi = (TextView) findViewById(R.id.tv_jiezhi);
		tv_changci = (TextView) findViewById(R.id.tv_changci);
		tv_jiage_title = (TextView) findViewById(R.id.tv_jiage_title);
	}

	/**
	 * Fills the header from tuan_qi_info and appends one inflated summary block to
	 * layout_qi_content. It is called only from the success callback, after tuan_qi_info is set.
	 * start_time and end_time must be at least 16 characters long, since the first 16 of each are
	 * shown.
	 */
	private void setView() {
		tv_qishu.setText("第" + tuan_qi_info.qishu + "期");
		tv_zhouqi.setText(tuan_qi_info.start_time.substring(0, 16) + "至"
				+ tuan_qi_info.end_time.substring(0, 16));
		tv_jiage.setText(Html.fromHtml("<font color='#E45050'>"
				+ tuan_qi_info.shoufei_qiubi + "</font>球币"));

		// Values other than 0 and 1 leave the price title with its layout text.
		if (tuan_qi_info.no_refund_on_lose == 0) {
			tv_jiage_title.setText(Html
					.fromHtml("价格（盈利率为负<font color='#E45050'>球币退还</font>）"));
		} else if (tuan_qi_info.no_refund_on_lose == 1) {
			tv_jiage_title.setText(Html
					.fromHtml("价格（盈利率为负<font color='#E45050'>球币不退</font>）"));
		}
		// The buyer count is shown only when the logged-in user_id stored in settings equals the
		// owner passed in the intent. Its row opens the buyer list only when at least one person
		// has bought.
		if (sp.getInt("user_id", 0) == user_id) {
			layout_renshu.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			tv_renshu.setText(Html.fromHtml("<font color='#E45050'>"
					+ tuan_qi_info.buy_count + "</font>人购买"));

			if (tuan_qi_info.buy_count > 0) {
				layout_renshu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_ZhuanJiaTuan_Qi.this,
								Activity_ZhuanJiaTuan_Buyer.class);
						intent.putExtra("tuan_qi_id", tuan_qi_info.id);
						startActivity(intent);
					}
				});
			}
		} else {
			layout_renshu.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}

		// A time_status of 1 shows the started label; 2 hides the row; any other value leaves the
		// layout default.
		if (tuan_qi_info.time_status == 1) {
			layout_jiezhi.setVisibility(View.VISIBLE);
			tv_jiezhi.setText("已开始");
		} else if (tuan_qi_info.time_status == 2) {
			layout_jiezhi.setVisibility(View.GONE);
		}
		tv_changci.setText(Html.fromHtml("<font color='#E45050'>"
				+ tuan_qi_info.min_jc_num + "</font>场"));

		// Must run before the summary text below, which reads the counters it fills.
		JiSuanShuJu_BenQi();
		LayoutInflater _mInflater = LayoutInflater.from(this);
		// The summary block is inflated without a parent and added to layout_qi_content at the end
		// of this method.
		View view = _mInflater.inflate(R.layout.item_zhuanjiatuan_benqi, null);
		TextView tv_tongji = (TextView) view.findViewById(R.id.tv_tongji);
		LinearLayout layout_jingcai_jieguo = (LinearLayout) view
				.findViewById(R.id.layout_jingcai_jieguo);
		TextView tv_yinglilv = (TextView) view.findViewById(R.id.tv_yinglilv);
		TextView tv_shenglv = (TextView) view.findViewById(R.id.tv_shenglv);
		ListViewForScrollView listview_jingcai = (ListViewForScrollView) view
				.findViewById(R.id.listview_jingcai);

		String tongji = "本期已推荐<font color='#E45050'>" + benqi_all_count
				+ "</font>场，已结束<font color='#E45050'>" + benqi_jiesuan_count
				+ "</font>场";
		tv_tongji.setText(Html.fromHtml(tongji));
		// The profit rate is red only when strictly positive; zero and negative values are shown
		// in green.
		if (tuan_qi_info.yinglilv > 0) {
			tv_yinglilv.setText(Html.fromHtml("<font color='#E45050'>"
					+ tuan_qi_info.yinglilv + "%</font>"));
		} else {
			tv_yinglilv.setText(Html.fromHtml("<font color='#10AF80'>"
					+ tuan_qi_info.yinglilv + "%</font>"));
		}
		tv_shenglv.setText(Html.fromHtml("<font color='#E45050'>"
				+ tuan_qi_info.shenglv + "%</font>"));

		// The result strip appears only if at least one pick has a win, half-win, loss, half-loss
		// or draw result. Each nonzero category then gets one badge, always in the order win,
		// half-win, loss, half-loss, draw. For example, counts win 2, loss 1 and the rest 0 give
		// two badges, showing "2" and "1".
		if (benqi_lose_count > 0 || benqi_losehalf_count > 0
				|| benqi_draw_count > 0 || benqi_win_count > 0
				|| benqi_winhalf_count > 0) {
			layout_jingcai_jieguo.setVisibility(View.VISIBLE);
			layout_jingcai_jieguo.removeAllViewsInLayout();
			if (benqi_win_count > 0) {
				View view_jieguo = _mInflater.inflate(
						R.layout.item_tuan_jingcai_jieguo, null);
				ImageView img_jieguo = (ImageView) view_jieguo
						.findViewById(R.id.img_jieguo);
				TextView tv_jieguo_count = (TextView) view_jieguo
						.findViewById(R.id.tv_jieguo_count);
				img_jieguo.setImageResource(R.drawable.tuan_win);
				tv_jieguo_count.setText("" + benqi_win_count);
				layout_jingcai_jieguo.addView(view_jieguo);
			}
			if (benqi_winhalf_count > 0) {
				View view_jieguo = _mInflater.inflate(
						R.layout.item_tuan_jingcai_jieguo, null);
				ImageView img_jieguo = (ImageView) view_jieguo
						.findViewById(R.id.img_jieguo);
				TextView tv_jieguo_count = (TextView) view_jieguo
						.findViewById(R.id.tv_jieguo_count);
				img_jieguo.setImageResource(R.drawable.tuan_winhalf);
				tv_jieguo_count.setText("" + benqi_winhalf_count);
				layout_jingcai_jieguo.addView(view_jieguo);
			}
			if (benqi_lose_count > 0) {
				View view_jieguo = _mInflater.inflate(
						R.layout.item_tuan_jingcai_jieguo, null);
				ImageView img_jieguo = (ImageView) view_jieguo
						.findViewById(R.id.img_jieguo);
				TextView tv_jieguo_count = (TextView) view_jieguo
						.findViewById(R.id.tv_jieguo_count);
				img_jieguo.setImageResource(R.drawable.tuan_lose);
				tv_jieguo_count.setText("" + benqi_lose_count);
				layout_jingcai_jieguo.addView(view_jieguo);
			}
			if (benqi_losehalf_count > 0) {
				View view_jieguo = _mInflater.inflate(
						R.layout.item_tuan_jingcai_jieguo, null);
				ImageView img_jieguo = (ImageView) view_jieguo
						.findViewById(R.id.img_jieguo);
				TextView tv_jieguo_count = (TextView) view_jieguo
						.findViewById(R.id.tv_jieguo_count);
				img_jieguo.setImageResource(R.drawable.tuan_losehalf);
				tv_jieguo_count.setText("" + benqi_losehalf_count);
				layout_jingcai_jieguo.addView(view_jieguo);
			}
			if (benqi_draw_count > 0) {
				View view_jieguo = _mInflater.inflate(
						R.layout.item_tuan_jingcai_jieguo, null);
				ImageView img_jieguo = (ImageView) view_jieguo
						.findViewById(R.id.img_jieguo);
				TextView tv_jieguo_count = (TextView) view_jieguo
						.findViewById(R.id.tv_jieguo_count);
				img_jieguo.setImageResource(R.drawable.tuan_zou);
				tv_jieguo_count.setText("" + benqi_draw_count);
				layout_jingcai_jieguo.addView(view_jieguo);
			}
		}

		// The adapter receives the regrouped vector, not the server order, so list positions index
		// into jingcaiVec_show.
		jingcaiVec_show = initData(tuan_qi_info.jingcaiVec);
		BenQiJingCaiAdapter myAdapter = new BenQiJingCaiAdapter(jingcaiVec_show);
		listview_jingcai.setAdapter(myAdapter);
		layout_qi_content.addView(view);
	}

	/**
	 * Tallies tuan_qi_info.jingcaiVec by the string code in jieguo. "-50", which the adapter
	 * labels as cancelled, is left out of the total. Both "-50" and the blank-label "-100" are
	 * left out of the settled count. The other five codes each feed one result counter. For
	 * example, codes 10, -5, -50, -100 and 0 give all 4, settled 3, win 1, half-loss 1 and draw 1.
	 */
	private void JiSuanShuJu_BenQi() {
		for (int i = 0; i < tuan_qi_info.jingcaiVec.size(); i++) {
			JingCaiInfo model = tuan_qi_info.jingcaiVec.get(i);
			if (!model.jieguo.equals("-50")) {
				benqi_all_count++;
			}
			if (!model.jieguo.equals("-50") && !model.jieguo.equals("-100")) {
				benqi_jiesuan_count++;
			}

			if (model.jieguo.equals("-10")) {
				benqi_lose_count++;
			} else if (model.jieguo.equals("-5")) {
				benqi_losehalf_count++;
			} else if (model.jieguo.equals("0")) {
				benqi_draw_count++;
			} else if (model.jieguo.equals("5")) {
				benqi_winhalf_count++;
			} else if (model.jieguo.equals("10")) {
				benqi_win_count++;
			}
		}
	}

	/**
	 * Groups picks by race_id while keeping the order in which each race first appears. It sets
	 * isTag in place on the shared models: true on the first pick of each race, false on the rest.
	 * The adapter uses isTag to decide where to draw a match header. For example, race ids 7, 3, 7
	 * come out as 7 (tag), 7, 3 (tag).
	 */
	private Vector<JingCaiInfo> initData(Vector<JingCaiInfo> dataVec) {
		Vector<JingCaiInfo> vector = new Vector<JingCaiInfo>();
		HashMap<Integer, Vector<JingCaiInfo>> hashMap = new HashMap<Integer, Vector<JingCaiInfo>>();
		Vector<Integer> raceIdVec = new Vector<Integer>();
		int i = 0;
		for (i = 0; i < dataVec.size(); i++) {
			JingCaiInfo model = dataVec.get(i);
			// The key is a boxed race_id; the stored vector is updated in place, so putting it
			// back does not change the map.
			if (hashMap.containsKey(model.race_id)) {
				Vector<JingCaiInfo> tempVec = hashMap.get(model.race_id);
				model.isTag = false;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
			} else {
				Vector<JingCaiInfo> tempVec = new Vector<JingCaiInfo>();
				model.isTag = true;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
				// raceIdVec records each race once, in first-seen order, because a HashMap does
				// not keep insertion order.
				raceIdVec.add(model.race_id);
			}
		}
		for (i = 0; i < raceIdVec.size(); i++) {
			Vector<JingCaiInfo> tempVec = hashMap.get(raceIdVec.get(i));
			for (int j = 0; j < tempVec.size(); j++) {
				vector.add(tempVec.get(j));
			}
		}
		return vector;
	}

	/**
	 * Shows the loading dialog and sends the period request; the two listeners run later, on the
	 * response.
	 */
	private void QueryTuanView_Qi() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new TuanViewQiRequest(token, tuan_qi_id, user_id,
				username, photo,
				new Response.Listener<BaseResponse<ZhuanJiaTuan_Qi>>() {
					@Override
					public void onResponse(
							BaseResponse<ZhuanJiaTuan_Qi> response) {
						// Stored before setView, which reads every header and list value from this
						// model.
						tuan_qi_info = response.model;
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						setView();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The cast assumes this request delivers every failure as a ResultError;
						// its packet description is passed to
						// MarketUtils.GetErrorMessageByErrorCode to get the message shown.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_ZhuanJiaTuan_Qi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is consumed here and closes the screen directly; all other keys go to the
		// base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume and pause are reported to the analytics agent, paired with the activity's own
		// lifecycle calls.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * List adapter for the period's picks. It uses the view-holder pattern: each recycled row
	 * keeps its looked-up views in its tag. Each row shows the pick's type, result, fee, bet
	 * content and add time, with a match header when isTag is set.
	 */
	public class BenQiJingCaiAdapter extends BaseAdapter {
		/**
		 * Reassigned on every getView call, so it only ever holds the holder of the row being
		 * bound.
		 */
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater;
		private Vector<JingCaiInfo> vector;
		private Context context = Activity_ZhuanJiaTuan_Qi.this;

		public BenQiJingCaiAdapter(Vector<JingCaiInfo> v) {
			vector = v;
			_mInflater = LayoutInflater.from(Activity_ZhuanJiaTuan_Qi.this);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row inflates item_wofabude and caches its child views in a fresh holder; a
			// recycled row reuses the holder stored in its tag.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_wofabude, null);
				holder = new myHolder();
				holder.layout_item = (LinearLayout) convertView
						.findViewById(R.id.layout_item);
				holder.layout_tag = (RelativeLayout) convertView
						.findViewById(R.id.layout_tag);
				holder.img_country = (ImageView) convertView
						.findViewById(R.id.img_country);
				holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
				holder.img_type = (ImageView) convertView
						.findViewById(R.id.img_type);
				holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
				holder.tv_jieguo = (TextView) convertView
						.findViewById(R.id.tv_jieguo);
				holder.tv_shoufei = (TextView) convertView
						.findViewById(R.id.tv_shoufei);
				holder.tv_neirong = (TextView) convertView
						.findViewById(R.id.tv_neirong);
				holder.tv_gunqiu = (TextView) convertView
						.findViewById(R.id.tv_gunqiu);
				holder.img_fenxi = (ImageView) convertView
						.findViewById(R.id.img_fenxi);
				holder.tv_addtime = (TextView) convertView
						.findViewById(R.id.tv_addtime);
				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}
			final JingCaiInfo model = vector.get(position);
			// Because rows are recycled, the header is explicitly hidden in the else branch for
			// picks that are not the first of their race.
			if (model.isTag) {
				holder.layout_tag.setVisibility(View.VISIBLE);
				// choise_name selects one of three team-name variants, with 1 as the default.
				// raceTime must be at least 16 characters long for subSequence(0, 16).
				if (sp.getInt("choise_name", 1) == 1) {
					holder.tv_tag.setText(model.leagueName_short + " - "
							+ model.hostName_st + " v " + model.guestName_st
							+ " - " + model.raceTime.subSequence(0, 16));

				} else if (sp.getInt("choise_name", 1) == 2) {
					holder.tv_tag.setText(model.leagueName_short + " - "
							+ model.hostName + " v " + model.guestName + " - "
							+ model.raceTime.subSequence(0, 16));
				} else if (sp.getInt("choise_name", 1) == 3) {
					holder.tv_tag.setText(model.leagueName_short + " - "
							+ model.hostName_sb + " v " + model.guestName_sb
							+ " - " + model.raceTime.subSequence(0, 16));
				}

				String country_path = "http://s.flagcdn.example/country/m/"
						+ model.country_id + ".png";
				Picasso.with(context).load(country_path)
						.placeholder(R.drawable.guoqi_default)
						.into(holder.img_country);
				// The header opens the match screen with race_id. The league name sent follows the
				// same choise_name setting, which is read again at click time.
				holder.layout_tag
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(
										Activity_ZhuanJiaTuan_Qi.this,
										Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model.race_id);

								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("leagueName",
											model.leagueName_standard);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("leagueName",
											model.leagueName);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("leagueName",
											model.leagueName_sb);
								}
								startActivity(intent);
							}
						});
			} else {
				holder.layout_tag.setVisibility(View.GONE);
			}

			// Full-time and half-time types share the same icon for each market; only the label
			// text differs.
			if (model.type.equals("rangfen")) {
				holder.tv_type.setText("类型：全场 - 让球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);
			} else if (model.type.equals("daxiao")) {
				holder.tv_type.setText("类型：全场 - 大小球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);
			} else if (model.type.equals("corner")) {
				holder.tv_type.setText("类型：全场 - 角球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);
			} else if (model.type.equals("win_lose")) {
				holder.tv_type.setText("类型：全场 - 胜平负");
				holder.img_type.setImageResource(R.drawable.jingcai_type_spf);
			} else if (model.type.equals("half_rangfen")) {
				holder.tv_type.setText("类型：半场 - 让球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);
			} else if (model.type.equals("half_daxiao")) {
				holder.tv_type.setText("类型：半场 - 大小球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);
			} else if (model.type.equals("half_corner")) {
				holder.tv_type.setText("类型：半场 - 角球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);
			} else if (model.type.equals("half_win_lose")) {
				holder.tv_type.setText("类型：半场 - 胜平负");
				holder.img_type.setImageResource(R.drawable.jingcai_type_spf);
			}
			// The jieguo codes here are the same ones counted by JiSuanShuJu_BenQi. "-100" clears
			// both the label text and its background.
			if (model.jieguo.equals("-100")) {
				holder.tv_jieguo.setText("");
				holder.tv_jieguo.setBackgroundDrawable(null);
			} else if (model.jieguo.equals("-50")) {
				holder.tv_jieguo.setText("取消");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
			} else if (model.jieguo.equals("-10")) {
				holder.tv_jieguo.setText("输");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
			} else if (model.jieguo.equals("-5")) {
				holder.tv_jieguo.setText("输半");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
			} else if (model.jieguo.equals("0")) {
				holder.tv_jieguo.setText("走");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
			} else if (model.jieguo.equals("5")) {
				holder.tv_jieguo.setText("赢半");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
			} else if (model.jieguo.equals("10")) {
				holder.tv_jieguo.setText("赢");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
			}

			// A fee of 0 hides the fee row; otherwise the coin amount is shown in red.
			if (model.shoufei_coin == 0) {
				holder.tv_shoufei.setVisibility(View.GONE);
			} else {
				holder.tv_shoufei.setVisibility(View.VISIBLE);
				holder.tv_shoufei.setText(Html.fromHtml("收费：" + "<font color='#E45050'>"
						+ model.shoufei_coin + "球币</font>"));
			}
			// peilv_all is split on a literal pipe, since split takes a regex. A gt bet reads
			// index 0; an lt bet reads index 1, or index 2 for win_lose types, where index 1 is
			// the draw. For example, "1.90|1.95" with an lt handicap bet shows the away side at
			// 1.95. Fewer parts than the index needed would throw.
			String[] peilvArr = model.peilv_all.split("\\|");
			String content = "";
			if (model.type.equals("rangfen")
					|| model.type.equals("half_rangfen")) {

				if (model.yazhu.equals("gt")) {
					content = "主队" + " " + model.pankou + " (" + peilvArr[0]
							+ ")";
				} else if (model.yazhu.equals("lt")) {
					// Only the away-side handicap passes pankou through MarketUtils.CheckPankou;
					// every other case shows pankou unchanged.
					content = "客队" + " "
							+ MarketUtils.CheckPankou(model.pankou) + " ("
							+ peilvArr[1] + ")";
				}
			} else if (model.type.equals("daxiao")
					|| model.type.equals("half_daxiao")) {

				if (model.yazhu.equals("gt")) {
					content = "大于" + " " + model.pankou + " (" + peilvArr[0]
							+ ")";
				} else if (model.yazhu.equals("lt")) {
					content = "小于" + " " + model.pankou + " (" + peilvArr[1]
							+ ")";
				}
			} else if (model.type.equals("corner")
					|| model.type.equals("half_corner")) {

				if (model.yazhu.equals("gt")) {
					content = "高于" + " " + model.pankou + " (" + peilvArr[0]
							+ ")";
				} else if (model.yazhu.equals("lt")) {
					content = "低于" + " " + model.pankou + " (" + peilvArr[1]
							+ ")";
				}
			} else if (model.type.equals("win_lose")) {
				if (model.yazhu.equals("gt")) {
					content = "全场主胜" + " (" + peilvArr[0] + ")";
				} else if (model.yazhu.equals("eq")) {
					content = "全场平局" + " (" + peilvArr[1] + ")";
				} else if (model.yazhu.equals("lt")) {
					content = "全场客胜" + " (" + peilvArr[2] + ")";
				}
			} else if (model.type.equals("half_win_lose")) {
				if (model.yazhu.equals("gt")) {
					content = "半场主胜" + " (" + peilvArr[0] + ")";
				} else if (model.yazhu.equals("eq")) {
					content = "半场平局" + " (" + peilvArr[1] + ")";
				} else if (model.yazhu.equals("lt")) {
					content = "半场客胜" + " (" + peilvArr[2] + ")";
				}
			}
			holder.tv_neirong.setText("内容：" + content);
			// The rolling-ball label is always hidden in this list, and the analysis icon appears
			// only when reason is non-empty.
			holder.tv_gunqiu.setVisibility(View.GONE);
			if (model.reason.equals("")) {
				holder.img_fenxi.setVisibility(View.GONE);
			} else {
				holder.img_fenxi.setVisibility(View.VISIBLE);
			}
			// The current time is formatted in the same yyyy/MM/dd layout as add_time, so the
			// first 10 characters compare the day. A pick added today shows HH:mm (characters 11
			// to 16); any other day shows MM/dd (characters 5 to 10).
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			if (sdf.format(new Date()).substring(0, 10).equals(
					model.add_time.substring(0, 10))) {
				holder.tv_addtime.setText(model.add_time.substring(11, 16));
			} else {
				holder.tv_addtime.setText(model.add_time.substring(5, 10));
			}

			// Opens the pick detail screen with names chosen by choise_name, the first 16
			// characters of raceTime, a from marker, and the whole model serialized in a Bundle.
			holder.layout_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(Activity_ZhuanJiaTuan_Qi.this,
							Activity_JingCaiDetail.class);
					if (sp.getInt("choise_name", 1) == 1) {
						intent.putExtra("leagueName", model.leagueName_standard);
						intent.putExtra("hostName", model.hostName_st);
						intent.putExtra("guestName", model.guestName_st);
					} else if (sp.getInt("choise_name", 1) == 2) {
						intent.putExtra("leagueName", model.leagueName);
						intent.putExtra("hostName", model.hostName);
						intent.putExtra("guestName", model.guestName);
					} else if (sp.getInt("choise_name", 1) == 3) {
						intent.putExtra("leagueName", model.leagueName_sb);
						intent.putExtra("hostName", model.hostName_sb);
						intent.putExtra("guestName", model.guestName_sb);
					}
					intent.putExtra("racetime", model.raceTime.substring(0, 16));
					intent.putExtra("from", "canturn");
					Bundle bundle = new Bundle();
					bundle.putSerializable("jingcaiInfo", model);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			return convertView;
		}

		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the model; callers that need the pick must read
			// vector directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Cache of one row's child views, stored in the row's tag so a recycled row skips the
		 * findViewById calls.
		 */
		public class myHolder {
			public LinearLayout layout_item;
			public RelativeLayout layout_tag;
			public ImageView img_country;
			public TextView tv_tag;
			public ImageView img_type;
			public TextView tv_type;
			public TextView tv_jieguo;
			public TextView tv_shoufei;
			public TextView tv_neirong;
			public TextView tv_gunqiu;
			public ImageView img_fenxi;
			public TextView tv_addtime;
		}
	}
}

/*
 * Shows a pull-to-refresh list of football matches with their odds and lets the user pick one
 * outcome of one match before moving on to publish a quiz about it. QueryLeiCaiJingCai runs
 * Request_LeiCai_JingCai on a worker thread and posts the result to the handler, which replaces
 * raceviewVec and installs a fresh JingCaiAdapter on the main thread. Tapping an odds cell stores
 * the match id, outcome type and model in the choise_* fields, recolours the bottom button and
 * redraws the list. Tapping that button then routes to login, phone binding or
 * Activity_ReleaseQuiz depending on the stored token, mobile and email preferences.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.net.Request_LeiCai_JingCai;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Vector;

public class Activity_GuoCaiJingCai extends Activity_Base implements XListView.IXListViewListener,
		View.OnClickListener {

	private XListView listview;

	private JingCaiAdapter jingcaiAdapter;

	private Vector<RaceViewInfo> raceviewVec;

	/**
	 * 1 means the next query shows the modal loading dialog; onRefresh switches it to 2 for good,
	 * so later queries rely on the list's own refresh header instead.
	 */
	private int flash_type = 1;
	private TextView tv_next;

	private SharedPreferences sp;
	private String token;
	private SharedPreferences.Editor editor;

	private Dialog_Loading.Builder dialog_load;

	/**
	 * 0 means no outcome is selected; setView_bottom greys out and disables the next button in
	 * that state, and getView highlights only the row whose id matches.
	 */
	private int choise_raceid = 0;
	private int choise_type = 0; // 1,spf_win 2,spf_draw 3,spf_lose 4 rangfen_win
									// 5 rangfen_lose

	private RaceViewInfo choise_model;

	public void onCreate(Bundle savedInstanceState) {

		// Must run before setContentView, because window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_guocaijingcai);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
		SetContentLayout(layout);

		super.SetNavTitle("竞彩足球");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);

		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.btn_rule);

		super.onCreate(savedInstanceState);

		// Every preference used on this screen ("token", "mobile", "email", "choise_name",
		// "xianshi_yejian") comes from this one "setting" file.
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");

		super.set_currentActivity(this);

		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		// img_yejian is inherited from the base activity and is shown only when the
		// "xianshi_yejian" preference is true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(true);

		// initView must come before setView_bottom: setOnClickListener makes tv_next clickable,
		// and setView_bottom then turns that off again while nothing is selected.
		initView();
		setView_bottom();

		QueryLeiCaiJingCai();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads the token when the user comes back, for example from the login screen started
		// by onClick, so the next tap on tv_next sees the new login state.
		token = sp.getString("token", "");
	}

	protected void onDestroy() {
		super.onDestroy();
		// Closes the loading dialog so it is not left showing for an activity that has already
		// been destroyed.
		if (dialog_load != null) {
			dialog_load.DialogStop();
		}
	}

	private void initView() {

		listview = (XListView) findViewById(R.id.listview);
		listview.setXListViewListener(this);
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);

		tv_next = (TextView) findViewById(R.id.tv_next);
		tv_next.setOnClickListener(this);
	}

	/**
	 * Styles and enables the bottom button from choise_raceid alone; it is called once at start-up
	 * and again after every odds tap.
	 */
	private void setView_bottom() {
		if (choise_raceid == 0) {
			tv_next.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_next.setBackgroundColor(getResources().getColor(R.color.main_zzjx_bg));
			tv_next.setClickable(false);
		} else {
			tv_next.setTextColor(getResources().getColor(R.color.white));
			tv_next.setBackgroundColor(getResources().getColor(R.color.jingcai_bg_color));
			tv_next.setClickable(true);
		}
	}

	/**
	 * 查询竞彩赛事
	 */
	private void QueryLeiCaiJingCai() {
		// Only the first load (flash_type 1) shows the dialog; handler cases 100 and 999 both
		// close it, so it never stays up after a reply.
		if (flash_type == 1) {
			if (dialog_load != null) {
				dialog_load.create().show();
			}
		}

		new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// The network call runs off the main thread; its outcome reaches the UI only
				// through handler messages, 100 carrying the data vector and 999 carrying the
				// error description.
				Request_LeiCai_JingCai request = new Request_LeiCai_JingCai(
						Activity_GuoCaiJingCai.this, token);
				resultPacket = request.DealProcess();

				if (!resultPacket.getIsError()) {

					Thread.currentThread().interrupt(); // 中断当前线程

					Message m = new Message();
					m.what = 100;
					// The new data travels in the message; case 100 assigns raceviewVec on the
					// main thread.
					m.obj = request.dataVec;
					handler.sendMessage(m);
				} else {
					Thread.currentThread().interrupt(); // 中断当前线程

					Message m = new Message();
					m.what = 999;
					m.obj = resultPacket.getDescription();
					handler.sendMessage(m);
				}
			}
		}).start();
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_next:

			// A missing or empty token sends the user to login and tags the intent with this
			// screen's name under "from".
			if (token == null || token.equals("")) {
				intent = new Intent();
				intent.setClass(Activity_GuoCaiJingCai.this, Activity_Login.class);
				intent.putExtra("from", "Activity_GuoCaiJingCai");
				startActivity(intent);
			} else {

				String phone = sp.getString("mobile", "");
				// A logged-in user without a stored mobile number must bind one first; the check
				// on the stored email only chooses which binding screen the confirm button opens.
				if (phone.equals("")) {

					if (sp.getString("email", "").indexOf("@mail.example") >= 0) {

						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_GuoCaiJingCai.this);
						builder.setCannel(true);
						builder.setMessage("发布竞猜需先绑定手机");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});

						builder.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {

										Intent intent = new Intent();
										intent.setClass(Activity_GuoCaiJingCai.this,
												Activity_BindAccount_1.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();

					} else {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_GuoCaiJingCai.this);
						builder.setCannel(true);
						builder.setMessage("发布竞猜需先绑定手机");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});

						builder.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {

										Intent intent = new Intent();
										intent.setClass(Activity_GuoCaiJingCai.this,
												Activity_BindPhone.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}

				} else {
					// Passes the selected outcome type (1 to 5) and the selected RaceViewInfo,
					// serialized into the extras, to the quiz screen. Both values come from the
					// last odds tap in getView.
					intent = new Intent();
					intent.setClass(Activity_GuoCaiJingCai.this, Activity_ReleaseQuiz.class);
					intent.putExtra("choise_type", choise_type);
					Bundle b = new Bundle();
					b.putSerializable("model", choise_model);
					intent.putExtras(b);
					startActivity(intent);

				}

			}

			break;

		}
	}

	@Override
	public void TopLeftButtonClick() {
		this.finish();
	}

	@Override
	public void TopRightButtonClick() {
		// Shows a one-button informational dialog; nothing on this screen changes when it is
		// confirmed.
		Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
		builder.setCannel(true);
		builder.setMessage("此处仅能进行单关竞猜且每个盘口仅能竞猜一次");
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the activity directly and returns true so the default handling does not
		// run as well.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	public void onResume() {
		super.onResume();
		// The analytics resume and pause calls are paired in onResume and onPause so each visible
		// period of this screen is counted as one session.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Built when the activity is created on the main thread, so handleMessage runs there and may
	 * touch views and raceviewVec.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 100:

				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				// Both stop calls run on success and on failure, so the list's refresh header is
				// always reset whichever way the query ends.
				listview.stopLoadMore();
				listview.stopRefresh();

				@SuppressWarnings("unchecked")
				Vector<RaceViewInfo> dataVec = (Vector<RaceViewInfo>) msg.obj;
				// An empty result keeps the current list and adapter. On the very first load that
				// means no adapter is ever set and the list stays empty.
				if (dataVec.size() > 0) {

					raceviewVec = dataVec;
					// A new adapter is created on each non-empty result, but the choise_* fields
					// are kept, so a match with the same id stays highlighted after a refresh.
					jingcaiAdapter = new JingCaiAdapter();
					listview.setAdapter(jingcaiAdapter);

				}

				super.handleMessage(msg);
				break;

			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				listview.stopLoadMore();
				listview.stopRefresh();

				if (msg.obj != null) {
					// The raw description is mapped through MarketUtils.GetErrorMessageByErrorCode
					// before being shown; a null description shows no toast.
					Toast.makeText(Activity_GuoCaiJingCai.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
							Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;

			default:
				break;
			}
		}
	};

	public void onRefresh() {
		// Pull-to-refresh reuses the same query path; only the dialog is skipped, because
		// flash_type is now 2.
		flash_type = 2;
		QueryLeiCaiJingCai();
	}

	/**
	 * Left empty because loading more is disabled in initView with setPullLoadEnable(false).
	 */
	public void onLoadMore() {

	}

	/**
	 * Renders raceviewVec, which must be non-null before this adapter is attached; the handler
	 * only attaches it after assigning a non-empty vector.
	 */
	public class JingCaiAdapter extends BaseAdapter {

		public class myHolder {

			public RelativeLayout layout_tag;
			public TextView tv_no;

			public TextView tv_peilv_spf_win, tv_peilv_spf_draw, tv_peilv_spf_lose;

			public TextView tv_peilv_rangfen_win, tv_peilv_rangfen_lose;

			public TextView tv_tag;

			public ImageView img_country;
		}

		/**
		 * Reassigned on every getView call, either to a new holder or to the one tagged on the
		 * recycled view, so it always refers to the row being bound.
		 */
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater = LayoutInflater
				.from(Activity_GuoCaiJingCai.this);

		private Context context;

		public JingCaiAdapter() {
			context = Activity_GuoCaiJingCai.this;
		}

		public int getCount() {
			return raceviewVec.size();
		}

		public Object getItem(int position) {
			// Returns the position itself rather than the RaceViewInfo; callers wanting the match
			// must index raceviewVec.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup arg2) {
			// Declared final so the click listeners below can capture the match shown in this row.
			final RaceViewInfo model = raceviewVec.get(position);

			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_guocaijingcai, null);
				holder = new myHolder();

				holder.layout_tag = (RelativeLayout) convertView.findViewById(R.id.layout_tag);

				holder.img_country = (ImageView) convertView.findViewById(R.id.img_country);

				holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);

				holder.tv_no = (TextView) convertView.findViewById(R.id.tv_no);

				holder.tv_peilv_spf_win = (TextView) convertView
						.findViewById(R.id.tv_peilv_spf_win);
				holder.tv_peilv_spf_draw = (TextView) convertView
						.findViewById(R.id.tv_peilv_spf_draw);
				holder.tv_peilv_spf_lose = (TextView) convertView
						.findViewById(R.id.tv_peilv_spf_lose);

				holder.tv_peilv_rangfen_win = (TextView) convertView
						.findViewById(R.id.tv_peilv_rangfen_win);
				holder.tv_peilv_rangfen_lose = (TextView) convertView
						.findViewById(R.id.tv_peilv_rangfen_lose);

				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}

			// The "choise_name" preference picks the team-name variant: 1 st_name, 2 name, 3
			// sb_name. Any other value sets no text. race_time is cut to its first 16 characters,
			// so it must be at least that long.
			if (sp.getInt("choise_name", 1) == 1) {
				holder.tv_tag.setText(model.leaguesInfo.short_name + " - "
						+ model.hostTeamInfo.st_name + " v " + model.guestTeamInfo.st_name + " - "
						+ model.race_time.subSequence(0, 16));
			} else if (sp.getInt("choise_name", 1) == 2) {
				holder.tv_tag.setText(model.leaguesInfo.short_name + " - " + model.hostTeamInfo.name
						+ " v " + model.guestTeamInfo.name + " - "
						+ model.race_time.subSequence(0, 16));
			} else if (sp.getInt("choise_name", 1) == 3) {
				holder.tv_tag
						.setText(model.leaguesInfo.short_name + " - " + model.hostTeamInfo.sb_name
								+ " v " + model.guestTeamInfo.sb_name + " - "
								+ model.race_time.subSequence(0, 16));
			}

			final String imgpath_country = "http://static.sportsapp.example/country/m/"
					+ model.leaguesInfo.country_id + ".png";
			// The flag URL is built from the league's country_id; the placeholder shows until
			// Picasso finishes loading, or stays if the load fails.
			Picasso.with(context)
					.load(imgpath_country)
					.placeholder(R.drawable.guoqi_default)
					.into(holder.img_country);

			holder.layout_tag.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(Activity_GuoCaiJingCai.this, Activity_RaceInfo_New_1.class);
					intent.putExtra("raceid", model.id);

					// Uses the same 1/2/3 preference values as the row title, but picks the league
					// name variant to send to the match detail screen.
					if (sp.getInt("choise_name", 1) == 1) {
						intent.putExtra("leagueName", model.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						intent.putExtra("leagueName", model.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						intent.putExtra("leagueName", model.leaguesInfo.sb_name);
					}

					startActivity(intent);
				}
			});

			// Each space in the match code becomes a line break, so the code is spread over
			// several lines in the narrow cell.
			holder.tv_no.setText(model.jingcai_code.replace(" ", "\n"));

			// Always prints three decimals with no forced leading zero: 1.5 becomes "1.500" and
			// 0.85 becomes ".850".
			DecimalFormat df = new DecimalFormat("#.000");

			// If any one of the three result odds is zero, all three cells show "-" and are made
			// unclickable, and no listeners are attached in that branch.
			if (model.panKouInfo_full.spf_win == 0 || model.panKouInfo_full.spf_level == 0
					|| model.panKouInfo_full.spf_lose == 0) {
				holder.tv_peilv_spf_win.setText("-");
				holder.tv_peilv_spf_draw.setText("-");
				holder.tv_peilv_spf_lose.setText("-");

				holder.tv_peilv_spf_win.setClickable(false);
				holder.tv_peilv_spf_draw.setClickable(false);
				holder.tv_peilv_spf_lose.setClickable(false);
			} else {
				holder.tv_peilv_spf_win.setText("主胜("
						+ df.format(model.panKouInfo_full.spf_win) + ")");

				holder.tv_peilv_spf_draw.setText("平局("
						+ df.format(model.panKouInfo_full.spf_level) + ")");
				holder.tv_peilv_spf_lose.setText("客胜("
						+ df.format(model.panKouInfo_full.spf_lose) + ")");

				holder.tv_peilv_spf_win.setClickable(true);
				holder.tv_peilv_spf_draw.setClickable(true);
				holder.tv_peilv_spf_lose.setClickable(true);

				// Each odds listener stores the match id, an outcome code and the model, restyles
				// the bottom button, and calls notifyDataSetChanged. That redraw clears the
				// highlight from whichever row was selected before, so only one outcome is
				// selected across the whole list.
				holder.tv_peilv_spf_win.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						choise_raceid = model.id;
						choise_type = 1;
						choise_model = model;
						setView_bottom();
						notifyDataSetChanged();
					}
				});
				holder.tv_peilv_spf_draw.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						choise_raceid = model.id;
						choise_type = 2;
						choise_model = model;
						setView_bottom();
						notifyDataSetChanged();
					}
				});
				holder.tv_peilv_spf_lose.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						choise_raceid = model.id;
						choise_type = 3;
						choise_model = model;
						setView_bottom();
						notifyDataSetChanged();
					}
				});
			}

			// An hrf of "-" marks a match with no handicap line; both handicap cells then show "-"
			// and become unclickable.
			if (model.panKouInfo_full.hrf.equals("-")) {
				holder.tv_peilv_rangfen_win.setText("-");
				holder.tv_peilv_rangfen_lose.setText("-");

				holder.tv_peilv_rangfen_win.setClickable(false);
				holder.tv_peilv_rangfen_lose.setClickable(false);
			} else {
				holder.tv_peilv_rangfen_win.setText("主队 " + model.panKouInfo_full.hrf + "("
						+ df.format(model.panKouInfo_full.hrfsp) + ")");

				// The away cell shows hrf passed through MarketUtils.CheckPankou with the away
				// odds grfsp, while the home cell shows hrf unchanged with hrfsp.
				holder.tv_peilv_rangfen_lose.setText("客队 "
						+ MarketUtils.CheckPankou(model.panKouInfo_full.hrf) + "("
						+ df.format(model.panKouInfo_full.grfsp) + ")");

				holder.tv_peilv_rangfen_win.setClickable(true);
				holder.tv_peilv_rangfen_lose.setClickable(true);

				holder.tv_peilv_rangfen_win.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						choise_raceid = model.id;
						choise_type = 4;
						choise_model = model;
						setView_bottom();
						notifyDataSetChanged();
					}
				});

				holder.tv_peilv_rangfen_lose.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						choise_raceid = model.id;
						choise_type = 5;
						choise_model = model;
						setView_bottom();
						notifyDataSetChanged();
					}
				});
			}

			// All five cells are recoloured on every bind, because recycled rows still carry the
			// colours of the row they showed before. The selected cell gets white text on
			// jingcai_bg_color and the other four get siheyi_textcolor on white. For example, with
			// choise_type 4 only the home handicap cell is highlighted.
			if (choise_raceid == model.id) {
				if (choise_type == 1) {
					holder.tv_peilv_spf_win.setTextColor(getResources().getColor(R.color.white));
					holder.tv_peilv_spf_win.setBackgroundColor(getResources().getColor(
							R.color.jingcai_bg_color));
					holder.tv_peilv_spf_draw.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_spf_draw.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_spf_lose.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_spf_lose.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_rangfen_win.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_rangfen_win.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_rangfen_lose.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_rangfen_lose.setBackgroundColor(getResources().getColor(
							R.color.white));
				} else if (choise_type == 2) {
					holder.tv_peilv_spf_win.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_spf_win.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_spf_draw.setTextColor(getResources().getColor(R.color.white));
					holder.tv_peilv_spf_draw.setBackgroundColor(getResources().getColor(
							R.color.jingcai_bg_color));
					holder.tv_peilv_spf_lose.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_spf_lose.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_rangfen_win.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_rangfen_win.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_rangfen_lose.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_rangfen_lose.setBackgroundColor(getResources().getColor(
							R.color.white));
				} else if (choise_type == 3) {
					holder.tv_peilv_spf_win.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_spf_win.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_spf_draw.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_spf_draw.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_spf_lose.setTextColor(getResources().getColor(R.color.white));
					holder.tv_peilv_spf_lose.setBackgroundColor(getResources().getColor(
							R.color.jingcai_bg_color));
					holder.tv_peilv_rangfen_win.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_rangfen_win.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_rangfen_lose.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_rangfen_lose.setBackgroundColor(getResources().getColor(
							R.color.white));
				} else if (choise_type == 4) {
					holder.tv_peilv_spf_win.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_spf_win.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_spf_draw.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_spf_draw.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_spf_lose.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_spf_lose.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_rangfen_win.setTextColor(getResources()
							.getColor(R.color.white));
					holder.tv_peilv_rangfen_win.setBackgroundColor(getResources().getColor(
							R.color.jingcai_bg_color));
					holder.tv_peilv_rangfen_lose.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_rangfen_lose.setBackgroundColor(getResources().getColor(
							R.color.white));
				} else if (choise_type == 5) {
					holder.tv_peilv_spf_win.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_spf_win.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_spf_draw.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_spf_draw.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_spf_lose.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_spf_lose.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_rangfen_win.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
					holder.tv_peilv_rangfen_win.setBackgroundColor(getResources().getColor(
							R.color.white));
					holder.tv_peilv_rangfen_lose.setTextColor(getResources()
							.getColor(R.color.white));
					holder.tv_peilv_rangfen_lose.setBackgroundColor(getResources().getColor(
							R.color.jingcai_bg_color));
				}

			} else {
				// Rows that are not the selected match reset all five cells to the unselected
				// colours.
				holder.tv_peilv_spf_win.setTextColor(getResources().getColor(
						R.color.siheyi_textcolor));
				holder.tv_peilv_spf_win.setBackgroundColor(getResources().getColor(R.color.white));
				holder.tv_peilv_spf_draw.setTextColor(getResources().getColor(
						R.color.siheyi_textcolor));
				holder.tv_peilv_spf_draw.setBackgroundColor(getResources().getColor(R.color.white));
				holder.tv_peilv_spf_lose.setTextColor(getResources().getColor(
						R.color.siheyi_textcolor));
				holder.tv_peilv_spf_lose.setBackgroundColor(getResources().getColor(R.color.white));
				holder.tv_peilv_rangfen_win.setTextColor(getResources().getColor(
						R.color.siheyi_textcolor));
				holder.tv_peilv_rangfen_win.setBackgroundColor(getResources()
						.getColor(R.color.white));
				holder.tv_peilv_rangfen_lose.setTextColor(getResources().getColor(
						R.color.siheyi_textcolor));
				holder.tv_peilv_rangfen_lose
						.setBackgroundColor(getResources().getColor(R.color.white));
			}

			return convertView;
		}
	}
}

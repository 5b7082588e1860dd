/*
 * Lets the user write and publish a post made of a title, text, pictures, @-mentions and an
 * optional league and match link. Pictures picked in MultiImageSelectorActivity come back as file
 * paths in pictureVec. ImagePublishAdapter shows them in the grid and Base64-encodes each one into
 * dataVec the first time its cell is drawn, and dataVec is what gets uploaded. Mention, league and
 * match choices made on other screens arrive as broadcasts, and MyBroadcastReciver turns them into
 * atUserVec, choise_id and race_id. The top-right button checks these fields in onClick and then
 * calls FaBuDongTai, which sends one FaBuDongTaiRequest and, on success, broadcasts and closes the
 * screen.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.MyGridView;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.imagepicker.MultiImageSelectorActivity;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.FaBuDongTaiRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 发布动态类
 */
public class Activity_FaBuDongTai extends Activity implements View.OnClickListener {
	private LinearLayout layout_top_left;
	private LinearLayout layout_top_right;
	private MyGridView gridview_picture;
	private ImagePublishAdapter myadapter;
	private EditText et_title;
	private EditText et_content;
	private ImageView img_yejian;

	private LinearLayout layout_tongbu;
	private ImageView img_tongbu;
	private LinearLayout layout_tongbu_league;
	private TextView tv_tongbu_league;
	private ImageView img_choise_league;

	private LinearLayout layout_tongbu_race;
	private TextView tv_tongbu_race;

	/**
	 * Read in onCreate before the adapter is built, because the adapter's constructor uses it to
	 * size the grid cells.
	 */
	private int ScreenWidth;
	private int ScreenHeight;
	private ArrayList<String> pictureVec; // 要显示在界面上的directory数据
	/**
	 * Filled only by ImagePublishAdapter.getView and replaced by an empty Vector when a new
	 * selection arrives; its size is sent as the picture count.
	 */
	private Vector<String> dataVec; // 发给服务器的Base64图片数据集合

	private SharedPreferences sp;
	private String token;
	private Dialog_Loading_2.Builder dialog_load;
	private MyBroadcastReciver myReceiver;

	/**
	 * Records which grid positions are already encoded as "position#" tokens, e.g. "0#2#" after
	 * cells 0 and 2 were drawn; it is reset together with dataVec.
	 */
	private String tempStr;
	private Bitmap bitmap;

	private String title;
	private String text;
	/**
	 * Holds 0 or 1 and is flipped by img_tongbu; when it is 1, publishing requires a league.
	 */
	private int is_toutiao = 0;
	/**
	 * 0 means no league is chosen.
	 */
	private int choise_id; // --赛事id
	private String choise_name; // --赛事名称
	/**
	 * 0 means no match is linked.
	 */
	private int race_id = 0; // --关联比赛id
	/**
	 * Comma-separated user ids, rebuilt from atUserVec on every publish attempt.
	 */
	private String at_ids = ""; // --@的用户id

	private static final int REQUEST_IMAGE = 2;

	private DiaryInfo diaryInfo_tongbu_race;
	private RaceViewInfo raceViewInfo;

	/**
	 * Grown only by the atuser broadcast, which refuses to add a fourth user.
	 */
	private Vector<FollowerInfo> atUserVec; // @的用户id集合

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView installs the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fabudongtai);
		// From API 19 the status bar is made translucent, and the tint manager paints the app's
		// top colour behind it.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color);
		}
		sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
		token = sp.getString("token", "");
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		ScreenHeight = wm.getDefaultDisplay().getHeight();

		// Registered here and unregistered in onDestroy; API 33 and later require an explicit
		// exported flag, and RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jalvevik.dszuqiu.atuser");
		intentFilter.addAction("com.jalvevik.dszuqiu.tongbu_race");
		intentFilter.addAction("com.jalvevik.dszuqiu.choise_league");
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myReceiver, intentFilter);
		}

		// Created before the adapter, whose getView appends to it.
		dataVec = new Vector<String>(); // 提交数据vec
		atUserVec = new Vector<FollowerInfo>(); // 要@的用户数据

		// initParam must run before setView, which reads raceViewInfo, and initView must run
		// before img_yejian is used below.
		initParam();
		initView();

		// Shows the night-mode overlay image when the "xianshi_yejian" setting is true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false); // 不能被取消

		myadapter = new ImagePublishAdapter(this);
		gridview_picture.setAdapter(myadapter);

		setView(); // 默认是否设置同步

	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(myReceiver);
		super.onDestroy();
		if (null != dialog_load) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void initParam() {
		// Null when the screen is opened without a match; setView then changes nothing but hiding
		// the sync row.
		raceViewInfo = (RaceViewInfo) getIntent().getSerializableExtra("model");
	}

	private void initView() {
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		gridview_picture = (MyGridView) findViewById(R.id.gridview_picture);
		et_title = (EditText) findViewById(R.id.et_title);
		et_content = (EditText) findViewById(R.id.et_content);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);

		layout_tongbu = (LinearLayout) findViewById(R.id.layout_tongbu);
		img_tongbu = (ImageView) findViewById(R.id.img_tongbu);
		layout_tongbu_league = (LinearLayout) findViewById(R.id.layout_tongbu_league);
		tv_tongbu_league = (TextView) findViewById(R.id.tv_tongbu_league);
		img_choise_league = (ImageView) findViewById(R.id.img_choise_league);

		layout_tongbu_race = (LinearLayout) findViewById(R.id.layout_tongbu_race);
		tv_tongbu_race = (TextView) findViewById(R.id.tv_tongbu_race);

		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		img_tongbu.setOnClickListener(this);
		layout_tongbu_league.setOnClickListener(this);
		layout_tongbu_race.setOnClickListener(this);
		img_choise_league.setOnClickListener(this);
		gridview_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The cell at index equal to the picture count is the add cell. Publishing is
				// disabled while the picker is open and enabled again by the layout listener
				// below.
				if (position == getDataSize()) {
					layout_top_right.setEnabled(false);
					Intent intent = new Intent(Activity_FaBuDongTai.this,
							MultiImageSelectorActivity.class);

					// Hands over the current selection so the picker opens with those pictures
					// already checked.
					if (pictureVec != null && pictureVec.size() > 0) {
						intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, pictureVec);
					}
					startActivityForResult(intent, REQUEST_IMAGE);
				}

			}
		});

		// Any relayout of the grid, such as the redraw after a selection returns, re-enables the
		// publish button.
		gridview_picture.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				layout_top_right.setEnabled(true);

			}
		});

		et_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Typing an "@" as the last non-space character opens the follower search; e.g.
				// both "hi @" and "hi @ " open it. The chosen user comes back as the atuser
				// broadcast.
				if (s.toString().trim().length() > 0
						&& s.toString()
								.trim()
								.substring(s.toString().trim().length() - 1)
								.equals("@")) {
					Intent intent = new Intent();
					intent.setClass(Activity_FaBuDongTai.this,
							Activity_SearchFollowUser.class);
					startActivity(intent);
				}

			}
		});

		et_content.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Backspace removes a whole mention at once. The text from the last "@" to the end
				// must equal "@"+username of a tracked user; that user is dropped, every
				// occurrence of the mention is removed, and true consumes the key so no extra
				// character is deleted. Because mentions are inserted with a trailing space, the
				// first backspace removes the space and the second removes "@amy".
				if (keyCode == KeyEvent.KEYCODE_DEL
						&& event.getAction() == KeyEvent.ACTION_DOWN) {

					String temp = et_content.getEditableText().toString();
					int num = temp.lastIndexOf("@");
					if (num >= 0) {
						String tempStr = temp.substring(num);
						for (int i = 0; i < atUserVec.size(); i++) {
							FollowerInfo model = atUserVec.get(i);
							if (tempStr.equals("@" + model.username)) {
								atUserVec.remove(model);
								temp = temp.replace(tempStr, "");
								et_content.setText(temp);
								et_content.setSelection(temp.length());
								return true;
							}
						}
						return false;
					}

				}
				return false;
			}
		});

	}

	/**
	 * Hides the sync-switch row. With a match passed in, it fills the league and match rows using
	 * the "choise_name" name style: 1 uses standard names, 2 (the default) uses plain names, 3
	 * uses sb names, and any other value leaves both texts empty.
	 */
	private void setView() {
		layout_tongbu.setVisibility(View.GONE);
		if (raceViewInfo != null) {
			layout_tongbu_league.setVisibility(View.VISIBLE);
			layout_tongbu_race.setVisibility(View.VISIBLE);

			String league_name = "";
			String duizhen = "";

			if (sp.getInt("choise_name", 2) == 1) {
				league_name = raceViewInfo.leaguesInfo.standard_name;
				duizhen = raceViewInfo.hostTeamInfo.st_name + "vs"
						+ raceViewInfo.guestTeamInfo.st_name;
			} else if (sp.getInt("choise_name", 2) == 2) {
				league_name = raceViewInfo.leaguesInfo.name;
				duizhen = raceViewInfo.hostTeamInfo.name + "vs"
						+ raceViewInfo.guestTeamInfo.name;
			} else if (sp.getInt("choise_name", 2) == 3) {
				league_name = raceViewInfo.leaguesInfo.sb_name;
				duizhen = raceViewInfo.hostTeamInfo.sb_name + "vs"
						+ raceViewInfo.guestTeamInfo.sb_name;
			}

			tv_tongbu_league.setText(league_name);
			tv_tongbu_race.setText(duizhen);
			choise_id = raceViewInfo.leaguesInfo.id;
			choise_name = league_name;
			race_id = raceViewInfo.id;
			// A chosen league turns the arrow icon into a clear button, which is handled by the
			// img_choise_league case.
			if (choise_id > 0) {
				img_choise_league.setImageResource(R.drawable.btn_search_del);
			}

		}
	}

	private void setView_tongbu_race() {
		// A positive race_id implies diaryInfo_tongbu_race has been set, since the tongbu_race
		// broadcast assigns both before calling this.
		if (race_id > 0) {
			String content = "";
			if (sp.getInt("choise_name", 2) == 1) {
				content = diaryInfo_tongbu_race.hostTeam.st_name + "vs"
						+ diaryInfo_tongbu_race.guestTeam.st_name;
			} else if (sp.getInt("choise_name", 2) == 2) {
				content = diaryInfo_tongbu_race.hostTeam.name + "vs"
						+ diaryInfo_tongbu_race.guestTeam.name;
			} else if (sp.getInt("choise_name", 2) == 3) {
				content = diaryInfo_tongbu_race.hostTeam.sb_name + "vs"
						+ diaryInfo_tongbu_race.guestTeam.sb_name;
			}
			tv_tongbu_race.setText(content);

		} else {
			tv_tongbu_race.setText("选择比赛");
		}

	}

	// 获取要显示的图片数量
	private int getDataSize() {
		return (pictureVec == null) ? 0 : pictureVec.size();
	}

	// 发布动态
	private void FaBuDongTai() {
		if (null != dialog_load) {
			// The loading dialog cannot be cancelled, so it stays up until one of the two
			// listeners stops it.
			dialog_load.create().show(); // 显示进度条
		}

		// Sends 0 for choise_id and race_id when nothing is linked, and dataVec.size() as the
		// picture count.
		VolleyClient.request(new FaBuDongTaiRequest(token, title, text,
				dataVec.size(), dataVec, choise_id, at_ids, race_id, is_toutiao,
				new Response.Listener<BaseResponse<Void>>() {

					@Override
					public void onResponse(BaseResponse<Void> response) {

						if (null != dialog_load) {
							dialog_load.DialogStop();
						}
						Toast.makeText(Activity_FaBuDongTai.this, "发布成功", 0)
								.show();
						// Notifies other screens listening for this action that a post was
						// published, then closes this one.
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.fabudongtai");
						sendBroadcast(intent);
						finish(); // 关闭activity
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (null != dialog_load) {
							dialog_load.DialogStop();
						}
						// The error is cast to ResultError, and the description in its packet is
						// mapped to a user message by MarketUtils.
						ResultError resultError = ((ResultError) error);
						ResultPacket resultPacket = resultError.result;

						Toast.makeText(
								Activity_FaBuDongTai.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket
										.getDescription()), 0).show();

					}
				}));
	}

	/**
	 * 对Gridview的适配器
	 */
	public class ImagePublishAdapter extends BaseAdapter {
		/**
		 * Side of a square cell, which fits three cells per row: (screen width − 30dp) / 3, e.g.
		 * (1080 − 90) / 3 = 330px at density 3.
		 */
		private int tempH = 0;
		private Context mContext;

		public ImagePublishAdapter(Context context) {
			super();
			this.mContext = context;
			tempH = (ScreenWidth - MarketUtils.dip2px(mContext, 30)) / 3;
			tempStr = "";
		}

		/**
		 * With 0 pictures there is 1 cell (the add cell), with 1–5 there is a cell per picture
		 * plus the add cell, and with exactly 6 there are 6 cells and no add cell.
		 */
		public int getCount() {
			return (pictureVec == null || pictureVec.size() == 0) ? 1
					: (pictureVec.size() == 6 ? 6 : pictureVec.size() + 1);
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh item view is inflated on every call.
			View view = View.inflate(mContext, R.layout.item_dongtai_picture,
					null);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tempH, tempH);

			final ImageView item_image = (ImageView) view
					.findViewById(R.id.item_image);
			ImageView item_image_del = (ImageView) view
					.findViewById(R.id.item_image_del);

			item_image.setLayoutParams(params);
			if (isShowAddItem(position)) {

				item_image.setImageResource(R.drawable.add_photo);
				item_image_del.setVisibility(View.GONE);
			} else {
				final String path = pictureVec.get(position);
				final File file = new File(path);
				Picasso.with(mContext).load(file).resize(tempH, tempH)
						.centerCrop().into(item_image);

				// 每个位置的图片只编码一次，已编码的位置记录在tempStr中
				if (tempStr.indexOf(position + "#") < 0) {
					bitmap = MarketUtils.decodeBitmap(path);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					dataVec.add(Base64.encodeToString(baos.toByteArray(),
							Base64.DEFAULT));
					tempStr = tempStr + position + "#";
				}
			}
			// Removes the same index from both lists and redraws; on the add cell the delete icon
			// is hidden, so this listener is not reachable there.
			item_image_del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pictureVec.remove(position);
					dataVec.remove(position);
					myadapter.notifyDataSetChanged();
				}
			});
			return view;
		}

		private boolean isShowAddItem(int position) {
			int size = (pictureVec == null) ? 0 : pictureVec.size();

			return position == size;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;
		case R.id.layout_top_right:
			// Checks run in order: title of at most 40 characters, text or pictures present, at
			// most three mentions, then the league and match rules; the first failure shows a
			// toast and stops.
			title = et_title.getEditableText().toString().trim();
			if (title.length() > 40) {
				Toast.makeText(Activity_FaBuDongTai.this, "标题字数不能大于40个字", 0)
						.show();
			} else {
				text = et_content.getEditableText().toString().trim();
				if (text.equals("") && dataVec.size() == 0) {
					Toast.makeText(Activity_FaBuDongTai.this, "内容和图片不能同时为空", 0)
							.show();
				} else {
					if (atUserVec.size() > 3) {
						Toast.makeText(Activity_FaBuDongTai.this, "最多@3个人", 0)
								.show();
					} else {
						at_ids = "";
						// Only users whose "@name" is still in the text count; e.g. users 5 and 9
						// give "5,9" once the trailing comma is cut.
						for (int i = 0; i < atUserVec.size(); i++) {
							FollowerInfo model = atUserVec.get(i);
							if (text.indexOf("@" + model.username) >= 0) {
								at_ids = at_ids + atUserVec.get(i).user_id
										+ ",";
							}

						}
						if (at_ids.length() > 0) {
							at_ids = at_ids.substring(0,
									at_ids.length() - 1);
						}

						// 执行发布动态
						boolean is_yaoqiu = true;
						// With sync on, a league is required. With sync off, no league is fine,
						// league id 1881 is rejected with a prompt to turn sync on, and any other
						// league also needs a linked match.
						if (is_toutiao == 1) {
							if (choise_id == 0) {
								is_yaoqiu = false;
								Toast.makeText(Activity_FaBuDongTai.this,
										"请选择一个联赛", 0).show();
							}
						} else {
							if (choise_id == 0) {

							} else if (choise_id == 1881) {
								is_yaoqiu = false;
								Toast.makeText(Activity_FaBuDongTai.this,
										"请打开同步按钮", 0).show();
							} else {
								if (race_id == 0) {
									is_yaoqiu = false;
									Toast.makeText(
											Activity_FaBuDongTai.this,
											"请选择关联的比赛", 0).show();
								}
							}
						}
						if (is_yaoqiu) {
							FaBuDongTai();
						}

					}
				}
			}
			break;
		case R.id.img_tongbu:
			if (is_toutiao == 0) {
				is_toutiao = 1;
				img_tongbu.setImageResource(R.drawable.btn_switch_on);
			} else {
				is_toutiao = 0;
				img_tongbu.setImageResource(R.drawable.btn_switch_off);
			}
			break;
		case R.id.layout_tongbu_league:
			Intent intent = new Intent();
			intent.setClass(this, Activity_SearchLeague.class);
			startActivity(intent);
			break;
		case R.id.img_choise_league:
			// Clears the league and the match, hides the match row and restores the arrow icon and
			// placeholder texts.
			choise_id = 0;
			choise_name = "";
			img_choise_league.setImageResource(R.drawable.arrow);
			tv_tongbu_league.setText("选择赛事");

			layout_tongbu_race.setVisibility(View.GONE);
			race_id = 0;
			tv_tongbu_race.setText("选择比赛");
			break;
		case R.id.layout_tongbu_race:
			Intent intent2 = new Intent();
			intent2.setClass(this, Activity_TongBu_Race.class);
			// Passes the current league id and name as extras; the chosen match comes back as the
			// tongbu_race broadcast.
			intent2.putExtra("league_id", choise_id);
			intent2.putExtra("league_name", choise_name);
			startActivity(intent2);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_IMAGE) {
			if (resultCode == RESULT_OK) {
				// Clears the encoded data and the position record so every picture in the new
				// selection is encoded again; a cancelled picker keeps the old selection.
				tempStr = "";
				dataVec = new Vector<String>();
				pictureVec = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
				myadapter.notifyDataSetChanged();

			}
		}

	}

	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.jalvevik.dszuqiu.atuser")) {
				int at_id = intent.getIntExtra("at_id", 0);
				String at_name = intent.getStringExtra("at_name");

				// When the user is new and fewer than three are tracked, the name and a space are
				// appended after the typed "@", e.g. "hi @" becomes "hi @amy ". The trailing space
				// stops the text watcher from reopening the search.
				if (atUserVec.size() < 3) {
					boolean is_have = false;
					for (int i = 0; i < atUserVec.size(); i++) {
						FollowerInfo model = atUserVec.get(i);
						if (model.user_id == at_id) {
							is_have = true;
							break;
						}
					}

					// For a duplicate user, or when three are already tracked, the last character
					// (the typed "@") is dropped from the trimmed text instead.
					if (is_have) {
						String temp = et_content.getEditableText().toString()
								.trim();
						temp = temp.substring(0, temp.length() - 1);
						et_content.setText(temp);
						et_content.setSelection(temp.length());
					} else {
						String temp = et_content.getEditableText().toString()
								.trim();
						temp = temp + at_name + " ";
						et_content.setText(temp);
						et_content.setSelection(temp.length());

						FollowerInfo model = new FollowerInfo();
						model.user_id = at_id;
						model.username = at_name;
						atUserVec.add(model);
					}

				} else {
					String temp = et_content.getEditableText().toString()
							.trim();
					temp = temp.substring(0, temp.length() - 1);
					et_content.setText(temp);
					et_content.setSelection(temp.length());
				}
			} else if (action.equals("com.jalvevik.dszuqiu.tongbu_race")) {
				diaryInfo_tongbu_race = (DiaryInfo) intent
						.getSerializableExtra("model");
				race_id = diaryInfo_tongbu_race.id;
				setView_tongbu_race();
			} else if (action.equals("com.jalvevik.dszuqiu.choise_league")) {
				int temp_choise_id = intent.getIntExtra("choise_id", 0);
				String temp_choise_name = intent
						.getStringExtra("choise_name");
				// Only a different league resets the linked match; league id 1881 hides the match
				// row.
				if (temp_choise_id != choise_id) {
					choise_id = temp_choise_id;
					choise_name = temp_choise_name;
					tv_tongbu_league.setText(choise_name);
					if (choise_id != 1881) {
						layout_tongbu_race.setVisibility(View.VISIBLE);
					} else {
						layout_tongbu_race.setVisibility(View.GONE);
					}

					race_id = 0;
					tv_tongbu_race.setText("选择比赛");
				}

				if (choise_id > 0) {
					img_choise_league
							.setImageResource(R.drawable.btn_search_del);
				}
			}

		}

	}

	/**
	 * Sets or clears the translucent-status flag on the window's attributes and applies them
	 * again.
	 */
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

}

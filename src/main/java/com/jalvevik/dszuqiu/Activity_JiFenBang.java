/*
 * Shows the standings for the league whose id and name arrive in the launching intent, fetched
 * over the network on a background thread. onCreate reads intent extras and preferences, binds
 * views and calls QueryLeagueJifen, whose thread runs Request_LeagueJifen, copies its results into
 * fields and posts message 100 on success or 999 on failure to the main-thread handler. On 100 the
 * handler picks a layout: a plain ListView fed by JiFenBangAdapter, or a cup layout built from two
 * maps (teams grouped by title, knockout matches grouped by round into ties) that setView_jifen
 * then inflates. Team and league names follow the "choise_name" preference (1, 2 or 3) wherever
 * they are shown.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CuptreeInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.net.Request_LeagueJifen;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class Activity_JiFenBang extends Activity_Base {
	/**
	 * Read from the intent in initParam; used in the nav title and never changed afterwards.
	 */
	private String leagueName;
	/**
	 * Falls back to 0 when the intent lacks "leagueId" and is passed unchanged to
	 * Request_LeagueJifen.
	 */
	private int leagueId;
	private LinearLayout layout_type_normal;
	private LinearLayout layout_type_beisai;
	/**
	 * Shown in QueryLeagueJifen and stopped by both handler branches and by onDestroy, which also
	 * nulls it so a late message skips DialogStop.
	 */
	private Dialog_Loading.Builder dialog_load;
	/**
	 * Written by the worker thread just before message 100 is sent; read on the main thread by the
	 * handler, initData_jifen and JiFenBangAdapter.
	 */
	private Vector<TeamInfo> teamInfoVec;
	private SharedPreferences.Editor editor;
	private SharedPreferences sp;
	private String token;
	/**
	 * Only the value 1 selects the cup layout; any other value from the request gives the plain
	 * list.
	 */
	private int is_multiview; // 当前类型：0：普通 1：杯赛
	/**
	 * Group title mapped to that group's teams, in the order they appear in teamInfoVec; built by
	 * initData_jifen.
	 */
	private HashMap<String, Vector<TeamInfo>> hashMap_jifen;
	/**
	 * Passed with each round key to MarketUtils.GetTaoTaiSaiName to produce the heading of that
	 * round.
	 */
	private int round_num;
	private Vector<CuptreeInfo> cuptreeVec;
	/**
	 * Round number mapped to its ties, where each tie is a Vector holding one match or a two-leg
	 * pair; built by initData_jifen_taotaisai.
	 */
	private HashMap<Integer, Vector<Vector<CuptreeInfo>>> hashMap_taotaisai;
	private LinearLayout layout_jifen_content;
	private int has_jinqiu_data; // 是否有进球数据
	private int has_jingshengqiu_data; // 是否有净胜球数据
	private ListView listview_jifen;
	private TextView tv_jinshiqiu_1;
	private TextView tv_jingshengqiu_1;

	/**
	 * Created when the activity is constructed, so handleMessage runs on the main thread; the
	 * worker thread only posts messages here and never touches views itself.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// The order matters: setView_jifen reads hashMap_jifen and hashMap_taotaisai, so
				// both init methods must fill them first.
				if (is_multiview == 1) { // 当前为杯赛类型
					layout_type_normal.setVisibility(View.GONE);
					layout_type_beisai.setVisibility(View.VISIBLE);
					initData_jifen(); // 积分组
					initData_jifen_taotaisai(); // 淘汰赛组
					setView_jifen(); // 初始化积分组与淘汰赛组数据
				} else {
					layout_type_normal.setVisibility(View.VISIBLE);
					layout_type_beisai.setVisibility(View.GONE);
					// With a null or empty team list no adapter is set and the list stays blank;
					// the header column visibility is kept in step with the per-row visibility set
					// in getView.
					if (teamInfoVec != null && teamInfoVec.size() > 0) {
						if (has_jinqiu_data == 1) {
							tv_jinshiqiu_1.setVisibility(View.VISIBLE);
						} else {
							tv_jinshiqiu_1.setVisibility(View.GONE);
						}
						if (has_jingshengqiu_data == 1) {
							tv_jingshengqiu_1.setVisibility(View.VISIBLE);
						} else {
							tv_jingshengqiu_1.setVisibility(View.GONE);
						}
						JiFenBangAdapter myAdapter = new JiFenBangAdapter();
						listview_jifen.setAdapter(myAdapter);
					}
				}
				super.handleMessage(msg);
				break;
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// An empty description shows no toast; otherwise the text is mapped through
				// MarketUtils.GetErrorMessageByErrorCode before display.
				if (!msg.obj.toString().equals("")) {
					Toast.makeText(
							Activity_JiFenBang.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			}
		}
	};

	/**
	 * initParam runs first because the nav title needs leagueName, and requestWindowFeature must
	 * precede setContentView as Android requires; the base-class setters are called before
	 * super.onCreate.
	 */
	public void onCreate(Bundle savedInstanceState) {
		initParam();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jifenbang);
		LinearLayout layout_main = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(layout_main);

		super.SetNavTitle(leagueName + "积分榜");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.btn_share);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		super.set_currentActivity(this);

		// commit writes "isInMain" synchronously before the activity continues.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		// The night-mode overlay img_yejian from the base class is shown only when the
		// "xianshi_yejian" preference is true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		// The dialog must exist before QueryLeagueJifen, which shows it at once.
		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);
		initView();
		QueryLeagueJifen();
	}

	/**
	 * After the dialog is nulled here, a response arriving late finds dialog_load null and skips
	 * stopping it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initParam() {
		leagueName = getIntent().getStringExtra("leagueName");
		leagueId = getIntent().getIntExtra("leagueId", 0);
	}

	private void initView() {
		layout_type_normal = (LinearLayout) findViewById(R.id.layout_type_normal);
		layout_type_beisai = (LinearLayout) findViewById(R.id.layout_type_beisai);
		listview_jifen = (ListView) findViewById(R.id.listview_jifen);
		tv_jinshiqiu_1 = (TextView) findViewById(R.id.tv_jinshiqiu);
		tv_jingshengqiu_1 = (TextView) findViewById(R.id.tv_jingshengqiu);
		layout_jifen_content = (LinearLayout) findViewById(R.id.layout_jifen_content);
	}

	/**
	 * Groups teams by title while keeping their order, e.g. A("A组"), B("B组"), C("A组") gives {"A组":
	 * [A, C], "B组": [B]}; the put in the existing-key branch stores the same vector again.
	 * teamInfoVec must be non-null here.
	 */
	private void initData_jifen() {
		hashMap_jifen = new HashMap<String, Vector<TeamInfo>>();
		for (int i = 0; i < teamInfoVec.size(); i++) {
			TeamInfo model = teamInfoVec.get(i);
			if (hashMap_jifen.containsKey(model.title)) {
				Vector<TeamInfo> tempVec = hashMap_jifen.get(model.title);
				tempVec.add(model);
				hashMap_jifen.put(model.title, tempVec);
			} else {
				Vector<TeamInfo> tempVec = new Vector<TeamInfo>();
				tempVec.add(model);
				hashMap_jifen.put(model.title, tempVec);
			}
		}
	}

	/**
	 * Works in two passes: it first groups cuptreeVec by round, then splits each round's matches
	 * into ties of one match or a two-leg pair; a null or empty cuptreeVec leaves
	 * hashMap_taotaisai empty.
	 */
	private void initData_jifen_taotaisai() {
		HashMap<Integer, Vector<CuptreeInfo>> hashMap = new HashMap<Integer, Vector<CuptreeInfo>>();
		if (cuptreeVec != null && cuptreeVec.size() > 0) {
			for (int i = 0; i < cuptreeVec.size(); i++) {
				CuptreeInfo model = cuptreeVec.get(i);
				if (hashMap.containsKey(model.round)) {
					Vector<CuptreeInfo> tempVec = hashMap.get(model.round);
					tempVec.add(model);
					hashMap.put(model.round, tempVec);
				} else {
					Vector<CuptreeInfo> tempVec = new Vector<CuptreeInfo>();
					tempVec.add(model);
					hashMap.put(model.round, tempVec);
				}
			}
		}
		hashMap_taotaisai = new HashMap<Integer, Vector<Vector<CuptreeInfo>>>();
		Iterator<Map.Entry<Integer, Vector<CuptreeInfo>>> iter = hashMap
				.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, Vector<CuptreeInfo>> entry = iter.next();
			// The key is the Integer round itself; converting it to a String and back does not
			// change its value.
			int key = Integer.parseInt(String.valueOf(entry.getKey()));
			Vector<CuptreeInfo> val = entry.getValue();
			Vector<Vector<CuptreeInfo>> data = new Vector<Vector<CuptreeInfo>>();
			// Holds the team ids already placed in a tie as "id,id,". A match is skipped once its
			// host or guest id occurs in this string as a whole id, so the second leg of a pair is
			// not added again.
			String temp_id = "";
			for (int i = 0; i < val.size(); i++) {
				CuptreeInfo model = val.get(i);
				// The leading "," lets only whole ids match: with temp_id "15," the searched text
				// is ",15," which does not contain ",5,". Example for one round: m1 (host 5, guest
				// 9), m2 (host 9, guest 5), m3 (host 3, guest 7) gives [[m1, m2], [m3]], with
				// temp_id ending as "5,5,3,".
				if (("," + temp_id).indexOf("," + model.host_id + ",") < 0
						&& ("," + temp_id).indexOf("," + model.guest_id + ",") < 0) {
					boolean is_have = false;
					Vector<CuptreeInfo> sub_data = new Vector<CuptreeInfo>();
					for (int j = 0; j < val.size(); j++) {
						CuptreeInfo temp_model = val.get(j);
						// Takes the first match in the round whose guest is this match's host as
						// the other leg; the scan starts at 0, so the pair is found no matter
						// which leg comes first.
						if (model.host_id == temp_model.guest_id) {
							sub_data.add(model);
							sub_data.add(temp_model);
							temp_id += model.host_id + "," + temp_model.guest_id + ",";
							is_have = true;
							break;
						} else {
							continue;
						}
					}
					// With no partner the match forms a one-match tie and only its host id is
					// recorded.
					if (!is_have) {
						sub_data.add(model);
						temp_id += model.host_id + ",";
					}
					data.add(sub_data);
				}
			}
			hashMap_taotaisai.put(key, data);
		}
	}

	/**
	 * Knockout rounds are rendered first, highest round key first (keys 1, 2, 3 appear as 3, 2,
	 * 1), then the group tables follow in ascending title order; every section is appended to
	 * layout_jifen_content.
	 */
	private void setView_jifen() {
		int i;
		// Guarded on cuptreeVec because hashMap_taotaisai holds entries only when matches exist.
		if (cuptreeVec != null && cuptreeVec.size() > 0) {
			Object[] keyArr_taotai = hashMap_taotaisai.keySet().toArray();
			Arrays.sort(keyArr_taotai);
			for (i = keyArr_taotai.length - 1; i >= 0; i--) {
				int key = Integer.parseInt(String.valueOf(keyArr_taotai[i]));
				Vector<Vector<CuptreeInfo>> value = hashMap_taotaisai.get(key);
				LayoutInflater _mInflater = LayoutInflater.from(this);
				View view_parent = _mInflater.inflate(
						R.layout.item_jifen_taotai_1, null);
				TextView tv_tag = (TextView) view_parent
						.findViewById(R.id.tv_tag);
				LinearLayout layout_jifen_taotai_shuju = (LinearLayout) view_parent
						.findViewById(R.id.layout_jifen_taotai_shuju);
				tv_tag.setText(MarketUtils.GetTaoTaiSaiName(key, round_num));
				for (int j = 0; j < value.size(); j++) {
					Vector<CuptreeInfo> tempVec = value.get(j);
					// The pairing step only produces ties of size 1 or 2, so these two branches
					// cover every tie.
					if (tempVec.size() == 1) {
						final CuptreeInfo model = tempVec.get(0);
						View view_sub = _mInflater.inflate(
								R.layout.item_jifen_taotai_2, null);
						LinearLayout layout_item = (LinearLayout) view_sub
								.findViewById(R.id.layout_item);
						TextView tv_time = (TextView) view_sub
								.findViewById(R.id.tv_time);
						TextView tv_bifen = (TextView) view_sub
								.findViewById(R.id.tv_bifen);
						TextView tv_host_name = (TextView) view_sub
								.findViewById(R.id.tv_host_name);
						TextView tv_guest_name = (TextView) view_sub
								.findViewById(R.id.tv_guest_name);
						ImageView img_host = (ImageView) view_sub
								.findViewById(R.id.img_host);
						ImageView img_guest = (ImageView) view_sub
								.findViewById(R.id.img_guest);
						// substring(5, 16) keeps characters 5 to 15 and throws if race_time is
						// shorter than 16 characters; for a value laid out as yyyy-MM-dd HH:mm:ss
						// it keeps MM-dd HH:mm.
						tv_time.setText(model.race_time.substring(5, 16));
						if (model.status.equals("未")) {
							tv_bifen.setText("VS");
						} else {
							tv_bifen.setText(model.host_goal + ":"
									+ model.guest_goal);
						}
						// choise_name 1 uses the *_st names, 2 the plain names and 3 the *_sb
						// names; any other value leaves the texts at their layout defaults.
						if (sp.getInt("choise_name", 1) == 1) {
							tv_host_name.setText(model.host_name_st);
							tv_guest_name.setText(model.guest_name_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							tv_host_name.setText(model.host_name);
							tv_guest_name.setText(model.guest_name);
						} else if (sp.getInt("choise_name", 1) == 3) {
							tv_host_name.setText(model.host_name_sb);
							tv_guest_name.setText(model.guest_name_sb);
						}
						// 显示国旗
						if (model.league_id == 1681) {
							if (model.host_country_id > 0) {
								String host_path = "http://s.flags.example/country/euro/"
										+ model.host_country_id + ".png";
								Picasso.with(Activity_JiFenBang.this)
										.load(host_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_host);
							}
							if (model.guest_country_id > 0) {
								String guest_path = "http://s.flags.example/country/euro/"
										+ model.guest_country_id + ".png";
								Picasso.with(Activity_JiFenBang.this)
										.load(guest_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_guest);
							}
						} else {
							img_host.setVisibility(View.GONE);
							img_guest.setVisibility(View.GONE);
						}
						// The listener captures the final model and reads choise_name when
						// clicked, so the leagueName extra follows the preference in force at that
						// moment.
						layout_item.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_JiFenBang.this,
										Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model.race_id);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("leagueName",
											model.league_standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("leagueName",
											model.league_name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("leagueName",
											model.league_sb_name);
								}
								startActivity(intent);
							}
						});
						layout_jifen_taotai_shuju.addView(view_sub);
					} else if (tempVec.size() == 2) {
						// model_1 is the first leg found by the pairing loop and model_2 its
						// return leg, where model_2's guest is model_1's host.
						final CuptreeInfo model_1 = tempVec.get(0);
						final CuptreeInfo model_2 = tempVec.get(1);
						View view_sub = _mInflater.inflate(
								R.layout.item_jifen_taotai_3, null);

						LinearLayout layout_item_1 = (LinearLayout) view_sub
								.findViewById(R.id.layout_item_1);
						TextView tv_time_1 = (TextView) view_sub
								.findViewById(R.id.tv_time_1);
						TextView tv_bifen_1 = (TextView) view_sub
								.findViewById(R.id.tv_bifen_1);
						TextView tv_host_name_1 = (TextView) view_sub
								.findViewById(R.id.tv_host_name_1);
						TextView tv_guest_name_1 = (TextView) view_sub
								.findViewById(R.id.tv_guest_name_1);
						ImageView img_host_1 = (ImageView) view_sub.findViewById(R.id.img_host_1);
						ImageView img_guest_1 = (ImageView) view_sub.findViewById(R.id.img_guest_1);
						tv_time_1.setText(model_1.race_time.substring(5, 16));						
						// Like the single-match row, an unplayed leg shows "VS" instead of goals.
						if (model_1.status.equals("未")) {
							tv_bifen_1.setText("VS");
						} else {
							tv_bifen_1.setText(model_1.host_goal + ":"+ model_1.guest_goal);
						}
						if (sp.getInt("choise_name", 1) == 1) {
							tv_host_name_1.setText(model_1.host_name_st);
							tv_guest_name_1.setText(model_1.guest_name_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							tv_host_name_1.setText(model_1.host_name);
							tv_guest_name_1.setText(model_1.guest_name);
						} else if (sp.getInt("choise_name", 1) == 3) {
							tv_host_name_1.setText(model_1.host_name_sb);
							tv_guest_name_1.setText(model_1.guest_name_sb);
						}
						if (model_1.league_id == 1681) {
							if(model_1.host_country_id > 0){
								String host_path = "http://s.flags.example/country/euro/"+model_1.host_country_id+".png";
								Picasso.with(Activity_JiFenBang.this).load(host_path)
								.placeholder(R.drawable.guoqi_default_1).into(img_host_1);
							}
							if(model_1.guest_country_id > 0){
								String guest_path = "http://s.flags.example/country/euro/"+model_1.guest_country_id+".png";
								Picasso.with(Activity_JiFenBang.this).load(guest_path)
								.placeholder(R.drawable.guoqi_default_1).into(img_guest_1);
							}
						}else{
							img_host_1.setVisibility(View.GONE);
							img_guest_1.setVisibility(View.GONE);
						}
						layout_item_1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_JiFenBang.this,Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model_1.race_id);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("leagueName",model_1.league_standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("leagueName",model_1.league_name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("leagueName",model_1.league_sb_name);
								}
								startActivity(intent);
							}
						});
						LinearLayout layout_item_2 = (LinearLayout) view_sub
								.findViewById(R.id.layout_item_2);
						TextView tv_time_2 = (TextView) view_sub
								.findViewById(R.id.tv_time_2);
						TextView tv_bifen_2 = (TextView) view_sub
								.findViewById(R.id.tv_bifen_2);
						TextView tv_host_name_2 = (TextView) view_sub
								.findViewById(R.id.tv_host_name_2);
						TextView tv_guest_name_2 = (TextView) view_sub
								.findViewById(R.id.tv_guest_name_2);
						ImageView img_host_2 = (ImageView) view_sub
								.findViewById(R.id.img_host_2);
						ImageView img_guest_2 = (ImageView) view_sub
								.findViewById(R.id.img_guest_2);
						tv_time_2.setText(model_2.race_time.substring(5, 16));
						if (model_2.status.equals("未")) {
							tv_bifen_2.setText("VS");
						} else {
							tv_bifen_2.setText(model_2.host_goal + ":"+ model_2.guest_goal);
						}
						if (sp.getInt("choise_name", 1) == 1) {
							tv_host_name_2.setText(model_2.host_name_st);
							tv_guest_name_2.setText(model_2.guest_name_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							tv_host_name_2.setText(model_2.host_name);
							tv_guest_name_2.setText(model_2.guest_name);
						} else if (sp.getInt("choise_name", 1) == 3) {
							tv_host_name_2.setText(model_2.host_name_sb);
							tv_guest_name_2.setText(model_2.guest_name_sb);
						}
						if(model_2.league_id == 1681){
							if(model_2.host_country_id>0){
								String host_path = "http://s.flags.example/country/euro/"+model_2.host_country_id+".png";
								Picasso.with(Activity_JiFenBang.this).load(host_path).placeholder(
										R.drawable.guoqi_default_1).into(img_host_2);
							}
							if(model_2.guest_country_id>0){
								String guest_path = "http://s.flags.example/country/euro/"+model_2.guest_country_id+".png";
								Picasso.with(Activity_JiFenBang.this).load(guest_path).placeholder(
										R.drawable.guoqi_default_1).into(img_guest_2);
							}
						}else{
							img_host_2.setVisibility(View.GONE);
							img_guest_2.setVisibility(View.GONE);
						}
						layout_item_2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_JiFenBang.this,Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model_2.race_id);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("leagueName",model_2.league_standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("leagueName",model_2.league_name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("leagueName",model_2.league_sb_name);
								}
								startActivity(intent);
							}
						});
						TextView tv_bifen_total = (TextView) view_sub
								.findViewById(R.id.tv_bifen_total);
						TextView tv_host_name_total = (TextView) view_sub
								.findViewById(R.id.tv_host_name_total);
						TextView tv_guest_name_total = (TextView) view_sub
								.findViewById(R.id.tv_guest_name_total);
						ImageView img_host_total = (ImageView) view_sub
								.findViewById(R.id.img_host_total);
						ImageView img_guest_total = (ImageView) view_sub
								.findViewById(R.id.img_guest_total);
						// Only the second leg depends on status. Example: leg 1 A–B 2:1, leg 2 B–A
						// 1:1 played gives total_host 2+1=3 and total_guest 1+1=2, shown as "3:2";
						// if leg 2 is unplayed the total is "2:1".
						boolean played_2 = !model_2.status.equals("未");
						int total_host = model_1.host_goal + (played_2 ? model_2.guest_goal : 0);
						int total_guest = model_1.guest_goal
								+ (played_2 ? model_2.host_goal : 0);
						tv_bifen_total.setText(total_host + ":" + total_guest);
						// The aggregate row names its sides after model_1, so its host side is the
						// team that hosted the first leg.
						if (sp.getInt("choise_name", 1) == 1) {
							tv_host_name_total.setText(model_1.host_name_st);
							tv_guest_name_total.setText(model_1.guest_name_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							tv_host_name_total.setText(model_1.host_name);
							tv_guest_name_total.setText(model_1.guest_name);
						} else if (sp.getInt("choise_name", 1) == 3) {
							tv_host_name_total.setText(model_1.host_name_sb);
							tv_guest_name_total.setText(model_1.guest_name_sb);
						}
						if (model_1.league_id == 1681) {
							if (model_1.host_country_id > 0) {
								String host_path = "http://s.flags.example/country/euro/"
										+ model_1.host_country_id + ".png";
								Picasso.with(Activity_JiFenBang.this)
										.load(host_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_host_total);
							}
							if (model_1.guest_country_id > 0) {
								String guest_path = "http://s.flags.example/country/euro/"
										+ model_1.guest_country_id + ".png";
								Picasso.with(Activity_JiFenBang.this)
										.load(guest_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_guest_total);
							}
						} else {
							img_host_total.setVisibility(View.GONE);
							img_guest_total.setVisibility(View.GONE);
						}
						layout_jifen_taotai_shuju.addView(view_sub);
					}
				}
				layout_jifen_content.addView(view_parent);
			}
		}
		// hashMap_jifen must already be built by initData_jifen, or this dereference fails.
		Object[] keyArr = hashMap_jifen.keySet().toArray();
		Arrays.sort(keyArr);
		for (i = 0; i < keyArr.length; i++) {
			String key = String.valueOf(keyArr[i]);
			Vector<TeamInfo> value = hashMap_jifen.get(key);
			LayoutInflater _mInflater = LayoutInflater.from(this);
			View view_parent = _mInflater.inflate(R.layout.item_jifen_1, null);
			TextView tv_group = (TextView) view_parent
					.findViewById(R.id.tv_group);
			TextView tv_jinshiqiu_title = (TextView) view_parent
					.findViewById(R.id.tv_jinshiqiu);
			TextView tv_jingshengqiu_title = (TextView) view_parent
					.findViewById(R.id.tv_jingshengqiu);
			LinearLayout layout_jifen_shuju = (LinearLayout) view_parent
					.findViewById(R.id.layout_jifen_shuju);
			tv_group.setText(key);
			if (has_jinqiu_data == 1) {
				tv_jinshiqiu_title.setVisibility(View.VISIBLE);
			} else {
				tv_jinshiqiu_title.setVisibility(View.GONE);
			}
			if (has_jingshengqiu_data == 1) {
				tv_jingshengqiu_title.setVisibility(View.VISIBLE);
			} else {
				tv_jingshengqiu_title.setVisibility(View.GONE);
			}
			for (int j = 0; j < value.size(); j++) {
				final TeamInfo model = value.get(j);
				View view_sub = _mInflater.inflate(R.layout.item_jifen_2, null);
				LinearLayout layout = (LinearLayout) view_sub
						.findViewById(R.id.layout_item);
				TextView tv_paiming = (TextView) view_sub
						.findViewById(R.id.tv_paiming);
				TextView tv_name = (TextView) view_sub
						.findViewById(R.id.tv_name);
				TextView tv_changci = (TextView) view_sub
						.findViewById(R.id.tv_changci);
				TextView tv_spf = (TextView) view_sub.findViewById(R.id.tv_spf);
				TextView tv_jinshiqiu = (TextView) view_sub
						.findViewById(R.id.tv_jinshiqiu);
				TextView tv_jingshengqiu = (TextView) view_sub
						.findViewById(R.id.tv_jingshengqiu);
				TextView tv_jifen = (TextView) view_sub
						.findViewById(R.id.tv_jifen);
				ImageView img_trend = (ImageView) view_sub
						.findViewById(R.id.img_trend);
				tv_paiming.setText(model.pm + "");
				// Group tables always use the fourth rank colour, unlike JiFenBangAdapter, which
				// colours the first three positions differently.
				tv_paiming.setTextColor(getResources().getColor(
						R.color.paihang_no_4));
				if (sp.getInt("choise_name", 1) == 1) {
					tv_name.setText(model.st_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					tv_name.setText(model.name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					tv_name.setText(model.sb_name);
				}
				// Matches played is computed from the record, e.g. 5 wins, 2 draws and 1 loss
				// gives 8 and "5/2/1".
				tv_changci.setText((model.win_count + model.draw_count + model.lose_count)
								+ "");
				tv_spf.setText(model.win_count + "/" + model.draw_count + "/"
						+ model.lose_count);
				if (has_jinqiu_data == 1) {
					tv_jinshiqiu.setVisibility(View.VISIBLE);
					tv_jinshiqiu.setText(model.jinqiu + "/" + model.shiqiu);
				} else {
					tv_jinshiqiu.setVisibility(View.GONE);
				}
				if (has_jingshengqiu_data == 1) {
					tv_jingshengqiu.setVisibility(View.VISIBLE);
					tv_jingshengqiu.setText(model.jingshengqiu + "");
				} else {
					tv_jingshengqiu.setVisibility(View.GONE);
				}
				tv_jifen.setText(model.jifen + "");
				if (model.trend == 0) { // 0：不变 1：下降 -1：上升
					img_trend.setImageResource(R.drawable.jifenbang_bubian);
				} else if (model.trend == 1) {
					img_trend.setImageResource(R.drawable.jifenbang_down);
				} else if (model.trend == -1) {
					img_trend.setImageResource(R.drawable.jifenbang_up);
				}
				layout_jifen_shuju.addView(view_sub);
			}
			layout_jifen_content.addView(view_parent);
		}
	}

	/**
	 * The worker thread writes every result field before sendMessage, so the handler sees the new
	 * values when it runs message 100.
	 */
	private void QueryLeagueJifen() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_LeagueJifen request = new Request_LeagueJifen(
						Activity_JiFenBang.this, token, leagueId);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) { // 请求成功
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					teamInfoVec = request.teamInfoVec;
					is_multiview = request.is_multiview;
					round_num = request.round_num;
					cuptreeVec = request.cuptreeVec;
					has_jinqiu_data = request.has_jinqiu_data;
					has_jingshengqiu_data = request.has_jingshengqiu_data;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					// The description goes through as-is; the handler shows nothing when it is
					// empty.
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public void TopRightButtonClick() {
		MarketUtils.openShare(this, this);
	}

	/**
	 * Passes each activity result to UMShareAPI so the share library receives results from screens
	 * it opened via openShare.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The back key finishes the activity directly and reports the event as handled; other keys go
	 * to the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume and onPause are paired in these lifecycle methods so the
		// analytics library sees each visible period.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Reads teamInfoVec directly rather than a copy, so its count and rows always match the
	 * vector's current contents.
	 */
	public class JiFenBangAdapter extends BaseAdapter {
		private LayoutInflater _mInflater = null;
		/**
		 * This initial holder is never shown; getView replaces it on every call with a new or
		 * recycled one.
		 */
		private myHolder holder = new myHolder();

		public int getCount() {
			return teamInfoVec.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public JiFenBangAdapter() {
			_mInflater = LayoutInflater.from(Activity_JiFenBang.this);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final TeamInfo model = teamInfoVec.get(position);
			// Inflates the row and looks up its child views only when Android supplies no recycled
			// row; a recycled row gets its holder back from its tag.
			if (convertView == null) {
				convertView = this._mInflater.inflate(R.layout.item_jifenbang,
						null);
				holder = new myHolder();
				holder.layout_item = (LinearLayout) convertView
						.findViewById(R.id.layout_item);
				holder.tv_paiming = (TextView) convertView
						.findViewById(R.id.tv_paiming);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tv_changci = (TextView) convertView
						.findViewById(R.id.tv_changci);
				holder.tv_spf = (TextView) convertView.findViewById(R.id.tv_spf);
				holder.tv_jinshiqiu = (TextView) convertView
						.findViewById(R.id.tv_jinshiqiu);
				holder.tv_jingshengqiu = (TextView) convertView
						.findViewById(R.id.tv_jingshengqiu);
				holder.tv_jifen = (TextView) convertView
						.findViewById(R.id.tv_jifen);
				holder.img_trend = (ImageView) convertView
						.findViewById(R.id.img_trend);
				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}
			// Rows alternate backgrounds: odd positions use item_paihang_bg and even positions
			// white.
			if (position % 2 == 1) {
				holder.layout_item.setBackgroundColor(getResources().getColor(
						R.color.item_paihang_bg));
			} else {
				holder.layout_item.setBackgroundColor(getResources().getColor(
						R.color.white));
			}
			holder.tv_paiming.setText(model.pm + "");
			// The rank colour depends on list position, not on model.pm: positions 0, 1 and 2 get
			// colours 1 to 3 and all later rows get colour 4.
			if (position == 0) {
				holder.tv_paiming.setTextColor(getResources().getColor(
						R.color.paihang_no_1));
			} else if (position == 1) {
				holder.tv_paiming.setTextColor(getResources().getColor(
						R.color.paihang_no_2));
			} else if (position == 2) {
				holder.tv_paiming.setTextColor(getResources().getColor(
						R.color.paihang_no_3));
			} else {
				holder.tv_paiming.setTextColor(getResources().getColor(
						R.color.paihang_no_4));
			}
			if (sp.getInt("choise_name", 1) == 1) {
				holder.tv_name.setText(model.st_name);
			} else if (sp.getInt("choise_name", 1) == 2) {
				holder.tv_name.setText(model.name);
			} else if (sp.getInt("choise_name", 1) == 3) {
				holder.tv_name.setText(model.sb_name);
			}
			holder.tv_changci.setText((model.win_count + model.draw_count + model.lose_count) + "");
			holder.tv_spf.setText(model.win_count + "/" + model.draw_count + "/" + model.lose_count);
			// Visibility is set in both branches because a recycled row might otherwise keep the
			// state of the team it showed before.
			if (has_jinqiu_data == 1) {
				holder.tv_jinshiqiu.setVisibility(View.VISIBLE);
				holder.tv_jinshiqiu.setText(model.jinqiu + "/" + model.shiqiu);
			} else {
				holder.tv_jinshiqiu.setVisibility(View.GONE);
			}
			if (has_jingshengqiu_data == 1) {
				holder.tv_jingshengqiu.setVisibility(View.VISIBLE);
				holder.tv_jingshengqiu.setText(model.jingshengqiu + "");
			} else {
				holder.tv_jingshengqiu.setVisibility(View.GONE);
			}
			holder.tv_jifen.setText(model.jifen + "");
			if (model.trend == 0) { // 0：不变 1：下降 -1：上升
				holder.img_trend.setImageResource(R.drawable.jifenbang_bubian);
			} else if (model.trend == 1) {
				holder.img_trend.setImageResource(R.drawable.jifenbang_down);
			} else if (model.trend == -1) {
				holder.img_trend.setImageResource(R.drawable.jifenbang_up);
			}
			return convertView;
		}

		/**
		 * Holds the child views of one list row so getView need not search the row again.
		 */
		public class myHolder {
			public LinearLayout layout_item;
			public TextView tv_paiming;
			public TextView tv_name;
			public TextView tv_changci;
			public TextView tv_spf;
			public TextView tv_jinshiqiu;
			public TextView tv_jingshengqiu;
			public TextView tv_jifen;
			public ImageView img_trend;
		}
	}
}

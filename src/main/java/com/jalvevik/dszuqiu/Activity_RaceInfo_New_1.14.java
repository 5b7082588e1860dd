package com.jalvevik.dszuqiu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.CuptreeInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener{	
	
	/**
	 * Only the value 1 shows the goals-for/against column, in both the header and every row.
	 */
	private int has_jinqiu_data;
	private int has_jingshengqiu_data;

	private ImageView img_biaoqing_tishi;
	
	private SharedPreferences sp;

	/**
	 * Maps group name to its teams in display order. Rank colours follow list position, not the pm
	 * field.
	 */
	private HashMap<String, Vector<TeamInfo>> hashMap_jifen;
	private int is_multiview;//是否是小组赛
	
	/**
	 * Maps a round key to that round's ties. Each tie holds one match or two legs; any other size
	 * is skipped when drawing.
	 */
	private HashMap<Integer, Vector<Vector<CuptreeInfo>>> hashMap_taotaisai;
	private Vector<CuptreeInfo> cuptreeVec;
	private int round_num;
	
	private int jifen;
	
	private LinearLayout layout_jifen_content;

	private int race_id;

	private TextView tv_bifen;
	
	/**
	 * 填充积分榜的数据
	 */

	private void setView_jifen() {
		
		// 填充淘汰赛
		if (cuptreeVec != null && cuptreeVec.size() > 0) {
			
			// Knockout rounds are drawn only when cuptreeVec is non-empty, but the rounds come
			// from hashMap_taotaisai, so both must be filled together. They are added before the
			// group tables, so they appear above them.
			Object[] _keyArr = hashMap_taotaisai.keySet().toArray();
			Arrays.sort(_keyArr);
			// Keys are sorted ascending and walked backwards, so the highest round key is drawn
			// first.
			for (int i = _keyArr.length - 1; i >= 0; i--) {

				// The map is keyed by Integer. Parsing back to int and autoboxing in get() finds
				// the same entry, so a non-numeric key would throw here.
				int key = Integer.parseInt(String.valueOf(_keyArr[i]));
				Vector<Vector<CuptreeInfo>> value = hashMap_taotaisai.get(key);

				LayoutInflater _mInflater = LayoutInflater.from(this);
				View view_parent = _mInflater
						.inflate(R.layout.item_jifen_taotai_1, null);

				TextView tv_tag = (TextView) view_parent
						.findViewById(R.id.tv_tag);
				LinearLayout layout_jifen_taotai_shuju = (LinearLayout) view_parent
						.findViewById(R.id.layout_jifen_taotai_shuju);

				// The label depends on both the round key and round_num, so round_num must be set
				// before this runs.
				tv_tag.setText(MarketUtils.GetTaoTaiSaiName(key, round_num));

				for (int j = 0; j < value.size(); j++) {
					Vector<CuptreeInfo> tempVec = value.get(j);
					// A single match gets one card; a two-legged tie (size 2) gets both legs plus
					// an aggregate row.
					if (tempVec.size() == 1) {
						final CuptreeInfo model = tempVec.get(0);

						View view_sub = _mInflater.inflate(R.layout.item_jifen_taotai_2, null);
						LinearLayout layout_item = (LinearLayout) view_sub.findViewById(R.id.layout_item);
						TextView tv_time = (TextView) view_sub.findViewById(R.id.tv_time);
						TextView tv_bifen = (TextView) view_sub.findViewById(R.id.tv_bifen);

						TextView tv_host_name = (TextView) view_sub.findViewById(R.id.tv_host_name);
						TextView tv_guest_name = (TextView) view_sub.findViewById(R.id.tv_guest_name);
						ImageView img_host = (ImageView) view_sub.findViewById(R.id.img_host);
						ImageView img_guest = (ImageView) view_sub.findViewById(R.id.img_guest);

						// Drops the first five characters and keeps the next eleven. A race_time
						// shorter than 16 characters throws StringIndexOutOfBoundsException.
						tv_time.setText(model.race_time.substring(5, 16));
						if (model.status.equals("未")) {
							tv_bifen.setText("VS");
						} else {
							tv_bifen.setText(model.host_goal + ":" + model.guest_goal);
						}

						// choise_name picks the name variant: 1, 2 (the default when unset) or 3.
						// Any other value leaves the layout's own text.
						if (sp.getInt("choise_name", 2) == 1) {
							tv_host_name.setText(model.host_name_st);
							tv_guest_name.setText(model.guest_name_st);
						} else if (sp.getInt("choise_name", 2) == 2) {
							tv_host_name.setText(model.host_name);
							tv_guest_name.setText(model.guest_name);
						} else if (sp.getInt("choise_name", 2) == 3) {
							tv_host_name.setText(model.host_name_sb);
							tv_guest_name.setText(model.guest_name_sb);
						}
						
						// Flags are loaded only for league 1681. A country id of 0 or less loads
						// nothing and leaves the layout's image; every other league hides both
						// images.
						if (model.league_id == 1681) {
							if (model.host_country_id > 0) {
								String host_path = "http://img.example/country/euro/"
										+ model.host_country_id + ".png";
								Picasso.with(this).load(host_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_host);
							}
							if (model.guest_country_id > 0) {
								String guest_path = "http://img.example/country/euro/"
										+ model.guest_country_id + ".png";
								Picasso.with(this).load(guest_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_guest);
							}
						} else {
							img_host.setVisibility(View.GONE);
							img_guest.setVisibility(View.GONE);
						}

						// The preference is read at tap time, so the league name passed follows
						// the current setting rather than the one used to draw the card.
						layout_item.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								// Reopens this same activity for the tapped match.
								intent.setClass(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model.race_id);
								if (sp.getInt("choise_name", 2) == 1) {
									intent.putExtra("leagueName",model.league_standard_name);
								} else if (sp.getInt("choise_name", 2) == 2) {
									intent.putExtra("leagueName",model.league_name);
								} else if (sp.getInt("choise_name", 2) == 3) {
									intent.putExtra("leagueName",model.league_sb_name);
								}
								startActivity(intent);
							}
						});						

						layout_jifen_taotai_shuju.addView(view_sub);
					} else if (tempVec.size() == 2) {
						final CuptreeInfo model_1 = tempVec.get(0);
						final CuptreeInfo model_2 = tempVec.get(1);
						
						View view_sub = _mInflater.inflate(R.layout.item_jifen_taotai_3, null);
						LinearLayout layout_item_1 = (LinearLayout) view_sub.findViewById(R.id.layout_item_1);
						TextView tv_time_1 = (TextView) view_sub.findViewById(R.id.tv_time_1);
						TextView tv_bifen_1 = (TextView) view_sub.findViewById(R.id.tv_bifen_1);

						TextView tv_host_name_1 = (TextView) view_sub.findViewById(R.id.tv_host_name_1);
						TextView tv_guest_name_1 = (TextView) view_sub.findViewById(R.id.tv_guest_name_1);
						ImageView img_host_1 = (ImageView) view_sub.findViewById(R.id.img_host_1);
						ImageView img_guest_1 = (ImageView) view_sub.findViewById(R.id.img_guest_1);

						tv_time_1.setText(model_1.race_time.substring(5, 16));
						// Unlike the single-match card, leg cards have no "未" check and always
						// print the stored goals.
						tv_bifen_1.setText(model_1.host_goal + ":" + model_1.guest_goal);

						if (sp.getInt("choise_name", 2) == 1) {
							tv_host_name_1.setText(model_1.host_name_st);
							tv_guest_name_1.setText(model_1.guest_name_st);
						} else if (sp.getInt("choise_name", 2) == 2) {
							tv_host_name_1.setText(model_1.host_name);
							tv_guest_name_1.setText(model_1.guest_name);
						} else if (sp.getInt("choise_name", 2) == 3) {
							tv_host_name_1.setText(model_1.host_name_sb);
							tv_guest_name_1.setText(model_1.guest_name_sb);
						}
						
						if (model_1.league_id == 1681) {
							if (model_1.host_country_id > 0) {
								String host_path = "http://img.example/country/euro/"
										+ model_1.host_country_id + ".png";
								Picasso.with(this).load(host_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_host_1);
							}
							if (model_1.guest_country_id > 0) {
								String guest_path = "http://img.example/country/euro/"
										+ model_1.guest_country_id + ".png";
								Picasso.with(this).load(guest_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_guest_1);
							}
						} else {
							img_host_1.setVisibility(View.GONE);
							img_guest_1.setVisibility(View.GONE);
						}

						layout_item_1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model_1.race_id);
								if (sp.getInt("choise_name", 2) == 1) {
									intent.putExtra("leagueName",model_1.league_standard_name);
								} else if (sp.getInt("choise_name", 2) == 2) {
									intent.putExtra("leagueName",model_1.league_name);
								} else if (sp.getInt("choise_name", 2) == 3) {
									intent.putExtra("leagueName",model_1.league_sb_name);
								}
								startActivity(intent);
							}
						});
						
						LinearLayout layout_item_2 = (LinearLayout) view_sub.findViewById(R.id.layout_item_2);
						TextView tv_time_2 = (TextView) view_sub.findViewById(R.id.tv_time_2);
						TextView tv_bifen_2 = (TextView) view_sub.findViewById(R.id.tv_bifen_2);

						TextView tv_host_name_2 = (TextView) view_sub.findViewById(R.id.tv_host_name_2);
						TextView tv_guest_name_2 = (TextView) view_sub.findViewById(R.id.tv_guest_name_2);
						ImageView img_host_2 = (ImageView) view_sub.findViewById(R.id.img_host_2);
						ImageView img_guest_2 = (ImageView) view_sub.findViewById(R.id.img_guest_2);

						tv_time_2.setText(model_2.race_time.substring(5, 16));
						tv_bifen_2.setText(model_2.host_goal + ":" + model_2.guest_goal);

						if (sp.getInt("choise_name", 2) == 1) {
							tv_host_name_2.setText(model_2.host_name_st);
							tv_guest_name_2.setText(model_2.guest_name_st);
						} else if (sp.getInt("choise_name", 2) == 2) {
							tv_host_name_2.setText(model_2.host_name);
							tv_guest_name_2.setText(model_2.guest_name);
						} else if (sp.getInt("choise_name", 2) == 3) {
							tv_host_name_2.setText(model_2.host_name_sb);
							tv_guest_name_2.setText(model_2.guest_name_sb);
						}
						
						if (model_2.league_id == 1681) {
							if (model_2.host_country_id > 0) {
								String host_path = "http://img.example/country/euro/"
										+ model_2.host_country_id + ".png";
								Picasso.with(this).load(host_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_host_2);
							}
							if (model_2.guest_country_id > 0) {
								String guest_path = "http://img.example/country/euro/"
										+ model_2.guest_country_id + ".png";
								Picasso.with(this).load(guest_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_guest_2);
							}
						} else {
							img_host_2.setVisibility(View.GONE);
							img_guest_2.setVisibility(View.GONE);
						}

						layout_item_2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model_2.race_id);
								if (sp.getInt("choise_name", 2) == 1) {
									intent.putExtra("leagueName",model_2.league_standard_name);
								} else if (sp.getInt("choise_name", 2) == 2) {
									intent.putExtra("leagueName",model_2.league_name);
								} else if (sp.getInt("choise_name", 2) == 3) {
									intent.putExtra("leagueName",model_2.league_sb_name);
								}
								startActivity(intent);
							}
						});

						TextView tv_bifen_total = (TextView) view_sub.findViewById(R.id.tv_bifen_total);
						TextView tv_host_name_total = (TextView) view_sub.findViewById(R.id.tv_host_name_total);
						TextView tv_guest_name_total = (TextView) view_sub.findViewById(R.id.tv_guest_name_total);
						ImageView img_host_total = (ImageView) view_sub.findViewById(R.id.img_host_total);
						ImageView img_guest_total = (ImageView) view_sub.findViewById(R.id.img_guest_total);

						// 两回合总比分：第二回合主客场互换
						int total_host = model_1.host_goal + model_2.guest_goal;
						int total_guest = model_1.guest_goal + model_2.host_goal;

						// Example: first leg 2:1 and second leg 3:0 give 2+0 : 1+3 = 2:4, seen
						// from the first leg's host.
						tv_bifen_total.setText(total_host + ":" + total_guest);

						if (sp.getInt("choise_name", 2) == 1) {
							tv_host_name_total.setText(model_1.host_name_st);
							tv_guest_name_total.setText(model_1.guest_name_st);
						} else if (sp.getInt("choise_name", 2) == 2) {
							tv_host_name_total.setText(model_1.host_name);
							tv_guest_name_total.setText(model_1.guest_name);
						} else if (sp.getInt("choise_name", 2) == 3) {
							tv_host_name_total.setText(model_1.host_name_sb);
							tv_guest_name_total.setText(model_1.guest_name_sb);
						}
						
						// The aggregate row reuses the first leg's teams and flags, so its sides
						// line up with total_host and total_guest.
						if (model_1.league_id == 1681) {
							if (model_1.host_country_id > 0) {
								String host_path = "http://img.example/country/euro/"
										+ model_1.host_country_id + ".png";
								Picasso.with(this).load(host_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_host_total);
							}
							if (model_1.guest_country_id > 0) {
								String guest_path = "http://img.example/country/euro/"
										+ model_1.guest_country_id + ".png";
								Picasso.with(this).load(guest_path)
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
		
		// Group keys are Strings, so they sort in natural string order.
		Object[] _keyArr = hashMap_jifen.keySet().toArray();
		Arrays.sort(_keyArr);
		for (int i = 0; i < _keyArr.length; i++) {
			
			String key = String.valueOf(_keyArr[i]);
			Vector<TeamInfo> value = hashMap_jifen.get(key);

			LayoutInflater _mInflater = LayoutInflater.from(this);
			View view_parent = _mInflater
					.inflate(R.layout.item_jifen_1, null);

			TextView tv_group = (TextView) view_parent
					.findViewById(R.id.tv_group);
			TextView tv_jinshiqiu_title = (TextView) view_parent
					.findViewById(R.id.tv_jinshiqiu);
			TextView tv_jingshengqiu_title = (TextView) view_parent
					.findViewById(R.id.tv_jingshengqiu);
			LinearLayout layout_jifen_shuju = (LinearLayout) view_parent
					.findViewById(R.id.layout_jifen_shuju);

			// Only is_multiview == 1 shows the group key as the header; otherwise one fixed
			// heading is used.
			if (is_multiview == 1) {
				tv_group.setText(key);
			} else {
				tv_group.setText("排名");
			}
			// Header visibility must match the per-row visibility set below, or the columns fall
			// out of line.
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
				TeamInfo model = value.get(j);
				View view_sub = _mInflater.inflate(R.layout.item_jifen_2, null);
				LinearLayout layout1 = (LinearLayout) view_sub.findViewById(R.id.layout_item);
				TextView tv_paiming = (TextView) view_sub	.findViewById(R.id.tv_paiming);
				TextView tv_name = (TextView) view_sub.findViewById(R.id.tv_name);
				TextView tv_changci = (TextView) view_sub.findViewById(R.id.tv_changci);
				TextView tv_spf = (TextView) view_sub.findViewById(R.id.tv_spf);
				TextView tv_jinshiqiu = (TextView) view_sub.findViewById(R.id.tv_jinshiqiu);
				TextView tv_jingshengqiu = (TextView) view_sub.findViewById(R.id.tv_jingshengqiu);
				TextView tv_jifen = (TextView) view_sub.findViewById(R.id.tv_jifen);
				ImageView img_trend = (ImageView) view_sub.findViewById(R.id.img_trend);


				tv_paiming.setText(""+ model.pm);
				// The first three positions in the list get their own colours and the rest share
				// one, whatever rank value pm holds.
				if (j == 0) {
					tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_1));
				} else if (j == 1) {
					tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_2));
				} else if (j == 2) {
					tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_3));
				} else {
					tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_4));
				}
				if (sp.getInt("choise_name", 2) == 1) {
					tv_name.setText(model.st_name);
				} else if (sp.getInt("choise_name", 2) == 2) {
					tv_name.setText(model.name);
				} else if (sp.getInt("choise_name", 2) == 3) {
					tv_name.setText(model.sb_name);
				}
				// Matches played is the sum of wins, draws and losses.
				tv_changci.setText(""+ (model.win_count + model.draw_count + model.lose_count));
				tv_spf.setText(model.win_count + "/" + model.draw_count + "/"+ model.lose_count);

				if (has_jinqiu_data == 1) {
					tv_jinshiqiu.setVisibility(View.VISIBLE);
					tv_jinshiqiu.setText(model.jinqiu + "/" + model.shiqiu);
				} else {
					tv_jinshiqiu.setVisibility(View.GONE);
				}
				if (has_jingshengqiu_data == 1) {
					tv_jingshengqiu.setVisibility(View.VISIBLE);
					tv_jingshengqiu.setText(""+ model.jingshengqiu);
				} else {
					tv_jingshengqiu.setVisibility(View.GONE);
				}
				tv_jifen.setText(""+ model.jifen);
				// A trend of 1 shows the down icon and -1 the up icon. Any other value leaves the
				// layout's default image.
				if (model.trend == 0) {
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
	
	// 设置表情预测小图标
	private void setView_biaoqing_tishi() {
		// The hint icon shows while biaoqing_tishi is unset or 0 and is hidden for any other
		// value.
		if (sp.getInt("biaoqing_tishi", 0) == 0) {
			img_biaoqing_tishi.setVisibility(View.VISIBLE);
		} else {
			img_biaoqing_tishi.setVisibility(View.GONE);
		}
	}
}

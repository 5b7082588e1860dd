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
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Shows a league's knockout ties, its standings tables and the subscribe button state.
 */
public class Activity_LeagueZhuYe extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener,View.OnClickListener{
	
	public int is_league_subscribed; // 是否已订阅
	private int is_multiview; // 是否是小组积分
	private int has_jingshengqiu_data; // 是否有净胜球数据
	private int has_jinqiu_data; // 是否有进球数据
	
	private LinearLayout layout_jifen_content;
	
	private SharedPreferences sp;
	private HashMap<String, Vector<TeamInfo>> hashMap_jifen;							// 联赛积分榜数据
	private HashMap<Integer, Vector<Vector<CuptreeInfo>>> hashMap_taotaisai;			// 杯赛淘汰数据
	private Vector<CuptreeInfo> cuptreeVec;	// 杯赛淘汰数据
	private String league_name;
	private int league_id,round_num;
	
	
	/** 初始化积分、淘汰数据 **/
	private void initData_jifen_taotaisai(){
		// Groups matches by round, keeping their original order within each round. The HashMap
		// visits rounds in no fixed order, so setView_jifen sorts the keys.
		HashMap<Integer, Vector<CuptreeInfo>> hashMap = new HashMap<Integer, Vector<CuptreeInfo>>();
		if(cuptreeVec != null && cuptreeVec.size() > 0){
			for(int i=0;i<cuptreeVec.size();i++){
				CuptreeInfo model = cuptreeVec.get(i);
				if(hashMap.containsKey(model.round)){
					Vector<CuptreeInfo> tempVec =  hashMap.get(model.round);
					tempVec.add(model);
					// The vector is changed in place, so this put stores the same reference again.
					hashMap.put(model.round, tempVec);
				}else{
					Vector<CuptreeInfo> tempVec = new Vector<CuptreeInfo>();
					tempVec.add(model);
					hashMap.put(model.round, tempVec);
				}
			}
		}
		// Rebuilt on every call. A null or empty cuptreeVec leaves it empty rather than null.
		hashMap_taotaisai = new HashMap<Integer, Vector<Vector<CuptreeInfo>>>();
		
		Iterator<Map.Entry<Integer, Vector<CuptreeInfo>>> iter = hashMap.entrySet().iterator();
        while (iter.hasNext()) {
           Map.Entry<Integer, Vector<CuptreeInfo>> entry = iter.next();
           // Equivalent to unboxing the Integer key.
           int key = Integer.parseInt(String.valueOf(entry.getKey()));
           Vector<CuptreeInfo> val = entry.getValue();
           
           Vector<Vector<CuptreeInfo>> data = new Vector<Vector<CuptreeInfo>>();
           // comma-separated ids of the teams already paired in this round
           String temp_id = "";
           for(int i=0;i<val.size();i++){
        	   CuptreeInfo model = val.get(i);
        	   // Both strings are wrapped in commas so only whole ids match. With temp_id "12,34,"
        	   // the search text is ",12,34,", so id 2 looks for ",2," and is not found inside
        	   // "12". A match whose host or guest is already listed belongs to a tie built
        	   // earlier and is skipped.
        	   if(("," + temp_id).indexOf("," + model.host_id + ",") >= 0 || ("," + temp_id).indexOf("," + model.guest_id + ",") >= 0) {
						continue;
				}
        	   
        	   boolean is_have = false;
        	   Vector<CuptreeInfo> sub_data = new Vector<CuptreeInfo>();
			   for(int j=0;j<val.size();j++){
				   CuptreeInfo temp_model = val.get(j);
				   // The partner leg is a match in the same round where this match's host plays
				   // away. The first such match in round order is taken, and the current match
				   // becomes the tie's first leg.
				   if(model.host_id == temp_model.guest_id) {
					   sub_data.add(model);
					   sub_data.add(temp_model);
					   // Both appended ids are equal by the test above. The partner leg is skipped
					   // later because its guest id is now listed.
					   temp_id = temp_id + model.host_id + "," + temp_model.guest_id + ",";
					   is_have = true;
					   break;
				   }
			   }
			   
			   // No partner leg was found, so the tie is a single match and only its host id is
			   // recorded.
			   if(!is_have){
				   sub_data.add(model);
				   temp_id = temp_id + model.host_id + ",";
			   }
			   
        	   data.add(sub_data);
           }
           
           hashMap_taotaisai.put(key, data);
        }
	}
	
	/** 数据绑定积分、淘汰View **/
	private void setView_jifen(){
		// hashMap_taotaisai must already be built by initData_jifen_taotaisai whenever cuptreeVec
		// has entries, or keySet throws NullPointerException. Knockout blocks are added before the
		// standings tables.
		if(cuptreeVec != null && cuptreeVec.size() > 0){
			Object[] keyArr_taotai = hashMap_taotaisai.keySet().toArray();
			// Round keys are Integers, so they sort numerically. The loop then walks from the
			// largest key down, so the highest round number is shown first.
			Arrays.sort(keyArr_taotai);
			for(int i=keyArr_taotai.length-1;i>=0;i--){
				int key = Integer.parseInt(String.valueOf(keyArr_taotai[i]));
				Vector<Vector<CuptreeInfo>> value = hashMap_taotaisai.get(key);
				
				LayoutInflater _mInflater = LayoutInflater.from(Activity_LeagueZhuYe.this);
				View view_parent = _mInflater.inflate(R.layout.item_jifen_taotai_1, null);
				TextView tv_tag = (TextView) view_parent.findViewById(R.id.tv_tag);
				LinearLayout layout_jifen_taotai_shuju = (LinearLayout) view_parent.findViewById(R.id.layout_jifen_taotai_shuju);
				tv_tag.setText(MarketUtils.GetTaoTaiSaiName(key, round_num));
				
				// Each tie holds one or two matches, as built by initData_jifen_taotaisai; no
				// other size is rendered.
				for(int j=0;j<value.size();j++){
					Vector<CuptreeInfo> tempVec = value.get(j);
					
					if(tempVec.size() == 1){
						final CuptreeInfo model = tempVec.get(0);
						
						View view_sub = _mInflater.inflate(R.layout.item_jifen_taotai_2, null);
						LinearLayout layout_item = (LinearLayout) view_sub.findViewById(R.id.layout_item);
						TextView tv_time = (TextView) view_sub.findViewById(R.id.tv_time);
						TextView tv_bifen = (TextView) view_sub.findViewById(R.id.tv_bifen);
						TextView tv_host_name = (TextView) view_sub.findViewById(R.id.tv_host_name);
						TextView tv_guest_name = (TextView) view_sub.findViewById(R.id.tv_guest_name);
						
						ImageView img_host = (ImageView) view_sub.findViewById(R.id.img_host);
						ImageView img_guest = (ImageView) view_sub.findViewById(R.id.img_guest);
						
						// Keeps characters 5 to 15 of race_time. A value shorter than 16
						// characters throws StringIndexOutOfBoundsException.
						tv_time.setText(model.race_time.substring(5,16));
						// A match whose status is "未" shows "VS" instead of a score.
						if(model.status.equals("未")){
							tv_bifen.setText("VS");
						}else{
							tv_bifen.setText(model.host_goal + ":" + model.guest_goal);
						}
						
						// choise_name picks the name set and defaults to 1 when unset. Any value
						// other than 1, 2 or 3 leaves the names as inflated.
						if(sp.getInt("choise_name", 1) == 1){
							 tv_host_name.setText(model.host_name_st);
						     tv_guest_name.setText(model.guest_name_st);
						}else if(sp.getInt("choise_name", 1) == 2){
							 tv_host_name.setText(model.host_name);
						     tv_guest_name.setText(model.guest_name);
						}else if(sp.getInt("choise_name", 1) == 3){
							 tv_host_name.setText(model.host_name_sb);
						     tv_guest_name.setText(model.guest_name_sb);
						}
						
						// Flags are loaded only for league id 1681 and only for country ids above
						// 0; otherwise the image stays as inflated. For every other league both
						// images are hidden.
						if(model.league_id == 1681){
							if(model.host_country_id > 0){
								String host_path = "http://s.imgserver.example/country/euro/"+model.host_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(host_path).placeholder(R.drawable.guoqi_default_1).into(img_host);
							}
							if(model.guest_country_id > 0){
								String guest_path = "http://s.imgserver.example/country/euro/"+model.guest_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(guest_path).placeholder(R.drawable.guoqi_default_1).into(img_guest);
							}
						}else{
							img_host.setVisibility(View.GONE);
							img_guest.setVisibility(View.GONE);
						}
						
						layout_item.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_LeagueZhuYe.this, Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model.race_id);
								// The preference is read again when the row is tapped, so the
								// league name sent follows the setting at that moment. Other
								// values send no leagueName extra.
								if(sp.getInt("choise_name", 1) == 1){
									intent.putExtra("leagueName", model.league_standard_name);
								}else if(sp.getInt("choise_name", 1) == 2){
									intent.putExtra("leagueName", model.league_name);
								}else if(sp.getInt("choise_name", 1) == 3){
									intent.putExtra("leagueName", model.league_sb_name);
								}
								startActivity(intent);
							}
						});
						
						layout_jifen_taotai_shuju.addView(view_sub);
					}else if(tempVec.size() == 2){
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
						
						tv_time_1.setText(model_1.race_time.substring(5,16));
						tv_bifen_1.setText(model_1.host_goal + ":" + model_1.guest_goal);
						
						if(sp.getInt("choise_name", 1) == 1){
							 tv_host_name_1.setText(model_1.host_name_st);
						     tv_guest_name_1.setText(model_1.guest_name_st);
						}else if(sp.getInt("choise_name", 1) == 2){
							 tv_host_name_1.setText(model_1.host_name);
						     tv_guest_name_1.setText(model_1.guest_name);
						}else if(sp.getInt("choise_name", 1) == 3){
							 tv_host_name_1.setText(model_1.host_name_sb);
						     tv_guest_name_1.setText(model_1.guest_name_sb);
						}
						
						if(model_1.league_id == 1681){
							if(model_1.host_country_id > 0){
								String host_path = "http://s.imgserver.example/country/euro/"+model_1.host_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(host_path).placeholder(R.drawable.guoqi_default_1).into(img_host_1);
							}
							if(model_1.guest_country_id > 0){
								String guest_path = "http://s.imgserver.example/country/euro/"+model_1.guest_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(guest_path).placeholder(R.drawable.guoqi_default_1).into(img_guest_1);
							}
						}else{
							img_host_1.setVisibility(View.GONE);
							img_guest_1.setVisibility(View.GONE);
						}
						
						layout_item_1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_LeagueZhuYe.this, Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model_1.race_id);
								if(sp.getInt("choise_name", 1) == 1){
									intent.putExtra("leagueName", model_1.league_standard_name);
								}else if(sp.getInt("choise_name", 1) == 2){
									intent.putExtra("leagueName", model_1.league_name);
								}else if(sp.getInt("choise_name", 1) == 3){
									intent.putExtra("leagueName", model_1.league_sb_name);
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
						
						tv_time_2.setText(model_2.race_time.substring(5,16));
						tv_bifen_2.setText(model_2.host_goal + ":" + model_2.guest_goal);
						if(sp.getInt("choise_name", 1) == 1){
							 tv_host_name_2.setText(model_2.host_name_st);
						     tv_guest_name_2.setText(model_2.guest_name_st);
						}else if(sp.getInt("choise_name", 1) == 2){
							 tv_host_name_2.setText(model_2.host_name);
						     tv_guest_name_2.setText(model_2.guest_name);
						}else if(sp.getInt("choise_name", 1) == 3){
							 tv_host_name_2.setText(model_2.host_name_sb);
						     tv_guest_name_2.setText(model_2.guest_name_sb);
						}
						if(model_2.league_id == 1681){
							if(model_2.host_country_id > 0){
								String host_path = "http://s.imgserver.example/country/euro/"+model_2.host_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(host_path).placeholder(R.drawable.guoqi_default_1).into(img_host_2);
							}
							if(model_2.guest_country_id > 0){
								String guest_path = "http://s.imgserver.example/country/euro/"+model_2.guest_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(guest_path).placeholder(R.drawable.guoqi_default_1).into(img_guest_2);
							}
						}else{
							img_host_2.setVisibility(View.GONE);
							img_guest_2.setVisibility(View.GONE);
						}
						
						layout_item_2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_LeagueZhuYe.this, Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model_2.race_id);
								if(sp.getInt("choise_name", 1) == 1){
									intent.putExtra("leagueName", model_2.league_standard_name);
								}else if(sp.getInt("choise_name", 1) == 2){
									intent.putExtra("leagueName", model_2.league_name);
								}else if(sp.getInt("choise_name", 1) == 3){
									intent.putExtra("leagueName", model_2.league_sb_name);
								}
								startActivity(intent);
							}
						});
						
						TextView tv_bifen_total = (TextView) view_sub.findViewById(R.id.tv_bifen_total);
						TextView tv_host_name_total = (TextView) view_sub.findViewById(R.id.tv_host_name_total);
						TextView tv_guest_name_total = (TextView) view_sub.findViewById(R.id.tv_guest_name_total);
						
						ImageView img_host_total = (ImageView) view_sub.findViewById(R.id.img_host_total);
						ImageView img_guest_total = (ImageView) view_sub.findViewById(R.id.img_guest_total);
						
						// model_2 has the teams swapped relative to model_1, so each side adds its
						// goals from both legs. Legs of 2:1 and 1:1 give 2+1=3 for model_1's host
						// and 1+1=2 for its guest, shown as 3:2.
						int total_host = model_1.host_goal + model_2.guest_goal;
						int total_guest= model_1.guest_goal + model_2.host_goal;
						tv_bifen_total.setText(total_host + ":" + total_guest);
						
						// The aggregate row is labelled and flagged from model_1's side, matching
						// the order of total_host and total_guest.
						if(sp.getInt("choise_name", 1) == 1){
							 tv_host_name_total.setText(model_1.host_name_st);
						     tv_guest_name_total.setText(model_1.guest_name_st);
						}else if(sp.getInt("choise_name", 1) == 2){
							 tv_host_name_total.setText(model_1.host_name);
						     tv_guest_name_total.setText(model_1.guest_name);
						}else if(sp.getInt("choise_name", 1) == 3){
							 tv_host_name_total.setText(model_1.host_name_sb);
						     tv_guest_name_total.setText(model_1.guest_name_sb);
						}
						
						if(model_1.league_id == 1681){
							if(model_1.host_country_id > 0){
								String host_path = "http://s.imgserver.example/country/euro/"+model_1.host_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(host_path).placeholder(R.drawable.guoqi_default_1).into(img_host_total);
							}
							if(model_1.guest_country_id > 0){
								String guest_path = "http://s.imgserver.example/country/euro/"+model_1.guest_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(guest_path).placeholder(R.drawable.guoqi_default_1).into(img_guest_total);
							}
						}else{
							img_host_total.setVisibility(View.GONE);
							img_guest_total.setVisibility(View.GONE);
						}
						
						layout_jifen_taotai_shuju.addView(view_sub);
					}
					
				}
				
				// Views are appended to layout_jifen_content and nothing here clears it, so a
				// second call adds every block again.
				layout_jifen_content.addView(view_parent);
			}
			
		}
		
		// Group keys are Strings, so they sort by text: "10" comes before "2". hashMap_jifen must
		// not be null here.
		Object[] keyArr = hashMap_jifen.keySet().toArray();
		Arrays.sort(keyArr);
		for(int i=0;i<keyArr.length;i++){
			String key = String.valueOf(keyArr[i]);
			Vector<TeamInfo> value = hashMap_jifen.get(key);
			
			LayoutInflater _mInflater = LayoutInflater.from(Activity_LeagueZhuYe.this);
			View view_parent = _mInflater.inflate(R.layout.item_jifen_1, null);
			TextView tv_group = (TextView) view_parent.findViewById(R.id.tv_group);
			TextView tv_jinshiqiu_title = (TextView) view_parent.findViewById(R.id.tv_jinshiqiu);
			TextView tv_jingshengqiu_title = (TextView) view_parent.findViewById(R.id.tv_jingshengqiu);
			LinearLayout layout_jifen_shuju = (LinearLayout) view_parent.findViewById(R.id.layout_jifen_shuju);
			
			
			// A group name is shown only for multi-group tables; a single table gets the plain
			// "排名" header.
			if(is_multiview == 1){
				tv_group.setText(key);
			}else{
				tv_group.setText("排名");
			}
			
			// Header columns are toggled by the same flags as the row cells below, so titles and
			// values stay aligned.
			if(has_jinqiu_data == 1){
				tv_jinshiqiu_title.setVisibility(View.VISIBLE);
			}else{
				tv_jinshiqiu_title.setVisibility(View.GONE);
			}
			
			if(has_jingshengqiu_data == 1){
				tv_jingshengqiu_title.setVisibility(View.VISIBLE);
			}else{
				tv_jingshengqiu_title.setVisibility(View.GONE);
			}
			
			for(int j=0;j<value.size();j++){
				TeamInfo model = value.get(j);
				
				View view_sub = _mInflater.inflate(R.layout.item_jifen_2, null);
				LinearLayout layout = (LinearLayout) view_sub.findViewById(R.id.layout_item);
				TextView tv_paiming = (TextView) view_sub.findViewById(R.id.tv_paiming);
				TextView tv_name = (TextView) view_sub.findViewById(R.id.tv_name);
				TextView tv_changci = (TextView) view_sub.findViewById(R.id.tv_changci);
				TextView tv_spf = (TextView) view_sub.findViewById(R.id.tv_spf);
				TextView tv_jinshiqiu = (TextView) view_sub.findViewById(R.id.tv_jinshiqiu);
				TextView tv_jingshengqiu = (TextView) view_sub.findViewById(R.id.tv_jingshengqiu);
				TextView tv_jifen = (TextView) view_sub.findViewById(R.id.tv_jifen);
				ImageView img_trend = (ImageView) view_sub.findViewById(R.id.img_trend);
				
				tv_paiming.setText("" + model.pm);
				// Rank colour follows the row position, not model.pm, so the top three rows get
				// their own colours whatever their pm values are.
				if(j==0){
	    			tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_1));
	    		}else if(j==1){
	    			tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_2));
	    		}else if(j==2){
	    			tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_3));
	    		}else{
	    			tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_4));
	    		}
				
				if(sp.getInt("choise_name", 1) == 1){
					 tv_name.setText(model.st_name);
				}else if(sp.getInt("choise_name", 1) == 2){
					 tv_name.setText(model.name);
				}else if(sp.getInt("choise_name", 1) == 3){
					 tv_name.setText(model.sb_name);
				}
				
				// Matches played is derived as wins + draws + losses, e.g. 5/2/1 shows 8.
				tv_changci.setText("" + (model.win_count + model.draw_count + model.lose_count));
				tv_spf.setText(model.win_count + "/" + model.draw_count + "/" + model.lose_count);
				if(has_jinqiu_data == 1){
					tv_jinshiqiu.setVisibility(View.VISIBLE);
					tv_jinshiqiu.setText(model.jinqiu + "/" + model.shiqiu);
				}else{
					tv_jinshiqiu.setVisibility(View.GONE);
				}
				if(has_jingshengqiu_data == 1){
					tv_jingshengqiu.setVisibility(View.VISIBLE);
					tv_jingshengqiu.setText(model.jingshengqiu + "");
				}else{
					tv_jingshengqiu.setVisibility(View.GONE);
				}
				tv_jifen.setText(model.jifen + "");
				// Only 0, 1 and -1 set an icon: 1 shows the down drawable and -1 the up drawable.
				// Other values keep the layout's image.
				if(model.trend == 0){
					img_trend.setImageResource(R.drawable.jifenbang_bubian);
				}else if(model.trend == 1){
					img_trend.setImageResource(R.drawable.jifenbang_down);
				}else if(model.trend == -1){
					img_trend.setImageResource(R.drawable.jifenbang_up);
				}
				
				layout_jifen_shuju.addView(view_sub);
			}
			
			layout_jifen_content.addView(view_parent);
		}
	}
	
	/** 数据绑定订阅View **/
	private void setView_dingyue(){
		// The right button is always shown; only its background follows is_league_subscribed,
		// where 1 means subscribed.
		if(is_league_subscribed == 1){
			super.ShowRightButtonSetBG(true, R.drawable.btn_dingyue_team_yes);
		}else{
			super.ShowRightButtonSetBG(true, R.drawable.btn_dingyue_team_no);
		}
	}

}

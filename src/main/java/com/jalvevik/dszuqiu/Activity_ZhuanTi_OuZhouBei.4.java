package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XExpandableListView;
import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CuptreeInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.net.Request_JingCaiByLeague;
import com.jalvevik.dszuqiu.net.Request_YongHuDongTai;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

/**
 * Euro special-topic screen. It keeps the standings, knockout bracket, feed and betting lists for
 * the single league in league_id, and handles both list types' refresh and load-more callbacks.
 */
public class Activity_ZhuanTi_OuZhouBei extends Activity implements XListView.IXListViewListener,View.OnClickListener,XExpandableListView.IXExpandableListViewListener{
	private int league_id = 1681;//联赛ID 
		
	private int has_jinqiu_data,has_jingshengqiu_data;
	private LinearLayout layout_jifen_content;
	private Vector<TeamInfo> jifenVec;
	private HashMap<String, Vector<TeamInfo>> hashMap_jifen;
	
	private Vector<CuptreeInfo> cuptreeVec;
	private HashMap<Integer, Vector<CuptreeInfo>> hashMap_taotaisai;
    private int round_num;
    
	private int total_dongtai,total_jingcai;
	
	private String token;
	private int user_id;
	private int page_dongtai = 1;
    private int per_page_dongtai = 30;
    private Dialog_Loading.Builder dialog_load;

	
	private Vector<DongTaiInfo> dongtaiInfoVec;

	private int flash_type_dongtai = 1;
	
	private int page_jingcai = 1;
    private int per_page_jingcai = 30;
 
	private Vector<JingCaiInfo> jingcaiVec,jingcaiVec_show;
	
	private int flash_type_jingcai = 1;
	
	private Vector<DiaryInfo> raceVec;
	private Vector<String> groupVec;
	private Vector<Vector<DiaryInfo>> childVec;
	
	private SharedPreferences sp;
	
	/**
	 * Groups entries by race_id, keeping the order in which each race first appears. Example:
	 * races A, B, A come out as A, A, B with isTag true, false, true. This marks the first row of
	 * each race. Each call replaces jingcaiVec_show, and empty input returns an empty vector.
	 */
	private Vector<JingCaiInfo> initData_jingcai(Vector<JingCaiInfo> dataVec)
	{
		jingcaiVec_show = new Vector<JingCaiInfo>();
		
		HashMap<Integer, Vector<JingCaiInfo>> hashMap = new HashMap<Integer, Vector<JingCaiInfo>>();
		Vector<Integer> raceIdVec = new Vector<Integer>();
		for(int i=0;i<dataVec.size();i++)
		{
			JingCaiInfo model = dataVec.get(i);
			if(hashMap.containsKey(model.race_id))
			{
				Vector<JingCaiInfo> tempVec = hashMap.get(model.race_id);
				model.isTag = false;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
			}
			else
			{
				Vector<JingCaiInfo> tempVec = new Vector<JingCaiInfo>();
				model.isTag = true;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
				
				raceIdVec.add(model.race_id);
			}
		}
		
		for(int i=0;i<raceIdVec.size();i++)
		{
			Vector<JingCaiInfo> tempVec = hashMap.get(raceIdVec.get(i));
			for(int j=0;j<tempVec.size();j++)
			{
				jingcaiVec_show.add(tempVec.get(j));
			}
		}
		
		return jingcaiVec_show;
	}
			
	private void initData_saicheng()
	{
		groupVec = new Vector<String>();
		childVec = new Vector<Vector<DiaryInfo>>();
		
		Vector<DiaryInfo> dataVec_zzjx = new Vector<DiaryInfo>();
		Vector<DiaryInfo> dataVec_jjks = new Vector<DiaryInfo>();
		Vector<DiaryInfo> dataVec_yjjs = new Vector<DiaryInfo>();
		
		Vector<String> tempGroup = new Vector<String>();
		for(int i=0;i<raceVec.size();i++)
		{
			DiaryInfo model = raceVec.get(i);
			// A status of "全" counts as ended and "未" as not started. Any other status, including
			// unknown ones, counts as in progress. A null status throws here.
			if(model.status.equals("全"))
			{
				dataVec_yjjs.add(model);
				if(!tempGroup.contains("已结束"))
					tempGroup.add("已结束");
			}
			else if(model.status.equals("未"))
			{
				dataVec_jjks.add(model);
				if(!tempGroup.contains("未开始"))
					tempGroup.add("未开始");
			}
			else 
			{
				dataVec_zzjx.add(model);
				if(!tempGroup.contains("进行中"))
					tempGroup.add("进行中");
			}
		}
		
		// Sections always run in progress, then not started, then ended. childVec gets a list only
		// for non-empty sections, in the same order, so groupVec.get(i) stays paired with
		// childVec.get(i).
		if(tempGroup.contains("进行中"))
			groupVec.add("进行中");
		if(tempGroup.contains("未开始"))
			groupVec.add("未开始");
		if(tempGroup.contains("已结束"))
			groupVec.add("已结束");
		
		if(dataVec_zzjx.size()>0)
			childVec.add(dataVec_zzjx);	
		
		if(dataVec_jjks.size()>0)
		{
			Vector<DiaryInfo> tempVec = new Vector<DiaryInfo>();
			// Not-started races are added in reverse of the order they were received.
			for(int i=dataVec_jjks.size()-1;i>=0;i--)
				tempVec.add(dataVec_jjks.get(i));
			
			childVec.add(tempVec);
		}
					
		if(dataVec_yjjs.size()>0)
			childVec.add(dataVec_yjjs);	
	}
	
	/**
	 * Groups teams by title. HashMap order is arbitrary, so setView_jifen sorts the titles before
	 * drawing.
	 */
	private void initData_jifen()
	{
		hashMap_jifen = new HashMap<String, Vector<TeamInfo>>();
		
		for(int i=0;i<jifenVec.size();i++)
		{
			TeamInfo model = jifenVec.get(i);
			if(hashMap_jifen.containsKey(model.title))
			{
				Vector<TeamInfo> tempVec = hashMap_jifen.get(model.title);
				tempVec.add(model);
				hashMap_jifen.put(model.title, tempVec);
			}
			else
			{
				Vector<TeamInfo> tempVec = new Vector<TeamInfo>();
				tempVec.add(model);
				hashMap_jifen.put(model.title, tempVec);
			}
		}		
		
	}

	private void initData_jifen_taotaisai()
	{
		// With no bracket data, hashMap_taotaisai is left as it was. setView_jifen checks the same
		// condition, so the map is not read in that case.
		if((cuptreeVec!=null)&&(cuptreeVec.size()>0))
		{
			hashMap_taotaisai = new HashMap<Integer, Vector<CuptreeInfo>>();
			
			for(int i=0;i<cuptreeVec.size();i++)
			{
				CuptreeInfo model = cuptreeVec.get(i);
				if(hashMap_taotaisai.containsKey(model.round))
				{
					Vector<CuptreeInfo> tempVec = hashMap_taotaisai.get(model.round);
					tempVec.add(model);
					hashMap_taotaisai.put(model.round, tempVec);
				}
				else
				{
					Vector<CuptreeInfo> tempVec = new Vector<CuptreeInfo>();
					tempVec.add(model);
					hashMap_taotaisai.put(model.round, tempVec);
				}
			}
		}
	}
	
	/**
	 * Appends knockout rounds first, then group tables, to layout_jifen_content. Existing child
	 * views are not removed.
	 */
	private void setView_jifen()
	{
		if((cuptreeVec!=null)&&(cuptreeVec.size()>0)){
		Object[] keyArr_taotai = hashMap_taotaisai.keySet().toArray();	
		// Keys are sorted ascending and walked backwards, so the highest round number is drawn
		// first.
		Arrays.sort(keyArr_taotai);
		for(int i = keyArr_taotai.length-1;i>=0;i--)
		{
			final int key = Integer.parseInt(String.valueOf(keyArr_taotai[i]));
			Vector<CuptreeInfo> value = hashMap_taotaisai.get(key);
			

			LayoutInflater _mInflater = LayoutInflater.from(this);
			
			View view_parent = _mInflater.inflate(R.layout.item_jifen_taotai_1, null);
			
			TextView tv_tag = (TextView)view_parent.findViewById(R.id.tv_tag);
			LinearLayout layout_jifen_taotai_shuju = (LinearLayout)view_parent.findViewById(R.id.layout_jifen_taotai_shuju);
			
			tv_tag.setText(MarketUtils.GetTaoTaiSaiName(key,round_num));
			
			
			for(int j=0;j<value.size();j++)
			{
				final CuptreeInfo model = value.get(j);
				
				View view_sub = _mInflater.inflate(R.layout.item_jifen_taotai_2, null);
								
				LinearLayout layout_item = (LinearLayout)view_sub.findViewById(R.id.layout_item);
				TextView tv_time = (TextView)view_sub.findViewById(R.id.tv_time);
				TextView tv_bifen = (TextView)view_sub.findViewById(R.id.tv_bifen);
				TextView tv_host_name = (TextView)view_sub.findViewById(R.id.tv_host_name);
				TextView tv_guest_name = (TextView)view_sub.findViewById(R.id.tv_guest_name);
				
				ImageView img_host = (ImageView)view_sub.findViewById(R.id.img_host);
				ImageView img_guest = (ImageView)view_sub.findViewById(R.id.img_guest);
				
				String temp_time = "";
				// Keeps characters 5 through 15. For "2016-06-10 21:00:00" that gives "06-10
				// 21:00". A non-empty value shorter than 16 characters throws.
				if(!model.race_time.equals(""))
					temp_time = model.race_time.substring(5, 16);
				
				tv_time.setText(temp_time);
				if(model.status.equals("未"))
					tv_bifen.setText("VS");
				else 
					tv_bifen.setText(model.host_goal+":"+model.guest_goal);
				
				// choise_name picks the name set: 1 (the default) uses the st names, 2 the plain
				// names, and 3 the sb names. Any other value leaves the text views as the layout
				// has them.
				if(sp.getInt("choise_name", 1)==1)
			  	{
					tv_host_name.setText(model.host_name_st);
					tv_guest_name.setText(model.guest_name_st);
			  	}
			  	else if(sp.getInt("choise_name", 1)==2)
			  	{
			  		tv_host_name.setText(model.host_name);
					tv_guest_name.setText(model.guest_name);
			  	}
			  	else if(sp.getInt("choise_name", 1)==3)
			  	{
			  		tv_host_name.setText(model.host_name_sb);
					tv_guest_name.setText(model.guest_name_sb);
			  	}
				
				// Flags load only for positive country ids. Otherwise the layout's own image
				// stays.
				if(model.host_country_id>0)
				{
					String host_path = "http://static.example/country/euro/"+model.host_country_id+".png";
					Picasso.with(this).load(host_path).placeholder(R.drawable.guoqi_default_1).into(img_host);
				}
				
				if(model.guest_country_id>0)
				{
					String guest_path = "http://static.example/country/euro/"+model.guest_country_id+".png";
					Picasso.with(this).load(guest_path).placeholder(R.drawable.guoqi_default_1).into(img_guest);
				}
				
				layout_item.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", model.race_id);
			
				    	// The preference is read when the row is clicked, not when it is built.
				    	// Other choise_name values start the activity without a leagueName extra.
				    	if(sp.getInt("choise_name", 1)==1)
				    		intent.putExtra("leagueName", model.league_standard_name);
				    	else if(sp.getInt("choise_name", 1)==2)
				    		intent.putExtra("leagueName", model.league_name);
				    	else if(sp.getInt("choise_name", 1)==3)
				    		intent.putExtra("leagueName", model.league_sb_name);
						startActivity(intent);
					}
					
				});
				
				layout_jifen_taotai_shuju.addView(view_sub);
				
			}
			
			layout_jifen_content.addView(view_parent);			
		}
		}
		
		Object[] keyArr = hashMap_jifen.keySet().toArray();
		Arrays.sort(keyArr);
		for(int i = 0;i<keyArr.length;i++)
		{
			String key = String.valueOf(keyArr[i]);
			Vector<TeamInfo> value = hashMap_jifen.get(key);
			
			LayoutInflater _mInflater = LayoutInflater.from(this);
			
			View view_parent = _mInflater.inflate(R.layout.item_jifen_1, null);
			
			TextView tv_group = (TextView)view_parent.findViewById(R.id.tv_group);
			TextView tv_jinshiqiu_title = (TextView)view_parent.findViewById(R.id.tv_jinshiqiu);
			TextView tv_jingshengqiu_title = (TextView)view_parent.findViewById(R.id.tv_jingshengqiu);
			LinearLayout layout_jifen_shuju = (LinearLayout)view_parent.findViewById(R.id.layout_jifen_shuju);
						
			tv_group.setText(key);
			
			// Header and row columns use the same flags, so the columns stay aligned.
			if(has_jinqiu_data==1)
				tv_jinshiqiu_title.setVisibility(View.VISIBLE);
			else
				tv_jinshiqiu_title.setVisibility(View.GONE);
			if(has_jingshengqiu_data==1)
				tv_jingshengqiu_title.setVisibility(View.VISIBLE);
			else
				tv_jingshengqiu_title.setVisibility(View.GONE);
			
			for(int j=0;j<value.size();j++)
			{
				TeamInfo model = value.get(j);
				
				View view_sub = _mInflater.inflate(R.layout.item_jifen_2, null);
								
				LinearLayout layout = (LinearLayout)view_sub.findViewById(R.id.layout_item);
				TextView tv_paiming = (TextView)view_sub.findViewById(R.id.tv_paiming);
				TextView tv_name = (TextView)view_sub.findViewById(R.id.tv_name);
				TextView tv_changci = (TextView)view_sub.findViewById(R.id.tv_changci);
				
				TextView tv_spf = (TextView)view_sub.findViewById(R.id.tv_spf);
				
				TextView tv_jinshiqiu = (TextView)view_sub.findViewById(R.id.tv_jinshiqiu);
				TextView tv_jingshengqiu = (TextView)view_sub.findViewById(R.id.tv_jingshengqiu);
				TextView tv_jifen = (TextView)view_sub.findViewById(R.id.tv_jifen);
				ImageView img_trend = (ImageView)view_sub.findViewById(R.id.img_trend);
				
				
				tv_paiming.setText(model.pm+"");
				tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_4));
				
				if(sp.getInt("choise_name", 1)==1)
					tv_name.setText(model.st_name);
				else if(sp.getInt("choise_name", 1)==2)
					tv_name.setText(model.name);
				else if(sp.getInt("choise_name", 1)==3)
					tv_name.setText(model.sb_name);
				
				// The match count is the sum of results, e.g. 3 wins + 1 draw + 2 losses shows 6.
				tv_changci.setText((model.win_count+model.draw_count+model.lose_count)+"");
				tv_spf.setText(model.win_count+"/"+model.draw_count+"/"+model.lose_count);
				
				if(has_jinqiu_data==1)
				{
					tv_jinshiqiu.setVisibility(View.VISIBLE);
					tv_jinshiqiu.setText(model.jinqiu+"/"+model.shiqiu);
				}
				else
					tv_jinshiqiu.setVisibility(View.GONE);
				
				if(has_jingshengqiu_data==1)
				{
					tv_jingshengqiu.setVisibility(View.VISIBLE);
					tv_jingshengqiu.setText(model.jingshengqiu+"");
				}
				else
					tv_jingshengqiu.setVisibility(View.GONE);
				
				tv_jifen.setText(model.jifen+"");
				// A trend of 1 shows the down icon and -1 the up icon. Any other value leaves
				// img_trend unset.
				if(model.trend==0)
					img_trend.setImageResource(R.drawable.jifenbang_bubian);
				else if(model.trend == 1)
					img_trend.setImageResource(R.drawable.jifenbang_down);
				else if(model.trend==-1)
					img_trend.setImageResource(R.drawable.jifenbang_up);
					
				layout_jifen_shuju.addView(view_sub);
				
			}
			
			layout_jifen_content.addView(view_parent);			
		}
			
	}
	
	/**
	 * With flash_type_dongtai 1, a request is sent only while the feed is empty, and only this
	 * path shows the loading dialog. Any other flash type always sends a request, without the
	 * dialog. page_dongtai is read when the worker runs, not when it is started.
	 */
	private void QueryYongHuDongTai()
    {
		if(flash_type_dongtai==1) 
		{
			if((dongtaiInfoVec==null)||(dongtaiInfoVec.size()<=0)){
				if(dialog_load!=null)
		  			dialog_load.create().show();
				
				new Thread(new Runnable() {
	
	
					@Override
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
				        Request_YongHuDongTai request = new Request_YongHuDongTai(Activity_ZhuanTi_OuZhouBei.this,token,user_id,page_dongtai,per_page_dongtai);
				        resultPacket = request.DealProcess();
				        if(!resultPacket.getIsError()){
				            Thread.currentThread().interrupt();
				            Message message = new Message();
				            message.what = 100;
				            message.obj=request.dongtaiInfoVec;
				            // total_dongtai is written before sendMessage, so it is in place when
				            // the handler processes message 100. A failure sends 999 with the
				            // description instead.
				            total_dongtai = request.total;
				            handler.sendMessage(message);
				        }else{
				        	Thread.currentThread().interrupt();
				            Message message = new Message();
				            message.what = 999;
				            message.obj = resultPacket.getDescription();
				            handler.sendMessage(message);
				        }					
					}
	
				}).start();
			}
						
		}else{
			new Thread(new Runnable() {


				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
			        Request_YongHuDongTai request = new Request_YongHuDongTai(Activity_ZhuanTi_OuZhouBei.this,token,user_id,page_dongtai,per_page_dongtai);
			        resultPacket = request.DealProcess();
			        if(!resultPacket.getIsError()){
			            Thread.currentThread().interrupt();
			            Message message = new Message();
			            message.what = 100;
			            message.obj=request.dongtaiInfoVec;
			            total_dongtai = request.total;
			            handler.sendMessage(message);
			        }else{
			        	Thread.currentThread().interrupt();
			            Message message = new Message();
			            message.what = 999;
			            message.obj = resultPacket.getDescription();
			            handler.sendMessage(message);
			        }					
				}

			}).start();
		}
    }

    /**
     * Same rules as QueryYongHuDongTai, using flash_type_jingcai and jingcaiVec. Success posts
     * message 200 with the request's jingcaiVec.
     */
    private void QueryJingCaiByLeague()
    {
		if(flash_type_jingcai==1) 
		{
			if((jingcaiVec==null)||(jingcaiVec.size()<=0)){
				if(dialog_load!=null)
		  			dialog_load.create().show();
				
				new Thread(new Runnable() {
	
	
					@Override
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
			            Request_JingCaiByLeague request = new Request_JingCaiByLeague(Activity_ZhuanTi_OuZhouBei.this,token,league_id,page_jingcai,per_page_jingcai);
			            resultPacket = request.DealProcess();
			            if(!resultPacket.getIsError()){
			                Thread.currentThread().interrupt();
			                Message message = new Message();
			                message.what = 200;
			                message.obj=request.jingcaiVec;
			                // total_jingcai is set before the message is queued, so the handler
			                // reads the value that matches this page.
			                total_jingcai = request.total;
			                handler.sendMessage(message);
			            }else{
			                Thread.currentThread().interrupt();
			                Message message = new Message();
			                message.what = 999;
			                message.obj = resultPacket.getDescription();
			                handler.sendMessage(message);
			            }						
					}
	
				}).start();
			}
						
		}else{
			new Thread(new Runnable() {


				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
		            Request_JingCaiByLeague request = new Request_JingCaiByLeague(Activity_ZhuanTi_OuZhouBei.this,token,league_id,page_jingcai,per_page_jingcai);
		            resultPacket = request.DealProcess();
		            if(!resultPacket.getIsError()){
		                Thread.currentThread().interrupt();
		                Message message = new Message();
		                message.what = 200;
		                message.obj=request.jingcaiVec;
		                total_jingcai = request.total;
		                handler.sendMessage(message);
		            }else{
		                Thread.currentThread().interrupt();
		                Message message = new Message();
		                message.what = 999;
		                message.obj = resultPacket.getDescription();
		                handler.sendMessage(message);
		            }						
				}

			}).start();
		}
    }
	
}

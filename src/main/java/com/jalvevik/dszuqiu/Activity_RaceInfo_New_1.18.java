package com.jalvevik.dszuqiu;

import android.view.View;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import java.util.Vector;

public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	private RaceViewInfo raceViewInfo;
	private Vector<DiaryInfo> panluHistoryVec;//爆料数据
	private Vector<DiaryInfo> panluHistoryVec_host;//主队的战绩
	private Vector<DiaryInfo> panluHistoryVec_guest;//客队的战绩
	private Vector<DiaryInfo> panluHistoryVec_show;//显示的战绩
	
	/**
	 * 1 shows and 0 hides. DisposeData sets it from the race status.
	 */
	private int show_hongbao=1;//默认是显示的
	
	
	private int panlu_race_type = 1;//爆料是要显示全部赛事还是要显示单场赛事 1表示全部赛事，2表示当前联赛
	private int panlu_type = 2;//爆料是什么类型的 1表示全部战绩，2表示主队主场客队客场，3表示主队客场客队主场，4表示同主场，5表示同客场
	/**
	 * This is the limit for each team's list, not for the combined list, so up to twice this many
	 * rows can end up in panluHistoryVec_show.
	 */
	private int  panlu_race_count= 6;//爆料显示的条目 默认6条的
	
	/**
	 * 数据整合
	 */
	private void DisposeData(RaceViewInfo model) {
		raceViewInfo.status = model.status;
		raceViewInfo.ss = model.ss;
		raceViewInfo.ss_ta = model.ss_ta;
		
		raceViewInfo.baijia_data = model.baijia_data;
		raceViewInfo.has_baijia= model.has_baijia;
		
		
		raceViewInfo.raceInfo_half = model.raceInfo_half;
		raceViewInfo.raceInfo_end = model.raceInfo_end;
		raceViewInfo.raceInfo_data = model.raceInfo_data;
		
		raceViewInfo.eventsInfoVec = model.eventsInfoVec;
		raceViewInfo.eventsgraphInfo = model.eventsgraphInfo;
		
		//技术统计
		
		raceViewInfo.racePlus = model.racePlus;
		
		//阵容
		raceViewInfo.host_lineup = model.host_lineup;
		raceViewInfo.guest_lineup = model.guest_lineup;
		
		
		// status must be non-null after the copy above. The statuses "未" and "全" set show_hongbao
		// to 0, and every other status sets it to 1.
		if(raceViewInfo.status.equals("未")||raceViewInfo.status.equals("全"))
		{
			show_hongbao =0;
		}else
		{
			show_hongbao=1;
		}
		
		
		// Newer odds rows go first. The model's vector gets the stored rows appended after its own
		// and then replaces the stored vector. For example, stored [a, b] and incoming [c] give
		// [c, a, b]. When stored rows exist, model.rangfenSPVec must be non-null. The seven blocks
		// below follow the same rule.
		if (raceViewInfo.rangfenSPVec != null && raceViewInfo.rangfenSPVec.size()>0) {
			model.rangfenSPVec.addAll(raceViewInfo.rangfenSPVec);
			raceViewInfo.rangfenSPVec = model.rangfenSPVec;
		}else
		{
			raceViewInfo.rangfenSPVec = model.rangfenSPVec;
		}
		if (raceViewInfo.half_rangfenSPVec != null && raceViewInfo.half_rangfenSPVec.size()>0) {
			model.half_rangfenSPVec.addAll(raceViewInfo.half_rangfenSPVec);
			raceViewInfo.half_rangfenSPVec = model.half_rangfenSPVec;
		}else
		{
			raceViewInfo.half_rangfenSPVec = model.half_rangfenSPVec;
		}
		if (raceViewInfo.daxiaoSPVec != null && raceViewInfo.daxiaoSPVec.size()>0) {
			model.daxiaoSPVec.addAll(raceViewInfo.daxiaoSPVec);
			raceViewInfo.daxiaoSPVec = model.daxiaoSPVec;
		}else
		{
			raceViewInfo.daxiaoSPVec = model.daxiaoSPVec;
		}
		if (raceViewInfo.half_daxiaoSPVec != null&& raceViewInfo.half_daxiaoSPVec.size()>0) {
			model.half_daxiaoSPVec.addAll(raceViewInfo.half_daxiaoSPVec);
			raceViewInfo.half_daxiaoSPVec = model.half_daxiaoSPVec;
		}else
		{
			raceViewInfo.half_daxiaoSPVec = model.half_daxiaoSPVec;
		}
		
		
		if(raceViewInfo.cornerSPVec!=null && raceViewInfo.cornerSPVec.size()>0)
		{
			model.cornerSPVec.addAll(raceViewInfo.cornerSPVec);
			raceViewInfo.cornerSPVec = model.cornerSPVec;
		}else
		{
			raceViewInfo.cornerSPVec = model.cornerSPVec;
		}
		
		if(raceViewInfo.half_cornerSPVec!=null && raceViewInfo.half_cornerSPVec.size()>0)
		{
			model.half_cornerSPVec.addAll(raceViewInfo.half_cornerSPVec);
			raceViewInfo.half_cornerSPVec = model.half_cornerSPVec;
		}else
		{
			raceViewInfo.half_cornerSPVec = model.half_cornerSPVec;
		}
		
		if (raceViewInfo.spfBetSPVec != null && raceViewInfo.spfBetSPVec.size()>0) {
			model.spfBetSPVec.addAll(raceViewInfo.spfBetSPVec);
			raceViewInfo.spfBetSPVec = model.spfBetSPVec;
		}else
		{
			raceViewInfo.spfBetSPVec = model.spfBetSPVec;
		}
		
		
		if (raceViewInfo.half_spfBetSPVec != null && raceViewInfo.half_spfBetSPVec.size()>0) {
			model.half_spfBetSPVec.addAll(raceViewInfo.half_spfBetSPVec);
			raceViewInfo.half_spfBetSPVec = model.half_spfBetSPVec;
		}else
		{
			raceViewInfo.half_spfBetSPVec = model.half_spfBetSPVec;
		}
		
		
		// A null realtime block keeps the last one received instead of clearing it.
		if(model.raceRealtime!=null)
		{
			raceViewInfo.raceRealtime = model.raceRealtime;
		}
		
		// Trend points merge the other way round: incoming points are appended after the stored
		// ones, so stored [a, b] and incoming [c] give [a, b, c]. A null incoming list keeps the
		// stored one. An empty incoming list only replaces a stored list that is null or empty.
		if(raceViewInfo.trendVec!=null && raceViewInfo.trendVec.size()>0)
		{
			if(model.trendVec!=null && model.trendVec.size()>0)
			{
				raceViewInfo.trendVec.addAll(model.trendVec);
			}
		}else
		{
			if(model.trendVec!=null)
			{
				raceViewInfo.trendVec = model.trendVec;
			}
		}
		
		// Same merge rule as trendVec, for the second trend list.
		if(raceViewInfo.trendVec_2nd!=null && raceViewInfo.trendVec_2nd.size()>0)
		{
			if(model.trendVec_2nd!=null && model.trendVec_2nd.size()>0)
			{
				raceViewInfo.trendVec_2nd.addAll(model.trendVec_2nd);
			}
		}else
		{
			if(model.trendVec_2nd!=null)
			{
				raceViewInfo.trendVec_2nd = model.trendVec_2nd;
			}
		}
	}
	
	/**
	 * Rebuilds the host and guest history lists from panluHistoryVec using panlu_race_type and
	 * panlu_type, then joins them into panluHistoryVec_show with the host rows first.
	 */
	private void GetPanLuRaceByChoiseType()
	{
		panluHistoryVec_host = new Vector<DiaryInfo>();
		panluHistoryVec_guest = new Vector<DiaryInfo>();
		String leagues_name="";
		
		String leagues_name_2="";
		
		// With no history, the host and guest lists are left empty, but panluHistoryVec_show keeps
		// whatever it held before, possibly null.
		if(panluHistoryVec!=null && panluHistoryVec.size()>0)
		{
			for(int i=0;i<panluHistoryVec.size();i++)
			{
				DiaryInfo model = panluHistoryVec.get(i);
				// Any panlu_race_type other than 1 or 2, or a panlu_type outside 1 to 5, adds
				// nothing to either list.
				if(panlu_race_type==1)//显示全部赛事
				{
					if(panlu_type==1)//全部战绩
					{
						// Each list stops growing at panlu_race_count. Entries are taken in the
						// order of panluHistoryVec, so with the default of 6, only the first six
						// matches per team are kept even if more follow.
						if(panluHistoryVec_host.size()<panlu_race_count)
						{
							// A team matches by either its id or its alias_id. This branch takes
							// both its home and away games.
							if(model.host_id==raceViewInfo.hostTeamInfo.id || model.host_id==raceViewInfo.hostTeamInfo.alias_id || model.guest_id==raceViewInfo.hostTeamInfo.id || model.guest_id==raceViewInfo.hostTeamInfo.alias_id)
							{
								// isTag is true only where the league name differs from the
								// previous entry added to the same list, so in a run of games from
								// one league only the first is tagged. leagues_name tracks the
								// host list and leagues_name_2 the guest list.
								if(model.leaguesInfo.name.equals(leagues_name))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name = model.leaguesInfo.name;
								panluHistoryVec_host.add(model);
							}
						}
						
						if(panluHistoryVec_guest.size()<panlu_race_count)
						{
							if(model.host_id==raceViewInfo.guestTeamInfo.id || model.host_id==raceViewInfo.guestTeamInfo.alias_id|| model.guest_id==raceViewInfo.guestTeamInfo.id|| model.guest_id==raceViewInfo.guestTeamInfo.alias_id)
							{
								if(model.leaguesInfo.name.equals(leagues_name_2))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name_2 = model.leaguesInfo.name;
								panluHistoryVec_guest.add(model);
							}
						}
						
					}else if(panlu_type==2)//主场
					{
						if(panluHistoryVec_host.size()<panlu_race_count)
						{
							if(model.host_id==raceViewInfo.hostTeamInfo.id||model.host_id==raceViewInfo.hostTeamInfo.alias_id)
							{
								if(model.leaguesInfo.name.equals(leagues_name))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name = model.leaguesInfo.name;
								panluHistoryVec_host.add(model);
							}
						}
						
						// Type 2 pairs the host team's home games with the guest team's away
						// games. Type 3 is the reverse pairing, type 4 puts both teams at home,
						// and type 5 puts both away.
						if(panluHistoryVec_guest.size()<panlu_race_count)
						{
							if(model.guest_id==raceViewInfo.guestTeamInfo.id || model.guest_id==raceViewInfo.guestTeamInfo.alias_id)
							{
								if(model.leaguesInfo.name.equals(leagues_name_2))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name_2 = model.leaguesInfo.name;
								panluHistoryVec_guest.add(model);
							}
						}
						
					}else if(panlu_type==3)//客场
					{
						if(panluHistoryVec_host.size()<panlu_race_count)
						{
							if( model.guest_id==raceViewInfo.hostTeamInfo.id||model.guest_id==raceViewInfo.hostTeamInfo.alias_id)
							{
								if(model.leaguesInfo.name.equals(leagues_name))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name = model.leaguesInfo.name;
								panluHistoryVec_host.add(model);
							}
						}
						
						if(panluHistoryVec_guest.size()<panlu_race_count)
						{
							if(model.host_id==raceViewInfo.guestTeamInfo.id|| model.host_id==raceViewInfo.guestTeamInfo.alias_id)
							{
								if(model.leaguesInfo.name.equals(leagues_name_2))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name_2 = model.leaguesInfo.name;
								panluHistoryVec_guest.add(model);
							}
						}
					}else if(panlu_type==4)//同主场
					{
						if(panluHistoryVec_host.size()<panlu_race_count)
						{
							if(model.host_id==raceViewInfo.hostTeamInfo.id||model.host_id==raceViewInfo.hostTeamInfo.alias_id)//主队是否是主场 
							{
								if(model.leaguesInfo.name.equals(leagues_name))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name = model.leaguesInfo.name;
								panluHistoryVec_host.add(model);
							}
						}
						
						if(panluHistoryVec_guest.size()<panlu_race_count)
						{
							if(model.host_id==raceViewInfo.guestTeamInfo.id|| model.host_id==raceViewInfo.guestTeamInfo.alias_id)//客队主场
							{
								if(model.leaguesInfo.name.equals(leagues_name_2))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name_2 = model.leaguesInfo.name;
								panluHistoryVec_guest.add(model);
							}
						}
					}else if(panlu_type==5)//同客场
					{
						if(panluHistoryVec_host.size()<panlu_race_count)
						{
							if(model.guest_id==raceViewInfo.hostTeamInfo.id||model.guest_id==raceViewInfo.hostTeamInfo.alias_id)
							{
								if(model.leaguesInfo.name.equals(leagues_name))//判断是否是同一个联赛，是的话就不用显示
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name = model.leaguesInfo.name;
								panluHistoryVec_host.add(model);
							}
						}
						
						if(panluHistoryVec_guest.size()<panlu_race_count)
						{
							if(model.guest_id==raceViewInfo.guestTeamInfo.id||model.guest_id==raceViewInfo.guestTeamInfo.alias_id)
							{
								if(model.leaguesInfo.name.equals(leagues_name_2))//判断是否是同一个联赛，是的话就不用显示
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name_2 = model.leaguesInfo.name;
								panluHistoryVec_guest.add(model);
							}
						}
					}
				}else if(panlu_race_type==2)//显示当前联赛
				{
					// Only games with the current race's league id count here, so
					// raceViewInfo.leaguesInfo must be non-null.
					if(model.leaguesInfo.id==raceViewInfo.leaguesInfo.id)
					{
						if(panlu_type==1)//全部战绩
						{
							if(panluHistoryVec_host.size()<panlu_race_count)
							{
								if(model.host_id==raceViewInfo.hostTeamInfo.id||model.host_id==raceViewInfo.hostTeamInfo.alias_id|| model.guest_id==raceViewInfo.hostTeamInfo.id|| model.guest_id==raceViewInfo.hostTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name = model.leaguesInfo.name;
									panluHistoryVec_host.add(model);
								}
							}
							
							if(panluHistoryVec_guest.size()<panlu_race_count)
							{
								if(model.host_id==raceViewInfo.guestTeamInfo.id||model.host_id==raceViewInfo.guestTeamInfo.alias_id|| model.guest_id==raceViewInfo.guestTeamInfo.id|| model.guest_id==raceViewInfo.guestTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name_2))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name_2 = model.leaguesInfo.name;
									panluHistoryVec_guest.add(model);
								}
							}
							
						}else if(panlu_type==2)//主场
						{
							if(panluHistoryVec_host.size()<panlu_race_count)
							{
								if(model.host_id==raceViewInfo.hostTeamInfo.id||model.host_id==raceViewInfo.hostTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name = model.leaguesInfo.name;
									panluHistoryVec_host.add(model);
								}
							}
							
							if(panluHistoryVec_guest.size()<panlu_race_count)
							{
								if(model.guest_id==raceViewInfo.guestTeamInfo.id|| model.guest_id==raceViewInfo.guestTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name_2))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name_2 = model.leaguesInfo.name;
									panluHistoryVec_guest.add(model);
								}
							}
							
						}else if(panlu_type==3)//客场
						{
							if(panluHistoryVec_host.size()<panlu_race_count)
							{
								if(model.guest_id==raceViewInfo.hostTeamInfo.id||model.guest_id==raceViewInfo.hostTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name = model.leaguesInfo.name;
									panluHistoryVec_host.add(model);
								}
							}
							
							if(panluHistoryVec_guest.size()<panlu_race_count)
							{
								if(model.host_id==raceViewInfo.guestTeamInfo.id|| model.host_id==raceViewInfo.guestTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name_2))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name_2 = model.leaguesInfo.name;
									panluHistoryVec_guest.add(model);
								}
							}
						}else if(panlu_type==4)//同主场
						{
							if(panluHistoryVec_host.size()<panlu_race_count)
							{
								if(model.host_id==raceViewInfo.hostTeamInfo.id||model.host_id==raceViewInfo.hostTeamInfo.alias_id)//主队是否是主场 
								{
									if(model.leaguesInfo.name.equals(leagues_name))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name = model.leaguesInfo.name;
									panluHistoryVec_host.add(model);
								}
							}
							
							if(panluHistoryVec_guest.size()<panlu_race_count)
							{
								if(model.host_id==raceViewInfo.guestTeamInfo.id|| model.host_id==raceViewInfo.guestTeamInfo.alias_id)//客队主场
								{
									if(model.leaguesInfo.name.equals(leagues_name_2))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name_2 = model.leaguesInfo.name;
									panluHistoryVec_guest.add(model);
								}
							}
						}else if(panlu_type==5)//同客场
						{
							if(panluHistoryVec_host.size()<panlu_race_count)
							{
								if(model.guest_id==raceViewInfo.hostTeamInfo.id||model.guest_id==raceViewInfo.hostTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name))//判断是否是同一个联赛，是的话就不用显示
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name = model.leaguesInfo.name;
									panluHistoryVec_host.add(model);
								}
							}
							
							if(panluHistoryVec_guest.size()<panlu_race_count)
							{
								if(model.guest_id==raceViewInfo.guestTeamInfo.id|| model.guest_id==raceViewInfo.guestTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name_2))//判断是否是同一个联赛，是的话就不用显示
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name_2 = model.leaguesInfo.name;
									panluHistoryVec_guest.add(model);
								}
							}
						}
					}
				}
			}
			
			
			// A match between the two teams can be the same DiaryInfo in both lists. On such an
			// entry, isTag and isGroupTag keep the value written by the guest pass, and both
			// is_host and is_guest end up true. Neither flag is ever reset to false here.
			panluHistoryVec_show = new Vector<DiaryInfo>();
			if(panluHistoryVec_host.size()>0)
			{
				// initPanLuData runs on the capped list before the group flags are set.
				initPanLuData(panluHistoryVec_host);
				for(int i = 0;i<panluHistoryVec_host.size();i++)
				{
					DiaryInfo model = panluHistoryVec_host.get(i);
					// Only the first entry of each team's group gets isGroupTag. The host rows and
					// then the guest rows each open with one marked entry.
					if(i==0)
					{
						model.isGroupTag = true;
					}else
					{
						model.isGroupTag = false;
					}
					model.is_host = true;
					panluHistoryVec_show.add(model);
				}
			}
			
			if(panluHistoryVec_guest.size()>0)
			{
				initPanLuData(panluHistoryVec_guest);
				for(int i = 0;i<panluHistoryVec_guest.size();i++)
				{
					DiaryInfo model = panluHistoryVec_guest.get(i);
					if(i==0)
					{
						model.isGroupTag = true;
					}else
					{
						model.isGroupTag = false;
					}
					model.is_guest = true;
					panluHistoryVec_show.add(model);
				}
			}
		}
		
		
	}
}

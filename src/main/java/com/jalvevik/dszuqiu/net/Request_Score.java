/*
 * Sends a score request carrying the mt value and token to the v3/score endpoint, then parses the
 * JSON reply into a list of ScoreInfo match records. DoBeforeSendData builds the request body from
 * the constructor arguments. DoResponseData rebuilds the public scoreInfoVec on every call and
 * returns a ResultPacket that marks server or parse failures. newmt changes only on a status 200
 * reply, so callers should read it and scoreInfoVec after DoResponseData has run.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.EventsgraphInfo;
import com.jalvevik.dszuqiu.model.PanKouInfo;
import com.jalvevik.dszuqiu.model.RealLiveInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Score extends RequsetBase {

	/**
	 * Token and mt are fixed at construction and are copied into every request body built by
	 * DoBeforeSendData.
	 */
	private String _token;
	private long _mt;
	/**
	 * Replaced by a fresh Vector at the start of each DoResponseData call, so earlier results are
	 * dropped rather than merged.
	 */
	public Vector<ScoreInfo> scoreInfoVec;
	/**
	 * Set from the reply's mt only when status is 200; otherwise it keeps whatever value it had
	 * before.
	 */
	public long newmt;
	
	public Request_Score(Context context,long mt,String token) {		
		super(context);
		_token = token;
		_mt = mt;
		// Appends the endpoint path to the base URL already held in the inherited _url.
		_url += "v3/score";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// Builds a new object on each call instead of reusing the previous body, and stores it in
		// the inherited _requestJson as well as returning it.
		_requestJson = new JSONObject();
		// Any failure from put is swallowed, so the returned body may lack fields rather than the
		// call throwing.
		try {
			_requestJson.put("mt", _mt);
			_requestJson.put("token", _token);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket resultPacket = new ResultPacket();
		// Created before the empty check, so an empty reply still leaves callers an empty list
		// rather than the previous one.
		scoreInfoVec = new Vector<ScoreInfo>();
		// An empty reply skips all parsing and returns the packet without setting an error.
		if (!result.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// A missing or non-integer status makes getInt throw, which the outer catch turns
				// into result code 99.
				int status = jsonObject.getInt("status");
				if (status == 200) {//一切正常
					newmt = jsonObject.getLong("mt");
					JSONArray rs = jsonObject.getJSONArray("rs");
					// An exception on any entry stops the loop; entries already added stay in
					// scoreInfoVec even though the packet is marked as an error.
					for(int i=0;i<rs.length();i++){
						JSONObject subJsonObject = rs.getJSONObject(i);
						ScoreInfo scoreInfo = new ScoreInfo();
						scoreInfo.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
						// When the status is the literal "全" or "-1", only id and status are
						// filled and the entry is added at once. For example, an entry
						// {"id":7,"status":"-1"} yields a ScoreInfo with id 7 and every other
						// field left at its default.
						scoreInfo.status = AndroidUtils.getJsonString(subJsonObject, "status", "");
						//如果比赛100%完场了，就不用继续解析了
						if(scoreInfo.status.equals("全")||scoreInfo.status.equals("-1")){
							scoreInfoVec.add(scoreInfo);
							continue;
						}
						scoreInfo.ss = AndroidUtils.getJsonString(subJsonObject, "ss", "");
						
						scoreInfo.focus =  AndroidUtils.getJsonInt(subJsonObject, "f", 0);
						scoreInfo.heh = AndroidUtils.getJsonInt(subJsonObject, "heh", 0);
						
						scoreInfo.is_faved = AndroidUtils.getJsonInt(subJsonObject, "is_faved", 0);
							
						JSONObject league = AndroidUtils.getJsonObject(subJsonObject,"league");
						scoreInfo.leagueId =  AndroidUtils.getJsonInt(league, "i", 0);
						scoreInfo.leagueName =  AndroidUtils.getJsonString(league, "n", "");
						scoreInfo.leagueFullName =  AndroidUtils.getJsonString(league, "fn", "");
						
						// These three flags are read from the league object, not from the match
						// entry itself.
						scoreInfo.zucai =  AndroidUtils.getJsonInt(league, "zc", 0);
						scoreInfo.jingcai =  AndroidUtils.getJsonInt(league, "jc", 0);
						scoreInfo.danchang =  AndroidUtils.getJsonInt(league, "bd", 0);
						
						JSONObject host = AndroidUtils.getJsonObject(subJsonObject, "host");
						scoreInfo.host_id = AndroidUtils.getJsonInt(host, "i", 0); 
						scoreInfo.host_name = AndroidUtils.getJsonString(host, "n", ""); 
						
						JSONObject guest = AndroidUtils.getJsonObject(subJsonObject, "guest");
						scoreInfo.guest_id = AndroidUtils.getJsonInt(guest, "i", 0); 
						scoreInfo.guest_name = AndroidUtils.getJsonString(guest, "n", ""); 
						
						// The same nine keys are read from four objects: sd.h, sd.f, ld.h and
						// ld.f. A missing string field becomes "-" and a missing number becomes 0.
						JSONObject sd = AndroidUtils.getJsonObject(subJsonObject,"sd");
						JSONObject sd_h = AndroidUtils.getJsonObject(sd, "h");
						PanKouInfo startPanKouInfo_half = new PanKouInfo();
						startPanKouInfo_half.hrf =  AndroidUtils.getJsonString(sd_h, "hrf", "-");
						startPanKouInfo_half.hrfsp =  AndroidUtils.getJsonDouble(sd_h, "hrfsp", 0);
						startPanKouInfo_half.grfsp =  AndroidUtils.getJsonDouble(sd_h, "grfsp", 0);
						startPanKouInfo_half.hdx =  AndroidUtils.getJsonString(sd_h, "hdx", "-");
						startPanKouInfo_half.hdxsp =  AndroidUtils.getJsonDouble(sd_h, "hdxsp", 0);
						startPanKouInfo_half.gdxsp =  AndroidUtils.getJsonDouble(sd_h, "gdxsp", 0);
						startPanKouInfo_half.hcb =  AndroidUtils.getJsonString(sd_h, "hcb", "-");
						startPanKouInfo_half.hcbsp =  AndroidUtils.getJsonDouble(sd_h, "hcbsp", 0);
						startPanKouInfo_half.gcbsp =  AndroidUtils.getJsonDouble(sd_h, "gcbsp", 0);
						scoreInfo.startPanKouInfo_half = startPanKouInfo_half;
						
						JSONObject sd_f = AndroidUtils.getJsonObject(sd, "f");
						PanKouInfo startPanKouInfo_full = new PanKouInfo();
						startPanKouInfo_full.hrf =  AndroidUtils.getJsonString(sd_f, "hrf", "-");
						startPanKouInfo_full.hrfsp =  AndroidUtils.getJsonDouble(sd_f, "hrfsp", 0);
						startPanKouInfo_full.grfsp =  AndroidUtils.getJsonDouble(sd_f, "grfsp", 0);
						startPanKouInfo_full.hdx =  AndroidUtils.getJsonString(sd_f, "hdx", "-");
						startPanKouInfo_full.hdxsp =  AndroidUtils.getJsonDouble(sd_f, "hdxsp", 0);
						startPanKouInfo_full.gdxsp =  AndroidUtils.getJsonDouble(sd_f, "gdxsp", 0);
						startPanKouInfo_full.hcb =  AndroidUtils.getJsonString(sd_f, "hcb", "-");
						startPanKouInfo_full.hcbsp =  AndroidUtils.getJsonDouble(sd_f, "hcbsp", 0);
						startPanKouInfo_full.gcbsp =  AndroidUtils.getJsonDouble(sd_f, "gcbsp", 0);
						scoreInfo.startPanKouInfo_full = startPanKouInfo_full;
						
						JSONObject ld = AndroidUtils.getJsonObject(subJsonObject,"ld");
						JSONObject ld_h = AndroidUtils.getJsonObject(ld, "h");
						PanKouInfo livePanKouInfo_half = new PanKouInfo();
						livePanKouInfo_half.hrf =  AndroidUtils.getJsonString(ld_h, "hrf", "-");
						livePanKouInfo_half.hrfsp =  AndroidUtils.getJsonDouble(ld_h, "hrfsp", 0);
						livePanKouInfo_half.grfsp =  AndroidUtils.getJsonDouble(ld_h, "grfsp", 0);
						livePanKouInfo_half.hdx =  AndroidUtils.getJsonString(ld_h, "hdx", "-");
						livePanKouInfo_half.hdxsp =  AndroidUtils.getJsonDouble(ld_h, "hdxsp", 0);
						livePanKouInfo_half.gdxsp =  AndroidUtils.getJsonDouble(ld_h, "gdxsp", 0);
						livePanKouInfo_half.hcb =  AndroidUtils.getJsonString(ld_h, "hcb", "-");
						livePanKouInfo_half.hcbsp =  AndroidUtils.getJsonDouble(ld_h, "hcbsp", 0);
						livePanKouInfo_half.gcbsp =  AndroidUtils.getJsonDouble(ld_h, "gcbsp", 0);
						scoreInfo.livePanKouInfo_half = livePanKouInfo_half;
						
						JSONObject ld_f = AndroidUtils.getJsonObject(ld, "f");
						PanKouInfo livePanKouInfo_full = new PanKouInfo();
						livePanKouInfo_full.hrf =  AndroidUtils.getJsonString(ld_f, "hrf", "-");
						livePanKouInfo_full.hrfsp =  AndroidUtils.getJsonDouble(ld_f, "hrfsp", 0);
						livePanKouInfo_full.grfsp =  AndroidUtils.getJsonDouble(ld_f, "grfsp", 0);
						livePanKouInfo_full.hdx =  AndroidUtils.getJsonString(ld_f, "hdx", "-");
						livePanKouInfo_full.hdxsp =  AndroidUtils.getJsonDouble(ld_f, "hdxsp", 0);
						livePanKouInfo_full.gdxsp =  AndroidUtils.getJsonDouble(ld_f, "gdxsp", 0);
						livePanKouInfo_full.hcb =  AndroidUtils.getJsonString(ld_f, "hcb", "-");
						livePanKouInfo_full.hcbsp =  AndroidUtils.getJsonDouble(ld_f, "hcbsp", 0);
						livePanKouInfo_full.gcbsp =  AndroidUtils.getJsonDouble(ld_f, "gcbsp", 0);
						scoreInfo.livePanKouInfo_full = livePanKouInfo_full;
						
						// The plus and rd sections are parsed in separate try blocks, so a failure
						// in one does not discard the other or the match.
						RealLiveInfo realLiveInfo = new RealLiveInfo();
						try{
							//*************--plus--**************
							JSONObject plus = AndroidUtils.getJsonObject(subJsonObject,"plus");
							// If reading plus fails partway, the fields already read keep their
							// values, because this catch resets nothing.
							realLiveInfo.ha = AndroidUtils.getJsonInt(plus,"ha",0);
							realLiveInfo.ga = AndroidUtils.getJsonInt(plus,"ga",0);
							realLiveInfo.hd = AndroidUtils.getJsonInt(plus,"hd",0);
							realLiveInfo.gd = AndroidUtils.getJsonInt(plus,"gd",0);
							realLiveInfo.hso = AndroidUtils.getJsonInt(plus,"hso",0);
							realLiveInfo.gso = AndroidUtils.getJsonInt(plus,"gso",0);
							realLiveInfo.hsf = AndroidUtils.getJsonInt(plus,"hsf",0);
							realLiveInfo.gsf = AndroidUtils.getJsonInt(plus,"gsf",0);
						}catch (Exception e) {
							//错误不用管
						}
						try{
							//*************--rd--**************
							JSONObject rd = AndroidUtils.getJsonObject(subJsonObject,"rd");
							realLiveInfo.hg = AndroidUtils.getJsonInt(rd,"hg",0);
							realLiveInfo.gg = AndroidUtils.getJsonInt(rd,"gg",0);
							realLiveInfo.hc = AndroidUtils.getJsonInt(rd,"hc",0);
							realLiveInfo.gc = AndroidUtils.getJsonInt(rd,"gc",0);
							realLiveInfo.hy = AndroidUtils.getJsonInt(rd,"hy",0);
							realLiveInfo.gy = AndroidUtils.getJsonInt(rd,"gy",0);
							realLiveInfo.hr = AndroidUtils.getJsonInt(rd,"hr",0);
							realLiveInfo.gr = AndroidUtils.getJsonInt(rd,"gr",0);
						}catch (Exception e) {
							//错误不用管
							realLiveInfo.hg = 0;
							realLiveInfo.gg = 0;
							realLiveInfo.hc = 0;
							realLiveInfo.gc = 0;
							realLiveInfo.hy = 0;
							realLiveInfo.gy = 0;
							realLiveInfo.hr = 0;
							realLiveInfo.gr = 0;
						}
						scoreInfo.realLiveInfo = realLiveInfo;
						
						// getJSONArray throws when events is absent, which fails the whole
						// response through the outer catch rather than skipping this match.
						JSONArray events = subJsonObject.getJSONArray("events");
						Vector<EventsInfo> eventsInfoVec = new Vector<EventsInfo>();
						for(int j=0;j<events.length();j++){
							JSONObject subevent = events.getJSONObject(j);
							EventsInfo tempEventsInfo = new EventsInfo();
							// Entries in this list use the short keys t and c, while events_graph
							// entries use type and content.
							tempEventsInfo.type = AndroidUtils.getJsonString(subevent, "t", "");
							tempEventsInfo.content =  AndroidUtils.getJsonString(subevent, "c", "");
							eventsInfoVec.add(tempEventsInfo);
						}
						scoreInfo.eventsInfoVec = eventsInfoVec;
						
						JSONObject events_graph = AndroidUtils.getJsonObject(subJsonObject, "events_graph");
						EventsgraphInfo eventsgraphInfo =  new EventsgraphInfo();
						eventsgraphInfo.ml = AndroidUtils.getJsonInt(events_graph, "ml", 0);
						eventsgraphInfo.status = AndroidUtils.getJsonInt(events_graph, "status", 0);
						// The events_graph events array is required in the same way; if it is
						// absent, the whole response fails.
						JSONArray events_graph_events = events_graph.getJSONArray("events");
						Vector<EventsInfo> events_graph_eventsInfoVec = new Vector<EventsInfo>();
						for(int k=0;k<events_graph_events.length();k++){
							JSONObject subevent = events_graph_events.getJSONObject(k);
							EventsInfo tempEventsInfo = new EventsInfo();
							// Only the graph events read a status; events from the plain events
							// list keep their default status.
							tempEventsInfo.status = AndroidUtils.getJsonInt(subevent, "status", 0);
							tempEventsInfo.type = AndroidUtils.getJsonString(subevent, "type", "");
							tempEventsInfo.content = AndroidUtils.getJsonString(subevent, "content", "");
							events_graph_eventsInfoVec.add(tempEventsInfo);
						}
						eventsgraphInfo.eventsInfoVec = events_graph_eventsInfoVec;
						scoreInfo.eventsgraphInfo = eventsgraphInfo;
						
						// A match is added only after every section has parsed, so a failure here
						// leaves it out entirely.
						scoreInfoVec.add(scoreInfo);
					}
				} else if (status == 888) {
					// Status 888 is reported as result code 100 with an empty description,
					// separate from the generic 99 failure.
					resultPacket.setIsError(true);
					resultPacket.setResultCode("100");
					resultPacket.setDescription("");
				} else { //出错
					// Any other status is reported as code 99, using the server's error text as
					// the description, or an empty string if it is missing.
					resultPacket.setIsError(true);
					resultPacket.setResultCode("99");
					resultPacket.setDescription(AndroidUtils.getJsonString(
							jsonObject, "error", ""));
				}
			} catch (Exception e) {
				// JSON syntax errors, missing required keys and type mismatches all end here. Each
				// is reported as code 99 with the description "ConnectException", whatever the
				// actual cause was.
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription("ConnectException");
			}
		}
		// On a status 200 or empty reply this method sets nothing on the packet, so its error
		// state is whatever ResultPacket starts with.
		return resultPacket;
	}
}

/*
 * Builds the request body for the race view endpoint and turns its JSON reply into a RaceViewInfo
 * kept in the public model field, plus a timeVec of raw add_time values taken from the odds lists
 * and the trend list. The constructor stores the token, race id and get_updates value and extends
 * the inherited URL. DoBeforeSendData copies those three values into the inherited request JSON,
 * and DoResponseData parses the reply, resetting model and timeVec on every call so they reflect
 * only the latest reply. A non-200 status yields an error packet, while a 200 reply is parsed
 * section by section. Most optional sections sit in their own try, so one bad section leaves its
 * model field unset without failing the rest, and exceptions outside those blocks fall through to
 * one catch that reports result code 99.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BaiJiaInfo;
import com.jalvevik.dszuqiu.model.CornerSPInfo;
import com.jalvevik.dszuqiu.model.DaXiaoSPInfo;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.EventsgraphInfo;
import com.jalvevik.dszuqiu.model.LineupsInfo;
import com.jalvevik.dszuqiu.model.PanKouInfo;
import com.jalvevik.dszuqiu.model.RaceBefore;
import com.jalvevik.dszuqiu.model.RaceCompare;
import com.jalvevik.dszuqiu.model.RaceInfo;
import com.jalvevik.dszuqiu.model.RacePlus;
import com.jalvevik.dszuqiu.model.RaceRealtime;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.RangFenSPInfo;
import com.jalvevik.dszuqiu.model.SPFBetSPInfo;
import com.jalvevik.dszuqiu.model.ShiJianFenXiInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request for one race's view data. The _url and _requestJson fields are not declared here; they
 * are used as inherited state from RequsetBase, and this class adds only the three request values
 * and the two parsed results.
 */
public class Request_RaceView_Update extends RequsetBase {

	/**
	 * Session token sent under the "token" key; it is only forwarded and is not checked here.
	 */
	private String _token;
	/**
	 * Race identifier sent under "race_id"; it is stored as an int, so the request carries it as a
	 * JSON number.
	 */
	private int _race_id;
	/**
	 * Value sent under "get_updates"; it is only forwarded and is never read while parsing the
	 * reply.
	 */
	private long _get_updates;

	/**
	 * Parsed race view. It is replaced with a fresh RaceViewInfo at the start of every
	 * DoResponseData call and is null until the first call. Sections that are missing, skipped or
	 * fail to parse keep whatever RaceViewInfo starts with.
	 */
	public RaceViewInfo model;
	/**
	 * Raw add_time values, not the formatted strings. It takes the first entry's time from each
	 * non-empty odds list in parse order, then the last trend entry's time. Empty or failing lists
	 * add nothing, so an index does not map to a fixed list, and it holds at most nine values.
	 */
	public Vector<Long> timeVec;

	/**
	 * Stores the three request values and appends the endpoint path to _url. The path is appended
	 * rather than assigned, so whatever _url holds after super(context) stays in front of it.
	 */
	public Request_RaceView_Update(Context context, String token, int race_id,
			long get_updates) {
		super(context);

		_token = token;
		_race_id = race_id;
		_get_updates = get_updates;

		/* 请求页面地址 */
		this._url += "v9/race/view";
	}

	/**
	 * Builds a new request JSON holding token, race_id and get_updates, stores it in the inherited
	 * _requestJson and returns it. A fresh object is made on each call, so keys from an earlier
	 * call do not linger.
	 */
	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();

		// Any exception from put is swallowed. Keys written before the failure remain, and the
		// partly filled object is still returned.
		try {

			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			_requestJson.put("get_updates", _get_updates);

		} catch (Exception e) {

		}

		return _requestJson;
	}

	/**
	 * Parses the reply text and returns a ResultPacket, while the parsed data itself goes into
	 * model and timeVec rather than the packet. On status 200 the packet is returned with no
	 * setter called. On errors, isError, a result code and a description are set.
	 */
	@Override
	public ResultPacket DoResponseData(String data) {

		ResultPacket tempResultPacket = new ResultPacket();


		// 初始化赛事实例
		model = new RaceViewInfo();

		// 初始化最后刷新时间
		timeVec = new Vector<Long>();

		// Both results are reset before parsing. After a failure they hold only what this reply
		// produced before the failure, never the previous reply's data.
		try {

			// Malformed text throws here and reaches the outer catch, which reports result code 99
			// with the description "ConnectException".
			JSONObject jsonObject = new JSONObject(data);

			// 获取状态
			int errorCode = jsonObject.getInt("status");

			// Any status other than 200 is an error. A missing status key throws from getInt and
			// also ends in the outer catch.
			if (errorCode != 200) {

				// 错误信息, RACE_DELETED 表示赛事已被删除
				String error = AndroidUtils.getJsonString(jsonObject, "error", "");

				// The server's error string picks the code. "RACE_DELETED" maps to result code
				// 100, and anything else, including an absent error key read with default "", maps
				// to 99. The description carries the raw error string in both cases.
				if (error.equals("RACE_DELETED")) {

					tempResultPacket.setIsError(true);
					tempResultPacket.setResultCode("100");
					tempResultPacket.setDescription(error);

				} else {

					tempResultPacket.setIsError(true);
					tempResultPacket.setResultCode("99");
					tempResultPacket.setDescription(error);

				}

				// Returns before any model field is assigned, so model stays a newly constructed
				// RaceViewInfo.
				return tempResultPacket;

			} else {

				// OK
				JSONObject race = jsonObject.getJSONObject("race");
				// has_inplay and has_inplay_comments are read from the top level of the reply, not
				// from the race object. The getJSONObject call above throws when race is missing,
				// which sends control to the outer catch.
				model.has_inplay = AndroidUtils.getJsonInt(jsonObject, "has_inplay", 0);
				model.has_inplay_comments = AndroidUtils.getJsonInt(jsonObject, "has_inplay_comments", 0);

				/* 唯一id */
				model.id = AndroidUtils.getJsonInt(race, "id", 0);

				// 比赛状态: 未/临/中/完
				model.status = AndroidUtils.getJsonString(race, "status", "");

				// 中文比分形式
				model.ss = AndroidUtils.getJsonString(race, "ss", "");

				// 客场队伍是否有红牌 0 or 1
				model.ss_ta = AndroidUtils.getJsonInt(race, "ss_ta", 0);

				// 比赛时间
				long time = race.getLong("race_time");

				// getLong throws when race_time is absent, which fails the whole response. A zero
				// timestamp becomes an empty string instead of a date.
				if (time == 0) {
					model.race_time = "";
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss");
					// The timestamp is in seconds. Eight hours (28800 s) are subtracted before
					// converting to milliseconds, and the result is formatted in the device's
					// default time zone. For example, 28800 becomes new Date(0), the epoch
					// instant.
					Date dt = new Date((time - 8 * 60 * 60) * 1000);
					model.race_time = sdf.format(dt);
				}

				/* 当前是否已收藏 */
				model.focus = AndroidUtils.getJsonInt(race, "focus", 0);

				/* 当前是否被热点显示 */
				model.important = AndroidUtils.getJsonInt(race, "important", 0);

				/* 用户是否已进入观看 */
				model.is_started = AndroidUtils.getJsonInt(race, "is_started", 0);

				/* 百家指数 */
				try {

					// Unlike most sections, this one uses getJSONObject, which throws when
					// baijia_data is missing. So has_baijia becomes 1 only when the object exists
					// and all six reads succeed; otherwise it is 0 and baijia_data keeps its
					// initial value.
					BaiJiaInfo baijiaInfo = new BaiJiaInfo();

					JSONObject baijia_data = jsonObject
							.getJSONObject("baijia_data");

					// 主队最高指数
					baijiaInfo.max_host_sp = AndroidUtils.getJsonDouble(baijia_data, "max_host_sp", 0);
					baijiaInfo.min_host_sp = AndroidUtils.getJsonDouble(baijia_data, "min_host_sp", 0);
					baijiaInfo.max_tie_sp = AndroidUtils.getJsonDouble(baijia_data, "max_tie_sp", 0);
					baijiaInfo.min_tie_sp = AndroidUtils.getJsonDouble(baijia_data, "min_tie_sp", 0);
					baijiaInfo.max_guest_sp = AndroidUtils.getJsonDouble(baijia_data, "max_guest_sp", 0);
					baijiaInfo.min_guest_sp = AndroidUtils.getJsonDouble(baijia_data, "min_guest_sp", 0);

					model.baijia_data = baijiaInfo;

					// 前台使用变量
					model.has_baijia = 1;

				} catch (Exception e) {

					// 无百家指数数据
					model.has_baijia = 0;
				}

				// race_start is fetched once, outside the two handicap blocks below, and both full
				// and half parsing read from it. This call is not inside a try of its own.
				JSONObject race_start = AndroidUtils.getJsonObject(race, "race_start");

				/* 全场盘口 */
				try {
					// Handicap strings default to "-" and odds to 0. On any exception the partly
					// filled object is discarded and a placeholder with "-" handicaps and spf_win
					// 0 is stored, so panKouInfo_full is set whenever parsing gets this far.
					PanKouInfo panKouInfo_full = new PanKouInfo();
					panKouInfo_full.hrf = AndroidUtils
							.getJsonString(race_start, "rangfen_handicap", "-");
					panKouInfo_full.hrfsp = AndroidUtils.getJsonDouble(race_start, "rangfen_host_sp", 0);
					panKouInfo_full.grfsp = AndroidUtils.getJsonDouble(race_start, "rangfen_guest_sp", 0);
					panKouInfo_full.hdx = AndroidUtils
							.getJsonString(race_start, "daxiao_handicap", "-");
					panKouInfo_full.hdxsp = AndroidUtils.getJsonDouble(race_start, "daxiao_up_sp", 0);
					panKouInfo_full.gdxsp = AndroidUtils.getJsonDouble(race_start, "daxiao_low_sp", 0);
					panKouInfo_full.hcb = AndroidUtils
							.getJsonString(race_start, "corner_handicap", "-");
					panKouInfo_full.hcbsp = AndroidUtils.getJsonDouble(race_start, "corner_up_sp", 0);
					panKouInfo_full.gcbsp = AndroidUtils.getJsonDouble(race_start, "corner_low_sp", 0);
					// The match-result odds come from host_sp, tie_sp and guest_sp and are stored
					// as spf_win, spf_level and spf_lose.
					panKouInfo_full.spf_win = AndroidUtils.getJsonDouble(race_start, "host_sp", 0);
					panKouInfo_full.spf_level = AndroidUtils.getJsonDouble(race_start, "tie_sp", 0);
					panKouInfo_full.spf_lose = AndroidUtils.getJsonDouble(race_start, "guest_sp", 0);

					model.panKouInfo_full = panKouInfo_full;
				} catch (Exception e) {
					PanKouInfo panKouInfo_full = new PanKouInfo();
					panKouInfo_full.hrf = "-";
					panKouInfo_full.hdx = "-";
					panKouInfo_full.hcb = "-";
					panKouInfo_full.spf_win = 0;

					model.panKouInfo_full = panKouInfo_full;
				}

				/* 半场盘口 */
				try {
					// Half-time handicaps read the half_ prefixed keys of the same race_start
					// object, and no match-result odds are read for the half. The fallback
					// likewise stores "-" handicaps, so panKouInfo_half is set whenever parsing
					// gets this far.
					PanKouInfo panKouInfo_half = new PanKouInfo();

					panKouInfo_half.hrf = AndroidUtils.getJsonString(race_start,
							"half_rangfen_handicap", "-");
					panKouInfo_half.hrfsp = AndroidUtils.getJsonDouble(race_start,
							"half_rangfen_host_sp", 0);
					panKouInfo_half.grfsp = AndroidUtils.getJsonDouble(race_start,
							"half_rangfen_guest_sp", 0);
					panKouInfo_half.hdx = AndroidUtils.getJsonString(race_start,
							"half_daxiao_handicap", "-");
					panKouInfo_half.hdxsp = AndroidUtils.getJsonDouble(race_start,
							"half_daxiao_up_sp", 0);
					panKouInfo_half.gdxsp = AndroidUtils.getJsonDouble(race_start,
							"half_daxiao_low_sp", 0);
					panKouInfo_half.hcb = AndroidUtils.getJsonString(race_start,
							"half_corner_handicap", "-");
					panKouInfo_half.hcbsp = AndroidUtils.getJsonDouble(race_start,
							"half_corner_up_sp", 0);
					panKouInfo_half.gcbsp = AndroidUtils.getJsonDouble(race_start,
							"half_corner_low_sp", 0);

					model.panKouInfo_half = panKouInfo_half;
				} catch (Exception e) {
					PanKouInfo panKouInfo_half = new PanKouInfo();
					panKouInfo_half.hrf = "-";
					panKouInfo_half.hdx = "-";
					panKouInfo_half.hcb = "-";

					model.panKouInfo_half = panKouInfo_half;
				}

				// 未开赛不解析比分及事件
				if(!model.status.equals("未"))
				{
					/* 半场比分 */
					JSONObject race_half = AndroidUtils.getJsonObject(race, "race_half");

					// This block runs only when status is not "未". For that status, the score,
					// lineup, event, graph and race_plus fields are never assigned. Only race_plus
					// has its own try, so an exception anywhere else in this block fails the whole
					// response with code 99.
					RaceInfo raceInfo_half = new RaceInfo();
					raceInfo_half.host_goal = AndroidUtils.getJsonInt(race_half, "host_goal", 0);
					raceInfo_half.host_corner = AndroidUtils.getJsonInt(race_half, "host_corner", 0);
					raceInfo_half.host_yellowcard = AndroidUtils.getJsonInt(race_half, "host_yellowcard", 0);
					raceInfo_half.host_redcard = AndroidUtils.getJsonInt(race_half, "host_redcard", 0);
					raceInfo_half.host_penalty = AndroidUtils.getJsonInt(race_half, "host_penalty", 0);
					raceInfo_half.guest_goal = AndroidUtils.getJsonInt(race_half, "guest_goal", 0);
					raceInfo_half.guest_corner = AndroidUtils.getJsonInt(race_half, "guest_corner", 0);
					raceInfo_half.guest_yellowcard = AndroidUtils.getJsonInt(race_half, "guest_yellowcard", 0);
					raceInfo_half.guest_redcard = AndroidUtils.getJsonInt(race_half, "guest_redcard", 0);
					raceInfo_half.guest_penalty = AndroidUtils.getJsonInt(race_half, "guest_penalty", 0);

					model.raceInfo_half = raceInfo_half;

					/* 全场比分 */
					JSONObject race_end = AndroidUtils.getJsonObject(race, "race_end");

					// Full-time figures use the same ten keys as the half-time ones and are read
					// from race_end inside the race object.
					RaceInfo raceInfo_end = new RaceInfo();
					raceInfo_end.host_goal = AndroidUtils.getJsonInt(race_end, "host_goal", 0);
					raceInfo_end.host_corner = AndroidUtils.getJsonInt(race_end, "host_corner", 0);
					raceInfo_end.host_yellowcard = AndroidUtils.getJsonInt(race_end, "host_yellowcard", 0);
					raceInfo_end.host_redcard = AndroidUtils.getJsonInt(race_end, "host_redcard", 0);
					raceInfo_end.host_penalty = AndroidUtils.getJsonInt(race_end, "host_penalty", 0);
					raceInfo_end.guest_goal = AndroidUtils.getJsonInt(race_end, "guest_goal", 0);
					raceInfo_end.guest_corner = AndroidUtils.getJsonInt(race_end, "guest_corner", 0);
					raceInfo_end.guest_yellowcard = AndroidUtils.getJsonInt(race_end, "guest_yellowcard", 0);
					raceInfo_end.guest_redcard = AndroidUtils.getJsonInt(race_end, "guest_redcard", 0);
					raceInfo_end.guest_penalty = AndroidUtils.getJsonInt(race_end, "guest_penalty", 0);

					model.raceInfo_end = raceInfo_end;

					/* 实时比分 */
					JSONObject race_data = AndroidUtils.getJsonObject(jsonObject, "race_data");

					// Live figures come from race_data at the top level of the reply rather than
					// from the race object.
					RaceInfo raceInfo_data = new RaceInfo();
					raceInfo_data.host_goal = AndroidUtils.getJsonInt(race_data, "host_goal", 0);
					raceInfo_data.host_corner = AndroidUtils.getJsonInt(race_data, "host_corner", 0);
					raceInfo_data.host_yellowcard = AndroidUtils
							.getJsonInt(race_data, "host_yellowcard", 0);
					raceInfo_data.host_redcard = AndroidUtils.getJsonInt(race_data, "host_redcard", 0);
					raceInfo_data.host_penalty = AndroidUtils.getJsonInt(race_data, "host_penalty", 0);
					raceInfo_data.guest_goal = AndroidUtils.getJsonInt(race_data, "guest_goal", 0);
					raceInfo_data.guest_corner = AndroidUtils.getJsonInt(race_data, "guest_corner", 0);
					raceInfo_data.guest_yellowcard = AndroidUtils
							.getJsonInt(race_data, "guest_yellowcard", 0);
					raceInfo_data.guest_redcard = AndroidUtils.getJsonInt(race_data, "guest_redcard", 0);
					raceInfo_data.guest_penalty = AndroidUtils.getJsonInt(race_data, "guest_penalty", 0);

					model.raceInfo_data = raceInfo_data;

					/* 双方阵容信息对象JSONObject */
					JSONObject lineups = AndroidUtils.getJsonObject(jsonObject, "lineups");

					/* 主队阵容 */
					JSONArray host_lineups = AndroidUtils.getJsonArray(lineups, "host");

					// Each host player becomes a LineupsInfo with its own list of events. Players
					// keep the order of the server's array.
					Vector<LineupsInfo> host_lineup = new Vector<LineupsInfo>();
					for (int i = 0; i < host_lineups.length(); i++) {
						JSONObject subJsonObject = host_lineups.getJSONObject(i);

						LineupsInfo lineupsInfo = new LineupsInfo();

						// 人员姓名
						lineupsInfo.name = AndroidUtils.getJsonString(subJsonObject, "name", "");

						// 人员情况信息数组
						JSONArray lineup_events = AndroidUtils.getJsonArray(subJsonObject, "events");

						Vector<EventsInfo> eventVec = new Vector<EventsInfo>();
						for (int j = 0; j < lineup_events.length(); j++) {
							JSONObject sub = lineup_events.getJSONObject(j);

							EventsInfo eventsInfo = new EventsInfo();
							// Short keys map as s to time, t to type and c to content, and missing
							// ones get the empty-string default passed here.
							eventsInfo.time = AndroidUtils.getJsonString(sub, "s", "");
							eventsInfo.type = AndroidUtils.getJsonString(sub, "t", "");
							eventsInfo.content = AndroidUtils.getJsonString(sub, "c", "");

							eventVec.add(eventsInfo);
						}

						lineupsInfo.eventVec = eventVec;

						host_lineup.add(lineupsInfo);
					}

					model.host_lineup = host_lineup;

					/* 客队阵容 */
					JSONArray guest_lineups = AndroidUtils.getJsonArray(lineups, "guest");

					// The guest lineup follows the same steps as the host lineup, using the guest
					// array of the same lineups object.
					Vector<LineupsInfo> guest_lineup = new Vector<LineupsInfo>();

					for (int i = 0; i < guest_lineups.length(); i++) {

						JSONObject subJsonObject = guest_lineups.getJSONObject(i);

						LineupsInfo lineupsInfo = new LineupsInfo();

						// 人员姓名
						lineupsInfo.name = AndroidUtils.getJsonString(subJsonObject, "name", "");

						// 人员情况信息数组
						JSONArray lineup_events = AndroidUtils.getJsonArray(subJsonObject, "events");

						Vector<EventsInfo> eventVec = new Vector<EventsInfo>();

						for (int j = 0; j < lineup_events.length(); j++) {

							JSONObject sub = lineup_events.getJSONObject(j);

							EventsInfo eventsInfo = new EventsInfo();
							eventsInfo.time = AndroidUtils.getJsonString(sub, "s", "");
							eventsInfo.type = AndroidUtils.getJsonString(sub, "t", "");
							eventsInfo.content = AndroidUtils.getJsonString(sub, "c", "");

							eventVec.add(eventsInfo);
						}

						lineupsInfo.eventVec = eventVec;

						guest_lineup.add(lineupsInfo);
					}

					model.guest_lineup = guest_lineup;

					/* 赛事历史事件 */
					JSONArray events = AndroidUtils.getJsonArray(race, "events");

					// Race events read only content and t, from the race object. Unlike the lineup
					// events, no time is read.
					Vector<EventsInfo> eventsInfoVec = new Vector<EventsInfo>();
					for (int i = 0; i < events.length(); i++) {
						EventsInfo eventsInfo = new EventsInfo();

						JSONObject sub_events = events.getJSONObject(i);

						eventsInfo.content = AndroidUtils.getJsonString(sub_events, "content", "");
						eventsInfo.type = AndroidUtils.getJsonString(sub_events, "t", "");

						eventsInfoVec.add(eventsInfo);
					}

					model.eventsInfoVec = eventsInfoVec;

					/* 赛事基础统计图 */
					JSONObject events_graph = AndroidUtils.getJsonObject(jsonObject, "events_graph");

					// ml and status are stored as ints with default 0.
					EventsgraphInfo eventsgraphInfo = new EventsgraphInfo();

					// ml:刷新时间间隔
					eventsgraphInfo.ml = AndroidUtils.getJsonInt(events_graph, "ml", 0);

					// 比赛状态
					eventsgraphInfo.status = AndroidUtils.getJsonInt(events_graph, "status", 0);

					// 比赛事件
					JSONArray events_events_graph = AndroidUtils.getJsonArray(events_graph, "events");

					Vector<EventsInfo> eventsInfoVec_events_graph = new Vector<EventsInfo>();
					// The null check makes a null array yield an empty list instead of throwing.
					// This loop also reads a per-event status that the other event lists do not.
					for (int i = 0; events_events_graph != null && i < events_events_graph.length(); i++) {
						EventsInfo eventsInfo = new EventsInfo();
						JSONObject sub_events_events_graph = events_events_graph
								.getJSONObject(i);

						eventsInfo.content = AndroidUtils.getJsonString(sub_events_events_graph,
								"content", "");

						eventsInfo.type = AndroidUtils.getJsonString(sub_events_events_graph, "t", "");

						eventsInfo.status = AndroidUtils.getJsonInt(sub_events_events_graph, "status", 0);

						eventsInfoVec_events_graph.add(eventsInfo);
					}

					eventsgraphInfo.eventsInfoVec = eventsInfoVec_events_graph;

					model.eventsgraphInfo = eventsgraphInfo;

					/* 技术统计, 可能不存在 */
					try {

						// race_plus is the only part of this block with its own try. A failure
						// leaves racePlus unset while the scores, lineups and events parsed above
						// are kept.
						JSONObject race_plus = AndroidUtils.getJsonObject(jsonObject, "race_plus");

						RacePlus racePlus = new RacePlus();

						racePlus.host_attack = AndroidUtils.getJsonInt(race_plus, "host_attack", 0);
						racePlus.guest_attack = AndroidUtils.getJsonInt(race_plus, "guest_attack", 0);
						racePlus.host_danger = AndroidUtils.getJsonInt(race_plus, "host_danger", 0);
						racePlus.guest_danger = AndroidUtils.getJsonInt(race_plus, "guest_danger", 0);
						racePlus.host_shotongoal = AndroidUtils.getJsonInt(race_plus,
								"host_shotongoal", 0);
						racePlus.guest_shotongoal = AndroidUtils.getJsonInt(race_plus,
								"guest_shotongoal", 0);
						racePlus.host_shotoffgoal = AndroidUtils.getJsonInt(race_plus,
								"host_shotoffgoal", 0);
						racePlus.guest_shotoffgoal = AndroidUtils.getJsonInt(race_plus,
								"guest_shotoffgoal", 0);
						racePlus.host_qiuquan = AndroidUtils.getJsonInt(race_plus, "host_qiuquan", 0);
						racePlus.guest_qiuquan = AndroidUtils
								.getJsonInt(race_plus, "guest_qiuquan", 0);

						model.racePlus = racePlus;
					} catch (Exception e) {

					}
				}

				/* 赛事盘赔数据 */
				JSONObject sp = AndroidUtils.getJsonObject(jsonObject, "sp");

				// 全场让分盘
				try {

					// sp is fetched once, outside the eight odds blocks. Each block builds its
					// list in a local Vector and assigns it to the model only after the loop ends,
					// so an exception in any entry drops the whole list for that market.
					JSONArray rangfen = AndroidUtils.getJsonArray(sp, "rangfen");

					Vector<RangFenSPInfo> rangfenSPVec = new Vector<RangFenSPInfo>();
					for (int i = 0; i < rangfen.length(); i++) {
						RangFenSPInfo rangFenSPInfo = new RangFenSPInfo();
						JSONObject subJsonObject = rangfen.getJSONObject(i);

						rangFenSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject,
								"handicap", "-");

						rangFenSPInfo.host_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0);
						rangFenSPInfo.guest_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0);
						rangFenSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
						rangFenSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject,
								"passed_sec", 0);

						// getLong throws when add_time is missing, which abandons this list. If
						// that happens after the first entry, the first entry's time is already in
						// timeVec even though rangfenSPVec is not set.
						long time1 = subJsonObject.getLong("add_time");

						// Only the first entry's raw time goes into timeVec. An empty array adds
						// nothing, which shifts the positions of later lists' times.
						if (i == 0) {
							timeVec.add(time1);
						}

						// This uses the same conversion as race_time: zero becomes "", otherwise
						// eight hours are subtracted from the seconds. For example, 1000028800
						// gives 1000000000 s, so new Date(1000000000000).
						if (time1 == 0) {
							rangFenSPInfo.add_time = "";
						} else {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy/MM/dd HH:mm:ss");
							Date dt = new Date((time1 - 8 * 60 * 60) * 1000);
							rangFenSPInfo.add_time = sdf.format(dt);
						}

						// Goals are kept here as strings with an empty default, while the score
						// objects above use ints.
						rangFenSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject,
								"host_goal", "");
						rangFenSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject,
								"guest_goal", "");
						rangFenSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject,
								"time_slot", 0);

						rangfenSPVec.add(rangFenSPInfo);
					}

					model.rangfenSPVec = rangfenSPVec;
				} catch (Exception e) {

				}

				// 半场让分盘
				try {

					// Same steps as the full list, reading the half_rangfen array, except that
					// time_slot is not read.
					JSONArray half_rangfen = AndroidUtils.getJsonArray(sp, "half_rangfen");

					Vector<RangFenSPInfo> half_rangfenSPVec = new Vector<RangFenSPInfo>();
					for (int i = 0; i < half_rangfen.length(); i++) {
						RangFenSPInfo rangFenSPInfo = new RangFenSPInfo();
						JSONObject subJsonObject = half_rangfen.getJSONObject(i);

						rangFenSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject,
								"handicap", "-");

						rangFenSPInfo.host_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0);
						rangFenSPInfo.guest_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0);
						rangFenSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
						rangFenSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject,
								"passed_sec", 0);

						long time1 = subJsonObject.getLong("add_time");

						if (i == 0) {
							timeVec.add(time1);
						}

						if (time1 == 0) {
							rangFenSPInfo.add_time = "";
						} else {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy/MM/dd HH:mm:ss");
							Date dt = new Date((time1 - 8 * 60 * 60) * 1000);
							rangFenSPInfo.add_time = sdf.format(dt);
						}

						rangFenSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject,
								"host_goal", "");
						rangFenSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject,
								"guest_goal", "");

						half_rangfenSPVec.add(rangFenSPInfo);
					}

					model.half_rangfenSPVec = half_rangfenSPVec;
				} catch (Exception e) {

				}

				// 全场大小
				try {

					// The over/under list stores up_sp and low_sp in place of host and guest odds.
					// Its handling of timeVec and add_time matches the other lists.
					JSONArray daxiao = AndroidUtils.getJsonArray(sp, "daxiao");

					Vector<DaXiaoSPInfo> daxiaoSPVec = new Vector<DaXiaoSPInfo>();
					for (int i = 0; i < daxiao.length(); i++) {
						DaXiaoSPInfo daxiaoSpInfo = new DaXiaoSPInfo();
						JSONObject subJsonObject = daxiao.getJSONObject(i);

						daxiaoSpInfo.handicap = AndroidUtils.getJsonString(subJsonObject,
								"handicap", "-");

						daxiaoSpInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0);
						daxiaoSpInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0);
						daxiaoSpInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
						daxiaoSpInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject,
								"passed_sec", 0);

						long time1 = subJsonObject.getLong("add_time");

						if (i == 0) {
							timeVec.add(time1);
						}

						if (time1 == 0) {
							daxiaoSpInfo.add_time = "";
						} else {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy/MM/dd HH:mm:ss");
							Date dt = new Date((time1 - 8 * 60 * 60) * 1000);
							daxiaoSpInfo.add_time = sdf.format(dt);
						}

						daxiaoSpInfo.host_goal = AndroidUtils.getJsonString(subJsonObject,
								"host_goal", "");
						daxiaoSpInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject,
								"guest_goal", "");

						daxiaoSpInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject,
								"time_slot", 0);

						daxiaoSPVec.add(daxiaoSpInfo);
					}

					model.daxiaoSPVec = daxiaoSPVec;
				} catch (Exception e) {

				}

				// 半场大小
				try {

					// Half version built from half_daxiao; time_slot is not read for it.
					JSONArray half_daxiao = AndroidUtils.getJsonArray(sp, "half_daxiao");

					Vector<DaXiaoSPInfo> half_daxiaoSPVec = new Vector<DaXiaoSPInfo>();
					for (int i = 0; i < half_daxiao.length(); i++) {
						DaXiaoSPInfo daxiaoSpInfo = new DaXiaoSPInfo();
						JSONObject subJsonObject = half_daxiao.getJSONObject(i);

						daxiaoSpInfo.handicap = AndroidUtils.getJsonString(subJsonObject,
								"handicap", "-");

						daxiaoSpInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0);
						daxiaoSpInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0);
						daxiaoSpInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
						daxiaoSpInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject,
								"passed_sec", 0);

						long time1 = subJsonObject.getLong("add_time");

						if (i == 0) {
							timeVec.add(time1);
						}

						if (time1 == 0) {
							daxiaoSpInfo.add_time = "";
						} else {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy/MM/dd HH:mm:ss");
							Date dt = new Date((time1 - 8 * 60 * 60) * 1000);
							daxiaoSpInfo.add_time = sdf.format(dt);
						}

						daxiaoSpInfo.host_goal = AndroidUtils.getJsonString(subJsonObject,
								"host_goal", "");
						daxiaoSpInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject,
								"guest_goal", "");

						half_daxiaoSPVec.add(daxiaoSpInfo);
					}

					model.half_daxiaoSPVec = half_daxiaoSPVec;
				} catch (Exception e) {

				}

				// 全场角球
				try {

					// Corner lists store host_corner and guest_corner strings where the other
					// lists store goals.
					JSONArray corner = AndroidUtils.getJsonArray(sp, "corner");

					Vector<CornerSPInfo> cornerSPVec = new Vector<CornerSPInfo>();
					for (int i = 0; i < corner.length(); i++) {
						CornerSPInfo cornerSPInfo = new CornerSPInfo();
						JSONObject subJsonObject = corner.getJSONObject(i);

						cornerSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject,
								"handicap", "-");

						cornerSPInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0);
						cornerSPInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0);
						cornerSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
						cornerSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject,
								"passed_sec", 0);

						long time1 = subJsonObject.getLong("add_time");

						if (i == 0) {
							timeVec.add(time1);
						}

						if (time1 == 0) {
							cornerSPInfo.add_time = "";
						} else {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy/MM/dd HH:mm:ss");
							Date dt = new Date((time1 - 8 * 60 * 60) * 1000);
							cornerSPInfo.add_time = sdf.format(dt);
						}

						cornerSPInfo.host_corner = AndroidUtils.getJsonString(subJsonObject,
								"host_corner", "");
						cornerSPInfo.guest_corner = AndroidUtils.getJsonString(subJsonObject,
								"guest_corner", "");

						cornerSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject,
								"time_slot", 0);

						cornerSPVec.add(cornerSPInfo);
					}

					model.cornerSPVec = cornerSPVec;
				} catch (Exception e) {

				}

				// 半场角球
				try {

					// Half corner list built from half_corner, without time_slot.
					JSONArray half_corner = AndroidUtils.getJsonArray(sp, "half_corner");

					Vector<CornerSPInfo> half_cornerSPVec = new Vector<CornerSPInfo>();
					for (int i = 0; i < half_corner.length(); i++) {
						CornerSPInfo cornerSPInfo = new CornerSPInfo();
						JSONObject subJsonObject = half_corner.getJSONObject(i);

						cornerSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject,
								"handicap", "-");

						cornerSPInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0);
						cornerSPInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0);
						cornerSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
						cornerSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject,
								"passed_sec", 0);

						long time1 = subJsonObject.getLong("add_time");

						if (i == 0) {
							timeVec.add(time1);
						}

						if (time1 == 0) {
							cornerSPInfo.add_time = "";
						} else {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy/MM/dd HH:mm:ss");
							Date dt = new Date((time1 - 8 * 60 * 60) * 1000);
							cornerSPInfo.add_time = sdf.format(dt);
						}

						cornerSPInfo.host_corner = AndroidUtils.getJsonString(subJsonObject,
								"host_corner", "");
						cornerSPInfo.guest_corner = AndroidUtils.getJsonString(subJsonObject,
								"guest_corner", "");

						half_cornerSPVec.add(cornerSPInfo);
					}

					model.half_cornerSPVec = half_cornerSPVec;
				} catch (Exception e) {

				}

				// 全场胜负平
				try {

					// The full match-result list comes from the bet key. host_sp, tie_sp and
					// guest_sp map to win_sp, level_sp and lose_sp.
					JSONArray spfbet = AndroidUtils.getJsonArray(sp, "bet");

					Vector<SPFBetSPInfo> spfBetSPVec = new Vector<SPFBetSPInfo>();
					for (int i = 0; i < spfbet.length(); i++) {
						SPFBetSPInfo spfBetSPInfo = new SPFBetSPInfo();
						JSONObject subJsonObject = spfbet.getJSONObject(i);

						spfBetSPInfo.win_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0);
						spfBetSPInfo.level_sp = AndroidUtils.getJsonDouble(subJsonObject, "tie_sp", 0);
						spfBetSPInfo.lose_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0);
						spfBetSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
						spfBetSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject,
								"passed_sec", 0);

						long time1 = subJsonObject.getLong("add_time");

						if (i == 0) {
							timeVec.add(time1);
						}

						if (time1 == 0) {
							spfBetSPInfo.add_time = "";
						} else {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy/MM/dd HH:mm:ss");
							Date dt = new Date((time1 - 8 * 60 * 60) * 1000);
							spfBetSPInfo.add_time = sdf.format(dt);
						}

						spfBetSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject,
								"host_goal", "");
						spfBetSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject,
								"guest_goal", "");

						spfBetSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject,
								"time_slot", 0);

						spfBetSPVec.add(spfBetSPInfo);
					}

					model.spfBetSPVec = spfBetSPVec;
				} catch (Exception e) {

				}

				// 半场胜负平
				try {

					// The half match-result list from half_bet also reads time_slot, unlike the
					// other half lists.
					JSONArray half_spfbet = AndroidUtils.getJsonArray(sp, "half_bet");

					Vector<SPFBetSPInfo> half_spfBetSPVec = new Vector<SPFBetSPInfo>();
					for (int i = 0; i < half_spfbet.length(); i++) {
						SPFBetSPInfo spfBetSPInfo = new SPFBetSPInfo();
						JSONObject subJsonObject = half_spfbet.getJSONObject(i);

						spfBetSPInfo.win_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0);
						spfBetSPInfo.level_sp = AndroidUtils.getJsonDouble(subJsonObject, "tie_sp", 0);
						spfBetSPInfo.lose_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0);
						spfBetSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
						spfBetSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject,
								"passed_sec", 0);

						long time1 = subJsonObject.getLong("add_time");

						if (i == 0) {
							timeVec.add(time1);
						}

						if (time1 == 0) {
							spfBetSPInfo.add_time = "";
						} else {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy/MM/dd HH:mm:ss");
							Date dt = new Date((time1 - 8 * 60 * 60) * 1000);
							spfBetSPInfo.add_time = sdf.format(dt);
						}

						spfBetSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject,
								"host_goal", "");
						spfBetSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject,
								"guest_goal", "");

						spfBetSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject,
								"time_slot", 0);

						half_spfBetSPVec.add(spfBetSPInfo);
					}

					model.half_spfBetSPVec = half_spfBetSPVec;
				} catch (Exception e) {

				}

				// 数据分析
				/* 是否有足够的历史数据进行数据分析,0:无，1:有 */
				model.have_enough_history = AndroidUtils.getJsonInt(jsonObject,
						"have_enough_history", 0);

				// Analysis data is read only when have_enough_history is exactly 1. Any other
				// value, including the default 0 for a missing key, skips it and leaves
				// can_view_race unassigned.
				if (model.have_enough_history == 1) {

					/* 可以接收数据分析，0:无权限，1:有权限 */
					model.can_view_race = AndroidUtils.getJsonInt(jsonObject, "can_view_race", 0);

					// This also needs can_view_race to equal 1. before is read without its own
					// try, so an exception there fails the whole response, while realtime and
					// compare each have one.
					if (model.can_view_race == 1) {

						// 过去平均
						JSONObject before = AndroidUtils.getJsonObject(jsonObject, "before");

						RaceBefore raceBefore = new RaceBefore();
						raceBefore.half_corner = AndroidUtils.getJsonDouble(before, "half_corner", 0);
						raceBefore.end_corner = AndroidUtils.getJsonDouble(before, "end_corner", 0);
						raceBefore.half_corner_bodong = AndroidUtils.getJsonDouble(before,
								"half_corner_bodong", 0);
						raceBefore.end_corner_bodong = AndroidUtils.getJsonDouble(before,
								"end_corner_bodong", 0);
						raceBefore.half_goal = AndroidUtils.getJsonDouble(before, "half_goal", 0);
						raceBefore.end_goal = AndroidUtils.getJsonDouble(before, "end_goal", 0);
						raceBefore.half_goal_bodong = AndroidUtils.getJsonDouble(before,
								"half_goal_bodong", 0);
						raceBefore.end_goal_bodong = AndroidUtils.getJsonDouble(before,
								"end_goal_bodong", 0);

						model.raceBefore = raceBefore;

						// 本场平均;
						try {
							// getJSONObject throws when realtime is absent, leaving raceRealtime
							// unset. The other analysis objects are fetched through AndroidUtils
							// instead.
							JSONObject realtime = jsonObject.getJSONObject("realtime");

							RaceRealtime raceRealtime = new RaceRealtime();
							raceRealtime.host_corner = AndroidUtils.getJsonDouble(realtime,
									"host_corner", 0);
							raceRealtime.guest_corner = AndroidUtils.getJsonDouble(realtime,
									"guest_corner", 0);
							raceRealtime.league_corner = AndroidUtils.getJsonDouble(realtime,
									"league_corner", 0);
							raceRealtime.corner_bodong = AndroidUtils.getJsonDouble(realtime,
									"corner_bodong", 0);
							raceRealtime.host_goal = AndroidUtils.getJsonDouble(realtime, "host_goal", 0);
							raceRealtime.guest_goal = AndroidUtils.getJsonDouble(realtime, "guest_goal", 0);
							raceRealtime.league_goal = AndroidUtils.getJsonDouble(realtime,
									"league_goal", 0);
							raceRealtime.goal_bodong = AndroidUtils.getJsonDouble(realtime,
									"goal_bodong", 0);

							model.raceRealtime = raceRealtime;
						} catch (Exception e) {

						}

						/* 数据对比信息对像 */
						try {

							// Every compare value, the rates included, is read as an int with
							// default 0.
							JSONObject compare = AndroidUtils.getJsonObject(jsonObject, "compare");

							RaceCompare raceCompare = new RaceCompare();
							raceCompare.host_attack_count = AndroidUtils.getJsonInt(compare,
									"host_attack_count", 0);
							raceCompare.guest_attack_count = AndroidUtils.getJsonInt(compare,
									"guest_attack_count", 0);
							raceCompare.host_danger_count = AndroidUtils.getJsonInt(compare,
									"host_danger_count", 0);
							raceCompare.guest_danger_count = AndroidUtils.getJsonInt(compare,
									"guest_danger_count", 0);
							raceCompare.host_shoton_count = AndroidUtils.getJsonInt(compare,
									"host_shoton_count", 0);
							raceCompare.guest_shoton_count = AndroidUtils.getJsonInt(compare,
									"guest_shoton_count", 0);
							raceCompare.host_shotoff_count = AndroidUtils.getJsonInt(compare,
									"host_shotoff_count", 0);
							raceCompare.guest_shotoff_count = AndroidUtils.getJsonInt(compare,
									"guest_shotoff_count", 0);
							raceCompare.host_defend_rate = AndroidUtils.getJsonInt(compare,
									"host_defend_rate", 0);
							raceCompare.guest_defend_rate = AndroidUtils.getJsonInt(compare,
									"guest_defend_rate", 0);
							raceCompare.host_shoton_rate = AndroidUtils.getJsonInt(compare,
									"host_shoton_rate", 0);
							raceCompare.guest_shoton_rate = AndroidUtils.getJsonInt(compare,
									"guest_shoton_rate", 0);
							raceCompare.host_goal_rate = AndroidUtils.getJsonInt(compare,
									"host_goal_rate", 0);
							raceCompare.guest_goal_rate = AndroidUtils.getJsonInt(compare,
									"guest_goal_rate", 0);

							model.raceCompare = raceCompare;
						} catch (Exception e) {

						}
					}
				}

				// 事件分析
				try {

					// getJSONArray throws when shuju_compare is missing, so the list is left
					// unassigned rather than set empty. This section is read whatever the race
					// status.
					Vector<ShiJianFenXiInfo> shijianfenxiVec = new Vector<ShiJianFenXiInfo>();

					JSONArray shuju_compare = jsonObject.getJSONArray("shuju_compare");

					for (int i = 0; i < shuju_compare.length(); i++) {

						JSONObject shujuSub = shuju_compare.getJSONObject(i);

						ShiJianFenXiInfo shijianfenxi = new ShiJianFenXiInfo();
						shijianfenxi.host_rate = AndroidUtils.getJsonInt(shujuSub, "host_rate", 0);
						shijianfenxi.guest_rate = AndroidUtils.getJsonInt(shujuSub, "guest_rate", 0);
						shijianfenxi.host_text = AndroidUtils.getJsonString(shujuSub, "host_text", "");
						shijianfenxi.guest_text = AndroidUtils.getJsonString(shujuSub, "guest_text", "");
						shijianfenxi.mid_text = AndroidUtils.getJsonString(shujuSub, "mid_text", "");

						shijianfenxiVec.add(shijianfenxi);
					}

					model.shijianfenxiVec = shijianfenxiVec;
				} catch (Exception e) {

				}

				// 即时技术统计图表
				try {

					// Every trend entry goes into trendVec. Entries with time_slot 1 also go into
					// trendVec_1st and those with 3 into trendVec_2nd, sharing the same RacePlus
					// objects. For example, time_slot values 1, 1, 2, 3 give lists of 4, 2 and 1
					// entries, and the 2 appears only in trendVec.
					Vector<RacePlus> trendVec = new Vector<RacePlus>();
					Vector<RacePlus> trendVec_2nd = new Vector<RacePlus>();
					Vector<RacePlus> trendVec_1st = new Vector<RacePlus>();

					JSONArray trend = AndroidUtils.getJsonArray(jsonObject, "trend");

					for (int i = 0; i < trend.length(); i++) {

						JSONObject subJsonObject = trend.getJSONObject(i);

						RacePlus racePlus = new RacePlus();
						racePlus.host_attack = AndroidUtils.getJsonInt(subJsonObject, "host_attack", 0);
						racePlus.guest_attack = AndroidUtils.getJsonInt(subJsonObject, "guest_attack", 0);
						racePlus.host_danger = AndroidUtils.getJsonInt(subJsonObject, "host_danger", 0);
						racePlus.guest_danger = AndroidUtils
								.getJsonInt(subJsonObject, "guest_danger", 0);
						racePlus.host_shotongoal = AndroidUtils.getJsonInt(subJsonObject,
								"host_shotongoal", 0);
						racePlus.guest_shotongoal = AndroidUtils.getJsonInt(subJsonObject,
								"guest_shotongoal", 0);
						racePlus.host_shotoffgoal = AndroidUtils.getJsonInt(subJsonObject,
								"host_shotoffgoal", 0);
						racePlus.guest_shotoffgoal = AndroidUtils.getJsonInt(subJsonObject,
								"guest_shotoffgoal", 0);

						racePlus.host_corner = AndroidUtils.getJsonInt(subJsonObject, "host_corner", 0);
						racePlus.guest_corner = AndroidUtils.getJsonInt(subJsonObject, "guest_corner", 0);
						racePlus.host_goal = AndroidUtils.getJsonInt(subJsonObject, "host_goal", 0);
						racePlus.guest_goal = AndroidUtils.getJsonInt(subJsonObject, "guest_goal", 0);

						racePlus.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
						racePlus.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);

						// 获取最后一条统计的时间
						if (i == trend.length() - 1) {
							// Only the last entry's add_time is kept. It is read with a default of
							// 0 rather than getLong, so a missing key adds 0 to timeVec instead of
							// abandoning the list.
							timeVec.add(AndroidUtils.getJsonLong(subJsonObject, "add_time", 0));
						}

						trendVec.add(racePlus);

						if (racePlus.time_slot == 1) {
							trendVec_1st.add(racePlus);
						}

						if (racePlus.time_slot == 3) {
							trendVec_2nd.add(racePlus);
						}
					}

					// All three lists are assigned together after the loop, so an exception in any
					// entry leaves all three unset.
					model.trendVec = trendVec;
					model.trendVec_2nd = trendVec_2nd;
					model.trendVec_1st = trendVec_1st;

				} catch (Exception e) {

				}

				// Success returns the packet with no setter called; the parsed data is in model
				// and timeVec.
				return tempResultPacket;
			}

		} catch (Exception e) {

			// Every exception reaching here, including JSON syntax errors and missing required
			// keys, is reported as code 99 with the fixed description "ConnectException". model
			// may already hold the sections parsed before the failure.
			tempResultPacket.setIsError(true);
			tempResultPacket.setResultCode("99");
			tempResultPacket.setDescription("ConnectException");

			return tempResultPacket;
		}
	}

}

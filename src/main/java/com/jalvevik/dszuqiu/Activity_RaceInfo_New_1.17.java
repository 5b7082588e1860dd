package com.jalvevik.dszuqiu;
import android.view.View;
import com.jalvevik.dszuqiu.common.JingCaiComparator;
import com.jalvevik.dszuqiu.model.BaiJiaDetailInfo;
import com.jalvevik.dszuqiu.model.CuptreeInfo;
import com.jalvevik.dszuqiu.model.DaXiaoSPInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiStatInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.RangFenSPInfo;
import com.jalvevik.dszuqiu.model.SPFBetSPInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.model.ZhiBoEventInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

// Fields and methods that prepare race data: trend markers for odds lists, jingcai statistics,
// live-event lists, league points and cup tree groupings, and historical win, handicap and
// total-goal rates.
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener {
	private HashMap<String, Vector<PictureInfo>> advertHashMap;
	private RaceViewInfo raceViewInfo;
	private long update_time;
	private Vector<ZhiBoEventInfo> zhiboEventInfoVec;
	private Vector<TeamInfo> jifenVec;
	private HashMap<String, Vector<TeamInfo>> hashMap_jifen;
	private Vector<CuptreeInfo> cuptreeVec;
	private HashMap<Integer, Vector<Vector<CuptreeInfo>>> hashMap_taotaisai;

	// 球队情况信息
	private int host_count = 0; // 主队近期战绩数量
	/**
	 * Rates here and below are percentages from 0 to 100, rounded to one decimal place.
	 */
	private double host_shenglv = 0; // 胜率
	private double host_daqiulv= 0; // 大球率
	private double host_rangqiushenglv= 0; // 让球胜率
	private double host_danlv = 0; // 单率
	private int guest_count = 0; // 客队近期战绩数量
	private double guest_shenglv = 0; // 胜率
	private double guest_daqiulv = 0; // 大球率
	private double guest_rangqiushenglv= 0; // 让球胜率
	private double guest_danlv = 0; // 单率

	/**
	 * Selects which odds list initZhiShuData marks: 1, 2 or 3.
	 */
	private int index_zhishu = 1;

	private Vector<JingCaiStatInfo> jingcaiStatVec;
	
	/**
	 * Marks each odds entry's trend against the entry after it: 1 if higher, -1 if lower, 0 if
	 * equal, and 100 when the handicap differs so prices are not compared. index_zhishu picks the
	 * list: 1 compares win_sp, 2 host_sp, 3 up_sp; any other value changes nothing. The last entry
	 * has no successor, so its trend is left as it was.
	 */
	private void initZhiShuData(BaiJiaDetailInfo baijiaDetailInfo) {
		if (index_zhishu == 2) {
			for (int i = 0; i < baijiaDetailInfo.rangfenVec.size(); i++) {
				if (i != (baijiaDetailInfo.rangfenVec.size() - 1)) {
					RangFenSPInfo model = baijiaDetailInfo.rangfenVec.get(i);
					RangFenSPInfo model_1 = baijiaDetailInfo.rangfenVec
							.get(i + 1);
					if (!model.handicap.equals(model_1.handicap)) {
						model.trend = 100;
					} else {
						if (model.host_sp > model_1.host_sp) {
							model.trend = 1;
						} else if (model.host_sp < model_1.host_sp) {
							model.trend = -1;
						} else {
							model.trend = 0;
						}
					}
				}
			}
		} else if (index_zhishu == 3) {
			for (int i = 0; i < baijiaDetailInfo.daxiaoVec.size(); i++) {
				if (i != (baijiaDetailInfo.daxiaoVec.size() - 1)) {
					DaXiaoSPInfo model = baijiaDetailInfo.daxiaoVec.get(i);
					DaXiaoSPInfo model_1 = baijiaDetailInfo.daxiaoVec
							.get(i + 1);
					if (!model.handicap.equals(model_1.handicap)) {
						model.trend = 100;
					} else {
						if (model.up_sp > model_1.up_sp) {
							model.trend = 1;
						} else if (model.up_sp < model_1.up_sp) {
							model.trend = -1;
						} else {
							model.trend = 0;
						}
					}
				}
			}
		} else if (index_zhishu == 1) {
			for (int i = 0; i < baijiaDetailInfo.spfVec.size(); i++) {
				if (i != (baijiaDetailInfo.spfVec.size() - 1)) {
					SPFBetSPInfo model = baijiaDetailInfo.spfVec.get(i);
					SPFBetSPInfo model_1 = baijiaDetailInfo.spfVec
							.get(i + 1);
					if (model.win_sp > model_1.win_sp) {
						model.trend = 1;
					} else if (model.win_sp < model_1.win_sp) {
						model.trend = -1;
					} else {
						model.trend = 0;
					}
				}
			}
		}

	}

	/**
	 * Merges entries with the same type and pankou into one stat row with gt, eq and lt slots. A
	 * later entry for the same slot overwrites the earlier one, and a yazhu other than gt, eq or
	 * lt fills no slot.
	 */
	private void initData_jingcaiStat(Vector<JingCaiInfo> vector) {

		jingcaiStatVec = new Vector<JingCaiStatInfo>();

		for (int i = 0; i < vector.size(); i++) {
			JingCaiInfo model = vector.get(i);
			JingCaiStatInfo tempModel;
			boolean ishave = false;
			for (int j = 0; j < jingcaiStatVec.size(); j++) {
				tempModel = jingcaiStatVec.get(j);
				if (model.type.equals(tempModel.type)
						&& model.pankou.equals(tempModel.pankou)) {
					if (model.yazhu.equals("gt")) {
						tempModel.gt_count = model.shoufei_coin;
						tempModel.gt_jieguo = model.jieguo;
					} else if (model.yazhu.equals("eq")) {
						tempModel.eq_count = model.shoufei_coin;
						tempModel.eq_jieguo = model.jieguo;
					} else if (model.yazhu.equals("lt")) {
						tempModel.lt_count = model.shoufei_coin;
						tempModel.lt_jieguo = model.jieguo;
					}
					ishave = true;
					break;
				}

			}

			if (!ishave) {
				tempModel = new JingCaiStatInfo();
				tempModel.type = model.type;
				tempModel.pankou = model.pankou;
				if (model.yazhu.equals("gt")) {
					tempModel.gt_count = model.shoufei_coin;
					tempModel.gt_jieguo = model.jieguo;
				} else if (model.yazhu.equals("eq")) {
					tempModel.eq_count = model.shoufei_coin;
					tempModel.eq_jieguo = model.jieguo;
				} else if (model.yazhu.equals("lt")) {
					tempModel.lt_count = model.shoufei_coin;
					tempModel.lt_jieguo = model.jieguo;
				}

				// weight is assigned only for these eight types and is left unset for any other
				// type. The rows are then ordered by JingCaiComparator.
				if (model.type.equals("half_rangfen")) {
					tempModel.weight = "7";
				} else if (model.type.equals("rangfen")) {
					tempModel.weight = "6";
				} else if (model.type.equals("half_daxiao")) {
					tempModel.weight = "5";
				} else if (model.type.equals("daxiao")) {
					tempModel.weight = "4";
				} else if (model.type.equals("half_corner")) {
					tempModel.weight = "3";
				} else if (model.type.equals("corner")) {
					tempModel.weight = "2";
				} else if (model.type.equals("win_lose")) {
					tempModel.weight = "8";
				} else if (model.type.equals("half_win_lose")) {
					tempModel.weight = "9";
				}
				jingcaiStatVec.add(tempModel);
			}
		}
		JingCaiComparator comparator = new JingCaiComparator();
		Collections.sort(jingcaiStatVec, comparator);
	}

	/**
	 * Builds the live list in a fixed order: one video row if there are videos, then one row per
	 * event, then ad rows spliced in by position.
	 */
	private void initZhiBoEventData() {
		zhiboEventInfoVec = new Vector<ZhiBoEventInfo>();
		if (this.raceViewInfo.videoInfoVec != null
				&& this.raceViewInfo.videoInfoVec.size() > 0) {
			ZhiBoEventInfo model = new ZhiBoEventInfo();
			model.type = "video";
			model.videoInfoVec = this.raceViewInfo.videoInfoVec;
			this.zhiboEventInfoVec.add(model);
		}

		if (this.raceViewInfo.eventsInfoVec != null) {
			for (int i = 0; i < this.raceViewInfo.eventsInfoVec.size(); i++) {
				ZhiBoEventInfo model = new ZhiBoEventInfo();
				model.type = "event";
				model.eventsInfo = this.raceViewInfo.eventsInfoVec.get(i);
				this.zhiboEventInfoVec.add(model);
			}
		}

		// A missing "events" entry is treated as having no ads.
		Vector<PictureInfo> ad_vector = advertHashMap.get("events");
		if (ad_vector == null) {
			ad_vector = new Vector<PictureInfo>();
		}
		Vector<PictureInfo> tempAdVec = MarketUtils.GetRealityShowAd(ad_vector,
				zhiboEventInfoVec.size());

		if (tempAdVec != null && tempAdVec.size() > 0) {
			for (int i = 0; i < tempAdVec.size(); i++) {
				PictureInfo pictureInfo = tempAdVec.get(i);
				ZhiBoEventInfo model = new ZhiBoEventInfo();
				model.type = "guanggao";
				model.pictureInfo = pictureInfo;
				// Each ad goes in at its order_id within the list as it stands after earlier
				// inserts, so later positions shift. Vector.add throws if order_id is negative or
				// larger than the current size.
				zhiboEventInfoVec.add(pictureInfo.order_id, model);
			}
		}
	}

	/**
	 * Groups standings rows by title, keeping their original order within each group.
	 */
	private void initData_jifen() {
		hashMap_jifen = new HashMap<String, Vector<TeamInfo>>();
		for (int i = 0; i < jifenVec.size(); i++) {
			TeamInfo model = jifenVec.get(i);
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
	 * Groups the cup tree by round, then within each round pairs two matches when one's host_id
	 * equals the other's guest_id; a match with no partner becomes a group of one. Group order
	 * follows the first match of each pair in the round's list.
	 */
	private void initData_jifen_taotaisai() {
		HashMap<Integer, Vector<CuptreeInfo>> hashMap = new HashMap<Integer, Vector<CuptreeInfo>>();
		if ((cuptreeVec != null) && (cuptreeVec.size() > 0)) {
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
		Iterator<Map.Entry<Integer, Vector<CuptreeInfo>>> iter = hashMap.entrySet()
				.iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, Vector<CuptreeInfo>> entry = iter.next();
			int key = Integer.parseInt(String.valueOf(entry.getKey()));
			Vector<CuptreeInfo> val = entry.getValue();

			Vector<Vector<CuptreeInfo>> data = new Vector<Vector<CuptreeInfo>>();
			// Comma-separated list of team ids already grouped, each followed by ","
			String temp_id = "";
			for (int i = 0; i < val.size(); i++) {

				CuptreeInfo model = val.get(i);
				// Prepending "," to both sides makes whole ids match, so "12," is not found inside
				// "112,".
				if (("," + temp_id).indexOf("," + model.host_id + ",") >= 0
						|| ("," + temp_id).indexOf("," + model.guest_id + ",") >= 0) {
					continue;
				}
				boolean is_have = false;
				Vector<CuptreeInfo> sub_data = new Vector<CuptreeInfo>();
				for (int j = 0; j < val.size(); j++) {
					CuptreeInfo temp_model = val.get(j);
					if (model.host_id == temp_model.guest_id) {
						sub_data.add(model);
						sub_data.add(temp_model);
						// Both appended ids are the same value, so only the first match's host is
						// recorded. The partner's guest equals that id, so the check above skips
						// the partner when the loop reaches it. Example: A (host 5, guest 9) and B
						// (host 9, guest 5) give group [A, B] and temp_id "5,5,".
						temp_id += (model.host_id + "," + temp_model.guest_id + ",");
						is_have = true;
						break;
					}

				}
				if (!is_have) {
					sub_data.add(model);
					temp_id += (model.host_id + ",");
				}
				data.add(sub_data);
			}
			hashMap_taotaisai.put(key, data);
		}
	}

	/**
	 * Fills the host_* and guest_* rates from each team's recent games; a null or empty list
	 * leaves that side's fields unchanged. Wins and settlement are taken from the team's side
	 * whether it played at home or away.
	 */
	private void JiSuanLiShiTongJi() {

		if (this.raceViewInfo.host_all != null
				&& this.raceViewInfo.host_all.size() > 0) {
			int win_count = 0;
			int dan_count = 0;
			double daxiao_count = 0;
			double rangqiu_count = 0;
			int no_pankou_daxiao = 0;
			int no_pankou_rangqiu = 0;
			for (int i = 0; i < this.raceViewInfo.host_all.size(); i++) {

				DiaryInfo model = this.raceViewInfo.host_all.get(i);
				String daxiao_handicap = model.daxiao_handicap;
				String rangfen_handicap = model.rangfen_handicap;
				if ((model.race_end.host_goal + model.race_end.guest_goal) % 2 == 1) {
					dan_count++;
				}
				if (model.host_id == this.raceViewInfo.hostTeamInfo.id) {
					if (model.race_end.host_goal > model.race_end.guest_goal) {
						win_count++;
					}
					// A handicap of "" or "-" means no line. Such games are left out of the
					// denominator of that rate but still count for the win and odd-total rates.
					if (rangfen_handicap.equals("")
							|| rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {

						double rangqiu_pankou = Double
								.parseDouble(MarketUtils
										.JiSuanPankou(model.rangfen_handicap));
						// Settles the line: a margin of 0.5 or more is a full win, exactly 0.25 a
						// half win, and 0 or less counts nothing. Example: 2-1 with line -0.75
						// gives 0.25, a half win. Integer goals plus a line in quarters sum
						// exactly in double, so == is reliable for such lines.
						if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) >= 0.5) {
							rangqiu_count++;
						} else if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (model.guest_id == this.raceViewInfo.hostTeamInfo.id) {
					if (model.race_end.guest_goal > model.race_end.host_goal) {
						win_count++;
					}
					if (rangfen_handicap.equals("")
							|| rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {

						double rangqiu_pankou = Double
								.parseDouble(MarketUtils
										.JiSuanPankou(model.rangfen_handicap));
						// The line is on the host's side, so from the guest's side it is
						// subtracted.
						if ((model.race_end.guest_goal
								- model.race_end.host_goal - rangqiu_pankou) >= 0.5) {
							rangqiu_count++;
						} else if ((model.race_end.guest_goal
								- model.race_end.host_goal - rangqiu_pankou) == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (daxiao_handicap.equals("") || daxiao_handicap.equals("-")) {
					no_pankou_daxiao++;
				} else {
					double total = model.race_end.host_goal
							+ model.race_end.guest_goal;
					double pankou = Double.parseDouble(MarketUtils
							.JiSuanPankou(model.daxiao_handicap));
					// Example: 3 goals against a 2.75 line gives 0.25, a half win on the over.
					if ((total - pankou) >= 0.5) {
						daxiao_count++;
					} else if ((total - pankou) == 0.25) {
						daxiao_count += 0.5;
					}
				}
			}
			this.host_count = this.raceViewInfo.host_all.size();
			// Percent rounded to one place, e.g. 7 wins in 10 games gives 70.0.
			this.host_shenglv = DoubleUtils.round(
					(DoubleUtils.div(win_count, host_count) * 100), 1);
			this.host_daqiulv = DoubleUtils.round(((DoubleUtils.div(
					daxiao_count, host_count - no_pankou_daxiao) * 100)), 1);
			this.host_rangqiushenglv = DoubleUtils.round(((DoubleUtils.div(
					rangqiu_count, host_count - no_pankou_rangqiu) * 100)), 1);
			this.host_danlv = DoubleUtils.round(((DoubleUtils.div(
					dan_count, host_count)) * 100), 1);
		}
		if (this.raceViewInfo.guest_all != null
				&& this.raceViewInfo.guest_all.size() > 0) {
			int win_count = 0;
			int dan_count = 0;
			double daxiao_count = 0;
			double rangqiu_count = 0;
			int no_pankou_daxiao = 0;
			int no_pankou_rangqiu = 0;
			for (int i = 0; i < this.raceViewInfo.guest_all.size(); i++) {
				DiaryInfo model = this.raceViewInfo.guest_all.get(i);
				String daxiao_handicap = model.daxiao_handicap;
				String rangfen_handicap = model.rangfen_handicap;
				if ((model.race_end.host_goal + model.race_end.guest_goal) % 2 == 1) {
					dan_count++;
				}
				if (model.host_id == this.raceViewInfo.guestTeamInfo.id) {
					if (model.race_end.host_goal > model.race_end.guest_goal) {
						win_count++;
					}
					if (rangfen_handicap.equals("")
							|| rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {
						double rangqiu_pankou = Double
								.parseDouble(MarketUtils
										.JiSuanPankou(model.rangfen_handicap));

						if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) >= 0.5) {
							rangqiu_count++;
						} else if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (model.guest_id == this.raceViewInfo.guestTeamInfo.id) {
					if (model.race_end.guest_goal > model.race_end.host_goal) {
						win_count++;
					}
					if (rangfen_handicap.equals("")
							|| rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {
						double rangqiu_pankou = Double
								.parseDouble(MarketUtils
										.JiSuanPankou(model.rangfen_handicap));
						if ((model.race_end.guest_goal
								- model.race_end.host_goal - rangqiu_pankou) >= 0.5) {
							rangqiu_count++;
						} else if ((model.race_end.guest_goal
								- model.race_end.host_goal - rangqiu_pankou) == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (daxiao_handicap.equals("") || daxiao_handicap.equals("-")) {
					no_pankou_daxiao++;
				} else {
					double total = model.race_end.host_goal
							+ model.race_end.guest_goal;
					double pankou = Double.parseDouble(MarketUtils
							.JiSuanPankou(model.daxiao_handicap));
					if ((total - pankou) >= 0.5) {
						daxiao_count++;
					} else if ((total - pankou) == 0.25) {
						daxiao_count += 0.5;
					}
				}
			}
			this.guest_count = this.raceViewInfo.guest_all.size();
			this.guest_shenglv = DoubleUtils.round(((DoubleUtils.div(win_count,
					guest_count) * 100)), 1);
			this.guest_daqiulv = DoubleUtils.round(((DoubleUtils.div(
					daxiao_count, guest_count - no_pankou_daxiao) * 100)), 1);
			this.guest_rangqiushenglv = DoubleUtils.round(((DoubleUtils.div(
					rangqiu_count, guest_count - no_pankou_rangqiu) * 100)), 1);
			this.guest_danlv = DoubleUtils.round(((DoubleUtils.div(
					dan_count, guest_count)) * 100), 1);
		}
	}

	/**
	 * Returns the largest value in the vector: it is sorted ascending and the last element taken.
	 * An empty vector returns the current update_time.
	 */
	private long GetUpdateTime(Vector<Long> vector) {
		long[] tempArr;
		if (vector.size() > 0) {
			tempArr = new long[vector.size()];
			for (int i = 0; i < vector.size(); i++) {
				tempArr[i] = vector.get(i);
			}
			for (int i = 0; i < tempArr.length; i++) {
				for (int j = 0; j < tempArr.length - 1 - i; j++) {
					if (tempArr[j] > tempArr[j + 1]) {
						long temp = tempArr[j];
						tempArr[j] = tempArr[j + 1];
						tempArr[j + 1] = temp;
					}
				}
			}
			return tempArr[vector.size() - 1];
		} else {
			return update_time;
		}
	}
}

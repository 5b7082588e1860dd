package com.jalvevik.dszuqiu;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo_1;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

/**
 * Screen that filters scoreInfoVec into the match list shown by list_race_zzjx, with
 * pull-to-refresh, an empty-state message and an ad banner.
 */
public class Activity_Main_1 extends FragmentActivity implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private SharedPreferences sp;
	private RelativeLayout layout_guanggao;

	private DSApplication application;

	private SwipeRefreshLayout mSwipeRefreshWidget_zzjx;
	private Vector<ScoreInfo> scoreInfoVec;
	/**
	 * Read after filtering for the filter 7 empty check and the ad banner decision. It may be
	 * null, which hides the banner.
	 */
	private Vector<ScoreInfo_1> scoreInfoVec_show;
	private SwipeRecyclerView list_race_zzjx;
	private TextView tv_zzjx_msg;
	private ZhengzaiJinxingAdapter adapter_zzjx;
	/**
	 * 0 sorts through initScoreInfos_shijian and 1 through initScoreInfos. In the mode branches
	 * any other value leaves the list visible but not rebuilt. In the default branch it does
	 * nothing.
	 */
	private int sorttype = 0;
	private int is_hot = 0;
	private int is_fav = 0;
	private int is_corner = 0;
	private int is_zhanyi = 0;
	// 1 联赛分类
	// 2 让分筛选
	// 3 大小筛选
	// 4 角球筛选
	// 5 国家筛选
	// 6 时间筛选
	// 7 彩种筛选
	private int filter_type = 1;
	/**
	 * Selector used only when filter_type is 7. 0 keeps all, and 1 keeps matches with any of jc_c,
	 * zc_c or bd_c non-empty. 2, 3 and 4 require jc_c, zc_c or bd_c respectively, and other values
	 * keep none.
	 */
	private int tc_zzjx = 0;
	private String filter_content_saishi_zzjx = "";
	private String filter_content_rangfeng_zzjx = "";
	private String filter_content_daxiao_zzjx = "";
	private String filter_content_corner_zzjx = "";
	private String filter_content_guojia_zzjx = "";
	private String filter_content_shijian_zzjx="";

	/**
	 * Rebuilds the displayed list from scoreInfoVec. It picks a mode from the flags, applies the
	 * single filter chosen by filter_type, sorts by sorttype, refreshes the adapter and then
	 * decides on the ad banner. It must run on the UI thread because it changes view state.
	 */
	private void filtersort_zzjx() {

		// The unfiltered list is handed to the application before filtering, so the application
		// holds every match regardless of the filters applied here.
		application.set_scoreInfoVec(scoreInfoVec);

		Vector<ScoreInfo> temp_scoreInfoVec_show = new Vector<ScoreInfo>();
		// Precondition: scoreInfoVec must be non-null, since it is dereferenced here without a
		// check.
		if (scoreInfoVec.size() > 0) {

			tv_zzjx_msg.setVisibility(View.GONE);
			list_race_zzjx.setVisibility(View.VISIBLE);

			// Only one mode applies, tested in this order: hot, followed, corner, is_zhanyi. If
			// several flags are 1, the earlier one wins. With none set, every match goes through
			// the filter alone.
			if (is_hot == 1) {
				for (int i = 0; i < scoreInfoVec.size(); i++) {
					ScoreInfo model = scoreInfoVec.get(i);

					// Hot mode keeps only matches whose focus is above 0.
					if (model.focus > 0) {

						// Exactly one filter applies, chosen by filter_type 1 to 7. Any other
						// value adds nothing, so the result is empty.
						if (filter_type == 1) {
							if (filter_content_saishi_zzjx == null
									|| filter_content_saishi_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								// The league filter is an exclusion list. A match stays only when
								// leagueName + "#" does not occur in it. League entries carry no
								// leading "@", so any excluded entry that ends with this name plus
								// "#" also hides the match.
								if (filter_content_saishi_zzjx
										.indexOf(model.leagueName + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 2) {
							if (filter_content_rangfeng_zzjx == null
									|| filter_content_rangfeng_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								// Handicap exclusion wraps the value as "@" + hrf + "#" and
								// searches the filter string for it. With filter "@0.5#@1#", hrf
								// "0.5" gives "@0.5#" and is hidden, while hrf "1.5" gives "@1.5#"
								// and stays.
								if (filter_content_rangfeng_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hrf
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 3) {

							if (filter_content_daxiao_zzjx == null
									|| filter_content_daxiao_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_daxiao_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hdx
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 4) {

							if (filter_content_corner_zzjx == null
									|| filter_content_corner_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_corner_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hcb
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 5) {

							if (filter_content_guojia_zzjx == null
									|| filter_content_guojia_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_guojia_zzjx
										.indexOf("@" + model.country_name + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}
						
						else if (filter_type == 6) {

							if (filter_content_shijian_zzjx == null
									|| filter_content_shijian_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								// The time filter searches for the raw result of JiSuanShiJian
								// with no "@" or "#" around it, so any substring hit in the filter
								// string hides the match.
								if (filter_content_shijian_zzjx
										.indexOf(MarketUtils.JiSuanShiJian(model.status,model.ss)) < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}
						else if (filter_type == 7) {

							if (tc_zzjx == 0) {
								temp_scoreInfoVec_show.add(model);
							} else if (tc_zzjx == 1) {
								// jc_c, zc_c and bd_c are compared with equals, so each must be
								// non-null whenever filter_type is 7. An empty string means the
								// match is not in that category.
								if (!model.jc_c.equals("")
										|| !model.zc_c.equals("")
										|| !model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 2) {
								if (!model.jc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 3) {
								if (!model.zc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 4) {
								if (!model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						}

					}

				}

				// A non-empty result enables pull-to-refresh and shows the list. An empty one
				// disables refresh, hides the list and shows a message for this mode.
				if (temp_scoreInfoVec_show.size() > 0) {

					mSwipeRefreshWidget_zzjx.setEnabled(true);
					tv_zzjx_msg.setVisibility(View.GONE);
					list_race_zzjx.setVisibility(View.VISIBLE);

					// Both sort paths refresh the same adapter; only the method that orders the
					// rows differs.
					if (sorttype == 0) {
						initScoreInfos_shijian(temp_scoreInfoVec_show);
						// The adapter is created and attached on the first run that reaches this
						// point. Later runs only call notifyDataSetChanged on it.
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					} else if (sorttype == 1) {
						initScoreInfos(temp_scoreInfoVec_show);
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					}

				} else {
					mSwipeRefreshWidget_zzjx.setEnabled(false);
					tv_zzjx_msg.setVisibility(View.VISIBLE);
					list_race_zzjx.setVisibility(View.GONE);
					tv_zzjx_msg
							.setText("暂无星级比赛\n星级比赛易产生大球和绝杀\n星级越高，理论上概率越大\n由系统自动生成，仅供参考");
				}
			} else if (is_fav == 1) {
				for (int i = 0; i < scoreInfoVec.size(); i++) {
					ScoreInfo model = scoreInfoVec.get(i);

					// Followed mode keeps only matches with is_faved equal to 1.
					if (model.is_faved == 1) {
						if (filter_type == 1) {
							if (filter_content_saishi_zzjx == null
									|| filter_content_saishi_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_saishi_zzjx
										.indexOf(model.leagueName + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 2) {
							if (filter_content_rangfeng_zzjx == null
									|| filter_content_rangfeng_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_rangfeng_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hrf
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 3) {

							if (filter_content_daxiao_zzjx == null
									|| filter_content_daxiao_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_daxiao_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hdx
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 4) {

							if (filter_content_corner_zzjx == null
									|| filter_content_corner_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_corner_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hcb
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 5) {

							if (filter_content_guojia_zzjx == null
									|| filter_content_guojia_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_guojia_zzjx
										.indexOf("@" + model.country_name + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}
						else if (filter_type == 6) {

							if (filter_content_shijian_zzjx == null
									|| filter_content_shijian_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_shijian_zzjx
										.indexOf(MarketUtils.JiSuanShiJian(model.status,model.ss)) < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}

						else if (filter_type == 7) {

							if (tc_zzjx == 0) {
								temp_scoreInfoVec_show.add(model);
							} else if (tc_zzjx == 1) {
								if (!model.jc_c.equals("")
										|| !model.zc_c.equals("")
										|| !model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 2) {
								if (!model.jc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 3) {
								if (!model.zc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 4) {
								if (!model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						}
					}
				}

				if (temp_scoreInfoVec_show.size() > 0) {

					mSwipeRefreshWidget_zzjx.setEnabled(true);
					tv_zzjx_msg.setVisibility(View.GONE);
					list_race_zzjx.setVisibility(View.VISIBLE);

					if (sorttype == 0) {
						initScoreInfos_shijian(temp_scoreInfoVec_show);
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					} else if (sorttype == 1) {
						initScoreInfos(temp_scoreInfoVec_show);
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					}

				} else {
					mSwipeRefreshWidget_zzjx.setEnabled(false);
					tv_zzjx_msg.setVisibility(View.VISIBLE);
					list_race_zzjx.setVisibility(View.GONE);
					tv_zzjx_msg.setText("未关注任何进行中的比赛");
				}
			} else if (is_corner == 1) {

				for (int i = 0; i < scoreInfoVec.size(); i++) {
					ScoreInfo model = scoreInfoVec.get(i);

					// In corner mode the preference "xianshi_siheyi" decides which line is checked
					// for corner data. It defaults to true when unset, which picks the half-time
					// line; false picks the full-time line.
					if (sp.getBoolean("xianshi_siheyi", true)) {
						// A corner line of "" or "-" counts as no corner data, and the match is
						// dropped before any filter runs.
						if (!model.startPanKouInfo_half.hcb.equals("")
								&& !model.startPanKouInfo_half.hcb.equals("-")) {

							if (filter_type == 1) {
								if (filter_content_saishi_zzjx == null
										|| filter_content_saishi_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_saishi_zzjx
											.indexOf(model.leagueName + "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 2) {
								if (filter_content_rangfeng_zzjx == null
										|| filter_content_rangfeng_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_rangfeng_zzjx
											.indexOf("@"
													+ model.startPanKouInfo_full.hrf
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 3) {

								if (filter_content_daxiao_zzjx == null
										|| filter_content_daxiao_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_daxiao_zzjx
											.indexOf("@"
													+ model.startPanKouInfo_full.hdx
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 4) {

								// Even when the half-time line selected the match, the corner
								// exclusion filter compares the full-time hcb.
								if (filter_content_corner_zzjx == null
										|| filter_content_corner_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_corner_zzjx
											.indexOf("@"
													+ model.startPanKouInfo_full.hcb
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 5) {

								if (filter_content_guojia_zzjx == null
										|| filter_content_guojia_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_guojia_zzjx
											.indexOf("@" + model.country_name
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}
							}
							else if (filter_type == 6) {

								if (filter_content_shijian_zzjx == null
										|| filter_content_shijian_zzjx.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_shijian_zzjx
											.indexOf(MarketUtils.JiSuanShiJian(model.status,model.ss)) < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}
							}
							else if (filter_type == 7) {

								if (tc_zzjx == 0) {
									temp_scoreInfoVec_show.add(model);
								} else if (tc_zzjx == 1) {
									if (!model.jc_c.equals("")
											|| !model.zc_c.equals("")
											|| !model.bd_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								} else if (tc_zzjx == 2) {
									if (!model.jc_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								} else if (tc_zzjx == 3) {
									if (!model.zc_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								} else if (tc_zzjx == 4) {
									if (!model.bd_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							}
						}

					}

					else {
						if (!model.startPanKouInfo_full.hcb.equals("")
								&& !model.startPanKouInfo_full.hcb.equals("-")) {

							if (filter_type == 1) {
								if (filter_content_saishi_zzjx == null
										|| filter_content_saishi_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_saishi_zzjx
											.indexOf(model.leagueName + "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 2) {
								if (filter_content_rangfeng_zzjx == null
										|| filter_content_rangfeng_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_rangfeng_zzjx
											.indexOf("@"
													+ model.startPanKouInfo_full.hrf
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 3) {

								if (filter_content_daxiao_zzjx == null
										|| filter_content_daxiao_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_daxiao_zzjx
											.indexOf("@"
													+ model.startPanKouInfo_full.hdx
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 4) {

								if (filter_content_corner_zzjx == null
										|| filter_content_corner_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_corner_zzjx
											.indexOf("@"
													+ model.startPanKouInfo_full.hcb
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 5) {

								if (filter_content_guojia_zzjx == null
										|| filter_content_guojia_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_guojia_zzjx
											.indexOf("@" + model.country_name
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}
							}
							else if (filter_type == 6) {

								if (filter_content_shijian_zzjx == null
										|| filter_content_shijian_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_shijian_zzjx
											.indexOf(MarketUtils.JiSuanShiJian(model.status,model.ss)) < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}
							}
							else if (filter_type == 7) {

								if (tc_zzjx == 0) {
									temp_scoreInfoVec_show.add(model);
								} else if (tc_zzjx == 1) {
									if (!model.jc_c.equals("")
											|| !model.zc_c.equals("")
											|| !model.bd_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								} else if (tc_zzjx == 2) {
									if (!model.jc_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								} else if (tc_zzjx == 3) {
									if (!model.zc_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								} else if (tc_zzjx == 4) {
									if (!model.bd_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							}
						}

					}

				}

				if (temp_scoreInfoVec_show.size() > 0) {

					mSwipeRefreshWidget_zzjx.setEnabled(true);
					tv_zzjx_msg.setVisibility(View.GONE);
					list_race_zzjx.setVisibility(View.VISIBLE);

					if (sorttype == 0) {
						initScoreInfos_shijian(temp_scoreInfoVec_show);
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					} else if (sorttype == 1) {
						initScoreInfos(temp_scoreInfoVec_show);
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					}

				} else {
					mSwipeRefreshWidget_zzjx.setEnabled(false);
					tv_zzjx_msg.setVisibility(View.VISIBLE);
					list_race_zzjx.setVisibility(View.GONE);
					tv_zzjx_msg.setText("暂无存在角球盘数据的比赛");
				}

			} else if (is_zhanyi == 1) {
				for (int i = 0; i < scoreInfoVec.size(); i++) {
					ScoreInfo model = scoreInfoVec.get(i);

					// This mode keeps only matches with is_zhanyi equal to 1.
					if (model.is_zhanyi == 1) {
						if (filter_type == 1) {
							if (filter_content_saishi_zzjx == null
									|| filter_content_saishi_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_saishi_zzjx
										.indexOf(model.leagueName + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 2) {
							if (filter_content_rangfeng_zzjx == null
									|| filter_content_rangfeng_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_rangfeng_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hrf
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 3) {

							if (filter_content_daxiao_zzjx == null
									|| filter_content_daxiao_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_daxiao_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hdx
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 4) {

							if (filter_content_corner_zzjx == null
									|| filter_content_corner_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_corner_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hcb
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 5) {

							if (filter_content_guojia_zzjx == null
									|| filter_content_guojia_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_guojia_zzjx
										.indexOf("@" + model.country_name + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}
						else if (filter_type == 6) {

							if (filter_content_shijian_zzjx == null
									|| filter_content_shijian_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_shijian_zzjx
										.indexOf(MarketUtils.JiSuanShiJian(model.status,model.ss)) < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}
						else if (filter_type == 7) {

							if (tc_zzjx == 0) {
								temp_scoreInfoVec_show.add(model);
							} else if (tc_zzjx == 1) {
								if (!model.jc_c.equals("")
										|| !model.zc_c.equals("")
										|| !model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 2) {
								if (!model.jc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 3) {
								if (!model.zc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 4) {
								if (!model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						}

					}
				}

				if (temp_scoreInfoVec_show.size() > 0) {

					mSwipeRefreshWidget_zzjx.setEnabled(true);
					tv_zzjx_msg.setVisibility(View.GONE);
					list_race_zzjx.setVisibility(View.VISIBLE);

					if (sorttype == 0) {
						initScoreInfos_shijian(temp_scoreInfoVec_show);
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					} else if (sorttype == 1) {
						initScoreInfos(temp_scoreInfoVec_show);
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					}

				} else {
					mSwipeRefreshWidget_zzjx.setEnabled(false);
					tv_zzjx_msg.setVisibility(View.VISIBLE);
					list_race_zzjx.setVisibility(View.GONE);
					tv_zzjx_msg.setText("暂无'强队(让球0.5及以上)'先失球的比赛");
				}
			} else {
				// Default mode, with no hot, followed, corner or is_zhanyi flag. Unlike the mode
				// branches, it rebuilds the list even when the filter leaves nothing.
				if (sorttype == 0) {
					for (int i = 0; i < scoreInfoVec.size(); i++) {
						ScoreInfo model = scoreInfoVec.get(i);
						
						if (filter_type == 1) {
							if (filter_content_saishi_zzjx == null
									|| filter_content_saishi_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_saishi_zzjx
										.indexOf(model.leagueName + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 2) {
							if (filter_content_rangfeng_zzjx == null
									|| filter_content_rangfeng_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_rangfeng_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hrf
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 3) {

							if (filter_content_daxiao_zzjx == null
									|| filter_content_daxiao_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_daxiao_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hdx
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 4) {

							if (filter_content_corner_zzjx == null
									|| filter_content_corner_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_corner_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hcb
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 5) {

							if (filter_content_guojia_zzjx == null
									|| filter_content_guojia_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_guojia_zzjx
										.indexOf("@" + model.country_name + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}
						else if (filter_type == 6) {

							if (filter_content_shijian_zzjx == null
									|| filter_content_shijian_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_shijian_zzjx
										.indexOf(MarketUtils.JiSuanShiJian(model.status,model.ss)) < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}
						else if (filter_type == 7) {

							if (tc_zzjx == 0) {
								temp_scoreInfoVec_show.add(model);
							} else if (tc_zzjx == 1) {
								if (!model.jc_c.equals("")
										|| !model.zc_c.equals("")
										|| !model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 2) {
								if (!model.jc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 3) {
								if (!model.zc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 4) {
								if (!model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						}

					}

					initScoreInfos_shijian(temp_scoreInfoVec_show);
					if (adapter_zzjx == null) {
						adapter_zzjx = new ZhengzaiJinxingAdapter();
						list_race_zzjx.setAdapter(adapter_zzjx);
					} else {
						adapter_zzjx.notifyDataSetChanged();
					}
					
					// This reads the field scoreInfoVec_show after initScoreInfos_shijian has run,
					// not the local temp list. The sorttype 1 branch tests its own tempVec
					// instead.
					if(filter_type==7 && scoreInfoVec_show.size()<=0){
						
						mSwipeRefreshWidget_zzjx.setEnabled(false);
						tv_zzjx_msg.setVisibility(View.VISIBLE);
						
						if (tc_zzjx == 1) {
							tv_zzjx_msg.setText("无精简比赛");
						} else if (tc_zzjx == 2) {
							tv_zzjx_msg.setText("无竞彩比赛");
						} else if (tc_zzjx == 3) {
							tv_zzjx_msg.setText("无足彩比赛");
						} else if (tc_zzjx == 4) {
							tv_zzjx_msg.setText("无单场比赛");
						}
						
					}
					else {
						mSwipeRefreshWidget_zzjx.setEnabled(true);
					}

				} else if (sorttype == 1) {
					// sorttype 1 collects into its own tempVec, so the empty check below can use
					// that size directly.
					Vector<ScoreInfo> tempVec = new Vector<ScoreInfo>();
					for (int i = 0; i < scoreInfoVec.size(); i++) {
						ScoreInfo model = scoreInfoVec.get(i);

						if (filter_type == 1) {
							if (filter_content_saishi_zzjx == null
									|| filter_content_saishi_zzjx.equals("")) {
								tempVec.add(model);
							} else {
								if (filter_content_saishi_zzjx
										.indexOf(model.leagueName + "#") < 0) {
									tempVec.add(model);
								}
							}

						} else if (filter_type == 2) {
							if (filter_content_rangfeng_zzjx == null
									|| filter_content_rangfeng_zzjx.equals("")) {
								tempVec.add(model);
							} else {
								if (filter_content_rangfeng_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hrf
												+ "#") < 0) {
									tempVec.add(model);
								}
							}

						} else if (filter_type == 3) {

							if (filter_content_daxiao_zzjx == null
									|| filter_content_daxiao_zzjx.equals("")) {
								tempVec.add(model);
							} else {
								if (filter_content_daxiao_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hdx
												+ "#") < 0) {
									tempVec.add(model);
								}
							}

						} else if (filter_type == 4) {

							if (filter_content_corner_zzjx == null
									|| filter_content_corner_zzjx.equals("")) {
								tempVec.add(model);
							} else {
								if (filter_content_corner_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hcb
												+ "#") < 0) {
									tempVec.add(model);
								}
							}

						} else if (filter_type == 5) {

							if (filter_content_guojia_zzjx == null
									|| filter_content_guojia_zzjx.equals("")) {
								tempVec.add(model);
							} else {
								if (filter_content_guojia_zzjx
										.indexOf("@" + model.country_name + "#") < 0) {
									tempVec.add(model);
								}
							}
						}
						else if (filter_type == 6) {

							if (filter_content_shijian_zzjx == null
									|| filter_content_shijian_zzjx.equals("")) {
								tempVec.add(model);
							} else {
								if (filter_content_shijian_zzjx
										.indexOf(MarketUtils.JiSuanShiJian(model.status,model.ss)) < 0) {
									tempVec.add(model);
								}
							}
						}
						else if (filter_type == 7) {

							if (tc_zzjx == 0) {
								tempVec.add(model);
							} else if (tc_zzjx == 1) {
								if (!model.jc_c.equals("")
										|| !model.zc_c.equals("")
										|| !model.bd_c.equals("")) {
									tempVec.add(model);
								}
							} else if (tc_zzjx == 2) {
								if (!model.jc_c.equals("")) {
									tempVec.add(model);
								}
							} else if (tc_zzjx == 3) {
								if (!model.zc_c.equals("")) {
									tempVec.add(model);
								}
							} else if (tc_zzjx == 4) {
								if (!model.bd_c.equals("")) {
									tempVec.add(model);
								}
							}

						}
					}

					initScoreInfos(tempVec);
					if (adapter_zzjx == null) {
						adapter_zzjx = new ZhengzaiJinxingAdapter();
						list_race_zzjx.setAdapter(adapter_zzjx);
					} else {
						adapter_zzjx.notifyDataSetChanged();
					}
					
					// Only filter_type 7 gets an empty-state message here. An empty result under
					// filters 1 to 6 leaves refresh enabled and no message set.
					if(filter_type==7 && tempVec.size()<=0){
						
						mSwipeRefreshWidget_zzjx.setEnabled(false);
						tv_zzjx_msg.setVisibility(View.VISIBLE);
						
						if (tc_zzjx == 1) {
							tv_zzjx_msg.setText("无精简比赛");
						} else if (tc_zzjx == 2) {
							tv_zzjx_msg.setText("无竞彩比赛");
						} else if (tc_zzjx == 3) {
							tv_zzjx_msg.setText("无足彩比赛");
						} else if (tc_zzjx == 4) {
							tv_zzjx_msg.setText("无单场比赛");
						}
						
					}
					else {
						mSwipeRefreshWidget_zzjx.setEnabled(true);
					}
				}
			}

		} else {
			// With no matches at all, only the message is hidden. The adapter is not notified and
			// the list keeps its previous visibility.
			tv_zzjx_msg.setVisibility(View.GONE);
		}
		
		// The ad banner shows only when fewer than 2 rows are displayed and the user is not a VIP.
		// A null scoreInfoVec_show hides it.
		if(scoreInfoVec_show!=null){
			if(scoreInfoVec_show.size()<2){
				// "is_vip" defaults to 0 when unset, which counts as non-VIP.
				if(sp.getInt("is_vip", 0)<=0){
					layout_guanggao.setVisibility(View.VISIBLE);
					LocalAD();
				}else{
					layout_guanggao.setVisibility(View.GONE);
				}
			}else{
				layout_guanggao.setVisibility(View.GONE);
			}
		}else{
			layout_guanggao.setVisibility(View.GONE);
		}

	}

}

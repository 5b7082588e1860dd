package com.jalvevik.dszuqiu;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.BaiJiaInfo;
import com.jalvevik.dszuqiu.model.DaXiaoSPInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.RangFenSPInfo;
import com.jalvevik.dszuqiu.model.SPFBetSPInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import java.util.Vector;

public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    /**
     * Id of the company chosen in the company list. BaiJiaCompanyAdapter highlights the row whose
     * id equals it, so the starting 0 highlights nothing unless a company really has id 0.
     */
    private int choise_companyid = 0;

    private RaceViewInfo raceViewInfo;
    private SharedPreferences sp;

    /* 公司数据 */
    private Vector<BaiJiaInfo> baijiaVec_jishi; // 百家指数 -- 实时公司指数
    /**
     * BaiJiaZhiShuDetailAdapter casts every element of its vector by this value: 1 to
     * SPFBetSPInfo, 2 to RangFenSPInfo, 3 to DaXiaoSPInfo. A vector of another type throws
     * ClassCastException. Any other value writes nothing, so recycled rows keep their old text.
     */
    private int index_zhishu = 1; // 指数索引[ 1为胜平负，2为让分，3为大小 ]
    private Vector<String> groupVec;

    /*
     * 主场 -- 客场 历史
     */
    public class ExpandableAdapter extends BaseExpandableListAdapter {

        private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);

        @Override
        public boolean hasStableIds() {
            // Ids come from positions, so they are not stable across data changes.
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Inflates a new view on every call and ignores convertView, so the click listener is
            // rebuilt each time.
            View view = _mInflater.inflate(R.layout.item_group_lishi, null);
            TextView tv_group = (TextView) view.findViewById(R.id.tv_group);
            tv_group.setText(groupVec.get(groupPosition));
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
            // 跳转
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Dispatch goes by exact group label text. A label outside these four does
                    // nothing on click.
                    if (groupVec.get(groupPosition).equals("主队历史")) {
                        Intent it = new Intent();
                        it.setClass(Activity_RaceInfo_New_1.this, Activity_RaceList_Team.class);
                        // Name style preference, default 1. Value 1 sends st_name, 2 sends name, 3
                        // sends sb_name. Any other value starts the screen with the id but no name
                        // extra.
                        if (sp.getInt("choise_name", 1) == 1) {
                            it.putExtra("teamName", raceViewInfo.hostTeamInfo.st_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            it.putExtra("teamName", raceViewInfo.hostTeamInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            it.putExtra("teamName", raceViewInfo.hostTeamInfo.sb_name);
                        }
                        it.putExtra("teamId", raceViewInfo.hostTeamInfo.id);
                        startActivity(it);
                    } else if (groupVec.get(groupPosition).equals("客队历史")) {
                        Intent it = new Intent();
                        it.setClass(Activity_RaceInfo_New_1.this, Activity_RaceList_Team.class);
                        if (sp.getInt("choise_name", 1) == 1) {
                            it.putExtra("teamName", raceViewInfo.guestTeamInfo.st_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            it.putExtra("teamName", raceViewInfo.guestTeamInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            it.putExtra("teamName", raceViewInfo.guestTeamInfo.sb_name);
                        }
                        it.putExtra("teamId", raceViewInfo.guestTeamInfo.id);
                        startActivity(it);
                    } else if (groupVec.get(groupPosition).equals("联赛历史")) {
                        Intent it = new Intent();
                        // Sends league_name and league_id. The target here is this same activity
                        // class.
                        it.setClass(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.class);
                        if (sp.getInt("choise_name", 1) == 1) {
                            it.putExtra("league_name", raceViewInfo.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            it.putExtra("league_name", raceViewInfo.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            it.putExtra("league_name", raceViewInfo.leaguesInfo.sb_name);
                        }
                        it.putExtra("league_id", raceViewInfo.leaguesInfo.id);
                        startActivity(it);
                    } else if (groupVec.get(groupPosition).equals("交战历史")) {
                        // Head-to-head needs both teams, so the names and ids of host and guest
                        // are sent together.
                        Intent it = new Intent();
                        it.setClass(Activity_RaceInfo_New_1.this, Activity_RaceList_Team_Fight.class);
                        if (sp.getInt("choise_name", 1) == 1) {
                            it.putExtra("host_name", raceViewInfo.hostTeamInfo.st_name);
                            it.putExtra("guest_name", raceViewInfo.guestTeamInfo.st_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            it.putExtra("host_name", raceViewInfo.hostTeamInfo.name);
                            it.putExtra("guest_name", raceViewInfo.guestTeamInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            it.putExtra("host_name", raceViewInfo.hostTeamInfo.sb_name);
                            it.putExtra("guest_name", raceViewInfo.guestTeamInfo.sb_name);
                        }
                        it.putExtra("host_id", raceViewInfo.hostTeamInfo.id);
                        it.putExtra("guest_id", raceViewInfo.guestTeamInfo.id);
                        startActivity(it);
                    }
                }
            });
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        public class myHolder {

            public ImageView img_fenxi, img_stat;
            public LinearLayout layout_tongji;
            public RelativeLayout layout_shijianzhou;
            public TextView tv_time, tv_status, tv_chupan, tv_danlv, tv_shenglv, tv_rangqiushenglv, tv_daqiulv, tv_hc, tv_hn, tv_hr, tv_hg, tv_hy, tv_gc, tv_gn, tv_gr, tv_gg, tv_gy, tv_comment_count,
                    tv_race_count;
        }

    }

    /* 百家指数详细内容 */
    public class BaiJiaZhiShuDetailAdapter extends BaseAdapter {
        /**
         * One holder shared by all rows. Each getView call overwrites it, so it is valid only
         * within that call.
         */
        private myHolder holder = new myHolder();
        private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);
        private Vector dataVector;

        public class myHolder {

            public LinearLayout layout_item;
            public TextView tv_1, tv_2, tv_3, tv_time;
        }

        /**
         * Keeps the caller's vector as it is. Its element type must match index_zhishu whenever
         * getView runs.
         */
        public BaiJiaZhiShuDetailAdapter(Vector dataV) {
            dataVector = dataV;
        }

        @Override
        public int getCount() {
            return dataVector.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the position, not the element. Callers read dataVector directly.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates and looks up child views only for a new row, then caches them in the tag.
            // Reused rows skip findViewById.
            if (convertView == null) {
                convertView = _mInflater.inflate(R.layout.item_baijia_detail, null);
                holder = new myHolder();
                holder.layout_item = (LinearLayout) convertView.findViewById(R.id.layout_item);
                holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
                holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
                holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (myHolder) convertView.getTag();
            }

            // Odd positions get the stripe colour and even ones white, e.g. rows 1 and 3 are
            // striped.
            if (position % 2 == 1) {
                holder.layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
            } else {
                holder.layout_item.setBackgroundColor(getResources().getColor(R.color.white));
            }
            if (index_zhishu == 2) { // 让分
                RangFenSPInfo model = (RangFenSPInfo) dataVector.get(position);
                // 趋势
                if (model.trend == 100) {
                    // Appending "" turns the value into text, so a numeric value is never read by
                    // setText as a resource id.
                    holder.tv_1.setText(model.host_sp + "");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                } else if (model.trend == 0) {
                    holder.tv_1.setText(model.host_sp + "");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.touming));
                } else if (model.trend == 1) {
                    holder.tv_1.setText(model.host_sp + " ↑");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.touming));
                } else if (model.trend == -1) {
                    holder.tv_1.setText(model.host_sp + " ↓");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.touming));
                }
                holder.tv_2.setText(model.handicap);
                holder.tv_3.setText(model.guest_sp + "");
                holder.tv_time.setText(model.add_time);
            } else if (index_zhishu == 3) {
                DaXiaoSPInfo model = (DaXiaoSPInfo) dataVector.get(position);
                // 趋势
                if (model.trend == 100) {
                    holder.tv_1.setText(model.up_sp + "");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                } else if (model.trend == 0) {
                    holder.tv_1.setText(model.up_sp + "");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.touming));
                } else if (model.trend == 1) {
                    holder.tv_1.setText(model.up_sp + " ↑");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.touming));
                } else if (model.trend == -1) {
                    holder.tv_1.setText(model.up_sp + " ↓");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.touming));
                }
                holder.tv_2.setText(model.handicap);
                holder.tv_3.setText(model.low_sp + "");
                holder.tv_time.setText(model.add_time);
            } else if (index_zhishu == 1) {
                SPFBetSPInfo model = (SPFBetSPInfo) dataVector.get(position);
                // 趋势
                if (model.trend == 0) {
                    holder.tv_1.setText(model.win_sp + "");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.touming));
                } else if (model.trend == 1) {
                    holder.tv_1.setText(model.win_sp + " ↑");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                } else if (model.trend == -1) {
                    holder.tv_1.setText(model.win_sp + " ↓");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                }

                holder.tv_2.setText(model.level_sp + "");
                holder.tv_3.setText(model.lose_sp + "");
                holder.tv_time.setText(model.add_time);
            }
            return convertView;
        }

    }

    /* 百家指数公司列表 */
    public class BaiJiaCompanyAdapter extends BaseAdapter {
        private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);

        @Override
        public int getCount() {
            // No null check here, so baijiaVec_jishi must be set before this adapter is attached.
            return baijiaVec_jishi.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final BaiJiaInfo model = (BaiJiaInfo) baijiaVec_jishi.get(position);
            // Always inflated fresh. Unselected rows therefore get the layout's default background
            // and text colour without a reset.
            View view = _mInflater.inflate(R.layout.item_baijia_company, null);
            RelativeLayout layout_item = (RelativeLayout) view.findViewById(R.id.layout_item);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            ImageView img_arrow = (ImageView) view.findViewById(R.id.img_arrow);

            tv_name.setText(model.name);
            if (choise_companyid == model.id) {
                layout_item.setBackgroundColor(getResources().getColor(R.color.baijia_company_bg));
                tv_name.setTextColor(getResources().getColor(R.color.white));
                img_arrow.setVisibility(View.VISIBLE);
            } else {
                img_arrow.setVisibility(View.GONE);
            }

            layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the choice before querying, so the next redraw of this list
                    // highlights the new company. This click does not redraw the list itself.
                    choise_companyid = model.id;
                    QueryBaiJiaDetail(model.id);
                }
            });

            return view;
        }

    }

    /* 百家指数所有 */
    public class BaiJiaZhiShuAllAdapter extends BaseAdapter {
        private myHolder holder = new myHolder();
        /**
         * Eighteen background colours. Any index into this array must stay within 0 to 17.
         */
        private int[] colorArr = { R.color.baijia_bg1, R.color.baijia_bg2, R.color.baijia_bg3, R.color.baijia_bg4, R.color.baijia_bg5, R.color.baijia_bg6,
                R.color.baijia_bg7, R.color.baijia_bg8, R.color.baijia_bg9, R.color.baijia_bg10, R.color.baijia_bg11, R.color.baijia_bg12, R.color.baijia_bg13,
                R.color.baijia_bg14, R.color.baijia_bg15, R.color.baijia_bg16, R.color.baijia_bg17, R.color.baijia_bg18 };
        private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);

        public class myHolder {

            public TextView tv_name, tv_ji_1, tv_ji_2, tv_ji_3, tv_ji_time, tv_chu_1, tv_chu_2, tv_chu_3, tv_chu_time;
        }

        @Override
        public int getCount() {
            // Null-safe: reports an empty list until the company data has been loaded.
            return baijiaVec_jishi == null ? 0 : baijiaVec_jishi.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

    }
}

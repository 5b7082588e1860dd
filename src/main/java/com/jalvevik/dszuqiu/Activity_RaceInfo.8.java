package com.jalvevik.dszuqiu;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.RefreshableView;
import com.jalvevik.dszuqiu.model.CornerSPInfo;
import com.jalvevik.dszuqiu.model.DaXiaoSPInfo;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.RangFenSPInfo;
import com.jalvevik.dszuqiu.model.SPFBetSPInfo;

import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Race screen. Holds two list adapters: one that renders the odds tables selected by
 * index_siheyi, and one that renders the live event feed.
 */
public class Activity_RaceInfo extends Activity_Base implements
        RefreshableView.RefreshListener, View.OnClickListener, XListView.IXListViewListener {

    /**
     * Renders one odds table, chosen by index_siheyi, from an untyped Vector. The element type
     * must match the current index (1 RangFenSPInfo, 2 DaXiaoSPInfo, 3 CornerSPInfo, 4
     * SPFBetSPInfo), or the cast in getView throws ClassCastException. Any other index leaves the
     * freshly inflated row unfilled.
     */
    public class SiHeYiAdapter extends BaseAdapter {

        private LayoutInflater _mInflater;
        private Vector vector;

        public class myHolder {
            public TextView tv_1;
            public TextView tv_2;
            public TextView tv_3;
            public TextView tv_4;
            public TextView tv_5;
            public TextView tv_6;
            public LinearLayout layout_sub;

        }

        private myHolder holder = new myHolder();

        public SiHeYiAdapter(Vector vector) {
            this.vector = vector;
            _mInflater = LayoutInflater.from(Activity_RaceInfo.this);
        }

        public int getCount() {
            return vector.size();
        }

        /**
         * Returns the position itself rather than the element, so callers get an Integer, not a
         * model.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Every call inflates a new row and ignores convertView. The white text and red or trend
         * backgrounds below are only set on some branches and never cleared, so a recycled row
         * would keep the previous row's highlight.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;

            v = _mInflater.inflate(R.layout.item_raceview_siheyi, null);

            holder = new myHolder();
            holder.layout_sub = (LinearLayout) v.findViewById(R.id.layout_sub);
            holder.tv_1 = (TextView) v.findViewById(R.id.tv_1);
            holder.tv_2 = (TextView) v.findViewById(R.id.tv_2);
            holder.tv_3 = (TextView) v.findViewById(R.id.tv_3);
            holder.tv_4 = (TextView) v.findViewById(R.id.tv_4);
            holder.tv_5 = (TextView) v.findViewById(R.id.tv_5);
            holder.tv_6 = (TextView) v.findViewById(R.id.tv_6);

            // index_siheyi is read at draw time, so changing it must go with swapping the vector
            // and calling notifyDataSetChanged.
            if (index_siheyi == 1) {
                RangFenSPInfo model = (RangFenSPInfo) vector.get(position);
                // passed_sec of 0 blanks both the minute and the score, whatever the goal fields
                // hold.
                if (model.passed_sec == 0) {
                    holder.tv_1.setText("-");
                    holder.tv_2.setText("-");
                } else {
                    // Integer division gives whole minutes, e.g. 125 seconds shows as "2'".
                    holder.tv_1.setText(model.passed_sec / 60 + "'");

                    // Only host_goal is tested. An empty host_goal shows "-", and a null one
                    // throws NullPointerException. guest_goal is printed unchecked.
                    if (model.host_goal.equals("")) {
                        holder.tv_2.setText("-");
                    } else {
                        holder.tv_2.setText(model.host_goal + ":"
                                + model.guest_goal);
                        if (model.goalTag) {
                            holder.tv_2.setTextColor(Color.WHITE);
                            holder.tv_2
                                    .setBackgroundColor(getResources().getColor(
                                            R.color.siheyi_red));
                        }
                    }
                }

                // "0.000" then substring(0, 5) keeps five characters. For example, 1.875 shows as
                // "1.875", 12.5 formats to "12.500" and shows as "12.50", and 100 shows as
                // "100.0". The format always yields at least five characters for non-negative
                // values, so the substring cannot run short there.
                DecimalFormat df = new DecimalFormat("0.000");
                // An odds value of exactly 0 is shown as "-", not "0.000".
                if (model.host_sp == 0) {
                    holder.tv_3.setText("-");
                } else {
                    // trend 1 and -1 color this cell and add an arrow. Any other value shows plain
                    // odds.
                    if (model.trend == 1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_up));
                        holder.tv_3.setText(df.format(model.host_sp)
                                .substring(0, 5) + " ↑");
                    } else if (model.trend == -1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_down));
                        holder.tv_3.setText(df.format(model.host_sp)
                                .substring(0, 5) + " ↓");
                    } else {
                        holder.tv_3.setText(df.format(model.host_sp).substring(
                                0, 5));
                    }
                }

                if (model.handicap.equals("")) {
                    holder.tv_4.setText("-");
                } else {
                    holder.tv_4.setText(model.handicap);
                    // The handicap is highlighted only when trend is exactly 0. Values other than
                    // -1, 0 and 1 get neither an arrow nor a highlight.
                    if (model.trend == 0) {
                        holder.tv_4.setTextColor(Color.WHITE);
                        holder.tv_4
                                .setBackgroundColor(getResources().getColor(
                                        R.color.siheyi_red));
                    }
                }

                if (model.guest_sp == 0) {
                    holder.tv_5.setText("-");
                } else {
                    holder.tv_5.setText(df.format(model.guest_sp).substring(0,
                            5));
                }
                // Characters 11 to 16 of a "yyyy-MM-dd HH:mm:ss" string give "HH:mm". A string
                // shorter than 16 characters throws StringIndexOutOfBoundsException.
                holder.tv_6.setText(model.add_time.substring(11, 16));

                // Even positions are white and odd ones raceview_bg. The color is set on both
                // branches, so each row's stripe depends only on its position.
                if (position % 2 == 0) {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.white));
                } else {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.raceview_bg));
                }
            } else if (index_siheyi == 2) {
                // Same layout as index 1, with up_sp and low_sp in place of host_sp and guest_sp.
                // trend drives both the tv_3 arrow and the tv_4 highlight.
                DaXiaoSPInfo model = (DaXiaoSPInfo) vector.get(position);
                if (model.passed_sec == 0) {
                    holder.tv_1.setText("-");
                    holder.tv_2.setText("-");
                } else {

                    holder.tv_1.setText(model.passed_sec / 60 + "'");
                    if (model.host_goal.equals("")) {
                        holder.tv_2.setText("-");
                    } else {
                        holder.tv_2.setText(model.host_goal + ":"
                                + model.guest_goal);
                        if (model.goalTag) {
                            holder.tv_2.setTextColor(Color.WHITE);
                            holder.tv_2
                                    .setBackgroundColor(getResources().getColor(
                                            R.color.siheyi_red));
                        }
                    }

                }

                DecimalFormat df = new DecimalFormat("0.000");
                if (model.up_sp == 0) {
                    holder.tv_3.setText("-");
                } else {
                    if (model.trend == 1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_up));
                        holder.tv_3.setText(df.format(model.up_sp).substring(0,
                                5) + " ↑");
                    } else if (model.trend == -1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_down));
                        holder.tv_3.setText(df.format(model.up_sp).substring(0,
                                5) + " ↓");
                    } else {
                        holder.tv_3.setText(df.format(model.up_sp).substring(0,
                                5));
                    }
                }

                if (model.handicap.equals("")) {
                    holder.tv_4.setText("-");
                } else {
                    holder.tv_4.setText(model.handicap);
                    if (model.trend == 0) {
                        holder.tv_4.setTextColor(Color.WHITE);
                        holder.tv_4
                                .setBackgroundColor(getResources().getColor(
                                        R.color.siheyi_red));
                    }
                }
                if (model.low_sp == 0) {
                    holder.tv_5.setText("-");
                } else {
                    holder.tv_5.setText(df
                            .format(model.low_sp).substring(0, 5));
                }
                holder.tv_6.setText(model.add_time.substring(11, 16));

                if (position % 2 == 0) {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.white));
                } else {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.raceview_bg));
                }
            } else if (index_siheyi == 3) {
                // The score column shows corners here. host_corner is the field tested for empty,
                // and cornerTag drives the highlight.
                CornerSPInfo model = (CornerSPInfo) vector.get(position);
                if (model.passed_sec == 0) {
                    holder.tv_1.setText("-");
                    holder.tv_2.setText("-");
                } else {
                    holder.tv_1.setText(model.passed_sec / 60 + "'");
                    if (model.host_corner.equals("")) {
                        holder.tv_2.setText("-");
                    } else {
                        holder.tv_2.setText(model.host_corner + ":"
                                + model.guest_corner);
                        if (model.cornerTag) {
                            holder.tv_2.setTextColor(Color.WHITE);
                            holder.tv_2
                                    .setBackgroundColor(getResources().getColor(
                                            R.color.siheyi_red));
                        }

                    }

                }

                DecimalFormat df = new DecimalFormat("0.000");
                if (model.up_sp == 0) {
                    holder.tv_3.setText("-");
                } else {
                    if (model.trend == 1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_up));
                        holder.tv_3.setText(df.format(model.up_sp).substring(0,
                                5) + " ↑");
                    } else if (model.trend == -1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_down));
                        holder.tv_3.setText(df.format(model.up_sp).substring(0,
                                5) + " ↓");
                    } else {
                        holder.tv_3.setText(df.format(model.up_sp).substring(0,
                                5));
                    }
                }

                if (model.handicap.equals("")) {
                    holder.tv_4.setText("-");
                } else {
                    holder.tv_4.setText(model.handicap);
                    if (model.trend == 0) {
                        holder.tv_4.setTextColor(Color.WHITE);
                        holder.tv_4
                                .setBackgroundColor(getResources().getColor(
                                        R.color.siheyi_red));
                    }
                }

                if (model.low_sp == 0) {
                    holder.tv_5.setText("-");
                } else {
                    holder.tv_5.setText(df
                            .format(model.low_sp).substring(0, 5));
                }
                holder.tv_6.setText(model.add_time.substring(11, 16));
                if (position % 2 == 0) {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.white));
                } else {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.raceview_bg));
                }
            } else if (index_siheyi == 4) {
                // Three outcome odds fill tv_3 to tv_5. trend affects only win_sp, and tv_4 holds
                // level_sp with no handicap highlight.
                SPFBetSPInfo model = (SPFBetSPInfo) vector.get(position);
                if (model.passed_sec == 0) {
                    holder.tv_1.setText("-");
                    holder.tv_2.setText("-");
                } else {
                    holder.tv_1.setText(model.passed_sec / 60 + "'");
                    if (model.host_goal.equals("")) {
                        holder.tv_2.setText("-");
                    } else {
                        holder.tv_2.setText(model.host_goal + ":"
                                + model.guest_goal);
                        if (model.goalTag) {
                            holder.tv_2.setTextColor(Color.WHITE);
                            holder.tv_2
                                    .setBackgroundColor(getResources().getColor(
                                            R.color.siheyi_red));
                        }
                    }

                }

                DecimalFormat df = new DecimalFormat("0.000");
                if (model.win_sp == 0) {
                    holder.tv_3.setText("-");
                } else {
                    if (model.trend == 1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_up));
                        holder.tv_3.setText(df.format(model.win_sp).substring(0,
                                5) + " ↑");
                    } else if (model.trend == -1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_down));
                        holder.tv_3.setText(df.format(model.win_sp).substring(0,
                                5) + " ↓");
                    } else {
                        holder.tv_3.setText(df.format(model.win_sp).substring(0,
                                5));
                    }
                }

                if (model.level_sp == 0) {
                    holder.tv_4.setText("-");
                } else {
                    holder.tv_4.setText(df.format(model.level_sp).substring(0,
                            5));
                }

                if (model.lose_sp == 0) {
                    holder.tv_5.setText("-");
                } else {
                    holder.tv_5.setText(df.format(model.lose_sp).substring(0,
                            5));
                }
                holder.tv_6.setText(model.add_time.substring(11, 16));
                if (position % 2 == 0) {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.white));
                } else {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.raceview_bg));
                }
            }

            return v;
        }

    }

    /**
     * Read by SiHeYiAdapter on every getView call.
     */
    private int index_siheyi = 1; // 1:让分 2:大小 3:角球 4:胜平负

    /**
     * Renders the live event feed. Unlike SiHeYiAdapter, it reuses convertView.
     */
    public class ZhiBoAdapter extends BaseAdapter {

        private LayoutInflater _mInflater;
        private Vector<EventsInfo> vector;

        public class myHolder {
            public ImageView img_type;
            public TextView tv_content;
            public LinearLayout layout_item;

        }

        private myHolder holder = new myHolder();

        public ZhiBoAdapter(Vector<EventsInfo> vector) {
            this.vector = vector;
            _mInflater = LayoutInflater.from(Activity_RaceInfo.this);
        }

        public int getCount() {
            return vector.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * The holder is kept in the view's tag. Reuse works because every call sets the icon, the
         * text and the row background again, so nothing from the previous row survives.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            EventsInfo model = vector.get(position);
            // A new row gets its holder built and attached through setTag. A recycled row must
            // already carry that tag, or the cast below fails.
            if (convertView == null) {
                v = _mInflater.inflate(R.layout.item_race_zhibo, null);
                holder = new myHolder();
                holder.img_type = (ImageView) v.findViewById(R.id.img_type);
                holder.tv_content = (TextView) v.findViewById(R.id.tv_content);
                holder.layout_item = (LinearLayout) v
                        .findViewById(R.id.layout_item);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (myHolder) v.getTag();
            }

            // model.type is compared by exact string. A null type throws NullPointerException, and
            // any unlisted type falls through to the raceview_ting icon.
            if (model.type.equals("yellow_card")) {
                holder.img_type
                        .setBackgroundResource(R.drawable.raceview_yellow_card);
            } else if (model.type.equals("corner")) {
                holder.img_type
                        .setBackgroundResource(R.drawable.raceview_corner);
            } else if (model.type.equals("host_goal")) {
                holder.img_type.setBackgroundResource(R.drawable.host_goal);
            } else if (model.type.equals("guest_goal")) {
                holder.img_type.setBackgroundResource(R.drawable.guest_goal);
            } else if (model.type.equals("missed_penalty")) {
                holder.img_type
                        .setBackgroundResource(R.drawable.raceview_soccerfail);
            } else if (model.type.equals("red_card")) {
                holder.img_type
                        .setBackgroundResource(R.drawable.raceview_red_card);
            } else if (model.type.equals("substitution")) {
                holder.img_type
                        .setBackgroundResource(R.drawable.raceview_huanren);
            } else {
                holder.img_type.setBackgroundResource(R.drawable.raceview_ting);
            }

            holder.tv_content.setText(model.content);
            // Same even/odd striping as the odds table.
            if (position % 2 == 0) {
                holder.layout_item.setBackgroundColor(getResources().getColor(
                        R.color.white));
            } else {
                holder.layout_item.setBackgroundColor(getResources().getColor(
                        R.color.raceview_bg));
            }

            return v;
        }

    }

}

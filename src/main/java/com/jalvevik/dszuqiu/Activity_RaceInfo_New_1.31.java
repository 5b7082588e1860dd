package com.jalvevik.dszuqiu;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.BaiJiaInfo;
import com.jalvevik.dszuqiu.model.ZhiBoEventInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import java.util.Vector;

public class Activity_RaceInfo_New_1 extends ActivityBase implements
        View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    public class BaiJiaZhiShuAllAdapter extends BaseAdapter {
        private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);
        /**
         * A single holder field is shared by every row and reassigned on each call, so it only
         * ever refers to the row currently being bound.
         */
        private myHolder holder = new myHolder();

        public class myHolder {
            public TextView tv_name;
            public TextView tv_chu_1;
            public TextView tv_chu_2;
            public TextView tv_chu_3;
            public TextView tv_chu_time;

            public TextView tv_ji_1;
            public TextView tv_ji_2;
            public TextView tv_ji_3;
            public TextView tv_ji_time;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Both lists are read at the same position, so baijiaVec_chupan and baijiaVec_jishi
            // must stay parallel and at least as long as the row count, or this throws.
            BaiJiaInfo model_chu = baijiaVec_chupan.get(position);
            BaiJiaInfo model_ji = baijiaVec_jishi.get(position);
            if (convertView == null) {
                convertView = _mInflater.inflate(R.layout.item_baijia_all, null);
                holder = new myHolder();
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_chu_1 = (TextView) convertView.findViewById(R.id.tv_chu_1);
                holder.tv_chu_2 = (TextView) convertView.findViewById(R.id.tv_chu_2);
                holder.tv_chu_3 = (TextView) convertView.findViewById(R.id.tv_chu_3);
                holder.tv_chu_time = (TextView) convertView
                        .findViewById(R.id.tv_chu_time);
                holder.tv_ji_1 = (TextView) convertView.findViewById(R.id.tv_ji_1);
                holder.tv_ji_2 = (TextView) convertView.findViewById(R.id.tv_ji_2);
                holder.tv_ji_3 = (TextView) convertView.findViewById(R.id.tv_ji_3);
                holder.tv_ji_time = (TextView) convertView.findViewById(R.id.tv_ji_time);
                convertView.setTag(holder);
            } else {
                holder = (myHolder) convertView.getTag();
            }
            holder.tv_name.setText(model_ji.name);
            // position is already a valid index into baijiaVec_jishi, so the modulo returns
            // position itself (size 5, position 3 gives 3); colorArr needs at least as many
            // entries as that list.
            int color = colorArr[position % baijiaVec_jishi.size()];
            holder.tv_name.setBackgroundColor(getResources().getColor(color));
            // 1 shows the spf odds, 2 the rangfen line and 3 the daxiao line; any other value sets
            // only the name cell and leaves the odds cells as the reused view had them.
            if (index_zhishu == 2) {
                //让分
                if (model_chu.rangfen_handicap.equals("-")) {
                    holder.tv_chu_1.setText("-");
                    holder.tv_chu_2.setText("-");
                    holder.tv_chu_3.setText("-");
                    holder.tv_chu_time.setText("-");

                    holder.tv_chu_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_2.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_3.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_time.setBackgroundColor(getResources().getColor(R.color.touming));
                } else {
                    holder.tv_chu_1.setText(model_chu.rangfen_host_sp + "");
                    holder.tv_chu_2.setText(model_chu.rangfen_handicap);
                    holder.tv_chu_3.setText(model_chu.rangfen_guest_sp + "");
                    if (model_chu.rangfen_update_time.equals("")) {
                        holder.tv_chu_time.setText("");
                    } else {
                        // Every '-' in the update time becomes '/'; an empty time stays empty.
                        holder.tv_chu_time.setText(model_chu.rangfen_update_time.replace("-", "/"));
                    }
                }

                // The current odds go first and the initial ones second, so 1 means the jishi host
                // odds are above the chupan host odds.
                int num1 = GetChange(model_chu.rangfen_handicap, model_ji.rangfen_handicap, model_ji.rangfen_host_sp, model_chu.rangfen_host_sp);
                // 100 means the handicap itself moved: the handicap cell is highlighted in red
                // with white text, and the host odds get no arrow.
                if (num1 == 100) {
                    holder.tv_ji_1.setText(model_ji.rangfen_host_sp + "");
                    holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_2.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_ji_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                } else {
                    if (num1 == 0) {
                        holder.tv_ji_1.setText(model_ji.rangfen_host_sp + "");
                        holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    } else if (num1 == 1) {
                        holder.tv_ji_1.setText(model_ji.rangfen_host_sp + " ↑");
                        holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                    } else if (num1 == -1) {
                        holder.tv_ji_1.setText(model_ji.rangfen_host_sp + " ↓");
                        holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                    }
                }
                // This check must come after the GetChange branch, because it overwrites tv_ji_1
                // with "-" when there is no current line.
                if (model_ji.rangfen_handicap.equals("-")) {
                    holder.tv_ji_1.setText("-");
                    holder.tv_ji_2.setText("-");
                    holder.tv_ji_3.setText("-");
                    holder.tv_ji_time.setText("-");

                    holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_2.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_3.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_time.setBackgroundColor(getResources().getColor(R.color.touming));
                } else {
                    // tv_ji_1 is not set here; it was already filled by the GetChange branch
                    // above.
                    holder.tv_ji_2.setText(model_ji.rangfen_handicap);
                    holder.tv_ji_3.setText(model_ji.rangfen_guest_sp + "");
                    if (model_ji.rangfen_update_time.equals("")) {
                        holder.tv_ji_time.setText("");
                    } else {
                        holder.tv_ji_time.setText(model_ji.rangfen_update_time.replace("-", "/"));
                    }
                }
            } else if (index_zhishu == 3) {
                //大小
                if (model_chu.daxiao_handicap.equals("-")) {
                    holder.tv_chu_1.setText("-");
                    holder.tv_chu_2.setText("-");
                    holder.tv_chu_3.setText("-");
                    holder.tv_chu_time.setText("-");

                    holder.tv_chu_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_2.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_3.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_time.setBackgroundColor(getResources().getColor(R.color.touming));
                } else {
                    holder.tv_chu_1.setText(model_chu.daxiao_up_sp + "");
                    holder.tv_chu_2.setText(model_chu.daxiao_handicap);
                    holder.tv_chu_3.setText(model_chu.daxiao_low_sp + "");
                    if (model_chu.daxiao_update_time.equals("")) {
                        holder.tv_chu_time.setText("");
                    } else {
                        holder.tv_chu_time.setText(model_chu.daxiao_update_time.replace("-", "/"));
                    }
                }
                // Same rules as the rangfen branch, applied to the daxiao line and the up odds.
                int num1 = GetChange(model_chu.daxiao_handicap, model_ji.daxiao_handicap, model_ji.daxiao_up_sp, model_chu.daxiao_up_sp);
                if (num1 == 100) {
                    holder.tv_ji_1.setText(model_ji.daxiao_up_sp + "");
                    holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_2.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_ji_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                } else {
                    if (num1 == 0) {
                        holder.tv_ji_1.setText(model_ji.daxiao_up_sp + "");
                        holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    } else if (num1 == 1) {
                        holder.tv_ji_1.setText(model_ji.daxiao_up_sp + " ↑");
                        holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                    } else if (num1 == -1) {
                        holder.tv_ji_1.setText(model_ji.daxiao_up_sp + " ↓");
                        holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                    }
                }
                // Runs after the arrow branch so the "-" placeholder takes over tv_ji_1.
                if (model_ji.daxiao_handicap.equals("-")) {
                    holder.tv_ji_1.setText("-");
                    holder.tv_ji_2.setText("-");
                    holder.tv_ji_3.setText("-");
                    holder.tv_ji_time.setText("-");

                    holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_2.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_3.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_time.setBackgroundColor(getResources().getColor(R.color.touming));
                } else {
                    holder.tv_ji_2.setText(model_ji.daxiao_handicap);
                    holder.tv_ji_3.setText(model_ji.daxiao_low_sp + "");
                    if (model_ji.daxiao_update_time.equals("")) {
                        holder.tv_ji_time.setText("");
                    } else {
                        holder.tv_ji_time.setText(model_ji.daxiao_update_time.replace("-", "/"));
                    }
                }
            } else if (index_zhishu == 1) {
                // For spf, a zero in any of the three odds marks the set as missing.
                if (model_chu.spf_host_sp == 0.0 || model_chu.spf_tie_sp == 0.0 || model_chu.spf_guest_sp == 0.0) {
                    holder.tv_chu_1.setText("-");
                    holder.tv_chu_2.setText("-");
                    holder.tv_chu_3.setText("-");
                    holder.tv_chu_time.setText("-");
                    holder.tv_chu_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_2.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_3.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_time.setBackgroundColor(getResources().getColor(R.color.touming));
                } else {
                    holder.tv_chu_1.setText(model_chu.spf_host_sp + "");
                    holder.tv_chu_2.setText(model_chu.spf_tie_sp + "");
                    holder.tv_chu_3.setText(model_chu.spf_guest_sp + "");
                    if (model_chu.spf_update_time.equals("")) {
                        holder.tv_chu_time.setText("");
                    } else {
                        holder.tv_chu_time.setText(model_chu.spf_update_time.replace("-", "/"));
                    }
                }
                // Both handicaps are passed as "0", so GetChange never returns 100 here and only
                // the host odds are compared.
                int num1 = GetChange("0", "0", model_ji.spf_host_sp, model_chu.spf_host_sp);

                // With no change, only the text is set; the background of tv_ji_1 is left as it
                // was.
                if (num1 == 0) {
                    holder.tv_ji_1.setText(model_ji.spf_host_sp + "");
                } else if (num1 == 1) {
                    holder.tv_ji_1.setText(model_ji.spf_host_sp + " ↑");
                    holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                } else if (num1 == -1) {
                    holder.tv_ji_1.setText(model_ji.spf_host_sp + " ↓");
                    holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                }
                // Runs after the arrow branch so a missing current set replaces any arrow with
                // "-".
                if (model_ji.spf_host_sp == 0 || model_ji.spf_tie_sp == 0 || model_ji.spf_guest_sp == 0) {
                    holder.tv_ji_1.setText("-");
                    holder.tv_ji_2.setText("-");
                    holder.tv_ji_3.setText("-");
                    holder.tv_ji_time.setText("-");
                    holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_2.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_3.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_time.setBackgroundColor(getResources().getColor(R.color.touming));
                } else {
                    holder.tv_ji_2.setText(model_ji.spf_tie_sp + "");
                    holder.tv_ji_3.setText(model_ji.spf_guest_sp + "");
                    if (model_ji.spf_update_time.equals("")) {
                        holder.tv_ji_time.setText("");
                    } else {
                        holder.tv_ji_time.setText(model_ji.spf_update_time.replace("-", "/"));
                    }
                }
            }
            return convertView;
        }

        // 100: handicap changed; otherwise 1 / -1 / 0 when the odds went up / down / stayed
        private int GetChange(String chupan, String jishi, double peilv1, double peilv2) {
            // Uses equals, so a null chupan throws; matching handicaps fall through to the odds
            // comparison.
            if (!chupan.equals(jishi)) {
                return 100;
            }
            // A current 1.95 against an initial 1.90 gives 1; the doubles are compared exactly,
            // with no tolerance.
            if (peilv1 > peilv2) {
                return 1;
            } else if (peilv1 < peilv2) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * View types: 1 is the loading footer, 10 a plain event row, 11 a video row, 12 an ad row, and
     * -1 an empty placeholder.
     */
    public class ZhiBoAdapter extends SwipeRecyclerViewAdapter {
        private static final int TYPE_FOOTER = 1;
        protected static final int TYPE_ITEM = 10; //普通布局
        protected static final int TYPE_ITEM_1 = 11;

        protected static final int TYPE_ITEM_2 = 12;
        private static final int TYPE_NULL = -1;

        private Context context = Activity_RaceInfo_New_1.this;

        public class ItemViewHolder_1 extends RecyclerView.ViewHolder {
            public LinearLayout layout_sub;
            public LinearLayout layout_content;

            public ItemViewHolder_1(View view) {
                super(view);
                layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
                layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
            }
        }

        public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
            public ImageView img_ad;
            public ImageView img_ad_close;

            public ItemViewHolder_ad(View view) {
                super(view);
                img_ad = (ImageView) view.findViewById(R.id.img_ad);
                img_ad_close = (ImageView) view.findViewById(R.id.img_ad_close);
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView img_type;
            public TextView tv_content;
            public LinearLayout layout_item;

            public ItemViewHolder(View view) {
                super(view);
                img_type = (ImageView) view.findViewById(R.id.img_type);
                tv_content = (TextView) view.findViewById(R.id.tv_content);
                layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_FOOTER) {
                // Inflating with a null root drops the layout's own root params, so width and
                // height are set explicitly on the next line.
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // footerHolder is replaced each time a footer view is created and always refers to
                // the newest one.
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_ITEM_1) {
                //视频
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_race_zhibo_video, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_1(view);
            } else if (viewType == TYPE_ITEM_2) {
                //广告
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_ad, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_ad(view);
            } else if (viewType == TYPE_NULL) {
                // A bare TextView fills the last position when no footer is shown.
                TextView tv = new TextView(parent.getContext());
                holder = new NullViewHolder(tv);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_race_zhibo, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        @Override
        public int GetItemCount() {
            // This is the number of events in zhiboEventInfoVec; getViewType checks positions
            // against getItemCount() instead.
            return zhiboEventInfoVec.size();
        }


        @Override
        public int getItemViewType(int position) {
            // The last position never reads zhiboEventInfoVec: it is an empty placeholder when
            // isFullScreen is false and the footer when it is true.
            if (!isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_NULL;
            }
            if (isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_FOOTER;
            }

            // Every other position must be a valid index into zhiboEventInfoVec, and model.type
            // must not be null.
            ZhiBoEventInfo model = zhiboEventInfoVec.get(position);
            // "video" and "guanggao" select their own layouts; any other type, including an
            // unknown one, is shown as a plain event row.
            if (model.type.equals("video")) {
                return TYPE_ITEM_1;
            } else if (model.type.equals("guanggao")) {
                return TYPE_ITEM_2;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    /**
     * Must hold as many entries as baijiaVec_jishi, in the same order, since getView reads both at
     * each position.
     */
    private Vector<BaiJiaInfo> baijiaVec_chupan;
    private Vector<BaiJiaInfo> baijiaVec_jishi;
    private Vector<ZhiBoEventInfo> zhiboEventInfoVec;
    /**
     * Starts at 1, so the spf odds are shown until another index is chosen.
     */
    private int index_zhishu = 1;

}

package com.jalvevik.dszuqiu;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import java.util.Vector;

public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    private Vector<JingCaiInfo> jingcaiVec_guanzhu = new Vector<JingCaiInfo>();


    public class JingCaiStatAdapter extends SwipeRecyclerViewAdapter {
        /**
         * Row with three outcome columns: win, level and lose.
         */
        public class ItemViewHolder_2 extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public View view_win, view_level, view_lose;
            public LinearLayout layout_win, layout_level, layout_lose;
            public TextView tv_win_rate, tv_level_rate, tv_lose_rate;
            public TextView tv_win_jieguo, tv_level_jieguo, tv_lose_jieguo;
            public TextView tv_mid_text, tv_win_text, tv_level_text, tv_lose_text;

            public ItemViewHolder_2(View itemView) {
                super(itemView);

                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
                view_win = itemView.findViewById(R.id.view_win);
                view_level = itemView.findViewById(R.id.view_level);
                view_lose = itemView.findViewById(R.id.view_lose);
                layout_win = (LinearLayout) itemView.findViewById(R.id.layout_win);
                layout_level = (LinearLayout) itemView.findViewById(R.id.layout_level);
                layout_lose = (LinearLayout) itemView.findViewById(R.id.layout_lose);
                tv_win_rate = (TextView) itemView.findViewById(R.id.tv_win_rate);
                tv_level_rate = (TextView) itemView.findViewById(R.id.tv_level_rate);
                tv_lose_rate = (TextView) itemView.findViewById(R.id.tv_lose_rate);
                tv_win_jieguo = (TextView) itemView.findViewById(R.id.tv_win_jieguo);
                tv_level_jieguo = (TextView) itemView.findViewById(R.id.tv_level_jieguo);
                tv_lose_jieguo = (TextView) itemView.findViewById(R.id.tv_lose_jieguo);
                tv_mid_text = (TextView) itemView.findViewById(R.id.tv_mid_text);
                tv_win_text = (TextView) itemView.findViewById(R.id.tv_win_text);
                tv_level_text = (TextView) itemView.findViewById(R.id.tv_level_text);
                tv_lose_text = (TextView) itemView.findViewById(R.id.tv_lose_text);


            }

        }

        /**
         * Row with two sides, host and guest, split by a middle label.
         */
        public class ItemViewHolder_1 extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public View view_host, view_guest;
            public TextView tv_host_rate, tv_host_text;
            public TextView tv_guest_rate, tv_guest_text;
            public TextView tv_mid_text;
            public LinearLayout layout_host, layout_guest;
            public TextView tv_host_jiegou, tv_guest_jiegou;

            public ItemViewHolder_1(View itemView) {
                super(itemView);

                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
                view_host = itemView.findViewById(R.id.view_host);
                view_guest = itemView.findViewById(R.id.view_guest);
                tv_host_rate = (TextView) itemView.findViewById(R.id.tv_host_rate);
                tv_host_text = (TextView) itemView.findViewById(R.id.tv_host_text);
                tv_guest_rate = (TextView) itemView.findViewById(R.id.tv_guest_rate);
                tv_guest_text = (TextView) itemView.findViewById(R.id.tv_guest_text);
                tv_mid_text = (TextView) itemView.findViewById(R.id.tv_mid_text);
                layout_host = (LinearLayout) itemView.findViewById(R.id.layout_host);
                layout_guest = (LinearLayout) itemView.findViewById(R.id.layout_guest);
                tv_host_jiegou = (TextView) itemView.findViewById(R.id.tv_host_jiegou);
                tv_guest_jiegou = (TextView) itemView.findViewById(R.id.tv_guest_jiegou);

            }
        }
    }


    public class JingcaiGuanZhuAdapter extends SwipeRecyclerViewAdapter {

        private Context context = Activity_RaceInfo_New_1.this;

        /**
         * These view-type values must stay distinct, because getItemViewType and
         * onCreateItemViewHolder tell rows apart by them.
         */
        protected static final int TYPE_ITEM = 10;
        private static final int TYPE_FOOTER = 1;
        private static final int TYPE_NULL = -1;


        /**
         * Maps a ranking key and rank to a label, e.g. ("zhuanjia_month_yinglilv", 3) gives
         * "月专家榜第3名". Unknown keys give an empty string, and a null type throws.
         */
        public String GetUserBangDan(String type, int rank) {
            if (type.equals("zhuanjia_week_yinglilv")) {
                return "周专家榜第" + rank + "名";
            }
            if (type.equals("zhuanjia_month_yinglilv")) {
                return "月专家榜第" + rank + "名";
            }
            if (type.equals("zhuanjia_quarter_yinglilv")) {
                return "季专家榜第" + rank + "名";
            }
            return "";
        }

        @Override
        public int GetItemCount() {

            // Counts only the data rows in jingcaiVec_guanzhu, with nothing added for the footer
            // or placeholder.
            return jingcaiVec_guanzhu.size();

        }

        @Override
        public int getItemViewType(int position) {
            // The last adapter position never shows a data row. When not full screen it gets an
            // empty placeholder, otherwise the load-more footer. The literal -1 must stay equal to
            // TYPE_NULL, or onCreateItemViewHolder falls through and inflates a normal item for
            // it.
            if (!isFullScreen && position + 1 == getItemCount()) {
                return -1;
            } else if (isFullScreen && (position + 1 == getItemCount())) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // Inflating without a parent drops the root layout params from the XML, so the
                // width is set to MATCH_PARENT here to make the row fill the list.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Each footer created replaces the one held in footerHolder, so that field always
                // points at the newest footer.
                footerHolder = new FooterViewHolder(view);
                return footerHolder;
            } else if (viewType == TYPE_NULL) {
                // A bare TextView with no text fills the trailing position without showing
                // anything.
                return new NullViewHolder(new TextView(parent.getContext()));
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jingcai_shijian_1, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ItemViewHolder holder = new ItemViewHolder(view);
                return holder;
            }
        }


    }
}

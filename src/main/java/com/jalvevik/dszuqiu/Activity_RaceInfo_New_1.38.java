package com.jalvevik.dszuqiu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import java.util.Vector;

public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener,
        SwipeRecyclerView.OnRefreshAndLoadListener {
    /**
     * Backing list that JingcaiAdapter reads for its item count.
     */
    private Vector<JingCaiInfo> jingcaiVec_shoufei = new Vector<JingCaiInfo>();

    public class JingcaiGuanZhuAdapter extends SwipeRecyclerViewAdapter {

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;

            public ImageView img_userhead;
            public ImageView img_uservip;
            public ImageView img_type;
            public TextView tv_username;
            public TextView tv_type;
            public TextView tv_time;
            public TextView tv_jieguo;
            public TextView tv_shoufei;
            public TextView tv_neirong;

            public LinearLayout layout_user;
            public ImageView img_fenxi;

            public ItemViewHolder(View itemView) {
                super(itemView);

                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);

                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_jieguo = (TextView) itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView) itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView) itemView.findViewById(R.id.tv_neirong);

                layout_user = (LinearLayout) itemView.findViewById(R.id.layout_user);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
            }
        }
    }

    public class JingcaiAdapter extends SwipeRecyclerViewAdapter {
        private static final int TYPE_FOOTER = 1; //底部的footer view
        protected static final int TYPE_ITEM = 10; //正常的item view
        private static final int TYPE_NULL = -1; //不满一屏时的空view
        /**
         * Always the enclosing activity instance.
         */
        private Context context = Activity_RaceInfo_New_1.this;

        // 根据榜单类型和名次生成榜单描述
        public String GetUserBangDan(String type, int order) {
            // A null type throws here. For example, type "zhuanjia_month_yinglilv" with order 3
            // gives "月专家榜第3名", and any unlisted type gives an empty string.
            if (type.equals("zhuanjia_week_yinglilv")) {
                return "周专家榜第" + order + "名";
            } else if (type.equals("zhuanjia_month_yinglilv")) {
                return "月专家榜第" + order + "名";
            } else if (type.equals("zhuanjia_quarter_yinglilv")) {
                return "季专家榜第" + order + "名";
            } else {
                return "";
            }
        }

        /**
         * 获取总item数
         *
         * @return item数 [注意这里不是ItemCount了，而是RealCount]
         */
        @Override
        public int GetItemCount() {
            // An empty vector yields 0 real items.
            int count = jingcaiVec_shoufei.size();
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // The last adapter position never shows an item. It becomes an empty placeholder while
            // the list does not fill the screen, and the loading footer once it does.
            if (!isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_NULL;
            } else if (isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_FOOTER) {
                // Inflating with a null parent drops the layout's root width and height, so
                // full-width, wrap-content params are set by hand. The item branch below does the
                // same.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is kept on the adapter, and each newly created footer replaces
                // the earlier reference.
                this.footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(view);
                holder = this.footerHolder;
            } else if (viewType == TYPE_NULL) {
                // A bare TextView with no text fills the last slot, so nothing visible is drawn
                // there.
                holder = new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(parent.getContext()));
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jingcai_shijian_1, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }
    }
}

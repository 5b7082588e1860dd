package com.jalvevik.dszuqiu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import java.util.Vector;

public class Activity_LeagueZhuYe extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {
    private int is_zhuanti = 0;//当前是否专题状态
    public class DongTaiAdapter extends SwipeRecyclerViewAdapter {
        /**
         * These values must stay distinct from TYPE_FOOTER and TYPE_NULL, because
         * onCreateItemViewHolder chooses a layout by them alone.
         */
        protected static final int TYPE_ITEM_1 = 10;
        protected static final int TYPE_ITEM_2 = 11;
        protected static final int TYPE_ITEM_3 = 12;
        private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
        private static final int TYPE_NULL = -1;
        private Context context = Activity_LeagueZhuYe.this;
        private LayoutInflater _mInflater = LayoutInflater
                .from(Activity_LeagueZhuYe.this);

        @Override
        public int GetItemCount() {
            // Counts only data entries. dongtaiInfoVec must be assigned before the adapter asks
            // for a count, or this throws.
            int count = dongtaiInfoVec.size();
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int currentItemType = -1;
            // The last adapter position never reads dongtaiInfoVec. It is a footer when
            // isFullScreen is true, otherwise an empty placeholder row. Only positions before it
            // index into the vector.
            if (isFullScreen
                    && position + 1 == getItemCount())
            {
                currentItemType = TYPE_FOOTER;
            } else if (!isFullScreen
                    && position + 1 == getItemCount())
            {
                currentItemType = TYPE_NULL;
            } else {
                DongTaiInfo info = dongtaiInfoVec.get(position);
                // new_editor is checked first, so an entry with new_editor 1 and is_quiz 1 still
                // gets TYPE_ITEM_3.
                if(info.new_editor == 1)
                {
                    currentItemType = TYPE_ITEM_3;
                }
                else {
                    // Quiz and zhuanti entries share one layout and holder, TYPE_ITEM_2.
                    if ((info.is_quiz == 1) || info.is_zhuanti == 1)
                        currentItemType = TYPE_ITEM_2;
                    else
                        currentItemType = TYPE_ITEM_1;
                }
            }
            return currentItemType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

            // A view type matching no branch leaves this null, so any new type needs its own
            // branch here.
            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_FOOTER ) {

                LayoutInflater inflater = LayoutInflater
                        .from(parent.getContext());
                View convertView = inflater.inflate(
                        R.layout.refresh_footer, null);
                // Inflating with a null root drops the layout's own root size, so full-width,
                // wrap-height params are set by hand. The item branches below do the same.
                convertView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new FooterViewHolder(convertView);

                // Keeps the latest footer holder so the outer class can reach the footer view.
                // Each newly created footer replaces it.
                footerHolder = (FooterViewHolder) holder;
            } else if (viewType == TYPE_NULL) {
                // An empty TextView fills the reserved last position when the list is not full
                // screen, so nothing visible shows there.
                holder = new NullViewHolder(new TextView(parent.getContext()));
            } else if (viewType == TYPE_ITEM_1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            } else if (viewType == TYPE_ITEM_2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_zhuanti, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_zt(view);
            } else if (viewType == TYPE_ITEM_3) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_discovery, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_NewEditor(view);
            }
            return holder;
        }


        /**
         * Holder for TYPE_ITEM_3 rows, built from item_dongtai_discovery.
         */
        public class ItemViewHolder_NewEditor extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public ImageView img_pic;
            public TextView tv_content,tv_jingcai,tv_name,tv_commont_cnt,tv_guangfang;
            public ItemViewHolder_NewEditor(View itemView) {
                super(itemView);
                layout_item = (LinearLayout)itemView.findViewById(R.id.layout_item);
                img_pic = (ImageView)itemView.findViewById(R.id.img_pic);
                tv_content = (TextView)itemView.findViewById(R.id.tv_content);
                tv_jingcai = (TextView)itemView.findViewById(R.id.tv_jingcai);
                tv_name = (TextView)itemView.findViewById(R.id.tv_name);
                tv_commont_cnt = (TextView)itemView.findViewById(R.id.tv_commont_cnt);
                tv_guangfang = (TextView)itemView.findViewById(R.id.tv_guangfang);

            }
        }

        /**
         * Holder for TYPE_ITEM_2 rows, which are quiz or zhuanti entries, built from
         * item_dongtai_zhuanti.
         */
        public class ItemViewHolder_zt extends RecyclerView.ViewHolder {
            public RelativeLayout layout_item;
            public ImageView img_pic,img_operation;
            public TextView tv_title,tv_username,tv_time,tv_commont_cnt;
            public ItemViewHolder_zt(View itemView) {
                super(itemView);
                layout_item = (RelativeLayout)itemView.findViewById(R.id.layout_item);
                img_pic = (ImageView)itemView.findViewById(R.id.img_pic);
                tv_title = (TextView)itemView.findViewById(R.id.tv_title);
                tv_username = (TextView)itemView.findViewById(R.id.tv_username);
                tv_time = (TextView)itemView.findViewById(R.id.tv_time);
                tv_commont_cnt = (TextView)itemView.findViewById(R.id.tv_commont_cnt);
                img_operation = (ImageView)itemView.findViewById(R.id.img_operation);
            }
        }
    }

    public class JingCaiAdapter extends SwipeRecyclerViewAdapter {

        // ItemViewHolder 是 ViewHolder 的子类
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout layout_sub;
            public RelativeLayout layout_tag;
            public ImageView img_country,img_type,img_userhead,img_uservip,img_fenxi;
            public TextView tv_tag,tv_shoufei,tv_username,tv_type,tv_jieguo,tv_neirong,tv_time;

            public ItemViewHolder(View itemView) {
                super(itemView);

                layout_sub = (LinearLayout)itemView.findViewById(R.id.layout_sub);
                layout_tag = (RelativeLayout)itemView.findViewById(R.id.layout_tag);
                img_country = (ImageView)itemView.findViewById(R.id.img_country);
                tv_tag = (TextView)itemView.findViewById(R.id.tv_tag);
                img_type = (ImageView)itemView.findViewById(R.id.img_type);
                tv_username = (TextView)itemView.findViewById(R.id.tv_username);
                tv_type = (TextView)itemView.findViewById(R.id.tv_type);
                tv_time = (TextView)itemView.findViewById(R.id.tv_time);
                tv_jieguo = (TextView)itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView)itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView)itemView.findViewById(R.id.tv_neirong);
                img_uservip = (ImageView)itemView.findViewById(R.id.img_uservip);
                img_userhead = (ImageView)itemView.findViewById(R.id.img_userhead);
                img_fenxi = (ImageView)itemView.findViewById(R.id.img_fenxi);
            }
        }

    }

    /**
     * Backing data for DongTaiAdapter. Positions 0 to size-1 map to entries, and the row after
     * them is the footer or placeholder.
     */
    private Vector<DongTaiInfo> dongtaiInfoVec;

}

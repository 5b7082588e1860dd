package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import java.util.Vector;

/*
 * Feed adapter for the user profile page, which picks a layout per item type
 * and creates the matching holder.
 */
public class Activity_YongHuZhuYe extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
    private Vector<DongTaiInfo_1> dongtaiVec_show;

    public class DongTaiAdapter extends SwipeRecyclerViewAdapter {
        private Context context = Activity_YongHuZhuYe.this;
        private LayoutInflater _mInflater = LayoutInflater.from(Activity_YongHuZhuYe.this);
        @Override
        public int GetItemCount() {
            return Activity_YongHuZhuYe.this.dongtaiVec_show.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The last position never reads the vector: it is an empty placeholder (-1) when not
            // full screen and the footer (1) when full screen. Every other position indexes
            // dongtaiVec_show directly, so it must be within the vector's size.
            if (!isFullScreen && position + 1 == getItemCount())//非全屏，最后一项为空view
                return -1;
            else if (isFullScreen && position + 1 == getItemCount())//全屏，最后一项为footer
                return 1;
            else {//动态
                DongTaiInfo_1 dtItem = dongtaiVec_show.get(position);
                // The type must be non-null, and dongtaiInfo must be set for "dongtai" items, or
                // this throws.
                if (dtItem.type.equals("dongtai")) {
                    // new_editor is checked first, so an item that is also a quiz or topic still
                    // gets 13.
                    if (dtItem.dongtaiInfo.new_editor == 1)//新的编辑榜
                        return 13;
                    else if (dtItem.dongtaiInfo.is_quiz == 1 || dtItem.dongtaiInfo.is_zhuanti == 1)//竞猜或专题
                        return 11;
                    else//其他 10
                        return 10;
                } else if (dtItem.type.equals("zhuanjiatuan"))
                    return 12;
                else
                    return 10;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            View view;
            // These branches must match the codes from getItemViewType. Any other code, including
            // 10, falls through to the plain item_dongtai layout.
            if (viewType == 1) {
                // The view is inflated without a parent, which drops the root's XML layout params,
                // so full width is set explicitly on each inflated view.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Only the most recently created footer is kept in footerHolder.
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == -1) {
                // The empty TextView takes up the last slot without showing anything.
                TextView textView = new TextView(parent.getContext());
                holder = new NullViewHolder(textView);
            } else if (viewType == 11) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_zhuanti, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_zt(view);
            } else if (viewType == 12) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhuanjiatuan_2, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_zhuanjia(view);
            } else if (viewType == 13) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_discovery, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_NewEditor(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }

            return holder;
        }

        //专题/竞猜布局
        public class ItemViewHolder_zt extends RecyclerView.ViewHolder {
            public RelativeLayout layout_item;
            public ImageView img_pic;
            public TextView tv_title, tv_username, tv_time, tv_commont_cnt;
            public ImageView img_operation;

            public ItemViewHolder_zt(View itemView) {
                super(itemView);
                layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
                img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
                img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
            }
        }

    }
}

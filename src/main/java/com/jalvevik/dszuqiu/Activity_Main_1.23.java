package com.jalvevik.dszuqiu;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener,
        SwipeRecyclerView.OnRefreshAndLoadListener {

    private Vector<DiaryInfo> diaryInfoVec_shoucang_show;   // 正在展示的收藏

    /**----------------*收藏列表的适配器*-----------*/
    public class MyFavAdapter extends SwipeRecyclerViewAdapter {
        private static final int TYPE_FOOTER = 1; // 显示加载更多
        private static final int TYPE_NULL = -1;

        /**
         * Row types start at 10 so they never collide with the footer (1) or placeholder (-1)
         * types.
         */
        protected static final int TYPE_ITEM_1 = 10;
        protected static final int TYPE_ITEM_2 = 11;
        protected static final int TYPE_ITEM_3 = 12;
        protected static final int TYPE_ITEM_4 = 13;

        private Vector<PictureInfo> ad_vector;
        private Context context;

        /**
         * A null or empty ad vector is allowed; it means the list shows diaries only.
         */
        public MyFavAdapter(Vector<PictureInfo> ad_vector1) {
            context = Activity_Main_1.this;
            ad_vector = ad_vector1;
        }

        @Override
        public int GetItemCount() {
            //加入广告后的item
            if (ad_vector != null && ad_vector.size() > 0) {
                return diaryInfoVec_shoucang_show.size() + ad_vector.size();
            } else
                return diaryInfoVec_shoucang_show.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is never a diary or an ad: it is the load-more footer in
            // full-screen mode and an empty placeholder view otherwise.
            if (!isFullScreen && position + 1 == getItemCount()) {
                return TYPE_NULL;
            } else {

                if (isFullScreen && position + 1 == getItemCount()) {
                    return TYPE_FOOTER;
                } else {
                    int tempNum = 0;// position之前广告的个数
                    boolean is_have = false;// 此位置是否有广告

                    //加入广告后的item
                    if (ad_vector != null && ad_vector.size() > 0) {
                        for (int i = 0; i < ad_vector.size(); i++) {
                            // An ad occupies the adapter position equal to its order_id, so
                            // order_id is read as a position in the combined list, not as an index
                            // into the diaries.
                            if (position == ad_vector.get(i).order_id) {
                                is_have = true;
                                return TYPE_ITEM_4;
                            }
                        }

                        if (!is_have) {
                            tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);

                            // Subtracting the ads placed before this position gives the diary
                            // index. For example, with ads at 2 and 5, position 6 maps to diary 6
                            // - 2 = 4.
                            final DiaryInfo model = diaryInfoVec_shoucang_show
                                    .get(position - tempNum);

                            // status must be non-null. "全" and "未" pick their own layouts, and
                            // every other value falls through to the third layout.
                            if (model.status.equals("全"))
                                return TYPE_ITEM_1;
                            else if (model.status.equals("未"))
                                return TYPE_ITEM_2;
                            else
                                return TYPE_ITEM_3;
                        }
                    } else {
                        final DiaryInfo model = diaryInfoVec_shoucang_show
                                .get(position);

                        if (model.status.equals("全"))
                            return TYPE_ITEM_1;
                        else if (model.status.equals("未"))
                            return TYPE_ITEM_2;
                        else
                            return TYPE_ITEM_3;
                    }
                }
            }
            return 0;

        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
                                                              int viewType) {
            // Any view type not handled below leaves the holder null.
            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_FOOTER) {
                // Each layout is inflated without a parent, so the root's XML layout params are
                // dropped. The explicit params here make every row fill the width.
                View layout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.refresh_footer, null);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is also kept in the inherited field, not only returned.
                footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(layout);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                holder = new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(parent.getContext()));
            } else if (viewType == TYPE_ITEM_1) {
                View layout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_diary_yjjs_new_1, null);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_yjjs(layout);
            } else if (viewType == TYPE_ITEM_2) {
                View layout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_diary_jjks_new_1, null);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_jjks(layout);
            } else if (viewType == TYPE_ITEM_3) {
                View layout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_race_zzjx_new_1, null);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_zzjx(layout);
            } else if (viewType == TYPE_ITEM_4) {
                View layout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_ad, null);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_ad(layout);
            }

            return holder;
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

    }

}

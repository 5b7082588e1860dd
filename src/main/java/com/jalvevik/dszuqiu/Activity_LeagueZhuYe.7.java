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
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import java.util.Vector;

public class Activity_LeagueZhuYe extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {
    /**
     * Rows currently shown. The row count follows its size, so changes to it must be matched by an
     * adapter notification.
     */
    private Vector<JingCaiInfo> jingcaiVec_show = new Vector<>();

    public class ExpandableAdapter extends SwipeRecyclerViewAdapter {

        /**
         * Caches the row's child views once, so binding does not repeat findViewById. Each id must
         * exist in the inflated layout with the cast type. A missing id leaves its field null, and
         * a view of another type throws ClassCastException here.
         */
        public class ItemViewHolder_jjks extends RecyclerView.ViewHolder {
            public LinearLayout layout_sub;
            public RelativeLayout layout_group_tap;
            public RelativeLayout layout_leagueName;
            public ImageView img_country;
            public TextView tv_leagueName;
            public TextView tv_stat;
            public LinearLayout layout_stat;
            public ImageView img_stat;
            public ImageView img_live_video;
            public TextView tv_hn;
            public TextView tv_gn;
            public TextView tv_hp;
            public TextView tv_gp;
            public TextView tv_chupan;
            public TextView tv_time;
            public TextView tv_comment_count;
            public ImageView img_fenxi;
            public TextView tv_jingcai_type;
            public ItemViewHolder_jjks(View itemView) {
                super(itemView);
                layout_sub =(LinearLayout)itemView.findViewById(R.id.layout_sub);
                layout_group_tap = (RelativeLayout)itemView.findViewById(R.id.layout_group_tap);
                layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
                tv_leagueName = (TextView)itemView.findViewById(R.id.tv_leagueName);
                tv_stat = (TextView)itemView.findViewById(R.id.tv_stat);
                layout_stat = (LinearLayout)itemView.findViewById(R.id.layout_stat);
                img_stat = (ImageView)itemView.findViewById(R.id.img_stat);
                img_live_video = (ImageView) itemView.findViewById(R.id.img_live_video);
                tv_hn = (TextView)itemView.findViewById(R.id.tv_hn);
                tv_gn = (TextView)itemView.findViewById(R.id.tv_gn);
                tv_hp = (TextView)itemView.findViewById(R.id.tv_hp);
                tv_gp = (TextView)itemView.findViewById(R.id.tv_gp);
                tv_chupan = (TextView)itemView.findViewById(R.id.tv_chupan);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
                tv_jingcai_type = (TextView)itemView.findViewById(R.id.tv_jingcai_type);
            }
        }

        /**
         * Unlike ItemViewHolder_jjks, this holder has tv_status, tv_hg/tv_gg, tv_hc/tv_gc,
         * tv_hr/tv_hy/tv_gr/tv_gy and layout_shijianzhou. It has no img_live_video or img_fenxi,
         * so the layout it wraps need not contain those views.
         */
        public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder {
            public LinearLayout layout_sub;
            public RelativeLayout layout_group_tap;
            public RelativeLayout layout_leagueName;
            public ImageView img_country;
            public TextView tv_leagueName;
            public TextView tv_status;
            public TextView tv_hg;
            public TextView tv_gg;
            public TextView tv_hc;
            public TextView tv_gc;
            public LinearLayout layout_stat;
            public ImageView img_stat;
            public TextView tv_hn;
            public TextView tv_hr;
            public TextView tv_hy;
            public TextView tv_gn;
            public TextView tv_gr;
            public TextView tv_gy;
            public TextView tv_chupan;
            public TextView tv_time;
            public RelativeLayout layout_shijianzhou;
            public TextView tv_hp;
            public TextView tv_gp;
            public TextView tv_comment_count;
            public TextView tv_jingcai_type;
            public ItemViewHolder_yjjs(View itemView) {
                super(itemView);
                layout_sub =(LinearLayout)itemView.findViewById(R.id.layout_sub);
                layout_group_tap = (RelativeLayout)itemView.findViewById(R.id.layout_group_tap);
                layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
                tv_leagueName = (TextView)itemView.findViewById(R.id.tv_leagueName);
                tv_status = (TextView)itemView.findViewById(R.id.tv_status);
                tv_hg = (TextView)itemView.findViewById(R.id.tv_hg);
                tv_gg = (TextView)itemView.findViewById(R.id.tv_gg);
                tv_hc = (TextView)itemView.findViewById(R.id.tv_hc);
                tv_gc = (TextView)itemView.findViewById(R.id.tv_gc);
                layout_stat =(LinearLayout)itemView.findViewById(R.id.layout_stat);
                img_stat = (ImageView)itemView.findViewById(R.id.img_stat);
                tv_hn = (TextView)itemView.findViewById(R.id.tv_hn);
                tv_hr = (TextView)itemView.findViewById(R.id.tv_hr);
                tv_hy = (TextView)itemView.findViewById(R.id.tv_hy);
                tv_gn = (TextView)itemView.findViewById(R.id.tv_gn);
                tv_gr = (TextView)itemView.findViewById(R.id.tv_gr);
                tv_gy = (TextView)itemView.findViewById(R.id.tv_gy);
                tv_chupan = (TextView)itemView.findViewById(R.id.tv_chupan);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                layout_shijianzhou = (RelativeLayout)itemView.findViewById(R.id.layout_shijianzhou);
                tv_hp = (TextView)itemView.findViewById(R.id.tv_hp);
                tv_gp = (TextView)itemView.findViewById(R.id.tv_gp);
                tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
                tv_jingcai_type = (TextView)itemView.findViewById(R.id.tv_jingcai_type);
            }
        }
        /**
         * This holder carries both the score and card fields and the live video and fenxi images,
         * plus tv_live in place of tv_status. Its layout must provide every one of these ids.
         */
        public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder {
            public LinearLayout layout_sub;
            public RelativeLayout layout_group_tap;
            public RelativeLayout layout_leagueName;
            public ImageView img_country;
            public TextView tv_leagueName;
            public TextView tv_time;
            public TextView tv_hg;
            public TextView tv_gg;
            public TextView tv_hc;
            public TextView tv_gc;
            public LinearLayout layout_stat;
            public ImageView img_stat;
            public TextView tv_hn;
            public TextView tv_hr;
            public TextView tv_hy;
            public TextView tv_gn;
            public TextView tv_gr;
            public TextView tv_gy;
            public TextView tv_chupan;
            public TextView tv_live;
            public RelativeLayout layout_shijianzhou;
            public TextView tv_hp;
            public TextView tv_gp;
            public ImageView img_live_video;
            public TextView tv_comment_count;
            public ImageView img_fenxi;
            public TextView tv_jingcai_type;
            public ItemViewHolder_zzjx(View itemView) {
                super(itemView);
                layout_sub =(LinearLayout)itemView.findViewById(R.id.layout_sub);
                layout_group_tap = (RelativeLayout)itemView.findViewById(R.id.layout_group_tap);
                layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
                tv_leagueName = (TextView)itemView.findViewById(R.id.tv_leagueName);
                tv_time = (TextView)itemView.findViewById(R.id.tv_time);
                tv_hg = (TextView)itemView.findViewById(R.id.tv_hg);
                tv_gg = (TextView)itemView.findViewById(R.id.tv_gg);
                tv_hc = (TextView)itemView.findViewById(R.id.tv_hc);
                tv_gc = (TextView)itemView.findViewById(R.id.tv_gc);
                layout_stat =(LinearLayout)itemView.findViewById(R.id.layout_stat);
                img_stat = (ImageView)itemView.findViewById(R.id.img_stat);
                tv_hn = (TextView)itemView.findViewById(R.id.tv_hn);
                tv_hr = (TextView)itemView.findViewById(R.id.tv_hr);
                tv_hy = (TextView)itemView.findViewById(R.id.tv_hy);
                tv_gn = (TextView)itemView.findViewById(R.id.tv_gn);
                tv_gr = (TextView)itemView.findViewById(R.id.tv_gr);
                tv_gy = (TextView)itemView.findViewById(R.id.tv_gy);
                tv_chupan = (TextView)itemView.findViewById(R.id.tv_chupan);
                tv_live = (TextView)itemView.findViewById(R.id.tv_live);
                layout_shijianzhou = (RelativeLayout)itemView.findViewById(R.id.layout_shijianzhou);
                tv_hp = (TextView)itemView.findViewById(R.id.tv_hp);
                tv_gp = (TextView)itemView.findViewById(R.id.tv_gp);
                img_live_video = (ImageView)itemView.findViewById(R.id.img_live_video);
                tv_comment_count = (TextView)itemView.findViewById(R.id.tv_comment_count);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
                tv_jingcai_type = (TextView)itemView.findViewById(R.id.tv_jingcai_type);
            }
        }
    }

    /**
     * Each view type constant must stay distinct, because getItemViewType and
     * onCreateItemViewHolder compare against the same values.
     */
    public class JingCaiAdapter extends SwipeRecyclerViewAdapter{
        private static final int TYPE_FOOTER  = 1;  //说明是带有Footer的
        private static final int TYPE_NULL  = -1;  //说明是Null,补充列表项
        protected static final int TYPE_ITEM    = 10;  //说明是不带有header和footer的普通类型的View
        private Context context;

        /**
         * The adapter has no constructor arguments; it reads rows straight from the enclosing
         * activity's jingcaiVec_show.
         */
        public JingCaiAdapter(){
            // The outer activity is the context, so the adapter must not outlive it.
            context = Activity_LeagueZhuYe.this;
        }

        @Override
        public int GetItemCount() {
            // This counts only the rows in jingcaiVec_show. Any footer or placeholder slot is not
            // part of this number, and an empty vector gives 0.
            return jingcaiVec_show.size();
        }


        @Override
        public int getItemViewType(int position) {
            // 最后一个item: 满屏时为FooterView, 否则为Null
            if (!isFullScreen && position+1 == getItemCount()) {
                // The last position never shows a data row. When the list does not fill the screen
                // it gets a blank placeholder, so no load-more footer appears for a short list.
                return TYPE_NULL;
            } else if (isFullScreen && position+1 == getItemCount()) {
                // Only a list that fills the screen ends in the footer, so loading more is offered
                // only once the user can scroll to the bottom.
                return TYPE_FOOTER;
            } else {
                // Every other position is a plain data row. A list with one position has no data
                // row at all, because that position is the last.
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if(viewType == TYPE_FOOTER){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                // Inflating with a null parent drops the root's layout_width and layout_height
                // from the XML. Without these params the footer would not span the full width.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Each footer that is created replaces the stored footerHolder, so the field
                // always refers to the footer made most recently.
                footerHolder = new FooterViewHolder(view);
                return footerHolder;
            }else if(viewType == TYPE_NULL){
                // The placeholder is an empty TextView with no layout params set. It fills the
                // last slot without showing anything.
                TextView txtView = new TextView(parent.getContext());
                return new NullViewHolder(txtView);
            }
            // Any view type other than footer or null gets the item_wogoumaide row layout,
            // TYPE_ITEM included.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wogoumaide, null);
            // This is needed for the same reason as the footer: the null parent at inflation would
            // otherwise leave the row without full-width params.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }
    }
}

package com.jalvevik.dszuqiu;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;

public class Activity_RaceInfo_New_1 extends ActivityBase implements
        View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    private RaceViewInfo raceViewInfo;

    public class JingcaiAdapter extends SwipeRecyclerViewAdapter {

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
                // Views are looked up once per holder, so binding a recycled row needs no further
                // findViewById calls.
                layout_item = (LinearLayout) itemView
                        .findViewById(R.id.layout_item);
                img_userhead = (ImageView) itemView
                        .findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView
                        .findViewById(R.id.img_uservip);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);
                tv_username = (TextView) itemView
                        .findViewById(R.id.tv_username);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_jieguo = (TextView) itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView) itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView) itemView.findViewById(R.id.tv_neirong);
                layout_user = (LinearLayout) itemView
                        .findViewById(R.id.layout_user);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);

            }
        }
    }

    /**
     * Both start at 1, so the first list shown is spfBetSPVec.
     */
    private int index_siheyi = 1;
    private int siheyi_banquan = 1;

    public class SiHeYiAdapter extends SwipeRecyclerViewAdapter {
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout layout_sub;
            public TextView tv_1;
            public TextView tv_2;
            public TextView tv_3;
            public TextView tv_4;
            public TextView tv_5;
            public TextView tv_6;

            public ItemViewHolder(View itemView) {
                super(itemView);
                layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
                tv_1 = (TextView) itemView.findViewById(R.id.tv_1);
                tv_2 = (TextView) itemView.findViewById(R.id.tv_2);
                tv_3 = (TextView) itemView.findViewById(R.id.tv_3);
                tv_4 = (TextView) itemView.findViewById(R.id.tv_4);
                tv_5 = (TextView) itemView.findViewById(R.id.tv_5);
                tv_6 = (TextView) itemView.findViewById(R.id.tv_6);
            }
        }

        /**
         * Bound to the enclosing activity instance.
         */
        private Context context = Activity_RaceInfo_New_1.this;
        /**
         * The three view types only need to be distinct. onCreateItemViewHolder sends any type
         * other than footer or null to the item layout.
         */
        protected static final int TYPE_ITEM = 10;
        private static final int TYPE_FOOTER = 1;
        private static final int TYPE_NULL = -1;

        // Number of rows for the selected bet type (index_siheyi) and full/half time (siheyi_banquan)
        @Override
        public int GetItemCount() {
            // index_siheyi selects the list (1 spf, 2 rangfen, 3 daxiao, 4 corner) and
            // siheyi_banquan selects full (1) or half_ (2). Any other value of either gives 0
            // rows. raceViewInfo and the chosen list must be non-null, or size() throws.
            if (index_siheyi == 1) {
                if (siheyi_banquan == 1) {
                    return raceViewInfo.spfBetSPVec.size();
                } else if (siheyi_banquan == 2) {
                    return raceViewInfo.half_spfBetSPVec.size();
                }
            } else if (index_siheyi == 2) {
                if (siheyi_banquan == 1) {
                    return raceViewInfo.rangfenSPVec.size();
                } else if (siheyi_banquan == 2) {
                    return raceViewInfo.half_rangfenSPVec.size();
                }
            } else if (index_siheyi == 3) {
                if (siheyi_banquan == 1) {
                    return raceViewInfo.daxiaoSPVec.size();
                } else if (siheyi_banquan == 2) {
                    return raceViewInfo.half_daxiaoSPVec.size();
                }
            } else if (index_siheyi == 4) {
                if (siheyi_banquan == 1) {
                    return raceViewInfo.cornerSPVec.size();
                } else if (siheyi_banquan == 2) {
                    return raceViewInfo.half_cornerSPVec.size();
                }
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The last adapter position is never an item row. It becomes the loading footer in
            // full-screen mode and an empty placeholder otherwise. Every other position is
            // TYPE_ITEM.
            return !isFullScreen && position + 1 == getItemCount() ? TYPE_NULL
                    : isFullScreen && position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
        }

        @SuppressWarnings("deprecation")
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
                                                              int viewType) {
            View view;
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_FOOTER) {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                // The view was inflated with a null root, so it has no layout params of its own.
                // These make the footer span the RecyclerView's width.
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Kept in footerHolder so the footer can be reached after creation.
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                // A bare TextView with no content fills the last slot when there is no footer.
                TextView tv = new TextView(parent.getContext());
                holder = new NullViewHolder(tv);
            } else {
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_raceview_siheyi, null);
                // Same as the footer: without a parent at inflate time, the row needs explicit
                // MATCH_PARENT width.
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }
    }
}

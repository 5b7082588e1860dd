package com.jalvevik.dszuqiu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.MyGridView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;

/**
 * The activity serves as the SwipeRecyclerView refresh-and-load listener and as the click
 * listener, so those callbacks arrive here rather than in separate handler objects.
 */
public class Activity_DongTaiDetail extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener{

    // List adapter of the detail screen; its two row view holders bind the item views.
    public class DongtaiDetailAdapter extends SwipeRecyclerViewAdapter {

        /**
         * Holder for rows that carry the post views, the reward grid, the two counter groups and
         * an ad block. Every lookup runs once here, so binding a recycled row does no view search.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView img_userhead;
            public ImageView img_uservip;
            public TextView tv_username;
            public TextView tv_time_1;
            public TextView tv_title;
            public TextView tv_content;
            public LinearLayout layout_tupian;
            public TextView tv_comment_count;
            public LinearLayout layout_zhuanfapinglun;
            public LinearLayout layout_zhuanfajingcai;
            public TextView tv_msg;
            public TextView tv_bangdan;
            public ImageView img_toutiao;
            public LinearLayout layout_tongbu_race;
            public TextView tv_dashang;
            public TextView tv_dashang_count;
            public MyGridView gridview_reward;
            public LinearLayout layout_zan;
            public ImageView img_zan;
            public TextView tv_zan_count;
            public LinearLayout layout_cai;
            public ImageView img_cai;
            public TextView tv_cai_count;
            public ImageView img_operation;
            public RelativeLayout layout_ad;
            public ImageView img_ad;
            public ImageView img_ad_close;



            /**
             * findViewById returns null when the inflated layout has no view with that id, so a
             * row layout without, for example, the ad block leaves those fields null. Each cast
             * throws ClassCastException if the view under that id is of another type.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);

                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);

                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                // The field is named tv_time_1 but reads the view with id tv_time. Renaming that
                // id in the layout must be matched here, and the field name gives no hint of it.
                tv_time_1 = (TextView) itemView.findViewById(R.id.tv_time);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                layout_tupian = (LinearLayout) itemView.findViewById(R.id.layout_tupian);
                tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);

                layout_zhuanfapinglun = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfapinglun);

                layout_zhuanfajingcai = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfajingcai);
                tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
                tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);
                img_toutiao = (ImageView) itemView.findViewById(R.id.img_toutiao);
                layout_tongbu_race = (LinearLayout) itemView.findViewById(R.id.layout_tongbu_race);
                tv_dashang = (TextView) itemView.findViewById(R.id.tv_dashang);
                tv_dashang_count = (TextView) itemView.findViewById(R.id.tv_dashang_count);
                gridview_reward = (MyGridView) itemView.findViewById(R.id.gridview_reward);
                layout_zan = (LinearLayout) itemView.findViewById(R.id.layout_zan);
                img_zan = (ImageView) itemView.findViewById(R.id.img_zan);
                tv_zan_count = (TextView) itemView.findViewById(R.id.tv_zan_count);
                layout_cai = (LinearLayout) itemView.findViewById(R.id.layout_cai);
                img_cai = (ImageView) itemView.findViewById(R.id.img_cai);
                tv_cai_count = (TextView) itemView.findViewById(R.id.tv_cai_count);
                img_operation = (ImageView) itemView.findViewById(R.id.img_operation);

                // The ad views share this holder with the post views, so one recycled row can
                // serve either use. Any visibility set for one use persists into the next bind
                // unless it is set again.
                layout_ad = (RelativeLayout) itemView.findViewById(R.id.layout_ad);
                img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
                img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);

            }
        }



        /**
         * Holder for comment rows. Its views come in three tiers with matching sets: the comment
         * itself, a reply block and a reply-to-reply block, each with its own name, time and text
         * views.
         */
        public class ItemViewHolder_1 extends RecyclerView.ViewHolder{
            public LinearLayout layout_item;
            public ImageView img_userhead;
            public ImageView img_uservip;
            public TextView tv_name;
            public TextView tv_time;
            public TextView tv_floor;
            public ImageView img_reply;

            public TextView tv_comment;

            public LinearLayout layout_comment;
            public TextView tv_name_reply;
            public TextView tv_time_reply;
            public TextView tv_comment_reply;

            public LinearLayout layout_comment_reply;
            public TextView tv_name_reply_reply;
            public TextView tv_time_reply_reply;
            public TextView tv_comment_reply_reply;


            public LinearLayout layout_user_level;
            public ImageView img_level_max;
            public TextView tv_user_level;

            public LinearLayout layout_user_level_reply;
            public ImageView img_level_max_reply;
            public TextView tv_user_level_reply;

            public LinearLayout layout_user_level_reply_reply;
            public ImageView img_level_max_reply_reply;
            public TextView tv_user_level_reply_reply;



            public ItemViewHolder_1(View itemView){
                super(itemView);

                layout_item = (LinearLayout)itemView.findViewById(R.id.layout_item);

                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);

                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_floor = (TextView) itemView.findViewById(R.id.tv_floor);
                img_reply = (ImageView) itemView.findViewById(R.id.img_reply);

                tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);

                layout_comment = (LinearLayout) itemView.findViewById(R.id.layout_comment);
                tv_name_reply = (TextView) itemView.findViewById(R.id.tv_name_reply);
                tv_time_reply = (TextView) itemView.findViewById(R.id.tv_time_reply);
                tv_comment_reply = (TextView) itemView.findViewById(R.id.tv_comment_reply);
                layout_comment_reply = (LinearLayout) itemView.findViewById(R.id.layout_comment_reply);
                tv_name_reply_reply = (TextView) itemView.findViewById(R.id.tv_name_reply_reply);
                tv_time_reply_reply = (TextView) itemView.findViewById(R.id.tv_time_reply_reply);
                tv_comment_reply_reply = (TextView) itemView.findViewById(R.id.tv_comment_reply_reply);

                // Each tier has its own level group under a distinct id. A binder must fill the
                // group that belongs to the tier it is writing, or one user's level appears beside
                // another user's name.
                layout_user_level = (LinearLayout) itemView.findViewById(R.id.layout_user_level);
                img_level_max = (ImageView) itemView.findViewById(R.id.img_level_max);
                tv_user_level = (TextView) itemView.findViewById(R.id.tv_user_level);

                layout_user_level_reply = (LinearLayout) itemView.findViewById(R.id.layout_user_level_reply);
                img_level_max_reply = (ImageView) itemView.findViewById(R.id.img_level_max_reply);
                tv_user_level_reply = (TextView) itemView.findViewById(R.id.tv_user_level_reply);

                layout_user_level_reply_reply = (LinearLayout) itemView.findViewById(R.id.layout_user_level_reply_reply);
                img_level_max_reply_reply = (ImageView) itemView.findViewById(R.id.img_level_max_reply_reply);
                tv_user_level_reply_reply = (TextView) itemView.findViewById(R.id.tv_user_level_reply_reply);

            }
        }

    }

}

package com.jalvevik.dszuqiu;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	/**
	 * Holds match rows only, without ad rows. Adapter positions are turned into indexes here by
	 * removing the ads placed before them.
	 */
	private Vector<DiaryInfo> diaryInfoVec_show;

	private SwipeRecyclerView list_diary_jjks;

	private String token;

	/**
	 * The total number of matches available. The footer compares the shown count against it to
	 * decide if loading is finished.
	 */
	private int total_jjks;

	private SharedPreferences sp;

	/**
	 * Only 0 and 1 are handled when drawing league headers.
	 */
	private int sorttype = 0;

	/**
	 * Passed through to MarketUtils.FormatJingCaiType when building the lottery type label.
	 */
	private int tc_jjks = 0;

	private TextView tv_leagueName;

/**
 * Adapter mixing three row kinds: match rows, ad rows and the loading footer. Ad rows sit among
 * the matches at the positions given by their order_id.
 */
public class JiJiangKaiShiAdapter extends SwipeRecyclerViewAdapter {
        /**
         * The outer activity, used as the context for Picasso and Glide.
         */
        private Context context = Activity_Main_1.this;
        /**
         * Ads for this list. When it is null or empty, positions map straight onto
         * diaryInfoVec_show.
         */
        private Vector<PictureInfo> ad_vector;

        public class ItemViewHolder extends RecyclerView.ViewHolder
        {
            public LinearLayout layout_sub;
            public RelativeLayout layout_leagueName;
            public TextView tv_leagueName;
            public ImageView img_country;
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

            public ItemViewHolder(View itemView) {
                super(itemView);

                layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
                layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
                tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
                tv_stat = (TextView) itemView.findViewById(R.id.tv_stat);
                layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
                img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
                img_live_video = (ImageView) itemView.findViewById(R.id.img_live_video);
                tv_hn = (TextView) itemView.findViewById(R.id.tv_hn);
                tv_gn = (TextView) itemView.findViewById(R.id.tv_gn);
                tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
                tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);
                tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);

                tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);

                tv_jingcai_type = (TextView) itemView.findViewById(R.id.tv_jingcai_type);
            }
        }
        /**
         * Holder for an ad row: the ad image and its close button.
         */
        public class ItemViewHolder_ad extends RecyclerView.ViewHolder
        {
            public ImageView img_ad;
            public ImageView img_ad_close;

            public ItemViewHolder_ad(View itemView) {
                super(itemView);

                img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
                img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);
            }
        }

        /**
         * Binds by holder type. The footer checks the load state, a match row has its index
         * corrected for ads before it, and an ad row is found by order_id.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FooterViewHolder)
            {
                 FooterViewHolder footerViewHolder = (FooterViewHolder)holder;


                int count = diaryInfoVec_show.size();
                // Once every match counted by total_jjks is shown, the list is marked fully loaded
                // with a message to see the schedule. Otherwise the footer spinner turns only
                // while it is visible and loading is not complete.
                if (count >= total_jjks) {
                    list_diary_jjks.completeAllLoad("更多比赛请查看比赛日程");
                } else {
                    if (footerViewHolder.footerRiv.getVisibility() == View.VISIBLE ) {
                        if (!isComplete)
                        {
                            footerViewHolder.footerRiv.startRotate();
                        }
                    }
                }
            }
            else if (holder instanceof ItemViewHolder)
            {
                final DiaryInfo model;

                // list positions include ad rows, so skip the ads placed before this one
                if (ad_vector != null && ad_vector.size() > 0)
                {
                    int tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
                    // An ad list position holds no match, so this subtracts the ads placed before
                    // it. With two ads before position 5, the index read is 3.
                    model = diaryInfoVec_show.get(position-tempNum);
                }
                else
                {
                    // Without ads, the adapter position and the index into diaryInfoVec_show are
                    // the same.
                    model = diaryInfoVec_show.get(position);
                }



                final DiaryInfo tempModel = model;

                // Only sorttype 0 and 1 set the league header, and both branches do the same. For
                // other values the header keeps whatever state the reused view had.
                if (sorttype == 0)
                {
                    // The league header appears only on rows with isTag set. Other rows collapse
                    // it with GONE so it takes no space.
                    if (!model.isTag)
                    {
                        ((ItemViewHolder) holder).layout_leagueName.setVisibility(View.GONE);
                    }
                    else
                    {
                        ((ItemViewHolder) holder).layout_leagueName.setVisibility(View.VISIBLE);
                        // The choise_name preference picks the name form and defaults to 1: 1 is
                        // standard_name, 2 is name, 3 is sb_name. Any other value sets no text.
                        // The same mapping is used for team names and intent extras below.
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_leagueName.setText(model.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_leagueName.setText(model.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_leagueName.setText(model.leaguesInfo.sb_name);
                        }

                        // The flag URL is built from country_id. The default flag is shown until
                        // the image loads.
                        String country_path = "http://static.sample-cdn.example/country/m/"+model.leaguesInfo.country_id +".png";
                        Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default).into(((ItemViewHolder) holder).img_country);
                    }
                }
                else if (sorttype == 1)
                {
                    if (!model.isTag)
                    {
                        ((ItemViewHolder) holder).layout_leagueName.setVisibility(View.GONE);
                    }
                    else
                    {
                        ((ItemViewHolder) holder).layout_leagueName.setVisibility(View.VISIBLE);
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_leagueName.setText(model.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_leagueName.setText(model.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_leagueName.setText(model.leaguesInfo.sb_name);
                        }

                        String country_path = "http://static.sample-cdn.example/country/m/"+model.leaguesInfo.country_id +".png";
                        Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default).into(((ItemViewHolder) holder).img_country);
                    }
                }


                ((ItemViewHolder) holder).layout_leagueName.setOnClickListener(new android.view.View.OnClickListener() {

                    // Opens the league page with the league id and the league name in the chosen
                    // form. If choise_name is not 1 to 3, no league_name extra is sent.
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_Main_1.this,
                                Activity_LeagueZhuYe.class);

                        if (sp.getInt("choise_name", 1) == 1) {
                            intent.putExtra("league_name",
                                    tempModel.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            intent.putExtra("league_name",
                                    tempModel.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            intent.putExtra("league_name",
                                    tempModel.leaguesInfo.sb_name);
                        }

                        intent.putExtra("league_id", tempModel.leaguesInfo.id);

                        startActivity(intent);
                    }
                });
                ((ItemViewHolder) holder).layout_sub.setOnClickListener(new android.view.View.OnClickListener() {

                    // Opens the match detail for this race id. The league name follows the same
                    // choise_name rule.
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setClass(Activity_Main_1.this,
                                Activity_RaceInfo_New_1.class);
                        intent.putExtra("raceid",tempModel.id);
                        if (sp.getInt("choise_name", 1) == 1) {
                            intent.putExtra("leagueName", tempModel.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            intent.putExtra("leagueName", tempModel.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            intent.putExtra("leagueName", tempModel.leaguesInfo.sb_name);
                        }
                        startActivity(intent);
                    }
                });

                // Counts above 9999 are capped as "9999+" to keep the badge short.
                if (model.rcn != 0) {

                    if (model.rcn > 9999) {
                        ((ItemViewHolder) holder).tv_comment_count.setText("9999+");
                    } else {

                        ((ItemViewHolder) holder).tv_comment_count.setText(model.rcn + "");
                    }
                } else {
                    ((ItemViewHolder) holder).tv_comment_count.setText("0");
                }
                // More than 200 comments switches to the highlighted badge. This is separate from
                // the 9999 cap.
                if (model.rcn > 200) {
                    ((ItemViewHolder) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                    ((ItemViewHolder) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    ((ItemViewHolder) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                    ((ItemViewHolder) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
                }

                // The analysis icon is hidden only when have_enough_history is exactly 0. Any
                // other value shows it.
                if (model.have_enough_history == 0) {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
                }


                ((ItemViewHolder) holder).tv_stat.setText(model.status);

                // An empty result means no lottery type applies, so the label is hidden.
                String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, tc_jjks);

                if (jingcai_type.equals("")) {
                    ((ItemViewHolder) holder).tv_jingcai_type.setVisibility(View.GONE);

                } else {
                    ((ItemViewHolder) holder).tv_jingcai_type.setVisibility(View.VISIBLE);

                    ((ItemViewHolder) holder).tv_jingcai_type.setText(jingcai_type);
                }

                if (sp.getInt("choise_name", 1) == 1) {
                    ((ItemViewHolder) holder).tv_hn.setText(model.hostTeam.st_name);
                    ((ItemViewHolder) holder).tv_gn.setText(model.guestTeam.st_name);
                } else if (sp.getInt("choise_name", 1) == 2) {
                    ((ItemViewHolder) holder).tv_hn.setText(model.hostTeam.name);
                    ((ItemViewHolder) holder).tv_gn.setText(model.guestTeam.name);
                } else if (sp.getInt("choise_name", 1) == 3) {
                    ((ItemViewHolder) holder).tv_hn.setText(model.hostTeam.sb_name);
                    ((ItemViewHolder) holder).tv_gn.setText(model.guestTeam.sb_name);
                }

                // Ranks show only when both teams have a positive rank, written as "[3]". If
                // either is 0 or less, both are hidden so the two sides stay aligned.
                if (model.host_pm>0 && model.guest_pm>0) {
                    ((ItemViewHolder) holder).tv_hp.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_gp.setVisibility(View.VISIBLE);

                    ((ItemViewHolder) holder).tv_hp.setText("[" + model.host_pm + "]");
                    ((ItemViewHolder) holder).tv_gp.setText("[" + model.guest_pm + "]");
                }
                else
                {
                    ((ItemViewHolder) holder).tv_hp.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_gp.setVisibility(View.GONE);
                }

                // Any nonzero live value shows the video icon.
                if (model.live == 0)
                {
                    ((ItemViewHolder) holder).img_live_video.setVisibility(View.GONE);
                }
                else
                {
                    ((ItemViewHolder) holder).img_live_video.setVisibility(View.VISIBLE);
                }
                ((ItemViewHolder) holder).tv_chupan.setText("初： "+MarketUtils.JiSuanPankou_1(model.rangfen_handicap)+"/"+ MarketUtils.JiSuanPankou(model.daxiao_handicap)+ "/"+MarketUtils.JiSuanPankou(model.corner_handicap));

                ((ItemViewHolder) holder).tv_time.setText(model.race_time.substring(0,16));


                // With no token the user is logged out, so the plain star is shown whatever the
                // match's focus or favourite state.
                if (token == null || token.equals("")) {
                    ((ItemViewHolder) holder).img_stat
                            .setImageResource(R.drawable.star_normal);
                } else {

                    // focus 1 to 5 picks the star level, and is_faved picks the filled or outline
                    // set. Other combinations set no image here.
                    if (model.focus > 0 && model.is_faved == 1) {
                        if (model.focus == 1) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_activity_1);
                        } else if (model.focus == 2) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_activity_2);
                        } else if (model.focus == 3) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_activity_3);
                        } else if (model.focus == 4) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_activity_4);
                        } else if (model.focus == 5) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_activity_5);
                        }
                    } else if (model.focus > 0 && model.is_faved == 0) {
                        if (model.focus == 1) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_normal_1);
                        } else if (model.focus == 2) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_normal_2);
                        } else if (model.focus == 3) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_normal_3);
                        } else if (model.focus == 4) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_normal_4);
                        } else if (model.focus == 5) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_normal_5);
                        }

                    } else if (model.focus == 0 && model.is_faved == 1) {
                        ((ItemViewHolder) holder).img_stat
                                .setImageResource(R.drawable.star_activity);
                    } else if (model.focus == 0 && model.is_faved == 0) {
                        ((ItemViewHolder) holder).img_stat
                                .setImageResource(R.drawable.star_normal);
                    }
                }

                ((ItemViewHolder) holder).layout_stat.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // A logged-out tap only offers the login dialog and returns, so Fav and
                        // UnFav run only with a token.
                        if (token == null || token.equals("")) {

                            final Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                    Activity_Main_1.this);
                            builder.setCannel(true);
                            builder.setMessage("登录后才能添加关注的比赛");

                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {

                                            dialog.dismiss();
                                        }
                                    });

                            builder.setPositiveButton("登录",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(Activity_Main_1.this,
                                                    Activity_Login.class);
                                            // Tells the login screen which screen sent the user
                                            // there.
                                            intent.putExtra("from",
                                                    "Activity_Main");
                                            startActivity(intent);

                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                            return;
                        }

                        // is_faved 0 adds the favourite and 1 removes it. Any other value does
                        // nothing.
                        if (tempModel.is_faved == 0) {
                            Fav(tempModel.id);
                        } else if (tempModel.is_faved == 1) {
                            UnFav(tempModel.id);
                        }
                    }
                });
            }
            else if (holder instanceof ItemViewHolder_ad)
            {
                // The defaults are empty, so an ad position with no matching entry is hidden.
                String weikaishi_data = "";
                String temp_url = "";
                int temp_open = 0;
                String temp_title = "";
                if (ad_vector != null && ad_vector.size() > 0)
                {
                    for (int i=0; i<ad_vector.size(); i++)
                    {
                        PictureInfo pic_model = ad_vector.get(i);
                        // order_id is compared with the adapter position, so it counts ad rows
                        // too. The first ad with that position wins. If none matches, the picture
                        // stays empty and the row is hidden below.
                        if (pic_model.order_id == position)
                        {
                            weikaishi_data = pic_model.pic;
                            temp_url = pic_model.url;
                            temp_open = pic_model.open_in_app;
                            temp_title = pic_model.title;
                            break;
                        }
                    }
                }
                // Final copies are taken so the click listeners below can capture them.
                final String weikaishi_url = temp_url;
                final int open_in_app = temp_open;
                final String ad_title = temp_title;
                // ads are hidden for VIP users
                if (!weikaishi_data.equals("") && sp.getInt("is_vip",0)<=0) {
                    ((ItemViewHolder_ad) holder).img_ad.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.VISIBLE);

                    // Shows the default ad image while loading and cross-fades to the real one.
                    Glide.with(context).load(weikaishi_data).placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder_ad) holder).img_ad);
                    ((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // An empty link makes the tap do nothing. open_in_app decides how the
                            // link is opened.
                            if (!weikaishi_url.equals("")) {

                               MarketUtils.OpenAdByType(Activity_Main_1.this, open_in_app, weikaishi_url, ad_title);

                            }
                        }
                    });
                    ((ItemViewHolder_ad) holder).img_ad_close.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The close button never hides the ad itself. It only offers the VIP
                            // purchase screen.
                            final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
                            builder.setCannel(true);

                            builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
                            builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
                            builder.setMessage("VIP会员可关闭");

                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {

                                            dialog.dismiss();
                                        }
                                    });

                            builder.setPositiveButton("成为VIP会员",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(Activity_Main_1.this, Activity_PayVIP.class);
                                            startActivity(intent);

                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        }
                    });

                } else {
                    ((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
                    ((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.GONE);
                }
            }


        }
    }

}

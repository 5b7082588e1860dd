package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo_1;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.Vector;

/**
 * Activity holding the match lists. It handles view clicks and the refresh and load-more events of
 * SwipeRecyclerView.
 */
public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener,
        SwipeRecyclerView.OnRefreshAndLoadListener {
    private TextView tv_leagueName;
    private SharedPreferences sp;
    private Vector<DiaryInfo> diaryInfoVec_end_show;
    private SwipeRecyclerView list_diary_yjjs;
    private int total_yjjs;
    private int ScreenWidth;
    private String token;
    private Vector<ScoreInfo_1> scoreInfoVec_show;
    private TextView tv_status;
    /**
     * Only values 0 and 1 show the league header in rows.
     */
    private int sorttype = 0;
    /**
     * Maps match id to its drawn timeline view, shared across all rows of the finished-matches
     * list.
     */
    private HashMap<Integer, View> yjjsHashMap = new HashMap<Integer, View>();
    /**
     * Passed to FormatJingCaiType together with each match's jc_c, bd_c and zc_c values.
     */
    private int tc_yjjs = 0;

    /**
     * Binds the finished-matches list. The footer, match and ad rows are told apart by holder
     * type.
     */
    public class YiJingJieShuAdapter extends SwipeRecyclerViewAdapter {
        /**
         * Bound to the activity, so Picasso, Glide and dialogs here use the activity context.
         */
        private Context context = Activity_Main_1.this;
        /**
         * When this is null or empty, every position maps straight to a match.
         */
        private Vector<PictureInfo> ad_vector;

        /**
         * Every view that a branch shows on one match must be reset on the others, because holders
         * are reused across positions.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
                                         final int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = ((FooterViewHolder) holder);
                // Once every match up to total_yjjs is shown, the footer switches to the
                // all-loaded message. Otherwise the spinner rotates only while it is visible and
                // loading is not complete.
                if (diaryInfoVec_end_show.size() >= total_yjjs) {
                    list_diary_yjjs.completeAllLoad("更多比赛请查看比赛日程");
                } else {
                    if (h.footerRiv.getVisibility() == View.VISIBLE
                            && !isComplete) {
                        h.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                // ------设置联赛头-------------
                DiaryInfo model = null;
                // Adapter positions count ad rows as well as matches, so the value from
                // GetbeforeAdCount is subtracted to index diaryInfoVec_end_show. For example, a
                // result of 2 at position 10 binds match 8. Without ads, position and data index
                // are the same.
                if (ad_vector != null && ad_vector.size() > 0) {
                    int tempNum = MarketUtils.GetbeforeAdCount(position,
                            ad_vector);
                    model = diaryInfoVec_end_show.get(position - tempNum);
                } else {
                    model = diaryInfoVec_end_show.get(position);
                }
                // This final copy is what the click listeners below capture. Because the listeners
                // are replaced on every bind, a recycled row always acts on the match it currently
                // shows.
                final DiaryInfo tempModel = model;
                // Branches 0 and 1 do the same thing. For any other sorttype, the header
                // visibility is left as the recycled row had it.
                if (sorttype == 0) {
                    if (!model.isTag) {
                        ((ItemViewHolder) holder).layout_leagueName
                                .setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).layout_leagueName
                                .setVisibility(View.VISIBLE);
                        // choise_name selects the name variant: 1 gives standard_name, 2 gives
                        // name, 3 gives sb_name, and an unset key counts as 1. Any other value
                        // sets no text, so a recycled row keeps the previous league name.
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_leagueName
                                    .setText(model.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_leagueName
                                    .setText(model.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_leagueName
                                    .setText(model.leaguesInfo.sb_name);
                        }
                        // The flag URL is built from the league's country_id. The placeholder
                        // stays up until the image loads.
                        String country_path = "http://img.example/country/m/"
                                + model.leaguesInfo.country_id + ".png";
                        Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default).into(((ItemViewHolder) holder).img_country);
                    }
                } else if (sorttype == 1) {
                    if (!model.isTag) {
                        ((ItemViewHolder) holder).layout_leagueName
                                .setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).layout_leagueName
                                .setVisibility(View.VISIBLE);
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_leagueName
                                    .setText(model.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_leagueName
                                    .setText(model.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_leagueName
                                    .setText(model.leaguesInfo.sb_name);
                        }
                        String country_path = "http://img.example/country/m/"
                                + model.leaguesInfo.country_id + ".png";

                        Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default).into(((ItemViewHolder) holder).img_country);

                    }

                }

                ((ItemViewHolder) holder).layout_leagueName
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // --------------------------------根据联赛id获取联赛信息
                                Intent intent = new Intent();
                                intent.setClass(Activity_Main_1.this,
                                        Activity_LeagueZhuYe.class);
                                // The same choise_name mapping as the header. For a value other
                                // than 1 to 3, no league_name extra is put, and only league_id is
                                // sent.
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
                                intent.putExtra("league_id",
                                        tempModel.leaguesInfo.id);
                                startActivity(intent);
                            }
                        });
                ((ItemViewHolder) holder).layout_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_Main_1.this, Activity_RaceInfo_New_1.class);
                        intent.putExtra("raceid", tempModel.id);
                        // For a value other than 1 to 3, no leagueName extra is put, and only
                        // raceid is sent.
                        if (sp.getInt("choise_name", 1) == 1) {
                            intent.putExtra("leagueName",
                                    tempModel.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            intent.putExtra("leagueName",
                                    tempModel.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            intent.putExtra("leagueName",
                                    tempModel.leaguesInfo.sb_name);
                        }
                        Activity_Main_1.this.startActivity(intent);
                    }
                });

                // Large counts are capped for display: 10000 shows as "9999+", while 9999 shows as
                // "9999".
                if (model.rcn > 9999) {
                    ((ItemViewHolder) holder).tv_comment_count
                            .setText("9999+");
                } else {
                    ((ItemViewHolder) holder).tv_comment_count
                            .setText(model.rcn + "");
                }
                String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c,
                        model.bd_c, model.zc_c, tc_yjjs);
                // An empty result hides the tag completely rather than showing an empty label.
                if (jingcai_type.equals("")) {
                    ((ItemViewHolder) holder).tv_jingcai_type
                            .setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_jingcai_type
                            .setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_jingcai_type
                            .setText(jingcai_type);
                }
                // ----------比赛赛果----------------
                try {
                    ((ItemViewHolder) holder).tv_status.setText(model.status);
                    ((ItemViewHolder) holder).tv_hg.setText(model.race_end.host_goal
                            + "");
                    ((ItemViewHolder) holder).tv_gg.setText(model.race_end.guest_goal
                            + "");
                    ((ItemViewHolder) holder).tv_hc.setText(model.race_end.host_corner
                            + "");
                    ((ItemViewHolder) holder).tv_gc.setText(model.race_end.guest_corner
                            + "");
                    // Team names follow the same choise_name mapping. The host and guest rank and
                    // card counts are passed along with each name.
                    if (sp.getInt("choise_name", 1) == 1) {
                        ((ItemViewHolder) holder).tv_hn
                                .setText(MarketUtils.InterceptString(
                                        model.hostTeam.st_name, model.host_pm,
                                        model.race_end.host_redcard,
                                        model.race_end.host_yellowcard));
                        ((ItemViewHolder) holder).tv_gn
                                .setText(MarketUtils.InterceptString(
                                        model.guestTeam.st_name, model.guest_pm,
                                        model.race_end.guest_redcard,
                                        model.race_end.guest_yellowcard));
                    } else if (sp.getInt("choise_name", 1) == 2) {
                        ((ItemViewHolder) holder).tv_hn
                                .setText(MarketUtils.InterceptString(
                                        model.hostTeam.name, model.host_pm,
                                        model.race_end.host_redcard,
                                        model.race_end.host_yellowcard));
                        ((ItemViewHolder) holder).tv_gn
                                .setText(MarketUtils.InterceptString(
                                        model.guestTeam.name, model.guest_pm,
                                        model.race_end.guest_redcard,
                                        model.race_end.guest_yellowcard));
                    } else if (sp.getInt("choise_name", 1) == 3) {
                        ((ItemViewHolder) holder).tv_hn
                                .setText(MarketUtils.InterceptString(
                                        model.hostTeam.sb_name, model.host_pm,
                                        model.race_end.host_redcard,
                                        model.race_end.host_yellowcard));
                        ((ItemViewHolder) holder).tv_gn
                                .setText(MarketUtils.InterceptString(
                                        model.guestTeam.sb_name, model.guest_pm,
                                        model.race_end.guest_redcard,
                                        model.race_end.guest_yellowcard));
                    }
                    // Ranks are shown only when both teams have a rank above 0, so either both
                    // brackets appear or neither does.
                    if (model.host_pm > 0 && model.guest_pm > 0) {
                        ((ItemViewHolder) holder).tv_hp
                                .setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_gp
                                .setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_hp.setText("["
                                + model.host_pm + "]");
                        ((ItemViewHolder) holder).tv_gp.setText("["
                                + model.guest_pm + "]");
                    } else {
                        ((ItemViewHolder) holder).tv_hp.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).tv_gp.setVisibility(View.GONE);
                    }

                    // Each card counter is visible only when its count is positive, and it is
                    // hidden again on recycled rows.
                    if (model.race_end.host_yellowcard > 0) {
                        ((ItemViewHolder) holder).tv_hy
                                .setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_hy
                                .setText(model.race_end.host_yellowcard + "");
                    } else {
                        ((ItemViewHolder) holder).tv_hy.setVisibility(View.GONE);
                    }
                    if (model.race_end.host_redcard > 0) {
                        ((ItemViewHolder) holder).tv_hr
                                .setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_hr
                                .setText(model.race_end.host_redcard + "");
                    } else {
                        ((ItemViewHolder) holder).tv_hr.setVisibility(View.GONE);
                    }
                    if (model.race_end.guest_yellowcard > 0) {
                        ((ItemViewHolder) holder).tv_gy
                                .setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_gy
                                .setText(model.race_end.guest_yellowcard + "");
                    } else {
                        ((ItemViewHolder) holder).tv_gy.setVisibility(View.GONE);
                    }
                    if (model.race_end.guest_redcard > 0) {
                        ((ItemViewHolder) holder).tv_gr
                                .setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_gr
                                .setText(model.race_end.guest_redcard + "");
                    } else {
                        ((ItemViewHolder) holder).tv_gr.setVisibility(View.GONE);
                    }

                    ((ItemViewHolder) holder).tv_time
                            .setText(model.race_time.substring(0, 16));

                    ((ItemViewHolder) holder).tv_chupan.setText("初： "
                            + MarketUtils.JiSuanPankou_1(model.rangfen_handicap)
                            + "/"
                            + MarketUtils
                            .JiSuanPankou(model.daxiao_handicap)
                            + "/"
                            + MarketUtils
                            .JiSuanPankou(model.corner_handicap));
                    // Only is_faved == 1 shows the active star; every other value shows the normal
                    // one.
                    if (model.is_faved == 1) {
                        ((ItemViewHolder) holder).img_stat
                                .setImageResource(R.drawable.star_activity);
                    } else {
                        ((ItemViewHolder) holder).img_stat
                                .setImageResource(R.drawable.star_normal);
                    }
                } catch (Exception e) {
                }
                (((ItemViewHolder) holder).layout_stat)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // ---------------添加比赛收藏-----------
                                if (token == null || token.equals("")) {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                            Activity_Main_1.this);
                                    builder.setCannel(true);
                                    builder.setMessage("登录后才能添加关注的比赛");

                                    builder.setNegativeButton(
                                            "取消",
                                            new android.content.DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    builder.setPositiveButton(
                                            "登录",
                                            new android.content.DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(
                                                            Activity_Main_1.this,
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
                                } else {
                                    // 是否被收藏
                                    if (tempModel.is_faved == 0) {
                                        Fav(tempModel.id);
                                    } else if (tempModel.is_faved == 1) {
                                        UnFav(tempModel.id);
                                    }

                                }
                            }
                        });
                ((ItemViewHolder) holder).layout_shijianzhou.removeAllViewsInLayout();// 先移除所有的view
                // Timeline views are cached per match id so the graph is drawn once per match. A
                // view can have only one parent, and adding one that is still attached elsewhere
                // throws IllegalStateException. So the cached view is first taken out of whichever
                // row container held it before. removeAllViews clears every child of that old
                // container, not just this view. Entries are only ever added here, never evicted.
                if (yjjsHashMap.containsKey(model.id)) {
                    View view = yjjsHashMap.get(model.id);
                    ViewGroup temp = (ViewGroup) view.getParent();
                    if (temp != null) {
                        temp.removeAllViews();
                    }
                    ((ItemViewHolder) holder).layout_shijianzhou.addView(view);
                } else {
                    // The graph is drawn to ScreenWidth, so that width has to be set before the
                    // first bind.
                    View view = MarketUtils.DrawTimeBase_2(context,
                            model.eventsgraphInfo, ScreenWidth);
                    ((ItemViewHolder) holder).layout_shijianzhou.addView(view);
                    yjjsHashMap.put(model.id, view);
                }

            } else if (holder instanceof ItemViewHolder_ad) {
                // The defaults are empty strings, so the equals checks below never see null when
                // no ad matches.
                String yijieshu_data = "";
                String temp_url = "";
                int temp_open = 0;
                String temp_title = "";
                if (ad_vector != null && ad_vector.size() > 0) {
                    for (int i = 0; i < ad_vector.size(); i++) {
                        PictureInfo pic_model = ad_vector.get(i);
                        // An ad row is matched to its picture by order_id equal to the adapter
                        // position, and the first match wins. If nothing matches, yijieshu_data
                        // stays empty and the row is hidden below.
                        if (pic_model.order_id == position) {
                            yijieshu_data = pic_model.pic;
                            temp_url = pic_model.url;
                            temp_open = pic_model.open_in_app;
                            temp_title = pic_model.title;
                            break;
                        }
                    }
                }
                final String yijieshu_url = temp_url;
                final int open_in_app = temp_open;
                final String ad_title = temp_title;
                // The ad shows only when a picture was found and is_vip is 0 or less. A missing
                // is_vip key counts as 0, so the ad shows. Both image and close button are hidden
                // otherwise, because the row may be recycled from one that showed an ad.
                if (!yijieshu_data.equals("")
                        && sp.getInt("is_vip", 0) <= 0) {
                    ((ItemViewHolder_ad) holder).img_ad.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.VISIBLE);
                    Glide.with(context).load(yijieshu_data)
                            .placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder_ad) holder).img_ad);
                    ((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // An ad with an empty url does nothing when tapped.
                            if (!yijieshu_url.equals("")) {
                                MarketUtils.OpenAdByType(Activity_Main_1.this,
                                        open_in_app, yijieshu_url, ad_title);
                            }

                        }
                    });
                    ((ItemViewHolder_ad) holder).img_ad_close
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    // The close button only explains that closing needs VIP and
                                    // offers the purchase screen. It does not hide the ad itself.
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                            Activity_Main_1.this);
                                    builder.setCannel(true);
                                    builder.setLeftColor(getResources()
                                            .getColor(R.color.raceview_lishi_blue));
                                    builder.setRightColor(getResources()
                                            .getColor(R.color.raceview_lishi_red));
                                    builder.setMessage("VIP会员可关闭");

                                    builder.setNegativeButton(
                                            "取消",
                                            new android.content.DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    builder.setPositiveButton(
                                            "成为VIP会员",
                                            new android.content.DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(
                                                            Activity_Main_1.this,
                                                            Activity_PayVIP.class);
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

        /**
         * Looks up each child view once per holder rather than on every bind.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_sub;
            public RelativeLayout layout_leagueName;
            public TextView tv_leagueName;
            public ImageView img_country;

            public TextView tv_status;
            public TextView tv_hg;
            public TextView tv_gg;
            public TextView tv_hc;
            public TextView tv_hn;
            public TextView tv_hr;
            public TextView tv_hy;
            public TextView tv_gn;
            public TextView tv_gr;
            public TextView tv_gy;
            public TextView tv_gc;
            public ImageView img_stat;
            public LinearLayout layout_stat;
            public TextView tv_chupan;
            public TextView tv_time;
            public RelativeLayout layout_shijianzhou;
            public TextView tv_hp;
            public TextView tv_gp;

            public TextView tv_comment_count;
            public TextView tv_jingcai_type;

            public ItemViewHolder(View itemView) {
                super(itemView);
                layout_sub = (LinearLayout) itemView
                        .findViewById(R.id.layout_sub);
                layout_leagueName = (RelativeLayout) itemView
                        .findViewById(R.id.layout_leagueName);
                tv_leagueName = (TextView) itemView
                        .findViewById(R.id.tv_leagueName);
                img_country = (ImageView) itemView
                        .findViewById(R.id.img_country);

                layout_stat = (LinearLayout) itemView
                        .findViewById(R.id.layout_stat);
                tv_status = (TextView) itemView.findViewById(R.id.tv_status);
                tv_hg = (TextView) itemView.findViewById(R.id.tv_hg);
                tv_gg = (TextView) itemView.findViewById(R.id.tv_gg);
                tv_hc = (TextView) itemView.findViewById(R.id.tv_hc);
                tv_gc = (TextView) itemView.findViewById(R.id.tv_gc);
                img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
                tv_hn = (TextView) itemView.findViewById(R.id.tv_hn);
                tv_hr = (TextView) itemView.findViewById(R.id.tv_hr);
                tv_hy = (TextView) itemView.findViewById(R.id.tv_hy);
                tv_gn = (TextView) itemView.findViewById(R.id.tv_gn);
                tv_gr = (TextView) itemView.findViewById(R.id.tv_gr);
                tv_gy = (TextView) itemView.findViewById(R.id.tv_gy);
                tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                layout_shijianzhou = (RelativeLayout) itemView
                        .findViewById(R.id.layout_shijianzhou);
                tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
                tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);
                tv_comment_count = (TextView) itemView
                        .findViewById(R.id.tv_comment_count);
                tv_jingcai_type = (TextView) itemView
                        .findViewById(R.id.tv_jingcai_type);
            }
        }

        /**
         * Holder for an ad row, which has only the picture and its close button.
         */
        public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
            public ImageView img_ad;
            public ImageView img_ad_close;

            public ItemViewHolder_ad(View itemView) {
                super(itemView);
                img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
                img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);
            }
        }
    }

    /**
     * Adapter for the in-progress list. Its row count is the size of scoreInfoVec_show.
     */
    public class ZhengzaiJinxingAdapter extends SwipeRecyclerViewAdapter {
        /**
         * View type ids for the rows of this list. They must stay distinct from TYPE_NULL and
         * TYPE_FOOTER.
         */
        protected static final int TYPE_ITEM_1 = 10;
        protected static final int TYPE_ITEM_2 = 11;
        protected static final int TYPE_ITEM_3 = 12;
        protected static final int TYPE_ITEM_4 = 13;
        private static final int TYPE_NULL = -1;
        private static final int TYPE_FOOTER = 1;
        private Context context = Activity_Main_1.this;

        /**
         * Returns only the number of matches, so any footer or ad rows are not part of this count.
         */
        @Override
        public int GetItemCount() {
            return scoreInfoVec_show.size();
        }

    }

}

package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.VideoInfo;
import com.jalvevik.dszuqiu.model.ZhiBoEventInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import java.util.Vector;

/**
 * Match screen for one race. The live-event list and the comment list are both backed by fields of
 * this activity.
 */
public class Activity_RaceInfo_New_1
        extends ActivityBase
        implements View.OnClickListener,
        SwipeRecyclerView.OnRefreshAndLoadListener {
    private SharedPreferences sp;
    private RaceViewInfo raceViewInfo;
    private Vector<ZhiBoEventInfo> zhiboEventInfoVec;    private Vector<CommentInfo> commentInfoVec;    private ImageView img_ad;
    public class ZhiBoAdapter extends SwipeRecyclerViewAdapter {

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This adapter never shows its footer, whatever state it is in.
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                h.footerRiv.setVisibility(View.GONE);

            } else if (holder instanceof ItemViewHolder) {
                // Event rows index zhiboEventInfoVec directly by adapter position. Ad rows at 206
                // read pictureInfo from the same vector, so each entry must carry the field its
                // row type needs.
                EventsInfo model = zhiboEventInfoVec.get(position).eventsInfo;

                // Any type not matched here, including an empty string, gets the raceview_ting
                // icon. A null type throws before any branch is reached.
                if (model.type.equals("yc") || model.type.equals("hyc") || model.type.equals("gyc")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_yellow_card);

                } else if (model.type.equals("c")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_corner_d);

                } else if (model.type.equals("hc")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_corner_h);

                } else if (model.type.equals("gc")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_corner_g);

                } else if (model.type.equals("g")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_goal_d);

                } else if (model.type.equals("hg")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_goal_h);

                } else if (model.type.equals("gg")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_goal_g);

                } else if (model.type.equals("rc") || model.type.equals("hrc") || model.type.equals("grc")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_red_card);

                } else if (model.type.equals("s")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_huanren_d);

                } else if (model.type.equals("hs")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_huanren_h);

                } else if (model.type.equals("gs")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_huanren_g);

                } else if (model.type.equals("p")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_penalty_d);

                } else if (model.type.equals("hp")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_penalty_h);

                } else if (model.type.equals("gp")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_penalty_g);

                } else if (model.type.equals("mp")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_penaltyfail_d);

                } else if (model.type.equals("hmp")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_penaltyfail_h);

                } else if (model.type.equals("gmp")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_penaltyfail_g);

                } else if (model.type.equals("e")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_full);

                } else if (model.type.equals("h")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_half);

                } else if (model.type.equals("hgc")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_golacancel_h);

                } else if (model.type.equals("ggc")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_golacancel_g);

                } else if (model.type.equals("gcgc")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_golacancel_d);

                } else if (model.type.equals("cd")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_space);

                } else if (model.type.equals("tq")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_weather);

                } else if (model.type.equals("it")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_bushi);

                } else if (model.type.equals("hw")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_wulong_h);

                } else if (model.type.equals("gw")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_wulong_g);

                } else if (model.type.equals("et")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_jiashibifen);

                } else {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_ting);

                }

                // Only the three goal-cancel types get the suffix appended to their text. Their
                // icons are set in the chain above.
                if (model.type.equals("hgc") || model.type.equals("ggc") || model.type.equals("gcgc")) {
                    ((ItemViewHolder) holder).tv_content.setText(model.content + " (进球取消)");
                } else {
                    ((ItemViewHolder) holder).tv_content.setText(model.content);
                }

                // Rows alternate colours by position: odd positions are white and even positions
                // are grey. The video row at 156 uses the same rule.
                if (position % 2 == 1) {
                    ((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    ((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.background_gray));
                }

            } else if (holder instanceof ItemViewHolder_1) {
                // At most 4 video sources are shown. With 6 videos only the first 4 get a link,
                // and with 2 videos both are shown.
                int maxNum = 0;
                if (raceViewInfo.videoInfoVec.size() > 4) {
                    maxNum = 4;
                } else {
                    maxNum = raceViewInfo.videoInfoVec.size();
                }
                if (position % 2 == 1) {
                    ((ItemViewHolder_1) holder).layout_sub.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    ((ItemViewHolder_1) holder).layout_sub.setBackgroundColor(getResources().getColor(R.color.background_gray));
                }

                ((ItemViewHolder_1) holder).layout_content.removeAllViewsInLayout();

                // One LayoutParams object, with a 15dp right margin, is shared by every source
                // TextView in this row. The row is emptied first, so a recycled holder does not
                // keep old links.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, MarketUtils.dip2px(Activity_RaceInfo_New_1.this, 15), 0);
                for (int i = 0; i < maxNum; i++) {

                    final VideoInfo videoInfo = (VideoInfo) raceViewInfo.videoInfoVec.get(i);
                    TextView textView = new TextView(Activity_RaceInfo_New_1.this);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    textView.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                    textView.setText(videoInfo.source);
                    textView.setLayoutParams(params);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String web_url = videoInfo.web_url;
                            String mobile_url = videoInfo.mobile_url;
                            String url;
                            // A non-empty mobile_url is used in preference to web_url. A null
                            // mobile_url throws here.
                            if (!mobile_url.equals("")) {
                                url = mobile_url;
                            } else {
                                url = web_url;
                            }

                            // Only open_in_app == 1 opens Activity_LiveWebView. Any other value
                            // hands the URL to whatever app handles ACTION_VIEW.
                            if (videoInfo.open_in_app == 1) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_LiveWebView.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } else {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    });


                    ((ItemViewHolder_1) holder).layout_content.addView(textView);

                }

            } else if (holder instanceof ItemViewHolder_ad) {
                PictureInfo pic_model = zhiboEventInfoVec.get(position).pictureInfo;

                String zhibo_data = pic_model.pic;
                final String zhibo_url = pic_model.url;
                final int open_in_app = pic_model.open_in_app;
                final String ad_title = pic_model.title;
                // The ad and its close button are hidden when the picture URL is empty or when
                // is_vip is above 0. A missing is_vip key reads as 0, so the ad is shown.
                if (zhibo_data.equals("") || sp.getInt("is_vip", 0) > 0) {
                    ((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
                    ((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_ad) holder).img_ad.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.VISIBLE);

                    // ad_default is shown until Glide finishes loading the picture into the view.
                    Glide.with(Activity_RaceInfo_New_1.this).load(zhibo_data).placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder_ad) holder).img_ad);

                    ((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An ad with an empty target URL is shown but ignores taps.
                            if (!zhibo_url.equals("")) {
                                MarketUtils.OpenAdByType(Activity_RaceInfo_New_1.this, open_in_app, zhibo_url, ad_title);
                            }
                        }
                    });

                    ((ItemViewHolder_ad) holder).img_ad_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close button does not hide the ad. It opens a dialog offering
                            // VIP membership instead.
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);

                            builder.setCannel(true);
                            builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
                            builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
                            builder.setMessage("VIP会员可关闭");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            // The pay screen is started before the dialog is dismissed.
                            builder.setPositiveButton("成为VIP会员", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_1.this, Activity_PayVIP.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    });
                }
            }

        }
        public class ItemViewHolder_ad extends RecyclerView.ViewHolder {

            public ImageView img_ad;
            public ImageView img_ad_close;

            public ItemViewHolder_ad(View itemView) {
                super(itemView);
                img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
                img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);
            }
        }
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView img_type;
            public TextView tv_content;
            public LinearLayout layout_item;
            public ItemViewHolder(View itemView) {
                super(itemView);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            }
        }

        public class ItemViewHolder_1 extends RecyclerView.ViewHolder {

            public LinearLayout layout_sub;
            public LinearLayout layout_content;

            public ItemViewHolder_1(View itemView) {
                super(itemView);
                layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
                layout_content = (LinearLayout) itemView.findViewById(R.id.layout_content);
            }
        }

    }

    /**
     * This adapter shows comments with ads from ad_vector mixed in at their order_id positions.
     * The list it receives is stored as-is.
     */
    public class CommentAdapter extends SwipeRecyclerViewAdapter {

        public class ItemViewHolder_ad extends RecyclerView.ViewHolder {

            public ImageView img_ad;
            public ImageView img_ad_close;

            public ItemViewHolder_ad(View itemView) {
                super(itemView);
                img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
                img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);
            }
        }

        /**
         * View type values used by getItemViewType and onCreateItemViewHolder. Each must be
         * distinct from the others.
         */
        private static final int TYPE_NULL = -1;
        private static final int TYPE_FOOTER = 1;
        protected static final int TYPE_ITEM_1 = 10;
        protected static final int TYPE_ITEM_2 = 11;
        protected static final int TYPE_ITEM_3 = 12;
        private Vector<PictureInfo> ad_vector;
        public CommentAdapter(Vector<PictureInfo> ad_vector)
        {
            this.ad_vector=ad_vector;
        }

        /**
         * Views built in this adapter are tied to the enclosing activity through this context.
         */
        private Context context = Activity_RaceInfo_New_1.this;
        // Only the mingdeng lists count as false; every other type is treated as true.
        public boolean GetUserBangDanType(String type) {
            if (type.equals("zhuanjia_week_yinglilv") || type.equals("zhuanjia_month_yinglilv") || type.equals("zhuanjia_quarter_yinglilv")) {
                return true;
            } else if (type.equals("mingdeng_week_yinglilv") || type.equals("mingdeng_month_yinglilv") || type.equals("mingdeng_quarter_yinglilv")) {
                return false;
            } else {
                return true;
            }
        }
        private String show_time="";
        /**
         * The label is chosen by is_play, not by GetUserBangDanType. is_play == 1 gives the
         * rolling-ball wording and any other value gives the opening-line wording. An unlisted
         * type returns an empty string. For example, type "zhuanjia_week_yinglilv", order 3 and
         * is_play 1 give " [滚球周专家榜第3名]", including the leading space.
         */
        public String GetUserBangDan(String type, int order, int is_play) {
            String content = "";

            if (is_play == 1) {
                if (type.equals("zhuanjia_week_yinglilv")) {
                    content = " [滚球周专家榜第" + order + "名]";
                } else if (type.equals("zhuanjia_month_yinglilv")) {
                    content = " [滚球月专家榜第" + order + "名]";
                } else if (type.equals("zhuanjia_quarter_yinglilv")) {
                    content = " [滚球季专家榜第" + order + "名]";
                } else if (type.equals("mingdeng_week_yinglilv")) {
                    content = " [滚球周明灯榜第" + order + "名]";
                } else if (type.equals("mingdeng_month_yinglilv")) {
                    content = " [滚球月明灯榜第" + order + "名]";
                } else if (type.equals("mingdeng_quarter_yinglilv")) {
                    content = " [滚球季明灯榜第" + order + "名]";
                }
            } else {
                if (type.equals("zhuanjia_week_yinglilv")) {
                    content = " [初盘周专家榜第" + order + "名]";
                } else if (type.equals("zhuanjia_month_yinglilv")) {
                    content = " [初盘月专家榜第" + order + "名]";
                } else if (type.equals("zhuanjia_quarter_yinglilv")) {
                    content = " [初盘季专家榜第" + order + "名]";
                } else if (type.equals("mingdeng_week_yinglilv")) {
                    content = " [初盘周明灯榜第" + order + "名]";
                } else if (type.equals("mingdeng_month_yinglilv")) {
                    content = " [初盘月明灯榜第" + order + "名]";
                } else if (type.equals("mingdeng_quarter_yinglilv")) {
                    content = " [初盘季明灯榜第" + order + "名]";
                }
            }
            return content;
        }

        @Override
             public int GetItemCount() {
                   // Ads are counted alongside comments, so 20 comments and 2 ads give 22. A null
                   // or empty ad_vector counts comments only.
                   if(ad_vector!=null&&ad_vector.size()>0)
                   {
                       return commentInfoVec.size()+ad_vector.size();
                   }
                   else {
                       return commentInfoVec.size();
                   }

             }

               @Override
                public int getItemViewType(int position) {
                     // The last position counted by getItemCount() is always the footer slot and
                     // never a comment or ad. When not full screen it becomes a blank TextView
                     // (TYPE_NULL). In full screen it becomes the refresh footer.
                     if ( !isFullScreen && position + 1 == getItemCount()) //非全屏下是否到达底部
                       {
                             return TYPE_NULL;
                       } else if (isFullScreen && position + 1 == getItemCount()) {
                           return TYPE_FOOTER;
                       }
                               else
                       {
                           int viewType=TYPE_ITEM_1;
                           boolean is_have=false;
                           if(ad_vector!=null&&ad_vector.size()>0)
                           {

                              for(int i=0;i<ad_vector.size();i++)
                              {
                                  // An ad's order_id is compared with the raw adapter position, so
                                  // order_id values are adapter positions, not comment indexes.
                                  // Two ads with the same order_id give one ad row, because the
                                  // loop stops at the first match.
                                  if(position==ad_vector.get(i).order_id)
                                  {
                                      // The literals 12, 11 and 10 in this branch must stay equal
                                      // to TYPE_ITEM_3, TYPE_ITEM_2 and TYPE_ITEM_1.
                                      // onCreateItemViewHolder compares against the constants, and
                                      // any other value leaves the holder null.
                                      viewType=12;
                                      is_have=true;
                                      break;
                                  }
                              }
                               if(!is_have){
                                   // The index into commentInfoVec is the adapter position minus
                                   // the count that MarketUtils.GetbeforeAdCount returns. This
                                   // only works if that count equals the ad slots placed before
                                   // this position. For example, with ads at order_id 3 and 7,
                                   // position 9 needs a count of 2 to reach comment index 7.
                                   int tempNum=MarketUtils.GetbeforeAdCount(position,ad_vector);
                                   CommentInfo model = commentInfoVec.get(position-tempNum);
                                   // type_id 1 or 2 selects the item_comment_gunqiu layout. Every
                                   // other type_id uses item_comment. The branch without ads below
                                   // applies the same rule.
                                   if (model.type_id == 1 || model.type_id == 2) {
                                       viewType = 11;
                                   } else {
                                       viewType = 10;
                                   }
                               }
                           }
                           else {

                               CommentInfo model = commentInfoVec.get(position);
                               if (model.type_id == 1 || model.type_id == 2) {
                                   viewType = TYPE_ITEM_2;
                               } else {
                                   viewType = TYPE_ITEM_1;
                               }
                           }
                           return viewType;
                        }
                }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
          RecyclerView.ViewHolder holder = null;
      // Layouts are inflated with a null parent, so the root's XML layout params are dropped. Full
      // width and wrap-content height are therefore set by hand on each inflated view.
      if (viewType == TYPE_FOOTER) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer holder is also kept in footerHolder, so code outside this method can reach
        // the current footer.
        footerHolder = new FooterViewHolder(v);
        holder =footerHolder;
      } else if (viewType == TYPE_NULL) {
        holder = new NullViewHolder(new TextView(parent.getContext()));
      } else if (viewType == TYPE_ITEM_1) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder = new ItemViewHolder(v);
      } else if (viewType == TYPE_ITEM_2) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_gunqiu, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder = new ItemViewHolder_gunqiu(v);
      }
                            else if(viewType == TYPE_ITEM_3) {
                                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, null);
                                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                holder = new ItemViewHolder_ad(v);
                            }
                            // An unlisted viewType returns a null holder.
                            return holder;
                         }

    }

}

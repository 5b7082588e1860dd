package com.jalvevik.dszuqiu;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Dialog_OperateComment;
import com.jalvevik.dszuqiu.common.Dialog_OperateDongTai;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * 功能:动态详情
 */
public class Activity_DongTaiDetail extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {
    private SharedPreferences sp;
    private DongTaiInfo dongtaiInfo;
    private Vector<CommentInfo> commentInfoVec;
    private Vector<UserInfo> rewardUserVec;

    public HashMap<String, Vector<PictureInfo>> advertHashMap;

    private String token;

    private int ScreenWidth;

    private int total_comment = 0;

    private int old_vote = 0;

    private static String buildUrlLink(String content, int start, int end) {
        String temp_url = content.substring(start + 5, end);
        String scheme = Uri.parse(temp_url.trim()).getScheme();
        if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            content = content.replace("[url]", "<a href='" + TextUtils.htmlEncode(temp_url.trim()) + "'>");
            content = content.replace("[/url]", "</a>");
        } else {
            content = content.replace("[url]", "");
            content = content.replace("[/url]", "");
        }
        return content;
    }

    public class DongtaiDetailAdapter extends SwipeRecyclerViewAdapter {
        private LayoutInflater _mInflater = LayoutInflater.from(Activity_DongTaiDetail.this);
        private Context context = Activity_DongTaiDetail.this;

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                if (commentInfoVec.size() >= total_comment) {
                    h.footerRiv.setVisibility(View.GONE);
                } else {
                    if (h.footerRiv.getVisibility() == View.VISIBLE) {
                        if (!isComplete) {
                            h.footerRiv.startRotate();
                        }
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                Picasso.with(context).load(dongtaiInfo.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
                ((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_DongTaiDetail.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_DongTaiDetail");
                            startActivity(intent);
                        } else {
                            if (dongtaiInfo.user_id != sp.getInt("user_id", 0)) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_YongHuZhuYe.class);
                                intent.putExtra("userid", dongtaiInfo.user_id);
                                startActivity(intent);
                            }
                        }
                    }
                });
                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).img_toutiao.setVisibility(View.GONE);
                ((ItemViewHolder) holder).img_operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_DongTaiDetail.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_DongTaiDetail");
                            startActivity(intent);
                        } else {
                            if (dongtaiInfo.user_id == sp.getInt("user_id", 0)) {
                                Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 3, dongtaiInfo.user_id, dongtaiInfo.id,4,dongtaiInfo.is_closed);
                                builder.setCannel(true);
                                builder.create().show();
                            } else {
                                if (dongtaiInfo.is_followed == 1) {
                                    Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 2, dongtaiInfo.user_id, dongtaiInfo.id,4,dongtaiInfo.is_closed);
                                    builder.setCannel(true);
                                    builder.create().show();
                                } else {
                                    Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 1, dongtaiInfo.user_id, dongtaiInfo.id,4,dongtaiInfo.is_closed);
                                    builder.setCannel(true);
                                    builder.create().show();
                                }
                            }
                        }
                    }
                });
                if (dongtaiInfo.user_id == 19740) {
                    ((ItemViewHolder) holder).img_operation.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_msg.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_operation.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_msg.setVisibility(View.VISIBLE);
                }
                ((ItemViewHolder) holder).tv_username.setText(dongtaiInfo.username);
                ((ItemViewHolder) holder).tv_dashang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_DongTaiDetail.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_DongTaiDetail");
                            startActivity(intent);
                        } else {
                            if (dongtaiInfo.user_id == sp.getInt("user_id", 0)) {
                                Toast.makeText(Activity_DongTaiDetail.this, "自己不能赞赏自己", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_DaShang.class);
                                intent.putExtra("user_id", dongtaiInfo.user_id);
                                intent.putExtra("user_name", dongtaiInfo.username);
                                intent.putExtra("photo", dongtaiInfo.photo_url);
                                intent.putExtra("type", 2);
                                intent.putExtra("type_id", dongtaiInfo.id);
                                startActivity(intent);
                            }
                        }


                    }
                });
                if (rewardUserVec != null && rewardUserVec.size() > 0) {
                    ((ItemViewHolder) holder).tv_dashang_count.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).gridview_reward.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_dashang_count.setText(rewardUserVec.size() + "人赞赏");
                    if (rewardUserVec.size() < 9) {
                        int tempW = (ScreenWidth - MarketUtils.dip2px(context, 68)) / 9;
                        ((ItemViewHolder) holder).gridview_reward.setNumColumns(rewardUserVec.size());
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ItemViewHolder) holder).gridview_reward.getLayoutParams();
                        params.width = rewardUserVec.size() * (MarketUtils.dip2px(context, 6) + tempW) - MarketUtils.dip2px(context, 6);
                        params.height = tempW;
                        ((ItemViewHolder) holder).gridview_reward.setLayoutParams(params);
                    } else {
                        ((ItemViewHolder) holder).gridview_reward.setNumColumns(9);
                    }
                    RewardUserAdapter rewardUserAdapter = new RewardUserAdapter();
                    ((ItemViewHolder) holder).gridview_reward.setAdapter(rewardUserAdapter);
                } else {
                    ((ItemViewHolder) holder).tv_dashang_count.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).gridview_reward.setVisibility(View.GONE);
                }
                if (dongtaiInfo.status == 0) {
                    ((ItemViewHolder) holder).layout_zan.setBackgroundResource(R.drawable.dongtai_zan_bg_off);
                    ((ItemViewHolder) holder).img_zan.setImageResource(R.drawable.zan_off);
                    ((ItemViewHolder) holder).tv_zan_count.setTextColor(getResources().getColor(R.color.zan_color));
                    ((ItemViewHolder) holder).layout_cai.setBackgroundResource(R.drawable.dongtai_cai_bg_off);
                    ((ItemViewHolder) holder).img_cai.setImageResource(R.drawable.cai_off);
                    ((ItemViewHolder) holder).tv_cai_count.setTextColor(getResources().getColor(R.color.cai_color));
                } else if (dongtaiInfo.status == 1) {
                    ((ItemViewHolder) holder).layout_zan.setBackgroundResource(R.drawable.dongtai_zan_bg_on);
                    ((ItemViewHolder) holder).img_zan.setImageResource(R.drawable.zan_on);
                    ((ItemViewHolder) holder).tv_zan_count.setTextColor(getResources().getColor(R.color.white));
                    ((ItemViewHolder) holder).layout_cai.setBackgroundResource(R.drawable.dongtai_cai_bg_off);
                    ((ItemViewHolder) holder).img_cai.setImageResource(R.drawable.cai_off);
                    ((ItemViewHolder) holder).tv_cai_count.setTextColor(getResources().getColor(R.color.cai_color));
                } else if (dongtaiInfo.status == -1) {
                    ((ItemViewHolder) holder).layout_zan.setBackgroundResource(R.drawable.dongtai_zan_bg_off);
                    ((ItemViewHolder) holder).img_zan.setImageResource(R.drawable.zan_off);
                    ((ItemViewHolder) holder).tv_zan_count.setTextColor(getResources().getColor(R.color.zan_color));
                    ((ItemViewHolder) holder).layout_cai.setBackgroundResource(R.drawable.dongtai_cai_bg_on);
                    ((ItemViewHolder) holder).img_cai.setImageResource(R.drawable.cai_on);
                    ((ItemViewHolder) holder).tv_cai_count.setTextColor(getResources().getColor(R.color.white));
                }
                old_vote = dongtaiInfo.status;
                ((ItemViewHolder) holder).tv_zan_count.setText("(" + dongtaiInfo.zan_num + ")");
                ((ItemViewHolder) holder).tv_cai_count.setText("(" + dongtaiInfo.cai_num + ")");

                ((ItemViewHolder) holder).layout_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_DongTaiDetail.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_DongTaiDetail");
                            startActivity(intent);
                        } else {
                            OperateDongTaiVote(1, dongtaiInfo.id);
                        }
                    }
                });
                ((ItemViewHolder) holder).layout_cai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_DongTaiDetail.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_DongTaiDetail");
                            startActivity(intent);
                        } else {
                            OperateDongTaiVote(-1, dongtaiInfo.id);
                        }

                    }
                });
                if (dongtaiInfo.is_liansaizixun == 1) {
                    ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.dongtai_league_bg));
                    if (sp.getInt("choise_name", 1) == 1) {
                        ((ItemViewHolder) holder).tv_bangdan.setText("#" + dongtaiInfo.leagueInfo.standard_name);
                    } else if (sp.getInt("choise_name", 1) == 2) {
                        ((ItemViewHolder) holder).tv_bangdan.setText("#" + dongtaiInfo.leagueInfo.name);
                    } else if (sp.getInt("choise_name", 1) == 3) {
                        ((ItemViewHolder) holder).tv_bangdan.setText("#" + dongtaiInfo.leagueInfo.sb_name);
                    }
                    ((ItemViewHolder) holder).tv_bangdan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dongtaiInfo.leagueInfo.id == 1881) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_ZongHeZiXun.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_LeagueZhuYe.class);
                                if (sp.getInt("choise_name", 1) == 1) {
                                    intent.putExtra("league_name", dongtaiInfo.leagueInfo.standard_name);
                                } else if (sp.getInt("choise_name", 1) == 2) {
                                    intent.putExtra("league_name", dongtaiInfo.leagueInfo.name);
                                } else if (sp.getInt("choise_name", 1) == 3) {
                                    intent.putExtra("league_name", dongtaiInfo.leagueInfo.sb_name);
                                }
                                intent.putExtra("league_id", dongtaiInfo.leagueInfo.id);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).tv_bangdan.setText(MarketUtils.GetUserBangDan_All(dongtaiInfo.bangdan_type, dongtaiInfo.bangdan_order, dongtaiInfo.bangdan_is_inplay));
                    if (MarketUtils.GetUserBangDanType(dongtaiInfo.bangdan_type)) {
                        ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    } else {
                        ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                    }
                }
                if (dongtaiInfo.sync_type.equals("race_comment")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String todayDate = sdf.format(new Date());
                    String show_time;
                    if (todayDate.substring(0, 10).equals(dongtaiInfo.add_time.substring(0, 10))) {
                        show_time = dongtaiInfo.add_time.substring(11, 16);
                    } else {
                        show_time = dongtaiInfo.add_time.substring(5, 10);
                    }
                    String race_status = "";
                    String[] statusArr = dongtaiInfo.commentInfo.race_status.split("-");
                    if (statusArr.length == 2) {
                        if (statusArr[1].trim().equals("未")) {
                            race_status = "赛前";
                        } else if (statusArr[1].trim().equals("半")) {
                            race_status = "中场";
                        } else if (statusArr[1].trim().equals("全")) {
                            race_status = "赛后";
                        } else if (statusArr[0].trim().equals("F")) {
                            race_status = "上半场" + statusArr[1].trim() + "'";
                        } else if (statusArr[0].trim().equals("S")) {
                            race_status = "下半场" + statusArr[1].trim() + "'";
                        }
                    }
                    String race_score = "";
                    String[] scoreArr = dongtaiInfo.commentInfo.race_score.split(",");
                    if (scoreArr.length == 2) {
                        race_score = "比分" + scoreArr[0] + ", 角球" + scoreArr[1];
                    }
                    if (race_status.equals("") && race_score.equals("")) {
                        ((ItemViewHolder) holder).tv_time_1.setText(show_time);
                    } else if (race_status.equals("")) {
                        ((ItemViewHolder) holder).tv_time_1.setText(show_time + " (" + race_score + ")");
                    } else if (race_status.equals("赛后")) {
                        ((ItemViewHolder) holder).tv_time_1.setText(show_time + " (" + race_status + ")");
                    } else if (race_score.equals("")) {
                        ((ItemViewHolder) holder).tv_time_1.setText(show_time + " (" + race_status + ")");
                    } else {
                        ((ItemViewHolder) holder).tv_time_1.setText(show_time + " (" + race_status + ", " + race_score + ")");
                    }
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String todayDate = sdf.format(new Date());
                    String show_time;
                    if (todayDate.substring(0, 10).equals(dongtaiInfo.add_time.substring(0, 10))) {
                        show_time = dongtaiInfo.add_time.substring(11, 16);
                    } else {
                        show_time = dongtaiInfo.add_time.substring(5, 16);
                    }
                    ((ItemViewHolder) holder).tv_time_1.setText(show_time);
                }
                if (dongtaiInfo.is_have_tongbu_race) {
                    if (dongtaiInfo.diaryInfo_tongbu_race.status_num == -1) {
                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).layout_tongbu_race.removeAllViewsInLayout();
                        View view = MarketUtils.DrawRaceView(Activity_DongTaiDetail.this, dongtaiInfo.diaryInfo_tongbu_race, ScreenWidth);
                        ((ItemViewHolder) holder).layout_tongbu_race.addView(view);
                    }
                } else {
                    ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                }
                if (dongtaiInfo.sync_type.equals("race_comment")) {
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.removeAllViewsInLayout();
                    ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(dongtaiInfo.commentInfo.comment));

                    View view;
                    if (dongtaiInfo.diaryInfo.status_num == -1) {
                        view = _mInflater.inflate(R.layout.item_dongtai_race_wuxiao, null);
                        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                        String leagueName = dongtaiInfo.diaryInfo.leaguesInfo.short_name;
                        String hostName = "";
                        String guestName = "";
                        if (sp.getInt("choise_name", 1) == 1) {
                            hostName = dongtaiInfo.diaryInfo.hostTeam.st_name;
                            guestName = dongtaiInfo.diaryInfo.guestTeam.st_name;
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            hostName = dongtaiInfo.diaryInfo.hostTeam.name;
                            guestName = dongtaiInfo.diaryInfo.guestTeam.name;
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            hostName = dongtaiInfo.diaryInfo.hostTeam.sb_name;
                            guestName = dongtaiInfo.diaryInfo.guestTeam.sb_name;
                        }
                        String time = dongtaiInfo.diaryInfo.race_time.substring(5, 10);
                        tv_content.setText(leagueName + "  " + hostName + " VS " + guestName + "  " + time);
                        ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                    } else if (dongtaiInfo.diaryInfo.status.equals("全")) {
                        view = _mInflater.inflate(R.layout.item_dongtai_race_yjjs_1, null);
                        TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
                        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
                        TextView tv_hg = (TextView) view.findViewById(R.id.tv_hg);
                        TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
                        TextView tv_hc = (TextView) view.findViewById(R.id.tv_hc);
                        TextView tv_gc = (TextView) view.findViewById(R.id.tv_gc);
                        ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                        TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
                        TextView tv_hr = (TextView) view.findViewById(R.id.tv_hr);
                        TextView tv_hy = (TextView) view.findViewById(R.id.tv_hy);
                        TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
                        TextView tv_gr = (TextView) view.findViewById(R.id.tv_gr);
                        TextView tv_gy = (TextView) view.findViewById(R.id.tv_gy);
                        TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                        RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);

                        tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        tv_status.setText(dongtaiInfo.diaryInfo.status);
                        tv_hg.setText(dongtaiInfo.diaryInfo.race_end.host_goal + "");
                        tv_gg.setText(dongtaiInfo.diaryInfo.race_end.guest_goal + "");
                        tv_hc.setText(dongtaiInfo.diaryInfo.race_end.host_corner + "");
                        tv_gc.setText(dongtaiInfo.diaryInfo.race_end.guest_corner + "");

                        if (sp.getInt("choise_name", 1) == 1) {
                            tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.st_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_end.host_redcard, dongtaiInfo.diaryInfo.race_end.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.st_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_end.guest_redcard, dongtaiInfo.diaryInfo.race_end.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.name);
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_end.host_redcard, dongtaiInfo.diaryInfo.race_end.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_end.guest_redcard, dongtaiInfo.diaryInfo.race_end.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.sb_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_end.host_redcard, dongtaiInfo.diaryInfo.race_end.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.sb_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_end.guest_redcard, dongtaiInfo.diaryInfo.race_end.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                        }
                        tv_hn.setTag(dongtaiInfo.diaryInfo.id);
                        if (dongtaiInfo.diaryInfo.race_end.host_yellowcard > 0) {
                            tv_hy.setVisibility(View.VISIBLE);
                            tv_hy.setText(dongtaiInfo.diaryInfo.race_end.host_yellowcard + "");
                        } else {
                            tv_hy.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_end.host_redcard > 0) {
                            tv_hr.setVisibility(View.VISIBLE);
                            tv_hr.setText(dongtaiInfo.diaryInfo.race_end.host_redcard + "");
                        } else {
                            tv_hr.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_end.guest_yellowcard > 0) {
                            tv_gy.setVisibility(View.VISIBLE);
                            tv_gy.setText(dongtaiInfo.diaryInfo.race_end.guest_yellowcard + "");
                        } else {
                            tv_gy.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_end.guest_redcard > 0) {
                            tv_gr.setVisibility(View.VISIBLE);
                            tv_gr.setText(dongtaiInfo.diaryInfo.race_end.guest_redcard + "");
                        } else {
                            tv_gr.setVisibility(View.GONE);
                        }

                        if (dongtaiInfo.diaryInfo.is_faved == 1) {
                            img_stat.setImageResource(R.drawable.star_activity);
                        } else {
                            img_stat.setImageResource(R.drawable.star_normal);
                        }

                        tv_time.setText(dongtaiInfo.diaryInfo.race_time.substring(0, 16));
                        tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(dongtaiInfo.diaryInfo.rangfen_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.daxiao_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.corner_handicap));
                        MarketUtils.DrawTimeBase_QuanPing(Activity_DongTaiDetail.this, layout_shijianzhou,
                                dongtaiInfo.diaryInfo.eventsgraphInfo, ScreenWidth - MarketUtils.dip2px(context, 20));
                        ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                    } else if (dongtaiInfo.diaryInfo.status.equals("未")) {
                        view = _mInflater.inflate(R.layout.item_dongtai_race_jjks, null);
                        TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
                        TextView tv_stat = (TextView) view.findViewById(R.id.tv_stat);
                        ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                        TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
                        TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
                        TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                        ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                        TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
                        TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);

                        tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        tv_stat.setText(dongtaiInfo.diaryInfo.status);
                        if (sp.getInt("choise_name", 1) == 1) {
                            tv_hn.setText(dongtaiInfo.diaryInfo.hostTeam.st_name);
                            tv_gn.setText(dongtaiInfo.diaryInfo.guestTeam.st_name);
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            tv_hn.setText(dongtaiInfo.diaryInfo.hostTeam.name);
                            tv_gn.setText(dongtaiInfo.diaryInfo.guestTeam.name);
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            tv_hn.setText(dongtaiInfo.diaryInfo.hostTeam.sb_name);
                            tv_gn.setText(dongtaiInfo.diaryInfo.guestTeam.sb_name);
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                        }
                        tv_hn.setTag(dongtaiInfo.diaryInfo.id);
                        if (dongtaiInfo.diaryInfo.host_pm > 0 && dongtaiInfo.diaryInfo.guest_pm > 0) {
                            tv_hp.setVisibility(View.VISIBLE);
                            tv_gp.setVisibility(View.VISIBLE);
                            tv_hp.setText("[" + dongtaiInfo.diaryInfo.host_pm + "]");
                            tv_gp.setText("[" + dongtaiInfo.diaryInfo.guest_pm + "]");
                        } else {
                            tv_hp.setVisibility(View.GONE);
                            tv_gp.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.live == 0) {
                            img_live_video.setVisibility(View.GONE);
                        } else {
                            img_live_video.setVisibility(View.VISIBLE);
                        }
                        tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(dongtaiInfo.diaryInfo.rangfen_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.daxiao_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.corner_handicap));
                        tv_time.setText(dongtaiInfo.diaryInfo.race_time.substring(0, 16));

                        if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_activity_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_activity_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_activity_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_activity_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_activity_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_normal_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_normal_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_normal_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_normal_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_normal_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            img_stat.setImageResource(R.drawable.star_activity);
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            img_stat.setImageResource(R.drawable.star_normal);
                        }
                        img_stat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (token != null && !token.equals("")) {
                                    if (dongtaiInfo.diaryInfo.is_faved == 0) {
                                        Fav(dongtaiInfo.diaryInfo.id);
                                    } else if (dongtaiInfo.diaryInfo.is_faved == 1) {
                                        UnFav(dongtaiInfo.diaryInfo.id);
                                    }
                                } else {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                    builder.setCannel(true);
                                    builder.setMessage("登录后才能添加关注的比赛");
                                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("登录",
                                            new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_DongTaiDetail.this,
                                                            Activity_Login.class);
                                                    intent.putExtra("from", "Activity_DongTaiDetail");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.create().show();
                                }
                            }
                        });
                        ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                    } else {
                        view = _mInflater.inflate(R.layout.item_dongtai_race_zzjx_1, null);
                        TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
                        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                        TextView tv_hg = (TextView) view.findViewById(R.id.tv_hg);
                        TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
                        TextView tv_hc = (TextView) view.findViewById(R.id.tv_hc);
                        TextView tv_gc = (TextView) view.findViewById(R.id.tv_gc);
                        ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                        TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
                        TextView tv_hr = (TextView) view.findViewById(R.id.tv_hr);
                        TextView tv_hy = (TextView) view.findViewById(R.id.tv_hy);
                        TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
                        TextView tv_gr = (TextView) view.findViewById(R.id.tv_gr);
                        TextView tv_gy = (TextView) view.findViewById(R.id.tv_gy);
                        TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                        TextView tv_live = (TextView) view.findViewById(R.id.tv_live);
                        ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                        TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
                        TextView tv_gp = (TextView) view.findViewById(R.id.tv_hp);
                        RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);

                        tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        if (dongtaiInfo.diaryInfo.status.equals("半")) {
                            tv_time.setText(dongtaiInfo.diaryInfo.status);
                        } else {
                            tv_time.setText(dongtaiInfo.diaryInfo.status + "'");
                        }
                        if (dongtaiInfo.diaryInfo.live == 0) {
                            img_live_video.setVisibility(View.GONE);
                        } else {
                            img_live_video.setVisibility(View.VISIBLE);
                        }
                        if (sp.getInt("choise_name", 1) == 1) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.st_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_data.host_redcard, dongtaiInfo.diaryInfo.race_data.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.st_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_data.guest_redcard, dongtaiInfo.diaryInfo.race_data.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_data.host_redcard, dongtaiInfo.diaryInfo.race_data.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_data.guest_redcard, dongtaiInfo.diaryInfo.race_data.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.sb_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_data.host_redcard, dongtaiInfo.diaryInfo.race_data.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.sb_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_data.guest_redcard, dongtaiInfo.diaryInfo.race_data.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                        }
                        tv_hn.setTag(dongtaiInfo.diaryInfo.id);
                        if (dongtaiInfo.diaryInfo.host_pm > 0 && dongtaiInfo.diaryInfo.guest_pm > 0) {
                            tv_hp.setVisibility(View.VISIBLE);
                            tv_gp.setVisibility(View.VISIBLE);
                            tv_hp.setText("[" + dongtaiInfo.diaryInfo.host_pm + "]");
                            tv_gp.setText("[" + dongtaiInfo.diaryInfo.guest_pm + "]");
                        } else {
                            tv_hp.setVisibility(View.GONE);
                            tv_gp.setVisibility(View.GONE);
                        }
                        tv_hg.setText(dongtaiInfo.diaryInfo.race_data.host_goal + "");
                        tv_gg.setText(dongtaiInfo.diaryInfo.race_data.guest_goal + "");
                        tv_hc.setText(dongtaiInfo.diaryInfo.race_data.host_corner + "");
                        tv_gc.setText(dongtaiInfo.diaryInfo.race_data.guest_corner + "");

                        if (dongtaiInfo.diaryInfo.race_data.host_redcard > 0) {
                            tv_hr.setVisibility(View.VISIBLE);
                            tv_hr.setText(dongtaiInfo.diaryInfo.race_data.host_redcard + "");
                        } else {
                            tv_hr.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_data.host_yellowcard > 0) {
                            tv_hy.setVisibility(View.VISIBLE);
                            tv_hy.setText(dongtaiInfo.diaryInfo.race_data.host_yellowcard + "");
                        } else {
                            tv_hy.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_data.guest_redcard > 0) {
                            tv_gr.setVisibility(View.VISIBLE);
                            tv_gr.setText(dongtaiInfo.diaryInfo.race_data.guest_redcard + "");
                        } else {
                            tv_gr.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_data.guest_yellowcard > 0) {
                            tv_gy.setVisibility(View.VISIBLE);
                            tv_gy.setText(dongtaiInfo.diaryInfo.race_data.guest_yellowcard + "");
                        } else {
                            tv_gy.setVisibility(View.GONE);
                        }
                        tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(dongtaiInfo.diaryInfo.rangfen_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.daxiao_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.corner_handicap));
                        tv_live.setText(dongtaiInfo.diaryInfo.race_time.substring(0, 16));
                        tv_live.setTextColor(getResources().getColor(R.color.gray_1));
                        if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_activity_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_activity_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_activity_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_activity_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_activity_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_normal_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_normal_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_normal_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_normal_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_normal_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            img_stat.setImageResource(R.drawable.star_activity);
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            img_stat.setImageResource(R.drawable.star_normal);
                        }
                        img_stat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (token != null && !token.equals("")) {
                                    if (dongtaiInfo.diaryInfo.is_faved == 0) {
                                        Fav(dongtaiInfo.diaryInfo.id);
                                    } else if (dongtaiInfo.diaryInfo.is_faved == 1) {
                                        UnFav(dongtaiInfo.diaryInfo.id);
                                    }
                                } else {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                    builder.setCannel(true);
                                    builder.setMessage("登录后才能添加关注的比赛");
                                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("登录",
                                            new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_DongTaiDetail.this,
                                                            Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.create().show();
                                }
                            }
                        });
                        MarketUtils.DrawTimeBase_QuanPing(Activity_DongTaiDetail.this, layout_shijianzhou,
                                dongtaiInfo.diaryInfo.eventsgraphInfo, ScreenWidth - MarketUtils.dip2px(context, 20));
                        ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dongtaiInfo.diaryInfo.status_num == -1) {
                                Toast.makeText(Activity_DongTaiDetail.this, "该比赛已删除", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_RaceInfo_New_1.class);
                                intent.putExtra("raceid", dongtaiInfo.diaryInfo.id);
                                if (sp.getInt("choise_name", 1) == 1) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                                } else if (sp.getInt("choise_name", 1) == 2) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.name);
                                } else if (sp.getInt("choise_name", 1) == 3) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                                }
                                startActivity(intent);
                            }

                        }
                    });
                } else if (dongtaiInfo.sync_type.equals("jingcai")) {
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);

                    ((ItemViewHolder) holder).layout_zhuanfajingcai.removeAllViews();
                    ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);

                    if (dongtaiInfo.jingcaiInfo.reason.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        if (dongtaiInfo.jingcaiInfo.can_view_jingcai == 1) {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).tv_content.setText(dongtaiInfo.jingcaiInfo.reason);
                        } else {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                        }
                    }
                    LinearLayout layout_jingcai = new LinearLayout(Activity_DongTaiDetail.this);
                    layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    layout_jingcai.setOrientation(LinearLayout.VERTICAL);
                    View view_jingcaiInfo = MarketUtils.DrawJingCaiView(Activity_DongTaiDetail.this, dongtaiInfo.jingcaiInfo);
                    view_jingcaiInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dongtaiInfo.jingcaiInfo.shoufei_coin == 0) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_JingCaiDetail.class);
                                if (sp.getInt("choise_name", 1) == 1) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                                    intent.putExtra("hostName", dongtaiInfo.diaryInfo.hostTeam.st_name);
                                    intent.putExtra("guestName", dongtaiInfo.diaryInfo.guestTeam.st_name);
                                } else if (sp.getInt("choise_name", 1) == 2) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.name);
                                    intent.putExtra("hostName", dongtaiInfo.diaryInfo.hostTeam.name);
                                    intent.putExtra("guestName", dongtaiInfo.diaryInfo.guestTeam.name);
                                } else if (sp.getInt("choise_name", 1) == 3) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                                    intent.putExtra("hostName", dongtaiInfo.diaryInfo.hostTeam.sb_name);
                                    intent.putExtra("guestName", dongtaiInfo.diaryInfo.guestTeam.sb_name);
                                }
                                intent.putExtra("racetime", dongtaiInfo.diaryInfo.race_time.substring(0, 16));
                                intent.putExtra("from", "canturn");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("jingcaiInfo", dongtaiInfo.jingcaiInfo);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                if (dongtaiInfo.jingcaiInfo.can_view_jingcai == 1) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_DongTaiDetail.this, Activity_JingCaiDetail.class);
                                    if (sp.getInt("choise_name", 1) == 1) {
                                        intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                                        intent.putExtra("hostName", dongtaiInfo.diaryInfo.hostTeam.st_name);
                                        intent.putExtra("guestName", dongtaiInfo.diaryInfo.guestTeam.st_name);
                                    } else if (sp.getInt("choise_name", 1) == 2) {
                                        intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.name);
                                        intent.putExtra("hostName", dongtaiInfo.diaryInfo.hostTeam.name);
                                        intent.putExtra("guestName", dongtaiInfo.diaryInfo.guestTeam.name);
                                    } else if (sp.getInt("choise_name", 1) == 3) {
                                        intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                                        intent.putExtra("hostName", dongtaiInfo.diaryInfo.hostTeam.sb_name);
                                        intent.putExtra("guestName", dongtaiInfo.diaryInfo.guestTeam.sb_name);
                                    }
                                    intent.putExtra("racetime", dongtaiInfo.diaryInfo.race_time.substring(0, 16));
                                    intent.putExtra("from", "canturn");
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("jingcaiInfo", dongtaiInfo.jingcaiInfo);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    if (sp.getString("mobile", "").equals("")) {
                                        if (sp.getString("email", "").indexOf("@sportsapp.example") >= 0) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                            builder.setCannel(true);
                                            builder.setMessage("购买竞猜需先绑定手机");
                                            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("确定",
                                                    new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_DongTaiDetail.this,
                                                                    Activity_BindAccount_1.class);
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        } else {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                            builder.setCannel(true);
                                            builder.setMessage("购买竞猜需先绑定手机");
                                            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("确定",
                                                    new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_DongTaiDetail.this,
                                                                    Activity_BindPhone.class);
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        }
                                    } else {
                                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                        builder.setCannel(true);
                                        builder.setMessage("需要支付" + dongtaiInfo.jingcaiInfo.shoufei_coin + "球币查看？");
                                        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        });
                                        builder.setPositiveButton("确定",
                                                new android.content.DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        BuyJingCai(dongtaiInfo.jingcaiInfo);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    }
                                }
                            }
                        }
                    });
                    layout_jingcai.addView(view_jingcaiInfo);
                    View view;
                    if (dongtaiInfo.diaryInfo.status_num == -1) {
                        view = _mInflater.inflate(R.layout.item_dongtai_race_wuxiao, null);
                        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                        String leagueName = dongtaiInfo.diaryInfo.leaguesInfo.short_name;
                        String hostName = "";
                        String guestName = "";
                        if (sp.getInt("choise_name", 1) == 1) {
                            hostName = dongtaiInfo.diaryInfo.hostTeam.st_name;
                            guestName = dongtaiInfo.diaryInfo.guestTeam.st_name;
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            hostName = dongtaiInfo.diaryInfo.hostTeam.name;
                            guestName = dongtaiInfo.diaryInfo.guestTeam.name;
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            hostName = dongtaiInfo.diaryInfo.hostTeam.sb_name;
                            guestName = dongtaiInfo.diaryInfo.guestTeam.sb_name;
                        }
                        String time = dongtaiInfo.diaryInfo.race_time.substring(5, 10);
                        tv_content.setText(leagueName + "  " + hostName + " VS " + guestName + "  " + time);

                        layout_jingcai.addView(view);
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                    } else if (dongtaiInfo.diaryInfo.status.equals("全")) {
                        view = _mInflater.inflate(R.layout.item_dongtai_race_yjjs_1, null);
                        LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
                        TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
                        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
                        TextView tv_hg = (TextView) view.findViewById(R.id.tv_hg);
                        TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
                        TextView tv_hc = (TextView) view.findViewById(R.id.tv_hc);
                        TextView tv_gc = (TextView) view.findViewById(R.id.tv_gc);
                        ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                        TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
                        TextView tv_hr = (TextView) view.findViewById(R.id.tv_hr);
                        TextView tv_hy = (TextView) view.findViewById(R.id.tv_hy);
                        TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
                        TextView tv_gr = (TextView) view.findViewById(R.id.tv_gr);
                        TextView tv_gy = (TextView) view.findViewById(R.id.tv_gy);
                        TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                        RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);

                        layout_leagueName.setVisibility(View.GONE);
                        tv_status.setText(dongtaiInfo.diaryInfo.status);
                        tv_hg.setText(dongtaiInfo.diaryInfo.race_end.host_goal + "");
                        tv_gg.setText(dongtaiInfo.diaryInfo.race_end.guest_goal + "");
                        tv_hc.setText(dongtaiInfo.diaryInfo.race_end.host_corner + "");
                        tv_gc.setText(dongtaiInfo.diaryInfo.race_end.guest_corner + "");

                        if (sp.getInt("choise_name", 1) == 1) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.st_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_end.host_redcard, dongtaiInfo.diaryInfo.race_end.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.st_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_end.guest_redcard, dongtaiInfo.diaryInfo.race_end.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_end.host_redcard, dongtaiInfo.diaryInfo.race_end.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_end.guest_redcard, dongtaiInfo.diaryInfo.race_end.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.sb_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_end.host_redcard, dongtaiInfo.diaryInfo.race_end.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.sb_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_end.guest_redcard, dongtaiInfo.diaryInfo.race_end.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                        }
                        tv_hn.setTag(dongtaiInfo.diaryInfo.id);
                        if (dongtaiInfo.diaryInfo.race_end.host_yellowcard > 0) {
                            tv_hy.setVisibility(View.VISIBLE);
                            tv_hy.setText(dongtaiInfo.diaryInfo.race_end.host_yellowcard + "");
                        } else {
                            tv_hy.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_end.host_redcard > 0) {
                            tv_hr.setVisibility(View.VISIBLE);
                            tv_hr.setText(dongtaiInfo.diaryInfo.race_end.host_redcard + "");
                        } else {
                            tv_hr.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_end.guest_yellowcard > 0) {
                            tv_gy.setVisibility(View.VISIBLE);
                            tv_gy.setText(dongtaiInfo.diaryInfo.race_end.guest_yellowcard + "");
                        } else {
                            tv_gy.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_end.guest_redcard > 0) {
                            tv_gr.setVisibility(View.VISIBLE);
                            tv_gr.setText(dongtaiInfo.diaryInfo.race_end.guest_redcard + "");
                        } else {
                            tv_gr.setVisibility(View.GONE);
                        }

                        tv_time.setText(dongtaiInfo.diaryInfo.race_time.substring(0, 16));
                        tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(dongtaiInfo.diaryInfo.rangfen_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.daxiao_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.corner_handicap));

                        if (dongtaiInfo.diaryInfo.is_faved == 1) {
                            img_stat.setImageResource(R.drawable.star_activity);
                        } else if (dongtaiInfo.diaryInfo.is_faved == 0) {
                            img_stat.setImageResource(R.drawable.star_normal);
                        }

                        MarketUtils.DrawTimeBase_QuanPing(Activity_DongTaiDetail.this, layout_shijianzhou,
                                dongtaiInfo.diaryInfo.eventsgraphInfo, ScreenWidth - MarketUtils.dip2px(context, 20));
                        layout_jingcai.addView(view);
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                    } else if (dongtaiInfo.diaryInfo.status.equals("未")) {
                        view = _mInflater.inflate(R.layout.item_dongtai_race_jjks, null);
                        LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
                        TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
                        TextView tv_stat = (TextView) view.findViewById(R.id.tv_stat);
                        ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                        TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
                        TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
                        TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                        ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                        TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
                        TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);

                        layout_leagueName.setVisibility(View.GONE);
                        tv_stat.setText(dongtaiInfo.diaryInfo.status);
                        if (sp.getInt("choise_name", 1) == 1) {
                            tv_hn.setText(dongtaiInfo.diaryInfo.hostTeam.st_name);
                            tv_gn.setText(dongtaiInfo.diaryInfo.guestTeam.st_name);
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            tv_hn.setText(dongtaiInfo.diaryInfo.hostTeam.name);
                            tv_gn.setText(dongtaiInfo.diaryInfo.guestTeam.name);
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            tv_hn.setText(dongtaiInfo.diaryInfo.hostTeam.sb_name);
                            tv_gn.setText(dongtaiInfo.diaryInfo.guestTeam.sb_name);
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                        }
                        tv_hn.setTag(dongtaiInfo.diaryInfo.id);
                        if (dongtaiInfo.diaryInfo.host_pm > 0 && dongtaiInfo.diaryInfo.guest_pm > 0) {
                            tv_hp.setVisibility(View.VISIBLE);
                            tv_gp.setVisibility(View.VISIBLE);
                            tv_hp.setText("[" + dongtaiInfo.diaryInfo.host_pm + "]");
                            tv_gp.setText("[" + dongtaiInfo.diaryInfo.guest_pm + "]");
                        } else {
                            tv_hp.setVisibility(View.GONE);
                            tv_gp.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.live == 0) {
                            img_live_video.setVisibility(View.GONE);
                        } else {
                            img_live_video.setVisibility(View.VISIBLE);
                        }
                        tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(dongtaiInfo.diaryInfo.rangfen_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.daxiao_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.corner_handicap));
                        tv_time.setText(dongtaiInfo.diaryInfo.race_time.substring(0, 16));

                        if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_activity_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_activity_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_activity_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_activity_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_activity_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_normal_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_normal_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_normal_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_normal_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_normal_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            img_stat.setImageResource(R.drawable.star_activity);
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            img_stat.setImageResource(R.drawable.star_normal);
                        }
                        img_stat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (token != null && !token.equals("")) {
                                    if (dongtaiInfo.diaryInfo.is_faved == 0) {
                                        Fav(dongtaiInfo.diaryInfo.id);
                                    } else if (dongtaiInfo.diaryInfo.is_faved == 1) {
                                        UnFav(dongtaiInfo.diaryInfo.id);
                                    }
                                } else {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                    builder.setCannel(true);
                                    builder.setMessage("登录后才能添加关注的比赛");
                                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("登录",
                                            new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_DongTaiDetail.this,
                                                            Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.create().show();
                                }
                            }
                        });
                        layout_jingcai.addView(view);
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                    } else {
                        view = _mInflater.inflate(R.layout.item_dongtai_race_zzjx_1, null);
                        LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
                        TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
                        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                        TextView tv_hg = (TextView) view.findViewById(R.id.tv_hg);
                        TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
                        TextView tv_hc = (TextView) view.findViewById(R.id.tv_hc);
                        TextView tv_gc = (TextView) view.findViewById(R.id.tv_gc);
                        ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                        TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
                        TextView tv_hr = (TextView) view.findViewById(R.id.tv_hr);
                        TextView tv_hy = (TextView) view.findViewById(R.id.tv_hy);
                        TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
                        TextView tv_gr = (TextView) view.findViewById(R.id.tv_gr);
                        TextView tv_gy = (TextView) view.findViewById(R.id.tv_gy);
                        TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                        TextView tv_live = (TextView) view.findViewById(R.id.tv_live);
                        ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                        TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
                        TextView tv_gp = (TextView) view.findViewById(R.id.tv_hp);
                        RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);

                        layout_leagueName.setVisibility(View.GONE);
                        if (dongtaiInfo.diaryInfo.status.equals("半")) {
                            tv_time.setText(dongtaiInfo.diaryInfo.status);
                        } else {
                            tv_time.setText(dongtaiInfo.diaryInfo.status + "'");
                        }
                        if (dongtaiInfo.diaryInfo.live == 0) {
                            img_live_video.setVisibility(View.GONE);
                        } else {
                            img_live_video.setVisibility(View.VISIBLE);
                        }
                        if (sp.getInt("choise_name", 1) == 1) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.st_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_data.host_redcard, dongtaiInfo.diaryInfo.race_data.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.st_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_data.guest_redcard, dongtaiInfo.diaryInfo.race_data.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_data.host_redcard, dongtaiInfo.diaryInfo.race_data.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_data.guest_redcard, dongtaiInfo.diaryInfo.race_data.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.sb_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_data.host_redcard, dongtaiInfo.diaryInfo.race_data.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.sb_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_data.guest_redcard, dongtaiInfo.diaryInfo.race_data.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                        }
                        tv_hn.setTag(dongtaiInfo.diaryInfo.id);
                        if (dongtaiInfo.diaryInfo.host_pm > 0 && dongtaiInfo.diaryInfo.guest_pm > 0) {
                            tv_hp.setVisibility(View.VISIBLE);
                            tv_gp.setVisibility(View.VISIBLE);
                            tv_hp.setText("[" + dongtaiInfo.diaryInfo.host_pm + "]");
                            tv_gp.setText("[" + dongtaiInfo.diaryInfo.guest_pm + "]");
                        } else {
                            tv_hp.setVisibility(View.GONE);
                            tv_gp.setVisibility(View.GONE);
                        }

                        tv_hg.setText(dongtaiInfo.diaryInfo.race_data.host_goal + "");
                        tv_gg.setText(dongtaiInfo.diaryInfo.race_data.guest_goal + "");
                        tv_hc.setText(dongtaiInfo.diaryInfo.race_data.host_corner + "");
                        tv_gc.setText(dongtaiInfo.diaryInfo.race_data.guest_corner + "");

                        if (dongtaiInfo.diaryInfo.race_data.host_redcard > 0) {
                            tv_hr.setVisibility(View.VISIBLE);
                            tv_hr.setText(dongtaiInfo.diaryInfo.race_data.host_redcard + "");
                        } else {
                            tv_hr.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_data.host_yellowcard > 0) {
                            tv_hy.setVisibility(View.VISIBLE);
                            tv_hy.setText(dongtaiInfo.diaryInfo.race_data.host_yellowcard + "");
                        } else {
                            tv_hy.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_data.guest_redcard > 0) {
                            tv_gr.setVisibility(View.VISIBLE);
                            tv_gr.setText(dongtaiInfo.diaryInfo.race_data.guest_redcard + "");
                        } else {
                            tv_gr.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_data.guest_yellowcard > 0) {
                            tv_gy.setVisibility(View.VISIBLE);
                            tv_gy.setText(dongtaiInfo.diaryInfo.race_data.guest_yellowcard + "");
                        } else {
                            tv_gy.setVisibility(View.GONE);
                        }
                        tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(dongtaiInfo.diaryInfo.rangfen_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.daxiao_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.corner_handicap));
                        tv_live.setText(dongtaiInfo.diaryInfo.race_time.substring(0, 16));
                        tv_live.setTextColor(getResources().getColor(R.color.gray_1));
                        if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_activity_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_activity_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_activity_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_activity_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_activity_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_normal_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_normal_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_normal_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_normal_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_normal_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            img_stat.setImageResource(R.drawable.star_activity);
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            img_stat.setImageResource(R.drawable.star_normal);
                        }
                        img_stat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (token != null && !token.equals("")) {
                                    if (dongtaiInfo.diaryInfo.is_faved == 0) {
                                        Fav(dongtaiInfo.diaryInfo.id);
                                    } else if (dongtaiInfo.diaryInfo.is_faved == 1) {
                                        UnFav(dongtaiInfo.diaryInfo.id);
                                    }
                                } else {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                    builder.setCannel(true);
                                    builder.setMessage("登录后才能添加关注的比赛");
                                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("登录",
                                            new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_DongTaiDetail.this,
                                                            Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.create().show();
                                }
                            }
                        });
                        MarketUtils.DrawTimeBase_QuanPing(Activity_DongTaiDetail.this, layout_shijianzhou,
                                dongtaiInfo.diaryInfo.eventsgraphInfo, ScreenWidth - MarketUtils.dip2px(context, 20));
                        layout_jingcai.addView(view);
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dongtaiInfo.diaryInfo.status_num == -1) {
                                Toast.makeText(Activity_DongTaiDetail.this, "该比赛已删除", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_RaceInfo_New_1.class);
                                intent.putExtra("raceid", dongtaiInfo.diaryInfo.id);
                                if (sp.getInt("choise_name", 1) == 1) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                                } else if (sp.getInt("choise_name", 1) == 2) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.name);
                                } else if (sp.getInt("choise_name", 1) == 3) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                                }
                                startActivity(intent);
                            }

                        }
                    });
                } else {
                    if (dongtaiInfo.title.equals("")) {
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_title.setText(Html.fromHtml(dongtaiInfo.title));
                    }

                    if (dongtaiInfo.dongtai.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        String tempContent = dongtaiInfo.dongtai;
                        if (dongtaiInfo.at_userVec != null && dongtaiInfo.at_userVec.size() > 0) {
                            for (int i = 0; i < dongtaiInfo.at_userVec.size(); i++) {
                                FollowerInfo model_at = dongtaiInfo.at_userVec.get(i);
                                if (tempContent.indexOf("@" + model_at.username) >= 0) {
                                    tempContent = tempContent.replace("@" + model_at.username,
                                            "<font color='#1B91EA'>@" + model_at.username + "</font>");
                                }
                            }
                        }
                        ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                    }
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    if (dongtaiInfo.pictureVec != null && dongtaiInfo.pictureVec.size() > 0) {
                        ((ItemViewHolder) holder).layout_tupian.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).layout_tupian.removeAllViewsInLayout();
                        MarketUtils.SetPicture_DongTai_1(ScreenWidth, dongtaiInfo, Activity_DongTaiDetail.this,
                                Activity_DongTaiDetail.this, dongtaiInfo.pictureVec,
                                ((ItemViewHolder) holder).layout_tupian);
                    } else {
                        ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                    }

                }
                ((ItemViewHolder) holder).tv_comment_count.setText("评论（" + dongtaiInfo.comment_cnt + "）");
                Vector<PictureInfo> ad_vector = advertHashMap.get("dongtai_detail");
                if (ad_vector != null && ad_vector.size() > 0) {
                    ((ItemViewHolder) holder).layout_ad.setVisibility(View.VISIBLE);
                    String ad_data = "";
                    String ad_url = "";
                    int open_in_app = 0;
                    String ad_title = "";
                    if (ad_vector != null && ad_vector.size() > 0) {
                        PictureInfo model = ad_vector.get(0);
                        ad_data = model.pic;
                        ad_url = model.url;
                        open_in_app = model.open_in_app;
                        ad_title = model.title;
                    }
                    if (!ad_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
                        ((ItemViewHolder) holder).img_ad.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).img_ad_close.setVisibility(View.VISIBLE);
                        Glide.with(Activity_DongTaiDetail.this).load(ad_data).placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder) holder).img_ad);
                        final String url = ad_url;
                        final int is_open = open_in_app;
                        final String title = ad_title;
                        ((ItemViewHolder) holder).img_ad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarketUtils.OpenAdByType(Activity_DongTaiDetail.this, is_open, url, title);
                            }
                        });
                        ((ItemViewHolder) holder).img_ad_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                builder.setCannel(true);
                                builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
                                builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
                                builder.setMessage("VIP会员可关闭");
                                builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.setPositiveButton("成为VIP会员",
                                        new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent();
                                                intent.setClass(Activity_DongTaiDetail.this,
                                                        Activity_PayVIP.class);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            }
                        });

                    } else {
                        ((ItemViewHolder) holder).img_ad.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).img_ad_close.setVisibility(View.GONE);
                    }

                } else {
                    ((ItemViewHolder) holder).layout_ad.setVisibility(View.GONE);
                }
            } else if (holder instanceof ItemViewHolder_1) {
                final CommentInfo model = commentInfoVec.get(position - 1);
                ((ItemViewHolder_1) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dongtaiInfo.user_id == sp.getInt("user_id", 0)) {
                            if (model.user_id == sp.getInt("user_id", 0)) {
                                if (dongtaiInfo.is_closed != 1) {
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 2, model, token);
                                    builder.setCannel(true);
                                    builder.create().show();
                                }
                            } else {
                                if (dongtaiInfo.is_closed == 1) {
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 3, model, token);
                                    builder.setCannel(true);
                                    builder.create().show();
                                } else {
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 1, model, token);
                                    builder.setCannel(true);
                                    builder.create().show();
                                }
                            }
                        } else {
                            if (model.user_id == sp.getInt("user_id", 0)) {
                                if (dongtaiInfo.is_closed != 1) {
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 2, model, "");
                                    builder.setCannel(true);
                                    builder.create().show();
                                }
                            } else {
                                if (dongtaiInfo.is_closed == 1) {
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 3, model, "");
                                    builder.setCannel(true);
                                    builder.create().show();
                                } else {
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 1, model, "");
                                    builder.setCannel(true);
                                    builder.create().show();
                                }
                            }
                        }
                    }
                });
                Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder_1) holder).img_userhead);
                ((ItemViewHolder_1) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_DongTaiDetail.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_DongTaiDetail");
                            startActivity(intent);
                        } else {
                            if (model.user_id != sp.getInt("user_id", 0)) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_YongHuZhuYe.class);
                                intent.putExtra("userid", model.user_id);
                                startActivity(intent);
                            }
                        }
                    }
                });
                ((ItemViewHolder_1) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder_1) holder).tv_name.setText(model.username);
                ((ItemViewHolder_1) holder).layout_user_level.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.level));
                if (model.level == 30) {
                    ((ItemViewHolder_1) holder).img_level_max.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder_1) holder).img_level_max.setVisibility(View.GONE);
                }
                ((ItemViewHolder_1) holder).tv_user_level.setText("Lv." + model.level);
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                ((ItemViewHolder_1) holder).tv_user_level.setTypeface(tf);
                if (model.user_id == 5) {
                    ((ItemViewHolder_1) holder).tv_name.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    ((ItemViewHolder_1) holder).tv_name.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }
                ((ItemViewHolder_1) holder).tv_floor.setText(model.floor + "楼");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todatDate = sdf.format(new Date());
                if (todatDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
                    ((ItemViewHolder_1) holder).tv_time.setText(model.add_time.substring(11, 16));
                } else {
                    ((ItemViewHolder_1) holder).tv_time.setText(model.add_time.substring(5, 10));
                }

                if (model.is_blocked ==1){
                    ((ItemViewHolder_1) holder).tv_comment.setText(Html.fromHtml("<font color='#909396'>" + "此评论已被屏蔽" + "</font>"));
                }else{
                    String tempContent = model.comment;
                    if (model.at_userVec != null && model.at_userVec.size() > 0) {
                        for (int i = 0; i < model.at_userVec.size(); i++) {
                            FollowerInfo model_at = model.at_userVec.get(i);
                            if (tempContent.indexOf("@" + model_at.username) >= 0) {
                                tempContent = tempContent.replace("@" + model_at.username,
                                        "<font color='#1B91EA'>@" + model_at.username + "</font>");
                            }
                        }
                    }
                    // Turn the first [url]...[/url] pair into a clickable link
                    int start = tempContent.indexOf("[url]");
                    int end = tempContent.indexOf("[/url]");
                    if (start >= 0 && end > 0) {
                        tempContent = buildUrlLink(tempContent, start, end);
                    }
                    ((ItemViewHolder_1) holder).tv_comment.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                    ((ItemViewHolder_1) holder).tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
                }
                if (model.reply_to > 0) {
                    ((ItemViewHolder_1) holder).layout_comment.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_1) holder).tv_name_reply.setText(model.reply_commentInfo.username);
                    ((ItemViewHolder_1) holder).layout_user_level_reply.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.reply_commentInfo.level));
                    if (model.reply_commentInfo.level == 30) {
                        ((ItemViewHolder_1) holder).img_level_max_reply.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemViewHolder_1) holder).img_level_max_reply.setVisibility(View.GONE);
                    }
                    ((ItemViewHolder_1) holder).tv_user_level_reply.setText("Lv." + model.reply_commentInfo.level);
                    Typeface tf_reply = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                    ((ItemViewHolder_1) holder).tv_user_level_reply.setTypeface(tf_reply);
                    if (model.reply_commentInfo.user_id == 5) {
                        ((ItemViewHolder_1) holder).tv_name_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    } else {
                        ((ItemViewHolder_1) holder).tv_name_reply.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                    }
                    if (todatDate.substring(0, 10).equals(model.reply_commentInfo.add_time.substring(0, 10))) {
                        ((ItemViewHolder_1) holder).tv_time_reply.setText(model.reply_commentInfo.add_time.substring(11, 16));
                    } else {
                        ((ItemViewHolder_1) holder).tv_time_reply.setText(model.reply_commentInfo.add_time.substring(5, 10));
                    }

                    if (model.reply_commentInfo.is_deleted == 1) {
                        ((ItemViewHolder_1) holder).tv_comment_reply.setText(Html.fromHtml("<font color='#909396'>" + "此评论已被删除" + "</font>"));
                    } else {
                        if (model.reply_commentInfo.is_blocked == 1) {
                            ((ItemViewHolder_1) holder).tv_comment_reply.setText(Html.fromHtml("<font color='#909396'>" + "此评论已被屏蔽" + "</font>"));
                        } else {
                            String tempContent_reply = model.reply_commentInfo.comment;
                            if (model.reply_commentInfo.at_userVec != null && model.reply_commentInfo.at_userVec.size() > 0) {
                                for (int i = 0; i < model.reply_commentInfo.at_userVec.size(); i++) {
                                    FollowerInfo model_at = model.reply_commentInfo.at_userVec.get(i);
                                    if (tempContent_reply.indexOf("@" + model_at.username) >= 0) {
                                        tempContent_reply = tempContent_reply.replace("@" + model_at.username,
                                                "<font color='#1B91EA'>@" + model_at.username + "</font>");
                                    }
                                }
                            }
                            int start_reply = tempContent_reply.indexOf("[url]");
                            int end_reply = tempContent_reply.indexOf("[/url]");
                            if (start_reply >= 0 && end_reply > 0) {
                                tempContent_reply = buildUrlLink(tempContent_reply, start_reply, end_reply);
                            }
                            ((ItemViewHolder_1) holder).tv_comment_reply.setText(Html.fromHtml(MarketUtils.FormatString(tempContent_reply)));
                            ((ItemViewHolder_1) holder).tv_comment_reply.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                    if (model.reply_commentInfo.reply_to > 0) {
                        ((ItemViewHolder_1) holder).layout_comment_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder_1) holder).tv_name_reply_reply.setText(model.reply_reply_commentInfo.username);
                        ((ItemViewHolder_1) holder).layout_user_level_reply_reply.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.reply_reply_commentInfo.level));
                        if (model.reply_reply_commentInfo.level == 30) {
                            ((ItemViewHolder_1) holder).img_level_max_reply_reply.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemViewHolder_1) holder).img_level_max_reply_reply.setVisibility(View.GONE);
                        }
                        ((ItemViewHolder_1) holder).tv_user_level_reply_reply.setText("Lv." + model.reply_reply_commentInfo.level);
                        Typeface tf_reply_reply = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                        ((ItemViewHolder_1) holder).tv_user_level_reply_reply.setTypeface(tf_reply_reply);
                        if (model.reply_reply_commentInfo.user_id == 5) {
                            ((ItemViewHolder_1) holder).tv_name_reply_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                        } else {
                            ((ItemViewHolder_1) holder).tv_name_reply_reply.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                        }
                        if (todatDate.substring(0, 10).equals(model.reply_reply_commentInfo.add_time.substring(0, 10))) {
                            ((ItemViewHolder_1) holder).tv_time_reply_reply.setText(model.reply_reply_commentInfo.add_time.substring(11, 16));
                        } else {
                            ((ItemViewHolder_1) holder).tv_time_reply_reply.setText(model.reply_reply_commentInfo.add_time.substring(5, 10));
                        }

                        if (model.reply_reply_commentInfo.is_deleted == 1) {
                            ((ItemViewHolder_1) holder).tv_comment_reply_reply.setText(Html.fromHtml("<font color='#909396'>" + "此评论已被删除" + "</font>"));
                        } else {
                            if (model.reply_reply_commentInfo.is_blocked == 1) {
                                ((ItemViewHolder_1) holder).tv_comment_reply_reply.setText(Html.fromHtml("<font color='#909396'>" + "此评论已被屏蔽" + "</font>"));
                            } else {
                                String tempContent_reply_reply = model.reply_reply_commentInfo.comment;
                                if (model.reply_reply_commentInfo.at_userVec != null && model.reply_reply_commentInfo.at_userVec.size() > 0) {
                                    for (int i = 0; i < model.reply_reply_commentInfo.at_userVec.size(); i++) {
                                        FollowerInfo model_at = model.reply_reply_commentInfo.at_userVec.get(i);
                                        if (tempContent_reply_reply.indexOf("@" + model_at.username) >= 0) {
                                            tempContent_reply_reply = tempContent_reply_reply.replace("@" + model_at.username,
                                                    "<font color='#1B91EA'>@" + model_at.username + "</font>");
                                        }
                                    }
                                }
                                int start_reply_reply = tempContent_reply_reply.indexOf("[url]");
                                int end_reply_reply = tempContent_reply_reply.indexOf("[/url]");
                                if (start_reply_reply >= 0 && end_reply_reply > 0) {
                                    tempContent_reply_reply = buildUrlLink(tempContent_reply_reply, start_reply_reply, end_reply_reply);
                                }
                                ((ItemViewHolder_1) holder).tv_comment_reply_reply.setText(Html.fromHtml(MarketUtils.FormatString(tempContent_reply_reply)));
                                ((ItemViewHolder_1) holder).tv_comment_reply_reply.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        }
                    } else {
                        ((ItemViewHolder_1) holder).layout_comment_reply.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder_1) holder).layout_comment.setVisibility(View.GONE);
                }

                ((ItemViewHolder_1) holder).img_reply.setVisibility(View.GONE);
            }
        }
    }

}

package com.jalvevik.dszuqiu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;

/**
 * Match detail screen. Six tabs are switched by index, with a stats panel, a favourite star at top
 * right, and entries to post, to guess and to view expert tips. It listens for clicks and for
 * refresh and load-more from the swipe list.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener{

	/**
	 * Changing this value has no effect on screen until setLayoutView runs.
	 */
	private int index = 1;//1直播，2数据，3指数，4四合一，5竞猜，6评论
    private RaceViewInfo raceViewInfo;

	private View img_zhibo;
	private View img_shuju;
	private View img_zhishu;
	private View img_siheyi;
	private View img_jingcai;
	private View img_comment;
	
	private TextView tv_zhibo;
	private TextView tv_shuju;
	private TextView tv_zhishu;
	private TextView tv_siheyi;
	private TextView tv_jingcai;
	private TextView tv_comment;
	
	private LinearLayout layout_zhibo_data;
	private LinearLayout layout_shuju_data;
	private LinearLayout layout_zhishu_data;
	private LinearLayout layout_siheyi_data;
	private LinearLayout layout_jingcai_data;
	private RelativeLayout layout_comment_data;

	private RelativeLayout layout_shijianzhou;
	private LinearLayout layout_qiuquan;
	
	//比赛数据
	private LinearLayout layout_duizhen;
	private LinearLayout layout_duizhen_noinfo;
	private TextView tv_duizheng_noinfo_msg;
	
	/**
	 * Each stat has a count label and a bar for each side. The bars are resized by weight in
	 * setView_duizhen.
	 */
	private TextView tv_host_shotongoal;
	private TextView tv_guest_shotongoal;
	private View    view_host_shotongoal;
	private View    view_guest_shotongoal;
	
	private TextView tv_host_shotoffgoal;
	private TextView tv_guest_shotoffgoal;
	private View    view_host_shotoffgoal;
	private View    view_guest_shotoffgoal;
	
	private TextView tv_host_danger;
	private TextView tv_guest_danger;
	private View    view_host_danger;
	private View    view_guest_danger;
	
	private TextView tv_host_attack;
	private TextView tv_guest_attack;
	private View    view_host_attack;
	private View    view_guest_attack;
	
	private TextView tv_host_qiuquan; 
	private TextView tv_guest_qiuquan;
	private View    view_host_qiuquan;
	private View    view_guest_qiuquan;
	
	/**
	 * These three entries are only ever visible before a match starts.
	 */
	private TextView tv_fadongtai;//发动态
    private TextView tv_zhuanjiatuijian;//专家推荐
    private TextView tv_caibisai;//猜比赛

    /**
     * Fills the match-stats panel from raceViewInfo. raceViewInfo and its status must be non-null,
     * because status is compared with equals. racePlus may be null and then gets the no-data
     * message. Each of the four shot/attack stats, and possession, is drawn as a pair of bars with
     * the same four-way zero handling.
     */
    private void setView_duizhen() {
        // Bar height is 3.5dp converted to pixels for this screen. Every bar below gets this same
        // height.
        int tempH = MarketUtils.dip2px(this, 3.5f);

        // A not-started match hides the timeline and the stats and shows a fixed message. Only a
        // not-started match can show the guess, post and expert-tip entries.
        if(raceViewInfo.status.equals("未")){//未开始
            layout_shijianzhou.setVisibility(View.GONE);
            layout_duizhen.setVisibility(View.GONE);
            layout_duizhen_noinfo.setVisibility(View.VISIBLE);
            tv_duizheng_noinfo_msg.setText("比赛尚未开始");

            // Only the exact value 1 shows the guess entry. Any other value hides it.
            if (raceViewInfo.jingcai_open == 1) {
                tv_caibisai.setVisibility(View.VISIBLE);
            } else {
                tv_caibisai.setVisibility(View.GONE);
            }

            tv_fadongtai.setVisibility(View.VISIBLE);

            // Only the exact value 1 shows the expert-tip entry.
            if(raceViewInfo.has_shoufei_jingcai == 1){
                tv_zhuanjiatuijian.setVisibility(View.VISIBLE);
            }else{
                tv_zhuanjiatuijian.setVisibility(View.GONE);
            }
        }else{
            layout_shijianzhou.setVisibility(View.VISIBLE);
            tv_caibisai.setVisibility(View.GONE);
            tv_fadongtai.setVisibility(View.GONE);
            tv_zhuanjiatuijian.setVisibility(View.GONE);

            ShowRaceTimeBase(raceViewInfo.eventsgraphInfo);

            // A null racePlus means there are no per-team counts, so the bars are skipped rather
            // than read.
            if(raceViewInfo.racePlus == null){
                layout_duizhen.setVisibility(View.GONE);
                layout_duizhen_noinfo.setVisibility(View.VISIBLE);
                tv_duizheng_noinfo_msg.setText("无详细攻防数据");
            }else if(raceViewInfo.racePlus.host_attack == 0 && raceViewInfo.racePlus.guest_attack == 0){
                layout_duizhen.setVisibility(View.GONE);
                layout_duizhen_noinfo.setVisibility(View.VISIBLE);
                tv_duizheng_noinfo_msg.setText("无详细攻防数据");
            }else{
                layout_duizhen.setVisibility(View.VISIBLE);
                layout_duizhen_noinfo.setVisibility(View.GONE);

                // The count is turned into a String first because TextView.setText(int) reads an
                // int as a string resource id, not as text to show.
                tv_host_shotongoal.setText(""+raceViewInfo.racePlus.host_shotongoal);
                tv_guest_shotongoal.setText(""+raceViewInfo.racePlus.guest_shotongoal);

                tv_host_shotoffgoal.setText(""+raceViewInfo.racePlus.host_shotoffgoal);
                tv_guest_shotoffgoal.setText(""+raceViewInfo.racePlus.guest_shotoffgoal);

                tv_host_danger.setText(""+raceViewInfo.racePlus.host_danger);
                tv_guest_danger.setText(""+raceViewInfo.racePlus.guest_danger);

                tv_host_attack.setText(""+raceViewInfo.racePlus.host_attack);
                tv_guest_attack.setText(""+raceViewInfo.racePlus.guest_attack);

                if(raceViewInfo.racePlus.host_shotongoal != 0 && raceViewInfo.racePlus.guest_shotongoal != 0){
                    view_host_shotongoal.setVisibility(View.VISIBLE);
                    view_guest_shotongoal.setVisibility(View.VISIBLE);

                    // In a horizontal LinearLayout with both bars at FILL_PARENT, the leftover
                    // space is negative, so a larger weight gives a shorter bar. That is why each
                    // bar takes the other side's count as its weight. Example: parent width W,
                    // host 6, guest 2. Each bar asks for W, leaving -W. The host bar gets W -
                    // W*2/8 = 3W/4 and the guest bar gets W/4, so each width matches its own
                    // count. Putting the weights back in the obvious order would flip the lengths.
                    view_host_shotongoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.guest_shotongoal));
                    view_guest_shotongoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.host_shotongoal));
                }else if(raceViewInfo.racePlus.host_shotongoal != 0 && raceViewInfo.racePlus.guest_shotongoal == 0){
                    view_host_shotongoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_shotongoal.setVisibility(View.GONE);
                }else if(raceViewInfo.racePlus.host_shotongoal == 0 && raceViewInfo.racePlus.guest_shotongoal != 0){
                    view_host_shotongoal.setVisibility(View.GONE);
                    view_guest_shotongoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }else{
                    view_host_shotongoal.setVisibility(View.VISIBLE);
                    view_guest_shotongoal.setVisibility(View.VISIBLE);

                    view_host_shotongoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_shotongoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }

                // Shots off target: same inverse-weight rule and zero cases as shots on target.
                if(raceViewInfo.racePlus.host_shotoffgoal != 0 && raceViewInfo.racePlus.guest_shotoffgoal != 0){
                    view_host_shotoffgoal.setVisibility(View.VISIBLE);
                    view_guest_shotoffgoal.setVisibility(View.VISIBLE);

                    view_host_shotoffgoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.guest_shotoffgoal));
                    view_guest_shotoffgoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.host_shotoffgoal));
                }else if(raceViewInfo.racePlus.host_shotoffgoal != 0 && raceViewInfo.racePlus.guest_shotoffgoal == 0){
                    view_host_shotoffgoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_shotoffgoal.setVisibility(View.GONE);
                }else if(raceViewInfo.racePlus.host_shotoffgoal == 0 && raceViewInfo.racePlus.guest_shotoffgoal != 0){
                    view_host_shotoffgoal.setVisibility(View.GONE);
                    view_guest_shotoffgoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }else{
                    view_host_shotoffgoal.setVisibility(View.VISIBLE);
                    view_guest_shotoffgoal.setVisibility(View.VISIBLE);

                    view_host_shotoffgoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_shotoffgoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }


                // Dangerous attacks: same inverse-weight rule and zero cases as shots on target.
                if(raceViewInfo.racePlus.host_danger != 0 && raceViewInfo.racePlus.guest_danger != 0){
                    view_host_danger.setVisibility(View.VISIBLE);
                    view_guest_danger.setVisibility(View.VISIBLE);

                    view_host_danger.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.guest_danger));
                    view_guest_danger.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.host_danger));
                }else if(raceViewInfo.racePlus.host_danger != 0 && raceViewInfo.racePlus.guest_danger == 0){
                    view_host_danger.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_danger.setVisibility(View.GONE);
                }else if(raceViewInfo.racePlus.host_danger == 0 && raceViewInfo.racePlus.guest_danger != 0){
                    view_host_danger.setVisibility(View.GONE);
                    view_guest_danger.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }else{
                    view_host_danger.setVisibility(View.VISIBLE);
                    view_guest_danger.setVisibility(View.VISIBLE);

                    view_host_danger.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_danger.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }


                // Attacks: same rule. Both zero cannot reach here, because that case was routed to
                // the no-data message above.
                if(raceViewInfo.racePlus.host_attack != 0 && raceViewInfo.racePlus.guest_attack != 0){
                    view_host_attack.setVisibility(View.VISIBLE);
                    view_guest_attack.setVisibility(View.VISIBLE);

                    view_host_attack.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.guest_attack));
                    view_guest_attack.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.host_attack));
                }else if(raceViewInfo.racePlus.host_attack != 0 && raceViewInfo.racePlus.guest_attack == 0){
                    view_host_attack.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_attack.setVisibility(View.GONE);
                }else if(raceViewInfo.racePlus.host_attack == 0 && raceViewInfo.racePlus.guest_attack != 0){
                    view_host_attack.setVisibility(View.GONE);
                    view_guest_attack.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }else{
                    view_host_attack.setVisibility(View.VISIBLE);
                    view_guest_attack.setVisibility(View.VISIBLE);

                    view_host_attack.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_attack.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }

                // Possession is the one stat that can hide its whole row, and only when both sides
                // are zero. Otherwise both values are shown as percentages and the bars use the
                // same inverse-weight rule as above.
                if(raceViewInfo.racePlus.host_qiuquan == 0 && raceViewInfo.racePlus.guest_qiuquan == 0){
                    layout_qiuquan.setVisibility(View.GONE);
                }else{
                    tv_host_qiuquan.setText(raceViewInfo.racePlus.host_qiuquan + "%");
                    tv_guest_qiuquan.setText(raceViewInfo.racePlus.guest_qiuquan + "%");

                    if(raceViewInfo.racePlus.host_qiuquan != 0 && raceViewInfo.racePlus.guest_qiuquan != 0){
                        view_host_qiuquan.setVisibility(View.VISIBLE);
                        view_guest_qiuquan.setVisibility(View.VISIBLE);

                        // Example: host 60, guest 40. The host bar takes weight 40 and the guest
                        // bar takes 60, which gives 60% and 40% of the row width.
                        view_host_qiuquan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.guest_qiuquan));
                        view_guest_qiuquan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.host_qiuquan));
                    }else if(raceViewInfo.racePlus.host_qiuquan != 0 && raceViewInfo.racePlus.guest_qiuquan == 0){
                        view_host_qiuquan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                        view_guest_qiuquan.setVisibility(View.GONE);
                    }else if(raceViewInfo.racePlus.host_qiuquan == 0 && raceViewInfo.racePlus.guest_qiuquan != 0){
                        view_host_qiuquan.setVisibility(View.GONE);
                        view_guest_qiuquan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    }else{
                        view_host_qiuquan.setVisibility(View.VISIBLE);
                        view_guest_qiuquan.setVisibility(View.VISIBLE);

                        view_host_qiuquan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                        view_guest_qiuquan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    }
                }
            }
        }
    }

	/**
	 * Picks the top-right button image from focus and is_faved. focus 1 to 5 selects one of five
	 * star images, in a filled form when favourited and a plain form when not. focus 0 uses the
	 * single unnumbered star. Any other focus, a negative value, or is_faved other than 0 or 1
	 * leaves the button as it was.
	 */
	private void setTopRightView(){
        // Favourited and focus 1 to 5: the filled image with that many stars.
        if(raceViewInfo.focus > 0 && raceViewInfo.is_faved ==1){
            if (raceViewInfo.focus == 1) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star1_activity);
            } else if (raceViewInfo.focus == 2) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star2_activity);
            } else if (raceViewInfo.focus == 3) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star3_activity);
            } else if (raceViewInfo.focus == 4) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star4_activity);
            } else if (raceViewInfo.focus == 5) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star5_activity);
            }
        }else if(raceViewInfo.focus > 0 && raceViewInfo.is_faved ==0){
            if (raceViewInfo.focus == 1) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star1_normal);
            } else if (raceViewInfo.focus == 2) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star2_normal);
            } else if (raceViewInfo.focus == 3) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star3_normal);
            } else if (raceViewInfo.focus == 4) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star4_normal);
            } else if (raceViewInfo.focus == 5) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star5_normal);
            }
        }else if(raceViewInfo.focus == 0 && raceViewInfo.is_faved ==1){
            super.ShowRightButtonSetBG(true, R.drawable.race_star_activity);
        }else if(raceViewInfo.focus == 0 && raceViewInfo.is_faved ==0){
            super.ShowRightButtonSetBG(true, R.drawable.race_star_normal);
        }
	}

    /**
     * Switches the visible tab from index, using the mapping in the field comment. Each branch
     * gives exactly one title the highlight colour, shows its indicator and shows its content
     * panel, and sets every other tab to the normal colour with its indicator and panel GONE. An
     * index outside 1 to 6 changes nothing, so the previous tab stays on screen. A new tab needs a
     * new branch, and a new view line in every existing branch.
     */
    private void setLayoutView() {
        if (index == 1) {
            tv_zhibo.setTextColor(this.getResources().getColor(R.color.bottom_color_on));
            tv_shuju.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_zhishu.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_siheyi.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_jingcai.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_comment.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));

            img_zhibo.setVisibility(View.VISIBLE);
            img_shuju.setVisibility(View.GONE);
            img_zhishu.setVisibility(View.GONE);
            img_siheyi.setVisibility(View.GONE);
            img_jingcai.setVisibility(View.GONE);
            img_comment.setVisibility(View.GONE);

            layout_zhibo_data.setVisibility(View.VISIBLE);
            layout_shuju_data.setVisibility(View.GONE);
            layout_zhishu_data.setVisibility(View.GONE);
            layout_siheyi_data.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_comment_data.setVisibility(View.GONE);
        } else if (index == 2) {
            tv_zhibo.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_shuju.setTextColor(this.getResources().getColor(R.color.bottom_color_on));
            tv_zhishu.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_siheyi.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_jingcai.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_comment.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));

            img_zhibo.setVisibility(View.GONE);
            img_shuju.setVisibility(View.VISIBLE);
            img_zhishu.setVisibility(View.GONE);
            img_siheyi.setVisibility(View.GONE);
            img_jingcai.setVisibility(View.GONE);
            img_comment.setVisibility(View.GONE);

            layout_zhibo_data.setVisibility(View.GONE);
            layout_shuju_data.setVisibility(View.VISIBLE);
            layout_zhishu_data.setVisibility(View.GONE);
            layout_siheyi_data.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_comment_data.setVisibility(View.GONE);
        } else if (index == 3) {
            tv_zhibo.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_shuju.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_zhishu.setTextColor(this.getResources().getColor(R.color.bottom_color_on));
            tv_siheyi.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_jingcai.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_comment.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));

            img_zhibo.setVisibility(View.GONE);
            img_shuju.setVisibility(View.GONE);
            img_zhishu.setVisibility(View.VISIBLE);
            img_siheyi.setVisibility(View.GONE);
            img_jingcai.setVisibility(View.GONE);
            img_comment.setVisibility(View.GONE);

            layout_zhibo_data.setVisibility(View.GONE);
            layout_shuju_data.setVisibility(View.GONE);
            layout_zhishu_data.setVisibility(View.VISIBLE);
            layout_siheyi_data.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_comment_data.setVisibility(View.GONE);
        } else if (index == 4) {
            tv_zhibo.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_shuju.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_zhishu.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_siheyi.setTextColor(this.getResources().getColor(R.color.bottom_color_on));
            tv_jingcai.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_comment.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));

            img_zhibo.setVisibility(View.GONE);
            img_shuju.setVisibility(View.GONE);
            img_zhishu.setVisibility(View.GONE);
            img_siheyi.setVisibility(View.VISIBLE);
            img_jingcai.setVisibility(View.GONE);
            img_comment.setVisibility(View.GONE);

            layout_zhibo_data.setVisibility(View.GONE);
            layout_shuju_data.setVisibility(View.GONE);
            layout_zhishu_data.setVisibility(View.GONE);
            layout_siheyi_data.setVisibility(View.VISIBLE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_comment_data.setVisibility(View.GONE);
        } else if (index == 5) {
            tv_zhibo.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_shuju.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_zhishu.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_siheyi.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_jingcai.setTextColor(this.getResources().getColor(R.color.bottom_color_on));
            tv_comment.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));

            img_zhibo.setVisibility(View.GONE);
            img_shuju.setVisibility(View.GONE);
            img_zhishu.setVisibility(View.GONE);
            img_siheyi.setVisibility(View.GONE);
            img_jingcai.setVisibility(View.VISIBLE);
            img_comment.setVisibility(View.GONE);

            layout_zhibo_data.setVisibility(View.GONE);
            layout_shuju_data.setVisibility(View.GONE);
            layout_zhishu_data.setVisibility(View.GONE);
            layout_siheyi_data.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.VISIBLE);
            layout_comment_data.setVisibility(View.GONE);
        } else if (index == 6) {
            tv_zhibo.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_shuju.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_zhishu.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_siheyi.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_jingcai.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_comment.setTextColor(this.getResources().getColor(R.color.bottom_color_on));

            img_zhibo.setVisibility(View.GONE);
            img_shuju.setVisibility(View.GONE);
            img_zhishu.setVisibility(View.GONE);
            img_siheyi.setVisibility(View.GONE);
            img_jingcai.setVisibility(View.GONE);
            img_comment.setVisibility(View.VISIBLE);

            layout_zhibo_data.setVisibility(View.GONE);
            layout_shuju_data.setVisibility(View.GONE);
            layout_zhishu_data.setVisibility(View.GONE);
            layout_siheyi_data.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_comment_data.setVisibility(View.VISIBLE);
        }
    }

}

package com.jalvevik.dszuqiu;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.CornerSPInfo;
import com.jalvevik.dszuqiu.model.DaXiaoSPInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.RangFenSPInfo;
import com.jalvevik.dszuqiu.model.SPFBetSPInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import java.text.DecimalFormat;

public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    /**
     * Holds the eight odds lists read by SiHeYiAdapter, one full-match and one half-match list per
     * market.
     */
    private RaceViewInfo raceViewInfo;

    /**
     * 1 is result odds (胜平负), 2 handicap, 3 over/under and 4 corners, as matched in SiHeYiAdapter.
     * Other values leave item rows unbound.
     */
    private int index_siheyi = 1;//四合一具体index
    /**
     * 1 selects the full-match lists and 2 the half_ lists. The adapter reads no other value.
     */
    private int siheyi_banquan = 1;//是否半全场


    // List of odds rows for the market chosen by index_siheyi, full or half match by siheyi_banquan
    public class SiHeYiAdapter extends SwipeRecyclerViewAdapter {

        private Context context;

        public SiHeYiAdapter(){
            // Binds to the enclosing activity, so colour lookups through context use the same
            // resources as the unqualified getResources() calls.
            context = Activity_RaceInfo_New_1.this;
        }

        /**
         * Fills one row from the list picked by index_siheyi and siheyi_banquan. Every item branch
         * expects add_time to have at least 16 characters: in a "yyyy-MM-dd HH:mm:ss" string,
         * characters 11 to 15 are the "HH:mm" put into tv_6. With index_siheyi outside 1 to 4, an
         * item row keeps whatever an earlier bind wrote.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof FooterViewHolder) {
                FooterViewHolder footerHolder = (FooterViewHolder) viewHolder;
                // The footer is hidden on every bind, so this list never shows its footer.
                footerHolder.footerRiv.setVisibility(View.GONE);
            }
            else if (viewHolder instanceof ItemViewHolder){
                if( index_siheyi == 2){//让分
                    RangFenSPInfo model = null;
                    // siheyi_banquan must be 1 (full match) or 2 (half match). Any other value
                    // leaves model null, and the first field read below throws
                    // NullPointerException. position indexes the chosen list directly, so the
                    // adapter's row count has to follow that same list.
                    if( siheyi_banquan == 1 )//全场
                    {
                        model = raceViewInfo.rangfenSPVec.get(position);
                    }
                    else  if( siheyi_banquan == 2 )//半场
                    {
                        model =  raceViewInfo.half_rangfenSPVec.get(position);
                    }

                    // A passed_sec of 0 blanks both the clock and the score column, whatever the
                    // other fields hold.
                    if( model.passed_sec == 0 )
                    {
                        ((ItemViewHolder) viewHolder).tv_1.setText("-");
                        ((ItemViewHolder) viewHolder).tv_2.setText("-");
                    }
                    else
                    {
                        // A time_slot of 2 shows "半" and takes precedence over the elapsed
                        // seconds.
                        if( model.time_slot == 2 ){
                            ((ItemViewHolder) viewHolder).tv_1.setText("半");
                        }else{
                            // More than 7200 s, two hours, is not shown as a minute count.
                            if( model.passed_sec > 7200 )//2小时以上
                            {
                                ((ItemViewHolder) viewHolder).tv_1.setText("-");
                            }else{
                                // Integer division truncates to whole minutes, so 150 s shows 2'.
                                // Anything under 60 s would give 0 and is shown as 1' instead, so
                                // the clock never reads 0'.
                                if( model.passed_sec/60 == 0 ){
                                    ((ItemViewHolder) viewHolder).tv_1.setText("1'");
                                }else{
                                    ((ItemViewHolder) viewHolder).tv_1.setText(model.passed_sec/60+"'");
                                }

                            }
                        }
                        // Only host_goal is checked. When it is empty the score shows "-" and
                        // guest_goal is not shown.
                        if( model.host_goal.equals("") ){
                            ((ItemViewHolder) viewHolder).tv_2.setText("-");
                        }else{
                            ((ItemViewHolder) viewHolder).tv_2.setText(model.host_goal+":"+model.guest_goal);
                            // Both branches set text and background colour because row views are
                            // recycled. Dropping the else would leave a red cell from an earlier
                            // row on a row without a goal.
                            if( model.goalTag ){//入球显示红色
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(Color.WHITE);
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                            }else {
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                            }
                        }
                    }
                    //主队
                    DecimalFormat df = new DecimalFormat("0.000");
                    // DecimalFormat "0.000" always gives at least five characters, so
                    // substring(0,5) cannot throw here. It keeps three decimals below 10 (1.925
                    // stays "1.925") and two from 10 to 99 (12.5 becomes "12.500", then "12.50").
                    // A value of 0 means no odds and is shown as "-". Only this first column
                    // carries the trend colour and arrow: 1 is up, -1 is down, anything else is
                    // plain.
                    if( model.host_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_3.setText("-");
                    }else if( model.trend == 1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.host_sp).substring(0,5)+" ↑");
                    }else if( model.trend == -1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.host_sp).substring(0,5)+" ↓");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.host_sp).substring(0,5));
                    }
                    //让球
                    if( model.handicap.equals("") )
                    {
                        ((ItemViewHolder) viewHolder).tv_4.setText("-");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_4.setText(model.handicap);
                        // The handicap is shown in red exactly when trend is 0, the case in which
                        // the first column gets no arrow. The else branch resets both colours for
                        // recycled views.
                        if( model.trend == 0 )
                        {
                            ((ItemViewHolder) viewHolder).tv_4.setTextColor(Color.WHITE);
                            ((ItemViewHolder) viewHolder).tv_4.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                        }else{
                            ((ItemViewHolder) viewHolder).tv_4.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                            ((ItemViewHolder) viewHolder).tv_4.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                        }
                    }
                    //客队
                    if( model.guest_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_5.setText("-");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_5.setText(df.format(model.guest_sp).substring(0,5));
                    }
                    ((ItemViewHolder) viewHolder).tv_6.setText(model.add_time.substring(11,16));
                    // Even positions are white and odd ones raceview_bg, giving alternating row
                    // shading by position.
                    if( position % 2 == 0 ) {
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }else{
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.raceview_bg));
                    }
                }else if( index_siheyi == 3 ){//大小球
                    // Same rules as the handicap branch. tv_3 holds up_sp with the trend marker,
                    // tv_4 the handicap and tv_5 low_sp.
                    DaXiaoSPInfo model = null;
                    if( siheyi_banquan == 1 )//全场
                    {
                        model = raceViewInfo.daxiaoSPVec.get(position);
                    }
                    else  if( siheyi_banquan == 2 )//半场
                    {
                        model = raceViewInfo.half_daxiaoSPVec.get(position);
                    }

                    if( model.passed_sec == 0 )
                    {
                        ((ItemViewHolder) viewHolder).tv_1.setText("-");
                        ((ItemViewHolder) viewHolder).tv_2.setText("-");
                    }
                    else
                    {
                        if( model.time_slot == 2 ){
                            ((ItemViewHolder) viewHolder).tv_1.setText("半");
                        }else{
                            if( model.passed_sec > 7200 )//2小时以上
                            {
                                ((ItemViewHolder) viewHolder).tv_1.setText("-");
                            }else{
                                if( model.passed_sec/60 == 0 ){
                                    ((ItemViewHolder) viewHolder).tv_1.setText("1'");
                                }else{
                                    ((ItemViewHolder) viewHolder).tv_1.setText(model.passed_sec/60+"'");
                                }

                            }
                        }
                        if( model.host_goal.equals("") ){
                            ((ItemViewHolder) viewHolder).tv_2.setText("-");
                        }else{
                            ((ItemViewHolder) viewHolder).tv_2.setText(model.host_goal+":"+model.guest_goal);
                            if( model.goalTag ){//入球显示红色
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(Color.WHITE);
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                            }else {
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                            }
                        }
                    }
                    //大
                    DecimalFormat df = new DecimalFormat("0.000");
                    if( model.up_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_3.setText("-");
                    }else if( model.trend == 1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.up_sp).substring(0,5)+" ↑");
                    }else if( model.trend == -1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.up_sp).substring(0,5)+" ↓");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.up_sp).substring(0,5));
                    }

                    //盘口
                    if( model.handicap.equals("") )
                    {
                        ((ItemViewHolder) viewHolder).tv_4.setText("-");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_4.setText(model.handicap);
                        if( model.trend == 0 )
                        {
                            ((ItemViewHolder) viewHolder).tv_4.setTextColor(Color.WHITE);
                            ((ItemViewHolder) viewHolder).tv_4.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                        }else{
                            ((ItemViewHolder) viewHolder).tv_4.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                            ((ItemViewHolder) viewHolder).tv_4.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                        }
                    }
                    //小
                    if( model.low_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_5.setText("-");
                    }else {
                        ((ItemViewHolder) viewHolder).tv_5.setText(df.format(model.low_sp).substring(0,5));
                    }
                    ((ItemViewHolder) viewHolder).tv_6.setText(model.add_time.substring(11,16));
                    if( position % 2 == 0 ) {
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }else{
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.raceview_bg));
                    }
                }else if( index_siheyi == 4 ){ //角球
                    // Same rules as the handicap branch, but the score column shows corner counts
                    // and is marked by cornerTag instead of goalTag.
                    CornerSPInfo model = null;
                    if( siheyi_banquan == 1 )//全场
                    {
                        model = raceViewInfo.cornerSPVec.get(position);
                    }
                    else  if( siheyi_banquan == 2 )//半场
                    {
                        model = raceViewInfo.half_cornerSPVec.get(position);
                    }

                    if( model.passed_sec == 0 )
                    {
                        ((ItemViewHolder) viewHolder).tv_1.setText("-");
                        ((ItemViewHolder) viewHolder).tv_2.setText("-");
                    }
                    else
                    {
                        if( model.time_slot == 2 ){
                            ((ItemViewHolder) viewHolder).tv_1.setText("半");
                        }else{
                            if( model.passed_sec > 7200 )//2小时以上
                            {
                                ((ItemViewHolder) viewHolder).tv_1.setText("-");
                            }else{
                                if( model.passed_sec/60 == 0 ){
                                    ((ItemViewHolder) viewHolder).tv_1.setText("1'");
                                }else{
                                    ((ItemViewHolder) viewHolder).tv_1.setText(model.passed_sec/60+"'");
                                }

                            }
                        }
                        // An empty host_corner means no corner count and is shown as "-".
                        if( model.host_corner.equals("") ){
                            ((ItemViewHolder) viewHolder).tv_2.setText("-");
                        }else{
                            ((ItemViewHolder) viewHolder).tv_2.setText(model.host_corner+":"+model.guest_corner);
                            if( model.cornerTag ){//得角显示红色
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(Color.WHITE);
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                            }else {
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                            }
                        }
                    }
                    //大
                    DecimalFormat df = new DecimalFormat("0.000");
                    if( model.up_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_3.setText("-");
                    }else if( model.trend == 1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.up_sp).substring(0,5)+" ↑");
                    }else if( model.trend == -1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.up_sp).substring(0,5)+" ↓");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.up_sp).substring(0,5));
                    }

                    //盘口
                    if( model.handicap.equals("") )
                    {
                        ((ItemViewHolder) viewHolder).tv_4.setText("-");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_4.setText(model.handicap);
                        if( model.trend == 0 )
                        {
                            ((ItemViewHolder) viewHolder).tv_4.setTextColor(Color.WHITE);
                            ((ItemViewHolder) viewHolder).tv_4.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                        }else{
                            ((ItemViewHolder) viewHolder).tv_4.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                            ((ItemViewHolder) viewHolder).tv_4.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                        }
                    }
                    //小
                    if( model.low_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_5.setText("-");
                    }else {
                        ((ItemViewHolder) viewHolder).tv_5.setText(df.format(model.low_sp).substring(0,5));
                    }
                    ((ItemViewHolder) viewHolder).tv_6.setText(model.add_time.substring(11,16));
                    if( position % 2 == 0 ) {
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }else{
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.raceview_bg));
                    }
                }else if( index_siheyi == 1 ){ //胜平负
                    // Result odds: tv_3 holds win_sp with the trend marker, tv_4 level_sp and tv_5
                    // lose_sp. Clock, score and shading follow the same rules as the other
                    // branches.
                    SPFBetSPInfo model = null;
                    if( siheyi_banquan == 1 )//全场
                    {
                        model = raceViewInfo.spfBetSPVec.get(position);
                    }
                    else  if( siheyi_banquan == 2 )//半场
                    {
                        model = raceViewInfo.half_spfBetSPVec.get(position);
                    }

                    if( model.passed_sec == 0 )
                    {
                        ((ItemViewHolder) viewHolder).tv_1.setText("-");
                        ((ItemViewHolder) viewHolder).tv_2.setText("-");
                    }
                    else
                    {
                        if( model.time_slot == 2 ){
                            ((ItemViewHolder) viewHolder).tv_1.setText("半");
                        }else{
                            if( model.passed_sec > 7200 )//2小时以上
                            {
                                ((ItemViewHolder) viewHolder).tv_1.setText("-");
                            }else{
                                if( model.passed_sec/60 == 0 ){
                                    ((ItemViewHolder) viewHolder).tv_1.setText("1'");
                                }else{
                                    ((ItemViewHolder) viewHolder).tv_1.setText(model.passed_sec/60+"'");
                                }

                            }
                        }
                        if( model.host_goal.equals("") ){
                            ((ItemViewHolder) viewHolder).tv_2.setText("-");
                        }else{
                            ((ItemViewHolder) viewHolder).tv_2.setText(model.host_goal+":"+model.guest_goal);
                            if( model.goalTag ){//入球显示红色
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(Color.WHITE);
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                            }else {
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                            }
                        }
                    }
                    //胜
                    DecimalFormat df = new DecimalFormat("0.000");
                    if( model.win_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_3.setText("-");
                    }else if( model.trend == 1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.win_sp).substring(0,5)+" ↑");
                    }else if( model.trend == -1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.win_sp).substring(0,5)+" ↓");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.win_sp).substring(0,5));
                    }
                    //平
                    if( model.level_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_4.setText("-");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_4.setText(df.format(model.level_sp).substring(0, 5));
                    }
                    //负
                    if( model.lose_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_5.setText("-");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_5.setText(df.format(model.lose_sp).substring(0, 5));
                    }

                    ((ItemViewHolder) viewHolder).tv_6.setText(model.add_time.substring(11,16));
                    if( position % 2 == 0 ) {
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }else{
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.raceview_bg));
                    }
                }
            }
        }


        /**
         * One odds row. tv_1 is the clock, tv_2 the score or corner count, tv_3 to tv_5 the odds
         * and handicap cells, and tv_6 the time cut from add_time. layout_sub carries the row
         * shading.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_sub;
            public TextView tv_1;
            public TextView tv_2;
            public TextView tv_3;
            public TextView tv_4;
            public TextView tv_5;
            public TextView tv_6;

            /**
             * Each view is looked up once per holder. The inflated row layout must contain all
             * seven ids, since findViewById returns null for a missing one.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                layout_sub = (LinearLayout)itemView.findViewById(R.id.layout_sub);
                tv_1 = (TextView)itemView.findViewById(R.id.tv_1);
                tv_2 = (TextView)itemView.findViewById(R.id.tv_2);
                tv_3 = (TextView)itemView.findViewById(R.id.tv_3);
                tv_4 = (TextView)itemView.findViewById(R.id.tv_4);
                tv_5 = (TextView)itemView.findViewById(R.id.tv_5);
                tv_6 = (TextView)itemView.findViewById(R.id.tv_6);
            }
        }
    }

}

package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Dialog_OperateDongTai;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Activity for the league page. It implements refresh/load callbacks and click handling, and its
 * adapter binds the mixed feed held in dongtaiInfoVec.
 */
public class Activity_LeagueZhuYe extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener,View.OnClickListener {


    private SharedPreferences sp;
    private String token;
    /**
     * Cache of built sub-views, keyed by DongTaiInfo.id. The synced-race branch and the jingcai
     * branch write to this same map, so whichever view is stored first for an id is the one reused
     * on later binds.
     */
    private HashMap<Integer , View> dongtaiHashMap_league = new HashMap<>();
    private int ScreenWidth;

    /**
     * Feed backing the adapter. onBindItemViewHolder uses the adapter position directly as an
     * index into this vector.
     */
    private Vector<DongTaiInfo> dongtaiInfoVec;
    /**
     * Topics already opened. New-editor rows whose id appears here are drawn in the read color.
     */
    private Vector<DongTaiInfo> dongtaiReadVec;

    // Binds the feed rows, new-editor topic rows and topic rows of the league page.
    public class DongTaiAdapter extends SwipeRecyclerViewAdapter {
        /**
         * Always the enclosing activity. It is used for Picasso loads and for intents started from
         * rows.
         */
        private Context context = Activity_LeagueZhuYe.this;

        public class ItemViewHolder_NewEditor extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public ImageView img_pic;
            public TextView tv_content;
            public TextView tv_jingcai;
            public TextView tv_name;
            public TextView tv_commont_cnt;
            public TextView tv_guangfang;

            public ItemViewHolder_NewEditor(View itemView) {
                super(itemView);
                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
                img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_jingcai = (TextView) itemView.findViewById(R.id.tv_jingcai);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
                tv_guangfang = (TextView) itemView.findViewById(R.id.tv_guangfang);
            }
        }

        public class ItemViewHolder_zt extends RecyclerView.ViewHolder {
            public RelativeLayout layout_item;
            public ImageView img_pic;
            public TextView tv_title;
            public TextView tv_username;
            public TextView tv_time;
            public TextView tv_commont_cnt;
            public ImageView img_operation;

            public ItemViewHolder_zt(View itemView) {
                super(itemView);
                layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
                img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
                img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                // Only spin the footer while it is visible and more pages can still load, so a
                // finished list does not keep animating.
                if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
                    h.footerRiv.startRotate();
                }
            }
            else if (holder instanceof ItemViewHolder) {
                // The listeners below capture this model. A click acts on the item bound here, not
                // on what the holder shows later.
                final DongTaiInfo model = dongtaiInfoVec.get(position);
                Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).img_toutiao.setVisibility(View.GONE);

                // The operation icon appears only on the current user's own posts. An unset
                // "user_id" preference reads as 0.
                if(model.user_id ==  sp.getInt("user_id", 0)){
                    ((ItemViewHolder) holder).img_operation.setVisibility(View.VISIBLE);
                }else{
                    ((ItemViewHolder) holder).img_operation.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).img_operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_LeagueZhuYe.this, Activity_LeagueZhuYe.this,3,model.user_id,model.id,3,model.is_closed);
                        builder.setCannel(true);
                        builder.create().show();

                    }
                });
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // new_editor == 1 opens the topic detail screen; any other value opens the
                        // plain dongtai detail. Both get only the id.
                        if (model.new_editor == 1){ // 新专题
                            Intent intent = new Intent();
                            intent.setClass(Activity_LeagueZhuYe.this, Activity_ZhuanTi_Detail.class);
                            intent.putExtra("dongtai_id", model.id);
                            startActivity(intent);
                        }else{ //老专题
                            Intent intent = new Intent();
                            intent.setClass(Activity_LeagueZhuYe.this, Activity_DongTaiDetail.class);
                            intent.putExtra("dongtai_id", model.id);
                            startActivity(intent);
                        }

                    }
                });
                ((ItemViewHolder) holder).tv_username.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                ((ItemViewHolder) holder).tv_username.setText(model.username);
                ((ItemViewHolder) holder).tv_bangdan.setVisibility(View.GONE);
                // Dates are compared as text, so add_time must use this same "yyyy/MM/dd HH:mm:ss"
                // layout and be at least 16 characters long, or substring throws. The formatter
                // uses the device's default time zone.
                SimpleDateFormat sdf =   new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todayDate = sdf.format(new Date());
                String show_time;
                // Characters 0–9 are the date. Items from today show characters 11–15 (HH:mm);
                // older ones show characters 5–9 (MM/dd).
                if(todayDate.substring(0,10).equals(model.add_time.substring(0,10))){
                    show_time = model.add_time.substring(11,16);
                }else{
                    show_time = model.add_time.substring(5,10);
                }
                ((ItemViewHolder) holder).tv_time.setText(show_time);
                ((ItemViewHolder) holder).img_is_top.setVisibility(View.GONE);
                ((ItemViewHolder) holder).tv_commont_cnt.setText(model.comment_cnt+"");
                if(model.is_have_tongbu_race){
                    // A status_num of -1 hides the race panel even when a synced race is attached.
                    if(model.diaryInfo_tongbu_race.status_num == -1){
                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                    }else{

                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).layout_tongbu_race.removeAllViewsInLayout();
                        // A cached view may still sit inside the container of another holder.
                        // Android refuses to add a child that already has a parent, so that old
                        // container is emptied before the view is added here.
                        if (dongtaiHashMap_league.containsKey(model.id)){
                            View view = dongtaiHashMap_league.get(model.id);
                            ViewGroup temp = (ViewGroup) view.getParent();
                            if (temp != null)
                                temp.removeAllViews();
                            ((ItemViewHolder) holder).layout_tongbu_race.addView(view);
                        }else{
                            // Built once per id at the current ScreenWidth. Later binds reuse this
                            // view, so a width change does not redraw it.
                            View view = MarketUtils.DrawRaceView(Activity_LeagueZhuYe.this, model.diaryInfo_tongbu_race, ScreenWidth);
                            dongtaiHashMap_league.put(model.id,view);
                            ((ItemViewHolder) holder).layout_tongbu_race.addView(view);
                        }
                    }
                }else{
                    ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                }
                // A "jingcai" sync shows the guess card with its race view and hides the title and
                // picture. Every other sync_type falls through to the text/picture layout.
                if(model.sync_type.equals("jingcai")){//是晒竞猜
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);

                    ((ItemViewHolder) holder).layout_zhuanfajingcai.removeAllViewsInLayout();
                    ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    // The reason text shows only when it is non-empty and can_view_jingcai == 1.
                    // Otherwise content stays hidden.
                    if (model.jingcaiInfo.reason.equals("")){
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    }else if (model.jingcaiInfo.can_view_jingcai == 1 ){
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_content.setText(model.jingcaiInfo.reason);
                    }else{
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    }
                    // On reuse, the cached wrapper is reattached together with the click listener
                    // set on first bind. That listener still refers to the model captured at that
                    // time.
                    if (dongtaiHashMap_league.containsKey(model.id)){
                        View view = dongtaiHashMap_league.get(model.id);
                        ViewGroup temp = (ViewGroup) view.getParent();
                        if (temp != null)
                            temp.removeAllViews();
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(view);
                    }else {

                        // The wrapper stacks the guess card above its race view. The whole wrapper
                        // is what gets cached under model.id.
                        LinearLayout layout_jingcai = new LinearLayout(Activity_LeagueZhuYe.this);
                        layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        layout_jingcai.setOrientation(LinearLayout.VERTICAL);
                        View view_jingcaiInfo = MarketUtils.DrawJingCaiView(Activity_LeagueZhuYe.this, model.jingcaiInfo);
                        view_jingcaiInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Free guesses (0 coins) and guesses already viewable open the
                                // detail directly. Any other guess goes through the bind-phone or
                                // pay prompt below.
                                if (model.jingcaiInfo.shoufei_coin == 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_LeagueZhuYe.this, Activity_JingCaiDetail.class);
                                    // "choise_name" picks the naming set: 1 standard/st names
                                    // (default), 2 plain names, 3 sb names. Any other value leaves
                                    // out all three name extras.
                                    if (sp.getInt("choise_name", 1) == 1) {
                                        intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
                                        intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
                                        intent.putExtra("guestName", model.diaryInfo.guestTeam.st_name);
                                    } else if (sp.getInt("choise_name", 1) == 2) {
                                        intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
                                        intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
                                        intent.putExtra("guestName", model.diaryInfo.guestTeam.name);
                                    } else if (sp.getInt("choise_name", 1) == 3) {
                                        intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);
                                        intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
                                        intent.putExtra("guestName", model.diaryInfo.guestTeam.sb_name);
                                    }
                                    // race_time must have at least 16 characters; the first 16 are
                                    // passed as racetime.
                                    intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
                                    intent.putExtra("from", "canturn");
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }else if (model.jingcaiInfo.can_view_jingcai == 1 ){
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_LeagueZhuYe.this, Activity_JingCaiDetail.class);
                                    if (sp.getInt("choise_name", 1) == 1) {
                                        intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
                                        intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
                                        intent.putExtra("guestName", model.diaryInfo.guestTeam.st_name);
                                    } else if (sp.getInt("choise_name", 1) == 2) {
                                        intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
                                        intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
                                        intent.putExtra("guestName", model.diaryInfo.guestTeam.name);
                                    } else if (sp.getInt("choise_name", 1) == 3) {
                                        intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);
                                        intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
                                        intent.putExtra("guestName", model.diaryInfo.guestTeam.sb_name);
                                    }
                                    intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
                                    intent.putExtra("from", "canturn");
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }else{
                                    // Without a bound mobile number, buying first asks the user to
                                    // bind one.
                                    if(sp.getString("mobile","").equals("")){
                                        // An email containing "@mail.example" sends the user to
                                        // the account binding screen. Any other email goes to the
                                        // phone binding screen. Both screens receive type 1.
                                        if(sp.getString("email","").indexOf("@mail.example") >= 0){
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
                                            builder.setCannel(true);
                                            builder.setMessage("购买竞猜需先绑定手机");
                                            builder.setNegativeButton("取消",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(final DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.setPositiveButton("确定",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(final DialogInterface dialog, int which) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_LeagueZhuYe.this , Activity_BindAccount_1.class);
                                                            intent.putExtra("type" , 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        }else{
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
                                            builder.setCannel(true);
                                            builder.setMessage("购买竞猜需先绑定手机");
                                            builder.setNegativeButton("取消",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(final DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.setPositiveButton("确定",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(final DialogInterface dialog, int which) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_LeagueZhuYe.this , Activity_BindPhone.class);
                                                            intent.putExtra("type" , 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();


                                        }
                                    }else{
                                        // With a mobile bound, the user confirms the coin price
                                        // before BuyJingCai runs. Cancelling only closes the
                                        // dialog.
                                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
                                        builder.setCannel(true);
                                        builder.setMessage("需要支付" + model.jingcaiInfo.shoufei_coin + "球币查看？");
                                        builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(final DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(final DialogInterface dialog, int which) {
                                                        BuyJingCai(model.jingcaiInfo);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    }

                                }

                            }
                        });
                        layout_jingcai.addView(view_jingcaiInfo);
                        View view = MarketUtils.DrawRaceView(Activity_LeagueZhuYe.this, model.diaryInfo , ScreenWidth);
                        layout_jingcai.addView(view);
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                        // Caching happens after the wrapper is attached. The next bind for this id
                        // detaches it from this holder's container.
                        dongtaiHashMap_league.put(model.id, layout_jingcai);
                    }

                }else{
                    // An empty title hides the title view. A non-empty title is rendered as HTML.
                    if(model.title.equals("")){
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    }else{
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_title.setText(Html.fromHtml(model.title));
                    }
                    // New-editor items show their summary, even when it is empty.
                    if (model.new_editor  == 1){
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        String tempContent = model.summary;

                        ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));

                    }else {
                        if (model.dongtai.equals("")) {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                        } else {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                            String tempContent = model.dongtai;

                            // Each @username from at_userVec is wrapped in a colored font tag
                            // before HTML rendering. replace changes every occurrence, and names
                            // not found in the text are skipped.
                            if (model.at_userVec != null){
                                if ( model.at_userVec.size() > 0 ){
                                    for (int i = 0 ; i < model.at_userVec.size() ; i++){
                                        FollowerInfo model_at = model.at_userVec.get(i);
                                        if (tempContent.indexOf("@"+model_at.username) >= 0 ){
                                            tempContent = tempContent.replace("@"+model_at.username , "<font color='#1B91EA'>"+"@"+model_at.username+"</font>");
                                        }
                                    }
                                }
                            }

                            ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                        }
                    }

                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    // Only the first picture is shown, using picture_f. With no pictures, the
                    // image view is hidden.
                    if(model.pictureVec != null && model.pictureVec.size() > 0){
                        ((ItemViewHolder) holder).img_tupian.setVisibility(View.VISIBLE);

                        PictureInfo pictureInfo= model.pictureVec.get(0);
                        String path = pictureInfo.picture_f;

                        Picasso.with(context).load(path).placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder) holder).img_tupian);
                    }else{
                        ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                    }


                }
            }
            else if(holder instanceof ItemViewHolder_NewEditor){
                // Rows of the new-editor layout open the topic detail by id, the same as
                // new_editor items in the generic row.
                final DongTaiInfo model_zhuanti = dongtaiInfoVec.get(position);
                final DongTaiInfo tempModel_zhuanti = model_zhuanti;
                ((ItemViewHolder_NewEditor) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, Activity_ZhuanTi_Detail.class);
                        intent.putExtra("dongtai_id", tempModel_zhuanti.id);
                        startActivity(intent);
                    }
                });

                // The first picture's picture_t is used as the thumbnail. With no pictures, the
                // view keeps whatever it already holds.
                if  (model_zhuanti.pictureVec != null && model_zhuanti.pictureVec.size()>0 )
                    Picasso.with(context).load(model_zhuanti.pictureVec.get(0).picture_t).placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder_NewEditor) holder).img_pic);
                ((ItemViewHolder_NewEditor) holder).tv_content.setText(Html.fromHtml(model_zhuanti.title));
                SimpleDateFormat sdf =   new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todayDate = sdf.format(new Date());
                String show_time;
                // Same text date check as above, but older items show characters 5–15 (MM/dd
                // HH:mm) instead of just MM/dd.
                if(todayDate.substring(0,10).equals(model_zhuanti.add_time.substring(0,10))){
                    show_time = model_zhuanti.add_time.substring(11,16);
                }else{
                    show_time = model_zhuanti.add_time.substring(5,16);
                }
                ((ItemViewHolder_NewEditor) holder).tv_name.setText(model_zhuanti.username + "  " + show_time);
                ((ItemViewHolder_NewEditor) holder).tv_commont_cnt.setText(model_zhuanti.comment_cnt+"");

                // Only posts with user_id 19740 show the tv_guangfang label.
                if (model_zhuanti.user_id == 19740){
                    ((ItemViewHolder_NewEditor) holder).tv_guangfang.setVisibility(View.VISIBLE);
                }else{
                    ((ItemViewHolder_NewEditor) holder).tv_guangfang.setVisibility(View.GONE);
                }
                // Linear scan by id over dongtaiReadVec. That vector must be non-null before
                // binding. Read topics are drawn in gray_1.
                boolean is_read = false;
                for (int i = 0 ; i<dongtaiReadVec.size() ; i++){
                    DongTaiInfo model = dongtaiReadVec.get(i);
                    if (model.id == model_zhuanti.id){
                        is_read = true;
                        break;
                    }
                }
                if (is_read){
                    ((ItemViewHolder_NewEditor) holder).tv_content.setTextColor(getResources().getColor(R.color.gray_1));
                }else{
                    ((ItemViewHolder_NewEditor) holder).tv_content.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                }
                ((ItemViewHolder_NewEditor) holder).tv_jingcai.setVisibility(View.GONE);
            }
            else if(holder instanceof ItemViewHolder_zt){
                // Topic rows open the detail screen with the whole serialized model, unlike other
                // rows, which pass only dongtai_id.
                final DongTaiInfo model = dongtaiInfoVec.get(position);
                // The thumbnail is loaded with fit(), so it is sized to the ImageView's measured
                // bounds. With no pictures, the view is left as is.
                if(model.pictureVec != null && model.pictureVec.size() > 0) {
                    Picasso.with(context).load(model.pictureVec.get(0).picture_t).fit().placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder_zt) holder).img_pic);
                }
                ((ItemViewHolder_zt) holder).tv_title.setText(model.title);
                ((ItemViewHolder_zt) holder).tv_username.setText(model.username);
                SimpleDateFormat sdf =   new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todayDate = sdf.format(new Date());
                String show_time;
                if(todayDate.substring(0,10).equals(model.add_time.substring(0,10))){
                    show_time = model.add_time.substring(11,16);
                }else{
                    show_time = model.add_time.substring(5,10);
                }
                ((ItemViewHolder_zt) holder).tv_time.setText(show_time);
                ((ItemViewHolder_zt) holder).tv_commont_cnt.setText(model.comment_cnt+"");
                // Posts by user_id 19740 get no operation icon and a different name color. All
                // other authors get the icon.
                if (model.user_id == 19740){
                    ((ItemViewHolder_zt) holder).img_operation.setVisibility(View.GONE);
                    ((ItemViewHolder_zt) holder).tv_username.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                }else{
                    ((ItemViewHolder_zt) holder).img_operation.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zt) holder).tv_username.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }



                ((ItemViewHolder_zt) holder).img_operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Operations need a non-empty token. Without one, the login screen opens
                        // and is told the request came from this page.
                        if (token!=null && !token.equals("")){
                            // is_followed == 1 opens the dialog with mode 2, otherwise mode 1. The
                            // other arguments are the same in both.
                            if(model.is_followed == 1){
                                Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_LeagueZhuYe.this, Activity_LeagueZhuYe.this,2,model.user_id,model.id,1,model.is_closed);
                                builder.setCannel(true);
                                builder.create().show();
                            }else{
                                Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_LeagueZhuYe.this, Activity_LeagueZhuYe.this,1,model.user_id,model.id,1,model.is_closed);
                                builder.setCannel(true);
                                builder.create().show();
                            }
                        }else{
                            Intent intent = new Intent();
                            intent.setClass(Activity_LeagueZhuYe.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_LeagueZhuYe");
                            startActivity(intent);
                        }
                    }
                });
                ((ItemViewHolder_zt) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_LeagueZhuYe.this, Activity_ZhuanTi_Detail.class);
                        Bundle bundle = new Bundle();

                        // The detail screen receives the full DongTaiInfo under "model", so it
                        // must stay Serializable.
                        bundle.putSerializable("model",model);

                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

            }
        }
    }


}

/*
 * Offers a menu of up to six actions on one comment and turns each tap into a broadcast. Builder
 * takes everything through its constructors. create then chooses which rows are visible from from,
 * token and type, and gives every row a listener that broadcasts an Intent carrying the
 * CommentInfo under the key "commentInfo" and then dismisses the dialog. Receivers tell the
 * actions apart only by the Intent action string. The Context must be an Activity, because create
 * casts it to reach the WindowManager.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;

public class Dialog_OperateComment extends Dialog {

    public Dialog_OperateComment(Context context) {
        super(context);
    }

    public Dialog_OperateComment(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        /**
         * create uses both references: activity sends every broadcast, while context inflates the
         * layout and, cast to Activity, supplies the display size.
         */
        private Activity activity;
        private boolean isCannel = true;
        private CommentInfo commentInfo;
        private int type = 1;//默认是1所有对象 2自己的评论  3别人的评论
        private String token = null;
        private int from = 0;//from 0赛事经过  1个人动态过来

        public Builder(Context context, Activity activity, int type, CommentInfo commentInfo, String token) {
            this.context = context;
            this.activity = activity;
            this.type = type;
            this.commentInfo = commentInfo;
            this.token = token;
        }
        
        /**
         * The five-argument constructor leaves from at 0, so the layout_view_user row stays
         * hidden; this one lets callers pass from = 1 to show it.
         */
        public Builder(Context context, Activity activity, int type, CommentInfo commentInfo, String token, int from) {
            this.context = context;
            this.activity = activity;
            this.type = type;
            this.commentInfo = commentInfo;
            this.token = token;
            this.from = from;
        }

        /**
         * 是否可以取消
         * @param isCannel
         */
        public void setCannel(boolean isCannel) {
            this.isCannel = isCannel;
        }


        /**
         * Create the custom dialog
         */
        public Dialog_OperateComment create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final Dialog_OperateComment dialog = new Dialog_OperateComment(context, R.style.MyDialog);
            // Cancelability is fixed here from isCannel, so setCannel only has an effect when it
            // is called before create.
            dialog.setCancelable(isCannel);
            View layout = inflater.inflate(R.layout.dialog_operatecomment, null);
            // The content is laid out with MATCH_PARENT width, so it follows the window width that
            // is set just below.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            
            WindowManager windowManager = ((Activity)context).getWindowManager(); 
            Display display = windowManager.getDefaultDisplay();   
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Leaves a total horizontal margin of dip2px(context, 60) pixels; for example, a
            // 1080-pixel display and a 180-pixel margin give a 900-pixel dialog.
            lp.width = display.getWidth() - MarketUtils.dip2px(context, 60); //设置宽度
            
            LinearLayout layout_huifu = (LinearLayout)layout.findViewById(R.id.layout_huifu);
            LinearLayout layout_heimingdan = (LinearLayout)layout.findViewById(R.id.layout_heimingdan);
            LinearLayout layout_jubao = (LinearLayout)layout.findViewById(R.id.layout_jubao);
            View view_line = layout.findViewById(R.id.view_line);
            LinearLayout layout_shanchu = (LinearLayout)layout.findViewById(R.id.layout_shanchu);
            LinearLayout layout_sixin = (LinearLayout)layout.findViewById(R.id.layout_sixin);
            LinearLayout layout_view_user = (LinearLayout)layout.findViewById(R.id.layout_view_user);
            // Any from value other than 1, including the default 0, hides the layout_view_user
            // row.
            if(from == 1){
                layout_view_user.setVisibility(View.VISIBLE);
            }else{
                layout_view_user.setVisibility(View.GONE);
            }
            
            // The layout_shanchu row depends only on a non-null, non-empty token and not on type,
            // so a type 3 menu that has a token still shows it.
            if(token != null && !token.equals("")){
                layout_shanchu.setVisibility(View.VISIBLE);
            }else{
                layout_shanchu.setVisibility(View.GONE);
            }
            
            // Type 2 hides layout_heimingdan, layout_jubao, layout_sixin and the divider, and type
            // 3 hides only layout_huifu and the divider. Type 1 or any other value keeps all four
            // type-controlled rows and the divider.
            if(type == 2){
                //自己
                layout_heimingdan.setVisibility(View.GONE);
                layout_jubao.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                layout_sixin.setVisibility(View.GONE);
            }else if(type == 3){
                //别人
                layout_huifu.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
            }
            
            //回复
            layout_huifu.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_huifu = new Intent();
                    intent_huifu.setAction("com.jalvevik.dszuqiu.comment_huifu");
                    Bundle bundle_huifu = new Bundle();
                    // Every action uses the same extra key, "commentInfo", so a receiver reading
                    // it must switch on the action string to know which operation was requested.
                    bundle_huifu.putSerializable("commentInfo", commentInfo);
                    intent_huifu.putExtras(bundle_huifu);
                    activity.sendBroadcast(intent_huifu);
                    dialog.dismiss();
                }
            });
            //拉黑
            layout_heimingdan.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_heimingdan = new Intent();
                    intent_heimingdan.setAction("com.jalvevik.dszuqiu.comment_heimingdan");
                    Bundle bundle_heimingdan = new Bundle();
                    bundle_heimingdan.putSerializable("commentInfo", commentInfo);
                    intent_heimingdan.putExtras(bundle_heimingdan);
                    activity.sendBroadcast(intent_heimingdan);
                    dialog.dismiss();
                }
            });
            //举报
            layout_jubao.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_jubao = new Intent();
                    intent_jubao.setAction("com.jalvevik.dszuqiu.comment_jubao");
                    Bundle bundle_jubao = new Bundle();
                    bundle_jubao.putSerializable("commentInfo", commentInfo);
                    intent_jubao.putExtras(bundle_jubao);
                    activity.sendBroadcast(intent_jubao);
                    dialog.dismiss();
                }
            });
            //删除
            layout_shanchu.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_shanchu = new Intent();
                    // This can only be reached when the row was shown, that is, when a non-empty
                    // token was supplied.
                    intent_shanchu.setAction("com.jalvevik.dszuqiu.comment_shanchu");
                    Bundle bundle_shanchu = new Bundle();
                    bundle_shanchu.putSerializable("commentInfo", commentInfo);
                    intent_shanchu.putExtras(bundle_shanchu);
                    activity.sendBroadcast(intent_shanchu);
                    dialog.dismiss();
                }
            });
            //私信
            layout_sixin.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_sixin = new Intent();
                    intent_sixin.setAction("com.jalvevik.dszuqiu.comment_sixin");
                    Bundle bundle_sixin = new Bundle();
                    bundle_sixin.putSerializable("commentInfo", commentInfo);
                    intent_sixin.putExtras(bundle_sixin);
                    activity.sendBroadcast(intent_sixin);
                    dialog.dismiss();
                }
            });
            //查看个人动态
            layout_view_user.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_view_user = new Intent();
                    // This broadcast can only be triggered when from was 1, because otherwise the
                    // row is GONE.
                    intent_view_user.setAction("com.jalvevik.dszuqiu.comment_view_user");
                    Bundle bundle_view_user = new Bundle();
                    bundle_view_user.putSerializable("commentInfo", commentInfo);
                    intent_view_user.putExtras(bundle_view_user);
                    activity.sendBroadcast(intent_view_user);
                    dialog.dismiss();
                }
            });
            
            dialog.setContentView(layout);
            return dialog;
        }

    }
}

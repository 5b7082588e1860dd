/*
 * Builds a themed two-row menu whose rows each send a fixed app-wide broadcast with no extras,
 * then dismiss the dialog. The Builder stores only context and is_blocked. create() inflates the
 * layout, sizes the window, labels the block row from is_blocked and wires both listeners. Because
 * no extras are sent, the receiver must already know which user the menu concerns.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.MarketUtils;

public class Dialog_OperateMessage extends Dialog {

    public Dialog_OperateMessage(Context context) {
        super(context);
    }

    public Dialog_OperateMessage(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private int is_blocked;//该用户是否被屏蔽 0：未屏蔽 1:已屏蔽
        private boolean isCannel = true;// 默认可取消

        /**
         * context must be an Activity, because create() casts it to read the display size; it also
         * sends both broadcasts.
         */
        public Builder(Context context,int is_blocked) {
            this.context = context;
            this.is_blocked = is_blocked;
        }

        /**
         * 设置是否可以通过点击Back键取消
         *
         * @param val true可取消 false不可取消
         */
        public void setCannel(boolean val) {
            isCannel = val;
        }


        /**
         * Returns a new dialog on each call without showing it. isCannel is read here, so
         * setCannel must be called first.
         */
        public Dialog_OperateMessage create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);

            // 主题dialog
            final Dialog_OperateMessage dialog = new Dialog_OperateMessage(context, R.style.MyDialog);

            //设置是否可以通过点击Back键取消
            dialog.setCancelable(isCannel);

            // 获取视图Layout
            View layout = inflater.inflate(R.layout.dialog_operatemessage, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // 设置宽度
            Display d =((Activity)context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // Same sizing rule as the other menus: display width minus MarketUtils.dip2px(context,
            // 60).
            p.width = d.getWidth() - MarketUtils.dip2px(context, 60);
            // 根据id在布局中找到控件对象
            LinearLayout layout_jubao = (LinearLayout) layout.findViewById(R.id.layout_jubao);
            LinearLayout layout_heimingdan = (LinearLayout) layout.findViewById(R.id.layout_heimingdan);
            TextView tv_heimingdan = (TextView) layout.findViewById(R.id.tv_heimingdan);

            // Only exactly 1 gets "取消黑名单"; 0 and every other value get "加入黑名单". The label is the
            // only use of is_blocked, since the broadcast sent below is the same either way.
            if (is_blocked==1){
                tv_heimingdan.setText("取消黑名单");
            }else {
                tv_heimingdan.setText("加入黑名单");
            }

            layout_jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.message_jubao");
                    context.sendBroadcast(intent);
                    dialog.dismiss();
                }
            });

            // Sends the same action whichever label is shown, so the receiver has to decide
            // between adding and removing.
            layout_heimingdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.message_heimingdan");
                    context.sendBroadcast(intent);
                    dialog.dismiss();
                }
            });

            dialog.setContentView(layout);
            return dialog;
        }
    }
}

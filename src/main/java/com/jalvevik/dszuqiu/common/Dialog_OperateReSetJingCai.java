/*
 * Builds a themed two-choice dialog in which both rows send the same broadcast action and differ
 * only in the integer extra "type": 0 for layout_reset_chupan and 1 for layout_reset_gunqiu.
 * create() inflates the layout, sets the width from the display and wires both listeners. Each tap
 * sends through context, then dismisses the dialog. The receiver must read the extra to tell the
 * two choices apart.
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

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.MarketUtils;

public class Dialog_OperateReSetJingCai extends Dialog {

    public Dialog_OperateReSetJingCai(Context context) {
        super(context);
    }

    public Dialog_OperateReSetJingCai(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private boolean isCannel = true;// 默认可取消

        /**
         * context must be an Activity, because create() casts it to read the display; it also
         * sends both broadcasts.
         */
        public Builder(Context context) {
            this.context = context;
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
         * Returns a new dialog on each call without showing it; cancelability is fixed from
         * isCannel at this point.
         */
        public Dialog_OperateReSetJingCai create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);

            // 主题dialog
            final Dialog_OperateReSetJingCai dialog = new Dialog_OperateReSetJingCai(context,R.style.MyDialog);

            //设置是否可以通过点击Back键取消
            dialog.setCancelable(isCannel);

            // 获取视图Layout
            View layout = inflater.inflate(R.layout.dialog_operateresetjingcai, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // 设置宽度
            Display d =((Activity)context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // For example, a 720-pixel display where dip2px(context, 60) returns 120 gives a
            // dialog 600 pixels wide.
            p.width = d.getWidth() - MarketUtils.dip2px(context, 60);
            // 根据id在布局中找到控件对象
            LinearLayout layout_reset_chupan = (LinearLayout) layout.findViewById(R.id.layout_reset_chupan);
            LinearLayout layout_reset_gunqiu = (LinearLayout) layout.findViewById(R.id.layout_reset_gunqiu);

            layout_reset_chupan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.resetjingcai");
                    // 0 marks this row. The other row sends 1 with the same action, so swapping
                    // the two values swaps their meaning for the receiver.
                    intent.putExtra("type",0);
                    context.sendBroadcast(intent);
                    dialog.dismiss();
                }
            });

            layout_reset_gunqiu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.resetjingcai");
                    // 1 is the only difference from the listener above; the action string is
                    // identical.
                    intent.putExtra("type",1);
                    context.sendBroadcast(intent);
                    dialog.dismiss();
                }
            });

            dialog.setContentView(layout);
            return dialog;
        }
    }
}

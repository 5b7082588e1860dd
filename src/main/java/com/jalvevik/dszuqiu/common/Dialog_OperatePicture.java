/*
 * Builds a themed one-item menu that, when tapped, broadcasts a fixed action carrying the image
 * path given to the Builder, then dismisses itself. create() inflates the layout, sets the width
 * and wires the single listener, and returns the dialog unshown.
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
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.MarketUtils;

public class Dialog_OperatePicture extends Dialog {

    public Dialog_OperatePicture(Context context) {
        super(context);
    }

    public Dialog_OperatePicture(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private Activity activity;
        private String filePath;
        private boolean isCannel = true;// 默认可取消

        /**
         * context is cast to Activity in create(), so it must be one. activity sends the
         * broadcast, and filePath is passed on as given in the "filePath" extra.
         */
        public Builder(Context context, Activity activity, String filePath) {
            this.context = context;
            this.activity = activity;
            this.filePath = filePath;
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
         * isCannel is applied when this runs, so a later setCannel call has no effect on the
         * returned dialog.
         */
        public Dialog_OperatePicture create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);

            // 主题dialog
            final Dialog_OperatePicture dialog = new Dialog_OperatePicture(context,R.style.MyDialog);

            //设置是否可以通过点击Back键取消
            dialog.setCancelable(isCannel);

            // 获取视图Layout
            View layout = inflater.inflate(R.layout.dialog_operatepicture, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // 设置宽度
            Display d =((Activity)context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.width = d.getWidth() - MarketUtils.dip2px(context, 60);
            // 根据id在布局中找到控件对象
            TextView tv_shoucang = (TextView) layout.findViewById(R.id.tv_shoucang);

            tv_shoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.baocuntupian");
                    // filePath is read from the builder field at tap time, so the receiver gets
                    // the value held then.
                    intent.putExtra("filePath",filePath);
                    activity.sendBroadcast(intent);
                    dialog.dismiss();
                }
            });

            dialog.setContentView(layout);
            return dialog;
        }
    }
}

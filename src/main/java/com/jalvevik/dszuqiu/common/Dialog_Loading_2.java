/*
 * Shows a modal spinner: Builder.create inflates the loading layout into a themed dialog and
 * starts a rotation on its round image, and the same Builder keeps that dialog so DialogStop can
 * dismiss it later. setCannel must be called before create, since create reads the flag only once.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.VLog;

public class Dialog_Loading_2 extends Dialog{

    public Dialog_Loading_2(Context context) {
        super(context);
    }
    
    public Dialog_Loading_2(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the last dialog it created; calling create again replaces that reference, so
     * DialogStop then dismisses only the newest one.
     */
    public static class Builder {
        private Context context;
        private Dialog_Loading_2 dialog;
        private boolean isCannel = true;

        public Builder(Context context) {
            this.context = context;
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
        public Dialog_Loading_2 create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new Dialog_Loading_2(context, R.style.MyDialog_1);
            dialog.setCancelable(isCannel);
            View layout = inflater.inflate(R.layout.dialog_loading_2, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView img_round = (ImageView) layout.findViewById(R.id.img_round);
            // 载入一个旋转动画
            Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.turnaround);
            // A linear interpolator gives the rotation a constant speed, with no easing at the
            // start or end of each turn.
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            img_round.startAnimation(operatingAnim); // 使用ImageView显示动画
            dialog.setContentView(layout);
            return dialog;
        }
        
        /**
         * Does nothing when create has not run yet; a failure from dismiss is logged as a warning
         * instead of being thrown to the caller.
         */
        public void DialogStop(){
            if(dialog != null){
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    VLog.w(e, "dismiss dialog error");
                }
            }
        }
    }
}

/*
 * Builds a confirm-style dialog with an HTML message and up to two buttons. Callers chain the
 * setters on Builder to record the message, gravity, button texts, colours and listeners, then
 * call create, which reads all of them once, sizes the window from the display width and wires
 * each button to its DialogInterface.OnClickListener. A button whose text was never set is hidden
 * together with the divider between the buttons. The Context given to Builder must be an Activity,
 * because create casts it to reach the WindowManager.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.MarketUtils;

public class Dialog_Model extends Dialog {

    public Dialog_Model(Context context) {
        super(context);
    }

    public Dialog_Model(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        /**
         * CENTER already contains the horizontal centring bits, so this OR yields the same value
         * as CENTER alone.
         */
        private int msg_gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        private String cannle;
        private String ok;
        private OnClickListener negativeButtonClickListener;
        private OnClickListener positiveButtonClickListener;
        private boolean isCannel = true;
        /**
         * Because zero means "not set", a colour whose int value is 0 (fully transparent black)
         * cannot be applied through setLeftColor or setRightColor.
         */
        private int left_color = 0;//0表示没有这个选项
        private int right_color = 0;//0表示没有这个选项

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
         * Set the Dialog message from String
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        
        
        
        public Builder setMessageGravity(int msg_gravity){
            this.msg_gravity = msg_gravity;
            return this;
        }
        
        public Builder setLeftColor(int color){
            this.left_color = color;
            return this;
        }
        
        public Builder setRightColor(int color){
            this.right_color = color;
            return this;
        }

        /**
         * Set the positive button text and its listener
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(String positiveButtonText,
                OnClickListener listener) {
            this.ok = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and its listener
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText,
                OnClickListener listener) {
            this.cannle = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public Dialog_Model create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final Dialog_Model dialog = new Dialog_Model(context, R.style.MyDialog);
            dialog.setCancelable(isCannel);
            View layout = inflater.inflate(R.layout.dialog_model, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            
            // Throws ClassCastException if the Builder was given a Context that is not an
            // Activity.
            WindowManager windowManager = ((Activity)context).getWindowManager(); 
            Display display = windowManager.getDefaultDisplay();   
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Leaves a total horizontal margin of dip2px(context, 100) pixels; for example, a
            // 1080-pixel-wide display and a 300-pixel margin give a 780-pixel dialog.
            lp.width = display.getWidth() - MarketUtils.dip2px(context, 100); //设置宽度
            
            TextView tv_message = (TextView)layout.findViewById(R.id.tv_message);
            // The message is parsed as HTML, so markup tags in the text are rendered rather than
            // shown literally.
            tv_message.setText(Html.fromHtml(message));
            tv_message.setGravity(msg_gravity);
            View view_line = layout.findViewById(R.id.view_line);
            Button btn_left = (Button) layout.findViewById(R.id.btn_cancel);
            btn_left.setText(cannle);
            if(left_color != 0){
                btn_left.setTextColor(left_color);
            }
            // The listener is called without a null check, so any visible left button needs a
            // listener from setNegativeButton. The dialog passes itself and BUTTON_NEGATIVE and
            // does not dismiss itself, which leaves dismissal to the listener.
            btn_left.setOnClickListener(new android.view.View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // With a single button the divider is hidden; for example, calling only
            // setPositiveButton hides the left button and the line, leaving only the right button.
            if(cannle == null){
                view_line.setVisibility(View.GONE);
                btn_left.setVisibility(View.GONE);
            }
            Button btn_right = (Button) layout.findViewById(R.id.btn_ok);
            btn_right.setText(ok);
            if(right_color != 0){
                btn_right.setTextColor(right_color);
            }
            // Follows the same contract as the left button, but passes BUTTON_POSITIVE to the
            // listener from setPositiveButton.
            btn_right.setOnClickListener(new android.view.View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            if(ok == null){
                view_line.setVisibility(View.GONE);
                btn_right.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }

    }
}

/*
 * Builds a two-choice dialog whose taps are handed to listeners supplied by the caller. The caller
 * sets one listener for each choice with setBindButton and setNewButton, then calls create().
 * create() inflates the layout, narrows the window and wires tv_bind and tv_new to forward their
 * clicks. The dialog never dismisses itself on a tap, so closing it is left to the listeners.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.MarketUtils;

public class Dialog_OtherLogin extends Dialog {

    public Dialog_OtherLogin(Context context) {
        super(context);
    }

    public Dialog_OtherLogin(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
    	private Context context;
    	private boolean isCannel = true;
    	/**
    	 * Both are DialogInterface.OnClickListener instances called with this dialog as the first
    	 * argument. Each must be set before its TextView is tapped, because it is invoked without
    	 * a null check.
    	 */
    	private OnClickListener bindButtonClickListener, newButtonClickListener;
    	
    	public Builder(Context context) {
    		this.context = context;
    	}
    	public void setCannel(boolean isCannel) {
    		this.isCannel = isCannel;
    	}
    	public Builder setBindButton(OnClickListener listener) {
            this.bindButtonClickListener = listener;
            return this;
        }
    	public Builder setNewButton(OnClickListener listener) {
    		this.newButtonClickListener = listener;
            return this;
        }
        public Dialog_OtherLogin create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final Dialog_OtherLogin dialog = new Dialog_OtherLogin(context, R.style.MyDialog);
            // isCannel defaults to true, so the dialog can be cancelled unless setCannel(false) is
            // called before create().
            dialog.setCancelable(isCannel);
            View layout = inflater.inflate(R.layout.dialog_otherlogin, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            TextView tv_bind, tv_new;
            
            // Requires an Activity context, since the cast throws ClassCastException for any other
            // Context.
            WindowManager manager = ((Activity) context).getWindowManager(); 
            @SuppressWarnings("deprecation")
			Display display = manager.getDefaultDisplay(); 
            
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();   
            // Uses a 100-dip margin; if dip2px returns 300 on a 1080-pixel-wide display, the width
            // becomes 780.
            lp.width = display.getWidth() - MarketUtils.dip2px(context, 100);  

            tv_bind = (TextView)layout.findViewById(R.id.tv_bind);
            tv_new = (TextView)layout.findViewById(R.id.tv_new);
            tv_bind.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	// Both handlers pass BUTTON_NEGATIVE, so the int cannot tell the two choices
                	// apart; only the listener object that gets called distinguishes them.
                	bindButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            tv_new.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	newButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}

/*
 * Builds a dialog with a message, a name field and cancel/OK buttons whose texts and listeners
 * come from the caller. create() renders the message as HTML and optionally recolours it. It
 * exposes the EditText through the builder's public et_name field, so a listener can read what was
 * typed. Neither button dismisses the dialog by itself.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.MarketUtils;

public class Dialog_UpdateName extends Dialog {

    public Dialog_UpdateName(Context context) {
        super(context);
    }

    public Dialog_UpdateName(Context context, int theme) {
        super(context, theme);
    }
    public static class Builder {
    	private Context context;
    	private boolean isCannel = true;
    	/**
    	 * Holds the texts for the message and the two buttons; they are only stored here and
    	 * applied in create().
    	 */
    	private String message, cannle, ok;
    	/**
    	 * A colour resource id, not a colour value; the default of 0 keeps the colour from the
    	 * layout.
    	 */
    	private int message_color;
    	private OnClickListener positiveButtonClickListener, negativeButtonClickListener;
    	/**
    	 * Assigned only inside create(), so it is null until then. Each later create() call
    	 * replaces it with the new dialog's field, and listeners read the typed name from here.
    	 */
    	public EditText et_name;
    	
    	public Builder(Context context) {
    		this.context = context;
    	}
    	public void setCannel(boolean isCannel) {
    		this.isCannel = isCannel;
    	}
    	public Builder setMessage(String message) {
    		this.message = message;
            return this;
        }
    	public Builder setMessageColor(int color) {
    		this.message_color = color;
            return this;
        }
        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
        	this.ok = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }
        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
        	this.cannle = negativeButtonText;
        	this.negativeButtonClickListener = listener;
            return this;
        }
 
        public Dialog_UpdateName create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final Dialog_UpdateName dialog = new Dialog_UpdateName(context, R.style.MyDialog);
            dialog.setCancelable(isCannel);
            View layout = inflater.inflate(R.layout.dialog_updatename, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Requires an Activity context, since the cast throws ClassCastException for any other
            // Context.
            WindowManager manager = ((Activity) context).getWindowManager(); 
            @SuppressWarnings("deprecation")
			Display display = manager.getDefaultDisplay(); 
            
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();   
            // If dip2px returns 180 on a 1080-pixel-wide display, the width becomes 900.
            lp.width = display.getWidth() - MarketUtils.dip2px(context, 60);  
            
            TextView tv_message;
            tv_message = (TextView) layout.findViewById(R.id.tv_message);
        	// The message is parsed as HTML, so any tags in it are rendered, and characters such
        	// as < must be escaped by the caller to appear literally.
        	tv_message.setText(Html.fromHtml(message));
            // Only a positive id counts as set; it is resolved to a colour through
            // getResources().getColor.
            if(message_color > 0) {
            	tv_message.setTextColor(context.getResources().getColor(message_color));
            }
            et_name = (EditText) layout.findViewById(R.id.et_name);

            Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
            btn_cancel.setText(cannle);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	// Cancel reports BUTTON_NEGATIVE and OK reports BUTTON_POSITIVE, so one
                	// listener can serve both buttons. Each listener must be set before its button
                	// is tapped, because it is called without a null check.
                	negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
            btn_ok.setText(ok);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}

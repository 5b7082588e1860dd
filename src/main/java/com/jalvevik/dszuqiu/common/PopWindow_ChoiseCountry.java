/*
 * Builds a fixed-width dropdown of four choice rows, highlights the row whose number matches the
 * value given to the constructor, and wires each row either to close the dropdown or to announce a
 * new pick. All views are looked up and all listeners attached once, inside the constructor, so an
 * instance always shows the choice it was created with. Callers build an instance and then call
 * showPopupWindow with an anchor view; a second call closes it. The picked value leaves the class
 * only as a broadcast and is not written back into this instance.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.MarketUtils;

/**
 * Dropdown of four rows (zhongguo, xianggang, aomen, taiwan) with choisetype 1 to 4 marking the
 * current one. Picking a different row broadcasts the new value under the
 * "com.jalvevik.dszuqiu.choisecountry" action. Picking the current row just closes the dropdown.
 */
public class PopWindow_ChoiseCountry {
	/**
	 * Used only to inflate the layout and to read the two row colors.
	 */
	private Context _Context;
	private PopupWindow popupWindow;
	/**
	 * Only the row click listeners use it, to send the choice broadcast.
	 */
	private Activity _activity;
	/**
	 * Read both when coloring the rows and inside each click listener. Nothing here changes it
	 * after construction, so picking a row does not move the highlight on this instance.
	 */
	private int choisetype;

	public PopWindow_ChoiseCountry(Context _Context, Activity activity,
			int choisetype) {
		this._Context = _Context;
		this._activity = activity;
		this.choisetype = choisetype;
		// Runs after the fields are set because it reads choisetype and _Context; called earlier
		// it would see 0 and null.
		initPopupWindows();
	}

	private void initPopupWindows() {
		LayoutInflater inflater = LayoutInflater.from(_Context);
		View popupWindow_view = inflater.inflate(R.layout.pop_choisecountry,
				null, false);
		// A content view that is focusable in touch mode can receive key events, which the
		// back-key listener below relies on.
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);
		
		
		RelativeLayout layout_zhongguo = (RelativeLayout) popupWindow_view.findViewById(R.id.layout_zhongguo);
	    TextView tv_zhongguo = (TextView) popupWindow_view.findViewById(R.id.tv_zhongguo);
	    ImageView img_zhongguo_check = (ImageView) popupWindow_view.findViewById(R.id.img_zhongguo_check);
	    
		
		RelativeLayout layout_xianggang = (RelativeLayout) popupWindow_view.findViewById(R.id.layout_xianggang);
	    TextView tv_xianggang = (TextView) popupWindow_view.findViewById(R.id.tv_xianggang);
	    ImageView img_xianggang_check = (ImageView) popupWindow_view.findViewById(R.id.img_xianggang_check);
	    
		
		RelativeLayout layout_aomen = (RelativeLayout) popupWindow_view.findViewById(R.id.layout_aomen);
	    TextView tv_aomen = (TextView) popupWindow_view.findViewById(R.id.tv_aomen);
	    ImageView img_aomen_check = (ImageView) popupWindow_view.findViewById(R.id.img_aomen_check);
	    
		
		RelativeLayout layout_taiwan = (RelativeLayout) popupWindow_view.findViewById(R.id.layout_taiwan);
	    TextView tv_taiwan = (TextView) popupWindow_view.findViewById(R.id.tv_taiwan);
	    ImageView img_taiwan_check = (ImageView) popupWindow_view.findViewById(R.id.img_taiwan_check);
	    

		// Width is MarketUtils.dip2px(_Context, 150) and height wraps the rows. The final true
		// makes the window focusable, so it takes key events away from the activity while shown.
		popupWindow = new PopupWindow(popupWindow_view,
				MarketUtils.dip2px(_Context, 150), LayoutParams.WRAP_CONTENT,
				true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
		popupWindow.setFocusable(true);

		// A non-null background together with outside-touchable lets a tap outside the dropdown
		// close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);

		// Back closes the dropdown and returns true so the activity does not also handle the key;
		// every other key returns false and passes on.
		popupWindow_view.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean result = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
					result = true;
				}
				return result;
			}
		});

		// Exactly one row gets the "on" color and a visible check, and the other three get the
		// "off" color and a hidden check; for example, choisetype 3 lights only the aomen row. A
		// value outside 1 to 4 matches no branch, leaving all four rows as the layout defines
		// them.
		if(choisetype == 1){
			tv_zhongguo.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on));
			img_zhongguo_check.setVisibility(View.VISIBLE);
			
			tv_xianggang.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_xianggang_check.setVisibility(View.GONE);
			
			tv_aomen.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_aomen_check.setVisibility(View.GONE);
			
			tv_taiwan.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_taiwan_check.setVisibility(View.GONE);
		}else if (choisetype == 2) {
			tv_zhongguo.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_zhongguo_check.setVisibility(View.GONE);
			
			tv_xianggang.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on));
			img_xianggang_check.setVisibility(View.VISIBLE);
			
			tv_aomen.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_aomen_check.setVisibility(View.GONE);
			
			tv_taiwan.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_taiwan_check.setVisibility(View.GONE);
		}else if (choisetype == 3) {
			tv_zhongguo.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_zhongguo_check.setVisibility(View.GONE);
			
			tv_xianggang.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_xianggang_check.setVisibility(View.GONE);
			
			tv_aomen.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on));
			img_aomen_check.setVisibility(View.VISIBLE);
			
			tv_taiwan.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_taiwan_check.setVisibility(View.GONE);
		}else if (choisetype == 4) {
			tv_zhongguo.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_zhongguo_check.setVisibility(View.GONE);
			
			tv_xianggang.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_xianggang_check.setVisibility(View.GONE);
			
			tv_aomen.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_aomen_check.setVisibility(View.GONE);
			
			tv_taiwan.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on));
			img_taiwan_check.setVisibility(View.VISIBLE);
		}
		

		
		
		// Tapping the row that is already current only closes the dropdown. Any other row
		// broadcasts its own number and then closes. The action string and the "choisetype" extra
		// key must match what the receiver listens for.
		layout_zhongguo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(choisetype==1){
					popupWindow.dismiss();
				}else{
					Intent intent = new Intent();	
					intent.setAction("com.jalvevik.dszuqiu.choisecountry");
					intent.putExtra("choisetype", 1);
					// Sent before dismiss; the dropdown closes whether or not any receiver is
					// registered.
					_activity.sendBroadcast(intent);
					
				
					popupWindow.dismiss();
				}
			}
		});
		
		// Same pattern as the first row, with value 2.
		layout_xianggang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(choisetype==2){
					popupWindow.dismiss();
				}else{
					Intent intent = new Intent();	
					intent.setAction("com.jalvevik.dszuqiu.choisecountry");
					intent.putExtra("choisetype", 2);
					_activity.sendBroadcast(intent);
					
					
					popupWindow.dismiss();
				}
			}
		});
		
		// Same pattern, with value 3.
		layout_aomen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(choisetype==3){
					popupWindow.dismiss();
				}else{
					Intent intent = new Intent();	
					intent.setAction("com.jalvevik.dszuqiu.choisecountry");
					intent.putExtra("choisetype", 3);
					_activity.sendBroadcast(intent);
					
					popupWindow.dismiss();
				}
			}
		});
		
		// Same pattern, with value 4.
		layout_taiwan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(choisetype==4){
					popupWindow.dismiss();
				}else{
					Intent intent = new Intent();	
					intent.setAction("com.jalvevik.dszuqiu.choisecountry");
					intent.putExtra("choisetype", 4);
					_activity.sendBroadcast(intent);
					
					popupWindow.dismiss();
				}
			}
		});

	}

	

	

	

	

	@SuppressWarnings("deprecation")
	public boolean isShowing() {
		// Lets callers ask whether the dropdown is open before calling showPopupWindow.
		return popupWindow.isShowing();
	}

	@SuppressWarnings("deprecation")
	public void showPopupWindow(View view) {
		// Toggles the dropdown: when hidden it opens below the anchor view, and when showing it
		// closes.
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(view);
		} else {
			popupWindow.dismiss();
		}
	}

}

package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.Vector;

/**
 * Shows one user's profile header, two stats blocks (plain and gunqiu) and three tabs, chosen by
 * index, for the user identified by user_id.
 */
public class Activity_YongHuZhuYe extends Activity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{

	private SharedPreferences sp;
	private int user_id;
	/**
	 * Selected tab: 1, 2 or 3, read by setView_type. Starts on the first tab.
	 */
	private int index=1;

	private ImageView img_dingyue;
	private ImageView img_user_head;
	private ImageView img_vip;
	private ImageView img_guanzhu;
	private RelativeLayout rl_user_name;
	private TextView tv_user_name;
	private TextView tv_user_level;
	private TextView tv_user_followcount;

	private LinearLayout layout_usersign;
	private ImageView img_sign_arrow;
	private TextView tv_sign;
	/**
	 * Only picks the arrow image in setView_sign: up while true, down while false.
	 */
	private boolean sign_is_show_all=true;

	private LinearLayout layout_user_yinglilv;
	private TextView tv_yinglilv_zhou;
	private TextView tv_yinglilv_yue;
	private TextView tv_yinglilv_ji;
	private TextView tv_shenglv_zhou;
	private TextView tv_shenglv_yue;
	private TextView tv_shenglv_ji;

	private TextView tv_cnt_zhou;
	private TextView tv_cnt_yue;
	private TextView tv_cnt_ji;

	private TextView tv_bangdan_zhou;
	private TextView tv_bangdan_yue;
	private TextView tv_bangdan_ji;

	private LinearLayout layout_user_yinglilv_gunqiu;
	private TextView tv_yinglilv_zhou_gunqiu;
	private TextView tv_yinglilv_yue_gunqiu;
	private TextView tv_yinglilv_ji_gunqiu;
	private TextView tv_shenglv_zhou_gunqiu;
	private TextView tv_shenglv_yue_gunqiu;
	private TextView tv_shenglv_ji_gunqiu;

	private TextView tv_cnt_zhou_gunqiu;
	private TextView tv_cnt_yue_gunqiu;
	private TextView tv_cnt_ji_gunqiu;

	private TextView tv_bangdan_zhou_gunqiu;
	private TextView tv_bangdan_yue_gunqiu;
	private TextView tv_bangdan_ji_gunqiu;
	private LinearLayout layout_userlevel;

	private View img_tadejingcai;
	private View img_tadedongtai;
	private View img_tadejingcai_gunqiu;
	private TextView tv_tadedongtai;
	private TextView tv_tadejingcai;
	private TextView tv_tadejingcai_gunqiu;
	private LinearLayout layout_dongtai;
	private LinearLayout layout_jingcai;
	private LinearLayout layout_jingcai_gunqiu;

	private UserInfo userInfo;
	private Vector<JingCaiInfo> jingcaiInfoVec_show;
	private Vector<JingCaiInfo> jingcaiInfoVec_gunqiu_show;

	/**
	 * Fills the header and both stats blocks from userInfo. userInfo must be loaded and every view
	 * bound first, and the string fields read below must be non-null.
	 */
	private void setView(){

		Picasso.with(this)
				.load(userInfo.photo)
				.placeholder(R.drawable.defaulthead)
				.transform(new CircleTransform())
				.into(img_user_head);
		// The VIP badge is always hidden here, whatever userInfo holds.
		img_vip.setVisibility(View.GONE);
		tv_user_name.setText(userInfo.username);

		layout_userlevel.setBackgroundResource(R.drawable.userlevel_bg_5);
		tv_user_level.setText("Lv."+ userInfo.level);
		// The font file must exist under assets. It is loaded again on every call.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
		tv_user_level.setTypeface(tf);

		// Limit the name width so it leaves room for the level badge
		rl_user_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// removeOnGlobalLayoutListener only exists from API 16. Below that the listener
				// stays registered and recomputes the width on every layout pass.
				if (Build.VERSION.SDK_INT >= 16) {
					rl_user_name.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				// Measured widths are only valid after layout, which is why this runs in the
				// layout listener rather than straight away.
				int nicheng_layout_width = rl_user_name.getMeasuredWidth();
				int level_layout_width = layout_userlevel.getMeasuredWidth();
				int margin_r = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
				// Example: row 300px, badge 80px, density 2 gives a 4dp margin of 8px, so the name
				// may use at most 212px.
				tv_user_name.setMaxWidth(nicheng_layout_width-level_layout_width-margin_r);
			}
		});

		tv_user_followcount.setText("关注 "+userInfo.following_count+" | 粉丝 "+userInfo.followers_count);

		// Only the value 1 counts as followed. Any other value shows the not-followed image.
		if(userInfo.is_followed==1) img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes);
		else img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no);

		// The stored id defaults to 0 when absent. On your own profile the subscribe button is
		// hidden.
		if(user_id==sp.getInt("user_id", 0)){
			img_dingyue.setVisibility(View.GONE);
		}else{
			img_dingyue.setVisibility(View.VISIBLE);
			if(userInfo.is_subscribed==1) img_dingyue.setImageResource(R.drawable.btn_dingyue_yes);
			else img_dingyue.setImageResource(R.drawable.btn_dingyue_no);
		}

		setView_sign();
		setView_yinglilv();
		setView_yinglilv_gunqiu();
	}

	/**
	 * An empty signature hides the whole block. The arrow image is still updated, so it is correct
	 * if the block reappears.
	 */
	private void setView_sign(){
		layout_usersign.setVisibility(View.VISIBLE);
		String signature=userInfo.signature;
		if(signature.equals("")){
			layout_usersign.setVisibility(View.GONE);
		}else{
			layout_usersign.setVisibility(View.VISIBLE);
			img_sign_arrow.setVisibility(View.VISIBLE);
			tv_sign.setText("简介："+signature);
			tv_sign.setTextColor(getResources().getColor(R.color.white));
			// The arrow is offered only when GetStringLength reports more than 48. Shorter
			// signatures never show it.
			if(MarketUtils.GetStringLength(signature)>48){
				img_sign_arrow.setVisibility(View.VISIBLE);
			}else{
				img_sign_arrow.setVisibility(View.GONE);
			}
		}
		if(sign_is_show_all){
			img_sign_arrow.setImageResource(R.drawable.sign_arrow_up);
		}else{
			img_sign_arrow.setImageResource(R.drawable.sign_arrow_down);
		}
	}

	/**
	 * total_cnt is compared as the string "0", so a value such as "00" would still show the block.
	 */
	private void setView_yinglilv(){
		if(userInfo.total_cnt.equals("0")){
			layout_user_yinglilv.setVisibility(View.GONE);
		}else{
			layout_user_yinglilv.setVisibility(View.VISIBLE);

			// "-" means no value. Anything else must parse as a double or Double.parseDouble
			// throws NumberFormatException. The text comes from Double's own formatting, e.g. "10"
			// shows as "10.0%" and "12.5" as "12.5%".
			if(userInfo.week_yinglilv.equals("-")){
				tv_yinglilv_zhou.setText("-");
			}else{
				double yll_zhou=Double.parseDouble(userInfo.week_yinglilv);
				tv_yinglilv_zhou.setText(yll_zhou+"%");
				// Zero counts as non-negative and gets the same color as gains.
				if(yll_zhou>=0){
					tv_yinglilv_zhou.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					tv_yinglilv_zhou.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				}
			}
			// Win rates are shown as the raw string with "%" appended. They are never parsed.
			if(!userInfo.week_shenglv.equals("-")){
				tv_shenglv_zhou.setText(userInfo.week_shenglv+"%");
				tv_shenglv_zhou.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else{
				tv_shenglv_zhou.setText("-");
			}

			if(userInfo.month_yinglilv.equals("-")){
				tv_yinglilv_yue.setText("-");
			}else{
				double yll_yue=Double.parseDouble(userInfo.month_yinglilv);
				tv_yinglilv_yue.setText(yll_yue+"%");
				if(yll_yue>=0){
					tv_yinglilv_yue.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					tv_yinglilv_yue.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				}
			}
			if(!userInfo.month_shenglv.equals("-")){
				tv_shenglv_yue.setText(userInfo.month_shenglv+"%");
				tv_shenglv_yue.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else{
				tv_shenglv_yue.setText("-");
			}

			if(userInfo.quarter_yinglilv.equals("-")){
				tv_yinglilv_ji.setText("-");
			}else{
				double yll_ji=Double.parseDouble(userInfo.quarter_yinglilv);
				tv_yinglilv_ji.setText(yll_ji+"%");
				if(yll_ji>=0){
					tv_yinglilv_ji.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					tv_yinglilv_ji.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				}
			}
			if(!userInfo.quarter_shenglv.equals("-")){
				tv_shenglv_ji.setText(userInfo.quarter_shenglv+"%");
				tv_shenglv_ji.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else{
				tv_shenglv_ji.setText("-");
			}

			tv_cnt_zhou.setText(userInfo.week_cnt+"次");
			tv_cnt_yue.setText(userInfo.month_cnt+"次");
			tv_cnt_ji.setText(userInfo.quarter_cnt+"次");

			// The zhuanjia rank wins over the mingdeng rank. If neither is above 0, the view keeps
			// whatever text and color it already had.
			if(userInfo.zhuanjia_bangdan_zhou>0){
				tv_bangdan_zhou.setText("专家榜"+userInfo.zhuanjia_bangdan_zhou);
				tv_bangdan_zhou.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else if(userInfo.mingdeng_bangdan_zhou>0){
				tv_bangdan_zhou.setText("明灯榜"+userInfo.mingdeng_bangdan_zhou);
				tv_bangdan_zhou.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}

			if(userInfo.zhuanjia_bangdan_yue>0){
				tv_bangdan_yue.setText("专家榜"+userInfo.zhuanjia_bangdan_yue);
				tv_bangdan_yue.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else if(userInfo.mingdeng_bangdan_yue>0){
				tv_bangdan_yue.setText("明灯榜"+userInfo.mingdeng_bangdan_yue);
				tv_bangdan_yue.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}

			if(userInfo.zhuanjia_bangdan_ji>0){
				tv_bangdan_ji.setText("专家榜"+userInfo.zhuanjia_bangdan_ji);
				tv_bangdan_ji.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else if(userInfo.mingdeng_bangdan_ji>0){
				tv_bangdan_ji.setText("明灯榜"+userInfo.mingdeng_bangdan_ji);
				tv_bangdan_ji.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}

		}
	}

	/**
	 * Same rules as setView_yinglilv, applied to the _gunqiu fields and views.
	 */
	private void setView_yinglilv_gunqiu(){
		if(userInfo.total_cnt_gunqiu.equals("0")){
			layout_user_yinglilv_gunqiu.setVisibility(View.GONE);
		}else{
			layout_user_yinglilv_gunqiu.setVisibility(View.VISIBLE);

			if(userInfo.week_yinglilv_gunqiu.equals("-")){
				tv_yinglilv_zhou_gunqiu.setText("-");
			}else{
				double yll_zhou=Double.parseDouble(userInfo.week_yinglilv_gunqiu);
				tv_yinglilv_zhou_gunqiu.setText(yll_zhou+"%");
				if(yll_zhou>=0){
					tv_yinglilv_zhou_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					tv_yinglilv_zhou_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				}
			}
			if(!userInfo.week_shenglv_gunqiu.equals("-")){
				tv_shenglv_zhou_gunqiu.setText(userInfo.week_shenglv_gunqiu+"%");
				tv_shenglv_zhou_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else{
				tv_shenglv_zhou_gunqiu.setText("-");
			}

			if(userInfo.month_yinglilv_gunqiu.equals("-")){
				tv_yinglilv_yue_gunqiu.setText("-");
			}else{
				double yll_yue=Double.parseDouble(userInfo.month_yinglilv_gunqiu);
				tv_yinglilv_yue_gunqiu.setText(yll_yue+"%");
				if(yll_yue>=0){
					tv_yinglilv_yue_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					tv_yinglilv_yue_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				}
			}
			if(!userInfo.month_shenglv_gunqiu.equals("-")){
				tv_shenglv_yue_gunqiu.setText(userInfo.month_shenglv_gunqiu+"%");
				tv_shenglv_yue_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else{
				tv_shenglv_yue_gunqiu.setText("-");
			}

			if(userInfo.quarter_yinglilv_gunqiu.equals("-")){
				tv_yinglilv_ji_gunqiu.setText("-");
			}else{
				double yll_ji=Double.parseDouble(userInfo.quarter_yinglilv_gunqiu);
				tv_yinglilv_ji_gunqiu.setText(yll_ji+"%");
				if(yll_ji>=0){
					tv_yinglilv_ji_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					tv_yinglilv_ji_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				}
			}
			if(!userInfo.quarter_shenglv_gunqiu.equals("-")){
				tv_shenglv_ji_gunqiu.setText(userInfo.quarter_shenglv_gunqiu+"%");
				tv_shenglv_ji_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else{
				tv_shenglv_ji_gunqiu.setText("-");
			}

			tv_cnt_zhou_gunqiu.setText(userInfo.week_cnt_gunqiu+"次");
			tv_cnt_yue_gunqiu.setText(userInfo.month_cnt_gunqiu+"次");
			tv_cnt_ji_gunqiu.setText(userInfo.quarter_cnt_gunqiu+"次");

			if(userInfo.zhuanjia_bangdan_zhou_gunqiu>0){
				tv_bangdan_zhou_gunqiu.setText("专家榜"+userInfo.zhuanjia_bangdan_zhou_gunqiu);
				tv_bangdan_zhou_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else if(userInfo.mingdeng_bangdan_zhou_gunqiu>0){
				tv_bangdan_zhou_gunqiu.setText("明灯榜"+userInfo.mingdeng_bangdan_zhou_gunqiu);
				tv_bangdan_zhou_gunqiu.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}

			if(userInfo.zhuanjia_bangdan_yue_gunqiu>0){
				tv_bangdan_yue_gunqiu.setText("专家榜"+userInfo.zhuanjia_bangdan_yue_gunqiu);
				tv_bangdan_yue_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else if(userInfo.mingdeng_bangdan_yue_gunqiu>0){
				tv_bangdan_yue_gunqiu.setText("明灯榜"+userInfo.mingdeng_bangdan_yue_gunqiu);
				tv_bangdan_yue_gunqiu.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}

			if(userInfo.zhuanjia_bangdan_ji_gunqiu>0){
				tv_bangdan_ji_gunqiu.setText("专家榜"+userInfo.zhuanjia_bangdan_ji_gunqiu);
				tv_bangdan_ji_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else if(userInfo.mingdeng_bangdan_ji_gunqiu>0){
				tv_bangdan_ji_gunqiu.setText("明灯榜"+userInfo.mingdeng_bangdan_ji_gunqiu);
				tv_bangdan_ji_gunqiu.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}
		}
	}

	/**
	 * Shows only the layout and underline for the current index and highlights its label. Any
	 * index outside 1..3 leaves every view as it was.
	 */
	private void setView_type(){
		if(index==1){
			layout_dongtai.setVisibility(View.VISIBLE);
			layout_jingcai.setVisibility(View.GONE);
			layout_jingcai_gunqiu.setVisibility(View.GONE);
			tv_tadedongtai.setTextColor(getResources().getColor(R.color.yinglilv_fu));
			tv_tadejingcai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_tadejingcai_gunqiu.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			img_tadedongtai.setVisibility(View.VISIBLE);
			img_tadejingcai.setVisibility(View.GONE);
			img_tadejingcai_gunqiu.setVisibility(View.GONE);
		}else if(index==2){
			layout_dongtai.setVisibility(View.GONE);
			layout_jingcai.setVisibility(View.VISIBLE);
			layout_jingcai_gunqiu.setVisibility(View.GONE);
			tv_tadedongtai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_tadejingcai.setTextColor(getResources().getColor(R.color.yinglilv_fu));
			tv_tadejingcai_gunqiu.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			img_tadedongtai.setVisibility(View.GONE);
			img_tadejingcai.setVisibility(View.VISIBLE);
			img_tadejingcai_gunqiu.setVisibility(View.GONE);
		}else if(index==3){
			layout_dongtai.setVisibility(View.GONE);
			layout_jingcai.setVisibility(View.GONE);
			layout_jingcai_gunqiu.setVisibility(View.VISIBLE);
			tv_tadedongtai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_tadejingcai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_tadejingcai_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_fu));
			img_tadedongtai.setVisibility(View.GONE);
			img_tadejingcai.setVisibility(View.GONE);
			img_tadejingcai_gunqiu.setVisibility(View.VISIBLE);
		}
	}

	// Groups entries by race, keeping first-seen race order; the first entry of each race is tagged
	private Vector<JingCaiInfo> initData(Vector<JingCaiInfo> dataVec){
		// Replaces jingcaiInfoVec_show and returns that same vector. It also sets isTag on the
		// caller's objects. Example: race ids [7,3,7,5,3] become [7,7,3,3,5], with isTag
		// true,false,true,false,true. Empty input gives an empty vector.
		jingcaiInfoVec_show=new Vector<JingCaiInfo>();
		HashMap<Integer, Vector<JingCaiInfo>> hashMap=new HashMap<Integer, Vector<JingCaiInfo>>();
		Vector<Integer> raceIdVec=new Vector<Integer>();
		for(int i=0;i<dataVec.size();i++){
			JingCaiInfo model=dataVec.get(i);
			if(hashMap.containsKey(model.race_id)){
				Vector<JingCaiInfo> tempVec=hashMap.get(model.race_id);
				model.isTag=false;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
			}else{
				Vector<JingCaiInfo> tempVec=new Vector<JingCaiInfo>();
				model.isTag=true;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
				raceIdVec.add(model.race_id);
			}

		}
		// raceIdVec holds races in first-seen order. Iterating the HashMap directly would lose
		// that order.
		for(int race_id_index=0;race_id_index<raceIdVec.size();race_id_index++){
			Vector<JingCaiInfo> tempVec=hashMap.get(raceIdVec.get(race_id_index));
			for(int tempVecIndex=0;tempVecIndex<tempVec.size();tempVecIndex++){
				jingcaiInfoVec_show.add(tempVec.get(tempVecIndex));
			}
		}
		return jingcaiInfoVec_show;
	}

	/**
	 * Identical grouping to initData, but the result goes to jingcaiInfoVec_gunqiu_show. Calling
	 * it also rewrites isTag on the objects passed in.
	 */
	private Vector<JingCaiInfo> initData_gunqiu(Vector<JingCaiInfo> dataVec){
		jingcaiInfoVec_gunqiu_show=new Vector<JingCaiInfo>();
		HashMap<Integer, Vector<JingCaiInfo>> hashMap=new HashMap<Integer, Vector<JingCaiInfo>>();
		Vector<Integer> raceIdVec=new Vector<Integer>();
		for(int i=0;i<dataVec.size();i++){
			JingCaiInfo model=dataVec.get(i);
			if(hashMap.containsKey(model.race_id)){
				Vector<JingCaiInfo> tempVec=hashMap.get(model.race_id);
				model.isTag=false;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
			}else{
				Vector<JingCaiInfo> tempVec=new Vector<JingCaiInfo>();
				model.isTag=true;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
				raceIdVec.add(model.race_id);
			}

		}
		for(int race_id_index=0;race_id_index<raceIdVec.size();race_id_index++){
			Vector<JingCaiInfo> tempVec=hashMap.get(raceIdVec.get(race_id_index));
			for(int tempVecIndex=0;tempVecIndex<tempVec.size();tempVecIndex++){
				jingcaiInfoVec_gunqiu_show.add(tempVec.get(tempVecIndex));
			}
		}
		return jingcaiInfoVec_gunqiu_show;
	}

}

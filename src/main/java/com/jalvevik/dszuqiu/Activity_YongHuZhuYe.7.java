package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * User home page activity. Holds the list adapters for the user's betting
 * records and activity feed, including view holders, item binding and the
 * purchase dialogs.
 */
public class Activity_YongHuZhuYe extends Activity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener {
	private SharedPreferences sp;
	private SwipeRecyclerView listview_jingcai;
	private Vector<JingCaiInfo> jingcaiInfoVec_show;
	private int total_jingcai;


	
	/**
	 * Adapter for the user's bet records. View types: -1 empty placeholder, 1 load-more footer,
	 * anything else a bet row.
	 */
	public class JingCaiAdapter extends SwipeRecyclerViewAdapter {

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder nullHolder;
			
			// 1: footer, -1: empty placeholder, otherwise a bet item
			if(viewType == -1){
				nullHolder= new NullViewHolder(new TextView(parent.getContext()));
			}else if(viewType == 1){
				// Inflating with a null parent drops the XML layout params, so full-width params
				// are set explicitly.
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(  
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));  
				footerHolder = new FooterViewHolder (view);  			
				nullHolder=footerHolder;
			}else{
				View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wofabude, null); 		
				view.setLayoutParams(new ViewGroup.LayoutParams(  
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));  
				nullHolder = new ItemViewHolder(view);
			}

			return nullHolder;
		}

		@Override
		public void onBindItemViewHolder(final RecyclerView.ViewHolder viewHolder,
				int position) {	
	    	   
	    	if(viewHolder instanceof FooterViewHolder){
				FooterViewHolder mHolder = (FooterViewHolder) viewHolder;
				
				// Once every record is shown (size >= total_jingcai), the list is told loading is
				// finished. Otherwise the spinner rotates only while the footer is visible and
				// isComplete is false.
				if(jingcaiInfoVec_show.size()>=total_jingcai){ 
					listview_jingcai.completeAllLoad("");
				}else{
					if(mHolder.footerRiv.getVisibility() == View.VISIBLE && isComplete==false){ 
						mHolder.footerRiv.startRotate();
					}
				}	
				return;
	    	}
	    	
	    	if(viewHolder instanceof ItemViewHolder){
	    		// Footer holders return above, so item positions index jingcaiInfoVec_show
	    		// directly.
	    		final JingCaiInfo model = jingcaiInfoVec_show.get(position);	
	    		
		    	// Only rows with isTag carry the match header; others hide it. Because holders are
		    	// recycled, the visibility must be set in both branches.
		    	if(model.isTag){
		    		((ItemViewHolder)viewHolder).layout_tag.setVisibility(View.VISIBLE);

		    		// choise_name picks which team-name set is shown (1 = *_st, 2 = plain, 3 =
		    		// *_sb; default 1). Any other value leaves tv_tag as it was.
		    		if(sp.getInt("choise_name",1)==1){
		    			((ItemViewHolder)viewHolder).tv_tag.setText(model.leagueName_short+" - "+model.hostName_st+" v "+model.guestName_st+" - "+ model.raceTime.subSequence(0, 16));
		    		}else if(sp.getInt("choise_name",1)==2){
		    			((ItemViewHolder)viewHolder).tv_tag.setText(model.leagueName_short+" - "+model.hostName+" v "+model.guestName+" - "+ model.raceTime.subSequence(0, 16));
		    		}else if(sp.getInt("choise_name",1)==3){
		    			((ItemViewHolder)viewHolder).tv_tag.setText(model.leagueName_short+" - "+model.hostName_sb+" v "+model.guestName_sb+" - "+ model.raceTime.subSequence(0, 16));
		    		}
		    		
		    		// The flag URL is built from country_id; the placeholder covers loading and
		    		// failed loads.
		    		String country_path="http://static.example/country/m/"+model.country_id+".png";
		    		Picasso.with(Activity_YongHuZhuYe.this).load(country_path).placeholder(R.drawable.guoqi_default).into(((ItemViewHolder)viewHolder).img_country);
		    		
		    		((ItemViewHolder)viewHolder).layout_tag.setOnClickListener(new View.OnClickListener() {					
		    			@Override
		    			public void onClick(View v) {
		    				Intent intent = new Intent();
		    		        intent.setClass(Activity_YongHuZhuYe.this, Activity_RaceInfo_New_1.class);								  //跳转指定的  要跳转到的类	                     
		    		        intent.putExtra("raceid",model.race_id);
		    		        intent.putExtra("leagueName",model.leagueName);
		    		        startActivity(intent);
						}					
					});	
		    	}else{
		    		((ItemViewHolder)viewHolder).layout_tag.setVisibility(View.GONE);
		    	}
		    	  	
		    	((ItemViewHolder)viewHolder).layout_item.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						// Tapping a row routes by cost. Free bets open the detail screen directly.
						// Paid bets the user may view open it too. Otherwise the user must first
						// have a bound mobile, and only then is the pay dialog offered.
						if(model.shoufei_coin==0){
		    		    	Intent intent = new Intent();
						    intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);								  
						    
						    if(sp.getInt("choise_name",1)==1){
								// With choise_name 1 the detail screen receives
								// leagueName_standard, whereas the tag line shows
								// leagueName_short.
								intent.putExtra("leagueName", model.leagueName_standard);
								intent.putExtra("hostName", model.hostName_st);
								intent.putExtra("guestName", model.guestName_st);
							}else if(sp.getInt("choise_name",1)==2){
								intent.putExtra("leagueName", model.leagueName);
								intent.putExtra("hostName", model.hostName);
								intent.putExtra("guestName", model.guestName);
							}else if(sp.getInt("choise_name",1)==3){
								intent.putExtra("leagueName", model.leagueName_sb);
								intent.putExtra("hostName", model.hostName_sb);
								intent.putExtra("guestName", model.guestName_sb);
							}
						    
	                        // raceTime must be at least 16 characters ("yyyy-MM-dd HH:mm" style);
	                        // the cut keeps date plus hours and minutes and drops seconds.
	                        intent.putExtra("racetime",model.raceTime.substring(0, 16));
	                        intent.putExtra("from","canturn");
	                        Bundle bundle = new Bundle();  
	                        bundle.putSerializable("jingcaiInfo", model);  
	                        intent.putExtras(bundle);	              
	                        startActivity(intent);
						}else{
							// This branch always passes leagueName/hostName/guestName, ignoring
							// the choise_name setting used for free bets.
							if(model.can_view_jingcai == 1){
								Intent intent = new Intent();
							    intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);								  
							    intent.putExtra("leagueName", model.leagueName);
							    intent.putExtra("hostName", model.hostName);
							    intent.putExtra("guestName", model.guestName);
		                        intent.putExtra("racetime",model.raceTime.substring(0, 16));
		                        intent.putExtra("from","canturn");
		                        Bundle bundle = new Bundle();  
		                        bundle.putSerializable("jingcaiInfo", model);  
		                        intent.putExtras(bundle);	              
		                        startActivity(intent);
							}else{
								// An empty "mobile" means no phone is bound, so purchase is
								// blocked. Emails containing "@site.example" are sent to
								// Activity_BindAccount_1, and all others to Activity_BindPhone,
								// both with type 1.
								if(sp.getString("mobile","").equals("")){
									if(sp.getString("email","").indexOf("@site.example")>=0){
										final Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_YongHuZhuYe.this);			
										builder.setCannel(true);
										builder.setMessage("购买竞猜需先绑定手机");					
										builder.setNegativeButton("取消",
												new android.content.DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog,int which) {
														dialog.dismiss();
													}
												});
										builder.setPositiveButton("确定",
												new android.content.DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog,int which) {
														Intent intent = new Intent();
														intent.setClass(Activity_YongHuZhuYe.this, Activity_BindAccount_1.class);
														intent.putExtra("type", 1);
														startActivity(intent);
														dialog.dismiss();
													}
												});
										builder.create().show();
									}else{
										final Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_YongHuZhuYe.this);			
										builder.setCannel(true);
										builder.setMessage("购买竞猜需先绑定手机");					
										builder.setNegativeButton("取消",
												new android.content.DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog,int which) {
														dialog.dismiss();
													}
												});
										builder.setPositiveButton("确定",
												new android.content.DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog,int which) {
														Intent intent = new Intent();
														intent.setClass(Activity_YongHuZhuYe.this, Activity_BindPhone.class);
														intent.putExtra("type", 1);
														startActivity(intent);
														dialog.dismiss();
													}
												});
										builder.create().show();
									}
								}else{
									final Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_YongHuZhuYe.this);			
									builder.setCannel(true);
									builder.setMessage("需要支付"+model.shoufei_coin+"球币查看？");					
									builder.setNegativeButton("取消",
										new android.content.DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,int which) {
												dialog.dismiss();
											}
										});
									builder.setPositiveButton("确定",
										new android.content.DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,int which) {
												// The purchase is started only after the user
												// confirms the coin amount shown in the message.
												BuyJingCai(model);
												dialog.dismiss();
											}
										});
								    builder.create().show();
								}
							}
						}
					}					
				});
		    	
		    	// Unknown type strings leave tv_type and img_type with whatever a recycled holder
		    	// showed before.
		    	if(model.type.equals("rangfen")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：全场 - 让球 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
				}else if(model.type.equals("daxiao")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：全场 - 大小球 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
				}else if(model.type.equals("corner")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：全场 - 角球 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_corner);
				}else if(model.type.equals("win_lose")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：全场 - 胜平负 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_spf);
				}else if(model.type.equals("half_rangfen")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：半场 - 让球 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
				}else if(model.type.equals("half_daxiao")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：半场 - 大小球 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
				}else if(model.type.equals("half_corner")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：半场 - 角球 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_corner);
				}else if(model.type.equals("half_win_lose")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：半场 - 胜平负 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_spf);
				}
		    	
		    	//-50取消，-10完全输，-5输一半，0走，5赢一半，10赢
		    	if(model.jieguo.equals("-100")){
	    			((ItemViewHolder)viewHolder).tv_jieguo.setText("");
					((ItemViewHolder)viewHolder).tv_jieguo.setBackgroundDrawable(null);
				}else if(model.jieguo.equals("-50")){
					((ItemViewHolder)viewHolder).tv_jieguo.setText("取消");
					((ItemViewHolder)viewHolder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
				}else if(model.jieguo.equals("-10")){
					((ItemViewHolder)viewHolder).tv_jieguo.setText("输");
					((ItemViewHolder)viewHolder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
				}else if(model.jieguo.equals("-5")){
					((ItemViewHolder)viewHolder).tv_jieguo.setText("输半");
					((ItemViewHolder)viewHolder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
				}else if(model.jieguo.equals("0")){
					((ItemViewHolder)viewHolder).tv_jieguo.setText("走");
					((ItemViewHolder)viewHolder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
				}else if(model.jieguo.equals("5")){
					((ItemViewHolder)viewHolder).tv_jieguo.setText("赢半");
					((ItemViewHolder)viewHolder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
				}else if(model.jieguo.equals("10")){
					((ItemViewHolder)viewHolder).tv_jieguo.setText("赢");
					((ItemViewHolder)viewHolder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
				}
		    	
		    	// The fee line is shown only for paid bets, with the amount coloured via HTML.
		    	if(model.shoufei_coin==0){
					((ItemViewHolder)viewHolder).tv_shoufei.setVisibility(View.GONE);
				}else{
					((ItemViewHolder)viewHolder).tv_shoufei.setVisibility(View.VISIBLE);
					((ItemViewHolder)viewHolder).tv_shoufei.setText(Html.fromHtml((new StringBuilder()).append("收费：<font color='#E45050'>").append(model.shoufei_coin).append("球币").append("</font>").toString())); 
				}
		    	
				// Content is visible when status is "全", the bet is free (shoufei_coin 0), or the
				// user may already view it (can_view_jingcai 1). Otherwise both the content and,
				// with is_hide_type 1, the type label are masked.
				boolean showlayout=false;
				if(model.status.equals("全")){
					showlayout=true;
				}else{
					if(model.shoufei_coin==0){
    					showlayout=true;
    				}else{
						if(model.can_view_jingcai==1){
	    					showlayout=true;
	    				}
					}
				}
				
				if(showlayout==true){
					// peilv_all is split on a literal "|", escaped because split takes a regex.
					// Odds are picked by bet side: "gt" uses index 0, "lt" index 1 ("eq" index 1
					// and "lt" index 2 for the win/lose types). For example, "1.85|2.05" with "lt"
					// on a handicap bet shows 2.05. Win/lose types need three parts here.
					String[] peilvArr=model.peilv_all.split("\\|");
					// If yazhu matches no branch, content stays empty and the row reads just
					// "内容：".
					String content="";
					if(model.type.equals("rangfen") || model.type.equals("half_rangfen")){
						if(model.yazhu.equals("gt")){
							content="主队 "+model.pankou+" ("+peilvArr[0]+")";
						}else if(model.yazhu.equals("lt")){
							// For handicap bets the away side's line goes through
							// MarketUtils.CheckPankou, while the home side shows pankou as stored.
							content="客队 "+MarketUtils.CheckPankou(model.pankou)+" ("+peilvArr[1]+")";				
						}
					}else if(model.type.equals("daxiao") || model.type.equals("half_daxiao")){
						if(model.yazhu.equals("gt")){
							content="大于 "+model.pankou+" ("+peilvArr[0]+")";
						}else if(model.yazhu.equals("lt")){
							content="小于 "+model.pankou+" ("+peilvArr[1]+")";				
						}
					}else if(model.type.equals("corner") || model.type.equals("half_corner")){
						if(model.yazhu.equals("gt")){
							content="高于 "+model.pankou+" ("+peilvArr[0]+")";
						}else if(model.yazhu.equals("lt")){
							content="低于 "+model.pankou+" ("+peilvArr[1]+")";				
						}
					}else if(model.type.equals("win_lose")){
						if(model.yazhu.equals("gt")){
							content="全场主胜 ("+peilvArr[0]+")";
						}else if(model.yazhu.equals("eq")){
							content="全场平局 ("+peilvArr[1]+")";	
						}else if(model.yazhu.equals("lt")){
							content="全场客胜 ("+peilvArr[2]+")";	
						}
					}else if(model.type.equals("half_win_lose")){
						if(model.yazhu.equals("gt")){
							content="半场主胜 ("+peilvArr[0]+")";
						}else if(model.yazhu.equals("eq")){
							content="半场平局 ("+peilvArr[1]+")";	
						}else if(model.yazhu.equals("lt")){
							content="半场客胜 ("+peilvArr[2]+")";	
						}
					}
			    	
			    	((ItemViewHolder)viewHolder).tv_neirong.setText("内容："+content);
				}else{
					// This runs after the type block above, so it overwrites the type text and
					// icon already set for this row.
					if(model.is_hide_type==1){
						((ItemViewHolder)viewHolder).tv_type.setText("类型：需付费查看");
						((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_shoufei);
					}
					((ItemViewHolder)viewHolder).tv_neirong.setText("内容：需付费查看");
				}
				
				// An empty race_status means no in-play moment; otherwise score and corner counts
				// are formatted into it.
				if(model.race_status.equals("")){
					((ItemViewHolder)viewHolder).tv_gunqiu.setVisibility(View.GONE);
				}else{
					((ItemViewHolder)viewHolder).tv_gunqiu.setVisibility(View.VISIBLE);
					((ItemViewHolder)viewHolder).tv_gunqiu.setText("时刻："+MarketUtils.GetGunQiuInfo(model.race_status,model.host_goal, model.guest_goal, model.host_corner, model.guest_corner));
				}
    	    	
    	    	// The analysis icon marks records that have a reason text.
    	    	if(model.reason.equals("")){
    	    		((ItemViewHolder)viewHolder).img_fenxi.setVisibility(View.GONE);
    	    	}else{
    	    		((ItemViewHolder)viewHolder).img_fenxi.setVisibility(View.VISIBLE);
    	    	}
        		
    	    	SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    	    	// This only matches if add_time uses the same "yyyy/MM/dd HH:mm:ss" layout,
    	    	// because the first 10 characters are compared directly. Same-day records show
    	    	// chars 11-16 (HH:mm); others show chars 5-10 (MM/dd). The current date comes from
    	    	// the device clock and default time zone.
    	    	if(sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10))){
    	    		((ItemViewHolder)viewHolder).tv_addtime.setText(model.add_time.substring(11, 16));
    	    	}else{
    	    		((ItemViewHolder)viewHolder).tv_addtime.setText(model.add_time.substring(5, 10)); //（XX：XX / XX/XX）
    	    	}
	    	}
		}
	
		/**
		 * Caches the item_wofabude child views so binding avoids repeated lookups.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder{
			public LinearLayout layout_item;
			public RelativeLayout layout_tag;
			public ImageView img_country;
			public TextView tv_tag;
			public ImageView img_type;
			public TextView tv_type,tv_jieguo,tv_shoufei,tv_neirong,tv_gunqiu,tv_addtime;
			public ImageView img_fenxi;
			
			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item=(LinearLayout)itemView.findViewById(R.id.layout_item);
				layout_tag=(RelativeLayout)itemView.findViewById(R.id.layout_tag);
				img_country=(ImageView)itemView.findViewById(R.id.img_country);
				tv_tag=(TextView)itemView.findViewById(R.id.tv_tag);
				img_type=(ImageView)itemView.findViewById(R.id.img_type);
				tv_type=(TextView)itemView.findViewById(R.id.tv_type);
				tv_jieguo=(TextView)itemView.findViewById(R.id.tv_jieguo);
				tv_shoufei=(TextView)itemView.findViewById(R.id.tv_shoufei);
				tv_neirong=(TextView)itemView.findViewById(R.id.tv_neirong);
				tv_gunqiu=(TextView)itemView.findViewById(R.id.tv_gunqiu);
				img_fenxi=(ImageView)itemView.findViewById(R.id.img_fenxi);
				tv_addtime=(TextView)itemView.findViewById(R.id.tv_addtime);
			}
		}
	}
	
	
	
	/**
	 * Feed adapter. Item types 10-13 are kept apart from the footer (1) and placeholder (-1) codes
	 * shared with JingCaiAdapter.
	 */
	public class DongTaiAdapter extends SwipeRecyclerViewAdapter {
		protected static final int TYPE_ITEM_1 = 10;			
		protected static final int TYPE_ITEM_2 = 11;	
		protected static final int TYPE_ITEM_3 = 12;
		protected static final int TYPE_ITEM_4 = 13;
		
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;

	}


}

package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Dialog_OperateDongTai;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView.OnRefreshAndLoadListener;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * User home page activity. It shows a paged list of one user's posts in a SwipeRecyclerView and,
 * when present, that user's expert group. It handles its own clicks and the list's refresh and
 * load callbacks.
 */
public class Activity_YongHuZhuYe extends Activity implements OnClickListener,OnRefreshAndLoadListener{
	
	private SharedPreferences sp;
	private String token;

	/**
	 * 主页信息定义
	 */
	private int user_id;
	private UserInfo userInfo;
	private ZhuanJiaTuanInfo zhuanjiatuan;
	private int total_dongtai;
	
	/**
	 * 动态列表定义
	 */
	private Vector<DongTaiInfo_1> dongtaiVec_show;
	private int ScreenWidth;
	private Vector<DongTaiInfo> dongtaiInfoVec;
	/**
	 * Caches the attachment view built for each post, keyed by post id. Cached forwarded-comment
	 * and forwarded-jingcai views keep their click listeners and are reused on later binds instead
	 * of being rebuilt. A cached view can have only one parent, so it must be detached before
	 * being re-added.
	 */
	private HashMap<Integer, View> dongtaiHashMap = new HashMap<Integer, View>();
	
	/**
	 * 主题已读列表
	 */
	private Vector<DongTaiInfo> dongtaiReadVec;
	
	/**
	 * UI定义
	 */
	private LinearLayout layout_jingcai;
	private SwipeRecyclerView listview_dongtai;

	/**
	 * Adapter over dongtaiVec_show. Each row's holder type decides how it is bound: footer,
	 * ordinary post, new-editor topic, topic card, or expert group.
	 */
	public class DongTaiAdapter extends SwipeRecyclerViewAdapter {

		private Context context = Activity_YongHuZhuYe.this;

		/**
		 * Holder for the topic card layout. Every field is looked up once here, so the row layout
		 * must contain all of these ids.
		 */
		public class ItemViewHolder_zt extends RecyclerView.ViewHolder{
			public RelativeLayout layout_item;
			public ImageView img_pic;
			public TextView tv_title;
			public TextView tv_username;
			public TextView tv_time;
			public TextView tv_commont_cnt;
			public ImageView img_operation;
			
			public ItemViewHolder_zt(View itemView) {
				super(itemView);
				
				layout_item = (RelativeLayout)itemView.findViewById(R.id.layout_item);
				img_pic = (ImageView)itemView.findViewById(R.id.img_pic);
				tv_title = (TextView)itemView.findViewById(R.id.tv_title);
				tv_username = (TextView)itemView.findViewById(R.id.tv_username);
				tv_time = (TextView)itemView.findViewById(R.id.tv_time);
				tv_commont_cnt = (TextView)itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView)itemView.findViewById(R.id.img_operation);
			}
			
		}

		/**
		 * Binds one row by its holder type. Every branch sets visibility on both sides of each
		 * condition, because holders are recycled and would otherwise keep state from an earlier
		 * row.
		 */
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder,final int position) {
			if (holder instanceof FooterViewHolder)
	        {
	            FooterViewHolder footerview = (FooterViewHolder) holder;
	            // Once the loaded count reaches the server total, the footer is switched to its
	            // all-loaded state. Otherwise the spinner only rotates while the footer is visible
	            // and loading is not complete.
	            if(dongtaiInfoVec.size()>=total_dongtai){
	            	listview_dongtai.completeAllLoad("");
	            }
	            else{
	            	if(footerview.footerRiv.getVisibility()==View.VISIBLE){
	            		if(!isComplete){
		            		footerview.footerRiv.startRotate();
		            	}
	            	}
	            }
	        }
			else if(holder instanceof ItemViewHolder){
				// Ordinary post row. Position indexes dongtaiVec_show directly, so that vector and
				// the adapter's item count must stay in step.
				final DongTaiInfo model = dongtaiVec_show.get(position).dongtaiInfo;
				((ItemViewHolder)holder).layout_item.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						// new_editor == 1 opens the topic detail screen, and any other value opens
						// the normal post detail. Both screens receive only the post id.
						if(model.new_editor==1){
							Intent intent = new Intent();
		            		intent.setClass(Activity_YongHuZhuYe.this, Activity_ZhuanTi_Detail.class);
		            		intent.putExtra("dongtai_id",model.id);
		            		startActivity(intent);
						}
						else{
							Intent intent = new Intent();
		            		intent.setClass(Activity_YongHuZhuYe.this, Activity_DongTaiDetail.class);
		            		intent.putExtra("dongtai_id",model.id);
		            		startActivity(intent);
						}
					}
				});
				
				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder)holder).img_userhead);
				((ItemViewHolder)holder).img_uservip.setVisibility(View.GONE);
				
				((ItemViewHolder)holder).img_operation.setOnClickListener(new OnClickListener() {			
					@Override
					public void onClick(View v) {
						// Without a token the user is sent to login. With a token, the dialog mode
						// is 3 for the viewer's own post, 2 when the page owner is followed, and 1
						// otherwise. Note that this checks follow state on userInfo, not on the
						// post's author.
						if(token!=null&&!token.equals("")){
							if(model.user_id==sp.getInt("user_id", 0)){
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_YongHuZhuYe.this,Activity_YongHuZhuYe.this,3,model.user_id,model.id,5,model.is_closed);
								builder.setCannel(true);
								builder.create().show();
							}
							else if(userInfo.is_followed==1){
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_YongHuZhuYe.this,Activity_YongHuZhuYe.this,2,model.user_id,model.id,5,model.is_closed);
								builder.setCannel(true);
								builder.create().show();
							}
							else{
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_YongHuZhuYe.this,Activity_YongHuZhuYe.this,1,model.user_id,model.id,5,model.is_closed);
								builder.setCannel(true);
								builder.create().show();
							}
						}
						else{
							Intent intent = new Intent();
			        		intent.setClass(Activity_YongHuZhuYe.this, Activity_Login.class);
			        		intent.putExtra("from", "Activity_Main");
			        		startActivity(intent);
						}
					}
				});
				
				((ItemViewHolder)holder).tv_username.setText(model.username);

				if(model.is_user_top == 1){
					((ItemViewHolder)holder).img_is_top.setVisibility(View.VISIBLE);
				}
				else{
					((ItemViewHolder)holder).img_is_top.setVisibility(View.GONE);
				}
				
				if(model.is_liansaizixun==1){
					((ItemViewHolder)holder).tv_bangdan.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).tv_bangdan.setTextColor(getResources().getColor(R.color.dongtai_league_bg));
					// choise_name selects the naming scheme: 1 uses standard_name, 2 uses name,
					// and 3 uses sb_name, with 1 as the default. Any other value leaves the label
					// text unchanged.
					if(sp.getInt("choise_name", 1)==1){
						((ItemViewHolder)holder).tv_bangdan.setText("#"+model.leagueInfo.standard_name);
					}
					else if(sp.getInt("choise_name", 1)==2){
						((ItemViewHolder)holder).tv_bangdan.setText("#"+model.leagueInfo.name);
					}
					else if(sp.getInt("choise_name", 1)==3){
						((ItemViewHolder)holder).tv_bangdan.setText("#"+model.leagueInfo.sb_name);
					}

					((ItemViewHolder)holder).tv_bangdan.setOnClickListener(new OnClickListener() {					
						@Override
						public void onClick(View v) {
							if(model.leagueInfo.id==1881){//综合资讯
								Intent intent = new Intent();
								intent.setClass(Activity_YongHuZhuYe.this, Activity_ZongHeZiXun.class);

								startActivity(intent);
							}
							else{
								Intent intent = new Intent();
								intent.setClass(Activity_YongHuZhuYe.this, Activity_LeagueZhuYe.class);
								// Uses the same choise_name mapping as the label, so the league
								// page opens under the name the user saw.
								if(sp.getInt("choise_name", 1)==1){
									intent.putExtra("league_name", model.leagueInfo.standard_name);
								}
								else if(sp.getInt("choise_name", 1)==2){
									intent.putExtra("league_name", model.leagueInfo.name);
								}
								else if(sp.getInt("choise_name", 1)==3){
									intent.putExtra("league_name", model.leagueInfo.sb_name);
								}
								intent.putExtra("league_id", model.leagueInfo.id);

								startActivity(intent);
							}
						}
					});
				}
				else{
					((ItemViewHolder)holder).tv_bangdan.setVisibility(View.GONE);
				}

				// Comment rows show the short time plus the match state at the moment of
				// commenting. add_time is expected in the same yyyy/MM/dd HH:mm:ss shape as
				// todayDate. A shorter value throws in substring.
				if(model.sync_type.equals("race_comment")){
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new Date());
					String show_time;
					// Indices 0 to 10 give the date part. If that matches today, 11 to 16 gives
					// HH:mm. Otherwise 5 to 10 gives MM/dd with no time.
					if(todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))){
						show_time = model.add_time.substring(11,16);
					}
					else{
						show_time = model.add_time.substring(5,10);
					}

					String race_status = "";
					// race_status is split into a half marker and a minute or phase. For example,
					// "F-35" becomes 上半场35' and "S-70" becomes 下半场70'. A second part of 未, 半 or 全
					// maps to 赛前, 中场 or 赛后. Any other shape leaves race_status empty.
					String[] statusArr = model.commentInfo.race_status.split("-");
					if(statusArr.length == 2){
						if(statusArr[1].trim().equals("未")){
							race_status = "赛前";
						}
						else if(statusArr[1].trim().equals("半")){
							race_status = "中场";
						}
						else if(statusArr[1].trim().equals("全")){
							race_status = "赛后";
						}
						else{
							if(statusArr[0].trim().equals("F")){
								race_status = "上半场"+statusArr[1].trim()+"'";
							}
							else if(statusArr[0].trim().equals("S")){
								race_status = "下半场"+statusArr[1].trim()+"'";
							}
						}
					}

					String race_score = "";
					// race_score holds two comma-separated parts. For example, "1-0,5-3" becomes
					// 比分1-0, 角球5-3. Any other part count leaves race_score empty.
					String[] scoreArr = model.commentInfo.race_score.split(",");
					if(scoreArr.length == 2){
						race_score = "比分"+scoreArr[0]+", 角球"+scoreArr[1];
					}

					// After full time only the phase is shown and the score is dropped. With no
					// status only the score is shown, and with neither only the time is shown.
					if(race_status.equals("") && race_score.equals("")){
						((ItemViewHolder)holder).tv_time.setText(show_time);
					}
					else if(race_status.equals("")){
						((ItemViewHolder)holder).tv_time.setText(show_time+" ("+race_score+")");
					}
					else{
						if(race_status.equals("赛后")){
							((ItemViewHolder)holder).tv_time.setText(show_time+" ("+race_status+")");
						}
						else{
							if(race_score.equals("")){
								((ItemViewHolder)holder).tv_time.setText(show_time+" ("+race_status+")");
							}
							else{
								((ItemViewHolder)holder).tv_time.setText(show_time+" ("+race_status+", "+race_score+")");
							}
						}
					}
				}
				else{
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new Date());
					String show_time;
					if(todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))){
						show_time = model.add_time.substring(11,16);
					}
					else{
						// Non-comment rows from an earlier day show MM/dd HH:mm, using indices 5
						// to 16, rather than the comment branch's MM/dd.
						show_time = model.add_time.substring(5,16);
					}
					
					((ItemViewHolder)holder).tv_time.setText(show_time);
				}

				((ItemViewHolder)holder).tv_commont_cnt.setText(""+model.comment_cnt);

				if(model.is_have_tongbu_race){//有同步到赛事圈内容
					// status_num == -1 hides the synced race block entirely. This block is rebuilt
					// on every bind and is never cached.
					if(model.diaryInfo_tongbu_race.status_num==-1){
						((ItemViewHolder)holder).layout_tongbu_race.setVisibility(View.GONE);
					}
					else{
						((ItemViewHolder)holder).layout_tongbu_race.setVisibility(View.VISIBLE);
						((ItemViewHolder)holder).layout_tongbu_race.removeAllViewsInLayout();
						View view = MarketUtils.DrawRaceView(Activity_YongHuZhuYe.this, model.diaryInfo_tongbu_race,ScreenWidth);
						((ItemViewHolder)holder).layout_tongbu_race.addView(view);

						if(model.diaryInfo_tongbu_race.status_num!=-1){
							ImageView img_stat = (ImageView)view.findViewById(R.id.img_stat);
							img_stat.setOnClickListener(new OnClickListener() {					
								@Override
								public void onClick(View v) {
									if(token!=null&&!token.equals("")){
										// is_faved 0 favourites and 1 unfavourites. Any other
										// value does nothing.
										if(model.diaryInfo_tongbu_race.is_faved==0){
											Fav(model.diaryInfo_tongbu_race.id);
										}
										else if(model.diaryInfo_tongbu_race.is_faved==1){
											UnFav(model.diaryInfo_tongbu_race.id);
										}
									}
									else{
										Intent intent = new Intent();
										intent.setClass(Activity_YongHuZhuYe.this, Activity_Login.class);
										intent.putExtra("from", "Activity_YongHuZhuYe");
										startActivity(intent);
									}
								}
							});
						}
					}
				}
				else{
					((ItemViewHolder)holder).layout_tongbu_race.setVisibility(View.GONE);
				}

				if(model.sync_type.equals("race_comment")){
					((ItemViewHolder)holder).layout_zhuanfajingcai.setVisibility(View.GONE);
					((ItemViewHolder)holder).layout_zhuanfapinglun.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).img_tupian.setVisibility(View.GONE);
					((ItemViewHolder)holder).layout_tupian.setVisibility(View.GONE);

					((ItemViewHolder)holder).layout_zhuanfapinglun.removeAllViewsInLayout();
					((ItemViewHolder)holder).tv_title.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).tv_content.setText(Html.fromHtml(model.commentInfo.comment));

					// The cached view is detached by clearing its old parent. That parent is
					// another holder's container, which holds only this view, so clearing it
					// removes nothing else.
					if(dongtaiHashMap.containsKey(model.id)){
						View view = dongtaiHashMap.get(model.id);
						ViewGroup temp = (ViewGroup)view.getParent();
						if(temp!=null){
							temp.removeAllViews();
						}
						((ItemViewHolder)holder).layout_zhuanfapinglun.addView(view);
					}
					else{
						View view = MarketUtils.DrawRaceView(Activity_YongHuZhuYe.this, model.diaryInfo,ScreenWidth);
						((ItemViewHolder)holder).layout_zhuanfapinglun.addView(view);

						// The stat icon only gets a click handler when the race has a status. The
						// handler is bound once, when the view is first built and cached.
						if(model.diaryInfo.status_num!=-1){
							ImageView img_stat = (ImageView)view.findViewById(R.id.img_stat);
							img_stat.setOnClickListener(new OnClickListener() {					
								@Override
								public void onClick(View v) {
									if(token!=null&&!token.equals("")){
										if(model.diaryInfo.is_faved==0){
											Fav(model.diaryInfo.id);
										}
										else if(model.diaryInfo.is_faved==1){
											UnFav(model.diaryInfo.id);
										}
									}
									else{
										Intent intent = new Intent();
										intent.setClass(Activity_YongHuZhuYe.this, Activity_Login.class);
										intent.putExtra("from", "Activity_YongHuZhuYe");
										startActivity(intent);
									}
								}
							});
						}

						// The view is cached only after its listener is attached, so every reuse
						// keeps the handler.
						dongtaiHashMap.put(model.id, view);
					}

				}
				else if(model.sync_type.equals("jingcai")){
					((ItemViewHolder)holder).layout_zhuanfajingcai.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).layout_zhuanfapinglun.setVisibility(View.GONE);
					((ItemViewHolder)holder).img_tupian.setVisibility(View.GONE);
					((ItemViewHolder)holder).layout_tupian.setVisibility(View.GONE);

					((ItemViewHolder)holder).layout_zhuanfajingcai.removeAllViews();
					((ItemViewHolder)holder).tv_title.setVisibility(View.GONE);

					// The reason text is shown only when it is non-empty and can_view_jingcai ==
					// 1. Otherwise the body is hidden.
					if(model.jingcaiInfo.reason.equals("")){
						((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					}
					else{
						if (model.jingcaiInfo.can_view_jingcai == 1) {
							((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
							((ItemViewHolder)holder).tv_content.setText(Html.fromHtml(model.jingcaiInfo.reason));
						} else {
							((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
						}
					}

					if(dongtaiHashMap.containsKey(model.id)){
						View view = dongtaiHashMap.get(model.id);
						ViewGroup temp = (ViewGroup)view.getParent();
						if(temp!=null){
							temp.removeAllViews();
						}
						((ItemViewHolder)holder).layout_zhuanfajingcai.addView(view);
					}
					else{
						// Wrapper that stacks the jingcai card above the race view. The wrapper as
						// a whole is cached, so both children move together on reuse. This local
						// shadows the field of the same name.
						LinearLayout layout_jingcai = new LinearLayout(Activity_YongHuZhuYe.this);
						LinearLayout.LayoutParams params_layout_jingcai = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);				
						layout_jingcai.setLayoutParams(params_layout_jingcai);
						layout_jingcai.setOrientation(LinearLayout.VERTICAL);

						View view_jingcaiInfo = MarketUtils.DrawJingCaiView(Activity_YongHuZhuYe.this,model.jingcaiInfo);
						view_jingcaiInfo.setOnClickListener(new OnClickListener() {					
							@Override
							public void onClick(View v) {
								// Free jingcai, or one the user may already view, opens the detail
								// screen directly. The paid path first requires a bound mobile
								// number, then asks the user to confirm the coin price.
								if(model.jingcaiInfo.shoufei_coin==0){
									Intent intent = new Intent();
									intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);
									if(sp.getInt("choise_name", 1)==1){
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.st_name);
									}
									else if(sp.getInt("choise_name", 1)==2){
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.name);
									}
									else if(sp.getInt("choise_name", 1)==3){
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.sb_name);
									}
									// race_time must be at least 16 characters. The first 16 are
									// passed as the display time.
									intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
									intent.putExtra("from", "canturn");
									Bundle bundle = new Bundle();
									bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
									intent.putExtras(bundle);

									startActivity(intent);
								}
								else{
									if(model.jingcaiInfo.can_view_jingcai==1){
										Intent intent = new Intent();
										intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);
										if(sp.getInt("choise_name", 1)==1){
											intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
											intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
											intent.putExtra("guestName", model.diaryInfo.guestTeam.st_name);
										}
										else if(sp.getInt("choise_name", 1)==2){
											intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
											intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
											intent.putExtra("guestName", model.diaryInfo.guestTeam.name);
										}
										else if(sp.getInt("choise_name", 1)==3){
											intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);
											intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
											intent.putExtra("guestName", model.diaryInfo.guestTeam.sb_name);
										}
										intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
										intent.putExtra("from", "canturn");
										Bundle bundle = new Bundle();
										bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
										intent.putExtras(bundle);

										startActivity(intent);
									}
									else{
										// An empty mobile number blocks purchase. The email domain
										// picks between the account-binding screen and the
										// phone-binding screen.
										if(sp.getString("mobile", "").equals("")){
											if(sp.getString("email", "").indexOf("@sports-app.example")>=0){
												Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
												builder.setCannel(true);
												builder.setMessage("购买竞猜需先绑定手机");
												builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
													@Override  
													public void onClick(DialogInterface dialog, int which) {   
														dialog.dismiss();  
													}                   
												});
												builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
													@Override  
													public void onClick(DialogInterface dialog, int which) {
														Intent intent = new Intent();
														intent.setClass(Activity_YongHuZhuYe.this, Activity_BindAccount_1.class);
														intent.putExtra("type", 1);
														startActivity(intent);

														dialog.dismiss();  
													}                   
												});
												builder.create().show();
											}
											else{
												Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
												builder.setCannel(true);
												builder.setMessage("购买竞猜需先绑定手机");
												builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
													@Override  
													public void onClick(DialogInterface dialog, int which) {   
														dialog.dismiss();  
													}                   
												});
												builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
													@Override  
													public void onClick(DialogInterface dialog, int which) {
														Intent intent = new Intent();
														intent.setClass(Activity_YongHuZhuYe.this, Activity_BindPhone.class);
														intent.putExtra("type", 1);
														startActivity(intent);

														dialog.dismiss();  
													}                   
												});
												builder.create().show();
											}
										}
										else{
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
											builder.setCannel(true);
											// Only this branch spends coins. BuyJingCai runs only
											// after the user confirms.
											builder.setMessage("需要支付"+model.jingcaiInfo.shoufei_coin+"球币查看？");
											builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
												@Override  
												public void onClick(DialogInterface dialog, int which) {   
													dialog.dismiss();  
												}                   
											});
											builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
												@Override  
												public void onClick(DialogInterface dialog, int which) {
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
						layout_jingcai.addView(view_jingcaiInfo);

						View view = MarketUtils.DrawRaceView(Activity_YongHuZhuYe.this,model.diaryInfo,ScreenWidth);
						layout_jingcai.addView(view);

						((ItemViewHolder)holder).layout_zhuanfajingcai.addView(layout_jingcai);

						if(model.diaryInfo.status_num!=-1){
							ImageView img_stat = (ImageView)view.findViewById(R.id.img_stat);
							img_stat.setOnClickListener(new OnClickListener() {					
								@Override
								public void onClick(View v) {
									if(token!=null&&!token.equals("")){
										if(model.diaryInfo.is_faved==0){
											Fav(model.diaryInfo.id);
										}
										else if(model.diaryInfo.is_faved==1){
											UnFav(model.diaryInfo.id);
										}
									}
									else{
										Intent intent = new Intent();
										intent.setClass(Activity_YongHuZhuYe.this, Activity_Login.class);
										intent.putExtra("from", "Activity_YongHuZhuYe");
										startActivity(intent);
									}
								}
							});
						}

						// Caches the wrapper, not the race view, so a reused row keeps both the
						// card and the race view.
						dongtaiHashMap.put(model.id, layout_jingcai);
					}
				}
				else{
					if(model.title.equals("")){
						((ItemViewHolder)holder).tv_title.setVisibility(View.GONE);
					}
					else{
						((ItemViewHolder)holder).tv_title.setVisibility(View.VISIBLE);
						((ItemViewHolder)holder).tv_title.setText(Html.fromHtml(model.title));
					}

					if(model.new_editor == 1){
						((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
						String tempContent = model.summary;
						((ItemViewHolder)holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
					}
					else{
						if(model.dongtai.equals("")){
							((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
						}
						else{
							((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);

							String tempContent = model.dongtai;
							// Every occurrence of @username for each mentioned user is wrapped in
							// a blue font tag. The HTML is later parsed by Html.fromHtml, so the
							// replacement must happen before that call.
							if(model.at_userVec!=null && model.at_userVec.size()>0){
								for(int i=0;i<model.at_userVec.size();i++){
									FollowerInfo model_at = model.at_userVec.get(i);
									if(tempContent.indexOf("@"+model_at.username)>=0){
										tempContent = tempContent.replace("@"+model_at.username, "<font color='#1B91EA'>"+"@"+model_at.username+"</font>");
									}
								}
							}

							((ItemViewHolder)holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
						}
					}

					((ItemViewHolder)holder).layout_zhuanfajingcai.setVisibility(View.GONE);
					((ItemViewHolder)holder).layout_zhuanfapinglun.setVisibility(View.GONE);

					if(model.pictureVec!=null&&model.pictureVec.size()>0){
						// With no text, all pictures are laid out as a grid. With text, only the
						// first picture's picture_f is shown as a single thumbnail.
						if(model.dongtai.equals("")){
							((ItemViewHolder)holder).img_tupian.setVisibility(View.GONE);
							((ItemViewHolder)holder).layout_tupian.setVisibility(View.VISIBLE);
							((ItemViewHolder)holder).layout_tupian.removeAllViewsInLayout();
							MarketUtils.SetPicture_DongTai(ScreenWidth,model, Activity_YongHuZhuYe.this, Activity_YongHuZhuYe.this, model.pictureVec, ((ItemViewHolder)holder).layout_tupian);
						}
						else{
							((ItemViewHolder)holder).img_tupian.setVisibility(View.VISIBLE);
							((ItemViewHolder)holder).layout_tupian.setVisibility(View.GONE);
							PictureInfo pictureInfo = model.pictureVec.get(0);
							String path = pictureInfo.picture_f;
							Picasso.with(context).load(path).placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder)holder).img_tupian);
						}
					}
					else{
						((ItemViewHolder)holder).img_tupian.setVisibility(View.GONE);
						((ItemViewHolder)holder).layout_tupian.setVisibility(View.GONE);
					}
				}
			}
			else if(holder instanceof ItemViewHolder_NewEditor){
				// New-editor topic row. A click always opens the topic detail by id, whatever
				// new_editor holds.
				final DongTaiInfo model_zhuanti = dongtaiVec_show.get(position).dongtaiInfo;
				((ItemViewHolder_NewEditor)holder).layout_item.setOnClickListener(new OnClickListener() {		
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, Activity_ZhuanTi_Detail.class);
						intent.putExtra("dongtai_id",model_zhuanti.id);
						startActivity(intent);
					}
				});

				if(model_zhuanti.pictureVec!=null && model_zhuanti.pictureVec.size()>0){
					Picasso.with(context)
					.load(model_zhuanti.pictureVec.get(0).picture_t)
					.placeholder(R.drawable.zhuanti_default)
					.into(((ItemViewHolder_NewEditor)holder).img_pic);
				}
				else{
					((ItemViewHolder_NewEditor)holder).img_pic.setImageResource(R.drawable.zhuanti_default);
				}

				((ItemViewHolder_NewEditor)holder).tv_content.setText(Html.fromHtml(model_zhuanti.title));

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String todayDate = sdf.format(new Date());
				String show_time;
				if(todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))){
					show_time = model_zhuanti.add_time.substring(11,16);
				}
				else{
					show_time = model_zhuanti.add_time.substring(5,16);
				}

				((ItemViewHolder_NewEditor)holder).tv_name.setText(show_time);
				((ItemViewHolder_NewEditor)holder).tv_commont_cnt.setText(""+model_zhuanti.comment_cnt);

				// The tv_guangfang label is shown only for author id 19740.
				if(model_zhuanti.user_id==19740){
					((ItemViewHolder_NewEditor)holder).tv_guangfang.setVisibility(View.VISIBLE);
				}
				else{
					((ItemViewHolder_NewEditor)holder).tv_guangfang.setVisibility(View.GONE);
				}

				if(model_zhuanti.is_hot == 1){
					((ItemViewHolder_NewEditor)holder).img_hot.setVisibility(View.VISIBLE);
				}
				else{
					((ItemViewHolder_NewEditor)holder).img_hot.setVisibility(View.GONE);
				}

				boolean is_read = false;
				// Linear scan of the read list by id, repeated on every bind. Read topics are
				// drawn grey and unread ones in the normal text colour.
				for(int i=0;i<dongtaiReadVec.size();i++){
					if(dongtaiReadVec.get(i).id == model_zhuanti.id){
						is_read = true;
						break;
					}
				}
				if(is_read){
					((ItemViewHolder_NewEditor)holder).tv_content.setTextColor(getResources().getColor(R.color.gray_1));
				}
				else{
					((ItemViewHolder_NewEditor)holder).tv_content.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
				}
				
				((ItemViewHolder_NewEditor)holder).tv_jingcai.setVisibility(View.GONE);				
			}
			else if(holder instanceof ItemViewHolder_zt){
				// Topic card row. Unlike the other rows it passes the whole serialized model, not
				// just the id.
				final DongTaiInfo model = dongtaiVec_show.get(position).dongtaiInfo;

				// No else branch here, so a recycled holder with no pictures keeps whatever image
				// it last showed.
				if(model.pictureVec!=null && model.pictureVec.size()>0){
					Picasso.with(context)
					.load(model.pictureVec.get(0).picture_t)
					.fit()
					.placeholder(R.drawable.zhuanti_default)
					.into(((ItemViewHolder_zt)holder).img_pic);
				}

				((ItemViewHolder_zt)holder).tv_title.setText(model.title);

				((ItemViewHolder_zt)holder).tv_username.setText(model.username);

				SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String todayDate_1 = sdf_1.format(new Date());
				String show_time_1;
				if(todayDate_1.substring(0, 10).equals(model.add_time.substring(0, 10))){
					show_time_1 = model.add_time.substring(11,16);
				}
				else{
					// Earlier days show MM/dd only, the same as the comment branch.
					show_time_1 = model.add_time.substring(5,10);
				}

				((ItemViewHolder_zt)holder).tv_time.setText(show_time_1);
				((ItemViewHolder_zt)holder).tv_commont_cnt.setText(""+model.comment_cnt);
				((ItemViewHolder_zt)holder).img_operation.setVisibility(View.GONE);

				((ItemViewHolder_zt)holder).layout_item.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_YongHuZhuYe.this, Activity_ZhuanTi_Detail.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("model", model);
						intent.putExtras(bundle);

						Activity_YongHuZhuYe.this.startActivity(intent);
					}
				});
			}
			else if(holder instanceof ItemViewHolder_zhuanjia){
				((ItemViewHolder_zhuanjia)holder).view_line_1.setVisibility(View.GONE);
				((ItemViewHolder_zhuanjia)holder).view_line_2.setVisibility(View.GONE);

				// Expert group row. It reads zhuanjiatuan directly, so it must be non-null
				// whenever this row type is in the list.
				Picasso.with(context).load(zhuanjiatuan.cover_image).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder_zhuanjia)holder).img_logo);
				((ItemViewHolder_zhuanjia)holder).tv_name.setText(zhuanjiatuan.name);

				((ItemViewHolder_zhuanjia)holder).tv_username.setText("团长:" + zhuanjiatuan.user_tuanzhang.username);

				// Popularity text is view_times in bold red followed by "+". sheng_num is appended
				// in parentheses only when it is non-empty.
				String count = "人气:<font color='#E45050'><strong>"+zhuanjiatuan.view_times+"</strong>+</font>";
				if(!zhuanjiatuan.sheng_num.equals("")){
					count += "<font color='#E45050'> ("+zhuanjiatuan.sheng_num+")</font>";
				}

				((ItemViewHolder_zhuanjia)holder).tv_count.setText(Html.fromHtml(count));

				// A positive last-period profit rate is red, and zero or negative is green.
				if(zhuanjiatuan.yinglilv_shangqi>0){
					((ItemViewHolder_zhuanjia)holder).tv_yinglilv.setText(Html.fromHtml("<font color='#E45050'>"+zhuanjiatuan.yinglilv_shangqi+"%</font>"));
				}
				else{
					((ItemViewHolder_zhuanjia)holder).tv_yinglilv.setText(Html.fromHtml("<font color='#10AF80'>"+zhuanjiatuan.yinglilv_shangqi+"%</font>"));
				}

				if(zhuanjiatuan.have_dangqian){
					((ItemViewHolder_zhuanjia)holder).tv_dangqianqi.setVisibility(View.VISIBLE);
					((ItemViewHolder_zhuanjia)holder).tv_dangqianqi.setText("第"+zhuanjiatuan.zhuanjiatuan_dangqian.qishu+"期");
					// The bought mark is hidden from the group leader even if is_bought is 1.
					if(zhuanjiatuan.zhuanjiatuan_dangqian.is_bought==1 && sp.getInt("user_id", 0)!=zhuanjiatuan.user_tuanzhang.userid){
						((ItemViewHolder_zhuanjia)holder).img_yigoumai.setVisibility(View.VISIBLE);
					}
					else{
						((ItemViewHolder_zhuanjia)holder).img_yigoumai.setVisibility(View.GONE);
					}
				}
				else{
					((ItemViewHolder_zhuanjia)holder).tv_dangqianqi.setVisibility(View.GONE);
					((ItemViewHolder_zhuanjia)holder).img_yigoumai.setVisibility(View.GONE);
				}

				((ItemViewHolder_zhuanjia)holder).img_jinxingzhong.setImageResource(R.drawable.flag_zhuangjiatuan);

				// The booking bar appears only when a next period exists and has not been bought.
				// It shows that period's price and number.
				if(zhuanjiatuan.have_next){
					if(zhuanjiatuan.zhuanjiatuan_next.is_bought==1){
						((ItemViewHolder_zhuanjia)holder).layout_yuding.setVisibility(View.GONE);
					}
					else{
						((ItemViewHolder_zhuanjia)holder).layout_yuding.setVisibility(View.VISIBLE);
						((ItemViewHolder_zhuanjia)holder).tv_shoufeiqiubi.setText(""+zhuanjiatuan.zhuanjiatuan_next.shoufei_qiubi);
						((ItemViewHolder_zhuanjia)holder).tv_xiayiqi.setText("第"+zhuanjiatuan.zhuanjiatuan_next.qishu+"期");
					}
				}
				else{
					((ItemViewHolder_zhuanjia)holder).layout_yuding.setVisibility(View.GONE);
				}

				((ItemViewHolder_zhuanjia)holder).layout_item.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_YongHuZhuYe.this, Activity_ZhuanJiaTuan_Tuan.class);
						intent.putExtra("tuan_id", zhuanjiatuan.id);
						intent.putExtra("tuan_name", zhuanjiatuan.name);
						startActivity(intent);
					}
				});
				
				((ItemViewHolder_zhuanjia)holder).layout_yuding.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						// Purchase of the next period happens only after the price and period are
						// confirmed in the dialog.
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
						builder.setCannel(true);
						builder.setMessage("支付"+zhuanjiatuan.zhuanjiatuan_next.shoufei_qiubi+"球币购买 "+zhuanjiatuan.name+" 的第"+zhuanjiatuan.zhuanjiatuan_next.qishu+"期？");
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override  
							public void onClick(DialogInterface dialog, int which) {   
								dialog.dismiss();  
							}                   
						});
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override  
							public void onClick(DialogInterface dialog, int which) {
								BuyZhuanJiaTuan_Qi();

								dialog.dismiss();  
							}                   
						});
						builder.create().show();
					}
				});
			}
		}
	}
}

package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalvevik.dszuqiu.common.Dialog_Model.Builder;
import com.jalvevik.dszuqiu.common.DownloadApkService;
import com.jalvevik.dszuqiu.model.AppVersion;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.PushMsgInfo;
import com.jalvevik.dszuqiu.model.UserInfo_PaiHang;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView.OnRefreshAndLoadListener;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements OnClickListener, OnRefreshAndLoadListener {

	private Vector<DongTaiInfo> dongtaiInfoVec_wgzd;
	private Vector<UserInfo_PaiHang> userinfoVec_caifu;
	
	private String token;
	private int jifen;
	private SharedPreferences sp;
	private RelativeLayout layout;
	private LinearLayout layout_push,layout_push_content;
	private TextView tv_leagueName,tv_hostName,tv_hostgoal,tv_guestName,tv_guestgoal,tv_status;
	private ImageView img_push_type,img_push_host,img_push_guest;
	
	private void showDialog(final AppVersion version) {
		// versionCanUse 0 forces the update. The dialog can't be cancelled, and the only choices
		// are to download or to exit the process. Download leaves this dialog open, so the app
		// can't be used meanwhile. Value 1 offers an optional update, and any other value shows no
		// dialog.
		if (version.versionCanUse == 0) {
			Builder builder = new Builder(this);
			builder.setCannel(false);
			builder.setMessageGravity(Gravity.LEFT);
			builder.setMessage(version.verMessage);
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// System.exit ends the whole process, not just this activity.
					System.exit(0);
				}
			});
			builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Toast.makeText(Activity_Main_1.this, "下载中,请稍候", Toast.LENGTH_SHORT).show();
					String downloadString = version.downloadURL;
					goToDownloadApk(downloadString);
				}
			});
			builder.create().show();

		} else if (version.versionCanUse == 1) {
			Builder builder = new Builder(this);
			builder.setCannel(false);
			builder.setMessage(version.verMessage);
			builder.setMessageGravity(Gravity.LEFT);
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Toast.makeText(Activity_Main_1.this, "下载中,请稍候", Toast.LENGTH_SHORT).show();
					String downloadString = version.downloadURL;
					goToDownloadApk(downloadString);
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}
	private void goToDownloadApk(String downloadUrl) {
		// The download URL and the display name are passed to DownloadApkService as the "apkUrl"
		// and "appName" extras.
		Intent intent_service = new Intent(this, DownloadApkService.class);
		intent_service.putExtra("apkUrl", downloadUrl);
		intent_service.putExtra("appName", "DS足球");
		startService(intent_service);
	}

	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		android.view.WindowManager.LayoutParams winParams = win.getAttributes();
		// Only the translucent status bit is set or cleared, and all other window flags are kept.
		// The change has no effect until setAttributes applies it.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	private void ShowPushView(final PushMsgInfo model){
		
			// All three alert settings default to on when the preference has never been written.
			if(sp.getBoolean("tishi_zhendong", true)){
				MarketUtils.LocalVibrate(this);
			}
			
			if(sp.getBoolean("tishi_shengyin", true)){
				// push_type must not be null, since equals is called on it. Sounds are 1 for a
				// host goal, 2 for a guest goal, 3 for qiangdui_lose and 4 for a corner. Other
				// types, or a goal with is_goal not 1 or 2, play nothing.
				if(model.push_type.equals("goal")){
					if(model.is_goal == 1){
						playSound(1, 0);
					}else if(model.is_goal == 2){
						playSound(2, 0);
					}
				}else if(model.push_type.equals("qiangdui_lose")){
					playSound(3, 0);
				}else if(model.push_type.equals("corner")){
					playSound(4, 0);
				}
			}
			
			if(sp.getBoolean("tishi_hengfu", true)){
				tv_leagueName.setText(model.leagueName);
				tv_hostName.setText(model.hostName);
				tv_guestName.setText(model.guestName);
				tv_hostgoal.setText(model.host_goal+"");
				tv_guestgoal.setText(model.guest_goal+"");
				if(model.push_type.equals("qiangdui_lose")){
					layout_push_content.setBackgroundResource(R.drawable.push_bg_1);
				}else if(model.push_type.equals("corner")){
					layout_push_content.setBackgroundResource(R.drawable.push_bg_2);
				}else{
					layout_push_content.setBackgroundResource(R.drawable.push_bg);
				}
				if(model.push_type.equals("goal")){
					// status is shown with a minute mark appended, e.g. 67 becomes "67'".
					tv_status.setText(model.status+"\'");
					tv_hostgoal.setVisibility(View.VISIBLE);
					tv_guestgoal.setVisibility(View.VISIBLE);
					img_push_type.setVisibility(View.VISIBLE);
					img_push_type.setImageResource(R.drawable.push_soccer_d);
					// is_goal 1 highlights the host side and 2 the guest side. Any other value
					// leaves the colors and side icons from the previous banner, because these
					// views are reused across pushes.
					if(model.is_goal == 1){
						tv_hostName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_h));
						tv_guestName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_hostgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_h));
						tv_guestgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						img_push_host.setVisibility(View.VISIBLE);
						img_push_host.setImageResource(R.drawable.push_soccer_h);
						// The unused side is INVISIBLE rather than GONE, so it keeps its space and
						// the names and scores stay aligned whichever team the event belongs to.
						img_push_guest.setVisibility(View.INVISIBLE);
						img_push_guest.setImageResource(R.drawable.push_soccer_g);
					}else if(model.is_goal == 2){
						tv_hostName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_guestName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_g));
						tv_hostgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_guestgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_g));
						img_push_guest.setVisibility(View.VISIBLE);
						img_push_guest.setImageResource(R.drawable.push_soccer_g);
						img_push_host.setVisibility(View.INVISIBLE);
						img_push_host.setImageResource(R.drawable.push_soccer_h);
					}
				}else if(model.push_type.equals("corner")){
					tv_status.setText(model.status+"\'");
					tv_hostgoal.setVisibility(View.VISIBLE);
					tv_guestgoal.setVisibility(View.VISIBLE);
					img_push_type.setVisibility(View.VISIBLE);
					img_push_type.setImageResource(R.drawable.push_corner_d);
					if(model.is_goal == 1){
						tv_hostName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_h));
						tv_guestName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_hostgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_h));
						tv_guestgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						img_push_host.setVisibility(View.VISIBLE);
						img_push_host.setImageResource(R.drawable.push_corner_h);
						img_push_guest.setVisibility(View.INVISIBLE);
						img_push_guest.setImageResource(R.drawable.push_corner_g);
					}else if(model.is_goal == 2){
						tv_hostName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_guestName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_g));
						tv_hostgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_guestgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_g));
						img_push_guest.setVisibility(View.VISIBLE);
						img_push_guest.setImageResource(R.drawable.push_corner_g);
						img_push_host.setVisibility(View.INVISIBLE);
						img_push_host.setImageResource(R.drawable.push_corner_h);
					}
				}else if(model.push_type.equals("qiangdui_lose")){
					tv_status.setText(model.status+"\'");
					tv_hostgoal.setVisibility(View.VISIBLE);
					tv_guestgoal.setVisibility(View.VISIBLE);
					img_push_type.setVisibility(View.VISIBLE);
					img_push_type.setImageResource(R.drawable.push_zhanyi_d);
					if(model.is_goal == 1){
						tv_hostName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_h));
						tv_guestName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_hostgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_h));
						tv_guestgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						img_push_host.setVisibility(View.VISIBLE);
						img_push_host.setImageResource(R.drawable.push_zhanyi_h);
						img_push_guest.setVisibility(View.INVISIBLE);
						img_push_guest.setImageResource(R.drawable.push_zhanyi_g);
					}else if(model.is_goal == 2){
						tv_hostName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_guestName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_g));
						tv_hostgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_guestgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_g));
						img_push_guest.setVisibility(View.VISIBLE);
						img_push_guest.setImageResource(R.drawable.push_zhanyi_g);
						img_push_host.setVisibility(View.INVISIBLE);
						img_push_host.setImageResource(R.drawable.push_zhanyi_h);
					}
				}else if(model.push_type.equals("race_begin")){
					// No text colors are set here, so the names keep whatever colors the previous
					// banner left.
					tv_status.setText("比赛即将开始");
					tv_hostgoal.setVisibility(View.GONE);
					tv_guestgoal.setVisibility(View.GONE);
					img_push_type.setVisibility(View.GONE);
					img_push_host.setVisibility(View.GONE);
					img_push_guest.setVisibility(View.GONE);
				}else if(model.push_type.equals("race_end")){
					tv_status.setText("比赛结束");
					tv_hostgoal.setVisibility(View.VISIBLE);
					tv_guestgoal.setVisibility(View.VISIBLE);
					img_push_type.setVisibility(View.VISIBLE);
					img_push_type.setImageResource(R.drawable.push_soccer_d);
					img_push_host.setVisibility(View.GONE);
					img_push_guest.setVisibility(View.GONE);
					tv_hostName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
					tv_guestName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
					tv_hostgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
					tv_guestgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
				}
				
				// The listener is replaced on every push, so a tap always opens the race of the
				// most recent banner, not an earlier one.
				layout_push.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent_1 = new Intent();
						intent_1.setClass(Activity_Main_1.this, Activity_RaceInfo_New_1.class);
						intent_1.putExtra("raceid", model.race_id);
						intent_1.putExtra("leagueName", model.leagueName);
						startActivity(intent_1);
					}
				});

				layout_push.setVisibility(View.VISIBLE);
			
				// The banner fades in over 1s. When that ends, a 1s fade-out starts after a 4000ms
				// offset, so the banner shows for about 6s in all: 1s in, 4s held, 1s out.
				// setFillAfter keeps the final alpha between the steps.
				Animation alpha = new AlphaAnimation(0, 1);  
				alpha.setDuration(1000);
				alpha.setRepeatCount(0);  
				alpha.setFillAfter(true);
				layout_push.setAnimation(alpha);  
				alpha.setAnimationListener(new Animation.AnimationListener() {  
				    
				    @Override  
				    public void onAnimationStart(Animation animation) {  
				    	  
				    }  
				      
				    @Override  
				    public void onAnimationRepeat(Animation animation) {  
				         
				    }  
				      
				    @Override  
				    public void onAnimationEnd(Animation animation) {  
				    	Animation alpha = new AlphaAnimation(1, 0);  
				        alpha.setDuration(1000);  
				        alpha.setRepeatCount(0);  
				        alpha.setFillAfter(true);
				        alpha.setStartOffset(4000);
				        layout_push.startAnimation(alpha); 
				        alpha.setAnimationListener(new Animation.AnimationListener() {  
						    
						    @Override  
						    public void onAnimationStart(Animation animation) {  
						    	  
						    }  
						      
						    @Override  
						    public void onAnimationRepeat(Animation animation) {  
						         
						    }  
						      
						    @Override  
						    public void onAnimationEnd(Animation animation) {  
						    	// setOnClickListener makes the view clickable again, so the next
						    	// push re-enables taps after this disables them. GONE also frees
						    	// the banner's layout space.
						    	layout_push.setClickable(false);
						    	layout_push.setVisibility(View.GONE);
						    }  
						});
				    }  
				}); 
			}
	}
	
	public class CaifuBangAdapter extends SwipeRecyclerViewAdapter {
		private Context context = Activity_Main_1.this;
		/**
		 * View type values: -1 is the placeholder, 1 the footer and 10 a normal row. They must
		 * stay distinct for onCreateItemViewHolder to choose the layout.
		 */
		protected static final int TYPE_ITEM = 10; // item普通布局
		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;

		@Override
		public int getItemViewType(int position) {
			int itemType = 0;
			// The last position never maps to a data row and is never read from the vector. It is
			// a footer when isFullScreen is set, otherwise an empty TextView placeholder. Every
			// other position maps one to one onto userinfoVec_caifu.
			if (!isFullScreen) {
				if ((position + 1) == getItemCount()) {
					itemType = TYPE_NULL;
				} else {
					itemType = TYPE_ITEM;
				}
			} else {
				if ((position + 1) == getItemCount()) {
					itemType = TYPE_FOOTER;
				} else {
					itemType = TYPE_ITEM;
				}
			}
			return itemType;
		}

		@Override
		public int GetItemCount() {
			return userinfoVec_caifu.size();
		}

		@Override
		public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(view);
				return footerHolder;
			} else if (viewType == TYPE_NULL) {
				TextView tv = new TextView(parent.getContext());
				return new NullViewHolder(tv);
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caifubang, null);
				view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(view);

			}
		}

		@Override
		public void onBindItemViewHolder(ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// The footer's footerRiv is hidden whenever the footer is bound.
				h.footerRiv.setVisibility(View.GONE);
			} else if (holder instanceof ItemViewHolder) {
				final UserInfo_PaiHang model = userinfoVec_caifu.get(position);
				
				// Rows alternate backgrounds by position: odd positions (the 2nd, 4th and so on)
				// use item_paihang_bg, even ones white.
				if(position%2 == 1){
					((ItemViewHolder) holder).layout_item.setBackgroundColor(Activity_Main_1.this.getResources().getColor(R.color.item_paihang_bg));
				}else{
					((ItemViewHolder) holder).layout_item.setBackgroundColor(Activity_Main_1.this.getResources().getColor(R.color.white));
				}
				
				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
				
				((ItemViewHolder) holder).img_userhead.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A null or empty token means the user is not logged in. The login screen
						// is told the request came from Activity_Main.
						if((token == null) || token.equals("")){
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}else{
							// Tapping your own head broadcasts the gerenzhuye action instead of
							// opening a profile page. When no user_id is stored, the default 0 is
							// compared.
							if(model.user_id == sp.getInt("user_id", 0)){
								Intent intent_gerenzhuye = new Intent();
								intent_gerenzhuye.setAction("com.jalvevik.dszuqiu.gerenzhuye");
								sendBroadcast(intent_gerenzhuye);
							}else{
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this, Activity_YongHuZhuYe.class);
								intent.putExtra("userid", model.user_id);
								startActivity(intent);
							}
						}
					}
				});
				
				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
				
				((ItemViewHolder) holder).tv_no.setText((position+1)+"");
				// The rank shown is position + 1, e.g. position 0 shows "1". The first three ranks
				// get their own colors, and all later ranks share paihang_no_4.
				if(position == 0){
					((ItemViewHolder) holder).tv_no.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.paihang_no_1));
				}else if(position == 1){
					((ItemViewHolder) holder).tv_no.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.paihang_no_2));
				}else if(position == 2){
					((ItemViewHolder) holder).tv_no.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.paihang_no_3));
				}else{
					((ItemViewHolder) holder).tv_no.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.paihang_no_4));
				}
				((ItemViewHolder) holder).tv_username.setText(model.username);
				((ItemViewHolder) holder).tv_caifuzhi.setText(model.jifen+"");
				
				// Your own row has no follow button. For other users, an isFollow value other than
				// 0 or 1 keeps the image left by the recycled holder.
				if(model.user_id == sp.getInt("user_id", 0)){
					((ItemViewHolder) holder).img_guanzhu.setVisibility(View.GONE);
				}else{
					((ItemViewHolder) holder).img_guanzhu.setVisibility(View.VISIBLE);
					if(model.isFollow == 1){
						((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_1);
					}else if(model.isFollow == 0){
						((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
					}
				}
				
				((ItemViewHolder) holder).img_guanzhu.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if((token == null) || token.equals("")){
							Builder builder = new Builder(Activity_Main_1.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注");
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent();
									intent.setClass(Activity_Main_1.this, Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						}else{
							// Only isFollow 1 unfollows, and every other value, including unknown
							// ones, follows.
							if(model.isFollow == 1){
								UnFollowUser(model.user_id);
							}else{
								FollowUser(model.user_id);
							}
						}
					}
				});
			}
		}

		public class ItemViewHolder extends ViewHolder {
			public LinearLayout layout_item;
			public ImageView img_userhead,img_uservip,img_guanzhu;
			public TextView tv_no,tv_username,tv_caifuzhi;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				tv_no = (TextView) itemView.findViewById(R.id.tv_no);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				tv_caifuzhi = (TextView) itemView.findViewById(R.id.tv_caifuzhi);
				img_guanzhu = (ImageView) itemView.findViewById(R.id.img_guanzhu);
			}
		}
	}
	
	public class DongTaiMeAdapter extends SwipeRecyclerViewAdapter {
	    private Context context = Activity_Main_1.this;
	    protected static final int TYPE_ITEM = 10; // item普通布局
	    protected static final int TYPE_ITEM_1 = 11; // 专题item布局
	    protected static final int TYPE_ITEM_2 = 12; // new_editor item布局
	    private static final int TYPE_NULL = -1;
	    private static final int TYPE_FOOTER = 1;
	    private LayoutInflater _mInflater = LayoutInflater.from(Activity_Main_1.this);
		
		@Override
	    public int GetItemCount() {
	        return dongtaiInfoVec_wgzd.size();
	    }
		
		@Override
		public int getItemViewType(int position) {
	        int itemType = 0;
	        // As in CaifuBangAdapter, the last position is reserved for the footer or placeholder
	        // row, and only the positions before it are looked up in dongtaiInfoVec_wgzd.
	        if (!isFullScreen) {
	            if ((position+1) == getItemCount())
	                itemType = TYPE_NULL;
	            else{
	            	   DongTaiInfo model = dongtaiInfoVec_wgzd.get(position);
	            	   // new_editor is checked first, so an entry with both new_editor and
	            	   // is_zhuanti set to 1 gets TYPE_ITEM_2. Any value other than 1 in both
	            	   // falls back to TYPE_ITEM.
	            	   if(model.new_editor == 1){
	            		   itemType = TYPE_ITEM_2;
	            	   }else if(model.is_zhuanti == 1){
	            		   itemType = TYPE_ITEM_1;
	            	   }else{
	            		   itemType = TYPE_ITEM;
	            	   }
	            }
	        } else {
	            if ((position+1) == getItemCount())
	                itemType = TYPE_FOOTER;
	            else{
	            	   DongTaiInfo model = dongtaiInfoVec_wgzd.get(position);
	            	   if(model.new_editor == 1){
	            		   itemType = TYPE_ITEM_2;
	            	   }else if(model.is_zhuanti == 1){
	            		   itemType = TYPE_ITEM_1;
	            	   }else{
	            		   itemType = TYPE_ITEM;
	            	   }
	            }
	        }
	        return itemType;
	    }

	}
}

package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.util.Vector;

public class Activity_DongTaiDetail extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener,View.OnClickListener{
	private Vector<CommentInfo> commentInfoVec;
	private Vector<UserInfo> rewardUserVec;
	
	// 屏幕宽度
	private int ScreenWidth;
	
	private int dongtai_id;
	
	private SharedPreferences sp;
	
	private String token;
	
	private DongTaiInfo dongtaiInfo;
	
	/**
	 * Dispatches on the intent's action string. Actions not listed here are ignored.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, final Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.jalvevik.dszuqiu.fabiaopinglun_dongtai")) {
				// After a comment is posted, the whole list reloads rather than inserting the new
				// comment.
				onRefresh();
			}else if(action.equals("com.jalvevik.dszuqiu.comment_huifu")){
				final CommentInfo model = (CommentInfo) intent.getSerializableExtra("commentInfo");

				// A null or empty token means the user is not logged in, so the login screen opens
				// instead of the action.
				if(token==null || token.equals("")){
					Intent intent_login = new Intent();
					intent_login.setClass(Activity_DongTaiDetail.this,
							Activity_Login.class);
					intent_login
							.putExtra("from", "Activity_DongTaiDetail");
					startActivity(intent_login);
				}else{
					// An account with no mobile number cannot comment. It is offered a binding
					// screen instead of the comment editor.
					if (sp.getString("mobile", "").equals("")) {
						// Both dialogs show the same text. Only the target differs: emails
						// containing this domain go to Activity_BindAccount_1, and all others go
						// to Activity_BindPhone.
						if(sp.getString("email", "").indexOf("@sportsapp.example")>=0){
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
							builder.setCannel(true);
							builder.setMessage("发表评论需先绑定手机");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											Intent intent = new Intent();
											intent.setClass(Activity_DongTaiDetail.this,
													Activity_BindAccount_1.class);
											intent.putExtra("type", 1);
											startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						}else{
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
							builder.setCannel(true);
							builder.setMessage("发表评论需先绑定手机");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											Intent intent = new Intent();
											intent.setClass(Activity_DongTaiDetail.this,
													Activity_BindPhone.class);
											intent.putExtra("type", 1);
											startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						}
					} else {
						Intent intent_1 = new Intent();
						intent_1.setClass(Activity_DongTaiDetail.this,
								Activity_ReleaseComment.class);
						intent_1.putExtra("commentType", 2);
						intent_1.putExtra("dongtai_id", model.dongtai_id);
						intent_1.putExtra("reply_to", model.id);
						intent_1.putExtra("reply_name", model.username);
						intent_1.putExtra("reply_content", model.comment);
						intent_1.putExtra("type", 2);
						startActivity(intent_1);
					}
				}
			}else if(action.equals("com.jalvevik.dszuqiu.comment_sixin")){
				final CommentInfo model = (CommentInfo) intent.getSerializableExtra("commentInfo");
				
				if(token==null || token.equals("")){
					Intent intent_login = new Intent();
					intent_login.setClass(Activity_DongTaiDetail.this,
							Activity_Login.class);
					intent_login
							.putExtra("from", "Activity_RaceInfo_New_1");
					startActivity(intent_login);
				}else{
					Intent intent_message = new Intent();
					intent_message.setClass(Activity_DongTaiDetail.this,
							Activity_Message.class);
					intent_message.putExtra("user_id", model.user_id);
					intent_message.putExtra("user_name", model.username);
					startActivity(intent_message);
				}
			}else if(action.equals("com.jalvevik.dszuqiu.comment_heimingdan")){
				final CommentInfo model = (CommentInfo) intent.getSerializableExtra("commentInfo");

				if(token==null || token.equals("")){
					Intent intent_login = new Intent();
					intent_login.setClass(Activity_DongTaiDetail.this,
							Activity_Login.class);
					intent_login
							.putExtra("from", "Activity_DongTaiDetail");
					startActivity(intent_login);
				}else{
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
					builder.setCannel(true);
					builder.setMessage("确定把 "+model.username+" 加入黑名单？加入后您将无法看到Ta的评论与动态。");
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									UserBlock(model.user_id);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			}else if(action.equals("com.jalvevik.dszuqiu.comment_jubao")){
				final CommentInfo model = (CommentInfo) intent.getSerializableExtra("commentInfo");

				if(token==null || token.equals("")){
					Intent intent_login = new Intent();
					intent_login.setClass(Activity_DongTaiDetail.this,
							Activity_Login.class);
					intent_login
							.putExtra("from", "Activity_DongTaiDetail");
					startActivity(intent_login);
				}else{
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
					builder.setCannel(true);
					builder.setMessage("确定举报 "+model.username+" 的此条评论?");
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									CommentReport(model.id);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			}else if(action.equals("com.jalvevik.dszuqiu.rewarduser")){
				// Only the reward user list is reloaded. The comments are left alone.
				QueryRewardUser();
			}else if(action.equals("com.jalvevik.dszuqiu.comment_shanchu")){
				// Unlike the reply, message, blacklist and report branches, this one has no login
				// check. The confirm dialog shows whatever the token is.
				final CommentInfo model = (CommentInfo) intent.getSerializableExtra("commentInfo");
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
				builder.setCannel(true);
				builder.setMessage("确定删除该条评论？");
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								DeleteComment(model.dongtai_id,model.id);
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_guanzhu")){
				// A missing user_id extra gives 0, and 0 is passed on as the user to follow.
				int userid = intent.getIntExtra("user_id", 0);
				
				FollowUser(userid);
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu_detail")){
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
				builder.setCannel(true);
				builder.setMessage("确定不再关注此人？");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The user_id extra is read when the dialog is confirmed, which is
								// why the intent parameter is final. A missing extra gives 0.
								int userid = intent.getIntExtra("user_id", 0);
								UnFollowUser(userid);
								dialog.dismiss();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				
				builder.create().show();
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_shanchu_detail")){
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
				builder.setCannel(true);
				builder.setMessage("确定删除此动态？");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// A missing dongtai_id extra gives 0, and 0 is passed to
								// DeleteDongTai unchanged.
								int dongtai_id = intent.getIntExtra("dongtai_id", 0);
								DeleteDongTai(dongtai_id);
								dialog.dismiss();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				
				builder.create().show();
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_close_pinglun_detail")){
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				
				DongTai_Close_PingLun(dongtai_id);
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_unclose_pinglun_detail")){
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				DongTai_UnClose_PingLun(dongtai_id);
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_sixin_detail")){
				Intent intent_message = new Intent();
				intent_message.setClass(Activity_DongTaiDetail.this,
						Activity_Message.class);
				// The target comes from dongtaiInfo, not the intent, so dongtaiInfo must already
				// be loaded when this action arrives.
				intent_message.putExtra("user_id", dongtaiInfo.user_id);
				intent_message.putExtra("user_name", dongtaiInfo.username);
				startActivity(intent_message);
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_jubao_detail")){
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				DongTai_Report(dongtai_id);
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_pingbi_detail")){
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
				builder.setCannel(true);
				builder.setMessage("确定屏蔽此条动态？");
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// This uses the activity's own dongtai_id field, not an extra from
								// the intent as the delete, report and comment-closing branches
								// do.
								DongTai_Block(dongtai_id);
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		}
	}
	
	// 打赏用户adapter

	public class RewardUserAdapter extends BaseAdapter {

		private int tempW = 0;
		@Override
		public int getCount() {

			return rewardUserVec.size();

		}
		private LayoutInflater _mInflater = LayoutInflater
				.from(Activity_DongTaiDetail.this);

		private Context context = Activity_DongTaiDetail.this;
	
		@Override
		public Object getItem(int position) {
			// Returns the position, not the UserInfo. Callers read rewardUserVec themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A new row is inflated on every call, and the view passed in is not reused.
			view = _mInflater.inflate(R.layout.item_rewarduser, null);
			UserInfo model = rewardUserVec.get(position);
			
			ImageView img_user = (ImageView) view
					.findViewById(R.id.img_user);
			
			// The avatar is resized to the square tempW computed in the constructor, then cropped
			// round.
			Picasso.with(context)
					.load(model.photo)
					.placeholder(R.drawable.defaulthead)
					.resize(tempW, tempW).transform(new CircleTransform())
					.into(img_user);
					
					
			return view;
		}

		public RewardUserAdapter() {
			// Nine avatars share the width left after 68dp. For example, if ScreenWidth is 1080
			// and dip2px returns 204, then (1080 - 204) / 9 = 97 px per side, with integer
			// division dropping the remainder. ScreenWidth must be set before this adapter is
			// built, because the size is computed only once here.
			tempW = (ScreenWidth - MarketUtils.dip2px(context, 68f)) / 9;
		}
	}
	
	public class DongtaiDetailAdapter extends SwipeRecyclerViewAdapter{
		
		// type值的常量
		private static final int TYPE_NULL = -1;

		private static final int TYPE_FOOTER = 1;

		// Ordinary type A
		protected static final int TYPE_ITEM_1 = 10;

		// Ordinary type B
		protected static final int TYPE_ITEM_2 = 11;

		
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_DongTaiDetail.this);
		
		private Context context = Activity_DongTaiDetail.this;
		
		/**
		 * The header row at position 0 is built from item_dongtai_1. Later rows use item_comment_1
		 * and show commentInfoVec entries.
		 */
		@Override
		public int GetItemCount() {
			// One row more than there are comments. The extra row is the trailing footer or null
			// row chosen in getItemViewType.
			return commentInfoVec.size()+1;
		}

		// 根据数据源的position返回需要显示的的layout的type
		@Override
		public int getItemViewType(int position) {
			int n = 0;

			// See if footer should be shown or not
			if (!isFullScreen && position + 1 == getItemCount()) {
				n = TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				n = TYPE_FOOTER;
			} else if (position == 0) {
				n = TYPE_ITEM_1;
			} else {
				n = TYPE_ITEM_2;
			}
			return n;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup parent, int type) {
			// 判断什么type，然后将对应的layout进行填充，并传给ItemViewHolder
			RecyclerView.ViewHolder h = null;
			View layout;
			if (type == TYPE_FOOTER) {
				layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				// Inflating with a null parent drops the XML root's layout params, so the width
				// and height are set here by hand.
				layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The holder is kept in footerHolder, so the footer row can be reached after it is
				// created.
				footerHolder = new FooterViewHolder(layout);
				h = footerHolder;
			}else if(type == TYPE_NULL)
			{
				// When the list does not fill the screen, the last row is a bare TextView, so no
				// refresh footer is shown.
				h = new NullViewHolder(new TextView(parent.getContext()));
			}
			else if (type == TYPE_ITEM_1) {
				layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_1, null);
				layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				h = new ItemViewHolder(layout);
			} else {
				layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_1, null);
				layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				h = new ItemViewHolder_1(layout);
			}

			return h;
		}

	}

}

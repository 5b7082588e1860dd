package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import java.lang.ref.WeakReference;

/**
 * Screen for one race. State is driven by click and list refresh callbacks and by the app
 * broadcasts handled in MyBroadcastReciver.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private int show_hongbao = 1;

	private int index = 1;
	private int index_jingcai = 1;

	private CommentAdapter commentAdapter;

	private boolean have_hongbao;

	private PanLuDataAdapter panluAdapter;

	private RaceViewInfo raceViewInfo;

	private SharedPreferences sp;

	private int page_shoufei = 1;
	private int flash_type_shoufei = 1;
	private int page_guanzhu = 1;
	private int flash_type_guanzhu = 1;

	private String token;

	private int flash_type_jingcaiStat = 1;

	//采用swipeRecyclerView 评论加载
	private int page_comment = 1;
	private int flash_type_comment = 1;
	/**
	 * Reset to 0 together with page_comment = 1 every time the comment list restarts from its
	 * first page.
	 */
	private int min_comment_id = 0;
	private SwipeRecyclerView listview_comment;
	private ImageView img_comment_follow;
	private boolean is_comment_login = false;
	private int comment_view_user_id = 0;

	private int race_id;

	/**
	 * Starts at 6 and changes only through the panlu_count broadcast, and only once panluAdapter
	 * exists.
	 */
	private int panlu_race_count = 6;

	/**
	 * Each action string picks one branch. Most branches either restart a list query or open
	 * another screen, so they run on the main thread.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.jalvevik.dszuqiu.fabujingcai".equals(action)) {
				// This branch only resets counters and refresh flags. It starts no query, so new
				// data arrives only when another path reads these values.
				index = 5;
				index_jingcai = 3;

				flash_type_guanzhu = 4;
				page_guanzhu = 1;
				flash_type_shoufei = 4;
				page_shoufei = 1;

				flash_type_jingcaiStat = 2;

			} else if ("com.jalvevik.dszuqiu.fabujingcai_gunqiu".equals(action)) {
				// Both loading guards are cleared so the list will accept a new load. Page and min
				// id go back to the start. The next two branches repeat this same reset.
				listview_comment.isLoading = false;
				if (commentAdapter != null)
					commentAdapter.isComplete = false;
				flash_type_comment = 4;
				page_comment = 1;
				min_comment_id = 0;
				is_comment_login = true;
				have_hongbao = false;
				QueryComment();
			} else if ("com.jalvevik.dszuqiu.fabiaopinglun".equals(action)) {
				listview_comment.isLoading = false;
				if (commentAdapter != null)
					commentAdapter.isComplete = false;
				flash_type_comment = 4;
				page_comment = 1;
				min_comment_id = 0;
				is_comment_login = true;
				have_hongbao = false;
				QueryComment();
			} else if ("com.jalvevik.dszuqiu.fahongbao".equals(action)) {
				listview_comment.isLoading = false;
				if (commentAdapter != null)
					commentAdapter.isComplete = false;
				flash_type_comment = 4;
				page_comment = 1;
				min_comment_id = 0;
				is_comment_login = true;
				have_hongbao = false;
				QueryComment();
			} else if ("com.jalvevik.dszuqiu.comment_huifu".equals(action)) {
				CommentInfo model = (CommentInfo) intent
						.getSerializableExtra("commentInfo");

				// A null or empty token counts as logged out. The "from" extra tells the login
				// screen which screen sent the user.
				if (token == null || token.equals("")) {
					Intent _intent = new Intent();
					_intent.setClass(Activity_RaceInfo_New_1.this,
							Activity_Login.class);
					_intent.putExtra("from", "Activity_RaceInfo_New_1");
					startActivity(_intent);
				} else {
					String mobile = sp.getString("mobile", "");
					// An empty mobile blocks replying. An email containing "@mail.example" is sent
					// to Activity_BindAccount_1 and any other to Activity_BindPhone, both with
					// type 1.
					if (mobile.equals("")) {

						String email = sp.getString("email", "");
						if (email.indexOf("@mail.example") >= 0) {

							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_RaceInfo_New_1.this);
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
											Intent _intent = new Intent();
											_intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
											_intent.putExtra("type", 1);
											startActivity(_intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_RaceInfo_New_1.this);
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
										public void onClick(DialogInterface dialog, int which) {
											Intent _intent = new Intent();
                                            _intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                            _intent.putExtra("type", 1);
											startActivity(_intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						}

					} else {

						Intent _intent = new Intent();
						_intent.setClass(Activity_RaceInfo_New_1.this, Activity_ReleaseComment.class);
						_intent.putExtra("race_id", model.race_id);
						_intent.putExtra("reply_to", model.id);
						_intent.putExtra("reply_name", model.username);
						// raceViewInfo must already be loaded here, because it is read without a
						// null check.
						_intent.putExtra("post_laba_qiubi", raceViewInfo.post_laba_qiubi);

						// For type_id 3, 4, 5 or 7 no reply_content extra is added at all.
						if (model.type_id == 3 || model.type_id == 4
								|| model.type_id == 5 || model.type_id == 7) {
						} else {
							//预测泄密保护
							if(model.user_id == 123 && sp.getInt("is_vip", 0) <= 0){
								// Comments by user 123 are replaced with this notice unless is_vip
								// is above 0. A missing is_vip reads as 0, so the text stays
								// hidden.
								_intent.putExtra("reply_content", "--进球数预测仅对VIP会员可见--");
							}else {
								_intent.putExtra("reply_content", model.comment);
							}
						}
						_intent.putExtra("type", 2);
						// The screen is told 1 only when both the local flag and the race's
						// is_hongbao_enabled are 1.
						if (show_hongbao == 1 && raceViewInfo.is_hongbao_enabled == 1)
							_intent.putExtra("show_hongbao", 1);
						else
							_intent.putExtra("show_hongbao", 0);
						startActivity(_intent);
					}
				}
			} else if (action.equals("com.jalvevik.dszuqiu.comment_sixin")) {
				CommentInfo model = (CommentInfo) intent
						.getSerializableExtra("commentInfo");

				if (token == null || token.equals("")) {
					Intent _intent = new Intent();
					_intent.setClass(Activity_RaceInfo_New_1.this,
							Activity_Login.class);
					_intent.putExtra("from", "Activity_RaceInfo_New_1");
					startActivity(_intent);
				} else {
					Intent _intent = new Intent();
					_intent.setClass(Activity_RaceInfo_New_1.this,
							Activity_Message.class);
					_intent.putExtra("user_id", model.user_id);
					_intent.putExtra("user_name", model.username);
					startActivity(_intent);
				}

			} else if (action.equals("com.jalvevik.dszuqiu.comment_heimingdan")) {
				// Declared final because the confirm listener below captures it.
				final CommentInfo model = (CommentInfo) intent
						.getSerializableExtra("commentInfo");

				if (token == null || token.equals("")) {
					Intent _intent = new Intent();
					_intent.setClass(Activity_RaceInfo_New_1.this,
							Activity_Login.class);
					_intent.putExtra("from", "Activity_RaceInfo_New_1");
					startActivity(_intent);
				} else {

					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setMessage("确定把 " + model.username
							+ " 加入黑名单？加入后您将无法看到Ta的评论与动态。");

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
									// The block request is sent only after the user confirms.
									UserBlock(model.user_id);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}

			} else if (action.equals("com.jalvevik.dszuqiu.comment_jubao")) { // 举报
				final CommentInfo model = (CommentInfo) intent
						.getSerializableExtra("commentInfo");

				if (token == null || token.equals("")) {
					Intent _intent = new Intent();
					_intent.setClass(Activity_RaceInfo_New_1.this,
							Activity_Login.class);
					_intent.putExtra("from", "Activity_RaceInfo_New_1");
					startActivity(_intent);
				} else {

					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setMessage("确定举报 " + model.username + " 的此条评论?");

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

			} else if (action.equals("com.jalvevik.dszuqiu.comment_view_user")) { // 仅看Ta
				final CommentInfo model = (CommentInfo) intent
						.getSerializableExtra("commentInfo");
				// Only comments by this user are shown after the refresh. Unlike the other comment
				// resets, this does not clear isLoading or isComplete.
				comment_view_user_id = model.user_id;
				img_comment_follow.setImageResource(R.drawable.has_comment_follow_activity);
				min_comment_id = 0;
				flash_type_comment = 4;
				page_comment = 1;
				have_hongbao = false;
				QueryComment();
			}
			else if (action.equals("com.jalvevik.dszuqiu.panlu_count")) { // 盘路赛事数量
				// A missing "count" extra reads as 0. While panluAdapter is null the new count is
				// not stored, so a later broadcast with the same value still triggers a refresh.
				int _panlu_race_count =  intent.getIntExtra("count",0);
				if (_panlu_race_count != panlu_race_count && panluAdapter != null) {
					panlu_race_count = _panlu_race_count;
					// Both data sets are rebuilt before notifyDataSetChanged so the adapter
					// redraws from the new count.
					GetPanLuRaceByChoiseType();
					GetDataByPanLuHistory();
					panluAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Static, holding only a WeakReference, so queued messages do not keep the activity alive.
	 * get() returns null once the activity has been collected.
	 */
	private static class MyHandler extends Handler {
		WeakReference<Activity_RaceInfo_New_1> weakReference;
		public MyHandler(Activity_RaceInfo_New_1 activity)
		{
			weakReference = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2000:
					super.handleMessage(msg);
					break;
			}
			if(weakReference.get() != null)
            {

            }
		}
	}
}

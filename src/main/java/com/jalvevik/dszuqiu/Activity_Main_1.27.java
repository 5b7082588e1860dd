package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.PushMsgInfo;
import com.jalvevik.dszuqiu.model.XinShouJiangLiInfo;
import com.jalvevik.dszuqiu.model.XinShouJiangLiItem;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import java.util.List;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	private RelativeLayout layout;
	private List<ImageView> imageViews_banner; // 滑动的图片集合

	private Vector<DiaryInfo> diaryInfoVec_end_show;
	private String token;
	private XinShouJiangLiInfo xinshouInfo;

	/**
	 * This field is created eagerly, so the worker can iterate it even before any push data
	 * arrives.
	 */
	private Vector<PushMsgInfo> pushdataVec = new Vector<PushMsgInfo>();

	//轮播
	private int currentItem = 0; // 当前图片的索引号
	private ViewPager viewpager_banner;

	private Handler mMainHandler;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity.
	 */
	private Handler Adhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			viewpager_banner.setCurrentItem(currentItem);
		};
	};

	public class WorkerThread extends Thread { // 后台逐条分发推送消息的工作线程

		private Handler mHandler;

		private Looper mLooper;

		public WorkerThread() {
			// The thread starts itself, so creating a WorkerThread is enough to begin preparing
			// its looper.
			this.start();
		}

		public void exit() {
			// Quitting drops messages that have not yet been dispatched, but a pass already inside
			// handleMessage keeps running through its sleeps. After this, mLooper is null, so
			// executeTask always takes the else branch.
			if (mLooper != null) {
				mLooper.quit();
				mLooper = null;
			}
		}

		public void executeTask(String NationString) {

			// mLooper and mHandler are set only once run() has started on the new thread. A call
			// made right after construction can therefore still take the out-of-service branch.
			if (mLooper != null && mHandler != null) { // 当工作线程已经存在并且也已经初始化，调用带入的任务方法

				Message msg = Message.obtain();

				String s = "";

				msg.obj = s;
				mHandler.sendMessage(msg);// 工作线程通知处理Handler，有新任务

			} else { // 当工作线程为空，不能执行任务
				Message msg = Message.obtain();
				msg.obj = "Sorry man, it is out of service";

				// mMainHandler receives either this String or a PushMsgInfo from the worker, so
				// its handler must check the type of msg.obj.
				mMainHandler.sendMessage(msg);

			}

		}

		@Override
		public void run() { // 工作线程执行内容
			Looper.prepare();

			mLooper = Looper.myLooper();

			mHandler = new Handler(mLooper) {// 处理任务的Handler
				@Override
				public void handleMessage(Message msg) {

					// The incoming message's contents are never read. Each message only triggers
					// one pass over pushdataVec. size() is read again on every iteration, so
					// entries appended during a pass are still sent.
					for (int i = 0; i < pushdataVec.size(); i++) {

						PushMsgInfo model = pushdataVec.get(i);

						Message newMsg = Message.obtain();

						newMsg.obj = model;

						mMainHandler.sendMessage(newMsg);

						try {
							// This sleep runs on the worker's own looper, not the UI thread, so
							// entries reach mMainHandler six seconds apart. For example, five
							// entries take about 30 seconds. Any other message queued on mHandler
							// waits until the whole pass ends.
							sleep(6000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					}

				}
			};

			Looper.loop();
		}

	}

	private class ScrollTask implements Runnable {

		@Override
		public void run() {

			synchronized (viewpager_banner) {
				// The index wraps to the first picture. For example, with 4 banners, 3 becomes 0.
				// imageViews_banner must not be empty, or the modulo divides by zero.
				currentItem = (currentItem + 1) % imageViews_banner.size();
				// ScrollTask can run off the UI thread. Adhandler was created with the activity's
				// thread looper, so setCurrentItem happens there instead.
				Adhandler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}

	}

	public class ScheduleAdapter extends SwipeRecyclerViewAdapter {

		public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder{

			public LinearLayout layout_sub;

			public RelativeLayout layout_leagueName;
			public ImageView img_country;
			public TextView tv_leagueName;

			public TextView tv_status;
			public TextView tv_hg;
			public TextView tv_gg;
			public TextView tv_hc;
			public TextView tv_gc;

			public LinearLayout layout_stat;
			public ImageView img_stat;

			public TextView tv_hn;
			public TextView tv_hr;
			public TextView tv_hy;
			public TextView tv_gn;
			public TextView tv_gr;
			public TextView tv_gy;
			public TextView tv_chupan;
			public TextView tv_time;

			public RelativeLayout layout_shijianzhou;
			public TextView tv_hp;
			public TextView tv_gp;
			public TextView tv_comment_count;
			public TextView tv_jingcai_type;
			
			public ItemViewHolder_yjjs(View itemView) {
				super(itemView);

				// The three match holders look up overlapping ids. findViewById returns null for
				// any id missing from the inflated layout, so fields a layout lacks stay null.
				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);

				layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);

				tv_status = (TextView) itemView.findViewById(R.id.tv_status);
				tv_hg = (TextView) itemView.findViewById(R.id.tv_hg);
				tv_gg = (TextView) itemView.findViewById(R.id.tv_gg);
				tv_hc = (TextView) itemView.findViewById(R.id.tv_hc);
				tv_gc = (TextView) itemView.findViewById(R.id.tv_gc);

				layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);

				tv_hn = (TextView) itemView.findViewById(R.id.tv_hn);
				tv_hr = (TextView) itemView.findViewById(R.id.tv_hr);
				tv_hy = (TextView) itemView.findViewById(R.id.tv_hy);
				tv_gn = (TextView) itemView.findViewById(R.id.tv_gn);
				tv_gr = (TextView) itemView.findViewById(R.id.tv_gr);
				tv_gy = (TextView) itemView.findViewById(R.id.tv_gy);
				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);

				layout_shijianzhou = (RelativeLayout) itemView.findViewById(R.id.layout_shijianzhou);
				tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
				tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);
				tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
				tv_jingcai_type = (TextView) itemView.findViewById(R.id.tv_jingcai_type);

			}

		}

		public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder{

			public LinearLayout layout_sub;

			public RelativeLayout layout_leagueName;
			public ImageView img_country;
			public TextView tv_leagueName;
			public TextView tv_time;

			public TextView tv_hg;
			public TextView tv_gg;
			public TextView tv_hc;
			public TextView tv_gc;

			public LinearLayout layout_stat;
			public ImageView img_stat;

			public TextView tv_hn;
			public TextView tv_hr;
			public TextView tv_hy;
			public TextView tv_gn;
			public TextView tv_gr;
			public TextView tv_gy;
			public TextView tv_chupan;
			public TextView tv_live;

			public RelativeLayout layout_shijianzhou;
			public TextView tv_hp;
			public TextView tv_gp;

			public ImageView img_live_video;
			public TextView tv_comment_count;
			public ImageView img_fenxi;
			public TextView tv_jingcai_type;
			
			public ItemViewHolder_zzjx(View itemView) {
				super(itemView);

				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);

				layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);

				tv_hg = (TextView) itemView.findViewById(R.id.tv_hg);
				tv_gg = (TextView) itemView.findViewById(R.id.tv_gg);
				tv_hc = (TextView) itemView.findViewById(R.id.tv_hc);
				tv_gc = (TextView) itemView.findViewById(R.id.tv_gc);

				layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);

				tv_hn = (TextView) itemView.findViewById(R.id.tv_hn);
				tv_hr = (TextView) itemView.findViewById(R.id.tv_hr);
				tv_hy = (TextView) itemView.findViewById(R.id.tv_hy);
				tv_gn = (TextView) itemView.findViewById(R.id.tv_gn);
				tv_gr = (TextView) itemView.findViewById(R.id.tv_gr);
				tv_gy = (TextView) itemView.findViewById(R.id.tv_gy);
				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
				tv_live = (TextView) itemView.findViewById(R.id.tv_live);

				layout_shijianzhou = (RelativeLayout) itemView.findViewById(R.id.layout_shijianzhou);
				tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
				tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);

				img_live_video = (ImageView) itemView.findViewById(R.id.img_live_video);
				tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
				img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
				tv_jingcai_type = (TextView) itemView.findViewById(R.id.tv_jingcai_type);

			}

		}

		public class ItemViewHolder_jjks extends RecyclerView.ViewHolder{

			public LinearLayout layout_sub;

			public RelativeLayout layout_leagueName;
			public ImageView img_country;
			public TextView tv_leagueName;

			public TextView tv_stat;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public ImageView img_live_video;

			public TextView tv_hn;
			public TextView tv_gn;
			public TextView tv_hp;
			public TextView tv_gp;
			public TextView tv_chupan;
			public TextView tv_time;

			public TextView tv_comment_count;
			public ImageView img_fenxi;
			public TextView tv_jingcai_type;
			
			public ItemViewHolder_jjks(View itemView) {
				super(itemView);

				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);

				layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);

				tv_stat = (TextView) itemView.findViewById(R.id.tv_stat);

				layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				img_live_video = (ImageView) itemView.findViewById(R.id.img_live_video);

				tv_hn = (TextView) itemView.findViewById(R.id.tv_hn);
				tv_gn = (TextView) itemView.findViewById(R.id.tv_gn);
				tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
				tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);
				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);

				tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
				img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
				tv_jingcai_type = (TextView) itemView.findViewById(R.id.tv_jingcai_type);

			}

		}

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder{

			public ImageView img_ad;
			public ImageView img_ad_close;

			public ItemViewHolder_ad(View itemView) {
				super(itemView);

				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
				img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);

			}

		}

	}

	public class YiJingJieShuAdapter extends SwipeRecyclerViewAdapter {

		/**
		 * This holder is the same as ScheduleAdapter.ItemViewHolder_ad and is bound to the item_ad
		 * layout inflated for TYPE_ITEM_2.
		 */
		public class ItemViewHolder_ad extends RecyclerView.ViewHolder{

			public ImageView img_ad;
			public ImageView img_ad_close;

			public ItemViewHolder_ad(View itemView) {
				super(itemView);

				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
				img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);

			}

		}

		private Context context = Activity_Main_1.this;
		private Vector<PictureInfo> ad_vector;

		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;

		public YiJingJieShuAdapter(Vector<PictureInfo> ad_vector) {

			this.ad_vector = ad_vector;

		}

		@Override
		public int GetItemCount() {
			if (ad_vector != null && ad_vector.size() > 0) {
				// Ads add to the row count. For example, 20 diaries and 2 ads give 22 rows.
				return diaryInfoVec_end_show.size() + ad_vector.size();
			} else {
				return diaryInfoVec_end_show.size();
			}

		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
															  int viewType) {
			RecyclerView.ViewHolder vh = null;

			if (viewType == TYPE_FOOTER) {
				View v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				// Only the most recently created footer holder is kept in footerHolder.
				footerHolder = new FooterViewHolder(v);
				vh = footerHolder;

			} else if (viewType == TYPE_NULL) {
				vh = new NullViewHolder(new TextView(parent.getContext()));
			} else if (viewType == TYPE_ITEM_1) {
				View v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_yjjs_new_1, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				vh = new ItemViewHolder(v);

			} else if (viewType == TYPE_ITEM_2) {

				View v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_ad, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				vh = new ItemViewHolder_ad(v);

			}

			// This returns null for any view type not handled above.
			return vh;
		}

		@Override
		public int getItemViewType(int position) {

			int result = -1;

			// The last position is always the footer when isFullScreen is true, and otherwise an
			// empty placeholder. An ad whose order_id equals the last position is therefore never
			// shown.
			if (!isFullScreen && position + 1 == getItemCount()) {
				result = -1;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				result = TYPE_FOOTER;
			} else {

				result = TYPE_ITEM_1;

				// 广告插在其 order_id 指定的位置上
				if (ad_vector != null && ad_vector.size() > 0) {

					// order_id is compared with the adapter position in the combined list of
					// diaries and ads. If two ads share an order_id, the first one in the vector
					// wins.
					for (int i = 0; i < ad_vector.size(); i++) {

						if (position == ad_vector.get(i).order_id) {
							result = TYPE_ITEM_2;
							break;
						}

					}

				}

			}

			return result;
		}

	}
	public class XinShouJiangLiAdapter extends BaseAdapter {
		private Context context = Activity_Main_1.this;
		private LayoutInflater _mInflater = LayoutInflater.from(context);
		private Vector<XinShouJiangLiItem> dataVec;

		public XinShouJiangLiAdapter(Vector<XinShouJiangLiItem> vec) {

			this.dataVec = vec;

		}

		@Override
		public int getCount() {
			return dataVec.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the position itself, not the XinShouJiangLiItem.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final XinShouJiangLiItem model = dataVec.get(position);

			// A fresh row is inflated on every call, so no image state carries over from a
			// recycled view.
			convertView = _mInflater.inflate(R.layout.item_xinshoujiangli, null);

			LinearLayout layout_item = (LinearLayout) convertView
					.findViewById(R.id.layout_item);
			ImageView img_type = (ImageView) convertView
					.findViewById(R.id.img_type);
			TextView tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);

			// model.type must be non-null. getView also requires xinshouInfo to be set before the
			// list is drawn.
			if (model.type.equals("jifen")) {

				// Rows before step count as done, and rows after it are off. For example, with
				// step 2, rows 0 and 1 are done, row 2 depends on is_done_today, and rows 3 and up
				// are off.
				if (position < xinshouInfo.step) {
					img_type.setImageResource(R.drawable.xinshou_jifen_done);
				}else if(position == xinshouInfo.step){

					// Values of is_done_today other than 0 or 1 leave the layout's default image.
					if(xinshouInfo.is_done_today == 0){
						img_type.setImageResource(R.drawable.xinshou_jifen_on);
					}else if(xinshouInfo.is_done_today == 1){
						img_type.setImageResource(R.drawable.xinshou_jifen_done);
					}
					
				} else if (position > xinshouInfo.step) {
					img_type.setImageResource(R.drawable.xinshou_jifen_off);
				}

			} else if (model.type.equals("vip")) {
				// Unlike the jifen rows, a vip row before step is shown as off rather than done.
				if (position == xinshouInfo.step) {

					if(xinshouInfo.is_done_today == 0){
						img_type.setImageResource(R.drawable.xinshou_vip_on);
					}else if(xinshouInfo.is_done_today == 1){
						img_type.setImageResource(R.drawable.xinshou_vip_done);
					}
					
				} else {
					img_type.setImageResource(R.drawable.xinshou_vip_off);
				}

			} else if (model.type.equals("lingjiang")) {

				// Here 0 maps to the off image and 1 to the on image.
				if(xinshouInfo.is_done_today == 0){
					img_type.setImageResource(R.drawable.xinshou_lingjiang_off);
				}else if(xinshouInfo.is_done_today == 1){
					img_type.setImageResource(R.drawable.xinshou_lingjiang_on);
				}
	
			}

			tv_content.setText(model.content);

			layout_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Only lingjiang rows react to a click.
					if (model.type.equals("lingjiang")) {
						
						// Without a non-empty token, the user is sent to the login screen with
						// "Activity_Main" as the "from" extra. With a token, GetXinShouJiangLi is
						// called only while is_done_today is 0.
						if(token != null && !token.equals("")){

							if (xinshouInfo.is_done_today == 0) {

								{

									GetXinShouJiangLi();

								}

							}
							
						}else{
							
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this,
									Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
							
						}
						

					}

				}
			});

			
			return convertView;
		}

	}






}

package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.GlideLoader;
import com.jalvevik.dszuqiu.common.MyGridView;
import com.jalvevik.dszuqiu.dbutils.DbLabaComment;
import com.jalvevik.dszuqiu.model.BiaoQingInfo;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.squareup.picasso.Picasso;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{
	private Context _context;
	private RaceViewInfo raceViewInfo;
	private int race_id;
	private SharedPreferences sp;
	private DbLabaComment dbLabaComment;
	private RelativeLayout layout_comment_laba;
	private TextView tv_laba_name;
	private TextView tv_laba_time;
	private TextView tv_laba_content;
	private TextView tv_laba_zhankai;
	private int show_hongbao=1;
	private boolean show_biaoqing=false;
	private Vector<DiaryInfo> panluHistoryVec_show;
	private ShowLaBaThread mLabaThread;
	private Handler mLabaHandler;
	/**
	 * 喇叭滚动栏数据
	 */
	private Vector<CommentInfo> labaDataVec;
	private int laba_hangshu=0;
	private int is_laba_zhankai=0;
	private String temp_race_status="";
	private String temp_race_score="";
	private int laba_comment_index=0;

	private RelativeLayout container;

	private ArrayList<String> path = new ArrayList<>();

	public class ShowLaBaThread extends Thread {
		private Handler mHandler;
		private Looper mLooper;

		/**
		 * The thread starts here, but mLooper and mHandler are set later inside run(), so a call
		 * to executeTask right after construction can still find them null.
		 */
		public ShowLaBaThread() {
			this.start();
		}

		@Override
		public void run() {
			Looper.prepare();
			mLooper = Looper.myLooper();
			mHandler = new Handler(mLooper) {
				@Override
				public void handleMessage(Message msg) {
					// Runs on the worker thread, so the 6000 ms sleep between comments blocks only
					// this thread; the views are updated by whatever handles mLabaHandler on the
					// UI side.
					for(int i=0;i<labaDataVec.size();i++)
					{
						// The fade-out listener reads this index to tell whether the last comment
						// of the list is showing.
						laba_comment_index=i;
						CommentInfo model = labaDataVec.get(i);
						// Only comments for which selectContactsBySql returns true for this race
						// are posted; the rest are skipped without a pause.
						if(dbLabaComment.selectContactsBySql(raceViewInfo.id,model.id))
						{
							Message hdmsg = Message.obtain();
							hdmsg.obj = model;
							mLabaHandler.sendMessage(hdmsg);
							try {
								Thread.sleep(6000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
			};
			Looper.loop();
		}



		public void exit() {
			// 注意这个一定要调用，否则Looper无法自动退出
			if (mLooper != null) {
				mLooper.quit();
				mLooper = null;
			}
		}

		public void executeTask(String data) {
			// 首先确保mLooper和mHandler初始化好了~
			if (mLooper != null && mHandler != null) {
				Message msg = Message.obtain();
				msg.obj = "";
				mHandler.sendMessage(msg);
			} else {
				// 记得处理一下初始化没好的情况
				Message msg = Message.obtain();
				msg.obj = "Sorry man, it is out of service";
				mLabaHandler.sendMessage(msg);
			}
		}

	}

	private void initLabaData()
	{
		
		// Rebuilt from scratch each time, keeping the order of raceViewInfo.labaCommentVec and
		// only the comments that pass selectContactsBySql.
		labaDataVec=new Vector<CommentInfo>();
		for(int i=0; i < raceViewInfo.labaCommentVec.size(); i++)
		{
			CommentInfo model = raceViewInfo.labaCommentVec.get(i);
			if(dbLabaComment.selectContactsBySql(raceViewInfo.id, model.id))
			{
				labaDataVec.add(model);
			}
		}
	}

	private void operateLabaComment()
	{
		boolean ignore_laba_comment=sp.getBoolean("ignore_laba_comment", false);
		if(!ignore_laba_comment)
		{
			initLabaData();
			if(labaDataVec.size()>0)
			{
				// Restart from the first comment so the last-item check in the fade-out listener
				// matches the new list.
				laba_comment_index=0;
				ShowLaBaInfo(labaDataVec);
			}
		}
	}

	private void ShowLabaView(CommentInfo model)
	{
		boolean ignore_laba_comment=sp.getBoolean("ignore_laba_comment", false);
		if(!ignore_laba_comment)
		{

			// Recorded through operateContactsBySql before the comment is drawn, so it is recorded
			// even if drawing later throws.
			dbLabaComment.operateContactsBySql(raceViewInfo.id, model.id);
			// A newly shown comment always starts collapsed.
			is_laba_zhankai=0;
			layout_comment_laba.setVisibility(View.VISIBLE);
			// This one user id gets the yinglilv_zheng colour; every other user gets yinglilv_fu.
			if(model.user_id == 19740)
			{
				tv_laba_name.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}
			else
			{
				tv_laba_name.setTextColor(getResources().getColor(R.color.yinglilv_fu));
			}
			tv_laba_name.setText(model.username);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date curDate = new Date();
			String curTimeStr = sdf.format(curDate).substring(0,10);
			String show_time = "";
			// add_time must use the same "yyyy/MM/dd HH:mm" layout and be at least 16 characters
			// long, or substring throws. A comment from today shows only "HH:mm" (chars 11-16); an
			// older one shows "MM/dd HH:mm" (chars 5-16).
			if(curTimeStr.equals(model.add_time.substring(0,10)))
			{
				show_time = model.add_time.substring(11,16);
			}
			else
			{
				show_time = model.add_time.substring(5,16);
			}
			GetRaceInfo(model.race_score,model.race_status);
			// Label rules: nothing known gives the time alone; after the match only the status is
			// shown and the score is dropped; otherwise whichever of status and score is present
			// goes in brackets, joined by ", " when both are.
			if(temp_race_status.equals("") && temp_race_score.equals(""))
			{
				tv_laba_time.setText(show_time);
			}
			else if(temp_race_status.equals(""))
			{
				tv_laba_time.setText(show_time+" ("+temp_race_score+")");
			}
			else if(temp_race_status.equals("赛后"))
			{
				tv_laba_time.setText(show_time+" ("+temp_race_status+")");
			}
			else if(temp_race_score.equals(""))
			{
				tv_laba_time.setText(show_time+" ("+temp_race_status+")");
			}
			else
			{
				tv_laba_time.setText(show_time+" ("+temp_race_status+", "+temp_race_score+")");
			}
			String tempContent=model.comment;
			// Every occurrence of "@name" for a listed user is wrapped in a blue font tag, which
			// Html.fromHtml below turns into coloured text.
			if(model.at_userVec != null && model.at_userVec.size()>0)
			{
				for(int i=0;i<model.at_userVec.size();i++)
				{
					FollowerInfo model_at = model.at_userVec.get(i);
					if(tempContent.indexOf("@"+model_at.username)>=0)
					{
						tempContent=tempContent.replace("@"+model_at.username,"<font color='#1B91EA'>@"+model_at.username+"</font>");
					}
				}
			}
			tv_laba_content.setText(Html.fromHtml(tempContent));
			// getLineCount is only valid after layout, so the check waits until the text has been
			// laid out.
			tv_laba_content.post(new Runnable() {
				@Override
				public void run() {
					laba_hangshu = tv_laba_content.getLineCount();
					// More than two lines are cut to two with an ellipsis and the "展开" toggle is
					// shown; otherwise any earlier limit left on the reused view is lifted.
					if(laba_hangshu > 2)
					{
						tv_laba_content.setMaxLines(2);
						tv_laba_content.setEllipsize(TextUtils.TruncateAt.END);
						tv_laba_zhankai.setVisibility(View.VISIBLE);
						tv_laba_zhankai.setText("\n展开");
					}
					else
					{
						tv_laba_content.setMaxLines(Integer.MAX_VALUE);
						tv_laba_content.setEllipsize(null);
						tv_laba_zhankai.setVisibility(View.GONE);
					}
				}
			});

			// Timing: fade in over 1 s, stay for 5 s (the start offset below), then fade out over
			// 1 s.
			final Animation alpha = new AlphaAnimation(0.0f, 1.0f);
			alpha.setDuration(1000); //设置动画时间
			alpha.setRepeatCount(0); // 0 or negative for no repeat 设置重复动画
			alpha.setFillAfter(true);
			layout_comment_laba.setAnimation(alpha);
			alpha.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) 
				{
					final Animation alpha = new AlphaAnimation(1.0f, 0.0f);
					alpha.setDuration(1000); //设置动画时间
					alpha.setRepeatCount(0); // 0 or negative for no repeat 设置重复动画
					alpha.setFillAfter(true);
					alpha.setStartOffset(5000);
					layout_comment_laba.startAnimation(alpha);
					alpha.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) 
						{
							// Because fillAfter keeps the final alpha, the animation is cleared
							// only once the last comment in the list has faded out.
							if(laba_comment_index==labaDataVec.size()-1)
							{
								layout_comment_laba.clearAnimation();
							}
							layout_comment_laba.setVisibility(View.GONE);
						}
					});
				}
			});
			
		}
		else
		{
			layout_comment_laba.setVisibility(View.GONE);
		}
	}
	
	private void ShowLaBaInfo(Vector<CommentInfo> dataVec)
	{
		boolean ignore_laba_comment=sp.getBoolean("ignore_laba_comment", false);
		if(!ignore_laba_comment)
		{
			// Replaces the list the worker thread iterates; nothing is shown if the thread has not
			// been created.
			labaDataVec=dataVec;
			if(mLabaThread!=null)
			{
				mLabaThread.executeTask("");
			}
		}
	}
	
	public void GetRaceInfo(String race_score,String race_status)
	{
		// Both fields are reset first so a comment with unparsable data does not inherit values
		// from the previous one.
		temp_race_status="";
		temp_race_score="";
		// race_status must be "A-B" with exactly two parts. "未", "半" and "全" in B take priority;
		// otherwise A of "F" or "S" gives the half and B the minute, e.g. "F-23" becomes "上半场23'".
		// Any other value leaves the status empty.
		String[] status = race_status.split("-");
		if(status.length==2)
		{
			if(status[1].trim().equals("未"))
			{
				temp_race_status="赛前";
			}
			else if(status[1].trim().equals("半"))
			{
				temp_race_status="中场";
			}
			else if(status[1].trim().equals("全"))
			{
				temp_race_status="赛后";
			}
			else if(status[0].trim().equals("F"))
			{
				temp_race_status="上半场"+status[1].trim()+"'";
			}
			else if(status[0].trim().equals("S"))
			{
				temp_race_status="下半场"+status[1].trim()+"'";
			}
		}
		// race_score must be "score,corners", e.g. "1-0,5" becomes "比分1-0, 角球5"; any other number
		// of parts leaves it empty.
		String[] score = race_score.split(",");
		if(score.length==2)
		{
			temp_race_score="比分"+score[0]+", 角球"+score[1];
		}
	}

	private void FaBuTuPian()
	{
		// A fresh list each time, so the picker opens with nothing preselected.
		path = new ArrayList<>();
		ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
				.steepToolBarColor(getResources().getColor(R.color.black))
				.titleBgColor(getResources().getColor(R.color.black))
				.titleSubmitTextColor(getResources().getColor(R.color.white))
				.titleTextColor(getResources().getColor(R.color.white))
				.singleSelect()
				.pathList(path)
				.filePath("/besget/photo")
				.showCamera()
				.requestCode(1000)
				.build();
		ImageSelector.open(this, imageConfig);
	}

	public class BiaoQingSubAdapter extends BaseAdapter {

		private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);

		private Context context = Activity_RaceInfo_New_1.this;

		private Vector<BiaoQingInfo> dataVec;

		public BiaoQingSubAdapter(Vector<BiaoQingInfo> vec)
		{
			this.dataVec=vec;
		}

		@Override
		public int getCount() {
			return dataVec.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final BiaoQingInfo model = dataVec.get(position);
			// A new view is inflated for every call; convertView is not reused.
			View view = _mInflater.inflate(R.layout.item_biaoqing_sub, null);
			RelativeLayout layout_sub = (RelativeLayout) view.findViewById(R.id.layout_sub);
			ImageView img_type = (ImageView) view.findViewById(R.id.img_type);
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			// Id 9999 is the add-picture tile and uses a local drawable; any other entry with an
			// empty url keeps no image.
			if(model.id == 9999)
			{
				Picasso.with(context).load(R.drawable.comment_addpic).into(img_type);
			}
			else if(!model.url.equals(""))
			{
				Picasso.with(context).load(model.url).placeholder(R.drawable.default_biaoqing).into(img_type);
			}
			tv_name.setVisibility(View.GONE);
			layout_sub.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ids 1, 7, 8, 9 and 9999 are actions, not emoji; every other id is posted as
					// an emoji comment through FaBiaoPingLun.
					if(model.id == 1)
					{
						// Both flags must equal 1; in every other case only the toast is shown and
						// the panel stays open.
						if(show_hongbao == 1 && raceViewInfo.is_hongbao_enabled == 1)
						{
							Intent intent = new Intent();
							intent.setClass(Activity_RaceInfo_New_1.this, Activity_FaHongBao.class);
							intent.putExtra("race_id", race_id);
							startActivity(intent);
							show_biaoqing=false;
							setView_biaoqing();
						}
						else
						{
							Toast.makeText(Activity_RaceInfo_New_1.this, "仅比赛进行中开放", Toast.LENGTH_SHORT).show();
						}
					}
					else if(model.id == 8)
					{
						Intent intent = new Intent();
						intent.setClass(Activity_RaceInfo_New_1.this, Activity_DefaultWeb.class);
						intent.putExtra("title", "幸运转盘");
						intent.putExtra("url", "https://m.scoreapp.example/zl");
						startActivity(intent);
						show_biaoqing=false;
						setView_biaoqing();
					}
					else if(model.id == 7)
					{
						Intent intent = new Intent();
						intent.setClass(Activity_RaceInfo_New_1.this, Activity_OpenAD.class);
						intent.putExtra("url", "https://m.scoreapp.example/track/cai");
						intent.putExtra("title", "示例彩票");
						startActivity(intent);
						show_biaoqing=false;
						setView_biaoqing();
					}
					else if(model.id == 9)
					{
						Intent intent = new Intent();
						intent.setClass(Activity_RaceInfo_New_1.this, Activity_OpenAD.class);
						intent.putExtra("url", "https://m.scoreapp.example/track/game");
						startActivity(intent);
						show_biaoqing=false;
						setView_biaoqing();
					}
					else if(model.id == 9999)
					{
						// 非会员发表自定义图片需先确认消耗积分
						if(sp.getInt("is_vip", 0) <= 0)
						{
							Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
							builder.setCannel(true);
							builder.setMessage("是否要消耗5000积分发表自定义图片？");
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog1, int which) {
									dialog1.dismiss();
								}
							});
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog1, int which) {
									FaBuTuPian();
									dialog1.dismiss();
								}
							});
							builder.create().show();
						}
						else
						{
							FaBuTuPian();
						}
					}
					else
					{
						FaBiaoPingLun(model.id);
					}
				}
			});
			return view;
		}

	}

	public class BiaoQingAdapter extends PagerAdapter {

		private Vector<BiaoQingInfo> dataVec;

		private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);

		public BiaoQingAdapter(Vector<BiaoQingInfo> vector)
		{
			this.dataVec=vector;
		}

		@Override
		public int getCount() {
			return dataVec.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so identity is the right test.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		/**
		 * 初始化View,如果不写这个方法的话,是不会显示有效界面到手机屏幕的
		 */
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			View itemView = _mInflater.inflate(R.layout.item_biaoqing, null);
			MyGridView gridview_biaoqing = (MyGridView) itemView.findViewById(R.id.gridview_biaoqing);
			BiaoQingInfo model = this.dataVec.get(position);
			// Each pager page is one group, shown as a grid of that group's groupdataVec.
			BiaoQingSubAdapter adapter = new BiaoQingSubAdapter(model.groupdataVec);
			gridview_biaoqing.setAdapter(adapter);
			// 将View显示到界面上
			((ViewPager) container).addView(itemView);

			return itemView;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

	}

	public class PanLuDataAdapter extends BaseAdapter {

		private final int TYPE_1 = 1;
		private final int TYPE_2 = 2;

		private myHolder_1 holder_1 = new myHolder_1();
		private myHolder_2 holder_2 = new myHolder_2();

		private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);

		private Context context = Activity_RaceInfo_New_1.this;

		public PanLuDataAdapter()
		{
		}

		@Override
		public int getViewTypeCount() {
			// ListView requires every view type to lie in [0, count); TYPE_2 is 2, so the count
			// must be at least 3 even though type 0 is never returned.
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			int p = position;
			int type = 0;
			// Position 0 is the single header row; every later position is a history row, so row p
			// corresponds to index p - 1 of panluHistoryVec_show.
			if (p == 0) {
				type = TYPE_2;
			} else {
				type = TYPE_1;
			}

			return type;
		}

		public class myHolder_1 {
			public LinearLayout layout_item;

			public TextView tv_hc;
			public TextView tv_chupan;
			public TextView tv_hn;
			public TextView tv_hp;
			public TextView tv_hr;
			public TextView tv_hg;
			public TextView tv_hy;

			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public TextView tv_time;
			public ImageView img_stat;
			public TextView tv_status;
			public TextView tv_gn;
			public TextView tv_gp;
			public TextView tv_gr;
			public TextView tv_gg;
			public TextView tv_gy;

			public LinearLayout layout_stat;
			public RelativeLayout layout_shijianzhou;
			public TextView tv_gc;
			public TextView tv_group;
			public TextView tv_comment_count;
			public TextView tv_jingcai_type;
			public ImageView img_country;
		}

		public class myHolder_2 {
			public TextView tv_panlu_race_type_quanbu;
			public TextView tv_panlu_race_type_bensaishi;
			public TextView tv_panlu_type_quanbu;
			public TextView tv_panlu_type_zhuzhu;
			public TextView tv_panlu_type_zhuke;
			public TextView tv_panlu_type_kezhu;
			public TextView tv_panlu_type_keke;
			public TextView tv_panlu_race_count;
			public ViewPager viewpager_lishishuju;
		}

		@Override
		public int getCount() {
			// One extra row for the header, so an empty history still shows the header.
			return (panluHistoryVec_show.size() + 1);
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			int p = position;
			int type = getItemViewType(p);

			if (type == TYPE_1) {

				if (convertView == null) {

					// 如果convertView为null，就实例化一个新的view赋给convertView，如果不为空就复用
					convertView = _mInflater.inflate(R.layout.item_panlu_data, null);

					holder_1 = new myHolder_1();
					holder_1.layout_item = (LinearLayout) convertView
							.findViewById(R.id.layout_item);
					holder_1.layout_leagueName = (RelativeLayout) convertView
							.findViewById(R.id.layout_leagueName);
					holder_1.tv_leagueName = (TextView) convertView
							.findViewById(R.id.tv_leagueName);
					holder_1.tv_group = (TextView) convertView
							.findViewById(R.id.tv_group);
					holder_1.tv_time = (TextView) convertView
							.findViewById(R.id.tv_time);
					holder_1.img_stat = (ImageView) convertView
							.findViewById(R.id.img_stat);
					holder_1.tv_status = (TextView) convertView
							.findViewById(R.id.tv_status);
					holder_1.tv_gn = (TextView) convertView.findViewById(R.id.tv_gn);
					holder_1.tv_gp = (TextView) convertView.findViewById(R.id.tv_gp);
					holder_1.tv_gr = (TextView) convertView.findViewById(R.id.tv_gr);
					holder_1.tv_gg = (TextView) convertView.findViewById(R.id.tv_gg);
					holder_1.tv_gy = (TextView) convertView.findViewById(R.id.tv_gy);
					holder_1.tv_gc = (TextView) convertView.findViewById(R.id.tv_gc);
					holder_1.tv_chupan = (TextView) convertView
							.findViewById(R.id.tv_chupan);
					holder_1.tv_hn = (TextView) convertView.findViewById(R.id.tv_hn);
					holder_1.tv_hp = (TextView) convertView.findViewById(R.id.tv_hp);
					holder_1.tv_hr = (TextView) convertView.findViewById(R.id.tv_hr);
					holder_1.tv_hg = (TextView) convertView.findViewById(R.id.tv_hg);
					holder_1.tv_hy = (TextView) convertView.findViewById(R.id.tv_hy);
					holder_1.tv_hc = (TextView) convertView.findViewById(R.id.tv_hc);

					holder_1.layout_stat = (LinearLayout) convertView
							.findViewById(R.id.layout_stat);
					holder_1.layout_shijianzhou = (RelativeLayout) convertView
							.findViewById(R.id.layout_shijianzhou);
					holder_1.tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
					holder_1.tv_jingcai_type = (TextView) convertView.findViewById(R.id.tv_jingcai_type);
					holder_1.img_country = (ImageView) convertView.findViewById(R.id.img_country);

					convertView.setTag(holder_1);
				}
				// The tag is read back on every call so a recycled row binds to its own holder,
				// not to the one created last.
				holder_1 = (myHolder_1) convertView.getTag();

			} else if (type == TYPE_2) {

				if (convertView == null) {

					convertView = _mInflater.inflate(R.layout.item_table_data_new, null);

					holder_2 = new myHolder_2();
					holder_2.tv_panlu_race_type_quanbu = (TextView) convertView
							.findViewById(R.id.tv_panlu_race_type_quanbu);
					holder_2.tv_panlu_race_type_bensaishi = (TextView) convertView
							.findViewById(R.id.tv_panlu_race_type_bensaishi);
					holder_2.tv_panlu_type_quanbu = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_quanbu);
					holder_2.tv_panlu_type_zhuzhu = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_zhuzhu);
					holder_2.tv_panlu_type_zhuke = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_zhuke);
					holder_2.tv_panlu_type_kezhu = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_kezhu);
					holder_2.tv_panlu_type_keke = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_keke);
					holder_2.tv_panlu_race_count = (TextView) convertView.findViewById(R.id.tv_panlu_race_count);
					holder_2.viewpager_lishishuju = (ViewPager) convertView.findViewById(R.id.viewpager_lishishuju);

					convertView.setTag(holder_2);

				}
				holder_2 = (myHolder_2) convertView.getTag();
			}

			return convertView;
		}

	}

}

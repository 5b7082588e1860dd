package com.jalvevik.dszuqiu;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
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
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {
	private RelativeLayout layout;

	private int ScreenWidth;

	private Vector<DiaryInfo> diaryInfoVec_show;

	private Vector<LeaguesInfo> leaguesInfoVec_Hot;

	/**
	 * This is a list adapter with three holder kinds: a diary row, a new-editor row and a zt row.
	 */
	public class DongTaiMeAdapter extends SwipeRecyclerViewAdapter{
		public class ItemViewHolder extends RecyclerView.ViewHolder {

			public ImageView img_toutiao;
			public RelativeLayout layout_item;//背景
			public ImageView img_userhead;//头像
			public ImageView img_uservip;//v
			public TextView tv_username;//用户名
			public ImageView img_is_top; //置顶
			public TextView tv_time;//时间
			public TextView tv_title;//标题
			public TextView tv_content;//内容
			public ImageView img_tupian;//图片
			public TextView tv_commont_cnt;//评论条数
			public ImageView img_operation;//点赞、评论、打赏、添加到关注
			public LinearLayout layout_tupian;//图片layout
			public LinearLayout layout_zhuanfapinglun;//转发还是评论
			public LinearLayout layout_zhuanfajingcai;//转发竞彩
			public TextView tv_bangdan;//排行榜
			public LinearLayout layout_tongbu_race;


			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				img_is_top =(ImageView) itemView.findViewById(R.id.img_is_top);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_title =(TextView) itemView.findViewById(R.id.tv_title);
				tv_content =(TextView) itemView.findViewById(R.id.tv_content);
				img_tupian = (ImageView) itemView.findViewById(R.id.img_tupian);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
				layout_tupian = (LinearLayout) itemView.findViewById(R.id.layout_tupian);
				layout_zhuanfapinglun = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfapinglun);
				layout_zhuanfajingcai =(LinearLayout) itemView.findViewById(R.id.layout_zhuanfajingcai);
				tv_bangdan =(TextView) itemView.findViewById(R.id.tv_bangdan);

				layout_tongbu_race = (LinearLayout) itemView.findViewById(R.id.layout_tongbu_race);

			}


		}


		public class ItemViewHolder_NewEditor extends RecyclerView.ViewHolder {

			public LinearLayout layout_item;
			public ImageView img_pic;
			public TextView tv_content;
			public TextView tv_jingcai;
			public TextView tv_name;
			public TextView tv_commont_cnt;
			public TextView tv_guangfang;

			public ItemViewHolder_NewEditor(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				tv_jingcai =(TextView) itemView.findViewById(R.id.tv_jingcai);
				tv_name =(TextView) itemView.findViewById(R.id.tv_name);
				tv_commont_cnt =(TextView) itemView.findViewById(R.id.tv_commont_cnt);
				tv_guangfang =(TextView) itemView.findViewById(R.id.tv_guangfang);

			}


		}

		public class ItemViewHolder_zt extends RecyclerView.ViewHolder {

			public RelativeLayout layout_item;//背景
			public ImageView img_pic;
			public TextView tv_title;
			public TextView tv_summary;
			public TextView tv_username;
			public TextView tv_time;
			public TextView tv_commont_cnt;
			public ImageView img_operation;



			public ItemViewHolder_zt(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				tv_summary =(TextView) itemView.findViewById(R.id.tv_summary);
				tv_username =(TextView) itemView.findViewById(R.id.tv_username);
				tv_time =(TextView) itemView.findViewById(R.id.tv_time);
				tv_commont_cnt =(TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation =(ImageView) itemView.findViewById(R.id.img_operation);

			}


		}
	}

	/**
	 * This adapter shows diaryInfoVec_show with ads from ad_vector placed at their order_id
	 * positions.
	 */
	public class JiJiangKaiShiAdapter extends SwipeRecyclerViewAdapter {
		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;
			public ImageView img_ad_close;
			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
				img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);
			}
		}
		//item的类型
		private static final int TYPE_NULL = -1; // 空白
		// 上拉加载更多
		private static final int TYPE_FOOTER = 1;
		//下面是item
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;

		private Context context = Activity_Main_1.this;
		private Vector<PictureInfo> ad_vector;


		public JiJiangKaiShiAdapter(Vector<PictureInfo>  ad_vector) {
			this.ad_vector =ad_vector;

		}


		@Override
		public int GetItemCount() {
			// The total counts diary rows plus ad rows, because ads are mixed into the list. For
			// example, 20 diaries and 2 ads give 22. A null or empty ad_vector adds nothing.
			// diaryInfoVec_show must be non-null here.
			if (ad_vector != null && ad_vector.size() > 0) {
				return diaryInfoVec_show.size() + ad_vector.size();
			} else {
				return diaryInfoVec_show.size();
			}

		}
		@Override
		public int getItemViewType(int position) {
			// The last position is always a filler slot. It is a footer when isFullScreen is set
			// and a blank view otherwise. Because this check runs before the ad lookup, an ad
			// whose order_id equals the last position is never shown.
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				return TYPE_FOOTER;
			}else {
					// an ad is shown where its order_id matches the position
					if (ad_vector != null && ad_vector.size()>0) {
						for (int i =0; i<ad_vector.size();i++) {
							if (position == ad_vector.get(i).order_id) {
								return TYPE_ITEM_2;
							}
						}
					}
					return TYPE_ITEM_1;
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
															  int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				View rootView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.refresh_footer, null);
				// Inflating with a null parent leaves the view without layout params, so full
				// width and wrapped height are set here.
				rootView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is kept in footerHolder as well as returned.
				footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(
						rootView);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				// An empty TextView fills the last slot, so nothing shows when the list is not
				// full screen.
				View rootView = new TextView(parent.getContext());
				holder = new SwipeRecyclerViewAdapter.NullViewHolder(rootView);
			} else if (viewType == TYPE_ITEM_1) {

				View rootView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_diary_jjks_new_1, null);
				rootView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				holder =  new ItemViewHolder(rootView);
			}else if (viewType == TYPE_ITEM_2) {

				View rootView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_ad, null);
				rootView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder =  new ItemViewHolder_ad(rootView);
			}

			// This stays null for any viewType not handled above.
			return holder;
		}


	}

	/**
	 * This adapter gives one grid cell per entry in leaguesInfoVec_Hot.
	 */
	public class HotLeagueAdapter extends BaseAdapter {

		private LayoutInflater _mInflater;

		private Context context = Activity_Main_1.this;
		private int tempW = 0;

		public HotLeagueAdapter() {

			_mInflater = LayoutInflater.from(Activity_Main_1.this);

			// The width splits the screen into three columns after removing 40dp. For example, a
			// 1080px screen at density 3 loses 120px, giving (1080 - 120) / 3 = 320. ScreenWidth
			// must be set before this adapter is built, since it is read only once here.
			tempW =(ScreenWidth - MarketUtils.dip2px(context, 40.0F)) /3;

		}

		@Override
		public int getCount() {
			return leaguesInfoVec_Hot.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the index itself, not the LeaguesInfo, so callers look the model up in
			// leaguesInfoVec_Hot.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
							ViewGroup parent) {
			LeaguesInfo tempModel = leaguesInfoVec_Hot.get(position);
			View topView = _mInflater.inflate(R.layout.item_hotleagues, null);
			RelativeLayout layout_item = (RelativeLayout) topView.findViewById(R.id.layout_item);
			ImageView img_logo = (ImageView) topView.findViewById(R.id.img_logo);
			TextView tv_name = (TextView) topView.findViewById(R.id.tv_name);
			ImageView img_dingyue = (ImageView) topView.findViewById(R.id.img_dingyue);

			// LinearLayout params assume that layout_item's parent in item_hotleagues is a
			// LinearLayout.
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout_item.setLayoutParams(linearParams);

			tv_name.setText(tempModel.short_name);
			// Only the value 1 shows the subscribed mark. Any other value hides it.
			if (tempModel.is_league_subscribed ==1) {
				img_dingyue.setVisibility(View.VISIBLE);
			}else {
				img_dingyue.setVisibility(View.GONE);
			}

			return topView;

		}

	}


}

package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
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
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.List;
import java.util.TimerTask;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private RelativeLayout layout;
	private int index;

	/**
	 * The timer task posts only while this is 1.
	 */
	private int index_first = 1;

	private ViewPager viewpager_guangchang;
	private int currentItem = 0;
	/**
	 * 广场子板块当前所在tab
	 */
	private int currenttab_guangchang = 0;
	/**
	 * The timer task reads "isInMain" from here, so sp must be set before the timer starts.
	 */
	private SharedPreferences sp;
	/**
	 * FragmentStatePagerAdapter reads pages and page count from this list, so it must not be null
	 * while the pager is attached.
	 */
	private List<Fragment> fragmentList_guangchang;


	/**
	 * 广场子板块当前所在位置
	 */
	private int index_guangchang = 0;
	
	/**
	 * Matches backing ScheduleAdapter. It holds match rows only; the ads live in the adapter's own
	 * vector.
	 */
	private Vector<DiaryInfo> diaryInfoVec_schedule;


	private class MyTimerTask extends TimerTask {

		/**
		 * This runs on the Timer's background thread, so it only posts message 1000 to handler and
		 * leaves the view work to that handler. It posts only when index and index_first are both
		 * 1 and "isInMain" is true; a missing preference counts as true.
		 */
		@Override
		public void run() {
			if (index == 1 && index_first == 1
					&& sp.getBoolean("isInMain", true)) {
				Message message = new Message();
				message.what = 1000;
				handler.sendMessage(message);
			}
		}

	}
	/**
	 * 广场子板块Adapter
	 */
	public class MyFrageStatePagerAdapter_GuangChang extends
			FragmentStatePagerAdapter {
		public MyFrageStatePagerAdapter_GuangChang(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			return fragmentList_guangchang.get(position);
		}
		@Override
		public int getCount() {
			return fragmentList_guangchang.size();
		}
		/**
		 * ViewPager calls finishUpdate after every populate pass, not only after a swipe. The
		 * comparison keeps setView_guangchang from running on passes that leave the page
		 * unchanged. currenttab_guangchang and index_guangchang always end up equal to the pager's
		 * current item.
		 */
		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
			int _position = viewpager_guangchang.getCurrentItem();
			// 只在页面真正切换时刷新视图
			if (_position != currenttab_guangchang) {
				currenttab_guangchang = viewpager_guangchang.getCurrentItem();
				index_guangchang = currenttab_guangchang;
				setView_guangchang();
			}
		}

	}

	/**
	 * Shows the match list with ad rows placed at the positions given by each ad's order_id. It
	 * reads diaryInfoVec_schedule from the enclosing activity, so it needs that vector to be
	 * non-null before its first count.
	 */
	public class ScheduleAdapter extends SwipeRecyclerViewAdapter {
		protected static final int TYPE_ITEM_1 = 10;// 已结束
		protected static final int TYPE_ITEM_2 = 11;// 未开始
		protected static final int TYPE_ITEM_3 = 12;// 进行中
		protected static final int TYPE_ITEM_4 = 13;// 广告

		private Vector<PictureInfo> ad_vector;
		private Context context = Activity_Main_1.this;
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;

		public ScheduleAdapter(Vector<PictureInfo> ad_vector) {
			this.ad_vector = ad_vector;
		}
		/**
		 * Counts matches plus ads. With a null or empty ad list it is just the match count.
		 */
		@Override
		public int GetItemCount() {
			if (ad_vector != null && ad_vector.size() > 0) {
				return diaryInfoVec_schedule.size() + ad_vector.size();
			} else {
				return diaryInfoVec_schedule.size();
			}
		}
		/**
		 * Positions run over matches and ads mixed together. The last position is never a match
		 * row: it gets the footer when isFullScreen is set, otherwise an empty placeholder.
		 */
		@Override
		public int getItemViewType(int position) {
			if (!isFullScreen && (position + 1 == getItemCount())) {
				return TYPE_NULL;
			} else if (isFullScreen && ((position + 1 == getItemCount()))) {
				return TYPE_FOOTER;
			} else {
				int viewtype = TYPE_ITEM_1;
				boolean is_have = false;

				// Without ads, the position indexes the match list directly and no offset is
				// needed.
				if (ad_vector != null && ad_vector.size() > 0) {
					for (int i = 0; i < ad_vector.size(); i++) {
						if (position == ad_vector.get(i).order_id) {
							viewtype = TYPE_ITEM_4;
							is_have = true;
							break;
						}
					}
					// Any position that no ad's order_id claims is a match row. So order_id must
					// be an adapter position, not an index into the match list.
					if (!is_have) {
						// 去掉该位置之前的广告数，得到赛事下标
						int tempNum = MarketUtils.GetbeforeAdCount(position,
								ad_vector);
						// Example: with two ads before position 6, the match index is 6 - 2 = 4.
						// If the ads and the match list disagree in size, this index can fall
						// outside diaryInfoVec_schedule.
						DiaryInfo model = diaryInfoVec_schedule.get(position
								- tempNum);

						// status must not be null here. "全" and "未" pick their own layouts, and
						// every other value, including unknown ones, is shown as an in-progress
						// row.
						if (model.status.equals("全")) {
							viewtype = TYPE_ITEM_1;
						} else if (model.status.equals("未")) {
							viewtype = TYPE_ITEM_2;
						} else {
							viewtype = TYPE_ITEM_3;
						}
					}
				} else {
					DiaryInfo model = diaryInfoVec_schedule.get(position);

					if (model.status.equals("全")) {
						viewtype = TYPE_ITEM_1;
					} else if (model.status.equals("未")) {
						viewtype = TYPE_ITEM_2;
					} else {
						viewtype = TYPE_ITEM_3;
					}
				}
				return viewtype;
			}
		}
		/**
		 * Returns null for any view type not listed here, so getItemViewType must only produce
		 * these six values.
		 */
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			View view = null;
			if (viewType == TYPE_FOOTER) {
				// Inflating with a null parent drops the root layout params from the XML. Each
				// branch sets match-parent width and wrap-content height explicitly to restore
				// them.
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is also stored in footerHolder, so a newly created footer
				// replaces the earlier one there.
				footerHolder = new FooterViewHolder(view);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				// The empty TextView only fills the reserved last slot while the list is not full
				// screen.
				TextView textview = new TextView(parent.getContext());
				holder = new NullViewHolder(textview);
			} else if (viewType == TYPE_ITEM_1) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_yjjs_new_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_yjjs(view);
			} else if (viewType == TYPE_ITEM_2) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_jjks_new_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_jjks(view);
			} else if (viewType == TYPE_ITEM_3) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_race_zzjx_new_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_zzjx(view);
			} else if (viewType == TYPE_ITEM_4) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_ad, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_ad(view);
			}
			return holder;
		}
        public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
        	public ImageView img_ad;
        	public ImageView img_ad_close;
            public ItemViewHolder_ad(View view) {
                super(view);
                img_ad=(ImageView) view.findViewById(R.id.img_ad);
                img_ad_close=(ImageView) view.findViewById(R.id.img_ad_close);
            }
        }
		
	}

	public class MyFavAdapter extends SwipeRecyclerViewAdapter {
        public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
        	public ImageView img_ad;
        	public ImageView img_ad_close;
            public ItemViewHolder_ad(View view) {
                super(view);
                img_ad=(ImageView) view.findViewById(R.id.img_ad);
                img_ad_close=(ImageView) view.findViewById(R.id.img_ad_close);
            }
        }
        public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder {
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
            public ItemViewHolder_zzjx(View view) {
                super(view);
                layout_sub=(LinearLayout) view.findViewById(R.id.layout_sub);
                layout_leagueName=(RelativeLayout) view.findViewById(R.id.layout_leagueName);
                img_country=(ImageView) view.findViewById(R.id.img_country);
                tv_leagueName=(TextView) view.findViewById(R.id.tv_leagueName);
                tv_time=(TextView) view.findViewById(R.id.tv_time);
                tv_hg=(TextView) view.findViewById(R.id.tv_hg);
                tv_gg=(TextView) view.findViewById(R.id.tv_gg);
                tv_hc=(TextView) view.findViewById(R.id.tv_hc);
                tv_gc=(TextView) view.findViewById(R.id.tv_gc);
                layout_stat=(LinearLayout) view.findViewById(R.id.layout_stat);
                img_stat=(ImageView) view.findViewById(R.id.img_stat);
                tv_hn=(TextView) view.findViewById(R.id.tv_hn);
                tv_hr=(TextView) view.findViewById(R.id.tv_hr);
                tv_hy=(TextView) view.findViewById(R.id.tv_hy);
                tv_gn=(TextView) view.findViewById(R.id.tv_gn);
                tv_gr=(TextView) view.findViewById(R.id.tv_gr);
                tv_gy=(TextView) view.findViewById(R.id.tv_gy);
                tv_chupan=(TextView) view.findViewById(R.id.tv_chupan);
                tv_live=(TextView) view.findViewById(R.id.tv_live);
        	    layout_shijianzhou=(RelativeLayout) view.findViewById(R.id.layout_shijianzhou);
        	    tv_hp=(TextView) view.findViewById(R.id.tv_hp);
        	    tv_gp=(TextView) view.findViewById(R.id.tv_gp);
        	    img_live_video=(ImageView) view.findViewById(R.id.img_live_video);
        	    tv_comment_count=(TextView) view.findViewById(R.id.tv_comment_count);
        	    img_fenxi=(ImageView) view.findViewById(R.id.img_fenxi);
        	    tv_jingcai_type=(TextView) view.findViewById(R.id.tv_jingcai_type);
            }
        }
		public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder {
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

			public ItemViewHolder_yjjs(View view) {
				super(view);
				layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) view
						.findViewById(R.id.layout_leagueName);
				img_country = (ImageView) view.findViewById(R.id.img_country);
				tv_leagueName = (TextView) view
						.findViewById(R.id.tv_leagueName);
				tv_status = (TextView) view.findViewById(R.id.tv_status);
				tv_hg = (TextView) view.findViewById(R.id.tv_hg);
				tv_gg = (TextView) view.findViewById(R.id.tv_gg);
				tv_hc = (TextView) view.findViewById(R.id.tv_hc);
				tv_gc = (TextView) view.findViewById(R.id.tv_gc);
				layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
				img_stat = (ImageView) view.findViewById(R.id.img_stat);
				tv_hn = (TextView) view.findViewById(R.id.tv_hn);
				tv_hr = (TextView) view.findViewById(R.id.tv_hr);
				tv_hy = (TextView) view.findViewById(R.id.tv_hy);
				tv_gn = (TextView) view.findViewById(R.id.tv_gn);
				tv_gr = (TextView) view.findViewById(R.id.tv_gr);
				tv_gy = (TextView) view.findViewById(R.id.tv_gy);
				tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				tv_time = (TextView) view.findViewById(R.id.tv_time);
				layout_shijianzhou = (RelativeLayout) view
						.findViewById(R.id.layout_shijianzhou);
				tv_hp = (TextView) view.findViewById(R.id.tv_hp);
				tv_gp = (TextView) view.findViewById(R.id.tv_gp);
				tv_comment_count = (TextView) view
						.findViewById(R.id.tv_comment_count);
				tv_jingcai_type = (TextView) view
						.findViewById(R.id.tv_jingcai_type);
			}
		}
		
		public class ItemViewHolder_jjks extends RecyclerView.ViewHolder {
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
            public ItemViewHolder_jjks(View view) {
                super(view);
                layout_sub=(LinearLayout) view.findViewById(R.id.layout_sub);
                layout_leagueName=(RelativeLayout) view.findViewById(R.id.layout_leagueName);
                img_country=(ImageView) view.findViewById(R.id.img_country);
                tv_leagueName=(TextView) view.findViewById(R.id.tv_leagueName);
                tv_stat=(TextView) view.findViewById(R.id.tv_stat);
                layout_stat=(LinearLayout) view.findViewById(R.id.layout_stat);
                img_stat=(ImageView) view.findViewById(R.id.img_stat);
                img_live_video=(ImageView) view.findViewById(R.id.img_live_video);
        	    tv_hn=(TextView) view.findViewById(R.id.tv_hn);
        	    tv_gn=(TextView) view.findViewById(R.id.tv_gn);
        	    tv_hp=(TextView) view.findViewById(R.id.tv_hp);
        	    tv_gp=(TextView) view.findViewById(R.id.tv_gp);
        	    tv_chupan=(TextView) view.findViewById(R.id.tv_chupan);
        	    tv_time=(TextView) view.findViewById(R.id.tv_time);
        	    tv_comment_count=(TextView) view.findViewById(R.id.tv_comment_count);
        	    img_fenxi=(ImageView) view.findViewById(R.id.img_fenxi);
        	    tv_jingcai_type=(TextView) view.findViewById(R.id.tv_jingcai_type);
            }
        }
	}

	/**
	 * List of leagues with an optional letter header on each row. The raw Vector must hold only
	 * LeaguesInfo, or the cast in getView fails.
	 */
	public class SaiShiShuJuAdapter extends BaseAdapter {

		/**
		 * This field is overwritten on every getView call; each row's own holder lives in its tag.
		 */
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater;
		private Vector vector;

		public SaiShiShuJuAdapter(Vector vector) {
			this.vector = vector;
			_mInflater = LayoutInflater.from(Activity_Main_1.this);
		}
		@Override
		public int getCount() {
			return vector.size();
		}
		/**
		 * Returns the position itself, not the LeaguesInfo at that position.
		 */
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
			// A recycled row already carries its holder as the tag, so the views are looked up
			// only when a row is first inflated.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_saishi, null);
				holder = new myHolder();

				holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);

				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}

			LeaguesInfo model = (LeaguesInfo) vector.get(position);
			// Only rows with isTag == 1 show the initial as a header above the league name.
			if (model.isTag == 1) {
				holder.tv_tag.setVisibility(View.VISIBLE);
				holder.tv_tag.setText(model.initial);
			} else {
                // The header is hidden explicitly because a recycled row may still show the header
                // from an earlier position.
                holder.tv_tag.setVisibility(View.GONE);
			}

			holder.tv_name.setText(model.name);
			return convertView;
		}
		public class myHolder {
			public TextView tv_name;
			public TextView tv_tag;
		}
	}
}

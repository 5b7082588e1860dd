package com.jalvevik.dszuqiu;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.JingCaiStatInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import java.util.Vector;

/**
 * 赛事信息页面
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	// 竞彩统计
	private Vector<JingCaiStatInfo> jingcaiStatVec;

	/**
	 * 评论
	 */
	public class CommentAdapter extends SwipeRecyclerViewAdapter {

		/**
		 * Holds the views for one comment and up to two nested quoted replies, the _reply and
		 * _reply_reply fields being the second and third levels. Every id is looked up here, so
		 * the item layout must contain all of them or the field stays null.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {

			public LinearLayout layout_item;
			public ImageView img_userhead;
			public ImageView img_uservip;

			public TextView tv_name;

			public TextView tv_time;
			public ImageView img_reply;
			public TextView tv_floor;

			public TextView tv_comment;

			public LinearLayout layout_comment;
			public TextView tv_name_reply;
			public TextView tv_time_reply;
			public TextView tv_comment_reply;

			public LinearLayout layout_comment_reply;
			public TextView tv_name_reply_reply;
			public TextView tv_time_reply_reply;
			public TextView tv_comment_reply_reply;

			public TextView tv_bangdan;
			public TextView tv_bangdan_reply;
			public TextView tv_bangdan_reply_reply;

			public LinearLayout layout_user_level;
			public ImageView img_level_max;
			public TextView tv_user_level;

			public LinearLayout layout_user_level_reply;
			public ImageView img_level_max_reply;
			public TextView tv_user_level_reply;

			public LinearLayout layout_user_level_reply_reply;
			public ImageView img_level_max_reply_reply;
			public TextView tv_user_level_reply_reply;

			public LinearLayout layout_hongbao;
			public LinearLayout layout_hongbao_reply;
			public LinearLayout layout_hongbao_reply_reply;

			public ImageView img_biaoqing;
			public ImageView img_biaoqing_reply;
			public ImageView img_biaoqing_reply_reply;

			public ItemViewHolder(View v) {
				super(v);
				layout_item = (LinearLayout) v.findViewById(R.id.layout_item);
				img_userhead = (ImageView) v.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) v.findViewById(R.id.img_uservip);
				tv_name = (TextView) v.findViewById(R.id.tv_name);
				tv_time = (TextView) v.findViewById(R.id.tv_time);
				img_reply = (ImageView) v.findViewById(R.id.img_reply);
				tv_floor = (TextView) v.findViewById(R.id.tv_floor);
				tv_comment = (TextView) v.findViewById(R.id.tv_comment);
				layout_comment = (LinearLayout) v
						.findViewById(R.id.layout_comment);

				tv_name_reply = (TextView) v.findViewById(R.id.tv_name_reply);
				tv_time_reply = (TextView) v.findViewById(R.id.tv_time_reply);
				tv_comment_reply = (TextView) v
						.findViewById(R.id.tv_comment_reply);
				layout_comment_reply = (LinearLayout) v
						.findViewById(R.id.layout_comment_reply);

				tv_name_reply_reply = (TextView) v
						.findViewById(R.id.tv_name_reply_reply);
				tv_time_reply_reply = (TextView) v
						.findViewById(R.id.tv_time_reply_reply);
				tv_comment_reply_reply = (TextView) v
						.findViewById(R.id.tv_comment_reply_reply);

				tv_bangdan = (TextView) v.findViewById(R.id.tv_bangdan);
				tv_bangdan_reply = (TextView) v
						.findViewById(R.id.tv_bangdan_reply);
				tv_bangdan_reply_reply = (TextView) v
						.findViewById(R.id.tv_bangdan_reply_reply);

				layout_user_level = (LinearLayout) v
						.findViewById(R.id.layout_user_level);
				img_level_max = (ImageView) v.findViewById(R.id.img_level_max);
				tv_user_level = (TextView) v.findViewById(R.id.tv_user_level);

				layout_user_level_reply = (LinearLayout) v
						.findViewById(R.id.layout_user_level_reply);
				img_level_max_reply = (ImageView) v
						.findViewById(R.id.img_level_max_reply);
				tv_user_level_reply = (TextView) v
						.findViewById(R.id.tv_user_level_reply);

				layout_user_level_reply_reply = (LinearLayout) v
						.findViewById(R.id.layout_user_level_reply_reply);
				img_level_max_reply_reply = (ImageView) v
						.findViewById(R.id.img_level_max_reply_reply);
				tv_user_level_reply_reply = (TextView) v
						.findViewById(R.id.tv_user_level_reply_reply);

				layout_hongbao = (LinearLayout) v
						.findViewById(R.id.layout_hongbao);
				layout_hongbao_reply = (LinearLayout) v
						.findViewById(R.id.layout_hongbao_reply);
				layout_hongbao_reply_reply = (LinearLayout) v
						.findViewById(R.id.layout_hongbao_reply_reply);

				img_biaoqing = (ImageView) v.findViewById(R.id.img_biaoqing);
				img_biaoqing_reply = (ImageView) v
						.findViewById(R.id.img_biaoqing_reply);
				img_biaoqing_reply_reply = (ImageView) v
						.findViewById(R.id.img_biaoqing_reply_reply);
			}
		}

		/**
		 * Single-level comment row with no nested replies, plus the fields for a posted tip and
		 * its result and fee.
		 */
		public class ItemViewHolder_gunqiu extends RecyclerView.ViewHolder {

			public ImageView img_userhead;
			public TextView tv_name;
			public TextView tv_time;
			public ImageView img_reply;
			public TextView tv_comment;
			public TextView tv_floor;

			public TextView tv_bangdan;
			public ImageView img_type;
			public TextView tv_type;
			public TextView tv_jieguo;
			public TextView tv_shoufei;
			public TextView tv_neirong;
			public TextView tv_gunqiu;
			public RelativeLayout layout_jingcai_content;
			public ImageView img_fenxi;

			public LinearLayout layout_user_level;
			public ImageView img_level_max;
			public TextView tv_user_level;

			public ItemViewHolder_gunqiu(View v) {
				super(v);
				img_userhead = (ImageView) v.findViewById(R.id.img_userhead);
				tv_name = (TextView) v.findViewById(R.id.tv_name);
				tv_time = (TextView) v.findViewById(R.id.tv_time);
				img_reply = (ImageView) v.findViewById(R.id.img_reply);
				tv_comment = (TextView) v.findViewById(R.id.tv_comment);
				tv_floor = (TextView) v.findViewById(R.id.tv_floor);

				tv_bangdan = (TextView) v.findViewById(R.id.tv_bangdan);
				img_type = (ImageView) v.findViewById(R.id.img_type);
				tv_type = (TextView) v.findViewById(R.id.tv_type);
				tv_jieguo = (TextView) v.findViewById(R.id.tv_jieguo);
				tv_shoufei = (TextView) v.findViewById(R.id.tv_shoufei);
				tv_neirong = (TextView) v.findViewById(R.id.tv_neirong);
				tv_gunqiu = (TextView) v.findViewById(R.id.tv_gunqiu);
				layout_jingcai_content = (RelativeLayout) v
						.findViewById(R.id.layout_jingcai_content);

				img_fenxi = (ImageView) v.findViewById(R.id.img_fenxi);

				layout_user_level = (LinearLayout) v
						.findViewById(R.id.layout_user_level);
				img_level_max = (ImageView) v.findViewById(R.id.img_level_max);
				tv_user_level = (TextView) v.findViewById(R.id.tv_user_level);
			}
		}

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {

			public ImageView img_ad;
			public ImageView img_ad_close;

			public ItemViewHolder_ad(View v) {
				super(v);
				img_ad = (ImageView) v.findViewById(R.id.img_ad);
				img_ad_close = (ImageView) v.findViewById(R.id.img_ad_close);
			}
		}
	}

	/**
	 * 竞彩统计页面
	 */
	public class JingCaiStatAdapter extends SwipeRecyclerViewAdapter {

		/**
		 * Row types must stay distinct from TYPE_FOOTER and TYPE_NULL, because getItemViewType
		 * returns them from the same int space.
		 */
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;

		@Override
		public int GetItemCount() {
			// Reads jingcaiStatVec directly, so the vector has to be assigned before the list asks
			// for its size, or this throws NullPointerException.
			return jingcaiStatVec.size();
		}

		private Context context;// 创建Context接收器

		/**
		 * The enclosing activity serves as the context, so this adapter keeps the activity
		 * referenced for as long as it lives.
		 */
		public JingCaiStatAdapter() {
			this.context = Activity_RaceInfo_New_1.this;
		}

		@Override
		public int getItemViewType(int position) {
			int i;
			// The last position never shows data. It is a footer when isFullScreen is set and an
			// empty view otherwise, so only earlier positions reach jingcaiStatVec.
			if (!isFullScreen && position + 1 == getItemCount()) // 没有加载更多，最后那一个总是NULLview
				i = TYPE_NULL;
			else if (isFullScreen && position + 1 == getItemCount()) // 加载跟多，最后那一个总是底部布局
				i = TYPE_FOOTER;
			else {
				// Every position before the last must index into jingcaiStatVec, or get throws
				// ArrayIndexOutOfBoundsException.
				JingCaiStatInfo model = jingcaiStatVec.get(position);
				// A null type throws NullPointerException here. Only "win_lose" and
				// "half_win_lose" use the second layout, and any other value, including an unknown
				// one, falls back to TYPE_ITEM_1.
				if (model.type.equals("win_lose")
						|| model.type.equals("half_win_lose"))
					i = TYPE_ITEM_2;
				else
					i = TYPE_ITEM_1;
			}
			return i;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup viewGroup, int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				// Inflating with a null root drops the layout_ attributes of the XML root, so
				// width and height are set explicitly on the next line.
				View view = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new FooterViewHolder(view);
				// Keeps the most recently created footer holder in footerHolder so the footer can
				// be reached outside this method.
				footerHolder = (FooterViewHolder) holder;
			} else if (viewType == TYPE_NULL) {
				// A bare TextView fills the reserved last slot without showing content when there
				// is no load-more footer.
				holder = new NullViewHolder(new TextView(
						viewGroup.getContext()));
			} else if (viewType == TYPE_ITEM_1) {
				// Same null-root inflation as the footer, so the layout parameters are set again
				// to make the row span the full width.
				View view = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.item_jingcai_mianfei_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_1(view);
			} else if (viewType == TYPE_ITEM_2) {
				View view = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.item_jingcai_mianfei_2, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_2(view);
			}

			return holder;
		}

	}
}

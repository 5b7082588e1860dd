package com.jalvevik.dszuqiu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;

/**
 * 联盟主页
 */
public class Activity_LeagueZhuYe extends ActivityBase implements
		SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {


	/**
	 * Each of the three holder classes below must be built from a row layout that contains every
	 * id it looks up.
	 */
	public class DongTaiAdapter extends SwipeRecyclerViewAdapter {

		/**
		 * 新编辑条目
		 */
		public class ItemViewHolder_NewEditor extends RecyclerView.ViewHolder {
			public LinearLayout layout_item;
			public ImageView img_pic;
			public TextView tv_content,tv_jingcai,tv_name,tv_commont_cnt,tv_guangfang;

			/**
			 * Each child view is looked up once here, so binding a recycled row reuses these
			 * references instead of searching the view tree again. An id missing from the inflated
			 * layout leaves its field null.
			 */
			public ItemViewHolder_NewEditor(View itemView) {
				super(itemView);
				// The view with id layout_item in this row's layout must be a LinearLayout, or
				// this cast throws ClassCastException.
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				tv_jingcai = (TextView) itemView.findViewById(R.id.tv_jingcai);
				tv_name = (TextView) itemView.findViewById(R.id.tv_name);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				tv_guangfang = (TextView) itemView.findViewById(R.id.tv_guangfang);
			}
		}

		/**
		 * 专题条目(带图片的)
		 */
		public class ItemViewHolder_zt extends RecyclerView.ViewHolder {
			public RelativeLayout layout_item;
			public ImageView img_pic,img_operation;
			public TextView tv_title,tv_commont_cnt,tv_username,tv_time;

			public ItemViewHolder_zt(View itemView) {
				super(itemView);
				// Here the same id must be a RelativeLayout, so this holder cannot be given the
				// first holder's row layout.
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
			}
		}


		/**
		 * 普通动态条目
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public RelativeLayout layout_item;
			public ImageView img_userhead;
			public TextView tv_username;
			public ImageView img_is_top;
			public TextView tv_time;
			public TextView tv_title, tv_content;
			public ImageView img_tupian;
			public TextView tv_commont_cnt;
			public ImageView img_operation;
			public ImageView img_uservip, img_toutiao;
			public TextView tv_bangdan;
			public LinearLayout layout_tongbu_race, layout_zhuanfapinglun,layout_zhuanfajingcai;

			public ItemViewHolder(View itemView) {
				super(itemView);
				// As in the special-topic row, layout_item must be a RelativeLayout here.
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				img_is_top = (ImageView) itemView.findViewById(R.id.img_is_top);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				img_tupian = (ImageView) itemView.findViewById(R.id.img_tupian);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				img_toutiao = (ImageView) itemView.findViewById(R.id.img_toutiao);
				tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);
				layout_tongbu_race = (LinearLayout) itemView.findViewById(R.id.layout_tongbu_race);
				layout_zhuanfapinglun = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfapinglun);
				layout_zhuanfajingcai = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfajingcai);
			}
		}
	}
}

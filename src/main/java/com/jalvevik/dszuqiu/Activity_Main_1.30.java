package com.jalvevik.dszuqiu;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.UserInfo_PaiHang;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.squareup.picasso.Picasso;
import java.util.Vector;

/**
 * Hosts the expert ranking list and the match list adapters. Item clicks and pull-to-refresh or
 * load-more callbacks are routed through this activity.
 */
public class Activity_Main_1 extends FragmentActivity implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private RelativeLayout layout;
	private SharedPreferences sp;
	private String token;

	/**
	 * Ranking rows in display order. It must be assigned before the adapter is asked for its
	 * count, or GetItemCount throws.
	 */
	private Vector<UserInfo_PaiHang> userinfoVec_zhuanjia;

	/**
	 * Chooses which period's figures the ranking rows show; it starts at 1, the weekly figures.
	 */
	private int type_zhuanjiabang = 1;

	//////////////////////////////////////////////////////////////////////////////////////
	// 排名Adapter//////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////
	public class ZhuanJiaBangAdapter extends SwipeRecyclerViewAdapter{

		/**
		 * View type codes returned by getItemViewType and matched in onCreateItemViewHolder. They
		 * must stay distinct from one another.
		 */
		protected static final int TYPE_ITEM = 10;
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;
		/**
		 * The enclosing activity, used as the Picasso context.
		 */
		private Context context = Activity_Main_1.this;

		// 得到Item数量
		@Override
		public int GetItemCount() {
			// Counts only the data rows; footer and placeholder rows are not part of this vector.
			return userinfoVec_zhuanjia.size();
		}

		// 判断当前item是哪种类型的View
		@Override
		public int getItemViewType(int position) {
			// The last position is never a ranking row. It gets the footer when isFullScreen is
			// true and an empty placeholder otherwise; every earlier position is a ranking row.
			return (!isFullScreen && position + 1 == getItemCount()) ? TYPE_NULL : (isFullScreen && position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
		}

		// 创建Item
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

			RecyclerView.ViewHolder viewHolder;
			if (viewType == TYPE_FOOTER) {
				// Inflating with a null parent drops the layout's root size attributes, so full
				// width and wrap height are set here by hand.
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is kept in footerHolder as well as returned.
				footerHolder = new FooterViewHolder(view);
				viewHolder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				// A bare TextView fills the last slot when no footer is shown.
				TextView tv = new TextView(parent.getContext());
				viewHolder = new NullViewHolder(tv);
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhuanjiabang, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				viewHolder = new ItemViewHolder(view);
			}

			return viewHolder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

			// The footer only has its footerRiv hidden; placeholder holders are left unbound.
			if (holder instanceof FooterViewHolder) {
				((FooterViewHolder) holder).footerRiv.setVisibility(View.GONE);
			} else if (holder instanceof ItemViewHolder) {

				// The adapter position is used directly as the vector index, so only ranking rows
				// may reach this branch.
				final UserInfo_PaiHang model = userinfoVec_zhuanjia.get(position);

				// Zero-based odd positions get the tinted background, so rows 1, 3, 5 alternate
				// with white rows 0, 2, 4.
				if (position % 2 == 1) {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
				}

				// The default head shows until the photo loads, and the loaded image is cropped to
				// a circle.
				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);

				((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Without a token, the login screen opens with "from" set to
						// "Activity_Main". The user's own row sends the gerenzhuye broadcast. Any
						// other row opens that user's page with "userid".
						if (token == null || token.equals("")) {
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						} else {
							// If no "user_id" is stored, the default 0 is compared, so only a
							// model with user_id 0 counts as the user's own row.
							if (model.user_id == sp.getInt("user_id", 0)) {
								Intent intent = new Intent();
								intent.setAction("com.jalvevik.dszuqiu.gerenzhuye");
								sendBroadcast(intent);
							} else {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this, Activity_YongHuZhuYe.class);
								intent.putExtra("userid", model.user_id);
								startActivity(intent);
							}
						}
					}
				});
				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
				((ItemViewHolder) holder).tv_no.setText(position + 1 + "");
				// The rank shown is position + 1, so position 0 shows "1". Only ranks 1 to 3 get
				// their own colours; all lower ranks share paihang_no_4.
				if (position == 0) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources().getColor(R.color.paihang_no_1));
				} else if (position == 1) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources().getColor(R.color.paihang_no_2));
				} else if (position == 2) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources().getColor(R.color.paihang_no_3));
				} else {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources().getColor(R.color.paihang_no_4));
				}
				((ItemViewHolder) holder).tv_username.setText(model.username);
				// 1 selects weekly, 2 monthly and 3 quarterly figures. Any other value leaves
				// these three views as they were.
				if (type_zhuanjiabang == 1) {
					((ItemViewHolder) holder).tv_jingcai_count.setText("竞猜" + model.week_cnt + "次");
					((ItemViewHolder) holder).tv_shenglv.setText(model.week_shenglv + "%");
					((ItemViewHolder) holder).tv_yinglilv.setText(model.week_yinglilv + "%");
				} else if (type_zhuanjiabang == 2) {
					((ItemViewHolder) holder).tv_jingcai_count.setText("竞猜" + model.month_cnt + "次");
					((ItemViewHolder) holder).tv_shenglv.setText(model.month_shenglv + "%");
					((ItemViewHolder) holder).tv_yinglilv.setText(model.month_yinglilv + "%");
				} else if (type_zhuanjiabang == 3) {
					((ItemViewHolder) holder).tv_jingcai_count.setText("竞猜" + model.quarter_cnt + "次");
					((ItemViewHolder) holder).tv_shenglv.setText(model.quarter_shenglv + "%");
					((ItemViewHolder) holder).tv_yinglilv.setText(model.quarter_yinglilv + "%");
				}
				
				// The user's own row hides the follow button. For other rows, isFollow 1 shows
				// followed and 0 shows not followed; any other value keeps the previous image.
				if (model.user_id == sp.getInt("user_id", 0)) {
					((ItemViewHolder) holder).img_guanzhu.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_guanzhu.setVisibility(View.VISIBLE);
					if (model.isFollow == 1) {
						((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_1);
					} else if (model.isFollow == 0) {
						((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
					}
				}

				((ItemViewHolder) holder).img_guanzhu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Following needs a login. Without a token a cancelable dialog is shown,
						// and its positive button opens the login screen the same way the avatar
						// click does.
						if (token == null || token.equals("")) {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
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
						} else {
							// Only isFollow == 1 unfollows; every other value, including unknown
							// ones, follows.
							if (model.isFollow == 1) {
								UnFollowUser(model.user_id);
							} else {
								FollowUser(model.user_id);
							}
						}
					}
				});
			}
		}

		/**
		 * Looks up each row's views once per inflated view, so rebinding does not search the view
		 * tree again.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder{
			
			public LinearLayout layout_item;
			public ImageView img_userhead;
			public ImageView img_uservip;
			public TextView tv_no;
			public TextView tv_username;
			public TextView tv_jingcai_count;
			public TextView tv_shenglv;
			public TextView tv_yinglilv;
			public ImageView img_guanzhu;
			
			public ItemViewHolder(View itemView) {
				super(itemView);
				
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				tv_no = (TextView) itemView.findViewById(R.id.tv_no);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				tv_jingcai_count = (TextView) itemView.findViewById(R.id.tv_jingcai_count);
				tv_shenglv = (TextView) itemView.findViewById(R.id.tv_shenglv);
				tv_yinglilv = (TextView) itemView.findViewById(R.id.tv_yinglilv);
				img_guanzhu = (ImageView) itemView.findViewById(R.id.img_guanzhu);
				
			}
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////
	// 赛事Adapter//////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////
	
	public class ZhengzaiJinxingAdapter extends SwipeRecyclerViewAdapter{
		
		// 即将开始
		public class ItemViewHolder_jjks extends RecyclerView.ViewHolder{
			
			/**
			 * Row views for a match that has not started yet.
			 */
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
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
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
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
		
		// 正在进行赛事或者完赛赛事
		public class ItemViewHolder extends RecyclerView.ViewHolder{
			
			/**
			 * Row views for a match in progress or finished. Unlike the upcoming-match row, it
			 * adds both sides' g, c, r and y fields, the live text, and the timeline and score
			 * layouts.
			 */
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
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
			public LinearLayout layout_bifen;
			public TextView tv_hp;
			public TextView tv_gp;
			public ImageView img_live_video;
			public TextView tv_comment_count;
			public ImageView img_fenxi;
			public TextView tv_jingcai_type;
			
			public ItemViewHolder(View itemView) {
				super(itemView);
				
				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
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
				layout_bifen = (LinearLayout) itemView.findViewById(R.id.layout_bifen);
				tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
				tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);
				img_live_video = (ImageView) itemView.findViewById(R.id.img_live_video);
				tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
				img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
				tv_jingcai_type = (TextView) itemView.findViewById(R.id.tv_jingcai_type);
			}
		}
		
		
		/**
		 * Ad row with a RelativeLayout container around the image and close button.
		 */
		public class ItemViewHolder_ad_1 extends RecyclerView.ViewHolder{
			
			public RelativeLayout layout_item;
			public ImageView img_ad;
			public ImageView img_ad_close;
			
			public ItemViewHolder_ad_1(View itemView) {
				super(itemView);
				
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
				img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);
			}
		}
		
		/**
		 * Ad row holding only the image and close button, with no container reference.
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
		
	}

}

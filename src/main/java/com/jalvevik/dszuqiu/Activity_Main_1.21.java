package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.UserInfo_PaiHang;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.squareup.picasso.Picasso;
import java.util.List;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	private RelativeLayout layout_bottom_item2,
			layout_bottom_item4, layout_bottom_item5;

	private RelativeLayout layout;

	private SharedPreferences sp;
	private String token;

	private Vector<UserInfo_PaiHang> userinfoVec_mingdeng;
	private int type_mingdengbang = 1;
	private int index_fifth = 0;

	/** banner begin **/
	private List<ImageView> imageViews_banner;
	private Vector<BannerInfo> bannerInfoVec;

	public class MyBannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return bannerInfoVec.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final BannerInfo model = bannerInfoVec.get(position);
			// imageViews_banner must match bannerInfoVec index for index and be at least as long;
			// the view at a position is the one shown for the banner at that position.
			ImageView iv = imageViews_banner.get(position);

			((ViewPager) container).addView(iv);
			// The listener is attached again each time the page is created and captures that
			// page's model.
			imageViews_banner.get(position).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
							if (model.type.equals("normal")) {
								if (model.click_operation.equals("inside")) {
									if (model.click_value.equals("peng_you_quan")) {
										// index_fifth is set before the tab click so the new value
										// is already in place when onClick handles
										// layout_bottom_item5.
										index_fifth = 1;
										Activity_Main_1.this.onClick(layout_bottom_item5);
									}else if (model.click_value.equals("pai_hang_bang")) {
										index_fifth = 3;
										Activity_Main_1.this.onClick(layout_bottom_item5);
									}else if (model.click_value.equals("sai_cheng")) {
										Activity_Main_1.this.onClick(layout_bottom_item2);
									}else if (model.click_value.equals("user")) {
										Activity_Main_1.this.onClick(layout_bottom_item4);
									}else if (model.click_value.equals("vip")) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_PayVIP.class);
										intent.putExtra("from", "Activity_Main");
										startActivity(intent);
									}else if (model.click_value.equals("jifen_shangcheng")) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_Mall.class);
										startActivity(intent);
									}else if (model.click_value.equals("renwu")) {
										// A null or empty token counts as logged out; the login
										// screen opens instead of the task screen.
										if (token == null || token.equals("")) {
											Intent intent = new Intent();
											intent.setClass(Activity_Main_1.this,
													Activity_Login.class);
											intent.putExtra("from", "Activity_Main");
											startActivity(intent);
											return;
										} 
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_Task.class);
										startActivity(intent);
									}else if (model.click_value.equals("hongbao")) {
									}else if (model.click_value.equals("jinbi2qiubi")) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_Exchange.class);
										startActivity(intent);
									}
								}else if (model.click_operation.equals("out")) {
									// An external banner opens model.url through ACTION_VIEW, so
									// another app handles it.
									Intent intent = new Intent();          
									intent.setAction("android.intent.action.VIEW");                      
									Uri content_url = Uri.parse(model.url);                       
									intent.setData(content_url);                      
									startActivity(intent);  
								}
							}else if (model.type.equals("zhuanti")) {
								
								int user_id = model.user_id;
							}
							else if (model.type.equals("quiz")) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this, Activity_ZhuanTi_Detail.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("model", model.dongtaiInfo);
								intent.putExtras(bundle);
								
								startActivity(intent);
							}
						}
					});

			return iv;
		}

		public MyBannerAdapter() {

		}

		/**
		 * Removing the view here lets the same ImageView be added again when the page is
		 * recreated.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the key, so identity comparison is
			// enough.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
	}

	/**********************
	 * 5、明灯榜
	 **********************/
	public class MingdengBangAdapter extends SwipeRecyclerViewAdapter {

		private Context context;

		public MingdengBangAdapter() {
			this.context = Activity_Main_1.this;
		}

		@Override
		public int GetItemCount() {

			return userinfoVec_mingdeng.size();
		}

		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;

		@Override
		public int getItemViewType(int position) {
			// The last adapter position never holds a ranking row: it becomes a footer when
			// isFullScreen is set and an empty placeholder otherwise, so only earlier positions
			// are bound to userinfoVec_mingdeng.
			if (!isFullScreen && position + 1 == getItemCount()) {
				// last
				return TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				// footer view
				return TYPE_FOOTER;
			}

			return TYPE_ITEM;
		}

		protected static final int TYPE_ITEM = 10;

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup viewGroup, int type) {
			RecyclerView.ViewHolder vh = null;
			// 渲染"正在加载更多"布局
			if (type == TYPE_FOOTER) {
				// The view is inflated with no parent, which drops the layout parameters from the
				// XML root, so full width and wrapped height are set explicitly. The same applies
				// to the item row below.
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is also kept in footerHolder, not just returned, so the
				// adapter keeps a reference to it.
				footerHolder = new FooterViewHolder(view);
				vh = footerHolder;
			} else if (type == TYPE_NULL) {
				// An empty TextView fills the last slot so it takes up no visible space when the
				// list does not fill the screen.
				NullViewHolder holder = new NullViewHolder(new TextView(viewGroup.getContext()));
				vh = holder;
			} else {
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.item_mingdengbang, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ItemViewHolder holder = new ItemViewHolder(view);
				vh = holder;
			}
			
			
			return vh;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder viewGroup,
				int position) {

			if (viewGroup instanceof FooterViewHolder) {
				FooterViewHolder holder = (FooterViewHolder) viewGroup;
				// A bound footer always hides footerRiv.
				holder.footerRiv.setVisibility(View.GONE);
			} else if (viewGroup instanceof ItemViewHolder) {
				final UserInfo_PaiHang model = userinfoVec_mingdeng.get(position);
				
				// Rows alternate backgrounds: positions 1, 3, 5 and so on get item_paihang_bg, and
				// even positions get white.
				if (position%2 == 1) {
					((ItemViewHolder) viewGroup).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
				}else {
					((ItemViewHolder) viewGroup).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
				}
				
				Picasso.with(context).load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder) viewGroup).img_userhead);

				((ItemViewHolder) viewGroup).img_userhead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (token == null || token.equals("")) {
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this,
									Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
							return;
						}
						// A user_id of 0 is used when none is stored. Tapping your own avatar
						// sends a broadcast instead of opening a profile page.
						if (model.user_id == sp.getInt("user_id", 0)) {
							Intent intent = new Intent();
							intent.setAction("com.jalvevik.dszuqiu.gerenzhuye");
							sendBroadcast(intent);
							return;
						}
						Intent intent = new Intent();
						intent.setClass(Activity_Main_1.this,
								Activity_YongHuZhuYe.class);
						intent.putExtra("userid", model.user_id);
						startActivity(intent);
					}
				});
				
				((ItemViewHolder) viewGroup).img_uservip.setVisibility(View.GONE);
				
				((ItemViewHolder) viewGroup).tv_no.setText(position+1+"");
				// tv_no shows position + 1, so position 0 reads "1". Ranks 1 to 3 each get their
				// own color, and every later rank shares paihang_no_4.
				if (position == 0) {
					((ItemViewHolder) viewGroup).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_1));
				}else if (position == 1) {
					((ItemViewHolder) viewGroup).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_2));
				}else if (position == 2) {
					((ItemViewHolder) viewGroup).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_3));
				}else {
					((ItemViewHolder) viewGroup).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_4));
				}

				((ItemViewHolder) viewGroup).tv_username.setText(model.username);

				// Values 1, 2 and 3 pick week, month and quarter figures. Any other value leaves
				// these three texts as the recycled row last had them.
				if (type_mingdengbang == 1) {
					((ItemViewHolder) viewGroup).tv_jingcai_count
							.setText("竞猜"+model.week_cnt+"次");
					(((ItemViewHolder) viewGroup).tv_shenglv).setText(model.week_shenglv+"%");
					(((ItemViewHolder) viewGroup).tv_yinglilv).setText(model.week_yinglilv+"%");
				} else if (type_mingdengbang == 2) {
					((ItemViewHolder) viewGroup).tv_jingcai_count
							.setText("竞猜"+model.month_cnt+"次");
					(((ItemViewHolder) viewGroup).tv_shenglv).setText(model.month_shenglv+"%");
					(((ItemViewHolder) viewGroup).tv_yinglilv).setText(model.month_yinglilv+"%");
				} else if (type_mingdengbang == 3) {
					((ItemViewHolder) viewGroup).tv_jingcai_count
							.setText("竞猜"+model.quarter_cnt+"次");
					(((ItemViewHolder) viewGroup).tv_shenglv).setText(model.quarter_shenglv+"%");
					(((ItemViewHolder) viewGroup).tv_yinglilv).setText(model.quarter_yinglilv+"%");
				}
				
				// Your own row hides the follow button. The click listener below is attached even
				// when the button is hidden.
				if (model.user_id == sp.getInt("user_id", 0)) {
					((ItemViewHolder) viewGroup).img_guanzhu.setVisibility(View.GONE);
				}else {
					((ItemViewHolder) viewGroup).img_guanzhu.setVisibility(View.VISIBLE);
					// An isFollow value other than 0 or 1 keeps whatever image the recycled view
					// already shows.
					if (model.isFollow == 1) {
						((ItemViewHolder) viewGroup).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_1);
					}else if (model.isFollow == 0) {
						((ItemViewHolder) viewGroup).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
					}
				}
				
				((ItemViewHolder) viewGroup).img_guanzhu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Unlike the avatar tap, following while logged out shows a confirm
						// dialog, and the login screen opens only if the user chooses it.
						if (token == null || token.equals("")) {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_Main_1.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注");
							builder.setNegativeButton("取消",
									new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("登录",
									new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent();
											intent.setClass(
													Activity_Main_1.this,
													Activity_Login.class);
											intent.putExtra("from","Activity_Main");
											startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
							return;
						}
						
						// Only isFollow == 1 unfollows. Any other value sends a follow request.
						if (model.isFollow == 1) {
							UnFollowUser(model.user_id);
						}else{
							FollowUser(model.user_id);
						}
					}
				});
			}
		}

		public class ItemViewHolder extends RecyclerView.ViewHolder {

			public LinearLayout layout_item;
			public ImageView img_userhead, img_uservip,img_guanzhu;
			public TextView tv_no, tv_username, tv_jingcai_count, tv_shenglv, tv_yinglilv;
			
			public ItemViewHolder(View itemView) {
				super(itemView);

				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				
				tv_no = (TextView) itemView.findViewById(R.id.tv_no);
				tv_username  = (TextView) itemView.findViewById(R.id.tv_username);
				tv_jingcai_count = (TextView) itemView.findViewById(R.id.tv_jingcai_count);
				tv_shenglv  = (TextView) itemView.findViewById(R.id.tv_shenglv);
				tv_yinglilv = (TextView) itemView.findViewById(R.id.tv_yinglilv);
				img_guanzhu = (ImageView) itemView.findViewById(R.id.img_guanzhu);
			}
		}
	}

}

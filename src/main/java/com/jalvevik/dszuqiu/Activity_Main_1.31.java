package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import java.util.Vector;

@SuppressWarnings("rawtypes")
public class Activity_Main_1 extends FragmentActivity implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private RelativeLayout layout;

	// ----专家团数据-----//
	private Vector<ZhuanJiaTuanInfo> zhuanjiatuanVec;

	/**
	 * This is the count shown in the hall-of-fame row at position 0.
	 */
	private int mingrentang;

	private SharedPreferences sp;

	// -------------------------RecyclerView
	@SuppressWarnings({ "unchecked", "unused" })
	public class ZhuanJiaTuanAdapter extends SwipeRecyclerViewAdapter {

		private Context context = Activity_Main_1.this;

		private static final int TYPE_FOOTER = 1; // 尾部项
		private static final int TYPE_NULL = -1; // 填充假数据
		protected static final int TYPE_ITEM_1 = 10; // 名人堂
		protected static final int TYPE_ITEM_2 = 11; // 专家团

		@Override
		public int GetItemCount() {
			// The extra one is the hall-of-fame row at position 0, so an empty zhuanjiatuanVec
			// still yields one item.
			return zhuanjiatuanVec.size() + 1;
		}

		@Override
		public int getItemViewType(int position) {

			// The last position is checked before position 0, so it is either a blank filler (list
			// not full screen) or the loading footer (full screen). Position 0 is the hall-of-fame
			// row and every other position is an expert group, so with only one item that row is
			// never shown.
			return (!isFullScreen && position + 1 == getItemCount()) ? TYPE_NULL
					: (isFullScreen && position + 1 == getItemCount()) ? TYPE_FOOTER
					: (position == 0) ? TYPE_ITEM_1
							: TYPE_ITEM_2;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup viewGroup, int i) {

			RecyclerView.ViewHolder vh = null;
			if (i == TYPE_FOOTER) {
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is stored in the shared footerHolder field as well as
				// returned.
				footerHolder = new FooterViewHolder(view);
				vh = footerHolder;
			} else if (i == TYPE_NULL) {
				// The filler row is a bare TextView with no content.
				vh = new NullViewHolder(new TextView(viewGroup.getContext()));
			} else if (i == TYPE_ITEM_1) {
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.item_zhuanjiatuan_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new ItemViewHolder(view);
			} else if (i == TYPE_ITEM_2) {
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.item_zhuanjiatuan_2, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new ItemViewHolder_1(view);
			}
			return vh;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder vh, int i) {

			if (vh instanceof FooterViewHolder) {
				FooterViewHolder footerHolder = (FooterViewHolder) vh;
				// The footer's footerRiv is hidden every time it is bound.
				footerHolder.footerRiv.setVisibility(View.GONE);
			} else if (vh instanceof ItemViewHolder) {

				// The logo is decoded and rounded again on every bind of the hall-of-fame row.
				@SuppressWarnings("deprecation")
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.logo_about);
				bitmap = MarketUtils.toRoundBitmap(bitmap);
				((ItemViewHolder) vh).img_logo.setImageBitmap(bitmap);
				// For example, mingrentang 120 renders "已推荐比赛:120+", with 120 in bold red.
				String count = "已推荐比赛:<font color='#E45050'><strong>" + mingrentang
						+ "</strong>+</font>";
				((ItemViewHolder) vh).tv_count
						.setText(Html.fromHtml(count));
				((ItemViewHolder) vh).layout_item
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								MobclickAgent.onEvent(Activity_Main_1.this,
										"l3_discover_experts_halloffame");
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_MingRenTang_1.class);
								startActivity(intent);
							}
						});
			} else if (vh instanceof ItemViewHolder_1) {
				// Position 0 is taken by the hall-of-fame row, so expert groups are offset by one:
				// position 1 reads zhuanjiatuanVec.get(0).
				final ZhuanJiaTuanInfo model = zhuanjiatuanVec.get(i - 1);
				Picasso.with(context).load(model.cover_image)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder_1) vh).img_logo);
				((ItemViewHolder_1) vh).tv_name.setText(model.name);
				((ItemViewHolder_1) vh).tv_username
						.setText("团长:" + model.user_tuanzhang.username);
				String count = "人气:<font color='#E45050'><strong>" + model.view_times
						+ "</strong>+</font>";
				// sheng_num must not be null. For example, "5" gives "人气:300+ (5)", while an empty
				// value adds nothing.
				if (!(model.sheng_num.equals(""))) {
					count += "<font color='#E45050'> ("
							+ model.sheng_num
							+ ")</font>";
				}
				((ItemViewHolder_1) vh).tv_count
						.setText(Html.fromHtml(count));
				// A rate above zero is shown in red, and zero or below in green. For example, 12
				// renders a red "12%" and -3 a green "-3%".
				if (model.yinglilv_shangqi > 0) {
					((ItemViewHolder_1) vh).tv_yinglilv
							.setText(Html
									.fromHtml("<font color='#E45050'>"
											+ model.yinglilv_shangqi + "%</font>"));
				} else {
					((ItemViewHolder_1) vh).tv_yinglilv
							.setText(Html
									.fromHtml("<font color='#10AF80'>"
											+ model.yinglilv_shangqi + "%</font>"));
				}
				// Holders are recycled, so every view touched here is given a visibility in both
				// branches. When have_dangqian is true, zhuanjiatuan_dangqian must not be null.
				if (model.have_dangqian) {
					((ItemViewHolder_1) vh).tv_dangqianqi
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_1) vh).tv_dangqianqi
							.setText("第"
									+ model.zhuanjiatuan_dangqian.qishu
									+ "期");
					((ItemViewHolder_1) vh).img_jinxingzhong
							.setVisibility(View.VISIBLE);
					// The bought badge is shown only for a bought current period, and never to the
					// group leader viewing their own group. A missing user_id reads as 0.
					if (model.zhuanjiatuan_dangqian.is_bought == 1
							&& sp.getInt("user_id", 0) != model.user_tuanzhang.userid) {
						((ItemViewHolder_1) vh).img_yigoumai
								.setVisibility(View.VISIBLE);
					} else {
						((ItemViewHolder_1) vh).img_yigoumai
								.setVisibility(View.GONE);
					}
				} else {
					((ItemViewHolder_1) vh).tv_dangqianqi
							.setVisibility(View.GONE);
					((ItemViewHolder_1) vh).img_jinxingzhong
							.setVisibility(View.GONE);
					((ItemViewHolder_1) vh).img_yigoumai
							.setVisibility(View.GONE);
				}
				// The booking area is hidden when there is no next period or it is already bought.
				// That makes the booking click below reachable only when zhuanjiatuan_next is
				// present.
				if (model.have_next) {
					if (model.zhuanjiatuan_next.is_bought == 1) {
						((ItemViewHolder_1) vh).layout_yuding
								.setVisibility(View.GONE);
					} else {
						((ItemViewHolder_1) vh).layout_yuding
								.setVisibility(View.VISIBLE);
						((ItemViewHolder_1) vh).tv_shoufeiqiubi
								.setText(model.zhuanjiatuan_next.shoufei_qiubi
										+ "");
						((ItemViewHolder_1) vh).tv_xiayiqi
								.setText("第"
										+ model.zhuanjiatuan_next.qishu
										+ "期");
					}
				} else {
					((ItemViewHolder_1) vh).layout_yuding
							.setVisibility(View.GONE);
				}
				((ItemViewHolder_1) vh).layout_item
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_ZhuanJiaTuan_Tuan.class);
								// The group screen receives both the id and the display name of
								// the tapped group.
								intent.putExtra("tuan_id", model.id);
								intent.putExtra("tuan_name", model.name);
								startActivity(intent);
							}
						});
				((ItemViewHolder_1) vh).layout_yuding
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// If no_refund_on_lose is neither 0 nor 1, the dialog opens with
								// an empty message.
								String message = "";
								if (model.zhuanjiatuan_next.no_refund_on_lose == 0) {
									message = "支付"
											+ model.zhuanjiatuan_next.shoufei_qiubi
											+ "球币购买 "
											+ model.name
											+ " 的第"
											+ model.zhuanjiatuan_next.qishu
											+ "期？（盈利率为负球币退还）";
								} else if (model.zhuanjiatuan_next.no_refund_on_lose == 1) {
									message = "支付"
											+ model.zhuanjiatuan_next.shoufei_qiubi
											+ "球币购买 "
											+ model.name
											+ " 的第"
											+ model.zhuanjiatuan_next.qishu
											+ "期？（盈利率为负<font color='#E45050'>球币不退</font>）";
								}

								Dialog_Model.Builder builder = new Dialog_Model.Builder(
										Activity_Main_1.this);
								builder.setCannel(true);
								builder.setMessage(message);
								builder.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										});
								builder.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// 购买专家团
												BuyZhuanJiaTuan_Qi(model);
												dialog.dismiss();
											}
										});
								builder.create().show();
							}
						});
			}
		}

		// 名人堂
		public class ItemViewHolder extends RecyclerView.ViewHolder {

			public LinearLayout layout_item;
			public ImageView img_logo;
			public TextView tv_count;

			public ItemViewHolder(View view) {
				super(view);
				layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
				img_logo = (ImageView) view.findViewById(R.id.img_logo);
				tv_count = (TextView) view.findViewById(R.id.tv_count);
			}

		}

		// 专家团

		public class ItemViewHolder_1 extends RecyclerView.ViewHolder {
			public LinearLayout layout_item;
			public ImageView img_logo;
			public TextView tv_name;
			public TextView tv_count;
			public TextView tv_dangqianqi;
			public TextView tv_username;
			public TextView tv_yinglilv;
			public TextView tv_shoufeiqiubi;
			public TextView tv_xiayiqi;
			public ImageView img_jinxingzhong;
			public LinearLayout layout_yuding;
			public ImageView img_yigoumai;

			public ItemViewHolder_1(View view) {
				super(view);
				layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
				img_logo = (ImageView) view.findViewById(R.id.img_logo);
				tv_name = (TextView) view.findViewById(R.id.tv_name);
				tv_dangqianqi = (TextView) view.findViewById(R.id.tv_dangqianqi);
				tv_username = (TextView) view.findViewById(R.id.tv_username);
				tv_count = (TextView) view.findViewById(R.id.tv_count);
				tv_yinglilv = (TextView) view.findViewById(R.id.tv_yinglilv);
				tv_shoufeiqiubi = (TextView) view
						.findViewById(R.id.tv_shoufeiqiubi);
				tv_xiayiqi = (TextView) view.findViewById(R.id.tv_xiayiqi);
				img_jinxingzhong = (ImageView) view
						.findViewById(R.id.img_jinxingzhong);
				layout_yuding = (LinearLayout) view
						.findViewById(R.id.layout_yuding);
				img_yigoumai = (ImageView) view.findViewById(R.id.img_yigoumai);
			}
		}
	}
}

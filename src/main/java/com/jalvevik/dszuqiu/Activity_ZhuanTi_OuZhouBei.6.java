package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dszuqiu.XListView.XExpandableListView;
import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Topic screen listing posts. It serves both a plain list and an expandable list.
 */
public class Activity_ZhuanTi_OuZhouBei extends Activity implements XListView.IXListViewListener, View.OnClickListener,
		XExpandableListView.IXExpandableListViewListener
{
	private Vector<DongTaiInfo> dongtaiInfoVec;
	private int ScreenWidth;
	/**
	 * Maps a post id to its built prediction block. It is filled by DongTaiAdapter and never
	 * cleared here.
	 */
	private HashMap<Integer, View> dongtaiHashMap_ouzhoubei = new HashMap<Integer, View>();
	private SharedPreferences sp;
	private String token;
	private Vector<String> groupVec;
	private Vector<Vector<DiaryInfo>> childVec;
	private int user_id;

	/**
	 * Child rows are grouped by race state. Group titles decide the row type.
	 */
	public class ExpandableAdapter extends BaseExpandableListAdapter
	{
		private final int TYPE_1 = 1;
		private final int TYPE_2 = 2;
		private final int TYPE_3 = 3;
		private LayoutInflater _mInflater;
		private Context context;
		private myHolder_jjks holder_jjks;
		private myHolder_yjjs holder_yjjs;
		private myHolder_zzjx holder_zzjx;

		public ExpandableAdapter()
		{
			context = Activity_ZhuanTi_OuZhouBei.this;
			_mInflater = LayoutInflater.from(Activity_ZhuanTi_OuZhouBei.this);
		}

		@Override
		public int getChildTypeCount()
		{
			// Types run 1 to 3 and the recycler needs every type below this count, so it is 4 and
			// index 0 is never used.
			return 4;
		}

		@Override
		public int getChildType(int groupPosition, int childPosition)
		{
			// Child row type comes from the group title. "已结束" gives TYPE_1, "未开始" gives TYPE_2,
			// and any other title gives TYPE_3. The result must stay below getChildTypeCount, so a
			// new type value needs a larger count there too.
			return groupVec.get(groupPosition).equals("已结束") ? TYPE_1 : (groupVec.get(groupPosition).equals("未开始") ? TYPE_2
					: TYPE_3);
		}

		@Override
		public int getChildrenCount(int groupPosition)
		{
			// groupVec and childVec are parallel: childVec at index i holds the rows of the group
			// titled groupVec at index i. Both must keep the same length.
			return childVec.get(groupPosition).size();
		}

		@Override
		public Object getChild(int groupPosition, int childPosition)
		{
			return childVec.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition)
		{
			// The position alone is the id, so ids are unique only within one group, not across
			// groups.
			return childPosition;
		}

		/**
		 * Views of the upcoming-race row, matching the ids in item_dongtai_race_jjks.
		 */
		public class myHolder_jjks
		{
			public RelativeLayout layout_leagueName;
			public LinearLayout layout_stat;
			public TextView tv_leagueName, tv_time, tv_chupan, tv_jingcai_type,
					tv_gn, tv_hn, tv_comment_count, tv_gp, tv_hp, tv_stat;
			public ImageView img_country, img_stat, img_fenxi, img_live_video;

		}

		/**
		 * Views of the finished-race row, matching the ids in item_dongtai_race_yjjs.
		 */
		public class myHolder_yjjs
		{
			public RelativeLayout layout_leagueName, layout_shijianzhou;
			public LinearLayout layout_stat;
			public TextView tv_leagueName, tv_status, tv_chupan, tv_jingcai_type,
					tv_gn, tv_hn, tv_hg, tv_gg, tv_hc, tv_gc, tv_hr, tv_hy,
					tv_gr, tv_gy, tv_comment_count, tv_time, tv_gp, tv_hp;
			public ImageView img_country, img_stat;
		}

		/**
		 * Views of the in-progress race row, matching the ids in item_dongtai_race_zzjx.
		 */
		public class myHolder_zzjx
		{
			public RelativeLayout layout_leagueName, layout_shijianzhou;
			public LinearLayout layout_stat;
			public TextView tv_leagueName, tv_time, tv_chupan, tv_jingcai_type,
					tv_gn, tv_hn, tv_hg, tv_gg, tv_hc, tv_gc, tv_hr, tv_hy,
					tv_gr, tv_gy, tv_comment_count, tv_live, tv_gp, tv_hp;
			public ImageView img_country, img_stat, img_fenxi, img_live_video;

		}
	}

	/**
	 * Post list. Type 1 is a normal or forwarded-prediction post, and type 2 is a topic card.
	 */
	public class DongTaiAdapter extends BaseAdapter
	{
		private LayoutInflater _mInflater;
		private Context context;
		/**
		 * These holders are shared fields reassigned on each getView call. Click listeners capture
		 * the final model, not a holder.
		 */
		private myHolder holder = new myHolder();
		private myHolder_zt holder_zt = new myHolder_zt();

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// The holder cast below relies on each type always inflating its own layout and tag.
			// Type 1 uses myHolder and type 2 uses myHolder_zt.
			final int type = getItemViewType(position);

			if (convertView == null)
			{
				switch (type)
				{
				case 1:
					convertView = _mInflater.inflate(R.layout.item_dongtai, null);
					holder = new myHolder();
					holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);// 用户名
					holder.img_is_top = (ImageView) convertView.findViewById(R.id.img_is_top);// 是否置顶
					holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
					holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);// 标题
					holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);// 内容
					holder.layout_tupian = (LinearLayout) convertView.findViewById(R.id.layout_tupian);// 图片布局
					holder.tv_commont_cnt = (TextView) convertView.findViewById(R.id.tv_commont_cnt);// 评论数
					holder.img_operation = (ImageView) convertView.findViewById(R.id.img_operation);
					holder.img_uservip = (ImageView) convertView.findViewById(R.id.img_uservip);
					holder.img_toutiao = (ImageView) convertView.findViewById(R.id.img_toutiao);
					holder.tv_bangdan = (TextView) convertView.findViewById(R.id.tv_bangdan);

					convertView.setTag(holder);
					break;
				case 2:
					convertView = _mInflater.inflate(R.layout.item_dongtai_zhuanti, null);
					holder_zt = new myHolder_zt();
					holder_zt.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
					holder_zt.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
					holder_zt.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
					holder_zt.tv_commont_cnt = (TextView) convertView.findViewById(R.id.tv_commont_cnt);
					holder_zt.img_operation = (ImageView) convertView.findViewById(R.id.img_operation);

					convertView.setTag(holder_zt);
					break;
				}

			} else
			{
				switch (type)
				{
				case 1:
					holder = (myHolder) convertView.getTag();
					break;
				case 2:
					holder_zt = (myHolder_zt) convertView.getTag();
					break;
				}
			}

			final DongTaiInfo model = dongtaiInfoVec.get(position);

			switch (type)
			{
			case 1:
				// The head image is looked up on every bind. It is not kept in myHolder.
				final ImageView img_userhead = (ImageView) convertView.findViewById(R.id.img_userhead);
				Picasso.with(context)
						.load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(img_userhead);
				// These views are reset on every bind because a recycled row may still show them
				// from an earlier post.
				holder.img_uservip.setVisibility(View.GONE);
				img_userhead.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// A null or empty token means nobody is logged in, so tapping a head opens
						// login, passing "Activity_Main" as the origin.
						if (token != null && !token.equals(""))
						{
							// The own-user check comes first, so the user's own head always sends
							// the gerenzhuye broadcast rather than opening a page. The default 0
							// applies when no user_id is stored.
							if (model.user_id == sp.getInt("user_id", 0))
							{
								Intent intent = new Intent();
								intent.setAction("com.jalvevik.dszuqiu.gerenzhuye");
								sendBroadcast(intent);
							} else if (model.user_id == 19740)
							{
								Intent intent = new Intent();
								intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_ZhuanTi_GuanFang.class);
								intent.putExtra("userid", model.user_id);
								startActivity(intent);
							} else if (model.user_id == 55330)
							{
								
							} else
							{
								Intent intent = new Intent();
								intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_YongHuZhuYe.class);
								intent.putExtra("userid", model.user_id);
								startActivity(intent);
							}
						} else
						{
							Intent intent = new Intent();
							intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}
					}
				});
				holder.img_toutiao.setVisibility(View.GONE);
				holder.img_operation.setVisibility(View.GONE);
				// The name colour is set on every bind in both cases, so a recycled row never
				// keeps another user's colour.
				if (model.user_id == 19740)
					holder.tv_username.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				else
					holder.tv_username.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				holder.tv_username.setText(model.username);

				holder.tv_bangdan.setVisibility(View.GONE);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String todayDate = sdf.format(new Date());
				String show_time;
				// add_time must follow the same "yyyy/MM/dd HH:mm:ss" layout as sdf. The first 10
				// characters are the date. A post from today shows characters 11 to 15 (HH:mm),
				// and an older one shows characters 5 to 9 (MM/dd). A string shorter than 16
				// characters throws StringIndexOutOfBoundsException.
				if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10)))
				{
					show_time = model.add_time.substring(11, 16);
				} else
				{
					show_time = model.add_time.substring(5, 10);
				}
				holder.tv_time.setText(show_time);
				holder.img_is_top.setVisibility(View.GONE);
				// The count is turned into a String because setText(int) would treat the number as
				// a resource id and fail to find it.
				holder.tv_commont_cnt.setText(model.comment_cnt + "");
				LinearLayout layout_zhuanfapinglun = (LinearLayout) convertView.findViewById(R.id.layout_zhuanfapinglun);
				final LinearLayout layout_zhuanfajingcai = (LinearLayout) convertView.findViewById(R.id.layout_zhuanfajingcai);// 竞猜的布局
				if (model.sync_type.equals("jingcai"))
				{
					layout_zhuanfajingcai.setVisibility(View.VISIBLE);
					layout_zhuanfapinglun.setVisibility(View.GONE);
					// Prediction posts never show the picture area.
					holder.layout_tupian.setVisibility(View.GONE);

					layout_zhuanfajingcai.removeAllViewsInLayout();

					layout_zhuanfajingcai.removeAllViewsInLayout();
					holder.tv_title.setVisibility(View.GONE);
					// An empty reason hides the text. A non-empty reason is shown only when
					// can_view_jingcai is 1.
					if (model.jingcaiInfo.reason.equals(""))
						holder.tv_content.setVisibility(View.GONE);
					else
					{
						if (model.jingcaiInfo.can_view_jingcai == 1)
						{
							holder.tv_content.setVisibility(View.VISIBLE);
							holder.tv_content.setText(model.jingcaiInfo.reason);
						} else
						{
							holder.tv_content.setVisibility(View.GONE);
						}
					}
					// Each forwarded prediction block is built once per post id and then reused
					// from dongtaiHashMap_ouzhoubei. A View can have only one parent, and addView
					// throws IllegalStateException if it already has one. So the cached block is
					// first detached from whatever recycled row still holds it. removeAllViews
					// empties that old row's whole container, which holds only this block.
					if (dongtaiHashMap_ouzhoubei.containsKey(model.id))
					{
						View view = dongtaiHashMap_ouzhoubei.get(model.id);
						ViewGroup temp = (ViewGroup) view.getParent();
						if (temp != null)
						{
							temp.removeAllViews();
						}
						layout_zhuanfajingcai.addView(view);
					} else
					{
						LinearLayout layout_jingcai = new LinearLayout(Activity_ZhuanTi_OuZhouBei.this);
						layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_jingcai.setOrientation(LinearLayout.VERTICAL);

						View view_jingcaiInfo = _mInflater.inflate(R.layout.item_dongtai_jingcai, null);// 竞猜的布局,比赛标题

						TextView tv_tag = (TextView) view_jingcaiInfo.findViewById(R.id.tv_tag);
						ImageView img_type = (ImageView) view_jingcaiInfo.findViewById(R.id.img_type);
						TextView tv_type = (TextView) view_jingcaiInfo.findViewById(R.id.tv_type);
						TextView tv_jieguo = (TextView) view_jingcaiInfo.findViewById(R.id.tv_jieguo);
						TextView tv_shoufei = (TextView) view_jingcaiInfo.findViewById(R.id.tv_shoufei);
						TextView tv_neirong = (TextView) view_jingcaiInfo.findViewById(R.id.tv_neirong);

						// raceTime must have at least 16 characters, or subSequence throws.
						tv_tag.setText(model.jingcaiInfo.leagueName + " - "
								+ model.jingcaiInfo.hostName + " v "
								+ model.jingcaiInfo.guestName + " - "
								+ model.jingcaiInfo.raceTime.subSequence(0, 16));
						// An unlisted type string leaves the type text and icon as inflated from
						// the layout.
						if (model.jingcaiInfo.type.equals("rangfen"))
						{
							tv_type.setText("类型：全场 - 让球 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_rangfen);
						} else if (model.jingcaiInfo.type.equals("daxiao"))
						{
							tv_type.setText("类型：全场 - 大小球 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_daxiao);
						} else if (model.jingcaiInfo.type.equals("corner"))
						{
							tv_type.setText("类型：全场 - 角球 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_corner);
						} else if (model.jingcaiInfo.type.equals("win_lose"))
						{
							tv_type.setText("类型：全场 - 胜平负 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_spf);
						} else if (model.jingcaiInfo.type.equals("half_rangfen"))
						{
							tv_type.setText("类型：半场 - 让球 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_rangfen);
						} else if (model.jingcaiInfo.type.equals("half_daxiao"))
						{
							tv_type.setText("类型：半场 - 大小球 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_daxiao);
						} else if (model.jingcaiInfo.type.equals("half_corner"))
						{
							tv_type.setText("类型：半场 - 角球 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_corner);
						} else if (model.jingcaiInfo.type.equals("half_win_lose"))
						{
							tv_type.setText("类型：半场 - 胜平负 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_spf);
						}

						// The result code is a string. "-100" clears the badge entirely. "-50" is
						// cancelled, "-10" lose, "-5" lose half, "0" push, "5" win half and "10"
						// win. Any other code leaves the text and background the layout was
						// inflated with.
						if (model.jingcaiInfo.jieguo.equals("-100"))
						{
							tv_jieguo.setText("");
							tv_jieguo.setBackgroundDrawable(null);
						} else if (model.jingcaiInfo.jieguo.equals("-50"))
						{
							tv_jieguo.setText("取消");
							tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
						} else if (model.jingcaiInfo.jieguo.equals("-10"))
						{
							tv_jieguo.setText("输");
							tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
						} else if (model.jingcaiInfo.jieguo.equals("-5"))
						{
							tv_jieguo.setText("输半");
							tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
						} else if (model.jingcaiInfo.jieguo.equals("0"))
						{
							tv_jieguo.setText("走");
							tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
						} else if (model.jingcaiInfo.jieguo.equals("5"))
						{
							tv_jieguo.setText("赢半");
							tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
						} else if (model.jingcaiInfo.jieguo.equals("10"))
						{
							tv_jieguo.setText("赢");
							tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
						}

						// A fee of 0 means the prediction is free, so the fee label is hidden.
						if (model.jingcaiInfo.shoufei_coin == 0)
						{
							tv_shoufei.setVisibility(View.GONE);
						} else
						{
							tv_shoufei.setVisibility(View.VISIBLE);
							// Html.fromHtml lets only the amount and currency be coloured.
							tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>"
									+ model.jingcaiInfo.shoufei_coin + "球币</font>"));
						}

						// peilv_all is split on '|'. The backslashes are needed because split
						// takes a regex and a bare '|' would split between every character. Index
						// 0 is the host, over or higher price. Index 1 is the guest, under or
						// lower price, or the draw for win_lose. Index 2 is the guest win, used
						// only by win_lose types. A string with too few parts throws
						// ArrayIndexOutOfBoundsException here.
						String[] peilvArr = model.jingcaiInfo.peilv_all.split("\\|");
						String content = "";
						// Unpaid viewers see a placeholder instead of the actual pick.
						if (model.jingcaiInfo.can_view_jingcai == 1)
						{
							if (model.jingcaiInfo.type.equals("rangfen") || model.jingcaiInfo.type.equals("half_rangfen"))
							{
								if (model.jingcaiInfo.yazhu.equals("gt"))
								{
									content = "主队 " + model.jingcaiInfo.pankou + " ("
											+ peilvArr[0] + ")";
								} else if (model.jingcaiInfo.yazhu.equals("lt"))
								{
									// The guest side passes the line through
									// MarketUtils.CheckPankou. The host side shows pankou as
									// stored.
									content = "客队 " + MarketUtils.CheckPankou(model.jingcaiInfo.pankou)
											+ " (" + peilvArr[1] + ")";
								}
							} else if (model.jingcaiInfo.type.equals("daxiao")
									|| model.jingcaiInfo.type.equals("half_daxiao"))
							{
								if (model.jingcaiInfo.yazhu.equals("gt"))
								{
									content = "大于 " + model.jingcaiInfo.pankou + " ("
											+ peilvArr[0] + ")";
								} else if (model.jingcaiInfo.yazhu.equals("lt"))
								{
									content = "小于 " + model.jingcaiInfo.pankou + " ("
											+ peilvArr[1] + ")";
								}
							} else if (model.jingcaiInfo.type.equals("corner")
									|| model.jingcaiInfo.type.equals("half_corner"))
							{
								if (model.jingcaiInfo.yazhu.equals("gt"))
								{
									content = "高于 " + model.jingcaiInfo.pankou + " ("
											+ peilvArr[0] + ")";
								} else if (model.jingcaiInfo.yazhu.equals("lt"))
								{
									content = "低于 " + model.jingcaiInfo.pankou + " ("
											+ peilvArr[1] + ")";
								}
							} else if (model.jingcaiInfo.type.equals("win_lose"))
							{
								if (model.jingcaiInfo.yazhu.equals("gt"))
								{
									content = "全场主胜 (" + peilvArr[0] + ")";
								} else if (model.jingcaiInfo.yazhu.equals("eq"))
								{
									content = "全场平局 (" + peilvArr[1] + ")";
								} else if (model.jingcaiInfo.yazhu.equals("lt"))
								{
									content = "全场客胜 (" + peilvArr[2] + ")";
								}
							} else if (model.jingcaiInfo.type.equals("half_win_lose"))
							{
								if (model.jingcaiInfo.yazhu.equals("gt"))
								{
									content = "半场主胜 (" + peilvArr[0] + ")";
								} else if (model.jingcaiInfo.yazhu.equals("eq"))
								{
									content = "半场平局 (" + peilvArr[1] + ")";
								} else if (model.jingcaiInfo.yazhu.equals("lt"))
								{
									content = "半场客胜 (" + peilvArr[2] + ")";
								}
							}

							tv_neirong.setText("内容：" + content);
						} else
						{
							tv_neirong.setText("内容：需支付球币查看");
						}

						view_jingcaiInfo.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Tap rules: a free prediction, or a paid one already viewable,
								// opens the detail page. Otherwise a user without a bound mobile
								// number is sent to binding first, and a user with one is asked to
								// confirm payment.
								if (model.jingcaiInfo.shoufei_coin == 0)
								{
									Intent intent = new Intent();
									intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_JingCaiDetail.class);
									// choise_name picks the naming scheme. 1, which is also the
									// default, uses standard_name/st_name. 2 uses name, and 3 uses
									// sb_name. Any other stored value leaves the name extras
									// unset.
									if (sp.getInt("choise_name", 1) == 1)
									{
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.st_name);
									} else if (sp.getInt("choise_name", 1) == 2)
									{
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.name);
									} else if (sp.getInt("choise_name", 1) == 3)
									{
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.sb_name);
									}
									// race_time is cut to its first 16 characters here, as in the
									// race layouts below.
									intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
									intent.putExtra("from", "canturn");
									Bundle bundle = new Bundle();
									bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
									intent.putExtras(bundle);
									startActivity(intent);
								} else
								{
									if (model.jingcaiInfo.can_view_jingcai == 1)
									{
										Intent intent = new Intent();
										intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_JingCaiDetail.class);
										if (sp.getInt("choise_name", 1) == 1)
										{
											intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
											intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
											intent.putExtra("guestName", model.diaryInfo.guestTeam.st_name);
										} else if (sp.getInt("choise_name", 1) == 2)
										{
											intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
											intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
											intent.putExtra("guestName", model.diaryInfo.guestTeam.name);
										} else if (sp.getInt("choise_name", 1) == 3)
										{
											intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);
											intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
											intent.putExtra("guestName", model.diaryInfo.guestTeam.sb_name);
										}
										intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
										intent.putExtra("from", "canturn");
										Bundle bundle = new Bundle();
										bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
										intent.putExtras(bundle);
										startActivity(intent);
									} else
									{

										if (sp.getString("mobile", "").equals(""))
										{
											// Accounts whose stored email contains
											// "@app-mail.example" bind through
											// Activity_BindAccount_1. All others bind through
											// Activity_BindPhone. Both screens get type 1.
											if(sp.getString("email", "").indexOf("@app-mail.example")>=0)
											{
												Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
												builder.setCannel(true);
												builder.setMessage("购买竞猜需先绑定手机");
												builder.setNegativeButton("取消",
														new DialogInterface.OnClickListener()
														{
															public void onClick(DialogInterface dialog, int which)
															{
																dialog.dismiss();
															}
														});
												builder.setPositiveButton("确定",
														new DialogInterface.OnClickListener()
														{
															@Override
															public void onClick(DialogInterface dialog, int which)
															{
																Intent intent = new Intent();
																intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_BindAccount_1.class);
																intent.putExtra("type", 1);
																startActivity(intent);
																dialog.dismiss();
															}
														});
												builder.create().show();
											}else{
												Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
												builder.setCannel(true);
												builder.setMessage("购买竞猜需先绑定手机");
												builder.setNegativeButton("取消",
														new DialogInterface.OnClickListener()
														{
															public void onClick(DialogInterface dialog, int which)
															{
																dialog.dismiss();
															}
														});
												builder.setPositiveButton("确定",
														new DialogInterface.OnClickListener()
														{
															@Override
															public void onClick(DialogInterface dialog, int which)
															{
																Intent intent = new Intent();
																intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_BindPhone.class);
																intent.putExtra("type", 1);
																startActivity(intent);
																dialog.dismiss();
															}
														});
												builder.create().show();
											}
										} else
										{
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
											builder.setCannel(true);
											builder.setMessage("您需要支付" + model.jingcaiInfo.shoufei_coin + "球币");
											builder.setNegativeButton("取消",
													new DialogInterface.OnClickListener()
													{
														public void onClick(DialogInterface dialog, int which)
														{
															dialog.dismiss();
														}
													});
											builder.setPositiveButton("确定",
													new DialogInterface.OnClickListener()
													{
														@Override
														public void onClick(DialogInterface dialog, int which)
														{
															// The purchase starts only on confirm. The dialog is
															// dismissed after BuyJingCai has been called.
															BuyJingCai(model.jingcaiInfo);
															dialog.dismiss();
														}
													});
											builder.create().show();
										}
									}
								}
							}
						});
						layout_jingcai.addView(view_jingcaiInfo);

						View view;
						// status_num -1 marks a deleted race. It gets the reduced layout, and
						// tapping it only shows a toast instead of opening the race page.
						if (model.diaryInfo.status_num == -1)
						{
							view = _mInflater.inflate(R.layout.item_dongtai_race_wuxiao, null);// 比赛内容，已删除

							TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

							// The deleted-race line always uses short_name for the league,
							// whatever choise_name is. Only the team names follow the preference.
							String leagueName = model.diaryInfo.leaguesInfo.short_name;
							String hostName = "", guestName = "", time = "";
							if (sp.getInt("choise_name", 1) == 1)
							{
								hostName = model.diaryInfo.hostTeam.st_name;
								guestName = model.diaryInfo.guestTeam.st_name;
							} else if (sp.getInt("choise_name", 1) == 2)
							{
								hostName = model.diaryInfo.hostTeam.name;
								guestName = model.diaryInfo.guestTeam.name;
							} else if (sp.getInt("choise_name", 1) == 3)
							{
								hostName = model.diaryInfo.hostTeam.sb_name;
								guestName = model.diaryInfo.guestTeam.sb_name;
							}
							// Characters 5 to 9 of race_time, the MM/dd part in the format used
							// here, are shown as the race date.
							time = model.diaryInfo.race_time.substring(5, 10);
							tv_content.setText(leagueName + "  " + hostName + " VS "
									+ guestName + "  " + time);
							layout_jingcai.addView(view);
							layout_zhuanfajingcai.addView(layout_jingcai);
						} else
						{

							// Race status picks the layout. "全" is finished and reads race_end.
							// "未" is upcoming. Every other status counts as in progress and reads
							// race_data.
							if (model.diaryInfo.status.equals("全"))
							{
								view = _mInflater.inflate(R.layout.item_dongtai_race_yjjs, null);// 比赛内容，已结束
								// 联赛的标题，因为布局中用的公用的布局，所以以下布局元素是否需要显示都需要自己判断
								LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
								TextView view1 = (TextView) view.findViewById(R.id.tv_leagueName);
			
								TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
								TextView tv_hg = (TextView) view.findViewById(R.id.tv_hg);
								TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
								TextView tv_hc = (TextView) view.findViewById(R.id.tv_hc);
								TextView tv_gc = (TextView) view.findViewById(R.id.tv_gc);
								ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
								TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
								TextView tv_hr = (TextView) view.findViewById(R.id.tv_hr);
								TextView tv_hy = (TextView) view.findViewById(R.id.tv_hy);
								TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
								TextView tv_gr = (TextView) view.findViewById(R.id.tv_gr);
								TextView tv_gy = (TextView) view.findViewById(R.id.tv_gy);
								TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
								TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
								RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);
								TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
								TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);

								layout_leagueName.setVisibility(View.GONE);
								tv_status.setText(model.diaryInfo.status);
								// Converted to String for the same reason: setText(int) expects a
								// resource id.
								tv_hg.setText(model.diaryInfo.race_end.host_goal + "");
								tv_gg.setText(model.diaryInfo.race_end.guest_goal + "");
								tv_hc.setText(model.diaryInfo.race_end.host_corner + "");
								tv_gc.setText(model.diaryInfo.race_end.guest_corner + "");
								if (sp.getInt("choise_name", 1) == 1)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.st_name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.st_name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.standard_name);

								} else if (sp.getInt("choise_name", 1) == 2)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.name);

								} else if (sp.getInt("choise_name", 1) == 3)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.sb_name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.sb_name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.sb_name);

								}
								tv_hn.setTag(model.diaryInfo.id);

								// Ranks are shown only when both teams have one above 0. Otherwise
								// both are hidden, so one side never appears alone.
								if (model.diaryInfo.host_pm > 0 && model.diaryInfo.guest_pm > 0)
								{
									tv_hp.setVisibility(View.VISIBLE);
									tv_gp.setVisibility(View.VISIBLE);
									tv_hp.setText("[" + model.diaryInfo.host_pm + "]");
									tv_gp.setText("[" + model.diaryInfo.guest_pm + "]");
								} else
								{
									tv_hp.setVisibility(View.GONE);
									tv_gp.setVisibility(View.GONE);
								}

								if (model.diaryInfo.race_end.host_yellowcard > 0)
								{
									tv_hy.setVisibility(View.VISIBLE);
									tv_hy.setText(model.diaryInfo.race_end.host_yellowcard + "");
								} else
								{
									tv_hy.setVisibility(View.GONE);
								}

								if (model.diaryInfo.race_end.host_redcard > 0)
								{
									tv_hr.setVisibility(View.VISIBLE);
									tv_hr.setText(model.diaryInfo.race_end.host_redcard + "");
								} else
								{
									tv_hr.setVisibility(View.GONE);
								}

								if (model.diaryInfo.race_end.guest_yellowcard > 0)
								{
									tv_gy.setVisibility(View.VISIBLE);
									tv_gy.setText(model.diaryInfo.race_end.guest_yellowcard + "");
								} else
								{
									tv_gy.setVisibility(View.GONE);
								}

								if (model.diaryInfo.race_end.guest_redcard > 0)
								{
									tv_gr.setVisibility(View.VISIBLE);
									tv_gr.setText(model.diaryInfo.race_end.guest_redcard + "");
								} else
								{
									tv_gr.setVisibility(View.GONE);
								}

								tv_time.setText(model.diaryInfo.race_time.substring(0, 16));
								tv_chupan.setText("初： "
										+ MarketUtils.JiSuanPankou_1(model.diaryInfo.rangfen_handicap)
										+ " / "
										+ MarketUtils.JiSuanPankou(model.diaryInfo.daxiao_handicap)
										+ " / "
										+ MarketUtils.JiSuanPankou(model.diaryInfo.corner_handicap));
								if (model.diaryInfo.is_faved == 1)
									img_stat.setImageResource(R.drawable.star_activity);
								else
									img_stat.setImageResource(R.drawable.star_normal);
								img_stat.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										// is_faved 0 adds the favourite and 1 removes it. Any
										// other value makes the tap do nothing.
										if (model.diaryInfo.is_faved == 0)
										{
											Fav(model.diaryInfo.id);
										} else if (model.diaryInfo.is_faved == 1)
										{
											UnFav( model.diaryInfo.id);
										}
									}
								});

								// The event timeline is drawn into layout_shijianzhou for finished
								// and in-progress races only.
								MarketUtils.DrawTimeBase(Activity_ZhuanTi_OuZhouBei.this, layout_shijianzhou, model.diaryInfo.eventsgraphInfo);

								layout_jingcai.addView(view);
								layout_zhuanfajingcai.addView(layout_jingcai);
							} else if (model.diaryInfo.status.equals("未"))
							{
								view = _mInflater.inflate(R.layout.item_dongtai_race_jjks, null);// 比赛内容，即将开始
								// 联赛的标题，因为布局中用的公用的布局，所以以下布局元素是否需要显示都需要自己判断
								LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
								TextView view1 = (TextView) view.findViewById(R.id.tv_leagueName);
			
								TextView tv_stat = (TextView) view.findViewById(R.id.tv_stat);
								ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
								TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
								TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
								TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
								TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
								ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
								TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
								TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);

								layout_leagueName.setVisibility(View.GONE);

								tv_stat.setText(model.diaryInfo.status);
								if (sp.getInt("choise_name", 1) == 1)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.st_name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.st_name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.standard_name);

								} else if (sp.getInt("choise_name", 1) == 2)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.name);

								} else if (sp.getInt("choise_name", 1) == 3)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.sb_name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.sb_name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.sb_name);
									
								}
								tv_hn.setTag(model.diaryInfo.id);

								if (model.diaryInfo.host_pm > 0 && model.diaryInfo.guest_pm > 0)
								{
									tv_hp.setVisibility(View.VISIBLE);
									tv_gp.setVisibility(View.VISIBLE);
									tv_hp.setText("[" + model.diaryInfo.host_pm + "]");
									tv_gp.setText("[" + model.diaryInfo.guest_pm + "]");
								} else
								{
									tv_hp.setVisibility(View.GONE);
									tv_gp.setVisibility(View.GONE);
								}

								// The video icon appears for any live value other than 0.
								if (model.diaryInfo.live == 0)
								{
									img_live_video.setVisibility(View.GONE);
								} else
								{
									img_live_video.setVisibility(View.VISIBLE);
								}

								tv_chupan.setText("初： "
										+ MarketUtils.JiSuanPankou_1(model.diaryInfo.rangfen_handicap)
										+ " / "
										+ MarketUtils.JiSuanPankou(model.diaryInfo.daxiao_handicap)
										+ " / "
										+ MarketUtils.JiSuanPankou(model.diaryInfo.corner_handicap));
								tv_time.setText(model.diaryInfo.race_time.substring(0, 16));
								// focus 1 to 5 selects a numbered star, in active or normal form
								// by is_faved. With focus 0 only is_faved matters. Other
								// combinations keep the layout's default star.
								if (model.diaryInfo.focus > 0 && model.diaryInfo.is_faved == 1)
								{
									if (model.diaryInfo.focus == 1)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_1);

									} else if (model.diaryInfo.focus == 2)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_2);

									} else if (model.diaryInfo.focus == 3)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_3);

									} else if (model.diaryInfo.focus == 4)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_4);

									} else if (model.diaryInfo.focus == 5)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_5);

									}
								} else if (model.diaryInfo.focus > 0 && model.diaryInfo.is_faved == 0)
								{
									if (model.diaryInfo.focus == 1)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_1);

									} else if (model.diaryInfo.focus == 2)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_2);

									} else if (model.diaryInfo.focus == 3)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_3);

									} else if (model.diaryInfo.focus == 4)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_4);

									} else if (model.diaryInfo.focus == 5)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_5);

									}
								} else if (model.diaryInfo.focus == 0 && model.diaryInfo.is_faved == 1)
								{
									img_stat.setImageResource(R.drawable.star_activity);
								} else if (model.diaryInfo.focus == 0 && model.diaryInfo.is_faved == 0)
								{
									img_stat.setImageResource(R.drawable.star_normal);
								}
								img_stat.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										// Favouriting needs a login. Without a token a dialog
										// offers the login screen instead.
										if (token != null && !token.equals(""))
										{
											if (model.diaryInfo.is_faved == 0)
											{
												Fav( model.diaryInfo.id);
											} else if (model.diaryInfo.is_faved == 1)
											{
												UnFav( model.diaryInfo.id);
											}
										} else
										{
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
											builder.setCannel(true);
											builder.setMessage("登录后才能添加关注的比赛");
											builder.setNegativeButton("取消",
													new DialogInterface.OnClickListener()
													{
														public void onClick(DialogInterface dialog, int which)
														{
															dialog.dismiss();
														}
													});
											builder.setPositiveButton("登录",
													new DialogInterface.OnClickListener()
													{
														@Override
														public void onClick(DialogInterface dialog, int which)
														{
															Intent intent = new Intent();
															intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_Login.class);
															intent.putExtra("from", "Activity_Main");
															startActivity(intent);
															dialog.dismiss();
														}
													});
											builder.create().show();
										}
									}
								});

								layout_jingcai.addView(view);
								layout_zhuanfajingcai.addView(layout_jingcai);
							} else
							{
								view = _mInflater.inflate(R.layout.item_dongtai_race_zzjx, null);// 比赛内容，正在进行
								// 联赛的标题，因为布局中用的公用的布局，所以以下布局元素是否需要显示都需要自己判断
								LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
								TextView view1 = (TextView) view.findViewById(R.id.tv_leagueName);
			
								TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
								TextView tv_hg = (TextView) view.findViewById(R.id.tv_hg);
								TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
								TextView tv_hc = (TextView) view.findViewById(R.id.tv_hc);
								TextView tv_gc = (TextView) view.findViewById(R.id.tv_gc);
								ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
								TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
								TextView tv_hr = (TextView) view.findViewById(R.id.tv_hr);
								TextView tv_hy = (TextView) view.findViewById(R.id.tv_hy);
								TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
								TextView tv_gr = (TextView) view.findViewById(R.id.tv_gr);
								TextView tv_gy = (TextView) view.findViewById(R.id.tv_gy);
								TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
								TextView tv_live = (TextView) view.findViewById(R.id.tv_live);
								ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
								TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
								TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);
								RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);

								layout_leagueName.setVisibility(View.GONE);
								// While in progress the status is a minute count and gets an
								// apostrophe, for example "63'". "半" is shown alone without one.
								if (model.diaryInfo.status.equals("半"))
								{
									tv_time.setText(model.diaryInfo.status);
								} else
								{
									tv_time.setText(model.diaryInfo.status + "'");
								}
								if (model.diaryInfo.live == 0)
								{
									img_live_video.setVisibility(View.GONE);
								} else
								{
									img_live_video.setVisibility(View.VISIBLE);
								}

								if (sp.getInt("choise_name", 1) == 1)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.st_name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.st_name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.standard_name);

								} else if (sp.getInt("choise_name", 1) == 2)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.name);

								} else if (sp.getInt("choise_name", 1) == 3)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.sb_name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.sb_name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.sb_name);

								}
								tv_hn.setTag(model.diaryInfo.id);

								if (model.diaryInfo.host_pm > 0 && model.diaryInfo.guest_pm > 0)
								{
									tv_hp.setVisibility(View.VISIBLE);
									tv_gp.setVisibility(View.VISIBLE);
									tv_hp.setText("[" + model.diaryInfo.host_pm + "]");
									tv_gp.setText("[" + model.diaryInfo.guest_pm + "]");
								} else
								{
									tv_hp.setVisibility(View.GONE);
									tv_gp.setVisibility(View.GONE);
								}
								tv_hg.setText(model.diaryInfo.race_data.host_goal + "");
								tv_gg.setText(model.diaryInfo.race_data.guest_goal + "");
								tv_hc.setText(model.diaryInfo.race_data.host_corner + "");
								tv_gc.setText(model.diaryInfo.race_data.guest_corner + "");

								if (model.diaryInfo.race_data.host_redcard > 0)
								{
									tv_hr.setVisibility(View.VISIBLE);
									tv_hr.setText(model.diaryInfo.race_data.host_redcard + "");
								} else
								{
									tv_hr.setVisibility(View.GONE);
								}

								if (model.diaryInfo.race_data.host_yellowcard > 0)
								{
									tv_hy.setVisibility(View.VISIBLE);
									tv_hy.setText(model.diaryInfo.race_data.host_yellowcard + "");
								} else
								{
									tv_hy.setVisibility(View.GONE);
								}

								if (model.diaryInfo.race_data.guest_redcard > 0)
								{
									tv_gr.setVisibility(View.VISIBLE);
									tv_gr.setText(model.diaryInfo.race_data.guest_redcard + "");
								} else
								{
									tv_gr.setVisibility(View.GONE);
								}

								if (model.diaryInfo.race_data.guest_yellowcard > 0)
								{
									tv_gy.setVisibility(View.VISIBLE);
									tv_gy.setText(model.diaryInfo.race_data.guest_yellowcard + "");
								} else
								{
									tv_gy.setVisibility(View.GONE);
								}

								tv_chupan.setText("初： "
										+ MarketUtils.JiSuanPankou_1(model.diaryInfo.rangfen_handicap)
										+ " / "
										+ MarketUtils.JiSuanPankou(model.diaryInfo.daxiao_handicap)
										+ " / "
										+ MarketUtils.JiSuanPankou(model.diaryInfo.corner_handicap));
								// For races in progress, tv_live shows the start time in gray.
								tv_live.setText(model.diaryInfo.race_time.substring(0, 16));

								tv_live.setTextColor(getResources().getColor(R.color.gray_1));

								if (model.diaryInfo.focus > 0 && model.diaryInfo.is_faved == 1)
								{
									if (model.diaryInfo.focus == 1)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_1);

									} else if (model.diaryInfo.focus == 2)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_2);

									} else if (model.diaryInfo.focus == 3)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_3);

									} else if (model.diaryInfo.focus == 4)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_4);

									} else if (model.diaryInfo.focus == 5)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_5);

									}
								} else if (model.diaryInfo.focus > 0 && model.diaryInfo.is_faved == 0)
								{
									if (model.diaryInfo.focus == 1)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_1);

									} else if (model.diaryInfo.focus == 2)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_2);

									} else if (model.diaryInfo.focus == 3)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_3);

									} else if (model.diaryInfo.focus == 4)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_4);

									} else if (model.diaryInfo.focus == 5)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_5);

									}
								} else if (model.diaryInfo.focus == 0 && model.diaryInfo.is_faved == 1)
								{
									img_stat.setImageResource(R.drawable.star_activity);
								} else if (model.diaryInfo.focus == 0 && model.diaryInfo.is_faved == 0)
								{
									img_stat.setImageResource(R.drawable.star_normal);
								}
								img_stat.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										if (token != null && !token.equals(""))
										{
											if (model.diaryInfo.is_faved == 0)
											{
												Fav( model.diaryInfo.id);
											} else if (model.diaryInfo.is_faved == 1)
											{
												UnFav(model.diaryInfo.id);
											}
										} else
										{
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
											builder.setCannel(true);
											builder.setMessage("登录后才能添加关注的比赛");
											builder.setNegativeButton("取消",
													new DialogInterface.OnClickListener()
													{
														public void onClick(DialogInterface dialog, int which)
														{
															dialog.dismiss();
														}
													});
											builder.setPositiveButton("登录",
													new DialogInterface.OnClickListener()
													{
														@Override
														public void onClick(DialogInterface dialog, int which)
														{
															Intent intent = new Intent();
															intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_Login.class);
															intent.putExtra("from", "Activity_Main");
															startActivity(intent);
															dialog.dismiss();
														}
													});
											builder.create().show();
										}

									}
								});
								MarketUtils.DrawTimeBase(Activity_ZhuanTi_OuZhouBei.this, layout_shijianzhou, model.diaryInfo.eventsgraphInfo);
								layout_jingcai.addView(view);
								layout_zhuanfajingcai.addView(layout_jingcai);
							}
						}

						// view is whichever race layout the branch above inflated, so the tap
						// target always matches the shown state. The status_num check repeats here
						// because the listener runs later, on tap.
						view.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if (model.diaryInfo.status_num == -1)
								{
									Toast.makeText(Activity_ZhuanTi_OuZhouBei.this, "该比赛已删除", Toast.LENGTH_SHORT).show();
								} else
								{
									Intent intent = new Intent();
									intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_RaceInfo_New_1.class);
									intent.putExtra("raceid", model.diaryInfo.id);

									// League name for the race page follows the same choise_name
									// rule as the team names.
									if (sp.getInt("choise_name", 1) == 1)
									{
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
									} else if (sp.getInt("choise_name", 1) == 2)
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
									else if (sp.getInt("choise_name", 1) == 3)
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);

									startActivity(intent);
								}
							}
						});
						// The map entry is stored only after every child has been added, so a
						// cached block is always complete. Once stored, it is reused as is. Later
						// changes to the model, such as favourite state or purchase, show only
						// after the entry for model.id is removed.
						dongtaiHashMap_ouzhoubei.put(model.id, layout_jingcai);
					}
				} else
				{
					// 标题为空时隐藏
					if (model.title.equals(""))
						holder.tv_title.setVisibility(View.GONE);
					else
					{
						holder.tv_title.setVisibility(View.VISIBLE);
						// The title is rendered as HTML, so markup in it is interpreted rather
						// than shown.
						holder.tv_title.setText(Html.fromHtml(model.title));
					}
					if (model.dongtai.equals(""))
						holder.tv_content.setVisibility(View.GONE);
					else
					{
						holder.tv_content.setVisibility(View.VISIBLE);
						// Text over 200 characters is cut at 200 and followed by "..." and a blue
						// underlined "全文" marker.
						if (model.dongtai.length() > 200)
						{
							holder.tv_content.setText(Html.fromHtml(MarketUtils.FormatString(model.dongtai.substring(0, 200) + "..." + "<font color='#2B77F1'><u>全文</u></font>")));
						} else
						{
							holder.tv_content.setText(Html.fromHtml(MarketUtils.FormatString(model.dongtai)));
						}
					}

					// Both forwarded areas are hidden for plain posts, since a recycled row may
					// come from a prediction post.
					layout_zhuanfajingcai.setVisibility(View.GONE);
					layout_zhuanfapinglun.setVisibility(View.GONE);

					if (model.pictureVec != null && model.pictureVec.size() > 0)
					{
						holder.layout_tupian.setVisibility(View.VISIBLE);
						// Old pictures are removed first so a recycled row does not keep the
						// previous post's images.
						holder.layout_tupian.removeAllViewsInLayout();
						MarketUtils.SetPicture_DongTai(ScreenWidth,
								model,
								Activity_ZhuanTi_OuZhouBei.this,
								Activity_ZhuanTi_OuZhouBei.this,
								model.pictureVec,
								holder.layout_tupian);

					} else
					{
						holder.layout_tupian.setVisibility(View.GONE);
					}
				}
				break;
			case 2:

				// Only the first picture's picture_t is loaded, and fit() scales it to the view's
				// size.
				if (model.pictureVec != null && model.pictureVec.size() > 0)
				{
					Picasso.with(context)
							.load(model.pictureVec.get(0).picture_t)
							.fit()
							.placeholder(R.drawable.zhuanti_default)
							.into(holder_zt.img_pic);
				}
				holder_zt.tv_title.setText(model.title);
				holder_zt.tv_content.setText(Html.fromHtml(model.summary));
				holder_zt.tv_commont_cnt.setText(model.comment_cnt + "");
				holder_zt.img_operation.setVisibility(View.GONE);
				break;
			}

			return convertView;
		}

		/**
		 * Holder for type 1 rows, which use item_dongtai.
		 */
		public class myHolder
		{
			public ImageView img_is_top, img_operation, img_uservip, img_toutiao;
			public TextView tv_username, tv_time, tv_title, tv_content,
					tv_commont_cnt, tv_bangdan;
			public LinearLayout layout_tupian;
			public View view_line;
		}

		/**
		 * Holder for type 2 rows, which use item_dongtai_zhuanti.
		 */
		public class myHolder_zt
		{
			public ImageView img_pic, img_operation;
			public TextView tv_title, tv_content, tv_commont_cnt;
		}
	}

}

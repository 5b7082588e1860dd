package com.jalvevik.dszuqiu;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.BiaoQingInfo;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.HongBaoInfo;
import com.jalvevik.dszuqiu.model.LineupsInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.util.Vector;

/**
 * Match detail screen. This part builds the lineup tab, the red-packet overlay and the paged emoji
 * picker.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener
{

	private int index = 1;
	private Vector<BiaoQingInfo> biaoqingInfoVec;

	private RaceViewInfo raceViewInfo;

	// 红包
	private TextView tv_hongbao_comment;
	private ImageView img_hongbao_head;
	private TextView tv_hongbao_name;
	private TextView tv_hongbao_type;

	private ImageView img_hongbao_kai;
	private ImageView img_hongbao_close;
	private LinearLayout layout_hongbao_more;

	private LinearLayout layout_hongbao;

	private ImageView img_comment_operate;

	// 阵容
	private ScrollView scrollview_zhibo_zhenrong;
	private LinearLayout layout_zhenrong_shoufa;
	private LinearLayout layout_zhenrong_tibu;

	private LinearLayout layout_zhibo_zhenrong_noinfo;

	// 表情
	private LinearLayout layout_biaoqing;
	private LinearLayout layout_biaoqing_dian;
	private ViewPager viewpager_biaoqing;
	private boolean show_biaoqing = false;

	// 控制阵容展示
	private void setView_zhibo_zhenrong()
	{
		try
		{
			// Both sides must have at least one entry. The starter loop below reads index 0 to 10
			// on both lists, so a side with fewer than 11 entries throws and the catch block runs.
			if (raceViewInfo.host_lineup.size() > 0 && raceViewInfo.guest_lineup.size() > 0)
			{
				scrollview_zhibo_zhenrong.setVisibility(View.VISIBLE);
				layout_zhibo_zhenrong_noinfo.setVisibility(View.GONE);

				// 找到球员数量多的一方
				int max_num = 0;
				// max_num is the longer lineup. The bench loop runs to it so the longer side's
				// extra players still get rows.
				if (raceViewInfo.host_lineup.size() >= raceViewInfo.guest_lineup.size())
				{
					max_num = raceViewInfo.host_lineup.size();
				} else
				{
					max_num = raceViewInfo.guest_lineup.size();
				}

				// Both containers are cleared before rebuilding, so calling this again does not
				// duplicate rows.
				layout_zhenrong_shoufa.removeAllViewsInLayout();
				layout_zhenrong_tibu.removeAllViewsInLayout();

				// 先把前11个放入首发
				for (int i = 0; i < 11; i++)
				{
					View view = LayoutInflater.from(this).inflate(R.layout.item_zhenrong, null);
					RelativeLayout layout_item = (RelativeLayout) view.findViewById(R.id.layout_item);
					TextView tv_name_h = (TextView) view.findViewById(R.id.tv_name_h);
					TextView tv_name_g = (TextView) view.findViewById(R.id.tv_name_g);
					LinearLayout layout_event_h = (LinearLayout) view.findViewById(R.id.layout_event_h);
					LinearLayout layout_event_g = (LinearLayout) view.findViewById(R.id.layout_event_g);

					LineupsInfo lineup_h = raceViewInfo.host_lineup.get(i);
					LineupsInfo lineup_g = raceViewInfo.guest_lineup.get(i);

					// In the starter section, odd rows get the shaded background and even rows are
					// white, e.g. i=0 is white and i=1 is shaded.
					if (i % 2 == 1)
					{
						layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
					} else
					{
						layout_item.setBackgroundColor(getResources().getColor(R.color.white));
					}

					// 遍历每个主队球员的所有事件
					if (lineup_h.eventVec.size() > 0)
					{
						int tempNum = 0;
						for (int j = 0; j < lineup_h.eventVec.size(); j++)
						{
							EventsInfo tempEvent = lineup_h.eventVec.get(j);

							// An empty time string adds no icon and nothing to tempNum. Otherwise
							// each comma-separated minute gets its own icon, e.g. "23, 67" gives
							// two icons showing "23" and "67" and adds 2 to tempNum.
							if (!tempEvent.time.equals(""))
							{
								String[] timeArr = tempEvent.time.split(",");
								tempNum += timeArr.length;

								for (int k = 0; k < timeArr.length; k++)
								{
									View view_item = LayoutInflater.from(this).inflate(R.layout.item_zhenrong_normal, null);

									ImageView img_type = (ImageView) view_item.findViewById(R.id.img_type);
									TextView tv_time = (TextView) view_item.findViewById(R.id.tv_time);

									// Card codes are the same for both sides. The goal and
									// substitution codes here are the host ones ("hg", "hs"). A
									// type matching no branch still gets its time shown, with the
									// icon left as the layout gives it.
									if (tempEvent.type.equals("yc") || tempEvent.type.equals("hyc"))
									{
										img_type.setImageResource(R.drawable.raceview_yellow_card);
									} else if (tempEvent.type.equals("rc") || tempEvent.type.equals("hrc"))
									{
										img_type.setImageResource(R.drawable.raceview_red_card);
									} else if (tempEvent.type.equals("g") || tempEvent.type.equals("hg"))
									{
										img_type.setImageResource(R.drawable.raceview_goal_h);
									} else if (tempEvent.type.equals("s") || tempEvent.type.equals("hs"))
									{
										img_type.setImageResource(R.drawable.raceview_huanren_h);
									}

									tv_time.setText(timeArr[k].trim());
									layout_event_h.addView(view_item);
								}
							}
						}
						// tempNum is the total number of event icons added for this player, passed
						// along with the name.
						tv_name_h.setText(MarketUtils.InterceptString_zhenrong(lineup_h.name, tempNum));
					} else
					{
						tv_name_h.setText(lineup_h.name);
					}

					if (lineup_g.eventVec.size() > 0)
					{
						int tempNum = 0;

						for (int j = 0; j < lineup_g.eventVec.size(); j++)
						{
							EventsInfo tempEvent = lineup_g.eventVec.get(j);

							if (!tempEvent.time.equals(""))
							{
								String[] timeArr = tempEvent.time.split(",");
								tempNum += timeArr.length;

								for (int k = 0; k < timeArr.length; k++)
								{
									View view_item = LayoutInflater.from(this).inflate(R.layout.item_zhenrong_normal, null);
									ImageView img_type = (ImageView) view_item.findViewById(R.id.img_type);
									TextView tv_time = (TextView) view_item.findViewById(R.id.tv_time);

									if (tempEvent.type.equals("yc") || tempEvent.type.equals("hyc"))
									{
										img_type.setImageResource(R.drawable.raceview_yellow_card);
									} else if (tempEvent.type.equals("rc") || tempEvent.type.equals("hrc"))
									{
										img_type.setImageResource(R.drawable.raceview_red_card);
									} else if (tempEvent.type.equals("g") || tempEvent.type.equals("gg"))
									{
										img_type.setImageResource(R.drawable.raceview_goal_g);
									} else if (tempEvent.type.equals("s") || tempEvent.type.equals("gs"))
									{
										img_type.setImageResource(R.drawable.raceview_huanren_g);
									}

									tv_time.setText(timeArr[k].trim());
									layout_event_g.addView(view_item);
								}
							}
						}
						tv_name_g.setText(MarketUtils.InterceptString_zhenrong(lineup_g.name, tempNum));
					} else
					{
						tv_name_g.setText(lineup_g.name);
					}

					layout_zhenrong_shoufa.addView(view);
				}

				// 然后剩余的放入替补
				for (int i = 11; i < max_num; i++)
				{
					View view = LayoutInflater.from(this).inflate(R.layout.item_zhenrong, null);
					RelativeLayout layout_item = (RelativeLayout) view.findViewById(R.id.layout_item);

					TextView tv_name_h = (TextView) view.findViewById(R.id.tv_name_h);
					TextView tv_name_g = (TextView) view.findViewById(R.id.tv_name_g);
					LinearLayout layout_event_h = (LinearLayout) view.findViewById(R.id.layout_event_h);
					LinearLayout layout_event_g = (LinearLayout) view.findViewById(R.id.layout_event_g);

					// The bench shading is the reverse of the starters. Even indices are shaded,
					// so the first bench row (i=11) is white.
					if (i % 2 != 1)
					{
						layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
					} else
					{
						layout_item.setBackgroundColor(getResources().getColor(R.color.white));
					}

					// 主队
					if (i <= raceViewInfo.host_lineup.size() - 1)
					{
						LineupsInfo lineup_h = raceViewInfo.host_lineup.get(i);

						if (lineup_h.eventVec.size() > 0)
						{
							int tempNum = 0;
							for (int j = 0; j < lineup_h.eventVec.size(); j++)
							{
								EventsInfo tempEvent = lineup_h.eventVec.get(j);

								if (!tempEvent.time.equals(""))
								{
									String[] timeArr = tempEvent.time.split(",");
									tempNum += timeArr.length;

									for (int k = 0; k < timeArr.length; k++)
									{
										View view_item = LayoutInflater.from(this).inflate(R.layout.item_zhenrong_normal,
												null);

										ImageView img_type = (ImageView) view_item.findViewById(R.id.img_type);
										TextView tv_time = (TextView) view_item.findViewById(R.id.tv_time);

										if (tempEvent.type.equals("yc") || tempEvent.type.equals("hyc"))
										{
											img_type.setImageResource(R.drawable.raceview_yellow_card);
										} else if (tempEvent.type.equals("rc") || tempEvent.type.equals("hrc"))
										{
											img_type.setImageResource(R.drawable.raceview_red_card);
										} else if (tempEvent.type.equals("g") || tempEvent.type.equals("hg"))
										{
											img_type.setImageResource(R.drawable.raceview_goal_h);
										} else if (tempEvent.type.equals("s") || tempEvent.type.equals("hs"))
										{
											img_type.setImageResource(R.drawable.raceview_huanren_h);
										}

										tv_time.setText(timeArr[k].trim());
										layout_event_h.addView(view_item);
									}
								}
							}
							tv_name_h.setText(MarketUtils.InterceptString_zhenrong(lineup_h.name, tempNum));
						} else
						{
							tv_name_h.setText(lineup_h.name);
						}
					}

					// 客队
					if (i <= raceViewInfo.guest_lineup.size() - 1)
					{
						LineupsInfo lineup_g = raceViewInfo.guest_lineup.get(i);

						if (lineup_g.eventVec.size() > 0)
						{
							int tempNum = 0;

							for (int j = 0; j < lineup_g.eventVec.size(); j++)
							{
								EventsInfo tempEvent = lineup_g.eventVec.get(j);

								if (!tempEvent.time.equals(""))
								{
									String[] timeArr = tempEvent.time.split(",");
									tempNum += timeArr.length;

									for (int k = 0; k < timeArr.length; k++)
									{
										View view_item = LayoutInflater.from(this).inflate(R.layout.item_zhenrong_normal,
												null);
										ImageView img_type = (ImageView) view_item.findViewById(R.id.img_type);
										TextView tv_time = (TextView) view_item.findViewById(R.id.tv_time);

										if (tempEvent.type.equals("yc") || tempEvent.type.equals("hyc"))
										{
											img_type.setImageResource(R.drawable.raceview_yellow_card);
										} else if (tempEvent.type.equals("rc") || tempEvent.type.equals("hrc"))
										{
											img_type.setImageResource(R.drawable.raceview_red_card);
										} else if (tempEvent.type.equals("g") || tempEvent.type.equals("gg"))
										{
											img_type.setImageResource(R.drawable.raceview_goal_g);
										} else if (tempEvent.type.equals("s") || tempEvent.type.equals("gs"))
										{
											img_type.setImageResource(R.drawable.raceview_huanren_g);
										}

										tv_time.setText(timeArr[k].trim());
										layout_event_g.addView(view_item);
									}
								}
							}
							tv_name_g.setText(MarketUtils.InterceptString_zhenrong(lineup_g.name, tempNum));
						} else
						{
							tv_name_g.setText(lineup_g.name);
						}
					}

					layout_zhenrong_tibu.addView(view);
				}
			} else
			{
				scrollview_zhibo_zhenrong.setVisibility(View.GONE);
				layout_zhibo_zhenrong_noinfo.setVisibility(View.VISIBLE);
			}
		} catch (Exception e)
		{
			scrollview_zhibo_zhenrong.setVisibility(View.GONE);
			layout_zhibo_zhenrong_noinfo.setVisibility(View.VISIBLE);
		}
	}

	// 设置领红包
	private void setView_hongbao(final CommentInfo commentInfo)
	{
		final HongBaoInfo hongbaoInfo = commentInfo.hongbaoInfo;

		layout_hongbao.setVisibility(View.VISIBLE);
		// This listener consumes taps on the overlay, so taps do not reach the views behind it.
		layout_hongbao.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 不作处理
			}
		});

		// 有机会领红包
		if (hongbaoInfo.state == 1)
		{
			// With an empty photo_url the head image is not reloaded and keeps whatever it showed
			// before.
			if (!hongbaoInfo.photo_url.equals(""))
			{
				Picasso.with(this).load(hongbaoInfo.photo_url).placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(img_hongbao_head);
			}

			tv_hongbao_name.setText(hongbaoInfo.username);

			// Only "jifen" and "qiubi" set the type text. Any other type leaves the previous text.
			if (hongbaoInfo.type.equals("jifen"))
			{
				tv_hongbao_type.setText("发了一个积分红包，金额随机");
			} else if (hongbaoInfo.type.equals("qiubi"))
			{
				tv_hongbao_type.setText("发了一个球币红包，金额随机");
			}

			tv_hongbao_comment.setText(Html.fromHtml(hongbaoInfo.comment));
			// This is set visible again here because state 0 hides the same view.
			img_hongbao_kai.setVisibility(View.VISIBLE);
			img_hongbao_kai.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					HongBaoQiang(commentInfo);
				}
			});
		} else if (hongbaoInfo.state == 0)// 只能看，不能领
		{
			if (!hongbaoInfo.photo_url.equals(""))
			{
				Picasso.with(this).load(hongbaoInfo.photo_url).placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(img_hongbao_head);
			}

			tv_hongbao_name.setText(hongbaoInfo.username);

			if (hongbaoInfo.type.equals("jifen"))
			{
				tv_hongbao_type.setText("发了一个积分红包，金额随机");
			} else if (hongbaoInfo.type.equals("qiubi"))
			{
				tv_hongbao_type.setText("发了一个球币红包，金额随机");
			}

			tv_hongbao_comment.setText("手慢了，红包派完了");
			img_hongbao_kai.setVisibility(View.GONE);
		} else if (hongbaoInfo.state == 2)// 跳到单独的红包详情界面
		{
			layout_hongbao.setVisibility(View.GONE);

			Intent intent = new Intent();
			intent.setClass(this, Activity_HongBaoDetail.class);
			intent.putExtra("hongbao_id", hongbaoInfo.id);
			startActivity(intent);
		}

		img_hongbao_close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				layout_hongbao.setVisibility(View.GONE);
			}
		});

		layout_hongbao_more.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(Activity_RaceInfo_New_1.this, Activity_HongBaoDetail.class);
				intent.putExtra("hongbao_id", hongbaoInfo.id);
				startActivity(intent);

				layout_hongbao.setVisibility(View.GONE);
			}
		});
	}

	// 控制表情展示
	private void setView_biaoqing()
	{
		if (show_biaoqing)
		{
			layout_biaoqing.setVisibility(View.VISIBLE);
			img_comment_operate.setImageResource(R.drawable.comment_biaoqing_activity);
		} else
		{
			layout_biaoqing.setVisibility(View.GONE);
			img_comment_operate.setImageResource(R.drawable.comment_biaoqing_normal);
		}
	}

	/**
	 * Splits biaoqingInfoVec into ViewPager pages of at most per_num items each. Nothing happens
	 * when the list is null or empty.
	 */
	private void setView_biaoqing_content()
	{
		if (biaoqingInfoVec == null || biaoqingInfoVec.size() <= 0)
		{
			return;
		}

		int per_num = 8;
		int count = 0;
		// Ceiling division. For example, 19 emojis give 19 / 8 = 2 plus 1 = 3 pages holding 8, 8
		// and 3.
		if (biaoqingInfoVec.size() % per_num == 0)
		{
			count = (int) (biaoqingInfoVec.size() / per_num);
		} else
		{
			count = (int) (biaoqingInfoVec.size() / per_num) + 1;
		}

		final Vector<BiaoQingInfo> dataVec = new Vector<BiaoQingInfo>();

		// 每页最多放per_num个表情
		for (int i = 0; i < count; i++)
		{
			final BiaoQingInfo biaoqing = new BiaoQingInfo();

			Vector<BiaoQingInfo> vector = new Vector<BiaoQingInfo>();
			int j = 0;
			// The second condition stops the last page at the end of the list instead of reading
			// past it.
			while (j < per_num && (i * per_num + j) <= biaoqingInfoVec.size() - 1)
			{
				BiaoQingInfo model = biaoqingInfoVec.get(i * per_num + j);
				vector.add(model);
				j++;
			}

			biaoqing.groupdataVec = vector;
			dataVec.add(biaoqing);
		}

		int height = 0;
		// More than 4 emojis makes the pager 130dp tall, otherwise 70dp.
		if (biaoqingInfoVec.size() > 4)
		{
			height = MarketUtils.dip2px(this, 130.0F);
		} else
		{
			height = MarketUtils.dip2px(this, 70.0F);
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		viewpager_biaoqing.setLayoutParams(params);
		viewpager_biaoqing.setAdapter(new BiaoQingAdapter(dataVec));

		// 设置dot
		if (dataVec.size() > 1)
		{
			final int dataSize = dataVec.size();
			layout_biaoqing_dian.setVisibility(View.VISIBLE);
			setView_biaoqing_dian(0, dataSize);

			viewpager_biaoqing.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{
				@Override
				public void onPageSelected(int index)
				{
					setView_biaoqing_dian(index, dataSize);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
				{
				}

				@Override
				public void onPageScrollStateChanged(int state)
				{
				}

			});
		} else
		{
			layout_biaoqing_dian.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds all size dots each time, highlighting only the one at index. The margins are in
	 * pixels, and the same params object is shared by every dot.
	 */
	private void setView_biaoqing_dian(int index, int size)
	{
		layout_biaoqing_dian.removeAllViewsInLayout();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(15, 15, 15, 15);

		for (int i = 0; i < size; i++)
		{
			ImageView image = new ImageView(this);
			image.setLayoutParams(params);

			if (i == index)
			{
				image.setBackgroundResource(R.drawable.biaoqing_dian_on);
			} else
			{
				image.setBackgroundResource(R.drawable.biaoqing_dian_off);
			}

			layout_biaoqing_dian.addView(image);
		}
	}
}

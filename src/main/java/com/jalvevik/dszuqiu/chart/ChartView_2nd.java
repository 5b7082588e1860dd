/*
 * Draws a two-series line chart of TrendInfo points over match minutes, one series per vector,
 * each in its own colour. SetInfo must run before the first draw: it stores the data, the plot
 * size and the time window, and turns fixed dp sizes and the marker bitmaps into pixels. Each
 * onDraw first calls initData, which sets the grid scale from the last entry of each vector. It
 * then draws the dashed horizontal grid, the labelled minute axis and both polylines. Each
 * polyline starts at the origin and places a circle, corner icon or goal icon at a point according
 * to its type.
 */
package com.jalvevik.dszuqiu.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.view.View;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.model.TrendInfo;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.util.Vector;

public class ChartView_2nd extends View {
	private Context context = null;

	/**
	 * Both vectors must be non-empty, because initData reads their last element, and their entries
	 * are joined in list order.
	 */
	private Vector<TrendInfo> trendVec_h;
	private Vector<TrendInfo> trendVec_g;

	private int XCount; // x轴有 XCount格子
	private int YCount; // y轴有 YCount格子

	private int XItem; // 每个格子表示 XItem 移动距离
	private int YItem; // 每个格子表示 YItem 移动距离

	private int XScale; // 每个格子长度 XScale 像素
	private int YScale; // 每个格子长度 YScale 像素

	private float XLength_item; // 每个移动距离为时，X方向长度分量
	private float YLength_item; // 每个移动距离为时，Y方向长度分量

	private int XLength; // x轴长度 像素
	private int YLength; // y轴长度 像素
	/**
	 * Pixel origin of the plot: a 10dp left margin, and a baseline 10dp below the plot height, so
	 * counts are drawn upward by subtracting from it.
	 */
	private int XPoint;
	private int YPoint;
	/**
	 * Circle marker radius, chosen by league type; any other leaguetype keeps the earlier value,
	 * which starts at 0.
	 */
	private int temp_point;
	private int temp_3;
	private int temp_5;
	private int temp_10;
	private int temp_12;
	private int temp_8;

	private Bitmap bitmap_corner;
	private Bitmap bitmap_goal;
	private int corner_w;
	private int corner_h;
	private int goal_w;
	private int goal_h;

	/**
	 * The time axis always extends at least to racetime, even when no data point reaches it.
	 */
	private int racetime;
	/**
	 * First minute shown at the left edge; every x position is measured as time minus starttime.
	 */
	private int starttime;

	public ChartView_2nd(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 设置趋势图的参数
	 */
	public void SetInfo(Vector<TrendInfo> trendVec_h,
			Vector<TrendInfo> trendVec_g, int XLength, int YLength,
			int racetime, int leaguetype, int starttime) {

		this.trendVec_h = trendVec_h;
		this.trendVec_g = trendVec_g;

		this.XLength = XLength;
		this.YLength = YLength;
		this.racetime = racetime;
		this.starttime = starttime;

		// Pixel values are worked out here once per SetInfo rather than in each onDraw, because
		// they depend only on the screen density.
		XPoint = MarketUtils.dip2px(context, 10);
		YPoint = YLength + MarketUtils.dip2px(context, 10);
		switch (leaguetype) {
		case 1:
			temp_point = MarketUtils.dip2px(context, 2.5f);
			break;
		case 2:
			temp_point = MarketUtils.dip2px(context, 2.5f);
			break;
		case 3:
			temp_point = MarketUtils.dip2px(context, 1.5f);
			break;
		case 4:
			temp_point = MarketUtils.dip2px(context, 1.5f);
			break;
		}

		temp_3 = MarketUtils.dip2px(context, 3);
		temp_5 = MarketUtils.dip2px(context, 5);
		temp_8 = MarketUtils.dip2px(context, 8);
		temp_10 = MarketUtils.dip2px(context, 10);
		temp_12 = MarketUtils.dip2px(context, 12);

		bitmap_corner = BitmapFactory.decodeResource(getResources(),
				R.drawable.corner);
		bitmap_goal = BitmapFactory.decodeResource(getResources(),
				R.drawable.soccer);

		// Half sizes let drawBitmap centre each icon on its data point instead of hanging it from
		// the top-left corner.
		corner_w = bitmap_corner.getWidth() / 2;
		corner_h = bitmap_corner.getHeight() / 2;

		goal_w = bitmap_goal.getWidth() / 2;
		goal_h = bitmap_goal.getHeight() / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint mPaint_line = new Paint();
		mPaint_line.setStyle(Paint.Style.FILL);
		mPaint_line.setAntiAlias(true); // 设置画笔的锯齿效果
		mPaint_line.setColor(getResources().getColor(R.color.siheyi_textcolor));
		mPaint_line.setTextSize(MarketUtils.dip2px(context, 10)); // 设置字体大小


		// 画虚线
		Paint mPaint_xuxian = new Paint();
		mPaint_xuxian.setStyle(Paint.Style.FILL);
		mPaint_xuxian.setColor(getResources().getColor(R.color.gray_1));
		PathEffect effects = new DashPathEffect(new float[] { 10, 10, 10, 10 }, 1);
		mPaint_xuxian.setPathEffect(effects);


		Paint mPaint_2nd = new Paint();
		mPaint_2nd.setAntiAlias(true);
		mPaint_2nd.setColor(getResources().getColor(R.color.yinglilv_zheng));

		Paint mPaint_3rd = new Paint();
		mPaint_3rd.setAntiAlias(true);
		mPaint_3rd.setColor(getResources().getColor(R.color.yinglilv_fu));

		// The scale is rebuilt on every draw, so data changed through SetInfo shows up at the next
		// invalidate.
		initData();

		// 画Y轴坐标
		for (int i = 0; i <= YCount; i++) {

			// Row 0 is the baseline, drawn solid below, so it gets no dashed line.
			if (i != 0) {
				// 画虚线
				canvas.drawLine(XPoint, YPoint - YScale * i, XPoint + XLength,
						YPoint - YScale * i, mPaint_xuxian);
			}

			// The top row is left unlabelled; only rows 0 to YCount-1 show their value YItem*i.
			if (i != YCount) {
				// 画文字
				canvas.drawText(String.valueOf(YItem * i), XPoint - temp_10,
						YPoint - YScale * i + temp_3, mPaint_line);
			}
		}

		// 画X轴
		canvas.drawLine(XPoint, YPoint, XPoint + XLength, YPoint, mPaint_line);

		// 画X轴坐标
		for (int i = 0; i <= XCount; i++) {

			// 画短线
			canvas.drawLine(XPoint + XScale * i, YPoint, XPoint + XScale * i,
					YPoint - temp_5, mPaint_line);

			// 画文字
			canvas.drawText(String.valueOf(starttime + XItem * i) + "'", XPoint
					+ XScale * i - temp_5, YPoint + temp_12, mPaint_line);
		}

		for (int i = 0; i < trendVec_h.size(); i++) {

			// The first point is joined straight from the chart origin (starttime, count 0), and
			// its marker is drawn only if its count is above zero.
			if (i == 0) {
				
				TrendInfo model_h = trendVec_h.get(i);
				
				canvas.drawLine(XPoint, YPoint, XPoint + (model_h.time-starttime)
						* XLength_item, YPoint - model_h.count * YLength_item, mPaint_2nd);
				
				if (model_h.type == 1 && model_h.count > 0) {
					// 画圆

					canvas.drawCircle(XPoint
							+ (model_h.time-starttime) * XLength_item,
							YPoint - model_h.count * YLength_item - 0, temp_point,
							mPaint_2nd);

				} else if (model_h.type == 2 && model_h.count > 0) {
					// 画角球图片
				
					canvas.drawBitmap(
							bitmap_corner,
							XPoint + (model_h.time-starttime) * XLength_item
									- corner_w,
							YPoint - model_h.count * YLength_item - 0 - corner_h,
							mPaint_2nd);
				
				} else if (model_h.type == 3 && model_h.count > 0) {
					// 画进球图片

					canvas.drawBitmap(
							bitmap_goal,
							XPoint + (model_h.time-starttime) * XLength_item
									- goal_w,
							YPoint - model_h.count * YLength_item - 0 - goal_h,
							mPaint_2nd);

				}
			} else {
				
				// Later points are joined to the point before them, and they always get a marker
				// by type, whatever their count.
				TrendInfo model_h_0 = trendVec_h.get(i-1);
				TrendInfo model_h_1 = trendVec_h.get(i);
				
				canvas.drawLine(XPoint + (model_h_0.time-starttime)
						* XLength_item, YPoint - model_h_0.count
						* YLength_item, XPoint + (model_h_1.time-starttime)
						* XLength_item, YPoint - model_h_1.count
						* YLength_item, mPaint_2nd);
				
				if (model_h_1.type == 1) {
					// 画圆

					canvas.drawCircle(
							XPoint
									+ (model_h_1.time-starttime)
									* XLength_item,
							YPoint - model_h_1.count * YLength_item - 0,
							temp_point, mPaint_2nd);

				} else if (model_h_1.type == 2) {
					// 画角球图片
					
					canvas.drawBitmap(
							bitmap_corner,
							XPoint + (model_h_1.time-starttime) * XLength_item - corner_w,
							YPoint - model_h_1.count * YLength_item - 0 - corner_h,
							mPaint_2nd);

				} else if (model_h_1.type == 3) {
					// 画进球图片

					canvas.drawBitmap(
							bitmap_goal,
							XPoint + (model_h_1.time-starttime) * XLength_item - goal_w,
							YPoint - model_h_1.count * YLength_item - 0 - goal_h,
							mPaint_2nd);

				}
				
			}

		}

		// The second series repeats the first series' drawing rules in the other colour and is
		// drawn after it, so it lies on top where the two lines cross.
		for (int i = 0; i < trendVec_g.size(); i++) {

			if (i == 0) {
				TrendInfo model_g = trendVec_g.get(i);
				
				canvas.drawLine(XPoint, YPoint, XPoint + (model_g.time-starttime)
						* XLength_item, YPoint - model_g.count * YLength_item, mPaint_3rd);
				
				if (model_g.type == 1 && model_g.count > 0) {
					// 画圆
	
					canvas.drawCircle(XPoint
							+ (model_g.time-starttime) * XLength_item,
							YPoint - model_g.count * YLength_item - 0, temp_point,
							mPaint_3rd);
	
				} else if (model_g.type == 2 && model_g.count > 0) {
					// 画角球图片
					
					canvas.drawBitmap(
							bitmap_corner,
							XPoint + (model_g.time-starttime) * XLength_item
									- corner_w,
							YPoint - model_g.count * YLength_item - 0 - corner_h,
							mPaint_3rd);
				
				} else if (model_g.type == 3 && model_g.count > 0) {
					// 画进球图片
	
					canvas.drawBitmap(
							bitmap_goal,
							XPoint + (model_g.time-starttime) * XLength_item
									- goal_w,
							YPoint - model_g.count * YLength_item - 0 - goal_h,
							mPaint_3rd);
	
				}
			} else {
				
				TrendInfo model_g_0 = trendVec_g.get(i-1);
				TrendInfo model_g_1 = trendVec_g.get(i);
				
				canvas.drawLine(XPoint + (model_g_0.time-starttime)
						* XLength_item, YPoint - model_g_0.count
						* YLength_item, XPoint + (model_g_1.time-starttime)
						* XLength_item, YPoint - model_g_1.count
						* YLength_item, mPaint_3rd);
				
				if (model_g_1.type == 1) {
					// 画圆

					canvas.drawCircle(
							XPoint
									+ (model_g_1.time-starttime)
									* XLength_item,
							YPoint - model_g_1.count * YLength_item - 0,
							temp_point, mPaint_3rd);

				} else if (model_g_1.type == 2) {
					// 画角球图片
					
					canvas.drawBitmap(
							bitmap_corner,
							XPoint + (model_g_1.time-starttime) * XLength_item - corner_w,
							YPoint - model_g_1.count * YLength_item - 0 - corner_h,
							mPaint_3rd);

				} else if (model_g_1.type == 3) {
					// 画进球图片

					canvas.drawBitmap(
							bitmap_goal,
							XPoint + (model_g_1.time-starttime) * XLength_item - goal_w,
							YPoint - model_g_1.count * YLength_item - 0 - goal_h,
							mPaint_3rd);

				}
			}
		}
	
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		int max_count;
		int max_time;

		// Only the last entry of each vector is read, so the scale follows the final count and the
		// final time of each series.
		TrendInfo model_h = trendVec_h.get(trendVec_h.size() - 1);
		TrendInfo model_g = trendVec_g.get(trendVec_g.size() - 1);

		if (model_h.count >= model_g.count) {
			max_count = model_h.count;
		} else {
			max_count = model_g.count;
		}

		if (model_h.time >= model_g.time) {
			max_time = model_h.time;
		} else {
			max_time = model_g.time;
		}
		
		// Example: last times 70 and 75 with racetime 90 give max_time 90.
		if (max_time < racetime) {
			max_time = racetime;
		}

		// About 8 steps: max_count 20 gives YItem ceil(20/8)=3, and then YCount ceil(20/3)+1=8,
		// which leaves one spare row above the highest value.
		YItem = Math.max(1, (int) Math.ceil(DoubleUtils.div(max_count, 8)));
		XItem = 5; // 每格刻度为5
		// Example: starttime 45 and max_time 90 give XCount ceil(45/5)=9 ticks labelled 45' to
		// 90'.
		XCount = (int) Math.ceil(DoubleUtils.div(max_time - starttime, XItem));
		YCount = (int) Math.ceil(DoubleUtils.div(max_count, YItem)) + 1;

		// The grid spacing is cut to whole pixels, while the data points use the float per-unit
		// factors below.
		XScale = (int) (DoubleUtils.div(XLength, XCount));
		YScale = (int) (DoubleUtils.div(YLength, YCount));

		// Pixels per minute and per count unit: XLength 450 with 9 ticks of 5 minutes gives 10 px
		// per minute.
		XLength_item = (float) (DoubleUtils.div(XLength, (XCount * XItem)));
		YLength_item = (float) (DoubleUtils.div(YLength, (YCount * YItem)));

	}

}

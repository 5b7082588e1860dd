/*
 * Draws a line chart of two step series over match minutes onto the view's canvas. SetInfo must
 * run before the first draw: it stores both TrendInfo vectors, the plot size in pixels and the
 * match length, and sets dp-based offsets and marker bitmaps. On each draw, onDraw calls initData,
 * which derives the axis steps and pixels per unit from the last element of each vector. onDraw
 * then draws dashed grid lines, count labels, and the minute axis with its ticks. Finally it draws
 * each series as connected segments, with a circle, corner or goal marker at points of type 1, 2
 * or 3. Both vectors must be non-empty because initData reads their last elements.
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

public class ChartView extends View {

	private Context context;
	private Vector<TrendInfo> trendVec_h, trendVec_g;

	/**
	 * 坐标轴长，宽
	 */
	private int XCount, XLength, YLength, YCount, racetime;
	/**
	 * Pixels per minute and pixels per count unit, set by initData and used to place every series
	 * point.
	 */
	private float XLength_item, YLength_item;

	/**
	 * 原点坐标
	 */
	private int XPoint, YPoint;

	/**
	 * 每个方格之间的距离
	 */
	private int XScale, YScale;

	/**
	 * 每格子对应的数量
	 */
	private int XItem, YItem;

	/**
	 * Pixel sizes converted from dp in SetInfo; they place labels, ticks and markers around the
	 * plot.
	 */
	private int point_radius, label_offset_y, tick_length, margin_8, label_offset_x, x_label_offset_y;

	private Bitmap bitmap_corner, bitmap_goal;

	private int corner_w, corner_h;

	private int goal_w, goal_h;

	public ChartView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * XL and YL are the plot width and height in pixels, and racetime is the minimum span of the
	 * minute axis.
	 */
	public void SetInfo(Vector<TrendInfo> vector_h, Vector<TrendInfo> vector_g, int XL, int YL, int racetime, int type) {
		this.trendVec_h = vector_h;
		this.trendVec_g = vector_g;
		this.XLength = XL;
		this.YLength = YL;
		this.racetime = racetime;
		this.XPoint = MarketUtils.dip2px(context, 10);
		// Canvas y grows downward, so the origin sits at the bottom of the plot area, 10dp below
		// its height, and values are subtracted from YPoint.
		this.YPoint = YLength + MarketUtils.dip2px(context, 10);

		// A type of 1 or 2 gives larger circle markers and 3 or 4 gives smaller ones; any other
		// type leaves point_radius at its previous value, which is 0 on the first call.
		if (type == 1 || type == 2) {
			point_radius = MarketUtils.dip2px(context, 2.5f);
		} else if (type == 3 || type == 4) {
			point_radius = MarketUtils.dip2px(context, 1.5f);
		}
		label_offset_y = MarketUtils.dip2px(context, 3);
		tick_length = MarketUtils.dip2px(context, 5);
		margin_8 = MarketUtils.dip2px(context, 8);
		label_offset_x = MarketUtils.dip2px(context, 10);
		x_label_offset_y = MarketUtils.dip2px(context, 12);

		// The bitmaps are decoded again on every SetInfo call.
		bitmap_corner = BitmapFactory.decodeResource(getResources(), R.drawable.corner);
		bitmap_goal = BitmapFactory.decodeResource(getResources(), R.drawable.soccer);

		// Half sizes are used to centre each bitmap on its data point.
		corner_w = bitmap_corner.getWidth() / 2;
		corner_h = bitmap_corner.getHeight() / 2;

		goal_w = bitmap_goal.getWidth() / 2;
		goal_h = bitmap_goal.getHeight() / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint_line = new Paint();
		paint_line.setStyle(Paint.Style.FILL);
		paint_line.setAntiAlias(true);
		paint_line.setColor(getResources().getColor(R.color.siheyi_textcolor));
		paint_line.setTextSize(MarketUtils.dip2px(context, 10));

		Paint paint_xuxian = new Paint();
		paint_xuxian.setStyle(Paint.Style.FILL);
		paint_xuxian.setColor(getResources().getColor(R.color.gray_1));
		// Dash pattern of 10px on and 10px off with phase 1, used for the horizontal grid lines.
		PathEffect effects = new DashPathEffect(new float[] { 10, 10, 10, 10 }, 1);
		paint_xuxian.setPathEffect(effects);

		Paint paint_h = new Paint();
		paint_h.setAntiAlias(true);
		paint_h.setColor(getResources().getColor(R.color.yinglilv_zheng));

		Paint paint_g = new Paint();
		paint_g.setAntiAlias(true);
		paint_g.setColor(getResources().getColor(R.color.yinglilv_fu));

		// The scale is recomputed on every draw from the current vectors, so it follows any change
		// to them before the next invalidation.
		initData();
		// Draw Y
		for (int i = 0; i <= YCount; i++) {
			// Row 0 is skipped because the solid X axis is drawn there; the top row YCount gets no
			// label because it is headroom above the highest count.
			if (i != 0)
				canvas.drawLine(XPoint, YPoint - YScale * i, XPoint + XLength, YPoint - YScale * i, paint_xuxian);
			if (i != YCount)
				canvas.drawText(String.valueOf(YItem * i), XPoint - label_offset_x, YPoint - YScale * i + label_offset_y, paint_line);
		}
		// Draw X
		canvas.drawLine(XPoint, YPoint, XPoint + XLength, YPoint, paint_line);
		// Ticks and minute labels start at i=1; with XItem 10 and XCount 9 the labels read 10'
		// through 90'.
		for (int i = 0; i <= XCount; i++) {
			if (i != 0) {
				canvas.drawLine(XPoint + XScale * i, YPoint, XPoint + XScale * i, YPoint - tick_length, paint_line);
				canvas.drawText(String.valueOf(XItem * i) + "'", XPoint + XScale * i - tick_length, YPoint + x_label_offset_y, paint_line);
			}
		}

		for (int i = 0; i < trendVec_h.size(); i++) {
			// The first point is joined to the origin and gets a marker only when its count is
			// above 0, so no marker is drawn on the X axis.
			if (i == 0) {
				TrendInfo model = trendVec_h.get(i);
				canvas.drawLine(XPoint, YPoint, XPoint + (model.time) * XLength_item, YPoint - (model.count) * YLength_item, paint_h);
				if (model.type == 1 && model.count > 0) {
					canvas.drawCircle(XPoint + (model.time) * XLength_item, YPoint - (model.count) * YLength_item, point_radius, paint_h);
				} else if (model.type == 2 && model.count > 0) {
					canvas.drawBitmap(bitmap_corner, XPoint + (model.time) * XLength_item - corner_w, YPoint - (model.count) * YLength_item - corner_h, paint_h);
				} else if (model.type == 3 && model.count > 0) {
					canvas.drawBitmap(bitmap_goal, XPoint + (model.time) * XLength_item - goal_w, YPoint - (model.count) * YLength_item - goal_h, paint_h);
				}
			} else {
				// Each later point is joined to the one before it and is always marked by its
				// type, whatever its count.
				TrendInfo model = trendVec_h.get(i - 1);
				TrendInfo model_next = trendVec_h.get(i);
				canvas.drawLine(XPoint + (model.time) * XLength_item, YPoint - (model.count) * YLength_item, XPoint + (model_next.time) * XLength_item, YPoint - (model_next.count) * YLength_item, paint_h);
				if (model_next.type == 1) {
					canvas.drawCircle(XPoint + (model_next.time) * XLength_item, YPoint - (model_next.count) * YLength_item, point_radius, paint_h);
				} else if (model_next.type == 2) {
					canvas.drawBitmap(bitmap_corner, XPoint + (model_next.time) * XLength_item - corner_w, YPoint - (model_next.count) * YLength_item - corner_h, paint_h);
				} else if (model_next.type == 3) {
					canvas.drawBitmap(bitmap_goal, XPoint + (model_next.time) * XLength_item - goal_w, YPoint - (model_next.count) * YLength_item - goal_h, paint_h);
				}
			}
		}
		// Same drawing as the first series, using the second series' paint.
		for (int i = 0; i < trendVec_g.size(); i++) {
			if (i == 0) {
				TrendInfo model = trendVec_g.get(i);
				canvas.drawLine(XPoint, YPoint, XPoint + (model.time) * XLength_item, YPoint - (model.count) * YLength_item, paint_g);
				if (model.type == 1 && model.count > 0) {
					canvas.drawCircle(XPoint + (model.time) * XLength_item, YPoint - (model.count) * YLength_item, point_radius, paint_g);
				} else if (model.type == 2 && model.count > 0) {
					canvas.drawBitmap(bitmap_corner, XPoint + (model.time) * XLength_item - corner_w, YPoint - (model.count) * YLength_item - corner_h, paint_g);
				} else if (model.type == 3 && model.count > 0) {
					canvas.drawBitmap(bitmap_goal, XPoint + (model.time) * XLength_item - goal_w, YPoint - (model.count) * YLength_item - goal_h, paint_g);
				}
			} else {
				TrendInfo model = trendVec_g.get(i - 1);
				TrendInfo model_next = trendVec_g.get(i);
				canvas.drawLine(XPoint + (model.time) * XLength_item, YPoint - (model.count) * YLength_item, XPoint + (model_next.time) * XLength_item, YPoint - (model_next.count) * YLength_item, paint_g);
				if (model_next.type == 1) {
					canvas.drawCircle(XPoint + (model_next.time) * XLength_item, YPoint - (model_next.count) * YLength_item, point_radius, paint_g);
				} else if (model_next.type == 2) {
					canvas.drawBitmap(bitmap_corner, XPoint + (model_next.time) * XLength_item - corner_w, YPoint - (model_next.count) * YLength_item - corner_h, paint_g);
				} else if (model_next.type == 3) {
					canvas.drawBitmap(bitmap_goal, XPoint + (model_next.time) * XLength_item - goal_w, YPoint - (model_next.count) * YLength_item - goal_h, paint_g);
				}
			}
		}
	}

	private void initData() {
		// The last element of each vector is taken as its largest time and count, so each vector
		// is expected in ascending order.
		TrendInfo model_h = trendVec_h.get(trendVec_h.size() - 1);
		TrendInfo model_g = trendVec_g.get(trendVec_g.size() - 1);
		int maxCount, maxTime; // maxTime: 单位分钟
		if (model_h.count >= model_g.count) {
			maxCount = model_h.count;
		} else {
			maxCount = model_g.count;
		}

		if (model_h.time >= model_g.time) {
			maxTime = model_h.time;
		} else {
			maxTime = model_g.time;
		}

		// The minute axis always spans at least racetime, even early in a match.
		if (maxTime < racetime) {
			maxTime = racetime;
		}

		// Example with maxCount 13, maxTime 90, XLength 450, YLength 320 and div giving the
		// quotient: YItem = max(1, ceil(13/8)) = 2, XItem = 10, XCount = 9, YCount = ceil(13/2)+1
		// = 8, XScale = 50, YScale = 40, XLength_item = 450/90 = 5 px per minute, YLength_item =
		// 320/16 = 20 px per count.
		YItem = Math.max(1, (int) Math.ceil(DoubleUtils.div(maxCount, 8.0)));// Y轴每格对应的数量
		// Above 45 minutes there is a tick every 10 minutes; otherwise there is one every 5.
		if (maxTime > 45) {
			XItem = 10;
		} else {
			XItem = 5;
		}
		XCount = Math.max(1, (int) Math.ceil(DoubleUtils.div(maxTime, XItem)));
		// The extra row leaves one empty grid step above the highest count; with maxCount 0,
		// YCount is 1.
		YCount = (int) Math.ceil(DoubleUtils.div(maxCount, YItem)) + 1;
		XScale = (int) DoubleUtils.div(XLength, XCount);
		YScale = (int) DoubleUtils.div(YLength, YCount);

		// Pixels per unit are based on the full axis span XCount*XItem, which can exceed maxTime,
		// so the last point need not reach the right edge.
		XLength_item = (float) DoubleUtils.div(XLength, XCount * XItem);
		YLength_item = (float) DoubleUtils.div(YLength, YCount * YItem);
	}
}

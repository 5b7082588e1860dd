package com.jalvevik.dszuqiu.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for the rates, odds and coin sums shown on screen. Doubles go through
 * BigDecimal built from their text form, so 0.1 + 0.2 gives 0.3 and not 0.30000000000000004.
 */
public class DoubleUtils {

	/** Digits kept by div when no scale is given. */
	private static final int DEF_DIV_SCALE = 10;

	public static double add(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

	public static double sub(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

	/**
	 * v1 / v2 rounded half up to 10 decimals. A divisor of 0 throws ArithmeticException, so the
	 * callers test their counts first.
	 */
	public static double div(double v1, double v2) {
		return div(v1, v2, DEF_DIV_SCALE);
	}

	public static double div(double v1, double v2, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/** Rounds half up to scale decimals: round(66.666, 1) gives 66.7 and round(2.5, 0) gives 3.0. */
	public static double round(double v, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		BigDecimal b = new BigDecimal(Double.toString(v));
		return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}

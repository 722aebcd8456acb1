/*
 * Converts between dp, sp and pixels using the display metrics.
 */
package com.syderel.cgv.movieapp.common.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DimensionHelper {

	public static int dipToPixel(Resources res, int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, res.getDisplayMetrics());
	}

	/**
	 * 글자에 대한 픽셀 변환처리
	 */
	public static float spToPixcel(Resources res, float size) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, res.getDisplayMetrics());
	}

	/**
	 * Uses the system resources rather than a given Resources and truncates the result: 300 px at
	 * density 2.0 gives 150 dp.
	 */
	public static int pixelToDip(int px) {
	    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
	    int dip = (int) (px / metrics.density);
	    return dip;
	}
}

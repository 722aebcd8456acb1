package com.cylazo.recognizer.creditcard.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.cylazo.recognizer.creditcard.DioCreditCardInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	/**
	 * Focus score of a luma image: the mean absolute Laplacian. A blurred frame has soft edges and
	 * scores low.
	 */
	public static double getBlurValue(byte[] image, int width, int height) {
		if (image == null || width < 3 || height < 3) {
			return 0;
		}
		long sum = 0;
		for (int y = 1; y < height - 1; y++) {
			for (int x = 1; x < width - 1; x++) {
				int p = y * width + x;
				int laplacian = 4 * (image[p] & 0xff) - (image[p - 1] & 0xff) - (image[p + 1] & 0xff)
						- (image[p - width] & 0xff) - (image[p + width] & 0xff);
				sum += Math.abs(laplacian);
			}
		}
		return (double) sum / ((width - 2) * (height - 2));
	}

	public static Bitmap rotateImage(Bitmap bitmap, int degree) {
		if (bitmap == null || degree % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Copies the part of the bitmap inside rect, clipped to the bitmap; null when nothing is left.
	 * The result is always a new bitmap, so the caller may recycle the source.
	 */
	public static Bitmap cropImage(Bitmap bitmap, RectF rect) {
		if (bitmap == null || rect == null) {
			return null;
		}
		int left = Math.max(0, Math.round(rect.left));
		int top = Math.max(0, Math.round(rect.top));
		int right = Math.min(bitmap.getWidth(), Math.round(rect.right));
		int bottom = Math.min(bitmap.getHeight(), Math.round(rect.bottom));
		if (right <= left || bottom <= top) {
			return null;
		}
		Bitmap cropped = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_8888);
		new android.graphics.Canvas(cropped).drawBitmap(bitmap, -left, -top, null);
		return cropped;
	}

	/**
	 * Reads the recognizer's JSON result (number, expiryMonth, expiryYear) into info. A result
	 * that is no JSON leaves info unrecognized.
	 */
	public static void parsingResult(String result, DioCreditCardInfo info) {
		try {
			JSONObject json = new JSONObject(result);
			info.setNumber(json.optString("number").replaceAll("[^0-9]", ""));
			info.setExpiryDate(json.optString("expiryMonth"), json.optString("expiryYear"));
		} catch (JSONException e) {
			info.setNumber(null);
			info.setExpiryDate(null, null);
		}
	}
}

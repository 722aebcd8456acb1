/*
 * Builds a mask bitmap for rounding image corners. The whole bitmap is painted in the given color,
 * then a rounded rectangle covering the full area is cleared to transparent.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.braroza.android.movieapp.CGVApplication;
import com.syderel.cgv.movieapp.common.util.CommonUtil;

public class ImageUtils {
    public static Bitmap setXforMode(int width, int height, int color) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        c.drawColor(color);
        // CLEAR mode erases instead of painting, so only the four corner regions outside the
        // rounded outline keep the color. The radius is 8 converted with CommonUtil.pixelToDip.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rectF = new RectF(0f, 0f, width, height);
        float rx = CommonUtil.pixelToDip(CGVApplication.getContext(), 8);
        float ry = rx;
        c.drawRoundRect(rectF, rx, ry, paint);
        return output;
    }
}

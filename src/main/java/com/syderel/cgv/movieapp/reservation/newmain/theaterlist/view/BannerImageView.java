/*
 * Draws a bitmap clipped to a rounded rectangle over a background color. It composites in an
 * offscreen ARGB_8888 buffer the size of the view, then copies that buffer to the screen.
 * setBitmap supplies the image and setBackgroundColor the fill, while onSizeChanged and onDraw
 * keep the buffer matched to the view size.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.braroza.android.movieapp.CGVApplication;
import com.syderel.cgv.movieapp.common.util.CommonUtil;

public class BannerImageView extends View {
    private RectF mRect = new RectF();
    private Paint mPaint = new Paint();

    private Bitmap mBitmap;
    private Bitmap mOffscreenBitmap;
    private Canvas mOffscreenCanvas;
    private Xfermode mXferMode;

    private int mBgColor;
    private int mRadius;

    public BannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mXferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        // Corner radius used for both axes of every rounded rectangle drawn in onDraw.
        mRadius = CommonUtil.pixelToDip(CGVApplication.getContext(), 8);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = Bitmap.createBitmap(bitmap);
        invalidate();
    }

    /**
     * Both bitmaps are recycled here. After reattaching, onDraw returns early until setBitmap has
     * run again; the offscreen buffer is rebuilt on the next draw.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if(mBitmap != null){
            mBitmap.recycle();
            mBitmap = null;
        }
        if(mOffscreenBitmap != null){
            mOffscreenBitmap.recycle();
            mOffscreenBitmap = null;
        }
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(mOffscreenBitmap != null)
            mOffscreenBitmap.recycle();
        mOffscreenBitmap = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888);
        mOffscreenCanvas = new Canvas(mOffscreenBitmap);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mBitmap == null || mBitmap.isRecycled())
            return;
        if(mOffscreenBitmap == null || mOffscreenBitmap.isRecycled()){
            if(getWidth() <= 0 || getHeight() <= 0)
                return;
            mOffscreenBitmap = Bitmap.createBitmap(
                    getWidth(),
                    getHeight(),
                    Bitmap.Config.ARGB_8888);
            mOffscreenCanvas = new Canvas(mOffscreenBitmap);
        }

        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0xff000000);
        // An opaque rounded mask is drawn first. With SRC_IN set, the fill and then the bitmap
        // keep only the pixels inside it, so the corners stay transparent.
        mOffscreenCanvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);

        mPaint.setXfermode(mXferMode);
        mPaint.setColor(mBgColor);
        mOffscreenCanvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);

        // Scales the bitmap to the view height and centers it horizontally. A 200x50 bitmap in a
        // 300x100 view gives ratio 2, width 400 and left -50, so 50 pixels on each side fall
        // outside the mask and are cut.
        float ratio = getHeight() / (float)mBitmap.getHeight();
        float tw = mBitmap.getWidth() * ratio;
        float left = (getWidth() - tw)/2f;
        mRect.set(left, 0, left + tw, getHeight());
        // mPaint still holds mBgColor, and Android applies a paint's alpha to bitmap draws, so
        // that color's alpha also scales this draw and the final copy.
        mOffscreenCanvas.drawBitmap(mBitmap, null, mRect, mPaint);

        mPaint.setXfermode(null);
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(mOffscreenBitmap, null, mRect, mPaint);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Stored only for onDraw. super is not called, so the View's own background stays
        // unchanged.
        mBgColor = color;
    }
}

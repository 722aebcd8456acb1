/*
 * Dims the camera preview with translucent white and cuts a transparent rounded window where the
 * card should sit. onLayout computes a centered guide rectangle in 5:3.18 proportions and passes
 * it to setGuideRect. drawOverlay later receives a rectangle and paints around it, clearing the
 * inside. Layout must run before anything shows, because drawOverlay skips an empty rectangle.
 */
package com.syderel.cgv.movieapp.reservation.newmain.ocr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.braroza.android.movieapp.R;
import com.cylazo.recognizer.creditcard.widget.AbstractOverlayView;

public final class CreditCardOverlayView extends AbstractOverlayView {

    /**
     * The CLEAR mode erases pixels, which is how drawOverlay makes the guide window transparent.
     */
    Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    Paint mPaint;

    public CreditCardOverlayView(Context context) {
        super(context);
        init();
    }

    public CreditCardOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CreditCardOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The guide is recomputed only when the bounds change.
        if (changed) {
            final int width = right - left;
            final int height = bottom - top;
            float newGuideWidth = 0.0f;
            float newGuideHeight = 0.0f;

            // Grow the guide in card proportions until it fills 80% of the view
            while (newGuideWidth <= width * 0.8f && newGuideHeight <= height * 0.8) {
                newGuideWidth  += 5.f;
                newGuideHeight += 3.18f;
            }

            float left1 = (width  - newGuideWidth ) * 0.5f;
            float top1  = (height - newGuideHeight) * 0.5f;
            setGuideRect(left1, top1, left1 + newGuideWidth, top1 + newGuideHeight);
        }
    }

    private void init() {
        // A software layer lets the CLEAR transfer mode erase this view's own pixels in
        // drawOverlay.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setBackgroundColor(getResources().getColor(R.color.transparency50));

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An alpha of 178 out of 255 gives white at about 70% opacity.
        mPaint.setARGB(178, 255, 255, 255);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawOverlay(Canvas canvas, RectF guideRect, int width, int height) {
        if (guideRect != null && !guideRect.isEmpty()) {
            // The whole canvas is filled first, then the guide area is erased from it.
            canvas.drawPaint(mPaint);

            final Xfermode tempXfermode = mPaint.getXfermode();
            mPaint.setXfermode(mXfermode);
            canvas.drawRoundRect(guideRect, 20.f, 20.f, mPaint);
            // The previous mode is restored so the next full-canvas fill draws normally instead of
            // clearing.
            mPaint.setXfermode(tempXfermode);
        }
    }
}

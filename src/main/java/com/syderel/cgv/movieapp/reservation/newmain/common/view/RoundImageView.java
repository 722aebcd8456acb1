/*
 * Image view that clips its drawing to a rounded rectangle covering its whole bounds before the
 * parent draws the image.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    private Context mContext;
    /**
     * Static, so every instance shares it; each onDraw overwrites it.
     */
    public static float radius;
    public RoundImageView(Context context) {
        super(context);
        mContext = context;
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 16dp converted to pixels for the current display; for example, 32 pixels at density 2.0.
        // Clipping happens before super.onDraw, so the image itself is cut to the rounded shape.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, mContext.getResources().getDisplayMetrics());
        Path path = new Path();
        RectF rectF = new RectF(0f, 0f, this.getWidth(), this.getHeight());
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}

/*
 * Clips the children of this frame to a rounded rectangle the size of the canvas, so their corners
 * are drawn rounded. dispatchDraw builds the path on every draw, before the children are drawn.
 */
package com.syderel.cgv.movieapp.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 주어진 사이즈대로 round를 적용하기 위해
 * childView가 있는 부모뷰에 적용한다.
 */
public class RoundLayout extends FrameLayout {
    public RoundLayout(Context context) {
        super(context);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // round is the x and y radius in pixels for all four corners; the array holds one x,y pair
        // for each corner.
        float round = 20;
        float r[] = {round, round, round, round,
            round, round, round, round};

        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), r, Path.Direction.CW);
        // The clip must be set before super.dispatchDraw, or the children would be drawn
        // unclipped; the layout's own background is drawn earlier and is not clipped.
        canvas.clipPath(path);

        super.dispatchDraw(canvas);
    }
}

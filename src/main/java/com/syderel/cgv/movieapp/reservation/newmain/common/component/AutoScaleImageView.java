/*
 * Image view that ignores the height it is offered and always measures itself at the full given
 * width, with a height of 49 percent of that width.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class AutoScaleImageView extends AppCompatImageView {

    public AutoScaleImageView(Context context) {
        this(context, null);
    }

    public AutoScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 넓이를 기준으로 높이를 넓이의 0.49배로 맞춘다.
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is read and its mode is ignored; e.g. 1080 px wide gives
        // (int) 529.2 = 529 px high.
        int sz = View.MeasureSpec.getSize(widthMeasureSpec);
        int width = sz;
        int height = (int) (width * 0.49);

        setMeasuredDimension(width, height);
    }
}

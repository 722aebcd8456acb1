/*
 * Shifts text vertically by a quarter of ascent plus descent, the same way when measuring and
 * drawing.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CenterVerticalSpan extends MetricAffectingSpan {
    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift += getBaselineShift(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.baselineShift += getBaselineShift(paint);

    }

    private int getBaselineShift(TextPaint paint) {
        // With ascent -40 and descent 10 this yields -7 after truncation.
        return (int) ((paint.ascent() + paint.descent()) / 4f);
    }
}

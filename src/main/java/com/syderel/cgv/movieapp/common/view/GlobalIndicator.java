/*
 * Keeps one shared Indicator on screen across nested show and hide calls using a reference count:
 * the first show creates it with that call's context, the last matching hide dismisses it, and
 * forceHide clears both regardless of the count.
 */
package com.syderel.cgv.movieapp.common.view;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class GlobalIndicator {

    private static AtomicInteger indicatorReferenceCount = new AtomicInteger(0);
    private static Indicator indicator = null;

    public static synchronized void show(Context context){
        if(indicatorReferenceCount.getAndIncrement() == 0) {
            indicator = new Indicator(context);
            indicator.show();
        }
    }

    public static synchronized void hide(){
        // Example: two shows raise the count to 2; the first hide only lowers it to 1, and the
        // second dismisses the indicator and lowers it to 0.
        if(indicatorReferenceCount.get() == 1) {
            indicator.dismiss();
            indicator = null;
        }
        if(indicatorReferenceCount.get() > 0)
            indicatorReferenceCount.decrementAndGet();
    }

    public static synchronized void forceHide(){
        if(indicator != null)
            indicator.dismiss();
        indicator = null;
        indicatorReferenceCount.set(0);
    }
}

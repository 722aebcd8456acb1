/*
 * Contract for a self-describing row: its sort position, view type and layout, its inflated view
 * given once, and a bind notice.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket.utils;

import android.view.View;

public interface RVItem {
    public void initialize(Object[] params); // optional
    public int order(); // 리스트 순서
    public int getViewTypeId();
    public int getLayoutId();
    public void setView(View v);
    public void onBind();
}

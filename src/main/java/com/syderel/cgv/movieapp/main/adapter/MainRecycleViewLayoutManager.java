package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 메인 리사이클러 뷰 레이아웃 매니저
 *
 */
public class MainRecycleViewLayoutManager extends LinearLayoutManager {

    /** 스크롤 가능 or 불가능 */
    private boolean isScrollEnabled = true;

    /**
     * 생성자
     *
     * @param context
     */
    public MainRecycleViewLayoutManager(Context context) {
        super(context);
        // Main units are stacked vertically.
        setOrientation(VERTICAL);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Units fill the width and wrap their height by default.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 설정
     *
     * @param isEnabled True if isEnabled
     */
    public void setEnabledScroll(boolean isEnabled) {
        isScrollEnabled = isEnabled;
    }

    /**
     * 세로 스크롤 여부
     *
     * @return True if 가능
     */
    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling needs both this flag and the base layout's own permission.
        return isScrollEnabled && super.canScrollVertically();
    }
}

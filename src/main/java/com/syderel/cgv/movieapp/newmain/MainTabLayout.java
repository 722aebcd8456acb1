package com.syderel.cgv.movieapp.newmain;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab strip above the main pagers (main screen and reservation screens).
 */
public class MainTabLayout extends TabLayout {

	public MainTabLayout(Context context) {
		super(context);
	}

	public MainTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}

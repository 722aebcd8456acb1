/*
 * Full-screen container with a solid black background; returning true from onTouchEvent consumes
 * each touch it receives, so those touches do not fall through to views behind it.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.braroza.android.movieapp.R;

public class MobileWebVideoFullScreenHolder extends FrameLayout {

	public MobileWebVideoFullScreenHolder(Context context) {
		super(context);
		setBackgroundColor(getResources().getColor(R.color.solid_black));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	};

}

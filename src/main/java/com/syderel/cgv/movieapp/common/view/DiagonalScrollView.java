/*
 * A two-direction scroll view that passes each scroll change to one optional listener after the
 * base class has handled it.
 */
package com.syderel.cgv.movieapp.common.view;

import android.content.Context;
import android.util.AttributeSet;

public class DiagonalScrollView extends TwoDScrollView {

	private OnScrollEventListener onScrollEventListener;
	public interface OnScrollEventListener {
		public void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	public DiagonalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The listener receives the new and old horizontal and vertical offsets. With no listener set,
	 * scrolling behaves exactly as in the base class.
	 */
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if(this.onScrollEventListener != null) {
			this.onScrollEventListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	public OnScrollEventListener getOnScrollEventListener() {
		return onScrollEventListener;
	}

	public void setOnScrollEventListener(OnScrollEventListener onScrollEventListener) {
		this.onScrollEventListener = onScrollEventListener;
	}
}

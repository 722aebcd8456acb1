package com.syderel.cgv.movieapp.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh around a web view. Whether the child can still scroll up is asked of the callback,
 * since a web view's own scroll state says nothing about the page inside it; the page may also
 * switch pulling off (setIsUse).
 */
public class WebSwipeRefreshLayout extends SwipeRefreshLayout {

	public interface CanChildScrollUpCallback {
		boolean canSwipeRefreshChildScrollUp();
	}

	private CanChildScrollUpCallback canChildScrollUpCallback;
	private boolean isUse = true;

	public WebSwipeRefreshLayout(Context context) {
		super(context);
	}

	public WebSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanChildScrollUpCallback(CanChildScrollUpCallback canChildScrollUpCallback) {
		this.canChildScrollUpCallback = canChildScrollUpCallback;
	}

	public void setIsUse(Boolean isUse) {
		this.isUse = isUse == null || isUse;
		setEnabled(this.isUse);
	}

	public boolean isUse() {
		return isUse;
	}

	/** True when a pull on the given page must not refresh it. */
	public boolean isSwipeRefreshIgnorePage(String url) {
		return !isUse || url == null || url.length() == 0;
	}

	@Override
	public boolean canChildScrollUp() {
		if (canChildScrollUpCallback != null) {
			return canChildScrollUpCallback.canSwipeRefreshChildScrollUp();
		}
		return super.canChildScrollUp();
	}
}

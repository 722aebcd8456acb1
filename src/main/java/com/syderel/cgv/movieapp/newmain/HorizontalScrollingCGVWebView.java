package com.syderel.cgv.movieapp.newmain;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.syderel.cgv.movieapp.webcontents.CGVWebView;

/**
 * CGVWebView inside the main tab pager. While a touch is on the page, the pager's swipe is held
 * off so the page can scroll sideways; once the page can scroll no further sideways (or the touch
 * ends), the pager may take the swipe again.
 */
public class HorizontalScrollingCGVWebView extends CGVWebView {

	public interface CanViewPagerScrollingCallback {
		void setViewPagerScrolling(boolean isEnable);
	}

	private CanViewPagerScrollingCallback mCanViewPagerScrollingCallback;

	public HorizontalScrollingCGVWebView(Context context) {
		super(context);
	}

	public HorizontalScrollingCGVWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanViewPagerScrollingCallback(CanViewPagerScrollingCallback callback) {
		mCanViewPagerScrollingCallback = callback;
	}

	private void setViewPagerScrolling(boolean enable) {
		if (mCanViewPagerScrollingCallback != null) {
			mCanViewPagerScrollingCallback.setViewPagerScrolling(enable);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				setViewPagerScrolling(false);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setViewPagerScrolling(true);
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		if (clampedX) {
			setViewPagerScrolling(true);
		}
	}

	/**
	 * Scrolls smoothly back to the top of the page.
	 */
	public void scrollTop() {
		ObjectAnimator.ofInt(this, "scrollY", getScrollY(), 0).setDuration(300).start();
	}

	/**
	 * Moves the page to the vertical offset y, keeping the horizontal one.
	 */
	public void scrollToMove(int y) {
		scrollTo(getScrollX(), y);
	}
}

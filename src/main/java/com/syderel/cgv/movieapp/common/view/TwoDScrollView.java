package com.syderel.cgv.movieapp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A FrameLayout that scrolls its one child both across and down: drag to move, fling to glide.
 * The child is measured at its own size in both directions; scroll positions are kept within it.
 */
public class TwoDScrollView extends FrameLayout {

	private final OverScroller scroller;
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;
	private VelocityTracker velocityTracker;
	private float lastX;
	private float lastY;
	private boolean dragging;

	public TwoDScrollView(Context context) {
		this(context, null);
	}

	public TwoDScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new OverScroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		setWillNotDraw(false);
	}

	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(spec, spec);
	}

	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed) {
		MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
		int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(lp.leftMargin + lp.rightMargin, MeasureSpec.UNSPECIFIED);
		int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightSpec);
	}

	private int getScrollRangeX() {
		return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
	}

	private int getScrollRangeY() {
		return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
	}

	@Override
	public void scrollTo(int x, int y) {
		if (getChildCount() == 0) return;
		x = Math.max(0, Math.min(x, getScrollRangeX()));
		y = Math.max(0, Math.min(y, getScrollRangeY()));
		if (x != getScrollX() || y != getScrollY()) {
			super.scrollTo(x, y);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = ev.getX();
				lastY = ev.getY();
				dragging = !scroller.isFinished();
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
					dragging = true;
					lastX = ev.getX();
					lastY = ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) scroller.abortAnimation();
				lastX = ev.getX();
				lastY = ev.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				int dx = (int) (lastX - ev.getX());
				int dy = (int) (lastY - ev.getY());
				lastX = ev.getX();
				lastY = ev.getY();
				scrollBy(dx, dy);
				return true;
			case MotionEvent.ACTION_UP:
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int vx = (int) velocityTracker.getXVelocity();
				int vy = (int) velocityTracker.getYVelocity();
				if (Math.abs(vx) > minFlingVelocity || Math.abs(vy) > minFlingVelocity) {
					fling(-vx, -vy);
				}
				// fall through
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				velocityTracker.recycle();
				velocityTracker = null;
				return true;
		}
		return super.onTouchEvent(ev);
	}

	public void fling(int velocityX, int velocityY) {
		if (getChildCount() == 0) return;
		scroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, 0, getScrollRangeX(), 0, getScrollRangeY());
		postInvalidateOnAnimation();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidateOnAnimation();
		}
	}
}

package com.cylazo.recognizer.creditcard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer over the camera preview. It keeps the guide rect, inside which the card is cropped for
 * recognition, and draws through drawOverlay, then through the optional callback.
 */
public abstract class AbstractOverlayView extends View {

	public interface OverlayDrawCallback {
		void onDraw(Canvas canvas, RectF guideRect, int width, int height);
	}

	private final RectF mGuideRect = new RectF();
	private OverlayDrawCallback mDrawCallback;

	public AbstractOverlayView(Context context) {
		super(context);
	}

	public AbstractOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbstractOverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RectF getGuideRect() {
		return mGuideRect;
	}

	public void setGuideRect(float left, float top, float right, float bottom) {
		mGuideRect.set(left, top, right, bottom);
		invalidate();
	}

	public void setDrawCallback(OverlayDrawCallback callback) {
		mDrawCallback = callback;
		invalidate();
	}

	public abstract void drawOverlay(Canvas canvas, RectF guideRect, int width, int height);

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawOverlay(canvas, mGuideRect, getWidth(), getHeight());
		if (mDrawCallback != null) {
			mDrawCallback.onDraw(canvas, mGuideRect, getWidth(), getHeight());
		}
	}
}

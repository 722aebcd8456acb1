package com.syderel.cgv.movieapp.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The splash image: start() pans the image once from its left edge to its right edge (or just
 * holds it for the same time when it is no wider than the view) and then reports the end to the
 * animation listener.
 */
public class ScrollingImageView extends AppCompatImageView {

	private static final long DURATION = 2000;

	private ScrollingImageAnimationListener animationListener;
	private ValueAnimator animator;

	public ScrollingImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public ScrollingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setAnimationListener(ScrollingImageAnimationListener animationListener) {
		this.animationListener = animationListener;
	}

	public void start() {
		if (getWidth() == 0) {
			// Not laid out yet: the travel depends on the view's width.
			post(new Runnable() {
				@Override
				public void run() {
					start();
				}
			});
			return;
		}
		cancel();
		Drawable drawable = getDrawable();
		final float travel = drawable == null ? 0 : Math.max(0, drawable.getIntrinsicWidth() - getWidth());
		animator = ValueAnimator.ofFloat(0f, travel);
		animator.setDuration(DURATION);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Matrix matrix = new Matrix();
				matrix.setTranslate(-(Float) animation.getAnimatedValue(), 0);
				setImageMatrix(matrix);
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			private boolean canceled = false;

			@Override
			public void onAnimationStart(Animator animation) {
				if (animationListener != null) animationListener.onAnimationStart();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				canceled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (!canceled && animationListener != null) animationListener.onAnimationEnd();
			}
		});
		animator.start();
	}

	private void cancel() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}

	/** Stops the pan without reporting an end, and lets go of the image and the listener. */
	public void clear() {
		cancel();
		animationListener = null;
		setImageDrawable(null);
	}
}

package com.syderel.cgv.movieapp.reservation.newmain.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Progress shown over the whole screen while the reservation screens load; it takes the touches
 * meanwhile. Shown and hidden through GlobalFullScreenIndicator.
 */
public class FullScreenIndicator extends Dialog {

	private final Context owner;

	public FullScreenIndicator(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		owner = context;
		setCancelable(false);
		FrameLayout layout = new FrameLayout(context);
		ProgressBar progressBar = new ProgressBar(context);
		layout.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setContentView(layout);
	}

	@Override
	public void show() {
		if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
			return;
		}
		super.show();
	}

	@Override
	public void dismiss() {
		if (isShowing()) {
			super.dismiss();
		}
	}
}

package com.syderel.cgv.movieapp.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The busy spinner: a borderless, non-cancelable dialog holding a ProgressBar. show, hide and
 * dismiss do nothing when the owning activity is already finishing.
 */
public class Indicator extends Dialog {

	public Indicator(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(context));
		if (getWindow() != null) {
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		if (isOwnerAlive() && !isShowing()) {
			try {
				super.show();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void hide() {
		if (isShowing()) {
			try {
				super.hide();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	private boolean isOwnerAlive() {
		Context context = getContext();
		while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
			context = ((android.content.ContextWrapper) context).getBaseContext();
		}
		return !(context instanceof Activity) || !((Activity) context).isFinishing();
	}
}

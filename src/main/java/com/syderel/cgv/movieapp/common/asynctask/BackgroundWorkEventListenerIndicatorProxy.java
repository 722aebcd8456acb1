package com.syderel.cgv.movieapp.common.asynctask;

import android.content.Context;

import com.syderel.cgv.movieapp.common.view.Indicator;

import java.util.List;

/**
 * Shows the busy indicator while the works run, then hands each event on to the wrapped listener.
 */
public class BackgroundWorkEventListenerIndicatorProxy extends BackgroundWorkEventListenerProxy {
	private final Context context;
	private final boolean showIndicator;
	private Indicator indicator;

	public BackgroundWorkEventListenerIndicatorProxy(BackgroundWorker.BackgroundWorkEventListener listener, Context context) {
		this(listener, context, true);
	}

	public BackgroundWorkEventListenerIndicatorProxy(BackgroundWorker.BackgroundWorkEventListener listener, Context context, boolean showIndicator) {
		super(listener);
		this.context = context;
		this.showIndicator = showIndicator;
	}

	@Override
	public void onPreExecute(int workId) {
		if (showIndicator && context != null) {
			indicator = new Indicator(context);
			indicator.show();
		}
		super.onPreExecute(workId);
	}

	@Override
	public void onComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> results) {
		hideIndicator();
		super.onComplete(workId, results);
	}

	@Override
	public void onError(int workId, int failWorkIndex, Exception e) {
		hideIndicator();
		super.onError(workId, failWorkIndex, e);
	}

	private void hideIndicator() {
		if (indicator != null) {
			indicator.dismiss();
			indicator = null;
		}
	}
}

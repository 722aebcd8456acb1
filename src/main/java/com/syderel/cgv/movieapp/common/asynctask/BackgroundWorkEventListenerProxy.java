package com.syderel.cgv.movieapp.common.asynctask;

import java.util.List;

/**
 * Hands each event on to the wrapped listener, when there is one.
 */
public class BackgroundWorkEventListenerProxy implements BackgroundWorker.BackgroundWorkEventListener {
	private final BackgroundWorker.BackgroundWorkEventListener listener;

	public BackgroundWorkEventListenerProxy(BackgroundWorker.BackgroundWorkEventListener listener) {
		this.listener = listener;
	}

	/** True when no listener is wrapped, so a subclass handles the events itself. */
	public boolean isNull() {
		return listener == null;
	}

	@Override
	public void onPreExecute(int workId) {
		if (listener != null) listener.onPreExecute(workId);
	}

	@Override
	public void onComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> results) {
		if (listener != null) listener.onComplete(workId, results);
	}

	@Override
	public void onError(int workId, int failWorkIndex, Exception e) {
		if (listener != null) listener.onError(workId, failWorkIndex, e);
	}
}

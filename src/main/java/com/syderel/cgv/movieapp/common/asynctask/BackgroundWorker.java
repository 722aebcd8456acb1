package com.syderel.cgv.movieapp.common.asynctask;

import android.os.Handler;
import android.os.Looper;

import com.syderel.cgv.movieapp.common.util.CJLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs queued Callables off the UI thread and reports on the UI thread. execute(id, listener) takes
 * every work queued so far: onPreExecute(id) first, then onComplete(id, results) with one result per
 * work in queue order, or onError(id, index, exception) for the first work that failed.
 * With the serial executor (type 0, the default) the works run one after another; with the parallel
 * executor (type 1) they run side by side.
 */
public class BackgroundWorker {

	public static final int EXECUTOR_TYPE_SERIAL = 0;
	public static final int EXECUTOR_TYPE_PARALLEL = 1;

	private static final ExecutorService SERIAL_EXECUTOR = Executors.newSingleThreadExecutor();
	private static final ExecutorService PARALLEL_EXECUTOR = Executors.newCachedThreadPool();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Work> works = new ArrayList<Work>();
	private int executorType = EXECUTOR_TYPE_SERIAL;
	private volatile int running = 0;

	public interface BackgroundWorkEventListener {
		void onPreExecute(int workId);

		void onComplete(int workId, List<BackgroundWorkResult> results);

		void onError(int workId, int failWorkIndex, Exception e);
	}

	/**
	 * The value one Callable returned, with the id it was queued under (0 when queued without one).
	 */
	public static class BackgroundWorkResult {
		private final int backgroundWorkId;
		private final Object result;

		public BackgroundWorkResult(int backgroundWorkId, Object result) {
			this.backgroundWorkId = backgroundWorkId;
			this.result = result;
		}

		public int getBackgroundWorkId() {
			return backgroundWorkId;
		}

		public Object getResult() {
			return result;
		}

		@Override
		public String toString() {
			return "BackgroundWorkResult[" + backgroundWorkId + "]=" + result;
		}
	}

	private static class Work {
		final int id;
		final Callable<?> callable;

		Work(int id, Callable<?> callable) {
			this.id = id;
			this.callable = callable;
		}
	}

	public void setExecutorType(int executorType) {
		this.executorType = executorType;
	}

	public synchronized <T> void addBackgroundWork(Callable<T> callable) {
		addBackgroundWork(0, callable);
	}

	public synchronized <T> void addBackgroundWork(int workId, Callable<T> callable) {
		works.add(new Work(workId, callable));
	}

	/** True while works are queued and not yet handed to execute. */
	public synchronized boolean has() {
		return !works.isEmpty();
	}

	public boolean isRunning() {
		return running > 0;
	}

	public void execute(BackgroundWorkEventListener listener) {
		execute(0, listener);
	}

	public <T> void execute(Callable<T> callable, BackgroundWorkEventListener listener) {
		addBackgroundWork(callable);
		execute(0, listener);
	}

	public void execute(final int workId, final BackgroundWorkEventListener listener) {
		final List<Work> batch;
		synchronized (this) {
			batch = new ArrayList<Work>(works);
			works.clear();
			running++;
		}
		final boolean parallel = executorType == EXECUTOR_TYPE_PARALLEL;
		// Posted even from the UI thread, so the works start after the caller's current step (a screen that binds
		// its views to the objects the works fill, such as PaymentFragment's method groups).
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onPreExecute(workId);
				(parallel ? PARALLEL_EXECUTOR : SERIAL_EXECUTOR).execute(new Runnable() {
					@Override
					public void run() {
						runBatch(workId, batch, parallel, listener);
					}
				});
			}
		});
	}

	private void runBatch(final int workId, List<Work> batch, boolean parallel, final BackgroundWorkEventListener listener) {
		final List<BackgroundWorkResult> results = new ArrayList<BackgroundWorkResult>();
		int index = 0;
		try {
			if (parallel) {
				List<Future<?>> futures = new ArrayList<Future<?>>();
				for (Work work : batch) {
					futures.add(PARALLEL_EXECUTOR.submit(work.callable));
				}
				for (; index < batch.size(); index++) {
					try {
						results.add(new BackgroundWorkResult(batch.get(index).id, futures.get(index).get()));
					} catch (java.util.concurrent.ExecutionException e) {
						throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
					}
				}
			} else {
				for (; index < batch.size(); index++) {
					Work work = batch.get(index);
					results.add(new BackgroundWorkResult(work.id, work.callable.call()));
				}
			}
		} catch (final Exception e) {
			CJLog.d("BackgroundWorker", "work " + workId + "[" + index + "] failed : " + e);
			final int failIndex = index;
			finish(new Runnable() {
				@Override
				public void run() {
					if (listener != null) listener.onError(workId, failIndex, e);
				}
			});
			return;
		}
		finish(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onComplete(workId, results);
			}
		});
	}

	private void finish(final Runnable callback) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				synchronized (BackgroundWorker.this) {
					running--;
				}
				callback.run();
			}
		});
	}

	private void runOnUiThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			handler.post(runnable);
		}
	}
}

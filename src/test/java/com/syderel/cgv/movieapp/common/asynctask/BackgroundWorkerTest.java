package com.syderel.cgv.movieapp.common.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The request path's worker: queued works run off the UI thread and report back on it. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkerTest {

	private static class Recorder implements BackgroundWorker.BackgroundWorkEventListener {
		final List<String> events = new ArrayList<>();
		List<BackgroundWorker.BackgroundWorkResult> results;
		Exception error;
		int failIndex = -1;
		boolean uiThread = true;

		@Override
		public void onPreExecute(int workId) {
			events.add("pre" + workId);
		}

		@Override
		public void onComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> results) {
			uiThread &= Looper.myLooper() == Looper.getMainLooper();
			events.add("complete" + workId);
			this.results = results;
		}

		@Override
		public void onError(int workId, int failWorkIndex, Exception e) {
			uiThread &= Looper.myLooper() == Looper.getMainLooper();
			events.add("error" + workId);
			failIndex = failWorkIndex;
			error = e;
		}
	}

	private static void await(Recorder recorder) throws InterruptedException {
		for (int i = 0; i < 500 && recorder.events.size() < 2; i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Callable<String> value(final String v, final List<String> threads) {
		return new Callable<String>() {
			@Override
			public String call() {
				threads.add(Thread.currentThread().getName());
				return v;
			}
		};
	}

	@Test
	public void queuedWorksCompleteInOrderOffTheUiThread() throws Exception {
		for (int type : new int[] {0, 1}) {
			List<String> threads = new ArrayList<>();
			BackgroundWorker worker = new BackgroundWorker();
			worker.setExecutorType(type);
			worker.addBackgroundWork(1000, value("event", threads));
			worker.addBackgroundWork(2000, value("personal", threads));
			assertTrue(worker.has());
			Recorder recorder = new Recorder();
			worker.execute(7, recorder);
			assertFalse(worker.has());
			await(recorder);

			assertEquals("[pre7, complete7]", recorder.events.toString());
			assertTrue(recorder.uiThread);
			assertFalse(threads.contains(Looper.getMainLooper().getThread().getName()));
			assertEquals(1000, recorder.results.get(0).getBackgroundWorkId());
			assertEquals("event", recorder.results.get(0).getResult());
			assertEquals(2000, recorder.results.get(1).getBackgroundWorkId());
			assertEquals("personal", recorder.results.get(1).getResult());
			assertFalse(worker.isRunning());
		}
	}

	@Test
	public void aFailingWorkReportsItsIndexInsteadOfResults() throws Exception {
		final IllegalStateException failure = new IllegalStateException("server down");
		BackgroundWorker worker = new BackgroundWorker();
		worker.addBackgroundWork(value("ok", new ArrayList<String>()));
		worker.addBackgroundWork(new Callable<Object>() {
			@Override
			public Object call() {
				throw failure;
			}
		});
		Recorder recorder = new Recorder();
		worker.execute(recorder);
		await(recorder);

		assertEquals("[pre0, error0]", recorder.events.toString());
		assertEquals(1, recorder.failIndex);
		assertEquals(failure, recorder.error);
		assertNull(recorder.results);
	}
}

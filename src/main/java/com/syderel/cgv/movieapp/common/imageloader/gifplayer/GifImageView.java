package com.syderel.cgv.movieapp.common.imageloader.gifplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class GifImageView extends AppCompatImageView {

	private boolean isPlayingGif = false;

	private GifDecoder gifDecoder = new GifDecoder();
	private Bitmap frame = null;
	private String filePath;
	private int resId;
	private Thread playbackThread;

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifImageView(Context context) {
		super(context);
	}

	/**
	 * filePath takes priority over resId. Returns null when neither is set or the file is missing.
	 */
	private InputStream getInputStream() {
		if (filePath != null) {
			try {
				return new FileInputStream(filePath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return null;
			}
		} else if(resId > 0) {
			return getContext().getResources().openRawResource(resId);
		} else {
			return null;
		}
	}

	/**
	 * Re-passing the path already playing does nothing. A new path is read into the same decoder
	 * with the flag cleared, while the playback thread is held off the decoder until the read ends.
	 */
	public void play(String filePath) {
		if (isPlayingGif) {
			if (this.filePath.equals(filePath) == false) {
				isPlayingGif = false;
				this.filePath = filePath;
				synchronized (gifDecoder) {
					gifDecoder.read(getInputStream());
				}
				isPlayingGif = true;
			}
		} else {
			this.filePath = filePath;
			playGif();
		}
	}

	/**
	 * Reads the current source first. The playback thread starts only when none is running, then
	 * loops over the frames until the view is detached and pauses while isPlayingGif is false.
	 */
	private void playGif() {
		synchronized (gifDecoder) {
			gifDecoder.read(getInputStream());
		}

		if (isPlayingGif == false) {
			isPlayingGif = true;

			playbackThread = new Thread(new Runnable() {
				@Override
				public void run() {
					while (Thread.currentThread().isInterrupted() == false) {
						final int n = gifDecoder.getFrameCount();
						for (int i = 0; i < n; i++) {
							final int delay;
							synchronized (gifDecoder) {
								if (i >= gifDecoder.getFrameCount()) {
									break;
								}
								frame = gifDecoder.getFrame(i);
								delay = gifDecoder.getDelay(i);
							}

							handler.post(updateDisplayedImage);

							try {
								Thread.sleep(delay);

								// Wait here while playback is paused
								while (isPlayingGif == false) {
									Thread.sleep(50);
								}
							} catch (InterruptedException e) {
								return;
							}
						}
					}
				}
			});
			playbackThread.start();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (playbackThread == null && (filePath != null || resId > 0)) {
			playGif();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (playbackThread != null) {
			playbackThread.interrupt();
			playbackThread = null;
			isPlayingGif = false;
		}
		handler.removeCallbacks(updateDisplayedImage);
		super.onDetachedFromWindow();
	}

	final Handler handler = new Handler();
	final Runnable updateDisplayedImage = new Runnable() {
		@Override
		public void run() {
			if (frame != null && frame.isRecycled() == false) {
				setImageBitmap(frame);
			}
		}
	};
}

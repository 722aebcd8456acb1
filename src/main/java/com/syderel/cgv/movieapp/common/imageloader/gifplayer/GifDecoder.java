package com.syderel.cgv.movieapp.common.imageloader.gifplayer;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a whole GIF at once into its frames and their delays (ms), handing the decoding on to
 * Glide's StandardGifDecoder. A stream that is null or not a GIF leaves no frames.
 */
public class GifDecoder {

	private final List<Bitmap> frames = new ArrayList<Bitmap>();
	private final List<Integer> delays = new ArrayList<Integer>();

	public synchronized int read(InputStream is) {
		frames.clear();
		delays.clear();
		if (is == null) {
			return StandardGifDecoder.STATUS_OPEN_ERROR;
		}
		byte[] data;
		try {
			data = readAll(is);
		} catch (IOException e) {
			e.printStackTrace();
			return StandardGifDecoder.STATUS_OPEN_ERROR;
		}
		StandardGifDecoder decoder = new StandardGifDecoder(new SimpleBitmapProvider());
		int status = decoder.read(data);
		if (status != StandardGifDecoder.STATUS_OK) {
			return status;
		}
		int count = decoder.getFrameCount();
		for (int i = 0; i < count; i++) {
			decoder.advance();
			Bitmap frame = decoder.getNextFrame();
			if (frame == null) break;
			frames.add(frame.copy(Bitmap.Config.ARGB_8888, false));
			delays.add(decoder.getDelay(i));
		}
		decoder.clear();
		return status;
	}

	public synchronized int getFrameCount() {
		return frames.size();
	}

	public synchronized Bitmap getFrame(int n) {
		return n >= 0 && n < frames.size() ? frames.get(n) : null;
	}

	public synchronized int getDelay(int n) {
		return n >= 0 && n < delays.size() ? delays.get(n) : -1;
	}

	private static byte[] readAll(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[16 * 1024];
			int n;
			while ((n = is.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			is.close();
		}
	}

	private static class SimpleBitmapProvider implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {
		@Override
		public Bitmap obtain(int width, int height, Bitmap.Config config) {
			return Bitmap.createBitmap(width, height, config);
		}

		@Override
		public void release(Bitmap bitmap) {
		}

		@Override
		public byte[] obtainByteArray(int size) {
			return new byte[size];
		}

		@Override
		public void release(byte[] bytes) {
		}

		@Override
		public int[] obtainIntArray(int size) {
			return new int[size];
		}

		@Override
		public void release(int[] array) {
		}
	}
}

// Stand-in for com.wonderkiln.camerakit.CameraView (CameraKit 0.13, not served here). There is no
// camera device on this host: the view shows a plain surface, and a capture while started hands
// the listener a real JPEG of the view's size, drawn in the colour of the chosen lens.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

public class CameraView extends FrameLayout {
	private static final int COLOR_BACK = Color.rgb(0x55, 0x66, 0x77);
	private static final int COLOR_FRONT = Color.rgb(0x77, 0x66, 0x55);

	private boolean started;
	private int facing = CameraKit.Constants.FACING_BACK;
	private int flash = CameraKit.Constants.FLASH_OFF;
	private int method = CameraKit.Constants.METHOD_STANDARD;
	private boolean cropOutput;

	public CameraView(Context context) {
		this(context, null);
	}

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(COLOR_BACK);
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public void setMethod(int method) {
		this.method = method;
	}

	public void setCropOutput(boolean cropOutput) {
		this.cropOutput = cropOutput;
	}

	public int getFacing() {
		return facing;
	}

	public void setFacing(int facing) {
		this.facing = facing;
		setBackgroundColor(isFacingFront() ? COLOR_FRONT : COLOR_BACK);
	}

	public boolean isFacingFront() {
		return facing == CameraKit.Constants.FACING_FRONT;
	}

	public int getFlash() {
		return flash;
	}

	public void setFlash(int flash) {
		this.flash = flash;
	}

	/** Takes a picture while started, and delivers it on the main thread. */
	public void captureImage(final CameraKitEventCallback<CameraKitImage> callback) {
		if (!started) {
			return;
		}
		int width = getWidth() > 0 ? getWidth() : 640;
		int height = getHeight() > 0 ? getHeight() : 480;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawColor(isFacingFront() ? COLOR_FRONT : COLOR_BACK);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		bitmap.recycle();
		final CameraKitImage image = new CameraKitImage(jpeg.toByteArray());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.callback(image);
			}
		});
	}
}

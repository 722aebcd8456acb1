// Stand-in for com.wonderkiln.camerakit.CameraKitImage (CameraKit 0.13, not served here): a
// captured picture, held as JPEG bytes.
package com.wonderkiln.camerakit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CameraKitImage {
	private final byte[] jpeg;

	public CameraKitImage(byte[] jpeg) {
		this.jpeg = jpeg;
	}

	public byte[] getJpeg() {
		return jpeg;
	}

	public Bitmap getBitmap() {
		return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
	}
}

package com.braroza.movieapp.phototicket.scene.front;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The renderer's stand-in: no OpenGL ES draws on this host, so a filtered preview is the picture as given (a real
 * bitmap); the filters and their settings stay the app's.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {
	private Bitmap image;

	@Implementation
	protected void setImage(Bitmap bitmap) {
		image = bitmap;
	}

	@Implementation
	protected Bitmap getBitmapWithFilterApplied() {
		return image.copy(Bitmap.Config.ARGB_8888, false);
	}
}


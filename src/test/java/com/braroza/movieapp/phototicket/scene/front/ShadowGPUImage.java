package com.braroza.movieapp.phototicket.scene.front;

import android.graphics.Bitmap;
import android.view.View;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The renderer's stand-in: no OpenGL ES draws on this host, so a filtered preview is the picture as given (a real
 * bitmap), and so is what a GPUImageView's capture reads back; the filters and their settings stay the app's.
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

	/** GPUImageView's capture: the frame its surface shows, read at the surface's size (the picture shown). */
	@Implements(GPUImageView.class)
	public static class ShadowGPUImageView extends ShadowViewGroup {
		@RealObject
		private GPUImageView view;

		@Implementation
		protected Bitmap capture() {
			View surface = view.getChildAt(0);
			Bitmap shown = ((ShadowGPUImage) Shadow.extract(view.getGPUImage())).getBitmapWithFilterApplied();
			return Bitmap.createScaledBitmap(shown, surface.getMeasuredWidth(), surface.getMeasuredHeight(), true);
		}
	}
}

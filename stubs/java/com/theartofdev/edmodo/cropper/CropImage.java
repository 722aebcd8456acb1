// Stand-in for com.theartofdev.edmodo.cropper.CropImage (Android-Image-Cropper, not served here):
// builds the intent that starts the crop screen, and reads the result it hands back.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
	public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 300;

	static final String EXTRA_SOURCE = "cropper.source";
	static final String EXTRA_ASPECT_X = "cropper.aspectX";
	static final String EXTRA_ASPECT_Y = "cropper.aspectY";
	static final String EXTRA_ALLOW_FLIPPING = "cropper.allowFlipping";
	static final String EXTRA_CROP_TITLE = "cropper.cropTitle";
	static final String EXTRA_RESULT = "cropper.result";

	private CropImage() {
	}

	public static ActivityBuilder activity(Uri uri) {
		return new ActivityBuilder(uri);
	}

	/** The crop's outcome from the result intent, or null when there is none. */
	public static ActivityResult getActivityResult(Intent data) {
		if (data == null || !data.hasExtra(EXTRA_RESULT)) {
			return null;
		}
		return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT));
	}

	public static final class ActivityBuilder {
		private final Intent extras = new Intent();

		ActivityBuilder(Uri source) {
			extras.putExtra(EXTRA_SOURCE, source);
		}

		public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
			if (aspectRatioX <= 0 || aspectRatioY <= 0) {
				throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
			}
			extras.putExtra(EXTRA_ASPECT_X, aspectRatioX);
			extras.putExtra(EXTRA_ASPECT_Y, aspectRatioY);
			return this;
		}

		public ActivityBuilder setAllowFlipping(boolean allowFlipping) {
			extras.putExtra(EXTRA_ALLOW_FLIPPING, allowFlipping);
			return this;
		}

		public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
			extras.putExtra(EXTRA_CROP_TITLE, title);
			return this;
		}

		public Intent getIntent(Context context) {
			return new Intent(extras).setClass(context, CropImageActivity.class);
		}

		public void start(Activity activity) {
			activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
		}
	}

	public static final class ActivityResult {
		private final Uri uri;

		ActivityResult(Uri uri) {
			this.uri = uri;
		}

		/** The cropped picture, a JPEG file in the app's cache. */
		public Uri getUri() {
			return uri;
		}
	}
}

// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (Android-Image-Cropper, not served
// here). It has no crop frame to drag: it crops the centre of the picture to the asked aspect
// ratio, writes it as a JPEG in the cache, and returns its Uri; a picture it cannot read cancels.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri result = crop(getIntent());
		if (result == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, result));
		}
		finish();
	}

	private Uri crop(Intent intent) {
		Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
		if (source == null) {
			return null;
		}
		Bitmap picture;
		try (InputStream in = getContentResolver().openInputStream(source)) {
			picture = BitmapFactory.decodeStream(in);
		} catch (IOException | RuntimeException e) {
			return null;
		}
		if (picture == null) {
			return null;
		}
		int width = picture.getWidth();
		int height = picture.getHeight();
		int aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
		int aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
		if (aspectX > 0 && aspectY > 0) {
			if ((long) width * aspectY > (long) height * aspectX) {
				width = Math.max(1, height * aspectX / aspectY);
			} else {
				height = Math.max(1, width * aspectY / aspectX);
			}
		}
		Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
		File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
		try (OutputStream out = new FileOutputStream(file)) {
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			return null;
		}
		return Uri.fromFile(file);
	}
}

/*
 * Lets the app exchange images with other apps. It builds JPEG paths in a CGV folder on external
 * storage and turns them into content URIs under an authority made from the package name. It also
 * wires a crop intent to write its result into such a URI, saves an ImageView's drawing to a cache
 * file for upload, and opens choosers for picking images. Every method is static, and
 * getCropImageUri builds on createExternalStorageImageFile and getAuthority.
 */
package com.syderel.cgv.movieapp.provider;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CGVFileProvider extends FileProvider {
	
	/**
	 * Appended to the package name by getAuthority, so a package "a.b" gives the authority
	 * "a.b.CGVFileProvider".
	 */
	private static final String FILE_PROVIDER_AUTHORITY = ".CGVFileProvider";
	
	public static final String FILE_PROVIDER_PATH = "CGV";
	
	/**
	 * Only computes the path tmp_<millis>.jpg inside the CGV folder, creating the folder when it
	 * is absent; the file itself is not created here, and two calls in the same millisecond get
	 * the same name.
	 */
	public static File createExternalStorageImageFile() throws IOException {
		String tmpFileNm = "tmp_" + String.valueOf(System.currentTimeMillis());
		File tpmFile = new File(Environment.getExternalStorageDirectory(), FILE_PROVIDER_PATH);
		if (!tpmFile.exists()) {
			tpmFile.mkdirs();
		}
		
		return new File(tpmFile, tmpFileNm + ".jpg");
	}
	
	public static String getAuthority(Context context) {
		return context.getApplicationContext().getPackageName() + FILE_PROVIDER_AUTHORITY;
	}
	
	/**
	 * Points cropIntent at the first activity that resolves it and grants that package read and
	 * write on the source uri. It then creates a fresh output file, gets its content URI, grants
	 * that URI too, and sets it as EXTRA_OUTPUT with return-data false so the cropper writes to
	 * the file. Throws ActivityNotFoundException when nothing resolves or when a caught exception
	 * leaves contentUri null.
	 */
	public static Uri getCropImageUri(Context mContext, Uri uri, Intent cropIntent) {
		Uri contentUri = null;
		ResolveInfo res = null;
		try {
			List<ResolveInfo> list = mContext.getPackageManager().queryIntentActivities(cropIntent, 0);
			if (list.size() > 0) {
				res = list.get(0);
				cropIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

				mContext.grantUriPermission(res.activityInfo.packageName, uri,
						Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

				File photo = createExternalStorageImageFile();
				contentUri = getUriForFile(mContext, getAuthority(mContext), photo);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			
			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		// res is non-null here, because contentUri is only assigned inside the branch that sets
		// res.
		if (contentUri != null) {
			mContext.grantUriPermission(res.activityInfo.packageName, contentUri,
					Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			
			throw new ActivityNotFoundException();
		}
		
		cropIntent.putExtra("return-data", false);
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
		return contentUri;
	}
	
	/**
	 * Writes the view's drawing cache as PNG at quality 100 into a fixed cache file, so each call
	 * overwrites the last. Returns the absolute path, or an empty string on any exception.
	 */
	public static String makeImageTempFileToUpload(Context context, ImageView imgView) {
		File f = new File(context.getCacheDir(), "myPicName.jpg");
		imgView.setDrawingCacheEnabled(true);
		Bitmap bitmap = imgView.getDrawingCache();
		
		try {
			OutputStream outputStream = null;
			if (f.createNewFile() || f.exists()) {
				outputStream = new FileOutputStream(f);
			}
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
				outputStream.flush();
			} finally {
				outputStream.close();
			}
			
			return f.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} 
	}
	
	
	/**
	 * Collects the non-empty package names of the activities that answer the crop action and
	 * builds one ACTION_PICK image intent per package. It returns false when nothing resolves or
	 * no names remain, and true once the chooser is started.
	 */
	public static boolean startCropImageApp(Context context, Activity activity, int requestCode) {
		List<Intent> galleryIntentList = new ArrayList<Intent>();
		List<String> packageList = new ArrayList<String>();
		
		Intent crop = new Intent("com.android.camera.action.CROP");
		crop.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		crop.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		crop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(crop, 0);
		if (list.isEmpty()) return false;
		
		for (ResolveInfo info : list) {
			if (info.activityInfo != null) {
				if (StringUtil.isNullOrEmpty(info.activityInfo.packageName)) continue;
				
				packageList.add(info.activityInfo.packageName);
			}
		}
		
		if (packageList.isEmpty()) return false;
		
		for (String packageName : packageList) {
			Intent galleryIntent = new Intent(Intent.ACTION_PICK);
			galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			galleryIntent.setPackage(packageName);
			galleryIntentList.add(galleryIntent);
		}
		
		if (galleryIntentList.isEmpty()) return false;
		
		// With packages A, B, C, C becomes the chooser's main intent and A, B go in as initial
		// intents, so none is listed twice.
		Intent appIntent = galleryIntentList.remove(galleryIntentList.size() -1);
		
		Intent chooser = Intent.createChooser(appIntent, context.getString(R.string.gallery_crop_chooser_title));
		
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, galleryIntentList.toArray(new Parcelable[]{}));
		
		activity.startActivityForResult(chooser, requestCode);
		
		
		return true;
	}
	
	/**
	 * Unlike startCropImageApp, no handlers are queried; the chooser is started unconditionally.
	 */
	public static void startImageApp(Context context, Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		Intent chooser = Intent.createChooser(intent, context.getString(R.string.gallery_crop_chooser_title));
		
		activity.startActivityForResult(chooser, requestCode);
	}
	
}

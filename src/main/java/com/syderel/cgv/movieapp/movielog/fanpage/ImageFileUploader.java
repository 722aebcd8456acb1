/*
 * Prepares a picked gallery image and uploads it for the fan page. makeThumbnailImage resolves the
 * picked Uri to a file path and shows an EXIF-rotated preview. requestFileUploadAfterCompress then
 * rewrites that file through resizeImageFile into one fixed JPEG under the app's files directory
 * and starts a MultipartFileUpload. The upload reports back through mHandler, which closes the
 * progress Indicator and calls the listener with the uploaded URL or a failure. mFileUpload is
 * shared between the starter and the handler, and each new request cancels and replaces the
 * previous task.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.MultipartFileUpload;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.Indicator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageFileUploader {
	/**
	 * Size in bytes (512000 = 500 × 1024); only files larger than this are scaled down before
	 * upload.
	 */
	private static final int IMAGE_FILE_UPLOAD_MAX_SIZE = 512000;
	private static final String FAN_PAGE_IMAGE_FILE = "TempCompressedFile";
	private static final String FAN_PAGE_IMAGE_PATH = "FanPage";
	/**
	 * Target length in pixels of the longer side when a large image is scaled.
	 */
	private static final int RESIZE_STANDARD_SIZE = 1024;
	
	/**
	 * Built with no Looper argument, so it runs on the thread that creates the uploader; only what
	 * == 1 is handled, and other messages are ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (!mFileUpload.isCancelled()) {
					mFileUpload.cancel(true);
				}

				// "00000" is the only result code treated as success; any other value, null
				// included, ends in onFileUploadingFail.
				if ("00000".equals(mFileUpload.getRes_cd())) {
					mUploadedImageFileUrl = mFileUpload.getImageUrl();
					indicator.dismiss();
					mImageUploaderEventListener.onFileUploadingSucccess(mUploadedImageFileUrl);
				} else {
					indicator.dismiss();
					mImageUploaderEventListener.onFileUploadingFail();
				}
			}
		}
	};
	private Context mContext;
	private Indicator indicator;
	private MultipartFileUpload mFileUpload;
	private CommonDatas mCommonData;
	private ImageUploaderEventListener mImageUploaderEventListener;
	private String mUploadedImageFileUrl;
	
	public ImageFileUploader(Context context, ImageUploaderEventListener imageUploaderEventListener){
		mContext = context;
		mImageUploaderEventListener = imageUploaderEventListener;
		indicator = new Indicator(mContext);
		// Supplies the user id placed in the upload URL.
		mCommonData = CommonDatas.getInstance(4);
	}
	
    protected void requestFileUploadAfterCompress(String imageFilePath, FanPageCommentData fanPageCommDTO, String imageUploadingType) {
		
		// Without a context there is no files directory to write to, so nothing happens and the
		// listener is never called.
		if(mContext == null) {
			return;
		}
		
		final String imageUploadType;
		
		// The edit type's upload type takes priority over the modify type's; if neither gives a
		// non-empty value, the request is dropped before any UI is shown.
		if(fanPageCommDTO.getFanPageEditType() != null && !StringUtil.isNullOrEmpty(fanPageCommDTO.getFanPageEditType().imageUploadType)) {
			imageUploadType = fanPageCommDTO.getFanPageEditType().imageUploadType;
		}
		else if(fanPageCommDTO.getFanPageModifyType() != null && !StringUtil.isNullOrEmpty(fanPageCommDTO.getFanPageModifyType().imageUploadType)) {
			imageUploadType = fanPageCommDTO.getFanPageModifyType().imageUploadType;
		}
		else {
			imageUploadType = "";
		}
		
		if(StringUtil.isNullOrEmpty(imageUploadType)) {
			return ;
		}
		
		// The path argument is replaced by the rewritten temp file; an empty result means decoding
		// or writing failed, and the upload is skipped.
		imageFilePath = resizeImageFile(mContext, imageFilePath);
		
		if(StringUtil.isNullOrEmpty(imageFilePath)) {
			return ;
		}
       
		// Dismiss then show, so the indicator is shown afresh even when an earlier request left it
		// visible.
		if (indicator != null && indicator.isShowing()) {
			indicator.dismiss();
		}
		
		if (indicator != null) {
			indicator.show();
		}
		
		// A previous task is cancelled and dropped, so mHandler reads only the new task's result
		// code and URL.
		if (mFileUpload != null) {
			if(!mFileUpload.isCancelled()) {
				mFileUpload.cancel(true);
			}
			mFileUpload = null;
		}
		mFileUpload = new MultipartFileUpload(mHandler);
		String uploadUrl = UrlHelper.Builder.path("/ws3/mycgv.asmx/FileUpLoad").id(mCommonData.getUserId())
				.param("UpLoadType", imageUploadType).param("UserCode", fanPageCommDTO.getUserCode())
				.param("MovieIdx", fanPageCommDTO.getMovieIndex()).build();
		// 업로드 URL, 파일명, 파일 경로 순서로 전달
		String[] pathSegments = imageFilePath.split("/");
		// The file name is the last path segment, which after resizeImageFile is always
		// "TempCompressedFile.jpg".
		String[] uploadParams = { uploadUrl, pathSegments[pathSegments.length - 1], imageFilePath };
		mFileUpload.execute(uploadParams);
	}

	/**
	 * Returns the path of a re-encoded copy, or "" when the image cannot be decoded or written.
	 * Files larger than IMAGE_FILE_UPLOAD_MAX_SIZE are scaled so the longer side is 1024 px,
	 * rotated by their EXIF orientation and saved at quality 100. Smaller files are saved unscaled
	 * and unrotated at quality 75. Every call overwrites the same file,
	 * FanPage/TempCompressedFile.jpg in the files directory.
	 */
	public static String resizeImageFile(Context context, String imagePath) {
		String filePath = context.getFilesDir() + "/" + FAN_PAGE_IMAGE_PATH;
		
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

		int exifOrientation = 0; 
		try
		{
			// If the EXIF data cannot be read, the orientation stays 0 and no rotation is applied.
			ExifInterface exif = new ExifInterface(imagePath);
			exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL); 
			exifOrientation = exifOrientationToDefrees(exifOrientation);
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		
		String resultPathString = "";
		final int QUALITY = 100;
		if (bitmap != null) {
			File file = new File(imagePath);
			int imageQuality = 75;
			if (file.length() > IMAGE_FILE_UPLOAD_MAX_SIZE) {
				/** 가로가 긴이미지거나 가로세로가 동일할때 */
				float width = (float) bitmap.getWidth();
				float height = (float) bitmap.getHeight();
				float bitmapWidth = RESIZE_STANDARD_SIZE;
				float bitmapHeight = RESIZE_STANDARD_SIZE;
				// Keeps the aspect ratio: 4000×3000 becomes 1024×768 (3000 × 1024 / 4000), and a
				// 3000×4000 portrait becomes 768×1024 through the else branch.
				if(width >= height) {
					bitmapHeight = (height * RESIZE_STANDARD_SIZE) / width;
				}
				/** 세로가 긴 이미지일때 */
				else {
					bitmapWidth = (width * RESIZE_STANDARD_SIZE) / height;
				}
				
				Bitmap tempBitmap = CommonUtil.resizeBitmap(bitmap, (int) bitmapWidth, (int) bitmapHeight);
				// rotate recycles tempBitmap when it builds a new bitmap, so only the returned
				// bitmap may be used from here on.
				bitmap = rotate(tempBitmap, exifOrientation);
				imageQuality = QUALITY;
			}

			try {
				File outdir = new File(filePath);
				if (!outdir.exists()) {
					outdir.mkdirs();
				}

				resultPathString = outdir + "/" + FAN_PAGE_IMAGE_FILE + ".jpg";
				file = new File(resultPathString);
				OutputStream fos = null;

				fos = new FileOutputStream(file);

				try {
					bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, fos);
					fos.flush();
				} finally {
					// Runs even if compress or flush throws, so the stream is released before the
					// outer catch returns "".
					fos.close();
				}
				// Frees the pixel memory once the JPEG is written; the bitmap must not be touched
				// after this.
				bitmap.recycle();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				resultPathString = "";
				// Any failure returns "", which makes requestFileUploadAfterCompress skip the
				// upload.
				return resultPathString;
			} catch (IOException e) {
				e.printStackTrace();
				resultPathString = "";
				return resultPathString;
			} catch (Exception e) {
				e.printStackTrace();
				resultPathString = "";
				return resultPathString;
			}
		}

		return resultPathString;
	}
	
	/**
	 * 이미지 파일을 원본 파일 크기에 따라 정한 품질로 압축합니다.
	 * @param imagePath
	 * @return
	 */
	private String compressImageFile(String imagePath) {
		String filePath = mContext.getFilesDir() + "/" + FAN_PAGE_IMAGE_PATH;
		
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		String resultPathString = "";
		int standardSize = 75;
		if (bitmap != null) {
			File file = new File(imagePath);
			long fileSize = file.length();
			int byteCount = bitmap.getByteCount();
			
			if (fileSize > IMAGE_FILE_UPLOAD_MAX_SIZE) {
				// Quality is capped at 75 and lowered in proportion to file size: a 1,024,000-byte
				// file gives 51,200,000 / 1,024,000 = 50, while a 600,000-byte file gives 85.3,
				// which is capped to 75.
				float tempSize = IMAGE_FILE_UPLOAD_MAX_SIZE * 100;
				float maxPercent = tempSize/fileSize;
				if(maxPercent > standardSize) {
					maxPercent = standardSize;
				}
				// The cast drops the fraction, so 68.9 becomes 68.
				standardSize = (int) maxPercent;
			}

			try {
				File outdir = new File(filePath);
				if (!outdir.exists()) {
					outdir.mkdirs();
				}

				resultPathString = outdir + "/" + FAN_PAGE_IMAGE_FILE + ".jpg";
				file = new File(resultPathString);
				OutputStream fos = null;
				
				fos = new FileOutputStream(file);

				// Unlike resizeImageFile, this step neither scales nor applies the EXIF rotation;
				// it only re-encodes at the computed quality.
				bitmap.compress(Bitmap.CompressFormat.JPEG, standardSize, fos);
				fos.flush();
				fos.close();
				bitmap.recycle();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				resultPathString = "";
				return resultPathString;
			} catch (IOException e) {
				e.printStackTrace();
				resultPathString = "";
				return resultPathString;
			} catch (Exception e) {
				e.printStackTrace();
				resultPathString = "";
				return resultPathString;
			}
		}
		
		return resultPathString;
	}
	
	public static Bitmap rotate(Bitmap src, int degree) {

		// A zero angle or a null bitmap is returned unchanged, and no copy is made.
		if (degree != 0 && src != null) {

			Matrix matrix = new Matrix();

			// Rotates about the centre; createBitmap sizes the result to the rotated bounds, so 90
			// or 270 degrees swap width and height.
			matrix.setRotate(degree, src.getWidth() / (float) 2,
					src.getHeight() / (float) 2);

			try {

				Bitmap converted = Bitmap.createBitmap(src, 0, 0,

				src.getWidth(), src.getHeight(), matrix, true);

				// createBitmap may return the source itself; only a new bitmap causes the source
				// to be recycled, so callers must use the return value, not src.
				if (src != converted) {

					src.recycle();
					src = converted;

				}

			} catch (OutOfMemoryError ex) {
				// 메모리가 부족하여 회전을 시키지 못할 경우 그냥 원본을 반환합니다.
			}

		}

		return src;

	}

    
    /**
	 * 선택한 이미지의 파일 경로를 구하고, Orientation 값으로 회전한 이미지를 표시한 뒤 경로를 리턴한다.
	 * @param context
	 * @param data
	 * @param imageView
     */
	
	public static String makeThumbnailImage(Context context, Intent data, ImageView imageView) {
		Uri uri = null;
		String filePath = null;

		try{
			uri = data.getData();

			// Image 정보를 Uri로 읽어서 파일 경로만 빼오기
			String[] proj = { MediaStore.Images.Media.DATA };
			// Reads the MediaStore DATA column for the Uri. A missing cursor or an empty result
			// throws inside the try, which is caught, so filePath stays null, nothing is shown and
			// null is returned.
			Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
			try {
				cursor.moveToFirst();
				filePath = cursor.getString(cursor.getColumnIndex(proj[0]));
			} finally {
				cursor.close();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		if(!StringUtil.isNullOrEmpty(filePath)) {
			Bitmap bitmap = BitmapFactory.decodeFile(filePath);

			int exifOrientation = 0;
			try
			{
				ExifInterface exif = new ExifInterface(filePath);
				exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
				exifOrientation = exifOrientationToDefrees(exifOrientation);
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}

			if (bitmap != null) {
				// The preview is rotated only in memory; the returned path still points at the
				// unrotated original file.
				Bitmap tempBitmap = rotate(bitmap, exifOrientation);
				imageView.setImageBitmap(tempBitmap);
			}
		}

		return filePath;
	}
	
	/**
	 * Only the three pure-rotation EXIF values map to angles; normal, undefined and mirrored
	 * orientations all give 0.
	 */
	public static int exifOrientationToDefrees(int exifOrientation) {
	    if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
	        return 90;
	    }
	    else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
	        return 180;
	    }
	    else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
	        return 270;
	    }
	    return 0;
	}
}

/*
 * Hosts a camera preview and a guide overlay, and turns camera frames into credit card reads
 * through a singleton recognizer engine. In preview mode, each sharp enough frame is handed to a
 * RecognizeTask; in capture mode, captureImage takes a still picture instead. The task checks
 * focus, converts and rotates the image, crops it to the overlay's guide rectangle, scales it up
 * and runs the engine. onPostExecute merges each successful read into curRecognizeResult until
 * mRetryCount reaches zero, then encrypts the number and reports it. The fields mIsRecognizing,
 * maxBlurValue and mRetryCount are shared between the camera callbacks and the tasks.
 */
package com.cylazo.recognizer.creditcard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.cylazo.recognizer.creditcard.DioCreditCardInfo;
import com.cylazo.recognizer.creditcard.DioCreditCardRecognizer;
import com.cylazo.recognizer.creditcard.util.Utils;
import com.syderel.cgv.movieapp.reservation.newmain.ocr.CreditCardOverlayView;
import com.selvasai.selvycipher.CipherAES;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class DioCreditCardView extends RelativeLayout {

	/**
	 * Callbacks for the host; onStartRecognition fires only for tasks started in capture mode.
	 */
	public interface RecognitionListener {
		public void onStartRecognition();
		public void onCreditCardDetected(final Bitmap imageCard, final DioCreditCardInfo result);
		public void onError(ERROR_CODE err);
	}
	
	public class RecognizeResult {
		public DioCreditCardInfo mDioCreditCardInfo;
		public Bitmap mRecognizedBitmap;
		public long mRecognizeTime;
		public ERROR_CODE mErrorCode;
	}
	
	/**
	 * One input image plus the geometry needed to map the on-screen guide rectangle onto it; it
	 * holds either NV21 preview bytes in mData or a decoded picture in mBitmap, never both.
	 */
	public class RecognizeUnit {
		public byte[] mData;
		public Bitmap mBitmap;
		public int mPreviewFormat;
		public int mPreviewDegree;
		public int mPreviewWidth;
		public int mPreviewHeight;
		public int mCameraViewWidth;
		public int mCameraViewHeight;
		public RectF mGuideRect;
		
		public RecognizeUnit(final byte[] data, final int previewFormat, final int previewDegree, final int previewWidth, final int previewHeight, 
				final int cameraViewWidth, final int cameraViewHeight, final RectF guideRect) {
			
			// Rejected input leaves mData null and an empty guide rectangle, so doInBackground
			// returns INVALID_IMAGE through its guide-rectangle check.
			if (data == null || guideRect.isEmpty()){
				mData = null;
				mPreviewFormat = 0;
				mGuideRect = new RectF(0, 0, 0, 0);
			} else {
				mData = data;
				mPreviewFormat = previewFormat;
				mPreviewDegree = previewDegree;
				mPreviewWidth = previewWidth;
				mPreviewHeight = previewHeight;
				mCameraViewWidth = cameraViewWidth;
				mCameraViewHeight = cameraViewHeight;
				mGuideRect = guideRect;
			}
		}

		public RecognizeUnit(final Bitmap bitmap, final int previewFormat, final int previewDegree, final int previewWidth, final int previewHeight, 
				final int cameraViewWidth, final int cameraViewHeight, final RectF guideRect) {
			
			if (bitmap == null || bitmap.isRecycled() || guideRect.isEmpty()){
				mData = null;
				mPreviewFormat = 0;
				mGuideRect = new RectF(0, 0, 0, 0);
			} else {
				mBitmap = bitmap;
				mPreviewFormat = previewFormat;
				mPreviewDegree = previewDegree;
				mPreviewWidth = previewWidth;
				mPreviewHeight = previewHeight;
				mCameraViewWidth = cameraViewWidth;
				mCameraViewHeight = cameraViewHeight;
				mGuideRect = guideRect;
			}
		}

		/**
		 * Called only after a successful recognition, to drop the references to the frame bytes
		 * and the guide rectangle.
		 */
		public void release() {
			mData = null;
			mGuideRect = null;
		}
	}

	/**
	 * Engine return codes are mapped to these constants by ordinal, so 0 is SUCCESS and 1 is FAIL;
	 * the order must match the integers the recognizer returns.
	 */
	public enum ERROR_CODE {
		SUCCESS,
		FAIL,
		FILE_NOT_FOUND,
		LICENSE_CHECK_FAILED,
		NOT_INITIALIZED,
		INVALID_IMAGE,
		CAMERA_ERROR
	}

	/**
	 * Absolute sharpness floor, used only when no sharpness peak has been recorded yet and the
	 * device is not an LG model.
	 */
	private static final float MIN_FOCUS_VALUE = 3.2f;

	private DioCreditCardTextureView mDioCreditCardTextureView;
	private AbstractOverlayView mDioCreditCardOverlayView;
	
	/**
	 * True from onPreExecute until onPostExecute, so onPreviewFrame starts at most one task at a
	 * time.
	 */
	private AtomicBoolean mIsRecognizing = new AtomicBoolean(false);
	private final Object mLock = new Object();
	private RecognitionListener mRecognitionListener;
	private boolean mIsCaptureMode = false;
	/**
	 * Guards captureImage against a second capture until the running task's onPostExecute clears
	 * it.
	 */
	private boolean mCaptureStart = false;
	/**
	 * LG devices take the picture directly, without the autofocus step, and skip the absolute
	 * focus floor.
	 */
	private boolean mIsLG_Model = false;
	
	private AtomicInteger mRetryCount = new AtomicInteger(1);  // Remaining successful recognitions before reporting
	private boolean isFirstFrame = true;
	/**
	 * Highest focus value measured during the current autofocus run; the worker thread reads it
	 * and resets it to 0 after each rejected or failed frame.
	 */
	private volatile double maxBlurValue = 0;
	private byte[] mEncryptKey;
	private byte[] mEncryptIV;
	
	/** Final result */
	private RecognizeResult curRecognizeResult;

	public DioCreditCardView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}	
	
	public DioCreditCardView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DioCreditCardView(final Context context) {
		super(context);
		init(context);
	}

	/**
	 * Detaches the callbacks and shuts down the shared engine; the child views are nulled, which
	 * the null checks in the callbacks rely on.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		mDioCreditCardTextureView.setPreviewCallback(null);
		mDioCreditCardTextureView.setRecognitionListener(null);
		DioCreditCardRecognizer.getInstance().finalizeEngine();
		removeView(mDioCreditCardTextureView);
		removeView(mDioCreditCardOverlayView);

		mDioCreditCardTextureView = null;
		mDioCreditCardOverlayView = null;

		setDrawingCacheEnabled(false);
	}
	
	/**
	 * Both children are stretched over the whole view, so the overlay's guide coordinates are in
	 * the same space as the preview's width and height.
	 */
	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		if (changed == true){
			if (mDioCreditCardTextureView != null) {
				mDioCreditCardTextureView.layout(0, 0, r-l, b-t);
			}
			if (mDioCreditCardOverlayView != null) {
				mDioCreditCardOverlayView.layout(0, 0, r-l, b-t);
			}
		}
	}
	
	/**
	 * Builds the child views, wires the callbacks and initializes the engine.
	 */
	private void init(final Context context) {
		Log.i("SelvasAI", "Selvy OCR For CreditCard " + DioCreditCardRecognizer.getInstance().getVersion());
		curRecognizeResult = new RecognizeResult();
		curRecognizeResult.mDioCreditCardInfo = new DioCreditCardInfo();
		
		mDioCreditCardTextureView = new DioCreditCardTextureView(context);		
		mDioCreditCardTextureView.setPreviewCallback(mPreviewCallback);
		mDioCreditCardTextureView.setRecognitionListener(mDefaultRecognitionListener);		
		
		addView(mDioCreditCardTextureView);	
	
		mDioCreditCardOverlayView = new CreditCardOverlayView(context);
		addView(mDioCreditCardOverlayView);
		
		// Set background to black
		setBackgroundColor(0xff000000);
		
		// No listener can be set during construction, so a non-zero init code is stored in
		// mInitResult, and every later RecognizeTask returns it as its error.
		int iResult = DioCreditCardRecognizer.getInstance().initialize(context);
		if (iResult != 0) {
			if (mRecognitionListener != null) {
				mRecognitionListener.onError(ERROR_CODE.values()[iResult]);
			} else {
				mInitResult = iResult;
			}
		}

		if (Build.MANUFACTURER.equals("LGE")) {
			mIsLG_Model = true;
		}
	}
	
	/**
	 * Counts of zero or below are ignored, so at least one successful read is always needed before
	 * reporting.
	 */
	public void setRetryCount(final int count) {
		if (count > 0) {
			mRetryCount.set(count);	
		}
	}

	/**
	 * If the surface is not ready, the texture view is registered as its own surface listener;
	 * opening the camera is then left to it.
	 */
	public void startCapture() {
		if (mDioCreditCardTextureView.isAvailable()) {
			try {
				mDioCreditCardTextureView.cameraOpen(mDioCreditCardTextureView.getWidth(), mDioCreditCardTextureView.getHeight());
			} catch (RuntimeException e) {
				e.printStackTrace();
				if (mRecognitionListener != null) {
					mRecognitionListener.onError(ERROR_CODE.CAMERA_ERROR);
				}
			}
		} else {
			mDioCreditCardTextureView.setSurfaceTextureListener(mDioCreditCardTextureView);
		}
	}
	
	public void stopCapture() {
		mDioCreditCardTextureView.cameraClose();
	}
	
	/**
	 * Does nothing unless capture mode is on and no capture is pending.
	 */
	public void captureImage() {
		if (mCaptureStart == false && mIsCaptureMode == true) {
			mCaptureStart = true;
		} else {
			return;
		}

		if (mDioCreditCardTextureView != null) {
			if (mIsLG_Model) {
				mDioCreditCardTextureView.takePicture(mPictureCallback);
			} else {
				// Other devices focus first; mAutoFocusCallback takes the picture once focus
				// succeeds.
				mDioCreditCardTextureView.startAutoFocus(mAutoFocusCallback);
			}
		}
	}

	public void setFlash(final boolean isEnable) {
		if (mDioCreditCardTextureView != null) {
			mDioCreditCardTextureView.setFlash(isEnable);
		}
	}

	/**
	 * The replacement only happens while an overlay is still attached, so it has no effect after
	 * onDetachedFromWindow.
	 */
	public void setOverlayView(AbstractOverlayView overlayView) {
		if (mDioCreditCardOverlayView != null) {
			removeView(mDioCreditCardOverlayView);
			mDioCreditCardOverlayView = overlayView;
			addView(mDioCreditCardOverlayView);
		}
	}

	public void setOverlayDrawCallback(final AbstractOverlayView.OverlayDrawCallback callback) {
		if (mDioCreditCardOverlayView != null) {
			mDioCreditCardOverlayView.setDrawCallback(callback);
		}
	}
	
	/**
	 * The key and IV are used only when the final card number is encrypted in onPostExecute.
	 */
	public void setAES256Key(final byte[] key, final byte[] iv) {
		mEncryptKey = key;
		mEncryptIV = iv;
	}

    public void setCaptureMode(final boolean isCaptureMode) {
		mIsCaptureMode = isCaptureMode;
	}

	public void setRecognitionListener(final RecognitionListener recognitionListener) {
		mRecognitionListener = recognitionListener;
	}
	
	private int mInitResult = ERROR_CODE.SUCCESS.ordinal();
	/**
	 * Set on the texture view, which only forwards errors to the host listener.
	 */
	private final RecognitionListener mDefaultRecognitionListener = new RecognitionListener() {
		
		@Override
		public void onStartRecognition() {
			
		}
		
		@Override
		public void onError(final ERROR_CODE err) {
			if (mRecognitionListener != null) {
				mRecognitionListener.onError(err);
			}
		}
		
		@Override
		public void onCreditCardDetected(final Bitmap imageCard, final DioCreditCardInfo result) {
			
		}
	};
	
	/**
	 * Runs for each preview frame: while focusing it measures sharpness, then it starts a
	 * RecognizeTask for suitable frames in preview mode.
	 */
	private final PreviewCallback mPreviewCallback = new PreviewCallback() {

		@Override
		public void onPreviewFrame(final byte[] data, final Camera camera) {
			if (mDioCreditCardTextureView == null) {
				return;
			}

			Size previewSize = mDioCreditCardTextureView.getPreviewSize();
			if (previewSize == null) {
				return;
			}

			if (mDioCreditCardTextureView.isAutoFocusing()) {
				// Samples the centre ninth of the luminance plane; for a 1920x1080 preview, W=640
				// and H=360, and row y starts at y*1920 + 640 + 360*1920.
				final int W = previewSize.width / 3;
				final int H = previewSize.height / 3;
				
				byte[] blurImage = new byte[W * H];
				
				for(int y=0; y<H; y++) {
					int pos = y * previewSize.width + W + (previewSize.height/3) * previewSize.width;
					System.arraycopy(data, pos, blurImage, y * W, W);
				}
				
				double focusValue = Utils.getBlurValue(blurImage, W, H);
				if (maxBlurValue < focusValue) {
					maxBlurValue = focusValue;
				}
				
				// Blurry frames (value 12 or less) are dropped in preview mode; in capture mode
				// the frame only updates the peak and is then ignored below.
				if (focusValue <= 12 && !mIsCaptureMode) {
					return;
				}
			}
			
			if (mIsCaptureMode) {
				return;
			}
			
			// Proceeds only when no task is running and at least one successful read is still
			// wanted.
			if (data == null 
					|| mDioCreditCardTextureView == null 
					|| mDioCreditCardOverlayView == null 
					|| (!mIsRecognizing.get() && mRetryCount.get() > 0) == false) {
				return;
			}

			int format = mDioCreditCardTextureView.getPreviewFormat();
			int degree = mDioCreditCardTextureView.getCameraOrientationDegree();

			int cameraViewWidth = mDioCreditCardTextureView.getWidth();
			int cameraViewHeight = mDioCreditCardTextureView.getHeight();
			RectF guideRect = mDioCreditCardOverlayView.getGuideRect();
            
			// The very first eligible frame only starts autofocus, so recognition begins on the
			// next frame.
			if (isFirstFrame == true) {
				mDioCreditCardTextureView.startAutoFocus();
				isFirstFrame = false;
				return;
			}
			
			// Snapshots the current geometry so the background task does not read the views.
			RecognizeUnit recognizeUnit = new RecognizeUnit(
					data, 
					format, 
					degree, 
					previewSize.width, 
					previewSize.height, 
					cameraViewWidth, 
					cameraViewHeight, 
					guideRect);

			new RecognizeTask().execute(recognizeUnit);
		}
	};
	
	// In capture mode takes the picture once focus succeeds; otherwise retries focusing on failure.
	private AutoFocusCallback mAutoFocusCallback = new AutoFocusCallback() {
		@Override
		public void onAutoFocus(final boolean success, final Camera camera) {
			if (mIsCaptureMode == true && 
					mCaptureStart == true && success && mDioCreditCardTextureView != null) {
				mDioCreditCardTextureView.takePicture(mPictureCallback);
			} else if (!success && mDioCreditCardTextureView != null) {
				mDioCreditCardTextureView.startAutoFocus(mAutoFocusCallback);
			}
		}
	};

	/**
	 * Message 10001 carries a texture view and restarts its autofocus; worker threads send it
	 * instead of calling the camera themselves.
	 */
	static Handler afHandler = new Handler() {
		@Override
		public void dispatchMessage(android.os.Message msg) {
			int msgId = msg.what;
			if (msgId == 10001) {
				DioCreditCardTextureView view = (DioCreditCardTextureView) msg.obj;

				if (view != null) {
					view.startAutoFocus();
				}
			}
		};
	};
	
	/**
	 * Capture-mode path: decodes the JPEG still and recognizes it like a preview frame, but with
	 * mBitmap set instead of raw bytes.
	 */
	private PictureCallback mPictureCallback = new PictureCallback() {
		
		public void onPictureTaken(final byte[] data, final Camera camera) {
			if (mDioCreditCardTextureView == null) {
				return;
			}

			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			int cameraViewWidth = mDioCreditCardTextureView.getWidth();
			int cameraViewHeight = mDioCreditCardTextureView.getHeight();
			RectF guideRect = mDioCreditCardOverlayView.getGuideRect();
			int degree = mDioCreditCardTextureView.getCameraOrientationDegree();
			RecognizeUnit recognizeUnit = new RecognizeUnit(bitmap, ImageFormat.JPEG, degree, bitmap.getWidth(), bitmap.getHeight(), cameraViewWidth, cameraViewHeight, guideRect);
			new RecognizeTask().execute(recognizeUnit);
		}
	};
	
	/**
	 * Runs one recognition; doInBackground works on the worker thread, and onPreExecute and
	 * onPostExecute run on the UI thread as usual for AsyncTask.
	 */
	private class RecognizeTask extends AsyncTask<RecognizeUnit, RecognizeResult, RecognizeResult>{

		/**
		 * Crops narrower than this are scaled up to this width before recognition.
		 */
		static final int MIN_WIDTH = 872;
		
		protected void onPreExecute() {
			mIsRecognizing.set(true);
			if (mRecognitionListener != null && mIsCaptureMode) {
				mRecognitionListener.onStartRecognition();
			}
		}
		
		@Override
		protected RecognizeResult doInBackground(final RecognizeUnit... params) {
			RecognizeResult recognizeResult = new RecognizeResult();
			
			// A stored engine init failure short-circuits every task.
			if (mInitResult != 0) {
				recognizeResult.mErrorCode = ERROR_CODE.values()[mInitResult];
				return recognizeResult;
			}

			RecognizeUnit data = params[0];
			double focusValue = 0;
			if (data != null && data.mData != null) {
				// Same centre-ninth sharpness sample as onPreviewFrame, measured again on the
				// frame actually being recognized.
				final int W = data.mPreviewWidth / 3;
				final int H = data.mPreviewHeight / 3;
				byte[] blurImage = new byte[W * H];
				for(int y=0; y<H; y++) {
					int pos = y * data.mPreviewWidth + W + (data.mPreviewHeight/3) * data.mPreviewWidth;
					System.arraycopy(data.mData, pos, blurImage, y * W, W);
				}
				focusValue = Utils.getBlurValue(blurImage, W, H);
				
			} else if (data != null && data.mBitmap != null && data.mBitmap.isRecycled() == false) {
				// A still picture uses the recorded peak as its own value, so it passes the
				// relative check below; with no peak recorded, a non-LG device rejects it against
				// MIN_FOCUS_VALUE.
				focusValue = maxBlurValue;
			}
			
			// A frame is rejected when it is below the absolute floor with no peak recorded, when
			// it has no guide rectangle, or when it is under 80% of the peak; for a peak of 20,
			// anything below 16 fails.
			if ((mIsLG_Model == false && maxBlurValue == 0 && focusValue < MIN_FOCUS_VALUE) 
					|| data.mGuideRect.isEmpty() == true 
					|| (maxBlurValue != 0 && (maxBlurValue * 0.8) > focusValue)) {
				recognizeResult.mErrorCode = ERROR_CODE.INVALID_IMAGE;
				// Clears the peak and asks for a fresh focus run, so the next frames are measured
				// against a new peak.
				maxBlurValue = 0;
				afHandler.sendMessage(afHandler.obtainMessage(10001, mDioCreditCardTextureView));
				return recognizeResult;
			}
			
			// 1. get Bitmap
			Bitmap recognizeBitmap = null;

			if (data.mData != null) {
				// Serializes the NV21-to-JPEG-to-Bitmap conversion across tasks; the bytes are
				// decoded as NV21 and rotated by the camera's orientation.
				synchronized (mLock) {
					YuvImage yuvimage = new YuvImage(data.mData, ImageFormat.NV21, data.mPreviewWidth, data.mPreviewHeight, null);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					yuvimage.compressToJpeg(new Rect(0, 0, data.mPreviewWidth, data.mPreviewHeight), 100, baos);
					byte[] rawImage = baos.toByteArray();
					Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
					recognizeBitmap = Utils.rotateImage(bitmap, data.mPreviewDegree);
				}

			} else if (data.mBitmap != null && data.mBitmap.isRecycled() == false) {
				recognizeBitmap = Utils.rotateImage(data.mBitmap, data.mPreviewDegree);
				
			} else {
				recognizeBitmap = null;
			}

			if (recognizeBitmap == null) {
				recognizeResult.mErrorCode = ERROR_CODE.INVALID_IMAGE;
				return recognizeResult;
			}

			// Maps guide coordinates from view space to bitmap space, scaling by width and
			// centring vertically. Example: view 1080x2000 and bitmap 720x1280 give ratio 1.5 and
			// a 1920 scaled height, so the margin is 40 and a guide top of 440 maps to
			// (440-40)/1.5 ≈ 266.7.
			final float mWidthRatio = (float)data.mCameraViewWidth / recognizeBitmap.getWidth();
			float calculatedHeight = recognizeBitmap.getHeight() * mWidthRatio;
			final float marginHeight = (data.mCameraViewHeight - calculatedHeight) / 2.0f;
			float left    = data.mGuideRect.left / mWidthRatio;
			float top     = (data.mGuideRect.top - marginHeight) / mWidthRatio;
			float right   = data.mGuideRect.right / mWidthRatio;
			float bottom  = (data.mGuideRect.bottom - marginHeight) / mWidthRatio;

			// 2. crop image
			Bitmap croppedBitmap = Utils.cropImage(recognizeBitmap, new RectF(left, top, right, bottom));
			// The uncropped bitmap is recycled once the crop exists; from here on only the crop is
			// kept.
			recognizeBitmap.recycle();
			recognizeBitmap = croppedBitmap;
			if (recognizeBitmap == null) {
				recognizeResult.mErrorCode = ERROR_CODE.INVALID_IMAGE;
				return recognizeResult;
			}
			
			// 3. Resize image
			if (recognizeBitmap.getWidth() < MIN_WIDTH) {

				// Keeps the aspect ratio; a 436x275 crop becomes 872x550.
				final float ratio = (float)MIN_WIDTH / recognizeBitmap.getWidth();
				final int targetHeight = (int) (recognizeBitmap.getHeight() * ratio);
				
				Bitmap clonedBitmap = Bitmap.createScaledBitmap(recognizeBitmap, MIN_WIDTH, targetHeight, true);
				if (clonedBitmap != null) {
					recognizeBitmap.recycle();
					recognizeBitmap = clonedBitmap;
				}
			}
			
			// 4. recognize Card information
			int iResult = 1;
			// If the engine throws this exception, iResult stays 1, which maps to FAIL.
			try {
				iResult = DioCreditCardRecognizer.getInstance().recognize(recognizeBitmap);
			} catch (UnsupportedEncodingException e) {

			}

			// 5. set information
			recognizeResult.mErrorCode = ERROR_CODE.values()[iResult];
			
			// A failed read frees the bitmap; in preview mode it also resets the peak and
			// refocuses, as a rejected frame does.
			if (iResult != 0) {
				recognizeBitmap.recycle();
				recognizeBitmap = null;

				if (mIsCaptureMode == false){
					maxBlurValue = 0;
					afHandler.sendMessage(afHandler.obtainMessage(10001, mDioCreditCardTextureView));
				}
				
				
			} else {
				if (recognizeResult.mRecognizedBitmap != null && recognizeResult.mRecognizedBitmap.isRecycled() == false){
					recognizeResult.mRecognizedBitmap.recycle();
					recognizeResult.mRecognizedBitmap = null;
				}
				
				recognizeResult.mRecognizedBitmap = recognizeBitmap;
				// The engine's latest result is fetched right after recognize, on the same worker
				// thread.
				recognizeResult.mDioCreditCardInfo = DioCreditCardRecognizer.getInstance().getResult();
				recognizeResult.mDioCreditCardInfo.mRecognizeTime = recognizeResult.mRecognizeTime;
				
				// The frame bytes are released only on success.
				data.release();
			}

			return recognizeResult;
		}
		
		/**
		 * On the UI thread, merges a successful read into curRecognizeResult and decides whether
		 * to report it or keep trying.
		 */
		protected void onPostExecute(final RecognizeResult result) {

			if (mRecognitionListener != null && result != null) {

				if (result.mErrorCode == ERROR_CODE.SUCCESS && result.mDioCreditCardInfo != null) {

					// Each successful read uses up one retry, even if its fields turn out invalid.
					mRetryCount.getAndDecrement();
					
					// 카드번호 갱신
					if (result.mDioCreditCardInfo.getNumberValidationInfo() == 1) {
						// A newly validated number that differs from the stored one clears the
						// stored expiry, so a date from another card is not kept.
						if (!curRecognizeResult.mDioCreditCardInfo.getNumber().equalsIgnoreCase(result.mDioCreditCardInfo.getNumber())) {
							curRecognizeResult.mDioCreditCardInfo.setExpiryDate("","");
						}
						curRecognizeResult.mDioCreditCardInfo.setNumber(result.mDioCreditCardInfo.getNumber());
					}

					// 만료날짜 갱신
					if (result.mDioCreditCardInfo.getExpiryValidataionInfo() == 1 || curRecognizeResult.mDioCreditCardInfo.getExpiryValidataionInfo() != 1) {
						// A new expiry is taken when it is valid or when the stored one is not yet
						// valid, so a valid date is never replaced by an invalid one.
						curRecognizeResult.mDioCreditCardInfo.setExpiryDate(result.mDioCreditCardInfo.getExpiryMonth(), result.mDioCreditCardInfo.getExpiryYear());
					}
					
					// 끝조건 설정
					if (    curRecognizeResult.mDioCreditCardInfo.getNumberValidationInfo() == 1 && 
							curRecognizeResult.mDioCreditCardInfo.getExpiryValidataionInfo() == 1 ){
						// 가장 기본적으로 정상을 인식한경우.
						mRetryCount.set(0);
					} else if (mRetryCount.get() <= 0 && curRecognizeResult.mDioCreditCardInfo.getNumberValidationInfo() != 1) {
						// 카드번호가 유효하지 않으면 재시도 계속.
						mRetryCount.set(1);
					}
					
					// 끝 처리
					if (mRetryCount.get() == 0) {
						// Encrypts with the key and IV from setAES256Key; if encryption returns
						// null, the number is reported as read.
						String encryptStr = CipherAES.encryptString(curRecognizeResult.mDioCreditCardInfo.getNumber(), mEncryptKey, mEncryptIV);
						if(encryptStr != null){
							curRecognizeResult.mDioCreditCardInfo.setNumber(encryptStr);
						}
						// The bitmap is recycled right after the callback, so a listener must copy
						// it if it needs it later.
						mRecognitionListener.onCreditCardDetected(result.mRecognizedBitmap, curRecognizeResult.mDioCreditCardInfo);
						
						if (!result.mRecognizedBitmap.isRecycled()){
							result.mRecognizedBitmap.recycle();
							result.mRecognizedBitmap = null;
						}
					}

				} else {

					// These errors cannot clear up by themselves, so the count is set to 0, which
					// stops onPreviewFrame from starting any more tasks.
					if (result.mErrorCode == ERROR_CODE.LICENSE_CHECK_FAILED 
							||
							result.mErrorCode == ERROR_CODE.NOT_INITIALIZED 
							||
							result.mErrorCode == ERROR_CODE.FILE_NOT_FOUND) {

						mRetryCount.set(0);  
					}
					mRecognitionListener.onError(result.mErrorCode);
				}
			}
			
			// In capture mode, the preview is restarted and captureImage is re-enabled; preview
			// mode's next frame may start a new task.
			mIsRecognizing.set(false);
			if (mIsCaptureMode == true) {
				mCaptureStart = false;
				if (mDioCreditCardTextureView != null) {
					mDioCreditCardTextureView.startPreview();
				}
			}
		}
		
	}
	
}

/*
 * A TextureView that opens the device camera, shows its live preview and hands each preview frame
 * to a caller-supplied callback. When the surface texture becomes available it opens the camera,
 * picks preview and picture sizes, starts the preview and scales the view vertically so the
 * preview keeps its aspect ratio. Open failures reach the recognition listener as a camera error.
 * An orientation listener keeps the camera's display rotation in step with the window. Flash,
 * autofocus, capture and release share one lock, and whether autofocus is running is derived from
 * two timestamps.
 */
package com.cylazo.recognizer.creditcard.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import java.util.List;

public final class DioCreditCardTextureView extends TextureView implements TextureView.SurfaceTextureListener,  Camera.AutoFocusCallback
{
    /**
     * Null until the camera is opened and set back to null on release; every camera call checks it
     * first.
     */
    private Camera 							 mCamera = null;
    /**
     * Attached only inside cameraStart, so setPreviewCallback must be called before the surface
     * becomes available for frames to arrive.
     */
    private Camera.PreviewCallback           mPreviewCallback ;
    private OrientationEventListener         mOrientationListener;
    private boolean                          mIsPreviewing            = false;
    /**
     * Holds -1 until an orientation is applied, and is reset to -1 on release, so the next
     * orientation check always calls setDisplayOrientation.
     */
    private int 							 mCameraOrientationDegree = -1;
    private DioCreditCardView.RecognitionListener   mRecognitionListener;
    private final Object 				     mLock                    = new Object();
    /**
     * Autofocus is running while the completion time is earlier than the start time; the initial
     * values 0 and 1 make isAutoFocusing false from the start.
     */
    private long                             mAutoFocusStartedAt      = 0;
    private long                             mAutoFocusCompletedAt    = 1;
    /**
     * One-shot callback for the caller-driven focus; onAutoFocus forwards the result to it once,
     * then clears it.
     */
    Camera.AutoFocusCallback 				 mExternalAFCallback 	  = null;

    public DioCreditCardTextureView(Context context){
        super(context);
    }

    public DioCreditCardTextureView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public DioCreditCardTextureView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height){
        // cameraOpen signals any open or start failure with a RuntimeException. It is turned into
        // CAMERA_ERROR here, or dropped if no listener is set.
        try{
            cameraOpen(width, height);
        }catch (RuntimeException e) {
            if(mRecognitionListener != null) {
                mRecognitionListener.onError(DioCreditCardView.ERROR_CODE.CAMERA_ERROR);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Refits against the new view size, then lazily creates the orientation listener and
        // enables it. The listener casts the context to Activity, so the view must be hosted by an
        // Activity.
        fitPreviewArea(width, height);
        if ( mOrientationListener == null ) {
            mOrientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_UI) {
                @Override
                public void onOrientationChanged(int orientation) {
                    setCameraDisplayOrientationByWindow(((Activity) getContext()).getWindowManager());
                }
            };
        }
        mOrientationListener.enable();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Only stops orientation updates; the camera stays open until cameraClose. Returning true
        // lets the TextureView release the SurfaceTexture itself.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        return true;
    }

    /**
     * Leaves x at the view width and scales y about the view centre to restore the preview's
     * aspect ratio. Example: preview 1280x720 at display rotation 0 is swapped to 720x1280; in a
     * 1080x1800 view the ratio is 1080/720 * 1280/1800 = 1.5 * 0.711 = 1.067. The image is
     * stretched about 6.7% vertically, and the overflow is cropped equally at top and bottom.
     */
    public void fitPreviewArea(int width, int height){
        if(mCamera == null){
            return;
        }
        Camera.Parameters param = mCamera.getParameters();
        Camera.Size cameraPreviewSize = param.getPreviewSize();

        int displayOrientation = getRotationalOffset();
        // Camera preview sizes are landscape, so at display rotation 0 or 180 the width and height
        // are swapped to match a portrait view.
        boolean rotateDisplay = displayOrientation == 0 || displayOrientation == 180;

        int previewWidth = cameraPreviewSize.width;
        int previewHeight = cameraPreviewSize.height;

        if (rotateDisplay) {
            previewWidth = cameraPreviewSize.height;
            previewHeight = cameraPreviewSize.width;
        }

        float newRatio = (float)width / previewWidth * ((float)previewHeight / height);

        int halfWidth = width / 2;
        int halfHeight = height / 2;

        Matrix transform = new Matrix();
        transform.setScale(1, newRatio, halfWidth, halfHeight);

        setTransform(transform);
    }

    public void cameraOpen(int width, int height) {
        // Guards against reopening when the surface callback fires again while preview is already
        // running.
        if (mIsPreviewing == true) {
            return;
        }

        // The steps must run in this order: cameraStart sets the preview size that fitPreviewArea
        // then reads to compute the scale.
        cameraOpen();
        cameraStart(width,height);
        fitPreviewArea(width, height);
        if ( mOrientationListener == null ) {
            mOrientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_UI) {
                @Override
                public void onOrientationChanged(int orientation) {
                    setCameraDisplayOrientationByWindow(((Activity) getContext()).getWindowManager());
                }
            };
        }
        mOrientationListener.enable();
    }

    private void cameraOpen() {
        mIsPreviewing = false;
        try{
            // Camera.open() without an id opens the first back-facing camera and returns null if
            // there is none; both cases become a RuntimeException.
            mCamera = Camera.open();
        }catch (Exception ex){
            throw new RuntimeException();
        }

        if(mCamera == null){
            throw new RuntimeException();
        }

        try {
            // Without a surface texture nothing can be shown, so the camera is released before
            // failing rather than left open.
            SurfaceTexture surfaceTexture = getSurfaceTexture();
            if (surfaceTexture != null) {
                mCamera.setPreviewTexture(surfaceTexture);
                // Continuous picture focus is chosen only when supported; onAutoFocus switches
                // back to this mode after each one-shot focus.
                List<String> focusModes = getSupportedFocusModes();
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    Camera.Parameters parameters = mCamera.getParameters();
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    mCamera.setParameters(parameters);
                }
            } else {
                cameraRelease();
                throw new RuntimeException();
            }
            mCamera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while binding the texture or setting focus releases the camera, so a
            // failed open never leaves it held. The original exception is replaced by a plain
            // RuntimeException.
            cameraRelease();
            throw new RuntimeException();
        }
    }

    private void cameraStart(int width, int height) {
        if(mCamera != null && mIsPreviewing == false) {
            // The display orientation is applied before sizing, and the same rotation value
            // decides whether getOptimalSize compares widths or heights.
            setCameraDisplayOrientationByWindow(((Activity)getContext()).getWindowManager());
            Camera.Parameters param = mCamera.getParameters();
            Camera.Size bestCameraPreviewSize = getOptimalSize(param.getSupportedPreviewSizes(), width, height, getCameraDisplayOrientation(((Activity)getContext()).getWindowManager()));
            // The picture size is matched to the chosen preview size's aspect ratio, so captured
            // photos frame the same area as the preview.
            Camera.Size picturePreviewSize = getOptimalPictureSize(param.getSupportedPictureSizes(), bestCameraPreviewSize.width, bestCameraPreviewSize.height);
            param.setPreviewSize(bestCameraPreviewSize.width, bestCameraPreviewSize.height);
            param.setPictureSize(picturePreviewSize.width, picturePreviewSize.height);
            try {
                mCamera.setParameters(param);
                mCamera.startPreview();
                // mIsPreviewing becomes true only if parameters, start and callback all succeeded.
                // Otherwise the camera is released and the failure is rethrown as CAMERA_ERROR.
                mCamera.setPreviewCallback(mPreviewCallback);
                mIsPreviewing = true;
            } catch (Exception e) {
                e.printStackTrace();
                cameraRelease();
                throw new RuntimeException();
            }
        }
    }

    public void cameraClose() {
        cameraStop();
        cameraRelease();
    }

    private void cameraStop() {
        if(mCamera != null && mIsPreviewing == true) {
            try{
                // The preview callback is detached before stopping so no frame is delivered during
                // or after the stop. mIsPreviewing is cleared even if stopping throws.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            }catch (RuntimeException e){
                e.printStackTrace();
            }
            mIsPreviewing = false;
        }
    }

    private void cameraRelease() {
        // Runs under the same lock as flash, autofocus and capture, so none of them can use the
        // camera while it is being released.
        synchronized (mLock) {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            if ( mOrientationListener != null  ) {
                mOrientationListener.disable();
            }
            mCameraOrientationDegree = -1;
            // Stamping the completion time makes isAutoFocusing false, so a focus that never
            // reported back cannot block the next startAutoFocus.
            mAutoFocusCompletedAt = System.currentTimeMillis();
        }
    }

    public boolean setCameraDisplayOrientationByWindow(WindowManager windowManager) {
        if(mCamera == null || windowManager == null){
            return false;
        }
        int degrees = getCameraDisplayOrientation(windowManager);
        // The orientation listener fires often. setDisplayOrientation is therefore called only
        // when the computed degrees differ from those last applied.
        if(degrees != mCameraOrientationDegree) {
            mCamera.setDisplayOrientation(degrees);
            mCameraOrientationDegree = degrees;
        }
        return true;
    }

    /**
     * Combines the window rotation with the sensor mounting angle of camera id 0. Example: a back
     * sensor at 90 gives (90 - 0 + 360) % 360 = 90 in portrait and 0 at rotation 90. A front
     * sensor at 270 with rotation 90 gives (270 + 90) % 360 = 0.
     */
    private int getCameraDisplayOrientation(WindowManager windowManager) {
        int degrees = 0;
        int rotation = windowManager.getDefaultDisplay().getRotation();

        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int result = 0;

        if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture arg0) {
    }

    /**
     * Returns null when there is no camera or its parameters cannot be read, so callers must
     * handle null.
     */
    public Camera.Size getPreviewSize() {
        if(mCamera == null){
            return null;
        }
        try{
            return mCamera.getParameters().getPreviewSize();
        }catch (RuntimeException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 0 instead of a format when there is no camera or its parameters cannot be read.
     */
    public int getPreviewFormat(){
        if(mCamera == null){
            return 0;
        }
        try{
            return mCamera.getParameters().getPreviewFormat();
        }catch (RuntimeException e){
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Reads from the open camera, so it returns null before cameraOpen has assigned mCamera.
     */
    public List<String> getSupportedFocusModes() {
        if(mCamera == null){
            return null;
        }
        try{
            return mCamera.getParameters().getSupportedFocusModes();
        }catch (RuntimeException e){
            e.printStackTrace();
        }
        return null;
    }

    public void setPreviewCallback(Camera.PreviewCallback previewCallback){
        mPreviewCallback = previewCallback;
    }

    /**
     * Picks the size whose side facing the view width is closest to that width clamped into
     * 480..720; ties keep the earlier entry. Example: width 1080 gives a target of 720. At
     * orientation 90 the heights of 1920x1080, 1280x720 and 640x480 differ by 360, 0 and 240, so
     * 1280x720 wins. A null list gives null.
     */
    public Camera.Size getOptimalSize(List<Camera.Size> sizes, int width, int height, int orientation) {

        Camera.Size rst = null;
        if(sizes == null){
            return rst;
        }

        boolean transposed = orientation == 90 || orientation == 270;

        int targetLength = Math.max(width, 480); //Minimum 480
        targetLength = Math.min(targetLength, 720); //Maximum 720;

        double minDiff = Double.MAX_VALUE;
        for (Camera.Size s : sizes) {
            // When the display is transposed, a landscape camera size's height is the side that
            // lies along the view width.
            if (Math.abs((transposed ? s.height : s.width) - targetLength) < minDiff) {
                rst = s;
                minDiff = Math.abs((transposed ? s.height : s.width) - targetLength);
            }
        }


        return rst;
    }

    /**
     * Prefers sizes within 0.1 of the target aspect ratio, closest in height. Example: for
     * 1280x720 (1.778), 4032x3024 (1.333) is skipped, and 1920x1080 beats 3840x2160 because its
     * height differs by 360 rather than 1440.
     */
    private Camera.Size getOptimalPictureSize(List<Camera.Size> sizes, int width, int height) {

        Camera.Size rst = null;

        if(sizes == null){
            return rst;
        }

        final double ASPECT_TOLERANCE = 0.1;

        double targetAspectRatio = (double)width / (double)height;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size s : sizes) {
            double aspectRatio;
            aspectRatio = (double) s.width/ (double) s.height;

            if (Math.abs(aspectRatio - targetAspectRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            if (Math.abs(s.height - height) < minDiff) {
                rst = s;
                minDiff = Math.abs(s.height - height );
            }
        }

        // If no size matches the aspect ratio, it falls back to the size closest in height
        // regardless of shape.
        if (rst == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size s : sizes) {
                if (Math.abs(s.height - height) < minDiff) {
                    rst = s;
                    minDiff = Math.abs(s.height - height );
                }
            }
        }


        return rst;
    }

    /**
     * Plain display rotation in degrees, without the sensor angle; fitPreviewArea uses it only to
     * decide whether to swap the preview sides.
     */
    int getRotationalOffset () {
        Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int rotateValue = 0;
        switch (display.getRotation())
        {
            case Surface.ROTATION_0 :
                rotateValue = 0;
                break;

            case Surface.ROTATION_90 :
                rotateValue = 90;
                break;

            case Surface.ROTATION_180 :
                rotateValue = 180;
                break;

            case Surface.ROTATION_270 :
                rotateValue = 270;
                break;
        }
        return rotateValue;
    }

    public void setFlash(boolean on) {
        synchronized(mLock) {
            try {
                if(mCamera != null) {
                    Camera.Parameters params = mCamera.getParameters();
                    // Torch mode keeps the light on continuously during preview rather than firing
                    // only at capture. Failures, such as a camera without a flash, are only
                    // logged.
                    if(on){
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    }else{
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    }
                    mCamera.setParameters(params);
                }
            } catch (Exception e) {
                Log.e("SelvasLog", "setFlash : " + e);
            }
        }
    }

    public void startAutoFocus() {
        synchronized(mLock) {
            // A request made while a focus is still pending is ignored, not queued.
            if( mCamera != null && !isAutoFocusing() ) {
                try {
                    Camera.Parameters params = mCamera.getParameters();
                    // One-shot focus needs AUTO mode; cancelAutoFocus clears any pending cycle
                    // before the start time is recorded. The start time is stamped before
                    // autoFocus, so isAutoFocusing is already true when the callback can arrive.
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    mCamera.setParameters(params);
                    mCamera.cancelAutoFocus();
                    mAutoFocusStartedAt = System.currentTimeMillis();
                    mCamera.autoFocus(this);
                } catch (Exception e) {
                    // Stamping completion on failure clears the in-progress state at once, so a
                    // failed trigger does not block later requests.
                    mAutoFocusCompletedAt = System.currentTimeMillis();
                    Log.e("SelvasLog", "could not trigger auto focus: " + e);
                    e.printStackTrace();
                }
            }
        }
    }

    public void startAutoFocus(Camera.AutoFocusCallback callback) {
        synchronized(mLock) {
            // When a focus is already running, the given callback is not stored and is never
            // invoked.
            if( mCamera != null && !isAutoFocusing() ) {
                try {
                    mExternalAFCallback = callback;
                    Camera.Parameters params = mCamera.getParameters();
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    mCamera.setParameters(params);
                    mCamera.cancelAutoFocus();
                    mAutoFocusStartedAt = System.currentTimeMillis();
                    mCamera.autoFocus(this);
                } catch (Exception e) {
                    mAutoFocusCompletedAt = System.currentTimeMillis();
                    Log.e("Selvas", "could not trigger auto focus: " + e);
                }
            }
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // The completion time is stamped before taking the lock, so the in-progress state clears
        // even while another thread holds it.
        mAutoFocusCompletedAt = System.currentTimeMillis();
        synchronized(mLock) {
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                // Restores continuous focus after every one-shot focus, whether or not it
                // succeeded.
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                try {
                    mCamera.setParameters(params);
                } catch (Exception e) {
                    Log.e("SelvasLog", "onAutoFocus : " + e);
                }
            }
        }
        // The external callback is cleared after being called, so each request is answered at most
        // once.
        if(mExternalAFCallback != null){
            mExternalAFCallback.onAutoFocus(success, camera);
            mExternalAFCallback = null;
        }
    }

    public void takePicture(Camera.PictureCallback jpegCallback) {
        synchronized(mLock) {
            if( mCamera != null ) {
                // With the Camera API the preview stops after a capture, and startPreview restarts
                // it.
                mCamera.takePicture(mShutterCallback, null, jpegCallback);
            }
        }
    }

    public void startPreview() {
        // Restarts the preview without touching mIsPreviewing or the preview callback.
        if( mCamera != null ) {
            mCamera.startPreview();
        }
    }

    public int getCameraOrientationDegree() {
        // Returns -1 until an orientation has been applied, and again after release.
        return mCameraOrientationDegree;
    }

    boolean isAutoFocusing() {
        return mAutoFocusCompletedAt < mAutoFocusStartedAt;
    }

    private Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
        }
    };

    public void setRecognitionListener(DioCreditCardView.RecognitionListener listener){
        mRecognitionListener = listener;
    }
}

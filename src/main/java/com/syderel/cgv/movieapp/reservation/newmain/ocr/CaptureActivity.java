/*
 * Credit-card scanning screen. A DioCreditCardView runs the recognizer with an AES key and IV read
 * from the launching intent, and reports back through the RecognitionListener callbacks. On a
 * valid detection it JPEG-encodes the card image, decrypts the number if needed, groups the
 * digits, and starts CaptureConfirmActivity for a result. That answer either re-arms the
 * recognizer for another scan or is passed back to the caller unchanged. Capture starts in
 * onResume and stops in onPause, so scanning runs only while the screen is visible.
 */
package com.syderel.cgv.movieapp.reservation.newmain.ocr;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.cylazo.recognizer.creditcard.DioCreditCardInfo;
import com.cylazo.recognizer.creditcard.widget.DioCreditCardView;
import com.selvasai.selvycipher.CipherAES;

import java.io.ByteArrayOutputStream;

public class CaptureActivity extends Activity implements DioCreditCardView.RecognitionListener {

    /**
     * Passed to setCaptureMode in initView; a manual capture can still be requested through
     * onCaptureBtnClick.
     */
    private static final boolean IS_CAPTURE_MODE = false;

    /**
     * Boolean extra set by CaptureConfirmActivity: true asks for another scan, false means the
     * user accepted the result.
     */
    public static final String DATA_IS_RETRY = "RETRY";

    /**
     * Request code for the confirm screen; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_KEY_CONFIRM = 100;

    public static final String DATA_RECOGNIZED_CARD_NUMBER = "DATA_RECOGNIZED_CARD_NUMBER";

    public static final String DATA_RECOGNIZED_CARD_EXPIRY_MONTH = "DATA_RECOGNIZED_CARD_EXPIRY_MONTH";

    public static final String DATA_RECOGNIZED_CARD_EXPIRY_YEAR = "DATA_RECOGNIZED_CARD_EXPIRY_YEAR";

    /**
     * Carries the raw JPEG bytes produced by Bitmap.compress in onCreditCardDetected.
     */
    public static final String DATA_RECOGNIZED_CARD_IMAGE_BASE64 = "DATA_RECOGNIZED_CARD_IMAGE_BASE64";
    public static final String DATA_ENCRYPT_KEY = "ENCRYPT_KEY";

    public static final String DATA_ENCRYPT_IV = "ENCRYPT_IV";

    /**
     * Package-private so PictureAccessListener can call startCapture on it directly.
     */
    DioCreditCardView mDioCreditCardView;

    /**
     * Read from the launching intent in initView. It is handed to the recognizer and also used to
     * decrypt an encrypted card number.
     */
    private byte[] mEncryptKey;

    private byte[] mEncryptIV;

    private ProgressDialog mProgressDialog;

    /**
     * Mirrors the torch state last sent to setFlash, starting off.
     */
    public boolean flashOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);

        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDioCreditCardView.stopCapture();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDioCreditCardView.startCapture();
        // The retry count is reset each time the screen becomes visible, not only once in
        // initView.
        mDioCreditCardView.setRetryCount(2);
    }

    @Override
    public void onStartRecognition() {
    }

    private void initView() {
        mEncryptKey = getIntent().getByteArrayExtra(DATA_ENCRYPT_KEY);
        mEncryptIV = getIntent().getByteArrayExtra(DATA_ENCRYPT_IV);

        mDioCreditCardView = findViewById(R.id.dio_credit_card_view);
        mDioCreditCardView.setRecognitionListener(this);
        mDioCreditCardView.setCaptureMode(IS_CAPTURE_MODE);
        mDioCreditCardView.setRetryCount(2);
        // The recognizer needs the key and IV before any detection arrives, since an encrypted
        // number is decrypted later with the same pair.
        mDioCreditCardView.setAES256Key(mEncryptKey, mEncryptIV);

        CreditCardOverlayView overlayView = new CreditCardOverlayView(this);
        mDioCreditCardView.setOverlayView(overlayView);
    }

    /**
     * Groups digits for display. With 15 digits, "378282246310005" becomes "3782 822463 10005"
     * (4-6-5); with 16, "4111111111111111" becomes "4111 1111 1111 1111". Only the first
     * numberCount characters are used. Null returns null, and any other count or a too-short
     * string is returned unchanged.
     */
    private String parseCreditCardNumber(int numberCount, String number) {
        if (number == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        if (numberCount == 15 && number.length() >= 15) {
            sb.append(number.charAt(0));
            sb.append(number.charAt(1));
            sb.append(number.charAt(2));
            sb.append(number.charAt(3));

            sb.append(" ");

            sb.append(number.charAt(4));
            sb.append(number.charAt(5));
            sb.append(number.charAt(6));
            sb.append(number.charAt(7));
            sb.append(number.charAt(8));
            sb.append(number.charAt(9));

            sb.append(" ");

            sb.append(number.charAt(10));
            sb.append(number.charAt(11));
            sb.append(number.charAt(12));
            sb.append(number.charAt(13));
            sb.append(number.charAt(14));
            return sb.toString();
        } else if (numberCount == 16 && number.length() >= 16) {
            sb.append(number.charAt(0));
            sb.append(number.charAt(1));
            sb.append(number.charAt(2));
            sb.append(number.charAt(3));

            sb.append(" ");

            sb.append(number.charAt(4));
            sb.append(number.charAt(5));
            sb.append(number.charAt(6));
            sb.append(number.charAt(7));

            sb.append(" ");

            sb.append(number.charAt(8));
            sb.append(number.charAt(9));
            sb.append(number.charAt(10));
            sb.append(number.charAt(11));

            sb.append(" ");

            sb.append(number.charAt(12));
            sb.append(number.charAt(13));
            sb.append(number.charAt(14));
            sb.append(number.charAt(15));

            return sb.toString();
        } else {
            return number;
        }
    }

    public void onFlashBtnClick(View view) {
        // The button label names the action the next tap will perform, so turning the flash on
        // shows the flash_off text.
        flashOn = !flashOn;
        mDioCreditCardView.setFlash(flashOn);

        final Button button = (Button) view;

        if (flashOn) {
            button.setText(R.string.flash_off);
        } else {
            button.setText(R.string.flash_on);
        }
    }

    public void onCancelBtnClick(View view) {
        // No result is set, so the caller receives the default RESULT_CANCELED.
        finish();
    }

    public void onCaptureBtnClick(View view) {
        mDioCreditCardView.captureImage();
    }

    @Override
    public void onCreditCardDetected(Bitmap image, DioCreditCardInfo cardInfo) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        // Rejects a detection unless number validation reports 1 and at least 15 digits were read.
        // The screen stays open after the toast.
        if (cardInfo.getNumberValidationInfo() != 1
                || cardInfo.getNumberCount() < 15) {
            Toast.makeText(CaptureActivity.this, R.string.wrong_card_number, Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(CaptureActivity.this, CaptureConfirmActivity.class);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 keeps the image as sharp as JPEG allows for display on the confirm screen.
        image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        intent.putExtra(DATA_RECOGNIZED_CARD_IMAGE_BASE64, bos.toByteArray());

        if (cardInfo.isEncypted()) {
            intent.putExtra(DATA_RECOGNIZED_CARD_NUMBER,
                    parseCreditCardNumber(cardInfo.getNumberCount(),
                            CipherAES.decryptString(cardInfo.getNumber(), mEncryptKey, mEncryptIV)));
        } else {
            intent.putExtra(DATA_RECOGNIZED_CARD_NUMBER,
                    parseCreditCardNumber(cardInfo.getNumberCount(), cardInfo.getNumber()));
        }

        intent.putExtra(DATA_RECOGNIZED_CARD_EXPIRY_MONTH, cardInfo.getExpiryMonth());
        intent.putExtra(DATA_RECOGNIZED_CARD_EXPIRY_YEAR, cardInfo.getExpiryYear());
        // Number validation is already known to be 1 here, so this flag effectively reports
        // whether expiry validation equals 1.
        intent.putExtra("ValidationCheck", (cardInfo.getNumberValidationInfo() == 1) && (cardInfo.getExpiryValidataionInfo() == 1));
        startActivityForResult(intent, REQUEST_KEY_CONFIRM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A back press on the confirm screen yields RESULT_CANCELED and is ignored, leaving the
        // scanner open.
        if (requestCode ==REQUEST_KEY_CONFIRM && resultCode == RESULT_OK) {
            // On retry, the recognizer is re-armed and the user stays here. Otherwise the confirm
            // screen's intent, which still holds all recognized extras, is returned to the caller.
            if (data.getBooleanExtra(DATA_IS_RETRY, false)) {
                mDioCreditCardView.setRetryCount(2);
            } else {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onError(DioCreditCardView.ERROR_CODE errorCode) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        // Setup failures (license, initialization, missing file) end the screen. Error codes not
        // listed in either branch are ignored and scanning continues.
        if (errorCode == DioCreditCardView.ERROR_CODE.LICENSE_CHECK_FAILED || errorCode == DioCreditCardView.ERROR_CODE.NOT_INITIALIZED
                || errorCode == DioCreditCardView.ERROR_CODE.FILE_NOT_FOUND) {
            Toast.makeText(CaptureActivity.this, "Error code: " + errorCode, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        } else if (errorCode == DioCreditCardView.ERROR_CODE.CAMERA_ERROR) {
            // Both branches close the screen with RESULT_CANCELED.
            boolean hasCameraPermission = CGVPermissionTool.getCameraPermissionCheckAndRequest(this, CGVPermissionTool.REQUEST_PERMISSION_CAMERA_FROM_EXCUTE_CARD_SCAN);

            // The helper checks camera permission and may also request it; a false result closes
            // the screen with a localized permission message.
            if(!hasCameraPermission){
                Toast.makeText(this, getResources().getString(R.string.permission_toast_message_short, "카메라"), Toast.LENGTH_LONG).show();


                setResult(RESULT_CANCELED);
                finish();

            } else{
                Toast.makeText(CaptureActivity.this, "**Error code: "+errorCode, Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
            }

        }
    }
}

/*
 * Lets the user confirm a recognized card. It reads the number, expiry month and year, and JPEG
 * bytes from the launching intent, then shows the image behind the digits. Retry returns RESULT_OK
 * in a fresh intent with DATA_IS_RETRY true. OK returns the original launching intent with
 * DATA_IS_RETRY false, so the caller gets every recognized extra back. Cancel finishes without a
 * result.
 */
package com.syderel.cgv.movieapp.reservation.newmain.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

public class CaptureConfirmActivity extends Activity {

    private FrameLayout mLayout;

    private View mCardLayout;

    private TextView mCardNumber;

    private TextView mExpireDate;

    private LinearLayout mRetryBtn;

    private Button mOkBtn;

    /**
     * Kept so the OK handler can return the same intent, with its recognized extras, as the
     * result.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_confirm);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    private void initView() {
        mLayout = findViewById(R.id.layout);
        mCardLayout = findViewById(R.id.card_layout);

        mCardNumber = findViewById(R.id.cd_number);
        mExpireDate = findViewById(R.id.cd_expire_date);

        mRetryBtn = findViewById(R.id.retry_btn);
        mOkBtn = findViewById(R.id.ocr_ok_btn);

        mIntent = getIntent();
        if (mIntent != null) {
            String card_number = mIntent.getStringExtra(CaptureActivity.DATA_RECOGNIZED_CARD_NUMBER);
            String card_expire_month = mIntent.getStringExtra(CaptureActivity.DATA_RECOGNIZED_CARD_EXPIRY_MONTH);
            String card_expire_year = mIntent.getStringExtra(CaptureActivity.DATA_RECOGNIZED_CARD_EXPIRY_YEAR);

            byte[] bitmapByte = mIntent.getByteArrayExtra(CaptureActivity.DATA_RECOGNIZED_CARD_IMAGE_BASE64);
            // The image extra must be present; the byte array's length is read without a null
            // check.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);

            mCardLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
            mCardNumber.setText(card_number);
            // Shown as month, a slash, then year, exactly as the strings arrived.
            mExpireDate.setText(card_expire_month + "/" + card_expire_year);
        }

            mRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new, empty intent is enough here because CaptureActivity only reads
                // DATA_IS_RETRY on retry.
                Intent intent = new Intent();
                intent.putExtra(CaptureActivity.DATA_IS_RETRY, true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Overwriting the flag on the launching intent lets CaptureActivity forward this
                // same intent to its own caller.
                mIntent.putExtra(CaptureActivity.DATA_IS_RETRY, false);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
    }

    public void onCancelBtnClick(View view) {
        // Finishing without setResult gives RESULT_CANCELED, which CaptureActivity ignores, so
        // scanning resumes there.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Scans a barcode with the camera and hands the text back to the calling screen under the extra
 * "Barcode_Scan_Result". A decoded, non-empty code returns RESULT_OK with that text. Tapping the
 * manual-input view returns RESULT_OK with the marker "BarcodeDirect". The action-bar back event
 * returns RESULT_CANCELED. The title shown in the action bar is read from the launching intent.
 */
package com.syderel.cgv.movieapp.newmain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import java.util.List;

public class EFrequencyStickerBarcodeActivity extends BaseActivity implements View.OnClickListener, NewMainConstants {

    public static final String INTENT_TITLE_CONTENTS = "TitleContents";

    private String mTitle = "";
    private CompoundBarcodeView mCompoundBarcodeView;
    private View mManually_input_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getIntent().getStringExtra(INTENT_TITLE_CONTENTS);
        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, mTitle);
        initLayout();
    }

    public void initLayout() {
        setMainView(R.layout.e_frequency_sticker_barcode_activity, false);
        mManually_input_view = findViewById(R.id.manually_input_view);
        mManually_input_view.setOnClickListener(this);

        mCompoundBarcodeView = (CompoundBarcodeView) findViewById(R.id.barcode_scanner);
        // Continuous mode passes every decode to the callback; the first non-empty one sets the
        // result and finishes the screen.
        mCompoundBarcodeView.decodeContinuous(mBarcodeCallback);
        // Clears the scanner's own status line under the preview.
        mCompoundBarcodeView.setStatusText("");
    }

    private BarcodeCallback mBarcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Null or empty text is ignored and scanning goes on.
            if (result.getText() == null || StringUtil.isNullOrEmpty(result.getText())) return;

            Intent intent = new Intent();
            intent.putExtra("Barcode_Scan_Result", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) { }
    };

    @Override
    protected void onResume() {
        // The camera runs only between onResume and onPause; mCompoundBarcodeView is already set
        // because onCreate runs first.
        mCompoundBarcodeView.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mCompoundBarcodeView.pause();
        super.onPause();
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
        // Only BACK_BUTTON is acted on, and every event is returned unchanged.
        switch (event) {
            case BACK_BUTTON:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
        return event;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.manually_input_view) {
            Intent intent = new Intent();
            // "BarcodeDirect" goes back in place of scanned text, so the caller can tell manual
            // entry apart from a scan.
            intent.putExtra("Barcode_Scan_Result", "BarcodeDirect");
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

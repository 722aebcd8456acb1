/*
 * Centered dialog that shows a scan result string and reports taps on its confirm button to a
 * listener. The constructor applies a translucent no-title theme, finds the views and then fills
 * them, so initView must stay ahead of applyData. Closing is left to the listener: the dialog does
 * not dismiss itself on confirm.
 */
package com.syderel.cgv.movieapp.newmain;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.StringUtil;

public class ScanResultDialog extends Dialog implements View.OnClickListener {
    private String mResultString;
    private Context mContext;
    private OnScanResultEventListener mOnScanResultEventListener;

    private View mConfirmView;
    private TextView mScanMovieTitle;
    private TextView mScanDay, mScanTime, mScanTheaterName;

    public ScanResultDialog(Context context, String resultString) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.mContext = context;
        this.mResultString = resultString;

        initView();
        applyData();
    }

    private void initView() {
        setContentView(R.layout.e_frequency_scan_result_dialog);

        // A fresh LayoutParams replaces every window attribute, so size and gravity are set after
        // setAttributes rather than before. A dimAmount of 0.5 darkens the screen behind by half.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;

        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        mScanMovieTitle = (TextView)findViewById(R.id.scan_movie_title);
        mScanDay = (TextView)findViewById(R.id.scan_day);
        mScanTime = (TextView)findViewById(R.id.scan_time);
        mScanTheaterName = (TextView)findViewById(R.id.scan_theater_name);
        mConfirmView = findViewById(R.id.scan_confrim_button);
        mConfirmView.setOnClickListener(this);
    }

    private void applyData() {
        // Only the title view receives the text. A null or empty result keeps the layout's own
        // text.
        if(!StringUtil.isNullOrEmpty(mResultString)) {
            mScanMovieTitle.setText(mResultString);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.scan_confrim_button) {
            // Without a listener, a confirm tap has no effect.
            if(mOnScanResultEventListener != null) {
                mOnScanResultEventListener.onClickConfirm(this);
            }
        }
    }

    public void setScanResultEventListener(OnScanResultEventListener scanResultEventListener) {
        this.mOnScanResultEventListener = scanResultEventListener;
    }

    public interface OnScanResultEventListener {
        /**
         * Receives the dialog itself, so the implementer can dismiss it.
         */
        void onClickConfirm(Dialog dialog);
    }
}

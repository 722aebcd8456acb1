/*
 * Collects a sales number and a CGV ID, validates them, and sends them through
 * MovieLogGetRealWatchParser to look up a watched movie. On a success code it hands the parser's
 * data to MovieLogRegRealWatchActivity and closes. The sales number can be typed, prefilled from
 * the RESERVNO extra, or scanned: the barcode button checks the camera permission and starts a
 * scan either at once or from onRequestPermissionsResult. onActivityResult then writes the scanned
 * text into the first field. A shared TextWatcher keeps each check icon selected while its field
 * has text.
 */
package com.syderel.cgv.movieapp.movielog.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.movielog.parser.MovieLogGetRealWatchParser;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.zxing.client.android.integration.IntentIntegrator;
import com.syderel.cgv.movieapp.zxing.client.android.integration.IntentResult;

public class MovieLogGetRealWatchActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = getClass().getSimpleName();
    private Button mBarcodeBtn;
    private Button mEarnBtn;
    private EditText mPointEdit1;
    private EditText mPointEdit2;
    private ImageView mPointCheck1;
    private ImageView mPointCheck2;
    /**
     * Holds both the request inputs and the response fields; one instance is reused for every
     * request made from this screen.
     */
    private MovieLogGetRealWatchParser mParser;

    private ScrollView mScrollView;

    private String mReservno = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonDatas.getInstance(4);

        mParser = new MovieLogGetRealWatchParser();

        // Read before initLayout, because initLayout uses it to prefill the sales number field.
        mReservno = getIntent().getStringExtra("RESERVNO");

        initLayout();

        setSubBarcode(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same screen name is reported to both analytics helpers on every resume, not only on
        // first creation.
        AnalyticsUtil.sendScreenName(getString(R.string.ga_movielog_watchmovie_register_watchedmovie));
        GA4Util.sendScreenName(getString(R.string.ga_movielog_watchmovie_register_watchedmovie));
    }

    public void initLayout() {
        setMainView(R.layout.movielog_getrealwatch_activity, false);
        mBarcodeBtn = (Button) findViewById(R.id.cjonepoint_barcode_btn);
        mPointEdit1 = (EditText) findViewById(R.id.pointedit1);
        mPointEdit2 = (EditText) findViewById(R.id.pointedit2);
        mEarnBtn = (Button) findViewById(R.id.earn_btn);
        mPointCheck1 = (ImageView) findViewById(R.id.pointcheck1);
        mPointCheck2 = (ImageView) findViewById(R.id.pointcheck2);
        mScrollView = (ScrollView) findViewById(R.id.scrollview);

        // Only the sales number field gets a numeric keyboard; the ID field keeps its layout input
        // type.
        mPointEdit1.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The check is selected by hand here because the TextWatcher is attached only below, so
        // this setText does not reach it.
        if(mReservno != null && mReservno.length() > 0) {
            mPointEdit1.setText(mReservno);
            mPointCheck1.setSelected(true);
        }


        mBarcodeBtn.setOnClickListener(this);
        mEarnBtn.setOnClickListener(this);
        mPointEdit1.addTextChangedListener(mWatcher);
        mPointEdit2.addTextChangedListener(mWatcher);

        mPointEdit1.setOnTouchListener(mOnTouchListener);
        mPointEdit2.setOnTouchListener(mOnTouchListener);
    }


    /**
     * On press, the field loses focus, is marked selected and focus moves to the scroll view. On
     * release, focus returns to the field, and 300 ms later the form scrolls toward y=1000, which
     * smoothScrollTo clamps to the content's end. Returning false lets the EditText still handle
     * the touch itself.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.clearFocus();
                    v.setSelected(true);
                    mScrollView.requestFocus();
                    break;
                case MotionEvent.ACTION_UP:
                    mScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.smoothScrollTo(0, 1000);
                        }
                    }, 300);
                    v.requestFocus();
                    break;
            }
            return false;
        }
    };

    /**
     * Shared by both fields; the Editable is compared with field 1's own text to tell which field
     * changed: changes to field 1 drive check 1, any other change drives check 2.
     */
    private TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == mPointEdit1.getText()) {
                if (s.length() > 0) {
                    mPointCheck1.setSelected(true);
                } else {
                    mPointCheck1.setSelected(false);
                }
            } else {
                if (s.length() > 0) {
                    mPointCheck2.setSelected(true);
                } else {
                    mPointCheck2.setSelected(false);
                }
            }
        }
    };

    /**
     * The sales number must be non-empty after trimming and exactly 15 or 16 characters long; the
     * ID must be non-empty after trimming. Each failure shows a dialog and stops. Example: 14
     * digits gets the same prompt as an empty field, and 15 digits plus an ID goes on to
     * getRealWatch.
     */
    public void checkInputValue() {
        if (mPointEdit1.getText().toString().trim().length() == 0) {
            AppUtil.Info(this, "판매번호 입력", "판매번호를 입력해주세요.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            return;
        } else if (mPointEdit1.getText().toString().trim().length() != 16 && mPointEdit1.getText().toString().trim().length() != 15) {
            AppUtil.Info(this, "판매번호 입력", "판매번호를 입력해주세요.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return;
        } else {
            if (mPointEdit2.getText().toString().trim().length() == 0) {
                AppUtil.Info(this, "CGV ID 입력", "ID를 입력해주세요.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                return;
            } else {
                getRealWatch();
            }
        }
    }

    /**
     * Sends the field texts untrimmed, even though they were validated trimmed. The reply arrives
     * in onComplete, where resultCode 0 means the exchange itself completed.
     */
    public void getRealWatch() {
        mParser.setReserveno(mPointEdit1.getText().toString());
        mParser.setTargetid(mPointEdit2.getText().toString());
        mParser.communicate(new DefaultMapper.CommunicationCompleteListener() {
            @Override
            public void onComplete(DefaultMapper mapper, int resultCode) {
                if (resultCode == 0) {
                    // A blank code only shows the server message. Otherwise the code is parsed as
                    // an int, so "0" and "00" both count as success and open the register screen
                    // with the DATA and RESNO extras. Any other number shows the message and keeps
                    // this screen open.
                    String hm_res_cd = mParser.getHm_res_cd().trim();
                    if ("".equals(StringUtil.NullOrEmptyToString(hm_res_cd, ""))) {
                        AppUtil.Info(MovieLogGetRealWatchActivity.this, "알림", mParser.getHm_res_msg(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        if (Integer.parseInt(hm_res_cd) == 0) {
                            Intent rIntent = new Intent(MovieLogGetRealWatchActivity.this, MovieLogRegRealWatchActivity.class);
                            rIntent.putExtra("DATA", mParser.getData());
                            rIntent.putExtra("RESNO", mParser.getReserveno());
                            startActivity(rIntent);
                            finish();
                        } else {
                            AppUtil.Info(MovieLogGetRealWatchActivity.this, "알림", mParser.getHm_res_msg(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                } else {
                    // The parser's error text is passed when non-empty, otherwise null.
                    String msg = null;
                    if (!StringUtil.isNullOrEmpty(mParser.getErrorMsg()))
                        msg = mParser.getErrorMsg();
                    AppUtil.Error(MovieLogGetRealWatchActivity.this, msg, false, false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieLogGetRealWatchActivity / onActivityResult / requestCode : " + requestCode);
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieLogGetRealWatchActivity / onActivityResult / data : " + (data == null ? "null" : data.toString()));
        // parseActivityResult yields null for results that are not from its scan, and those are
        // ignored.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieLogGetRealWatchActivity / onActivityResult / result.getFormatName() : " + (scanResult == null ? "null" : scanResult.getFormatName()));
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieLogGetRealWatchActivity / onActivityResult / result.getContents() : " + (scanResult == null ? "null" : scanResult.getContents()));
        if (scanResult == null) {
            return;
        }
        CJLog.d(TAG, scanResult.getContents() + "[" + scanResult.getFormatName() + "]");

        // Non-empty scanned contents replace the sales number, and the TextWatcher then selects
        // check 1; an empty scan leaves the field as it was.
        if (scanResult.getContents() != null && !"".equals(scanResult.getContents())) {
            mPointEdit1.setText(scanResult.getContents());
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * If camera permission is already held, the scan starts at once. Otherwise a request is made
     * under the real-watch code and the scan, if granted, starts from onRequestPermissionsResult.
     * The earn button runs validation, which may lead to the request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cjonepoint_barcode_btn:
                if (CGVPermissionTool.getCameraPermissionCheckAndRequest(this, CGVPermissionTool.REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_REAL_WATCH)) {
                    IntentIntegrator.initiateScan(this);
                }
                break;
            case R.id.earn_btn:
                checkInputValue();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the real-watch camera request is handled, and an empty grant array is ignored. When
        // denied, the rejected-permission dialog appears only if checkRejectedCameraPermission
        // returns true.
        if (requestCode == CGVPermissionTool.REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_REAL_WATCH && 0 < grantResults.length) {
            if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
                // 카메라 촬영
                IntentIntegrator.initiateScan(this);
            } else {
                // 권한 획득 실패
                if (CGVPermissionTool.checkRejectedCameraPermission(this)) {
                    CGVPermissionTool.makePermissionRejectedDialog(this);
                }
            }
        }
    }
}

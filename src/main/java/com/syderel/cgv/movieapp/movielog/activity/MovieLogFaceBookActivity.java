/*
 * Shows a dimmed panel where the user writes a message and posts it as a Facebook feed item
 * through FacebookService, with a link to a movie page. onCreate builds that link from the intent
 * extras and checks whether Facebook is marked available; if not, it hides the panel and offers a
 * login dialog. The activity is the service's callback listener. A LoginResult reveals the panel,
 * a GraphResponse becomes a handler message that shows a success or error toast, and cancel or
 * error closes the screen. onActivityResult forwards every result to the service, which is how
 * login results reach these callbacks.
 */
package com.syderel.cgv.movieapp.movielog.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.service.FacebookService;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.Indicator;
import com.syderel.cgv.movieapp.movielog.data.MovieLogWishList;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

public class MovieLogFaceBookActivity extends Activity implements FacebookService.FacebookCallbackListener {
    /**
     * Message codes that onSuccess sends to mHandler to report the outcome of a feed post.
     */
    private static final int SUCCESS_REGISTER = 0;
    private static final int ERROR_REGISTER = 1;


    private String TAG = getClass().getSimpleName();
    private String mUrl;
    private String mMovieTitle;
    private TextView mCancel, mPost;
    private EditText mContent;
    private CommonDatas mCommondata;
    private Indicator mIndicator;
    private LinearLayout mRootLayout;
    private FacebookService facebookService;

    private Bundle mParameter;
    private MovieLogWishList mData;

    /**
     * Built without an explicit Looper, so it runs on the thread that creates the activity.
     * SUCCESS_REGISTER toasts and closes the screen. ERROR_REGISTER toasts but leaves the panel
     * open, so the user can press post again.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // fb 등록 메시지
            // flag 0 : Success 1 : error
            int flag = msg.what;
            if (flag == SUCCESS_REGISTER) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.movie_msg_facebook_reg_success), Toast.LENGTH_SHORT).show();
                finish();
            } else if (flag == ERROR_REGISTER) {
                Toast.makeText(MovieLogFaceBookActivity.this, getResources().getString(R.string.movie_msg_facebook_reg_error), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView below; Android rejects window feature requests made after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Dims whatever lies behind this panel to 70% and lets the window resize when the soft
        // keyboard opens, so the EditText can stay in view.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.7f;
        lpWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        getWindow().setAttributes(lpWindow);

        mCommondata = CommonDatas.getInstance();
        setContentView(R.layout.movielog_facebook_activity);

        // Portrait is locked only below Android 8.0; from O onward the orientation is left free.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mRootLayout = (LinearLayout) findViewById(R.id.rootlayout);
        mCancel = (TextView) findViewById(R.id.cancel);
        mPost = (TextView) findViewById(R.id.post);
        mContent = (EditText) findViewById(R.id.content);
        mCancel.setOnClickListener(clicklistener);
        mPost.setOnClickListener(clicklistener);

        facebookService = new FacebookService();
        facebookService.setCallbackListener(this);

        Intent intent = getIntent();
        // Never set to anything else, so the "message" built in postFaceBook is just the typed
        // text.
        mMovieTitle = "";
        if (intent != null) {
            // 외부 메뉴에서 연결할 경우
            // 외부 연결 메뉴에서 강제로 type='f' 로 보내야 함
            String type = StringUtil.NullOrEmptyToString(intent.getStringExtra("type"), "");
            if (type.equals("f")) {
                mUrl = getIntent().getStringExtra("url");
                // This visibility is always overridden by the availability check further down,
                // which sets the panel's visibility in both of its branches.
                mRootLayout.setVisibility(View.GONE);
            } else {
                // bundle 전달하여 isMain구별 하는 부분
                if (intent.getBooleanExtra("isMain", false) == true) {
                    mUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + intent.getStringExtra("movieIdx");
                    mRootLayout.setVisibility(View.VISIBLE);
                } else {
                    mData = (MovieLogWishList) getIntent().getSerializableExtra("DATA");
                    mUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + mData.getMovieIdx();
                    mRootLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        mIndicator = new Indicator(this);

        // When Facebook is not marked available, the stored name is cleared and any session the
        // service still reports is disconnected first. The availability flag is then set to false,
        // and both branches end with the login dialog.
        if (mCommondata.isFaceBookAvailable()) {
            mRootLayout.setVisibility(View.VISIBLE);
        } else {
            mRootLayout.setVisibility(View.GONE);
            mCommondata.setFaceBookName(null);
            if (facebookService.isAccessFacebook()) {
                facebookService.disconnectFacebook();
                mCommondata.setFaceBookAvailable(false);
                FacebookDialog();
            } else {
                FacebookDialog();
            }
        }

    }

    View.OnClickListener clicklistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The keyboard is hidden in both cases, before finishing and before the post starts.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            switch (v.getId()) {
                case R.id.cancel:
                    imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
                    finish();
                    break;
                case R.id.post:
                    // 여기서 request
                    imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
                    postFaceBook();
                    break;
            }
        }
    };

    /**
     * Confirm starts the service's login flow with this activity. Its outcome comes back through
     * onActivityResult and then onSuccess (a LoginResult), onCancel or onError. Cancel closes the
     * screen, and dismissing the dialog does nothing extra.
     */
    public void FacebookDialog() {
        AppUtil.Alert(this, "facebook 연결", "facebook에 연결되지 않았습니다.\n설정하시겠습니까?", "확인",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // 연결
                    facebookService.requestLogin(MovieLogFaceBookActivity.this);
                }
            }
            , "취소",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // 종료
                    finish();
                }
            },
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                }
            });
    }

    /**
     * Shows the progress indicator once and builds the feed parameters: "message" and "link"
     * always, plus "description" and, when non-empty, "name" and "picture" when a wish-list entry
     * was passed in. The indicator is dismissed in onSuccess. Example: typed text "Great" gives
     * message "Great" and description "Great".
     */
    public void postFaceBook() {
        if (mIndicator != null && !mIndicator.isShowing()) {
            mIndicator.show();
        }

        mParameter = new Bundle();
        mParameter.putString("message", mMovieTitle + mContent.getText().toString());
        mParameter.putString("link", mUrl);

        if (mData != null) {
            if (!StringUtil.isNullOrEmpty(mData.getName_kor())) {
                mParameter.putString("name", mData.getName_kor());
            }

            mParameter.putString("description", mContent.getText().toString());

            if (!StringUtil.isNullOrEmpty(mData.getPoster())) {
                mParameter.putString("picture", mData.getPoster());
            }
        }
        facebookService.requestFeedingToFacebook(mParameter);
    }

    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
        // Forces the Panel style on top of the activity's theme (true overrides existing
        // attributes), so the window draws as a floating panel.
        theme.applyStyle(android.R.style.Theme_Panel, true);
    }


    /**
     * The type of data decides the meaning. A GraphResponse is the result of a feed post, a
     * LoginResult is a completed login, and any other type only dismisses the indicator.
     */
    @Override
    public <T> void onSuccess(T data) {
        if (mIndicator != null && mIndicator.isShowing()) {
            mIndicator.dismiss();
        }
        if (data instanceof GraphResponse) {
            GraphResponse response = (GraphResponse) data;
            // A response with no error counts as a successful post. Either outcome is handed to
            // mHandler rather than handled here.
            if (response.getError() == null) {
                mHandler.sendEmptyMessage(SUCCESS_REGISTER);
            } else {
                mHandler.sendEmptyMessage(ERROR_REGISTER);
            }
        } else if (data instanceof LoginResult) {
            // Stores availability in the shared CommonDatas, so a later onCreate shows the panel
            // without the login dialog.
            mRootLayout.setVisibility(View.VISIBLE);
            CommonDatas.getInstance().setFaceBookAvailable(true);
        }
    }

    /**
     * Cancelling login or posting closes the screen without a message.
     */
    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onError(Exception exception) {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every request code to the service, including those not started by it.
        facebookService.setResult(requestCode, resultCode, data);
    }

}

/*
 * Shows the signed-in user's rating and comment for one movie, identified by the StarPointData
 * passed in the "DATA" extra. onCreate reads that extra, sets the title and profile image, and
 * fetches the rating through the parser under an indicator. updateUI highlights the good or bad
 * choice and copies the comment fields back into the shared StarPointData. The edit action asks
 * for confirmation, then opens StarPointActivity for a result; a successful edit replaces that
 * StarPointData and fetches again. Going back returns the movie index and point to the caller.
 */
package com.syderel.cgv.movieapp.movielog.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.Indicator;
import com.syderel.cgv.movieapp.movielog.data.MovieLogDetailStarPoint;
import com.syderel.cgv.movieapp.movielog.data.StarPointData;
import com.syderel.cgv.movieapp.movielog.parser.MovieLogDetailStarPointParser;
import com.syderel.cgv.movieapp.movielog.starpoint.StarPointActivity;

public class MovieLogDetailStarPointActivity extends BaseActivity {

    /**
     * Request code that ties onActivityResult to the edit screen started from
     * showEditStarPointPopup.
     */
    private static final int REQUEST_CODE_EDIT_STARPOINT = 1001;
    private String TAG = getClass().getSimpleName();

    private ImageView mImgProfile;
    private TextView mContent;
    private ImageView mImgBad;
    private TextView mTxtBad;
    private ImageView mImgGood;
    private TextView mTxtGood;

    private MovieLogDetailStarPointParser mParser;
    private MovieLogDetailStarPoint mData;
    private Indicator indicator;
    /**
     * Sent back as "ISDELETE" on the back button; it starts false.
     */
    private boolean mIsDelete = false;
    /**
     * Supplies the movie index and title at creation and is the object passed to the edit screen,
     * so updateUI keeps its comment fields current.
     */
    private StarPointData mWatchData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setTag(TAG);
        super.onCreate(savedInstanceState);
        // The extra must be present, because its movie index and name are read below and in
        // initLayout.
        mWatchData = (StarPointData) getIntent().getSerializableExtra("DATA");
        mParser = new MovieLogDetailStarPointParser();
        mParser.setMovieidx(mWatchData.getMovieIdx());
        indicator = new Indicator(this);
        // initLayout runs before initUserProfile because the latter loads into mImgProfile, which
        // initLayout binds.
        initLayout();
        initUserProfile();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.sendScreenName(getString(R.string.ga_movielog_show_mypoint));
        GA4Util.sendScreenName(getString(R.string.ga_movielog_show_mypoint));
    }

    private void initUserProfile() {
        // Loads only when getProfileImage returns a non-empty URL; otherwise the layout's image
        // stays.
        if (!StringUtil.isNullOrEmpty(getProfileImage())) {
            AndroidUniversalImageLoader.getInstance().loadImage(getProfileImage(), mImgProfile);
        }
    }

    public String getProfileImage() {
        if (!StringUtil.isNullOrEmpty(CommonDatas.getInstance().getUserProfileImage())) {
            // A stored path without the fixed host prefix gets it prepended and written back to
            // the shared CommonDatas, so later calls return the full URL unchanged.
            if (!CommonDatas.getInstance().getUserProfileImage().contains("http://images.example")) {
                String tempUrl = CommonDatas.getInstance().getUserProfileImage();
                CommonDatas.getInstance().setUserProfileImage("http://images.example" + tempUrl);
            }
            return CommonDatas.getInstance().getUserProfileImage();
        } else {
            return "";
        }
    }

    public void initLayout(){
        setContentView(R.layout.movielog_detailstarpoint_activity);

        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, mWatchData.getMovieName());

        mContent = (TextView)findViewById(R.id.content);
        mImgBad = (ImageView)findViewById(R.id.img_bad);
        mTxtBad = (TextView)findViewById(R.id.txt_bad);
        mImgGood = (ImageView)findViewById(R.id.img_good);
        mTxtGood = (TextView)findViewById(R.id.txt_good);
        mImgProfile = (ImageView)findViewById(R.id.img_profile);

        // The ticket and scroll-up buttons are hidden on this screen.
        findViewById(R.id.btn_ticket).setVisibility(View.GONE);
        findViewById(R.id.btn_scroll_up).setVisibility(View.GONE);
    }

    public void getData(){
        if (indicator != null && indicator.isShowing()) {
            indicator.dismiss();
        }
        if (indicator != null) {
            indicator.show();
        }

        // On success the view is updated before the indicator closes; on failure a null message is
        // passed when the parser has none.
        mParser.communicate(new DefaultMapper.CommunicationCompleteListener() {
            @Override
            public void onComplete(DefaultMapper mapper, int resultCode) {
                if (resultCode == 0) {
                    mData = mParser.getData();
                    updateUI();
                    indicator.dismiss();
                } else {
                    String errorMessage = null;
                    if (!StringUtil.isNullOrEmpty(mParser.getErrorMsg())) {
                        errorMessage = mParser.getErrorMsg();
                    }
                    AppUtil.Error(MovieLogDetailStarPointActivity.this, errorMessage, false, false);
                    indicator.dismiss();
                }
            }
        });
    }

    public void updateUI() {
        // A null result leaves the screen and mWatchData unchanged.
        if (mData != null) {
            mContent.setText(mData.getCommenttext());

            buttonChecked(mData.getMyeggpoint());
            mWatchData.setContents(mData.getCommenttext());
            mWatchData.setCommentIdx(mData.getCommentidx());
            // These copies carry the fetched comment into the edit screen when
            // showEditStarPointPopup passes mWatchData.
            mWatchData.setIsReview(mData.getIsViewYn());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (indicator != null) {
                indicator.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
        switch (event) {
            case EDIT_BUTTON:
                showEditStarPointPopup();
                // Returns DONE rather than the incoming event after opening the confirm dialog.
                return ActionBarEventHandler.ActionBarEvent.DONE;
            case BACK_BUTTON:
                // Reports the movie index and current point with RESULT_CANCELED, then falls
                // through so the event is returned unchanged. Before a completed fetch there is no
                // point to report, so the result carries no "EggData".
                Intent returnIntent = new Intent();
                returnIntent.putExtra("ISDELETE", mIsDelete);
                if (mData != null) {
                    StarPointData mEggData = new StarPointData();
                    mEggData.setMovieIdx(mData.getMovieidx());
                    mEggData.setMyeggpoint(mData.getMyeggpoint());
                    returnIntent.putExtra("EggData", mEggData);
                }
                setResult(Activity.RESULT_CANCELED, returnIntent);
            default:
                return event;
        }
    }

    /**
     * The positive button opens StarPointActivity in edit mode with the current mWatchData; the
     * negative one only closes the dialog.
     */
    private void showEditStarPointPopup() {
        AlertDialogHelper.showInfo(this,
                getString(R.string.information_edit_starpoint),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent it = new Intent(MovieLogDetailStarPointActivity.this, StarPointActivity.class);
                        it.putExtra("DATA", mWatchData);
                        it.putExtra("TAG_EDIT_STARPOINT", true);
                        startActivityForResult(it, REQUEST_CODE_EDIT_STARPOINT);
                    }
                },
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EDIT_STARPOINT) {
            if (resultCode == Activity.RESULT_OK) {
                // The edit screen's "EggData" replaces mWatchData; the refetch still uses the
                // movie index set on the parser in onCreate.
                mWatchData = (StarPointData) data.getSerializableExtra("EggData");
                getData();
            }
        }
    }

    /**
     * Maps the point string to a button state: "1" gives type 0, which lights the bad button and
     * greys the good one; "2" gives type 1, which does the reverse; "0" gives type 2 and any other
     * value leaves type -1, and both leave the buttons as they are.
     */
    public void buttonChecked(String checkEgg) {
        // Selected labels use the default text color, unselected ones the description color.
        int checkWhite = getResources().getColor(R.color.movie_log_text_default);
        int checkGray = getResources().getColor(R.color.movie_log_text_description);

        int type = -1;
        switch (checkEgg){
            case "0":
                type = 2;
                break;
            case "1":
                type = 0;
                break;
            case "2":
                type = 1;
                break;
        }

        switch (type){
            case 0:
                mImgGood.setBackgroundResource(R.drawable.img_good_off);
                mTxtGood.setTextColor(checkGray);

                mImgBad.setBackgroundResource(R.drawable.img_bad_on);
                mTxtBad.setTextColor(checkWhite);
                break;
            case 1:
                mImgBad.setBackgroundResource(R.drawable.img_bad_off);
                mTxtBad.setTextColor(checkGray);

                mImgGood.setBackgroundResource(R.drawable.img_good_on);
                mTxtGood.setTextColor(checkWhite);
                break;
            case 2:

                break;
        }
    }
}

/*
 * Shows one movie-log diary entry, fetched by the sequence number passed in the launching intent.
 * onCreate binds the views with the three media sections hidden. getData then runs the parser's
 * request under a loading indicator. On success, updateUI fills in the text, formats the view and
 * write times, and reveals a media section for each image type it finds. Tapping the trailer image
 * or the play button opens the trailer as an mp4, asking first when not on Wi-Fi. The action bar
 * edit button hands the loaded entry to the update screen and closes this one.
 */
package com.syderel.cgv.movieapp.movielog.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.Indicator;
import com.syderel.cgv.movieapp.movielog.data.MovieLogDetailDiary;
import com.syderel.cgv.movieapp.movielog.data.MovieLogDetailDiary.ImageData;
import com.syderel.cgv.movieapp.movielog.parser.MovieLogDetailDiaryParser;

import java.util.ArrayList;

public class MovieLogDetailDiaryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag handed to BaseActivity before its onCreate runs.
     */
    private String TAG = getClass().getSimpleName();

    private MovieLogDetailDiaryParser mParser;
    private MovieLogDetailDiary mData;
    /**
     * Filled from the parsed entry in updateUI; each element is routed to a section by its image
     * type code.
     */
    private ArrayList<ImageData> mImageList = new ArrayList<ImageData>();

    private Indicator indicator;

    private TextView mTitle;
    private TextView mTheater;
    private TextView mDate;
    private TextView mFriend;
    private TextView mContent;
    private TextView mWritedate;

    private ImageView mFriendImage;

    private RelativeLayout mTrailer_layout;
    private RelativeLayout mStillcut_layout;
    private RelativeLayout mPhoto_layout;

    private ImageView mTrailer_img;
    private ImageView mPlay_btn;
    private ImageView mStillCut_img;
    private ImageView mPhoto_img;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setTag(TAG);
        super.onCreate(savedInstanceState);
        indicator = new Indicator(this);
        mParser = new MovieLogDetailDiaryParser();
        // The "SEQ" extra is the only input, and it must be set on the parser before getData
        // issues the request.
        mParser.setSeq(getIntent().getStringExtra("SEQ"));
        // Views must be bound before getData, because the completion callback writes into them.
        initLayout();

        getData();
    }

    public void initLayout() {
        setContentView(R.layout.movielog_detaildiary_activity);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        mTitle = (TextView) findViewById(R.id.title);
        mTheater = (TextView)findViewById(R.id.theater);
        mDate = (TextView)findViewById(R.id.date);
        mFriend = (TextView)findViewById(R.id.friend);
        mContent = (TextView)findViewById(R.id.content);
        mWritedate = (TextView)findViewById(R.id.writedate);

        mFriendImage = (ImageView)findViewById(R.id.friendimg);

        mTrailer_layout = (RelativeLayout)findViewById(R.id.trailerlayout);
        mStillcut_layout = (RelativeLayout)findViewById(R.id.stillcutlayout);
        mPhoto_layout = (RelativeLayout)findViewById(R.id.photolayout);

        mTrailer_img = (ImageView)findViewById(R.id.movie_trailerimg);
        mStillCut_img = (ImageView)findViewById(R.id.movie_stillcutimg);
        mPhoto_img = (ImageView)findViewById(R.id.movie_photoimg);

        mPlay_btn = (ImageView)findViewById(R.id.movie_playbtn);

        // All three media sections start hidden; updateUI makes visible only those whose image
        // type appears in the response.
        mTrailer_layout.setVisibility(View.GONE);
        mStillcut_layout.setVisibility(View.GONE);
        mPhoto_layout.setVisibility(View.GONE);

        // Both views share onClick, which reads the ImageData tag set in updateUI.
        mTrailer_img.setOnClickListener(this);
        mPlay_btn.setOnClickListener(this);
    }

    public void getData(){
        // Dismissing an indicator that is already showing before calling show keeps a single
        // indicator up if getData is called again.
        if (indicator != null && indicator.isShowing()) {
            indicator.dismiss();
        }
        if (indicator != null) {
            indicator.show();
        }

        mParser.communicate(new DefaultMapper.CommunicationCompleteListener() {
            @Override
            public void onComplete(DefaultMapper mapper, int resultCode) {
                // Result code 0 is success; the parsed entry is stored in mData before updateUI
                // reads it.
                if (resultCode == 0) {
                    indicator.dismiss();
                    mData = mParser.getData();
                    updateUI();
                } else {
                    indicator.dismiss();
                    // errorMessage stays null when the parser has no message, leaving
                    // AppUtil.Error to decide what to show.
                    String errorMessage = null;
                    if (!StringUtil.isNullOrEmpty(mParser.getErrorMsg())) {
                        errorMessage = mParser.getErrorMsg();
                    }
                    AppUtil.Error(MovieLogDetailDiaryActivity.this, errorMessage, false, false);
                }
            }
        });
    }

    public void updateUI(){
        mTitle.setText(mData.getMoviename());
        // Theater and screen names are joined with no separator.
        mTheater.setText(mData.getTheatername() + mData.getScreenname());

        // A ready display string from the server wins; otherwise the text is built from the view
        // date and time, and if either is blank the date view keeps its layout text.
        if(!StringUtil.isNullOrEmpty(mData.getDisplayDateTime())) {
            mDate.setText(mData.getDisplayDateTime());
        } else {
            if(!"".equals(StringUtil.NullOrEmptyToString(mData.getViewdate().trim(), "")) && !"".equals(StringUtil.NullOrEmptyToString(mData.getViewhm().trim(), ""))) {
                // With a running time, the text gains " ~ " and the value from
                // DateUtil.getWatchingTime; for example, view time "1930" renders as "19:30" after
                // the weekday in parentheses.
                if(!"".equals(StringUtil.NullOrEmptyToString(mData.getRunningtime().trim(), ""))){
                    mDate.setText(DateUtil.getDateString(mData.getViewdate(), "yyyyMMdd", "yyyy.MM.dd")
                            + "("+DateUtil.getDateDayKor(mData.getViewdate())+")"+" "
                            + DateUtil.getDateString(mData.getViewhm(), "HHmm", "HH:mm")
                            + " ~ " +
                            DateUtil.getWatchingTime(mData.getViewhm(), mData.getRunningtime()));
                }else{
                    mDate.setText(DateUtil.getDateString(mData.getViewdate(), "yyyyMMdd", "yyyy.MM.dd")
                            + "("+DateUtil.getDateDayKor(mData.getViewdate())+")"+" "
                            + DateUtil.getDateString(mData.getViewhm(), "HHmm", "HH:mm"));
                }

            }
        }
        // The friend icon is shown only when the friends string is non-empty.
        if(!"".equals(StringUtil.NullOrEmptyToString(mData.getFriends(), ""))) {
            mFriendImage.setVisibility(View.VISIBLE);
        } else {
            mFriendImage.setVisibility(View.GONE);
        }
        mFriend.setText(mData.getFriends());
        mContent.setText(mData.getContent());

        String regDateText = "";
        // The registration stamp is parsed as yyyyMMddHHmmss twice: once for the date with its
        // weekday, once for a 12-hour time with a marker.
        if(!"".equals(StringUtil.NullOrEmptyToString(mData.getRegdatetime().trim(), ""))) {
            regDateText = DateUtil.getDateString(mData.getRegdatetime(), "yyyyMMddHHmmss", "yyyy.MM.dd")
                    +"("+DateUtil.getDateDayKor(mData.getRegdatetime())+") "+DateUtil.getDateString(mData.getRegdatetime(), "yyyyMMddHHmmss", "hh:mm a");

            // Replaces the Korean morning and afternoon markers produced by the formatter with AM
            // and PM.
            regDateText = regDateText.replaceAll("오전","AM").replaceAll("오후","PM");
        }

        // With no registration time, only the fixed suffix is shown.
        mWritedate.setText(regDateText + " 작성");

        mImageList.addAll(mData.getList());
        // If several images share a type, the later one overwrites the image and, for type "201",
        // the click tags; other type codes are ignored.
        for(ImageData data : mImageList) {
            if("101".equals(data.getImagetype())) {
                AndroidUniversalImageLoader.getInstance().loadImage(data.getImagepath(), mStillCut_img, R.drawable.movielogdiary_poster_nodata);
                mStillcut_layout.setVisibility(View.VISIBLE);
            } else if("201".equals(data.getImagetype())) {
                AndroidUniversalImageLoader.getInstance().loadImage(data.getImagepath(), mTrailer_img, R.drawable.movielogdiary_poster_nodata);
                mTrailer_layout.setVisibility(View.VISIBLE);
                // This ImageData tag is what onClick checks before playing the trailer.
                mTrailer_img.setTag(data);
                mPlay_btn.setTag(data);
            } else if("301".equals(data.getImagetype())) {
                AndroidUniversalImageLoader.getInstance().loadImage(data.getImagepath(), mPhoto_img, R.drawable.movielogdiary_poster_nodata);
                mPhoto_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is sent to both analytics paths on every resume.
        AnalyticsUtil.sendScreenName(getString(R.string.ga_movielog_moviediary_detail));
        GA4Util.sendScreenName(getString(R.string.ga_movielog_moviediary_detail));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the indicator window from outliving the activity; any exception is
        // logged and teardown continues.
        try {
            if (indicator != null) {
                indicator.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
        switch (event) {
            case EDIT_BUTTON:
                // FLAG_ACTIVITY_FORWARD_RESULT passes the result the update screen sets back to
                // whoever started this screen, which finishes right after.
                Intent it = new Intent(this, MovieLogUpdateDiaryActivity.class);
                it.putExtra("DATA", mData);
                it.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(it);
                finish();
                return event;
            default:
                return event;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.movie_trailerimg:
            case R.id.movie_playbtn:
                // The tag is the "201" ImageData stored in updateUI; its type is checked again
                // before playing.
                ImageData imageData = (ImageData) view.getTag();
                if ("201".equals(imageData.getImagetype())) {
                    onPlayMovieTrailer();
                }
                break;
        }
    }

    private void onPlayMovieTrailer() {
        // Off Wi-Fi, a Yes/No dialog guards playback; on Wi-Fi the viewer opens directly.
        if (!CommonDatas.getInstance().isWifi(this)) {
            AppUtil.Alert(this, null, getResources().getString(R.string.NETWORK_3G_WARNNING), R.string.YES,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            Intent data = new Intent(Intent.ACTION_VIEW);
                            // The URL comes from the entry's trailer path, not from the tapped
                            // view's ImageData.
                            data.setDataAndType(Uri.parse(mData.getTrailerImagePath()), "video/mp4");
                            startActivity(data);
                        }
                    }, R.string.NO, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            Intent data = new Intent(Intent.ACTION_VIEW);
            data.setDataAndType(Uri.parse(mData.getTrailerImagePath()), "video/mp4");
            startActivity(data);
        }
    }
}

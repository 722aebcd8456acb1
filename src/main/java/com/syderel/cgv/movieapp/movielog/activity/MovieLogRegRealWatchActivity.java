/*
 * Lists the ticket purchases found for a reservation and registers them as watched movies.
 * onCreate takes the lookup result from the "DATA" extra and the reservation number from "RESNO".
 * updateLayout inflates one row per purchase. The register button leads to showRegWatchDialog,
 * which either shows an info message when registering is not allowed or asks for confirmation.
 * Confirming starts regRealWatch on the first purchase, and each successful reply chains the next
 * purchase, so requests go one at a time in list order. After the last one, showResultPopup sets
 * the movielog refresh flag and closes the screen when its dialog is dismissed. Back reopens
 * MovieLogGetRealWatchActivity.
 */
package com.syderel.cgv.movieapp.movielog.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.Indicator;
import com.syderel.cgv.movieapp.movielog.data.MovieLogGetRealWatch;
import com.syderel.cgv.movieapp.movielog.parser.MovieLogRegRealWatchParser;

public class MovieLogRegRealWatchActivity extends BaseActivity {

    private String TAG = this.getClass().getSimpleName();
    private TextView mCgvid, mName, mReservedNo;
    private Button mRegistration_btn;
    private LayoutInflater mInflater;
    private MovieLogGetRealWatch mData;
    /**
     * Only displayed; the registration requests send the user id and the purchase entries, not
     * this number.
     */
    private String reservNo;
    private LinearLayout mEmptyLayout;
    private MovieLogRegRealWatchParser mParser;
    private Indicator indicator;
    /**
     * Set in showRegWatchDialog and read later by showResultPopup, so the result message names the
     * same movies as the confirmation.
     */
    private String mRegistrationMovieName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setTag(TAG);
        super.onCreate(savedInstanceState);

        CommonDatas.getInstance(4);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // updateLayout reads mData without a null check, so this extra must be present when the
        // screen opens.
        mData = (MovieLogGetRealWatch)getIntent().getSerializableExtra("DATA");
        reservNo = getIntent().getStringExtra("RESNO");

        indicator = new Indicator(this);
        initLayout();
        updateLayout();

    }

    public void initLayout() {
        setContentView(R.layout.movielog_regrealwatch_activity);
        mCgvid = (TextView) findViewById(R.id.cgvid);
        mName = (TextView) findViewById(R.id.name);
        mReservedNo = (TextView) findViewById(R.id.reservedno);
        mEmptyLayout = (LinearLayout) findViewById(R.id.emptylayout);
        mRegistration_btn = (Button) findViewById(R.id.registration_btn);
        mRegistration_btn.setOnClickListener(clicklistener);

    }

    /**
     * Starts by clearing the row container, so calling this again rebuilds the rows rather than
     * adding duplicates.
     */
    public void updateLayout() {

        mCgvid.setText(mData.getUserid());
        mName.setText(mData.getUsernmae());
        mReservedNo.setText(reservNo);

        mEmptyLayout.removeAllViews();

        for(MovieLogGetRealWatch.BuyMovieList data : mData.getBuymovielist()) {

            LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.movielog_regrealwatch_item, null);

            ImageView image = (ImageView) layout.findViewById(R.id.image);
            TextView movietitle = (TextView) layout.findViewById(R.id.movietitle);
            TextView moviedate = (TextView) layout.findViewById(R.id.moviedate);
            TextView movietheater = (TextView) layout.findViewById(R.id.movietheater);
            TextView updatecnt = (TextView) layout.findViewById(R.id.updatecnt);

            movietitle.setText(data.getMoviename());
            // Shows theater, screen and the total count in parentheses after them.
            movietheater.setText(data.getTheatername() + " " + data.getScreenname() + " (" + data.getTotalcnt() + ")");
            moviedate.setText(getMovieDate(data));

            AndroidUniversalImageLoader.getInstance().loadImage(
                    data.getPosterUrl()
                    , image
                    , R.drawable.noimg);

            // The count goes through Integer.parseInt, so getAvailablecnt must be numeric text;
            // for example, "03" is shown as "3".
            updatecnt.setText("" + Integer.parseInt(data.getAvailablecnt()));

            mEmptyLayout.addView(layout);
        }
    }


    public void showRegWatchDialog() {
        // When registration is not allowed, only an info dialog is shown and nothing is sent.
        if(mData != null && mData.getRegistYN() == false){
            AlertDialogHelper.showInfo(this, getString(R.string.movielog_can_regist_dialog_msg), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

        } else if(mData != null && mData.getBuymovielist().isEmpty() == false) {
            final MovieLogGetRealWatch.BuyMovieList firstData;
            firstData = mData.getBuymovielist().get(0);

            mRegistrationMovieName = ""; // 등록할 영화 이름
            // With one purchase the dialog shows that title alone. With three, it shows the first
            // title plus the formatted string resource given 2, the number of other purchases.
            if (mData.getBuymovielist().size() == 1) {
                mRegistrationMovieName = firstData.getMoviename();
            } else {
                mRegistrationMovieName = firstData.getMoviename() + " " + getString(R.string.movielog_regist_movie_name, mData.getBuymovielist().size() - 1);
            }

            AppUtil.Alert(this, "업데이트", mRegistrationMovieName + "\n관람내역 등록 하시겠습니까?", "확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Registration always starts from the first entry; regRealWatch moves
                            // on to the rest by itself.
                            regRealWatch(firstData);
                        }
                    }
                , "취소", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
                , new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    }
            );
        }
    }

    /**
     * Creates a fresh parser for each request and sends the account's user id with the given
     * purchase. The chain continues from the reply handler, so at most one request is in flight at
     * a time.
     */
    public void regRealWatch(final MovieLogGetRealWatch.BuyMovieList bdata) {

        if (indicator != null && indicator.isShowing())
            indicator.dismiss();

        if (indicator != null)
            indicator.show();

        mParser = new MovieLogRegRealWatchParser();
        mParser.setUserId(mData.getUserid());
        mParser.setData(bdata);
        mParser.communicate(new DefaultMapper.CommunicationCompleteListener() {
            @Override
            public void onComplete(DefaultMapper mapper, int resultCode) {
                if (resultCode == 0) {
                    indicator.dismiss();

                    // An empty or null response code shows nothing and ends the chain, after the
                    // indicator has already been dismissed.
                    if(!"".equals(StringUtil.NullOrEmptyToString(mParser.getHm_rescd(),"")) ){
                        int next = mData.getBuymovielist().indexOf(bdata) + 1;
                        // With three purchases, success on index 0 gives next = 1 and sends index
                        // 1. Success there sends index 2, after which next = 3 equals the size and
                        // the result popup is shown. A non-zero code shows the server message and
                        // sends no further entries.
                        if(Integer.parseInt(mParser.getHm_rescd()) == 0 && next < mData.getBuymovielist().size()) {
                            regRealWatch(mData.getBuymovielist().get(next));
                        } else if(Integer.parseInt(mParser.getHm_rescd()) == 0) {
                            showResultPopup();
                        }else{
                            AppUtil.Info(MovieLogRegRealWatchActivity.this, "알림", mParser.getHm_resmsg()
                                    , new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            );
                        }
                    }

                } else {
                    indicator.dismiss();

                    String errorMsg = null;
                    if (!StringUtil.isNullOrEmpty(mParser.getErrorMsg()))
                        errorMsg = mParser.getErrorMsg();

                    AppUtil.Error(MovieLogRegRealWatchActivity.this, errorMsg, false, false);
                }
            }
        });
        // Runs on every call in the chain, so the screen name is sent once per purchase.
        AnalyticsUtil.sendScreenName(getString(R.string.ga_movielog_watchmovie_register_realwatchedmovie));
        GA4Util.sendScreenName(getString(R.string.ga_movielog_watchmovie_register_realwatchedmovie));

    }

    public void showResultPopup() {
        // The refresh flag is set before the dialog appears, so it is recorded even if the screen
        // is closed another way.
        CommonDatas.getInstance().setMovieLogRefreshFlag(true);
        AppUtil.Alert(this, "등록완료",getString(R.string.movielog_regist_dialog_msg,mRegistrationMovieName),"확인",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                },null,null,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {


                        // Finishing happens in the dismiss listener rather than the button
                        // listener, so any way the dialog closes also ends this screen.
                        finish();
                    }
                });
    }

    private View.OnClickListener clicklistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.registration_btn:

                    showRegWatchDialog();

                    break;

                default:
                    break;

            }
        }
    };

    public void drawCenterLine(TextView tv) {
        // ORs in the strike-through flag, so paint flags already on the view are kept.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @SuppressWarnings("deprecation")
    public String getMovieDate(MovieLogGetRealWatch.BuyMovieList data) {
        StringBuilder date = new StringBuilder();
        date.append(DateUtil.getConvertDateFormat(data.getViewdate(), "yyyyMMdd", "yyyy.MM.dd")); // 날짜
        date.append("(" + DateUtil.getDateDayKor(data.getViewdate()) + ") "); // 요일
        date.append(DateUtil.getConvertDateFormat(data.getViewtime(), "HHmm", "HH:mm") + "~"); // 시작시간
        date.append(DateUtil.getConvertDateFormat(data.getWatchingEndTime(), "HHmm", "HH:mm")); // 끝나는 시간

        return date.toString();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hideSoftKeyboard();
        super.onDestroy();
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
        switch (event) {
            case BACK_BUTTON:
                hideSoftKeyboard();
                // Back does not just close this screen; it starts the lookup screen again and then
                // finishes this one. Other events are returned unchanged.
                startActivity(new Intent(this, MovieLogGetRealWatchActivity.class));
                finish();
                return ActionBarEventHandler.ActionBarEvent.DONE;

        }
        return event;

    }

}

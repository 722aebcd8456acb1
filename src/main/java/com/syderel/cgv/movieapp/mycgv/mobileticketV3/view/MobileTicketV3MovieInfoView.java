/*
 * Shows one mobile movie ticket and tracks where the current time stands against its showtime.
 * bind copies the title, rating badge, theater and screen, times, person counts by grade, seats,
 * QR image, notices and play date from a MobileTicketDataManager, then calls makeTimeCheckResume.
 * That call places the listener's clock among its threshold times, picks a status from 1000 to
 * 1007 and schedules a Handler message for the next threshold; each message moves the status on by
 * one and schedules the one after. Each status change is passed to the listener and restyles the
 * seat bar. makeTimeCheckStop and makeTimeCheckResume bracket a pause so the clock still moves
 * forward by the real time that passed.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.Base64;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.data.NewPlayTimerStatus;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.data.NewTimeBarRes;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener.MobileTicketV3MovieListener;
import com.syderel.cgv.movieapp.mycgv.seatguide.data.Seats;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;

import java.io.IOException;

/**
 * Status codes, timing marks and the bar colour are shared between bind, the Handler callback and
 * the resume/stop pair. The listener must be set before bind, or no timer is started and the bar
 * stays hidden. resizeView casts the context to Activity, so the view must be built with an
 * Activity context.
 */
public class MobileTicketV3MovieInfoView extends RelativeLayout implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    private final String TAG = getClass().getName();

    /**
     * Message ids for the Handler, one per status step: BEFORE60 sets 1001, BEFORE20 sets 1002,
     * and so on up to FINISHED, which sets 1007. makeTimeCheckResume sets status 1000 without any
     * message.
     */
    private static final int MSG_STATUS_CHANGE_BEFORE60    = 10;
    private static final int MSG_STATUS_CHANGE_BEFORE20    = 11;
    private static final int MSG_STATUS_CHANGE_BEFORE15    = 12;
    private static final int MSG_STATUS_CHANGE_BEFORE10    = 13;
    private static final int MSG_STATUS_CHANGE_STARTED     = 14;
    private static final int MSG_STATUS_CHANGE_AFTER15     = 15;
    private static final int MSG_STATUS_CHANGE_FINISHED    = 16;

    private ImageView mImgTicketRating, mTicketBarAnim;
    private TextView mTvMovieTitle, mTvTheaterInfo, mTvTheater, mTvAdult, mTvStudent, mTvSilver, mTvKid, mTvSoldier;
    private TextView mTvPreference;
    private TextView mTvSeatInfos, mTvMovieNotice, mTvMovieNotice2, mTvStartTime, mTvEndTime;
    private TextView mTvReserveDay;
    private ImageView mImgQrCode;
    private RelativeLayout mLayoutMovieInfoGroup;
    private LinearLayout mLayoutSoldierGroup, mLayoutSeatGroup, mLayoutPersonGroup;
    private FrameLayout mQrCodeGroup;
    private ObjectAnimator  mTranslateAnimate;

    private MobileTicketV3MovieListener mobileTicketV3MovieListener;
    /**
     * Built in initData and handed to dataManager.updateNewPlayTimerStatus in bind; this class
     * never reads it back.
     */
    private NewPlayTimerStatus mTimeStatus;
    // 상영 시각 기준 상태값 (1000: 60분 전 이전 ~ 1007: 상영 종료)
    private int mCurrentStatus;


    /**
     * SystemClock.elapsedRealtime marks used to advance the listener's clock: the resumed mark is
     * the last resume or handled message, and the suspended mark is the last stop. -1 means no
     * mark yet, and the first resume then adds nothing.
     */
    private long mSuspendedTimeIndex = -1, mResumedTimeIndex = -1;

    private String mAlarmText;
    /**
     * Set from dataManager in bind; while true, refreshTimeData dims the seat bar and never
     * animates it, whatever the status.
     */
    private boolean mIsPrinted = false;
    public Context mContext;

    /**
     * Stays UNION until bind finds seats, then becomes ONLY_SOLDIER, ONLY_ADULT or UNION from the
     * grade counts. refreshTimeData reads it, so it must be set before makeTimeCheckResume runs.
     */
    TicketBarColor ticketBarColor = TicketBarColor.UNION;

    /***
     * 상태가 바뀌는 시점마다 경과 시간을 반영하고 updateTimeStatus 를 실행한 뒤 다음 시점의 메시지를 예약한다.
     */
    private Handler movieTimerHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Handler callback: before acting on any status message, the time since the last
            // recorded point (mResumedTimeIndex) is added to the listener's clock, so the next delay
            // is measured from the advanced clock. A value of -1 means no point was recorded yet; it
            // is set to now, so nothing is added.
            mSuspendedTimeIndex = mResumedTimeIndex;
            mResumedTimeIndex = SystemClock.elapsedRealtime();

            if (mSuspendedTimeIndex == -1) {
                mSuspendedTimeIndex = mResumedTimeIndex;
            }

            if (mResumedTimeIndex >= mSuspendedTimeIndex) {
                mobileTicketV3MovieListener.setCurrentFormattedTime(
                        mobileTicketV3MovieListener.getCurrentFormattedTime() + (mResumedTimeIndex - mSuspendedTimeIndex));
            }

            switch (msg.what) {
                case MSG_STATUS_CHANGE_BEFORE60:
                    // Clearing every pending message first leaves exactly one status message
                    // queued after this case schedules the next one, even if an earlier resume had
                    // queued another.
                    movieTimerHandler.removeCallbacksAndMessages(null);
                    mCurrentStatus = 1001;
                    mobileTicketV3MovieListener.setCurrentStatus(mCurrentStatus);
                    updateTimeStatus(mCurrentStatus);

                    // The delay is the gap between the next threshold and the advanced clock. With
                    // a clock of 1,000,000 and a 20-minute mark of 1,300,000, BEFORE20 fires
                    // 300,000 ms later. If the mark is already past, the negative delay is treated
                    // as zero by Handler, so the statuses cascade through at once.
                    movieTimerHandler.sendEmptyMessageDelayed(MSG_STATUS_CHANGE_BEFORE20,
                            mobileTicketV3MovieListener.getBefore20FormattedTime() - mobileTicketV3MovieListener.getCurrentFormattedTime());

                    break;

                case MSG_STATUS_CHANGE_BEFORE20:
                    movieTimerHandler.removeCallbacksAndMessages(null);
                    mCurrentStatus = 1002;
                    mobileTicketV3MovieListener.setCurrentStatus(mCurrentStatus);
                    updateTimeStatus(mCurrentStatus);
                    movieTimerHandler.sendEmptyMessageDelayed(MSG_STATUS_CHANGE_BEFORE15,

                            mobileTicketV3MovieListener.getBefore15FormattedTime() - mobileTicketV3MovieListener.getCurrentFormattedTime());
                    break;

                case MSG_STATUS_CHANGE_BEFORE15:
                    movieTimerHandler.removeCallbacksAndMessages(null);
                    mCurrentStatus = 1003;
                    mobileTicketV3MovieListener.setCurrentStatus(mCurrentStatus);
                    updateTimeStatus(mCurrentStatus);
                    movieTimerHandler.sendEmptyMessageDelayed(MSG_STATUS_CHANGE_BEFORE10,
                            mobileTicketV3MovieListener.getBefore10FormattedTime() - mobileTicketV3MovieListener.getCurrentFormattedTime());
                    break;

                case MSG_STATUS_CHANGE_BEFORE10:
                    movieTimerHandler.removeCallbacksAndMessages(null);
                    mCurrentStatus = 1004;
                    mobileTicketV3MovieListener.setCurrentStatus(mCurrentStatus);
                    updateTimeStatus(mCurrentStatus);
                    movieTimerHandler.sendEmptyMessageDelayed(MSG_STATUS_CHANGE_STARTED,
                            mobileTicketV3MovieListener.getStartedFormattedTime() - mobileTicketV3MovieListener.getCurrentFormattedTime());
                    break;

                case MSG_STATUS_CHANGE_STARTED:
                    movieTimerHandler.removeCallbacksAndMessages(null);
                    mCurrentStatus = 1005;
                    mobileTicketV3MovieListener.setCurrentStatus(mCurrentStatus);
                    updateTimeStatus(mCurrentStatus);
                    movieTimerHandler.sendEmptyMessageDelayed(MSG_STATUS_CHANGE_AFTER15,
                            mobileTicketV3MovieListener.getAfter15FormattedTime() - mobileTicketV3MovieListener.getCurrentFormattedTime());
                    break;

                case MSG_STATUS_CHANGE_AFTER15:
                    movieTimerHandler.removeCallbacksAndMessages(null);
                    mCurrentStatus = 1006;
                    mobileTicketV3MovieListener.setCurrentStatus(mCurrentStatus);
                    updateTimeStatus(mCurrentStatus);
                    movieTimerHandler.sendEmptyMessageDelayed(MSG_STATUS_CHANGE_FINISHED,
                            mobileTicketV3MovieListener.getFinishedFormattedTime() - mobileTicketV3MovieListener.getCurrentFormattedTime());
                    break;

                case MSG_STATUS_CHANGE_FINISHED:
                    // Last status: no further message is scheduled, so the timer ends here until
                    // the next resume.
                    movieTimerHandler.removeCallbacksAndMessages(null);
                    mCurrentStatus = 1007;
                    mobileTicketV3MovieListener.setCurrentStatus(mCurrentStatus);
                    updateTimeStatus(mCurrentStatus);
                    break;
            }
            // Returning false lets Handler go on to its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    });

    /**
     * Every constructor inflates the same layout through initViews and needs an Activity context,
     * because resizeView casts it.
     */
    public MobileTicketV3MovieInfoView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public MobileTicketV3MovieInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public MobileTicketV3MovieInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    public MobileTicketV3MovieInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public void setMobileTicketV3MovieListener(MobileTicketV3MovieListener mobileTicketV3MovieListener) {
        this.mobileTicketV3MovieListener = mobileTicketV3MovieListener;
    }

    private void initViews() {
        // Inflated without a parent and added as this view's only child by addView below. Views
        // found here can later be reached through this view's own findViewById, as bind does.
        View rootView = inflate(getContext(), R.layout.mobile_ticket_v3_movie_info, null);

        mTicketBarAnim = rootView.findViewById(R.id.ticket_movie_bar_anim);

        // 영화 타이틀
        mTvMovieTitle = rootView.findViewById(R.id.ticket_movie_title);
        // 영화 등급 이미지
        mImgTicketRating = rootView.findViewById(R.id.img_ticket_rating);
        // 상영관
        mTvTheaterInfo = rootView.findViewById(R.id.ticket_theater_type_info);
        // 영화관 및 상영관 이름
        mTvTheater = rootView.findViewById(R.id.ticket_theater);

        mLayoutMovieInfoGroup = rootView.findViewById(R.id.new_ticket_movie_info_group);

        mTvReserveDay = rootView.findViewById(R.id.new_ticket_info_day);
        mTvStartTime = rootView.findViewById(R.id.new_ticket_info_start_time);
        mTvEndTime = rootView.findViewById(R.id.new_ticket_info_end_time);

        mQrCodeGroup = rootView.findViewById(R.id.new_ticket_info_qrcode_group);

        // QR코드
        mImgQrCode = rootView.findViewById(R.id.new_ticket_info_qrcode);

        // 관람인현황 Group
        mLayoutPersonGroup = rootView.findViewById(R.id.new_ticket_info_person_group);
        mLayoutSoldierGroup = rootView.findViewById(R.id.new_ticket_info_person_soldier_group);
        // 관람인수
        mTvAdult = rootView.findViewById(R.id.tv_mobile_ticket_adult);
        mTvStudent = rootView.findViewById(R.id.tv_mobile_ticket_student);
        mTvPreference = rootView.findViewById(R.id.tv_mobile_ticket_preference);
        mTvSilver = rootView.findViewById(R.id.tv_mobile_ticket_silver);
        mTvKid = rootView.findViewById(R.id.tv_mobile_ticket_kid);
        mTvSoldier = rootView.findViewById(R.id.tv_mobile_ticket_soldier);

        // 좌석 Group
        mLayoutSeatGroup = rootView.findViewById(R.id.layout_ticket_info_seat_group);
        // 좌석 정보
        mTvSeatInfos = rootView.findViewById(R.id.new_ticket_info_seats);

        // 상영 공지사항
        mTvMovieNotice = rootView.findViewById(R.id.new_ticket_info_movie_notice);
        // 예매 번호
        mTvMovieNotice2 = rootView.findViewById(R.id.new_ticket_info_movie_notice2);

        // resizeView runs only after the lookups above because it changes mQrCodeGroup's layout
        // params.
        addView(rootView);

        mImgQrCode.setOnClickListener(this);
        mLayoutSeatGroup.setOnClickListener(this);

        resizeView();
        initData();
    }

    private void initData() {
        // Six bar resources, all bound to the QR group view, plus a default drawable. bind gives
        // the whole object to the data manager to update.
        mTimeStatus = new NewPlayTimerStatus(new NewTimeBarRes[]{
                new NewTimeBarRes(R.id.new_ticket_info_qrcode_group, R.drawable.qrcode_circle_bg_red),
                new NewTimeBarRes(R.id.new_ticket_info_qrcode_group, R.drawable.qrcode_circle_bg_red),
                new NewTimeBarRes(R.id.new_ticket_info_qrcode_group, R.drawable.qrcode_circle_bg_red),
                new NewTimeBarRes(R.id.new_ticket_info_qrcode_group, R.drawable.qrcode_circle_bg_orange),
                new NewTimeBarRes(R.id.new_ticket_info_qrcode_group, R.drawable.qrcode_circle_bg_orange),
                new NewTimeBarRes(R.id.new_ticket_info_qrcode_group, R.drawable.qrcode_circle_bg_white),
        }, R.drawable.qrcode_circle_bg_white);
    }

    private void resizeView() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Narrowest width that fits the movie info, three margins and the full QR block side by
        // side. For example, 500 + 3 × 20 + 300 needs more than 860 px of screen width.
        int minWidth = getResources().getDimensionPixelSize(R.dimen.ticket_movie_info_width) +	// 영화정보 최소값
                getResources().getDimensionPixelSize(R.dimen.ticket_movie_margin) * 3 +		// 여백
                getResources().getDimensionPixelSize(R.dimen.ticket_qr_code_all);			// QR코드

        // Only a screen wider than that gets the full-size square QR group; otherwise the size
        // from the layout file stays.
        if (displayMetrics.widthPixels > minWidth) {
            RelativeLayout.LayoutParams  layoutParams =
                    (RelativeLayout.LayoutParams ) mQrCodeGroup.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.ticket_qr_code_all);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.ticket_qr_code_all);
            mQrCodeGroup.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // 레이아웃 리스너 등록 (뷰 사이즈 구할때 제일 마지막에 할당되는것이 onGlobalLayout)
        ViewTreeObserver vto = mLayoutPersonGroup.getViewTreeObserver();
        // Registered on every focus change, gained or lost. onGlobalLayout removes it after one
        // run, so each registration triggers a single QR resize.
        vto.addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Widths are only final after layout, which is why the resize waits for this callback
        // instead of running in initViews.
        resizeQRCodeView();
        ViewTreeObserver vto = mLayoutPersonGroup.getViewTreeObserver();
        vto.removeOnGlobalLayoutListener(this);
    }

    /**
     * QR코드 뷰 사이즈 재조정
     */
    private void resizeQRCodeView() {
        // If the person group and the QR group together are wider than the info group that holds
        // them, the QR block is shrunk to the smaller ticket_qr_code_all3 square so the two still
        // fit.
        if (mLayoutMovieInfoGroup.getWidth() < mLayoutPersonGroup.getWidth() + mQrCodeGroup.getWidth()) {
            RelativeLayout.LayoutParams  layoutParams =
                    (RelativeLayout.LayoutParams ) mQrCodeGroup.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.ticket_qr_code_all3);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.ticket_qr_code_all3);
            mQrCodeGroup.setLayoutParams(layoutParams);
        }
    }

    public void bind(MobileTicketDataManager dataManager) {
        mTvMovieTitle.setText(dataManager.getMovieName());
        mTvTheaterInfo.setText(dataManager.getMovieExpsrNm());

        // A missing ticket gives a null code, which MovieRating.from maps to UNKNOWN; like any
        // unknown rating code it clears the background, so no badge is shown.
        String ratingCode = dataManager.getMobileTicket() == null ? null : dataManager.getMobileTicket().getRatingCode();
        switch (MovieRating.from(ratingCode)) {
            case ADULT:
                mImgTicketRating.setBackgroundResource(R.drawable.img_ticket_rating_01);
                break;
            case OVER_15:
                mImgTicketRating.setBackgroundResource(R.drawable.img_ticket_rating_02);
                break;
            case OVER_12:
                mImgTicketRating.setBackgroundResource(R.drawable.img_ticket_rating_03);
                break;
            case ALL:
                mImgTicketRating.setBackgroundResource(R.drawable.img_ticket_rating_04);
                break;
            default:
                mImgTicketRating.setBackground(null);
                break;
        }

        mTvTheater.setText(dataManager.getTheaterName());

        // The styled text is built only when both names are present; otherwise the plain theater
        // name set just above is kept.
        if (!StringUtil.isNullOrEmpty(dataManager.getTheaterName()) && !StringUtil.isNullOrEmpty(dataManager.getScreenName())) {
            String theaterScreen = dataManager.getTheaterName() + " \u2219 " + dataManager.getScreenName();
            SpannableString spannableString = new SpannableString(theaterScreen);
            // Colours and enlarges only the screen name. For "Central ∙ Hall 3", indexOf gives 10
            // and the end is 10 + 6 = 16.
            int startIndex = theaterScreen.indexOf(dataManager.getScreenName());
            int endIndex = (startIndex + dataManager.getScreenName().length());
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.watermelon)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.ticket_screen)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvTheater.setText(spannableString);
        }

        //Viewing time
        mTvStartTime.setText(timeFormat(dataManager.getStartTime(), false));
        // timeFormat adds the " ~  " prefix only for the end time, so the two views read as a
        // range.
        mTvEndTime.setText(timeFormat(dataManager.getEndTime(), true));

        if (dataManager.getMobileTicket() != null) {
            // 관람인현황
            Seats seats = dataManager.getMobileTicket().getSeats();

            if (seats != null) {
                int adultCount = seats.getTicketCount(TicketGrade.ADULT);
                int studentCount = seats.getTicketCount(TicketGrade.STUDENT);
                int kidCount = seats.getTicketCount(TicketGrade.KID);
                // 경로우대
                int seniorCount = seats.getTicketCount(TicketGrade.SILVER);
                // 우대자
                int preferenceCount = seats.getTicketCount(TicketGrade.PREFERENCE);

                int soldierCount = seats.getTicketCount(TicketGrade.SOLDIER);
                // True once any earlier count group has been shown. Each later group shows its
                // separator line only when this is set, so the first visible group never starts
                // with a line.
                boolean isAwsBefore = false;

                // 일반
                if (adultCount > 0) {
                    // Example: adult 0, student 2 and kid 1 hide the adult group, show the student
                    // group without a line, then show the kid group with line_kid visible.
                    findViewById(R.id.layout_adult).setVisibility(View.VISIBLE);
                    mTvAdult.setText(adultCount + "");
                    isAwsBefore = true;
                } else {
                    findViewById(R.id.layout_adult).setVisibility(View.GONE);
                }
                // 청소년 학생 할인
                if (studentCount > 0) {
                    findViewById(R.id.layout_student).setVisibility(View.VISIBLE);
                    findViewById(R.id.line_student).setVisibility(isAwsBefore ? View.VISIBLE : View.GONE);
                    mTvStudent.setText(studentCount + "");
                    isAwsBefore = true;
                } else {
                    findViewById(R.id.layout_student).setVisibility(View.GONE);
                }
                // 소인
                if (kidCount > 0) {
                    findViewById(R.id.layout_kid).setVisibility(View.VISIBLE);
                    findViewById(R.id.line_kid).setVisibility(isAwsBefore ? View.VISIBLE : View.GONE);
                    mTvKid.setText(kidCount + "");
                    isAwsBefore = true;
                } else {
                    findViewById(R.id.layout_kid).setVisibility(View.GONE);
                }

                // 상영일에 따라 경로우대 표시 방식을 분기함.
                if("20210420".compareToIgnoreCase(dataManager.getPlayDate()) <= 0){
                    //실버
                    if (seniorCount > 0) {
                        findViewById(R.id.layout_silver).setVisibility(View.VISIBLE);
                        findViewById(R.id.line_sliver).setVisibility(isAwsBefore ? View.VISIBLE : View.GONE);
                        mTvSilver.setText(seniorCount + "");
                        isAwsBefore = true;
                    } else {
                        findViewById(R.id.layout_silver).setVisibility(View.GONE);
                    }

                    // 우대자
                    if (preferenceCount > 0) {
                        findViewById(R.id.layout_preference).setVisibility(View.VISIBLE);
                        findViewById(R.id.line_preference).setVisibility(isAwsBefore ? View.VISIBLE : View.GONE);
                        // The preference group is last in the row, so isAwsBefore is not updated
                        // after it.
                        mTvPreference.setText(preferenceCount + "");
                    } else {
                        findViewById(R.id.layout_preference).setVisibility(View.GONE);
                    }
                }else{
                    // 우대자
                    if (seniorCount > 0) {
                        findViewById(R.id.layout_preference).setVisibility(View.VISIBLE);
                        findViewById(R.id.layout_silver).setVisibility(View.GONE);
                        findViewById(R.id.line_preference).setVisibility(isAwsBefore ? View.VISIBLE : View.GONE);
                        mTvPreference.setText(seniorCount + "");
                    } else {
                        findViewById(R.id.layout_silver).setVisibility(View.GONE);
                        findViewById(R.id.layout_preference).setVisibility(View.GONE);
                    }
                }

                // Shows "0" whenever the soldier count is not positive.
                mTvSoldier.setText(soldierCount > 0 ? soldierCount + "" : "0");

                // When every seat is a soldier ticket, which also holds for zero seats, the person
                // row is hidden and the soldier row is pinned to the bottom. Otherwise the soldier
                // row is hidden and the person row loses its ABOVE rule and is pinned to the
                // bottom. Both paths give the info group the full QR height.
                if (seats.getCount() == soldierCount) {
                    mLayoutPersonGroup.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams ) mLayoutMovieInfoGroup.getLayoutParams();
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.ticket_qr_code_all);
                    mLayoutMovieInfoGroup.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams layoutSoldierParams =
                            (RelativeLayout.LayoutParams ) mLayoutSoldierGroup.getLayoutParams();
                    layoutSoldierParams.addRule(ALIGN_PARENT_BOTTOM);
                    mLayoutSoldierGroup.setLayoutParams(layoutSoldierParams);
                } else {
                    mLayoutSoldierGroup.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams ) mLayoutMovieInfoGroup.getLayoutParams();
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.ticket_qr_code_all);
                    mLayoutMovieInfoGroup.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams layoutPersonParams =
                            (RelativeLayout.LayoutParams ) mLayoutPersonGroup.getLayoutParams();
                    layoutPersonParams.removeRule(RelativeLayout.ABOVE);
                    layoutPersonParams.addRule(ALIGN_PARENT_BOTTOM);
                    mLayoutPersonGroup.setLayoutParams(layoutPersonParams);
                }

                //3.좌석 정보
                mTvSeatInfos.setText(seats.getSeatsNameForHeader2());

                // The soldier test comes first, so an empty seat list also gives ONLY_SOLDIER. Any
                // mix of grades falls through to UNION.
                if (seats.getCount() == soldierCount) {
                    ticketBarColor = TicketBarColor.ONLY_SOLDIER;
                } else if(seats.getCount() == adultCount){
                    ticketBarColor = TicketBarColor.ONLY_ADULT;
                } else {
                    ticketBarColor = TicketBarColor.UNION;
                }
            }
        }

        //4.QR코드
        setQrCode(dataManager.getQrCode());

        // 출력 처리 여부
        mIsPrinted = dataManager.getTicketPrinted();

        // 상영공지
        if (!StringUtil.isNullOrEmpty(dataManager.getAdmissionInfo())) {
            mTvMovieNotice.setText(dataManager.getAdmissionInfo());
        } else {
            mTvMovieNotice.setVisibility(View.GONE);
        }

        if (!StringUtil.isNullOrEmpty(dataManager.getReservationText())) {
            mTvMovieNotice2.setText(dataManager.getReservationText());
        } else {
            mTvMovieNotice2.setVisibility(View.GONE);
        }

        // Alram
        mAlarmText = dataManager.getPushDisplay();

        // Made visible before the checks below; when both date strings are empty it becomes
        // INVISIBLE, which keeps its space in the layout.
        mTvReserveDay.setVisibility(View.VISIBLE);

        String playDate = dataManager.getDisplayPlayYMD();
        String dayTxt = dataManager.getDisplayPlayYMDText();
        if(!StringUtil.isNullOrEmpty(playDate) && !StringUtil.isNullOrEmpty(dayTxt)) {
            // Bolds the day text after the joining space. With a 10-character playDate and
            // 3-character dayTxt, the span runs from 11 to 14.
            int start = playDate.length() + 1;
            int end = start + dayTxt.length();
            String concatPlayDate = playDate + " " + dayTxt;
            SpannableString spannableString = new SpannableString(concatPlayDate);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvReserveDay.setText(spannableString);
        }else{
            if(!StringUtil.isNullOrEmpty(playDate)){
                mTvReserveDay.setText(playDate);
            } else if(!StringUtil.isNullOrEmpty(dayTxt)){
                mTvReserveDay.setText(dayTxt);
            } else {
                mTvReserveDay.setVisibility(View.INVISIBLE);
            }
        }

        // Order matters: the counts, ticketBarColor and mIsPrinted are set above, before
        // makeTimeCheckResume calls updateTimeStatus, which uses them to style the bar.
        dataManager.updateNewPlayTimerStatus(mTimeStatus);
        makeTimeCheckResume();
    }

    /**
     * 티켓 ..바 스타트하기.
     */
    private void ticketBarStart(){
        // Posted so the bar and seat group have been measured before their widths are read.
        // ticketBarStop first cancels any running sweep, so only one animator is ever active.
        mTicketBarAnim.post(new Runnable() {
            @Override
            public void run() {
                ticketBarStop();
                mTicketBarAnim.setVisibility(View.VISIBLE);
                mTranslateAnimate = new ObjectAnimator();
                mTranslateAnimate.setProperty(View.TRANSLATION_X);
                mTranslateAnimate.setDuration(2000);
                mTranslateAnimate.setRepeatCount(ObjectAnimator.INFINITE);
                mTranslateAnimate.setRepeatMode(ObjectAnimator.RESTART);
                // One 2000 ms cycle slides the bar from just off the left edge to just past the
                // right edge and back, repeating forever. With a 40 px bar and a 300 px seat group
                // it goes -40 → 340 → -40.
                mTranslateAnimate.setFloatValues(-mTicketBarAnim.getWidth(), mLayoutSeatGroup.getWidth() + mTicketBarAnim.getWidth(), -mTicketBarAnim.getWidth());
                mTranslateAnimate.setTarget(mTicketBarAnim);
                mTranslateAnimate.start();
            }
        });
    }

    /**
     * 티켓 바 멈추기.
     */
    private void ticketBarStop(){
        // Nulling the animator after cancel lets a later stop or start run without touching a
        // finished animator.
        if (mTranslateAnimate != null) {
            mTranslateAnimate.cancel();
            mTranslateAnimate = null;
        }
    }

    /***
     *
     * @return 타이머 상태정보를 외부로 리턴한다.
     */
    public int getCurrentStatus() {
        // Before any resume or status message has set it, this returns 0, which is outside the
        // 1000–1007 range.
        return mCurrentStatus;
    }

    // 시간 추출
    private String timeFormat(String time, boolean split) {

        // Strings shorter than four characters give an empty result rather than throwing in
        // substring.
        if (StringUtil.isNullOrEmpty(time) || time.length() < 4 ) {
            return "";
        }

        // The first two characters are the hour and the next two the minutes, so "1930" becomes
        // "19:30", or " ~  19:30" when split is true.
        return (split?" ~  ":"") + String.format("%s:%s", time.substring(0, 2), time.substring(2, 4));
    }

    // QR Code
    private void setQrCode(String qr) {
        try {
            // The QR payload is URL-decoded, then Base64-decoded into image bytes. A null decode
            // result or an IOException both fall back to the default QR background.
            String decodeStr = StringUtil.getURLDecodingString(qr);
            if (decodeStr != null) {
                byte[] b = Base64.decode(decodeStr);
                Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                mImgQrCode.setImageBitmap(bitmap);
            } else {
                mImgQrCode.setBackgroundResource(R.drawable.qrcode_default_image);
            }
        } catch (IOException e) {
            mImgQrCode.setBackgroundResource(R.drawable.qrcode_default_image);
            e.printStackTrace();
        }
    }

    /**
     * 상태값을 갱신하고 리스너에 알린 뒤 상태바 UI 를 다시 그린다.
     */
    private void updateTimeStatus(int status) {
        // Called from both the Handler and makeTimeCheckResume. Cancel-state updates go to the
        // listener only when one is set, but the bar is redrawn either way.
        mCurrentStatus = status;
        if (mobileTicketV3MovieListener != null) {
            mobileTicketV3MovieListener.updateCancelState(mCurrentStatus);
        }
        refreshTimeData();
    }

    // 예매한 시간의 큐알상태바 UI 처리
    private void refreshTimeData() {
        // Without a listener no timer is running, so the animated bar is simply hidden.
        if(mobileTicketV3MovieListener == null) {
            mTicketBarAnim.setVisibility(View.GONE);
            return;
        }
        // The bar sweeps only for unprinted tickets in statuses 1003, 1004 and 1005; the 1007 test
        // can never change the result of this range check.
        if (mCurrentStatus != 1007 && !mIsPrinted &&
                1003 <= mCurrentStatus && mCurrentStatus < 1006) {
            mLayoutSeatGroup.setBackgroundResource(ticketBarColor.bgColor);
            ticketBarStart();
        } else {
            mTicketBarAnim.setVisibility(View.GONE);
            // In the else branch, printed tickets, status 1007 and status 1006 get the DIM
            // background and no animation. Statuses 1000 to 1002 keep the grade colour without a
            // sweep.
            if (mCurrentStatus == 1007 || mIsPrinted) {
                mLayoutSeatGroup.setBackgroundResource(TicketBarColor.DIM.bgColor);
                ticketBarStop();
                mTicketBarAnim.setVisibility(View.GONE);
            } else if (mCurrentStatus == 1005 || mCurrentStatus == 1006) {
                mLayoutSeatGroup.setBackgroundResource(TicketBarColor.DIM.bgColor);
                ticketBarStop();
                mTicketBarAnim.setVisibility(View.GONE);
            } else {
                mLayoutSeatGroup.setBackgroundResource(ticketBarColor.bgColor);
            }
        }
    }

    /**
     * 액티비티 리줌 시점의 전체 루틴.
     * 전체 시간의 경과량을 계산하고 각 시점별 ...핸들러를 설정, 시간 경과에 따른 상태값을 업데이트.
     * 여기서 발생되는 핸들러는 removecallbackandmessage 처리해야함.
     */
    public void makeTimeCheckResume() {
        if(mobileTicketV3MovieListener == null){
            return;
        }

        // A non-positive clock means no time data is loaded, so no status is chosen and nothing is
        // scheduled.
        if (mobileTicketV3MovieListener.getCurrentFormattedTime() > 0) {
            // 현재시간을 탑재해준다.
            mResumedTimeIndex = SystemClock.elapsedRealtime(); // 발생 시점.

            // On the first resume there is no earlier stop mark, so the suspended mark is set
            // equal to now and no time is added.
            if (mSuspendedTimeIndex == -1) {
                mSuspendedTimeIndex = mResumedTimeIndex;
            }

            if (mResumedTimeIndex >= mSuspendedTimeIndex) {
                // Adds the time since the last stop, so a pause of 5,000 ms moves the clock
                // forward 5,000 before the thresholds are checked.
                mobileTicketV3MovieListener.setCurrentFormattedTime(
                        mobileTicketV3MovieListener.getCurrentFormattedTime() + (mResumedTimeIndex - mSuspendedTimeIndex));
                movieTimerHandler.removeCallbacksAndMessages(null);

                // Thresholds are tested from the latest down, so the first one reached wins. A
                // clock between the start and 15-minutes-after marks gives 1005 and schedules
                // AFTER15 for the remaining gap. Status 1007 schedules nothing.
                if (mobileTicketV3MovieListener.getCurrentFormattedTime() >= mobileTicketV3MovieListener.getFinishedFormattedTime()) {
                    mCurrentStatus = 1007;
                    mobileTicketV3MovieListener.setCurrentStatus(1007);
                    movieTimerHandler.removeCallbacksAndMessages(null);
                } else if (mobileTicketV3MovieListener.getCurrentFormattedTime() >= mobileTicketV3MovieListener.getAfter15FormattedTime()) {
                    mCurrentStatus = 1006;
                    mobileTicketV3MovieListener.setCurrentStatus(1006);
                    movieTimerHandler.sendEmptyMessageDelayed(MSG_STATUS_CHANGE_FINISHED,
                            mobileTicketV3MovieListener.getFinishedFormattedTime() - mobileTicketV3MovieListener.getCurrentFormattedTime());
                } else if (mobileTicketV3MovieListener.getCurrentFormattedTime() >= mobileTicketV3MovieListener.getStartedFormattedTime()) {
                    mCurrentStatus = 1005;
                    mobileTicketV3MovieListener.setCurrentStatus(1005);
                    movieTimerHandler.sendEmptyMessageDelayed(MSG_STATUS_CHANGE_AFTER15,
                            mobileTicketV3MovieListener.getAfter15FormattedTime() - mobileTicketV3MovieListener.getCurrentFormattedTime());
                } else if (mobileTicketV3MovieListener.getCurrentFormattedTime() >= mobileTicketV3MovieListener.getBefore10FormattedTime()) {
                    mCurrentStatus = 1004;
                    mobileTicketV3MovieListener.setCurrentStatus(1004);
                    movieTimerHandler.sendEmptyMessageDelayed(MSG_STATUS_CHANGE_STARTED,
                            mobileTicketV3MovieListener.getStartedFormattedTime() - mobileTicketV3MovieListener.getCurrentFormattedTime());
                } else if (mobileTicketV3MovieListener.getCurrentFormattedTime() >= mobileTicketV3MovieListener.getBefore15FormattedTime()) {
                    mCurrentStatus = 1003;
                    mobileTicketV3MovieListener.setCurrentStatus(1003);
                    movieTimerHandler.sendEmptyMessageDelayed(MSG_STATUS_CHANGE_BEFORE10,
                            mobileTicketV3MovieListener.getBefore10FormattedTime() - mobileTicketV3MovieListener.getCurrentFormattedTime());
                } else if (mobileTicketV3MovieListener.getCurrentFormattedTime() >= mobileTicketV3MovieListener.getBefore20FormattedTime()) {
                    mCurrentStatus = 1002;
                    mobileTicketV3MovieListener.setCurrentStatus(1002);
                    movieTimerHandler.sendEmptyMessageDelayed(MSG_STATUS_CHANGE_BEFORE15,
                            mobileTicketV3MovieListener.getBefore15FormattedTime() - mobileTicketV3MovieListener.getCurrentFormattedTime());
                } else if (mobileTicketV3MovieListener.getCurrentFormattedTime() >= mobileTicketV3MovieListener.getBefore60FormattedTime()) {
                    mCurrentStatus = 1001;
                    mobileTicketV3MovieListener.setCurrentStatus(1001);
                    movieTimerHandler.sendEmptyMessageDelayed(MSG_STATUS_CHANGE_BEFORE20,
                            mobileTicketV3MovieListener.getBefore20FormattedTime() - mobileTicketV3MovieListener.getCurrentFormattedTime());
                } else {
                    mCurrentStatus = 1000;
                    mobileTicketV3MovieListener.setCurrentStatus(1000);
                    movieTimerHandler.sendEmptyMessageDelayed(MSG_STATUS_CHANGE_BEFORE60,
                            mobileTicketV3MovieListener.getBefore60FormattedTime() - mobileTicketV3MovieListener.getCurrentFormattedTime());
                }
                // Runs once, whichever branch was taken, so the listener and the bar see the
                // chosen status right away.
                updateTimeStatus(mCurrentStatus);
            }
        }
    }

    /**
     * 핸들러를 종료하는곳.
     * 일시정지 시점.
     */
    public void makeTimeCheckStop() {
        // Messages and the sweep stop even without a listener, so no status change runs while
        // paused.
        movieTimerHandler.removeCallbacksAndMessages(null);
        ticketBarStop();
        if(mobileTicketV3MovieListener == null){
            return;
        }
        if (mobileTicketV3MovieListener.getCurrentFormattedTime() > 0) {
            // 현재시간을 탑재해준다.
            mSuspendedTimeIndex = SystemClock.elapsedRealtime(); // 발생 시점.
            // Adds the running time since the last resume or handled message; makeTimeCheckResume
            // later adds the paused span, so across a pause the clock moves forward by the full
            // real time.
            if (mSuspendedTimeIndex >= mResumedTimeIndex && mResumedTimeIndex != -1) {
                mobileTicketV3MovieListener.setCurrentFormattedTime(
                        mobileTicketV3MovieListener.getCurrentFormattedTime() + (mSuspendedTimeIndex - mResumedTimeIndex));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(mobileTicketV3MovieListener == null){
            return;
        }
        // Clicks are ignored until a listener is set; only the QR image and the seat group are
        // wired to this handler.
        if (view.equals(mImgQrCode)) {
            mobileTicketV3MovieListener.clickQRcode();
        } else if (view.equals(mLayoutSeatGroup)) {
            mobileTicketV3MovieListener.clickSeatLocation();
        }
    }

    /**
     * Each constant pairs a colour resource with a rounded background drawable. refreshTimeData
     * applies bgColor to the seat group, and DIM replaces the grade colour for printed tickets and
     * for statuses 1006 and 1007.
     */
    private enum TicketBarColor {
        DIM(R.color.gunmetal, R.drawable.round_bg_very_light_pink),
        ONLY_SOLDIER(R.color.jadegreen, R.drawable.round_bg_jadegreen),
        ONLY_ADULT(R.color.dodgerBlue, R.drawable.round_bg_dodger_blue),
        UNION(R.color.tangerine, R.drawable.round_bg_pumpkin_orange);

        public final int textColor;
        public final int bgColor;

        TicketBarColor(int textColor, int bgColor) {
            this.textColor = textColor;
            this.bgColor = bgColor;
        }
    }
}

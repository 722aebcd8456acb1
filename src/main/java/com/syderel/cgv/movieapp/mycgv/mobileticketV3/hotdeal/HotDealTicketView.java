/*
 * A RelativeLayout that inflates the hot-deal ticket layout, keeps references to its child views,
 * and fills them from a MobileTicketDataManager when setView is called. setView stores the manager
 * and listener, then runs applyData. applyData copies the seats into a shared Seats object,
 * formats the date, times and per-grade head counts into coloured text, and finally shows the data
 * layout. A click on the seat map opens SeatGuideActivity with the ticket, and a click on cancel
 * shows a confirmation alert whose confirm button notifies the listener. setView must run before
 * any click, because both click paths read the manager and listener it stores.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.hotdeal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicket;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.seatguide.SeatGuideActivity;
import com.syderel.cgv.movieapp.mycgv.seatguide.data.Seats;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;

/**
 * 핫딜 티켓 정보를 보여주는 Relative Layout.
 */

public class HotDealTicketView extends RelativeLayout implements View.OnClickListener {

    /**
     * The constructor's context, used for string lookups, starting the seat guide activity and
     * showing the alert.
     */
    private Context mContext;
    private ImageView mBackgrondImage;
    private ImageView mBackgrondImageOverlay;
    private TextView mKoreanTitle;
    private TextView mEngTitle;
    private TextView mMovieCategory;//재분류 (2D, 3D, 4DX, IMAX 등)
    private TextView mMovieGrade; //상영등급(전체, 12, 15, 18)
    private TextView mCgvName;
    private TextView mScreenNumber;
    private TextView mMovieDayInfo; //상영일
    private TextView mMovieStartTime; //상영시작시간
    private TextView mMovieEndTime; //상영종료시간
    private TextView mSeatsInfo; //좌석정보
    private TextView mPersonInfoAdult;
    private TextView mPersonInfoYoung;
    private TextView mPersonInfoKid;
    private TextView mPersonInfoPreference;
    private TextView mPersonInfoSilver;
    private TextView mHotdealInfoSub;
    /**
     * Assigned in setView; the cancel dialog's confirm button calls it.
     */
    private OnHotDealTicketViewListener mOnHotDealTicketViewListener;
    private View mHotdealSeatMap;
    private View mHotdealReservationCancel;

    /**
     * Filled by updateSeatList at the start of applyData and then read for the seat header text
     * and the per-grade ticket counts. The same instance is handed over on every setView call.
     */
    private Seats seatListManager = new Seats();

    /**
     * Kept after setView so the click handlers can later read the mobile ticket and the cancel
     * message.
     */
    private MobileTicketDataManager ticketDataManager;
    private View mHotdealDataLayout;

    /**
     * requestReserveCancel is called only after the user confirms in the cancel dialog, not when
     * the cancel view is tapped.
     */
    public interface OnHotDealTicketViewListener {
        public void requestReserveCancel();
    }

    /**
     * Passes null attributes so views created in code and views inflated from XML share one init
     * path.
     */
    public HotDealTicketView(Context context) {
        this(context, null);
    }

    public HotDealTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // With attachToRoot set to true, the layout's children are added under this view, so the
        // findViewById calls below search this view's own subtree.
        LayoutInflater.from(getContext()).inflate(R.layout.mobileticket_hotdeal_main_view, this, true);
        mHotdealSeatMap = findViewById(R.id.hotdeal_seat_map);
        mHotdealSeatMap.setOnClickListener(this);

        mHotdealReservationCancel = findViewById(R.id.hotdeal_reservation_cancel);
        mHotdealReservationCancel.setOnClickListener(this);

        // Set to VISIBLE only at the end of applyData, after every field has been filled.
        mHotdealDataLayout = findViewById(R.id.hotdeal_data_layout);
        mBackgrondImage = (ImageView) findViewById(R.id.backgrond_image);
        mBackgrondImageOverlay = (ImageView) findViewById(R.id.backgrond_image_overay);
        mKoreanTitle = (TextView) findViewById(R.id.korean_title);
        mEngTitle = (TextView) findViewById(R.id.eng_title);
        mMovieCategory = (TextView) findViewById(R.id.movie_category);
        mMovieGrade = (TextView) findViewById(R.id.movie_grade);
        mCgvName = (TextView) findViewById(R.id.cgv_name);
        mScreenNumber = (TextView) findViewById(R.id.screen_number);
        mMovieDayInfo = (TextView) findViewById(R.id.movie_day_info);
        mMovieStartTime = (TextView) findViewById(R.id.movie_start_time);
        mMovieEndTime = (TextView) findViewById(R.id.movie_end_time);
        mSeatsInfo = (TextView) findViewById(R.id.seats_info);
        mPersonInfoAdult = (TextView) findViewById(R.id.person_info_adult);
        mPersonInfoYoung = (TextView) findViewById(R.id.person_info_young);
        mPersonInfoKid = (TextView) findViewById(R.id.person_info_kid);
        mPersonInfoPreference = (TextView) findViewById(R.id.person_info_preference);
        mPersonInfoSilver = (TextView) findViewById(R.id.person_info_silver);
        mHotdealInfoSub = (TextView) findViewById(R.id.hotdeal_info_sub);
    }

    /**
     * Public entry point: it stores both arguments for the click handlers, then renders everything
     * at once.
     */
    public void setView(MobileTicketDataManager ticketDataManager, OnHotDealTicketViewListener onHotDealTicketViewListener) {
        this.ticketDataManager = ticketDataManager;
        mOnHotDealTicketViewListener = onHotDealTicketViewListener;

        applyData(ticketDataManager);
    }

    /**
     * updateSeatList must run first, because the seat header text and getPersonSeatinfo both read
     * seatListManager.
     */
    private void applyData(MobileTicketDataManager ticketDataManager) {
        // apply
        ticketDataManager.updateSeatList(seatListManager);

        //background
        if (!StringUtil.isNullOrEmpty(ticketDataManager.getHotDealBgUrl())) {
            // The overlay is shown only when a background URL exists. With no URL the overlay is
            // hidden and the background image view is left as it is.
            AndroidUniversalImageLoader.getInstance().loadImage(ticketDataManager.getHotDealBgUrl(), mBackgrondImage);
            mBackgrondImageOverlay.setVisibility(VISIBLE);
        } else {
            mBackgrondImageOverlay.setVisibility(GONE);
        }

        // korean title
        mKoreanTitle.setText(StringUtil.NullOrEmptyToString(ticketDataManager.getMovieName(), ""));

        // english title
        mEngTitle.setText(StringUtil.NullOrEmptyToString(ticketDataManager.getMovieNameEng(), ""));

        // expsr nm.
        mMovieCategory.setText(StringUtil.NullOrEmptyToString(ticketDataManager.getMovieExpsrNm(), ""));

        // movie rating name.
        mMovieGrade.setText(StringUtil.NullOrEmptyToString(ticketDataManager.getMovieRatingName(), ""));

        // theater name.
        mCgvName.setText(StringUtil.NullOrEmptyToString(ticketDataManager.getTheaterName(), ""));

        // Screen name.
        mScreenNumber.setText(StringUtil.NullOrEmptyToString(ticketDataManager.getScreenName(), ""));

        // 상영일정.
        getMovieDayTimeInfo(ticketDataManager);

        // 좌석정보.
        String strSeatsHeaderValue = seatListManager.getSeatsNameForHeader();

        // Trace: a header of "A-1,A-2" becomes "A-1 A-2" after the comma replace, then "A1 A2"
        // once the hyphens are removed. A null or empty header skips both replaces and shows as an
        // empty string.
        if (!StringUtil.isNullOrEmpty(strSeatsHeaderValue)) {
            strSeatsHeaderValue = strSeatsHeaderValue.replace(",", " ");
            strSeatsHeaderValue = strSeatsHeaderValue.replace("-", "");
        }
        mSeatsInfo.setText(StringUtil.NullOrEmptyToString(strSeatsHeaderValue, ""));

        // 좌석타입정보 .
        getPersonSeatinfo(seatListManager);

        //설명.
        String strDSCR = mContext.getString(R.string.hotdeal_dscr_message);
        // The description resource is parsed as HTML, so any markup in it renders as styled text
        // rather than showing literally.
        mHotdealInfoSub.setText(Html.fromHtml(strDSCR));

        mHotdealDataLayout.setVisibility(VISIBLE);
    }

    /**
     * 년월일의 날짜에서 날자에 해당하는 부분에 대해서만 색상 처리되도록 만듬.
     */
    private void getMovieDayTimeInfo(MobileTicketDataManager ticketDataManager) {
        // Builds "yyyy.MM.dd" from a digit string, for example "12345678" becomes "1234.56.78".
        // The last two characters, "78", are coloured red.
        String strDateTime = "";

        final String strYMD_DateTime = ticketDataManager.getYearMonthDayTime();

        if (StringUtil.isNullOrEmpty(strYMD_DateTime)) {
            strDateTime = "";
        } else {
            // Each part is added only if the input is long enough. A 5-character input gives
            // "1234." and the red span then covers "4.". Input shorter than 4 characters leaves
            // strDateTime empty.
            if (strYMD_DateTime.length() >= 4) {
                strDateTime = strYMD_DateTime.substring(0, 4) + ".";//년
            }

            if (strYMD_DateTime.length() >= 6) {
                strDateTime += strYMD_DateTime.substring(4, 6) + "."; //월
            }

            if (strYMD_DateTime.length() >= 8) {
                strDateTime += strYMD_DateTime.substring(6, 8); //일
            }
        }

        // When the formatted date is empty, setText is skipped, so mMovieDayInfo keeps whatever
        // text it already had.
        if (!StringUtil.isNullOrEmpty(strDateTime)) {
            Spannable spDateTime = new SpannableString(strDateTime);
            spDateTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_color_e2231a)), strDateTime.length() - 2, strDateTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mMovieDayInfo.setText(spDateTime);
        }

        //상영시작.
        final String strStartTime = ticketDataManager.getStartTime();
        final String strEndTime = ticketDataManager.getEndTime();

        if (!StringUtil.isNullOrEmpty(strStartTime)) {
            // Expects at least four characters in HHmm form: "1930" becomes "19:30". A shorter
            // non-empty value makes substring throw. An empty value leaves the previous text in
            // place.
            String strHour = String.format("%s:%s", strStartTime.substring(0, 2), strStartTime.substring(2, 4));
            mMovieStartTime.setText(strHour);
        }

        //상영종료.
        if (!StringUtil.isNullOrEmpty(strEndTime)) {
            String strHour = String.format("%s:%s", strEndTime.substring(0, 2), strEndTime.substring(2, 4));
            mMovieEndTime.setText(strHour);
        }
    }

    /**
     * Each grade's label is shown only when its count is above zero and is otherwise GONE. The
     * order is adult, youth, child, silver, preference. A label gets a trailing ", " only if some
     * later grade in that order is non-zero. Example: adult 2 and child 1 give "adult 2, " and
     * "child 1", and the other labels are hidden.
     */
    private void getPersonSeatinfo(Seats seats) {

        int adultTicketCount = seats.getTicketCount(TicketGrade.ADULT);
        int student = seats.getTicketCount(TicketGrade.STUDENT);
        int kid = seats.getTicketCount(TicketGrade.KID);
        int silver = seats.getTicketCount(TicketGrade.SILVER);
        int prefer = seats.getTicketCount(TicketGrade.PREFERENCE);

        if (adultTicketCount > 0) {
            String strAdult = getResources().getString(R.string.mobileticket_adult);
            String strText = "";
            if ((student > 0) || (kid > 0) || (silver > 0) || (prefer > 0)) {
                strText = strAdult + " " + adultTicketCount + ", ";
            } else {
                strText = strAdult + " " + adultTicketCount;
            }
            Spannable spText = new SpannableString(strText);
            // The black span starts at the fixed offset 3 whatever the resource label's length is.
            // The first three characters keep the TextView's own colour.
            spText.setSpan(new ForegroundColorSpan(Color.BLACK), 3, strText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mPersonInfoAdult.setVisibility(VISIBLE);
            mPersonInfoAdult.setText(spText);
        } else {
            mPersonInfoAdult.setVisibility(GONE);
        }

        if (student > 0) {
            String strYoung = getResources().getString(R.string.mobileticket_youth);
            String strText = "";
            if ((kid > 0) || (silver > 0) || (prefer > 0)) {
                strText = strYoung + " " + student + ", ";
            } else {
                strText = strYoung + " " + student;
            }
            Spannable spText = new SpannableString(strText);
            // The youth and child labels start their black span at offset 4, one later than the
            // adult, silver and preference labels.
            spText.setSpan(new ForegroundColorSpan(Color.BLACK), 4, strText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mPersonInfoYoung.setVisibility(VISIBLE);
            mPersonInfoYoung.setText(spText);
        } else {
            mPersonInfoYoung.setVisibility(GONE);
        }

        if (kid > 0) {
            String strKid = getResources().getString(R.string.mobileticket_child);
            String strText = "";
            if ((silver > 0) || (prefer > 0)) {
                strText = strKid + " " + kid + ", ";
            } else {
                strText = strKid + " " + kid;
            }
            Spannable spText = new SpannableString(strText);
            spText.setSpan(new ForegroundColorSpan(Color.BLACK), 4, strText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mPersonInfoKid.setVisibility(VISIBLE);
            mPersonInfoKid.setText(spText);
        } else {
            mPersonInfoKid.setVisibility(GONE);
        }

        if (silver > 0) {
            String strOld = getResources().getString(R.string.mobileticket_silver);
            String strText = "";
            if (prefer > 0) {
                strText = strOld + " " + silver + ", ";
            } else {
                strText = strOld + " " + silver;
            }
            Spannable spText = new SpannableString(strText);
            spText.setSpan(new ForegroundColorSpan(Color.BLACK), 3, strText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPersonInfoSilver.setVisibility(VISIBLE);
            mPersonInfoSilver.setText(spText);
        } else {
            mPersonInfoSilver.setVisibility(GONE);
        }

        if (prefer > 0) {
            String strPrefer = getResources().getString(R.string.mobileticket_special);
            // Preference is last in the order, so it never gets a trailing separator.
            String strText = strPrefer + " " + prefer;


            Spannable spText = new SpannableString(strText);
            spText.setSpan(new ForegroundColorSpan(Color.BLACK), 3, strText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPersonInfoPreference.setVisibility(VISIBLE);
            mPersonInfoPreference.setText(spText);
        } else {
            mPersonInfoPreference.setVisibility(GONE);
        }

    }

    /**
     * The ticket is passed under the MobileTicket class name as its extra key.
     * FLAG_ACTIVITY_CLEAR_TOP means that if SeatGuideActivity is already in the task, the
     * activities above it are closed instead of a second copy being stacked.
     */
    private void startSeatGuideActivity() {

        Intent intent = new Intent(mContext, SeatGuideActivity.class);
        intent.putExtra(MobileTicket.class.getName(), ticketDataManager.getMobileTicket());//mobileticket
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    private void makeReservationCancelDialog() {
        String strDialogMSG = "";
        // The message from the ticket data is used when present. The string resource is the
        // fallback only when that message is null or empty.
        if (StringUtil.isNullOrEmpty(ticketDataManager.getCancel_alert6())) {
            strDialogMSG = mContext.getString(R.string.hotdeal_reservation_cancel_dialog);
        } else {
            strDialogMSG = ticketDataManager.getCancel_alert6();
        }

        // The button labelled with the cancel-ticket title gets the listener that confirms. The
        // button labelled no gets a listener that only dismisses.
        AppUtil.Alert(mContext, null, strDialogMSG, mContext.getString(R.string.cancel_ticket_title),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the listener is notified, so it is
                        // already closing when the cancel request starts.
                        dialog.dismiss();
                        mOnHotDealTicketViewListener.requestReserveCancel();
                    }
                }, mContext.getString(R.string.button_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
    }

    @Override
    public void onClick(View v) {
        // Only the seat map and cancel views register this listener; a click from any other id
        // matches no case and does nothing.
        switch (v.getId()) {
            case R.id.hotdeal_seat_map:
                startSeatGuideActivity();
                break;
            case R.id.hotdeal_reservation_cancel:
                makeReservationCancelDialog();
                break;
        }
    }
}

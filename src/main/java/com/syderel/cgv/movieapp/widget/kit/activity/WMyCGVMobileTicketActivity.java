/*
 * Shows a mobile movie ticket in a widget-launched screen. onCreate sizes a square QR image view,
 * wires the buttons and calls loadReserveData. loadReserveData reads the reservation keys from the
 * intent and queues one background load. A logged-in member's offline ticket is loaded by sale
 * number, movie code and play number; every other case is loaded by booking number. The worker
 * calls back into onComplete or onError. onComplete fills a fresh MobileTicketDataManager through
 * the converter, then bindData reads that manager to fill the text views, seat counts and decoded
 * QR bitmap. onDestroy recycles that bitmap.
 */
package com.syderel.cgv.movieapp.widget.kit.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.Base64;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListConfirmReservation;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListConfirmReservationConverter;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.ListConfirmReservationLoadOffBackgroundWork;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.ListConfirmReservationLoadV3BackgroundWork;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.seatguide.data.Seats;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.widget.util.LinkManager;
import com.syderel.cgv.movieapp.widget.util.Utils;
import com.syderel.cgv.movieapp.widget.util.WBaseActivity;

import java.io.IOException;
import java.util.List;

/**
 * Implements the worker's event listener so that the background load reports back to this activity
 * through onPreExecute, onComplete and onError.
 */
public class WMyCGVMobileTicketActivity extends WBaseActivity implements BackgroundWorker.BackgroundWorkEventListener {

	/**
	 * Passed to setTag before the base class is created, and used as the log tag.
	 */
	private final String                 TAG = "WMyCGVMobileTicketActivity";
	LinearLayout						goApp, atop, main, error;
	Button								refresh, close;
	ImageView							barcode;
	Context								cont;

	CommonDatas 						commonDatas	= null;
	String 								seatsInfo 	= "";

    /**
     * These keys are re-read from the intent on every loadReserveData call, so a refresh always
     * repeats the same request. isOffLineTicket also chooses the number label in bindData.
     */
    String 								saleNo;
    String 								bookingNo;
    String 								movieCd;
    String 								playNum;
    boolean 							isOffLineTicket;
    /**
     * Replaced with a new instance on each load and filled by the converter in onComplete.
     * bindData reads only from it, so bindData must run after a successful load.
     */
    MobileTicketDataManager mobileTicketDataManager;
    /**
     * Pixel sizes computed in onCreate; only height is applied to the QR view.
     */
    private int width, height;
    /**
     * Kept as a field so onDestroy can detach and recycle the decoded QR bitmap.
     */
    private Bitmap qrcodeImage;

    /**
     * Raw QR payload from the data manager. It is URL-decoded, then Base64-decoded into image
     * bytes.
     */
    String barcodeNo;

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
        // The tag is set before super.onCreate, so it is already in place while the base class
        // runs its own creation.
        this.setTag(TAG);
		super.onCreate(savedInstanceState);
        CJLog.d(getClass().getSimpleName(), "pjcLog / " + TAG + " / onCreate");

        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content is added.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.widget_mycgv_mobile_ticket2 );

		// Keeps the activity as a Context for the anonymous listeners and the error and info
		// dialogs.
		cont 				= this;
		commonDatas 		= CommonDatas.getInstance();

		goApp = (LinearLayout)findViewById(R.id.goApp);
		goApp.setClickable(true);
		goApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LinkManager.goApp(cont);
				finish();
			}
		});

        LinearLayout layoutTicketInfo = findViewById(R.id.layout_ticket_info);
        // A view with a click listener consumes taps, so taps on the ticket info panel do not fall
        // through to the views beneath it.
        layoutTicketInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 클릭 이벤트만 소비
            }
        });

		// Base size is 280 by 180 dp, converted to pixels with the screen density.
		width = 280;
		height = 180;
        float densityFactor = getResources().getDisplayMetrics().density;
        CJLog.d(TAG, "density : " + getResources().getDisplayMetrics().density);
        width  = (int) (width * densityFactor);
        // Height is derived from the scaled width, multiplying before dividing to keep integer
        // precision. Example: density 3.0 gives width 840 and height 840*180/280 = 540.
        height = width * 180 / 280;
        CJLog.d(TAG, "width : " + width);
        CJLog.d(TAG, "height : " + height);

		barcode = (ImageView)findViewById( R.id.barcode_view );
		ViewGroup.LayoutParams layoutParams = barcode.getLayoutParams();
		// Both sides use height, so the QR view is square (540 by 540 px at density 3.0). The
		// loading drawable stays until bindData replaces it.
		layoutParams.width = height;
		layoutParams.height = height;
		barcode.setLayoutParams(layoutParams);
		barcode.setImageResource(R.drawable.loading);

		main 				= (LinearLayout)findViewById( R.id.main );
		error 				= (LinearLayout)findViewById( R.id.error );
		refresh 			= (Button)findViewById( R.id.refresh );
		refresh.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                // Refresh re-reads the intent, builds a new data manager and starts a new worker.
                loadReserveData();
			}
		});

		close 				= (Button)findViewById( R.id.close );
		close.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		loadReserveData();
		// Raises the QR view above its siblings in its parent so overlapping layout views do not
		// hide it.
		barcode.bringToFront();
	}

    /**
     * Chooses which reservation lookup to run and starts it asynchronously. Results arrive in
     * onComplete or onError.
     */
    private void loadReserveData(){
        isOffLineTicket = getIntent().getBooleanExtra("offLineTicket", false);
        saleNo = getIntent().getStringExtra("saleNo");
        bookingNo = getIntent().getStringExtra("bookingNo");
        movieCd = getIntent().getStringExtra("movieCd");
        playNum = getIntent().getStringExtra("playNum");

        CJLog.d(getClass().getSimpleName(), "pjcLog / " + TAG + " / loadReserveData / isOffLineTicket : " + isOffLineTicket);
        CJLog.d(getClass().getSimpleName(), "pjcLog / " + TAG + " / loadReserveData / saleNo : " + saleNo);
        CJLog.d(getClass().getSimpleName(), "pjcLog / " + TAG + " / loadReserveData / bookingNo : " + bookingNo);
        CJLog.d(getClass().getSimpleName(), "pjcLog / " + TAG + " / loadReserveData / movieCd : " + movieCd);
        CJLog.d(getClass().getSimpleName(), "pjcLog / " + TAG + " / loadReserveData / playNum : " + playNum);

        mobileTicketDataManager = new MobileTicketDataManager();
        // Only a logged-in member with an offline ticket takes the sale-number path. An offline
        // ticket without login falls to the booking-number lookup. Both paths use request id 1000,
        // and onComplete does not check the id.
        if(CommonDatas.getInstance().isMemberLogin() && isOffLineTicket){
            BackgroundWorker backgroundWorker = new BackgroundWorker();
            backgroundWorker.addBackgroundWork( 1000, new ListConfirmReservationLoadOffBackgroundWork( saleNo, movieCd, playNum ) );
            backgroundWorker.execute(1000, new BackgroundWorkEventListenerIndicatorProxy(this, this));
        } else {
            BackgroundWorker backgroundWorker = new BackgroundWorker();
            backgroundWorker.addBackgroundWork( 1000, new ListConfirmReservationLoadV3BackgroundWork( bookingNo ) );
            backgroundWorker.execute(1000, new BackgroundWorkEventListenerIndicatorProxy(this, this));
        }

    }

    /**
     * Fills the screen from mobileTicketDataManager. If the converter produced no ticket, the
     * error panel replaces the main panel, a generic error dialog is shown, and nothing else is
     * bound.
     */
    private void bindData(){

        if(null == mobileTicketDataManager.getMobileTicket()){
            main.setVisibility(View.INVISIBLE);
            error.setVisibility(View.VISIBLE);
            AppUtil.Error(cont, null, false, false);
            return;
        }

        main.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);

        // 영화등급 아이콘
        ImageView ivGrade = (ImageView)findViewById(R.id.img_grade);
        Utils.imageWidgetBindByGrade(ivGrade, mobileTicketDataManager.getMobileTicket().getRatingCode());

        // 영화명
        TextView txtMovieName = (TextView)findViewById(R.id.txt_movie_name);
        txtMovieName.setText(mobileTicketDataManager.getMovieName());

        // 영화일자
        TextView txtMovieDate = findViewById(R.id.txt_play_date);

        // Joins the display date, its date text, and the start and end times, each time formatted
        // by DateUtil with ":" as the separator character.
        String titleText = mobileTicketDataManager.getDisplayDate() + " " + mobileTicketDataManager.getDisplayDateText() + " " + DateUtil.getDateStringAddChar(mobileTicketDataManager.getStartTime(), ":") + " - " + DateUtil.getDateStringAddChar(mobileTicketDataManager.getEndTime(), ":");
        txtMovieDate.setText(titleText);

        // 영화관명,회차,상영관명
        TextView txtTheaterName = (TextView)findViewById(R.id.txt_theater);
        // Theater name, play number followed by its suffix string, and screen name, separated by "
        // / ".
        String theaterInfo = mobileTicketDataManager.getTheaterName() + " / " + mobileTicketDataManager.getPlayNumber() + getString(R.string.ticket_count_time) + " / " + mobileTicketDataManager.getScreenName();
        txtTheaterName.setText(theaterInfo);

        // 예매번호 / SALE_NUM
        TextView txtReservationTitle = (TextView)findViewById(R.id.txt_reservation_title);
        TextView txtReservationNum = (TextView)findViewById(R.id.txt_reservation_num);

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Offline tickets show the sale number as plain text. Online tickets show the customer
        // booking number in two colors.
        if(isOffLineTicket){
            txtReservationTitle.setText(R.string.reservation_sale_info);
            ssb.append(mobileTicketDataManager.getSaleNo());
        }else{
            txtReservationTitle.setText(R.string.reservation_booking_info);
            String reservNum = mobileTicketDataManager.getCustomerBookingNo();
            int colorBlack = Color.parseColor("#3c3c3c");
            int colorRed = Color.parseColor("#ec3434");
            // Only numbers longer than 4 characters are appended. A shorter or 4-character number
            // leaves the text empty. Characters 0 to 4 are dark gray and characters from 4 up to
            // 18 are red. Math.min keeps the span inside the text; for example, a 15-character
            // number gets red on 4 to 15.
            if(reservNum.length() > 4){
                ssb.append(reservNum);
                ssb.setSpan(new ForegroundColorSpan(colorBlack),0,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(colorRed),4,Math.min(18, reservNum.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        txtReservationNum.setText(ssb);
        // Tapping the number copies the customer booking number, labeled "CGV", to the clipboard,
        // then shows an info dialog whose button does nothing extra.
        txtReservationNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 클립보드에 복사
                ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                // getSystemService can return null. In that case the tap is ignored and no dialog
                // appears.
                if(clipboardManager == null){
                    return;
                }
                clipboardManager.setPrimaryClip(ClipData.newPlainText("CGV", mobileTicketDataManager.getCustomerBookingNo()));
                AppUtil.Info(cont, getResources().getString(R.string.alert_info), getResources().getString(R.string.RESERVATION_NUM_COPY_CLIPBOARD), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }
        });

        //관람객 정보
        TextView txtTicketInfo = (TextView)findViewById(R.id.txt_ticket_info);
        // Picks one of three summaries. If every seat is a soldier ticket, only the soldier count
        // is shown. Otherwise, any kid ticket adds the child and senior counts to the adult,
        // young, preference and special counts. Example: 2 adult and 1 kid seats (count 3, soldier
        // 0) gives adult 2, young 0, child 1, senior 0, preference 0, special 0. With no seats at
        // all, count 0 equals the soldier count 0, so the soldier line shows 0.
        Seats seats = mobileTicketDataManager.getMobileTicket().getSeats();
        StringBuilder seatsBuilder = new StringBuilder();
        if(seats.getCount() == seats.getTicketCount(TicketGrade.SOLDIER)) {
            seatsBuilder
                    .append(getString(R.string.cgg_grade_soldier))
                    .append(" ")
                    .append(seats.getTicketCount(TicketGrade.SOLDIER))
            ;
        } else if (seats.getTicketCount(TicketGrade.KID) > 0) {
            seatsBuilder
                    .append(getString(R.string.cgg_grade_adult))
                    .append(" ")
                    .append(seats.getTicketCount(TicketGrade.ADULT))
                    .append(", ")
                    .append(getString(R.string.cgg_grade_young))
                    .append(" ")
                    .append(seats.getTicketCount(TicketGrade.STUDENT))
                    .append(", ")
                    .append(getString(R.string.cgg_grade_child))
                    .append(" ")
                    .append(seats.getTicketCount(TicketGrade.KID))
                    .append(", ")
                    .append(getString(R.string.cgg_grade_senior))
                    .append(" ")
                    .append(seats.getTicketCount(TicketGrade.SILVER))
                    .append(", ")
                    .append(getString(R.string.cgg_grade_preference))
                    .append(" ")
                    .append(seats.getTicketCount(TicketGrade.PREFERENCE))
                    .append(", ")
                    .append(getString(R.string.cgg_grade_special))
                    .append(" ")
                    .append(seats.getTicketCount(TicketGrade.SPECIAL))
            ;
        } else {
            seatsBuilder
                    .append(getString(R.string.cgg_grade_adult))
                    .append(" ")
                    .append(seats.getTicketCount(TicketGrade.ADULT))
                    .append(", ")
                    .append(getString(R.string.cgg_grade_young))
                    .append(" ")
                    .append(seats.getTicketCount(TicketGrade.STUDENT))
                    .append(", ")
                    .append(getString(R.string.cgg_grade_preference))
                    .append(" ")
                    .append(seats.getTicketCount(TicketGrade.PREFERENCE))
                    .append(", ")
                    .append(getString(R.string.cgg_grade_special))
                    .append(" ")
                    .append(seats.getTicketCount(TicketGrade.SPECIAL))
            ;
        }
        txtTicketInfo.setText(seatsBuilder.toString());

        //좌석정보
        TextView txtSeatInfo2 = (TextView)findViewById(R.id.txt_seat_info2);
        txtSeatInfo2.setText("\uc88c\uc11d");
        TextView txtSeatInfo = (TextView)findViewById(R.id.txt_seat_info);
        // The seat names come from the ticket's Seats object, the same one used for the counts
        // above.
        txtSeatInfo.setText(seats.getSeatsNameForHeader2());

        //QR 코드
        barcodeNo = mobileTicketDataManager.getQrCode();
        // An empty payload, a null URL-decoding result and an IOException from Base64 decoding all
        // show the noimg drawable instead of a QR code.
        if(!StringUtil.isNullOrEmpty(barcodeNo)){
            String barcode_string = StringUtil.getURLDecodingString(barcodeNo);

            try {
                if(barcode_string != null){
                    byte [] encodeByte=Base64.decode(barcode_string);
                    // The decoded bitmap is stored in qrcodeImage so onDestroy can recycle it.
                    qrcodeImage = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                    barcode.setImageBitmap(qrcodeImage);
                }else {
                    barcode.setImageResource(R.drawable.noimg);
                }
            } catch (IOException e) {
                e.printStackTrace();
                barcode.setImageResource(R.drawable.noimg);
            }
        } else {
            barcode.setImageResource(R.drawable.noimg);
        }

        atop = (LinearLayout)findViewById(R.id.atop);
        // Raises the top layout above its siblings once binding is done.
        atop.bringToFront();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling so the screen closes.
        finish();
    }

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The bitmap is removed from the view before it is recycled, so the view never draws a
		// recycled bitmap. The isRecycled check avoids recycling twice, and any exception during
		// cleanup is ignored.
		if( this.barcode != null )
			this.barcode.setImageBitmap( null );
		try{
            if(this.qrcodeImage != null && !qrcodeImage.isRecycled())
                this.qrcodeImage.recycle();
        }catch (Exception e){

        }

	}

	@Override
	protected void onResume() {
		super.onResume();



        // Runs on every resume, so returning to the screen reports the same screen path to both
        // analytics utilities again.
        AnalyticsUtil.sendScreenName(getString(R.string.widget_kit) + "/" + getString(R.string.widget_kit_mobile_ticket));
        GA4Util.sendScreenName(getString(R.string.widget_kit) + "/" + getString(R.string.widget_kit_mobile_ticket));
	}

    @Override
    public void onComplete(int requestId, List<BackgroundWorker.BackgroundWorkResult> results) {
        // Reads only the first result, which matches the single work queued in loadReserveData. It
        // casts that result to an HTTP result holding a ListConfirmReservation, so results must be
        // non-empty and of that type.
        ListConfirmReservation response = (ListConfirmReservation)((HttpBackgroundWorkResult)(results.get(0)).getResult()).getResponseDto();
        ListConfirmReservationConverter converter = new ListConfirmReservationConverter(response);
        converter.updateMobileTicket(mobileTicketDataManager);
        // Binding runs only after the converter has written the response into the current data
        // manager.
        bindData();// UI표현바인딩
    }

    @Override
    public void onError(int i, int i1, Exception e) {
        // Server code "99" shows the error panel with no dialog. Any other failure keeps the main
        // panel visible and shows the generic error dialog.
        if(e instanceof ServerMessageException && "99".equals(((ServerMessageException)e).getCode())){
            main.setVisibility(View.INVISIBLE);
            error.setVisibility(View.VISIBLE);
        }else {
            main.setVisibility(View.VISIBLE);
            error.setVisibility(View.GONE);
            AppUtil.Error(cont, null, false, false);
        }
    }

    @Override
    public void onPreExecute(int i) {

    }
}

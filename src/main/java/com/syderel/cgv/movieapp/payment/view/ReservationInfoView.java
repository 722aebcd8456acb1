/*
 * Compound LinearLayout that inflates the payment reservation summary layout and fills its poster,
 * title, date range, screen, ticket-count and total-cost views through separate setters. The
 * constructor looks up every child view except the date view, which setReserveDate looks up on
 * each call. Each setter writes straight to its own view, so callers may invoke them in any order
 * after construction.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.util.ArrayList;

public class ReservationInfoView extends LinearLayout {

    private ImageView posterImageView;
    private TextView movieDate;
    private TextView titleTextView;
    private TextView screenNameTextView;
    private TextView reserveCountTextView;
    private TextView ticketTotalCost;


    public ReservationInfoView(Context context) {
        this(context, null);
    }

    public ReservationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.payment_reservation_info_view, this);
        posterImageView = (ImageView) findViewById(R.id.payment_movie_image);
        // FIT_XY stretches the poster to the view's bounds on both axes and ignores its aspect
        // ratio.
        posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        titleTextView = (TextView) findViewById(R.id.payment_movie_title);
        screenNameTextView = (TextView) findViewById(R.id.payment_movie_location);
        reserveCountTextView = (TextView) findViewById(R.id.payment_movie_reserved_cnt);
        ticketTotalCost = (TextView) findViewById(R.id.payment_movie_pay);
    }

    /**
     * Loads the image at url into the poster view, not into the layout's background, and hands
     * R.drawable.noimg to the loader along with it.
     */
    public void setBackground(String url) {
        AndroidUniversalImageLoader
                .getInstance()
                .loadImage(url,posterImageView, R.drawable.noimg);
    }

    public void setMovieTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * reserveDate is parsed as yyyyMMdd and shown as yyyy.MM.dd, followed by the Korean day name
     * in parentheses, then start and end time each passed through DateUtil with ":" and joined by
     * " ~ ".
     */
    public void setReserveDate(String reserveDate, String startTime, String endTime) {
        movieDate = (TextView) findViewById(R.id.payment_movie_date);
        // With a null or empty reserveDate nothing is written, so the date view keeps whatever
        // text it already had.
        if (!StringUtil.isNullOrEmpty(reserveDate)) {
            String dateStr = DateUtil.getDateString(reserveDate, "yyyyMMdd", "yyyy.MM.dd");

            dateStr = dateStr
                    + "(" + DateUtil.getDateDayKorean(reserveDate) + ") ";
            dateStr += DateUtil.getDateStringAddChar(startTime,":");
            dateStr += " ~ ";
            dateStr += DateUtil.getDateStringAddChar(endTime,":");


            movieDate.setText(dateStr);
        }

    }

    public void setScreenInfo(String screenNm) {
        screenNameTextView.setText(screenNm);
    }

    /**
     * Each count above zero adds "label count" in the order the parameters appear, and zero or
     * negative counts are skipped. For example, ticketTotal 2 and ticketKid 1 with all others 0
     * give "<general> 2, <soldier> 1".
     */
    public void setReserveTicketCount(int ticketTotal, int ticketGeneral, int ticketKid, int ticketYoung, int ticketOld, int seatLove, int nSeatCount) {
        ArrayList<String> scheduleArray = new ArrayList<String>();

        if (ticketTotal > 0) {
            scheduleArray.add(getContext().getString(R.string.general) + " " + ticketTotal);
        }

        if(ticketGeneral > 0){
            scheduleArray.add(getContext().getString(R.string.student) + " " + ticketGeneral);
        }

        if (ticketKid > 0) {
            scheduleArray.add(getContext().getString(R.string.soldier) + " " + ticketKid);
        }

        if (ticketYoung > 0) {
            scheduleArray.add(getContext().getString(R.string.child) + " " + ticketYoung);
        }

        if (ticketOld > 0) {
            scheduleArray.add(getContext().getString(R.string.silver) + " " + ticketOld);
        }

        if (seatLove > 0) {
        	scheduleArray.add(getContext().getString(R.string.preference) + " " + seatLove);
        }
        
        if (nSeatCount > 0) {
            scheduleArray.add(getContext().getString(R.string.special) + " " + nSeatCount);
        }

        // Joins the entries with ", ". If every count is zero, the text is set to an empty string,
        // which clears any earlier value.
        StringBuilder builder = new StringBuilder();
        for (String str : scheduleArray) {
            if (str != null && str.length() > 0) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(str);
            }
        }
        reserveCountTextView.setText(builder.toString());
    }

    public void setTotalCost(String nTotalCost) {
        // The formatted amount gets the suffix "원".
        ticketTotalCost.setText(StringUtil.getNumberToMoney(nTotalCost) + "원");
    }
}

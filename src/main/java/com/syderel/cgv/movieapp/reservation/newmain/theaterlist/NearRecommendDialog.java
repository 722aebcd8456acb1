/*
 * Shows a bottom-sheet dialog that lists recommended screenings, one row per movie entry. The rows
 * are built from the Theaters, Movies, Screens and ScreenTimes passed as serialized arguments,
 * together with two HTML notice strings. The four collections are used as parallel lists: row i
 * reads index i from each, so they must line up and hold at least as many items as movies. Each
 * row shows the poster, screen, start and end times, and seat status. Tapping an open row hands
 * that row's theater, movie, screen and time to INearRecommendDialogListener. The close button,
 * the "not show" option and sliding the sheet down all dismiss the dialog.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screens;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.TheaterTimeTableItemViewModelImpl;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListDialog;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.BottomSheetBaseDialog;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.SlideVerticallyContainerView;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.NearRecommendItemView;

import java.util.Calendar;

public class NearRecommendDialog extends BottomSheetBaseDialog {
    public static final String TAG = TheaterListDialog.class.getCanonicalName();

    public static String BROADCAST_TYPE = "BROADCAST_TYPE";

    /**
     * Set through setNearRecommendDialogListener. While it is null, row taps only send analytics.
     */
    protected INearRecommendDialogListener mDialogListener;

    private Theaters theaters;
    private Movies movies;
    private Screens screens;
    private ScreenTimes screenTimes;
    private String notice1;
    private String notice2;
    /**
     * Debounce flag shared by all rows. It is cleared when a tap is forwarded and set back to true
     * 3000 ms later.
     */
    private boolean singleClick = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // activity restart시에는 dialog를 종료시킨다.
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CJLog.d(this.getClass().getSimpleName(), "devLog / " + "NearRecommendDialog" + " / " + "onCreateView");

        //Content View
        final View mView = inflater.inflate(R.layout.reservation_near_recommend_layout, container, false);

        SlideVerticallyContainerView mSlideVerticallyContainerView = (SlideVerticallyContainerView) mView.findViewById(R.id.scroll_dialog_container);

        // The fields are filled here, before initView, because initView and updateScreen read
        // them. Each collection is stored under its class's fully qualified name, and the two HTML
        // notices under NOTICE_ONE and NOTICE_TWO.
        if (getArguments() != null) {
            theaters = (Theaters) getArguments().getSerializable(Theaters.class.getName());
            movies = (Movies) getArguments().getSerializable(Movies.class.getName());
            screens = (Screens) getArguments().getSerializable(Screens.class.getName());
            screenTimes = (ScreenTimes) getArguments().getSerializable(ScreenTimes.class.getName());
            notice1 = getArguments().getString("NOTICE_ONE");
            notice2 = getArguments().getString("NOTICE_TWO", notice2);

        }

        mSlideVerticallyContainerView.setOnActionSlideVerticallyContainerViewListener(new SlideVerticallyContainerView.OnActionSlideVerticallyContainerViewListener() {
            @Override
            public void onActionCompleteSlide(boolean isUp) {
                // Bottom sheet가 모두 내려간 상태에서 dialog를 내려줘야된다.
                if (!isUp) {
                    // Calls the base class's dismiss once the slide-down has finished.
                    NearRecommendDialog.super.dismiss();
                }
            }
        });


        initView(mView);


        return mView;
    }


    private void initView(View view) {

        TextView mInfoText = view.findViewById(R.id.info_textview);
        TextView mNoticeText = view.findViewById(R.id.detail_info);
        ImageView mCloseBtn = view.findViewById(R.id.close_btn);
        LinearLayout mLayout = view.findViewById(R.id.schedule_layout);
        TextView mNotShowbtn = view.findViewById(R.id.not_show_textview);

        mInfoText.setText(Html.fromHtml(notice1));
        mNoticeText.setText(Html.fromHtml(notice2));

        updateScreen(mLayout);

        /** 닫기 버튼 처리.. */
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mNotShowbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saves the current time in epoch milliseconds through setNearCheckTime, then
                // closes the dialog.
                CommonDatas.getInstance().setNearCheckTime(Calendar.getInstance().getTimeInMillis());

                dismiss();
            }
        });

    }

    private void updateScreen(LinearLayout mLayout) {


        for (int i = 0; i < movies.count(); i++) {

            NearRecommendItemView view = new NearRecommendItemView(getContext());
            // Built from this row's movie and screen plus the whole ScreenTimes. Its time and seat
            // getters are then called with the same index i.
            TheaterTimeTableItemViewModelImpl timeTableItemViewModel = new TheaterTimeTableItemViewModelImpl(movies.get(i), screens.get(i), screenTimes);

            // The poster is centre-cropped, then given 8 dp rounded corners. The no-poster
            // drawable shows while loading and also when loading fails.
            RequestOptions options = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(DimensionHelper.dipToPixel(getContext().getResources(), 8)));
            Glide.with(getContext())
                    .load(timeTableItemViewModel.getPoster())
                    .placeholder(R.drawable.near_noposter)
                    .error(R.drawable.near_noposter)
                    .apply(options)
                    .into(view.getPosterImage());


            view.getScreenNameText().setText(timeTableItemViewModel.getScreenNameText());
            view.getScreenNameText().setTypeface(view.getScreenNameText().getTypeface(), Typeface.BOLD);

            view.getPlayTimeText().setText(timeTableItemViewModel.getTimeText(i));
            view.getPlayTimeText().setTextColor(Color.parseColor("#000000"));
            view.getPlayTimeText().setTypeface(view.getPlayTimeText().getTypeface(), Typeface.BOLD);


            view.getPlayEndTimeText().setText(timeTableItemViewModel.getMovieExitTimeText(i));
            view.getPlayEndTimeText().setTextColor(Color.parseColor("#666666"));

            view.getRemainText().setText(timeTableItemViewModel.getRemainSeatCountText(i));
            view.getRemainText().setTypeface(view.getRemainText().getTypeface(), Typeface.BOLD);

            // Prints a slash, the capacity and the seat unit. For example, a capacity of 120 gives
            // "/120석".
            view.getCapacityText().setText("/" + timeTableItemViewModel.getSeatCapacityText(i) + "석");
            view.getCapacityText().setTypeface(view.getCapacityText().getTypeface(), Typeface.BOLD);


            // The checks run in this order: not yet open, ended, sold out, otherwise bookable. A
            // showing that is both ended and sold out is therefore labelled ended. The first three
            // cases replace the count with a status label, hide the capacity and make the row
            // unclickable.
            if (timeTableItemViewModel.isReadyReservation(i)) // 오픈 예정
            {
                view.setClickable(false);
                view.getRemainText().setTextColor(Color.parseColor("#666666"));
                view.getRemainText().setText(getContext().getString(R.string.reservation_status_ready));
                view.getRemainText().setTypeface(view.getRemainText().getTypeface(), Typeface.BOLD);

                view.getCapacityText().setVisibility(View.GONE);

            } else if (timeTableItemViewModel.isEndReservation(i)) // 종료
            {
                view.setClickable(false);
                view.getRemainText().setTextColor(Color.parseColor("#666666"));
                view.getRemainText().setText(getContext().getString(R.string.reservation_status_finish));
                view.getRemainText().setTypeface(view.getRemainText().getTypeface(), Typeface.BOLD);

                view.getCapacityText().setVisibility(View.GONE);


            } else if (timeTableItemViewModel.isSoldOutReservation(i)) // Sold out
            {
                view.setClickable(false);
                view.getRemainText().setTextColor(Color.parseColor("#e0301d"));
                view.getRemainText().setText(getContext().getString(R.string.reservation_status_sold_out));
                view.getRemainText().setTypeface(view.getRemainText().getTypeface(), Typeface.BOLD);

                view.getCapacityText().setVisibility(View.GONE);
            } else {
                view.setClickable(true);

                // A bookable row shows its remaining count in red at 20 percent or less and in
                // green above that. For example, 20 is red and 21 is green.
                if (timeTableItemViewModel.getRemainSeatPercent(i) <= 20) {
                    view.getRemainText().setTextColor(getResources().getColor(R.color.color_e0301d));
                } else {
                    view.getRemainText().setTextColor(getResources().getColor(R.color.color_1b864b));
                }

                view.getCapacityText().setVisibility(View.VISIBLE);
            }

            // Held as finals for the click listener, so each row reports the items at its own
            // index.
            final Theater theater = theaters.get(i);
            final Movie movie = movies.get(i);
            final Screen screen = screens.get(i);
            final ScreenTime screenTime = screenTimes.get(i);
            final String theaterName = timeTableItemViewModel.getTheaterName(i);
            // setOnClickListener makes a View clickable. The choice made above is saved here and
            // restored after the listener is set, which keeps not-open, ended and sold-out rows
            // unclickable.
            final boolean rowClickable = view.isClickable();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /** 근접 추천 gaTag */
                    AnalyticsUtil.sendAction(getString(R.string.ga_reservation_category), getString(R.string.ga_reservation_action_near_recomm_theater), theaterName);

                    // Analytics is sent on every tap. Only the first tap in each 3000 ms window
                    // reaches the listener, so a quick double tap reports one selection.
                    if (singleClick) {
                        singleClick = false;
                        if (mDialogListener != null) {
                            mDialogListener.onCompletedDialog(theater, movie, screen, screenTime);
                        }


                        // Created during the click on the UI thread. It posts the reset of
                        // singleClick 3000 ms later.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                singleClick = true;
                            }
                        }, 3000);
                    }

                }
            });

            // Puts back the clickability saved before the listener was attached.
            view.setClickable(rowClickable);
            mLayout.addView(view);

        }
    }


    public void setNearRecommendDialogListener(INearRecommendDialogListener listener) {
        this.mDialogListener = listener;
    }


    /**
     * Callback for the dialog's host. onCompletedDialog receives the four items of the tapped row.
     */
    public interface INearRecommendDialogListener {
        void onCompletedDialog(final Theater theater, final Movie movie, final Screen screen, final ScreenTime screenTime);

        void onClickClose();
    }

}

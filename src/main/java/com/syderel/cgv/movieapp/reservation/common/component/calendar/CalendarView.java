/*
 * Horizontal strip of day cells under a title line, driven by a CalendarViewModel. bind clears the
 * strip and adds one CalendarDayView per model entry, tagged with its index, so child position and
 * model index stay equal. A tap moves the highlight through selectDayView, refreshes the title,
 * reports the index and date to the shared HorizonTalScrollSyncHelper (sticky or header method by
 * skin), then, on a posted runnable, tells the listener. changeScroll slides the strip so a day
 * beyond the first seven comes into view.
 */
package com.syderel.cgv.movieapp.reservation.common.component.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.reservation.common.HorizonTalScrollSyncHelper;

public class CalendarView extends LinearLayout implements ViewBinder {
    private TextView titleDateTextView;
    private TextView titleTodayTextView;
    private LinearLayout dayViewsLayout;
    private View dayDivider;
    private CalendarViewModel viewModel;

    private Context mContext;

    private HorizontalScrollEventView mHorizontalScrollView;

    private ImageView mHeaderCon;

    private ICalendarListener mListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        CJLog.d(getClass().getSimpleName(), "pjcLog / CalendarView / CalendarView");

        mContext = context;
        inflate(context, R.layout.reservation_calender_view, this);
        titleDateTextView = (TextView)findViewById(R.id.title_date_text_view);
        titleTodayTextView = (TextView)findViewById(R.id.title_today_text_view);
        dayViewsLayout = (LinearLayout)findViewById(R.id.day_views_layout);
        dayDivider = findViewById(R.id.day_divider);
        mHeaderCon = (ImageView)findViewById(R.id.header_card_con);
        mHorizontalScrollView = (HorizontalScrollEventView)findViewById(R.id.horizontal_scroll_view);
    }

    /**
     * changeContent is not read; every call rebuilds all cells, so any selection changes made
     * through old cells are replaced by what the model reports.
     */
    public void bind(boolean changeContent) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / CalendarView / bind");

        titleDateTextView.setText(viewModel.getTitleDate());
        titleDateTextView.setTextColor(viewModel.isWhiteSkin() ? 0xFF000000 : 0xFFFFFFFF);
        titleTodayTextView.setText(viewModel.getTitleToday());

        // Clearing before adding keeps child index i equal to model index i, which getDayView
        // relies on.
        dayViewsLayout.removeAllViews();

        // Captured once per bind; the click handlers use this value, so a later skin change on the
        // model only affects which sync helper method runs after the next bind.
        final boolean isWhiteSkin = viewModel.isWhiteSkin();
        if (isWhiteSkin) {
            mHeaderCon.setBackgroundColor(0xFFFFFFFF);
        } else {
            mHeaderCon.setBackgroundColor(0xFF333333);
        }

        if (isWhiteSkin) {
            dayDivider.setBackgroundColor(0xFFF0F0F0);
        } else {
            dayDivider.setBackgroundColor(0xFF505050);
        }

        for (int i = 0; i < viewModel.count(); i++) {
            final CalendarDayView dayView = new CalendarDayView(getContext());

            // CalendarViewModelImpl.get builds a new day model per call, so the one set on this
            // cell is the only instance tied to it; selectDayView later changes it through
            // dayView.getViewModel().
            final CalendarDayViewModel dayViewModel = viewModel.get(i);
            dayViewModel.setIsWhiteSkin(isWhiteSkin);
            dayView.setViewModel(dayViewModel);
            dayView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / CalendarView / onClick");

                    selectDayView((Integer)v.getTag());
                    titleDateTextView.setText(viewModel.getTitleDate());
                    titleTodayTextView.setText(viewModel.getTitleToday());

                    if(isWhiteSkin){
                        HorizonTalScrollSyncHelper.getInstance().updateStickyCardSelection((Integer)v.getTag(), viewModel.getTitleDate());
                    } else {
                        HorizonTalScrollSyncHelper.getInstance().updateHeaderCardSelection((Integer)v.getTag(), viewModel.getTitleDate());
                    }

                    // Posting runs the listener on a later pass of the UI thread's message queue,
                    // after this handler has finished updating the cells, title and sync helper.
                    dayView.post(new Runnable() {
                        public void run() {
                            CJLog.d(getClass().getSimpleName(), "pjcLog / CalendarView / onClick / occurEventOnClickDayView");
                            // Reads the index from the model, which selectDayView has already
                            // updated.
                            occurEventOnClickDayView(viewModel.getSelectedIndex());
                        }
                    });
                }
            });
            dayView.setClickable(dayViewModel.isClickable());

            // Set after the click listener; both go to the cell's inner container, which is the
            // view passed to onClick.
            dayView.setTag(i);

            dayViewsLayout.addView(dayView);
        }


        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int deviceWidth = display.getWidth();

        // Example: on a 1080 px display, 1080 % 7 = 2, so 1 px of padding goes on each side of the
        // seven 154 px cells. An odd remainder leaves 1 px unpadded because of integer division.
        int widthPadding = deviceWidth%7;
        dayViewsLayout.setPadding(widthPadding/2, 0, widthPadding/2, 0);
    }

    /**
     * Sets the date title from the given text and still takes the today label from the model's
     * current selection.
     */
    public void updateDateTextView(String date) {
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / CalendarView / updateDateTextView / text" + date);
        titleDateTextView.setText(date);
        titleTodayTextView.setText(viewModel.getTitleToday());
    }

    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (CalendarViewModel)viewModel;
        bind(true);
    }

    /**
     * Does nothing while there is no model or its index is -1. Otherwise it clears and redraws
     * only the old cell, stores the new index, then marks and redraws the new cell, so just two
     * cells are refreshed instead of the whole strip.
     */
    public void selectDayView(int selectIndex) {
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / CalendarView / selectDayView / selectIndex : " + selectIndex);

        if (viewModel != null && viewModel.getSelectedIndex() != -1) {
            if (getDayView(viewModel.getSelectedIndex()) != null && getDayView(viewModel.getSelectedIndex()).getViewModel() != null) {
                getDayView(viewModel.getSelectedIndex()).getViewModel().setSelect(false);
            }

            if(getDayView(viewModel.getSelectedIndex()) != null){
                getDayView(viewModel.getSelectedIndex()).bind(true);
            }

            viewModel.setSelectIndex(selectIndex);

            if (getDayView(viewModel.getSelectedIndex()) != null && getDayView(viewModel.getSelectedIndex()).getViewModel() != null) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / CalendarView / selectDayView / setSelect bind");
                getDayView(viewModel.getSelectedIndex()).getViewModel().setSelect(true);
                getDayView(viewModel.getSelectedIndex()).bind(true);
            }
        }
    }

    /**
     * getChildAt returns null for an index outside the strip, which is why every caller checks for
     * null.
     */
    private CalendarDayView getDayView(int index) {
        return (CalendarDayView)dayViewsLayout.getChildAt(index);
    }

    private void occurEventOnClickDayView(int selectIndex) {
        if (mListener != null) {
            mListener.onChangedPlayDay(selectIndex);
        }
    }

    /**
     * Indices 0 to 6 leave the scroll unchanged. Example on a 1080 px display with index 9: 1080 /
     * 7 = 154, times (9 - 6) = 3, gives a scroll to 462 px. The division happens before the
     * multiply.
     */
    public void changeScroll(int selectIndex) {
        if (selectIndex > 6) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int deviceWidth = display.getWidth();

            int padding = deviceWidth/7 * (selectIndex - 6);

            if (mHorizontalScrollView != null) {
                mHorizontalScrollView.smoothScrollTo(padding, 0);
            }
        }
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }


    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    public void setOnICalendarListener(ICalendarListener listener) {
        mListener = listener;
    }

    public interface ICalendarListener {
        void onChangedPlayDay(int selectIndex);
    }
}

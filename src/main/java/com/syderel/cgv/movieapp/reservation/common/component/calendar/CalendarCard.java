/*
 * Wraps the calendar layout in a reusable view that turns a day index picked in the inner
 * CalendarView into a PlayDay and passes it to an outside listener. updateView must run before any
 * pick arrives: it stores the day list, builds a fresh CalendarViewModelImpl with the skin and
 * theater flags, preselects the given day only when the list holds it, and hands the model to the
 * inner view, which rebuilds its day cells. changeScroll is forwarded so a later day can be slid
 * into view.
 */
package com.syderel.cgv.movieapp.reservation.common.component.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.PlayDays;

public class CalendarCard extends LinearLayout {
    private static final String TAG = CalendarCard.class.getSimpleName();

    private CalendarView calendarView;

    private ICalendarListener mListener;
    private CalendarViewModel calendarViewModel;
    private PlayDays playDays;
    private PlayDay playDay;

    public void updateView(PlayDay playDay, PlayDays playDays, boolean isWhiteSkin , boolean isSetTheater){
        // The inner listener is replaced on every update and reads the playDays field when it
        // fires, so an index is resolved against the list from the most recent updateView.
        calendarView.setOnICalendarListener(new CalendarView.ICalendarListener() {
            @Override
            public void onChangedPlayDay(int selectIndex) {
                CalendarCard.this.playDay = CalendarCard.this.playDays.get(selectIndex);

                if(mListener != null){
                    mListener.onCalendarItemClick(CalendarCard.this.playDay);
                }
            }
        });

        this.playDay = playDay;
        this.playDays = playDays;

        calendarViewModel = new CalendarViewModelImpl(playDays);
        calendarViewModel.setWhiteSkin(isWhiteSkin);
        calendarViewModel.setTheater(isSetTheater);
        // Without a match the model keeps its starting index of -1, so no cell is highlighted.
        if (playDays.hasPlayDay(playDay, false)) {
            calendarViewModel.setSelectIndex(playDays.getIndex(playDay));
        }

        calendarView.setViewModel(calendarViewModel);
    }

    public CalendarCard(Context context) {
        this(context, null);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.reservation_calender_fragment, this);
        // The inner CalendarView is looked up once here; updateView and changeScroll both rely on
        // it.
        calendarView = (CalendarView) v.findViewById(R.id.canlendar_view);
    }

    public void changeScroll(int selectIndex) {
        if (calendarView != null) {
            calendarView.changeScroll(selectIndex);
        }
    }

    public void setOnICalendarListener(ICalendarListener listener) {
        mListener = listener;
    }

    public interface ICalendarListener {
        void onCalendarItemClick(PlayDay playDay);
    }
}

/*
 * Fragment form of the calendar: reads the chosen PlayDay and the PlayDays list from its
 * arguments, builds the calendar model in onCreate and binds it to the inner CalendarView in
 * onViewCreated. A day change coming from the inner view or from onClick is resolved to a PlayDay,
 * stored and reported to the host activity. updateView replaces both values and rebinds, so it
 * needs the view to exist already.
 */
package com.syderel.cgv.movieapp.reservation.common.component.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.PlayDays;

public class CalendarFragment extends Fragment implements View.OnClickListener, OnUpdateFragmentEventListener {
    private CalendarView calendarView;
    private OnClickPlayDayEventListener onClickPlayDayEventListener;

    private CalendarViewModel calendarViewModel;
    private PlayDays playDays;
    private PlayDay playDay;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener; a failed cast is rethrown at attach
            // time with the activity named in the message, rather than surfacing at the first day
            // change.
            onClickPlayDayEventListener = (OnClickPlayDayEventListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnClickPlayDayEventListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null and hold PlayDays under its class name, or the
        // hasPlayDay call below throws.
        playDay = (PlayDay) getArguments().getSerializable(PlayDay.class.getName());
        playDays = (PlayDays) getArguments().getSerializable(PlayDays.class.getName());

        calendarViewModel = new CalendarViewModelImpl(playDays);
        // Without a match the selection stays at -1. Skin and theater flags are not set, so the
        // model's defaults apply.
        if (playDays.hasPlayDay(playDay)) {
            calendarViewModel.setSelectIndex(playDays.getIndex(playDay));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.reservation_calender_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calendarView = (CalendarView) view.findViewById(R.id.canlendar_view);
        calendarView.setViewModel(calendarViewModel);
        // The listener is installed after binding and reads the playDays field when it fires, so
        // it follows whatever list updateView last stored.
        calendarView.setOnICalendarListener(new CalendarView.ICalendarListener() {
            @Override
            public void onChangedPlayDay(int selectIndex) {
                playDay = playDays.get(selectIndex);
                occurEventOnChangedPlayDay(playDay);
            }
        });
    }


    public void onClick(View v) {

        // Expects the clicked view's tag to be an Integer index into playDays; the index is not
        // range-checked here.
        int selectedIndex = (Integer)v.getTag();
        playDay = playDays.get(selectedIndex);

        occurEventOnChangedPlayDay(playDay);
    }

    private void occurEventOnChangedPlayDay(PlayDay playDay) {
        if (onClickPlayDayEventListener != null) {
            onClickPlayDayEventListener.onChangedPlayDay(playDay);
        }
    }

    public interface OnClickPlayDayEventListener {
        public void onChangedPlayDay(PlayDay playDay);
    }

    @Override
    public void updateView(Object... data) {
        // data[0] must be the PlayDay and data[1] the PlayDays; wrong types throw
        // ClassCastException and fewer than two entries throw ArrayIndexOutOfBoundsException.
        playDay = (PlayDay)data[0];
        playDays = (PlayDays)data[1];

        calendarViewModel = new CalendarViewModelImpl(playDays);
        if (playDays.hasPlayDay(playDay)) {
            calendarViewModel.setSelectIndex(playDays.getIndex(playDay));
        }

        // calendarView is only set in onViewCreated, so calling updateView before that throws
        // NullPointerException.
        calendarView.setViewModel(calendarViewModel);
    }
}

/*
 * Empty-state panel for the theater time table. bind copies texts and visibilities from
 * TheaterTimeTableEmptyViewModel into the inflated views and stores the model's button event code
 * as the button's tag. A click reads that tag back and calls one of four listener methods.
 * setViewModel does not bind, so the caller must call bind after it.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

/**
 * 영화관 시간표의 빈 화면 (즐겨찾는 CGV, 주변 CGV, 지역/영화관 선택)
 */
public class TheaterTimeTableEmptyView extends LinearLayout implements ViewBinder, View.OnClickListener {
    final String TAG = "TheaterTimeTableEmptyView";
    private TheaterTimeTableEmptyViewModel viewModel;
    private TextView titleMessageTextView;
    private View emptySpaceView;
    private TextView subMessageTextView;
    private Button functionButton;

    /**
     * The click handler is registered only once, here; the action it triggers comes from the tag
     * set in bind, not from this constructor.
     */
    public TheaterTimeTableEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.reservation_movie_timetable_empty_view, this);
        titleMessageTextView = (TextView) findViewById(R.id.title_message_text_view);
        emptySpaceView = findViewById(R.id.empty_space);
        subMessageTextView = (TextView) findViewById(R.id.sub_message_text_view);
        functionButton = (Button) findViewById(R.id.function_button);
        functionButton.setOnClickListener(this);
    }

    @Override
    public void bind(boolean refresh) {
        titleMessageTextView.setText(viewModel.getTitleMessageText());
        titleMessageTextView.setVisibility(viewModel.getTitleMessageTextViewVisibility());

        subMessageTextView.setText(viewModel.getSubMessageText());
        subMessageTextView.setVisibility(viewModel.getSubMessageTextVisibility());

        functionButton.setText(viewModel.getButtonText());
        functionButton.setVisibility(viewModel.getButtonVisibility());
        // The int code is stored boxed as the tag, and onClick unboxes it.
        functionButton.setTag(viewModel.getButtonEventType());

        emptySpaceView.setVisibility(viewModel.getEmptySpaceViewVisibility());
    }

    @Override
    public void setViewModel(ViewModel vm) {
        // Only stores the model; the views keep their old values until bind is called.
        this.viewModel = (TheaterTimeTableEmptyViewModel) vm;
    }

    @Override
    public void onClick(View view) {
        // Before the first bind the tag is null, and this unboxing throws a NullPointerException.
        int eventType = (int) view.getTag();
        // These codes match those set by TheaterTimeTableEmptyViewModelImpl: 0 for favorites
        // setup, 1 for GPS refresh, 2 for the app location setting, 3 for area or theater
        // selection; any other code does nothing.
        switch (eventType) {
            case 0:
                //1-1.즐겨찾는 CGV 빈화면
                //화면처리
                occurEventOnClickSetupFavoriteCGV();
                break;
            case 1:
                //1-2.주변 CGV 빈화면
                //GPS설정 켜기 안내
                occurEventOnClickRefreshGPS();
                break;
            case 2:
                //1-2.주변 CGV 빈화면
                //GPS설정 켜기 안내
                occurEventOnClickSetupAppGPS();
                break;
            case 3:
                //2-1.지역/영화관 선택 빈화면
                //지역/영화관선택하기 버튼 반응 처리
                occurEventOnClickSelectAreaTheater();
                break;
            default:
                break;
        }
    }

    /**
     * Each of these helpers checks the listener first, so clicks that come before setEventListener
     * are silently dropped.
     */
    private void occurEventOnClickSetupFavoriteCGV() {
        if (eventListener != null) {
            eventListener.onClickSetupFavoriteCGV();
        }
    }

    private void occurEventOnClickRefreshGPS() {
        if (eventListener != null) {
            eventListener.onClickRefreshGPS();
        }
    }

    private void occurEventOnClickSetupAppGPS() {
        if (eventListener != null) {
            eventListener.onClickSetupAppGPS();
        }
    }

    private void occurEventOnClickSelectAreaTheater() {
        if (eventListener != null) {
            eventListener.onClickSelectAreaTheater();
        }
    }

    private TheaterTimeTableEmptyViewEventListener eventListener;

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Replaces any earlier listener; passing null turns clicks into no-ops.
     */
    public void setEventListener(TheaterTimeTableEmptyViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * One callback for each button event code handled in onClick.
     */
    public interface TheaterTimeTableEmptyViewEventListener {
        void onClickSetupFavoriteCGV();

        void onClickRefreshGPS();

        void onClickSetupAppGPS();

        void onClickSelectAreaTheater();
    }
}

/*
 * One day cell of the calendar strip, redrawn from a CalendarDayViewModel whenever a model is set
 * or bind is called. Its width is set to a seventh of the display width so seven cells span the
 * screen. Click listener, clickability and tag are routed to the inner container rather than this
 * view, so the area that receives taps is also the one carrying the index tag that CalendarView
 * reads back.
 */
package com.syderel.cgv.movieapp.reservation.common.component.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class CalendarDayView extends LinearLayout implements ViewBinder {
    final String TAG = CalendarDayView.class.getSimpleName();

    private TextView dayOfWeekTextView;
    private TextView dayTextView;

    private LinearLayout mCalendarCon;

    private Context mContext;

    private CalendarDayViewModel viewModel;

    public CalendarDayView(Context context) {
        this(context, null);
    }

    public CalendarDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.reservation_calender_day_view, this);
        dayOfWeekTextView = (TextView)findViewById(R.id.day_in_week_text_view);
        dayTextView = (TextView)findViewById(R.id.day_text_view);
        mCalendarCon = (LinearLayout)findViewById(R.id.calendar_con);
    }

    /**
     * changeContent is not read; every call resizes the cell and redraws all labels. Width
     * example: a 1080 px wide display gives 1080 / 7 = 154 px per cell, and CalendarView pads out
     * the 2 px left over.
     */
    public void bind(boolean changeContent) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int deviceWidth = display.getWidth();
        // Assumes the container's layout params are LinearLayout.LayoutParams; any other type
        // fails the cast.
        LinearLayout.LayoutParams params = (LayoutParams) mCalendarCon.getLayoutParams();
        params.width = deviceWidth / 7;

        mCalendarCon.setLayoutParams(params);

        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "CalendarDayView / bind / getDayOfWeekText : " + viewModel.getDayOfWeekText() + " / getDayText : " + viewModel.getDayText());

        dayOfWeekTextView.setText(viewModel.getDayOfWeekText());
        dayOfWeekTextView.setTextColor(viewModel.getDayOfWeekTextColor());
        dayOfWeekTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        // The model's style is applied first and bold is then added on top of the resulting
        // typeface, so the day number ends up bold either way.
        dayTextView.setTypeface(null, viewModel.getDayTypeface());
        dayTextView.setText(viewModel.getDayText());
        dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        dayTextView.setTextColor(viewModel.getDayTextColor());
        dayTextView.setTypeface(dayTextView.getTypeface(), Typeface.BOLD);
        // Resource 0 clears the background, so only a cell whose model reports VISIBLE shows the
        // selected shape.
        dayTextView.setBackgroundResource(((viewModel.getSelectedDayImageVisibility() == View.VISIBLE) ? R.drawable.day_shape_gradient_selected : 0));

        // Re-applied on each bind so that a changed model also updates whether the cell can be
        // tapped.
        mCalendarCon.setClickable(viewModel.isClickable());


        // Dims days that can't be clicked, and a selected day with no showing. Other days are
        // shown at full alpha.
        if(! viewModel.isClickable() || (viewModel.isSelect() && ! viewModel.isPlayday())){
            dayTextView.setAlpha(0.75f);
        } else {
            dayTextView.setAlpha(1f);
        }
    }

    /**
     * Casts to CalendarDayViewModel, so another ViewModel type throws ClassCastException; the
     * model must be non-null because bind reads it at once.
     */
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (CalendarDayViewModel)viewModel;
        bind(true);
    }

    /**
     * The listener gets the container as its view, whose tag setTag below sets, so v.getTag()
     * returns the index CalendarView stored.
     */
    public void setOnClickListener(OnClickListener listener) {
        mCalendarCon.setOnClickListener(listener);
    }

    public void setClickable(boolean clickable){
        mCalendarCon.setClickable(clickable);
    }

    public void setTag(Object tag){
        mCalendarCon.setTag(tag);
    }

    public CalendarDayViewModel getViewModel(){
        return viewModel;
    }
}

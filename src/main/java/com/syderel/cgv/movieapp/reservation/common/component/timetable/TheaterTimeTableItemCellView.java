/*
 * Compound view for one show-time cell: it inflates its layout into itself, caches the child
 * views, and exposes setters that each push one value into one child. The tag and the click
 * listener are forwarded to the inner root frame, so the listener receives that frame as the
 * clicked view and can read the same tag from it.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;

public class TheaterTimeTableItemCellView extends LinearLayout {
    private FrameLayout rootLayout;
    private LinearLayout timeButtonCon;
    private TextView timeStartText;
    private TextView screenExitTextView;
    private ImageView timeStatusImageView;
    private TextView remainSeatCountTextView;
    private TextView seatCountTextView;
    private TextView eventTypeTextView;

    public TheaterTimeTableItemCellView(Context context) {
        this(context, null);
    }

    public TheaterTimeTableItemCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout and returns this, so the lookups
        // below search the inflated children.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.reservation_timetable_item_cell_view, this);
        rootLayout = (FrameLayout) view.findViewById(R.id.root_layout);
        timeButtonCon = (LinearLayout) view.findViewById(R.id.btn_time_con);
        timeStartText = (TextView) view.findViewById(R.id.btn_time);
        screenExitTextView = (TextView) view.findViewById(R.id.btn_time_exit);
        timeStatusImageView = (ImageView) view.findViewById(R.id.play_time);
        remainSeatCountTextView = (TextView) view.findViewById(R.id.seat_remain);
         seatCountTextView = (TextView) view.findViewById(R.id.seat_capacity);
         eventTypeTextView = (TextView) view.findViewById(R.id.event_type);
    }

    /**
     * Copying the tag to rootLayout lets a click handler, which receives rootLayout as its view,
     * read the tag with getTag.
     */
    public void setTag(Object tag) {
        super.setTag(tag);
        rootLayout.setTag(tag);
    }

    /**
     * Overrides View's method: the listener goes on rootLayout only, not on this view.
     */
    public void setOnClickListener(OnClickListener listener) {
        rootLayout.setOnClickListener(listener);
    }

    public void setViewModel(){

    }

    /**
     * Affects rootLayout only; setting a click listener makes a view clickable again, so call this
     * after setOnClickListener to turn clicks off.
     */
    public void setTimeClickable(boolean clickable) {
        rootLayout.setClickable(clickable);
    }

    public void setTimeBackgroundResource(int resId) {
        timeButtonCon.setBackgroundResource(resId);
    }

    public void setTimeStartText(String text) {
        timeStartText.setText(text);
    }

    public void setTimeTextColor(int color) {
        timeStartText.setTextColor(color);
    }

    public void setExitText(String text) {
        screenExitTextView.setText(text);
    }

    public void setExitTimeTextColor(int color) {
        screenExitTextView.setTextColor(color);
    }

    /**
     * Resource 0 hides the icon and clears its background; any other id shows the icon with that
     * drawable.
     */
    public void setTimeStatusImageView(int imgRes) {
        timeStatusImageView.setVisibility(imgRes == 0 ? View.GONE : View.VISIBLE);
        timeStatusImageView.setBackgroundResource(imgRes);
    }

    public void setTimeStatusImageViewVisible(int visible) {
        timeStatusImageView.setVisibility(visible);
    }

    /**
     * The String and SpannableStringBuilder overloads differ only in that the spannable version
     * keeps its styling spans.
     */
    public void setRemainSeatCountText(String text) {
        remainSeatCountTextView.setText(text);
    }

    public void setRemainSeatCountText(SpannableStringBuilder text) {
        remainSeatCountTextView.setText(text);
    }

    public void setRemainSeatCountTextColor(int color) {
        remainSeatCountTextView.setTextColor(color);
    }

    public void setCapacitySeatCountText(SpannableStringBuilder text) {
        seatCountTextView.setText(text);
    }

    public void setCapacitySeatCountText(String text) {
        seatCountTextView.setText(text);
    }

    public void setCapacitySeatVisible(int visible){
        seatCountTextView.setVisibility(visible);
    }

    public void setCapacitySeatCountColor(int color){
        seatCountTextView.setTextColor(color);
    }

    /**
     * Width and height are given in dp, so setTimeStatusSize(10, 12) gives a 10 by 12 dp icon with
     * a 2 dp right margin, all converted to pixels. The initial MATCH_PARENT values are
     * overwritten, and these params replace any earlier ones.
     */
    public void setTimeStatusSize(int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.width = DimensionHelper.dipToPixel(getResources(), width);
        params.height = DimensionHelper.dipToPixel(getResources(), height);
        params.rightMargin = DimensionHelper.dipToPixel(getResources(), 2);
        timeStatusImageView.setLayoutParams(params);
    }

    public void setEventTypeTextView(String name) {
        eventTypeTextView.setText(name);
    }

    public void setEventTypeBackground(int drawableRes) {
        eventTypeTextView.setBackgroundResource(drawableRes);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setEventTypeVisibility(int visibility) {
        eventTypeTextView.setVisibility(visibility);
    }

}

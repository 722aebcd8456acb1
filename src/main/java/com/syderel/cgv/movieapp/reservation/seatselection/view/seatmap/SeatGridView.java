/*
 * Does the same job as the connect grid, but for SeatView: a LinearLayout that indexes its seat
 * views by Location, including those in nested rows.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Location;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SeatGridView extends LinearLayout {

    /**
     * Keyed by each view's model Location. An equal Location overwrites the earlier map entry
     * while both views stay children.
     */
    private Map<Location, SeatView> seatViewMap;

    public SeatGridView(Context context) {
        this(context, null);
    }

    public SeatGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.seatViewMap = new HashMap<>();
    }

    public void addSeatView(SeatView seatView) {
        addView(seatView);
        seatViewMap.put(seatView.getViewModel().getLocation(), seatView);
    }

    public void addSeatViewLayout(SeatGridView seatViewLayout) {
        addView(seatViewLayout);
        // Takes a snapshot, so seats added to the nested grid after this call can't be found
        // through this grid.
        seatViewMap.putAll(seatViewLayout.seatViewMap);
    }

    public SeatView getSeatView(Location location) {
        return seatViewMap.get(location);
    }

    public Collection<SeatView> getSeatViews() {
        // These are HashMap values, so iteration order is not the order in which seats were added.
        return seatViewMap.values();
    }
}

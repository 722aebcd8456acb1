/*
 * A LinearLayout of SeatConnectView children that indexes every seat view added through it by
 * Location, including views inside nested grids, so callers can fetch one without walking the view
 * tree.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Location;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SeatConnectGridView extends LinearLayout {

    /**
     * One entry per Location. Adding a second view with an equal Location replaces the earlier map
     * entry, but both views stay in the layout.
     */
    private Map<Location, SeatConnectView> seatViewMap;

    public SeatConnectGridView(Context context) {
        this(context, null);
    }

    public SeatConnectGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.seatViewMap = new HashMap<>();
    }

    public void addSeatView(SeatConnectView seatView) {
        addView(seatView);
        seatViewMap.put(seatView.getViewModel().getLocation(), seatView);
    }

    public void addSeatViewLayout(SeatConnectGridView seatViewLayout) {
        addView(seatViewLayout);
        // Copies only the entries the nested grid holds at this moment, so views added to it later
        // are not indexed here.
        seatViewMap.putAll(seatViewLayout.seatViewMap);
    }

    public SeatConnectView getSeatView(Location location) {
        return seatViewMap.get(location);
    }

    public Collection<SeatConnectView> getSeatViews() {
        return seatViewMap.values();
    }
}

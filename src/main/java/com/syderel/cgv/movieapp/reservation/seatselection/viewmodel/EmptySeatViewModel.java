/*
 * Stands in for a grid cell that has no seat. It reports itself as a space, draws as transparent
 * on both the full map and the mini map, has no name or codes, is never available and ignores
 * selection, keeping only its location.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.viewmodel;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Location;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatViewModel;

public class EmptySeatViewModel implements SeatViewModel {

    private Location seatLocation;

    public EmptySeatViewModel(Location seatLocation) {
        this.seatLocation = seatLocation;
    }

    @Override
    public boolean isSpace() {
        return true;
    }

    @Override
    public int getImageResourceId() {
        // Transparent, so the cell shows only the background.
        return android.R.color.transparent;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isPrimeZone() {
        return false;
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public boolean isSvip() {
        return false;
    }

    /**
     * Selection is ignored, so an empty cell never appears selected.
     */
    @Override
    public void setSelected(boolean isSelected) {
    }

    @Override
    public Location getLocation() {
        return seatLocation;
    }

    @Override
    public String seatRelationCode() {
        return "";
    }

    @Override
    public String ratingCd() {
        return "";
    }

    @Override
    public int getMiniSeatColorResourceId() {
        return android.R.color.transparent;
    }


}

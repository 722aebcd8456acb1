/*
 * Builds the view model for a seat map grid, with one SeatViewModel for every cell from (1,1) to
 * (rowCount, columnCount), keyed by Location. Cells where the SeatMap holds a seat get a
 * DefaultSeatViewModel and gaps get an EmptySeatViewModel, so the view can look up any cell in
 * range. Counts, remarks and the frozen-seat scan pass through to the SeatMap, and gate methods
 * turn a gate's direction into a layout view id. The grid is filled once, in the constructor,
 * after seatMap and gates are assigned.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.viewmodel;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.viewmodel.HashMapViewModel;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Gate;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Gates;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Location;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Remark;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapViewModel;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DefaultSeatMapViewModel extends HashMapViewModel<Location, SeatViewModel> implements SeatMapViewModel {

    private SeatMap seatMap;
    private Gates gates;
    private boolean isSeatsEnabled = false;

    /**
     * Seat selection defaults to enabled.
     */
    public DefaultSeatMapViewModel(SeatMap seatMap, Gates gates) {
        this(seatMap, gates, true);
    }

    public DefaultSeatMapViewModel(SeatMap seatMap, Gates gates, boolean isSeatsEnabled) {
        this.seatMap = seatMap;
        this.gates = gates;
        this.isSeatsEnabled = isSeatsEnabled;
        // addViewModels reads seatMap, so the fields must be assigned before this call; the grid
        // is built only here.
        addViewModels();
    }

    @Override
    public int getRowCount() {
        return seatMap.getRowCount();
    }

    @Override
    public int getColumnCount() {
        return seatMap.getColumnCount();
    }

    @Override
    public int getGateCount() {
        return gates.count();
    }

    @Override
    public Gate getGate(int index) {
        return gates.get(index);
    }

    @Override
    public int getGateImageViewId(int index) {
        // Stays 0 when the gate's direction matches none of the six cases, so callers get 0
        // instead of a view id.
        int resourceId = 0;
        switch (getGate(index).getDirection()) {
            case FRONT_LEFT:
                resourceId = R.id.front_gate_left_imageview;
                break;

            case FRONT_RIGHT:
                resourceId = R.id.front_gate_right_imageview;
                break;

            case CENTER_LEFT:
                resourceId = R.id.center_gate_left_imageview;
                break;

            case CENTER_RIGHT:
                resourceId = R.id.center_gate_right_imageview;
                break;

            case BACK_LEFT:
                resourceId = R.id.back_gate_left_imageview;
                break;

            case BACK_RIGHT:
                resourceId = R.id.back_gate_right_imageview;
                break;

            default:
                break;
        }

        return resourceId;
    }

    @Override
    public int getGateMiniImageViewId(int index) {
        // The mini map reuses the same view ids as the full map.
        return getGateImageViewId(index);
    }

    private void addViewModels() {
        // Rows and columns are 1-based and inclusive; for example, a map with 2 rows and 3 columns
        // yields six locations, (1,1) through (2,3).
        for (int x = 1; x <= seatMap.getRowCount(); x++) {
            for (int y = 1; y <= seatMap.getColumnCount(); y++) {
                Location location = new Location(x, y);
                if (seatMap.has(location)) {
                    add(location, new DefaultSeatViewModel(seatMap.get(location)));
                } else {
                    // A gap gets a placeholder, so every cell in range has a view model.
                    add(location, new EmptySeatViewModel(location));
                }
            }
        }
    }

    @Override
    public List<Location> scanFrozenSeatLocations(boolean isPair) {

        CJLog.d(getClass().getSimpleName(), "pjcLog / scanFrozenSeatLocations / isPair : " + isPair);

        // Seats rated CDC, GOLD or PRIMIUM are passed to the scan as ratings to skip.
        Set<SeatRating> skipRatingTypes = new HashSet<>();
        skipRatingTypes.add(SeatRating.CDC);
        skipRatingTypes.add(SeatRating.GOLD);
        skipRatingTypes.add(SeatRating.PRIMIUM);

        List<Location> resultLocationList = new ArrayList<Location>();
        List<Seat> resultSeatList = seatMap.scanFrozenSeats(isPair, skipRatingTypes);
        // Only the locations are returned, in the order the SeatMap's scan lists the seats.
        for (Seat seat : resultSeatList) {
            resultLocationList.add(seat.getLocation());
        }

        return resultLocationList;
    }

    @Override
    public boolean isShowPrimeRemarker() {
        // True when the prime count or the prime-zone count is positive; for example, 0 prime and
        // 4 prime-zone seats still shows the marker.
        return ((this.seatMap.getPrimeSeatCount() > 0) || (this.seatMap.getPrimezoneSeatCount() > 0)) ? true : false;
    }

    @Override
    public boolean isShowStandardRemarker() {
        return (this.seatMap.getStandardSeatCount() > 0) ? true : false;
    }

    @Override
    public boolean isShowEconomyRemarker() {
        return (this.seatMap.getEconomySeatCount() > 0) ? true : false;
    }

    @Override
    public List<Remark> getSeatRemark() {
        return seatMap.getRemarks();
    }

    @Override
    public SeatMap getSeatMap () {
        return seatMap;
    }

    @Override
    public boolean getSeatsSelectEnabled() {
        return isSeatsEnabled;
    }
}

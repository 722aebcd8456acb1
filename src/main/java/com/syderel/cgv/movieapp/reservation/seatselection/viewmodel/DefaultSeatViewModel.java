/*
 * Adapts one domain Seat for the seat map view. It derives flags from the seat's state, area and
 * kind, and combines them with a selection flag held only in this object to choose the seat image
 * and the mini-map colour. Selection changes only through setSelected.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.viewmodel;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Location;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatArea;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatKind;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatImageResourceIdMap;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatViewModel;

/**
 *
 * Seat의 ViewModel 기본 클래스
 *
 */
public class DefaultSeatViewModel implements SeatViewModel {

    private String mConnectSeatRelationCode;

    private Seat seat;
    /**
     * Selection is kept here rather than on the Seat, and it feeds both getImageResourceId and
     * getMiniSeatColorResourceId.
     */
    private boolean isSelected;

    public DefaultSeatViewModel(Seat seat) {
        this.seat = seat;
    }

    @Override
    public int getImageResourceId() {
        // All flags and the seat's distance class go into one lookup, so a change to any of them
        // can change the image.
        return SeatImageResourceIdMap.get(seat.getRating(), isPrimeZone(), isAvailable(), isDisabled(),
                isSelected, isBlocking(), isSvip(), seat.getDistanceCls());
    }

    @Override
    public String getName() {
        // An unavailable seat shows no label.
        return isAvailable() ? seat.getName() : "";
    }

    @Override
    public boolean isAvailable() {
        // Only the state "Y", in any case, counts as available; a null state gives false because
        // equalsIgnoreCase is called on the literal.
        return "Y".equalsIgnoreCase(seat.getState());
    }

    @Override
    public boolean isPrimeZone() {
        // Calling equals on the constant means a null area gives false instead of throwing; the
        // kind checks below work the same way.
        return SeatArea.PRIME.equals(seat.getArea());
    }

    @Override
    public boolean isDisabled() {
        return SeatKind.DISABLED.equals(seat.getKind());
    }

    @Override
    public boolean isBlocking() {
        return SeatKind.BLOKING.equals(seat.getKind());
    }

    @Override
    public boolean isSvip() {
        return SeatKind.SVIP.equals(seat.getKind());
    }

    @Override
    public boolean isSpace() {
        return false;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public Location getLocation() {
        return seat.getLocation();
    }

    @Override
    public String seatRelationCode() {
        return seat.getSeatRelationCode();
    }

    @Override
    public String ratingCd() {
        return seat.getRating().code;
    }

    @Override
    public int getMiniSeatColorResourceId() {
        int resId;

        if (BuildConfig.DEBUG_MODE) {
            if (seat != null && seat.getRating() != null) {
                seat.getRating().name();
            }
        }

        // The order of checks sets precedence: selected, then disabled, then unavailable, then
        // SVIP. Only an available, unselected seat that is neither disabled nor SVIP is coloured
        // by its rating; for example, a selected SWEETBOX seat gets the selected colour.
        if (isSelected) {
            resId = R.color.minimap_seat_selected_color;
        } else if (isDisabled()) {
            resId = R.color.minimap_seat_disable;
        } else if (!isAvailable()) {
            resId = R.color.minimap_seat_disable_color;
        } else if (isSvip()) {
            resId = R.color.minimap_seat_svip;
        } else {
            // The rating must be non-null here, because switching on a null enum throws
            // NullPointerException.
            switch (seat.getRating()) {
                case SWEETBOX:
                    resId = R.color.minimap_seat_sweetbox;
                    break;
                case VEATBOX:
                    resId = R.color.minimap_seat_vibe;
                    break;
                case FOUR_DX:
                    resId = R.color.minimap_seat_fourdx;
                    break;
                // PRIMIUM and COUPLE share the couple colour, and any rating not listed falls to
                // the default available colour.
                case PRIMIUM: case COUPLE:
                    resId = R.color.minimap_seat_couple;
                    break;
                case WIDEBOX:
                    resId = R.color.minimap_seat_widebox;
                    break;
                case CINE_KIDS:
                    resId = R.color.minimap_seat_cinekids;
                    break;
                case VIBRATION:
                    resId = R.color.minimap_seat_vibration;
                    break;
                case BEANBAG:
                    resId = R.color.minimap_seat_beanbag;
                    break;
                default:
                    resId = R.color.minimap_seat_able_color;
                    break;
            }
        }

        return resId;
    }


}

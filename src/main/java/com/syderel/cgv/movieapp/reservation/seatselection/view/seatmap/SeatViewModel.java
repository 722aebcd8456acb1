/*
 * Describes one seat for SeatView: availability flags, location, label, relation and rating codes,
 * a settable selected flag, and resource ids for its normal and mini-map drawing.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Location;

public interface SeatViewModel extends ViewModel {

    boolean isSpace();

    boolean isBlocking();

    boolean isDisabled();

    boolean isPrimeZone();

    boolean isAvailable();

    boolean isSvip();

    Location getLocation();

    String getName();

    String seatRelationCode();

    String ratingCd();

    void setSelected(boolean isSelected);

    int getImageResourceId();

    int getMiniSeatColorResourceId();
}

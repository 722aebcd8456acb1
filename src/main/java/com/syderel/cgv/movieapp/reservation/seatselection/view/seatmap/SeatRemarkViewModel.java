/*
 * Supplies the remark items that SeatRemarkView reads when it binds.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

import java.util.List;

public interface SeatRemarkViewModel extends ViewModel {
    List<SeatRemarkItem> getSeatRemarkList();
}

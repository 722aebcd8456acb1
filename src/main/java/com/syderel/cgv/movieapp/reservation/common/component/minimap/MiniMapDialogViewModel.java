/*
 * Read-only contract for the seat mini map dialog: the seat map model, display strings for
 * theater, movie, show time, date, screen and seat counts, the top and bottom notice lists, and
 * two display flags.
 */
package com.syderel.cgv.movieapp.reservation.common.component.minimap;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapViewModel;

import java.util.List;

public interface MiniMapDialogViewModel extends ViewModel {

    SeatMapViewModel getSeatMapViewModel();
    boolean isRemainSeatPercent();
    boolean isSkyBox();

    String getTheaterName();
    String getMovieTitle();
    String getPlayTimeInfoText();
    String getMovieDateText();

    String getScreenName();
    String getRemainSeatCountText();
    String getSeatInfoText();

    List<String> getTopNotice();
    List<String> getBottomNotice();

}

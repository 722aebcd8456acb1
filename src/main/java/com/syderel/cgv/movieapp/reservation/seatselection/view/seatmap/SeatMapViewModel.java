/*
 * Supplies SeatMapView and SeatMiniMapView with a seat grid keyed by Location, plus remarks, gates
 * and the select-enabled flag. Both views walk rows 1 to getRowCount and columns 1 to
 * getColumnCount, calling get for each cell.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModelMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Gate;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Location;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Remark;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;

import java.util.List;

public interface SeatMapViewModel extends ViewModelMap<Location, SeatViewModel> {

	SeatMap getSeatMap();

	List<Remark> getSeatRemark();

	Gate getGate(int index);

	int getRowCount();

	int getColumnCount();

	int getGateCount();

	/**
	 * A returned 0 makes SeatMapView show no gate for that index.
	 */
	int getGateImageViewId(int index);

	int getGateMiniImageViewId(int index);

	boolean isShowStandardRemarker();

	boolean isShowPrimeRemarker();

	boolean isShowEconomyRemarker();

	boolean getSeatsSelectEnabled();

	/**
	 * 프리징 처리할 좌석 위치 조회
	 * @param pairType
	 */
	List<Location> scanFrozenSeatLocations(boolean pairType);
}

/*
 * Selects seats in groups rather than singly. A tap is expanded into a LinearSeat group by one of
 * three routes: a row scan, a lookup of related box seats, or a scan for nearby free seats. The
 * whole group is then marked or unmarked together. Selected groups are kept in a list, so a later
 * tap on any seat of a group releases the whole group. Selecting a group that holds a
 * disabled-kind seat waits on a confirmation dialog. The public selectSeat finds the group, and
 * the private overloads do the marking and view updates.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselector;

import android.content.Context;
import android.content.DialogInterface;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.LinearSeat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatKind;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapView;

import java.util.ArrayList;
import java.util.List;

public class MultiSeatSelector implements SeatSelector
{
	private Context context;
	private SeatMap seatMap;

	/**
	 * Group size, 2 by default. In row mode it is the exact length a scanned row must have;
	 * otherwise selectingCount - 1 is passed to the nearby-seat scan.
	 */
	private int selectingCount;
	private boolean isTwoWaySearch;
	private boolean isRowSelectable;

	/**
	 * Groups currently marked. A group is added when it is selected and removed when unselected,
	 * and unselect taps are resolved by searching this list.
	 */
	private List<LinearSeat> selectedLinearSeats;

	public MultiSeatSelector(Context context, SeatMap seatMap, Screen screen)
	{
		this.context = context;
		this.seatMap = seatMap;

		selectingCount = 2;
		isTwoWaySearch = true;
		isRowSelectable = false;

		selectedLinearSeats = new ArrayList<LinearSeat>();
	}

	/**
	 * Only the seat models' marking is reset and the list emptied; no SeatMapView call is made
	 * here.
	 */
	public void clearSelectedSeats()
	{
		for (LinearSeat linearSeat : selectedLinearSeats)
			for (Seat seat : linearSeat)
				seat.setMarking(false);
		selectedLinearSeats.clear();
	}

	/**
	 * Returns true once a group is found and handed on, even if a disabled-seat dialog is still
	 * pending and is later cancelled. Returns false when no group results, for example a row scan
	 * of the wrong length, or an unselect tap on a seat that is in no recorded group.
	 */
	public boolean selectSeat(final SeatMapView seatMapView, Seat selectedSeat, boolean isSelected)
	{
		CJLog.d(getClass().getSimpleName(), "pjcLog / MultiSeatSelector / selectSeat / selectingSeat : " + selectedSeat.getName() + " / isSelect : " + isSelected
				+ " / isRowSelectable : " + isRowSelectable);

		LinearSeat selectableSeats = null;

		if (isSelected)
		{
			if (isRowSelectable) // 열 선택 지원 여부
			{
				// A scanned row is accepted only if its count equals selectingCount exactly. With
				// the default of 2, a 2-seat row is taken, while a 3-seat row becomes null and the
				// method returns false.
				selectableSeats = seatMap.scanLinearSeats(selectedSeat.getLocation(), false);
				if (selectableSeats.count() != selectingCount)
				{
					selectableSeats = null;
				}
			}
			else
			{
				switch (selectedSeat.getRating())	// 스위트박스1 / 스위트박스2 / 패밀리박스에 따른 선택 값 표시
				{
				case SUITEBOX1:
				case SUITEBOX2:
				case FAMILY_SEAT:
					// Box seats take their partner seats as the group, wrapped in a ROW-oriented
					// LinearSeat on the tapped seat's row.
					Seats relationSeats = seatMap.getRelationSeats(selectedSeat);
					if (!relationSeats.isEmpty())
					{
						selectableSeats = new LinearSeat(selectedSeat.getLocation().getRow(), LinearSeat.Orientation.ROW);
						selectableSeats.addAll(relationSeats);
						break;
					}
					// 연관 좌석이 없으면 주변 좌석 검색
					selectableSeats = seatMap.scanAvailableNearSeats(selectedSeat, selectingCount - 1);
					break;
				default:
					CJLog.d(getClass().getSimpleName(), "pjcLog / MultiSeatSelector / selectSeat / go - selectableSeats / default");
					// Ordinary seats ask the nearby scan for one fewer seat than the group size,
					// which is 1 for the default count of 2.
					selectableSeats = seatMap.scanAvailableNearSeats(selectedSeat, selectingCount - 1);
					break;
				}
			}
			if (selectableSeats != null)
			{
				selectSeat(seatMapView, selectableSeats, true);
				return true;
			}
		}
		else
		{
			// Unselecting looks up the recorded group that holds the tapped seat, so the whole
			// group is released, not just that one seat.
			selectableSeats = getSelectedSeats(selectedSeat);
			if (selectableSeats != null)
			{
				selectSeat(seatMapView, selectableSeats, false);
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks every seat in the group for the DISABLED kind code, ignoring case. A dialog is shown
	 * only when selecting. Its first button performs the marking; the second only dismisses, which
	 * leaves seats and the list untouched. Unselecting never prompts.
	 */
	private void selectSeat(final SeatMapView seatMapView, final LinearSeat selectingSeats, final boolean isSelect)
	{
		CJLog.d(getClass().getSimpleName(), "pjcLog / MultiSeatSelector / selectSeat / selectingSeats_count : " + selectingSeats.count() + " / isSelect : " + isSelect);
		boolean flag_DisableSeat = false;

		// 선택한 좌석중 장애인석이면서 선택(marking)할 경우
		for (Seat selectSeat : selectingSeats)
		{
			CJLog.d(getClass().getSimpleName(), "pjcLog / MultiSeatSelector / selectSeat / getKind-name : " + selectSeat.getKind().name() + " / getKind-code : " + selectSeat.getKind().code);
			CJLog.d(getClass().getSimpleName(), "pjcLog / MultiSeatSelector / selectSeat / getRating-name : " + selectSeat.getRating().name() + " / getRating-code : " + selectSeat.getRating().code);

			if (selectSeat.getKind().code.equalsIgnoreCase(SeatKind.DISABLED.code))
				flag_DisableSeat = true;
		}

		if (isSelect == true && flag_DisableSeat == true)
		{
			AlertDialogHelper.showInfo(context, context.getString(R.string.disable_seat_selected), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / AlertDialogHelper / 111");
					selectedSeatView(seatMapView, selectingSeats, isSelect);
				}
			}, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / AlertDialogHelper / 222");
				}
			});

		}
		else
		{
			selectedSeatView(seatMapView, selectingSeats, isSelect);
		}

	}

	/**
	 * Updates each seat model and its view, then records or drops the group. The removal relies on
	 * List.remove matching the instance that getSelectedSeats took from the list.
	 */
	private void selectedSeatView(final SeatMapView seatMapView, final LinearSeat selectingSeats, final boolean isSelect)
	{
		for (Seat seat : selectingSeats)
		{
			seat.setMarking(isSelect);
			seatMapView.selectSeatView(seat.getLocation(), isSelect);
		}

		if (isSelect)
			selectedLinearSeats.add(selectingSeats);
		else
			selectedLinearSeats.remove(selectingSeats);

	}

	/**
	 * Returns the first recorded group containing the seat, or null if none does.
	 */
	private LinearSeat getSelectedSeats(Seat seat)
	{
		for (LinearSeat seats : selectedLinearSeats)
		{
			if (seats.isContain(seat))
				return seats;
		}
		return null;
	}

	public SeatMap getSeatMap()
	{
		return seatMap;
	}

	public int getSelectingCount()
	{
		return selectingCount;
	}

	public boolean isAllRowSelectable()
	{
		return isRowSelectable;
	}

	public boolean isTowWaySearch()
	{
		return isTwoWaySearch;
	}

	/**
	 * This switches between row-scan mode and the rating-based lookup for later taps.
	 */
	public void setIsAllRowSelectable(boolean enabled)
	{
		isRowSelectable = enabled;
	}

	/**
	 * Changing the count affects only later selections; groups already recorded keep their size.
	 */
	public void setSelectingCount(int count)
	{
		selectingCount = count;
	}

	public void setTwoWaySearch(boolean enabled)
	{
		isTwoWaySearch = enabled;
	}
}

package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

/**
 * 영화 상영 시간표 아이템 - Empty View(Seat Time Card 영역)
 */
public interface MovieTimeTableEmptyViewModel extends ViewModel {
	/**
	 * Drives the empty placeholder: its visibility and guide text id.
	 */
	int getVisibility();
	int getGuideTextId();
}

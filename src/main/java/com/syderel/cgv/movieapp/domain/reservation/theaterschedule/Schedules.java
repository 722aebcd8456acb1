/*
 * Typed container for Schedule items, with all behavior inherited from CGVMovieAppModelContainer.
 */
package com.syderel.cgv.movieapp.domain.reservation.theaterschedule;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

/**
 * 다수의 영화스케줄 아이템을 관리한다.
 */
public class Schedules extends CGVMovieAppModelContainer<Schedule> {

	private static final long serialVersionUID = 1L;

}

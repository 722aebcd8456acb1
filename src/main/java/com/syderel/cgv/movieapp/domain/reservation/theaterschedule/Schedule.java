package com.syderel.cgv.movieapp.domain.reservation.theaterschedule;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * 영화 스케줄 아이템 (Schedules 의 원소)
 */
public class Schedule extends CGVMovieAppModel {
	private static final long serialVersionUID = 1L;
}

package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

/**
 * 상영시간표 각 영화 아이템용 인터페이스
 */
public interface PlayTimeTableItemViewModel extends ViewModel {
    /**
     * 상영 상태 배경 이미지 리소스
     */
    int getTimeBackgroundImage();

    /**
     * 상영 시각 텍스트
     */
    String getTimeText();

    /**
     * 상영 시각 텍스트 색상
     */
    int getTimeTextColor();

    /**
     * Status image resource for the showtime.
     */
    int getTimeStatusImage();

    /**
     * Whether the showtime item accepts clicks.
     */
    boolean isClickable();

    /**
     * 잔여 좌석 수 텍스트
     */
    String getRemainSeatCountText();

    /**
     * 잔여 좌석 수 텍스트 색상
     */
    int getRemainSeatCountTextColor();

    boolean isReadyReservation();

    boolean isEndReservation();

    boolean isCanReservation();

    int getRemainSeatPercent();
}

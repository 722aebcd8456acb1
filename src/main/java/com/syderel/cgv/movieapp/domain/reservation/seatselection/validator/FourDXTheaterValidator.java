/*
 * Runs the inherited checks when the screen name contains any of four 4D literals or the seat is
 * rated FOUR_DX; any other seat on any other screen returns SUCCESS. The special-theater check is
 * loaded with a fixed list of theater codes and SUCCESS as its fail result. The head-count check
 * gets counts 1 to 8 with HEAD_COUNT_ODD_FOURDX.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

/**
 * 4DX관 검사: 1,2,3,4,5,6,7,8 매수만 선택 가능함
 */
public class FourDXTheaterValidator extends SpecialTheaterHeadCountValidator {
    public FourDXTheaterValidator(Theater theater, Screen screen, TicketPrices ticketPrices) {
        super(theater, screen, ticketPrices);
    }

    @Override
    protected void onInitSpecialTheaterValidator(SpecialTheaterValidator specialTheaterValidator) {
        // The fail result is set to SUCCESS before the codes are registered, like the other
        // special-screen validators here.
        specialTheaterValidator.setFailResult(ValidatorResult.SUCCESS);
        specialTheaterValidator.add(SpecialTheaterCode.강변); // 강변
        specialTheaterValidator.add(SpecialTheaterCode.광주터미널); // 광주터미널
        specialTheaterValidator.add(SpecialTheaterCode.대구); // 대구
        specialTheaterValidator.add(SpecialTheaterCode.대전); // 대전
        specialTheaterValidator.add(SpecialTheaterCode.동수원); // 동수원
        specialTheaterValidator.add(SpecialTheaterCode.부천);
        specialTheaterValidator.add(SpecialTheaterCode.상암); // 상암
        specialTheaterValidator.add(SpecialTheaterCode.센텀시티); // 센텀시티
        specialTheaterValidator.add(SpecialTheaterCode.송파); // 송파
        specialTheaterValidator.add(SpecialTheaterCode.신촌아트레온);
        specialTheaterValidator.add(SpecialTheaterCode.여의도); // 여의도
        specialTheaterValidator.add(SpecialTheaterCode.영등포); // 영등포
        specialTheaterValidator.add(SpecialTheaterCode.왕십리); // 왕십리
        specialTheaterValidator.add(SpecialTheaterCode.용산); // 용산
        specialTheaterValidator.add(SpecialTheaterCode.울산삼산);
        specialTheaterValidator.add(SpecialTheaterCode.인천); // 인천
        specialTheaterValidator.add(SpecialTheaterCode.일산); // 일산
        specialTheaterValidator.add(SpecialTheaterCode.죽전); // 죽전
        specialTheaterValidator.add(SpecialTheaterCode.창원);
        specialTheaterValidator.add(SpecialTheaterCode.천안펜타포트);
        specialTheaterValidator.add(SpecialTheaterCode.청담시네시티); // 청담시네시티
    }

    @Override
    protected void onInitHeadCountValidator(HeadCountValidator headCountValidator) {
        // This is the only head-count validator shown here whose error constant is named for odd
        // counts; the allowed counts are still 1 to 8.
        headCountValidator.setFailResult(ValidatorResult.HEAD_COUNT_ODD_FOURDX);
        headCountValidator.add(1, 2, 3, 4, 5, 6, 7, 8);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        // The seat is cast before any name test, so a non-Seat first argument throws even on a 4D
        // screen.
        Seat seat = (Seat) params[0];

        ValidatorResult result = ValidatorResult.SUCCESS;

        // Each literal test holds when the screen name contains that literal, so a screen
        // named "4DX" matches. The FOUR_DX seat rating, tested last, triggers the checks on any
        // screen.
        if( getScreen().getName().contains("4DX")
                || getScreen().getName().contains("4D플렉스")
                || getScreen().getName().contains("4D Plex")
                || getScreen().getName().contains("4D PLEX")
                || seat.getRating().equals(SeatRating.FOUR_DX) ){

            // Reached for every seat on a matching screen, including ordinary ratings, and for a
            // FOUR_DX seat on any screen.
            result = super.validate(params);
        }

        return result;
    }
}

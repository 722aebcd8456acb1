package com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselectionprocess;

import android.content.Context;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrices;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

//해당 좌석에 대해 티켓가격을 찾지 못한 경우에 대한 프로세서
public class NotFoundTicketAlertProcess extends AlertProcessor {
    private TicketPrices ticketPrices;
    private SeatPrices seatPrices;
    private Seat selectingSeat;

    public NotFoundTicketAlertProcess(Context context,
                                      TicketPrices ticketPrices,
                                      SeatPrices seatPrices,
                                      Seat selectingSeat) {
        // The message starts empty and is built in invoke(), so it reflects the prices at that
        // time.
        super(context);

        this.ticketPrices = ticketPrices;
        this.seatPrices = seatPrices;
        this.selectingSeat = selectingSeat;
    }

    //좌석 등급에 매치되는 티켓 가격을 찾지 못했을 경우 알림을 보여주기 위한 처리
    //queryAlert는 설정하지 않는다.
    @Override
    public void invoke() {
        // This is the grade whose price is missing for this seat rating. Its name is read right
        // away, so a null grade would throw.
        TicketGrade notExistTicketGrade = this.ticketPrices.getNotExistSeatPrice(this.selectingSeat.getRating(), this.seatPrices);
        setAlertMessage(getCautionMessage(notExistTicketGrade));
        super.invoke();
    }

    //좌석등급 및 티켓명에 따른 캡션 메세지 반환
    private String getCautionMessage(TicketGrade ticketGrade) {
        String seatRatingName = this.selectingSeat.getRatingName();

        // Adds 석 only when it is missing, e.g. "A" becomes "A석" and "A석" stays as is.
        return getMessage(R.string.caution_preference_seat, (seatRatingName.endsWith("석") ? seatRatingName : seatRatingName + "석"), ticketGrade.getGradeName());
    }
}

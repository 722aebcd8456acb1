/*
 * Keeps the seats chosen for one booking in insertion order and turns them into display strings or
 * per-grade counts. Callers fill the list with addSeat and then read it back. Each join method
 * puts a separator only between entries, so an empty list gives an empty string.
 */
package com.syderel.cgv.movieapp.mycgv.seatguide.data;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Seats implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<Seat> seats = new ArrayList<Seat>();

    public void clear() {
        seats.clear();
    }

    public int getCount() {
        return seats.size();
    }

    public Seat getSeat(int index) {
        return seats.get(index);
    }

    public void addSeat(Seat seat) {
        seats.add(seat);
    }

    /**
     * Row and seat names are glued with no gap and seats are split by a bare comma; for example,
     * seats A/05 and B/12 give "A05,B12".
     */
    public String getSeatsName() {
        String str = "";
        Seat seat;
        for (int i = 0; i < seats.size(); i++) {
            seat = seats.get(i);
            str = str + seat.getRowName() + seat.getSeatName() + (i < seats.size() - 1 ? "," : "");
        }
        return str;
    }

    /**
     * Each location code goes in as is, and a null code is appended as the text "null".
     */
    public String getSeatsLocCds() {
        String str = "";
        Seat seat;
        for (int i = 0; i < seats.size(); i++) {
            seat = seats.get(i);
            str = str + seat.getSeatLocCd() + (i < seats.size() - 1 ? "," : "");
        }
        return str;
    }

    /**
     * Gives "row-seat" labels joined by ", ". The row name is trimmed, and a leading zero is
     * dropped only when the seat name is exactly two characters: row "A " with seat "05" gives
     * "A-5", while "005" gives "A-005".
     */
    public String getSeatsNameForHeader() {
        String str = "";
        Seat seat;
        for (int i = 0; i < seats.size(); i++) {
            seat = seats.get(i);

            //두 자리 좌석 번호가 0으로 시작하는 경우는 앞의 0을 제거해줌.
            if (!StringUtil.isNullOrEmpty(seat.getSeatName()) 
            		&& seat.getSeatName().length() == 2 
            		&& seat.getSeatName().startsWith("0")) {
            	str = str + seat.getRowName().trim() + "-" + seat.getSeatName().substring(1) + (i < seats.size() - 1 ? ", " : "");
            } else {
            	str = str + seat.getRowName().trim() + "-" + seat.getSeatName() + (i < seats.size() - 1 ? ", " : "");
            }
            
        }
        return str;
    }

    /**
     * Same rules as getSeatsNameForHeader but without the hyphen, so A/05 and B/12 give "A5, B12".
     */
    public String getSeatsNameForHeader2() {
        String str = "";
        Seat seat;
        for (int i = 0; i < seats.size(); i++) {
            seat = seats.get(i);

            //두 자리 좌석 번호가 0으로 시작하는 경우는 앞의 0을 제거해줌.
            if (!StringUtil.isNullOrEmpty(seat.getSeatName()) && seat.getSeatName().length() == 2 && seat.getSeatName().startsWith("0"))
                str = str + seat.getRowName().trim() + seat.getSeatName().substring(1) + (i < seats.size() - 1 ? ", " : "");
            else
                str = str + seat.getRowName().trim() + seat.getSeatName() + (i < seats.size() - 1 ? ", " : "");
        }
        return str;
    }

    /**
     * Counts the seats whose kind code equals the grade's code; a seat with a null kind code never
     * matches.
     */
    public int getTicketCount(TicketGrade ticketGrade) {
        int count = 0;
        for (Seat seat : seats) {
            count += ticketGrade.code.equals(seat.getKindCode()) ? 1 : 0;
        }
        return count;
    }

    /**
     * Returns the kind name of the first matching seat, or "" when no seat matches.
     */
    public String getTicketName(TicketGrade ticketGrade) {
        for (Seat seat : seats) {
            if (ticketGrade.code.equals(seat.getKindCode())) return seat.getKindName();
        }
        return "";
    }
}

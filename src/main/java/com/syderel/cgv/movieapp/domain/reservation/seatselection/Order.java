package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.model.TicketPrice;

/**
 * <pre>
 * 좌석 하나에 대한 주문 (좌석, 티켓 등급, 가격).
 * SeatBasket 의 우선순위 큐에서 티켓 등급, 좌석 위치 순으로 정렬된다.
 * </pre>
 */
public class Order extends CGVMovieAppModel implements Comparable<Order> {
    private static final long serialVersionUID = 1L;

    private Seat seat;
    private TicketGrade ticketGrade;
    private TicketPrice ticketPrice;
    private SeatRating seatRating;
    private int no;
    private int order;

    public Order(Seat seat) {
        this.seat = seat;
        if (seat != null) {
            this.seatRating = seat.getRating();
        }
    }

    public Seat getSeat() {
        return seat;
    }

    public int getPrice() {
        return ticketPrice == null ? 0 : ticketPrice.getPrice();
    }

    public TicketGrade getTicketGrade() {
        return ticketGrade;
    }

    public void setTicketGrade(TicketGrade ticketGrade) {
        this.ticketGrade = ticketGrade;
    }

    public TicketPrice getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(TicketPrice ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public SeatRating getSeatRating() {
        return seatRating;
    }

    public void setSeatRating(SeatRating seatRating) {
        this.seatRating = seatRating;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * 좌석과 관계없이 티켓 등급, 좌석 등급, 가격이 같은지 비교한다.
     */
    public boolean isSameInfo(Order other) {
        if (other == null) {
            return false;
        }
        return ticketGrade == other.ticketGrade && seatRating == other.seatRating && getPrice() == other.getPrice();
    }

    @Override
    public int compareTo(Order other) {
        int gradeA = ticketGrade == null ? -1 : ticketGrade.ordinal();
        int gradeB = other.ticketGrade == null ? -1 : other.ticketGrade.ordinal();
        if (gradeA != gradeB) {
            return gradeA < gradeB ? -1 : 1;
        }
        Location a = seat == null ? null : seat.getLocation();
        Location b = other.seat == null ? null : other.seat.getLocation();
        if (a == null || b == null) {
            return 0;
        }
        if (a.getRow() != b.getRow()) {
            return a.getRow() < b.getRow() ? -1 : 1;
        }
        return Integer.compare(a.getColumn(), b.getColumn());
    }

    @Override
    public int hashCode() {
        return 31 * (seat == null ? 0 : seat.hashCode()) + (ticketGrade == null ? 0 : ticketGrade.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Order))
            return false;
        Order other = (Order) obj;
        return (seat == null ? other.seat == null : seat.equals(other.seat)) && ticketGrade == other.ticketGrade;
    }

    @Override
    public String toString() {
        return "Order [no=" + no + ", seat=" + seat + ", ticketGrade=" + ticketGrade + ", price=" + getPrice() + "]";
    }
}

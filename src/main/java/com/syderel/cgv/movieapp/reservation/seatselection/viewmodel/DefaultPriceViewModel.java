/*
 * Supplies the price bar's text and state from the chosen theater, movie, screen, ticket prices,
 * selected seats, seat basket and snack order. Titles fall back to empty strings, and the head
 * count text is rebuilt from the ticket prices on every request. The total comes from the seat
 * basket, and payment is enabled only when the ticket count matches a nonzero selected-seat count.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.viewmodel;

import android.text.TextUtils;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatBasket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.dto.reservation.SeatBannerDTO;
import com.syderel.cgv.movieapp.payment.model.SnackOrder;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.reservation.seatselection.view.headcount.HeadCountViewModel;
import com.syderel.cgv.movieapp.reservation.seatselection.view.priceview.PriceViewModel;

public class DefaultPriceViewModel implements PriceViewModel {

    private Theater theater;
    private Movie movie;
    private Screen screen;
    private TicketPrices ticketPrices;
    private HeadCountViewModel headCountViewModel;
    private Seats selectedSeats;
    private SeatBasket seatBasket;
    private SnackOrder snackOrder;

    public DefaultPriceViewModel(Theater theater, Movie movie, Screen screen, TicketPrices ticketPrices, Seats selectedSeats, SeatBasket seatBasket, SnackOrder snackOrder) {
        this.theater = theater;
        this.movie = movie;
        this.screen = screen;
        this.ticketPrices = ticketPrices;
        this.selectedSeats = selectedSeats;
        this.seatBasket = seatBasket;
        this.snackOrder = snackOrder;

    }

    @Override
    public String getTheaterTitle() {
        // Theater, screen and movie must be non-null; only an empty or null name falls back to "".
        return TextUtils.isEmpty(this.theater.getName()) ? "" : this.theater.getName();
    }

    @Override
    public String getScreenTitle() {
        return TextUtils.isEmpty(this.screen.getName()) ? "" : this.screen.getName();
    }

    @Override
    public String getMovieTitle() {
        return TextUtils.isEmpty(this.movie.getTitle()) ? "" : this.movie.getTitle();
    }

    @Override
    public String getTheaterType() {
        // Wraps the attribute name in parentheses, so an attribute named Sub gives "(Sub)"; an
        // empty name gives "".
        return TextUtils.isEmpty(this.movie.getAttributeName()) ? "" : "(" + this.movie.getAttributeName() + ")";
    }

    @Override
    public String getTicketCount() {
        // A new head count view model is built each time, so the text always reflects the current
        // counts in ticketPrices.
        this.headCountViewModel = new DefaultHeadCountViewModel(this.ticketPrices);
        return this.headCountViewModel.getHeadCountText();
    }

    @Override
    public String getPrice() {
        return new Money(seatBasket.getTotalPrice(), Money.Type.WON, true).toString();
    }

    public boolean isPopupShowYn(){
        // A missing snack order turns off this flag and the two that follow.
        return snackOrder == null ? false : snackOrder.isPopupShowYn();
    }

    public boolean isSnackShowYn(){
        return snackOrder == null ? false : snackOrder.isSnackShowYn();
    }

    public boolean isSimplePayShowYn(){
        return snackOrder == null ? false : snackOrder.isSimplePayShowYn();
    }

    @Override
    public int getPaymentButtonImageResourceId() {
        // Returns either a drawable or a color resource id, so callers must accept either kind as
        // a background resource.
        return isAvailablePayment() ? R.drawable.reservation_shape_gradient_selected : R.color.brownGrey;
    }

    public boolean isAvailablePayment() {
        // For example, two tickets with two selected seats enable payment, while two tickets with
        // one seat, or zero tickets with zero seats, do not. selectedSeats must be non-null.
        return ticketPrices != null && ticketPrices.getTotalCount() == selectedSeats.count() && selectedSeats.count() != 0;
    }

    public SeatBannerDTO getSeatBanner() {
        return screen.getSeatBanner();
    }

    public Seats getSelectedSeats() {
        return selectedSeats;
    }
}

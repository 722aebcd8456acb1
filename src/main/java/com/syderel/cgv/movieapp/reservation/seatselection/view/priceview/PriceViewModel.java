/*
 * Data a PriceView binds: title, ticket-count and price strings, the payment button image and
 * enabled flag, the selected seats, flags that pick the payment button layout, and the seat
 * banner.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.priceview;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.dto.reservation.SeatBannerDTO;

public interface PriceViewModel
{
	public String getTheaterTitle();

	public String getScreenTitle();

	public String getMovieTitle();

	public String getTheaterType();

	public String getTicketCount();

	public String getPrice();

	public int getPaymentButtonImageResourceId();

	public Seats getSelectedSeats();

	public boolean isAvailablePayment();

	public boolean isSnackShowYn();

	public boolean isSimplePayShowYn();

	public boolean isPopupShowYn();

	public SeatBannerDTO getSeatBanner();
}

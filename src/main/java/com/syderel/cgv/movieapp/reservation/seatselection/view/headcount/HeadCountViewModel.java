/*
 * Collection of head-count item view models that also supplies the overall head-count text and
 * ticket prices.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.headcount;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

public interface HeadCountViewModel extends ViewModels<HeadCountItemViewModel>
{
	public String getHeadCountText();

	public TicketPrices getTicketPrices();
}

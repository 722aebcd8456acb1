/*
 * Row model backed by a TicketPrice and an applied count fixed at construction. Because the count
 * never changes afterwards, showing a new count needs a new instance.
 */
package com.syderel.cgv.movieapp.payment.viewmodel;

import com.syderel.cgv.movieapp.payment.model.TicketPrice;

public class VIPHalfTicketCountItemViewModelImpl implements VIPHalfTicketCountItemViewModel {

    private TicketPrice ticketPrice;
	private int appledTicketCount;


    public VIPHalfTicketCountItemViewModelImpl(TicketPrice ticketPrice, int appledTicketCount) {
        this.ticketPrice = ticketPrice;
		this.appledTicketCount = appledTicketCount;
    }
    @Override
    public String getSeatRatingName() {
        String seatName = "";
        // A seat rating not matched by the three cases returns "", and a null rating makes the
        // switch throw NullPointerException.
        switch (ticketPrice.getSeatRating()) {
            case PRIME:
                seatName =  "Prime Zone";
                break;
            case STANDARD:
                seatName =  "Standard Zone";
                break;
            case ECONOMY:
                seatName =  "Economy Zone";
                break;
        }

        return seatName;
    }

    @Override
    public String getTicketGradeName() {
        // Delegates to the price's grade, so a TicketPrice with no grade throws here.
        return ticketPrice.getGrade().getGradeName();
    }

	@Override
	public int appliedCount() {
		return appledTicketCount;
	}
}

/*
 * Lazily builds row models from TicketCounts. count() is the size of its ticket price list, and
 * get(index) creates and stores a row model the first time an index is requested.
 */
package com.syderel.cgv.movieapp.payment.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.TicketCounts;
import com.syderel.cgv.movieapp.payment.model.TicketPrice;

public class VIPHalfTicketCountListViewModelImpl extends ArrayListViewModels<VIPHalfTicketCountItemViewModel>  implements VIPHalfTicketCountListViewModel{
	private TicketCounts ticketCounts;

	public VIPHalfTicketCountListViewModelImpl(TicketCounts ticketCounts) {
		this.ticketCounts = ticketCounts;
	}

	@Override
	public VIPHalfTicketCountItemViewModel get(int index) {
		VIPHalfTicketCountItemViewModel viewModel = super.get(index);
		// With no stored model for this index, it builds one from the TicketPrice at the same
		// position and that price's applied count. The result is stored with add(index, ...), so a
		// model fetched once keeps the count it was created with even if ticketCounts changes
		// later.
		if(viewModel == null) {
            TicketPrice ticketPrice = ticketCounts.getTicketCounts().get(index);
            int applyCount = ticketCounts.getAppliedCount(ticketPrice);
			viewModel = new VIPHalfTicketCountItemViewModelImpl(ticketPrice, applyCount);
			add(index, viewModel);
		}

		return viewModel;
	}

	@Override
	public int count() {
		return ticketCounts.getTicketCounts().size();
	}
}

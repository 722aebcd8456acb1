/*
 * Builds one item view model for each TicketPrice, in list order, and turns them into a head count
 * summary. A null TicketPrices leaves the list empty, so the summary is an empty string.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.payment.model.TicketPrice;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.seatselection.view.headcount.HeadCountItemViewModel;
import com.syderel.cgv.movieapp.reservation.seatselection.view.headcount.HeadCountViewModel;

import java.util.List;

public class DefaultHeadCountViewModel extends ArrayListViewModels<HeadCountItemViewModel> implements HeadCountViewModel {


    TicketPrices ticketPrices;

    public DefaultHeadCountViewModel(TicketPrices ticketPrices) {

        this.ticketPrices = ticketPrices;

        if(null != ticketPrices){
            List<TicketPrice> ticketPriceList = ticketPrices.getList();

            for (TicketPrice ticketPrice : ticketPriceList) {
                HeadCountItemViewModel headCountItemViewModel = new DefaultHeadCountItemViewModel(ticketPrice);
                this.add(headCountItemViewModel);
            }
        }
    }

    @Override
    public String getHeadCountText() {
        StringBuilder headCountTextBuilder = new StringBuilder();

        for (int i = 0; i < this.count(); i++) {
            HeadCountItemViewModel headCountItemViewModel = this.get(i);

            if(headCountItemViewModel != null){

                // Grades with a count of zero add nothing, and a separator is added only when text
                // already exists, so no leading or doubled separator appears. For example, Adult
                // 2, Youth 0 and Senior 1 give "Adult2 · Senior1".
                headCountTextBuilder.append(headCountTextBuilder.length()>0 && headCountItemViewModel.getGradeCount() > 0 ? " · " : "");
                headCountTextBuilder.append(headCountItemViewModel.getGradeCount()>0 ? headCountItemViewModel.getGradeName() + headCountItemViewModel.getGradeCount() : "");
            }
        }

        return headCountTextBuilder.toString();
    }

    @Override
    public TicketPrices getTicketPrices() {
        return ticketPrices;
    }
}

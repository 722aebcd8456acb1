/*
 * Read-only row model for the VIP half-price ticket list: applied ticket count, ticket grade name
 * and seat zone name.
 */
package com.syderel.cgv.movieapp.payment.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface VIPHalfTicketCountItemViewModel  extends ViewModel {

    public int appliedCount();
    public String getTicketGradeName();
    public String getSeatRatingName();
}

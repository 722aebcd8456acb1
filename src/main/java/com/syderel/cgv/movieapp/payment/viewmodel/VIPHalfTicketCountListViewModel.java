/*
 * List-level model type whose items are VIPHalfTicketCountItemViewModel rows; it adds no members.
 */
package com.syderel.cgv.movieapp.payment.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface VIPHalfTicketCountListViewModel extends ViewModels<VIPHalfTicketCountItemViewModel> {
}

/*
 * Contract for the theater list model: its elements are sections, plus per-section item counts,
 * item lookup by section and child position, and a group index.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface TheaterListViewModel extends ViewModels<TheaterListSectionViewModel> {
    
    int getItemCount(int groupPosition);
    
    public TheaterListItemViewModel getItemViewModel(int groupPosition, int childPosition);

    public int getGroupIndex();
}

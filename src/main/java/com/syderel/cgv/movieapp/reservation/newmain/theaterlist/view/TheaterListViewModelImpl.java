/*
 * Builds the theater list sections from one TheatersGroup, with the section count taken from the
 * group. Position 0 of a group whose type is RECOMMEND merges the theaters of every type, in
 * display order, into one section; any other position gives the area theaters for the stored code.
 * No section is cached: get builds a new Theaters list and section view model on each call, and
 * getItemCount and getItemViewModel both go through get.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListMainFragment;

public class TheaterListViewModelImpl extends ArrayListViewModels<TheaterListSectionViewModel>
        implements TheaterListViewModel {
    final String TAG = "TheaterListViewModelImpl";
    private Context context;
    private TheaterFilters filters;
    private TheatersGroup theatersGroup;
    /**
     * code is set only by the five-argument constructor; the three-argument one leaves it null and
     * groupIndex at 0.
     */
    private int groupIndex;
    private String code;
    
    public TheaterListViewModelImpl(Context context, TheaterFilters filters, TheatersGroup theatersGroup) {
        this.context = context;
        this.filters = filters;
        this.theatersGroup = theatersGroup;
        this.groupIndex = 0;
    }

    public TheaterListViewModelImpl(Context context, TheaterFilters filters, TheatersGroup theatersGroup, int groupIndex, String code) {
        this.context = context;
        this.filters = filters;
        this.theatersGroup = theatersGroup;
        this.groupIndex = groupIndex;
        this.code = code;
    }

    
    @Override
    public int count() {
        return this.theatersGroup.getGroupCount();
    }
    
    @Override
    public int getItemCount(int groupPosition) {
        return get(groupPosition).count();
    }
    
    @Override
    public TheaterListSectionViewModel get(int position) {
        TheaterListSectionViewModel viewModel;
        Theaters showTheaters = new Theaters();

        if ((theatersGroup.getHasTheatersGroupType() == TheatersGroupType.RECOMMEND) && (position == 0)) {
            
            // Each non-empty type gets a separator Theater carrying the type's name and the group
            // flag, followed by its theaters, so the section reads header, theaters, header,
            // theaters; empty or missing types add nothing.
            for ( TheatersGroupType type : theatersGroup.getDisplayOrder() ) {
                Theaters sectionTheaters = this.theatersGroup.getTheaters(type);
                if ( ( sectionTheaters != null ) && ( sectionTheaters.count() > 0 ) ) {
                    Theater separationTheater = new Theater();
                    separationTheater.setName(type.name);
                    separationTheater.setGroup(true);
                    showTheaters.add(separationTheater);
                    showTheaters.addAll(sectionTheaters.getModels());

                }
            }

            // Coming from movie reservation: keep only the first 5 theaters (group headers not counted)
            if(TheaterListMainFragment.isFromMovieReservation()){

                Theaters showTheatersWithReservation = new Theaters();
                int showTheaterCount = 0;

                // Separators are copied but not counted, and the loop stops right after the fifth
                // real theater, so a separator that would follow it is dropped. Example: [A, t1,
                // t2, B, t3, t4, t5, t6] keeps [A, t1, t2, B, t3, t4, t5]; a list with fewer than
                // 5 theaters is kept whole.
                for (Theater theater : showTheaters){

                    showTheatersWithReservation.add(theater);

                    if(!theater.isGroup()){
                        showTheaterCount++;
                    }

                    if(showTheaterCount >= 5){
                        break;
                    }
                }

                viewModel = new TheaterListSectionViewModelImpl(this.context, TheatersGroupType.RECOMMEND, showTheatersWithReservation, this.filters, this.groupIndex);
                return viewModel;
            }else{
                viewModel = new TheaterListSectionViewModelImpl(this.context, TheatersGroupType.RECOMMEND, showTheaters, this.filters, this.groupIndex);
                return viewModel;
            }
            
        }
        // Reached for every position except 0 of a RECOMMEND group, so all those positions return
        // the same area section for code.
        Theaters theaters = this.theatersGroup.getAreaTheaters(TheaterFilter.TheaterFilterType.AREA, code);
        viewModel = new TheaterListSectionViewModelImpl(this.context, TheatersGroupType.AREA, theaters, this.filters, this.groupIndex);
        return viewModel;
    }
    
    @Override
    public TheaterListItemViewModel getItemViewModel(int groupPosition, int childPosition) {
        return get(groupPosition).get(childPosition);
    }

    @Override
    public int getGroupIndex() {
        return groupIndex;
    }
}

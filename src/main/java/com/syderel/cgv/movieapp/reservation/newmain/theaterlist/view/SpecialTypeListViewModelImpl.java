package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;

/**
 * Item view models are built on demand from theaterFilters. count and get read theaterFilters
 * directly.
 */
public class SpecialTypeListViewModelImpl extends ArrayListViewModels<SpecialTypeListItemViewModel>
                                        implements SpecialTypeListViewModel {
    private TheaterFilters theaterFilters;
    /**
     * Defaults to 0, so the first row shows as selected until setSelectItem is called. No range
     * check is done here.
     */
    private int selectedIndex;
    /**************************************************
     * 생성자
     **************************************************/
    public SpecialTypeListViewModelImpl(TheaterFilters theaterFilters) {
        this.theaterFilters = theaterFilters;
    }

    /**************************************************
     * Override 메소드
     **************************************************/
    /**
     * 특별관 유형 list 개수를 반환한다.
     * @return 특별관 유형 list 개수
     */
    @Override
    public int count() {
        return this.theaterFilters.count();
    }

    /**
     * 특별관 유형을 반환한다.
     * @param index 특별관 유형 list 중 해당 index 값
     * @return 해당 index의 특별관 유형 item view model
     */
    @Override
    public SpecialTypeListItemViewModel get(int index) {
        // Returns a new wrapper on each call, so any state set on a returned item is lost by the
        // next call.
        return new SpecialTypeListItemViewModelImpl(this.theaterFilters.get(index));
    }

    /**
     * 특별관 유형 list 안에 객체를 반환한다.
     * @param index 특별관 TheaterFilter list 중 해당 index 값
     * @return 해당 index 객체
     */
    @Override
    public CGVMovieAppModel getModel(int index) {
        return this.theaterFilters.get(index);
    }

    /**
     * 선택된 특별관 유형을 반환한다.
     * @return 선택된 특별관 유형의 index
     */
    @Override
    public int getSelectedItemIndex() {
        return selectedIndex;
    }

    /**
     * 특별관 유형을 선택한다.
     * @param position 선택된 특별관 유형의 index
     */
    @Override
    public void setSelectItem(int position) {
        selectedIndex = position;
    }
}

package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;

/**
 * Wraps one TheaterFilter. The list view model creates a new instance on every get, so the
 * selection flag lasts only until the adapter sets it again.
 */
public class SpecialTypeListItemViewModelImpl implements SpecialTypeListItemViewModel {
    private TheaterFilter theaterFilter;
    private boolean isSelecteditem; // 선택시 true 설정

    /**************************************************
     * 생성자 메소드
     **************************************************/
    public SpecialTypeListItemViewModelImpl(TheaterFilter theaterFilter) {
        this.theaterFilter = theaterFilter;
    }

    /**************************************************
     * Override 메소드
     **************************************************/
    /**
     * 특별관 유형 이름을 반환한다.
     * @return 이름 text
     */
    @Override
    public String getTitleText() {
        return theaterFilter.getName();
    }

    /**
     * 특별관의 전체 관 개수를 반환한다.
     * @return 전체 관 개수 Text
     */
    @Override
    public String getCountText() {
        // A count of 3 gives " (3)". The leading space separates the count from the title when the
        // two are joined.
        return " " + "(" + theaterFilter.getTheaterCount() + ")";
    }

    /**
     * 특별관 TheaterFilter model 객체를 반환한다.
     * @return TheaterFilter 객체
     */
    @Override
    public CGVMovieAppModel getModel() {
        return theaterFilter;
    }

    /**
     * 특별관에 따른 Area sign 이미지 유무를 반환한다.
     * @return 항상 false (이미지 없음)
     */
    @Override
    public boolean hasAreaSign() {
        // Always false, so the item view hides the type image on every special type row.
        return false;
    }

    /**
     * 특별관 item 선택 유무를 반환한다.
     * @return 선택 시 true
     */
    @Override
    public boolean isSelectedItem() {
        return isSelecteditem;
    }

    /**
     * 특별관 item 선택 유무를 설정한다.
     * @param isSelectedItem 선택 시 true 설정
     */
    @Override
    public void setIsSelectedItem(boolean isSelectedItem) {
        this.isSelecteditem = isSelectedItem;
    }
}

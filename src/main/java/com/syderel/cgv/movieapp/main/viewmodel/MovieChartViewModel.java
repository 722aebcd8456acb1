package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.main.MovieChartType;
import com.syderel.cgv.movieapp.domain.reservation.Movie;

/**
 * Holds state between calls: the chosen tab and the wish-reload flag persist. setCurChartType
 * therefore decides what size() and getMovie read.
 */
public interface MovieChartViewModel extends ViewModel
{
    /**
     * setCurChartType, 현재 선택된 탭의 종류를 설정함
     */
    void setCurChartType(MovieChartType chartType);

    /**
     * getCurChartTap, 현재 선택된 탭의 id를 얻음
     */
    int getCurChartTap();

    /**
     * setUpdateWish, 찜하기 액션이 수행되어 새로 로딩을 해야 하는지 설정함
     */
    void setUpdateWish(boolean bUpdate);

    /**
     * getUpdateWish, 찜하기 액션이 수행되어 새로 로딩을 해야 하는지 알려줌
     */
    boolean getUpdateWish();

    /**
     * size, 현재 선택된 탭의 전체 항목수를 알려줌
     */
    int size();

    /**
     * size, 해당 탭의 전체 항목수를 알려줌
     */
    int size(int type);

    /**
     * getMovie, 현재 선택된 탭의 영화를 가져옴
     */
    Movie getMovie(int realPos);

    /**
     * getUnitOrder, Unit 순서
     */
    int getUnitOrder();


}

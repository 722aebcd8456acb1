/*
 * Contract for a middle ad section indexed by position. Each item gives a color, an app-call flag,
 * URLs and a scheme, and the section gives its count, native flag, interval and MainUnitType.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.main.MainUnitType;

public interface MiddleADViewModel extends ViewModel {

    int getBgColor(int itemPosition);
    String getCallAppYN(int itemPosition);
    String getLinkUrl(int itemPosition);
    String getImgUrl(int itemPosition);
    String getLoadUrl(int itemPosition);
    String getAdCntUrl(int itemPosition);

    int size();

    boolean isNative();

    int getInterval();

    MainUnitType getUnitType();

    String getScheme(int itemPosition);


}

/*
 * Contract for a top ad section indexed by position, with a timer, item count and native flag.
 * Each item gives a color, load, image, link and getAdCntUrl values, and an ad type string.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface TopADViewModel extends ViewModel {
    int getTimer();
    int size();

    int getColor(int itemPosition);
    String getLoadUrl(int itemPosition);
    String getImgUrl(int itemPosition);
    String getLinkUrl(int itemPosition);
    String getAdCntUrl(int itemPosition);

    // 광고 타입
    String getAdType(int itemPosition);

    boolean isNative();

}

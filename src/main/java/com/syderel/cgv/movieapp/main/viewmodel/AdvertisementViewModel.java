/*
 * Read-only contract for one advertisement unit: its load, image, link and ad-count URLs, an
 * app-call flag, notice text and a native flag.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface AdvertisementViewModel extends ViewModel {
    String getLoadUrl();
    String getImgUrl();
    String getLinkUrl();
    String getAdCntUrl();
    String getCallAppYN();
    String getNoticeText();
    boolean isNative();

}

/*
 * Contract for an event section addressed by item position. It gives the item count, two text
 * lines, poster and image URLs, link, button text, badge, background color and an urgency flag.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface EventViewModel extends ViewModel {

    int size();
    String getLoadUrl(int itemPosition);
    String getText01(int itemPosition);
    String getText02(int itemPosition);
    String getPosterUrl(int itemPosition);
    String getImgUrl(int itemPosition);
    String getLinkUrl(int itemPosition);
    String getBtnText(int itemPosition);

    int getDisplayBadgeImage(int itemPosition);
    int getBgColor(int itemPosition);

    // 마감임박
    String getUrgentIconYn(int itemPosition);

}

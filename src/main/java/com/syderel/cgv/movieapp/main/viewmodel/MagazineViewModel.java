/*
 * Contract for one magazine entry: order, category, top and sub titles, image URL and link URL,
 * all as strings.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface MagazineViewModel extends ViewModel {
    String getOrder();
    String getCategory();
    String getTopTitle();
    String getSubTitle();
    String getImgUrl();
    String getLinkUrl();
}

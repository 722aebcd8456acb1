/*
 * Contract for special screens indexed by position, each with a name, image URL, link URL and
 * action, plus a count and native flag.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface SpecialScreenViewModel extends ViewModel {
        int size();
        String getScreenName(int position);
        String getImgUrl(int position);
        String getLinkUrl(int position);
        String getScreenAction(int position);

        boolean isNative();
}

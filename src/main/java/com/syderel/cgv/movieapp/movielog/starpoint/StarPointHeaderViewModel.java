/*
 * View model contract supplying the title, show state and real-watch flag for StarPointHeaderView.
 */
package com.syderel.cgv.movieapp.movielog.starpoint;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface StarPointHeaderViewModel extends ViewModel {

    String getTitle();

    boolean isShowView();

    boolean isRealWatch();

}

/*
 * Contract for an open or closed bottom menu state, which callers flip with toggleValue and read
 * with isOpened.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface BottomMenuViewModel extends ViewModel {
    void toggleValue();

    boolean isOpened();
}

/*
 * Holds the bottom menu's open flag, starting from the constructor value and inverting it on each
 * toggleValue call.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

public class DefaultBottomMenuViewModel implements BottomMenuViewModel {

    private Boolean menuOpened = false;

    public DefaultBottomMenuViewModel(Boolean opened) {
        menuOpened = opened;
    }
    @Override
    public boolean isOpened() {
        return menuOpened;
    }

    @Override
    public void toggleValue() {
        menuOpened = !menuOpened;
    }
}

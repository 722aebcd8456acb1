/*
 * A serializable model pairing one Screen with one ScreenTime; both come from the constructor and
 * can be replaced through the setters, which do no checking, so either may be null.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;

import java.io.Serializable;

public class SortTime extends CGVMovieAppModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private Screen screen;
    private ScreenTime screenTime;
    
    /**
     * Keeps both references as given, without copying.
     */
    public SortTime(Screen screen, ScreenTime screenTime) {
        super();
        this.screen = screen;
        this.screenTime = screenTime;
    }

    public Screen getScreen() {
        return screen;
    }

    public ScreenTime getScreenTime() {
        return screenTime;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public void setScreenTime(ScreenTime screenTime) {
        this.screenTime = screenTime;
    }

}

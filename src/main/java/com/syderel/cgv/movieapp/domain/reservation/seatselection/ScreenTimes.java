/*
 * Holds a list of ScreenTime and finds one by screen code plus either start time or timeCode. Each
 * search scans the list in order and returns the first match, or null when none matches.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class ScreenTimes extends CGVMovieAppModelContainer<ScreenTime> {
    
    private static final long serialVersionUID = 4933858726553363214L;

    public ScreenTime findScreenTime(String screenCode, String playStartTime) {
        ScreenTime screenTime = null;
        
        for(ScreenTime model : this.getModels()) {
            // The arguments are the receivers of equals, so a null argument throws
            // NullPointerException once a model is reached; null fields in a model simply fail to
            // match.
            if(screenCode.equals(model.getScreenCode()) && playStartTime.equals(model.getPlayStartTime())) {
                screenTime = model;
                break;
            }
        }
        
        return screenTime;
    }
    
    public ScreenTime findScreenTimeWithPlayNum(String screenCode, String playNum) {
        ScreenTime screenTime = null;
        
        for(ScreenTime model : this.getModels()) {
            // Here the play number is compared with timeCode rather than start time.
            if(screenCode.equals(model.getScreenCode()) && playNum.equals(model.getTimeCode())) {
                screenTime = model;
                break;
            }
        }
        
        return screenTime;
    }
    
}

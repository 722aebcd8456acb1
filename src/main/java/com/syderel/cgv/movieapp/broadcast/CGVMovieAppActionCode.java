/*
 * Lists four app actions, each tied to a fixed two-character code that getActionCode returns.
 */
package com.syderel.cgv.movieapp.broadcast;

public enum CGVMovieAppActionCode {
    
    LOGIN("00"), LOGOUT("01"), RESERVATION("10"), CANCEL_RESERVATION("11");
    
    private String actionCode;
    
    CGVMovieAppActionCode(String actionCode) {
        this.actionCode = actionCode;
    }
    
    public String getActionCode() {
        return actionCode;
    }
    
    
    
}

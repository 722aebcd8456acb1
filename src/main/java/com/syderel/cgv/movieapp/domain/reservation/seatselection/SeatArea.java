/*
 * Maps the area codes "00" and "01" to GENERAL and PRIME. from() returns the first constant whose
 * code equals the argument and falls back to GENERAL.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

public enum SeatArea {
    GENERAL("00"),
    PRIME("01");
    
    public final String code;
    
    private SeatArea(String code) {
        this.code = code;
    }
    
    public static SeatArea from(String code) {
        SeatArea area = GENERAL;
        SeatArea[] values = values();
        
        for (int i=0; i < values.length; i++) {
            // A null or unknown code never matches, so from("99") and from(null) both give
            // GENERAL.
            if (values[i].code.equals(code)) {
                area = values[i];
                break;
            }
        }
        
        return area;
    }
}

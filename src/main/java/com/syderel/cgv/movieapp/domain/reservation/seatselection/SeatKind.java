/*
 * Maps the codes "01" to "04" to seat kinds. from() returns the first constant whose code equals
 * the argument and falls back to NORMAL.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

public enum SeatKind {
    NORMAL("01"),
    DISABLED("02"),
    BLOKING("03"),
    SVIP("04");

    public final String code;

    private SeatKind(String code) {
        this.code = code;
    }

    public static SeatKind from(String code) {
        SeatKind kind = NORMAL;
        SeatKind[] values = values();

        for (int i = 0; i < values.length; i++) {
            // A null or unknown code never matches, so from(null) and from("09") both give NORMAL.
            if (values[i].code.equals(code)) {
                kind = values[i];
                break;
            }
        }

        return kind;
    }
}

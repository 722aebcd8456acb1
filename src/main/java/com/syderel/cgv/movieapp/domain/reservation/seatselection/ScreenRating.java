/*
 * Maps screen rating codes to rating types and records for each one whether the screen counts as
 * special, the flag that Screen.isSpecial reads.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

public enum ScreenRating {
    ALL("00", false),
    NORMAL("01", false),
    IMAX("02", true),
    EURO("03", true),
    GOLD("04", true),
    STARIUM("05", true),
    CINE_KIDS("06", false),
    NON_STATISTICAL_LINE("07", true),
    BRAND("08", false),
    CDC("09", true),
    SMART_FLEX("10", false),
    FOUR_D_FLEX("11", true),
    KIDS("12", false),
    PRIVATE_CINEMA("14", true),
    PREMIUM("15", true),
    ART_HOUSE("16", true),
    M_CUBE("17", true),
    SPHEREX("18", true),
    LIBRARY("19", true),
    TEMPER_CINEMA("20", true),
    SCREENX("23", true),
    CINE_FORE("24", true),
    SKY_BOX("25", true),
    CINE_LIVING_ROOM("26", true),
    CDC_RECLINER("27", false),
    CDC_SOFA("28", false),
    COMFORT_B("29", false),
    DRIVE_IN_CGV("30", false),
    SUITEBOX1("31", true),
    SUITEBOX2("32", true),
    FAMILY_SEAT("33", true),
    PRIVATE1("34", true),
    PRIVATE2("35", true),
    PRIVATE3("36", true),
    PET1("37", true),
    PET2("38", true),
    ETC00("39", true),
    ETC01("40", true),
    ETC02("41", true),
    ETC03("42", true),
    ETC04("43", true),
    ETC05("44", true),
    ETC06("45", true),
    ETC07("46", true),
    ETC08("47", true),
    ETC09("48", true),
    ETC10("49", true),
    ETC11("50", true);

    public final String code;
    /**
     * The flag does not follow the numeric code order: CDC_RECLINER, CDC_SOFA and COMFORT_B are
     * false while their neighbours are true.
     */
    public final boolean isSpecial;

    /**
     * A linear scan in declaration order. A null or unknown code falls back to ALL, which is not
     * special. No constant has code "13", "21" or "22", so from("21") returns ALL.
     */
    public static ScreenRating from(String code) {
        ScreenRating screenRating = ScreenRating.ALL;

        for (ScreenRating rating : values()) {
            if (rating.code.equals(code)) {
                screenRating = rating;
                break;
            }
        }

        return screenRating;
    }

    private ScreenRating(String code, boolean isSpecial) {
        this.code = code;
        this.isSpecial = isSpecial;
    }
}

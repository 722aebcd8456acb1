/*
 * Maps named outcomes to result code strings. Several constants share a code, such as "40003" and
 * "40002", so a matching code alone does not tell which constant applies.
 */
package com.syderel.cgv.movieapp.common.protocol;

public enum ResultCodes {
    UNKNOWN("-1"),
    SUCESS("00000"),
    EMPTY_DATA("4043"),
    EMPTY_DATA_WISH_LIST("40003"),
    EMPTY_DATA_WATCH_MOVIE_LIST("40002"),
    EMPTY_DATA_WATCH_MOVIE_LIST_WITH_WISH_LIST("40003"),
    EMPTY_DATA_MOVIE_DIARY_LIST("40003"),
    EMPTY_DATA_COUNT_BY_YEAR_LIST("40002"),
    EMPTY_DATA_CGV_GIFTCON("4035"),
    EMPTY_DATA_OLLEH_INTERNET_COUPON("00001"),
    EMPTY_DATA_MOVIEPASSCARD_LIST("40032"),
    EMPTY_DATA_RESERVATION_SCHEDULE("30031");

    private String code;

    ResultCodes(String code) {
        this.code = code;
    }

    /**
     * Exact, case-sensitive string match; a null responseCode gives false.
     */
    public boolean equalCode(String responseCode) {
        return this.code.equals(responseCode);
    }

    public String getCode() {
        return code;
    }
}

/*
 * Kinds of notice text a TheaterNotice can hold, used as the keys of its map.
 */
package com.syderel.cgv.movieapp.domain.reservation;

public enum TheaterNoticeType {
    EMERGENCY,
    NORMAL,
    THEATER
}

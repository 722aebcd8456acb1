/*
 * Pairs the NOW_MOVIE and NEXT_MOVIE blocks of an MTICKET_COUPON element, leaving each block's
 * fields to its own DTO while the Simple XML framework builds both in the same read.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="MTICKET_COUPON", strict = false)
public class MobileTicketCouponUnitDTO implements Serializable {

    /**
     * Either nested object may be null when its element is absent, so callers must check before
     * calling its getters; toString then prints 'null' for that part.
     */
    @Element(name="NOW_MOVIE", type = MobileTicketCouponNowMovieDTO.class, required=false)
    private MobileTicketCouponNowMovieDTO nowMovieDTO;

    @Element(name="NEXT_MOVIE", type = MobileTicketCouponNextMovieDTO.class, required=false)
    private MobileTicketCouponNextMovieDTO nextMovieDTO;

    @Override
    public String toString() {
        return "MobileTicketCouponUnitDTO{" +
                "nowMovieDTO=" + nowMovieDTO +
                ", nextMovieDTO=" + nextMovieDTO +
                '}';
    }

    public MobileTicketCouponNextMovieDTO getNextMovieDTO() {
        return nextMovieDTO;
    }

    public MobileTicketCouponNowMovieDTO getNowMovieDTO() {
        return nowMovieDTO;
    }

    public void setNextMovieDTO(MobileTicketCouponNextMovieDTO nextMovieDTO) {
        this.nextMovieDTO = nextMovieDTO;
    }

    public void setNowMovieDTO(MobileTicketCouponNowMovieDTO nowMovieDTO) {
        this.nowMovieDTO = nowMovieDTO;
    }
}

/*
 * Carries one screen's details for seat selection: the movie showing, its code, name, rating,
 * floor, platform, kids type, seat capacity and seat banner. Two derived checks read these fields.
 * is4DXPlatform compares the platform name, and isSpecial delegates to the ScreenRating flag.
 * clone returns a copy through the inherited clone call, and the rest are plain getters and
 * setters.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.dto.reservation.SeatBannerDTO;

public class Screen extends CGVMovieAppModel implements Cloneable {

    private static final long serialVersionUID = -162207888941924261L;

    private String            movieGroupCode;
    private String            movieCode;
    private String            movieAttributeCode;
    private String            movieAttributeName;
    /**
     * The annotation attaches the name "screenCd" to this field, a name that differs from the
     * field's own.
     */
    @KeyAttribute("screenCd")
    private String            code;
    private String            name;
    private ScreenRating      rating;
    private String            ratingName;
    private String            notice;
    private String            floorNo;
    private String            platformName;
    private KidsScreenType    kidsScreenType;
    /**
     * A primitive int, so an unset capacity reads as 0 rather than null.
     */
    private int               seatCapacity;
    private SeatBannerDTO     seatBanner;

    public boolean is4DXPlatform() {
        // The comparison ignores case and tolerates null: "4d" and "4D" both match, a null
        // platformName gives false, and "4DX" does not match.
        return "4D".equalsIgnoreCase(this.platformName);
    }

    public boolean isSpecial() {
        // Requires rating to be set, because a null rating throws NullPointerException. For
        // example, IMAX gives true and NORMAL gives false.
        return this.rating.isSpecial;
    }

    @Override
    public String toString() {
        // The text includes neither movieAttributeName nor seatBanner.
        return "Screen [movieGroupCode=" + movieGroupCode + ", \n movieCode=" + movieCode + ", \n movieAttributeCode="
                + movieAttributeCode + ", \n code=" + code + ", \n name=" + name + ", \n rating=" + rating
                + ", \n ratingName=" + ratingName + ", \n notice=" + notice + ", \n floorNo=" + floorNo
                + ", \n platformName=" + platformName + ", \n kidsScreenType=" + kidsScreenType + ", \n seatCapacity="
                + seatCapacity + "]";
    }

    @Override
    public Screen clone() {
        Screen cloned = null;

        try {
            // Any exception from super.clone is swallowed and cloned stays null, so a failure
            // returns null instead of throwing.
            cloned = (Screen) super.clone();
        } catch (Exception e) {
            // do nothing
        }

        return cloned;
    }

    // @formatter:off

    public String getCode() { return this.code; }
    public String getFloorNo() { return this.floorNo; }
    public KidsScreenType getKidsScreenType() { return this.kidsScreenType; }
    public String getMovieAttributeCode() { return this.movieAttributeCode; }
    public String getMovieAttributeName() { return this.movieAttributeName;  }
    public String getMovieCode() { return this.movieCode; }
    public String getMovieGroupCode() { return this.movieGroupCode; }
    public String getName() { return this.name; }
    public String getNotice() { return this.notice; }
    public String getPlatformName() { return this.platformName; }
    public ScreenRating getRating() { return this.rating; }
    public String getRatingName() { return this.ratingName; }
    public SeatBannerDTO getSeatBanner() {return this.seatBanner; }
    public int getSeatCapacity() {return this.seatCapacity; }

    public void setCode(String code) { this.code = code; }
    public void setFloorNo(String floorNo) { this.floorNo = floorNo; }
    public void setKidsScreenType(KidsScreenType kidsScreenType) {   this.kidsScreenType = kidsScreenType; }
    public void setMovieAttributeCode(String movieAttributeCode) { this.movieAttributeCode = movieAttributeCode; }
    public void setMovieAttributeName(String movieAttributeName) { this.movieAttributeName = movieAttributeName; }
    public void setMovieCode(String movieCode) { this.movieCode = movieCode; }
    public void setMovieGroupCode(String movieGroupCode) { this.movieGroupCode = movieGroupCode; }
    public void setName(String name) { this.name = name; }
    public void setNotice(String notice) { this.notice = notice; }
    public void setPlatformName(String platformName) { this.platformName = platformName; }
    public void setRating(ScreenRating rating) { this.rating = rating; }
    public void setRatingName(String ratingName) { this.ratingName = ratingName; }
    public void setSeatBanner(SeatBannerDTO seatBanner) { this.seatBanner = seatBanner; }
    public void setSeatCapacity(int seatCapacity) { this.seatCapacity = seatCapacity; }

    // @formatter:on
}

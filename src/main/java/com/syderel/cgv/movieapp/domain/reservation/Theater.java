/*
 * Model of one theater. Alongside its code and name it carries its location, area and filter,
 * notices, banners, flags and a distance. The constructor creates location, filter and notice,
 * while area and banners start as null. clone gives each copy its own nested objects. distance is
 * written from outside, by the near-theater calculation in metres, and is 0 until then.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.TheaterEvents;

public class Theater extends CGVMovieAppModel implements Cloneable {
    private static final long serialVersionUID = -3627154635427111279L;

    /**
     * code and name are tagged with the key names theaterCd and theaterNm through KeyAttribute.
     */
    @KeyAttribute("theaterCd")
    private String code;

    @KeyAttribute("theaterNm")
    private String name;

    private String type;
    private String typeTitle;

    private TheaterLocation location;

    private TheaterFilter area;

    private TheaterFilter filter;

    private boolean isGroup = false;
    private String areaCode;
    private String areaName;

    private TheaterNotice notice;
    private String nonTheaterNotice;

    private boolean isTrustsTheater;
    private boolean showTrusts;

    private boolean isSpecial;
    private boolean isFavorite;
    private boolean hasSchedule;
    /**
     * Distance in metres from the last location used, set by setDistance.
     */
    private double distance;

    private TheaterEvents banners;
    private String startPlayDate;

    public Theater() {
        this.location = new TheaterLocation();
        this.filter = new TheaterFilter();
        this.notice = new TheaterNotice();
    }

    /**
     * Never returns null: a missing notice object or a missing text for the type both give "".
     */
    public String getNoticeMessage(TheaterNoticeType type) {
        if (notice != null && notice.get(type) != null)
            return notice.get(type);
        return "";
    }

    /**
     * super.clone copies fields one to one, so nested mutable objects are then swapped for their
     * own clones. After that, changing the copy's area, filter, location, notice or banners leaves
     * the original alone. area and banners are checked for null because the constructor leaves
     * them unset; filter, location and notice are set by the constructor.
     */
    public Theater clone() {
        Theater c = null;

        try {
            c = (Theater) super.clone();

            if (area != null)
                c.area = area.clone();

            c.filter = filter.clone();
            c.location = location.clone();
            c.notice = notice.clone();

            if (banners != null)
                c.banners = banners.clone();
        } catch (Exception e) {
        }

        return c;
    }

    public TheaterFilter getArea() {
        return area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public TheaterEvents getBanners() {
        return banners;
    }

    public String getCode() {
        return code;
    }

    public double getDistance() {
        return distance;
    }

    public TheaterFilter getFilter() {
        return filter;
    }

    public TheaterLocation getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getNonTheaterNotice() {
        return nonTheaterNotice;
    }

    public TheaterNotice getNotice() {
        return notice;
    }

    public String getStartPlayDate() {
        return startPlayDate;
    }

    public String getType() {
        return type;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public boolean hasSchedule() {
        return hasSchedule;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public boolean isShowTrusts() {
        return showTrusts;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public boolean isTrustsTheater() {
        return isTrustsTheater;
    }

    public void setArea(TheaterFilter area) {
        this.area = area;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBanners(TheaterEvents banners) {
        this.banners = banners;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Value in metres when it comes from Location.distanceTo.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setFilter(TheaterFilter filter) {
        this.filter = filter;
    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public void setHasSchedule(boolean hasSchedule) {
        this.hasSchedule = hasSchedule;
    }

    public void setLocation(TheaterLocation location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNonTheaterNotice(String nonTheaterNotice) {
        this.nonTheaterNotice = nonTheaterNotice;
    }

    public void setNotice(TheaterNotice notice) {
        this.notice = notice;
    }

    public void setShowTrusts(boolean showTrusts) {
        this.showTrusts = showTrusts;
    }

    public void setSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
    }

    public void setStartPlayDate(String startDate) {
        this.startPlayDate = startDate;
    }

    public void setTrustsTheater(boolean isTrustsTheater) {
        this.isTrustsTheater = isTrustsTheater;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }
}

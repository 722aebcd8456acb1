/*
 * A theater filter of one of three kinds (area, special or recommend), with a code, a name, a
 * theater count, a type count and special-hall image and info text. The no-argument constructor
 * sets the kind to AREA; the other constructors take it as an argument. Other classes compare
 * filters by code.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class TheaterFilter extends CGVMovieAppModel implements Cloneable {
    private static final long serialVersionUID = 1L;

    /**
     * Theater count, read by getTheaterCount and shown by toString under the label capacity.
     */
    private int count;

    private TheaterFilterType type;
    private String code;
    private String name;
    private String tagYn;

    private String specialmageUrl;
    private String specialInfo;

    /**
     * A second counter kept apart from count and raised one at a time by increaseTheaterTypeCount.
     */
    private int theaterTypeCount;

    public TheaterFilter() {
        this.type = TheaterFilterType.AREA;
    }

    public TheaterFilter(String code, String name, TheaterFilterType type) {
        this.code = code;
        this.name = name;
        this.type = type;
    }

    /**
     * Each longer constructor calls the shorter one, then sets its extra fields.
     */
    public TheaterFilter(String code, String name, int count, TheaterFilterType type) {
        this(code, name, type);

        this.count = count;
    }

    public TheaterFilter(String code, String name, int count, String specialmageUrl, String specialInfo, TheaterFilterType type) {
        this(code, name, count, type);

        this.specialmageUrl = specialmageUrl;
        this.specialInfo = specialInfo;
    }

    public String toString() {
        return "Filter [type=" + type + ", code=" + code + ", name=" + name + ", capacity=" + count + "]";
    }

    /**
     * A field-by-field copy is enough, since every field is a primitive, an enum or a String.
     */
    public TheaterFilter clone() {
        TheaterFilter c = null;

        try {
            c = (TheaterFilter) super.clone();
        } catch (Exception e) {
        }

        return c;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSpecialInfo() {
        return specialInfo;
    }

    public String getSpecialmageUrl() {
        return specialmageUrl;
    }

    public int getTheaterCount() {
        return count;
    }

    public int getTheaterTypeCount() {
        return theaterTypeCount;
    }

    public TheaterFilterType getType() {
        return type;
    }

    public void increaseTheaterTypeCount() {
        this.theaterTypeCount = this.theaterTypeCount + 1;
    }

    public void increaseTheateerCount() {
        this.count = this.count + 1;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecialInfo(String specialInfo) {
        this.specialInfo = specialInfo;
    }

    public void setSpecialmageUrl(String specialmageUrl) {
        this.specialmageUrl = specialmageUrl;
    }

    public void setTheaterCount(int count) {
        this.count = count;
    }

    public void setTheaterTypeCount(int theaterTypeCount) {
        this.theaterTypeCount = theaterTypeCount;
    }

    public void setType(TheaterFilterType type) {
        this.type = type;
    }

    public enum TheaterFilterType {
        AREA,
        SPECIAL,
        RECOMMEND
    }
}

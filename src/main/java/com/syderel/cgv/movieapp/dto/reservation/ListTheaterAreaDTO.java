/*
 * Maps an AREA_THEATER_LIST XML element onto two raw text fields with Simple XML annotations;
 * strict = false lets the reader skip unknown child elements instead of failing, and each field
 * stays null when its element is absent.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AREA_THEATER_LIST", strict = false)
public class ListTheaterAreaDTO implements Serializable {

    private static final long serialVersionUID = -3371400118000191053L;

    /**
     * Holds the AREA element's text as-is; nothing in this class splits or parses it.
     */
    @Element(name = "AREA", required = false)
    private String areaList;

    @Element(name = "AREA_THEATER", required = false)
    private String areaTheaterList;

    public ListTheaterAreaDTO() {

    }

    public String getAreaList() {
        return areaList;
    }

    public void setAreaList(String areaList) {
        this.areaList = areaList;
    }
    public String getAreaTheaterList() {
        return areaTheaterList;
    }

    public void setAreaTheaterList(String areaTheaterList) {
        this.areaTheaterList = areaTheaterList;
    }

    @Override
    public String toString() {
        return "TheaterAreaDTO [areaList=" + areaList + ", \n areaTheaterList=" + areaTheaterList + "]";
    }

}

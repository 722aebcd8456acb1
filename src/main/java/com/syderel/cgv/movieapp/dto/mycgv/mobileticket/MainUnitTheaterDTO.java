/*
 * Binds a THEATER element: title, theater code and phone as text, one MAP unit, and any number of
 * CAR, BUS and SUBWAY units, all read as MainUnitTheaterMapUnitDTO.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "THEATER", strict = false)
public class MainUnitTheaterDTO implements Serializable {
    @Element(name = "TITLE", required = false)
    private String title;

    @Element(name = "THEATER_CD", required = false)
    private String theaterCd;

    @Element(name = "TEL", required = false)
    private String tel;

    /**
     * The map and the three direction lists have getters but no setters here, so their values come
     * from deserialization.
     */
    @Element(name = "MAP", type = MainUnitTheaterMapUnitDTO.class, required = false)
    private MainUnitTheaterMapUnitDTO theaterMapDTO;

    /**
     * inline means CAR elements sit directly under THEATER with no wrapper. type names the entry
     * class explicitly, while the BUS and SUBWAY lists rely on the field's generic type.
     */
    @ElementList(entry = "CAR", inline = true, required = false, type = MainUnitTheaterMapUnitDTO.class)
    private List<MainUnitTheaterMapUnitDTO> theaterCarDTOList;

    /**
     * Each direction list has no initializer, so it stays null when no matching element exists;
     * callers must check before iterating.
     */
    @ElementList(entry = "BUS", inline = true, required = false)
    private List<MainUnitTheaterMapUnitDTO> theaterBusDTOList;

    @ElementList(entry = "SUBWAY", inline = true, required = false)
    private List<MainUnitTheaterMapUnitDTO> theaterSubwayDTOList;

    /**
     * The three direction lists are left out of the printed text; the map unit appears through its
     * own toString.
     */
    @Override
    public String toString() {
        return "MainUnitTheaterDTO [title=" + title + ", theaterCd=" + theaterCd + ", tel=" + tel + ", theaterMapDTO="
                + theaterMapDTO + "]";
    }

    public String getTel() {
        return tel;
    }

    public List<MainUnitTheaterMapUnitDTO> getTheaterBusDTOList() {
        return theaterBusDTOList;
    }

    public List<MainUnitTheaterMapUnitDTO> getTheaterCarDTOList() {
        return theaterCarDTOList;
    }

    public String getTheaterCd() {
        return theaterCd;
    }

    public MainUnitTheaterMapUnitDTO getTheaterMapDTO() {
        return theaterMapDTO;
    }

    public List<MainUnitTheaterMapUnitDTO> getTheaterSubwayDTOList() {
        return theaterSubwayDTOList;
    }

    public String getTitle() {
        return title;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTheaterCd(String theaterCd) {
        this.theaterCd = theaterCd;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

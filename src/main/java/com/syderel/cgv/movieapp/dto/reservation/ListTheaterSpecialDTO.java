/*
 * Maps a SPECIAL_THEATER_LIST XML element into a list of InfoTheaterSpecialDTO entries plus one
 * raw SPECIAL_THEATER text value, skipping unknown elements because strict is false.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "SPECIAL_THEATER_LIST", strict = false)
public class ListTheaterSpecialDTO implements Serializable {

    private static final long serialVersionUID = -3371400118000191053L;

    /**
     * With inline = true, each SPECIAL_THEATER_INFO element sits directly under the root with no
     * wrapping list element. The field starts as an empty ArrayList, so a freshly constructed
     * instance returns an empty list rather than null.
     */
    @ElementList(name = "SPECIAL_THEATER_INFO", inline = true, required = false)
    private List<InfoTheaterSpecialDTO> specialList = new ArrayList<InfoTheaterSpecialDTO>();

    @Element(name = "SPECIAL_THEATER", required = false)
    private String specialTheaterList;

    public ListTheaterSpecialDTO() {

    }
    
    public List<InfoTheaterSpecialDTO> getSpecialList() {
        return specialList;
    }
    public void setSpecialList(List<InfoTheaterSpecialDTO> specialList) {
        this.specialList = specialList;
    }
	public String getSpecialTheaterList() {
		return specialTheaterList;
	}
	public void setSpecialTheaterList(String specialTheaterList) {
		this.specialTheaterList = specialTheaterList;
	}

    @Override
    public String toString() {
        return "ListTheaterSpecialDTO [specialList=" + specialList + ", \n specialTheaterList=" + specialTheaterList + "]";
    }

}

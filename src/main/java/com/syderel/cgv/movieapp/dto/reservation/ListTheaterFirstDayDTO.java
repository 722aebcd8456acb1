/*
 * Maps a ListTheaterFirstDay XML element onto four optional text values taken from two nested
 * groups. Through @Path, the Area and TheaterInfo lookups go into the AreaTheater child, and the
 * STheater and STheaterInfo lookups go into SpecialTheater. Every element is optional and strict =
 * false, so a missing or extra element leaves fields null rather than failing deserialization.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "ListTheaterFirstDay", strict = false)
public class ListTheaterFirstDayDTO implements Serializable {

    private static final long serialVersionUID = -3371400118000191053L;

    @Element(name = "Area", required = false)
    @Path("AreaTheater")
    private String area;

    @Element(name = "STheater", required = false)
    @Path("SpecialTheater")
    private String specialTheater;

    @Element(name = "STheaterInfo", required = false)
    @Path("SpecialTheater")
    private String specialTheaterInfo;

    @Element(name = "TheaterInfo", required = false)
    @Path("AreaTheater")
    private String theaterInfo;


    public ListTheaterFirstDayDTO() {

    }
	
	
	public String getArea() {
		return area;
	}
	
	public String getSpecialTheater() {
		return specialTheater;
	}
	
	public String getSpecialTheaterInfo() {
		return specialTheaterInfo;
	}
	
	public String getTheaterInfo() {
		return theaterInfo;
	}
	
	public void setArea(String area) {
		this.area = area;
	}
	
	public void setSpecialTheater(String specialTheater) {
		this.specialTheater = specialTheater;
	}
	
	public void setSpecialTheaterInfo(String specialTheaterInfo) {
		this.specialTheaterInfo = specialTheaterInfo;
	}
	
	public void setTheaterInfo(String theaterInfo) {
		this.theaterInfo = theaterInfo;
	}


    @Override
    public String toString() {
        return "ListTheaterFirstDayDTO [area=" + area + ", \n theaterInfo=" + theaterInfo + ", \n sTheater=" + specialTheater
                + ", \n sTheaterInfo=" + specialTheaterInfo + "]";
    }

}

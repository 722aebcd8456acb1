/*
 * Holds one weather location entry read by Simple XML, with five optional String fields, accessors
 * and a toString that prints them all.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MainUnitWeatherLocationUnitDTO implements Serializable {

	@Element(name = "LOCATION", required = false)
	private String location;
	/**
	 * TEMP_CD, TEMPERATURE and DISTANCE are kept as text with no unit handling or numeric parsing,
	 * so comparing distances as strings puts "9" after "10".
	 */
	@Element(name = "TEMP_CD", required = false)
	private String tempCD;
	@Element(name = "TEMPERATURE", required = false)
	private String temperature;
	@Element(name = "LOCATION_DISPLAY", required = false)
	private String locationDisplay;
	@Element(name = "DISTANCE", required = false)
	private String distance;
	
	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getTempCD() {
		return tempCD;
	}

	public void setTempCD(String tempCD) {
		this.tempCD = tempCD;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getLocationDisplay() {
		return locationDisplay;
	}

	public void setLocationDisplay(String locationDisplay) {
		this.locationDisplay = locationDisplay;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * Prints every field, showing null for elements absent from the XML.
	 */
	@Override
	public String toString() {
		return "MainUnitWeatherLocationUnitDTO [location=" + location + ", tempCD=" + tempCD + ", temperature="
				+ temperature + ", locationDisplay=" + locationDisplay + ", distance=" + distance + "]";
	}
	
}

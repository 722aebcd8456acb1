/*
 * Holds at most one guidance text per travel mode (bus, subway, car) in a map keyed by
 * TrafficType. Callers fill it with add() and then read it back with find() or the has...()
 * checks.
 */
package com.syderel.cgv.movieapp.domain.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.util.HashMap;
import java.util.Map;

public class TrafficGuidance extends CGVMovieAppModel {

	private static final long serialVersionUID = -7583678222004620001L;

	private Map<TrafficType, String> trafficMap;

	public enum TrafficType {
		BUS, SUBWAY, CAR
	}

	public TrafficGuidance() {
		trafficMap = new HashMap<TrafficType, String>();
	}

	/**
	 * Adding the same type again replaces the earlier text, so count() never exceeds the three
	 * enum values.
	 */
	public void add(TrafficType trafficType, String strTrafficGuidance) {
		trafficMap.put(trafficType, strTrafficGuidance);
	}

	/**
	 * Returns null both for a missing type and for a stored null text; has() tells the two cases
	 * apart.
	 */
	public String find(TrafficType trafficType) {
		return trafficMap.get(trafficType);
	}

	public boolean has(TrafficType trafficType) {
		return trafficMap.containsKey(trafficType);
	}

	public boolean hasBusTrafficGuidance() {
		return trafficMap.containsKey(TrafficType.BUS);
	}

	public boolean hasSubwayTrafficGuidance() {
		return trafficMap.containsKey(TrafficType.SUBWAY);
	}

	public boolean hasCarTrafficGuidance() {
		return trafficMap.containsKey(TrafficType.CAR);
	}

	public boolean isEmpty() {
		return trafficMap.isEmpty();
	}

	public int count() {
		return trafficMap.size();
	}

}

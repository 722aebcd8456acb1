/*
 * Holds a list of Theater models with lookups by code and by area filter type, plus two
 * nearest-theater searches from a Location. getTopNearNormalTheaters goes through
 * getNearNormalTheaters, which writes each theater's distance in meters onto the shared Theater
 * objects before filtering. getNearTheaters sets distances only on the theaters it returns. Both
 * searches return at most TOP_THEATERS entries, closest first.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import android.location.Location;
import android.location.LocationManager;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Theaters extends CGVMovieAppModelContainer<Theater> {
	private static final long serialVersionUID = 1470066971750492220L;

	private final int TOP_THEATERS = 3;

	/**
	 * 찾기위한 반경거리 10km
	 */
	private final int LIMIT_DISTANCE = 10000;

	/**
	 * 자주가는 극장 리스트
	 */
	public Theaters favoriteTheaters;

	public Theaters() {
	}

	public Theater getTheater(String theaterCode) {
		for (Theater theater : getModels()) {
			if (theater.getCode().equals(theaterCode))
				return theater;
		}
		return null;
	}

	public boolean hasTheater(String theaterCode) {
		return get(theaterCode) != null;
	}

	/**
	 * True only when a theater with the same code exists and its area type matches. The first
	 * entry with that code is the one compared.
	 */
	public boolean hasFilterType(Theater theater) {
		Theater newIdxTheater = get(theater.getCode());

		return newIdxTheater != null
				&& newIdxTheater.getArea().getType().ordinal() == theater
						.getArea().getType().ordinal();
	}

	public Theaters get(TheaterFilter.TheaterFilterType filterType) {
		Theaters resultTheaters = new Theaters();

		for (Theater theater : this) {
			if (theater.getArea().getType() == filterType)
				resultTheaters.add(theater);
		}

		return resultTheaters;
	}

	public Theater get(String theaterCode) {
		for (Theater theater : this) {
			if (theater.getCode().equals(theaterCode))
				return theater;
		}

		return null;
	}

	public boolean hasTheater() {
		return !isEmpty();
	}

	/**
	 * Entries with a null or empty code never match. A null argument compares against an empty
	 * string, so it always yields -1.
	 */
	public int getIndex(Theater theater) {
		for (int i = 0; i < count(); i++) {
			Theater t = get(i);
			if (t.getCode() != null
					&& t.getCode().length() > 0
					&& t.getCode().equals(
							theater != null ? theater.getCode() : ""))
				return i;
		}

		return -1;
	}

	/**
	 * A null location gives an empty list. Otherwise the result is the non-special theaters within
	 * 10 km, closest first, cut to three, returned as a subList view of the sorted list. Example:
	 * five in range gives the closest three.
	 */
	public List<Theater> getTopNearNormalTheaters(Location location) {
		List<Theater> nearTheaters = new ArrayList<Theater>();

		if (null == location) {
			return nearTheaters;
		}

		List<Theater> allNearTheaters = getNearNormalTheaters(LIMIT_DISTANCE,
				location);

		if (!allNearTheaters.isEmpty()) {
			if (allNearTheaters.size() > TOP_THEATERS) {
				nearTheaters = allNearTheaters.subList(0, TOP_THEATERS);
			} else {
				nearTheaters = allNearTheaters.subList(0,
						allNearTheaters.size());
			}
		}

		return nearTheaters;
	}

	/**
	 * Keeps every non-special theater in model order.
	 */
	public List<Theater> selectedAreaTheaters(String areaCode) {
		List<Theater> nearTheaters = new ArrayList<Theater>();

		for (Theater theater : getModels()) {
			if (!theater.isSpecial()) {
				nearTheaters.add(theater);
			}
		}

		return nearTheaters;
	}

	// ========================
	// private methods
	// ========================
	private List<Theater> getNearNormalTheaters(int distance,
			Location myPosition) {
		// Distances come from Location.distanceTo in meters and are stored on every theater,
		// special or distant ones included. Only then are non-special theaters within range kept
		// and sorted ascending.
		List<Theater> resultTheaters = new ArrayList<Theater>();

		for (Theater theater : this.getModels()) {
			Location theaterPosition = new Location(LocationManager.GPS_PROVIDER);
			theaterPosition.setLatitude(theater.getLocation().getLatitude());
			theaterPosition.setLongitude(theater.getLocation().getLongitude());

			// 단말 근처에 존재하는 극장을 찾는다.
			float nearDistance = myPosition.distanceTo(theaterPosition);
			theater.setDistance(nearDistance);

			if (!theater.isSpecial() && distance >= theater.getDistance()) {
				resultTheaters.add(theater);
			}
		}

		Collections.sort(resultTheaters, new Comparator<Theater>() {
			public int compare(Theater lhs, Theater rhs) {
				return (lhs.getDistance() < rhs.getDistance()) ? -1 : (lhs
						.getDistance() > rhs.getDistance()) ? 1 : 0;
			}
		});

		return resultTheaters;
	}

	/**
	 * Includes special theaters and keys candidates by distance in a HashMap, then returns at most
	 * three in ascending key order. Two theaters at exactly the same distance share a key, so only
	 * the later one in list order is kept.
	 */
	public Theaters getNearTheaters(int limit, int distance, Location myPosition) {
		Map<Double, Theater> theatersMap = new HashMap<Double, Theater>();
		for (Theater theater : this) {
			Location theaterPosition = new Location("");
			theaterPosition.setLatitude(theater.getLocation().getLatitude());
			theaterPosition.setLongitude(theater.getLocation().getLongitude());

			// 단말 근처에 존재하는 극장을 찾는다.
			float nearDistance = myPosition.distanceTo(theaterPosition);
			if (nearDistance <= distance) {
				theatersMap.put(Double.valueOf(nearDistance), theater);
			}
		}

		List<Double> nearList = new ArrayList<Double>(theatersMap.keySet());

		Collections.sort(nearList, new Comparator<Double>() {
			@Override
			public int compare(Double lhs, Double rhs) {
				return Double.compare(lhs, rhs);
			}
		});

		Theaters nearTheaters = new Theaters();
		// The bound is the smaller of the candidate count and TOP_THEATERS, e.g. 2 candidates
		// gives 2 and 7 gives 3.
		for (int i = 0; i < (nearList.size() < TOP_THEATERS ? nearList.size() : TOP_THEATERS); i++) {
			Theater theater = theatersMap.get(nearList.get(i));
			theater.setDistance(nearList.get(i));
			nearTheaters.add(theater);
		}

		return nearTheaters;
	}

	public Theaters getFavoriteTheaters() {
		return favoriteTheaters;
	}

	/**
	 * Both setters assign the same favoriteTheaters field.
	 */
	public void setFavoriteTheaterCodes(Theaters favoriteTheaters) {
		this.favoriteTheaters = favoriteTheaters;
	}

	public void setFavoriteTheaters(Theaters favoriteTheaters) {
		this.favoriteTheaters = favoriteTheaters;
	}
}

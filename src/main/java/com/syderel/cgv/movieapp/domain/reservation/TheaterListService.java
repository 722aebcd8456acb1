/*
 * Loads the theater list and builds three groups from it: favorites, the up to three nearest
 * theaters within 10 km, and all theaters by area. It also builds per-area filters with counts.
 * loadTheaters starts one background request whose onComplete gives the listener the special
 * theaters first and then the regular groups. loadMyLocation keeps the current device location in
 * myLocation. getNearTheaters reads that field, so the near group is empty until a location is
 * known. refreshLocationTheaters rebuilds only the near group from the stored AREA list.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.GlobalIndicator;
import com.syderel.cgv.movieapp.dto.reservation.ListTheaterWithSpecialDTO;
import com.syderel.cgv.movieapp.dto.reservation.ListTheaterWithSpecialDTOConverter;
import com.syderel.cgv.movieapp.legacy.reservation.ListTheaterWithSpecialLoadBackgroundWork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TheaterListService implements BackgroundWorker.BackgroundWorkEventListener {

	public interface ServiceEventListener {
		public void onError(String errCode, String errMsg);

		public void onLoadMyLocation(Location myLocation);

		public void onLoadTheatersGroup(TheaterFilters filters, TheatersGroup theatersGroup);

		public void onLoadSpecialTheatersGroup(SpecialTheatersGroup specialTheatersGroup);
	}

	final String TAG = TheaterListService.class.getSimpleName();

	/**
	 * Action id for the combined theater request, matched in onComplete.
	 */
	private final int LIST_THEATER_WITH_SPECIAL_BACKGROUND_WORK = 0;

	private Context context;
	/**
	 * The running location fetch, or null when none is active; loadMyLocation and stopMyLocation
	 * both stop it and clear it.
	 */
	private LocationUtil locationUtil;
	/**
	 * Last known or latest device location. Null means near-theater lists come out empty.
	 */
	private Location myLocation;
	private TheatersGroup theatersGroup;
	private SpecialTheatersGroup specialTheatersGroup;
	private ServiceEventListener eventListener;

	public TheaterListService(Context context) {
		this.context = context;
		this.theatersGroup = new TheatersGroup(false);
		this.specialTheatersGroup = new SpecialTheatersGroup();
	}

	@Override
	public void onPreExecute(int actionId) {
		GlobalIndicator.show(context);
	}

	@Override
	public void onComplete(int actionId, List<BackgroundWorker.BackgroundWorkResult> results) {
		switch (actionId) {
			case LIST_THEATER_WITH_SPECIAL_BACKGROUND_WORK:
				ListTheaterWithSpecialDTO listTheaterWithSpecialDTO = (ListTheaterWithSpecialDTO) ((HttpBackgroundWorkResult) results.get(0)
						.getResult()).getResponseDto();

				ListTheaterWithSpecialDTOConverter listTheaterWithSpecialDTOConverter = new ListTheaterWithSpecialDTOConverter(
						listTheaterWithSpecialDTO);

				// Special theaters are delivered before the regular groups, so the listener gets
				// onLoadSpecialTheatersGroup first.
				this.occurEventOnCompleteLoadSpecialTheaters(listTheaterWithSpecialDTOConverter.getTheatersGroup());
				this.occurEventOnCompleteLoadTheaters(listTheaterWithSpecialDTOConverter.getFavoriteTheaterCodes(),
						listTheaterWithSpecialDTOConverter.getTheaters());
				break;
		}

		GlobalIndicator.hide();
	}

	@Override
	public void onError(int actionId, int resultCode, Exception e) {
		if ( e instanceof ServerMessageException ) {
			ServerMessageException sme = (ServerMessageException) e;

			if (this.eventListener != null) {
				this.eventListener.onError(sme.getCode(), sme.getMessage());
			}
		} else if (this.eventListener != null) {
			this.eventListener.onError(String.valueOf(resultCode), e != null ? e.getMessage() : null);
		}

		GlobalIndicator.hide();
	}

	public void setEventListener(ServiceEventListener eventListener) {
		this.eventListener = eventListener;
	}

	public void stopMyLocation() {
		if (locationUtil != null) {
			locationUtil.stop();
			locationUtil = null;
		}
	}

	/**
	 * Stops any earlier fetch first so that only one LocationUtil is ever listening. When the
	 * device or app GPS is off it returns without starting one and leaves myLocation as it was.
	 */
	public void loadMyLocation() {
		if (locationUtil != null) {
			locationUtil.stop();
			locationUtil = null;
		}

		boolean isOnDeviceGPS = ((LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE))
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		boolean isOnAppGPS = CommonDatas.getInstance().isGPSUsable() == 1;

		if (isOnDeviceGPS && isOnAppGPS) {
			locationUtil = new LocationUtil(context, 10000, 5, 10000L);
			// Seeds myLocation with the last known fix so near theaters can be worked out before
			// the first update arrives.
			myLocation = locationUtil.getLastLocation();

			locationUtil.setOnLocationChangeListener(new LocationUtil.OnLocationChangeListener() {
				@Override
				public void OnLocationChange(Location location) {
					// Keeps the first update only: it stores the fix, stops further updates,
					// notifies the listener and hides the indicator.
					myLocation = location;
					if (locationUtil != null) {
						locationUtil.stop();
					}

					if (eventListener != null) {
						eventListener.onLoadMyLocation(myLocation);
					}

					GlobalIndicator.hide();
				}
			});

			locationUtil.start();
		}
	}

	public void loadTheaters() {
		BackgroundWorker backgroundWorker = new BackgroundWorker();
		backgroundWorker.addBackgroundWork(new ListTheaterWithSpecialLoadBackgroundWork());
		backgroundWorker.execute(LIST_THEATER_WITH_SPECIAL_BACKGROUND_WORK, this);
	}

	/**
	 * AREA receives the full list while FAVORITE and NEAR receive new subsets; the filters are
	 * computed from the full list.
	 */
	private void occurEventOnCompleteLoadTheaters(String[] favoriteTheaterCodes, Theaters theaters) {
		Theaters favoriteTheaters = getFavoriteTheaters(favoriteTheaterCodes, theaters);
		Theaters nearTheaters = getNearTheaters(theaters);

		theatersGroup.set(TheatersGroupType.FAVORITE, favoriteTheaters);
		theatersGroup.set(TheatersGroupType.NEAR, nearTheaters);
		theatersGroup.set(TheatersGroupType.AREA, theaters);

		if (eventListener != null) {
			eventListener.onLoadTheatersGroup(getFilters(theaters), theatersGroup);
		}
	}

	private void occurEventOnCompleteLoadSpecialTheaters(SpecialTheatersGroup specialTheatersGroup) {
		this.specialTheatersGroup = specialTheatersGroup;

		if (eventListener != null) {
			eventListener.onLoadSpecialTheatersGroup(this.specialTheatersGroup);
		}
	}

	/**
	 * Depends on a completed loadTheaters, because it reuses the stored AREA list and only
	 * recomputes NEAR for the given location.
	 */
	public void refreshLocationTheaters(Location location) {
		this.myLocation = location;

		Theaters theaters = theatersGroup.getTheaters(TheatersGroupType.AREA);
		Theaters nearTheaters = getNearTheaters(theaters);
		theatersGroup.set(TheatersGroupType.NEAR, nearTheaters);

		if (eventListener != null) {
			eventListener.onLoadTheatersGroup(getFilters(theatersGroup.getTheaters(TheatersGroupType.AREA)), theatersGroup);
		}
	}

	/**
	 * Makes two passes. The first keeps the first theater for each area code, in the order met, so
	 * filter order follows the list. The second counts the theaters in each area and those with a
	 * type. For example, A(area 01, typed), B(01, untyped) and C(02) give 01 with 2 theaters and 1
	 * typed, then 02 with 1 and 0. The area object of the first theater in each area is updated in
	 * place.
	 */
	private TheaterFilters getFilters(Theaters theaters) {
		TheaterFilters filters = new TheaterFilters();
		Map<String, Theater> map = new LinkedHashMap<String, Theater>();

		for (Theater t : theaters) {
			String filterCode = t.getArea().getCode();
			if (!map.containsKey(filterCode)) {
				map.put(filterCode, t);
			}
		}

		for (Theater t : map.values()) {
			TheaterFilter f = t.getArea();
			int theaterCount = 0;
			int theaterTypeCount = 0;

			for (Theater each : theaters) {
				if (f.getCode().equals(each.getArea().getCode())) {
					++theaterCount;

					// A theater counts as typed only when both its type and its type title are
					// non-empty.
					if (!StringUtil.isNullOrEmpty(each.getType()) && !StringUtil.isNullOrEmpty(each.getTypeTitle())) {
						++theaterTypeCount;
					}
				}
			}

			f.setTheaterCount(theaterCount);
			f.setTheaterTypeCount(theaterTypeCount);
			filters.add(f);
		}

		return filters;
	}

	/**
	 * Output follows the order of favoriteTheaterCodes. A code listed twice adds its theater
	 * twice, and a code with no match is skipped.
	 */
	private Theaters getFavoriteTheaters(String[] favoriteTheaterCodes, Theaters theaters) {
		Theaters favoriteTheaters = new Theaters();

		for (String code : favoriteTheaterCodes) {
			for (Theater t : theaters) {
				if (code.equals(t.getCode())) {
					favoriteTheaters.add(t);
				}
			}
		}

		return favoriteTheaters;
	}

	/**
	 * Sets each theater's distance, sorts a copy by distance, drops theaters 10,000 m or farther
	 * away (distanceTo gives metres) and keeps the first three. For example, distances 800, 2500,
	 * 4000, 9000 and 12000 keep 800, 2500 and 4000. With no myLocation the result is empty.
	 */
	private Theaters getNearTheaters(Theaters theaters) {
		Theaters nearTheaters = new Theaters();
		List<Theater> nearTheaterList = null;
		List<Theater> limitedDistanceTheaterList = null;
		Theater each = null;
		int maxCount = 3;
		double limitedDistance = 10000.0;

		if (myLocation != null) {
			nearTheaterList = getNearTheaterList(theaters);
			sortNearTheaterList(nearTheaterList);
			limitedDistanceTheaterList = new ArrayList<Theater>();

			for (int i = 0; i < nearTheaterList.size(); ++i) {
				each = nearTheaterList.get(i);

				if (each.getDistance() < limitedDistance) {
					limitedDistanceTheaterList.add(each);
				}
			}

			// Lowers the cap when fewer than three theaters are in range, so the loop below never
			// reads past the list.
			if (limitedDistanceTheaterList.size() < 3) {
				maxCount = limitedDistanceTheaterList.size();
			}

			for (int i = 0; i < maxCount; ++i) {
				each = limitedDistanceTheaterList.get(i);

				if (each != null) {
					nearTheaters.add(each);
				}
			}
		}

		return nearTheaters;
	}

	/**
	 * Requires a non-null myLocation. It writes the distance onto every theater, the shared ones
	 * in AREA included, and returns them all in a new list.
	 */
	private List<Theater> getNearTheaterList(Theaters theaters) {
		List<Theater> nearTheaters = new ArrayList<Theater>();
		Location theaterLocation = null;

		for (Theater t : theaters) {
			theaterLocation = new Location("");
			theaterLocation.setLatitude(t.getLocation().getLatitude());
			theaterLocation.setLongitude(t.getLocation().getLongitude());

			t.setDistance(myLocation.distanceTo(theaterLocation));
			nearTheaters.add(t);
		}

		return nearTheaters;
	}

	/**
	 * Sorts by ascending distance. Collections.sort is stable, so theaters at the same distance
	 * keep their list order.
	 */
	private void sortNearTheaterList(List<Theater> nearTheaters) {
		Collections.sort(nearTheaters, new Comparator<Theater>() {
			@Override
			public int compare(Theater lhs, Theater rhs) {
				return (lhs.getDistance() < rhs.getDistance()) ? -1 : (lhs.getDistance() > rhs.getDistance()) ? 1 : 0;
			}
		});
	}

}

/*
 * Keeps a TheatersGroup of special-hall theaters and a derived NEAR list, and reports the group to
 * one ServiceEventListener. The constructor stores the given SPECIAL theaters, then registers for
 * location updates; that registration stays until finalizeLocation removes it. loadSpecialTheaters
 * either reuses stored SPECIAL theaters or runs one background HTTP work, whose onComplete
 * converts the response and keeps only the chosen filter's theaters. NEAR holds up to three
 * SPECIAL theaters under 10 km from a location, nearest first, and is rebuilt only when
 * refreshLocationTheaters runs. onChangeLocation just forwards the new location to the listener.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import android.content.Context;
import android.location.Location;

import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.view.GlobalIndicator;
import com.syderel.cgv.movieapp.dto.reservation.ListTheaterWithSpecialDTO;
import com.syderel.cgv.movieapp.dto.reservation.ListTheaterWithSpecialDTOConverter;
import com.syderel.cgv.movieapp.legacy.reservation.ListTheaterWithSpecialLoadBackgroundWork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SpecialTheaterListService implements BackgroundWorker.BackgroundWorkEventListener, LocationUtil.LocationServiceEventListener {
    final String TAG = "SpecialTheaterListService";
    /**
     * Index of the only work added in loadTheaters, passed as the request code and used again in
     * onComplete to pick that work's result from the list.
     */
    private final int LIST_THEATER_WITH_SPECIAL_BACKGROUND_WORK = 0;
    private Context context;
    /**
     * Set by loadSpecialTheaters and read only after a server load, to choose which filter's
     * theaters become SPECIAL.
     */
    private TheaterFilter theaterFilter;

    private TheatersGroup selectTheatersGroup;

    public SpecialTheaterListService(Context context, Theaters specialFilters) {
        this.context = context;
        // The group must exist before setSpecialTheaters, which writes into it.
        this.selectTheatersGroup = new TheatersGroup(false);

        setSpecialTheaters(specialFilters);
        // Location reports arrive later through onChangeLocation.
        initializeLocation();
    }

    public void initializeLocation() {
        LocationUtil.getInstance().registerLocationEventListener(this);
        LocationUtil.getInstance().requestLocationUpdate(context);
    }

    public void finalizeLocation() {
        LocationUtil.getInstance().removeLocationEventListener(this);
    }

    public void setSpecialTheaters(Theaters specialTheaters) {
        this.selectTheatersGroup.set(TheatersGroupType.SPECIAL, specialTheaters);
    }

    /**
     * RECOMMEND and AREA are dropped and NEAR is emptied before anything is reported. With SPECIAL
     * already filled, the listener gets the group twice: first with an empty NEAR, then with NEAR
     * computed from the last known location. Otherwise the theaters come from the server and the
     * filter decides the result in onComplete.
     */
    public void loadSpecialTheaters(TheaterFilter theaterFilter) {
        this.theaterFilter = theaterFilter;
        this.selectTheatersGroup.remove(TheatersGroupType.RECOMMEND);
        this.selectTheatersGroup.remove(TheatersGroupType.AREA);
        this.selectTheatersGroup.set(TheatersGroupType.NEAR, new Theaters());

        if (this.selectTheatersGroup.hasTheaters(TheatersGroupType.SPECIAL)) {
            if (eventListener != null) {
                eventListener.onLoadTheatersGroup(selectTheatersGroup);
            }

            refreshLocationTheaters(LocationUtil.getInstance().getLastLocation());

        } else {
            loadTheaters();
        }
    }

    /**
     * The outcome comes back through onComplete or onError on this object.
     */
    public void loadTheaters() {
        BackgroundWorker bw = new BackgroundWorker();
        bw.addBackgroundWork(new ListTheaterWithSpecialLoadBackgroundWork());
        bw.execute(LIST_THEATER_WITH_SPECIAL_BACKGROUND_WORK, this);
    }

    /**
     * A fresh location is asked for only when there are SPECIAL theaters to measure against.
     */
    public void requestCurrentLocation() {
        if (!this.selectTheatersGroup.hasTheaters(TheatersGroupType.SPECIAL)) {
            return;
        }

        LocationUtil.getInstance().requestLocationUpdate(context);
    }

    @Override
    public void onChangeLocation(Location location) {
        if (eventListener != null) {
            eventListener.onLoadMyLocation(location);
        }

        GlobalIndicator.hide();
    }

    /**
     * A null location leaves NEAR empty. Every call notifies the listener, even if NEAR is
     * unchanged.
     */
    public void refreshLocationTheaters(Location location) {
        Theaters nearTheaters = getNearTheaters(this.selectTheatersGroup.getTheaters(TheatersGroupType.SPECIAL), location);
        this.selectTheatersGroup.set(TheatersGroupType.NEAR, nearTheaters);

        if (eventListener != null) {
            eventListener.onLoadTheatersGroup(selectTheatersGroup);
        }
    }

    /**
     * Example: distances 12000, 800, 4500, 9999 and 3000 m sort to 800, 3000, 4500, 9999, 12000.
     * Four are under 10000, and the first three of those (800, 3000, 4500) are returned.
     */
    private Theaters getNearTheaters(Theaters theaters, Location location) {
        Theaters nearTheaters = new Theaters();

        if (location != null) {
            List<Theater> nearTheaterList = getNearTheaterList(theaters, location);
            sortNearTheaterList(nearTheaterList);

            // theaters closer than 10 km, nearest first
            List<Theater> nearLessThan10StationList = new ArrayList<Theater>();
            for (int i = 0; i < nearTheaterList.size(); i++) {
                Theater theater = nearTheaterList.get(i);

                // distanceTo gives metres, so 10000 is 10 km; a theater at exactly 10000 m is left
                // out.
                if (theater.getDistance() < 10000) {
                    nearLessThan10StationList.add(theater);
                }
            }

            // at most three nearby theaters
            int size = 3;
            // With fewer than three candidates, all of them are taken.
            if (nearLessThan10StationList.size() < 3) {
                size = nearLessThan10StationList.size();
            }

            for (int i = 0; i < size; i++) {
                Theater theater = nearLessThan10StationList.get(i);

                if (theater != null) {
                    nearTheaters.add(theater);
                }
            }
        }

        return nearTheaters;
    }

    /**
     * Each theater's distance is stored on that Theater object itself, so it stays readable
     * through getDistance after this list is gone.
     */
    private List<Theater> getNearTheaterList(Theaters theaters, Location location) {
        List<Theater> list = new ArrayList<Theater>();

        for (Theater theater : theaters) {
            Location theaterLocation = new Location("");
            theaterLocation.setLatitude(theater.getLocation().getLatitude());
            theaterLocation.setLongitude(theater.getLocation().getLongitude());

            theater.setDistance(location.distanceTo(theaterLocation));

            list.add(theater);
        }

        return list;
    }

    /**
     * Ascending by distance. Equal distances compare as 0 and, because Collections.sort is stable,
     * keep their earlier order.
     */
    private void sortNearTheaterList(List<Theater> mList) {
        Collections.sort(mList, new Comparator<Theater>() {
            @Override
            public int compare(Theater lhs, Theater rhs) {
                return (lhs.getDistance() < rhs.getDistance()) ? -1 : (lhs.getDistance() > rhs.getDistance()) ? 1 : 0;
            }
        });
    }

    @Override
    public void onPreExecute(int requestCode) {
    }

    @Override
    public void onComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> list) {
        ListTheaterWithSpecialDTO listTheaterWithSpecialDTO = (ListTheaterWithSpecialDTO) ((HttpBackgroundWorkResult) list.get(LIST_THEATER_WITH_SPECIAL_BACKGROUND_WORK).getResult()).getResponseDto();

        ListTheaterWithSpecialDTOConverter converter = new ListTheaterWithSpecialDTOConverter(listTheaterWithSpecialDTO);
        occurEventOnCompleteLoadSpecialTheaters(converter.getTheatersGroup());
    }

    @Override
    public void onError(int requestCode, int retryCode, Exception exception) {
        // A ServerMessageException reaches the listener with its code, any other failure with the
        // failed work's index. Both hide the indicator.
        if (exception instanceof ServerMessageException) {
            ServerMessageException exc = (ServerMessageException) exception;

            if (eventListener != null) {
                eventListener.onError(exc.getCode(), exc.getMessage());
            }
        } else if (eventListener != null) {
            eventListener.onError(String.valueOf(retryCode), exception != null ? exception.getMessage() : null);
        }

        GlobalIndicator.hide();
    }

    private void occurEventOnCompleteLoadSpecialTheaters(SpecialTheatersGroup specialTheatersGroup) {
        // SPECIAL becomes the theaters of the filter passed to loadSpecialTheaters. It is left
        // empty when the converted group has no filter with that code.
        this.selectTheatersGroup.set(TheatersGroupType.SPECIAL, specialTheatersGroup.getTheaters(theaterFilter));
        if (this.selectTheatersGroup.getTheaters(TheatersGroupType.SPECIAL) == null) {
            this.selectTheatersGroup.set(TheatersGroupType.SPECIAL, new Theaters());
        }

        // Without a listener nothing further happens: no location request and no NEAR rebuild.
        // With one, the group is reported twice, once inside refreshLocationTheaters and once more
        // just below.
        if (eventListener != null) {
            requestCurrentLocation();
            refreshLocationTheaters(LocationUtil.getInstance().getLastLocation());

            eventListener.onLoadTheatersGroup(selectTheatersGroup);
        }
    }

    /**
     * Only one listener is held. While it is null, every event is dropped.
     */
    private ServiceEventListener eventListener;

    public void setEventListener(ServiceEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * In onError the code is either the server's message code or the failed work's retry code as a
     * string, and the message may be null.
     */
    public interface ServiceEventListener {
        void onLoadTheatersGroup(TheatersGroup theatersGroup);

        void onLoadMyLocation(Location myLocation);

        void onError(String code, String message);
    }
}

/*
 * Loads the special theaters for the filter passed to the host activity, shows them, and returns a
 * picked theater as the host's result. onCreate registers a receiver on "broadcast" and reads the
 * Theaters and TheaterFilter extras, forcing the filter type to SPECIAL. onViewCreated builds a
 * SpecialTheaterListService over those theaters and starts the load. The service reports back
 * through onLoadTheatersGroup, onLoadMyLocation and onError, which bind the list, refresh it by
 * location, or show an alert. Incoming broadcasts either select a theater or refresh nearby
 * theaters.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import stubs.androidx.core.content.ContextCompat;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheaterListService;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListDialog;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view.SpecialTheaterListViewListAdapter;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view.SpecialTheaterListViewModelImpl;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view.TheaterListView;

public class SpecialTheaterListFragment extends ViewFragment implements CGVMovieAppBaseBroadcastReceiver.OnReceiveListener,
                                                                        SpecialTheaterListService.ServiceEventListener {

    final String TAG = "SpecialTheaterListFragment";

    private CGVMovieAppBaseBroadcastReceiver receiver;
    private TheaterListView theaterListView; // 특별관 리스트 화면 (뷰)

    private TheaterFilter     theaterFilter; // 특별관 조회 필터 정보
    private Theaters          theaters;      // 주요영화관 정보 리스트
    private SpecialTheaterListService service;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        receiver = new CGVMovieAppBaseBroadcastReceiver(this);
        // RECEIVER_NOT_EXPORTED stops broadcasts from other apps reaching this receiver. The
        // registration is paired with unregisterReceiver in onDestroy.
        ContextCompat.registerReceiver(getActivity(), receiver, new IntentFilter("broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);

        // Theaters is taken from the extra as it stands, even if null, and handed to the service
        // in onViewCreated.
        theaters = (Theaters) getActivity().getIntent().getSerializableExtra(Theaters.class.getName());

        theaterFilter = (TheaterFilter) getActivity().getIntent().getSerializableExtra(TheaterFilter.class.getName());

        // A missing filter is skipped. Otherwise the same filter object is forced to SPECIAL, so
        // both the load request and the filter returned in selectTheater carry that type.
        if(theaterFilter!=null) {
            if (!theaterFilter.getType().equals(TheaterFilter.TheaterFilterType.SPECIAL)) {
                theaterFilter.setType(TheaterFilter.TheaterFilterType.SPECIAL);
            }
        }
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);

        // Ends the service's location work before the fragment is torn down. The service itself is
        // created in onViewCreated.
        service.finalizeLocation();

        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reservation_theaterlist_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        theaterListView = (TheaterListView) view.findViewById(R.id.list_view);
        // The adapter is attached before the service exists, so the first onLoadTheatersGroup
        // callback already has an adapter to bind into.
        theaterListView.setAdapter(new SpecialTheaterListViewListAdapter(getActivity()));

        service = new SpecialTheaterListService(getActivity(), theaters);
        // The listener must be set before loadSpecialTheaters, or the load callbacks would not
        // reach this fragment.
        service.setEventListener(this);

        service.loadSpecialTheaters(theaterFilter);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onReceive(Intent intent){

        // equals is called on the constants, so a missing or null type matches neither branch and
        // the broadcast is ignored.
        String broadcastType = intent.getStringExtra(TheaterListDialog.BROADCAST_TYPE);

        if (SpecialTheaterListActivity.SELECTED_SPECIAL_THEATER.equals(broadcastType)) {
            // 영화관 선택
            Theater selectedTheater = (Theater) intent.getSerializableExtra(Theater.class.getName());
            selectTheater(selectedTheater);
        } else if (TheaterListDialog.REFRESH_NEAR_THEATER.equals(broadcastType)) {
            // 내 주변 영화관 갱신
            service.refreshLocationTheaters(LocationUtil.getInstance().getLastLocation());
            // The refresh happens in two steps: the list is first redrawn from the last cached
            // location, then a current location is requested. When that location arrives,
            // onLoadMyLocation refreshes the list again.
            service.requestCurrentLocation();
        }

    }

    /**
     * @brief 영화관 선택
     */
    private void selectTheater(Theater theater) {
        // The result carries both the theater and the filter, keyed by class names. The filter's
        // type was forced to SPECIAL in onCreate.
        Intent intent = new Intent();
        intent.putExtra(Theater.class.getName(), theater);
        intent.putExtra(TheaterFilter.class.getName(), theaterFilter);

        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onLoadTheatersGroup(TheatersGroup theatersGroupByType) {

        // Each load builds a new view model that replaces the previous one. bind(true) then
        // redraws the list.
        theaterListView.setViewModel(new SpecialTheaterListViewModelImpl(getActivity(), theatersGroupByType, theaterFilter));
        theaterListView.bind(true);
    }

    @Override
    public void onLoadMyLocation(Location location) {
        service.refreshLocationTheaters(location);
    }

    @Override
    public void onError(String errorcode, String errormsg) {
        // Only errormsg is shown, in an info dialog on the host activity.
        AlertDialogHelper.showInfo(getActivity(), errormsg);
    }
}

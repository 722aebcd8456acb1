/*
 * Shows the area part of the theater picker as two linked lists: area filters and the theaters of
 * the chosen area. newInstance stores the filters and theater group in the arguments under their
 * class names, and onCreate reads them back and registers a broadcast receiver that onDestroy
 * unregisters. initView builds both view models and makes a first selection. Picking an area, by
 * the user or by initView, marks it in the filter list and calls updateView, which rebuilds the
 * theater list's view model for that area's code. A SELECTED_THEATER_COMPLETED broadcast rebinds
 * the theater list.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.component;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.TheaterDetailListView;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.TheaterFilterListView;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.TheaterFilterListViewModel;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.TheaterFilterListViewModelImpl;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.TheaterListViewModelImpl;

public class TheaterAreaListFragment extends Fragment implements
        TheaterFilterListView.TheaterFilterListViewEventListener,
        OnUpdateFragmentEventListener,
        CGVMovieAppBaseBroadcastReceiver.OnReceiveListener {

    final String TAG = "TheaterListFragment";

    private TheaterFilterListView areaListView;
    private TheaterDetailListView theaterDetailListView;

    private TheaterFilters theaterFilters;
    private TheatersGroup theatersGroup;
    private Theaters areaTheaters;

    private CGVMovieAppBaseBroadcastReceiver receiver;

    private TheaterFilterListViewModel filterListViewModel;
    private TheaterListViewModelImpl theaterListViewModel;

    /**
     * Both objects go into the Bundle as Serializable values keyed by their class names, which
     * onCreate uses to read them back.
     */
    public static TheaterAreaListFragment newInstance(TheaterFilters theaterFilters, TheatersGroup theatersGroup) {
        TheaterAreaListFragment fragment = new TheaterAreaListFragment();
        Bundle args = new Bundle();
        args.putSerializable(TheaterFilters.class.getName(), theaterFilters);
        args.putSerializable(TheatersGroup.class.getName(), theatersGroup);
        fragment.setArguments(args);
        return fragment;
    }

    public TheaterAreaListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            theaterFilters = (TheaterFilters) getArguments().getSerializable(TheaterFilters.class.getName());
            theatersGroup = (TheatersGroup) getArguments().getSerializable(TheatersGroup.class.getName());
        }

        receiver = new CGVMovieAppBaseBroadcastReceiver(this);
        // Registered on the activity for action "broadcast" and paired with unregisterReceiver in
        // onDestroy; onReceive acts only on intents whose BROADCAST_TYPE extra is
        // SELECTED_THEATER_COMPLETED.
        getActivity().registerReceiver(receiver, new IntentFilter("broadcast"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reservation_theater_area_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    private void initView(View view) {

        areaListView = (TheaterFilterListView) view.findViewById(R.id.area_listview);
        filterListViewModel = new TheaterFilterListViewModelImpl(TheaterFilter.TheaterFilterType.AREA
                , theaterFilters, theatersGroup);
        areaListView.setEventListener(this);
        areaListView.setViewModel(filterListViewModel);

        theaterDetailListView = (TheaterDetailListView) view.findViewById(R.id.theater_listview);
        // Stays empty when there are no filter models; otherwise the first model's code seeds the
        // theater list with the first area.
        String areaCode = "";
        if(theaterFilters.getModels() != null && theaterFilters.getModels().size() > 0) {
            areaCode = theaterFilters.getModels().get(0).getCode();
        }
        theaterListViewModel = new TheaterListViewModelImpl(getActivity(), theaterFilters, theatersGroup, 0,  areaCode);
        theaterDetailListView.setViewModel(theaterListViewModel);

        //recommend at the head
        if (theatersGroup.hasTheaters(TheatersGroupType.RECOMMEND)) {
            onClickFilterItem(0);
        } else if (theaterFilters != null && theaterFilters.count() > 0) {
            // Without recommended theaters, the first area with at least one theater is selected;
            // for example, counts [0, 0, 5] select index 2.
            for (int i = 0; i < theaterFilters.count(); i++) {
                if (theaterFilters.get(i).getTheaterCount() > 0) {
                    onClickFilterItem(i);
                    // Returning skips sendScreenName, which would send nothing here anyway, since
                    // it reports only when recommended theaters exist.
                    return;
                }
            }
            // Reached when every area has zero theaters; the theater list keeps the model built
            // above.
            Toast.makeText(getContext(), getResources().getString(R.string.reservation_theater_area_empty_msg), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.reservation_theater_area_empty_msg), Toast.LENGTH_SHORT).show();
        }
        sendScreenName();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in onCreate, so the receiver stops getting broadcasts once
        // the fragment is destroyed.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void updateView(Object... args) {
        // Skips work when the fragment is not attached, since getActivity then returns null.
        if(!isAdded()) return;
        // Expects the filters at args[0], the theater group at args[1] and, optionally, an area
        // code at args[2]; a missing code becomes an empty string.
        TheaterFilters filters = (TheaterFilters) args[0];
        TheatersGroup favoritesTheatersGroup = (TheatersGroup) args[1];
        String areaCode = "";
        if (args.length > 2) {
            areaCode = (String) args[2];
        }
        areaListView.bind(true);
        // A new view model is built on each update from the filter list's current selected index
        // and the given area code.
        theaterDetailListView.setViewModel(new TheaterListViewModelImpl(getActivity(), filters, favoritesTheatersGroup, filterListViewModel.getSelectedItemIndex(), areaCode));
    }

    @Override
    public void onClickFilterItem(int selected) {

        // Only an index inside the filter count is marked as selected; the area code is then read
        // from filterListViewModel at the same index.
        if(theaterFilters!=null && selected > -1 && selected < theaterFilters.count()) {
            ((TheaterFilterListViewModel) areaListView.getViewModel()).setSelectItem(selected);
        }
        occurEventOnClickFilterItem(theaterFilters, filterListViewModel.get(selected).getCode());
    }

    private void occurEventOnClickFilterItem(TheaterFilters theaterFilters, String areaCode) {
        updateView(theaterFilters, theatersGroup, areaCode);
    }

    @Override
    public void onReceive(Intent intent) {

        // The extra key matches TheaterListDialog.BROADCAST_TYPE; other types on the same action
        // are ignored.
        if("SELECTED_THEATER_COMPLETED".equals(intent.getStringExtra("BROADCAST_TYPE"))) {

            theaterDetailListView.bind(true);
        }
    }

    /**
     * Reports a screen view only when recommended theaters exist, sending the same name to both
     * analytics helpers. The prefix depends on whether TheaterListMainFragment reports an origin
     * in movie reservation, and the recommend button label is appended.
     */
    private void sendScreenName() {
        if (theatersGroup.hasTheaters(TheatersGroupType.RECOMMEND)) {
            if(TheaterListMainFragment.isFromMovieReservation()) {
                AnalyticsUtil.sendScreenName(getResources().getString(R.string.ga_reservation_area_theater_list) + getResources().getString(R.string.reservation_bottom_btn_recommend));
                GA4Util.sendScreenName(getResources().getString(R.string.ga_reservation_area_theater_list) + getResources().getString(R.string.reservation_bottom_btn_recommend));
            } else {
                AnalyticsUtil.sendScreenName(getResources().getString(R.string.ga_reservation_area_theater_list_only) + getResources().getString(R.string.reservation_bottom_btn_recommend));
                GA4Util.sendScreenName(getResources().getString(R.string.ga_reservation_area_theater_list_only) + getResources().getString(R.string.reservation_bottom_btn_recommend));
            }
        }
    }

}

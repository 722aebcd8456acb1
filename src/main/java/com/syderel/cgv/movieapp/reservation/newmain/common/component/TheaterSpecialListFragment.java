/*
 * Shows special theaters: a list of special types (filters) and, below it, the theaters of the
 * selected type, with any recommended theaters of that type kept in their own group. Its arguments
 * arrive through newInstance and are read in onCreate. onCreate also picks the first filter,
 * registers a broadcast receiver and fills theatersGroup through setSpecialTheaters before any
 * view exists. Picking a type in SpecialTypeListView calls onClickFilterItem, which rebuilds the
 * groups; updateView then creates a fresh SpecialTheaterListViewModelImpl over theatersGroup and
 * the current filter. A broadcast that marks a special-theater selection as complete rebinds the
 * theater list.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.component;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.SpecialTheaterListViewModelImpl;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.SpecialTypeListView;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.SpecialTypeListViewModel;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.SpecialTypeListViewModelImpl;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.TheaterListView;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.TheaterListViewListAdapter;

/**
 * 특별관 Fragment
 */
public class TheaterSpecialListFragment extends Fragment implements OnUpdateFragmentEventListener,
        SpecialTypeListView.SpecialTypeListViewEventListener,
        CGVMovieAppBaseBroadcastReceiver.OnReceiveListener {
    final String TAG = "TheaterSpecialListFragment";

    private SpecialTypeListView specialTypeListView;
    private TheaterListView theaterListView;

    private Theaters recommendTheaters;
    private SpecialTheatersGroup specialTheatersGroup;
    private TheatersGroup theatersGroup;

    private CGVMovieAppBaseBroadcastReceiver receiver;

    private TheaterFilters theaterFilters;
    private TheaterFilter theaterFilter;

    /**
     * Each value is stored under its class's name, the same key onCreate uses to read it back.
     */
    public static TheaterSpecialListFragment newInstance(SpecialTheatersGroup specialTheatersGroup, TheaterFilters theaterFilters, Theaters recommendTheaters) {
        TheaterSpecialListFragment fragment = new TheaterSpecialListFragment();
        Bundle args = new Bundle();
        args.putSerializable(SpecialTheatersGroup.class.getName(), specialTheatersGroup);
        args.putSerializable(TheaterFilters.class.getName(), theaterFilters);
        args.putSerializable(Theaters.class.getName(), recommendTheaters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            specialTheatersGroup = (SpecialTheatersGroup) getArguments().getSerializable(SpecialTheatersGroup.class.getName());
            theaterFilters = (TheaterFilters) getArguments().getSerializable(TheaterFilters.class.getName());
            recommendTheaters = (Theaters) getArguments().getSerializable(Theaters.class.getName());
        }

        // AREA is removed right after creation; this fragment fills only the RECOMMEND and SPECIAL
        // entries.
        if (theatersGroup == null) {
            theatersGroup = new TheatersGroup(false);
            theatersGroup.remove(TheatersGroupType.AREA);
        }

        // Defaults to the first filter, which relies on theaterFilters having been passed to
        // newInstance.
        if (theaterFilter == null) {
            theaterFilter = theaterFilters.getFirstFilter();
        }

        // Listens for the "broadcast" action; onDestroy unregisters the receiver, so it stays
        // registered for the whole fragment lifetime.
        receiver = new CGVMovieAppBaseBroadcastReceiver(this);
        getActivity().registerReceiver(receiver, new IntentFilter("broadcast"));
        setSpecialTheaters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reservation_specialtypelist_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * The theater list gets an empty adapter here; its view model is set only in updateView.
     */
    private void initView(View view) {
        specialTypeListView = (SpecialTypeListView) view.findViewById(R.id.special_type_list);
        specialTypeListView.setSpecialTypeListViewEventListener(this);
        specialTypeListView.setViewModel(new SpecialTypeListViewModelImpl(theaterFilters));
        specialTypeListView.bind(true);

        theaterListView = (TheaterListView) view.findViewById(R.id.theater_listview);
        theaterListView.setAdapter(new TheaterListViewListAdapter(getActivity()));

        // Passes the selected type's special image URL and info to the list, and is skipped when
        // no filter is chosen.
        if (theaterFilter != null) {
            theaterListView.setExtra(theaterFilter.getSpecialmageUrl(), theaterFilter.getSpecialInfo());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 특별관 목록 설정
     */
    private void setSpecialTheaters() {
        // RECOMMEND is set only for a non-empty match; otherwise clearAll runs. SPECIAL is
        // assigned after this branch in either case.
        Theaters recommendTheaters = getRecommendTheaters();
        if (recommendTheaters != null && recommendTheaters.count() > 0) {
            theatersGroup.set(TheatersGroupType.RECOMMEND, recommendTheaters);
        } else {
            theatersGroup.clearAll();
        }

        // Each special theater is copied into a new Theater, so the SPECIAL list holds its own
        // objects and carries only the fields set here. With no group, no filter or no list for
        // the filter, SPECIAL is set to an empty Theaters.
        Theaters theaters = new Theaters();
        if (specialTheatersGroup != null && theaterFilter != null && specialTheatersGroup.getTheaters(theaterFilter) != null) {
            for (Theater theater : specialTheatersGroup.getTheaters(theaterFilter)) {
                Theater new_theater = new Theater();
                new_theater.setStartPlayDate(theater.getStartPlayDate());
                new_theater.setName(theater.getName());
                new_theater.setCode(theater.getCode());
                new_theater.setArea(theater.getArea());
                new_theater.setAreaCode(theater.getAreaCode());
                new_theater.setAreaName(theater.getAreaName());
                new_theater.setBanners(theater.getBanners());
                new_theater.setDistance(theater.getDistance());
                new_theater.setFavorite(theater.isFavorite());
                new_theater.setFilter(theater.getFilter());
                new_theater.setHasSchedule(theater.hasSchedule());
                new_theater.setLocation(theater.getLocation());
                new_theater.setNonTheaterNotice(theater.getNonTheaterNotice());
                new_theater.setNotice(theater.getNotice());
                new_theater.setShowTrusts(theater.isShowTrusts());
                new_theater.setType(theater.getType());
                new_theater.setTrustsTheater(theater.isTrustsTheater());
                new_theater.setSpecial(theater.isSpecial());
                new_theater.setTypeTitle(theater.getTypeTitle());
                theaters.add(new_theater);
            }
        }
        theatersGroup.set(TheatersGroupType.SPECIAL, theaters);
    }

    /**
     * 추천 극장 중 현재 필터의 특별관 목록에 포함된 극장만 골라, 특별관의 필터 정보를 설정해 반환.
     */
    private Theaters getRecommendTheaters() {
        if (recommendTheaters == null || recommendTheaters.count() == 0) {
            return null;
        }

        // Returns null without specialTheatersGroup, theaterFilter or a non-null list for that
        // filter. Results follow the special list's order. setFilter modifies the recommended
        // theaters held by this fragment, so each keeps the filter from its last match.
        if (specialTheatersGroup == null || theaterFilter == null) {
            return null;
        }
        Theaters theaters = specialTheatersGroup.getTheaters(theaterFilter);
        if (theaters == null) {
            return null;
        }
        // Example: with special codes A, B, C and recommended codes C, A, the result is A then C,
        // each carrying the filter of its special entry. A recommended theater that matches two
        // special entries is added twice.
        Theaters recommendTheaters_ = new Theaters();
        for (Theater theater : theaters) {
            for (Theater recommendTheater : this.recommendTheaters) {
                if (theater.getCode().equals(recommendTheater.getCode())) {
                    recommendTheater.setFilter(theater.getFilter());
                    recommendTheaters_.add(recommendTheater);
                }
            }
        }
        return recommendTheaters_;
    }

    @Override
    public void updateView(Object... args) {
        // A filters argument replaces theaterFilters and switches to its first model; if the model
        // list is empty, the previous filter stays selected. With no arguments, only the views are
        // rebuilt.
        if (args.length > 0) {
            theaterFilters = (TheaterFilters) args[0];
            if (theaterFilters.getModels() != null && theaterFilters.getModels().size() > 0  ) {
                theaterFilter = theaterFilters.getModels().get(0);
            }
        }

        specialTypeListView.refreshView();
        theaterListView.setExtra(theaterFilter.getSpecialmageUrl(), theaterFilter.getSpecialInfo());
        // A new view model is built on each call over the shared theatersGroup, so
        // setSpecialTheaters must run first for the list to reflect the current filter.
        theaterListView.setViewModel(new SpecialTheaterListViewModelImpl(getActivity(), theatersGroup, theaterFilter));
    }

    @Override
    public void onClickFilterItem(TheaterFilter theaterFilter, Object... args) {
        // The steps run in order: store the filter, update the list selection, rebuild the groups
        // for the new filter, redraw the views, then send the screen name, which reads
        // this.theaterFilter.
        this.theaterFilter = theaterFilter;

        // args[0] must be an Integer position; it is cast and unboxed as it stands.
        if (args != null && args.length > 0) {
            ((SpecialTypeListViewModel) specialTypeListView.getViewModel()).setSelectItem((Integer) args[0]);
        }

        setSpecialTheaters();
        updateView();

        sendScreenName();
    }

    @Override
    public void onReceive(Intent intent) {
        // Only the SELECTED_SPECIAL_THEATER_COMPLETED type is handled; other broadcasts on the
        // same action are ignored.
        String type = intent.getStringExtra("BROADCAST_TYPE");
        if ("SELECTED_SPECIAL_THEATER_COMPLETED".equals(type)) {
            theaterListView.bind(true);
        }
    }

    private void sendScreenName() {
        // The screen name is a string-resource prefix followed by the filter name; the prefix
        // depends on whether the list was reached from movie reservation. The same name goes to
        // both analytics utilities, so for a filter named "X" each receives the prefix followed by
        // "X".
        if (TheaterListMainFragment.isFromMovieReservation()) {
            AnalyticsUtil.sendScreenName(getResources().getString(R.string.ga_reservation_special_theater_list) + theaterFilter.getName());
            GA4Util.sendScreenName(getResources().getString(R.string.ga_reservation_special_theater_list) + theaterFilter.getName());
        } else {
            AnalyticsUtil.sendScreenName(getResources().getString(R.string.ga_reservation_special_theater_list_only) + theaterFilter.getName());
            GA4Util.sendScreenName(getResources().getString(R.string.ga_reservation_special_theater_list_only) + theaterFilter.getName());
        }
    }

}

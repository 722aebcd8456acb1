/*
 * Shows the special-hall form of the theater filter bar for a host activity. onCreate reads the
 * selected theater, current filter and filter set from the fragment arguments and wraps them in a
 * TheaterFilterViewModelImpl, which initView hands to the SpecialTheaterFilterView. Taps on the
 * view's buttons open list screens through the host's startActivityForResult, so results go to the
 * activity, not to this fragment. The host then passes the picked theater and filter back through
 * updateView, which builds a new view model, rebinds the view and asks the host to show the
 * special timetable title.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterfilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.reservation.theaterschedule.TheaterScheduleActivity;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.SpecialTheaterListActivity;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.TheaterListActivity;

public class SpecialTheaterFilterFragment extends Fragment implements View.OnClickListener, OnUpdateFragmentEventListener {

    /**
     * Request code for the list screens this fragment opens; because the host activity starts
     * them, the result is delivered to that activity.
     */
    public static final int SPECIAL_THEATER_LIST = 2000;

    final String TAG = SpecialTheaterFilterFragment.class.getSimpleName();

    private OnChangeTitleListener onChangeTitleListener;
    private TheaterFilterViewModel viewModel;
    private SpecialTheaterFilterView theaterFilterView;
    private Theater selectedTheater;
    private TheaterFilter theaterFilter;
    private TheaterFilters theaterFilters;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity implements
        // OnChangeTitleListener, so every host must implement it.
        this.onChangeTitleListener = (OnChangeTitleListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before onCreate, with each value stored under its class's fully
        // qualified name; a missing key yields null, which the view model turns into its fallback
        // text.
        this.selectedTheater = (Theater) getArguments().getSerializable(Theater.class.getName());
        this.theaterFilter = (TheaterFilter) getArguments().getSerializable(TheaterFilter.class.getName());
        this.theaterFilters = (TheaterFilters) getArguments().getSerializable(TheaterFilters.class.getName());
        // The view model holds the values as they are now; later changes reach the view only
        // through updateView, which builds a fresh one.
        this.viewModel = new TheaterFilterViewModelImpl(selectedTheater, theaterFilters, theaterFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reservation_special_theater_filter_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's ID; any other ID falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.lay_theater_type_container_btn: // 지점 선택
                // Passing true opens the theater list in SPECIAL mode under the
                // SPECIAL_THEATER_LIST request code.
                startTheaterListActivity(true);
                break;
            case R.id.lay_theater_container_btn: //	특별관 선택
                // Opens the special-hall list seeded with the current filter, which may be null if
                // the arguments lacked it.
                startSpecialTheaterListActivity();
                break;
        }
    }

    private void initView(View view) {
        // The layout must hold a SpecialTheaterFilterView under this ID, or the cast fails;
        // theaterFilterView is set only here, so updateView needs onViewCreated to have run first.
        theaterFilterView = (SpecialTheaterFilterView) view.findViewById(R.id.theater_filter_view);
        theaterFilterView.setViewModel(viewModel);
        theaterFilterView.setOnClickListener(this);
    }

    /**
     * The flag picks both the list mode and the request code: true gives TheaterType.SPECIAL with
     * 2000, false gives TheaterType.ALL with TheaterFilterFragment.THEATER_LIST, 1000.
     */
    private void startTheaterListActivity(boolean special) {
        Intent intent = new Intent(getActivity(), TheaterListActivity.class);
        intent.putExtra(TheaterListActivity.TheaterType.class.getName(), special ? TheaterListActivity.TheaterType.SPECIAL : TheaterListActivity.TheaterType.ALL);

        getActivity().startActivityForResult(intent, special ? SPECIAL_THEATER_LIST : TheaterFilterFragment.THEATER_LIST);
        // Replaces the default transition of the screen just started with a slide-up; 0 means the
        // current screen gets no exit animation.
        getActivity().overridePendingTransition(R.anim.dialog_slide_up, 0);
    }

    private void startSpecialTheaterListActivity() {
        Intent intent = new Intent(getActivity(), SpecialTheaterListActivity.class);
        intent.putExtra(TheaterFilter.class.getName(), theaterFilter);
        // The caller's activity class name is sent under the key Activity.class.getName().
        intent.putExtra(Activity.class.getName(), TheaterScheduleActivity.class.getName());
        getActivity().startActivityForResult(intent, SPECIAL_THEATER_LIST);
        getActivity().overridePendingTransition(R.anim.dialog_slide_up, 0);
    }

    @Override
    public void updateView(Object... object) {
        this.selectedTheater = (Theater) object[0];
        this.theaterFilter = (TheaterFilter) object[1];
        this.viewModel = new TheaterFilterViewModelImpl(selectedTheater, theaterFilters, theaterFilter);
        theaterFilterView.setViewModel(viewModel);
        theaterFilterView.bind(true);

        // After each update the host title becomes the special timetable string; the null check
        // skips this if no listener was stored.
        if(onChangeTitleListener != null) {
			onChangeTitleListener.changeTitle(getString(R.string.special_time_table));			
		}
    }

    public static interface OnEventTheaterFilterSelectListener {
        public void onClickTheaterFilter();
    }

}

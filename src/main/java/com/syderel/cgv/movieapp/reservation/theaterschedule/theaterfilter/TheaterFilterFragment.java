/*
 * Shows the regular theater filter bar for a host activity. onCreate builds a view model from the
 * theater, filter and filter set in the fragment arguments, and initView binds it to a
 * TheaterFilterView. A tap on the theater button opens the full theater list through the host's
 * startActivityForResult under THEATER_LIST. A tap on the hall-type button shows a list dialog of
 * the filter set, whose item clicks go straight to the host's listener. The host later calls
 * updateView with a new theater, filter and filter set; the fragment rebuilds its view model,
 * rebinds the view and resets the host title.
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
import com.syderel.cgv.movieapp.reservation.common.component.CGVListViewDialog;
import com.syderel.cgv.movieapp.reservation.common.component.CGVListViewDialogViewModelImpl;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.TheaterListActivity;

public class TheaterFilterFragment extends Fragment implements View.OnClickListener, OnUpdateFragmentEventListener {

    /**
     * Request code 1000; SpecialTheaterFilterFragment also uses it when it opens the non-special
     * list.
     */
    public static final int THEATER_LIST = 1000;

    final String TAG = TheaterFilterFragment.class.getSimpleName();

    private CGVListViewDialog.OnCGVListDialogItemClickListener onCGVListDialogItemClickListener;
    private OnChangeTitleListener onChangeTitleListener;

    private TheaterFilterViewModel viewModel;
    private TheaterFilterView theaterFilterView;
    private Theater selectedTheater;
    private TheaterFilter theaterFilter;
    private TheaterFilters theaterFilters;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement both listener interfaces, or attaching throws
        // ClassCastException.
        this.onCGVListDialogItemClickListener = (CGVListViewDialog.OnCGVListDialogItemClickListener) activity;
        this.onChangeTitleListener = (OnChangeTitleListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same argument keys as the special variant: each value sits under its class's
        // fully qualified name, and a missing key gives null.
        this.selectedTheater = (Theater) getArguments().getSerializable(Theater.class.getName());
        this.theaterFilter = (TheaterFilter) getArguments().getSerializable(TheaterFilter.class.getName());
        this.theaterFilters = (TheaterFilters) getArguments().getSerializable(TheaterFilters.class.getName());
        this.viewModel = new TheaterFilterViewModelImpl(selectedTheater, theaterFilters, theaterFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reservation_theater_filter_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_theater_type_container_btn: // 특별관
                // Opens a dialog for choosing a hall type.
                showSpeicalFilterDialog();
                break;
            case R.id.lay_theater_container_btn: //	상영관
                // Opens the list of all theaters.
                startTheaterListActivity();
                break;
        }
    }

    private void initView(View view) {
        // The layout must hold a TheaterFilterView under this ID; updateView relies on this field,
        // so it must not run before onViewCreated.
        theaterFilterView = (TheaterFilterView) view.findViewById(R.id.theater_filter_view);
        theaterFilterView.setViewModel(viewModel);
        theaterFilterView.setOnClickListener(this);
    }

    private void startTheaterListActivity() {
        Intent intent = new Intent(getActivity(), TheaterListActivity.class);
        intent.putExtra(TheaterListActivity.TheaterType.class.getName(), TheaterListActivity.TheaterType.ALL);

        // The host activity starts the list, so it gets the THEATER_LIST result.
        getActivity().startActivityForResult(intent, THEATER_LIST);
        getActivity().overridePendingTransition(R.anim.dialog_slide_up, 0);
    }

    private void showSpeicalFilterDialog() {

        // An empty filter set leaves nothing to choose, so no dialog opens; theaterFilters must be
        // non-null here, or isEmpty throws NullPointerException.
        if (theaterFilters.isEmpty()) {
            return;
        }

        CGVListViewDialog dialog = new CGVListViewDialog(getActivity());
        // Dialog rows come from the current filter set, and a selection goes to the host's
        // listener; this fragment gets no callback.
        dialog.setViewModel(new CGVListViewDialogViewModelImpl(theaterFilters));
        dialog.setClickListener(onCGVListDialogItemClickListener);
        dialog.show();
    }

    @Override
    public void updateView(Object... object) {
        this.selectedTheater = (Theater) object[0];
        this.theaterFilter = (TheaterFilter) object[1];
        this.theaterFilters = (TheaterFilters) object[2];
        this.viewModel = new TheaterFilterViewModelImpl(selectedTheater, theaterFilters, theaterFilter);
        theaterFilterView.setViewModel(viewModel);
        theaterFilterView.bind(true);

        // Resets the host title to the general timetable string; the listener comes from onAttach,
        // so the fragment must be attached.
        onChangeTitleListener.changeTitle(getString(R.string.time_table));
    }

}

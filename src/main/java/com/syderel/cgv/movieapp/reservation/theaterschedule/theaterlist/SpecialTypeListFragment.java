/*
 * Shows the kinds of special theater and passes a picked kind on to SpecialTheaterListActivity.
 * The kinds come from the SpecialTheatersGroup given to updateView, which relies on onViewCreated
 * having already found the list view. A "broadcast" of type SELECTED_SPECIAL_FILTER starts the
 * activity with that TheaterFilter. An OK result from it is copied to the host's result and the
 * host closes, so a theater chosen on the next screen reaches the host's caller.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import stubs.androidx.core.content.ContextCompat;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListDialog;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view.SpecialTypeListView;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view.SpecialTypeListViewModelImpl;

public class SpecialTypeListFragment extends Fragment implements OnUpdateFragmentEventListener, CGVMovieAppBaseBroadcastReceiver.OnReceiveListener {

    final String TAG = "SpecialTypeListFragment";

    private CGVMovieAppBaseBroadcastReceiver receiver;

    private SpecialTypeListView specialTypeListView;
    private SpecialTheatersGroup specialTheatersGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tapped special kind (SpecialTypeListView's broadcast) opens its theaters.
        receiver = new CGVMovieAppBaseBroadcastReceiver(this);
        // Registered with RECEIVER_NOT_EXPORTED and paired with unregisterReceiver in onDestroy.
        ContextCompat.registerReceiver(getActivity(), receiver, new IntentFilter("broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();

    }

    @Override
    public void onReceive(Intent intent) {
        // Other fragments listen on the same "broadcast" action, so any other type is ignored
        // here.
        if (TheaterListDialog.SELECTED_SPECIAL_FILTER.equals(intent.getStringExtra(TheaterListDialog.BROADCAST_TYPE))) {
            Intent list = new Intent(getActivity(), SpecialTheaterListActivity.class);
            // The filter is forwarded unchanged. SpecialTheaterListActivity needs it to set its
            // title.
            list.putExtra(TheaterFilter.class.getName(), intent.getSerializableExtra(TheaterFilter.class.getName()));
            startActivityForResult(list, SpecialTheaterListActivity.REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result, including the code 0 a restored SpecialTheaterListActivity returns,
        // leaves this screen open.
        if ( requestCode  == SpecialTheaterListActivity.REQUEST_CODE  &&  resultCode == Activity.RESULT_OK ) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reservation_specialtypelist_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        specialTypeListView = (SpecialTypeListView) view.findViewById(R.id.list_view);
        specialTypeListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void updateView(Object... params) {

        // params[0] must be a SpecialTheatersGroup. Any further params are ignored.
        specialTheatersGroup = (SpecialTheatersGroup) params[0];

        specialTypeListView.setViewModel(new SpecialTypeListViewModelImpl(specialTheatersGroup.getSpecialTypes()));
        // The view model is replaced on each update and then bound.
        specialTypeListView.bind(true);

    }

}

/*
 * Shows a mobile ticket's seat guide. The ticket arrives as a serializable intent extra keyed by
 * MobileTicket's class name. After creation, the ticket is handed to SeatGuideFragment and its
 * seat names go into the action bar title.
 */
package com.syderel.cgv.movieapp.mycgv.seatguide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicket;

public class SeatGuideActivity extends BaseActivity implements OnCloseFragmentEventListener {

    private MobileTicket mobileTicket;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mobileTicket = (MobileTicket) getIntent().getSerializableExtra(MobileTicket.class.getName());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs in onPostCreate, after onCreate has read mobileTicket, which both calls need.
        initFragment();
        updateHeader();
    }

    private void initFragment() {
        replaceFragment(SeatGuideFragment.class, true, mobileTicket);
    }

    private void updateHeader() {
        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE_ADD_INFO, this.mobileTicket.getSeats().getSeatsName());
    }

    @Override
    public void onClose(Fragment fragment) {

    }

}

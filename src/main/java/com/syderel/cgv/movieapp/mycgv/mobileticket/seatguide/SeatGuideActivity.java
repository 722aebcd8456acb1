/*
 * Opens the seat guide for one mobile ticket by reading the ticket from the intent, then, in
 * onPostCreate, placing a SeatGuideFragment with that ticket and setting the action bar's extra
 * title text to the ticket's seat names. The ticket is read in onCreate because onPostCreate runs
 * after it and needs the ticket already set.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket.seatguide;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicket;

public class SeatGuideActivity extends BaseActivity implements OnCloseFragmentEventListener {

    private MobileTicket mobileTicket;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is looked up under the MobileTicket class name, so the starting intent must
        // store it under that key.
        mobileTicket = (MobileTicket)getIntent().getSerializableExtra(MobileTicket.class.getName());

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initFragment();
        updateHeader();
    }

    /**
	 * 최초 Fragment를 띄운다.
	 */
	private void initFragment() {
        replaceFragment(SeatGuideFragment.class, true, mobileTicket);
	}
		
	/***
     *  상단 헤더 변경
     */
    private void updateHeader() {
        // The header text is the comma-joined list built by getSeatsName.
        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE_ADD_INFO, mobileTicket.getSeats().getSeatsName());
    }

	/**
	 * Closing a fragment triggers nothing here.
	 */
	@Override
	public void onClose(Fragment fragment) {

	}

}

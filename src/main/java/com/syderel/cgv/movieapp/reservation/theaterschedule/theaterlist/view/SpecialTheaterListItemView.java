/*
 * Reports a selected theater row by broadcasting its model, and reuses all layout and binding from
 * TheaterListItemView.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.content.Context;
import android.content.Intent;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListDialog;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.SpecialTheaterListActivity;

public class SpecialTheaterListItemView extends TheaterListItemView {

	public SpecialTheaterListItemView(Context context) {
		super(context);
	}

	@Override
	protected void sendSelectedTheater() {
		// Receivers match on the generic "broadcast" action and tell events apart by
		// BROADCAST_TYPE, so this marks the choice as a special-theater selection; the model is
		// keyed by the Theater class name.
		Intent intent = new Intent("broadcast");
		intent.putExtra(TheaterListDialog.BROADCAST_TYPE, SpecialTheaterListActivity.SELECTED_SPECIAL_THEATER);		
		intent.putExtra(Theater.class.getName(), ((TheaterListItemViewModel)getViewModel()).getModel());	
		getContext().sendBroadcast(intent);	
	}
}

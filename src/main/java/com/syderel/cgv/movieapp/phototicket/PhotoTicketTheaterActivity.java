/*
 * Shows areas with their theaters: onCreate inflates the layout, then starts a background load
 * that is given an empty shared list. When the worker reports completion, the activity hands that
 * same list to the list view. initView must run before initModel so that listView is already set
 * when onComplete arrives.
 */
package com.syderel.cgv.movieapp.phototicket;

import android.os.Bundle;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.domain.phototicket.Area;
import com.syderel.cgv.movieapp.legacy.PhotoTicketTheaterLoadBackgroundWork;

import java.util.ArrayList;
import java.util.List;

public class PhotoTicketTheaterActivity extends BaseActivity implements BackgroundWorker.BackgroundWorkEventListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: the background work starts in initModel, and its completion uses
		// listView, which initView assigns.
		initView();
		initModel();
	}

	private PhotoTicketTheaterListView listView;
	private void initView() {
		setContentView(R.layout.photo_ticket_theater_activity);
		listView = (PhotoTicketTheaterListView) findViewById(R.id.photo_ticket_theater_list_view);
	}

	private List<Area> areas;
	private void initModel() {
		// The list is created empty and passed by reference to the background work, which is the
		// only place that touches it before onComplete renders it.
		areas = new ArrayList<Area>();

		BackgroundWorker backgroundWorker = new BackgroundWorker();
		// Callbacks reach this activity through BackgroundWorkEventListenerIndicatorProxy, which
		// is given this activity for both of its arguments.
		backgroundWorker.execute(
				new PhotoTicketTheaterLoadBackgroundWork(areas), 
				new BackgroundWorkEventListenerIndicatorProxy(this, this));
	}

	@Override
	public void onPreExecute(int workId) {
	}

	@Override
	public void onComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> result) {
		// The result argument is ignored; whatever the shared areas list holds at this point is
		// rendered, and the list view expands every group.
		listView.update(areas);
	}

	@Override
	public void onError(int workId, int errorCode, Exception exception) {
	}
}

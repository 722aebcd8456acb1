/*
 * Shows the header above the movie diary list and handles its two buttons: one opens a dialog of
 * diary counts per year, the other opens the screen for registering a diary. The diaries and the
 * per-year counts are read from the fragment arguments in onCreate, so they are in place before
 * onCreateView binds the header. Picking a year in the dialog, or coming back from the
 * registration screen with RESULT_OK, runs a background load of the diaries for the year filter
 * held by the diaries object.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiaryCountByYears;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiarys;
import com.syderel.cgv.movieapp.legacy.phototicket.MovieDiaryLoadBackgroundWork;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogRegMovieListActivity;
import com.syderel.cgv.movieapp.movielog.watchmovie.CountByYearsDialog;

public class MovieDiaryListHeaderViewFragment extends ViewFragment implements
		View.OnClickListener {

	private MovieDiaryListHeaderView headerView;
	private MovieDiarys movieDiarys;
	private MovieDiaryCountByYears countByYears;
	private CountByYearsDialog.OnClickCountByYearItemEventListener yearEventLiseter;
	/**
	 * Request code that links the registration screen's result back to onActivityResult;
	 * startActivityForWriteDiary passes this same value.
	 */
	private final int REQ_REG_MOVIEDIARY = 17;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		movieDiarys = getModelFromArguments(MovieDiarys.class);
		countByYears = getModelFromArguments(MovieDiaryCountByYears.class);
		// A year picked in the year dialog becomes the filter, and the diaries are loaded for it.
		yearEventLiseter = new CountByYearsDialog.OnClickCountByYearItemEventListener() {
			@Override
			public void onSelectCountByYear(int position) {
				// position indexes countByYears, the same object the dialog was given in
				// showDialogForWatchMovieCount.
				movieDiarys.setYearFilter(countByYears.get(position).getYear());
				executeBackgroundWork(new MovieDiaryLoadBackgroundWork(movieDiarys, movieDiarys.getYearFilter()));
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		headerView = new MovieDiaryListHeaderView(this.getActivity());
		headerView.setOnClickListener(this);
		headerView.setViewModel(new DefaultMovieDiaryListViewModel(movieDiarys));
		headerView.bind(true);
		return headerView;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed returns leave the list as it is; only RESULT_OK with this request
		// code reloads, keeping the current year filter.
		if (resultCode == Activity.RESULT_OK) {
			if(requestCode == REQ_REG_MOVIEDIARY) {
				executeBackgroundWork(new MovieDiaryLoadBackgroundWork(movieDiarys, movieDiarys.getYearFilter()));
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.movieyearselect:
			showDialogForWatchMovieCount();
			break;
		case R.id.diarywrite:
			startActivityForWriteDiary();
			break;
		default:
			break;
		}
	}
	
	protected void showDialogForWatchMovieCount() {
		// When no year counts came in the arguments, tapping the year selector does nothing.
		if(countByYears != null) {
			CountByYearsDialog dialog = new CountByYearsDialog(this.getActivity());
			dialog.setWatchMovieCountByYears(countByYears);
			dialog.setOnClickCountYearItemEventListener(yearEventLiseter);
			dialog.show();
		}
	}

	protected void startActivityForWriteDiary() {
		Intent intent = new Intent(this.getActivity(), MovieLogRegMovieListActivity.class);
		startActivityForResult(intent, REQ_REG_MOVIEDIARY);
	}
}

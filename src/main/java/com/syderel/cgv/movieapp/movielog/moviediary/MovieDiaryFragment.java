/*
 * Hosts the movie diary list. It takes the diary list and the per-year counts from its arguments,
 * binds the list view to a view model over that list, and answers list events by running
 * background works that change the shared movieDiarys. Paging, reloading after a write or edit,
 * year filtering and deletion all go through executeBackgroundWork. The host activity must
 * implement OnClickMovieDiaryListViewEventListener, and the watch-movie click is forwarded to it.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.ShowErrorMessageBackgroundWorkEventListener;
import com.syderel.cgv.movieapp.domain.movielog.CountByYears;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiary;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiaryCountByYears;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiarys;
import com.syderel.cgv.movieapp.legacy.phototicket.MovieDiaryCountLoadBackgroundWork;
import com.syderel.cgv.movieapp.legacy.phototicket.MovieDiaryDeleteBackgroundWork;
import com.syderel.cgv.movieapp.legacy.phototicket.MovieDiaryLoadBackgroundWork;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogDetailDiaryActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogRegMovieListActivity;
import com.syderel.cgv.movieapp.movielog.fragment.MovieLogFragment;
import com.syderel.cgv.movieapp.movielog.view.ViewModelListView;
import com.syderel.cgv.movieapp.movielog.watchmovie.CountByYearsDialog;

import java.util.List;

public class MovieDiaryFragment extends MovieLogFragment implements ViewModelListView.OnScrollEndEventListener, OnClickMovieDiaryListItemViewEventListener, CountByYearsDialog.OnClickCountByYearItemEventListener {
	private MovieDiaryListView movieDiaryListView;
	private OnClickMovieDiaryListViewEventListener eventListener;
	private MovieDiarys movieDiarys;
	private CountByYears countByYears;
	/**
	 * Separate request codes let onActivityResult tell a new diary from an edit; both lead to the
	 * same reload.
	 */
	private final int REQ_REG_MOVIEDIARY = 17;
	private final int REQ_UPDATE_MOVIEDIARY = 18;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		movieDiarys = getModelFromArguments(MovieDiarys.class);
		countByYears = getModelFromArguments(MovieDiaryCountByYears.class);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Rethrowing with the activity's name makes a host that lacks the interface fail at
			// attach time instead of at the first watch-movie click.
			eventListener = (OnClickMovieDiaryListViewEventListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnClickMovieDiaryListViewEventListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.movielog_moviediary_fragment, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		movieDiaryListView = (MovieDiaryListView) view.findViewById(R.id.moviediary_listview);
		movieDiaryListView.setOnClickMovieDiaryListItemViewEventListener(this);
		movieDiaryListView.setOnScrollEndEventListener(this);
		// The view model wraps the same movieDiarys instance that background works fill and that
		// deletion edits, so rebinding shows their changes.
		addBinder(movieDiaryListView, new DefaultMovieDiaryListViewModel(movieDiarys));
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();        
		AnalyticsUtil.sendScreenName(getString(R.string.ga_movielog_moviediary));
		GA4Util.sendScreenName(getString(R.string.ga_movielog_moviediary));
	}

	@Override
	public void onScrollEnd() {
		// Loading only when no work is running prevents duplicate page requests while scroll-end
		// fires repeatedly. The last diary's seq is passed as the paging key, or "0" when there is
		// no diary.
		if (!isRunningBackgroundWork() && movieDiarys.isRemainLoadingItem()) {
			executeBackgroundWork(new MovieDiaryLoadBackgroundWork(movieDiarys, movieDiarys.getYearFilter(), movieDiarys.getLast() == null ? "0" : movieDiarys.getLast().getSeq()));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a successful return reloads the list, so a cancelled write or edit leaves it
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQ_REG_MOVIEDIARY || requestCode == REQ_UPDATE_MOVIEDIARY) {
				executeBackgroundWork(new MovieDiaryLoadBackgroundWork(movieDiarys));
			}
		}
	}

	//------------------------------------------------------------------
	// 이벤트 콜백 함수
	//------------------------------------------------------------------
	@Override
	public void onClickYearFilter() {
		// The year dialog is offered only when diaries exist; the counts are fetched first, and
		// the dialog opens from onComplete.
		if (!movieDiarys.isEmpty()) {
			executeBackgroundWork(new MovieDiaryCountLoadBackgroundWork(countByYears), new ShowErrorMessageBackgroundWorkEventListener(this) {
				@Override
				public void onComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> completeList) {
					showDialogForMovieDiaryCount();
				}
			});	
		}
	}

	@Override
	public void onSelectCountByYear(int position) {
		// The filter is set before the load so that both the work and the header's year text use
		// the newly chosen year.
		movieDiarys.setYearFilter(countByYears.get(position).getYear());
		executeBackgroundWork(new MovieDiaryLoadBackgroundWork(movieDiarys, movieDiarys.getYearFilter()));
	}

	@Override
	public void onClickWriteDiary() {
		startActivityForWriteDiary();
	}

	@Override
	public void onClickDeleteItem(int position) {
		deleteMovieDiary(position);
	}

	@Override
	public void onClickDetailView(int position) {
		startActivityForReadDiary(position);
	}

	@Override
	public void onClickWatchMovie() {
		eventListener.onClickWatchMovie();
	}
	
	protected void deleteMovieDiary(int position) {
		// The diary object is captured instead of the position, so the callback removes the right
		// item even if positions shift in the meantime.
		final MovieDiary movieDiary = movieDiarys.get(position);

		executeBackgroundWork(new MovieDiaryDeleteBackgroundWork(movieDiary), new ShowErrorMessageBackgroundWorkEventListener(this) {
			@Override
			public void onComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> completeList) {
				movieDiarys.remove(movieDiary);
				// If the deletion emptied the loaded list but more items remain to load, another
				// load starts so the list is not left blank.
				if (movieDiarys.isEmpty() && movieDiarys.isRemainLoadingItem()) {
					executeBackgroundWork(new MovieDiaryLoadBackgroundWork(movieDiarys));
				}
				// Rebinds right away so the removed row disappears without waiting for any reload.
				bindView(true);
			}
		});
	}
	
	protected void showDialogForMovieDiaryCount() {
		CountByYearsDialog countByYearsDialog = new CountByYearsDialog(getActivity());
		countByYearsDialog.setWatchMovieCountByYears(countByYears);
		countByYearsDialog.setOnClickCountYearItemEventListener(this);
		countByYearsDialog.show();
	}

	protected void startActivityForReadDiary(int position) {
		Intent intent = new Intent(getActivity(), MovieLogDetailDiaryActivity.class);
		// Only the diary's seq is passed, under the key "SEQ"; a RESULT_OK return from the detail
		// screen triggers a reload.
		intent.putExtra("SEQ", movieDiarys.get(position).getSeq());
		startActivityForResult(intent, REQ_UPDATE_MOVIEDIARY);
	}
	
	protected void startActivityForWriteDiary() {
		startActivityForResult(new Intent(getActivity(), MovieLogRegMovieListActivity.class), REQ_REG_MOVIEDIARY);
	}
}

/*
 * Shows a theater's screening timetable as a list, with an empty card and a scroll-to-top button.
 * The extractor and filter arrive in the argument bundle in onCreate, keyed by their class names.
 * Each time they arrive, at view creation or through updateView, fresh card and empty-card view
 * models are built from them. The fragment listens to the list's scroll state, the button's clicks
 * and the fade-in animation, so the button appears when scrolling stops and hides when its
 * animation ends. A tap on the empty card's theater button opens the theater list from the host
 * activity.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.MovieScreenTimeExtractor;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.TheaterListActivity;

public class MovieTimeTableFragment extends Fragment implements
		AbsListView.OnScrollListener, View.OnClickListener, Animation.AnimationListener,
		OnUpdateFragmentEventListener {
	final String TAG = MovieTimeTableFragment.class.getSimpleName();

	private MovieTimeTableView movieTimeTableView;
	private ImageButton scrollUpButtonView;

	private TheaterEmptyCard movieTimeTableEmptyView;

	private MovieScreenTimeExtractor movieScreenTimeExtractor;
	private TheaterFilter theaterFilter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments must be non-null and hold both values, or the casts and the view models
		// built later fail.
		movieScreenTimeExtractor = (MovieScreenTimeExtractor) getArguments()
				.getSerializable(MovieScreenTimeExtractor.class.getName());
		theaterFilter = (TheaterFilter) getArguments().getSerializable(
				TheaterFilter.class.getName());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.reservation_movie_timetable_fragment,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		movieTimeTableView = (MovieTimeTableView) view
				.findViewById(R.id.movie_timetable);
		movieTimeTableView.setOnScrollListener(this);

		scrollUpButtonView = (ImageButton) view
				.findViewById(R.id.btn_scroll_up);
		scrollUpButtonView.setOnClickListener(this);

		movieTimeTableEmptyView = (TheaterEmptyCard) view
				.findViewById(R.id.movieTimeTableEmptyView);
		movieTimeTableEmptyView.setOnClickListener(this);

		movieTimeTableView.setViewModel(new TheaterCardModelImpl(
				movieScreenTimeExtractor));
		movieTimeTableEmptyView
				.setViewModel(new TheaterEmptyCardModelImpl(
						movieScreenTimeExtractor, theaterFilter));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The INVISIBLE check keeps a fade-in that is already running from restarting on every
		// idle event.
		if ((scrollState == SCROLL_STATE_IDLE)
				&& (scrollUpButtonView.getVisibility() == View.INVISIBLE)) {
			scrollUpButtonView.setVisibility(View.VISIBLE);
			scrollUpButtonView.clearAnimation();
			scrollUpButtonView.startAnimation(getFadeInAnimation());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_scroll_up) {
			movieTimeTableView.smsmoothScrollToPositionFromTop(0, 0);
		} else if (v.getId() == R.id.selectTheaterButton) {
			startMovieScheduleSelectTheaterActivity();
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hides the button again once the fade-in ends, so it shows only briefly after each scroll
		// stops.
		scrollUpButtonView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	private Animation getFadeInAnimation() {
		Animation fadeinAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.scrollup_button_fade_in);
		fadeinAnimation.setAnimationListener(this);

		return fadeinAnimation;
	}

	/*
	 * OnUpdateFragmentEventListener impl
	 */
	@Override
	public void updateView(Object... args) {
		// Callers must pass the extractor first and the filter second; fewer arguments or other
		// types throw.
		movieScreenTimeExtractor = (MovieScreenTimeExtractor) args[0];
		theaterFilter = (TheaterFilter) args[1];

		movieTimeTableView.setViewModel(new TheaterCardModelImpl(
				movieScreenTimeExtractor));
		movieTimeTableEmptyView
				.setViewModel(new TheaterEmptyCardModelImpl(
						movieScreenTimeExtractor, theaterFilter));
	}

	private void startMovieScheduleSelectTheaterActivity() {
		Intent intent = new Intent(getActivity(), TheaterListActivity.class);
		// The result goes to the host activity, because the request is started through getActivity
		// rather than through this fragment.
		getActivity().startActivityForResult(intent, 1000);
		getActivity().overridePendingTransition(R.anim.dialog_slide_up, 0);
	}
}

/*
 * Shows a movie-log row with wish, watch and star-point counts taken from a
 * NavigationMovielogViewModel, and opens the matching screen when a row is tapped. Setting the
 * view model binds the counts at once, and bind updates only the counts that hold a usable value.
 * Wish and watch taps log an analytics action, then launch the movie-log page through
 * PageLaunchHelper with a PushInfo that names the sub-menu. The star-point tap goes through the
 * host's OnSwitchViewListener instead.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.OnSwitchViewListener;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.veltania.pushlib.PushInfo;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class NavigationMovielogView extends LinearLayout implements View.OnClickListener, ViewBinder {

    /**
     * Count labels, looked up once after inflation and then updated by bind.
     */
    private TextView wishlistCountTextView;
    private TextView watchlistCountTextView;
    private TextView myStarPointlistCountTextView;
    private OnSwitchViewListener onSwitchViewListener;

	/**
	 * Null until setViewModel is called; bind reads it without a null check, so bind must not run
	 * before a model is set.
	 */
	private NavigationMovielogViewModel viewModel;


	public NavigationMovielogView(Context context) {
		this(context, null);
	}

	public NavigationMovielogView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.navigation_movielog_view, this);

		wishlistCountTextView = (TextView) findViewById(R.id.wishlistCountTextView);
		watchlistCountTextView = (TextView) findViewById(R.id.watchlistCountTextView);
		myStarPointlistCountTextView = (TextView) findViewById(R.id.myStarPointlistCountTextView);

		findViewById(R.id.wishlistLayout).setOnClickListener(this);
		findViewById(R.id.watchlistLayout).setOnClickListener(this);
		findViewById(R.id.myStarPointlistLayout).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.wishlistLayout:
				AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_gnb)
						, getContext().getString(R.string.ga_action_wishmovie)
						, AnalyticsUtil.getCurrentScreenName());

				// "INML01" is the action name CGVMenu gives MOVIELOG_WISHLIST, and "INML03" below
				// is MOVIELOG_WATCHLIST.
				moveToMovielogActivity("INML01");
				break;

			case R.id.watchlistLayout:
				AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_gnb)
						, getContext().getString(R.string.ga_action_watchlist)
						, AnalyticsUtil.getCurrentScreenName());

				moveToMovielogActivity("INML03");
				break;
			case R.id.myStarPointlistLayout:
				AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_gnb)
						, getContext().getString(R.string.ga_action_mystarpoint)
						, AnalyticsUtil.getCurrentScreenName());

				// Unlike the two cases above, this path needs a listener; without one, the tap
				// only sends analytics.
				startActivityForStartPoint();
				break;
		}
	}

	public void actionMoveActivity(Intent intent) {
		if (onSwitchViewListener != null) {
			onSwitchViewListener.onMoveActivity(intent);
		}
	}

	public void setOnSwitchViewListener(OnSwitchViewListener onSwitchViewListener) {
		this.onSwitchViewListener = onSwitchViewListener;
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		// The cast throws ClassCastException for any ViewModel that is not a
		// NavigationMovielogViewModel; binding runs right away so the labels match the new model.
		this.viewModel = (NavigationMovielogViewModel) viewModel;
		bind(true);
	}

	@Override
	public void bind(boolean isUpBinding) {

		// A count is shown only when it is non-empty and not "-1". For null, empty or "-1", the
		// label keeps its earlier visibility and text, since nothing here hides it. The same rule
		// repeats for the other two counts.
		if (!StringUtil.isNullOrEmpty(viewModel.getWishlistCount()) && !viewModel.getWishlistCount().equals("-1")) {
			wishlistCountTextView.setVisibility(View.VISIBLE);
			wishlistCountTextView.setText(String.valueOf(viewModel.getWishlistCount()));
			// Counts longer than four characters switch to the smaller over-length size: "12345"
			// (five characters) gets it, while "9999" keeps the normal size. The size is set on
			// every bind, so a label that shrank grows back when the count gets shorter.
			if (viewModel.getWishlistCount().length() > 4) {
				// COMPLEX_UNIT_PX is used because getDimension already returns pixels; the default
				// sp unit would scale the value a second time.
				wishlistCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.navigation_movielog_count_over_length_five_text_size));
			} else {
				wishlistCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.navigation_movielog_count_text_size));
			}
		}

		if (!StringUtil.isNullOrEmpty(viewModel.getWatchlistCount()) && !viewModel.getWatchlistCount().equals("-1")) {
			watchlistCountTextView.setVisibility(View.VISIBLE);
			watchlistCountTextView.setText(String.valueOf(viewModel.getWatchlistCount()));
			if (viewModel.getWatchlistCount().length() > 4) {
				watchlistCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.navigation_movielog_count_over_length_five_text_size));
			} else {
				watchlistCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.navigation_movielog_count_text_size));
			}
		}

		if (!StringUtil.isNullOrEmpty(viewModel.getMyStarPointlistCount()) && !viewModel.getMyStarPointlistCount().equals("-1")) {
			myStarPointlistCountTextView.setVisibility(View.VISIBLE);
			myStarPointlistCountTextView.setText(String.valueOf(viewModel.getMyStarPointlistCount()));
			if (viewModel.getMyStarPointlistCount().length() > 4) {
				myStarPointlistCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.navigation_movielog_count_over_length_five_text_size));
			} else {
				myStarPointlistCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.navigation_movielog_count_text_size));
			}
		}
	}

	/**
	 * Builds an explicit WebContentActivity intent for the star-point web page and gives it to the
	 * listener rather than starting it here.
	 */
	protected void startActivityForStartPoint() {
		Intent intent = new Intent(getContext(), WebContentActivity.class);
		intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MOVIELOG_MYSTARPOINT_WEB).build());
		actionMoveActivity(intent);
	}

	private void moveToMovielogActivity(String menuId)
	{
		Intent intent = new Intent();
		// The PushInfo extra is added only for a non-empty menu id; otherwise the movie-log page
		// opens with an empty intent.
		if (!StringUtil.isNullOrEmpty(menuId)) {
			PushInfo pushInfo = new PushInfo();
			pushInfo.setMenuId(menuId);
			intent.putExtra("pushInfo", pushInfo);
		}
		PageLaunchHelper.moveToActivity(getContext(), CGVPageData.CGVPage.MOVIE_LOG, intent);
	}
}

/*
 * Hosts the MyCGV home screen. It inflates a layout holding a MyCGVMainView and a BannerLayout
 * inside a scroll view, sizes its root to the screen area below the status and action bars, and
 * fills the banner from a URL held in CommonDatas. Data reaches the main view in one of two ways:
 * from a background work tagged TRANSACTION_LOAD_MYCGV_ID, or from updateView. Both wrap a
 * MyCGVMainDTO in a MyCGVMainViewModelImpl. The host activity must implement
 * OnChangedMyCGVSubPageListener, because onAttach stores it and onViewCreated hands it to the main
 * view, so attachment must come before the view is built.
 */
package com.syderel.cgv.movieapp.mycgv.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.dto.mycgv.MyCGVMainDTO;
import com.syderel.cgv.movieapp.legacy.mycgv.MyCGVMainLoadBackgroundWork;
import com.syderel.cgv.movieapp.mycgv.view.MyCGVMainView;
import com.syderel.cgv.movieapp.mycgv.viewmodel.MyCGVMainViewModelImpl;
import com.syderel.cgv.movieapp.reservation.common.component.BannerLayout;

import java.util.List;

/**
 * 마이CGV 홈화면 fragment
 *
 */
public class MyCGVMemberFragment extends ViewFragment
		implements MyCGVMainView.OnClickMyCGVMainListener, OnUpdateFragmentEventListener  {

	/**
	 * Tag that onBackgroundWorkComplete matches to recognise the MyCGV main data load; results for
	 * any other transaction id are ignored there.
	 */
	private static final int TRANSACTION_LOAD_MYCGV_ID = 1000;
	private MyCGVMainView myCGVMainView;

	/**
	 * Set in onAttach from the host activity and passed on to the main view in onViewCreated, so
	 * it is null until the fragment is attached.
	 */
	private OnChangedMyCGVSubPageListener onChangedMyCGVSubPageListener;
	private BannerLayout bannerWebView;


	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Throws ClassCastException when the host activity does not implement
		// OnChangedMyCGVSubPageListener.
		onChangedMyCGVSubPageListener = (OnChangedMyCGVSubPageListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mycgv_main_fragment, container,	false);
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		myCGVMainView = (MyCGVMainView)view.findViewById(R.id.myCGVMainView);

		bannerWebView = (BannerLayout) view.findViewById(R.id.mycgv_bannerLayout);
		bannerWebView.setScrollView((ScrollView) view.findViewById(R.id.mycgv_scrollview));

		myCGVMainView.setOnClickMyCGVMainListener(this);
		myCGVMainView.setOnChangedMyCGVSubPageListener(onChangedMyCGVSubPageListener);

		setViewFillport(view);

		// The banner's visibility and URL are set once here from CommonDatas; updateView may later
		// load the personal banner URL in its place.
		loadBanner();

	}


	@Override
	public void onResume() {
		super.onResume();
		// Sent on every resume, so coming back to this screen from another activity reports the
		// screen name again.
		AnalyticsUtil.sendScreenName(getString(R.string.ga_mycgv));
	}

	@Override
	protected void onBackgroundWorkComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResults) {
		if(transactionId == TRANSACTION_LOAD_MYCGV_ID) {
			// Expects the first result to be an HttpBackgroundWorkResult whose response DTO is a
			// MyCGVMainDTO. Any other shape throws ClassCastException, and an empty result list
			// throws IndexOutOfBoundsException.
			myCGVMainView.setViewModel(new MyCGVMainViewModelImpl((MyCGVMainDTO)((HttpBackgroundWorkResult)backgroundWorkResults.get(0).getResult()).getResponseDto()));
		}
	}

	@Override
	protected void onBackgroundWorkError(int transactionId, int backgroundWorkId, Exception exception) {
		// Only server-message errors reach the user, as an info dialog with the server's text;
		// every other exception is dropped silently here.
		if(exception instanceof ServerMessageException) {
			AlertDialogHelper.showInfo(getActivity(), exception.getMessage());
		}
	}

	private void loadMyCGVData() {
		// Starts the load under TRANSACTION_LOAD_MYCGV_ID so that its result arrives in
		// onBackgroundWorkComplete.
		executeBackgroundWork(TRANSACTION_LOAD_MYCGV_ID, new MyCGVMainLoadBackgroundWork());
	}

	@Override
	public void onClickActionMenu(View v, Intent intent) {
		getActivity().startActivity(intent);
	}

	@Override
	public void updateView(Object... params) {
		// With arguments, params[0] must be a MyCGVMainDTO or the cast fails; with none, the main
		// view is only rebound with bind(true).
		if (params.length > 0) {
			myCGVMainView.setViewModel(new MyCGVMainViewModelImpl((MyCGVMainDTO) params[0]));
			String bannerTxt = ((MyCGVMainDTO) params[0]).getPersonalBanner();
			// The personal banner can only make the banner visible. When the personal banner is
			// null or empty, the banner keeps whatever state loadBanner left it in, visible or
			// gone.
			if (!StringUtil.isNullOrEmpty(bannerTxt)) {
				bannerWebView.setVisibility(View.VISIBLE);
				bannerWebView.loadUrl(bannerTxt);

			}
		} else {
			myCGVMainView.bind(true);
		}
	}

	private void loadBanner() {
		bannerWebView.setBackgroundColor(Color.TRANSPARENT);
		// The banner is visible only when CommonDatas holds a non-empty MyCGV banner URL.
		// Otherwise it is set to GONE, so it takes no space in the layout.
		if(!StringUtil.isNullOrEmpty(CommonDatas.getInstance().getBannarMyCgvURL())) {
			bannerWebView.setVisibility(View.VISIBLE);
			bannerWebView.loadUrl(CommonDatas.getInstance().getBannarMyCgvURL());
		} else {
			bannerWebView.setVisibility(View.GONE);
		}
	}

	/**
	 * Contract the host activity must meet; onAttach's cast depends on it, and the instance is
	 * passed to MyCGVMainView.
	 */
	public interface OnChangedMyCGVSubPageListener {
		void onChangedSubPages(Fragment fragment);
	}

	private void setViewFillport( View view) {

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Width is the full screen width. Height is the screen height minus the status bar height
		// minus the default material action bar height. For example, a 1920 px screen with a 63 px
		// status bar and a 168 px action bar gives 1920 − 63 − 168 = 1689 px.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dm.widthPixels,
				dm.heightPixels - getStatusBarHeight() - getResources().getDimensionPixelSize(com.google.android.material.R.dimen.abc_action_bar_default_height_material));

		// Replaces the root's layout params with fixed pixel sizes, so the root keeps them until
		// onViewCreated runs again rather than following its parent's size.
		view.setLayoutParams(params);
	}
}

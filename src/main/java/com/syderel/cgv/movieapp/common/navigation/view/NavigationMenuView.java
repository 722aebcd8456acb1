/*
 * Inflates a menu row with three tappable layouts and turns each tap into an analytics event plus
 * a screen change. Two of the taps build a web-content intent that carries a built URL under
 * "REQUEST_LOAD_WEB_URL" and launch it through PageLaunchHelper. The photo-ticket tap and
 * actionMoveActivity instead hand control to the OnSwitchViewListener that the host supplies
 * through setOnSwitchViewListener. With no listener set, those two paths do nothing except the
 * analytics call.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.OnSwitchViewListener;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class NavigationMenuView extends LinearLayout implements View.OnClickListener {

	/**
	 * Set by the host and null until setOnSwitchViewListener is called, so every use checks for
	 * null first.
	 */
	private OnSwitchViewListener onSwitchViewListener;

	public NavigationMenuView(Context context) {
		this(context, null);
	}

	public NavigationMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflation must come before the findViewById calls below; without it they return null and
		// setOnClickListener fails.
		View.inflate(context, R.layout.navigation_menu_view, this);

		findViewById(R.id.phototicketLayout).setOnClickListener(this);
		findViewById(R.id.arthouseLayout).setOnClickListener(this);
		findViewById(R.id.snackstoreLayout).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.phototicketLayout:
				// The analytics event below is sent whether or not a listener is there to handle
				// the move.
				if(onSwitchViewListener != null) {
					onSwitchViewListener.onMovePhototicketApplication();
				}
                AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_gnb)
						, getContext().getString(R.string.ga_action_phototicket)
						, AnalyticsUtil.getCurrentScreenName());
                break;
			case R.id.arthouseLayout:
				moveToArthouseActivity();
				break;

			case R.id.snackstoreLayout:
				moveToSnackStoreActivity();
				break;
		}
	}

	/**
	 * Forwards the intent to the host listener so the host decides how to open it; the intent is
	 * dropped when no listener is set.
	 */
	public void actionMoveActivity(Intent intent) {
		if(onSwitchViewListener != null) {
			onSwitchViewListener.onMoveActivity(intent);
		}
	}

	public void setOnSwitchViewListener(OnSwitchViewListener onSwitchViewListener) {
		this.onSwitchViewListener = onSwitchViewListener;
	}

	/**
	 * Records the snack-shop action, then opens the web content page with the gift-shop menu URL
	 * as the page to load.
	 */
	private void moveToSnackStoreActivity() {

		AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_gnb)
				, getContext().getString(R.string.ga_action_snackshop)
				, AnalyticsUtil.getCurrentScreenName());

		Intent intent = new Intent();
		intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_GIFTSHOP_WEB).build());

		PageLaunchHelper.moveToActivity(getContext(), CGVPageData.CGVPage.WEB_CONTENT, intent);


	}

	/**
	 * Same flow as the snack store, but it logs the arthouse action and loads the movie-collage
	 * menu URL.
	 */
	private void moveToArthouseActivity()
	{

		AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_gnb)
				, getContext().getString(R.string.ga_action_arthouse)
				, AnalyticsUtil.getCurrentScreenName());

		Intent intent = new Intent();
		intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_MOVIE_COLLAGE_WEB).build());

		PageLaunchHelper.moveToActivity(getContext(), CGVPageData.CGVPage.WEB_CONTENT, intent);
	}

}

/*
 * Hosts the theater filter list page. It copies the TheaterFilters and SpecialTheatersGroup extras
 * from the launching intent into the bundle for the THEATER_FILTER_LIST fragment. When the
 * fragment reports a tapped filter, it returns that TheaterFilter to the caller as an OK result
 * and closes.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.theaterlist;

import android.content.Intent;
import android.os.Bundle;

import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;

public class TheaterFilterListActivity extends BaseActivity implements
		TheaterFilterListFragment.OnClickFilterEventListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TheaterFilters areas = (TheaterFilters) getIntent()
				.getSerializableExtra(TheaterFilters.class.getName());
		SpecialTheatersGroup specialTheatersGroup = (SpecialTheatersGroup) getIntent()
				.getSerializableExtra(SpecialTheatersGroup.class.getName());

		Bundle bundle = new Bundle();
		bundle.putSerializable(TheaterFilters.class.getName(), areas);
		bundle.putSerializable(SpecialTheatersGroup.class.getName(), specialTheatersGroup);
		replaceFragment(CGVPageData.CGVPage.THEATER_FILTER_LIST, bundle);
	}

	@Override
	public void onClickFilterItem(TheaterFilter area) {
		Intent intent = new Intent();
		intent.putExtra(TheaterFilter.class.getName(), area);
		// The result extra is keyed by the TheaterFilter class name, the same class-name keying
		// used for the incoming extras.
		setResult(RESULT_OK, intent);
		finish();
	}
}

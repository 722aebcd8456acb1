/*
 * Shows two point-saving entries and opens each one as web content. A tap on either layout reaches
 * onClick, which builds a URL from a MyCGVMenu value with WebContentsUrlBuilder. It then launches
 * WebContentActivity through PageLaunchHelper as a WEB_CONTENT_UP page. updateView accepts update
 * events but changes nothing.
 */
package com.syderel.cgv.movieapp.mycgv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.domain.mycgv.MyCGVMenu;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class MyCGVPointSaveFragment extends ViewFragment	implements View.OnClickListener, OnUpdateFragmentEventListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View pointSaveView = inflater.inflate(R.layout.mycgv_pointsave_fragment, container,	false);

		return pointSaveView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Both entries share this fragment as their listener, and onClick tells them apart by view
		// id.
		view.findViewById(R.id.okcashbagLayout).setOnClickListener(this);
		view.findViewById(R.id.kiaredpointsavingLayout).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsUtil.sendScreenName(getString(R.string.ga_mycgv_etc_point));
	}

	/**
	 * Empty on purpose in effect: update events leave this screen exactly as it was inflated.
	 */
	@Override
	public void updateView(Object... params) {

	}

	@Override
	public void onClick(View view) {
		// The intent is created before the switch. For any view id other than the two cases it is
		// discarded without launching anything.
		Intent intent = new Intent(getActivity(), WebContentActivity.class);
		switch (view.getId()) {
			case R.id.okcashbagLayout:
				// Both cases use the same "REQUEST_LOAD_WEB_URL" extra key and the same page type;
				// only the MyCGVMenu value passed to the builder differs.
				intent.putExtra("REQUEST_LOAD_WEB_URL",
						new WebContentsUrlBuilder().setMyCGVMenu(MyCGVMenu.OKCASHBAGSAVE).build());
				PageLaunchHelper.moveToActivity(getContext(), CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
				break;
			case R.id.kiaredpointsavingLayout:
				intent.putExtra("REQUEST_LOAD_WEB_URL",
						new WebContentsUrlBuilder().setMyCGVMenu(MyCGVMenu.KIAREDPOINTSAVE).build());
				PageLaunchHelper.moveToActivity(getContext(), CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
				break;
		}

	}
}

package com.syderel.cgv.movieapp.movielog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.movielog.view.OnClickTabListener;
import com.syderel.cgv.movieapp.movielog.view.TabBarView;

/**
 * The movie-log tab bar. The selected tab comes from the "currentTabIndex" argument; a tap goes to
 * the host activity, which must implement OnClickTabListener.
 */
public class TabFragment extends ViewFragment {

	private TabBarView tabBarView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		tabBarView = new TabBarView(getActivity());
		return tabBarView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		int currentTabIndex = getArguments() != null ? getArguments().getInt("currentTabIndex", 0) : 0;
		tabBarView.updateTabBar(currentTabIndex);
		if (getActivity() instanceof OnClickTabListener)
			tabBarView.setOnClickTabListener((OnClickTabListener) getActivity());
	}
}

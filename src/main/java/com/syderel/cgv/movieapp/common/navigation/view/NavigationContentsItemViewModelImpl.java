/*
 * Adapts one NavigationContent to the item view model, reading its image resource and title on
 * each call and holding no other state.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import com.syderel.cgv.movieapp.domain.navigation.NavigationContent;

/**
 * 무비로그 Navigation 의  Contents Item View 뷰모델 클래스.
 *
 */
public class NavigationContentsItemViewModelImpl implements
	NavigationContentsItemViewModel {

	private NavigationContent navigationContent;

	public NavigationContentsItemViewModelImpl(NavigationContent navigationContent) {
		this.navigationContent = navigationContent;
	}

	@Override
	public int getImage() {
		return navigationContent.getImageResource();
	}

	@Override
	public String getTitleText() {
		return navigationContent.getContentsTitle();
	}

}

/*
 * Exposes every NavigationContent value, in enum order, as one list item, wrapping the value at a
 * position in a new item view model on each get.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.navigation.NavigationContent;

/**
 * 무비로그 Navigation 의  Contents  View 뷰모델 클래스.
 *
 */
public class NavigationContentsViewModelImpl extends ArrayListViewModels<NavigationContentsItemViewModel>
		implements NavigationContentsViewModel {

	public int count() {
		return NavigationContent.values().length;
	}

	public NavigationContentsItemViewModel get(int position) {
		// Positions index values() directly, so valid positions run from 0 to count() minus 1.
		return new NavigationContentsItemViewModelImpl(NavigationContent.values()[position]);
	}

	@Override
	public NavigationContent getModel(int position) {
		return NavigationContent.values()[position];
	}
}

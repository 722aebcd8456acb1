/*
 * Splits the NavigationContent enum, in declaration order, into rows of three. Each call to get
 * builds a new row view model for the requested row.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.navigation.NavigationContent;

/**
 * 무비로그 Navigation 의 List Contents View 뷰모델 클래스.
 *
 */
public class NavigationContentsListViewModelImpl extends ArrayListViewModels<NavigationContentsListItemViewModel>
	implements NavigationContentsListViewModel {

	public int count() {
		// Integer division drops a partial last row: with 8 values, count is 2, so values 6 and 7
		// are never shown.
		return NavigationContent.values().length / 3;
	}

	public NavigationContentsListItemViewModel get(int position) {
		// Row p covers enum indices 3p, 3p+1 and 3p+2; for example, row 1 holds indices 3, 4 and
		// 5.
		return new NavigationContentsListItemViewModelImpl(NavigationContent.values()[position * 3], NavigationContent.values()[position * 3 + 1], NavigationContent.values()[position * 3 + 2]);
	}

	@Override
	public NavigationContent getFirstModel(int position) {
		return NavigationContent.values()[position * 3];
	}

	@Override
	public NavigationContent getSecondModel(int position) {
		return NavigationContent.values()[position * 3 + 1];
	}

	@Override
	public NavigationContent getThirdModel(int position){
		return NavigationContent.values()[position * 3 + 2];
	}
}

/*
 * Model contract for the navigation grid as a list of rows, each grouping three NavigationContent
 * values.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;
import com.syderel.cgv.movieapp.domain.navigation.NavigationContent;

/**
 * 무비로그 Navigation 의 List Contents View 뷰모델 구현 인터페이스.
 *
 */
public interface NavigationContentsListViewModel extends ViewModels<NavigationContentsListItemViewModel> {
	/**
	 * Here position is a row index; the three getters return that row's first, second and third
	 * content.
	 */
	public NavigationContent getFirstModel(int position);
	public NavigationContent getSecondModel(int position);
	public NavigationContent getThirdModel(int position);
}

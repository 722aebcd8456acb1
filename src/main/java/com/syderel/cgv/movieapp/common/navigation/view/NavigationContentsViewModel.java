package com.syderel.cgv.movieapp.common.navigation.view;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;
import com.syderel.cgv.movieapp.domain.navigation.NavigationContent;

/**
 * 무비로그 Navigation 의 Contents View 뷰모델 구현 인터페이스.
 *
 */
public interface NavigationContentsViewModel extends ViewModels<NavigationContentsItemViewModel> {
	/**
	 * Position indexes NavigationContent.values() directly, in declaration order.
	 */
	public NavigationContent getModel(int position);
}

package com.syderel.cgv.movieapp.common.navigation.view;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

/**
 * 무비로그 Navigation 의  Contents Item View 뷰모델 구현 인터페이스.
 *
 */
public interface NavigationContentsItemViewModel extends ViewModel {
	/**
	 * A drawable resource ID, passed straight to setImageResource.
	 */
	public int getImage();
	public String getTitleText();

}

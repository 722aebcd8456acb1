/*
 * Model contract for one navigation row of three contents: images and titles for each cell, plus
 * lookup of a cell's content by position.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.navigation.NavigationContent;

/**
 * 무비로그 Navigation 의  Contents List Item View 뷰모델 구현 인터페이스.
 *
 */
public interface NavigationContentsListItemViewModel extends ViewModel {
	public int getFirstImage();
	public int getSecondImage();
	public int getThirdImage();
	public String getFirstTitleText();
	public String getSecondTitleText();
	public String getThirdTitleText();
	/**
	 * Position is a cell index within the row; the row view passes 0, 1 or 2.
	 */
	public NavigationContent getContent(int position);

}

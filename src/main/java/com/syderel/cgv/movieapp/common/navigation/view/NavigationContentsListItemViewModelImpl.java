/*
 * Holds the three NavigationContent values of one navigation row and answers the row view's image,
 * title and click lookups directly from them. Each getter reads its content on every call, so
 * nothing is cached beyond the three references.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import com.syderel.cgv.movieapp.domain.navigation.NavigationContent;

/**
 * 무비로그 Navigation 의  Contents List Item View 뷰모델 클래스.
 *
 */
public class NavigationContentsListItemViewModelImpl implements
	NavigationContentsListItemViewModel {

	private NavigationContent firstNavigationContent;
	private NavigationContent secondNavigationContent;
	private NavigationContent thirdNavigationContent;

	public NavigationContentsListItemViewModelImpl(NavigationContent firstNavigationContent, NavigationContent secondNavigationContent, NavigationContent thirdNavigationContent) {
		this.firstNavigationContent = firstNavigationContent;
		this.secondNavigationContent = secondNavigationContent;
		this.thirdNavigationContent = thirdNavigationContent;
	}

	@Override
	public NavigationContent getContent(int position) {
		// Any position other than 0 or 1 yields the third content; for example, getContent(2) and
		// getContent(7) both return thirdNavigationContent.
		return (position == 0) ? firstNavigationContent : (position == 1) ? secondNavigationContent : thirdNavigationContent;
	}

	@Override
	public int getFirstImage() {
		// Each content passed to the constructor must be non-null, because the getters dereference
		// it directly.
		return firstNavigationContent.getImageResource();
	}

	@Override
	public int getSecondImage() {
		return secondNavigationContent.getImageResource();
	}

	@Override
	public int getThirdImage() {
		return thirdNavigationContent.getImageResource();
	}

	@Override
	public String getFirstTitleText(){
		return firstNavigationContent.getContentsTitle();
	}

	@Override
	public String getSecondTitleText(){
		return secondNavigationContent.getContentsTitle();
	}

	@Override
	public String getThirdTitleText(){
		return thirdNavigationContent.getContentsTitle();
	}
}

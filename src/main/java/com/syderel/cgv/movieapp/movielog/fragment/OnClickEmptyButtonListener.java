package com.syderel.cgv.movieapp.movielog.fragment;

//버튼 클릭시 소비하는 listener
public interface OnClickEmptyButtonListener {
	/**
	 * index is the tab index from getTabIndex, 0 to 2.
	 */
	public void onClickEmptyButton(int index);
}

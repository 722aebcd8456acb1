package com.syderel.cgv.movieapp.movielog.moviediary;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;

/**
 * 목록이 없거나 로딩하지 않았을 경우 MovieDiaryListHeaderView를 표시하기 위해 
 * 포토 티켓 영화 목록 헤더와 동일한 디자인의 뷰를 사용하기 위한 ViewModel
 */
public class EmptyMovieDiaryListViewModel extends ArrayListViewModels<MovieDiaryListItemViewModel> implements MovieDiaryListViewModel {

	/**
	 * Always null, since count() is 0 and no rows exist.
	 */
	@Override
	public MovieDiaryListItemViewModel get(int index) {
		return null;
	}

	@Override
	public int count() {
		return 0;
	}

	@Override
	public int getTotalCount() {
		return 0;
	}

	@Override
	public String getYearFilterText() {
		return "전체";
	}
}

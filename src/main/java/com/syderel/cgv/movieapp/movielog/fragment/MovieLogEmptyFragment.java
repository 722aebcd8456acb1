/*
 * Shows the shared empty state of the movie log when one list has no data. The model class read
 * from the arguments in onCreate selects everything else: the tab index highlighted in the tab
 * bar, plus the header fragment and empty view added in onViewCreated. A click on the empty view
 * is forwarded to the hosting activity as onClickEmptyButton with that same tab index. The
 * activity must therefore implement both OnClickTabListener and OnClickEmptyButtonListener, or the
 * casts throw ClassCastException.
 */
package com.syderel.cgv.movieapp.movielog.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.fragment.FragmentFactory;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiarys;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovies;
import com.syderel.cgv.movieapp.domain.movielog.WishList;
import com.syderel.cgv.movieapp.movielog.moviediary.MovieDiaryListEmptyView;
import com.syderel.cgv.movieapp.movielog.moviediary.MovieDiaryListHeaderViewFragment;
import com.syderel.cgv.movieapp.movielog.profile.ProfileFragment;
import com.syderel.cgv.movieapp.movielog.view.OnClickTabListener;
import com.syderel.cgv.movieapp.movielog.view.TabBarView;
import com.syderel.cgv.movieapp.movielog.watchmovie.WatchMovieListEmptyView;
import com.syderel.cgv.movieapp.movielog.wishlist.WishListEmptyView;
import com.syderel.cgv.movieapp.movielog.wishlist.WishListHeaderViewFragment;

//내 무비로그에 등록된 데이터가 없는 경우 공통으로 사용하는 화면
public class MovieLogEmptyFragment extends ViewFragment implements View.OnClickListener{

	private ViewGroup headerViewLayout;
	private ViewGroup emptyViewLayout;
	private TabBarView tabView;
	/**
	 * Set once in onCreate and compared by identity against WishList, WatchMovies and MovieDiarys.
	 * Any other class falls through every branch.
	 */
	private Class<?> modelClass;
	
	private OnClickEmptyButtonListener onClickEmptyButtonListener;
	
	//empty버튼 클릭시 listener
	public void setOnClickEmptyButtonListener(OnClickEmptyButtonListener onClickEmptyButtonListener) {
		this.onClickEmptyButtonListener = onClickEmptyButtonListener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onViewCreated, because getTabIndex, setHeaderView and getEmptyView all
		// branch on modelClass.
		modelClass = getModelFromArguments(Class.class);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.movielog_empty_fragment,null);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		//profile layout 표시
		getChildFragmentManager().beginTransaction().add(R.id.profile_layout, FragmentFactory.instantiate(getActivity(), ProfileFragment.class, getArguments())).commit();
		
		//탭바 listener 설정 및 업데이트
		tabView = (TabBarView) view.findViewById(R.id.tabview);
		// The activity is cast directly, so it must implement OnClickTabListener.
		tabView.setOnClickTabListener( (OnClickTabListener) getActivity());
		tabView.updateTabBar(getTabIndex());
		
		setHeaderView(view);
		
		//empty view 표시
		emptyViewLayout = (ViewGroup) view.findViewById(R.id.emptyview_layout);
		emptyViewLayout.addView(getEmptyView());
		
		//empty 버튼 클릭은 activity에서 처리한다.
		setOnClickEmptyButtonListener( (OnClickEmptyButtonListener) getActivity());
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	protected View getEmptyView()
	{
		View emptyView = null;
		// For a model class other than the three known ones, no empty view is created and null is
		// returned.
		if(modelClass == WishList.class)
			emptyView = new WishListEmptyView(getActivity());
		else if(modelClass == WatchMovies.class)
			emptyView = new WatchMovieListEmptyView(getActivity());
		else if(modelClass == MovieDiarys.class)
			emptyView = new MovieDiaryListEmptyView(getActivity());
		// Clicks land in onClick below, which forwards them to the activity's listener.
		if(emptyView!=null)
			emptyView.setOnClickListener(this);
		return emptyView;
	}
	protected void setHeaderView(View view)
	{
		headerViewLayout = (ViewGroup) view.findViewById(R.id.headerview_layout);
		Fragment fragment;
		// Only the wish list and the diary get a header; for WatchMovies nothing is added and the
		// header layout stays empty. Of the two, only the diary header receives this fragment's
		// arguments.
		if(modelClass == WishList.class)
		{
			fragment = FragmentFactory.instantiate(getActivity(), WishListHeaderViewFragment.class);
			getChildFragmentManager().beginTransaction().add(headerViewLayout.getId(), fragment).commit();
		}else if(modelClass == MovieDiarys.class){
			fragment = FragmentFactory.instantiate(getActivity(), MovieDiaryListHeaderViewFragment.class,getArguments());
			getChildFragmentManager().beginTransaction().add(headerViewLayout.getId(), fragment).commit();
		}
	}
	
	protected int getTabIndex()
	{
		// Unknown model classes fall back to 0, the same index as the wish list. For example,
		// MovieDiarys gives 2, which onClick then reports.
		int tabIndex = 0;//위시리스트
		if(modelClass == WishList.class)
			tabIndex = 0;//위시리스트
		else if(modelClass == WatchMovies.class)
			tabIndex = 1;//본영화
		else if(modelClass == MovieDiarys.class)
			tabIndex = 2;//무비다이어리
		return tabIndex;
	}
	
	@Override
	public void onClick(View v) {
		// The listener is assigned at the end of onViewCreated, so a click before then is ignored.
		if(onClickEmptyButtonListener!=null)
			onClickEmptyButtonListener.onClickEmptyButton(getTabIndex());
	}
}

/*
 * Hosts a swipeable pager of three movie log pages. Once the view exists, onViewCreated looks up
 * the ExtendViewPager, gives it an adapter built on the child fragment manager, and registers this
 * fragment as the page-change listener. The adapter creates each page through FragmentFactory from
 * a fixed list of fragment classes. The page-change callbacks only write log lines.
 */
package com.syderel.cgv.movieapp.movielog.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.fragment.FragmentFactory;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.common.view.ExtendViewPager;
import com.syderel.cgv.movieapp.movielog.moviediary.MovieDiaryFragment;
import com.syderel.cgv.movieapp.movielog.watchmovie.WatchMovieFragment;
import com.syderel.cgv.movieapp.movielog.wishlist.WishListFragment;

import java.util.ArrayList;
import java.util.List;

public class ContentFragment extends ViewFragment implements  ViewPager.OnPageChangeListener{
	
	/**
	 * Assigned only in onViewCreated, so it is null before the view is created.
	 */
	private ExtendViewPager viewPager ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.movielog_content_fragment, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		viewPager  =(ExtendViewPager)view.findViewById(R.id.content_viewpager);
		// The adapter gets this fragment's child fragment manager.
		// The pages are therefore added to that manager.
		ContentViewPageAdapter pagerAdapter = new ContentViewPageAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		viewPager.setPaging(true);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		Log.e("tag", "onPageScrolled");
		
		
	}

	@Override
	public void onPageSelected(int position) {
		Log.e("tag", "onPageSelected");
	
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

		// Each scroll state is only logged; no paging behaviour depends on it.
		switch(state)
		{
		case ViewPager.SCROLL_STATE_IDLE: //그냥 대기상태 일 경우
			Log.e("scroll", "onPageScrollStateChanged:SCROLL_STATE_IDLE");
			break;

		case ViewPager.SCROLL_STATE_DRAGGING: // 움직일 경우
			Log.e("scroll", "onPageScrollStateChanged:SCROLL_STATE_DRAGGING");
			break;


		case ViewPager.SCROLL_STATE_SETTLING:
			Log.e("scroll", "onPageScrollStateChanged:SCROLL_STATE_SETTLING");
			break;

		}
	}

	

	
	private class ContentViewPageAdapter extends FragmentPagerAdapter{

		/**
		 * Must equal the number of classes added in the constructor. getItem indexes
		 * fragmentClasses with positions 0 to PAGE_COUNT - 1, so a larger value would throw
		 * IndexOutOfBoundsException.
		 */
		private static final int PAGE_COUNT = 3;
		
		private List<Class<? extends Fragment>>  fragmentClasses = new ArrayList<Class<? extends Fragment>>();
		
		public ContentViewPageAdapter(FragmentManager fm) {
			super(fm);
			// The order sets each page's position: 0 is the wish list, 1 the watched movies, 2 the
			// movie diary. This matches the tab indices used by MovieLogEmptyFragment.
			fragmentClasses.add(WishListFragment.class);
			fragmentClasses.add(WatchMovieFragment.class);
			fragmentClasses.add(MovieDiaryFragment.class);
		}

		@Override
		public Fragment getItem(int index) {
			// Each page is built with the outer fragment's activity and that fragment's own
			// arguments, so all three pages are given the same arguments that were passed to this
			// fragment.
			return FragmentFactory.instantiate(getActivity(), fragmentClasses.get(index), getArguments());
		}
		
		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

	}

}

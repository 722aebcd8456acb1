/*
 * Shows recommended theaters in a CustomViewPager and opens a theater's page when the pager
 * adapter reports a selection. The adapter is created once in the constructor, with this view as
 * its selection listener. bind pushes the current TheaterRecommendViewPagerModel into that adapter
 * and refreshes it. setViewModel must come before bind, which throws otherwise.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.view.CustomViewPager;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.main.adapter.TheaterRecommendPagerAdapter;
import com.syderel.cgv.movieapp.main.viewmodel.TheaterRecommendViewPagerModel;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class UnitTheaterRecommendView extends LinearLayout implements ViewBinder, TheaterRecommendPagerAdapter.OnSelectedTheaterListener {

	private final String TAG = UnitTheaterRecommendView.class.getSimpleName();
	
	private Context context;
	 

	private TheaterRecommendViewPagerModel viewModel;
	
	private TheaterRecommendPagerAdapter mAdapter;
    private CustomViewPager mPager;

	public UnitTheaterRecommendView(Context context) {
		this(context, null);
	}

	public UnitTheaterRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		
		View.inflate(context, R.layout.main_theater_recommend_view_native, this);

		onInit();
	}


	private void onInit() {
		
		mAdapter = new TheaterRecommendPagerAdapter(context);
		mAdapter.setOnSelectedTheaterListener(this);
		
        mPager = (CustomViewPager)findViewById(R.id.theater_recommend_viewpager);
        // Keeps up to three pages on each side of the current one attached, so they are not
        // rebuilt while swiping nearby.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(mAdapter);
	}

	@Override
	public void bind(boolean upBinding) {
		
		validViewModel();

		// The same adapter instance is reused across binds. notifyDataSetChanged makes the pager
		// query its count and pages again for the new model.
		mAdapter.setViewModel(viewModel);
		mAdapter.notifyDataSetChanged();
		
		// Paging is switched on only with more than two pages, for example a count of 3. Nothing
		// here switches it off, so a later bind with fewer pages keeps the earlier setting.
		if(mAdapter.getCount() > 2) {
	        mPager.setPagingEnabled(true);
		}
		

	}
	
	

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		this.viewModel = (TheaterRecommendViewPagerModel) viewModel;
	}

	protected void validViewModel() {
		if (viewModel == null)
			throw new IllegalArgumentException("you must be setting MovieSelectionViewModel !!!");

	}

	@Override
	public void onSelectedTheater(String linkUrl, String theaterName) {
		AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main),
				getContext().getString(R.string.ga_action_ilovecgv_banner),theaterName);
		
		Intent i = new Intent(context, WebContentActivity.class);
		i.putExtra("REQUEST_LOAD_WEB_URL", 
				new WebContentsUrlBuilder(linkUrl).build());
		context.startActivity(i);
		
	}
	
	
}

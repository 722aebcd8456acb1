/*
 * Single navigation item view that shows one image and one title from its view model. The
 * constructor inflates the item layout into this LinearLayout and caches the two child views.
 * setViewModel stores the model, and bind copies its image resource and title into those views.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

/**
 * 서브 메뉴 화면 구성의 한항목의 내용을 보여주기 위한 화면 뷰 클래스.
 *
 */
public class NavigationContentsItemView extends LinearLayout implements ViewBinder {

	private NavigationContentsItemViewModel viewModel;
	private ImageView contentsImageView;
	private TextView titleTextView;

	public NavigationContentsItemView(Context context) {
		this(context, null);
	}

	public NavigationContentsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.navigation_contents_item_view, this);
		contentsImageView = (ImageView)findViewById(R.id.contentsImageView);
		titleTextView = (TextView)findViewById(R.id.contentsTitleTextView);
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		// The cast means a model that does not implement NavigationContentsItemViewModel fails
		// here with a ClassCastException.
		this.viewModel = (NavigationContentsItemViewModel)viewModel;
	}

	@Override
	public void bind(boolean isUpBinding) {
		// setViewModel must run before bind; the isUpBinding flag is not read.
		contentsImageView.setImageResource(viewModel.getImage());
		titleTextView.setText(viewModel.getTitleText());
	}
}

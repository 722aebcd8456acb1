/*
 * Row view for the main navigation menu that shows three content cells side by side, each with an
 * image and a title. The constructor inflates the row layout, caches the six child views and makes
 * this view the click handler for the three cell layouts. bind fills the cells from the view
 * model, and a click reports the matching NavigationContent to the listener set through
 * setOnClickNavigationContentListener.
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
 * 메인 메뉴 화면 구성의 한항목의 내용을 보여주기 위한 화면 뷰 클래스.
 *
 */
public class NavigationContentsListItemView extends LinearLayout implements ViewBinder, View.OnClickListener {

	private NavigationContentsListItemViewModel viewModel;
	private NavigationContentsView.OnClickNavigationContentListener onClickNavigationContentListener;

	private ImageView firstContentsImageView;
	private ImageView secondContentsImageView;
	private ImageView thirdContentsImageView;
	private TextView firstTitleTextView;
	private TextView secondTitleTextView;
	private TextView thirdTitleTextView;

	public NavigationContentsListItemView(Context context) {
		this(context, null);
	}

	public NavigationContentsListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.navigation_contents_list_item_view, this);
		firstContentsImageView = (ImageView)findViewById(R.id.firstContentsImageView);
		secondContentsImageView = (ImageView)findViewById(R.id.secondContentsImageView);
		thirdContentsImageView = (ImageView)findViewById(R.id.thirdContentsImageView);
		firstTitleTextView = (TextView)findViewById(R.id.firstContentsTitleTextView);
		secondTitleTextView = (TextView)findViewById(R.id.secondContentsTitleTextView);
		thirdTitleTextView = (TextView)findViewById(R.id.thirdContentsTitleTextView);
		// Listeners are set on the three cell layouts, and onClick tells them apart by view id.
		findViewById(R.id.firstLayout).setOnClickListener(this);
		findViewById(R.id.secondLayout).setOnClickListener(this);
		findViewById(R.id.thirdLayout).setOnClickListener(this);

	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		this.viewModel = (NavigationContentsListItemViewModel)viewModel;
	}

	@Override
	public void bind(boolean isUpBinding) {

		// A view model must be set before bind; the cells are filled in first, second, third order
		// and isUpBinding is ignored.
		firstContentsImageView.setImageResource(viewModel.getFirstImage());
		firstTitleTextView.setText(viewModel.getFirstTitleText());
		secondContentsImageView.setImageResource(viewModel.getSecondImage());
		secondTitleTextView.setText(viewModel.getSecondTitleText());
		thirdContentsImageView.setImageResource(viewModel.getThirdImage());
		thirdTitleTextView.setText(viewModel.getThirdTitleText());
	}

	@Override
	public void onClick(View v) {
		// Cell ids map to positions 0, 1 and 2 of the model; for example, a tap on secondLayout
		// sends getContent(1) to the listener.
		switch (v.getId()) {
			case R.id.firstLayout: onClickNavigationContentListener.onCLickNavigationItem(viewModel.getContent(0)); break;
			case R.id.secondLayout: onClickNavigationContentListener.onCLickNavigationItem(viewModel.getContent(1)); break;
			case R.id.thirdLayout: onClickNavigationContentListener.onCLickNavigationItem(viewModel.getContent(2)); break;
		}
	}
	/**
	 * The listener is called without a null check in onClick, so it must be set before the row can
	 * be tapped.
	 */
	public void setOnClickNavigationContentListener(NavigationContentsView.OnClickNavigationContentListener onClickNavigationContentListener) {
		this.onClickNavigationContentListener = onClickNavigationContentListener;
	}

}

/*
 * Header row of the wish list that shows the total count text from a WishListViewModel and exposes
 * the info icon as its only tap target. setViewModel must be called before bind, because bind
 * reads the count text from the model.
 */
package com.syderel.cgv.movieapp.movielog.wishlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class WishListHeaderView extends LinearLayout implements ViewBinder {
	private WishListViewModel viewModel;

	private ImageView infoButton;
	private TextView countTextView;

	public WishListHeaderView(Context context) {
		this(context, null);
	}

	public WishListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.movielog_wishlist_headerview, this);
		countTextView = findViewById(R.id.wishcount);
		infoButton = findViewById(R.id.movielog_notice);
	}

	@Override
	public void setOnClickListener(View.OnClickListener onClickListener) {
		infoButton.setOnClickListener(onClickListener);
	}

	@Override
	public void bind(boolean resume) {
		countTextView.setText(viewModel.getTotalCountText());
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		// The cast means any model passed here must be a WishListViewModel.
		this.viewModel = (WishListViewModel)viewModel;
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}
}

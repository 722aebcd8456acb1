/*
 * One wish list row. bind fills the poster, watched mark, titles and reserve button from a
 * WishListItemViewModel, which setViewModel must supply first. A single click listener and a
 * single tag are spread to the poster, delete icon, share area and reserve area, so each tappable
 * child carries the row's tag to the shared listener.
 */
package com.syderel.cgv.movieapp.movielog.wishlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class WishListItemView extends LinearLayout implements ViewBinder {
	private WishListItemViewModel viewModel;

	private ImageView posterImageView;
	private ImageView watchStateImageView;
	private ImageView deleteImageView;
	private TextView titleKorTextView;
	private TextView titleEngTextView;
	private LinearLayout shareLayout;

	private LinearLayout reserveLayout;
	private TextView reserveTextview;


	public WishListItemView(Context context) {
		this(context, null);
	}

	public WishListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.movielog_wishlist_item_view, this);
		posterImageView = findViewById(R.id.poster_imageview);
		watchStateImageView = findViewById(R.id.watch_state_imageview);
		deleteImageView = findViewById(R.id.delete_imageview);
		titleKorTextView = findViewById(R.id.titlekor_textview);
		titleEngTextView = findViewById(R.id.titleeng_textview);
		shareLayout = findViewById(R.id.share_layout);
		reserveLayout = findViewById(R.id.reserve_layout);
		reserveTextview = findViewById(R.id.reserve_textview);
	}

	@Override
	public void bind(boolean resume) {
		// Shows the noimg drawable for a missing or failed poster.
		AndroidUniversalImageLoader.getInstance().loadImage(viewModel.getPosterUrl(), posterImageView, R.drawable.noimg);
		// GONE rather than INVISIBLE, so unwatched rows leave no gap.
		watchStateImageView.setVisibility(viewModel.isWatched() ? VISIBLE : GONE);
		titleKorTextView.setText(viewModel.getTitleKor());
		titleEngTextView.setText(viewModel.getTitleEng());

		// The background and text are set for every reserve type, so non-zero types keep their
		// look but ignore taps.
		reserveLayout.setBackgroundResource(viewModel.getReserveButtonImageResourceId());
		// only reserve type 0 is clickable
		reserveLayout.setClickable(viewModel.getReserveType() == 0);
		reserveTextview.setText(viewModel.getReserveText());
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		this.viewModel = (WishListItemViewModel)viewModel;
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	@Override
	public void setOnClickListener(View.OnClickListener onClickListener) {
		posterImageView.setOnClickListener(onClickListener);
		deleteImageView.setOnClickListener(onClickListener);
		shareLayout.setOnClickListener(onClickListener);
		reserveLayout.setOnClickListener(onClickListener);
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		posterImageView.setTag(tag);
		deleteImageView.setTag(tag);
		shareLayout.setTag(tag);
		reserveLayout.setTag(tag);
	}
}

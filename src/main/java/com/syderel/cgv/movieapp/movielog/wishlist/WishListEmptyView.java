package com.syderel.cgv.movieapp.movielog.wishlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import com.braroza.android.movieapp.R;

/**
 * Shown when the wish list is empty: the header with a count of 0 and a button to the movie chart.
 */
public class WishListEmptyView extends FrameLayout {
	private WishListHeaderView headerView;
	private Button movieChartButton;

	public WishListEmptyView(Context context) {
		this(context, null);
	}

	public WishListEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.movielog_wishlist_emptyview, this);

		headerView = (WishListHeaderView) findViewById(R.id.header_view);
		headerView.setViewModel(new EmptyWishListViewModel());
		headerView.bind(true);

		movieChartButton = (Button) findViewById(R.id.nodata_btn);
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		headerView.setOnClickListener(onClickListener);
		movieChartButton.setOnClickListener(onClickListener);
	}
}

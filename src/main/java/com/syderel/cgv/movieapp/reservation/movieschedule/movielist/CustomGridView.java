package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * A GridView that tells its main scroll listener whenever the user scrolls it.
 */
public class CustomGridView extends GridView {

	private ITopScrollListener mainScrollListener;

	public CustomGridView(Context context) {
		this(context, null);
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mainScrollListener != null && view.getChildCount() > 0) {
					mainScrollListener.onMainScrollChanged();
				}
			}
		});
	}

	public void setMainScrollListener(ITopScrollListener listener) {
		this.mainScrollListener = listener;
	}
}

package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that tells its main scroll listener whenever the user scrolls it.
 */
public class CustomListView extends ListView {

	private ITopScrollListener mainScrollListener;

	public CustomListView(Context context) {
		this(context, null);
	}

	public CustomListView(Context context, AttributeSet attrs) {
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

/*
 * Layout that wraps a CustomListView of movie rows. The adapter is built once and attached to the
 * list the first time a view model is set; later view models only replace the adapter's data and
 * trigger a refresh. Row clicks become group codes for the selection listener, and list scroll
 * changes go on to the main scroll listener.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class MovieListView extends RelativeLayout implements ViewBinder, AdapterView.OnItemClickListener {

	private CustomListView			listView;
	private ITopScrollListener		mainScrollListener;
	private MovieListViewAdapter	adapter;

	private MovieListViewModel	viewModel;
	private OnSelectedItemListener onSelectedItemListener;

	public interface OnSelectedItemListener {
		void onListViewItemClick(String groupcode);
		void onDialogItemClick(String groupCode);
	}

	public MovieListView(Context context) {
		this(context, null);
	}

	public MovieListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.reservation_movielist_view, this);

		listView = (CustomListView)findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);

		//광고 영역의 footerview 삽입
		View footerView = new View(context);
		// A blank footer as tall as reservation_ad_height adds one position after the last movie,
		// which onItemClick must skip.
		footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				context.getResources().getDimensionPixelSize(R.dimen.reservation_ad_height)));

		listView.addFooterView(footerView);

		// Forwards to whatever mainScrollListener is set later; setMainScrollListener also puts
		// its listener on the list directly.
		listView.setMainScrollListener(new ITopScrollListener() {
			@Override
			public void onMainScrollChanged() {
				if(mainScrollListener != null) {
					mainScrollListener.onMainScrollChanged();
				}
			}
		});

		adapter = new MovieListViewAdapter(getContext());
	}

	@Override
	public void bind(boolean force) {		
		//bind listview
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setViewModel(ViewModel vm) {
		this.viewModel = (MovieListViewModel)vm;
		adapter.setViewModel(this.viewModel);
		// The adapter is attached only once; later view models reuse it and rely on the notify in
		// bind.
		if(listView.getAdapter() == null) {
			listView.setAdapter(adapter);
		}
		bind(true);
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	public AbsListView getWrapedListView() {
		return listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The footer sits at position count, so with 10 movies a tap on position 10 fails this
		// check and is ignored.
		if(onSelectedItemListener != null && position < adapter.getCount()) {
			onSelectedItemListener.onListViewItemClick(viewModel.get(position).getGroupCode());
		}
	}

	public void setMainScrollListener(ITopScrollListener listener) {
		this.mainScrollListener = listener;
		listView.setMainScrollListener(listener);
	}

	public void setSelection(int position) {
		// Scrolls with animation instead of jumping, and does not mark any row as selected.
		listView.smoothScrollToPosition(position);
	}

	public void setOnSelectedItemListener(OnSelectedItemListener onSelectedItemListener) {
		this.onSelectedItemListener = onSelectedItemListener;
	}
}

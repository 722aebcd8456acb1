/*
 * Adapter that turns a MovieListViewModel into MovieListItemView rows, reusing recycled rows and
 * marking only the first row as the top row.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class MovieListViewAdapter extends BaseAdapter {

	private Context					context;
	private MovieListViewModel		viewModel;

	public MovieListViewAdapter(Context context) {
		this(context, null);
	}

	public MovieListViewAdapter(Context context, MovieListViewModel viewModel) {
		this.context 		= context;
		this.viewModel		= viewModel;
	}

	@Override
	public int getCount() {
		// The view model must be set before the adapter is attached to a list, since the count is
		// read from it directly.
		return viewModel.count();
	}

	@Override
	public MovieListItemViewModel getItem(int position) {
		return viewModel.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MovieListItemView itemView = (MovieListItemView)convertView;
		if (itemView == null) {
			itemView = new MovieListItemView(context);
		}

		itemView.setViewModel(viewModel.get(position));

		// The flag is set after setViewModel has already bound, so the second bind is what applies
		// the top line to a recycled row.
		if(position == 0) {
			itemView.setTopView(true);
		} else {
			itemView.setTopView(false);
		}

		itemView.bind(true);
		return itemView;
	}

	public void setViewModel(MovieListViewModel viewModel) {
		this.viewModel = viewModel;
	}
}

package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.braroza.android.movieapp.R;

/**
 * Poster grid of the movie dialog. The movie whose group code is selected shows its selector.
 */
public class GridAdapter extends BaseAdapter {

	private Context				context;
	private LayoutInflater		inflater;
	private MovieListViewModel	viewModel;
	private String				selectedGroupCode;

	public GridAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(MovieListViewModel viewModel, String selectedGroupCode) {
		this.viewModel = viewModel;
		this.selectedGroupCode = selectedGroupCode;
	}

	@Override
	public int getCount() {
		return viewModel == null ? 0 : viewModel.count();
	}

	@Override
	public MovieListItemViewModel getItem(int position) {
		return viewModel.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.reservation_horizontal_list_item, parent, false);
		}
		ImageView poster = (ImageView) convertView.findViewById(R.id.horizontal_img_view);
		View selector = convertView.findViewById(R.id.galley_selector_img_view);

		MovieListItemViewModel item = getItem(position);
		boolean selected = !TextUtils.isEmpty(selectedGroupCode) && selectedGroupCode.equals(item.getGroupCode());
		selector.setVisibility(selected ? View.VISIBLE : View.GONE);

		poster.setImageResource(R.drawable.noposter_small);
		Glide.with(context).load(item.getPosterUrl()).into(poster);
		return convertView;
	}
}

/*
 * Row view for one movie in the list. It inflates its own layout, caches its child views once, and
 * fills the rating image, title and running time from the current item view model whenever bind
 * runs. The top line shows only when the row is marked as the top row.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.MovieUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class MovieListItemView extends LinearLayout implements ViewBinder {
	private MovieListItemViewModel	viewModel;

	private ImageView	ratingImageView;
	private TextView    titleTextView;
	private TextView	statusTextView;
	private TextView	playingTimeTextView;

	private View		topView;

	private TextView    attributesTextView;

	private boolean isTopView = false;

	public MovieListItemView(Context context) {
		this(context, null);
	}

	public MovieListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.movie_list_item, this);

		ratingImageView		= (ImageView)findViewById(R.id.rating_image_view);
		titleTextView		= (TextView)findViewById(R.id.title_text_view);
		attributesTextView	= (TextView)findViewById(R.id.attributes_text_view);
		statusTextView		= (TextView)findViewById(R.id.state_text_view);
		playingTimeTextView	= (TextView)findViewById(R.id.playing_time);
		topView				= findViewById(R.id.top_line);
	}

	@Override
	public void bind(boolean force) {
		// bind needs a view model, so it runs only after setViewModel; the force argument does not
		// change what is bound.
		MovieUtil.imageBindByGrade(ratingImageView, viewModel.getRatingCode());

		titleTextView.setText(viewModel.getTitle());

		playingTimeTextView.setText(viewModel.getPlayingTime());

		if(isTopView) {
			topView.setVisibility(View.VISIBLE);
		} else {
			topView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setViewModel(ViewModel vm) {
		viewModel = (MovieListItemViewModel)vm;
		bind(true);
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	/**
	 * Only stores the flag; the top line changes on the next bind, so callers bind after setting
	 * it.
	 */
	public void setTopView(boolean isTop) {
		this.isTopView = isTop;
	}
}

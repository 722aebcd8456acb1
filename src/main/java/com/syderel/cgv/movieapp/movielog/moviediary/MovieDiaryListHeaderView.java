/*
 * List header that shows the total diary count with "개" and the current year filter text, both
 * read from the view model when bind runs. setViewModel must be called before bind, because bind
 * reads the model. One click listener is shared by the year button and the write icon, so the
 * handler has to tell them apart by view.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class MovieDiaryListHeaderView extends FrameLayout implements ViewBinder {
	private TextView countTextView;
	private Button yearButton;
	private ImageView writeImageView;
	private MovieDiaryListViewModel viewModel;

	public MovieDiaryListHeaderView(Context context) {
		this(context, null);
	}

	public MovieDiaryListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.movielog_moviediary_list_header, this);

		countTextView = (TextView) findViewById(R.id.moviecnt);
		yearButton = (Button) findViewById(R.id.movieyearselect);
		writeImageView = (ImageView) findViewById(R.id.diarywrite);
	}
	

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		yearButton.setOnClickListener(onClickListener);
		writeImageView.setOnClickListener(onClickListener);
	}
	

	@Override
	public void bind(boolean isForceBind) {
		countTextView.setText(String.format("%s개", viewModel.getTotalCount()));
		yearButton.setText(viewModel.getYearFilterText());
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		// Unchecked cast: any ViewModel that is not a MovieDiaryListViewModel throws
		// ClassCastException here.
		this.viewModel = (MovieDiaryListViewModel) viewModel;
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}
}

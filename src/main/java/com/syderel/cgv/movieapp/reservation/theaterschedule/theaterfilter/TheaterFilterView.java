/*
 * A filter row that, like the special variant, shows a TheaterFilterViewModel's title and filter
 * title. It also shows or hides the special-type container and swaps the title container's border
 * to match. setViewModel casts the model and binds immediately, and clicks set on the row go to
 * both inner containers.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

/**
 * <pre>
 * com.syderel.cgv.movieapp.reservation.theaterschedule.theaterfilter.TheaterFilterView
 * </pre>
 *
 */
public class TheaterFilterView extends LinearLayout implements ViewBinder {

	private TextView titleTextView;
	private TheaterFilterViewModel viewModel;
	private TextView theaterTypeTextView;

	public TheaterFilterView(Context context) {
		this(context,null);
	}

	public TheaterFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.reservation_theater_filter_view, this);

		titleTextView = (TextView) findViewById(R.id.tv_theater_nm);
		theaterTypeTextView = (TextView) findViewById(R.id.theaterTypeTextView);
	}

	@Override
	public void setOnClickListener(OnClickListener listener){
		findViewById(R.id.lay_theater_container_btn).setOnClickListener(listener);
		findViewById(R.id.lay_theater_type_container_btn).setOnClickListener(listener);
	}

	@Override
	public void bind(boolean isViewRecycle) {
		titleTextView.setText(viewModel.getTitle());
		theaterTypeTextView.setText(viewModel.getFilterTitle());

		// The model's value is passed straight to setVisibility, so it is expected to be one of
		// View's visibility constants.
		findViewById(R.id.lay_theater_type_container_btn).setVisibility(viewModel.getSpecialTypeVisiblity());

		// Only GONE selects the first border; VISIBLE and INVISIBLE both select the second.
		if(viewModel.getSpecialTypeVisiblity() == View.GONE){
			findViewById(R.id.lay_theater_container_btn).setBackgroundResource(R.drawable.xml_movie_title_border_1);
		}  else {
			findViewById(R.id.lay_theater_container_btn).setBackgroundResource(R.drawable.xml_movie_title_border_2);
		}
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		this.viewModel = (TheaterFilterViewModel) viewModel;
		bind(true);
	}

	@Override
	public ViewModel getViewModel() {
		return this.viewModel;
	}
}

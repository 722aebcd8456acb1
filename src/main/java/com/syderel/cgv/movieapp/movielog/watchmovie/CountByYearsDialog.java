/*
 * Shows a translucent, dimmed dialog that lists watched-movie counts per year and reports the
 * tapped row to a listener. A caller must pass the data through setWatchMovieCountByYears before
 * the dialog is shown, because onCreate builds the list view model from that field. Tapping a row
 * passes its position to the listener and then closes the dialog.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.movielog.CountByYears;

public class CountByYearsDialog extends Dialog implements AdapterView.OnItemClickListener {
	private WatchMovieCountListView watchMovieCountListView;
	private OnClickCountByYearItemEventListener onClickItemEventListener;
	private CountByYears watchMovieCountByYears;
	
	public CountByYearsDialog(Context context) {
		// The translucent, title-less theme lets initWindow draw only the centered list over a
		// dimmed screen.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movielog_watchmovie_count_dialog);
		
		// Touching outside the list closes the dialog without calling the listener.
		setCanceledOnTouchOutside(true);
		
		initWindow();
		initListView();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The listener is optional, so a row tap with no listener still closes the dialog.
		if(onClickItemEventListener != null) {
			onClickItemEventListener.onSelectCountByYear(position);
		}
		
		dismiss();
	}
	
	protected void initWindow() {
		// The window gets fresh layout params, so FLAG_DIM_BEHIND with dimAmount 0.5 darkens the
		// screen behind to half, and the transparent background leaves only the layout's own
		// drawing visible.
		WindowManager.LayoutParams windoParams = new WindowManager.LayoutParams();
		windoParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		windoParams.dimAmount = 0.5f;
		getWindow().setAttributes(windoParams);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);
	}
	
	protected void initListView() {
		watchMovieCountListView = (WatchMovieCountListView) findViewById(R.id.yearlist);
		watchMovieCountListView.setOnItemClickListener(this);
		
		// A null watchMovieCountByYears here is only used once the list asks the view model for
		// rows, so the setter must run before the dialog is shown.
		WatchMovieCountListViewModel viewModel = new DefaultWatchMovieCountListViewModel(watchMovieCountByYears);
		watchMovieCountListView.setViewModel(viewModel);
		watchMovieCountListView.bind(true);
	}

	public CountByYears getWatchMovieCountByYears() {
		return watchMovieCountByYears;
	}

	public void setOnClickCountYearItemEventListener(
			OnClickCountByYearItemEventListener onClickItemEventListener) {
		this.onClickItemEventListener = onClickItemEventListener;
	}

	public void setWatchMovieCountByYears(CountByYears watchMovieCountByYears) {
		this.watchMovieCountByYears = watchMovieCountByYears;
	}

	public interface OnClickCountByYearItemEventListener {
		public void onSelectCountByYear(int position);
	}
	
}

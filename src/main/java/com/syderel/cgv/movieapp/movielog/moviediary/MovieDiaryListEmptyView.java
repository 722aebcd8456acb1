/*
 * Empty-state view that shows the list header bound to an EmptyMovieDiaryListViewModel, so the
 * header reads a count of 0 and "전체", together with a write button.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import com.braroza.android.movieapp.R;

public class MovieDiaryListEmptyView extends FrameLayout {
	private MovieDiaryListHeaderView headerView;
	private Button writeButton;
	
	public MovieDiaryListEmptyView(Context context) {
		this(context, null);
	}

	public MovieDiaryListEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.movielog_moviediary_list_emptyview, this);
		
		headerView = (MovieDiaryListHeaderView) findViewById(R.id.header_view);
		headerView.setViewModel(new EmptyMovieDiaryListViewModel());
		headerView.bind(true);
		
		writeButton = (Button) findViewById(R.id.nodata_btn);
	}
	
	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		headerView.setOnClickListener(onClickListener);
		writeButton.setOnClickListener(onClickListener);
	}
}

/*
 * Shows a title and a horizontally scrolling row of recommended movies from a
 * PersonalMovieRecommendViewModel, plus a notice icon that opens an info dialog. The constructor
 * inflates the layout and gives the RecyclerView its layout manager. setViewModel must be called
 * before bind, which throws IllegalArgumentException without a model. bind creates the title and
 * adapter once per distinct model, tracked by the initialized flag that setViewModel resets. The
 * adapter reports item taps back to onItemClick, which logs an analytics action and opens the
 * movie's page in WebContentActivity.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.main.viewmodel.PersonalMovieRecommendViewModel;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class UnitPersonalMovieRecommendView extends LinearLayout implements ViewBinder, UnitPersonalMovieRecommendAdapter.OnMovieItemClickListener {
	
	private final String TAG = UnitPersonalMovieRecommendView.class.getSimpleName();
	
	private TextView titleView;
	private ImageView noticeImageView;
	
	private RecyclerView recyclerView;
	
	private PersonalMovieRecommendViewModel viewModel;

	private boolean initialized = false;
	
	public UnitPersonalMovieRecommendView(Context context) {
		this(context, null);
	}

	public UnitPersonalMovieRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(getContext(), R.layout.main_personal_movie_recommend_view, this);

		onInit();
	}

	
	private void onInit() {

		titleView = (TextView) findViewById(R.id.personalMovieRecommendTitleView);

		noticeImageView = (ImageView) findViewById(R.id.personalNoticeImageView);
		noticeImageView.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				
				// The dialog appears only once a model has been set; a tap before that does
				// nothing.
				if (viewModel != null) {
					AlertDialogHelper.showInfo(getContext(), viewModel.getNoticeMessage());
				}
			}
		});
		
		
		// HORIZONTAL with reverseLayout false lays the items out left to right in one scrolling
		// row.
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		
		recyclerView =  (RecyclerView) findViewById(R.id.personalMovieRecommendListView);
		recyclerView.setLayoutManager(linearLayoutManager);
	}

	
	
	@Override
	public void bind(boolean upBinding) {
		
		validViewModel();

		
		// The title and adapter are set on the first bind after a new model is set. Later binds
		// with the same model only check it.
		if (!initialized) {

			initialized = true;

			titleView.setText(viewModel.getPersonalMessage());
			

			final UnitPersonalMovieRecommendAdapter adapter = new UnitPersonalMovieRecommendAdapter(getContext(), viewModel.getListItemViewModel());
			adapter.setOnMovieItemClickListener(this);
			
			recyclerView.setAdapter(adapter);
		
		} 

	}
	
	

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		// This is a reference comparison. Passing the same instance again keeps the existing title
		// and adapter. Any other instance, including null, makes the next bind rebuild them.
		if (this.viewModel != viewModel) {
			initialized = false;
		}
		this.viewModel = (PersonalMovieRecommendViewModel) viewModel;
	}

	protected void validViewModel() {
		if (viewModel == null)
			throw new IllegalArgumentException("you must be setting PersonalMovieRecommendViewModel !!!");

	}

	@Override
	public void onItemClick(View view, int position, long id) {
		
		// position indexes the list that bind handed to the adapter. The model's list is read
		// again at click time.
		if (viewModel.getListItemViewModel() != null) {

			String movieIdx = viewModel.getListItemViewModel().get(position).getMovieIdx();

			// Items without a movie index are ignored, with no analytics event and no navigation.
			if (!StringUtil.isNullOrEmpty(movieIdx)) {

				// 포스터 GA 이벤트 로그
				AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main)
									 	, getContext().getString(R.string.ga_action_movierecommend)
					                 	, viewModel.getListItemViewModel().get(position).getMovieTitle());
				
				Intent intent = new Intent(getContext(), WebContentActivity.class);
				// The page address goes in the "REQUEST_LOAD_WEB_URL" extra. It is built only from
				// the movie index, through WebContentsUrlBuilder.
				intent.putExtra("REQUEST_LOAD_WEB_URL", 
										new WebContentsUrlBuilder().setMovieIndex(movieIdx).build());
				getContext().startActivity(intent);
			}
		}
	}
}

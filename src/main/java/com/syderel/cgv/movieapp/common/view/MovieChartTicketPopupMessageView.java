/*
 * Shows a movie's Korean and English titles in a popup body with buttons for reserving that movie,
 * the theater schedule, the movie schedule, a web page, and cancel. The constructor stores the
 * movie, chart type and close listener, then inflates the layout in init. Every button logs an
 * analytics action and calls the stored close listener with itself as the view. The reserve button
 * also starts a background availability check; its result arrives later and either opens the movie
 * schedule or shows a message.
 */
package com.syderel.cgv.movieapp.common.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker.BackgroundWorkEventListener;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker.BackgroundWorkResult;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.main.MovieChartType;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.dto.reservation.CheckAbleReserveDTO;
import com.syderel.cgv.movieapp.legacy.reservation.CheckAbleReserveBackgroundWork;
import com.syderel.cgv.movieapp.reservation.movieschedule.MovieScheduleActivity;
import com.syderel.cgv.movieapp.reservation.theaterschedule.TheaterScheduleActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import java.util.List;

public class MovieChartTicketPopupMessageView extends LinearLayout implements
		OnClickListener {

	private final String TAG = "MovieChartTicketPopupMessageView";

	private TextView mTimeTable = null;
	private TextView mQuickReservation = null;
	private TextView mCancel = null;
	
	private Context mContext;
	private TextView movieReservation;
	private TextView takeBroadHall;
	private TextView movieNameKor;
	private TextView movieNameEng;
	
	/**
	 * Movie whose titles are shown and whose reserve flag sets up the reserve button. It is also
	 * the movie passed to the movie schedule screen after a successful check.
	 */
	private Movie data;
	/**
	 * Its name fills the format argument of most analytics action strings built below.
	 */
	private MovieChartType movieChartType; 
		
	/**
	 * Each button handler calls this with the clicked button, so the owner can close the popup.
	 */
	OnClickListener onPopupCloseListener;

	public MovieChartTicketPopupMessageView(Context context,
			OnClickListener popupCloseListener, Movie movie, MovieChartType movieChartType) {
		
		super(context);

		mContext = context;
		this.onPopupCloseListener = popupCloseListener;		
		this.data = movie;		
		this.movieChartType = movieChartType;
		
		CJLog.d(TAG, "MovieChartTicketPopupMessageView Start");
		// init reads data and movieChartType, so it must run only after they are assigned above.
		init();

	}
	
	private void moveToActivity(Intent intent) {
		mContext.startActivity(intent);
	}

	private void init() {

		CJLog.d(TAG, "MovieChartTicketPopupMessageView // init Start");

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.movie_chart_mobile_ticket_dialog, this, true);
		
		movieNameKor = (TextView)findViewById(R.id.movie_name_kor);
		movieNameKor.setText(data.getTitle());
		
		movieNameEng = (TextView)findViewById(R.id.movie_name_eng);
		movieNameEng.setText(data.getEnglishTitle());
				
		movieReservation = (TextView)findViewById(R.id.btn_reservation);
		// Only the exact string "Y" gives a red, enabled reserve button. Any other value greys it
		// out, disables it and shows the preparing text. getCanReserve() must not return null,
		// because equals is called on it.
		if(data.getCanReserve().equals("Y")){
			movieReservation.setBackgroundResource(R.drawable.pop_btn_red);
			movieReservation.setEnabled(true);
			movieReservation.setText(R.string.movie_reservation);
		}
		else {
			movieReservation.setBackgroundResource(R.drawable.pop_btn_grey);
			movieReservation.setEnabled(false);
			movieReservation.setText(R.string.preparing_reserve);
		}		
		
		movieReservation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {		
				
				AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main), getContext().getString(R.string.ga_action_category_reservation_this_movieschedule, movieChartType.name), data.getTitle());								
						
				// The check runs in the background, and the close listener is called right after
				// it starts, without waiting. So the popup may already be closed when these
				// callbacks run; they still use this view's context to start activities and show
				// dialogs.
				BackgroundWorker backgroundWorker = new BackgroundWorker();
				backgroundWorker.execute(new CheckAbleReserveBackgroundWork(), new BackgroundWorkEventListener() {
					@Override
					public void onPreExecute(int workId) {
					}

					@Override
					public void onComplete(int workId, List<BackgroundWorkResult> backgroundWorkResults) {

						// Only the first work result is read. It is cast to an HTTP result, and
						// its response DTO is cast to CheckAbleReserveDTO.
						HttpBackgroundWorkResult backgroundResult = (HttpBackgroundWorkResult) backgroundWorkResults.get(0).getResult();											
						CheckAbleReserveDTO checkAbleReservDto = (CheckAbleReserveDTO)backgroundResult.getResponseDto();
						
						// If StringUtil reads the reserve flag as true, the movie schedule opens.
						// If the DTO says no, its message is shown instead. A null DTO does
						// nothing.
						if(checkAbleReservDto != null && StringUtil.getBooleanFromString(checkAbleReservDto.getReserveYn())) {
							Intent intent = new Intent(mContext, MovieScheduleActivity.class);						
							
							// A new default MovieAttribute is sent along with the movie, each
							// keyed by its class name.
							MovieAttribute movieAttribute = new MovieAttribute();				
								
							intent.putExtra(Movie.class.getName(), data);
							intent.putExtra(MovieAttribute.class.getName(), movieAttribute);
							
							// CLEAR_TOP makes an existing MovieScheduleActivity in the task come
							// forward, closing the activities above it instead of stacking a
							// second copy.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							moveToActivity(intent);
						}
						else if (checkAbleReservDto != null) {
							AlertDialogHelper.showInfo(getContext(), checkAbleReservDto.getMessage());
						}						
					}

					@Override
					public void onError(int workId, int backgroundWorkId, Exception exception) {
						// A failed check shows the exception message in an info dialog.
						AlertDialogHelper.showInfo(getContext(), exception.getMessage());
					}
				});					
				
				onPopupCloseListener.onClick(movieReservation);
			}
		});

		mTimeTable = (TextView) findViewById(R.id.btn_time_table);
		mTimeTable.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main), getContext().getString(R.string.ga_action_category_reservation_theaterschedule, movieChartType.name), data.getTitle());
				// The popup is closed before TheaterScheduleActivity starts, and no movie extras
				// are sent with it.
				onPopupCloseListener.onClick(mTimeTable);

				Intent intent = new Intent(mContext,
						TheaterScheduleActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				moveToActivity(intent);

			}

		});

		mQuickReservation = (TextView) findViewById(R.id.btn_quick_reservation);
		mQuickReservation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main), getContext().getString(R.string.ga_action_category_reservation_movieschedule, movieChartType.name), data.getTitle());
				// Unlike the reserve button, this opens MovieScheduleActivity at once, with no
				// availability check and no movie attached.
				onPopupCloseListener.onClick(mQuickReservation);

				Intent intent = new Intent(mContext, MovieScheduleActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				moveToActivity(intent);

			}

		});

		
		takeBroadHall = (TextView) findViewById(R.id.btn_take_broad_hall);
		takeBroadHall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This action is logged under ga_category_gnb with a fixed label, not the movie
				// title or chart type.
				AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_gnb), getContext().getString(R.string.ga_action_category_reservation_takebroadhall), getContext().getString(R.string.ga_label_takebroadhall));
				onPopupCloseListener.onClick(takeBroadHall);
				
				Intent intent = new Intent(getContext(), WebContentActivity.class);
				// The page URL is built for UrlHelper.MENU_TAKE_BROAD_HALL and passed under
				// REQUEST_LOAD_WEB_URL. The launch goes through PageLaunchHelper rather than
				// moveToActivity.
				intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MENU_TAKE_BROAD_HALL).build());
				PageLaunchHelper.moveToActivity(getContext(), intent);
			}

		});
		
		mCancel = (TextView)findViewById(R.id.btn_cancel);
		mCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
 				// Cancel only logs the action and calls the close listener; no activity is
 				// launched.
 				AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main), getContext().getString(R.string.ga_action_category_reservation_cancel, movieChartType.name), data.getTitle());
				onPopupCloseListener.onClick(mCancel);
			}
		});
		 
	}

	@Override
	public void onClick(View v) {
	}
}

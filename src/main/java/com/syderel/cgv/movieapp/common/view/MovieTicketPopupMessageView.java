/*
 * A simpler popup body with no movie data. The constructor inflates the layout and wires three
 * buttons. Each button first calls the close listener passed in, then opens the theater schedule
 * or the movie schedule; cancel does nothing more. No analytics are sent here.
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
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.reservation.movieschedule.MovieScheduleActivity;
import com.syderel.cgv.movieapp.reservation.theaterschedule.TheaterScheduleActivity;

public class MovieTicketPopupMessageView extends LinearLayout implements
		OnClickListener {

	private final String TAG = MovieTicketPopupMessageView.class
			.getSimpleName();

	private TextView mTimeTable = null;
	private TextView mQuickReservation = null;
	private TextView mCancel = null;
	
	private Context mContext;
		
	/**
	 * Called with the clicked button before any activity starts.
	 */
	OnClickListener onPopupCloseListener;

	public MovieTicketPopupMessageView(Context context,
			OnClickListener popupCloseListener) {
		super(context);

		mContext = context;
		this.onPopupCloseListener = popupCloseListener;	
		
		CJLog.d(TAG, "MovieTicketPopupMessageView Start");
		init();

	}
	
	private void moveToActivity(Intent intent) {
		mContext.startActivity(intent);
	}
	
	private void init() {

		CJLog.d(TAG, "MovieTicketPopupMessageView // init Start");

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with this LinearLayout as its root, so the findViewById calls
		// below find the inflated buttons.
		inflater.inflate(R.layout.main_movie_mobile_ticket_dialog, this, true);

		mTimeTable = (TextView) findViewById(R.id.btn_time_table);
		mTimeTable.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				onPopupCloseListener.onClick(mTimeTable);

				Intent intent = new Intent(mContext,
						TheaterScheduleActivity.class);
				// CLEAR_TOP brings an existing schedule screen in the task forward instead of
				// stacking another. No extras are sent with either intent.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				moveToActivity(intent);

			}

		});

		mQuickReservation = (TextView) findViewById(R.id.btn_quick_reservation);
		mQuickReservation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				onPopupCloseListener.onClick(mQuickReservation);

				Intent intent = new Intent(mContext, MovieScheduleActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				moveToActivity(intent);

			}

		});

		mCancel = (TextView)findViewById(R.id.btn_cancel);
		mCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
 
				onPopupCloseListener.onClick(mCancel);
			}
		});
		 
	}

	@Override
	public void onClick(View v) {
	}
}

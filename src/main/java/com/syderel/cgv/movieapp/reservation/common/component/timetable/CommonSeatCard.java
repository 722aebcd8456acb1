/*
 * Renders one screen's showtimes as a card. bind reads the MovieTimeTableItemViewModel given
 * through setViewModel and fills in the movie type and screen name. It then builds one
 * TheaterTimeTableItemCellView per showtime, tagging each with a ScreenTheater that holds its
 * schedule and screen code. Only cells still open for booking get this card as their click
 * listener. onClick turns a tap into a broadcast whose action is the card's own String tag and
 * carries the tapped cell's ScreenTheater. setViewModel does not bind, so the caller must call
 * bind afterwards.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.reservation.newmain.common.model.ScreenTheater;

public class CommonSeatCard extends LinearLayout implements ViewBinder, View.OnClickListener {

	/**
	 * Set by setViewModel; bind reads it without a null check, so it must be set before bind runs.
	 */
	private MovieTimeTableItemViewModel viewModel;
	private LinearLayout rootLayout;
	private TextView movieTypeTextView;
	private TextView screenNameTextView;
	private TextView seatCountTextView;
	private LinearLayout timeTableLayout;
	private LinearLayout bottomLine;
	/**
	 * Assigned only by the one-argument constructor; the methods below use getContext() instead.
	 */
	private Context context;

	/**
	 * Debounce flag: it is cleared on the first tap and set again one second later, so further
	 * taps within that second are ignored.
	 */
	private boolean singleClick = true;
	/**
	 * Selects which BROADCAST_TYPE value onClick sends; it defaults to the movie-schedule value.
	 */
	private boolean isFromMovieSchedule = true;

	public CommonSeatCard(Context context) {
		this(context, null);
		this.context = context;
	}

	public CommonSeatCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this card as the root attaches the layout to it and returns the card
		// itself, so the lookups below find the inflated children.
		View view = inflater.inflate(R.layout.reservation_timetable_item_view, this);
		rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
		movieTypeTextView = (TextView) view.findViewById(R.id.txt_movie_type);
		screenNameTextView = (TextView) view.findViewById(R.id.tv_screen_nm);
		seatCountTextView = (TextView) view.findViewById(R.id.tv_seat_capacity);
		timeTableLayout = (LinearLayout) view.findViewById(R.id.lay_time_table_container);
		bottomLine = (LinearLayout) view.findViewById(R.id.bottom_line);
	}

	@Override
	public void bind(boolean isViewModelChange) {
		// With no showtimes the whole card is hidden and no cells are built; the VISIBLE call
		// below restores it when a later bind has showtimes.
		if(viewModel.getTimeCount() == 0) {
			rootLayout.setVisibility(View.GONE);
			return;
		}
		rootLayout.setVisibility(View.VISIBLE);

		CJLog.d(getClass().getSimpleName(), "devLog / CommonSeatCard / bind / getMovieTypeText : " + viewModel.getMovieTypeText());
		CJLog.d(getClass().getSimpleName(), "devLog / CommonSeatCard / bind / getScreenNameText : " + viewModel.getScreenNameText());

		movieTypeTextView.setText(viewModel.getMovieTypeText());
		screenNameTextView.setText(viewModel.getScreenNameText());
		// Only a model marked through setLastChild(true) shows the bottom divider.
		bottomLine.setVisibility(viewModel.isLastChild() ? View.VISIBLE : View.GONE);

		// 상영 일정을 TimeTableCell로 표시하기
		timeTableLayout.removeAllViews();

		// Cells from an earlier bind were removed just above, so rebinding the same card does not
		// duplicate them; index i maps to the i-th schedule.
		for (int i = 0; i < viewModel.getTimeCount(); i++) {
			TheaterTimeTableItemCellView view = new TheaterTimeTableItemCellView(getContext());

			// The tag carries the schedule and screen code so that onClick can send them for
			// whichever cell was tapped.
			ScreenTheater screenTheater = new ScreenTheater();
			screenTheater.setScreenTime(viewModel.getSchedule(i));
			screenTheater.setTheaterCode(viewModel.getTheaterCode(i));
			view.setTag(screenTheater);

			view.setTimeClickable(true);
			view.setTimeStartText(viewModel.getTimeText(i));
			view.setExitText(viewModel.getMovieExitTimeText(i));

			// status icon only for play time codes "01" and "03"
			if(TextUtils.equals(viewModel.getSchedule(i).getPlayTimeCode(), "01") ||
					TextUtils.equals(viewModel.getSchedule(i).getPlayTimeCode(), "03")) {
				// Icon sizes come from the view model: 11 by 11 for code 01 and 8 by 10 for code
				// 03.
				view.setTimeStatusSize(viewModel.getTimeStatusWidth(i), viewModel.getTimeStatusHeight(i));
				view.setTimeStatusImageView(viewModel.getTimeStatusImage(i));
			} else {
				view.setTimeStatusImageViewVisible(View.GONE);
			}

			// Both strings are formatted resources filled with the counts; the ready, end and
			// sold-out branches below overwrite the remaining-seat text.
			String format = getContext().getString(R.string.screen_remain_seat, viewModel.getRemainSeatCountText(i));
			String total = getContext().getString(R.string.screen_total_seat, viewModel.getSeatCapacityText(i));
			view.setRemainSeatCountText(format);
			view.setCapacitySeatCountText(total);

			// 이벤트 라벨 표시
			if(viewModel.isEvent(i)) {
				view.setEventTypeTextView(viewModel.getEventText(i));
				view.setEventTypeBackground(viewModel.getEventColor(i));
				view.setEventTypeVisibility(View.VISIBLE);
			} else {
				view.setEventTypeVisibility(View.GONE);
			}

			// 예약 상태 표시
			if(viewModel.isReadyReservation(i)) {
				view.setClickable(false);
				view.setTimeTextColor(Color.parseColor("#999999"));
				view.setExitTimeTextColor(Color.parseColor("#999999"));
				view.setTimeStatusImageView(0);
				view.setRemainSeatCountTextColor(Color.parseColor("#666666"));
				view.setRemainSeatCountText(getContext().getString(R.string.reservation_status_ready));
				view.setCapacitySeatVisible(View.GONE);
			} else if(viewModel.isEndReservation(i)) {
				view.setClickable(false);
				view.setTimeTextColor(Color.parseColor("#999999"));
				view.setExitTimeTextColor(Color.parseColor("#999999"));
				view.setTimeStatusImageView(0);
				view.setRemainSeatCountTextColor(Color.parseColor("#666666"));
				view.setRemainSeatCountText(getContext().getString(R.string.reservation_status_finish));
				view.setCapacitySeatVisible(View.GONE);
			} else if(viewModel.isSoldOutReservation(i)) {
				view.setClickable(false);
				view.setTimeTextColor(Color.parseColor("#999999"));
				view.setExitTimeTextColor(Color.parseColor("#999999"));
				view.setTimeStatusImageView(0);
				view.setRemainSeatCountTextColor(Color.parseColor("#e0301d"));
				view.setRemainSeatCountText(getContext().getString(R.string.reservation_status_sold_out));
				view.setCapacitySeatVisible(View.GONE);
			} else {
				// Only open showtimes receive this card as their listener, so closed cells never
				// reach onClick.
				view.setClickable(true);
				view.setOnClickListener(this);
				// 잔여 좌석 비율에 따른 글자 색
				if(viewModel.getRemainSeatPercent(i) <= 20) {
					view.setRemainSeatCountTextColor(Color.parseColor("#e0301d"));
				} else {
					view.setRemainSeatCountTextColor(Color.parseColor("#1b864b"));
				}
				view.setCapacitySeatVisible(View.VISIBLE);
			}
			// -1 is MATCH_PARENT for both width and height.
			timeTableLayout.addView(view, new LayoutParams(-1, -1));
		}
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		// Only stores the model; unlike MovieSiteCard, this method does not call bind.
		this.viewModel = (MovieTimeTableItemViewModel) viewModel;
	}

	@Override
	public void onClick(View view) {
		if(singleClick){
			singleClick = false;
			// The broadcast action comes from the card's own tag. Without a String tag nothing is
			// sent, but the debounce still runs.
			String intentTag = (getTag() instanceof String) ? (String)getTag() : "";
			if(!StringUtil.isNullOrEmpty(intentTag)) {
				Intent intent = new Intent(intentTag);

				if(isFromMovieSchedule) {
					intent.putExtra("BROADCAST_TYPE", "SELECTED_SEAT_MOVIE_SCHEDULE");
				} else {
					intent.putExtra("BROADCAST_TYPE", "SELECTED_SEAT_THEATER_SCHEDULE");
				}

				// view is the tapped cell, whose tag is the ScreenTheater set in bind.
				intent.putExtra(ScreenTheater.class.getName(), (ScreenTheater) view.getTag());
				try {
					getContext().sendBroadcast(intent);
				} catch (Exception e) {
					e.printStackTrace();
					AlertDialogHelper.showInfo(getContext(), getResources().getString(R.string.movie_schedule_error_data_msg));
				}
			}
			// The Handler uses the looper of the thread handling the click, so the flag is reset
			// on that thread after 1000 ms.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					singleClick = true; // 재사용을 위해 플래그 초기화
				}
			}, 1000);
		}
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	public boolean isFromMovieSchedule() {
		return isFromMovieSchedule;
	}

	public void setFromMovieSchedule(boolean isFromMovieSchedule) {
		this.isFromMovieSchedule = isFromMovieSchedule;
	}
}

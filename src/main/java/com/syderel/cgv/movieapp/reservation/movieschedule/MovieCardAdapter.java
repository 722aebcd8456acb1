/*
 * Builds the rows of a sticky-header list for a theater timetable: one card per theater with its
 * screen times, or a single empty-state card when there is no view model or it has no rows.
 * Callers pass the filter state and schedule through setData, the timetable view model through
 * setExtraData and a listener through setEventListener. getView and the header methods read these
 * fields on every call, so they must be set before the list draws. Every click from the header,
 * the cards, the buttons and the calendar goes to the one IFrameAdapterListener, and is dropped
 * when none is set. All rows share header id 1, so one calendar header sticks over the whole list.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.PlayDays;
import com.syderel.cgv.movieapp.domain.reservation.ReservationSchedule;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterScheduleFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.ScreenTimeExtractor;
import com.syderel.cgv.movieapp.reservation.common.component.calendar.CalendarCard;
import com.syderel.cgv.movieapp.reservation.common.component.stickylistheaders.StickyListHeadersAdapter;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.CommonSeatCard;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.MovieSiteCard;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.TheaterTimeTableViewModelImpl;
import com.syderel.cgv.movieapp.reservation.common.constant.ReservationConst;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.MovieSiteHeaderCard;

import java.util.HashMap;

public class MovieCardAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

	private static final String TAG = "MovieCardAdapter";

	/**
	 * Row count when there are no theater rows, so the list still draws one card carrying the site
	 * header and the empty message.
	 */
	private static final int EMPTY_CARD_COUNT = 1;

	private Context mContext;

	private LayoutInflater mInflater;

	private TheaterTimeTableViewModelImpl mTheaterTimeTableViewModel;

	/**
	 * Set by setData, together with isSetFilterTime; the two flags choose which button an empty
	 * card offers.
	 */
	private boolean isSetFilterAttribute;

	private boolean isSetFilterTime;

	private String selectedFilterString;

	private ReservationConst.SORT_TYPE mSortType;

	/**
	 * getView compares this with RECOMMEND; a null value counts as not RECOMMEND.
	 */
	private TheatersGroupType mTheaterGroupType;

	private IFrameAdapterListener mListener;

	private PlayDay playDay;

	private TheaterScheduleFilter theaterScheduleFilter;

	private ReservationSchedule movieSchedule;

	/**
	 * Keyed by theater code; read only by isSetAllScheduleBtn.
	 */
	private HashMap<String, ScreenTimeExtractor> screenTimeExtractor;

	/**
	 * Leaves the group type null, so an empty card shows the favorite and select-theater layout
	 * until setTheaterGroupType is called.
	 */
	public MovieCardAdapter(final Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public MovieCardAdapter(final Context context, final ReservationConst.SORT_TYPE type, TheatersGroupType theaterGroupType) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mSortType = type;
		mTheaterGroupType = theaterGroupType;
	}

	/**
	 * Stores the references only and does not redraw; call notifyDataSetChanged afterwards.
	 */
	public void setData(TheaterScheduleFilter theaterScheduleFilter, ReservationSchedule movieSchedule, PlayDay playDay, boolean isSetFilterAttribute, boolean isSetFilterTime,
			String selectedFilterString, HashMap<String, ScreenTimeExtractor> screenTimeExtractor) {
		this.theaterScheduleFilter = theaterScheduleFilter;
		this.movieSchedule = movieSchedule;
		this.playDay = playDay;
		this.isSetFilterAttribute = isSetFilterAttribute;
		this.isSetFilterTime = isSetFilterTime;
		this.selectedFilterString = selectedFilterString;
		this.screenTimeExtractor = screenTimeExtractor;
	}

	@Override
	public int getCount() {
		// For example, a null or empty view model gives 1 row, and 3 theaters give 3 rows.
		return (mTheaterTimeTableViewModel == null) || (mTheaterTimeTableViewModel.count() == 0) ? EMPTY_CARD_COUNT : mTheaterTimeTableViewModel.count();
	}

	@Override
	public Object getItem(final int position) {
		// Rows are built from the view model by position, not through items.
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / MovieCardAdapter / getView");
		final LayoutInflater inflater = mInflater;
		// A fresh layout is inflated on every call and convertView is ignored, so the seat cards
		// added below never pile up on a reused view.
		View v = inflater.inflate(R.layout.reservation_movie_card_layout, parent, false);

		final MovieSiteHeaderCard headerView = (MovieSiteHeaderCard) v.findViewById(R.id.heater_card_layout);
		final MovieSiteCard movieSiteView = (MovieSiteCard) v.findViewById(R.id.site_heater_card_layout);
		final LinearLayout seatCardsView = (LinearLayout) v.findViewById(R.id.seat_card_layout);
		final LinearLayout detailLayout = (LinearLayout) v.findViewById(R.id.detail_layout);

		final View emptyView = v.findViewById(R.id.empty_view);
		final TextView emptyText = (TextView) v.findViewById(R.id.empty_title);
		final LinearLayout bottomLine = (LinearLayout) v.findViewById(R.id.bottom_line);
		final View emptyImg = v.findViewById(R.id.empty_img);

		// Only the first row carries the site header with the filter and change-theater actions.
		if (position == 0) {
			headerView.setOnISiteHeaderTableClickListener(new MovieSiteHeaderCard.ISiteHeaderTableClickListener() {

				@Override
				public void onFilterClick() {
					if (mListener != null)
						mListener.onFilterClick();
				}

				@Override
				public void onChangeTheaterClick() {
					if (mListener != null)
						mListener.onSelectSiteBtnClick();
				}
			});
			// theaterScheduleFilter must already be set here; the header gets the theater count
			// and whether either filter is on.
			headerView.bind(theaterScheduleFilter.getTheaters().count(), isSetFilterAttribute || isSetFilterTime, selectedFilterString);
			headerView.setVisibility(View.VISIBLE);
		} else {
			headerView.setVisibility(View.GONE);
		}

		if ((mTheaterTimeTableViewModel == null) || (mTheaterTimeTableViewModel.count() == 0)) {
			emptyView.setVisibility(View.VISIBLE);
			movieSiteView.setVisibility(View.GONE);
			seatCardsView.setVisibility(View.GONE);
			detailLayout.setVisibility(View.GONE);
			final LinearLayout emptyFavoriteLayout = (LinearLayout) v.findViewById(R.id.empty_favorite_layout);
			final Button emptyBtn = (Button) v.findViewById(R.id.empty_btn);
			final Button goFavoriteBtn = (Button) v.findViewById(R.id.empty_favorite_btn);
			final Button getGPSBtn = (Button) v.findViewById(R.id.theater_select_btn);

			// Any group other than RECOMMEND, including null, asks the user to set favorites or
			// pick a theater, and hides the plain empty button and the bottom line.
			if (mTheaterGroupType != TheatersGroupType.RECOMMEND) {
				emptyText.setText(mContext.getResources().getString(R.string.request_recommend_cgv));
				emptyImg.setBackgroundResource(R.drawable.no_schedule_back_img);
				// 85dp is converted to pixels for the current screen, e.g. 170px at density 2.0;
				// requestLayout makes the changed width take effect.
				emptyImg.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, mContext.getResources().getDisplayMetrics());
				emptyImg.requestLayout();
				emptyFavoriteLayout.setVisibility(View.VISIBLE);
				emptyBtn.setVisibility(View.GONE);
				bottomLine.setVisibility(View.GONE);

				goFavoriteBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (mListener != null) {
							mListener.onFavoriteSettingClick();
						}
					}
				});

				getGPSBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						if (mListener != null) {
							mListener.onSelectSiteBtnClick();
						}

					}
				});
			} else {
				// For RECOMMEND, a reset button appears only when the attribute filter is on and
				// the time filter is off; otherwise the empty card has no button.
				if (isSetFilterAttribute && !isSetFilterTime) {
					emptyFavoriteLayout.setVisibility(View.GONE);
					emptyBtn.setVisibility(View.VISIBLE);
					emptyBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							showConfirmFilterReset();
						}
					});
				} else {
					emptyBtn.setVisibility(View.GONE);
					emptyFavoriteLayout.setVisibility(View.GONE);
				}
			}

		} else {
			movieSiteView.setVisibility(View.VISIBLE);
			// The view model is indexed by the same position as its theater list, which the lookup
			// further down also relies on.
			movieSiteView.setExtra(mContext, mTheaterTimeTableViewModel.isSpreadTheater(mTheaterTimeTableViewModel.get(position).getTheaterCode()));
			movieSiteView.setViewModel(mTheaterTimeTableViewModel.get(position));
			movieSiteView.setOnITimeTableClickListener(new MovieSiteCard.ITimeTableClickListener() {

				@Override
				public void onSiteItemClick(String theaterCode) {
					if (mListener != null) {
						// Resolves the clicked code against the filter's theaters, not the view
						// model's.
						mListener.onSiteItemClick(theaterScheduleFilter.getTheaters().get(theaterCode));
					}
				}

				@Override
				public void onFavoriteItemClick(boolean isSelect, String theaterCode) {
					if (mListener != null) {
						mListener.onFavoriteItemClick(isSelect, theaterCode);
					}
				}

				@Override
				public void onSiteClick(String theaterCode, String movieCode) {
					if (mListener != null) {
						mListener.onSiteItemDetailClick(theaterCode, movieCode);
					}
				}
			});
			movieSiteView.bind(true);
			seatCardsView.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

			// Expanded theaters get seat cards below; for the others seatCardsView stays visible
			// but empty.
			final Theater theater = mTheaterTimeTableViewModel.getTheaters().get(position);
			if (mTheaterTimeTableViewModel.isSpreadTheater(theater.getCode())) { // 관별 스케쥴
				// The theater is expanded but has no times to show.
				if (mTheaterTimeTableViewModel.getItemCount(theater.getCode()) == 0) {
					final Button emptyReservationBtn = (Button) v.findViewById(R.id.empty_btn);
					emptyView.setVisibility(View.VISIBLE);
					seatCardsView.setVisibility(View.GONE);

					// Offers another day when the selected day passes hasPlayDay(playDay, false),
					// the schedule has play days, the selected day is not its first play day, and
					// no all-schedule button applies; movieSchedule and playDay must be non-null
					// here.
					if (movieSchedule.getPlayDays().hasPlayDay(playDay, false) && movieSchedule.getPlayDays().hasPlayDay() &&
							!movieSchedule.getPlayDays().isEqualDay(playDay.getDate(), movieSchedule.getFirstPlayDay().getDate())
							&& !isSetAllScheduleBtn(theater.getCode())) { //상영일 요청
						emptyReservationBtn.setText(mContext.getResources().getString(R.string.request_another_days_btn));
						emptyReservationBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (mListener != null) {
									// The jump goes to the theater's own start play date, not to
									// the schedule's first day.
									PlayDay selectedDay = new PlayDay(theater.getStartPlayDate());
									mListener.onPossibleDayBtnClick(selectedDay);
								}
							}
						});
					} else {//일반 : 필터 초기화
						// The time-filter case is checked first: with both filters on and times
						// left for this theater, the button resets only the time filter.
						if (isSetFilterTime || isSetFilterAttribute) {
							if (isSetAllScheduleBtn(theater.getCode())) {
								emptyReservationBtn.setText(mContext.getResources().getString(R.string.reservation_filter_all_schedule_btn));
								emptyReservationBtn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										if (mListener != null) {
											mListener.onFilterTimeReset();
										}
									}
								});
							} else if (isSetFilterAttribute) {
								emptyReservationBtn.setText(mContext.getResources().getString(R.string.reservation_btn_filter_reset));
								emptyReservationBtn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										// An attribute reset goes through a confirm dialog; the
										// time reset above does not.
										showConfirmFilterReset();
									}
								});
							} else {
								emptyReservationBtn.setVisibility(View.GONE);
							}
						} else {
							emptyReservationBtn.setVisibility(View.GONE);
						}
					}
				} else { // 관별 스케쥴일경우
					CJLog.d(getClass().getSimpleName(), "pjcLog / MovieCardAdapter / getView / 관별 스케쥴 설정");
					seatCardsView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					// One CommonSeatCard per time item, built and added each time the row is
					// drawn.
					for (int index = 0; index < mTheaterTimeTableViewModel.getItemCount(theater.getCode()); index++) {
						final CommonSeatCard seatCardView = new CommonSeatCard(mContext);
						seatCardView.setViewModel(mTheaterTimeTableViewModel.getItemViewModel(theater.getCode(), position, index));
						seatCardView.bind(true);
						// Each seat card is tagged with the broadcast receiver's filter key.
						seatCardView.setTag(MovieScheduleBroadcastReceiver.MOVIE_SCHEDULE_FILTER_KEY);
						seatCardsView.addView(seatCardView);
					}
				}
			}

		}

		return v;
	}

	/**
	 * True only when the time filter is on and this theater's extractor has a non-empty
	 * screen-time collection; a null map, entry or collection gives false. With isSetFilterTime
	 * false the result is always false.
	 */
	private boolean isSetAllScheduleBtn(String theaterCode) {
		boolean isSetAllSchBtn = false;
		if (isSetFilterTime) {
			if (screenTimeExtractor != null && screenTimeExtractor.get(theaterCode) != null && screenTimeExtractor.get(theaterCode).getScreenTimesCollection() != null &&
					!screenTimeExtractor.get(theaterCode).getScreenTimesCollection().isEmpty()) {
				isSetAllSchBtn = true;
			}
		}
		return isSetAllSchBtn;
	}

	/**
	 * On the first button, onFilterReset is called and the dialog then closes; the second button
	 * only closes it.
	 */
	private void showConfirmFilterReset() {
		AlertDialogHelper.showInfo(mContext, mContext.getString(R.string.reservation_filter_reset_popup_msg), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				if (mListener != null) {
					mListener.onFilterReset();
				}
				dialog.dismiss();
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		// A new calendar is built on every call; movieSchedule must be set, and the last argument
		// tells whether any theater row exists.
		final CalendarCard calendar = new CalendarCard(mContext);
		calendar.setOnICalendarListener(new CalendarCard.ICalendarListener() {
			@Override
			public void onCalendarItemClick(PlayDay selectedPlayDay) {
				if (mListener != null) {
					mListener.onCalendarItemClick(selectedPlayDay);
				}
			}
		});

		calendar.updateView(playDay, movieSchedule.getPlayDays(), true, (mTheaterTimeTableViewModel != null) && (mTheaterTimeTableViewModel.count() != 0));
		return calendar;
	}

	@Override
	public View getOverlayHeaderView(int position, View convertView, ViewGroup parent) {
		final CalendarCard calendar = new CalendarCard(mContext);
		calendar.setOnICalendarListener(new CalendarCard.ICalendarListener() {
			@Override
			public void onCalendarItemClick(PlayDay selectedPlayDay) {
				if (mListener != null) {
					mListener.onCalendarItemClick(selectedPlayDay);
				}
			}
		});
		// Same as getHeaderView except for the third argument, false here.
		calendar.updateView(playDay, movieSchedule.getPlayDays(), false, (mTheaterTimeTableViewModel != null) && (mTheaterTimeTableViewModel.count() != 0));
		return calendar;
	}

	@Override
	public long getHeaderId(int i) {
		// One id for every row, so the whole list is one section under one header.
		return 1;
	}

	public void setEventListener(final IFrameAdapterListener l) {
		mListener = l;
	}

	/**
	 * The old by-movie screen: no filters, and the day is the one in its schedule filter. Its
	 * times come with the view model of setExtraData.
	 */
	public void setData(TheaterScheduleFilter theaterScheduleFilter, ReservationSchedule movieSchedule) {
		// The null extractor map makes isSetAllScheduleBtn false for every theater, and with both
		// flags false an empty theater can only get the another-day button.
		setData(theaterScheduleFilter, movieSchedule, theaterScheduleFilter.getPlayDay(), false, false, "", null);
	}

	/**
	 * Tells the listener, after each refresh, whether any theater row is listed.
	 */
	@Override
	public void notifyDataSetChanged() {
		// The list is refreshed first, then the listener learns whether any row is listed.
		super.notifyDataSetChanged();
		if (mListener != null) {
			mListener.onUpdateFooterCard(mTheaterTimeTableViewModel != null && mTheaterTimeTableViewModel.count() > 0);
		}
	}

	/**
	 * Replaces the view model without redrawing; getCount and getView use it from the next refresh
	 * on.
	 */
	public void setExtraData(final TheaterTimeTableViewModelImpl viewModel) {
		mTheaterTimeTableViewModel = viewModel;
	}

	@Override
	public Object[] getSections() {
		// No section labels; every position maps to section 0 and section 0 to position 0.
		return null;
	}

	@Override
	public int getPositionForSection(int i) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int i) {
		return 0;
	}

	/**
	 * Used the next time an empty card is drawn.
	 */
	public void setTheaterGroupType(final TheatersGroupType theaterGroupType) {
		mTheaterGroupType = theaterGroupType;
	}

	public interface IFrameAdapterListener {

		/** The old by-movie screen shows its footer card by whether theaters are listed. */
		default void onUpdateFooterCard(boolean hasItem) {
		}

		void onFilterTimeReset();

		void onFilterClick();

		/**
		 * Gets a PlayDay built from the theater's start play date.
		 */
		void onPossibleDayBtnClick(PlayDay day);

		void onFavoriteItemClick(boolean isFavorite, String theaterCode);

		void onSiteItemClick(Theater theater);

		/**
		 * The adapter passes the card's movie code as siteCode.
		 */
		void onSiteItemDetailClick(String theaterCode, String siteCode);

		void onCalendarItemClick(PlayDay selectedPlayDay);

		void onFilterReset();

		void onAnotherSiteBtnClick();

		void onSelectSiteBtnClick();

		void onFavoriteSettingClick();
	}
}

/*
 * Builds a header card whose horizontally scrolling row holds chips for either the area and
 * recommended theaters or the special-theater filters, and forwards every tap to an optional
 * listener. setData stores the shared TheaterScheduleData, and every later update reads it, so it
 * must be called first. updateTheaterCon adds up an estimated width for each chip as it builds the
 * row. It uses that total to decide whether the row is centered, and finds the left edge of the
 * selected theater's chip, then scrolls there after the next layout pass. updateAttrCon reuses the
 * same row for filter chips and also refreshes the favorite button.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.reservation.common.component.calendar.HorizontalScrollEventView;
import com.syderel.cgv.movieapp.reservation.theaterschedule.TheaterScheduleData;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * com.syderel.cgv.movieapp.reservation.theaterschedule.component.TheaterHeaderCard
 * </pre>
 *
 */
public class TheaterHeaderCard extends LinearLayout {
	private static final String TAG = TheaterHeaderCard.class.getSimpleName();

	private Context mContext;
	private int curEventPos;
	/**
	 * Shown when the selected theater has no name or when there are no theaters to list; hidden
	 * whenever the row is built.
	 */
	private TextView mEmptyVIew;
	/**
	 * Shared by all update methods and replaced by setData and updateFavoriteBtn; each update
	 * dereferences it without a null check.
	 */
	private TheaterScheduleData mData;

	/**
	 * Holds the chips; both row builders clear it first, so it holds either theater chips or
	 * filter chips, never both.
	 */
	private LinearLayout mTheaterCon;
	private LayoutInflater mInflater;
	private TextView mSiteChangeBtn;
	private HorizontalScrollEventView mTheaterScrollView;
	/**
	 * May be null; every click handler checks it and does nothing when it is unset.
	 */
	private ITheaterHeaderCardListener mListener;

	private FrameLayout siteTitleContainer;

	private final int TIMER = 100;

	private final int INTERVAL = 3000;

	public TheaterHeaderCard(Context context) {
		this(context, null);
	}

	public TheaterHeaderCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this card as root attaches the header layout as its children, so the
		// lookups below and findViewById in updateFavoriteBtn find them.
		View layout = inflater.inflate(R.layout.reservation_theater_frame_header, this);
		mTheaterCon = (LinearLayout) layout.findViewById(R.id.header_theater_con);
		mEmptyVIew = (TextView) layout.findViewById(R.id.empty_view);

		mTheaterScrollView = (HorizontalScrollEventView) layout.findViewById(R.id.theater_list_scroll_view);

		mSiteChangeBtn = (TextView) layout.findViewById(R.id.theater_change_btn);
		mSiteChangeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onSiteChangeBtn();
				}
			}
		});
	}

	/**
	 * Only refreshes the empty view; the chip row is built separately by updateTheaterCon or
	 * updateAttrCon.
	 */
	public void setData(TheaterScheduleData viewModel) {
		this.mData = viewModel;
		updateHeaderContents();
	}

	private void updateHeaderContents() {
		// TextUtils.isEmpty treats a null name like an empty one, but getTheater() itself must not
		// return null.
		if (TextUtils.isEmpty(mData.getTheater().getName())) {
			mEmptyVIew.setVisibility(View.VISIBLE);
		} else {
			mEmptyVIew.setVisibility(View.GONE);
		}
	}

	/**
	 * A value of -1 or 0 asks for the selected theater's chip to be scrolled into view; any other
	 * value is restored as given, such as one read earlier from getCurrentScrollPosition.
	 */
	public void updateTheaterCon(int iscrollPosition) {
		// If either count is zero, no chips are built and the previous chips stay in the hidden
		// row.
		if (mData.getTheatersGroup().getGroupCount() == 0 || mData.getTheatersGroup().getTheaterCount() == 0) {
			mTheaterScrollView.setVisibility(View.GONE);
			mEmptyVIew.setVisibility(View.VISIBLE);
			return;
		}

		mTheaterScrollView.setVisibility(View.VISIBLE);
		mEmptyVIew.setVisibility(View.GONE);
		mTheaterCon.removeAllViews();
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		// Running estimate of the row width in pixels, starting from a 6dp margin.
		int totalWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, dm);
		int scrollPosition = iscrollPosition;

		// Area chips come before recommended chips, and this order sets both the on-screen order
		// and the selected chip's offset.
		final List<TheatersGroupType> theatersGroupTypes = new ArrayList<TheatersGroupType>();
		theatersGroupTypes.add(TheatersGroupType.AREA);
		theatersGroupTypes.add(TheatersGroupType.RECOMMEND);

		for (TheatersGroupType theatersGroupType : theatersGroupTypes) {
			final Theaters areaTheaters = mData.getTheatersGroup().getTheaters(theatersGroupType);

			// A group type with no theaters is skipped rather than ending the loop.
			if (areaTheaters == null) {
				continue;
			}

			for (int i = 0; i < areaTheaters.count(); i++) {
				final Theater theater = areaTheaters.get(i);
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View theaterView = inflater.inflate(R.layout.reservation_header_attr_item, null);

				final TextView theaterBtn = (TextView) theaterView.findViewById(R.id.header_attr_item_btn);
				theaterBtn.setText(theater.getName());
				float textSize = theaterBtn.getPaint().measureText(theater.getName());
				// Each chip counts as its text width plus 50dp. For example, at density 2 the 6dp
				// start is 12px, and a 100px name adds 100 + 100 to reach 212.
				totalWidth = (int) (totalWidth + textSize);
				totalWidth += (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, dm);

				int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);

				if (TextUtils.equals(mData.getTheater().getCode(), theater.getCode())) {

					theaterBtn.setBackgroundResource(R.drawable.stroke_circle_reservation_ffffff);
					theaterBtn.setTextColor(0xfffb4357);

					theaterBtn.setTypeface(theaterBtn.getTypeface(), Typeface.BOLD);
					theaterBtn.setPadding(padding, 0, padding, 0);

					if (iscrollPosition == -1 || iscrollPosition == 0) {
						// Subtracting the chip's own width gives its left edge. In the example
						// above, a selected first chip gives 212 - (100 + 100) = 12. If several
						// chips match the code, the last one wins.
						scrollPosition = totalWidth - ((int) textSize + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, dm));
					}
				} else {
					theaterBtn.setBackgroundResource(R.drawable.stroke_circle_reservation_transparency);
					theaterBtn.setTextColor(Color.WHITE);

					// Only unselected recommended chips get the extra horizontal padding; other
					// unselected chips keep the padding from their layout.
					if (mData.getTheaterSchedule().getTheatersGroup().isRecommendTheaterGroupType(theater)) {
						theaterBtn.setPadding(padding, 0, padding, 0);
					}
				}

				theaterBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onTheaterIconClick(theater.getCode());
						}
					}
				});
				mTheaterCon.addView(theaterView);
			}
		}

		((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

		FrameLayout.LayoutParams mTheaterConParams = (android.widget.FrameLayout.LayoutParams) mTheaterCon.getLayoutParams();
		// The row is centered when the estimate fits the screen width; otherwise it is aligned
		// only vertically, so it starts at the left and scrolls. The cast requires mTheaterCon's
		// parent to be a FrameLayout.
		if (totalWidth < displayMetrics.widthPixels) {
			mTheaterConParams.gravity = Gravity.CENTER;
		} else {
			mTheaterConParams.gravity = Gravity.CENTER_VERTICAL;
		}

		mTheaterCon.setLayoutParams(mTheaterConParams);

		final int finalScrollPosition = scrollPosition;
		// The new chips are measured only in the next layout pass, so scrolling waits for it. The
		// listener removes itself, so each call scrolls once.
		mTheaterCon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mTheaterScrollView.smoothScrollTo(finalScrollPosition, 0);
				mTheaterCon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	private boolean active = true;

	/**
	 * The older theater screen keeps the card active only while it is in the foreground.
	 */
	public void resumeTimer() {
		active = true;
	}

	public void stopTimer() {
		active = false;
	}

	/**
	 * For the older theater screen: one chip per special-theater filter in the chip row, the
	 * selected filter marked. A tap reports the filter code.
	 */
	public void updateAttrCon(TheaterFilters filters) {
		mTheaterCon.removeAllViews();
		// A null or empty filter list hides the row after clearing it.
		mTheaterScrollView.setVisibility(filters == null || filters.isEmpty() ? View.GONE : View.VISIBLE);
		if (filters != null) {
			for (int i = 0; i < filters.count(); i++) {
				final TheaterFilter filter = filters.get(i);
				View attrView = mInflater.inflate(R.layout.reservation_header_attr_item, null);
				TextView attrBtn = (TextView) attrView.findViewById(R.id.header_attr_item_btn);
				attrBtn.setText(filter.getName());
				// A chip is selected only when a filter is selected and its code matches; a null
				// selection leaves every chip unselected.
				boolean selected = mData.getSelectFilter() != null && TextUtils.equals(mData.getSelectFilter().getCode(), filter.getCode());
				attrBtn.setBackgroundResource(selected ? R.drawable.stroke_circle_reservation_ffffff : R.drawable.stroke_circle_reservation_transparency);
				attrBtn.setTextColor(selected ? 0xfffb4357 : Color.WHITE);
				attrBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onAttrTypeIconClick(filter.getCode());
						}
					}
				});
				mTheaterCon.addView(attrView);
			}
		}
		// Passes the current data back in, so this relies on setData having run.
		updateFavoriteBtn(mData);
	}

	public void updateAttrSelection(TheaterFilters filters) {
		// Rebuilds the whole row rather than toggling the old chips.
		updateAttrCon(filters);
	}

	/**
	 * Shows the favorite button of the older theater screen, selected when the theater is a
	 * favorite. A tap asks to add it when it is not, and to remove it when it is.
	 */
	public void updateFavoriteBtn(TheaterScheduleData data) {
		this.mData = data;
		// The listener is replaced on each call, so repeated updates never stack click handlers.
		final View favoriteBtn = findViewById(R.id.site_favorite_btn);
		favoriteBtn.setVisibility(View.VISIBLE);
		favoriteBtn.setSelected(mData.getTheater() != null && mData.getTheater().isFavorite());
		favoriteBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null && mData.getTheater() != null) {
					// The button's selected state is not toggled here; it changes only when this
					// method runs again with updated data.
					mListener.onFavoriteBtnClick(!favoriteBtn.isSelected(), mData.getTheater().getCode());
				}
			}
		});
	}

	public int getCurrentScrollPosition() {

		// Pixels scrolled, suitable for passing back to updateTheaterCon; a value of 0 there is
		// read as a request to scroll to the selected chip.
		return mTheaterScrollView.getScrollX();

	}

	public void setOnEventListener(ITheaterHeaderCardListener listener) {
		// Replaces any earlier listener; passing null silences all callbacks.
		mListener = listener;
	}

	/**
	 * <pre>
	 * com.syderel.cgv.movieapp.reservation.theaterschedule.component.TheaterHeaderCard.ITheaterHeaderCardListener
	 * </pre>
	 *
	 */
	public interface ITheaterHeaderCardListener {
		void onTheaterIconClick(String theaterCode);

		void onSiteChangeBtn();

		/**
		 * isSelected is the requested new state, not the button's current one.
		 */
		void onFavoriteBtnClick(boolean isSelected, String theaterCode);

		/**
		 * The older theater screen's filter chips and event banners.
		 */
		default void onAttrTypeIconClick(String attrCode) {
		}

		default void onEventBannerItemClick(String url) {
		}
	}
}

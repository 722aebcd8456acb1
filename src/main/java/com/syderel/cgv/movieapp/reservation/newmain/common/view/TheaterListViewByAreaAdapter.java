/*
 * Feeds a list with one header row followed by the rows of the view model's current group. Each
 * row uses the same list_theater_item layout and shows one section while hiding the rest. Row 0
 * shows the info section only when TheaterListMainFragment reports it came from movie reservation.
 * Later rows map to view-model item position minus one and show either a group header or a theater
 * entry. A theater entry takes its selection mark from the fragment's static selectIndex and shows
 * an event badge when the item has a background image. setViewModel must be called before the list
 * asks for its count.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListMainFragment;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.TheaterListItemViewModel;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.TheaterListViewModelImpl;

public class TheaterListViewByAreaAdapter extends BaseAdapter {

	private Context context;

	public TheaterListViewByAreaAdapter(Context context) {
		this.context = context;
	}

	private TheaterListViewModelImpl viewModel;

	/**
	 * Every getView call overwrites these view fields, so they only hold the row bound most
	 * recently.
	 */
	private LinearLayout infoLayout;
	private TextView infoTextView;
	private LinearLayout groupLayout;
	private TextView groupTextView;
	private FrameLayout theaterLayout;
	private View selectBox;
	private TextView name;
	private TextView distance;
	private TextView event;
	private View divider;

	public void setViewModel(TheaterListViewModelImpl viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public int getCount() {
		// One extra row for the header at position 0.
		return viewModel.getItemCount(viewModel.getGroupIndex()) + 1;
	}

	@Override
	public Object getItem(int position) {
		// Indexes straight into the group's items; getView passes position - 1 to skip the header.
		return viewModel.getItemViewModel(viewModel.getGroupIndex(), position);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Rows are recycled without a holder, so every call looks the views up again.
			convertView = View.inflate(context, R.layout.list_theater_item, null);
		}

		infoLayout = (LinearLayout) convertView.findViewById(R.id.info_layout);
		infoTextView = (TextView) convertView.findViewById(R.id.info_textview);
		groupLayout = (LinearLayout) convertView.findViewById(R.id.group_layout);
		groupTextView = (TextView) convertView.findViewById(R.id.theater_group_text_view);
		theaterLayout = (FrameLayout) convertView.findViewById(R.id.theater_layout);
		selectBox = convertView.findViewById(R.id.selected_box_layout);
		name = (TextView) convertView.findViewById(R.id.theater_textview);
		distance = (TextView) convertView.findViewById(R.id.theater_distance);
		event = (TextView) convertView.findViewById(R.id.event_textview);
		// The badge's original text colors are saved on first use, so a recycled row can restore
		// them when an item has no event color.
		if (event.getTag() == null) {
			event.setTag(event.getTextColors());
		}
		divider = convertView.findViewById(R.id.theater_divider);

		if (position == 0) {
			if (TheaterListMainFragment.isFromMovieReservation() == false) {
				infoLayout.setVisibility(View.GONE);
			} else {
				infoLayout.setVisibility(View.VISIBLE);
			}
			groupLayout.setVisibility(View.GONE);
			theaterLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			return convertView;
		}

		TheaterListItemViewModel item = (TheaterListItemViewModel) getItem(position - 1);

		if (!item.isGroup()) {
			infoLayout.setVisibility(View.GONE);
			groupLayout.setVisibility(View.GONE);
			theaterLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			selectBox.setVisibility(View.GONE);
			// The first selectIndex entry with the same theater code decides whether the check box
			// shows; with no match it stays hidden.
			for (TheaterListMainFragment.SelectItem selectItem : TheaterListMainFragment.selectIndex) {
				if (TextUtils.equals(selectItem.theaterCode, item.getTheaterCode())) {
					// 현재 선택된 항목과 같다면 체크
					if (selectItem.isSelected) {
						selectBox.setVisibility(View.VISIBLE);
					} else {
						selectBox.setVisibility(View.GONE);
					}
					break;
				}
			}

			if (item.getTitleText() != null) {
				// Spaces become non-breaking spaces so the theater name does not wrap at a space.
				name.setText(item.getTitleText().replace(" ", "\u00A0"));
			}
			if (item.getDistanceText() != null) {
				if (BuildConfig.DEBUG_MODE)
					CJLog.d(this.getClass().getSimpleName(), "devLog / TheaterListViewByAreaAdapter / getView / getDistanceText : " + item.getDistanceText());
				distance.setText(item.getDistanceText());
			} else {
				// Text is cleared rather than left alone because the recycled view may still show
				// another theater's distance.
				distance.setText("");
			}
			if (BuildConfig.DEBUG_MODE)
				CJLog.d(this.getClass().getSimpleName(), "devLog / TheaterListViewByAreaAdapter / getView / setBackgroundResource - getTypeBackgroundImage / getTypeBackgroundImage : " + item.getTypeBackgroundImage());
			// A background resource of 0 means the item has no badge.
			if (item.getTypeBackgroundImage() != 0) {
				event.setVisibility(View.VISIBLE);
				event.setBackgroundResource(item.getTypeBackgroundImage());
				if (BuildConfig.DEBUG_MODE)
					CJLog.d(this.getClass().getSimpleName(), "devLog / TheaterListViewByAreaAdapter / getView / setBackgroundResource - getTypeBackgroundImage / getTitleText : " + item.getTitleText());
				if (BuildConfig.DEBUG_MODE)
					CJLog.d(this.getClass().getSimpleName(), "devLog / TheaterListViewByAreaAdapter / getView / setBackgroundResource - getTypeBackgroundImage / getEventTitle : " + item.getEventTitle());
				if (item.getEventTitle() != null && !"".equals(item.getEventTitle())) {
					event.setText(item.getEventTitle());
				} else {
					event.setText("");
				}
				if (BuildConfig.DEBUG_MODE)
					CJLog.d(this.getClass().getSimpleName(), "devLog / TheaterListViewByAreaAdapter / getView / setBackgroundResource - getTypeBackgroundImage / getEventColor : " + item.getEventColor());
				if (item.getEventColor() != null && !"".equals(item.getEventColor())) {
					// Color.parseColor throws IllegalArgumentException for a color string it
					// cannot parse.
					event.setTextColor(Color.parseColor(item.getEventColor()));
				} else if (event.getTag() instanceof ColorStateList) {
					event.setTextColor((ColorStateList) event.getTag());
				}
			} else {
				event.setVisibility(View.GONE);
			}

		} else {

			// Group rows show only the header text and the divider.
			infoLayout.setVisibility(View.GONE);
			groupLayout.setVisibility(View.VISIBLE);
			theaterLayout.setVisibility(View.GONE);
			divider.setVisibility(View.VISIBLE);

			groupTextView.setText(item.getTitleText());
		}

		return convertView;
	}

}

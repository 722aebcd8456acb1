/*
 * Header row that inflates a layout with a title and a head-count text, exposes setters for both,
 * and switches appearance when its selected state changes.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.headcount;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

public class HeadCountHeaderView extends LinearLayout
{
	private TextView titleTextView;
	private TextView countTextView;

	public HeadCountHeaderView(Context context)
	{
		super(context);
	}

	public HeadCountHeaderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		inflate(context, R.layout.seat_headcount_header_view, this);

		titleTextView = (TextView) findViewById(R.id.titleTextview);
		countTextView = (TextView) findViewById(R.id.visitorCountTextView);
	}

	public void setTitleText(String text)
	{
		titleTextView.setText(text);
	}

	public void setHeadCountText(String text)
	{
		countTextView.setText(text);
	}

	public void updateView(boolean isSelected)
	{
		// When selected, the count text is hidden with INVISIBLE, which keeps its space in the
		// layout, and the background swaps to the selected drawable.
		countTextView.setVisibility(isSelected ? INVISIBLE : VISIBLE);
		setBackgroundResource(isSelected ? R.drawable.select_visitor_listview_header_selected
				: R.drawable.select_visitor_listview_header);
	}
}

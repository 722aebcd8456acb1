/*
 * Backs the theater list. Each area is one group whose header shows its name and theater count. An
 * area with at least one theater has exactly one child view, which lays out all of that area's
 * theaters in rows of three rather than using one child per theater. The child and row views are
 * built in code, and setAreas swaps in a new area list that the caller must then announce with
 * notifyDataSetChanged.
 */
package com.syderel.cgv.movieapp.phototicket;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.phototicket.Area;
import com.syderel.cgv.movieapp.domain.phototicket.Theater;

import java.util.ArrayList;
import java.util.List;

class PhotoTicketTheaterListViewAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * setAreas assigns the caller's list directly, so this field and the activity's list are the
	 * same object.
	 */
	private List<Area> areas;
	
	public PhotoTicketTheaterListViewAdapter(Context context) {
		this.context = context;
		areas = new ArrayList<Area>();
	}
	
	@Override
	public int getGroupCount() {
		return areas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Yields 1 for any non-empty area and 0 for an empty one; an area with 7 theaters gets a
		// single child, and an empty area shows only its header.
		return areas.get(groupPosition).getTheaters().size() > 0 ? 1 : 0;
	}

	@Override
	public Area getGroup(int groupPosition) {
		return areas.get(groupPosition);
	}

	@Override
	public Theater getChild(int groupPosition, int childPosition) {
		// childPosition can only be 0, so this returns the area's first theater; getChildView does
		// not call it.
		return areas.get(groupPosition).getTheaters().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Positions serve as ids, and hasStableIds returns false to match.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.photo_ticket_theater_header_item, null);
		}
		
		// An area named "East" with 5 theaters is shown as "East (5)".
		String areaName = getGroup(groupPosition).getName() + " (" + getGroup(groupPosition).getTheaters().size() + ")";
		((TextView)convertView.findViewById(R.id.header_text_view)).setText(areaName);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			// A recycled convertView is cast to TheatersChildItemView, which holds because this
			// adapter creates every child view.
			convertView = new TheatersChildItemView(context);
		}
		((TheatersChildItemView)convertView).setDatas(getGroup(groupPosition).getTheaters());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	
	// Lists all theaters of an area, three per row
	class TheatersChildItemView extends LinearLayout {
		
		/**
		 * Holds the generated row views; the outer layout adds a 1-pixel divider below it.
		 */
		private LinearLayout contents;

		public TheatersChildItemView(Context context) {
			this(context, null);
		}
		
		public TheatersChildItemView(Context context, AttributeSet attrs) {
			super(context, attrs);
			setOrientation(LinearLayout.VERTICAL);
			setBackgroundColor(getResources().getColor(R.color.movie_log_background));

			LinearLayout.LayoutParams layoutParams;
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// setMargins takes pixels, so the 30-unit inset does not scale with screen density.
			layoutParams.setMargins(30, 30, 30, 30);
			
			contents = new LinearLayout(context);
			contents.setOrientation(LinearLayout.VERTICAL);
			contents.setLayoutParams(layoutParams);
			addView(contents);
			
			View horizaontalDivide = new View(getContext());
			horizaontalDivide.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
			horizaontalDivide.setBackgroundColor(Color.parseColor("#bdbdbd"));;
			addView(horizaontalDivide);
		}
		
		public void setDatas(List<Theater> theaters) {
			// Clears rows left over from an earlier binding of this recycled view before adding
			// the new ones.
			contents.removeAllViews();

			// Each pass builds one row from indices i, i+1 and i+2; 7 theaters give passes at i =
			// 0, 3 and 6, so three rows.
			for (int i=0; i<theaters.size(); i=i+3) {

				if (i%3 == 0) {
					TheatersChildRowItemView rowView = new TheatersChildRowItemView(getContext());
					
					if (theaters.size() > i) {
						rowView.setFirstTextViewText(theaters.get(i).getName());
					}

					// The size checks let the last row be partly filled: with 7 theaters, the pass
					// at i = 6 sets only the first cell, and the other two keep empty text.
					if (theaters.size() > i+1) {
						rowView.setSecondTextViewText(theaters.get(i+1).getName());
					}
					
					if (theaters.size() > i+2) {
						rowView.setThirdTextViewText(theaters.get(i+2).getName());
					}

					contents.addView(rowView);
				}
			}
		}
	}
	

	// One row of up to three theater names
	class TheatersChildRowItemView extends LinearLayout {
		
		/**
		 * The three cells of one row, filled by the setters below in left-to-right order.
		 */
		TextView firstTextView;
		TextView secondTextView;
		TextView thirdTextView;
		
		public TheatersChildRowItemView(Context context) {
			this(context, null);
		}
		
		public TheatersChildRowItemView(Context context, AttributeSet attrs) {
			super(context, attrs);
			setOrientation(LinearLayout.HORIZONTAL);

			int textColor = getResources().getColor(R.color.movie_log_text_default);
			LinearLayout.LayoutParams textViewLayoutParams;
			// Each cell gets weight 1, so the three cells share the row width evenly.
			textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			firstTextView = new TextView(getContext());
			firstTextView.setLayoutParams(textViewLayoutParams);
			firstTextView.setTextColor(textColor);
			firstTextView.setGravity(Gravity.CENTER_VERTICAL);
			addView(firstTextView);
			
			// A fresh LayoutParams object is made for each cell instead of sharing one instance
			// across views.
			textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			secondTextView = new TextView(getContext());
			secondTextView.setLayoutParams(textViewLayoutParams);
			secondTextView.setTextColor(textColor);
			secondTextView.setGravity(Gravity.CENTER_VERTICAL);
			addView(secondTextView);
			
			textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			thirdTextView = new TextView(getContext());
			thirdTextView.setLayoutParams(textViewLayoutParams);
			thirdTextView.setTextColor(textColor);
			thirdTextView.setGravity(Gravity.CENTER_VERTICAL);
			addView(thirdTextView);
		}
		
		public void setFirstTextViewText(String text) {
			firstTextView.setText(text);
		}
		
		public void setSecondTextViewText(String text) {
			secondTextView.setText(text);
		}
		
		public void setThirdTextViewText(String text) {
			thirdTextView.setText(text);
		}
	}
	
	
	/**
	 * Only replaces the reference; PhotoTicketTheaterListView.update calls notifyDataSetChanged
	 * right after this.
	 */
	public void setAreas(List<Area> areas) {
		this.areas = areas;
	}
}

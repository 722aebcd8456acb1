/*
 * An expandable list of areas that installs its own adapter when constructed, is filled through
 * update, and keeps every group open. update replaces the adapter's data and then expands all
 * groups, while onGroupClick consumes header taps so the default toggle never collapses a group.
 */
package com.syderel.cgv.movieapp.phototicket;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import com.syderel.cgv.movieapp.domain.phototicket.Area;

import java.util.List;

public class PhotoTicketTheaterListView extends ExpandableListView implements ExpandableListView.OnGroupClickListener {

	public PhotoTicketTheaterListView(Context context) {
		this(context, null);
	}

	public PhotoTicketTheaterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGroupIndicator(new ColorDrawable(Color.TRANSPARENT)); //아이템 확장,축소 왼쪽에 표시되는 아이콘 제거
		setFadingEdgeLength(0); //상하단,좌우에 그라디언션 박스 제거
		setDividerHeight(0); //구분선

		// update casts the adapter back to PhotoTicketTheaterListViewAdapter, so setting any other
		// adapter on this view would make update throw ClassCastException.
		setAdapter(new PhotoTicketTheaterListViewAdapter(context));
		setOnGroupClickListener(this);
	}

	
	public void update(List<Area> areas) {
		
		PhotoTicketTheaterListViewAdapter adapter = (PhotoTicketTheaterListViewAdapter) getExpandableListAdapter();
		adapter.setAreas(areas);
		adapter.notifyDataSetChanged();

		// Expanding runs after notifyDataSetChanged so that getGroupCount reflects the new list.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			expandGroup(i);
		}
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true marks the tap as handled, which stops the built-in expand and collapse on
		// header clicks.
		return true;
	}
}

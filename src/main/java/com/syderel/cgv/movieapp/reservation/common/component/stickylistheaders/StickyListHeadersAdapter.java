package com.syderel.cgv.movieapp.reservation.common.component.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter for lists with sticky headers.
 * This interface complements {@link ListAdapter} with
 * {@link #getHeaderId(int)}, {@link #getHeaderView(int, View, ViewGroup)} and
 * {@link #getOverlayHeaderView(int, View, ViewGroup)}.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

	/**
	 * Builds the header shown above the item at position, reusing convertView when one is passed.
	 */
	View getHeaderView(int position, View convertView, ViewGroup parent);
	/**
	 * Builds the header drawn as the overlay for the item at position.
	 */
	View getOverlayHeaderView(int position, View convertView, ViewGroup parent);

	
	/**
	 * Maps positions to a header id.
	 * 
	 * @param position the position of the item in the list
	 * @return the header id
	 */
	long getHeaderId(int position);

}

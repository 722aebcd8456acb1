package com.syderel.cgv.movieapp.reservation.movieschedule.component.gallery;

import android.view.View;
import android.widget.Adapter;

/**
 * The adapter view side of {@link CGVGallery}: the adapter it shows, its selection, and the
 * listeners that are told of item clicks and selection changes.
 */
public interface CGVGalleryAdapterView<T extends Adapter> {

	T getAdapter();

	int getSelectedItemPosition();

	interface OnItemClickListener {
		void onItemClick(CGVGalleryAdapterView<?> parent, View view, int position, long id);
	}

	interface OnItemSelectedListener {
		void onItemSelected(CGVGalleryAdapterView<?> parent, View view, int position, long id);

		void onNothingSelected(CGVGalleryAdapterView<?> parent);
	}
}

package com.syderel.cgv.movieapp.reservation.movieschedule.component.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

/**
 * Horizontal poster gallery of the movie header. The platform Gallery does the layout and
 * flinging; this class reports clicks and selections through {@link CGVGalleryAdapterView}'s
 * listeners.
 */
@SuppressWarnings("deprecation")
public class CGVGallery extends Gallery implements CGVGalleryAdapterView<SpinnerAdapter> {

	public CGVGallery(Context context) {
		super(context);
	}

	public CGVGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CGVGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnItemClickListener(final CGVGalleryAdapterView.OnItemClickListener listener) {
		if (listener == null) {
			super.setOnItemClickListener(null);
			return;
		}
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(CGVGallery.this, view, position, id);
			}
		});
	}

	public void setOnItemSelectedListener(final CGVGalleryAdapterView.OnItemSelectedListener listener) {
		if (listener == null) {
			super.setOnItemSelectedListener(null);
			return;
		}
		super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemSelected(CGVGallery.this, view, position, id);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				listener.onNothingSelected(CGVGallery.this);
			}
		});
	}
}

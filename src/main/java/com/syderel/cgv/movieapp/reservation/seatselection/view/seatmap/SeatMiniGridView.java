/*
 * Plain image view that SeatMiniMapView fills with its drawn seat bitmap; it adds no behavior.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SeatMiniGridView extends AppCompatImageView {
	
	public SeatMiniGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

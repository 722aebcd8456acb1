/*
 * Base bottom-sheet dialog whose lifecycle overrides only pass through to the parent; what it adds
 * is sizing a layout against the screen.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class BottomSheetBaseDialog extends CustomBottomDialogFragment
{

	/**
	 * Screen-height fractions meant as the h argument of setViewHeight.
	 */
	protected double h_80 = 0.8;
	protected double h_90 = 0.9;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * Gives the layout the full screen width and h times the screen height, truncated to whole
	 * pixels; for example, a 2001-pixel-tall screen with h 0.9 gives 1800. It needs the fragment
	 * to have a context.
	 */
	protected void setViewHeight(View layout, double h)
	{
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		int width = dm.widthPixels;
		int height = (int)(dm.heightPixels * h);

		params.width = width;
		params.height = height;

		layout.setLayoutParams(params);
	}

}

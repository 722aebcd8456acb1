/*
 * Adapts one TheaterFilter into the TheaterListItemViewModel row contract so that an area can
 * appear in the theater list as a heading row. The title and the area sign come from the filter.
 * Every other visual property is fixed: information, subtitle, distance and section are hidden,
 * while the title and arrow are shown. Only the last-child flag changes after construction, and
 * the list adapter sets it.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

public class AreaListItemViewModelImpl implements TheaterListItemViewModel {

	/**
	 * Source of the title, the count and the area-sign decision; getModel hands this same object
	 * back to callers.
	 */
	private TheaterFilter filter;

	private boolean isLastChild;

	public AreaListItemViewModelImpl(TheaterFilter filter) {
		this.filter = filter;
	}

	@Override
	public int getInformationVisibility() {
		return View.GONE;
	}    

	@Override
	public TheatersGroupType getType() {
		return TheatersGroupType.AREA;
	}

	@Override
	public int getArrowImageVisibility() {
		return View.VISIBLE;
	}

	@Override
	public String getTitleText() {
		// Name and count are joined with no space, e.g. a filter named North with 7 theaters gives
		// North(7).
		return filter.getName() + "("+ filter.getTheaterCount() +")";
	}

	@Override
	public int getTitleVisibility() {
		return  View.VISIBLE;
	}

	@Override
	public int getSubTitleVisibility() {
		return  View.GONE;
	}

	@Override
	public String getSubTitleText() {
		return "";
	}

	@Override
	public int getDistanceVisibility() {
		return View.GONE;
	}

	@Override
	public String getDistanceText() {
		return "";
	}

	@Override
	public CGVMovieAppModel getModel() {
		return filter;
	}

	@Override
	public boolean isEmpty() {
		return false;	
	}

	@Override
	public boolean hasAreaSign() {
		// Any positive theater-type count shows the sign; zero or a negative count hides it.
		if(filter.getTheaterTypeCount() > 0) {
			return true;
		}
		return false;
	}

	@Override
	public boolean hasTheaterType() {
		return false;
	}

	@Override
	public int getTypeTextColor() {
		// Zero means no colour resource, which matches hasTheaterType returning false for area
		// rows.
		return 0;
	}

	@Override
	public int getTypeBackground() {
		return 0;
	}

	@Override
	public String getTypeTitle() {
		return "";
	}

	@Override
	public boolean isLastChild() {
		return isLastChild;
	}

	@Override
	public void setLastChild(boolean isLastChild) {
		this.isLastChild = isLastChild;
	}

	@Override
	public boolean getEnableItem() {
		return true;
	}

	@Override
	public int getTextColor() {
		return R.color.button_txt_color_black;
	}

	@Override
	public int getSectionVisibility() {
		return View.GONE;
	}
}

/*
 * Builds one group of the special-theater list from a Theaters collection. It decides how many
 * rows the group has and creates a fresh row view model each time a row is requested. An empty
 * group yields a single placeholder row built by TheaterListItemViewModelImpl; otherwise each
 * theater becomes a SpecialTheaterListItemViewModelImpl. The header text uses the theater count
 * for NEAR and the filter name for other types, and only NEAR offers a refresh button.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.content.Context;
import android.view.View;

import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

public class SpecialTheaterListSectionViewModelImpl extends ArrayListViewModels<TheaterListItemViewModel> implements TheaterListSectionViewModel {

	private Context context;
	private TheatersGroupType type;
	private Theaters theaters;	
	private TheaterFilter theaterFilter;
	
	public SpecialTheaterListSectionViewModelImpl(Context context, TheatersGroupType type, Theaters theaters, TheaterFilter theaterFilter) {
		
		this.context = context;
		this.type = type;
		this.theaters = theaters;
		this.theaterFilter = theaterFilter;
	}

	@Override
	public int count() {
		if(type == TheatersGroupType.NEAR) {
			// Example: NEAR with no theaters while isOnAllLocation reports false gives 1
			// placeholder row; when it reports true, the count is theaters.count(), so an empty
			// list shows no rows.
			return isEmptyNearTheaters() ? 1 : theaters.count();
		}
		
		return theaters.isEmpty() ? 1 : theaters.count();
	}

	@Override
	public TheaterListItemViewModel get(int position) {
		if(type == TheatersGroupType.NEAR) { 
			if(isEmptyNearTheaters()) {
				return new TheaterListItemViewModelImpl(context, type);	
			}
		}
		 
		if(theaters.isEmpty()) {
			return new TheaterListItemViewModelImpl(context, type);	
		}
		
		return new SpecialTheaterListItemViewModelImpl(context, type, theaters.get(position));
	}
	
	private boolean isEmptyNearTheaters() {
		// The context is checked first so that isOnAllLocation is never called with null; a
		// missing context also counts as empty.
		if(context == null || (theaters.isEmpty() && !LocationUtil.getInstance().isOnAllLocation(context))) {
			return true;
		} 
		
		return false;	
	}

	@Override
	public String getTheaterGroupText() {
		String result = "";
		
		switch(type) {
		case NEAR:
			result = "가까운 CGV(" + theaters.count() + ")";
			break;
			
		case SPECIAL:
			result = theaterFilter.getName();
			break;
			
		default:
			result = theaterFilter.getName();
			break;
		}
		return result;
	}

	@Override
	public int getRefreshButtonVisibility() {
		if(type == TheatersGroupType.NEAR) {
			return View.VISIBLE;
		}
		
		return View.GONE;
	}
}

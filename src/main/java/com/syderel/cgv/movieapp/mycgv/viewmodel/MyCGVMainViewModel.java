/*
 * Declares the display-ready strings that a main account view reads from its view model.
 */
package com.syderel.cgv.movieapp.mycgv.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface MyCGVMainViewModel extends ViewModel {

	public String getReservCount();

	public String getFavoriteTheaterName();

	public String getFavoriteCardName();

	public String getCJOnePoint();

	public String getPersonalBannerUrl();
	
	
}

/*
 * Row data for one theater line in the list: display texts, the type code and badge resources, the
 * underlying model, and flags for empty, group and last-child rows. Implementations supply
 * drawable and color resources as int ids.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

public interface TheaterListItemViewModel extends ViewModel {
	
	String getTitleText();
	String getDistanceText();
	String getTypeCode();
	String getTypeTitle();
	String getEventTitle();
	String getEventColor();
	String getTheaterCode();
	int getTypeBackground();
	int getTypeBackgroundImage();
	boolean hasTheaterType();
	int getTextColor();
	TheatersGroupType getType();
	CGVMovieAppModel getModel();
	boolean isGroup();
	boolean hasAreaSign();
	
	public boolean isEmpty();
	public boolean isLastChild ();
	public void setLastChild (boolean isLastChild);
	
}

/*
 * View model for a movie attribute list: names as an array, code and name by index, and the
 * selected name.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface MovieAttributeViewModel extends ViewModel {

	public String[] getAttributeList();
	
	public String getSelectedAttributeName();

	public String getAttributeCode(int index);

	public String getAttributeName(int index);	

}

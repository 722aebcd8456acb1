/*
 * View model for one head-count row, exposing a grade's name and count.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.headcount;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface HeadCountItemViewModel extends ViewModel
{
	public String getGradeName();

	public int getGradeCount();
}

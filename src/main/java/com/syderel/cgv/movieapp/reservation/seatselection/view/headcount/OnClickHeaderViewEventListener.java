/*
 * Header callbacks: plus or minus on a row position, and header taps.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.headcount;

public interface OnClickHeaderViewEventListener
{
    public void onClickHeadCountButton(int position, boolean isPlus);
    public void onClickHeaderView(boolean isSelected);
}

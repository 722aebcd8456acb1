/*
 * Receives the user actions from a watched-movie list, mostly carrying the position of the row
 * acted on.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

public interface OnClickWatchMovieItemViewEventListener {
	public void onClickMovie(int position);

	public void onClickMovieSNSShare(int position);

	public void onClickViewMyStarPoint(int position);

	public void onClickRegistRealViewer(int position);

	/**
	 * Chart and year-filter clicks pass no position, because they are not tied to a row.
	 */
	public void onClickMovieChart();

	public void onClickYearFilter();

	public void onClickReadMovieDiary(int position);

	public void onClickWriteMovieDiary(int position);

	public void onClickStartPoint(int position);

	public void onClickStartPointRating(int position);

	public void onClickMovePhotoTicket(int position);

	public void onClickGetPhotoTicketToTheaters(int position);

	public void onClickDeleteWatchMovie(int position);
}

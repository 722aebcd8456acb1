/*
 * Formats one WatchMovie record into the texts and flags a watched-movie row shows. setModel swaps
 * the record, so one instance can serve different rows. Each getter reads straight from the
 * current record.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovie;
import com.syderel.cgv.movieapp.dto.movielog.EggType;

public class DefaultWatchMovieListItemViewModel implements WatchMovieListItemViewModel {
	private WatchMovie watchMovie;

	public DefaultWatchMovieListItemViewModel(WatchMovie watchMovie) {
		this.watchMovie = watchMovie;
	}

	@Override
	public <T> void setModel(T model) {
		// The cast accepts only WatchMovie, and any other type throws ClassCastException.
		this.watchMovie = (WatchMovie) model;
	}

	@Override
	public String getPosterUrl() {
		return watchMovie.getPosterurl();
	}

	@Override
	public String getMovieTitleKor() {
		return watchMovie.getMoviename();
	}

	@Override
	public String getMovieTitleEng() {
		// Builds the English title, a " / " separator, then the movie type.
		StringBuilder sb = new StringBuilder(watchMovie.getMoviename_eng());
		sb.append(" / ");
		sb.append(watchMovie.getMovietype());

		return sb.toString();
	}

	@Override
	public String getPlayDateText() {
		// A ready-made display string, when present, is used as is, and the date and time are not
		// built.
		if(!StringUtil.isNullOrEmpty(watchMovie.getDisplayDateTime())){
			return watchMovie.getDisplayDateTime();
		}

		// 관람 날짜 표시
		String viewDateText = "";
		// A viewdate in yyyyMMdd form becomes yyyy.MM.dd, followed by the Korean weekday in
		// parentheses and a trailing space, and a blank date yields no date part.
		if(!"".equals(StringUtil.NullOrEmptyToString(watchMovie.getViewdate().trim(), "")))
			viewDateText = DateUtil.getDateString(watchMovie.getViewdate(), "yyyyMMdd", "yyyy.MM.dd")
				+ "(" + DateUtil.getDateDayKor(watchMovie.getViewdate()) + ") ";

		// 관람 시간 표시
		String viewTimeText = "";
		// The time range needs both viewtime and runningtime, so an HHmm start such as 1930
		// becomes "19:30 ~ " plus the end time that DateUtil works out from the running time.
		if(!"".equals(StringUtil.NullOrEmptyToString(watchMovie.getViewtime().trim(), ""))
				&& !"".equals(StringUtil.NullOrEmptyToString(watchMovie.getRunningtime().trim(), "")))
			viewTimeText = DateUtil.getDateString(watchMovie.getViewtime(), "HHmm", "HH:mm")
					+ " ~ " + DateUtil.getWatchingTime(watchMovie.getViewtime(), watchMovie.getRunningtime());

		return viewDateText + viewTimeText;
	}

	@Override
	public String getTheaterNameAndViewerCount() {
		// A blank seatcount counts as 0, and a non-numeric value makes parseInt throw
		// NumberFormatException.
		int seatcount = ("".equals(watchMovie.getSeatcount().trim()) ? 0 : Integer.parseInt(watchMovie.getSeatcount().trim()));
		String viewerStr = "";
		// The viewer part appears only for a nonzero count, so seatcount "3" appends " / 3명 관람".
		if(seatcount != 0)
			viewerStr = " / " + seatcount + "명 관람";

		return watchMovie.getTheatername().trim() + " " + watchMovie.getScreenname().trim() + viewerStr;
	}

	@Override
	public EggType getEggType() {
		return EggType.getType(watchMovie.getMyeggpoint());
	}

	@Override
	public boolean isExistMovieDiary() {
		return "Y".equals(watchMovie.getIsDiaryYN());
	}

	@Override
	public boolean isExistPhotoTicket() {
		String actionCode = watchMovie.getPhotoTicketActionCode();
		
		// Only the action codes "01", "02" and "03" mean a photo ticket exists, and null or any
		// other code means none.
		if("01".equals(actionCode) || "02".equals(actionCode) || "03".equals(actionCode))
			return true;
		return false;
	}

	@Override
	public boolean isOfflineTicket() {
		return watchMovie.isOfflineTicket();
	}

	@Override
	public String getOfflineTicketText() {
		return watchMovie.getOfflineTicketText();
	}
}

/*
 * Formats one showtime of a time-sorted list from a SortTime (its screen and screen time) and its
 * movie. Each item holds a single time, so the position arguments are not read and getTimeCount
 * returns 1. Times arrive as HHmm strings and are split after two characters. A remaining-seat
 * count of 9999 marks closed reservation and 0 marks sold out; the reservation flags and the seat
 * percentage are built from these counts.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.text.TextUtils;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.SortTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;

import java.util.Locale;

public class SortTimeListItemViewModelImpl implements MovieTimeTableItemViewModel {
  final String TAG = "TheaterTimeTableItemViewModelImpl";
  private SortTime sortTime;
  private Movie movie;
  /**
   * Set by the list adapter according to the item's place in its group.
   */
  private boolean isLastChild;

  public SortTimeListItemViewModelImpl(Movie movie, SortTime sortTime) {
    this.movie = movie;
    this.sortTime = sortTime;
  }

  @Override
  public String getMovieTypeText() {
    return sortTime.getScreen().getMovieAttributeName();
  }

  @Override
  public String getScreenNameText() {
    return sortTime.getScreen().getName();
  }

  @Override
  public String getScreenSeatCountText() {
    return String.valueOf(sortTime.getScreen().getSeatCapacity());
  }

  @Override
  public String getMovieExitTimeText(int position) {
    String endTime = sortTime.getScreenTime().getPlayEndTime();
    // Example: "2330" becomes "~23:30". A string shorter than two characters throws
    // StringIndexOutOfBoundsException.
    return "~" + endTime.substring(0, 2) + ":" + endTime.substring(2);
  }

  @Override
  public String getTimeText(int position) {
    String time = sortTime.getScreenTime().getPlayStartTime();
    // Example: "0910" becomes "09:10".
    return time.substring(0, 2) + ":" + time.substring(2);
  }

  @Override
  public int getTimeStatusImage(int position) {
    // Play time code "01" gives the morning icon, "03" the night icon and anything else 0, meaning
    // no image.
    String code = sortTime.getScreenTime().getPlayTimeCode();
    if ("01".equals(code)) {
      return R.drawable.ic_morning;
    } else if ("03".equals(code)) {
      return R.drawable.night1;
    }
    return 0;
  }

  @Override
  public int getTimeStatusWidth(int position) {
    // Icon sizes follow the same codes as the icon: "01" is 22 by 22, "03" is 12 wide by 20 high,
    // anything else 0.
    String code = sortTime.getScreenTime().getPlayTimeCode();
    if ("01".equals(code)) {
      return 22;
    } else if ("03".equals(code)) {
      return 12;
    }
    return 0;
  }

  @Override
  public int getTimeStatusHeight(int position) {
    String code = sortTime.getScreenTime().getPlayTimeCode();
    if ("01".equals(code)) {
      return 22;
    } else if ("03".equals(code)) {
      return 20;
    }
    return 0;
  }

  @Override
  public String getRemainSeatCountText(int position) {
    // Plain decimal text, formatted with the Korean locale.
    return String.format(Locale.KOREA, "%d", sortTime.getScreenTime().getSeatRemainCount());
  }

  @Override
  public String getSeatCapacityText(int position) {
    return String.format(Locale.KOREA, "%d", sortTime.getScreenTime().getSeatCapacityCount());
  }

  @Override
  public boolean isReadyReservation(int position) {
    // Because && binds tighter than ||, this is true when the time is on sale with both screen
    // capacity and remaining seats at 0, or when it is not on sale and the remaining count is not
    // 9999.
    return sortTime.getScreenTime().isSale() && sortTime.getScreen().getSeatCapacity() == 0 && sortTime.getScreenTime().getSeatRemainCount() == 0 || !sortTime.getScreenTime().isSale() && sortTime.getScreenTime().getSeatRemainCount() != 9999;
  }

  @Override
  public boolean isEndReservation(int position) {
    // 9999 in the remaining count marks a time whose reservation has ended.
    return sortTime.getScreenTime().getSeatRemainCount() == 9999;
  }

  @Override
  public boolean isSoldOutReservation(int position) {
    return sortTime.getScreenTime().getSeatRemainCount() == 0;
  }

  @Override
  public int getRemainSeatPercent(int position) {
    double dividend = sortTime.getScreenTime().getSeatRemainCount();
    // When capacity is 0 the divisor becomes the remaining count itself, giving 100. With both at
    // 0 the result is 0/0, which is NaN, and the int cast of NaN is 0.
    double divisor = sortTime.getScreen().getSeatCapacity() == 0 ? dividend : sortTime.getScreen().getSeatCapacity();
    double result = dividend / divisor;
    // Truncates toward zero: 45 of 180 gives 25, and 1 of 3 gives 33.
    return (int) (result * 100);
  }

  @Override
  public ScreenTime getSchedule(int position) {
    return sortTime.getScreenTime();
  }

  @Override
  public int getEventColor(int position) {
    String code = sortTime.getScreenTime().getEventCode();

    // Event code "NO" and "ES" each map to a rounded colored background; any other code gives 0.
    if ("NO".equals(code)) return R.drawable.shape_radius_color_18864b;
    else if ("ES".equals(code)) return R.drawable.shape_radius_color_d4515f;

    return 0;
  }

  @Override
  public String getEventText(int position) {
    return sortTime.getScreenTime().getEventName();
  }

  @Override
  public Boolean isEvent(int position) {
    // TextUtils.isEmpty counts null as empty, so a missing event name means no event.
    return !TextUtils.isEmpty(getEventText(position));
  }

  @Override
  public String getRatingName() {
    return movie.getRatingName();
  }

  @Override
  public String getTheaterName(int position) {
    return sortTime.getScreenTime().getTheaterName();
  }

  @Override
  public String getTheaterCode(int position) {
    return sortTime.getScreenTime().getTheaterCode();
  }

  @Override
  public String getPoster() {
    return movie.getPoster();
  }

  @Override
  public int getTimeCount() {
    // Each item holds exactly one time.
    return 1;
  }


  @Override
  public boolean isLastChild() {
    return isLastChild;
  }

  @Override
  public void setLastChild(boolean lastChild) {
    isLastChild = lastChild;
  }

}

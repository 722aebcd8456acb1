/*
 * Turns one screening time and its screen into the display values for a timetable cell. The
 * display getters derive from getPlayTimeStatus, which sorts the screening into READY, CLOSE,
 * AVAILABLE or SOLD_OUT. It decides from the sale flag, the remaining count and the screen's
 * capacity. The other getters map that status to text, colors, drawables and clickability.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.graphics.Color;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.ScreenTimeStatus;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;

import java.util.Locale;

public class PlayTimeTableItemViewModelImpl implements PlayTimeTableItemViewModel {
	private Screen screen;
	private ScreenTime playTime;

	public PlayTimeTableItemViewModelImpl(Screen screen, ScreenTime playTime) {
		this.screen = screen;
		this.playTime = playTime;
	}

	@Override
	public String getTimeText() {
		// "0900" 형태로 넘어와서 자르고 반환
		String text = playTime.getPlayStartTime();
		// The start time must have at least two characters; for example, "1430" becomes "14:30".
		return text.substring(0, 2) + ":" + text.substring(2);
	}

	@Override
	public int getTimeStatusImage() {
		int resourceId = 0;
		switch (getPlayTimeStatus()) {
		case SOLD_OUT:
		case AVAILABLE:
			// Time codes "01" and "03" each pick an icon; any other code leaves 0, which the cell
			// view treats as no icon.
			if("01".equals(playTime.getTimeCode())) {
				resourceId = R.drawable.morning1;
			} else if("03".equals(playTime.getTimeCode())) {
				resourceId = R.drawable.night1;
			}
			break;
		default:
			break;
		}
		return resourceId;
	}

	@Override
	public String getRemainSeatCountText() {
		String text = "";
		switch (getPlayTimeStatus()) {
		case READY:
			text = "예매준비중";
			break;
		case CLOSE:
			text = "예매종료";
			break;
		case SOLD_OUT:
			text = "매진";
			break;
		case AVAILABLE:
			// For example, 37 remaining seats gives "37석".
			text = String.format(Locale.KOREA, "%d석",
					playTime.getSeatRemainCount());
			break;
		default:
		}
		return text;
	}

	@Override
	public int getRemainSeatCountTextColor() {
		int color = 0;
		switch (getPlayTimeStatus()) {
		case READY:
		case CLOSE:
			color = Color.parseColor("#ab9c8f");
			break;
		case SOLD_OUT:
			color = Color.parseColor("#af292e");
			break;
		// Example: 30 seats left of 200 is 15 percent, at or under the threshold, so the first
		// color is used.
		case AVAILABLE:
			// 좌석 20% 이하 남았을 경우 좌석수 색상 변경
			color = Color
					.parseColor(getRemainSeatPercent() <= 20 ? "#f26522"
							: "#197b30");
			break;
		}
		return color;
	}

	@Override
	public boolean isReadyReservation() {
		// && binds tighter than ||, so this is true when sale is off, or when sale is on with both
		// capacity and remaining count at 0. It matches the READY test in getPlayTimeStatus.
		return playTime.isSale() && screen.getSeatCapacity() == 0 && playTime.getSeatRemainCount() == 0 || playTime.isSale() == false;
	}

	@Override
	public boolean isEndReservation() {
		return playTime.isSale() && playTime.getSeatRemainCount() == 9999;
	}

	@Override
	public boolean isCanReservation() {
		return playTime.getSeatRemainCount() > 0;
	}

	@Override
	public int getRemainSeatPercent() {
		double percent = playTime.getSeatRemainCount();
		// With capacity 0 the count is divided by itself. That gives 100 for a positive count, and
		// 0 when the count is also 0, because the cast turns NaN into 0.
		return (int) (percent
				/ (screen.getSeatCapacity() == 0 ? percent : screen
						.getSeatCapacity()) * 100);
	}

	@Override
	public boolean isClickable() {
		return getPlayTimeStatus() == ScreenTimeStatus.AVAILABLE;
	}

	@Override
	public int getTimeTextColor() {
		int color = 0;
		switch (getPlayTimeStatus()) {
		case READY:
		case CLOSE:
		case SOLD_OUT:
			color = Color.parseColor("#dad6cb");
			break;
		case AVAILABLE:
			color = Color.BLACK;
			break;
		}
		return color;
	}

	@Override
	public int getTimeBackgroundImage() {
		int imageResourceId = 0;
		switch (getPlayTimeStatus()) {
		case READY:
		case CLOSE:
		case SOLD_OUT:
			imageResourceId = R.drawable.disable_time_bg;
			break;
		case AVAILABLE:
			imageResourceId = R.drawable.time_bg;
			break;
		}
		return imageResourceId;
	}

	public ScreenTimeStatus getPlayTimeStatus() {
		ScreenTimeStatus status;
		// Order matters here. The READY test runs first, so a count of 0 with capacity 0 is READY,
		// not SOLD_OUT. A count of 9999 with sale on is tested before the positive-count case, so
		// it is CLOSE rather than AVAILABLE. What falls through is sale on, capacity nonzero and a
		// count of 0 or below.
		if ((playTime.isSale() && (screen.getSeatCapacity() == 0) && (playTime
				.getSeatRemainCount() == 0)) || (playTime.isSale() == false)) {
			status = ScreenTimeStatus.READY;
		} else if (playTime.isSale() && playTime.getSeatRemainCount() == 9999) {
			status = ScreenTimeStatus.CLOSE;
		} else if (playTime.getSeatRemainCount() > 0) {
			status = ScreenTimeStatus.AVAILABLE;
		} else {
			// 그외 매진
			status = ScreenTimeStatus.SOLD_OUT;
		}

		return status;
	}
}

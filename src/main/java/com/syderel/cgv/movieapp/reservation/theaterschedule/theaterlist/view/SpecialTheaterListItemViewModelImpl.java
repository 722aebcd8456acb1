/*
 * Supplies the display state for one row of the nearby or special theater groups, which is either
 * a real Theater or an empty placeholder. The two constructors set isEmpty once, and most
 * visibility getters branch on it. A placeholder hides its title, information and distance, shows
 * its arrow, and uses its subtitle for a fixed prompt chosen by group type. For a real theater the
 * subtitle is the theater notice, distance appears only in the NEAR group, and the theater type
 * code picks the label colour and background. Rows without a schedule are disabled and greyed.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.content.Context;
import android.view.View;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterNoticeType;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

import java.util.Locale;

public class SpecialTheaterListItemViewModelImpl implements TheaterListItemViewModel {

	private boolean isLastChild;
	private boolean isEmpty;
	private Context context;
	/**
	 * Never null, because the placeholder constructor substitutes a blank Theater so that getters
	 * can call it without checks.
	 */
	private Theater theater;
	private TheatersGroupType type;
	
	public SpecialTheaterListItemViewModelImpl(Context context, TheatersGroupType type) {
		this.context = context;
		this.type = type;
		// The blank instance keeps getTitleText, getModel and the type getters callable on a
		// placeholder.
		this.theater = new Theater();
		this.isEmpty = true;
	}
	
	public SpecialTheaterListItemViewModelImpl(Context context, TheatersGroupType type, Theater theater) {
		this.context = context;	
		this.type = type;
		this.theater = theater;
		this.isEmpty = false;
	}

	@Override
	public int getInformationVisibility() {
		if(isEmpty)
			return View.GONE;
		return View.VISIBLE;
	}

	@Override
	public TheatersGroupType getType() {
		return type;
	}

	@Override
	public int getArrowImageVisibility() {
		if(isEmpty)
			return View.VISIBLE;
		return View.GONE;
	}

	@Override
	public String getTitleText() {
		return theater.getName();
	}

	@Override
	public int getTitleVisibility() {
		if(isEmpty) {
			return View.GONE;
		}
				
		return View.VISIBLE;
	}

	@Override
	public int getSubTitleVisibility() { 
		// Placeholders always show the subtitle, since it carries the prompt; real theaters show
		// it only when a theater notice message exists.
		if(!isEmpty && StringUtil.isNullOrEmpty(theater.getNoticeMessage(TheaterNoticeType.THEATER))) {
			return View.GONE;
		}
		
		return View.VISIBLE;
	}

	@Override
	public String getSubTitleText() {
		String noticeMessage = theater.getNoticeMessage(TheaterNoticeType.THEATER);
		// For a placeholder the notice is replaced by a fixed prompt for FAVORITE or NEAR; other
		// group types keep whatever the blank Theater reports.
		if(isEmpty) {
			if(type == TheatersGroupType.FAVORITE) {
				noticeMessage = "자주가는 CGV를 설정해 주세요."; 
			} else if(type == TheatersGroupType.NEAR) {
				noticeMessage = "CGV 위치서비스 동의 및 설정을 켜주세요";
			}
		}
		return noticeMessage;
	}

	@Override
	public int getDistanceVisibility() {
		// Placeholders have no location, so distance stays hidden even in the NEAR group.
		if( isEmpty) {
			return View.GONE;
		}
		
		if(type == TheatersGroupType.NEAR) {
			return View.VISIBLE;
		}
		return View.GONE;
	}

	@Override
	public String getDistanceText() {
		String distance = "";
		// Distance text is built for NEAR only; any other group returns an empty string even if a
		// distance is stored.
		if(type == TheatersGroupType.NEAR) {
			if(BuildConfig.DEBUG_MODE) {
				CJLog.d(this.getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getDistanceText / getDistance : " + theater.getDistance());				
			}

			// A zero or negative distance leaves the text empty. The value is treated as metres:
			// 1530 becomes 1.53 and prints as 1.5Km, using the Korean locale's decimal point.
			if(theater.getDistance() > 0.0) {
				distance = String.format(Locale.KOREA, "%.1fKm", theater.getDistance() / 1000.0);
			} 
			return distance;
		}
		return "";
	}

	@Override
	public CGVMovieAppModel getModel() {
		return theater;
	}

	@Override
	public boolean isEmpty() {
		return isEmpty;
	}

	@Override
	public boolean hasAreaSign() {
		return false;
	}

	@Override
	public boolean hasTheaterType() {
		return false;
	}

	@Override
	public int getTypeTextColor() {
		String typeCode = theater.getType();
		if(BuildConfig.DEBUG_MODE) {
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getTypeTextColor / typeCode : " + typeCode);			
		}

		// A null type code skips the comparisons and falls through to the default colour, and an
		// unmatched code does the same.
		if(typeCode != null) {
			if(typeCode.equals("2205")) {
				return R.color.theater_new_type_color;
			} else if(typeCode.equals("2206")) {
				return R.color.theater_renewal_type_color;
			} else if(typeCode.equals("2207")) {
				return R.color.theater_event_type_color;
			}
		}

		return R.color.theater_default_type_color;	
	}

	@Override
	public int getTypeBackground() {

		String typeCode = theater.getType();
		if(BuildConfig.DEBUG_MODE) {
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getTypeBackground / typeCode : " + typeCode);			
		}
		
		// The three codes match those in getTypeTextColor, so text colour and outline are chosen
		// together; any other code or a null code returns 0, meaning no background resource.
		if(typeCode != null) {
			if(typeCode.equals("2205")) {
				CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackground / 신규");	
				return R.drawable.background_round_rect_all_radius16_stroke_af292e;
			} else if(typeCode.equals("2206")) {
				CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackground / 리뉴얼");	
				return R.drawable.background_round_rect_all_radius16_stroke_5a42f5;
			} else if(typeCode.equals("2207")) {
				CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackground / 이벤트");	
				return R.drawable.background_round_rect_all_radius16_stroke_666666;
			} 
		}
		return 0;
	}

	@Override
	public String getTypeTitle() {
		return theater.getTypeTitle();
	}

	@Override
	public boolean isLastChild() {
		return isLastChild;
	}

	@Override
	public void setLastChild(boolean isLastChild) {
		this.isLastChild = isLastChild;
	}

	@Override
	public boolean getEnableItem() {
		// A theater without a schedule gives a disabled row, and getTextColor greys its text using
		// the same test.
		return theater.hasSchedule();
	}

	@Override
	public int getTextColor() {
		return theater.hasSchedule() ? R.color.button_txt_color_black : R.color.disable_button_color;
	}

	@Override
	public int getSectionVisibility() {
		return View.GONE;
	}
}

/*
 * Adapts one Theater into the texts and resources a theater row shows. The constructors without a
 * theater create a blank Theater and mark the row empty, so the getters still have an object to
 * read. The constructor with a theater marks the row non-empty. Badge color, outline drawable and
 * background id are all chosen by the same three type codes, and the row view shows the badge only
 * when getTypeBackgroundImage is non-zero. Most getters read the theater on each call, so changes
 * to that Theater show up at the next bind.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

import java.util.Locale;

public class TheaterListItemViewModelImpl implements TheaterListItemViewModel {

	private Context context;
    private Theater theater;
    private TheatersGroupType type;
    private boolean isEmpty;
	private boolean isLastChild;
	private int groupIndex;

    public TheaterListItemViewModelImpl(Context context, TheatersGroupType type) {
		this.context = context;
        this.type = type;
		this.theater = new Theater();
        isEmpty = true;
		groupIndex = 0;
    }

	/**
	 * Same as the first constructor, but keeps the given group index.
	 */
	public TheaterListItemViewModelImpl(Context context, TheatersGroupType type, int groupIndex) {
		this.context = context;
		this.type = type;
		this.theater = new Theater();
		isEmpty = true;
		this.groupIndex = groupIndex;
	}

    public TheaterListItemViewModelImpl(Context context, TheatersGroupType type, Theater theater) {
    	this.context = context;
        this.type = type;
    	this.theater = theater;
        isEmpty = false;
		groupIndex = 0;
    }

	public String getTypeCode(){
		return this.theater.getType();
	}
    
    public String getTitleText () {
    	return theater.getName();
    }
    
    public boolean isGroup () {
    	// This is the only getter that checks for a null theater, which the third constructor can
    	// receive; it returns false in that case.
    	if (theater != null) {
    		return theater.isGroup();
    	} else {
    		return false;
    	}
    }
    
    public String getTheaterCode () {
		return theater.getCode();
	}
    
    /**
     * A positive distance is divided by 1000 and printed with one decimal and a "Km" suffix, so
     * 1530 gives "1.5Km". Zero or a negative value gives an empty string, never null. Locale.KOREA
     * fixes '.' as the decimal point.
     */
    public String getDistanceText() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getDistanceText / getDistance : " + theater.getDistance());
		return theater.getDistance() > 0 ? String.format(Locale.KOREA, "%.1fKm", (theater.getDistance() / 1000.0)) : "";
	}
    
    public String getTypeTitle() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeTitle / getTypeTitle : " + theater.getTypeTitle());
		return theater.getTypeTitle();
	}

	/**
	 * Falls back to "" so callers never receive null.
	 */
	public String getEventTitle() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getEventTitle / getTypeTitle : " + theater.getTypeTitle());
		return theater.getTypeTitle() != null ? theater.getTypeTitle() : "";
	}

	/**
	 * Each of the three recognized type codes maps to a "#rrggbb" color that matches the stroke
	 * color of its drawable in getTypeBackground. A null or other code gives "".
	 */
	public String getEventColor(){
		String typeCode = theater.getType();
		CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getEventColor / typeCode : " + typeCode);
		if (typeCode != null) {
			if(typeCode.equals("2205")) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getEventColor / 신규");
				return "#af292e";
			} else if(typeCode.equals("2206")) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getEventColor / 리뉴얼");
				return "#5a42f5";
			} else if(typeCode.equals("2207")) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getEventColor / 이벤트");
				return "#666666";
			}
		}
		return "";
	}

	/**
	 * Returns the outline drawable for the type code, or 0 when the code is null or not
	 * recognized. getTypeBackgroundImage returns the same ids.
	 */
	public int getTypeBackground () {
		String typeCode = theater.getType();
		CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackground / typeCode : " + typeCode);
		if (typeCode != null) {
			if(typeCode.equals("2205")) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackground / 신규");
				return R.drawable.background_round_rect_all_radius16_stroke_af292e;
			} else if(typeCode.equals("2206")) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackground / 리뉴얼");
				return R.drawable.background_round_rect_all_radius16_stroke_5a42f5;
			} else if(typeCode.equals("2207")) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackground / 이벤트");
				return R.drawable.background_round_rect_all_radius16_stroke_666666;
			}
		}
		return 0;
	}

	public int getTypeBackgroundImage () {
		String typeCode = theater.getType();
		CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackgroundImage / typeCode : " + typeCode);
		if (typeCode != null) {
			if(typeCode.equals("2205")) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackgroundImage / 신규");
				return R.drawable.background_round_rect_all_radius16_stroke_af292e;
			} else if(typeCode.equals("2206")) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackgroundImage / 리뉴얼");
				return R.drawable.background_round_rect_all_radius16_stroke_5a42f5;
			} else if(typeCode.equals("2207")) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackgroundImage / 이벤트");
				return R.drawable.background_round_rect_all_radius16_stroke_666666;
			}
		}
		return 0;
	}

	/**
	 * True only when both the type code and its title are non-null and non-empty.
	 */
	public boolean hasTheaterType() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / hasTheaterType / getType : " + theater.getType());
		CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / hasTheaterType / getTypeTitle : " + theater.getTypeTitle());

		return !StringUtil.isNullOrEmpty(theater.getType()) && !StringUtil.isNullOrEmpty(theater.getTypeTitle());
	}
	
	public CGVMovieAppModel getModel () {
		return theater;
	}
	
	public boolean isEmpty() {
		return isEmpty;
	}
	
	public boolean isLastChild () {
		return isLastChild;
	}
	
	public void setLastChild (boolean isLastChild) {
		this.isLastChild = isLastChild;
	}
	
	/**
	 * Returns a color resource id, not a color value, so callers must resolve it before use.
	 */
	public int getTextColor () {
		return R.color.button_txt_color_black;
	}
	
	public TheatersGroupType getType () {
		return type;
	}
	
	/**
	 * Always false for theater rows.
	 */
	public boolean hasAreaSign() {
		return false;
	}
}

/*
 * Describes each action-bar layout as a fixed combination of icons for the left slot and up to
 * three right slots, plus an animation style and a base type string. ActionBarType constants
 * choose their icons through overloaded constructors, and any slot a constructor does not set
 * keeps its field default. The other enums list the choices for each slot and for the animation.
 */
package com.syderel.cgv.movieapp.common.navigation;

public class ActionBarIconType {

	public enum ActionBarType {

		/**
		 * MAIN resolves to left PROFILE, second right TICKET_COUNT, first right NAVIGATION, third
		 * right NONE by default, base type ACTIONBAR_DEFAULT and HOLD animation.
		 */
		MAIN
		(LEFT_ICON.PROFILE
				, RIGHT_SECOND_ICON.TICKET_COUNT
				, RIGHT_FIRST_ICON.NAVIGATION,ANIMATION_TYPE.HOLD),
		NEW_FAST_ORDER_MAIN(LEFT_ICON.CGV_LOGO		
				, RIGHT_THIRD_ICON.TICKET_COUNT				
				, RIGHT_SECOND_ICON.FAST_ORDER				
				, RIGHT_FIRST_ICON.NAVIGATION
				, ANIMATION_TYPE.HOLD), 
		SUB_DEFAULT(LEFT_ICON.BACK, RIGHT_SECOND_ICON.NONE, RIGHT_FIRST_ICON.NAVIGATION),
		TICKET_COUNT(LEFT_ICON.BACK, RIGHT_SECOND_ICON.TICKET_COUNT, RIGHT_FIRST_ICON.NAVIGATION),
		NONE_NAVI(LEFT_ICON.BACK, RIGHT_SECOND_ICON.NONE, RIGHT_FIRST_ICON.NONE),
		SINGLE(LEFT_ICON.CLOSE, RIGHT_SECOND_ICON.NONE, RIGHT_FIRST_ICON.NONE,ANIMATION_TYPE.UP_N_DOWN),
		SINGLE_NO_ANI(LEFT_ICON.CLOSE, RIGHT_SECOND_ICON.NONE, RIGHT_FIRST_ICON.NONE,ANIMATION_TYPE.HOLD),
		GPS_NAVI(LEFT_ICON.BACK, RIGHT_SECOND_ICON.GPS, RIGHT_FIRST_ICON.NAVIGATION),
		MOVIE_SEL_NAVI(LEFT_ICON.CLOSE, RIGHT_SECOND_ICON.NONE, RIGHT_FIRST_ICON.TOOTLE_SKIN,ANIMATION_TYPE.UP_N_DOWN),

		EDIT(LEFT_ICON.BACK, RIGHT_SECOND_ICON.NONE, RIGHT_FIRST_ICON.EDIT),
		EDIT_N_NAVI(LEFT_ICON.BACK, RIGHT_SECOND_ICON.EDIT, RIGHT_FIRST_ICON.NAVIGATION),
		SAVE(LEFT_ICON.CLOSE, RIGHT_SECOND_ICON.NONE, RIGHT_FIRST_ICON.SAVE,ANIMATION_TYPE.UP_N_DOWN),

		INFO(LEFT_ICON.BACK, RIGHT_SECOND_ICON.INFO, RIGHT_FIRST_ICON.NAVIGATION),
		INFO_LOADING(LEFT_ICON.BACK,RIGHT_SECOND_ICON.INFO,RIGHT_FIRST_ICON.LOADING),
		INFO_SINGLE(LEFT_ICON.CLOSE, RIGHT_SECOND_ICON.NONE, RIGHT_FIRST_ICON.INFO,ANIMATION_TYPE.UP_N_DOWN),
		REFRESH(LEFT_ICON.BACK, RIGHT_SECOND_ICON.NONE, RIGHT_FIRST_ICON.REFRESH),
		RESISTER(LEFT_ICON.BACK, RIGHT_SECOND_ICON.NONE, RIGHT_FIRST_ICON.PLUS),
		SEARCH(LEFT_ICON.CLOSE, RIGHT_SECOND_ICON.NONE, RIGHT_FIRST_ICON.SEARCH_BAR, "ACTIONBAR_SEARCH_BAR", ANIMATION_TYPE.UP_N_DOWN),
		WEB_NAVI(LEFT_ICON.CLOSE,RIGHT_SECOND_ICON.WEB_PREV,RIGHT_FIRST_ICON.WEB_NEXT, "ACTIONBAR_WEB_VIEW",ANIMATION_TYPE.UP_N_DOWN),
		WEB_VIEW(LEFT_ICON.WEB_IMAGE_URL, RIGHT_THIRD_ICON.WEB_IMAGE_URL,RIGHT_SECOND_ICON.WEB_IMAGE_URL, RIGHT_FIRST_ICON.WEB_IMAGE_URL, "ACTIONBAR_WEB_VIEW", ANIMATION_TYPE.DEFAULT),
		WEB_VIEW_CLOSE(LEFT_ICON.WEB_IMAGE_URL, RIGHT_THIRD_ICON.WEB_IMAGE_URL,RIGHT_SECOND_ICON.WEB_IMAGE_URL, RIGHT_FIRST_ICON.WEB_IMAGE_URL, "ACTIONBAR_WEB_VIEW", ANIMATION_TYPE.UP_N_DOWN),
		WEB_DIALOG(LEFT_ICON.CLOSE, RIGHT_SECOND_ICON.NONE, RIGHT_FIRST_ICON.NONE),
		
		/**
		 * END uses the no-argument constructor, so its left, first and second right icons are null
		 * while third right stays NONE and animation stays DEFAULT.
		 */
		END;
		
		LEFT_ICON left;
		RIGHT_FIRST_ICON right_first;
		RIGHT_SECOND_ICON right_second;
		/**
		 * Field initializers run before the constructor body, so constructors without a third
		 * right icon or animation argument leave NONE and DEFAULT here.
		 */
		RIGHT_THIRD_ICON right_third = RIGHT_THIRD_ICON.NONE;
		String strBaseType;
		ANIMATION_TYPE anim_type = ANIMATION_TYPE.DEFAULT;

		ActionBarType()
		{
			strBaseType = "ACTIONBAR_DEFAULT";
		}

		/**
		 * Arguments run left, second right, first right; each slot has its own enum type, so a
		 * misordered argument does not compile.
		 */
		ActionBarType(LEFT_ICON l, RIGHT_SECOND_ICON r, RIGHT_FIRST_ICON rr) {
			left = l;
			right_first = rr;
			right_second = r;
			strBaseType = "ACTIONBAR_DEFAULT";
		}
		
		ActionBarType(LEFT_ICON l, RIGHT_SECOND_ICON r, RIGHT_FIRST_ICON rr,ANIMATION_TYPE type) {
			left = l;
			right_first = rr;
			right_second = r;
			strBaseType = "ACTIONBAR_DEFAULT";
			anim_type = type;
		}

		/**
		 * Only the overloads taking a String set a base type other than ACTIONBAR_DEFAULT, as
		 * SEARCH, WEB_NAVI, WEB_VIEW and WEB_VIEW_CLOSE do.
		 */
		ActionBarType(LEFT_ICON l, RIGHT_SECOND_ICON r, RIGHT_FIRST_ICON rr, String _strBaseType, ANIMATION_TYPE type) {
			left = l;
			right_first = rr;
			right_second = r;
			strBaseType = _strBaseType;
			anim_type = type;
		}
		
		/**
		 * Here the third right icon comes right after the left one, ahead of the second and first
		 * right icons.
		 */
		ActionBarType(LEFT_ICON l, RIGHT_THIRD_ICON rt, RIGHT_SECOND_ICON r, RIGHT_FIRST_ICON rr, ANIMATION_TYPE type) {
			left = l;
			right_first = rr;
			right_second = r;
			right_third = rt;
			strBaseType = "ACTIONBAR_DEFAULT";
			anim_type = type;
		}

		ActionBarType(LEFT_ICON l, RIGHT_THIRD_ICON rt, RIGHT_SECOND_ICON r, RIGHT_FIRST_ICON rr, String _strBaseType, ANIMATION_TYPE type) {
			left = l;
			right_first = rr;
			right_second = r;
			right_third = rt;
			strBaseType = _strBaseType;
			anim_type = type;
		}
		
		public ANIMATION_TYPE getAnimationType() {
			return anim_type;
		}
		
		public LEFT_ICON getLeftIcon() {
			return left;
		}

		public RIGHT_FIRST_ICON getRightFirstIcon() {
			return right_first;
		}

		public RIGHT_SECOND_ICON getRightSecondIcon() {
			return right_second;
		}
		
		public RIGHT_THIRD_ICON getRightThirdIcon() {
			return right_third;
		}
		
	};

	/**
	 * DEFAULT is also what an ActionBarType keeps when its constructor takes no animation
	 * argument.
	 */
	public enum ANIMATION_TYPE {
		DEFAULT,
		HOLD,
		UP_N_DOWN,
	}

	public enum RIGHT_FIRST_ICON {
		NONE,
		TOOTLE_SKIN,
		WEB_IMAGE_URL,
		NAVIGATION,
		EDIT,
		SAVE,
		INFO,
		SEARCH_BAR,
		REFRESH,
		PLUS,
		LOADING,
		WEB_NEXT
	};

	public enum RIGHT_SECOND_ICON {
		NONE,
		WEB_IMAGE_URL,
		TICKET_COUNT,
		BELL,
		FAST_ORDER,
		EDIT,
		INFO,
		TITLE_TEXT,
		WEB_PREV,
		GPS

	};

	public enum RIGHT_THIRD_ICON {
		NONE,
		WEB_IMAGE_URL,
		TICKET_COUNT
	}
	
	public enum LEFT_ICON {
		NONE,
		WEB_IMAGE_URL,
		PROFILE,
		BACK,
		CLOSE,
		CGV_LOGO
	}
}

package com.syderel.cgv.movieapp.common.service;

/**
 * Maps menu action codes to menus. A parent must be declared above its child, because an enum
 * constant cannot refer to a later constant in its arguments.
 */
public enum CGVMenu {
	//주페이지 컨텐츠 
	CONTENTS_EVENT("COCL01", null), 
	CONTENTS_GIFTSHOP("COCL02", null), 
	CONTENTS_SPECIALCLUB("COCL04", null),			// 스페셜관
	CONTENTS_PREVIEW_MOVIE("COCL05", null), 		// 시사회
	CONTENTS_HOTDEAL("COCL03", null),

	//주페이지 컨텐츠 (영화)
	CONTENTS_ARTHOUSE("COMO01", null), 			// 씨지비씨리즈
	CONTENTS_STARPOINT("COMO02", null), 			// 스타포인트
	CONTENTS_TRAILER("COMO03", null), 				// 예고편/비디오

	CONTENTS_SALEINFO("CORE01", null),

	//주페이지 컨텐츠(CGV극장)
	CONTENTS_THEATERINFO("COTH01", null),
	CONTENTS_SPECIALTHEATER("COTH02", null),
	
	//MyCGV 
	MYCGV("INMC01", null),
	MYCGV_MOBILE_TICKET("INMC02", MYCGV),
	MYCGV_BILLING_HISTORY("INMC03", MYCGV),
	MYCGV_CJONEPOINT("INMC04", MYCGV),
	MYCGV_FAV_THEATERLIST("INMC05", MYCGV),
	MYCGV_MYCREDITCARD("INMC06", MYCGV),
	MYCGV_GIFTSHOP("INMC07", MYCGV),
	MYCGV_MYCOUPON("INMC08", MYCGV),
	MYCGV_SAVE_OKCASHBAG("INMC09", MYCGV),
	MYCGV_TICKETLIST_VIP("INMC10", MYCGV),
	MYCGV_COUPLING_CLUB("INMC11", MYCGV),
	MYCGV_MOBILE_TICKET_EBILL("INMC12", MYCGV),
	MYCGV_MOBILE_TICKET_LIST("INMC13", MYCGV),
	
	//MovieLog
	MOVIELOG_WISHLIST("INML01", null),
	MOVIELOG_MOVIEDIARY("INML02", null),
	MOVIELOG_WATCHLIST("INML03", null),
	MOVIELOG_PROFILE("INML04", MOVIELOG_WISHLIST),
	
	//영화차트
	MOVIECHART("MOCH01", null),
	MOVIECHART_MOVIEDETAIL("MOCH02", null),

	//씨지비씨리즈
	ARTHOUSE_MOVIEDETAIL("MOCO02", null),

	//개봉예정
	BE_SCHEDULED_MOVIEDETAIL("MOSC02", null),

	//빠른예매
	RESERV_MOVIE_SCHEDULE("QRMA01", null),
	RESERV_THEATER_SCHEDULE("TLMA01", null),
	RESERV_SEAT_SELECTION("SSMA01", null),
	FAST_ORDER_ORDERING("FOMA01", null),
	FAN_PAGE_PUSH("FPMA01", null),
	SMART_RECEIPT("SRMA01", null),
	SMART_RECEIPT_DETAIL("SRDT01", null),
	SMART_RECEIPT_TICKET("SRTK01", null),
	

	//설정
	SETTING("SEMA01", null),
	SETTING_PUSH("SEAL01", SETTING),	//푸시
	SETTING_LOCATION("SECA01", SETTING),	//위치정보
	SETTING_LOGIN("SELO01", SETTING),	//자동로그인
	SETTING_SNS("SESN01", SETTING),	//SNS
	SETTING_VERSION("SEIF01", SETTING),	//버전
	;

	private String actionName;
	private CGVMenu parentMenu;

	private CGVMenu(String menuName, CGVMenu parentMenu) {
		this.actionName = menuName;
		this.parentMenu = parentMenu;
	}

	/**
	 * Scans in declaration order and returns the first match. Returns null for an unknown code or
	 * a null argument, so callers must check for null.
	 */
	public static CGVMenu find(String actionNm) {
		CGVMenu foundMenu = null;
		for(CGVMenu menu : CGVMenu.values()) {
			if(menu.actionName.equals(actionNm)) {
				foundMenu = menu;
				break;
			}
		}
		return foundMenu;
	}
	
	/**
	 * Null for top-level menus.
	 */
	public CGVMenu getParentMenu() {
		return parentMenu;
	}

	public String getActionName() { return actionName; }

	/**
	 * Screens below the main tab that the menu opens: 0 for a menu that only selects a main tab,
	 * one more than its parent for a submenu.
	 */
	public int getDepth() {
		switch (this) {
			case MOVIECHART:
			case CONTENTS_GIFTSHOP:
				return 0;
			default:
				return parentMenu == null ? 1 : parentMenu.getDepth() + 1;
		}
	}

	/**
	 * My CGV, movie log and smart receipt menus show the member's own data.
	 */
	public boolean getNeedLogin() {
		CGVMenu root = parentMenu == null ? this : parentMenu;
		return root.actionName.startsWith("INMC") || root.actionName.startsWith("INML") || root.actionName.startsWith("SR");
	}

	/**
	 * The main tab to show under the menu's screen, or null to keep the current tab.
	 */
	public com.syderel.cgv.movieapp.newmain.MainTabPageType getSelectMainTab() {
		switch (this) {
			case MOVIECHART:
				return com.syderel.cgv.movieapp.newmain.MainTabPageType.HOME_TAB_PAGE;
			case CONTENTS_EVENT:
				return com.syderel.cgv.movieapp.newmain.MainTabPageType.EVENT_TAB_PAGE;
			case CONTENTS_GIFTSHOP:
				return com.syderel.cgv.movieapp.newmain.MainTabPageType.GIFTSHOP_PAGE;
			case FAST_ORDER_ORDERING:
				return com.syderel.cgv.movieapp.newmain.MainTabPageType.FAST_ORDER_TAB_PAGE;
			case CONTENTS_THEATERINFO:
			case CONTENTS_SPECIALTHEATER:
				return com.syderel.cgv.movieapp.newmain.MainTabPageType.CGV_TAB_PAGE;
			default:
				return null;
		}
	}

}

package com.syderel.cgv.movieapp.newmain;

/**
 * 메인 탭 페이지 타입. pageNumber is the page index in MainTabSlideFragment's pager; CLEAR_TAB_PAGE
 * (-1) means no tab is pending.
 */
public enum MainTabPageType {
	HOME_TAB_PAGE(0, "HOME"),
	EVENT_TAB_PAGE(1, "EVENT"),
	FAST_ORDER_TAB_PAGE(2, "FASTORDER"),
	GIFTSHOP_PAGE(3, "GIFTSHOP"),
	CGV_TAB_PAGE(4, "CGV"),
	MOVIE_TAB_PAGE(5, "MOVIE"),
	CLEAR_TAB_PAGE(-1, "");

	public final int pageNumber;
	public final String menuKey;

	MainTabPageType(int pageNumber, String menuKey) {
		this.pageNumber = pageNumber;
		this.menuKey = menuKey;
	}

	/**
	 * An unknown page number gives CLEAR_TAB_PAGE.
	 */
	public static MainTabPageType from(int pageNumber) {
		for (MainTabPageType type : values()) {
			if (type.pageNumber == pageNumber) {
				return type;
			}
		}
		return CLEAR_TAB_PAGE;
	}

	/**
	 * Matches the menu key or the constant name, ignoring case. An unknown or empty key gives
	 * CLEAR_TAB_PAGE.
	 */
	public static MainTabPageType from(String menuKey) {
		if (menuKey == null || menuKey.trim().length() == 0) {
			return CLEAR_TAB_PAGE;
		}
		String key = menuKey.trim();
		for (MainTabPageType type : values()) {
			if (type != CLEAR_TAB_PAGE && (type.menuKey.equalsIgnoreCase(key) || type.name().equalsIgnoreCase(key))) {
				return type;
			}
		}
		return CLEAR_TAB_PAGE;
	}
}

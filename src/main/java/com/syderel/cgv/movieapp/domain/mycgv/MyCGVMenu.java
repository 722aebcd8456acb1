/*
 * Lists the My CGV menu entries, each pairing a menu id with the web URL to load for it. from()
 * turns an incoming id into its constant and returns NONE when the id is null, empty or unknown.
 */
package com.syderel.cgv.movieapp.domain.mycgv;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.StringUtil;

public enum MyCGVMenu {

	NONE("", ""),
	PAYMENTLIST("INMC03", UrlHelper.MYCGV_PAYMENT_LIST_WEB),
	CJONEPOINT("INMC04", UrlHelper.MYCGV_CJONEPOINT_LIST_WEB),
	/**
	 * Shares the id INMC04 with CJONEPOINT, so from("INMC04") always returns CJONEPOINT, the first
	 * declared.
	 */
	CJONEPOINT_DETAIL("INMC04", UrlHelper.MYCGV_CJONEPOINT_LIST_WEB_ITEM),
	SNACKBAR("", UrlHelper.MYCGV_CJONEPOINT_LIST_WEB_ITEM),
	FAVORITECGV("INMC05", UrlHelper.MYCGV_FAVORITECGV_LIST_WEB), 
	FREQUENTCARD("INMC06", UrlHelper.MYCGV_FAVORITECARD_TERMS_WEB),
	GIFTLIST("INMC07", UrlHelper.MYCGV_GIFT_LIST_WEB), 
	COUPONLIST("INMC08", UrlHelper.MYCGV_COUPONMAIN_WEB),
	VIPCOUPON("", UrlHelper.MYCGV_VIPCOUPON_WEB),
	GREEINIT("", UrlHelper.MYCGV_GREENIT_WEB),
	OKCASHBAGSAVE("INMC09", UrlHelper.MYCGV_ETC_POINT_WEB),
	KIAREDPOINTSAVE("", UrlHelper.MYCGV_KIAREDPOINT_WEB),
	PERSONAL_INFO("", UrlHelper.MYCGV_PERSONAL_INFO),
	;
	
	private MyCGVMenu(String menuId, String loadUrl) {
		this.menuId = menuId;
		this.loadUrl = loadUrl;
	}

	/**
	 * Scans constants in declaration order and stops at the first id match. Entries with an empty
	 * id, NONE included, can only come back as the NONE default, because an empty param never
	 * reaches the loop.
	 */
	public static MyCGVMenu from(String param) {
		MyCGVMenu retMenu = MyCGVMenu.NONE;
		
		if (!StringUtil.isNullOrEmpty(param)) {
			for (MyCGVMenu m : MyCGVMenu.values()) {
				if (m.getMenuId().equals(param)) {
					retMenu = m;
					break;
				}
			}
		}

		return retMenu;
	}

	private String menuId;
	private String loadUrl;
	
	public String getMenuId() {
		return menuId;
	}

	public String getLoadUrl() {
		return loadUrl;
	}
	
}

/*
 * Defines the navigation menu's nine entries, each pairing a drawable resource id with the title
 * shown for it. The constructor stores both values and the two getters return them. Declaration
 * order is the order values() returns, so any menu built from values() follows it.
 */
package com.syderel.cgv.movieapp.domain.navigation;

import com.braroza.android.movieapp.R;

public enum NavigationContent {
	HOME(R.drawable.navigation_icon_home, "홈"),
	MYCGV(R.drawable.navigation_icon_mycgv, "my CGV"),
	SALEINFO(R.drawable.navigation_icon_saleinfo, "할인정보"),
	CGVINFO(R.drawable.navigation_icon_cgvinfo, "CGV안내"),
	SPECIALTHEATER(R.drawable.navigation_icon_specialtheater, "특별관"),
	EVENT(R.drawable.navigation_icon_event, "이벤트"),
	MAGAZINE(R.drawable.navigation_icon_magazine, "매거진"),
	CLUBSERVICE(R.drawable.navigation_icon_clubservice, "Club서비스"),
	CUSTOMERVOICE(R.drawable.navigation_icon_customervoice, "고객센터");
	
	private int imageResource;
	private String contentsTitle;
	
	private NavigationContent(int resource, String contentsTitle){
		this.imageResource = resource;
		this.contentsTitle = contentsTitle;
	}

	public String getContentsTitle() {
		return contentsTitle;
	}

	public int getImageResource() {
		return imageResource;
	}
}

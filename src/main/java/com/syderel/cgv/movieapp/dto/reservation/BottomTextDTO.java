/*
 * Wraps one optional text string; the root and its child element are both named BOTTOM_TEXT.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "BOTTOM_TEXT")
public class BottomTextDTO {
	@Element(name = "BOTTOM_TEXT", required = false)
	private String bottomText;

	public String getBottomText() {
		return bottomText;
	}

	public void setBottomText(String bottomText) {
		this.bottomText = bottomText;
	}

}

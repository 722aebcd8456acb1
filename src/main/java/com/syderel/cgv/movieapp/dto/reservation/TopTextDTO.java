/*
 * Holds the optional text of a TOP_TEXT element inside a TOP_TEXT root, left null when the element
 * is absent.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "TOP_TEXT")
public class TopTextDTO {
    @Element(name = "TOP_TEXT", required = false)
    private String topText;

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

}

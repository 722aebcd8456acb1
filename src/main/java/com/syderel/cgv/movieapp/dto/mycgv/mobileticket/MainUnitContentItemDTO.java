/*
 * Binds one CONTENTS element, an image URL and a text, and returns both with null replaced by an
 * empty string.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "CONTENTS", strict = false)
public class MainUnitContentItemDTO implements Serializable {
    @Element(name = "IMAGE_URL", required = false)
    private String imageUrl;

    @Element(name = "TEXT", required = false)
    private String text;

    @Override
    public String toString() {
        return "MainUnitContentItemDTO [imageUrl=" + imageUrl + ", text=" + text + "]";
    }

    /**
     * Bound to the TEXT element but named content text here; returns "" when the element was
     * missing.
     */
    public String getContentText() {
        return text == null ? "" : text;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    /**
     * Storing null is allowed, because the getter still hands back "".
     */
    public void setContentText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

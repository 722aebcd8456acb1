package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One notice line of INFO_BANNER.
 */
@Root(name = "NOTIFICATION", strict = false)
public class NotificationDTO implements Serializable {

    private static final long serialVersionUID = -4031927625140357620L;

    @Element(name = "TEXT", required = false)
    private String text;

    @Element(name = "LINK_URL", required = false)
    private String linkUrl;

    public String getText() {
        return text;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}

package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One MAGAZINE_INFO entry. All elements are optional.
 */
@Root(name = "MAGAZINE_INFO", strict = false)
public class MagazineInfoDTO implements Serializable {

    private static final long serialVersionUID = 8885419313567410044L;

    @Element(name = "CATEGORY", required = false)
    private String category;

    @Element(name = "ORDER", required = false)
    private String order;

    @Element(name = "TOP_TITLE", required = false)
    private String topTitle;

    @Element(name = "SUB_TITLE", required = false)
    private String subTitle;

    @Element(name = "IMG_URL", required = false)
    private String imgUrl;

    @Element(name = "LINK_URL", required = false)
    private String linkUrl;

    public String getCategory() {
        return category;
    }

    public String getOrder() {
        return order;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}

/*
 * Holds one Unit element as four optional strings read by the Simple XML framework. Each field
 * starts as an empty string, so a missing element yields "" rather than null.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Unlike the other DTOs here, this root keeps the default strict mode. Any child element other
 * than the four declared ones makes the parse fail.
 */
@Root(name = "Unit")
public class UnitInfoData implements Serializable {

    private static final long serialVersionUID = 5501216323207812687L;

    @Element(name = "UnitType",required = false)
    private String unitType ="";

    @Element(name = "LoadUrl",required = false)
    private String loadUrl ="";

    @Element(name = "ImgUrl",required = false)
    private String imgUrl ="";

    @Element(name = "LinkUrl",required = false)
    private String linkUrl ="";

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}

package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Maps TOP_AD. Every element is optional; the colour arrives as text.
 */
@Root(name = "TOP_AD", strict = false)
public class TopAdDTO implements Serializable {

    private static final long serialVersionUID = 7043168852791560227L;

    @Element(name = "LOAD_URL", required = false)
    private String loadUrl;

    @Element(name = "IMG_URL2", required = false)
    private String imgUrl2;

    @Element(name = "LINK_URL", required = false)
    private String linkUrl;

    @Element(name = "AD_CNT_URL", required = false)
    private String adCntUrl;

    @Element(name = "AD_TYPE", required = false)
    private String adType;

    @Element(name = "BG_COLOR", required = false)
    private String bgColor;

    public String getLoadUrl() {
        return loadUrl;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getAdCntUrl() {
        return adCntUrl;
    }

    public String getAdType() {
        return adType;
    }

    public String getBgColor() {
        return bgColor;
    }
}

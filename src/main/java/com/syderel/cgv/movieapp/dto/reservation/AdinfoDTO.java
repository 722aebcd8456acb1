/*
 * Simple XML mapping of an AD_INFO element describing one advertisement: request and ad type, two
 * image URLs, a link URL, a count URL and a background color, all held as optional strings. The
 * root is non-strict, so extra elements inside AD_INFO are skipped instead of failing the parse.
 * toString wraps each value in single quotes for logging.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name= "AD_INFO", strict = false)
public class AdinfoDTO {


		@Element(name = "REQUEST_TYPE", required = false)
    private String requestType;

    @Element(name = "AD_TYPE", required = false)
    private String adType;

    /**
     * The two image slots are mapped separately, and either can be null independently of the
     * other.
     */
    @Element(name = "IMAGE_URL_1", required = false)
    private String imgUrl1;

    @Element(name = "IMAGE_URL_2", required = false)
    private String imgUrl2;

    @Element(name = "LINK_URL", required = false)
    private String linkUrl;

    @Element(name = "AD_COUNT_URL", required = false)
    private String adCountUrl;

    /**
     * Kept as the raw string from the response. No color parsing happens here.
     */
    @Element(name= "BG_COLOR", required = false)
    private String bgColor;

    @Override
    public String toString() {
        // A missing field prints as 'null' inside the quotes, so in logs an absent value looks the
        // same as the literal text null.
        return "AdinfoDTO{" +
                "requestType='" + requestType + '\'' +
                ", adType='" + adType + '\'' +
                ", imgUrl1='" + imgUrl1 + '\'' +
                ", imgUrl2='" + imgUrl2 + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", adCountUrl='" + adCountUrl + '\'' +
                ", bgColor='" + bgColor + '\'' +
                '}';
    }

    public String getAdCountUrl() {
        return adCountUrl;
    }

    public String getAdType() {
        return adType;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setAdCountUrl(String adCountUrl) {
        this.adCountUrl = adCountUrl;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }


}

/*
 * Maps a PERSONAL_MENU XML element to a required title, optional coupon and point values with
 * their links, and DetailContents items read from DETAIL_CONTENTS children directly under it. The
 * coupon count and point value are kept as raw text, not numbers. Each optional field is null when
 * its tag is absent, while the item list keeps its initial empty value.
 */
package com.syderel.cgv.movieapp.dto.navigation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "PERSONAL_MENU", strict = false)
public class PersonalMenu implements Serializable {

    @Element(name="MENU_NM")
    private String menuNm;

    @Element(name="COUPON_COUNT", required = false)
    private String couponCount;
    @Element(name="COUPON_URL", required = false)
    private String couponUrl;
    /**
     * The tags read here are spelled CJONTPOINT and CJONTPOINT_URL. A response that uses any other
     * spelling leaves both fields null without an error, because the tags are optional and strict
     * is false.
     */
    @Element(name="CJONTPOINT", required = false)
    private String cjOnPoint;
    @Element(name="CJONTPOINT_URL", required = false)
    private String cjOnPointUrl;

    @ElementList(inline = true, name = "DETAIL_CONTENTS", required = false)
    private List<DetailContents> detailContents = new ArrayList<>();

    @Override
    public String toString() {
        // Prints menuNm without quotes, unlike the other string fields. It also embeds the item
        // list, and because DetailContents has no toString of its own, each entry prints as its
        // class name and hash code.
        return "PurchaseMenu{" +
                "menuNm=" + menuNm +
                ", couponCount='" + couponCount + '\'' +
                ", cjOnPoint='" + cjOnPoint + '\'' +
                ", couponUrl='" + couponUrl + '\'' +
                ", cjOnPointUrl='" + cjOnPointUrl + '\'' +
                ", detailContents=" + detailContents +
                '}';
    }

    public PersonalMenu() {
    }

    public String getCjOnPoint() {
        return cjOnPoint;
    }

    public String getCjOnPointUrl() {
        return cjOnPointUrl;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public List<DetailContents> getDetailContents() {
        return detailContents;
    }

    public String getMenuNm() {
        return menuNm;
    }

    public void setCjOnPoint(String cjOnPoint) {
        this.cjOnPoint = cjOnPoint;
    }

    public void setCjOnPointUrl(String cjOnPointUrl) {
        this.cjOnPointUrl = cjOnPointUrl;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public void setDetailContents(List<DetailContents> detailContents) {
        this.detailContents = detailContents;
    }

    public void setMenuNm(String menuNm) {
        this.menuNm = menuNm;
    }
}

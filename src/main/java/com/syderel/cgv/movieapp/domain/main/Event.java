package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * 메인 이벤트 유닛의 한 항목. bgColor is an opaque ARGB colour, 0 when the server sent none.
 */
public class Event extends CGVMovieAppModel {

    private static final long serialVersionUID = 6243309182731840214L;

    private String order;
    private String text01;
    private String text02;
    private int bgColor;
    private String imgUrl;
    private String linkUrl;
    private String loadUrl;
    private String btnText;
    private String posterUrl;
    private String urgentIconYn;
    private String displayName;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getText01() {
        return text01;
    }

    public void setText01(String text01) {
        this.text01 = text01;
    }

    public String getText02() {
        return text02;
    }

    public void setText02(String text02) {
        this.text02 = text02;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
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

    public String getLoadUrl() {
        return loadUrl;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getUrgentIconYn() {
        return urgentIconYn;
    }

    public void setUrgentIconYn(String urgentIconYn) {
        this.urgentIconYn = urgentIconYn;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}

package com.syderel.cgv.movieapp.dto.navigation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One recent push message in the drawer's push ticker; its fields are the arguments of
 * CGVAndroidBridge.ExecutePushMessage. Every element is optional.
 */
@Root(name = "DETAIL_CONTENTS", strict = false)
public class DetailContentsPush implements Serializable {

    @Element(name="MessageId", required = false)
    private String messageId;
    @Element(name="Type", required = false)
    private String type;
    @Element(name="Alert", required = false)
    private String alert;
    @Element(name="EventUrl", required = false)
    private String eventUrl;
    @Element(name="MenuId", required = false)
    private String menuId;
    @Element(name="MovieGroupCd", required = false)
    private String movieGorupCd;
    @Element(name="MovieIdx", required = false)
    private String movieIdx;
    @Element(name="MenuUrl", required = false)
    private String menuUrl;
    @Element(name="CustomData", required = false)
    private String customData;

    public DetailContentsPush() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMovieGorupCd() {
        return movieGorupCd;
    }

    public void setMovieGorupCd(String movieGorupCd) {
        this.movieGorupCd = movieGorupCd;
    }

    public String getMovieIdx() {
        return movieIdx;
    }

    public void setMovieIdx(String movieIdx) {
        this.movieIdx = movieIdx;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}

/*
 * Maps a PUSH_INFO element into display, popup and confirm messages plus a push status flag, all
 * optional. Getters return the values as parsed, so each may be null. The status flag is the one
 * field that can be changed after parsing.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PUSH_INFO", strict = false)
public class MainUnitPushInfoV2DTO implements Serializable {

    @Element(name = "DISPLAY_MSG", required = false)
    private String displayMsg;

    @Element(name = "PUSH_STS_NOTIFY", required = false) // Y/N push 를 할지 말지 결정 하는 값
    private String pushStsNotify;

    @Element(name = "PUSH_POP_UP_MSG", required = false)
    private String pushPopupMsg;

    @Element(name = "PUSH_CONFIRM_MSG", required = false)
    private String pushConfirmMsg;

    @Override
    public String toString() {
        return "MainUnitPushInfoV2DTO{" +
                "displayMsg='" + displayMsg + '\'' +
                ", pushStsNotify='" + pushStsNotify + '\'' +
                ", pushPopupMsg='" + pushPopupMsg + '\'' +
                ", pushConfirmMsg='" + pushConfirmMsg + '\'' +
                '}';
    }

    /**
     * None of these getters supplies a default for a missing element, so each may return null.
     */
    public String getDisplayMsg() {
        return displayMsg;
    }

    public String getPushConfirmMsg() {
        return pushConfirmMsg;
    }

    public String getPushPopupMsg() {
        return pushPopupMsg;
    }

    public String getPushStsNotify() {
        return pushStsNotify;
    }

    /**
     * Overwrites the parsed PUSH_STS_NOTIFY value in place; later getPushStsNotify and toString
     * calls see the new value.
     */
    public void setPushStsNotify(String pushStsNotify) {
        this.pushStsNotify = pushStsNotify;
    }
}

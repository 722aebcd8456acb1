/*
 * Maps a SCREEN_GATE_INFO element to three optional gate-info strings; strict = false lets Simple
 * XML ignore unmapped child elements, and any missing GATE_INFO element leaves its field null.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SCREEN_GATE_INFO", strict = false)
public class ScreenGateInfoDTO {

    /**
     * Each of the three elements is read independently, so any subset may be present.
     */
    @Element(name = "GATE_INFO1", required = false)
    private String gateInfo1;

    @Element(name = "GATE_INFO2", required = false)
    private String gateInfo2;

    @Element(name = "GATE_INFO3", required = false)
    private String gateInfo3;

    public String getGateInfo1() {
        return gateInfo1;
    }

    public String getGateInfo2() {
        return gateInfo2;
    }

    public String getGateInfo3() {
        return gateInfo3;
    }

    public void setGateInfo1(String gateInfo1) {
        this.gateInfo1 = gateInfo1;
    }

    public void setGateInfo2(String gateInfo2) {
        this.gateInfo2 = gateInfo2;
    }

    public void setGateInfo3(String gateInfo3) {
        this.gateInfo3 = gateInfo3;
    }
}

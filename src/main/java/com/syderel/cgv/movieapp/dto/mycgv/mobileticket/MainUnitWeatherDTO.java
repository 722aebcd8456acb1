/*
 * Read-only view of a WEATHER element with a start and an end forecast, each made of an icon code,
 * icon image URL, text and time text, plus a notice.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "WEATHER", strict = false)
public class MainUnitWeatherDTO implements Serializable {
    /**
     * There are no setters, so the values come only from the XML read; each optional field stays
     * null when its element is missing.
     */
    @Element(name = "START_ICON_CD", required = false)
    private String startIconCd;

    @Element(name = "START_ICON_IMG", required = false)
    private String startIconImgUrl;

    @Element(name = "START_TEXT", required = false)
    private String startText;

    @Element(name = "START_TIME_TEXT", required = false)
    private String startTimeText;

    /**
     * The end fields mirror the start fields one for one, so code that shows both can treat them
     * the same way.
     */
    @Element(name = "END_ICON_CD", required = false)
    private String endIconCd;

    @Element(name = "END_ICON_IMG", required = false)
    private String endIconImgUrl;

    @Element(name = "END_TEXT", required = false)
    private String endText;

    @Element(name = "END_TIME_TEXT", required = false)
    private String endTimeText;

    /**
     * The notice applies to the whole block rather than to the start or the end.
     */
    @Element(name = "NOTICE", required = false)
    private String notice;

    /**
     * Omits both image URLs and both time texts.
     */
    @Override
    public String toString() {
        return "MainUnitWeatherDTO [startIconCd=" + startIconCd + ", startText=" + startText + ", endIconCd=" + endIconCd
                + ", endText=" + endText + ", notice=" + notice + "]";
    }

    public String getEndIconCd() {
        return endIconCd;
    }

    public String getEndIconImgUrl() {
        return endIconImgUrl;
    }

    public String getEndText() {
        return endText;
    }

    public String getEndTimeText() {
        return endTimeText;
    }

    public String getNotice() {
        return notice;
    }

    public String getStartIconCd() {
        return startIconCd;
    }

    public String getStartIconImgUrl() {
        return startIconImgUrl;
    }

    public String getStartText() {
        return startText;
    }

    public String getStartTimeText() {
        return startTimeText;
    }
}

/*
 * Holds the title and content of a NOTICE_CANCEL_INFO element parsed by Simple XML; both are
 * optional and unknown elements are ignored.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "NOTICE_CANCEL_INFO", strict = false)
public class MainUnitNoticeCancelInfoV2DTO implements Serializable {

    @Element(name = "TITLE", required = false)
    private String title;

    @Element(name = "CONTENT", required = false)
    private String content;

    @Override
    public String toString() {
        return "MainUnitNoticeCancelInfoV2DTO{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    /**
     * Both getters return "" for an absent element, so the text can be displayed without a null
     * check.
     */
    public String getContent() {
        return this.content == null ? "" : this.content;
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }
}

/*
 * Holds the titles in a RESERVATION_SEND_INFO element parsed by Simple XML: a general one plus
 * CACAO_TITLE, SMS_TITLE and COPY_TITLE variants. All elements are optional and unknown ones are
 * ignored.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESERVATION_SEND_INFO", strict = false)
public class MainUnitReservationSendInfoDTO implements Serializable {

    @Element(name = "TITLE", required = false)
    private String title;

    @Element(name = "CACAO_TITLE", required = false)
    private String cacaoTitle;

    @Element(name = "SMS_TITLE", required = false)
    private String smsTitle;

    @Element(name = "COPY_TITLE", required = false)
    private String copyTitle;

    @Override
    public String toString() {
        return "MainUnitReservationSendInfoDTO{" +
                "title='" + title + '\'' +
                ", cacaoTitle='" + cacaoTitle + '\'' +
                ", smsTitle='" + smsTitle + '\'' +
                ", copyTitle='" + copyTitle + '\'' +
                '}';
    }

    /**
     * A missing CACAO_TITLE reads as "", so it can be displayed directly.
     */
    public String getCacaoTitle() {
        return this.cacaoTitle == null ? "" : this.cacaoTitle;
    }

    /**
     * Returns the raw value, so the result is null when COPY_TITLE is absent. The other title
     * getters return "" instead.
     */
    public String getCopyTitle() {
        return this.copyTitle;
    }

    public String getSmsTitle() {
        return this.smsTitle == null ? "" : this.smsTitle;
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }
}

/*
 * Maps a RESULT response for a mobile-ticket discount coupon request to a result code and message,
 * plus a second code and message read from inside a HOME_RESULT child element.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class MobileTicketDiscountCouponDTO implements Serializable {

    /**
     * A fixed serial version keeps Java serialization of stored instances compatible across
     * recompiles while the fields stay compatible.
     */
    private static final long serialVersionUID = -4240170935871902912L;

    /**
     * RESULT_CD and RESULT_MSG use the default required=true, so a RESULT element lacking either
     * makes the Simple XML read throw instead of leaving the field null.
     */
    @Element(name="RESULT_CD")
    private String resultCode;

    @Element(name="RESULT_MSG")
    private String resultMessage;

    @Element(name="HM_RESULT_CD", required=false)
    @Path(value="HOME_RESULT")
    private String homeResultCode;

    @Element(name="HM_RESULT_MSG", required=false)
    @Path(value="HOME_RESULT")
    private String homeResultMessage;

    @Override
    public String toString() {
        return "MobileTicketDiscountCouponDTO{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", homeResultCode='" + homeResultCode + '\'' +
                ", homeResultMessage='" + homeResultMessage + '\'' +
                '}';
    }

    public String getHomeResultCode() {
        return homeResultCode;
    }

    public String getHomeResultMessage() {
        return homeResultMessage;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setHomeResultCode(String homeResultCode) {
        this.homeResultCode = homeResultCode;
    }

    public void setHomeResultMessage(String homeResultMessage) {
        this.homeResultMessage = homeResultMessage;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}

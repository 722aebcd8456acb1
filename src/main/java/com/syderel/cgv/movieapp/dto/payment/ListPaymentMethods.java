package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The payment methods offered for a reservation: one payment entry per method, the notice, the BC
 * ISP flag and the banner that links to a method. Every element is optional.
 */
@Root(name = "RESULT", strict = false)
public class ListPaymentMethods implements Serializable {

    private static final long serialVersionUID = 2994315386403474120L;

    @Element(name = "RESULT_CD", required = false)
    private String resultCode;

    @Element(name = "RESULT_MSG", required = false)
    private String resultMessage;

    @Element(name = "notice", required = false)
    private String notice;

    @Element(name = "bcISP", required = false)
    private String bcISPYN;

    @Element(name = "link_paymethod_cd", required = false)
    private String linkPaymethodCd;

    @Element(name = "img_url", required = false)
    private String imgUrl;

    @Element(name = "bg_color", required = false)
    private String bgColor;

    @ElementList(entry = "payment", inline = true, required = false)
    private List<PaymentDTO> paymentList;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getNotice() {
        return notice;
    }

    public String getBcISPYN() {
        return bcISPYN;
    }

    public String getLinkPaymethodCd() {
        return linkPaymethodCd;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public List<PaymentDTO> getPaymentList() {
        return paymentList;
    }
}

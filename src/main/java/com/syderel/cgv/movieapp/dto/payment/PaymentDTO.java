/*
 * Simple XML binding for one payment-method entry. It holds group and sub-group codes and names,
 * the payment method code and name, per-platform image URLs, yes/no flags stored as raw strings, a
 * message, an alert text and an optional nested CardDTO. Every element is optional, so absent tags
 * leave their fields null. The class has no logic and only stores the parsed values behind getters
 * and setters.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict is false, so any extra elements in a payment entry are ignored instead of failing the
 * parse.
 */
@Root(name = "payment", strict = false)
public class PaymentDTO implements Serializable {

    /**
     * Fixed serialization id, so serialized instances stay readable after the class is recompiled
     * without shape changes.
     */
    private static final long serialVersionUID = -1525873839778327825L;

    /**
     * Tag names are matched exactly, including case: CARD and STEP_MAIN_ORDER are upper case while
     * the other tags are lower case.
     */
    @Element(name = "CARD", required = false)
    private CardDTO card;

    /**
     * The yes/no values are kept as the raw strings from the response. Nothing in this class turns
     * them into booleans.
     */
    @Element(name = "credit_card_yn", required = false)
    private String creditCardYn;

    @Element(name = "group_cd", required = false)
    private String groupCd;

    @Element(name = "group_name", required = false)
    private String groupName;

    /**
     * Android and iOS image URLs are parsed into separate fields, so each platform's value is
     * available on its own.
     */
    @Element(name = "img_url_android", required = false)
    private String imageUrl_Android;

    @Element(name = "img_url_ios", required = false)
    private String imageUrl_iOS;

    @Element(name = "menu_depth", required = false)
    private String menuDepth;

    @Element(name = "msg", required = false)
    private String msg;

    /**
     * The multi_paymethod_cds tag is read as a single String with no splitting here.
     */
    @Element(name = "multi_paymethod_cds", required = false)
    private String multiPaymethodCd;

    @Element(name = "paymethod_cd", required = false)
    private String paymentCd;

    @Element(name = "paymethod_name", required = false)
    private String paymentName;

    @Element(name = "STEP_MAIN_ORDER", required = false)
    private String stepMainOrder;

    @Element(name = "sub_grp_cd", required = false)
    private String subGroupCd;

    @Element(name = "sub_grp_nm", required = false)
    private String subGroupName;

    /**
     * use_yn and use_yn_alert are independent optional strings. Either one can be present without
     * the other.
     */
    @Element(name = "use_yn", required = false)
    private String useYn;

    @Element(name = "use_yn_alert", required = false)
    private String useYnAlert;

    /**
     * Public no-argument constructor, which Simple XML uses to create the instance before filling
     * in its fields.
     */
    public PaymentDTO() {
    }

    public CardDTO getCard() {
        return card;
    }

    public String getCreditCardYn() {
        return creditCardYn;
    }

    public String getGroupCd() {
        return groupCd;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getImageUrl_Android() {
        return imageUrl_Android;
    }

    public String getImageUrl_iOS() {
        return imageUrl_iOS;
    }

    public String getMenuDepth() {
        return menuDepth;
    }

    public String getMsg() {
        return msg;
    }

    public String getMultiPaymethodCd() {
        return multiPaymethodCd;
    }

    public String getPaymentCd() {
        return paymentCd;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getStepMainOrder() {
        return stepMainOrder;
    }

    public String getSubGroupCd() {
        return subGroupCd;
    }

    public String getSubGroupName() {
        return subGroupName;
    }

    public String getUseYn() {
        return useYn;
    }

    public String getUseYnAlert() {
        return useYnAlert;
    }

    public void setCard(CardDTO card) {
        this.card = card;
    }

    public void setCreditCardYn(String creditCardYn) {
        this.creditCardYn = creditCardYn;
    }

    public void setGroupCd(String groupCd) {
        this.groupCd = groupCd;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setImageUrl_Android(String imageUrl_Android) {
        this.imageUrl_Android = imageUrl_Android;
    }

    public void setImageUrl_iOS(String imageUrl_iOS) {
        this.imageUrl_iOS = imageUrl_iOS;
    }

    public void setMenuDepth(String menuDepth) {
        this.menuDepth = menuDepth;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMultiPaymethodCd(String multiPaymethodCd) {
        this.multiPaymethodCd = multiPaymethodCd;
    }

    public void setPaymentCd(String paymentCd) {
        this.paymentCd = paymentCd;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setStepMainOrder(String stepMainOrder) {
        this.stepMainOrder = stepMainOrder;
    }

    public void setSubGroupCd(String subGroupCd) {
        this.subGroupCd = subGroupCd;
    }

    public void setSubGroupName(String subGroupName) {
        this.subGroupName = subGroupName;
    }

    public void setUseYn(String useYn) {
        this.useYn = useYn;
    }

    public void setUseYnAlert(String useYnAlert) {
        this.useYnAlert = useYnAlert;
    }

}

/*
 * Simple XML mapping of a RESULT response with three levels: a top-level result code and message,
 * a BUYMOVIE_RESULT code and message, and an SMS_RESULT code and message inside that. Below
 * SMS_RESULT, a REGIST_PREGIFTCARD_LIST section holds a card count and the card items. The @Path
 * annotations let flat fields read values from these nested elements without separate wrapper
 * classes. Every element is optional, so a missing section leaves its fields null.
 * PrePayCardListDTOConverter reads the count and the list to fill the app-side card list.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * The root has no strict=false, so Simple's default strict mode rejects any element in the XML
 * that has no matching field here.
 */
@Root(name = "RESULT")
public class PrePayCardListDTO implements Serializable {

    private static final long serialVersionUID = -8581959364092268282L;

	/**
	 * Top-level outcome. The BUYMOVIE_RESULT and SMS_RESULT levels below report their own codes
	 * separately.
	 */
	@Element(name = "RESULT_CD", required = false)
    private String resultCode;

    @Element(name = "RESULT_MSG", required = false)
    private String resultMessage;

    @Element(name = "BM_RESULT_CD", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultCode;

    @Element(name = "BM_RESULT_MSG", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultMessage;

    @Element(name = "RES_CD", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultCode;

    @Element(name = "RES_MSG", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultMessage;

    /**
     * Kept as text. The converter passes it through StringUtil.convertInteger to get a number.
     */
    @Element(name = "USER_CARD_CNT", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT/REGIST_PREGIFTCARD_LIST")
    private String userCardCount;

    /**
     * With inline=true, the item elements sit directly under REGIST_PREGIFTCARD_LIST rather than
     * inside a wrapping list element. The field stays null when no items are present, and the
     * converter checks for that.
     */
    @ElementList(name = "CJ_PREPAID_CARD_LIST", inline = true, required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT/REGIST_PREGIFTCARD_LIST")
    private List<PrePayCardItemDTO> prePayCardList;

    public String getBuymovieResultCode() {
        return buymovieResultCode;
    }

    public String getBuymovieResultMessage() {
        return buymovieResultMessage;
    }

    public List<PrePayCardItemDTO> getPrePayCardList() {
        return prePayCardList;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getSmsResultCode() {
        return smsResultCode;
    }

    public String getSmsResultMessage() {
        return smsResultMessage;
    }

    public String getUserCardCount() {
        return userCardCount;
    }

    public void setBuymovieResultCode(String buymovieResultCode) {
        this.buymovieResultCode = buymovieResultCode;
    }

    public void setBuymovieResultMessage(String buymovieResultMessage) {
        this.buymovieResultMessage = buymovieResultMessage;
    }

    public void setPrePayCardList(List<PrePayCardItemDTO> prePayCardList) {
        this.prePayCardList = prePayCardList;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSmsResultCode(String smsResultCode) {
        this.smsResultCode = smsResultCode;
    }

    public void setSmsResultMessage(String smsResultMessage) {
        this.smsResultMessage = smsResultMessage;
    }

    public void setUserCardCount(String userCardCount) {
        this.userCardCount = userCardCount;
    }

}

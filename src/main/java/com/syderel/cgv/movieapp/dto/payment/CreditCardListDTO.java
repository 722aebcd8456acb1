/*
 * Maps an XML reply with root RESULT into a Serializable bean using Simple XML annotations. The
 * top-level result code and message sit directly under the root. A second code and message pair
 * and the card list are read from the nested BUYMOVIE_RESULT element. Every element is optional,
 * so any element that is absent leaves its field null. CreditCardListDTOConverter reads the card
 * list from this bean.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class CreditCardListDTO implements Serializable {

    private static final long serialVersionUID = -8581959364092268279L;

    @Element(name = "RESULT_CD", required = false)
    private String resultCode;

    @Element(name = "RESULT_MSG", required = false)
    private String resultMessage;

    @Element(name = "BM_RESULT_CD", required = false)
    @Path(value = "BUYMOVIE_RESULT")
    private String buymovieResultCode;

    @Element(name = "BM_RESULT_MSG", required = false)
    @Path(value = "BUYMOVIE_RESULT")
    private String buymovieResultMessage;

    /**
     * inline = true means the CREDIT_CARD_LIST entries repeat directly inside BUYMOVIE_RESULT with
     * no wrapping list element. If no entries appear, the field stays null, and the converter
     * checks for that.
     */
    @ElementList(name = "CREDIT_CARD_LIST", inline = true, required = false)
    @Path(value = "BUYMOVIE_RESULT")
    private List<CreditCardItemDTO> creditCardList;

    public String getBuymovieResultCode() {
        return buymovieResultCode;
    }

    public String getBuymovieResultMessage() {
        return buymovieResultMessage;
    }

    public List<CreditCardItemDTO> getCreditCardList() {
        return creditCardList;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setBuymovieResultCode(String buymovieResultCode) {
        this.buymovieResultCode = buymovieResultCode;
    }

    public void setBuymovieResultMessage(String buymovieResultMessage) {
        this.buymovieResultMessage = buymovieResultMessage;
    }
    
    public void setCreditCardList(List<CreditCardItemDTO> creditCardList) {
        this.creditCardList = creditCardList;
    	
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

}

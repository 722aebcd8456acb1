/*
 * Simple XML binding for one prepaid card entry. It holds the card number, issuer code, a
 * usability flag, the balance and image code and URL, all as optional strings. strict is false, so
 * extra tags in an entry are ignored. toString prints every field.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name CJ_PREPAID_CARD_LIST is the element this class binds to, so each such element
 * becomes one instance.
 */
@Root(name = "CJ_PREPAID_CARD_LIST", strict = false)
public class PrePayCardItemDTO implements Serializable {

    private static final long serialVersionUID = 3633959365121854866L;

    @Element(name = "CON_BALANCE_AMOUNT", required = false)
    private String balanceAmount;

    /**
     * The BL tag fills canUse, kept as the raw string value.
     */
    @Element(name = "BL", required = false)
    private String canUse;

    @Element(name = "CARD_NO", required = false)
    private String cardNo;

    /**
     * The ISS_CD tag fills the field ISSCD, and its accessors are getISSCD and setISSCD.
     */
    @Element(name = "ISS_CD", required = false)
    private String ISSCD;

    @Element(name = "IMG_CD", required = false)
    private String imageCD;

    @Element(name = "IMG_URL", required = false)
    private String imageURL;

    /**
     * Public no-argument constructor used by Simple XML to create each entry.
     */
    public PrePayCardItemDTO() {
    }

    /**
     * The output is labelled CreditCardItemDTO rather than this class's name, which matters when
     * searching logs for these entries.
     */
    @Override
    public String toString() {
        return "CreditCardItemDTO{" +
                "ISSCD='" + ISSCD + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", canUse='" + canUse + '\'' +
                ", imageCD='" + imageCD + '\'' +
                ", balanceAmount='" + balanceAmount + '\'' +
                ", imageURL='" + imageURL + '\'' +
                '}';
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getCanUse() {
        return canUse;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getISSCD() {
        return ISSCD;
    }

    public String getImageCD() {
        return imageCD;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setCanUse(String canUse) {
        this.canUse = canUse;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setISSCD(String ISSCD) {
        this.ISSCD = ISSCD;
    }

    public void setImageCD(String imageCD) {
        this.imageCD = imageCD;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

}

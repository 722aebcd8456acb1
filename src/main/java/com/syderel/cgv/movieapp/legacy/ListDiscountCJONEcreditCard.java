/*
 * Asks a payment web service for the discount a card gives on a payment, and reads back the result
 * code, the message, the discount amount and a duplicate flag. A caller sets the card, customer
 * and amount fields, calls load(), then checks isErr() before reading getDiscAmt() or
 * getIsDouble(). load() builds the request URL from those fields and from the base mapper's id and
 * ssn, fetches the XML through getNode(), and copies each value into a field.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;

public class ListDiscountCJONEcreditCard extends DefaultMapper {
    
    private String resCd;
    private String resMsg;

    // Input
    private String residentNumber;
    private String creditCardCode;
    private String creditCardNumber;
    private String creditCardExpireDate;
    private String customerID;
    private String customerNM;
    private String creditCardPayAmount;
    private String ticketQuantity; // 미사용

    // Output
    private String discAmt;
    /**
     * Holds the IS_DOUBLE value from the response; isErr() compares it with "Y" to decide whether
     * some failure codes still count as success.
     */
    private String isDouble;

    private String xmlString;

    @Override
    public void load() throws Exception {
        // The residentNumber parameter takes getSsn(), the same value passed to ssn(), not the
        // residentNumber field. ticketQuantity is always given null, whatever setTicketQuantity
        // stored.
        setUrl(UrlHelper.Builder.path("/ws3/payment.asmx/listDiscountCJONEcreditCard2")
                .id(getId())
                .ssn(getSsn())

                .param("residentNumber",getSsn())
                .param("creditCardCode",creditCardCode)
                .param("creditCardNumber",creditCardNumber)
                .param("creditCardExpireDate",creditCardExpireDate)
                .param("customerID",customerID)
                .param("customerNM",customerNM)
                .param("creditCardPayAmount",creditCardPayAmount)
                .param("ticketQuantity",null)
                .build()
        );

        // Any failure here is printed and then passed on to the caller.
        try {
            XMLNode node = getNode();
            // Keeps the whole response as text so callers can read it through getXmlString() after
            // load().
            xmlString = node.generateXML();

            // All four values come from the same RESULT/BUYMOVIE_RESULT/SMS_RESULT element, so the
            // code, message, amount and flag describe one answer.
            setResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));
            setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));

            setDiscAmt(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/DISC_AMT/"));
            setIsDouble(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/IS_DOUBLE/"));

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }
    
    /**
     * Returns null for success and the server message otherwise. A null code, or one ending in
     * "00000", counts as success. A code ending in 83750 or 83280 also counts as success when
     * IS_DOUBLE is "Y". For example, "E83750" with "Y" gives null, while "E83750" with "N" gives
     * resMsg.
     */
    public String isErr() {
        if (getResCd() != null && !getResCd().endsWith("00000")) {
            if ((getResCd().endsWith("83750") && getIsDouble().equals("Y")) || (getResCd().endsWith("83280") && getIsDouble().equals("Y"))) {
                return null;
            }
            return getResMsg();
        }
        return null;
    }

    public String getCreditCardCode() {
        return creditCardCode;
    }

    public String getCreditCardExpireDate() {
        return creditCardExpireDate;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public String getCreditCardPayAmount() {
        return creditCardPayAmount;
    }

    public String getCustomerID() {
        return customerID;
    }

    public String getCustomerNM() {
        return customerNM;
    }

    public String getDiscAmt() {
        return discAmt;
    }

    public String getIsDouble() {
        return isDouble;
    }

    public String getResCd() {
        return resCd;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getResidentNumber() {
        return residentNumber;
    }

    public String getTicketQuantity() {
        return ticketQuantity;
    }



    public String getXmlString() {
        return xmlString;
    }



    public void setCreditCardCode(String creditCardCode) {
        this.creditCardCode = creditCardCode;
    }



    public void setCreditCardExpireDate(String creditCardExpireDate) {
        this.creditCardExpireDate = creditCardExpireDate;
    }



    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }



    public void setCreditCardPayAmount(String creditCardPayAmount) {
        this.creditCardPayAmount = creditCardPayAmount;
    }



    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }



    public void setCustomerNM(String customerNM) {
        this.customerNM = customerNM;
    }



    public void setDiscAmt(String discAmt) {
        this.discAmt = discAmt;
    }



    public void setIsDouble(String isDouble) {
        this.isDouble = isDouble;
    }



    public void setResCd(String resCd) {
        this.resCd = resCd;
    }



    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }



    public void setResidentNumber(String residentNumber) {
        this.residentNumber = residentNumber;
    }



    public void setTicketQuantity(String ticketQuantity) {
        this.ticketQuantity = ticketQuantity;
    }



    public void setXmlString(String xmlString) {
        this.xmlString = xmlString;
    }
}

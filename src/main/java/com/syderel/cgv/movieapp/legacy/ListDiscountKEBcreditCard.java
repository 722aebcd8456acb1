/*
 * Asks a payment web service for a card discount and reads back the result code, the message and
 * the KEBDISCAMT amount. The request parameters come only from the map in a ListParameterCard. A
 * caller gets that object from getListParameter(), fills its hashMapParameterList, and then calls
 * load(). load() turns each map entry into "&key=value" text through setParamAll() and setParam(),
 * adds that text to the built URL, fetches the XML and stores the values. isErr() then tells
 * success from failure.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.dto.ListParameterCard;

import java.util.HashMap;

public class ListDiscountKEBcreditCard extends DefaultMapper {

    /**
     * This is the parameter object that setParamAll() reads. getListParameter() replaces it, so
     * only the most recently returned object reaches the request.
     */
    private ListParameterCard getListParameter = new ListParameterCard();
    /**
     * Collects the "&key=value" pairs for one request. setParamAll() empties it first.
     */
    private StringBuilder mParameterBuilder = new StringBuilder();

    /**
     * Each call throws away the earlier object and its entries. Fill the object from the last call
     * before load(), because anything put into an older one is never sent.
     */
    public ListParameterCard getListParameter() {
        getListParameter = new ListParameterCard();
        return getListParameter;
    }

    private String resCd;
    private String resMsg;

    // Input
    private String residentNumber;
    private String creditCardNumber;
    private String creditCardExpireDate;
    private String customerID;
    private String customerNM;
    private String creditCardPayAmount;

    // Output
    private String kebDiscAmt;

    private String xmlString;

    @Override
    public void load() throws Exception {
        UrlHelper.Builder urlbuilder = UrlHelper.Builder.path("/ws3/payment.asmx/listDiscountKEBcreditCard")
                .id(getId())
                .ssn(getSsn());

        setParamAll();
        // The pair text is added directly after the built URL string. Because every pair starts
        // with "&", it joins the query that the builder produced.
        setUrl(urlbuilder.build()+mParameterBuilder.toString());

        // Failures are printed and then passed on to the caller.
        try {
            XMLNode node = getNode();
            xmlString = node.generateXML();

            setResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));
            setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));

            // This is the only value read apart from the code and message. Callers get it from
            // getKebDiscAmt().
            setKebDiscAmt(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/KEBDISCAMT/"));

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    private void setParamAll() {

        // Clearing the builder here stops a second load() from sending the previous pairs twice.
        mParameterBuilder.setLength(0);
        HashMap<String, String> hashMapParameterList = getListParameter.hashMapParameterList;
        // HashMap iteration order is unspecified, so the order of the pairs in the URL is not
        // fixed. Only the keys and values are.
        for (String keyMap : hashMapParameterList.keySet()) {
            setParam(keyMap, hashMapParameterList.get(keyMap));
        }
    }

    public String isErr() {
        // Any code that does not end in "00000" counts as failure, and resMsg is returned.
        // Otherwise the result is null.
        if (!getResCd().endsWith("00000")) {
            return getResMsg();
        }
        return null;
    }

    /**
     * The value goes through StringUtil.NullOrEmptyToString with "" as the default, and then every
     * space is removed. For example, key "cardNo" with value "1234 5678" appends
     * "&cardNo=12345678".
     */
    private void setParam(String key, String value) {
        StringBuffer resultSB = new StringBuffer("&");

        resultSB.append(key)
                .append("=")
                .append(StringUtil.NullOrEmptyToString(value, "").replace(" ", ""));
        mParameterBuilder.append(resultSB.toString());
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

    public String getKebDiscAmt() {
        return kebDiscAmt;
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



    public String getXmlString() {
        return xmlString;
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



    public void setKebDiscAmt(String kebDiscAmt) {
        this.kebDiscAmt = kebDiscAmt;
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



    public void setXmlString(String xmlString) {
        this.xmlString = xmlString;
    }
}

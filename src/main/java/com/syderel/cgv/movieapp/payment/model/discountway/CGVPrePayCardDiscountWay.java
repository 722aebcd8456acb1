/*
 * Records a CGV prepaid card used as a point-type discount, with the payment method code chosen by
 * the caller. The price it contributes is usingPrice alone; the balance, needed price and total
 * card price fields are only stored. Cash receipt details are kept alongside it, and the receipt
 * type is turned into a two-character code for output.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * 씨지브이 선불카드 할인수단
 */
public class CGVPrePayCardDiscountWay extends DiscountWay{

    private static final long serialVersionUID = -2149645265583099348L;

    private String conPinOTP;
    /**
     * Balance is kept as text, unlike the integer price fields.
     */
    private String conBalanceAmount;
    /**
     * Amount drawn from the card in this payment and the value convertToPrice reports.
     */
    private int usingPrice;
    private int needPrice;
    private int totalCardPrice;
    private String membershipNo;
    private String cashReceiptNumber;
    private String cashReceiptAmount;
    /**
     * Only stored here; getCashReceiptStringType reads the type regardless of this flag.
     */
    private boolean checkedCashReceipt;
    private CultureCashDiscountWay.ReceiptType cashReceiptType;

    public CGVPrePayCardDiscountWay(PaymentMethodCode paymentMethodCode) {
        super(paymentMethodCode, DiscountWayType.POINT);
    }

    public String getCashReceiptStringType() {
        String returnString = "";

        // DEDUCT gives "01", PROOF "02", and any other type including null gives an empty string,
        // the same mapping as the movie pass receipt type.
        if (cashReceiptType == CultureCashDiscountWay.ReceiptType.DEDUCT) {
            returnString = "01";
        } else if (cashReceiptType == CultureCashDiscountWay.ReceiptType.PROOF) {
            returnString = "02";
        }
        return returnString;
    }

    @Override
    public int convertToPrice() {
        // The discount counted is the amount used, not the card's total price or balance.
        return usingPrice;
    }

    public String getCashReceiptAmount() {
        return cashReceiptAmount;
    }

    public String getCashReceiptNumber() {
        return cashReceiptNumber;
    }

    public CultureCashDiscountWay.ReceiptType getCashReceiptType() {
        return cashReceiptType;
    }

    public String getConBalanceAmount() {
        return conBalanceAmount;
    }

    public String getConPinOTP() {
        return conPinOTP;
    }

    public String getMembershipNo() {
        return membershipNo;
    }

    public int getNeedPrice() {
        return needPrice;
    }

    public int getTotalCardPrice() {
        return totalCardPrice;
    }

    public int getUsingPrice() {
        return usingPrice;
    }

    public void setCashReceiptAmount(String cashReceiptAmount) {
        this.cashReceiptAmount = cashReceiptAmount;
    }

    public void setCashReceiptNumber(String cashReceiptNumber) {
        this.cashReceiptNumber = cashReceiptNumber;
    }

    public void setCashReceiptType(CultureCashDiscountWay.ReceiptType cashReceiptType) {
        this.cashReceiptType = cashReceiptType;
    }

    public void setConBalanceAmount(String conBalanceAmount) {
        this.conBalanceAmount = conBalanceAmount;
    }

    public void setConPinOTP(String conPinOTP) {
        this.conPinOTP = conPinOTP;
    }

    public void setMembershipNo(String membershipNo) {
        this.membershipNo = membershipNo;
    }

    public void setNeedPrice(int needPrice) {
        this.needPrice = needPrice;
    }

    public void setTotalCardPrice(int totalCardPrice) {
        this.totalCardPrice = totalCardPrice;
    }

    public void setUsingPrice(int usingPrice) {
        this.usingPrice = usingPrice;
    }
}

/*
 * Happy Money discount fixed to HAPPY_CASH_POINT with type POINT. It holds account login values,
 * the balance, the amount to use and receipt details. Its price is the amount to use, and the
 * receipt type is stored as an enum but read back as a string code.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class HappyMoneyDiscountWay extends DiscountWay {

    private String happyMoneyId;
    private String happyMoneyPassWord;
    private int money;
    private int receiptAmount;
    private String receiptNumber;
    private CultureCashDiscountWay.ReceiptType receiptType;
    private String userKey;
    private int usingMoney;

    public HappyMoneyDiscountWay() {
        super(PaymentMethodCode.HAPPY_CASH_POINT, DiscountWayType.POINT);
    }

    public String getReceiptType() {
        // DEDUCT maps to "01" and PROOF maps to "02", while null or any other value falls through
        // to the empty string. The getter returns String while the setter takes the enum, so the
        // two do not pair as one bean property.
        if (receiptType == CultureCashDiscountWay.ReceiptType.DEDUCT) {
            return "01";
        } else if (receiptType == CultureCashDiscountWay.ReceiptType.PROOF) {
            return "02";
        } else {
            return "";
        }
    }

    @Override
    public int convertToPrice() {
        // Returns usingMoney as set, and nothing here checks it against money or receiptAmount.
        return usingMoney;
    }

    public String getHappyMoneyId() {
        return happyMoneyId;
    }

    public String getHappyMoneyPassWord() {
        return happyMoneyPassWord;
    }

    public int getMoney() {
        return money;
    }

    public int getReceiptAmount() {
        return receiptAmount;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getUserKey() {
        return userKey;
    }

    public int getUsingMoney() {
        return usingMoney;
    }

    public void setHappyMoneyId(String happyMoneyId) {
        this.happyMoneyId = happyMoneyId;
    }

    public void setHappyMoneyPassWord(String happyMoneyPassWord) {
        this.happyMoneyPassWord = happyMoneyPassWord;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setReceiptAmount(int receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setReceiptType(CultureCashDiscountWay.ReceiptType receiptType) {
        this.receiptType = receiptType;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setUsingMoney(int usingMoney) {
        this.usingMoney = usingMoney;
    }

}

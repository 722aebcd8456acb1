/*
 * Holds five String values for a payment made with the KAKAOPAY method code: merchant number,
 * total amount, verify key, verify token and mPayKey. The no-argument constructor always sets that
 * code, and the fields are filled through setters. Every field has a @KeyAttribute name, and
 * toString renders all five as multi-line text.
 */
package com.syderel.cgv.movieapp.payment.model.paymentway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.io.Serializable;

public class KakaoPaymentWay extends Paymentway implements Serializable {

    private static final long serialVersionUID = 8190680008724878872L;

    @KeyAttribute("KAKAOPAYMerchantNum")
    private String            kakaoPayMerchantNum;

    /**
     * The total amount is a String, so it is neither summed nor compared numerically here and
     * reads null when unset.
     */
    @KeyAttribute("KAKAOPAYTotalAmount")
    private String            kakaoPayTotalAmount;

    @KeyAttribute("KAKAOPAYVerifyKey")
    private String            kakaoPayVerifyKey;

    @KeyAttribute("KAKAOPAYVerifyToken")
    private String            kakaoPayVerifyToken;

    /**
     * The accessors for mPayKey are getMPayKey and setMPayKey, so under JavaBeans naming the
     * property is MPayKey, a different spelling from the field.
     */
    @KeyAttribute("MPayKey")
    private String            mPayKey;



    public KakaoPaymentWay() {
        super(PaymentMethodCode.KAKAOPAY);
    }

    

	/**
	 * Prints the total amount first although it is declared second. Fields are joined with ", \n
	 * ", so each field after the first starts a new line with a leading space, and unset fields
	 * appear as null.
	 */
	@Override
	public String toString() {
		return "KakaoPaymentWay [kakaoPayTotalAmount=" + kakaoPayTotalAmount + ", \n kakaoPayMerchantNum="
				+ kakaoPayMerchantNum + ", \n kakaoPayVerifyKey=" + kakaoPayVerifyKey + ", \n kakaoPayVerifyToken=" + kakaoPayVerifyToken
				+ ", \n mPayKey=" + mPayKey + "]";
	}



	public String getKakaoPayMerchantNum() {
        return this.kakaoPayMerchantNum;
    }



    public String getKakaoPayTotalAmount() {
        return this.kakaoPayTotalAmount;
    }



    public String getKakaoPayVerifyKey() {
        return this.kakaoPayVerifyKey;
    }



    public String getKakaoPayVerifyToken() {
        return this.kakaoPayVerifyToken;
    }



    public String getMPayKey() {
        return this.mPayKey;
    }



    public void setKakaoPayMerchantNum(String kakaoPayMerchantNum) {
        this.kakaoPayMerchantNum = kakaoPayMerchantNum;
    }



    public void setKakaoPayTotalAmount(String kakaoPayTotalAmount) {
        this.kakaoPayTotalAmount = kakaoPayTotalAmount;
    }



    public void setKakaoPayVerifyKey(String kakaoPayVerifyKey) {
        this.kakaoPayVerifyKey = kakaoPayVerifyKey;
    }



    public void setKakaoPayVerifyToken(String kakaoPayVerifyToken) {
        this.kakaoPayVerifyToken = kakaoPayVerifyToken;
    }



    public void setMPayKey(String mPayKey) {
        this.mPayKey = mPayKey;
    }

}

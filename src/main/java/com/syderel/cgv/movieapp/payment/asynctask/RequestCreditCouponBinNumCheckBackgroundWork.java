/*
 * Checks a card number against a one-plus-one credit coupon. preHttpTransaction sends the user id,
 * the coupon code and certificate number from the payment info's BIN-check data, the given card
 * number and the key of the card selected in that payment info.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.payment.CreditCouponBinNumCheckDTO;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditCardOneAndOnePaymentInfo;
import com.syderel.cgv.movieapp.payment.model.discountway.OneAndOneBinNumberCheckDataMulti;

@HttpUrlPath(path = "/ws3/payment.asmx/CreditCoupon_BinNumCheck")
public class RequestCreditCouponBinNumCheckBackgroundWork extends HttpBackgroundWork<CreditCouponBinNumCheckDTO> {

    /**
     * Source of the coupon data and of the selected card key.
     */
    CreditCardOneAndOnePaymentInfo creditCardOneAndOnePaymentInfo;
    /**
     * Card number to check; it is sent as discountCardNo.
     */
    String cardNo;

    public RequestCreditCouponBinNumCheckBackgroundWork(CreditCardOneAndOnePaymentInfo cardinfo, String cardNo) {
        super(CreditCouponBinNumCheckDTO.class);

        this.creditCardOneAndOnePaymentInfo = cardinfo;
        this.cardNo = cardNo;
    }

    @Override
    protected void preHttpTransaction() {
        super.preHttpTransaction();

        addEncodingParam("id", CommonDatas.getInstance().getUserId());

        // The BIN-check data is read once and used for both the coupon code and the certificate
        // number.
        OneAndOneBinNumberCheckDataMulti binObj = creditCardOneAndOnePaymentInfo.getBinNumberCheckDataMulti();

        // Each value passes through NullOrEmptyToString with an "" default, so every parameter is
        // sent even when its source value is null or empty.
        addEncodingParam("discountCouponcd", StringUtil.NullOrEmptyToString(binObj.getDiscountCouponCd(), ""));
        addEncodingParam("discountCardNo", StringUtil.NullOrEmptyToString(cardNo, ""));
        addEncodingParam("couponCertNo", StringUtil.NullOrEmptyToString(binObj.getCouponCertNo(), ""));
        addEncodingParam("card_PK", StringUtil.NullOrEmptyToString(creditCardOneAndOnePaymentInfo.getSelectedCardData().getCardPK(), ""));
    }

}

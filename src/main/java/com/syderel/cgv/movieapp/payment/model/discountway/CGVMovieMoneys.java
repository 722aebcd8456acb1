/*
 * Holds the movie money list together with its receipt details. The receipt amount and approval
 * number are strings marked with KeyAttribute. The receipt type is kept as a
 * CultureCashDiscountWay.ReceiptType enum, the same type CGVGiftcons uses, and turned into a
 * string code only when read.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * 씨지브이 영화머니 모델 목록 클래스.
 */
public class CGVMovieMoneys extends DiscountWays<CGVMovieMoney> {

    private static final long serialVersionUID = -1293723080066818775L;

    @KeyAttribute
    private String movieMoneyReceiptAmount;

    @KeyAttribute
    private String movieMoneyReceiptApproveNumber;

    private CultureCashDiscountWay.ReceiptType movieMoneyReceiptType;

    /**
     * Constructor for CGVMovieMoneys.
     * <p>CGV_MOVIE_MONEY, TICKET.</p>
     */
    public CGVMovieMoneys() {
        // Registers the list under the CGV_MOVIE_MONEY payment code and the TICKET discount type.
        super(PaymentMethodCode.CGV_MOVIE_MONEY, DiscountWayType.TICKET);
    }

    /**
     * Converts the stored enum into a code: DEDUCT gives "01", PROOF gives "02", and null or any
     * other constant gives an empty string. Compared by identity, which is exact for enum
     * constants.
     */
    public String getMovieMoneyReceiptType() {
        if (movieMoneyReceiptType == CultureCashDiscountWay.ReceiptType.DEDUCT) {
            return "01";
        }
        if (movieMoneyReceiptType == CultureCashDiscountWay.ReceiptType.PROOF) {
            return "02";
        }
        return "";
    }

    public String getMovieMoneyReceiptAmount() {
        return movieMoneyReceiptAmount;
    }

    public String getMovieMoneyReceiptApproveNumber() {
        return movieMoneyReceiptApproveNumber;
    }

    public void setMovieMoneyReceiptAmount(String movieMoneyReceiptAmount) {
        this.movieMoneyReceiptAmount = movieMoneyReceiptAmount;
    }

    public void setMovieMoneyReceiptApproveNumber(String movieMoneyReceiptApproveNumber) {
        this.movieMoneyReceiptApproveNumber = movieMoneyReceiptApproveNumber;
    }

    /**
     * Stores the enum as given. The getter converts it on each call, so no cached code can go
     * stale.
     */
    public void setMovieMoneyReceiptType(CultureCashDiscountWay.ReceiptType movieMoneyReceiptType) {
        this.movieMoneyReceiptType = movieMoneyReceiptType;
    }
}

/*
 * Collection of BookCultureCoupon entries with a fixed payment method code and the TICKET discount
 * type. It also holds receipt details shared by the whole set: an approval number, an amount and a
 * receipt type.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class BookCultureCoupons extends DiscountCoupons<BookCultureCoupon> {

    private static final long serialVersionUID = 7310237140581779182L;

    @KeyAttribute
    private String bookCardReceiptApproveNumber;

    private int bookCultureReceiptAmount;

    /**
     * The type has a setter but no plain getter; it is read only through
     * getBookCultureReceiptType.
     */
    private CultureCashDiscountWay.ReceiptType mobCultureReceiptType;

    public BookCultureCoupons() {
        super(PaymentMethodCode.BOOK_CULTURE_TICKET, DiscountWayType.TICKET);
    }

    /**
     * Returns "01" for DEDUCT, "02" for PROOF, and an empty string when the type is unset.
     */
    public String getBookCultureReceiptType() {
        if (this.mobCultureReceiptType == CultureCashDiscountWay.ReceiptType.DEDUCT) {
            return "01";
        } else if (this.mobCultureReceiptType == CultureCashDiscountWay.ReceiptType.PROOF) {
            return "02";
        } else {
            return "";
        }
    }

    public String getBookCardReceiptApproveNumber() {
        return bookCardReceiptApproveNumber;
    }

    public int getBookCultureReceiptAmount() {
        return bookCultureReceiptAmount;
    }

    public void setBookCardReceiptApproveNumber(String bookCardReceiptApproveNumber) {
        this.bookCardReceiptApproveNumber = bookCardReceiptApproveNumber;
    }

    public void setBookCultureReceiptAmount(int bookCultureReceiptAmount) {
        this.bookCultureReceiptAmount = bookCultureReceiptAmount;
    }

    public void setMobCultureReceiptType(CultureCashDiscountWay.ReceiptType mobCultureReceiptType) {
        this.mobCultureReceiptType = mobCultureReceiptType;
    }
}

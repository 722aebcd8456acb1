/*
 * Adds the gift-coupon discount parameters for one group of coupons. It sends the coupon count and
 * the group total from convertToPrice, then the amounts, numbers and item types of all coupons,
 * each field joined into one string. Last come the receipt type, approval number and receipt
 * amount read from the group.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupons;

import java.io.IOException;

public class SKGiftconParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public SKGiftconParameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {

        // The quantity is the number of coupons in the group, and the total comes from the group
        // rather than from summing the loop below.
        paymentRequest.addParam("SKGifticonSlashedQuantity", String.valueOf(discountWays.count()));
        paymentRequest.addParam("SKGifticonSlashedTotalAmount", String.valueOf(discountWays.convertToPrice()));

        String giftconAmountToString = "";
        String giftconNoToString = "";
        String giftconItemCodeToString = "";

        GiftCoupon giftCoupon;

        // Joins each field with ';' and puts none after the last value. For amounts 5000, 3000 and
        // 2000: i=0 gives "5000;", i=1 gives "5000;3000;", and i=2 appends to give
        // "5000;3000;2000".
        for (int i = 0; i < discountWays.count(); i++) {
            // Every item in the group must be a GiftCoupon, or the cast throws ClassCastException.
            giftCoupon = (GiftCoupon) discountWays.get(i);

            // With a single coupon, its values are assigned as they are. With an empty group the
            // loop never runs and all three strings are sent empty.
            if (discountWays.count() < 2) {

                giftconAmountToString = String.valueOf(giftCoupon.getAmount());
                giftconNoToString = giftCoupon.getNumber();
                giftconItemCodeToString = giftCoupon.getType();

            } else {

                if (i == discountWays.count() - 1) {

                    giftconAmountToString += String.valueOf(giftCoupon.getAmount());
                    giftconNoToString += giftCoupon.getNumber();
                    giftconItemCodeToString += giftCoupon.getType();
                } else {

                    String giftconAmount = giftCoupon.getAmount() + ";";
                    String giftconNo= giftCoupon.getNumber() + ";";
                    String giftconItemCode= giftCoupon.getType() + ";";

                    // At i == 0 there is nothing to prepend yet, so the value with its ';' starts
                    // the string.
                    if(i != 0) {
                        giftconAmount = giftconAmountToString + giftconAmount;
                        giftconNo = giftconNoToString + giftconNo;
                        giftconItemCode = giftconItemCodeToString + giftconItemCode;
                    }

                    giftconItemCodeToString = giftconItemCode;
                    giftconNoToString = giftconNo;
                    giftconAmountToString = giftconAmount;
                }
            }
        }


        paymentRequest.addParam("SKGifticonSlashedAmount", giftconAmountToString);
        paymentRequest.addParam("SKGifticonNo", giftconNoToString);
        paymentRequest.addParam("SkGifticonItemCode", giftconItemCodeToString);

        // The group must be a GiftCoupons instance for the receipt getters below; otherwise this
        // cast throws ClassCastException.
        GiftCoupons giftCoupons = (GiftCoupons) discountWays;
        paymentRequest.addParam("SKGCReceiptType", giftCoupons.getMobCultureReceiptType());
        paymentRequest.addParam("SKGCReceiptApproveNumber", giftCoupons.getMobCultureReceiptApproveNumber());
        paymentRequest.addParam("SKGCReceiptAmount", String.valueOf(giftCoupons.getMobCultureReceiptAmount()));
    }
}

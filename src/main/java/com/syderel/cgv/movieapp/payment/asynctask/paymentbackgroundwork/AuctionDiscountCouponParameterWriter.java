/*
 * Writes a payment's auction coupons into the request as flat parameters. It sends the quantity
 * and total, then three parallel semicolon-joined lists of amounts, numbers and discount types in
 * coupon order, then receipt fields taken from the collection. The collection must be an
 * AuctionCoupons holding AuctionCoupon elements, or the casts throw ClassCastException.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.AuctionCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.AuctionCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class AuctionDiscountCouponParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public AuctionDiscountCouponParameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
        paymentRequest.addParam("AuctionCouponQuantity", String.valueOf(discountWays.count()));
        paymentRequest.addParam("AuctionCouponTotalAmount", String.valueOf(discountWays.convertToPrice()));

        // The joined strings start empty; with zero coupons the loop does not run and all three
        // are sent as "".
        String auctionCouponAmount = "";
        String auctionCouponNo = "";
        String auctionDiscType = "";
        for (int i = 0; i < discountWays.count(); i++) {
            AuctionCoupon auctionDiscountCOuponWay = (AuctionCoupon) discountWays.get(i);
            // A single coupon is copied as is, with no separator.
            if (discountWays.count() < 2) {
                auctionCouponAmount = String.valueOf(auctionDiscountCOuponWay.getAmount());
                auctionCouponNo = auctionDiscountCOuponWay.getNumber();
                auctionDiscType = auctionDiscountCOuponWay.getItemCode();
            } else if (i != discountWays.count() - 1) { // several coupons, not the last one
                // Each coupon before the last adds its value plus ";"; at i == 0 this starts the
                // string, and later coupons are appended to what has accumulated.
                String couponAmount = auctionDiscountCOuponWay.getAmount() + ";";
                String couponNo = auctionDiscountCOuponWay.getNumber() + ";";
                String discType = auctionDiscountCOuponWay.getItemCode() + ";";
                if (i != 0) {
                    couponAmount = auctionCouponAmount + couponAmount;
                    couponNo = auctionCouponNo + couponNo;
                    discType = auctionDiscType + discType;
                }
                auctionCouponAmount = couponAmount;
                auctionCouponNo = couponNo;
                auctionDiscType = discType;
            } else {
                // The last coupon is appended with no trailing ";", so amounts 3000, 2000 and 1000
                // give "3000;2000;1000".
                auctionCouponAmount = auctionCouponAmount + auctionDiscountCOuponWay.getAmount();
                auctionCouponNo = auctionCouponNo + auctionDiscountCOuponWay.getNumber();
                auctionDiscType = auctionDiscType + auctionDiscountCOuponWay.getItemCode();
            }
        }
        paymentRequest.addParam("AuctionCouponDiscountAmount", auctionCouponAmount);
        paymentRequest.addParam("AuctionCouponNumber", auctionCouponNo);
        paymentRequest.addParam("AuctionCouponDiscountType", auctionDiscType);
        // The receipt type and approve number come from the collection rather than from any single
        // coupon, and the receipt amount is sent as "0".
        paymentRequest.addParam("AuctionCouponReceiptType", ((AuctionCoupons) discountWays).getMobCultureReceiptType());
        paymentRequest.addParam("AuctionCouponReceiptApproveNumber", ((AuctionCoupons) discountWays).getMobCultureReceiptApproveNumber());
        paymentRequest.addParam("AuctionCouponReceiptAmount", "0");
    }
}

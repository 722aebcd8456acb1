/*
 * Adds gifticon parameters to the payment request: first the item count and total price of the
 * group, then three parallel semicolon-joined lists of per-item amount, number and item code. Last
 * come the receipt type, approval number and amount, read from the group as a CGVGiftcons.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVGiftcon;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVGiftcons;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

public class CGVGiftconParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public CGVGiftconParameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> giftcons) {

        // Count and total come from the group before the loop runs. With zero items, the loop is
        // skipped and the three lists below are sent as empty strings.
        paymentRequest.addParam("gifticonCouponQuantity", String.valueOf(giftcons.count()));
        paymentRequest.addParam("totalGifticonCouponAmount", String.valueOf(giftcons.convertToPrice()));

        String giftconCouponAmount = "";
        String giftconCouponNumber = "";
        String giftconItemCode = "";

        for (int i = 0 ; i < giftcons.count() ; i++) {

            CGVGiftcon giftcon = (CGVGiftcon)giftcons.get(i);

            // count() does not change inside the loop, so with exactly one item this branch runs
            // once and stores that item's plain values with no separator.
            if (giftcons.count() < 2) {
                giftconCouponAmount = String.valueOf(giftcon.convertToPrice());
                giftconCouponNumber = giftcon.getNo();
                giftconItemCode = giftcon.getItemCd();
            } else {
                // With two or more items, each item except the last gets a trailing ";" and is
                // appended to what has been built so far, while index 0 starts fresh. The last
                // item is appended without a separator. Example: amounts 5000, 3000, 2000 build
                // "5000;", then "5000;3000;", then "5000;3000;2000".
                if (i != giftcons.count() - 1) {
                    String price = giftcon.convertToPrice() + ";";
                    String no = giftcon.getNo() + ";";
                    String itemCd = giftcon.getItemCd() + ";";

                    if (i != 0) {
                        price = giftconCouponAmount + price;
                        no = giftconCouponNumber + no;
                        itemCd = giftconItemCode + itemCd;
                    }

                    giftconCouponAmount = price;
                    giftconCouponNumber = no;
                    giftconItemCode = itemCd;
                } else {

                    String price = String.valueOf(giftcon.convertToPrice());
                    String no = giftcon.getNo();
                    String itemCd = giftcon.getItemCd();

                    giftconCouponAmount += price;
                    giftconCouponNumber += no;
                    giftconItemCode += itemCd;
                }
            }
        }

        paymentRequest.addParam("gifticonCouponAmount", giftconCouponAmount);
        paymentRequest.addParam("gifticonCouponNumber", giftconCouponNumber);
        paymentRequest.addParam("gifticonItemCode", giftconItemCode);
        // The receipt fields need the concrete CGVGiftcons type; any other group type fails this
        // cast.
        paymentRequest.addParam("gifticonReceiptType", ((CGVGiftcons)giftcons).getGiftconReceiptType());
        paymentRequest.addParam("gifticonReceiptApproveNumber", ((CGVGiftcons)giftcons).getGiftconReceiptApproveNumber());
        paymentRequest.addParam("gifticonReceiptAmount", ((CGVGiftcons)giftcons).getGiftconReceiptAmount());
    }
}

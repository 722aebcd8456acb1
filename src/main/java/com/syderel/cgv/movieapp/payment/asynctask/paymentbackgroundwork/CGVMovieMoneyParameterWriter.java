/*
 * Splits movie money items by isPerTicketDiscount and writes each group under its own key family:
 * per-ticket items as the movieMoney* keys, and the others as the movieMoneyVer2_* keys. Each
 * group pass adds nothing when its group is empty, so a request may carry either family, both or
 * neither. The receipt keys follow, are written in every call, and use the total of all items.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMovieMoney;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMovieMoneys;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.util.ArrayList;
import java.util.List;

public class CGVMovieMoneyParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public CGVMovieMoneyParameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @SuppressWarnings("unchecked")
    @Override
    public  <T extends DiscountWay> void writeParameter(DiscountWays<T> DiscountWays) {

        // The cast requires the argument to be a CGVMovieMoneys instance. The parameter name only
        // shadows the DiscountWays type name as a variable.
        CGVMovieMoneys movieMoneys = (CGVMovieMoneys)DiscountWays;

        // The per-ticket pass runs first, then the non-per-ticket pass, then the receipt. Each
        // step adds its own distinct keys.
        writeParameter(movieMoneys, false);
        writeParameter(movieMoneys, true);
        writeReceiptParameter(movieMoneys);
    }

    // ver2: write the non-per-ticket moneys as "movieMoneyVer2_*"; otherwise the per-ticket moneys
    private void writeParameter(CGVMovieMoneys movieMoneys, boolean ver2) {

        List<CGVMovieMoney> filteredMoney = new ArrayList<CGVMovieMoney>();
        // Running int sum of the prices of the items that pass the filter; it becomes the group
        // total.
        int changeAmount = 0;

        for (DiscountWay money : movieMoneys) {

            CGVMovieMoney movieMoney = (CGVMovieMoney) money;

            if (ver2) {

                if (!movieMoney.isPerTicketDiscount()) {
                    changeAmount += movieMoney.convertToPrice();
                    filteredMoney.add(movieMoney);
                }

            } else {

                if (movieMoney.isPerTicketDiscount()) {
                    changeAmount += movieMoney.convertToPrice();
                    filteredMoney.add(movieMoney);
                }
            }
        }

        // An empty group returns before any key is added. Because of this, the size check below is
        // always true and get(0) always has an element.
        if (filteredMoney.isEmpty()) {
            return;
        }

        String quantity = String.valueOf(filteredMoney.size());
        String totalPrice = null;
        String price = null;
        String couponNo = null;
        String approveNo = null;

        if (filteredMoney.size() > 0) {
            totalPrice = String.valueOf(changeAmount);
        }

        // With a single item, its price, number and approval number are sent as plain values with
        // no separator.
        if (filteredMoney.size() < 2) {

            CGVMovieMoney movieMoney = filteredMoney.get(0);

            price = "" + movieMoney.convertToPrice();
            couponNo = movieMoney.getNumber();
            approveNo = movieMoney.getApprovalNo();
        } else {

            for (int i = 0 ; i < filteredMoney.size() ; i++) {

                CGVMovieMoney movieMoney = filteredMoney.get(i);

                // Index 0 must start fresh because price, couponNo and approveNo are still null
                // there; prepending them would give text such as "null1000;". Example: prices
                // 1000, 2000, 3000 build "1000;", then "1000;2000;", then "1000;2000;3000".
                if (i != filteredMoney.size() - 1) {
                    String moneyString = "" + movieMoney.convertToPrice();
                    String moneyStrings = moneyString + ";";
                    String couponStrings = movieMoney.getNumber() + ";";
                    String approveStrings = movieMoney.getApprovalNo() + ";";
                    if (i != 0) {
                        moneyStrings = price + moneyStrings;
                        couponStrings = couponNo + couponStrings;
                        approveStrings = approveNo + approveStrings;
                    }
                    price = moneyStrings;
                    couponNo = couponStrings;
                    approveNo = approveStrings;
                } else {
                    String moneyString = "" + movieMoney.convertToPrice();

                    // The last item is appended without a trailing ";", so each list has exactly
                    // one entry per item.
                    price += moneyString;
                    couponNo += movieMoney.getNumber();
                    approveNo += movieMoney.getApprovalNo();
                }
            }
        }

        if (ver2) {
            paymentRequest.addParam("movieMoneyVer2_Cnt", quantity);
            paymentRequest.addParam("movieMoneyVer2_Total", totalPrice);
            // The price list is never null at this point, so String.valueOf sends the same text as
            // the plain movieMoneyAmount key does in the other family.
            paymentRequest.addParam("movieMoneyVer2_CertTotal", String.valueOf(price));
            paymentRequest.addParam("movieMoneyVer2_Coupon", couponNo);
            paymentRequest.addParam("movieMoneyVer2_Cert", approveNo);
        } else {
            paymentRequest.addParam("movieMoneyQuantity", quantity);
            paymentRequest.addParam("totalMovieMoneyAmount", totalPrice);
            paymentRequest.addParam("movieMoneyAmount", price);
            paymentRequest.addParam("movieMoneyCoupon", couponNo);
            paymentRequest.addParam("movieMoneyVerifyNumber", approveNo);
        }
    }

    /**
     * Sums every item regardless of the per-ticket flag, so the receipt amount equals
     * movieMoneyQuantity's group total plus the Ver2 group total, for example 3000 + 2000 = 5000.
     */
    private void writeReceiptParameter(CGVMovieMoneys movieMoneys) {

        int moviemoneyPrice = 0;

        for (DiscountWay money : movieMoneys) {

            CGVMovieMoney movieMoney = (CGVMovieMoney)money;
            moviemoneyPrice += movieMoney.convertToPrice();
        }

        // The receipt type and approval number come from the group, not from any single item.
        paymentRequest.addParam("movieMoneyReceiptType", movieMoneys.getMovieMoneyReceiptType());
        paymentRequest.addParam("movieMoneyReceiptApproveNumber", movieMoneys.getMovieMoneyReceiptApproveNumber());
        paymentRequest.addParam("movieMoneyReceiptAmount", String.valueOf(moviemoneyPrice));
    }
}

/*
 * Adds the parameters for a group of mobile coupons. It sends the count, the total from
 * convertToPrice, and the amounts, numbers and item codes of all coupons, each joined with ';'.
 * Then it adds the receipt type and approval number from the group and a receipt amount of "0".
 * Each key is held in a local constant next to the value it goes with.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.SmartCon;
import com.syderel.cgv.movieapp.payment.model.discountway.SmartCons;

import java.io.IOException;

public class SmartConParameterWriter implements DiscountWayParameterWriter {

////////////////////////////////////////////////////////////////////////////////////////////////////
// Instance Fields
////////////////////////////////////////////////////////////////////////////////////////////////////
    private HttpNetworkRequest paymentRequest;


////////////////////////////////////////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////////////////////////////////////////
    public SmartConParameterWriter(final HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }


////////////////////////////////////////////////////////////////////////////////////////////////////
// Implemented Methods Of Super Interface
////////////////////////////////////////////////////////////////////////////////////////////////////
    
    @SuppressWarnings("unchecked")
    @Override
    public <T extends DiscountWay> void writeParameter(final DiscountWays<T> discountWays) throws IOException {
        final String smartConCouponQuantityKey = "SmartConCouponQuantity";
        // count() is also read on every loop pass and in both branches, so the group must not
        // change while this method runs.
        final int smartConCouponQuantity = discountWays.count();
        paymentRequest.addParam(smartConCouponQuantityKey, String.valueOf(smartConCouponQuantity));

        final String smartConCouponTotalAmountKey = "SmartConCouponTotalAmount";
        // The group total is sent on its own, apart from the per-coupon amounts joined below.
        final int smartConCouponTotalAmount = discountWays.convertToPrice();
        paymentRequest.addParam(smartConCouponTotalAmountKey, String.valueOf(smartConCouponTotalAmount));

        final String smartConCouponDiscountAmountKey = "SmartConCouponDiscountAmount";
        String smartConCouponDiscountAmount = "";

        final String smartConCouponNumberKey = "SmartConCouponNumber";
        String smartConCouponNumber = "";

        final String smartConCouponDiscountTypeKey = "SmartConCouponDiscountType";
        String smartConCouponDiscountType = "";

        SmartCon smartCon;
        // Example: amounts 3000 and 4000 with numbers A1 and B2. At i=0, the values "3000;" and
        // "A1;" are set. At i=1, the last index, they are appended to give "3000;4000" and
        // "A1;B2". No separator follows the last value.
        for (int i = 0; i < discountWays.count(); i++) {
            // Every item must be a SmartCon, or the cast throws ClassCastException.
            smartCon = (SmartCon) discountWays.get(i);
            if (discountWays.count() < 2) {
                // 기프트콘(상품권) 적용 수가 2개 미만이면 스마트콘 적용값을 그대로 할당.(index 가 0번인 값만 할당)
                smartConCouponDiscountAmount = String.valueOf(smartCon.getAmount());
                smartConCouponNumber = smartCon.getNumber();
                smartConCouponDiscountType = smartCon.getItemCode();
            } else {
                // 기프트콘(상품권)이 2개 이상인 경우 마지막수를 제외한 나머지 수에 대해 ;(세미콜론)을 붙여 대입.

                //기프트콘(상품권) 적용 수가 2개 이상인 index 가 마지막수일 경우.
                if (i == discountWays.count() - 1) {
                    // Plain appends, because the loop's earlier passes already ended the text with
                    // ';'.
                    smartConCouponDiscountAmount += String.valueOf(smartCon.getAmount());
                    smartConCouponNumber += smartCon.getNumber();
                    smartConCouponDiscountType += smartCon.getItemCode();
                } else {
                    //기프트콘(상품권) 적용 수가 2개 이상인 index 가 마지막수를 제외한 나머지 경우.
                    String _smartConCouponDiscountAmount = smartCon.getAmount() + ";";
                    String _smartConCouponNumber = smartCon.getNumber() + ";";
                    String _smartConCouponDiscountType = smartCon.getItemCode() + ";";

                    // Only later indexes prepend the text built so far; at i == 0 the value with
                    // its ';' starts the string.
                    if(i != 0) {
                        _smartConCouponDiscountAmount = smartConCouponDiscountAmount + _smartConCouponDiscountAmount;
                        _smartConCouponNumber = smartConCouponNumber + _smartConCouponNumber;
                        _smartConCouponDiscountType = smartConCouponDiscountType + _smartConCouponDiscountType;
                    }

                    smartConCouponDiscountAmount = _smartConCouponDiscountAmount;
                    smartConCouponNumber = _smartConCouponNumber;
                    smartConCouponDiscountType = _smartConCouponDiscountType;
                }
            }
        }
        // With an empty group the loop never runs, so all three values are sent as empty strings.
        paymentRequest.addParam(smartConCouponDiscountAmountKey, smartConCouponDiscountAmount);
        paymentRequest.addParam(smartConCouponNumberKey, smartConCouponNumber);
        paymentRequest.addParam(smartConCouponDiscountTypeKey, smartConCouponDiscountType);

        final String SMAT_CON_RECEIPT_TYPE_KEY = "SmartConReceiptType";
        // The group must be a SmartCons instance for the two receipt getters; otherwise this cast
        // throws ClassCastException.
        final SmartCons smartCons = (SmartCons) discountWays;
        paymentRequest.addParam(SMAT_CON_RECEIPT_TYPE_KEY, smartCons.getMobCultureReceiptType());

        final String SMAT_CON_RECEIPT_APPROVE_NUMBER_KEY = "SmartConReceiptApproveNumber";
        paymentRequest.addParam(SMAT_CON_RECEIPT_APPROVE_NUMBER_KEY, smartCons.getMobCultureReceiptApproveNumber());

        final String SMAT_CON_RECEIPT_AMOUNT_KEY = "SmartConReceiptAmount";
        // The receipt amount is always sent as the literal "0", unlike the receipt type and
        // approval number read from the group.
        paymentRequest.addParam(SMAT_CON_RECEIPT_AMOUNT_KEY, "0");
    }
}

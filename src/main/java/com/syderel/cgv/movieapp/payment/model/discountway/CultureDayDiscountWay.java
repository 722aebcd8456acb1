/*
 * Point-type discount way under CULTURE_DAY whose convertToPrice is fixed at 0, so it adds nothing
 * wherever discount ways are priced through convertToPrice.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class CultureDayDiscountWay extends DiscountWay {

    private static final long serialVersionUID = -6912691122114300329L;

    public CultureDayDiscountWay() {
        super(PaymentMethodCode.CULTURE_DAY, DiscountWayType.POINT);
    }

    @Override
    public int convertToPrice() {
        return 0;
    }
}

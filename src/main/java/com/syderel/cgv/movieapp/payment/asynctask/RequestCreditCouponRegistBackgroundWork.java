/*
 * Registers a credit coupon number to the signed-in member. The member parameters are sent with
 * the coupon number and two constant values.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.dto.payment.CreditCouponRegistDTO;

@HttpUrlPath(path = "/ws3/payment.asmx/CreditCouponRegist")
public class RequestCreditCouponRegistBackgroundWork extends HttpBackgroundWork<CreditCouponRegistDTO> {

    private String couponNo;

    public RequestCreditCouponRegistBackgroundWork(final String couponNo) {
        super(CreditCouponRegistDTO.class);

        this.couponNo = couponNo;
    }

    @Override
    protected void preHttpTransaction() {
        super.preHttpTransaction();
        addMemberParam();

        // appType "0" and registCode "01" are fixed and the same for every call.
        addEncodingParam("appType", "0");
        addEncodingParam("couponNo", couponNo);
        addEncodingParam("registCode", "01");
    }

}

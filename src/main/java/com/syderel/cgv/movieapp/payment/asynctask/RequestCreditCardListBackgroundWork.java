/*
 * Requests the user's cards that can take credit coupons, sending only the signed-in user id from
 * the CommonDatas singleton.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.dto.payment.CreditCardListDTO;

@HttpUrlPath(path = "/ws3/payment.asmx/CreditCouponCardList")
public class RequestCreditCardListBackgroundWork extends HttpBackgroundWork<CreditCardListDTO> {

    public RequestCreditCardListBackgroundWork() {
        super(CreditCardListDTO.class);
    }

    @Override
    protected void preHttpTransaction() {
        super.preHttpTransaction();
        // The id is read when the request is prepared, not when the task is built.
        addEncodingParam("id", CommonDatas.getInstance().getUserId());
    }

}

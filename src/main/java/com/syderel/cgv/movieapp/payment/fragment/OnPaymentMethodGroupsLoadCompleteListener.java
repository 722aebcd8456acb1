package com.syderel.cgv.movieapp.payment.fragment;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroups;

/**
 * 
 * PaymentMethodGroup들의 모든 로드 작업이 끝났을때 발생하는 이벤트의 Listener
 * 
 *
 */
public interface OnPaymentMethodGroupsLoadCompleteListener {

    /**
     * 결제수단 로드가 완료 되었을때 발생한다.
     */
    void onLoadCompletePaymentMethodGroups(PaymentMethodGroups groups);

}

/*
 * Holds all payment method groups offered for a payment, plus a banner, a notice text and a BC ISP
 * flag. Its lookups walk the groups in order. They search by group code, by method code through
 * the method's groupCode, or by raw code string across every group. The credit card helpers read
 * the CREDIT_CARD group and take the card data out of each of its methods.
 */
package com.syderel.cgv.movieapp.payment.model.paymentmethod;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;
import com.syderel.cgv.movieapp.payment.model.PaymentBanner;

public class PaymentMethodGroups extends CGVMovieAppModelContainer<PaymentMethodGroup> {

    private static final long serialVersionUID = 7467032148850333222L;
    private boolean bcISPYN;
    private PaymentBanner paymentBanner; // 결제상단에 보여지는 롤링배너 정보
    private String paymentNotice; // 결제시 유의사항

    /**
     * Requires a CREDIT_CARD group: without one, getPaymentMethods returns null and iterating it
     * throws NullPointerException. The returned container holds one card per method, in method
     * order.
     */
    public PaymentMethodCards getPaymentMethodCreditCards() {
        PaymentMethodCards cards = new PaymentMethodCards();
        PaymentMethods creditCards = getPaymentMethods(PaymentMethodGroupCode.CREDIT_CARD);
        for (PaymentMethod paymentMethod : creditCards) {
            cards.add(paymentMethod.getCard());
        }
        return cards;
    }

    public PaymentMethodCard getPaymentMethodCreditCard(String cardCode) {
        PaymentMethods creditCards = getPaymentMethods(PaymentMethodGroupCode.CREDIT_CARD);
        for (PaymentMethod paymentMethod : creditCards) {
            // A method whose card or card code is null makes this throw. The first method whose
            // card code equals the argument wins, and null means no card matched.
            if (paymentMethod.getCard().getCardCode().equals(cardCode)) {
                return paymentMethod.getCard();
            }
        }
        return null;
    }

    public PaymentMethods getPaymentMethods(PaymentMethodGroupCode paymentMethodGroupCode) {
        PaymentMethodGroup paymentMethodGroup = get(paymentMethodGroupCode);
        return paymentMethodGroup != null ? paymentMethodGroup.getPaymentMethods() : null;
    }

    public PaymentMethod getPaymentMethod(String code) {
        for (PaymentMethodGroup eachPaymentMethodGroup : getModels()) {
            PaymentMethods paymentMethods = eachPaymentMethodGroup.getPaymentMethods();
            for (PaymentMethod eachPaymentMethod : paymentMethods) {
                // Searches every group, not only the one named by the code's groupCode. So "4012"
                // returns the WeeBee point method in whichever group it is listed.
                if (eachPaymentMethod.getCode().code.equals(code)) {
                    return eachPaymentMethod;
                }
            }
        }
        return null;
    }

    public PaymentMethodGroup get(PaymentMethodGroupCode paymentMethodGroupCode) {
        for (PaymentMethodGroup eachPaymentMethodGroup : this) {
            if (eachPaymentMethodGroup.getCode().equals(paymentMethodGroupCode)) {
                return eachPaymentMethodGroup;
            }
        }
        return null;
    }

    public PaymentMethod get(PaymentMethodCode paymentMethodCode) {
        // Searches only the group named by the code's groupCode. A method placed in another group
        // is not found here, though getPaymentMethod(String) would find it.
        PaymentMethodGroup paymentMethodGroup = get(paymentMethodCode.groupCode);
        return paymentMethodGroup != null ? paymentMethodGroup.get(paymentMethodCode) : null;
    }

    /**
     * True only when the lookup finds a method, so a missing group and a missing method both give
     * false.
     */
    public boolean has(PaymentMethodCode paymentMethodCode) {
        return get(paymentMethodCode) != null;
    }

    public boolean has(PaymentMethodGroupCode paymentMethodGroupCode) {
        return get(paymentMethodGroupCode) != null;
    }

    public PaymentBanner getPaymentBanner() {
        return paymentBanner;
    }

    public String getPaymentNotice() {
        return paymentNotice;
    }

    public boolean isBcISPYN() {
        return bcISPYN;
    }

    public void setBcISPYN(boolean bcISPYN) {
        this.bcISPYN = bcISPYN;
    }

    public void setPaymentBanner(PaymentBanner paymentBanner) {
        this.paymentBanner = paymentBanner;
    }

    public void setPaymentNotice(String paymentNotice) {
        this.paymentNotice = paymentNotice;
    }

}

/*
 * Builds a complex rule table from the payment method groups given at construction, one rule per
 * payment method, each listing the method's own code and then the codes it reports as combinable.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroup;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroups;

public class DiscountWayComplexRuleTableFactoryForServerRule implements DiscountWayComplexRuleTableFactory {

    private PaymentMethodGroups paymentMethodGroups;

    public DiscountWayComplexRuleTableFactoryForServerRule(
            PaymentMethodGroups paymentMethodGroups) {
        this.paymentMethodGroups = paymentMethodGroups;
    }

    @Override
    public DiscountWayComplexRuleTable create(Ticket ticket) {
        DiscountWayComplexRuleTable table = new DiscountWayComplexRuleTable();

        for (PaymentMethodGroup paymentMethodGroup : paymentMethodGroups) {
            // 단일 할인 규칙을 복합 결제 옵션에 추가한다.
            for (PaymentMethod paymentMethod : paymentMethodGroup.getPaymentMethods()) {
                DiscountWayComplexRule rule
                        = new DiscountWayComplexRule(paymentMethod.getCode(), false);
                // Own code first, so a method A reporting B and C yields a rule created with A,
                // receiving A, then B and C.
                rule.addComplexPaymentCode(paymentMethod.getCode());
                rule.addComplexPaymentCode(paymentMethod.getComplexUsablePaymentMethodCodes());

                table.addRule(rule);
            }
        }

        return table;
    }
}

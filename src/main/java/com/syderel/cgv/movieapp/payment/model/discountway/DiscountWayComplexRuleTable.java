/*
 * Keeps one combination rule per payment code in a hash map keyed by the rule's own code. Adding a
 * second rule with the same code replaces the first, and getRule returns null for a code that has
 * no rule.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DiscountWayComplexRuleTable implements Serializable {

    private static final long serialVersionUID = 294514323120954409L;

    private Map<PaymentMethodCode, DiscountWayComplexRule> discountWayComplexRuleTable;

    public DiscountWayComplexRuleTable() {
        this.discountWayComplexRuleTable = new HashMap<>();
    }

    public void addRule(DiscountWayComplexRule discountWayComplexRule) {
        discountWayComplexRuleTable.put(discountWayComplexRule.getCode(), discountWayComplexRule);
    }

    public DiscountWayComplexRule getRule(PaymentMethodCode code) {
        return discountWayComplexRuleTable.get(code);
    }
}

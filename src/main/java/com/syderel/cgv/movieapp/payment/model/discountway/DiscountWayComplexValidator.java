/*
 * Decides whether a payment code may be combined with codes that are already being applied. It
 * looks up each applying code's rule in one shared rule table and asks that rule about the
 * checking code. The table can be passed in, swapped through the setter, or left as the empty
 * default, where no code has a rule.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroupCode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DiscountWayComplexValidator implements Serializable {

    private static final long serialVersionUID = 4710863419060337673L;

    private DiscountWayComplexRuleTable complexRuleTable;

    public DiscountWayComplexValidator() {
        this.complexRuleTable = new DiscountWayComplexRuleTable();
    }

    public DiscountWayComplexValidator(DiscountWayComplexRuleTable complexRuleTable) {
        this.complexRuleTable = complexRuleTable;
    }

    /**
     * Each applying code must have a rule in the table. The loop stops at the first rule that
     * refuses the checking code, so the result is true only when every rule allows it. An empty
     * set gives true.
     */
    public boolean isValidComplex(Set<PaymentMethodCode> applyingDiscountWays, PaymentMethodCode checkingDiscountWay) {
        boolean usable = true;
        for (PaymentMethodCode applyingDiscountWay : applyingDiscountWays) {

            usable = complexRuleTable.getRule(applyingDiscountWay).isComplexUsable(checkingDiscountWay);

            if (!usable) {
                break;
            }
        }

        return usable;
    }

    public boolean isValidComplex(PaymentMethodCode applyingDiscountWay, PaymentMethodCode checkingDiscountWay) {
        return complexRuleTable.getRule(applyingDiscountWay).isComplexUsable(checkingDiscountWay);
    }

    public boolean isValidComplex(PaymentMethodCode applyingDiscountWay, PaymentMethodGroupCode checkingGroup) {

        List<PaymentMethodCode> checkingCodes = new ArrayList<>();
        for (PaymentMethodCode code : PaymentMethodCode.values()) {
            if (code.groupCode.equals(checkingGroup)) {
                checkingCodes.add(code);
            }
        }

        // With no code in the group the loop does not run, and the result is true.
        boolean usable = true;
        for (PaymentMethodCode code : checkingCodes) {
            usable = complexRuleTable.getRule(applyingDiscountWay).isComplexUsable(code);
        }

        return usable;
    }

    public DiscountWayComplexRuleTable getComplexRuleTable() {
        return complexRuleTable;
    }

    public void setComplexRuleTable(DiscountWayComplexRuleTable complexRuleTable) {
        this.complexRuleTable = complexRuleTable;
    }
}

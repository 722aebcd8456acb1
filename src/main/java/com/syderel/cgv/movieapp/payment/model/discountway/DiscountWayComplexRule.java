/*
 * Records which other payment codes may be combined with one owning payment code. The owning code
 * is fixed at construction, and the chainable add methods fill the set of listed codes. The
 * exclusive flag decides whether that set works as an allow list or a deny list when
 * isComplexUsable is asked about another code.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class DiscountWayComplexRule implements Serializable {

    private static final long serialVersionUID = -8964489046878812521L;

    private PaymentMethodCode code;
    private Set<PaymentMethodCode> complexPaymentCodeSet;
    private boolean isExclusiveSet;

    public DiscountWayComplexRule(PaymentMethodCode code, boolean isExclusiveSet) {
        this.code = code;
        this.complexPaymentCodeSet = new HashSet<>();
        this.isExclusiveSet = isExclusiveSet;
    }

    public DiscountWayComplexRule addComplexPaymentCode(PaymentMethodCode code) {
        this.complexPaymentCodeSet.add(code);
        return this;
    }

    public DiscountWayComplexRule addComplexPaymentCode(Set<PaymentMethodCode> paymentCodeSet) {
        this.complexPaymentCodeSet.addAll(paymentCodeSet);
        return this;
    }

    /**
     * The owning code itself is always usable; any other code is usable if it is in the set, with
     * the answer inverted when the set is exclusive. Example with owner A and set {B}:
     * non-exclusive gives B true and C false, while exclusive gives B false and C true.
     */
    public boolean isComplexUsable(PaymentMethodCode code) {
        boolean check = true;

        if (!isSelf(code)) {

            check = complexPaymentCodeSet.contains(code);

            if (isExclusiveSet) {
                check = !check;
            }
        }

        return check;
    }

    protected boolean isSelf(PaymentMethodCode code) {
        // The owning code must be non-null, since equals is called on it.
        return (this.code.equals(code));
    }

    public PaymentMethodCode getCode() {
        return code;
    }

    public boolean isExclusiveSet() {
        return isExclusiveSet;
    }

    public void setCode(PaymentMethodCode code) {
        this.code = code;
    }

}

/*
 * Abstract base for every payment way, storing the PaymentMethodCode that subclasses pass through
 * its constructor; it is Serializable, so subclasses inherit that.
 */
package com.syderel.cgv.movieapp.payment.model.paymentway;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.io.Serializable;

public abstract class Paymentway extends CGVMovieAppModel implements Serializable {

    private static final long serialVersionUID = 2637049450098252554L;
    private PaymentMethodCode code;

    public Paymentway(PaymentMethodCode code) {
        this.code = code;
    }

    public PaymentMethodCode getCode() {
        return this.code;
    }

    /**
     * Public, so a code chosen by a subclass constructor can be replaced later.
     */
    public void setCode(PaymentMethodCode code) {
        this.code = code;
    }
}

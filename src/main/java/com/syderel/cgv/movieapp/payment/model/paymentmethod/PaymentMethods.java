/*
 * Looks up entries of the inherited PaymentMethod container, either by method code or, for the
 * credit-card code, by the card code of each entry's card. Every lookup is a linear scan in
 * iteration order that stops at the first match, so a later duplicate is never returned. When
 * nothing matches, both get methods return null rather than throw.
 */
package com.syderel.cgv.movieapp.payment.model.paymentmethod;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

import java.util.Iterator;

public class PaymentMethods extends CGVMovieAppModelContainer<PaymentMethod> {

    private static final long serialVersionUID = 1L;



    /**
     * Returns the first entry whose code equals the argument; an empty container or no match gives
     * null.
     */
    public PaymentMethod get(PaymentMethodCode paymentMethodCode) {
    	for(PaymentMethod paymentMethod : this){
    		if(paymentMethod.getCode().equals(paymentMethodCode)){
    			return paymentMethod;
    		}
    	}
    	
    	return null;
    }

    /**
     * For any code other than CREDIT_CARD the result is null with no scan. Otherwise every entry,
     * not just credit-card ones, is asked for its card, and the first card whose card code equals
     * cardCode is returned.
     */
    public PaymentMethodCard get(PaymentMethodCode paymentMethodCode, String cardCode) {
        if (paymentMethodCode.equals(PaymentMethodCode.CREDIT_CARD)) {
            Iterator<PaymentMethod> iterator = this.getModels().iterator();
            while (iterator.hasNext()) {
                PaymentMethodCard paymentMethodCard = iterator.next().getCard();
                if (paymentMethodCard.getCardCode().equals(cardCode)) {
                    return paymentMethodCard;
                }
            }
            return null;
        }
        return null;
    }
    
    /**
     *  등록된 결제 수단 체크 
     *  등록 되어있으면 true
     *  없으면 false
     */
    public boolean has(PaymentMethodCode paymentMethodCode) {
    	// Runs the same scan as get(PaymentMethodCode), so has(code) is true exactly when
    	// get(code) returns an entry.
    	for(PaymentMethod paymentMethod : this){
    		if(paymentMethod.getCode().equals(paymentMethodCode)){
    			return true;
    		}
    	}
    	return false;
    }
}

/*
 * Copies the first point-discount entry into the request as point amount, card number and
 * password. It also always sends an empty saved-card-number parameter. The entry must be an
 * ETCPointDiscountWay.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.ETCPointDiscountWay;

import java.io.IOException;

public class KiaRedPointParameterWriter implements DiscountWayParameterWriter{
	private HttpNetworkRequest paymentRequest;

	public KiaRedPointParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		// Only the first entry is read; any further entries have no effect.
		ETCPointDiscountWay discountWay = (ETCPointDiscountWay)discountWays.get(0);
		paymentRequest.addParam("KIAREDMembersTotalAmount", String.valueOf(discountWay.getUsingPoint()));
		paymentRequest.addParam("KIAREDMembersCardNumber", discountWay.getCardNumber());
		paymentRequest.addParam("KIAREDMembersPassword", discountWay.getPassword());
		// This key is written with an empty string on every call, whatever the discount entry
		// holds.
		paymentRequest.addParam("KIAREDMembersSaveCardNumber", "");
	}
}

/*
 * Adds the integration movie card parameters for a group of red-card discount items to the shared
 * payment request, but only when the group has at least one item. The same count is sent as both
 * quantity and verify quantity. The card number is read from the group itself, and a null or empty
 * number is sent as an empty string.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.CGV4DxRedCards;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;

import java.io.IOException;

public class CGV4DXRedCardParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public CGV4DXRedCardParameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> cgv4DxRedCards) throws IOException {
        // With an empty group, nothing is added. The same integrationMovieCard keys are also
        // written by CJENMPDMasterParameterWriter, and there the type and code values tell the two
        // apart.
        if (cgv4DxRedCards.count() > 0) {

            // The cast requires the argument to be a CGV4DxRedCards instance; any other
            // DiscountWays subtype throws ClassCastException here.
            paymentRequest.addParam("integrationMovieCardNo", StringUtil.NullOrEmptyToString(((CGV4DxRedCards)cgv4DxRedCards).getCardNo(), ""));
            paymentRequest.addParam("integrationMovieCardAmount", String.valueOf(cgv4DxRedCards.convertToPrice()));
            paymentRequest.addParam("integrationMovieCardQuantity", String.valueOf(cgv4DxRedCards.count()));
            paymentRequest.addParam("integrationMovieCardVerifyQuantity", String.valueOf(cgv4DxRedCards.count()));
            // The type constant and the code constant mark these integration keys as red-card data
            // rather than another integration card.
            paymentRequest.addParam("integrationMovieCardType", MembershipCardPaymentway.IntegrationType.CGV4DX_RED_CARD.getType());
            paymentRequest.addParam("integrationPaymentTypeCode", MembershipCardPaymentway.IntegrationCode.CGV4DX_RED_CARD.getCode());
        }
    }

}

/*
 * Writes a credit card payment and picks one of two shapes by isUsingISP. A BC discount card (only
 * when ISP is off) or a KEB discount card first parses getEvenCost into a discount and sends its
 * card number and amount. Without ISP, the card charge is paymentCost minus that discount,
 * followed by the payment way object. With ISP, the installment period is sent, and the
 * transaction and certification data are sent when present. The pre-discount split and the
 * remaining amount are derived from the certification counts.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.dto.BCISPTransactionIDData;
import com.syderel.cgv.movieapp.payment.dto.ISPCertifactionDataBCData;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentway.CreditCardPaymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

import java.io.IOException;

public class CreditCardParameterWriter implements PaymentWayParameterWriter {
	
	private HttpNetworkRequest paymentRequest;
	
	/**
	 * The full amount before any discount, used by both paths.
	 */
	private int paymentCost;

	/**
	 * Picks the ISP path over the card-number path, and also blocks the BC discount branch.
	 */
	private boolean isUsingISP;

	/**
	 * May be null; its five parameters are then skipped.
	 */
	private BCISPTransactionIDData mBCISPTransactionIDData;

	/**
	 * May be null; the whole certification and pre-discount block is then skipped.
	 */
	private ISPCertifactionDataBCData mISPCertifactionDataBCData;

	public CreditCardParameterWriter(HttpNetworkRequest paymentRequest, int paymentCost,
			boolean isUsingISP, BCISPTransactionIDData mBCISPTransactionIDData,ISPCertifactionDataBCData mISPCertifactionDataBCData) {
		this.paymentRequest = paymentRequest;
		
		this.paymentCost = paymentCost;

		this.isUsingISP = isUsingISP;

		this.mBCISPTransactionIDData = mBCISPTransactionIDData;

		this.mISPCertifactionDataBCData = mISPCertifactionDataBCData;
 	}

	@Override
	public void writeParameter(Paymentway paymentWay) throws IOException {
		CreditCardPaymentway creditCardPaymentway = (CreditCardPaymentway) paymentWay;
		
		// Stays 0 when neither discount card matches, so the non-ISP charge is the full
		// paymentCost.
		int disCountAmount = 0;

		// The BC branch needs ISP to be off, but the KEB branch below does not check the ISP flag.
		if(creditCardPaymentway.getCode() == PaymentMethodCode.DISCOUNT_BC_CARD && !isUsingISP) {
			// Integer.parseInt throws NumberFormatException when the cost string is null or not
			// numeric.
			disCountAmount = Integer.parseInt(creditCardPaymentway.getEvenCost());
			paymentRequest.addParam("bcDiscountCardNumber", creditCardPaymentway.getCardNum());
			paymentRequest.addParam("bcDiscountPayAmount", String.valueOf(disCountAmount));
		}else if(paymentWay.getCode() == PaymentMethodCode.DISCOUNT_KEB_CARD){
			disCountAmount = Integer.parseInt(creditCardPaymentway.getEvenCost());
			paymentRequest.addParam("keDiscountCardNumber", creditCardPaymentway.getCardNum());
			paymentRequest.addParam("keDiscountAmount", String.valueOf(disCountAmount));
		}

		if(isUsingISP){
			paymentRequest.addParam("BCISP_creditCardInstallmentPeriod", creditCardPaymentway.getCreditCardInstallmentPeriod().code);
			if(mBCISPTransactionIDData!=null){
				paymentRequest.addParam("payMthd", StringUtil.NullOrEmptyToString(mBCISPTransactionIDData.getPayMthd(), ""));
				paymentRequest.addParam("preDscnWorkCd", StringUtil.NullOrEmptyToString(mBCISPTransactionIDData.getPreDscnWorkCd(), ""));
				paymentRequest.addParam("preDisMid", StringUtil.NullOrEmptyToString(mBCISPTransactionIDData.getPreDisMid(), ""));
				paymentRequest.addParam("preDscnTcktCnt", StringUtil.NullOrEmptyToString(mBCISPTransactionIDData.getPreDscnTcktCnt(), ""));
				paymentRequest.addParam("preDscnRealMid", StringUtil.NullOrEmptyToString(mBCISPTransactionIDData.getPreDscnRealMid(), ""));
			}
			if(mISPCertifactionDataBCData!=null){
				paymentRequest.addParam("TID", StringUtil.NullOrEmptyToString(mISPCertifactionDataBCData.getTid(), ""));
				paymentRequest.addParam("VP_PREDIS_RET_CODE", StringUtil.NullOrEmptyToString(mISPCertifactionDataBCData.getVpPredisRetCode(), ""));
				paymentRequest.addParam("VP_PREDIS_RCOUNT", StringUtil.NullOrEmptyToString(mISPCertifactionDataBCData.getVpPredisRcount(), ""));
				paymentRequest.addParam("VP_PREDIS_DISAMOUNT_TOT", StringUtil.NullOrEmptyToString(mISPCertifactionDataBCData.getVpPredisDisamountTot(), ""));
				paymentRequest.addParam("ISP_SAFE_CD", "M");
				paymentRequest.addParam("CARD_CD", StringUtil.NullOrEmptyToString(mISPCertifactionDataBCData.getKvpCardCode(), ""));
				
				// Each of these values stays 0 when its source string is null or empty.
				int M901Amount = 0, M902Amount = 0;
				int totalDiscountAmount = 0;
				if(!StringUtil.isNullOrEmpty(mISPCertifactionDataBCData.getVpPredisRcount())){
					// The count is multiplied by 1000; for example, a count of "3" gives 3000.
					M902Amount = Integer.parseInt(mISPCertifactionDataBCData.getVpPredisRcount()) * 1000;	
				}
				if(!StringUtil.isNullOrEmpty(mISPCertifactionDataBCData.getVpPredisDisamountTot())){
					totalDiscountAmount = Integer.parseInt(mISPCertifactionDataBCData.getVpPredisDisamountTot());
					// The remainder of the total after the M902 part. For example, a total of
					// "5000" with a count of "3" gives 2000. If the total is empty, this stays 0
					// even when M902 was set.
					M901Amount = totalDiscountAmount - M902Amount;
				}

				// For example, a paymentCost of 12000 with a total of "5000" sends "7000"; an
				// empty total sends the full cost.
				paymentRequest.addParam("VP_PREDIS_AMOUNT", String.valueOf(paymentCost - totalDiscountAmount));
				// M001 금액
				paymentRequest.addParam("VP_PREDIS_DISAMOUNT_M001", String.valueOf(M901Amount));
				// M902 금액
				paymentRequest.addParam("VP_PREDIS_DISAMOUNT_M902", String.valueOf(M902Amount));
				
				// When the certification data reports a discount, a second VP_PREDIS_AMOUNT entry
				// carrying the certified amount is added after the derived one.
				if(mISPCertifactionDataBCData.isDiscount()){
					paymentRequest.addParam("VP_PREDIS_AMOUNT", StringUtil.NullOrEmptyToString(mISPCertifactionDataBCData.getVpPredisAmount(), ""));
				}
			}

		}else{
			// The charge is the cost minus the card discount. For example, 10000 with a KEB
			// discount of 2000 sends "8000" for both the total and the per-card amount.
			paymentRequest.addParam("creaditCardPayQuantity", "1");
			paymentRequest.addParam("totalcreaditCardPayAmount", String.valueOf(paymentCost - disCountAmount));
			paymentRequest.addParam("creditCardPayAmount", String.valueOf(paymentCost - disCountAmount));
			paymentRequest.addParam("creditCardExpireDate", creditCardPaymentway.getValidPeriod());
			// The installment period's code field is read directly, so a null period throws
			// NullPointerException, as it also does on the ISP path above.
			paymentRequest.addParam("creditCardInstallmentPeriod", creditCardPaymentway.getCreditCardInstallmentPeriod().code);
			paymentRequest.addParam(creditCardPaymentway);
		}

	}
}

/*
 * Holds a membership-card payment's card number and two ticket counts, with the method code chosen
 * by the caller. The nested IntegrationType and IntegrationCode enums give each of eight named
 * constants a fixed type string and code string. The counts are ints that start at 0 and are
 * stored as given; nothing here checks that used stays within owned.
 */
package com.syderel.cgv.movieapp.payment.model.paymentway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class MembershipCardPaymentway extends Paymentway {

	private static final long serialVersionUID = 7755732317810433917L;

	private String cardNum;

	private int usedTicketQuantity;

	private int ownTicketQuantity;


	public MembershipCardPaymentway(PaymentMethodCode paymentMethodCode) {
		super(paymentMethodCode);
	}

	/**
	 * @return cardNum
	 */
	public String getCardNum() {
		return cardNum;
	}

	/**
	 * @return ownTicketQuantity
	 */
	public int getOwnTicketQuantity() {
		return ownTicketQuantity;
	}

	/**
	 * @return usedTicketQuantity
	 */
	public int getUsedTicketQuantity() {
		return usedTicketQuantity;
	}

	/**
	 * @param cardNum
	 */
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	/**
	 * @param ownTicketQuantity
	 */
	public void setOwnTicketQuantity(int ownTicketQuantity) {
		this.ownTicketQuantity = ownTicketQuantity;
	}

	/**
	 * @param usedTicketQuantity
	 */
	public void setUsedTicketQuantity(int usedTicketQuantity) {
		this.usedTicketQuantity = usedTicketQuantity;
	}

	/**
	 * Both enums list the same eight constant names in the same order, so a type and a code can be
	 * paired by name() or ordinal(). Nothing links them, so a constant added to one enum must be
	 * added to the other at the same position to keep that pairing.
	 */
	public enum IntegrationType {
		PRESTIGE("70004"), 
		JOBWORLD("70003"), 
		FREEPASS("69005"), 
		EVERYDAYCGV("69009"),
		EVERYDAYCGV_SEASON_TWO("69010"),
		ENM_MASTER_PD("69012"),
		CGV4DX_RED_CARD("90010"),
		NOBLESSE_BLACK_CARD("90020");
		
		/**
		 * The value is reachable both as this public final field and through getType(), and each
		 * constant's string is fixed at declaration.
		 */
		public final String type;

		IntegrationType(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}

	public enum IntegrationCode {
		PRESTIGE("1000167"), 
		JOBWORLD("1000097"), 
		FREEPASS("1000083"), 
		EVERYDAYCGV("1000144"),		
		EVERYDAYCGV_SEASON_TWO("1000155"),
		ENM_MASTER_PD("1000195"),
		CGV4DX_RED_CARD("1000232"),
		NOBLESSE_BLACK_CARD("1000237");
		
		/**
		 * getCode() returns this same public final string, so either access path gives the same
		 * value.
		 */
		public final String code;

		IntegrationCode(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}

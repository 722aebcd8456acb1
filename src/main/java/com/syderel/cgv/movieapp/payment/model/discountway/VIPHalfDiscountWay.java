/*
 * Represents the VIP half-price ticket discount, recording ticket counts for adults, kids and
 * students, a card number, a payment code, the CJ points to use and the half-discount total. The
 * price it reports is the sum of the CJ points and the half-discount total, so both must be set
 * before convertToPrice gives the full amount. The type is fixed to TICKET, and most fields carry
 * KeyAttribute names.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class VIPHalfDiscountWay extends DiscountWay {
    private static final long serialVersionUID = -322228641415841766L;
    
    @KeyAttribute("VipHalfDiscountAdultQuantity")
    private int payAdultTicketCount;
    /**
     * Has no KeyAttribute name and is not part of getTotalDiscountAmount.
     */
    private int payAmount;	// VIP 50%할인 티켓 가격
    @KeyAttribute("VipHalfDiscountKidQuantity")
    private int payKidTicketCount;	
    @KeyAttribute("VipHalfDiscountTeenQuantity")
    private int payStudentTicketCount;
    private String cardNumber;
    /**
     * Set on its own; it is not computed from the adult, kid and student counts, and nothing
     * checks that they agree.
     */
    @KeyAttribute("vipHalfDiscountQuantity")
    private int payTicketCount;	// VIP 50%할인 티켓장수	
    @KeyAttribute("vipHalfDiscountPaymentCd")
    private String paymentCode;	
    @KeyAttribute("cjIntegratedPointPayAmount")
    private int usingCJPoint; // 사용할 CJ Point
    @KeyAttribute("viphalfDiscountTotalAmount")
    private int vipHalfDiscountAmount;	// VIP 50%할인 총 전체가, 액수상관없응. 
    
    public VIPHalfDiscountWay() {
        super(PaymentMethodCode.VIP_HALF_SALE, DiscountWayType.TICKET);
    }

    /**
     * Delegates to getTotalDiscountAmount, so the reported price includes the CJ points as well as
     * the half discount.
     */
    @Override
    public int convertToPrice() {
        return getTotalDiscountAmount();
    }

	public String getCardNumber() {
		return cardNumber;
	}
	
	public int getPayAdultTicketCount() {
		return payAdultTicketCount;
	}	
	
	public int getPayAmount() {
		return payAmount;
	}
	
	public int getPayKidTicketCount() {
		return payKidTicketCount;
	}
	
	public int getPayStudentTicketCount() {
		return payStudentTicketCount;
	}
	
	public int getPayTicketCount() {
		return payTicketCount;
	}
	
	public String getPaymentCode() {
		return paymentCode;
	}
	
	/**
	 * For example, 3000 CJ points plus a 5000 half discount gives 8000; payAmount is not included.
	 */
	public int getTotalDiscountAmount() {
		return usingCJPoint + vipHalfDiscountAmount;
	}
	
	public int getUsingCJPoint() {
		return usingCJPoint;
	}
	
	public int getVipHalfDiscountAmount() {
		return vipHalfDiscountAmount;
	}
	
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	
	public void setPayAdultTicketCount(int payAdultTicketCount) {
		this.payAdultTicketCount = payAdultTicketCount;
	}	
	
	public void setPayAmount(int payAmount) {
		this.payAmount = payAmount;
	}
	
	public void setPayKidTicketCount(int payKidTicketCount) {
		this.payKidTicketCount = payKidTicketCount;
	}
	
	public void setPayStudentTicketCount(int payStudentTicketCount) {
		this.payStudentTicketCount = payStudentTicketCount;
	}

	public void setPayTicketCount(int payTicketCount) {
		this.payTicketCount = payTicketCount;
	}

	public void setPaymentCode(String paymentCode) {
		this.paymentCode = paymentCode;
	}

	public void setUsingCJPoint(int usingCJPoint) {
		this.usingCJPoint = usingCJPoint;
	}

	public void setVipHalfDiscountAmount(int vipHalfDiscountAmount) {
		this.vipHalfDiscountAmount = vipHalfDiscountAmount;
	}
}

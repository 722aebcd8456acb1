package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * A CGV movie money voucher. Its code "01" takes a whole ticket; any other code is an amount
 * voucher worth mvmPrice. The price it takes off is set when the manager applies it.
 */
public class CGVMovieMoney extends DiscountWay implements DiscountPriceUpdatable {

	private static final long serialVersionUID = 8722693011374602529L;

	private static final String PER_TICKET_CODE = "01";

	private String number;
	private String approvalNo;
	private String name;
	private String expireDate;
	private String state;
	private String mvmCd;
	private int mvmPrice;
	private int discountPrice;

	public CGVMovieMoney() {
		super(PaymentMethodCode.CGV_MOVIE_MONEY, DiscountWayType.TICKET);
	}

	public boolean isPerTicketDiscount() {
		return PER_TICKET_CODE.equals(mvmCd);
	}

	@Override
	public int convertToPrice() {
		return discountPrice;
	}

	@Override
	public void updateDiscountPrice(int discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getApprovalNo() {
		return approvalNo;
	}

	public void setApprovalNo(String approvalNo) {
		this.approvalNo = approvalNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getMvmCd() {
		return mvmCd;
	}

	public void setMvmCd(String mvmCd) {
		this.mvmCd = mvmCd;
	}

	public int getMvmPrice() {
		return mvmPrice;
	}

	public void setMvmPrice(int mvmPrice) {
		this.mvmPrice = mvmPrice;
	}
}

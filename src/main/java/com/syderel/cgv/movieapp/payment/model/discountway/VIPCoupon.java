package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * A coupon of the VIP coupon book. The values are the server's text as they are; the amount is
 * the discount the manager gives it.
 */
public class VIPCoupon extends DiscountWay implements DiscountPriceUpdatable {

	private static final long serialVersionUID = 1452307925710185934L;

	private String no;
	private String name;
	private String certNo;
	private String usable;
	private String isUse;
	private String startDate;
	private String endDate;
	private String viewTheater;
	private String viewDate;
	private String type;
	private int amount;

	public VIPCoupon() {
		super(PaymentMethodCode.VIP_COUPON, DiscountWayType.TICKET);
	}

	@Override
	public int convertToPrice() {
		return amount;
	}

	@Override
	public void updateDiscountPrice(int discountPrice) {
		this.amount = discountPrice;
	}

	public int getAmount() {
		return amount;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getUsable() {
		return usable;
	}

	public void setUsable(String usable) {
		this.usable = usable;
	}

	public String getIsUse() {
		return isUse;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getViewTheater() {
		return viewTheater;
	}

	public void setViewTheater(String viewTheater) {
		this.viewTheater = viewTheater;
	}

	public String getViewDate() {
		return viewDate;
	}

	public void setViewDate(String viewDate) {
		this.viewDate = viewDate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

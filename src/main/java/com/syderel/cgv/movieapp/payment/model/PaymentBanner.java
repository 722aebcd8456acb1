package com.syderel.cgv.movieapp.payment.model;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * <pre>
 * @file : PaymentBanner.java
 * @desc : 결제배너 클래스
 * </pre>
 */
public class PaymentBanner extends CGVMovieAppModel {
	
	/**
	 * Used until setBannerColor is called. The image stays null until setBannerImage is called.
	 */
	private int bannerColor = 0xFFFFFF;
	private String bannerImage;
	private PaymentMethodCode paymentMethodCode;
	
	/**
	 * The code can be replaced later through setPaymentMethodCode. No null check is made.
	 */
	public PaymentBanner(PaymentMethodCode paymentMethodCode) {
		this.paymentMethodCode = paymentMethodCode;
	}

	/**
	 * 배너색상을 반환한다.
	 * @return
	 */
	public int getBannerColor() {
		return bannerColor;
	}

	/**
	 * 배너이미지를 반환한다.
	 * @return
	 */
	public String getBannerImage() {
		return bannerImage;
	}

	/**
	 * 결제수단 코드를 반환한다.
	 * @return
	 */
	public PaymentMethodCode getPaymentMethodCode() {
		return paymentMethodCode;
	}

	/**
	 * 배너색상을 설정한다.
	 * @param bannerColor
	 */
	public void setBannerColor(int bannerColor) {
		this.bannerColor = bannerColor;
	}

	/**
	 * 배너이미지를 설정한다.
	 * @param bannerImage
	 */
	public void setBannerImage(String bannerImage) {
		this.bannerImage = bannerImage;
	}

	/**
	 * 결제수단 코드를 설정한다.
	 * @param paymentMethodCode
	 */
	public void setPaymentMethodCode(PaymentMethodCode paymentMethodCode) {
		this.paymentMethodCode = paymentMethodCode;
	}
	
	
}

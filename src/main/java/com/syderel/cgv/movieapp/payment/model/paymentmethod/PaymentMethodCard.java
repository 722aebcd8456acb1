package com.syderel.cgv.movieapp.payment.model.paymentmethod;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * The card behind a credit card payment method: its code, the partner discounts it offers, and
 * how its payment is certified (ISP app or relax-click page, by operating company).
 */
public class PaymentMethodCard extends CGVMovieAppModel {

	private static final long serialVersionUID = -1529178012745301446L;

	private static final String CERTIFICATION_ISP = "ISP";
	private static final String CERTIFICATION_RELAX_CLICK = "ANSIM";

	private PaymentMethod paymentMethod;
	private String cardCode;
	private String cardPk;
	private String name;
	private String number;
	private int order;
	private String message;
	private int messageType;
	private int enable;
	private boolean point;
	private String promotionMessage;
	private String topMessage;
	private boolean promotion;
	private String clsCd;
	private String payCd;
	private String certificationType;
	private String cardCorpName;
	private String certificationCorpCode;
	private String certificationCorpName;
	private boolean certification;
	private String certificationCorpCardCode;

	public PaymentMethodCard(PaymentMethod paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	public boolean isISP() {
		return CERTIFICATION_ISP.equalsIgnoreCase(certificationType);
	}

	public boolean isRelaxClick() {
		return CERTIFICATION_RELAX_CLICK.equalsIgnoreCase(certificationType);
	}

	public boolean isCorpPolaris() {
		return "A".equals(certificationCorpCode);
	}

	public boolean isCorpILK() {
		return "B".equals(certificationCorpCode);
	}

	public boolean isCorpRocomo() {
		return "C".equals(certificationCorpCode);
	}

	public boolean isCorpVPANSIM() {
		return "D".equals(certificationCorpCode);
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public void setCardPk(String cardPk) {
		this.cardPk = cardPk;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public boolean isPoint() {
		return point;
	}

	public void setPoint(boolean point) {
		this.point = point;
	}

	public String getPromotionMessage() {
		return promotionMessage;
	}

	public void setPromotionMessage(String promotionMessage) {
		this.promotionMessage = promotionMessage;
	}

	public String getTopMessage() {
		return topMessage;
	}

	public void setTopMessage(String topMessage) {
		this.topMessage = topMessage;
	}

	public boolean isPromotion() {
		return promotion;
	}

	public void setPromotion(boolean promotion) {
		this.promotion = promotion;
	}

	public String getClsCd() {
		return clsCd;
	}

	public void setClsCd(String clsCd) {
		this.clsCd = clsCd;
	}

	public String getPayCd() {
		return payCd;
	}

	public void setPayCd(String payCd) {
		this.payCd = payCd;
	}

	public void setCertificationType(String certificationType) {
		this.certificationType = certificationType;
	}

	public void setCardCorpName(String cardCorpName) {
		this.cardCorpName = cardCorpName;
	}

	public void setCertificationCorpCode(String certificationCorpCode) {
		this.certificationCorpCode = certificationCorpCode;
	}

	public void setCertificationCorpName(String certificationCorpName) {
		this.certificationCorpName = certificationCorpName;
	}

	public void setCertification(boolean certification) {
		this.certification = certification;
	}

	public String getCertificationCorpCardCode() {
		return certificationCorpCardCode;
	}

	public void setCertificationCorpCardCode(String certificationCorpCardCode) {
		this.certificationCorpCardCode = certificationCorpCardCode;
	}
}

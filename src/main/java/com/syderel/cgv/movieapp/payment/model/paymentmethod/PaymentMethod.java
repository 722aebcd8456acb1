/*
 * Describes one payment method offered at checkout: its code, display name, image, notice texts,
 * optional card data and sub group. isValidComplex decides whether another method may be combined
 * with this one in a mixed payment. It decides from the set of codes this method lists as
 * combinable. Instances are plain models filled through setters, and the lookups in
 * PaymentMethodGroup and PaymentMethodGroups find them by their code.
 */
package com.syderel.cgv.movieapp.payment.model.paymentmethod;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.util.Set;

public class PaymentMethod extends CGVMovieAppModel {

    private static final long serialVersionUID = -5539553444107571075L;
    private PaymentMethodCard card; // 이 결제수단의 카드 정보
    private PaymentMethodCode code;
    /**
     * Codes of the methods that may be mixed with this one. isValidComplex reads it whenever the
     * asked code differs from this method's own code.
     */
    private Set<PaymentMethodCode> complexUsablePaymentMethodCodes; // 이 결제수단과 복합 결제가능한 결제수단 목록
    private String imageUrl;
    private boolean isUse;
    private boolean isUsableCreditCard; // 신용카드 적용 가능 여부
    private String menuDepth;
    private String message;
    private String name;
    private PaymentMethodGroup subGroup; // 서브 그룹
    private String useNotice;

    public boolean isValidComplex(PaymentMethodCode mixedPaymentMethodCode) {
        // A method always combines with itself, even when its own code is not in the set; for any
        // other code the set decides. Example: a CREDIT_CARD method whose set holds CJ_ONE_POINT
        // accepts CJ_ONE_POINT and rejects MOBILE. A null set throws NullPointerException when
        // asked about a code other than this method's own.
        return code != mixedPaymentMethodCode ? complexUsablePaymentMethodCodes.contains(mixedPaymentMethodCode) : true;
    }

    public PaymentMethodCard getCard() {
        return card;
    }

    public PaymentMethodCode getCode() {
        return code;
    }

    public Set<PaymentMethodCode> getComplexUsablePaymentMethodCodes() {
        return complexUsablePaymentMethodCodes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMenuDepth() {
        return menuDepth;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public PaymentMethodGroup getSubGroup() {
        return subGroup;
    }

    public String getUseNotice() {
        return useNotice;
    }

    public boolean isUsableCreditCard() {
        return isUsableCreditCard;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setCard(PaymentMethodCard card) {
        this.card = card;
    }

    public void setCode(PaymentMethodCode code) {
        this.code = code;
    }

    public void setComplexUsablePaymentMethodCodes(Set<PaymentMethodCode> complexUsablePaymentMethodCodes) {
        this.complexUsablePaymentMethodCodes = complexUsablePaymentMethodCodes;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsUse(boolean isUse) {
        this.isUse = isUse;
    }

    public void setMenuDepth(String menuDepth) {
        this.menuDepth = menuDepth;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubGroup(PaymentMethodGroup subGroup) {
        this.subGroup = subGroup;
    }

    public void setUsableCreditCard(boolean isUsableCreditCard) {
        this.isUsableCreditCard = isUsableCreditCard;
    }

    public void setUseNotice(String useNotice) {
        this.useNotice = useNotice;
    }

}

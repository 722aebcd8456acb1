/*
 * Gathers the payment methods that share a PaymentMethodGroupCode, along with a name and a step
 * order string. Classification checks read the group code's type, and for GENERAL groups also the
 * step order, to sort groups into step 10 or step 20. Lookups by method code are passed on to the
 * contained PaymentMethods. getSinglePaymentMethod lets a group with exactly one method and no sub
 * groups stand for that method directly.
 */
package com.syderel.cgv.movieapp.payment.model.paymentmethod;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodGroup extends CGVMovieAppModel {

    private PaymentMethodGroupCode code;
    private String name;
    private PaymentMethods paymentMethods; // 하위 결제수단 목록
    private String stepMainOrder;

    /**
     * Gives an UNKNOWN group with an empty name and an empty method list.
     */
    public PaymentMethodGroup() {
        this(PaymentMethodGroupCode.UNKNOWN, "");
    }

    public PaymentMethodGroup(PaymentMethodGroupCode code, String name) {
        this.code = code;
        this.name = name;
        // The list is created eagerly, so addPaymentMethod, get and the loops below work before
        // any setter is called.
        this.paymentMethods = new PaymentMethods();
    }

    public void addPaymentMethod(PaymentMethod paymentMethod) {
        paymentMethods.add(paymentMethod);
    }

    // 멤버십
    public boolean isMemberShip() {
        // Reads the type of the group code. A group whose code was set to null throws
        // NullPointerException here and in the other type checks.
        return code.type().equals(PaymentMethodGroupCodeType.MEMBER_SHIP);
    }

    // 일반
    public boolean isGeneral() {
        return code.type().equals(PaymentMethodGroupCodeType.GENERAL);
    }

    // 스텝타입별 체크: 일반 그룹이면서 순서가 없거나 "10"인 경우
    public boolean isGeneral10() {

        boolean isGeneral10 = false;

        // A GENERAL group with no step order (null or empty) counts as step 10, and so does one
        // whose order is exactly "10". Any other order, such as "20", gives false, and every
        // non-GENERAL type gives false whatever its order.
        if (code.type().equals(PaymentMethodGroupCodeType.GENERAL)) {

            if (!StringUtil.isNullOrEmpty(this.getStepMainOrder())) {

                isGeneral10 = "10".equals(this.getStepMainOrder());

            } else {
                isGeneral10 = true;

            }

        } else {
            isGeneral10 = false;

        }

        return isGeneral10;
    }

    /**
     * Unlike isGeneral10, a missing step order gives false here, so an unordered GENERAL group
     * lands only in step 10. The order must be exactly "20".
     */
    public boolean isGeneralStep20() {

        boolean isGeneral20 = false;

        if (code.type().equals(PaymentMethodGroupCodeType.GENERAL)) {
            if (!StringUtil.isNullOrEmpty(this.getStepMainOrder())) {

                isGeneral20 = "20".equals(this.getStepMainOrder());

            } else {
                isGeneral20 = false;

            }

        } else {
            isGeneral20 = false;

        }

        return isGeneral20;

    }

    // 카드
    public boolean isCard() {
        // Compares the group code itself, not its type. DISCOUNT_CREDIT_CARD also has type
        // CREDIT_CARD but gives false.
        return code.equals(PaymentMethodGroupCode.CREDIT_CARD);
    }

    public PaymentMethod get(PaymentMethodCode code) {
        return paymentMethods.get(code);
    }

    /**
     * Builds a new list in the order of the contained methods; adding to or removing from it
     * leaves the group unchanged.
     */
    public List<PaymentMethodCode> getPaymentMethodCodes() {
        List<PaymentMethodCode> paymentMethodCodes = new ArrayList<PaymentMethodCode>();
        for (PaymentMethod paymentMethod : paymentMethods) {
            paymentMethodCodes.add(paymentMethod.getCode());
        }
        return paymentMethodCodes;
    }

    public PaymentMethod getSinglePaymentMethod() {
        // A CGV_MOVIE_MONEY group holding one method returns that method. An ETC_POINT group
        // holding one method returns null, because such groups always count as having sub groups.
        // Any group with zero or several methods also returns null.
        return paymentMethods.count() == 1 && !hasSubGroup() ? paymentMethods.get(0) : null;
    }

    /**
     * Decided only by the group code, not by whether any contained method has a subGroup set.
     * ETC_COUPON, ETC_POINT and ETC_PARTNERSHIP count; every other code does not.
     */
    private boolean hasSubGroup() {
        boolean isSubGroup;
        switch (code) {
            case ETC_COUPON:
            case ETC_POINT:
            case ETC_PARTNERSHIP:
                isSubGroup = true;
                break;
            default:
                isSubGroup = false;
                break;
        }
        return isSubGroup;
    }

    public PaymentMethodGroupCode getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public PaymentMethods getPaymentMethods() {
        return paymentMethods;
    }

    public String getStepMainOrder() {
        return stepMainOrder;
    }

    public void setCode(PaymentMethodGroupCode code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentMethods(PaymentMethods paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public void setStepMainOrder(String stepMainOrder) {
        this.stepMainOrder = stepMainOrder;
    }

}

/*
 * Lists the payment method groups, each with a code string of the form grpNNN and a type. The type
 * sorts groups into membership, general, card, mobile, simple-pay and unknown kinds. from turns a
 * received code string into a constant, falling back to UNKNOWN. PaymentMethodGroup reads type()
 * for its membership and general checks, and each PaymentMethodCode points at one of these
 * constants.
 */
package com.syderel.cgv.movieapp.payment.model.paymentmethod;

public enum PaymentMethodGroupCode {

    UNKNOWN("grp000", PaymentMethodGroupCodeType.UNKNOWN),
    /**
     * Shares the UNKNOWN type, so a promotion group passes none of PaymentMethodGroup's membership
     * or general checks.
     */
    PROMOTION("grp999", PaymentMethodGroupCodeType.UNKNOWN),
    VIP_COUPON("grp001", PaymentMethodGroupCodeType.MEMBER_SHIP), // VIP쿠폰
    CJ_STAFF("grp002", PaymentMethodGroupCodeType.MEMBER_SHIP), // CJ 임직원
    CGVIAN("grp003", PaymentMethodGroupCodeType.MEMBER_SHIP), // CGV-ian
    CJ_ENM("grp004", PaymentMethodGroupCodeType.MEMBER_SHIP), // CJ ENM
    CJ_ENM_PD("grp021", PaymentMethodGroupCodeType.MEMBER_SHIP), // CJ ENM PD
    FREE_PASS("grp005", PaymentMethodGroupCodeType.MEMBER_SHIP), // 프리패스
    PRESTIGE("grp018", PaymentMethodGroupCodeType.MEMBER_SHIP), // (현대카드)the Prestige멤버십
    CJCLUB("grp020", PaymentMethodGroupCodeType.MEMBER_SHIP), // CJ_CLUB
    CJCLUB2("grp022", PaymentMethodGroupCodeType.MEMBER_SHIP), // CJ_CLUB 2
    EVERYDAYATCGV("grp016", PaymentMethodGroupCodeType.GENERAL), // EVERYDAYATCGV
    CJ_ONE_POINT("grp006", PaymentMethodGroupCodeType.GENERAL), // CJ ONE포인트
    CGV_MOVIE_MONEY("grp007", PaymentMethodGroupCodeType.GENERAL), // CGV 무비머니
    CGV_DISCOUNT_COUPON("grp008", PaymentMethodGroupCodeType.GENERAL), // CGV할인권
    ETC_COUPON("grp009", PaymentMethodGroupCodeType.GENERAL),
    /**
     * Has type CREDIT_CARD but is a separate code, so PaymentMethodGroup.isCard, which compares
     * codes, returns false for it.
     */
    DISCOUNT_CREDIT_CARD("grp010", PaymentMethodGroupCodeType.CREDIT_CARD), // 할인 신용카드
    CREDIT_CARD("grp011", PaymentMethodGroupCodeType.CREDIT_CARD), // 신용카드
    MOBILE("grp012", PaymentMethodGroupCodeType.MOBILE), // 휴대폰결제
    JOB_WORLD("grp013", PaymentMethodGroupCodeType.MEMBER_SHIP), // 잡월드
    ETC_POINT("grp014", PaymentMethodGroupCodeType.GENERAL),
    VIP_HALF("grp401", PaymentMethodGroupCodeType.MEMBER_SHIP), // VIP 반값할인
    CGV_MOVIEPASS_CARD("grp017", PaymentMethodGroupCodeType.GENERAL), // 무비패스카드

    SIMPLE_PAYMENT("grp019", PaymentMethodGroupCodeType.SIMPLEPAY),

    ETC_PARTNERSHIP("grp015", PaymentMethodGroupCodeType.GENERAL), // 기타제휴더미그룹

    CGV_PRE_PAY_CARD_GROUP("grp030", PaymentMethodGroupCodeType.GENERAL), // CGV 선불카드

    CJ_PRE_PAY_CARD_GROUP("grp040", PaymentMethodGroupCodeType.GENERAL), // CJ 선불카드

    CGV_4DX_RED_CARD_GROUP("grp050", PaymentMethodGroupCodeType.GENERAL), // CGV 4DX 레드카드

    CGV_NOBLESSE_GROUP("grp023", PaymentMethodGroupCodeType.MEMBER_SHIP); // 블랙카드

    private String code;
    private PaymentMethodGroupCodeType type;

    public String code() {
        return code;
    }

    public PaymentMethodGroupCodeType type() {
        return type;
    }

    /**
     * Calls equals on the argument, so a null argument throws NullPointerException, whereas
     * PaymentMethodCode.from tolerates null. "grp014" yields ETC_POINT, and an unmatched string
     * yields UNKNOWN.
     */
    public static PaymentMethodGroupCode from(String singleGroupCode) {
        PaymentMethodGroupCode matchedCode = PaymentMethodGroupCode.UNKNOWN;
        for (PaymentMethodGroupCode eachCode : values()) {
            if (singleGroupCode.equals(eachCode.code)) {
                matchedCode = eachCode;
                break;
            }
        }
        return matchedCode;
    }

    private PaymentMethodGroupCode(String code, PaymentMethodGroupCodeType type) {
        this.code = code;
        this.type = type;
    }

}

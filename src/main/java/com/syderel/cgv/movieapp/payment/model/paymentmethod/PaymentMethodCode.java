/*
 * Lists each payment method the app knows. Each constant is tied to the group it is listed under,
 * a code string matched against incoming data, and a second code string that is empty for many
 * methods. from maps a code string back to its constant. PaymentMethodGroups uses groupCode to
 * find the group that should contain a method. The code strings are distinct across all constants,
 * so from finds at most one match.
 */
package com.syderel.cgv.movieapp.payment.model.paymentmethod;

public enum PaymentMethodCode {

    /**
     * Fallback that from returns when no constant matches; its group is UNKNOWN as well.
     */
    UNKNOWN(PaymentMethodGroupCode.UNKNOWN, "0000", "00"),
    CULTURE_DAY(PaymentMethodGroupCode.PROMOTION, "9990", ""), // 컬처데이
    ONLINE_DISCOUNT(PaymentMethodGroupCode.PROMOTION, "9991", ""), // 온라인선착순할인
    BC_CARD_PROMOTION(PaymentMethodGroupCode.PROMOTION, "9992", ""), // BC카드
    CREDIT_CARD_DISCOUNT(PaymentMethodGroupCode.PROMOTION, "9993", ""), // 등록카드할인
    VIP_COUPON(PaymentMethodGroupCode.VIP_COUPON, "8000", "13"), // VIP쿠폰
    VIP_HALF_SALE(PaymentMethodGroupCode.VIP_HALF, "8001", "29"), // VIP반값할인
    CJ_STAFF(PaymentMethodGroupCode.CJ_STAFF, "7001", "12"), // CJ 임직원
    CGVIAN(PaymentMethodGroupCode.CGVIAN, "7000", "18"), // CGVian
    CJ_ENM(PaymentMethodGroupCode.CJ_ENM, "7002", "12"), // CJ_ENM
    FREE_PASS(PaymentMethodGroupCode.FREE_PASS, "7004", "28"), // 프리패스
    PRESTIGE(PaymentMethodGroupCode.PRESTIGE, "7005", "36"), // (현대카드)the Prestige멤버십
    CJCLUB(PaymentMethodGroupCode.CJCLUB, "7006", "39"), // CJ_CLUB
    CJCLUB2(PaymentMethodGroupCode.CJCLUB2, "7008", ""), // CJ_CLUB 2
    CJ_ENM_MASTER_PD(PaymentMethodGroupCode.CJ_ENM_PD, "7007", "42"), // CJ ENM MASTER (PD 로 구분)

    EVERYDAYATCGV(PaymentMethodGroupCode.EVERYDAYATCGV, "5000", "33"),
    /**
     * Several constants may share one group, as both EVERYDAYATCGV entries do, so a group can list
     * more than one method.
     */
    EVERYDAYCGV_SEASON_TWO(PaymentMethodGroupCode.EVERYDAYATCGV, "5001", "34"), // 시즌2
    CJ_ONE_POINT(PaymentMethodGroupCode.CJ_ONE_POINT, "4000", "9"), // CJONE
    CGV_MOVIE_MONEY(PaymentMethodGroupCode.CGV_MOVIE_MONEY, "6000", "5"),
    CGV_DISCOUNT_COUPON(PaymentMethodGroupCode.CGV_DISCOUNT_COUPON, "6005", "19"), // 할인권
    CGV_MOVIEPASS_CARD(PaymentMethodGroupCode.CGV_MOVIEPASS_CARD, "9001", "35"), // 무비패스카드
    CGV_GIFTCON(PaymentMethodGroupCode.ETC_COUPON, "6002", "7"),
    CJONE_DISCOUNT_COUPON(PaymentMethodGroupCode.ETC_COUPON, "6010", ""),
    SK_GIFTCON(PaymentMethodGroupCode.ETC_COUPON, "6006", "24"),
    KT_GIFTSHOW(PaymentMethodGroupCode.ETC_COUPON, "6001", "15"),
    YES_COUPON(PaymentMethodGroupCode.ETC_COUPON, "6007", "25"),
    CULTURE_MOBILE(PaymentMethodGroupCode.ETC_COUPON, "6004", "23"),
    OLLE_INTERNET_COUPON(PaymentMethodGroupCode.ETC_COUPON, "6003", "14"), // 올레 인터넷 쿠폰
    COOTOO_COUPON(PaymentMethodGroupCode.ETC_COUPON, "6008", "32"), // 쿠투 쿠폰
    AUCTION_COUPON(PaymentMethodGroupCode.ETC_COUPON, "6011", "40"), // 옥션쿠폰
    SMARTCON(PaymentMethodGroupCode.ETC_COUPON, "6012", "41"), // 스마트콘
    /**
     * These ETC_POINT entries belong to a group that PaymentMethodGroup treats as having sub
     * groups. For that reason getSinglePaymentMethod never returns their method directly.
     */
    HYUNDAI_M_POINT(PaymentMethodGroupCode.ETC_POINT, "4004", "22"), // 현대M포인트
    OK_CASHBAG(PaymentMethodGroupCode.ETC_POINT, "4001", "17"),
    GS_POINT(PaymentMethodGroupCode.ETC_POINT, "4002", "16"),
    CULTURE_CASH(PaymentMethodGroupCode.ETC_POINT, "4005", "18"), // 컬쳐랜드 캐시
    S_OIL(PaymentMethodGroupCode.ETC_POINT, "4006", "31"), // S-OIL 포인트
    HYUNDAIOIL_POINT(PaymentMethodGroupCode.ETC_POINT, "4007", "36"), // 현대오일뱅크 마일리지포인트
    SAMSUNG_U_POINT(PaymentMethodGroupCode.ETC_POINT, "4009", "37"), // 삼성 U포인트
    KIA_RED_MEMBERSHIP(PaymentMethodGroupCode.ETC_POINT, "4010", "38"), // kia 레드멤버십
    E1_ORANGE_POINT(PaymentMethodGroupCode.ETC_POINT, "4020", "43"), // e1 오렌지멤버십
    HANAMONEY_POINT(PaymentMethodGroupCode.ETC_POINT, "4011", ""), // 하나카드 하나머니
    WEEBEE_POINT(PaymentMethodGroupCode.ETC_POINT, "4012", ""), // 위비포인트
    HYUNDAI_BLUEMEMBER_POINT(PaymentMethodGroupCode.ETC_POINT, "4013", ""), // 현대카드 블루멤버스 포인트
    BOOKNLIFE_POINT(PaymentMethodGroupCode.ETC_POINT, "4014", ""), // 북앤라이프포인트
    HAPPY_CASH_POINT(PaymentMethodGroupCode.ETC_POINT, "4015", ""), // 해피캐시포인트
    HELLO_MOBILE_CGV(PaymentMethodGroupCode.ETC_COUPON, "9000", "30"), // 헬로모바일
    BOOK_CULTURE_TICKET(PaymentMethodGroupCode.ETC_COUPON, "6009", "30"), // 도서문화상품권
    JOB_WORLD(PaymentMethodGroupCode.JOB_WORLD, "7003", "27"), // 잡월드
    /**
     * Discount card entries sit in DISCOUNT_CREDIT_CARD. The PaymentMethodGroups card helpers read
     * only the CREDIT_CARD group, so these entries are not among its cards.
     */
    DISCOUNT_BC_CARD(PaymentMethodGroupCode.DISCOUNT_CREDIT_CARD, "1000", ""), // BC카드
    DISCOUNT_KEB_CARD(PaymentMethodGroupCode.DISCOUNT_CREDIT_CARD, "1001", ""), // KEB하나카드
    DISCOUNT_CJ_ONE_SAMSUNG(PaymentMethodGroupCode.DISCOUNT_CREDIT_CARD, "1003", ""), // CJ_ONE_삼성카드
    DISCOUNT_CJ_ONE_SINHAN(PaymentMethodGroupCode.DISCOUNT_CREDIT_CARD, "1004", ""), // CJ_ONE_신한카드
    DISCOUNT_NH_MUNHWA(PaymentMethodGroupCode.DISCOUNT_CREDIT_CARD, "1005", ""), // NH문화카드
    DISCOUNT_KB_CARD(PaymentMethodGroupCode.DISCOUNT_CREDIT_CARD, "1006", ""), // 국민카드
    DISCOUNT_NH_CARD(PaymentMethodGroupCode.DISCOUNT_CREDIT_CARD, "1007", ""), // NH농협카드
    DISCOUNT_KAKAO_BANK(PaymentMethodGroupCode.DISCOUNT_CREDIT_CARD, "1008", ""), // 카카오뱅크카드
    CREDIT_CARD(PaymentMethodGroupCode.CREDIT_CARD, "2000", ""),
    CJONE_CREDIT_CARD(PaymentMethodGroupCode.CREDIT_CARD, "2999",
        ""),

    MOBILE(PaymentMethodGroupCode.MOBILE, "3000", ""),

    /**
     * These codes are five characters long. from compares whole strings, so "1000" matches
     * DISCOUNT_BC_CARD and never KAKAOPAY's "10000".
     */
    KAKAOPAY(PaymentMethodGroupCode.SIMPLE_PAYMENT, "10000", ""), // 카카오페이
    PAYCO(PaymentMethodGroupCode.SIMPLE_PAYMENT, "11000", ""), // 페이코

    CREDIT_ONE_AND_ONE(PaymentMethodGroupCode.ETC_COUPON, "6013", ""), // 크레딧원 1:1할인

    CGV_PRE_PAY_CARD(PaymentMethodGroupCode.CGV_PRE_PAY_CARD_GROUP, "9900", ""), // CGV 선불카드
    CJ_PRE_PAY_CARD(PaymentMethodGroupCode.CJ_PRE_PAY_CARD_GROUP, "9920", ""), // CJ 선불카드

    CGV_4DX_RED_CARD(PaymentMethodGroupCode.CGV_4DX_RED_CARD_GROUP, "9100", ""), // 레드카드

    CGV_NOBLESS_BLACK_CARD(PaymentMethodGroupCode.CGV_NOBLESSE_GROUP, "7010", ""); // 블랙카드

    /**
     * Group under which PaymentMethodGroups.get(PaymentMethodCode) searches for this method.
     */
    public final PaymentMethodGroupCode groupCode;
    /**
     * Matched by from and by PaymentMethodGroups.getPaymentMethod(String).
     */
    public final String code;
    /**
     * Empty for many constants and repeated for some, for example "12" for both CJ_STAFF and
     * CJ_ENM, so it cannot identify a single constant.
     */
    public final String aaaCode;

    /**
     * Linear scan over all constants, comparing each code with equals. from("4012") yields
     * WEEBEE_POINT. An unmatched or null argument yields UNKNOWN rather than null or an exception,
     * because eachCode.code.equals(null) is false.
     */
    public static PaymentMethodCode from(String code) {
        PaymentMethodCode matchedCode = PaymentMethodCode.UNKNOWN;
        for (PaymentMethodCode eachCode : values()) {
            if (eachCode.code.equals(code)) {
                matchedCode = eachCode;
                break;
            }
        }
        return matchedCode;
    }

    private PaymentMethodCode(PaymentMethodGroupCode groupCode, String code, String aaaCode) {
        this.groupCode = groupCode;
        this.code = code;
        this.aaaCode = aaaCode;
    }

}

/*
 * Maps promotion code strings to promotion types.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

public enum PromotionType {
    NONE(""),
    CULTURE_DAY("002"),
    DISCOUNTED_PRICE("001");

    public final String code;

    /**
     * Scans the constants in declaration order. A null or unknown code, such as "003", falls back
     * to NONE.
     */
    public static PromotionType from(String code) {
        PromotionType type = PromotionType.NONE;

        for (PromotionType promotionType : values()) {
            if (promotionType.code.equals(code)) {
                type = promotionType;
                break;
            }
        }

        return type;
    }

    private PromotionType(String code) {
        this.code = code;
    }
}

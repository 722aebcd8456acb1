/*
 * Holds one promotion offer as plain string fields plus a PromotionType, filled through setters
 * and read back through getters. Two derived checks decide whether the offer applies. isAvailable
 * accepts every DISCOUNTED_PRICE offer and otherwise defers to isCultureDay. isCultureDay needs
 * both the CULTURE_DAY type and a play-time code of "18".
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import java.io.Serializable;
import java.util.Arrays;

public class Promotion implements Serializable {

    private static final long serialVersionUID = 3928296980622649296L;

    private String            code;
    private String            discountRate;
    private String            isDeductionYn;
    private String            name;
    /**
     * The getter returns this same array and the setter stores the caller's array, so edits made
     * through either one reach this object.
     */
    private String[]          noticeMessage;
    private String            playTimeCd;
    private String            totalDiscAmount;
    private PromotionType     type;

    /**
     * Returns false for NONE or a null type. A CULTURE_DAY offer passes only when its play-time
     * code also matches, so type CULTURE_DAY with playTimeCd "17" gives false.
     */
    public boolean isAvailable() {
        return PromotionType.DISCOUNTED_PRICE.equals(this.type) || isCultureDay();
    }

    public boolean isCultureDay() {
        // Calling equals on the constants keeps this tolerant of null: an unset type or playTimeCd
        // yields false instead of throwing.
        return PromotionType.CULTURE_DAY.equals(this.type) && "18".equals(this.playTimeCd);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the notice lines themselves rather than the array reference, and
        // prints null when none are set.
        return "Promotion [type=" + type + ", \n code=" + code + ", \n name=" + name + ", \n noticeMessage="
                + Arrays.toString(noticeMessage) + ", \n discountRate=" + discountRate + ", \n totalDiscAmount="
                + totalDiscAmount + ", \n playTimeCd=" + playTimeCd + ", \n isDeductionYn=" + isDeductionYn
                + "]";
    }

    public String getCode() {
        return this.code;
    }

    public String getDiscountRate() {
        return this.discountRate;
    }

    public String getIsDeductionYn() {
        return this.isDeductionYn;
    }

    public String getName() {
        return this.name;
    }

    public String[] getNoticeMessage() {
        return this.noticeMessage;
    }

    public String getPlayTimeCd() {
        return this.playTimeCd;
    }

    public String getTotalDiscAmount() {
        return this.totalDiscAmount;
    }

    public PromotionType getType() {
        return this.type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public void setIsDeductionYn(String isDeductionYn) {
        this.isDeductionYn = isDeductionYn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoticeMessage(String[] noticeMessage) {
        this.noticeMessage = noticeMessage;
    }

    public void setPlayTimeCd(String playTimeCd) {
        this.playTimeCd = playTimeCd;
    }

    public void setTotalDiscAmount(String totalDiscAmount) {
        this.totalDiscAmount = totalDiscAmount;
    }

    public void setType(PromotionType type) {
        this.type = type;
    }

}

/*
 * Holds card values as plain fields with getters and setters. Nothing is computed or checked, so
 * each value comes back exactly as set, or as zero, false or null when never set.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.io.Serializable;

public class Get4DXRedCardData extends CGVMovieAppModel implements Serializable {
    private String cardNo;
    private int dayAvlQuantity;
    private int avlQuantity;
    private int discountAMT;
    private boolean isPassCard;

    public int getAvlQuantity() {
        return avlQuantity;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getDayAvlQuantity() {
        return dayAvlQuantity;
    }

    public int getDiscountAMT() {
        return discountAMT;
    }

    /**
     * The boolean field isPassCard is exposed through isPassCard and setPassCard, so bean-style
     * tools see a property named passCard.
     */
    public boolean isPassCard() {
        return isPassCard;
    }

    public void setAvlQuantity(int avlQuantity) {
        this.avlQuantity = avlQuantity;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDayAvlQuantity(int dayAvlQuantity) {
        this.dayAvlQuantity = dayAvlQuantity;
    }

    public void setDiscountAMT(int discountAMT) {
        this.discountAMT = discountAMT;
    }

    public void setPassCard(boolean isPassCard) {
        this.isPassCard = isPassCard;
    }
}

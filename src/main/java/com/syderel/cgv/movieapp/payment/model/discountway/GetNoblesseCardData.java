/*
 * Carries card values as plain bean fields, each with a getter and a setter. No method derives,
 * validates or links one field to another, so unset fields read as zero, false or null.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.io.Serializable;

public class GetNoblesseCardData extends CGVMovieAppModel implements Serializable {

    /**
     * Counts and amounts are plain ints, and this class does no range check on them.
     */
    private int avlQuantity;
    private String cardNo;
    private int dayAvlQuantity;
    private int discountAMT;
    private boolean isPassCard;
    private String name;
    /**
     * no, number and cardNo are three independent String fields, so setting one leaves the others
     * unchanged.
     */
    private String no;
    private String number;
    private String paymentType;
    /**
     * selectedCount is stored as given, and nothing here ties it to avlQuantity or dayAvlQuantity.
     */
    private int selectedCount;
    private int variationAMT;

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

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public String getNumber() {
        return number;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getVariationAMT() {
        return variationAMT;
    }

    /**
     * The getter is named isPassCard rather than getPassCard, following the JavaBeans boolean
     * form, so the bean property is passCard.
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPassCard(boolean isPassCard) {
        this.isPassCard = isPassCard;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setVariationAMT(int variationAMT) {
        this.variationAMT = variationAMT;
    }
}

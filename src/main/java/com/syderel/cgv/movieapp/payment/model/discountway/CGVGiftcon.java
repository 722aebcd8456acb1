/*
 * Holds one giftcon used as a ticket discount. Most details are stored as raw strings and returned
 * unchanged. The amount it reports through convertToPrice is the int discountPrice, which is
 * written from outside through updateDiscountPrice or setDiscountPrice. The discMoney face value
 * does not feed it. The card number is kept as given and loses its hyphens only when read.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * Implementing DiscountPriceUpdatable gives callers a typed way to push the applied amount into
 * this giftcon.
 */
public class CGVGiftcon extends DiscountWay implements DiscountPriceUpdatable {

    /**
     * Fixed serialization version. Changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = -631912195337427626L;

    // reserveNo: 예매번호
    // no: cardNo
    // useableYn: 사용가능:1, 불가능:0
    // discMoney: 할인금액 (액면가)

    private int discountPrice;

    /**
     * None of these string fields is parsed or checked in this class; each getter returns the
     * stored value as it is. usable and useableYn are separate fields, and nothing here keeps them
     * in step.
     */
    private String reserveNo;
    private String no;
    private String useableYn;
    private String isUse;
    private String discMoney;
    private String discTotalaMt;
    private String usable;


    private String bookEdt;
    private String bookType;
    private String bookNo;
    private String bookCertNo;
    private String discTotal;
    private String viewTheater;
    private String cpn;
    private String discType;
    private String discoTy;
    private String bookSdt;
    private String bookAmount;
    private String itemCd;
    private String expiryDate;
    private String viewDt;
    private String bookName;


    /**
     * Constructor for CGVGiftcon.
     * <p>CGV_GIFTCON, DiscountWayType.TICKET.</p>
     */
    public CGVGiftcon() {
        // Registers every giftcon under the CGV_GIFTCON payment code and the TICKET discount type,
        // the same pair CGVGiftcons uses for its list.
        super(PaymentMethodCode.CGV_GIFTCON, DiscountWayType.TICKET);
    }

    @Override
    public void updateDiscountPrice(int discountPrice) {
        // Overwrites the amount rather than adding to it, so the last update wins. Passing 0 makes
        // convertToPrice report 0.
        this.discountPrice = discountPrice;
    }

    public String getNo() {
        // Gives the same result as getNo(true). It requires no to have been set, because the
        // hyphen stripping calls a method on it.
        return getNo(false);
    }

    // The flag is ignored; the number is always returned without hyphens.
    public String getNo(boolean addHyphen) {
        // replaceAll takes a regex, and a lone hyphen is literal outside a character class. For
        // example, "1234-5678-9012" becomes "123456789012".
        return no.replaceAll("-", "");
    }

    @Override
    public int convertToPrice() {
        // Returns 0 until an amount has been pushed in, because the int field starts at its
        // default.
        return discountPrice;
    }

    public String getBookAmount() {
        return bookAmount;
    }

    public String getBookCertNo() {
        return bookCertNo;
    }

    public String getBookEdt() {
        return bookEdt;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookNo() {
        return bookNo;
    }

    public String getBookSdt() {
        return bookSdt;
    }

    public String getBookType() {
        return bookType;
    }

    public String getCpn() {
        return cpn;
    }

    public String getDiscMoney() {
        return discMoney;
    }

    public String getDiscTotal() {
        return discTotal;
    }

    public String getDiscTotalaMt() {
        return discTotalaMt;
    }

    public String getDiscType() {
        return discType;
    }

    public String getDiscoTy() {
        return discoTy;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIsUse() {
        return isUse;
    }

    public String getItemCd() {
        return itemCd;
    }

    public String getReserveNo() {
        return reserveNo;
    }

    public String getUsable() {
        return usable;
    }

    public String getUseableYn() {
        return useableYn;
    }

    public String getViewDt() {
        return viewDt;
    }

    public String getViewTheater() {
        return viewTheater;
    }

    public void setBookAmount(String bookAmount) {
        this.bookAmount = bookAmount;
    }

    public void setBookCertNo(String bookCertNo) {
        this.bookCertNo = bookCertNo;
    }

    public void setBookEdt(String bookEdt) {
        this.bookEdt = bookEdt;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public void setBookSdt(String bookSdt) {
        this.bookSdt = bookSdt;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setCpn(String cpn) {
        this.cpn = cpn;
    }

    public void setDiscMoney(String discMoney) {
        this.discMoney = discMoney;
    }

    public void setDiscTotal(String discTotal) {
        this.discTotal = discTotal;
    }

    public void setDiscTotalaMt(String discTotalaMt) {
        this.discTotalaMt = discTotalaMt;
    }

    public void setDiscType(String discType) {
        this.discType = discType;
    }

    public void setDiscoTy(String discoTy) {
        this.discoTy = discoTy;
    }

    /**
     * Writes the same field as updateDiscountPrice, so whichever of the two is called last decides
     * convertToPrice.
     */
    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public void setItemCd(String itemCd) {
        this.itemCd = itemCd;
    }

    /**
     * Stores the number with any hyphens; both getNo overloads strip them on every read.
     */
    public void setNo(String no) {
        this.no = no;
    }

    public void setReserveNo(String reserveNo) {
        this.reserveNo = reserveNo;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }

    public void setUseableYn(String useableYn) {
        this.useableYn = useableYn;
    }

    public void setViewDt(String viewDt) {
        this.viewDt = viewDt;
    }

    public void setViewTheater(String viewTheater) {
        this.viewTheater = viewTheater;
    }


}

/*
 * Holds the extra inputs of a discount-card payment on top of DiscountCardPaymentWay: an expiry
 * date, a double-point flag, a password, a resident number and a ticket count. All of them are
 * Strings except the count. Each is filled through a setter after construction, and nothing is
 * validated or derived. The caller supplies the method code, so the same class can be built for
 * whatever code is passed in.
 */
package com.syderel.cgv.movieapp.payment.model.paymentway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.io.Serializable;

public class CJOneDiscountCardPaymentWay extends DiscountCardPaymentWay implements Serializable {

    private static final long serialVersionUID = 8190680008724878872L;

    @KeyAttribute("cjoneDiscountExpireDate")
    private String            expireDate;

    @KeyAttribute("cjoneDiscountDoublePoint")
    private String            isDoublePoint;

    @KeyAttribute("cjoneDiscountPassword")
    private String            password;

    @KeyAttribute("cjoneDiscountResidentNumber")
    private String            residentNumber;

    /**
     * Primitive int, so an unset count reads as 0 rather than null.
     */
    @KeyAttribute("cjoneDiscountPayQuantity")
    private int               ticketCount;



    public CJOneDiscountCardPaymentWay(PaymentMethodCode cjoneDiscountCard) {
        super(cjoneDiscountCard);
    }



    public String getExpireDate() {
        return this.expireDate;
    }



    public String getIsDoublePoint() {
        return this.isDoublePoint;
    }



    public String getPassword() {
        return this.password;
    }



    public String getResidentNumber() {
        return this.residentNumber;
    }



    public int getTicketCount() {
        return this.ticketCount;
    }



    /**
     * Under JavaBeans naming this setter defines a property doublePoint, while getIsDoublePoint
     * defines isDoublePoint, so the two do not form one read-write property.
     */
    public void setDoublePoint(String isDoublePoint) {
        this.isDoublePoint = isDoublePoint;
    }



    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }



    public void setPassword(String password) {
        this.password = password;
    }



    public void setResidentNumber(String residentNumber) {
        this.residentNumber = residentNumber;
    }



    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

}

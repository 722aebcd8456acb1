/*
 * Holds one gift-card purchase record as public String fields. Each field starts as an empty
 * string, so a field the data never fills reads as "" rather than null. Being Serializable, a
 * whole record can be passed or stored as one object.
 */
package com.syderel.cgv.movieapp.mycgv.data;

import java.io.Serializable;

public class GiftconData implements Serializable{
    private static final long serialVersionUID = -2776092955964262123L;
    public String payID        =""; // 거래번호
    public String gmRegistDate ="";
    public String ggName       ="";
    public String amount       ="";
    public String totalPrice   ="";
    public String gmPhoneNum2  =""; // 받는사람
    public String cancelDate   =""; // 취소/환불일
    public String userID       ="";
    public String thumbnail1   ="";
    public String thumbnail2   ="";
    public String flag         ="";
}

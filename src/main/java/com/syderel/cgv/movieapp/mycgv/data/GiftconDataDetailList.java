/*
 * Holds one entry of a gift-card order detail as public String fields that default to empty
 * strings. GiftconDataDetail keeps these entries in its list.
 */
package com.syderel.cgv.movieapp.mycgv.data;

import java.io.Serializable;

public class GiftconDataDetailList implements Serializable{
    private static final long serialVersionUID = -6291701803858221968L;
    public String gmNO         = "";
    public String gmPhoneNum2  = "";
    public String gmStatus     = "";
    public String ggDisplayYN  = "";
    public String ggParentNO   = "";
}

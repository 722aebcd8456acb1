/*
 * Simple XML mapping of an SMS_RESULT element with a required code and message and four optional
 * flag strings. The getters expose the flags as Booleans instead of raw text. Each getter passes
 * its field through StringUtil.NullOrEmptyToString with "N" as the fallback and returns true only
 * when the result equals "Y".
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SMS_RESULT")
public class CheckSnackOrderSMSResultDTO implements Serializable {
    private static final long serialVersionUID = -4491075202376196022L;

    @Element(name = "RES_CD")
    private String resultCode;

    @Element(name = "RES_MSG")
    private String resultMessage;

    /**
     * There are no setters for the flags, so their values arrive only through parsing.
     */
    @Element(name = "SnackShowYn", required = false)
    private String snackShowYn;

    @Element(name = "PopupShowYn", required = false)
    private String popupShowYn;

    @Element(name = "CGVSimplePayShowYn", required = false)
    private String simplePayShowYn;

    @Element(name = "RegAppPayLogYn", required = false)
    private String regAppPayLogYn;

    public Boolean getSnackShowYn(){ return  StringUtil.NullOrEmptyToString(snackShowYn,"N").equals("Y");}
    public Boolean getPopupShowYn(){ return  StringUtil.NullOrEmptyToString(popupShowYn,"N").equals("Y");}
    public Boolean getSimplePayShowYn(){ return  StringUtil.NullOrEmptyToString(simplePayShowYn,"N").equals("Y");}
    /**
     * Unlike the other three getters, this one first passes the field through
     * StringUtil.NullOrEmptyToTrimString and assigns the result back to the field, so calling the
     * getter changes the stored value.
     */
    public Boolean getRegAppPayLogYn(){ return  StringUtil.NullOrEmptyToString(regAppPayLogYn= StringUtil.NullOrEmptyToTrimString(regAppPayLogYn),"N").equals("Y");}

public static long getSerialVersionUID() {
        return serialVersionUID;
    }




}

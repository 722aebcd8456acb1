/*
 * Holds four host names for each server environment: the API host, the mobile web host, the smart
 * receipt host and the ticket host. The WEB8080, WEB8083 and WEB8084 variants put a port in the
 * web host. DefaultHttpCGVAddress reads these hosts through the getters and joins them with a
 * protocol to form base addresses. Each enum constant is a single shared instance, so a setter
 * call changes that host for every later caller in the process. Every constructor, getter and
 * setter call writes its value to CJLog.d.
 */
package com.syderel.cgv.movieapp.common.network;

import com.syderel.cgv.movieapp.common.util.CJLog;

public enum HttpCGVDomain {
    /**
     * The four columns are, in order, the API host, the mobile web host, the smart receipt host
     * and the ticket host. The ticket host never carries a port, even where the web host does.
     */
    REAL("api.cinema.example",                   "m.cinema.example",          "receipt.cinema.example", "m.cinema.example"),
    REAL_IP176("203.0.113.176",                   "m.cinema.example",          "receipt.cinema.example", "m.cinema.example"),
    REAL_IP177("203.0.113.177",                   "m.cinema.example",          "receipt.cinema.example", "m.cinema.example"),
    REAL_IP178("203.0.113.178",                   "m.cinema.example",          "receipt.cinema.example", "m.cinema.example"),
    REAL_IP179("203.0.113.179",                   "m.cinema.example",          "receipt.cinema.example", "m.cinema.example"),
    REAL_IP195("203.0.113.195",                   "m.cinema.example",          "receipt.cinema.example", "m.cinema.example"),

    TESTBED("tbapi.cinema.example",              "tbm.cinema.example",        "receipt.cinema.example", "tbm.cinema.example"),
    TESTBED_WEB8080("tbapi.cinema.example",              "tbm.cinema.example:8080",   "receipt.cinema.example", "tbm.cinema.example"),

    STAGING("stapi.cinema.example",              "stm.cinema.example",        "stgreceipt.cinema.example", "stm.cinema.example"),

    DEVELOP("devapi.cinema.example",             "devm.cinema.example",       "devreceipt.cinema.example", "devm.cinema.example"),
    DEVELOP_WEB8083("devapi.cinema.example",             "devm.cinema.example:8083",  "devreceipt.cinema.example", "devm.cinema.example"),
    DEVELOP_WEB8084("devapi.cinema.example",             "devm.cinema.example:8084",  "devreceipt.cinema.example", "devm.cinema.example"),

    /**
     * PRJM and CLOUD have their own API and web hosts but use the production ticket host
     * "m.cinema.example".
     */
    PRJM("prjapi.cinema.example",                "prjm.cinema.example",        "receipt.cinema.example", "m.cinema.example"),
    CLOUD("cloudapi.cinema.example",    "cloudm.cinema.example",        "receipt.cinema.example",  "m.cinema.example"),
    TEMP("",    "",        "receipt.cinema.example",  "m.cinema.example"),
    ;

    /**
     * The fields are not final, so the setters below can replace them at run time.
     */
    private String mobileDomainName;
    private String mobileWebDomainName;
    private String smartReceiptDomainName;
    private String mobileTiketDomainName;

    /**
     * Runs once per constant when the enum class is first initialised, so all 15 entries log their
     * hosts together at that moment.
     */
    HttpCGVDomain(String mobileDomainName, String mobileWebDomainName, String smartReceiptDomainName, String mobileTiketDomainName){
        CJLog.d(getClass().getSimpleName(), "dbgLog / HttpCGVDomain / HttpCGVDomain / mobileDomainName : " + mobileDomainName + " / mobileWebDomainName : " + mobileWebDomainName + " / smartReceiptDomainName : " + smartReceiptDomainName + " / mobileTiketDomainName : " + mobileTiketDomainName);
        this.mobileDomainName = mobileDomainName;
        this.mobileWebDomainName = mobileWebDomainName;
        this.smartReceiptDomainName = smartReceiptDomainName;
        this.mobileTiketDomainName = mobileTiketDomainName;
    }

    /**
     * Replaces the API host for this constant. DefaultHttpCGVAddress.getDefaultDomain uses the new
     * host from its next call on.
     */
    public void setMobileDomainName(String mobileDomainName){
        CJLog.d(getClass().getSimpleName(), "dbgLog / HttpCGVDomain / setMobileDomainName / mobileDomainName : " + mobileDomainName);
        this.mobileDomainName = mobileDomainName;
    }
    /**
     * DefaultHttpCGVAddress.getDefaultDomain calls this on each base address build, so every such
     * build also writes a debug line.
     */
    public String getMobileDomainName(){
        CJLog.d(getClass().getSimpleName(), "dbgLog / HttpCGVDomain / getMobileDomainName / mobileDomainName : " + mobileDomainName);
        return mobileDomainName;
    }

    public void setMobileWebDomainName(String mobileWebDomainName){
        CJLog.d(getClass().getSimpleName(), "dbgLog / HttpCGVDomain / setMobileWebDomainName / mobileWebDomainName : " + mobileWebDomainName);
        this.mobileWebDomainName = mobileWebDomainName;
    }
    public String getMobileWebDomainName(){
        CJLog.d(getClass().getSimpleName(), "dbgLog / HttpCGVDomain / getMobileWebDomainName / mobileWebDomainName : " + mobileWebDomainName);
        return mobileWebDomainName;
    }

    /**
     * Changes only the ticket host; the web host of the same entry stays as it was.
     */
    public void setMobileTiketDomainName(String mobileTiketDomainName){
        CJLog.d(getClass().getSimpleName(), "dbgLog / HttpCGVDomain / setMobileTiketDomainName / mobileTiketDomainName : " + mobileTiketDomainName);
        this.mobileTiketDomainName = mobileTiketDomainName;
    }
    public String getMobileTiketDomainName(){
        CJLog.d(getClass().getSimpleName(), "dbgLog / HttpCGVDomain / getMobileTiketDomainName / mobileTiketDomainName : " + mobileTiketDomainName);
        return mobileTiketDomainName;
    }

    public void setSmartReceiptDomainName(String smartReceiptDomainName){
        CJLog.d(getClass().getSimpleName(), "dbgLog / HttpCGVDomain / setSmartReceiptDomainName / smartReceiptDomainName : " + smartReceiptDomainName);
        this.smartReceiptDomainName = smartReceiptDomainName;
    }
    public String getSmartReceiptDomainName(){
        CJLog.d(getClass().getSimpleName(), "dbgLog / HttpCGVDomain / getSmartReceiptDomainName / smartReceiptDomainName : " + smartReceiptDomainName);
        return smartReceiptDomainName;
    }

}

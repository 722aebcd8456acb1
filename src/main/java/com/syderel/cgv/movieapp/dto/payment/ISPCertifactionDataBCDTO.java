package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class ISPCertifactionDataBCDTO implements Serializable{
    /**
     * ISPCertifactionDataBCDTOConverter does not copy the result code and message, so read them
     * from this object before converting.
     */
    @Element(name="RESULT_CD",required = false)
    private String resultCode;
    @Element(name="RESULT_MSG",required = false)
    private String resultMessage;
    @Element(name="SEQ",required = false)
    private String seq;
    /**
     * The field and its accessors keep the underscore, and the converter calls getReg_Date and
     * setReg_Date by those exact names.
     */
    @Element(name="REG_DATE",required = false)
    private String reg_Date;
    @Element(name="TID",required = false)
    private String tid;
    /**
     * XML element names are case-sensitive. Message, SessionKey, EncData and KvpCardCode use mixed
     * case and must match the reply exactly, or a strict root rejects the element.
     */
    @Element(name="Message",required = false)
    private String message;
    @Element(name="SessionKey",required = false)
    private String sessionKey;
    @Element (name = "EncData",required = false)
    private String encData;
    @Element (name = "KvpCardCode",required = false)
    private String kvpCardCode;
    /**
     * The VP_PREDIS fields hold amounts, counts and codes as raw text. Nothing here converts them,
     * so an empty or non-numeric value passes through unchanged.
     */
    @Element (name = "VP_PREDIS_RET_CODE",required = false)
    private String vpPredisRetCode;
    @Element (name = "VP_PREDIS_RCOUNT",required = false)
    private String vpPredisRcount;
    @Element (name = "VP_PREDIS_RET_AMOUNT",required = false)
    private String vpPredisRetAmount;
    @Element (name = "VP_PREDIS_MAMOUNT",required = false)
    private String vpPredisMamount;
    @Element (name = "VP_PREDIS_DISAMOUNT_TOT",required = false)
    private String vpPredisDisamountTot;
    @Element (name = "VP_PREDIS_MEMCODE",required = false)
    private String vpPredisMemCode;
    @Element (name = "VP_PREDIS_CAMCODE",required = false)
    private String vpPredisCamCode;
    /**
     * M001, M901 and M902 each have their own field. Another suffix would need a field here and a
     * line in the converter, or the strict root rejects the reply.
     */
    @Element (name = "VP_PREDIS_DISAMOUNT_M001",required = false)
    private String vpPredisDisamountM001;
    @Element (name = "VP_PREDIS_DISAMOUNT_M901",required = false)
    private String vpPredisDisamountM901;
    @Element (name = "VP_PREDIS_DISAMOUNT_M902",required = false)
    private String vpPredisDisamountM902;
    @Element (name = "VP_PREDIS_AMOUNT",required = false)
    private String vpPredisAmount;

    /**
     * @return the encData
     */
    public String getEncData() {
        return encData;
    }

    /**
     * @return the kvpCardCode
     */
    public String getKvpCardCode() {
        return kvpCardCode;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return the reg_Date
     */
    public String getReg_Date() {
        return reg_Date;
    }

    /**
     * @return the resultCode
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * @return the resultMessage
     */
    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * @return the seq
     */
    public String getSeq() {
        return seq;
    }

    /**
     * @return the sessionKey
     */
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * @return the tid
     */
    public String getTid() {
        return tid;
    }

    /**
     * @return the vpPredisAmount
     */
    public String getVpPredisAmount() {
        return vpPredisAmount;
    }

    /**
     * @return the vpPredisCamCode
     */
    public String getVpPredisCamCode() {
        return vpPredisCamCode;
    }

    /**
     * @return the vpPredisDisamountM001
     */
    public String getVpPredisDisamountM001() {
        return vpPredisDisamountM001;
    }

    /**
     * @return the vpPredisDisamountM901
     */
    public String getVpPredisDisamountM901() {
        return vpPredisDisamountM901;
    }

    /**
     * @return the vpPredisDisamountM902
     */
    public String getVpPredisDisamountM902() {
        return vpPredisDisamountM902;
    }

    /**
     * @return the vpPredisDisamountTot
     */
    public String getVpPredisDisamountTot() {
        return vpPredisDisamountTot;
    }

    /**
     * @return the vpPredisMamount
     */
    public String getVpPredisMamount() {
        return vpPredisMamount;
    }

    /**
     * @return the vpPredisMemCode
     */
    public String getVpPredisMemCode() {
        return vpPredisMemCode;
    }

    /**
     * @return the vpPredisRcount
     */
    public String getVpPredisRcount() {
        return vpPredisRcount;
    }

    /**
     * @return the vpPredisRetAmount
     */
    public String getVpPredisRetAmount() {
        return vpPredisRetAmount;
    }

    /**
     * @return the vpPredisRetCode
     */
    public String getVpPredisRetCode() {
        return vpPredisRetCode;
    }

    /**
     * @param encData the encData to set
     */
    public void setEncData(String encData) {
        this.encData = encData;
    }

    /**
     * @param kvpCardCode the kvpCardCode to set
     */
    public void setKvpCardCode(String kvpCardCode) {
        this.kvpCardCode = kvpCardCode;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param reg_Date the reg_Date to set
     */
    public void setReg_Date(String reg_Date) {
        this.reg_Date = reg_Date;
    }

    /**
     * @param resultCode the resultCode to set
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * @param resultMessage the resultMessage to set
     */
    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * @param seq the seq to set
     */
    public void setSeq(String seq) {
        this.seq = seq;
    }

    /**
     * @param sessionKey the sessionKey to set
     */
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * @param tid the tid to set
     */
    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * @param vpPredisAmount the vpPredisAmount to set
     */
    public void setVpPredisAmount(String vpPredisAmount) {
        this.vpPredisAmount = vpPredisAmount;
    }

    /**
     * @param vpPredisCamCode the vpPredisCamCode to set
     */
    public void setVpPredisCamCode(String vpPredisCamCode) {
        this.vpPredisCamCode = vpPredisCamCode;
    }

    /**
     * @param vpPredisDisamountM001 the vpPredisDisamountM001 to set
     */
    public void setVpPredisDisamountM001(String vpPredisDisamountM001) {
        this.vpPredisDisamountM001 = vpPredisDisamountM001;
    }

    /**
     * @param vpPredisDisamountM901 the vpPredisDisamountM901 to set
     */
    public void setVpPredisDisamountM901(String vpPredisDisamountM901) {
        this.vpPredisDisamountM901 = vpPredisDisamountM901;
    }

    /**
     * @param vpPredisDisamountM902 the vpPredisDisamountM902 to set
     */
    public void setVpPredisDisamountM902(String vpPredisDisamountM902) {
        this.vpPredisDisamountM902 = vpPredisDisamountM902;
    }

    /**
     * @param vpPredisDisamountTot the vpPredisDisamountTot to set
     */
    public void setVpPredisDisamountTot(String vpPredisDisamountTot) {
        this.vpPredisDisamountTot = vpPredisDisamountTot;
    }

    /**
     * @param vpPredisMamount the vpPredisMamount to set
     */
    public void setVpPredisMamount(String vpPredisMamount) {
        this.vpPredisMamount = vpPredisMamount;
    }

    /**
     * @param vpPredisMemCode the vpPredisMemCode to set
     */
    public void setVpPredisMemCode(String vpPredisMemCode) {
        this.vpPredisMemCode = vpPredisMemCode;
    }

    /**
     * @param vpPredisRcount the vpPredisRcount to set
     */
    public void setVpPredisRcount(String vpPredisRcount) {
        this.vpPredisRcount = vpPredisRcount;
    }

    /**
     * @param vpPredisRetAmount the vpPredisRetAmount to set
     */
    public void setVpPredisRetAmount(String vpPredisRetAmount) {
        this.vpPredisRetAmount = vpPredisRetAmount;
    }

    /**
     * @param vpPredisRetCode the vpPredisRetCode to set
     */
    public void setVpPredisRetCode(String vpPredisRetCode) {
        this.vpPredisRetCode = vpPredisRetCode;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so an absent field shows as resultCode='null'
        // and an empty one as resultCode=''. All twenty fields are listed in declaration order.
        return "ISPCertifactionDataBCDTO{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", seq='" + seq + '\'' +
                ", reg_Date='" + reg_Date + '\'' +
                ", tid='" + tid + '\'' +
                ", message='" + message + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                ", encData='" + encData + '\'' +
                ", kvpCardCode='" + kvpCardCode + '\'' +
                ", vpPredisRetCode='" + vpPredisRetCode + '\'' +
                ", vpPredisRcount='" + vpPredisRcount + '\'' +
                ", vpPredisRetAmount='" + vpPredisRetAmount + '\'' +
                ", vpPredisMamount='" + vpPredisMamount + '\'' +
                ", vpPredisDisamountTot='" + vpPredisDisamountTot + '\'' +
                ", vpPredisMemCode='" + vpPredisMemCode + '\'' +
                ", vpPredisCamCode='" + vpPredisCamCode + '\'' +
                ", vpPredisDisamountM001='" + vpPredisDisamountM001 + '\'' +
                ", vpPredisDisamountM901='" + vpPredisDisamountM901 + '\'' +
                ", vpPredisDisamountM902='" + vpPredisDisamountM902 + '\'' +
                ", vpPredisAmount='" + vpPredisAmount + '\'' +
                '}';
    }
}

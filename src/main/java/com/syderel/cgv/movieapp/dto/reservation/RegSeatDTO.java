/*
 * Holds the result of confirming a reservation, mapped by Simple XML from a RESULT element.
 * Top-level result code, message and payment connect code sit directly under RESULT. The purchase
 * result code and message come from BUYMOVIE_RESULT. The reservation number, promotion, notices,
 * amounts and payment method come from BUYMOVIE_RESULT/SMS_RESULT. Every element is optional, so
 * any missing value stays null. All values are kept as raw strings.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * 예매 확정 결과
 */
@Root(name = "RESULT")
public class RegSeatDTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization from deriving one from the class shape, so
     * serialized instances stay readable while it is unchanged.
     */
    private static final long serialVersionUID = 6879417502073564441L;

    /**
     * Every field here is optional, but the root keeps Simple XML's default strict mode, so an
     * element not mapped by this class still makes reading fail.
     */
    @Element(name = "RESULT_CD", required = false)
    private String resultCode;

    @Element(name = "RESULT_MSG", required = false)
    private String resultMessage;

    @Element(name = "BM_RESULT_CD", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultCode;

    @Element(name = "BM_RESULT_MSG", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultMessage;

    /**
     * Read two levels down, at RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD, separate from the
     * top-level and purchase result codes.
     */
    @Element(name = "RES_CD", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultCode;

    @Element(name = "RES_MSG", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultMessage;

    @Element(name = "PAY_CONNECT_CD", required = false)
    private String payConnectCode;

    /**
     * The reservation number is nested inside SMS_RESULT, so it is null whenever that block is
     * absent.
     */
    @Element(name = "RESERVE_NO", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String reservNo;

    /**
     * 프로모션 타입
     */
    @Element(name = "promotionType", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String promotionType;

    /**
     * 프로모션 코드
     */
    @Element(name = "promotionCd", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String promotionCode;

    /**
     * Promotion name, read from the same SMS_RESULT block as the promotion type and code.
     */
    @Element(name = "promotionNm", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String promotionName;

    /**
     * 공지사항(예매원장공지)
     */
    @Element(name = "noticeMsg1", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String noticeMsg1;

    /**
     * Second and third notices share the SMS_RESULT path of the first notice.
     */
    @Element(name = "noticeMsg2", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String noticeMsg2;

    @Element(name = "noticeMsg3", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String noticeMsg3;

    /**
     * 총 구매금액
     */
    @Element(name = "totalPayAmount", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String totalPayAmount;

    /**
     * 총 할인금액
     */
    @Element(name = "totalDiscAmount", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String totalDiscAmount;

    /**
     * DiscCntPriPer
     */
    @Element(name = "DiscCntPriPer", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String discountPricePercent;

    /**
     * TicketTypeInfo
     * <p/>
     * 티켓종류 코드
     */
    @Element(name = "TicketTypeInfo", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String ticketTypeInfo;

    /**
     * SeatPriceInfo
     * <p/>
     * 좌석 , 가격
     */
    @Element(name = "SeatPriceInfo", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String seatPriceInfo;

    /**
     * paymethod_cd
     * <p/>
     * 결제방법
     */
    @Element(name = "paymethod_cd", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String paymethodCd;

    /**
     * paymethod_name
     * <p/>
     * 결제방법명
     */
    @Element(name = "paymethod_name", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String paymethodName;

    /**
     * IsDeductionYN
     */
    @Element(name = "IsDeductionYN", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String isDeductionYn;

    /**
     * Builds a multi-line dump with each field on its own line; absent fields print as "null".
     */
    @Override
    public String toString() {
        // The label is "regSeatDTO", and payConnectCode and isDeductionYn are printed last under
        // the labels PAY_CONNET_CD and IS_DEDUCTION_YN.
        return "regSeatDTO [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage + ", \n buymovieResultCode=" + buymovieResultCode
                + ", \n buymovieResultMessage=" + buymovieResultMessage + ", \n smsResultCode=" + smsResultCode + ", \n smsResultMessage=" + smsResultMessage
                + ", \n reservNo=" + reservNo + ", \n promotionType=" + promotionType + ", \n promotionCode=" + promotionCode + ", \n promotionName=" + promotionName
                + ", \n noticeMsg1=" + noticeMsg1 + ", \n noticeMsg2=" + noticeMsg2 + ", \n noticeMsg3=" + noticeMsg3 + ", \n totalPayAmount=" + totalPayAmount
                + ", \n totalDiscAmount=" + totalDiscAmount + ", \n discountPricePercent=" + discountPricePercent + ", \n ticketTypeInfo=" + ticketTypeInfo
                + ", \n seatPriceInfo=" + seatPriceInfo + ", \n paymethodCd=" + paymethodCd + ", \n paymethodName=" + paymethodName + ", \n PAY_CONNET_CD="
                + payConnectCode + ", \n IS_DEDUCTION_YN=" + isDeductionYn + "]";
    }

    public String getBuymovieResultCode() {
        return buymovieResultCode;
    }

    public String getBuymovieResultMessage() {
        return buymovieResultMessage;
    }

    /**
     * Raw text of the DiscCntPriPer element; not parsed into a number here.
     */
    public String getDiscountPricePercent() {
        return discountPricePercent;
    }

    /**
     * Raw string value; this class does not convert it to a boolean.
     */
    public String getIsDeductionYn() {
        return isDeductionYn;
    }

    public String getNoticeMsg1() {
        return noticeMsg1;
    }

    public String getNoticeMsg2() {
        return noticeMsg2;
    }

    public String getNoticeMsg3() {
        return noticeMsg3;
    }

    /**
     * Comes from the top-level PAY_CONNECT_CD element, not from the nested purchase result.
     */
    public String getPayConnectCode() {
        return payConnectCode;
    }

    public String getPaymethodCd() {
        return paymethodCd;
    }

    public String getPaymethodName() {
        return paymethodName;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionType() {
        return promotionType;
    }

    /**
     * Null when SMS_RESULT or RESERVE_NO is missing from the response.
     */
    public String getReservNo() {
        return reservNo;
    }

    /**
     * Top-level result code, distinct from the purchase result code and the SMS result code read
     * from nested elements.
     */
    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getSeatPriceInfo() {
        return seatPriceInfo;
    }

    /**
     * Result code from BUYMOVIE_RESULT/SMS_RESULT/RES_CD.
     */
    public String getSmsResultCode() {
        return smsResultCode;
    }

    public String getSmsResultMessage() {
        return smsResultMessage;
    }

    public String getTicketTypeInfo() {
        return ticketTypeInfo;
    }

    /**
     * Amount strings are returned exactly as received; callers parse them.
     */
    public String getTotalDiscAmount() {
        return totalDiscAmount;
    }

    public String getTotalPayAmount() {
        return totalPayAmount;
    }

    public void setBuymovieResultCode(String buymovieResultCode) {
        this.buymovieResultCode = buymovieResultCode;
    }

    public void setBuymovieResultMessage(String buymovieResultMessage) {
        this.buymovieResultMessage = buymovieResultMessage;
    }

    public void setDiscountPricePercent(String discountPricePercent) {
        this.discountPricePercent = discountPricePercent;
    }

    public void setIsDeductionYn(String isDeductionYn) {
        this.isDeductionYn = isDeductionYn;
    }

    public void setNoticeMsg1(String noticeMsg1) {
        this.noticeMsg1 = noticeMsg1;
    }

    public void setNoticeMsg2(String noticeMsg2) {
        this.noticeMsg2 = noticeMsg2;
    }

    public void setNoticeMsg3(String noticeMsg3) {
        this.noticeMsg3 = noticeMsg3;
    }

    public void setPayConnectCode(String payConnectCode) {
        this.payConnectCode = payConnectCode;
    }

    public void setPaymethodCd(String paymethodCd) {
        this.paymethodCd = paymethodCd;
    }

    public void setPaymethodName(String paymethodName) {
        this.paymethodName = paymethodName;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setReservNo(String reservNo) {
        this.reservNo = reservNo;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSeatPriceInfo(String seatPriceInfo) {
        this.seatPriceInfo = seatPriceInfo;
    }

    public void setSmsResultCode(String smsResultCode) {
        this.smsResultCode = smsResultCode;
    }

    public void setSmsResultMessage(String smsResultMessage) {
        this.smsResultMessage = smsResultMessage;
    }

    public void setTicketTypeInfo(String ticketTypeInfo) {
        this.ticketTypeInfo = ticketTypeInfo;
    }

    public void setTotalDiscAmount(String totalDiscAmount) {
        this.totalDiscAmount = totalDiscAmount;
    }

    public void setTotalPayAmount(String totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }
}

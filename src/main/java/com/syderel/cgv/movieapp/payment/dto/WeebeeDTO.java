package com.syderel.cgv.movieapp.payment.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * WeeBee Data Transfer Object
 */
@Root(name = "RESULT")
public class WeebeeDTO implements Serializable {
    /**
     * 위비포인트 적립
     */
    @Element(name = "BM_RESULT_MSG", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultMessage;
    /**
     * 위비포인트 적립
     */
    @Element(name = "BM_RESULT_CD", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultCode;
    /**
     * 결과 – 00 : 성공 - 99 : 공사중 – 01: 잘못된 SMS 계좌입니다 – 02: 현재 휴면상태 입니다 – 03: 계좌가 해지 되었습니다 – 04: 거래가능금액을 초과하였습니다 – 05: 충전가능금액을
     * 초과하였습니다 – 06: 잦은 비밀번호 오류차단 상태입니다 – 07: 시스템 이상으로 거래가 제한됩니다 – 08: 지갑사업자의 충전계좌가 아닙니다 - 10:기타오류 –
     * 96:파라메터 오류(TRIMWHERE) – 97:CD L DISCOUNT_INFO 변경 – 98:필수 INPUT 필드 오류필수 INPUT 필드 오류
     */
    @Element(name = "RESULT_CD", required = false)
    private String resultCode;
    /**
     * 처리결과
     */
    @Element(name = "RESULT_MSG", required = false)
    private String resultMessage;
    /**
     * 업무 결과코드
     */
    @Element(name = "RES_CD", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultCode;
    /**
     * 결과메시지
     */
    @Element(name = "RES_MSG", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultMessage;
    /**
     * 결제한 구매건에 대한 결제 금액 (1 포인트 = 1원)
     */
    @Element(name = "WBMONEY_AMOUNT", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String point;
    /**
     * 위비 회원 여부 – Y : 회원 – N : 일반 회원
     */
    @Element(name = "MEMBER_YN", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT/WBPAY")
    String isWeebeepayMember;
    /**
     * 자동충전여부(결재한 결재수단에 한함) - Y : 자동충전 Y - N : 자동충전 N (MEMBER_YN 이 Y 인 경우만 처리)
     */
    @Element(name = "AUTO_CHARGE_YN", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT/WBPAY")
    String isAutoCharge;
    /**
     * 자동충전용 PIN 자동충전용 PIN 번호(AES 로 인코딩 됨) (MEMBER_YN 이 Y 인 경우만 처리)
     */
    @Element(name = "AUTO_CHARGE_PIN", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT/WBPAY")
    String isAutoChargePin;

    @Override
    public String toString() {
        return "WeeBeeDTO [RESULT_CD=" + resultCode + ",\n RESULT_MSG=" + resultMessage + ",\n BM_RESULT_MSG=" + buymovieResultMessage + ",\n BM_RESULT_CD="
                + buymovieResultCode + ",\n RES_CD=" + smsResultCode + ",\n RES_MSG=" + smsResultMessage + ",\n WBMONEY_AMOUNT=" + point + ",\n MEMBER_YN="
                + isWeebeepayMember + ",\n AUTO_CHARGE_YN=" + isAutoCharge + ",\n AUTO_CHARGE_PIN=" + isAutoChargePin;
    }

    /**
     * Raw "Y" or "N" from AUTO_CHARGE_YN. It only means something when getWeebeepayMember returns
     * "Y", and it is null when the tag is absent.
     */
    public String getAutoCharge() {
        return isAutoCharge;
    }

    /**
     * Returned exactly as received, still AES-encoded. Nothing in this class decodes it. Like the
     * auto-charge flag, it only applies to members.
     */
    public String getAutoChargePin() {
        return isAutoChargePin;
    }

    /**
     * This code sits under BUYMOVIE_RESULT and is separate from the top-level RESULT_CD and the
     * nested SMS_RESULT RES_CD. Each level reports its own outcome.
     */
    public String getBuymovieResultCode() {
        return buymovieResultCode;
    }

    public String getBuymovieResultMessage() {
        return buymovieResultMessage;
    }

    /**
     * Amount as text from WBMONEY_AMOUNT, at one point per won, so "3000" means 3000 won. The
     * value is null if the tag is missing.
     */
    public String getPoint() {
        return point;
    }

    /**
     * Top-level RESULT_CD, where "00" is success and codes like "04" or "99" are failures. Compare
     * it as a string to keep leading zeros.
     */
    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * Read from BUYMOVIE_RESULT/SMS_RESULT. If either enclosing element is missing, this stays
     * null rather than failing the parse.
     */
    public String getSmsResultCode() {
        return smsResultCode;
    }

    public String getSmsResultMessage() {
        return smsResultMessage;
    }

    /**
     * Membership flag from the WBPAY block. "Y" is the condition under which the auto-charge flag
     * and PIN are filled.
     */
    public String getWeebeepayMember() {
        return isWeebeepayMember;
    }

    public void setAutoCharge(String isAutoCharge) {
        this.isAutoCharge = isAutoCharge;
    }

    public void setAutoChargePin(String isAutoChargePin) {
        this.isAutoChargePin = isAutoChargePin;
    }

    public void setBuymovieResultCode(String buymovieResultCode) {
        this.buymovieResultCode = buymovieResultCode;
    }

    public void setBuymovieResultMessage(String buymovieResultMessage) {
        this.buymovieResultMessage = buymovieResultMessage;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSmsResultCode(String smsResultCode) {
        this.smsResultCode = smsResultCode;
    }

    public void setSmsResultMessage(String smsResultMessage) {
        this.smsResultMessage = smsResultMessage;
    }

    public void setWeebeepayMember(String isWeebeepayMember) {
        this.isWeebeepayMember = isWeebeepayMember;
    }

}

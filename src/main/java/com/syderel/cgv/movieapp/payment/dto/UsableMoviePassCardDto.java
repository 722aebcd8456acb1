/*
 * Maps a MOVIEPASSCARD XML element, through Simple XML annotations, onto a serializable holder for
 * one movie pass card. The holder keeps the card's registration date, card and sub-card numbers,
 * expiry, state, kind, type and price, all as raw strings. Every element is optional, so any field
 * stays null when its tag is missing. Plain getters and setters expose each field, and toString
 * writes them one per line for logging.
 */
package com.syderel.cgv.movieapp.payment.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 사용 가능 무비패스 정보
 */
@Root(name = "MOVIEPASSCARD")
public class UsableMoviePassCardDto implements Serializable {

    /**
     * The explicit value stops Java serialization from deriving an id from the class shape, so
     * adding methods does not change the id.
     */
    private static final long serialVersionUID = -7228833597938316425L;

    /**
     * With required = false, Simple leaves the field null instead of failing the parse when the
     * tag is absent; this applies to every element here.
     */
    @Element(name = "REG_DATE", required = false)
    private String regDate;// 충전일시

    @Element(name = "CARD_NO", required = false)
    private String cardNumber;// 무비패스카드 번호

    @Element(name = "CARD_SUB_NO", required = false)
    private String cardSubNumber;// 서브카드 번호

    @Element(name = "EXP_DATE", required = false)
    private String expireDate;// 잔액의 만료일시

    /**
     * Kept as the raw code string, so it must be compared as text: "0" does not match "00".
     */
    @Element(name = "STATE", required = false)
    private String state;// 상태 ( 00, 사용가능, 01, 카드 정지 )

    @Element(name = "CARD_KIND", required = false)
    private String cardKind;// 카드의 종류(M, S, L 구분)

    @Element(name = "CARD_TYPE", required = false)
    private String cardType;// 카드 클래스

    /**
     * No numeric conversion happens here, so callers must parse the string themselves before doing
     * any arithmetic.
     */
    @Element(name = "CARD_PRICE", required = false)
    private String price;// 카드 금액( 소수점 2자리)

    @Override
    public String toString() {
        return "UsableMoviePassCardDto" + " [regDate=" + regDate + ", \n cardNumber=" + cardNumber + ", \n cardSubNumber=" + cardSubNumber + ", \n expireDate=" + expireDate + ", \n state=" + state
                + ", \n cardKind=" + cardKind + ", \n cardType=" + cardType + ", \n price=" + price + "]";
    }

    public String getCardKind() {
        return cardKind;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardSubNumber() {
        return cardSubNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getPrice() {
        return price;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getState() {
        return state;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardSubNumber(String cardSubNumber) {
        this.cardSubNumber = cardSubNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setState(String state) {
        this.state = state;
    }

}

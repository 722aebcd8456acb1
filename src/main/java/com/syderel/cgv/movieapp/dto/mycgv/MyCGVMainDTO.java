/*
 * Deserializes a RESULT response that combines a top-level status with two nested sections,
 * BUYMOVIE_RESULT and HOME_RESULT, flattening their children into one bean. Only the top-level
 * code and message are mandatory; every other element is optional and null when absent. Each
 * nested section carries its own result code and message, separate from the top-level pair.
 */
package com.syderel.cgv.movieapp.dto.mycgv;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false,name ="RESULT")
public class MyCGVMainDTO implements Serializable {
    private static final long serialVersionUID = -5990756131717282686L;

    /**
     * Required by default, so a response without RESULT_CD or RESULT_MSG throws during parsing
     * instead of producing a bean.
     */
    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    /**
     * PERSONAL_BANNER and UserCreditCard sit directly under RESULT, not inside either section.
     * Element names are case-sensitive and mix styles, so the annotation text must match the
     * response exactly.
     */
    @Element(name = "PERSONAL_BANNER",required = false)
    private String personalBanner;

    @Element(name = "UserCreditCard",required = false)
    private String  userCreditCard;

    @Element(name = "ReserveCnt",required = false)
    @Path("BUYMOVIE_RESULT")
    private String reserveCnt;

    @Element(name = "BM_RESULT_CD",required = false)
    @Path("BUYMOVIE_RESULT")
    private String buyMovieResultCode;

    @Element(name = "BM_RESULT_MSG",required = false)
    @Path("BUYMOVIE_RESULT")
    private String buyMovieResultMessage;

    /**
     * The following four fields are read from HOME_RESULT, as in RESULT > HOME_RESULT >
     * FavoriteTheater. The point balance is also kept as a string.
     */
    @Element(name = "CJONECurrentPoint",required = false)
    @Path("HOME_RESULT")
    private String cjoneCurrentPoint;

    @Element(name = "FavoriteTheater",required = false)
    @Path("HOME_RESULT")
    private String favoriteTheater;

    @Element(name = "HM_RESULT_CD",required = false)
    @Path("HOME_RESULT")
    private String homeResultCode;

    @Element(name = "HM_RESULT_MSG",required = false)

    @Path("HOME_RESULT")
    private String homeResultMessage;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getPersonalBanner() {
        return personalBanner;
    }

    public void setPersonalBanner(String personalBanner) {
        this.personalBanner = personalBanner;
    }

    public String getUserCreditCard() {
        return userCreditCard;
    }

    public void setUserCreditCard(String userCreditCard) {
        this.userCreditCard = userCreditCard;
    }

    public String getBuyMovieResultCode() {
        return buyMovieResultCode;
    }

    public void setBuyMovieResultCode(String buyMovieResultCode) {
        this.buyMovieResultCode = buyMovieResultCode;
    }

    public String getBuyMovieResultMessage() {
        return buyMovieResultMessage;
    }

    public void setBuyMovieResultMessage(String buyMovieResultMessage) {
        this.buyMovieResultMessage = buyMovieResultMessage;
    }

    public String getReserveCnt() {
        return reserveCnt;
    }

    public void setReserveCnt(String reserveCnt) {
        this.reserveCnt = reserveCnt;
    }

    public String getHomeResultCode() {
        return homeResultCode;
    }

    public void setHomeResultCode(String homeResultCode) {
        this.homeResultCode = homeResultCode;
    }

    public String getHomeResultMessage() {
        return homeResultMessage;
    }

    public void setHomeResultMessage(String homeResultMessage) {
        this.homeResultMessage = homeResultMessage;
    }

    public String getCjoneCurrentPoint() {
        return cjoneCurrentPoint;
    }

    public void setCjoneCurrentPoint(String cjoneCurrentPoint) {
        this.cjoneCurrentPoint = cjoneCurrentPoint;
    }

    public String getFavoriteTheater() {
        return favoriteTheater;
    }

    public void setFavoriteTheater(String favoriteTheater) {
        this.favoriteTheater = favoriteTheater;
    }
}

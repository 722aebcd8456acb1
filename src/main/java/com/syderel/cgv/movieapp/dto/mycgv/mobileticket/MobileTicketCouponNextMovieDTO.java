/*
 * Holds one NEXT_MOVIE block of a mobile-ticket coupon response as plain String fields, read by
 * the Simple XML framework: a movie's codes, names and point values, the user's id, name, nickname
 * and group, and banner text, color and image. MobileTicketCouponUnitDTO creates it from its
 * NEXT_MOVIE element. The framework writes the private fields directly from their annotations, so
 * the getters and setters serve only application code. Every element is optional, so any field can
 * be null, and no value is parsed, trimmed or checked here.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, child elements that have no matching field are skipped instead of
 * failing the read, so the response can carry extra elements without breaking parsing.
 */
@Root(strict = false)
public class MobileTicketCouponNextMovieDTO implements Serializable {

    /**
     * Every element in this class is marked required=false: when the block lacks one, its field
     * stays null instead of the read throwing.
     */
    @Element(name="CAMPAIGN_GROUP_CD", required=false)
    private String campaignGroupCode;

    /**
     * IMG_URL and BANNER_IMG_URL are separate elements kept in separate fields; neither is a
     * fallback for the other.
     */
    @Element(name="IMG_URL", required=false)
    private String imageURL;

    @Element(name="MOVIE_CD", required=false)
    private String movieCD;

    /**
     * MOVIE_IDX stays a String like MOVIE_CD, so any numeric use needs its own parse and must
     * allow for null.
     */
    @Element(name="MOVIE_IDX", required=false)
    private String movieIDX;

    @Element(name="MOVIE_NM_KOR", required=false)
    private String movieNameKor;

    @Element(name="MOVIE_NM_ENG", required=false)
    private String movieNameEng;

    /**
     * The point values below arrive as text and stay text, so callers that do arithmetic must
     * handle null and non-numeric content themselves.
     */
    @Element(name="RECOMMEND_POINT", required=false)
    private String recommendPoint;

    @Element(name="EGG_POINT", required=false)
    private String eggPoint;

    @Element(name="EGG_POINT_CNT", required=false)
    private String eggPointCNT;

    @Element(name="EGG_POINT_NM", required=false)
    private String eggPointNM;

    @Element(name="USER_ID", required=false)
    private String userID;

    @Element(name="USER_NAME", required=false)
    private String userName;

    @Element(name="USER_NICKNAME", required=false)
    private String userNickName;

    @Element(name="USER_GROUP", required=false)
    private String userGroup;

    @Element(name="MEMBER_SORT", required=false)
    private String memberSort;

    /**
     * The three banner fields use the same element names as MobileTicketEventUnitDTO, so both
     * blocks carry banner data the same way.
     */
    @Element(name="BANNER_TEXT", required=false)
    private String bannerText;

    @Element(name="BG_COLOR", required=false)
    private String bgColor;

    @Element(name="BANNER_IMG_URL", required=false)
    private String bannerImgUrl;

    /**
     * Prints all eighteen fields, each quoted; a null field shows as 'null' because string
     * concatenation turns null into that word.
     */
    @Override
    public String toString() {
        return "MobileTicketCouponNextMovieDTO{" +
                "campaignGroupCode='" + campaignGroupCode + '\'' +
                ", imageURL='" + imageURL + '\'' +
                ", movieCD='" + movieCD + '\'' +
                ", movieIDX='" + movieIDX + '\'' +
                ", movieNameKor='" + movieNameKor + '\'' +
                ", movieNameEng='" + movieNameEng + '\'' +
                ", recommendPoint='" + recommendPoint + '\'' +
                ", eggPoint='" + eggPoint + '\'' +
                ", eggPointCNT='" + eggPointCNT + '\'' +
                ", eggPointNM='" + eggPointNM + '\'' +
                ", userID='" + userID + '\'' +
                ", userName='" + userName + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", userGroup='" + userGroup + '\'' +
                ", memberSort='" + memberSort + '\'' +
                ", bannerText='" + bannerText + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", bannerImgUrl='" + bannerImgUrl + '\'' +
                '}';
    }

    /**
     * Getters return the stored value as is, so each may return null when its element was missing;
     * unlike MobileTicketEventUnitDTO, none substitutes an empty string.
     */
    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public String getBannerText() {
        return bannerText;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getCampaignGroupCode() {
        return campaignGroupCode;
    }

    public String getEggPoint() {
        return eggPoint;
    }

    public String getEggPointCNT() {
        return eggPointCNT;
    }

    public String getEggPointNM() {
        return eggPointNM;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getMemberSort() {
        return memberSort;
    }

    public String getMovieCD() {
        return movieCD;
    }

    public String getMovieIDX() {
        return movieIDX;
    }

    public String getMovieNameEng() {
        return movieNameEng;
    }

    public String getMovieNameKor() {
        return movieNameKor;
    }

    public String getRecommendPoint() {
        return recommendPoint;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    /**
     * Setters assign without checks; since parsing writes the fields directly, a value set here is
     * seen only through the getters and toString of this object.
     */
    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setCampaignGroupCode(String campaignGroupCode) {
        this.campaignGroupCode = campaignGroupCode;
    }

    public void setEggPoint(String eggPoint) {
        this.eggPoint = eggPoint;
    }

    public void setEggPointCNT(String eggPointCNT) {
        this.eggPointCNT = eggPointCNT;
    }

    public void setEggPointNM(String eggPointNM) {
        this.eggPointNM = eggPointNM;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setMemberSort(String memberSort) {
        this.memberSort = memberSort;
    }

    public void setMovieCD(String movieCD) {
        this.movieCD = movieCD;
    }

    public void setMovieIDX(String movieIDX) {
        this.movieIDX = movieIDX;
    }

    public void setMovieNameEng(String movieNameEng) {
        this.movieNameEng = movieNameEng;
    }

    public void setMovieNameKor(String movieNameKor) {
        this.movieNameKor = movieNameKor;
    }

    public void setRecommendPoint(String recommendPoint) {
        this.recommendPoint = recommendPoint;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}

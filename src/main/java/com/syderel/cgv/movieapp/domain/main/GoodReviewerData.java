package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * 우수 리뷰어 유닛의 리뷰 한 건. All values are kept as the server's strings.
 */
public class GoodReviewerData extends CGVMovieAppModel {

    private static final long serialVersionUID = 1942207760558316321L;

    private String movieName;
    private String userInfo;
    private String goodCnt;
    private String movieIdx;
    private String userIMG;
    private String link;
    private String bgIMGUrl;
    private String comment;
    private String likeYN;
    private String commentIdx;

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getGoodCnt() {
        return goodCnt;
    }

    public void setGoodCnt(String goodCnt) {
        this.goodCnt = goodCnt;
    }

    public String getMovieIdx() {
        return movieIdx;
    }

    public void setMovieIdx(String movieIdx) {
        this.movieIdx = movieIdx;
    }

    public String getUserIMG() {
        return userIMG;
    }

    public void setUserIMG(String userIMG) {
        this.userIMG = userIMG;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBgIMGUrl() {
        return bgIMGUrl;
    }

    public void setBgIMGUrl(String bgIMGUrl) {
        this.bgIMGUrl = bgIMGUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLikeYN() {
        return likeYN;
    }

    public void setLikeYN(String likeYN) {
        this.likeYN = likeYN;
    }

    public String getCommentIdx() {
        return commentIdx;
    }

    public void setCommentIdx(String commentIdx) {
        this.commentIdx = commentIdx;
    }
}

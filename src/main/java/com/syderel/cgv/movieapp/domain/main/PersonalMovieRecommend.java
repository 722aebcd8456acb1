/*
 * Describes one personalized movie recommendation. Seven text fields come from the full
 * constructor or from setters, and two display values, showTypeTitle and count, are set only
 * through setters. The no-argument constructor leaves the strings null, showTypeTitle false and
 * count zero.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class PersonalMovieRecommend extends CGVMovieAppModel {
    
    private String type;             // 추천항목 KEY
    /**
     * The order is text, so string comparison puts "10" before "2"; parse it when sorting by
     * number.
     */
    private String order;            // 순서
    private String movieIdx;         // 영화번호(상세)
    private String movieGroupCd;     // 영화그룹번호(스틸컷)
    private String movieGroupName;   // 영화 명
    /**
     * The score is kept as text, so sorting with string comparison would place "9" after "10";
     * parse it before comparing.
     */
    private String recommendScore;   // 추천 점수
    private String posterUrl;        // 포스터 Url
    
    /**
     * Defaults to false and is never set by either constructor.
     */
    private boolean showTypeTitle;
    /**
     * Defaults to 0 and is not derived from anything in this class; callers set it.
     */
    private int count;
    
    public PersonalMovieRecommend() { }
    /**
     * Argument order matters because all seven are strings: type, order, movieIdx, movieGroupCd,
     * movieGroupName, recommendScore, posterUrl. Swapping two still compiles without error.
     */
    public PersonalMovieRecommend(
            String type, String order, String movieIdx, String movieGroupCd, String movieGroupName, String recommendScore, String posterUrl
    ) {
        this.type = type;
        this.order = order;
        this.movieIdx = movieIdx;
        this.movieGroupCd = movieGroupCd;
        this.movieGroupName = movieGroupName;
        this.recommendScore = recommendScore;
        this.posterUrl = posterUrl;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getOrder() {
        return order;
    }
    public void setOrder(String order) {
        this.order = order;
    }
    public String getMovieIdx() {
        return movieIdx;
    }
    public void setMovieIdx(String movieIdx) {
        this.movieIdx = movieIdx;
    }
    public String getMovieGroupCd() {
        return movieGroupCd;
    }
    public void setMovieGroupCd(String movieGroupCd) {
        this.movieGroupCd = movieGroupCd;
    }
    public String getMovieGroupName() {
        return movieGroupName;
    }
    public void setMovieGroupName(String movieGroupName) {
        this.movieGroupName = movieGroupName;
    }
    public String getRecommendScore() {
        return recommendScore;
    }
    public void setRecommendScore(String recommendScore) {
        this.recommendScore = recommendScore;
    }
    public String getPosterUrl() {
        return posterUrl;
    }
    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }
    public boolean isShowTypeTitle() {
        return showTypeTitle;
    }
    public void setShowTypeTitle(boolean showTypeTitle) {
        this.showTypeTitle = showTypeTitle;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    
}

/*
 * Carries one movie log entry for a star-point listing: its log index and movie index, movie name,
 * poster path, body text and a review flag. It also holds an egg-board count and a lookup index
 * for the next page. Every value is a String passed through plain accessors. The class is
 * Serializable, so instances can travel through standard Java serialization.
 */
package com.syderel.cgv.movieapp.movielog.data;

import java.io.Serializable;

public class StarPointData implements Serializable {

    /**
     * Fixed at 1L, so serialization checks this value instead of one computed from the class
     * shape. Older streams stay readable after fields are added, as long as this number is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String myeggpoint;         // 계란판 갯수
    private String nextPage;             // 조회인덱스
    private String commentIdx;         // 무비로그 인덱스
    private String movieName;         // 영화명
    private String posterUrl;            // 포스터 이미지 경로
    private String contents;             // 본문
    private String movieIdx;             // 영화 고유번호
    /**
     * Held as a String rather than a boolean, so callers compare text values; no conversion
     * happens here.
     */
    private String isReview;

    public String getCommentIdx() {
        return commentIdx;
    }

    public void setCommentIdx(String commentIdx) {
        this.commentIdx = commentIdx;
    }

    public String getMyeggpoint() {
        return myeggpoint;
    }

    public void setMyeggpoint(String myeggpoint) {
        this.myeggpoint = myeggpoint;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getMovieIdx() {
        return movieIdx;
    }

    public void setMovieIdx(String movieIdx) {
        this.movieIdx = movieIdx;
    }

    public String getIsReview() {
        return isReview;
    }

    public void setIsReview(String isReview) {
        this.isReview = isReview;
    }

}

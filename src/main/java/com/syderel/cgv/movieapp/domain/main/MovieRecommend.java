/*
 * Represents one recommended movie entry: order, poster and link addresses, title, star point and
 * ticket rate, all kept as strings. The full constructor copies the six values as given, and the
 * empty constructor leaves every field null so setters can fill them.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * 추천 더미
 */
public class MovieRecommend extends CGVMovieAppModel {

    /**
     * order, starPoint and ticketRate are strings, so numeric sorting or formatting needs the
     * caller to parse them. For example, comparing "10" and "9" as strings puts "10" first.
     */
    private String order;
    private String posterUrl;
    private String linkUrl;
    private String title;
    private String starPoint;
    private String ticketRate;

    public MovieRecommend() {
        //no-op
    }

    /**
     * Arguments are assigned in declaration order. Because all six share one type, swapping two
     * arguments still compiles.
     */
    public MovieRecommend(String order, String posterUrl, String linkUrl, String title, String starPoint, String ticketRate) {
        this.order = order;
        this.posterUrl = posterUrl;
        this.linkUrl = linkUrl;
        this.title = title;
        this.starPoint = starPoint;
        this.ticketRate = ticketRate;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStarPoint() {
        return starPoint;
    }

    public void setStarPoint(String starPoint) {
        this.starPoint = starPoint;
    }

    public String getTicketRate() {
        return ticketRate;
    }

    public void setTicketRate(String ticketRate) {
        this.ticketRate = ticketRate;
    }
}

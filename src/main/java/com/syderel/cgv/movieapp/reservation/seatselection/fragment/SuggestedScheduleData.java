/*
 * Mutable holder that bundles a movie, screen, show time and theater with optional ticket prices
 * and a guide text, offering only getters and setters.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment;

import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

public class SuggestedScheduleData {
    /**
     * Fields are package-private, so code in this package can read or replace them without the
     * setters.
     */
    Movie movie;
    Screen screen;
    ScreenTime screenTime;
    Theater theater;
    TicketPrices ticketPrices;
    /**
     * The constructor does not take this value, so it stays null until setSuggestGuideText is
     * called.
     */
    String SuggestGuideText;

    /**
     * Sets only the four schedule parts. ticketPrices and the guide text start null and must be
     * filled through their setters when needed.
     */
    public SuggestedScheduleData(Movie movie, Screen screen, ScreenTime screenTime, Theater theater) {
        this.movie = movie;
        this.screen = screen;
        this.screenTime = screenTime;
        this.theater = theater;
    }

    public Movie getMovie() {
        return this.movie;
    }

    public Screen getScreen() {
        return this.screen;
    }

    public ScreenTime getScreenTime() {
        return this.screenTime;
    }

    public String getSuggestGuideText() {
        return this.SuggestGuideText;
    }

    public Theater getTheater() {
        return this.theater;
    }

    /**
     * Returns null unless setTicketPrices has been called.
     */
    public TicketPrices getTicketPrices() {
        return this.ticketPrices;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public void setScreenTime(ScreenTime screenTime) {
        this.screenTime = screenTime;
    }

    public void setSuggestGuideText(String suggestGuideText) {
        this.SuggestGuideText = suggestGuideText;
    }

    public void setTheater(Theater theater) {
        this.theater = theater;
    }

    public void setTicketPrices(TicketPrices ticketPrices) {
        this.ticketPrices = ticketPrices;
    }
}

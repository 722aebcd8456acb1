/*
 * A container of PersonalMovieRecommend items with two extra text fields, personalText and
 * infoText, that belong to the whole list rather than to any one item.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class PersonalMovieRecommends extends CGVMovieAppModelContainer<PersonalMovieRecommend> {
    
    private String personalText;
    private String infoText;

    public String getPersonalText() {
        return personalText;
    }

    public void setPersonalText(String personalText) {
        this.personalText = personalText;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

}

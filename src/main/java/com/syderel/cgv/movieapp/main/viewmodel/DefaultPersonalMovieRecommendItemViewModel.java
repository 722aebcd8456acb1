/*
 * Wraps one PersonalMovieRecommend for a list row. Its fields are exposed unchanged, except the
 * type title, which is built from the type code and the recommend count.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.main.PersonalMovieRecommend;

public class DefaultPersonalMovieRecommendItemViewModel implements PersonalMovieRecommendItemViewModel {

    private PersonalMovieRecommend personalMovieRecommend;

    public DefaultPersonalMovieRecommendItemViewModel(PersonalMovieRecommend personalMovieRecommend)
    {
        this.personalMovieRecommend = personalMovieRecommend;
    }

    @Override
    public String type() {
        return personalMovieRecommend.getType();
    }

    @Override
    public String getOrder() {
        return personalMovieRecommend.getOrder();
    }

    @Override
    public boolean showTypeTitle() {
        return personalMovieRecommend.isShowTypeTitle();
    }

    /**
     * Maps type code "02", "12" or "21" to its section label and appends the count in parentheses,
     * so type "12" with count 5 gives "개봉예정(5)". Any other non-empty code gives only "(5)". A null
     * or empty type gives an empty string.
     */
    @Override
    public String getTypeTitle() {
        String type = personalMovieRecommend.getType();
        StringBuilder stringBuilder = new StringBuilder();
        if(StringUtil.isNullOrEmpty(type) == false) {

            if (type.equals("02")) {
                stringBuilder.append("현재상영");
            } else if (type.equals("12")) {
                stringBuilder.append("개봉예정");
            } else if (type.equals("21")) {
                stringBuilder.append("아트하우스");
            }

            stringBuilder.append("(").append(personalMovieRecommend.getCount()).append(")");
        }

        return stringBuilder.toString();
    }

    @Override
    public String getPosterUrl() {
        return personalMovieRecommend.getPosterUrl();
    }

    @Override
    public String getMovieTitle() {
        return personalMovieRecommend.getMovieGroupName();
    }

    /**
     * Returns the recommend score exactly as the domain supplies it, as text with no formatting or
     * conversion.
     */
    @Override
    public String getRecommendPointText() {
        return personalMovieRecommend.getRecommendScore();
    }

    @Override
    public String getMovieIdx() {
        return personalMovieRecommend.getMovieIdx();
    }
}

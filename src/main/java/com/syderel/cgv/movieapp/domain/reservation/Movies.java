/*
 * Holds a list of Movie objects and finds one either by group code alone or by group code together
 * with attribute code and attribute name. Each lookup returns the first match in list order, or
 * null. Log calls guarded by BuildConfig.DEBUG_MODE run only when that flag is set; the unguarded
 * ones run in every build.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import android.text.TextUtils;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;
import com.syderel.cgv.movieapp.common.util.CJLog;

/**
 * <pre>
 * 영화 목록에 대한 도메인 객체
 * </pre>
 */
public class Movies extends CGVMovieAppModelContainer<Movie> {
	private static final long serialVersionUID = -3339065419856878132L;
	
    public Movie findMovie(String groupCode) {
    	if (BuildConfig.DEBUG_MODE) CJLog.d(this.getClass().getSimpleName(), "pjcLog / Movies / findMovie / groupCode : " + groupCode);
    	for (Movie model : this.getModels()) {
    		if (BuildConfig.DEBUG_MODE) CJLog.d(this.getClass().getSimpleName(), "pjcLog / Movies / findMovie / for / movie.getGroupCode() : " + model.getGroupCode());
			// equals is called on the argument, so a null groupCode throws NullPointerException,
			// while movies with a null group code are simply skipped.
			if (groupCode.equals(model.getGroupCode())) {
				CJLog.d(this.getClass().getSimpleName(), "pjcLog / Movies / findMovie / return movie");
				return model;
			}
		}
    	CJLog.d(this.getClass().getSimpleName(), "pjcLog / Movies / findMovie / return null");
    	return null;
    }

    /**
     * <pre>
     * 그룹코드, 속성코드, 속성명이 모두 일치하는 영화를 찾는다.
     * </pre>
     *
     * @param groupCode 그룹코드
     * @param movieCode 속성코드
     * @param movieNm 속성명
     * @return 찾은 영화, 없으면 null
     */
    public Movie findMovie(String groupCode, String movieCode, String movieNm) {
    	if (BuildConfig.DEBUG_MODE) CJLog.d(this.getClass().getSimpleName(), "pjcLog / Movies / findMovie / code : " + groupCode + " / screenCode : " + movieCode + " / attrName : " + movieNm);
        for (Movie movie : this.getModels()) {
            // TextUtils.equals treats two nulls as equal, so a null argument matches movies whose
            // corresponding field is null. Example: ("G1", "02", null) matches a movie with group
            // G1, attribute code 02 and no attribute name.
            if(TextUtils.equals(groupCode, movie.getGroupCode()) && TextUtils.equals(movieCode, movie.getAttributeCode()) && TextUtils.equals(movieNm, movie.getAttributeName())) {
                return movie;
            }
        }
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / Movies / findMovie / findMovie / return null");
        return null;
    }
}

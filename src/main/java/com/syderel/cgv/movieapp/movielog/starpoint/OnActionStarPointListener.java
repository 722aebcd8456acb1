/*
 * Callbacks the star-point activity uses to submit a new review or update an existing one.
 */
package com.syderel.cgv.movieapp.movielog.starpoint;

import com.syderel.cgv.movieapp.domain.movielog.StarPoint;

public interface OnActionStarPointListener {
    public void regStarPoint(StarPoint starPoint);

    public void editStarPoint(StarPoint starPoint);
}

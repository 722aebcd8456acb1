/*
 * Asks StarPointPopUp for a movie's star-point popup data, adding its parameters in
 * preHttpTransaction instead of building a body map.
 */
package com.syderel.cgv.movieapp.legacy.movielog;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.domain.movielog.StarPoint;
import com.syderel.cgv.movieapp.dto.movielog.StarPointPopUp;

@HttpUrlPath(path = "/ws3/movieLog.asmx/StarPointPopUp")
public class StarPointPopUpBackgroundWork extends HttpBackgroundWork<StarPointPopUp> {


    public StarPointPopUpBackgroundWork(StarPoint starPoint) {
        super(StarPointPopUp.class, null);
        this.starPoint = starPoint;
    }

    @Override
    protected void preHttpTransaction() {
        // The member parameters are added before MovieIdx, which is taken from the StarPoint
        // passed to the constructor.
        addMemberParam();
        addEncodingParam("MovieIdx", starPoint.getMovieIndex());
    }


    private StarPoint starPoint;
}

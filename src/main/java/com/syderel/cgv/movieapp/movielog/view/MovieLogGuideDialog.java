/*
 * A full-screen guide dialog based on BaseGuideDialog whose pre-close hook sets the shared
 * first-movie-log flag in CommonDatas to false.
 */
package com.syderel.cgv.movieapp.movielog.view;

import android.content.Context;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.view.BaseGuideDialog;

public class MovieLogGuideDialog extends BaseGuideDialog {

    public MovieLogGuideDialog(Context context) {
        super(context, R.style.CGVAppTheme_FullScreenDialog);
    }

    @Override
    protected void doPreCloseDialog() {
        CommonDatas.getInstance().setFirstMovieLog(false);
    }
}

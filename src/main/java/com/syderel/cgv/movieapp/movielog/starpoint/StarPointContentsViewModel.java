package com.syderel.cgv.movieapp.movielog.starpoint;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

/**
 * The comment text of a rating.
 */
public interface StarPointContentsViewModel extends ViewModel {
    String getContents();
}

/*
 * Exposes two flags telling whether a Facebook or a Twitter comment exists.
 */
package com.syderel.cgv.movieapp.movielog.starpoint;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface StarPointFooterViewModel extends ViewModel {
    boolean isCommentedFacebook();

    boolean isCommentedTwitter();
}

/*
 * Main-screen tab fragment whose page comes from CGV_TAB_FRAGMENT_URL through
 * WebContentsUrlBuilder; initEvent loads it right away with the base loadUrl.
 */
package com.syderel.cgv.movieapp.newmain;

import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class CGVTabWebContentsFragment extends MainTabWebContentsBaseFragment {

    public static CGVTabWebContentsFragment newInstance() {
        return new CGVTabWebContentsFragment();
    }

    @Override
    protected void initEvent() {
        loadUrl();
    }

    @Override
    protected String getDefaultPageUrl() {
        return new WebContentsUrlBuilder(NewMainConstants.CGV_TAB_FRAGMENT_URL).build();
    }
}

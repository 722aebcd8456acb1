/*
 * Home tab fragment that builds its page from HOME_TAB_FRAGMENT_URL through WebContentsUrlBuilder;
 * initEvent loads it right away through the base loadUrl.
 */
package com.syderel.cgv.movieapp.newmain;

import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class HomeTabWebContentsFragment extends MainTabWebContentsBaseFragment {
    
    public static HomeTabWebContentsFragment newInstance() {
        return new HomeTabWebContentsFragment();
    }

    @Override
    protected void initEvent() {
        loadUrl();
    }

    @Override
    protected String getDefaultPageUrl() {
        return new WebContentsUrlBuilder(NewMainConstants.HOME_TAB_FRAGMENT_URL).build();
    }
}

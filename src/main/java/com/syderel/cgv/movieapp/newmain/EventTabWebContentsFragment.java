/*
 * Event tab fragment that builds its page from EVENT_TAB_FRAGMENT_URL through
 * WebContentsUrlBuilder and loads it as soon as initEvent runs, using the base class's loadUrl.
 */
package com.syderel.cgv.movieapp.newmain;

import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class EventTabWebContentsFragment extends MainTabWebContentsBaseFragment {

    public static EventTabWebContentsFragment newInstance() {
        return new EventTabWebContentsFragment();
    }
    
    @Override
    protected void initEvent() {
        loadUrl();
    }

    @Override
    protected String getDefaultPageUrl() {
        return new WebContentsUrlBuilder(NewMainConstants.EVENT_TAB_FRAGMENT_URL).build();
    }

}

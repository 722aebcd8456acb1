/*
 * Gift-shop tab fragment that builds its page from GIFTSHOP_TAB_FRAGMENT_URL through
 * WebContentsUrlBuilder and loads it from initEvent with the base loadUrl.
 */
package com.syderel.cgv.movieapp.newmain;

import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class GiftShopTabWebContentsFragment extends MainTabWebContentsBaseFragment {

    public static GiftShopTabWebContentsFragment newInstance() {
        return new GiftShopTabWebContentsFragment();
    }

    @Override
    protected void initEvent() {
        loadUrl();
    }

    @Override
    protected String getDefaultPageUrl() {
        return new WebContentsUrlBuilder(NewMainConstants.GIFTSHOP_TAB_FRAGMENT_URL).build();
    }

    /**
     * Only defers to the base onResume and adds nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}

/*
 * Holds an image URL and body text, both set once in the constructor; only the body text has a
 * getter.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.data;

public class MobileTicketAllianceNoticeListItem {

    String mImageURL;
    String mBodyText;

    public MobileTicketAllianceNoticeListItem(String imageURL, String bodyText) {
        mImageURL = imageURL;
        mBodyText = bodyText;
    }

    public String getBodyText() {
        return mBodyText;
    }

}

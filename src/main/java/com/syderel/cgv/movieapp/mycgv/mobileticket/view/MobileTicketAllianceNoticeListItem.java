/*
 * Holds one notice row, an image URL and body text, which the alliance list adapter reads
 * directly.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket.view;

public class MobileTicketAllianceNoticeListItem  {
    String mImageURL; // 타입, 이미지 체크
    String mBodyText;

    public MobileTicketAllianceNoticeListItem(String uri, String text){
        mImageURL = uri;
        mBodyText = text;
    }
}

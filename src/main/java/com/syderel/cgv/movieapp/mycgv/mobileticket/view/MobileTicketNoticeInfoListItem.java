package com.syderel.cgv.movieapp.mycgv.mobileticket.view;

import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketDataManager;

/**
 * The notice card of a ticket: a title and rows of mark image and text, the same card as the
 * alliance list. The manager gives the notice unit its main title.
 */
public class MobileTicketNoticeInfoListItem extends MobileTicketAllianceInfoListItem {

    public MobileTicketNoticeInfoListItem(MobileTicketDataManager mobileTicket, Integer order, String unitName) {
        super(mobileTicket, order, unitName);
    }
}

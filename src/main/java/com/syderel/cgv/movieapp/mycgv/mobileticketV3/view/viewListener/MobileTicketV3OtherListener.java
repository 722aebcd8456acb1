package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener;

import com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2.MainUnitHTicketDetailContentsV2DTO;

/**
 * The other section of the ticket screen: H tickets, cancel, share and alarm.
 */
public interface MobileTicketV3OtherListener {
    void clickHticket(MainUnitHTicketDetailContentsV2DTO ticketData);

    void clickTicketCancel();

    void clickShareInfo();

    void clickInfoAlarm();
}

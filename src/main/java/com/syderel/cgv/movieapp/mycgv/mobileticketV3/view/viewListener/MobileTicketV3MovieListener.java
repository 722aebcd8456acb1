package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener;

/**
 * The movie section of the ticket screen: its taps, and the show times (epoch milliseconds) that
 * drive its countdown states.
 */
public interface MobileTicketV3MovieListener {
    void clickQRcode();

    void clickSeatLocation();

    long getCurrentFormattedTime();

    void setCurrentFormattedTime(long time);

    long getStartedFormattedTime();

    long getFinishedFormattedTime();

    long getBefore60FormattedTime();

    long getBefore20FormattedTime();

    long getBefore15FormattedTime();

    long getBefore10FormattedTime();

    long getAfter15FormattedTime();

    void setCurrentStatus(int status);

    void updateCancelState(int status);
}

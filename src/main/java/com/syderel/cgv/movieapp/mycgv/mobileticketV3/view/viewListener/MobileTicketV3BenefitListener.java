package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener;

/**
 * Taps on the benefits section of the ticket screen.
 */
public interface MobileTicketV3BenefitListener {
    void clickBanner();
}

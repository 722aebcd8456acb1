package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener;

/**
 * Requests from the popup on the ticket panel.
 */
public interface MobileTicketV3SlidingPopupListener {
    void clickSlidingPanelLink(String url);

    boolean isValidMTicketEvent();

    void movePanelCollapsed();

    void movePanelAnchored();

    void movePanelExpanded();

    void panelHidden();

    void setStep2AnchorHeight(float height);

    void reloadData();
}

package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener;

/**
 * Slide progress and resting positions of the ticket panel. Offsets run 0..1 within a segment.
 */
public interface MobileTicketV3SlidingListener {
    void draggingAnchor(float offset);

    void draggingExpand(float offset);

    void panelPositionCollapsed();

    void panelPositionAnchored();

    void panelPositionExpanded();
}

/*
 * Makes a sliding-up panel that listens to its own slide events and converts them into calls on a
 * MobileTicketV3SlidingListener. The panel starts hidden through a posted state change. Tapping
 * the fade area collapses the panel. While dragging, the raw offset is turned into progress toward
 * the anchor or toward full expansion. Only collapsed, anchored and expanded state changes are
 * passed on, and nothing is reported until a listener is set.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.slidinguppanel.SlidingUpPanelLayout;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener.MobileTicketV3SlidingListener;

public class MobileTicketV3SlidingPanel extends SlidingUpPanelLayout implements SlidingUpPanelLayout.PanelSlideListener {
    private final String TAG = this.getClass().getName();
    public static final int STATUS_TYPE_COLLAPSED = 0;
    public static final int STATUS_TYPE_HIDDEN = 1;
    MobileTicketV3SlidingListener mobileTicketV3SlidingListener;

    public MobileTicketV3SlidingPanel(Context context) {
        super(context);
        initViews();
    }

    public MobileTicketV3SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MobileTicketV3SlidingPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        addPanelSlideListener(this);

        // Taps on the fade area only act when the panel is not already collapsed.
        setFadeOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if( getPanelState() != PanelState.COLLAPSED ) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MobileTicketV3SlidingPanel / setFadeOnClickListener / COLLAPSED");
                    MobileTicketV3SlidingPanel.this.setPanelState(PanelState.COLLAPSED);
                }
            }
        });

        // Posted rather than called directly, so the hidden state is applied after construction
        // and not inside the constructor.
        this.post(new Runnable() {
            @Override
            public void run() {
                CJLog.d(getClass().getSimpleName(), "pjcLog / MobileTicketV3SlidingPanel / setFadeOnClickListener / HIDDEN");
                MobileTicketV3SlidingPanel.this.setPanelState(PanelState.HIDDEN);
            }
        });
    }

    public void setMobileTicketV3SlidingListener(MobileTicketV3SlidingListener mobileTicketV3SlidingListener) {
        this.mobileTicketV3SlidingListener = mobileTicketV3SlidingListener;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Offsets above 1.0 are ignored, so progress values reported below stay within the panel's
        // range.
        if( slideOffset > 1.0 ) {
            return;
        }

        if(mobileTicketV3SlidingListener != null) {
            // Progress is measured relative to the anchor. With anchor 0.5, offset 0.25 gives
            // draggingAnchor(0.5), and offset 0.75 gives draggingExpand((0.75 - 0.5) / (1 - 0.5) =
            // 0.5). An offset exactly at the anchor reports neither.
            if (getAnchorPoint() > slideOffset) {
                if(slideOffset == 0) {
                    mobileTicketV3SlidingListener.draggingAnchor(0);
                } else {
                    mobileTicketV3SlidingListener.draggingAnchor(slideOffset/getAnchorPoint());
                }

            } else if (getAnchorPoint() < slideOffset) {
                if(slideOffset - getAnchorPoint() == 0) {
                    mobileTicketV3SlidingListener.draggingExpand(0);
                } else {
                    mobileTicketV3SlidingListener.draggingExpand((slideOffset - getAnchorPoint())/(1-getAnchorPoint()));
                }
            }
        }

    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        // HIDDEN and any other states are not forwarded; only the three states below reach the
        // listener.
        if(mobileTicketV3SlidingListener != null) {
            if (PanelState.COLLAPSED == newState) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / MobileTicketV3SlidingPanel / COLLAPSED / panelPositionCollapsed");
                mobileTicketV3SlidingListener.panelPositionCollapsed();
            } else if (PanelState.ANCHORED == newState) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / MobileTicketV3SlidingPanel / ANCHORED / panelPositionAnchored");
                mobileTicketV3SlidingListener.panelPositionAnchored();
            } else if (PanelState.EXPANDED == newState) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / MobileTicketV3SlidingPanel / EXPANDED / panelPositionExpanded");
                mobileTicketV3SlidingListener.panelPositionExpanded();
            }
        }

    }


}

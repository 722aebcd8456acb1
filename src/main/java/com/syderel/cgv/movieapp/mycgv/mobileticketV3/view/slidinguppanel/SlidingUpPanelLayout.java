package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ticket screen's sliding-up panel: the served com.sothree.slidinguppanel layout, plus a switch
 * that keeps the panel from opening fully. While expanding is off, a request for EXPANDED stops at
 * the anchor.
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    private boolean enableStateExpanded = true;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEnableStateExpanded(boolean enable) {
        this.enableStateExpanded = enable;
        if (!enable && getPanelState() == PanelState.EXPANDED) {
            setPanelState(PanelState.ANCHORED);
        }
    }

    @Override
    public void setPanelState(PanelState state) {
        super.setPanelState(!enableStateExpanded && state == PanelState.EXPANDED ? PanelState.ANCHORED : state);
    }
}

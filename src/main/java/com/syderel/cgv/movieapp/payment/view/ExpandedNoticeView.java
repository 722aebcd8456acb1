/*
 * Collapsible notice that holds the same message in a summary text and a full text and shows one
 * at a time. The folded or expanded state is not stored separately; it is read from whether the
 * summary is visible. The toggle button swaps the two texts and then relabels itself, and the
 * close button hides the whole notice.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

public class ExpandedNoticeView extends LinearLayout implements View.OnClickListener {

    private TextView summarizeView;
    private TextView expandedView;
    private TextView expandFoldingButton;

    public ExpandedNoticeView(Context context) {
        this(context, null);
    }

    public ExpandedNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.view_caution_notice, this);

        summarizeView = (TextView) this.findViewById(R.id.cautionSummaryTextview);
        expandedView = (TextView) this.findViewById(R.id.cautionTextview);
        expandFoldingButton = (TextView) this.findViewById(R.id.expandFoldingButton);
        expandFoldingButton.setOnClickListener(this);

        View closeButton = this.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.expandFoldingButton) {
            // The label is chosen after the swap, so it names the next action: once folded it
            // offers expand, once expanded it offers fold.
            if (isFolding()) {
                occurExpandText();
            } else {
                occurFoldText();
            }
            changeButtonName();
        } else if (id == R.id.closeButton) {
            // Closing only sets GONE; nothing in this class shows the notice again.
            setVisibility(GONE);
        }
    }

    private void occurFoldText() {
        expandedView.setVisibility(View.GONE);
        summarizeView.setVisibility(View.VISIBLE);
    }

    private void occurExpandText() {
        expandedView.setVisibility(View.VISIBLE);
        summarizeView.setVisibility(View.GONE);
    }

    private void changeButtonName() {
        if (isFolding()) {
            expandFoldingButton.setText(getContext().getString(R.string.expand_information));
        } else {
            expandFoldingButton.setText(getContext().getString(R.string.folding_information));
        }
    }

    public boolean isFolding() {
        return (summarizeView.getVisibility() == View.VISIBLE);
    }

    public boolean isExpanding() {
        return !isFolding();
    }

    /**
     * Both texts get the message, so switching states never shows stale content.
     */
    public void setText(String noticeMessage) {
        expandedView.setText(noticeMessage);
        summarizeView.setText(noticeMessage);
    }
}

/*
 * Wraps two sibling views found under a given root: one for users holding a movie pass card and
 * one empty-state view. It forwards listeners and displayed values to them.
 * setUserHasMoviePassCard decides which of the two is visible; the other setters only pass data
 * through and leave visibility unchanged.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.view.View;
import android.widget.CompoundButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.view.CGVMoviePassCardEmptyView;
import com.syderel.cgv.movieapp.payment.view.CGVMoviePassCardView;

public class CGVMoviePassCardPresenter {

    private CGVMoviePassCardEmptyView cgvMoviePassCardEmptyView;
    private CGVMoviePassCardView cgvMoviePassCardView;

    /**
     * Both views are looked up once here. v must contain both ids with matching types, or the cast
     * throws or later calls fail on a null field.
     */
    public CGVMoviePassCardPresenter(View v) {
        cgvMoviePassCardEmptyView = (CGVMoviePassCardEmptyView) v.findViewById(R.id.cgvMoviePassCardEmptyView);
        cgvMoviePassCardView = (CGVMoviePassCardView) v.findViewById(R.id.cgvMoviePassCardView);
    }

    public void setMoviePassCardEmptyEventListener(CGVMoviePassCardEmptyView.MoviePassCardEmptyEventListener listener) {
        cgvMoviePassCardEmptyView.setMoviePassCardEmptyEventListener(listener);
    }

    public void setSelectUseTicketCountListener(CGVMoviePassCardView.OnSelectUseTicketCountListener listener) {
        cgvMoviePassCardView.setOnSelectUseTicketCountListener(listener);
    }

    public void setOnClickApplyDiscountWayListener(View.OnClickListener listener) {
        cgvMoviePassCardView.setOnClickApplyDiscountWayListener(listener);
    }

    public void setOnCheckedChangeCashBillListener(CompoundButton.OnCheckedChangeListener listener) {
        cgvMoviePassCardView.setOnCheckedChangedListener(listener);
    }

    /**
     * Exactly one of the two views is visible after each call: true shows the card view and sets
     * the empty view to GONE, and false does the reverse.
     */
    public void setUserHasMoviePassCard(boolean hasMoviePassCard) {
        if (hasMoviePassCard) {
            cgvMoviePassCardView.setVisibility(View.VISIBLE);
            cgvMoviePassCardEmptyView.setVisibility(View.GONE);
        } else {
            cgvMoviePassCardView.setVisibility(View.GONE);
            cgvMoviePassCardEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setEnabledRegistCard(boolean isEnable) {
        cgvMoviePassCardEmptyView.setEnabledRegistCard(isEnable);
    }

    /**
     * The count is forwarded as a String without any parsing.
     */
    public void setUserPossessionCardCount(String possessionCount) {
        cgvMoviePassCardView.setOwnTicketCount(possessionCount);
    }

    public void setUserUseCardCount(String useCount) {
        cgvMoviePassCardView.setUseTicketCount(useCount);
    }

    public void setEnableAcceptButton(boolean isEnable) {
        cgvMoviePassCardView.setEnablePayment(isEnable);
    }

}

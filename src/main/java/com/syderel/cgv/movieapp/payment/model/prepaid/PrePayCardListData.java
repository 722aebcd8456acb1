package com.syderel.cgv.movieapp.payment.model.prepaid;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

/**
 * The usable pre-paid gift cards of the user; the total counts all the user's cards.
 */
public class PrePayCardListData extends CGVMovieAppModelContainer<PrePayCardItemData> {

    private static final long serialVersionUID = 6613904471215096131L;

    private int totalCount;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}

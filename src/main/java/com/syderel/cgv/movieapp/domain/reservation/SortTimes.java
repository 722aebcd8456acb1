/*
 * A container of SortTime entries that adds nothing to CGVMovieAppModelContainer.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class SortTimes extends CGVMovieAppModelContainer<SortTime> {
    private static final long serialVersionUID = -3339065419856878132L;
}

/*
 * Typed container of Event models that adds only a fixed serialization id to the generic
 * container.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class Events extends CGVMovieAppModelContainer<Event> {

    private static final long serialVersionUID = 5755573221883278248L;

}

/*
 * Typed container of Advertisement models that adds only a fixed serialization id.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class Advertisements extends CGVMovieAppModelContainer<Advertisement> {

    private static final long serialVersionUID = -8189334577934132613L;

}

/*
 * Common contract for seat selection checks: each returns a ValidatorResult for the given params.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

public interface Validator {
    ValidatorResult validate(Object... params);
}

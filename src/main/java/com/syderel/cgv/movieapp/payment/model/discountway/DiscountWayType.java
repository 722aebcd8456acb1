/*
 * The three kinds a discount way is tagged with: ticket, point or both.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

public enum DiscountWayType {
    TICKET, POINT, BOTH
}

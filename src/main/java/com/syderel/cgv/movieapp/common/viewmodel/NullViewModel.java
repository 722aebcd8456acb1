/*
 * Marker interface with no members; it adds no behaviour of its own.
 */
package com.syderel.cgv.movieapp.common.viewmodel;

public interface NullViewModel {
}

/*
 * Marker type for all view models; it declares no members.
 */
package com.syderel.cgv.movieapp.common.viewmodel;

public interface ViewModel {
}

/*
 * Callback through which a fragment reports that the given model container holds no data.
 */
package com.syderel.cgv.movieapp.movielog.fragment;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

//empty data 처리
public interface OnFragmentEventListener {
	public void onEmptyModels(CGVMovieAppModelContainer<?> container);
}

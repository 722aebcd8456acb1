/*
 * A callback that lets a fragment refresh its view from arbitrary values.
 */
package com.syderel.cgv.movieapp.common.fragment;

public interface OnUpdateFragmentEventListener {

	/**
	 * Fragment의 View update
	 */
	void updateView(Object ... objects);
}

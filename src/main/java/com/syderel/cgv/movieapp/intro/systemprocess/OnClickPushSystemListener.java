/*
 * Callback that the push consent dialog calls after either of its buttons is pressed.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

public interface OnClickPushSystemListener {
	public void onClickPushAgree(boolean isYn);
}

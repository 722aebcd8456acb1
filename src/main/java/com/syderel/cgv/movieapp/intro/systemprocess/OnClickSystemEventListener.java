/*
 * Callbacks that receive a system event as an Object, or a Dialog to show as a popup.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.app.Dialog;

public interface OnClickSystemEventListener {
	public void onClickSystemEvent(Object obj);
	public void onShowEventPopup(Dialog d);
}

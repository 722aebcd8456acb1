/*
 * Callback contract for switching screens: to an activity or the login screen by a given Intent,
 * or to a separate phototicket application.
 */
package com.syderel.cgv.movieapp.common.navigation;

import android.content.Intent;

public interface OnSwitchViewListener {
	public void onMoveActivity(final Intent cgvIntent);
	public void onMovePhototicketApplication();
	public void onMoveLoginActivity(final Intent cgvIntent);
}

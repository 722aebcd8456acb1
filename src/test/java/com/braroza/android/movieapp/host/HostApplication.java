package com.braroza.android.movieapp.host;

import com.braroza.android.movieapp.CGVApplication;

/** The app as this host starts it: the host is prepared first, then the app's own start-up runs. */
public class HostApplication extends CGVApplication {
	@Override
	public void onCreate() {
		AppHost.prepare(this);
		super.onCreate();
	}
}

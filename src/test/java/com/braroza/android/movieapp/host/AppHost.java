package com.braroza.android.movieapp.host;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.Shadows;

import standin.Data;
import standin.StandInServer;
import stubs.host.AndroidHost;

/**
 * The host's part of a run: the stand-in back-end on loopback, the device's security providers, the
 * developer server choice pointing the app at the stand-in (as ServerSettingActivity's "direct input"
 * writes it), and the runtime permissions granted as a user tapping Allow would.
 */
public final class AppHost {
	private static StandInServer server;

	private AppHost() {
	}

	/** The one stand-in server of this JVM (the app reads its address once, when UrlHelper loads). */
	public static synchronized StandInServer server() {
		if (server == null) {
			try {
				server = new StandInServer(Data.load()).start(0).startTls();
			} catch (Exception e) {
				throw new IllegalStateException("stand-in server", e);
			}
		}
		return server;
	}

	/** Runs before the app's own onCreate. */
	static void prepare(Application app) {
		AndroidHost.install();
		String host = server().hostAndPort();
		SharedPreferences pref = app.getSharedPreferences("CgvConfiguration", Context.MODE_PRIVATE);
		pref.edit()
				.putInt("ForceServerType", 1)
				.putString("ForceMobileDomain", host)
				.putString("ForceMobileWebDomain", host)
				.putString("mobileTicketDomain", host)
				.commit();
		Shadows.shadowOf(app).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.CAMERA,
				Manifest.permission.POST_NOTIFICATIONS,
				Manifest.permission.READ_MEDIA_IMAGES,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
}

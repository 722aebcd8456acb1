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
				Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
			} catch (Exception e) {
				throw new IllegalStateException("stand-in server", e);
			}
		}
		return server;
	}

	/** The stand-in's data as its file has it, and billing unpaid: each test starts from there. */
	public static void reset() {
		try {
			server().data.reset();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		standin.Billing.paid = false;
	}

	/** The data file's member account: what a user types on the login screen. */
	public static final String MEMBER_ID = "cgvtester";
	public static final String MEMBER_PASSWORD = "Test1234!";

	/**
	 * Logs the member in through the app's own login work, as the login screens do (the password hashed as they
	 * hash it), and waits until the app has stored the login.
	 */
	public static void logIn() {
		com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker worker = new com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker();
		worker.execute(new com.syderel.cgv.movieapp.legacy.login.LoginMemberBackgroundWork(MEMBER_ID,
				com.syderel.cgv.movieapp.common.util.CommonUtil.getSha256Str(MEMBER_PASSWORD),
				com.syderel.cgv.movieapp.common.util.CommonUtil.getSha256Str(com.syderel.cgv.movieapp.common.util.CommonUtil.getMd5Str(MEMBER_PASSWORD)),
				false), null);
		Screen.waitFor("the member login", () -> com.syderel.cgv.movieapp.common.data.CommonDatas.getInstance().isMemberLogin(), 20000);
	}

	/** The statics the app keeps for its process, as a new process starts them (keyed by field). */
	private static final java.util.Map<java.lang.reflect.Field, Object> FRESH_PROCESS = new java.util.HashMap<>();

	/**
	 * This JVM starts the app once per test, where a device starts a new process: CommonDatas's statics (its
	 * settings file, the login and the counts it caches) are put back as they were before the first start;
	 * FileProvider's cached roots (an earlier app's storage folders), the photo bus's listeners (earlier screens,
	 * never destroyed), the local broadcast manager (with the receivers of earlier screens, never paused) and the
	 * push client (an earlier app's, which keeps its context) are dropped; Firebase has no
	 * app and no instance-id token store yet (the library keeps one for the process, with its first app's context).
	 */
	private static void freshProcess() {
		com.google.firebase.FirebaseApp.clearInstancesForTest();
		com.syderel.cgv.movieapp.common.view.GlobalIndicator.forceHide();
		try {
			for (java.lang.reflect.Field f : com.google.firebase.iid.FirebaseInstanceId.class.getDeclaredFields()) {
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType().getName().startsWith("com.google.firebase.iid.")) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
			java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
			roots.setAccessible(true);
			synchronized (roots.get(null)) {
				((java.util.Map<?, ?>) roots.get(null)).clear();
			}
			java.lang.reflect.Field listeners = com.squareup.otto.Bus.class.getDeclaredField("handlersByType");
			listeners.setAccessible(true);
			((java.util.Map<?, ?>) listeners.get(com.braroza.movieapp.phototicket.PhotoBus.INSTANCE.getBus())).clear();
			java.lang.reflect.Field localBroadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
			localBroadcasts.setAccessible(true);
			localBroadcasts.set(null, null);
			java.lang.reflect.Field pushClient = com.veltania.pushlib.SafeOnPushClient.class.getDeclaredField("mInstance");
			pushClient.setAccessible(true);
			pushClient.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		for (java.lang.reflect.Field field : com.syderel.cgv.movieapp.common.data.CommonDatas.class.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (!java.lang.reflect.Modifier.isStatic(modifiers) || java.lang.reflect.Modifier.isFinal(modifiers)) {
				continue;
			}
			try {
				field.setAccessible(true);
				if (FRESH_PROCESS.containsKey(field)) {
					field.set(null, FRESH_PROCESS.get(field));
				} else {
					FRESH_PROCESS.put(field, field.get(null));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Runs before the app's own onCreate. */
	static void prepare(Application app) {
		freshProcess();
		AndroidHost.install();
		String host = server().hostAndPort();
		SharedPreferences pref = app.getSharedPreferences("CgvConfiguration", Context.MODE_PRIVATE);
		pref.edit()
				.putInt("ForceServerType", 1)
				.putString("ForceMobileDomain", host)
				.putString("ForceMobileWebDomain", host)
				.putString("mobileTicketDomain", host)
				.commit();
		// This host has no Google Play services, so their advertising-id service can't be bound, as on a device
		// without them (the Facebook SDK's install report would otherwise wait for it forever on a pool thread).
		Shadows.shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
		// INTERNET is granted at install, as a device grants the manifest's normal permissions.
		Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.CAMERA,
				Manifest.permission.POST_NOTIFICATIONS,
				Manifest.permission.READ_MEDIA_IMAGES,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// A device starts the manifest's providers before the app's onCreate, the highest initOrder first (Robolectric
		// leaves them to their first use): FirebaseInitProvider starts Firebase there from the google-services values.
		try {
			android.content.pm.ProviderInfo[] providers = app.getPackageManager()
					.getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
			java.util.Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
			for (android.content.pm.ProviderInfo provider : providers) {
				org.robolectric.shadows.ShadowContentResolver.getProvider(android.net.Uri.parse("content://" + provider.authority.split(";")[0]));
			}
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}

package com.veltania.pushlib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.braroza.android.movieapp.FcmListenerService;
import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapperTest;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileInputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;

/**
 * The app's token comes from FirebaseInstanceId (at start, on each new token, and when the app is
 * updated); the next registration sends the newest. The app starts Firebase itself (FirebaseInitProvider, from its
 * google-services values); the tokens are the ones Google's instance-id service would have handed to the library,
 * kept where it keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeOnInstanceIDListenerServiceTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		AppHost.reset();
		synchronized (AppHost.server()) {
			AppHost.server().log.clear();
		}
		app = RuntimeEnvironment.getApplication();
	}

	/** The sender the app's google-services values name. */
	public static String sender() {
		return RuntimeEnvironment.getApplication().getString(R.string.gcm_defaultSenderId);
	}

	/** A plain start starts Firebase from the app's values, and the push client's start keeps "no token yet" in regId.dat. */
	@Test
	public void appStartStartsFirebaseAndThePushClientWritesItsToken() throws Exception {
		assertEquals(sender(), FirebaseApp.getInstance().getOptions().getGcmSenderId());
		try (FileInputStream in = app.openFileInput("regId.dat")) {
			assertEquals(SafeOnPushClient.NOT_REGISTED, new String(in.readAllBytes()));
		}
	}

	/** A token as the instance-id service hands it to the library: kept by sender and scope, for this app version. */
	private void tokenFromGoogle(String token) {
		FirebaseInstanceId.getInstance();
		app.getSharedPreferences("com.google.android.gms.appid", 0).edit()
				.putString("|T|" + sender() + "|*", "{\"token\":\"" + token + "\",\"appVersion\":\"561\",\"timestamp\":" + System.currentTimeMillis() + "}")
				.commit();
	}

	/**
	 * Before Google hands out a token the push client has none to register; the new token the served library hands
	 * the app's messaging service goes on to onTokenRefresh.
	 */
	@Test
	public void refreshedTokenIsTheOneTheNextRegistrationSends() throws Exception {
		PushWrapperTest.startPushClient(app);
		assertEquals("", PushWrapper.mPushClient.getPushToken());

		tokenFromGoogle("fcm-token-refreshed");
		Robolectric.setupService(FcmListenerService.class).onNewToken("fcm-token-refreshed");
		Robolectric.buildService(SafeOnInstanceIDListenerService.class, Screen.waitForStartedService(SafeOnInstanceIDListenerService.class, 20000))
				.create().startCommand(0, 1);
		assertEquals("fcm-token-refreshed", PushWrapper.mPushClient.getPushToken());

		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		new CGVAndroidBridge(page).CheckMarketingNotice_New("1", "N");
		Screen.waitFor("the device registration", () -> AppHost.server().requests("/device/android/secret").size() == 1, 20000);
		assertEquals("fcm-token-refreshed", AppHost.server().requests("/device/android/secret").get(0).param("pushToken"));
	}

	/** After an update of the app, the member's device is registered again with the token the library has then. */
	@Test
	public void updatedAppRegistersTheMemberAgainWithTheNewToken() throws Exception {
		tokenFromGoogle("fcm-token-before-update");
		PushWrapperTest.startPushClient(app);
		AppHost.logIn();
		Screen.waitFor("the registration at login", () -> registration() != null, 20000);
		String member = registration().split(",")[0];

		tokenFromGoogle("fcm-token-after-update");
		// The system hands the update to the receiver the manifest names for it.
		Intent updated = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName()));
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(updated, 0);
		assertEquals(1, receivers.size());
		assertEquals(SafeOnGCMReregisterReceiver.class.getName(), receivers.get(0).activityInfo.name);
		new SafeOnGCMReregisterReceiver().onReceive(app, updated);
		Screen.waitFor("the re-registration", () -> AppHost.server().requests("/device/android").size() == 1, 20000);
		StandInServer.Request again = AppHost.server().requests("/device/android").get(0);
		assertEquals("fcm-token-after-update", again.param("pushToken"));
		assertEquals(member, again.param("memberNo"));
		assertEquals("fcm-token-after-update", PushWrapper.mPushClient.getPushToken());
	}

	/** An update that comes while Google's service holds no token for the app: nothing is registered, and the app goes on. */
	@Test
	public void updateBeforeGoogleHandsOutATokenRegistersNothing() throws Exception {
		tokenFromGoogle("fcm-token-before-update");
		PushWrapperTest.startPushClient(app);
		AppHost.logIn();
		Screen.waitFor("the registration at login", () -> registration() != null, 20000);
		int before = AppHost.server().requests("/device/android").size();

		// The store holds no token now; Google hands out the next one later.
		app.getSharedPreferences("com.google.android.gms.appid", 0).edit().remove("|T|" + sender() + "|*").commit();
		// The receiver's background task runs on a worker thread; what that thread throws would end the app.
		List<Throwable> ended = new CopyOnWriteArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			Thread worker = new Thread(task);
			worker.setUncaughtExceptionHandler((thread, e) -> ended.add(e));
			worker.start();
			try {
				worker.join();
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		});
		try {
			new SafeOnGCMReregisterReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName())));
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		} finally {
			ShadowPausedAsyncTask.reset();
		}
		assertEquals(Collections.emptyList(), ended);
		assertEquals(before, AppHost.server().requests("/device/android").size());
	}

	/** The registration the push server accepted, as the library keeps it (member first). */
	private String registration() {
		try (FileInputStream in = app.openFileInput("push_Info.dat")) {
			String saved = new String(in.readAllBytes());
			return saved.isEmpty() ? null : saved;
		} catch (Exception e) {
			return null;
		}
	}
}

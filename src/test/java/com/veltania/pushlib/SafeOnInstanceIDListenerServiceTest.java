package com.veltania.pushlib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapperTest;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * I6: the app's token comes from FirebaseInstanceId (at start, and again on each refresh event); the next
 * registration sends the newest. Firebase is started here as a google-services configuration would start it;
 * the tokens are the ones Google's instance-id service would have handed to the library, kept where it keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeOnInstanceIDListenerServiceTest {
	private static final String SENDER = "561000000001";
	private Application app;

	@Before
	public void setUp() {
		AppHost.reset();
		synchronized (AppHost.server()) {
			AppHost.server().log.clear();
		}
		app = RuntimeEnvironment.getApplication();
		FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:" + SENDER + ":android:0000000000000001")
				.setApiKey("standin-api-key").setProjectId("movieapp-standin").setGcmSenderId(SENDER).build());
	}

	@After
	public void tearDown() {
		FirebaseApp.clearInstancesForTest();
	}

	/** A token as the instance-id service hands it to the library: kept by sender and scope, for this app version. */
	private void tokenFromGoogle(String token) {
		FirebaseInstanceId.getInstance();
		app.getSharedPreferences("com.google.android.gms.appid", 0).edit()
				.putString("|T|" + SENDER + "|*", "{\"token\":\"" + token + "\",\"appVersion\":\"561\",\"timestamp\":" + System.currentTimeMillis() + "}")
				.commit();
	}

	@Test
	public void refreshedTokenIsTheOneTheNextRegistrationSends() throws Exception {
		tokenFromGoogle("fcm-token-first");
		PushWrapperTest.startPushClient(app);
		assertEquals("fcm-token-first", PushWrapper.mPushClient.getPushToken());

		tokenFromGoogle("fcm-token-refreshed");
		Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
		Robolectric.buildService(SafeOnInstanceIDListenerService.class, event).create().startCommand(0, 1);
		assertEquals("fcm-token-refreshed", PushWrapper.mPushClient.getPushToken());

		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		new CGVAndroidBridge(page).CheckMarketingNotice_New("1", "N");
		Screen.waitFor("the device registration", () -> AppHost.server().requests("/device/android/secret").size() == 1, 20000);
		assertEquals("fcm-token-refreshed", AppHost.server().requests("/device/android/secret").get(0).param("pushToken"));
	}
}

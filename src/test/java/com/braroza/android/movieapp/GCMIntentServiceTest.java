package com.braroza.android.movieapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.push.PushEventListener;
import com.syderel.cgv.movieapp.push.SafeOnPushClient;
import com.veltania.pushlib.PushInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.StandInServer;

/**
 * A legacy GCM message or registration answer, handed to GCMIntentService as gcm.jar's client hands it (the app
 * declares no gcm.jar receiver: nothing registers with GCM, and the c2dm broadcasts carry FCM's pushes), ends as a
 * notification or a kept registration id.
 */
@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
	@Before
	public void setUp() {
		AppHost.reset();
		synchronized (AppHost.server()) {
			AppHost.server().log.clear();
		}
		CommonDatas.getInstance().setPushUsable(1);
	}

	/** The service handles the intent as its worker does. */
	private static void deliver(Intent intent) {
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
	}

	private static Intent message(String messageId, String popupYn, String imageUrl) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("messageId", messageId).putExtra("type", "2")
				.putExtra("title", "New on screen").putExtra("alert", "Star Keeper opens next week.")
				.putExtra("popupYn", popupYn).putExtra("imageUrl", imageUrl);
	}

	private static List<Notification> shown() {
		return Shadows.shadowOf(manager()).getAllNotifications();
	}

	/** The notification shown for a message: its id is the message id. */
	private static Notification shown(int messageId) {
		return Shadows.shadowOf(manager()).getNotification(messageId);
	}

	private static NotificationManager manager() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void messageIsReportedShownOnceAndItsTapOpensTheApp() {
		deliver(message("101000002", null, null));
		Screen.waitFor("the push notification", () -> shown().size() == 1, 20000);
		// The same message again is dropped; another one shows.
		deliver(message("101000002", null, null));
		deliver(message("101000001", null, null));
		Screen.waitFor("the second notification", () -> shown().size() == 2, 20000);

		Screen.waitFor("both reports recorded", () -> AppHost.server().requests("/mdn/android").size() == 2, 20000);
		assertEquals(2, shown().size());
		assertEquals("101000002", AppHost.server().requests("/mdn/android").get(0).param("messageId"));
		assertEquals("2", AppHost.server().requests("/mdn/android").get(0).param("eventType"));
		Notification n = shown(101000002);
		assertEquals("New on screen", Shadows.shadowOf(n).getContentTitle().toString());
		Intent tap = Shadows.shadowOf(n.contentIntent).getSavedIntent();
		assertTrue(tap.getBooleanExtra("invokeFromPush", false));
		assertEquals("101000002", ((PushInfo) tap.getSerializableExtra("pushInfo")).getMessageId());
	}

	/** popupYn=N with an image shows the picture in the notification; an image that cannot be fetched leaves the text. */
	@Test
	public void imageMessageShowsPictureAndAMissingImageFallsBackToText() {
		String base = "http://" + AppHost.server().hostAndPort();
		deliver(message("101000002", "N", base + "/img/push/85005.png"));
		deliver(message("101000001", "N", base + "/nothing/85005.png"));
		Screen.waitFor("both notifications", () -> shown().size() == 2, 20000);

		assertNotNull(shown(101000002).extras.get(Notification.EXTRA_PICTURE));
		assertEquals(null, shown(101000001).extras.get(Notification.EXTRA_PICTURE));
		assertEquals("Star Keeper opens next week.", Shadows.shadowOf(shown(101000001)).getContentText().toString());
	}

	/** The GCM registration answer is kept in regId.dat, where the push client reads its token. */
	@Test
	public void registrationIdIsStoredForThePushClient() {
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "gcm-reg-0042"));
		assertEquals("gcm-reg-0042", read("regId.dat"));
	}

	/** The legacy push client, which reads its token from regId.dat, started on this app on a device with an id. */
	private static SafeOnPushClient pushClient() {
		Context app = RuntimeEnvironment.getApplication();
		Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
		SafeOnPushClient client = SafeOnPushClient.getInstance();
		client.initPushService(app, "CGV", "1.0");
		return client;
	}

	/** A registration the push server fails is not kept as sent, so the next one sends it again. */
	@Test
	public void failedRegistrationIsSentAgain() {
		SafeOnPushClient client = pushClient();
		StandInServer.Endpoint real = AppHost.server().route("/device/*", r -> new StandInServer.Reply(500, "text/plain", new byte[0]));
		String token = client.getPushTocken();
		try {
			assertFalse(client.regPushService("ipin-0042", "member0042", token, "Android", "15", true, 1, true));
		} finally {
			AppHost.server().route("/device/*", real);
		}
		assertTrue(client.regPushService("ipin-0042", "member0042", token, "Android", "15", true, 1, true));
		assertEquals(2, AppHost.server().requests("/device/android").size());
	}

	/** An asynchronous registration the push server fails ends at the client's listener as an error. */
	@Test
	public void failedAsyncRegistrationReachesTheListener() {
		SafeOnPushClient client = pushClient();
		AtomicBoolean failed = new AtomicBoolean();
		client.setOnPushEventHandler(new PushEventListener() {
			public void OnTransComplete() {
			}

			public void OnPushError(String stat, String res) {
				failed.set(true);
			}
		});
		StandInServer.Endpoint real = AppHost.server().route("/device/*", r -> new StandInServer.Reply(500, "text/plain", new byte[0]));
		try {
			assertTrue(client.regPushService("ipin-0042", "member0042", client.getPushTocken(), "Android", "15", true, 1, false));
			Screen.waitFor("the failure at the listener", failed::get, 20000);
		} finally {
			AppHost.server().route("/device/*", real);
		}
	}

	/** The last pushes asked for asynchronously are in the client's list once the listener hears the answer. */
	@Test
	public void asyncLastPushesArriveInTheList() {
		SafeOnPushClient client = pushClient();
		AtomicBoolean done = new AtomicBoolean();
		client.setOnPushEventHandler(new PushEventListener() {
			public void OnTransComplete() {
				done.set(true);
			}

			public void OnPushError(String stat, String res) {
			}
		});
		assertTrue(client.getLastPushMessage("8001011", false));
		Screen.waitFor("the answer at the listener", done::get, 20000);
		assertEquals(2, client.getLastPushList().size());
	}

	static String read(String file) {
		try (java.io.FileInputStream in = RuntimeEnvironment.getApplication().openFileInput(file)) {
			return new String(in.readAllBytes());
		} catch (java.io.IOException e) {
			return null;
		}
	}
}

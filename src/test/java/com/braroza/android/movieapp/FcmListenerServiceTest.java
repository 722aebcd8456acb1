package com.braroza.android.movieapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.intro.IntroActivity;
import com.syderel.cgv.movieapp.push.PushPopup;
import com.veltania.pushlib.PushInfo;
import com.veltania.pushlib.SafeOnInstanceIDListenerServiceTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import standin.StandInServer;

/** I1, I4: an FCM data push reaches the app's service and ends as a notification or an image popup. */
@RunWith(RobolectricTestRunner.class)
public class FcmListenerServiceTest {

	@After
	public void tearDown() {
		FirebaseApp.clearInstancesForTest();
	}

	@Before
	public void setUp() {
		AppHost.reset();
		synchronized (AppHost.server()) {
			AppHost.server().log.clear();
		}
	}

	private static RemoteMessage push(String messageId, String kind) {
		Bundle data = new Bundle();
		data.putString("messageId", messageId);
		data.putString("type", "2");
		data.putString("kind", kind);
		data.putString("title", "New on screen");
		data.putString("alert", "Star Keeper opens next week.");
		return new RemoteMessage(data);
	}

	/** The push with one more value in its data. */
	private static RemoteMessage with(RemoteMessage message, String key, String value) {
		Bundle data = new Bundle();
		for (java.util.Map.Entry<String, String> e : message.getData().entrySet()) {
			data.putString(e.getKey(), e.getValue());
		}
		data.putString(key, value);
		return new RemoteMessage(data);
	}

	private static List<Notification> shown() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return Shadows.shadowOf(nm).getAllNotifications();
	}


	@Test
	public void ccsPushSkipsTheDetailRequestAndRepeatsAreDropped() {
		FcmListenerService service = Robolectric.setupService(FcmListenerService.class);
		service.onMessageReceived(push("101000001", "CCS"));
		Screen.waitFor("the push notification", () -> shown().size() == 1, 20000);
		service.onMessageReceived(push("101000001", "CCS"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, shown().size());
		assertEquals(0, AppHost.server().requests("/mrc/android").size());
		assertEquals(1, AppHost.server().requests("/mdn/android").size());
	}

	/** A CCS push's receipt goes upstream through Firebase Messaging to the sender's CCS endpoint (table key and id apart). */
	@Test
	public void ccsPushReceiptGoesUpstream() {
		SafeOnInstanceIDListenerServiceTest.startFirebase(RuntimeEnvironment.getApplication());
		Robolectric.setupService(FcmListenerService.class).onMessageReceived(with(push("101000003", "CCS"), "from", SafeOnInstanceIDListenerServiceTest.SENDER));

		Intent upstream = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.google.android.gcm.intent.SEND".equals(i.getAction())).findFirst().get();
		assertEquals("com.google.android.gms", upstream.getPackage());
		assertEquals(SafeOnInstanceIDListenerServiceTest.SENDER + "@gcm.googleapis.com", upstream.getStringExtra("google.to"));
		assertEquals("10", upstream.getStringExtra("tableKey"));
		assertEquals("1000003", upstream.getStringExtra("messageId"));
		assertEquals("receive", upstream.getStringExtra("pnsType"));
	}

	/** An HTTP push is acknowledged to the push server (its table key and id apart), then shown. */
	@Test
	public void httpPushIsAcknowledgedToThePushServerThenShown() {
		Robolectric.setupService(FcmListenerService.class).onMessageReceived(push("101000002", "HTTP"));
		Screen.waitFor("the acknowledgement recorded", () -> AppHost.server().requests("/mrc/android").size() == 1, 30000);
		Screen.waitFor("the push notification", () -> shown().size() == 1, 30000);

		StandInServer.Request ack = AppHost.server().requests("/mrc/android").get(0);
		assertEquals("10", ack.param("tableKey"));
		assertEquals("1000002", ack.param("messageId"));
		assertEquals("2", ack.param("type"));
		assertEquals("New on screen", Shadows.shadowOf(shown().get(0)).getContentTitle().toString());
	}

	@Test
	public void declinedPushIsNotShown() {
		CommonDatas.getInstance().setPushUsable(2);
		Robolectric.setupService(FcmListenerService.class).onMessageReceived(push("101000002", "CCS"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		assertTrue(shown().isEmpty());
		assertEquals(0, AppHost.server().requests("/mdn/android").size());
	}

	/** I4: a push with an image and POPUP_YN=Y shows PushPopup with the image; a tap opens the intro. */
	@Test
	public void imagePushShowsPopupWhoseTapOpensIntro() {
		RemoteMessage message = with(with(push("101000002", "CCS"), "POPUP_YN", "Y"), "imageUrl", "http://" + AppHost.server().hostAndPort() + "/img/push/85005.png");
		Robolectric.setupService(FcmListenerService.class).onMessageReceived(message);

		Intent popupIntent = Screen.waitForStarted(null, PushPopup.class, 20000);
		PushPopup popup = Robolectric.buildActivity(PushPopup.class, popupIntent).setup().get();
		ImageView image = popup.findViewById(R.id.popup_img);
		assertNotNull(image.getDrawable());
		Screen.tap(image);

		Intent intro = Screen.waitForStarted(popup, IntroActivity.class, 5000);
		assertTrue(intro.getBooleanExtra("invokeFromPush", false));
		assertEquals("101000002", ((PushInfo) intro.getSerializableExtra("pushInfo")).getMessageId());
		assertTrue(popup.isFinishing());
	}
}

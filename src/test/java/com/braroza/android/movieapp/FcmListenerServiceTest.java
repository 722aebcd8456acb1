package com.braroza.android.movieapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.google.firebase.messaging.RemoteMessage;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.intro.IntroActivity;
import com.syderel.cgv.movieapp.push.PushPopup;
import com.veltania.pushlib.PushInfo;
import com.veltania.pushlib.SafeOnInstanceIDListenerServiceTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.StandInServer;

/** An FCM data push reaches the app's service (as a device delivers it, or handed to the service) and ends as a notification or an image popup. */
@RunWith(RobolectricTestRunner.class)
public class FcmListenerServiceTest {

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
		Robolectric.setupService(FcmListenerService.class).onMessageReceived(with(push("101000003", "CCS"), "from", SafeOnInstanceIDListenerServiceTest.sender()));

		Intent upstream = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.google.android.gcm.intent.SEND".equals(i.getAction())).findFirst().get();
		assertEquals("com.google.android.gms", upstream.getPackage());
		assertEquals(SafeOnInstanceIDListenerServiceTest.sender() + "@gcm.googleapis.com", upstream.getStringExtra("google.to"));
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

	/** A push with an image and POPUP_YN=Y shows PushPopup with the image; a tap opens the intro. */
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

	/**
	 * A push as a device delivers it: Google services hand the c2dm broadcast to each receiver the manifest declares
	 * for it, one after the other in the order given, as an ordered broadcast that a receiver may hold until its work
	 * is done; the app's messaging service answers the receivers that bind it, and the services a receiver starts run.
	 */
	private static void deliverAsDevice(String messageId, boolean reversed) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
		Set<String> bound = new HashSet<>();
		for (ResolveInfo messaging : app.getPackageManager().queryIntentServices(event, 0)) {
			bound.add(messaging.serviceInfo.name);
			Service service = Robolectric.setupService(Class.forName(messaging.serviceInfo.name).asSubclass(Service.class));
			Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, messaging.serviceInfo.name), service.onBind(event));
		}
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("from", SafeOnInstanceIDListenerServiceTest.sender()).putExtra("google.message_id", "0:" + messageId)
				.putExtra("messageId", messageId).putExtra("type", "2").putExtra("kind", "CCS")
				.putExtra("title", "New on screen").putExtra("alert", "Star Keeper opens next week.");
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(push, 0);
		if (reversed) {
			Collections.reverse(receivers);
		}
		// The receivers are called here, one by one (Robolectric's broadcasts keep the manifest's order), each with the
		// ordered broadcast's state that Robolectric makes for the receivers it calls (its factory is not public).
		Method ordered = ShadowBroadcastPendingResult.class.getDeclaredMethod("create", int.class, String.class, Bundle.class, boolean.class);
		ordered.setAccessible(true);
		Shadows.shadowOf(app).clearStartedServices();
		for (ResolveInfo declared : receivers) {
			BroadcastReceiver receiver = Class.forName(declared.activityInfo.name).asSubclass(BroadcastReceiver.class).newInstance();
			BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult) ordered.invoke(null, 0, null, null, true);
			receiver.setPendingResult(result);
			receiver.onReceive(app, new Intent(push).setClassName(app, declared.activityInfo.name));
			if (receiver.getPendingResult() != null) {
				result.finish();
			}
			Screen.waitFor(declared.activityInfo.name + " to finish", () -> Shadows.shadowOf(result).getFuture().isDone(), 20000);
			for (Intent started; (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
				ResolveInfo own = app.getPackageManager().resolveService(started, 0);
				if (own != null && !bound.contains(own.serviceInfo.name)) {
					Robolectric.buildIntentService(Class.forName(own.serviceInfo.name).asSubclass(IntentService.class), started).create().handleIntent();
				}
			}
		}
	}

	/** The push shows once, whichever receiver gets it first. */
	@Test
	public void pushDeliveredToEveryDeclaredReceiverShowsOnce() throws Exception {
		deliverAsDevice("101000001", false);
		deliverAsDevice("101000002", true);
		Screen.waitFor("both reports", () -> AppHost.server().requests("/mdn/android").size() == 2, 20000);
		assertEquals(2, shown().size());
	}
}

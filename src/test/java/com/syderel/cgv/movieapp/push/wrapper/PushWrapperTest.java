package com.syderel.cgv.movieapp.push.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.braroza.android.movieapp.GCMIntentService;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;
import com.veltania.pushlib.PushInfo;
import com.veltania.pushlib.SafeOnPushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Push registration and its settings as the web pages and the login drive PushWrapper, against the push server. */
@RunWith(RobolectricTestRunner.class)
public class PushWrapperTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		AppHost.reset();
		synchronized (AppHost.server()) {
			AppHost.server().log.clear();
		}
		app = RuntimeEnvironment.getApplication();
		startPushClient(app);
	}

	/**
	 * The push client keeps the context of its first use for the life of the process; in this JVM that was an
	 * earlier test's app, so the client starts again with this app, as the app's start-up starts it.
	 */
	public static void startPushClient(Application app) throws Exception {
		Field instance = SafeOnPushClient.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		PushWrapper.initializationPushService(app);
	}

	/** The token the device's push service hands the app (the legacy GCM client's registration answer). */
	private void deviceToken(String token) {
		Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", token);
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
		assertEquals(token, PushWrapper.mPushClient.getPushToken());
	}

	private static List<StandInServer.Request> devicePosts() {
		List<StandInServer.Request> out = new ArrayList<>();
		synchronized (AppHost.server()) {
			for (StandInServer.Request r : AppHost.server().log) {
				if (r.path.startsWith("/device/")) {
					out.add(r);
				}
			}
		}
		return out;
	}

	private String read(String file) {
		try (FileInputStream in = app.openFileInput(file)) {
			return new String(in.readAllBytes());
		} catch (Exception e) {
			return null;
		}
	}

	@Test
	public void loginAndPageRegisterTheDeviceWithItsTokenAndSetTheSound() {
		deviceToken("gcm-token-0101");
		AppHost.logIn();
		// The login registers the device with the member's setting.
		Screen.waitFor("the registration at login", () -> AppHost.server().requests("/device/android/secret").size() == 1, 20000);
		StandInServer.Request login = AppHost.server().requests("/device/android/secret").get(0);
		assertEquals("gcm-token-0101", login.param("pushToken"));
		assertEquals("1", login.param("notifyStatus"));
		// The member agreed to pushes (the login answer's agreement).
		assertEquals("Y", login.param("notificationYn"));
		assertFalse(login.param("userId").isEmpty());

		// The settings page changes it.
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		CGVAndroidBridge bridge = new CGVAndroidBridge(page);
		bridge.CheckMarketingNotice_New("5", "N");
		Screen.waitFor("the changed registration", () -> AppHost.server().requests("/device/android/secret").size() == 2, 20000);
		StandInServer.Request changed = AppHost.server().requests("/device/android/secret").get(1);
		assertEquals("gcm-token-0101", changed.param("pushToken"));
		assertEquals("Y", changed.param("notificationYn"));
		assertEquals("5", changed.param("notifyStatus"));

		bridge.setAlarmSound("sound_1");
		Screen.waitFor("the sound on the server", () -> "sound_1".equals(
				AppHost.server().data.one("/data/push/device[@pushToken='gcm-token-0101']").getAttribute("sound")), 20000);
	}

	/** As the login registers: sent once, not again while nothing changed, and again when a setting changes. */
	@Test
	public void unchangedSettingsAreNotSentAgain() {
		CommonDatas.getInstance().setPushServerRegitData("");
		deviceToken("gcm-token-0102");
		assertTrue(PushWrapper.RegistrationPushService("ipin-0102", "member0102", null, null, null, "", 5, true, true));
		Screen.waitFor("the saved registration", () -> read("push_Info.dat") != null && read("version_Info.dat") != null, 20000);
		Screen.waitFor("the registration recorded", () -> devicePosts().size() == 1, 20000);

		assertTrue(PushWrapper.RegistrationPushService("ipin-0102", "member0102", null, null, null, "", 5, true, true));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, devicePosts().size());

		PushWrapper.RegistrationPushService("ipin-0102", "member0102", null, null, null, "", 4, true, true);
		Screen.waitFor("the changed registration", () -> devicePosts().size() == 2, 20000);
		assertEquals("4", devicePosts().get(1).param("notifyStatus"));
		assertEquals("/device/android/secret", devicePosts().get(1).path);
	}

	/** A page sending an empty value changes nothing; with no token yet nothing is sent, though the choice is kept. */
	@Test
	public void emptyValueOrNoTokenSendsNothing() {
		CommonDatas.getInstance().setPushValue(1);
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		CGVAndroidBridge bridge = new CGVAndroidBridge(page);

		bridge.CheckMarketingNotice_New("", "N");
		assertEquals(1, CommonDatas.getInstance().getPushValue());
		bridge.CheckMarketingNotice_New("4", "N");
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		assertEquals(4, CommonDatas.getInstance().getPushValue());
		assertTrue(devicePosts().isEmpty());
	}

	/** The bits of the push setting: each kind is on when its bit is set, and switching changes only that bit. */
	@Test
	public void pushSettingBits() {
		assertTrue(PushWrapper.isEnablePush(4, 5));
		assertFalse(PushWrapper.isEnablePush(2, 5));
		assertFalse(PushWrapper.isEnablePush(0, 5));

		CommonDatas.getInstance().setPushValue(5);
		PushWrapper.PushStatus on = PushWrapper.setPushStatus(2, true);
		assertEquals(7, on.getPushValue());
		assertTrue(on.isPushOn());
		PushWrapper.PushStatus off = PushWrapper.setPushStatus(4, false);
		assertEquals(1, off.getPushValue());
		assertFalse(off.isPushOn());
		assertEquals(5, PushWrapper.setPushStatus(1, true).getPushValue());
	}

	/** The page reports what the user did with a push; the last pushes of a member arrive after the server answers. */
	@Test
	public void eventIsReportedAndLastPushesArriveWithTheAnswer() {
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		new CGVAndroidBridge(page).PushReport("101000002", "2");
		Screen.waitFor("the event on the server", () -> "2".equals(
				AppHost.server().data.one("/data/push/message[@id='1000002']").getAttribute("lastEvent")), 20000);

		PushWrapper.mPushClient.setLastPushList(null);
		PushWrapper.getLastPushList("8001011");
		Screen.waitFor("the last pushes", () -> PushWrapper.mPushClient.getLastPushList() != null, 20000);
		List<PushInfo> last = PushWrapper.getLastPushList("8001011");
		assertEquals(2, last.size());
		assertEquals("101000001", last.get(0).getMessageId());
		assertEquals("Your show starts soon", last.get(0).getTitle());
		assertEquals("0001-1201-0001", last.get(0).getReservationNo());
	}
}

package com.syderel.cgv.movieapp.push.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** A local booking push is stored and armed, re-armed after a reboot, and shown when its alarm fires. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {
	private Application app;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() {
		AppHost.reset();
		app = RuntimeEnvironment.getApplication();
		alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	private List<Notification> shown() {
		return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** Registers a push for a show two hours from now, to fire 30 minutes before it. */
	private boolean register(String messageId, long startsInMs) {
		Date show = new Date(System.currentTimeMillis() + startsInMs);
		return PushWrapper.RegistrationLocalPushService(app, messageId, "Your show", "The Long Night starts soon.",
				new SimpleDateFormat("yyyyMMdd").format(show), new SimpleDateFormat("HHmm").format(show), 30 * 60000L, "30");
	}

	@Test
	public void bookingPushSurvivesRebootAndShowsWhenItsAlarmFires() throws Exception {
		assertTrue(register("120001", 2 * 3600000L));
		assertNotNull(PushWrapper.GetLocalPushData(app, "120001"));
		assertEquals(1, alarms.getScheduledAlarms().size());

		// A reboot clears the alarms; the boot broadcast arms the stored push again.
		alarms.getScheduledAlarms().clear();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
		Screen.waitFor("the re-armed alarm", () -> alarms.getScheduledAlarms().size() == 1, 5000);

		alarms.getNextScheduledAlarm().operation.send();
		Screen.waitFor("the booking notification", () -> shown().size() == 1, 5000);
		Notification n = shown().get(0);
		assertEquals("Your show", Shadows.shadowOf(n).getContentTitle().toString());
		assertTrue(Shadows.shadowOf(n.contentIntent).getSavedIntent().getBooleanExtra("invokeFromPush", false));
		// Shown once: nothing is left to re-arm.
		assertFalse(Arrays.asList(app.fileList()).contains("120001.pus"));
	}

	@Test
	public void pastShowIsRefusedAndCancelledBookingDropsItsPush() {
		assertFalse(register("120002", 10 * 60000L));
		assertNull(PushWrapper.GetLocalPushData(app, "120002"));

		assertTrue(register("120003", 2 * 3600000L));
		PushWrapper.RemoveLocalPushService(app, "120003");
		assertNull(PushWrapper.GetLocalPushData(app, "120003"));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}

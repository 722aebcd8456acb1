package com.syderel.cgv.movieapp.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.intro.IntroActivity;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.main.activity.MovieMainActivity;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.settings.activity.NewSettingLoginActivity;
import com.syderel.cgv.movieapp.settings.activity.SettingActivity;
import com.syderel.cgv.movieapp.settings.activity.SettingGPSUsingAgreementActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.veltania.pushlib.PushInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A push's menu code, carried by the intro to the main screen, opens the screen the manifest names for it. */
@RunWith(RobolectricTestRunner.class)
public class MenuRoutingTest {

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
	}

	/** A tapped push as the push popup hands it to the intro, followed to the main screen it opens. */
	private static NewMovieMainActivity openPush(String menuId, String eventUrl) {
		PushInfo push = new PushInfo();
		push.setType("3");
		push.setMessageId("m1");
		push.setMenuId(menuId);
		push.setEventUrl(eventUrl);
		push.setMenuUrl(eventUrl);
		push.setTheaterCd("0002");
		push.setTheaterName("Yongsan");
		Intent tap = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class)
				.putExtra("invokeFromPush", true).putExtra("pushInfo", push);
		Activity intro = Robolectric.buildActivity(IntroActivity.class, tap).setup().get();
		Intent main = Screen.waitForStarted(intro, NewMovieMainActivity.class, 60000);
		return Robolectric.buildActivity(NewMovieMainActivity.class, main).setup().get();
	}

	/** The next screen the app starts by a menu action, and the activity the manifest resolves it to. */
	private static Intent startedByAction(String action) {
		Intent[] found = new Intent[1];
		Screen.waitFor("a screen for " + action, () -> {
			Intent next;
			while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (action.equals(next.getAction())) {
					found[0] = next;
					return true;
				}
			}
			return false;
		}, 30000);
		return found[0];
	}

	private static String resolved(Intent intent) {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity for " + intent.getAction(), info);
		return info.activityInfo.name;
	}

	@Test
	public void eventPushOpensTheEventPage() {
		openPush("COCL01", "/WebApp/EventNotiV4/eventDetail.aspx?idx=77");

		Intent page = startedByAction("COCL01");
		assertEquals(WebContentActivity.class.getName(), resolved(page));
		String url = URLDecoder.decode(page.getStringExtra("REQUEST_LOAD_WEB_URL"), StandardCharsets.UTF_8);
		assertTrue(url, url.contains("eventDetail.aspx?idx=77"));
	}

	@Test
	public void theaterBookingPushOpensReservationOnThatTheater() {
		openPush("TLMA01", "");

		Intent booking = startedByAction("TLMA01");
		assertEquals(ReservationMainActivity.class.getName(), resolved(booking));
		assertEquals("0002", ((PushInfo) booking.getSerializableExtra("pushInfo")).getTheaterCd());
	}

	/** A settings sub-menu's push opens the settings screen, which starts the sub-menu's own screen by its code. */
	@Test
	public void settingsSubMenuPushesOpenTheirScreensThroughTheSettings() {
		Map<String, Class<? extends Activity>> screens = new LinkedHashMap<>();
		screens.put("SEAL01", WebContentActivity.class);
		screens.put("SECA01", SettingGPSUsingAgreementActivity.class);
		screens.put("SELO01", NewSettingLoginActivity.class);
		screens.put("SESN01", SettingActivity.class);
		screens.put("SEIF01", SettingActivity.class);
		for (Map.Entry<String, Class<? extends Activity>> screen : screens.entrySet()) {
			PushInfo push = new PushInfo();
			push.setType("3");
			push.setMenuId(screen.getKey());
			Intent settings = new NewMainPushLinkService(push, new Intent()).getMenuAction();
			assertEquals(SettingActivity.class.getName(), resolved(settings));
			Robolectric.buildActivity(SettingActivity.class, settings.setClass(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup();

			Intent sub = startedByAction(screen.getKey());
			assertEquals(screen.getKey(), screen.getValue().getName(), resolved(sub));
			assertFalse(Robolectric.buildActivity(screen.getValue(), sub.setClass(RuntimeEnvironment.getApplication(), screen.getValue())).setup().get().isFinishing());
		}
	}

	/** The old home screen's push link sends a smart-receipt ticket by its own code: the web page takes it. */
	@Test
	public void smartReceiptTicketPushOfTheOldHomeOpensTheWebPage() {
		PushInfo push = new PushInfo();
		push.setType("3");
		push.setMenuId("SRTK01");
		push.setMenuUrl("/WebApp/SmartReceipt/Ticket.aspx?saleNo=77");
		Robolectric.buildActivity(MovieMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MovieMainActivity.class).putExtra("pushInfo", push)).setup();

		assertEquals(WebContentActivity.class.getName(), resolved(startedByAction("SRTK01")));
	}

	/** A VIP ticket-list push that names its own page opens that page, not the event list. */
	@Test
	public void vipTicketListPushOpensItsOwnPage() {
		PushInfo push = new PushInfo();
		push.setType("3");
		push.setMenuId("INMC10");
		push.setMenuUrl("/WebApp/MyCgv/VipTicketList.aspx");
		String url = URLDecoder.decode(new NewMainPushLinkService(push, new Intent()).getMenuAction().getStringExtra("REQUEST_LOAD_WEB_URL"), StandardCharsets.UTF_8);
		assertTrue(url, url.contains("VipTicketList.aspx") && !url.contains("EventList.aspx"));
	}

	@Test
	public void memberMenuPushAsksAGuestToLogInFirst() {
		openPush("INMC03", "");

		Intent[] login = new Intent[1];
		Screen.waitFor("the login page", () -> {
			Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null && WebContentActivity.class.getName().equals(next.getComponent().getClassName())) {
				login[0] = next;
			}
			return login[0] != null;
		}, 30000);
		String url = URLDecoder.decode(login[0].getStringExtra("REQUEST_LOAD_WEB_URL"), StandardCharsets.UTF_8);
		assertTrue(url, url.contains("/WebAPP/Member/Login.aspx"));
	}
}

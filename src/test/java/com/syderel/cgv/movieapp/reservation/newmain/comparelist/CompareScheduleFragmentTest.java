package com.syderel.cgv.movieapp.reservation.newmain.comparelist;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.confirm;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.dialogShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.MiniMapDialog;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.reservation.newmain.ShadowFusedLocationProviderClient;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragmentTest;
import com.syderel.cgv.movieapp.reservation.seatselection.SeatSelectionActivity;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** The compare tab's web page, with the user's position, asks for a showtime's mini map through the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFusedLocationProviderClient.class, instrumentedPackages = "com.google.android.gms.location")
public class CompareScheduleFragmentTest {
	private ReservationMainActivity home;
	private WebView page;

	private static final String CHART = "/ws3/reserve.asmx/GetSeatingChart";
	/** The server's log runs across tests: the seat maps asked before this one. */
	private int charts;

	@Before
	public void setUp() {
		AppHost.reset();
		charts = AppHost.server().requests(CHART).size();
	}

	/** Opens the compare tab at a position and waits for its page to get the position. */
	private CGVAndroidBridge openComparePage() {
		ShadowFusedLocationProviderClient.putDeviceAt(37.498, 127.028);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationMainActivity.class).putExtra("TAB_POSITION", 2);
		home = Robolectric.buildActivity(ReservationMainActivity.class, intent).setup().get();
		// The home selects the asked tab a moment after it shows.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		Screen.waitFor("the compare page", () -> {
			// Once loaded, the page is handed the position by its script function.
			page = comparePage(home.getWindow().getDecorView());
			return page != null;
		}, 30000);
		return (CGVAndroidBridge) Shadows.shadowOf(page).getJavascriptInterface("WebToApp");
	}

	/** The web view the page's position function was last called in, or null. */
	private static WebView comparePage(android.view.View v) {
		if (v instanceof WebView) {
			String url = Shadows.shadowOf((WebView) v).getLastLoadedUrl();
			return url != null && url.startsWith("javascript:fnSetCurrentLocation(") ? (WebView) v : null;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				WebView w = comparePage(((android.view.ViewGroup) v).getChildAt(i));
				if (w != null) {
					return w;
				}
			}
		}
		return null;
	}

	private static String ymd() {
		return AppHost.server().data.today.plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
	}

	/** The page's call for the 10:30 show of The Long Night at Gangnam. */
	private static void showMiniMap(CGVAndroidBridge bridge, String theater) {
		bridge.ShowMiniMap(theater, "001", ymd(), "1030", "1", "20250001", "20250001", "01", "2D", "03", "01",
				"Booking and cancelling close 15 minutes before the show starts.");
	}

	@Test
	public void aShowtimeOnTheComparePageOpensItsMiniMapAndSeatChoice() {
		ShadowFusedLocationProviderClient.logInAgreeingToLocation();
		CGVAndroidBridge bridge = openComparePage();
		assertEquals("javascript:fnSetCurrentLocation(37.498000,127.028000,'00')", Shadows.shadowOf(page).getLastLoadedUrl());

		showMiniMap(bridge, "0001");
		MiniMapDialog map = MovieScheduleFragmentTest.waitForMiniMap(home);
		StandInServer.Request chart = MovieScheduleFragmentTest.last(CHART);
		assertEquals("0001|001|" + ymd() + "|1", chart.param("TheaterCd") + "|" + chart.param("ScreenCd") + "|" + chart.param("PlayYMD") + "|" + chart.param("PlayNum"));

		Intent seats = MovieScheduleFragmentTest.confirm(home, map, "2");
		assertEquals(SeatSelectionActivity.class.getName(), seats.getComponent().getClassName());
		assertEquals(2, ((TicketPrices) seats.getSerializableExtra(TicketPrices.class.getName())).getTotalCount());
	}

	@Test
	public void aGuestIsSentToLogInAndACallWithoutTheaterIsIgnored() {
		com.syderel.cgv.movieapp.common.data.CommonDatas.getInstance().logout();
		CGVAndroidBridge bridge = openComparePage();
		showMiniMap(bridge, "");
		String ask = home.getString(R.string.moviechart_wishlist_comment);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(!dialogShows(ask));

		showMiniMap(bridge, "0001");
		Screen.waitFor("the login prompt", () -> dialogShows(ask), 20000);
		confirm();
		Intent login = Screen.waitForStarted(home, WebContentActivity.class, 20000);
		assertTrue(login.getStringExtra("REQUEST_LOAD_WEB_URL").contains("Login"));
		assertTrue(AppHost.server().requests(CHART).size() == charts);
	}

	/** A guest who logs in on the offered page gets the mini map of the show asked for. */
	@Test
	public void aGuestWhoLogsInGetsTheShowsMiniMap() {
		com.syderel.cgv.movieapp.common.data.CommonDatas.getInstance().logout();
		CGVAndroidBridge bridge = openComparePage();
		showMiniMap(bridge, "0001");
		Screen.waitFor("the login prompt", () -> dialogShows(home.getString(R.string.moviechart_wishlist_comment)), 20000);
		confirm();
		Intent login = Screen.waitForStarted(home, WebContentActivity.class, 20000);

		AppHost.logIn();
		Shadows.shadowOf(home).receiveResult(login, android.app.Activity.RESULT_OK, null);
		MovieScheduleFragmentTest.waitForMiniMap(home);
		assertEquals("0001|001|1", MovieScheduleFragmentTest.last(CHART).param("TheaterCd") + "|" + MovieScheduleFragmentTest.last(CHART).param("ScreenCd")
				+ "|" + MovieScheduleFragmentTest.last(CHART).param("PlayNum"));
		assertEquals(charts + 1, AppHost.server().requests(CHART).size());
	}
}

package com.syderel.cgv.movieapp.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.reservation.newmain.ShadowFusedLocationProviderClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The quick-reservation sheet the main screen's floating ticket button opens over the QuickSearch page. */
@RunWith(RobolectricTestRunner.class)
public class FastReservationDialogTest {

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
	}

	/** The main screen with the sheet its ticket button opened, once the sheet's page is loading. */
	private static FastReservationDialog openSheet(NewMovieMainActivity main) {
		Screen.tap(main.findViewById(R.id.btn_ticket));
		Screen.waitFor("the quick-reservation sheet", () -> main.getFastReservationDialog() != null
				&& main.getFastReservationDialog().isVisible() && page(main.getFastReservationDialog()) != null, 20000);
		return main.getFastReservationDialog();
	}

	private static WebView page(FastReservationDialog sheet) {
		return sheet.getView() == null ? null : sheet.getView().findViewById(R.id.fast_reservation_dialog_webview);
	}

	@Test
	public void ticketButtonOpensTheQuickSearchPageWithTheGpsState() throws Exception {
		NewMovieMainActivity main = IntroActivityTest.startToMain();

		FastReservationDialog sheet = openSheet(main);

		Uri url = Uri.parse(Shadows.shadowOf(page(sheet)).getLastLoadedUrl());
		Uri quick = Uri.parse(url.getQueryParameter("url"));
		assertEquals(AppHost.server().hostAndPort(), quick.getAuthority());
		assertEquals("/WebApp/Reservation/QuickSearch.aspx", quick.getPath());
		String gps = AES.decrypt(url.getQueryParameter("gpsStateCd"));
		assertTrue(gps, gps.equals("00") || gps.equals("11"));
	}

	@Test
	@Config(shadows = ShadowFusedLocationProviderClient.class, instrumentedPackages = "com.google.android.gms.location")
	public void theDevicesNewPositionReloadsTheSheetWithIt() throws Exception {
		NewMovieMainActivity main = IntroActivityTest.startToMain();
		// Location on; the sheet has no position yet and asks for one as it loads.
		ShadowFusedLocationProviderClient.putDeviceAt(37.566, 126.978);
		FastReservationDialog sheet = openSheet(main);

		ShadowFusedLocationProviderClient.moveDeviceTo(37.498, 127.028);
		Screen.waitFor("the sheet reloaded with a position", () ->
				Uri.parse(Shadows.shadowOf(page(sheet)).getLastLoadedUrl()).getQueryParameter("latitude") != null, 20000);
		Uri url = Uri.parse(Shadows.shadowOf(page(sheet)).getLastLoadedUrl());
		assertEquals("37.498,127.028", AES.decrypt(url.getQueryParameter("latitude")) + "," + AES.decrypt(url.getQueryParameter("longitude")));
	}

	@Test
	public void backKeyAndTheComparePagesBroadcastCloseTheSheet() {
		NewMovieMainActivity main = IntroActivityTest.startToMain();
		FastReservationDialog sheet = openSheet(main);

		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Screen.waitFor("the sheet closed by back", () -> !sheet.isVisible(), 20000);
		assertFalse(main.isFinishing());

		FastReservationDialog again = openSheet(main);
		main.sendBroadcast(new Intent("broadcast").putExtra("BROADCAST_TYPE", "OTHER"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(again.isVisible());
		main.sendBroadcast(new Intent("broadcast").putExtra("BROADCAST_TYPE", "FAST_COMPARE_DISMISS"));
		Screen.waitFor("the sheet closed by the compare page", () -> !again.isVisible(), 20000);
	}

	@Test
	public void aPageThatNeverFinishesShowsTheTimeoutViewWhoseRetryReloads() {
		NewMovieMainActivity main = IntroActivityTest.startToMain();
		FastReservationDialog sheet = openSheet(main);
		View timeout = sheet.getView().findViewById(R.id.time_out_Layout);
		int reloads = Shadows.shadowOf(page(sheet)).getReloadInvocations();

		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(49));
		assertEquals(View.GONE, timeout.getVisibility());
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertEquals(View.VISIBLE, timeout.getVisibility());
		assertEquals(View.GONE, page(sheet).getVisibility());
		Screen.tap(sheet.getView().findViewById(R.id.btn_loadurl_time_out_retry));
		assertEquals(reloads + 1, Shadows.shadowOf(page(sheet)).getReloadInvocations());
	}

	@Test
	public void losingTheNetworkSwapsThePageForTheErrorViewUntilItComesBack() {
		NewMovieMainActivity main = IntroActivityTest.startToMain();
		FastReservationDialog sheet = openSheet(main);
		View error = sheet.getView().findViewById(R.id.networkerror_layout);
		ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
		Network network = cm.getActiveNetwork();

		for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(cm).getNetworkCallbacks()) {
			callback.onLost(network);
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals(View.GONE, page(sheet).getVisibility());

		for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(cm).getNetworkCallbacks()) {
			callback.onAvailable(network);
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(View.VISIBLE, page(sheet).getVisibility());
	}
}

package com.syderel.cgv.movieapp.reservation.newmain.theaterlist;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.confirm;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.dialogShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.reservation.newmain.ShadowFusedLocationProviderClient;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragmentTest;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.NearRecommendItemView;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.StandInServer;

/** With a location fix, the theater tab offers the next showings of the theaters near the user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFusedLocationProviderClient.class, instrumentedPackages = "com.google.android.gms.location")
public class NearRecommendDialogTest {
	private static final String NEAR = "/ws3/reserve.asmx/GetNearTheaterSuggestedSchedule";

	private ReservationMainActivity home;

	private static final String CHART = "/ws3/reserve.asmx/GetSeatingChart";
	/** The server's log runs across tests: the seat maps asked before this one. */
	private int charts;

	@Before
	public void setUp() {
		AppHost.reset();
		// Not turned off for today yet.
		CommonDatas.getInstance().setNearCheckTime(0);
		charts = AppHost.server().requests(CHART).size();
	}

	/** Opens the theater tab with the device a few hundred metres from Gangnam and waits for the nearby showings. */
	private NearRecommendDialog openNearby() {
		ShadowFusedLocationProviderClient.putDeviceAt(37.498, 127.028);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationMainActivity.class).putExtra("TAB_POSITION", 1);
		home = Robolectric.buildActivity(ReservationMainActivity.class, intent).setup().get();
		// The home selects the asked tab a moment after it shows.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		NearRecommendDialog[] found = new NearRecommendDialog[1];
		Screen.waitFor("the nearby showings", () -> {
			found[0] = (NearRecommendDialog) home.getSupportFragmentManager().findFragmentByTag(NearRecommendDialog.TAG);
			return found[0] != null && found[0].getView() != null && found[0].getView().isShown();
		}, 40000);
		return found[0];
	}

	private static List<NearRecommendItemView> rows(NearRecommendDialog dialog) {
		ViewGroup list = dialog.getView().findViewById(R.id.schedule_layout);
		List<NearRecommendItemView> out = new java.util.ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			out.add((NearRecommendItemView) list.getChildAt(i));
		}
		return out;
	}

	@Test
	public void aNearbyShowingOpensItsSeatMap() {
		ShadowFusedLocationProviderClient.logInAgreeingToLocation();
		NearRecommendDialog dialog = openNearby();
		StandInServer.Request asked = MovieScheduleFragmentTest.last(NEAR);
		assertEquals(37.498, Double.parseDouble(asked.param("Latitude")), 1e-6);
		// Gangnam's next show first, then Yongsan's; Haeundae is too far.
		List<NearRecommendItemView> rows = rows(dialog);
		assertEquals(2, rows.size());
		assertEquals("10:30", rows.get(0).getPlayTimeText().getText().toString());
		assertEquals("20:00", rows.get(1).getPlayTimeText().getText().toString());

		Screen.tap(rows.get(1));
		Screen.waitFor("the seat map", () -> AppHost.server().requests(CHART).size() > charts, 20000);
		StandInServer.Request chart = MovieScheduleFragmentTest.last(CHART);
		assertEquals("0002|001|4", chart.param("TheaterCd") + "|" + chart.param("ScreenCd") + "|" + chart.param("PlayNum"));
	}

	@Test
	public void aGuestIsAskedToLogInFirst() {
		CommonDatas.getInstance().logout();
		NearRecommendDialog dialog = openNearby();
		Screen.tap(rows(dialog).get(0));
		String ask = home.getString(R.string.moviechart_wishlist_comment);
		Screen.waitFor("the login prompt", () -> dialogShows(ask), 20000);
		confirm();
		Intent login = Screen.waitForStarted(home, WebContentActivity.class, 20000);
		assertTrue(login.getStringExtra("REQUEST_LOAD_WEB_URL"), login.getStringExtra("REQUEST_LOAD_WEB_URL").contains("Login"));
		assertTrue(AppHost.server().requests(CHART).size() == charts);
	}

	@Test
	public void notTodayKeepsTheOfferAwayForTheRestOfTheDay() {
		ShadowFusedLocationProviderClient.logInAgreeingToLocation();
		NearRecommendDialog dialog = openNearby();
		View notToday = dialog.getView().findViewById(R.id.not_show_textview);
		Screen.tap(notToday);
		Screen.waitFor("the sheet to close", () -> home.getSupportFragmentManager().findFragmentByTag(NearRecommendDialog.TAG) == null, 20000);
		assertFalse(DateUtil.compareCurrentDay(CommonDatas.getInstance().getNearCheckTime()));
	}
}

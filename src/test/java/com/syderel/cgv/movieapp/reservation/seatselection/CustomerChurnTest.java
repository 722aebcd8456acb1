package com.syderel.cgv.movieapp.reservation.seatselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.MiniMapDialog;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragmentTest;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

/** Leaving the seat choice a second time on a day offers a coupon page (OutSeatNotice, MobileCouponDialog). */
@RunWith(RobolectricTestRunner.class)
public class CustomerChurnTest {
	private static final String OUT_SEAT = "/ws3/reserve.asmx/OutSeatNotice";

	/** The server's log runs across tests: the coupon checks asked before this one. */
	private int askedBefore;

	@Before
	public void setUp() {
		AppHost.reset();
		askedBefore = AppHost.server().requests(OUT_SEAT).size();
		history().edit().clear().commit();
		// The member's booking count as the main screen loads it: none yet.
		CommonDatas.resetTicketCount();
	}

	private static SharedPreferences history() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("CustomerChurnHistory", Context.MODE_PRIVATE);
	}

	/** The seat choice of two adults at the 10:30 show, as the mini map starts it. */
	private static Intent seatChoice() {
		Activity[] home = new Activity[1];
		MiniMapDialog map = MovieScheduleFragmentTest.openMiniMap(home, "10:30");
		return MovieScheduleFragmentTest.confirm(home[0], map, "2");
	}

	private static SeatSelectionActivity open(Intent intent) {
		return Robolectric.buildActivity(SeatSelectionActivity.class, intent).setup().get();
	}

	private static MobileCouponDialog couponSheet(SeatSelectionActivity activity) {
		MobileCouponDialog[] found = new MobileCouponDialog[1];
		Screen.waitFor("the coupon sheet", () -> {
			found[0] = (MobileCouponDialog) activity.getSupportFragmentManager().findFragmentByTag("MobileCouponDialog");
			return found[0] != null && found[0].getView() != null;
		}, 20000);
		return found[0];
	}

	private int asked() {
		return AppHost.server().requests(OUT_SEAT).size() - askedBefore;
	}

	private static String step() {
		Map<String, ?> all = history().getAll();
		return all.size() == 1 ? String.valueOf(all.values().iterator().next()) : all.toString();
	}

	@Test
	public void leavingTwiceOffersTheCouponPageAndItsCloseEndsTheOffer() {
		Intent intent = seatChoice();
		SeatSelectionActivity first = open(intent);
		Screen.tap(first.findViewById(R.id.back_btn));
		// The first leave of the day only notes the visit.
		assertTrue(first.isFinishing());
		assertEquals("mobile_coupon_issue", step());
		assertEquals(0, asked());

		SeatSelectionActivity second = open(intent);
		Screen.tap(second.findViewById(R.id.back_btn));
		MobileCouponDialog sheet = couponSheet(second);
		assertEquals("0001|001|20250001", MovieScheduleFragmentTest.last(OUT_SEAT).param("TheaterCd") + "|"
				+ MovieScheduleFragmentTest.last(OUT_SEAT).param("ScreenCd") + "|" + MovieScheduleFragmentTest.last(OUT_SEAT).param("MovieCd"));
		WebView page = sheet.getView().findViewById(R.id.dialog_webview);
		String url = Shadows.shadowOf(page).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/coupon/leave-seat?theater=0001&movie=20250001"));
		assertFalse(second.isFinishing());

		// The page, once the coupon is issued, closes through its bridge.
		((CGVAndroidBridge) Shadows.shadowOf(page).getJavascriptInterface("WebToApp")).close();
		assertTrue(second.isFinishing());
		assertEquals("complete", step());

		SeatSelectionActivity third = open(intent);
		Screen.tap(third.findViewById(R.id.back_btn));
		assertTrue(third.isFinishing());
		assertEquals(1, asked());
	}

	@Test
	public void aMemberWithBookingsOrAClosedSheetLeavesWithoutAnotherOffer() {
		Intent intent = seatChoice();
		CommonDatas.setTicketCount(1, 1, 0);
		SeatSelectionActivity booked = open(intent);
		Screen.tap(booked.findViewById(R.id.back_btn));
		assertTrue(booked.isFinishing());
		assertTrue(history().getAll().isEmpty());

		CommonDatas.resetTicketCount();
		history().edit().putString(key(intent), "mobile_coupon_issue").commit();
		SeatSelectionActivity second = open(intent);
		Screen.tap(second.findViewById(R.id.back_btn));
		MobileCouponDialog sheet = couponSheet(second);
		// Closing the sheet without a coupon: the next back leaves, and the offer stays for another visit.
		Screen.tap(sheet.getView().findViewById(R.id.close_btn));
		assertFalse(second.isFinishing());
		Screen.tap(second.findViewById(R.id.back_btn));
		assertTrue(second.isFinishing());
		assertEquals("mobile_coupon_issue", step());
		assertEquals(1, asked());
	}

	/** The device turned while the coupon sheet is open: the sheet comes back with its page, and its close still works. */
	@Test
	public void theCouponSheetKeepsItsPageAndItsCloseWhenTheDeviceTurns() {
		Intent intent = seatChoice();
		history().edit().putString(key(intent), "mobile_coupon_issue").commit();
		org.robolectric.android.controller.ActivityController<SeatSelectionActivity> seats = Robolectric.buildActivity(SeatSelectionActivity.class, intent).setup();
		Screen.tap(seats.get().findViewById(R.id.back_btn));
		couponSheet(seats.get());
		seats.recreate();
		MobileCouponDialog sheet = couponSheet(seats.get());
		String url = Shadows.shadowOf((WebView) sheet.getView().findViewById(R.id.dialog_webview)).getLastLoadedUrl();
		assertTrue(url, url != null && url.endsWith("/coupon/leave-seat?theater=0001&movie=20250001"));
		Screen.tap(sheet.getView().findViewById(R.id.close_btn));
		assertFalse(seats.get().isFinishing());
	}

	/** The day's key of the member and the show, as the churn history names it. */
	private static String key(Intent intent) {
		com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime time = (com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime)
				intent.getSerializableExtra(com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime.class.getName());
		return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + "_" + time.getPlayDate() + "_20250001_" + CommonDatas.getInstance().getId();
	}

	@Test
	public void aFailedCouponCheckLeavesTheSeatChoice() {
		Intent intent = seatChoice();
		history().edit().putString(key(intent), "mobile_coupon_issue").commit();
		// The show is gone from the schedule by the time the user leaves.
		org.w3c.dom.Element show = AppHost.server().data.one("/data/schedules/show[@time='1030']");
		SeatSelectionActivity activity = open(intent);
		Screen.waitFor("the seat map", () -> !SeatSelectionActivityTest.seats(activity).isEmpty(), 20000);
		show.getParentNode().removeChild(show);
		Screen.tap(activity.findViewById(R.id.back_btn));
		Screen.waitFor("the seat choice to close", activity::isFinishing, 20000);
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("MobileCouponDialog"));
	}
}

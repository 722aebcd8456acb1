package com.syderel.cgv.movieapp.mycgv.mobileticketV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.braroza.android.movieapp.R;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** The native ticket of a booking. */
@RunWith(RobolectricTestRunner.class)
public class MobileTicketV3ActivityTest {
	static final String BOOKING = "0001-1201-0001";

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
		// The screens before the ticket (the main screen's posters) have set up the image loader.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		}
	}

	private static MobileTicketV3Activity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileTicketV3Activity.class).putExtra("bookingNo", BOOKING);
		MobileTicketV3Activity activity = Robolectric.buildActivity(MobileTicketV3Activity.class, intent).setup().get();
		Screen.waitFor("the ticket", () -> Screen.visibleTexts(activity).stream().anyMatch(t -> t.contains("E7")), 20000);
		return activity;
	}

	@Test
	public void bookingShowsItsTicketAndCancelsIt() {
		MobileTicketV3Activity activity = open();
		Screen.tap(activity.findViewById(R.id.new_ticket_other_cancel_group));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cancel this booking?", Shadows.shadowOf(confirm).getMessage().toString());
		Screen.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
		Screen.waitFor("the cancel", () -> AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + BOOKING + "']") == null, 20000);
	}

	@Test
	public void ticketWithoutTimerStatusShows() {
		AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + BOOKING + "']").setAttribute("timer", "");
		open();
	}

	@Test
	public void bannerTakesTheServersColour() {
		standin.StandInServer.Endpoint real = com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketListActivityTest.withBanner("/ws3/payment.asmx/GetAppTicketMainV3");
		try {
			MobileTicketV3Activity activity = open();
			assertEquals(0xFF2B2B2B, ((android.graphics.drawable.ColorDrawable) activity.findViewById(R.id.new_ticket_other_banner).getBackground()).getColor());
		} finally {
			AppHost.server().route("/ws3/payment.asmx/GetAppTicketMainV3", real);
		}
	}

	@Test
	public void seatGuideOpensOnTheTicketsSeats() {
		MobileTicketV3Activity activity = open();
		Screen.tap(activity.findViewById(R.id.layout_ticket_info_seat_group));
		Intent guide = Screen.waitForStarted(activity, com.syderel.cgv.movieapp.mycgv.seatguide.SeatGuideActivity.class, 5000);
		int loads = AppHost.server().requests("/ws3/reserve.asmx/ListSeatNoti").size();
		com.syderel.cgv.movieapp.mycgv.seatguide.SeatGuideActivity seats = Robolectric.buildActivity(
				com.syderel.cgv.movieapp.mycgv.seatguide.SeatGuideActivity.class, guide).setup().get();
		Screen.waitFor("the seat map", () -> AppHost.server().requests("/ws3/reserve.asmx/ListSeatNoti").size() > loads, 20000);
		Screen.waitFor("the booked seats", () -> Screen.visibleTexts(seats).stream().anyMatch(t -> t.contains("E7")), 20000);
		com.syderel.cgv.movieapp.reservation.seatselection.SeatSelectionActivityTest.assertRowsStacked(seats);
		// Only seat choice suggests another showing.
		assertFalse(seats.findViewById(R.id.recommend_schedule_button).isShown());
	}
}

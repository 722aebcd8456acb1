package com.syderel.cgv.movieapp.mycgv.mobileticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.service.PushLinkService;
import com.syderel.cgv.movieapp.mycgv.activity.MyCGVMainActivity;
import com.veltania.pushlib.PushInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Clock;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;

import standin.MyCgvApi;
import standin.StandInServer;

/** A ticket push opens the ticket list, which opens the ticket; the v1 ticket screen cancels it. */
@RunWith(RobolectricTestRunner.class)
public class MobileTicketListActivityTest {
	static final String BOOKING = "0001-1201-0001";

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
	}

	@After
	public void tearDown() {
		MyCgvApi.clock = Clock.systemDefaultZone();
	}

	/** The ticket push's intent as PushLinkService builds it, through the member home it starts. */
	static Intent ticketScreenFromPush() {
		PushInfo push = new PushInfo();
		push.setType("3");
		push.setMenuId("INMC02");
		push.setMessageId("1000001");
		push.setReservationNo(BOOKING);
		MyCGVMainActivity home = Robolectric.buildActivity(MyCGVMainActivity.class,
				new PushLinkService(push, new Intent()).getMenuAction()).setup().get();
		Intent list = Screen.waitForStarted(home, MobileTicketListActivity.class, 20000);
		MobileTicketListActivity listActivity = Robolectric.buildActivity(MobileTicketListActivity.class, list).setup().get();
		return Screen.waitForStarted(listActivity, MobileTicketActivity.class, 20000);
	}

	@Test
	public void ticketPushOpensListAndThePushedTicket() {
		Intent ticket = ticketScreenFromPush();
		assertEquals(BOOKING, ((MobileTicket) ticket.getSerializableExtra("MobileTicket")).getBookingNo());
	}

	private static MobileTicketActivity openTicket() {
		MobileTicketActivity activity = Robolectric.buildActivity(MobileTicketActivity.class, ticketScreenFromPush()).setup().get();
		Screen.waitFor("the ticket's buttons", () -> activity.findViewById(R.id.ll_mt_btn_reservation_cancel).hasOnClickListeners(), 20000);
		Screen.tap(activity.findViewById(R.id.ll_mt_btn_reservation_cancel));
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void ticketIsCancelledAfterConfirmation() {
		MobileTicketActivity activity = openTicket();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cancel this booking?", Shadows.shadowOf(confirm).getMessage().toString());
		Screen.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

		Screen.waitFor("the cancel guide", () -> activity.getSupportFragmentManager().getFragments().stream()
				.anyMatch(f -> f instanceof MobileTicketCancelGuideFragment), 20000);
		assertNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + BOOKING + "']"));
		assertNotNull(AppHost.server().data.one("/data/reservation/cancelled[@bookingNo='" + BOOKING + "']"));
	}

	@Test
	public void ticketStartingWithinFifteenMinutesCannotBeCancelled() {
		// The show starts at 14:00 today; the server's clock stands at 13:50.
		AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + BOOKING + "']").setAttribute("day", "0");
		MyCgvApi.clock = Clock.fixed(LocalTime.of(13, 50).atDate(AppHost.server().data.today).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
		openTicket();
		android.app.Dialog refusal = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(((android.widget.TextView) refusal.findViewById(android.R.id.message)).getText().toString().contains("15 minutes"));
		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + BOOKING + "']"));
	}

	@Test
	public void ticketAMonthAheadCanBeCancelled() {
		AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + BOOKING + "']").setAttribute("day", "30");
		openTicket();
		android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals("Cancel this booking?", ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void ticketWithoutTimerStatusShowsItsSeats() {
		AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + BOOKING + "']").setAttribute("timer", "");
		MobileTicketActivity activity = Robolectric.buildActivity(MobileTicketActivity.class, ticketScreenFromPush()).setup().get();
		Screen.waitFor("the ticket's seats", () -> Screen.visibleTexts(activity).stream().anyMatch(t -> t.contains("E-7")), 20000);
	}

	@Test
	@Config(qualifiers = "h1200dp")
	public void weatherOfAnUnknownCodeShows() {
		AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + BOOKING + "']").setAttribute("weather", "13");
		MobileTicketActivity activity = Robolectric.buildActivity(MobileTicketActivity.class, ticketScreenFromPush()).setup().get();
		Screen.waitFor("the weather", () -> Screen.visibleTexts(activity).contains("Fair"), 20000);
	}

	@Test
	public void photoTicketButtonOffersToMakeOne() {
		MobileTicketActivity activity = Robolectric.buildActivity(MobileTicketActivity.class, ticketScreenFromPush()).setup().get();
		Screen.waitFor("the ticket's buttons", () -> activity.findViewById(R.id.ll_mt_btn_photo_ticket).hasOnClickListeners(), 20000);
		Screen.tap(activity.findViewById(R.id.ll_mt_btn_photo_ticket));
		android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.execute_photo_ticket),
				((TextView) asked.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void seatGuideShowsTheTicketsSeats() {
		MobileTicketActivity activity = Robolectric.buildActivity(MobileTicketActivity.class, ticketScreenFromPush()).setup().get();
		Screen.waitFor("the ticket's buttons", () -> activity.findViewById(R.id.ll_mt_btn_seat_map).hasOnClickListeners(), 20000);
		Screen.tap(activity.findViewById(R.id.ll_mt_btn_seat_map));
		Intent guide = Screen.waitForStarted(activity, com.syderel.cgv.movieapp.mycgv.mobileticket.seatguide.SeatGuideActivity.class, 5000);

		int loads = AppHost.server().requests("/ws3/reserve.asmx/ListSeatNoti").size();
		com.syderel.cgv.movieapp.mycgv.mobileticket.seatguide.SeatGuideActivity seats = Robolectric.buildActivity(
				com.syderel.cgv.movieapp.mycgv.mobileticket.seatguide.SeatGuideActivity.class, guide).setup().get();
		Screen.waitFor("the seat map", () -> AppHost.server().requests("/ws3/reserve.asmx/ListSeatNoti").size() > loads, 20000);
		Screen.waitFor("the booked seats in the title", () -> Screen.visibleTexts(seats).stream().anyMatch(t -> t.contains("E7") && t.contains("E8")), 20000);
		com.syderel.cgv.movieapp.reservation.seatselection.SeatSelectionActivityTest.assertRowsStacked(seats);
		// Only seat choice suggests another showing.
		assertFalse(seats.findViewById(R.id.recommend_schedule_button).isShown());
		// The map is the ticket's own show, the second of its screen that day.
		List<StandInServer.Request> asked = AppHost.server().requests("/ws3/reserve.asmx/ListSeatNoti");
		assertEquals("2", asked.get(asked.size() - 1).param("PlayNum"));
	}

	/** The ticket page with a banner unit whose colour is the bare RGB code "2B2B2B", as the other server colours come. */
	public static StandInServer.Endpoint withBanner(String path) {
		StandInServer.Endpoint[] real = new StandInServer.Endpoint[1];
		real[0] = AppHost.server().route(path, r -> StandInServer.Reply.xml(new String(real[0].handle(r).body, java.nio.charset.StandardCharsets.UTF_8)
				.replace("</RESULT>", "<MAIN_UNIT><UNIT_ORDER>9</UNIT_ORDER><UNIT_KEY>BANNER_INFO</UNIT_KEY><UNIT_NAME>Banner</UNIT_NAME><UNIT_TYPE>NATIVE</UNIT_TYPE><BANNER><IMAGE_URL>http://"
						+ AppHost.server().hostAndPort() + "/img/banner.png</IMAGE_URL><BG_COLOR>2B2B2B</BG_COLOR></BANNER></MAIN_UNIT></RESULT>")));
		return real[0];
	}

	@Test
	@Config(qualifiers = "h1200dp")
	public void bannerTakesTheServersColour() {
		StandInServer.Endpoint real = withBanner("/ws3/payment.asmx/GetAppTicketMain");
		try {
			MobileTicketActivity activity = Robolectric.buildActivity(MobileTicketActivity.class, ticketScreenFromPush()).setup().get();
			Screen.waitFor("the banner", () -> activity.findViewById(R.id.iv_mt_banner) != null && activity.findViewById(R.id.iv_mt_banner).isShown(), 20000);
			assertEquals(0xFF2B2B2B, ((android.graphics.drawable.ColorDrawable) activity.findViewById(R.id.iv_mt_banner).getBackground()).getColor());
		} finally {
			AppHost.server().route("/ws3/payment.asmx/GetAppTicketMain", real);
		}
	}

	@Test
	@Config(qualifiers = "h1200dp")
	public void tallTicketShowsWhereTheTheaterIs() {
		MobileTicketActivity activity = Robolectric.buildActivity(MobileTicketActivity.class, ticketScreenFromPush()).setup().get();

		Screen.waitFor("the theater's place", () -> {
			TextView title = activity.findViewById(R.id.tv_mt_map_title);
			return title != null && title.isShown() && "Gangnam".contentEquals(title.getText());
		}, 20000);
		assertEquals("Seoul", ((TextView) activity.findViewById(R.id.tv_mt_map_address)).getText().toString());
	}
}

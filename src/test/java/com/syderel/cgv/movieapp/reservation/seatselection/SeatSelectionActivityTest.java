package com.syderel.cgv.movieapp.reservation.seatselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.payment.PaymentActivity;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.MiniMapDialog;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragmentTest;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Choosing seats for the head count and holding them (regSeat) on the way to payment. */
@RunWith(RobolectricTestRunner.class)
public class SeatSelectionActivityTest {
	private static final String SNACK_CHECK = "/ws3/payment.asmx/CheckSnackOrderExposureV2";

	@Before
	public void setUp() {
		AppHost.reset();
	}

	/** The seat choice for two adults at the 10:30 show, as the mini map starts it, with its seat map loaded. */
	static SeatSelectionActivity openForTwoAdults() {
		return openForTwoAdults(false);
	}

	/** The same, after the user logged out and in again as the data's non-member on the login page. */
	static SeatSelectionActivity openForTwoAdults(boolean asNonMember) {
		return open("2", asNonMember);
	}

	/** The seat choice for the given number of adults at the 10:30 show. */
	static SeatSelectionActivity open(String adults, boolean asNonMember) {
		Activity[] home = new Activity[1];
		MiniMapDialog map = MovieScheduleFragmentTest.openMiniMap(home, "10:30");
		Intent intent = MovieScheduleFragmentTest.confirm(home[0], map, adults);
		if (asNonMember) {
			com.syderel.cgv.movieapp.common.data.CommonDatas.getInstance().logout();
			((com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity) home[0]).getCGVAndroidBridge()
					.NonmemberLogin("01011112222", "9001011", "1234", "N", "", "");
		}
		SeatSelectionActivity activity = Robolectric.buildActivity(SeatSelectionActivity.class, intent).setup().get();
		Screen.waitFor("the seat map", () -> !seats(activity).isEmpty(), 40000);
		return activity;
	}

	static List<SeatView> seats(Activity activity) {
		List<SeatView> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<SeatView> out) {
		if (v instanceof SeatView) {
			out.add((SeatView) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Taps a seat of the seat map as a user would. */
	static void pick(Activity activity, String seat) {
		for (SeatView v : seats(activity)) {
			if (seat.contentEquals(v.getText()) && v.hasOnClickListeners()) {
				Screen.tap(v);
				return;
			}
		}
		throw new AssertionError("no seat " + seat + " to tap");
	}

	/** The seat map's rows stand one above the other: B1 under A1, at the same left. */
	public static void assertRowsStacked(Activity activity) {
		Screen.waitFor("the seat map", () -> !seats(activity).isEmpty(), 20000);
		int[] a1 = place(activity, "A1"), b1 = place(activity, "B1");
		assertTrue("A1 at " + java.util.Arrays.toString(a1) + ", B1 at " + java.util.Arrays.toString(b1),
				a1[2] > 0 && b1[0] == a1[0] && b1[1] >= a1[1] + a1[2]);
	}

	/** Where the seat stands in the window (left, top) and its height. */
	private static int[] place(Activity activity, String seat) {
		for (SeatView v : seats(activity)) {
			if (seat.contentEquals(v.getText())) {
				int[] at = new int[3];
				v.getLocationInWindow(at);
				at[2] = v.getHeight();
				return at;
			}
		}
		throw new AssertionError("no seat " + seat);
	}

	static List<String> selected(Activity activity) {
		List<String> out = new ArrayList<>();
		for (SeatView v : seats(activity)) {
			if (v.isSelected()) {
				out.add(v.getText().toString());
			}
		}
		return out;
	}

	@Test
	public void onePickSeatsTheTwoAdultsSideBySideAndPayingHoldsThem() {
		SeatSelectionActivity activity = openForTwoAdults();
		assertRowsStacked(activity);
		pick(activity, "D5");
		assertEquals("[D5, D6]", selected(activity).toString());

		// The theater sells snacks, so the pay button reads 다음 and goes on to the store's order page.
		android.widget.TextView pay = activity.findViewById(R.id.payment_button);
		assertEquals(activity.getString(R.string.next_btn), pay.getText().toString());
		Screen.tap(pay);
		Screen.waitForStarted(activity, com.syderel.cgv.movieapp.webcontents.WebContentActivity.class, 10000);
		StandInServer.Request reg = MovieScheduleFragmentTest.last("/ws3/reserve.asmx/regSeat");
		assertEquals("D5;D6|01;01|14000;14000", reg.param("SeatInfo") + "|" + reg.param("TicketTypeInfo") + "|" + reg.param("SeatPriceInfo"));
		// The hold takes the seats from the seat map the server hands out next.
		assertEquals("D5;D6", AppHost.server().data.one("/data/reservation/hold[@num='1']").getAttribute("seats"));
	}

	@Test
	public void aFailedSnackCheckStillLetsThePayButtonPay() throws Exception {
		StandInServer.Endpoint real = AppHost.server().route(SNACK_CHECK, r -> new StandInServer.Reply(500, "text/plain", new byte[0]));
		try {
			SeatSelectionActivity activity = openForTwoAdults();
			pick(activity, "A1");
			Screen.tap(activity.findViewById(R.id.payment_button));
			// With no snack store offered, the plain pay button holds the seats and opens the payment screen.
			Screen.waitForStarted(activity, PaymentActivity.class, 10000);
			assertEquals("A1;A2", MovieScheduleFragmentTest.last("/ws3/reserve.asmx/regSeat").param("SeatInfo"));
		} finally {
			AppHost.server().route(SNACK_CHECK, real);
		}
	}

	@Test
	public void aNonMembersHoldReachesTheServerWithThePhoneAndBirthDate() {
		SeatSelectionActivity activity = openForTwoAdults(true);
		pick(activity, "B3");
		assertEquals("[B3, B4]", selected(activity).toString());
		Screen.tap(activity.findViewById(R.id.payment_button));
		// Waits for the hold the server recorded (its log runs across tests: this hold's seats pick it out).
		StandInServer.Request[] reg = new StandInServer.Request[1];
		Screen.waitFor("the seat hold", () -> {
			reg[0] = AppHost.server().requests("/ws3/reserve.asmx/regSeat").stream()
					.filter(r -> "B3;B4".equals(r.param("SeatInfo"))).findFirst().orElse(null);
			return reg[0] != null;
		}, 60000);
		assertEquals("01011112222|9001011", reg[0].param("mobileNo") + "|" + reg[0].param("socialNo"));
		assertEquals("B3;B4", AppHost.server().data.one("/data/reservation/hold[@num='1']").getAttribute("seats"));
	}

	/** A seat link names only the showtime: the head count chosen on the seat screen is the one the payment gets. */
	@Test
	public void aSeatLinksHeadCountReachesThePayment() {
		AppHost.logIn();
		com.syderel.cgv.movieapp.push.DeeplinkInfo link = new com.syderel.cgv.movieapp.push.DeeplinkInfo();
		link.setTheaterCd("0003");
		link.setMovieGroupCode("20250002");
		link.setScreenCd("001");
		link.setPlayYmd(AppHost.server().data.today.plusDays(3).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
		link.setPlayNum("1");
		SeatSelectionActivity activity = Robolectric.buildActivity(SeatSelectionActivity.class,
				new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SeatSelectionActivity.class).putExtra("pushInfo", link)).setup().get();
		Screen.waitFor("the seat map", () -> !seats(activity).isEmpty(), 40000);
		View picker = activity.findViewById(R.id.ticket_count_list_view);
		Screen.waitFor("the head-count picker", picker::isShown, 20000);
		MovieScheduleFragmentTest.tap(picker, "2");
		Screen.tap(picker.findViewById(R.id.ticket_count_select_btn));
		pick(activity, "C3");
		// Haeundae has no snack counter: pay holds the seats and opens the payment screen.
		Screen.tap(activity.findViewById(R.id.payment_button));
		Intent payment = Screen.waitForStarted(activity, PaymentActivity.class, 10000);
		com.syderel.cgv.movieapp.domain.reservation.Ticket ticket = (com.syderel.cgv.movieapp.domain.reservation.Ticket)
				payment.getSerializableExtra(com.syderel.cgv.movieapp.domain.reservation.Ticket.class.getName());
		assertTrue(String.valueOf(ticket.getPrices()), ticket.getPrices() != null
				&& ticket.getPrices().getCount(com.syderel.cgv.movieapp.payment.model.TicketGrade.ADULT) == 2);
	}

	/** Three adults: a tap takes a pair, pay waits for the third seat, and a seat past the head count is refused with its notice. */
	@Test
	public void withThreeAdultsATapTakesAPairAndPayWaitsForTheThirdSeat() {
		SeatSelectionActivity activity = open("3", false);
		pick(activity, "C11");
		assertEquals("[C11, C12]", selected(activity).toString());
		// Neither pay is offered while a ticket has no seat (the smart pay shows only where simple pay is offered).
		assertFalse(activity.findViewById(R.id.payment_button).isEnabled());
		assertFalse(activity.findViewById(R.id.smart_payment_button).isShown());
		pick(activity, "D5");
		assertTrue(activity.findViewById(R.id.payment_button).isEnabled());

		pick(activity, "E1");
		Screen.waitFor("the head-count notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
		assertEquals(activity.getString(R.string.selection_over_seats, 3),
				Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("[C11, C12, D5]", selected(activity).toString());
	}
}

package com.syderel.cgv.movieapp.widget.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.intro.IntroActivity;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.widget.kit.activity.WLoginActivity;
import com.syderel.cgv.movieapp.widget.kit.activity.WMyCGVMobileTicketActivity;
import com.syderel.cgv.movieapp.widget.kit.activity.WMyCGVReservInfoActivity;
import com.syderel.cgv.movieapp.widget.kit.activity.WMyCGVSeatDisplayActivity;
import com.syderel.cgv.movieapp.widget.kit.dialog.WLoginDialog;
import com.syderel.cgv.movieapp.widget.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The kit widget's ticket and seat buttons - widget login, today's bookings, the seat map and the widget ticket. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTicketSeatTest {
	private static final String LOGIN = "/ws3/mycgv.asmx/LoginMember";

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
	}

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	/** The widget login a logged-out user gets from the kit's seat or ticket button. */
	private static WLoginDialog widgetLogin(String from) {
		if ("seat".equals(from)) {
			Utils.setMySeat(RuntimeEnvironment.getApplication());
		} else {
			Utils.setMobileTicket(RuntimeEnvironment.getApplication());
		}
		Intent login = Screen.waitForStarted(null, WLoginActivity.class, 20000);
		Robolectric.buildActivity(WLoginActivity.class, login).setup();
		Screen.waitFor("the login dialog", () -> ShadowDialog.getLatestDialog() instanceof WLoginDialog, 20000);
		return (WLoginDialog) ShadowDialog.getLatestDialog();
	}

	private static void type(Dialog login, String id, String password) {
		((EditText) login.findViewById(R.id.etID)).setText(id);
		((EditText) login.findViewById(R.id.etPWD)).setText(password);
		Screen.tap(login.findViewById(R.id.btnMemLogin));
	}

	/** The screen's close button, by its word, closes the screen. */
	private static void close(Activity screen) {
		TextView close = screen.findViewById(R.id.close);
		assertEquals(screen.getString(R.string.button_close), close.getText().toString());
		Screen.tap(close);
		assertTrue(screen.isFinishing());
	}

	private static List<Button> selectedSeats(Activity screen) {
		List<Button> out = new ArrayList<>();
		collect(screen.findViewById(R.id.seatSelection), out);
		return out;
	}

	private static void collect(View v, List<Button> out) {
		if (v instanceof Button && Shadows.shadowOf(v.getBackground()).getCreatedFromResId() == R.drawable.mycgv_map_seat_on) {
			out.add((Button) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	@Test
	public void seatButtonLogsInAndShowsTheBookedSeatsOnTheScreensMap() {
		type(widgetLogin("seat"), AppHost.MEMBER_ID, AppHost.MEMBER_PASSWORD);

		Intent list = Screen.waitForStarted(null, WMyCGVReservInfoActivity.class, 20000);
		assertEquals("seat", list.getStringExtra("from"));
		Activity bookings = Robolectric.buildActivity(WMyCGVReservInfoActivity.class, list).setup().get();
		// Today's one booking goes straight to its seat map.
		Intent seat = Screen.waitForStarted(bookings, WMyCGVSeatDisplayActivity.class, 20000);
		assertEquals("0001", seat.getStringExtra("theater_cd"));
		Activity map = Robolectric.buildActivity(WMyCGVSeatDisplayActivity.class, seat).setup().get();
		Screen.waitFor("the seat map", () -> !selectedSeats(map).isEmpty(), 20000);

		List<String> booked = new ArrayList<>();
		for (Button b : selectedSeats(map)) {
			booked.add(b.getText().toString());
		}
		assertEquals("[E7, E8]", booked.toString().replace(" 0", " ").replace("[E0", "[E"));
		assertTrue(bookings.isFinishing());
		close(map);
	}

	@Test
	public void ticketRowOpensTheAppAtThatBookingsTicket() {
		AppHost.logIn();
		Utils.setMobileTicket(RuntimeEnvironment.getApplication());
		Intent list = Screen.waitForStarted(null, WMyCGVReservInfoActivity.class, 20000);
		Activity bookings = Robolectric.buildActivity(WMyCGVReservInfoActivity.class, list).setup().get();
		ListView rows = bookings.findViewById(R.id.lv_reserv_info);
		Screen.waitFor("today's bookings", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 20000);

		Screen.tapRow(rows, 0);

		Intent app = Screen.waitForStarted(bookings, IntroActivity.class, 20000);
		assertTrue(app.getBooleanExtra("wwOpenMobileTicketList", false));
		assertEquals("0001-1201-0001", app.getStringExtra("wwBookingNo"));
		assertEquals("ON", app.getStringExtra("wwOffLineTicket"));
	}

	@Test
	public void twoBookingsAreListedWithoutFirstSayingThereAreNone() {
		AppHost.logIn();
		AppHost.server().data.one("/data/tickets/ticket[@bookingNo='0002-1201-0002']").setAttribute("day", "2");
		Utils.setMobileTicket(RuntimeEnvironment.getApplication());
		Intent list = Screen.waitForStarted(null, WMyCGVReservInfoActivity.class, 20000);
		Activity bookings = Robolectric.buildActivity(WMyCGVReservInfoActivity.class, list).setup().get();
		ListView rows = bookings.findViewById(R.id.lv_reserv_info);
		View none = bookings.findViewById(R.id.errorLL);
		boolean[] saidNone = {false};
		// The no-data panel must not show while the list is still loading.
		Screen.waitFor("both bookings", () -> {
			saidNone[0] |= none.isShown();
			return rows.getAdapter() != null && rows.getAdapter().getCount() == 2;
		}, 20000);
		assertTrue(rows.isShown() && !saidNone[0]);
	}

	@Test
	public void widgetLoginAsksForIdAndPasswordAndCancelCloses() {
		WLoginDialog login = widgetLogin("seat");
		assertEquals(View.VISIBLE, login.findViewById(R.id.titSeat).getVisibility());
		assertEquals(login.getContext().getString(R.string.check_login_non_id), ((EditText) login.findViewById(R.id.etID)).getHint().toString());
		assertEquals(login.getContext().getString(R.string.check_login_non_pwd), ((EditText) login.findViewById(R.id.etPWD)).getHint().toString());
		Button cancel = login.findViewById(R.id.btnCancel);
		assertEquals(login.getContext().getString(R.string.button_cancel), cancel.getText().toString());
		Screen.tap(cancel);
		assertTrue(!login.isShowing() && login.getOwnerActivity().isFinishing());
	}

	@Test
	public void anEmptyIdAsksAgainAndAfterAWrongPasswordTheUserCanTryAgain() {
		WLoginDialog login = widgetLogin("ticket");
		type(login, "", AppHost.MEMBER_PASSWORD);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask != login && ask.isShowing());
		int tries = AppHost.server().requests(LOGIN).size();
		ask.dismiss();

		type(login, AppHost.MEMBER_ID, "wrong");
		Screen.waitFor("the server's refusal", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
				&& org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20000);
		assertEquals(tries + 1, AppHost.server().requests(LOGIN).size());
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// No spinner is left over the login, and its button takes the next try.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertTrue(d + " still showing", d == login || d == ask || !d.isShowing());
		}
		assertTrue(login.findViewById(R.id.btnMemLogin).isEnabled());

		type(login, AppHost.MEMBER_ID, AppHost.MEMBER_PASSWORD);
		Intent list = Screen.waitForStarted(null, WMyCGVReservInfoActivity.class, 20000);
		assertEquals("ticket", list.getStringExtra("from"));
	}

	@Test
	public void widgetTicketShowsTheBookingsQrAndItsAdultCount() {
		AppHost.logIn();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), WMyCGVMobileTicketActivity.class).putExtra("bookingNo", "0001-1201-0001");
		Activity ticket = Robolectric.buildActivity(WMyCGVMobileTicketActivity.class, open).setup().get();
		TextView people = ticket.findViewById(R.id.txt_ticket_info);
		Screen.waitFor("the ticket", () -> people.getText().length() > 0, 20000);

		assertTrue(people.getText().toString(), people.getText().toString().startsWith(ticket.getString(R.string.cgg_grade_adult) + " 2,"));
		assertNotNull(((android.widget.ImageView) ticket.findViewById(R.id.barcode_view)).getDrawable());
		java.util.List<standin.StandInServer.Request> asked = AppHost.server().requests("/ws3/payment.asmx/GetAppTicketMainV3");
		assertEquals("0001-1201-0001", asked.get(asked.size() - 1).param("bookingNo"));
		close(ticket);
	}

	@Test
	public void anUnknownWidgetTicketShowsTheErrorDialogAndNoTicket() {
		AppHost.logIn();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), WMyCGVMobileTicketActivity.class).putExtra("bookingNo", "0009-0000-0000");
		Activity ticket = Robolectric.buildActivity(WMyCGVMobileTicketActivity.class, open).setup().get();
		Screen.waitFor("the error dialog", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
				&& org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20000);
		assertEquals(ticket.getString(R.string.error_very_sorry), ((TextView) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(android.R.id.message)).getText().toString());
		assertEquals(View.GONE, ticket.findViewById(R.id.error).getVisibility());
		assertEquals(0, ((TextView) ticket.findViewById(R.id.txt_ticket_info)).getText().length());
	}
}

package com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import android.app.AlertDialog;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** The main screen's ticket list (as the web page's "MOBILE_TICKET" close asks for it) opens the ticket page. */
@RunWith(RobolectricTestRunner.class)
public class MobileTicketListDialogTest {

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
	}

	private static NewMovieMainActivity openTicketList() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMovieMainActivity.class).putExtra("openMobileTicketList", true);
		return Robolectric.buildActivity(NewMovieMainActivity.class, intent).setup().get();
	}

	@Test
	public void theOnlyTicketOpensItsTicketPage() throws Exception {
		NewMovieMainActivity main = openTicketList();
		Intent page = Screen.waitForStarted(main, WebContentActivity.class, 20000);
		String url = URLDecoder.decode(page.getStringExtra("REQUEST_LOAD_WEB_URL"), StandardCharsets.UTF_8.name());
		assertTrue(url, url.contains("/WebAPP/MobileTicket/MyTicket.aspx?bookingnumber="));
		assertEquals("000112010001", CommonDatas.getInstance().getBookingNumber());
	}

	@Test
	public void withoutTicketsOffersTheBookingScreen() {
		AppHost.server().data.one("/data/tickets/ticket[@bookingNo='0001-1201-0001']").setAttribute("member", "nobody");
		NewMovieMainActivity main = openTicketList();
		Screen.waitFor("the no-ticket notice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000);
		Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		Intent booking = Screen.waitForStarted(main, ReservationMainActivity.class, 5000);
		assertEquals(1, booking.getIntExtra("TAB_POSITION", 0));
	}
}

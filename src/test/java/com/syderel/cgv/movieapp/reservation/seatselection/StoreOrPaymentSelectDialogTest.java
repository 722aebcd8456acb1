package com.syderel.cgv.movieapp.reservation.seatselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.mycgv.seatguide.dialog.StoreOrPaymentSelectDialog;
import com.syderel.cgv.movieapp.payment.PaymentActivity;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragmentTest;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Element;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** The store-or-payment choice the seat screen offers where the theater's snack counter asks for it. */
@RunWith(RobolectricTestRunner.class)
public class StoreOrPaymentSelectDialogTest {
	private static final String REG_SEAT = "/ws3/reserve.asmx/regSeat";

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	@Before
	public void setUp() {
		AppHost.reset();
		for (Element counter : AppHost.server().data.all("/data/reservation/snack")) {
			counter.setAttribute("popup", "Y");
		}
	}

	/** Two seats picked and the pay button tapped: the choice the seat screen shows. */
	private static StoreOrPaymentSelectDialog choose(SeatSelectionActivity[] seats) {
		seats[0] = SeatSelectionActivityTest.openForTwoAdults();
		SeatSelectionActivityTest.pick(seats[0], "D5");
		Screen.tap(seats[0].findViewById(R.id.payment_button));
		Screen.waitFor("the choice", () -> ShadowDialog.getLatestDialog() instanceof StoreOrPaymentSelectDialog
				&& ShadowDialog.getLatestDialog().isShowing(), 20000);
		return (StoreOrPaymentSelectDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void storeHoldsTheSeatsAndOpensTheStoreOrderPage() {
		SeatSelectionActivity[] seats = new SeatSelectionActivity[1];
		StoreOrPaymentSelectDialog choice = choose(seats);
		int held = AppHost.server().requests(REG_SEAT).size();

		Screen.tap(choice.findViewById(R.id.btn_ebill_store));

		Intent page = Screen.waitForStarted(seats[0], WebContentActivity.class, 20000);
		assertFalse(choice.isShowing());
		String url = URLDecoder.decode(page.getStringExtra("REQUEST_LOAD_WEB_URL"), StandardCharsets.UTF_8);
		assertTrue(url, url.contains("/webapp/mpg/Gateway/Gateway.aspx"));
		assertEquals(held + 1, AppHost.server().requests(REG_SEAT).size());
		assertEquals("D5;D6", MovieScheduleFragmentTest.last(REG_SEAT).param("SeatInfo"));
		assertEquals("PAYMENT", MovieScheduleFragmentTest.last("/ws3/payment.asmx/RegAppLog").param("appLogCd"));
	}

	@Test
	public void ticketPaymentGoesToThePaymentScreenAndBackOrCloseHoldNothing() {
		SeatSelectionActivity[] seats = new SeatSelectionActivity[1];
		StoreOrPaymentSelectDialog choice = choose(seats);
		int held = AppHost.server().requests(REG_SEAT).size();
		// The choice cannot be dismissed by back; only its buttons close it.
		choice.onBackPressed();
		assertTrue(choice.isShowing());
		Screen.tap(choice.findViewById(R.id.btn_store_payment_close));
		assertFalse(choice.isShowing());
		assertEquals(held, AppHost.server().requests(REG_SEAT).size());

		Screen.tap(seats[0].findViewById(R.id.payment_button));
		Screen.waitFor("the choice again", () -> ShadowDialog.getLatestDialog() != choice && ShadowDialog.getLatestDialog().isShowing(), 20000);
		Dialog again = ShadowDialog.getLatestDialog();
		Screen.tap(again.findViewById(R.id.btn_ticket_payment));

		Screen.waitForStarted(seats[0], PaymentActivity.class, 20000);
		assertEquals(held + 1, AppHost.server().requests(REG_SEAT).size());
		assertEquals("D5;D6", MovieScheduleFragmentTest.last(REG_SEAT).param("SeatInfo"));
	}
}

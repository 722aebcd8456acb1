package com.syderel.cgv.movieapp.payment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.payment.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** A membership card pays the whole booking once the server has counted the tickets it still holds. */
@RunWith(RobolectricTestRunner.class)
public class MembershipCardPaymentTest {
	@Before
	public void setUp() {
		AppHost.reset();
	}

	@Test
	public void prestigeCardPaysTheHeldSeatsAndTheMainScreenGetsTheBooking() {
		DiscountWayScreens.logInAs("IsPrestige");
		PaymentActivity activity = DiscountWayScreens.open();
		DiscountWayScreens.tap(activity, "Prestige");
		DiscountWayScreens.type(activity, R.id.membershipcard_edit, "7005700570057005");
		DiscountWayScreens.click(activity, R.id.memebershipcard_inquery_button);
		Screen.waitFor("the card's tickets", () -> "2".equals(DiscountWayScreens.text(activity, R.id.own_tickets_textView)), 20000);
		DiscountWayScreens.click(activity, R.id.acceptBtn);

		String bookingNo = DiscountWayScreens.bookingNo(activity);
		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + bookingNo + "' and @seats='F5,F6']"));
		StandInServer.Request form = DiscountWayScreens.submitted();
		assertEquals("7005700570057005", form.param("integrationMovieCardNo"));
		assertEquals("2", form.param("integrationMovieCardQuantity"));
		assertEquals("2", form.param("integrationMovieCardVerifyQuantity"));
	}

	@Test
	public void aTooShortCardNumberIsRefusedBeforeAskingTheServer() {
		DiscountWayScreens.logInAs("IsPrestige");
		PaymentActivity activity = DiscountWayScreens.open();
		DiscountWayScreens.tap(activity, "Prestige");
		DiscountWayScreens.type(activity, R.id.membershipcard_edit, "7005700");
		DiscountWayScreens.click(activity, R.id.memebershipcard_inquery_button);

		assertEquals(activity.getString(R.string.enter_card_number), DiscountWayScreens.alert());
		assertTrue(AppHost.server().requests("/ws3/payment.asmx/GetCGVPrestige").isEmpty());
	}
}

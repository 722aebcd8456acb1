package com.syderel.cgv.movieapp.payment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.payment.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chain's own cards (Noblesse, 4DX red, Everyday@CGV), joined to the member's account. */
@RunWith(RobolectricTestRunner.class)
public class CGVSpecialCardPaymentTest {
	@Before
	public void setUp() {
		AppHost.reset();
	}

	@Test
	public void theNoblesseCardPaysBothSeatsAndTheBookingIsMade() {
		AppHost.server().data.one("/data/cards/card[@kind='noblesse']").setAttribute("discount", "14000");
		AppHost.logIn();
		PaymentActivity activity = CGVVoucherPaymentTest.openMethod("Noblesse");
		Screen.waitFor("the card's tickets", () -> DiscountWayScreens.text(activity, R.id.available_tickets_textView).contains("2"), 20000);
		MoviePassCardPaymentTest.pickCount(activity, 2);
		DiscountWayScreens.click(activity, R.id.acceptBtn);

		CGVVoucherPaymentTest.backAtHubAndPay(activity, "28,000원");
		String bookingNo = DiscountWayScreens.bookingNo(activity);
		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + bookingNo + "' and @seats='F5,F6']"));
	}

	@Test
	public void theNoblesseCardLeavesTheMembersShareOfEachTicketToPay() {
		AppHost.logIn();
		PaymentActivity activity = CGVVoucherPaymentTest.openMethod("Noblesse");
		Screen.waitFor("the card's tickets", () -> DiscountWayScreens.text(activity, R.id.available_tickets_textView).contains("2"), 20000);
		MoviePassCardPaymentTest.pickCount(activity, 2);
		DiscountWayScreens.click(activity, R.id.acceptBtn);

		CGVVoucherPaymentTest.backAtHub(activity, "14,000원", "14,000원");
	}

	@Test
	public void everydayAtCgvTakesItsDiscountOffEachTicket() {
		AppHost.logIn();
		PaymentActivity activity = CGVVoucherPaymentTest.openMethod("Everyday@CGV");
		Screen.waitFor("the account's card", () -> "5000500050005000".equals(DiscountWayScreens.text(activity, R.id.cardnumberTextView)), 20000);
		DiscountWayScreens.click(activity, R.id.acceptBtn);

		CGVVoucherPaymentTest.backAtHub(activity, "14,000원", "14,000원");
	}

	@Test
	public void theRedCardOffersOnlyTheTicketsItStillCovers() {
		DiscountWayScreens.logInAs("Is4dxRedCard");
		PaymentActivity activity = CGVVoucherPaymentTest.openMethod("4DX red card");
		Screen.waitFor("the card's tickets", () -> DiscountWayScreens.text(activity, R.id.available_tickets_textView).contains("1"), 20000);
		assertEquals(java.util.Collections.singletonList("1"), MoviePassCardPaymentTest.pickCount(activity, 1));
	}
}

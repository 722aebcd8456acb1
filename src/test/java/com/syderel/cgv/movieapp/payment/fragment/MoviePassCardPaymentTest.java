package com.syderel.cgv.movieapp.payment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.view.ListDialog;
import com.syderel.cgv.movieapp.payment.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The member's movie pass card; the user picks how many of its tickets to use, at most the seats still to pay. */
@RunWith(RobolectricTestRunner.class)
public class MoviePassCardPaymentTest {
	@Before
	public void setUp() {
		AppHost.reset();
	}

	/** Taps the use count and returns the counts the dialog offers, picking the given one. */
	static java.util.List<String> pickCount(PaymentActivity activity, int count) {
		DiscountWayScreens.click(activity, R.id.use_tickets_textView);
		Screen.waitFor("the count dialog", () -> ShadowDialog.getLatestDialog() instanceof ListDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
		java.util.List<String> offered = new java.util.ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			offered.add(String.valueOf(list.getAdapter().getItem(i)));
		}
		Screen.tapRow(list, count - 1);
		return offered;
	}

	@Test
	public void twoTicketsOfThePassCardPayBothSeatsAndTheBookingIsMade() {
		AppHost.logIn();
		PaymentActivity activity = CGVVoucherPaymentTest.openMethod("Movie pass card");
		Screen.waitFor("the tickets held", () -> "3매".equals(DiscountWayScreens.text(activity, R.id.own_tickets_textView)), 20000);
		pickCount(activity, 2);
		assertEquals("2매", DiscountWayScreens.text(activity, R.id.use_tickets_textView));
		DiscountWayScreens.click(activity, R.id.acceptBtn);

		CGVVoucherPaymentTest.backAtHubAndPay(activity, "28,000원");
		String bookingNo = DiscountWayScreens.bookingNo(activity);
		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + bookingNo + "' and @seats='F5,F6']"));
		StandInServer.Request form = DiscountWayScreens.submitted();
		assertEquals("2", form.param("MoviePasscardQuantity"));
		assertEquals("28000", form.param("MoviePasscardTotalAmount"));
	}

	@Test
	public void aSeatAlreadyPaidByMovieMoneyLeavesOnlyOneTicketToPick() {
		AppHost.server().data.one("/data/coupons/coupon[@number='6001600160016001']").setAttribute("amount", "14000");
		AppHost.logIn();
		PaymentActivity activity = CGVVoucherPaymentTest.openMethod("Movie money");
		CGVVoucherPaymentTest.check(activity, "Movie money 10,000");
		DiscountWayScreens.click(activity, R.id.acceptbtn);
		Screen.waitFor("the hub", () -> !DiscountWayScreens.find(activity, "Movie pass card").isEmpty(), 20000);
		DiscountWayScreens.tap(activity, "Movie pass card");
		CGVVoucherPaymentTest.settle();

		assertEquals(java.util.Collections.singletonList("1"), pickCount(activity, 1));
		assertEquals("1매", DiscountWayScreens.text(activity, R.id.use_tickets_textView));
	}

	@Test
	public void aRegisteredPassCardAddsItsTicketsToTheOnesHeld() {
		AppHost.logIn();
		PaymentActivity activity = CGVVoucherPaymentTest.openMethod("Movie pass card");
		Screen.waitFor("the tickets held", () -> "3매".equals(DiscountWayScreens.text(activity, R.id.own_tickets_textView)), 20000);
		DiscountWayScreens.click(activity, R.id.right_first_icon);
		DiscountWayScreens.type(activity, R.id.cardnumber, "9001900190019002");
		DiscountWayScreens.click(activity, R.id.registration_regbtn);
		CGVVoucherPaymentTest.confirm(activity.getString(R.string.success_moviepass_card_registration));

		assertEquals("cgvtester", AppHost.server().data.one("/data/cards/card[@number='9001900190019002']").getAttribute("member"));
		Screen.waitFor("the tickets of both cards", () -> activity.findViewById(R.id.own_tickets_textView) != null
				&& "5매".equals(DiscountWayScreens.text(activity, R.id.own_tickets_textView)), 20000);
	}
}

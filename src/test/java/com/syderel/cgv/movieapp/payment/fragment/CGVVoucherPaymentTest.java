package com.syderel.cgv.movieapp.payment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.view.Indicator;
import com.syderel.cgv.movieapp.payment.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The chain's own vouchers (movie money, discount coupons, giftcons), each checked by the server before it is applied. */
@RunWith(RobolectricTestRunner.class)
public class CGVVoucherPaymentTest {
	@Before
	public void setUp() {
		AppHost.reset();
	}

	/** Waits until the screen's server work has ended (its busy indicator is gone). */
	public static void settle() {
		Screen.waitFor("the server work to end", () -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d instanceof Indicator && d.isShowing()), 20000);
	}

	/** Opens the hub, then the method (a group, or a group and a method in it). */
	public static PaymentActivity openMethod(String... taps) {
		PaymentActivity activity = DiscountWayScreens.open();
		for (String tap : taps) {
			Screen.waitFor("\"" + tap + "\" on screen", () -> !DiscountWayScreens.find(activity, tap).isEmpty(), 20000);
			DiscountWayScreens.tap(activity, tap);
		}
		settle();
		return activity;
	}

	/** Taps a list row and waits for the server's check of it. */
	public static void check(PaymentActivity activity, String row) {
		Screen.waitFor("the row " + row, () -> !DiscountWayScreens.find(activity, row).isEmpty(), 20000);
		DiscountWayScreens.tap(activity, row);
		settle();
	}

	/** Waits for the app's alert holding the text, and taps its OK. */
	public static void confirm(String text) {
		android.app.AlertDialog[] shown = new android.app.AlertDialog[1];
		Screen.waitFor("an alert with: " + text + " (shown: " + DiscountWayScreens.alert() + ")", () -> {
			shown[0] = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
			return shown[0] != null && shown[0].isShowing() && String.valueOf(DiscountWayScreens.alert()).contains(text);
		}, 20000);
		Screen.tap(shown[0].getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		Screen.waitFor("the alert to close", () -> !shown[0].isShowing(), 5000);
	}

	public static void backAtHubAndPay(PaymentActivity activity, String discount) {
		backAtHub(activity, discount, "0원");
		DiscountWayScreens.click(activity, R.id.apply_payment_button);
	}

	/** Waits for the hub and checks the discount taken and the price left to pay. */
	public static void backAtHub(PaymentActivity activity, String discount, String left) {
		Screen.waitFor("the hub with the discount", () -> activity.findViewById(R.id.apply_payment_button) != null
				&& activity.findViewById(R.id.apply_payment_button).isShown(), 20000);
		assertEquals(discount, DiscountWayScreens.text(activity, R.id.payment_movie_total_dc_cost).trim());
		assertEquals(left, DiscountWayScreens.text(activity, R.id.payment_movie_total_need_cost).trim());
	}

	@Test
	public void movieMoneyAndAGiftconEachTakeASeatAndTheBookingIsMade() {
		AppHost.server().data.one("/data/coupons/coupon[@number='6001600160016001']").setAttribute("amount", "14000");
		AppHost.server().data.one("/data/coupons/coupon[@number='6002600260026002']").setAttribute("amount", "14000");
		AppHost.logIn();
		PaymentActivity activity = openMethod("Movie money");
		check(activity, "Movie money 10,000");
		assertNull(DiscountWayScreens.alert());
		DiscountWayScreens.click(activity, R.id.acceptbtn);
		Screen.waitFor("the hub", () -> !DiscountWayScreens.find(activity, "Coupons").isEmpty(), 20000);
		DiscountWayScreens.tap(activity, "Coupons");
		Screen.waitFor("the coupon methods", () -> !DiscountWayScreens.find(activity, "Giftcon").isEmpty(), 20000);
		DiscountWayScreens.tap(activity, "Giftcon");
		settle();
		check(activity, "6002600260026002");
		assertNull(DiscountWayScreens.alert());
		DiscountWayScreens.click(activity, R.id.acceptbtn);
		Screen.waitFor("the coupon methods with the giftcon counted", () -> Screen.visibleTexts(activity).contains("1"), 20000);
		activity.onBackPressed();

		backAtHubAndPay(activity, "28,000원");
		String bookingNo = DiscountWayScreens.bookingNo(activity);
		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + bookingNo + "' and @seats='F5,F6']"));
		assertEquals("Y", AppHost.server().data.one("/data/coupons/coupon[@number='6001600160016001']").getAttribute("used"));
		assertEquals("Y", AppHost.server().data.one("/data/coupons/coupon[@number='6002600260026002']").getAttribute("used"));
	}

	@Test
	public void aWrongCouponNumberIsRefusedAndARegisteredCouponTakesItsAmountOff() {
		AppHost.server().data.one("/data/coupons/coupon[@number='1111222233334444']").removeAttribute("member");
		AppHost.logIn();
		PaymentActivity activity = openMethod("Discount coupons");
		DiscountWayScreens.click(activity, R.id.non_regbtn);
		DiscountWayScreens.type(activity, R.id.cardnumber, "1111222233339999");
		DiscountWayScreens.click(activity, R.id.registration_regbtn);
		confirm("The coupon number is wrong.");
		assertEquals("", DiscountWayScreens.text(activity, R.id.cardnumber));

		DiscountWayScreens.type(activity, R.id.cardnumber, "1111222233335555");
		DiscountWayScreens.click(activity, R.id.registration_regbtn);
		confirm(activity.getString(R.string.success_discount_coupon_registration));
		assertEquals("cgvtester", AppHost.server().data.one("/data/coupons/coupon[@number='1111222233335555']").getAttribute("member"));
		check(activity, "Weekday 2,000 off");
		assertNull(DiscountWayScreens.alert());
		DiscountWayScreens.click(activity, R.id.acceptbtn);

		Screen.waitFor("the hub with the discount", () -> activity.findViewById(R.id.apply_payment_button) != null
				&& activity.findViewById(R.id.apply_payment_button).isShown(), 20000);
		assertEquals("2,000원", DiscountWayScreens.text(activity, R.id.payment_movie_total_dc_cost).trim());
		assertEquals("26,000원", DiscountWayScreens.text(activity, R.id.payment_movie_total_need_cost).trim());
	}

	@Test
	public void withCouponsHeldTheActionBarsRegisterButtonOpensTheCouponRegistration() {
		AppHost.logIn();
		PaymentActivity activity = openMethod("Discount coupons");
		Screen.waitFor("the member's coupon", () -> !DiscountWayScreens.find(activity, "Discount coupon").isEmpty(), 20000);
		java.time.format.DateTimeFormatter shown = java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd");
		java.time.LocalDate today = AppHost.server().data.today;
		assertEquals(1, DiscountWayScreens.find(activity, today.minusDays(10).format(shown) + " - " + today.plusDays(60).format(shown)).size());
		DiscountWayScreens.click(activity, R.id.right_first_icon);
		Screen.waitFor("the registration", () -> activity.findViewById(R.id.cardnumber) != null && activity.findViewById(R.id.cardnumber).isShown(), 20000);
		assertEquals(activity.getString(R.string.hint_discount_coupon_number), ((android.widget.TextView) activity.findViewById(R.id.cardnumber)).getHint().toString());
	}

	@Test
	public void aWrongGiftconNumberIsRefusedAndTheRegistrationStays() {
		AppHost.logIn();
		PaymentActivity activity = openMethod("Coupons", "Giftcon");
		DiscountWayScreens.click(activity, R.id.right_first_icon);
		DiscountWayScreens.type(activity, R.id.cardnumber, "6002600260020000");
		DiscountWayScreens.click(activity, R.id.registration_regbtn);
		confirm("The giftcon number is wrong.");
		assertTrue(activity.findViewById(R.id.registration_regbtn).isShown());
		assertEquals("", DiscountWayScreens.text(activity, R.id.cardnumber));
	}

	@Test
	public void aUsedMovieMoneyIsRefusedByTheServerAndNothingIsApplied() {
		AppHost.server().data.one("/data/coupons/coupon[@number='6001600160016001']").setAttribute("used", "Y");
		AppHost.logIn();
		PaymentActivity activity = openMethod("Movie money");
		check(activity, "Movie money 10,000");
		confirm("This movie money has been used.");
		DiscountWayScreens.click(activity, R.id.acceptbtn);
		confirm(activity.getString(R.string.not_selected_coupon));
		assertTrue(activity.findViewById(R.id.acceptbtn).isShown());
	}

	/** A finger on the movie-money list's title row (beside its "more" link) picks no coupon; a coupon row still does. */
	@Test
	public void aTapOnTheCouponListsTitleRowIsNoCoupon() {
		AppHost.logIn();
		PaymentActivity activity = openMethod("Movie money");
		Screen.waitFor("the movie money", () -> !DiscountWayScreens.find(activity, "Movie money 10,000").isEmpty(), 20000);
		android.widget.ListView list = activity.findViewById(R.id.list);
		android.view.View title = list.getChildAt(0).findViewById(R.id.title_textview);
		int[] at = new int[2];
		int[] listAt = new int[2];
		title.getLocationInWindow(at);
		list.getLocationInWindow(listAt);
		float x = at[0] - listAt[0] + title.getWidth() / 2f;
		float y = at[1] - listAt[1] + title.getHeight() / 2f;
		long now = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

		check(activity, "Movie money 10,000");
		DiscountWayScreens.click(activity, R.id.acceptbtn);
		backAtHub(activity, "10,000원", "18,000원");
	}

	@Test
	public void aMovieMoneyTheServerRefusedIsNotSentBesideTheAcceptedOnes() {
		org.w3c.dom.Element first = AppHost.server().data.one("/data/coupons/coupon[@number='6001600160016001']");
		first.setAttribute("amount", "14000");
		first.setAttribute("name", "Movie money A");
		org.w3c.dom.Element second = (org.w3c.dom.Element) first.cloneNode(false);
		second.setAttribute("number", "6001600160016003");
		second.setAttribute("name", "Movie money B");
		org.w3c.dom.Element used = (org.w3c.dom.Element) first.cloneNode(false);
		used.setAttribute("number", "6001600160016002");
		used.setAttribute("name", "Movie money C");
		used.setAttribute("used", "Y");
		first.getParentNode().insertBefore(used, first);
		first.getParentNode().insertBefore(second, first.getNextSibling());
		AppHost.logIn();
		PaymentActivity activity = openMethod("Movie money");
		check(activity, "Movie money C");
		confirm("This movie money has been used.");
		check(activity, "Movie money A");
		// The third row (after the list's header) may sit below the screen's fold.
		Screen.tapRow(activity.findViewById(R.id.list), 3);
		settle();
		assertNull(DiscountWayScreens.alert());
		DiscountWayScreens.click(activity, R.id.acceptbtn);

		backAtHubAndPay(activity, "28,000원");
		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + DiscountWayScreens.bookingNo(activity) + "']"));
		assertTrue(DiscountWayScreens.submitted().params.toString(), DiscountWayScreens.submitted().params.values().stream().noneMatch(v -> v.contains("6001600160016002")));
	}

	@Test
	public void aDiscountCouponWhoseCheckFailedIsNotSpentBesideTheAcceptedOne() throws Exception {
		String checkPath = "/ws3/payment.asmx/CheckOnlineCoupon_PRIMEZONE";
		org.w3c.dom.Element accepted = AppHost.server().data.one("/data/coupons/coupon[@number='1111222233334444']");
		accepted.setAttribute("name", "Spring 28,000 off");
		accepted.setAttribute("amount", "28000");
		AppHost.server().data.one("/data/coupons/coupon[@number='1111222233335555']").setAttribute("member", "cgvtester");
		AppHost.logIn();
		PaymentActivity activity = openMethod("Discount coupons");
		// A network in the way answers the check with a page of its own instead of the server's reply.
		standin.StandInServer.Endpoint real = AppHost.server().route(checkPath, r -> standin.StandInServer.Reply.html("<html><body>Gateway timeout</body></html>"));
		try {
			DiscountWayScreens.tap(activity, "Weekday 2,000 off");
			settle();
			Screen.waitFor("the failed check's alert", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
					&& org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20000);
			Screen.tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		} finally {
			AppHost.server().route(checkPath, real);
		}
		check(activity, "Spring 28,000 off");
		assertNull(DiscountWayScreens.alert());
		DiscountWayScreens.click(activity, R.id.acceptbtn);

		backAtHubAndPay(activity, "28,000원");
		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + DiscountWayScreens.bookingNo(activity) + "']"));
		assertEquals("Y", accepted.getAttribute("used"));
		assertEquals("", AppHost.server().data.one("/data/coupons/coupon[@number='1111222233335555']").getAttribute("used"));
	}
}

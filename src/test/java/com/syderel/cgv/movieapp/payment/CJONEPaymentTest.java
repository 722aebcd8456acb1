package com.syderel.cgv.movieapp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.fragment.CGVVoucherPaymentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** CJ ONE coupons and points; with a coupon beside them the points book the seats with no i-PIN. */
@RunWith(RobolectricTestRunner.class)
public class CJONEPaymentTest {
	@Before
	public void setUp() {
		PaymentHubTest.startFresh();
		AppHost.server().data.one("/data/points[@member='cgvtester']").setAttribute("cjone", "30000");
		AppHost.logIn();
	}

	/** The CJ ONE point screen, its balance shown. */
	static void openPoints(PaymentActivity hub) {
		Screen.waitFor("the payment methods", () -> Screen.visibleTexts(hub).contains("CJ ONE"), 20000);
		CardOfferPaymentTest.tapRow(hub.getWindow().getDecorView(), "CJ ONE");
		Screen.waitFor("the CJ ONE balance", () -> hub.findViewById(R.id.own_tickets_textView) != null
				&& ((TextView) hub.findViewById(R.id.own_tickets_textView)).getText().toString().contains("30,000"), 20000);
	}

	@Test
	public void aCouponAndThePointsPayTheSeatsWithNoIpin() {
		org.w3c.dom.Element second = (org.w3c.dom.Element) AppHost.server().data.one("/data/coupons/coupon[@kind='cjone']").cloneNode(false);
		second.setAttribute("number", "6010601060106011");
		second.setAttribute("name", "CJ ONE birthday 2,000 off");
		second.setAttribute("amount", "2000");
		AppHost.server().data.one("/data/coupons").appendChild(second);
		PaymentActivity hub = CGVVoucherPaymentTest.openMethod("Coupons", "CJ ONE coupon");
		// Each coupon shows its own name, so the member can tell the two apart.
		Screen.waitFor("the coupon list", () -> Screen.visibleTexts(hub).contains("CJ ONE birthday 2,000 off"), 20000);
		CGVVoucherPaymentTest.check(hub, "CJ ONE 4,000 off");
		Screen.tap(hub.findViewById(R.id.acceptbtn));
		Screen.waitFor("the coupon counted", () -> Screen.visibleTexts(hub).contains("4,000"), 20000);
		hub.onBackPressed();
		openPoints(hub);
		Screen.tap(hub.findViewById(R.id.use_allpoint_button));
		assertEquals("24000", ((EditText) hub.findViewById(R.id.pointedit)).getText().toString().replace(",", ""));
		Screen.tap(hub.findViewById(R.id.acceptBtn));

		// Points that share the payment with a coupon need no i-PIN (only points that pay alone do).
		CGVVoucherPaymentTest.backAtHubAndPay(hub, "28,000원");
		Intent main = Screen.waitForStarted(null, NewMovieMainActivity.class, 20000);
		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + main.getStringExtra("bookingNo") + "' and @seats='F5,F6']"));
		StandInServer.Request form = PaymentHubTest.sent("/ws3/payment.asmx/SubmitPayment").get(0);
		assertEquals("24000", form.param("cjIntegratedPointPayAmount"));
		assertEquals("Y", AppHost.server().data.one("/data/coupons/coupon[@number='6010601060106010']").getAttribute("used"));
	}

	@Test
	public void aMemberWithNoCouponsSeesTheEmptyList() {
		org.w3c.dom.Element coupon = AppHost.server().data.one("/data/coupons/coupon[@kind='cjone']");
		coupon.getParentNode().removeChild(coupon);
		PaymentActivity hub = CGVVoucherPaymentTest.openMethod("Coupons", "CJ ONE coupon");
		String empty = hub.getString(R.string.payment_cjone_discount_coupon_empty_msg);
		Screen.waitFor("the empty list", () -> Screen.visibleTexts(hub).contains(empty), 20000);
	}

	@Test
	public void pointsMustBeInTensAndNoMoreThanThePriceLeft() {
		PaymentActivity hub = PaymentHubTest.open(PaymentHubTest.heldTicket("F7")).get();
		openPoints(hub);
		((EditText) hub.findViewById(R.id.pointedit)).setText("1005");
		Screen.tap(hub.findViewById(R.id.acceptBtn));
		CardPaymentTest.confirm(CardPaymentTest.waitForAlert(hub.getString(R.string.enter_more_10_won)));
		((EditText) hub.findViewById(R.id.pointedit)).setText("15000");
		Screen.tap(hub.findViewById(R.id.acceptBtn));
		CardPaymentTest.confirm(CardPaymentTest.waitForAlert(hub.getString(R.string.amount_greater_payment)));
		assertTrue(hub.findViewById(R.id.pointedit).isShown());
	}
}

package com.syderel.cgv.movieapp.payment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.payment.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;

/** The VIP member's coupon book; each checked coupon is checked by the server and takes a ticket off the price. */
@RunWith(RobolectricTestRunner.class)
public class VIPCouponPaymentTest {
	@Before
	public void setUp() {
		AppHost.reset();
		Element second = (Element) AppHost.server().data.one("/data/coupons/coupon[@kind='vip']").cloneNode(false);
		second.setAttribute("number", "8000800080008001");
		second.setAttribute("name", "VIP birthday ticket");
		AppHost.server().data.one("/data/coupons").appendChild(second);
		AppHost.logIn();
	}

	/** Opens the payment screen and the member's VIP coupon book. */
	private static PaymentActivity openCouponBook() {
		PaymentActivity activity = DiscountWayScreens.open();
		DiscountWayScreens.tap(activity, "VIP coupon");
		Screen.waitFor("the coupon book", () -> !DiscountWayScreens.find(activity, "VIP birthday ticket").isEmpty(), 20000);
		return activity;
	}

	/** Checks both coupons and applies them: back at the hub, nothing is left to pay. */
	private static PaymentActivity applyBothCoupons() {
		PaymentActivity activity = openCouponBook();
		DiscountWayScreens.tap(activity, "VIP free ticket");
		DiscountWayScreens.tap(activity, "VIP birthday ticket");
		Screen.waitFor("both coupons checked", () -> AppHost.server().requests("/ws3/payment.asmx/GetVipCouponBook").size() >= 3, 10000);
		CGVVoucherPaymentTest.settle();
		assertNull(DiscountWayScreens.alert());
		DiscountWayScreens.click(activity, R.id.acceptBtn);
		CGVVoucherPaymentTest.backAtHub(activity, "28,000원", "0원");
		return activity;
	}

	@Test
	public void twoVipCouponsCoverBothSeatsAndTheBookingIsMade() {
		PaymentActivity activity = applyBothCoupons();
		DiscountWayScreens.click(activity, R.id.apply_payment_button);

		String bookingNo = DiscountWayScreens.bookingNo(activity);
		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + bookingNo + "']"));
		assertEquals("Y", AppHost.server().data.one("/data/coupons/coupon[@number='8000800080008001']").getAttribute("used"));
		assertEquals("8000800080008000;8000800080008001", DiscountWayScreens.submitted().param("vipCouponBookCertNo"));
	}

	/** The book shows a used coupon greyed: its row keeps the tap, so the coupon is neither checked nor applied. */
	@Test
	public void aUsedCouponCannotBePicked() {
		AppHost.server().data.one("/data/coupons/coupon[@number='8000800080008001']").setAttribute("used", "Y");
		PaymentActivity activity = openCouponBook();
		java.time.format.DateTimeFormatter shown = java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd");
		java.time.LocalDate today = AppHost.server().data.today;
		assertEquals(2, DiscountWayScreens.find(activity, today.minusDays(30).format(shown) + "~" + today.plusDays(335).format(shown)).size());
		int asked = AppHost.server().requests("/ws3/payment.asmx/GetVipCouponBook").size();
		DiscountWayScreens.tap(activity, "VIP birthday ticket");
		CGVVoucherPaymentTest.settle();
		assertEquals(asked, AppHost.server().requests("/ws3/payment.asmx/GetVipCouponBook").size());
		DiscountWayScreens.click(activity, R.id.acceptBtn);

		CGVVoucherPaymentTest.backAtHub(activity, "0원", "28,000원");
	}

	/** The half price tab: one ticket counted takes half its price in CJ ONE points, and the other half off. */
	@Test
	public void theHalfPriceTabTakesHalfATicketInPoints() {
		AppHost.server().data.one("/data/points[@member='cgvtester']").setAttribute("cjone", "30000");
		PaymentActivity activity = CGVVoucherPaymentTest.openMethod("VIP half");
		DiscountWayScreens.click(activity, R.id.plusButton);
		assertEquals("7,000P", DiscountWayScreens.text(activity, R.id.discount_point_text_view));
		DiscountWayScreens.click(activity, R.id.apply_point_button);

		CGVVoucherPaymentTest.backAtHub(activity, "14,000원", "14,000원");
	}

	@Test
	public void aCouponUsedSinceItsCheckIsRefusedByThePayment() {
		PaymentActivity activity = applyBothCoupons();
		AppHost.server().data.one("/data/coupons/coupon[@number='8000800080008001']").setAttribute("used", "Y");
		DiscountWayScreens.click(activity, R.id.apply_payment_button);

		Screen.waitFor("the payment", () -> !AppHost.server().requests("/ws3/payment.asmx/SubmitPayment").isEmpty(), 20000);
		CGVVoucherPaymentTest.settle();
		assertNotNull(DiscountWayScreens.alert());
		assertNotNull(AppHost.server().data.one("/data/reservation/hold[@reserveNo='" + DiscountWayScreens.RESERVE_NO + "']"));
		assertEquals("", AppHost.server().data.one("/data/coupons/coupon[@number='8000800080008000']").getAttribute("used"));
	}
}

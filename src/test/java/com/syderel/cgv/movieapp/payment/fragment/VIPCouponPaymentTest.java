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

/** D11: the VIP member's coupon book; each checked coupon is checked by the server and takes a ticket off the price. */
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

	@Test
	public void twoVipCouponsCoverBothSeatsAndTheBookingIsMade() {
		PaymentActivity activity = DiscountWayScreens.open();
		DiscountWayScreens.tap(activity, "VIP coupon");
		Screen.waitFor("the coupon book", () -> !DiscountWayScreens.find(activity, "VIP birthday ticket").isEmpty(), 20000);
		DiscountWayScreens.tap(activity, "VIP free ticket");
		DiscountWayScreens.tap(activity, "VIP birthday ticket");
		Screen.waitFor("both coupons checked", () -> AppHost.server().requests("/ws3/payment.asmx/GetVipCouponBook").size() >= 3, 10000);
		assertNull(DiscountWayScreens.alert());
		DiscountWayScreens.click(activity, R.id.acceptBtn);

		Screen.waitFor("the hub with the discount", () -> activity.findViewById(R.id.apply_payment_button) != null
				&& activity.findViewById(R.id.apply_payment_button).isShown(), 10000);
		assertEquals("28,000원", DiscountWayScreens.text(activity, R.id.payment_movie_total_dc_cost).trim());
		assertEquals("0원", DiscountWayScreens.text(activity, R.id.payment_movie_total_need_cost).trim());
		DiscountWayScreens.click(activity, R.id.apply_payment_button);

		String bookingNo = DiscountWayScreens.bookingNo(activity);
		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + bookingNo + "']"));
		assertEquals("Y", AppHost.server().data.one("/data/coupons/coupon[@number='8000800080008001']").getAttribute("used"));
		assertEquals("8000800080008000;8000800080008001", DiscountWayScreens.submitted().param("vipCouponBookCertNo"));
	}
}

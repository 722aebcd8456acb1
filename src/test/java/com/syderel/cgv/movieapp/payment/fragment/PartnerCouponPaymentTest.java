package com.syderel.cgv.movieapp.payment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.payment.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.w3c.dom.Element;

import java.time.Duration;

import standin.StandInServer;

/** Partner coupons, each checked by the partner's endpoint, take tickets off the price. */
@RunWith(RobolectricTestRunner.class)
public class PartnerCouponPaymentTest {
	@Before
	public void setUp() {
		AppHost.reset();
		// A second coupon of each kind; each one pays a whole ticket.
		for (String[] kind : new String[][] {{"ktgiftshow", "6001000060010009"}, {"bookculture", "6009600960096001"}}) {
			Element one = AppHost.server().data.one("/data/coupons/coupon[@kind='" + kind[0] + "']");
			one.setAttribute("amount", "14000");
			Element second = (Element) one.cloneNode(false);
			second.setAttribute("number", kind[1]);
			one.getParentNode().appendChild(second);
		}
		AppHost.logIn();
	}

	/** Opens the payment screen, then the partner group's list and one method of it. */
	static PaymentActivity openPartner(String group, String method) {
		PaymentActivity activity = DiscountWayScreens.open();
		DiscountWayScreens.tap(activity, group);
		Screen.waitFor("the group's methods", () -> !DiscountWayScreens.find(activity, method).isEmpty(), 20000);
		DiscountWayScreens.tap(activity, method);
		return activity;
	}

	private static PaymentActivity openCoupon(String method) {
		return openPartner("Coupons", method);
	}

	/** Types a coupon number, taps the check (after the pause a user takes between taps) and waits for the answer. */
	private static void checkCoupon(PaymentActivity activity, String path, int number, String coupon, int button) {
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		int before = AppHost.server().requests(path).size();
		DiscountWayScreens.type(activity, number, coupon);
		DiscountWayScreens.click(activity, button);
		Screen.waitFor("the coupon check", () -> AppHost.server().requests(path).size() > before, 20000);
		Screen.waitFor("the screen's answer", () -> DiscountWayScreens.text(activity, number).isEmpty(), 20000);
	}

	/** From the group's list the method closed to, back to the hub, whose pay button books the seats. */
	static StandInServer.Request payFromHub(PaymentActivity activity) {
		Screen.waitFor("the group's list again", () -> activity.findViewById(R.id.apply_payment_button) == null, 10000);
		DiscountWayScreens.click(activity, R.id.ll_left_icon);
		Screen.waitFor("the hub with the discount", () -> activity.findViewById(R.id.apply_payment_button) != null
				&& activity.findViewById(R.id.apply_payment_button).isShown(), 10000);
		assertEquals("0원", DiscountWayScreens.text(activity, R.id.payment_movie_total_need_cost).trim());
		DiscountWayScreens.click(activity, R.id.apply_payment_button);
		String bookingNo = DiscountWayScreens.bookingNo(activity);
		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + bookingNo + "']"));
		return DiscountWayScreens.submitted();
	}

	@Test
	public void twoGiftShowCouponsPayBothSeatsAndTheBookingIsMade() {
		PaymentActivity activity = openCoupon("KT giftshow");
		checkCoupon(activity, "/ws3/payment.asmx/checkGiftShow", R.id.couponedit, "6001000060010000", R.id.couponsearch);
		checkCoupon(activity, "/ws3/payment.asmx/checkGiftShow", R.id.couponedit, "6001000060010009", R.id.couponsearch);
		Screen.waitFor("both coupons listed", () -> !DiscountWayScreens.find(activity, "6001000060010009").isEmpty(), 20000);
		DiscountWayScreens.click(activity, R.id.acceptbtn);

		assertEquals("2", payFromHub(activity).param("giftishowCouponQuantity"));
		assertEquals("Y", AppHost.server().data.one("/data/coupons/coupon[@number='6001000060010009']").getAttribute("used"));
	}

	@Test
	public void bookCultureVouchersWithTheirPasswordsPayTheBooking() {
		PaymentActivity activity = openCoupon("Book culture");
		for (String number : new String[] {"6009600960096009", "6009600960096001"}) {
			DiscountWayScreens.type(activity, R.id.couponPasswordEditText, "5566");
			checkCoupon(activity, "/ws3/payment.asmx/GetBookCulturePoint", R.id.couponNumberEditText, number, R.id.couponInqueryButton);
			Screen.waitFor("the voucher listed", () -> !DiscountWayScreens.find(activity, number).isEmpty(), 20000);
		}
		DiscountWayScreens.click(activity, R.id.acceptbtn);

		assertEquals("28000", payFromHub(activity).param("BookCardTotalAmount"));
	}

	@Test
	public void emptyRepeatedAndWrongCouponNumbersAddNothing() {
		PaymentActivity activity = openCoupon("KT giftshow");
		DiscountWayScreens.click(activity, R.id.acceptbtn);
		assertEquals(activity.getString(R.string.not_selected_coupon), DiscountWayScreens.alert());

		checkCoupon(activity, "/ws3/payment.asmx/checkGiftShow", R.id.couponedit, "6001000060010000", R.id.couponsearch);
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		int checks = AppHost.server().requests("/ws3/payment.asmx/checkGiftShow").size();
		DiscountWayScreens.type(activity, R.id.couponedit, "6001000060010000");
		DiscountWayScreens.click(activity, R.id.couponsearch);
		assertEquals(activity.getString(R.string.already_added_coupon), DiscountWayScreens.alert());
		assertEquals(checks, AppHost.server().requests("/ws3/payment.asmx/checkGiftShow").size());

		checkCoupon(activity, "/ws3/payment.asmx/checkGiftShow", R.id.couponedit, "6001000060019999", R.id.couponsearch);
		Screen.waitFor("the server's refusal", () -> "The gift show number or password is wrong.".equals(DiscountWayScreens.alert()), 20000);
		assertTrue(DiscountWayScreens.find(activity, "6001000060019999").isEmpty());
	}

	@Test
	public void skGifticonsCheckedForEachTicketLockTheNumberFieldAndPayTheBooking() {
		Element one = AppHost.server().data.one("/data/coupons/coupon[@kind='skgifticon']");
		one.setAttribute("amount", "14000");
		Element second = (Element) one.cloneNode(false);
		second.setAttribute("number", "6006600660066009");
		one.getParentNode().appendChild(second);
		PaymentActivity activity = openCoupon("SK gifticon");
		checkCoupon(activity, "/ws3/payment.asmx/GetSKTGifticonCoupon", R.id.couponedit, "6006600660066006", R.id.couponsearch);
		assertTrue(activity.findViewById(R.id.couponsearch).isEnabled());
		checkCoupon(activity, "/ws3/payment.asmx/GetSKTGifticonCoupon", R.id.couponedit, "6006600660066009", R.id.couponsearch);
		Screen.waitFor("both gifticons listed", () -> !DiscountWayScreens.find(activity, "6006600660066009").isEmpty(), 20000);
		assertTrue(!activity.findViewById(R.id.couponsearch).isEnabled());
		DiscountWayScreens.click(activity, R.id.acceptbtn);

		StandInServer.Request form = payFromHub(activity);
		assertEquals("2", form.param("SKGifticonSlashedQuantity"));
		assertEquals("28000", form.param("SKGifticonSlashedTotalAmount"));
	}

	@Test
	public void ollehCouponsOfTheAccountTickedInItsListPayTheBooking() {
		Element one = AppHost.server().data.one("/data/coupons/coupon[@kind='olleh']");
		one.setAttribute("amount", "14000");
		Element second = (Element) one.cloneNode(false);
		second.setAttribute("number", "6003600360036009");
		one.getParentNode().appendChild(second);
		PaymentActivity activity = openCoupon("Olleh coupon");
		Screen.waitFor("the account's coupons", () -> activity.findViewById(R.id.list) != null
				&& ((android.widget.ListView) activity.findViewById(R.id.list)).getCount() == 3, 20000);
		android.widget.ListView list = activity.findViewById(R.id.list);
		OllehCouponFragment screen = (OllehCouponFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_main_view);
		for (int row = 1; row <= 2; row++) {
			Screen.tapRow(list, row);
			int checked = row;
			Screen.waitFor("the coupon checked", () -> screen.getAdditionalManager().getDiscountWays().count() == checked, 20000);
		}
		assertEquals(2, AppHost.server().requests("/ws3/payment.asmx/CheckOllehInternetCoupon").size());
		DiscountWayScreens.click(activity, R.id.acceptbtn);

		StandInServer.Request form = payFromHub(activity);
		assertEquals("2", form.param("totalCJmovieCouponQuantity"));
		assertEquals("28000", form.param("totalCJmovieTicketAmount"));
		assertEquals("Y", AppHost.server().data.one("/data/coupons/coupon[@number='6003600360036009']").getAttribute("used"));
	}

	/** A second coupon of the kind; both now pay a whole ticket. */
	private static void secondCoupon(String kind, String number) {
		Element one = AppHost.server().data.one("/data/coupons/coupon[@kind='" + kind + "']");
		one.setAttribute("amount", "14000");
		Element second = (Element) one.cloneNode(false);
		second.setAttribute("number", number);
		one.getParentNode().appendChild(second);
	}

	/** Two coupons of the kind, each checked at the path and listed, pay the booking: the form the app sent. */
	private static StandInServer.Request twoCouponsPay(String kind, String method, String path, String first, String second) {
		secondCoupon(kind, second);
		PaymentActivity activity = openCoupon(method);
		for (String number : new String[] {first, second}) {
			checkCoupon(activity, path, R.id.couponedit, number, R.id.couponsearch);
			Screen.waitFor("the coupon listed", () -> !DiscountWayScreens.find(activity, number).isEmpty(), 20000);
		}
		DiscountWayScreens.click(activity, R.id.acceptbtn);
		return payFromHub(activity);
	}

	@Test
	public void auctionCouponsNamedByTheAnswerPayTheBooking() {
		StandInServer.Request form = twoCouponsPay("auction", "Auction", "/ws3/payment.asmx/GetAuctionDiscountCoupon",
				"6011601160116011", "6011601160116019");
		assertEquals("2", form.param("AuctionCouponQuantity"));
		assertEquals("28000", form.param("AuctionCouponTotalAmount"));
	}

	@Test
	public void smartConCouponsPayTheBooking() {
		StandInServer.Request form = twoCouponsPay("smartcon", "SmartCon", "/ws3/payment.asmx/GetSmartCon",
				"6012601260126012", "6012601260126019");
		assertEquals("28000", form.param("SmartConCouponTotalAmount"));
		assertEquals("Y", AppHost.server().data.one("/data/coupons/coupon[@number='6012601260126019']").getAttribute("used"));
	}

	@Test
	public void cultureMobileVouchersPayUpToTheBalanceLeftAndTheLastIsCappedAtThePrice() {
		Element one = AppHost.server().data.one("/data/coupons/coupon[@kind='culturemobile']");
		one.setAttribute("amount", "20000");
		Element second = (Element) one.cloneNode(false);
		second.setAttribute("number", "6004600460046009");
		one.getParentNode().appendChild(second);
		PaymentActivity activity = openCoupon("Culture mobile");
		for (String number : new String[] {"6004600460046004", "6004600460046009"}) {
			checkCoupon(activity, "/ws3/payment.asmx/GetMobileCultureCoupon", R.id.couponedit, number, R.id.couponsearch);
			Screen.waitFor("the voucher listed", () -> !DiscountWayScreens.find(activity, number).isEmpty(), 20000);
		}
		DiscountWayScreens.click(activity, R.id.acceptbtn);

		StandInServer.Request form = payFromHub(activity);
		assertEquals("2", form.param("mobCultureQuantity"));
		assertEquals("28000", form.param("mobCultureTotalAmount"));
	}
}

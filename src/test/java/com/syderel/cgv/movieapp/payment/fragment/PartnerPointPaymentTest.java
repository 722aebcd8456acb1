package com.syderel.cgv.movieapp.payment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.payment.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Partner points and cash, looked up by the partner's endpoint, pay the booking. */
@RunWith(RobolectricTestRunner.class)
public class PartnerPointPaymentTest {
	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
	}

	private static PaymentActivity openPoints(String method) {
		return PartnerCouponPaymentTest.openPartner("Points", method);
	}

	/** Types a card number key by key, as the card field's formatter expects. */
	static void typeCard(PaymentActivity activity, int id, String number) {
		DiscountWayScreens.type(activity, id, "");
		EditText field = activity.findViewById(id);
		for (char c : number.toCharArray()) {
			field.append(String.valueOf(c));
		}
	}

	private static void lookUp(PaymentActivity activity, String balance) {
		DiscountWayScreens.click(activity, R.id.search_point_button);
		try {
			Screen.waitFor("the balance", () -> DiscountWayScreens.text(activity, R.id.total_point_text_view).contains(balance), 20000);
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; alert: " + DiscountWayScreens.alert() + "; served: " + DiscountWayScreens.served(), e);
		}
	}

	/** Looks up a culture cash card of 30,000, uses it all and ticks the cash receipt box. */
	private static PaymentActivity cultureCashReceiptAsked() {
		AppHost.server().data.one("/data/cards/card[@kind='culturecash']").setAttribute("balance", "30000");
		PaymentActivity activity = openPoints("Culture cash");
		DiscountWayScreens.type(activity, R.id.credit_card_number_edit_text, "culture01");
		DiscountWayScreens.type(activity, R.id.password_edit_text, "pw01");
		lookUp(activity, "30,000");
		DiscountWayScreens.click(activity, R.id.using_total_point_button);
		DiscountWayScreens.click(activity, R.id.publish_tax_bill_check_box);
		return activity;
	}

	/** Looks up the card's points and applies them all with the card's password. */
	private static void spendAll(PaymentActivity activity, String card, String balance, String password) {
		typeCard(activity, R.id.credit_card_number_edit_text, card);
		lookUp(activity, balance);
		DiscountWayScreens.click(activity, R.id.using_total_point_button);
		DiscountWayScreens.type(activity, R.id.password_edit_text, password);
		DiscountWayScreens.click(activity, R.id.apply_point_button);
	}

	@Test
	public void okCashbagPointsPayTheBooking() {
		AppHost.server().data.one("/data/cards/card[@kind='okcashbag']").setAttribute("balance", "30000");
		PaymentActivity activity = openPoints("OK Cashbag");
		spendAll(activity, "4001400140014001", "30,000", "1111");

		StandInServer.Request form = PartnerCouponPaymentTest.payFromHub(activity);
		assertEquals("28000", form.param("okCashbackSlashedAmount"));
		assertEquals("2000", AppHost.server().data.one("/data/cards/card[@kind='okcashbag']").getAttribute("balance"));
	}

	@Test
	public void pointsOverTheBalanceOrNotInTensOrWithoutPasswordAreNotApplied() {
		PaymentActivity activity = openPoints("OK Cashbag");
		DiscountWayScreens.click(activity, R.id.search_point_button);
		assertEquals(activity.getString(R.string.enter_okcashback_card_number), DiscountWayScreens.alert());
		typeCard(activity, R.id.credit_card_number_edit_text, "4001400140014001");
		lookUp(activity, "9,000");
		String[][] cases = {{"9500", "1111", activity.getString(R.string.point_exceeded)},
				{"5005", "1111", activity.getString(R.string.enter_more_10_won_culture)},
				{"5000", "", activity.getString(R.string.enter_okcashback_card_pwd)}};
		for (String[] c : cases) {
			DiscountWayScreens.type(activity, R.id.using_point_edit_text, c[0]);
			DiscountWayScreens.type(activity, R.id.password_edit_text, c[1]);
			DiscountWayScreens.click(activity, R.id.apply_point_button);
			assertEquals(c[0], c[2], DiscountWayScreens.alert());
			assertTrue(activity.findViewById(R.id.apply_point_button).isShown());
		}
	}

	@Test
	public void cultureCashWithACashReceiptPaysTheBooking() {
		PaymentActivity activity = cultureCashReceiptAsked();

		Dialog receipt = ShadowDialog.getLatestDialog();
		Screen.tap(receipt.findViewById(R.id.company_radio_button));
		((EditText) receipt.findViewById(R.id.company_number_1_edit_text)).setText("123");
		((EditText) receipt.findViewById(R.id.company_number_2_edit_text)).setText("45");
		((EditText) receipt.findViewById(R.id.company_number_3_edit_text)).setText("67890");
		Screen.tap(receipt.findViewById(R.id.publish_button));
		assertTrue(!receipt.isShowing());
		DiscountWayScreens.click(activity, R.id.apply_point_button);

		StandInServer.Request form = PartnerCouponPaymentTest.payFromHub(activity);
		assertTrue(form.params.toString(), form.params.containsValue("1234567890"));
		assertTrue(form.params.toString(), form.params.containsValue("28000"));
	}

	/** A cash receipt published and then unticked before applying is not asked for: the default receipt goes instead. */
	@Test
	public void aCultureCashReceiptUntickedBeforeApplyingIsNotSent() {
		PaymentActivity activity = cultureCashReceiptAsked();
		Dialog receipt = ShadowDialog.getLatestDialog();
		((EditText) receipt.findViewById(R.id.registration_number_1_edit_text)).setText("800101");
		((EditText) receipt.findViewById(R.id.registration_number_2_edit_text)).setText("1234567");
		Screen.tap(receipt.findViewById(R.id.publish_button));
		DiscountWayScreens.click(activity, R.id.publish_tax_bill_check_box);
		DiscountWayScreens.click(activity, R.id.apply_point_button);

		StandInServer.Request form = PartnerCouponPaymentTest.payFromHub(activity);
		assertEquals("0100001234", form.param("cultureCashReceiptNumber"));
		assertEquals("28000", form.param("cultureCashReceiptAmount"));
	}

	@Test
	public void hanaMoneyOfTheAccountPaysTheBookingWithTheTypedOtp() {
		AppHost.server().data.one("/data/cards/card[@kind='hanamoney']").setAttribute("balance", "30000");
		PaymentActivity activity = openPoints("HanaMoney");
		Screen.waitFor("the account's points", () -> DiscountWayScreens.text(activity, R.id.own_tickets_textView).contains("30,000"), 20000);
		DiscountWayScreens.click(activity, R.id.use_allpoint_button);
		DiscountWayScreens.type(activity, R.id.password_otp_edit, "482913");
		DiscountWayScreens.click(activity, R.id.acceptBtn);

		StandInServer.Request form = PartnerCouponPaymentTest.payFromHub(activity);
		assertEquals("28000", form.param("HANAMONEY_AMOUNT"));
		assertEquals("482913", form.param("OTP_NUMBER"));
		assertEquals("OTB" + AppHost.MEMBER_ID, form.param("OTB_NUMBER"));
	}

	/** Looks up a card's points, picks a ticket count in the count picker and applies the per-ticket discount. */
	private static void applyPerTicket(PaymentActivity activity, String card, String pin, int total, int count, String balance, int tickets) {
		pickTickets(activity, card, pin, total, count, balance, tickets);
		assertEquals(tickets + "매", DiscountWayScreens.text(activity, count));
		DiscountWayScreens.click(activity, R.id.apply_point_button);
	}

	/** Looks up the card's points and picks how many tickets they go to. */
	private static void pickTickets(PaymentActivity activity, String card, String pin, int total, int count, String balance, int tickets) {
		typeCard(activity, R.id.credit_card_number_edit_text, card);
		DiscountWayScreens.type(activity, R.id.password_edit_text, pin);
		DiscountWayScreens.click(activity, R.id.search_point_button);
		Screen.waitFor("the points", () -> DiscountWayScreens.text(activity, total).contains(balance), 20000);
		DiscountWayScreens.click(activity, count);
		android.widget.ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
		Screen.tapRow(list, tickets - 1);
	}

	/** The rest of the price paid with the OK Cashbag card's points, from the group's list the applied screen closed to. */
	private static StandInServer.Request restByOkCashbag(PaymentActivity activity) {
		AppHost.server().data.one("/data/cards/card[@kind='okcashbag']").setAttribute("balance", "30000");
		Screen.waitFor("the group's list again", () -> !DiscountWayScreens.find(activity, "OK Cashbag").isEmpty(), 10000);
		DiscountWayScreens.tap(activity, "OK Cashbag");
		spendAll(activity, "4001400140014001", "30,000", "1111");
		return PartnerCouponPaymentTest.payFromHub(activity);
	}

	@Test
	public void gsPointsTakeThreeThousandOffEachPickedTicket() {
		PaymentActivity activity = openPoints("GS point");
		applyPerTicket(activity, "4002400240024002", "2222", R.id.gs_point_text_view, R.id.gs_point_ticket_count_text_view, "8,000", 2);

		StandInServer.Request form = restByOkCashbag(activity);
		assertEquals("6000", form.param("gsPointPayAmount"));
		assertEquals("4002400240024002", form.param("gsPointCardNumber"));
		assertEquals("22000", form.param("okCashbackSlashedAmount"));
	}

	/** A second GS card looked up after a count was picked for the first asks for its own count, and it is that card that pays. */
	@Test
	public void aSecondGsCardLookedUpAfterAPickPaysWithItsOwnCount() {
		org.w3c.dom.Element first = AppHost.server().data.one("/data/cards/card[@kind='gs']");
		org.w3c.dom.Element second = (org.w3c.dom.Element) first.cloneNode(true);
		second.setAttribute("number", "4002400240024010");
		second.setAttribute("balance", "6000");
		first.getParentNode().appendChild(second);
		PaymentActivity activity = openPoints("GS point");
		pickTickets(activity, "4002400240024002", "2222", R.id.gs_point_text_view, R.id.gs_point_ticket_count_text_view, "8,000", 2);

		typeCard(activity, R.id.credit_card_number_edit_text, "4002400240024010");
		DiscountWayScreens.type(activity, R.id.password_edit_text, "2222");
		DiscountWayScreens.click(activity, R.id.search_point_button);
		Screen.waitFor("the second card's points", () -> DiscountWayScreens.text(activity, R.id.gs_point_text_view).contains("6,000"), 20000);
		DiscountWayScreens.click(activity, R.id.apply_point_button);
		assertEquals(activity.getString(R.string.select_use_ticket_count), DiscountWayScreens.alert());
		DiscountWayScreens.click(activity, R.id.gs_point_ticket_count_text_view);
		Screen.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0);
		DiscountWayScreens.click(activity, R.id.apply_point_button);

		StandInServer.Request form = restByOkCashbag(activity);
		assertEquals("3000", form.param("gsPointPayAmount"));
		assertEquals("4002400240024010", form.param("gsPointCardNumber"));
	}

	@Test
	public void blueMembersPointsTakeFourThousandOffEachPickedTicket() {
		PaymentActivity activity = openPoints("Blue members");
		applyPerTicket(activity, "4013401340134013", "5555", R.id.m_point_text_view, R.id.m_point_ticket_count_text_view, "15,000", 2);

		StandInServer.Request form = restByOkCashbag(activity);
		assertEquals("8000", form.param("BLUEMEMBERS_AMOUNT"));
		assertEquals("2", form.param("BLUEMEMBERS_QUANTITY"));
		assertEquals("7000", AppHost.server().data.one("/data/cards/card[@kind='blue']").getAttribute("balance"));
	}

	@Test
	public void blueMembersPointsOfALookupThatFailedOnASecondSearchAreNotApplied() {
		PaymentActivity activity = openPoints("Blue members");
		pickTickets(activity, "4013401340134013", "5555", R.id.m_point_text_view, R.id.m_point_ticket_count_text_view, "15,000", 2);

		// A mistyped password on a second search: the server refuses it.
		DiscountWayScreens.type(activity, R.id.password_edit_text, "5556");
		DiscountWayScreens.click(activity, R.id.search_point_button);
		CGVVoucherPaymentTest.confirm("The Blue members card number or password is wrong.");
		DiscountWayScreens.click(activity, R.id.apply_point_button);

		assertEquals(activity.getString(R.string.search_point), DiscountWayScreens.alert());
		assertTrue(activity.findViewById(R.id.apply_point_button).isShown());
	}

	@Test
	public void weeBeePointsWithWeebeepayForTheRestBookFromTheWeeBeeScreen() {
		standin.Billing.paid = true;
		PaymentActivity activity = openPoints("WeeBee");
		DiscountWayScreens.type(activity, R.id.password_edit_text, "775533");
		lookUp(activity, "3,000");
		DiscountWayScreens.type(activity, R.id.using_point_edit_text, "3000");
		DiscountWayScreens.click(activity, R.id.weebeepay_check_box);
		Screen.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		DiscountWayScreens.click(activity, R.id.payment_button);

		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + DiscountWayScreens.bookingNo(activity) + "']"));
		StandInServer.Request form = DiscountWayScreens.submitted();
		assertEquals("3000", form.param("WBMONEY_AMOUNT"));
		assertEquals("Y", form.param("WBPAY_USE_YN"));
		assertEquals("25000", form.param("WBPAY_USE_AMOUNT"));
		assertEquals("28000", form.param("WB_TOTAL_AMOUNT"));
	}

	/** An id-and-password cash account (its balance raised to cover the booking) spent whole, with the default receipt. */
	private static StandInServer.Request payWithCashAccount(String method, String kind, String id, String password) {
		AppHost.server().data.one("/data/cards/card[@kind='" + kind + "']").setAttribute("balance", "30000");
		PaymentActivity activity = openPoints(method);
		DiscountWayScreens.type(activity, R.id.credit_card_number_edit_text, id);
		DiscountWayScreens.type(activity, R.id.password_edit_text, password);
		lookUp(activity, "30,000");
		DiscountWayScreens.click(activity, R.id.using_total_point_button);
		DiscountWayScreens.click(activity, R.id.apply_point_button);
		return PartnerCouponPaymentTest.payFromHub(activity);
	}

	@Test
	public void bookNLifeCashOfTheLoginPaysTheBooking() {
		StandInServer.Request form = payWithCashAccount("Book n Life", "booknlife", "book01", "pw03");
		assertEquals("28000", form.param("BOOKNLIFE_AMOUNT"));
		assertEquals("0100001234", form.param("BOOKNLIFE_RECEIPT_NUMBER"));
		assertEquals("2000", AppHost.server().data.one("/data/cards/card[@kind='booknlife']").getAttribute("balance"));
	}

	@Test
	public void happyCashPaysTheBookingWithTheKeyItsLookupGave() {
		StandInServer.Request form = payWithCashAccount("Happy cash", "happycash", "happy01", "pw02");
		assertEquals("28000", form.param("HAPPYMONEY_AMOUNT"));
		assertEquals("HChappy01", form.param("HAPPYMONEY_CERTIFIED_KEY"));
	}

	@Test
	public void kiaRedPointsFillInAtMostTenThousandInFiveHundreds() {
		PaymentActivity activity = openPoints("Kia Red");
		typeCard(activity, R.id.credit_card_number_edit_text, "4010401040104010");
		DiscountWayScreens.type(activity, R.id.password_edit_text, "4444");
		lookUp(activity, "12,000");
		assertEquals("10,000", DiscountWayScreens.text(activity, R.id.using_point_edit_text));
		DiscountWayScreens.click(activity, R.id.apply_point_button);

		StandInServer.Request form = restByOkCashbag(activity);
		assertEquals("10000", form.param("KIAREDMembersTotalAmount"));
		assertEquals("18000", form.param("okCashbackSlashedAmount"));
		assertEquals("2000", AppHost.server().data.one("/data/cards/card[@kind='kia']").getAttribute("balance"));
	}

	@Test
	public void oilbankPointsGoInThousandsUpToTheServersMaximum() {
		PaymentActivity activity = openPoints("Oilbank");
		typeCard(activity, R.id.credit_card_number_edit_text, "4007400740074007");
		DiscountWayScreens.type(activity, R.id.password_edit_text, "3333");
		lookUp(activity, "6,000");
		DiscountWayScreens.type(activity, R.id.using_point_edit_text, "5500");
		DiscountWayScreens.click(activity, R.id.apply_point_button);
		assertEquals(activity.getString(R.string.hyundaioil_point_check_point_digit, 6000), DiscountWayScreens.alert());
		DiscountWayScreens.click(activity, R.id.using_total_point_button);
		DiscountWayScreens.click(activity, R.id.apply_point_button);

		StandInServer.Request form = restByOkCashbag(activity);
		assertEquals("6000", form.param("HyundaiOilBankDiscountAmount"));
		assertEquals("0", AppHost.server().data.one("/data/cards/card[@kind='oilbank']").getAttribute("balance"));
	}

	@Test
	public void e1PointsAreTakenFromTheCardsBalance() {
		PaymentActivity activity = openPoints("E1 orange");
		spendAll(activity, "4020402040204020", "4,000", "6666");

		StandInServer.Request form = restByOkCashbag(activity);
		assertEquals("4000", form.param("e1PointPayAmount"));
		assertEquals("0", AppHost.server().data.one("/data/cards/card[@kind='e1']").getAttribute("balance"));
	}
}

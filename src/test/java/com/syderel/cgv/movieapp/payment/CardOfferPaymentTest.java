package com.syderel.cgv.movieapp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.payment.fragment.MPointCreditCardPaymentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The card offers taken in the hub (M-Point with its card, credit-card 1+1 coupons), then paid by card. */
@RunWith(RobolectricTestRunner.class)
public class CardOfferPaymentTest {

	@Before
	public void setUp() {
		PaymentHubTest.startFresh();
	}

	/** Taps the list row that shows the given text, as a finger on that row does. */
	static void tapRow(View root, String text) {
		View v = CardPaymentTest.find(root, text);
		if (v == null) {
			throw new AssertionError("no row: " + text);
		}
		while (!(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		Screen.tapRow((AdapterView<?>) v.getParent(), v);
	}

	/** Picks the entry of the list dialog that shows the given text. */
	static void pickInDialog(String text) {
		Screen.waitFor("a list dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null, 20000);
		ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
		for (int i = 0; i < rows.getCount(); i++) {
			if (text.equals(String.valueOf(rows.getAdapter().getItem(i)))) {
				Screen.tapRow(rows, i);
				return;
			}
		}
		throw new AssertionError("no entry " + text);
	}

	/** The hub's M-Point screen, reached through the point group, with the M-Point card's fields typed. */
	static PaymentActivity mPointScreen(String cardNumber) {
		AppHost.logIn();
		PaymentActivity hub = PaymentHubTest.open(PaymentHubTest.heldTicket("F7")).get();
		Screen.waitFor("the payment methods", () -> Screen.visibleTexts(hub).contains("Points"), 20000);
		tapRow(hub.getWindow().getDecorView(), "Points");
		Screen.waitFor("the point methods", () -> CardPaymentTest.find(hub.getWindow().getDecorView(), "M point") != null, 5000);
		tapRow(hub.getWindow().getDecorView(), "M point");
		Screen.waitFor("the M-Point screen", () -> hub.findViewById(R.id.search_point_button) != null, 5000);
		View form = hub.getWindow().getDecorView();
		CardPaymentTest.type(form.findViewById(R.id.credit_card_number_edit_text), cardNumber);
		((EditText) form.findViewById(R.id.month_edit_text)).setText("12");
		((EditText) form.findViewById(R.id.year_edit_text)).setText("29");
		((EditText) form.findViewById(R.id.password_edit_text)).setText("12");
		((EditText) form.findViewById(R.id.registration_number_edit_text)).setText("800101");
		return hub;
	}

	@Test
	public void mPointTakesItsShareAndTheCardPaysTheRest() {
		PaymentActivity hub = mPointScreen("4004400440044004");
		View form = hub.getWindow().getDecorView();
		Screen.tap(form.findViewById(R.id.search_point_button));
		Screen.waitFor("the M-Point balance", () -> form.findViewById(R.id.m_point_ticket_count_text_view).hasOnClickListeners(), 20000);
		Screen.tap(form.findViewById(R.id.m_point_ticket_count_text_view));
		pickInDialog("1");
		Screen.tap(form.findViewById(R.id.apply_point_button));
		CardPaymentTest.confirm(CardPaymentTest.waitForAlert(hub.getString(R.string.alert_hyundai_m_point_is_payment)));

		Intent cardIntent = Screen.waitForStarted(hub, CreditCardPaymentActivity.class, 20000);
		CreditCardPaymentActivity card = Robolectric.buildActivity(CreditCardPaymentActivity.class, cardIntent).setup().get();
		assertTrue(card.getShowingFramgent() instanceof MPointCreditCardPaymentFragment);
		CardPaymentTest.accept(card.getShowingFramgent().getView());

		CardPaymentTest.waitForAlert("declined");
		StandInServer.Request sent = PaymentHubTest.sent("/ws3/payment.asmx/SubmitPayment").get(0);
		assertEquals("7000", sent.param("HDMPointSlashedAmount"));
		assertEquals("7000", sent.param("creditCardPayAmount"));
		assertEquals("4004400440044004", sent.param("creditCardNumber"));
	}

	/** The area's harmless mistake: a card number too short is caught before the point company is asked. */
	@Test
	public void aShortCardNumberIsCaughtBeforeTheLookup() {
		PaymentActivity hub = mPointScreen("40044004");

		Screen.tap(hub.findViewById(R.id.search_point_button));

		CardPaymentTest.waitForAlert(hub.getString(R.string.selectcredit_check_cardnum));
		assertTrue(PaymentHubTest.sent("/ws3/payment.asmx/GetHyundaiMpoint").isEmpty());
	}

	@Test
	public void aCardOneAndOneCouponFreesOneSeatAndTheCardPaysTheOther() {
		CardPaymentTest.keyFields(oneAndOneCardScreen().getShowingFramgent().getView(), "4000123456789010");

		CardPaymentTest.waitForAlert("declined");
		StandInServer.Request sent = PaymentHubTest.sent("/ws3/payment.asmx/SubmitPayment").get(0);
		assertEquals("6013601360136013", sent.param("CreditDiscountCoupon"));
		assertEquals("14000", sent.param("CreditCouponAmount"));
		assertEquals("14000", sent.param("creditCardPayAmount"));
	}

	/** Another company's card is refused by the card check, with its reason, and nothing is paid. */
	@Test
	public void aCardOneAndOneCouponRefusesAnotherCompanysCard() {
		CardPaymentTest.keyFields(oneAndOneCardScreen().getShowingFramgent().getView(), "9410123456789010");

		CardPaymentTest.waitForAlert("This 1+1 coupon is for Shinhan cards only.");
		assertTrue(PaymentHubTest.sent("/ws3/payment.asmx/SubmitPayment").isEmpty());
	}

	/** The Shinhan card's 1+1 coupon taken in the hub for a two-seat hold: the card screen it opens. */
	private static CreditCardPaymentActivity oneAndOneCardScreen() {
		AppHost.logIn();
		PaymentActivity hub = PaymentHubTest.open(PaymentHubTest.heldTicket("F7", "F8")).get();
		View screen = hub.getWindow().getDecorView();
		Screen.waitFor("the payment methods", () -> Screen.visibleTexts(hub).contains("Coupons"), 20000);
		tapRow(screen, "Coupons");
		Screen.waitFor("the coupon methods", () -> CardPaymentTest.find(screen, "Card 1+1") != null, 5000);
		tapRow(screen, "Card 1+1");
		Screen.waitFor("the 1+1 screen", () -> hub.findViewById(R.id.card_select_card_name) != null, 5000);

		Screen.tap(hub.findViewById(R.id.card_select_card_name));
		pickInDialog("Shinhan");
		ListView coupons = hub.findViewById(R.id.samsung_coupon_listview);
		Screen.waitFor("the card's coupons", () -> coupons.getAdapter() != null && coupons.getAdapter().getCount() > 0, 20000);
		Screen.waitFor("the coupon rows", () -> coupons.getChildCount() > 0, 5000);
		View row = coupons.getChildAt(0);
		assertEquals("1+1 ticket", ((TextView) row.findViewById(R.id.coupontext)).getText().toString());
		Screen.tap(row.findViewById(R.id.check_btn));
		// The apply button does nothing until the server's check of the coupon has come back.
		Screen.waitFor("the coupon's description", () -> {
			Screen.tap(hub.findViewById(R.id.coupon_apply_btn));
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			return shown != null && shown.isShowing() && CardPaymentTest.alertText(shown).contains("1+1 ticket");
		}, 20000);
		CardPaymentTest.confirm(ShadowAlertDialog.getLatestAlertDialog());

		Intent cardIntent = Screen.waitForStarted(hub, CreditCardPaymentActivity.class, 20000);
		return Robolectric.buildActivity(CreditCardPaymentActivity.class, cardIntent).setup().get();
	}
}

package com.syderel.cgv.movieapp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;

import standin.Billing;
import standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** A card payment from the hub's card button: the card form, the confirmation, SubmitPayment. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {

	@Before
	public void setUp() {
		PaymentHubTest.startFresh();
	}

	/** The hub with the method cell of the given name chosen and its pay button tapped. */
	static Intent payWith(PaymentActivity hub, String method, Class<? extends Activity> screen) {
		Screen.waitFor("the payment methods", () -> Screen.visibleTexts(hub).contains(method), 20000);
		clickText(hub.getWindow().getDecorView(), method);
		Screen.tap(hub.findViewById(R.id.apply_payment_button));
		return Screen.waitForStarted(hub, screen, 20000);
	}

	/** Taps the view whose text is given, or its nearest clickable parent. */
	static void clickText(View root, String text) {
		View v = find(root, text);
		while (v != null && !v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		if (v == null) {
			throw new AssertionError("no view to tap: " + text);
		}
		Screen.tap(v);
	}

	static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Picks a card in the card list dialog, types the card's fields and accepts the terms and the confirmation. */
	static void keyCard(View form, String card, String number) {
		pickCard(form, card);
		keyFields(form, number);
	}

	/** A personal card chosen from the card list dialog. */
	static void pickCard(View form, String card) {
		personalCard(form);
		Screen.tap(form.findViewById(R.id.selected_credit_card_text_view));
		CardOfferPaymentTest.pickInDialog(card);
	}

	/** The card number, expiry, password and date of birth typed; the terms and the confirmation accepted. */
	static void keyFields(View form, String number) {
		personalCard(form);
		type(form.findViewById(R.id.credit_card_number_edit_text), number);
		((EditText) form.findViewById(R.id.month_edit_text)).setText("12");
		((EditText) form.findViewById(R.id.year_edit_text)).setText("29");
		((EditText) form.findViewById(R.id.password_edit_text)).setText("12");
		((EditText) form.findViewById(R.id.registration_number_edit_text)).setText("800101");
		accept(form);
	}

	/** The card holder is a person (the date of birth is asked), not a company. */
	static void personalCard(View form) {
		if (!((android.widget.CheckBox) form.findViewById(R.id.person_check_box)).isChecked()) {
			Screen.tap(form.findViewById(R.id.person_check_box));
		}
	}

	/** Types key by key, as the card-number field's watcher expects. */
	static void type(EditText field, String text) {
		for (char c : text.toCharArray()) {
			field.append(String.valueOf(c));
		}
	}

	static void accept(View form) {
		Screen.tap(form.findViewById(R.id.payment_terms_of_service));
		Screen.tap(form.findViewById(R.id.accept_payment_button));
		confirm(waitForAlert(""));
	}

	/** The message of the alert the app shows, once one shows that holds the given text. */
	static AlertDialog waitForAlert(String text) {
		AlertDialog[] shown = new AlertDialog[1];
		Screen.waitFor("an alert with: " + text, () -> {
			shown[0] = ShadowAlertDialog.getLatestAlertDialog();
			return shown[0] != null && shown[0].isShowing() && alertText(shown[0]).contains(text);
		}, 20000);
		return shown[0];
	}

	static String alertText(AlertDialog d) {
		return String.valueOf(Shadows.shadowOf(d).getMessage());
	}

	static void confirm(AlertDialog d) {
		Screen.tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
		Screen.waitFor("the alert to close", () -> !d.isShowing(), 5000);
	}

	/** The card screen the hub opens for a one-seat hold, its card form keyed and the payment confirmed. */
	static Ticket payByCard() {
		AppHost.logIn();
		Ticket ticket = PaymentHubTest.heldTicket("F7");
		PaymentActivity hub = PaymentHubTest.open(ticket).get();
		Intent cardIntent = payWith(hub, "Credit card", CreditCardPaymentActivity.class);
		CreditCardPaymentActivity card = Robolectric.buildActivity(CreditCardPaymentActivity.class, cardIntent).setup().get();
		keyCard(card.getShowingFramgent().getView(), "Shinhan", "4000123456789010");
		return ticket;
	}

	/** A card number pasted whole (all its digits in one edit) keeps every digit. */
	@Test
	public void aPastedCardNumberKeepsAllItsDigits() {
		AppHost.logIn();
		PaymentActivity hub = PaymentHubTest.open(PaymentHubTest.heldTicket("F7")).get();
		Intent cardIntent = payWith(hub, "Credit card", CreditCardPaymentActivity.class);
		CreditCardPaymentActivity card = Robolectric.buildActivity(CreditCardPaymentActivity.class, cardIntent).setup().get();
		EditText number = card.getShowingFramgent().getView().findViewById(R.id.credit_card_number_edit_text);
		number.setText("4000123456789010");
		assertEquals("4000-1234-****-9010", number.getText().toString());
	}

	@Test
	public void cardPaymentIsDeclinedByTheUnpaidBilling() {
		Ticket ticket = payByCard();

		assertTrue(alertText(waitForAlert("declined")).startsWith("The payment was declined"));
		StandInServer.Request sent = PaymentHubTest.sent("/ws3/payment.asmx/SubmitPayment").get(0);
		assertEquals("4000123456789010", sent.param("creditCardNumber"));
		assertEquals("14000", sent.param("creditCardPayAmount"));
		assertEquals("01", sent.param("creditCardComCode"));
		assertNotNull(AppHost.server().data.one("/data/reservation/hold[@reserveNo='" + ticket.getReservNo() + "']"));
	}

	/** A charged payment that billing takes (a test alone may set it paid) books the seat; the main screen gets the number. */
	@Test
	public void paidSubmissionHandsTheBookingNumberToTheMainScreen() throws Exception {
		Billing.paid = true;
		Ticket ticket = payByCard();

		Intent main = Screen.waitForStarted(null, NewMovieMainActivity.class, 20000);
		String bookingNo = main.getStringExtra("bookingNo");
		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + bookingNo + "' and @member='cgvtester' and @seats='F7']"));
		assertNull(AppHost.server().data.one("/data/reservation/hold[@reserveNo='" + ticket.getReservNo() + "']"));

		// The booking's local push is armed for 30 minutes before the show, under the number a cancel removes it by.
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("The Long Night", PushWrapper.GetLocalPushData(app, bookingNo).getTitle());
		ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(ticket.getScreenTime().getPlayDate() + "1330", new SimpleDateFormat("yyyyMMddHHmm").format(new Date(alarm.triggerAtTime)));
		alarm.operation.send();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Screen.waitFor("the booking's notification", () -> Shadows.shadowOf(notifications).size() == 1, 5000);
	}
}
